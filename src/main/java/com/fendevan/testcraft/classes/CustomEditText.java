package com.fendevan.testcraft.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText in the app's regular font (CoronationAppUtils.getTypefaceRegular).
 * Layouts name it, so it has the three inflation constructors.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
        init(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            setTypeface(CoronationAppUtils.getTypefaceRegular(context));
        }
    }
}
