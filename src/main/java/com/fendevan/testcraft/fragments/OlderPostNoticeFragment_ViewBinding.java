/*
 * Looks up the older-post list, empty-state text and progress bar in the inflated layout and
 * assigns them to the fragment, then nulls them on unbind. Each lookup requires the view to exist
 * with the stated type, and a second unbind throws IllegalStateException.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class OlderPostNoticeFragment_ViewBinding implements Unbinder {
  private OlderPostNoticeFragment target;

  public OlderPostNoticeFragment_ViewBinding(OlderPostNoticeFragment target, View source) {
    this.target = target;

    target.rcvOlderPost = Utils.findRequiredViewAsType(source, R.id.rcvOlderPost, "field 'rcvOlderPost'", RecyclerView.class);
    target.txtOlderPost = Utils.findRequiredViewAsType(source, R.id.txtOlderPost, "field 'txtOlderPost'", TextView.class);
    target.pbrOlderPost = Utils.findRequiredViewAsType(source, R.id.pbrOlderPost, "field 'pbrOlderPost'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OlderPostNoticeFragment target = this.target;
    // Guards against a second unbind, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOlderPost = null;
    target.txtOlderPost = null;
    target.pbrOlderPost = null;
  }
}
