/*
 * Connects LoginActivity's view fields and click handlers to the inflated layout, and undoes both
 * in unbind. The single-argument constructor binds against the window's decor view. The other
 * looks up each required view by ID, so a missing or wrongly typed view fails during binding
 * rather than later. Views that carry click listeners are also kept in private fields so unbind
 * can detach the listeners.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View txtWelcomenoteView;

  private View btnLoginView;

  private View txtForgotPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtInstituteCode = Utils.findRequiredViewAsType(source, R.id.edtInstituteCode, "field 'edtInstituteCode'", EditText.class);
    // txtWelcomenote is both a field and a click target, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.txtWelcomenote, "field 'txtWelcomenote' and method 'OnlickImage'");
    target.txtWelcomenote = Utils.castView(view, R.id.txtWelcomenote, "field 'txtWelcomenote'", TextView.class);
    txtWelcomenoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnlickImage();
      }
    });
    target.chkRememberMe = Utils.findRequiredViewAsType(source, R.id.chkRememberMe, "field 'chkRememberMe'", AppCompatCheckBox.class);
    // The login button has no field in the activity; it is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClickLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPwd, "method 'forgotPassword'");
    txtForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of running again; target is cleared right after, which is
    // what makes that check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.edtInstituteCode = null;
    target.txtWelcomenote = null;
    target.chkRememberMe = null;

    txtWelcomenoteView.setOnClickListener(null);
    txtWelcomenoteView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtForgotPwdView.setOnClickListener(null);
    txtForgotPwdView = null;
  }
}
