/*
 * Links the views in CustomTestBasicInfoActivity's layout to the activity's fields, and clears
 * them again. The constructor finds each view by id under the given root (by default the window's
 * decor view), checks its type and assigns it through butterknife's Utils.findRequiredViewAsType.
 * unbind sets the same thirteen fields back to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.fendevan.testcraft.customtest;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;

public class CustomTestBasicInfoActivity_ViewBinding implements Unbinder {
    private CustomTestBasicInfoActivity target;

    public CustomTestBasicInfoActivity_ViewBinding(CustomTestBasicInfoActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public CustomTestBasicInfoActivity_ViewBinding(CustomTestBasicInfoActivity target, View source) {
        // Kept so unbind can clear the same activity's fields later.
        this.target = target;

        // The third argument names the field in the error raised if the view is missing or has
        // another type.
        target.edtTestName = Utils.findRequiredViewAsType(source, R.id.edtTestName, "field 'edtTestName'", EditText.class);
        target.edtDuration = Utils.findRequiredViewAsType(source, R.id.edtDuration, "field 'edtDuration'", EditText.class);
        target.edtMarks = Utils.findRequiredViewAsType(source, R.id.edtMarks, "field 'edtMarks'", EditText.class);
        target.edtHint = Utils.findRequiredViewAsType(source, R.id.edtHint, "field 'edtHint'", EditText.class);
        target.txtBookFilter = Utils.findRequiredViewAsType(source, R.id.txtBookFilter, "field 'txtBookFilter'", TextView.class);
        target.txtChapterFilter = Utils.findRequiredViewAsType(source, R.id.txtChapterFilter, "field 'txtChapterFilter'", TextView.class);
        target.txtTopicFilter = Utils.findRequiredViewAsType(source, R.id.txtTopicFilter, "field 'txtTopicFilter'", TextView.class);
        target.txtSubjectFilter = Utils.findRequiredViewAsType(source, R.id.txtSubjectFilter, "field 'txtSubjectFilter'", TextView.class);
        target.txtCompetitiveExamFilter = Utils.findRequiredViewAsType(source, R.id.txtCompetitiveExamFilter, "field 'txtCompetitiveExamFilter'", TextView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
        target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
        // ceLabel and txtCECustom are bound as the project's BoldTextView, so those ids must refer
        // to that class.
        target.ceLabel = Utils.findRequiredViewAsType(source, R.id.ceLabel, "field 'ceLabel'", BoldTextView.class);
        target.txtCECustom = Utils.findRequiredViewAsType(source, R.id.txtCECustom, "field 'txtCECustom'", BoldTextView.class);
    }

    @Override
    public void unbind() {
        CustomTestBasicInfoActivity target = this.target;
        // A null target means unbind already ran, and this guard rejects the repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields makes any later call hit the guard above.
        this.target = null;

        target.edtTestName = null;
        target.edtDuration = null;
        target.edtMarks = null;
        target.edtHint = null;
        target.txtBookFilter = null;
        target.txtChapterFilter = null;
        target.txtTopicFilter = null;
        target.txtSubjectFilter = null;
        target.txtCompetitiveExamFilter = null;
        target.btnAdd = null;
        target.txtNext = null;
        target.ceLabel = null;
        target.txtCECustom = null;
    }
}
