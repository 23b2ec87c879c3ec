/*
 * Dialog button listener whose click just dismisses the dialog, whichever button index n is
 * passed, closing it with no further action.
 */
package com.fendevan.testcraft.activities;

import android.content.DialogInterface;

class TestMakingStepActivity$30$2 implements DialogInterface.OnClickListener {
    final TestMakingStepActivity$30 this$1;

    TestMakingStepActivity$30$2(final TestMakingStepActivity$30 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
