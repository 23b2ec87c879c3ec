package com.fendevan.testcraft.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that tells a horizontal fling to the left (onSlideLeft) from one to the right
 * (onSlideRight). It never consumes the touch, so a scroll view it is set on still scrolls.
 */
public class OnSlidingTouchListener implements View.OnTouchListener {

    private static final int SLIDE_MIN_DISTANCE = 50;
    private static final int SLIDE_MIN_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSlidingTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SLIDE_MIN_DISTANCE
                        && Math.abs(velocityX) > SLIDE_MIN_VELOCITY) {
                    return dx < 0 ? onSlideLeft() : onSlideRight();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    public boolean onSlideLeft() {
        return false;
    }

    public boolean onSlideRight() {
        return false;
    }
}
