/*
 * Binds the views of TestTakingSectionViewActivity, a smaller set than the full view. It covers
 * one section list, a loading bar, marks and timer views, a hint label and image icons, plus a
 * submit button whose debounced click calls onsubmit. All lookups are required, and unbind sets
 * the activity's fields to null before detaching the listener through the stored submitView.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestTakingSectionViewActivity_ViewBinding implements Unbinder {
  private TestTakingSectionViewActivity target;

  /**
   * Kept so unbind can remove the submit listener once target.btnSubmit is already null.
   */
  private View submitView;

  @UiThread
  public TestTakingSectionViewActivity_ViewBinding(TestTakingSectionViewActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestTakingSectionViewActivity_ViewBinding(final TestTakingSectionViewActivity target,
      View source) {
    this.target = target;

    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    View view;
    // The description names both the field and the method onsubmit, so a missing btnSubmit is
    // reported against both.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onsubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Debounced: a second tap is ignored until the reset posted to the main thread runs, so
    // onsubmit fires once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsubmit();
      }
    });
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txtTotalMarks, "field 'txtTotalMarks'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.imgTimer = Utils.findRequiredViewAsType(source, R.id.imgTimer, "field 'imgTimer'", ImageView.class);
    target.llHintLabel = Utils.findRequiredViewAsType(source, R.id.llHintLabel, "field 'llHintLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTakingSectionViewActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSections = null;
    target.pbrMainLoading = null;
    target.mainLinearLayout = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.btnSubmit = null;
    target.txtTotalMarks = null;
    target.txtTimer = null;
    target.imgTimer = null;
    target.llHintLabel = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
