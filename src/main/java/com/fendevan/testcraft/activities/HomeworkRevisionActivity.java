/*
 * Shows a student's revision assignments for one test, and a per-topic history of revision
 * attempts with pass or fail grades. onCreate reads the test id, subject id and test name from the
 * launching intent, builds the toolbar and sends two POST requests through the app's Volley queue.
 * One response fills listRemedialAssignmentModel and puts a new RemedialAssignmentAdapter on the
 * recycler view. The other fills topicWiseAttemptModelList, which is read only when the info
 * dialog opens. The lists are public static, so the latest fetch from any instance replaces them,
 * and the two responses can arrive in either order.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class HomeworkRevisionActivity extends AppCompatActivity {

    /**
     * Serves as the log prefix and as the tag under which both requests are queued.
     */
    public static final String TAG = HomeworkRevisionActivity.class.getSimpleName();

    Context ctx;
    private Activity activity;
    Toolbar toolbar;
    @BindView(R.id.rcvHomeworkRevision)
    RecyclerView rcvHomeworkRevision;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    private SessionManager sessionManager;
    /**
     * Static, so the lists outlive this activity and are shared across instances; each fetch
     * assigns a new list before its request is sent.
     */
    public static List<RemedialAssignmentModel> listRemedialAssignmentModel;
    public static List<RemedialVideoModel> listRemedialVideo;
    private String strTestID, strSubjectID, strTestName;
    /**
     * Starts out empty rather than null, so opening the info dialog before any response shows an
     * empty list instead of failing.
     */
    public static List<TopicWiseAttemptModel> topicWiseAttemptModelList = new ArrayList<>();
    public static List<AttemptModel> attemptModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_revision);
        ctx = getApplicationContext();
        activity = this;
        // Binding comes after setContentView because the lookups search the decor view by id.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // A missing extra leaves the field null; the title then reads "null (Revision)" through
        // string concatenation.
        strTestID = getIntent().getStringExtra("testID");
        strSubjectID = getIntent().getStringExtra("subjectID");
        strTestName = getIntent().getStringExtra("testName");

        // Has to run after strTestName is read, because the toolbar title is built from it.
        setupToolBar();

        // Both requests start at once; nothing orders their replies.
        getRevisionAssignment(strTestName);
        getRevisionAssignmentAll();
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionClass = new SessionManager(HomeworkRevisionActivity.this);
                // A user type of "5" goes to DashboardActivity and "3" to
                // TeacherDashboardActivity, and any other value makes the tap do nothing.
                // CLEAR_TOP pops the activities above an existing dashboard instance, and finish
                // removes this screen as well.
                if (sessionClass.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(HomeworkRevisionActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionClass.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(HomeworkRevisionActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Despite its id, this icon acts as the back button.
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText(strTestName + " " + "(Revision)");

        // On this screen the notification icon is hidden and the info icon is shown, and tapping
        // the info icon opens the attempt history dialog.
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
        findViewById(R.id.imgInfo).setOnClickListener((View v) -> {
            showRemedialTestInfoDialog();
        });
    }

    /**
     * onResume also runs right after onCreate. At that point no response has set an adapter yet,
     * so only the assignment list is requested again. On later resumes both lists are fetched
     * again, and the current adapter is told to redraw until the new assignment response installs
     * a fresh adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rcvHomeworkRevision.getAdapter() == null)
            getRevisionAssignment(strTestName);
        else {
            getRevisionAssignmentAll();
            getRevisionAssignment(strTestName);
            rcvHomeworkRevision.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The parameter shadows the field of the same name, and its value is passed to the adapter for
     * display.
     */
    public void getRevisionAssignment(final String strTestName) {
        // With no network the method returns before replacing the list, so the previous list and
        // adapter stay in place.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        listRemedialAssignmentModel = new ArrayList<>();
        // The endpoint path is appended to the base link stored in the session.
        String url = sessionManager.getLink() + TcAPI.REMEDIAL_ASSIGNMENT;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // The progress view is hidden on success and on error alike, so a failed request
                // never leaves it spinning.
                findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);

                // An empty body leaves the list and the adapter as they were.
                if (TextUtils.isEmpty(response))
                    return;
                try {
                    listRemedialAssignmentModel.clear();
                    // The body must be a JSON array of assignment objects, each with an "mvideo"
                    // array. A missing key throws, and the catch below ends the parse without
                    // setting an adapter; any entries added before the bad one stay in the list.
                    JSONArray dataArray = new JSONArray(response);
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        RemedialAssignmentModel remedialAssignmentModel = new RemedialAssignmentModel();
                        // The static field gets a new list for each assignment, so after the loop
                        // it holds only the last assignment's videos, while each model keeps a
                        // reference to its own list.
                        listRemedialVideo = new ArrayList<>();
                        JSONArray jsonArrayVideo = jsonObject.getJSONArray("mvideo");
                        for (int j = 0; j < jsonArrayVideo.length(); j++) {
                            JSONObject dataJsonObject = jsonArrayVideo.getJSONObject(j);
                            RemedialVideoModel remedialVideoModel = new RemedialVideoModel();
                            remedialVideoModel.setId(dataJsonObject.getString("id"));
                            remedialVideoModel.setTitle(dataJsonObject.getString("title"));
                            remedialVideoModel.setDescription(dataJsonObject.getString("description"));
                            remedialVideoModel.setThumbnail(dataJsonObject.getString("thumbnail"));
                            remedialVideoModel.setVideocode(dataJsonObject.getString("videocode"));
                            remedialVideoModel.setEmbedLink(dataJsonObject.getString("EmbedLink"));
                            remedialVideoModel.setTestID(dataJsonObject.getString("TestID"));
                            remedialVideoModel.setViewFlag(dataJsonObject.getString("ViewFlag"));

                            listRemedialVideo.add(remedialVideoModel);
                        }

                        remedialAssignmentModel.setTestID(jsonObject.getString("TestID"));
                        remedialAssignmentModel.setTestStudentID(jsonObject.getString("TestStudentID"));
                        remedialAssignmentModel.setTestName(jsonObject.getString("TestName"));
                        remedialAssignmentModel.setTotalMark(jsonObject.getString("TotalMark"));
                        remedialAssignmentModel.setTestObtainMark(jsonObject.getString("TestObtainMark"));
                        remedialAssignmentModel.setExamStatus(jsonObject.getString("ExamStatus"));
                        remedialAssignmentModel.setExamStatusID(jsonObject.getString("ExamStatusID"));
                        remedialAssignmentModel.setTestDate(jsonObject.getString("TestDate"));
                        remedialAssignmentModel.setTestBy(jsonObject.getString("TestBy"));
                        remedialAssignmentModel.setStatus(jsonObject.getString("Status"));
                        remedialAssignmentModel.setCount(jsonObject.getString("count"));
                        remedialAssignmentModel.setListRemedialVideo(listRemedialVideo);

                        listRemedialAssignmentModel.add(remedialAssignmentModel);
                    }
                    // A new adapter is set on each successful response rather than updating the
                    // old one, so views bound to an earlier adapter are rebuilt.
                    rcvHomeworkRevision.setAdapter(new RemedialAssignmentAdapter(activity, listRemedialAssignmentModel, strTestName));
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

                // The token is left out of the log output
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + loggedParams.toString());

                return params;
            }

        };
        // Queued under TAG, which is the same tag used by the attempt history request.
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fetches every revision attempt for the test, grouped by topic. It only fills
     * topicWiseAttemptModelList and updates no view; the info dialog reads the list later.
     */
    public void getRevisionAssignmentAll() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // The list is replaced before the request goes out, so a dialog opened while the reply is
        // pending shows no topics.
        topicWiseAttemptModelList = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.REMEDIAL_ASSIGNMENT_ALL;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);

                if (TextUtils.isEmpty(response))
                    return;
                try {
                    // The list is cleared before parsing, so a reply that cannot be parsed leaves
                    // it empty rather than stale.
                    topicWiseAttemptModelList.clear();
                    JSONArray dataArray = new JSONArray(response);
                    for (int i = 0; i < dataArray.length(); i++) {
                        // The inner try covers one topic, so a bad entry drops only that topic and
                        // the loop moves on to the next.
                        try {
                        JSONObject jsonObject = dataArray.getJSONObject(i);

                        // This strips the "(testName)-" prefix, drops the last character and
                        // removes "Revision Test". For test "Maths", "(Maths)-Revision Test
                        // Algebra)" becomes " Algebra", keeping the leading space. A name left
                        // empty makes substring throw, and the catch skips this topic.
                        String name = jsonObject.getString("TestName").replace("(" + strTestName + ")-", "");
                        String topicName = name.substring(0, name.length() - 1).replace("Revision Test", "");
                        // Each topic object must carry a "RemedialAttemptAll" array; if it is
                        // missing, the inner catch skips the topic.
                        JSONArray dataJsonArray = jsonObject.getJSONArray("RemedialAttemptAll");

                        TopicWiseAttemptModel topicAttempts = new TopicWiseAttemptModel();
                        topicAttempts.setTopicName(topicName);
                        // Each topic gets a new static list, so after parsing the field points at
                        // the last topic's attempts.
                        attemptModelList = new ArrayList<>();
                        for (int j = 0; j < dataJsonArray.length(); j++) {
                            JSONObject jsonAttemptObject = dataJsonArray.getJSONObject(j);

                            AttemptModel attempt = new AttemptModel();
                            // The attempt number is taken from the entry's "count" string as it
                            // stands.
                            attempt.setAttemptNo(jsonAttemptObject.getString("count"));

                            // Marks must be number strings. A blank or non-numeric value makes
                            // valueOf throw, and the catch skips this topic.
                            double obtainedMarks = Double.valueOf(jsonAttemptObject.getString("TestObtainMark"));
                            double totalMarks = Double.valueOf(jsonAttemptObject.getString("TotalMark"));
                            Log.e(TAG + "Total Marks: ", "=====> " + totalMarks);
                            Log.e(TAG + "Get Marks : ", "=====> " + obtainedMarks);
                            // The pass mark is half the total. For a total of 40 the pass mark is
                            // 20, so 20 obtained grades Pass and 19.5 grades Fail. With a total of
                            // 0 the pass mark is 0, so any non-negative score grades Pass.
                            double passMarks = (50 * totalMarks) / 100;
                            Log.e(TAG + "MARKS: ", "=====> " + passMarks);
                            if (obtainedMarks >= passMarks) {
                                Log.e(TAG + " Pass : ", "=====> " + passMarks);
                                attempt.setGrade("Pass");
                            } else {
                                Log.e(TAG + " Fail : ", "=====> " + passMarks);
                                attempt.setGrade("Fail");
                            }
                            // The marks text uses the raw strings from the reply, giving "18 / 40"
                            // rather than the parsed doubles "18.0 / 40.0".
                            attempt.setMarks(jsonAttemptObject.getString("TestObtainMark") + " / " + jsonAttemptObject.getString("TotalMark"));
                            attemptModelList.add(attempt);
                        }
                        // Set after the loop, so a topic with no attempts gets an empty list.
                        topicAttempts.setAttemptModelList(attemptModelList);
                        topicWiseAttemptModelList.add(topicAttempts);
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

                // The token is left out of the log output
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + loggedParams.toString());

                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * The adapter is built from the list as it stands when the icon is tapped; a reply that
     * arrives while the dialog is open does not refresh it.
     */
    public void showRemedialTestInfoDialog() {

        // Inflated without a parent, so the layout params set on the dialog layout's root are not
        // applied here.
        View view = LayoutInflater.from(AppController.getInstance())
                .inflate(R.layout.dialog_remedial_test_info, null);
        RecyclerView rcvTestAttempt = view.findViewById(R.id.rcvTestAttempt);
        Log.e(TAG, "List size() " + topicWiseAttemptModelList.size());
        rcvTestAttempt.setAdapter(new RemedialtestAttemptAdapter(activity, topicWiseAttemptModelList, strTestName));
        // Opens as a bottom sheet that the user can dismiss; a new dialog and adapter are built on
        // every tap.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();

    }
}
