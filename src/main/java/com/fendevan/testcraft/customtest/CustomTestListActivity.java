/*
 * Shows a paged list of custom tests, filtered by a subject spinner, and offers buttons to create
 * a test or open a results screen. onCreate wires up the spinner, the create button and an
 * EndlessScrollListener. onResume then resets paging to page 1 of all subjects, installs a fresh
 * adapter, requests the first page and reloads the subjects. getSubjectDetail fills the two
 * subject lists that the spinner shows and its listener reads. getTeacherTestInfoData appends each
 * fetched page to the static listOfCustomTestList and refreshes the adapter, and a subject change
 * clears that list and cancels pending requests before asking for page 1 again.
 */
package com.fendevan.testcraft.customtest;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.CustomTestListModel;
import com.fendevan.testcraft.models.SubjectModel;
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

public class CustomTestListActivity extends AppCompatActivity {
    CustomTestListAdapter mCustomTestListAdapter;
    RecyclerView recyleCustomTestList;
    /**
     * Static, so it outlives any single activity instance. onResume points it at a new list, and
     * each list response appends to whatever list the field refers to when that response arrives,
     * which is the list the current adapter wraps.
     */
    public static List<CustomTestListModel> listOfCustomTestList = new ArrayList<>();
    /**
     * Spinner labels: position i here matches position i in listSubject because getSubjectDetail
     * appends to both lists in the same order.
     */
    public static List<String> listOfsubject=new ArrayList<>();
    public static final String TAG = CustomTestListActivity.class.getSimpleName();
    boolean isLastItem = true;
    /**
     * Page and subject id are kept as strings because they go straight into the POST params;
     * subject "0" is the "All" entry.
     */
    String pageIndex = "1";
    String subjectid = "0";
    Context ctx;
    /**
     * Created in onCreate and attached to the RecyclerView in onResume; its onLoadMore requests
     * the next page using the current subjectid.
     */
    private EndlessScrollListener scrollListener;
    private FloatingActionButton imgTestcreate;
    SessionManager sessionManager;
    private Spinner spinerSubject;
    /**
     * Spinner position i maps to listSubject.get(i); after a subject response has parsed, index 0
     * is the "All" entry with SubID "0".
     */
    private static ArrayList<SubjectModel> listSubject = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * False after onResume until the spinner's first selection callback; a selection can change
     * the subject only while this is true.
     */
    private boolean load = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_test_list);
        ctx = this;
        sessionManager = new SessionManager(this);
        recyleCustomTestList = findViewById(R.id.recyleCustomTestList);
        imgTestcreate = findViewById(R.id.imgTestcreate);
        spinerSubject = findViewById(R.id.spinerSubject);

        spinerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Setting the spinner adapter in getSubjectDetail fires a selection callback for
                // "All". onResume already requests page 1 of the subject shown, so that callback,
                // like the first after each onResume, only sets load and sends no second request.
                if (load && !listSubject.get(i).getSubID().equals(subjectid)) {
                    pageIndex = "1";
                    subjectid = listSubject.get(i).getSubID();
                    // Scroll state and the list are reset before the new request so the next
                    // onLoadMore counts pages for the new subject. Requests still pending under TAG
                    // are cancelled, so a page of the old subject is not appended to the new list.
                    scrollListener.resetState();
                    listOfCustomTestList.clear();
                    AppController.getInstance().cancelPendingRequests(TAG);

                    // A new adapter over the cleared list makes the RecyclerView drop the old
                    // subject's rows at once, instead of showing them until the response arrives.
                    recyleCustomTestList.setAdapter(new CustomTestListAdapter(ctx, listOfCustomTestList));


                    // Example: picking an entry with SubID "7" while subjectid was "0" sends
                    // PageIndex "1" and Subjectid "7".
                    getTeacherTestInfoData(pageIndex, subjectid);
                }else {
                    load = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imgTestcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the basic-info screen without the TestID and SubjectID extras that the
                // adapter's edit button passes.
                Intent intent = new Intent(CustomTestListActivity.this, CustomTestBasicInfoActivity.class);
                startActivity(intent);
                CoronationAppUtils.startActivityAnimation(CustomTestListActivity.this);

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyleCustomTestList.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int i, int i1, RecyclerView view) {
                // The listener's first argument plus one becomes the page to fetch, so 2 gives
                // PageIndex "3"; the rows that come back are appended, not replaced.
                pageIndex = String.valueOf(i + 1);

                getTeacherTestInfoData(pageIndex, subjectid);
            }
        };


        getSubjectDetail();
        setupToolBar();


    }

    @Override
    protected void onResume() {
        super.onResume();
        load = false;
        pageIndex = "1";
        // getSubjectDetail puts the spinner back on "All", so the list is asked for all subjects.
        subjectid = "0";
        recyleCustomTestList.addOnScrollListener(scrollListener);
        // The static field is pointed at a new list and a new adapter wraps it, so rows from
        // before the pause are dropped and page 1 starts from an empty list.
        listOfCustomTestList = new ArrayList<>();
        recyleCustomTestList.setAdapter(new CustomTestListAdapter(ctx, listOfCustomTestList));
        // Queued before resetState, yet its response cannot land first: Volley delivers responses
        // on the main thread, which is still busy running this method.
        getTeacherTestInfoData(pageIndex, subjectid);
        scrollListener.resetState();
        getSubjectDetail();
        setupToolBar();
    }


    /**
     * Loads the subjects for the spinner. User type "5" uses the student endpoint and every other
     * type uses the teacher endpoint. A failed request leaves both lists and the spinner unchanged.
     */
    public void getSubjectDetail() {
        try {
            String url;
            if (sessionManager.getUserType().equals("5")) {
                url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_STUDENTS;
            } else {
                url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER;
            }
            StringRequest strRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String serverResponse) {
                    Log.e("ServerResponse", serverResponse + " abcd");
                    if (serverResponse != null) {
                        try {
                            // Both lists are cleared before parsing. If the body is not a JSON
                            // array or a read inside the loop throws, they stay empty or partly
                            // filled and the spinner gets no new adapter.
                            listSubject.clear();
                            listOfsubject.clear();
                            JSONArray jmain = new JSONArray(serverResponse);

                            // First entry "All" with id "0" lists tests of every subject
                            SubjectModel subjectModel0 = new SubjectModel();
                            subjectModel0.setID("0");
                            subjectModel0.setSubID("0");
                            subjectModel0.setName("All");
                            subjectModel0.setBoardId("0");
                            subjectModel0.setBoard("0");
                            subjectModel0.setDegree("0");
                            subjectModel0.setDegreeId("0");
                            subjectModel0.setStream("0");
                            subjectModel0.setStreamId("0");
                            subjectModel0.setSem("0");
                            subjectModel0.setSemId("0");
                            subjectModel0.setDivision("0");
                            subjectModel0.setDivisionId("0");

                            listSubject.add(subjectModel0);
                            listOfsubject.add("All");

                            // Array element k lands at position k + 1 in both lists, right after
                            // "All", which keeps spinner positions and listSubject indexes in
                            // step.
                            for (int i = 0; i < jmain.length(); i++) {
                                JSONObject jobj = jmain.getJSONObject(i);
                                SubjectModel subjectModel = new SubjectModel();
                                subjectModel.setID(AppUtils.validJSON(jobj, "ID"));
                                subjectModel.setSubID(AppUtils.validJSON(jobj, "SubjectId"));
                                subjectModel.setName(AppUtils.validJSON(jobj, "SubjectName"));

                                subjectModel.setBoardId(AppUtils.validJSON(jobj, "BoardId"));
                                subjectModel.setBoard(AppUtils.validJSON(jobj, "Board"));
                                subjectModel.setDegree(AppUtils.validJSON(jobj, "Degree"));
                                subjectModel.setDegreeId(AppUtils.validJSON(jobj, "DegreeId"));
                                subjectModel.setStream(AppUtils.validJSON(jobj, "Stream"));
                                subjectModel.setStreamId(AppUtils.validJSON(jobj, "StreamId"));
                                subjectModel.setSem(AppUtils.validJSON(jobj, "Sem"));
                                subjectModel.setSemId(AppUtils.validJSON(jobj, "SemId"));
                                subjectModel.setDivision(AppUtils.validJSON(jobj, "Division"));
                                subjectModel.setDivisionId(AppUtils.validJSON(jobj, "DivisionId"));
                                listSubject.add(subjectModel);
                                listOfsubject.add(AppUtils.validJSON(jobj, "SubjectName"));
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(CustomTestListActivity.this, R.layout.spiner_item, listOfsubject);
                            spinerSubject.setAdapter(dataAdapter);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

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
                    // Volley calls getParams when it builds the form-encoded POST body, so the
                    // user id is read from the session at send time.
                    Map<String, String> params = new HashMap<>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                    params.put("UserId", sessionManager.getPkUserID());
                    System.out.println("->Params : " + params.toString());
                    return params;
                }
            };
            // Tagged with TAG, so this request is among those the spinner listener cancels by that
            // tag.
            AppController.getInstance().addToRequestQueue(strRequest, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Requests one page of custom tests for a subject and appends the parsed rows to
     * listOfCustomTestList. It does nothing when AppUtils.isNetworkAvailable returns false. The
     * parameters shadow the fields, so the request carries the page and subject given at call time
     * even if the fields change before Volley builds the body.
     */
    public void getTeacherTestInfoData(final String pageIndex, final String subjectid) {
        if (AppUtils.isNetworkAvailable(ctx, true)) {
            String teacherSubject = sessionManager.getLink() + TcAPI.GET_CUSTOM_TEST_LIST;
            StringRequest strRequest = new StringRequest(Request.Method.POST, teacherSubject,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println(TAG + "->Response : " + response);
                            // An empty body returns early without notifying the adapter, while an
                            // empty JSON array still reaches notifyDataSetChanged.
                            if (TextUtils.isEmpty(response))
                                return;
                            try {
                                JSONArray array = new JSONArray(response);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    CustomTestListModel mCustomTestListModel = new CustomTestListModel();
                                    // getString throws when a key is absent. The loop then stops,
                                    // rows already added stay in the list, and
                                    // notifyDataSetChanged is skipped.
                                    mCustomTestListModel.setPK_TestID(obj.getString("PK_TestID"));
                                    mCustomTestListModel.setName(obj.getString("Name"));
                                    mCustomTestListModel.setSubjectName(obj.getString("SubjectName"));
                                    mCustomTestListModel.setAttempt(obj.getString("Attempt"));
                                    mCustomTestListModel.setIsonline(obj.getString("isonline"));
                                    mCustomTestListModel.setDuration(obj.getString("Duration"));
                                    mCustomTestListModel.setFK_SubjectID(obj.getString("FK_SubjectID"));
                                    mCustomTestListModel.setActive(obj.getString("Active"));
                                    mCustomTestListModel.setIsCECustomTest(obj.getString("isCECustomTest"));
                                    listOfCustomTestList.add(mCustomTestListModel);
                                }
                                // getAdapter() returns the adapter set at this moment; onResume
                                // and the spinner listener replace the list and the adapter
                                // together, so it wraps the list just appended to.
                                recyleCustomTestList.getAdapter().notifyDataSetChanged();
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
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                    params.put("UserID", sessionManager.getPkUserID());
                    params.put("PageIndex", pageIndex);
                    params.put("Subjectid", subjectid);
                    System.out.println(TAG + "->Params : " + params.toString());
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(strRequest, TAG);
        }
    }

    private void setupToolBar() {
        ImageView mImgNotification;
        mImgNotification = findViewById(R.id.imgNotification);

        // getDrawable with a theme argument exists from API 21; older releases use the
        // single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mImgNotification.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_white, getApplicationContext().getTheme()));
        } else {
            mImgNotification.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_white));
        }
        // Opens the results screen and finishes this activity, so going back does not return here.
        mImgNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomTestListActivity.this, CustomTestViewResultActivity.class);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity; for
                // any other type this button does nothing.
                SessionManager sessionManager = new SessionManager(CustomTestListActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(CustomTestListActivity.this, DashboardActivity.class);
                    // If the dashboard is already in the task, the activities above it are closed
                    // instead of a new copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(CustomTestListActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    finish();
                }
            }
        });

        TextView textViewTitle = findViewById(R.id.txtToolbarTitle);
        textViewTitle.setText("Custom Test List");


        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts the same as the system back button.
                onBackPressed();
            }
        });
    }


}
