package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.TestTakingFullViewActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.imageuploadaftersubmit.ImageUploadActivity;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingOneByOneViewActivity;
import com.fendevan.testcraft.subjectTestTakingSectionView.TestTakingOneLoadSectionViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRule;

/**
 * Jobs (a student takes a subject test), run the way a student meets them against the
 * stand-in web service: from the subject hub's Test tab to the test screens, answers saved as
 * given, submitted, and answer-sheet photos uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TestTakingJobsTest extends JobsTestBase {

    // ---- jobs

    /** In the lite view an answer the service refuses (the test was submitted meanwhile on another device) tells the student it was not saved. */
    @Test
    public void liteViewRefusedAnswerIsReported() {
        TestTakingFullViewActivity screen = liteView(startFromTestTab("student3", "Integers - Unit Test (B)"));
        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 1 && row(sections, 0) != null));
        submittedMeanwhile("8507");
        row(row(sections, 0).findViewById(R.id.rcvQuestions), 0).findViewById(R.id.rbAnswer1).performClick();
        assertToldAnswerNotSaved();
    }

    /** In the full view's section drawer an answer the service refuses (the test was submitted meanwhile) tells the student it was not saved. */
    @Test
    public void drawerRefusedAnswerIsReported() {
        TestTakingFullViewActivity screen = liteView(startFromTestTab("student3", "Integers - Unit Test (B)"));
        RecyclerView drawer = screen.findViewById(R.id.navrcvSections);
        assertTrue(waitFor(() -> count(drawer) == 1 && row(drawer, 0) != null));
        row(drawer, 0).performClick();
        RecyclerView questions = row(drawer, 0).findViewById(R.id.rcvQuestions);
        assertTrue(waitFor(() -> count(questions) == 2 && row(questions, 0) != null));
        submittedMeanwhile("8507");
        row(questions, 0).findViewById(R.id.rbAnswer1).performClick();
        assertToldAnswerNotSaved();
    }

    /** A comprehension part's answer the service refuses (the test was submitted meanwhile) tells the student it was not saved. */
    @Test
    public void comprehensionRefusedAnswerIsReported() {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum))));
        for (int i = 0; i < 8; i++) {
            next(screen);                                                          // 8219, the comprehension
        }
        RecyclerView parts = screen.findViewById(R.id.rcvComprehension);
        assertTrue(waitFor(() -> count(parts) == 2 && row(parts, 0) != null));
        submittedMeanwhile("8501");
        row(parts, 0).findViewById(R.id.rbAnswer1).performClick();
        assertToldAnswerNotSaved();
    }

    /**
     * The Test tab lists the subject's tests and the Homework tab its homework and assignments,
     * each with its status; a test inside its window opens the one-by-one screen.
     */
    @Test
    public void studentSeesTestsAndStartsOneInsideItsWindow() {
        RecyclerView list = testTab("student1");
        assertEquals(7, count(list));
        assertEquals("Due", text(rowOf(list, "Integers - Chapter Test"), R.id.txtTestStatus));
        assertEquals("Marks : 13", text(rowOf(list, "Integers - Chapter Test"), R.id.txtTestMark));

        pastClickGuard();
        rowOf(list, "Integers - Chapter Test").performClick();
        Intent started = waitForStart(TestTakingOneByOneViewActivity.class);
        assertNotNull(started);
        assertEquals("8001", started.getStringExtra("testID"));
        assertEquals("1", started.getStringExtra("testStatusID"));

        ((View) list.getParent()).getRootView().findViewById(R.id.txtHomework).performClick();
        assertTrue(waitFor(() -> rowOf(list, "Integers - Homework 1") != null));
        assertEquals(3, count(list));                                             // one homework, two video assignments
        assertEquals("Due", text(rowOf(list, "Integers - Homework 1"), R.id.txtTestStatus));
        assertEquals("Start Date : 01/17/2025 08:00:00 AM", text(rowOf(list, "Integers - Video Assignment"), R.id.txtDate));
    }

    /** Answer-sheet pages picked before any section is chosen go under the spinner's "Select Section" (id 0), shown as no section selected. */
    @Test
    public void pagesPickedBeforeChoosingSectionGoUnderNoSection() throws Exception {
        View row = rowOf(testTab("student1"), "Integers - Written Test");
        row.findViewById(R.id.imgUploadImage).performClick();
        ImageUploadActivity screen = open(ImageUploadActivity.class, waitForStart(ImageUploadActivity.class));
        RecyclerView picked = screen.findViewById(R.id.rcvFileItem);
        assertTrue(waitFor(() -> "0".equals(text(screen, R.id.txtBadgeAttch))));
        click(screen, R.id.imgAddFile);
        pick(screen, "sheet-a.jpg");
        assertEquals("No Section Selected", text(row(picked, 0), R.id.txtSectionName));
        click(screen, R.id.btnClose);

        assertNotNull(waitForStart(ImageUploadActivity.class));
        assertEquals("0", server.records().first("answerSheetImages", "FK_TestStudentID", "8504").get("FK_SectionID").getAsString());
    }

    /** During a test too, pages picked before a section is chosen go under no section. */
    @Test
    public void pagesPickedInTestBeforeChoosingSectionGoUnderNoSection() throws Exception {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum))));
        pastClickGuard();
        click(screen, R.id.imgImageUpload);
        Dialog attach = ShadowDialog.getLatestDialog();
        pastClickGuard();
        attach.findViewById(R.id.imgAddFile).performClick();
        pick(screen, "sheet-a.jpg");
        assertEquals("No Section Selected", text(row(attach.findViewById(R.id.rcvFileItem), 0), R.id.txtSectionName));
    }

    /** On a wifi-only tablet (no mobile radio) the Test tab still lists the tests and a test opens. */
    @Test
    public void studentOnWifiOnlyTabletStartsTest() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setActiveNetworkInfo(wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals("8001", startFromTestTab("student1", "Integers - Chapter Test").getStringExtra("testID"));
    }

    /**
     * The student takes a test one question at a time: each answer type is answered and saved as
     * given, a hint is spent, the arrows move through the sections, and the test is submitted.
     */
    @Test
    public void studentTakesTestOneQuestionAtATime() {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum)) && shown(screen, R.id.rgMCQ)));
        assertEquals("Total Marks : 13", text(screen, R.id.txtTotalMarks));
        assertEquals("2", text(screen, R.id.txtHintCounter));

        click(screen, R.id.imgHint);                                             // 8211: a hint costs one
        assertEquals("1", text(screen, R.id.txtHintCounter));
        click(screen, R.id.rbAnswer1);                                           // 8211: option "2"
        assertTrue(waitFor(() -> "8405".equals(answer("8501", "8211")) && "1".equals(flag("8501", "8211", "HintUsed"))));
        next(screen);
        click(screen, R.id.rbAnswer2);                                           // 8212: option "8"
        next(screen);
        click(screen, R.id.rbtrue);                                              // 8213: true
        next(screen);
        ((EditText) screen.findViewById(R.id.edtAnswer)).setText("-9");         // 8214: fill in the blank
        next(screen);
        ((EditText) screen.findViewById(R.id.edtAnswer)).setText("Further left"); // 8215: short answer
        next(screen);
        click(screen, R.id.checkBox1);                                           // 8216: -4 and 0
        click(screen, R.id.checkBox3);
        next(screen);
        ((EditText) screen.findViewById(R.id.edtAnswer)).setText("-6");         // 8217: numerical
        next(screen);
        RecyclerView pairs = screen.findViewById(R.id.rcvMatchTheFollowing);     // 8218: 1-B, 2-C, 3-A
        assertTrue(waitFor(() -> count(pairs) == 3));
        for (int i = 0; i < 3; i++) {
            ((Spinner) row(pairs, i).findViewById(R.id.spnAnswer)).setSelection(new int[]{2, 3, 1}[i]);
        }
        assertTrue(waitFor(() -> server.records().rows("matchAnswers").size() == 3 && "3".equals(obtained("8501", "8218"))));
        next(screen);
        RecyclerView parts = screen.findViewById(R.id.rcvComprehension);         // 8219: -3 and true
        assertTrue(waitFor(() -> count(parts) == 2));
        row(parts, 0).findViewById(R.id.rbAnswer1).performClick();
        row(parts, 1).findViewById(R.id.rbtrue).performClick();
        assertTrue(waitFor(() -> "1".equals(answer("8501", "8302"))));

        assertTrue(waitFor(() -> server.records().where("studentAnswers", "FK_TestStudentID", "8501").size() == 10));
        assertTrue(shown(screen, R.id.btnSubmit));
        pastClickGuard();
        submitConfirmed(screen, R.id.btnSubmit, 10);
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "8501");
        assertEquals("4", attempt.get("TestStatusID").getAsString());
        assertEquals("11", attempt.get("ObtainMark").getAsString());
        assertEquals("8410", answer("8501", "8212"));
        assertEquals("-9", answer("8501", "8214"));
        assertEquals("Further left", answer("8501", "8215"));
        assertEquals("8413,8415", answer("8501", "8216"));
        assertEquals("-6", answer("8501", "8217"));
        assertEquals("8417", answer("8501", "8301"));
    }

    /** A time-based test: each question has its own time; answers are saved and the test is submitted. */
    @Test
    public void studentTakesTimeBasedTest() {
        TestTakingTimeBaseActivity screen = open(TestTakingTimeBaseActivity.class,
                startFromTestTab("student1", "Integers - Unit Test", TestTakingTimeBaseActivity.class));
        assertTrue(waitFor(() -> shown(screen, R.id.rgMCQ) && text(screen, R.id.txtTimer).matches("00:(29|30)")));
        settled();                                                               // the attempt's id has arrived
        click(screen, R.id.rbAnswer1);                                           // 8201: -7
        assertTrue(waitFor(() -> "8401".equals(answer("9501", "8201"))));
        pastClickGuard();
        click(screen, R.id.btnNext);
        assertTrue(waitFor(() -> shown(screen, R.id.rgTrueFalse)));
        click(screen, R.id.rbtrue);                                              // 8202: true
        assertTrue(waitFor(() -> "1".equals(answer("9501", "8202"))));

        pastClickGuard();
        click(screen, R.id.btnSubmit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "4".equals(status("9501"))));
        assertTrue(screen.isFinishing());
        assertEquals("10", server.records().first("testStudents", "PK_TestStudentID", "9501").get("ObtainMark").getAsString());
    }

    /** A test set for the afternoon shows its time with the marker on the Test tab. */
    @Test
    public void afternoonTestShowsItsMarker() {
        server.records().first("tests", "PK_TestID", "8001").addProperty("TestDate", "01/20/2025 02:30:00 PM");
        RecyclerView list = testTab("student1");
        assertEquals("20/01/2025 02:30:00 PM", text(rowOf(list, "Integers - Chapter Test"), R.id.txtDate));
    }

    /** From the one-by-one screen's info, the default view takes the test a section at a time. */
    @Test
    public void studentSwitchesToSectionView() {
        TestTakingOneByOneViewActivity oneByOne = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(oneByOne, R.id.txtQueNum))));
        pastClickGuard();
        click(oneByOne, R.id.imgInfo);
        oneByOne.getWindow().getDecorView().findViewById(R.id.tvGotoDefaultView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        Intent started = waitForStart(TestTakingOneLoadSectionViewActivity.class);
        assertEquals("1", started.getStringExtra("goTo"));

        TestTakingOneLoadSectionViewActivity screen = open(TestTakingOneLoadSectionViewActivity.class, started);
        RecyclerView questions = screen.findViewById(R.id.rcvQue);
        assertTrue(waitFor(() -> count(questions) == 2));
        assertEquals(View.GONE, row(questions, 1).findViewById(R.id.rgTrueFalse).getVisibility()); // an MCQ: no True / False pair
        row(questions, 1).findViewById(R.id.rbAnswer2).performClick();          // 8212: 8
        assertTrue(waitFor(() -> "8410".equals(answer("8501", "8212"))));
        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        assertEquals(8, count(sections));
        pastClickGuard();
        row(sections, 1).performClick();                                          // Section B
        assertTrue(waitFor(() -> count(questions) == 1 && row(questions, 0) != null));
        row(questions, 0).findViewById(R.id.rbtrue).performClick();              // 8213: true
        assertTrue(waitFor(() -> "1".equals(answer("8501", "8213"))));

        submit(screen);
        assertEquals("4", status("8501"));
    }

    /** An MCQ test's lite view shows every question in one list, from the one-by-one screen's info. */
    @Test
    public void studentSwitchesToFullView() {
        Intent test = startFromTestTab("student3", "Integers - Unit Test (B)");
        assertEquals("1", test.getStringExtra("isMCQ"));
        TestTakingFullViewActivity screen = liteView(test);

        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 1 && row(sections, 0) != null));
        RecyclerView questions = row(sections, 0).findViewById(R.id.rcvQuestions);
        assertEquals(2, count(questions));
        row(questions, 0).findViewById(R.id.rbAnswer1).performClick();          // 8211: 2
        assertTrue(waitFor(() -> "8405".equals(answer("8507", "8211"))));

        submit(screen);
        assertEquals("1", server.records().first("testStudents", "PK_TestStudentID", "8507").get("ObtainMark").getAsString());
    }

    /** In the lite view's section drawer, a section's questions are saved at that section's marks each, not at those of the section the drawer showed last. */
    @Test
    public void drawerSectionKeepsItsMarks() {
        JsonObject b = server.records().first("testSections", "PK_SectionID", "8161").deepCopy(); // Section A (1 mark each) gives its second question to a Section B of 2 marks each
        b.addProperty("PK_SectionID", "8162");
        b.addProperty("Sr", "2");
        b.addProperty("Name", "Section B");
        b.addProperty("MarkEach", "2");
        b.addProperty("TotalQuestion", "1");
        b.addProperty("QuestionToAttempt", "1");
        server.records().insert("testSections", "PK_SectionID", b);
        server.records().first("testSections", "PK_SectionID", "8161").addProperty("TotalQuestion", "1");
        server.records().where("testQuestions", "FK_SectionID", "8161").get(1).addProperty("FK_SectionID", "8162");

        TestTakingFullViewActivity screen = liteView(startFromTestTab("student3", "Integers - Unit Test (B)"));

        RecyclerView drawer = screen.findViewById(R.id.navrcvSections);
        assertTrue(waitFor(() -> count(drawer) == 2 && row(drawer, 1) != null));  // both sections shown
        row(drawer, 0).performClick();                                            // Section A
        RecyclerView questions = row(drawer, 0).findViewById(R.id.rcvQuestions);
        assertTrue(waitFor(() -> count(questions) == 1 && row(questions, 0) != null));
        row(questions, 0).findViewById(R.id.rbAnswer1).performClick();          // 8211: 2
        assertTrue(waitFor(() -> "8405".equals(answer("8507", "8211"))));
        assertEquals("1", stored("studentAnswers", "8507", "8211", "Mark"));
    }

    /** During a test the student attaches a photo of a section's answer sheet; it is uploaded when the test is submitted. */
    @Test
    public void studentUploadsAnswerSheetDuringTest() throws Exception {
        attachToSectionDAndSubmit("sheet-d.jpg");

        JsonObject image = server.records().first("answerSheetImages", "FK_TestStudentID", "8501");
        assertEquals("8114", image.get("FK_SectionID").getAsString());
        assertTrue(storedFile(image).endsWith("sheet-d.jpg"));
    }

    /** A photo the student deselects when picking again for the section is not uploaded with the test. */
    @Test
    public void photoDeselectedInPickerIsNotUploaded() throws Exception {
        attachToSectionDAndSubmit("sheet-a.jpg", "sheet-b.jpg");                // sheet-a deselected, sheet-b picked

        assertEquals(1, server.records().where("answerSheetImages", "FK_TestStudentID", "8501").size());
        assertTrue(storedFile(server.records().first("answerSheetImages", "FK_TestStudentID", "8501")).endsWith("sheet-b.jpg"));
    }

    /** After a pen-paper test the student uploads answer-sheet pages per section from the Test tab. */
    @Test
    public void studentUploadsAnswerSheetAfterTest() throws Exception {
        RecyclerView list = testTab("student1");
        View row = rowOf(list, "Integers - Written Test");
        assertTrue(row.findViewById(R.id.imgUploadImage).getVisibility() == View.VISIBLE);
        row.findViewById(R.id.imgUploadImage).performClick();
        Intent started = waitForStart(ImageUploadActivity.class);
        assertEquals("8003", started.getStringExtra("testID"));

        ImageUploadActivity screen = open(ImageUploadActivity.class, started);
        Spinner sections = screen.findViewById(R.id.spnSectionSelection);
        assertTrue(waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 3
                && "0".equals(text(screen, R.id.txtBadgeAttch))));
        screen.onUserInteraction();
        sections.setSelection(2);                                                  // Section B - Numerical
        click(screen, R.id.imgAddFile);
        pick(screen, "sheet-b.jpg");
        click(screen, R.id.btnClose);                                              // uploads the picked pages

        Intent again = waitForStart(ImageUploadActivity.class);
        assertEquals("8003", again.getStringExtra("testID"));
        JsonObject image = server.records().first("answerSheetImages", "FK_TestStudentID", "8504");
        assertEquals("8132", image.get("FK_SectionID").getAsString());
        assertTrue(storedFile(image).endsWith("sheet-b.jpg"));
        ImageUploadActivity reopened = open(ImageUploadActivity.class, again);
        assertTrue(waitFor(() -> "1".equals(text(reopened, R.id.txtBadgeAttch))));
    }

    // ---- rules and error paths the jobs rest on

    /** Upload pressed with no page picked ends after one pass instead of starting pass after pass. */
    @Test
    public void uploadWithNothingPickedEnds() {
        RecyclerView list = testTab("student1");
        rowOf(list, "Integers - Written Test").findViewById(R.id.imgUploadImage).performClick();
        ImageUploadActivity screen = open(ImageUploadActivity.class, waitForStart(ImageUploadActivity.class));
        assertTrue(waitFor(() -> "0".equals(text(screen, R.id.txtBadgeAttch))));
        int dialogs = progressDialogs();
        click(screen, R.id.btnClose);

        assertTrue(waitFor(() -> progressDialogs() == dialogs + 1 && !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(StubServerRule.waitUntil(() -> progressDialogs() > dialogs + 1, 2_000));
    }

    /** A test whose window has not opened yet is not started: the student is told so. */
    @Test
    public void testOutsideItsWindowIsNotStarted() {
        RecyclerView list = testTab("student1");
        pastClickGuard();
        rowOf(list, "Fractions - Weekly Test").performClick();

        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("You Can not Start Exam Right Now", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(waitForStart(TestTakingOneByOneViewActivity.class));
    }

    /** In a time-based test each question's time running out moves on to the next; after the last one the test is submitted. */
    @Test
    public void timeBasedTestMovesOnAndSubmitsWhenTimeRunsOut() {
        TestTakingTimeBaseActivity screen = open(TestTakingTimeBaseActivity.class,
                startFromTestTab("student1", "Integers - Unit Test", TestTakingTimeBaseActivity.class));
        assertTrue(waitFor(() -> shown(screen, R.id.rgMCQ)));
        settled();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(shown(screen, R.id.rgTrueFalse));                              // 8202, true or false

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        assertTrue(waitFor(() -> "4".equals(status("9501"))));
        assertTrue(screen.isFinishing());
    }

    /** A time-based question's top content shows under its title; three options without ids show three, saved by text; a test left is not submitted later. */
    @Test
    public void timeBasedTestShowsQuestionAsGivenAndStopsWhenLeft() {
        server.records().first("questions", "PK_QuestionID", "8201").addProperty("ContentTop", "<p>On a number line</p>");
        server.records().rows("answerOptions").removeIf(o -> s(o, "MCQID").equals("8404"));
        server.records().where("answerOptions", "FK_QuestionID", "8201").forEach(o -> o.addProperty("MCQID", ""));
        TestTakingTimeBaseActivity screen = open(TestTakingTimeBaseActivity.class,
                startFromTestTab("student1", "Integers - Unit Test", TestTakingTimeBaseActivity.class));
        assertTrue(waitFor(() -> shown(screen, R.id.rgMCQ)));
        settled();
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webviewTitle)).getLastLoadDataWithBaseURL().data.contains("negative integer?"));
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webviewContentTop)).getLastLoadDataWithBaseURL().data.contains("On a number line"));
        assertEquals(View.GONE, screen.findViewById(R.id.rbAnswer4).getVisibility());
        click(screen, R.id.rbAnswer2);                                           // 8201: 7
        assertTrue(waitFor(() -> "7".equals(answer("9501", "8201"))));

        opened.remove(opened.size() - 1).pause().stop().destroy();              // the student leaves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        settled();
        assertEquals("1", status("9501"));
    }

    /** A test in progress reopens at the time left with its saved answers, and submits itself when the time runs out. */
    @Test
    public void resumedTestKeepsAnswersAndSubmitsAtTimeOut() {
        server.records().first("testStudents", "PK_TestStudentID", "8502").addProperty("TestTime", "00:29:55");
        Intent test = startFromTestTab("student2", "Integers - Chapter Test");
        assertEquals("2", test.getStringExtra("testStatusID"));
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, test);
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum)) && text(screen, R.id.txtTimer).startsWith("00:00:0")));
        assertTrue(((RadioButton) screen.findViewById(R.id.rbAnswer1)).isChecked());   // 8211 answered before

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(waitFor(() -> "4".equals(status("8502"))));
        assertEquals("Time out!", text(screen, R.id.txtTimer));
        assertEquals("1", server.records().first("testStudents", "PK_TestStudentID", "8502").get("ObtainMark").getAsString());
    }

    /** A test left before its time runs out is not submitted later by its countdown. */
    @Test
    public void testLeftBeforeTimeOutIsNotSubmittedLater() {
        server.records().first("testStudents", "PK_TestStudentID", "8502").addProperty("TestTime", "00:29:55");
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student2", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum)) && text(screen, R.id.txtTimer).startsWith("00:00:0")));

        opened.remove(opened.size() - 1).pause().stop().destroy();              // the student leaves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settled();
        assertEquals("2", status("8502"));
    }

    /** A multi-select question with two options saves the ticked one whole, as answer and as option list. */
    @Test
    public void twoOptionMultiSelectSavesTheTickedOption() {
        server.records().rows("answerOptions").removeIf(o -> s(o, "MCQID").equals("8415") || s(o, "MCQID").equals("8416"));
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum))));
        for (int i = 0; i < 5; i++) {
            next(screen);                                                          // 8216: -4 and 3
        }
        assertTrue(shown(screen, R.id.llCheckBox));
        click(screen, R.id.checkBox2);                                             // 3
        assertTrue(waitFor(() -> "8414".equals(answer("8501", "8216"))));
        assertEquals("8414", stored("studentAnswers", "8501", "8216", "MCQSr"));
    }

    /** Hints are limited: the allowance counts hints opened before, a hint opened before costs nothing, none is offered when the allowance is spent. */
    @Test
    public void hintsAreLimited() {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student2", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum)) && "1".equals(text(screen, R.id.txtHintCounter))));
        click(screen, R.id.imgHint);                                               // 8211: the last hint
        assertEquals("0", text(screen, R.id.txtHintCounter));
        assertTrue(waitFor(() -> "1".equals(flag("8502", "8211", "HintUsed"))));

        next(screen);                                                              // 8212: opened before
        assertTrue(shown(screen, R.id.imgUsedHint));
        click(screen, R.id.imgUsedHint);
        assertEquals("0", text(screen, R.id.txtHintCounter));
        for (int i = 0; i < 3; i++) {
            next(screen);                                                          // 8215 has a hint
        }
        assertEquals("Q - 1", text(screen, R.id.txtQueNum));
        assertEquals(View.GONE, screen.findViewById(R.id.imgHint).getVisibility());
    }

    /** A test whose hint allowance is not a number and whose date has no time still opens at its first question. */
    @Test
    public void testWithUnreadableHintAndDateOnlyStillOpens() {
        Intent test = startFromTestTab("student1", "Integers - Chapter Test");
        server.records().first("tests", "PK_TestID", "8001").addProperty("Hint", "two");
        server.records().first("tests", "PK_TestID", "8001").addProperty("TestDate", "01/20/2025");
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, test);
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum)) && shown(screen, R.id.rgMCQ)));
        assertEquals("Total Marks : 13", text(screen, R.id.txtTotalMarks));
    }

    /** The arrows move question by question across sections; there is nothing before the first question. */
    @Test
    public void arrowsMoveAcrossSections() {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum))));
        assertEquals(View.GONE, screen.findViewById(R.id.ivLeft).getVisibility());

        next(screen);
        next(screen);                                                              // Section B, true or false
        assertEquals("Q - 1", text(screen, R.id.txtQueNum));
        assertTrue(shown(screen, R.id.rgTrueFalse));
        click(screen, R.id.ivLeft);                                                // back to Section A's last
        assertEquals("Q - 2", text(screen, R.id.txtQueNum));
        assertTrue(shown(screen, R.id.rgMCQ));
        click(screen, R.id.ivLeft);
        assertEquals("Q - 1", text(screen, R.id.txtQueNum));
        assertEquals(View.GONE, screen.findViewById(R.id.ivLeft).getVisibility());
        click(screen, R.id.ivLeft);                                                // nothing before the first
        assertEquals("Q - 1", text(screen, R.id.txtQueNum));
    }

    /** A comprehension part with three options shows three option buttons: no fourth one without an option behind it. */
    @Test
    public void comprehensionPartShowsOnlyItsOptions() {
        server.records().rows("answerOptions").removeIf(o -> s(o, "MCQID").equals("8420"));
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum))));
        for (int i = 0; i < 8; i++) {
            next(screen);                                                          // 8219, the comprehension
        }
        RecyclerView parts = screen.findViewById(R.id.rcvComprehension);
        assertTrue(waitFor(() -> count(parts) == 2 && row(parts, 0) != null));
        assertEquals(View.VISIBLE, row(parts, 0).findViewById(R.id.rbAnswer3).getVisibility());   // 8301: -3, 3, 13
        assertEquals(View.GONE, row(parts, 0).findViewById(R.id.rbAnswer4).getVisibility());
    }

    /** In the full view's section list, the fourth option button of a three-option question saves nothing, and the test goes on. */
    @Test
    public void fourthButtonOfThreeOptionQuestionSavesNothing() {
        server.records().rows("answerOptions").removeIf(o -> s(o, "MCQID").equals("8408"));
        TestTakingFullViewActivity screen = liteView(startFromTestTab("student3", "Integers - Unit Test (B)"));

        RecyclerView sections = screen.findViewById(R.id.navrcvSections);
        assertTrue(waitFor(() -> count(sections) == 1 && row(sections, 0) != null));
        row(sections, 0).performClick();                                          // Section A's questions
        RecyclerView questions = row(sections, 0).findViewById(R.id.rcvQuestions);
        assertTrue(waitFor(() -> count(questions) == 2 && row(questions, 0) != null));
        RadioButton fourth = row(questions, 0).findViewById(R.id.rbAnswer4);     // 8211: 2, -8, 8
        fourth.performClick();
        settled();
        assertFalse(fourth.isChecked());
        assertEquals("", answer("8507", "8211"));
    }

    /** In the section view a multiple-answer question is saved as the ticked options' ids joined by commas, also as its MCQSr. */
    @Test
    public void sectionViewSavesTickedOptionsAsGiven() {
        View question = row(sectionView(4), 0);                                   // Section E, 8216: -4, 3, 0, -7
        question.findViewById(R.id.checkBox2).performClick();                     // 3
        question.findViewById(R.id.checkBox3).performClick();                     // and 0
        assertTrue(waitFor(() -> "8414,8415".equals(answer("8501", "8216"))));
        assertEquals("8414,8415", stored("studentAnswers", "8501", "8216", "MCQSr"));
    }

    /** In the section view a multiple-answer question with three options is answered like one with four. */
    @Test
    public void sectionViewThreeOptionCheckboxQuestionSaves() {
        server.records().rows("answerOptions").removeIf(o -> s(o, "MCQID").equals("8416"));
        View question = row(sectionView(4), 0);                                   // Section E, 8216: -4, 3, 0
        question.findViewById(R.id.checkBox1).performClick();                     // -4
        assertTrue(waitFor(() -> "8413".equals(answer("8501", "8216"))));
    }

    /** In the section view a text question scrolled to after choice questions shows its answer field, and what is typed there is saved. */
    @Test
    public void sectionViewTextQuestionAfterChoicesCanBeAnswered() {
        int sr = 3;
        for (String q : new String[]{"8213", "8216", "8218", "8219", "8214"}) {   // Section A: 8211, 8212, then other choice types, a blank
            JsonObject tq = server.records().where("testQuestions", r -> s(r, "FK_QuestionID").equals(q) && s(r, "FK_SectionID").startsWith("811")).get(0);
            tq.addProperty("FK_SectionID", "8111");
            tq.addProperty("Sr", String.valueOf(sr++));
        }
        RecyclerView questions = sectionView(0);
        for (int i = 0; i < 10; i++) {
            questions.scrollBy(0, 300);                                           // the student scrolls down to the last
        }
        View blank = row(questions, 6);                                           // 8214
        assertEquals(View.VISIBLE, blank.findViewById(R.id.edtAnswer).getVisibility());
        assertEquals(View.GONE, blank.findViewById(R.id.rgMCQ).getVisibility());
        ((EditText) blank.findViewById(R.id.edtAnswer)).setText("-9");
        assertTrue(waitFor(() -> "-9".equals(answer("8501", "8214"))));
    }

    /** A test submitted meanwhile (on another device) is not opened again. */
    @Test
    public void submittedTestIsNotOpenedAgain() {
        Intent test = startFromTestTab("student1", "Integers - Chapter Test");
        submittedMeanwhile("8501");

        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, test);
        assertTrue(waitFor(screen::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Warning: The Test has already been started on a different device."));
    }

    /** Answer sheets of a test that takes none any more cannot be uploaded. */
    @Test
    public void uploadRefusedWhenNotAllowed() {
        RecyclerView list = testTab("student1");
        server.records().first("testStudents", "PK_TestStudentID", "8504").addProperty("uploadcheck", "0");
        rowOf(list, "Integers - Written Test").findViewById(R.id.imgUploadImage).performClick();

        assertTrue(waitFor(() -> "Your are not eligible to upload image".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(waitForStart(ImageUploadActivity.class));
    }

    /** A submit the service refuses (the test was submitted meanwhile) leaves the one-by-one screen open and tells the student. */
    @Test
    public void refusedSubmitKeepsTestOpen() {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum))));
        submittedMeanwhile("8501");
        pastClickGuard();
        click(screen, R.id.navbtnSubmit);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
    }

    /** An answer the service refuses on the one-by-one screen (the test was submitted meanwhile) is reported as not saved. */
    @Test
    public void refusedAnswerIsReportedOneByOne() {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum)) && shown(screen, R.id.rgMCQ)));
        submittedMeanwhile("8501");
        click(screen, R.id.rbAnswer1);                                           // 8211: 2
        assertToldAnswerNotSaved();
    }

    /** An answer the service refuses in the section view (the test was submitted meanwhile) is reported as not saved. */
    @Test
    public void refusedAnswerIsReportedInSectionView() {
        View question = row(sectionView(0), 0);                                   // Section A, 8211
        submittedMeanwhile("8501");
        question.findViewById(R.id.rbAnswer1).performClick();                    // 2
        assertToldAnswerNotSaved();
    }

    /** An answer the service refuses in a time-based test (the test was submitted meanwhile) is reported as not saved. */
    @Test
    public void refusedAnswerIsReportedInTimeBasedTest() {
        TestTakingTimeBaseActivity screen = open(TestTakingTimeBaseActivity.class,
                startFromTestTab("student1", "Integers - Unit Test", TestTakingTimeBaseActivity.class));
        assertTrue(waitFor(() -> shown(screen, R.id.rgMCQ)));
        settled();                                                               // the attempt's id has arrived
        submittedMeanwhile("9501");
        click(screen, R.id.rbAnswer1);                                           // 8201: -7
        assertToldAnswerNotSaved();
    }

    // ---- helpers

    /** The screens end after a test as the system ends them (onStop stops the one-by-one screen's timer thread). */
    @After
    public void endScreens() {
        endOpenedScreens();
    }

    /** The attempt is marked submitted on the stand-in, as another device would: later saves of it are refused. */
    private void submittedMeanwhile(String attempt) {
        server.records().first("testStudents", "PK_TestStudentID", attempt).addProperty("TestStatusID", "4");
    }

    /** The student is told that the answer was not saved. */
    private static void assertToldAnswerNotSaved() {
        assertTrue(waitFor(() -> "Answer could not be saved".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Answers the photo picker the screen started with one picked file (a page of the answer sheet). */
    private void pick(Activity screen, String name) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File page = new File(app.getCacheDir(), name);
        Files.write(page.toPath(), ("answer sheet " + name).getBytes(StandardCharsets.UTF_8));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(page.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /** student1 starts the chapter test, picks each file in turn for Section D's answer sheet, then submits the test with the file attached. */
    private void attachToSectionDAndSubmit(String... files) throws Exception {
        TestTakingOneByOneViewActivity screen = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(screen, R.id.txtQueNum))));
        pastClickGuard();
        click(screen, R.id.imgImageUpload);
        Dialog attach = ShadowDialog.getLatestDialog();
        screen.onUserInteraction();
        ((Spinner) attach.findViewById(R.id.spnSectionSelection)).setSelection(4);  // Section D - Short answer
        for (String file : files) {
            pastClickGuard();
            attach.findViewById(R.id.imgAddFile).performClick();
            pick(screen, file);
        }
        assertEquals("1", text(screen, R.id.txtBadgeAttch));
        attach.findViewById(R.id.btnClose).performClick();

        pastClickGuard();
        click(screen, R.id.navbtnSubmit);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();   // "Files attached" -> submit
        assertTrue(waitFor(() -> "4".equals(status("8501"))));
    }

    private static int progressDialogs() {
        return (int) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
    }

    /** The stored upload an answer-sheet image row names (its file must exist on the stand-in). */
    private String storedFile(JsonObject image) {
        String name = image.get("Filename").getAsString();
        assertTrue(name.startsWith("upload/"));
        assertTrue(Files.isRegularFile(StubServerRule.server().uploadDir().resolve(name.substring(7))));
        return name;
    }

    /** Opens the Test tab as the student and taps the test: the intent of the test screen it starts. */
    private Intent startFromTestTab(String student, String test) {
        return startFromTestTab(student, test, TestTakingOneByOneViewActivity.class);
    }

    private Intent startFromTestTab(String student, String test, Class<?> screen) {
        RecyclerView list = testTab(student);
        pastClickGuard();
        rowOf(list, test).performClick();
        Intent started = waitForStart(screen);
        assertNotNull(started);
        return started;
    }

    /** Opens the test on the one-by-one screen and switches to its lite view from the info. */
    private TestTakingFullViewActivity liteView(Intent test) {
        TestTakingOneByOneViewActivity oneByOne = open(TestTakingOneByOneViewActivity.class, test);
        assertTrue(waitFor(() -> "Q - 1".equals(text(oneByOne, R.id.txtQueNum))));
        pastClickGuard();
        click(oneByOne, R.id.imgInfo);
        oneByOne.getWindow().getDecorView().findViewById(R.id.tvGotoLiteView).performClick();
        return open(TestTakingFullViewActivity.class, waitForStart(TestTakingFullViewActivity.class));
    }

    /** Opens student1's chapter test in the section view from the one-by-one screen's info and shows a section: its question list. */
    private RecyclerView sectionView(int section) {
        TestTakingOneByOneViewActivity oneByOne = open(TestTakingOneByOneViewActivity.class, startFromTestTab("student1", "Integers - Chapter Test"));
        assertTrue(waitFor(() -> "Q - 1".equals(text(oneByOne, R.id.txtQueNum))));
        pastClickGuard();
        click(oneByOne, R.id.imgInfo);
        oneByOne.getWindow().getDecorView().findViewById(R.id.tvGotoDefaultView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        TestTakingOneLoadSectionViewActivity screen = open(TestTakingOneLoadSectionViewActivity.class, waitForStart(TestTakingOneLoadSectionViewActivity.class));
        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        RecyclerView questions = screen.findViewById(R.id.rcvQue);
        assertTrue(waitFor(() -> count(sections) == 8 && row(sections, section) != null));
        pastClickGuard();
        row(sections, section).performClick();
        assertTrue(waitFor(() -> count(questions) > 0 && row(questions, 0) != null));
        return questions;
    }

    /** Submits from a test screen's submit button and confirms; waits until the screen closes. */
    private static void submit(Activity screen) {
        pastClickGuard();
        click(screen, R.id.btnSubmit);
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(screen::isFinishing));
    }

    private String status(String attempt) {
        return server.records().first("testStudents", "PK_TestStudentID", attempt).get("TestStatusID").getAsString();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The right arrow: the next question. */
    private static void next(Activity screen) {
        screen.findViewById(R.id.ivRight).performClick();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The stored answer of an attempt to a question ("" if none). */
    private String answer(String attempt, String question) {
        return stored("studentAnswers", attempt, question, "Answer");
    }

    private String obtained(String attempt, String question) {
        return stored("studentAnswers", attempt, question, "ObtainMark");
    }

    private String flag(String attempt, String question, String field) {
        return stored("studentQuestionFlags", attempt, question, field);
    }

    private String stored(String table, String attempt, String question, String field) {
        for (JsonObject r : server.records().where(table, "FK_TestStudentID", attempt)) {
            if (r.get("FK_QuestionID").getAsString().equals(question)) {
                return r.get(field).getAsString();
            }
        }
        return "";
    }

    /** Signs the student in and opens the first subject's hub from the dashboard: its Test tab's list once filled. */
    private RecyclerView testTab(String student) {
        signedIn(student);
        MySubjectActivity hub = subjectHub(DashboardActivity.class, 0);
        assertTrue(waitFor(() -> hub.findViewById(R.id.rcvResultInfo) != null
                && count(hub.findViewById(R.id.rcvResultInfo)) > 0));
        return hub.findViewById(R.id.rcvResultInfo);
    }

    /** The list row whose test name is name (null if none). */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (row != null && name.equals(text(row, R.id.txtTestName))) {
                return row;
            }
        }
        return null;
    }
}
