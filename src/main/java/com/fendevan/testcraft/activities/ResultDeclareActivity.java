/*
 * Shows a test result: the title, total and obtained marks, percentage, four summary figures, and
 * a list of per-section results. setContentResources picks one of two loaders from the launch
 * extras. With a non-empty "testStudentID" it posts that id to the student-test endpoint;
 * otherwise it posts the session user id and "testID" to the test endpoint. Both loaders parse the
 * same reply shape into the same views and the shared listSections. onStop cancels requests queued
 * under TAG, onRestart repeats the load, and tapping any section opens the full result view.
 */
package com.fendevan.testcraft.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ResultSectionAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.ResultSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultDeclareActivity extends AppCompatActivity {

    /**
     * Log prefix and the request tag that onStop passes to cancelPendingRequests.
     */
    public static final String TAG = ResultDeclareActivity.class.getSimpleName();

    /**
     * Sent as the TokenId form parameter by both loaders.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";

    /**
     * The activity itself, used as the Context for the network check, the toasts and the adapter.
     */
    Context ctx;

    private SessionManager sessionManager;

    /**
     * Both start as "", but onCreate overwrites them with getStringExtra, which yields null when
     * the extra is absent. The null checks in setContentResources and onRestart cover that case.
     */
    private String strTestID = "";
    private String strTestStudentID = "";

    /**
     * Created once in onCreate and reused. Each successful parse clears it, refills it and hands
     * the same instance to a new ResultSectionAdapter.
     */
    List<ResultSectionModel> listSections;

    @BindView(R.id.rcvResultDeclare)
    RecyclerView rcvResultDeclare;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_declare);

        ctx = this;

        // Binds rcvResultDeclare. It must follow setContentView and precede setContentResources,
        // which attaches the click listener to it.
        ButterKnife.bind(this);

        listSections = new ArrayList<>();

        sessionManager = new SessionManager(this);

        strTestID = getIntent().getStringExtra("testID");
        // Read before setContentResources, which uses these values to decide which endpoint to
        // call.
        strTestStudentID = getIntent().getStringExtra("testStudentID");

        setupToolBar();
        setContentResources();
    }

    private void setContentResources(){
        // Every row opens the same full view. The clicked position is ignored, the current testID
        // is passed, and isMcq is always "0".
        ItemClickSupport.addTo(rcvResultDeclare).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long l) {

                Intent intent = new Intent(ResultDeclareActivity.this, ResultDeclareFullViewActivity.class);
                intent.putExtra("testID", strTestID);
                intent.putExtra("isMcq", "0");
                startActivity(intent);

            }
        });

        // Example: launched with testStudentID "" or without that extra, the test endpoint is
        // used. With a non-empty value such as "12", the student endpoint is used and testID is
        // not sent.
        if (strTestStudentID!=null && !strTestStudentID.equalsIgnoreCase("")){
            getTestSectionByStudentIDNetworkData();
        }else{
            getTestSectionNetworkData();
        }
    }

    /**
     * Loads the result by test id and session user id. If AppUtils reports no network, it returns
     * without sending a request and the views stay unfilled.
     */
    private void getTestSectionNetworkData(){

        if (!AppUtils.isNetworkAvailable(ctx, true)){
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);

                        try {

                            // The reply must be a JSON array whose first object holds the whole
                            // result. An empty array or a missing nested array throws, and the
                            // catch below turns that into a toast.
                            JSONArray jArray = new JSONArray(response);

                            // Values set from here on stay on screen even if parsing fails further
                            // down.
                            JSONObject jObj = jArray.getJSONObject(0);
                            ((TextView) findViewById(R.id.txtTestTitle)).setText(AppUtils.validJSON(jObj, "Name"));
                            ((TextView) findViewById(R.id.txtTotalMarks)).setText(AppUtils.validJSON(jObj, "TotalMark"));
                            ((TextView) findViewById(R.id.txtObtainedMarks)).setText(AppUtils.validJSON(jObj, "TotalObtainMark"));
                            ((TextView) findViewById(R.id.txtPercentage)).setText(AppUtils.validJSON(jObj, "Percentage"));

                            // Only the first entry of mexamHLlist is read; it supplies the
                            // average, highest and lowest figures.
                            JSONObject jobjHigh = jObj.getJSONArray("mexamHLlist").getJSONObject(0);
                            ((TextView) findViewById(R.id.txtAveMarks)).setText(AppUtils.validJSON(jobjHigh, "AveMarks"));
                            ((TextView) findViewById(R.id.txtAvePercentage)).setText(AppUtils.validJSON(jobjHigh, "AvgPercentage"));
                            ((TextView) findViewById(R.id.txtHighest)).setText(AppUtils.validJSON(jobjHigh, "Highest"));
                            ((TextView) findViewById(R.id.txtLowest)).setText(AppUtils.validJSON(jobjHigh, "Lowest"));

                            // Cleared before refilling so that a reload from onRestart does not
                            // append the sections twice.
                            listSections.clear();
                            JSONArray jArraySection = jObj.getJSONArray("mSectionDetaillist");

                            // Builds one ResultSectionModel per entry, in the order the server
                            // sent them.
                            for (int j=0; j<jArraySection.length(); j++){
                                JSONObject jObjSec = jArraySection.getJSONObject(j);

                                ResultSectionModel model = new ResultSectionModel();

                                model.setSecID(AppUtils.validJSON(jObjSec, "SecId"));
                                model.setTestID(AppUtils.validJSON(jObjSec, "TestId"));
                                model.setName(AppUtils.validJSON(jObjSec, "Name"));
                                model.setMarks(AppUtils.validJSON(jObjSec, "Mark"));
                                model.setTotalQue(AppUtils.validJSON(jObjSec, "TotalQue"));
                                model.setTotalMarks(AppUtils.validJSON(jObjSec, "TotalMarks"));
                                model.setAttampQue(AppUtils.validJSON(jObjSec, "AttempQue"));
                                model.setIncorrectAns(AppUtils.validJSON(jObjSec, "IncorrectAns"));
                                model.setCorrectQue(AppUtils.validJSON(jObjSec, "CorrectQue"));
                                model.setGotMarks(AppUtils.validJSON(jObjSec, "GotMarks"));

                                listSections.add(model);
                            }

                            rcvResultDeclare.setAdapter(new ResultSectionAdapter(ctx, listSections));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse failure shows this toast; views filled before the failure
                            // keep their new values.
                            Toast.makeText(ctx, "Unable to load the result", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network and HTTP errors are only printed, with no toast, and the screen
                        // keeps whatever it showed before.
                        error.printStackTrace();
                    }
                }){

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", TOKEN_ID);
                // The test loader sends the session's user id alongside the test id.
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", strTestID);

                // the token is kept out of the log
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the result of one student's attempt, identified only by testStudentID. Its listener
     * parses the reply exactly as getTestSectionNetworkData's does, so any change to the reply
     * format must be made in both.
     */
    private void getTestSectionByStudentIDNetworkData(){

        if (!AppUtils.isNetworkAvailable(ctx, true)){
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);

                        try {

                            JSONArray jArray = new JSONArray(response);

                            JSONObject jObj = jArray.getJSONObject(0);
                            ((TextView) findViewById(R.id.txtTestTitle)).setText(AppUtils.validJSON(jObj, "Name"));
                            ((TextView) findViewById(R.id.txtTotalMarks)).setText(AppUtils.validJSON(jObj, "TotalMark"));
                            ((TextView) findViewById(R.id.txtObtainedMarks)).setText(AppUtils.validJSON(jObj, "TotalObtainMark"));
                            ((TextView) findViewById(R.id.txtPercentage)).setText(AppUtils.validJSON(jObj, "Percentage"));

                            JSONObject jobjHigh = jObj.getJSONArray("mexamHLlist").getJSONObject(0);
                            ((TextView) findViewById(R.id.txtAveMarks)).setText(AppUtils.validJSON(jobjHigh, "AveMarks"));
                            ((TextView) findViewById(R.id.txtAvePercentage)).setText(AppUtils.validJSON(jobjHigh, "AvgPercentage"));
                            ((TextView) findViewById(R.id.txtHighest)).setText(AppUtils.validJSON(jobjHigh, "Highest"));
                            ((TextView) findViewById(R.id.txtLowest)).setText(AppUtils.validJSON(jobjHigh, "Lowest"));

                            listSections.clear();
                            JSONArray jArraySection = jObj.getJSONArray("mSectionDetaillist");

                            for (int j=0; j<jArraySection.length(); j++){
                                JSONObject jObjSec = jArraySection.getJSONObject(j);

                                ResultSectionModel model = new ResultSectionModel();

                                model.setSecID(AppUtils.validJSON(jObjSec, "SecId"));
                                model.setTestID(AppUtils.validJSON(jObjSec, "TestId"));
                                model.setName(AppUtils.validJSON(jObjSec, "Name"));
                                model.setMarks(AppUtils.validJSON(jObjSec, "Mark"));
                                model.setTotalQue(AppUtils.validJSON(jObjSec, "TotalQue"));
                                model.setTotalMarks(AppUtils.validJSON(jObjSec, "TotalMarks"));
                                model.setAttampQue(AppUtils.validJSON(jObjSec, "AttempQue"));
                                model.setIncorrectAns(AppUtils.validJSON(jObjSec, "IncorrectAns"));
                                model.setCorrectQue(AppUtils.validJSON(jObjSec, "CorrectQue"));
                                model.setGotMarks(AppUtils.validJSON(jObjSec, "GotMarks"));

                                listSections.add(model);
                            }

                            rcvResultDeclare.setAdapter(new ResultSectionAdapter(ctx, listSections));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, "Unable to load the result", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        error.printStackTrace();
                    }
                }){

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", TOKEN_ID);
                // Sends only the token and TestStudentID, with no user id or test id.
                params.put("TestStudentID", strTestStudentID);

                // the token is kept out of the log
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    protected void onStop() {

        // Cancels queued or in-flight requests tagged TAG as the activity stops, so their
        // listeners do not run while it is stopped.
        AppController.getInstance().cancelPendingRequests(TAG);

        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onStop cancels any pending request, so the result is loaded again on return.
        if (strTestStudentID!=null && !strTestStudentID.equalsIgnoreCase("")){
            getTestSectionByStudentIDNetworkData();
        }else{
            getTestSectionNetworkData();
        }
    }

    /**
     * Sets up the toolbar title and buttons. These handlers have no click-time check.
     */
    private void setupToolBar(){

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SessionManager sessionManager = new SessionManager(ResultDeclareActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity,
                // each with FLAG_ACTIVITY_CLEAR_TOP, and this screen finishes; any other type does
                // nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")){
                    Intent intent = new Intent(ResultDeclareActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else if (sessionManager.getUserType().equalsIgnoreCase("3")){
                    Intent intent = new Intent(ResultDeclareActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Behaves like the system Back key.
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Result Declare");
        // INVISIBLE keeps the icon's space, so the title does not shift.
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
    }

}
