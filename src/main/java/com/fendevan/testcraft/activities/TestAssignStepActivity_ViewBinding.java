/*
 * Connects seven views of TestAssignStepActivity's layout to its fields and clears them again on
 * unbind. findRequiredViewAsType fails at binding time if an id is missing or its view has another
 * type, naming the field in the message.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestAssignStepActivity_ViewBinding implements Unbinder {
  private TestAssignStepActivity target;

  public TestAssignStepActivity_ViewBinding(TestAssignStepActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TestAssignStepActivity_ViewBinding(TestAssignStepActivity target, View source) {
    this.target = target;

    target.txtPrev = Utils.findRequiredViewAsType(source, R.id.txtPrev, "field 'txtPrev'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtDivion = Utils.findRequiredViewAsType(source, R.id.txtDivion, "field 'txtDivion'", TextView.class);
    target.btnAssign = Utils.findRequiredViewAsType(source, R.id.btnAssign, "field 'btnAssign'", Button.class);
    target.ivRemoveDateTime = Utils.findRequiredViewAsType(source, R.id.ivRemoveDateTime, "field 'ivRemoveDateTime'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestAssignStepActivity target = this.target;
    // An instance can be unbound only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets the check above catch a repeated call, and the views are then
    // nulled so the activity holds no stale references.
    this.target = null;

    target.txtPrev = null;
    target.txtNext = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtDivion = null;
    target.btnAssign = null;
    target.ivRemoveDateTime = null;
  }
}
