/*
 * Shows a declared result one question at a time, on top of the shared test-taking base, which
 * hands the sections to showTest. showTest fills in missing obtained marks, builds the drawer
 * adapter and opens the remembered position. Every change of position goes through moveTo, which
 * moves the selected flag, redraws the drawer and then calls showQuestion to fill the views. The
 * static current lets the drawer's static reClick reach the live screen, so onCreate sets it and
 * onDestroy clears it only while it still points to this screen.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.McqAdapter;
import com.fendevan.testcraft.adapters.ResultComprehensionAdapter;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingBaseActivity;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * A declared test result, one question at a time and read-only: the question, the options with the
 * student's pick and the right answer, the answer given, and the marks obtained. The drawer holds
 * every question as a circle coloured by its result; a tap comes back through reClick. Next steps
 * through the questions, Done closes the result.
 */
public class TestResultOneByOneViewActivity extends TestTakingBaseActivity {

    /** The screen that reClick moves; set in onCreate. */
    private static TestResultOneByOneViewActivity current;
    /**
     * The position shown, kept across a repeated showTest call and clamped there and in moveTo.
     */
    private List<TestSectionModel> sections = new ArrayList<>();
    private int secPos = 0, quePos = 0;
    /** The screen's own answer view, looked up before an option row (item_mcq_option) holds a txtAnswer too. */
    private TextView txtAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result_one_by_one_view;
    }

    /** The full detail carries the answer given (GAnswer, isg, Student_Ans_MatchID) and QueObtainMark. */
    @Override
    protected String getDetailApi() {
        return TcAPI.GET_TEST_DETAIL_NEW_2;
    }

    @Override
    protected boolean isTakingTest() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so reClick from the drawer moves this screen rather than an
        // older one.
        current = this;
        txtAnswer = findViewById(R.id.txtAnswer);
    }

    @Override
    protected void showTest(List<TestSectionModel> sections) {
        this.sections = sections;
        for (TestSectionModel section : sections) {
            for (QuestionModel question : section.getListImp()) {
                // An unmarked question counts as 0, so the drawer can colour it.
                if (TextUtils.isEmpty(question.getQueObtainMark())) question.setQueObtainMark("0");
            }
        }
        // The drawer gets the same section list, so the selected flags set in moveTo show up in
        // its circles.
        navrcvSections.setAdapter(new ResultOneByOneViewTestSectionAdapter(this, this, TAG, strTestID, strTestStudentID, sections, HintList, strFrom));
        // A question is opened only when the first section has questions, since moveTo indexes
        // into the chosen section.
        if (!sections.isEmpty() && !sections.get(0).getListImp().isEmpty()) {
            // secPos is clamped to the last section, for example 4 with three sections becomes 2;
            // quePos is clamped inside moveTo.
            moveTo(Math.min(secPos, sections.size() - 1), quePos);
        }
    }

    /** Called from the drawer's question circles. */
    public static void reClick(int secPos, int quePos) {
        if (current == null) return;
        current.moveTo(secPos, quePos);
        current.notificationDrawer.closeDrawers();
    }

    private void moveTo(int sec, int que) {
        // The old indices are checked first because a new section list may be shorter than the one
        // they pointed into.
        if (secPos < sections.size() && quePos < sections.get(secPos).getListImp().size()) {
            sections.get(secPos).getListImp().get(quePos).setSelected(false);
        }
        secPos = sec;
        // Clamps into the section, so asking for question 7 of a five-question section opens
        // question 4.
        quePos = Math.max(0, Math.min(que, sections.get(sec).getListImp().size() - 1));
        sections.get(secPos).getListImp().get(quePos).setSelected(true);
        // A full redraw repaints both the circle just cleared and the one just selected.
        navrcvSections.getAdapter().notifyDataSetChanged();
        showQuestion();
    }

    /** Next question, into the next section after a section's last one. */
    @Override
    public void onsubmit() {
        if (sections.isEmpty()) return;
        if (quePos + 1 < sections.get(secPos).getListImp().size()) {
            moveTo(secPos, quePos + 1);
        } else {
            // Empty sections are skipped; on the very last question nothing happens.
            for (int sec = secPos + 1; sec < sections.size(); sec++) {
                if (!sections.get(sec).getListImp().isEmpty()) {
                    moveTo(sec, 0);
                    return;
                }
            }
        }
    }

    @Override
    public void onnavsubmit() {
        finish();
    }

    private void showQuestion() {
        TestSectionModel section = sections.get(secPos);
        QuestionModel question = section.getListImp().get(quePos);
        // Numbers run across sections: with sections of 5 and 4 questions, secPos 1 and quePos 2
        // give Q-8.
        int number = quePos + 1;
        for (int i = 0; i < secPos; i++) number += sections.get(i).getListImp().size();
        // Question images are fetched from the session link plus "upload".
        String link = sessionManager.getLink();

        ((TextView) findViewById(R.id.txtSectionName)).setText(section.getName());
        ((TextView) findViewById(R.id.txtQueNum)).setText("Q-" + number + " : ");
        ((TextView) findViewById(R.id.txtQueMark)).setText("Mark : " + question.getQueObtainMark() + " / " + question.getMarks());
        HtmlTextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setHtml(question.getTitle(), new HtmlHttpImageGetter(txtTitle, link + "upload"));
        HtmlTextView txtContentTop = findViewById(R.id.txtContentTop);
        txtContentTop.setVisibility(TextUtils.isEmpty(question.getContentTop()) ? View.GONE : View.VISIBLE);
        txtContentTop.setHtml(question.getContentTop(), new HtmlHttpImageGetter(txtContentTop, link + "upload"));

        // Both a null and the literal text "null" count as no answer.
        String given = question.getGAnswer() == null || question.getGAnswer().equalsIgnoreCase("null") ? "" : question.getGAnswer();
        boolean answered = !given.isEmpty();
        RecyclerView rcvMcq = findViewById(R.id.rcvMcq);
        RecyclerView rcvMatchTheFollowing = findViewById(R.id.rcvMatchTheFollowing);
        RecyclerView rcvComprehension = findViewById(R.id.rcvComprehension);
        // All four answer views are hidden first, because they stay in place from the previous
        // question and only one is shown again below.
        setVisible(View.GONE, rcvMcq, rcvMatchTheFollowing, rcvComprehension, txtAnswer);

        String type = question.getQueType();
        if (type.equals("3")) {
            // Match the following: each row shows the student's pick in a disabled spinner.
            List<String> listSpnAnswer = new ArrayList<>();
            for (MatchTheFollowingModel model : question.getListMtfQuestion()) {
                listSpnAnswer.add(model.A_ID);
                // A match-the-following question counts as answered once any row holds the
                // student's match.
                if (!TextUtils.isEmpty(model.getStudent_Ans_MatchID())) answered = true;
            }
            rcvMatchTheFollowing.setVisibility(View.VISIBLE);
            rcvMatchTheFollowing.setAdapter(new MatchFollowingAdapterOneByOneViewResult("Result", question.getPK_QuestionID(), this,
                    question.getListMtfQuestion(), listSpnAnswer, strTestID, section.getSectionID(), question.getMarks(), strTestStudentID));
        } else if (type.equals("6")) {
            rcvComprehension.setVisibility(View.VISIBLE);
            rcvComprehension.setAdapter(new ResultComprehensionAdapter(this, this, strTestID, section.getSectionID(), strFrom,
                    question.getPK_QuestionID(), question.getListComprehension(), "5"));
            // A comprehension question always counts as answered, so its right or wrong mark is
            // always shown.
            answered = true;
        } else if (!question.getListAnswer().isEmpty()) {
            // McqAdapter ticks the option the student picked ("true" right, "false" wrong) and
            // otherwise marks the correct one.
            for (AnswerModel answer : question.getListAnswer()) {
                // An option counts as picked when isg is "1" or its MCQID matches the given
                // answer, ignoring case.
                boolean picked = "1".equals(answer.getIsg()) || answer.getMCQID().equalsIgnoreCase(given);
                // Every option is written, so a value left from an earlier showing is replaced by
                // "" when the option is not picked.
                answer.setStudent_Answer(picked ? (answer.getIscorrect().equalsIgnoreCase("True") ? "true" : "false") : "");
                if (picked) answered = true;
            }
            rcvMcq.setVisibility(View.VISIBLE);
            rcvMcq.setAdapter(new McqAdapter(this, this, question.getListAnswer()));
        } else {
            // For type "4", a stored 1 or 0 is shown as True or False.
            if (type.equals("4") && (given.equals("1") || given.equals("0"))) {
                given = given.equals("1") ? "True" : "False";
            }
            txtAnswer.setVisibility(View.VISIBLE);
            txtAnswer.setText(answered ? "Your Answer : " + given : "Not Answered");
        }

        ImageView imgAnswerCheck = findViewById(R.id.imgAnswerCheck);
        // INVISIBLE rather than GONE keeps the space the icon takes, so the layout does not shift
        // between questions.
        imgAnswerCheck.setVisibility(answered ? View.VISIBLE : View.INVISIBLE);
        imgAnswerCheck.setImageResource(fullMarks(question) ? R.drawable.ic_answer_right : R.drawable.ic_answer_wrong);
    }

    private static boolean fullMarks(QuestionModel question) {
        try {
            // Full marks when obtained is at least the maximum: 2 of 2 gives true, 1.5 of 2 gives
            // false.
            return Float.parseFloat(question.getQueObtainMark()) >= Float.parseFloat(question.getMarks());
        } catch (NumberFormatException e) {
            // Marks that are not numbers are compared as text, ignoring case.
            return question.getQueObtainMark().equalsIgnoreCase(question.getMarks());
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only when it still points here, because a newer screen may already have taken
        // its place.
        if (current == this) current = null;
        super.onDestroy();
    }
}
