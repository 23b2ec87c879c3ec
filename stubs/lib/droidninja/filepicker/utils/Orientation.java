/*
 * Stand-in for the FilePicker library (droidninja.filepicker, not served by any registry here):
 * the screen orientation the picker asks for.
 */
package droidninja.filepicker.utils;

import android.content.pm.ActivityInfo;

public enum Orientation {
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    private final int screenOrientation;

    Orientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /** The ActivityInfo.SCREEN_ORIENTATION_* value. */
    public int getScreenOrientation() {
        return screenOrientation;
    }
}
