/*
 * Connects the three input fields, two filter labels and two buttons of TestBasicInfoActivity's
 * layout to its fields, and clears them on unbind. findRequiredViewAsType fails at binding time if
 * an id is missing or its view has another type, naming the field in the message.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestBasicInfoActivity_ViewBinding implements Unbinder {
  private TestBasicInfoActivity target;

  public TestBasicInfoActivity_ViewBinding(TestBasicInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TestBasicInfoActivity_ViewBinding(TestBasicInfoActivity target, View source) {
    this.target = target;

    target.edtTestName = Utils.findRequiredViewAsType(source, R.id.edtTestName, "field 'edtTestName'", EditText.class);
    target.edtDuration = Utils.findRequiredViewAsType(source, R.id.edtDuration, "field 'edtDuration'", EditText.class);
    target.edtMarks = Utils.findRequiredViewAsType(source, R.id.edtMarks, "field 'edtMarks'", EditText.class);
    target.edtHint = Utils.findRequiredViewAsType(source, R.id.edtHint, "field 'edtHint'", EditText.class);
    target.txtBookFilter = Utils.findRequiredViewAsType(source, R.id.txtBookFilter, "field 'txtBookFilter'", TextView.class);
    target.txtChapterFilter = Utils.findRequiredViewAsType(source, R.id.txtChapterFilter, "field 'txtChapterFilter'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
  }

  @Override
  public void unbind() {
    TestBasicInfoActivity target = this.target;
    // An instance can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat call fail the check above, and the views are then
    // nulled so the activity holds no stale references.
    this.target = null;

    target.edtTestName = null;
    target.edtDuration = null;
    target.edtMarks = null;
    target.edtHint = null;
    target.txtBookFilter = null;
    target.txtChapterFilter = null;
    target.btnAdd = null;
    target.txtNext = null;
  }
}
