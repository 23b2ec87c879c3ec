/*
 * Stand-in for the AndroidTagView library (co.lujun:androidtagview, not served by any registry
 * here): one tag of a TagContainerLayout, its text and a cross ("×") to its right. A tap on the
 * text is a tag click, a long press a long click, a tap on the cross a cross click; each is passed
 * to the container's OnTagClickListener with the tag's current position.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TagView extends LinearLayout {

    /** Told of what is done to a tag of a TagContainerLayout. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private final TextView textView;
    private final TextView crossView;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(8 * density);
        setPadding(pad, pad / 2, pad / 2, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x00, 0x79, 0x6B));
        background.setCornerRadius(12 * density);
        setBackground(background);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView);

        crossView = new TextView(context);
        crossView.setText("\u00D7");
        crossView.setTextColor(Color.BLACK);
        crossView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        crossView.setPadding(pad / 2, 0, pad / 2, 0);
        addView(crossView);
    }

    void setText(String text) {
        textView.setText(text);
    }

    String getText() {
        return textView.getText().toString();
    }

    void setCrossColor(int color) {
        crossView.setTextColor(color);
    }

    /** Wires the clicks to listener, reporting this tag's position in container at click time. */
    void setListener(final TagContainerLayout container, final OnTagClickListener listener) {
        if (listener == null) {
            textView.setOnClickListener(null);
            textView.setOnLongClickListener(null);
            crossView.setOnClickListener(null);
            return;
        }
        textView.setOnClickListener(v -> listener.onTagClick(container.indexOfChild(this), getText()));
        textView.setOnLongClickListener(v -> {
            listener.onTagLongClick(container.indexOfChild(this), getText());
            return true;
        });
        crossView.setOnClickListener(v -> listener.onTagCrossClick(container.indexOfChild(this)));
    }
}
