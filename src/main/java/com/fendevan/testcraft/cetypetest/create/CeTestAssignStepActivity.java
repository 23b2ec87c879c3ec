/*
 * Runs the last step of setting up a test: choosing which students take it, then confirming it.
 * Details of the test itself are read from static fields of NewCeBasicActivity. On create, the
 * standard spinner is filled from the server. Picking a standard loads the subject and division
 * spinners, and picking a subject or division reloads two lists: candidate students (listStudent)
 * and students already enrolled in the test (listSelectedStudent). The two "all" checkboxes send a
 * bulk assign or a bulk remove and then reload both lists. The Assign button shows a confirmation
 * dialog and posts the final request. Views, lists and filter ids are static so that the public
 * static loaders can refresh the screen without an instance.
 */
package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatSpinner;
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
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.models.DivisionModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TestStudentModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.SimpleDividerItemDecoration;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the date and time picker callbacks. onDateSet and onTimeSet write the picked value to
 * txtDate or txtTime and store the same text in strTestDate or strTime.
 */
public class CeTestAssignStepActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    Toolbar toolbar;

    @BindView(R.id.txtPrev)
    TextView txtPrev;

    @BindView(R.id.txtNext)
    TextView txtNext;

    private BoldTextView txtToolbarTitle;
    /**
     * Used as the prefix of every console log line here, and as the Volley tag of every request
     * this class queues.
     */
    public static final String TAG = CeTestAssignStepActivity.class.getSimpleName();
    /**
     * Both are reassigned in each onCreate, so they refer to the latest instance. ctx is the
     * application context and is used for network checks. activity is needed for dialogs, toasts
     * and adapters, which need an activity.
     */
    public static Context ctx;
    public static Activity activity;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables referenced from resources can be used on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Provides the base server link, the user id and the academic year id that every request
     * reads. It is created in onCreate before any request is sent.
     */
    public static SessionManager sessionManager;


    @BindView(R.id.txtDivion)
    TextView txtDivion;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.txtTime)
    TextView txtTime;

    @BindView(R.id.btnAssign)
    Button btnAssign;


    /**
     * Each of these three lists holds a placeholder with id "0" at index 0, followed by the server
     * items. A spinner position can therefore be used directly as an index into the matching list.
     */
    public static List<DivisionModel> listStandard = new ArrayList<>();
    public static List<DivisionModel> listSubject = new ArrayList<>();
    public static List<DivisionModel> listDivision = new ArrayList<>();
    /**
     * Candidate students for the current filters are keyed by the server's UserID. Enrolled
     * students in listSelectedStudent are keyed by testStudentID. Each list is replaced, not
     * cleared, on every reload.
     */
    public static List<TestStudentModel> listStudent = new ArrayList<>();
    public static List<TestStudentModel> listSelectedStudent = new ArrayList<>();
    public SubjectModel subjectModel;

    @BindView(R.id.spinnerStandard)
    AppCompatSpinner spinnerStandard;

    @BindView(R.id.spinnerSubject)
    AppCompatSpinner spinnerSubject;

    @BindView(R.id.spinnerDiv)
    AppCompatSpinner spinnerDiv;

    /**
     * Display names that run parallel to the model lists above, including the placeholder text at
     * index 0. They back the spinner adapters.
     */
    List<String> listStandardName = new ArrayList<>();
    List<String> listSubjectName = new ArrayList<>();
    List<String> listDivisionName = new ArrayList<>();


    /**
     * Set only by setDivisionList, from the id of the standard chosen in that dialog, parsed as an
     * int. The placeholder gives 0.
     */
    public static int tempDivisionID = 0;
    public static String strTestDate = "";
    public static String strTime = "";
    /**
     * "0" means no choice for standard and subject, and "Any" for division. getStudentList sends
     * these three values as they are. Because they are static, they keep their last values until a
     * spinner selection overwrites them.
     */
    public static String strStandard = "0";
    public static String strSubject = "0";
    public static String strDivision = "0";

    /**
     * Looked up with findViewById in initializData instead of ButterKnife, and kept static so that
     * getStudentList and getSelectedStudentList can switch between the list and its empty-state
     * text.
     */
    public  static TextView txtNoStudent,txtNoSelectedStudent;
    public static RecyclerView rcvStudentList,rcvSelectedStudentList;

    public static CheckBox chkStudentAll,chkSelectedStudentAll;

    /**
     * Elapsed-realtime stamps of the last accepted click on the Assign button and on the dialog's
     * confirm button. They are used for the 1000 ms debounce.
     */
    private long mLastClickTime = 0;
    private long mLastConfirmClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViewById. Otherwise the bound
        // views would be null.
        setContentView(R.layout.activity_ce_test_assign_step);
        // ctx, activity and sessionManager must be assigned before initializData, because
        // getCeStandard reads all three when it sends its request.
        ctx = getApplicationContext();
        activity = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        Intent intent = getIntent();
        // Returns null when the launching intent has no "Model" extra. The cast fails if the extra
        // is some other Serializable type.
        subjectModel = (SubjectModel) intent.getSerializableExtra("Model");
        setupToolBar();
        initializData();
    }

    /**
     * Wires the home button, looks up the list views and checkboxes, and attaches the spinner
     * listeners before any spinner has an adapter. It then starts loading standards and turns the
     * two checkboxes into one-shot bulk action triggers.
     */
    private void initializData() {
        txtToolbarTitle = (BoldTextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Assign");
        ImageView imgHome= (ImageView) findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcvStudentList= (RecyclerView) findViewById(R.id.rcvStudentList);
        rcvSelectedStudentList= (RecyclerView) findViewById(R.id.rcvSelectedStudentList);
        chkStudentAll=(CheckBox)findViewById(R.id.chkStudentAll);
        chkSelectedStudentAll=(CheckBox)findViewById(R.id.chkSelectedStudentAll);
        txtNoSelectedStudent=(TextView)findViewById(R.id.txtNoSelectedStudent);
        txtNoStudent=(TextView)findViewById(R.id.txtNoStudent);

        spinnerStandard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Works because listStandard and listStandardName are parallel: position 0 is the
                // "Select" placeholder with id "0", and position n is reply item n-1.
                strStandard = listStandard.get(position).getId();
                // Subject and division are reset so that the next student query does not send ids
                // from a previously chosen standard.
                strSubject = "0";
                strDivision = "0";
                if (!strStandard.equalsIgnoreCase("0")) {
                    spinnerSubject.setVisibility(View.VISIBLE);
                    spinnerDiv.setVisibility(View.VISIBLE);
                    // Both requests run in parallel. Each reply installs a new adapter on its
                    // spinner, which normally makes that spinner report position 0 again.
                    getCeSubject(strStandard);
                    getCeDiv(strStandard);
                } else {
                    // With the placeholder chosen, the dependent spinners are hidden and both
                    // lists reload with standard, subject and division all "0".
                    spinnerSubject.setVisibility(View.INVISIBLE);
                    spinnerDiv.setVisibility(View.INVISIBLE);
                    getStudentList(false);
                    getSelectedStudentList(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the "Select" placeholder (id "0") does not reload anything, so the
                // lists keep showing the last query's result.
                strSubject = listSubject.get(position).getId();
                if (!strSubject.equalsIgnoreCase("0")) {
                    getStudentList(false);
                    getSelectedStudentList(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerDiv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the subject spinner, every pick reloads, including the "Any" placeholder,
                // whose id "0" is sent as the division filter.
                strDivision = listDivision.get(position).getId();
                getStudentList(false);
                getSelectedStudentList(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Called after the spinner listeners are attached, so that the selection reported once the
        // adapter is set reaches them.
        getCeStandard();

        // Acts as a button rather than a toggle. When ticked, it unticks itself and assigns every
        // listed candidate. The setChecked(false) call re-enters this listener with isChecked
        // false, which does nothing, so the box does not stay checked.
        chkStudentAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    chkStudentAll.setChecked(false);
                    selectAllStudent();
                }
            }
        });

        // Same one-shot pattern for removal. Ticking the box unticks it again and removes every
        // enrolled student of the test.
        chkSelectedStudentAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    chkSelectedStudentAll.setChecked(false);
                    delectAllStudent();
                }
            }
        });
    }

    /**
     * Sets the back label and hides the forward label in the step header. It also wires the back
     * action and the Assign button, which opens the confirmation dialog.
     */
    private void setupToolBar() {
        //Back Arrow
        txtPrev.setText("Test Making");
        txtNext.setVisibility(View.GONE);
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Only accepted clicks update the stamp, so the window is measured from the last
                // accepted click. For example, clicks at 5000, 5600 and 6100 ms run, are ignored
                // (600 < 1000), and run (1100 ≥ 1000).
                mLastClickTime = SystemClock.elapsedRealtime();

                // A fresh dialog is inflated on each accepted click, so the values shown are read
                // at click time.
                AlertDialog.Builder builder = new AlertDialog.Builder(CeTestAssignStepActivity.this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_ce_test_create_conformation,null);
                builder.setView(dialogView);

                TextView txtSubject=(TextView)dialogView.findViewById(R.id.txtSubject);
                TextView txtTeacher=(TextView)dialogView.findViewById(R.id.txtTeacher);
                TextView txtStartDate=(TextView)dialogView.findViewById(R.id.txtStartDate);
                TextView txtMarks=(TextView)dialogView.findViewById(R.id.txtMarks);
                Button btnConform=(Button)dialogView.findViewById(R.id.btnConformation);

                // The summary fields are filled from NewCeBasicActivity's static values as they
                // stand: txtSubject gets TestName and txtTeacher gets Duration.
                txtSubject.setText(NewCeBasicActivity.TestName);
                txtTeacher.setText(NewCeBasicActivity.Duration);

                // An empty TestDate shows "-". Otherwise the parts are joined with colons, so an
                // hour "10", minute "30" and TT "AM" appear after the date as "10:30:AM".
                if (NewCeBasicActivity.TestDate.isEmpty()){
                    txtStartDate.setText("-");
                }else {
                    txtStartDate.setText(NewCeBasicActivity.TestDate + " " + NewCeBasicActivity.TimeHour + ":" + NewCeBasicActivity.TimeMinute + ":" + NewCeBasicActivity.TimeTT);
                }
                txtMarks.setText(NewCeBasicActivity.TestTotalMark);

                // The dialog is created before the confirm listener so the listener can dismiss
                // this same dialog through the final local.
                final AlertDialog confirmDialog = builder.create();
                btnConform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastConfirmClickTime < 1000) {
                            return;
                        }
                        // Uses a separate stamp from the Assign button's, so that opening the
                        // dialog does not block the first confirm tap.
                        mLastConfirmClickTime = SystemClock.elapsedRealtime();
                        confirmDialog.dismiss();
                        finalAssignTest();
                    }
                });

                // The confirm button closes the dialog and starts the request.
                confirmDialog.show();

            }
        });
    }

    /**
     * Formats the picked epoch millis as dd/MM/yyyy in the device's default time zone. strTestDate
     * gets the same pattern, so it matches the displayed text.
     */
    @Override
    public void onDateSet(long selectedDate) {
        Log.e("Test", "date => " + selectedDate);
        String mDate = new SimpleDateFormat("dd/MM/yyyy").format(selectedDate);
        Log.e("Test", "date => " + mDate);
        txtDate.setText(mDate);
        strTestDate = new SimpleDateFormat("dd/MM/yyyy").format(selectedDate);
    }

    /**
     * Only selectedTime is formatted. The selectedDate argument is logged nowhere and is not used.
     */
    @Override
    public void onTimeSet(long selectedTime, long selectedDate) {
        Log.e("Test", "Time => " + selectedTime);
        // hh is the 12-hour field matching the marker, so 2:05 in the afternoon becomes
        // "02:05 PM". strTime stores exactly the text shown.
        String mTime = new SimpleDateFormat("hh:mm aaa").format(selectedTime);
        Log.e("Test", "Time => " + mTime);
        txtTime.setText(mTime);
        strTime = mTime;
    }


    /**
     * Loads the standard list into spinnerStandard. If AppUtils reports no network, nothing is
     * sent and the spinner keeps no adapter.
     */
    private void getCeStandard() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.BIND_CE_STANDARD;
        // Replaced before the reply arrives. During that window the standard listener would find
        // an empty list.
        listStandard = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    JSONObject jsonRootObject = new JSONObject(response);
                    // The reply must hold a "dropdownitemstring" array. A missing key or a
                    // non-JSON body throws, and the catch below shows a toast.
                    JSONArray jsonArray = jsonRootObject.getJSONArray("dropdownitemstring");

                    // The placeholder goes first so that indexes match the names list. A reply
                    // with two standards gives a list of size 3, and positions 1 and 2 map to
                    // reply items 0 and 1.
                    DivisionModel placeholderModel = new DivisionModel();
                    placeholderModel.setId("0");
                    placeholderModel.setName("Select");
                    listStandard.add(placeholderModel);

                    // Unlike the model list, listStandardName is not recreated here, so names are
                    // appended to whatever it already holds.
                    listStandardName.add("Select");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DivisionModel _mModel = new DivisionModel();
                        _mModel.setId(jsonObject.getString("id"));
                        _mModel.setName(jsonObject.getString("name"));
                        listStandard.add(_mModel);

                        listStandardName.add(jsonObject.getString("name"));
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                            R.layout.spiner_item, listStandardName);

                    spinnerStandard.setAdapter(dataAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to load standards. Please try again !", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // TimeoutError gets its own text. The five other listed types share one text. A
                // VolleyError of none of these types leaves errorMsg null, and the dialog then
                // shows only its title.
                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                // The dialog cannot be cancelled by tapping outside. Its button labelled Retry
                // only dismisses it and sends nothing, so the user must repeat the action.
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as a form-encoded POST body. This request carries only the fixed token and
                // the logged-in user id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Loads subjects for one standard into spinnerSubject. On a parse failure it only prints the
     * stack trace, with no toast.
     */
    private void getCeSubject(String mStandardId) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.BIND_CE_SUBJECT;
        // Both the models and the names are recreated, so a new standard's subjects replace the
        // previous ones instead of being appended.
        listSubject = new ArrayList<>();
        listSubjectName = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    JSONObject jsonRootObject = new JSONObject(response);
                    JSONArray jsonArray = jsonRootObject.getJSONArray("dropdownitemstring");

                    DivisionModel placeholderModel = new DivisionModel();
                    placeholderModel.setId("0");
                    placeholderModel.setName("Select");
                    listSubject.add(placeholderModel);

                    listSubjectName.add("Select");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DivisionModel _mModel = new DivisionModel();
                        _mModel.setId(jsonObject.getString("id"));
                        _mModel.setName(jsonObject.getString("name"));
                        listSubject.add(_mModel);

                        listSubjectName.add(jsonObject.getString("name"));
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                            R.layout.spiner_item, listSubjectName);

                    // The new adapter starts at the "Select" placeholder, whose id "0" makes the
                    // subject listener skip reloading.
                    spinnerSubject.setAdapter(dataAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }


                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                // The standard id is sent under "StandardID" here, while the division and student
                // requests use "strStandardIDs".
                params.put("StandardID", mStandardId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Loads divisions for one standard into spinnerDiv. The reply array key is
     * "dropdownCEitemstring", and each item's id comes from "PK_DivisionID" rather than "id".
     */
    private void getCeDiv(String mStandardId) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.BIND_CE_DIVISION;
        listDivision = new ArrayList<>();
        listDivisionName = new ArrayList<>();


        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    JSONObject jsonRootObject = new JSONObject(response);
                    JSONArray jsonArray = jsonRootObject.getJSONArray("dropdownCEitemstring");

                    DivisionModel placeholderModel = new DivisionModel();
                    placeholderModel.setId("0");
                    // The placeholder reads "Any" instead of "Select", because id "0" is a valid
                    // division filter that the division listener sends.
                    placeholderModel.setName("Any");
                    listDivision.add(placeholderModel);

                    listDivisionName.add("Any");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DivisionModel _mModel = new DivisionModel();
                        _mModel.setId(jsonObject.getString("PK_DivisionID"));
                        _mModel.setName(jsonObject.getString("name"));
                        listDivision.add(_mModel);

                        listDivisionName.add(jsonObject.getString("name"));
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                            R.layout.spiner_item, listDivisionName);

                    // Setting the adapter normally triggers the division listener for "Any", which
                    // reloads both student lists. Together with the subject request, one standard
                    // pick can trigger several list reloads.
                    spinnerDiv.setAdapter(dataAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }


                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("strStandardIDs", mStandardId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Fetches candidate students for the current standard, subject and division filters and shows
     * them in rcvStudentList. With isAll true, the new adapter is also put into select-all mode,
     * and the enrolled list is refreshed. Static, so it can be called without an instance, but it
     * needs ctx, activity, sessionManager and the list views set by onCreate.
     */
    public static void getStudentList(final boolean isAll){
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String URL = sessionManager.getLink() + TcAPI.CE_GET_STUDENT_LIST;
        // Emptied as soon as the request is queued, so selectAllStudent finds nothing to assign
        // until the reply arrives.
        listStudent = new ArrayList<>();
        listStudent.clear();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : Student All" + response);
                try {
                    // A new list is built for each reply. When reloads overlap, the reply that
                    // arrives last decides what is shown.
                    listStudent = new ArrayList<>();

                    JSONObject jsonRootObject = new JSONObject(response);
                    JSONArray jsonArray = jsonRootObject.getJSONArray("studentList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TestStudentModel _mModel = new TestStudentModel();
                        // The server's UserID is stored as the model's test-student id.
                        // selectAllStudent joins these values for the bulk assign.
                        _mModel.setTestStudentID(jsonObject.getString("UserID"));
                        _mModel.setName(jsonObject.getString("Name"));
                        _mModel.setUniqueID(jsonObject.getString("UniqueID"));
                        listStudent.add(_mModel);
                    }

                    // An empty array shows the empty-state text and hides the list. The old
                    // adapter stays attached but is not visible.
                    if (listStudent.size() > 0) {
                        txtNoStudent.setVisibility(View.GONE);
                        rcvStudentList.setVisibility(View.VISIBLE);
                        CeTestStudentAssignAdapter mAdapter = new CeTestStudentAssignAdapter(activity,listStudent,"");
                        // After selecting all in the adapter and attaching it, this branch
                        // switches to the empty-state text and requests the enrolled list. It
                        // passes false, so that call does not come back here.
                        if (isAll) {
                            mAdapter.selectAll();
                            mAdapter.notifyDataSetChanged();

                            // The divider is added only if none exists, so repeated reloads of the
                            // same RecyclerView do not stack dividers.
                            if (rcvStudentList.getItemDecorationCount() == 0) {
                                rcvStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                            }
                            rcvStudentList.setAdapter(mAdapter);

                            txtNoStudent.setVisibility(View.VISIBLE);
                            rcvStudentList.setVisibility(View.INVISIBLE);

                            getSelectedStudentList(false);
                        } else {
                            if (rcvStudentList.getItemDecorationCount() == 0) {
                                rcvStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                            }
                            rcvStudentList.setAdapter(mAdapter);
                        }
                    }else {
                        txtNoStudent.setVisibility(View.VISIBLE);
                        rcvStudentList.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                // The test id and exam type id come from NewCeBasicActivity's statics, so that
                // screen must have set them before this runs. The three filter values are read
                // when the request is built, not when the reload was triggered.
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("AcademicYearID", sessionManager.getAcademicYearId());
                params.put("strStandardIDs", strStandard);
                params.put("SubjectID", strSubject);
                params.put("DivisionID", strDivision);
                params.put("CEExamID", NewCeBasicActivity.CEExamTypeID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Fetches the students already enrolled in the test. Only the test id is sent, so this list
     * does not depend on the spinners. With isAll true, the adapter is put into deselect-all mode
     * and the candidate list is refreshed with false, so the two loaders call each other at most
     * once.
     */
    public static void getSelectedStudentList(final boolean isAll){
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String URL = sessionManager.getLink() + TcAPI.GET_ENROLL_STUDENT_LIST_BY_TEST;
        // Emptied at once, so delectAllStudent removes nothing while this request is in flight.
        listSelectedStudent = new ArrayList<>();
        listSelectedStudent.clear();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response Selected Student : " + response);
                try {
                    listSelectedStudent = new ArrayList<>();
                    JSONObject jsonRootObject = new JSONObject(response);
                    JSONArray jsonArray = jsonRootObject.getJSONArray("studentList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TestStudentModel _mModel = new TestStudentModel();
                        // Enrolled entries take their id from "testStudentID" instead of "UserID".
                        // delectAllStudent sends these values to the removal endpoint.
                        _mModel.setTestStudentID(jsonObject.getString("testStudentID"));
                        _mModel.setName(jsonObject.getString("Name"));
                        _mModel.setUniqueID(jsonObject.getString("UniqueID"));
                        _mModel.setTA(jsonObject.getString("TA"));
                        listSelectedStudent.add(_mModel);
                    }

                    if (listSelectedStudent.size() > 0) {
                        txtNoSelectedStudent.setVisibility(View.GONE);
                        rcvSelectedStudentList.setVisibility(View.VISIBLE);
                        // The "SelectedStudent" mode string separates this adapter from the
                        // candidate adapter, which receives an empty string.
                        CeTestStudentAssignAdapter mAdapter = new CeTestStudentAssignAdapter(activity,listSelectedStudent,"SelectedStudent");


                        if (isAll) {
                            mAdapter.deselectAll();
                            mAdapter.notifyDataSetChanged();

                            if (rcvSelectedStudentList.getItemDecorationCount() == 0) {
                                rcvSelectedStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                            }
                            rcvSelectedStudentList.setAdapter(mAdapter);

                            txtNoSelectedStudent.setVisibility(View.VISIBLE);
                            rcvSelectedStudentList.setVisibility(View.INVISIBLE);

                            getStudentList(false);
                        } else {
                            if (rcvSelectedStudentList.getItemDecorationCount() == 0) {
                                rcvSelectedStudentList.addItemDecoration(new SimpleDividerItemDecoration(activity));
                            }
                            rcvSelectedStudentList.setAdapter(mAdapter);
                        }
                    }else {
                        txtNoSelectedStudent.setVisibility(View.VISIBLE);
                        rcvSelectedStudentList.setVisibility(View.INVISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestID", NewCeBasicActivity.TestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Sends the final assignment for the test on behalf of the logged-in user. The screen closes
     * when the reply parses as JSON.
     */
    private void finalAssignTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.FINAL_AASIGN_STUDENT_FOR_TEST;
        // The enrolled list is replaced with an empty one before sending. Until another reload,
        // the remove-all checkbox finds nothing.
        listSelectedStudent = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonRootObject = new JSONObject(response);
                    // The activity closes only when the response parses as a JSON object, and the
                    // object's content is not checked. Any other body is logged and shown as an
                    // error message, and the screen stays open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to assign test. Please try again !", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Shows a pick list built from listStandard's names, including the index-0 placeholder, and
     * writes the chosen name into the given TextView. If listStandard is empty, no dialog appears.
     */
    private void setDivisionList(final TextView textView) {
        if (listStandard.size() > 0) {
            CharSequence[] mList = new CharSequence[listStandard.size()];
            for (int i = 0; i < listStandard.size(); i++) {
                mList[i] = listStandard.get(i).getName();
            }

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);

            mBuilder.setItems(mList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    textView.setText(listStandard.get(which).getName());
                    // Integer.parseInt throws NumberFormatException if the server id is not a
                    // decimal integer. The placeholder's "0" gives 0.
                    tempDivisionID = Integer.parseInt(listStandard.get(which).getId());
                    getStudentList(false);
                }
            });
            mBuilder.show();
        }
    }

    /**
     * Posts one bulk assign for a comma-separated list of student ids, with status "FRESH" and the
     * test's total mark. A reply that parses as JSON triggers a reload of both lists, so assigned
     * students move from one list to the other.
     */
    private void assignStudentForTest(String strStudentID){
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.AASIGN_STUDENT_FOR_TEST_BULK;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The parsed object is not inspected. Any valid JSON object counts as success,
                    // and any other body falls to the catch block and its toast.
                    JSONObject jsonRootObject = new JSONObject(response);
                    getStudentList(false);
                    getSelectedStudentList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to assign students. Please try again !", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("StudentID", strStudentID);
                params.put("TestStatus", "FRESH");
                params.put("TotalMark", NewCeBasicActivity.TestTotalMark);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Posts one bulk removal for a comma-separated list of enrolled ids, sent as TestStudentID. On
     * a JSON reply, it reloads both lists so the removed students show up as candidates again.
     */
    private void deleteStudentForTest(String strStudentID){
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.GET_DELETE_FROM_ENTOLL_LIST_BULK;

        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonRootObject = new JSONObject(response);
                    getStudentList(false);
                    getSelectedStudentList(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to remove students. Please try again !", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestStudentID", strStudentID);
                System.out.println(TAG + "->Param : " + params);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Joins every candidate id into one comma-separated string and sends a single assign request.
     * For ids 11, 12 and 13, the string grows to "11,12,13," and is trimmed to "11,12,13" at the
     * last index. An empty list sends nothing.
     */
    private void selectAllStudent() {
        if (listStudent.size() > 0) {
            String strIds = "";
            for (int i = 0; i < listStudent.size(); i++) {
                strIds += listStudent.get(i).getTestStudentID() + ",";
                // The trim and the request happen only on the last iteration, so each call sends
                // exactly one request, and a single id such as "11," becomes "11".
                if (i  == listStudent.size() -1) {
                   strIds = strIds.substring(0, strIds.length()-1);
                   assignStudentForTest(strIds);
                }
            }
        }
    }

    /**
     * Same joining as selectAllStudent, but over the enrolled list's test-student ids, and it
     * sends one removal request. It does nothing when the enrolled list is empty, including while
     * a reload is in flight.
     */
    private void delectAllStudent() {
        if (listSelectedStudent.size() > 0) {
            String strIds = "";
            for (int i = 0; i < listSelectedStudent.size(); i++) {
                strIds += listSelectedStudent.get(i).getTestStudentID() + ",";
                if (i  == listSelectedStudent.size() -1) {
                    strIds = strIds.substring(0, strIds.length()-1);
                    deleteStudentForTest(strIds);
                }
            }
        }
    }
}
