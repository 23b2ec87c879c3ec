/*
 * Shows a user's CE type tests and CE revision items, fetched from two server endpoints and
 * switched between by two tab labels. The exam type spinner, status spinner and search box write
 * the shared fields examType, examStatus and the static search, which each request's getParams
 * reads. Every filter change clears listSubjectTestModel, sets isFirstLoad and asks
 * getCeTypeTestData for page 1. The first response then builds the adapter and scroll listener in
 * setTestAdapter, and later pages are appended. The check field (1 for tests, 2 for revision)
 * decides which loader onResume, the search box and the close icon call, and getMyVideoAssignment
 * rebuilds the revision list in one request without paging.
 */
package com.fendevan.testcraft.cetypetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.MyVideo;
import com.fendevan.testcraft.models.MyVideoassignmentModel;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ConnectivityReceiver;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeTypeTestActivity extends AppCompatActivity {

    /**
     * Used as the log prefix and as the tag the Volley requests are queued under.
     */
    public static final String TAG = CeTypeTestActivity.class.getSimpleName();
    Activity activity;
    AppCompatSpinner spinnerExamType, spinnerStatus;
    SessionManager sessionManager;
    TextView textViewNoRecordFound;
    EditText edtTestSearch;
    TextView txtTest, txtRevision;
    ImageView imgCloseSearch;
    /**
     * Pages of tests accumulate here; the list is cleared in place rather than reassigned, and
     * later pages are appended to the same object the adapter was built with before
     * notifyDataSetChanged.
     */
    List<TestInfoModel> listSubjectTestModel;
    RecyclerView rcvResultInfo, rcvRevisionList;
    /**
     * Static, and reassigned at the start of every getMyVideoAssignment call.
     */
    public static List<MyVideoassignmentModel> listVideoAssignmentModel;
    public static List<MyVideo> listMyVideo;
    /**
     * Empty string is sent as CEExamid when "All" is chosen; otherwise it holds the spinner
     * position as text.
     */
    String examType = "";
    /**
     * Empty for "All"; otherwise a comma-separated list of status ids sent as the Status
     * parameter.
     */
    String examStatus = "";
    public static List<String> listOfExamType = new ArrayList<>();
    public static List<String> listOfExamStatus = new ArrayList<>();

    /**
     * column is recomputed from screen size in onCreate; check is 1 while the test tab is active
     * and 2 for the revision tab.
     */
    int column = 2, check = 1;
    /**
     * While true, the next accepted test response creates a new adapter instead of notifying the
     * old one; every page-1 reload sets it first.
     */
    boolean isFirstLoad = true;
    // Raised on each reload from page 1; responses of earlier requests are ignored.
    int testRequestId = 0;
    /**
     * Static, so it outlives this activity instance; onCreate resets it and both tab handlers
     * clear it.
     */
    public static String search = "";
    // Spinner selections only trigger reloads once the user has interacted with the screen
    boolean userInteracted = false;

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userInteracted = true;
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_type_test);
        // Keeps the keyboard closed on entry even if the search box would otherwise take focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        listSubjectTestModel = new ArrayList<>();
        activity = CeTypeTestActivity.this;
        sessionManager = new SessionManager(activity);
        setupToolBar();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size in inches decides the grid: for example 1080x2340 px at 400 dpi gives 2.7 by
        // 5.85 inches, a diagonal near 6.44, which is below 6.5, so one column is used.
        float yInches = (dm.heightPixels / dm.ydpi);
        float xInches = (dm.widthPixels / dm.xdpi);
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        if (diagonalInches >= 6.5) {
            column = 2;
        } else {
            column = 1;
        }

        txtTest = findViewById(R.id.txtTest);
        imgCloseSearch = findViewById(R.id.imgCloseSearch);
        edtTestSearch = findViewById(R.id.edtTestSearch);
        txtRevision = findViewById(R.id.txtRevision);
        rcvResultInfo = findViewById(R.id.rcvResultInfo);
        rcvRevisionList = findViewById(R.id.rcvRevisionList);
        spinnerExamType = findViewById(R.id.spinnerExamType);
        spinnerStatus = findViewById(R.id.spinnerStatus);
        textViewNoRecordFound = findViewById(R.id.textViewNoRecordFound);

        // Provisional; setTestAdapter installs a new grid manager when the first page arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, column);
        rcvResultInfo.setLayoutManager(gridLayoutManager);

        // The static lists and search text are rebuilt so values left by an earlier instance don't
        // carry over.
        search = "";
        listOfExamType = new ArrayList<>();
        // Order matters: a position other than 0 is sent as CEExamid, so "JEE (Main)" at position
        // 1 sends "1" and "NEET" at position 3 sends "3".
        listOfExamType.add("All");
        listOfExamType.add("JEE (Main)");
        listOfExamType.add("JEE (Advance)");
        listOfExamType.add("NEET");
        listOfExamType.add("GUJCET");
        listOfExamType.add("MHT CET");
        listOfExamType.add("CSR NET");

        listOfExamStatus = new ArrayList<>();
        listOfExamStatus.add("All");
        listOfExamStatus.add("Ongoing Tests");
        listOfExamStatus.add("Completed Tests");

        ArrayAdapter<String> adapterCategory = new ArrayAdapter<String>(this, R.layout.spiner_item, listOfExamType);
        spinnerExamType.setAdapter(adapterCategory);
        ArrayAdapter<String> adapterExamStatus = new ArrayAdapter<String>(this, R.layout.spiner_item, listOfExamStatus);
        spinnerStatus.setAdapter(adapterExamStatus);

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial selection during layout; without this guard that
                // call would issue a second page-1 load on top of the one onResume already makes.
                if (userInteracted) {
                    if (position == 0) {
                        examStatus = "";
                    } else if (position == 1) {
                        // Position 1 sends "1,2,4,5" and position 2 sends "5,6" as the Status
                        // filter.
                        examStatus = "1,2,4,5";
                    } else if (position == 2) {
                        examStatus = "5,6";
                    }

                    // Clearing and raising isFirstLoad before page 1 makes the new results
                    // replace, not extend, the current ones.
                    listSubjectTestModel.clear();
                    isFirstLoad = true;
                    getCeTypeTestData(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (userInteracted) {
                    if (position == 0) {
                        examType = "";
                    } else {
                        // The selected position itself becomes the exam id, for example position 5
                        // ("MHT CET") sends "5".
                        examType = String.valueOf(position);
                    }

                    listSubjectTestModel.clear();
                    isFirstLoad = true;
                    getCeTypeTestData(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imgCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return prevents a second load, because setText("") fires onTextChanged with
                // count 0, which already reloads.
                if (edtTestSearch.length() > 0) {
                    // Clearing the text reloads the active tab through the text watcher.
                    edtTestSearch.setText("");
                    return;
                }
                // With an already empty box no text event fires, so the search is reset and the
                // active tab reloaded directly.
                search = "";
                if (check == 2) {
                    getMyVideoAssignment(search);
                } else {
                    listSubjectTestModel.clear();
                    isFirstLoad = true;
                    getCeTypeTestData(1);
                }
            }
        });

        edtTestSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is how many characters replaced the changed range, so a change inserting
                // one or two characters is ignored, while a deletion (count 0) or an insertion of
                // three or more reloads using the whole current text.
                if (count > 2 || count == 0) {
                    search = s.toString();
                    if (check == 2) {
                        getMyVideoAssignment(search);
                    } else {
                        listSubjectTestModel.clear();
                        isFirstLoad = true;
                        getCeTypeTestData(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerExamType.setVisibility(View.VISIBLE);
                spinnerStatus.setVisibility(View.VISIBLE);

                // Selects the test tab; its spinners are shown again because only the test request
                // sends exam type and status.
                check = 1;
                txtTest.setBackgroundColor(getResources().getColor(R.color.student_back));
                txtTest.setTextColor(getResources().getColor(R.color.appWhite));

                txtRevision.setBackgroundColor(getResources().getColor(R.color.appWhite));
                txtRevision.setTextColor(getResources().getColor(R.color.student_back));

                // The search text is emptied for the request, so page 1 comes back unfiltered by
                // name.
                listSubjectTestModel.clear();
                isFirstLoad = true;
                search = "";
                getCeTypeTestData(1);
            }
        });

        txtRevision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden because the revision request sends only the user id and test name.
                spinnerExamType.setVisibility(View.GONE);
                spinnerStatus.setVisibility(View.GONE);

                // From here on, search, the close icon and onResume use getMyVideoAssignment.
                check = 2;
                search = "";
                txtRevision.setBackgroundColor(getResources().getColor(R.color.student_back));
                txtRevision.setTextColor(getResources().getColor(R.color.appWhite));

                txtTest.setBackgroundColor(getResources().getColor(R.color.appWhite));
                txtTest.setTextColor(getResources().getColor(R.color.student_back));

                getMyVideoAssignment(search);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on each return to the foreground, so the active tab is always
        // refetched from its first page or in full.
        if (check == 2) {
            getMyVideoAssignment(search);
        } else {
            listSubjectTestModel.clear();
            isFirstLoad = true;
            getCeTypeTestData(1);
        }
    }

    /**
     * Called only for the first accepted response of a load; it builds a fresh adapter over the
     * shared list and repeats the screen-size column choice from onCreate.
     */
    void setTestAdapter() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float yInches = (dm.heightPixels / dm.ydpi);
        float xInches = (dm.widthPixels / dm.xdpi);
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        int column = 0;
        if (diagonalInches >= 6.5) {
            column = 2;
        } else {
            column = 1;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, column);
        rcvResultInfo.setLayoutManager(gridLayoutManager);
        rcvResultInfo.setVisibility(View.VISIBLE);
        rcvResultInfo.setHasFixedSize(true);
        rcvResultInfo.setAdapter(new CeTypeTestListAdapterNew(activity, listSubjectTestModel, null));
        // Removing earlier listeners leaves only the one bound to this layout manager, so a
        // listener from a previous load cannot keep requesting pages for it.
        rcvResultInfo.clearOnScrollListeners();
        rcvResultInfo.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Later pages skip the isFirstLoad branch and are appended, then the adapter is
                // notified.
                getCeTypeTestData(page);
            }
        });
    }

    /**
     * Shows the test list and hides the revision list before fetching one page of tests. When
     * offline, a blocking dialog is shown whose RETRY restarts from page 1 whatever page was asked
     * for.
     */
    public void getCeTypeTestData(int pageIndex) {
        rcvRevisionList.setVisibility(View.GONE);
        rcvResultInfo.setVisibility(View.VISIBLE);
        if (!ConnectivityReceiver.isConnected()) {
            new AlertDialog.Builder(activity).setCancelable(false).setTitle("No internet connection!")
                    .setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isFirstLoad = true;
                            listSubjectTestModel.clear();
                            getCeTypeTestData(1);
                        }
                    }).show();
        } else {
            // Only page 1 starts a new load id; later pages carry the id of the load they extend.
            // For example, if page 2 of load 3 is in flight when a filter change raises the id to
            // 4, its response is dropped.
            if (pageIndex == 1) {
                testRequestId++;
            }
            final int requestId = testRequestId;
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait");
            // Showing a dialog on a finishing activity would fail, so the dialog is shown only
            // while the activity is alive.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            String url = sessionManager.getLink() + TcAPI.GET_CE_TEST_LIST_NEW;
            StringRequest obj = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    // A stale response still dismisses its own progress dialog but changes nothing
                    // else.
                    if (requestId != testRequestId) {
                        dialog.dismiss();
                        return;
                    }
                    if (TextUtils.isEmpty(response)) {
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    try {
                        Gson gson = new GsonBuilder().create();
                        // The response must be a JSON array of tests; for page 1 the list was
                        // emptied by the caller, so appending here yields exactly the new results.
                        listSubjectTestModel.addAll(Arrays.asList(gson.fromJson(response, TestInfoModel[].class)));
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            setTestAdapter();
                        } else {
                            rcvResultInfo.getAdapter().notifyDataSetChanged();
                        }

                        // An empty first page shows the no-record text in place of the list.
                        if (listSubjectTestModel.size() > 0) {
                            rcvResultInfo.setVisibility(View.VISIBLE);
                            textViewNoRecordFound.setVisibility(View.GONE);
                        } else {
                            rcvResultInfo.setVisibility(View.GONE);
                            textViewNoRecordFound.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    dialog.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the request body, so the filter fields are
                    // read at that moment, while pageIndex is the value captured for this call.
                    Map<String, String> parms = new HashMap<String, String>();
                    parms.put("TokenId", "YOUR_TOKEN_ID");
                    parms.put("UserId", sessionManager.getPkUserID());
                    parms.put("CEExamid", examType);
                    parms.put("TestName", search);
                    parms.put("Status", examStatus);
                    parms.put("pageIndex", String.valueOf(pageIndex));
                    System.out.println(TAG + "->Params : " + parms.toString());
                    return parms;
                }
            };
            AppController.getInstance().addToRequestQueue(obj, TAG);
        }
    }

    /**
     * Wires the toolbar: the home icon returns to the dashboard chosen by user type, and the back
     * icon behaves like the system back button.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(CeTypeTestActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity;
                // any other type leaves the screen open.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(CeTypeTestActivity.this, DashboardActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing dashboard, and
                    // finish removes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(CeTypeTestActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("CE Type Test");
        ImageView imgNotification = findViewById(R.id.imgNotification);
        imgNotification.setVisibility(View.GONE);

    }

    /**
     * Fetches the full revision list in one request and rebuilds its adapter; unlike the test
     * loader it has no paging, progress dialog or stale-response check. The parameter shadows the
     * static search field.
     */
    public void getMyVideoAssignment(String search) {
        rcvRevisionList.setVisibility(View.VISIBLE);
        rcvResultInfo.setVisibility(View.GONE);

        // When no network is available the method just returns, after the list views have already
        // been switched.
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }

        listVideoAssignmentModel = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.CE_REVISION_LIST;
        StringRequest obj = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                if (TextUtils.isEmpty(response)) return;
                try {
                    // The list is refilled from scratch, so each response fully replaces the shown
                    // items.
                    listVideoAssignmentModel.clear();

                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MyVideoassignmentModel myVideoassignmentModel = new MyVideoassignmentModel();
                        // Each element must hold an "mv" object and every key read below;
                        // org.json's getString and getJSONObject throw when one is missing, which
                        // jumps to the catch and skips the adapter update.
                        JSONObject videoObj = jsonObject.getJSONObject("mv");
                        // Each assignment gets its own one-item video list; the static field ends
                        // up holding the last item's list.
                        listMyVideo = new ArrayList<>();

                        MyVideo myVideo = new MyVideo();
                        myVideo.setId(videoObj.getString("id"));
                        myVideo.setTitle(videoObj.getString("title"));
                        myVideo.setDescription(videoObj.getString("description"));
                        myVideo.setThumbnail(videoObj.getString("thumbnail"));
                        myVideo.setVideocode(videoObj.getString("videocode"));
                        myVideo.setEmbedLink(videoObj.getString("EmbedLink"));
                        myVideo.setTestID(videoObj.getString("TestID"));
                        myVideo.setViewFlag(videoObj.getString("ViewFlag"));
                        listMyVideo.add(myVideo);
                        myVideoassignmentModel.setListMyVideo(listMyVideo);

                        myVideoassignmentModel.setID(jsonObject.getString("ID"));
                        myVideoassignmentModel.setTestID(jsonObject.getString("TestID"));
                        myVideoassignmentModel.setTestStudentID(jsonObject.getString("TestStudentID"));
                        myVideoassignmentModel.setTestName(jsonObject.getString("TestName"));
                        myVideoassignmentModel.setTotalMark(jsonObject.getString("TotalMark"));
                        myVideoassignmentModel.setTestObtainMark(jsonObject.getString("TestObtainMark"));
                        myVideoassignmentModel.setExamStatus(jsonObject.getString("ExamStatus"));
                        myVideoassignmentModel.setExamStatusID(jsonObject.getString("ExamStatusID"));
                        myVideoassignmentModel.setTestDate(jsonObject.getString("TestDate"));
                        myVideoassignmentModel.setCreatedDate(jsonObject.getString("CreatedDate"));
                        myVideoassignmentModel.setTestBy(jsonObject.getString("TestBy"));
                        myVideoassignmentModel.setFlag(jsonObject.getString("flag"));
                        myVideoassignmentModel.setTypeID(jsonObject.getString("TypeID"));
                        myVideoassignmentModel.setHomeWorkSubmissionDate(jsonObject.getString("HomeWorkSubmissionDate"));

                        listVideoAssignmentModel.add(myVideoassignmentModel);
                    }
                    // A new adapter is set on every response, replacing any previous one.
                    rcvRevisionList.setAdapter(new CeTestInfoAdapter(activity, null, listVideoAssignmentModel, ""));
                    Log.e(TAG, "Data: " + listVideoAssignmentModel.size());

                    // An empty array shows the no-record text in place of the revision list.
                    if (listVideoAssignmentModel.size() > 0) {
                        rcvRevisionList.setVisibility(View.VISIBLE);
                        textViewNoRecordFound.setVisibility(View.GONE);
                    } else {
                        rcvRevisionList.setVisibility(View.GONE);
                        textViewNoRecordFound.setVisibility(View.VISIBLE);
                    }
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
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("TokenId", "YOUR_TOKEN_ID");
                parms.put("UserId", sessionManager.getPkUserID());
                parms.put("TestName", search);
                System.out.println(TAG + "->Params : " + parms.toString());
                return parms;
            }
        };
        AppController.getInstance().addToRequestQueue(obj, TAG);
    }
}
