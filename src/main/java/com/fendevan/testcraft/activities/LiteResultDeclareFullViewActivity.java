/*
 * Shows a student's result for one test, either as a list of sections and questions or, when the
 * isMcq extra is "1", as a server page in a WebView. onCreate reads the test and test-student ids
 * from the launching intent; on the notification path it first resolves the test id with one extra
 * request. getTestStudentIDNetworkData then gets the test-student id and queues five more requests
 * at once, all tagged with TAG. Their responses fill shared fields: section lists, marks, dates
 * and image path lists. The info dialog, the attachment dialog and the image-existence check read
 * those fields later, so no response may assume another has already arrived.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.SelectedImageAdapter;
import com.fendevan.testcraft.adapters.TestSectionAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.MSectionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.OfflineImageModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.ResultSectionModel;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.utils.XmlPullParserHandler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each network method builds its URL from sessionManager.getLink() plus an endpoint constant. If
 * AppUtils reports no network, it returns early without sending a request. Results are handled in
 * Volley callbacks on the main thread, and most failures are only printed, which leaves the
 * affected fields unchanged.
 */
public class LiteResultDeclareFullViewActivity extends AppCompatActivity {

    public static final String TAG = LiteResultDeclareFullViewActivity.class.getSimpleName();
    /**
     * Static, so every instance of this activity shares it. Each test-detail response replaces it
     * with a new list, so a second instance, such as the one the lite-view message starts,
     * replaces what the first one built. The section adapter is given this list.
     */
    public static List<TestSectionModel> sectionModels = new ArrayList<>();

    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    @BindView(R.id.webViewTestView)
    WebView webViewTestView;
    @BindView(R.id.llLiteViewMessage)
    LinearLayout llLiteViewMessage;
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    Context ctx;
    /**
     * Static reference to the most recently created instance, set in onCreate. The lite-view
     * handler, myWebClient and both adapters receive this reference, so with two instances open
     * they all use the newer one.
     */
    public static Activity activity;
    /**
     * Static, and reassigned each time ImageDailog builds the attachment dialog.
     */
    public static RecyclerView rcvFileItem;
    /**
     * finalDate, time, strMarks, strSubject and strTeacher come from the test-detail response, and
     * the two totals from the test-section response. The info dialog reads them when it opens, so
     * any response that has not arrived by then leaves its fields null.
     */
    public String strMarks, finalDate, time, strTotalMarks, strTotalGotMarks, strSubject, strTeacher;
    /**
     * Filled from the XML parsed in getCutedImageAnswerTest. It is static, so it outlives this
     * instance and is shared with any other.
     */
    public static ArrayList<OfflineImageModel> listOfflineImage = new ArrayList<>();
    /**
     * Per-section totals from the test-section response. Whether this list is empty decides which
     * marks text the info dialog shows.
     */
    List<ResultSectionModel> listSections = new ArrayList<>();
    /**
     * Server-relative answer-image paths. The response clears and refills this list, and
     * CheckFileExistTask then replaces it with the paths that passed its check.
     */
    ArrayList<String> listImagePath = new ArrayList<>();
    /**
     * Server-relative scanned-image paths, handled the same way as listImagePath. This list is
     * only used when listImagePath is empty.
     */
    ArrayList<String> listScanedImagePath = new ArrayList<>();
    /**
     * Working buffer for one question's comprehension items while the detail response is parsed.
     * It is swapped for a new list after each question.
     */
    List<ComprehensionModel> listComprehension = new ArrayList<>();
    private TestInfoModel testInfoModel;
    private SessionManager sessionManager;
    private String strFrom, strTestID, strTestStudentID;
    /**
     * Compared with "1" to choose the WebView over the section list. onCreate overwrites the
     * default with the isMcq extra.
     */
    String isMCQ = "0";

    /**
     * Running question number across all sections of a detail response. Nothing here resets it, so
     * numbering continues from its current value.
     */
    private int questionNo = 0;
    /**
     * Shared by the lite-view and info handlers, so a tap on either one blocks both for one
     * second.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_declare_full_view);
        ctx = getApplicationContext();
        activity = this;
        // Must follow setContentView, since the bound views are looked up in that layout. activity
        // is assigned just before, so the handlers and callbacks below can rely on it.
        ButterKnife.bind(this);
        pbrMainLoading.setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(this);
        strFrom = getIntent().getStringExtra("from");
        strTestID = getIntent().getStringExtra("testID");
        strTestStudentID = getIntent().getStringExtra("testStudentID");
        // Every launch intent is expected to carry isMcq, because the value is compared directly
        // below without a null check.
        isMCQ = getIntent().getStringExtra("isMcq");
        // Runs before any request, so the title reads "Test" until the detail response replaces it
        // with the test name.
        setupToolBar();
        // With no source given, the lookup starts straight from the testID extra.
        if (strFrom == null) {
            pbrMainLoading.setVisibility(View.VISIBLE);
            getTestStudentIDNetworkData();
        } else {
            // Only this source carries a TestInfoModel. On every other path testInfoModel stays
            // null, and the lite-view handler allows for that.
            if (strFrom.equalsIgnoreCase("Result Default")) {
                testInfoModel = (TestInfoModel) getIntent().getSerializableExtra("TestInfoModel");
            }

            // From a notification, the testID extra is first resolved through the student-test
            // result endpoint. That response then starts the same chain as the other branch.
            if (strFrom.equalsIgnoreCase("notification")) {
                getTestIDByTestStudentID();
            } else {
                getTestStudentIDNetworkData();
            }
        }

        // Sets the initial visibility before any data arrives, and the detail response repeats the
        // same choice once parsed. The WebView's visibility is set only in the MCQ branch;
        // otherwise it keeps the layout's value.
        if (isMCQ.equalsIgnoreCase("1")) {
            webViewTestView.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
        } else {
            llMain.setVisibility(View.VISIBLE);
        }

        imgImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageDailog();
            }
        });

        llLiteViewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce example: with mLastClickTime at 5000 ms, a tap at 5600 ms (600 < 1000)
                // is ignored. A tap at 6100 ms goes through and records 6100.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Starts another instance of this same activity in MCQ mode, without from or
                // testStudentID extras. That instance takes the null-from branch and looks up its
                // own test-student id.
                Intent questionIntent = new Intent(activity, LiteResultDeclareFullViewActivity.class);
                // testInfoModel is only assigned when "from" is "Result Default"; otherwise the
                // test id already held by this screen is passed on.
                questionIntent.putExtra("testID", testInfoModel != null ? testInfoModel.getFK_TestID() : strTestID);
                questionIntent.putExtra("isMcq", "1");
                activity.startActivity(questionIntent);
            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The dialog view is inflated fresh on every tap, so it shows whatever the
                // response fields hold at that moment.
                View viewTestInfo = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_test_result_info, null);
                TextView txtSubject = viewTestInfo.findViewById(R.id.txtSubject);
                TextView txtTeacher = viewTestInfo.findViewById(R.id.txtTeacher);
                TextView txtStartDate = viewTestInfo.findViewById(R.id.txtStartDate);
                TextView txtStartTime = viewTestInfo.findViewById(R.id.txtStartTime);
                TextView txtMarks = viewTestInfo.findViewById(R.id.txtMarks);
                LinearLayout llmarks = viewTestInfo.findViewById(R.id.llmarks);

                txtSubject.setText(strSubject);
                txtTeacher.setText(strTeacher);
                txtStartDate.setText(finalDate);
                txtStartTime.setText(time);
                // listSections is filled only by a successful section response. In that case the
                // marks read as obtained over total, for example "18 / 25". Otherwise the single
                // Mark value from the test detail is shown.
                if (listSections.size() > 0) {
                    txtMarks.setText(strTotalGotMarks + " / " + strTotalMarks);
                } else {
                    txtMarks.setText(strMarks);
                }

                // Homework results hide the marks row; every other source, including a null one,
                // keeps it.
                if (strFrom != null) {
                    if (strFrom.equalsIgnoreCase("Homework")) {
                        llmarks.setVisibility(View.GONE);
                    }
                }

                // Shown as a cancelable bottom sheet, built once per tap.
                DialogPlus dialogPlus = DialogPlus.newDialog(view.getContext())
                        .setContentHolder(new ViewHolder(viewTestInfo))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialogPlus.show();
            }
        });
    }

    /**
     * Resolves the test id when the screen is opened from a notification, then continues the
     * normal loading chain.
     */
    private void getTestIDByTestStudentID() {
        // Without a network the chain stops here, and the progress bar shown in onCreate stays
        // visible.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            // Each element overwrites strTestID, so the last PK_TestID wins. An
                            // empty array leaves the incoming id unchanged, and the chain still
                            // continues with it.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                strTestID = jsonObj.getString("PK_TestID");
                                Log.e("test","TestID: "+jsonObj.getString("PK_TestID"));

                            }
                            // Called only after the loop, so the next request's parameters read
                            // the resolved id. A parse error skips this call and nothing further
                            // loads.
                            getTestStudentIDNetworkData();

                        } catch (Exception exvalidate) {
                            exvalidate.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure ends the chain here; the progress bar is not hidden.
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // The value sent as TestStudentID is whatever strTestID holds. On this path that
                // is the testID extra.
                params.put("TestStudentID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Tagged with TAG so onDestroy can cancel it; every other request in this class uses the
        // same tag.
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }

    /**
     * Loads the full test paper with remarks and builds the section, question and answer models.
     * It then either hands them to the section adapter or loads the result page in the WebView.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_REMARKS;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // Hidden as soon as a detail response arrives and before parsing, so the
                        // bar goes away even when parsing fails.
                        pbrMainLoading.setVisibility(View.GONE);
                        // Cleared so that no items left over from an earlier response reach the
                        // first question.
                        listComprehension.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // For Header Info
                            AppUtils.validJSON(jsonObject, "TestName");
                            ((TextView) findViewById(R.id.txtToolbarTitle)).setText(AppUtils.validJSON(jsonObject, "TestName"));
                            // Sem and Subject are joined with a comma, so "III" and "Maths" give
                            // "III, Maths".
                            strSubject = AppUtils.validJSON(jsonObject, "Sem") + ", " + AppUtils.validJSON(jsonObject, "Subject");
                            strTeacher = AppUtils.validJSON(jsonObject, "Username");
                            ((TextView) findViewById(R.id.txtStudentName)).setText(sessionManager.getUserFirstName());
                            // CreatedDate is split on whitespace: the first token becomes the date
                            // and the second the time, and anything after is ignored. A date with
                            // no time part leaves the time empty. An empty value throws here, and
                            // the outer catch skips all remaining parsing.
                            String dateTime = AppUtils.validJSON(jsonObject, "CreatedDate");
                            StringTokenizer tokens = new StringTokenizer(dateTime);
                            // nextToken throws on an empty or all-whitespace value, which ends
                            // parsing in the outer catch.
                            String first = tokens.nextToken();
                            time = tokens.hasMoreTokens() ? tokens.nextToken() : "";
                            ((TextView) findViewById(R.id.txtStartDate)).setText(first);
                            ((TextView) findViewById(R.id.txtStartTime)).setText(time);
                            // Used by the info dialog only when no section totals have been
                            // loaded.
                            strMarks = AppUtils.validJSON(jsonObject, "Mark");
                            finalDate = first;
                            // Nested try: a failure in the section data is caught here, so the
                            // header fields already set stay on screen.
                            try {
                                // msecList is parsed once, and the same list object is attached to
                                // every section built below.
                                JSONArray jsonArray = jsonObject.getJSONArray("msecList");
                                List<MSectionModel> secModels = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                                    MSectionModel sec = new MSectionModel();
                                    sec.setPK_SectionID(AppUtils.validJSON(jsonObj, "PK_SectionID"));
                                    sec.setName(AppUtils.validJSON(jsonObj, "Name"));
                                    sec.setQues_type(AppUtils.validJSON(jsonObj, "Ques_type"));
                                    sec.setType(AppUtils.validJSON(jsonObj, "Type"));
                                    sec.setMarkEach(AppUtils.validJSON(jsonObj, "MarkEach"));
                                    sec.setQuestion(AppUtils.validJSON(jsonObj, "Question"));
                                    sec.setTotalMarks(AppUtils.validJSON(jsonObj, "TotalMarks"));
                                    sec.setOutOfQuestion(AppUtils.validJSON(jsonObj, "OutOfQuestion"));

                                    secModels.add(sec);
                                }

                                // Section Detail
                                JSONArray jsonArrayQueSC = jsonObject.getJSONArray("QueSectionDetail");
                                // A new list instead of clear(), so an adapter built from an
                                // earlier response keeps the list it was given.
                                sectionModels = new ArrayList<>();

                                for (int i = 0; i < jsonArrayQueSC.length(); i++) {
                                    JSONObject obj = jsonArrayQueSC.getJSONObject(i);
                                    TestSectionModel sections = new TestSectionModel();
                                    sections.setSectionID(AppUtils.validJSON(obj, "sectionID"));
                                    sections.setName(AppUtils.validJSON(obj, "Name"));
                                    sections.setMarks(AppUtils.validJSON(obj, "marks"));
                                    sections.setOrType(AppUtils.validJSON(obj, "OrType"));
                                    sections.setQuestionToAttempt(AppUtils.validJSON(obj, "QuestionToAttempt"));
                                    sections.setTotalQuestion(AppUtils.validJSON(obj, "TotalQuestion"));
                                    List<QuestionModel> listQues = new ArrayList<>();

                                    //Question List
                                    JSONArray jsonArrayQue = obj.getJSONArray("QueList");
                                    for (int j = 0; j < jsonArrayQue.length(); j++) {

                                        // questionNo is incremented before use, so numbering runs
                                        // on across sections. With 3 questions in the first
                                        // section and 2 in the second, they become 1, 2, 3 and
                                        // then 4, 5.
                                        questionNo++;

                                        JSONObject objQue = jsonArrayQue.getJSONObject(j);
                                        QuestionModel queListimp = new QuestionModel();
                                        queListimp.setQueNo(String.valueOf(questionNo));
                                        // Question fields use getString, which throws
                                        // JSONException for a missing key. The inner catch then
                                        // takes over, and neither the section list nor the page is
                                        // shown.
                                        queListimp.setPK_QuestionID(objQue.getString("PK_QuestionID"));
                                        queListimp.setQueType(objQue.getString("QueType"));
                                        queListimp.setTitle(objQue.getString("Title"));
                                        queListimp.setExplaination(objQue.getString("Explaination"));
                                        queListimp.setHint(objQue.getString("Hint"));
                                        queListimp.setHintmore(objQue.getString("Hintmore"));
                                        queListimp.setAnswer(objQue.getString("Answer"));
                                        queListimp.setContentTop(objQue.getString("ContentTop"));
                                        queListimp.setIsimportant(objQue.getString("Isimportant"));
                                        queListimp.setIsOR(objQue.getString("IsOR"));
                                        queListimp.setMarks(objQue.getString("marks"));
                                        queListimp.setRemarks(objQue.getString("Remarks"));

                                        //Answer List
                                        JSONArray jsonListAnswers = objQue.getJSONArray("answerlist");
                                        List<AnswerModel> listAnswers = new ArrayList<>();
                                        for (int k = 0; k < jsonListAnswers.length(); k++) {
                                            AnswerModel answers = new AnswerModel();
                                            JSONObject objAnswer = jsonListAnswers.getJSONObject(k);
                                            answers.setMCQID(AppUtils.validJSON(objAnswer,"MCQID"));
                                            answers.setTitle(AppUtils.validJSON(objAnswer,"title"));
                                            answers.setIscorrect(AppUtils.validJSON(objAnswer, "iscorrect"));
                                            answers.setContentTop(AppUtils.validJSON(objAnswer, "ContentTop"));
                                            answers.setA_Title(AppUtils.validJSON(objAnswer, "A_Title"));
                                            answers.setA_ContentTop(AppUtils.validJSON(objAnswer, "A_ContentTop"));
                                            // Every option starts with an empty student answer.
                                            // The comprehension answers below do not set this
                                            // field.
                                            answers.setStudent_Answer("");
                                            listAnswers.add(answers);
                                        }
                                        queListimp.setListAnswer(listAnswers);

                                        //MTF List
                                        JSONArray jsonListMTF = objQue.getJSONArray("match_following_que_list");
                                        List<MatchTheFollowingModel> listMTFs = new ArrayList<>();
                                        for (int k = 0; k < jsonListMTF.length(); k++) {
                                            MatchTheFollowingModel mtfs = new MatchTheFollowingModel();
                                            JSONObject objMTF = jsonListMTF.getJSONObject(k);
                                            mtfs.setQ_ID(AppUtils.validJSON(objMTF, "Q_ID"));
                                            mtfs.setQ_matchID(AppUtils.validJSON(objMTF, "Q_matchID"));
                                            mtfs.setQ_Title(AppUtils.validJSON(objMTF, "Q_Title"));
                                            mtfs.setQ_ContentTop(AppUtils.validJSON(objMTF, "Q_ContentTop"));
                                            mtfs.setA_ID(AppUtils.validJSON(objMTF, "A_ID"));
                                            mtfs.setA_matchID(AppUtils.validJSON(objMTF, "A_matchID"));
                                            mtfs.setA_Title(AppUtils.validJSON(objMTF, "A_Title"));
                                            mtfs.setA_ContentTop(AppUtils.validJSON(objMTF, "A_ContentTop"));
                                            mtfs.setStudent_Ans_MatchID(AppUtils.validJSON(objMTF, "Student_Ans_MatchID"));
                                            mtfs.setStudent_Ans_QID(AppUtils.validJSON(objMTF, "Student_Ans_QID"));
                                            listMTFs.add(mtfs);
                                        }
                                        queListimp.setListMtfQuestion(listMTFs);

                                        //Comprehension List
                                        JSONArray jsonListCompre = objQue.getJSONArray("ComprehensionList");
                                        // Comprehension items are collected into the shared buffer
                                        // and not into a local list. The steps after the loop hand
                                        // the buffer to this question.
                                        for (int k = 0; k < jsonListCompre.length(); k++) {
                                            ComprehensionModel comprehensionModel = new ComprehensionModel();
                                            JSONObject objCompre = jsonListCompre.getJSONObject(k);
                                            comprehensionModel.setPK_QuestionID(objCompre.getString("PK_QuestionID"));
                                            comprehensionModel.setQueType(objCompre.getString("QueType"));
                                            comprehensionModel.setTitle(objCompre.getString("Title"));
                                            comprehensionModel.setExplaination(objCompre.getString("Explaination"));
                                            comprehensionModel.setHint(objCompre.getString("Hint"));
                                            comprehensionModel.setHintmore(objCompre.getString("Hintmore"));
                                            comprehensionModel.setAnswer(objCompre.getString("Answer"));
                                            comprehensionModel.setMarks(objCompre.getString("marks"));
                                            comprehensionModel.setContentTop(objCompre.getString("ContentTop"));
                                            comprehensionModel.setRemarks(objCompre.getString("Remarks"));

                                            JSONArray jsonListAnswersCompre = objCompre.getJSONArray("answerlist");
                                            List<AnswerModel> listAnswersCompre = new ArrayList<>();
                                            for (int r = 0; r < jsonListAnswersCompre.length(); r++) {
                                                AnswerModel answersCompre = new AnswerModel();
                                                JSONObject objAnswerCompre = jsonListAnswersCompre.getJSONObject(r);
                                                answersCompre.setMCQID(AppUtils.validJSON(objAnswerCompre, "MCQID"));
                                                answersCompre.setTitle(AppUtils.validJSON(objAnswerCompre, "title"));
                                                answersCompre.setIscorrect(AppUtils.validJSON(objAnswerCompre, "iscorrect"));
                                                answersCompre.setContentTop(AppUtils.validJSON(objAnswerCompre, "ContentTop"));
                                                answersCompre.setA_Title(AppUtils.validJSON(objAnswerCompre, "A_Title"));
                                                answersCompre.setA_ContentTop(AppUtils.validJSON(objAnswerCompre, "A_ContentTop"));
                                                listAnswersCompre.add(answersCompre);
                                            }
                                            comprehensionModel.setListAnswer(listAnswersCompre);

                                            listComprehension.add(comprehensionModel);
                                        }
                                        // The question keeps the filled buffer and the field gets
                                        // a fresh list. The next question therefore starts empty
                                        // and neither shares nor appends to this question's items.
                                        queListimp.setListComprehension(listComprehension);
                                        listComprehension = new ArrayList<>();

                                        listQues.add(queListimp);
                                    }

                                    sections.setListImp(listQues);
                                    // Every section receives the same secModels list built from
                                    // msecList.
                                    sections.setListSecModel(secModels);
                                    sectionModels.add(sections);
                                }

                                // The view is chosen only after every section has parsed. In MCQ
                                // mode the parsed models are not displayed, but sectionModels has
                                // still been replaced.
                                if (isMCQ.equalsIgnoreCase("1")) {
                                    webViewTestView.setVisibility(View.VISIBLE);
                                    llMain.setVisibility(View.GONE);
                                    webViewTestView.setWebViewClient(new myWebClient());
                                    // The page is addressed by the test id, the test-student id
                                    // and the user's id. strTestStudentID here is the raw body
                                    // returned by the test-student request.
                                    webViewTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudentAns.aspx?ID=" + strTestID + "&TestToStudentID=" + strTestStudentID + "&studid=" + sessionManager.getPkUserID());
                                } else {
                                    llMain.setVisibility(View.VISIBLE);
                                    // The adapter is given the static list along with the source
                                    // and test id, so it can tell where the screen was opened
                                    // from.
                                    rcvSections.setAdapter(new TestSectionAdapter(ctx, activity, TAG, strFrom, strTestID, sectionModels));
                                }
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }

                        } catch (Exception exvalidate) {
                            exvalidate.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // The bar is hidden on failure as well, so a failed detail request does
                        // not leave it spinning.
                        pbrMainLoading.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("UserId", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with TAG, including any still pending in the load chain,
        // once the screen is gone for good.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    /**
     * Wires the two toolbar buttons and sets the placeholder title and the icon visibility.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(LiteResultDeclareFullViewActivity.this);
                // Student
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(LiteResultDeclareFullViewActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    // Teacher
                    Intent intent = new Intent(LiteResultDeclareFullViewActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as the back button, returning to whichever screen opened this one.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Test");
        // The notification icon is hidden but keeps its space, while the info icon is shown for
        // the result dialog.
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches offline answer images as XML, not JSON, and stores the parsed list in the static
     * listOfflineImage.
     */
    private void getCutedImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_OFFLINE_IMAGES;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            XmlPullParserHandler xmlPullParserHandler = new XmlPullParserHandler();
                            // If parsing throws, the assignment never happens and the previous
                            // list stays.
                            listOfflineImage = xmlPullParserHandler.parse(response);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("Test_StudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }

    /**
     * Fetches scanned answer-image paths for this test and test-student pair from the
     * mAnsImagelist array of a JSON object.
     */
    private void getScanendImageOnTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_SCANNED_OFFLINE_IMAGES;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("mAnsImagelist");
                            // Cleared only after getJSONArray succeeds, so a response without
                            // mAnsImagelist leaves the old paths in place.
                            listScanedImagePath.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                listScanedImagePath.add(jsonArray.getString(i));
                            }

                            // The field list itself is passed, because the task tells the two
                            // kinds of path apart by reference. An empty list starts no check and
                            // leaves the icon as it was.
                            if (listScanedImagePath.size() > 0)
                                new CheckFileExistTask().execute(listScanedImagePath);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }

    /**
     * Fetches uploaded answer-image file names as a JSON array of objects, each with a Filename.
     */
    private void getImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_IMAGES;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Cleared only once the body parses as an array, so a malformed
                            // response keeps the previous paths.
                            listImagePath.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                String image = jsonObj.getString("Filename");
                                listImagePath.add(image);

                            }

                            if (listImagePath.size() > 0)
                                new CheckFileExistTask().execute(listImagePath);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }

    // Keeps only the paths for which a HEAD request to the server answers 200
    private class CheckFileExistTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {
        /**
         * Records, by reference, which field list was passed in, so onPostExecute can tell an
         * answer-image check from a scanned-image check.
         */
        private ArrayList<String> listChecked;

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... strings) {
            ArrayList<String> listWhichFileExist = new ArrayList<>();
            ArrayList<String> listPathNew = strings[0];
            listChecked = listPathNew;

            // One try surrounds the whole loop, so the first exception ends all checking. Paths
            // already confirmed are kept and the rest are dropped: with paths a, b and c where b
            // throws, only a can survive.
            try {
                for (int i = 0; i < listPathNew.size(); i++) {
                    URL url;
                    // setFollowRedirects is static and applies to every later HttpURLConnection in
                    // the process. With it off, a redirect status is not 200 and that path is
                    // dropped.
                    HttpURLConnection.setFollowRedirects(false);
                    // Each stored path is appended to the base link, so paths must be relative to
                    // it.
                    url = new URL(sessionManager.getLink() + listPathNew.get(i));
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // HEAD asks only for the status line and headers; no file body is downloaded.
                    httpURLConnection.setRequestMethod("HEAD");
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        listWhichFileExist.add(listPathNew.get(i));
                        Log.d("FILE_EXISTS", "true");
                    } else {
                        Log.d("FILE_EXISTS", "false");
                    }
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("FILE_EXISTS", "false");
            }
            // The surviving paths keep their original order.
            return listWhichFileExist;
        }

        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            // The branch depends on which list this check was started with. Answer images take
            // priority for the badge; scanned paths only set it when there are no answer images.
            if (listChecked == listImagePath) {
                // The field now points at the filtered list. The icon and badge are shown even
                // when no path passes, with a count of 0.
                listImagePath = strings;
                findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                imgImageUpload.setVisibility(View.VISIBLE);
                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listImagePath.size()));
            } else if (listChecked == listScanedImagePath) {
                listScanedImagePath = strings;
                // listImagePath may still be unfiltered if its own check has not finished. If it
                // is non-empty then, the scanned count is not shown. If the answer check finishes
                // later, it overwrites this badge.
                if (listImagePath.size() == 0) {
                    findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                    imgImageUpload.setVisibility(View.VISIBLE);
                    findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listScanedImagePath.size()));
                }
            }
        }
    }

    /**
     * Builds a read-only attachment sheet that lists the checked image paths.
     */
    public void ImageDailog() {
        View v = LayoutInflater.from(this).inflate(R.layout.customview_add_image_dialog, null);
        // The add button is hidden because this screen only views attachments.
        v.findViewById(R.id.imgAddFile).setVisibility(View.GONE);

        rcvFileItem = v.findViewById(R.id.rcvFileItem);
        // Answer images win when both lists have entries. Whatever the fields hold now is shown,
        // filtered or not. If both are empty, no adapter is set and the list stays blank.
        if (listImagePath.size() > 0) {
            SelectedImageAdapter fileItemAdapter = new SelectedImageAdapter(activity, listImagePath, "Result");
            fileItemAdapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(fileItemAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        } else if (listScanedImagePath.size() > 0) {
            SelectedImageAdapter fileItemAdapter = new SelectedImageAdapter(activity, listScanedImagePath, "Result");
            fileItemAdapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(fileItemAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        }

        // Bottom sheet that can be dismissed by tapping outside or going back.
        final DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(v))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {

                        view.findViewById(R.id.imgAddFile).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                })
                .create();

        dialogPlus.show();
    }

    /**
     * Fetches per-section result totals for the test and the current user; only the first array
     * element is read.
     */
    private void getTestSectionNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array throws here, before listSections is cleared, so any
                            // earlier sections stay.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            listSections.clear();
                            JSONArray jsonArray2 = jsonObject.getJSONArray("mSectionDetaillist");


                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jobj = jsonArray2.getJSONObject(i);
                                ResultSectionModel model = new ResultSectionModel();
                                model.setSecID(AppUtils.validJSON(jobj, "SecId"));
                                model.setTestID(AppUtils.validJSON(jobj, "TestId"));
                                model.setName(AppUtils.validJSON(jobj, "Name"));
                                model.setMarks(AppUtils.validJSON(jobj, "Mark"));
                                model.setTotalQue(AppUtils.validJSON(jobj, "TotalQue"));
                                model.setTotalMarks(AppUtils.validJSON(jobj, "TotalMarks"));
                                model.setAttampQue(AppUtils.validJSON(jobj, "AttempQue"));
                                model.setIncorrectAns(AppUtils.validJSON(jobj, "IncorrectAns"));
                                model.setCorrectQue(AppUtils.validJSON(jobj, "CorrectQue"));
                                model.setGotMarks(AppUtils.validJSON(jobj, "GotMarks"));
                                listSections.add(model);
                            }

                            // The totals are read after the loop with getString. A missing key
                            // therefore leaves listSections filled while both totals keep their
                            // previous values.
                            strTotalMarks = jsonObject.getString("TotalMark");
                            strTotalGotMarks = jsonObject.getString("TotalObtainMark");

                        } catch (Exception exvalidate) {
                            exvalidate.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }

    /**
     * Keeps every navigation inside the WebView and shows a non-cancelable progress dialog while
     * each page loads.
     */
    public class myWebClient extends WebViewClient {
        /**
         * Created with the static activity when this client is constructed, so it belongs to
         * whichever instance was latest at that moment. The same dialog is shown on each page
         * start and hidden on each finish.
         */
        ProgressDialog pdialog = new ProgressDialog(activity);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pdialog.setCancelable(false);
            pdialog.setMessage("please wait..");
            if (!activity.isFinishing()) {
                pdialog.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view and returns true, so the system does not pass it to
            // another app.
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!activity.isFinishing()) {
                pdialog.dismiss();
            }
        }
    }

    /**
     * Loads the student's result summary by test-student id. It fills the title, totals and
     * percentage, the class figures from the first mexamHLlist entry, and per-section details into
     * listSections.
     */
    private void getTestSectionByStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Only the first element is used. An empty array throws before any
                            // view changes.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            ((TextView) findViewById(R.id.txtTestTitle)).setText(AppUtils.validJSON(jsonObject, "Name"));
                            ((TextView) findViewById(R.id.txtTotalMarks)).setText(AppUtils.validJSON(jsonObject, "TotalMark"));
                            ((TextView) findViewById(R.id.txtObtainedMarks)).setText(AppUtils.validJSON(jsonObject, "TotalObtainMark"));
                            ((TextView) findViewById(R.id.txtPercentage)).setText(AppUtils.validJSON(jsonObject, "Percentage"));

                            JSONArray jsonArrayLeaderBoard = jsonObject.getJSONArray("mexamHLlist");
                            // Average, highest and lowest come from the first leaderboard entry.
                            // If mexamHLlist is empty, parsing stops after the totals are shown,
                            // and listSections keeps its earlier content.
                            JSONObject jsonObjLB = jsonArrayLeaderBoard.getJSONObject(0);
                            ((TextView) findViewById(R.id.txtAveMarks)).setText(AppUtils.validJSON(jsonObjLB, "AveMarks"));
                            ((TextView) findViewById(R.id.txtAvePercentage)).setText(AppUtils.validJSON(jsonObjLB, "AvgPercentage"));
                            ((TextView) findViewById(R.id.txtHighest)).setText(AppUtils.validJSON(jsonObjLB, "Highest"));
                            ((TextView) findViewById(R.id.txtLowest)).setText(AppUtils.validJSON(jsonObjLB, "Lowest"));

                            // Cleared only once the header and leaderboard have parsed. The same
                            // list feeds the info dialog's marks text.
                            listSections.clear();
                            JSONArray jsonArray2 = jsonObject.getJSONArray("mSectionDetaillist");
                            // Detail of all sections
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jobj = jsonArray2.getJSONObject(i);
                                ResultSectionModel model = new ResultSectionModel();
                                model.setSecID(AppUtils.validJSON(jobj, "SecId"));
                                model.setTestID(AppUtils.validJSON(jobj, "TestId"));
                                model.setName(AppUtils.validJSON(jobj, "Name"));
                                model.setMarks(AppUtils.validJSON(jobj, "Mark"));
                                model.setTotalQue(AppUtils.validJSON(jobj, "TotalQue"));
                                model.setTotalMarks(AppUtils.validJSON(jobj, "TotalMarks"));
                                model.setAttampQue(AppUtils.validJSON(jobj, "AttempQue"));
                                model.setIncorrectAns(AppUtils.validJSON(jobj, "IncorrectAns"));
                                model.setCorrectQue(AppUtils.validJSON(jobj, "CorrectQue"));
                                model.setGotMarks(AppUtils.validJSON(jobj, "GotMarks"));
                                listSections.add(model);
                            }
                        } catch (Exception exvalidate) {
                            exvalidate.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }

    /**
     * Entry point of the loading chain. It gets the test-student id, then queues the five requests
     * that depend on it.
     */
    private void getTestStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;
        StringRequest stringReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);
                        try {
                            // The whole response body is taken as the id without parsing, so a
                            // body of 12345 becomes "12345".
                            strTestStudentID = response;
                            // The five requests are queued back to back, and their responses may
                            // arrive in any order. Each reads strTestStudentID when Volley builds
                            // its parameters, which happens after this assignment.
                            getCutedImageAnswerTest();
                            getScanendImageOnTest();
                            getImageAnswerTest();
                            // After this point, only the detail request's response or error hides
                            // the progress bar.
                            getTestDetailNetworkData();
                            getTestSectionNetworkData();

                            Log.e("Test", "Data : " + strTestStudentID);

                        } catch (Exception exvalidate) {
                            exvalidate.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A failure here stops the whole chain: the bar is hidden and nothing else
                        // loads.
                        pbrMainLoading.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringReq, TAG);
    }
}
