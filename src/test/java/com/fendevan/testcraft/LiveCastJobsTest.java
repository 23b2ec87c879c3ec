/*
 * Drives the live-class screens end to end under Robolectric against the stub server. A test signs
 * a user in, opens an activity, clicks and types into its views, then checks both what the screen
 * shows and the rows the server recorded. Steps are chained by catching the next started intent
 * with waitForStart and opening the activity from it, so each screen runs with the extras the
 * screen before it put in. Some tests change a seed record before signing in so that the screen
 * reads the altered value when it loads. The helpers at the end read participants and quiz
 * questions back out of the record tables and drive the date and time pickers.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.LiveCastActivity;
import com.fendevan.testcraft.activities.LiveCastLibraryActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.livecastmaking.LiveCastMakingActivity;
import com.fendevan.testcraft.livecastmaking.LiveCastQuestionAddActivity;
import com.fendevan.testcraft.livecastmaking.LiveCastQuizMakingActivity;
import com.fendevan.testcraft.livecastmaking.livecasttesttaking.LiveCastOneByOneViewActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (live cast: live classes, their quizzes, the recordings library), run the way a user
 * meets them against the stand-in web service: screens started with the intents their callers
 * build, views clicked and typed into, the main looper idled until the reply is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCastJobsTest extends JobsTestBase {

    // ---- jobs

    /** A teacher schedules a live class: subject, title, type, date and time, recording, participants of a division. */
    @Test
    public void teacherSchedulesLiveClass() {
        // The job starts from the teacher dashboard's button, so the list screen gets the intent
        // the dashboard builds rather than one written here.
        signedIn("teacher1");
        TeacherDashboardActivity home = open(TeacherDashboardActivity.class);
        home.findViewById(R.id.btnLiveCast).performClick();
        // open is given the intent that waitForStart caught, so the list activity runs with the
        // extras the dashboard set.
        LiveCastActivity list = open(LiveCastActivity.class, waitForStart(LiveCastActivity.class));
        list.findViewById(R.id.imgTestcreate).performClick();
        LiveCastMakingActivity form = open(LiveCastMakingActivity.class, waitForStart(LiveCastMakingActivity.class));
        // the institute's recording rule has come (not forced: No)
        assertTrue(waitFor(() -> ((RadioButton) form.findViewById(R.id.rbNo)).isChecked()));

        RecyclerView subjects = form.findViewById(R.id.rvSubject);
        // Three subject rows are waited for so that the subject list has arrived from the server
        // before the first row is tapped; a tap any earlier would meet an empty RecyclerView.
        assertTrue(waitFor(() -> count(subjects) == 3));
        row(subjects, 0).performClick(); // Maths, division A
        ((EditText) form.findViewById(R.id.edtTitle)).setText("Fractions live");
        form.findViewById(R.id.tvType).performClick();
        // clickOnItem(2) picks the third entry of the type list, and the saved class is later
        // expected to carry TypeID 3, so this position and that stored id must stay in step.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        pickDateAndTime(form);                                                   // 3 February 2031, 14:30
        // Choosing Yes replaces the institute's default of No, which is why Recording is expected
        // as 1 below.
        form.findViewById(R.id.rbYes).performClick();

        form.findViewById(R.id.tvDivision).performClick();
        // The division dialog is filled from a server reply, so the test waits until a shown list
        // holds its three entries; clicking the latest dialog before that could reach a different
        // dialog.
        assertTrue(waitFor(() -> listDialog(3)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Any, A, B
        RecyclerView users = form.findViewById(R.id.rvUserList);
        // Picking a division loads its users. Two rows are expected, and both checkboxes are
        // ticked before the add-all icon puts them on the class.
        assertTrue(waitFor(() -> count(users) == 2));
        row(users, 0).findViewById(R.id.cbUserName).performClick();
        row(users, 1).findViewById(R.id.cbUserName).performClick();
        form.findViewById(R.id.ivAddAllUser).performClick();
        // Next saves the class and starts the quiz step; the saved record is then found through
        // the liveCastID extra on that started intent, not through a fixed id.
        form.findViewById(R.id.tvNext).performClick();

        Intent quiz = waitForStart(LiveCastQuizMakingActivity.class);
        assertNotNull(quiz);
        JsonObject lc = server.records().first("liveCasts", "LiveCastID", quiz.getStringExtra("liveCastID"));
        assertEquals("Fractions live", s(lc, "Title"));
        assertEquals("3", s(lc, "TypeID"));
        // The stored schedule joins the picked date and a 24-hour time. DatePicker months are
        // zero-based, so month argument 1 in pickDateAndTime becomes the 02 field here.
        assertEquals("03/02/2031 14:30", s(lc, "ScheduleTime"));
        assertEquals("1", s(lc, "Recording"));
        assertEquals("11", s(lc, "SubjectID"));
        assertEquals("1", s(lc, "DivisionID"));
        // The list's string form is compared, so both user ids and their order must match.
        assertEquals("[101, 102]", participants(s(lc, "LiveCastID")).toString());
        // The quiz step is handed 1001 as idForBook, the same value the next test passes when it
        // opens the quiz screen directly.
        assertEquals("1001", quiz.getStringExtra("idForBook"));
    }

    /** A teacher attaches a quiz to a live class: a topic of a chapter, manual, then questions picked from the bank. */
    @Test
    public void teacherAttachesQuizWithChosenQuestions() {
        signedIn("teacher1");
        // as LiveCastMakingActivity starts it once the class is saved
        LiveCastQuizMakingActivity quiz = open(LiveCastQuizMakingActivity.class, new Intent(app, LiveCastQuizMakingActivity.class)
                .putExtra("liveCastID", "1301").putExtra("idForBook", "1001").putExtra("from", "new"));
        // The Create label is waited for as the sign that the screen has finished loading in new
        // mode; the chapter and topic clicks come only after it.
        assertTrue(waitFor(() -> ((TextView) quiz.findViewById(R.id.tvCreate)).getText().toString().equals("Create")));
        quiz.findViewById(R.id.tvChapter).performClick();
        // The chapter list is expected to hold one chapter, and the topic list after it two, so
        // that index 1 there is the second topic.
        assertTrue(waitFor(() -> listDialog(1)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Numbers
        quiz.findViewById(R.id.tvTopic).performClick();
        assertTrue(waitFor(() -> listDialog(2)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Fractions
        // ivAddTopic puts the chosen topic on the class; the liveCastTopics row checked at the end
        // comes from this step.
        quiz.findViewById(R.id.ivAddTopic).performClick();
        quiz.findViewById(R.id.switchQuiz).performClick();
        // Turning the quiz switch on raises a warning, and its negative button is pressed to go
        // on; the class is still expected to end with IsQuiz 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // the warning
        // With Manual chosen, Create opens the question bank; in the automatic test it returns
        // straight to the class list instead.
        quiz.findViewById(R.id.rbManual).performClick();
        quiz.findViewById(R.id.tvCreate).performClick();

        LiveCastQuestionAddActivity add = open(LiveCastQuestionAddActivity.class, waitForStart(LiveCastQuestionAddActivity.class));
        RecyclerView bank = add.findViewById(R.id.rvQuestionList);
        // The wait asks both for more than one bank question and for no dialog still showing, so
        // the filter is opened only after loading has ended.
        assertTrue(waitFor(() -> count(bank) > 1 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        add.findViewById(R.id.tvFilter).performClick(); // once the class's subject has come
        add.findViewById(R.id.tvBook).performClick();
        assertTrue(waitFor(() -> listDialog(1)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        add.findViewById(R.id.tvChapter).performClick();
        // No wait comes before this click; the chapter dialog is expected to be the latest alert
        // as soon as tvChapter is clicked, and its first chapter is taken.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        add.findViewById(R.id.tvTopic).performClick();
        assertTrue(waitFor(() -> listDialog(2)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Fractions
        add.findViewById(R.id.tvApplyFilter).performClick();
        // Filtering by the second topic narrows the bank to a single question, the one later
        // expected in the quiz as 8220.
        assertTrue(waitFor(() -> count(bank) == 1));
        row(bank, 0).findViewById(R.id.cbQueSelection).performClick();
        add.findViewById(R.id.tvAddQue).performClick();
        // The selected count turning to 1 is taken as the sign that the add has come back from the
        // server, before the flow is finished.
        assertTrue(waitFor(() -> ((TextView) add.findViewById(R.id.tvQueCount)).getText().toString().equals("1")));
        add.findViewById(R.id.ivFinish).performClick();
        assertNotNull(waitForStart(LiveCastActivity.class));

        JsonObject lc = server.records().first("liveCasts", "LiveCastID", "1301");
        assertEquals("1", s(lc, "IsQuiz"));
        assertEquals("1", s(lc, "IsManual"));
        // quizQuestions follows TestID to the test's section and lists its question ids; exactly
        // one, 8220, is expected.
        assertEquals("[8220]", quizQuestions(s(lc, "TestID")).toString());
        assertEquals("702", s(server.records().first("liveCastTopics", "LiveCastID", "1301"), "TopicID"));
        // The new test is expected to have three testStudents rows.
        assertEquals(3, server.records().where("testStudents", "FK_TestID", s(lc, "TestID")).size());
    }

    /** A student joins a live class from the list: the stand-in gives the meeting address made from the class, the app opens it. */
    @Test
    public void studentJoinsLiveClass() {
        signedIn("student1");
        DashboardActivity home = open(DashboardActivity.class);
        home.findViewById(R.id.btnLiveCast).performClick();
        LiveCastActivity screen = open(LiveCastActivity.class, waitForStart(LiveCastActivity.class));
        RecyclerView list = screen.findViewById(R.id.rcvLiveCastList);
        // The student's list holds five classes; the third row, index 2, is the one checked and
        // joined.
        assertTrue(waitFor(() -> count(list) == 5));
        View row = row(list, 2);
        assertEquals("Integers quiz class", text(row, R.id.txtLiveCastName));
        assertEquals("Doubt Solving", text(row, R.id.txtLiveCastType));
        assertEquals("Created By: Anil Mehta", text(row, R.id.txtLiveCastCreatedBy));
        Button join = row.findViewById(R.id.btnLiveCastStart);
        assertEquals("Join", join.getText().toString());
        pastClickGuard();
        join.performClick();

        // The join address is built on the server's base URL from a meeting id made of the class
        // id, the signed-in user's name and the attendee role; opened() returns the last
        // ACTION_VIEW intent the app started.
        assertEquals(server.baseUrl() + "livecast/join?meetingID=livecast-1302&fullName=Riya+Shah&role=attendee",
                opened().getDataString());
    }

    /** A user watches a recording from the library: the playback address reaches the stand-in. */
    @Test
    public void studentWatchesRecording() {
        signedIn("student1");
        DashboardActivity home = open(DashboardActivity.class);
        home.findViewById(R.id.btnLiveCastLibrary).performClick();
        LiveCastLibraryActivity screen = open(LiveCastLibraryActivity.class, waitForStart(LiveCastLibraryActivity.class));
        RecyclerView list = screen.findViewById(R.id.rcvLiveCastLibraryList);
        // This student's library lists two recordings; the first row's name, subject and duration
        // are read from its text views.
        assertTrue(waitFor(() -> count(list) == 2));
        View row = row(list, 0);
        assertEquals("Cells - recorded class", text(row, R.id.txtLiveCastVideoLibraryName));
        assertEquals("Science", text(row, R.id.txtLiveCastVideoLibrarySubjectName));
        assertEquals("00:45:00", text(row, R.id.txtLiveCastLibraryDuration));
        pastClickGuard();
        row.findViewById(R.id.imgLiveCastLibrary).performClick();

        // The playback address carries a meeting id made of the class id and a numeric suffix, and
        // resolves against the server's base URL.
        assertEquals(server.baseUrl() + "playback/presentation/2.0/playback.html?meetingId=livecast-1303-1736506800000",
                opened().getDataString());
    }

    /** A student answers the live class's quiz one question at a time and submits it. */
    @Test
    public void studentAnswersLiveQuiz() {
        signedIn("student1");
        LiveCastActivity screen = open(LiveCastActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcvLiveCastList);
        assertTrue(waitFor(() -> count(list) == 5));
        View quizButton = row(list, 2).findViewById(R.id.btnLiveCastQuiz);
        // The quiz button must be visible before it is tapped; submittedQuizIsNotOfferedAgain
        // shows it turns GONE once the attempt is submitted.
        assertEquals(View.VISIBLE, quizButton.getVisibility());
        quizButton.performClick();

        LiveCastOneByOneViewActivity quiz = open(LiveCastOneByOneViewActivity.class, waitForStart(LiveCastOneByOneViewActivity.class));
        RecyclerView questions = quiz.findViewById(R.id.rcvSections);
        // Two question rows are expected before any answer is given.
        assertTrue(waitFor(() -> count(questions) == 2));
        assertEquals("Live quiz", ((TextView) quiz.findViewById(R.id.txtSectionName)).getText().toString());
        assertEquals("Quiz: Integers quiz class", ((TextView) quiz.findViewById(R.id.txtToolbarTitle)).getText().toString());
        row(questions, 0).findViewById(R.id.rbAnswer1).performClick(); // -7, the right one
        // The answer is sent as soon as it is chosen, so the test waits for the server's answer
        // row for attempt 1301 and question 8201 to carry ObtainMark 1 before it checks the stored
        // answer id.
        assertTrue(waitFor(() -> "1".equals(answer("1301", "8201", "ObtainMark"))));
        assertEquals("8401", answer("1301", "8201", "Answer"));

        // ivRight moves to the next question; the second row is then read as Q-2 and answered
        // true, and its stored Answer of 1 is waited for.
        quiz.findViewById(R.id.ivRight).performClick();
        View second = row(questions, 1);
        assertEquals("Q-2", text(second, R.id.txtQueNum));
        second.findViewById(R.id.rbtrue).performClick();
        assertTrue(waitFor(() -> "1".equals(answer("1301", "8202", "Answer"))));

        // After submit is confirmed, the attempt is expected to have TestStatusID 4 and ObtainMark
        // 2 across the two answers.
        submitConfirmed(quiz, R.id.navbtnSubmit, 2);
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "1301");
        assertEquals("4", s(attempt, "TestStatusID"));
        assertEquals("2", s(attempt, "ObtainMark"));
    }

    // ---- rules and error paths the jobs rest on

    /** The creator edits a class from the list: its details come back, a removed participant leaves at once, the update keeps the rest. */
    @Test
    public void teacherEditsClassAndRemovesParticipant() {
        signedIn("teacher1");
        LiveCastActivity screen = open(LiveCastActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcvLiveCastList);
        assertTrue(waitFor(() -> count(list) == 5));
        // The name is checked first so that the edit icon tapped belongs to the expected class.
        assertEquals("Integers revision", text(row(list, 0), R.id.txtLiveCastName));
        row(list, 0).findViewById(R.id.imgLiveCastEdit).performClick();
        Intent edit = waitForStart(LiveCastMakingActivity.class);
        // The list starts the form in edit mode through the from extra, and the quiz step started
        // later carries edit too.
        assertEquals("edit", edit.getStringExtra("from"));
        LiveCastMakingActivity form = open(LiveCastMakingActivity.class, edit);
        ViewGroup tags = form.findViewById(R.id.userTagContainerView);
        // Three participant tags are the sign that the class's details have loaded; the text
        // fields are read only after that.
        assertTrue(waitFor(() -> tags.getChildCount() == 3));
        assertEquals("Integers revision", ((EditText) form.findViewById(R.id.edtTitle)).getText().toString());
        // The date and time come back split: a day/month/year date field and a 12-hour time field,
        // while the stored schedule keeps a 24-hour time.
        assertEquals("20/01/2031", ((EditText) form.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("10:30 AM", ((EditText) form.findViewById(R.id.tvTime)).getText().toString());
        // Recording Yes is waited for because it is set from the loaded class, not from the
        // institute default of No.
        assertTrue(waitFor(() -> ((RadioButton) form.findViewById(R.id.rbYes)).isChecked()));

        ((ViewGroup) tags.getChildAt(2)).getChildAt(1).performClick(); // Sara Khan's cross
        // Tapping a tag's cross removes that participant on the server at once, before Next is
        // pressed, taking the count from three to two.
        assertTrue(waitFor(() -> participants("1301").size() == 2));
        ((EditText) form.findViewById(R.id.edtTitle)).setText("Integers revision 2");
        form.findViewById(R.id.tvNext).performClick();

        Intent quiz = waitForStart(LiveCastQuizMakingActivity.class);
        assertEquals("edit", quiz.getStringExtra("from"));
        JsonObject lc = server.records().first("liveCasts", "LiveCastID", "1301");
        assertEquals("Integers revision 2", s(lc, "Title"));
        // The update keeps the loaded schedule and recording, and only the two remaining
        // participants.
        assertEquals("20/01/2031 10:30", s(lc, "ScheduleTime"));
        assertEquals("1", s(lc, "Recording"));
        assertEquals("[101, 102]", participants("1301").toString());
    }

    /** A participant waits until the teacher starts the class; the teacher's start opens the meeting as its moderator. */
    @Test
    public void studentJoinsOnlyOnceTeacherStarted() {
        signedIn("student1");
        RecyclerView waiting = open(LiveCastActivity.class).findViewById(R.id.rcvLiveCastList);
        assertTrue(waitFor(() -> count(waiting) == 5));
        // Before the teacher starts the class, the student's button on the second row reads Not
        // Started and is disabled.
        Button notYet = row(waiting, 1).findViewById(R.id.btnLiveCastStart);
        assertEquals("Not Started", notYet.getText().toString());
        assertFalse(notYet.isEnabled());

        // Signing in as the teacher within the same test keeps the same server records, so the
        // start saved below is what the student's list reads next.
        signedIn("teacher1");
        RecyclerView own = open(LiveCastActivity.class).findViewById(R.id.rcvLiveCastList);
        assertTrue(waitFor(() -> count(own) == 5));
        Button start = row(own, 0).findViewById(R.id.btnLiveCastStart);
        assertEquals("Start", start.getText().toString());
        pastClickGuard();
        start.performClick();
        assertEquals(server.baseUrl() + "livecast/join?meetingID=livecast-1301&fullName=Anil+Mehta&role=moderator",
                opened().getDataString());
        JsonObject lc = server.records().first("liveCasts", "LiveCastID", "1301");
        assertEquals("1", s(lc, "Status"));
        // The start also sets Status 1 and an internal meeting id that begins with the class's
        // meeting id; its trailing part is not fixed, so only the prefix is checked.
        assertTrue(s(lc, "internalMeetingID").startsWith("livecast-1301-"));

        signedIn("student1");
        // The student's list is opened again, so the row is rebuilt from the updated record and
        // now offers an enabled Join.
        RecyclerView live = open(LiveCastActivity.class).findViewById(R.id.rcvLiveCastList);
        assertTrue(waitFor(() -> count(live) == 5));
        Button join = row(live, 1).findViewById(R.id.btnLiveCastStart);
        assertEquals("Join", join.getText().toString());
        assertTrue(join.isEnabled());
    }

    /** An automatic quiz needs a topic (the screen says so and saves nothing), then holds that topic's bank questions. */
    @Test
    public void automaticQuizNeedsTopicAndTakesItsQuestions() {
        signedIn("teacher1");
        LiveCastQuizMakingActivity quiz = open(LiveCastQuizMakingActivity.class, new Intent(app, LiveCastQuizMakingActivity.class)
                .putExtra("liveCastID", "1301").putExtra("idForBook", "1001").putExtra("from", "new"));
        assertTrue(waitFor(() -> ((TextView) quiz.findViewById(R.id.tvCreate)).getText().toString().equals("Create")));
        quiz.findViewById(R.id.switchQuiz).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Manual is not picked here, so Create works in automatic mode; with no topic added it
        // shows the toast, which is read straight after the click without a wait.
        quiz.findViewById(R.id.tvCreate).performClick();
        assertEquals("Please Add Topic for Quiz Making", ShadowToast.getTextOfLatestToast());

        quiz.findViewById(R.id.tvChapter).performClick();
        assertTrue(waitFor(() -> listDialog(1)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        quiz.findViewById(R.id.tvTopic).performClick();
        assertTrue(waitFor(() -> listDialog(2)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Integers
        quiz.findViewById(R.id.ivAddTopic).performClick();
        // Adding a topic alone leaves IsQuiz at 0; the quiz is only made when Create is pressed.
        assertEquals("0", s(server.records().first("liveCasts", "LiveCastID", "1301"), "IsQuiz"));
        quiz.findViewById(R.id.tvCreate).performClick();

        // In automatic mode Create returns to the class list rather than the question bank, and
        // the quiz is filled from the chosen topic's bank questions.
        assertNotNull(waitForStart(LiveCastActivity.class));
        JsonObject lc = server.records().first("liveCasts", "LiveCastID", "1301");
        assertEquals("0", s(lc, "IsManual"));
        List<String> questions = quizQuestions(s(lc, "TestID"));
        // Containment is checked instead of an exact list, so the check holds whatever order the
        // questions are stored in, while 8220 from the other topic must be absent.
        assertTrue(questions.contains("8201") && questions.contains("8211"));
        assertFalse(questions.contains("8220")); // Fractions
        assertEquals(3, server.records().where("testStudents", "FK_TestID", s(lc, "TestID")).size());
    }

    /** A question taken off the quiz leaves it and the count follows. */
    @Test
    public void teacherRemovesQuestionFromQuiz() {
        signedIn("teacher1");
        // The question screen opens in edit mode on class 1302, whose quiz starts with two
        // questions.
        LiveCastQuestionAddActivity add = open(LiveCastQuestionAddActivity.class, new Intent(app, LiveCastQuestionAddActivity.class)
                .putExtra("liveCastID", "1302").putExtra("from", "edit"));
        TextView count = add.findViewById(R.id.tvQueCount);
        assertTrue(waitFor(() -> count.getText().toString().equals("2")));
        add.findViewById(R.id.tvSelectedQue).performClick();
        RecyclerView chosen = add.findViewById(R.id.rvSelectedQuestionList);
        assertTrue(waitFor(() -> count(chosen) == 2));
        row(chosen, 0).findViewById(R.id.cbQueSelection).performClick();
        // The first selected question is ticked and removed; the count on screen then falls to 1.
        add.findViewById(R.id.tvRemoveQue).performClick();

        assertTrue(waitFor(() -> count.getText().toString().equals("1")));
        assertEquals("[8202]", quizQuestions("1301").toString());
        // TotalMark is expected to drop to 1 along with the question count.
        assertEquals("1", s(server.records().first("tests", "PK_TestID", "1301"), "TotalMark"));
    }

    /** The quiz is offered while the student's attempt is open, not once it is submitted. */
    @Test
    public void submittedQuizIsNotOfferedAgain() {
        // The attempt is marked submitted with TestStatusID 4, the value a submit leaves in
        // studentAnswersLiveQuiz, before sign-in, so the list reads it when it loads.
        server.records().first("testStudents", "PK_TestStudentID", "1301").addProperty("TestStatusID", "4");
        signedIn("student1");
        RecyclerView list = open(LiveCastActivity.class).findViewById(R.id.rcvLiveCastList);
        assertTrue(waitFor(() -> count(list) == 5));
        // GONE is expected rather than INVISIBLE.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.btnLiveCastQuiz).getVisibility());
    }

    /** A student of division B sees only the recordings of classes taken; one kept on the second playback host opens through the stand-in too. */
    @Test
    public void recordingOnSecondHostOpensThroughStandIn() {
        signedIn("student3");
        RecyclerView list = open(LiveCastLibraryActivity.class).findViewById(R.id.rcvLiveCastLibraryList);
        // Two recordings are expected, in the order checked next; the first of them is the one
        // opened.
        assertTrue(waitFor(() -> count(list) == 2));
        assertEquals("Integers for division B", text(row(list, 0), R.id.txtLiveCastVideoLibraryName));
        assertEquals("Numbers - recorded class", text(row(list, 1), R.id.txtLiveCastVideoLibraryName));
        pastClickGuard();
        row(list, 0).findViewById(R.id.imgLiveCastLibrary).performClick();

        assertEquals(server.baseUrl() + "playback/presentation/2.0/playback.html?meetingId=livecast-1304-1736683200000",
                opened().getDataString());
    }

    /** An institute that records every class leaves the teacher no choice. */
    @Test
    public void institutesForcedRecordingLocksTheChoice() {
        // The institute setting is changed before the form opens, so the loaded rule checks Yes
        // and disables both choices.
        server.records().first("liveCastSettings", "InstituteID", "1").addProperty("Recording", "1");
        signedIn("teacher1");
        LiveCastMakingActivity form = open(LiveCastMakingActivity.class, new Intent(app, LiveCastMakingActivity.class).putExtra("from", "new"));
        RadioButton yes = form.findViewById(R.id.rbYes);
        // Yes is waited for because the setting arrives from the server after the form opens.
        assertTrue(waitFor(yes::isChecked));
        assertFalse(yes.isEnabled());
        assertFalse(form.findViewById(R.id.rbNo).isEnabled());
    }

    /** Back on the form after the class is saved, Next again saves that class: no second class is made. */
    @Test
    public void nextAgainAfterSaveKeepsOneClass() {
        signedIn("teacher1");
        LiveCastMakingActivity form = open(LiveCastMakingActivity.class, new Intent(app, LiveCastMakingActivity.class).putExtra("from", "new"));
        assertTrue(waitFor(() -> ((RadioButton) form.findViewById(R.id.rbNo)).isChecked()));
        RecyclerView subjects = form.findViewById(R.id.rvSubject);
        assertTrue(waitFor(() -> count(subjects) == 3));
        row(subjects, 0).performClick();
        ((EditText) form.findViewById(R.id.edtTitle)).setText("Fractions live");
        pickDateAndTime(form);                                                   // 3 February 2031, 14:30
        form.findViewById(R.id.tvDivision).performClick();
        assertTrue(waitFor(() -> listDialog(3)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        RecyclerView users = form.findViewById(R.id.rvUserList);
        assertTrue(waitFor(() -> count(users) == 2));
        row(users, 0).findViewById(R.id.cbUserName).performClick();
        form.findViewById(R.id.ivAddAllUser).performClick();
        // The class count is taken just before the first Next, so the final check shows that the
        // two Next presses together added a single class.
        int classes = server.records().rows("liveCasts").size();
        form.findViewById(R.id.tvNext).performClick();
        String saved = waitForStart(LiveCastQuizMakingActivity.class).getStringExtra("liveCastID");

        form.findViewById(R.id.tvNext).performClick(); // back from the quiz step
        // The second Next hands on the same liveCastID rather than a newly made one.
        assertEquals(saved, waitForStart(LiveCastQuizMakingActivity.class).getStringExtra("liveCastID"));
        assertEquals(classes + 1, server.records().rows("liveCasts").size());
    }

    /** Updating a class whose quiz is automatic shows and keeps it automatic, and goes back to the list. */
    @Test
    public void automaticQuizStaysAutomaticOnUpdate() {
        // IsManual is set to 0 on the seed class before the quiz screen opens it in edit mode.
        server.records().first("liveCasts", "LiveCastID", "1302").addProperty("IsManual", "0");
        signedIn("teacher1");
        LiveCastQuizMakingActivity quiz = open(LiveCastQuizMakingActivity.class, new Intent(app, LiveCastQuizMakingActivity.class)
                .putExtra("liveCastID", "1302").putExtra("from", "edit"));
        ViewGroup topics = quiz.findViewById(R.id.topicTagContainerView);
        // One topic tag is the sign that the quiz's saved details have loaded; rbAuto is then read
        // without waiting.
        assertTrue(waitFor(() -> topics.getChildCount() == 1));
        assertTrue(((RadioButton) quiz.findViewById(R.id.rbAuto)).isChecked());
        quiz.findViewById(R.id.tvCreate).performClick();

        assertNotNull(waitForStart(LiveCastActivity.class));
        // Pressing Create in edit mode returns to the list and leaves IsManual at 0.
        assertEquals("0", s(server.records().first("liveCasts", "LiveCastID", "1302"), "IsManual"));
    }

    // ---- helpers

    private List<String> participants(String liveCastId) {
        List<String> out = new ArrayList<>();
        // Collects the UserID of each liveCastUsers row for the class, in the order the records
        // are returned.
        for (JsonObject u : server.records().where("liveCastUsers", "LiveCastID", liveCastId)) {
            out.add(s(u, "UserID"));
        }
        return out;
    }

    /** The latest dialog is a shown list of that many items. */
    private static boolean listDialog(int items) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Passes only a showing dialog with a list of exactly that many items, so an earlier list
        // dialog or one whose items have not come yet does not pass.
        return d != null && d.isShowing() && d.getListView() != null && d.getListView().getCount() == items;
    }

    /** Waits for the app to open an address (ACTION_VIEW) and returns that intent. */
    private Intent opened() {
        // A one-element array lets the lambda hand back its result, since a lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the queue of started intents and keeps the last ACTION_VIEW one; other
            // started screens are taken off the queue as well.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // The result of waitFor is not checked, so this assertion is what fails the test when no
        // address was opened in time.
        assertNotNull(found[0]);
        return found[0];
    }

    private List<String> quizQuestions(String testId) {
        List<String> out = new ArrayList<>();
        // Only the test's first section found by FK_TestID is read, so questions in any other
        // section of the same test are not listed.
        JsonObject section = server.records().first("testSections", "FK_TestID", testId);
        for (JsonObject tq : server.records().where("testQuestions", "FK_SectionID", s(section, "PK_SectionID"))) {
            out.add(s(tq, "FK_QuestionID"));
        }
        return out;
    }

    /** Picks 3 February 2031, 14:30 as the live class's date and time on its form. */
    private static void pickDateAndTime(Activity form) {
        form.findViewById(R.id.tvDate).performClick();
        // The looper is idled so that the picker is showing before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 1 is the second month and 3 is the day of the
        // month.
        date.updateDate(2031, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.tvTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes the hour of the day from 0 to 23, so 14 and 30 reach the stored
        // schedule as 14:30.
        time.updateTime(14, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
