/*
 * Binds TestCreateActivity's five view fields from its window and clears them again on unbind. The
 * one-argument constructor uses the activity's decor view as the search root. The two-argument one
 * looks up each ID, checks it against the field's type, and passes a text naming the field for the
 * error raised when a view is absent or of another type.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;

public class TestCreateActivity_ViewBinding implements Unbinder {
  private TestCreateActivity target;

  @UiThread
  public TestCreateActivity_ViewBinding(TestCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestCreateActivity_ViewBinding(TestCreateActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.imgLeftArrow, "field 'imgLeftArrow'", ImageView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.imgRightArrow, "field 'imgRightArrow'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCreateActivity target = this.target;
    // unbind works only once: target is set to null first, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.imgLeftArrow = null;
    target.imgRightArrow = null;
    target.viewPager = null;
    target.notificationDrawer = null;
  }
}
