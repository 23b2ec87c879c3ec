package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.customtest.CustomCeTypeTestTakingOneByOneActivity;
import com.fendevan.testcraft.customtest.CustomTestBasicInfoActivity;
import com.fendevan.testcraft.customtest.CustomTestBasicInfoWithCeActivity;
import com.fendevan.testcraft.customtest.CustomTestCeSectionInsertActivity;
import com.fendevan.testcraft.customtest.CustomTestListActivity;
import com.fendevan.testcraft.customtest.CustomTestResultDeclareFullViewActivity;
import com.fendevan.testcraft.customtest.CustomTestSectionInfoActivity;
import com.fendevan.testcraft.customtest.CustomTestTestTakingFullViewActivity;
import com.fendevan.testcraft.customtest.CustomTestViewResultActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (a student's custom, self-made practice tests), run the way a student meets them
 * against the stand-in web service: from the dashboard's Custom Tests to building a test (scope,
 * sections, the questions the stand-in picks), the CE-style test, taking one, the results list
 * and the self-check.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTestJobsTest extends JobsTestBase {

    // ---- jobs

    /** A student builds a test from a book chapter's topic, sets two sections, and the stand-in picks their questions. */
    @Test
    public void studentBuildsCustomTestAndStandInPicksQuestions() {
        CustomTestListActivity list = customTests("student1");
        list.findViewById(R.id.imgTestcreate).performClick();
        CustomTestBasicInfoActivity info = open(CustomTestBasicInfoActivity.class, waitForStart(CustomTestBasicInfoActivity.class));
        ((EditText) info.findViewById(R.id.edtTestName)).setText("My Integers Test");
        ((EditText) info.findViewById(R.id.edtDuration)).setText("15");
        pick(info, R.id.txtSubjectFilter, 3, 0);                                  // Maths
        assertTrue(waitFor(() -> "Maths Part 1".equals(text(info, R.id.txtBookFilter)))); // its one book
        pick(info, R.id.txtChapterFilter, 1, 0);                                  // 1. Numbers
        pick(info, R.id.txtTopicFilter, 2, 0);                                    // Integers
        info.findViewById(R.id.btnAdd).performClick();
        RecyclerView scope = info.findViewById(R.id.rcvBookChapter);
        assertTrue(waitFor(() -> count(scope) == 1 && scope.getChildCount() == 1));   // the screen lays the chosen row out
        View chosen = scope.getChildAt(0);
        assertTrue(scrolledIntoView(chosen));
        assertEquals("Numbers-Integers", text(chosen, R.id.txtChapterName));
        JsonObject test = server.records().first("tests", "TestName", "My Integers Test");
        assertEquals("15", s(test, "Duration"));

        info.findViewById(R.id.txtNext).performClick();
        CustomTestSectionInfoActivity sections = open(CustomTestSectionInfoActivity.class, waitForStart(CustomTestSectionInfoActivity.class));
        RecyclerView types = sections.findViewById(R.id.rcvQuestioType);
        assertTrue(waitFor(() -> count(types) == 8));
        assertEquals("(4)", text(row(types, 0), R.id.txtQuesCount));              // multiple choice of Integers
        addSection(types, 0, "2");
        addSection(types, 3, "1");                                               // true or false
        RecyclerView added = sections.findViewById(R.id.rcvSectionInfo);
        assertTrue(waitFor(() -> count(added) == 2));
        assertEquals("Section 2", text(row(added, 1), R.id.txtSectionName));

        sections.findViewById(R.id.txtNext).performClick();
        AlertDialog startNow = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Start Test Now ?", shadowOf(startNow).getMessage().toString());
        startNow.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent taking = waitForStart(CustomTestTestTakingFullViewActivity.class);
        assertNotNull(taking);
        String id = s(test, "PK_TestID");
        assertEquals(id, taking.getStringExtra("testID"));
        JsonObject attempt = server.records().first("testStudents", "FK_TestID", id);
        assertEquals(s(attempt, "PK_TestStudentID"), taking.getStringExtra("testStudentID"));
        assertEquals("[[8201, 8211], [8202]]", picked(id).toString());
        assertEquals("1", s(test, "Active"));
        assertEquals("3", s(test, "TotalMark"));
    }

    /**
     * A science student of Standard 11 takes the CE shortcut from a new custom test and builds a
     * CE-style test (exam, subject, topic group, topic), each section checked for questions, then
     * takes it.
     */
    @Test
    public void studentBuildsCeCustomTest() {
        CustomTestListActivity list = customTests("student4");
        list.findViewById(R.id.imgTestcreate).performClick();
        CustomTestBasicInfoActivity basic = open(CustomTestBasicInfoActivity.class, waitForStart(CustomTestBasicInfoActivity.class));
        assertEquals(View.VISIBLE, basic.findViewById(R.id.txtCECustom).getVisibility());   // Physics: SemId 3, StreamId 2
        basic.findViewById(R.id.txtCECustom).performClick();
        CustomTestBasicInfoWithCeActivity info = open(CustomTestBasicInfoWithCeActivity.class, waitForStart(CustomTestBasicInfoWithCeActivity.class));
        ((EditText) info.findViewById(R.id.edtTestName)).setText("JEE Motion Mix");
        ((EditText) info.findViewById(R.id.edtDuration)).setText("30");
        assertEquals("Exam", ((TextView) info.findViewById(R.id.txtCompetitiveExamFilter)).getHint().toString()); // the pickers show before a pick
        pick(info, R.id.txtCompetitiveExamFilter, 5, 0);                          // JEE (Main)
        pick(info, R.id.txtSubjectFilter, 2, 0);                                  // Physics
        pick(info, R.id.txtTopicGroupFilter, 1, 0);                               // Kinematics
        pick(info, R.id.txtTopicFilter, 2, 1);                                    // Acceleration
        info.findViewById(R.id.btnAdd).performClick();
        pick(info, R.id.txtSubjectFilter, 2, 1);                                  // Chemistry
        pick(info, R.id.txtTopicGroupFilter, 1, 0);                               // Stoichiometry
        pick(info, R.id.txtTopicFilter, 1, 0);                                    // Mole Concept
        info.findViewById(R.id.btnAdd).performClick();
        RecyclerView topics = info.findViewById(R.id.rcvBookChapter);
        assertEquals(2, count(topics));
        assertEquals("Mole Concept", text(row(topics, 1), R.id.txtBookName));
        assertTrue(waitFor(() -> topics.getChildCount() == 2));                  // both rows laid out
        View next = info.findViewById(R.id.txtNext);
        assertTrue(scrolledIntoView(next));
        next.performClick();

        CustomTestCeSectionInsertActivity sections = open(CustomTestCeSectionInsertActivity.class, waitForStart(CustomTestCeSectionInsertActivity.class));
        RecyclerView added = sections.findViewById(R.id.recyclerViewSectionInfo);
        pick(sections, R.id.txtSubjectFilter, 2, 0);                              // Physics, the subjects of its topics
        pick(sections, R.id.txtSectionType, 8, 0);                                // Multiple choice
        ((EditText) sections.findViewById(R.id.edtTotalQue)).setText("1");
        sections.findViewById(R.id.btnAddSection).performClick();
        assertTrue(waitFor(() -> count(added) == 1));
        pick(sections, R.id.txtSubjectFilter, 2, 1);                              // Chemistry
        pick(sections, R.id.txtSectionType, 8, 0);                                // Multiple choice again (the type clears)
        sections.findViewById(R.id.btnAddSection).performClick();
        assertTrue(waitFor(() -> count(added) == 2));
        assertEquals("Chemistry ", text(row(added, 1), R.id.txtBookName));
        sections.findViewById(R.id.btnSaveNext).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent taking = waitForStart(CustomCeTypeTestTakingOneByOneActivity.class);
        assertNotNull(taking);
        JsonObject test = server.records().first("tests", "TestName", "JEE Motion Mix");
        assertEquals("1", s(test, "isCECustomTest"));
        assertEquals("1", s(test, "CEExamId"));
        assertEquals(s(test, "PK_TestID"), taking.getStringExtra("testID"));
        assertEquals("[[22102], [22104]]", picked(s(test, "PK_TestID")).toString());
        assertEquals("22012", s(server.records().where("testSections", "FK_TestID", s(test, "PK_TestID")).get(1), "SubjectId"));

        CustomCeTypeTestTakingOneByOneActivity screen = open(CustomCeTypeTestTakingOneByOneActivity.class, taking);
        assertTrue(waitFor(() -> text(screen, R.id.txtQueNum).startsWith("Q-1 : Physics")));
        screen.findViewById(R.id.radioButton2).performClick();                   // 10 m/s: right
        pastClickGuard();
        screen.findViewById(R.id.btnNext).performClick();
        assertTrue(waitFor(() -> text(screen, R.id.txtQueNum).startsWith("Q-2 : Chemistry")));
        screen.findViewById(R.id.radioButton1).performClick();                   // 2: right
        String attempt = taking.getStringExtra("testStudentID");
        assertTrue(waitFor(() -> "22206".equals(answer(attempt, "22102", "Answer")) && "22209".equals(answer(attempt, "22104", "Answer"))));
        pastClickGuard();
        submitConfirmed(screen, R.id.imgSubmit, 2);
        settled();
        JsonObject stored = server.records().first("testStudents", "PK_TestStudentID", attempt);
        assertEquals("4", s(stored, "TestStatusID"));
        assertEquals("2", s(stored, "ObtainMark"));
    }

    /** A student starts a custom test from the list, answers it, submits it, and finds it among the results. */
    @Test
    public void studentTakesCustomTestAndListsResults() {
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));                             // student1's, newest first
        View quiz = row(tests, 1);
        assertEquals("Test : Numbers Quick Quiz", text(quiz, R.id.textViewTestName));
        assertEquals(View.GONE, row(tests, 0).findViewById(R.id.imgAction).getVisibility()); // no questions picked yet
        assertEquals(View.GONE, row(tests, 2).findViewById(R.id.imgEdit).getVisibility());   // attempted: no more edits
        quiz.findViewById(R.id.imgAction).performClick();

        CustomTestTestTakingFullViewActivity screen = open(CustomTestTestTakingFullViewActivity.class,
                waitForStart(CustomTestTestTakingFullViewActivity.class));
        String attempt = s(server.records().first("testStudents", "FK_TestID", "11002"), "PK_TestStudentID");
        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 2));
        View mcq = question(sections, 0, 0);
        assertTrue(mcq.findViewById(R.id.rbAnswer2).isShown());                   // only its own answer controls
        assertFalse(mcq.findViewById(R.id.cbAnswer1).isShown());
        assertFalse(mcq.findViewById(R.id.imgAnswerCheck).isShown());            // no tick before it is answered
        assertEquals(View.GONE, mcq.findViewById(R.id.rgTrueFalse).getVisibility());
        View trueFalse = question(sections, 1, 0);
        assertFalse(trueFalse.findViewById(R.id.cbAnswer1).isShown());
        assertEquals(View.GONE, trueFalse.findViewById(R.id.rgMCQ).getVisibility());
        mcq.findViewById(R.id.rbAnswer2).performClick();                         // 8212: 8
        trueFalse.findViewById(R.id.rbtrue).performClick();                      // 8202: true
        assertTrue(waitFor(() -> "8410".equals(answer(attempt, "8212", "Answer")) && "1".equals(answer(attempt, "8202", "Answer"))));
        pastClickGuard();
        submitConfirmed(screen, R.id.btnSubmit, 2);
        assertEquals("2", s(server.records().first("testStudents", "PK_TestStudentID", attempt), "ObtainMark"));

        list.findViewById(R.id.imgNotification).performClick();
        CustomTestViewResultActivity results = open(CustomTestViewResultActivity.class, waitForStart(CustomTestViewResultActivity.class));
        RecyclerView rows = results.findViewById(R.id.recyleCustomTestreList);
        assertTrue(waitFor(() -> count(rows) == 2));
        View latest = row(rows, 0);
        assertEquals("Test : Numbers Quick Quiz", text(latest, R.id.textViewTestName));
        assertEquals("Marks : 2", text(latest, R.id.textTotalMark));
        assertEquals("Status : Submitted", text(latest, R.id.textViewExamStaus));
        assertEquals("Evaluation", text(latest, R.id.textViewStatus));
    }

    /** A student self-checks a submitted custom test: marks a written answer right, stars a question, and submits the check. */
    @Test
    public void studentSelfChecksCustomTest() {
        CustomTestViewResultActivity results = results("student1");
        RecyclerView rows = results.findViewById(R.id.recyleCustomTestreList);
        assertTrue(waitFor(() -> count(rows) == 1));
        row(rows, 0).performClick();
        Intent opened = waitForStart(CustomTestResultDeclareFullViewActivity.class);
        assertEquals("Evaluation", opened.getStringExtra("testStatusID"));

        CustomTestResultDeclareFullViewActivity check = open(CustomTestResultDeclareFullViewActivity.class, opened);
        RecyclerView sections = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 2 && "Correct Questions : 1".equals(text(check, R.id.textviewCurrectQue))));
        assertEquals("Total Questions : 3", text(check, R.id.textviewTotalQue));
        View written = question(sections, 1, 0);                                   // 8215, a short answer
        assertTrue(waitFor(() -> "0/1".equals(text(written, R.id.txtQueMark))));
        assertEquals("It lies further left on the number line.", text(written, R.id.txtAnswer));
        written.findViewById(R.id.rbRight).performClick();
        assertTrue(waitFor(() -> "1".equals(answer("11501", "8215", "ObtainMark"))));
        written.findViewById(R.id.imgFavourite).performClick();
        assertEquals("Question Added to Important List", ShadowToast.getTextOfLatestToast());
        sections.getAdapter().notifyDataSetChanged();
        assertEquals("Which of these is a negative integer?", text(question(sections, 0, 0), R.id.txtTitle)); // the first section keeps its question

        check.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(check::isFinishing));
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "11501");
        assertEquals("5", s(attempt, "TestStatusID"));
        assertEquals("2", s(attempt, "ObtainMark"));
    }

    // ---- rules and error paths the jobs rest on

    /**
     * Editing a test not yet taken: a section asking for more questions of a type than its scope
     * has is refused on the spot; one the count allows but earlier sections used up is refused by
     * the stand-in, nothing picked; without it the questions are picked again.
     */
    @Test
    public void tooFewQuestionsAreRefused() {
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));
        row(tests, 1).findViewById(R.id.imgEdit).performClick();                  // Numbers Quick Quiz
        Intent edit = waitForStart(CustomTestBasicInfoActivity.class);
        assertEquals("11002", edit.getStringExtra("TestID"));
        CustomTestBasicInfoActivity info = open(CustomTestBasicInfoActivity.class, edit);
        assertTrue(waitFor(() -> "Numbers Quick Quiz".equals(((EditText) info.findViewById(R.id.edtTestName)).getText().toString())));
        assertEquals("Numbers-All Topics", text(row(info.findViewById(R.id.rcvBookChapter), 0), R.id.txtChapterName));
        info.findViewById(R.id.txtNext).performClick();

        Intent sectionInfo = waitForStart(CustomTestSectionInfoActivity.class);
        CustomTestSectionInfoActivity sections = open(CustomTestSectionInfoActivity.class, sectionInfo);
        RecyclerView types = sections.findViewById(R.id.rcvQuestioType);
        RecyclerView added = sections.findViewById(R.id.rcvSectionInfo);
        assertTrue(waitFor(() -> count(types) == 8 && count(added) == 2));
        assertEquals("(2)", text(row(types, 3), R.id.txtQuesCount));              // true or false in chapter Numbers
        addSection(types, 3, "3");
        assertEquals("No more Question on This Book..!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(2, server.records().where("testSections", "FK_TestID", "11002").size());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        addSection(types, 3, "2");
        assertTrue(waitFor(() -> count(added) == 3));
        JsonObject test = server.records().first("tests", "PK_TestID", "11002");
        assertEquals("0", s(test, "Active"));
        nextWithoutStarting(sections);
        assertEquals("Only 1 True or false question is available for Section 1 (2 asked)", ShadowToast.getTextOfLatestToast());
        assertEquals("0", s(test, "Active"));
        assertEquals("[[8212], [8202], []]", picked("11002").toString());

        CustomTestSectionInfoActivity again = open(CustomTestSectionInfoActivity.class, sectionInfo);
        RecyclerView shown = again.findViewById(R.id.rcvSectionInfo);
        assertTrue(waitFor(() -> count(shown) == 3));
        row(shown, 2).performClick();
        row(shown, 2).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(shown) == 2));
        nextWithoutStarting(again);
        assertEquals("Questions are added to Numbers Quick Quiz", ShadowToast.getTextOfLatestToast());
        assertEquals("1", s(test, "Active"));
    }

    /** A new test needs a name, and one the student has not given another custom test: both refused, nothing stored. */
    @Test
    public void testNeedsANewName() {
        CustomTestListActivity list = customTests("student1");
        list.findViewById(R.id.imgTestcreate).performClick();
        CustomTestBasicInfoActivity info = open(CustomTestBasicInfoActivity.class, waitForStart(CustomTestBasicInfoActivity.class));
        ((EditText) info.findViewById(R.id.edtDuration)).setText("10");
        pick(info, R.id.txtSubjectFilter, 3, 0);
        assertTrue(waitFor(() -> "Maths Part 1".equals(text(info, R.id.txtBookFilter))));
        pick(info, R.id.txtChapterFilter, 1, 0);
        info.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please Enter the Test Name..!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        EditText name = info.findViewById(R.id.edtTestName);
        name.setText("Integers Practice");
        info.findViewById(R.id.btnAdd).performClick();
        assertTrue(waitFor(() -> name.getText().length() == 0));
        assertEquals("A custom test named Integers Practice already exists",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(4, server.records().where("tests", "TypeID", "4").size());
    }

    /**
     * A CE test not yet taken reopens in the CE form from the list with its exam and topics; a
     * section the topics cannot fill is not added.
     */
    @Test
    public void ceSectionNeedsEnoughQuestions() {
        CustomTestBasicInfoWithCeActivity info = drillCeForm();
        assertEquals("JEE (Main)", text(info, R.id.txtCompetitiveExamFilter));
        info.findViewById(R.id.txtNext).performClick();

        CustomTestCeSectionInsertActivity sections = open(CustomTestCeSectionInsertActivity.class, waitForStart(CustomTestCeSectionInsertActivity.class));
        pick(sections, R.id.txtSubjectFilter, 1, 0);
        pick(sections, R.id.txtSectionType, 8, 3);                                // True or false: two in Integers and Fractions
        ((EditText) sections.findViewById(R.id.edtTotalQue)).setText("3");
        sections.findViewById(R.id.btnAddSection).performClick();
        assertTrue(waitFor(() -> "Not Enough Question.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, count(sections.findViewById(R.id.recyclerViewSectionInfo)));
    }

    /** Picking a topic a whole chapter of the scope already holds is refused; a row of the scope is dropped on request. */
    @Test
    public void scopeTakesEachTopicOnce() {
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));
        row(tests, 1).findViewById(R.id.imgEdit).performClick();                  // Numbers Quick Quiz: all of Numbers
        CustomTestBasicInfoActivity info = open(CustomTestBasicInfoActivity.class, waitForStart(CustomTestBasicInfoActivity.class));
        assertTrue(waitFor(() -> "Numbers Quick Quiz".equals(((EditText) info.findViewById(R.id.edtTestName)).getText().toString())
                && "Maths Part 1".equals(text(info, R.id.txtBookFilter))));
        pick(info, R.id.txtChapterFilter, 1, 0);
        pick(info, R.id.txtTopicFilter, 2, 0);                                    // Integers
        info.findViewById(R.id.btnAdd).performClick();
        assertTrue(waitFor(() -> "Book/Chapter already added".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        assertEquals(1, server.records().where("testBookChapters", "FK_TestID", "11002").size());

        RecyclerView scope = info.findViewById(R.id.rcvBookChapter);
        row(scope, 0).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(scope) == 0));
        assertTrue(server.records().where("testBookChapters", "FK_TestID", "11002").isEmpty());
        assertEquals("0", s(server.records().first("tests", "PK_TestID", "11002"), "Active"));
    }

    /** Each student sees only their own tests; a checked one opens for viewing, without grading or submit. */
    @Test
    public void checkedTestOpensForViewingOnly() {
        CustomTestListActivity list = customTests("student2");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 1));
        assertEquals("Test : Cells Revision", text(row(tests, 0), R.id.textViewTestName));
        list.findViewById(R.id.imgNotification).performClick();
        CustomTestViewResultActivity results = open(CustomTestViewResultActivity.class, waitForStart(CustomTestViewResultActivity.class));
        RecyclerView rows = results.findViewById(R.id.recyleCustomTestreList);
        assertTrue(waitFor(() -> count(rows) == 1));
        assertEquals("View", text(row(rows, 0), R.id.textViewStatus));
        row(rows, 0).performClick();

        CustomTestResultDeclareFullViewActivity view = open(CustomTestResultDeclareFullViewActivity.class,
                waitForStart(CustomTestResultDeclareFullViewActivity.class));
        RecyclerView sections = view.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 1));
        View answered = question(sections, 0, 0);
        assertTrue(waitFor(() -> "1/1".equals(text(answered, R.id.txtQueMark))));
        assertEquals(View.GONE, answered.findViewById(R.id.rgRightWrong).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btnSubmit).getVisibility());
    }

    /** A multiple-choice question with three options takes the student's pick. */
    @Test
    public void threeOptionQuestionTakesTheAnswer() {
        server.records().rows("answerOptions").removeIf(o -> s(o, "MCQID").equals("8412"));   // 8212 keeps -8, 8 and 6
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));
        row(tests, 1).findViewById(R.id.imgAction).performClick();                // Numbers Quick Quiz
        CustomTestTestTakingFullViewActivity screen = open(CustomTestTestTakingFullViewActivity.class,
                waitForStart(CustomTestTestTakingFullViewActivity.class));
        String attempt = s(server.records().first("testStudents", "FK_TestID", "11002"), "PK_TestStudentID");
        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 2));
        question(sections, 0, 0).findViewById(R.id.rbAnswer2).performClick();     // 8
        assertTrue(waitFor(() -> "8410".equals(answer(attempt, "8212", "Answer"))));
    }

    /** Editing a test that asks only medium and CE questions keeps those levels when it is saved again. */
    @Test
    public void editKeepsTheDifficultyLevels() {
        JsonObject quiz = server.records().first("tests", "PK_TestID", "11002");
        quiz.addProperty("DifficultyLevel", "2,4");
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));
        row(tests, 1).findViewById(R.id.imgEdit).performClick();
        CustomTestBasicInfoActivity info = open(CustomTestBasicInfoActivity.class, waitForStart(CustomTestBasicInfoActivity.class));
        assertTrue(waitFor(() -> "Numbers Quick Quiz".equals(((EditText) info.findViewById(R.id.edtTestName)).getText().toString())));
        info.findViewById(R.id.txtNext).performClick();
        assertNotNull(waitForStart(CustomTestSectionInfoActivity.class));
        assertEquals("2,4", s(quiz, "DifficultyLevel"));
    }

    /** Editing a CE test that asks only CE-level questions keeps that level when it is saved again. */
    @Test
    public void ceEditKeepsTheDifficultyLevel() {
        JsonObject drill = server.records().first("tests", "PK_TestID", "11003");
        drill.addProperty("DifficultyLevel", "4");
        CustomTestBasicInfoWithCeActivity info = drillCeForm();
        info.findViewById(R.id.txtNext).performClick();
        assertNotNull(waitForStart(CustomTestCeSectionInsertActivity.class));
        assertEquals("4", s(drill, "DifficultyLevel"));
    }

    /** Deleting one of a test's two sections leaves the other shown. */
    @Test
    public void deletingASectionKeepsTheOtherShown() {
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));
        row(tests, 1).findViewById(R.id.imgEdit).performClick();                  // Numbers Quick Quiz
        CustomTestBasicInfoActivity info = open(CustomTestBasicInfoActivity.class, waitForStart(CustomTestBasicInfoActivity.class));
        assertTrue(waitFor(() -> "Numbers Quick Quiz".equals(((EditText) info.findViewById(R.id.edtTestName)).getText().toString())));
        info.findViewById(R.id.txtNext).performClick();
        CustomTestSectionInfoActivity sections = open(CustomTestSectionInfoActivity.class, waitForStart(CustomTestSectionInfoActivity.class));
        RecyclerView added = sections.findViewById(R.id.rcvSectionInfo);
        assertTrue(waitFor(() -> count(added) == 2));
        row(added, 1).performClick();
        row(added, 1).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(added) == 1));
        assertEquals(View.VISIBLE, sections.findViewById(R.id.llSectionInfo).getVisibility());
    }

    /** A subject picked in the list, another screen opened and closed: the list shows the tests of what the picker shows. */
    @Test
    public void returningListsTheTestsOfTheSubjectShown() {
        CustomTestListActivity list = customTests("student1");
        ActivityController<?> screen = opened.get(opened.size() - 1);
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        Spinner subjects = list.findViewById(R.id.spinerSubject);
        assertTrue(waitFor(() -> count(tests) == 3 && subjects.getCount() == 4));
        settled();
        pastClickGuard();
        subjects.setSelection(3, false);                                          // a subject without custom tests
        pastClickGuard();
        settled();
        assertEquals(0, count(tests));

        list.findViewById(R.id.imgTestcreate).performClick();
        assertNotNull(waitForStart(CustomTestBasicInfoActivity.class));
        screen.pause().stop().restart().start().resume();
        pastClickGuard();
        settled();
        assertEquals("All", subjects.getSelectedItem());
        assertEquals(3, count(tests));
    }

    /** A subject picked while the tests of the subject picked just before are still coming: only the tests of the subject shown are listed. */
    @Test
    public void switchingSubjectsListsOnlyTheSubjectShown() {
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        Spinner subjects = list.findViewById(R.id.spinerSubject);
        assertTrue(waitFor(() -> count(tests) == 3 && subjects.getCount() == 4));
        settled();
        pastClickGuard();
        subjects.setSelection(1, false);                                          // Maths: its tests are asked for
        while (count(tests) != 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        subjects.setSelection(3, false);                                          // a subject without custom tests, before they come
        settled();
        assertEquals(0, count(tests));
    }

    /** A CE section added with a heading is saved under the name the screen shows for it. */
    @Test
    public void ceSectionKeepsItsHeading() {
        CustomTestBasicInfoWithCeActivity info = drillCeForm();
        info.findViewById(R.id.txtNext).performClick();

        CustomTestCeSectionInsertActivity sections = open(CustomTestCeSectionInsertActivity.class, waitForStart(CustomTestCeSectionInsertActivity.class));
        RecyclerView added = sections.findViewById(R.id.recyclerViewSectionInfo);
        ((EditText) sections.findViewById(R.id.edtHeading)).setText("Part A");
        pick(sections, R.id.txtSubjectFilter, 1, 0);
        pick(sections, R.id.txtSectionType, 8, 0);                                // Multiple choice
        ((EditText) sections.findViewById(R.id.edtTotalQue)).setText("1");
        sections.findViewById(R.id.btnAddSection).performClick();
        assertTrue(waitFor(() -> count(added) == 1));
        String shown = text(row(added, 0), R.id.txtBookName);
        sections.findViewById(R.id.btnSaveNext).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(shown.endsWith(" Part A"));
        assertEquals(shown, s(server.records().first("testSections", "FK_TestID", "11003"), "Name"));
    }

    /** An answer the stand-in cannot be reached to save is not left to look saved: the student is told. */
    @Test
    public void unsavedAnswerIsReported() {
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));
        row(tests, 1).findViewById(R.id.imgAction).performClick();                // Numbers Quick Quiz
        CustomTestTestTakingFullViewActivity screen = open(CustomTestTestTakingFullViewActivity.class,
                waitForStart(CustomTestTestTakingFullViewActivity.class));
        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 2));
        View trueFalse = question(sections, 1, 0);
        settled();
        instituteLinkGone();                                                     // the save fails
        trueFalse.findViewById(R.id.rbtrue).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertEquals("Something went wrong !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    // ---- helpers

    /** student1 reopens the CE test JEE Number Drill from the list: its CE form, once its two topics are shown. */
    private CustomTestBasicInfoWithCeActivity drillCeForm() {
        CustomTestListActivity list = customTests("student1");
        RecyclerView tests = list.findViewById(R.id.recyleCustomTestList);
        assertTrue(waitFor(() -> count(tests) == 3));
        row(tests, 0).findViewById(R.id.imgEdit).performClick();                  // JEE Number Drill
        CustomTestBasicInfoWithCeActivity info = open(CustomTestBasicInfoWithCeActivity.class, waitForStart(CustomTestBasicInfoWithCeActivity.class));
        assertTrue(waitFor(() -> count(info.findViewById(R.id.rcvBookChapter)) == 2));
        return info;
    }

    /** Signed in, the dashboard's Custom Tests opens the list of the student's custom tests. */
    private CustomTestListActivity customTests(String user) {
        dashboard(user).findViewById(R.id.btnCustomTests).performClick();
        return open(CustomTestListActivity.class, waitForStart(CustomTestListActivity.class));
    }

    /** The list's check icon opens the results (the list closes). */
    private CustomTestViewResultActivity results(String user) {
        customTests(user).findViewById(R.id.imgNotification).performClick();
        return open(CustomTestViewResultActivity.class, waitForStart(CustomTestViewResultActivity.class));
    }

    /** Scrolls the form to a view, as a user would, and tells whether it then shows on screen. */
    private static boolean scrolledIntoView(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return waitFor(() -> view.getGlobalVisibleRect(new Rect()));
    }

    /** Taps the picker until its list shows that many items (they load in the background), then picks one. */
    private static void pick(android.app.Activity screen, int picker, int items, int which) {
        assertTrue(waitFor(() -> {
            screen.findViewById(picker).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing() && d.getListView() != null && d.getListView().getCount() == items) {
                return true;
            }
            if (d != null) {
                d.dismiss();
            }
            return false;
        }));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** Taps a question type and asks for that many questions in the sheet. */
    private static void addSection(RecyclerView types, int type, String questions) {
        row(types, type).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText(questions);
        sheet.findViewById(R.id.btnAdd).performClick();
    }

    /** Next, and No to starting now: the questions are picked and the stand-in's word is shown. */
    private void nextWithoutStarting(CustomTestSectionInfoActivity sections) {
        ShadowToast.reset();
        sections.findViewById(R.id.txtNext).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
    }

    /** The question row at that position of that section's list. */
    private static View question(RecyclerView sections, int section, int position) {
        sections.scrollToPosition(section);
        RecyclerView questions = row(sections, section).findViewById(R.id.rcvQuestions);
        return row(questions, position);
    }

    /** The questions of each of the test's sections, in order. */
    private List<List<String>> picked(String testId) {
        List<List<String>> out = new ArrayList<>();
        List<JsonObject> sections = server.records().where("testSections", "FK_TestID", testId);
        sections.sort((a, b) -> Integer.parseInt(s(a, "Sr")) - Integer.parseInt(s(b, "Sr")));
        for (JsonObject section : sections) {
            List<String> ids = new ArrayList<>();
            for (JsonObject tq : server.records().where("testQuestions", "FK_SectionID", s(section, "PK_SectionID"))) {
                ids.add(s(tq, "FK_QuestionID"));
            }
            out.add(ids);
        }
        return out;
    }
}
