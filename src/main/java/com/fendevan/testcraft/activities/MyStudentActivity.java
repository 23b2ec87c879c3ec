/*
 * Shows the signed-in user's students in a list that can be narrowed by search text, division and
 * subject. On create, the list is first filled from an object cached in internal storage. Then the
 * division list is fetched through the Volley queue, and the subject list by a blocking POST on a
 * worker thread; each feeds a spinner whose first entry is a "Select" placeholder with an empty
 * id. Every search keystroke and spinner selection stores its value in a shared field and sends
 * all three filters to the students endpoint again. A parsed reply replaces the adapter and is
 * written back to the cache, while requests tagged with TAG are cancelled in onStop.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mit.mitsutils.MitsUtils;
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
import com.fendevan.testcraft.adapters.StudentAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.DivisionModel;
import com.fendevan.testcraft.models.StudentModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends NotificationActivity, which supplies mCounter and setupNotificationDrawer, both used by
 * the badge and drawer code below.
 */
public class MyStudentActivity extends NotificationActivity {

    /**
     * Tag put on every Volley request queued here; onStop cancels by it, so any new queued request
     * should carry it too.
     */
    public static final String TAG = MyStudentActivity.class.getSimpleName();
    /**
     * Both this and the next field refer to this activity, so inner listeners can pass it without
     * writing MyStudentActivity.this.
     */
    Context ctx = this;
    Activity activity = this;

    SessionManager sessionManager;
    /**
     * Replaced rather than changed in place: the cache load or a parsed reply swaps in a new list,
     * and each student request first resets it to an empty one.
     */
    List<StudentModel> listStudents;
    @BindView(R.id.rcvStudent)
    RecyclerView rcvStudent;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.edtSearchBar)
    EditText edtSearchBar;
    @BindView(R.id.spinnerSubject)
    AppCompatSpinner spinnerSubject;
    @BindView(R.id.spinnerDiv)
    AppCompatSpinner spinnerDiv;

    /**
     * Spinner labels, filled in the same order as listDivision and listSubject, so a spinner
     * position finds its model at the same index.
     */
    List<String> listOfDiv = new ArrayList<>();
    List<String> listOfSub = new ArrayList<>();
    /**
     * Static, so it is shared across instances; getDivisionList assigns a fresh list before each
     * request.
     */
    public static List<DivisionModel> listDivision = new ArrayList<>();

    /**
     * Current filters, all sent together on every student request; each starts empty, and picking
     * a "Select" placeholder also sets it to empty.
     */
    String search = "", div = "", sub = "";
    ArrayList<SubjectModel> listSubject = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_student);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before any bound view is used, and sessionManager must exist before the cache
        // load, because that load starts requests that read its link and user id.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        setupToolBar();
        setContentResources();
        getStudentCacheData();

        // An Android spinner reports its initial selection once an adapter is set, so this fires
        // with position 0, the "Select" entry, as soon as the division reply arrives.
        spinnerDiv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Uses the position directly as an index into listDivision, which depends on
                // labels and models being added in the same order with the placeholder first.
                div = listDivision.get(position).getId();

                // Passes the fields, so the other two filters keep their last values.
                getStudentNetworkData(search, div, sub);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // listSubject is filled on the worker thread; it is read here only after the
                // adapter built from that same load was posted to the main thread.
                sub = listSubject.get(position).getSubID();
                getStudentNetworkData(search, div, sub);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setContentResources() {

        assert edtSearchBar != null;
        edtSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // search students
                search = s.toString();
                // Fires on every keystroke, so each character typed queues another request;
                // earlier ones are not cancelled, and whichever reply is handled last sets the
                // list.
                getStudentNetworkData(search, div, sub);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the cached list straight away, then starts loading the sources for both spinners.
     */
    private void getStudentCacheData() {

        listStudents = new ArrayList<>();
        try {
            // cached student list
            listStudents = (List<StudentModel>) InternalStorage.readObject(ctx, "CacheStudentList");
            rcvStudent.setAdapter(new StudentAdapter(activity, listStudents));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both run whether or not the cache read worked. The subject list makes a blocking call, so
        // it runs off the main thread.
        getDivisionList();
        new Thread(this::getSubjectList).start();
    }

    /**
     * Clearing the text goes through the TextWatcher, which sends a request with an empty search
     * while keeping div and sub.
     */
    @OnClick({R.id.imgSearchCancel})
    public void onClickSearchCancel() {

        assert edtSearchBar != null;
        edtSearchBar.setText("");
        hideKeyboard();
    }

    /**
     * A focused view is needed only for its window token; when nothing has focus, the keyboard is
     * left as it is.
     */
    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The parameters shadow the fields of the same names, and getParams below captures these
     * parameters, so changing a filter later does not alter a request already queued.
     */
    private void getStudentNetworkData(String search, String div, String sub) {

        // Reset before the network check, so the field is emptied even when offline, while the
        // adapter keeps showing the earlier list.
        listStudents = new ArrayList<>();

        // Returns without sending any request when no network is reported.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // The base address comes from the session, so the session must already hold a link.
        final String url = sessionManager.getLink() + TcAPI.GET_MY_STUDENTS;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {

                    // The response must be a JSON array. getString throws on any missing key,
                    // which aborts the whole parse: the list and adapter are not replaced and the
                    // cache is not written.
                    List<StudentModel> loadedList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        StudentModel student = new StudentModel();
                        student.setUserId(jsonObject.getString("UserID"));
                        student.setName(jsonObject.getString("Name"));
                        student.setEmail(jsonObject.getString("Email"));
                        student.setContactNo(jsonObject.getString("ContactNO"));
                        student.setUniqueId(jsonObject.getString("UniqueID"));
                        student.setParentEmail(jsonObject.getString("ParentEmail"));
                        student.setParentPhone(jsonObject.getString("Parentphone"));
                        student.setBranchName(jsonObject.getString("BrachName"));
                        student.setBoardName(jsonObject.getString("BoardName"));
                        student.setDegreeName(jsonObject.getString("DegreeName"));
                        student.setStreamName(jsonObject.getString("StreamName"));
                        student.setSemesterName(jsonObject.getString("SemesterName"));
                        student.setDivisionName(jsonObject.getString("DivisionName"));
                        student.setParentName(jsonObject.getString("ParentName"));
                        student.setPhoto(jsonObject.getString("photo"));
                        loadedList.add(student);
                    }
                    listStudents = loadedList;

                    rcvStudent.setAdapter(new StudentAdapter(activity, listStudents));

                    // Uses the same key that getStudentCacheData reads, so the next launch starts
                    // from this reply.
                    InternalStorage.writeObject(ctx, "CacheStudentList", listStudents);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only printed; the list on screen stays as it was.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userId", sessionManager.getPkUserID());
                // The board, degree, stream and semester ids are always sent empty; only subject,
                // division and search text vary between requests.
                params.put("Boardid", "");
                params.put("DegreeID", "");
                params.put("StreamID", "");
                params.put("SemID", "");
                params.put("subjectid", sub);
                params.put("divid", div);
                params.put("filtername", search);

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };

        // set Tag
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Builds the subject spinner. The service call blocks and returns its body directly, so this
     * runs off the main thread and only the adapter is set on it.
     */
    public void getSubjectList() {

        try {
            // Replaced before the request, so until this finishes the main thread sees an empty
            // subject list.
            listSubject = new ArrayList<>();

            HashMap<String, String> mapData = new HashMap<String, String>();
            mapData.put("TokenId", "YOUR_TOKEN_ID");
            mapData.put("UserId", sessionManager.getPkUserID());
            System.out.println("->Params : " + mapData.toString());
            // Blocking call that returns the body as a string, or null, which is handled just
            // below.
            String subjectResponse = MitsUtils.readJSONServiceUsingPOST(sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER, mapData);

            Log.e("ServerResponse", subjectResponse + " abcd");
            // A null body leaves the subject spinner without an adapter, so its listener never
            // fires.
            if (subjectResponse == null) {
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(subjectResponse);

                // Placeholder at index 0 with an empty SubjectId, so choosing "Select" sends an
                // empty subjectid.
                SubjectModel s = new SubjectModel();
                s.setID("");
                s.setSubID("");
                s.setName("Select");
                listSubject.add(s);
                listOfSub.add("Select");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SubjectModel subjectModel = new SubjectModel();
                    // Fields here are read through AppUtils.validJSON, whereas the student and
                    // division parsers use getString.
                    subjectModel.setID(AppUtils.validJSON(jsonObject, "ID"));
                    subjectModel.setSubID(AppUtils.validJSON(jsonObject, "SubjectId"));
                    subjectModel.setName(AppUtils.validJSON(jsonObject, "SubjectName"));
                    subjectModel.setBoardId(AppUtils.validJSON(jsonObject, "BoardId"));
                    subjectModel.setBoard(AppUtils.validJSON(jsonObject, "Board"));

                    subjectModel.setDegree(AppUtils.validJSON(jsonObject, "Degree"));
                    subjectModel.setDegreeId(AppUtils.validJSON(jsonObject, "DegreeId"));

                    subjectModel.setStream(AppUtils.validJSON(jsonObject, "Stream"));
                    subjectModel.setStreamId(AppUtils.validJSON(jsonObject, "StreamId"));

                    subjectModel.setSem(AppUtils.validJSON(jsonObject, "Sem"));
                    subjectModel.setSemId(AppUtils.validJSON(jsonObject, "SemId"));

                    subjectModel.setDivision(AppUtils.validJSON(jsonObject, "Division"));
                    subjectModel.setDivisionId(AppUtils.validJSON(jsonObject, "DivisionId"));

                    listSubject.add(subjectModel);

                    // Label example: SubjectName "Physics" with Division "A" shows as "Physics
                    // (A)"; the same subject taught in two divisions gets two entries.
                    listOfSub.add(AppUtils.validJSON(jsonObject, "SubjectName") + " (" + AppUtils.validJSON(jsonObject, "Division") + ")");
                }

                ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(activity, R.layout.spiner_item, listOfSub);
                runOnUiThread(() -> spinnerSubject.setAdapter(subjectAdapter));

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            // This outer handler catches failures of the request itself; the inner one covers
            // parsing.
            exception.printStackTrace();
        }
    }

    @Override
    public void onStop() {

        // Cancels the queued student and division requests before stopping, so their listeners do
        // not run afterwards; the subject thread is not a queued request and keeps running.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }

    private void setupToolBar() {
        // go to the dashboard for the user type
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(MyStudentActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity,
                // each clearing activities above it and finishing this one; any other type makes
                // the button do nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent home = new Intent(MyStudentActivity.this, DashboardActivity.class);
                    home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(home);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {

                    Intent i = new Intent(MyStudentActivity.this, TeacherDashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }

            }
        });

        // set on Back Pressed:
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so an open drawer is closed before the screen is
                // left.
                onBackPressed();
            }
        });
        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.ic_forum_user_white);

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("My Students");

        // other buttons
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the end edge, the same edge that onBackPressed checks and closes.
                notificationDrawer.openDrawer(Gravity.END);
            }
        });

        // setup notification drawer.
        setupNotification();

    }

    private void setupNotification() {

        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each time the drawer opens, its content and badge are rebuilt, then the launcher
                // badge and every notification this app has posted are cleared.
                setupNotificationDrawer();
                setNotifCounter();

                // clear icon badge
                ShortcutBadger.removeCount(ctx);
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(ctx.NOTIFICATION_SERVICE);
                assert notificationManager != null;
                notificationManager.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing only recomputes the badge from mCounter.
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // setup content.
        setupNotificationDrawer();
        setNotifCounter();
    }

    /**
     * Zero or a negative mCounter hides the badge; any positive count is shown as text, so 3 shows
     * "3".
     */
    public void setNotifCounter() {

        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else {
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the badge is recomputed even if the drawer is
        // never opened.
        super.onResume();

        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END)) {
            notificationDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }

    }

    private void getDivisionList() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String url = sessionManager.getLink() + TcAPI.MY_STUDENT_TEACHER_DIV;

        // Reset before the request, so the spinner has no models until the reply arrives.
        listDivision = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    // Unlike the student reply, this one is an object whose "dropdownitemstring"
                    // array holds id and name pairs.
                    JSONObject obj = new JSONObject(response);
                    JSONArray divisionArray = obj.getJSONArray("dropdownitemstring");

                    // Placeholder at index 0 with an empty id, so choosing "Select" sends an empty
                    // divid.
                    DivisionModel d = new DivisionModel();
                    d.setId("");
                    d.setName("Select");
                    listDivision.add(d);
                    listOfDiv.add("Select");

                    for (int i = 0; i < divisionArray.length(); i++) {

                        JSONObject jsonObject = divisionArray.getJSONObject(i);
                        DivisionModel divisionModel = new DivisionModel();
                        // getString throws when id or name is missing, which ends the loop and
                        // leaves the spinner without an adapter.
                        divisionModel.setId(jsonObject.getString("id"));
                        divisionModel.setName(jsonObject.getString("name"));
                        listDivision.add(divisionModel);

                        listOfDiv.add(jsonObject.getString("name"));
                    }

                    ArrayAdapter<String> divisionAdapter = new ArrayAdapter<String>(activity, R.layout.spiner_item, listOfDiv);
                    // Volley delivers responses on the main thread, so the adapter can be set here
                    // directly; setting it triggers the spinner's initial selection callback.
                    spinnerDiv.setAdapter(divisionAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // Any other error type leaves the message null, so the dialog shows only its title
                // and button.
                String errorMessage = null;
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) ||
                        (error instanceof ParseError) || (error instanceof NoConnectionError)) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // The key here is "UserID", while the student request sends "userId".
                params.put("UserID", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };

        // set Tag
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
}
