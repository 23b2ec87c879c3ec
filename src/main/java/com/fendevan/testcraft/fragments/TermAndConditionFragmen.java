/*
 * Loads "term.html" from the app assets into a WebView with JavaScript enabled, and logs what is
 * under each touch and any string that page script passes back through a bridge object. If the
 * asset cannot be read, the WebView is left empty.
 */
package com.fendevan.testcraft.fragments;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendevan.testcraft.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class TermAndConditionFragmen extends Fragment {
    @BindView(R.id.webView)
    WebView webView;

    public static final String TAG = AboutFragment.class.getSimpleName();
    private Context ctx;
    private View rootView;

    /**
     * Reads the whole stream as UTF-8 in 1024-char chunks; a 2500-char page is read as 1024, 1024
     * and 452 chars before read returns -1. A null stream gives an empty string, and the caller
     * closes the stream.
     */
    public static String StreamToString(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_term_and_condition, container, false);
        ctx = getContext();
        ButterKnife.bind(this, rootView);


        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for page script to reach the bridge object added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // Page script can call window.javascriptAccessor, and only methods marked
        // @JavascriptInterface are reachable from it.
        webView.addJavascriptInterface(new JavascriptAccessor(), "javascriptAccessor");

        AssetManager assetManager = ctx.getAssets();
        try {
            InputStream inputStream = assetManager.open("term.html", AssetManager.ACCESS_BUFFER);
            String htmlContentInStringFormat = StreamToString(inputStream);
            inputStream.close();
            // A null base URL means the HTML is rendered from the string alone, with no origin for
            // resolving relative links.
            webView.loadDataWithBaseURL(null, htmlContentInStringFormat, "text/html", "utf-8", null);

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    WebView.HitTestResult result = webView.getHitTestResult();
                    Log.e(TAG, "Extra " + result.getExtra() + "Type : " + result.getType());
                    // Returning false lets the WebView still handle the touch itself, so scrolling
                    // and link taps keep working; the listener only logs.
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rootView;
    }

    private class JavascriptAccessor {
        @JavascriptInterface
        public void getYerData(String data) {
            Log.e(TAG, data);
        }
    }
}
