/*
 * Binds twelve fields of ReferenceBankDetailActivity to views in its layout and clears them again
 * in unbind; no click listeners are attached. Lookups go through ButterKnife's required-view
 * helper, so a layout missing any of these ids, or holding a different view type under one, makes
 * binding throw instead of leaving a field null. The one-argument constructor searches the
 * window's decor view, so the activity must set its content view first.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class ReferenceBankDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private ReferenceBankDetailActivity target;

  public ReferenceBankDetailActivity_ViewBinding(ReferenceBankDetailActivity target) {
    // Uses the whole window as the search root, so any id in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReferenceBankDetailActivity_ViewBinding(ReferenceBankDetailActivity target, View source) {
    this.target = target;

    // Each description string names the field and appears only in the exception message if the
    // lookup fails.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvLayers = Utils.findRequiredViewAsType(source, R.id.rcvLayers, "field 'rcvLayers'", RecyclerView.class);
    target.rcvVideo = Utils.findRequiredViewAsType(source, R.id.rcvVideo, "field 'rcvVideo'", RecyclerView.class);
    target.cvTopicVideo = Utils.findRequiredViewAsType(source, R.id.cvTopicVideo, "field 'cvTopicVideo'", CardView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", ImageView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageView.class);
    target.rcvNoteLink = Utils.findRequiredViewAsType(source, R.id.rcvNoteLink, "field 'rcvNoteLink'", RecyclerView.class);
    target.txtNotesLink = Utils.findRequiredViewAsType(source, R.id.txtNotesLink, "field 'txtNotesLink'", TextView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.svMainView = Utils.findRequiredViewAsType(source, R.id.svMainView, "field 'svMainView'", NestedScrollView.class);
    target.webtxtRefContent = Utils.findRequiredViewAsType(source, R.id.webtxtRefContent, "field 'webtxtRefContent'", WebView.class);
    target.relClick = Utils.findRequiredViewAsType(source, R.id.relClick, "field 'relClick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReferenceBankDetailActivity target = this.target;
    // A binding can be released once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Reading any of these fields after unbind yields null.
    target.notificationDrawer = null;
    target.rcvLayers = null;
    target.rcvVideo = null;
    target.cvTopicVideo = null;
    target.btn_left = null;
    target.btn_right = null;
    target.rcvNoteLink = null;
    target.txtNotesLink = null;
    target.pbrMainLoading = null;
    target.svMainView = null;
    target.webtxtRefContent = null;
    target.relClick = null;
  }
}
