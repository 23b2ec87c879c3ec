/*
 * Binds the drawer and list fields of LiveCastActivity to views found by ID under the given root,
 * which defaults to the window's decor view, and nulls them on unbind. A missing or mistyped view
 * fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class LiveCastActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LiveCastActivity target;

  public LiveCastActivity_ViewBinding(LiveCastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCastActivity_ViewBinding(LiveCastActivity target, View source) {
    this.target = target;

    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvLiveCastList = Utils.findRequiredViewAsType(source, R.id.rcvLiveCastList, "field 'rcvLiveCastList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveCastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationDrawer = null;
    target.rcvLiveCastList = null;
  }
}
