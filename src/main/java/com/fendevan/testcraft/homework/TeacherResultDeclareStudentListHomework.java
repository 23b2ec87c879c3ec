/*
 * Shows a teacher the students linked to one homework test, whose ID comes from the launching
 * Intent extra "testID". Three Volley POST requests run in onCreate and again on every onResume.
 * The student-list reply fills the RecyclerView or shows the no-record text. The test-detail reply
 * stores the values for the info dialog and sets the toolbar title. The test-info reply sets
 * isDeclare, which is handed to the row adapter. Replies can arrive in any order, and each one
 * only overwrites its own fields.
 */
package com.fendevan.testcraft.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherResultDeclareStudentListHomework extends AppCompatActivity {

    RecyclerView rvTestAttempStudent;
    private SessionManager sessionManager;
    /**
     * Only the test-detail reply fills the last four, so they stay null until it arrives.
     * strTestID comes from the Intent and is sent as TestID by all three requests.
     */
    private String strTestID, strSubject, strTestName, strSem, strMarks;
    public Activity activity;
    private TextView textviewNoRecored;
    private Spinner spiner, spinerFilter;
    public final static String TAG = TeacherResultDeclareStudentListHomework.class.getSimpleName();
    /**
     * Every successful list reply clears and refills this same list object, and each new row
     * adapter is built on it.
     */
    ArrayList<StudentListForHomeWorkCheckModel> mStudentListForCheckTests = new ArrayList<>();
    private Button btnDeclareResult;
    /**
     * Starts as "0" until the test-info reply overrides it. Each new row adapter takes the value
     * it holds at that moment.
     */
    String isDeclare = "0";
    private String fil = "0";
    private String filter = "0";
    /**
     * Application context, used only for the network-availability checks before each request.
     */
    Context ctx;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_result_declare_student_list_hw);
        ctx = getApplicationContext();
        activity = this;
        // Supplies the base server link, the user ID sent with the list request, and the user type
        // read by the home button.
        sessionManager = new SessionManager(TeacherResultDeclareStudentListHomework.this);
        rvTestAttempStudent = findViewById(R.id.rvTestAttempStudent);

        spiner = (Spinner) findViewById(R.id.spiner);
        spiner = (Spinner) findViewById(R.id.spiner);
        spinerFilter = (Spinner) findViewById(R.id.spinerFilter);
        textviewNoRecored = findViewById(R.id.textviewNoRecored);
        // Read before the requests at the end of onCreate, because every request sends it as
        // TestID.
        strTestID = getIntent().getStringExtra("testID");
        LinearLayoutManager mLayoutManagerHeader = new LinearLayoutManager(TeacherResultDeclareStudentListHomework.this);
        rvTestAttempStudent.setLayoutManager(mLayoutManagerHeader);
        rvTestAttempStudent.setHasFixedSize(true);
        btnDeclareResult = findViewById(R.id.btnDeclareResult);

        // Hidden at start, and nothing in this class makes it visible again.
        btnDeclareResult.setVisibility(View.GONE);
        setupToolBar();
        getTestStudentListNetworkData(strTestID , fil ,filter);
        getTestDetailNetworkData();
        getTestInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the list, detail and declare state are fetched
        // again after any child screen closes. On first start it follows onCreate, so each request
        // is queued a second time and the later reply overwrites the earlier one.
        getTestStudentListNetworkData(strTestID, fil , filter);
        getTestDetailNetworkData();
        getTestInfo();
    }

    /**
     * Wires the toolbar. Home goes to a dashboard chosen by user type, back calls onBackPressed,
     * and info opens a bottom sheet of test details.
     */
    private void setupToolBar() {
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager1 = new SessionManager(TeacherResultDeclareStudentListHomework.this);
                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity; for
                // any other type the tap does nothing. CLEAR_TOP closes the screens above the
                // dashboard if it is already in the back stack, and finish() then removes this
                // screen as well.
                if (sessionManager1.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(TeacherResultDeclareStudentListHomework.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager1.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(TeacherResultDeclareStudentListHomework.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        // Placeholder text; the test-detail reply replaces it with the test name.
        txtToolbarTitle.setText("Student List");
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView imgInfo = findViewById(R.id.imgInfo);

        imgInfo.setVisibility(View.VISIBLE);
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read when the icon is tapped, so the dialog shows whatever the
                // last detail reply stored, or null before any reply.
                View viewDialog = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_test_check_result_info, null);

                TextView txtSubject = viewDialog.findViewById(R.id.txtSubject);
                TextView txtTeacher = viewDialog.findViewById(R.id.txtTeacher);
                TextView txtStartDate = viewDialog.findViewById(R.id.txtStartDate);
                TextView txtMarks = viewDialog.findViewById(R.id.txtMarks);

                // Rows are filled in order from TestName, Sem, Subject and Mark, as wired here.
                txtSubject.setText(strTestName);
                txtTeacher.setText(strSem);
                txtStartDate.setText(strSubject);
                txtMarks.setText(strMarks);

                DialogPlus dialog = DialogPlus.newDialog(view.getContext())
                        .setContentHolder(new ViewHolder(viewDialog))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialog.show();

            }
        });

        // Queues another detail request. setupToolBar runs inside onCreate, before the detail
        // calls made by onCreate and onResume.
        getTestDetailNetworkData();
    }


    /**
     * Posts TestID and the user ID and expects a JSON array of student rows. On success it swaps
     * the rows and switches between the list and the no-record text.
     */
    private void getTestStudentListNetworkData(String testID, String fil, String filter) {
        // With no network the method returns without queuing anything, so the rows already on
        // screen stay.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        // The endpoint is the session's base link plus a path constant, so the request goes to
        // whatever server the session holds.
        String url = sessionManager.getLink() + TcAPI.GET_STUDENT_LIST_FOR_HOMEWORK_CHECK;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response " + response);

                try {

                    // Rows are parsed into a separate list and replace the shown rows only after
                    // every row has been read. If parsing fails, the list keeps its previous rows.
                    ArrayList<StudentListForHomeWorkCheckModel> parsedList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        StudentListForHomeWorkCheckModel studentListForCheckTestModel = new StudentListForHomeWorkCheckModel();

                        // getString throws JSONException for a missing key, so a single incomplete
                        // row makes the whole reply leave the list unchanged.
                        studentListForCheckTestModel.setTestID(jsonObject.getString("TestID"));
                        studentListForCheckTestModel.setUserID(jsonObject.getString("UserID"));
                        studentListForCheckTestModel.setPK_Test_Student_ID(jsonObject.getString("PK_Test_Student_ID"));
                        studentListForCheckTestModel.setName(jsonObject.getString("Name"));
                        studentListForCheckTestModel.setStatus(jsonObject.getString("Status"));
                        studentListForCheckTestModel.setStatusID(jsonObject.getString("StatusID"));
                        studentListForCheckTestModel.setChatCount(jsonObject.getString("ChatCount"));
                        parsedList.add(studentListForCheckTestModel);
                    }
                    mStudentListForCheckTests.clear();
                    mStudentListForCheckTests.addAll(parsedList);

                    // Example: a reply of "[]" empties the list, which shows the no-record text
                    // and hides the RecyclerView. A reply with three objects shows three student
                    // rows.
                    if (mStudentListForCheckTests.size()>0){
                        textviewNoRecored.setVisibility(View.GONE);
                        rvTestAttempStudent.setVisibility(View.VISIBLE);
                        // A new adapter is attached on each reply instead of notifying the old
                        // one.
                        TeacherResultDeclareStudentHomeworkAdapter adapter = new TeacherResultDeclareStudentHomeworkAdapter(activity, mStudentListForCheckTests,isDeclare);
                        rvTestAttempStudent.setAdapter(adapter);
                    }else {
                        textviewNoRecored.setVisibility(View.VISIBLE);
                        rvTestAttempStudent.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Parse failures are only printed; the screen keeps its last state and no
                    // message is shown.
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only printed, so the previous rows remain.
                error.printStackTrace();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Here testID is the method argument, while the other two requests read the
                // strTestID field directly.
                params.put("TestID", testID);
                params.put("UserID", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }


    /**
     * Posts TestID and expects a single JSON object, whose values feed the info dialog and the
     * toolbar title.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    strTestName = AppUtils.validJSON(jsonObject, "TestName");
                    strSem = AppUtils.validJSON(jsonObject, "Sem");
                    strSubject = AppUtils.validJSON(jsonObject, "Subject");
                    // The marks value comes from the key "Mark".
                    strMarks = AppUtils.validJSON(jsonObject, "Mark");

                    TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
                    // Replaces the "Student List" placeholder with the test name.
                    txtToolbarTitle.setText(AppUtils.validJSON(jsonObject, "TestName"));
                } catch (Exception e) {
                    // A reply that is not a JSON object leaves the earlier values and title in
                    // place.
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Posts TestID and reads isDeclare from the first element of the returned array.
     */
    private void getTestInfo() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_INFO;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array makes getJSONObject(0) throw, which is caught. isDeclare then
                    // keeps its earlier value, which is "0" at first.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // The rows are not rebuilt here: TeacherResultDeclareStudentHomeworkAdapter
                    // keeps isDeclare but shows nothing from it.
                    isDeclare = AppUtils.validJSON(jsonObject, "isDeclare");
                } catch (Exception e) {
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
}
