/*
 * Binds SyllabusTopicActivity's RecyclerView and notification drawer to its fields; these are the
 * lookups that ButterKnife.bind(this) in its onCreate relies on. unbind clears both and can run
 * only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class SyllabusTopicActivity_ViewBinding implements Unbinder {
  private SyllabusTopicActivity target;

  @UiThread
  public SyllabusTopicActivity_ViewBinding(SyllabusTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyllabusTopicActivity_ViewBinding(SyllabusTopicActivity target, View source) {
    this.target = target;

    // Both ids must exist in the content view set before binding, or this lookup throws.
    target.rcvSubTopic = Utils.findRequiredViewAsType(source, R.id.rcvSubTopic, "field 'rcvSubTopic'", RecyclerView.class);
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyllabusTopicActivity target = this.target;
    // A repeated unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSubTopic = null;
    target.notificationDrawer = null;
  }
}
