package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.ResultDeclareActivity;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.TeacherOfflineTestCheckWithImageActivity;
import com.fendevan.testcraft.activities.TeacherResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.TeacherResultDeclareStudentList;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview.TestResultOneByOneViewActivity;
import com.fendevan.testcraft.utils.TcAPI;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRule;

/**
 * Jobs (results and checking), run the way a student or a teacher meets them against the
 * stand-in web service: declared results and their summary, a result one question at a time, a
 * teacher checking answers and scanned papers, declaring a test's result, and the report pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultJobsTest extends JobsTestBase {

    // ---- jobs

    /**
     * From the dashboard's Results the student opens a declared result: totals, the class highest,
     * lowest and average, marks per section; a section opens the answers with their marks,
     * remarks, solution and the answer-sheet image.
     */
    @Test
    public void studentViewsDeclaredResult() {
        signedIn("student1");
        open(DashboardActivity.class).findViewById(R.id.btnResults).performClick();
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog results = ShadowAlertDialog.getLatestAlertDialog();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getListView().getAdapter().getCount(); i++) {
            names.add(String.valueOf(results.getListView().getAdapter().getItem(i)));
        }
        assertEquals(2, names.size());                                           // the declared ones: 14001 and 9101
        shadowOf(results).clickOnItem(names.indexOf("Numbers - Term Test"));

        ResultDeclareActivity summary = openLeftAndBack(ResultDeclareActivity.class, waitForStart(ResultDeclareActivity.class));
        RecyclerView sections = summary.findViewById(R.id.rcvResultDeclare);
        assertTrue(waitFor(() -> count(sections) == 2));
        assertEquals("Numbers - Term Test", textOrNull(summary, R.id.txtTestTitle));
        assertEquals("4", textOrNull(summary, R.id.txtTotalMarks));
        assertEquals("3", textOrNull(summary, R.id.txtObtainedMarks));
        assertEquals("75", textOrNull(summary, R.id.txtPercentage));
        assertEquals("3", textOrNull(summary, R.id.txtHighest));
        assertEquals("2", textOrNull(summary, R.id.txtLowest));
        assertEquals("2.5", textOrNull(summary, R.id.txtAveMarks));
        assertEquals("62.5", textOrNull(summary, R.id.txtAvePercentage));
        assertEquals("1/2", textOrNull(row(sections, 0), R.id.txtMarks));
        assertEquals("Section B - Short answer", textOrNull(row(sections, 1), R.id.txtSectionName));
        assertEquals("2/2", textOrNull(row(sections, 1), R.id.txtMarks));

        row(sections, 1).performClick();
        Intent intent = waitForStart(ResultDeclareFullViewActivity.class);
        assertEquals("9101", intent.getStringExtra("testID"));
        ResultDeclareFullViewActivity full = openLeftAndBack(ResultDeclareFullViewActivity.class, intent);
        RecyclerView bySection = full.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(bySection) == 2 && "1".equals(textOrNull(full, R.id.txtBadgeAttch))));
        RecyclerView choices = tallRow(bySection, 0).findViewById(R.id.rcvQuestions);
        assertTrue(waitFor(() -> "1/1".equals(textOrNull(row(choices, 0), R.id.txtQueMark))
                && "0/1".equals(textOrNull(row(choices, 1), R.id.txtQueMark))));
        RecyclerView options = row(choices, 1).findViewById(R.id.rcvMcq);       // 8212, answered "-8": the right option "8" is ticked, "-6" not
        assertTrue(row(options, 1).findViewById(R.id.imgAnswerCheck).getVisibility() == View.VISIBLE
                && row(options, 3).findViewById(R.id.imgAnswerCheck).getVisibility() == View.INVISIBLE);
        View shortAnswer = row(tallRow(bySection, 1).findViewById(R.id.rcvQuestions), 0);
        assertTrue(waitFor(() -> "2/2".equals(textOrNull(shortAnswer, R.id.txtQueMark))));
        assertEquals("-5 lies to the left of -2 on the number line.", textOrNull(shortAnswer, R.id.txtAnswer));
        assertEquals("Remarks: Well explained", textOrNull(shortAnswer, R.id.txtQuestionRemarks));
        assertEquals(View.GONE, shortAnswer.findViewById(R.id.rgTrueFalse).getVisibility());   // no True / False pair under it
        assertEquals(View.GONE, full.findViewById(R.id.llLiteViewMessage).getVisibility());    // opened from the summary, not the results list

        row(choices, 0).findViewById(R.id.imgFavourite).performClick();          // marked important for the student
        assertTrue(waitFor(() -> server.records().where("importantQuestions", "UserID", "101").size() == 1));
        assertEquals("8211", server.records().rows("importantQuestions").get(0).get("QuestionID").getAsString());

        shortAnswer.findViewById(R.id.imgActionView).performClick();            // its detail: the model answer
        View window = full.getWindow().getDecorView();
        assertTrue(waitFor(() -> window.findViewById(R.id.webviewtxtExplanation) != null));
        assertEquals("On the number line -5 lies to the left of -2.", shadowOf((WebView) window.findViewById(R.id.webviewtxtAnswer)).getLastLoadDataWithBaseURL().data);
    }

    /** The student taps the declared test in the subject's Test tab and steps through the answers one at a time. */
    @Test
    public void studentReviewsResultOneQuestionAtATime() {
        RecyclerView tests = infoTab("student1", DashboardActivity.class);
        pastClickGuard();
        rowOf(tests, "Numbers - Term Test").performClick();
        TestResultOneByOneViewActivity review = open(TestResultOneByOneViewActivity.class, waitForStart(TestResultOneByOneViewActivity.class));
        assertTrue(waitFor(() -> "Q-1 : ".equals(textOrNull(review, R.id.txtQueNum))));
        assertEquals("Mark : 1 / 1", textOrNull(review, R.id.txtQueMark));
        review.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Mark : 0 / 1", textOrNull(review, R.id.txtQueMark));
        pastClickGuard();
        review.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Section B - Short answer", textOrNull(review, R.id.txtSectionName));
        assertEquals("Q-3 : ", textOrNull(review, R.id.txtQueNum));
        assertEquals("Mark : 2 / 2", textOrNull(review, R.id.txtQueMark));
        ViewGroup body = (ViewGroup) review.findViewById(R.id.rcvMcq).getParent();  // the screen's own answer view, below the option rows
        assertEquals("Your Answer : -5 lies to the left of -2 on the number line.", text(body.getChildAt(body.getChildCount() - 1), R.id.txtAnswer));

        RecyclerView drawer = review.findViewById(R.id.navrcvSections);          // the question circles
        row(row(drawer, 0).findViewById(R.id.rcvQuestions), 1).performClick();
        assertEquals("Q-2 : ", textOrNull(review, R.id.txtQueNum));
        assertEquals("Mark : 0 / 1", textOrNull(review, R.id.txtQueMark));
    }

    /**
     * The teacher opens a test's students from the Info tab, opens one student's answers, marks
     * and remarks the short answer, and final-submits the check.
     */
    @Test
    public void teacherChecksStudentAnswersAndSubmits() {
        TeacherResultDeclareStudentList students = studentList("Numbers - Class Test");
        RecyclerView rows = students.findViewById(R.id.rvTestAttempStudent);
        assertEquals("Aarav Patel", textOrNull(row(rows, 0), R.id.textviewStudentName));
        assertEquals("Check", textOrNull(row(rows, 1), R.id.textviewDeclare));
        assertEquals("1/4", textOrNull(row(rows, 1), R.id.textviewTotal));
        row(rows, 1).performClick();                                             // Riya Shah
        Intent intent = waitForStart(TeacherResultDeclareFullViewActivity.class);
        assertEquals("9153", intent.getStringExtra("testStudentID"));
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, intent);
        RecyclerView bySection = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(bySection) == 2));
        View shortAnswer = row(tallRow(bySection, 1).findViewById(R.id.rcvQuestions), 0);
        assertTrue(waitFor(() -> "-2, -1, 0, 1".equals(textOrNull(shortAnswer, R.id.txtAnswer))));
        assertEquals(View.GONE, shortAnswer.findViewById(R.id.rgTrueFalse).getVisibility()); // no True / False pair under it
        ((EditText) shortAnswer.findViewById(R.id.editTextMarks)).setText("2");
        ((EditText) shortAnswer.findViewById(R.id.editTextRemarks)).setText("All four, in order");
        assertTrue(waitFor(() -> "All four, in order".equals(answer("9153", "8221", "Remark"))));
        assertEquals("2", answer("9153", "8221", "ObtainMark"));

        pastClickGuard();
        check.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(check::isFinishing));
        assertEquals("Submit Successful", ShadowToast.getTextOfLatestToast());
        assertEquals("1", attempt("9153", "Checked"));
        assertEquals("3", attempt("9153", "ObtainMark"));
    }

    /**
     * The teacher checks a pen-paper test from its scanned pages: the answer images open in the
     * checking screen, a page is drawn on and uploaded, each question is marked, and the check is
     * submitted.
     */
    @Test
    public void teacherChecksPaperFromScansAndDrawsOnPage() throws Exception {
        server.records().first("cutPages", "ID", "9852").addProperty("Extras", "upload/scans/9155_1.png");  // one supplement page
        TeacherResultDeclareStudentList students = studentList("Numbers - Paper Test");
        RecyclerView rows = students.findViewById(R.id.rvTestAttempStudent);
        assertEquals("Start", textOrNull(row(rows, 0), R.id.textviewDeclare));         // Aarav did not sit it
        row(rows, 1).performClick();
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, waitForStart(TeacherResultDeclareFullViewActivity.class));
        assertTrue(waitFor(() -> "2".equals(textOrNull(check, R.id.txtBadgeAttch))));  // the two scanned pages
        pastClickGuard();
        check.findViewById(R.id.imgImageUpload).performClick();
        TeacherOfflineTestCheckWithImageActivity paper = open(TeacherOfflineTestCheckWithImageActivity.class,
                waitForStart(TeacherOfflineTestCheckWithImageActivity.class));
        RecyclerView pages = paper.findViewById(R.id.rcvFileItem);
        RecyclerView bySection = paper.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(pages) == 2 && count(bySection) == 2));

        RecyclerView.Adapter<?> sectionsBefore = bySection.getAdapter();
        row(pages, 0).findViewById(R.id.ivDoodle).performClick();
        Intent intent = waitForStart(DrawDoodleActivity.class);
        assertEquals("upload/scans/9155_1.png", intent.getStringExtra("imgPath"));
        DrawDoodleActivity doodle = open(DrawDoodleActivity.class, intent);
        View canvas = doodle.findViewById(R.id.canvas_drawing);
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        doodle.findViewById(R.id.ivUpload).performClick();
        assertTrue(waitFor(doodle::isFinishing));
        List<JsonObject> sheets = server.records().where("answerSheetImages", "FK_TestStudentID", "9155");
        assertEquals(1, sheets.size());
        assertTrue(Files.size(StubServerRule.server().uploadDir().resolve(sheets.get(0).get("Filename").getAsString().substring(7))) > 0);

        again(paper);                                                            // back from the drawing
        assertTrue(waitFor(() -> count(pages) == 3                               // the drawn page with the scans,
                && bySection.getAdapter() != sectionsBefore));                   // and the sections loaded again
        ImageView cut = row(tallRow(bySection, 0).findViewById(R.id.rcvQuestions), 0).findViewById(R.id.imgScannnedAnswerImage);
        assertTrue(loaded(cut));                                                 // the page cut for the question
        for (int i = 0; i < 2; i++) {
            View question = row(tallRow(bySection, i).findViewById(R.id.rcvQuestions), 0);
            ((EditText) question.findViewById(R.id.editTextMarks)).setText("1");
        }
        assertTrue(waitFor(() -> "1".equals(answer("9155", "8222", "ObtainMark")) && "1".equals(answer("9155", "8217", "ObtainMark"))));
        paper.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(paper::isFinishing));
        assertEquals("1", attempt("9155", "Checked"));
        assertEquals("2", attempt("9155", "ObtainMark"));

        again(check);                                                            // back on the check: the cut page's supplements
        RecyclerView checked = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> "Img--upload/scans/9155_2.png--upload/scans/9155_1.png"
                .equals(textOrNull(row(tallRow(checked, 0).findViewById(R.id.rcvQuestions), 0), R.id.txtImg))));
        assertEquals("Img--upload/scans/9155_1.png", textOrNull(row(tallRow(checked, 1).findViewById(R.id.rcvQuestions), 0), R.id.txtImg));
    }

    /**
     * The teacher declares the result of a whole test from its student list; the test's summary and the paper with its solutions open as report pages, and the
     * student opens the summary of the result.
     */
    @Test
    public void teacherDeclaresResultAndReportsOpen() throws Exception {
        for (String[] mark : new String[][]{{"9609", "2", "9153"}, {"9612", "1", "9154"}}) {
            server.records().first("studentAnswers", "PK_Test_Ans_ID", mark[0]).addProperty("ObtainMark", mark[1]);
            server.records().first("testStudents", "PK_TestStudentID", mark[2]).addProperty("Checked", "1");
        }
        TeacherResultDeclareStudentList students = studentList("Numbers - Class Test");
        Button declare = students.findViewById(R.id.btnDeclareResult);
        pastClickGuard();
        declare.performClick();
        assertTrue(waitFor(() -> "Result Declared".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Result Declared", declare.getText().toString());
        assertEquals("1", server.records().first("tests", "PK_TestID", "9102").get("isDeclare").getAsString());
        assertEquals("Result", attempt("9153", "ExamStatus"));

        RecyclerView tests = infoTab("teacher1", TeacherDashboardActivity.class);
        assertTrue(waitFor(() -> rowOf(tests, "Numbers - Class Test") != null));
        pastClickGuard();
        rowOf(tests, "Numbers - Class Test").findViewById(R.id.imgSummaryReport).performClick();
        String summary = page(open(WebviewActivity.class, waitForStart(WebviewActivity.class)));
        assertTrue(summary, summary.contains("<td>Riya Shah</td><td>Result</td><td>3 / 4</td><td>75</td>"));
        assertTrue(summary, summary.contains("Highest: 3<br>Lowest: 2<br>Average: 2.5 / 4"));
        pastClickGuard();
        rowOf(tests, "Numbers - Class Test").findViewById(R.id.imgPrint).performClick();
        String paper = page(open(WebviewActivity.class, waitForStart(WebviewActivity.class)));
        assertTrue(paper, paper.contains("What is (-4) x (-2)?<br>Answer: 8<br>Solution: The product of two negative integers is positive."));

        RecyclerView own = infoTab("student1", DashboardActivity.class);
        rowOf(own, "Numbers - Class Test").findViewById(R.id.imgReport).performClick();
        String result = page(open(WebviewActivity.class, waitForStart(WebviewActivity.class)));
        assertTrue(result, result.contains("Marks: 3 / 4 (75%)"));
        assertTrue(result, result.contains("<td>Section B - Short answer</td><td>2 / 2</td>"));
    }

    // ---- rules and error paths

    /** The attendance filter picks who the list shows and the sort orders it by name or by marks. */
    @Test
    public void studentListFiltersByAttendanceAndSortsByMarks() {
        TeacherResultDeclareStudentList students = studentList("Numbers - Term Test");
        RecyclerView rows = students.findViewById(R.id.rvTestAttempStudent);
        assertEquals("Aarav Patel", textOrNull(row(rows, 0), R.id.textviewStudentName));
        ((Spinner) students.findViewById(R.id.spinerFilter)).setSelection(1);   // High to Low Marks
        assertTrue(waitFor(() -> "Riya Shah".equals(textOrNull(row(rows, 0), R.id.textviewStudentName))));
        assertEquals("3/4", textOrNull(row(rows, 0), R.id.textviewTotal));
        assertEquals("2/4", textOrNull(row(rows, 1), R.id.textviewTotal));
        ((Spinner) students.findViewById(R.id.spiner)).setSelection(2);         // Not Attended: nobody
        assertTrue(waitFor(() -> students.findViewById(R.id.textviewNoRecored).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, rows.getVisibility());
    }

    /** A student who has not started or not finished the test cannot be checked yet. */
    @Test
    public void unfinishedAttemptsDoNotOpenForChecking() {
        TeacherResultDeclareStudentList students = studentList("Integers - Chapter Test");
        RecyclerView rows = students.findViewById(R.id.rvTestAttempStudent);
        assertEquals("S-Resume", textOrNull(row(rows, 0), R.id.textviewDeclare));     // Aarav is in the middle of it
        row(rows, 0).performClick();
        assertEquals("Student Test inProgress", ShadowToast.getTextOfLatestToast());
        row(rows, 1).performClick();                                             // Riya has not started
        assertEquals("Student Not Attended Test", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Marks above what the question carries are refused on the screen, and the check is not
     * submitted while an answer still waits for its marks.
     */
    @Test
    public void checkRefusesTooManyMarksAndSubmitBeforeEveryAnswerIsMarked() {
        TeacherResultDeclareStudentList students = studentList("Numbers - Class Test");
        row(students.findViewById(R.id.rvTestAttempStudent), 1).performClick();
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, waitForStart(TeacherResultDeclareFullViewActivity.class));
        RecyclerView bySection = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(bySection) == 2));
        View shortAnswer = row(tallRow(bySection, 1).findViewById(R.id.rcvQuestions), 0);
        assertTrue(waitFor(() -> "-2, -1, 0, 1".equals(textOrNull(shortAnswer, R.id.txtAnswer))));
        ((EditText) shortAnswer.findViewById(R.id.editTextMarks)).setText("5");  // the question carries 2
        assertEquals("Please Enter Valid Marks.", ShadowToast.getTextOfLatestToast());

        pastClickGuard();
        check.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", answer("9153", "8221", "ObtainMark"));
        assertEquals("0", attempt("9153", "Checked"));
        assertFalse(check.isFinishing());
    }

    /** Opening a checked paper shows its marks and leaves the stored marks and remarks as they are. */
    @Test
    public void openingCheckedPaperKeepsItsRemark() {
        checkedShortAnswer();
        settled();
        assertEquals("Give a reason", answer("9152", "8215", "Remark"));
    }

    /** A remark that holds the word "null" is shown with the answer it was given for. */
    @Test
    public void remarkHoldingTheWordNullIsShown() {
        server.records().first("studentAnswers", "PK_Test_Ans_ID", "9606").addProperty("Remark", "Give a reason: -5 is not a null answer");
        View shortAnswer = checkedShortAnswer();
        assertEquals("Remarks: Give a reason: -5 is not a null answer", textOrNull(shortAnswer, R.id.txtQuestionRemarks));
    }

    /** A test whose date has no time still opens for checking with its sections. */
    @Test
    public void checkOpensForTestDatedWithoutTime() {
        TeacherResultDeclareStudentList students = studentList("Numbers - Class Test");
        row(students.findViewById(R.id.rvTestAttempStudent), 1).performClick();
        server.records().first("tests", "PK_TestID", "9102").addProperty("TestDate", "02/05/2025");
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, waitForStart(TeacherResultDeclareFullViewActivity.class));
        RecyclerView bySection = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(bySection) == 2));
        assertEquals("02/05/2025", textOrNull(check, R.id.txtStartDate));
    }

    /** A result is declared only once every submitted paper is checked, and only once. */
    @Test
    public void declareWaitsForEveryCheckAndHappensOnce() {
        TeacherResultDeclareStudentList students = studentList("Numbers - Class Test");
        AtomicBoolean refused = answered(TcAPI.DECLARE_TEST_RESULT);
        students.findViewById(R.id.btnDeclareResult).performClick();
        assertTrue(waitFor(refused::get));
        assertEquals("Declare Result", textOrNull(students, R.id.btnDeclareResult));
        assertEquals("0", server.records().first("tests", "PK_TestID", "9102").get("isDeclare").getAsString());
        assertEquals("Submitted", attempt("9154", "ExamStatus"));

        TeacherResultDeclareStudentList declared = studentList("Numbers - Term Test");
        assertTrue(waitFor(() -> "Result Declared".equals(textOrNull(declared, R.id.btnDeclareResult))));
        declared.findViewById(R.id.btnDeclareResult).performClick();
        assertEquals("Result Already Declared", ShadowToast.getTextOfLatestToast());
    }

    /** A test of multiple-choice questions only is checked in the Lite view: the student's paper with answers and marks. */
    @Test
    public void mcqOnlyTestIsCheckedOnItsAnswerPage() throws Exception {
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "8507");  // Sara, division B
        attempt.addProperty("TestStatusID", "4");
        attempt.addProperty("ExamStatus", "Submitted");
        for (String[] a : new String[][]{{"8211", "8405", "1", "1"}, {"8213", "0", "0", "0"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("FK_TestStudentID", "8507");
            row.addProperty("FK_SectionID", "8161");
            row.addProperty("FK_QuestionID", a[0]);
            row.addProperty("Answer", a[1]);
            row.addProperty("Mark", "1");
            row.addProperty("ObtainMark", a[2]);
            row.addProperty("isCorrect", a[3]);
            server.records().insert("studentAnswers", "PK_Test_Ans_ID", row);
        }
        TeacherResultDeclareStudentList students = studentList("Integers - Unit Test (B)");
        row(students.findViewById(R.id.rvTestAttempStudent), 0).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();            // Lite
        Intent intent = waitForStart(TeacherResultDeclareFullViewActivity.class);
        assertEquals("1", intent.getStringExtra("isMcq"));
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, intent);
        String url = shadowOf((WebView) check.findViewById(R.id.webTestView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("m_TestPrintStudentAns.aspx?ID=8006&TestToStudentID=8507&studid=103"));
        String page = fetch(url);
        assertTrue(page, page.contains("Sara Khan - Marks: 1 / 2"));
        assertTrue(page, page.contains("What is (-3) + 5?<br>Your answer: 2<br>Marks: 1 / 1<br>Answer: 2"));
        assertTrue(page, page.contains("Your answer: False<br>Marks: 0 / 1<br>Answer: True"));
    }

    /** Opening a paper in the Lite view shows the marks given and saves none until the teacher changes them. */
    @Test
    public void liteCheckSavesNoMarksOnOpening() {
        server.records().first("tests", "PK_TestID", "7004").addProperty("directevalution", "1");   // multiple-choice only
        TeacherResultDeclareStudentList students = studentList("Integers - Class Test");
        AtomicBoolean saved = answered(TcAPI.INSERT_QUESTION_MARK_PER_QUESTION);
        row(students.findViewById(R.id.rvTestAttempStudent), 0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // Lite
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, waitForStart(TeacherResultDeclareFullViewActivity.class));
        RecyclerView bySection = check.findViewById(R.id.navrcvSections);
        assertTrue(waitFor(() -> count(bySection) == 1));
        View first = row(tallRow(bySection, 0).findViewById(R.id.rcvQuestions), 0);
        assertTrue(waitFor(() -> "1".equals(textOrNull(first, R.id.editTextMarks))));
        settled();
        assertFalse(saved.get());
    }

    /** The parts of a comprehension open with the answers given, saving nothing, and a part left unanswered takes a remark. */
    @Test
    public void comprehensionPartsOpenWithoutSavingAndTakeRemarks() {
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "8502");  // Aarav's chapter test, handed in
        attempt.addProperty("TestStatusID", "4");
        attempt.addProperty("ExamStatus", "Submitted");
        JsonObject part = new JsonObject();                                      // 8219's second part answered True, its first left unanswered
        part.addProperty("FK_TestStudentID", "8502");
        part.addProperty("FK_SectionID", "8118");
        part.addProperty("FK_QuestionID", "8302");
        part.addProperty("Answer", "1");
        part.addProperty("Mark", "1");
        part.addProperty("ObtainMark", "1");
        part.addProperty("isCorrect", "1");
        server.records().insert("studentAnswers", "PK_Test_Ans_ID", part);
        TeacherResultDeclareStudentList students = studentList("Integers - Chapter Test");
        AtomicBoolean saved = answered(TcAPI.INSERT_QUESTION_MARK_PER_QUESTION);
        row(students.findViewById(R.id.rvTestAttempStudent), 0).performClick();
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, waitForStart(TeacherResultDeclareFullViewActivity.class));
        RecyclerView bySection = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(bySection) == 8));
        RecyclerView parts = row(tallRow(bySection, 7).findViewById(R.id.rcvQuestions), 0).findViewById(R.id.rcvComprehension);
        assertTrue(waitFor(() -> "1".equals(textOrNull(row(parts, 1), R.id.editTextMarks))));
        settled();
        assertFalse(saved.get());

        ((EditText) row(parts, 0).findViewById(R.id.editTextRemarks)).setText("Not answered");
        assertEquals("Not answered", textOrNull(row(parts, 0), R.id.editTextRemarks));
    }

    /** A multiple-choice part of a comprehension opens with the student's choice marked and its marks filled in. */
    @Test
    public void comprehensionChoicePartShowsTheChoiceAndItsMarks() {
        JsonObject attempt = server.records().first("testStudents", "PK_TestStudentID", "8502");  // Aarav's chapter test, handed in
        attempt.addProperty("TestStatusID", "4");
        attempt.addProperty("ExamStatus", "Submitted");
        JsonObject part = new JsonObject();                                      // 8219's first part (1 mark) answered "-3", the right option
        part.addProperty("FK_TestStudentID", "8502");
        part.addProperty("FK_SectionID", "8118");
        part.addProperty("FK_QuestionID", "8301");
        part.addProperty("Answer", "8417");
        part.addProperty("Mark", "1");
        part.addProperty("ObtainMark", "1");
        part.addProperty("isCorrect", "1");
        server.records().insert("studentAnswers", "PK_Test_Ans_ID", part);
        TeacherResultDeclareStudentList students = studentList("Integers - Chapter Test");
        row(students.findViewById(R.id.rvTestAttempStudent), 0).performClick();
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, waitForStart(TeacherResultDeclareFullViewActivity.class));
        RecyclerView bySection = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(bySection) == 8));
        RecyclerView parts = row(tallRow(bySection, 7).findViewById(R.id.rcvQuestions), 0).findViewById(R.id.rcvComprehension);
        assertTrue(waitFor(() -> "1".equals(textOrNull(row(parts, 0), R.id.editTextMarks))));
        RecyclerView options = row(parts, 0).findViewById(R.id.rcvMcq);
        assertTrue(((RadioButton) row(options, 0).findViewById(R.id.rbAnswer)).isChecked());
        assertFalse(((RadioButton) row(options, 1).findViewById(R.id.rbAnswer)).isChecked());
    }

    // ---- helpers

    @After
    public void endScreens() {
        endOpenedScreens();
    }

    /** The Info tab's test list of the user's Maths (division A), from the dashboard. */
    private RecyclerView infoTab(String user, Class<? extends Activity> dashboard) {
        signedIn(user);
        MySubjectActivity hub = subjectHub(dashboard, 0);
        assertTrue(waitFor(() -> hub.findViewById(R.id.rcvResultInfo) != null && count(hub.findViewById(R.id.rcvResultInfo)) > 0));
        return hub.findViewById(R.id.rcvResultInfo);
    }

    /** Becomes true once a request to that service path has been answered and its reply handled. */
    private static AtomicBoolean answered(String path) {
        AtomicBoolean done = new AtomicBoolean();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains(path)) {
                done.set(true);
            }
        });
        return done;
    }

    /** Opens the screen as open() does, but the user leaves it (home) before its replies arrive and then comes back. */
    private <T extends Activity> T openLeftAndBack(Class<T> activity, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(activity, intent).create().start().postCreate(null).resume();
        opened.add(screen.pause().stop().restart().resume().visible());
        return screen.get();
    }

    /** The screen comes to the front again (back from the one it started). */
    private void again(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
    }

    /** The teacher opens Aarav Patel's checked Term Test paper: its short answer, once its marks are shown. */
    private View checkedShortAnswer() {
        TeacherResultDeclareStudentList students = studentList("Numbers - Term Test");
        row(students.findViewById(R.id.rvTestAttempStudent), 0).performClick();   // Aarav Patel, checked
        TeacherResultDeclareFullViewActivity check = open(TeacherResultDeclareFullViewActivity.class, waitForStart(TeacherResultDeclareFullViewActivity.class));
        RecyclerView bySection = check.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(bySection) == 2));
        View shortAnswer = row(tallRow(bySection, 1).findViewById(R.id.rcvQuestions), 0);
        assertTrue(waitFor(() -> "1/2".equals(textOrNull(shortAnswer, R.id.txtQueMark))));
        return shortAnswer;
    }

    /** The teacher's student list of a test of the Info tab (its check icon), once its rows are shown. */
    private TeacherResultDeclareStudentList studentList(String test) {
        RecyclerView tests = infoTab("teacher1", TeacherDashboardActivity.class);
        assertTrue(waitFor(() -> rowOf(tests, test) != null));                  // a later page comes as the list is laid out
        pastClickGuard();
        rowOf(tests, test).findViewById(R.id.imgCheckTest).performClick();
        TeacherResultDeclareStudentList students = open(TeacherResultDeclareStudentList.class, waitForStart(TeacherResultDeclareStudentList.class));
        assertTrue(waitFor(() -> count(students.findViewById(R.id.rvTestAttempStudent)) > 0));
        pastClickGuard();
        return students;
    }

    private String attempt(String id, String field) {
        return server.records().first("testStudents", "PK_TestStudentID", id).get(field).getAsString();
    }

    /** A row of a list whose rows are taller than a screen (each section holds its questions). */
    private static View tallRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < count(list); i++) {
            View row = tallRow(list, i);
            if (row != null && name.equals(textOrNull(row, R.id.txtTestName))) {
                return row;
            }
        }
        return null;
    }

    /** The text of the screen's view with that id (null if it has none). */
    private static String textOrNull(Activity screen, int id) {
        return textOrNull(screen.getWindow().getDecorView(), id);
    }

    /** The text of a view under parent (null while the parent or the view is not there). */
    private static String textOrNull(View parent, int id) {
        View view = parent == null ? null : parent.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
