/*
 * Stand-in for the html-textview library (org.sufficientlysecure:html-textview, not served by any
 * registry here): a TextView that shows an HTML string, rendered by the platform's Html.fromHtml
 * with the given image getter (an HtmlHttpImageGetter in every caller).
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Renders html into this view. Images (&lt;img src&gt;) are asked of imageGetter; a null html
     * shows nothing, as TextView.setText(null) does.
     */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
