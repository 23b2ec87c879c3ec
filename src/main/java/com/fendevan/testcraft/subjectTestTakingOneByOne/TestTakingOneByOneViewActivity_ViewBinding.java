/*
 * Connects TestTakingOneByOneViewActivity's view fields to the views in its layout using
 * ButterKnife's helpers, and wires the submit button's click to the activity's onnavsubmit. unbind
 * reverses this by clearing every bound field and the click listener, so the views are no longer
 * held. It may be called once; a second call throws IllegalStateException.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestTakingOneByOneViewActivity_ViewBinding implements Unbinder {
  private TestTakingOneByOneViewActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the target's own field has been
   * cleared.
   */
  private View navbtnSubmitView;

  /**
   * Searches the activity's whole window decor view, so this must run after the activity's content
   * view is set or the required lookups fail.
   */
  public TestTakingOneByOneViewActivity_ViewBinding(TestTakingOneByOneViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestTakingOneByOneViewActivity_ViewBinding(final TestTakingOneByOneViewActivity target,
                                                    View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent from source or the
    // view is of another type.
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrLiteView = Utils.findRequiredViewAsType(source, R.id.pbrLiteView, "field 'pbrLiteView'", ProgressBar.class);
    target.rcvSectionList = Utils.findRequiredViewAsType(source, R.id.rcvSectionList, "field 'rcvSectionList'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    View view;
    // The submit button is looked up untyped first so the same view can be cast into the field and
    // also receive the listener. The debouncing listener collapses rapid repeated taps into one
    // onnavsubmit call.
    view = Utils.findRequiredView(source, R.id.navbtnSubmit, "field 'navbtnSubmit' and method 'onnavsubmit'");
    target.navbtnSubmit = Utils.castView(view, R.id.navbtnSubmit, "field 'navbtnSubmit'", Button.class);
    navbtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnavsubmit();
      }
    });
    target.navbtnRefresh = Utils.findRequiredViewAsType(source, R.id.navbtnRefresh, "field 'navbtnRefresh'", Button.class);
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txtTotalMarks, "field 'txtTotalMarks'", TextView.class);
    target.navtxtTotalMarks = Utils.findRequiredViewAsType(source, R.id.navtxtTotalMarks, "field 'navtxtTotalMarks'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.navtxtTimer = Utils.findRequiredViewAsType(source, R.id.navtxtTimer, "field 'navtxtTimer'", TextView.class);
    target.imgTimer = Utils.findRequiredViewAsType(source, R.id.imgTimer, "field 'imgTimer'", ImageView.class);
    target.navimgTimer = Utils.findRequiredViewAsType(source, R.id.navimgTimer, "field 'navimgTimer'", ImageView.class);
    target.llHintLabel = Utils.findRequiredViewAsType(source, R.id.llHintLabel, "field 'llHintLabel'", LinearLayout.class);
    target.relDefaultView = Utils.findRequiredViewAsType(source, R.id.relDefaultView, "field 'relDefaultView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // views again.
    TestTakingOneByOneViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSections = null;
    target.pbrLiteView = null;
    target.rcvSectionList = null;
    target.pbrMainLoading = null;
    target.mainLinearLayout = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.navbtnSubmit = null;
    target.navbtnRefresh = null;
    target.txtTotalMarks = null;
    target.navtxtTotalMarks = null;
    target.txtTimer = null;
    target.navtxtTimer = null;
    target.imgTimer = null;
    target.navimgTimer = null;
    target.llHintLabel = null;
    target.relDefaultView = null;

    // Removing the listener stops the button from keeping a reference back to the activity through
    // target.
    navbtnSubmitView.setOnClickListener(null);
    navbtnSubmitView = null;
  }
}
