/*
 * Binds the view fields of CETestTakingFullViewActivity to the views with matching IDs under a
 * root view. It also wires the two submit buttons to the activity's onsubmit and onnavsubmit
 * methods. Create it after the activity's layout is set. unbind then nulls every bound field and
 * detaches both click listeners, and it may run only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class CETestTakingFullViewActivity_ViewBinding implements Unbinder {
  private CETestTakingFullViewActivity target;

  /**
   * Holds the submit button apart from the target's field so unbind can still detach its listener
   * after the fields are nulled.
   */
  private View btnSubmitView;

  private View navbtnSubmitView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups will not find their views.
   */
  public CETestTakingFullViewActivity_ViewBinding(CETestTakingFullViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CETestTakingFullViewActivity_ViewBinding(final CETestTakingFullViewActivity target,
      View source) {
    this.target = target;

    // Reused for the two buttons, each of which needs both a typed field and a click listener.
    View view;
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.navrcvSections = Utils.findRequiredViewAsType(source, R.id.navrcvSections, "field 'navrcvSections'", RecyclerView.class);
    target.rcvSectionList = Utils.findRequiredViewAsType(source, R.id.rcvSectionList, "field 'rcvSectionList'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    // The description string names the field and method, so an error message can point to them
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onsubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive right after one it has
    // handled, which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.navbtnSubmit, "field 'navbtnSubmit' and method 'onnavsubmit'");
    target.navbtnSubmit = Utils.castView(view, R.id.navbtnSubmit, "field 'navbtnSubmit'", Button.class);
    navbtnSubmitView = view;
    // The drawer's submit button gets its own handler, onnavsubmit, separate from the main one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnavsubmit();
      }
    });
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txtTotalMarks, "field 'txtTotalMarks'", TextView.class);
    target.navtxtTotalMarks = Utils.findRequiredViewAsType(source, R.id.navtxtTotalMarks, "field 'navtxtTotalMarks'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.navtxtTimer = Utils.findRequiredViewAsType(source, R.id.navtxtTimer, "field 'navtxtTimer'", TextView.class);
    target.imgTimer = Utils.findRequiredViewAsType(source, R.id.imgTimer, "field 'imgTimer'", ImageView.class);
    target.navimgTimer = Utils.findRequiredViewAsType(source, R.id.navimgTimer, "field 'navimgTimer'", ImageView.class);
    target.llHintLabel = Utils.findRequiredViewAsType(source, R.id.llHintLabel, "field 'llHintLabel'", LinearLayout.class);
    target.webTestView = Utils.findRequiredViewAsType(source, R.id.webTestView, "field 'webTestView'", WebView.class);
    target.relDefaultView = Utils.findRequiredViewAsType(source, R.id.relDefaultView, "field 'relDefaultView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CETestTakingFullViewActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.notificationDrawer = null;
    target.rcvSections = null;
    target.navrcvSections = null;
    target.rcvSectionList = null;
    target.pbrMainLoading = null;
    target.mainLinearLayout = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.btnSubmit = null;
    target.navbtnSubmit = null;
    target.txtTotalMarks = null;
    target.navtxtTotalMarks = null;
    target.txtTimer = null;
    target.navtxtTimer = null;
    target.imgTimer = null;
    target.navimgTimer = null;
    target.llHintLabel = null;
    target.webTestView = null;
    target.relDefaultView = null;

    // Removing the listeners means the buttons no longer hold a reference to the activity through
    // the anonymous handlers.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    navbtnSubmitView.setOnClickListener(null);
    navbtnSubmitView = null;
  }
}
