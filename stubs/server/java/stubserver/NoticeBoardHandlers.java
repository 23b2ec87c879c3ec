// Stand-in for the institute web service's endpoints: the notice board (lists by flag,
// favourites), the personal calendar (month's events, insert/update, delete), the weekly timetable
// of a student or a teacher, and a teacher's students with the teacher's divisions. Each reply is
// computed from the records in the form its caller in the app parses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.LoginHandlers.fullName;
import static stubserver.Records.str;

public class NoticeBoardHandlers {

    /** Event start and end as the app parses them (a day's start is "… 12:00:00"). */
    private static final DateTimeFormatter EVENT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss");
    /** The date the calendar sends (start, end). */
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter NOTICE_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final Records db;

    public NoticeBoardHandlers(StubServer server) {
        this.db = server.records();
    }

    // ---- notice board

    /**
     * mobileservice.asmx/GetAllNoticeBoard (userid, usertype, flag) -> [{id, subject, content,
     * eventdate, creatdate, IsFav}] of the notices for that user type, newest first: flag 2 those
     * posted in the last 7 days, 4 the user's favourites, else (3, the tab the screen calls All)
     * every one. IsFav is "Favourite" or "UnFavourite".
     */
    public Reply noticeBoard(Request req) {
        LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
        List<JsonObject> rows = db.where("notices", n -> Arrays.asList(str(n, "UserTypes").split(",")).contains(req.p("usertype"))
                && (!req.p("flag").equals("2") || LoginHandlers.time(str(n, "CreatedDate")).isAfter(weekAgo))
                && (!req.p("flag").equals("4") || favourite(req.p("userid"), str(n, "NoticeID")) != null));
        rows.sort((a, b) -> LoginHandlers.time(str(b, "CreatedDate")).compareTo(LoginHandlers.time(str(a, "CreatedDate"))));
        JsonArray out = new JsonArray();
        for (JsonObject n : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(n, "NoticeID"));
            o.addProperty("subject", str(n, "Subject"));
            o.addProperty("content", str(n, "Content"));
            o.addProperty("eventdate", str(n, "EventDate"));
            LocalDateTime created = LoginHandlers.time(str(n, "CreatedDate"));
            o.addProperty("creatdate", created.equals(LocalDateTime.MIN) ? "" : created.format(NOTICE_DATE));
            o.addProperty("IsFav", favourite(req.p("userid"), str(n, "NoticeID")) != null ? "Favourite" : "UnFavourite");
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Add_Remove_Favourite_Notice (userId, noticeId) -> toggles the user's
     * favourite: the JSON string "0" when it was added, "1" when removed ("" for an unknown notice).
     */
    public Reply favouriteNotice(Request req) {
        if (db.first("notices", "NoticeID", req.p("noticeId")) == null) {
            return Reply.jsonString("");
        }
        JsonObject fav = favourite(req.p("userId"), req.p("noticeId"));
        if (fav != null) {
            db.rows("noticeFavourites").remove(fav);
            return Reply.jsonString("1");
        }
        JsonObject row = new JsonObject();
        row.addProperty("UserID", req.p("userId"));
        row.addProperty("NoticeID", req.p("noticeId"));
        db.insert("noticeFavourites", null, row);
        return Reply.jsonString("0");
    }

    private JsonObject favourite(String userId, String noticeId) {
        List<JsonObject> rows = db.where("noticeFavourites", f -> str(f, "UserID").equals(userId) && str(f, "NoticeID").equals(noticeId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---- calendar

    /**
     * mobileservice.asmx/Get_CalenderEvent (UserId, year, month) -> {"events":[…]} of that month:
     * the user's own events (flag "0", editable) and the institute's events for the user's type
     * (flag "1").
     */
    public Reply events(Request req) {
        JsonObject user = db.first("users", "PK_UserID", req.p("UserId"));
        JsonArray list = new JsonArray();
        for (JsonObject e : db.rows("calendarEvents")) {
            boolean own = str(e, "UserID").equals(req.p("UserId"));
            boolean institute = str(e, "UserID").isEmpty() && user != null
                    && Arrays.asList(str(e, "UserTypes").split(",")).contains(str(user, "FK_UserTypeID"));
            LocalDate start = eventDate(str(e, "Start"));
            if ((!own && !institute) || start == null || !String.valueOf(start.getYear()).equals(req.p("year"))
                    || !String.valueOf(start.getMonthValue()).equals(req.p("month"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e, "EventID"));
            o.addProperty("eventid", str(e, "EventID"));
            o.addProperty("title", str(e, "Title"));
            o.addProperty("start", str(e, "Start"));
            o.addProperty("end", str(e, "End"));
            o.addProperty("description", str(e, "Description"));
            o.addProperty("isReminder", str(e, "IsReminder"));
            o.addProperty("ReminderType", str(e, "ReminderType"));
            o.addProperty("ReminderPeriod", str(e, "ReminderPeriod"));
            o.addProperty("usertype", str(user, "FK_UserTypeID"));
            o.addProperty("backgroundColor", str(e, "BackgroundColor"));
            o.addProperty("purpose", str(e, "Purpose"));
            o.addProperty("flag", own ? "0" : "1");
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("events", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/InsertCalenderEvent (UserId, id, start, end as MM/dd/yyyy, title,
     * description, purpose, isReminder, ReminderType, ReminderPeriod) -> id "0" adds an event of
     * the user, another id updates the user's own event; {"id": <event id>}, {"id": ""} when the
     * start is no date or the event is not the user's.
     */
    public Reply saveEvent(Request req) {
        JsonObject out = new JsonObject();
        out.addProperty("id", "");
        LocalDate start = appDate(req.p("start"));
        LocalDate end = appDate(req.p("end"));
        JsonObject e = req.p("id").equals("0") ? new JsonObject() : db.first("calendarEvents", "EventID", req.p("id"));
        if (start == null || e == null || !(req.p("id").equals("0") || str(e, "UserID").equals(req.p("UserId")))) {
            return Reply.json(out);
        }
        e.addProperty("UserID", req.p("UserId"));
        e.addProperty("Title", req.p("title"));
        e.addProperty("Description", req.p("description"));
        e.addProperty("Start", start.atStartOfDay().format(EVENT_TIME));
        e.addProperty("End", (end == null ? start : end).atStartOfDay().format(EVENT_TIME));
        e.addProperty("IsReminder", req.p("isReminder"));
        e.addProperty("ReminderType", req.p("ReminderType"));
        e.addProperty("ReminderPeriod", req.p("ReminderPeriod"));
        e.addProperty("Purpose", req.p("purpose"));
        if (req.p("id").equals("0")) {
            e.addProperty("BackgroundColor", "#3a87ad");
            db.insert("calendarEvents", "EventID", e);
        }
        out.addProperty("id", str(e, "EventID"));
        return Reply.json(out);
    }

    /** mobileservice.asmx/DeleteCalenderEvent (UserID, EventID) -> deletes the user's own event; {"status","msg"}. */
    public Reply deleteEvent(Request req) {
        List<JsonObject> rows = db.where("calendarEvents", e -> str(e, "EventID").equals(req.p("EventID"))
                && str(e, "UserID").equals(req.p("UserID")));
        if (rows.isEmpty()) {
            return Reply.status("0", "Event not found");
        }
        db.rows("calendarEvents").remove(rows.get(0));
        return Reply.status("1", "Event deleted");
    }

    /** The day of an event's start or end. */
    private static LocalDate eventDate(String text) {
        try {
            return LocalDate.parse(text.substring(0, Math.min(10, text.length())));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate appDate(String text) {
        try {
            return LocalDate.parse(text, APP_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- timetable

    /** mobileservice.asmx/Get_Students_TimeTable_New (userID) -> every slot with the lectures of the student's division. */
    public Reply studentTimeTable(Request req) {
        JsonObject user = db.first("users", "PK_UserID", req.p("userID"));
        return timeTable(sc -> user != null && str(sc, "DivisionId").equals(str(user, "FK_DivisionID")));
    }

    /** mobileservice.asmx/Get_Teacher_TimeTable_New (userID) -> every slot with the lectures the teacher gives. */
    public Reply teacherTimeTable(Request req) {
        return timeTable(sc -> str(sc, "TeacherUserID").equals(req.p("userID")));
    }

    /**
     * [{timefrom, timeto, sbreak, lectime "from - to", mtimetableSchedulelist: [{Timefrom, TimeTo,
     * Semester, subject, Division, TeacherName, OP_TeacherName, Day, IsLiveCast, IsHomeWork,
     * IsClassWork}]}], the slots in their order, each with the lectures of the subject classes taken.
     */
    private Reply timeTable(Predicate<JsonObject> taken) {
        JsonArray out = new JsonArray();
        for (JsonObject slot : db.rows("timetableSlots")) {
            JsonArray lectures = new JsonArray();
            for (JsonObject t : db.where("timetable", "SlotID", str(slot, "SlotID"))) {
                JsonObject sc = db.first("subjectClasses", "ID", str(t, "SubjectClassID"));
                if (sc == null || !taken.test(sc)) {
                    continue;
                }
                JsonObject div = db.first("divisions", "DivisionId", str(sc, "DivisionId"));
                JsonObject l = new JsonObject();
                l.addProperty("Timefrom", str(slot, "TimeFrom"));
                l.addProperty("TimeTo", str(slot, "TimeTo"));
                l.addProperty("Semester", str(db.first("standards", "SemId", str(div, "SemId")), "Sem"));
                l.addProperty("subject", str(db.first("subjects", "SubjectId", str(sc, "SubjectId")), "SubjectName"));
                l.addProperty("Division", str(div, "Division"));
                l.addProperty("TeacherName", fullName(db.first("users", "PK_UserID", str(sc, "TeacherUserID"))));
                l.addProperty("OP_TeacherName", fullName(db.first("users", "PK_UserID", str(t, "OP_TeacherUserID"))));
                l.addProperty("Day", str(t, "Day"));
                l.addProperty("IsLiveCast", str(t, "IsLiveCast"));
                l.addProperty("IsHomeWork", str(t, "IsHomeWork"));
                l.addProperty("IsClassWork", str(t, "IsClassWork"));
                lectures.add(l);
            }
            JsonObject o = new JsonObject();
            o.addProperty("timefrom", str(slot, "TimeFrom"));
            o.addProperty("timeto", str(slot, "TimeTo"));
            o.addProperty("sbreak", str(slot, "Break"));
            o.addProperty("lectime", str(slot, "TimeFrom") + " - " + str(slot, "TimeTo"));
            o.add("mtimetableSchedulelist", lectures);
            out.add(o);
        }
        return Reply.json(out);
    }

    // ---- my students

    /**
     * mobileservice.asmx/MyStudentTeacherDivision (UserID) -> {"dropdownitemstring":[{id, name}]}:
     * the divisions the teacher teaches.
     */
    public Reply teacherDivisions(Request req) {
        JsonArray list = new JsonArray();
        for (String divisionId : teacherDivisions(req.p("UserID"), "")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", divisionId);
            o.addProperty("name", str(db.first("divisions", "DivisionId", divisionId), "Division"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("dropdownitemstring", list);
        return Reply.json(out);
    }

    /**
     * mobileservice.asmx/Get_MyStudents_by_Teacher (userId, subjectid, divid, filtername) -> the
     * students of the divisions where the teacher teaches (that subject, when given), in that
     * division when given, whose name, e-mail or login id contains the filter; by name.
     */
    public Reply myStudents(Request req) {
        Set<String> divisions = teacherDivisions(req.p("userId"), req.p("subjectid"));
        String filter = req.p("filtername").trim().toLowerCase();
        List<JsonObject> students = db.where("users", u -> str(u, "FK_UserTypeID").equals("5")
                && divisions.contains(str(u, "FK_DivisionID"))
                && (req.p("divid").isEmpty() || str(u, "FK_DivisionID").equals(req.p("divid")))
                && (fullName(u) + " " + str(u, "Email") + " " + str(u, "UserID")).toLowerCase().contains(filter));
        students.sort((a, b) -> fullName(a).compareToIgnoreCase(fullName(b)));
        JsonArray out = new JsonArray();
        for (JsonObject u : students) {
            JsonObject div = db.first("divisions", "DivisionId", str(u, "FK_DivisionID"));
            JsonObject o = new JsonObject();
            o.addProperty("UserID", str(u, "PK_UserID"));
            o.addProperty("Name", fullName(u));
            o.addProperty("Email", str(u, "Email"));
            o.addProperty("ContactNO", str(u, "Contact"));
            o.addProperty("UniqueID", str(u, "UserID"));
            o.addProperty("ParentName", str(u, "GuardianName"));
            o.addProperty("ParentEmail", str(u, "GuardianEmail"));
            o.addProperty("Parentphone", str(u, "GuardianContact"));
            o.addProperty("BrachName", str(db.first("institutes", "InstituteID", str(u, "FK_InstituteID")), "Name"));
            o.addProperty("BoardName", str(db.first("boards", "BoardId", str(div, "BoardId")), "Board"));
            o.addProperty("DegreeName", str(db.first("degrees", "DegreeId", str(div, "DegreeId")), "Degree"));
            o.addProperty("StreamName", str(db.first("streams", "StreamId", str(div, "StreamId")), "Stream"));
            o.addProperty("SemesterName", str(db.first("standards", "SemId", str(div, "SemId")), "Sem"));
            o.addProperty("DivisionName", str(div, "Division"));
            o.addProperty("photo", str(u, "Photo"));
            out.add(o);
        }
        return Reply.json(out);
    }

    /** The divisions of the subject classes the teacher teaches (of that subject, when given), in order. */
    private Set<String> teacherDivisions(String teacherId, String subjectId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject sc : db.where("subjectClasses", "TeacherUserID", teacherId)) {
            if (subjectId.isEmpty() || str(sc, "SubjectId").equals(subjectId)) {
                out.add(str(sc, "DivisionId"));
            }
        }
        return out;
    }
}
