package com.fendevan.testcraft.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

/**
 * Binds the WebView of TermAndConditionFragmen. The lookup throws if the layout lacks the id
 * or the view has another type.
 */
public class TermAndConditionFragmen_ViewBinding implements Unbinder {
  private TermAndConditionFragmen target;

  public TermAndConditionFragmen_ViewBinding(TermAndConditionFragmen target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TermAndConditionFragmen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
