/*
 * Binds the two annotated views of LiveCastLibraryActivity by id and clears them again on unbind;
 * ButterKnife.bind in the activity creates this binding.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class LiveCastLibraryActivity_ViewBinding implements Unbinder {
  private LiveCastLibraryActivity target;

  /**
   * Uses the window's decor view as the root in which both ids are looked up.
   */
  public LiveCastLibraryActivity_ViewBinding(LiveCastLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCastLibraryActivity_ViewBinding(LiveCastLibraryActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type; the quoted field name appears in
    // that error.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvLiveCastLibraryList = Utils.findRequiredViewAsType(source, R.id.rcvLiveCastLibraryList, "field 'rcvLiveCastLibraryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveCastLibraryActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationDrawer = null;
    target.rcvLiveCastLibraryList = null;
  }
}
