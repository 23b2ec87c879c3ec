/*
 * Starts SignalRService whenever a broadcast reaches this receiver and the stored session shows a
 * logged-in user. Any exception from the session lookup or the start is printed and swallowed.
 */
package com.fendevan.testcraft.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendevan.testcraft.utils.SessionManager;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            SessionManager sessionManager = new SessionManager(context);
            // The intent's action is never checked.
            if (sessionManager.isLoggedIn()) {
                Intent startServiceIntent = new Intent(context, SignalRService.class);
                context.startService(startServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
