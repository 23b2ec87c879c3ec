/*
 * On each broadcast, reads a chat count string from the intent and passes it unchanged to the
 * static updateCount of both the teacher dashboard and the student dashboard.
 */
package com.fendevan.testcraft.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Null when the intent lacks this extra, and it is still forwarded as is.
        String data = intent.getStringExtra("chat_number_count");
        TeacherDashboardActivity.updateCount(data);
        DashboardActivity.updateCount(data);
    }
}
