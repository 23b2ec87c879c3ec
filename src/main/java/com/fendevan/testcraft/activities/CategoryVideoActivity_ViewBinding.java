/*
 * Assigns CategoryVideoActivity's drawer and recycler view fields from the views with matching IDs
 * under a root view. unbind nulls both fields and can run only once, because a second call throws
 * IllegalStateException.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class CategoryVideoActivity_ViewBinding implements Unbinder {
  private CategoryVideoActivity target;

  /**
   * Uses the window's decor view as the root, so this must run after setContentView.
   */
  public CategoryVideoActivity_ViewBinding(CategoryVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryVideoActivity_ViewBinding(CategoryVideoActivity target, View source) {
    this.target = target;

    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvCategoryVideo = Utils.findRequiredViewAsType(source, R.id.rcvCategoryVideo, "field 'rcvCategoryVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationDrawer = null;
    target.rcvCategoryVideo = null;
  }
}
