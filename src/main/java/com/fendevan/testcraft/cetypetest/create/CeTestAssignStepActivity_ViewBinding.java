/*
 * Looks up nine views of CeTestAssignStepActivity by id and assigns them to its fields, then
 * clears those fields again on unbind. The one-argument constructor searches the activity's decor
 * view, so it must run after the content view is set.
 */
package com.fendevan.testcraft.cetypetest.create;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class CeTestAssignStepActivity_ViewBinding implements Unbinder {
  private CeTestAssignStepActivity target;

  public CeTestAssignStepActivity_ViewBinding(CeTestAssignStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CeTestAssignStepActivity_ViewBinding(CeTestAssignStepActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.txtPrev = Utils.findRequiredViewAsType(source, R.id.txtPrev, "field 'txtPrev'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtDivion = Utils.findRequiredViewAsType(source, R.id.txtDivion, "field 'txtDivion'", TextView.class);
    target.btnAssign = Utils.findRequiredViewAsType(source, R.id.btnAssign, "field 'btnAssign'", Button.class);
    target.spinnerStandard = Utils.findRequiredViewAsType(source, R.id.spinnerStandard, "field 'spinnerStandard'", AppCompatSpinner.class);
    target.spinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerSubject, "field 'spinnerSubject'", AppCompatSpinner.class);
    target.spinnerDiv = Utils.findRequiredViewAsType(source, R.id.spinnerDiv, "field 'spinnerDiv'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    CeTestAssignStepActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while this binding object is still held.
    target.txtPrev = null;
    target.txtNext = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtDivion = null;
    target.btnAssign = null;
    target.spinnerStandard = null;
    target.spinnerSubject = null;
    target.spinnerDiv = null;
  }
}
