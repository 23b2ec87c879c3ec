/*
 * Loads one student's attempt at a test, with its questions, result totals and answer-sheet
 * images, and posts the final check to the server. On every resume a request for the test-student
 * ID runs first. Its response body becomes strTestStudentID, and then five more requests are
 * queued at once. They fill the section list, the totals for the info dialog, the static image and
 * cut-page lists, and the attachment badge. Image paths from two of those responses go into one
 * static list, and a background task keeps only the paths the server answers with 200 before
 * showing their count. Every request is queued under TAG, and onStop passes that tag to
 * cancelPendingRequests.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TeacherOfflineTestCheckImageAdapter;
import com.fendevan.testcraft.adapters.TeacherTestCheckSectionAdapter;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.MSectionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.OfflineImageModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.ResultSectionModel;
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
 * Holds the load state in fields shared by the Volley listeners: the intent IDs, the texts for the
 * info dialog, and several public static lists that other classes can read or replace. Only
 * CheckFileExistTask works off the main thread, and it walks its own copy of the paths.
 */
public class TeacherOfflineTestCheckWithImageActivity extends AppCompatActivity {

    /**
     * Every request this screen queues carries this tag, so onStop can pass one value to
     * cancelPendingRequests. It also prefixes the printed request and response logs.
     */
    public static final String TAG = TeacherOfflineTestCheckWithImageActivity.class.getSimpleName();
    /**
     * Found by id in onCreate rather than bound by ButterKnife. It lists the image paths gathered
     * by the scanned-image and answer-image requests.
     */
    RecyclerView rcvFileItem;
    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    Context ctx;
    /**
     * Static reference to the latest instance, set in onCreate and passed to the section adapter.
     */
    public static Activity activity;
    private SessionManager sessionManager;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Sections of the test parsed from the detail response. The field is public and static, and
     * each parse replaces it with a new list object.
     */
    public static List<TestSectionModel> sectionModels = new ArrayList<>();
    /**
     * Cut page images parsed from XML by getCutedImageAnswerTest. The same list object is also
     * stored in TeacherResultDeclareFullViewActivity.listOfflineImage.
     */
    public static ArrayList<OfflineImageModel> listOfflineImage = new ArrayList<>();
    /**
     * Per-section results from getTestSectionNetworkData. When this list is non-empty, the info
     * dialog shows obtained over total marks instead of strMarks.
     */
    List<ResultSectionModel> listSections = new ArrayList<>();
    /**
     * Scratch list for parsing. It collects one question's comprehension items, is handed to that
     * question, and is then replaced by a new list.
     */
    public static List<ComprehensionModel> listComprehension = new ArrayList<>();
    /**
     * Image paths from the scanned-image and answer-image responses. It is cleared when a new
     * test-student ID arrives, and after the file check it may be replaced by the list of paths
     * that exist on the server.
     */
    public static ArrayList<String> listImagePath = new ArrayList<>();

    /**
     * Taken from the testID extra and sent with most requests. getTestIDByTestStudentID can
     * overwrite it with a value from the server.
     */
    private String strTestID;
    /**
     * Starts as the testStudentID extra, but the raw response of getTestStudentIDNetworkData
     * overwrites it before the other loads are queued.
     */
    private String strTestStudentID;
    /**
     * The student's user ID from the intent, sent as the user in the detail, section and
     * test-student ID requests.
     */
    private String strstudentID;
    /**
     * Forwarded unchanged as the ortype parameter of the final submit.
     */
    private String strOrType;

    /**
     * The info-dialog text fields below are filled by the detail and section responses and stay
     * null until those responses arrive.
     */
    public String strTeacher;
    public String strSubject;
    public String strMarks;
    public String strTotalGotMarks;
    public String strTotalMarks;
    public String time;
    public String finalDate;

    @BindView(R.id.imgCloseDrawer)
    ImageView imgCloseDrawer;
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;

    /**
     * Passed to the section adapter and checked by the info dialog, where the value Homework, in
     * any letter case, hides the marks row. When it is null, the marks row stays visible.
     */
    private String strFrom;

    /**
     * Binds the views, reads the IDs from the intent and wires the buttons. No data is requested
     * here, because onResume starts the load chain right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_offline_test_check_with_image);
        // Looked up directly because this view has no @BindView annotation, unlike the other
        // views.
        rcvFileItem = findViewById(R.id.rcvFileItem);

        // The application context, not the activity, is what the network checks, toasts and
        // section adapter receive.
        ctx = getApplicationContext();
        activity = this;
        // Must run before pbrMainLoading, btnSubmit and the image views are used below, because
        // those fields are null until bound.
        ButterKnife.bind(this);
        setupToolBar();
        // The spinner is shown until the test detail response arrives or a load request fails.
        pbrMainLoading.setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(this);
        // getStringExtra returns null for any extra the caller did not supply. These values go
        // into the request parameters as they are.
        strTestID = getIntent().getStringExtra("testID");
        strTestStudentID = getIntent().getStringExtra("testStudentID");
        strstudentID = getIntent().getStringExtra("studentID");

        strOrType = getIntent().getStringExtra("OrType");
        // Closes every open drawer, including the one the toolbar checklist icon opens.
        imgCloseDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.closeDrawers();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
            }
        });

        // Hidden until CheckFileExistTask confirms that at least one image path exists on the
        // server.
        imgImageUpload.setVisibility(View.GONE);


        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built fresh from the current field values on each tap, so it shows
                // whatever responses have arrived by then.
                View testInfoView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_test_result_info, null);
                TextView txtSubject = (TextView) testInfoView.findViewById(R.id.txtSubject);
                TextView txtTeacher = (TextView) testInfoView.findViewById(R.id.txtTeacher);
                TextView txtStartDate = (TextView) testInfoView.findViewById(R.id.txtStartDate);
                TextView txtStartTime = (TextView) testInfoView.findViewById(R.id.txtStartTime);
                TextView txtMarks = (TextView) testInfoView.findViewById(R.id.txtMarks);
                // Row holding the marks, hidden for homework further down.
                LinearLayout llmarks = (LinearLayout) testInfoView.findViewById(R.id.llmarks);

                txtSubject.setText(strSubject);
                txtTeacher.setText(strTeacher);
                txtStartDate.setText(finalDate);
                txtStartTime.setText(time);

                // listSections is filled by getTestSectionNetworkData. If it has no sections, for
                // example before that response arrives or after it fails, the single Mark value
                // from the detail response is shown instead.
                if (listSections.size() > 0) {
                    txtMarks.setText(strTotalGotMarks + " / " + strTotalMarks);
                } else {
                    txtMarks.setText(strMarks);
                }

                // The null check comes first so a missing strFrom leaves the marks row visible.
                if (strFrom != null) {
                    if (strFrom.equalsIgnoreCase("Homework")) {
                        llmarks.setVisibility(View.GONE);
                    }
                }

                // Shown as a cancelable sheet anchored to the bottom of the screen.
                DialogPlus dialog = DialogPlus.newDialog(v.getContext())
                        .setContentHolder(new ViewHolder(testInfoView))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialog.show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first resume after onCreate and on each return from another screen, so all
        // data is fetched again every time the screen comes back.
        getTestStudentIDNetworkData();

    }

    /**
     * Asks the result-by-student-test endpoint for the test ID, stores it in strTestID and then
     * restarts the load chain with it.
     */
    private void getTestIDByTestStudentID() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " : " + response);
                try {

                    // The response is expected to be a JSON array. Anything else throws and is
                    // only printed.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each element overwrites strTestID, so with two elements the second one's
                        // PK_TestID wins. An empty array leaves strTestID unchanged, but the chain
                        // still restarts.
                        strTestID = jsonObject.getString("PK_TestID");
                        Log.e("test", "TestID: " + jsonObject.getString("PK_TestID"));

                    }
                    // Runs only when the whole array parsed. A parse error ends the listener
                    // before this call, so nothing more is requested.
                    getTestStudentIDNetworkData();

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
                params.put("TokenId", "YOUR_TOKEN_ID");
                // The value sent under the TestStudentID key is the current strTestID.
                params.put("TestStudentID", strTestID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        // Queued under TAG like every request here, so the cancel in onStop reaches it.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Fetches the full test content for strTestID and the student. It fills the toolbar title, the
     * date and time fields and the info-dialog texts, then builds the nested section, question,
     * answer, match and comprehension models for the section adapter.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_REMARKS;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " : " + response);
                // The progress bar is hidden before parsing, so it is hidden even when parsing
                // throws. The error listener hides it as well.
                pbrMainLoading.setVisibility(View.GONE);
                // Cleared so that comprehension items left from an earlier parse cannot end up on
                // the first question of this one.
                listComprehension.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    AppUtils.validJSON(jsonObject, "TestName");

                    ((TextView) findViewById(R.id.txtToolbarTitle)).setText(AppUtils.validJSON(jsonObject, "TestName"));

                    // For example, Sem S and Subject M give the subject line "S, M".
                    strSubject = AppUtils.validJSON(jsonObject, "Sem") + ", " + AppUtils.validJSON(jsonObject, "Subject");
                    strTeacher = AppUtils.validJSON(jsonObject, "Username");

                    ((TextView) findViewById(R.id.txtStudentName)).setText(sessionManager.getUserFirstName());

                    String date = AppUtils.validJSON(jsonObject, "CreatedDate");
                    // CreatedDate is split on whitespace: the first token is the date and the
                    // second is the time. For example, "D T" gives fDate "D" and time "T", and "D"
                    // gives an empty time. An empty value throws NoSuchElementException, which
                    // skips all parsing below it.
                    StringTokenizer st = new StringTokenizer(date);
                    String fDate = st.nextToken();
                    time = st.hasMoreTokens() ? st.nextToken() : "";

                    ((TextView) findViewById(R.id.txtStartDate)).setText(fDate);
                    ((TextView) findViewById(R.id.txtStartTime)).setText(time);
                    // Kept for the info dialog, which falls back to it when listSections is empty.
                    strMarks = AppUtils.validJSON(jsonObject, "Mark");

                    // The date part alone is kept for the info dialog, alongside the time field
                    // set above.
                    finalDate = fDate;


                    // Parsed once for the whole test. The same mSectionModelList object is
                    // attached to every section in the loop below.
                    JSONArray msecList = jsonObject.getJSONArray("msecList");
                    List<MSectionModel> mSectionModelList = new ArrayList<>();
                    for (int i = 0; i < msecList.length(); i++) {
                        JSONObject mSecJsonObject = msecList.getJSONObject(i);
                        MSectionModel sectionModel = new MSectionModel();

                        String pkSection = AppUtils.validJSON(mSecJsonObject, "PK_SectionID");
                        String name = AppUtils.validJSON(mSecJsonObject, "Name");
                        String quesType = AppUtils.validJSON(mSecJsonObject, "Ques_type");
                        String questionType = AppUtils.validJSON(mSecJsonObject, "Type");
                        String markEach = AppUtils.validJSON(mSecJsonObject, "MarkEach");
                        String question = AppUtils.validJSON(mSecJsonObject, "Question");

                        String totalMarks = AppUtils.validJSON(mSecJsonObject, "TotalMarks");
                        String outOfQue = AppUtils.validJSON(mSecJsonObject, "OutOfQuestion");

                        sectionModel.setPK_SectionID(pkSection);
                        sectionModel.setName(name);
                        sectionModel.setQues_type(quesType);
                        sectionModel.setType(questionType);
                        sectionModel.setMarkEach(markEach);
                        sectionModel.setQuestion(question);
                        sectionModel.setTotalMarks(totalMarks);
                        sectionModel.setOutOfQuestion(outOfQue);


                        mSectionModelList.add(sectionModel);

                    }


                    // Each entry becomes one TestSectionModel holding its questions. The
                    // getJSONArray call throws if the key is missing, which skips everything after
                    // it.
                    JSONArray queSectionDetailArray = jsonObject.getJSONArray("QueSectionDetail");

                    // A new list object rather than clear(), so a list handed to an earlier
                    // adapter is not changed by this parse. If parsing throws part way, the field
                    // keeps only the sections finished so far and no adapter is set.
                    sectionModels = new ArrayList<>();
                    for (int i = 0; i < queSectionDetailArray.length(); i++) {
                        JSONObject sectionQuestionJsonObject = queSectionDetailArray.getJSONObject(i);

                        TestSectionModel localTestSectionModel = new TestSectionModel();

                        String sectionId = AppUtils.validJSON(sectionQuestionJsonObject, "sectionID");
                        String name = AppUtils.validJSON(sectionQuestionJsonObject, "Name");
                        String marks = AppUtils.validJSON(sectionQuestionJsonObject, "marks");
                        String orType = AppUtils.validJSON(sectionQuestionJsonObject, "OrType");
                        String questionsAttempts = AppUtils.validJSON(sectionQuestionJsonObject, "QuestionToAttempt");
                        String totalQue = AppUtils.validJSON(sectionQuestionJsonObject, "TotalQuestion");

                        localTestSectionModel.setSectionID(sectionId);
                        localTestSectionModel.setName(name);
                        localTestSectionModel.setMarks(marks);
                        localTestSectionModel.setOrType(orType);
                        localTestSectionModel.setQuestionToAttempt(questionsAttempts);
                        localTestSectionModel.setTotalQuestion(totalQue);


                        List<QuestionModel> questionModelList = new ArrayList<>();

                        // getJSONArray throws JSONException when the key is missing or is not an
                        // array. Like any throw here, that ends the whole parse and skips the
                        // adapter.
                        JSONArray queListArray = sectionQuestionJsonObject.getJSONArray("QueList");

                        for (int j = 0; j < queListArray.length(); j++) {

                            JSONObject queListJsonObject = queListArray.getJSONObject(j);

                            QuestionModel questionModel = new QuestionModel();

                            // Question fields use getString, which throws for a missing key, so
                            // every one of these keys must be present in each question.
                            questionModel.setPK_QuestionID(queListJsonObject.getString("PK_QuestionID"));
                            questionModel.setQueType(queListJsonObject.getString("QueType"));
                            questionModel.setTitle(queListJsonObject.getString("Title"));
                            questionModel.setExplaination(queListJsonObject.getString("Explaination"));
                            questionModel.setHint(queListJsonObject.getString("Hint"));
                            questionModel.setHintmore(queListJsonObject.getString("Hintmore"));
                            questionModel.setAnswer(queListJsonObject.getString("Answer"));
                            questionModel.setContentTop(queListJsonObject.getString("ContentTop"));
                            questionModel.setIsimportant(queListJsonObject.getString("Isimportant"));
                            questionModel.setIsOR(queListJsonObject.getString("IsOR"));
                            questionModel.setMarks(queListJsonObject.getString("marks"));
                            questionModel.setRemarks(queListJsonObject.getString("Remarks"));

                            // Answer options of this question. Each is read through
                            // AppUtils.validJSON rather than getString.
                            JSONArray answerListArray = queListJsonObject.getJSONArray("answerlist");

                            List<AnswerModel> answerModelList = new ArrayList<>();

                            for (int k = 0; k < answerListArray.length(); k++) {
                                AnswerModel answerModel = new AnswerModel();

                                JSONObject answerListJsonObject = answerListArray.getJSONObject(k);

                                String mcqId = AppUtils.validJSON(answerListJsonObject, "MCQID");
                                String title = AppUtils.validJSON(answerListJsonObject, "title");
                                String isCorrect = AppUtils.validJSON(answerListJsonObject, "iscorrect");
                                String contentTop = AppUtils.validJSON(answerListJsonObject, "ContentTop");
                                String aTitle = AppUtils.validJSON(answerListJsonObject, "A_Title");
                                String aContentTop = AppUtils.validJSON(answerListJsonObject, "A_ContentTop");

                                answerModel.setMCQID(mcqId);
                                answerModel.setTitle(title);
                                answerModel.setIscorrect(isCorrect);
                                answerModel.setContentTop(contentTop);
                                answerModel.setA_Title(aTitle);
                                answerModel.setA_ContentTop(aContentTop);
                                // Each option starts with an empty student answer. The
                                // comprehension options further down get no such value.
                                answerModel.setStudent_Answer("");

                                answerModelList.add(answerModel);

                            }
                            questionModel.setListAnswer(answerModelList);


                            // Match-the-following pairs, each carrying both sides and the
                            // student's chosen match and question IDs as sent by the server.
                            List<MatchTheFollowingModel> matchTheFollowingModelList = new ArrayList<>();

                            // Required for every question, even when empty; a missing key ends the
                            // parse like the other getJSONArray calls.
                            JSONArray matchFollowQueList = queListJsonObject.getJSONArray("match_following_que_list");

                            for (int m = 0; m < matchFollowQueList.length(); m++) {

                                MatchTheFollowingModel qFollowingModel = new MatchTheFollowingModel();

                                JSONObject listFollowJsonObject = matchFollowQueList.getJSONObject(m);

                                String qId = AppUtils.validJSON(listFollowJsonObject, "Q_ID");
                                String qMatchId = AppUtils.validJSON(listFollowJsonObject, "Q_matchID");
                                String qTitle = AppUtils.validJSON(listFollowJsonObject, "Q_Title");
                                String qContentTop = AppUtils.validJSON(listFollowJsonObject, "Q_ContentTop");
                                String aId = AppUtils.validJSON(listFollowJsonObject, "A_ID");
                                String aMatchId = AppUtils.validJSON(listFollowJsonObject, "A_matchID");
                                String aTitle = AppUtils.validJSON(listFollowJsonObject, "A_Title");
                                String aContentTop = AppUtils.validJSON(listFollowJsonObject, "A_ContentTop");
                                String stuAnsMatchId = AppUtils.validJSON(listFollowJsonObject, "Student_Ans_MatchID");
                                String stuAnsQId = AppUtils.validJSON(listFollowJsonObject, "Student_Ans_QID");

                                qFollowingModel.setQ_ID(qId);
                                qFollowingModel.setQ_matchID(qMatchId);
                                qFollowingModel.setQ_Title(qTitle);
                                qFollowingModel.setQ_ContentTop(qContentTop);
                                qFollowingModel.setA_ID(aId);
                                qFollowingModel.setA_matchID(aMatchId);
                                qFollowingModel.setA_Title(aTitle);
                                qFollowingModel.setA_ContentTop(aContentTop);
                                qFollowingModel.setStudent_Ans_MatchID(stuAnsMatchId);
                                qFollowingModel.setStudent_Ans_QID(stuAnsQId);

                                matchTheFollowingModelList.add(qFollowingModel);
                            }

                            questionModel.setListMtfQuestion(matchTheFollowingModelList);


                            // Comprehension items are added to the shared listComprehension field
                            // rather than to a local list.
                            JSONArray comprehensionListArray = queListJsonObject.getJSONArray("ComprehensionList");

                            for (int k = 0; k < comprehensionListArray.length(); k++) {

                                ComprehensionModel comprehensionModel = new ComprehensionModel();

                                JSONObject comprehensionJsonObject = comprehensionListArray.getJSONObject(k);

                                // These fields also use getString, so a missing key in any
                                // comprehension item ends the whole parse.
                                String pkQuestionId = comprehensionJsonObject.getString("PK_QuestionID");
                                String queType = comprehensionJsonObject.getString("QueType");
                                String title = comprehensionJsonObject.getString("Title");
                                String explanation = comprehensionJsonObject.getString("Explaination");
                                String hint = comprehensionJsonObject.getString("Hint");
                                String hintMore = comprehensionJsonObject.getString("Hintmore");
                                String answer = comprehensionJsonObject.getString("Answer");
                                String marks1 = comprehensionJsonObject.getString("marks");
                                String contentTop = comprehensionJsonObject.getString("ContentTop");
                                String remarks = comprehensionJsonObject.getString("Remarks");

                                comprehensionModel.setPK_QuestionID(pkQuestionId);
                                comprehensionModel.setQueType(queType);
                                comprehensionModel.setTitle(title);
                                comprehensionModel.setExplaination(explanation);
                                comprehensionModel.setHint(hint);
                                comprehensionModel.setHintmore(hintMore);
                                comprehensionModel.setAnswer(answer);
                                comprehensionModel.setMarks(marks1);
                                comprehensionModel.setContentTop(contentTop);
                                comprehensionModel.setRemarks(remarks);


                                // Options of a comprehension item, read the same way as the
                                // question's own options but without a student answer.
                                JSONArray answerListArray1 = comprehensionJsonObject.getJSONArray("answerlist");

                                List<AnswerModel> answerModelList1 = new ArrayList<>();

                                for (int l = 0; l < answerListArray1.length(); l++) {
                                    AnswerModel answerModel = new AnswerModel();

                                    JSONObject answerListJsonObject = answerListArray1.getJSONObject(l);

                                    String mcqId = AppUtils.validJSON(answerListJsonObject, "MCQID");
                                    String title1 = AppUtils.validJSON(answerListJsonObject, "title");
                                    String isCorrect = AppUtils.validJSON(answerListJsonObject, "iscorrect");
                                    String contentTop1 = AppUtils.validJSON(answerListJsonObject, "ContentTop");
                                    String aTitle = AppUtils.validJSON(answerListJsonObject, "A_Title");
                                    String aContentTop = AppUtils.validJSON(answerListJsonObject, "A_ContentTop");

                                    answerModel.setMCQID(mcqId);
                                    answerModel.setTitle(title1);
                                    answerModel.setIscorrect(isCorrect);
                                    answerModel.setContentTop(contentTop1);
                                    answerModel.setA_Title(aTitle);
                                    answerModel.setA_ContentTop(aContentTop);

                                    answerModelList1.add(answerModel);

                                }
                                // Each comprehension item owns its own option list, built fresh
                                // for that item.
                                comprehensionModel.setListAnswer(answerModelList1);

                                listComprehension.add(comprehensionModel);

                            }

                            // The current list goes to this question, and the field then points at
                            // a new list, so the next question starts empty. For example, if the
                            // first question has two items and the second has none, the first
                            // keeps a list of two and the second gets an empty list.
                            questionModel.setListComprehension(listComprehension);
                            listComprehension = new ArrayList<>();

                            questionModelList.add(questionModel);
                        }

                        // The questions of this section go in together with the test-wide msecList
                        // models.
                        localTestSectionModel.setListImp(questionModelList);
                        localTestSectionModel.setListSecModel(mSectionModelList);

                        // Sections are added in response order, which is the order the adapter
                        // shows them in.
                        sectionModels.add(localTestSectionModel);
                    }

                    // Built only after every section has parsed. It receives the static
                    // sectionModels list together with the IDs, strFrom and TAG.
                    TeacherTestCheckSectionAdapter adapter = new TeacherTestCheckSectionAdapter(ctx, activity, TAG, strFrom, strTestID, sectionModels, strstudentID, strTestStudentID);
                    rcvSections.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without this the spinner would stay visible when the detail request fails.
                error.printStackTrace();
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("UserId", strstudentID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Calls cancelPendingRequests with TAG before stopping. onResume queues all requests again
     * when the screen comes back.
     */
    @Override
    protected void onStop() {
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }

    /**
     * Turns the toolbar's home icon into a checklist button that opens the drawer at the end side,
     * and makes the second icon go back. It also sets a placeholder title and shows the info icon
     * in place of the notification icon.
     */
    private void setupToolBar() {
        ImageView imageView = (ImageView) findViewById(R.id.imgGoHome);
        imageView.setImageResource(R.drawable.ic_checklist);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer holds the section list and can be closed again with imgCloseDrawer.
                notificationDrawer.openDrawer(Gravity.END);
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView txtTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        // The detail response later overwrites this with its TestName value.
        txtTitle.setText("Test");

        // INVISIBLE rather than GONE, so the icon keeps its space in the toolbar layout.
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the cut page images for this test and test-student ID as XML and parses them with
     * XmlPullParserHandler.
     */
    private void getCutedImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_TEST_OFFLINE_IMAGES;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " : " + response);
                try {

                    listOfflineImage.clear();
                    // The old list is cleared before being replaced. If parsing throws, the field
                    // keeps the cleared empty list. The question adapter reads the cut pages from
                    // TeacherResultDeclareFullViewActivity.listOfflineImage.
                    listOfflineImage = TeacherResultDeclareFullViewActivity.listOfflineImage = new XmlPullParserHandler().parse(response);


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
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                // This endpoint takes the key Test_StudentID with an underscore, unlike the
                // TestStudentID key of the other requests.
                params.put("Test_StudentID", strTestStudentID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Posts the final check of this attempt, and only a status of 1 closes the screen. A network
     * error shows the same failure toast and leaves the screen open for another try.
     */
    private void submitButton() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.FINAL_SUBMIT_CHECK_TEST;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The whole response is printed before parsing, which helps when the status check
                // fails.
                System.out.println(TAG + "->Response" + " :>>>>>>>>>>>>>>> " + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // The status is compared as the string "1". Any other value keeps the screen
                    // open with a failure toast, and a response that does not parse shows the same toast.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        Toast.makeText(ctx, "Submit Successful", Toast.LENGTH_SHORT).show();
                        // Closing happens only after the success toast is queued. The toast uses
                        // the application context, so it stays visible after the activity is gone.
                        finish();
                    } else {
                        Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                params.put("TestID", strTestID);
                // Comes straight from the OrType intent extra and is null when that extra was not
                // supplied.
                params.put("ortype", strOrType);
                // The user ID here is the logged-in user's from the session, while the load
                // requests send strstudentID.
                params.put("UserId", sessionManager.getPkUserID());
                // Marks this submit as coming from the t side.
                params.put("submitFrom", "t");
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Fetches the uploaded answer files for the test-student ID and appends each Filename to
     * listImagePath.
     */
    private void getImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_TEST_IMAGES;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " : " + response);
                try {
                    // Each element must carry a Filename key. getString throws otherwise, and then
                    // no task or adapter is started.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String fileName = jsonObject.getString("Filename");
                        // Appends without clearing. The list is cleared only when a new
                        // test-student ID arrives, so these names join any scanned paths already
                        // added by getScanendImageOnTest.
                        listImagePath.add(fileName);
                    }

                    if (listImagePath.size() > 0) {
                        // The task gets a copy, so later appends on the main thread do not change
                        // the list it walks. Both image responses start a task, and whichever task
                        // finishes last with a non-empty result sets the final badge.
                        new CheckFileExistTask().execute(new ArrayList<>(listImagePath));
                    }

                    // The adapter is set even when no path was added, which leaves an empty file
                    // list.
                    TeacherOfflineTestCheckImageAdapter adapter = new
                            TeacherOfflineTestCheckImageAdapter(TeacherOfflineTestCheckWithImageActivity.this, listImagePath, "", strTestStudentID);
                    adapter.notifyDataSetChanged();
                    rcvFileItem.setAdapter(adapter);
                    rcvFileItem.getAdapter().notifyDataSetChanged();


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
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Fetches the scanned answer sheet paths and appends them to listImagePath in the same way as
     * getImageAnswerTest.
     */
    private void getScanendImageOnTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_TEST_SCANNED_OFFLINE_IMAGES;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " : " + response);
                try {

                    // The response is an object whose mAnsImagelist array holds plain path strings
                    // rather than objects.
                    JSONObject mJsonObject = new JSONObject(response);

                    JSONArray mArray = mJsonObject.getJSONArray("mAnsImagelist");

                    for (int i = 0; i < mArray.length(); i++) {

                        String imagePath = mArray.getString(i);
                        listImagePath.add(imagePath);


                    }

                    if (listImagePath.size() > 0) {
                        // Like in getImageAnswerTest, the check runs on a copy of every path
                        // gathered so far, including any from the other image response.
                        new CheckFileExistTask().execute(new ArrayList<>(listImagePath));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Outside the try block, so the adapter is set even when the response fails to
                // parse, showing whatever listImagePath holds at that moment.
                TeacherOfflineTestCheckImageAdapter adapter = new

                        TeacherOfflineTestCheckImageAdapter(TeacherOfflineTestCheckWithImageActivity.this, listImagePath, "", strTestStudentID);
                adapter.notifyDataSetChanged();
                rcvFileItem.setAdapter(adapter);
                rcvFileItem.getAdapter().notifyDataSetChanged();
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
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * First step of each load: gets the test-student ID for the test and student, then queues the
     * remaining five requests.
     */
    private void getTestStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " :>>>>>>>>>>>>>>> " + response);
                try {
                    // Cleared here, before the two image requests that append to it are sent, so
                    // paths from an earlier resume are dropped.
                    listImagePath.clear();
                    // The whole response body is taken as the ID without parsing. For example, a
                    // body of 57 makes strTestStudentID 57, and any surrounding quotes or
                    // whitespace would be kept too.
                    strTestStudentID = response;

                    // All five are queued together and share the new ID. Their responses may come
                    // back in any order, so no handler can rely on another having run first.
                    getCutedImageAnswerTest();
                    getScanendImageOnTest();
                    getImageAnswerTest();
                    getTestDetailNetworkData();
                    getTestSectionNetworkData();

                    Log.e("Test", "Data : " + strTestStudentID);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The detail request is never queued after this error, so the spinner is hidden
                // here instead.
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                // This endpoint takes the user under the lower-case key userid.
                params.put("userid", strstudentID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Fetches the per-section results and total marks of the student's attempt. The shown code
     * reads them only in the info dialog.
     */
    private void getTestSectionNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " : " + response);
                try {

                    JSONArray jsonArray = new JSONArray(response);
                    // Only the first element is read. An empty array throws here, before
                    // listSections is cleared, so the previous sections stay in place.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    listSections.clear();

                    JSONArray mSectionDetaillist = jsonObject.getJSONArray("mSectionDetaillist");

                    // Each entry is read through AppUtils.validJSON into one ResultSectionModel.
                    for (int i = 0; i < mSectionDetaillist.length(); i++) {
                        JSONObject sectionObject = mSectionDetaillist.getJSONObject(i);

                        ResultSectionModel resultSectionModel = new ResultSectionModel();

                        resultSectionModel.setSecID(AppUtils.validJSON(sectionObject, "SecId"));
                        resultSectionModel.setTestID(AppUtils.validJSON(sectionObject, "TestId"));
                        resultSectionModel.setName(AppUtils.validJSON(sectionObject, "Name"));
                        resultSectionModel.setMarks(AppUtils.validJSON(sectionObject, "Mark"));
                        resultSectionModel.setTotalQue(AppUtils.validJSON(sectionObject, "TotalQue"));
                        resultSectionModel.setTotalMarks(AppUtils.validJSON(sectionObject, "TotalMarks"));
                        resultSectionModel.setAttampQue(AppUtils.validJSON(sectionObject, "AttempQue"));
                        resultSectionModel.setIncorrectAns(AppUtils.validJSON(sectionObject, "IncorrectAns"));
                        resultSectionModel.setCorrectQue(AppUtils.validJSON(sectionObject, "CorrectQue"));
                        resultSectionModel.setGotMarks(AppUtils.validJSON(sectionObject, "GotMarks"));

                        listSections.add(resultSectionModel);

                    }
                    // Set after the loop, so a throw inside it leaves the totals from any earlier
                    // response while listSections is already partly refilled.
                    strTotalMarks = jsonObject.getString("TotalMark");
                    strTotalGotMarks = jsonObject.getString("TotalObtainMark");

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
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", strstudentID);
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * To get Test Result Section as Student
     */
    private void getTestSectionByStudentIDNetworkData() {
        // Reads the first result entry and fills the title, totals and percentage. From the first
        // mexamHLlist entry it fills the average, highest and lowest marks, then refills
        // listSections the same way as getTestSectionNetworkData.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String serverUrl = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest request = new StringRequest(Request.Method.POST, serverUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response" + " : " + response);
                try {

                    // Expects a non-empty array. An empty one throws before any field is shown.
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    ((TextView) findViewById(R.id.txtTestTitle)).setText(AppUtils.validJSON(jsonObject, "Name"));
                    ((TextView) findViewById(R.id.txtTotalMarks)).setText(AppUtils.validJSON(jsonObject, "TotalMark"));
                    ((TextView) findViewById(R.id.txtObtainedMarks)).setText(AppUtils.validJSON(jsonObject, "TotalObtainMark"));
                    ((TextView) findViewById(R.id.txtPercentage)).setText(AppUtils.validJSON(jsonObject, "Percentage"));

                    JSONArray mExamHLArray = jsonObject.getJSONArray("mexamHLlist");
                    // Only the first entry of mexamHLlist is read. An empty array throws here,
                    // after the totals are already shown and before listSections is touched.
                    JSONObject examJsonObject = mExamHLArray.getJSONObject(0);


                    ((TextView) findViewById(R.id.txtAveMarks)).setText(AppUtils.validJSON(examJsonObject, "AveMarks"));
                    ((TextView) findViewById(R.id.txtAvePercentage)).setText(AppUtils.validJSON(examJsonObject, "AvgPercentage"));
                    ((TextView) findViewById(R.id.txtHighest)).setText(AppUtils.validJSON(examJsonObject, "Highest"));
                    ((TextView) findViewById(R.id.txtLowest)).setText(AppUtils.validJSON(examJsonObject, "Lowest"));


                    // Cleared only after both header objects were read, so a failure above leaves
                    // the old sections.
                    listSections.clear();

                    JSONArray mSectionDetaillist = jsonObject.getJSONArray("mSectionDetaillist");

                    for (int i = 0; i < mSectionDetaillist.length(); i++) {
                        JSONObject sectionObject = mSectionDetaillist.getJSONObject(i);

                        ResultSectionModel resultSectionModel = new ResultSectionModel();

                        resultSectionModel.setSecID(AppUtils.validJSON(sectionObject, "SecId"));
                        resultSectionModel.setTestID(AppUtils.validJSON(sectionObject, "TestId"));
                        resultSectionModel.setName(AppUtils.validJSON(sectionObject, "Name"));
                        resultSectionModel.setMarks(AppUtils.validJSON(sectionObject, "Mark"));
                        resultSectionModel.setTotalQue(AppUtils.validJSON(sectionObject, "TotalQue"));
                        resultSectionModel.setTotalMarks(AppUtils.validJSON(sectionObject, "TotalMarks"));
                        resultSectionModel.setAttampQue(AppUtils.validJSON(sectionObject, "AttempQue"));
                        resultSectionModel.setIncorrectAns(AppUtils.validJSON(sectionObject, "IncorrectAns"));
                        resultSectionModel.setCorrectQue(AppUtils.validJSON(sectionObject, "CorrectQue"));
                        resultSectionModel.setGotMarks(AppUtils.validJSON(sectionObject, "GotMarks"));

                        listSections.add(resultSectionModel);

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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params" + " : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }



    // Keeps only the image paths that answer a HEAD request with 200 OK
    private class CheckFileExistTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {

        /**
         * Runs off the main thread and sends one HEAD request per path, in list order, collecting
         * the paths that answer 200.
         */
        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... arrayLists) {

            // The result list only ever holds paths that passed, in their original order.
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> fileExistList = arrayLists[0];

            try {
                for (int i = 0; i < fileExistList.size(); i++) {
                    // setFollowRedirects is static, so this turns off redirect following for every
                    // HttpURLConnection in the process, not only this one. A redirect then counts
                    // as a missing file.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL(sessionManager.getLink() + fileExistList.get(i)).openConnection();
                    con.setRequestMethod("HEAD");
                    // Only 200 counts as present. For example, a 404 or a 302 is logged as false
                    // and the path is dropped.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        urls.add(fileExistList.get(i));
                        Log.d("FILE_EXISTS", "true");
                    } else {
                        Log.d("FILE_EXISTS", "false");
                    }
                    con.disconnect();

                }
            } catch (Exception e) {
                // One failure, such as a connection error, ends the whole loop. With paths a, b
                // and c, if b throws, only a can be in the result and c is never tried.
                e.printStackTrace();
                Log.d("FILE_EXISTS", "false");

            }
            // Returns the paths confirmed so far, which may be none if the first request failed.
            return urls;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // The result is applied only when it holds at least one path and the shared list is
            // still non-empty. If a new load cleared it in the meantime, this result is discarded.
            if (listImagePath.size() > 0 && result.size() > 0) {

                // The field now points at the filtered list. The file list adapter set by the
                // response handlers is not rebuilt here; only the badge and icons change.
                listImagePath = result;

                // The upload icon and its frame appear only here, once at least one file has been
                // confirmed.
                findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                imgImageUpload.setVisibility(View.VISIBLE);

                // The badge shows how many paths passed. For example, four paths with three
                // answering 200 show 3.
                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listImagePath.size()));

            }

        }
    }


}
