/*
 * Binds the timetable activity's toolbar, progress overlay, per-day row containers and drawer to
 * its fields, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the lookup root and passes it to the two-argument constructor, which resolves each
 * view by id and type. Each binding can be unbound once: unbind drops the stored target first, so
 * a second call fails instead of nulling the fields again.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TimeTableActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private TimeTableActivity target;

  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeTableActivity_ViewBinding(TimeTableActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout must contain all eleven views.
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    target.imgToolbarTitle = Utils.findRequiredViewAsType(source, R.id.imgToolbarTitle, "field 'imgToolbarTitle'", ImageView.class);
    target.rlvProgress = Utils.findRequiredViewAsType(source, R.id.rlvProgress, "field 'rlvProgress'", RelativeLayout.class);
    target.lnrTime = Utils.findRequiredViewAsType(source, R.id.lnrTime, "field 'lnrTime'", LinearLayout.class);
    target.lnrMon = Utils.findRequiredViewAsType(source, R.id.lnrMon, "field 'lnrMon'", LinearLayout.class);
    target.lnrTue = Utils.findRequiredViewAsType(source, R.id.lnrTue, "field 'lnrTue'", LinearLayout.class);
    target.lnrWed = Utils.findRequiredViewAsType(source, R.id.lnrWed, "field 'lnrWed'", LinearLayout.class);
    target.lnrThu = Utils.findRequiredViewAsType(source, R.id.lnrThu, "field 'lnrThu'", LinearLayout.class);
    target.lnrFri = Utils.findRequiredViewAsType(source, R.id.lnrFri, "field 'lnrFri'", LinearLayout.class);
    target.lnrSat = Utils.findRequiredViewAsType(source, R.id.lnrSat, "field 'lnrSat'", LinearLayout.class);
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    TimeTableActivity target = this.target;
    // A second unbind reaches this throw because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to its views once the binding
    // is torn down.
    target.txtToolbarTitle = null;
    target.imgToolbarTitle = null;
    target.rlvProgress = null;
    target.lnrTime = null;
    target.lnrMon = null;
    target.lnrTue = null;
    target.lnrWed = null;
    target.lnrThu = null;
    target.lnrFri = null;
    target.lnrSat = null;
    target.notificationDrawer = null;
  }
}
