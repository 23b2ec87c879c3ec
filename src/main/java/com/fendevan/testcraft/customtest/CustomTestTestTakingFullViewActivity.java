package com.fendevan.testcraft.customtest;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.SectionSelectedImageAdapter;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes a custom test section by section on one page, with the custom question rows
 * (CustomTestTakingQuestionAdapter, which reads and lowers the inherited statics hintCounter and
 * txtHintCounter). Test detail, timer, hints, answer-sheet photos and submit are the subject test
 * screens' (TestTakingBaseActivity).
 */
public class CustomTestTestTakingFullViewActivity extends TestTakingBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_test_test_taking_full_view;
    }

    @Override
    protected void showTest(List<TestSectionModel> sections) {
        // The custom rows keep the student's choices in the models: options ticked ("isg" "1"),
        // the true/false pick ("1" / "0") and the typed text, all from the saved answer.
        for (TestSectionModel section : sections) {
            for (QuestionModel question : section.getListImp()) {
                String given = question.getGAnswer() == null ? "" : question.getGAnswer();
                question.setEdtTextAnswer(given);
                question.setIsTrueFalseSelected(given.equals("1") ? "true" : given.equals("0") ? "false" : "");
                for (AnswerModel answer : question.getListAnswer()) {
                    answer.setIsSelected("1".equals(answer.getIsg()) ? "true" : "false");
                }
            }
        }
        // This tag selects the custom question rows, with a mark per question.
        rcvSections.setAdapter(new CustomTestTakingTestSectionAdapter(this, this, "TestTakingFullViewActivity", strTestID,
                strTestStudentID, sections, HintList, strFrom));
    }

    @Override
    protected RecyclerView.Adapter<?> sectionImageAdapter(ArrayList<SectionWiseImageUploadModel> list) {
        return new SectionSelectedImageAdapter(this, list);
    }
}
