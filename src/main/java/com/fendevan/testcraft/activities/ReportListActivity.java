/*
 * Shows the current user's reports in a list and opens the screen for creating a new one.
 * getReportList posts the token, a page index and the user id to the report-list endpoint built
 * from the session's link. It parses the reply with Gson into ReportListModel objects and installs
 * a fresh ReportListAdapter on the RecyclerView. onCreate binds the views and creates the
 * SessionManager before the first load, and onResume loads again whenever the screen returns to
 * the front. The create button and both toolbar buttons share one last-click timestamp, so an
 * accepted click on any of them blocks all three for a second.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ReportListAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.ReportListModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportListActivity extends AppCompatActivity {

    /**
     * Used both as the log prefix and as the tag under which the request is added to
     * AppController's queue.
     */
    public static final String TAG = ReportListActivity.class.getSimpleName();

    /**
     * Sent as the TokenId form parameter of the report-list request.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";

    /**
     * The activity itself, stored in onCreate and passed as the Context for the network check and
     * the SessionManager.
     */
    Activity activity;

    /**
     * Supplies the base link and the user id for getReportList. It is created in onCreate before
     * the first load because both the URL and getParams read it.
     */
    private SessionManager sessionManager;

    List<ReportListModel> listReportModel;

    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;

    @BindView(R.id.pbrBottomLoading)
    ProgressBar pbrBottomLoading;

    @BindView(R.id.txtEmpty)
    TextView txtEmpty;

    @BindView(R.id.rcvReportlist)
    RecyclerView rcvReportlist;

    @BindView(R.id.imgReportCreate)
    FloatingActionButton imgReportCreate;

    /**
     * Elapsed-realtime millisecond of the last accepted click. An accepted click at 5000 ms
     * rejects all three buttons until 6000 ms, and a click at 6100 ms passes because 6100 - 5000 =
     * 1100 is not under 1000; rejected clicks leave this value unchanged.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolBar and ButterKnife.bind, since both look up
        // views in it.
        setContentView(R.layout.activity_report_list);
        setupToolBar();

        activity = this;
        // Fills the @BindView fields; the progress bar and RecyclerView are used by the load
        // below, so this must come first.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(activity);

        // Either network callback hides the spinner. If AppUtils finds no network, getReportList
        // hides it and returns before any request is made.
        pbrMainLoading.setVisibility(View.VISIBLE);

        getReportList();

        imgReportCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis- clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Opens ReportActivity over this screen without finishing it, so Back returns
                // here.
                startActivity(new Intent(ReportListActivity.this, ReportActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so a report created in ReportActivity shows up on return.
        getReportList();
    }

    /**
     * Loads asynchronously through Volley and returns nothing; results reach the screen only
     * through the listener, which replaces the RecyclerView's adapter.
     */
    public void getReportList(){

        if (!AppUtils.isNetworkAvailable(activity, true)){
            pbrMainLoading.setVisibility(View.GONE);
            return;
        }

        listReportModel = new ArrayList<>();

        // The endpoint path from TcAPI is appended to the base link stored in the session.
        String url = sessionManager.getLink() + TcAPI.GET_REPORT_LIST;

        // A POST whose form body comes from getParams, which Volley calls when it sends the
        // request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);

                        pbrMainLoading.setVisibility(View.GONE);

                        // An empty body returns early and leaves whatever adapter an earlier load
                        // set.
                        if (TextUtils.isEmpty(response)){
                            return;
                        }

                        try {

                            listReportModel.clear();

                            Gson gson = new GsonBuilder().create();
                            // The body must be a JSON array of report objects. Another shape, or
                            // the literal null (which Gson turns into a null array that
                            // Arrays.asList rejects), throws; the catch below swallows it and
                            // keeps the previous adapter.
                            ReportListModel[] array = gson.fromJson(response, ReportListModel[].class);

                            // The list from Arrays.asList is backed by the array and has a fixed
                            // size.
                            List<ReportListModel> listReport = Arrays.asList(array);

                            Log.e("test", "test" + listReport.size());

                            // Each successful load creates a new adapter instead of updating the
                            // old one.
                            rcvReportlist.setAdapter(new ReportListAdapter(ReportListActivity.this, listReport));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        error.printStackTrace();
                        // Network and HTTP errors are only printed; the previous list stays on
                        // screen.
                        pbrMainLoading.setVisibility(View.GONE);
                    }
                }){

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                // Always requests page index 0.
                params.put("pageIndex", "0");
                params.put("UserId", sessionManager.getPkUserID());

                // the token is kept out of the log
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());

                return params;
            }
        };

        // Returns at once; the listeners above run later when Volley delivers the reply.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Sets up the toolbar. Go-home opens a dashboard chosen by the session's user type, and the
     * home icon acts as Back; the title, the help icon and the hidden notification icon are also
     * set. Must run after setContentView.
     */
    private void setupToolBar(){
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis- clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                SessionManager sessionManager = new SessionManager(ReportListActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity.
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of that
                // dashboard, and finish() removes this screen. Any other type does nothing, but
                // the click still resets the debounce time.
                if (sessionManager.getUserType().equalsIgnoreCase("5")){
                    Intent intent = new Intent(ReportListActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else if (sessionManager.getUserType().equalsIgnoreCase("3")){
                    Intent intent = new Intent(ReportListActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis- clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Behaves like the system Back key.
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);

        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.ic_help_white);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Report");

        // INVISIBLE rather than GONE keeps the icon's space, so the toolbar does not shift.
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
    }

}
