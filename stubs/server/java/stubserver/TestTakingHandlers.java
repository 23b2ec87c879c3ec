// Stand-in for the institute web service's endpoints (a student takes a subject test): the exam
// window check, the test-student lookup, the test detail in its four forms (sections -> questions
// -> options, match pairs, comprehension sub-questions, with the student's answers), saving
// answers, visits, hints and time spent, the device claim, submitting, the answer-sheet photo
// uploads (api/FileUpload/uploadfiletest, UploadFileTestImage) and their list, the homework and
// video-assignment lists of the subject hub, the teacher's homework list and test delete, and the
// printable paper page. Each reply is computed from the records (tables of _testTaking in seed.json) in
// the form its callers in the app parse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Records.format;
import static stubserver.Records.number;
import static stubserver.Records.sorted;
import static stubserver.Records.str;

public class TestTakingHandlers {

    private static final int HOMEWORK_PAGE = 10;

    private final Records db;
    private final LoginHandlers login;

    public TestTakingHandlers(StubServer server, LoginHandlers login) {
        this.db = server.records();
        this.login = login;
    }

    // ---- starting a test

    /** mobileservice.asmx/CheckExamDateToStart (TestID) -> {"status":"1","msg":"1"} inside the test's window (TestDate..EndDate), msg "0" outside. */
    public Reply examStart(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        LocalDateTime now = LocalDateTime.now();
        boolean open = !now.isBefore(LoginHandlers.time(str(test, "TestDate")))
                && (str(test, "EndDate").isEmpty() || !now.isAfter(LoginHandlers.time(str(test, "EndDate"))));
        return Reply.status("1", open ? "1" : "0");
    }

    /** mobileservice.asmx/Get_TestStudentID (TestID, userid) -> the student's PK_TestStudentID as plain text (the callers take the body as it is); "" if not assigned. */
    public Reply testStudentId(Request req) {
        return Reply.text(200, str(attempt(req.p("TestID"), req.p("userid")), "PK_TestStudentID"));
    }

    /**
     * mobileservice.asmx/InsertDeviceFlag (TestId, TestStudentId) -> {"status":"1","msg":"0"} and
     * the attempt is claimed (DeviceFlag 1); msg "1" (the screen closes) when the attempt is
     * already submitted. The request names no device, so a claimed attempt can go on here.
     */
    public Reply deviceFlag(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentId"));
        if (ts == null) {
            return Reply.status("0", "Test not assigned");
        }
        if (submitted(ts)) {
            return Reply.status("1", "1");
        }
        ts.addProperty("DeviceFlag", "1");
        return Reply.status("1", "0");
    }

    /** mobileservice.asmx/StudentTestStart (TestID, UserID, TestStudentID, …) -> a test not started (status 1, Due) is now in progress (2, Pending). */
    public Reply testStart(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID"));
        if (ts == null) {
            return Reply.status("0", "Test not assigned");
        }
        if (str(ts, "TestStatusID").equals("1")) {
            ts.addProperty("TestStatusID", "2");
            ts.addProperty("ExamStatus", "Pending");
        }
        return Reply.status("1", str(ts, "TestStatusID"));
    }

    // ---- time spent

    /** mobileservice.asmx/InsertUpdateTestTimer (UserID, testStudentID, sec) -> adds sec to the attempt's TestTime (not after submitting). */
    public Reply addTestTime(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("testStudentID"));
        if (ts == null || submitted(ts)) {
            return Reply.status("0", "No test in progress");
        }
        ts.addProperty("TestTime", hms(seconds(str(ts, "TestTime")) + (int) number(req.p("sec"))));
        return Reply.status("1", str(ts, "TestTime"));
    }

    /** mobileservice.asmx/GetTestRemainingUpTime (UserID, testStudentID) -> {"time": Duration minus TestTime as hh:mm:ss (not below 0), "TestType": the test's TypeID}. */
    public Reply remainingTime(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("testStudentID"));
        JsonObject test = db.first("tests", "PK_TestID", str(ts, "FK_TestID"));
        JsonObject o = new JsonObject();
        o.addProperty("time", hms(Math.max(0, (int) number(str(test, "Duration")) * 60 - seconds(str(ts, "TestTime")))));
        o.addProperty("TestType", str(test, "TypeID"));
        return Reply.json(o);
    }

    // ---- the test detail

    /**
     * mobileservice.asmx/Get_Test_Detail, Get_Test_Detail_2, Get_Test_Detail_Light and
     * Get_Test_Detail_New_Remark (TestID; TestStudentID, or UserId for the student) -> the test
     * with msecList and QueSectionDetail -> QueList -> answerlist (iscorrect True / False) / match_following_que_list /
     * ComprehensionList; with an attempt named, each question carries the student's answer
     * (GAnswer, isg, Student_Ans_MatchID), marks got and remark and whether it was visited.
     */
    public Reply testDetail(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID"));
        if (ts == null) {
            ts = attempt(req.p("TestID"), req.p("UserId"));
        }
        JsonObject sc = db.first("subjectClasses", "ID", str(test, "SubjectClassID"));
        JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
        JsonObject teacher = db.first("users", "PK_UserID", str(test, "CreatedByUserID"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("PK_TestID", str(test, "PK_TestID"));
        o.addProperty("TestName", str(test, "TestName"));
        o.addProperty("Subject", str(db.first("subjects", "SubjectId", str(sc, "SubjectId")), "SubjectName"));
        o.addProperty("Sem", str(db.first("standards", "SemId", str(div, "SemId")), "Sem"));
        o.addProperty("Username", (str(teacher, "FirstName") + " " + str(teacher, "LastName")).trim());
        o.addProperty("CreatedDate", str(test, "TestDate"));
        o.addProperty("Mark", str(test, "TotalMark"));
        o.addProperty("Duaration", str(test, "Duration"));
        o.addProperty("TimeDuration", str(test, "TimeDuration"));
        o.addProperty("Hint", str(test, "Hint"));
        o.addProperty("TestType", str(test, "TestType"));
        o.addProperty("isDeclare", str(test, "isDeclare"));
        JsonArray msec = new JsonArray();
        JsonArray sections = new JsonArray();
        for (JsonObject s : sections(str(test, "PK_TestID"))) {
            JsonObject m = new JsonObject();
            m.addProperty("PK_SectionID", str(s, "PK_SectionID"));
            m.addProperty("Name", str(s, "Name"));
            m.addProperty("Ques_type", str(s, "Ques_type"));
            m.addProperty("Type", str(s, "Type"));
            m.addProperty("MarkEach", str(s, "MarkEach"));
            m.addProperty("Question", str(s, "TotalQuestion"));
            m.addProperty("TotalMarks", sectionMarks(s));
            m.addProperty("OutOfQuestion", str(s, "QuestionToAttempt"));
            msec.add(m);
            JsonObject d = new JsonObject();
            d.addProperty("sectionID", str(s, "PK_SectionID"));
            d.addProperty("Name", str(s, "Name"));
            d.addProperty("marks", sectionMarks(s));
            d.addProperty("OrType", str(s, "OrType"));
            d.addProperty("QuestionToAttempt", str(s, "QuestionToAttempt"));
            d.addProperty("TotalQuestion", str(s, "TotalQuestion"));
            JsonArray list = new JsonArray();
            for (JsonObject tq : sorted(db.where("testQuestions", "FK_SectionID", str(s, "PK_SectionID")))) {
                JsonObject q = db.first("questions", "PK_QuestionID", str(tq, "FK_QuestionID"));
                if (q != null) {
                    list.add(question(q, str(s, "MarkEach"), str(tq, "IsOR"), ts));
                }
            }
            d.add("QueList", list);
            sections.add(d);
        }
        o.add("msecList", msec);
        o.add("QueSectionDetail", sections);
        return Reply.json(o);
    }

    private JsonObject question(JsonObject q, String marks, String isOr, JsonObject ts) {
        String id = str(q, "PK_QuestionID");
        JsonObject o = questionBase(q, marks, ts);
        o.addProperty("Isimportant", str(q, "Isimportant"));
        o.addProperty("IsOR", isOr);
        JsonObject flags = flags(ts, id);
        o.addProperty("visited", str(flags, "Visited").isEmpty() ? "0" : str(flags, "Visited"));
        JsonArray pairs = new JsonArray();
        for (JsonObject p : sorted(db.where("matchPairs", "FK_QuestionID", id))) {
            JsonObject m = p.deepCopy();
            m.remove("FK_QuestionID");
            m.remove("Sr");
            JsonObject chosen = chosenMatch(ts, id, str(p, "Q_matchID"));
            m.addProperty("Student_Ans_MatchID", str(chosen, "A_matchID"));
            String label = "";
            for (JsonObject r : db.where("matchPairs", "FK_QuestionID", id)) {
                label = chosen != null && str(r, "A_matchID").equals(str(chosen, "A_matchID")) ? str(r, "A_ID") : label;
            }
            m.addProperty("Student_Ans_QID", label);
            pairs.add(m);
        }
        o.add("match_following_que_list", pairs);
        JsonArray subs = new JsonArray();
        for (JsonObject c : sorted(db.where("comprehensionQuestions", "FK_ParentQuestionID", id))) {
            subs.add(questionBase(c, str(c, "marks"), ts));
        }
        o.add("ComprehensionList", subs);
        return o;
    }

    /** The keys a question and a comprehension sub-question share, with the student's answer. */
    private JsonObject questionBase(JsonObject q, String marks, JsonObject ts) {
        String id = str(q, "PK_QuestionID");
        JsonObject answer = answer(ts, id);
        JsonObject o = new JsonObject();
        for (String f : Arrays.asList("PK_QuestionID", "QueType", "Title", "Explaination", "Hint", "Hintmore", "Answer", "ContentTop")) {
            o.addProperty(f, str(q, f));
        }
        o.addProperty("marks", marks);
        o.addProperty("Remarks", str(answer, "Remark"));
        o.addProperty("GAnswer", str(answer, "Answer"));
        o.addProperty("QueObtainMark", str(answer, "ObtainMark"));
        List<String> chosen = Arrays.asList(str(answer, "Answer").split(","));
        JsonArray options = new JsonArray();
        for (JsonObject a : options(id)) {
            JsonObject m = new JsonObject();
            m.addProperty("MCQID", str(a, "MCQID"));
            m.addProperty("title", str(a, "title"));
            m.addProperty("iscorrect", str(a, "iscorrect").equals("1") ? "True" : "False");
            m.addProperty("ContentTop", str(a, "ContentTop"));
            m.addProperty("A_Title", "");
            m.addProperty("A_ContentTop", "");
            m.addProperty("isg", chosen.contains(str(a, "MCQID")) ? "1" : "0");
            options.add(m);
        }
        o.add("answerlist", options);
        return o;
    }

    // ---- answers

    /**
     * mobileservice.asmx/Insert_Test_Answer_from_students_New2 (TestID, SectionID, QuestionID,
     * userid, Answer, Mark, TestStudentID, MCQSr) -> stores the student's answer to the question
     * (one row per question, replaced on each save) with the marks got where the type has one
     * right answer; status "0" for an attempt not assigned or already submitted.
     */
    public Reply saveAnswer(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID"));
        if (ts == null) {
            ts = attempt(req.p("TestID"), req.p("userid"));
        }
        if (ts == null || submitted(ts)) {
            return Reply.status("0", ts == null ? "Test not assigned" : "Test already submitted");
        }
        JsonObject answer = answerRow(ts, req.p("SectionID"), req.p("QuestionID"));
        answer.addProperty("Answer", req.p("Answer"));
        answer.addProperty("MCQSr", req.p("MCQSr"));
        if (!req.p("Mark").isEmpty()) {
            answer.addProperty("Mark", req.p("Mark"));
        }
        score(answer);
        return Reply.status("1", "Answer saved");
    }

    /**
     * mobileservice.asmx/InsertMatchAnswer_Formatch (TestID, SectionID, hfQuestionID,
     * hfMatchFollowingQuestionID = the left item's Q_matchID, MatchAnswer = the chosen A_matchID,
     * userid, Mark) -> stores the choice and marks the question by its share of right pairs.
     */
    public Reply saveMatchAnswer(Request req) {
        JsonObject ts = attempt(req.p("TestID"), req.p("userid"));
        if (ts == null || submitted(ts)) {
            return Reply.status("0", ts == null ? "Test not assigned" : "Test already submitted");
        }
        String qid = req.p("hfQuestionID");
        JsonObject choice = chosenMatch(ts, qid, req.p("hfMatchFollowingQuestionID"));
        if (choice == null) {
            choice = new JsonObject();
            choice.addProperty("FK_TestStudentID", str(ts, "PK_TestStudentID"));
            choice.addProperty("FK_QuestionID", qid);
            choice.addProperty("Q_matchID", req.p("hfMatchFollowingQuestionID"));
            db.insert("matchAnswers", null, choice);
        }
        choice.addProperty("A_matchID", req.p("MatchAnswer"));
        JsonObject answer = answerRow(ts, req.p("SectionID"), qid);
        if (!req.p("Mark").isEmpty()) {
            answer.addProperty("Mark", req.p("Mark"));
        }
        score(answer);
        return Reply.status("1", "Answer saved");
    }

    /**
     * mobileservice.asmx/Get_Student_Answer_List (TestID, SectionID, QuestionID, userid = the
     * student, or the attempt's PK_TestStudentID for a checker) -> [{PK_Test_Ans_ID, Answer (as
     * stored: an option's MCQID for type 1), Answers (the answer's text: the chosen options'
     * titles for types 1 and 7), AnswerTop, isCorrect (true / false), QuestionMark (the question's marks:
     * its section's MarkEach, a comprehension sub-question's own), QuestionGetMark, QuestionRemark}].
     */
    public Reply answerList(Request req) {
        JsonObject ts = attempt(req.p("TestID"), req.p("userid"));
        if (ts == null) {
            ts = db.first("testStudents", "PK_TestStudentID", req.p("userid"));
        }
        JsonArray out = new JsonArray();
        JsonObject a = answer(ts, req.p("QuestionID"));
        if (a != null) {
            List<String> titles = new ArrayList<>();
            String top = "";
            for (JsonObject opt : options(req.p("QuestionID"))) {
                if (Arrays.asList(str(a, "Answer").split(",")).contains(str(opt, "MCQID"))) {
                    titles.add(str(opt, "title"));
                    top = str(opt, "ContentTop");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("PK_Test_Ans_ID", str(a, "PK_Test_Ans_ID"));
            o.addProperty("Answer", str(a, "Answer"));
            o.addProperty("Answers", titles.isEmpty() ? str(a, "Answer") : String.join(", ", titles));
            o.addProperty("AnswerTop", top);
            o.addProperty("isCorrect", str(a, "isCorrect").equals("1") ? "true" : "false");
            JsonObject sub = db.first("comprehensionQuestions", "PK_QuestionID", str(a, "FK_QuestionID"));
            o.addProperty("QuestionMark", sub != null ? str(sub, "marks") : str(db.first("testSections", "PK_SectionID", str(a, "FK_SectionID")), "MarkEach"));
            o.addProperty("QuestionGetMark", str(a, "ObtainMark"));
            o.addProperty("QuestionRemark", str(a, "Remark"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Get_Total_Attempted_Question (TestType, TestStudentID) -> {"status":"1","msg": the number of questions answered}. */
    public Reply attemptedCount(Request req) {
        Set<String> answered = new HashSet<>();
        for (JsonObject a : db.where("studentAnswers", "FK_TestStudentID", req.p("TestStudentID"))) {
            if (!str(a, "Answer").isEmpty() || !db.where("matchAnswers", m -> str(m, "FK_TestStudentID").equals(str(a, "FK_TestStudentID"))
                    && str(m, "FK_QuestionID").equals(str(a, "FK_QuestionID"))).isEmpty()) {
                answered.add(str(a, "FK_QuestionID"));
            }
        }
        return Reply.status("1", String.valueOf(answered.size()));
    }

    /** mobileservice.asmx/SetVisited (FK_Test_Student_ID, FK_QuestionID, FK_SectionID) -> the question is marked visited. */
    public Reply visited(Request req) {
        JsonObject f = flagRow(req.p("FK_Test_Student_ID"), req.p("FK_SectionID"), req.p("FK_QuestionID"));
        if (f == null) {
            return Reply.status("0", "Test not assigned");
        }
        f.addProperty("Visited", "1");
        return Reply.status("1", "Visited");
    }

    /** mobileservice.asmx/SowHint (TestID, TestStudentID, QuestionID) -> the hint was shown (HintUsed 1); msg = the hint. */
    public Reply showHint(Request req) {
        JsonObject f = flagRow(req.p("TestStudentID"), sectionOf(req.p("TestID"), req.p("QuestionID")), req.p("QuestionID"));
        if (f == null) {
            return Reply.status("0", "Test not assigned");
        }
        f.addProperty("HintUsed", "1");
        return Reply.status("1", str(db.first("questions", "PK_QuestionID", req.p("QuestionID")), "Hint"));
    }

    /** mobileservice.asmx/Get_Used_hint_count (PkTestStudentID) -> {"HintList":[{"QueID"}]}: the questions whose hint this attempt has shown. */
    public Reply usedHints(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject f : db.where("studentQuestionFlags", "FK_TestStudentID", req.p("PkTestStudentID"))) {
            if (str(f, "HintUsed").equals("1")) {
                JsonObject o = new JsonObject();
                o.addProperty("QueID", str(f, "FK_QuestionID"));
                list.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("HintList", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/TestSubmit (TestStudentID, UserID, TestID, TestTotalMarks, OrType) -> the
     * attempt is submitted (TestStatusID 4, ExamStatus Submitted) with ObtainMark the sum of the
     * marks got so far (a revision test's try in progress, remedialAttempts, too); status "0" when
     * not assigned or already submitted.
     */
    public Reply submit(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID"));
        if (ts == null) {
            ts = attempt(req.p("TestID"), req.p("UserID"));
        }
        if (ts == null || submitted(ts)) {
            return Reply.status("0", ts == null ? "Test not assigned" : "Test already submitted");
        }
        double total = 0;
        for (JsonObject a : db.where("studentAnswers", "FK_TestStudentID", str(ts, "PK_TestStudentID"))) {
            total += number(str(a, "ObtainMark"));
        }
        ts.addProperty("TestStatusID", "4");
        ts.addProperty("ExamStatus", "Submitted");
        ts.addProperty("ObtainMark", format(total));
        List<JsonObject> tries = db.where("remedialAttempts", "FK_TestStudentID", str(ts, "PK_TestStudentID"));
        if (!tries.isEmpty()) {
            tries.get(tries.size() - 1).addProperty("ObtainMark", format(total));
        }
        return Reply.status("1", "Test submitted");
    }

    // ---- answer-sheet photos

    /**
     * POST api/FileUpload/uploadfiletest and api/FileUpload/UploadFileTestImage (multipart:
     * TestStudentID, file part UploadedImage) -> the file is stored under upload/ as
     * "<n>_<name>"; {"Key": true, "Value": "<stored name>|<file name>"}; Key false without a file
     * or for an attempt that does not exist.
     */
    public Reply testFileUpload(Request req) throws Exception {
        JsonObject o = new JsonObject();
        boolean ok = !req.files.isEmpty() && db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID").trim()) != null;
        o.addProperty("Key", ok);
        o.addProperty("Value", "");
        for (Request.Part part : ok ? req.files : new ArrayList<Request.Part>()) {
            o.addProperty("Value", login.storeUpload(part) + "|" + part.fileName);
        }
        return Reply.json(o);
    }

    /** mobileservice.asmx/Test_ImageFile_Insert_New (TestStudentID, UserID, AttachmentName = a stored upload, SectionID) -> the photo belongs to the attempt's section now. */
    public Reply addSheetImage(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID").trim());
        Path file = login.uploadFile(req.p("AttachmentName"));
        if (ts == null || file == null || !Files.isRegularFile(file)) {
            return Reply.status("0", ts == null ? "Test not assigned" : "File not found");
        }
        JsonObject row = new JsonObject();
        row.addProperty("FK_TestStudentID", str(ts, "PK_TestStudentID"));
        row.addProperty("FK_SectionID", req.p("SectionID"));
        row.addProperty("Filename", "upload/" + req.p("AttachmentName"));
        row.addProperty("UploadedBy", req.p("UserID"));
        db.insert("answerSheetImages", "ID", row);
        return Reply.status("1", "Image saved");
    }

    /** mobileservice.asmx/Get_Image_test_StudentWise_Detail (TestStudentID) -> [{ID, Filename, SectionID, SectionName}] the attempt's answer-sheet photos. */
    public Reply sheetImages(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject r : db.where("answerSheetImages", "FK_TestStudentID", req.p("TestStudentID").trim())) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(r, "ID"));
            o.addProperty("Filename", str(r, "Filename"));
            o.addProperty("SectionID", str(r, "FK_SectionID"));
            o.addProperty("SectionName", str(db.first("testSections", "PK_SectionID", str(r, "FK_SectionID")), "Name"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/TestImageUploadStatusCheck (TestStudentID, UserID) -> {"status":"1","msg":"1"} when the attempt may upload answer sheets (uploadcheck 1), msg "0" if not. */
    public Reply uploadAllowed(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID").trim());
        if (ts == null || !str(ts, "FK_UserID").equals(req.p("UserID"))) {
            return Reply.status("0", "0");
        }
        return Reply.status("1", str(ts, "uploadcheck").equals("1") ? "1" : "0");
    }

    // ---- the subject hub's lists

    /**
     * mobileservice.asmx/MyVideoAssignment (UserId, subjectid = the subject, TestName = search,
     * TestType 0 all / 1 homework / 2 video assignments / 3 revision tests) -> the student's
     * homework (tests TypeID 1, ID = the attempt) and video assignments (videoAssignments of the
     * student's tests, ID = the assignment, its video from the videos table as "mv") of that
     * subject, and the tests taken that have revision tests for the student (HomeworkHandlers': tests with
     * ParentTestID = the test; flag "Test", ID = the test).
     */
    public Reply myAssignments(Request req) {
        String type = req.p("TestType").isEmpty() ? "0" : req.p("TestType");
        String search = req.p("TestName").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject ts : db.where("testStudents", "FK_UserID", req.p("UserId"))) {
            JsonObject test = db.first("tests", "PK_TestID", str(ts, "FK_TestID"));
            JsonObject sc = db.first("subjectClasses", "ID", str(test, "SubjectClassID"));
            if (!str(sc, "SubjectId").equals(req.p("subjectid")) || !str(test, "TestName").toLowerCase().contains(search)) {
                continue;
            }
            if (str(test, "TypeID").equals("1") && (type.equals("0") || type.equals("1"))) {
                out.add(assignmentRow(ts, test, str(ts, "PK_TestStudentID"), "Homework", null));
            }
            if ((type.equals("0") || type.equals("3")) && !db.where("testStudents", r -> str(r, "FK_UserID").equals(req.p("UserId"))
                    && str(db.first("tests", "PK_TestID", str(r, "FK_TestID")), "ParentTestID").equals(str(test, "PK_TestID"))).isEmpty()) {
                out.add(assignmentRow(ts, test, str(test, "PK_TestID"), "Test", null));
            }
            for (JsonObject va : db.where("videoAssignments", "TestID", str(test, "PK_TestID"))) {
                if (type.equals("0") || type.equals("2")) {
                    out.add(assignmentRow(ts, test, str(va, "ID"), "Assignment", va));
                }
            }
        }
        return Reply.json(out);
    }

    private JsonObject assignmentRow(JsonObject ts, JsonObject test, String id, String flag, JsonObject va) {
        JsonObject video = db.first("videos", "VideoID", str(va, "VideoID"));
        JsonObject mv = new JsonObject();
        mv.addProperty("id", str(va, "VideoID"));
        mv.addProperty("title", str(video, "Title"));
        mv.addProperty("description", str(video, "Description"));
        mv.addProperty("thumbnail", str(video, "Thumbnail"));
        mv.addProperty("videocode", str(video, "VideoCode"));
        mv.addProperty("EmbedLink", "");
        mv.addProperty("TestID", str(test, "PK_TestID"));
        mv.addProperty("ViewFlag", db.where("videoAssignmentViews", v -> str(v, "AssignmentID").equals(str(va, "ID"))
                && str(v, "StudentID").equals(str(ts, "FK_UserID"))).isEmpty() ? "0" : "1");
        JsonObject teacher = db.first("users", "PK_UserID", str(test, "CreatedByUserID"));
        JsonObject o = new JsonObject();
        o.add("mv", mv);
        o.addProperty("ID", id);
        o.addProperty("TestID", str(test, "PK_TestID"));
        o.addProperty("TestStudentID", str(ts, "PK_TestStudentID"));
        o.addProperty("TestName", str(test, "TestName"));
        o.addProperty("TotalMark", str(test, "TotalMark"));
        o.addProperty("TestObtainMark", str(ts, "ObtainMark"));
        o.addProperty("ExamStatus", str(ts, "ExamStatus"));
        o.addProperty("ExamStatusID", str(ts, "TestStatusID"));
        o.addProperty("TestDate", str(test, "TestDate"));
        o.addProperty("CreatedDate", str(test, "CreatedDate"));
        o.addProperty("TestBy", (str(teacher, "FirstName") + " " + str(teacher, "LastName")).trim());
        o.addProperty("flag", flag);
        o.addProperty("TypeID", str(test, "TypeID"));
        o.addProperty("HomeWorkSubmissionDate", va == null ? str(test, "EndDate") : "");
        return o;
    }

    /**
     * mobileservice.asmx/MyHomeworkList (TeacherUserID, subjectid, semid, streamid, pageIndex
     * from 1, testname = search) -> one page of the teacher's homework of that subject and
     * standard, with counts over the students it is assigned to.
     */
    public Reply teacherHomework(Request req) {
        String search = req.p("testname").trim().toLowerCase();
        List<JsonObject> rows = db.where("tests", t -> {
            JsonObject div = db.first("divisions", "DivisionId", str(db.first("subjectClasses", "ID", str(t, "SubjectClassID")), "DivisionId"));
            return str(t, "TypeID").equals("1") && str(t, "CreatedByUserID").equals(req.p("TeacherUserID"))
                    && str(db.first("subjectClasses", "ID", str(t, "SubjectClassID")), "SubjectId").equals(req.p("subjectid"))
                    && (req.p("semid").isEmpty() || str(div, "SemId").equals(req.p("semid")))
                    && str(t, "TestName").toLowerCase().contains(search);
        });
        int from = Math.max(0, (int) number(req.p("pageIndex")) - 1) * HOMEWORK_PAGE;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + HOMEWORK_PAGE; i++) {
            JsonObject t = rows.get(i);
            JsonObject sc = db.first("subjectClasses", "ID", str(t, "SubjectClassID"));
            JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
            JsonObject teacher = db.first("users", "PK_UserID", str(t, "CreatedByUserID"));
            List<JsonObject> assigned = db.where("testStudents", "FK_TestID", str(t, "PK_TestID"));
            int due = 0, checked = 0, done = 0;
            for (JsonObject ts : assigned) {
                due += str(ts, "TestStatusID").equals("1") ? 1 : 0;
                done += submitted(ts) ? 1 : 0;
                checked += str(ts, "Checked").equals("1") ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("RowNumber", String.valueOf(i + 1));
            o.addProperty("PK_TestID", str(t, "PK_TestID"));
            o.addProperty("FK_AcademicYear", "");
            o.addProperty("FK_BoardID", str(div, "BoardId"));
            o.addProperty("FK_BranchID", str(div, "FK_BranchID"));
            o.addProperty("FK_DegreeID", str(div, "DegreeId"));
            o.addProperty("FK_StreamID", str(div, "StreamId"));
            o.addProperty("FK_SemID", str(div, "SemId"));
            o.addProperty("FK_SubjectID", str(sc, "SubjectId"));
            o.addProperty("FK_TestTypeID", str(t, "TypeID"));
            o.addProperty("TestName", str(t, "TestName"));
            o.addProperty("TestType", str(t, "TestType"));
            o.addProperty("UserID", str(t, "CreatedByUserID"));
            o.addProperty("CreatedByUSer", (str(teacher, "FirstName") + " " + str(teacher, "LastName")).trim());
            o.addProperty("CreatedDate", str(t, "CreatedDate"));
            o.addProperty("TestStatus", str(t, "TestStatus"));
            o.addProperty("StreamName", str(db.first("streams", "StreamId", str(div, "StreamId")), "Stream"));
            o.addProperty("SemesterName", str(db.first("standards", "SemId", str(div, "SemId")), "Sem"));
            o.addProperty("SubjectName", str(db.first("subjects", "SubjectId", str(sc, "SubjectId")), "SubjectName"));
            o.addProperty("CompletedChecked", String.valueOf(checked));
            o.addProperty("Evaluation", String.valueOf(Math.max(0, done - checked)));
            o.addProperty("TestAssignCount", String.valueOf(assigned.size()));
            o.addProperty("CreatedDate1", str(t, "TestDate"));
            o.addProperty("Total", String.valueOf(assigned.size()));
            o.addProperty("Due", String.valueOf(due));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/DeleteTeacherTest (TestID) -> the test, its sections, their questions'
     * places and its assignments are gone; {"status":"1","msg":"Test Deleted."}. A test that a
     * student has started or submitted stays (status "0").
     */
    public Reply deleteTest(Request req) {
        String id = req.p("TestID");
        if (db.first("tests", "PK_TestID", id) == null) {
            return Reply.status("0", "Test not found");
        }
        if (!db.where("testStudents", ts -> str(ts, "FK_TestID").equals(id) && !str(ts, "TestStatusID").equals("1")).isEmpty()) {
            return Reply.status("0", "Students have already attempted this test.");
        }
        for (JsonObject s : db.where("testSections", "FK_TestID", id)) {
            db.rows("testQuestions").removeIf(tq -> str(tq, "FK_SectionID").equals(str(s, "PK_SectionID")));
        }
        db.rows("testSections").removeIf(s -> str(s, "FK_TestID").equals(id));
        db.rows("testStudents").removeIf(ts -> str(ts, "FK_TestID").equals(id));
        db.rows("tests").removeIf(t -> str(t, "PK_TestID").equals(id));
        return Reply.status("1", "Test Deleted.");
    }

    /** GET m_TestPrintStudent.aspx?ID=<test> -> the printable paper as plain HTML: sections, questions, options and match pairs. */
    public Reply printPaper(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("ID"));
        if (test == null) {
            return Reply.notFound("No test " + req.p("ID"));
        }
        StringBuilder html = new StringBuilder("<html><body><h2>").append(str(test, "TestName")).append("</h2>");
        int n = 0;
        for (JsonObject s : sections(str(test, "PK_TestID"))) {
            html.append("<h3>").append(str(s, "Name")).append(" (").append(sectionMarks(s)).append(" marks)</h3><ol>");
            for (JsonObject tq : sorted(db.where("testQuestions", "FK_SectionID", str(s, "PK_SectionID")))) {
                JsonObject q = db.first("questions", "PK_QuestionID", str(tq, "FK_QuestionID"));
                html.append("<li value=\"").append(++n).append("\">").append(str(q, "ContentTop")).append(str(q, "Title"));
                for (JsonObject a : options(str(q, "PK_QuestionID"))) {
                    html.append("<br>( ) ").append(str(a, "title"));
                }
                for (JsonObject p : sorted(db.where("matchPairs", "FK_QuestionID", str(q, "PK_QuestionID")))) {
                    html.append("<br>").append(str(p, "Q_ID")).append(". ").append(str(p, "Q_Title"))
                            .append(" &nbsp; ").append(str(p, "A_ID")).append(". ").append(str(p, "A_Title"));
                }
                for (JsonObject c : sorted(db.where("comprehensionQuestions", "FK_ParentQuestionID", str(q, "PK_QuestionID")))) {
                    html.append("<br>").append(str(c, "Sr")).append(") ").append(str(c, "Title"));
                }
                html.append("</li>");
            }
            html.append("</ol>");
        }
        return Reply.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- records

    /** The attempt of a test by a user (testStudents row), or null. */
    JsonObject attempt(String testId, String userId) {
        return db.where("testStudents", ts -> str(ts, "FK_TestID").equals(testId) && str(ts, "FK_UserID").equals(userId))
                .stream().findFirst().orElse(null);
    }

    /** Submitted or further (TestStatusID 4 submitted, 5 result). */
    static boolean submitted(JsonObject ts) {
        return number(str(ts, "TestStatusID")) >= 4;
    }

    List<JsonObject> sections(String testId) {
        return sorted(db.where("testSections", "FK_TestID", testId));
    }

    List<JsonObject> options(String questionId) {
        return sorted(db.where("answerOptions", "FK_QuestionID", questionId));
    }

    private static String sectionMarks(JsonObject s) {
        return format(number(str(s, "MarkEach")) * number(str(s, "TotalQuestion")));
    }

    /** The section of a test that holds the question ("" if none). */
    private String sectionOf(String testId, String questionId) {
        for (JsonObject s : sections(testId)) {
            if (!db.where("testQuestions", tq -> str(tq, "FK_SectionID").equals(str(s, "PK_SectionID"))
                    && str(tq, "FK_QuestionID").equals(questionId)).isEmpty()) {
                return str(s, "PK_SectionID");
            }
        }
        return "";
    }

    JsonObject answer(JsonObject ts, String questionId) {
        return ts == null ? null : db.where("studentAnswers", a -> str(a, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                && str(a, "FK_QuestionID").equals(questionId)).stream().findFirst().orElse(null);
    }

    /** The attempt's answer row for the question, added when there is none. */
    private JsonObject answerRow(JsonObject ts, String sectionId, String questionId) {
        JsonObject a = answer(ts, questionId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("FK_TestStudentID", str(ts, "PK_TestStudentID"));
            a.addProperty("FK_SectionID", sectionId);
            a.addProperty("FK_QuestionID", questionId);
            a.addProperty("Answer", "");
            a.addProperty("Remark", "");
            db.insert("studentAnswers", "PK_Test_Ans_ID", a);
        }
        return a;
    }

    private JsonObject chosenMatch(JsonObject ts, String questionId, String qMatchId) {
        return ts == null ? null : db.where("matchAnswers", m -> str(m, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                && str(m, "FK_QuestionID").equals(questionId) && str(m, "Q_matchID").equals(qMatchId)).stream().findFirst().orElse(null);
    }

    JsonObject flags(JsonObject ts, String questionId) {
        return ts == null ? null : db.where("studentQuestionFlags", f -> str(f, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                && str(f, "FK_QuestionID").equals(questionId)).stream().findFirst().orElse(null);
    }

    /** The flags row of an attempt's question, added when there is none (null for an unknown attempt). */
    JsonObject flagRow(String testStudentId, String sectionId, String questionId) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", testStudentId);
        if (ts == null) {
            return null;
        }
        JsonObject f = flags(ts, questionId);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("FK_TestStudentID", testStudentId);
            f.addProperty("FK_SectionID", sectionId);
            f.addProperty("FK_QuestionID", questionId);
            f.addProperty("Visited", "0");
            f.addProperty("HintUsed", "0");
            db.insert("studentQuestionFlags", null, f);
        }
        return f;
    }

    /**
     * Works out isCorrect and ObtainMark of an answer for the types with one right answer: the
     * chosen option(s) are the right one(s) (1, 7), the text or number equals the model answer (2,
     * 4, 8), or the share of right pairs (3). Short answers and comprehension wait for a checker.
     */
    private void score(JsonObject a) {
        String qid = str(a, "FK_QuestionID");
        JsonObject q = db.first("questions", "PK_QuestionID", qid);
        if (q == null) {
            q = db.first("comprehensionQuestions", "PK_QuestionID", qid);
        }
        double mark = str(a, "Mark").isEmpty() ? number(str(q, "marks")) : number(str(a, "Mark"));
        String given = str(a, "Answer").trim();
        double share;
        switch (str(q, "QueType")) {
            case "1":
            case "7": {
                Set<String> right = new HashSet<>();
                for (JsonObject o : options(qid)) {
                    if (str(o, "iscorrect").equals("1")) {
                        right.add(str(o, "MCQID"));
                    }
                }
                Set<String> chosen = new HashSet<>(Arrays.asList(given.split(",")));
                chosen.remove("");
                share = chosen.equals(right) ? 1 : 0;
                break;
            }
            case "2":
            case "4":
                share = given.equalsIgnoreCase(str(q, "Answer").trim()) ? 1 : 0;
                break;
            case "8":
                share = !given.isEmpty() && number(given) == number(str(q, "Answer")) ? 1 : 0;
                break;
            case "3": {
                List<JsonObject> pairs = db.where("matchPairs", "FK_QuestionID", qid);
                int right = 0;
                for (JsonObject p : pairs) {
                    JsonObject chosen = db.where("matchAnswers", m -> str(m, "FK_TestStudentID").equals(str(a, "FK_TestStudentID"))
                            && str(m, "FK_QuestionID").equals(qid) && str(m, "Q_matchID").equals(str(p, "Q_matchID"))).stream().findFirst().orElse(null);
                    right += str(chosen, "A_matchID").equals(str(p, "Q_matchID")) ? 1 : 0;
                }
                share = pairs.isEmpty() ? 0 : (double) right / pairs.size();
                break;
            }
            default:
                a.addProperty("isCorrect", "");
                a.addProperty("ObtainMark", "");
                return;
        }
        a.addProperty("isCorrect", share == 1 ? "1" : "0");
        a.addProperty("ObtainMark", format(mark * share));
    }

    private static int seconds(String hms) {
        String[] p = hms.split(":");
        return p.length == 3 ? (int) (number(p[0]) * 3600 + number(p[1]) * 60 + number(p[2])) : 0;
    }

    private static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
