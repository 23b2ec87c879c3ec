/*
 * Binds seven views of TeacherOfflineTestCheckWithImageActivity, from its notification drawer to
 * its submit button and image upload icon, onto the activity's fields and clears them on unbind.
 * The one-argument constructor searches the window's decor view, so it needs the content view
 * already set; the two-argument form accepts any root view. Every lookup is required, so a missing
 * id or a wrong view type stops binding with an exception.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TeacherOfflineTestCheckWithImageActivity_ViewBinding implements Unbinder {
  private TeacherOfflineTestCheckWithImageActivity target;

  @UiThread
  public TeacherOfflineTestCheckWithImageActivity_ViewBinding(
      TeacherOfflineTestCheckWithImageActivity target) {
    // Delegates with the decor view as the root covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherOfflineTestCheckWithImageActivity_ViewBinding(
      TeacherOfflineTestCheckWithImageActivity target, View source) {
    this.target = target;

    // Fields are assigned in order, so a failing lookup leaves earlier ones set and later ones
    // untouched.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.imgCloseDrawer = Utils.findRequiredViewAsType(source, R.id.imgCloseDrawer, "field 'imgCloseDrawer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherOfflineTestCheckWithImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw at the check above.
    this.target = null;

    target.notificationDrawer = null;
    target.rcvSections = null;
    target.pbrMainLoading = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.btnSubmit = null;
    target.imgCloseDrawer = null;
  }
}
