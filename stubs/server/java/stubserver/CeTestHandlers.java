// Stand-in for the institute web service's endpoints (CE-type, competitive-exam tests): the
// student's CE test list and revision list, the CE test tree with the student's answers, review
// flags and time spent, the remedial revision of a finished test, the teacher's CE test list, the
// making of a CE test (boards, exams and their section patterns, basic info, sections, questions by
// topic group, manual or automatic), assigning by standard, subject and division, and the CE
// result pages (m_CEFullView.aspx, Reports/CeTestSummaryReportMobile.aspx,
// Reports/m_CEQueTimeReport.aspx) as plain HTML. Each reply is computed from the records (tables of
// _ceTest in seed.json and the test tables of _testTaking) in the form its callers in the app parse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.LoginHandlers.fullName;
import static stubserver.TestTakingHandlers.submitted;
import static stubserver.Records.any;
import static stubserver.Records.format;
import static stubserver.Records.ids;
import static stubserver.Records.number;
import static stubserver.Records.pair;
import static stubserver.Records.sorted;
import static stubserver.Records.str;

public class CeTestHandlers {

    private static final int PAGE = 10;
    private static final List<String> LEVELS = Arrays.asList("Easy", "Medium", "Hard");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final Records db;
    private final TestMakingHandlers testMaking;
    private final TestTakingHandlers testTaking;

    public CeTestHandlers(StubServer server, TestMakingHandlers testMaking, TestTakingHandlers testTaking) {
        this.db = server.records();
        this.testMaking = testMaking;
        this.testTaking = testTaking;
    }

    // ---- the student's lists

    /**
     * mobileservice.asmx/CETestList_New (UserId, CEExamid = exam, "" all; TestName = search; Status
     * = TestStatusIDs "1,2,4,5", "" all; pageIndex from 1) -> one page of the student's published
     * CE tests as TestInfoModel[]; a test not finished by its EndDate is Lapsed (6), the marks of a
     * submitted one are worked out with the CE marking.
     */
    public Reply studentTests(Request req) {
        List<String> statuses = ids(req.p("Status"));
        String search = req.p("TestName").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ts : db.where("testStudents", "FK_UserID", req.p("UserId"))) {
            JsonObject t = test(str(ts, "FK_TestID"));
            String[] status = status(t, ts);
            if (!isCe(t) || !str(t, "TypeID").equals("0") || str(t, "DraftMode").equals("true")
                    || !any(req.p("CEExamid"), str(t, "CEExamId")) || !str(t, "TestName").toLowerCase().contains(search)
                    || !statuses.isEmpty() && !statuses.contains(status[0])) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("FK_TestID", str(t, "PK_TestID"));
            o.addProperty("TestName", str(t, "TestName"));
            o.addProperty("SubjectName", examName(str(t, "CEExamId")));
            o.addProperty("Level", str(t, "Level"));
            o.addProperty("TestType", str(t, "TestType"));
            o.addProperty("TestDate", str(t, "TestDate"));
            o.addProperty("Duration", str(t, "Duration"));
            o.addProperty("EndDate", str(t, "EndDate"));
            o.addProperty("TeacherName", fullName(db.first("users", "PK_UserID", str(t, "CreatedByUserID"))));
            o.addProperty("TestStatusID", status[0]);
            o.addProperty("ExamStatus", status[1]);
            o.addProperty("TestObtainMark", submitted(ts) ? format(obtained(t, ts)) : "");
            o.addProperty("TestMark", str(t, "TotalMark"));
            o.addProperty("IsTimeBase", str(t, "IsTimeBase"));
            o.addProperty("Isonline", str(t, "isonline"));
            o.addProperty("TestTime", str(ts, "TestTime"));
            o.addProperty("CEExamId", str(t, "CEExamId"));
            o.addProperty("isDeclare", str(t, "isDeclare"));
            o.addProperty("uploadcheck", str(ts, "uploadcheck"));
            o.addProperty("directevalution", str(t, "directevalution"));
            rows.add(o);
        }
        return Reply.json(page(rows, req.p("pageIndex")));
    }

    /**
     * mobileservice.asmx/MyCERevisionList (UserId, TestName = search) -> the student's CE tests
     * that have remedial revision tests for the student, as the subject hub's assignment rows
     * (flag "Test"), each with the first video of its revision as "mv".
     */
    public Reply revisionList(Request req) {
        String search = req.p("TestName").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject ts : db.where("testStudents", "FK_UserID", req.p("UserId"))) {
            JsonObject t = test(str(ts, "FK_TestID"));
            List<JsonObject> remedial = remedials(str(ts, "FK_TestID"), req.p("UserId"));
            if (!isCe(t) || remedial.isEmpty() || !str(t, "TestName").toLowerCase().contains(search)) {
                continue;
            }
            JsonObject firstRemedial = remedial.get(0);
            JsonArray videos = videos(firstRemedial, testTaking.attempt(str(firstRemedial, "PK_TestID"), req.p("UserId")));
            JsonObject mv = videos.size() > 0 ? videos.get(0).getAsJsonObject() : video(null, firstRemedial, null);
            JsonObject o = new JsonObject();
            o.add("mv", mv);
            o.addProperty("ID", str(ts, "PK_TestStudentID"));
            o.addProperty("TestID", str(t, "PK_TestID"));
            o.addProperty("TestStudentID", str(ts, "PK_TestStudentID"));
            o.addProperty("TestName", str(t, "TestName"));
            o.addProperty("TotalMark", str(t, "TotalMark"));
            o.addProperty("TestObtainMark", format(obtained(t, ts)));
            o.addProperty("ExamStatus", status(t, ts)[1]);
            o.addProperty("ExamStatusID", status(t, ts)[0]);
            o.addProperty("TestDate", str(t, "TestDate"));
            o.addProperty("CreatedDate", str(t, "CreatedDate"));
            o.addProperty("TestBy", fullName(db.first("users", "PK_UserID", str(t, "CreatedByUserID"))));
            o.addProperty("flag", "Test");
            o.addProperty("TypeID", "3");
            o.addProperty("HomeWorkSubmissionDate", "");
            out.add(o);
        }
        return Reply.json(out);
    }

    // ---- remedial revision (CeHomeworkRevisionActivity, HomeworkRevisionActivity)

    /**
     * mobileservice.asmx/RemedialAssignment (UserId, subjectid, TestID) -> the student's remedial
     * tests of that test (of that subject when one is sent): marks of the best try ("0" before
     * one), count = tries so far ("" none), and the videos of the test's topic as "mvideo".
     */
    public Reply remedial(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject r : remedials(req.p("TestID"), req.p("UserId"))) {
            JsonObject sc = db.first("subjectClasses", "ID", str(r, "SubjectClassID"));
            if (!any(req.p("subjectid"), str(r, "SubjectClassID")) && !req.p("subjectid").equals(str(sc, "SubjectId"))) {
                continue;
            }
            JsonObject ts = testTaking.attempt(str(r, "PK_TestID"), req.p("UserId"));
            List<JsonObject> tries = db.where("remedialAttempts", "FK_TestStudentID", str(ts, "PK_TestStudentID"));
            double best = 0;
            for (JsonObject a : tries) {
                best = Math.max(best, number(str(a, "ObtainMark")));
            }
            JsonObject o = new JsonObject();
            o.add("mvideo", videos(r, ts));
            o.addProperty("TestID", str(r, "PK_TestID"));
            o.addProperty("TestStudentID", str(ts, "PK_TestStudentID"));
            o.addProperty("TestName", str(r, "TestName"));
            o.addProperty("TotalMark", str(r, "TotalMark"));
            o.addProperty("TestObtainMark", format(best));
            o.addProperty("ExamStatus", str(ts, "ExamStatus"));
            o.addProperty("ExamStatusID", str(ts, "TestStatusID"));
            o.addProperty("TestDate", str(r, "TestDate"));
            o.addProperty("TestBy", fullName(db.first("users", "PK_UserID", str(r, "CreatedByUserID"))));
            o.addProperty("Status", str(r, "TestStatus"));
            o.addProperty("count", tries.isEmpty() ? "" : String.valueOf(tries.size()));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/RemedialAssignmentAll (UserId, subjectid, TestID) -> [{TestName, RemedialAttemptAll: [{count, TestObtainMark, TotalMark}]}] per remedial test. */
    public Reply remedialAttempts(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject r : remedials(req.p("TestID"), req.p("UserId"))) {
            JsonArray tries = new JsonArray();
            for (JsonObject a : db.where("remedialAttempts", "FK_TestStudentID", str(testTaking.attempt(str(r, "PK_TestID"), req.p("UserId")), "PK_TestStudentID"))) {
                JsonObject o = new JsonObject();
                o.addProperty("count", str(a, "count"));
                o.addProperty("TestObtainMark", str(a, "ObtainMark"));
                o.addProperty("TotalMark", str(r, "TotalMark"));
                tries.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("TestName", str(r, "TestName"));
            o.add("RemedialAttemptAll", tries);
            out.add(o);
        }
        return Reply.json(out);
    }

    // ---- taking and reviewing a CE test

    /**
     * mobileservice.asmx/Get_Test_Detail_Light_CE (TestID, TestStudentID) -> the test with
     * QueSectionDetail -> QueList -> answerlist and the student's answers (GAnswer, isg), review
     * flags, visits, seconds spent (ttime) and the average of all students (avetime); the right
     * options ("True") and model answers once the attempt is submitted.
     */
    public Reply testDetail(Request req) {
        JsonObject t = test(req.p("TestID"));
        if (t == null) {
            return Reply.status("0", "Test not found");
        }
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID"));
        boolean done = submitted(ts);
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("TestName", str(t, "TestName"));
        o.addProperty("Mark", str(t, "TotalMark"));
        o.addProperty("ObtainMark", done ? format(obtained(t, ts)) : "");
        o.addProperty("Username", fullName(db.first("users", "PK_UserID", str(t, "CreatedByUserID"))));
        o.addProperty("Duaration", str(t, "Duration"));
        o.addProperty("CEExamId", str(t, "CEExamId"));
        JsonArray sections = new JsonArray();
        for (JsonObject s : testTaking.sections(str(t, "PK_TestID"))) {
            JsonObject d = new JsonObject();
            d.addProperty("sectionID", str(s, "PK_SectionID"));
            d.addProperty("Name", str(s, "Name"));
            d.addProperty("marks", format(number(str(s, "MarkEach")) * number(str(s, "TotalQuestion"))));
            d.addProperty("OrType", str(s, "OrType"));
            d.addProperty("QuestionToAttempt", str(s, "QuestionToAttempt"));
            d.addProperty("TotalQuestion", str(s, "TotalQuestion"));
            JsonArray list = new JsonArray();
            for (JsonObject tq : placed(str(s, "PK_SectionID"))) {
                JsonObject q = db.first("questions", "PK_QuestionID", str(tq, "FK_QuestionID"));
                JsonObject a = testTaking.answer(ts, str(q, "PK_QuestionID"));
                JsonObject f = testTaking.flags(ts, str(q, "PK_QuestionID"));
                JsonObject m = new JsonObject();
                for (String k : Arrays.asList("PK_QuestionID", "QueType", "Title", "Explaination", "Hint", "Hintmore", "ContentTop", "Isimportant")) {
                    m.addProperty(k, str(q, k));
                }
                m.addProperty("Answer", done ? str(q, "Answer") : "");
                m.addProperty("IsOR", str(tq, "IsOR"));
                m.addProperty("marks", str(s, "MarkEach"));
                m.addProperty("GAnswer", str(a, "Answer"));
                m.addProperty("review", or0(str(f, "Review")));
                m.addProperty("visited", or0(str(f, "Visited")));
                m.addProperty("ttime", or0(str(f, "TTime")));
                m.addProperty("avetime", averageTime(str(t, "PK_TestID"), str(q, "PK_QuestionID")));
                m.addProperty("QueObtainMark", format(mark(t, s, a)));
                List<String> chosen = Arrays.asList(str(a, "Answer").split(","));
                JsonArray options = new JsonArray();
                for (JsonObject op : testTaking.options(str(q, "PK_QuestionID"))) {
                    JsonObject x = new JsonObject();
                    x.addProperty("MCQID", str(op, "MCQID"));
                    x.addProperty("title", str(op, "title"));
                    x.addProperty("ContentTop", str(op, "ContentTop"));
                    x.addProperty("iscorrect", done && str(op, "iscorrect").equals("1") ? "True" : "False");
                    x.addProperty("A_Title", "");
                    x.addProperty("A_ContentTop", "");
                    x.addProperty("isg", chosen.contains(str(op, "MCQID")) ? "1" : "0");
                    options.add(x);
                }
                m.add("answerlist", options);
                list.add(m);
            }
            d.add("QueList", list);
            sections.add(d);
        }
        o.add("QueSectionDetail", sections);
        return Reply.json(o);
    }

    /** mobileservice.asmx/SetReview (FK_Test_Student_ID, FK_QuestionID, FK_SectionID, review 1 / 0) -> the question is flagged for review, or no longer. */
    public Reply review(Request req) {
        JsonObject f = flagRow(req.p("FK_Test_Student_ID"), req.p("FK_SectionID"), req.p("FK_QuestionID"));
        if (f == null) {
            return Reply.status("0", "Test not assigned");
        }
        f.addProperty("Review", req.p("review").equals("1") ? "1" : "0");
        return Reply.status("1", "Review " + str(f, "Review"));
    }

    /**
     * mobileservice.asmx/SetTTime_CE (TestID, FK_Test_Student_ID, QID, Ttime = seconds) -> adds the
     * seconds to the time spent on that question; also after submitting, as the app sends the last
     * question's time together with the submit.
     */
    public Reply takenTime(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("FK_Test_Student_ID"));
        String section = "";
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            for (JsonObject tq : placed(str(s, "PK_SectionID"))) {
                section = str(tq, "FK_QuestionID").equals(req.p("QID")) ? str(s, "PK_SectionID") : section;
            }
        }
        if (ts == null || section.isEmpty()) {
            return Reply.status("0", "Question not in the test");
        }
        JsonObject f = flagRow(str(ts, "PK_TestStudentID"), section, req.p("QID"));
        f.addProperty("TTime", format(number(str(f, "TTime")) + Math.max(0, number(req.p("Ttime")))));
        return Reply.status("1", str(f, "TTime"));
    }

    // ---- CE result pages (plain HTML)

    /** GET m_CEFullView.aspx?ID=<test>&TestToStudentID=<attempt>&UserID -> the attempt question by question: the options, the student's and the right ones, marks and seconds. */
    public Reply fullView(Request req) {
        JsonObject t = test(req.p("ID"));
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestToStudentID").replace("\"", "").trim());
        if (t == null || ts == null || !str(ts, "FK_TestID").equals(str(t, "PK_TestID"))) {
            return Reply.notFound("No attempt " + req.p("TestToStudentID") + " of test " + req.p("ID"));
        }
        StringBuilder h = new StringBuilder("<h2>").append(str(t, "TestName")).append("</h2><p>")
                .append(fullName(db.first("users", "PK_UserID", str(ts, "FK_UserID")))).append(": ")
                .append(format(obtained(t, ts))).append(" / ").append(str(t, "TotalMark")).append("</p>");
        int n = 0;
        for (JsonObject s : testTaking.sections(str(t, "PK_TestID"))) {
            h.append("<h3>").append(str(s, "Name")).append(" (").append(str(s, "Type")).append(")</h3>");
            for (JsonObject tq : placed(str(s, "PK_SectionID"))) {
                JsonObject q = db.first("questions", "PK_QuestionID", str(tq, "FK_QuestionID"));
                JsonObject a = testTaking.answer(ts, str(q, "PK_QuestionID"));
                List<String> chosen = Arrays.asList(str(a, "Answer").split(","));
                h.append("<p>Q").append(++n).append(". ").append(str(q, "Title")).append("</p><ul>");
                for (JsonObject op : testTaking.options(str(q, "PK_QuestionID"))) {
                    h.append("<li>").append(str(op, "title")).append(str(op, "iscorrect").equals("1") ? " [right]" : "")
                            .append(chosen.contains(str(op, "MCQID")) ? " [your answer]" : "").append("</li>");
                }
                h.append("</ul><p>");
                if (testTaking.options(str(q, "PK_QuestionID")).isEmpty()) {
                    h.append("Your answer: ").append(str(a, "Answer")).append(", right answer: ").append(str(q, "Answer")).append(". ");
                }
                h.append("Marks: ").append(format(mark(t, s, a))).append(" of ").append(str(s, "MarkEach"))
                        .append(", time: ").append(or0(str(testTaking.flags(ts, str(q, "PK_QuestionID")), "TTime"))).append(" s</p>");
            }
        }
        return html(h);
    }

    /**
     * GET Reports/CeTestSummaryReportMobile.aspx?ID=<test>[&SID=<student>] -> with SID the
     * student's marks, rank and section-wise right / wrong / not answered, against the highest
     * and average; without it (the teacher's) every submitted student's marks and rank.
     */
    public Reply summary(Request req) {
        JsonObject t = test(req.p("ID"));
        if (t == null) {
            return Reply.notFound("No test " + req.p("ID"));
        }
        List<JsonObject> done = db.where("testStudents", ts -> str(ts, "FK_TestID").equals(req.p("ID")) && submitted(ts));
        done.sort(Comparator.comparingDouble(ts -> -obtained(t, ts)));
        StringBuilder h = new StringBuilder("<h2>").append(str(t, "TestName")).append(" (").append(examName(str(t, "CEExamId")))
                .append(", ").append(str(t, "TotalMark")).append(" marks)</h2>");
        JsonObject mine = req.p("SID").isEmpty() ? null : testTaking.attempt(req.p("ID"), req.p("SID"));
        if (mine == null && !req.p("SID").isEmpty()) {
            return Reply.notFound("No attempt of test " + req.p("ID") + " by " + req.p("SID"));
        }
        if (mine == null) {
            h.append("<table><tr><th>Rank</th><th>Student</th><th>Marks</th></tr>");
            for (JsonObject ts : done) {
                h.append("<tr><td>").append(rank(t, done, ts)).append("</td><td>").append(fullName(db.first("users", "PK_UserID", str(ts, "FK_UserID"))))
                        .append("</td><td>").append(format(obtained(t, ts))).append("</td></tr>");
            }
            return html(h.append("</table>"));
        }
        double sum = 0;
        for (JsonObject ts : done) {
            sum += obtained(t, ts);
        }
        h.append("<p>Marks: ").append(format(obtained(t, mine))).append(" / ").append(str(t, "TotalMark"))
                .append("</p><p>Rank: ").append(submitted(mine) ? rank(t, done, mine) + " of " + done.size() : "-")
                .append("</p><p>Highest: ").append(done.isEmpty() ? "-" : format(obtained(t, done.get(0))))
                .append(", average: ").append(done.isEmpty() ? "-" : format(sum / done.size()))
                .append("</p><table><tr><th>Section</th><th>Right</th><th>Wrong</th><th>Not answered</th><th>Marks</th></tr>");
        for (JsonObject s : testTaking.sections(str(t, "PK_TestID"))) {
            int right = 0, wrong = 0, blank = 0;
            double marks = 0;
            for (JsonObject tq : placed(str(s, "PK_SectionID"))) {
                JsonObject a = testTaking.answer(mine, str(tq, "FK_QuestionID"));
                boolean answered = !str(a, "Answer").isEmpty();
                right += answered && str(a, "isCorrect").equals("1") ? 1 : 0;
                wrong += answered && !str(a, "isCorrect").equals("1") ? 1 : 0;
                blank += answered ? 0 : 1;
                marks += mark(t, s, a);
            }
            h.append("<tr><td>").append(str(s, "Name")).append(" (").append(str(s, "Type")).append(")</td><td>").append(right)
                    .append("</td><td>").append(wrong).append("</td><td>").append(blank).append("</td><td>").append(format(marks)).append("</td></tr>");
        }
        return html(h.append("</table>"));
    }

    /** GET Reports/m_CEQueTimeReport.aspx?ID=<test>&SID=<student> -> seconds the student spent on each question against the average, and the result of each. */
    public Reply questionTime(Request req) {
        JsonObject t = test(req.p("ID"));
        JsonObject ts = testTaking.attempt(req.p("ID"), req.p("SID"));
        if (t == null || ts == null) {
            return Reply.notFound("No attempt of test " + req.p("ID") + " by " + req.p("SID"));
        }
        StringBuilder h = new StringBuilder("<h2>").append(str(t, "TestName")).append(": time per question</h2>")
                .append("<table><tr><th>Question</th><th>Section</th><th>Your time (s)</th><th>Average (s)</th><th>Result</th></tr>");
        int n = 0;
        for (JsonObject s : testTaking.sections(str(t, "PK_TestID"))) {
            for (JsonObject tq : placed(str(s, "PK_SectionID"))) {
                JsonObject a = testTaking.answer(ts, str(tq, "FK_QuestionID"));
                String result = str(a, "Answer").isEmpty() ? "Not answered" : str(a, "isCorrect").equals("1") ? "Right" : "Wrong";
                h.append("<tr><td>Q").append(++n).append("</td><td>").append(str(s, "Name")).append("</td><td>")
                        .append(or0(str(testTaking.flags(ts, str(tq, "FK_QuestionID")), "TTime"))).append("</td><td>")
                        .append(averageTime(str(t, "PK_TestID"), str(tq, "FK_QuestionID"))).append("</td><td>").append(result).append("</td></tr>");
            }
        }
        return html(h.append("</table>"));
    }

    // ---- the teacher's CE tests

    /**
     * mobileservice.asmx/Get_CETestList (UserId, pageIndex from 1, AcademicYearid, StautsSearch 0
     * all / 1 finished / 2 ongoing / 3 draft, Search) -> one page of the teacher's CE tests with
     * counts over the students they are assigned to.
     */
    public Reply teacherTests(Request req) {
        String search = req.p("Search").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : db.where("tests", t -> isCe(t) && str(t, "TypeID").equals("0") && str(t, "CreatedByUserID").equals(req.p("UserId"))
                && any(str(t, "AcademicYearID"), req.p("AcademicYearid")) && str(t, "TestName").toLowerCase().contains(search))) {
            boolean draft = str(t, "DraftMode").equals("true");
            boolean finished = !draft && (str(t, "isDeclare").equals("1") || ended(t));
            String state = draft ? "3" : finished ? "1" : "2";
            if (!any(req.p("StautsSearch"), state)) {
                continue;
            }
            int due = 0, progress = 0, attempted = 0, checked = 0, evaluation = 0;
            List<JsonObject> assigned = db.where("testStudents", "FK_TestID", str(t, "PK_TestID"));
            for (JsonObject ts : assigned) {
                String st = str(ts, "TestStatusID");
                due += st.equals("1") ? 1 : 0;
                progress += st.equals("2") ? 1 : 0;
                attempted += submitted(ts) ? 1 : 0;
                checked += st.equals("5") || str(ts, "Checked").equals("1") ? 1 : 0;
                evaluation += st.equals("4") && !str(ts, "Checked").equals("1") ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TestID", str(t, "PK_TestID"));
            o.addProperty("Name", str(t, "TestName"));
            o.addProperty("TestType", examName(str(t, "CEExamId")));
            o.addProperty("Mark", str(t, "TotalMark"));
            o.addProperty("DifficultyLevel", str(t, "Level"));
            o.addProperty("TestDate", str(t, "TestDate"));
            o.addProperty("NegativeMarking", str(t, "NegativeMarking"));
            o.addProperty("IsTimeBase", str(t, "IsTimeBase"));
            o.addProperty("isonline", str(t, "isonline"));
            o.addProperty("Attempt", String.valueOf(attempted));
            o.addProperty("Inprogress", String.valueOf(progress));
            o.addProperty("DraftMode", String.valueOf(draft));
            o.addProperty("CreatedDate", str(t, "CreatedDate"));
            o.addProperty("isDeclare", str(t, "isDeclare"));
            o.addProperty("directevalution", str(t, "directevalution"));
            o.addProperty("Due", String.valueOf(due));
            o.addProperty("total", String.valueOf(assigned.size()));
            o.addProperty("CEExamId", str(t, "CEExamId"));
            o.addProperty("CompletedChecked", String.valueOf(checked));
            o.addProperty("Evaluation", String.valueOf(evaluation));
            o.addProperty("IsMutiTeacherTest", or0(str(t, "IsMutiTeacherTest")));
            rows.add(o);
        }
        return Reply.json(page(rows, req.p("pageIndex")));
    }

    /** mobileservice.asmx/Get_MultiBoard_By_UserID (TeacherID) -> [{id, name, BoardLanguageID}]: the boards of the teacher's classes that have CE exams. */
    public Reply boards(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject b : db.where("boards", b -> !db.where("ceExams", "BoardId", str(b, "BoardId")).isEmpty()
                && !db.where("subjectClasses", sc -> str(sc, "TeacherUserID").equals(req.p("TeacherID"))
                && str(db.first("divisions", "DivisionId", str(sc, "DivisionId")), "BoardId").equals(str(b, "BoardId"))).isEmpty())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "BoardId"));
            o.addProperty("name", str(b, "Board"));
            o.addProperty("BoardLanguageID", str(b, "BoardLanguageID"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Bind_CEExam_DropDwonList (BoardID) -> [{id, name}] the board's CE exams. */
    public Reply exams(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject e : db.where("ceExams", "BoardId", req.p("BoardID"))) {
            out.add(pair("id", str(e, "CEExamID"), "name", str(e, "Name")));
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Get_CEExam_SubjectName_ID_By_BoardID (BoardID, CETypeID) -> the exam's section pattern: [{SubjectID, SectionName, QueTypeid, QueTypename, No_of_Que, MarkPerQue, SectionId "0", RowTotal, Notes, SectionNegativeMark}]. */
    public Reply pattern(Request req) {
        JsonObject exam = db.first("ceExams", "CEExamID", req.p("CETypeID"));
        JsonArray out = new JsonArray();
        for (JsonObject p : exam == null || !str(exam, "BoardId").equals(req.p("BoardID")) ? new ArrayList<JsonObject>()
                : sorted(db.where("cePatterns", "CEExamID", req.p("CETypeID")))) {
            JsonObject o = new JsonObject();
            o.addProperty("SubjectID", str(p, "SubjectId"));
            o.addProperty("SectionName", str(p, "SectionName"));
            o.addProperty("QueTypeid", str(p, "QueTypeID"));
            o.addProperty("QueTypename", typeName(str(p, "QueTypeID")));
            o.addProperty("No_of_Que", str(p, "No_of_Que"));
            o.addProperty("MarkPerQue", str(p, "MarkPerQue"));
            o.addProperty("SectionId", "0");
            o.addProperty("RowTotal", format(number(str(p, "No_of_Que")) * number(str(p, "MarkPerQue"))));
            o.addProperty("Notes", str(p, "Notes"));
            o.addProperty("SectionNegativeMark", str(p, "SectionNegativeMark"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/AddUpdateCETestBasicInfo (UserID, TestID "" = new, TestName, CEExamTypeID,
     * BoardID, isNegative, NegativeMark, TestTotalMark, TestDate dd/MM/yyyy, TimeHour, TimeMinute,
     * TimeTT, Duration, LanguageIDs, isOnline, AcademicYearID, …) -> a new draft CE test
     * ({"status":"1","msg":<its TestID>}) or the teacher's test updated (msg "Updated Successfully").
     */
    public Reply saveBasicInfo(Request req) {
        JsonObject t = test(req.p("TestID"));
        boolean update = t != null && str(t, "CreatedByUserID").equals(req.p("UserID"));
        if (!update) {
            t = new JsonObject();
            for (String[] kv : new String[][]{{"SubjectClassID", ""}, {"TypeID", "0"}, {"TestType", "CE"}, {"Level", "Medium"},
                    {"EndDate", ""}, {"IsTimeBase", "0"}, {"DraftMode", "true"}, {"isDeclare", "0"}, {"directevalution", "1"},
                    {"TestStatus", "Draft"}, {"Hint", ""}, {"TimeDuration", "0"}}) {
                t.addProperty(kv[0], kv[1]);
            }
            t.addProperty("CreatedByUserID", req.p("UserID"));
            t.addProperty("CreatedDate", LocalDate.now().format(LoginHandlers.DATE));
            db.insert("tests", "PK_TestID", t);
        }
        t.addProperty("TestName", req.p("TestName"));
        t.addProperty("CEExamId", req.p("CEExamTypeID"));
        t.addProperty("BoardID", req.p("BoardID"));
        t.addProperty("JeeAdvFormatID", req.p("JeeAdvFormatID"));
        t.addProperty("NegativeMarking", req.p("isNegative").equals("1") ? "1" : "0");
        t.addProperty("NegativeMark", req.p("NegativeMark"));
        t.addProperty("TotalMark", req.p("TestTotalMark"));
        t.addProperty("TestDate", testDate(req));
        t.addProperty("Duration", req.p("Duration"));
        t.addProperty("LanguageIDs", req.p("LanguageIDs"));
        t.addProperty("isonline", req.p("isOnline").equals("1") ? "1" : "0");
        t.addProperty("AcademicYearID", req.p("AcademicYearID"));
        return Reply.status("1", update ? "Updated Successfully" : str(t, "PK_TestID"));
    }

    /** "dd/MM/yyyy" at TimeHour:TimeMinute TimeTT as the tests table keeps it ("" without a date; midnight without a time). */
    private static String testDate(Request req) {
        try {
            LocalDate day = LocalDate.parse(req.p("TestDate"), DAY);
            String hour = req.p("TimeHour").isEmpty() ? "12" : req.p("TimeHour");
            String minute = req.p("TimeMinute").isEmpty() ? "00" : req.p("TimeMinute");
            String ampm = req.p("TimeTT").isEmpty() ? "AM" : req.p("TimeTT").toUpperCase();
            return day.format(LoginHandlers.DATE) + " " + hour + ":" + minute + ":00 " + ampm;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * mobileservice.asmx/insertCETestSection (UserID, CEExamID, Section = rows joined by "|", each
     * "SectionId,Name,TestID,Total,MarkPerQue,NoOfQue,QueTypeId,SubjectId,Notes,NegativeMark";
     * SectionId "0" = new) -> the test's sections are added or changed.
     */
    public Reply saveSections(Request req) {
        int saved = 0;
        for (String line : req.p("Section").split("\\|")) {
            String[] f = line.split(",", -1);
            JsonObject t = f.length < 10 ? null : test(f[2]);
            if (t == null || !str(t, "CreatedByUserID").equals(req.p("UserID"))) {
                continue;
            }
            JsonObject s = db.first("testSections", "PK_SectionID", f[0]);
            if (s == null || !str(s, "FK_TestID").equals(f[2])) {
                s = new JsonObject();
                s.addProperty("FK_TestID", f[2]);
                s.addProperty("Sr", String.valueOf(testTaking.sections(f[2]).size() + 1));
                s.addProperty("OrType", "0");
                db.insert("testSections", "PK_SectionID", s);
            }
            s.addProperty("Name", f[1]);
            s.addProperty("Ques_type", f[6]);
            s.addProperty("Type", typeName(f[6]));
            s.addProperty("MarkEach", f[4]);
            s.addProperty("TotalQuestion", f[5]);
            s.addProperty("QuestionToAttempt", f[5]);
            s.addProperty("SubjectId", f[7]);
            s.addProperty("Notes", f[8]);
            s.addProperty("SectionNegativeMark", f[9]);
            saved++;
        }
        return saved == 0 ? Reply.status("0", "No section saved") : Reply.status("1", saved + " sections saved");
    }

    /** mobileservice.asmx/Get_CETest_Detail (TestID) -> the basic info and sections (mCEsecList) of a CE test, as the edit screen fills them in. */
    public Reply teacherTestDetail(Request req) {
        JsonObject t = test(req.p("TestID"));
        if (t == null) {
            return Reply.status("0", "Test not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("TestName", str(t, "TestName"));
        o.addProperty("CEExamID", str(t, "CEExamId"));
        o.addProperty("LanguageIDs", str(t, "LanguageIDs"));
        o.addProperty("IsOnline", str(t, "isonline"));
        o.addProperty("BoardID", str(t, "BoardID"));
        LocalDateTime when = LoginHandlers.time(str(t, "TestDate"));
        boolean dated = !when.equals(LocalDateTime.MIN);
        o.addProperty("TestDate", dated ? when.format(DAY) : "");
        o.addProperty("TimeHour", dated ? when.format(DateTimeFormatter.ofPattern("hh")) : "");
        o.addProperty("TimeMinute", dated ? when.format(DateTimeFormatter.ofPattern("mm")) : "");
        o.addProperty("TimeTT", dated ? when.format(DateTimeFormatter.ofPattern("a", java.util.Locale.US)) : "");
        o.addProperty("Duaration", str(t, "Duration"));
        o.addProperty("Mark", str(t, "TotalMark"));
        JsonArray list = new JsonArray();
        double questions = 0;
        for (JsonObject s : testTaking.sections(str(t, "PK_TestID"))) {
            questions += number(str(s, "TotalQuestion"));
            JsonObject x = new JsonObject();
            x.addProperty("FK_SubjectId", str(s, "SubjectId"));
            x.addProperty("SectionID", str(s, "PK_SectionID"));
            x.addProperty("SectionName", str(s, "Name"));
            x.addProperty("QueTypeId", str(s, "Ques_type"));
            x.addProperty("QueTypeName", str(s, "Type"));
            x.addProperty("MarkperQue", str(s, "MarkEach"));
            x.addProperty("TotalQuestion", str(s, "TotalQuestion"));
            x.addProperty("Total", format(number(str(s, "MarkEach")) * number(str(s, "TotalQuestion"))));
            x.addProperty("SectionNegativeMark", str(s, "SectionNegativeMark"));
            x.addProperty("Notes", str(s, "Notes"));
            list.add(x);
        }
        o.addProperty("AllSectionTotalQue", format(questions));
        o.add("mCEsecList", list);
        return Reply.json(o);
    }

    /** mobileservice.asmx/Delete_All_CESection_QueSection (TestID) -> the test's sections and the questions placed in them are gone (the exam was changed). */
    public Reply clearSections(Request req) {
        if (test(req.p("TestID")) == null) {
            return Reply.status("0", "Test not found");
        }
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            db.rows("testQuestions").removeIf(tq -> str(tq, "FK_SectionID").equals(str(s, "PK_SectionID")));
        }
        db.rows("testSections").removeIf(s -> str(s, "FK_TestID").equals(req.p("TestID")));
        return Reply.status("1", "Sections cleared");
    }

    // ---- filling the sections

    /**
     * mobileservice.asmx/GetCESectionList (TestID) -> {"SectionList":[{SectionID, Name, Mark,
     * TotalQuestion, SubjectID, QuetypeList:[{secid, quetype, quesubtype, secname, type, totalque,
     * totaladdedque, mark, SecQueList:[{Test_Que_ID = "<section>_<question>", queid, title, mark,
     * ComQueList}]}]}]}.
     */
    public Reply sectionList(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            JsonObject o = testMaking.sectionRow(s);
            o.addProperty("SubjectID", str(s, "SubjectId"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("SectionList", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/GetCEQuestionList (TestID, SectionSubjectID, QueTypeId, pageindex from 1,
     * MultiTopicSearch = topic ids, TopicGroupIDSearch, LevelSearch 1-3, ImpQueSearch,
     * MyQueSearch with UserID, codeSearch, PrvaskSearch 1 used / 2 fresh) -> {"CEQueList":[{PK_QuestionID,
     * PK_QueType_ID, Title, SubId}]}: one page of the bank's questions of that subject and type not
     * in the test yet.
     */
    public Reply questionList(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : bank(req.p("TestID"), req.p("SectionSubjectID"), req.p("QueTypeId"), req, req.p("TopicGroupIDSearch"),
                req.p("ImpQueSearch"), req.p("MyQueSearch"))) {
            JsonObject o = new JsonObject();
            o.addProperty("PK_QuestionID", str(q, "PK_QuestionID"));
            o.addProperty("PK_QueType_ID", str(q, "QueType"));
            o.addProperty("Title", str(q, "Title"));
            o.addProperty("SubId", "0");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("CEQueList", page(list, req.p("pageindex")));
        return Reply.json(out);
    }

    /** mobileservice.asmx/BindTopicGroup (CEExamID, SubjectID; TestID, SectionName) -> {"dropdownitemstring":[{id, name}]}: the topic groups of that exam and subject. */
    public Reply topicGroups(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject g : db.where("ceTopicGroups", g -> ids(str(g, "CEExamIDs")).contains(req.p("CEExamID"))
                && any(req.p("SubjectID"), str(g, "SubjectId")))) {
            list.add(pair("id", str(g, "TopicGroupID"), "name", str(g, "Name")));
        }
        JsonObject out = new JsonObject();
        out.add("dropdownitemstring", list);
        return Reply.json(out);
    }

    /** mobileservice.asmx/BindGroupTopic (TopicGroupID; SubjectID, CEExamID, QueTypeID, SectionName) -> {"dropdownitemstring":[{id, name}]}: the group's topics. */
    public Reply groupTopics(Request req) {
        JsonArray list = new JsonArray();
        for (String id : ids(str(db.first("ceTopicGroups", "TopicGroupID", req.p("TopicGroupID")), "TopicIds"))) {
            list.add(pair("id", id, "name", str(db.first("topics", "TopicId", id), "TopicName")));
        }
        JsonObject out = new JsonObject();
        out.add("dropdownitemstring", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/AutoAddSectionCEQuestionlist (TestID, SectionID, MultiTopicSearch,
     * TopicGroupID, LevelSearch, MyQue with UserID, CodeSearch, PrvaskSearch) -> the section is
     * filled up to its number of questions from the bank's questions that pass the filters.
     */
    public Reply autoAddSection(Request req) {
        JsonObject s = db.first("testSections", "PK_SectionID", req.p("SectionID"));
        if (s == null || !str(s, "FK_TestID").equals(req.p("TestID"))) {
            return Reply.status("0", "Section not found");
        }
        int added = fill(s, bank(req.p("TestID"), str(s, "SubjectId"), str(s, "Ques_type"), req, req.p("TopicGroupID"), "0", req.p("MyQue")));
        return Reply.status("1", added + " questions added");
    }

    /** mobileservice.asmx/AutoAddAllSectionCEQuestionlist (TestID, CEExamId) -> every section of the test is filled up with the bank's questions of its subject and type. */
    public Reply autoAddAll(Request req) {
        int added = 0;
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            added += fill(s, bank(req.p("TestID"), str(s, "SubjectId"), str(s, "Ques_type"), null, "0", "0", "0"));
        }
        return Reply.status("1", added + " questions added");
    }

    /**
     * The bank's questions of a subject and type that the test does not hold, passing the
     * filters of the request (none when req is null): topics, level, important, the teacher's
     * own, code and used before / fresh.
     */
    private List<JsonObject> bank(String testId, String subject, String type, Request req, String group, String imp, String mine) {
        List<String> held = new ArrayList<>();
        for (JsonObject s : testTaking.sections(testId)) {
            for (JsonObject tq : placed(str(s, "PK_SectionID"))) {
                held.add(str(tq, "FK_QuestionID"));
            }
        }
        // The ids of MultiTopicSearch, taken as topic ids, within the topic group when one is chosen.
        List<String> topics = req == null ? new ArrayList<>() : ids(req.p("MultiTopicSearch"));
        if (!any(group, "")) {
            List<String> inGroup = ids(str(db.first("ceTopicGroups", "TopicGroupID", group), "TopicIds"));
            topics = topics.isEmpty() ? inGroup : topics;
            topics.retainAll(inGroup);
            topics.add("none");
        }
        String level = req == null ? "0" : req.p("LevelSearch");
        String code = req == null ? "" : req.p("CodeSearch").trim();
        String used = req == null ? "0" : req.p("PrvaskSearch");
        String user = req == null ? "" : req.p("UserID");
        List<String> topicFilter = topics;
        Predicate<JsonObject> usedElsewhere = q -> !db.where("testQuestions", tq -> str(tq, "FK_QuestionID").equals(str(q, "PK_QuestionID"))).isEmpty();
        return db.where("questions", q -> str(q, "SubjectId").equals(subject) && str(q, "QueType").equals(type)
                && !held.contains(str(q, "PK_QuestionID")) && (topicFilter.isEmpty() || topicFilter.contains(str(q, "TopicId")))
                && (any(level, "") || String.valueOf(LEVELS.indexOf(str(q, "Level")) + 1).equals(level))
                && (!imp.equals("1") || str(q, "Isimportant").equals("1")) && (!mine.equals("1") || str(q, "CreatedByUserID").equals(user))
                && str(q, "PK_QuestionID").contains(code)
                && (!used.equals("1") || usedElsewhere.test(q)) && (!used.equals("2") || !usedElsewhere.test(q)));
    }

    /** Places questions in the section's free places, in order (TestMakingHandlers' checks); returns how many. */
    private int fill(JsonObject s, List<JsonObject> questions) {
        int added = 0;
        for (JsonObject q : questions) {
            added += testMaking.place(s, q) == null ? 1 : 0;
        }
        return added;
    }

    // ---- assigning students

    /** mobileservice.asmx/BindCEStandard (UserID) -> {"dropdownitemstring":[{id, name}]}: the standards the teacher teaches. */
    public Reply standards(Request req) {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject div : teacherDivisions(req.p("UserID"), "")) {
            if (!seen.contains(str(div, "SemId"))) {
                seen.add(str(div, "SemId"));
                list.add(pair("id", str(div, "SemId"), "name", str(db.first("standards", "SemId", str(div, "SemId")), "Sem")));
            }
        }
        JsonObject out = new JsonObject();
        out.add("dropdownitemstring", list);
        return Reply.json(out);
    }

    /** mobileservice.asmx/BindCESubjectByStandard (UserID, StandardID) -> {"dropdownitemstring":[{id, name}]}: the teacher's subjects in that standard. */
    public Reply subjects(Request req) {
        Map<String, String> subjects = new LinkedHashMap<>();
        for (JsonObject sc : db.where("subjectClasses", sc -> str(sc, "TeacherUserID").equals(req.p("UserID"))
                && str(db.first("divisions", "DivisionId", str(sc, "DivisionId")), "SemId").equals(req.p("StandardID")))) {
            subjects.put(str(sc, "SubjectId"), str(db.first("subjects", "SubjectId", str(sc, "SubjectId")), "SubjectName"));
        }
        JsonArray list = new JsonArray();
        subjects.forEach((id, name) -> list.add(pair("id", id, "name", name)));
        JsonObject out = new JsonObject();
        out.add("dropdownitemstring", list);
        return Reply.json(out);
    }

    /** mobileservice.asmx/BindCEDivisionBySubject (UserID, strStandardIDs) -> {"dropdownCEitemstring":[{PK_DivisionID, name}]}: the teacher's divisions of that standard. */
    public Reply divisions(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject div : teacherDivisions(req.p("UserID"), req.p("strStandardIDs"))) {
            list.add(pair("PK_DivisionID", str(div, "DivisionId"), "name", str(div, "Division")));
        }
        JsonObject out = new JsonObject();
        out.add("dropdownCEitemstring", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/GetCEStudentList (TestID, strStandardIDs, SubjectID "0" any, DivisionID
     * "0" any) -> {"studentList":[{UserID, Name, UniqueID}]}: the students of that standard
     * (division, and whose division learns the subject) not enrolled in the test yet.
     */
    public Reply students(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject u : db.where("users", u -> {
            JsonObject div = db.first("divisions", "DivisionId", str(u, "FK_DivisionID"));
            return str(u, "FK_UserTypeID").equals("5") && str(div, "SemId").equals(req.p("strStandardIDs"))
                    && any(req.p("DivisionID"), str(div, "DivisionId")) && testTaking.attempt(req.p("TestID"), str(u, "PK_UserID")) == null
                    && (any(req.p("SubjectID"), "") || !db.where("subjectClasses", sc -> str(sc, "DivisionId").equals(str(div, "DivisionId"))
                    && str(sc, "SubjectId").equals(req.p("SubjectID"))).isEmpty());
        })) {
            list.add(TestMakingHandlers.studentRow(u));
        }
        JsonObject out = new JsonObject();
        out.add("studentList", list);
        return Reply.json(out);
    }

    private List<JsonObject> teacherDivisions(String teacher, String standard) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : db.where("subjectClasses", "TeacherUserID", teacher)) {
            JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
            if (div != null && !out.contains(div) && any(standard, str(div, "SemId"))) {
                out.add(div);
            }
        }
        return out;
    }

    // ---- records

    private JsonObject test(String id) {
        return db.first("tests", "PK_TestID", id);
    }

    private static boolean isCe(JsonObject t) {
        return t != null && !any(str(t, "CEExamId"), "");
    }

    private static boolean ended(JsonObject t) {
        return !str(t, "EndDate").isEmpty() && LocalDateTime.now().isAfter(LoginHandlers.time(str(t, "EndDate")));
    }

    /** TestStatusID and ExamStatus of an attempt; one not finished by the test's EndDate is Lapsed (6). */
    private static String[] status(JsonObject t, JsonObject ts) {
        boolean open = str(ts, "TestStatusID").equals("1") || str(ts, "TestStatusID").equals("2");
        return open && ended(t) ? new String[]{"6", "Lapsed"} : new String[]{str(ts, "TestStatusID"), str(ts, "ExamStatus")};
    }

    /** The student's remedial tests made for a test. */
    private List<JsonObject> remedials(String testId, String userId) {
        return db.where("tests", r -> str(r, "ParentTestID").equals(testId) && !testId.isEmpty() && testTaking.attempt(str(r, "PK_TestID"), userId) != null);
    }

    /** The videos of a remedial test's topic, as the revision screens read them. */
    private JsonArray videos(JsonObject remedial, JsonObject ts) {
        JsonArray out = new JsonArray();
        for (JsonObject v : db.where("videos", "TopicId", str(remedial, "TopicId"))) {
            out.add(video(v, remedial, ts));
        }
        return out;
    }

    private JsonObject video(JsonObject v, JsonObject remedial, JsonObject ts) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(v, "VideoID"));
        o.addProperty("title", str(v, "Title"));
        o.addProperty("description", str(v, "Description"));
        o.addProperty("thumbnail", str(v, "Thumbnail"));
        o.addProperty("videocode", str(v, "VideoCode"));
        o.addProperty("EmbedLink", v == null ? "" : "https://www.youtube.com/embed/" + str(v, "VideoCode"));
        o.addProperty("TestID", str(remedial, "PK_TestID"));
        o.addProperty("ViewFlag", db.where("remedialVideoViews", w -> str(w, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                && ts != null && str(w, "VideoID").equals(str(v, "VideoID"))).isEmpty() ? "0" : "1");
        return o;
    }

    private List<JsonObject> placed(String sectionId) {
        return sorted(db.where("testQuestions", "FK_SectionID", sectionId));
    }

    /** The flags row of an attempt's question (TestTakingHandlers' flagRow), a new one with the CE flags Review and TTime at "0"; null for an unknown attempt. */
    private JsonObject flagRow(String testStudentId, String sectionId, String questionId) {
        boolean isNew = testTaking.flags(db.first("testStudents", "PK_TestStudentID", testStudentId), questionId) == null;
        JsonObject f = testTaking.flagRow(testStudentId, sectionId, questionId);
        if (f != null && isNew) {
            f.addProperty("Review", "0");
            f.addProperty("TTime", "0");
        }
        return f;
    }

    /** CE marking: the section's marks for a right answer, minus its negative marks for a wrong one when the test marks negatively, 0 when not answered. */
    private static double mark(JsonObject t, JsonObject s, JsonObject a) {
        if (str(a, "Answer").isEmpty()) {
            return 0;
        }
        if (str(a, "isCorrect").equals("1")) {
            return number(str(s, "MarkEach"));
        }
        return str(t, "NegativeMarking").equals("1") ? -number(str(s, "SectionNegativeMark")) : 0;
    }

    private double obtained(JsonObject t, JsonObject ts) {
        double total = 0;
        for (JsonObject s : testTaking.sections(str(t, "PK_TestID"))) {
            for (JsonObject tq : placed(str(s, "PK_SectionID"))) {
                total += mark(t, s, testTaking.answer(ts, str(tq, "FK_QuestionID")));
            }
        }
        return total;
    }

    /** 1 + the number of submitted attempts with more marks. */
    private int rank(JsonObject t, List<JsonObject> done, JsonObject ts) {
        int better = 0;
        for (JsonObject other : done) {
            better += obtained(t, other) > obtained(t, ts) ? 1 : 0;
        }
        return better + 1;
    }

    /** Whole seconds the test's students spent on the question, on average over those who spent any. */
    private String averageTime(String testId, String questionId) {
        double sum = 0;
        int n = 0;
        for (JsonObject ts : db.where("testStudents", "FK_TestID", testId)) {
            double spent = number(str(testTaking.flags(ts, questionId), "TTime"));
            sum += spent;
            n += spent > 0 ? 1 : 0;
        }
        return String.valueOf(n == 0 ? 0 : Math.round(sum / n));
    }

    private String examName(String id) {
        return str(db.first("ceExams", "CEExamID", id), "Name");
    }

    private String typeName(String id) {
        return str(db.first("questionTypes", "QueTypeID", id), "Name");
    }

    private static String or0(String value) {
        return value.isEmpty() ? "0" : value;
    }

    /** Page pageIndex (from 1) of PAGE rows. */
    private static JsonArray page(List<JsonObject> rows, String pageIndex) {
        int from = (Math.max(1, (int) number(pageIndex)) - 1) * PAGE;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static Reply html(StringBuilder body) {
        return Reply.bytes("text/html; charset=utf-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
