/*
 * WebView that, on each touch it handles, asks its parents not to intercept, so an enclosing
 * scrolling container does not take the gesture away.
 */
package com.fendevan.testcraft.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Repeated on every event because parents reset the disallow flag when a new gesture
        // starts.
        this.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

}
