/*
 * Binds MyStudentActivity's annotated fields to views found by id under a root view and wires the
 * search-cancel click; unbind reverses this. The one-argument constructor uses the window's decor
 * view as that root. Each lookup fails if a view is missing or has another type, so the layout
 * must contain all six ids. unbind works only once, because it clears the target before anything
 * else and a second call throws.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class MyStudentActivity_ViewBinding implements Unbinder {
  private MyStudentActivity target;

  private View imgSearchCancel;

  @UiThread
  public MyStudentActivity_ViewBinding(MyStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudentActivity_ViewBinding(final MyStudentActivity target, View source) {
    this.target = target;

    View view;
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvStudent = Utils.findRequiredViewAsType(source, R.id.rcvStudent, "field 'rcvStudent'", RecyclerView.class);
    target.edtSearchBar = Utils.findRequiredViewAsType(source, R.id.edtSearchBar, "field 'edtSearchBar'", EditText.class);
    target.spinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinnerSubject, "field 'spinnerSubject'", AppCompatSpinner.class);
    target.spinnerDiv = Utils.findRequiredViewAsType(source, R.id.spinnerDiv, "field 'spinnerDiv'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.imgSearchCancel, "method 'onClickSearchCancel'");
    imgSearchCancel = view;
    // A debouncing listener, so rapid repeated taps do not each call onClickSearchCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationDrawer = null;
    target.rcvStudent = null;
    target.edtSearchBar = null;
    target.spinnerSubject = null;
    target.spinnerDiv = null;

    // Removing the listener stops the view from still holding a reference to the activity.
    imgSearchCancel.setOnClickListener(null);
    imgSearchCancel = null;
  }
}
