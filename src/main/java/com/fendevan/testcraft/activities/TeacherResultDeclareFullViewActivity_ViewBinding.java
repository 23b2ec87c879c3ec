/*
 * Binds ten views of TeacherResultDeclareFullViewActivity onto its fields, including a WebView,
 * two section lists and two submit buttons, and releases them on unbind. Construction resolves
 * each id under the given root, defaulting to the window's decor view, and throws on any missing
 * id or mismatched type. unbind nulls every bound field so the activity stops holding its views,
 * and it is allowed once per binding.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TeacherResultDeclareFullViewActivity_ViewBinding implements Unbinder {
  private TeacherResultDeclareFullViewActivity target;

  @UiThread
  public TeacherResultDeclareFullViewActivity_ViewBinding(
      TeacherResultDeclareFullViewActivity target) {
    // Only valid once the content view is set, since the decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherResultDeclareFullViewActivity_ViewBinding(
      TeacherResultDeclareFullViewActivity target, View source) {
    this.target = target;

    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    // navrcvSections and navbtnSubmit are separate ids from rcvSections and btnSubmit, so the
    // layout must contain both pairs.
    target.navrcvSections = Utils.findRequiredViewAsType(source, R.id.navrcvSections, "field 'navrcvSections'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.navbtnSubmit = Utils.findRequiredViewAsType(source, R.id.navbtnSubmit, "field 'navbtnSubmit'", Button.class);
    target.webTestView = Utils.findRequiredViewAsType(source, R.id.webTestView, "field 'webTestView'", WebView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherResultDeclareFullViewActivity target = this.target;
    // A second unbind throws here because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor field for field; a field added there needs a
    // matching reset here.
    target.notificationDrawer = null;
    target.rcvSections = null;
    target.navrcvSections = null;
    target.pbrMainLoading = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.btnSubmit = null;
    target.navbtnSubmit = null;
    target.webTestView = null;
    target.llMain = null;
  }
}
