/*
 * Drives the notice board, organizer calendar, timetable and My Students screens under Robolectric
 * as a signed-in seeded user, then checks both the views and the server records those actions
 * change. Each test signs in, sometimes edits server records so the screen loads known data, and
 * opens the screen either directly or with the intent its dashboard button builds. Because replies
 * reach the UI only when the main looper runs, every action is followed by waitFor or settled
 * before anything is asserted. The private helpers at the end seed a notice, tap a calendar day by
 * its cell position, find and submit the event form, read timetable cells and parse dates.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.MessageActivity;
import com.fendevan.testcraft.activities.MyStudentActivity;
import com.fendevan.testcraft.activities.NoticeBoardActivity;
import com.fendevan.testcraft.activities.NoticeDetailActivity;
import com.fendevan.testcraft.activities.OrganizerActivity;
import com.fendevan.testcraft.activities.TimeTableActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.utils.SessionManager;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (notice board, calendar, timetable, my students), run the way a user meets them against
 * the stand-in web service: each screen opened from its dashboard button with the intent it
 * builds, views clicked and typed into, the main looper idled until Volley's replies are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeBoardJobsTest extends JobsTestBase {

    // ---- jobs

    /** A student reads the notice board (All, Favourite, Last 7 Days), marks a favourite and opens a notice. */
    @Test
    public void studentReadsNoticeBoardMarksFavouriteAndOpensNotice() {
        signedIn("student1");
        // The notice is dated now, so it is listed first under All and is the only one the Last 7
        // Days tab is expected to hold.
        addNotice("5010", "Exam timetable", new Date());
        server.records().first("notices", "NoticeID", "5010").addProperty("Content",
                "<p>Exams start on Monday.</p><img src='upload/mindmaps/numbers.png'>");
        NoticeBoardActivity board = open(NoticeBoardActivity.class,
                fromDashboard(DashboardActivity.class, R.id.btnNoticeBoard, NoticeBoardActivity.class));

        TabLayout tabs = board.findViewById(R.id.tabLayout);
        String[] labels = {"All", "Favourite", "Last 7 Days"};
        // The tab count must equal the label count, or the loop below would skip or miss tabs.
        assertEquals(labels.length, tabs.getTabCount());
        for (int i = 0; i < labels.length; i++) {
            // The tabs carry custom views, so the label is read from each tab's custom TextView
            // rather than from the tab's own text.
            assertEquals(labels[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        RecyclerView all = board.findViewById(R.id.rcvOlderPost);
        RecyclerView favourites = board.findViewById(R.id.rcvFavourite);
        // Both lists are filled by replies, so this polls until All holds four rows and Favourite
        // holds the one favourite student1 already has.
        assertTrue(waitFor(() -> count(all) == 4 && count(favourites) == 1));
        assertEquals("Exam timetable", text(row(all, 0), R.id.txtSubject));
        assertEquals("Science exhibition", text(row(favourites, 0), R.id.txtSubject));

        // the newest notice becomes a favourite: stored, and listed under Favourite
        row(all, 0).findViewById(R.id.imgFavourite).performClick();
        // The toast means the favourite reply has been handled; the record check below then
        // expects exactly one row for user 101 and notice 5010, so a second insert would also
        // fail.
        assertTrue(waitFor(() -> "Added to Favourite".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.records().where("noticeFavourites", f -> f.get("UserID").getAsString().equals("101")
                && f.get("NoticeID").getAsString().equals("5010")).size());
        // Favourite goes from one row to two, which shows the list is reloaded after marking.
        assertTrue(waitFor(() -> count(favourites) == 2));

        // only the notice posted this week is under Last 7 Days
        tabs.getTabAt(2).select();
        // The Last 7 Days list is looked up again inside the lambda and null-checked, because it
        // may not be on screen until the selected tab's content is shown.
        assertTrue(waitFor(() -> board.findViewById(R.id.rcvLast7days) != null
                && count(board.findViewById(R.id.rcvLast7days)) == 1));
        assertEquals("Exam timetable", text(row(board.findViewById(R.id.rcvLast7days), 0), R.id.txtSubject));

        // Tapping the row itself, not its star, starts the detail screen; waitForStart gives back
        // the started intent so it can be replayed below.
        row(all, 0).performClick();
        Intent detail = waitForStart(NoticeDetailActivity.class);
        assertNotNull(detail);
        // Opening the detail screen with the captured intent passes it the same extras the board
        // set.
        NoticeDetailActivity screen = open(NoticeDetailActivity.class, detail);
        // The stored HTML is shown as plain text, so the paragraph tags are expected to be gone.
        assertEquals("Exams start on Monday.", text(screen.getWindow().getDecorView(), R.id.txtContent));
        assertTrue(loaded(screen.findViewById(R.id.imgContent)));              // its single-quoted image
    }

    /** A student keeps a calendar: picks a day next month, adds an event, edits it and deletes it. */
    @Test
    public void studentAddsEditsAndDeletesCalendarEvent() {
        signedIn("student1");
        OrganizerActivity calendar = open(OrganizerActivity.class,
                fromDashboard(DashboardActivity.class, R.id.btnOrganizer, OrganizerActivity.class));
        CompactCalendarView month = calendar.findViewById(R.id.compactcalendar_view);
        // Letting the first load finish before paging keeps the month change from racing the
        // initial reply.
        settled();
        calendar.findViewById(R.id.next_month).performClick();
        settled();
        // Column 3 and week row 3 are used after moving to next month, so the picked day is always
        // after today; Add refuses today, as addingEventOnTodayOpensNoForm shows.
        tapDay(month, 3, 3);
        settled();
        // The selection is read from a static field on OrganizerActivity as an MM/dd/yyyy string.
        String day = OrganizerActivity.selectedDate;
        Date picked = parse("MM/dd/yyyy", day);
        assertTrue(picked.after(new Date()));

        // add
        calendar.findViewById(R.id.imgAddEvent).performClick();
        // The form opens already showing the picked day.
        assertEquals(day, text(dialogView(calendar), R.id.txtselectedDate));
        save(calendar, "Science fair");
        assertTrue(waitFor(() -> "Insert Successfully.".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject stored = server.records().first("calendarEvents", "Title", "Science fair");
        assertNotNull(stored);
        assertEquals("101", stored.get("UserID").getAsString());
        // Only the first ten characters of Start are compared. For example, a pick of 04/16/2031
        // formats to 2031-04-16, which must prefix a value such as 2031-04-16 00:00:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked), stored.get("Start").getAsString().substring(0, 10));
        RecyclerView events = calendar.findViewById(R.id.rcvEvents);
        assertTrue(waitFor(() -> count(events) == 1));
        // The month view must also mark the new event on the picked day.
        assertEquals(1, month.getEvents(picked).size());

        // edit
        settled();
        // Tapping an own event reopens the same form in update mode: the save label reads Update
        // and the title is filled in.
        row(events, 0).performClick();
        assertEquals("Update", text(dialogView(calendar), R.id.txt_calendar_save));
        assertEquals("Science fair", text(dialogView(calendar), R.id.edttitle));
        save(calendar, "Science fair, hall 2");
        assertTrue(waitFor(() -> "Update Successfully.".equals(ShadowToast.getTextOfLatestToast())));
        // The record is looked up by the EventID kept from the insert, so a save that added a new
        // row instead of changing this one would fail here.
        assertEquals("Science fair, hall 2", server.records().first("calendarEvents", "EventID",
                stored.get("EventID").getAsString()).get("Title").getAsString());
        assertTrue(waitFor(() -> count(events) == 1 && "Science fair, hall 2".equals(text(row(events, 0), R.id.txtEventTitle))));

        // delete, after the confirmation
        settled();
        row(events, 0).performClick();
        // Delete sits in the same form and only asks for confirmation; nothing is removed until
        // the positive button below is tapped.
        dialogView(calendar).findViewById(R.id.txt_calendar_delete).performClick();
        assertEquals("Do you want to Delete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Event Delete Successful".equals(ShadowToast.getTextOfLatestToast())));
        // After deletion no record carries the edited title.
        assertNull(server.records().first("calendarEvents", "Title", "Science fair, hall 2"));
        assertTrue(waitFor(() -> count(events) == 0));
    }

    /** A student views the weekly timetable: the division's lectures with their teachers, the break. */
    @Test
    public void studentViewsWeeklyTimetable() {
        signedIn("student1");
        TimeTableActivity table = open(TimeTableActivity.class,
                fromDashboard(DashboardActivity.class, R.id.btnTimeTable, TimeTableActivity.class));

        // The timetable container becomes visible only once the reply is shown, so this gates
        // every cell read below.
        assertTrue(waitFor(() -> table.findViewById(R.id.include).getVisibility() == View.VISIBLE));
        // Each day is a LinearLayout column of TextViews, one per period; the time column holds
        // start and end on two lines.
        assertEquals("09:00\n09:45", cell(table, R.id.lnrTime, 0));
        assertEquals("Maths\nAnil Mehta", cell(table, R.id.lnrMon, 0));
        assertEquals("English\nMeera Iyer", cell(table, R.id.lnrMon, 1));
        assertEquals("Science\nAnil Mehta", cell(table, R.id.lnrThu, 1));
        // In the third period Wednesday reads Break while Monday is empty, and Saturday's first
        // period reads a dash.
        assertEquals("Break", cell(table, R.id.lnrWed, 2));
        assertEquals("", cell(table, R.id.lnrMon, 2));
        assertEquals("-", cell(table, R.id.lnrSat, 0));
        // Friday's column is expected to have four cells.
        assertEquals(4, ((LinearLayout) table.findViewById(R.id.lnrFri)).getChildCount());
    }

    /** A teacher lists own students by division, subject and search, sees one's details and messages the student. */
    @Test
    public void teacherFiltersStudentsSeesDetailsAndMessagesOne() {
        signedIn("teacher1");
        MyStudentActivity screen = open(MyStudentActivity.class,
                fromDashboard(TeacherDashboardActivity.class, R.id.btnMyStudents, MyStudentActivity.class));
        RecyclerView students = screen.findViewById(R.id.rcvStudent);
        Spinner divisions = screen.findViewById(R.id.spinnerDiv);
        Spinner subjects = screen.findViewById(R.id.spinnerSubject);
        // The division spinner and the student list fill from different replies, so the wait
        // covers both.
        assertTrue(waitFor(() -> divisions.getAdapter() != null && count(students) == 3));
        // The subject spinner gets its adapter separately and is waited for on its own.
        assertTrue(waitFor(() -> subjects.getAdapter() != null));
        settled();
        assertEquals("Aarav Patel", text(row(students, 0), R.id.txtName));
        // The division spinner is expected to offer three entries.
        assertEquals(3, divisions.getAdapter().getCount());
        // Subject entries combine the subject and its division in parentheses.
        assertEquals("Science (A)", subjects.getAdapter().getItem(2));

        // The third division leaves a single student.
        divisions.setSelection(2);
        assertTrue(waitFor(() -> count(students) == 1));
        assertEquals("Sara Khan", text(row(students, 0), R.id.txtName));
        settled();

        // Division 0 is set again before the subject filter is applied.
        divisions.setSelection(0);
        settled();
        subjects.setSelection(2);
        settled();
        // With Science (A) selected, two students remain.
        assertEquals(2, count(students));
        ((EditText) screen.findViewById(R.id.edtSearchBar)).setText("riya");
        settled();
        assertEquals(1, count(students));
        View riya = row(students, 0);
        // The stream line joins stream, standard and division with commas.
        assertEquals("General, Standard 8, A", text(riya, R.id.txtStream));
        assertEquals("UniqueID : student1", text(riya, R.id.txtUniqueID));

        riya.findViewById(R.id.imgActionView).performClick();
        // The eye icon opens an AlertDialog holding the parent's name and contact.
        View details = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertEquals("Kiran Shah", text(details, R.id.txtParentName));
        assertEquals("9876505678", text(details, R.id.txtParentContact));
        // The dialog is dismissed before the message icon is tapped.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        riya.findViewById(R.id.imgMessage).performClick();
        Intent chat = waitForStart(MessageActivity.class);
        assertNotNull(chat);
        // The default passed here is true, so a false result shows the extra was set to false.
        assertFalse(chat.getBooleanExtra("fromGroup", true));
        assertEquals("Riya Shah", chat.getStringExtra("name"));
        assertEquals("101", chat.getStringExtra("userid"));
        // A new chat starts with an empty room id.
        assertEquals("", chat.getStringExtra("roomid"));
    }

    // ---- rules, branches and error paths the jobs rest on

    /** Un-marking a favourite on the Favourite tab removes it there and on the server. */
    @Test
    public void removingFavouriteEmptiesFavouriteTab() {
        signedIn("student1");
        // The screen is opened with a plain intent, without going through the dashboard.
        NoticeBoardActivity board = open(NoticeBoardActivity.class, new Intent(app, NoticeBoardActivity.class));
        RecyclerView favourites = board.findViewById(R.id.rcvFavourite);
        assertTrue(waitFor(() -> count(favourites) == 1));
        settled();

        // Here the star is tapped on the Favourite tab's only row, which un-marks that notice.
        row(favourites, 0).findViewById(R.id.imgFavourite).performClick();

        assertTrue(waitFor(() -> "Removed from Favourite".equals(ShadowToast.getTextOfLatestToast())));
        // Once Favourite is empty, its placeholder text is shown and the list is hidden.
        assertTrue(waitFor(() -> board.findViewById(R.id.txtFavourite).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, favourites.getVisibility());
        // This is the field-and-value form of where; no favourite may remain for user 101.
        assertTrue(server.records().where("noticeFavourites", "UserID", "101").isEmpty());
    }

    /** A teacher's board holds the notices for teachers, not those for students only. */
    @Test
    public void teacherSeesTeachersNotices() {
        signedIn("teacher1");
        NoticeBoardActivity board = open(NoticeBoardActivity.class, new Intent(app, NoticeBoardActivity.class));
        RecyclerView all = board.findViewById(R.id.rcvOlderPost);
        // A teacher is expected to see three notices, a different set from a student's four.
        assertTrue(waitFor(() -> count(all) == 3));
        settled();
        assertEquals("Staff meeting", text(row(all, 0), R.id.txtSubject));
        // The creation date is shown as MM/dd/yyyy after a "Posted On : " prefix.
        assertEquals("Posted On : 11/01/2025", text(row(all, 0), R.id.txtCreateDate));
    }

    /** Events can be added only to days after today: Add on today opens no form. */
    @Test
    public void addingEventOnTodayOpensNoForm() {
        signedIn("student1");
        OrganizerActivity calendar = open(OrganizerActivity.class, new Intent(app, OrganizerActivity.class));
        // After the first load, Add is tapped without picking a day.
        settled();

        calendar.findViewById(R.id.imgAddEvent).performClick();

        // No title field in the view tree means the event form was never attached.
        assertNull(calendar.findViewById(R.id.edttitle));
    }

    /** The month shows the institute's events too; tapping one opens no editor. */
    @Test
    public void instituteEventIsShownButNotEditable() {
        signedIn("teacher1");
        JsonObject event = server.records().first("calendarEvents", "EventID", "5004");
        // Event 5004 is moved to noon today so it shows in the day's list that loads on opening.
        event.addProperty("Start", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " 12:00:00");
        OrganizerActivity calendar = open(OrganizerActivity.class, new Intent(app, OrganizerActivity.class));
        RecyclerView events = calendar.findViewById(R.id.rcvEvents);
        assertTrue(waitFor(() -> count(events) == 1));
        settled();
        assertEquals("Republic Day", text(row(events, 0), R.id.txtEventTitle));
        // A stored time of 12:00:00 is shown as 12:00 PM.
        assertEquals("12:00 PM", text(row(events, 0), R.id.txtEventTime));
        List<Event> marked = ((CompactCalendarView) calendar.findViewById(R.id.compactcalendar_view)).getEvents(new Date());
        assertEquals(1, marked.size());
        // The institute's event is marked on today in the colorBack colour.
        assertEquals(ContextCompat.getColor(calendar, R.color.colorBack), marked.get(0).getColor());

        row(events, 0).performClick();

        // Tapping it shows only this toast; the null check below confirms no form opened.
        assertEquals("Your permissions don't allow you to edit this event", ShadowToast.getTextOfLatestToast());
        assertNull(calendar.findViewById(R.id.edttitle));
    }

    /** Updating an own event's title keeps the description its form shows. */
    @Test
    public void updatingEventKeepsItsDescription() {
        signedIn("student1");
        JsonObject event = server.records().first("calendarEvents", "EventID", "5001");
        // The student's own event 5001 is moved to noon today so it loads in the opening list.
        event.addProperty("Start", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + " 12:00:00");
        OrganizerActivity calendar = open(OrganizerActivity.class, new Intent(app, OrganizerActivity.class));
        RecyclerView events = calendar.findViewById(R.id.rcvEvents);
        assertTrue(waitFor(() -> count(events) == 1));
        settled();

        row(events, 0).performClick();
        // The form opens with the stored description already filled in.
        assertEquals("Fractions chart", text(dialogView(calendar), R.id.edtdescription));
        save(calendar, "Maths project due Monday");

        assertTrue(waitFor(() -> "Update Successfully.".equals(ShadowToast.getTextOfLatestToast())));
        // event is the record object fetched before the screen opened; these checks expect the
        // update to show up in that same record.
        assertEquals("Maths project due Monday", s(event, "Title"));
        assertEquals("Fractions chart", s(event, "Description"));
    }

    /** A teacher's timetable holds the lectures the teacher gives, by standard and division. */
    @Test
    public void teacherTimetableShowsOwnLecturesByDivision() {
        signedIn("teacher1");
        TimeTableActivity table = open(TimeTableActivity.class, new Intent(app, TimeTableActivity.class));

        assertTrue(waitFor(() -> table.findViewById(R.id.include).getVisibility() == View.VISIBLE));
        // For a teacher, a cell shows the standard, a newline, then the division and subject.
        assertEquals("Standard 8\nA Maths", cell(table, R.id.lnrMon, 0));
        assertEquals("Standard 8\nB Maths", cell(table, R.id.lnrMon, 1));
        assertEquals("-", cell(table, R.id.lnrWed, 0));
        assertEquals("Standard 8\nB Maths", cell(table, R.id.lnrWed, 3));
    }

    /** Without the service, My Students warns of the connection error. */
    @Test
    public void myStudentsWithoutServiceWarns() throws Exception {
        int closed;
        // Binding port 0 gives a free port, and the try block closes it, so later connections to
        // that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The session's base URL points at that closed port, so the screen's first request fails.
        new SessionManager(app).createLoginSession("http://127.0.0.1:" + closed + "/", "1", "1", "201", "teacher1",
                "3", "Mr.", "Anil", "Mehta", "anil.mehta@demo.example", "");
        open(MyStudentActivity.class, new Intent(app, MyStudentActivity.class));

        // Any dialog counts; its text is then read from the platform message view.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("No internet Connectivity error. Please try again !",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }

    // ---- helpers

    private void addNotice(String id, String subject, Date created) {
        JsonObject n = new JsonObject();
        n.addProperty("NoticeID", id);
        n.addProperty("Subject", subject);
        n.addProperty("Content", "<p>Exams start on Monday.</p>");
        // The event date is fixed, while the creation date follows the argument.
        n.addProperty("EventDate", "03/03/2031");
        // CreatedDate uses a 12-hour clock with AM/PM in US locale, the format the board is
        // expected to parse.
        n.addProperty("CreatedDate", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(created));
        // UserTypes is a comma-separated list of the user types the notice is meant for.
        n.addProperty("UserTypes", "5,3");
        server.records().insert("notices", "NoticeID", n);
    }

    /** Taps the calendar's day cell in that column and week row (row 0 holds the day names). */
    private static void tapDay(CompactCalendarView calendar, int column, int week) {
        // The calendar is drawn once into an off-screen bitmap at its current size before its
        // per-day height is read.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // The width is split into seven day columns. For example, a width of 700 gives 100 per
        // column, so column 3 is tapped at x = 50 + 300 = 350.
        int width = calendar.getWidth() / 7;
        // Rows share the per-day height, and row 0 is the day-name row. With a height of 80, week
        // 3 gives y = 40 + 240 = 280.
        int height = calendar.getHeightPerDay();
        float x = width / 2f + column * width;
        float y = height / 2f + week * height;
        // Both events share one down time, and the up comes 50 ms later at the same point, so the
        // view reads them as a single tap.
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The event form on screen (a DialogPlus sheet over the activity's content). */
    private static View dialogView(Activity activity) {
        // The title field must be on screen; the form root is taken as its parent, so the other
        // form fields must sit under that same parent.
        View title = activity.findViewById(R.id.edttitle);
        assertNotNull(title);
        return (View) title.getParent();
    }

    /** Types the title and taps Save. */
    private static void save(Activity activity, String title) {
        ((EditText) dialogView(activity).findViewById(R.id.edttitle)).setText(title);
        // The form is looked up again so the click goes to the view currently on screen.
        dialogView(activity).findViewById(R.id.txt_calendar_save).performClick();
    }

    private static String cell(Activity activity, int column, int index) {
        // The column id must name a LinearLayout; an index past its last cell gives a null child,
        // and getText then throws.
        return ((TextView) ((LinearLayout) activity.findViewById(column)).getChildAt(index)).getText().toString();
    }

    private static Date parse(String pattern, String text) {
        try {
            // The date is parsed in US locale, matching how the screens format dates.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            // The checked ParseException is rethrown as an AssertionError, so a bad date fails the
            // test with its cause and callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
