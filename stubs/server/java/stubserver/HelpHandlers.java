// Stand-in for the institute web service's endpoints (help, settings, reports, notifications):
// the online help topics (GetHelp), the support tickets (Report_Issue*: list, raise with a
// screenshot, feedback thread and replies), marking notifications seen, the details behind a
// tapped notification (the test, note, forum post or reference it names, the subject of its
// record) and the notifications' icons. Each reply is computed from the records in the form its
// caller in the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.List;

import static stubserver.Records.str;

public class HelpHandlers {

    private static final int TICKET_PAGE = 10;

    private final StubServer server;
    private final Records db;

    public HelpHandlers(StubServer server) {
        this.server = server;
        this.db = server.records();
    }

    // ---- online help

    /**
     * mobileservice.asmx/GetHelp (UserID, UserTypeID) -> the help topics for that user type (or
     * for all, UserTypeID ""): [{HelpID, HelpTitle, HelpDescription, File:[{FileName, FileType}],
     * HelpOption:[{HelpOptionID, HelpOptionTitle, HelpOptionDescription, File:[…]}]}].
     */
    public Reply help(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.where("helpTopics", t -> str(t, "UserTypeID").isEmpty()
                || str(t, "UserTypeID").equals(req.p("UserTypeID")))) {
            JsonObject o = new JsonObject();
            o.addProperty("HelpID", str(t, "HelpID"));
            o.addProperty("HelpTitle", str(t, "HelpTitle"));
            o.addProperty("HelpDescription", str(t, "HelpDescription"));
            o.add("File", helpFiles(str(t, "HelpID"), ""));
            JsonArray options = new JsonArray();
            for (JsonObject h : db.where("helpOptions", "HelpID", str(t, "HelpID"))) {
                JsonObject p = new JsonObject();
                p.addProperty("HelpOptionID", str(h, "HelpOptionID"));
                p.addProperty("HelpOptionTitle", str(h, "HelpOptionTitle"));
                p.addProperty("HelpOptionDescription", str(h, "HelpOptionDescription"));
                p.add("File", helpFiles(str(t, "HelpID"), str(h, "HelpOptionID")));
                options.add(p);
            }
            o.add("HelpOption", options);
            out.add(o);
        }
        return Reply.json(out);
    }

    /** The files of a topic (optionId "") or of one of its options. */
    private JsonArray helpFiles(String helpId, String optionId) {
        JsonArray out = new JsonArray();
        for (JsonObject f : db.where("helpFiles", f -> str(f, "HelpID").equals(helpId)
                && str(f, "HelpOptionID").equals(optionId))) {
            JsonObject o = new JsonObject();
            o.addProperty("FileName", str(f, "FileName"));
            o.addProperty("FileType", str(f, "FileType"));
            out.add(o);
        }
        return out;
    }

    // ---- support tickets

    /**
     * mobileservice.asmx/Report_Issue_List (UserId, pageIndex = page number) -> one page of the
     * user's tickets, newest first, as ReportListModel[] {ID, TicketNumber, Title, Status, CreateDate}.
     */
    public Reply ticketList(Request req) {
        List<JsonObject> tickets = db.where("tickets", "UserID", req.p("UserId"));
        tickets.sort((a, b) -> LoginHandlers.time(str(b, "CreateDate")).compareTo(LoginHandlers.time(str(a, "CreateDate"))));
        int from;
        try {
            from = Integer.parseInt(req.p("pageIndex")) * TICKET_PAGE;
        } catch (NumberFormatException e) {
            from = 0;
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < tickets.size() && i < from + TICKET_PAGE; i++) {
            JsonObject t = tickets.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(t, "TicketID"));
            o.addProperty("TicketNumber", str(t, "TicketNumber"));
            o.addProperty("Title", str(t, "Title"));
            o.addProperty("Status", str(t, "Status"));
            o.addProperty("CreateDate", str(t, "CreateDate"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Report_Issue (UserId, Title, Description, ScreenShot = base64 or "") ->
     * a new open ticket "TKT-<id>" (the list drops the first four characters to get the id); the
     * screenshot is stored under the upload folder. {"status","msg"}.
     */
    public Reply raiseTicket(Request req) throws Exception {
        if (db.first("users", "PK_UserID", req.p("UserId")) == null) {
            return Reply.status("0", "User not found");
        }
        if (req.p("Title").trim().isEmpty() || req.p("Description").trim().isEmpty()) {
            return Reply.status("0", "Enter a title and a description");
        }
        String id = db.nextId("tickets", "TicketID");
        String shot = "";
        if (!req.p("ScreenShot").isEmpty()) {
            shot = "ticket_" + id + ".png";
            Files.write(server.uploadDir().resolve(shot), Base64.getMimeDecoder().decode(req.p("ScreenShot")));
        }
        JsonObject t = new JsonObject();
        t.addProperty("TicketID", id);
        t.addProperty("TicketNumber", "TKT-" + id);
        t.addProperty("UserID", req.p("UserId"));
        t.addProperty("Title", req.p("Title").trim());
        t.addProperty("Description", req.p("Description").trim());
        t.addProperty("Status", "Open");
        t.addProperty("CreateDate", LocalDateTime.now().format(LoginHandlers.TIME));
        t.addProperty("ScreenShot", shot);
        db.insert("tickets", "TicketID", t);
        return Reply.status("1", "Your issue is reported as TKT-" + id);
    }

    /**
     * mobileservice.asmx/Report_Issue_GetFeedbackList (TicketID) -> {Description, Status,
     * FeedbackReply:[{Type ("0" = the user, "1" = support), Comment, Date, Photo}]}, oldest first.
     */
    public Reply ticketFeedback(Request req) {
        JsonObject ticket = db.first("tickets", "TicketID", req.p("TicketID"));
        if (ticket == null) {
            return Reply.json(new JsonObject());
        }
        JsonArray replies = new JsonArray();
        for (JsonObject f : db.where("ticketFeedback", "TicketID", req.p("TicketID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("Type", str(f, "Type"));
            o.addProperty("Comment", str(f, "Comment"));
            o.addProperty("Date", str(f, "Date"));
            o.addProperty("Photo", str(f, "Photo"));
            replies.add(o);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Description", str(ticket, "Description"));
        out.addProperty("Status", str(ticket, "Status"));
        out.add("FeedbackReply", replies);
        return Reply.json(out);
    }

    /** mobileservice.asmx/Report_Issue_FeedBackReply (TicketID, UserId, Comment) -> adds the user's message to the thread; {"status","msg"}. */
    public Reply ticketReply(Request req) {
        JsonObject ticket = db.first("tickets", "TicketID", req.p("TicketID"));
        if (ticket == null || !str(ticket, "UserID").equals(req.p("UserId"))) {
            return Reply.status("0", "Ticket not found");
        }
        JsonObject f = new JsonObject();
        f.addProperty("TicketID", req.p("TicketID"));
        f.addProperty("Type", "0");
        f.addProperty("Comment", req.p("Comment"));
        f.addProperty("Date", LocalDateTime.now().format(LoginHandlers.TIME));
        f.addProperty("Photo", "");
        db.insert("ticketFeedback", "FeedbackID", f);
        return Reply.status("1", "Reply sent");
    }

    // ---- notifications seen

    /** mobileservice.asmx/Notification_Seen_by_NotificationID (NotificationId) -> SeenStatus "Seen"; {"status","msg"}. */
    public Reply seen(Request req) {
        JsonObject n = db.first("notifications", "id", req.p("NotificationId"));
        if (n == null) {
            return Reply.status("0", "Notification not found");
        }
        n.addProperty("SeenStatus", "Seen");
        return Reply.status("1", "Seen");
    }

    /** mobileservice.asmx/Notification_Set_All_seen (UserId) -> every notification of the user "Seen"; {"status","msg"}. */
    public Reply allSeen(Request req) {
        List<JsonObject> rows = db.where("notifications", "UserID", req.p("UserId"));
        for (JsonObject n : rows) {
            n.addProperty("SeenStatus", "Seen");
        }
        return Reply.status("1", rows.size() + " seen");
    }

    /**
     * GET assets/images/notifications/<image> -> the icon a notification names (stubs/server/
     * resources/notifications on the class path), 404 for another name.
     */
    public Reply notificationIcon(Request req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        try (InputStream in = HelpHandlers.class.getResourceAsStream("/notifications/" + name)) {
            return in == null ? Reply.notFound("No icon " + name) : Reply.bytes("image/png", in.readAllBytes());
        }
    }

    // ---- what a tapped notification names (Record_ID of the notification sent as NotificationID)

    /** The notification of that id for that user, or null. */
    private JsonObject notification(Request req) {
        JsonObject n = db.first("notifications", "id", req.p("NotificationID"));
        return n != null && str(n, "UserID").equals(req.p("UserID")) ? n : null;
    }

    /**
     * mobileservice.asmx/GetNotification_Detail (NotificationID, UserID) -> the test or homework
     * the notification names, with the user's state in it: {"status":"1","data":{tid, tsid,
     * statusid, testdate, enddate, isonline, isDeclare, directevalution, IsTimeBase}}; status "0"
     * when the notification, the test or the user's assignment is not found.
     */
    public Reply testDetail(Request req) {
        JsonObject n = notification(req);
        JsonObject test = n == null ? null : db.first("tests", "PK_TestID", str(n, "Record_ID"));
        JsonObject ts = null;
        for (JsonObject r : db.where("testStudents", "FK_TestID", str(test, "PK_TestID"))) {
            if (str(r, "FK_UserID").equals(req.p("UserID"))) {
                ts = r;
            }
        }
        if (test == null || ts == null) {
            return Reply.status("0", "Test not found");
        }
        JsonObject d = new JsonObject();
        d.addProperty("tid", str(test, "PK_TestID"));
        d.addProperty("tsid", str(ts, "PK_TestStudentID"));
        d.addProperty("statusid", str(ts, "TestStatusID"));
        d.addProperty("testdate", str(test, "TestDate"));
        d.addProperty("enddate", str(test, "EndDate"));
        d.addProperty("isonline", str(test, "isonline"));
        d.addProperty("isDeclare", str(test, "isDeclare"));
        d.addProperty("directevalution", str(test, "directevalution"));
        d.addProperty("IsTimeBase", str(test, "IsTimeBase"));
        return data(d);
    }

    /**
     * mobileservice.asmx/GetNotification_Detail_Note (NotificationID, UserID) -> {"status":"1",
     * "data":{ID, Title, FileName, FileNameDisplay, CreatedDate, CreatedBy, SubjectName, NoteType,
     * Description, topic, SubTopic, ChapterName, SubjectID}} of what the notification names: its
     * target says where Record_ID points, "Note" (StudyMaterialHandlers' notes: NoteType 0, SubjectID = the subject
     * class), "Reference" (StudyMaterialHandlers' references: NoteType 1) or else a subject note (StudyMaterialHandlers' subjectNotes:
     * NoteType 2).
     */
    public Reply noteDetail(Request req) {
        JsonObject n = notification(req);
        String id = str(n, "Record_ID");
        JsonObject d;
        if (n == null) {
            d = null;
        } else if (str(n, "target").equals("Note")) {
            JsonObject r = db.first("notes", "ID", id);
            JsonObject sc = db.first("subjectClasses", "ID", str(r, "SubID"));
            d = r == null ? null : note(id, r, "FileNameDisplay", "UserID", str(sc, "SubjectId"), "TopicId", "SubTopicId", "0");
            if (d != null) {
                d.addProperty("SubjectID", str(r, "SubID"));
            }
        } else if (str(n, "target").equals("Reference")) {
            JsonObject r = db.first("references", "PK_ReferenceID", id);
            d = r == null ? null : note(id, r, "", "", str(r, "SubjectId"), "TopicId", "SubTopicId", "1");
            if (d != null) {
                d.addProperty("Title", str(r, "Ref_Subject"));
                d.addProperty("Description", str(r, "Comment"));
            }
        } else {
            JsonObject r = db.first("subjectNotes", "SubjectNoteID", id);
            d = r == null ? null : note(id, r, "FileNameDiaplay", "CreatedBy", str(r, "SubjectId"), "TopicID", "SubTopicID", "2");
        }
        return d == null ? Reply.status("0", "Note not found") : data(d);
    }

    /** A note row as the note detail gives it, its names looked up from the ids in its columns. */
    private JsonObject note(String id, JsonObject r, String displayField, String byField, String subjectId,
                            String topicField, String subTopicField, String type) {
        JsonObject topic = db.first("topics", "TopicId", str(r, topicField));
        JsonObject by = db.first("users", "PK_UserID", str(r, byField));
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("Title", str(r, "Title"));
        o.addProperty("FileName", str(r, "FileName"));
        o.addProperty("FileNameDisplay", str(r, displayField));
        o.addProperty("CreatedDate", str(r, "CreatedDate"));
        o.addProperty("CreatedBy", (str(by, "FirstName") + " " + str(by, "LastName")).trim());
        o.addProperty("SubjectName", str(db.first("subjects", "SubjectId", subjectId), "SubjectName"));
        o.addProperty("NoteType", type);
        o.addProperty("Description", str(r, "Description"));
        o.addProperty("topic", str(topic, "TopicName"));
        o.addProperty("SubTopic", str(db.first("subTopics", "SubTopicId", str(r, subTopicField)), "SubTopicName"));
        o.addProperty("ChapterName", str(db.first("chapters", "ChapterId", str(topic, "ChapterId")), "ChapterName"));
        o.addProperty("SubjectID", subjectId);
        return o;
    }

    /**
     * mobileservice.asmx/GetNotification_Detail_Forum (NotificationID, UserID) -> {"status":"1",
     * "data":{PK_ReferenceID, Ref_Subject, Comment, Rcount (replies), VideoCount, RType, IsFav,
     * Photo, CreatedDate, ModifiedDate, name}} of the forum post (ForumHandlers' forumPosts) it names, in
     * the form of ForumHandlers' Get_Forum rows.
     */
    public Reply forumDetail(Request req) {
        JsonObject n = notification(req);
        JsonObject post = n == null ? null : db.first("forumPosts", "PK_ReferenceID", str(n, "Record_ID"));
        if (post == null) {
            return Reply.status("0", "Post not found");
        }
        String id = str(post, "PK_ReferenceID");
        JsonObject author = db.first("users", "PK_UserID", str(post, "CreatedBy"));
        JsonObject d = copy(post, "PK_ReferenceID", "Ref_Subject", "Comment", "VideoCount", "RType", "CreatedDate", "ModifiedDate");
        d.addProperty("Rcount", String.valueOf(db.where("forumReplies", "ForumID", id).size()));
        d.addProperty("IsFav", favourite(id, req.p("UserID")) ? "1" : "0");
        d.addProperty("Photo", str(author, "Photo"));
        d.addProperty("name", str(author, "FirstName") + str(author, "LastName") + str(author, "PK_UserID"));
        return data(d);
    }

    /**
     * mobileservice.asmx/GetNotification_Detail_Refrence (NotificationID, UserID) -> the reference
     * (StudyMaterialHandlers' references) it names as a bare object {PK_ReferenceID, Ref_Subject, Comment, Rcount
     * (layers), VideoCount, RType, IsFav}, as StudyMaterialHandlers' Get_Reference rows; {"status":"0",…} when not found.
     */
    public Reply referenceDetail(Request req) {
        JsonObject n = notification(req);
        JsonObject ref = n == null ? null : db.first("references", "PK_ReferenceID", str(n, "Record_ID"));
        if (ref == null) {
            return Reply.status("0", "Reference not found");
        }
        String id = str(ref, "PK_ReferenceID");
        JsonObject o = copy(ref, "PK_ReferenceID", "Ref_Subject", "Comment", "RType");
        o.addProperty("Rcount", String.valueOf(db.where("referenceLayers", "ReferenceID", id).size()));
        o.addProperty("VideoCount", String.valueOf(db.where("videoReferences", "ReferenceID", id).size()));
        o.addProperty("IsFav", favourite(id, req.p("UserID")) ? "Favourite" : "");
        return Reply.json(o);
    }

    private boolean favourite(String refId, String user) {
        return !db.where("referenceFavourites", f -> str(f, "RefID").equals(refId) && str(f, "UserID").equals(user)).isEmpty();
    }

    /**
     * mobileservice.asmx/Get_SubjectId_from_Test (TestID = the notification's record, Type = its
     * module) -> a JSON string: for a video (Type 2, VideoHandlers' videos) its VideoCode, else the subject
     * (SubjectId) of the test; "" when not found.
     */
    public Reply subjectOfRecord(Request req) {
        if (req.p("Type").equals("2")) {
            return Reply.jsonString(str(db.first("videos", "VideoID", req.p("TestID")), "VideoCode"));
        }
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        JsonObject sc = db.first("subjectClasses", "ID", str(test, "SubjectClassID"));
        return Reply.jsonString(str(sc, "SubjectId"));
    }

    // ----

    private static JsonObject copy(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, str(row, f));
        }
        return o;
    }

    private static Reply data(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("msg", "");
        o.add("data", d);
        return Reply.json(o);
    }
}
