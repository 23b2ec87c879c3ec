/*
 * Shows a web page in a WebView, using a URL built by joining the "sLink" and "Des" intent extras,
 * under a toolbar titled from the "title" extra. A custom WebViewClient keeps every followed link
 * inside the same WebView. It also shows a non-cancelable "please wait.." dialog from the start of
 * each page load until the page finishes. The toolbar's home icon returns to a dashboard chosen by
 * the stored user type, and its back icon behaves like the system back button.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.utils.SessionManager;

public class WebviewActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the web client is built, because the client creates its dialog
     * from this field when it is instantiated.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        activity = this;

        WebView webLink = (WebView) findViewById(R.id.webViewRefLayerDes);
        WebSettings webSettings = webLink.getSettings();
        // JavaScript is enabled for script-driven pages, and zooming uses the built-in controls
        // with the on-screen buttons shown.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);

        //Get Extra Values
        Bundle extras = getIntent().getExtras();
        // Without extras, no page is loaded, the toolbar keeps its layout defaults and no toolbar
        // click handlers are attached.
        if (extras != null) {
            setupToolBar(extras.getString("title"));
            String link = extras.getString("sLink");
            String Des = extras.getString("Des");
            webLink.setWebViewClient(new myWebClient());
            // Plain string concatenation: link "A/" with Des "12" loads "A/12", and a null part
            // becomes the text "null".
            webLink.loadUrl(link + Des);
        }

    }

    /**
     * One dialog instance serves every page load in this WebView: it is shown on each page start
     * and dismissed on each page finish.
     */
    public class myWebClient extends WebViewClient {
        /**
         * This field initializer runs when the client is constructed, so activity must already be
         * set by then.
         */
        ProgressDialog pdialog = new ProgressDialog(activity);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pdialog.setCancelable(false);
            pdialog.setMessage("please wait..");
            // Showing or dismissing the dialog is skipped once the activity is finishing, so a
            // page event that arrives during close does not touch its window.
            if (!activity.isFinishing()) {
                pdialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!activity.isFinishing()) {
                pdialog.dismiss();
            }

        }

    }

    //Setup Toolbar
    private void setupToolBar(String title) {
        // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity; each
        // clears the activities above it and finishes this one. For any other type the tap does
        // nothing.
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(WebviewActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(WebviewActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(WebviewActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ImageView imgToolbarTitle = (ImageView) findViewById(R.id.imgToolbarTitle);
        imgToolbarTitle.setVisibility(View.GONE);
        // The screen ends with a text title from the extra and with the notification icon hidden.
        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText(title);
        findViewById(R.id.imgNotification).setVisibility(View.GONE);

    }
}
