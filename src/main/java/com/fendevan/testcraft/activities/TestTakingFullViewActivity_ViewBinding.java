/*
 * Binds TestTakingFullViewActivity's views, many of which come in pairs: a main-screen view and a
 * nav-prefixed copy, such as txtTimer and navtxtTimer or btnSubmit and navbtnSubmit. Three buttons
 * also get debounced click listeners that call onsubmit, onnavsubmit and onnavRefresh. The clicked
 * views are kept in private fields so unbind can detach those listeners. Every lookup is required,
 * so a layout that lacks any of these IDs, or holds one of a different type, fails at bind time.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestTakingFullViewActivity_ViewBinding implements Unbinder {
  private TestTakingFullViewActivity target;

  /**
   * These three View fields mirror the three buttons that have handlers; unbind uses them after
   * the activity's own button fields are already null.
   */
  private View submitView;

  private View navSubmitView;

  private View navRefreshView;

  @UiThread
  public TestTakingFullViewActivity_ViewBinding(TestTakingFullViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestTakingFullViewActivity_ViewBinding(final TestTakingFullViewActivity target, View source) {
    this.target = target;

    // Each assignment stands alone, so reordering them changes nothing except which missing view
    // is reported first.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.navrcvSections = Utils.findRequiredViewAsType(source, R.id.navrcvSections, "field 'navrcvSections'", RecyclerView.class);
    target.pbrLiteView = Utils.findRequiredViewAsType(source, R.id.pbrLiteView, "field 'pbrLiteView'", ProgressBar.class);
    target.rcvSectionList = Utils.findRequiredViewAsType(source, R.id.rcvSectionList, "field 'rcvSectionList'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    View view;
    // The description names both the field and the method, so the error for a missing btnSubmit
    // also points at onsubmit.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onsubmit'");
    // castView checks that the found view is a Button; findRequiredView alone only checks that it
    // exists.
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Debounced: a further click is dropped until a reset posted to the main thread runs, so one
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsubmit();
      }
    });
    // The nav copy of the submit button has its own handler, onnavsubmit, separate from onsubmit.
    view = Utils.findRequiredView(source, R.id.navbtnSubmit, "field 'navbtnSubmit' and method 'onnavsubmit'");
    target.navbtnSubmit = Utils.castView(view, R.id.navbtnSubmit, "field 'navbtnSubmit'", Button.class);
    navSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnavsubmit();
      }
    });
    // Refresh exists only on the nav side; this binding has no main-screen counterpart for it.
    view = Utils.findRequiredView(source, R.id.navbtnRefresh, "field 'navbtnRefresh' and method 'onnavRefresh'");
    target.navbtnRefresh = Utils.castView(view, R.id.navbtnRefresh, "field 'navbtnRefresh'", Button.class);
    navRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onnavRefresh();
      }
    });
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txtTotalMarks, "field 'txtTotalMarks'", TextView.class);
    target.navtxtTotalMarks = Utils.findRequiredViewAsType(source, R.id.navtxtTotalMarks, "field 'navtxtTotalMarks'", TextView.class);
    target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
    target.navtxtTimer = Utils.findRequiredViewAsType(source, R.id.navtxtTimer, "field 'navtxtTimer'", TextView.class);
    target.imgTimer = Utils.findRequiredViewAsType(source, R.id.imgTimer, "field 'imgTimer'", ImageView.class);
    target.navimgTimer = Utils.findRequiredViewAsType(source, R.id.navimgTimer, "field 'navimgTimer'", ImageView.class);
    target.llHintLabel = Utils.findRequiredViewAsType(source, R.id.llHintLabel, "field 'llHintLabel'", LinearLayout.class);
    // The binder assigns the WebView without configuring it.
    target.webTestView = Utils.findRequiredViewAsType(source, R.id.webTestView, "field 'webTestView'", WebView.class);
    target.relDefaultView = Utils.findRequiredViewAsType(source, R.id.relDefaultView, "field 'relDefaultView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTakingFullViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than clear the fields again.
    this.target = null;

    target.notificationDrawer = null;
    target.rcvSections = null;
    target.navrcvSections = null;
    target.pbrLiteView = null;
    target.rcvSectionList = null;
    target.pbrMainLoading = null;
    target.mainLinearLayout = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.btnSubmit = null;
    target.navbtnSubmit = null;
    target.navbtnRefresh = null;
    target.txtTotalMarks = null;
    target.navtxtTotalMarks = null;
    target.txtTimer = null;
    target.navtxtTimer = null;
    target.imgTimer = null;
    target.navimgTimer = null;
    target.llHintLabel = null;
    target.webTestView = null;
    target.relDefaultView = null;

    // The listeners are removed through the stored views, because the activity's btnSubmit,
    // navbtnSubmit and navbtnRefresh are already null at this point.
    submitView.setOnClickListener(null);
    submitView = null;
    navSubmitView.setOnClickListener(null);
    navSubmitView = null;
    navRefreshView.setOnClickListener(null);
    navRefreshView = null;
  }
}
