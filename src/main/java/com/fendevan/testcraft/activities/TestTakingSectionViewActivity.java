package com.fendevan.testcraft.activities;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestSectionAdapter;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingBaseActivity;

import java.util.List;

/**
 * Takes a subject test section by section on one page: each section with its questions, the timer,
 * the total marks and the hints left in the header, and one submit button. No drawer.
 */
public class TestTakingSectionViewActivity extends TestTakingBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_taking_section_view;
    }

    @Override
    protected void showTest(List<TestSectionModel> sections) {
        rcvSections.setAdapter(new TestSectionAdapter(this, this, "TestTakingFullViewActivity", strTestID, strTestStudentID, sections, HintList, strFrom));
    }
}
