/*
 * ButterKnife-style view binding for CustomTestTestTakingFullViewActivity. The constructor looks
 * up each required view in the given source, casts it, assigns it to the activity's field, and
 * wires the submit button to onsubmit. unbind reverses this by clearing every field and the
 * button's listener. It works once per binding and throws if called again.
 */
package com.fendevan.testcraft.customtest;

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

public class CustomTestTestTakingFullViewActivity_ViewBinding implements Unbinder {
  private CustomTestTestTakingFullViewActivity target;

  private View btnSubmitView;

  @UiThread
  public CustomTestTestTakingFullViewActivity_ViewBinding(CustomTestTestTakingFullViewActivity target) {
    // Binding from the activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomTestTestTakingFullViewActivity_ViewBinding(final CustomTestTestTakingFullViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field description, if the id is missing from the layout or
    // the view has the wrong type.
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onsubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    // The button view is kept so that unbind can detach its click listener later.
    btnSubmitView = view;
    // The debouncing listener ignores further taps until the main thread has processed the current
    // one, so a quick double tap calls onsubmit once.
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
    CustomTestTestTakingFullViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind fail with the exception above.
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

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
