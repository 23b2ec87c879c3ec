/*
 * Shows a teacher's tests as a paged list that can be searched and filtered by status, fetched
 * from the server with Volley POST requests. Resuming the screen, the status spinner, the search
 * and clear buttons and edits to the search text all reset the shared list, mark a first load and
 * ask getTeacherTestInfoData for page 1. Each reply is parsed into TeacherTestInfoModel rows
 * appended to listTeacherTest. The first reply with rows builds the grid adapter and an
 * endless-scroll listener, which then requests later pages into the same list. The create button
 * opens NewCeBasicActivity.
 */
package com.fendevan.testcraft.cetypetest.teacherlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.cetypetest.create.NewCeBasicActivity;
import com.fendevan.testcraft.models.TeacherTestInfoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeTeacherTestListActivity extends AppCompatActivity {
    public static final String TAG = CeTeacherTestListActivity.class.getSimpleName();
    /**
     * Static, so it outlives any one instance; every reset clears it in place rather than
     * replacing it, so the object handed to CeTeacherTestInfoAdapter stays the one being filled.
     */
    public static List<TeacherTestInfoModel> listTeacherTest = new ArrayList<>();
    /**
     * A spinner position is sent as the status filter, so this order fixes the codes: "All" is 0,
     * "Finished Tests" 1, "Ongoing Tests" 2 and "Draft Tests" 3.
     */
    public static List<String> listOfExamStatus = new ArrayList<>();
    boolean isLastItem = true;
    /**
     * Static, so every reset looks the view up again with findViewById to point it at this
     * activity's layout before touching its adapter.
     */
    static RecyclerView rcvResultInfo;
    ImageView imgHome, imgSearch, imgSearchClose;
    FloatingActionButton imgTestcreate;
    AppCompatSpinner spinnerStatus;
    EditText editTextSearch;
    /**
     * statusSrh starts at "0", the position of "All", so the first load is unfiltered.
     */
    String searchText = "", statusSrh = "0";
    /**
     * While true, the next reply starts a new list: it shows the progress dialog, bumps the
     * generation, builds the adapter instead of notifying, and onLoadMore ignores scrolling.
     */
    private boolean isFirstLoad = true;
    /**
     * Stays false until the first touch or key event, so the selection callback the spinner fires
     * when it is first laid out does not start a load on top of the one from onResume.
     */
    private boolean isUserInteraction = false;
    /**
     * Raised for each page-1 load; each request keeps the value it started with so replies can be
     * matched against it.
     */
    private int loadGeneration = 0;

    /**
     * Shared by all three buttons, so a tap on any of them within 1000 ms of a tap on another is
     * ignored as well.
     */
    private long mLastClickTime = 0;
    private SessionManager sessionManager;
    private Activity activity;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fendevan.testcraft.R.layout.activity_ce_teacher_test_list);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity = CeTeacherTestListActivity.this;
        sessionManager = new SessionManager(activity);

        spinnerStatus = findViewById(R.id.spinnerStatus);
        rcvResultInfo = findViewById(R.id.rcvResultInfo);
        imgHome = findViewById(R.id.imgHome);
        imgSearch = findViewById(R.id.imgSearch);
        imgSearchClose = findViewById(R.id.imgSearchClose);
        editTextSearch = findViewById(R.id.editTextSearch);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        imgTestcreate = findViewById(R.id.imgTestcreate);


        imgTestcreate.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        Intent intent = new Intent(activity, NewCeBasicActivity.class);
                        intent.putExtra("TestID", "");
                        activity.startActivity(intent);
                    }
                }
        );


        // A new list is built here because the field is static; adding to the old one would repeat
        // the four labels each time the activity is recreated.
        listOfExamStatus = new ArrayList<>();
        listOfExamStatus.add("All");
        listOfExamStatus.add("Finished Tests");
        listOfExamStatus.add("Ongoing Tests");
        listOfExamStatus.add("Draft Tests");


        ArrayAdapter statusAdapter = new ArrayAdapter(this,
                R.layout.spiner_item, listOfExamStatus);
        spinnerStatus.setAdapter(statusAdapter);
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (isUserInteraction == true) {
                    // The position becomes the status code, e.g. choosing "Ongoing Tests" sends
                    // "2".
                    statusSrh = String.valueOf(i);
                    isFirstLoad = true;
                    isLastItem = true;
                    rcvResultInfo = findViewById(R.id.rcvResultInfo);
                    listTeacherTest.clear();
                    // The adapter is told about the clear at once, so it does not keep showing
                    // rows that are no longer in the list while page 1 loads.
                    if (rcvResultInfo.getAdapter() != null) rcvResultInfo.getAdapter().notifyDataSetChanged();
                    // The current search text is kept, so changing the status filters within the
                    // typed search.
                    searchText = editTextSearch.getText().toString();
                    getTeacherTestInfoData(1, searchText, statusSrh);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imgSearch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        isFirstLoad = true;
                        isLastItem = true;
                        rcvResultInfo = findViewById(R.id.rcvResultInfo);
                        listTeacherTest.clear();
                        if (rcvResultInfo.getAdapter() != null) rcvResultInfo.getAdapter().notifyDataSetChanged();
                        searchText = editTextSearch.getText().toString();
                        getTeacherTestInfoData(1, searchText, statusSrh);
                    }
                }
        );

        imgSearchClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Clearing the field also fires onTextChanged with count 0, which starts
                        // its own page-1 load; the call below raises the generation again, so the
                        // earlier reply is dropped.
                        searchText = "";
                        editTextSearch.setText("");
                        isFirstLoad = true;
                        isLastItem = true;
                        rcvResultInfo = findViewById(R.id.rcvResultInfo);
                        listTeacherTest.clear();
                        if (rcvResultInfo.getAdapter() != null) rcvResultInfo.getAdapter().notifyDataSetChanged();
                        getTeacherTestInfoData(1, searchText, statusSrh);
                    }
                }
        );

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted: typing one letter (1) does not
                // reload, deleting (0) does, and pasting "abc" (3) does.
                if (count > 2 || count == 0) {
                    isFirstLoad = true;
                    isLastItem = true;
                    rcvResultInfo = findViewById(R.id.rcvResultInfo);
                    listTeacherTest.clear();
                    if (rcvResultInfo.getAdapter() != null) rcvResultInfo.getAdapter().notifyDataSetChanged();
                    searchText = s.toString();
                    getTeacherTestInfoData(1, searchText, statusSrh);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Android calls this for touch, key and trackball events sent to the activity, never for
        // selections made in code.
        isUserInteraction = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time the screen returns to the front, e.g. coming back from
        // the create screen, so the list is reloaded from page 1 with the current search and
        // status.
        isFirstLoad = true;
        isLastItem = true;
        rcvResultInfo = findViewById(R.id.rcvResultInfo);
        listTeacherTest.clear();
        if (rcvResultInfo.getAdapter() != null) rcvResultInfo.getAdapter().notifyDataSetChanged();
        getTeacherTestInfoData(1, searchText, statusSrh);

    }

    public void getTeacherTestInfoData(int RefreshPageNo, String Search, String status) {
        // With no network nothing is sent, but the flags and list already cleared by the caller
        // stay cleared.
        if (!AppUtils.isNetworkAvailable(activity, true)) return;
        // A dialog is made for every call so each reply path can dismiss it, but it is shown only
        // for page-1 loads while the activity is not finishing.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage("Please wait");
        if (isFirstLoad && !activity.isFinishing())
            dialog.show();
        String url = sessionManager.getLink() + TcAPI.GET_TEACHER_CE_TEST_LIST;
        // page and generation are copied into finals so the listener and getParams see the values
        // of this call.
        final int page = RefreshPageNo;
        // Each page-1 load starts a new generation; replies to an older one are dropped.
        if (isFirstLoad) loadGeneration++;
        final int generation = loadGeneration;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // A reply from an older generation, or an empty or null body, only closes the
                // dialog and changes nothing.
                if (generation != loadGeneration || TextUtils.isEmpty(response)) {
                    dialog.dismiss();
                    return;
                }


                try {

                    if (isFirstLoad)
                        dialog.dismiss();

                    // The body must be a JSON array of test objects; anything else throws into the
                    // catch below.
                    JSONArray jArrTests = new JSONArray(response);
                    // An empty page means no more results: after a search matching nothing the
                    // list is hidden, while an empty later page leaves the earlier rows visible.
                    if (jArrTests.length() == 0) {
                        if (listTeacherTest.size() > 0) {
                            rcvResultInfo.setVisibility(View.VISIBLE);
                        } else {
                            rcvResultInfo.setVisibility(View.GONE);
                        }
                        isLastItem = true;
                        return;
                    }
                    for (int i = 0; i < jArrTests.length(); i++) {
                        JSONObject jsonObject = jArrTests.getJSONObject(i);

                        TeacherTestInfoModel teacherTestInfo = new TeacherTestInfoModel();
                        // getString throws if a key is missing, ending the loop in the catch; rows
                        // added before it stay in the list but the adapter is not notified. Keys
                        // read with optString fall back to an empty string.
                        teacherTestInfo.setTestID(jsonObject.getString("TestID"));
                        teacherTestInfo.setName(jsonObject.getString("Name"));
                        teacherTestInfo.setTestType(jsonObject.getString("TestType"));
                        teacherTestInfo.setMark(jsonObject.getString("Mark"));
                        teacherTestInfo.setDifficultyLevel(jsonObject.getString("DifficultyLevel"));
                        teacherTestInfo.setTestDate(jsonObject.getString("TestDate"));
                        teacherTestInfo.setNegativeMarking(jsonObject.getString("NegativeMarking"));
                        teacherTestInfo.setIsTimeBase(jsonObject.getString("IsTimeBase"));
                        teacherTestInfo.setIsonline(jsonObject.getString("isonline"));
                        // Integer.parseInt throws NumberFormatException for a value that is not an
                        // integer, also caught below.
                        teacherTestInfo.setAttempt(Integer.parseInt(jsonObject.getString("Attempt")));
                        teacherTestInfo.setInprogress(Integer.parseInt(jsonObject.getString("Inprogress")));
                        // Boolean.parseBoolean gives true only for "true" in any case; any other
                        // text, such as "1", gives false.
                        teacherTestInfo.setDraftMode(Boolean.parseBoolean(jsonObject.getString("DraftMode")));
                        teacherTestInfo.setCreatedDate(jsonObject.getString("CreatedDate"));

                        teacherTestInfo.setIsDeclare(jsonObject.getString("isDeclare"));
                        teacherTestInfo.setDirectevalution(jsonObject.getString("directevalution"));
                        teacherTestInfo.setDue(jsonObject.optString("Due"));
                        teacherTestInfo.setTotal(jsonObject.optString("total"));
                        teacherTestInfo.setCEExamId(jsonObject.optString("CEExamId"));
                        teacherTestInfo.setCompletedChecked(jsonObject.optString("CompletedChecked"));
                        teacherTestInfo.setEvaluation(jsonObject.optString("Evaluation"));
                        teacherTestInfo.setIsMutiTeacherTest(jsonObject.optString("IsMutiTeacherTest"));

                        listTeacherTest.add(teacherTestInfo);
                    }

                    // Clearing isFirstLoad here lets later pages notify the existing adapter and
                    // allows onLoadMore to request them.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        setTestListDataAdapter();
                        dialog.dismiss();
                    } else {
                        rcvResultInfo.getAdapter().notifyDataSetChanged();
                        dialog.dismiss();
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
                // Volley sends these as form fields in the POST body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("pageIndex", String.valueOf(page));
                params.put("AcademicYearid", sessionManager.getAcademicYearId());
                params.put("StautsSearch", status);
                params.put("Search", Search);
                // The token is left out of the log
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + loggedParams.toString());
                return params;
            }
        };

        // The request is queued under TAG.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private void setTestListDataAdapter() {
        isLastItem = false;
        int Numberofcolumn = 1;
// Determine if the device is a tablet and set the column count accordingly
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Size in inches is pixels over dots per inch: 1080 × 2340 px at 420 dpi gives 2.57 × 5.57
        // in, a diagonal of about 6.14, so one column; 1600 × 2560 px at 240 dpi gives about 12.6
        // in, so two.
        float screenWidthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        float screenHeightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        double screenDiagonal = Math.sqrt(screenWidthInches * screenWidthInches + screenHeightInches * screenHeightInches);

        if (screenDiagonal >= 6.5) {
            // If the screen diagonal is 6.5 inches or greater, assume it's a tablet
            Numberofcolumn = 2;
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(activity, Numberofcolumn);
        rcvResultInfo.setLayoutManager(layoutManager);
        rcvResultInfo.setVisibility(View.VISIBLE);
        // The item count still changes; the flag only tells RecyclerView that content changes do
        // not alter its own size.
        rcvResultInfo.setHasFixedSize(true);
        CeTeacherTestInfoAdapter adapter = new CeTeacherTestInfoAdapter(activity, listTeacherTest);
        rcvResultInfo.setAdapter(adapter);
        // Old listeners are removed so that building the adapter again after a reset does not
        // leave two listeners each requesting pages.
        rcvResultInfo.clearOnScrollListeners();
        rcvResultInfo.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Scroll events from a reset that is still waiting for page 1 are ignored, so no
                // later page is requested before the first.
                if (isFirstLoad) {
                    return;
                }
                getTeacherTestInfoData(current_page, searchText, statusSrh);
            }
        });
    }


}
