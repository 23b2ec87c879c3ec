package com.fendevan.testcraft.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's bold font (CoronationAppUtils.getTypefaceBold).
 * Layouts name it, so it has the three inflation constructors.
 */
public class BoldTextView extends TextView {

    public BoldTextView(Context context) {
        super(context);
        init(context);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            setTypeface(CoronationAppUtils.getTypefaceBold(context));
        }
    }
}
