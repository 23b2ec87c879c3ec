package com.fendevan.testcraft.activities;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestSectionAdapter;
import com.fendevan.testcraft.adapters.TestSectionListAdapter;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingBaseActivity;

import java.util.List;

/**
 * Takes a subject test with all its questions in one list, section after section (the "lite view"
 * of the one-by-one screen's info dialog). With isMCQ "1" the questions use the compact MCQ rows.
 * The drawer lists the sections; tapping one opens its questions there.
 */
public class TestTakingFullViewActivity extends TestTakingBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_taking_full_view;
    }

    @Override
    protected void showTest(List<TestSectionModel> sections) {
        String mode = isMCQ.equalsIgnoreCase("1") ? "LiteView" : "TestTakingFullViewActivity";
        rcvSections.setAdapter(new TestSectionAdapter(this, this, mode, strTestID, strTestStudentID, sections, HintList, strFrom));
        navrcvSections.setAdapter(new TestSectionListAdapter(this, this, "TestTakingFullViewActivity", strTestID, strTestStudentID, sections, HintList, strFrom));
    }
}
