/*
 * Robolectric tests that drive the competitive-exam test screens as a student or teacher would,
 * and check both what the views show and what the server's records hold afterwards. Each test
 * signs a user in, sometimes edits server.records() rows first, then opens an activity, either
 * with the intent a dashboard button builds or with one built by hand. It clicks, types and picks
 * spinner items, waits on the main looper until replies are shown, and asserts on row texts,
 * dialogs, toasts and record fields. Started activities are not run by themselves: waitForStart
 * hands back the intent a screen asked to start, and the test opens it to go on. The helpers at
 * the end keep the order spinners need (layout, settle, user interaction, selection) and sum or
 * look up rows in the test tables by attempt and question id.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.cetypetest.CeHomeworkRevisionActivity;
import com.fendevan.testcraft.cetypetest.CeTypeTestActivity;
import com.fendevan.testcraft.cetypetest.CeTypeTestTakingOneByOneActivity;
import com.fendevan.testcraft.cetypetest.create.CeTestAssignStepActivity;
import com.fendevan.testcraft.cetypetest.create.CeTestMakingActivity;
import com.fendevan.testcraft.cetypetest.create.NewCeBasicActivity;
import com.fendevan.testcraft.cetypetest.result.CeResultWebviewActivity;
import com.fendevan.testcraft.cetypetest.result.CeTypeTestResultActivity;
import com.fendevan.testcraft.cetypetest.teacherlist.CeTeacherTestListActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (CE-type, competitive-exam tests), run the way a user meets them against the stand-in
 * web service: each screen opened from the dashboard's CE Tests button, or with the intent its
 * caller builds, views clicked and typed into, the main looper idled until Volley's replies show.
 */
@RunWith(RobolectricTestRunner.class)
public class CeTestJobsTest extends JobsTestBase {

    // ---- jobs

    /** A student lists CE tests by exam type, status and name, and watches a CE revision video. */
    @Test
    public void studentListsCeTestsAndWatchesRevisionVideo() {
        signedIn("student2");
        // fromDashboard gives the intent that the dashboard's CE Tests button starts, so the list
        // screen gets the same extras a real tap would give it.
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        // The rows arrive asynchronously, so the result of waitFor is asserted; a list that never
        // reaches three rows fails here and not at a later row lookup.
        assertTrue(waitFor(() -> count(tests) == 3));
        assertEquals("JEE Main Mock Test 1", text(row(tests, 0), R.id.txtTestName));
        assertEquals("Assign By Anil Mehta", text(row(tests, 0), R.id.txtTestDetail));

        // Without this touch, the spinners' first selection and the missing user interaction would
        // make the screen ignore the filter that pick sets next.
        touch(ce);
        // Exam type 3 leaves the one NEET test. pick already settles the looper, so the count is
        // checked at once without waitFor.
        pick(ce, R.id.spinnerExamType, 3);
        assertEquals(1, count(tests));
        assertEquals("NEET Practice Test", text(row(tests, 0), R.id.txtTestName));
        assertEquals("Marks : 7/12", text(row(tests, 0), R.id.txtTestMark));
        // Exam type goes back to 0 first, so the status filter at position 2 works on the whole
        // list and not on the NEET row alone; one row remains, a result.
        pick(ce, R.id.spinnerExamType, 0);
        pick(ce, R.id.spinnerStatus, 2);
        assertEquals(1, count(tests));
        assertEquals("Result", text(row(tests, 0), R.id.txtTestStatus));
        // Status is reset so that the text search below runs over all three tests.
        pick(ce, R.id.spinnerStatus, 0);
        ((EditText) ce.findViewById(R.id.edtTestSearch)).setText("Mock Test 2");
        // The search result comes later, so the test waits for both the count and the name; a
        // leftover single row from the earlier filter would not match both.
        assertTrue(waitFor(() -> count(tests) == 1 && "JEE Main Mock Test 2".equals(text(row(tests, 0), R.id.txtTestName))));

        // The Revision tab fills a second list, rcvRevisionList, with the tests that have a
        // revision.
        ce.findViewById(R.id.txtRevision).performClick();
        RecyclerView revisions = ce.findViewById(R.id.rcvRevisionList);
        assertTrue(waitFor(() -> count(revisions) == 1));
        assertEquals("NEET Practice Test (Revision)", text(row(revisions, 0), R.id.txtTestName));
        // pastClickGuard comes before each click that must count after an earlier click on the
        // same screen.
        pastClickGuard();
        row(revisions, 0).performClick();
        // waitForStart returns the intent the row asked to start. Its testID 10002 is the NEET
        // test, the one named in the revision row above.
        Intent revisionIntent = waitForStart(CeHomeworkRevisionActivity.class);
        assertEquals("10002", revisionIntent.getStringExtra("testID"));
        // Opening with the captured intent hands the revision screen the exact extras the row put
        // in.
        CeHomeworkRevisionActivity revision = open(CeHomeworkRevisionActivity.class, revisionIntent);
        RecyclerView remedial = revision.findViewById(R.id.rcvHomeworkRevision);
        assertTrue(waitFor(() -> count(remedial) == 1));
        assertEquals("Attempt : 1 / 3", text(row(remedial, 0), R.id.txtAtttemptCount));
        // Each remedial row holds its own nested list of videos, so the video row is looked up
        // inside the first remedial row.
        RecyclerView videos = row(remedial, 0).findViewById(R.id.rcvRemedialVideoItem);
        row(videos, 0).performClick();
        Intent play = waitForStart(PlayVideoActivity.class);
        // The player receives the video through the VideoKey extra.
        assertEquals("yt-cell-inside", play.getStringExtra("VideoKey"));
        // Tapping a video also stores a view record for attempt 10511 and video 3008; the size
        // must be exactly 1, so a doubled store fails the test.
        assertTrue(waitFor(() -> server.records().where("remedialVideoViews", v -> sOrEmpty(v, "FK_TestStudentID").equals("10511")
                && sOrEmpty(v, "VideoID").equals("3008")).size() == 1));
    }

    /** Closing the search on the CE test list reloads the tests once: each test is listed once. */
    @Test
    public void closingCeTestSearchListsEachTestOnce() {
        // This test checks the count after the search is closed, when the full list is loaded
        // again.
        signedIn("student2");
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 3));
        ((EditText) ce.findViewById(R.id.edtTestSearch)).setText("Mock Test 2");
        assertTrue(waitFor(() -> count(tests) == 1));
        // Closing the search makes the screen load the full list again.
        ce.findViewById(R.id.imgCloseSearch).performClick();
        // After settling, every reply has been shown. The count must be exactly 3, so a reload
        // that appended the rows twice (6) fails.
        settled();
        assertEquals(3, count(tests));
    }

    /** Closing the search on the teacher's CE test list reloads the tests once: each test is listed once. */
    @Test
    public void closingTeacherCeTestSearchListsEachTestOnce() {
        // The teacher's own list holds four tests, and only one of them matches GUJCET.
        signedIn("teacher1");
        CeTeacherTestListActivity list = open(CeTeacherTestListActivity.class);
        RecyclerView own = list.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(own) == 4));
        ((EditText) list.findViewById(R.id.editTextSearch)).setText("GUJCET");
        assertTrue(waitFor(() -> count(own) == 1));
        // The close icon needs the guard because the search text was typed just before.
        pastClickGuard();
        list.findViewById(R.id.imgSearchClose).performClick();
        // As in the student case, exactly four rows must remain after settling; twice the rows
        // would mean a doubled reload.
        settled();
        assertEquals(4, count(own));
    }

    /** The submit confirmation counts a number typed on the question on screen. */
    @Test
    public void ceSubmitCountsTheNumberTypedOnTheQuestionShown() {
        // student1's first row opens the one-by-one test screen straight away, without the option
        // dialog that finished tests show.
        signedIn("student1");
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 2));
        pastClickGuard();
        row(tests, 0).performClick();
        CeTypeTestTakingOneByOneActivity screen = open(CeTypeTestTakingOneByOneActivity.class, waitForStart(CeTypeTestTakingOneByOneActivity.class));
        // The header starts with the question number and its section, such as "Q-1 : Maths".
        assertTrue(waitFor(() -> text(screen, R.id.txtQueNum).startsWith("Q-1 : Maths")));
        screen.findViewById(R.id.radioButton1).performClick();
        next(screen, "Q-2 : Maths");
        screen.findViewById(R.id.radioButton3).performClick();
        next(screen, "Q-3 : Maths");
        ((EditText) screen.findViewById(R.id.edtAnswer)).setText("42");
        pastClickGuard();
        // submitConfirmed expects a count of 3 in the confirmation: the two choices plus the
        // number still in the field. A count that skipped the shown question would give 2.
        submitConfirmed(screen, R.id.imgSubmit, 3);
    }

    /**
     * Reviewing a finished CE test into its last section (one multiple-correct question): the
     * student's ticked options show and Next is hidden.
     */
    @Test
    public void ceReviewIntoLastSectionShowsTickedOptionsAndHidesNext() {
        // student2's row 1 is a finished test; tapping it asks how to open it.
        signedIn("student2");
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 3));
        pastClickGuard();
        row(tests, 1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();  // Default
        // The screen's views are read from the window's decor view, so the helper text() can look
        // them up by id.
        CeTypeTestResultActivity review = open(CeTypeTestResultActivity.class, waitForStart(CeTypeTestResultActivity.class));
        View screen = review.getWindow().getDecorView();
        // The first question, scored 4 out of 4, is on screen once its data has come.
        assertTrue(waitFor(() -> "Mark : 4/4".equals(text(screen, R.id.txtMarks))));
        pastClickGuard();
        // Next moves to the second question, a wrong answer scored -1.
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Mark : -1/4", text(screen, R.id.txtMarks));
        pastClickGuard();
        screen.findViewById(R.id.btnNext).performClick();                      // the multiple-correct section
        // The multiple-correct section shows checkboxes in place of radio buttons.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llCheckBox).getVisibility());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkBox1)).isChecked());   // cell wall, chloroplast, membrane
        assertTrue(((CheckBox) screen.findViewById(R.id.checkBox3)).isChecked());
        assertEquals(false, ((CheckBox) screen.findViewById(R.id.checkBox4)).isChecked());
        // This is the last section, so Next is hidden; a visible Next would lead past the end.
        assertEquals(View.GONE, screen.findViewById(R.id.btnNext).getVisibility());
    }

    /** A student takes a CE test one question at a time (choice, number, review flag) and submits it. */
    @Test
    public void studentTakesCeTestOneQuestionAtATimeAndSubmits() {
        // student1's first row is test 10001, taken here from the start.
        signedIn("student1");
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 2));
        pastClickGuard();
        row(tests, 0).performClick();
        Intent intent = waitForStart(CeTypeTestTakingOneByOneActivity.class);
        // The list passes the test to the taking screen as the testID extra.
        assertEquals("10001", intent.getStringExtra("testID"));
        CeTypeTestTakingOneByOneActivity screen = open(CeTypeTestTakingOneByOneActivity.class, intent);
        TextView number = screen.findViewById(R.id.txtQueNum);
        assertTrue(waitFor(() -> number.getText().toString().startsWith("Q-1 : Maths")));
        // The clock counts down from one hour. Right after opening, it reads 01:00... or, after
        // one tick, 00:59..., so both prefixes pass.
        assertTrue(waitFor(() -> text(screen.getWindow().getDecorView(), R.id.txtTimer).startsWith("00:59")
                || text(screen.getWindow().getDecorView(), R.id.txtTimer).startsWith("01:00")));

        screen.findViewById(R.id.radioButton1).performClick();               // -5: right
        next(screen, "Q-2 : Maths");
        screen.findViewById(R.id.radioButton3).performClick();               // 5: wrong
        next(screen, "Q-3 : Maths");
        ((EditText) screen.findViewById(R.id.edtAnswer)).setText("42");
        next(screen, "Q-4 : Science");
        screen.findViewById(R.id.radioButton2).performClick();               // mitochondrion: right
        pastClickGuard();
        // Setting the flag on Q-4 also stores the answer chosen on it.
        screen.findViewById(R.id.btnReview).performClick();
        // Q-4 is question 10205 in attempt 10501. The test waits until its Review flag is 1 and
        // its stored answer is option id 10414, the mitochondrion choice.
        assertTrue(waitFor(() -> sOrEmpty(flag("10501", "10205"), "Review").equals("1")
                && "10414".equals(sOrEmpty(answer("10501", "10205"), "Answer"))));   // the last answer is stored before the submit
        // Q-1 (10201) was opened, so its flag row has Visited set to 1.
        assertEquals("1", sOrEmpty(flag("10501", "10201"), "Visited"));
        // The typed number for Q-3 (10204) is stored as the text "42".
        assertEquals("42", sOrEmpty(answer("10501", "10204"), "Answer"));

        pastClickGuard();
        // All four questions have answers, so the confirmation must count 4.
        submitConfirmed(screen, R.id.imgSubmit, 4);
        settled();                                                            // the last question's time goes with the submit
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "10501");
        assertEquals("4", sOrEmpty(attempt, "TestStatusID"));
        // TTime is stored as a number of seconds, so it is parsed as a double before the
        // comparison.
        assertTrue(Double.parseDouble(sOrEmpty(flag("10501", "10205"), "TTime")) >= 2);   // the seconds spent on it
        // The list is filtered to exam type 1, where student1 has two tests, so the status of the
        // row just submitted can be read.
        touch(ce);
        pick(ce, R.id.spinnerExamType, 1);
        assertEquals(2, count(tests));
        assertEquals("Submitted", text(row(tests, 0), R.id.txtTestStatus));
    }

    /**
     * A student reviews a finished CE test question by question (answers, right options, marks,
     * time, review flag), opens the result page and starts the remedial revision test.
     */
    @Test
    public void studentReviewsFinishedCeTestOpensResultPageAndDoesRemedialRevision() throws Exception {
        // student2's row 1 is the finished NEET attempt, 10503, which scored 7 out of 12.
        signedIn("student2");
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 3));
        pastClickGuard();
        row(tests, 1).performClick();
        // The option dialog is kept in a variable so its Default button can be tapped.
        AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        options.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();  // Default
        CeTypeTestResultActivity review = open(CeTypeTestResultActivity.class, waitForStart(CeTypeTestResultActivity.class));
        View screen = review.getWindow().getDecorView();
        assertTrue(waitFor(() -> "Mark : 4/4".equals(text(screen, R.id.txtMarks))));
        // The first question took 40 seconds against an average of 45.
        assertEquals("Time Taken : 40   Average Time : 45", text(screen, R.id.txtTakenTimer));
        assertTrue(((RadioButton) screen.findViewById(R.id.radioButton2)).isChecked());
        // imgRadio2 sits by the right option and is VISIBLE; imgRadio1 is INVISIBLE because option
        // 1 is not right on this question.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgRadio2).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgRadio1).getVisibility());

        pastClickGuard();
        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("Mark : -1/4", text(screen, R.id.txtMarks));                // a wrong choice costs 1
        assertEquals("Time Taken : 95   Average Time : 70", text(screen, R.id.txtTakenTimer));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgRadio1).getVisibility());   // the nucleus is right
        pastClickGuard();
        // The second question, 10206, carried the Review flag. Tapping btnReview clears it, and
        // the server row changes to 0.
        screen.findViewById(R.id.btnReview).performClick();                    // it was flagged; now it is not
        assertTrue(waitFor(() -> sOrEmpty(flag("10503", "10206"), "Review").equals("0")));

        // the result page (Lite) of the same row
        pastClickGuard();
        // The list activity is still open beneath, so its row can be tapped again to reach the
        // result page.
        row(tests, 1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CeResultWebviewActivity page = open(CeResultWebviewActivity.class, waitForStart(CeResultWebviewActivity.class));
        WebView web = page.findViewById(R.id.webViewRefLayerDes);
        // The WebView records the URL it was asked to load. The test waits for it and then fetches
        // that page's HTML to check its text.
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        String html = fetch(shadowOf(web).getLastLoadedUrl());
        // The HTML is passed as the message, so a failure prints the whole page. The page names
        // the student's score and marks the chosen and the right options.
        assertTrue(html, html.contains("Aarav Patel: 7 / 12") && html.contains("Vacuole [your answer]") && html.contains("Nucleus [right]"));

        // the remedial revision (as the revision row's check icon opens it): the Cells revision test starts
        CeHomeworkRevisionActivity revision = open(CeHomeworkRevisionActivity.class, new Intent(app, CeHomeworkRevisionActivity.class)
                .putExtra("testID", "10002").putExtra("subjectID", "").putExtra("testName", "NEET Practice Test"));
        RecyclerView remedial = revision.findViewById(R.id.rcvHomeworkRevision);
        assertTrue(waitFor(() -> count(remedial) == 1));
        // btnstartTest on a remedial row starts the timed test screen, not the one-by-one screen.
        row(remedial, 0).findViewById(R.id.btnstartTest).performClick();
        Intent start = waitForStart(TestTakingTimeBaseActivity.class);
        // The remedial test is 10011, and From is Remedial so the timed screen can tell where it
        // was opened from.
        assertEquals("10011", start.getStringExtra("testID"));
        assertEquals("Remedial", start.getStringExtra("From"));
    }

    /**
     * A teacher lists own CE tests, creates one (board, exam, name; the exam's sections), fills
     * its sections (one question by hand, the rest automatically) and assigns a student.
     */
    @Test
    public void teacherCreatesFillsAndAssignsCeTest() {
        // The teacher reaches the list through the teacher dashboard's CE Tests button.
        signedIn("teacher1");
        CeTeacherTestListActivity list = open(CeTeacherTestListActivity.class,
                fromDashboard(TeacherDashboardActivity.class, CeTeacherTestListActivity.class));
        RecyclerView tests = list.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 4));
        // A row's detail line shows the test's exam name.
        assertEquals("JEE (Main)", text(row(tests, 0), R.id.txtTestDetail));
        pastClickGuard();
        list.findViewById(R.id.imgTestcreate).performClick();

        NewCeBasicActivity basic = open(NewCeBasicActivity.class, waitForStart(NewCeBasicActivity.class));
        // Exam position 1 is JEE (Main); its sections add up to 20 marks.
        Intent making = saveNewTest(basic, 1, "JEE Main Weekly Test", "20");
        JsonObject created = server.records().first("tests", "TestName", "JEE Main Weekly Test");
        assertEquals("1", sOrEmpty(created, "CEExamId"));
        assertEquals("true", sOrEmpty(created, "DraftMode"));
        // Saving also creates one section row for each of the exam's three sections.
        assertEquals(3, server.records().where("testSections", "FK_TestID", sOrEmpty(created, "PK_TestID")).size());

        CeTestMakingActivity maker = open(CeTestMakingActivity.class, making);
        RecyclerView bank = maker.findViewById(R.id.rcvQuestionlist);
        assertTrue(waitFor(() -> count(bank) > 0));
        // The count is taken before the pick, so the test can check that the placed question
        // leaves the bank.
        int before = count(bank);
        ((CheckBox) row(bank, 0).findViewById(R.id.chkQuestion)).setChecked(true);   // by hand
        // A question placed by hand is saved in one of the test's sections and taken off the
        // offered list, so the bank drops by exactly one.
        assertTrue(waitFor(() -> placedIn(sOrEmpty(created, "PK_TestID")) == 1 && count(bank) == before - 1));
        pastClickGuard();
        // Auto fills the places left, giving 5 in all across the sections, one of them the
        // question placed by hand.
        maker.findViewById(R.id.btnAuto).performClick();                                          // the rest
        assertTrue(waitFor(() -> placedIn(sOrEmpty(created, "PK_TestID")) == 5));
        pastClickGuard();
        maker.findViewById(R.id.txtNext).performClick();

        CeTestAssignStepActivity assign = open(CeTestAssignStepActivity.class, waitForStart(CeTestAssignStepActivity.class));
        Spinner standard = assign.findViewById(R.id.spinnerStandard);
        // The standard spinner is ready once its items have come from the server, so the test
        // waits for its two items.
        assertTrue(waitFor(() -> standard.getCount() == 2));
        touch(assign);
        pick(assign, R.id.spinnerStandard, 1);
        // Picking standard 1 fills the subject spinner with three items, without a wait, since
        // pick settles the looper.
        assertEquals(3, ((Spinner) assign.findViewById(R.id.spinnerSubject)).getCount());
        pick(assign, R.id.spinnerSubject, 1);
        RecyclerView students = assign.findViewById(R.id.rcvStudentList);
        assertTrue(waitFor(() -> count(students) == 3));
        // The test settles again, so no late reply redraws the student list while the checkbox is
        // set.
        settled();
        ((CheckBox) row(students, 0).findViewById(R.id.chkStudent)).setChecked(true);
        RecyclerView enrolled = assign.findViewById(R.id.rcvSelectedStudentList);
        // A ticked student moves from the offered list (3 to 2) into the selected list (0 to 1).
        assertTrue(waitFor(() -> count(enrolled) == 1 && count(students) == 2));
        pastClickGuard();
        assign.findViewById(R.id.btnAssign).performClick();
        // The assign confirmation is a custom Dialog and not an AlertDialog, so its button is
        // found by id.
        Dialog confirm = ShadowDialog.getLatestDialog();
        pastClickGuard();
        confirm.findViewById(R.id.btnConformation).performClick();
        // The assign screen finishes itself once the assignment is saved.
        assertTrue(waitFor(assign::isFinishing));
        assertEquals("false", sOrEmpty(created, "DraftMode"));
        // The test's attempt row belongs to user 101, the student ticked first.
        assertEquals("101", sOrEmpty(server.records().first("testStudents", "FK_TestID", sOrEmpty(created, "PK_TestID")), "FK_UserID"));
    }

    // ---- rules, branches and error paths

    /**
     * Rows that do not open a test: one not started yet (the stand-in says so), one whose window
     * has closed (Lapsed, no start icon), a pen-paper test, and a result not declared.
     */
    @Test
    public void ceTestsOutsideTheirWindowOnPaperOrUndeclaredDoNotOpen() {
        // The records are edited before the list opens, so the list's first load already reads the
        // changed fields.
        signedIn("student2");
        // With isonline set to 1, test 10001 (row 0) is refused as a pen-paper test.
        server.records().first("tests", "PK_TestID", "10001").addProperty("isonline", "1");
        // With isDeclare set to 0, test 10002 (row 1) shows Not Declared and refuses with a toast,
        // not a dialog.
        server.records().first("tests", "PK_TestID", "10002").addProperty("isDeclare", "0");
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 3));
        assertEquals("Result | Not Declared ", text(row(tests, 1), R.id.txtTestStatus));

        tapAndSee(tests, 2, "You Can not Start Exam Right Now");              // starts in 2031
        tapAndSee(tests, 0, "This is a pen-paper test.You can't access online.");
        pastClickGuard();
        row(tests, 1).performClick();
        assertTrue(waitFor(() -> "Result has not been declared".equals(ShadowToast.getTextOfLatestToast())));
        // A null intent means no test screen was asked to start.
        assertNull(waitForStart(CeTypeTestTakingOneByOneActivity.class));

        // The end date is moved into the past. The filter below makes the list load again and read
        // it, so row 1 becomes Lapsed.
        server.records().first("tests", "PK_TestID", "10004").addProperty("EndDate", "01/16/2025 10:00:00 AM");
        touch(ce);
        pick(ce, R.id.spinnerExamType, 1);
        assertEquals("Lapsed", text(row(tests, 1), R.id.txtTestStatus));
        // A lapsed row has no start icon at all (GONE), not just a hidden one.
        assertEquals(View.GONE, row(tests, 1).findViewById(R.id.imgCheck).getVisibility());
    }

    /** A test left half done goes on with the time left on the server, the answers given, and the drawer's question boxes. */
    @Test
    public void resumedCeTestKeepsItsTimeAndAnswersAndDrawerJumpsToAQuestion() {
        // Before opening, the attempt is set back to a pending state with 50 minutes used, and one
        // answer is stored for Q-1.
        signedIn("student1");
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "10501");
        attempt.addProperty("TestStatusID", "2");
        attempt.addProperty("ExamStatus", "Pending");
        attempt.addProperty("TestTime", "00:50:00");
        JsonObject given = new JsonObject();
        // The stored answer is for question 10201 in section 10101, option id 10402, and it is
        // marked wrong.
        for (String[] kv : new String[][]{{"FK_TestStudentID", "10501"}, {"FK_SectionID", "10101"}, {"FK_QuestionID", "10201"},
                {"Answer", "10402"}, {"isCorrect", "0"}}) {
            given.addProperty(kv[0], kv[1]);
        }
        // The row goes in through insert, keyed by PK_Test_Ans_ID, so the screen finds it among
        // the attempt's answers.
        server.records().insert("studentAnswers", "PK_Test_Ans_ID", given);
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 2));
        pastClickGuard();
        row(tests, 0).performClick();
        Intent intent = waitForStart(CeTypeTestTakingOneByOneActivity.class);
        assertEquals("3", intent.getStringExtra("number"));
        CeTypeTestTakingOneByOneActivity screen = open(CeTypeTestTakingOneByOneActivity.class, intent);
        View view = screen.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(view, R.id.txtTimer).startsWith("00:10:00") || text(view, R.id.txtTimer).startsWith("00:09:5")));
        // The stored option 10402 shows as the second radio button, checked.
        assertTrue(((RadioButton) view.findViewById(R.id.radioButton2)).isChecked());

        screen.findViewById(R.id.radioButton1).performClick();                    // a new choice replaces it
        // A second choice overwrites the same answer row, so the lookup returns option 10401.
        assertTrue(waitFor(() -> "10401".equals(sOrEmpty(answer("10501", "10201"), "Answer"))));
        RecyclerView drawer = screen.findViewById(R.id.nav_recyclerView);
        // The drawer groups the question boxes into three section rows; the third is Science.
        assertEquals(3, count(drawer));
        RecyclerView science = row(drawer, 2).findViewById(R.id.rcvQuestions);
        // The boxes are numbered across the whole test, so Science's first box reads 4.
        assertEquals("4", text(row(science, 0), R.id.txtQuestionCountBox));
        pastClickGuard();
        row(science, 0).performClick();
        // Tapping a box jumps straight to that question, so the header changes with no wait.
        assertTrue(text(view, R.id.txtQueNum).startsWith("Q-4 : Science"));
    }

    /** The student's summary report ranks the marks (negative marking counted) and the time report compares each question with the average. */
    @Test
    public void ceReportsRankTheMarksAndTimeEachQuestion() throws Exception {
        signedIn("student2");
        CeTypeTestActivity ce = open(CeTypeTestActivity.class, fromDashboard(DashboardActivity.class, CeTypeTestActivity.class));
        RecyclerView tests = ce.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(tests) == 3));
        pastClickGuard();
        // Each list row has its own report icons, and each opens a WebviewActivity.
        row(tests, 1).findViewById(R.id.imgReport).performClick();
        String summary = page(waitForStart(WebviewActivity.class));
        // Two students took the test. With the highest at 7 and the average at 5, the other
        // student's marks work out to 3, since (7 + 3) / 2 = 5, which makes student2 rank 1 of 2.
        assertTrue(summary, summary.contains("Marks: 7 / 12") && summary.contains("Rank: 1 of 2")
                && summary.contains("Highest: 7, average: 5")
                && summary.contains("<td>Science (Multiple choice)</td><td>1</td><td>1</td><td>0</td><td>3</td>"));
        pastClickGuard();
        row(tests, 1).findViewById(R.id.imgQueTimeReportReport).performClick();
        String times = page(waitForStart(WebviewActivity.class));
        // Each time row gives the question, its section, the seconds taken, the average and the
        // outcome.
        assertTrue(times, times.contains("<td>Q2</td><td>Science</td><td>95</td><td>70</td><td>Wrong</td>"));
    }

    /**
     * A section is filled from a topic group (only that group's questions are offered and
     * added), and the test cannot go on while a section is short.
     */
    @Test
    public void teacherFillsSectionFromTopicGroupAndCannotGoOnWithSectionShort() {
        // The new GUJCET test has a Maths section that still needs questions.
        CeTestMakingActivity maker = newGujcetTest("GUJCET Weekly Test");
        String testId = sOrEmpty(server.records().first("tests", "TestName", "GUJCET Weekly Test"), "PK_TestID");
        RecyclerView bank = maker.findViewById(R.id.rcvQuestionlist);
        int offered = Math.min(10, server.records().where("questions", q -> sOrEmpty(q, "SubjectId").equals("10011")
                && sOrEmpty(q, "QueType").equals("1")).size());                     // CE Maths, one choice
        assertTrue(waitFor(() -> count(bank) == offered));

        pastClickGuard();
        maker.findViewById(R.id.imgFilter).performClick();
        AlertDialog filter = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Tapping the topic-group spinner inside the dialog opens its choices in a second
        // AlertDialog, so the test waits until the latest dialog is no longer the filter.
        filter.findViewById(R.id.spinnerTopicGroup).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestDialog() != filter));
        ShadowAlertDialog groups = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("Fractions Only", groups.getItems()[1].toString());
        // The item is chosen on that second dialog, and the filter dialog keeps the selection
        // until Apply.
        groups.clickOnItem(1);
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();  // Apply Filters
        assertTrue(waitFor(() -> count(bank) == 2));                      // 10202, 10203
        pastClickGuard();
        // The filter dialog is opened again to reach its auto-add button, which uses the group
        // picked before.
        maker.findViewById(R.id.imgFilter).performClick();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        pastClickGuard();
        again.findViewById(R.id.btnAutoAddSectionQue).performClick();
        assertTrue(waitFor(() -> placedIn(testId) == 2));
        // Every question placed in the Maths section must belong to topic 10702, the Fractions
        // Only topic.
        for (JsonObject placed : server.records().where("testQuestions", "FK_SectionID", maths(testId))) {
            assertEquals("10702", sOrEmpty(server.records().first("questions", "PK_QuestionID", sOrEmpty(placed, "FK_QuestionID")), "TopicId"));
        }

        settled();
        pastClickGuard();
        // With the section still short, Next shows a titled alert and starts nothing.
        maker.findViewById(R.id.txtNext).performClick();
        assertEquals("Please select remaining questions to proceed.!",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        assertNull(waitForStart(CeTestAssignStepActivity.class));
    }

    /** A test must have a name before it is saved; a draft can be found by status, opened for editing and deleted. */
    @Test
    public void teacherMustNameCeTestAndCanDeleteDraft() {
        signedIn("teacher1");
        // The number of test rows is taken first, so the test can show that the refused save added
        // none.
        int tests = server.records().rows("tests").size();
        // An empty TestID opens the form for a new test.
        NewCeBasicActivity basic = open(NewCeBasicActivity.class, new Intent(app, NewCeBasicActivity.class).putExtra("TestID", ""));
        Spinner boards = basic.findViewById(R.id.spinnerMultiBoard);
        assertTrue(waitFor(() -> boards.getCount() == 2));
        touch(basic);
        pick(basic, R.id.spinnerMultiBoard, 1);
        touch(basic);
        pick(basic, R.id.spinnerExamType, 2);
        // With no name entered, save is refused with a toast before any request goes out.
        basic.findViewById(R.id.btnSaveNext).performClick();
        assertEquals("Enter Test Name.", ShadowToast.getTextOfLatestToast());
        assertEquals(tests, server.records().rows("tests").size());

        CeTeacherTestListActivity list = open(CeTeacherTestListActivity.class);
        RecyclerView own = list.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(own) == 4));
        touch(list);
        // Status position 3 keeps only the drafts, and the teacher has one.
        pick(list, R.id.spinnerStatus, 3);                                   // Draft Tests
        assertEquals(1, count(own));
        pastClickGuard();
        row(own, 0).findViewById(R.id.imgEditTest).performClick();
        NewCeBasicActivity edit = open(NewCeBasicActivity.class, waitForStart(NewCeBasicActivity.class));
        // The edit form is ready once the saved test's two sections have loaded; the name and
        // duration come from the saved record.
        assertTrue(waitFor(() -> count(edit.findViewById(R.id.recyclerviewSection)) == 2));
        assertEquals("GUJCET Practice Test", ((EditText) edit.findViewById(R.id.edtTestName)).getText().toString());
        assertEquals("20", ((EditText) edit.findViewById(R.id.edtDuration)).getText().toString());
        pastClickGuard();
        // The list activity stays open under the edit form, so its delete icon can still be
        // tapped.
        row(own, 0).findViewById(R.id.imgDeleteTest).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Test Deleted.".equals(ShadowToast.getTextOfLatestToast()) && count(own) == 0));
        // The deleted draft, 10003, has no row left among the tests.
        assertNull(server.records().first("tests", "PK_TestID", "10003"));
    }

    // ---- helpers

    private Intent fromDashboard(Class<? extends Activity> dashboard, Class<?> screen) {
        // The dashboard's CE Tests button is the same id on the student and the teacher
        // dashboards.
        return fromDashboard(dashboard, R.id.btnCeTests, screen);
    }

    /** teacher1 saves a new GUJCET test of that name from a blank CE form: its making step. */
    private CeTestMakingActivity newGujcetTest(String name) {
        // Exam position 3 is GUJCET, worth 4 marks in all.
        signedIn("teacher1");
        NewCeBasicActivity basic = open(NewCeBasicActivity.class, new Intent(app, NewCeBasicActivity.class).putExtra("TestID", ""));
        return open(CeTestMakingActivity.class, saveNewTest(basic, 3, name, "4"));
    }

    /** Picks the board and the exam (its sections come), names the test and saves; returns the making step's intent. */
    private Intent saveNewTest(NewCeBasicActivity basic, int exam, String name, String marks) {
        // The board spinner holds two items once loaded; picking board 1 fills the exam spinner
        // with four items.
        Spinner boards = basic.findViewById(R.id.spinnerMultiBoard);
        assertTrue(waitFor(() -> boards.getCount() == 2));
        touch(basic);
        pick(basic, R.id.spinnerMultiBoard, 1);
        assertEquals(4, ((Spinner) basic.findViewById(R.id.spinnerExamType)).getCount());
        touch(basic);                                                         // the exam spinner is tapped to pick from it
        pick(basic, R.id.spinnerExamType, exam);
        // Picking an exam must fill its sections and their total marks before the form is saved.
        assertTrue(count(basic.findViewById(R.id.recyclerviewSection)) > 0);
        assertEquals(marks, text(basic.getWindow().getDecorView(), R.id.txtTotalMarks));
        ((EditText) basic.findViewById(R.id.edtTestName)).setText(name);
        ((EditText) basic.findViewById(R.id.edtDuration)).setText("45");
        basic.findViewById(R.id.btnSaveNext).performClick();
        // Save moves on to the making step. Its intent is returned non-null, so callers can open
        // it directly.
        Intent making = waitForStart(CeTestMakingActivity.class);
        assertNotNull(making);
        return making;
    }

    private String maths(String testId) {
        // The Maths section is the test's first section with subject 10011; get(0) throws if there
        // is none.
        return sOrEmpty(server.records().where("testSections", r -> sOrEmpty(r, "FK_TestID").equals(testId) && sOrEmpty(r, "SubjectId").equals("10011")).get(0), "PK_SectionID");
    }

    /**
     * The user touches the screen: first its views are laid out and its replies shown, so that
     * the spinners have told their first selection (which the screens ignore before a touch).
     */
    private void touch(Activity screen) {
        // Layout comes first, so the spinners report their first selection, and settling shows any
        // replies that causes. Only then is the interaction signaled, so later selections count as
        // the user's.
        laidOut(screen);
        settled();
        screen.onUserInteraction();
    }

    /** Picks a spinner item (the spinner tells it when laid out) and waits for the replies it asks for. */
    private void pick(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position, false);
        laidOut(screen);
        settled();
    }

    /** Lays the screen out on a phone-sized window (spinners tell a new selection when laid out). */
    private static void laidOut(Activity screen) {
        // Measuring with EXACTLY at 1080 by 1920 gives every view a fixed size, so list rows and
        // spinners lay out as they would on a phone.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps a list row and expects the dialog that refuses it (no test screen started). */
    private void tapAndSee(RecyclerView list, int position, String message) {
        pastClickGuard();
        row(list, position).performClick();
        // The refusal must be an AlertDialog with exactly this message.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
                && message.equals(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString())));
        // The dialog is dismissed and the shadow reset, so the next call does not find this dialog
        // as the latest one.
        ShadowAlertDialog.getLatestDialog().dismiss();
        ShadowAlertDialog.reset();
        assertNull(waitForStart(CeTypeTestTakingOneByOneActivity.class));
    }

    /** Opens the report screen with its caller's intent and returns the page its WebView loads. */
    private String page(Intent intent) throws Exception {
        // The report screen is opened with the intent its icon built, and the page its WebView
        // loads comes back as a String.
        return page(open(WebviewActivity.class, intent));
    }

    private static void next(Activity screen, String question) {
        // Each Next is guarded, then the header is awaited, since the next question may come from
        // a reply.
        pastClickGuard();
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(() -> ((TextView) screen.findViewById(R.id.txtQueNum)).getText().toString().startsWith(question)));
    }

    /**
     * Adds up the testQuestions rows over each section of the test; a test with no sections gives
     * 0.
     */
    private int placedIn(String testId) {
        int n = 0;
        for (JsonObject section : server.records().where("testSections", "FK_TestID", testId)) {
            n += server.records().where("testQuestions", "FK_SectionID", sOrEmpty(section, "PK_SectionID")).size();
        }
        return n;
    }

    /**
     * Returns the first flag row for that attempt and question, or null if there is none.
     */
    private JsonObject flag(String attempt, String question) {
        return server.records().where("studentQuestionFlags", f -> sOrEmpty(f, "FK_TestStudentID").equals(attempt)
                && sOrEmpty(f, "FK_QuestionID").equals(question)).stream().findFirst().orElse(null);
    }

    /**
     * Returns the first answer row for that attempt and question, or null if there is none.
     */
    private JsonObject answer(String attempt, String question) {
        return server.records().where("studentAnswers", a -> sOrEmpty(a, "FK_TestStudentID").equals(attempt)
                && sOrEmpty(a, "FK_QuestionID").equals(question)).stream().findFirst().orElse(null);
    }

    /** Questions are picked by hand one after another: the row that moves up after a pick can be picked too. */
    @Test
    public void teacherPicksSectionQuestionsByHandOneAfterAnother() {
        CeTestMakingActivity maker = newGujcetTest("GUJCET Unit Test");
        String testId = sOrEmpty(server.records().first("tests", "TestName", "GUJCET Unit Test"), "PK_TestID");
        RecyclerView bank = maker.findViewById(R.id.rcvQuestionlist);
        // The new GUJCET test offers three Maths questions of the single-choice type.
        assertTrue(waitFor(() -> count(bank) == 3));                          // CE Maths, one choice
        // performClick goes through the checkbox's click handling, as a user's tap does.
        row(bank, 0).findViewById(R.id.chkQuestion).performClick();
        assertTrue(waitFor(() -> placedIn(testId) == 1 && count(bank) == 2));
        // After the pick, position 0 holds the next question. Its checkbox must be unchecked and
        // enabled, or the second pick could not happen.
        CheckBox next = row(bank, 0).findViewById(R.id.chkQuestion);
        assertTrue(!next.isChecked() && next.isEnabled());
        next.performClick();
        assertTrue(waitFor(() -> placedIn(testId) == 2 && count(bank) == 1));
    }

    /** Editing a test, the teacher changes the exam and then keeps it (No): the saved exam and its sections stay. */
    @Test
    public void teacherKeepsSavedExamWhenDecliningTheChange() {
        signedIn("teacher1");
        // Test 10003 is the GUJCET draft with two sections.
        NewCeBasicActivity edit = open(NewCeBasicActivity.class, new Intent(app, NewCeBasicActivity.class).putExtra("TestID", "10003"));
        Spinner exam = edit.findViewById(R.id.spinnerExamType);
        assertTrue(waitFor(() -> count(edit.findViewById(R.id.recyclerviewSection)) == 2));
        settled();                                                            // the boards and the board's exams are in
        pastClickGuard();                                                     // the saved board is selected 500 ms later,
        laidOut(edit);
        pastClickGuard();                                                     // and its saved exam 900 ms after that
        touch(edit);
        assertEquals("GUJCET", exam.getSelectedItem().toString());
        // Changing the exam on a saved test first asks whether to go on, in an AlertDialog.
        pick(edit, R.id.spinnerExamType, 1);                                  // JEE (Main)
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // No keeps the saved exam. The layout and settle below let the spinner report the restored
        // selection before it is read.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        laidOut(edit);
        settled();
        assertEquals("GUJCET", exam.getSelectedItem().toString());
        assertEquals(2, count(edit.findViewById(R.id.recyclerviewSection)));
        // The server still holds the two sections, so declining removed none.
        assertEquals(2, server.records().where("testSections", "FK_TestID", "10003").size());
    }

    /** Editing a test, the teacher picks another board and then the saved one again: no exam change is asked about, and the saved exam and its sections stay. */
    @Test
    public void teacherRepickingTheBoardIsNotAskedAboutAnExamChange() {
        signedIn("teacher1");
        NewCeBasicActivity edit = open(NewCeBasicActivity.class, new Intent(app, NewCeBasicActivity.class).putExtra("TestID", "10003"));
        Spinner exam = edit.findViewById(R.id.spinnerExamType);
        assertTrue(waitFor(() -> count(edit.findViewById(R.id.recyclerviewSection)) == 2));
        settled();
        pastClickGuard();
        laidOut(edit);
        pastClickGuard();
        touch(edit);
        assertEquals("GUJCET", exam.getSelectedItem().toString());
        // Board position 0 is the Select item; choosing it loads another exam list for the form.
        pick(edit, R.id.spinnerMultiBoard, 0);                                // Select: its exam list comes
        touch(edit);
        // Picking the saved board again brings back its exams, and the saved exam is selected
        // again.
        pick(edit, R.id.spinnerMultiBoard, 1);                                // the saved board again
        laidOut(edit);
        settled();
        // A null latest dialog means no exam-change question was shown at any point.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals("GUJCET", exam.getSelectedItem().toString());
        assertEquals(2, count(edit.findViewById(R.id.recyclerviewSection)));
    }

    /** Auto-add with a topic group picked and no topic fills the section from that group's topics. */
    @Test
    public void teacherAutoAddsFromPickedTopicGroup() {
        CeTestMakingActivity maker = newGujcetTest("GUJCET Topic Test");
        String testId = sOrEmpty(server.records().first("tests", "TestName", "GUJCET Topic Test"), "PK_TestID");
        assertTrue(waitFor(() -> count(maker.findViewById(R.id.rcvQuestionlist)) == 3));
        pastClickGuard();
        maker.findViewById(R.id.imgFilter).performClick();
        AlertDialog filter = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // This pick overload selects the item of that spinner view by its text.
        pick(filter.findViewById(R.id.spinnerTopicGroup), "Fractions Only");
        pastClickGuard();
        // Auto-add is tapped straight from the filter dialog, without Apply, and it still uses the
        // picked group.
        filter.findViewById(R.id.btnAutoAddSectionQue).performClick();
        assertTrue(waitFor(() -> placedIn(testId) == 2));
        for (JsonObject placed : server.records().where("testQuestions", "FK_SectionID", maths(testId))) {
            assertEquals("10702", sOrEmpty(server.records().first("questions", "PK_QuestionID", sOrEmpty(placed, "FK_QuestionID")), "TopicId"));
        }
    }

    /** Back on the test list with no network, the grid drops the rows its list lost and scrolls without a crash. */
    @Test
    public void teacherBackOnCeTestListOfflineCanScroll() {
        signedIn("teacher1");
        CeTeacherTestListActivity list = open(CeTeacherTestListActivity.class);
        RecyclerView own = list.findViewById(R.id.rcvResultInfo);
        assertTrue(waitFor(() -> count(own) == 4));
        // A 300 pixel high list lays out only some of the four rows, so scrolling 600 pixels moves
        // through rows that were not yet bound.
        own.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        own.layout(0, 0, 1080, 300);
        // A null active network makes the screen see no connection when it comes back.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ActivityController<?>) opened.get(0)).pause().stop().restart().resume();
        own.scrollBy(0, 600);
        // After the rows are dropped, the grid has no child views left to scroll.
        assertEquals(0, own.getChildCount());
    }

    /** A question whose adding fails stays on offer, and the teacher is told. */
    @Test
    public void teacherKeepsQuestionOnOfferWhenAddingFails() {
        CeTestMakingActivity maker = newGujcetTest("GUJCET Retry Test");
        RecyclerView bank = maker.findViewById(R.id.rcvQuestionlist);
        assertTrue(waitFor(() -> count(bank) == 3));
        settled();
        // instituteLinkGone is called after the bank has settled, so only the add request that
        // follows fails.
        instituteLinkGone();
        row(bank, 0).findViewById(R.id.chkQuestion).performClick();
        settled();
        // The question that failed to add stays among the three offered.
        assertEquals(3, count(bank));
        assertTrue(ShadowToast.showedToast("No internet Connectivity error. Please try again !"));
    }
}
