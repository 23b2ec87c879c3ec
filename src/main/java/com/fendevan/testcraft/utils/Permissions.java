package com.fendevan.testcraft.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Run-time permission checks.
 */
public class Permissions {

    public static final int REQUEST_STORAGE = 101;

    /**
     * True when the app may write to external storage. Otherwise it asks for the permission and
     * returns false; the activity's onRequestPermissionsResult gets the answer. Below Android 6
     * the permission is granted at install time, and from Android 13 on it is never granted to an
     * app (asking again would only loop), so both count as granted.
     */
    public static boolean storagePermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        return false;
    }
}
