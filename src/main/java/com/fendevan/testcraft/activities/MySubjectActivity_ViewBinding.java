/*
 * Connects MySubjectActivity to five views in its layout and releases them again. The constructor
 * looks up each id in the given root view and stores the view in the activity's field, failing
 * when a view is missing or has the wrong type. The one-argument form searches the window's decor
 * view.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;

public class MySubjectActivity_ViewBinding implements Unbinder {
    private MySubjectActivity target;

    public MySubjectActivity_ViewBinding(MySubjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MySubjectActivity_ViewBinding(MySubjectActivity target, View source) {
        this.target = target;

        target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.imgLeftArrow, "field 'imgLeftArrow'", ImageView.class);
        target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.imgRightArrow, "field 'imgRightArrow'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MySubjectActivity target = this.target;
        // A second call throws, because the first call clears the target. Afterwards all five view
        // fields of the activity are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationDrawer = null;
        target.tabLayout = null;
        target.imgLeftArrow = null;
        target.imgRightArrow = null;
        target.viewPager = null;
    }
}
