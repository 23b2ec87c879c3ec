/*
 * Shows a student's declared test result, either as a server-rendered web page of marked answers
 * or as a list of sections with their questions, along with a marks summary and any attached
 * answer images. onCreate reads the intent extras and starts a chain of Volley POST requests.
 * First there is an optional lookup of the test id. Then comes a request for the test-student id,
 * whose response stores that id and queues five more requests: offline images, scanned images,
 * answer images, test detail and per-section results. Their handlers fill shared fields that the
 * info sheet and the image sheet read later, when tapped. Image names are confirmed on the server
 * by a background HEAD-request task before the attachment badge is set. Every request carries TAG,
 * so onDestroy can cancel the ones still pending.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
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
 * Volley delivers each response and error callback on the main thread, so the handlers below
 * update views and fields directly without extra synchronisation between requests.
 */
public class ResultDeclareFullViewActivity extends AppCompatActivity {
    /**
     * Starts as the "testID" extra, is replaced by the looked-up id on the notification path, and
     * is sent by most requests below.
     */
    private String strTestID;
    /**
     * Starts as the "testStudentID" extra, but the test-student id response overwrites it with its
     * raw body before the five follow-up requests read it.
     */
    private String strTestStudentID;
    private SessionManager sessionManager;
    /**
     * Serves both as the log prefix and as the Volley tag that every request is queued under and
     * onDestroy cancels.
     */
    public static final String TAG = ResultDeclareFullViewActivity.class.getSimpleName();

    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    /**
     * Filled by the test detail handler and read by the info sheet, so they stay null until that
     * response has been parsed.
     */
    public String strMarks, strSubject, strTeacher;
    /**
     * Date part of CreatedDate from the test detail response, shown in the info sheet.
     */
    public String finalDate;
    /**
     * Time part of CreatedDate, set to an empty string when CreatedDate has only one token.
     */
    public String time;


    @BindView(R.id.llLiteViewMessage)
    LinearLayout llLiteViewMessage;

    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;

    /**
     * Value of the "from" extra; null, "Result Default", "notification" and "Homework" are the
     * values this class checks.
     */
    private String strFrom;
    /**
     * Only read from the intent when from is "Result Default", so it is null on every other path.
     */
    private TestInfoModel testInfoModel;
    /**
     * Filled by the section results handler; once it holds any row, the info sheet shows obtained
     * / total instead of the plain mark.
     */
    List<ResultSectionModel> listSections = new ArrayList<>();
    /**
     * Replaced with a new list on each detail parse and handed to TestSectionAdapter; being
     * static, it outlives this activity instance.
     */
    public static List<TestSectionModel> sectionModels = new ArrayList<>();

    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    /**
     * Static reference to the most recently created instance, set in onCreate and used by
     * listeners, the adapters and myWebClient.
     */
    public static Activity activity;
    /**
     * Static and reassigned every time the image sheet is built, so it points at the recycler of
     * the latest sheet.
     */
    public static RecyclerView rcvFileItem;

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;

    /**
     * Totals from the section results response; strTotalGotMarks comes from TotalObtainMark and
     * strTotalMarks from TotalMark.
     */
    public String strTotalMarks;
    public String strTotalGotMarks;

    /**
     * Answer-image names from the server; onPostExecute replaces this field with the HEAD-checked
     * list and compares the list instance by identity.
     */
    ArrayList<String> listImagePath = new ArrayList<>();

    Context ctx;

    /**
     * Static; the whole list is replaced each time the offline-image XML parses without an
     * exception.
     */
    public static ArrayList<OfflineImageModel> listOfflineImage = new ArrayList<>();
    /**
     * Scanned image names; like listImagePath, the check task swaps in the filtered list.
     */
    ArrayList<String> listScanedImagePath = new ArrayList<>();

    /**
     * Collects the comprehension sub-questions of the question being parsed; a new list is put
     * here after each question so that questions never share one.
     */
    List<ComprehensionModel> listComprehension = new ArrayList<>();

    @BindView(R.id.webViewTestView)
    WebView webViewTestView;
    /**
     * Default "0" is overwritten in onCreate by the "isMcq" extra; "1" selects the web view
     * instead of the section list.
     */
    String isMCQ = "0";
    /**
     * Running question number; it is never reset in this class, so numbering continues across
     * every section.
     */
    private int questionNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_declare_full_view);

        // The application context is kept for the network checks and for TestSectionAdapter.
        ctx = getApplicationContext();
        // Stored before any request is sent, because the listeners and the web client read the
        // static field rather than this.
        activity = this;
        ButterKnife.bind(this);

        // Stays visible until the test detail response, or a failure of that request or the
        // test-student id request, hides it.
        pbrMainLoading.setVisibility(View.VISIBLE);

        sessionManager = new SessionManager(this);

        strFrom = getIntent().getStringExtra("from");
        strTestID = getIntent().getStringExtra("testID");
        strTestStudentID = getIntent().getStringExtra("testStudentID");

        // equalsIgnoreCase is called on this value below and in the detail handler, so the
        // launching intent must supply "isMcq".
        isMCQ = getIntent().getStringExtra("isMcq");

        // Sets the placeholder title "Test", which the detail handler later replaces with the test
        // name.
        setupToolBar();

        // Without a "from" extra, the "testID" extra is used as is and the chain starts at the
        // test-student id lookup.
        if (strFrom == null) {
            pbrMainLoading.setVisibility(View.VISIBLE);
            getTestStudentIDNetworkData();
        } else {
            if (strFrom.equalsIgnoreCase("Result Default")) {
                // Only this source supplies the TestInfoModel that the detail handler checks
                // before showing the lite-view message.
                testInfoModel = (TestInfoModel) getIntent().getSerializableExtra("TestInfoModel");
            }

            if (strFrom.equalsIgnoreCase("notification")) {
                // On the notification path, the test id is resolved first and that response
                // continues the chain.
                getTestIDByTestStudentID();
            } else {
                getTestStudentIDNetworkData();
            }
        }

        // Chooses the container early so the right one shows while loading; the detail handler
        // repeats the same choice after parsing.
        if (isMCQ.equalsIgnoreCase("1")) {
            webViewTestView.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
        } else {
            llMain.setVisibility(View.VISIBLE);
        }


        imgImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet shows answer images when there are any and scanned images otherwise.
                ImageDailog();
            }
        });

        llLiteViewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the lite result view for the same test and always passes "1" as isMcq; the
                // panel is only made visible by the detail handler.
                Intent i = new Intent(ResultDeclareFullViewActivity.activity, LiteResultDeclareFullViewActivity.class);
                i.putExtra("testID", strTestID);
                i.putExtra("isMcq", "1");
                ResultDeclareFullViewActivity.activity.startActivity(i);
            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the sheet from whatever the detail and section handlers have stored by
                // the time of the tap.
                View testInfoView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_test_result_info, null);
                TextView txtSubject = (TextView) testInfoView.findViewById(R.id.txtSubject);
                TextView txtTeacher = (TextView) testInfoView.findViewById(R.id.txtTeacher);
                TextView txtStartDate = (TextView) testInfoView.findViewById(R.id.txtStartDate);
                TextView txtStartTime = (TextView) testInfoView.findViewById(R.id.txtStartTime);
                TextView txtMarks = (TextView) testInfoView.findViewById(R.id.txtMarks);
                LinearLayout llmarks = testInfoView.findViewById(R.id.llmarks);


                txtSubject.setText(strSubject);
                txtTeacher.setText(strTeacher);
                txtStartDate.setText(finalDate);
                txtStartTime.setText(time);

                // Example: section results with TotalObtainMark "42" and TotalMark "50" show "42 /
                // 50"; with no section rows, the detail response's Mark text is shown unchanged.
                if (listSections.size() > 0) {
                    txtMarks.setText(strTotalGotMarks + " / " + strTotalMarks);
                } else {
                    txtMarks.setText(strMarks);
                }


                if (strFrom != null) {
                    // For homework the whole marks row is hidden, whichever source filled the
                    // marks.
                    if (strFrom.equalsIgnoreCase("Homework")) {
                        llmarks.setVisibility(View.GONE);
                    }
                }


                DialogPlus dialog = DialogPlus.newDialog(v.getContext())
                        .setContentHolder(new ViewHolder(testInfoView))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();

                dialog.show();
            }
        });


    }

    /**
     * Resolves the test id for the notification path and then starts the test-student id request.
     * When no network is reported, nothing is sent and the rest of the chain never starts.
     */
    private void getTestIDByTestStudentID() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Each element overwrites strTestID, so the last element's PK_TestID wins; an
                    // empty array leaves the value from the extra.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(j);
                        strTestID = jsonObj.getString("PK_TestID");
                        Log.e("test", "TestID: " + jsonObj.getString("PK_TestID"));
                    }
                    // Runs only after the loop, so the next request sends the resolved id; a parse
                    // exception skips it and stops the chain.
                    getTestStudentIDNetworkData();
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
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                params.put("TestStudentID", strTestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fetches the full test detail, fills the toolbar, the student name, the date and the marks
     * fields, and parses sections, questions, options, match pairs and comprehension items into
     * models. It then shows either the web result page or TestSectionAdapter, depending on isMCQ.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_REMARKS;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                // The progress bar is hidden here, or when this request or the test-student id
                // request fails. If this request is never sent, it stays visible.
                pbrMainLoading.setVisibility(View.GONE);
                try {
                    // A null strFrom throws here and the catch lets parsing continue. The
                    // lite-view panel appears only when status is "5" and IsDeclare and
                    // Directevalution are both "1".
                    if (strFrom.equalsIgnoreCase("Result Default")) {
                        if (testInfoModel.getTestStatusID()
                                .equalsIgnoreCase("5")
                                && testInfoModel.getIsDeclare().equalsIgnoreCase("1")
                                && testInfoModel.getDirectevalution().equalsIgnoreCase("1")) {
                            llLiteViewMessage.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared so that leftovers from an earlier parse never attach to the first
                // question.
                listComprehension.clear();
                try {
                    JSONObject jsonObj = new JSONObject(response);

                    // Replaces the "Test" placeholder that setupToolBar set.
                    String strTestName = AppUtils.validJSON(jsonObj, "TestName");
                    TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
                    txtToolbarTitle.setText(strTestName);

                    String strSem = AppUtils.validJSON(jsonObj, "Sem");
                    String strSubject = AppUtils.validJSON(jsonObj, "Subject");
                    // Example: Sem "3" and Subject "Physics" give "3, Physics" in the info sheet.
                    ResultDeclareFullViewActivity.this.strSubject = strSem + ", " + strSubject;
                    ResultDeclareFullViewActivity.this.strTeacher = AppUtils.validJSON(jsonObj, "Username");

                    TextView txtStudentName = (TextView) findViewById(R.id.txtStudentName);
                    // The name comes from the stored session, not from this response.
                    txtStudentName.setText(sessionManager.getUserFirstName());

                    String strCreatedDate = AppUtils.validJSON(jsonObj, "CreatedDate");
                    // CreatedDate is split on whitespace: the first token is shown as the date and
                    // the second as the time, and anything after them is ignored. A date with no
                    // time part leaves the time empty. An empty value throws
                    // NoSuchElementException, which is caught below, so the rest of the response
                    // is never parsed.
                    StringTokenizer st = new StringTokenizer(strCreatedDate);
                    String date = st.nextToken();
                    time = st.hasMoreTokens() ? st.nextToken() : "";
                    TextView txtDate = (TextView) findViewById(R.id.txtStartDate);
                    txtDate.setText(date);
                    TextView txtTime = (TextView) findViewById(R.id.txtStartTime);
                    txtTime.setText(time);

                    // strMarks is the fallback marks text the info sheet uses when no section rows
                    // were parsed.
                    ResultDeclareFullViewActivity.this.strMarks = AppUtils.validJSON(jsonObj, "Mark");
                    ResultDeclareFullViewActivity.this.finalDate = date;


                    // getJSONArray throws when msecList is missing, which aborts the parse before
                    // any section or adapter is set.
                    JSONArray jsonArrMSectionDetaillist = jsonObj.getJSONArray("msecList");
                    List<MSectionModel> listSecModel = new ArrayList<>();
                    for (int j = 0; j < jsonArrMSectionDetaillist.length(); j++) {
                        JSONObject jsonObjSection = jsonArrMSectionDetaillist.getJSONObject(j);

                        MSectionModel mSectionModel = new MSectionModel();

                        mSectionModel.setPK_SectionID(AppUtils.validJSON(jsonObjSection, "PK_SectionID"));
                        mSectionModel.setName(AppUtils.validJSON(jsonObjSection, "Name"));
                        mSectionModel.setQues_type(AppUtils.validJSON(jsonObjSection, "Ques_type"));
                        mSectionModel.setType(AppUtils.validJSON(jsonObjSection, "Type"));
                        mSectionModel.setMarkEach(AppUtils.validJSON(jsonObjSection, "MarkEach"));
                        mSectionModel.setQuestion(AppUtils.validJSON(jsonObjSection, "Question"));
                        mSectionModel.setTotalMarks(AppUtils.validJSON(jsonObjSection, "TotalMarks"));
                        mSectionModel.setOutOfQuestion(AppUtils.validJSON(jsonObjSection, "OutOfQuestion"));

                        listSecModel.add(mSectionModel);

                    }

                    JSONArray jsonArrSectionDetailList = jsonObj.getJSONArray("QueSectionDetail");
                    // A fresh list is created for each parse so the adapter never receives rows
                    // appended to an earlier result.
                    sectionModels = new ArrayList<>();
                    for (int j = 0; j < jsonArrSectionDetailList.length(); j++) {

                        JSONObject jsonObjSection = jsonArrSectionDetailList.getJSONObject(j);
                        TestSectionModel testSectionModel = new TestSectionModel();

                        testSectionModel.setSectionID(AppUtils.validJSON(jsonObjSection, "sectionID"));
                        testSectionModel.setName(AppUtils.validJSON(jsonObjSection, "Name"));
                        testSectionModel.setMarks(AppUtils.validJSON(jsonObjSection, "marks"));
                        testSectionModel.setOrType(AppUtils.validJSON(jsonObjSection, "OrType"));
                        testSectionModel.setQuestionToAttempt(AppUtils.validJSON(jsonObjSection, "QuestionToAttempt"));
                        testSectionModel.setTotalQuestion(AppUtils.validJSON(jsonObjSection, "TotalQuestion"));

                        List<QuestionModel> listImp = new ArrayList<>();

                        // Every section must carry QueList; a missing array throws and ends the
                        // whole parse.
                        JSONArray jsonArrQueList = jsonObjSection.getJSONArray("QueList");
                        for (int k = 0; k < jsonArrQueList.length(); k++) {
                            // Incremented before use, so numbering starts at 1 and runs across
                            // sections: sections with 3 and 2 questions give numbers 1 to 5.
                            questionNo += 1;
                            JSONObject jsonObjQuestion = jsonArrQueList.getJSONObject(k);

                            QuestionModel questionModel = new QuestionModel();
                            questionModel.setQueNo(String.valueOf(questionNo));
                            // getString throws JSONException on a missing key. A single question
                            // lacking any of these fields therefore aborts everything after it,
                            // including the adapter or web view setup.
                            questionModel.setPK_QuestionID(jsonObjQuestion.getString("PK_QuestionID"));
                            questionModel.setQueType(jsonObjQuestion.getString("QueType"));
                            questionModel.setTitle(jsonObjQuestion.getString("Title"));
                            questionModel.setExplaination(jsonObjQuestion.getString("Explaination"));
                            questionModel.setHint(jsonObjQuestion.getString("Hint"));
                            questionModel.setHintmore(jsonObjQuestion.getString("Hintmore"));
                            questionModel.setAnswer(jsonObjQuestion.getString("Answer"));
                            questionModel.setContentTop(jsonObjQuestion.getString("ContentTop"));
                            questionModel.setIsimportant(jsonObjQuestion.getString("Isimportant"));
                            questionModel.setIsOR(jsonObjQuestion.getString("IsOR"));
                            questionModel.setMarks(jsonObjQuestion.getString("marks"));

                            questionModel.setRemarks(jsonObjQuestion.getString("Remarks"));

                            JSONArray jsonArrAnswerList = jsonObjQuestion.getJSONArray("answerlist");

                            List<AnswerModel> listMCQ = new ArrayList<>();
                            for (int l = 0; l < jsonArrAnswerList.length(); l++) {
                                AnswerModel answerModel = new AnswerModel();
                                JSONObject jsonObjAnswer = jsonArrAnswerList.getJSONObject(l);

                                // Option fields go through AppUtils.validJSON, unlike the question
                                // fields above, which are read with getString.
                                answerModel.setMCQID(AppUtils.validJSON(jsonObjAnswer, "MCQID"));
                                answerModel.setTitle(AppUtils.validJSON(jsonObjAnswer, "title"));
                                answerModel.setIscorrect(AppUtils.validJSON(jsonObjAnswer, "iscorrect"));
                                answerModel.setContentTop(AppUtils.validJSON(jsonObjAnswer, "ContentTop"));
                                answerModel.setA_Title(AppUtils.validJSON(jsonObjAnswer, "A_Title"));
                                answerModel.setA_ContentTop(AppUtils.validJSON(jsonObjAnswer, "A_ContentTop"));

                                // The student's answer is not read from this response; every
                                // option starts with an empty one.
                                answerModel.setStudent_Answer("");
                                listMCQ.add(answerModel);
                            }
                            questionModel.setListAnswer(listMCQ);

                            // Match-the-following pairs are read together with the student's
                            // matched ids, which, unlike the option answers above, come from the
                            // response.
                            JSONArray jsonArrMtfQuestionList = jsonObjQuestion.getJSONArray("match_following_que_list");
                            List<MatchTheFollowingModel> listMatchFollowing = new ArrayList<>();
                            for (int l = 0; l < jsonArrMtfQuestionList.length(); l++) {
                                MatchTheFollowingModel matchTheFollowingModel = new MatchTheFollowingModel();
                                JSONObject jsonObjMatthFolloQues = jsonArrMtfQuestionList.getJSONObject(l);

                                matchTheFollowingModel.setQ_ID(AppUtils.validJSON(jsonObjMatthFolloQues, "Q_ID"));
                                matchTheFollowingModel.setQ_matchID(AppUtils.validJSON(jsonObjMatthFolloQues, "Q_matchID"));
                                matchTheFollowingModel.setQ_Title(AppUtils.validJSON(jsonObjMatthFolloQues, "Q_Title"));
                                matchTheFollowingModel.setQ_ContentTop(AppUtils.validJSON(jsonObjMatthFolloQues, "Q_ContentTop"));
                                matchTheFollowingModel.setA_ID(AppUtils.validJSON(jsonObjMatthFolloQues, "A_ID"));
                                matchTheFollowingModel.setA_matchID(AppUtils.validJSON(jsonObjMatthFolloQues, "A_matchID"));
                                matchTheFollowingModel.setA_Title(AppUtils.validJSON(jsonObjMatthFolloQues, "A_Title"));
                                matchTheFollowingModel.setA_ContentTop(AppUtils.validJSON(jsonObjMatthFolloQues, "A_ContentTop"));
                                matchTheFollowingModel.setStudent_Ans_MatchID(AppUtils.validJSON(jsonObjMatthFolloQues, "Student_Ans_MatchID"));
                                matchTheFollowingModel.setStudent_Ans_QID(AppUtils.validJSON(jsonObjMatthFolloQues, "Student_Ans_QID"));

                                listMatchFollowing.add(matchTheFollowingModel);
                            }

                            questionModel.setListMtfQuestion(listMatchFollowing);


                            // Sub-questions are appended to the shared listComprehension until
                            // this question is finished.
                            JSONArray jsonArrCQuestionList = jsonObjQuestion.getJSONArray("ComprehensionList");
                            for (int n = 0; n < jsonArrCQuestionList.length(); n++) {
                                JSONObject objCQuestion = jsonArrCQuestionList.getJSONObject(n);

                                ComprehensionModel comprehensionModel = new ComprehensionModel();

                                comprehensionModel.setPK_QuestionID(objCQuestion.getString("PK_QuestionID"));
                                comprehensionModel.setQueType(objCQuestion.getString("QueType"));
                                comprehensionModel.setTitle(objCQuestion.getString("Title"));
                                comprehensionModel.setExplaination(objCQuestion.getString("Explaination"));
                                comprehensionModel.setHint(objCQuestion.getString("Hint"));
                                comprehensionModel.setHintmore(objCQuestion.getString("Hintmore"));
                                comprehensionModel.setAnswer(objCQuestion.getString("Answer"));
                                comprehensionModel.setMarks(objCQuestion.getString("marks"));
                                comprehensionModel.setContentTop(objCQuestion.getString("ContentTop"));

                                comprehensionModel.setRemarks(objCQuestion.getString("Remarks"));

                                JSONArray jsonArrCAnswerList = objCQuestion.getJSONArray("answerlist");
                                List<AnswerModel> listCAnswer = new ArrayList<>();
                                for (int l = 0; l < jsonArrCAnswerList.length(); l++) {
                                    AnswerModel answerModel = new AnswerModel();

                                    JSONObject objCAnswer = jsonArrCAnswerList.getJSONObject(l);

                                    answerModel.setMCQID(AppUtils.validJSON(objCAnswer, "MCQID"));
                                    answerModel.setTitle(AppUtils.validJSON(objCAnswer, "title"));
                                    answerModel.setIscorrect(AppUtils.validJSON(objCAnswer, "iscorrect"));
                                    answerModel.setContentTop(AppUtils.validJSON(objCAnswer, "ContentTop"));
                                    answerModel.setA_Title(AppUtils.validJSON(objCAnswer, "A_Title"));
                                    answerModel.setA_ContentTop(AppUtils.validJSON(objCAnswer, "A_ContentTop"));

                                    // Each comprehension option gets an empty answer rather than
                                    // one from the response.
                                    answerModel.setAnswer("");

                                    listCAnswer.add(answerModel);
                                }

                                comprehensionModel.setListAnswer(listCAnswer);

                                listComprehension.add(comprehensionModel);

                            }


                            // The list is attached to this question and then replaced, so the next
                            // question does not append into the same list.
                            questionModel.setListComprehension(listComprehension);
                            listComprehension = new ArrayList<>();


                            listImp.add(questionModel);
                        }

                        testSectionModel.setListImp(listImp);
                        // The same listSecModel instance is attached to every section.
                        testSectionModel.setListSecModel(listSecModel);

                        sectionModels.add(testSectionModel);
                    }
                    // MCQ results come from a server page instead of the adapter; the query
                    // carries the test id, the test-student id and the user id.
                    if (isMCQ.equalsIgnoreCase("1")) {
                        webViewTestView.setVisibility(View.VISIBLE);
                        llMain.setVisibility(View.GONE);
                        // A new web client, and with it a new progress dialog, is created on each
                        // parse.
                        webViewTestView.setWebViewClient(new myWebClient());
                        Log.d("ResultView URL", sessionManager.getLink() + "m_TestPrintStudentAns.aspx?ID=" + strTestID + "&TestToStudentID=" + strTestStudentID + "&studid=" + sessionManager.getPkUserID());
                        webViewTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudentAns.aspx?ID=" + strTestID + "&TestToStudentID=" + strTestStudentID + "&studid=" + sessionManager.getPkUserID());
                    } else {
                        llMain.setVisibility(View.VISIBLE);
                        // The adapter receives the static sectionModels together with the
                        // activity, TAG, strFrom and strTestID.
                        rcvSections.setAdapter(new TestSectionAdapter(ctx, activity, TAG, strFrom, strTestID, sectionModels));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A failed detail request hides the progress bar and leaves both containers empty.
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                params.put("TestID", strTestID);
                // The user id comes from the stored session, not from an intent extra.
                params.put("UserId", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    @Override
    protected void onDestroy() {
        // Cancels every request queued under TAG, so responses arriving after the screen is
        // destroyed never touch its views.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    /**
     * Wires the toolbar: the home icon goes to a dashboard chosen by user type, the back icon
     * behaves like the back key, and the title and the info icon are prepared.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(ResultDeclareFullViewActivity.this);
                // Only user types "5" and "3" navigate; with any other type the tap does nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent i = new Intent(ResultDeclareFullViewActivity.this, DashboardActivity.class);
                    // CLEAR_TOP removes activities above an existing dashboard instance, and
                    // finish() also closes this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent i = new Intent(ResultDeclareFullViewActivity.this, TeacherDashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves exactly as the system back key, including any back handling this
                // activity inherits.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Test");
        // INVISIBLE keeps the notification icon's space in the toolbar, whereas GONE would shift
        // the other icons.
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
    }

    /**
     * Sends the test id and the test-student id, and parses the XML response into the static
     * listOfflineImage. On an error or a parse failure, the previous list stays.
     */
    private void getCutedImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_OFFLINE_IMAGES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The parsed list replaces the static field as a whole rather than being
                    // merged into it.
                    listOfflineImage = new XmlPullParserHandler().parse(response);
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
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                params.put("TestID", strTestID);
                params.put("Test_StudentID", strTestStudentID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Expects a JSON object whose mAnsImagelist array holds plain image-name strings, and starts
     * the existence check for them.
     */
    private void getScanendImageOnTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_SCANNED_OFFLINE_IMAGES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("mAnsImagelist");
                    // Cleared only after the object and the array have parsed, so a malformed
                    // response keeps the old list.
                    listScanedImagePath.clear();
                    for (int j = 0; j < jsonArray.length(); j++) {
                        listScanedImagePath.add(jsonArray.getString(j));
                    }
                    if (listScanedImagePath.size() > 0) {
                        // The list instance itself is passed, so onPostExecute can tell scanned
                        // images from answer images by identity.
                        new CheckFileExistTask().execute(listScanedImagePath);
                    }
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
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }


    /**
     * Expects a top-level JSON array of objects with a Filename key; only the test-student id is
     * sent.
     */
    private void getImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_IMAGES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // The list is cleared before the loop, so an element lacking Filename leaves
                    // it partly filled, and no check task is started.
                    listImagePath.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String strImagePath = jsonObject.getString("Filename");
                        listImagePath.add(strImagePath);
                    }
                    if (listImagePath.size() > 0) {
                        // Skipped for an empty result, so with no answer images the scanned-image
                        // task decides the badge.
                        new CheckFileExistTask().execute(listImagePath);
                    }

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
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                params.put("TestStudentID", strTestStudentID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Looks up the test-student id for the test and the current user; its response is the point
     * from which all five data requests start.
     */
    private void getTestStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);
                try {


                    // The whole response body is taken as the id, without any parsing; a body of
                    // "1234" becomes "1234".
                    ResultDeclareFullViewActivity.this.strTestStudentID = response;
                    // All five are queued back to back and may complete in any order; each reads
                    // the strTestStudentID set just above.
                    getCutedImageAnswerTest();
                    getScanendImageOnTest();
                    getImageAnswerTest();
                    getTestDetailNetworkData();
                    getTestSectionNetworkData();
                    Log.e("Test", "Data : " + ResultDeclareFullViewActivity.this.strTestStudentID);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On failure the progress bar is hidden and none of the follow-up requests are
                // sent.
                pbrMainLoading.setVisibility(View.GONE);

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Builds a bottom sheet listing answer images, or scanned images when there are none. With
     * both lists empty, the recycler gets no adapter and the sheet opens empty.
     */
    public void ImageDailog() {

        View imgDialogView = LayoutInflater.from(this).inflate(R.layout.customview_add_image_dialog, null);
        ImageView imgAddFile = (ImageView) imgDialogView.findViewById(R.id.imgAddFile);
        // The add-file button is hidden because this sheet only displays existing files.
        imgAddFile.setVisibility(View.GONE);


        // Kept in a public static field, so code outside this class can reach the sheet's
        // recycler.
        rcvFileItem = (RecyclerView) imgDialogView.findViewById(R.id.rcvFileItem);

        if (listImagePath.size() > 0) {
            // The lists are the HEAD-checked ones if the check task has finished; a tap before
            // that shows the unchecked names.
            SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(activity, listImagePath, "Result");
            selectedImageAdapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(selectedImageAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        } else if (listScanedImagePath.size() > 0) {
            SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(activity, listScanedImagePath, "Result");
            selectedImageAdapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(selectedImageAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        }

        // Built on the static activity, so the sheet attaches to the most recently created
        // instance.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(imgDialogView))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        view.findViewById(R.id.imgAddFile).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Fetches per-section result rows and the overall totals. Only the first array element is
     * read; an empty array throws there, and the earlier rows and totals stay.
     */
    private void getTestSectionNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    JSONObject jsonObject = jsonArray.getJSONObject(0);


                    // Cleared only after the first element was found, so a response without one
                    // keeps the previous rows.
                    listSections.clear();
                    JSONArray jsonArrMSectionDetaillist = jsonObject.getJSONArray("mSectionDetaillist");

                    for (int i = 0; i < jsonArrMSectionDetaillist.length(); i++) {
                        JSONObject jsonObjectSection = jsonArrMSectionDetaillist.getJSONObject(i);
                        ResultSectionModel resultSectionModel = new ResultSectionModel();
                        resultSectionModel.setSecID(AppUtils.validJSON(jsonObjectSection, "SecId"));
                        resultSectionModel.setTestID(AppUtils.validJSON(jsonObjectSection, "TestId"));
                        resultSectionModel.setName(AppUtils.validJSON(jsonObjectSection, "Name"));
                        resultSectionModel.setMarks(AppUtils.validJSON(jsonObjectSection, "Mark"));
                        resultSectionModel.setTotalQue(AppUtils.validJSON(jsonObjectSection, "TotalQue"));
                        resultSectionModel.setTotalMarks(AppUtils.validJSON(jsonObjectSection, "TotalMarks"));
                        resultSectionModel.setAttampQue(AppUtils.validJSON(jsonObjectSection, "AttempQue"));
                        resultSectionModel.setIncorrectAns(AppUtils.validJSON(jsonObjectSection, "IncorrectAns"));
                        resultSectionModel.setCorrectQue(AppUtils.validJSON(jsonObjectSection, "CorrectQue"));
                        resultSectionModel.setGotMarks(AppUtils.validJSON(jsonObjectSection, "GotMarks"));

                        // These rows only feed the size check in the info sheet, which then shows
                        // the totals below.
                        listSections.add(resultSectionModel);
                    }

                    // Read after the section rows, so a missing total key throws only after
                    // listSections has been refilled.
                    strTotalMarks = jsonObject.getString("TotalMark");
                    strTotalGotMarks = jsonObject.getString("TotalObtainMark");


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
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", strTestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Sends the test-student id to the same endpoint as the notification lookup. It fills the
     * summary views with the name, the totals, the percentage and the class highlights, then
     * rebuilds listSections.
     */
    private void getTestSectionByStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    JSONObject jsonObject = jsonArray.getJSONObject(0);


                    String strTestName = AppUtils.validJSON(jsonObject, "Name");
                    TextView txtTestTitle = (TextView) findViewById(R.id.txtTestTitle);
                    txtTestTitle.setText(strTestName);

                    TextView txtTotalMarks = (TextView) findViewById(R.id.txtTotalMarks);
                    txtTotalMarks.setText(AppUtils.validJSON(jsonObject, "TotalMark"));

                    TextView txtObtainedMarks = (TextView) findViewById(R.id.txtObtainedMarks);
                    txtObtainedMarks.setText(AppUtils.validJSON(jsonObject, "TotalObtainMark"));

                    TextView txtPercentage = (TextView) findViewById(R.id.txtPercentage);
                    txtPercentage.setText(AppUtils.validJSON(jsonObject, "Percentage"));

                    // Only the first highlight entry is read; an empty mexamHLlist throws and
                    // skips the section rows below.
                    JSONObject jsonObjectHighlight = jsonObject.getJSONArray("mexamHLlist").getJSONObject(0);

                    TextView txtAveMarks = (TextView) findViewById(R.id.txtAveMarks);
                    txtAveMarks.setText(AppUtils.validJSON(jsonObjectHighlight, "AveMarks"));

                    TextView txtAvePercentage = (TextView) findViewById(R.id.txtAvePercentage);
                    txtAvePercentage.setText(AppUtils.validJSON(jsonObjectHighlight, "AvgPercentage"));

                    TextView txtHighest = (TextView) findViewById(R.id.txtHighest);
                    txtHighest.setText(AppUtils.validJSON(jsonObjectHighlight, "Highest"));

                    TextView txtLowest = (TextView) findViewById(R.id.txtLowest);
                    txtLowest.setText(AppUtils.validJSON(jsonObjectHighlight, "Lowest"));

                    // Cleared only once the summary views are filled, so an earlier exception
                    // keeps the previous rows.
                    listSections.clear();
                    JSONArray jsonArrMSectionDetaillist = jsonObject.getJSONArray("mSectionDetaillist");
                    for (int i = 0; i < jsonArrMSectionDetaillist.length(); i++) {
                        JSONObject jsonObjectSection = jsonArrMSectionDetaillist.getJSONObject(i);
                        ResultSectionModel resultSectionModel = new ResultSectionModel();
                        resultSectionModel.setSecID(AppUtils.validJSON(jsonObjectSection, "SecId"));
                        resultSectionModel.setTestID(AppUtils.validJSON(jsonObjectSection, "TestId"));
                        resultSectionModel.setName(AppUtils.validJSON(jsonObjectSection, "Name"));
                        resultSectionModel.setMarks(AppUtils.validJSON(jsonObjectSection, "Mark"));
                        resultSectionModel.setTotalQue(AppUtils.validJSON(jsonObjectSection, "TotalQue"));
                        resultSectionModel.setTotalMarks(AppUtils.validJSON(jsonObjectSection, "TotalMarks"));
                        resultSectionModel.setAttampQue(AppUtils.validJSON(jsonObjectSection, "AttempQue"));
                        resultSectionModel.setIncorrectAns(AppUtils.validJSON(jsonObjectSection, "IncorrectAns"));
                        resultSectionModel.setCorrectQue(AppUtils.validJSON(jsonObjectSection, "CorrectQue"));
                        resultSectionModel.setGotMarks(AppUtils.validJSON(jsonObjectSection, "GotMarks"));

                        listSections.add(resultSectionModel);
                    }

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
                // Posting parameters to Server url
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                params.put("TestStudentID", strTestStudentID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    // Keeps only the files that answer a HEAD request with 200 on the server
    private class CheckFileExistTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {

        /**
         * The list this task was started with, kept so onPostExecute can decide which field to
         * replace.
         */
        private ArrayList<String> source;

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {

            // Collects the names whose HEAD request returned 200, keeping their original order.
            ArrayList<String> listLink = new ArrayList<String>();
            ArrayList<String> fNames = params[0];
            source = fNames;
            try {
                for (int i = 0; i < fNames.size(); i++) {
                    // This static setting applies to every HttpURLConnection in the process, and
                    // it makes a redirect count as missing rather than being followed.
                    HttpURLConnection.setFollowRedirects(false);
                    // Each name is appended to the session's base link, so names are treated as
                    // paths relative to that server address.
                    HttpURLConnection con = (HttpURLConnection) new URL(sessionManager.getLink() + fNames.get(i)).openConnection();

                    // HEAD asks only for the status line and headers, so no image data is
                    // downloaded.
                    con.setRequestMethod("HEAD");
                    if (con.getResponseCode() == (HttpURLConnection.HTTP_OK)) {
                        listLink.add(fNames.get(i));
                        Log.d("FILE_EXISTS", "true");
                    } else {
                        Log.d("FILE_EXISTS", "false");
                    }
                    con.disconnect();
                }
            } catch (Exception e) {
                // One failing file ends the whole loop: names confirmed before it are kept, and
                // the names after it are dropped without being checked.
                e.printStackTrace();
                Log.d("FILE_EXISTS", "false");
            }

            // Example: for three names where the second returns 404, the result holds the first
            // and the third.
            return listLink;
        }

        @Override
        protected void onPostExecute(ArrayList<String> valid) {
            // The confirmed list replaces the list this task was started for. The badge shows
            // how many files passed the check and can show 0; scanned files only set it while
            // there are no answer images, as the dialog shows answer images first.
            if (source == listImagePath && listImagePath.size() > 0) {
                listImagePath = valid;
                findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                imgImageUpload.setVisibility(View.VISIBLE);
                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listImagePath.size()));
            } else {
                // Also reached by an answer-image task when listImagePath has since been replaced,
                // because the identity check no longer matches.
                if (listScanedImagePath.size() > 0) {
                    listScanedImagePath = valid;
                    if (listImagePath.size() == 0) {
                        findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                        imgImageUpload.setVisibility(View.VISIBLE);
                        findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listScanedImagePath.size()));
                    }
                }
            }
        }
    }

    /**
     * Shows a blocking progress dialog while each page loads, and keeps every link the page opens
     * inside the same web view.
     */
    public class myWebClient extends WebViewClient {
        /**
         * Created together with the client, on the static activity, while the detail response is
         * being handled.
         */
        ProgressDialog pdialog = new ProgressDialog(activity);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Not cancelable, so the user waits until onPageFinished dismisses it.
            pdialog.setCancelable(false);
            pdialog.setMessage("please wait..");
            // Showing is skipped while the activity is finishing, so no dialog is opened on a
            // closing window.
            if (!activity.isFinishing())
                pdialog.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the link here and returning true keeps navigation inside this view instead
            // of handing the URL to another app.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismissal is also skipped while the activity is finishing, matching the guard in
            // onPageStarted.
            if (!activity.isFinishing()) pdialog.dismiss();

        }

    }
}
