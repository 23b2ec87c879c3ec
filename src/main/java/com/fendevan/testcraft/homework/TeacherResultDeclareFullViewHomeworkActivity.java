/*
 * Shows a teacher one student's submitted homework for a test, loads what is needed to check it,
 * and sends the final submission. Startup reads the test, test-student, student and OrType values
 * from the launching intent and asks the server for the test-student ID. When that arrives, it
 * queues five independent requests: the question paper, the section results, the cut-page images,
 * the uploaded images and the scanned images. Their responses fill instance and static fields that
 * the info dialog, the image dialog, the section adapter and the attachment badge read later, so
 * each view shows whatever has arrived so far. All requests share one tag, so onStop cancels those
 * still pending, and onResume restarts the whole chain.
 */
package com.fendevan.testcraft.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.fendevan.testcraft.activities.TeacherOfflineTestCheckWithImageActivity;
import com.fendevan.testcraft.adapters.SelectedImageAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.FinalOfflineCuttedImageModel;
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
 * Holds the IDs for one test and student, plus the parsed results. Several lists and views are
 * static, so every instance shares them and they outlive the activity. Each load replaces or
 * clears them.
 */
public class TeacherResultDeclareFullViewHomeworkActivity extends AppCompatActivity {

    /**
     * Used both in log lines and as the tag on every request this screen queues, which lets onStop
     * cancel them all with one call. It is also passed to the section adapter.
     */
    public static final String TAG = TeacherResultDeclareFullViewHomeworkActivity.class.getSimpleName();
    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    /**
     * Per-section result rows from the result request. The info dialog shows obtained over total
     * marks only when this list is non-empty.
     */
    List<ResultSectionModel> listSections = new ArrayList<>();
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    Context ctx;
    /**
     * Sections with their parsed questions. Each test-detail response builds a new list here and
     * hands it to the section adapter.
     */
    public static List<TestSectionModel> sectionModels = new ArrayList<>();
    /**
     * Texts for the info dialog. strTotalMarks and strTotalGotMarks come from the result request
     * and the rest from the test-detail request. Each stays null until its response has been
     * parsed.
     */
    public String strTotalMarks, strTotalGotMarks, strMarks, strSubject, strTeacher, time,finalDate;
    private SessionManager sessionManager;
    private String strTestID;
    /**
     * Starts as the intent value but is overwritten by the test-student ID response before any
     * follow-up request is sent.
     */
    private String strTestStudentID;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    /**
     * Points to the most recently created instance until it is destroyed. It is set in onCreate
     * and passed to the section adapter and the image dialog.
     */
    public static Activity activity;
    private String strstudentID;
    public static ArrayList<OfflineImageModel> listOfflineImage = new ArrayList<>();
    /**
     * Cut-page images, each with its list of supplement values. A successful offline-images parse
     * replaces this with a new list.
     */
    public static ArrayList<FinalOfflineCuttedImageModel> finallistOfflineImage = new ArrayList<>();
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    public static List<ComprehensionModel> listComprehension = new ArrayList<>();
    /**
     * Scratch list for one page's supplement values. It is reassigned for every page, so each
     * model keeps its own list.
     */
    List<String> arrayList = new ArrayList<>();
    /**
     * Relative paths of uploaded answer images. The server fills it first; then the subset that
     * passed the HEAD check replaces it.
     */
    public static ArrayList<String> listImagePath = new ArrayList<>();
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Shared by the upload and info buttons, so a tap on either one blocks both for one second.
     */
    private long mLastClickTime = 0;
    /**
     * Points at the list view inside the most recent image dialog. onDestroy clears it together
     * with activity.
     */
    public static RecyclerView rcvFileItem;
    /**
     * Relative paths of scanned answer images. The image dialog shows them only while
     * listImagePath is empty.
     */
    public static ArrayList<String> listScanedImagePath = new ArrayList<>();
    /**
     * When this equals "Homework", ignoring case, the info dialog hides its marks row. It is also
     * passed to the section adapter.
     */
    private String strFrom;
    /**
     * Taken from the intent and forwarded unchanged to the image checking screen and to the final
     * submit request.
     */
    private String strOrType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_result_declare_full_view);

        // The application context outlives this activity and serves network checks, toasts and the
        // section adapter. Dialogs use a view or activity context instead.
        ctx = TeacherResultDeclareFullViewHomeworkActivity.this.getApplicationContext();
        // Set before any request is queued, because the test-detail response passes this reference
        // to the section adapter.
        activity = TeacherResultDeclareFullViewHomeworkActivity.this;
        // Binds the annotated views right after setContentView, so the spinner and the listeners
        // below can use them.
        ButterKnife.bind(this);

        setupToolBar();

        // The spinner stays up until the test-detail response arrives or the test-student ID or
        // test-detail request fails.
        pbrMainLoading.setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(TeacherResultDeclareFullViewHomeworkActivity.this);
        strTestID = getIntent().getStringExtra("testID");
        strTestStudentID = getIntent().getStringExtra("testStudentID");
        strstudentID = getIntent().getStringExtra("studentID");
        strOrType = getIntent().getStringExtra("OrType");

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitButton();
            }
        });

        // Starts the request chain. Everything else on screen is filled by the requests queued
        // from its response.
        getTestStudentIDNetworkData();

        imgImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Passes the same four values on, so the image checking screen works on this test
                // and student. When the user comes back, onResume reloads this screen.
                Intent intent = new Intent(TeacherResultDeclareFullViewHomeworkActivity.this, TeacherOfflineTestCheckWithImageActivity.class);
                intent.putExtra("studentID", strstudentID);
                intent.putExtra("testStudentID", strTestStudentID);
                intent.putExtra("testID", strTestID);
                intent.putExtra("OrType", strOrType);
                startActivity(intent);

            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Inflated without a parent, because DialogPlus supplies the container when it
                // shows the content.
                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_test_result_info, null);
                TextView txtSubject = (TextView) view.findViewById(R.id.txtSubject);
                TextView txtTeacher = (TextView) view.findViewById(R.id.txtTeacher);
                TextView txtStartDate = (TextView) view.findViewById(R.id.txtStartDate);
                TextView txtStartTime = (TextView) view.findViewById(R.id.txtStartTime);
                TextView txtMarks = (TextView) view.findViewById(R.id.txtMarks);
                LinearLayout llMarks = (LinearLayout) view.findViewById(R.id.llmarks);
                txtSubject.setText(strSubject);
                txtTeacher.setText(strTeacher);
                txtStartDate.setText(finalDate);
                txtStartTime.setText(time);
                // Example: with sections loaded, TotalObtainMark 18 and TotalMark 25 read "18 /
                // 25". Before the result response arrives, or if it had no sections, the Mark
                // value from the test detail is shown instead.
                if (listSections.size() > 0) {
                    txtMarks.setText(strTotalGotMarks + " / " + strTotalMarks);
                } else {
                    txtMarks.setText(strMarks);
                }
                // The null check keeps equalsIgnoreCase off a missing value. Any other value
                // leaves the marks row visible.
                if (strFrom != null) {
                    if (strFrom.equalsIgnoreCase("Homework")) {
                        llMarks.setVisibility(View.GONE);
                    }
                }

                DialogPlus dialog = DialogPlus
                        .newDialog(v.getContext())
                        .setContentHolder(new ViewHolder(view))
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

        // Runs after onCreate as well, and again whenever the screen comes back, for example from
        // the image checking screen, so changes made there appear here. onStop has already
        // cancelled any request still in flight.
        getTestStudentIDNetworkData();

    }

    /**
     * Looks up the test ID by posting the current strTestID under the TestStudentID key. Each
     * array element overwrites strTestID, so the last PK_TestID wins, and an empty array keeps the
     * old value. Either way the test-student ID chain restarts afterwards. A parse failure or a
     * network error only logs, and the chain is not restarted.
     */
    private void getTestIDByTestStudentID() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // Every endpoint is the base link stored in the session followed by a path constant from
        // TcAPI.
        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jArrDatas = new JSONArray(response);
                    for (int i = 0; i < jArrDatas.length(); i++) {
                        JSONObject jOData = jArrDatas.getJSONObject(i);
                        strTestID = jOData.getString("PK_TestID");
                        Log.e("test", "TestID: " + jOData.getString("PK_TestID"));
                    }
                    getTestStudentIDNetworkData();
                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("TestStudentID", strTestID);
                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }


    /**
     * Loads the test header and its full question tree for this test and student. The response
     * sets the toolbar title, student name, date and time views and the dialog texts. It then
     * builds one TestSectionModel per QueSectionDetail entry, with its questions, MCQ options,
     * match-the-following pairs and comprehension sub-questions, and finally installs a new
     * section adapter. An exception anywhere stops the parse at that point and leaves the list's
     * current adapter, if any, unchanged.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_REMARKS;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                // Hidden before parsing, so even a malformed response removes the spinner.
                pbrMainLoading.setVisibility(View.GONE);
                // Collects each question's comprehension items. It must start empty, so that items
                // from an earlier response don't land on the first question.
                listComprehension.clear();

                try {

                    JSONObject jODatas = new JSONObject(response);

                    ///// Test detail
                    AppUtils.validJSON(jODatas, "TestName");
                    ((TextView) findViewById(R.id.txtToolbarTitle)).setText(AppUtils.validJSON(jODatas, "TestName"));
                    // Example: Sem "2" and Subject "Physics" give "2, Physics".
                    strSubject = AppUtils.validJSON(jODatas, "Sem") + ", " + AppUtils.validJSON(jODatas, "Subject");
                    strTeacher = AppUtils.validJSON(jODatas, "Username");
                    ((TextView) findViewById(R.id.txtStudentName)).setText(sessionManager.getUserFirstName());
                    // CreatedDate is split on whitespace. In "<date> <time> ...", the first token
                    // becomes the date and the second the time, and any further tokens are
                    // dropped. A date with no time part leaves the time empty; an empty value
                    // throws and aborts the whole parse.
                    String strStartingTime = AppUtils.validJSON(jODatas, "CreatedDate");
                    StringTokenizer tokens = new StringTokenizer(strStartingTime);
                    String strDate = tokens.nextToken();
                    time = tokens.hasMoreTokens() ? tokens.nextToken() : "";
                    ((TextView) findViewById(R.id.txtStartDate)).setText(strDate);
                    ((TextView) findViewById(R.id.txtStartTime)).setText(time);
                    strMarks = AppUtils.validJSON(jODatas, "Mark");
                    // Keeps only the date token, which the info dialog shows as the start date.
                    finalDate = strDate;

                    // msecList describes the test's sections. The full list built here is attached
                    // to every section model below, so all sections share one list instance.
                    JSONArray jAMSecList = jODatas.getJSONArray("msecList");
                    List<MSectionModel> listSectionData = new ArrayList<>();

                    for (int j = 0; j < jAMSecList.length(); j++) {
                        JSONObject jOMSec = jAMSecList.getJSONObject(j);

                        MSectionModel sectionModel = new MSectionModel();

                        sectionModel.setPK_SectionID(AppUtils.validJSON(jOMSec, "PK_SectionID"));
                        sectionModel.setName(AppUtils.validJSON(jOMSec, "Name"));
                        sectionModel.setQues_type(AppUtils.validJSON(jOMSec, "Ques_type"));
                        sectionModel.setType(AppUtils.validJSON(jOMSec, "Type"));
                        sectionModel.setMarkEach(AppUtils.validJSON(jOMSec, "MarkEach"));
                        sectionModel.setQuestion(AppUtils.validJSON(jOMSec, "Question"));
                        sectionModel.setTotalMarks(AppUtils.validJSON(jOMSec, "TotalMarks"));
                        sectionModel.setOutOfQuestion(AppUtils.validJSON(jOMSec, "OutOfQuestion"));
                        listSectionData.add(sectionModel);
                    }

                    JSONArray jAQuestionSectionDetailsList = jODatas.getJSONArray("QueSectionDetail");

                    // A new list rather than clear(), so the previous adapter keeps its own list
                    // while this one is being built.
                    sectionModels = new ArrayList<>();

                    for (int i = 0; i < jAQuestionSectionDetailsList.length(); i++) {

                        JSONObject jOSectionDetails = jAQuestionSectionDetailsList.getJSONObject(i);

                        TestSectionModel sectionModel = new TestSectionModel();

                        sectionModel.setSectionID(AppUtils.validJSON(jOSectionDetails, "sectionID"));
                        sectionModel.setName(AppUtils.validJSON(jOSectionDetails, "Name"));
                        sectionModel.setMarks(AppUtils.validJSON(jOSectionDetails, "marks"));
                        sectionModel.setOrType(AppUtils.validJSON(jOSectionDetails, "OrType"));
                        sectionModel.setQuestionToAttempt(AppUtils.validJSON(jOSectionDetails, "QuestionToAttempt"));
                        sectionModel.setTotalQuestion(AppUtils.validJSON(jOSectionDetails, "TotalQuestion"));


                        List<QuestionModel> listQuestions = new ArrayList<>();

                        JSONArray jAQuestionList = jOSectionDetails.getJSONArray("QueList");


                        for (int k = 0; k < jAQuestionList.length(); k++) {

                            JSONObject jOQuestion = jAQuestionList.getJSONObject(k);

                            QuestionModel questionModel = new QuestionModel();

                            // Question fields use getString, which throws JSONException when a key
                            // is missing. One incomplete question therefore aborts the whole parse
                            // and no adapter is set. The section and option fields use
                            // AppUtils.validJSON instead.
                            questionModel.setPK_QuestionID(jOQuestion.getString("PK_QuestionID"));
                            questionModel.setQueType(jOQuestion.getString("QueType"));
                            questionModel.setTitle(jOQuestion.getString("Title"));
                            questionModel.setExplaination(jOQuestion.getString("Explaination"));
                            questionModel.setHint(jOQuestion.getString("Hint"));
                            questionModel.setHintmore(jOQuestion.getString("Hintmore"));
                            questionModel.setAnswer(jOQuestion.getString("Answer"));
                            questionModel.setContentTop(jOQuestion.getString("ContentTop"));
                            questionModel.setIsimportant(jOQuestion.getString("Isimportant"));
                            questionModel.setIsOR(jOQuestion.getString("IsOR"));
                            questionModel.setMarks(jOQuestion.getString("marks"));
                            questionModel.setRemarks(jOQuestion.getString("Remarks"));

                            JSONArray jAListAnswer = jOQuestion.getJSONArray("answerlist");
                            List<AnswerModel> listAnswers = new ArrayList<>();


                            for (int l = 0; l < jAListAnswer.length(); l++) {
                                AnswerModel answerModel = new AnswerModel();
                                JSONObject jOAnswer = jAListAnswer.getJSONObject(l);
                                answerModel.setMCQID(AppUtils.validJSON(jOAnswer, "MCQID"));
                                answerModel.setTitle(AppUtils.validJSON(jOAnswer, "title"));
                                answerModel.setIscorrect(AppUtils.validJSON(jOAnswer, "iscorrect"));
                                answerModel.setContentTop(AppUtils.validJSON(jOAnswer, "ContentTop"));
                                answerModel.setA_Title(AppUtils.validJSON(jOAnswer, "A_Title"));
                                answerModel.setA_ContentTop(AppUtils.validJSON(jOAnswer, "A_ContentTop"));
                                // Each MCQ option starts with an empty student answer. The
                                // comprehension options built below are not given this value.
                                answerModel.setStudent_Answer("");
                                listAnswers.add(answerModel);

                            }
                            ////////////***********Add MCQ answer to questionModel
                            questionModel.setListAnswer(listAnswers);

                            ////////////MATCH THE FOLLOWING QUESTIONS

                            JSONArray jAMTFQuestionList = jOQuestion.getJSONArray("match_following_que_list");
                            // A new list for each question, so match pairs never mix across
                            // questions.
                            List<MatchTheFollowingModel> listMTF = new ArrayList<>();

                            for (int m = 0; m < jAMTFQuestionList.length(); m++) {
                                MatchTheFollowingModel mtfModel = new MatchTheFollowingModel();
                                JSONObject jOMTFList = jAMTFQuestionList.getJSONObject(m);
                                mtfModel.setQ_ID(AppUtils.validJSON(jOMTFList, "Q_ID"));
                                mtfModel.setQ_matchID(AppUtils.validJSON(jOMTFList, "Q_matchID"));
                                mtfModel.setQ_Title(AppUtils.validJSON(jOMTFList, "Q_Title"));
                                mtfModel.setQ_ContentTop(AppUtils.validJSON(jOMTFList, "Q_ContentTop"));
                                mtfModel.setA_ID(AppUtils.validJSON(jOMTFList, "A_ID"));
                                mtfModel.setA_matchID(AppUtils.validJSON(jOMTFList, "A_matchID"));
                                mtfModel.setA_Title(AppUtils.validJSON(jOMTFList, "A_Title"));
                                mtfModel.setA_ContentTop(AppUtils.validJSON(jOMTFList, "A_ContentTop"));
                                mtfModel.setStudent_Ans_MatchID(AppUtils.validJSON(jOMTFList, "Student_Ans_MatchID"));
                                mtfModel.setStudent_Ans_QID(AppUtils.validJSON(jOMTFList, "Student_Ans_QID"));
                                listMTF.add(mtfModel);
                            }
                            ////////////***********Add MatchTheFOllowing model to QuestionModel
                            questionModel.setListMtfQuestion(listMTF);

                            ////////////Comprehension QUESTIONS
                            JSONArray jAComprehensionQuestionList = jOQuestion.getJSONArray("ComprehensionList");

                            // Appends every comprehension item of this question to the shared
                            // listComprehension, each with its own option list.
                            for (int m = 0; m < jAComprehensionQuestionList.length(); m++) {
                                ComprehensionModel comprehensionModel = new ComprehensionModel();

                                JSONObject jOComprehensionList = jAComprehensionQuestionList.getJSONObject(m);
                                comprehensionModel.setPK_QuestionID(jOComprehensionList.getString("PK_QuestionID"));
                                comprehensionModel.setQueType(jOComprehensionList.getString("QueType"));
                                comprehensionModel.setTitle(jOComprehensionList.getString("Title"));
                                comprehensionModel.setExplaination(jOComprehensionList.getString("Explaination"));
                                comprehensionModel.setHint(jOComprehensionList.getString("Hint"));
                                comprehensionModel.setHintmore(jOComprehensionList.getString("Hintmore"));
                                comprehensionModel.setAnswer(jOComprehensionList.getString("Answer"));
                                comprehensionModel.setMarks(jOComprehensionList.getString("marks"));
                                comprehensionModel.setContentTop(jOComprehensionList.getString("ContentTop"));
                                comprehensionModel.setRemarks(jOComprehensionList.getString("Remarks"));

                                JSONArray jAListAnswerComp = jOComprehensionList.getJSONArray("answerlist");
                                List<AnswerModel> listAnswersComp = new ArrayList<>();

                                for (int comp = 0; comp < jAListAnswerComp.length(); comp++) {
                                    AnswerModel answerModel = new AnswerModel();
                                    JSONObject jOAnswerComp = jAListAnswerComp.getJSONObject(comp);
                                    answerModel.setMCQID(AppUtils.validJSON(jOAnswerComp, "MCQID"));
                                    answerModel.setTitle(AppUtils.validJSON(jOAnswerComp, "title"));
                                    answerModel.setIscorrect(AppUtils.validJSON(jOAnswerComp, "iscorrect"));
                                    answerModel.setContentTop(AppUtils.validJSON(jOAnswerComp, "ContentTop"));
                                    answerModel.setA_Title(AppUtils.validJSON(jOAnswerComp, "A_Title"));
                                    answerModel.setA_ContentTop(AppUtils.validJSON(jOAnswerComp, "A_ContentTop"));
                                    listAnswersComp.add(answerModel);
                                }
                                comprehensionModel.setListAnswer(listAnswersComp);
                                listComprehension.add(comprehensionModel);

                            }


                            ///////////////******************Add Comprehension model to QuestionModel***************
                            questionModel.setListComprehension(listComprehension);
                            // The filled list has just been attached to the question; swapping in
                            // a new empty one gives each question a separate list and starts the
                            // next question at zero. After the last question, the static field is
                            // left empty.
                            listComprehension = new ArrayList<>();

                            listQuestions.add(questionModel);
                        }

                        sectionModel.setListImp(listQuestions);

                        sectionModel.setListSecModel(listSectionData);

                        sectionModels.add(sectionModel);

                    }


                    // Created only after every section has parsed, with the application context
                    // and the static activity reference. The adapter receives the static
                    // sectionModels list itself.
                    rcvSections.setAdapter(new TeacherHomeworkCheckSectionAdapter(ctx, activity, TAG, strFrom, strTestID, sectionModels, strstudentID, strTestStudentID));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                // Keys the request by the test ID and by the student ID taken from the intent.
                mapData.put("TestID", strTestID);
                mapData.put("UserId", strstudentID);
                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    @Override
    protected void onStop() {
        // Every request here is queued under TAG, so this one call drops all of them that are
        // still pending. Volley does not deliver responses for cancelled requests, and onResume
        // queues the chain again.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced activity. Clearing only while it still points
        // here keeps that newer reference, and rcvFileItem is cleared at the same time.
        if (activity == this) {
            activity = null;
            rcvFileItem = null;
        }
        super.onDestroy();
    }

    private void setupToolBar() {
        // The home button opens the dashboard that matches the session's user type: "5" opens
        // DashboardActivity and "3" opens TeacherDashboardActivity. CLEAR_TOP removes activities
        // stacked above an existing dashboard, and finish closes this screen. Any other type makes
        // the tap do nothing.
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(TeacherResultDeclareFullViewHomeworkActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(TeacherResultDeclareFullViewHomeworkActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(TeacherResultDeclareFullViewHomeworkActivity.this, TeacherDashboardActivity.class);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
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

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Test");

        //hide and show from toolbar layout
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        // Shows the info icon, whose click listener is set in onCreate.
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
    }

    /**
     * org.json's XML conversion gives a JSONArray for a repeated element but a single value for
     * one element, so a non-array value is wrapped in a one-element array. Example: one mCutPages
     * element yields an object, returned as an array of length 1, while three come back as the
     * array itself. A missing key makes parent.get throw JSONException.
     */
    private static org.json.JSONArray toJSONArray(org.json.JSONObject parent, String key) throws org.json.JSONException {
        Object value = parent.get(key);
        if (value instanceof org.json.JSONArray) {
            return (org.json.JSONArray) value;
        }
        org.json.JSONArray array = new org.json.JSONArray();
        array.put(value);
        return array;
    }

    /**
     * Fetches the cut-page images for this test and student. The XML body is converted to JSON,
     * and each mCutPages entry becomes a FinalOfflineCuttedImageModel with its question, section,
     * image URL and supplement list. If a JSON error hits after the new list is created,
     * finallistOfflineImage holds only the pages read before the error.
     */
    private void getCutedImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_OFFLINE_IMAGES;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    try {
                        // The conversion nests everything under the root element's name, which is
                        // why ArrayOfMCutPages is read by name below.
                        org.json.JSONObject xmlJSONObj = org.json.XML.toJSONObject(response);
                        System.out.println("XML TO JSON" + xmlJSONObj);
                        // JSONObject.toString() writes compact JSON with no spaces around colons,
                        // which the literal replacement below depends on.
                        // An empty Extrasupplii element becomes "" in JSON; turn it into an empty list
                        String modified = xmlJSONObj.toString().replace("\"Extrasupplii\":\"\"", "\"Extrasupplii\":{\"Extrasuppli\":[]}");
                        org.json.JSONArray jArrDatas = toJSONArray(new org.json.JSONObject(modified).getJSONObject("ArrayOfMCutPages"), "mCutPages");
                        finallistOfflineImage = new ArrayList<>();
                        for (int i = 0; i < jArrDatas.length(); i++) {
                            org.json.JSONObject jOData = jArrDatas.getJSONObject(i);
                            FinalOfflineCuttedImageModel offlineImageModel = new FinalOfflineCuttedImageModel();
                            offlineImageModel.setQueID(AppUtils.validJSON(jOData, "QueID"));
                            offlineImageModel.setImgUrl(AppUtils.validJSON(jOData, "ImgUrl"));
                            offlineImageModel.setSectionID(AppUtils.validJSON(jOData, "SectionID"));
                            // After the replacement above, an empty supplement element arrives as
                            // an object holding an empty array. The loop then runs zero times and
                            // the page gets an empty list.
                            org.json.JSONArray jAExtraSuppli = toJSONArray(jOData.getJSONObject("Extrasupplii"), "Extrasuppli");
                            arrayList = new ArrayList<>();
                            for (int j = 0; j < jAExtraSuppli.length(); j++) {
                                org.json.JSONObject jOExtraSuppli = jAExtraSuppli.getJSONObject(j);
                                arrayList.add(AppUtils.validJSON(jOExtraSuppli, "Extrasuppliobj"));
                            }
                            offlineImageModel.setExtrasuppli(arrayList);
                            finallistOfflineImage.add(offlineImageModel);
                        }
                        Log.e("FINAL", "" + finallistOfflineImage.size());
                    } catch (org.json.JSONException e) {
                        System.out.println("Ex XML TO JSON" + e.toString());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("TestID", strTestID);
                mapData.put("Test_StudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    //////******For Scanned Image Url*******//////
    private void getScanendImageOnTest() {
        // Reads the JSON field mAnsImagelist, a plain array of relative path strings, into
        // listScanedImagePath. When any paths are present, it checks them in the background.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_TEST_SCANNED_OFFLINE_IMAGES;
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray jArrDatas = jObj.getJSONArray("mAnsImagelist");
                    // Cleared only after the array has been found, so a response without
                    // mAnsImagelist keeps the earlier paths.
                    listScanedImagePath.clear();
                    for (int i = 0; i < jArrDatas.length(); i++) {
                        String url = jArrDatas.getString(i);
                        listScanedImagePath.add(url);
                    }

                    // The task gets a copy, so clearing or refilling the static list on the main
                    // thread cannot change what the background loop iterates. Passing true marks
                    // the result as scanned.
                    if (listScanedImagePath.size() > 0)
                        new CheckFileExistTask(true).execute(new ArrayList<>(listScanedImagePath));
                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("TestID", strTestID);
                mapData.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + mapData.toString());
                return mapData;
            }
        };
        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    /**
     * Loads the uploaded answer images for the test-student ID. Each element's Filename goes into
     * listImagePath, and a non-empty list is checked by CheckFileExistTask(false), whose result
     * replaces listImagePath and sets the badge. An empty array clears the list and starts no
     * check, so the badge keeps whatever an earlier check set.
     */
    private void getImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_IMAGES;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jArrDatas = new JSONArray(response);
                    // Cleared only after the body has parsed as an array, so a malformed response
                    // keeps the earlier paths.
                    listImagePath.clear();
                    for (int i = 0; i < jArrDatas.length(); i++) {
                        JSONObject jOData = jArrDatas.getJSONObject(i);
                        String url = jOData.getString("Filename");
                        listImagePath.add(url);
                    }

                    if (listImagePath.size() > 0)
                        new CheckFileExistTask(false).execute(new ArrayList<>(listImagePath));

                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    /**
     * Final submission by the teacher. Only a status of "1" counts as success and closes the
     * screen, and any other status, an unparseable response or a network error shows a toast.
     */
    private void submitButton() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.FINAL_SUBMIT_CHECK_TEST;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);
                try {
                    JSONObject jODatas = new JSONObject(response);
                    if (((jODatas.getString("status")).equalsIgnoreCase("1"))) {
                        Toast.makeText(ctx, "Submit Successful", Toast.LENGTH_SHORT).show();
                        // finish runs right after the success toast is shown. The toast uses the
                        // application context, so it stays on screen after the activity closes.
                        finish();
                    } else {
                        Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("TestStudentID", strTestStudentID);
                mapData.put("TestID", strTestID);
                mapData.put("ortype", strOrType);
                // UserId here is the logged-in session user, while the other requests send the
                // student ID from the intent. submitFrom is fixed to "t".
                mapData.put("UserId", sessionManager.getPkUserID());
                mapData.put("submitFrom", "t");
                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    /**
     * Resolves the test-student ID from the test ID and the student ID, and stores the raw
     * response body, unparsed, as strTestStudentID. Only then does it queue the five follow-up
     * requests, since the image requests are keyed by that ID. Those requests run concurrently and
     * may answer in any order. The error path hides the spinner, because without the ID nothing
     * else gets requested.
     */
    private void getTestStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);
                try {
                    strTestStudentID = response;
                    getCutedImageAnswerTest();
                    getScanendImageOnTest();
                    getImageAnswerTest();
                    getTestDetailNetworkData();
                    getTestSectionNetworkData();
                    Log.e("Test", "Data : " + strTestStudentID);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("TestID", strTestID);
                mapData.put("userid", strstudentID);
                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    /**
     * Shows a read-only bottom dialog of answer images, with the add button hidden. Uploaded
     * images are listed if any passed the HEAD check; otherwise the scanned ones are. With both
     * lists empty, the list view gets no adapter and stays blank. Each call points rcvFileItem at
     * the new dialog's list.
     */
    public void ImageDailog() {
        View dialogView = LayoutInflater.from(TeacherResultDeclareFullViewHomeworkActivity.this).inflate(R.layout.customview_add_image_dialog, null);
        ImageView imgAddFile = (ImageView) dialogView.findViewById(R.id.imgAddFile);
        imgAddFile.setVisibility(View.GONE);
        rcvFileItem = (RecyclerView) dialogView.findViewById(R.id.rcvFileItem);
        if (listImagePath.size() > 0) {
            SelectedImageAdapter addImageAdapter = new SelectedImageAdapter(activity, listImagePath, "Result");
            addImageAdapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(addImageAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        } else if (listScanedImagePath.size() > 0) {
            SelectedImageAdapter addImageAdapter = new SelectedImageAdapter(activity, listScanedImagePath, "Result");
            addImageAdapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(addImageAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        }
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                view.findViewById(R.id.imgAddFile).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

            }
        };
        // Built on the static activity reference, so it attaches to whichever instance set that
        // reference most recently.
        DialogPlus dialog = DialogPlus.newDialog(TeacherResultDeclareFullViewHomeworkActivity.activity)
                .setContentHolder(new ViewHolder(dialogView))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(clickListener)
                .create();

        dialog.show();
    }

    /**
     * Fetches this student's per-section results into listSections and the totals into
     * strTotalMarks and strTotalGotMarks for the info dialog. Only the first array element is
     * read. An empty array throws before listSections is cleared, so earlier results remain. A
     * missing TotalMark or TotalObtainMark throws after the sections were rebuilt, so the earlier
     * totals stay.
     */
    private void getTestSectionNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url;

        url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jArrData = new JSONArray(response);

                    JSONObject jObj = jArrData.getJSONObject(0);

                    listSections.clear();

                    JSONArray jArr = jObj.getJSONArray("mSectionDetaillist");

                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jO = jArr.getJSONObject(i);

                        ResultSectionModel sectionModel = new ResultSectionModel();

                        sectionModel.setSecID(AppUtils.validJSON(jO, "SecId"));
                        sectionModel.setTestID(AppUtils.validJSON(jO, "TestId"));
                        sectionModel.setName(AppUtils.validJSON(jO, "Name"));
                        sectionModel.setMarks(AppUtils.validJSON(jO, "Mark"));
                        sectionModel.setTotalQue(AppUtils.validJSON(jO, "TotalQue"));
                        sectionModel.setTotalMarks(AppUtils.validJSON(jO, "TotalMarks"));
                        sectionModel.setAttampQue(AppUtils.validJSON(jO, "AttempQue"));
                        sectionModel.setIncorrectAns(AppUtils.validJSON(jO, "IncorrectAns"));
                        sectionModel.setCorrectQue(AppUtils.validJSON(jO, "CorrectQue"));
                        sectionModel.setGotMarks(AppUtils.validJSON(jO, "GotMarks"));

                        listSections.add(sectionModel);
                    }

                    strTotalMarks = jObj.getString("TotalMark");
                    strTotalGotMarks = jObj.getString("TotalObtainMark");

                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("UserID", strstudentID);
                mapData.put("TestID", strTestID);

                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }


    /**
     * Fills the score summary views and listSections from the result for the current test-student
     * ID. Only element 0 is read, and from mexamHLlist only its first entry, which supplies the
     * average, highest and lowest values. The total views are set before mexamHLlist is read, so
     * an empty list there keeps the new totals but skips the averages and leaves listSections
     * unchanged.
     */
    private void getTestSectionByStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jArrData = new JSONArray(response);

                    JSONObject jObj = jArrData.getJSONObject(0);
                    ((TextView) findViewById(R.id.txtTestTitle)).setText(AppUtils.validJSON(jObj, "Name"));
                    ((TextView) findViewById(R.id.txtTotalMarks)).setText(AppUtils.validJSON(jObj, "TotalMark"));
                    ((TextView) findViewById(R.id.txtObtainedMarks)).setText(AppUtils.validJSON(jObj, "TotalObtainMark"));
                    ((TextView) findViewById(R.id.txtPercentage)).setText(AppUtils.validJSON(jObj, "Percentage"));


                    JSONArray jArrMexamHLlist = jObj.getJSONArray("mexamHLlist");
                    ///////////Max. Min
                    JSONObject jObjExam = jArrMexamHLlist.getJSONObject(0);
                    ((TextView) findViewById(R.id.txtAveMarks)).setText(AppUtils.validJSON(jObjExam, "AveMarks"));
                    ((TextView) findViewById(R.id.txtAvePercentage)).setText(AppUtils.validJSON(jObjExam, "AvgPercentage"));
                    ((TextView) findViewById(R.id.txtHighest)).setText(AppUtils.validJSON(jObjExam, "Highest"));
                    ((TextView) findViewById(R.id.txtLowest)).setText(AppUtils.validJSON(jObjExam, "Lowest"));


                    listSections.clear();

                    JSONArray jArr = jObj.getJSONArray("mSectionDetaillist");

                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject jO = jArr.getJSONObject(i);

                        ResultSectionModel sectionModel = new ResultSectionModel();

                        sectionModel.setSecID(AppUtils.validJSON(jO, "SecId"));
                        sectionModel.setTestID(AppUtils.validJSON(jO, "TestId"));
                        sectionModel.setName(AppUtils.validJSON(jO, "Name"));
                        sectionModel.setMarks(AppUtils.validJSON(jO, "Mark"));
                        sectionModel.setTotalQue(AppUtils.validJSON(jO, "TotalQue"));
                        sectionModel.setTotalMarks(AppUtils.validJSON(jO, "TotalMarks"));
                        sectionModel.setAttampQue(AppUtils.validJSON(jO, "AttempQue"));
                        sectionModel.setIncorrectAns(AppUtils.validJSON(jO, "IncorrectAns"));
                        sectionModel.setCorrectQue(AppUtils.validJSON(jO, "CorrectQue"));
                        sectionModel.setGotMarks(AppUtils.validJSON(jO, "GotMarks"));

                        listSections.add(sectionModel);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> mapData = new HashMap<>();
                mapData.put("TokenId", "YOUR_TOKEN_ID");
                mapData.put("TestStudentID", strTestStudentID);

                System.out.println(TAG + "->Params : " + mapData.toString());

                return mapData;
            }
        };

        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    /////////Check File Exist
    private class CheckFileExistTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {
        private final boolean scanned;

        CheckFileExistTask(boolean scanned) {
            this.scanned = scanned;
        }

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... lstUrls) {
            ArrayList<String> listImageAvailable = new ArrayList<>();

            ArrayList<String> listFileUrl;
            listFileUrl = lstUrls[0];
            try {
                // The try wraps the whole loop, so the first exception, such as an unreachable
                // host, ends the check and returns only the paths confirmed so far. Example: for
                // [a, b, c], if b answers 404 the result is [a, c]; if b throws, it is [a].
                for (int i = 0; i < listFileUrl.size(); i++) {
                    // setFollowRedirects is a JVM-wide static setting. With it off, a redirected
                    // path answers 3xx and counts as missing.
                    HttpURLConnection.setFollowRedirects(false);
                    URL url = new URL(sessionManager.getLink() + listFileUrl.get(i));
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    try {
                        con.setRequestMethod("HEAD");
                        if ((con.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                            listImageAvailable.add(listFileUrl.get(i));
                            Log.d("FILE_EXISTS", "true");
                        } else
                            Log.d("FILE_EXISTS", "false");
                    } finally {
                        // Releases each connection even when getResponseCode throws.
                        con.disconnect();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d("FILE_EXISTS", "false");
            }

            return listImageAvailable;
        }

        @Override
        protected void onPostExecute(ArrayList<String> listImageAvailable) {
            // The list this task checked receives the result. Uploaded images take precedence, so
            // a scanned result only updates the badge while listImagePath is empty.
            if (!scanned) {
                // The badge counts only confirmed files. Example: three paths with one missing
                // show 2, and a check that finds none shows 0.
                listImagePath = listImageAvailable;
                findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                imgImageUpload.setVisibility(View.VISIBLE);
                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listImagePath.size()));

            } else {
                // Stored even while uploaded images exist, so the image dialog can fall back to it
                // once listImagePath is empty.
                listScanedImagePath = listImageAvailable;
                if (listImagePath.isEmpty()) {
                    findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                    imgImageUpload.setVisibility(View.VISIBLE);
                    findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listScanedImagePath.size()));
                }
            }
        }
    }


}
