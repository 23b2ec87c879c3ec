// Stand-in for the institute web service's endpoints (a teacher makes a subject test): the
// test's basic info (new, update, edit detail) and its book/chapter scope, its sections (question
// types and sub-types with the question bank's counts, the marks not yet given to a section),
// filling the sections from the question bank (list by type with filters, add, remove, fill all),
// enrolling students by division (one by one or in bulk), and finalising the test with the
// students' notifications. Replies are computed from the records: the test-question model of _testTaking
// (tests, testSections, testQuestions, questions…) and the tables of _testMaking in seed.json, in the form
// the callers in the app parse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.LoginHandlers.fullName;
import static stubserver.Records.any;
import static stubserver.Records.ids;
import static stubserver.Records.number;
import static stubserver.Records.sorted;
import static stubserver.Records.str;

public class TestMakingHandlers {

    private static final int QUESTION_PAGE = 10;
    private static final List<String> LEVELS = Arrays.asList("Easy", "Medium", "Hard");

    private final Records db;
    private final TestTakingHandlers testTaking;

    public TestMakingHandlers(StubServer server, TestTakingHandlers testTaking) {
        this.db = server.records();
        this.testTaking = testTaking;
    }

    // ---- basic info

    /**
     * mobileservice.asmx/InsertBasicInfoInTest (TestID, testname, Mark, Duration, Hint/NoOfHint,
     * TestDate dd/MM/yyyy + hours 0-23 + min, TeacherID, sub + div; the homework form sends
     * SubjectID, teacherid and submissiondate): TestID "0" or empty -> a new draft test (homework
     * with the homework form) of the teacher's subject class, msg = its id; another TestID -> the
     * test's name, marks, duration, hints and date (empty = not scheduled) as sent. Status "0"
     * for a name another test of that subject class has, or an unknown test or subject.
     */
    public Reply saveBasicInfo(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        if (test == null && !req.p("TestID").isEmpty() && !req.p("TestID").equals("0")) {
            return Reply.status("0", "Test not found");
        }
        String subject = req.p("sub").isEmpty() ? req.p("SubjectID") : req.p("sub");
        JsonObject sc = test != null ? db.first("subjectClasses", "ID", str(test, "SubjectClassID"))
                : db.where("subjectClasses", c -> str(c, "SubjectId").equals(subject) && str(c, "TeacherUserID").equals(req.p("TeacherID"))
                && (req.p("div").isEmpty() || str(c, "DivisionId").equals(req.p("div")))).stream().findFirst().orElse(null);
        if (sc == null) {
            return Reply.status("0", "Subject not found");
        }
        String name = req.p("testname").trim();
        String id = str(test, "PK_TestID");
        if (!db.where("tests", t -> str(t, "SubjectClassID").equals(str(sc, "ID")) && !str(t, "PK_TestID").equals(id)
                && str(t, "TestName").equalsIgnoreCase(name)).isEmpty()) {
            return Reply.status("0", "Test name already exists");
        }
        if (test == null) {
            test = new JsonObject();
            test.addProperty("SubjectClassID", str(sc, "ID"));
            test.addProperty("TypeID", req.params.containsKey("submissiondate") ? "1" : "0");
            test.addProperty("TestType", req.params.containsKey("submissiondate") ? "Homework" : "Online");
            test.addProperty("Level", "Easy");
            test.addProperty("TestDate", "");
            test.addProperty("EndDate", "");
            test.addProperty("Duration", "0");
            test.addProperty("IsTimeBase", "0");
            test.addProperty("isonline", req.p("Isonline").isEmpty() ? "0" : req.p("Isonline"));
            test.addProperty("TotalMark", "0");
            test.addProperty("NegativeMarking", "0");
            test.addProperty("CreatedByUserID", req.p("TeacherID"));
            test.addProperty("CreatedDate", LocalDateTime.now().format(LoginHandlers.TIME));
            test.addProperty("DraftMode", "true");
            test.addProperty("isDeclare", "0");
            test.addProperty("directevalution", "0");
            test.addProperty("TestStatus", "Draft");
            test.addProperty("CEExamId", "0");
            test.addProperty("Hint", "");
            test.addProperty("TimeDuration", "0");
            db.insert("tests", "PK_TestID", test);
        }
        test.addProperty("TestName", name);
        if (req.params.containsKey("Mark")) {
            test.addProperty("TotalMark", req.p("Mark"));
        }
        if (req.params.containsKey("Duration")) {
            test.addProperty("Duration", req.p("Duration"));
        }
        if (req.params.containsKey("Hint")) {
            test.addProperty("Hint", req.p("Hint").equals("1") ? req.p("NoOfHint") : "");
        }
        if (req.params.containsKey("TestDate")) {
            test.addProperty("TestDate", when(req));
        }
        return Reply.status("1", str(test, "PK_TestID"));
    }

    /** TestDate (dd/MM/yyyy) at hours:min in the service's form, "" when no date or not a date. */
    private static String when(Request req) {
        try {
            LocalDate day = LocalDate.parse(req.p("TestDate"), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            return day.atTime((int) number(req.p("hours")), (int) number(req.p("min"))).format(LoginHandlers.TIME);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * mobileservice.asmx/Test_EditDetail (TestID) -> the test as TestEditDetailModel reads it:
     * Name, TotalMark, Duration, hint / Nohint (hints allowed), TestDate as "/Date(ms)/" (left out
     * when not scheduled), and its ids.
     */
    public Reply editDetail(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        JsonObject o = new JsonObject();
        if (test == null) {
            return Reply.json(o);
        }
        JsonObject sc = db.first("subjectClasses", "ID", str(test, "SubjectClassID"));
        o.addProperty("PK_TestID", (long) number(str(test, "PK_TestID")));
        o.addProperty("Name", str(test, "TestName"));
        o.addProperty("FK_SubjectID", (int) number(str(sc, "SubjectId")));
        o.addProperty("FK_DivisionID", (int) number(str(sc, "DivisionId")));
        o.addProperty("TotalMark", (int) number(str(test, "TotalMark")));
        o.addProperty("Duration", str(test, "Duration"));
        o.addProperty("hint", (int) number(str(test, "Hint")));
        o.addProperty("Nohint", str(test, "Hint"));
        LocalDateTime at = LoginHandlers.time(str(test, "TestDate"));
        if (!at.equals(LocalDateTime.MIN)) {
            o.addProperty("TestDate", "/Date(" + at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/");
        }
        return Reply.json(o);
    }

    // ---- book / chapter scope (testBookChapters)

    /** mobileservice.asmx/Test_BookChapter (TestID) -> [{BookID, ChapterID}] of the test, a book's chapters together. */
    public Reply testChapters(Request req) {
        List<JsonObject> rows = db.where("testBookChapters", "FK_TestID", req.p("TestID"));
        rows.sort(Comparator.comparingDouble(r -> number(str(r, "BookID"))));
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("BookID", str(r, "BookID"));
            o.addProperty("ChapterID", str(r, "ChapterID"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/InsertBookChapterInTest (TestID, BookID, ChapterID) -> the chapter is in the test's scope; status "0" if it already is or is not the book's. */
    public Reply addChapter(Request req) {
        if (db.first("tests", "PK_TestID", req.p("TestID")) == null) {
            return Reply.status("0", "Test not found");
        }
        if (!addScope(req.p("TestID"), req.p("BookID"), req.p("ChapterID"))) {
            return Reply.status("0", "Book/Chapter already added");
        }
        return Reply.status("1", "Book/Chapter added");
    }

    /** mobileservice.asmx/Test_BookChapterInsertBulk (TestID, BookID, ChapterID = "id,id") -> [{BookID, ChapterID}] the chapters added ([] when all were there). */
    public Reply addChapters(Request req) {
        JsonArray out = new JsonArray();
        if (db.first("tests", "PK_TestID", req.p("TestID")) != null) {
            for (String chapter : ids(req.p("ChapterID"))) {
                if (addScope(req.p("TestID"), req.p("BookID"), chapter)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("BookID", req.p("BookID"));
                    o.addProperty("ChapterID", chapter);
                    out.add(o);
                }
            }
        }
        return Reply.json(out);
    }

    private boolean addScope(String testId, String bookId, String chapterId) {
        JsonObject chapter = db.first("chapters", "ChapterId", chapterId);
        if (chapter == null || !str(chapter, "Bookid").equals(bookId) || !db.where("testBookChapters",
                r -> str(r, "FK_TestID").equals(testId) && str(r, "ChapterID").equals(chapterId)).isEmpty()) {
            return false;
        }
        JsonObject row = new JsonObject();
        row.addProperty("FK_TestID", testId);
        row.addProperty("BookID", bookId);
        row.addProperty("ChapterID", chapterId);
        db.insert("testBookChapters", null, row);
        return true;
    }

    /** mobileservice.asmx/DeleteBookChapterInTest (TestID, BookID, ChapterID) -> the chapter leaves the test's scope. */
    public Reply deleteChapter(Request req) {
        boolean gone = db.rows("testBookChapters").removeIf(r -> str(r, "FK_TestID").equals(req.p("TestID"))
                && str(r, "BookID").equals(req.p("BookID")) && str(r, "ChapterID").equals(req.p("ChapterID")));
        return gone ? Reply.status("1", "Book/Chapter removed") : Reply.status("0", "Book/Chapter not found");
    }

    // ---- sections

    /**
     * mobileservice.asmx/Test_GetSectionList (TestID) -> {"SectionList":[{PK_SectionID, Name, Type,
     * MarkEach, Question, TotalMarks}…, total]}: the sections in order, then a row of the totals
     * (the callers leave out the last row).
     */
    public Reply sectionDetail(Request req) {
        JsonArray list = new JsonArray();
        double questions = 0;
        double marks = 0;
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("PK_SectionID", str(s, "PK_SectionID"));
            o.addProperty("Name", str(s, "Name"));
            o.addProperty("Type", str(s, "Type"));
            o.addProperty("MarkEach", str(s, "MarkEach"));
            o.addProperty("Question", str(s, "TotalQuestion"));
            o.addProperty("TotalMarks", format(sectionMarks(s)));
            list.add(o);
            questions += number(str(s, "TotalQuestion"));
            marks += sectionMarks(s);
        }
        JsonObject total = new JsonObject();
        total.addProperty("PK_SectionID", "0");
        total.addProperty("Name", "Total");
        total.addProperty("Type", "Total");
        total.addProperty("MarkEach", "");
        total.addProperty("Question", format(questions));
        total.addProperty("TotalMarks", format(marks));
        list.add(total);
        JsonObject out = new JsonObject();
        out.add("SectionList", list);
        return Reply.json(out);
    }

    /** mobileservice.asmx/GetRamingTestMark (TestID) -> the test's marks not yet given to a section, as a JSON string ("" for an unknown test). */
    public Reply marksLeft(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        return Reply.jsonString(test == null ? "" : format(marksLeft(test)));
    }

    private double marksLeft(JsonObject test) {
        double left = number(str(test, "TotalMark"));
        for (JsonObject s : testTaking.sections(str(test, "PK_TestID"))) {
            left -= sectionMarks(s);
        }
        return left;
    }

    /**
     * mobileservice.asmx/GetQuestionType (TestID, subjectid, Level) -> {"QueTypelist":[{ID,
     * Name: "<type>(<n>)"}]}: each question type with the number of the bank's questions of the
     * test's subject and chapters (all chapters while it has none) at those levels.
     */
    public Reply questionTypes(Request req) {
        List<JsonObject> bank = bank(req);
        JsonArray list = new JsonArray();
        for (JsonObject t : db.rows("questionTypes")) {
            long n = bank.stream().filter(q -> str(q, "QueType").equals(str(t, "QueTypeID"))).count();
            list.add(idName(str(t, "QueTypeID"), str(t, "Name") + "(" + n + ")"));
        }
        JsonObject out = new JsonObject();
        out.add("QueTypelist", list);
        return Reply.json(out);
    }

    /** mobileservice.asmx/GetQuestionSubType (TestID, subjectid, Level) -> {"QueTypelist":[{ID, Name: "<sub-type>(<n>)"}]}, counted as GetQuestionType counts. */
    public Reply questionSubTypes(Request req) {
        List<JsonObject> bank = bank(req);
        JsonArray list = new JsonArray();
        for (JsonObject t : db.rows("questionSubTypes")) {
            long n = bank.stream().filter(q -> str(q, "QueType").equals(str(t, "QueTypeID"))
                    && str(q, "SubType").equals(str(t, "SubTypeID"))).count();
            list.add(idName(str(t, "SubTypeID"), str(t, "Name") + "(" + n + ")"));
        }
        JsonObject out = new JsonObject();
        out.add("QueTypelist", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/InsertSection (TestID, Heading, QuestionType, QuestionSubType,
     * QuestionMark, TotalQuestion) -> a new last section of that type ("<type> (<sub-type>)"),
     * msg = its id; status "0" when its marks exceed the marks left.
     */
    public Reply addSection(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        JsonObject type = db.first("questionTypes", "QueTypeID", req.p("QuestionType"));
        if (test == null || type == null) {
            return Reply.status("0", test == null ? "Test not found" : "Question type not found");
        }
        double marks = number(req.p("QuestionMark")) * number(req.p("TotalQuestion"));
        if (marks <= 0 || marks > marksLeft(test)) {
            return Reply.status("0", "No more remaining marks");
        }
        JsonObject sub = db.first("questionSubTypes", "SubTypeID", req.p("QuestionSubType"));
        JsonObject s = new JsonObject();
        s.addProperty("FK_TestID", str(test, "PK_TestID"));
        s.addProperty("Sr", String.valueOf(testTaking.sections(str(test, "PK_TestID")).size() + 1));
        s.addProperty("Name", req.p("Heading"));
        s.addProperty("Ques_type", str(type, "QueTypeID"));
        s.addProperty("SubType", sub == null ? "0" : str(sub, "SubTypeID"));
        s.addProperty("Type", str(type, "Name") + (sub == null ? "" : " (" + str(sub, "Name") + ")"));
        s.addProperty("MarkEach", req.p("QuestionMark"));
        s.addProperty("TotalQuestion", req.p("TotalQuestion"));
        s.addProperty("QuestionToAttempt", req.p("TotalQuestion"));
        s.addProperty("OrType", "0");
        db.insert("testSections", "PK_SectionID", s);
        return Reply.status("1", str(s, "PK_SectionID"));
    }

    /** mobileservice.asmx/DeleteSection (TestID, SectionID) -> the section and its questions' places are gone. */
    public Reply deleteSection(Request req) {
        JsonObject s = section(req.p("TestID"), req.p("SectionID"));
        if (s == null) {
            return Reply.status("0", "Section not found");
        }
        db.rows("testQuestions").removeIf(tq -> str(tq, "FK_SectionID").equals(str(s, "PK_SectionID")));
        db.rows("testSections").remove(s);
        return Reply.status("1", "Section deleted");
    }

    /**
     * mobileservice.asmx/GetSectionList (TestID) -> {"SectionList":[{SectionID, Name, Mark,
     * TotalQuestion, QuetypeList:[{secid, quetype, quesubtype, secname, type, totalque,
     * totaladdedque, mark (each), SecQueList:[{Test_Que_ID, queid, title, mark, ComQueList}]}]}]}.
     * Test_Que_ID names a question's place: "<section id>_<question id>".
     */
    public Reply sectionList(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            list.add(sectionRow(s));
        }
        JsonObject out = new JsonObject();
        out.add("SectionList", list);
        return Reply.json(out);
    }

    /** One section of GetSectionList (also of CeTestHandlers' GetCESectionList): its questions by place, with their sub-questions. */
    JsonObject sectionRow(JsonObject s) {
        String sid = str(s, "PK_SectionID");
        JsonArray placed = new JsonArray();
        for (JsonObject tq : sorted(db.where("testQuestions", "FK_SectionID", sid))) {
            JsonObject q = db.first("questions", "PK_QuestionID", str(tq, "FK_QuestionID"));
            JsonObject o = new JsonObject();
            o.addProperty("Test_Que_ID", sid + "_" + str(tq, "FK_QuestionID"));
            o.addProperty("queid", str(tq, "FK_QuestionID"));
            o.addProperty("title", str(q, "Title"));
            o.addProperty("mark", str(s, "MarkEach"));
            JsonArray subs = new JsonArray();
            for (JsonObject c : sorted(db.where("comprehensionQuestions", "FK_ParentQuestionID", str(tq, "FK_QuestionID")))) {
                JsonObject co = new JsonObject();
                for (String f : Arrays.asList("PK_QuestionID", "QueType", "Title", "Explaination", "Hint", "Hintmore")) {
                    co.addProperty(f, str(c, f));
                }
                subs.add(co);
            }
            o.add("ComQueList", subs);
            placed.add(o);
        }
        JsonObject type = new JsonObject();
        type.addProperty("secid", sid);
        type.addProperty("quetype", str(s, "Ques_type"));
        type.addProperty("quesubtype", str(s, "SubType").isEmpty() ? "0" : str(s, "SubType"));
        type.addProperty("secname", str(s, "Name"));
        type.addProperty("type", str(s, "Type"));
        type.addProperty("totalque", str(s, "TotalQuestion"));
        type.addProperty("totaladdedque", String.valueOf(placed.size()));
        type.addProperty("mark", str(s, "MarkEach"));
        type.add("SecQueList", placed);
        JsonArray types = new JsonArray();
        types.add(type);
        JsonObject o = new JsonObject();
        o.addProperty("SectionID", sid);
        o.addProperty("Name", str(s, "Name"));
        o.addProperty("Mark", format(sectionMarks(s)));
        o.addProperty("TotalQuestion", str(s, "TotalQuestion"));
        o.add("QuetypeList", types);
        return o;
    }

    // ---- filling the sections from the question bank

    /**
     * mobileservice.asmx/GetQuestionListByType (TestID, QueType, Subtype, bookID, ChapterID,
     * TopicID, istextbook 1 = from a book, isFreshQues 0 all / 1 used in another test / 2 never
     * used, Level, pageindex = rows already shown) -> {"QueList":[{code, type, title, quetypeid,
     * quesubtypeid}]}: the next page of the bank's questions of that type in the test's scope
     * that the test does not hold yet.
     */
    public Reply questionList(Request req) {
        String testId = req.p("TestID");
        Set<String> inTest = questionsOf(testId);
        List<JsonObject> rows = bank(req);
        rows.removeIf(q -> !str(q, "QueType").equals(req.p("QueType")) || inTest.contains(str(q, "PK_QuestionID"))
                || !any(req.p("Subtype"), str(q, "SubType")) || !any(req.p("bookID"), str(q, "Bookid"))
                || !any(req.p("ChapterID"), str(q, "ChapterId")) || !any(req.p("TopicID"), str(q, "TopicId"))
                || req.p("istextbook").equals("1") && str(q, "Bookid").isEmpty()
                || req.p("isFreshQues").equals("1") && !usedElsewhere(q, testId)
                || req.p("isFreshQues").equals("2") && usedElsewhere(q, testId));
        int from = (int) number(req.p("pageindex"));
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + QUESTION_PAGE; i++) {
            JsonObject q = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("code", str(q, "PK_QuestionID"));
            o.addProperty("type", str(db.first("questionTypes", "QueTypeID", str(q, "QueType")), "Name"));
            o.addProperty("title", str(q, "Title"));
            o.addProperty("quetypeid", str(q, "QueType"));
            o.addProperty("quesubtypeid", str(q, "SubType").isEmpty() ? "0" : str(q, "SubType"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("QueList", list);
        return Reply.json(out);
    }

    private boolean usedElsewhere(JsonObject q, String testId) {
        return !db.where("testQuestions", tq -> str(tq, "FK_QuestionID").equals(str(q, "PK_QuestionID"))
                && !str(db.first("testSections", "PK_SectionID", str(tq, "FK_SectionID")), "FK_TestID").equals(testId)).isEmpty();
    }

    /**
     * mobileservice.asmx/InsertQueInTestSection (TestID, SectionID, QueID, orType) -> the question
     * takes the section's next place; status "0" with the reason when the section is full, the
     * question's type is not the section's or the test holds it already.
     */
    public Reply addQuestion(Request req) {
        JsonObject s = section(req.p("TestID"), req.p("SectionID"));
        JsonObject q = db.first("questions", "PK_QuestionID", req.p("QueID"));
        if (s == null || q == null) {
            return Reply.status("0", s == null ? "Section not found" : "Question not found");
        }
        String failure = place(s, q);
        return failure == null ? Reply.status("1", "Question added") : Reply.status("0", failure);
    }

    /** Puts the question in the section's next place, or says why not (null when placed). CeTestHandlers places its CE questions with it. */
    String place(JsonObject s, JsonObject q) {
        List<JsonObject> placed = db.where("testQuestions", "FK_SectionID", str(s, "PK_SectionID"));
        if (questionsOf(str(s, "FK_TestID")).contains(str(q, "PK_QuestionID"))) {
            return "Question already added in this test";
        }
        if (!str(q, "QueType").equals(str(s, "Ques_type"))) {
            return "Question type does not match the section";
        }
        if (placed.size() >= number(str(s, "TotalQuestion"))) {
            return "Section is full";
        }
        JsonObject tq = new JsonObject();
        tq.addProperty("FK_SectionID", str(s, "PK_SectionID"));
        tq.addProperty("FK_QuestionID", str(q, "PK_QuestionID"));
        tq.addProperty("Sr", String.valueOf(placed.size() + 1));
        tq.addProperty("IsOR", "0");
        db.insert("testQuestions", null, tq);
        return null;
    }

    /** mobileservice.asmx/DeleteQueFromTest (Test_Que_ID = "<section id>_<question id>") -> the question leaves that section. */
    public Reply deleteQuestion(Request req) {
        String[] place = req.p("Test_Que_ID").split("_");
        boolean gone = place.length == 2 && db.rows("testQuestions").removeIf(tq -> str(tq, "FK_SectionID").equals(place[0])
                && str(tq, "FK_QuestionID").equals(place[1]));
        return gone ? Reply.status("1", "Question removed") : Reply.status("0", "Question not found");
    }

    /**
     * mobileservice.asmx/AutoAddQuestionToAllSec (TestID, Level) -> every section is filled up to
     * its number of questions with the bank's questions of its type and sub-type in the test's
     * scope, in the bank's order; msg = how many were added.
     */
    public Reply autoAdd(Request req) {
        int added = 0;
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            for (JsonObject q : bank(req)) {
                if (any(str(s, "SubType"), str(q, "SubType")) && place(s, q) == null) {
                    added++;
                }
            }
        }
        return Reply.status("1", added + " questions added");
    }

    // ---- enrolling and finalising

    /** mobileservice.asmx/GetDivisionFromTeacher (TestID) -> {"dropdownitemstring":[{id, name}]}: the divisions the test's teacher teaches its subject. */
    public Reply divisions(Request req) {
        JsonArray list = new JsonArray();
        for (String div : divisionsOf(db.first("tests", "PK_TestID", req.p("TestID")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", div);
            o.addProperty("name", str(db.first("divisions", "DivisionId", div), "Division"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("dropdownitemstring", list);
        return Reply.json(out);
    }

    private List<String> divisionsOf(JsonObject test) {
        List<String> out = new ArrayList<>();
        JsonObject sc = db.first("subjectClasses", "ID", str(test, "SubjectClassID"));
        for (JsonObject c : db.where("subjectClasses", c -> sc != null && str(c, "SubjectId").equals(str(sc, "SubjectId"))
                && str(c, "TeacherUserID").equals(str(test, "CreatedByUserID")))) {
            out.add(str(c, "DivisionId"));
        }
        return out;
    }

    /** mobileservice.asmx/GetStudentList (TestID, Division; 0 = all of the test's) -> {"studentList":[{UserID, Name, UniqueID}]}: students not enrolled yet. */
    public Reply students(Request req) {
        List<String> divisions = any(req.p("Division"), "") ? divisionsOf(db.first("tests", "PK_TestID", req.p("TestID")))
                : Arrays.asList(req.p("Division"));
        JsonArray list = new JsonArray();
        for (JsonObject u : db.where("users", u -> str(u, "FK_UserTypeID").equals("5") && divisions.contains(str(u, "FK_DivisionID"))
                && testTaking.attempt(req.p("TestID"), str(u, "PK_UserID")) == null)) {
            list.add(studentRow(u));
        }
        JsonObject out = new JsonObject();
        out.add("studentList", list);
        return Reply.json(out);
    }

    /** A student as the enrolling lists show one: {UserID, Name, UniqueID} (CeTestHandlers' CE list too). */
    static JsonObject studentRow(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", str(u, "PK_UserID"));
        o.addProperty("Name", fullName(u));
        o.addProperty("UniqueID", str(u, "UserID"));
        return o;
    }

    /** mobileservice.asmx/GetEnrollStudentList (TestID) -> {"studentList":[{testStudentID, Name, UniqueID, TA (1 = started)}]}. */
    public Reply enrolled(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject ts : db.where("testStudents", "FK_TestID", req.p("TestID"))) {
            JsonObject u = db.first("users", "PK_UserID", str(ts, "FK_UserID"));
            JsonObject o = new JsonObject();
            o.addProperty("testStudentID", str(ts, "PK_TestStudentID"));
            o.addProperty("Name", fullName(u));
            o.addProperty("UniqueID", str(u, "UserID"));
            o.addProperty("TA", started(ts) ? "1" : "0");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("studentList", list);
        return Reply.json(out);
    }

    /** mobileservice.asmx/AssignStudentForTest and AssignStudentForTest_Bulk (TestID, StudentID = "id,id") -> the students are enrolled (not started); status "0" when none was new. */
    public Reply enrol(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        int n = 0;
        for (String id : ids(req.p("StudentID"))) {
            JsonObject u = db.first("users", "PK_UserID", id);
            if (test != null && str(u, "FK_UserTypeID").equals("5") && testTaking.attempt(req.p("TestID"), id) == null) {
                enrolStudent(req.p("TestID"), id);
                n++;
            }
        }
        return n == 0 ? Reply.status("0", "Student already enrolled") : Reply.status("1", "Student Enrolled Successfully");
    }

    /** A new attempt of the test by the user (testStudents), enrolled and not started; CustomTestHandlers and LiveCastHandlers enrol with it too. */
    JsonObject enrolStudent(String testId, String userId) {
        JsonObject ts = new JsonObject();
        ts.addProperty("FK_TestID", testId);
        ts.addProperty("FK_UserID", userId);
        ts.addProperty("TestStatusID", "1");
        ts.addProperty("ExamStatus", "Due");
        ts.addProperty("ObtainMark", "");
        ts.addProperty("TestTime", "00:00:00");
        ts.addProperty("Checked", "0");
        ts.addProperty("uploadcheck", "0");
        ts.addProperty("DeviceFlag", "");
        return db.insert("testStudents", "PK_TestStudentID", ts);
    }

    /** mobileservice.asmx/DeleteEnrollStudent and DeleteEnrollStudent_Bulk (TestStudentID = "id,id") -> enrolments not started are removed; status "0" when none was. */
    public Reply unenrol(Request req) {
        List<String> ids = ids(req.p("TestStudentID"));
        boolean gone = db.rows("testStudents").removeIf(ts -> ids.contains(str(ts, "PK_TestStudentID")) && !started(ts));
        return gone ? Reply.status("1", "Student removed from the test") : Reply.status("0", "The student has already started the test");
    }

    /** mobileservice.asmx/FinalTestSubmit (TestID) -> the draft is assigned, and each enrolled student has a notification of it. */
    public Reply finalise(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        test.addProperty("DraftMode", "false");
        test.addProperty("TestStatus", "Assigned");
        for (JsonObject ts : db.where("testStudents", "FK_TestID", str(test, "PK_TestID"))) {
            notify(str(ts, "FK_UserID"), test, str(test, "TestName") + " is assigned to you");
        }
        return Reply.status("1", "Test assigned");
    }

    /** mobileservice.asmx/Test_SendNotification (UserID, or the CE caller's TestStudentID, TestID, I 1 = enrolled / 0 = removed) -> the student's notification. */
    public Reply sendNotification(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        JsonObject ts = db.first("testStudents", "PK_TestStudentID", req.p("UserID"));
        String user = db.first("users", "PK_UserID", req.p("UserID")) != null ? req.p("UserID") : str(ts, "FK_UserID");
        if (test == null || user.isEmpty()) {
            return Reply.status("0", "Test or student not found");
        }
        notify(user, test, req.p("I").equals("1") ? str(test, "TestName") + " is assigned to you"
                : "You are removed from " + str(test, "TestName"));
        return Reply.status("1", "Notification sent");
    }

    private void notify(String userId, JsonObject test, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("UserID", userId);
        n.addProperty("image", "test.png");
        n.addProperty("subject", "Test");
        n.addProperty("text", text);
        n.addProperty("time", LocalDateTime.now().format(LoginHandlers.TIME));
        n.addProperty("priority", "1");
        n.addProperty("Module_ID", "23");
        n.addProperty("Record_ID", str(test, "PK_TestID"));
        n.addProperty("hrefLink", "");
        n.addProperty("StatusSecurity", "0");
        n.addProperty("target", "");
        n.addProperty("SeenStatus", "Unseen");
        n.addProperty("ClearStatus", "0");
        db.insert("notifications", "id", n);
    }

    // ---- records

    /** The bank's questions of the test's subject (subjectid without a test) and chapters (all while it has none), at the levels sent. */
    private List<JsonObject> bank(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        String subject = test == null ? req.p("subjectid")
                : str(db.first("subjectClasses", "ID", str(test, "SubjectClassID")), "SubjectId");
        Set<String> chapters = new HashSet<>();
        for (JsonObject r : db.where("testBookChapters", "FK_TestID", req.p("TestID"))) {
            chapters.add(str(r, "ChapterID"));
        }
        List<String> levels = ids(req.p("Level"));
        Predicate<JsonObject> level = q -> levels.isEmpty() || levels.contains(str(q, "Level"))
                || levels.contains(String.valueOf(LEVELS.indexOf(str(q, "Level")) + 1));
        return db.where("questions", q -> str(q, "SubjectId").equals(subject) && level.test(q)
                && (chapters.isEmpty() || chapters.contains(str(q, "ChapterId"))));
    }

    private Set<String> questionsOf(String testId) {
        Set<String> out = new HashSet<>();
        for (JsonObject s : testTaking.sections(testId)) {
            for (JsonObject tq : db.where("testQuestions", "FK_SectionID", str(s, "PK_SectionID"))) {
                out.add(str(tq, "FK_QuestionID"));
            }
        }
        return out;
    }

    private JsonObject section(String testId, String sectionId) {
        JsonObject s = db.first("testSections", "PK_SectionID", sectionId);
        return s != null && str(s, "FK_TestID").equals(testId) ? s : null;
    }

    /** Started or further (TestStatusID 2 in progress, 4 submitted, 5 result). */
    private static boolean started(JsonObject ts) {
        return number(str(ts, "TestStatusID")) >= 2;
    }

    private static double sectionMarks(JsonObject s) {
        return number(str(s, "MarkEach")) * number(str(s, "TotalQuestion"));
    }

    private static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("Name", name);
        return o;
    }

    /** A number as TestMakingHandlers' and CustomTestHandlers' replies write it: a whole one without ".0", others in full. */
    static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
