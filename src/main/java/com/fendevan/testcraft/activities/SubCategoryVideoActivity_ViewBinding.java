/*
 * Binds the activity's notification drawer and video list to the views with those ids, and clears
 * both fields again on unbind.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class SubCategoryVideoActivity_ViewBinding implements Unbinder {
  private SubCategoryVideoActivity target;

  public SubCategoryVideoActivity_ViewBinding(SubCategoryVideoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubCategoryVideoActivity_ViewBinding(SubCategoryVideoActivity target, View source) {
    this.target = target;

    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvSubCategoryVideo = Utils.findRequiredViewAsType(source, R.id.rcvSubCategoryVideo, "field 'rcvSubCategoryVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubCategoryVideoActivity target = this.target;
    // A second unbind call throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationDrawer = null;
    target.rcvSubCategoryVideo = null;
  }
}
