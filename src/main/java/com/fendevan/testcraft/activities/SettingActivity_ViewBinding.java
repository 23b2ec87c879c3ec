/*
 * Binds SettingActivity's notificationDrawer field to the DrawerLayout with that id, searching the
 * decor view when no source is given. unbind nulls the field and may be called only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A null target means unbind has already run, so the repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationDrawer = null;
    }
}
