/*
 * On each broadcast it receives, reads the active network and pushes a connected flag to one
 * static listener. isConnected gives the same answer on demand through the AppController
 * application context. It also logs the mobile and Wi-Fi states and the Wi-Fi SSID, link speed and
 * signal strength. In both paths a network that is still connecting counts as connected.
 */
package com.fendevan.testcraft.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.fendevan.testcraft.network.AppController;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One static slot: assigning it replaces any earlier listener, broadcasts are dropped while it
     * is null, and it keeps its listener referenced until set back to null.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive (Context context, Intent intent){
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting, so a network still coming up is reported as true.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public static boolean isConnected() {
        ConnectivityManager
                cm = (ConnectivityManager) AppController.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo returns null for a type the device lacks, and the state is then null.
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        Log.e("test", "mobile:" + mobile);
        Log.e("test", "wifi:" + wifi);

        WifiManager manager = (WifiManager) AppController.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = manager.getConnectionInfo();
        String ssid = info.getSSID();


        Log.e("test","TypeName : "+ssid + ":" + info.getLinkSpeed()+"/" + info.getRssi());

        // The result rests only on the active network; the mobile, Wi-Fi and link values above are
        // only logged.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
