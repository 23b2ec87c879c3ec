// Stand-in for the institute web service's endpoints (results and checking): a test's or an
// attempt's result computed from the stored answers and marks (totals, class highest, lowest and
// average, per section), a test's info, the students of a test to check (attendance and sort
// filters), marks and remarks per question, the final submit of a check, declaring a test's result,
// the scanned pages of a pen-paper answer sheet and their per-question cuts (XML), important
// questions, and the report pages (*.aspx) as plain HTML made from the records. Tables: TestTakingHandlers' test
// model (tests, testStudents, testSections, testQuestions, questions, answerOptions, matchPairs,
// comprehensionQuestions, studentAnswers) and those of _result in seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.LoginHandlers.fullName;
import static stubserver.TestTakingHandlers.submitted;
import static stubserver.Records.format;
import static stubserver.Records.number;
import static stubserver.Records.sorted;
import static stubserver.Records.str;

public class ResultHandlers {

    private final Records db;
    private final TestTakingHandlers testTaking;

    public ResultHandlers(StubServer server, TestTakingHandlers testTaking) {
        this.db = server.records();
        this.testTaking = testTaking;
    }

    // ---- results

    /**
     * mobileservice.asmx/Got_Result_From_Test (UserID, TestID) -> [result] of that user's attempt
     * of the test; without a TestID, the user's declared results. A result: {PK_TestID, Name,
     * TotalMark, TotalObtainMark, Percentage, mexamHLlist [{Highest, Lowest, AveMarks,
     * AvgPercentage}] over the test's submitted attempts, mSectionDetaillist [{SecId, TestId, Name,
     * Mark (each), TotalQue, TotalMarks, AttempQue, CorrectQue, IncorrectAns, GotMarks}]}.
     */
    public Reply resultOfTest(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject ts : db.where("testStudents", "FK_UserID", req.p("UserID"))) {
            if (req.p("TestID").isEmpty() ? str(ts, "TestStatusID").equals("5") : str(ts, "FK_TestID").equals(req.p("TestID"))) {
                out.add(result(ts));
            }
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Got_Result_From_Test_Student (TestStudentID) -> [result] of that attempt ([] if unknown). */
    public Reply resultOfAttempt(Request req) {
        JsonArray out = new JsonArray();
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID").trim());
        if (ts != null) {
            out.add(result(ts));
        }
        return Reply.json(out);
    }

    private JsonObject result(JsonObject ts) {
        JsonObject test = db.first("tests", "PK_TestID", str(ts, "FK_TestID"));
        double total = totalMarks(test);
        double got = 0;
        JsonArray sections = new JsonArray();
        for (JsonObject s : sections(test)) {
            int attempted = 0, correct = 0, incorrect = 0;
            double sectionGot = 0;
            for (JsonObject a : answers(ts)) {
                if (str(a, "FK_SectionID").equals(str(s, "PK_SectionID")) && answered(test, a)) {
                    attempted++;
                    correct += str(a, "isCorrect").equals("1") ? 1 : 0;
                    incorrect += str(a, "isCorrect").equals("0") ? 1 : 0;
                    sectionGot += number(str(a, "ObtainMark"));
                }
            }
            got += sectionGot;
            JsonObject o = new JsonObject();
            o.addProperty("SecId", str(s, "PK_SectionID"));
            o.addProperty("TestId", str(test, "PK_TestID"));
            o.addProperty("Name", str(s, "Name"));
            o.addProperty("Mark", str(s, "MarkEach"));
            o.addProperty("TotalQue", str(s, "QuestionToAttempt"));
            o.addProperty("TotalMarks", format(sectionMarks(s)));
            o.addProperty("AttempQue", String.valueOf(attempted));
            o.addProperty("CorrectQue", String.valueOf(correct));
            o.addProperty("IncorrectAns", String.valueOf(incorrect));
            o.addProperty("GotMarks", format(sectionGot));
            sections.add(o);
        }
        List<Double> all = classMarks(test);
        double sum = 0;
        for (double m : all) {
            sum += m;
        }
        double average = all.isEmpty() ? 0 : sum / all.size();
        JsonObject high = new JsonObject();
        high.addProperty("Highest", format(all.isEmpty() ? 0 : all.get(0)));
        high.addProperty("Lowest", format(all.isEmpty() ? 0 : all.get(all.size() - 1)));
        high.addProperty("AveMarks", format(average));
        high.addProperty("AvgPercentage", format(percent(average, total)));
        JsonArray highlights = new JsonArray();
        highlights.add(high);
        JsonObject o = new JsonObject();
        o.addProperty("PK_TestID", str(test, "PK_TestID"));
        o.addProperty("Name", str(test, "TestName"));
        o.addProperty("TotalMark", format(total));
        o.addProperty("TotalObtainMark", format(got));
        o.addProperty("Percentage", format(percent(got, total)));
        o.add("mexamHLlist", highlights);
        o.add("mSectionDetaillist", sections);
        return o;
    }

    /** The marks of every submitted attempt of the test, highest first. */
    private List<Double> classMarks(JsonObject test) {
        List<Double> marks = new ArrayList<>();
        for (JsonObject ts : db.where("testStudents", "FK_TestID", str(test, "PK_TestID"))) {
            if (submitted(ts)) {
                marks.add(got(ts));
            }
        }
        marks.sort(Comparator.reverseOrder());
        return marks;
    }

    /** mobileservice.asmx/GetTestInfo2 (TestID) -> [{PK_TestID, TestName, TestDate, TotalMark, isonline, directevalution, isDeclare}] ([] if unknown). */
    public Reply testInfo(Request req) {
        JsonArray out = new JsonArray();
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        if (test != null) {
            JsonObject o = new JsonObject();
            for (String f : Arrays.asList("PK_TestID", "TestName", "TestDate", "TotalMark", "isonline", "directevalution", "isDeclare")) {
                o.addProperty(f, str(test, f));
            }
            out.add(o);
        }
        return Reply.json(out);
    }

    // ---- checking

    /**
     * mobileservice.asmx/GetStudentListForTestCheck (TestID, fil 0 all / 1 attended / 2 not
     * attended, filter 0 by name / 1 marks high to low / 2 by status) -> [{PK_Test_Student_ID,
     * TestID, UserID, Name, Status, StatusID, Total, TotalObtainMark, OrType}] of the students the
     * test is assigned to. Status: Start (not started, 1), S-Resume (in progress, 2), Check
     * (submitted, not checked, 4), View (checked, 5).
     */
    public Reply studentsToCheck(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ts : db.where("testStudents", "FK_TestID", req.p("TestID"))) {
            if (req.p("fil").equals("1") && !submitted(ts) || req.p("fil").equals("2") && submitted(ts)) {
                continue;
            }
            String statusId = !submitted(ts) ? str(ts, "TestStatusID") : checked(ts) ? "5" : "4";
            JsonObject user = db.first("users", "PK_UserID", str(ts, "FK_UserID"));
            JsonObject o = new JsonObject();
            o.addProperty("PK_Test_Student_ID", str(ts, "PK_TestStudentID"));
            o.addProperty("TestID", str(ts, "FK_TestID"));
            o.addProperty("UserID", str(ts, "FK_UserID"));
            o.addProperty("Name", (str(user, "FirstName") + " " + str(user, "LastName")).trim());
            o.addProperty("Status", statusId.equals("1") ? "Start" : statusId.equals("2") ? "S-Resume" : statusId.equals("4") ? "Check" : "View");
            o.addProperty("StatusID", statusId);
            o.addProperty("TotalObtainMark", submitted(ts) ? format(got(ts)) : "");
            o.addProperty("Total", submitted(ts) ? format(got(ts)) + "/" + format(totalMarks(test)) : "-");
            o.addProperty("OrType", orType(test));
            rows.add(o);
        }
        Comparator<JsonObject> byName = Comparator.comparing(o -> str(o, "Name"));
        if (req.p("filter").equals("1")) {
            rows.sort(Comparator.comparingDouble((JsonObject o) -> -number(str(o, "TotalObtainMark"))).thenComparing(byName));
        } else if (req.p("filter").equals("2")) {
            rows.sort(Comparator.comparingDouble((JsonObject o) -> number(str(o, "StatusID"))).thenComparing(byName));
        } else {
            rows.sort(byName);
        }
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/InsertUpdateCheckQueMark (TestStudentID, or TestID and UserID = the
     * student; SectionID, QuestionID, QueMark = its marks, Mark = the marks given, isCorrect 1 =
     * graded right: full marks, ReMark) -> the checker's marks and remark for the question of a
     * submitted attempt (isCorrect 1 when given marks); status "0" for marks outside 0..QueMark or
     * an attempt not submitted.
     */
    public Reply saveMark(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID").trim());
        if (ts == null) {
            ts = testTaking.attempt(req.p("TestID"), req.p("UserID"));
        }
        if (ts == null || !submitted(ts)) {
            return Reply.status("0", ts == null ? "Test not assigned" : "Test not submitted");
        }
        double mark = number(req.p(req.p("isCorrect").equals("1") ? "QueMark" : "Mark"));
        if (mark < 0 || mark > number(req.p("QueMark"))) {
            return Reply.status("0", "Marks must be from 0 to " + req.p("QueMark"));
        }
        JsonObject a = testTaking.answer(ts, req.p("QuestionID"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("FK_TestStudentID", str(ts, "PK_TestStudentID"));
            a.addProperty("FK_SectionID", req.p("SectionID"));
            a.addProperty("FK_QuestionID", req.p("QuestionID"));
            a.addProperty("Answer", "");
            a.addProperty("MCQSr", "");
            db.insert("studentAnswers", "PK_Test_Ans_ID", a);
        }
        a.addProperty("Mark", req.p("QueMark"));
        a.addProperty("ObtainMark", format(mark));
        a.addProperty("isCorrect", req.p("isCorrect").equals("1") || mark > 0 ? "1" : "0");
        a.addProperty("Remark", req.p("ReMark"));
        return Reply.status("1", "Marks saved");
    }

    /**
     * mobileservice.asmx/FinalSubmitCheckTest (TestStudentID, TestID, ortype, UserId = the checker,
     * submitFrom s = the student's own check) -> the attempt is checked (Checked 1, ObtainMark the
     * marks got; a result at once when the test's result is declared or the student checked it). Status "0" when the attempt is not submitted, or a
     * question still waits for marks (an answer not marked, or for a pen-paper test any question).
     */
    public Reply finalSubmit(Request req) {
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestStudentID").trim());
        if (ts == null || !submitted(ts)) {
            return Reply.status("0", ts == null ? "Test not assigned" : "Test not submitted");
        }
        JsonObject test = db.first("tests", "PK_TestID", str(ts, "FK_TestID"));
        boolean paper = str(test, "isonline").equals("1");
        for (JsonObject s : sections(test)) {
            for (JsonObject q : questions(s)) {
                List<JsonObject> parts = db.where("comprehensionQuestions", "FK_ParentQuestionID", str(q, "PK_QuestionID"));
                for (JsonObject part : parts.isEmpty() ? Arrays.asList(q) : parts) {
                    JsonObject a = testTaking.answer(ts, str(part, "PK_QuestionID"));
                    if (a == null ? paper : str(a, "ObtainMark").isEmpty() && (paper || !str(a, "Answer").isEmpty())) {
                        return Reply.status("0", "Give marks to every question first");
                    }
                }
            }
        }
        ts.addProperty("Checked", "1");
        ts.addProperty("CheckedBy", req.p("UserId"));
        ts.addProperty("ObtainMark", format(got(ts)));
        if (str(test, "isDeclare").equals("1") || req.p("submitFrom").equals("s")) {
            declare(ts);
        }
        return Reply.status("1", "Submit Successful");
    }

    /**
     * mobileservice.asmx/DeclareTestResult (TestID) -> the test's result is declared (isDeclare 1)
     * and every submitted attempt becomes a result (TestStatusID 5, ExamStatus Result). Status "0"
     * while a submitted paper of a test that is not evaluated directly waits for its check.
     */
    public Reply declareResult(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        List<JsonObject> attempts = db.where("testStudents", "FK_TestID", str(test, "PK_TestID"));
        for (JsonObject ts : attempts) {
            if (submitted(ts) && !checked(ts) && !str(test, "directevalution").equals("1")) {
                return Reply.status("0", "Check every submitted paper first");
            }
        }
        test.addProperty("isDeclare", "1");
        for (JsonObject ts : attempts) {
            if (submitted(ts)) {
                ts.addProperty("Checked", "1");
                ts.addProperty("ObtainMark", format(got(ts)));
                declare(ts);
            }
        }
        return Reply.status("1", "Result Declared");
    }

    private static void declare(JsonObject ts) {
        ts.addProperty("TestStatusID", "5");
        ts.addProperty("ExamStatus", "Result");
    }

    /** mobileservice.asmx/InsertUpdateImportantQues (UserID, QuesID) -> marks the question important for the user, or unmarks it; msg Added / Removed. */
    public Reply importantQuestion(Request req) {
        if (db.rows("importantQuestions").removeIf(r -> str(r, "UserID").equals(req.p("UserID")) && str(r, "QuestionID").equals(req.p("QuesID")))) {
            return Reply.status("1", "Removed");
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserID", req.p("UserID"));
        row.addProperty("QuestionID", req.p("QuesID"));
        db.insert("importantQuestions", null, row);
        return Reply.status("1", "Added");
    }

    // ---- scanned answer sheets

    /** mobileservice.asmx/Get_offline_Test_Detail (TestID, TestStudentID) -> {"mAnsImagelist": [the attempt's scanned pages, in order]}. */
    public Reply scannedPages(Request req) {
        JsonArray list = new JsonArray();
        List<JsonObject> pages = db.where("scannedSheets", "FK_TestStudentID", req.p("TestStudentID").trim());
        pages.sort(Comparator.comparingDouble(r -> number(str(r, "Sr"))));
        pages.forEach(p -> list.add(str(p, "Filename")));
        JsonObject o = new JsonObject();
        o.add("mAnsImagelist", list);
        return Reply.json(o);
    }

    /**
     * mobileservice.asmx/GetOfflineCutedImages (TestID, Test_StudentID) -> XML: ArrayOfMCutPages of
     * mCutPages {QueID, ImgUrl, SectionID, Extrasupplii of Extrasuppli {Extrasuppliobj}}, the
     * attempt's cut pages.
     */
    public Reply cutPages(Request req) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ArrayOfMCutPages>");
        for (JsonObject c : db.where("cutPages", "FK_TestStudentID", req.p("Test_StudentID").trim())) {
            xml.append("<mCutPages><QueID>").append(esc(str(c, "FK_QuestionID"))).append("</QueID><ImgUrl>")
                    .append(esc(str(c, "ImgUrl"))).append("</ImgUrl><SectionID>").append(esc(str(c, "FK_SectionID")))
                    .append("</SectionID><Extrasupplii>");
            for (String extra : str(c, "Extras").split(",")) {
                if (!extra.isEmpty()) {
                    xml.append("<Extrasuppli><Extrasuppliobj>").append(esc(extra)).append("</Extrasuppliobj></Extrasuppli>");
                }
            }
            xml.append("</Extrasupplii></mCutPages>");
        }
        return Reply.bytes("text/xml; charset=utf-8", xml.append("</ArrayOfMCutPages>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- report pages

    /** GET m_TestSolutionPrint.aspx?ID=<test> -> the paper with the right answers and the solutions. */
    public Reply solutionPage(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("ID"));
        if (test == null) {
            return Reply.notFound("No test " + req.p("ID"));
        }
        return page(test, null);
    }

    /** GET m_TestPrintStudentAns.aspx?ID=<test>&TestToStudentID=<attempt>&studid=<student> -> the student's paper: answers given, marks, remarks, right answers and solutions. */
    public Reply answerPage(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("ID"));
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("TestToStudentID").trim());
        if (ts == null) {
            ts = testTaking.attempt(req.p("ID"), req.p("studid"));
        }
        if (test == null || ts == null || !str(ts, "FK_TestID").equals(str(test, "PK_TestID"))) {
            return Reply.notFound("No attempt of test " + req.p("ID"));
        }
        return page(test, ts);
    }

    private Reply page(JsonObject test, JsonObject ts) {
        StringBuilder html = new StringBuilder("<html><body><h2>").append(esc(str(test, "TestName"))).append("</h2>");
        if (ts != null) {
            html.append("<p>").append(esc(name(str(ts, "FK_UserID")))).append(" - Marks: ").append(format(got(ts)))
                    .append(" / ").append(format(totalMarks(test))).append("</p>");
        }
        int n = 0;
        for (JsonObject s : sections(test)) {
            html.append("<h3>").append(esc(str(s, "Name"))).append(" (").append(format(sectionMarks(s))).append(" marks)</h3><ol>");
            for (JsonObject q : questions(s)) {
                html.append("<li value=\"").append(++n).append("\">").append(str(q, "ContentTop")).append(str(q, "Title"));
                List<JsonObject> parts = db.where("comprehensionQuestions", "FK_ParentQuestionID", str(q, "PK_QuestionID"));
                for (JsonObject part : parts.isEmpty() ? Arrays.asList(q) : parts) {
                    if (!parts.isEmpty()) {
                        html.append("<br>").append(str(part, "Sr")).append(") ").append(str(part, "Title"));
                    }
                    html.append(answerHtml(part, ts, parts.isEmpty() ? str(s, "MarkEach") : str(part, "marks")));
                }
                html.append("</li>");
            }
            html.append("</ol>");
        }
        return Reply.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A question's right answer and solution, and with an attempt the answer given, its marks and remark. */
    private String answerHtml(JsonObject q, JsonObject ts, String marks) {
        String id = str(q, "PK_QuestionID");
        JsonObject a = testTaking.answer(ts, id);
        List<String> chosen = Arrays.asList(str(a, "Answer").split(","));
        List<String> given = new ArrayList<>();
        List<String> right = new ArrayList<>();
        for (JsonObject o : sorted(db.where("answerOptions", "FK_QuestionID", id))) {
            if (chosen.contains(str(o, "MCQID"))) {
                given.add(str(o, "title"));
            }
            if (str(o, "iscorrect").equals("1")) {
                right.add(str(o, "title"));
            }
        }
        for (JsonObject p : sorted(db.where("matchPairs", "FK_QuestionID", id))) {
            JsonObject match = db.where("matchPairs", r -> str(r, "FK_QuestionID").equals(id) && str(r, "A_matchID").equals(str(p, "Q_matchID")))
                    .stream().findFirst().orElse(null);
            right.add(str(p, "Q_Title") + " = " + str(match, "A_Title"));
            JsonObject pick = ts == null ? null : db.where("matchAnswers", m -> str(m, "FK_TestStudentID").equals(str(ts, "PK_TestStudentID"))
                    && str(m, "FK_QuestionID").equals(id) && str(m, "Q_matchID").equals(str(p, "Q_matchID"))).stream().findFirst().orElse(null);
            JsonObject picked = pick == null ? null : db.where("matchPairs", r -> str(r, "FK_QuestionID").equals(id)
                    && str(r, "A_matchID").equals(str(pick, "A_matchID"))).stream().findFirst().orElse(null);
            if (picked != null) {
                given.add(str(p, "Q_Title") + " = " + str(picked, "A_Title"));
            }
        }
        if (right.isEmpty()) {
            right.add(trueFalse(q, str(q, "Answer")));
        }
        if (given.isEmpty() && a != null && !str(a, "Answer").isEmpty()) {
            given.add(trueFalse(q, str(a, "Answer")));
        }
        StringBuilder html = new StringBuilder();
        if (ts != null) {
            html.append("<br>Your answer: ").append(given.isEmpty() ? "Not answered" : esc(String.join(", ", given)))
                    .append("<br>Marks: ").append(str(a, "ObtainMark").isEmpty() ? "0" : str(a, "ObtainMark")).append(" / ").append(marks);
            if (!str(a, "Remark").isEmpty()) {
                html.append("<br>Remarks: ").append(esc(str(a, "Remark")));
            }
        }
        html.append("<br>Answer: ").append(esc(String.join(", ", right)));
        if (!str(q, "Explaination").isEmpty()) {
            html.append("<br>Solution: ").append(str(q, "Explaination"));
        }
        return html.toString();
    }

    private static String trueFalse(JsonObject q, String answer) {
        return !str(q, "QueType").equals("4") ? answer : answer.equals("1") ? "True" : "False";
    }

    /** GET Reports/TestSummaryReport.aspx?ID=<test> -> every assigned student's marks, the class highest, lowest and average, and each section's average. */
    public Reply summaryPage(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("ID"));
        if (test == null) {
            return Reply.notFound("No test " + req.p("ID"));
        }
        double total = totalMarks(test);
        StringBuilder html = new StringBuilder("<html><body><h2>").append(esc(str(test, "TestName"))).append(" - Summary</h2>")
                .append("<table><tr><th>Student</th><th>Status</th><th>Marks</th><th>%</th></tr>");
        List<JsonObject> attempts = db.where("testStudents", "FK_TestID", str(test, "PK_TestID"));
        attempts.sort(Comparator.comparing(ts -> name(str(ts, "FK_UserID"))));
        for (JsonObject ts : attempts) {
            boolean done = submitted(ts);
            html.append("<tr><td>").append(esc(name(str(ts, "FK_UserID")))).append("</td><td>").append(esc(str(ts, "ExamStatus")))
                    .append("</td><td>").append(done ? format(got(ts)) + " / " + format(total) : "-")
                    .append("</td><td>").append(done ? format(percent(got(ts), total)) : "-").append("</td></tr>");
        }
        html.append("</table>").append(highlights(test));
        html.append("<table><tr><th>Section</th><th>Average</th></tr>");
        for (JsonObject s : sections(test)) {
            double sum = 0;
            int n = 0;
            for (JsonObject ts : attempts) {
                if (submitted(ts)) {
                    n++;
                    for (JsonObject a : answers(ts)) {
                        sum += str(a, "FK_SectionID").equals(str(s, "PK_SectionID")) ? number(str(a, "ObtainMark")) : 0;
                    }
                }
            }
            html.append("<tr><td>").append(esc(str(s, "Name"))).append("</td><td>").append(format(n == 0 ? 0 : sum / n))
                    .append(" / ").append(format(sectionMarks(s))).append("</td></tr>");
        }
        return Reply.bytes("text/html; charset=utf-8", html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET reports/m_TestSummaryReport.aspx?ID=<test>&SID=<student> -> the student's marks and percentage, the class highest, lowest and average, and the student's marks per section. */
    public Reply studentSummaryPage(Request req) {
        JsonObject ts = testTaking.attempt(req.p("ID"), req.p("SID"));
        if (ts == null) {
            return Reply.notFound("No attempt of test " + req.p("ID"));
        }
        JsonObject r = result(ts);
        StringBuilder html = new StringBuilder("<html><body><h2>").append(esc(str(r, "Name"))).append(" - ")
                .append(esc(name(req.p("SID")))).append("</h2><p>Marks: ").append(str(r, "TotalObtainMark")).append(" / ")
                .append(str(r, "TotalMark")).append(" (").append(str(r, "Percentage")).append("%)</p>")
                .append(highlights(db.first("tests", "PK_TestID", req.p("ID")))).append("<table><tr><th>Section</th><th>Marks</th></tr>");
        for (int i = 0; i < r.getAsJsonArray("mSectionDetaillist").size(); i++) {
            JsonObject s = r.getAsJsonArray("mSectionDetaillist").get(i).getAsJsonObject();
            html.append("<tr><td>").append(esc(str(s, "Name"))).append("</td><td>").append(str(s, "GotMarks")).append(" / ")
                    .append(str(s, "TotalMarks")).append("</td></tr>");
        }
        return Reply.bytes("text/html; charset=utf-8", html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private String highlights(JsonObject test) {
        List<Double> all = classMarks(test);
        double sum = 0;
        for (double m : all) {
            sum += m;
        }
        return "<p>Highest: " + format(all.isEmpty() ? 0 : all.get(0)) + "<br>Lowest: " + format(all.isEmpty() ? 0 : all.get(all.size() - 1))
                + "<br>Average: " + format(all.isEmpty() ? 0 : sum / all.size()) + " / " + format(totalMarks(test)) + "</p>";
    }

    // ---- records

    private static boolean checked(JsonObject ts) {
        return str(ts, "Checked").equals("1") || str(ts, "TestStatusID").equals("5");
    }

    private List<JsonObject> answers(JsonObject ts) {
        return db.where("studentAnswers", "FK_TestStudentID", str(ts, "PK_TestStudentID"));
    }

    /** An answer counts as attempted when given (or, on a pen-paper test, when marked). */
    private static boolean answered(JsonObject test, JsonObject a) {
        return !str(a, "Answer").isEmpty() || str(test, "isonline").equals("1") && !str(a, "ObtainMark").isEmpty();
    }

    /** The marks an attempt got: the sum of its answers' marks. */
    private double got(JsonObject ts) {
        double sum = 0;
        for (JsonObject a : answers(ts)) {
            sum += number(str(a, "ObtainMark"));
        }
        return sum;
    }

    private List<JsonObject> sections(JsonObject test) {
        return sorted(db.where("testSections", "FK_TestID", str(test, "PK_TestID")));
    }

    private List<JsonObject> questions(JsonObject section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject tq : sorted(db.where("testQuestions", "FK_SectionID", str(section, "PK_SectionID")))) {
            JsonObject q = db.first("questions", "PK_QuestionID", str(tq, "FK_QuestionID"));
            if (q != null) {
                out.add(q);
            }
        }
        return out;
    }

    /** A section's marks: each question's marks times the questions to attempt. */
    private static double sectionMarks(JsonObject s) {
        return number(str(s, "MarkEach")) * number(str(s, "QuestionToAttempt"));
    }

    private double totalMarks(JsonObject test) {
        double total = 0;
        for (JsonObject s : sections(test)) {
            total += sectionMarks(s);
        }
        return total;
    }

    private String orType(JsonObject test) {
        for (JsonObject s : sections(test)) {
            if (str(s, "OrType").equals("1")) {
                return "1";
            }
        }
        return "0";
    }

    private String name(String userId) {
        return fullName(db.first("users", "PK_UserID", userId));
    }

    private static double percent(double got, double total) {
        return total == 0 ? 0 : got * 100 / total;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
