/*
 * Collects the basic details of a custom test tied to a competitive exam and posts them to the
 * server. The details are a name, a duration, difficulty levels and a list of topics. Topics are
 * picked through a cascade: exam, then subject, then topic group, then topic. Each pick stores its
 * id in a static field and clears the picks below it. It then fires a POST (bindSubject,
 * bindTopicGroup or bindTopic) whose response fills the static list the next picker reads. btnAdd
 * copies topics into mListTopic, which the RecyclerView shows. txtNext sends everything through
 * insertTestBasicInfoNetworkData, and on success the server's id lands in strTestID before the
 * next screen opens. When a TestID extra longer than three characters is passed in, getTestDetail
 * prefills the form from the server.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.classes.CustomEditText;
import com.fendevan.testcraft.classes.SemiBoldTextView;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.DivisionModel;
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

/**
 * Screen state is split between static fields, which outlive this instance and are reset in
 * onCreate, and instance fields bound to the views of the current layout.
 */
public class CustomTestBasicInfoWithCeActivity extends AppCompatActivity {

    /**
     * Used both as the log prefix and as the tag each request is queued under in AppController.
     */
    public static final String TAG = CustomTestBasicInfoWithCeActivity.class.getSimpleName();
    /**
     * Assigned in onCreate before any listener or request can run; the network checks use ctx,
     * while dialogs, toasts and adapters are built on activity.
     */
    static Context ctx;
    static Activity activity;
    /**
     * Supplies the base URL and the user, institute and branch ids sent with every request.
     */
    private static SessionManager sessionManager;
    private RecyclerView rcvBookChapter;
    private BoldTextView txtNext, txtCECustom;
    private LinearLayout llBookChapter;
    private Button btnAdd;
    private CustomEditText edtTestName, edtDuration, edtMarks;
    private CheckBox checkBoxAll, checkBoxEasy, checkBoxMedium, checkBoxHard,checkBoxCe;

    private SemiBoldTextView txtSubjectFilter, txtCompetitiveExamFilter;
    SemiBoldTextView txtTopicFilter;
    private SemiBoldTextView txtTopicGroupFilter;
    /**
     * Comma-separated difficulty codes: built from the level flags in
     * insertTestBasicInfoNetworkData, with "1,2,3,4" for All, or read from the server in
     * getTestDetail.
     */
    public static String defecultLavel = "";
    /**
     * "0" means nothing chosen; each picker checks the id above it against "0" before opening.
     * strTestID stays "0" for a new test and is sent as TestID on insert.
     */
    public static String CEExamId = "0", subjectId = "0", topicGroupId = "0", topicId = "0", topicName = "0", strTestID = "0", strDuration = "0";
    /**
     * Fixed exam list built in onCreate; its ids "1" to "5" are the same ids getTestDetail maps
     * back to labels.
     */
    public List<CEExamRepoModel> listOfExamType = new ArrayList<>();
    /**
     * levelAll starts true to match checkBoxAll, which onCreate checks before attaching listeners;
     * the other flags start false.
     */
    boolean levelAll = true, levelEasy, levelMedium, levelHard, levelCe =false;

    /**
     * Replaced by bindSubject and then filled in its response, so a picker opened before the
     * response arrives shows an empty or partial list.
     */
    public static List<DivisionModel> bindSubjects = new ArrayList<>();
    /**
     * Replaced by bindTopicGroup each time a subject is picked.
     */
    public static List<DivisionModel> arrBindTopicGroup = new ArrayList<>();
    /**
     * Replaced by bindTopic and getTestDetail; btnAdd reads it when no single topic is chosen.
     */
    public static List<DivisionModel> arrBindTopic = new ArrayList<>();
    /**
     * Topics added to the test; its ids become the TopicIDs parameter, and a new
     * CustomTestTopicAdapter is built on it after each change.
     */
    List<DivisionModel> mListTopic = new ArrayList<>();

    /**
     * Wires the toolbar: the home icon leaves for a dashboard chosen by user type, the back icon
     * acts as a back press, and icons this screen does not use are hidden.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(CustomTestBasicInfoWithCeActivity.this);
                // Only user types "5" and "3" are routed; for any other type the click has no
                // effect. CLEAR_TOP plus finish leaves the chosen dashboard on top without this
                // screen behind it.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intentGoHome = new Intent(CustomTestBasicInfoWithCeActivity.this, DashboardActivity.class);
                    intentGoHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentGoHome);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intentGoHome = new Intent(CustomTestBasicInfoWithCeActivity.this, TeacherDashboardActivity.class);
                    intentGoHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentGoHome);
                    finish();
                }
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Basic Info");
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        ImageView imgInfo = findViewById(R.id.imgInfo);
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);
    }



    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_custom_test_basic_info);
        setupToolBar();
        hideKeyboard();
        // Static fields keep their values from any earlier instance in the same process, so each
        // one is reset here. strDuration is reset to "" while the others go to "0".
        defecultLavel = "";
        CEExamId = "0";
        subjectId = "0";
        topicGroupId = "0";
        topicId = "0";
        topicName = "0";
        strTestID = "0";
        strDuration = "";
        // The application context is kept only for the network check in
        // insertTestBasicInfoNetworkData.
        ctx = getApplicationContext();
        activity = CustomTestBasicInfoWithCeActivity.this;
        sessionManager = new SessionManager(CustomTestBasicInfoWithCeActivity.this);
        btnAdd = findViewById(R.id.btnAdd);
        edtTestName = findViewById(R.id.edtTestName);
        checkBoxAll = findViewById(R.id.checkBoxAll);
        checkBoxEasy = findViewById(R.id.checkBoxEasy);
        checkBoxMedium = findViewById(R.id.checkBoxMedium);
        checkBoxHard = findViewById(R.id.checkBoxHard);
        checkBoxCe = findViewById(R.id.checkBoxCe);
        edtDuration = findViewById(R.id.edtDuration);
        edtMarks = findViewById(R.id.edtMarks);
        txtCompetitiveExamFilter = findViewById(R.id.txtCompetitiveExamFilter);
        txtSubjectFilter = findViewById(R.id.txtSubjectFilter);
        txtTopicGroupFilter = findViewById(R.id.txtTopicGroupFilter);
        txtTopicFilter = findViewById(R.id.txtTopicFilter);
        llBookChapter = findViewById(R.id.llBookChapter);
        rcvBookChapter = findViewById(R.id.rcvBookChapter);
        txtNext = findViewById(R.id.txtNext);
        txtCECustom = findViewById(R.id.txtCECustom);

        // Switches to CustomTestBasicInfoActivity and finishes this screen; the transition
        // animation is started after finish.
        txtCECustom.setOnClickListener(view -> {
            startActivity(new Intent(CustomTestBasicInfoWithCeActivity.this, CustomTestBasicInfoActivity.class));
            finish();
            CoronationAppUtils.startActivityAnimation(CustomTestBasicInfoWithCeActivity.this);
        });

        // These ids must stay in step with the id-to-label chain in getTestDetail, which sets the
        // exam label by the same values.
        listOfExamType.clear();
        listOfExamType.add(new CEExamRepoModel("1", "JEE (Main)"));
        listOfExamType.add(new CEExamRepoModel("2", "JEE (Advance)"));
        listOfExamType.add(new CEExamRepoModel("3", "NEET"));
        listOfExamType.add(new CEExamRepoModel("4", "GUJCET"));
        listOfExamType.add(new CEExamRepoModel("5", "MHT CET"));
        // Checked before the listener is attached, so this call does not run the All handler;
        // levelAll is already true.
        checkBoxAll.setChecked(true);
        // Checking All unchecks the four single levels. Each of those unchecks runs its own
        // listener, which also clears its flag. Unchecking All only clears levelAll.
        checkBoxAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                levelAll = true;
                checkBoxEasy.setChecked(false);
                checkBoxMedium.setChecked(false);
                checkBoxHard.setChecked(false);
                checkBoxCe.setChecked(false);
                levelEasy = false;
                levelMedium = false;
                levelHard = false;
                levelCe = false;
            } else {
                levelAll = false;
            }
        });
        // Checking a single level unchecks All, and All's listener then sets levelAll to false, so
        // All and the single levels exclude each other. Unchecking a single level does not
        // re-check All, so every box can end up unchecked; insertTestBasicInfoNetworkData handles
        // that case.
        checkBoxEasy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                levelEasy = true;
                checkBoxAll.setChecked(false);
            } else {
                levelEasy = false;
            }
        });
        checkBoxMedium.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                levelMedium = true;
                checkBoxAll.setChecked(false);
            } else {
                levelMedium = false;
            }
        });
        checkBoxHard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                levelHard = true;
                checkBoxAll.setChecked(false);
            } else {
                levelHard = false;
            }
        });
        checkBoxCe.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                levelCe = true;
                checkBoxAll.setChecked(false);
            } else {
                levelCe = false;
            }
        });


        // Lists the exam names; choosing one stores its id and clears the subject, topic group and
        // topic ids and labels. It then requests that exam's subjects.
        txtCompetitiveExamFilter.setOnClickListener(view -> {
            CharSequence[] values = new CharSequence[listOfExamType.size()];
            for (int i = 0; i < listOfExamType.size(); i++) {
                values[i] = listOfExamType.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(values, (dialog, which) -> {
                CEExamId = listOfExamType.get(which).getId();
                txtCompetitiveExamFilter.setText(listOfExamType.get(which).getName());
                txtSubjectFilter.setText("");
                txtTopicFilter.setText("");
                txtTopicGroupFilter.setText("");
                subjectId = "0";
                topicId = "0";
                topicGroupId = "0";
                bindSubject(CEExamId);
            });
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        txtSubjectFilter.setOnClickListener(view -> {
            // Gate: the subject picker opens only once an exam id is set, because bindSubjects
            // belongs to that exam.
            if (CEExamId.equalsIgnoreCase("0")) {
                Toast.makeText(activity, "Please select Exam Type", Toast.LENGTH_SHORT).show();
            } else {
                CharSequence[] values = new CharSequence[bindSubjects.size()];
                for (int i = 0; i < bindSubjects.size(); i++) {
                    values[i] = bindSubjects.get(i).getName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Picking a subject starts the topic group request at once, then resets the group
                // and topic picks below it.
                builder.setItems(values, (dialog, which) -> {
                    subjectId = bindSubjects.get(which).getId();
                    bindTopicGroup(CEExamId, bindSubjects.get(which).getId());
                    txtSubjectFilter.setText(bindSubjects.get(which).getName());
                    txtTopicFilter.setText("");
                    txtTopicGroupFilter.setText("");
                    topicId = "0";
                    topicGroupId = "0";
                });
                builder.show();
            }
        });

        txtTopicGroupFilter.setOnClickListener(view -> {
            // Gate: topic groups are loaded per subject, so a subject must be picked first.
            if (subjectId.equalsIgnoreCase("0")) {
                Toast.makeText(activity, "Please select Subject", Toast.LENGTH_SHORT).show();
            } else {
                CharSequence[] values = new CharSequence[arrBindTopicGroup.size()];
                for (int i = 0; i < arrBindTopicGroup.size(); i++) {
                    values[i] = arrBindTopicGroup.get(i).getName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Picking a group loads its topics into arrBindTopic and clears any single topic
                // choice.
                builder.setItems(values, (dialog, which) -> {
                    topicGroupId = arrBindTopicGroup.get(which).getId();
                    bindTopic(CEExamId, subjectId, arrBindTopicGroup.get(which).getId());
                    txtTopicGroupFilter.setText(arrBindTopicGroup.get(which).getName());
                    txtTopicFilter.setText("");
                    topicId = "0";
                });
                builder.show();
            }
        });

        txtTopicFilter.setOnClickListener(view -> {
            // Gate: the topic list belongs to the chosen group, so a group must be picked first.
            if (topicGroupId.equalsIgnoreCase("0")) {
                Toast.makeText(activity, "Please select Topic Group", Toast.LENGTH_SHORT).show();
            } else {
                CharSequence[] values = new CharSequence[arrBindTopic.size()];
                for (int i = 0; i < arrBindTopic.size(); i++) {
                    values[i] = arrBindTopic.get(i).getName();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(values, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        topicId = arrBindTopic.get(item).getId();
                        topicName = arrBindTopic.get(item).getName();
                        txtTopicFilter.setText(arrBindTopic.get(item).getName());
                    }
                });
                builder.show();
            }
        });

        // Two modes: with topicId "0" the whole loaded group is added; otherwise only the chosen
        // topic is added, unless its id is already present.
        btnAdd.setOnClickListener(view -> {
            if (topicId.equalsIgnoreCase("0")) {
                // With no single topic chosen, every topic of the selected group is appended to
                // mListTopic. When no group is chosen or its topic list is empty, nothing happens.
                if (!topicGroupId.equalsIgnoreCase("0") && arrBindTopic.size()>0){
                    for (int i = 0; i < arrBindTopic.size(); i++) {
                        DivisionModel model = new DivisionModel();
                        model.setId(arrBindTopic.get(i).getId());
                        model.setName(arrBindTopic.get(i).getName());
                        mListTopic.add(model);
                    }

                    // De-duplicates the merged list and keeps the first entry for each id, in
                    // order. For example, with mListTopic holding 7 and a group of 7 and 9, the
                    // list becomes 7, 7, 9 and then 7, 9.
                    List<DivisionModel> temp = new ArrayList<>();
                    for (DivisionModel topic : mListTopic) {
                        boolean exists = false;
                        for (DivisionModel n : temp) {
                            if (n.getId().equals(topic.getId()) || n.equals(topic)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            temp.add(topic);
                            Log.d("*********",temp.size()+"--"+topic.getId());
                        }
                    }
                    // mListTopic is replaced by the de-duplicated list, and a fresh adapter is
                    // bound so the RecyclerView shows it.
                    mListTopic = new ArrayList<>();
                    mListTopic = temp;
                    CustomTestTopicAdapter customTestTopicAdapter = new CustomTestTopicAdapter(activity, mListTopic);
                    customTestTopicAdapter.notifyDataSetChanged();
                    rcvBookChapter.setAdapter(customTestTopicAdapter);
                }
            } else {
                // Ids are compared case-insensitively; a match sets the flag and the scan runs to
                // the end of the list.
                boolean exists = false;
                for (int j = 0; j < mListTopic.size(); j++) {
                        if (mListTopic.get(j).getId().equalsIgnoreCase(topicId)) {
                            exists = true;
                        }
                 }
                if (!exists) {
                    DivisionModel model = new DivisionModel();
                    model.setId(topicId);
                    model.setName(topicName);
                    mListTopic.add(model);
                    // A new adapter is set on each add rather than notifying the old one.
                    CustomTestTopicAdapter customTestTopicAdapter = new CustomTestTopicAdapter(activity, mListTopic);
                    customTestTopicAdapter.notifyDataSetChanged();
                    rcvBookChapter.setAdapter(customTestTopicAdapter);
                } else {
                    Toast.makeText(activity, "Topic Already Added.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Next requires a non-blank test name and at least one added topic; the difficulty and
        // duration checks happen inside insertTestBasicInfoNetworkData.
        txtNext.setOnClickListener(view -> {
            if (edtTestName.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please Enter Test Name", Toast.LENGTH_SHORT).show();
            } else {
                if (mListTopic.size()>0){
                    insertTestBasicInfoNetworkData();
                } else {
                    Toast.makeText(activity, "Please Add Topic", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A missing TestID extra falls back to "0" through the catch.
        strTestID = getIntent().getStringExtra("TestID");
        try {
            // Only ids longer than three characters load an existing test; "0" and other short
            // values keep new-test mode.
            if (strTestID.length() > 3)
                getTestDetail(strTestID);
        } catch (Exception e) {
            strTestID = "0";
        }
    }

    /**
     * Builds the difficulty string and duration, then posts the basic info. With All the string is
     * "1,2,3,4". Otherwise each chosen level adds ",n", and the leading comma is cut. For example,
     * Easy plus Hard gives ",1,3" and then "1,3".
     */
    private void insertTestBasicInfoNetworkData() {
        defecultLavel = "";
        if (levelAll) {
            defecultLavel = "1,2,3,4";
        }
        if (levelEasy) {
            defecultLavel = defecultLavel + ",1";
        }
        if (levelMedium) {
            defecultLavel = defecultLavel + ",2";
        }
        if (levelHard) {
            defecultLavel = defecultLavel + ",3";
        }
        if (levelCe) {
            defecultLavel = defecultLavel + ",4";
        }
        // The string is empty only when no flag is set. levelAll always yields "1,2,3,4", so this
        // toast appears together with the dialog below, and the return stops the request.
        if (defecultLavel.equals("")) {
            Toast.makeText(this, "Please select Difficulty Level", Toast.LENGTH_SHORT).show();
        }
        if (!levelAll) {
            if (defecultLavel.equalsIgnoreCase("")) {
                new AlertDialog.Builder(activity).setTitle("Please Select Difficulty Level").setNegativeButton(
                        "Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                return;
            } else {
                defecultLavel = defecultLavel.substring(1);
            }
        }
        // An empty duration is sent as "0"; any other text is sent as typed.
        if (TextUtils.isEmpty(edtDuration.getText().toString())) {
            strDuration = "0";
        } else {
            strDuration = edtDuration.getText().toString();
        }
        // Returns before building the request when no network is available.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // The endpoint path is appended to the base link held in the session.
        String strURL = sessionManager.getLink() + TcAPI.CUSTOM_TEST_CE_INSET_BASIC_INFO;
        StringRequest request = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->" + "Response : " + response);
                try {
                    // A body that is not JSON, or has no status, lands in the catch and shows the
                    // generic message.
                    JSONObject jsonObject = new JSONObject(response);
                    String strStatus = jsonObject.getString("status");
                    String strMsg = jsonObject.optString("msg");
                    // On status "1", msg is read as the new test id and stored in the static
                    // strTestID before this screen finishes. Any other status shows the server's
                    // msg, or a short message when it has none.
                    if (strStatus.equalsIgnoreCase("1")) {
                        strTestID = strMsg;
                        Intent intent = new Intent(activity, CustomTestCeSectionInsertActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(activity, strMsg.length() > 0 ? strMsg : "Unable to save basic info. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to save basic info. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                // message stays null for any other VolleyError type, and then the dialog shows
                // only its title. The Retry button only dismisses the dialog; the user resends
                // through Next.
                String message = null;
                if (volleyError instanceof NetworkError || volleyError instanceof ServerError
                        || volleyError instanceof AuthFailureError || volleyError instanceof ParseError
                        || volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                // "0" asks for a new test; an id taken from the TestID extra refers to the
                // existing test.
                params.put("TestID", strTestID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("IntituteID", sessionManager.getInstituteID());
                params.put("BranchID", sessionManager.getBranchID());
                params.put("TestName", edtTestName.getText().toString());
                params.put("SubjectID", subjectId);
                params.put("ExamDuration", strDuration);
                params.put("DifficultyLevel", defecultLavel);
                params.put("CEExamId", CEExamId);
                List<String> topicIds = new ArrayList<>();
                for (int i = 0; i < mListTopic.size(); i++) {
                    topicIds.add(mListTopic.get(i).getId());
                }
                // Joins topic ids into a plain comma list. For ids 12 and 15, toString gives "[12,
                // 15]". Replacing ", " gives "[12,15]", and the character class then removes the
                // brackets and any dot, leaving "12,15".
                params.put("TopicIDs", topicIds.toString().replace(", ", ",").replaceAll("[\\[.\\]]", ""));
                System.out.println(TAG + "->" + "Params : " + params.toString());
                return params;
            }
        };
        // Queued under TAG on the shared AppController queue; the response and error callbacks run
        // afterwards.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Loads the subjects of one exam into bindSubjects. No progress dialog is shown, so the
     * subject picker can open before the list has filled.
     */
    private void bindSubject(String strExamID) {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        String strURL = sessionManager.getLink() + TcAPI.CUSTOM_CE_BIND_SUBJECT_LIST;
        final List<DivisionModel> subjects = new ArrayList<>();
        // The new empty list is published before the request. Subjects from an earlier exam
        // therefore vanish at once, and the picker sees this same list grow as the response is
        // parsed.
        bindSubjects = subjects;
        StringRequest request = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->" + "Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArr = jsonObject.getJSONArray("dropdownitemstring");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        DivisionModel model = new DivisionModel();
                        model.setId(jsonObj.getString("id"));
                        model.setName(jsonObj.getString("name"));
                        subjects.add(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError || volleyError instanceof ServerError
                        || volleyError instanceof AuthFailureError || volleyError instanceof ParseError
                        || volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                // Sent as the exam id chosen in the exam picker, or restored by getTestDetail.
                params.put("CEExamTypeID", strExamID);
                System.out.println(TAG + "->" + "Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Loads topic groups for an exam and subject into arrBindTopicGroup behind a progress dialog
     * that cannot be cancelled. The dialog is dismissed on success, on a parse failure and on a
     * network error.
     */
    private void bindTopicGroup(String strExamID, String strSubjectID) {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        // Shown only after the network check passes, so the early return never leaves a dialog
        // open.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Fetching Topic Group...");
        pd.setCancelable(false);
        pd.show();
        String strURL = sessionManager.getLink() + TcAPI.BIND_TOPIC_GROUP;
        // A fresh list replaces the old groups before the request, so the picker never shows
        // groups of the previous subject.
        arrBindTopicGroup = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->" + "Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArr = jsonObject.getJSONArray("dropdownitemstring");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        DivisionModel model = new DivisionModel();
                        model.setId(jsonObj.getString("id"));
                        model.setName(jsonObj.getString("name"));
                        arrBindTopicGroup.add(model);
                    }
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                pd.dismiss();
                String message = null;
                if (volleyError instanceof NetworkError || volleyError instanceof ServerError
                        || volleyError instanceof AuthFailureError || volleyError instanceof ParseError
                        || volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                // TestID and SectionName are sent as fixed "0" and empty values for this lookup.
                params.put("TestID", "0");
                params.put("SectionName", "");
                params.put("CEExamID", strExamID);
                params.put("SubjectID", strSubjectID);
                System.out.println(TAG + "->" + "Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Loads the topics of one topic group into arrBindTopic behind a progress dialog that cannot
     * be cancelled, in the same way as bindTopicGroup.
     */
    private void bindTopic(String strExamID, String strSubjectID, String strTopicGroupID) {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Fetching Topics...");
        pd.setCancelable(false);
        pd.show();
        String strURL = sessionManager.getLink() + TcAPI.CUSTOM_CE_BIND_TOPIC;
        // btnAdd reads this list in group mode, so until the response arrives adding a whole group
        // adds nothing.
        arrBindTopic = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->" + "Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArr = jsonObject.getJSONArray("dropdownitemstring");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        DivisionModel model = new DivisionModel();
                        model.setId(jsonObj.getString("id"));
                        model.setName(jsonObj.getString("name"));
                        arrBindTopic.add(model);
                    }
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                pd.dismiss();
                String message = null;
                if (volleyError instanceof NetworkError || volleyError instanceof ServerError
                        || volleyError instanceof AuthFailureError || volleyError instanceof ParseError
                        || volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("CEExamID", strExamID);
                params.put("SubjectID", strSubjectID);
                params.put("TopicGroupID", strTopicGroupID);
                System.out.println(TAG + "->" + "Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Loads a saved test and prefills the name, duration, difficulty boxes, exam label and topic
     * list. Subject, topic group and topic picks are not restored; their ids keep the values
     * onCreate set.
     */
    private void getTestDetail(String strTestID) {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }
        String strURL = sessionManager.getLink() + TcAPI.CUSTOM_CE_EDIT_DETAIL;
        arrBindTopic = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, strURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->" + "Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields "" for a missing key, so an absent Name or Duration just
                    // leaves the field empty.
                    edtTestName.setText(jsonObject.optString("Name"));
                    edtDuration.setText(jsonObject.optString("Duration"));
                    strDuration = jsonObject.optString("Duration");
                    // getString throws when DifficultyLevel is missing, which skips everything
                    // after it into the catch.
                    defecultLavel = jsonObject.getString("DifficultyLevel");
                    // This is a substring check, so a value holding "1,2,3,4" checks All and skips
                    // the single boxes. Otherwise the digits 1 to 4 are mapped to boxes.
                    if (defecultLavel.contains("1,2,3,4")) {
                        // setChecked runs the box listeners, so the level flags that
                        // insertTestBasicInfoNetworkData reads follow these boxes. Checking a
                        // single box also unchecks All and clears levelAll.
                        checkBoxAll.setChecked(true);
                    } else {
                        // Each digit is found by substring. For example, "1,3" checks Easy and
                        // Hard and leaves Medium and CE unchecked.
                        if (defecultLavel.contains("1")) {
                            checkBoxEasy.setChecked(true);
                        }
                        if (defecultLavel.contains("2")) {
                            checkBoxMedium.setChecked(true);
                        }
                        if (defecultLavel.contains("3")) {
                            checkBoxHard.setChecked(true);
                        }
                        if (defecultLavel.contains("4")) {
                            checkBoxCe.setChecked(true);
                        }
                    }

                    // Subjects for the restored exam are requested right away so the subject
                    // picker has data.
                    CEExamId = jsonObject.optString("CEExamID");
                    bindSubject(CEExamId);
                    // Labels repeat the onCreate exam list; any other id leaves the label as it
                    // was.
                    if (CEExamId.equalsIgnoreCase("1")) {
                        txtCompetitiveExamFilter.setText("JEE (Main)");
                    } else if (CEExamId.equalsIgnoreCase("2")) {
                        txtCompetitiveExamFilter.setText("JEE (Advance)");
                    } else if (CEExamId.equalsIgnoreCase("3")) {
                        txtCompetitiveExamFilter.setText("NEET");
                    } else if (CEExamId.equalsIgnoreCase("4")) {
                        txtCompetitiveExamFilter.setText("GUJCET");
                    } else if (CEExamId.equalsIgnoreCase("5")) {
                        txtCompetitiveExamFilter.setText("MHT CET");
                    }
                    // getJSONArray throws when getcetopics is absent. Topics that are present are
                    // appended to mListTopic with no duplicate check.
                    JSONArray jArrCETopics = jsonObject.getJSONArray("getcetopics");
                    for (int j = 0; j < jArrCETopics.length(); j++) {
                        JSONObject topicObject = jArrCETopics.getJSONObject(j);
                        DivisionModel model = new DivisionModel();
                        model.setId(topicObject.getString("TopicID"));
                        model.setName(topicObject.getString("TopicName"));
                        mListTopic.add(model);
                    }
                    CustomTestTopicAdapter customTestTopicAdapter = new CustomTestTopicAdapter(activity, mListTopic);
                    customTestTopicAdapter.notifyDataSetChanged();
                    rcvBookChapter.setAdapter(customTestTopicAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                String message = null;
                if (volleyError instanceof NetworkError || volleyError instanceof ServerError
                        || volleyError instanceof AuthFailureError || volleyError instanceof ParseError
                        || volleyError instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (volleyError instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                // This strTestID is the method parameter, which shadows the static field of the
                // same name.
                params.put("TestID", strTestID);
                System.out.println(TAG + "->" + "Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
}
