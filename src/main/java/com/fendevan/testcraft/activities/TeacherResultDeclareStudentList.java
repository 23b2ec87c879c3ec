/*
 * Shows the students of one test so a teacher can filter them by attendance, sort them, view the
 * test details and declare the result. The test id and the onlyMcq flag come from the starting
 * Intent. Three POST requests load the student list, the test detail and the test info. Each
 * request is built from the session's base link and sends the TestID. Their responses fill shared
 * fields (the list, the detail strings, isDeclare) and rebuild the RecyclerView adapter. The fil
 * and filter codes keep the last spinner choices, so every reload, whether after resume, a spinner
 * change or a declare, repeats the same filter and sort. mLastClickTime is shared by three click
 * handlers.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TeacherResultDeclareStudentAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.StudentListForCheckTest;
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

public class TeacherResultDeclareStudentList extends AppCompatActivity {
    
    /**
     * Used both as the log prefix and as the request tag passed to
     * AppController.addToRequestQueue.
     */
    public static final String TAG = TeacherResultDeclareStudentList.class.getSimpleName();
    /**
     * Set to this in onCreate and handed to every adapter built here.
     */
    public Activity activity;

    /**
     * The application context rather than the activity, used for toasts and the network check.
     */
    Context ctx;
    private SessionManager sessionManager;
    RecyclerView rvTestAttempStudent;
    private Spinner spiner, spinerFilter;
    private String strTestID;
    private TextView textviewNoRecored;
    /**
     * The same list object is cleared and refilled on each load and is never replaced, so every
     * adapter built from it refers to this one instance.
     */
    ArrayList<StudentListForCheckTest> mStudentListForCheckTests = new ArrayList<>();
    private Button btnDeclareResult;
    /**
     * Holds "0" until a getTestInfo response sets it from "isDeclare" or a successful declare sets
     * it to "1". Once it is "1", the declare
     * button only shows a toast and sends no request.
     */
    String isDeclare = "0";
    /**
     * Overwritten in onCreate by the onlyMcq extra, which is null if the Intent lacks it. The
     * value is passed unchanged to each adapter.
     */
    private String stronlyMcq = "0";
    /**
     * Shared by the declare, go-home and info handlers. A tap on any of them within 1000 ms of the
     * last accepted tap on any of them is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Attendance code sent as "fil": "0" is All, "1" is Attended, "2" is Not Attended.
     */
    private String fil = "0";
    /**
     * Sort code sent as "filter": "0" is Alphabetic, "1" is High to Low Marks, "2" is Status.
     */
    private String filter = "0";

    /**
     * Filled by the test detail response and read by the info sheet. Until that response arrives
     * they are null, and the sheet shows empty text.
     */
    String strTestName,strSem,strSubject,strMarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_result_declare_student_list);
        ctx = getApplicationContext();
        activity = this;
        sessionManager = new SessionManager(this);
        rvTestAttempStudent = findViewById(R.id.rvTestAttempStudent);
        spiner = findViewById(R.id.spiner);
        spinerFilter = findViewById(R.id.spinerFilter);
        textviewNoRecored = findViewById(R.id.textviewNoRecored);
        // Both extras are read once here and reused by every request and adapter.
        strTestID = getIntent().getStringExtra("testID");
        stronlyMcq = getIntent().getStringExtra("onlyMcq");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvTestAttempStudent.setLayoutManager(linearLayoutManager);
        rvTestAttempStudent.setHasFixedSize(true);


        btnDeclareResult = findViewById(R.id.btnDeclareResult);
        setupToolBar();

        // The label order fixes the spinner positions, and the listeners below match on this exact
        // text.
        List<String> attendanceLabels = new ArrayList<>();
        List<String> sortLabels = new ArrayList<>();

        attendanceLabels.add("All");
        attendanceLabels.add("Attended");
        attendanceLabels.add("Not Attended");


        sortLabels.add("Alphabetic");
        sortLabels.add("High to Low Marks");
        sortLabels.add("Status");

        ArrayAdapter<String> spinerAdapter = new ArrayAdapter<>(this, R.layout.spiner_item, attendanceLabels);
        spiner.setAdapter(spinerAdapter);
        spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item = adapterView.getItemAtPosition(i).toString();
                // Matching is by label text, so these strings must stay in step with
                // attendanceLabels. A label with no branch leaves fil unchanged and sends no
                // request.
                if (item.equalsIgnoreCase("All")) {
                    fil = "0";
                    getTestStudentListNetworkData(strTestID,fil,filter);
                } else if (item.equalsIgnoreCase("Attended")) {
                    fil = "1";
                    getTestStudentListNetworkData(strTestID,fil,filter);
                } else if (item.equalsIgnoreCase("Not Attended")) {
                    fil = "2";
                    getTestStudentListNetworkData(strTestID,fil,filter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ArrayAdapter<String> spinerAdapterFilter = new ArrayAdapter<>(this, R.layout.spiner_item, sortLabels);
        spinerFilter.setAdapter(spinerAdapterFilter);
        spinerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item = adapterView.getItemAtPosition(i).toString();
                // Same label matching against sortLabels; an unmatched label leaves filter unchanged.
                if (item.equalsIgnoreCase("Alphabetic")) {
                    filter = "0";
                    getTestStudentListNetworkData(strTestID,fil,filter);
                } else if (item.equalsIgnoreCase("High to Low Marks")) {
                    filter = "1";
                    getTestStudentListNetworkData(strTestID,fil,filter);
                } else if (item.equalsIgnoreCase("Status")) {
                    filter = "2";
                    getTestStudentListNetworkData(strTestID,fil,filter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        if (isDeclare.equalsIgnoreCase("1")) {
            btnDeclareResult.setText("Result Declared");
        }
        btnDeclareResult.setOnClickListener(v -> {
            // Ignored taps do not move mLastClickTime. For example, a tap accepted at 5000 ms
            // blocks one at 5600 ms (600 < 1000), and the next tap at 6100 ms is accepted.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // isDeclare is only as current as the last getTestInfo or declare response. Before
            // getTestInfo returns it is still "0", so a tap sends the declare request.
            if (isDeclare.equalsIgnoreCase("1")) {
                Toast.makeText(ctx, "Result Already Declared", Toast.LENGTH_SHORT).show();
            } else {
                DeclareResult();
            }

        });
        // The three requests are queued together and may answer in any order. If the list arrives
        // after the info, it is built with the updated isDeclare. If the info arrives after the
        // list, it rebuilds the adapter. Either way the final adapter carries the info's flag.
        getTestStudentListNetworkData(strTestID,fil,filter);
        getTestDetailNetworkData();
        getTestInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start each request is queued again.
        // On returning from another screen it refreshes the list and the declare state.
        getTestStudentListNetworkData(strTestID,fil,filter);
        getTestDetailNetworkData();
        getTestInfo();
    }

    /**
     * Wires the toolbar buttons and the info sheet, then queues one more test detail request.
     */
    private void setupToolBar() {

        View notificationBtn = findViewById(R.id.imgNotification);
        notificationBtn.setVisibility(View.GONE);

        View goHomeBtn = findViewById(R.id.imgGoHome);
        goHomeBtn.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            SessionManager sessionManager = new SessionManager(TeacherResultDeclareStudentList.this);
            // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity. Any
            // other type only updates the click time and stays on this screen.
            if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                Intent intent = new Intent(TeacherResultDeclareStudentList.this, DashboardActivity.class);
                // CLEAR_TOP together with finish() returns to an existing dashboard instance and
                // removes this screen from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                Intent intent = new Intent(TeacherResultDeclareStudentList.this, TeacherDashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Student List");


        View HomeBtn = findViewById(R.id.imgHome);
        HomeBtn.setOnClickListener(v -> {
            // This icon acts as the back action rather than a home jump.
            onBackPressed();
        });

        ImageView imgInfo = findViewById(R.id.imgInfo);
        imgInfo.setVisibility(View.VISIBLE);
        imgInfo.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // Inflated without a parent because DialogPlus places the view itself through the
            // ViewHolder below.
            View testInfoView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_test_check_result_info, null);
            TextView txtSubject = testInfoView.findViewById(R.id.txtSubject);
            TextView txtTeacher = testInfoView.findViewById(R.id.txtTeacher);
            TextView txtStartDate = testInfoView.findViewById(R.id.txtStartDate);
            TextView txtMarks = testInfoView.findViewById(R.id.txtMarks);


            txtSubject.setText(strTestName);
            txtTeacher.setText(strSem);
            txtStartDate.setText(strSubject);
            txtMarks.setText(strMarks);



            // Shown as a bottom sheet that the user can dismiss by tapping outside it or pressing
            // back.
            DialogPlus dialogPlus = DialogPlus.newDialog(v.getContext())
                    .setContentHolder(new ViewHolder(testInfoView))
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)
                    .create();
            dialogPlus.show();
        });
        // Added to the test detail requests from onCreate and onResume, so the title and detail
        // fields are written by whichever response lands last.
        getTestDetailNetworkData();
    }

    /**
     * Reloads the rows for the given filter and sort codes. When the network check fails, it
     * returns without sending anything and the shown rows stay as they were.
     */
    private void getTestStudentListNetworkData(String testID, String fil, String filter) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        // The URL is the session's stored base link followed by the endpoint path constant.
        String url = sessionManager.getLink().concat(TcAPI.GET_STUDENT_LIST_FOR_TEST_CHECK);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    System.out.println(TAG + "->Response " + response);
                    try {
                        // Parsed into a separate list that replaces the shown rows only once every
                        // row has been read, so a bad row keeps the previous rows.
                        ArrayList<StudentListForCheckTest> parsedList = new ArrayList<>();
                        // The body must be a JSON array. getString throws if any of the nine keys
                        // is missing from a row, and the catch below then leaves the list
                        // untouched.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            StudentListForCheckTest studentListForCheckTest = new StudentListForCheckTest();
                            studentListForCheckTest.setName(jsonObject.getString("Name"));
                            studentListForCheckTest.setPK_Test_Student_ID(jsonObject.getString("PK_Test_Student_ID"));
                            studentListForCheckTest.setTestID(jsonObject.getString("TestID"));
                            studentListForCheckTest.setUserID(jsonObject.getString("UserID"));
                            studentListForCheckTest.setTotal(jsonObject.getString("Total"));
                            studentListForCheckTest.setStatus(jsonObject.getString("Status"));
                            studentListForCheckTest.setTotalObtainMark(jsonObject.getString("TotalObtainMark"));
                            studentListForCheckTest.setOrType(jsonObject.getString("OrType"));
                            studentListForCheckTest.setStatusID(jsonObject.getString("StatusID"));

                            parsedList.add(studentListForCheckTest);

                        }
                        mStudentListForCheckTests.clear();
                        mStudentListForCheckTests.addAll(parsedList);

                        // An empty array still clears the list, so the old rows disappear and the
                        // no-record text is shown instead.
                        if (mStudentListForCheckTests.size() > 0) {
                            textviewNoRecored.setVisibility(View.GONE);
                            rvTestAttempStudent.setVisibility(View.VISIBLE);
                            // The adapter gets isDeclare's value at this moment. A later
                            // getTestInfo response builds a new adapter with its value.
                            rvTestAttempStudent.setAdapter(new TeacherResultDeclareStudentAdapter(activity, mStudentListForCheckTests,isDeclare,stronlyMcq));

                        } else {
                            textviewNoRecored.setVisibility(View.VISIBLE);
                            rvTestAttempStudent.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                },

                error -> {
                    // Only network or server failures of this request show a toast; the other
                    // three requests log errors silently.
                    error.printStackTrace();
                    Toast.makeText(ctx, "Unable to load student list", Toast.LENGTH_SHORT).show();
                }) {
            
            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map form-encoded as the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("TestID", testID);
                params.put("fil", fil);
                params.put("filter", filter);
                System.out.println(TAG + "->Params : " + params.toString());
                // token is added after logging so it never reaches the log
                params.put("TokenId", "YOUR_TOKEN_ID");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the name, semester, subject and marks for the info sheet and puts the test name into
     * the toolbar title, replacing "Student List". Errors are only logged, and the fields then
     * keep their previous values.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink().concat(TcAPI.GET_TEST_DETAIL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        // The body must be a single JSON object, unlike the array responses of the
                        // other two loads.
                        JSONObject jsonObject = new JSONObject(response);
                        strTestName = AppUtils.validJSON(jsonObject, "TestName");
                        strSem = AppUtils.validJSON(jsonObject, "Sem");
                        strSubject = AppUtils.validJSON(jsonObject, "Subject");
                        strMarks = AppUtils.validJSON(jsonObject, "Mark");

                        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
                        txtToolbarTitle.setText(AppUtils.validJSON(jsonObject, "TestName"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> error.printStackTrace()) {
            
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                params.put("TokenId", "YOUR_TOKEN_ID");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Asks the server to declare this test's result. The response must be a JSON object. Only
     * "status" equal to "1" changes anything, and any other status shows nothing to the user.
     */
    private void DeclareResult() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink().concat(TcAPI.DECLARE_TEST_RESULT);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {

                            Toast.makeText(ctx, "Result Declared", Toast.LENGTH_SHORT).show();
                            btnDeclareResult.setText("Result Declared");
                            isDeclare = "1";
                            // The reload builds a new adapter that receives the new "1" flag.
                            getTestStudentListNetworkData(strTestID,fil,filter);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> error.printStackTrace()) {
            
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                params.put("TokenId", "YOUR_TOKEN_ID");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Reads the declared state from the first element of a JSON array. An empty array makes
     * getJSONObject(0) throw, and the catch then leaves isDeclare unchanged.
     */
    private void getTestInfo() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink().concat(TcAPI.GET_TEST_INFO);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        isDeclare = AppUtils.validJSON(jsonObject, "isDeclare");
                        // A value other than "1" leaves the button text as it was.
                        if (isDeclare.equalsIgnoreCase("1")) {
                            btnDeclareResult.setText("Result Declared");
                        }
                        // With no rows the adapter is not rebuilt, so the no-record view stays in
                        // place.
                        if (mStudentListForCheckTests.size() > 0) {
                            rvTestAttempStudent.setAdapter(new TeacherResultDeclareStudentAdapter(activity, mStudentListForCheckTests, isDeclare, stronlyMcq));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> error.printStackTrace()) {
            
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                params.put("TokenId", "YOUR_TOKEN_ID");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }


}
