package com.fendevan.testcraft.utils;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that can be filled from HTML: setHtml renders the markup (images through the given
 * ImageGetter) as editable styled text; getText gives what the user then sees and edits.
 */
public class HtmlEditTextView extends EditText {

    public HtmlEditTextView(Context context) {
        super(context);
    }

    public HtmlEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
    }
}
