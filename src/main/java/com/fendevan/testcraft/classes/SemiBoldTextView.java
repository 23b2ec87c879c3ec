package com.fendevan.testcraft.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's semi-bold font (CoronationAppUtils.getTypefaceSemiBold).
 * Layouts name it, so it has the three inflation constructors.
 */
public class SemiBoldTextView extends TextView {

    public SemiBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            setTypeface(CoronationAppUtils.getTypefaceSemiBold(context));
        }
    }
}
