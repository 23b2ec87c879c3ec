/*
 * Binds the tab strip, pager and notification drawer of a NoticeBoardActivity to its fields by id
 * and clears them on unbind. The constructors and the single-use unbind work as in the other
 * ButterKnife bindings: lookups fail on a missing id, and a second unbind throws.
 */
package com.fendevan.testcraft.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;

public class NoticeBoardActivity_ViewBinding implements Unbinder {
    private NoticeBoardActivity target;

    public NoticeBoardActivity_ViewBinding(NoticeBoardActivity target) {
        // Uses the decor view as the root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeBoardActivity_ViewBinding(NoticeBoardActivity target, View source) {
        this.target = target;

        // The drawer field is public in the activity but is bound here the same way as the
        // package-private fields.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        NoticeBoardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so any later unbind call fails at the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.notificationDrawer = null;
    }
}
