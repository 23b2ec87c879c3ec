/*
 * Plays an assignment video from a URL passed in the intent, reports the view to the server as the
 * screen is created, and offers a button that moves on to the assignment's questions. onCreate
 * copies the intent extras into fields, and the click handler later reads them to pick a path.
 * Status "5" opens the result screen at once. Any other status, or none, asks the server to start
 * the assignment, and only a reply whose status is "1" opens the timed test screen. Both server
 * calls are Volley POST requests built on the session's base link and queued through
 * AppController.
 */
package com.fendevan.testcraft.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.potyvideo.library.AndExoPlayerView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.arcloader.SimpleArcDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentVideoViewActivity extends AppCompatActivity {

    public static final String TAG = AssignmentVideoViewActivity.class.getSimpleName();
    private LinearLayout llGoToQues;
    private ImageView imgBack;
    private TextView txtGotoQuestion,txtToolbarTitle;
    AndExoPlayerView andExoPlayerView;
    /**
     * Filled from intent extras in onCreate. getStringExtra returns null for an absent extra, so
     * these fields can hold null despite their "" starting values.
     */
    private String strFrom = "", strVideoKey = "", strVideoID = "", strTestID = "", strExamStatus = "",strTestName="";
    private SessionManager sessionManager;
    private String strAssignmentID="";
    private SimpleArcDialog mDialog;
    /**
     * Time of the last accepted tap on the go-to-question text, in SystemClock.elapsedRealtime
     * milliseconds. It starts at 0, so the first tap is always accepted.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_video_view);
        sessionManager = new SessionManager(this);
        String strVideoUrl = getIntent().getStringExtra("PhotoUrl");
        strFrom = getIntent().getStringExtra("From");
        strExamStatus = getIntent().getStringExtra("ExamStatusID");
        strVideoID = getIntent().getStringExtra("videoID");
        strVideoKey = getIntent().getStringExtra("VideoKey");
        strTestID = getIntent().getStringExtra("testID");
        strTestName = getIntent().getStringExtra("AssignmentName");
        strAssignmentID = getIntent().getStringExtra("AssignmentID");

        llGoToQues = (LinearLayout) findViewById(R.id.llGoToQues);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        txtGotoQuestion = (TextView) findViewById(R.id.txtGotoQuestion);
        txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);

        // The go-to-question row is made visible only when a non-empty test ID was passed.
        // Otherwise its visibility is left as the layout sets it.
        if (strTestID == null || strTestID.isEmpty() || strTestID.equalsIgnoreCase("")) {
        } else {
            llGoToQues.setVisibility(View.VISIBLE);
        }

        //Set Test Name
        txtToolbarTitle.setText(strTestName);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txtGotoQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come less than 1000 ms after the last accepted one. For example,
                // with the last tap at 5000 ms, a tap at 5600 gives 600 < 1000 and is ignored,
                // while a tap at 6100 is accepted and becomes the new mark.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();

                // The null check comes first so equalsIgnoreCase is never called on null. A
                // missing status takes the same start path as any status other than "5".
                if (strExamStatus == null) {
                    assignmentStart(strAssignmentID);
                } else if (strExamStatus.equalsIgnoreCase("5")) {
                    // Status "5" goes straight to the result view with isMcq "0" and closes this
                    // screen without any network call.
                    Intent intentDeclare = new Intent(AssignmentVideoViewActivity.this, ResultDeclareFullViewActivity.class);
                    intentDeclare.putExtra("testID", strTestID);
                    intentDeclare.putExtra("isMcq", "0");
                    startActivity(intentDeclare);
                    finish();
                } else {
                    assignmentStart(strAssignmentID);
                }
            }
        });

        andExoPlayerView = (AndExoPlayerView) findViewById(R.id.andExoPlayerView);
        andExoPlayerView.setSource(strVideoUrl);

        // Sent every time onCreate runs, with the video and assignment IDs from the intent.
        insertVideoViewFlag(strVideoID,strAssignmentID);

    }

    /**
     * Posts the student ID from the session with the given video and assignment IDs. The reply is
     * only printed and errors only logged, so a failure never affects playback.
     */
    public void insertVideoViewFlag(final String strVideoID, final String strAssignmentID) {
        String openListURL = sessionManager.getLink() + TcAPI.INSERT_ASSIGNMENT_VIDEO_VIEW;
        StringRequest sr = new StringRequest(Request.Method.POST, openListURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("TestInfoAdapter->Response : " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("StudentID", sessionManager.getPkUserID());
                params.put("VideoID", strVideoID);
                params.put("AssignmentID", strAssignmentID);
                // Only the parameter names are printed, not their values.
                System.out.println("TestInfoAdapter->Params : " + params.keySet());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(sr, "TestInfoAdapter");
    }

    /**
     * Expects a JSON object with a "status" field. "1" opens TestTakingTimeBaseActivity with From
     * and testID and finishes this screen. "0" shows the server's "msg" in a toast. Any other
     * status does nothing, and a reply that is not JSON or lacks a required key is only logged.
     */
    public void assignmentStart(final String assignmentID) {
        String openListURL = sessionManager.getLink() + TcAPI.ASSIGNMENT_VIDEO_START;
        StringRequest sr = new StringRequest(Request.Method.POST, openListURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(TAG + "->Response : " + response);

                    JSONObject jobjresponse = new JSONObject(response);
                    String strstatus = jobjresponse.getString("status");

                    if (strstatus.equalsIgnoreCase("1")) {
                        Intent intentTest = new Intent(AssignmentVideoViewActivity.this, TestTakingTimeBaseActivity.class);
                        intentTest.putExtra("From", strFrom);
                        intentTest.putExtra("testID", strTestID);
                        startActivity(intentTest);
                        finish();
                    } else if (strstatus.equalsIgnoreCase("0")) {
                        String strmsg = jobjresponse.getString("msg");
                        Toast.makeText(AssignmentVideoViewActivity.this, strmsg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("StudentID", sessionManager.getPkUserID());
                params.put("AssignmentID", assignmentID);
                System.out.println(TAG + "->Params : " + params.keySet());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops the video when the screen leaves the foreground.
        andExoPlayerView.pausePlayer();
    }
}
