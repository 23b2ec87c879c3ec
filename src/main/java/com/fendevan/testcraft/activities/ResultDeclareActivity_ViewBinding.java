/*
 * Looks up ResultDeclareActivity's RecyclerView by id, stores it in the bound field, and clears it
 * again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class ResultDeclareActivity_ViewBinding implements Unbinder {
  private ResultDeclareActivity target;

  public ResultDeclareActivity_ViewBinding(ResultDeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultDeclareActivity_ViewBinding(ResultDeclareActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.rcvResultDeclare = Utils.findRequiredViewAsType(source, R.id.rcvResultDeclare, "field 'rcvResultDeclare'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResultDeclareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw IllegalStateException.
    this.target = null;

    target.rcvResultDeclare = null;
  }
}
