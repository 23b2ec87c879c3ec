/*
 * Drives the final step of building a test: choosing a start date and time, choosing a division,
 * moving students into or out of the test, and then saving and assigning the test. Test data
 * arrives in the static strings of TestBasicInfoActivity and the "Model" intent extra, and is
 * posted with Volley StringRequests to URLs built from SessionManager.getLink() and TcAPI paths.
 * Static views, lists and network methods are shared so that response callbacks can refresh both
 * student lists. On creation, getDivisionList fetches divisions and then loads both lists.
 * Choosing a division refetches the division's students, and each bulk move reloads both lists.
 * Assign shows a confirmation dialog, then runs insertUpdateTestInfoNetworkData, then
 * finalAssignTest, which closes the screen.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.fastaccess.datetimepicker.DatePickerFragmentDialog;
import com.fastaccess.datetimepicker.TimePickerFragmentDialog;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestStudentAssignAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.DivisionModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TestStudentModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.SimpleDividerItemDecoration;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both picker callbacks so the date and time dialogs, shown through the support
 * fragment manager, report their results to onDateSet and onTimeSet on this activity.
 */
public class TestAssignStepActivity extends AppCompatActivity implements DatePickerCallback,
        TimePickerCallback {

    Toolbar toolbar;
    /**
     * Serves as the prefix of every log line and as the tag passed with each request added to the
     * AppController queue.
     */
    public static final String TAG = TestAssignStepActivity.class.getSimpleName();
    /**
     * Holds the application context set in onCreate. The static request methods use it for the
     * network check, and onDestroy does not clear it.
     */
    public static Context ctx;
    /**
     * Dialogs need an Activity context, so the static methods build them from this field. It
     * points at the most recently created instance until that instance is destroyed.
     */
    public static Activity activity;
    /**
     * These view fields are static so the static getStudentList and getSelectedStudentList
     * callbacks can reach them without an instance. They are found in initializData and nulled in
     * onDestroy only by the instance that owns them.
     */
    public static RecyclerView rcvStudentList;
    public static CheckBox chkStudentAll;
    public static CheckBox chkSelectedStudentAll;
    public static TextView txtNoStudent;
    public static TextView txtNoSelectedStudent;
    /**
     * Holds the divisions from the last getDivisionList response, in server order. setDivisionList
     * maps a dialog position straight to an index in this list, so the order must not change
     * between showing the dialog and handling the click.
     */
    public static List<DivisionModel> listDivision = new ArrayList<>();
    /**
     * Holds the students returned for the current division, each keyed by the server's "UserID".
     * selectAllStudent joins these IDs to enroll every listed student in one request.
     */
    public static List<TestStudentModel> listStudent = new ArrayList<>();
    /**
     * Holds the students already enrolled in the test, each keyed by the server's "testStudentID".
     * delectAllStudent joins these IDs to remove all of them in one request. finalAssignTest
     * replaces it with an empty list.
     */
    public static List<TestStudentModel> listSelectedStudent = new ArrayList<>();
    public static RecyclerView rcvSelectedStudentList;
    /**
     * Read from the "Model" intent extra. It is handed back to TestMakingStepActivity and supplies
     * the board, degree, stream, semester, subject and division IDs for the insert request.
     */
    public SubjectModel subjectModel;

    /**
     * ButterKnife fills these in onCreate. txtTime and txtDate only display the choices; the
     * values that are sent live in strTime and strTestDate.
     */
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtDate)
    TextView txtDate;

    /**
     * Tapping this opens the division chooser; after a pick it shows the chosen division's name.
     */
    @BindView(R.id.txtDivion)
    TextView txtDivion;
    @BindView(R.id.txtNext)
    TextView txtNext;
    @BindView(R.id.txtPrev)
    TextView txtPrev;
    @BindView(R.id.btnAssign)
    Button btnAssign;
    /**
     * Clears both the date and the time together, so the insert request then sends them empty.
     */
    @BindView(R.id.ivRemoveDateTime)
    ImageView ivRemoveDateTime;

    /**
     * Created in onCreate. It supplies the base link, user, institute, branch and academic-year
     * IDs to every request, including the static ones.
     */
    public static SessionManager sessionManager;
    /**
     * Elapsed-realtime stamp of the last accepted Assign tap, used for the 1000 ms debounce.
     */
    private long mLastClickTime = 0;
    /**
     * Division ID sent as the "Division" parameter. It is 0 until the user picks one. Because it
     * is static, a value picked in an earlier instance carries into the first student fetch of a
     * new one.
     */
    public static int tempDivisionID = 0;
    /**
     * The start date in dd/MM/yyyy form as it is sent. An empty string means no date was chosen.
     */
    private String strTestDate = "";
    /**
     * The start time in "HH:mm aaa" form, such as "14:30 PM". The insert request splits it into
     * hours, minutes and marker; an empty string means no time.
     */
    private String strTime = "";

    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can load vector drawables from resources for these views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The order here matters: ctx, activity and sessionManager must be set before initializData,
     * because initializData starts getDivisionList, which reads all three. ButterKnife.bind must
     * run before setupToolBar, which uses the bound txtPrev, txtNext and btnAssign.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_assign_step);
        ctx = getApplicationContext();
        activity = TestAssignStepActivity.this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(TestAssignStepActivity.this);

        // This is null if the extra is absent. setupToolBar forwards it and the insert request's
        // getParams dereferences it.
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("Model");

        setupToolBar();
        initializData();
    }

    /**
     * The identity check lets an older instance that is destroyed after a newer one was created
     * leave the newer one's static views and activity in place. If it cleared them, the newer
     * screen's callbacks would lose their views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
            rcvStudentList = null;
            rcvSelectedStudentList = null;
            chkStudentAll = null;
            chkSelectedStudentAll = null;
            txtNoStudent = null;
            txtNoSelectedStudent = null;
        }
    }

    /**
     * Fills the static view fields with findViewById rather than the ButterKnife bindings. It
     * restores any date and time already chosen on the basic-info step, wires the pickers and
     * checkboxes, and starts the division fetch.
     */
    private void initializData() {

        rcvStudentList = (RecyclerView) findViewById(R.id.rcvStudentList);
        rcvSelectedStudentList = (RecyclerView) findViewById(R.id.rcvSelectedStudentList);
        chkStudentAll = (CheckBox) findViewById(R.id.chkStudentAll);
        chkSelectedStudentAll = (CheckBox) findViewById(R.id.chkSelectedStudentAll);
        txtNoSelectedStudent = (TextView) findViewById(R.id.txtNoSelectedStudent);
        txtNoStudent = (TextView) findViewById(R.id.txtNoStudent);

        // The shared date is stored as MM/dd/yyyy, and this converts it to dd/MM/yyyy for display
        // and sending; for example, month 03 and day 14 become 14/03 with the same year. If
        // parsing fails, strTestDate keeps the raw shared value (it is assigned before the parse)
        // while txtDate keeps its layout text.
        if (TestBasicInfoActivity.strTestDate.length() > 0) {
            try {
                strTestDate = TestBasicInfoActivity.strTestDate;
                SimpleDateFormat inputdateFormat = new SimpleDateFormat("MM/dd/yyyy");
                String strSelectedPublishDate = new SimpleDateFormat("dd/MM/yyyy").format(inputdateFormat.parse(TestBasicInfoActivity.strTestDate));
                txtDate.setText(strSelectedPublishDate);
                strTestDate = strSelectedPublishDate;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Joins the shared time with the shared AM/PM marker and parses them as "hh:mm:ss aa" in
        // the US locale. For example, "02:30:00" plus "PM" becomes 14:30, formatted as "14:30 PM".
        // If parsing fails, for instance when the value has no seconds part, the raw shared time
        // is both shown and kept in strTime.
        if (TestBasicInfoActivity.strTestTime.length() > 0) {
            try {
                strTime = TestBasicInfoActivity.strTestTime;
                DateFormat inputFormat = new SimpleDateFormat("hh:mm:ss aa", Locale.US);
                DateFormat outputformat = new SimpleDateFormat("HH:mm aaa");
                Date date = inputFormat.parse(TestBasicInfoActivity.strTestTime + " " + TestBasicInfoActivity.strTimeAMPM);
                txtTime.setText(outputformat.format(date));
                strTime = outputformat.format(date);

            } catch (Exception e) {
                txtTime.setText(strTime);
            }
        }


        // Resets the labels to their prompts and empties both strings. The shared
        // TestBasicInfoActivity date and time are left as they are, so only this screen's values
        // are cleared.
        ivRemoveDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtDate.setText("Select Date");
                txtTime.setText("Select Time");
                strTime = "";
                strTestDate = "";
            }
        });

        // The picked date comes back through onDateSet; the tag names the dialog fragment in the
        // fragment manager.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerFragmentDialog.newInstance().show(getSupportFragmentManager(),
                        "DatePickerFragmentDialog");
            }
        });

        // The picked time comes back through onTimeSet.
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TimePickerFragmentDialog.newInstance().show(getSupportFragmentManager(),
                        "TimePickerFragmentDialog");
            }
        });

        // Does nothing until the division response has filled listDivision, because
        // setDivisionList skips an empty list.
        txtDivion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDivisionList(txtDivion);
            }
        });


        // Started last so the listeners above are in place. Its response loads both student lists
        // using whatever tempDivisionID holds at that moment.
        getDivisionList();

        // The checkbox acts as a one-shot button. Checking it immediately unchecks it, which fires
        // this listener again with false and is ignored by the if. It then bulk-enrolls every
        // student currently in listStudent.
        chkStudentAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    TestAssignStepActivity.chkStudentAll.setChecked(false);
                    selectAllStudent();
                }
            }
        });

        // Works the same way as the box above, but bulk-removes every student in
        // listSelectedStudent from the test.
        chkSelectedStudentAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    TestAssignStepActivity.chkSelectedStudentAll.setChecked(false);
                    delectAllStudent();
                }
            }
        });


    }

    /**
     * Sets up the header icons and title and the bottom navigation, and attaches the Assign flow
     * that saves and assigns the test.
     */
    private void setupToolBar() {

        // Routes by the session's user type string. "5" opens DashboardActivity and "3" opens
        // TeacherDashboardActivity, each with FLAG_ACTIVITY_CLEAR_TOP, and this screen then
        // finishes. Any other value makes the tap do nothing.
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SessionManager sessionManager = new SessionManager(TestAssignStepActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(TestAssignStepActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(TestAssignStepActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The left header icon simply performs the normal back action.
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Test Assign");

        // These header icons have no role on this step, so they are removed from the layout with
        // GONE.
        findViewById(R.id.imgNotification).setVisibility(View.GONE);

        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);

        // This is the final step: "previous" leads back to test making, and "next" is hidden.
        txtPrev.setText("Test Making");
        txtNext.setVisibility(View.GONE);

        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same subjectModel back so the making step reopens for the same
                // subject. finish() keeps this step from staying under it on the back stack.
                Intent intent = new Intent(TestAssignStepActivity.activity, TestMakingStepActivity.class);
                intent.putExtra("Model", subjectModel);
                startActivity(intent);
                finish();

            }
        });

        btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 1000 ms of the last accepted one. With accepted taps at 5000
                // ms, a tap at 5600 is dropped (600 < 1000) and a tap at 6100 is accepted.
                // elapsedRealtime is monotonic, so changes to the wall clock do not affect it.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Shows a summary for the user to confirm before anything is sent; nothing is
                // posted unless the dialog's button is pressed.
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(TestAssignStepActivity.this);
                // Get the layout inflater
                LayoutInflater inflater = getLayoutInflater();
                View vw = inflater.inflate(R.layout.dialog_test_create_conformation, null);
                alertDialog.setView(vw);

                TextView txtSubject = (TextView) vw.findViewById(R.id.txtSubject);
                TextView txtTeacher = (TextView) vw.findViewById(R.id.txtTeacher);
                TextView txtStartDate = (TextView) vw.findViewById(R.id.txtStartDate);
                TextView txtMarks = (TextView) vw.findViewById(R.id.txtMarks);
                TextView txtHint = (TextView) vw.findViewById(R.id.txtHint);
                Button btnConformation = (Button) vw.findViewById(R.id.btnConformation);

                txtSubject.setText(TestBasicInfoActivity.strTestName);
                // The view named txtTeacher displays the test duration, not a teacher.
                txtTeacher.setText(TestBasicInfoActivity.strDuration);

                // Shows "-" when no date is set. The time is appended with its AM/PM text
                // stripped: a date plus "14:30 PM" shows the date, then " 14:30 ". With no date,
                // the field reads "- 14:30 ".
                if (strTestDate.isEmpty()) {
                    txtStartDate.setText("-");

                } else {
                    txtStartDate.setText(strTestDate);

                }

                if (!strTime.isEmpty()) {
                    txtStartDate.append(" " + strTime.replace("PM", "").replace("AM", ""));
                }

                // Treats an empty hint or the literal text "null" as no hint and shows "-". The
                // isEmpty() call requires strHint to be non-null here.
                if (TestBasicInfoActivity.strHint.isEmpty() || TestBasicInfoActivity.strHint.equalsIgnoreCase("") || TestBasicInfoActivity.strHint.equalsIgnoreCase("null")) {
                    txtHint.setText("-");
                } else {
                    txtHint.setText(TestBasicInfoActivity.strHint);
                }

                txtMarks.setText(TestBasicInfoActivity.strTestTotalMarks);
                // The dialog is created before the button listener is attached so the listener can
                // capture the final reference and dismiss it.
                final android.app.AlertDialog confirmDialog = alertDialog.create();
                // Saving runs as a chain: the insert request must succeed before finalAssignTest
                // is sent, and only finalAssignTest's success closes the screen.
                btnConformation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        insertUpdateTestInfoNetworkData();
                    }
                });

                confirmDialog.show();
            }
        });


    }

    /**
     * Receives the picked date as epoch milliseconds. It formats them as dd/MM/yyyy for display
     * and for strTestDate, then writes the same date back to the shared field as MM/dd/yyyy, the
     * form initializData and the basic-info step expect.
     */
    @Override
    public void onDateSet(long date) {

        Log.e("Test", "date => " + date);
        String strSelectedPublishDate = new SimpleDateFormat("dd/MM/yyyy").format(date);
        Log.e("Test", "date => " + strSelectedPublishDate);
        txtDate.setText(strSelectedPublishDate);
        strTestDate = strSelectedPublishDate;

        try {
            SimpleDateFormat inputdateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            // Parsing the string just produced cannot lose the day, so the only change is the
            // field order. For example, 14/03 with a given year becomes 03/14 with that year.
            TestBasicInfoActivity.strTestDate = outputDateFormat.format(inputdateFormat.parse(strSelectedPublishDate));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats the picked time as "HH:mm aaa", a 24-hour time followed by a marker; 9:05 in the
     * evening becomes "21:05 PM". The local strTime shadows the field, so the field is set through
     * the qualified this. The shared strTestTime gets this same form.
     */
    @Override
    public void onTimeSet(long date, long timestampSelected) {

        Log.e("Test", "Time => " + date);
        String strTime = new SimpleDateFormat("HH:mm aaa").format(date);
        Log.e("Test", "Time => " + strTime);
        txtTime.setText(strTime);
        TestAssignStepActivity.this.strTime = strTime;
        TestBasicInfoActivity.strTestTime = strTime;
    }

    /**
     * Returns without a request when AppUtils reports no network. The list is replaced with an
     * empty one before posting, so the division chooser stays inert until the response arrives.
     */
    private void getDivisionList() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_DIVISIONLIST_FOR_TEST;

        listDivision = new ArrayList<>();

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            // Each element of "dropdownitemstring" needs both an "id" and a
                            // "name". A missing key throws, is only printed, and stops the loop
                            // before the student fetches below run.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("dropdownitemstring");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                DivisionModel model = new DivisionModel();
                                model.setId(json.getString("id"));
                                model.setName(json.getString("name"));
                                listDivision.add(model);

                            }

                            // Both lists are fetched only after the divisions parse, using the
                            // current tempDivisionID, which is 0 on a fresh start.
                            getStudentList(false);
                            getSelectedStudentList(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // Maps the Volley error type to a message. NoConnectionError extends NetworkError in
            // Volley, so it takes the first branch. A plain VolleyError matches no branch and
            // leaves the message null. Only TimeoutError gets a different message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                // An AlertDialog needs a live activity window. If the owning instance was
                // destroyed (and activity nulled) or is finishing, the error is only printed.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The "Retry" button only closes the dialog; no request is sent again.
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

            // Volley calls this when it builds the POST body, so the test ID is read at send time,
            // not when the request was created.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);

    }

    /**
     * Fetches the current division's students for this test and rebuilds the upper list. It is
     * static so it can be called without an instance, and it reads only static state. The flag
     * chooses what happens after the adapter is attached.
     */
    public static void getStudentList(final boolean isSelectedStudent) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_STUDENT_LIST_BY_DIVISION;

        // Replaced again in the response before parsing, so a response that fails part way leaves
        // only the students parsed up to that point, and no new adapter is attached.
        listStudent = new ArrayList<>();

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : Student All" + response);

                        try {
                            listStudent = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("studentList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                TestStudentModel studentModel = new TestStudentModel();
                                studentModel.setTestStudentID(json.getString("UserID"));
                                studentModel.setName(json.getString("Name"));
                                studentModel.setUniqueID(json.getString("UniqueID"));
                                listStudent.add(studentModel);

                            }

                            // An empty array shows the "no student" text and hides the list with
                            // INVISIBLE, so it keeps its space in the layout.
                            if (listStudent.size() > 0) {

                                txtNoStudent.setVisibility(View.GONE);
                                rcvStudentList.setVisibility(View.VISIBLE);

                                // The empty string is the adapter's mode argument, in contrast to
                                // "SelectedStudent" for the enrolled list.
                                final TestStudentAssignAdapter adapter = new TestStudentAssignAdapter(activity, listStudent, "");

                                // When true, every student is marked selected, the list is hidden
                                // behind the empty text, and the enrolled list is reloaded. That
                                // reload passes false, so the two methods never call each other in
                                // a loop.
                                if (isSelectedStudent) {

                                    adapter.selectAll();
                                    adapter.notifyDataSetChanged();

                                    // A divider is added only if none exists yet, because the list
                                    // is refreshed after every change and each call would
                                    // otherwise stack another decoration.
                                    if (rcvStudentList.getItemDecorationCount() == 0) {
                                        rcvStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                                    }
                                    rcvStudentList.setAdapter(adapter);

                                    txtNoStudent.setVisibility(View.VISIBLE);
                                    rcvStudentList.setVisibility(View.INVISIBLE);

                                    getSelectedStudentList(false);

                                } else {
                                    if (rcvStudentList.getItemDecorationCount() == 0) {
                                        rcvStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                                    }
                                    rcvStudentList.setAdapter(adapter);
                                }

                            } else {
                                txtNoStudent.setVisibility(View.VISIBLE);
                                rcvStudentList.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // Reports a failed student fetch. The previous adapter, if any, stays attached, so the
            // list shows the last successful result.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("AcademicYear", sessionManager.getAcademicYearId());
                // Concatenating with "" turns the int into text; an unpicked division sends "0".
                params.put("Division", tempDivisionID + "");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);

    }

    /**
     * Lists the division names in the same order as listDivision, so `which` indexes both. Picking
     * one shows its name, stores its ID and refetches the division's students. An empty list shows
     * nothing.
     */
    private void setDivisionList(final TextView txtDivionValue) {
        if (listDivision.size() > 0) {
            CharSequence divisionNames[] = new CharSequence[listDivision.size()];

            for (int i = 0; i < listDivision.size(); i++) {
                divisionNames[i] = listDivision.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(divisionNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    txtDivionValue.setText(listDivision.get(which).getName());

                    // Integer.parseInt throws NumberFormatException on a non-numeric ID. In that
                    // case tempDivisionID keeps its old value and the refetch below does not run.
                    tempDivisionID = Integer.parseInt(listDivision.get(which).getId());
                    getStudentList(false);
                }
            });

            builder.show();

        }
    }

    /**
     * Fetches the students already enrolled in the test and rebuilds the lower list. It mirrors
     * getStudentList: when the flag is true it deselects all, hides the list and reloads the
     * division list with false, which does not chain back.
     */
    public static void getSelectedStudentList(final boolean isSelectedStudent) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_ENROLL_STUDENT_LIST_BY_TEST;

        // Reset before posting and again in the response, so delectAllStudent sees an empty list
        // while the request is in flight.
        listSelectedStudent = new ArrayList<>();

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response Selected Student : " + response);

                        try {
                            listSelectedStudent = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("studentList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                TestStudentModel studentModel = new TestStudentModel();
                                // Enrolled entries use "testStudentID" as their ID, and
                                // deleteStudentForTest sends that value. The division list uses
                                // "UserID" instead.
                                studentModel.setTestStudentID(json.getString("testStudentID"));
                                studentModel.setName(json.getString("Name"));
                                studentModel.setUniqueID(json.getString("UniqueID"));
                                // Each enrolled entry also needs a "TA" key. A missing key throws
                                // and aborts the parse, leaving the adapter unchanged.
                                studentModel.setTA(json.getString("TA"));
                                listSelectedStudent.add(studentModel);

                            }
                            if (listSelectedStudent.size() > 0) {
                                txtNoSelectedStudent.setVisibility(View.GONE);
                                rcvSelectedStudentList.setVisibility(View.VISIBLE);
                                TestStudentAssignAdapter adapterSelected = new TestStudentAssignAdapter(activity, listSelectedStudent, "SelectedStudent");
                                if (isSelectedStudent) {
                                    adapterSelected.deselectAll();
                                    adapterSelected.notifyDataSetChanged();
                                    if (rcvSelectedStudentList.getItemDecorationCount() == 0) {
                                        rcvSelectedStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                                    }
                                    rcvSelectedStudentList.setAdapter(adapterSelected);
                                    txtNoSelectedStudent.setVisibility(View.VISIBLE);
                                    rcvSelectedStudentList.setVisibility(View.INVISIBLE);
                                    getStudentList(false);
                                } else {
                                    if (rcvSelectedStudentList.getItemDecorationCount() == 0) {
                                        rcvSelectedStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                                    }
                                    rcvSelectedStudentList.setAdapter(adapterSelected);

                                }

                            } else {
                                txtNoSelectedStudent.setVisibility(View.VISIBLE);
                                rcvSelectedStudentList.setVisibility(View.INVISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // Reports a failed fetch of enrolled students; the lower list keeps its last
            // successful content.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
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

            // Only the test ID is sent, so enrolled students from every division come back, not
            // just the chosen one.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);

    }

    /**
     * Marks the test as assigned for the logged-in user. It is reached only from the insert
     * response, so the test details are saved first.
     */
    private void finalAssignTest() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.FINAL_AASIGN_STUDENT_FOR_TEST;

        // The enrolled list is emptied as soon as the final request starts, before its response.
        listSelectedStudent = new ArrayList<>();

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            // Any body that parses as a JSON object counts as success; its content
                            // is not read. A body that is not JSON is only printed, and the screen
                            // stays open.
                            JSONObject jsonObject = new JSONObject(response);

                            Toast.makeText(getApplicationContext(), "Test Assigned Successfully", Toast.LENGTH_SHORT).show();
                            // Closing here ends the flow. The shared date and time were already
                            // cleared by the insert response.
                            finish();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // Reports a failed final assignment. The test details from the insert step were
            // already posted, and the screen stays open.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);

    }

    /**
     * Posts every test detail: name, start date and time, duration, session IDs, the subject IDs
     * from subjectModel, hint settings and fixed flags. It is called only from the confirmation
     * dialog.
     */
    private void insertUpdateTestInfoNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_INSERT_BASIC_INFO;

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            // The shared date and time are cleared after any successful response,
                            // whatever its body, so a later test starts blank. finalAssignTest is
                            // then sent.
                            TestBasicInfoActivity.strTestDate = "";
                            TestBasicInfoActivity.strTestTime = "";
                            finalAssignTest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Reports a failed insert. The shared date and time stay set, and finalAssignTest is
            // not sent.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("testname", TestBasicInfoActivity.strTestName);

                // Sent in dd/MM/yyyy form, or empty when no date was chosen or it was cleared.
                params.put("TestDate", strTestDate);

                // Expects the "HH:mm aaa" shape. For "14:30 PM", splitting on a space gives
                // "14:30" and "PM", and splitting the first part on a colon gives hours "14" and
                // minutes "30". A value of two characters or fewer, including empty, sends all
                // three time fields empty.
                if (strTime.length() > 2) {

                    String[] ArrOftellTime = strTime.split(" ");


                    String[] arrOftellTimeDate = ArrOftellTime[0].split(":");
                    String strhours = arrOftellTimeDate[0];
                    String strMins = arrOftellTimeDate[1];
                    String strampm = ArrOftellTime[1];


                    params.put("hours", "" + strhours);
                    params.put("min", "" + strMins);
                    params.put("AMPM", "" + strampm);
                } else {
                    params.put("hours", "");
                    params.put("min", "");
                    params.put("AMPM", "");
                }


                params.put("Duration", TestBasicInfoActivity.strDuration);
                params.put("InstituteID", sessionManager.getInstituteID());
                params.put("branchID", sessionManager.getBranchID());
                params.put("AcadenicYearID", sessionManager.getAcademicYearId());
                // Fixed literal values sent the same on every call; the server defines what they
                // mean.
                params.put("TestType", "1");
                params.put("TeacherID", sessionManager.getPkUserID());
                // Reads directly from subjectModel, so this requires the "Model" extra to have
                // been present.
                params.put("board", subjectModel.getBoardId());
                params.put("Degree", subjectModel.getDegreeId());
                params.put("stream", subjectModel.getStreamId());
                params.put("Sem", subjectModel.getSemId());
                params.put("sub", subjectModel.getSubID());
                params.put("div", subjectModel.getDivisionId());
                params.put("term", "0");

                // The hint is off ("0" with no count) when it is null, the text "null", or empty.
                // Otherwise it is sent as "1" with the hint text as the count.
                if (TestBasicInfoActivity.strHint == null || TestBasicInfoActivity.strHint.equalsIgnoreCase("null")
                        || TestBasicInfoActivity.strHint.equalsIgnoreCase("")) {
                    params.put("Hint", "0");
                    params.put("NoOfHint", "");
                } else {
                    params.put("Hint", "1");
                    params.put("NoOfHint", TestBasicInfoActivity.strHint);
                }

                params.put("SimilarTest", "0");
                params.put("Level", "1,2,3");
                params.put("orType", "0");
                params.put("Mark", TestBasicInfoActivity.strTestTotalMarks);
                params.put("EvaluationType", "0");
                params.put("Isonline", "0");
                params.put("NegativeMark", "0");

                params.put("TimeBase", "");
                params.put("Instruction", "");
                params.put("InternalMark", "0");
                params.put("DisciplineMark", "0");
                params.put("PracticalMarks", "0");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);

    }

    /**
     * Posts one student ID and the test ID, with "I" set to "1" when the flag equals "add"
     * ignoring case and "0" for any other flag. The response is only logged.
     */
    private void sendNotificationData(final String strStudentID, final String flag) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.SEND_TEST_NOTIFICATION;

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                    }
                }, new Response.ErrorListener() {
            // Reports a failed notification request; nothing on the screen changes.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", strStudentID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                if (flag.equalsIgnoreCase("add")) {
                    params.put("I", "1");
                } else {
                    params.put("I", "0");
                }
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);

    }

    /**
     * Enrolls one or more students in the test in a single request. StudentID may be a
     * comma-joined list from selectAllStudent. The check uses the activity reference, not ctx.
     */
    private void assignStudentForTest(final String StudentID) {

        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.AASIGN_STUDENT_FOR_TEST_BULK;

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        // On any JSON body, both lists are reloaded so the moved students leave
                        // the division list and appear among the enrolled ones.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            getStudentList(false);
                            getSelectedStudentList(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Reports a failed enrollment; neither list is reloaded, so both still show their
            // state from before the move.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("StudentID", StudentID);
                // Every student added here is sent with the status "FRESH" and the test's total
                // marks.
                params.put("TestStatus", "FRESH");
                params.put("TotalMark", TestBasicInfoActivity.strTestTotalMarks);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);
    }

    /**
     * Removes one or more enrollments. TestStudentID may be a comma-joined list of enrolled IDs
     * from delectAllStudent.
     */
    private void deleteStudentForTest(final String TestStudentID) {

        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_DELETE_FROM_ENTOLL_LIST_BULK;

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        // As with enrollment, any JSON body triggers a reload of both lists.
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            getStudentList(false);
                            getSelectedStudentList(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // Reports a failed removal; both lists keep their current content.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";

                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                if (activity == null || activity.isFinishing()) {
                    return;
                }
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", TestStudentID);
                System.out.println(TAG + "->Param : " + params);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);

    }

    /**
     * Builds a single comma-separated ID string and sends one bulk request. IDs 12, 15 and 20
     * become "12,15,20,", and the last iteration trims the trailing comma. An empty list sends
     * nothing.
     */
    private void selectAllStudent() {

        if (listStudent.size() > 0) {
            String strStudentID = "";
            for (int i = 0; i < listStudent.size(); i++) {
                strStudentID += listStudent.get(i).getTestStudentID() + ",";
                if (i == listStudent.size() - 1) {
                    // This runs only on the last index, so the trim and the request happen exactly
                    // once, after every ID is appended.
                    strStudentID = strStudentID.substring(0, strStudentID.length() - 1);
                    assignStudentForTest(strStudentID);
                }
            }
        }
    }

    /**
     * Joins the enrolled IDs the same way and sends one bulk removal. An empty list sends nothing,
     * which is also the case while a fetch or the final assignment has reset the list.
     */
    private void delectAllStudent() {

        if (listSelectedStudent.size() > 0) {
            String strStudentID = "";
            for (int i = 0; i < listSelectedStudent.size(); i++) {
                strStudentID += listSelectedStudent.get(i).getTestStudentID() + ",";
                if (i == listSelectedStudent.size() - 1) {
                    strStudentID = strStudentID.substring(0, strStudentID.length() - 1);
                    deleteStudentForTest(strStudentID);
                }
            }
        }
    }

}
