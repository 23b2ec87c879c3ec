/*
 * Stand-in for the html-textview library (org.sufficientlysecure:html-textview, not served by any
 * registry here): the Html.ImageGetter that loads each <img src> of an HtmlTextView over HTTP off
 * the main thread. getDrawable answers at once with an empty placeholder; when the image has been
 * fetched and decoded, the placeholder takes it (scaled down to the view's width if wider) and
 * the view's text is set again on the main thread so the lines are laid out around it.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "HtmlHttpImageGetter");
        t.setDaemon(true);
        return t;
    });

    private final TextView view;
    private final String baseUrl;

    /**
     * @param view    the view whose text holds the images
     * @param baseUrl the address a relative src is resolved against, as a browser would
     *                (base "http://h/app/upload" and src "upload/a.png" give "http://h/app/upload/a.png")
     */
    public HtmlHttpImageGetter(TextView view, String baseUrl) {
        this.view = view;
        this.baseUrl = baseUrl;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable placeholder = new UrlDrawable();
        final String address;
        try {
            address = baseUrl == null ? source : new URL(new URL(baseUrl), source).toString();
        } catch (Exception e) {
            System.out.println("HtmlHttpImageGetter->bad image address " + source + ": " + e);
            return placeholder;
        }
        LOADER.execute(() -> {
            Bitmap bitmap = fetch(address);
            if (bitmap == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                Drawable image = new BitmapDrawable(view.getResources(), bitmap);
                int width = image.getIntrinsicWidth();
                int height = image.getIntrinsicHeight();
                int room = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (room > 0 && width > room) {
                    height = height * room / width;
                    width = room;
                }
                image.setBounds(0, 0, width, height);
                placeholder.image = image;
                placeholder.setBounds(0, 0, width, height);
                // Lines are measured when the text is set, so set it again to make room.
                view.setText(view.getText());
            });
        });
        return placeholder;
    }

    private static Bitmap fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                System.out.println("HtmlHttpImageGetter->" + address + " answered " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            System.out.println("HtmlHttpImageGetter->cannot load " + address + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** What the text holds for an image: nothing until the real image has arrived. */
    private static class UrlDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (image != null) {
                image.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (image != null) {
                image.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
