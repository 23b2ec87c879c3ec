/*
 * Drives the teacher's test-making flow end to end under Robolectric. Each test reaches its step
 * through a chain of private helpers (testTab, edit, sectionsOf, makingOf, assignOf). Every link
 * taps Next and opens the activity whose start intent was captured, so later steps work on what
 * earlier ones loaded. Views are typed into and tapped directly, and waitFor conditions are
 * asserted before reading anything filled by a server reply. Outcomes are checked both on screen
 * (texts, toasts, dialogs) and in server.records(), the server's stored rows, while static lists
 * such as InfoFragment.listTeacherTest are read to locate rows.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.TeacherResultDeclareStudentList;
import com.fendevan.testcraft.activities.TestAssignStepActivity;
import com.fendevan.testcraft.activities.TestBasicInfoActivity;
import com.fendevan.testcraft.activities.TestCreateActivity;
import com.fendevan.testcraft.activities.TestMakingStepActivity;
import com.fendevan.testcraft.activities.TestSectionInfoActivity;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.adapters.TeacherHomeWorkAdapter;
import com.fendevan.testcraft.fragments.InfoFragment;
import com.fendevan.testcraft.models.SubjectModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (a teacher makes a subject test), run from the teacher's dashboard against the stand-in
 * web service: screens started with the intents their callers build, views typed into and tapped,
 * the main looper idled until the replies are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TestMakingJobsTest extends JobsTestBase {

    // ---- jobs

    /** Create Test on the dashboard: a new test with its name, marks, duration and one chapter, then on to its sections. */
    @Test
    public void teacherCreatesTestFromDashboard() {
        // Starts on a blank Basic Info screen, whose empty TestID extra is what makes Add create a
        // new test record below.
        TestBasicInfoActivity basic = newTestScreen();
        type(basic, R.id.edtTestName, "Integers - Revision Test");
        type(basic, R.id.edtMarks, "5");
        type(basic, R.id.edtDuration, "15");
        // The book name arrives from the server, so the chapter pick waits until the subject's
        // first book is shown.
        assertTrue(waitFor(() -> "Maths Part 1".equals(text(basic, R.id.txtBookFilter))));
        assertEquals("Chapter", ((TextView) basic.findViewById(R.id.txtChapterFilter)).getHint().toString()); // the picker shows before a pick
        pickAtOnce(basic.findViewById(R.id.txtChapterFilter), "1. Numbers");
        // Add and Next taps are preceded by the guard wait, unlike the picker tap above, which
        // uses pickAtOnce.
        pastClickGuard();
        basic.findViewById(R.id.btnAdd).performClick();

        // One row means exactly the one chapter picked was attached; the chapter item reads
        // number-dot-name, but the row shows only the name.
        RecyclerView chapters = basic.findViewById(R.id.rcvBookChapter);
        assertTrue(waitFor(() -> count(chapters) == 1));
        assertEquals("Numbers", textOrEmpty(row(chapters, 0), R.id.txtChapterName));
        // The stored test is found by the typed name, and its fields compare as strings: subject
        // class 1001, marks 5 and duration 15.
        JsonObject test = server.records().first("tests", "TestName", "Integers - Revision Test");
        assertEquals("1001", test.get("SubjectClassID").getAsString());
        assertEquals("5", test.get("TotalMark").getAsString());
        assertEquals("15", test.get("Duration").getAsString());
        // The chapter link is looked up through the new test's own key, so this proves chapter 601
        // was attached to this test and not another.
        assertEquals("601", server.records().first("testBookChapters", "FK_TestID", test.get("PK_TestID").getAsString())
                .get("ChapterID").getAsString());

        pastClickGuard();
        basic.findViewById(R.id.txtNext).performClick();
        // waitForStart returns the intent Next started, which must carry the subject model on to
        // Section Info.
        Intent sections = waitForStart(TestSectionInfoActivity.class);
        assertNotNull(sections);
        assertEquals("1001", ((SubjectModel) sections.getSerializableExtra("Model")).getID());
    }


    /** A teacher splits a draft test (10 marks) into sections of a question type, a number of questions and marks each, until no marks are left. */
    @Test
    public void teacherSplitsTestIntoSections() {
        // The Practice Test starts with 10 marks and no sections, as the remaining-marks check
        // below shows.
        TestSectionInfoActivity sections = sectionsOf("Integers - Practice Test");
        RecyclerView types = sections.findViewById(R.id.rcvQuestioType);
        // Eight question-type rows are expected; the bracketed count on a row is how many bank
        // questions of that type exist, five for the first.
        assertTrue(waitFor(() -> count(types) == 8));
        assertEquals("10", text(sections, R.id.txtRemaingMarks));
        assertEquals("(5)", textOrEmpty(row(types, 0), R.id.txtQuesCount));

        // 3 questions at 2 marks each take 6 of the 10 marks, leaving 4.
        addSection(types, 0, "3", "2");
        assertTrue(waitFor(() -> "4".equals(text(sections, R.id.txtRemaingMarks))));
        // 2 questions at 2 marks each use the last 4 marks; the assert right after, with no wait,
        // shows the count updates on the screen itself.
        addSection(types, 3, "2", "2");
        assertEquals("0", text(sections, R.id.txtRemaingMarks));
        RecyclerView added = sections.findViewById(R.id.rcvSectionInfo);
        assertEquals(2, count(added));
        // A section's total is questions times marks each: 3 × 2 = 6.
        assertEquals("6", textOrEmpty(row(added, 0), R.id.txtTotalMarks));

        // Sections are saved by server calls, so their records are waited for; the section added
        // from row position 3 is stored as question type 4.
        assertTrue(waitFor(() -> server.records().where("testSections", "FK_TestID", "7001").size() == 2));
        JsonObject second = server.records().where("testSections", "FK_TestID", "7001").get(1);
        assertEquals("4", second.get("Ques_type").getAsString());
        assertEquals("2", second.get("TotalQuestion").getAsString());
        assertEquals("2", second.get("MarkEach").getAsString());

        pastClickGuard();
        sections.findViewById(R.id.txtNext).performClick();
        // With every mark placed, Next is accepted and starts the Test Making step.
        assertNotNull(waitForStart(TestMakingStepActivity.class));
    }

    /** A teacher fills a section from the question bank, lets the rest fill itself, previews the paper and goes on to assign. */
    @Test
    public void teacherFillsSectionsFromQuestionBank() {
        // The Quiz has two sections and four listed bank questions; its first section opens with
        // one of its two questions already in.
        TestMakingStepActivity making = makingOf("Integers - Quiz");
        RecyclerView tags = making.findViewById(R.id.rcvSectionInfo);
        RecyclerView bank = making.findViewById(R.id.rcvQuestionlist);
        assertTrue(waitFor(() -> count(tags) == 2 && count(bank) == 4));
        // Tags read Section n( chosen/needed ), so 1/2 means one of two questions is in.
        assertEquals("Section 1( 1/2 )", textOrEmpty(row(tags, 0), R.id.txtSectionTag));
        assertEquals("Which of these is a negative integer?", textOrEmpty(row(bank, 0), R.id.txtQuestionName));

        ((CheckBox) row(bank, 0).findViewById(R.id.chkQuestion)).setChecked(true);
        // Checking a bank question saves it into Section 1, moving its tag to 2/2.
        assertTrue(waitFor(() -> "Section 1( 2/2 )".equals(textOrEmpty(row(tags, 0), R.id.txtSectionTag))));
        pastClickGuard();
        // Auto fills what is left without picks; Section 2 ends at 2/2 and its two question rows
        // are saved under section key 7102.
        making.findViewById(R.id.btnAuto).performClick();
        assertTrue(waitFor(() -> "Section 2( 2/2 )".equals(textOrEmpty(row(tags, 1), R.id.txtSectionTag))));
        assertEquals(2, server.records().where("testQuestions", "FK_SectionID", "7102").size());

        pastClickGuard();
        // The paper opens in a WebView inside the screen's own window, not a new activity, so it
        // is found from the decor view; its URL carries test key 7002.
        making.findViewById(R.id.imgInfo).performClick();
        WebView paper = making.getWindow().getDecorView().findViewById(R.id.webviewTestInfo);
        assertEquals(server.baseUrl() + "TestPrintStudent.aspx?ID=7002", shadowOf(paper).getLastLoadedUrl());

        pastClickGuard();
        // All sections are full now, so Next goes on to Assign.
        making.findViewById(R.id.txtNext).performClick();
        assertNotNull(waitForStart(TestAssignStepActivity.class));
    }

    /** A teacher schedules a made test, enrols one student of division B and all of division A, assigns it, and the students are notified. */
    @Test
    public void teacherSchedulesEnrolsAndAssigns() {
        // The Weekly Quiz opens with one student already enrolled, Aarav Patel.
        TestAssignStepActivity assign = assignOf("Integers - Weekly Quiz");
        RecyclerView enrolled = assign.findViewById(R.id.rcvSelectedStudentList);
        assertTrue(waitFor(() -> count(enrolled) == 1));
        assertEquals("Aarav Patel", textOrEmpty(row(enrolled, 0), R.id.txtStudentName));
        settled();

        // Picking a division loads the students available to enrol; division B's first is Sara
        // Khan.
        pickAtOnce(assign.findViewById(R.id.txtDivion), "B");
        assertTrue(waitFor(() -> "Sara Khan".equals(textOrEmpty(row(assign.findViewById(R.id.rcvStudentList), 0), R.id.txtStudentName))));
        ((CheckBox) row(assign.findViewById(R.id.rcvStudentList), 0).findViewById(R.id.chkStudent)).setChecked(true);
        // Checking an available student enrols them at once: the enrolled list grows from 1 to 2
        // and a toast confirms it.
        assertTrue(waitFor(() -> count(assign.findViewById(R.id.rcvSelectedStudentList)) == 2));
        assertEquals("Student Enrolled Successfully", ShadowToast.getTextOfLatestToast());
        pickAtOnce(assign.findViewById(R.id.txtDivion), "A");
        assertTrue(waitFor(() -> "Riya Shah".equals(textOrEmpty(row(assign.findViewById(R.id.rcvStudentList), 0), R.id.txtStudentName))));
        ((CheckBox) assign.findViewById(R.id.chkStudentAll)).setChecked(true);
        // Check-all enrols the listed division A students; the enrolled count reaching 3 means
        // Riya Shah joined Aarav Patel and Sara Khan.
        assertTrue(waitFor(() -> count(assign.findViewById(R.id.rcvSelectedStudentList)) == 3));

        // Date and time taps open system pickers; each is waited for as the latest dialog before
        // it is cast.
        assign.findViewById(R.id.txtDate).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is the third month of the year.
        date.updateDate(2025, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assign.findViewById(R.id.txtTime).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pastClickGuard();
        assign.findViewById(R.id.btnAssign).performClick();
        // Assign first shows a confirmation with the chosen start as day/month/year and a 24-hour
        // time.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("05/03/2025 14:30", text(confirm.findViewById(R.id.txtStartDate)).trim());
        // The confirm button is a view in the dialog's own layout, not a standard dialog button,
        // so it is tapped by ID.
        confirm.findViewById(R.id.btnConformation).performClick();
        assertFalse(confirm.isShowing()); // closed at once, so it cannot be tapped again while the save runs

        // Success shows a toast and finishes the Assign screen.
        assertTrue(waitFor(() -> "Test Assigned Successfully".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(assign.isFinishing());
        JsonObject test = server.records().first("tests", "PK_TestID", "7003");
        assertEquals("Assigned", test.get("TestStatus").getAsString());
        // The server keeps the same moment as month/day/year with a 12-hour clock and AM/PM, so
        // 14:30 is stored as 02:30 PM.
        assertEquals("03/05/2025 02:30:00 PM", test.get("TestDate").getAsString());
        // Each of the three enrolled students, IDs 101 to 103, must get exactly one notification
        // pointing at this test.
        for (String student : Arrays.asList("101", "102", "103")) {
            assertTrue(server.records().where("notifications", n -> n.get("UserID").getAsString().equals(student)
                    && n.get("Record_ID").getAsString().equals("7003")).size() == 1);
        }
    }

    /** A teacher manages the subject's tests: opens a checked test's checking and summary report, and deletes a draft. */
    @Test
    public void teacherManagesOwnTests() {
        TestCreateActivity create = testTab();
        View declared = testRow(create, "Integers - Class Test");
        // The Class Test's row hides its edit icon, so it cannot be reopened for editing from the
        // list.
        assertEquals(View.GONE, declared.findViewById(R.id.imgEditTest).getVisibility());
        pastClickGuard();
        declared.findViewById(R.id.imgCheckTest).performClick();
        // Checking passes the test key as a string extra, 7004 for the Class Test.
        assertEquals("7004", waitForStart(TeacherResultDeclareStudentList.class).getStringExtra("testID"));
        pastClickGuard();
        declared.findViewById(R.id.imgSummaryReport).performClick();
        Intent report = waitForStart(WebviewActivity.class);
        // The report address is split into two extras, a base link and a path carrying the test ID
        // and MobID=0; only their joined value is compared.
        assertEquals(server.baseUrl() + "Reports/TestSummaryReport.aspx?ID=7004&MobID=0",
                report.getStringExtra("sLink") + report.getStringExtra("Des"));

        pastClickGuard();
        // Delete acts only after the confirmation's positive button; the server row of the
        // Practice Test, key 7001, then disappears.
        testRow(create, "Integers - Practice Test").findViewById(R.id.imgDeleteTest).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> server.records().first("tests", "PK_TestID", "7001") == null));
        assertTrue(waitFor(() -> InfoFragment.listTeacherTest.stream().noneMatch(t -> t.getName().equals("Integers - Practice Test")))); // once the reply is shown
    }

    // ---- rules and error paths

    /** A teacher on the Homework tab who leaves and comes back gets the homework list reloaded, not test rows. */
    @Test
    public void homeworkTabReloadsOnReturn() {
        // Homework rows are shown in the same list view as test rows; switching tabs swaps the
        // adapter.
        TestCreateActivity create = testTab();
        pastClickGuard();
        // The Homework tab fills the shared static homework list with one entry.
        create.findViewById(R.id.txtHomework).performClick();
        assertTrue(waitFor(() -> InfoFragment.listTeacherHomework.size() == 1));
        // Renaming the homework's server row while the screen is open tells a reload apart from a
        // stale list, since only a fresh fetch can show the new name.
        server.records().first("tests", "PK_TestID", "8004").addProperty("TestName", "Integers - Homework 2");
        // The last opened screen is driven through a full leave-and-return lifecycle, pause
        // through resume, to trigger the reload under test.
        opened.get(opened.size() - 1).pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> InfoFragment.listTeacherHomework.size() == 1
                && "Integers - Homework 2".equals(InfoFragment.listTeacherHomework.get(0).getTestName())));
        // The list still uses the homework adapter after returning, so the return did not switch
        // it back to test rows.
        assertTrue(((RecyclerView) create.findViewById(R.id.rcvResultInfo)).getAdapter() instanceof TeacherHomeWorkAdapter);
    }

    /** A new test needs a name (checked on the screen), one no other test of the subject has (checked by the service), and a chapter; "All" adds the book's chapters. */
    @Test
    public void newTestNeedsUniqueNameAndChapter() {
        TestBasicInfoActivity basic = newTestScreen();
        assertTrue(waitFor(() -> "Maths Part 1".equals(text(basic, R.id.txtBookFilter))));
        pastClickGuard();
        // An empty name is refused on the screen, as an alert titled with the missing field,
        // before any save.
        basic.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please Enter the Test Name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        type(basic, R.id.edtTestName, "Integers - Unit Test");
        type(basic, R.id.edtMarks, "5");
        // The All item adds every chapter of the book at once.
        pickAtOnce(basic.findViewById(R.id.txtChapterFilter), ". All");
        pastClickGuard();
        // Unit Test is a name the subject already has: the server refuses it, the screen clears
        // the name field and shows the message.
        basic.findViewById(R.id.btnAdd).performClick();
        assertTrue(waitFor(() -> text(basic, R.id.edtTestName).isEmpty()));
        assertEquals("Test name already exists", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pastClickGuard();
        // With no test saved, Next is refused for lack of a book and chapter.
        basic.findViewById(R.id.txtNext).performClick();
        assertEquals("Please Add the Book and Chapter", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // A fresh name goes through with All still picked; the book has one chapter, so one row
        // and one link record result.
        type(basic, R.id.edtTestName, "Integers - Mock Test");
        pastClickGuard();
        basic.findViewById(R.id.btnAdd).performClick();
        assertTrue(waitFor(() -> count(basic.findViewById(R.id.rcvBookChapter)) == 1));
        String id = server.records().first("tests", "TestName", "Integers - Mock Test").get("PK_TestID").getAsString();
        assertEquals(1, server.records().where("testBookChapters", "FK_TestID", id).size());
    }

    /** What the teacher changes on Basic Info of a test being made is what the assign step shows and keeps. */
    @Test
    public void editedBasicInfoIsKeptWhenAssigning() {
        // The Weekly Quiz opens with its stored duration, 5.
        TestBasicInfoActivity basic = edit("Integers - Weekly Quiz");
        assertEquals("5", text(basic, R.id.edtDuration));
        type(basic, R.id.edtTestName, "Integers - Weekly Test");
        type(basic, R.id.edtDuration, "8");
        // Requests are built on the session's InstituteLink, so changing it sends them elsewhere.
        SharedPreferences session = app.getSharedPreferences("TestCraftSession", 0);
        String link = session.getString("InstituteLink", "");
        session.edit().putString("InstituteLink", link + "gone/").commit(); // the save fails once
        pastClickGuard();
        basic.findViewById(R.id.txtNext).performClick();
        // Next is disabled while a save runs and enabled again after the failure, which is what
        // this wait detects.
        assertTrue(waitFor(() -> basic.findViewById(R.id.txtNext).isEnabled()));
        // Restoring the link lets the second Next save the edits.
        session.edit().putString("InstituteLink", link).commit();
        pastClickGuard();
        basic.findViewById(R.id.txtNext).performClick();
        TestSectionInfoActivity sections = open(TestSectionInfoActivity.class, waitForStart(TestSectionInfoActivity.class));
        // The renamed test is already stored by the time Section Info opens.
        assertEquals("Integers - Weekly Test", server.records().first("tests", "PK_TestID", "7003").get("TestName").getAsString());
        // Each later step waits for its section list before Next, walking the same path as the
        // helpers but keeping the edited values.
        assertTrue(waitFor(() -> count(sections.findViewById(R.id.rcvSectionInfo)) > 0));
        pastClickGuard();
        sections.findViewById(R.id.txtNext).performClick();
        TestMakingStepActivity making = open(TestMakingStepActivity.class, waitForStart(TestMakingStepActivity.class));
        assertTrue(waitFor(() -> count(making.findViewById(R.id.rcvSectionInfo)) > 0));
        pastClickGuard();
        making.findViewById(R.id.txtNext).performClick();
        TestAssignStepActivity assign = open(TestAssignStepActivity.class, waitForStart(TestAssignStepActivity.class));

        pastClickGuard();
        assign.findViewById(R.id.btnAssign).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation puts the test name in its subject field and the duration in its teacher
        // field, so those views show the edits.
        assertEquals("Integers - Weekly Test", text(confirm.findViewById(R.id.txtSubject)));
        assertEquals("8", text(confirm.findViewById(R.id.txtTeacher)));
        confirm.findViewById(R.id.btnConformation).performClick();
        assertTrue(waitFor(() -> "Test Assigned Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // The server row keeps both edits after assigning.
        JsonObject test = server.records().first("tests", "PK_TestID", "7003");
        assertEquals("Integers - Weekly Test", test.get("TestName").getAsString());
        assertEquals("8", test.get("Duration").getAsString());
    }

    /** On a device whose AM/PM markers are not the service's (Korean), a scheduled test goes through its steps and is assigned at its date and time. */
    @Test
    @Config(qualifiers = "ko")
    public void scheduleKeptWhereDayMarkersDiffer() {
        // The test is assigned as opened, with no new date or time picked.
        TestAssignStepActivity assign = assignOf("Integers - Weekly Quiz");
        pastClickGuard();
        assign.findViewById(R.id.btnAssign).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnConformation).performClick();
        assertTrue(waitFor(() -> "Test Assigned Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // Under a Korean locale, whose own day markers differ, the stored time must still carry
        // the AM marker of the server's format.
        assertEquals("02/20/2025 10:00:00 AM", server.records().first("tests", "PK_TestID", "7003").get("TestDate").getAsString());
    }

    /** Removing a chapter from a test being made clears its sections, after the teacher confirms. */
    @Test
    public void removingChapterClearsSections() {
        TestBasicInfoActivity basic = edit("Integers - Quiz");
        View chapter = row(basic.findViewById(R.id.rcvBookChapter), 0);
        // The row is tapped before its delete icon, the same pattern used for sections and
        // questions further down.
        chapter.performClick();
        chapter.findViewById(R.id.imgDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the warning is matched.
        assertTrue(shadowOf(confirm).getMessage().toString().startsWith("By changing chapters attached, All Changes Made from Step 2 will be cleared"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming clears the test's sections, chapter links and the first section's questions;
        // the sections are waited for, the rest checked after.
        assertTrue(waitFor(() -> server.records().where("testSections", "FK_TestID", "7002").isEmpty()));
        assertTrue(server.records().where("testBookChapters", "FK_TestID", "7002").isEmpty());
        assertTrue(server.records().where("testQuestions", "FK_SectionID", "7101").isEmpty());
    }

    /** A section may not ask for more questions than the bank has or more marks than are left; Next waits for every mark; a section can be deleted. */
    @Test
    public void sectionsKeepWithinBankAndMarks() {
        TestSectionInfoActivity sections = sectionsOf("Integers - Practice Test");
        RecyclerView types = sections.findViewById(R.id.rcvQuestioType);
        assertTrue(waitFor(() -> count(types) == 8));
        pastClickGuard();
        // Next with no section at all is refused first.
        sections.findViewById(R.id.txtNext).performClick();
        assertEquals("Please Add the Section", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // 6 questions ask more than the 5 this type has in the bank.
        addSection(types, 0, "6", "1");
        assertEquals("No more Question on This Book", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 3 questions at 4 marks each need 12, more than the 10 left.
        addSection(types, 0, "3", "4");
        assertEquals("No more remainng marks..!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 2 questions at 2 marks each fit, leaving 10 − 4 = 6.
        addSection(types, 0, "2", "2");
        View fresh = row(sections.findViewById(R.id.rcvSectionInfo), 0); // deleted before the stand-in's section list comes back
        fresh.performClick();
        fresh.findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This delete ends in a retry alert and the section stays, so 6 marks remain.
        assertTrue(waitFor(() -> "Please try again".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        assertEquals("6", text(sections, R.id.txtRemaingMarks));
        pastClickGuard();
        // Next waits for every mark; with 6 left it is refused.
        sections.findViewById(R.id.txtNext).performClick();
        assertEquals("Please select remaining questions to proceed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Once the static SectionList holds the saved section, the row's delete is tried again.
        assertTrue(waitFor(() -> TestSectionInfoActivity.SectionList.size() == 1));
        View section = row(sections.findViewById(R.id.rcvSectionInfo), 0);
        section.performClick();
        section.findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This delete reaches the server and the full 10 marks come back.
        assertTrue(waitFor(() -> server.records().where("testSections", "FK_TestID", "7001").isEmpty()));
        assertTrue(waitFor(() -> "10".equals(text(sections, R.id.txtRemaingMarks))));
    }

    /** A descriptive section is of one sub-type, named after it, and limited to that sub-type's questions. */
    @Test
    public void descriptiveSectionTakesSubType() {
        TestSectionInfoActivity sections = sectionsOf("Integers - Practice Test");
        RecyclerView types = sections.findViewById(R.id.rcvQuestioType);
        // Descriptive sections need the sub-type list too, so both loads are waited for: eight
        // types and two sub-types.
        assertTrue(waitFor(() -> count(types) == 8 && TestSectionInfoActivity.subQuesTypeList.size() == 2));
        assertEquals("Descriptive", textOrEmpty(row(types, 4), R.id.txtQuestionType));

        row(types, 4).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The alert showing before the sub-type tap is kept, so the wait can tell when the
        // sub-type list has opened.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        sheet.findViewById(R.id.txtQuestioType).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        // Each sub-type shows its bank count in brackets: 2 short, 1 long.
        assertEquals(Arrays.asList("Short type(2)", "Long type(1)"), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText("3");
        ((EditText) sheet.findViewById(R.id.edtMarksPerQue)).setText("2");
        // 3 short questions exceed the 2 in the bank.
        sheet.findViewById(R.id.btnAdd).performClick();
        assertEquals("No more Question on This Book..!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText("2");
        // The same sheet is used again with 2 questions, which fit.
        sheet.findViewById(R.id.btnAdd).performClick();

        // The section is named after the sub-type, not Descriptive, and stored with sub-type 1 and
        // a combined type label.
        assertEquals("Short type", textOrEmpty(row(sections.findViewById(R.id.rcvSectionInfo), 0), R.id.txtSectionName));
        assertTrue(waitFor(() -> !server.records().where("testSections", "FK_TestID", "7001").isEmpty()));
        JsonObject section = server.records().first("testSections", "FK_TestID", "7001");
        assertEquals("1", section.get("SubType").getAsString());
        assertEquals("Descriptive (Short type)", section.get("Type").getAsString());
    }

    /** Assign waits until every section has all its questions; a full section takes no more. */
    @Test
    public void sectionsMustBeFilledExactly() {
        TestMakingStepActivity making = makingOf("Integers - Quiz");
        RecyclerView tags = making.findViewById(R.id.rcvSectionInfo);
        RecyclerView bank = making.findViewById(R.id.rcvQuestionlist);
        assertTrue(waitFor(() -> count(tags) == 2 && count(bank) == 4));
        pastClickGuard();
        making.findViewById(R.id.txtNext).performClick();
        // Next is refused while Section 1 holds one of its two questions.
        assertEquals("Please select remaining questions to proceed.!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        ((CheckBox) row(bank, 0).findViewById(R.id.chkQuestion)).setChecked(true);
        assertTrue(waitFor(() -> "Section 1( 2/2 )".equals(textOrEmpty(row(tags, 0), R.id.txtSectionTag))));
        // A pick into the full section is undone: a toast says so, the box goes back to unchecked
        // and the server still holds two questions for section 7101.
        CheckBox another = row(bank, 1).findViewById(R.id.chkQuestion);
        another.setChecked(true);
        assertTrue(waitFor(() -> "Section is full".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(another.isChecked());
        assertEquals(2, server.records().where("testQuestions", "FK_SectionID", "7101").size());
    }

    /** The bank narrows to a book, chapter and topic, and a question opens its preview. */
    @Test
    public void bankFiltersByTopicAndPreviewsQuestion() {
        TestMakingStepActivity making = makingOf("Integers - Quiz");
        RecyclerView bank = making.findViewById(R.id.rcvQuestionlist);
        assertTrue(waitFor(() -> count(bank) == 4));
        pastClickGuard();
        // The filter dialog holds book, chapter and topic pickers; each pick is preceded by the
        // guard wait because each tap opens a list.
        making.findViewById(R.id.imgFilter).performClick();
        AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
        pastClickGuard();
        pickAtOnce(filter.findViewById(R.id.txtBookFilter), "Maths Part 1");
        pastClickGuard();
        pickAtOnce(filter.findViewById(R.id.txtChapterFilter), "1. Numbers");
        pastClickGuard();
        pickAtOnce(filter.findViewById(R.id.txtTopicFilter), "Fractions");
        // Applying the filter leaves only the one Fractions question.
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(bank) == 1 && "Which fraction equals 1/2?".equals(textOrEmpty(row(bank, 0), R.id.txtQuestionName))));

        // Tapping a question opens its preview in the screen's window; the wait is for its type
        // view to appear.
        row(bank, 0).performClick();
        assertTrue(waitFor(() -> making.getWindow().getDecorView().findViewById(R.id.txtType) != null));
        View preview = making.getWindow().getDecorView();
        assertEquals("Multiple choice", text(preview.findViewById(R.id.txtType)));
        assertEquals("Easy", text(preview.findViewById(R.id.txtLevel)));
    }

    /** A question put in a section can be taken out again. */
    @Test
    public void insertedQuestionCanBeRemoved() {
        TestMakingStepActivity making = makingOf("Integers - Quiz");
        RecyclerView tags = making.findViewById(R.id.rcvSectionInfo);
        assertTrue(waitFor(() -> count(tags) == 2));
        // The inserted-question list opens as a DialogPlus sheet in the screen's window, found by
        // the library's container ID.
        making.findViewById(R.id.txtInsertedQuestionList).performClick();
        View sheet = making.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_outmost_container);
        RecyclerView inserted = sheet.findViewById(R.id.rcvQuestionlist);
        // Section 1 starts with one inserted question.
        assertEquals(1, count(inserted));
        View question = row(inserted, 0);
        // Names carry a Q - n prefix and may be padded, hence the trim.
        assertEquals("Q - 1 : What is (-3) + 5?", textOrEmpty(question, R.id.txtQuestionName).trim());
        question.performClick();
        question.findViewById(R.id.imgDelete).performClick();
        // After confirming, Section 1 shows 0/2 and its question rows are gone from the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(waitFor(() -> "Section 1( 0/2 )".equals(textOrEmpty(row(tags, 0), R.id.txtSectionTag))));
        assertTrue(server.records().where("testQuestions", "FK_SectionID", "7101").isEmpty());
    }

    /** Enrolments can be taken back one by one or all at once. */
    @Test
    public void enrolmentsCanBeRemoved() {
        TestAssignStepActivity assign = assignOf("Integers - Weekly Quiz");
        assertTrue(waitFor(() -> count(assign.findViewById(R.id.rcvSelectedStudentList)) == 1));
        // Division A is loaded first so the removed student can show up again among the available
        // ones.
        pickAtOnce(assign.findViewById(R.id.txtDivion), "A");
        assertTrue(waitFor(() -> "Riya Shah".equals(textOrEmpty(row(assign.findViewById(R.id.rcvStudentList), 0), R.id.txtStudentName))));
        ((CheckBox) row(assign.findViewById(R.id.rcvSelectedStudentList), 0).findViewById(R.id.chkStudent)).setChecked(true);
        // Checking the box on an enrolled row removes that student; the toast, the empty-list
        // message and the empty server table all follow.
        assertTrue(waitFor(() -> "Student removed from the test".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitFor(() -> assign.findViewById(R.id.txtNoSelectedStudent).getVisibility() == View.VISIBLE));
        assertTrue(server.records().where("testStudents", "FK_TestID", "7003").isEmpty());

        // Aarav Patel appears again among division A's available students.
        assertTrue(waitFor(() -> names(assign.findViewById(R.id.rcvStudentList)).contains("Aarav Patel")));
        ((CheckBox) assign.findViewById(R.id.chkStudentAll)).setChecked(true);
        // Check-all on the available list enrols both students shown.
        assertTrue(waitFor(() -> names(assign.findViewById(R.id.rcvSelectedStudentList)).containsAll(Arrays.asList("Riya Shah", "Aarav Patel"))));
        ((CheckBox) assign.findViewById(R.id.chkSelectedStudentAll)).setChecked(true);
        // Check-all on the enrolled list removes every enrolment at once.
        assertTrue(waitFor(() -> server.records().where("testStudents", "FK_TestID", "7003").isEmpty()));
        assertTrue(waitFor(() -> assign.findViewById(R.id.txtNoSelectedStudent).getVisibility() == View.VISIBLE));
    }

    // ---- helpers

    /** The Basic Info tab's create button -> a blank Basic Info screen. */
    private TestBasicInfoActivity newTestScreen() {
        TestCreateActivity create = testTab();
        create.findViewById(R.id.imgTestcreate).performClick();
        // An empty TestID extra marks a new test; the captured intent is opened as the returned
        // screen.
        Intent basic = waitForStart(TestBasicInfoActivity.class);
        assertEquals("", basic.getStringExtra("TestID"));
        return open(TestBasicInfoActivity.class, basic);
    }

    /** Dashboard -> Create Test: the Basic Info tab with the teacher's tests of the first subject. */
    private TestCreateActivity testTab() {
        // teacher1 is the dashboard user for every flow here.
        dashboard("teacher1").findViewById(R.id.btnCreateTest).performClick();
        TestCreateActivity create = open(TestCreateActivity.class, waitForStart(TestCreateActivity.class));
        // The null check lets the wait start before the list view exists.
        assertTrue(waitFor(() -> create.findViewById(R.id.rcvResultInfo) != null && count(create.findViewById(R.id.rcvResultInfo)) > 0));
        return create;
    }

    /** The row of the teacher's test with that name on the Basic Info tab, once the later pages its layout asks for have come. */
    private View testRow(TestCreateActivity create, String name) {
        RecyclerView list = create.findViewById(R.id.rcvResultInfo);
        // Reading row 0 makes the list lay out, so settled can let the later pages come before the
        // shared list is searched.
        row(list, 0);
        settled();
        for (int i = 0; i < InfoFragment.listTeacherTest.size(); i++) {
            if (InfoFragment.listTeacherTest.get(i).getName().equals(name)) {
                // A row must be scrolled into view before it is read by position, since a
                // RecyclerView binds only the rows it shows.
                list.scrollToPosition(i);
                return row(list, i);
            }
        }
        // A missing name fails the test instead of returning null.
        throw new AssertionError("no test " + name);
    }

    /** The test's edit icon -> its Basic Info screen, filled from the stand-in. */
    private TestBasicInfoActivity edit(String name) {
        TestCreateActivity create = testTab();
        pastClickGuard();
        testRow(create, name).findViewById(R.id.imgEditTest).performClick();
        TestBasicInfoActivity basic = open(TestBasicInfoActivity.class, waitForStart(TestBasicInfoActivity.class));
        RecyclerView chapters = basic.findViewById(R.id.rcvBookChapter);
        // Both static lists of Basic Info must be filled: the test's chapters and the subject's
        // books.
        assertTrue(waitFor(() -> !TestBasicInfoActivity.listtmepBookChapter.isEmpty() && !TestBasicInfoActivity.listBook.isEmpty()));
        if (count(chapters) == 0) {
            // the test's chapters came before the subject's books: the refresh icon shows them
            basic.findViewById(R.id.imgInfo).performClick();
        }
        assertTrue(waitFor(() -> count(chapters) > 0));
        // The name field holds the test's name once loading is done.
        assertEquals(name, text(basic, R.id.edtTestName));
        return basic;
    }

    /** Basic Info of the test -> Section Info. */
    private TestSectionInfoActivity sectionsOf(String name) {
        // Each step helper builds on the one before, so reaching Assign means passing Basic Info,
        // Section Info and Test Making in that order.
        TestBasicInfoActivity basic = edit(name);
        pastClickGuard();
        basic.findViewById(R.id.txtNext).performClick();
        return open(TestSectionInfoActivity.class, waitForStart(TestSectionInfoActivity.class));
    }

    /** Section Info of the test (all its marks in sections) -> Test Making. */
    private TestMakingStepActivity makingOf(String name) {
        TestSectionInfoActivity sections = sectionsOf(name);
        // The section list must show before Next is tapped, as on the step that follows.
        assertTrue(waitFor(() -> count(sections.findViewById(R.id.rcvSectionInfo)) > 0));
        pastClickGuard();
        sections.findViewById(R.id.txtNext).performClick();
        return open(TestMakingStepActivity.class, waitForStart(TestMakingStepActivity.class));
    }

    /** Test Making of the test (all its sections full) -> Assign. */
    private TestAssignStepActivity assignOf(String name) {
        TestMakingStepActivity making = makingOf(name);
        assertTrue(waitFor(() -> count(making.findViewById(R.id.rcvSectionInfo)) > 0));
        pastClickGuard();
        making.findViewById(R.id.txtNext).performClick();
        return open(TestAssignStepActivity.class, waitForStart(TestAssignStepActivity.class));
    }

    /** Taps a question type and adds a section of that many questions and marks each. */
    private static void addSection(RecyclerView types, int position, String questions, String marks) {
        // Tapping a type opens its sheet as the latest dialog; any refusal of Add shows as an
        // alert for the caller to read.
        row(types, position).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText(questions);
        ((EditText) sheet.findViewById(R.id.edtMarksPerQue)).setText(marks);
        sheet.findViewById(R.id.btnAdd).performClick();
    }

    /**
     * Sets the text directly, with no key events sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The student names a list shows. */
    private static List<String> names(RecyclerView list) {
        // Reads each row's student name up to the list's count; a row that is not present gives an
        // empty string.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.add(textOrEmpty(row(list, i), R.id.txtStudentName));
        }
        return out;
    }

    /** Taps a picker at once (no wait past the click guard, unlike pick) and the item with that text in the list it shows. */
    private static void pickAtOnce(View picker, String item) {
        // The previous alert is kept so the wait knows when the picker's own list dialog has
        // opened.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        picker.performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before));
        List<CharSequence> items = Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // The item is chosen by the index of its text in the list shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(items.indexOf(item));
    }

    private static String text(View view) {
        // Casts to TextView, so it only suits views that show text, dialog fields included.
        return ((TextView) view).getText().toString();
    }

    /** The text of a view in a row ("" while the row is not there, e.g. its list is reloading). */
    private static String textOrEmpty(View parent, int id) {
        return parent == null ? "" : ((TextView) parent.findViewById(id)).getText().toString();
    }
}
