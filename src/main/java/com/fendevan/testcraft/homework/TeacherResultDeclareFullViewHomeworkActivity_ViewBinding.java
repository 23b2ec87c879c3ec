/*
 * Binds five views of TeacherResultDeclareFullViewHomeworkActivity's layout into that activity's
 * fields: the sections list, a loading bar, two images and a submit button. unbind sets them all
 * back to null. The one-argument constructor looks them up from the window's decor view, so the
 * content view must be set first. Utils.findRequiredViewAsType throws when an id is missing or its
 * view has another type.
 */
package com.fendevan.testcraft.homework;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TeacherResultDeclareFullViewHomeworkActivity_ViewBinding implements Unbinder {
  private TeacherResultDeclareFullViewHomeworkActivity target;

  public TeacherResultDeclareFullViewHomeworkActivity_ViewBinding(
      TeacherResultDeclareFullViewHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherResultDeclareFullViewHomeworkActivity_ViewBinding(
      TeacherResultDeclareFullViewHomeworkActivity target, View source) {
    this.target = target;

    // Ids here match the field names one for one.
    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    TeacherResultDeclareFullViewHomeworkActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSections = null;
    target.pbrMainLoading = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.btnSubmit = null;
  }
}
