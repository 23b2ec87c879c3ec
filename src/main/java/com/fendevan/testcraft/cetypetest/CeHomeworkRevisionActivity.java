/*
 * Shows the revision assignments for one test and a per-topic history of earlier attempts with
 * pass or fail grades. onCreate reads the test ID, subject ID and test name from the launching
 * Intent and sets up the toolbar. It then sends two Volley POST requests with the same parameters.
 * One request builds the static assignment list and sets the RecyclerView adapter; the other
 * builds the static topic-wise attempt list that the info dialog shows. Both responses hide the
 * shared progress view, and onResume sends the requests again so the screen picks up new results.
 */
package com.fendevan.testcraft.cetypetest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.RemedialAssignmentAdapter;
import com.fendevan.testcraft.adapters.RemedialtestAttemptAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.AttemptModel;
import com.fendevan.testcraft.models.RemedialAssignmentModel;
import com.fendevan.testcraft.models.RemedialVideoModel;
import com.fendevan.testcraft.models.TopicWiseAttemptModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Needs the extras "testID", "subjectID" and "testName". On first start onResume runs after
 * onCreate while the adapter is still null, so the assignment request is sent a second time.
 */
public class CeHomeworkRevisionActivity extends AppCompatActivity {

    public static final String TAG = CeHomeworkRevisionActivity.class.getSimpleName();

    Context ctx;
    private Activity activity;
    private SessionManager sessionManager;
    /**
     * Both toolbar buttons share this timestamp, so a tap within 1000 ms of the last accepted tap
     * on either button is ignored; a tap at 5000 ms blocks taps until 6000 ms, so one at 5600 ms
     * is dropped and one at 6100 ms goes through.
     */
    private long mLastClickTime = 0;

    Toolbar toolbar;
    @BindView(R.id.rcvHomeworkRevision)
    RecyclerView rcvHomeworkRevision;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    /**
     * Written by getRevisionAssignmentAll and read by showRemedialTestInfoDialog; it starts empty,
     * so the dialog shows no topics until a response has been parsed.
     */
    public static List<TopicWiseAttemptModel> topicWiseAttemptModelList = new ArrayList<>();
    public static List<AttemptModel> attemptModelList = new ArrayList<>();

    /**
     * Null until the first getRevisionAssignment call that finds a network, then replaced with a
     * new list on each such call.
     */
    public static List<RemedialAssignmentModel> listRemedialAssignmentModel;

    private String strSubjectID;
    private String strTestID;
    private String strTestName;
    /**
     * Reassigned for each assignment while parsing, so after a parse it refers to the last
     * assignment's videos.
     */
    public static List<RemedialVideoModel> listRemedialVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_revision);
        ctx = getApplicationContext();
        activity = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);

        // Missing extras come back as null and are then sent as request values and used in the
        // title as they are.
        strTestID = getIntent().getStringExtra("testID");
        strSubjectID = getIntent().getStringExtra("subjectID");
        strTestName = getIntent().getStringExtra("testName");

        // Setup Toolbar
        setupToolBar();
        // Both requests run in parallel and their responses may arrive in either order; each one
        // fills its own list.
        getRevisionAssignment(strTestName);
        getRevisionAssignmentAll();
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                SessionManager sessionManager = new SessionManager(CeHomeworkRevisionActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity,
                // each with CLEAR_TOP and this screen finished; for any other type the tap does
                // nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(CeHomeworkRevisionActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(CeHomeworkRevisionActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back like the system back button rather than to a dashboard.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(strTestName + " (Revision)");
        // The info icon replaces the notification icon here, and its click below uses the same
        // one-second guard.
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
        findViewById(R.id.imgInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                showRemedialTestInfoDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until an assignment response has been parsed, so in that case only
        // that list is requested. Otherwise both lists are refreshed, and notifyDataSetChanged
        // acts on the current adapter before the new responses arrive.
        if(rcvHomeworkRevision.getAdapter()==null){
            getRevisionAssignment(strTestName);
        }else {
            getRevisionAssignmentAll();
            getRevisionAssignment(strTestName);
            rcvHomeworkRevision.getAdapter().notifyDataSetChanged();
        }
    }

    public void getRevisionAssignment(final String testName) {
        // Without a network no request is sent and the current list and adapter stay as they were.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        // The callback reads this static field rather than a captured list, so it clears and fills
        // whichever list the latest call assigned.
        listRemedialAssignmentModel = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.REMEDIAL_ASSIGNMENT;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // The progress view is hidden on success, on an empty body and on error alike.
                findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
                // An empty body leaves the list empty and the adapter unchanged.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // The body must be a JSON array of objects, each with an "mvideo" array; any
                // missing key throws and stops the whole parse, so the adapter is not replaced.
                try {
                    listRemedialAssignmentModel.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject testObj = jsonArray.getJSONObject(i);
                        // A fresh video list for each assignment, so every model keeps only its
                        // own videos.
                        listRemedialVideo = new ArrayList<>();
                        JSONArray jsonArrayVideo = testObj.getJSONArray("mvideo");
                        for (int j = 0; j < jsonArrayVideo.length(); j++) {
                            JSONObject videoObj = jsonArrayVideo.getJSONObject(j);
                            RemedialVideoModel remedialVideoModel = new RemedialVideoModel();
                            remedialVideoModel.setId(videoObj.getString("id"));
                            remedialVideoModel.setTitle(videoObj.getString("title"));
                            remedialVideoModel.setDescription(videoObj.getString("description"));
                            remedialVideoModel.setThumbnail(videoObj.getString("thumbnail"));
                            remedialVideoModel.setVideocode(videoObj.getString("videocode"));
                            remedialVideoModel.setEmbedLink(videoObj.getString("EmbedLink"));
                            remedialVideoModel.setTestID(videoObj.getString("TestID"));
                            remedialVideoModel.setViewFlag(videoObj.getString("ViewFlag"));

                            listRemedialVideo.add(remedialVideoModel);
                        }
                        RemedialAssignmentModel remedialAssignmentModel = new RemedialAssignmentModel();
                        remedialAssignmentModel.setTestID(testObj.getString("TestID"));
                        remedialAssignmentModel.setTestStudentID(testObj.getString("TestStudentID"));
                        remedialAssignmentModel.setTestName(testObj.getString("TestName"));
                        remedialAssignmentModel.setTotalMark(testObj.getString("TotalMark"));
                        remedialAssignmentModel.setTestObtainMark(testObj.getString("TestObtainMark"));
                        remedialAssignmentModel.setExamStatus(testObj.getString("ExamStatus"));
                        remedialAssignmentModel.setExamStatusID(testObj.getString("ExamStatusID"));
                        remedialAssignmentModel.setTestDate(testObj.getString("TestDate"));
                        remedialAssignmentModel.setTestBy(testObj.getString("TestBy"));
                        remedialAssignmentModel.setStatus(testObj.getString("Status"));
                        remedialAssignmentModel.setCount(testObj.getString("count"));
                        remedialAssignmentModel.setListRemedialVideo(listRemedialVideo);

                        listRemedialAssignmentModel.add(remedialAssignmentModel);
                    }
                    // A new adapter is set only after every element parsed, and it gets the list
                    // and the test name passed in.
                    rcvHomeworkRevision.setAdapter(new RemedialAssignmentAdapter(activity, listRemedialAssignmentModel, testName));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as form fields of the POST body.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("subjectid", strSubjectID);
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    public void getRevisionAssignmentAll() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        // Replaced before the request is sent; the callback clears and fills whatever list this
        // field holds when the response arrives.
        topicWiseAttemptModelList = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.REMEDIAL_ASSIGNMENT_ALL;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    topicWiseAttemptModelList.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each topic has its own try, so one malformed topic is skipped and the
                        // rest are still added.
                        try {

                        JSONObject topicAttemptObj = jsonArray.getJSONObject(i);
                        // Removes the "(testName)-" prefix, drops the last character and removes
                        // "Revision Test". For example, with the test name "Algebra",
                        // "(Algebra)-Fractions Revision Test)" becomes "Fractions Revision Test)",
                        // then "Fractions Revision Test", then "Fractions " with a trailing space.
                        String temp = topicAttemptObj.getString("TestName").replace("(" + strTestName + ")-","");
                        // If the name is empty after the replace, substring throws, and the catch
                        // skips this topic and the loop goes on to the next one.
                        String topicName = temp.substring(0, temp.length() - 1).replace("Revision Test","");

                        // If "RemedialAttemptAll" is missing, this throws and the topic is
                        // skipped.
                        JSONArray jsonArrayAttempt = topicAttemptObj.getJSONArray("RemedialAttemptAll");

                        TopicWiseAttemptModel topicWiseAttemptModel = new TopicWiseAttemptModel();
                        topicWiseAttemptModel.setTopicName(topicName);

                        // The static field is reassigned for each topic, so after parsing it
                        // refers to the last topic's attempts.
                        attemptModelList = new ArrayList<>();
                        for (int j = 0; j < jsonArrayAttempt.length(); j++) {

                            JSONObject attemptObj = jsonArrayAttempt.getJSONObject(j);

                            AttemptModel attemptModel = new AttemptModel();
                            // The server's "count" value is used as the attempt number.
                            attemptModel.setAttemptNo(attemptObj.getString("count"));

                            double obtainedMarks;
                            double totalMarks;
                            double passMark;

                            // Marks must be number strings; anything else throws
                            // NumberFormatException, and the catch skips this topic.
                            obtainedMarks = Double.valueOf(attemptObj.getString("TestObtainMark"));
                            totalMarks = Double.valueOf(attemptObj.getString("TotalMark"));

                            Log.e(TAG + "Total Marks: ", "=====> " + totalMarks);
                            Log.e(TAG + "Get Marks : ", "=====> " + obtainedMarks);
                            // 50 % of total Marks
                            passMark = (totalMarks * 50.00) / 100.00;
                            Log.e(TAG + "MARKS: ", "=====> " + passMark);
                            // An attempt passes when its marks are at least half the total: with a
                            // total of 20 the pass mark is 10, so 10 passes and 9.5 fails. With a
                            // total of 0 the pass mark is 0 and any mark of 0 or more passes.
                            if (obtainedMarks >= passMark) {
                                Log.e(TAG + " Pass : ", "=====> " + passMark);
                                attemptModel.setGrade("Pass");
                            } else {
                                Log.e(TAG + " Fail : ", "=====> " + passMark);
                                attemptModel.setGrade("Fail");
                            }
                            // Shows the raw strings from the server, for example "12 / 20", not
                            // the parsed numbers.
                            attemptModel.setMarks(attemptObj.getString("TestObtainMark") + " / " + attemptObj.getString("TotalMark"));
                            attemptModelList.add(attemptModel);
                            // Sets the same list again for each attempt. A topic with no attempts
                            // never reaches this line, so its model keeps whatever default list it
                            // has.
                            topicWiseAttemptModel.setAttemptModelList(attemptModelList);
                        }
                        // A topic is added only after all of its attempts parsed.
                        topicWiseAttemptModelList.add(topicWiseAttemptModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("subjectid", strSubjectID);
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    public void showRemedialTestInfoDialog(){
        // Inflates with the application context and no parent, so the layout's root layout
        // parameters are not applied.
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_remedial_test_info, null);
        RecyclerView rcvTestAttempt = view.findViewById(R.id.rcvTestAttempt);

        Log.e(TAG,"List size() "+topicWiseAttemptModelList.size());

        // Uses the topic list as it stands when tapped, which is empty if the attempts request has
        // not finished or has failed.
        rcvTestAttempt.setAdapter(new RemedialtestAttemptAdapter(activity, topicWiseAttemptModelList,strTestName));
        // A cancelable dialog anchored at the bottom of the screen, built fresh on each tap.
        DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialogPlus.show();
    }
}
