// Stand-in for the institute web service's endpoints (study material: notes, reference bank,
// syllabus, books, important questions, syllabus progress) and for the lookups the whole app
// shares: chapters / topics / sub-topics / book chapters / tags, the share-user lists, the
// reference favourite and the question view detail. Each reply is computed from the records in the
// form its callers in the app parse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.LoginHandlers.fullName;
import static stubserver.Records.any;
import static stubserver.Records.pair;
import static stubserver.Records.str;

public class StudyMaterialHandlers {

    private final Records db;

    public StudyMaterialHandlers(StubServer server) {
        this.db = server.records();
    }

    // ---- lookups several parts call

    /** The subject (subjects.SubjectId) of a subject class id, or the id itself when it is a subject id. */
    private String subjectOf(String id) {
        JsonObject sc = db.first("subjectClasses", "ID", id);
        return sc != null ? str(sc, "SubjectId") : id;
    }

    /** The chapters of a subject's books, in book order. */
    private List<JsonObject> chaptersOfSubject(String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject book : db.where("books", "SubjectId", subjectId)) {
            out.addAll(db.where("chapters", "Bookid", str(book, "Bookid")));
        }
        return out;
    }

    private static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    /** GetChapter_By_SubjectID (SubejctID = a subject class or subject id) -> [{id, name}]. */
    public Reply chaptersBySubject(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject ch : chaptersOfSubject(subjectOf(req.p("SubejctID")))) {
            out.add(idName(str(ch, "ChapterId"), str(ch, "ChapterName")));
        }
        return Reply.json(out);
    }

    /** GetTopic_By_ChapperID (chepid) -> [{id, name}] the chapter's topics. */
    public Reply topicsByChapter(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.where("topics", "ChapterId", req.p("chepid"))) {
            out.add(idName(str(t, "TopicId"), str(t, "TopicName")));
        }
        return Reply.json(out);
    }

    /** GetSubTopic_By_TopicID (topicid) -> [{id, name}] the topic's sub-topics. */
    public Reply subTopicsByTopic(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject s : db.where("subTopics", "TopicId", req.p("topicid"))) {
            out.add(idName(str(s, "SubTopicId"), str(s, "SubTopicName")));
        }
        return Reply.json(out);
    }

    /** TestCraftService GetChapterForBookByBookId (bookid) -> [{ChapterId, chaptername, chapterNo}] numbered from 1. */
    public Reply chaptersByBook(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject ch : db.where("chapters", "Bookid", req.p("bookid"))) {
            JsonObject o = new JsonObject();
            o.addProperty("ChapterId", str(ch, "ChapterId"));
            o.addProperty("chaptername", str(ch, "ChapterName"));
            o.addProperty("chapterNo", String.valueOf(out.size() + 1));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** TestCraftService GetTags -> [{TagId, Tagname}] every tag. */
    public Reply tags(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.rows("tags")) {
            JsonObject o = new JsonObject();
            o.addProperty("TagId", str(t, "TagId"));
            o.addProperty("Tagname", str(t, "Tagname"));
            out.add(o);
        }
        return Reply.json(out);
    }

    private static JsonObject shareUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "PK_UserID"));
        o.addProperty("name", fullName(u));
        o.addProperty("img", str(u, "Photo"));
        o.addProperty("usertype", str(u, "FK_UserTypeID"));
        return o;
    }

    private static Reply userList(JsonArray users) {
        JsonObject out = new JsonObject();
        out.add("userlist", users);
        return Reply.json(out);
    }

    /**
     * Get_UserList_For_ShareVideo (userId, name) -> {"userlist":[{id, name, img, usertype}]}: the
     * students and teachers of the user's institute but the user, whose name contains the search.
     */
    public Reply shareUsers(Request req) {
        JsonObject me = db.first("users", "PK_UserID", req.p("userId"));
        String search = req.p("name").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject u : db.rows("users")) {
            if (me != null && !u.equals(me) && str(u, "FK_InstituteID").equals(str(me, "FK_InstituteID"))
                    && Arrays.asList("3", "5").contains(str(u, "FK_UserTypeID"))
                    && fullName(u).toLowerCase().contains(search)) {
                out.add(shareUser(u));
            }
        }
        return userList(out);
    }

    /**
     * Get_Recently_Five_UserList_For_Video_Shared -> {"userlist":[…]}: the last five users videos
     * were shared with, newest first (VideoHandlers' videoShares, UserID = shared with).
     */
    public Reply recentShareUsers(Request req) {
        Set<String> ids = new LinkedHashSet<>();
        List<JsonObject> shares = db.rows("videoShares");
        for (int i = shares.size() - 1; i >= 0 && ids.size() < 5; i--) {
            ids.add(str(shares.get(i), "UserID"));
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject u = db.first("users", "PK_UserID", id);
            if (u != null) {
                out.add(shareUser(u));
            }
        }
        return userList(out);
    }

    /** ReferenceFavourite (userId, RefID) -> "1" once marked favourite, "0" once unmarked (a toggle). */
    public Reply referenceFavourite(Request req) {
        List<JsonObject> rows = db.rows("referenceFavourites");
        for (JsonObject f : rows) {
            if (str(f, "UserID").equals(req.p("userId")) && str(f, "RefID").equals(req.p("RefID"))) {
                rows.remove(f);
                return Reply.jsonString("0");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("UserID", req.p("userId"));
        f.addProperty("RefID", req.p("RefID"));
        rows.add(f);
        return Reply.jsonString("1");
    }

    // ---- notes

    private String name(String table, String idField, String id, String nameField) {
        return str(db.first(table, idField, id), nameField);
    }

    /** Whether a user note is the user's own or shared with the user (noteShares.UserID). */
    private boolean ownNote(JsonObject note, String user) {
        return str(note, "UserID").equals(user);
    }

    private boolean sharedNote(JsonObject note, String user) {
        return !db.where("noteShares", r -> str(r, "NoteID").equals(str(note, "ID")) && str(r, "UserID").equals(user)).isEmpty();
    }

    /**
     * Get_Subject_NoteList / Get_Teacher_Subject_NoteList (userid, Notetype, subject = subject
     * class, topic, subtopic, title) -> the subject's notes as NoteModel rows: the user's own notes
     * and those shared with the user (NoteType "0"), and the subject notes (NoteType "2").
     * Notetype 4 = all, 0 = mine, 1 = shared with me, 6 = subject notes.
     */
    public Reply noteList(Request req) {
        String user = req.p("userid");
        String type = req.p("Notetype");
        String subject = subjectOf(req.p("subject"));
        String title = req.p("title").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject n : db.rows("notes")) {
            boolean mine = ownNote(n, user);
            boolean shared = !mine && sharedNote(n, user);
            if (((type.equals("4") && (mine || shared)) || (type.equals("0") && mine) || (type.equals("1") && shared))
                    && subjectOf(str(n, "SubID")).equals(subject) && any(req.p("topic"), str(n, "TopicId"))
                    && any(req.p("subtopic"), str(n, "SubTopicId")) && str(n, "Title").toLowerCase().contains(title)) {
                JsonObject o = noteRow(n, "0", str(n, "ChapterID"), str(n, "TopicId"), str(n, "SubTopicId"), str(n, "UserID"));
                o.addProperty("FileName", str(n, "FileName").isEmpty() ? "" : "upload/" + str(n, "FileName"));
                o.addProperty("FileNameDisplay", str(n, "FileNameDisplay"));
                out.add(o);
            }
        }
        if (type.equals("4") || type.equals("6")) {
            for (JsonObject n : db.where("subjectNotes", "SubjectId", subject)) {
                if (any(req.p("topic"), str(n, "TopicID")) && any(req.p("subtopic"), str(n, "SubTopicID"))
                        && str(n, "Title").toLowerCase().contains(title)) {
                    JsonObject o = noteRow(n, "2", str(db.first("topics", "TopicId", str(n, "TopicID")), "ChapterId"),
                            str(n, "TopicID"), str(n, "SubTopicID"), str(n, "CreatedBy"));
                    o.addProperty("ID", str(n, "SubjectNoteID"));
                    o.addProperty("FileName", str(n, "FileName"));
                    o.addProperty("FileNameDisplay", str(n, "FileNameDiaplay"));
                    out.add(o);
                }
            }
        }
        return Reply.json(out);
    }

    private JsonObject noteRow(JsonObject n, String noteType, String chapter, String topic, String subTopic, String by) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(n, "ID"));
        o.addProperty("Title", str(n, "Title"));
        o.addProperty("CreatedDate", str(n, "CreatedDate"));
        o.addProperty("CreatedBy", fullName(db.first("users", "PK_UserID", by)));
        o.addProperty("SubjectName", name("subjects", "SubjectId", subjectOf(str(n, n.has("SubID") ? "SubID" : "SubjectId")), "SubjectName"));
        o.addProperty("NoteType", noteType);
        o.addProperty("Description", str(n, "Description"));
        o.addProperty("topic", name("topics", "TopicId", topic, "TopicName"));
        o.addProperty("SubTopic", name("subTopics", "SubTopicId", subTopic, "SubTopicName"));
        o.addProperty("ChapterName", name("chapters", "ChapterId", chapter, "ChapterName"));
        return o;
    }

    /** Get_Note_Detail (userid, noteId) -> [{Title, ChapterName, TopicName, SubTopicName, Description}], [] unless the note is the user's or shared with the user. */
    public Reply noteDetail(Request req) {
        JsonArray out = new JsonArray();
        JsonObject n = db.first("notes", "ID", req.p("noteId"));
        if (n != null && (ownNote(n, req.p("userid")) || sharedNote(n, req.p("userid")))) {
            JsonObject o = new JsonObject();
            o.addProperty("Title", str(n, "Title"));
            o.addProperty("ChapterName", name("chapters", "ChapterId", str(n, "ChapterID"), "ChapterName"));
            o.addProperty("TopicName", name("topics", "TopicId", str(n, "TopicId"), "TopicName"));
            o.addProperty("SubTopicName", name("subTopics", "SubTopicId", str(n, "SubTopicId"), "SubTopicName"));
            o.addProperty("Description", str(n, "Description"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * CreateNote (userid, TaskID = 0 for a new note or the note's id, Title, SubID, ChapterID,
     * TopicId, subtopicId, Description, FileName = an uploaded file's stored name, strSharedUserList
     * = "id,id") -> {"status","msg"}; only the owner edits, and an edit keeps the chapter, topic,
     * sub-topic and file it is sent as "0" / empty (the edit form shows them without their ids).
     */
    public Reply createNote(Request req) {
        if (req.p("Title").trim().isEmpty()) {
            return Reply.status("0", "Enter a title");
        }
        JsonObject n;
        boolean adding = req.p("TaskID").isEmpty() || req.p("TaskID").equals("0");
        if (adding) {
            n = new JsonObject();
            n.addProperty("UserID", req.p("userid"));
            n.addProperty("CreatedDate", java.time.LocalDate.now().format(LoginHandlers.DATE));
            db.insert("notes", "ID", n);
        } else {
            n = db.first("notes", "ID", req.p("TaskID"));
            if (n == null || !ownNote(n, req.p("userid"))) {
                return Reply.status("0", "Only the owner can edit this note");
            }
        }
        n.addProperty("Title", req.p("Title").trim());
        n.addProperty("SubID", req.p("SubID"));
        for (String[] f : new String[][]{{"ChapterID", "ChapterID"}, {"TopicId", "TopicId"}, {"SubTopicId", "subtopicId"}}) {
            if (adding || !any(req.p(f[1]), "")) {
                n.addProperty(f[0], req.p(f[1]));
            }
        }
        n.addProperty("Description", req.p("Description"));
        if (!req.p("FileName").isEmpty() || !n.has("FileName")) {
            n.addProperty("FileName", req.p("FileName"));
            n.addProperty("FileNameDisplay", req.p("FileName").replaceFirst("^[0-9]+_", ""));
        }
        for (String to : req.p("strSharedUserList").split(",")) {
            if (!to.trim().isEmpty()) {
                share(str(n, "ID"), to.trim(), req.p("userid"));
            }
        }
        return Reply.status("1", "Note saved");
    }

    private void share(String noteId, String to, String by) {
        if (db.where("noteShares", r -> str(r, "NoteID").equals(noteId) && str(r, "UserID").equals(to)).isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("NoteID", noteId);
            r.addProperty("UserID", to);
            r.addProperty("SharedByUserID", by);
            db.insert("noteShares", "ID", r);
        }
    }

    /** Share_Note (TaskID = note, UserId = shared with, SharedBy_UserId) -> "1" once shared by its owner, else "0". */
    public Reply shareNote(Request req) {
        JsonObject n = db.first("notes", "ID", req.p("TaskID"));
        if (n == null || !ownNote(n, req.p("SharedBy_UserId")) || db.first("users", "PK_UserID", req.p("UserId")) == null) {
            return Reply.jsonString("0");
        }
        share(req.p("TaskID"), req.p("UserId"), req.p("SharedBy_UserId"));
        return Reply.jsonString("1");
    }

    /** DeleteOwnNote (userid, noteId) -> {"status","msg"}: the owner's note and its shares go. */
    public Reply deleteNote(Request req) {
        JsonObject n = db.first("notes", "ID", req.p("noteId"));
        if (n == null || !ownNote(n, req.p("userid"))) {
            return Reply.status("0", "Only the owner can delete this note");
        }
        db.rows("notes").remove(n);
        db.rows("noteShares").removeIf(r -> str(r, "NoteID").equals(req.p("noteId")));
        return Reply.status("1", "Note deleted");
    }

    /** The videos as the detail screens read them: [{ID, Title, videoCode, Thumbnail}] (VideoHandlers' videos). */
    private static JsonObject videoRow(JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(v, "VideoID"));
        o.addProperty("Title", str(v, "Title"));
        o.addProperty("videoCode", str(v, "VideoCode"));
        o.addProperty("Thumbnail", str(v, "Thumbnail"));
        return o;
    }

    /**
     * Get_Subject_Note_Detail_view (NoteID) -> [{"SubjectNotelist":[the subject note], "Videolist":
     * [the videos of its topic]}]; [] for an unknown note.
     */
    public Reply subjectNoteDetail(Request req) {
        JsonArray out = new JsonArray();
        JsonObject n = db.first("subjectNotes", "SubjectNoteID", req.p("NoteID"));
        if (n == null) {
            return Reply.json(out);
        }
        JsonObject note = new JsonObject();
        for (String f : Arrays.asList("SubjectNoteID", "Title", "Description", "FileName", "FileNameDiaplay", "Status", "TopicID", "CreatedDate")) {
            note.addProperty(f, str(n, f));
        }
        note.addProperty("SubjectID", str(n, "SubjectId"));
        note.addProperty("TopicName", name("topics", "TopicId", str(n, "TopicID"), "TopicName"));
        note.addProperty("SubjectName", name("subjects", "SubjectId", str(n, "SubjectId"), "SubjectName"));
        note.addProperty("CreatedBy", fullName(db.first("users", "PK_UserID", str(n, "CreatedBy"))));
        JsonArray notes = new JsonArray();
        notes.add(note);
        JsonArray videos = new JsonArray();
        for (JsonObject v : db.where("videos", "TopicId", str(n, "TopicID"))) {
            videos.add(videoRow(v));
        }
        JsonObject o = new JsonObject();
        o.add("SubjectNotelist", notes);
        o.add("Videolist", videos);
        out.add(o);
        return Reply.json(out);
    }

    /**
     * NoteLink (ID, Type = 0 for a subject note, 1 for a reference) -> {"ReferenceLink":[{ID,
     * Title, Level (0 up, 1 down, 2 parallel), Type (S subject note, R reference)}]}.
     */
    public Reply noteLinks(Request req) {
        String from = req.p("Type").equals("1") ? "R" : "S";
        JsonArray out = new JsonArray();
        for (JsonObject l : db.where("noteLinks", r -> str(r, "FromType").equals(from) && str(r, "FromID").equals(req.p("ID")))) {
            boolean ref = str(l, "ToType").equals("R");
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(l, "ToID"));
            o.addProperty("Title", ref ? name("references", "PK_ReferenceID", str(l, "ToID"), "Ref_Subject")
                    : name("subjectNotes", "SubjectNoteID", str(l, "ToID"), "Title"));
            o.addProperty("Level", str(l, "Level"));
            o.addProperty("Type", str(l, "ToType"));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("ReferenceLink", out);
        return Reply.json(o);
    }

    // ---- reference bank

    private static final int REFERENCE_PAGE = 10;

    private boolean favourite(String refId, String user) {
        return !db.where("referenceFavourites", f -> str(f, "RefID").equals(refId) && str(f, "UserID").equals(user)).isEmpty();
    }

    private List<JsonObject> referenceVideos(String refId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject vr : db.where("videoReferences", "ReferenceID", refId)) {
            JsonObject v = db.first("videos", "VideoID", str(vr, "VideoID"));
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * Get_Reference (index = rows already shown, subject = subject class, book, chapter, Topic,
     * title = search, alphabatic = first letter, experiment = 1 practicals only, fav = 1 the user's
     * favourites only, tagid, userId) -> one page of entries in title order: [{PK_ReferenceID,
     * Ref_Subject, Comment, Rcount (layers), VideoCount, RType, IsFav}]. Empty filters match all.
     */
    public Reply references(Request req) {
        String user = req.p("userId");
        String subject = req.p("subject").isEmpty() ? "" : subjectOf(req.p("subject"));
        String title = req.p("title").trim().toLowerCase();
        List<JsonObject> rows = db.where("references", r -> (subject.isEmpty() || str(r, "SubjectId").equals(subject))
                && any(req.p("book"), str(r, "Bookid")) && any(req.p("chapter"), str(r, "ChapterId"))
                && any(req.p("Topic"), str(r, "TopicId"))
                && str(r, "Ref_Subject").toLowerCase().contains(title)
                && str(r, "Ref_Subject").toLowerCase().startsWith(req.p("alphabatic").toLowerCase())
                && (!req.p("experiment").equals("1") || str(r, "Experiment").equals("1"))
                && (!req.p("fav").equals("1") || favourite(str(r, "PK_ReferenceID"), user))
                && (req.p("tagid").isEmpty() || Arrays.asList(str(r, "TagIds").split(",")).contains(req.p("tagid"))));
        rows.sort((a, b) -> str(a, "Ref_Subject").compareToIgnoreCase(str(b, "Ref_Subject")));
        int from;
        try {
            from = Math.max(0, Integer.parseInt(req.p("index")));
        } catch (NumberFormatException e) {
            from = 0;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + REFERENCE_PAGE; i++) {
            JsonObject r = rows.get(i);
            String id = str(r, "PK_ReferenceID");
            JsonObject o = new JsonObject();
            o.addProperty("PK_ReferenceID", id);
            o.addProperty("Ref_Subject", str(r, "Ref_Subject"));
            o.addProperty("Comment", str(r, "Comment"));
            o.addProperty("Rcount", String.valueOf(db.where("referenceLayers", "ReferenceID", id).size()));
            o.addProperty("VideoCount", String.valueOf(referenceVideos(id).size()));
            o.addProperty("RType", str(r, "RType"));
            o.addProperty("IsFav", favourite(id, user) ? "Favourite" : "");
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * GetReferenceDetail_Level_BY_ReferenceID (UserId, ReferenceId) -> [{Ref_Subject, Comment,
     * Rcount, VideoCount, IsFav, TagList [names], Ref_on_Commentlist [{ReferenceID,
     * Reference_Subject}], ReferenceLayerlist [{Id, Title, Decription}], subtopiclist [{TopicName,
     * SubTopicName}], Videolist [{ID, Title, videoCode, Thumbnail}]}]; [] for an unknown entry.
     */
    public Reply referenceDetail(Request req) {
        JsonArray out = new JsonArray();
        JsonObject r = db.first("references", "PK_ReferenceID", req.p("ReferenceId"));
        if (r == null) {
            return Reply.json(out);
        }
        String id = str(r, "PK_ReferenceID");
        List<JsonObject> videos = referenceVideos(id);
        JsonObject o = new JsonObject();
        o.addProperty("Ref_Subject", str(r, "Ref_Subject"));
        o.addProperty("Comment", str(r, "Comment"));
        o.addProperty("Rcount", String.valueOf(db.where("referenceLayers", "ReferenceID", id).size()));
        o.addProperty("VideoCount", String.valueOf(videos.size()));
        o.addProperty("IsFav", favourite(id, req.p("UserId")) ? "Favourite" : "");
        JsonArray tags = new JsonArray();
        for (String t : str(r, "TagIds").split(",")) {
            JsonObject tag = db.first("tags", "TagId", t.trim());
            if (tag != null) {
                tags.add(str(tag, "Tagname"));
            }
        }
        o.add("TagList", tags);
        JsonArray related = new JsonArray();
        for (String rid : str(r, "RelatedIds").split(",")) {
            JsonObject other = db.first("references", "PK_ReferenceID", rid.trim());
            if (other != null) {
                JsonObject x = new JsonObject();
                x.addProperty("ReferenceID", str(other, "PK_ReferenceID"));
                x.addProperty("Reference_Subject", str(other, "Ref_Subject"));
                related.add(x);
            }
        }
        o.add("Ref_on_Commentlist", related);
        JsonArray layers = new JsonArray();
        for (JsonObject l : db.where("referenceLayers", "ReferenceID", id)) {
            JsonObject x = new JsonObject();
            x.addProperty("Id", str(l, "Id"));
            x.addProperty("Title", str(l, "Title"));
            x.addProperty("Decription", str(l, "Decription"));
            layers.add(x);
        }
        o.add("ReferenceLayerlist", layers);
        JsonObject topic = new JsonObject();
        String topicName = name("topics", "TopicId", str(r, "TopicId"), "TopicName");
        String subTopicName = name("subTopics", "SubTopicId", str(r, "SubTopicId"), "SubTopicName");
        topic.addProperty("TopicName", topicName.isEmpty() ? "-" : topicName);
        topic.addProperty("SubTopicName", subTopicName.isEmpty() ? "-" : subTopicName);
        JsonArray topics = new JsonArray();
        topics.add(topic);
        o.add("subtopiclist", topics);
        JsonArray videoRows = new JsonArray();
        for (JsonObject v : videos) {
            videoRows.add(videoRow(v));
        }
        o.add("Videolist", videoRows);
        out.add(o);
        return Reply.json(out);
    }

    // ---- syllabus

    /**
     * TestCraftService GetSubsyllabusBysubject (subjectid = subject class) -> the subject's syllabus
     * units: [{syllabusName, SyllabusDescription, Topic: [{Topicid, Syllabusid, TopicName,
     * TopicDescription, SyllabusTopicbooks: [{PK_SyllabusTopic_Book_Breg, FK_SyllabusTopicID,
     * FK_BookID, BookType, ChapterID, BookName, Chapter, Mindmap}]}]}].
     */
    public Reply syllabus(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject unit : db.where("syllabusUnits", "SubjectId", subjectOf(req.p("subjectid")))) {
            JsonObject o = new JsonObject();
            o.addProperty("syllabusName", str(unit, "syllabusName"));
            o.addProperty("SyllabusDescription", str(unit, "SyllabusDescription"));
            JsonArray topics = new JsonArray();
            for (JsonObject t : db.where("syllabusTopics", "Syllabusid", str(unit, "SyllabusId"))) {
                JsonObject topic = t.deepCopy();
                JsonArray books = new JsonArray();
                for (JsonObject b : db.where("syllabusTopicBooks", "FK_SyllabusTopicID", str(t, "Topicid"))) {
                    JsonObject book = b.deepCopy();
                    book.addProperty("BookName", name("books", "Bookid", str(b, "FK_BookID"), "BookName"));
                    book.addProperty("Chapter", name("chapters", "ChapterId", str(b, "ChapterID"), "ChapterName"));
                    books.add(book);
                }
                topic.add("SyllabusTopicbooks", books);
                topics.add(topic);
            }
            o.add("Topic", topics);
            out.add(o);
        }
        return Reply.json(out);
    }

    /** GetEunit_Name (subjectId = subject class) -> the syllabus units as exam units: [{ID, Name, mtopiclist: [{id, topicname}]}]. */
    public Reply examUnits(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject unit : db.where("syllabusUnits", "SubjectId", subjectOf(req.p("subjectId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(unit, "SyllabusId"));
            o.addProperty("Name", str(unit, "syllabusName"));
            JsonArray topics = new JsonArray();
            for (JsonObject t : db.where("syllabusTopics", "Syllabusid", str(unit, "SyllabusId"))) {
                JsonObject x = new JsonObject();
                x.addProperty("id", str(t, "Topicid"));
                x.addProperty("topicname", str(t, "TopicName"));
                topics.add(x);
            }
            o.add("mtopiclist", topics);
            out.add(o);
        }
        return Reply.json(out);
    }

    // ---- syllabus progress (syllabusProgress: a topic's Status for a division and year, set by UserID)

    private JsonObject progress(String topic, Request req) {
        for (JsonObject p : db.where("syllabusProgress", "TopicId", topic)) {
            if (str(p, "DivisionId").equals(req.p("DivisionId")) && str(p, "AcademicYear").equals(req.p("AcademicYear"))) {
                return p;
            }
        }
        return null;
    }

    /** A row without Status is a topic marked done (status 1). */
    private String status(JsonObject p) {
        return p == null ? "0" : str(p, "Status").isEmpty() ? "1" : str(p, "Status");
    }

    /** The share of the chapters' topics done for the request's division and year, in whole percent. */
    private String percentDone(List<JsonObject> chapters, Request req) {
        int total = 0;
        int done = 0;
        for (JsonObject ch : chapters) {
            for (JsonObject t : db.where("topics", "ChapterId", str(ch, "ChapterId"))) {
                total++;
                done += status(progress(str(t, "TopicId"), req)).equals("1") ? 1 : 0;
            }
        }
        return String.valueOf(total == 0 ? 0 : Math.round(done * 100f / total));
    }

    private JsonObject progressRow(JsonObject book, Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("AcademicYear", req.p("AcademicYear"));
        o.addProperty("BoardID", str(book, "BoardId"));
        o.addProperty("SemSubBregId", req.p("SemSubBregId"));
        o.addProperty("DivisionId", req.p("DivisionId"));
        o.addProperty("SemID", str(book, "SemId"));
        return o;
    }

    /** BindBookProgressBar (SemSubBregId, DivisionId, AcademicYear) -> the subject's books with Per, the share of topics done. */
    public Reply bookProgress(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject book : db.where("books", "SubjectId", subjectOf(req.p("SemSubBregId")))) {
            JsonObject o = progressRow(book, req);
            o.addProperty("Bookid", str(book, "Bookid"));
            o.addProperty("BookName", str(book, "BookName"));
            o.addProperty("Per", percentDone(db.where("chapters", "Bookid", str(book, "Bookid")), req));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** BindChapProgressBar (…, BookId) -> the book's chapters with ChapPer and the chapter's MindMap (syllabusTopicBooks). */
    public Reply chapterProgress(Request req) {
        JsonArray out = new JsonArray();
        JsonObject book = db.first("books", "Bookid", req.p("BookId"));
        for (JsonObject ch : db.where("chapters", "Bookid", req.p("BookId"))) {
            JsonObject o = progressRow(book, req);
            o.addProperty("ChepID", str(ch, "ChapterId"));
            o.addProperty("ChapName", str(ch, "ChapterName"));
            o.addProperty("ChapPer", percentDone(List.of(ch), req));
            o.addProperty("MindMap", str(db.first("syllabusTopicBooks", "ChapterID", str(ch, "ChapterId")), "Mindmap"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * BindSyllabusProgressTopic (…, BookId, ChapId) -> the chapter's topics with Status (0 pending,
     * 1 done, 2 next, 3 started) and who set it (StatusUpdatedBy "0" when nobody has).
     */
    public Reply topicProgress(Request req) {
        JsonArray out = new JsonArray();
        JsonObject book = db.first("books", "Bookid", req.p("BookId"));
        for (JsonObject t : db.where("topics", "ChapterId", req.p("ChapId"))) {
            JsonObject p = progress(str(t, "TopicId"), req);
            JsonObject o = progressRow(book, req);
            o.addProperty("ChepID", req.p("ChapId"));
            o.addProperty("TopicId", str(t, "TopicId"));
            o.addProperty("TopicName", str(t, "TopicName"));
            o.addProperty("FK_Syllabus_Progress_Breg_Id", req.p("SemSubBregId"));
            o.addProperty("PK_Syllabus_Progress_Topic_Breg_Id", p == null ? "0" : str(t, "TopicId"));
            o.addProperty("Status", status(p));
            o.addProperty("StatusUpdatedBy", p == null ? "0" : str(p, "UserID"));
            o.addProperty("StatusUpdatedByName", p == null ? "" : fullName(db.first("users", "PK_UserID", str(p, "UserID"))));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * ActionSyllabusProgress (DivisionId, AcademicYear, UserID, Actionid = the new status,
     * Topicidlist = the topic) -> stores the topic's status for that division and year ("0"
     * pending drops the row); {"status","msg"}. A topic another user set stays theirs.
     */
    public Reply setTopicProgress(Request req) {
        String topic = req.p("Topicidlist");
        if (db.first("topics", "TopicId", topic) == null || !Arrays.asList("0", "1", "2", "3").contains(req.p("Actionid"))) {
            return Reply.status("0", "Unknown topic or status");
        }
        JsonObject p = progress(topic, req);
        if (p != null && !str(p, "UserID").equals(req.p("UserID"))) {
            return Reply.status("0", "This topic has been covered by " + fullName(db.first("users", "PK_UserID", str(p, "UserID"))));
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("TopicId", topic);
            p.addProperty("DivisionId", req.p("DivisionId"));
            p.addProperty("AcademicYear", req.p("AcademicYear"));
            p.addProperty("UserID", req.p("UserID"));
            db.rows("syllabusProgress").add(p);
        }
        if (req.p("Actionid").equals("0")) {
            db.rows("syllabusProgress").remove(p);
        } else {
            p.addProperty("Status", req.p("Actionid"));
        }
        return Reply.status("1", "Status saved");
    }

    // ---- important questions and question detail (TestTakingHandlers' question tables)

    private static JsonArray options(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("MCQID", str(a, "MCQID"));
            o.addProperty("title", str(a, "title"));
            o.addProperty("iscorrect", str(a, "iscorrect").equals("1") ? "True" : "False");
            o.addProperty("ContentTop", str(a, "ContentTop"));
            o.addProperty("A_Title", str(a, "title"));
            o.addProperty("A_ContentTop", str(a, "ContentTop"));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> bySr(String table, String field, String id) {
        List<JsonObject> rows = db.where(table, field, id);
        rows.sort((a, b) -> Integer.compare(number(str(a, "Sr")), number(str(b, "Sr"))));
        return rows;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The question fields the question lists read, with options and match pairs (answers chosen in attempt ts, if any). */
    private JsonObject questionRow(JsonObject q, JsonObject ts) {
        String id = str(q, "PK_QuestionID");
        JsonObject o = new JsonObject();
        for (String f : Arrays.asList("PK_QuestionID", "QueType", "Title", "Explaination", "Hint", "Hintmore", "Answer", "ContentTop", "marks")) {
            o.addProperty(f, str(q, f));
        }
        o.add("answerlist", options(bySr("answerOptions", "FK_QuestionID", id)));
        JsonArray pairs = new JsonArray();
        List<JsonObject> rows = bySr("matchPairs", "FK_QuestionID", id);
        for (JsonObject p : rows) {
            JsonObject m = p.deepCopy();
            JsonObject chosen = ts == null ? null : db.where("matchAnswers", c -> str(c, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                    && str(c, "FK_QuestionID").equals(id) && str(c, "Q_matchID").equals(str(p, "Q_matchID"))).stream().findFirst().orElse(null);
            m.addProperty("Student_Ans_MatchID", str(chosen, "A_matchID"));
            String label = "";
            for (JsonObject r : rows) {
                label = chosen != null && str(r, "A_matchID").equals(str(chosen, "A_matchID")) ? str(r, "A_ID") : label;
            }
            m.addProperty("Student_Ans_QID", label);
            pairs.add(m);
        }
        o.add("match_following_que_list", pairs);
        return o;
    }

    /**
     * Get_Important_Queation (subId = subject class, userId, category 1 Self = the subject's
     * important questions, 2 Teacher = those its teacher made, 3 Auto = questions the user got
     * wrong in tests; bookId, chepterId, topicId, subtopicId, queType: "0" = any; filter 1 = by
     * type, 2 = by chapter) -> [question with answerlist, match_following_que_list and
     * ComprehensionList (sub-questions with their options)].
     */
    public Reply importantQuestions(Request req) {
        JsonObject sc = db.first("subjectClasses", "ID", req.p("subId"));
        String subject = subjectOf(req.p("subId"));
        Set<String> wrong = new LinkedHashSet<>();
        for (JsonObject ts : db.where("testStudents", "FK_UserID", req.p("userId"))) {
            for (JsonObject a : db.where("studentAnswers", "FK_TestStudentID", str(ts, "PK_TestStudentID"))) {
                if (str(a, "isCorrect").equals("0")) {
                    wrong.add(str(a, "FK_QuestionID"));
                }
            }
        }
        String category = req.p("category");
        List<JsonObject> rows = db.where("questions", q -> str(q, "SubjectId").equals(subject)
                && (category.equals("3") ? wrong.contains(str(q, "PK_QuestionID")) : str(q, "Isimportant").equals("1"))
                && (!category.equals("2") || str(q, "CreatedByUserID").equals(str(sc, "TeacherUserID")))
                && any(req.p("bookId"), str(q, "Bookid")) && any(req.p("chepterId"), str(q, "ChapterId"))
                && any(req.p("topicId"), str(q, "TopicId")) && any(req.p("subtopicId"), str(q, "SubTopicId"))
                && any(req.p("queType"), str(q, "QueType")));
        rows.sort((a, b) -> req.p("filter").equals("2") ? str(a, "ChapterId").compareTo(str(b, "ChapterId"))
                : Integer.compare(number(str(a, "QueType")), number(str(b, "QueType"))));
        JsonArray out = new JsonArray();
        for (JsonObject q : rows) {
            JsonObject o = questionRow(q, null);
            JsonArray subs = new JsonArray();
            for (JsonObject c : bySr("comprehensionQuestions", "FK_ParentQuestionID", str(q, "PK_QuestionID"))) {
                subs.add(questionRow(c, null));
            }
            o.add("ComprehensionList", subs);
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * Get_QuestionView_Detail (UserID = a user, or the attempt (PK_TestStudentID) a teacher checks,
     * QuesID) -> {Serachtext, QuestionLevel, title, QuestionType, Question_Content,
     * Explation_Content, Hint_Content, Hint_ContentMore, Answer, answerlist,
     * match_following_que_list (with the attempt's choices), ComprehensionList [{title, Answer}],
     * listTestHistory [{TestName, Marks, subject}] of that user's tests with the question,
     * listtopic [{Name}], listTagname [{TagId, Tagname}] of its TagIds, listRefernce /
     * listStudyNotes [{PK_ReferenceID, Subject}], listSubjectNotes [{PK_SubjectNoteID, Title}],
     * listRelatedVideo [{ID, Title, Thumbnail, VideoCode}] of its topic, listQueUsed [{TestName}]};
     * {} for an unknown question.
     */
    public Reply questionDetail(Request req) {
        JsonObject q = db.first("questions", "PK_QuestionID", req.p("QuesID"));
        if (q == null) {
            q = db.first("comprehensionQuestions", "PK_QuestionID", req.p("QuesID"));
        }
        if (q == null) {
            return Reply.json(new JsonObject());
        }
        String id = str(q, "PK_QuestionID");
        String topic = str(q, "TopicId");
        JsonObject attempt = db.first("testStudents", "PK_TestStudentID", req.p("UserID"));
        String user = attempt != null ? str(attempt, "FK_UserID") : req.p("UserID");
        JsonObject o = questionRow(q, attempt);
        o.addProperty("Serachtext", name("topics", "TopicId", topic, "TopicName"));
        o.addProperty("QuestionLevel", str(q, "Level"));
        o.addProperty("title", str(q, "Title"));
        o.addProperty("QuestionType", name("questionTypes", "QueTypeID", str(q, "QueType"), "Name"));
        o.addProperty("Question_Content", str(q, "ContentTop"));
        o.addProperty("Explation_Content", str(q, "Explaination"));
        o.addProperty("Hint_Content", str(q, "Hint"));
        o.addProperty("Hint_ContentMore", str(q, "Hintmore"));
        JsonArray subs = new JsonArray();
        for (JsonObject c : bySr("comprehensionQuestions", "FK_ParentQuestionID", id)) {
            subs.add(pair("title", str(c, "Title"), "Answer", str(c, "Answer")));
        }
        o.add("ComprehensionList", subs);
        JsonArray history = new JsonArray();
        for (JsonObject ts : db.where("testStudents", "FK_UserID", user)) {
            JsonObject test = db.first("tests", "PK_TestID", str(ts, "FK_TestID"));
            for (JsonObject a : db.where("studentAnswers", a -> str(a, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                    && str(a, "FK_QuestionID").equals(id))) {
                JsonObject h = pair("TestName", str(test, "TestName"), "Marks", str(a, "ObtainMark") + "/" + str(a, "Mark"));
                h.addProperty("subject", name("subjects", "SubjectId", subjectOf(str(test, "SubjectClassID")), "SubjectName"));
                history.add(h);
            }
        }
        o.add("listTestHistory", history);
        JsonArray topics = new JsonArray();
        if (!topic.isEmpty()) {
            topics.add(pair("Name", name("topics", "TopicId", topic, "TopicName"), "ID", topic));
        }
        o.add("listtopic", topics);
        JsonArray tags = new JsonArray();
        for (String t : str(q, "TagIds").split(",")) {
            JsonObject tag = db.first("tags", "TagId", t.trim());
            if (tag != null) {
                tags.add(pair("TagId", str(tag, "TagId"), "Tagname", str(tag, "Tagname")));
            }
        }
        o.add("listTagname", tags);
        JsonArray refs = new JsonArray();
        JsonArray studyNotes = new JsonArray();
        for (JsonObject r : db.where("references", "TopicId", topic)) {
            boolean study = Arrays.asList(str(r, "TagIds").split(",")).contains("10001");
            (study ? studyNotes : refs).add(pair("PK_ReferenceID", str(r, "PK_ReferenceID"), "Subject", str(r, "Ref_Subject")));
        }
        o.add("listRefernce", refs);
        o.add("listStudyNotes", studyNotes);
        JsonArray notes = new JsonArray();
        for (JsonObject n : db.where("subjectNotes", "TopicID", topic)) {
            notes.add(pair("PK_SubjectNoteID", str(n, "SubjectNoteID"), "Title", str(n, "Title")));
        }
        o.add("listSubjectNotes", notes);
        JsonArray videos = new JsonArray();
        for (JsonObject v : db.where("videos", "TopicId", topic)) {
            JsonObject x = pair("ID", str(v, "VideoID"), "Title", str(v, "Title"));
            x.addProperty("Thumbnail", str(v, "Thumbnail"));
            x.addProperty("VideoCode", str(v, "VideoCode"));
            videos.add(x);
        }
        o.add("listRelatedVideo", videos);
        JsonArray used = new JsonArray();
        for (JsonObject tq : db.where("testQuestions", "FK_QuestionID", id)) {
            JsonObject section = db.first("testSections", "PK_SectionID", str(tq, "FK_SectionID"));
            used.add(pair("TestName", str(db.first("tests", "PK_TestID", str(section, "FK_TestID")), "TestName"), "TestID", str(section, "FK_TestID")));
        }
        o.add("listQueUsed", used);
        return Reply.json(o);
    }
}
