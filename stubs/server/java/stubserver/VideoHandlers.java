// Stand-in for the institute web service's endpoints (videos): a subject's videos by category
// (counts, top three, full lists grouped by chapter or topic), search with chapter/topic/sub-topic
// filters, a video's references and topics, recently viewed and shared videos, the YouTube API key,
// and the assignment videos (view flag, test start) that the homework screens call too. Each reply
// is computed from the records in the form its caller in the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.Records.str;

public class VideoHandlers {

    private final Records db;

    public VideoHandlers(StubServer server) {
        this.db = server.records();
    }

    // ---- the subject's videos (subid = the subject class, subjectClasses.ID)

    /**
     * mobileservice.asmx/GetVideo_Count_By_Main_Category (userid, subid) -> [{"id","category","count"}]
     * one per category with the subject's video count, then "Recent Videos" (the user's).
     */
    public Reply countByCategory(Request req) {
        JsonArray out = new JsonArray();
        String subject = subjectOf(req.p("subid"));
        for (JsonObject c : db.rows("videoCategories")) {
            out.add(count(str(c, "CategoryID"), str(c, "Category"),
                    subjectVideos(subject, v -> str(v, "CategoryID").equals(str(c, "CategoryID"))).size()));
        }
        out.add(count("0", "Recent Videos", recent(req.p("userid"), subject).size()));
        return Reply.json(out);
    }

    private static JsonObject count(String id, String category, int n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("category", category);
        o.addProperty("count", String.valueOf(n));
        return o;
    }

    /** GetVideo_<Category>_Top3 (userid, subid) -> [video] the first three of that category. */
    public Handler top3(String category) {
        return req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> videos = subjectVideos(subjectOf(req.p("subid")), inCategory(category));
            for (JsonObject v : videos.subList(0, Math.min(3, videos.size()))) {
                out.add(video(v, req.p("userid")));
            }
            return Reply.json(out);
        };
    }

    /** mobileservice.asmx/GetVideo_RecentViewed_Top3 (userid, subid) -> [video] the user's last three viewed. */
    public Reply recentTop3(Request req) {
        JsonArray out = new JsonArray();
        List<JsonObject> videos = recent(req.p("userid"), subjectOf(req.p("subid")));
        for (JsonObject v : videos.subList(0, Math.min(3, videos.size()))) {
            out.add(video(v, req.p("userid")));
        }
        return Reply.json(out);
    }

    /**
     * GetVideo_<Category>_By_Subject (userid, subid) -> [{"id","title","type","count","videolist"}]
     * the category's videos grouped by chapter ("Concept": by topic).
     */
    public Handler byCategory(String category) {
        return req -> {
            String groupBy = category.equals("Concept") ? "TopicId" : "ChapterId";
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject v : subjectVideos(subjectOf(req.p("subid")), inCategory(category))) {
                groups.computeIfAbsent(str(v, groupBy), k -> new ArrayList<>()).add(v);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", g.getKey());
                o.addProperty("title", groupBy.equals("TopicId")
                        ? str(db.first("topics", "TopicId", g.getKey()), "TopicName")
                        : str(db.first("chapters", "ChapterId", g.getKey()), "ChapterName"));
                o.addProperty("type", category);
                o.addProperty("count", String.valueOf(g.getValue().size()));
                JsonArray list = new JsonArray();
                for (JsonObject v : g.getValue()) {
                    list.add(video(v, req.p("userid")));
                }
                o.add("videolist", list);
                out.add(o);
            }
            return Reply.json(out);
        };
    }

    /**
     * mobileservice.asmx/GetVideoBySearch (subid, type, title, keyphase, chapterid, topicid,
     * subtopicid) -> [video] whose title (type 0) or key phrase (type 1) holds the text, within the
     * chapter, topic and sub-topic sent ("0" = any).
     */
    public Reply search(Request req) {
        String field = req.p("type").equals("1") ? "KeyPhrase" : "Title";
        String text = (field.equals("KeyPhrase") ? req.p("keyphase") : req.p("title")).toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject v : subjectVideos(subjectOf(req.p("subid")), v -> str(v, field).toLowerCase(Locale.ROOT).contains(text)
                && matches(v, "ChapterId", req.p("chapterid")) && matches(v, "TopicId", req.p("topicid"))
                && matches(v, "SubTopicId", req.p("subtopicid")))) {
            out.add(video(v, req.p("userid")));
        }
        return Reply.json(out);
    }

    private static boolean matches(JsonObject v, String field, String id) {
        return id.isEmpty() || id.equals("0") || str(v, field).equals(id);
    }

    // ---- one video

    /** mobileservice.asmx/GetVideoDetail (userid, id) -> {"references":[{"id","title"}],"topic":[{"id","TopicName"}]}. */
    public Reply detail(Request req) {
        JsonObject v = db.first("videos", "VideoID", req.p("id"));
        JsonArray refs = new JsonArray();
        for (JsonObject r : db.where("videoReferences", "VideoID", req.p("id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(r, "ReferenceID"));
            o.addProperty("title", str(r, "Title"));
            refs.add(o);
        }
        JsonArray topics = new JsonArray();
        JsonObject t = db.first("topics", "TopicId", str(v, "TopicId"));
        if (t != null) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(t, "TopicId"));
            o.addProperty("TopicName", str(t, "TopicName"));
            topics.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("references", refs);
        o.add("topic", topics);
        return Reply.json(o);
    }

    /** mobileservice.asmx/Add_RecentView_Video (UserId, VideoId) -> adds a view to videoRecentViews; {"status","msg"}. */
    public Reply addRecent(Request req) {
        if (db.first("videos", "VideoID", req.p("VideoId")) == null) {
            return Reply.status("0", "Video not found");
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserID", req.p("UserId"));
        row.addProperty("VideoID", req.p("VideoId"));
        db.insert("videoRecentViews", "ID", row);
        return Reply.status("1", "Added to recent videos");
    }

    /** mobileservice.asmx/GetYouTubeApiKey -> {"status":"1","msg":<key>}, status "0" when none is set. */
    public Reply youTubeKey(Request req) {
        List<JsonObject> settings = db.rows("videoSettings");
        String key = settings.isEmpty() ? "" : str(settings.get(0), "YouTubeApiKey");
        return key.isEmpty() ? Reply.status("0", "No YouTube API key") : Reply.status("1", key);
    }

    // ---- sharing

    /** mobileservice.asmx/Insert_ShareVideos (vid, userId, shareBy_UserId) -> "1" once stored in videoShares, else "0". */
    public Reply share(Request req) {
        if (db.first("videos", "VideoID", req.p("vid")) == null || db.first("users", "PK_UserID", req.p("userId")) == null) {
            return Reply.jsonString("0");
        }
        JsonObject row = new JsonObject();
        row.addProperty("VideoID", req.p("vid"));
        row.addProperty("UserID", req.p("userId"));
        row.addProperty("SharedByUserID", req.p("shareBy_UserId"));
        db.insert("videoShares", "ID", row);
        return Reply.jsonString("1");
    }

    /**
     * mobileservice.asmx/Get_SharedVideo_BY_UserId (userId) -> [{"Id","Title","Description",
     * "Thumbnail","VideoCode","VideoViewCount"}] the videos shared with the user, latest first.
     */
    public Reply shared(Request req) {
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> shares = db.where("videoShares", "UserID", req.p("userId"));
        Collections.reverse(shares);
        for (JsonObject s : shares) {
            JsonObject v = db.first("videos", "VideoID", str(s, "VideoID"));
            if (v != null && seen.add(str(v, "VideoID"))) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", str(v, "VideoID"));
                o.addProperty("Title", str(v, "Title"));
                o.addProperty("Description", str(v, "Description"));
                o.addProperty("Thumbnail", str(v, "Thumbnail"));
                o.addProperty("VideoCode", str(v, "VideoCode"));
                o.addProperty("VideoViewCount", views(req.p("userId"), str(v, "VideoID")));
                out.add(o);
            }
        }
        return Reply.json(out);
    }

    // ---- assignment videos (also called by the homework screens)

    /** mobileservice.asmx/InsertAssignmentVideoView (StudentID, VideoID, AssignmentID) -> stores the view once; {"status","msg"}. */
    public Reply assignmentVideoView(Request req) {
        JsonObject a = db.first("videoAssignments", "ID", req.p("AssignmentID"));
        if (a == null || !str(a, "VideoID").equals(req.p("VideoID"))) {
            return Reply.status("0", "Video is not part of the assignment");
        }
        if (watched(req.p("StudentID"), a)) {
            return Reply.status("1", "Already viewed");
        }
        JsonObject row = new JsonObject();
        row.addProperty("AssignmentID", req.p("AssignmentID"));
        row.addProperty("VideoID", req.p("VideoID"));
        row.addProperty("StudentID", req.p("StudentID"));
        db.insert("videoAssignmentViews", "ID", row);
        return Reply.status("1", "Video viewed");
    }

    /**
     * mobileservice.asmx/Assignment_TestStart (StudentID, AssignmentID) -> status "1" when the
     * assignment's test is the student's, not yet submitted, and its video watched; else "0" and why.
     */
    public Reply assignmentStart(Request req) {
        JsonObject a = db.first("videoAssignments", "ID", req.p("AssignmentID"));
        JsonObject ts = a == null ? null : db.where("testStudents", r -> str(r, "FK_TestID").equals(str(a, "TestID"))
                && str(r, "FK_UserID").equals(req.p("StudentID"))).stream().findFirst().orElse(null);
        if (ts == null) {
            return Reply.status("0", "This assignment is not yours");
        }
        if (str(ts, "TestStatusID").matches("[4-9]")) {           // 4 submitted, 5 result
            return Reply.status("0", "Test already submitted");
        }
        if (!watched(req.p("StudentID"), a)) {
            return Reply.status("0", "Please watch the video first");
        }
        return Reply.status("1", "Test started");
    }

    private boolean watched(String student, JsonObject assignment) {
        return !db.where("videoAssignmentViews", r -> str(r, "AssignmentID").equals(str(assignment, "ID"))
                && str(r, "StudentID").equals(student)).isEmpty();
    }

    // ---- shared helpers

    /** The subject (subjects.SubjectId) of a subject class id as the app sends it. */
    private String subjectOf(String subjectClassId) {
        return str(db.first("subjectClasses", "ID", subjectClassId), "SubjectId");
    }

    private List<JsonObject> subjectVideos(String subject, Predicate<JsonObject> test) {
        return db.where("videos", v -> !subject.isEmpty() && str(v, "SubjectId").equals(subject) && test.test(v));
    }

    private Predicate<JsonObject> inCategory(String category) {
        String id = str(db.first("videoCategories", "Category", category), "CategoryID");
        return v -> str(v, "CategoryID").equals(id);
    }

    /** The user's viewed videos of the subject, last viewed first, each once. */
    private List<JsonObject> recent(String user, String subject) {
        List<JsonObject> views = db.where("videoRecentViews", "UserID", user);
        Collections.reverse(views);
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : views) {
            JsonObject v = db.first("videos", "VideoID", str(r, "VideoID"));
            if (v != null && str(v, "SubjectId").equals(subject) && seen.add(str(v, "VideoID"))) {
                out.add(v);
            }
        }
        return out;
    }

    private String views(String user, String videoId) {
        return String.valueOf(db.where("videoRecentViews", r -> str(r, "UserID").equals(user)
                && str(r, "VideoID").equals(videoId)).size());
    }

    /** A video as the lists give it: {"id","title","description","thumbnail","videocode","category","VideoViewCount"}. */
    private JsonObject video(JsonObject v, String user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(v, "VideoID"));
        o.addProperty("title", str(v, "Title"));
        o.addProperty("description", str(v, "Description"));
        o.addProperty("thumbnail", str(v, "Thumbnail"));
        o.addProperty("videocode", str(v, "VideoCode"));
        o.addProperty("category", str(db.first("videoCategories", "CategoryID", str(v, "CategoryID")), "Category"));
        o.addProperty("VideoViewCount", views(user, str(v, "VideoID")));
        return o;
    }
}
