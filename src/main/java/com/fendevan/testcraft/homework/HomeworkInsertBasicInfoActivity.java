/*
 * Collects a homework's name, instructions and delivery mode and posts them, with session and
 * subject ids, to the server through a Volley POST. onCreate reads the test id and SubjectModel
 * from the launching intent and binds the views. It then wires Add to
 * insertHomeworkBasicInfoNetworkData and each radio button to the static strIsOnline flag that
 * getParams reads later. The session values, subjectModel and views must all be set before a
 * request is sent, because getParams reads each of them. A status of "1" in the reply moves on to
 * the next screen; a failed request shows a warning dialog.
 */
package com.fendevan.testcraft.homework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CustomButton;
import com.fendevan.testcraft.classes.CustomEditText;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen for a homework's basic details. Pressing Add saves them; once saved,
 * HomeworkQuestionTypeActivity opens with the same SubjectModel and this screen closes.
 */
public class HomeworkInsertBasicInfoActivity extends AppCompatActivity {

    /**
     * Used as the prefix of the printed request and response lines and as the tag the request is
     * queued under.
     */
    public static final String TAG = HomeworkInsertBasicInfoActivity.class.getSimpleName();

    Activity activity;
    public SubjectModel subjectModel;
    private SessionManager sessionManager;
    /**
     * Being static, these values are shared by every instance of this screen and outlive any one
     * of them. strTestID is sent as TestID, and strIsOnline starts at "0", the value the Online
     * button also sets.
     */
    public static String strTestID, strIsOnline = "0", strLevel = "";

    private BoldTextView txtNext;
    private CustomEditText edtTestName, edtInstruction;
    private TextView edtDuration, edtMarks;
    private RadioButton radioButtonOnline, radioButtonPrint;
    private CustomButton btnAdd;

    /**
     * Time of the last accepted Add tap on the elapsedRealtime clock. Starting at 0 lets the first
     * tap through, since that clock counts from boot.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_insert_basic_info);

        // The TestID extra must be present, because trim() is called on it just below.
        strTestID = getIntent().getStringExtra("TestID");
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("Model");
        sessionManager = new SessionManager(this);
        activity = this;

        // A blank or whitespace-only id becomes "0". For example, " " trims to length 0, so "0" is
        // sent as TestID.
        if (strTestID.trim().length() <= 0)
            strTestID = "0";

        // Must run before the listeners are set, since btnAdd and both radio buttons are only
        // assigned here.
        findViews();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps less than 1000 ms after the last accepted one are ignored. For example,
                // taps at 5000 ms and 5600 ms send the details only once. elapsedRealtime is
                // used so wall-clock changes do not affect the gap.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                insertHomeworkBasicInfoNetworkData(true);
            }
        });

        // Online maps to "0" and Print to "1"; the value is posted as isonline.
        radioButtonOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strIsOnline = "0";
            }
        });

        radioButtonPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strIsOnline = "1";
            }
        });

    }

    /**
     * Binds each field this screen uses to its view in the layout set in onCreate.
     */
    private void findViews() {

        edtTestName = findViewById(R.id.edtTestName);
        edtInstruction = findViewById(R.id.edtInstruction);
        edtDuration = findViewById(R.id.edtDuration);
        edtMarks = findViewById(R.id.edtMarks);
        radioButtonOnline = findViewById(R.id.radioButtonOnline);
        radioButtonPrint = findViewById(R.id.radioButtonPrint);
        btnAdd = findViewById(R.id.btnAdd);
        txtNext = findViewById(R.id.txtNext);
    }

    /*ANCHOR: [GET_INSERT_BASIC_INFO] */
    private void insertHomeworkBasicInfoNetworkData(boolean showProgess) {

        // Returns without building or queueing a request when the network check fails.
        if (!AppUtils.isNetworkAvailable(activity, true)) return;
        // Endpoint is the base link stored in the session followed by the insert path constant.
        final String URL = sessionManager.getLink() + TcAPI.GET_INSERT_BASIC_INFO;


        // For a POST, Volley form-encodes the map from getParams into the request body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object_main = new JSONObject(response);
                    // Only a status of "1" (compared case-insensitively) stores "msg" as the test
                    // id for the next post and opens the question type screen. Any other status, or
                    // a body that is not JSON, leaves strTestID unchanged.
                    if (object_main.getString("status").equalsIgnoreCase("1")) {
                        // optString yields an empty string when "msg" is absent, so strTestID
                        // becomes "" rather than staying unchanged.
                        strTestID = object_main.optString("msg");
                        // The same SubjectModel is passed on, and finish() removes this screen so
                        // Back does not return to it.
                        Intent intent = new Intent(HomeworkInsertBasicInfoActivity.this.activity, HomeworkQuestionTypeActivity.class);
                        intent.putExtra("Model", subjectModel);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String message = null;
                // Only a TimeoutError gets the timeout wording; every other listed error type
                // shares the same connectivity text.
                if (error instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                // Skips the dialog once the activity is finishing, because its window may already
                // be gone.
                if (activity.isFinishing()) return;
                // The dialog cannot be dismissed by Back or by tapping outside it, and its one
                // button only closes it. Sending again takes another Add tap.
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so the text fields, strIsOnline and
                // strTestID are read at send time, not when the request was created.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("AcademicYear", sessionManager.getAcademicYearId());
                params.put("InstituteID", sessionManager.getInstituteID());
                params.put("BranchID", sessionManager.getBranchID());
                params.put("BoardID", subjectModel.getBoardId());
                params.put("DegreeID", subjectModel.getDegreeId());
                params.put("StreamID", subjectModel.getStreamId());
                params.put("SemID", subjectModel.getSemId());
                params.put("SubjectID", subjectModel.getSubID());
                params.put("testname", edtTestName.getText().toString());
                // The schedule, submission, time and level fields are always sent as empty strings
                // from this screen.
                params.put("scheduledate", "");
                params.put("shours", "");
                params.put("smin", "");
                params.put("sAMPM", "");
                params.put("submissiondate", "");
                params.put("ehours", "");
                params.put("emin", "");
                params.put("eAMPM", "");
                params.put("isonline", strIsOnline);
                params.put("level", "");
                params.put("teacherid", sessionManager.getPkUserID());
                params.put("TestID", strTestID);
                params.put("instruction", edtInstruction.getText().toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Tagging with TAG groups this request under the screen's name in the shared queue.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);

    }


}
