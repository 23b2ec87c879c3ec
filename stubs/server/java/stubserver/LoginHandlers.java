// Stand-in for the institute web service's endpoints (start, login, password recovery, session,
// subjects, dashboards, the subject hub's Info tab), the institute lookup, the version check, the
// upload/ files and the chat hub's "connect". Each reply is computed from the records in the form
// its caller in the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static stubserver.Records.str;

public class LoginHandlers {

    /** The service's date-time form, e.g. "01/15/2025 10:00:00 AM". */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);
    /** The service's date form, e.g. "01/15/2025". */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final int TEACHER_TEST_PAGE = 10;

    private final StubServer server;
    private final Records db;

    public LoginHandlers(StubServer server) {
        this.server = server;
        this.db = server.records();
    }

    // ---- institute lookup and version check (fixed hosts in the app, read from testcraft.server)

    /** GET webservice.asmx/Get_InstituteUrl?key=…&InstituteID=<code> -> the institute link as a JSON string ("" if unknown). */
    public Reply instituteUrl(Request req) {
        for (JsonObject inst : db.rows("institutes")) {
            if (str(inst, "Code").equalsIgnoreCase(req.p("InstituteID").trim())) {
                String link = str(inst, "Link");
                return Reply.jsonString(link.isEmpty() ? server.baseUrl() : link);
            }
        }
        return Reply.jsonString("");
    }

    /**
     * POST webservice.asmx/Get_AppUpdate (key) -> the JSON string "<VersionCode>|<Features>". The
     * callers drop the first character of the version part and the last one of the feature text:
     * the string's quotes. Gson writes the features' <br> as \u003cbr\u003e, which the callers turn
     * into new lines.
     */
    public Reply appUpdate(Request req) {
        JsonObject v = db.rows("appUpdate").get(0);
        return Reply.jsonString(str(v, "VersionCode") + "|" + str(v, "Features"));
    }

    // ---- login and session

    /** TestCraftService.asmx/Login (UserName, Password) -> {"status":"1","msg":…,"Data":{…}} or status "0". */
    public Reply login(Request req) {
        JsonObject user = userByLogin(req.p("UserName"));
        if (user == null || !str(user, "Password").equals(req.p("Password"))) {
            return Reply.status("0", "Invalid User Id or Password");
        }
        JsonObject data = new JsonObject();
        for (String f : Arrays.asList("FK_UserTypeID", "FK_InstituteID", "FK_BranchID", "PK_UserID", "UserID",
                "Title", "FirstName", "LastName", "Email", "Photo")) {
            data.addProperty(f, str(user, f));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("msg", "Login successful");
        o.add("Data", data);
        return Reply.json(o);
    }

    /** mobileservice.asmx/GetAcademicYear -> the current academic year's id as a JSON string. */
    public Reply academicYear(Request req) {
        for (JsonObject y : db.rows("academicYears")) {
            if (str(y, "IsCurrent").equals("1")) {
                return Reply.jsonString(str(y, "AcademicYearID"));
            }
        }
        return Reply.jsonString("");
    }

    /**
     * mobileservice.asmx/ChangePassword (UserID, OldPassword, NewPassword) -> stores the new
     * password when the old one matches; {"status","msg"}.
     */
    public Reply changePassword(Request req) {
        JsonObject user = db.first("users", "PK_UserID", req.p("UserID"));
        if (user == null || !str(user, "Password").equals(req.p("OldPassword"))) {
            return Reply.status("0", "Old password is wrong");
        }
        if (req.p("NewPassword").isEmpty()) {
            return Reply.status("0", "Enter a new password");
        }
        user.addProperty("Password", req.p("NewPassword"));
        return Reply.status("1", "Password changed");
    }

    /** mobileservice.asmx/Get_Profile_Detail_by_UserID (UserID) -> the user's row (Profile's keys: Gender, BirthDate, Contact, …) without the password, plus "profilephoto". */
    public Reply profile(Request req) {
        JsonObject user = db.first("users", "PK_UserID", req.p("UserID"));
        if (user == null) {
            return Reply.json(new JsonObject());
        }
        JsonObject o = user.deepCopy();
        o.remove("Password");
        o.addProperty("profilephoto", str(user, "Photo"));
        return Reply.json(o);
    }

    // ---- password recovery

    /** mobileservice.asmx/GetForgot_Password_Step1 (UserName) -> [{"id","name"}] the user's security questions. */
    public Reply forgotStep1(Request req) {
        JsonArray out = new JsonArray();
        JsonObject user = userByLogin(req.p("UserName"));
        if (user != null) {
            for (JsonObject a : db.where("securityAnswers", "UserID", str(user, "PK_UserID"))) {
                JsonObject q = db.first("securityQuestions", "id", str(a, "QuestionID"));
                if (q != null) {
                    out.add(q.deepCopy());
                }
            }
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/GetForgot_Password_Step2 (UserName, Que1, Que2, Ans1, Ans2) -> the
     * password as a JSON string when both answers match, else "" (the caller tests for "\"\"").
     */
    public Reply forgotStep2(Request req) {
        JsonObject user = userByLogin(req.p("UserName"));
        if (user == null) {
            return Reply.jsonString("");
        }
        String pk = str(user, "PK_UserID");
        boolean ok = answerMatches(pk, req.p("Que1"), req.p("Ans1")) && answerMatches(pk, req.p("Que2"), req.p("Ans2"));
        return Reply.jsonString(ok ? str(user, "Password") : "");
    }

    private boolean answerMatches(String userPk, String questionId, String answer) {
        for (JsonObject a : db.where("securityAnswers", "UserID", userPk)) {
            if (str(a, "QuestionID").equals(questionId)) {
                return str(a, "Answer").trim().equalsIgnoreCase(answer.trim());
            }
        }
        return false;
    }

    /** mobileservice.asmx/GetUserMobileNo (UserName) -> {"Password": <mobile number>, "UserID": <PK_UserID>} (the caller reads the number under "Password"). */
    public Reply userMobileNo(Request req) {
        JsonObject user = userByLogin(req.p("UserName"));
        JsonObject o = new JsonObject();
        o.addProperty("Password", str(user, "Contact"));
        o.addProperty("UserID", str(user, "PK_UserID"));
        return Reply.json(o);
    }

    /** mobileservice.asmx/SendPassword (UserId = PK_UserID) -> puts the SMS in smsOutbox; {"status","msg"}. */
    public Reply sendPassword(Request req) {
        JsonObject user = db.first("users", "PK_UserID", req.p("UserId"));
        if (user == null || str(user, "Contact").isEmpty()) {
            return Reply.status("0", "User not found");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("UserID", str(user, "PK_UserID"));
        sms.addProperty("Contact", str(user, "Contact"));
        sms.addProperty("Text", "Your password is " + str(user, "Password"));
        sms.addProperty("Time", LocalDateTime.now().format(TIME));
        db.insert("smsOutbox", "ID", sms);
        return Reply.status("1", "Password sent");
    }

    // ---- notifications

    /**
     * mobileservice.asmx/Get_Notification (userId, year, month, day, hour, minute, second, usertype)
     * -> [notification] for that user with a time at or after the one sent, newest first.
     */
    public Reply notifications(Request req) {
        LocalDateTime since;
        try {
            since = LocalDateTime.of(Integer.parseInt(req.p("year")), Integer.parseInt(req.p("month")),
                    Integer.parseInt(req.p("day")), Integer.parseInt(req.p("hour")),
                    Integer.parseInt(req.p("minute")), Integer.parseInt(req.p("second")));
        } catch (RuntimeException e) {
            since = LocalDateTime.MIN;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : db.where("notifications", "UserID", req.p("userId"))) {
            if (!time(str(n, "time")).isBefore(since)) {
                rows.add(n);
            }
        }
        rows.sort((a, b) -> time(str(b, "time")).compareTo(time(str(a, "time"))));
        JsonArray out = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject o = n.deepCopy();
            o.remove("UserID");
            out.add(o);
        }
        return Reply.json(out);
    }

    static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            return LocalDateTime.MIN;
        }
    }

    // ---- subjects and dashboards

    /** mobileservice.asmx/GetSubjectList_By_Students (UserId) -> the subjects of the student's division. */
    public Reply subjectsByStudent(Request req) {
        JsonObject user = db.first("users", "PK_UserID", req.p("UserId"));
        JsonArray out = new JsonArray();
        if (user != null) {
            for (JsonObject sc : db.where("subjectClasses", "DivisionId", str(user, "FK_DivisionID"))) {
                out.add(subjectRow(sc));
            }
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/GetSubjectList_By_Teacher (UserId) -> the subject classes the teacher teaches. */
    public Reply subjectsByTeacher(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject sc : db.where("subjectClasses", "TeacherUserID", req.p("UserId"))) {
            out.add(subjectRow(sc));
        }
        return Reply.json(out);
    }

    /** One subject row as GetSubjectList_* give it (ID = the subject class). */
    private JsonObject subjectRow(JsonObject sc) {
        JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(sc, "ID"));
        o.addProperty("SubjectId", str(sc, "SubjectId"));
        o.addProperty("SubjectName", str(db.first("subjects", "SubjectId", str(sc, "SubjectId")), "SubjectName"));
        o.addProperty("BoardId", str(div, "BoardId"));
        o.addProperty("Board", str(db.first("boards", "BoardId", str(div, "BoardId")), "Board"));
        o.addProperty("DegreeId", str(div, "DegreeId"));
        o.addProperty("Degree", str(db.first("degrees", "DegreeId", str(div, "DegreeId")), "Degree"));
        o.addProperty("StreamId", str(div, "StreamId"));
        o.addProperty("Stream", str(db.first("streams", "StreamId", str(div, "StreamId")), "Stream"));
        o.addProperty("SemId", str(div, "SemId"));
        o.addProperty("Sem", str(db.first("standards", "SemId", str(div, "SemId")), "Sem"));
        o.addProperty("DivisionId", str(div, "DivisionId"));
        o.addProperty("Division", str(div, "Division"));
        return o;
    }

    /**
     * mobileservice.asmx/GetSyllabusProgressBookList (SemSubBregId, DivisionId, UserID,
     * AcademicYear) -> the subject's books with the share of their topics done for that division
     * and year: [{AcademicYear, BoardID, SemSubBregId, DivisionId, Bookid, SemID, BookName, Per}].
     */
    public Reply syllabusProgressList(Request req) {
        JsonArray out = new JsonArray();
        JsonObject sc = db.first("subjectClasses", "ID", req.p("SemSubBregId"));
        if (sc == null) {
            return Reply.json(out);
        }
        JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
        for (JsonObject book : db.where("books", b -> str(b, "SubjectId").equals(str(sc, "SubjectId"))
                && str(b, "SemId").equals(str(div, "SemId")))) {
            int total = 0;
            int done = 0;
            for (JsonObject ch : db.where("chapters", "Bookid", str(book, "Bookid"))) {
                for (JsonObject t : db.where("topics", "ChapterId", str(ch, "ChapterId"))) {
                    total++;
                    String topicId = str(t, "TopicId");
                    if (!db.where("syllabusProgress", p -> str(p, "TopicId").equals(topicId)
                            && Arrays.asList("", "1").contains(str(p, "Status"))
                            && str(p, "DivisionId").equals(req.p("DivisionId"))
                            && str(p, "AcademicYear").equals(req.p("AcademicYear"))).isEmpty()) {
                        done++;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("AcademicYear", req.p("AcademicYear"));
            o.addProperty("BoardID", str(book, "BoardId"));
            o.addProperty("SemSubBregId", str(sc, "ID"));
            o.addProperty("DivisionId", req.p("DivisionId"));
            o.addProperty("Bookid", str(book, "Bookid"));
            o.addProperty("SemID", str(book, "SemId"));
            o.addProperty("BookName", str(book, "BookName"));
            o.addProperty("Per", String.valueOf(total == 0 ? 0 : Math.round(done * 100f / total)));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** mobileservice.asmx/CheckModuleAccessRight (ID) -> {"status":"1","msg":"1"} when the module is available ("0" if not). */
    public Reply moduleAccess(Request req) {
        JsonObject m = db.first("modules", "ID", req.p("ID"));
        if (m == null) {
            return Reply.status("0", "Module not found");
        }
        return Reply.status("1", str(m, "Access"));
    }

    /** mobileservice.asmx/DropDown_NoteType (UserType) -> [{"id","name"}] note types for that user type. */
    public Reply noteTypes(Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.rows("noteTypes")) {
            if (Arrays.asList(str(t, "UserTypes").split(",")).contains(req.p("UserType"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "id"));
                o.addProperty("name", str(t, "name"));
                out.add(o);
            }
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Report_Issue_GetTicketScreenShot (TicketID) -> the ticket's screenshot
     * file as a JSON array of byte values (0..255); [] when there is none.
     */
    public Reply ticketScreenShot(Request req) throws Exception {
        JsonArray out = new JsonArray();
        JsonObject ticket = db.first("tickets", "TicketID", req.p("TicketID"));
        Path file = uploadFile(str(ticket, "ScreenShot"));
        if (ticket != null && file != null && Files.isRegularFile(file)) {
            for (byte b : Files.readAllBytes(file)) {
                out.add(b & 0xff);
            }
        }
        return Reply.json(out);
    }

    // ---- subject hub, Info tab

    /** TestCraftService.asmx/GetSubjectDetailForStudent (id = subject class) -> [{SubjectName, Name (teacher), BoardName, DegreeName, StreamName, SemName}]. */
    public Reply subjectDetail(Request req) {
        JsonArray out = new JsonArray();
        JsonObject sc = db.first("subjectClasses", "ID", req.p("id"));
        if (sc != null) {
            JsonObject row = subjectRow(sc);
            JsonObject teacher = db.first("users", "PK_UserID", str(sc, "TeacherUserID"));
            JsonObject o = new JsonObject();
            o.addProperty("SubjectName", str(row, "SubjectName"));
            o.addProperty("Name", fullName(teacher));
            o.addProperty("BoardName", str(row, "Board"));
            o.addProperty("DegreeName", str(row, "Degree"));
            o.addProperty("StreamName", str(row, "Stream"));
            o.addProperty("SemName", str(row, "Sem"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/GetBooksBySubjectId (subjectId = a subject class id, or a subject id) ->
     * {"BookList":[{BookID, BookName, FileName, ChapterList:[{ID, Name, ChapterNumber}]}]}: the
     * books of that subject (the hub's Books tab; test making picks its chapters).
     */
    public Reply subjectBooks(Request req) {
        JsonObject sc = db.first("subjectClasses", "ID", req.p("subjectId"));
        String subjectId = sc != null ? str(sc, "SubjectId") : req.p("subjectId");
        JsonArray list = new JsonArray();
        for (JsonObject book : db.where("books", b -> str(b, "SubjectId").equals(subjectId))) {
            JsonObject o = new JsonObject();
            o.addProperty("BookID", str(book, "Bookid"));
            o.addProperty("BookName", str(book, "BookName"));
            o.addProperty("FileName", str(book, "FileName"));
            JsonArray chapters = new JsonArray();
            for (JsonObject ch : db.where("chapters", "Bookid", str(book, "Bookid"))) {
                JsonObject c = new JsonObject();
                c.addProperty("ID", str(ch, "ChapterId"));
                c.addProperty("Name", str(ch, "ChapterName"));
                c.addProperty("ChapterNumber", String.valueOf(chapters.size() + 1));
                chapters.add(c);
            }
            o.add("ChapterList", chapters);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("BookList", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Subject_test_list (UserId, SubId = subject class, Type, TestName = search)
     * -> the tests of that subject class and type assigned to the student, as TestInfoModel[].
     */
    public Reply studentTestList(Request req) {
        JsonArray out = new JsonArray();
        String search = req.p("TestName").trim().toLowerCase();
        for (JsonObject test : db.where("tests", t -> str(t, "SubjectClassID").equals(req.p("SubId"))
                && str(t, "TypeID").equals(req.p("Type").isEmpty() ? "0" : req.p("Type"))
                && str(t, "TestName").toLowerCase().contains(search))) {
            JsonObject ts = null;
            for (JsonObject r : db.where("testStudents", "FK_TestID", str(test, "PK_TestID"))) {
                if (str(r, "FK_UserID").equals(req.p("UserId"))) {
                    ts = r;
                }
            }
            if (ts == null) {
                continue;
            }
            JsonObject sc = db.first("subjectClasses", "ID", str(test, "SubjectClassID"));
            JsonObject teacher = db.first("users", "PK_UserID", str(test, "CreatedByUserID"));
            JsonObject o = new JsonObject();
            o.addProperty("FK_TestID", str(test, "PK_TestID"));
            o.addProperty("TestName", str(test, "TestName"));
            o.addProperty("SubjectName", str(db.first("subjects", "SubjectId", str(sc, "SubjectId")), "SubjectName"));
            o.addProperty("Level", str(test, "Level"));
            o.addProperty("TestType", str(test, "TestType"));
            o.addProperty("TestDate", str(test, "TestDate"));
            o.addProperty("Duration", str(test, "Duration"));
            o.addProperty("EndDate", str(test, "EndDate"));
            o.addProperty("TeacherName", fullName(teacher));
            o.addProperty("TestStatusID", str(ts, "TestStatusID"));
            o.addProperty("TestObtainMark", str(ts, "ObtainMark"));
            o.addProperty("TestMark", str(test, "TotalMark"));
            o.addProperty("ExamStatus", str(ts, "ExamStatus"));
            o.addProperty("IsTimeBase", str(test, "IsTimeBase"));
            o.addProperty("Isonline", str(test, "isonline"));
            o.addProperty("TestTime", str(ts, "TestTime"));
            o.addProperty("CEExamId", str(test, "CEExamId"));
            o.addProperty("isDeclare", str(test, "isDeclare"));
            o.addProperty("uploadcheck", str(ts, "uploadcheck"));
            o.addProperty("directevalution", str(test, "directevalution"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Get_TestList (UserId, pageIndex = rows already shown, branchID,
     * AcademicYearid, subjectID, Standard, Search) -> one page of the teacher's tests of that
     * subject and standard, with counts over the assigned students.
     */
    public Reply teacherTestList(Request req) {
        String search = req.p("Search").trim().toLowerCase();
        List<JsonObject> tests = db.where("tests", t -> {
            JsonObject sc = db.first("subjectClasses", "ID", str(t, "SubjectClassID"));
            JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
            return str(t, "CreatedByUserID").equals(req.p("UserId")) && str(t, "TypeID").equals("0")
                    && str(sc, "SubjectId").equals(req.p("subjectID")) && str(div, "SemId").equals(req.p("Standard"))
                    && str(t, "TestName").toLowerCase().contains(search);
        });
        int from;
        try {
            from = Integer.parseInt(req.p("pageIndex"));
        } catch (NumberFormatException e) {
            from = 0;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < tests.size() && i < from + TEACHER_TEST_PAGE; i++) {
            JsonObject t = tests.get(i);
            List<JsonObject> assigned = db.where("testStudents", "FK_TestID", str(t, "PK_TestID"));
            int due = 0, inProgress = 0, submitted = 0, checked = 0;
            for (JsonObject ts : assigned) {
                String status = str(ts, "TestStatusID");
                if (status.equals("1")) {
                    due++;
                } else if (status.equals("2")) {
                    inProgress++;
                } else if (status.equals("4") || status.equals("5")) {
                    submitted++;
                }
                if (str(ts, "Checked").equals("1")) {
                    checked++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("TestID", str(t, "PK_TestID"));
            o.addProperty("Name", str(t, "TestName"));
            o.addProperty("TestType", str(t, "TestType"));
            o.addProperty("Mark", str(t, "TotalMark"));
            o.addProperty("DifficultyLevel", str(t, "Level"));
            o.addProperty("TestDate", str(t, "TestDate"));
            o.addProperty("NegativeMarking", str(t, "NegativeMarking"));
            o.addProperty("IsTimeBase", str(t, "IsTimeBase"));
            o.addProperty("isonline", str(t, "isonline"));
            o.addProperty("Attempt", String.valueOf(submitted));
            o.addProperty("Inprogress", String.valueOf(inProgress));
            o.addProperty("DraftMode", str(t, "DraftMode"));
            o.addProperty("CreatedDate", str(t, "CreatedDate"));
            o.addProperty("isDeclare", str(t, "isDeclare"));
            o.addProperty("directevalution", str(t, "directevalution"));
            o.addProperty("Due", String.valueOf(due));
            o.addProperty("total", String.valueOf(assigned.size()));
            o.addProperty("CompletedChecked", String.valueOf(checked));
            o.addProperty("Evaluation", String.valueOf(Math.max(0, submitted - checked)));
            o.addProperty("TestStatus", str(t, "TestStatus"));
            out.add(o);
        }
        return Reply.json(out);
    }

    // ---- upload/ files

    /**
     * GET upload/<path> -> the file stored under the server's upload folder, else the seed's file of
     * that name (stubs/server/resources/upload on the class path), 404 otherwise.
     */
    public Reply uploadedFile(Request req) throws Exception {
        String rest = req.path.substring(req.path.toLowerCase().indexOf("/upload/") + "/upload/".length());
        Path file = uploadFile(rest);
        if (file == null) {
            return Reply.notFound("No file upload/" + rest);
        }
        String type = Files.probeContentType(file);
        type = type == null ? "application/octet-stream" : type;
        if (Files.isRegularFile(file)) {
            return Reply.bytes(type, Files.readAllBytes(file));
        }
        try (InputStream in = LoginHandlers.class.getResourceAsStream("/upload/" + rest)) {
            return in == null ? Reply.notFound("No file upload/" + rest) : Reply.bytes(type, in.readAllBytes());
        }
    }

    /**
     * POST api/FileUpload/uploadfile (multipart, a file part) -> stores each file under the upload
     * folder as "<n>_<file name>"; {"Key": true, "Value": "<stored name>|<file name>"} (the callers
     * keep the part before "|" and show it as upload/<stored name>), Key false without a file.
     */
    public Reply fileUpload(Request req) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("Key", !req.files.isEmpty());
        o.addProperty("Value", "");
        for (Request.Part part : req.files) {
            String stored = storeUpload(part);
            o.addProperty("Value", stored + "|" + part.fileName);
        }
        return Reply.json(o);
    }

    /** Writes an uploaded file under the upload folder with a new unique name, and returns that name. */
    String storeUpload(Request.Part part) throws Exception {
        String safe = Path.of(part.fileName.replace('\\', '/')).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        int n = 1;
        while (Files.exists(server.uploadDir().resolve(n + "_" + safe))) {
            n++;
        }
        Files.write(server.uploadDir().resolve(n + "_" + safe), part.content);
        return n + "_" + safe;
    }

    /** A path under the upload folder (null for an empty name or one that leaves the folder). */
    Path uploadFile(String name) {
        if (name.isEmpty()) {
            return null;
        }
        Path root = server.uploadDir().toAbsolutePath().normalize();
        Path file = root.resolve(name).normalize();
        return file.startsWith(root) ? file : null;
    }

    // ---- chat hub

    /**
     * Hub method connect(pkUserID, firstName, photo): this connection belongs to that user, who is
     * now online (users.IsOnline = "1"). Result: the connection id (the app only prints it).
     */
    public JsonElement hubConnect(SignalRHub.Call call) {
        call.connection.userId = call.arg(0);
        JsonObject user = db.first("users", "PK_UserID", call.arg(0));
        if (user != null) {
            user.addProperty("IsOnline", "1");
        }
        return new JsonPrimitive(call.connection.id);
    }

    // ----

    /** A user's "FirstName LastName" (the other parts' user rows use it too). */
    static String fullName(JsonObject user) {
        return (str(user, "FirstName") + " " + str(user, "LastName")).trim();
    }

    /** The user with that login id (matched without regard to case), or null. */
    private JsonObject userByLogin(String login) {
        for (JsonObject u : db.rows("users")) {
            if (str(u, "UserID").equalsIgnoreCase(login.trim())) {
                return u;
            }
        }
        return null;
    }
}
