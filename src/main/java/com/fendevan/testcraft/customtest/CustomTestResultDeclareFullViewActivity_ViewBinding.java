/*
 * Looks up five views of CustomTestResultDeclareFullViewActivity by id and stores them in its
 * fields, then clears those fields again on unbind. Each lookup throws if the id is absent or the
 * view is not of the given class, naming the field in the message.
 */
package com.fendevan.testcraft.customtest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class CustomTestResultDeclareFullViewActivity_ViewBinding implements Unbinder {
  private CustomTestResultDeclareFullViewActivity target;

  @UiThread
  public CustomTestResultDeclareFullViewActivity_ViewBinding(
      CustomTestResultDeclareFullViewActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomTestResultDeclareFullViewActivity_ViewBinding(
      CustomTestResultDeclareFullViewActivity target, View source) {
    this.target = target;

    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CustomTestResultDeclareFullViewActivity target = this.target;
    // unbind works only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSections = null;
    target.pbrMainLoading = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.btnSubmit = null;
  }
}
