/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served by
 * any registry here): why a player could not be initialized. The stand-in fails only for a
 * missing developer key, which the user cannot mend.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** A dialog telling the error; requestCode is kept for the API's form, nothing is started. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The video player cannot start: " + this)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
