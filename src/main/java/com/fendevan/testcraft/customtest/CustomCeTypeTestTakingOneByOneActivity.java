package com.fendevan.testcraft.customtest;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.cetypetest.CeTypeTestTakingOneByOneActivity;

/**
 * Student takes a CE-style custom test one question at a time. It is the CE test screen (same
 * question tree, answers, timer and submit; its callers pass the testStudentID that
 * CustomTestAction returned), with the custom-test drawer grid, whose boxes call the inherited
 * static reClick(int, int).
 */
public class CustomCeTypeTestTakingOneByOneActivity extends CeTypeTestTakingOneByOneActivity {

    @Override
    protected RecyclerView.Adapter<?> sectionAdapter() {
        return new CustomCeTestSectionAdapter(this, this, TAG, strTestID, strTestStudentID, arrQueSectionDetail);
    }
}
