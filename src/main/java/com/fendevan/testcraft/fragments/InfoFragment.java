/*
 * Shows one subject's header details and, below them, a test list or a homework list in a single
 * shared RecyclerView. Each list has two request sets: one used when the session user type is "5"
 * and one used for every other user type. onCreateView binds the views and reads the subject IDs
 * and model from the arguments. setupInfoView then loads the header, from the cache first and then
 * from the network, and opens the Test tab. Each tab, search or filter click resets the shared
 * state (search text, first-load flags, page index, TestType) and then fires a Volley POST; its
 * response rebuilds or extends a list and its adapter. The teacher-side lists page on scroll, and
 * a static Handler lets other code push new test times into the shown test list.
 */
package com.fendevan.testcraft.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TestBasicInfoActivity;
import com.fendevan.testcraft.adapters.TeacherHomeWorkAdapter;
import com.fendevan.testcraft.adapters.TeacherTestInfoAdapter;
import com.fendevan.testcraft.adapters.TestInfoAdapter;
import com.fendevan.testcraft.models.MyVideo;
import com.fendevan.testcraft.models.MyVideoassignmentModel;
import com.fendevan.testcraft.models.SubjectInfoModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TeacherHomework;
import com.fendevan.testcraft.models.TeacherTestInfoModel;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ConnectivityReceiver;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the lists, the RecyclerView and the Handler in static fields, so they are shared by every
 * instance of this fragment. onDestroyView clears the view-related statics only when they still
 * belong to the view being destroyed.
 */
public class InfoFragment extends Fragment {

    /**
     * Used as the Volley request tag for every request here except the delete request, so onStop
     * can cancel them all in one call.
     */
    public static final String TAG = InfoFragment.class.getSimpleName();

    @BindView(R.id.txtTest)
    TextView txtTest;
    @BindView(R.id.txtHomework)
    TextView txtHomework;
    /**
     * Holds "0" while the Test tab is shown and "1" while the Homework tab is shown. It is sent as
     * the "Type" parameter of the subject test request, and onResume reads it to choose which list
     * to reload.
     */
    String TestType = "0";

    @BindView(R.id.rel)
    RelativeLayout rel;

    @BindView(R.id.relHomeworkSrh)
    RelativeLayout relHomeworkSrh;

    @BindView(R.id.llFilter)
    LinearLayout llFilter;

    @BindView(R.id.pbrBottomLoading)
    ProgressBar pbrBottomLoading;


    /**
     * Shared test and homework lists for the non-"5" path. Search handlers replace them with new
     * empty lists rather than clearing them. On the next first-load response the adapter is
     * rebuilt around the current list object.
     */
    public static List<TeacherTestInfoModel> listTeacherTest = new ArrayList<>();
    public static List<TeacherHomework> listTeacherHomework = new ArrayList<>();
    /**
     * Filled by getMyVideoAssignment. listMyVideo is reassigned for each parsed row, so after a
     * load it holds only the last row's single video.
     */
    public static List<MyVideoassignmentModel> listVideoAssignmentModel;
    public static List<MyVideo> listMyVideo;

    /**
     * Test list for user type "5". It is set from Arrays.asList, so it has a fixed size, but the
     * Handler can still replace entries in place with set().
     */
    List<TestInfoModel> listSubjectTestModel;
    SessionManager sessionManager;
    Context ctx;
    SubjectInfoModel subjectInfoModel;
    View rootView;
    /**
     * Created in onCreateView on the main thread's looper and set back to null in onDestroyView.
     * Callers must check for null before posting what=101 messages.
     */
    public static Handler handler;
    /**
     * Found with findViewById rather than ButterKnife because it is static. onDestroyView compares
     * it against this view's RecyclerView before clearing it.
     */
    public static RecyclerView rcvResultInfo;
    /**
     * Comes from the "ID" argument. It keys the cached header and is sent as "id" for the subject
     * detail request and as "SubId" for the subject test request.
     */
    String SubjectID;
    /**
     * Comes from the "SubjectID" argument. It is sent as "subjectid" for the video assignment
     * request and passed to TestInfoAdapter.
     */
    String RealSubjectID;

    SubjectModel subjectModel;

    @BindView(R.id.editTextSearch)
    EditText editTextSearch;

    @BindView(R.id.editTextSearchHomework)
    EditText editTextSearchHomework;

    @BindView(R.id.txtHwAll)
    TextView txtHwAll;
    @BindView(R.id.txtHwHomework)
    TextView txtHwHomework;
    @BindView(R.id.txtHwAssignment)
    TextView txtHwAssignment;
    @BindView(R.id.txtHwTest)
    TextView txtHwTest;
    @BindView(R.id.nestedScrollView)
    ScrollView nestedScrollView;
    @BindView(R.id.txtNoRecord)
    TextView txtNoRecord;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgSearchHomework)
    ImageView imgSearchHomework;
    @BindView(R.id.imgSearchClose)
    ImageView imgSearchClose;
    @BindView(R.id.imgSearchCloseHomework)
    ImageView imgSearchCloseHomework;

    @BindView(R.id.imgTestcreate)
    FloatingActionButton imgTestcreate;


    /**
     * onPause sets resumeFlag to 1 and onResume resets it to 0 after reloading. The first onResume
     * after creation therefore does not reload, because the tab setup has already fired a request.
     */
    int resumeFlag = 0, visibleItemCount, pastVisiblesItems, totalItemCount;


    /**
     * Set to false when the test adapter is installed and to true when a test page comes back
     * empty.
     */
    boolean isLastItem = true;

    /**
     * One-based page number for the teacher homework request. Tab switches, searches and onResume
     * reset it to 1, and the scroll listener advances it.
     */
    int homeworkPageIndex = 1;
    boolean isLastItemHomework = true;

    /**
     * While isFirstLoad is true, getOffset sends "0", the next non-empty test response replaces
     * the list, and scroll loads are ignored. isFirstLoadHomework works the same way for the
     * homework list.
     */
    private boolean isFirstLoad = true, isFirstLoadHomework = true;
    /**
     * strSearch is the active search text and is reused by scroll loads, filter taps and onResume.
     * strFilterAssignment is "0" to "3", chosen by the filter row, and sent as "TestType" for the
     * video assignment request.
     */
    private String strSearch = "", strFilterAssignment = "0";


    /**
     * The framework needs a public no-argument constructor to recreate the fragment. All input
     * arrives through the arguments bundle instead.
     */
    public InfoFragment() {

    }

    /**
     * The order of steps matters here. ButterKnife.bind and the SessionManager must be ready
     * before setupInfoView, because that method touches bound views, reads the user type and fires
     * the first list request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        // Keeps the keyboard closed when the screen opens, even though both search boxes can take
        // focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ctx = getContext();

        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // Clears test rows left in the shared static list by an earlier instance before any new
        // page is appended to it.
        listTeacherTest.clear();

        // The arguments bundle must exist and carry "ID", "SubjectID" and a serializable
        // SubjectModel under "Model". The teacher requests read IDs from that model.
        SubjectID = bundle.getString("ID");
        RealSubjectID = bundle.getString("SubjectID");
        subjectModel = (SubjectModel) bundle.getSerializable("Model");

        rcvResultInfo = rootView.findViewById(R.id.rcvResultInfo);
        rcvResultInfo.setVisibility(View.VISIBLE);

        // The filter row stays hidden until setHomeWorkView shows it, and it is shown only for
        // user type "5".
        llFilter.setVisibility(View.GONE);


        // Works out the screen diagonal in inches from pixels and dots per inch. For example,
        // 1080x2400 px at 400 dpi gives 2.7 by 6.0 inches and a diagonal of about 6.58, which
        // selects 2 columns. 720x1280 px at 320 dpi gives about 4.59, which selects 1 column.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float yInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        float xInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        int mColumn = 1;
        if (diagonalInches >= 6.5) {
            // 6.5inch device or bigger
            mColumn = 2;
        } else {
            // smaller device
            mColumn = 1;
        }


        // setTestListDataAdapter repeats this column choice when it rebuilds the test list. The
        // homework path always uses two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mColumn);
        rcvResultInfo.setLayoutManager(gridLayoutManager);

        sessionManager = new SessionManager(getActivity());


        // Fires the header request and, through setTestTypeView, the first test list request. It
        // relies on sessionManager having been created just above.
        setupInfoView();

        // Receives test-time updates for the user type "5" test list. The handler is built with a
        // callback on the current (main) thread's looper, so the list and adapter are changed on
        // the UI thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // message obj is "<testId>-<time>"
                if (msg.what == 101) {
                    // Messages that arrive before any adapter is bound are dropped, because there
                    // is no list shown to update yet.
                    if (rcvResultInfo.getAdapter() != null) {
                        String strData = msg.obj.toString();

                        Log.e("TestTime>> ", "handleMessage: " + strData);

                        if (strData.length() > 0) {
                            try {
                                // For example, "42-00:15:30" splits into the ID "42" and the time
                                // "00:15:30". Text with no dash throws on str[1], and a null or
                                // unloaded list also throws; the catch below logs both cases.
                                String str[] = strData.split("-");
                                String testId = str[0];
                                String time = str[1];

                                if (listSubjectTestModel.size() > 0) {
                                    for (int i = 0; i < listSubjectTestModel.size(); i++) {
                                        // The ID match ignores case. Every matching entry gets the
                                        // new time, and the adapter is notified once for each
                                        // match.
                                        if (listSubjectTestModel.get(i).getFK_TestID().equalsIgnoreCase(testId)) {
                                            TestInfoModel testInfoModel = listSubjectTestModel.get(i);
                                            testInfoModel.setTestTime(time);
                                            listSubjectTestModel.set(i, testInfoModel);
                                            rcvResultInfo.getAdapter().notifyDataSetChanged();

                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }
                // Returning false lets Handler fall back to its own handleMessage, which this code
                // does not override.
                return false;
            }
        });


        // Starts a fresh test search. It drops all loaded rows, resets the paging state and fires
        // one request chosen by the user type.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TestType = "0";
                isFirstLoadHomework = true;
                homeworkPageIndex = 1;
                txtNoRecord.setVisibility(View.GONE);
                rcvResultInfo.setVisibility(View.VISIBLE);

                // The lists are replaced rather than cleared, while the current adapter stays
                // bound until a response arrives. A non-empty teacher response then rebuilds the
                // adapter because isFirstLoad is set below.
                listTeacherHomework = new ArrayList<>();
                listVideoAssignmentModel = new ArrayList<>();
                listMyVideo = new ArrayList<>();
                listTeacherTest = new ArrayList<>();
                listSubjectTestModel = new ArrayList<>();

                // Saved in the field so that scroll loads and onResume repeat the same search.
                strSearch = editTextSearch.getText().toString();
                isFirstLoad = true;
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    txtNoRecord.setVisibility(View.GONE);
                    getStudentResultInfoData(strSearch);
                } else {
                    txtNoRecord.setVisibility(View.GONE);
                    listTeacherTest.clear();

                    getTeacherTestInfoData(strSearch);
                }
            }
        });

        // Starts a fresh homework search. User type "5" reloads the video assignment list with the
        // current filter; other users reload teacher homework from page 1.
        imgSearchHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirstLoadHomework = true;
                homeworkPageIndex = 1;
                txtNoRecord.setVisibility(View.GONE);
                rcvResultInfo.setVisibility(View.VISIBLE);

                listTeacherHomework = new ArrayList<>();
                listVideoAssignmentModel = new ArrayList<>();
                listMyVideo = new ArrayList<>();
                listTeacherTest = new ArrayList<>();
                listSubjectTestModel = new ArrayList<>();

                strSearch = editTextSearchHomework.getText().toString();
                isFirstLoad = true;
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    txtNoRecord.setVisibility(View.GONE);
                    getMyVideoAssignment(strSearch);
                } else {
                    txtNoRecord.setVisibility(View.GONE);
                    listTeacherTest.clear();

                    getTeacherHomeworkInfoData(String.valueOf(homeworkPageIndex), strSearch);
                }
            }
        });

        // Clearing the test search also switches back to the Test tab look and reloads the test list.
        imgSearchClose.setOnClickListener(new View.OnClickListener() {
            // Besides clearing the text, it resets the homework paging state and forces the Test
            // tab highlight without going through setTestTypeView.
            @Override
            public void onClick(View v) {
                editTextSearch.setText("");
                isFirstLoadHomework = true;
                homeworkPageIndex = 1;
                txtNoRecord.setVisibility(View.GONE);
                rcvResultInfo.setVisibility(View.VISIBLE);
                // A new empty list is made here, so clearing it is a no-op. The rows are dropped
                // either way.
                listTeacherHomework = new ArrayList<>();
                listTeacherHomework.clear();
                strSearch = "";

                txtHomework.setBackgroundColor(Color.WHITE);
                txtHomework.setTextColor(Color.parseColor("#323232"));
                txtTest.setTextColor(Color.WHITE);
                txtTest.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorAccent));

                TestType = "0";

                // Only the test request is fired, so the Test tab binds its own list.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    listSubjectTestModel = new ArrayList<>();
                    txtNoRecord.setVisibility(View.GONE);
                    getStudentResultInfoData(strSearch);
                } else {
                    isFirstLoad = true;
                    txtNoRecord.setVisibility(View.GONE);
                    listTeacherTest.clear();

                    getTeacherTestInfoData(strSearch);
                }
            }
        });
        // Clears the homework search but stays on the Homework tab. It reloads either the video
        // assignment list with the current filter or teacher homework from page 1.
        imgSearchCloseHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSearchHomework.setText("");
                isFirstLoadHomework = true;
                homeworkPageIndex = 1;
                txtNoRecord.setVisibility(View.GONE);
                rcvResultInfo.setVisibility(View.VISIBLE);
                listTeacherHomework = new ArrayList<>();
                listTeacherHomework.clear();
                strSearch = "";

                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    listSubjectTestModel = new ArrayList<>();
                    txtNoRecord.setVisibility(View.GONE);
                    getMyVideoAssignment(strSearch);
                } else {
                    // Sets the test first-load flag even though only the homework list is reloaded
                    // here.
                    isFirstLoad = true;
                    txtNoRecord.setVisibility(View.GONE);
                    listTeacherTest.clear();

                    getTeacherHomeworkInfoData(String.valueOf(homeworkPageIndex), strSearch);
                }
            }
        });

        // The four filter tabs share one pattern: highlight the tapped tab, store its code in
        // strFilterAssignment ("0" All, "1" Homework, "2" Assignment, "3" Test), then reload with
        // the current search text.
        txtHwAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "#eaf0ee" marks the selected filter tab and white marks the others.
                txtHwAll.setBackgroundColor(Color.parseColor("#eaf0ee"));
                txtHwHomework.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwAssignment.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwTest.setBackgroundColor(Color.parseColor("#ffffff"));
                strFilterAssignment = "0";
                getMyVideoAssignment(strSearch);
            }
        });


        txtHwHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtHwAll.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwHomework.setBackgroundColor(Color.parseColor("#eaf0ee"));
                txtHwAssignment.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwTest.setBackgroundColor(Color.parseColor("#ffffff"));
                strFilterAssignment = "1";
                getMyVideoAssignment(strSearch);
            }
        });


        txtHwAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtHwAll.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwHomework.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwAssignment.setBackgroundColor(Color.parseColor("#eaf0ee"));
                txtHwTest.setBackgroundColor(Color.parseColor("#ffffff"));
                strFilterAssignment = "2";
                getMyVideoAssignment(strSearch);
            }
        });


        txtHwTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtHwAll.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwHomework.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwAssignment.setBackgroundColor(Color.parseColor("#ffffff"));
                txtHwTest.setBackgroundColor(Color.parseColor("#eaf0ee"));
                strFilterAssignment = "3";
                getMyVideoAssignment(strSearch);
            }
        });

        return rootView;
    }


    /**
     * Loads the subject header, shows the tab row and list, shows the create button only for user
     * types other than "5", and opens the Test tab. setTestTypeView sets the create button
     * visibility again by the same rule.
     */
    private void setupInfoView() {
        rel.setVisibility(View.VISIBLE);
        // Runs before the tab setup so that a cached header can appear while the list request is
        // still pending.
        getSubjectInfoData();

        if (sessionManager.getUserType().equals("5")) {
            txtHomework.setVisibility(View.VISIBLE);
            txtTest.setVisibility(View.VISIBLE);
            rcvResultInfo.setVisibility(View.VISIBLE);
            imgTestcreate.setVisibility(View.GONE);
            setTestTypeView();
        } else {
            txtHomework.setVisibility(View.VISIBLE);
            txtTest.setVisibility(View.VISIBLE);
            rcvResultInfo.setVisibility(View.VISIBLE);
            imgTestcreate.setVisibility(View.VISIBLE);
            setTestTypeView();
        }

        // Opens the test creation screen with the subject model and an empty TestID. When the user
        // returns, onPause will have set resumeFlag, so onResume reloads the list.
        imgTestcreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent basicIntent = new Intent(getActivity(), TestBasicInfoActivity.class);
                basicIntent.putExtra("Model", subjectModel);
                basicIntent.putExtra("TestID", "");
                startActivity(basicIntent);

            }
        });

    }


    /**
     * Called only from the first non-empty teacher test response. It binds a new adapter around
     * listTeacherTest and installs the scroll pager for tests.
     */
    private void setTestListDataAdapter() {
        // Marks more pages as available. An empty page later sets this back to true.
        isLastItem = false;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float yInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        float xInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);

        int mColumn = 1;
        if (diagonalInches >= 6.5) {
            // 6.5inch device or bigger
            mColumn = 2;
        } else {
            // smaller device
            mColumn = 1;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mColumn);
        rcvResultInfo.setLayoutManager(gridLayoutManager);

        rcvResultInfo.setVisibility(View.VISIBLE);
        // Tells RecyclerView that adapter changes will not alter its own size.
        rcvResultInfo.setHasFixedSize(true);
        TeacherTestInfoAdapter adapter = new TeacherTestInfoAdapter(getActivity(), listTeacherTest, subjectModel);
        rcvResultInfo.setAdapter(adapter);

        final EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // isFirstLoad is true only between a reset (tab switch or search) and its first
                // non-empty response. During that window scroll events do not fetch pages into a
                // list that is about to be replaced.
                if (isFirstLoad)
                    return;

                // The page position comes from getOffset, which sends the number of rows already
                // loaded, not the listener's page number.
                getTeacherTestInfoData(strSearch);
            }
        };
        // Removes any homework pager first, so only one scroll listener fetches data at a time.
        rcvResultInfo.clearOnScrollListeners();
        rcvResultInfo.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Installs the homework adapter and pager. It is called from the first homework response even
     * when that response is empty.
     */
    private void setHomeWorkListDataAdapter() {
        isLastItemHomework = false;
        rcvResultInfo.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rcvResultInfo.setLayoutManager(gridLayoutManager);

        rcvResultInfo.setHasFixedSize(true);
        TeacherHomeWorkAdapter adapter = new TeacherHomeWorkAdapter(getActivity(), listTeacherHomework, subjectModel);
        rcvResultInfo.setAdapter(adapter);

        final EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Each load asks for the page after the current index; the page number reported
                // by the listener is not used. Search and tab switches reset the index to 1.
                homeworkPageIndex++;
                getTeacherHomeworkInfoData(String.valueOf(homeworkPageIndex), strSearch);
            }
        };
        // Replaces the test pager, if one is installed, so scrolling now advances homework pages
        // only.
        rcvResultInfo.clearOnScrollListeners();
        rcvResultInfo.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Turned on only when a teacher request starts while its list already has rows, which is the
     * append case. Success responses turn it off.
     */
    public void setBottomProgress(boolean on_off) {
        if (on_off)
            pbrBottomLoading.setVisibility(View.VISIBLE);
        else
            pbrBottomLoading.setVisibility(View.GONE);
    }

    /**
     * Shows the cached header first, then refreshes it from the server when a network is
     * available, and writes the new copy back to the same cache key.
     */
    private void getSubjectInfoData() {
        subjectInfoModel = new SubjectInfoModel();
        try {
            // If reading the cache throws, the empty model created above stays in place, the
            // header is not filled, and the exception is only logged.
            subjectInfoModel = (SubjectInfoModel) InternalStorage.readObject(ctx, "SubjectInfo_" + SubjectID);
            setSubjectInfoData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no network, only the cached header is shown and the request is not sent.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String strURL = sessionManager.getLink() + TcAPI.GET_SUBJECT_DETAIL;

        StringRequest strReq = new StringRequest(Request.Method.POST, strURL,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // The header progress view is hidden on both success and error. The list
                        // requests hide the same view.
                        rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
                        try {

                            JSONArray jsonArray = new JSONArray(response);

                            // Every array element overwrites the same model, so the last element's
                            // values are the ones shown and cached.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                subjectInfoModel.setSubjectName(jsonObject.getString("SubjectName"));
                                subjectInfoModel.setTeacherName(jsonObject.getString("Name"));
                                subjectInfoModel.setBoard(jsonObject.getString("BoardName"));
                                subjectInfoModel.setDegree(jsonObject.getString("DegreeName"));
                                subjectInfoModel.setStream(jsonObject.getString("StreamName"));
                                subjectInfoModel.setStd(jsonObject.getString("SemName"));

                                setSubjectInfoData();

                                InternalStorage.writeObject(ctx, "SubjectInfo_" + SubjectID, subjectInfoModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("TokenId", "YOUR_TOKEN_ID");
                // The "id" value is the argument "ID" (SubjectID), not the real subject ID.
                mHashMap.put("id", SubjectID);

                System.out.println(TAG + "->Params : " + mHashMap.toString());
                return mHashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fills the header TextViews from subjectInfoModel. For user type "5" the teacher name comes
     * from the response; otherwise it is the signed-in user's own name from the session.
     */
    private void setSubjectInfoData() {

        TextView txtSubjectName = rootView.findViewById(R.id.txtSubjectName);
        txtSubjectName.setText(subjectInfoModel.getSubjectName());

        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
            TextView txtTeacherName = rootView.findViewById(R.id.txtTeacherName);
            txtTeacherName.setText(subjectInfoModel.getTeacherName());
        } else {
            TextView txtTeacherName = rootView.findViewById(R.id.txtTeacherName);
            txtTeacherName.setText(sessionManager.getUserFirstAndLastName());
        }


        TextView txtBoard = rootView.findViewById(R.id.txtBoard);
        txtBoard.setText(subjectInfoModel.getBoard());

        TextView txtDegree = rootView.findViewById(R.id.txtDegree);
        txtDegree.setText(subjectInfoModel.getDegree());

        TextView txtStream = rootView.findViewById(R.id.txtStream);
        txtStream.setText(subjectInfoModel.getStream());

        TextView txtStd = rootView.findViewById(R.id.txtStd);
        txtStd.setText(subjectInfoModel.getStd());

    }

    /**
     * Cancels every request tagged with TAG, so late responses do not touch views after the
     * fragment stops. Any list that was cancelled is reloaded by onResume, because onPause has
     * already set resumeFlag.
     */
    @Override
    public void onStop() {
        AppController.getInstance().cancelPendingRequests(TAG);

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Clears the statics only if they still point at this view's RecyclerView, so a newer
        // instance that has already replaced them keeps its own.
        if (rootView != null && rcvResultInfo == rootView.findViewById(R.id.rcvResultInfo)) {
            // Drops any queued time-update messages before the handler reference is released.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = null;
            rcvResultInfo = null;
        }
        super.onDestroyView();
    }

    /**
     * Runs when the Test tab is tapped and once from setupInfoView. It resets the search, swaps
     * the search bars, highlights the tab and fires the test request chosen by the user type.
     */
    @OnClick(R.id.txtTest)
    public void setTestTypeView() {
        if (sessionManager.getUserType().equals("5")) {
            imgTestcreate.setVisibility(View.GONE);
        } else {
            imgTestcreate.setVisibility(View.VISIBLE);
        }

        strSearch = "";
        editTextSearch.setText("");
        rel.setVisibility(View.VISIBLE);
        relHomeworkSrh.setVisibility(View.GONE);
        llFilter.setVisibility(View.GONE);

        // Makes getOffset send "0" and makes the next non-empty response replace the teacher list,
        // even though the list is not cleared here.
        isFirstLoad = true;
        txtHomework.setBackgroundColor(Color.WHITE);
        txtHomework.setTextColor(Color.parseColor("#323232"));
        txtTest.setTextColor(Color.WHITE);
        txtTest.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorAccent));

        TestType = "0";

        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
            txtNoRecord.setVisibility(View.GONE);
            getStudentResultInfoData(strSearch);
        } else {
            txtNoRecord.setVisibility(View.GONE);
            getTeacherTestInfoData(strSearch);
        }
    }

    /**
     * Runs when the Homework tab is tapped. The create button is hidden for every user type while
     * this tab is shown.
     */
    @OnClick(R.id.txtHomework)
    public void setHomeWorkView() {
        imgTestcreate.setVisibility(View.GONE);
        strSearch = "";
        editTextSearchHomework.setText("");


        rel.setVisibility(View.GONE);
        relHomeworkSrh.setVisibility(View.VISIBLE);
        isFirstLoadHomework = true;
        // Restarts homework paging, so the request below asks for page "1" and its response
        // rebuilds the adapter.
        homeworkPageIndex = 1;

        txtHomework.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorAccent));
        txtHomework.setTextColor(Color.WHITE);
        txtTest.setTextColor(Color.parseColor("#323232"));
        txtTest.setBackgroundColor(Color.WHITE);

        TestType = "1";

        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
            // Only user type "5" gets the filter row. The filter choice and its highlight carry
            // over from the last visit because strFilterAssignment is not reset.
            llFilter.setVisibility(View.VISIBLE);
            txtNoRecord.setVisibility(View.GONE);
            getMyVideoAssignment(strSearch);
        } else {
            llFilter.setVisibility(View.GONE);
            txtNoRecord.setVisibility(View.GONE);
            rcvResultInfo.setVisibility(View.VISIBLE);

            listTeacherHomework = new ArrayList<>();
            listTeacherHomework.clear();
            getTeacherHomeworkInfoData(String.valueOf(homeworkPageIndex), strSearch);
        }
    }

    /**
     * Sends the delete request for one test ID. Its tag differs from TAG, so onStop does not
     * cancel it, and the response is only logged and parsed.
     */
    private void deleteTestFromNetwork(String strTestID) {

        if (!AppUtils.isNetworkAvailable(getActivity(), true))
            return;


        String strURL = sessionManager.getLink() + TcAPI.DELETE_TEACHER_TEST_FROM_INFO;

        StringRequest strReq = new StringRequest(Request.Method.POST, strURL,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("TeacherTestInfoAdapter->Response : " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("TokenId", "YOUR_TOKEN_ID");
                mHashMap.put("TestID", strTestID);
                System.out.println("TeacherTestInfoAdapter->Params : " + mHashMap.toString());
                return mHashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "TeacherTestInfoAdapter");
    }

    /**
     * Asks for confirmation, then removes the test at position from listTeacherTest and requests
     * deletion on the server. position must be a valid index into that list at the moment Yes is
     * tapped.
     */
    private void deleteConfirmation(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Are you sure to delete test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // The ID is read before the row is removed, because remove shifts later
                        // rows down one index.
                        String strTestID = listTeacherTest.get(position).getTestID();

                        listTeacherTest.remove(position);
                        deleteTestFromNetwork(strTestID);

                        // A new adapter is bound around the shortened list. The existing scroll
                        // pager stays installed.
                        TeacherTestInfoAdapter adapter = new TeacherTestInfoAdapter(getActivity(), listTeacherTest, subjectModel);
                        adapter.notifyDataSetChanged();
                        rcvResultInfo.setAdapter(adapter);

                        dialog.dismiss();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).show();
    }

    /**
     * Reloads the current tab only after a pause, as shown by resumeFlag. Any exception, such as a
     * missing adapter, is logged by the catch so resuming cannot crash here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Log.e(TAG, "OnResume");

            if (sessionManager.getUserType().equals("5")) {
                if (resumeFlag == 1) {
                    if (TestType.equalsIgnoreCase("1")) {
                        getMyVideoAssignment(strSearch);
                        // Notifies the adapter that is still bound. The pending request replaces
                        // it with a new adapter when its response arrives.
                        rcvResultInfo.getAdapter().notifyDataSetChanged();
                    } else if (TestType.equalsIgnoreCase("0")) {
                        getStudentResultInfoData(strSearch);
                        rcvResultInfo.getAdapter().notifyDataSetChanged();
                    }

                    resumeFlag = 0;
                }
            } else {
                if (resumeFlag == 1) {
                    if (TestType.equalsIgnoreCase("1")) {
                        // Teacher homework restarts from page 1 with a new list, so the response
                        // rebuilds the adapter.
                        isFirstLoadHomework = true;
                        homeworkPageIndex = 1;
                        listTeacherHomework = new ArrayList<>();
                        getTeacherHomeworkInfoData(String.valueOf(homeworkPageIndex), strSearch);
                    } else {
                        // After the first load isFirstLoad is false, so clearing the list makes
                        // getOffset send "0". The returned page is then appended to the emptied
                        // list, and the existing adapter is notified.
                        listTeacherTest.clear();
                        getTeacherTestInfoData(strSearch);
                    }

                    resumeFlag = 0;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks that the fragment has been paused, so the next onResume refreshes the shown list.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        resumeFlag = 1;
    }

    /**
     * Loads the whole subject test list for user type "5" in one request, with no paging. When
     * offline it shows a dialog that cannot be dismissed and whose RETRY calls this method again
     * with the strSearch field.
     */
    public void getStudentResultInfoData(final String search) {

        if (!ConnectivityReceiver.isConnected()) {
            new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTitle("No internet connection!")
                    .setNegativeButton("RETRY", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getStudentResultInfoData(strSearch);
                        }

                    }).show();
            return;
        }

        // The list is reset before sending, so Handler updates made while the request is pending
        // find no rows.
        listSubjectTestModel = new ArrayList<>();

        String strURL = sessionManager.getLink() + TcAPI.GET_SUBJECT_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, strURL,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);

                        // An empty body leaves the previous adapter and visibility unchanged. Only
                        // the progress view has been hidden.
                        if (TextUtils.isEmpty(response))
                            return;

                        try {
                            listSubjectTestModel.clear();
                            Gson gson = new GsonBuilder().create();

                            // Gson maps the JSON array directly to TestInfoModel objects, so every
                            // field name must match the model.
                            listSubjectTestModel = Arrays.asList(gson.fromJson(response, TestInfoModel[].class));
                            // This adapter takes the test list in its second slot.
                            // getMyVideoAssignment fills the third and fourth slots instead.
                            TestInfoAdapter mAdapter = new TestInfoAdapter(getActivity(), listSubjectTestModel, null, null);
                            rcvResultInfo.setAdapter(mAdapter);

                            rootView.findViewById(R.id.pbrBottomLoading).setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If parsing throws, the list stays empty after the clear above, so the
                        // no-record text is shown in place of the list.
                        if (listSubjectTestModel.size() > 0) {
                            rcvResultInfo.setVisibility(View.VISIBLE);
                            txtNoRecord.setVisibility(View.GONE);
                        } else {
                            rcvResultInfo.setVisibility(View.GONE);
                            txtNoRecord.setVisibility(View.VISIBLE);
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("TokenId", "YOUR_TOKEN_ID");
                mHashMap.put("UserId", sessionManager.getPkUserID());
                mHashMap.put("SubId", SubjectID);
                // Sends the current tab code. Each caller shown here sets TestType to "0" or
                // checks for "0" before calling.
                mHashMap.put("Type", TestType);
                mHashMap.put("TestName", search);

                System.out.println(TAG + "->Params : " + mHashMap.toString());
                return mHashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Loads the video assignment list for user type "5" with the current search and filter. Each
     * response rebuilds the whole list and adapter, with no paging.
     */
    public void getMyVideoAssignment(final String search) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        listVideoAssignmentModel = new ArrayList<>();

        String strURL = sessionManager.getLink() + TcAPI.MY_VIDEO_ASSIGNMENT;

        StringRequest strReq = new StringRequest(Request.Method.POST, strURL,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);

                        if (TextUtils.isEmpty(response))
                            return;

                        try {
                            // Starts from an empty list on every response, so a repeated request
                            // never doubles the rows.
                            listVideoAssignmentModel.clear();
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MyVideoassignmentModel myVideoassignmentModel = new MyVideoassignmentModel();

                                // Each row must carry an "mv" object. getJSONObject and getString
                                // throw on missing keys, which ends parsing in the catch; the rows
                                // added before that point are not bound.
                                JSONObject videoObject = jsonObject.getJSONObject("mv");
                                // A new single-item list is made for each row, so each model gets
                                // its own list of one video.
                                listMyVideo = new ArrayList<>();
                                MyVideo videoModel = new MyVideo();
                                videoModel.setId(videoObject.getString("id"));
                                videoModel.setTitle(videoObject.getString("title"));
                                videoModel.setDescription(videoObject.getString("description"));
                                videoModel.setThumbnail(videoObject.getString("thumbnail"));
                                videoModel.setVideocode(videoObject.getString("videocode"));
                                videoModel.setEmbedLink(videoObject.getString("EmbedLink"));
                                videoModel.setTestID(videoObject.getString("TestID"));
                                videoModel.setViewFlag(videoObject.getString("ViewFlag"));

                                listMyVideo.add(videoModel);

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

                            // The list goes in the third slot, with RealSubjectID in the fourth,
                            // and a new adapter is bound on every response.
                            TestInfoAdapter testInfoAdapter = new TestInfoAdapter(getActivity(), null, listVideoAssignmentModel, RealSubjectID);
                            rcvResultInfo.setAdapter(testInfoAdapter);

                            Log.e(TAG, "Data: " + listVideoAssignmentModel.size());

                            rootView.findViewById(R.id.pbrBottomLoading).setVisibility(View.GONE);

                            if (listVideoAssignmentModel.size() > 0) {
                                rcvResultInfo.setVisibility(View.VISIBLE);
                                txtNoRecord.setVisibility(View.GONE);
                            } else {
                                rcvResultInfo.setVisibility(View.GONE);
                                txtNoRecord.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("TokenId", "YOUR_TOKEN_ID");
                mHashMap.put("UserId", sessionManager.getPkUserID());
                mHashMap.put("subjectid", RealSubjectID);
                mHashMap.put("TestName", search);
                // The filter code is sent under "TestType", while the TestType field itself is not
                // sent by this request.
                mHashMap.put("TestType", strFilterAssignment);
                System.out.println(TAG + "->Params : " + mHashMap.toString());
                return mHashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }


    /**
     * Loads teacher tests in offset-based pages. On a first load the response replaces the list
     * and installs the adapter and pager; on later loads new rows are appended and the bound
     * adapter is notified.
     */
    public void getTeacherTestInfoData(final String search) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        // The bottom spinner shows only when rows are already loaded, which is the case when this
        // call appends a further page.
        if (listTeacherTest.size() > 0)
            setBottomProgress(true);


        String strURL = sessionManager.getLink() + TcAPI.GET_TEACHER_SUBJECT_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, strURL,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);

                        setBottomProgress(false);

                        if (TextUtils.isEmpty(response))
                            return;

                        try {

                            // Clearing inside the response keeps the old rows on screen until the
                            // new ones arrive.
                            if (isFirstLoad)
                                listTeacherTest.clear();

                            JSONArray jsonArray = new JSONArray(response);

                            // An empty page ends paging and sets the visibility by the rows
                            // already held. On a first load no adapter is installed and
                            // isFirstLoad stays true, so scroll loads stay blocked.
                            if (jsonArray.length() == 0) {

                                if (listTeacherTest.size() > 0) {
                                    rcvResultInfo.setVisibility(View.VISIBLE);
                                    txtNoRecord.setVisibility(View.GONE);
                                } else {
                                    rcvResultInfo.setVisibility(View.GONE);
                                    txtNoRecord.setVisibility(View.VISIBLE);
                                }

                                isLastItem = true;
                                return;
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                TeacherTestInfoModel teacherTestInfoModel = new TeacherTestInfoModel();
                                teacherTestInfoModel.setTestID(jsonObject.getString("TestID"));
                                teacherTestInfoModel.setName(jsonObject.getString("Name"));
                                teacherTestInfoModel.setTestType(jsonObject.getString("TestType"));
                                teacherTestInfoModel.setMark(jsonObject.getString("Mark"));
                                teacherTestInfoModel.setDifficultyLevel(jsonObject.getString("DifficultyLevel"));
                                teacherTestInfoModel.setTestDate(jsonObject.getString("TestDate"));
                                teacherTestInfoModel.setNegativeMarking(jsonObject.getString("NegativeMarking"));
                                teacherTestInfoModel.setIsTimeBase(jsonObject.getString("IsTimeBase"));
                                teacherTestInfoModel.setIsonline(jsonObject.getString("isonline"));
                                // Attempt and Inprogress must be numeric strings. A non-numeric
                                // value throws and ends parsing in the catch, and rows added
                                // before it stay in the list.
                                teacherTestInfoModel.setAttempt(Integer.parseInt(jsonObject.getString("Attempt")));
                                teacherTestInfoModel.setInprogress(Integer.parseInt(jsonObject.getString("Inprogress")));
                                // Boolean.parseBoolean gives true only for "true", in any letter
                                // case; every other value, including an empty one, gives false.
                                teacherTestInfoModel.setDraftMode(Boolean.parseBoolean(jsonObject.getString("DraftMode")));
                                teacherTestInfoModel.setCreatedDate(jsonObject.getString("CreatedDate"));
                                teacherTestInfoModel.setIsDeclare(jsonObject.getString("isDeclare"));
                                teacherTestInfoModel.setDirectevalution(jsonObject.getString("directevalution"));
                                // optString returns an empty string for a missing key, while
                                // getString above throws. These last fields may therefore be
                                // absent without stopping the parse.
                                teacherTestInfoModel.setDue(jsonObject.optString("Due"));

                                teacherTestInfoModel.setTotal(jsonObject.optString("total"));
                                teacherTestInfoModel.setCompletedChecked(jsonObject.optString("CompletedChecked"));
                                teacherTestInfoModel.setEvaluation(jsonObject.optString("Evaluation"));
                                teacherTestInfoModel.setTestStatus(AppUtils.validJSON(jsonObject, "TestStatus"));


                                listTeacherTest.add(teacherTestInfoModel);
                            }

                            // The flag is cleared before the adapter is installed, so the new
                            // pager's onLoadMore is allowed to fetch the next page.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                setTestListDataAdapter();
                            } else {
                                rcvResultInfo.getAdapter().notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("TokenId", "YOUR_TOKEN_ID");
                mHashMap.put("UserId", sessionManager.getPkUserID());
                // Sends a row offset, not a page number. For example, once 20 rows are loaded it
                // sends "20", and on a first load it sends "0".
                mHashMap.put("pageIndex", getOffset());
                mHashMap.put("branchID", sessionManager.getBranchID());
                mHashMap.put("AcademicYearid", sessionManager.getAcademicYearId());
                // subjectModel from the arguments must be non-null, because this getParams reads
                // its subject and semester IDs.
                mHashMap.put("subjectID", subjectModel.getSubID());
                mHashMap.put("Standard", subjectModel.getSemId());
                mHashMap.put("Search", search);

                System.out.println(TAG + "->Params : " + mHashMap.toString());
                return mHashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Loads teacher homework one page at a time, using the one-based pageIndex. A first load
     * installs a fresh adapter and pager; later pages are appended and the bound adapter is
     * notified.
     */
    public void getTeacherHomeworkInfoData(final String pageIndex, final String search) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        if (listTeacherHomework.size() > 0)
            setBottomProgress(true);


        String strURL = sessionManager.getLink() + TcAPI.TEACHER_HOMEWORK_LIST;

        StringRequest strReq = new StringRequest(Request.Method.POST, strURL,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);

                        setBottomProgress(false);

                        if (TextUtils.isEmpty(response))
                            return;

                        try {
                            // On a first load the list is emptied and a matching adapter is bound
                            // before parsing. The RecyclerView therefore shows the new, empty list
                            // even if parsing fails.
                            if (isFirstLoadHomework) {
                                listTeacherHomework.clear();
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                                rcvResultInfo.setLayoutManager(gridLayoutManager);

                                rcvResultInfo.setHasFixedSize(true);
                                TeacherHomeWorkAdapter adapter = new TeacherHomeWorkAdapter(getActivity(), listTeacherHomework, subjectModel);
                                rcvResultInfo.setAdapter(adapter);
                            }

                            JSONArray jsonArray = new JSONArray(response);

                            // An empty page marks the end of the list. On a first load it also
                            // shows the no-record text, and the loop below is then skipped.
                            if (jsonArray.length() == 0) {
                                isLastItemHomework = true;

                                if (isFirstLoadHomework) {
                                    if (listTeacherHomework.size() > 0) {
                                        rcvResultInfo.setVisibility(View.VISIBLE);
                                        txtNoRecord.setVisibility(View.GONE);
                                    } else {
                                        rcvResultInfo.setVisibility(View.GONE);
                                        txtNoRecord.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                TeacherHomework homeWork = new TeacherHomework();
                                homeWork.setRowNumber(AppUtils.validJSON(jsonObject, "RowNumber"));
                                homeWork.setPKTestID(AppUtils.validJSON(jsonObject, "PK_TestID"));
                                homeWork.setFKAcademicYear(AppUtils.validJSON(jsonObject, "FK_AcademicYear"));
                                homeWork.setFKBoardID(AppUtils.validJSON(jsonObject, "FK_BoardID"));
                                homeWork.setFKBranchID(AppUtils.validJSON(jsonObject, "FK_BranchID"));
                                homeWork.setFKDegreeID(AppUtils.validJSON(jsonObject, "FK_DegreeID"));
                                homeWork.setFKStreamID(AppUtils.validJSON(jsonObject, "FK_StreamID"));
                                homeWork.setFKSemID(AppUtils.validJSON(jsonObject, "FK_SemID"));
                                homeWork.setFKSubjectID(AppUtils.validJSON(jsonObject, "FK_SubjectID"));
                                homeWork.setFKTestTypeID(AppUtils.validJSON(jsonObject, "FK_TestTypeID"));
                                homeWork.setTestName(AppUtils.validJSON(jsonObject, "TestName"));
                                homeWork.setTestType(AppUtils.validJSON(jsonObject, "TestType"));
                                homeWork.setUserID(AppUtils.validJSON(jsonObject, "UserID"));
                                homeWork.setCreatedByUSer(AppUtils.validJSON(jsonObject, "CreatedByUSer"));
                                homeWork.setCreatedDate(AppUtils.validJSON(jsonObject, "CreatedDate"));
                                homeWork.setTestStatus(AppUtils.validJSON(jsonObject, "TestStatus"));


                                homeWork.setStreamName(AppUtils.validJSON(jsonObject, "StreamName"));
                                homeWork.setSemesterName(AppUtils.validJSON(jsonObject, "SemesterName"));
                                homeWork.setSubjectName(AppUtils.validJSON(jsonObject, "SubjectName"));

                                homeWork.setCompletedChecked(AppUtils.validJSON(jsonObject, "CompletedChecked"));
                                homeWork.setEvaluation(AppUtils.validJSON(jsonObject, "Evaluation"));


                                homeWork.setTestAssignCount(AppUtils.validJSON(jsonObject, "TestAssignCount"));
                                homeWork.setCreatedDate1(AppUtils.validJSON(jsonObject, "CreatedDate1"));
                                homeWork.setTotal(AppUtils.validJSON(jsonObject, "Total"));
                                homeWork.setDue(AppUtils.validJSON(jsonObject, "Due"));

                                listTeacherHomework.add(homeWork);
                            }

                            // The first response installs the pager even when it held no rows.
                            // Later scrolls still advance homeworkPageIndex and request further
                            // pages.
                            if (isFirstLoadHomework) {
                                isFirstLoadHomework = false;

                                if (listTeacherHomework.size() > 0) {
                                    rcvResultInfo.setVisibility(View.VISIBLE);
                                    txtNoRecord.setVisibility(View.GONE);
                                } else {
                                    rcvResultInfo.setVisibility(View.GONE);
                                    txtNoRecord.setVisibility(View.VISIBLE);
                                }


                                setHomeWorkListDataAdapter();
                            } else {
                                rcvResultInfo.getAdapter().notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                rootView.findViewById(R.id.rlvInfoProgress).setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("TokenId", "YOUR_TOKEN_ID");
                mHashMap.put("streamid", subjectModel.getStreamId());
                mHashMap.put("semid", subjectModel.getSemId());
                mHashMap.put("TeacherUserID", sessionManager.getPkUserID());
                mHashMap.put("subjectid", subjectModel.getSubID());
                // This is a one-based page number, unlike the row offset that the teacher test
                // request sends.
                mHashMap.put("pageIndex", pageIndex);
                mHashMap.put("testname", search);

                System.out.println(TAG + "->Params : " + mHashMap.toString());
                return mHashMap;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }


    /**
     * Returns "0" on a first load so the server starts from the beginning. Otherwise it returns
     * the count of rows already held; for example, after two appended pages of 10 rows it returns
     * "20".
     */
    private String getOffset() {
        if (isFirstLoad) {
            return "0";
        } else {
            return String.valueOf(listTeacherTest.size());
        }
    }

}
