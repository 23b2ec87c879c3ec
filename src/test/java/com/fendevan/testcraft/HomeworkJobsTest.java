package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.fendevan.testcraft.activities.AssignmentVideoViewActivity;
import com.fendevan.testcraft.activities.HomeworkRevisionActivity;
import com.fendevan.testcraft.activities.MySubjectActivity;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.homework.HomeworkInsertBasicInfoActivity;
import com.fendevan.testcraft.homework.HomeworkQuestionTypeActivity;
import com.fendevan.testcraft.homework.TeacherResultDeclareFullViewHomeworkActivity;
import com.fendevan.testcraft.homework.TeacherResultDeclareStudentListHomework;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServerRule;

/**
 * Jobs (homework, assignments and remedial revision), run the way a user meets them against
 * the stand-in web service: a teacher makes a homework and checks a student's, a student watches
 * an assignment's video before its test, and works through the revision tests of a test taken.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest extends JobsTestBase {

    // ---- jobs

    /** Dashboard > Create Homework > Maths: the basic info is saved as a new homework, then a section of two short descriptive questions is added. */
    @Test
    public void teacherCreatesHomeworkWithQuestionTypes() {
        HomeworkQuestionTypeActivity types = newHomework("Integers - Homework 2");
        JsonObject homework = server.records().first("tests", "TestName", "Integers - Homework 2");
        assertEquals("1", homework.get("TypeID").getAsString());
        assertEquals("1001", homework.get("SubjectClassID").getAsString());
        assertEquals("1", homework.get("isonline").getAsString());              // Print chosen

        Dialog sheet = openType(types, "Descriptive");
        sheet.findViewById(R.id.txtQuestioType).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);      // Short type (2)
        ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText("2");
        sheet.findViewById(R.id.btnAdd).performClick();
        RecyclerView sections = types.findViewById(R.id.rcvSectionInfo);
        assertTrue(waitFor(() -> count(sections) == 1));
        assertEquals("Section 1", text(row(sections, 0), R.id.txtSectionName));
        assertEquals("2", text(row(sections, 0), R.id.txtTotalQue));
        JsonObject section = server.records().first("testSections", "FK_TestID", homework.get("PK_TestID").getAsString());
        assertEquals("5", section.get("Ques_type").getAsString());
        assertEquals("1", section.get("SubType").getAsString());
        assertEquals("2", section.get("TotalQuestion").getAsString());
    }

    /**
     * Maths > Homework lists the teacher's homework; its students show their status; the submitted
     * one opens with the answer, remark and answer-sheet photo; marked right and submitted, the
     * attempt is checked and shows as right when opened again.
     */
    @Test
    public void teacherChecksStudentHomeworkAndSubmits() throws Exception {
        Files.write(StubServerRule.server().uploadDir().resolve("hw_12001_page1.png"), "page 1".getBytes(StandardCharsets.UTF_8));
        RecyclerView students = homeworkStudents();
        assertEquals("Start", text(rowOf(students, R.id.textviewStudentName, "Riya Shah"), R.id.textviewDeclare));
        assertEquals("Submitted", text(rowOf(students, R.id.textviewStudentName, "Aarav Patel"), R.id.textviewDeclare));

        pastClickGuard();
        rowOf(students, R.id.textviewStudentName, "Aarav Patel").performClick();
        Intent check = waitForStart(TeacherResultDeclareFullViewHomeworkActivity.class);
        assertEquals("12001", check.getStringExtra("testStudentID"));
        TeacherResultDeclareFullViewHomeworkActivity screen = open(TeacherResultDeclareFullViewHomeworkActivity.class, check);
        RecyclerView sections = screen.findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> count(sections) == 1 && question(sections) != null
                && "-11, -12, -15".equals(text(question(sections), R.id.txtAnswer))));
        assertEquals("Remarks: Write them in order.", text(question(sections), R.id.txtQuestionRemarks));
        assertTrue(waitFor(() -> "1".equals(((TextView) screen.findViewById(R.id.txtBadgeAttch)).getText().toString())));

        question(sections).findViewById(R.id.rbRight).performClick();
        assertTrue(waitFor(() -> "1".equals(answer("12001", "8222", "isCorrect"))));

        screen.findViewById(R.id.btnSubmit).performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("Submit Successful", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.records().first("testStudents", "PK_TestStudentID", "12001").get("Checked").getAsString());

        RecyclerView again = open(TeacherResultDeclareFullViewHomeworkActivity.class, check).findViewById(R.id.rcvSections);
        assertTrue(waitFor(() -> question(again) != null && ((RadioButton) question(again).findViewById(R.id.rbRight)).isChecked()));
    }

    /** Maths > Homework > the video assignment: the video plays and is recorded as watched, then its test starts. */
    @Test
    public void studentWatchesAssignmentVideoThenStartsTest() {
        RecyclerView list = studentHomeworkTab("student2", 0, "Temperatures - Video Assignment");
        pastClickGuard();
        rowOf(list, R.id.txtTestName, "Temperatures - Video Assignment").performClick();
        Intent video = waitForStart(AssignmentVideoViewActivity.class);
        assertTrue(video.getStringExtra("PhotoUrl").endsWith("upload/v_thermometer.mp4"));
        AssignmentVideoViewActivity screen = open(AssignmentVideoViewActivity.class, video);
        assertEquals("Temperatures - Video Assignment", ((TextView) screen.findViewById(R.id.txtToolbarTitle)).getText().toString());
        assertTrue(waitFor(() -> !server.records().where("videoAssignmentViews", v -> v.get("AssignmentID").getAsString().equals("12001")
                && v.get("StudentID").getAsString().equals("102")).isEmpty()));

        pastClickGuard();
        screen.findViewById(R.id.txtGotoQuestion).performClick();
        Intent test = waitForStart(TestTakingTimeBaseActivity.class);
        assertEquals("12002", test.getStringExtra("testID"));
        assertEquals("Assignment", test.getStringExtra("From"));

        video.removeExtra("testID"); // an assignment without a test: no go-to-questions bar
        assertEquals(View.GONE, open(AssignmentVideoViewActivity.class, video).findViewById(R.id.llGoToQues).getVisibility());
    }

    /**
     * Science > Homework > the test taken (Revision): its revision test with attempts so far and its
     * topic's video; the video is recorded as watched, the attempts per topic show, and a new
     * attempt starts (the last one kept), is taken and shows its mark in the attempts.
     */
    @Test
    public void studentWorksThroughRemedialRevision() {
        HomeworkRevisionActivity revision = revision();
        RecyclerView tests = revision.findViewById(R.id.rcvHomeworkRevision);
        assertTrue(waitFor(() -> count(tests) == 1));
        View remedial = row(tests, 0);
        assertEquals("-Cells", text(remedial, R.id.txtRemedialName));
        assertEquals("Attempt : 2 / 3", text(remedial, R.id.txtAtttemptCount));
        assertEquals(View.GONE, remedial.findViewById(R.id.txtresultview).getVisibility()); // not finished: no result link
        RecyclerView videos = remedial.findViewById(R.id.rcvRemedialVideoItem);
        assertEquals("Inside a cell", text(row(videos, 0), R.id.txtTitle));

        row(videos, 0).performClick();
        assertEquals("3008", waitForStart(PlayVideoActivity.class).getStringExtra("videoID"));
        assertTrue(waitFor(() -> !server.records().where("remedialVideoViews", "FK_TestStudentID", "12012").isEmpty()));

        assertTrue(waitFor(() -> HomeworkRevisionActivity.topicWiseAttemptModelList.size() == 1)); // the attempts have come
        revision.findViewById(R.id.imgInfo).performClick();
        RecyclerView topics = revision.findViewById(R.id.rcvTestAttempt);      // a bottom sheet (DialogPlus) on the screen
        assertEquals("1)  Cells ", text(row(topics, 0), R.id.txtTestName));
        RecyclerView attempts = row(topics, 0).findViewById(R.id.rcvAttempt);
        assertEquals(2, count(attempts));
        assertEquals("0 / 1", text(row(attempts, 1), R.id.txtMarks));
        assertEquals("Fail", text(row(attempts, 1), R.id.txtgrade));

        remedial.findViewById(R.id.btnstartTest).performClick();
        Intent test = waitForStart(TestTakingTimeBaseActivity.class);
        assertEquals("12012", test.getStringExtra("testID"));
        assertEquals("Remedial", test.getStringExtra("From"));
        assertEquals(3, server.records().where("remedialAttempts", "FK_TestStudentID", "12012").size());
        assertEquals("2", server.records().first("testStudents", "PK_TestStudentID", "12012").get("TestStatusID").getAsString());

        TestTakingTimeBaseActivity taking = open(TestTakingTimeBaseActivity.class, test);   // the third try: Nucleus, right
        assertTrue(waitFor(() -> taking.findViewById(R.id.rgMCQ).getVisibility() == View.VISIBLE));
        settled();
        taking.findViewById(R.id.rbAnswer2).performClick();
        assertTrue(waitFor(() -> "8426".equals(answer("12012", "8224", "Answer"))));
        pastClickGuard();
        taking.findViewById(R.id.btnSubmit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "4".equals(server.records().first("testStudents", "PK_TestStudentID", "12012").get("TestStatusID").getAsString())));
        HomeworkRevisionActivity again = revision();
        assertTrue(waitFor(() -> HomeworkRevisionActivity.topicWiseAttemptModelList.size() == 1));
        again.findViewById(R.id.imgInfo).performClick();
        RecyclerView tries = row(again.findViewById(R.id.rcvTestAttempt), 0).findViewById(R.id.rcvAttempt);
        assertEquals("1 / 1", text(row(tries, 2), R.id.txtMarks));
        assertEquals("Pass", text(row(tries, 2), R.id.txtgrade));
    }

    // ---- rules and error paths

    /** The count is checked against the bank: none typed or more than it holds adds no section; a section added can be deleted. */
    @Test
    public void homeworkSectionNeedsACountTheBankHolds() {
        HomeworkQuestionTypeActivity types = newHomework("Integers - Homework 3");
        String id = server.records().first("tests", "TestName", "Integers - Homework 3").get("PK_TestID").getAsString();
        Dialog sheet = openType(types, "Descriptive");
        sheet.findViewById(R.id.btnAdd).performClick();
        assertEquals("Please Enter the Total Question.!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText("4");    // Maths has 3
        sheet.findViewById(R.id.btnAdd).performClick();
        assertEquals("No more Question on This Book..!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(server.records().where("testSections", "FK_TestID", id).isEmpty());

        ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText("3");
        sheet.findViewById(R.id.btnAdd).performClick();
        RecyclerView sections = types.findViewById(R.id.rcvSectionInfo);
        assertTrue(waitFor(() -> count(sections) == 1));
        row(sections, 0).performClick();                                         // a row takes its delete icon on a tap
        row(sections, 0).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> server.records().where("testSections", "FK_TestID", id).isEmpty() && count(sections) == 0));
    }

    /** Two sections added, one deleted: the other stays listed and the section area stays shown. */
    @Test
    public void deletingOneOfTwoHomeworkSectionsKeepsTheOther() {
        HomeworkQuestionTypeActivity types = newHomework("Integers - Homework 4");
        RecyclerView sections = types.findViewById(R.id.rcvSectionInfo);
        for (int n = 1; n <= 2; n++) {
            Dialog sheet = openType(types, "Descriptive");
            ((EditText) sheet.findViewById(R.id.edtTotalQuestion)).setText("1");
            sheet.findViewById(R.id.btnAdd).performClick();
            int added = n;
            assertTrue(waitFor(() -> count(sections) == added));
        }
        row(sections, 1).performClick();
        row(sections, 1).findViewById(R.id.imgDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> count(sections) == 1));
        settled();
        assertEquals("Section 1", text(row(sections, 0), R.id.txtSectionName));
        assertEquals(View.VISIBLE, types.findViewById(R.id.llSectionInfo).getVisibility());
    }

    /** The basic info of a new homework is posted with the subject's semester under SemID. */
    @Test
    public void homeworkBasicInfoPostsTheSemester() {
        List<String> posted = new ArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("InsertBasicInfoInTest")) {
                try {
                    posted.add(new String(request.getBody(), StandardCharsets.UTF_8));
                } catch (AuthFailureError e) {
                    throw new AssertionError(e);
                }
            }
        });
        newHomework("Integers - Homework 5");
        String sem = DashboardActivity.listSubject.get(0).getSemId();
        assertTrue(!sem.isEmpty() && posted.size() == 1);
        assertTrue(posted.get(0), ("&" + posted.get(0)).contains("&SemID=" + sem + "&"));
    }

    /** A student who has not started is not opened; another teacher's homework lists no students. */
    @Test
    public void homeworkCheckOpensOnlyStartedWorkOfOwnHomework() {
        RecyclerView students = homeworkStudents();
        pastClickGuard();
        rowOf(students, R.id.textviewStudentName, "Riya Shah").performClick();
        assertEquals("Student Not Attended Homework", ShadowToast.getTextOfLatestToast());
        assertNull(waitForStart(TeacherResultDeclareFullViewHomeworkActivity.class));

        signedIn("teacher2");
        TeacherResultDeclareStudentListHomework other = open(TeacherResultDeclareStudentListHomework.class,
                new Intent(app, TeacherResultDeclareStudentListHomework.class).putExtra("testID", "8004"));
        assertTrue(waitFor(() -> other.findViewById(R.id.textviewNoRecored).getVisibility() == View.VISIBLE));
    }

    /** An assignment with its result declared opens the result, not the video. */
    @Test
    public void assignmentWithResultOpensTheResult() {
        RecyclerView list = studentHomeworkTab("student2", 0, "Number line - Video Assignment");
        pastClickGuard();
        rowOf(list, R.id.txtTestName, "Number line - Video Assignment").performClick();
        Intent result = waitForStart(ResultDeclareFullViewActivity.class);
        assertEquals("12003", result.getStringExtra("testID"));
        assertEquals("Assignment", result.getStringExtra("from"));
    }

    /** Three tries are all: with the third finished, starting again is refused with the reason and nothing opens. */
    @Test
    public void remedialTestAllowsThreeTries() {
        JsonObject third = new JsonObject();
        third.addProperty("FK_TestStudentID", "12012");
        third.addProperty("count", "3");
        third.addProperty("ObtainMark", "0");
        server.records().insert("remedialAttempts", null, third);
        RecyclerView tests = revision().findViewById(R.id.rcvHomeworkRevision);
        assertTrue(waitFor(() -> count(tests) == 1));
        assertEquals("Attempt : 3 / 3", text(row(tests, 0), R.id.txtAtttemptCount));
        row(tests, 0).findViewById(R.id.btnstartTest).performClick();
        assertTrue(waitFor(() -> "You have used all 3 attempts of this revision test.".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(waitForStart(TestTakingTimeBaseActivity.class));
        assertEquals("4", server.records().first("testStudents", "PK_TestStudentID", "12012").get("TestStatusID").getAsString());
    }

    /** A revision test not tried yet reads "Not Attempt", and its topic shows in the attempts sheet with none. */
    @Test
    public void revisionTestNotTriedYetShowsNoAttempts() {
        server.records().rows("remedialAttempts").removeIf(a -> a.get("FK_TestStudentID").getAsString().equals("12012"));
        server.records().first("testStudents", "PK_TestStudentID", "12012").addProperty("TestStatusID", "1");
        HomeworkRevisionActivity revision = revision();
        RecyclerView tests = revision.findViewById(R.id.rcvHomeworkRevision);
        assertTrue(waitFor(() -> count(tests) == 1 && HomeworkRevisionActivity.topicWiseAttemptModelList.size() == 1));
        assertEquals("Not Attempt ", text(row(tests, 0), R.id.txtAtttemptCount));
        revision.findViewById(R.id.imgInfo).performClick();
        RecyclerView topics = revision.findViewById(R.id.rcvTestAttempt);
        assertEquals("1)  Cells ", text(row(topics, 0), R.id.txtTestName));
        assertEquals(0, count(row(topics, 0).findViewById(R.id.rcvAttempt)));
    }

    // ---- helpers

    /** Teacher dashboard > Create Homework > Maths (A): fills the basic info and adds it; the question type screen once its types and sub-types have come. */
    private HomeworkQuestionTypeActivity newHomework(String name) {
        dashboard("teacher1").findViewById(R.id.btnCreateHomework).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent basic = waitForStart(HomeworkInsertBasicInfoActivity.class);
        assertEquals("1001", ((SubjectModel) basic.getSerializableExtra("Model")).getID());
        HomeworkInsertBasicInfoActivity info = open(HomeworkInsertBasicInfoActivity.class, basic);
        ((EditText) info.findViewById(R.id.edtTestName)).setText(name);
        ((EditText) info.findViewById(R.id.edtInstruction)).setText("Show your working.");
        info.findViewById(R.id.radioButtonPrint).performClick();
        pastClickGuard();
        info.findViewById(R.id.btnAdd).performClick();
        Intent next = waitForStart(HomeworkQuestionTypeActivity.class);
        assertNotNull(next);
        assertTrue(info.isFinishing());
        HomeworkQuestionTypeActivity types = open(HomeworkQuestionTypeActivity.class, next);
        assertTrue(waitFor(() -> count(types.findViewById(R.id.rcvQuestioType)) == 8 && HomeworkQuestionTypeActivity.subQuesTypeList.size() == 2));
        return types;
    }

    /** Taps a question type (its row) and returns the count sheet it opens. */
    private static Dialog openType(HomeworkQuestionTypeActivity types, String name) {
        rowOf(types.findViewById(R.id.rcvQuestioType), R.id.txtQuestionType, name).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** teacher1: Maths > Homework > "Integers - Homework 1": its students once listed. */
    private RecyclerView homeworkStudents() {
        MySubjectActivity hub = hub("teacher1", 0);
        RecyclerView list = hub.findViewById(R.id.rcvResultInfo);
        hub.findViewById(R.id.txtHomework).performClick();
        assertTrue(waitFor(() -> rowOf(list, R.id.txtTestName, "Integers - Homework 1") != null));
        assertEquals("01/16/2025 08:00:00 AM", text(rowOf(list, R.id.txtTestName, "Integers - Homework 1"), R.id.txtDate));
        pastClickGuard();
        rowOf(list, R.id.txtTestName, "Integers - Homework 1").performClick();
        Intent intent = waitForStart(TeacherResultDeclareStudentListHomework.class);
        assertEquals("8004", intent.getStringExtra("testID"));
        TeacherResultDeclareStudentListHomework screen = open(TeacherResultDeclareStudentListHomework.class, intent);
        RecyclerView students = screen.findViewById(R.id.rvTestAttempStudent);
        assertTrue(waitFor(() -> count(students) == 2));
        return students;
    }

    /** The student's subject (by position) > Homework tab, once the row named shows. */
    private RecyclerView studentHomeworkTab(String student, int subject, String name) {
        MySubjectActivity hub = hub(student, subject);
        RecyclerView list = hub.findViewById(R.id.rcvResultInfo);
        hub.findViewById(R.id.txtHomework).performClick();
        assertTrue(waitFor(() -> rowOf(list, R.id.txtTestName, name) != null));
        return list;
    }

    /** student2: Science > Homework > "Cells - Unit Test (Revision)": the revision screen. */
    private HomeworkRevisionActivity revision() {
        RecyclerView list = studentHomeworkTab("student2", 1, "Cells - Unit Test (Revision)");
        pastClickGuard();
        rowOf(list, R.id.txtTestName, "Cells - Unit Test (Revision)").performClick();
        Intent intent = waitForStart(HomeworkRevisionActivity.class);
        assertEquals("12011", intent.getStringExtra("testID"));
        return open(HomeworkRevisionActivity.class, intent);
    }

    /** Signs the user in and opens the subject at that position from the dashboard's My Subjects, once its Test tab has rows. */
    private MySubjectActivity hub(String user, int subject) {
        signedIn(user);
        MySubjectActivity hub = subjectHub(home(), subject);
        assertTrue(waitFor(() -> hub.findViewById(R.id.rcvResultInfo) != null && count(hub.findViewById(R.id.rcvResultInfo)) > 0));
        return hub;
    }

    /** The one question row of the first section (null until laid out). */
    private static View question(RecyclerView sections) {
        View section = row(sections, 0);
        return section == null ? null : row(section.findViewById(R.id.rcvQuestions), 0);
    }

    /** The list row whose text view id shows text, spaces around it aside (null if none). */
    private static View rowOf(RecyclerView list, int id, String text) {
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            View row = row(list, i);
            if (row != null && text.equals(text(row, id).trim())) {
                return row;
            }
        }
        return null;
    }
}
