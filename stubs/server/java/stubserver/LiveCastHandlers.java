// Stand-in for the institute web service's endpoints (live cast): the live classes a user
// takes part in, starting or joining one (the meeting server is not rebuilt: the reply's address is
// a page of this stand-in made from the class's record), the recordings library and which playback
// host holds a recording, a teacher scheduling or editing a class (subjects' books and chapters,
// the teacher's divisions, participants, the institute's recording rule) and attaching a quiz (a
// test of the question bank: automatic from topics or questions picked by hand). Each reply is
// computed from the records (tables of _liveCast in seed.json) in the form its caller in the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.LoginHandlers.fullName;
import static stubserver.Records.any;
import static stubserver.Records.ids;
import static stubserver.Records.number;
import static stubserver.Records.sorted;
import static stubserver.Records.str;

public class LiveCastHandlers {

    /** A live class's date and time as the app sends and reads it: "dd/MM/yyyy HH:mm". */
    static final DateTimeFormatter SCHEDULE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");
    private static final int PAGE = 10;
    private static final String PLAYBACK = "playback/presentation/2.0/playback.html";

    private final StubServer server;
    private final Records db;
    private final TestMakingHandlers testMaking;
    private final TestTakingHandlers testTaking;

    public LiveCastHandlers(StubServer server, TestMakingHandlers testMaking, TestTakingHandlers testTaking) {
        this.server = server;
        this.db = server.records();
        this.testMaking = testMaking;
        this.testTaking = testTaking;
    }

    // ---- live classes of a user, start and join

    /**
     * mobileservice.asmx/LiveCast_Get_List (pageIndex, UserID) -> [{id, Name, starttime, Type,
     * isStart, isStartName, CreatedBy, isTestAttach, CreatedById, Active, TestID, TestStudentID,
     * TestExamStatusID, TestisDeclare, TestActive, playback}]: one page of the classes the user
     * created or takes part in, latest first. The creator may start a class until it is held; a
     * participant may join while it is live; TestActive 1 = the user's quiz of a class that has
     * started is open (not yet submitted).
     */
    public Reply list(Request req) {
        String user = req.p("UserID");
        JsonArray out = new JsonArray();
        for (JsonObject lc : page(mine(user), req.p("pageIndex"))) {
            boolean owner = str(lc, "CreatedByUserID").equals(user);
            String status = str(lc, "Status");
            JsonObject ts = attempt(str(lc, "TestID"), user);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(lc, "LiveCastID"));
            o.addProperty("Name", str(lc, "Title"));
            o.addProperty("starttime", str(lc, "ScheduleTime"));
            o.addProperty("Type", str(db.first("liveCastTypes", "TypeID", str(lc, "TypeID")), "Name"));
            o.addProperty("isStart", owner ? (status.equals("2") ? "0" : "1") : (status.equals("1") ? "1" : "0"));
            o.addProperty("isStartName", status.equals("2") ? "Completed" : owner ? "Start" : status.equals("1") ? "Join" : "Not Started");
            o.addProperty("CreatedBy", name(str(lc, "CreatedByUserID")));
            o.addProperty("isTestAttach", str(lc, "IsQuiz"));
            o.addProperty("CreatedById", str(lc, "CreatedByUserID"));
            o.addProperty("Active", status.equals("2") ? "0" : "1");
            o.addProperty("TestID", str(lc, "TestID"));
            o.addProperty("TestStudentID", str(ts, "PK_TestStudentID"));
            o.addProperty("TestExamStatusID", str(ts, "TestStatusID"));
            o.addProperty("TestisDeclare", str(db.first("tests", "PK_TestID", str(lc, "TestID")), "isDeclare"));
            o.addProperty("TestActive", ts != null && !status.equals("0") && number(str(ts, "TestStatusID")) < 4 ? "1" : "0");
            o.addProperty("playback", status.equals("2") && str(lc, "Recording").equals("1") ? playbackUrl(lc) : "");
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/LiveCast_Start_New (UserID, UniqueID, UserName, LiveCastID) ->
     * {"status":"1","msg": the meeting address}: the creator starts the class (now live; a
     * recorded class gets its recording's internalMeetingID) and a participant joins a live one;
     * status "0" with the reason otherwise.
     */
    public Reply start(Request req) {
        JsonObject lc = db.first("liveCasts", "LiveCastID", req.p("LiveCastID"));
        String user = req.p("UserID");
        boolean owner = lc != null && str(lc, "CreatedByUserID").equals(user);
        if (lc == null || !owner && users(lc).stream().noneMatch(u -> str(u, "UserID").equals(user))) {
            return Reply.status("0", "You are not a participant of this Live Cast");
        }
        if (str(lc, "Status").equals("2")) {
            return Reply.status("0", "This Live Cast is over");
        }
        if (owner) {
            lc.addProperty("Status", "1");
            if (str(lc, "Recording").equals("1") && str(lc, "internalMeetingID").isEmpty()) {
                lc.addProperty("internalMeetingID", meetingId(lc) + "-" + System.currentTimeMillis());
            }
        } else if (!str(lc, "Status").equals("1")) {
            return Reply.status("0", "The Live Cast has not started yet");
        }
        return Reply.status("1", server.baseUrl() + "livecast/join?meetingID=" + meetingId(lc)
                + "&fullName=" + URLEncoder.encode(req.p("UserName"), StandardCharsets.UTF_8)
                + "&role=" + (owner ? "moderator" : "attendee"));
    }

    /** GET livecast/join (meetingID, fullName, role) -> the meeting page of a live class (the address start gives). */
    public Reply meetingPage(Request req) {
        for (JsonObject lc : db.rows("liveCasts")) {
            if (meetingId(lc).equals(req.p("meetingID")) && str(lc, "Status").equals("1")) {
                return html(str(lc, "Title"), req.p("fullName") + " (" + req.p("role") + ")");
            }
        }
        return Reply.notFound("No live meeting " + req.p("meetingID"));
    }

    // ---- recordings

    /**
     * mobileservice.asmx/LiveCast_Get_Videos_List (pageIndex, UserID, UserType, sortby) -> [{id,
     * Title, SubjectName, Description, CreateName, ScheduleTime, Duretion, internalMeetingID,
     * UserType}]: one page of the recorded classes held that the user created or took part in,
     * latest first.
     */
    public Reply library(Request req) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject lc : mine(req.p("UserID"))) {
            if (str(lc, "Recording").equals("1") && str(lc, "Status").equals("2")) {
                held.add(lc);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject lc : page(held, req.p("pageIndex"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(lc, "LiveCastID"));
            o.addProperty("Title", str(lc, "Title"));
            o.addProperty("SubjectName", str(db.first("subjects", "SubjectId", str(lc, "SubjectID")), "SubjectName"));
            o.addProperty("Description", str(lc, "Discription"));
            o.addProperty("CreateName", name(str(lc, "CreatedByUserID")));
            o.addProperty("ScheduleTime", str(lc, "ScheduleTime"));
            o.addProperty("Duretion", str(lc, "Duration"));
            o.addProperty("internalMeetingID", str(lc, "internalMeetingID"));
            o.addProperty("UserType", str(db.first("users", "PK_UserID", str(lc, "CreatedByUserID")), "FK_UserTypeID"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/LiveCast_Video_Play (meetingId) -> {"status":"1","msg": "0" or "1", the playback host holding it}; status "0" for no such recording. */
    public Reply playbackHost(Request req) {
        JsonObject lc = db.first("liveCasts", "internalMeetingID", req.p("meetingId"));
        if (lc == null || req.p("meetingId").isEmpty()) {
            return Reply.status("0", "Recording not found");
        }
        return Reply.status("1", str(lc, "PlaybackServer"));
    }

    /** GET playback/presentation/2.0/playback.html (meetingId) -> the recording's page (the playback hosts reach this stand-in). */
    public Reply playbackPage(Request req) {
        JsonObject lc = db.first("liveCasts", "internalMeetingID", req.p("meetingId"));
        if (lc == null || req.p("meetingId").isEmpty()) {
            return Reply.notFound("No recording " + req.p("meetingId"));
        }
        return html(str(lc, "Title"), "Recording of " + str(lc, "ScheduleTime") + ", " + str(lc, "Duration"));
    }

    // ---- scheduling a class

    /** mobileservice.asmx/LiveCast_Record_Flag (InstituteID) -> {"status":"1","data": "1" when the institute records every class, else "0"}. */
    public Reply recordFlag(Request req) {
        JsonObject s = db.first("liveCastSettings", "InstituteID", req.p("InstituteID"));
        JsonObject o = new JsonObject();
        o.addProperty("status", s == null ? "0" : "1");
        o.addProperty("data", str(s, "Recording"));
        return Reply.json(o);
    }

    /** mobileservice.asmx/Get_Teacher_Division (UserID, SubjectID, StandardID, …) -> {"Data":[{DivisionID, Name}]}: the divisions of that standard where the teacher teaches the subject. */
    public Reply teacherDivisions(Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject div : divisions(req.p("UserID"), req.p("SubjectID"), req.p("StandardID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("DivisionID", str(div, "DivisionId"));
            o.addProperty("Name", str(div, "Division"));
            data.add(o);
        }
        return data(data);
    }

    /**
     * mobileservice.asmx/LiveCast_Get_Student (UserID, SubjectID, StandardID, DivisionID = a
     * division or 0 for all the teacher's divisions of the subject, IncludeTeacher) -> {"Data":
     * [{UserID, Name}]}: the students of those divisions, then (IncludeTeacher 1) the other teachers.
     */
    public Reply students(Request req) {
        List<String> divs = new ArrayList<>();
        for (JsonObject div : divisions(req.p("UserID"), req.p("SubjectID"), req.p("StandardID"))) {
            if (req.p("DivisionID").equals("0") || str(div, "DivisionId").equals(req.p("DivisionID"))) {
                divs.add(str(div, "DivisionId"));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject u : db.rows("users")) {
            boolean student = str(u, "FK_UserTypeID").equals("5") && divs.contains(str(u, "FK_DivisionID"));
            boolean teacher = req.p("IncludeTeacher").equals("1") && str(u, "FK_UserTypeID").equals("3")
                    && !str(u, "PK_UserID").equals(req.p("UserID"));
            if (student || teacher) {
                JsonObject o = new JsonObject();
                o.addProperty("UserID", str(u, "PK_UserID"));
                o.addProperty("Name", name(str(u, "PK_UserID")));
                data.add(o);
            }
        }
        return data(data);
    }

    /**
     * mobileservice.asmx/LiveCast_Create (LiveCastID = 0 for a new class or its id, UserID, Title,
     * Discription, Recording, BoardID, DegreeID, StreamID, StandardID, SubjectID, DivisionID,
     * ScheduleDate dd/MM/yyyy, hours (0-23), min, AMPM, TypeID, UserList = "id,id") -> stores the
     * class and its participants (recorded whatever was sent where the institute records every
     * class); {"status":"1","msg": the class's id}. Only its creator edits it.
     */
    public Reply create(Request req) {
        if (req.p("Title").trim().isEmpty() || req.p("SubjectID").isEmpty() || req.p("UserList").isEmpty()) {
            return Reply.status("0", "Enter the title, subject and participants");
        }
        String when = req.p("ScheduleDate") + " " + req.p("hours") + ":" + req.p("min");
        if (schedule(when).equals(LocalDateTime.MIN)) {
            return Reply.status("0", "Select the date and time");
        }
        JsonObject lc;
        if (req.p("LiveCastID").equals("0") || req.p("LiveCastID").isEmpty()) {
            lc = new JsonObject();
            lc.addProperty("CreatedByUserID", req.p("UserID"));
            for (String f : Arrays.asList("Status", "IsQuiz", "IsManual", "PlaybackServer")) {
                lc.addProperty(f, "0");
            }
            for (String f : Arrays.asList("internalMeetingID", "Duration", "TestID")) {
                lc.addProperty(f, "");
            }
            db.insert("liveCasts", "LiveCastID", lc);
        } else {
            lc = db.first("liveCasts", "LiveCastID", req.p("LiveCastID"));
            if (lc == null || !str(lc, "CreatedByUserID").equals(req.p("UserID"))) {
                return Reply.status("0", "Only the teacher who created this Live Cast can edit it");
            }
        }
        for (String f : Arrays.asList("Title", "Discription", "Recording", "BoardID", "DegreeID", "StreamID",
                "StandardID", "SubjectID", "DivisionID", "TypeID")) {
            lc.addProperty(f, req.p(f));
        }
        lc.addProperty("ScheduleTime", schedule(when).format(SCHEDULE));
        JsonObject teacher = db.first("users", "PK_UserID", req.p("UserID"));
        if (str(db.first("liveCastSettings", "InstituteID", str(teacher, "FK_InstituteID")), "Recording").equals("1")) {
            lc.addProperty("Recording", "1");
        }
        db.rows("liveCastUsers").removeAll(users(lc));
        changeUsers(lc, req.p("UserList"), "1");
        return Reply.status("1", str(lc, "LiveCastID"));
    }

    /**
     * mobileservice.asmx/LiveCast_Edit_Info (LiveCastID) -> {"status":"1","Data":{SubjectID,
     * DivisionID, BoardID, DegreeID, StandardID, StreamID, TypeID, Title, Discription,
     * ScheduleTime, Recording, userlist:[{UserID, Name}], IsQuiz, IsManual, Topicattachment:
     * [{TopicID, TopicName}]}}.
     */
    public Reply editInfo(Request req) {
        JsonObject lc = db.first("liveCasts", "LiveCastID", req.p("LiveCastID"));
        if (lc == null) {
            return Reply.status("0", "Live Cast not found");
        }
        JsonObject d = new JsonObject();
        for (String f : Arrays.asList("SubjectID", "DivisionID", "BoardID", "DegreeID", "StandardID", "StreamID",
                "TypeID", "Title", "Discription", "ScheduleTime", "Recording", "IsQuiz", "IsManual")) {
            d.addProperty(f, str(lc, f));
        }
        JsonArray users = new JsonArray();
        for (JsonObject u : users(lc)) {
            JsonObject o = new JsonObject();
            o.addProperty("UserID", str(u, "UserID"));
            o.addProperty("Name", name(str(u, "UserID")));
            users.add(o);
        }
        d.add("userlist", users);
        JsonArray topics = new JsonArray();
        for (JsonObject t : db.where("liveCastTopics", "LiveCastID", str(lc, "LiveCastID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("TopicID", str(t, "TopicID"));
            o.addProperty("TopicName", str(db.first("topics", "TopicId", str(t, "TopicID")), "TopicName"));
            topics.add(o);
        }
        d.add("Topicattachment", topics);
        JsonObject out = new JsonObject();
        out.addProperty("status", "1");
        out.add("Data", d);
        return Reply.json(out);
    }

    /** mobileservice.asmx/LiveCast_Add_Remove_User (LiveCastID, UserID = "id,id", Action 0 remove / 1 add, CreatedByName) -> {"status","msg"}. */
    public Reply addRemoveUsers(Request req) {
        JsonObject lc = db.first("liveCasts", "LiveCastID", req.p("LiveCastID"));
        if (lc == null || req.p("UserID").isEmpty()) {
            return Reply.status("0", "Select a user");
        }
        changeUsers(lc, req.p("UserID"), req.p("Action"));
        return Reply.status("1", req.p("Action").equals("1") ? "User added" : "User removed");
    }

    // ---- the class's quiz

    /**
     * mobileservice.asmx/GetBooksBySubjectId_New (BoardID, DegreeID, StreamID, StandardID,
     * SubjectID) -> {"BookList":[{BookID, BookName, ChapterList:[{ID, Name, ChapterNumber}]}]}:
     * the books of the subject for that standard.
     */
    public Reply books(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject book : db.where("books", b -> str(b, "SubjectId").equals(req.p("SubjectID"))
                && str(b, "SemId").equals(req.p("StandardID")))) {
            JsonArray chapters = new JsonArray();
            for (JsonObject ch : db.where("chapters", "Bookid", str(book, "Bookid"))) {
                JsonObject c = new JsonObject();
                c.addProperty("ID", str(ch, "ChapterId"));
                c.addProperty("Name", str(ch, "ChapterName"));
                c.addProperty("ChapterNumber", String.valueOf(chapters.size() + 1));
                chapters.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("BookID", str(book, "Bookid"));
            o.addProperty("BookName", str(book, "BookName"));
            o.add("ChapterList", chapters);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("BookList", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/LiveCast_Create_Step_2 (LiveCastID, UserID, TopicList = "id,id", isQuiz,
     * isQuizManual, …) -> keeps the class's topics; with a quiz, the class gets its quiz (a test,
     * TypeID 3, of one section, set to every student taking part); an automatic quiz holds the
     * question bank's questions of those topics, a manual one the questions picked later. A quiz,
     * once attached, stays. {"status","msg"}.
     */
    public Reply attachQuiz(Request req) {
        JsonObject lc = db.first("liveCasts", "LiveCastID", req.p("LiveCastID"));
        if (lc == null) {
            return Reply.status("0", "Live Cast not found");
        }
        List<String> topics = ids(req.p("TopicList"));
        boolean quiz = req.p("isQuiz").equals("1") || str(lc, "IsQuiz").equals("1");
        if (quiz && req.p("isQuizManual").equals("0") && topics.isEmpty()) {
            return Reply.status("0", "Add a topic for the quiz");
        }
        db.rows("liveCastTopics").removeAll(db.where("liveCastTopics", "LiveCastID", str(lc, "LiveCastID")));
        for (String t : topics) {
            JsonObject row = new JsonObject();
            row.addProperty("LiveCastID", str(lc, "LiveCastID"));
            row.addProperty("TopicID", t);
            db.insert("liveCastTopics", null, row);
        }
        if (quiz) {
            lc.addProperty("IsQuiz", "1");
            lc.addProperty("IsManual", req.p("isQuizManual"));
            JsonObject section = quizSection(lc);
            if (req.p("isQuizManual").equals("0")) {
                db.rows("testQuestions").removeAll(db.where("testQuestions", "FK_SectionID", str(section, "PK_SectionID")));
                for (JsonObject q : db.where("questions", q -> str(q, "SubjectId").equals(str(lc, "SubjectID"))
                        && topics.contains(str(q, "TopicId")))) {
                    addQuestion(section, str(q, "PK_QuestionID"));
                }
            }
            assignQuiz(lc);
        }
        return Reply.status("1", "Live Cast saved");
    }

    /**
     * mobileservice.asmx/LiveCast_Get_Test_Questions (LiveCastID, pageIndex = page 1, 2, …,
     * BookID, ChapterID, TopicID, SubTopicID; empty = any) -> {"Data":[{QuestionID, Title}]}: a page
     * of the class's subject's bank questions not yet in its quiz.
     */
    public Reply bankQuestions(Request req) {
        JsonObject lc = db.first("liveCasts", "LiveCastID", req.p("LiveCastID"));
        List<String> chosen = quizQuestionIds(lc);
        List<JsonObject> rows = db.where("questions", q -> lc != null && str(q, "SubjectId").equals(str(lc, "SubjectID"))
                && !chosen.contains(str(q, "PK_QuestionID")) && matches(q, "Bookid", req.p("BookID"))
                && matches(q, "ChapterId", req.p("ChapterID")) && matches(q, "TopicId", req.p("TopicID"))
                && matches(q, "SubTopicId", req.p("SubTopicID")));
        int first = (Math.max(1, (int) number(req.p("pageIndex"))) - 1) * PAGE;
        JsonArray data = new JsonArray();
        for (int i = first; i < rows.size() && i < first + PAGE; i++) {
            data.add(questionRow(rows.get(i)));
        }
        return data(data);
    }

    /** mobileservice.asmx/LiveCast_Get_Test (LiveCastID) -> {"Data":[{QuestionID, Title}]}: the questions of the class's quiz in order. */
    public Reply quizQuestions(Request req) {
        JsonArray data = new JsonArray();
        for (String id : quizQuestionIds(db.first("liveCasts", "LiveCastID", req.p("LiveCastID")))) {
            data.add(questionRow(db.first("questions", "PK_QuestionID", id)));
        }
        return data(data);
    }

    /** mobileservice.asmx/LiveCast_Insert_Test_Questions (LiveCastID, QuestionIDs = "id,id", ActionID 1 add / 0 remove) -> {"status","msg"}. */
    public Reply changeQuizQuestions(Request req) {
        JsonObject lc = db.first("liveCasts", "LiveCastID", req.p("LiveCastID"));
        if (lc == null || !str(lc, "IsQuiz").equals("1")) {
            return Reply.status("0", "This Live Cast has no quiz");
        }
        if (ids(req.p("QuestionIDs")).isEmpty()) {
            return Reply.status("0", "Select a question");
        }
        JsonObject section = quizSection(lc);
        for (String id : ids(req.p("QuestionIDs"))) {
            if (req.p("ActionID").equals("1") && db.first("questions", "PK_QuestionID", id) != null) {
                addQuestion(section, id);
            } else if (req.p("ActionID").equals("0")) {
                db.rows("testQuestions").removeIf(tq -> str(tq, "FK_SectionID").equals(str(section, "PK_SectionID"))
                        && str(tq, "FK_QuestionID").equals(id));
            }
        }
        count(section);
        return Reply.status("1", "Quiz saved");
    }

    // ---- records

    /** The classes a user created or takes part in, latest first. */
    private List<JsonObject> mine(String user) {
        List<JsonObject> rows = db.where("liveCasts", lc -> str(lc, "CreatedByUserID").equals(user)
                || users(lc).stream().anyMatch(u -> str(u, "UserID").equals(user)));
        rows.sort(Comparator.comparing((JsonObject lc) -> schedule(str(lc, "ScheduleTime"))).reversed());
        return rows;
    }

    /**
     * One page of rows. The lists send pageIndex 1 for their first page and then the number of rows
     * they hold, so pageIndex counts rows to skip, but 1 means the start.
     */
    private static List<JsonObject> page(List<JsonObject> rows, String pageIndex) {
        int from = (int) number(pageIndex) <= 1 ? 0 : (int) number(pageIndex);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()));
    }

    private List<JsonObject> users(JsonObject lc) {
        return db.where("liveCastUsers", "LiveCastID", str(lc, "LiveCastID"));
    }

    /** Adds (action 1) or removes (0) participants; a new student of a class with a quiz gets the quiz. */
    private void changeUsers(JsonObject lc, String userIds, String action) {
        for (String id : ids(userIds)) {
            db.rows("liveCastUsers").removeIf(u -> str(u, "LiveCastID").equals(str(lc, "LiveCastID")) && str(u, "UserID").equals(id));
            if (action.equals("1") && db.first("users", "PK_UserID", id) != null) {
                JsonObject row = new JsonObject();
                row.addProperty("LiveCastID", str(lc, "LiveCastID"));
                row.addProperty("UserID", id);
                db.insert("liveCastUsers", null, row);
            }
        }
        assignQuiz(lc);
    }

    /** The divisions of that standard where the teacher teaches the subject. */
    private List<JsonObject> divisions(String teacher, String subjectId, String standardId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : db.where("subjectClasses", sc -> str(sc, "TeacherUserID").equals(teacher)
                && str(sc, "SubjectId").equals(subjectId))) {
            JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
            if (div != null && str(div, "SemId").equals(standardId)) {
                out.add(div);
            }
        }
        return out;
    }

    /** The class's quiz section; the quiz test and its section are made on first use. */
    private JsonObject quizSection(JsonObject lc) {
        JsonObject test = db.first("tests", "PK_TestID", str(lc, "TestID"));
        if (test == null) {
            JsonObject sc = db.where("subjectClasses", c -> str(c, "SubjectId").equals(str(lc, "SubjectID"))
                    && (str(c, "DivisionId").equals(str(lc, "DivisionID")) || str(lc, "DivisionID").equals("0"))).stream()
                    .findFirst().orElse(null);
            String date = schedule(str(lc, "ScheduleTime")).format(LoginHandlers.TIME);
            test = new JsonObject();
            String[][] fields = {{"SubjectClassID", str(sc, "ID")}, {"TypeID", "3"}, {"TestName", "Quiz: " + str(lc, "Title")},
                    {"TestType", "Live Quiz"}, {"Level", "Easy"}, {"TestDate", date}, {"EndDate", ""}, {"Duration", "0"},
                    {"IsTimeBase", "0"}, {"isonline", "0"}, {"TotalMark", "0"}, {"NegativeMarking", "0"},
                    {"CreatedByUserID", str(lc, "CreatedByUserID")}, {"CreatedDate", date.substring(0, 10)}, {"DraftMode", "false"},
                    {"isDeclare", "0"}, {"directevalution", "1"}, {"TestStatus", "Published"}, {"CEExamId", "0"},
                    {"Hint", ""}, {"TimeDuration", "0"}};
            for (String[] f : fields) {
                test.addProperty(f[0], f[1]);
            }
            db.insert("tests", "PK_TestID", test);
            lc.addProperty("TestID", str(test, "PK_TestID"));
        }
        JsonObject section = db.first("testSections", "FK_TestID", str(test, "PK_TestID"));
        if (section == null) {
            section = new JsonObject();
            String[][] fields = {{"FK_TestID", str(test, "PK_TestID")}, {"Sr", "1"}, {"Name", "Live quiz"}, {"Ques_type", "1"},
                    {"Type", "Objective"}, {"MarkEach", "1"}, {"TotalQuestion", "0"}, {"QuestionToAttempt", "0"}, {"OrType", "0"}};
            for (String[] f : fields) {
                section.addProperty(f[0], f[1]);
            }
            db.insert("testSections", "PK_SectionID", section);
        }
        return section;
    }

    private void addQuestion(JsonObject section, String questionId) {
        List<JsonObject> rows = db.where("testQuestions", "FK_SectionID", str(section, "PK_SectionID"));
        if (rows.stream().noneMatch(tq -> str(tq, "FK_QuestionID").equals(questionId))) {
            JsonObject tq = new JsonObject();
            tq.addProperty("FK_SectionID", str(section, "PK_SectionID"));
            tq.addProperty("FK_QuestionID", questionId);
            tq.addProperty("Sr", String.valueOf(rows.size() + 1));
            tq.addProperty("IsOR", "0");
            db.insert("testQuestions", null, tq);
        }
        count(section);
    }

    /** The section's and the test's counts and marks follow its questions. */
    private void count(JsonObject section) {
        int n = db.where("testQuestions", "FK_SectionID", str(section, "PK_SectionID")).size();
        section.addProperty("TotalQuestion", String.valueOf(n));
        section.addProperty("QuestionToAttempt", String.valueOf(n));
        db.first("tests", "PK_TestID", str(section, "FK_TestID"))
                .addProperty("TotalMark", String.valueOf((int) (n * number(str(section, "MarkEach")))));
    }

    private List<String> quizQuestionIds(JsonObject lc) {
        List<String> out = new ArrayList<>();
        JsonObject section = lc == null ? null : db.first("testSections", "FK_TestID", str(lc, "TestID"));
        if (section != null && !str(lc, "TestID").isEmpty()) {
            for (JsonObject tq : sorted(db.where("testQuestions", "FK_SectionID", str(section, "PK_SectionID")))) {
                out.add(str(tq, "FK_QuestionID"));
            }
        }
        return out;
    }

    /** Every student taking part in a class with a quiz has an attempt of it (not started). */
    private void assignQuiz(JsonObject lc) {
        if (str(lc, "TestID").isEmpty()) {
            return;
        }
        for (JsonObject u : users(lc)) {
            JsonObject user = db.first("users", "PK_UserID", str(u, "UserID"));
            if (str(user, "FK_UserTypeID").equals("5") && attempt(str(lc, "TestID"), str(u, "UserID")) == null) {
                testMaking.enrolStudent(str(lc, "TestID"), str(u, "UserID"));
            }
        }
    }

    /** The user's attempt of the class's quiz (TestTakingHandlers' lookup), null for a class without one. */
    private JsonObject attempt(String testId, String userId) {
        return testId.isEmpty() ? null : testTaking.attempt(testId, userId);
    }

    private String playbackUrl(JsonObject lc) {
        return server.baseUrl() + PLAYBACK + "?meetingId=" + str(lc, "internalMeetingID");
    }

    private static String meetingId(JsonObject lc) {
        return "livecast-" + str(lc, "LiveCastID");
    }

    private String name(String userId) {
        return fullName(db.first("users", "PK_UserID", userId));
    }

    private static JsonObject questionRow(JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("QuestionID", str(q, "PK_QuestionID"));
        o.addProperty("Title", str(q, "ContentTop") + str(q, "Title"));
        return o;
    }

    private static boolean matches(JsonObject row, String field, String wanted) {
        return any(wanted, str(row, field));
    }

    private static LocalDateTime schedule(String text) {
        try {
            return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern("d/M/yyyy H:m"));
        } catch (RuntimeException e) {
            return LocalDateTime.MIN;
        }
    }

    private static Reply data(JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.add("Data", data);
        return Reply.json(o);
    }

    private static Reply html(String title, String text) {
        String html = "<html><body><h2>" + title + "</h2><p>" + text + "</p></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
