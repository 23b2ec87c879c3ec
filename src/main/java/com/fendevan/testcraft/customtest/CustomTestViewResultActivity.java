/*
 * Shows a paged list of custom tests for result viewing, fetched from the server. onResume
 * restarts from page 1: it clears the shared static list, attaches the endless-scroll listener,
 * installs a fresh CustomTestResultViewListAdapter over that list and requests the first page.
 * Later pages are requested by the scroll listener as the user nears the end. Each response is a
 * JSON array whose objects become CustomTestResultViewModel entries appended to the list, after
 * which the adapter is notified. The toolbar offers back navigation and a home button that routes
 * by the stored user type.
 */
package com.fendevan.testcraft.customtest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessScrollListener;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomTestViewResultActivity extends AppCompatActivity {

    public final static String TAG = CustomTestViewResultActivity.class.getSimpleName();
    SessionManager sessionManager;
    Context ctx;
    RecyclerView recyleCustomTestList;
    private EndlessScrollListener scrollListener;
    private FloatingActionButton imgTestcreate;

    private boolean isFirstLoad = true;
    private boolean load = false;
    boolean isLastItem = true;
    /**
     * The list is static, so it outlives any one activity instance and is shared by all of them.
     * onResume clears it, and the adapter is handed this same object, so appending here and then
     * notifying is what updates the screen.
     */
    public static List<CustomTestResultViewModel> listOfCustomTestList = new ArrayList<>();
    private Spinner spinerSubject;
    /**
     * The page number is sent as text in the request, and onResume resets it to "1".
     */
    String pageIndex = "1";
    String subjectid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_test_view_result);

        sessionManager = new SessionManager(this);
        ctx = this;
        recyleCustomTestList = (RecyclerView) findViewById(R.id.recyleCustomTestreList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyleCustomTestList.setLayoutManager(llm);
        // The listener reports a page number, and the next one is requested: a report of 1 fetches
        // "2".
        scrollListener = new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pageIndex = String.valueOf(page + 1);
                getCustomTestForResultDeclare(pageIndex);
            }
        };

        setupToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters here. The list is emptied and a new adapter attached before page 1 is
        // requested, so the first response fills an empty list, and resetState then restarts the
        // scroll listener's page count to match.
        this.pageIndex = "1";
        listOfCustomTestList.clear();
        recyleCustomTestList.addOnScrollListener(scrollListener);
        recyleCustomTestList.setAdapter(new CustomTestResultViewListAdapter(ctx, listOfCustomTestList));
        getCustomTestForResultDeclare(pageIndex);
        scrollListener.resetState();
    }

    private void setupToolBar() {
        ImageView imgNotification = findViewById(R.id.imgNotification);
        ImageView imgGoHome = findViewById(R.id.imgGoHome);
        imgNotification.setVisibility(View.GONE);
        imgGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(CustomTestViewResultActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity.
                // With any other value the tap does nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent inTe = new Intent(CustomTestViewResultActivity.this, DashboardActivity.class);
                    // CLEAR_TOP reuses a dashboard already in the back stack by closing the
                    // activities above it, instead of stacking another copy.
                    inTe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(inTe);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent inTe = new Intent(CustomTestViewResultActivity.this, TeacherDashboardActivity.class);
                    inTe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(inTe);
                    finish();
                }
            }
        });
        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Custom Test Result View");
        ImageView imgHome = findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left toolbar icon behaves like the system back button.
                onBackPressed();
            }
        });
    }

    /**
     * Does nothing when no network is available. Otherwise it POSTs the user id and page index as
     * form fields and queues the request tagged with TAG. The response handling appends to the
     * shared list rather than replacing it, so callers start a fresh listing by clearing the list
     * first, as onResume does.
     */
    public void getCustomTestForResultDeclare(final String pageIndex) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String uri = sessionManager.getLink() + TcAPI.CUSTOM_TEST_LIST_FOR_RESULT;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // An empty body adds no rows and leaves the adapter untouched.
                        if (TextUtils.isEmpty(response))
                            return;


                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                CustomTestResultViewModel model = new CustomTestResultViewModel();
                                // getString throws for a missing key, which aborts the loop. Rows
                                // added before that point stay in the list, but this response
                                // never notifies the adapter.
                                model.setRowNumber(jsonObject.getString("RowNumber"));
                                model.setTestType(jsonObject.getString("TestType"));
                                model.setAcademicYear(jsonObject.getString("AcademicYear"));
                                model.setPK_Test_Student_ID(jsonObject.getString("PK_Test_Student_ID"));
                                model.setPK_UserID(jsonObject.getString("PK_UserID"));
                                model.setName(jsonObject.getString("Name"));
                                model.setFK_TestID(jsonObject.getString("FK_TestID"));
                                model.setTestName(jsonObject.getString("TestName"));
                                model.setTestDate(jsonObject.getString("TestDate"));
                                model.setTestTime(jsonObject.getString("TestTime"));
                                model.setDuration(jsonObject.getString("Duration"));
                                model.setExamStatus(jsonObject.getString("ExamStatus"));
                                model.setTestStatusID(jsonObject.getString("TestStatusID"));
                                model.setTestMark(jsonObject.getString("TestMark"));
                                model.setTestObtainMark(jsonObject.getString("TestObtainMark"));
                                model.setTotalMark(jsonObject.getString("TotalMark"));
                                model.setEvaluation(jsonObject.getString("Evaluation"));
                                model.setPK_SubjectID(jsonObject.getString("PK_SubjectID"));
                                model.setSubjectName(jsonObject.getString("SubjectName"));
                                model.setCreatedDate(jsonObject.getString("CreatedDate"));
                                // optString tolerates this field being absent, unlike the
                                // getString calls above.
                                model.setIsCECustomTest(jsonObject.optString("IsCECustomTest"));
                                listOfCustomTestList.add(model);
                            }
                            recyleCustomTestList.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged, and the list stays as it was.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("PageIndex", pageIndex);
                params.put("Status", "0");

                // The token is left out of the logged parameters
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + loggedParams.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
}
