/*
 * Binds six view fields of TestSectionInfoActivity, all of them required and none with a click
 * handler, and sets them to null again on unbind.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestSectionInfoActivity_ViewBinding implements Unbinder {
  private TestSectionInfoActivity target;

  @UiThread
  public TestSectionInfoActivity_ViewBinding(TestSectionInfoActivity target) {
    // Searches the whole window, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestSectionInfoActivity_ViewBinding(TestSectionInfoActivity target, View source) {
    this.target = target;

    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    // cardViewMain is filled from R.id.lnrSearchBar, not from an ID matching its own name. That
    // view must be a CardView, or binding fails with a message naming cardViewMain.
    target.cardViewMain = Utils.findRequiredViewAsType(source, R.id.lnrSearchBar, "field 'cardViewMain'", CardView.class);
    target.txtPrev = Utils.findRequiredViewAsType(source, R.id.txtPrev, "field 'txtPrev'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txtTotalMarks, "field 'txtTotalMarks'", TextView.class);
    target.txtRemaingMarks = Utils.findRequiredViewAsType(source, R.id.txtRemaingMarks, "field 'txtRemaingMarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSectionInfoActivity target = this.target;
    // A second unbind throws, because target is cleared at the start of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbrMainLoading = null;
    target.cardViewMain = null;
    target.txtPrev = null;
    target.txtNext = null;
    target.txtTotalMarks = null;
    target.txtRemaingMarks = null;
  }
}
