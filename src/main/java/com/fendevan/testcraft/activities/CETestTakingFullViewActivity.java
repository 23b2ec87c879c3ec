package com.fendevan.testcraft.activities;

import com.fendevan.testcraft.R;

/**
 * Takes a CE test with all its questions in one list, section after section: the subject
 * full-view screen (TestTakingFullViewActivity: test detail, timer, hints, answer-sheet photos,
 * the drawer's section list, submit; compact MCQ rows when isMCQ is "1") on its own layout, which
 * has no drawer refresh button. Its _ViewBinding binds the views and the two submit buttons.
 */
public class CETestTakingFullViewActivity extends TestTakingFullViewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ce_test_taking_full_view;
    }
}
