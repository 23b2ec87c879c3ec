/*
 * Binds seven views of a LiteResultDeclareFullViewActivity layout to that activity's fields by
 * resource ID, and clears them again on unbind. Either constructor looks up each view under the
 * given root. The one-argument form uses the window's decor view as that root.
 * findRequiredViewAsType fails at bind time if an ID is absent or has the wrong type, and its
 * message names the field. Unbind succeeds only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class LiteResultDeclareFullViewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private LiteResultDeclareFullViewActivity target;

  public LiteResultDeclareFullViewActivity_ViewBinding(LiteResultDeclareFullViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiteResultDeclareFullViewActivity_ViewBinding(LiteResultDeclareFullViewActivity target,
      View source) {
    this.target = target;

    target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llLiteViewMessage = Utils.findRequiredViewAsType(source, R.id.llLiteViewMessage, "field 'llLiteViewMessage'", LinearLayout.class);
    target.webViewTestView = Utils.findRequiredViewAsType(source, R.id.webViewTestView, "field 'webViewTestView'", WebView.class);
  }

  @Override
  public void unbind() {
    LiteResultDeclareFullViewActivity target = this.target;
    // A repeated unbind throws here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSections = null;
    target.pbrMainLoading = null;
    target.imgInfo = null;
    target.imgImageUpload = null;
    target.llMain = null;
    target.llLiteViewMessage = null;
    target.webViewTestView = null;
  }
}
