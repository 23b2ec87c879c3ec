/*
 * Connects ForgotPasswordActivity's bound fields to views found under a root view and routes
 * btnSubmit clicks to onClickSubmit through a debouncing listener. unbind reverses this and may
 * run only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view7f090096;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, so layout
    // and field types must agree.
    target.edtAnswer1 = Utils.findRequiredViewAsType(source, R.id.edtAnswer1, "field 'edtAnswer1'", EditText.class);
    target.edtAnswer2 = Utils.findRequiredViewAsType(source, R.id.edtAnswer2, "field 'edtAnswer2'", EditText.class);
    target.txtMobileLink = Utils.findRequiredViewAsType(source, R.id.txtMobileLink, "field 'txtMobileLink'", BoldTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClickSubmit'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAnswer1 = null;
    target.edtAnswer2 = null;
    target.txtMobileLink = null;

    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}
