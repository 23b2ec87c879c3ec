/*
 * Stand-in for android.support.v4.view.GestureDetectorCompat (support-compat; its AAR's resources
 * clash with androidx.core here), which compact-calendar-view 3.0.0 calls at run time: delegates
 * to the platform's android.view.GestureDetector.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureDetectorCompat {

    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
