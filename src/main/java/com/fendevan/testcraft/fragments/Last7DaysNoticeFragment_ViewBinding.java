/*
 * Finds the three views of the last-seven-days notice layout and stores them in the fragment's
 * fields, then clears those fields on unbind. A missing or wrongly typed view fails inside the
 * constructor, and unbinding twice throws IllegalStateException.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class Last7DaysNoticeFragment_ViewBinding implements Unbinder {
  private Last7DaysNoticeFragment target;

  public Last7DaysNoticeFragment_ViewBinding(Last7DaysNoticeFragment target, View source) {
    this.target = target;

    target.rcvLast7days = Utils.findRequiredViewAsType(source, R.id.rcvLast7days, "field 'rcvLast7days'", RecyclerView.class);
    target.txtLast7days = Utils.findRequiredViewAsType(source, R.id.txtLast7days, "field 'txtLast7days'", TextView.class);
    target.pbrLast7days = Utils.findRequiredViewAsType(source, R.id.pbrLast7days, "field 'pbrLast7days'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Last7DaysNoticeFragment target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvLast7days = null;
    target.txtLast7days = null;
    target.pbrLast7days = null;
  }
}
