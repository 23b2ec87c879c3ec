/*
 * Wires the organizer screen's views and its two month-arrow click handlers into an
 * OrganizerActivity, and undoes that on unbind. The constructor looks up each view by id under a
 * root view and writes it into the activity's fields. The two arrow views also get click
 * listeners, and those views are kept in view2 and view3 so unbind can detach them. Binding must
 * happen before the activity uses those fields, and unbind may run only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;

public class OrganizerActivity_ViewBinding implements Unbinder {
    private OrganizerActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public OrganizerActivity_ViewBinding(OrganizerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrganizerActivity_ViewBinding(final OrganizerActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'calendarView'", CompactCalendarView.class);
        target.rcvEvents = Utils.findRequiredViewAsType(source, R.id.rcvEvents, "field 'rcvEvents'", RecyclerView.class);
        target.txtmonth = Utils.findRequiredViewAsType(source, R.id.txtmonth, "field 'txtmonth'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.previous_month, "field 'previous_month' and method 'setPrevious_month'");
        target.previous_month = Utils.castView(view, R.id.previous_month, "field 'previous_month'", ImageView.class);
        // Kept so unbind can remove this listener; the local variable view is reused for the next
        // arrow.
        view2 = view;
        // ButterKnife's debouncing listener drops a click that arrives before clicks are
        // re-enabled after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setPrevious_month();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_month, "field 'next_month' and method 'setnext_month'");
        target.next_month = Utils.castView(view, R.id.next_month, "field 'next_month'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setnext_month();
            }
        });
        target.imgAddEvent = Utils.findRequiredViewAsType(source, R.id.imgAddEvent, "field 'imgAddEvent'", FloatingActionButton.class);
    }

    private View view2;

    private View view3;

    @Override
    public void unbind() {
        OrganizerActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationDrawer = null;
        target.calendarView = null;
        target.rcvEvents = null;
        target.txtmonth = null;
        target.previous_month = null;
        target.next_month = null;
        target.imgAddEvent = null;

        // Listeners are cleared so the arrow views stop holding a reference to the activity.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
