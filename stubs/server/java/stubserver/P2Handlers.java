// Stand-in for the institute web service's P2 endpoints (study material: notes, reference bank,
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

import static stubserver.Records.str;

public class P2Handlers {

    private final Records db;

    public P2Handlers(StubServer server) {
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

    private static String fullName(JsonObject user) {
        return (str(user, "FirstName") + " " + str(user, "LastName")).trim();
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
     * Get_Recently_Five_UserList_For_Video_Shared -> {"userlist":[…]}: the last five users
     * something (note, video, forum post) was shared with, newest first (table shares).
     */
    public Reply recentShareUsers(Request req) {
        Set<String> ids = new LinkedHashSet<>();
        List<JsonObject> shares = db.rows("shares");
        for (int i = shares.size() - 1; i >= 0 && ids.size() < 5; i--) {
            ids.add(str(shares.get(i), "ToUserID"));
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
}
