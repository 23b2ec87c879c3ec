/*
 * Assigns MainActivity's six view fields from the inflated layout by ID and clears them again in
 * unbind. No click listeners are attached, so unbind only nulls the fields; calling it twice
 * throws because target is cleared on the first call.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.views.NonScrollListView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the activity window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the view is missing or of another type; the quoted text
    // names the field in that error message.
    target.imgAbout = Utils.findRequiredViewAsType(source, R.id.imgAbout, "field 'imgAbout'", ImageView.class);
    target.imgReport = Utils.findRequiredViewAsType(source, R.id.imgReport, "field 'imgReport'", ImageView.class);
    target.imgLogout = Utils.findRequiredViewAsType(source, R.id.imgLogout, "field 'imgLogout'", ImageView.class);
    target.navigationDrawer = Utils.findRequiredViewAsType(source, R.id.navigationDrawer, "field 'navigationDrawer'", DrawerLayout.class);
    target.lvSubject = Utils.findRequiredViewAsType(source, R.id.lvSubject, "field 'lvSubject'", NonScrollListView.class);
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAbout = null;
    target.imgReport = null;
    target.imgLogout = null;
    target.navigationDrawer = null;
    target.lvSubject = null;
    target.notificationDrawer = null;
  }
}
