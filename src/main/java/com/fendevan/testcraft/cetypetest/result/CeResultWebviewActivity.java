/*
 * Shows a test result page in a WebView in two steps. onCreate reads the title and the test id
 * from the launching intent. A POST request then fetches an id from the server, and the reply
 * builds the page address that the WebView loads. The toolbar gets a go-home button that picks the
 * dashboard from the stored user type, plus a back button. A nested WebViewClient keeps links
 * inside the WebView and shows a blocking progress dialog from each page start to its finish;
 * onDestroy closes that dialog if it is still up.
 */
package com.fendevan.testcraft.cetypetest.result;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.Map;

public class CeResultWebviewActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it, and
     * the network code reads the server link and user id from it.
     */
    private static SessionManager sessionManager;
    WebView webViewRefLayerDes;
    Activity activity;
    /**
     * Stays null until the first successful reply, which is why onDestroy checks it before
     * touching its dialog.
     */
    private myWebClient webClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        activity = this;
        sessionManager = new SessionManager(this);
        webViewRefLayerDes = findViewById(R.id.webViewRefLayerDes);
        WebSettings webSettings = webViewRefLayerDes.getSettings();
        // JavaScript is switched on for the loaded result page, and zoom is allowed through both
        // the built-in gestures and the on-screen controls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);

        // Without extras, neither the toolbar listeners nor the request are set up, so the WebView
        // stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setupToolBar(bundle.getString("title"));
            getTestStudentIDNetworkData(bundle.getString("strTestId"));
        }

    }

    /**
     * Wires the toolbar: the go-home button opens the matching dashboard and finishes this screen,
     * the other button acts as Back, and the title text is shown while the image title and
     * notification icon are hidden.
     */
    private void setupToolBar(String title) {

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *5 for student
                 *3 for teacher
                 **/
                SessionManager sessionManager = new SessionManager(CeResultWebviewActivity.this);
                // A user type other than the two listed makes the tap do nothing; for both,
                // CLEAR_TOP drops screens above an existing dashboard in the task before this
                // screen finishes.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent i = new Intent(CeResultWebviewActivity.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent i = new Intent(CeResultWebviewActivity.this, TeacherDashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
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
        findViewById(R.id.imgToolbarTitle).setVisibility(View.GONE);
        ((TextView) (findViewById(R.id.txtToolbarTitle))).setText(title);
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
    }

    /**
     * Posts the test id and user id to the test-student endpoint; on success it loads a page whose
     * address joins the base link, the test id, the raw reply and the user id.
     */
    private void getTestStudentIDNetworkData(String strTestId) {

        // When the availability check fails, returns before anything is queued.
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;
        Log.e("Test Student URL", url);
        // The whole response body goes into the URL as TestToStudentID without parsing. On a
        // network error, a notice asks the user to try again, and the page stays blank.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("->Response : " + response);
                try {
                    // A new client and dialog are made for each reply, and the client is set
                    // before loadUrl so that the first page start already shows the dialog and
                    // links stay in this view.
                    webClient = new myWebClient();
                    webViewRefLayerDes.setWebViewClient(webClient);
                    // For test id 12, reply 345 and user 7, the address ends in
                    // m_CEFullView.aspx?ID=12&TestToStudentID=345&UserID=7.
                    webViewRefLayerDes.loadUrl(sessionManager.getLink() + "m_CEFullView.aspx?ID=" + strTestId + "&TestToStudentID=" + response + "&UserID=" + sessionManager.getPkUserID()
                    );
                    Log.d("CE_Result", sessionManager.getLink() + "m_CEFullView.aspx?ID=" + strTestId + "&TestToStudentID=" + response + "&UserID=" + sessionManager.getPkUserID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The reply can arrive after the user has left, so the toast is skipped once the
                // activity is finishing.
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, "Unable to load the result. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestId);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println("->Params : " + params.toString());
                return params;
            }
        };
        // Adds the request to the app-wide queue; both callbacks run later, after this method has
        // returned.
        AppController.getInstance().addToRequestQueue(stringRequest, "Tag");

    }

    @Override
    protected void onDestroy() {
        // The dialog belongs to this activity's window, so it is closed here rather than left
        // showing when the activity is destroyed.
        if (webClient != null && webClient.pdialog.isShowing()) {
            webClient.pdialog.dismiss();
        }
        super.onDestroy();
    }

    public class myWebClient extends WebViewClient {
        /**
         * Built with the activity as context when the client is created, and reused for every page
         * this client loads.
         */
        ProgressDialog pdialog = new ProgressDialog(activity);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The user cannot cancel it, so it stays up until onPageFinished or onDestroy closes
            // it.
            pdialog.setCancelable(false);
            pdialog.setMessage("please wait..");
            if (!activity.isFinishing()) {
                pdialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each clicked link in this same WebView and returns true, so navigation stays
            // on this screen instead of going to a browser app.
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses only while the activity is alive; otherwise onDestroy takes care of it.
            if (!activity.isFinishing()) {
                pdialog.dismiss();
            }
        }
    }

}
