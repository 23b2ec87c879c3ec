/*
 * Binds the views of LiveCastOneByOneViewActivity by resource id into the activity's fields and
 * wires the submit button to its onnavsubmit method. The constructor does all lookups in one pass,
 * and unbind clears every field again so the activity holds no views after teardown. Each required
 * lookup uses ButterKnife's Utils, which throws if the id is absent from the layout or the view
 * has the wrong type, so the layout and field types must match.
 */
package com.fendevan.testcraft.livecastmaking.livecasttesttaking;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class LiveCastOneByOneViewActivity_ViewBinding implements Unbinder {
  private LiveCastOneByOneViewActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View navbtnSubmitView;

  /**
   * Uses the window's decor view as root, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public LiveCastOneByOneViewActivity_ViewBinding(LiveCastOneByOneViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCastOneByOneViewActivity_ViewBinding(final LiveCastOneByOneViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup searches under source and casts to the named class; the quoted text appears in
    // the error if the view is missing.
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrLiteView = Utils.findRequiredViewAsType(source, R.id.pbrLiteView, "field 'pbrLiteView'", ProgressBar.class);
    target.rcvSectionList = Utils.findRequiredViewAsType(source, R.id.rcvSectionList, "field 'rcvSectionList'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    // Found as a plain View first because it gets both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.navbtnSubmit, "field 'navbtnSubmit' and method 'onnavsubmit'");
    target.navbtnSubmit = Utils.castView(view, R.id.navbtnSubmit, "field 'navbtnSubmit'", Button.class);
    navbtnSubmitView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps so onnavsubmit is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnavsubmit();
      }
    });
    // The refresh button is bound as a field only, with no click handler here.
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
    LiveCastOneByOneViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer refers to the activity.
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

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // does not keep it reachable.
    navbtnSubmitView.setOnClickListener(null);
    navbtnSubmitView = null;
  }
}
