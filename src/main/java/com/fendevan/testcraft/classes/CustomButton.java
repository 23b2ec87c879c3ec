package com.fendevan.testcraft.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button in the app's semi-bold font (CoronationAppUtils.getTypefaceSemiBold).
 * Layouts name it, so it has the three inflation constructors.
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
        init(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            setTypeface(CoronationAppUtils.getTypefaceSemiBold(context));
        }
    }
}
