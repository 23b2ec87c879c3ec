// Stand-in for the institute web service's endpoints (a student makes and takes custom,
// self-made practice tests): the test's basic info and its book/chapter/topic scope, its sections
// by question type (the homework form's sections too), picking each section's questions from the
// question bank (saying when too few are there), the CE-style custom test (exam type, subject,
// topic group, topics, sections checked for questions), starting an attempt, the answers, and the
// lists of tests and results. A custom test is a row of the test-question model of _testTaking (tests of
// TypeID 4 made by the student, testSections, testQuestions, testStudents, studentAnswers) with
// its scope in TestMakingHandlers' testBookChapters (TopicID 0 = the whole chapter); replies are computed from
// those records in the form the callers in the app parse.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.TestMakingHandlers.format;
import static stubserver.Records.ids;
import static stubserver.Records.number;
import static stubserver.Records.pair;
import static stubserver.Records.str;

public class CustomTestHandlers {

    /** tests.TypeID of a custom test. */
    static final String CUSTOM = "4";
    private static final int PAGE = 10;
    private static final List<String> LEVELS = Arrays.asList("Easy", "Medium", "Hard");

    private final Records db;
    private final TestMakingHandlers testMaking;
    private final TestTakingHandlers testTaking;

    public CustomTestHandlers(StubServer server, TestMakingHandlers testMaking, TestTakingHandlers testTaking) {
        this.db = server.records();
        this.testMaking = testMaking;
        this.testTaking = testTaking;
    }

    // ---- basic info

    /**
     * mobileservice.asmx/Insert_Custom_BasicInfo (TestID "0" = new, UserID, TestName, SubjectID =
     * subjects.SubjectId, ishint + hint, ExamDuration, DifficultyLevel "1,2,3,4", CEExamId) ->
     * msg = the test's id; status "0" for a name another of the student's custom tests has, a
     * subject not of the student's division or a test not the student's.
     */
    public Reply saveBasicInfo(Request req) {
        return saveTest(req, "0");
    }

    /**
     * mobileservice.asmx/Insert_CECustom_BasicInfo (TestID, UserID, TestName, SubjectID,
     * ExamDuration, DifficultyLevel, CEExamId, TopicIDs "701,702") -> as Insert_Custom_BasicInfo,
     * for a CE-style custom test whose scope is those topics.
     */
    public Reply saveCeBasicInfo(Request req) {
        return saveTest(req, "1");
    }

    private Reply saveTest(Request req, String ce) {
        boolean isNew = req.p("TestID").isEmpty() || req.p("TestID").equals("0");
        JsonObject test = isNew ? new JsonObject() : own(req.p("TestID"), req.p("UserID"));
        JsonObject sc = subjectClass(req.p("UserID"), req.p("SubjectID"));
        if (test == null || isNew && sc == null) {
            return Reply.status("0", test == null ? "Test not found" : "Subject not found");
        }
        String name = req.p("TestName").trim();
        for (JsonObject t : customTests(req.p("UserID"))) {
            if (t != test && str(t, "TestName").equalsIgnoreCase(name)) {
                return Reply.status("0", "A custom test named " + name + " already exists");
            }
        }
        if (isNew) {
            LocalDateTime now = LocalDateTime.now();
            for (String[] f : new String[][]{{"TypeID", CUSTOM}, {"TestType", "Custom"}, {"TestDate", now.format(LoginHandlers.TIME)},
                    {"EndDate", ""}, {"IsTimeBase", "0"}, {"isonline", "0"}, {"TotalMark", "0"}, {"NegativeMarking", "0"},
                    {"CreatedByUserID", req.p("UserID")}, {"CreatedDate", now.format(LoginHandlers.DATE)},
                    {"DraftMode", "false"}, {"isDeclare", "0"}, {"directevalution", "0"}, {"TestStatus", "Custom"},
                    {"TimeDuration", "0"}, {"isCECustomTest", ce}, {"Active", "0"}}) {
                test.addProperty(f[0], f[1]);
            }
        }
        if (sc != null) {
            test.addProperty("SubjectClassID", str(sc, "ID"));
        }
        test.addProperty("TestName", name);
        test.addProperty("Duration", req.p("ExamDuration"));
        test.addProperty("Hint", req.p("ishint").equals("1") ? req.p("hint") : "");
        test.addProperty("DifficultyLevel", req.p("DifficultyLevel"));
        test.addProperty("CEExamId", req.p("CEExamId"));
        if (isNew) {
            db.insert("tests", "PK_TestID", test);
        }
        String id = str(test, "PK_TestID");
        if (ce.equals("1")) {
            db.rows("testBookChapters").removeIf(r -> str(r, "FK_TestID").equals(id));
            for (String topic : ids(req.p("TopicIDs"))) {
                JsonObject t = db.first("topics", "TopicId", topic);
                if (t != null) {
                    addScope(id, str(db.first("chapters", "ChapterId", str(t, "ChapterId")), "Bookid"), str(t, "ChapterId"), topic);
                }
            }
            test.addProperty("Active", "0");
        }
        return Reply.status("1", id);
    }

    /** mobileservice.asmx/Get_Custom_Test_Edit (TestID) -> {PK_TestID, Name, Nohint = the hints allowed, Duration, DifficultyLevel}. */
    public Reply editDetail(Request req) {
        JsonObject test = customTest(req.p("TestID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("PK_TestID", str(test, "PK_TestID"));
        o.addProperty("Name", str(test, "TestName"));
        o.addProperty("Nohint", str(test, "Hint"));
        o.addProperty("Duration", str(test, "Duration"));
        o.addProperty("DifficultyLevel", str(test, "DifficultyLevel"));
        return Reply.json(o);
    }

    /**
     * mobileservice.asmx/Get_CE_Custom_Test_BasicInfo (TestID) -> {Name, Duration,
     * DifficultyLevel, CEExamID, getcetopics:[{TopicID, TopicName}]}.
     */
    public Reply ceEditDetail(Request req) {
        JsonObject test = customTest(req.p("TestID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("Name", str(test, "TestName"));
        o.addProperty("Duration", str(test, "Duration"));
        o.addProperty("DifficultyLevel", str(test, "DifficultyLevel"));
        o.addProperty("CEExamID", str(test, "CEExamId"));
        JsonArray topics = new JsonArray();
        for (JsonObject r : db.where("testBookChapters", "FK_TestID", str(test, "PK_TestID"))) {
            JsonObject t = new JsonObject();
            t.addProperty("TopicID", str(r, "TopicID"));
            t.addProperty("TopicName", str(db.first("topics", "TopicId", str(r, "TopicID")), "TopicName"));
            topics.add(t);
        }
        o.add("getcetopics", topics);
        return Reply.json(o);
    }

    // ---- book / chapter / topic scope (testBookChapters)

    /** mobileservice.asmx/Get_Topic_List (ChID) -> [{TopicID, TopicName}] of the chapter. */
    public Reply topics(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.where("topics", "ChapterId", req.p("ChID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("TopicID", str(t, "TopicId"));
            o.addProperty("TopicName", str(t, "TopicName"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Insert_Custom_Book_Chep_Topic (TestID, BookId, ChepID, TopicID "0" = the
     * whole chapter) -> the chapter (or topic) joins the test's scope; status "0" when it is
     * already there, or is not the book's (chapter's).
     */
    public Reply addScope(Request req) {
        JsonObject test = customTest(req.p("TestID"));
        JsonObject chapter = db.first("chapters", "ChapterId", req.p("ChepID"));
        JsonObject topic = db.first("topics", "TopicId", req.p("TopicID"));
        String topicId = req.p("TopicID").isEmpty() ? "0" : req.p("TopicID");
        if (test == null || chapter == null || !str(chapter, "Bookid").equals(req.p("BookId"))
                || !topicId.equals("0") && (topic == null || !str(topic, "ChapterId").equals(req.p("ChepID")))) {
            return Reply.status("0", "Book/Chapter not found");
        }
        if (!addScope(req.p("TestID"), req.p("BookId"), req.p("ChepID"), topicId)) {
            return Reply.status("0", "Book/Chapter already added");
        }
        test.addProperty("Active", "0");
        return Reply.status("1", "Book/Chapter added");
    }

    private boolean addScope(String testId, String bookId, String chapterId, String topicId) {
        if (!db.where("testBookChapters", r -> str(r, "FK_TestID").equals(testId) && str(r, "ChapterID").equals(chapterId)
                && (topic(r).equals("0") || topic(r).equals(topicId))).isEmpty()) {
            return false;
        }
        JsonObject row = new JsonObject();
        row.addProperty("FK_TestID", testId);
        row.addProperty("BookID", bookId);
        row.addProperty("ChapterID", chapterId);
        row.addProperty("TopicID", topicId);
        db.insert("testBookChapters", null, row);
        return true;
    }

    /**
     * mobileservice.asmx/Get_Custom_Book_Chap_Topic_List (TestID) -> [{FK_TestID, BookName,
     * ChapterName, TopicName ("All Topics" for a whole chapter), PK_Test_Book_ID = the chapter,
     * PK_Test_TopicSubTopicID = the topic}].
     */
    public Reply scope(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject r : db.where("testBookChapters", "FK_TestID", req.p("TestID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("FK_TestID", str(r, "FK_TestID"));
            o.addProperty("BookName", str(db.first("books", "Bookid", str(r, "BookID")), "BookName"));
            o.addProperty("ChapterName", str(db.first("chapters", "ChapterId", str(r, "ChapterID")), "ChapterName"));
            o.addProperty("TopicName", topic(r).equals("0") ? "All Topics" : str(db.first("topics", "TopicId", topic(r)), "TopicName"));
            o.addProperty("PK_Test_Book_ID", str(r, "ChapterID"));
            o.addProperty("PK_Test_TopicSubTopicID", topic(r));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Delete_Custom_Book_Chap_Topic_List (TestID, TestBookID, TopicSubTopicID) -> that row leaves the scope. */
    public Reply deleteScope(Request req) {
        JsonObject test = customTest(req.p("TestID"));
        boolean gone = test != null && db.rows("testBookChapters").removeIf(r -> str(r, "FK_TestID").equals(req.p("TestID"))
                && str(r, "ChapterID").equals(req.p("TestBookID")) && topic(r).equals(req.p("TopicSubTopicID")));
        if (gone) {
            test.addProperty("Active", "0");
        }
        return gone ? Reply.status("1", "Book/Chapter removed") : Reply.status("0", "Book/Chapter not found");
    }

    // ---- sections

    /**
     * mobileservice.asmx/GetQuestionType_Custom (TestID, Level) -> {"QueTypelist":[{ID, Name:
     * "<type> (<n>)"}]}: each question type with the number of bank questions in the test's scope
     * at those levels.
     */
    public Reply questionTypes(Request req) {
        JsonObject test = customTest(req.p("TestID"));
        List<JsonObject> bank = test == null ? new ArrayList<>() : bank(test, subjectOf(test), levels(req.p("Level"), test));
        JsonArray list = new JsonArray();
        for (JsonObject t : db.rows("questionTypes")) {
            long n = bank.stream().filter(q -> str(q, "QueType").equals(str(t, "QueTypeID"))).count();
            list.add(pair("ID", str(t, "QueTypeID"), "Name", str(t, "Name") + " (" + n + ")"));
        }
        JsonObject out = new JsonObject();
        out.add("QueTypelist", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Insert_Custom_AddSection (TestID, SectionName, QuestionType,
     * TotalQuestion, SubQueType "0" = none) -> a new last section of that type, 1 mark a question,
     * msg = its id; the test's questions are to be picked again. Status "0" for an unknown test or
     * type or a count below 1.
     */
    public Reply addSection(Request req) {
        JsonObject test = db.first("tests", "PK_TestID", req.p("TestID"));
        JsonObject type = db.first("questionTypes", "QueTypeID", req.p("QuestionType"));
        if (test == null || type == null || number(req.p("TotalQuestion")) < 1) {
            return Reply.status("0", test == null ? "Test not found" : type == null ? "Question type not found" : "Enter the number of questions");
        }
        List<JsonObject> sections = testTaking.sections(req.p("TestID"));
        JsonObject s = new JsonObject();
        s.addProperty("FK_TestID", req.p("TestID"));
        s.addProperty("Sr", String.valueOf(sections.isEmpty() ? 1 : (int) number(str(sections.get(sections.size() - 1), "Sr")) + 1));
        s.addProperty("Name", req.p("SectionName"));
        s.addProperty("Ques_type", str(type, "QueTypeID"));
        s.addProperty("Type", str(type, "Name"));
        s.addProperty("SubType", req.p("SubQueType").isEmpty() ? "0" : req.p("SubQueType"));
        s.addProperty("MarkEach", "1");
        s.addProperty("TotalQuestion", req.p("TotalQuestion"));
        s.addProperty("QuestionToAttempt", req.p("TotalQuestion"));
        s.addProperty("OrType", "0");
        db.insert("testSections", "PK_SectionID", s);
        unpick(test);
        return Reply.status("1", str(s, "PK_SectionID"));
    }

    /**
     * mobileservice.asmx/Get_Custom_SectionList (TestID) -> [{PK_SectionID,
     * PK_TestSection_Type_Breg_ID (the section's type row: the section itself), FK_TestID, Name,
     * FK_QueType_ID, QueTypeName, TotalQuestion}] in order.
     */
    public Reply sectionList(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("PK_SectionID", str(s, "PK_SectionID"));
            o.addProperty("PK_TestSection_Type_Breg_ID", str(s, "PK_SectionID"));
            o.addProperty("FK_TestID", str(s, "FK_TestID"));
            o.addProperty("Name", str(s, "Name"));
            o.addProperty("FK_QueType_ID", str(s, "Ques_type"));
            o.addProperty("QueTypeName", str(s, "Type"));
            o.addProperty("TotalQuestion", str(s, "TotalQuestion"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Delete_Custom_Section (TestID, SectionID, SectionTypeID) -> the section and its questions are gone. */
    public Reply deleteSection(Request req) {
        JsonObject s = db.first("testSections", "PK_SectionID", req.p("SectionID"));
        if (s == null || !str(s, "FK_TestID").equals(req.p("TestID"))) {
            return Reply.status("0", "Section not found");
        }
        db.rows("testSections").remove(s);
        db.rows("testQuestions").removeIf(q -> str(q, "FK_SectionID").equals(req.p("SectionID")));
        unpick(db.first("tests", "PK_TestID", req.p("TestID")));
        return Reply.status("1", "Section deleted");
    }

    /**
     * mobileservice.asmx/Get_CustomTest_AutoQuestionlist (TestID, UserID, DifficultyLevel,
     * IsTestStart) -> each section's questions picked from the bank (the test's scope, those
     * levels, the section's type, none twice); the test can be started now (Active 1).
     * Status "0", with nothing changed, when a section finds too few questions.
     */
    public Reply pickQuestions(Request req) {
        JsonObject test = own(req.p("TestID"), req.p("UserID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        List<JsonObject> sections = testTaking.sections(str(test, "PK_TestID"));
        List<JsonObject> rows = new ArrayList<>();
        String shortfall = pick(test, sections, levels(req.p("DifficultyLevel"), test), rows);
        if (shortfall != null) {
            return Reply.status("0", shortfall);
        }
        save(test, sections, rows, req.p("DifficultyLevel"));
        return Reply.status("1", "Questions are added to " + str(test, "TestName"));
    }

    /**
     * Picks each section's questions from the bank in order into rows (testQuestions); null, or
     * the message naming the first section with too few questions.
     */
    private String pick(JsonObject test, List<JsonObject> sections, List<String> levels, List<JsonObject> rows) {
        if (sections.isEmpty()) {
            return "Add a section first";
        }
        Set<String> taken = new HashSet<>();
        for (JsonObject s : sections) {
            String subject = str(s, "SubjectId").isEmpty() ? subjectOf(test) : str(s, "SubjectId");
            int wanted = (int) number(str(s, "TotalQuestion"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject q : bank(test, subject, levels)) {
                if (found.size() < wanted && str(q, "QueType").equals(str(s, "Ques_type")) && !taken.contains(str(q, "PK_QuestionID"))
                        && (str(s, "SubType").isEmpty() || str(s, "SubType").equals("0") || str(s, "SubType").equals(str(q, "SubType")))) {
                    found.add(q);
                }
            }
            if (found.size() < wanted) {
                return "Only " + found.size() + " " + str(s, "Type") + " question" + (found.size() == 1 ? " is" : "s are")
                        + " available for " + str(s, "Name") + " (" + wanted + " asked)";
            }
            for (int i = 0; i < found.size(); i++) {
                taken.add(str(found.get(i), "PK_QuestionID"));
                JsonObject tq = new JsonObject();
                tq.addProperty("FK_SectionID", str(s, "PK_SectionID"));
                tq.addProperty("FK_QuestionID", str(found.get(i), "PK_QuestionID"));
                tq.addProperty("Sr", String.valueOf(i + 1));
                tq.addProperty("IsOR", "0");
                rows.add(tq);
            }
        }
        return null;
    }

    /** The sections' questions become rows; the test's marks are theirs and it can be started. */
    private void save(JsonObject test, List<JsonObject> sections, List<JsonObject> rows, String levels) {
        Set<String> ids = new HashSet<>();
        double marks = 0;
        for (JsonObject s : sections) {
            ids.add(str(s, "PK_SectionID"));
            marks += number(str(s, "TotalQuestion")) * number(str(s, "MarkEach"));
        }
        db.rows("testQuestions").removeIf(q -> ids.contains(str(q, "FK_SectionID")));
        rows.forEach(r -> db.insert("testQuestions", null, r));
        test.addProperty("TotalMark", format(marks));
        test.addProperty("Active", "1");
        if (!levels.isEmpty()) {
            test.addProperty("DifficultyLevel", levels);
        }
    }

    // ---- CE-style custom tests

    /**
     * mobileservice.asmx/BindCESectionSubjectList (UserID, CEExamTypeID) ->
     * {"dropdownitemstring":[{id, name}]}: the student's subjects that a topic group of that exam
     * serves.
     */
    public Reply ceSubjects(Request req) {
        JsonObject user = db.first("users", "PK_UserID", req.p("UserID"));
        JsonArray list = new JsonArray();
        for (JsonObject sc : db.where("subjectClasses", "DivisionId", str(user, "FK_DivisionID"))) {
            String subject = str(sc, "SubjectId");
            if (!groups(req.p("CEExamTypeID"), subject).isEmpty()) {
                list.add(pair("id", subject, "name", str(db.first("subjects", "SubjectId", subject), "SubjectName")));
            }
        }
        return dropDown(list);
    }

    /** mobileservice.asmx/BindCECustomGroupTopic (CEExamID, SubjectID, TopicGroupID) -> {"dropdownitemstring":[{id, name}]}: the group's topics. */
    public Reply ceGroupTopics(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject g : groups(req.p("CEExamID"), req.p("SubjectID"))) {
            if (str(g, "TopicGroupID").equals(req.p("TopicGroupID"))) {
                for (String topic : ids(str(g, "TopicIds"))) {
                    list.add(pair("id", topic, "name", str(db.first("topics", "TopicId", topic), "TopicName")));
                }
            }
        }
        return dropDown(list);
    }

    /** mobileservice.asmx/BindCESectionSubjectListByTopic (TestID) -> {"dropdownitemstring":[{id, name}]}: the subjects of the test's topics. */
    public Reply ceTestSubjects(Request req) {
        Set<String> seen = new HashSet<>();
        JsonArray list = new JsonArray();
        for (JsonObject r : db.where("testBookChapters", "FK_TestID", req.p("TestID"))) {
            String subject = str(db.first("books", "Bookid", str(r, "BookID")), "SubjectId");
            if (seen.add(subject)) {
                list.add(pair("id", subject, "name", str(db.first("subjects", "SubjectId", subject), "SubjectName")));
            }
        }
        return dropDown(list);
    }

    /** mobileservice.asmx/GetAllCEQuestionType (CEExamID) -> {"dropdownitemstring":[{id, name}]}: the question types. */
    public Reply ceQuestionTypes(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject t : db.rows("questionTypes")) {
            list.add(pair("id", str(t, "QueTypeID"), "name", str(t, "Name")));
        }
        return dropDown(list);
    }

    /**
     * mobileservice.asmx/CheckSectionQueCount (TestID, SubjectID, QueTypeID, NoOfQue) ->
     * {"status":"1","msg": how many questions short the bank is (the test's topics and levels,
     * that subject and type): "0" when there are enough}.
     */
    public Reply ceCheckCount(Request req) {
        JsonObject test = customTest(req.p("TestID"));
        if (test == null) {
            return Reply.status("0", "Test not found");
        }
        long n = bank(test, req.p("SubjectID"), levels("", test)).stream().filter(q -> str(q, "QueType").equals(req.p("QueTypeID"))).count();
        return Reply.status("1", format(Math.max(0, number(req.p("NoOfQue")) - n)));
    }

    /**
     * mobileservice.asmx/Insert_CECustom_Section (TestID, UserID, SectionLists "subject
     * name,subject id,type id,count,section id|…", DifficultyLevel) -> the test's sections become
     * those (a section id kept, "0" = new) and their questions are picked as
     * Get_CustomTest_AutoQuestionlist picks them; status "0", with nothing changed, when one is
     * short.
     */
    public Reply ceSaveSections(Request req) {
        JsonObject test = own(req.p("TestID"), req.p("UserID"));
        if (test == null || req.p("SectionLists").isEmpty()) {
            return Reply.status("0", test == null ? "Test not found" : "Add a section first");
        }
        String id = str(test, "PK_TestID");
        Set<String> before = new HashSet<>();
        testTaking.sections(id).forEach(s -> before.add(str(s, "PK_SectionID")));
        long next = (long) number(db.nextId("testSections", "PK_SectionID"));
        List<JsonObject> after = new ArrayList<>();
        for (String line : req.p("SectionLists").split("\\|")) {
            String[] f = (line + ",,,,").split(",", -1);
            JsonObject s = new JsonObject();
            s.addProperty("PK_SectionID", before.contains(f[4]) ? f[4] : String.valueOf(next++));
            s.addProperty("FK_TestID", id);
            s.addProperty("Sr", String.valueOf(after.size() + 1));
            s.addProperty("Name", f[0]);
            s.addProperty("SubjectId", f[1]);
            s.addProperty("Ques_type", f[2]);
            s.addProperty("Type", str(db.first("questionTypes", "QueTypeID", f[2]), "Name"));
            s.addProperty("MarkEach", "1");
            s.addProperty("TotalQuestion", f[3]);
            s.addProperty("QuestionToAttempt", f[3]);
            s.addProperty("OrType", "0");
            after.add(s);
        }
        List<JsonObject> rows = new ArrayList<>();
        String shortfall = pick(test, after, levels(req.p("DifficultyLevel"), test), rows);
        if (shortfall != null) {
            return Reply.status("0", shortfall);
        }
        db.rows("testSections").removeIf(s -> before.contains(str(s, "PK_SectionID")));
        db.rows("testQuestions").removeIf(q -> before.contains(str(q, "FK_SectionID")));
        db.rows("testSections").addAll(after);
        save(test, after, rows, req.p("DifficultyLevel"));
        return Reply.status("1", "Sections saved");
    }

    /**
     * mobileservice.asmx/Get_CE_Custom_SectionList (TestID) -> {"CEcustomtestsectionlist":
     * [{SectionId, SectionName, SubjectId, SubjectName, QueTypeId, TotalQuestion}]}.
     */
    public Reply ceSectionList(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("SectionId", str(s, "PK_SectionID"));
            o.addProperty("SectionName", str(s, "Name"));
            o.addProperty("SubjectId", str(s, "SubjectId"));
            o.addProperty("SubjectName", str(db.first("subjects", "SubjectId", str(s, "SubjectId")), "SubjectName"));
            o.addProperty("QueTypeId", str(s, "Ques_type"));
            o.addProperty("TotalQuestion", str(s, "TotalQuestion"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("CEcustomtestsectionlist", list);
        return Reply.json(out);
    }

    // ---- lists and attempts

    /**
     * mobileservice.asmx/Get_Custom_Test_List (UserID, PageIndex, Subjectid "0" = all) -> a page
     * of the student's custom tests, newest first: [{PK_TestID, Name, SubjectName, FK_SubjectID,
     * Attempt = the attempts made, isonline, Duration, Active (questions picked: it can be
     * started), isCECustomTest}].
     */
    public Reply testList(Request req) {
        List<JsonObject> tests = customTests(req.p("UserID"));
        tests.removeIf(t -> !req.p("Subjectid").equals("0") && !req.p("Subjectid").isEmpty() && !subjectOf(t).equals(req.p("Subjectid")));
        tests.sort(Comparator.comparingDouble((JsonObject t) -> number(str(t, "PK_TestID"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : page(tests, req.p("PageIndex"))) {
            JsonObject o = new JsonObject();
            o.addProperty("PK_TestID", str(t, "PK_TestID"));
            o.addProperty("Name", str(t, "TestName"));
            o.addProperty("SubjectName", str(db.first("subjects", "SubjectId", subjectOf(t)), "SubjectName"));
            o.addProperty("FK_SubjectID", subjectOf(t));
            o.addProperty("Attempt", String.valueOf(attempts(t).size()));
            o.addProperty("isonline", str(t, "isonline"));
            o.addProperty("Duration", str(t, "Duration"));
            o.addProperty("Active", str(t, "Active"));
            o.addProperty("isCECustomTest", str(t, "isCECustomTest"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/CustomTestAction (TestID, UserID) -> {"status":"1","msg": the attempt's
     * PK_TestStudentID}: the attempt not yet submitted, else a new one; status "0" for a test not
     * the student's or whose questions are not picked.
     */
    public Reply start(Request req) {
        JsonObject test = own(req.p("TestID"), req.p("UserID"));
        if (test == null || !str(test, "Active").equals("1")) {
            return Reply.status("0", test == null ? "Test not found" : "Add the questions first");
        }
        for (JsonObject ts : attempts(test)) {
            if (str(ts, "TestStatusID").equals("1") || str(ts, "TestStatusID").equals("2")) {
                return Reply.status("1", str(ts, "PK_TestStudentID"));
            }
        }
        JsonObject ts = testMaking.enrolStudent(str(test, "PK_TestID"), req.p("UserID"));
        return Reply.status("1", str(ts, "PK_TestStudentID"));
    }

    /**
     * mobileservice.asmx/Get_Custom_Test_View_Result_List (UserID, PageIndex, Status "0" = all) ->
     * a page of the student's attempts at custom tests, newest first, with status and marks.
     */
    public Reply resultList(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : customTests(req.p("UserID"))) {
            for (JsonObject ts : attempts(t)) {
                if (req.p("Status").equals("0") || req.p("Status").isEmpty() || str(ts, "TestStatusID").equals(req.p("Status"))) {
                    rows.add(ts);
                }
            }
        }
        rows.sort(Comparator.comparingDouble((JsonObject ts) -> number(str(ts, "PK_TestStudentID"))).reversed());
        JsonObject user = db.first("users", "PK_UserID", req.p("UserID"));
        String year = str(db.first("academicYears", "IsCurrent", "1"), "AcademicYearID");
        JsonArray out = new JsonArray();
        int n = (Math.max(1, (int) number(req.p("PageIndex"))) - 1) * PAGE;
        for (JsonObject ts : page(rows, req.p("PageIndex"))) {
            JsonObject t = db.first("tests", "PK_TestID", str(ts, "FK_TestID"));
            String[] date = str(t, "TestDate").split(" ", 2);
            JsonObject o = new JsonObject();
            for (String[] f : new String[][]{{"RowNumber", String.valueOf(++n)}, {"TestType", str(t, "TestType")}, {"AcademicYear", year},
                    {"PK_Test_Student_ID", str(ts, "PK_TestStudentID")}, {"PK_UserID", req.p("UserID")},
                    {"Name", (str(user, "FirstName") + " " + str(user, "LastName")).trim()}, {"FK_TestID", str(t, "PK_TestID")},
                    {"TestName", str(t, "TestName")}, {"TestDate", date[0]}, {"TestTime", str(ts, "TestTime")},
                    {"Duration", str(t, "Duration")}, {"ExamStatus", str(ts, "ExamStatus")}, {"TestStatusID", str(ts, "TestStatusID")},
                    {"TestMark", str(t, "TotalMark")}, {"TestObtainMark", str(ts, "ObtainMark")}, {"TotalMark", str(t, "TotalMark")},
                    {"Evaluation", str(ts, "Checked").equals("1") ? "Checked" : "Not checked"}, {"PK_SubjectID", subjectOf(t)},
                    {"SubjectName", str(db.first("subjects", "SubjectId", subjectOf(t)), "SubjectName")},
                    {"CreatedDate", str(t, "CreatedDate")}, {"IsCECustomTest", str(t, "isCECustomTest")}}) {
                o.addProperty(f[0], f[1]);
            }
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Get_Student_Custom_Test_Answer_List (TestStudentID, QuestionID) -> [] or
     * [{PK_Test_Ans_ID, MCQID = the answer as stored, Answers = its text (the chosen options'
     * titles), AnswerTop, isCorrect "true"/"false", QuestionGetMark, QuestionRemark}].
     */
    public Reply answer(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject a : db.where("studentAnswers", r -> str(r, "FK_TestStudentID").equals(req.p("TestStudentID"))
                && str(r, "FK_QuestionID").equals(req.p("QuestionID")))) {
            List<String> titles = new ArrayList<>();
            String top = "";
            for (JsonObject opt : db.where("answerOptions", "FK_QuestionID", req.p("QuestionID"))) {
                if (Arrays.asList(str(a, "Answer").split(",")).contains(str(opt, "MCQID"))) {
                    titles.add(str(opt, "title"));
                    top = str(opt, "ContentTop");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("PK_Test_Ans_ID", str(a, "PK_Test_Ans_ID"));
            o.addProperty("MCQID", str(a, "Answer"));
            o.addProperty("Answers", titles.isEmpty() ? str(a, "Answer") : String.join(", ", titles));
            o.addProperty("AnswerTop", top);
            o.addProperty("isCorrect", str(a, "isCorrect").equals("1") ? "true" : "false");
            o.addProperty("QuestionGetMark", str(a, "ObtainMark"));
            o.addProperty("QuestionRemark", str(a, "Remark"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/Get_Custom_Test_Total_Question_Ans (TestID, StudentTestID) -> {TotalQuestion: the test's, TotalCurrect: answered right}. */
    public Reply totals(Request req) {
        long questions = 0;
        for (JsonObject s : testTaking.sections(req.p("TestID"))) {
            questions += db.where("testQuestions", "FK_SectionID", str(s, "PK_SectionID")).size();
        }
        long right = db.where("studentAnswers", a -> str(a, "FK_TestStudentID").equals(req.p("StudentTestID"))
                && str(a, "isCorrect").equals("1")).size();
        JsonObject o = new JsonObject();
        o.addProperty("TotalQuestion", String.valueOf(questions));
        o.addProperty("TotalCurrect", String.valueOf(right));
        return Reply.json(o);
    }

    // ---- helpers

    /** A custom test whose sections changed has its questions picked again before it can start (homework sections share the endpoints). */
    private static void unpick(JsonObject test) {
        if (str(test, "TypeID").equals(CUSTOM)) {
            test.addProperty("Active", "0");
        }
    }

    private List<JsonObject> customTests(String userId) {
        return db.where("tests", t -> str(t, "TypeID").equals(CUSTOM) && str(t, "CreatedByUserID").equals(userId));
    }

    private JsonObject customTest(String id) {
        JsonObject t = db.first("tests", "PK_TestID", id);
        return t != null && str(t, "TypeID").equals(CUSTOM) ? t : null;
    }

    /** The custom test when that student made it, else null. */
    private JsonObject own(String testId, String userId) {
        JsonObject t = customTest(testId);
        return t != null && str(t, "CreatedByUserID").equals(userId) ? t : null;
    }

    private List<JsonObject> attempts(JsonObject test) {
        return db.where("testStudents", "FK_TestID", str(test, "PK_TestID"));
    }

    /** The subject class of that subject in the student's division. */
    private JsonObject subjectClass(String userId, String subjectId) {
        String division = str(db.first("users", "PK_UserID", userId), "FK_DivisionID");
        for (JsonObject sc : db.where("subjectClasses", "SubjectId", subjectId)) {
            if (str(sc, "DivisionId").equals(division)) {
                return sc;
            }
        }
        return null;
    }

    private String subjectOf(JsonObject test) {
        return str(db.first("subjectClasses", "ID", str(test, "SubjectClassID")), "SubjectId");
    }

    private static String topic(JsonObject scopeRow) {
        String t = str(scopeRow, "TopicID");
        return t.isEmpty() ? "0" : t;
    }

    /** The levels asked for, else the test's. */
    private static List<String> levels(String asked, JsonObject test) {
        return ids(asked.isEmpty() ? str(test, "DifficultyLevel") : asked);
    }

    /** The bank's questions of that subject in the test's scope (chapters, topics) at those levels (1 Easy, 2 Medium, 3 Hard), by id. */
    private List<JsonObject> bank(JsonObject test, String subject, List<String> levels) {
        Set<String> chapters = new HashSet<>();
        Set<String> topics = new HashSet<>();
        for (JsonObject r : db.where("testBookChapters", "FK_TestID", str(test, "PK_TestID"))) {
            if (topic(r).equals("0")) {
                chapters.add(str(r, "ChapterID"));
            } else {
                topics.add(topic(r));
            }
        }
        List<JsonObject> out = db.where("questions", q -> str(q, "SubjectId").equals(subject)
                && (chapters.contains(str(q, "ChapterId")) || topics.contains(str(q, "TopicId")))
                && (levels.isEmpty() || levels.contains(String.valueOf(LEVELS.indexOf(str(q, "Level")) + 1))));
        out.sort(Comparator.comparingDouble(q -> number(str(q, "PK_QuestionID"))));
        return out;
    }

    /** The topic groups (ceTopicGroups) that serve that exam and subject. */
    private List<JsonObject> groups(String examId, String subjectId) {
        return db.where("ceTopicGroups", g -> ids(str(g, "CEExamIDs")).contains(examId) && str(g, "SubjectId").equals(subjectId));
    }

    private static <T> List<T> page(List<T> rows, String pageIndex) {
        int from = (Math.max(1, (int) number(pageIndex)) - 1) * PAGE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static Reply dropDown(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("dropdownitemstring", list);
        return Reply.json(out);
    }
}
