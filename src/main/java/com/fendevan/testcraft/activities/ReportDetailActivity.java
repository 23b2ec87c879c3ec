/*
 * Shows one ticket with its reply thread and lets the user add to that thread. onCreate reads the
 * ticket number and title from the intent extras, wires the screenshot link and the send icon, and
 * then starts getFeedbackList with the spinner shown. That request fills in the description, the
 * status and the list. sendReply posts the typed comment and, on status "1", calls getFeedbackList
 * again, so the thread on screen is refetched from the server rather than appended locally.
 * ticketNumber is static, so every instance shares it and each onCreate overwrites it.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ReportFeedbackListAdapter;
import com.fendevan.testcraft.models.ReportFeedbackModellist;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One support ticket: its description and status, the feedback thread with the support side, a
 * reply box, and a link to the ticket's screenshot.
 */
public class ReportDetailActivity extends AppCompatActivity {

    public static final String TAG = ReportDetailActivity.class.getSimpleName();

    /**
     * The open ticket's number; PhotoViewActivity sends it to fetch the screenshot.
     */
    public static String ticketNumber = "";

    Activity activity;
    private SessionManager sessionManager;
    TextView txtReportDescription, txtReportStatus;
    RecyclerView rcvFeedback;
    EditText edtReply;
    ProgressBar pbrMainLoading;

    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        activity = this;
        sessionManager = new SessionManager(activity);

        // getStringExtra gives null when "ticketNo" is absent, and the toolbar then reads "Ticket
        // #null".
        ticketNumber = getIntent().getStringExtra("ticketNo");
        String title = getIntent().getStringExtra("title");

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Ticket #" + ticketNumber);
        ((TextView) findViewById(R.id.txtReportTitle)).setText(title);

        txtReportDescription = findViewById(R.id.txtReportDescription);
        txtReportStatus = findViewById(R.id.txtReportStatus);
        rcvFeedback = findViewById(R.id.rcvFeedback);
        edtReply = findViewById(R.id.edtReply);
        pbrMainLoading = findViewById(R.id.pbrMainLoading);
        rcvFeedback.setLayoutManager(new LinearLayoutManager(activity));

        findViewById(R.id.txtViewScreenShot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PhotoViewActivity.class);
                // No ticket extra goes with this intent; the "Report" marker is the only extra
                // PhotoViewActivity receives from here.
                intent.putExtra("From", "Report");
                startActivity(intent);
            }
        });

        findViewById(R.id.imgSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis- clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Stamped before the empty check, so a blank tap also blocks taps for the next
                // second.
                mLastClickTime = SystemClock.elapsedRealtime();
                // Blank text sends nothing and shows no error; the trimmed text is what gets
                // posted.
                if (!TextUtils.isEmpty(edtReply.getText().toString().trim())) {
                    sendReply(edtReply.getText().toString().trim());
                }
            }
        });

        // Only this first load shows the spinner; reloads after a reply run without it, and every
        // exit of getFeedbackList hides it.
        pbrMainLoading.setVisibility(View.VISIBLE);
        getFeedbackList();
    }

    /**
     * Loads the ticket's thread and replaces the adapter with it.
     */
    private void getFeedbackList() {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            pbrMainLoading.setVisibility(View.GONE);
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_REPORT_ISSUE_FEEDBACK_LIST;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // Hidden before any parsing, so an empty or malformed body still removes
                        // the spinner.
                        pbrMainLoading.setVisibility(View.GONE);
                        // An empty body leaves the earlier description, status and list in place.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            // Gson maps the whole body onto the model; a body that isn't that JSON
                            // throws into the catch before any view is changed.
                            ReportFeedbackModellist model = new Gson().fromJson(response, ReportFeedbackModellist.class);
                            txtReportDescription.setText(model.getDescription());
                            txtReportStatus.setText(model.getStatus());
                            // Each load builds a new adapter, which replaces the whole list
                            // instead of updating the old one.
                            rcvFeedback.setAdapter(new ReportFeedbackListAdapter(activity, model.getFeedbackReply()));
                            // Scrolls to the last entry, the newest; with 3 replies, that is
                            // position 2.
                            rcvFeedback.scrollToPosition(model.getFeedbackReply().size() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Read when Volley builds the body, so the request uses the static ticketNumber as
                // it stands at send time.
                params.put("TicketID", ticketNumber);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Adds the user's message to the thread; on status "1" the box is cleared and the thread
     * reloaded.
     */
    private void sendReply(final String comment) {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_REPORT_ISSUE_FEEDBACK_REPLY;
        // The send icon isn't disabled while this request is in flight; only the one-second tap
        // guard spaces repeated sends.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any status other than "1" keeps the typed text in the box, so it can
                            // be sent again.
                            if (jsonObject.getString("status").equals("1")) {
                                edtReply.setText("");
                                getFeedbackList();
                            } else {
                                Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(activity, "No internet Connectivity error. Please try again !", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TicketID", ticketNumber);
                params.put("UserId", sessionManager.getPkUserID());
                // comment is the trimmed text captured at the tap, not read again from the box.
                params.put("Comment", comment);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
}
