// Stand-in for the institute web service's endpoints (homework, assignments and remedial
// revision): the students of a homework with their check status, a remedial (revision) test's
// video marked as watched, and starting a try at a revision test (three at most, each kept with
// its marks). Replies are computed from the records: the test-question model of _testTaking (tests,
// testStudents, studentAnswers…), VideoHandlers' videos and CeTestHandlers' remedial tables (remedialAttempts,
// remedialVideoViews), in the form the callers in the app parse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Records.number;
import static stubserver.Records.str;

public class HomeworkHandlers {

    /** Tries a student has at one revision test. */
    private static final int REMEDIAL_ATTEMPTS = 3;

    private final Records db;

    public HomeworkHandlers(StubServer server) {
        this.db = server.records();
    }

    // ---- checking homework

    /**
     * mobileservice.asmx/GetStudentListForHomeWorkCheck (TestID, UserID = the teacher) -> [{TestID,
     * UserID, PK_Test_Student_ID, Name, Status, StatusID, ChatCount}]: the students the teacher's
     * homework is assigned to. Status "Start" = not started (the screen refuses to open it), then
     * Pending, Submitted, Checked (marked by the teacher) or Result; StatusID = TestStatusID;
     * ChatCount = the student's chat messages the teacher has not seen. [] for another's test.
     */
    public Reply homeworkStudents(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        JsonArray out = new JsonArray();
        if (test == null || !str(test, "CreatedByUserID").equals(req.p("UserID"))) {
            return Reply.json(out);
        }
        for (JsonObject ts : db.where("testStudents", "FK_TestID", str(test, "PK_TestID"))) {
            JsonObject u = db.first("users", "PK_UserID", str(ts, "FK_UserID"));
            String status = str(ts, "TestStatusID");
            JsonObject o = new JsonObject();
            o.addProperty("TestID", str(test, "PK_TestID"));
            o.addProperty("UserID", str(ts, "FK_UserID"));
            o.addProperty("PK_Test_Student_ID", str(ts, "PK_TestStudentID"));
            o.addProperty("Name", (str(u, "FirstName") + " " + str(u, "LastName")).trim());
            o.addProperty("Status", status.equals("1") ? "Start" : str(ts, "Checked").equals("1") ? "Checked" : str(ts, "ExamStatus"));
            o.addProperty("StatusID", status);
            o.addProperty("ChatCount", String.valueOf(unseenChats(req.p("UserID"), str(ts, "FK_UserID"))));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** Messages from the student in the one-to-one room with the teacher after the teacher's last seen one. */
    private int unseenChats(String teacher, String student) {
        int n = 0;
        for (JsonObject me : db.where("chatMembers", "UserID", teacher)) {
            String room = str(me, "ChatRoomID");
            if (str(db.first("chatRooms", "ChatRoomID", room), "IsGroup").equals("N")) {
                n += db.where("chatMessages", m -> str(m, "ChatRoomID").equals(room) && str(m, "SenderID").equals(student)
                        && number(str(m, "ChatMessageID")) > number(str(me, "LastSeenID"))).size();
            }
        }
        return n;
    }

    // ---- remedial revision

    /**
     * mobileservice.asmx/InsertRevisionVideoView (TestStudentID = the attempt at a revision test,
     * VideoID) -> the student has watched that video of the test's topic (remedialVideoViews, once
     * each); status "0" for an unknown attempt or a video of another topic.
     */
    public Reply revisionVideoView(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID"));
        JsonObject test = db.first("tests", "PK_TestID", str(ts, "FK_TestID"));
        JsonObject video = db.first("videos", "VideoID", req.p("VideoID"));
        if (ts == null || video == null || !str(video, "TopicId").equals(str(test, "TopicId"))) {
            return Reply.status("0", ts == null ? "Test not assigned" : "Video not found");
        }
        if (db.where("remedialVideoViews", v -> str(v, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                && str(v, "VideoID").equals(req.p("VideoID"))).isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("FK_TestStudentID", str(ts, "PK_TestStudentID"));
            row.addProperty("VideoID", req.p("VideoID"));
            db.insert("remedialVideoViews", null, row);
        }
        return Reply.status("1", "Video viewed");
    }

    /**
     * mobileservice.asmx/Remedial_TestStart (UserID, TestID = a revision test, testStudentID,
     * ExamStatusID, mark) -> status "1" and the attempt is in progress: a try in progress goes on;
     * otherwise a new try (remedialAttempts, count = its number; its mark set at submit) starts
     * from no answers. Status "0" with why: not the student's test, or all three tries used.
     */
    public Reply remedialStart(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("testStudentID"));
        if (ts == null || !str(ts, "FK_TestID").equals(req.p("TestID")) || !str(ts, "FK_UserID").equals(req.p("UserID"))) {
            return Reply.status("0", "This test is not yours");
        }
        String id = str(ts, "PK_TestStudentID");
        List<JsonObject> tries = db.where("remedialAttempts", "FK_TestStudentID", id);
        if (str(ts, "TestStatusID").equals("2")) {
            return Reply.status("1", "Test started");
        }
        if (tries.size() >= REMEDIAL_ATTEMPTS) {
            return Reply.status("0", "You have used all " + REMEDIAL_ATTEMPTS + " attempts of this revision test.");
        }
        db.rows("studentAnswers").removeIf(a -> str(a, "FK_TestStudentID").equals(id));
        JsonObject next = new JsonObject();
        next.addProperty("FK_TestStudentID", id);
        next.addProperty("count", String.valueOf(tries.size() + 1));
        next.addProperty("ObtainMark", "0");
        db.insert("remedialAttempts", null, next);
        ts.addProperty("TestStatusID", "2");
        ts.addProperty("ExamStatus", "Pending");
        ts.addProperty("ObtainMark", "");
        ts.addProperty("TestTime", "00:00:00");
        return Reply.status("1", "Test started");
    }
}
