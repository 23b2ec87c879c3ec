/*
 * Connects TestTakingOneLoadSectionViewActivity's view fields and click handlers to its layout
 * through ButterKnife. The constructor looks up every field by id from the source view. It also
 * wires the submit, nav submit and nav refresh buttons to onsubmit, onnavsubmit and onnavRefresh.
 * unbind reverses this by nulling the fields and removing the listeners. The binding must be
 * created after the layout is set and unbound only once, since a second unbind throws.
 */
package com.fendevan.testcraft.subjectTestTakingSectionView;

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

public class TestTakingOneLoadSectionViewActivity_ViewBinding implements Unbinder {
  private TestTakingOneLoadSectionViewActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f090096;

  private View view7f090355;

  private View view7f090354;

  public TestTakingOneLoadSectionViewActivity_ViewBinding(
      TestTakingOneLoadSectionViewActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TestTakingOneLoadSectionViewActivity_ViewBinding(
      final TestTakingOneLoadSectionViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout change shows up here at bind time.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.rcvQue = Utils.findRequiredViewAsType(source, R.id.rcvQue, "field 'rcvQue'", RecyclerView.class);
    target.navrcvSections = Utils.findRequiredViewAsType(source, R.id.navrcvSections, "field 'navrcvSections'", RecyclerView.class);
    target.pbrLiteView = Utils.findRequiredViewAsType(source, R.id.pbrLiteView, "field 'pbrLiteView'", ProgressBar.class);
    target.rcvSectionList = Utils.findRequiredViewAsType(source, R.id.rcvSectionList, "field 'rcvSectionList'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    // The button is found once and used both for the field and for the click listener; the
    // description names both uses so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onsubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f090096 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onsubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onsubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.navbtnSubmit, "field 'navbtnSubmit' and method 'onnavsubmit'");
    target.navbtnSubmit = Utils.castView(view, R.id.navbtnSubmit, "field 'navbtnSubmit'", Button.class);
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onnavsubmit();
      }
    });
    // Refresh is wired the same way as the two submit buttons, with its own debounced listener
    // calling onnavRefresh.
    view = Utils.findRequiredView(source, R.id.navbtnRefresh, "field 'navbtnRefresh' and method 'onnavRefresh'");
    target.navbtnRefresh = Utils.castView(view, R.id.navbtnRefresh, "field 'navbtnRefresh'", Button.class);
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.webTestView = Utils.findRequiredViewAsType(source, R.id.webTestView, "field 'webTestView'", WebView.class);
    target.relDefaultView = Utils.findRequiredViewAsType(source, R.id.relDefaultView, "field 'relDefaultView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestTakingOneLoadSectionViewActivity target = this.target;
    // Clearing target first makes a second call fail with this exception instead of unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity must not use these views after unbind.
    target.notificationDrawer = null;
    target.rcvSections = null;
    target.rcvQue = null;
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

    // Listeners are removed so the buttons can no longer call the activity's handlers once it is
    // unbound.
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
