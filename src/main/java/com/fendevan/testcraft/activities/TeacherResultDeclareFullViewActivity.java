/*
 * Shows a teacher one student's attempt at a test and lets the teacher submit the finished check.
 * onCreate reads the test, test-student and student ids and the MCQ flag from the launching
 * intent, then either loads a printable answer page into a WebView or shows a native section list,
 * and wires the toolbar and buttons. getTestStudentIDNetworkData runs from onCreate and from
 * onResume; its response sets strTestStudentID and then queues the requests for cut-page images,
 * scanned images, answer images, test detail and section results. Their responses fill instance
 * fields and static lists that the info sheet, the image sheet and the section adapters read, and
 * CheckFileExistTask filters image paths with HEAD requests before the attachment badge appears.
 * Every request is tagged with TAG and cancelled in onStop.
 */
package com.fendevan.testcraft.activities;

import android.annotation.SuppressLint;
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
import com.fendevan.testcraft.adapters.SelectedImageAdapter;
import com.fendevan.testcraft.adapters.TeacherTestCheckSectionAdapter;
import com.fendevan.testcraft.adapters.TeacherTestInfoAdapter;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * The static fields below outlive this instance and are shared with any other instance of the
 * screen, while the plain fields belong to one instance; each response handler rebuilds the static
 * lists it fills by clearing or replacing them, so repeated runs do not append duplicates.
 */
public class TeacherResultDeclareFullViewActivity extends AppCompatActivity {
    /**
     * Tags every Volley request so onStop can cancel them in one call, and is passed as the third
     * argument to TeacherTestCheckSectionAdapter outside MCQ mode. Being static, the tag is the
     * same for every instance, so onStop cancels pending requests started by any instance of this
     * screen.
     */
    public static final String TAG = TeacherResultDeclareFullViewActivity.class.getSimpleName();
    /**
     * Set in onCreate and read by myWebClient and the adapters. It refers to the most recently
     * created instance until that instance is destroyed.
     */
    public static Activity activity;
    /**
     * Opened at Gravity.END by the toolbar icon in MCQ mode.
     */
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.webTestView)
    WebView webTestView;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    @BindView(R.id.navrcvSections)
    RecyclerView navrcvSections;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.navbtnSubmit)
    Button navbtnSubmit;
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    /**
     * Application context used for network checks, toasts and the section adapter; unlike the
     * activity, it stays valid after this screen finishes.
     */
    Context ctx;
    /**
     * Mark text from the test-detail response; the info sheet shows it only while listSections is
     * empty.
     */
    public String strMarks;
    public static RecyclerView rcvFileItem;
    /**
     * Per-section results from getTestSectionNetworkData; a non-empty list switches the info sheet
     * from strMarks to the obtained/total pair.
     */
    List<ResultSectionModel> listSections = new ArrayList<>();
    List<String> arrayList = new ArrayList<>();
    /**
     * Date and time parts of CreatedDate, kept for the info sheet.
     */
    public String finalDate;
    public String time;
    public String strTeacher;
    public String strSubject;
    /**
     * Totals from getTestSectionNetworkData, shown as obtained over total, for example "18 / 25".
     */
    public String strTotalGotMarks;
    public String strTotalMarks;

    /**
     * Replaced with a new list on every test-detail response and handed to
     * TeacherTestCheckSectionAdapter, so an adapter built earlier keeps the list it was given.
     */
    public static List<TestSectionModel> sectionModels = new ArrayList<>();
    public static ArrayList<OfflineImageModel> listOfflineImage = new ArrayList<>();
    /**
     * Rebuilt from the cut-pages XML response; it is replaced rather than cleared, so a parse that
     * fails before the replacement leaves the previous contents in place.
     */
    public static ArrayList<FinalOfflineCuttedImageModel> finallistOfflineImage = new ArrayList<>();
    /**
     * Scratch list that collects comprehension sub-questions while one question is parsed; each
     * question takes the current list and a fresh one is swapped in afterwards.
     */
    public static List<ComprehensionModel> listComprehension = new ArrayList<>();
    /**
     * Answer image paths confirmed by CheckFileExistTask; the image sheet and the badge prefer
     * this list over the scanned one.
     */
    public static ArrayList<String> listImagePath = new ArrayList<>();
    /**
     * Scanned answer sheet paths, shown only when listImagePath is empty.
     */
    public static ArrayList<String> listScanedImagePath = new ArrayList<>();
    private String strTestID;
    private String strOrType;
    private String strstudentID;
    /**
     * Starts as the intent extra and is overwritten by the body of the test-student-id response
     * before any dependent request is queued.
     */
    private String strTestStudentID;
    private String isMcq;
    private SessionManager sessionManager;
    private String strFrom;
    /**
     * Shared by all four click guards, so a tap on any of the two submit buttons, the upload icon
     * or the info icon within 1000 ms of a tap on another of them is ignored as well.
     */
    private long mLastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_result_declare_full_view);
        ctx = getApplicationContext();
        // Must be set before myWebClient is constructed below, since its ProgressDialog is built
        // from this static field at that moment; onDestroy clears it only while it still refers to
        // this instance.
        activity = this;
        // Every bound view field is null until this call, so it has to come before the first view
        // access on the next lines.
        ButterKnife.bind(this);

        // Stays visible until the test-detail response arrives or the test-student-id or
        // test-detail request fails.
        pbrMainLoading.setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(TeacherResultDeclareFullViewActivity.this);
        // getStringExtra returns null for a missing extra; isMcq has to be present because
        // equalsIgnoreCase is called on it here and in setupToolBar, which throws a
        // NullPointerException on null.
        strTestID = getIntent().getStringExtra("testID");
        strTestStudentID = getIntent().getStringExtra("testStudentID");
        strstudentID = getIntent().getStringExtra("studentID");
        strOrType = getIntent().getStringExtra("OrType");
        isMcq = getIntent().getStringExtra("isMcq");

        // Called after isMcq is read, since it branches on that value.
        setupToolBar();

        // MCQ mode ("1" in any case) shows the server-rendered answer page and hides llMain; any
        // other value keeps llMain and hides the WebView. The ids are concatenated into the query
        // string without URL encoding.
        if (isMcq.equalsIgnoreCase("1")) {
            webTestView.setVisibility(View.VISIBLE);
            // The client is set before loadUrl so the very first page load already shows its
            // progress dialog.
            webTestView.setWebViewClient(new myWebClient());
            webTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudentAns.aspx?ID=" + strTestID + "&TestToStudentID=" + strTestStudentID + "&studid=" + strstudentID);
            llMain.setVisibility(View.GONE);
        } else {
            webTestView.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }

        // Order matters: a negative flag of "True" hides both submit buttons, then an offline
        // value of "1" shows them again, so the offline check wins when both apply. Both static
        // values have to be non-null when this runs.
        if (TeacherTestInfoAdapter.isNegative.equalsIgnoreCase("True")) {
            btnSubmit.setVisibility(View.GONE);
            navbtnSubmit.setVisibility(View.GONE);
        }

        if (TeacherTestInfoAdapter.isOffile.equalsIgnoreCase("1")) {
            btnSubmit.setVisibility(View.VISIBLE);
            navbtnSubmit.setVisibility(View.VISIBLE);
        }


        // Both submit buttons run the same guarded submit; the guard compares against the shared
        // mLastClickTime.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                submitButton();
            }
        });

        navbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                submitButton();
            }
        });

        // Starts the request chain; onResume, which Android runs right after onCreate, calls it as
        // well.
        getTestStudentIDNetworkData();


        // Opens the image-based checking screen with the same identifiers, where testStudentID may
        // by now hold the value returned by the server rather than the intent extra.
        imgImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(TeacherResultDeclareFullViewActivity.this, TeacherOfflineTestCheckWithImageActivity.class);
                intent.putExtra("studentID", strstudentID);
                intent.putExtra("testStudentID", strTestStudentID);
                intent.putExtra("testID", strTestID);
                intent.putExtra("OrType", strOrType);
                startActivity(intent);
            }
        });
        // Builds the info sheet from whatever the responses have filled so far; a field not yet
        // received shows as empty, since TextView treats null text as empty.
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                View holderView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_test_result_info, null);
                TextView txtSubject = holderView.findViewById(R.id.txtSubject);
                TextView txtTeacher = holderView.findViewById(R.id.txtTeacher);
                TextView txtStartDate = holderView.findViewById(R.id.txtStartDate);
                TextView txtStartTime = holderView.findViewById(R.id.txtStartTime);
                TextView txtMarks = holderView.findViewById(R.id.txtMarks);
                LinearLayout llmarks = holderView.findViewById(R.id.llmarks);
                txtSubject.setText(strSubject);
                txtTeacher.setText(strTeacher);
                txtStartDate.setText(finalDate);
                txtStartTime.setText(time);
                // With sections loaded and totals "18" and "25" this shows "18 / 25"; with no
                // sections it falls back to strMarks from the test detail.
                if (listSections.size() > 0) {
                    txtMarks.setText(strTotalGotMarks + " / " + strTotalMarks);
                } else {
                    txtMarks.setText(strMarks);
                }

                // strFrom starts as null; testing for null first keeps equalsIgnoreCase from
                // throwing, and only "Homework" in any case hides the marks row.
                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                    llmarks.setVisibility(View.GONE);
                }

                // A cancelable bottom sheet built fresh on each tap from the inflated view.
                DialogPlus dialog = DialogPlus.newDialog(v.getContext()).setContentHolder(new ViewHolder(holderView))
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

        // Each return to the foreground reissues the whole request chain, so the shared lists and
        // fields are refreshed from the server.
        getTestStudentIDNetworkData();
    }

    /**
     * Posts strTestID under the key TestStudentID and, from the returned array, keeps the
     * PK_TestID of the last element as strTestID before starting getTestStudentIDNetworkData. With
     * two elements, the second one's id is kept; an empty array leaves strTestID unchanged but
     * still starts that request, while a parse failure or request error stops the chain.
     */
    private void getTestIDByTestStudentID() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        strTestID = obj.getString("PK_TestID");
                        Log.e("test", "TestID: " + obj.getString("PK_TestID"));
                    }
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Fetches the test structure and builds sectionModels: each section gets its questions, each
     * question its answer options, match-the-following pairs and comprehension sub-questions. The
     * finished list is handed to TeacherTestCheckSectionAdapter, on navrcvSections in MCQ mode or
     * on rcvSections otherwise.
     */
    private void getTestDetailNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_REMARKS;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Hidden before parsing, so the spinner also goes away when the response cannot be
                // parsed.
                pbrMainLoading.setVisibility(View.GONE);
                // Drops comprehension entries left from a previous response before the question
                // loop adds new ones.
                listComprehension.clear();
                try {
                    JSONObject obj = new JSONObject(response);

                    String strTime;


                    // The return value is discarded; the title is set on the next line.
                    AppUtils.validJSON(obj, "TestName");

                    ((TextView) findViewById(R.id.txtToolbarTitle)).setText(AppUtils.validJSON(obj, "TestName"));

                    // Shown in the info sheet as the two values joined by a comma.
                    strSubject = AppUtils.validJSON(obj, "Sem") + ", " + AppUtils.validJSON(obj, "Subject");
                    strTeacher = AppUtils.validJSON(obj, "Username");


                    ((TextView) findViewById(R.id.txtStudentName)).setText(sessionManager.getUserFirstName());
                    strTime = AppUtils.validJSON(obj, "CreatedDate");
                    // CreatedDate holds the date and the time separated by whitespace
                    StringTokenizer token = new StringTokenizer(strTime);
                    // A single token leaves the time empty; an empty value makes nextToken throw
                    // NoSuchElementException, which ends parsing in the catch below. A value with
                    // three tokens, such as a date, a time and AM, keeps only the first two.
                    String date = token.nextToken();
                    time = token.hasMoreTokens() ? token.nextToken() : "";


                    ((TextView) findViewById(R.id.txtStartDate)).setText(date);

                    ((TextView) findViewById(R.id.txtStartTime)).setText(time);
                    // Fallback mark text for the info sheet when no section results arrive.
                    strMarks = (AppUtils.validJSON(obj, "Mark"));


                    finalDate = date;

                    // msecList and QueSectionDetail are required; getJSONArray throws if either is
                    // missing, ending the parse before any adapter is set.
                    JSONArray msectionarrayList = obj.getJSONArray("msecList");

                    // Built once per response and attached to every TestSectionModel below, so all
                    // sections share this one list instance.
                    List<MSectionModel> listSectionModel = new ArrayList<>();
                    for (int i = 0; i < msectionarrayList.length(); i++) {
                        JSONObject object = msectionarrayList.getJSONObject(i);

                        MSectionModel model = new MSectionModel();
                        model.setPK_SectionID(AppUtils.validJSON(object, "PK_SectionID"));
                        model.setName(AppUtils.validJSON(object, "Name"));
                        model.setQues_type(AppUtils.validJSON(object, "Ques_type"));
                        model.setType(AppUtils.validJSON(object, "Type"));
                        model.setMarkEach(AppUtils.validJSON(object, "MarkEach"));
                        model.setQuestion(AppUtils.validJSON(object, "Question"));
                        model.setTotalMarks(AppUtils.validJSON(object, "TotalMarks"));
                        model.setOutOfQuestion(AppUtils.validJSON(object, "OutOfQuestion"));
                        listSectionModel.add(model);
                    }

                    JSONArray queSectionDetailArray = obj.getJSONArray("QueSectionDetail");

                    // A new list rather than a clear, so an adapter holding the previous list does
                    // not see it change; if parsing throws midway, sectionModels keeps only the
                    // sections finished so far and no adapter is set.
                    sectionModels = new ArrayList<>();
                    for (int i = 0; i < queSectionDetailArray.length(); i++) {
                        JSONObject object = queSectionDetailArray.getJSONObject(i);

                        TestSectionModel model = new TestSectionModel();
                        model.setSectionID(AppUtils.validJSON(object, "sectionID"));
                        model.setName(AppUtils.validJSON(object, "Name"));
                        model.setMarks(AppUtils.validJSON(object, "marks"));
                        model.setOrType(AppUtils.validJSON(object, "OrType"));
                        model.setQuestionToAttempt(AppUtils.validJSON(object, "QuestionToAttempt"));
                        model.setTotalQuestion(AppUtils.validJSON(object, "TotalQuestion"));


                        List<QuestionModel> questionListList = new ArrayList<>();
                        JSONArray QueListArray = object.getJSONArray("QueList");
                        for (int j = 0; j < QueListArray.length(); j++) {
                            JSONObject queObject = QueListArray.getJSONObject(j);

                            QuestionModel questionModel = new QuestionModel();
                            // Question fields use getString, which throws JSONException on a
                            // missing key and ends the whole parse in the catch below.
                            questionModel.setPK_QuestionID(queObject.getString("PK_QuestionID"));
                            questionModel.setQueType(queObject.getString("QueType"));
                            questionModel.setTitle(queObject.getString("Title"));
                            questionModel.setExplaination(queObject.getString("Explaination"));
                            questionModel.setHint(queObject.getString("Hint"));
                            questionModel.setHintmore(queObject.getString("Hintmore"));
                            questionModel.setAnswer(queObject.getString("Answer"));
                            questionModel.setContentTop(queObject.getString("ContentTop"));
                            questionModel.setIsimportant(queObject.getString("Isimportant"));
                            questionModel.setIsOR(queObject.getString("IsOR"));
                            questionModel.setMarks(queObject.getString("marks"));
                            questionModel.setRemarks(queObject.getString("Remarks"));


                            JSONArray answerList = queObject.getJSONArray("answerlist");
                            List<AnswerModel> answerModelList = new ArrayList<>();
                            for (int a = 0; a < answerList.length(); a++) {
                                AnswerModel answerModel = new AnswerModel();
                                JSONObject answerObject = answerList.getJSONObject(a);
                                answerModel.setMCQID(AppUtils.validJSON(answerObject, "MCQID"));
                                answerModel.setTitle(AppUtils.validJSON(answerObject, "title"));
                                answerModel.setIscorrect(AppUtils.validJSON(answerObject, "iscorrect"));
                                answerModel.setContentTop(AppUtils.validJSON(answerObject, "ContentTop"));
                                answerModel.setA_Title(AppUtils.validJSON(answerObject, "A_Title"));
                                answerModel.setA_ContentTop(AppUtils.validJSON(answerObject, "A_ContentTop"));
                                // Each option starts with an empty student answer; the
                                // comprehension options further down leave that field unset.
                                answerModel.setStudent_Answer("");

                                answerModelList.add(answerModel);
                            }
                            questionModel.setListAnswer(answerModelList);


                            // Every question has to carry answerlist, match_following_que_list and
                            // ComprehensionList arrays, even empty ones, or getJSONArray throws.
                            JSONArray mfArraray = queObject.getJSONArray("match_following_que_list");
                            List<MatchTheFollowingModel> mtfQuestionList = new ArrayList<>();
                            for (int k = 0; k < mfArraray.length(); k++) {
                                MatchTheFollowingModel mtfModel = new MatchTheFollowingModel();
                                JSONObject matchObject = mfArraray.getJSONObject(k);
                                mtfModel.setQ_ID(AppUtils.validJSON(matchObject, "Q_ID"));
                                mtfModel.setQ_matchID(AppUtils.validJSON(matchObject, "Q_matchID"));
                                mtfModel.setQ_Title(AppUtils.validJSON(matchObject, "Q_Title"));
                                mtfModel.setQ_ContentTop(AppUtils.validJSON(matchObject, "Q_ContentTop"));

                                mtfModel.setA_ID(AppUtils.validJSON(matchObject, "A_ID"));
                                mtfModel.setA_matchID(AppUtils.validJSON(matchObject, "A_matchID"));
                                mtfModel.setA_Title(AppUtils.validJSON(matchObject, "A_Title"));
                                mtfModel.setA_ContentTop(AppUtils.validJSON(matchObject, "A_ContentTop"));
                                mtfModel.setStudent_Ans_MatchID(AppUtils.validJSON(matchObject, "Student_Ans_MatchID"));
                                mtfModel.setStudent_Ans_QID(AppUtils.validJSON(matchObject, "Student_Ans_QID"));
                                mtfQuestionList.add(mtfModel);
                            }
                            questionModel.setListMtfQuestion(mtfQuestionList);

                            JSONArray comarray = queObject.getJSONArray("ComprehensionList");
                            for (int l = 0; l < comarray.length(); l++) {

                                ComprehensionModel comprehensionModel = new ComprehensionModel();
                                JSONObject comprehensionObject = comarray.getJSONObject(l);
                                comprehensionModel.setPK_QuestionID(comprehensionObject.getString("PK_QuestionID"));
                                comprehensionModel.setQueType(comprehensionObject.getString("QueType"));
                                comprehensionModel.setTitle(comprehensionObject.getString("Title"));
                                comprehensionModel.setExplaination(comprehensionObject.getString("Explaination"));
                                comprehensionModel.setHint(comprehensionObject.getString("Hint"));
                                comprehensionModel.setHintmore(comprehensionObject.getString("Hintmore"));
                                comprehensionModel.setAnswer(comprehensionObject.getString("Answer"));
                                comprehensionModel.setMarks(comprehensionObject.getString("marks"));
                                comprehensionModel.setContentTop(comprehensionObject.getString("ContentTop"));
                                comprehensionModel.setRemarks(comprehensionObject.getString("Remarks"));

                                JSONArray comanswer = comprehensionObject.getJSONArray("answerlist");
                                List<AnswerModel> comanswerModelList = new ArrayList<>();
                                for (int a = 0; a < comanswer.length(); a++) {
                                    AnswerModel comanswerModel = new AnswerModel();
                                    JSONObject comanswerObject = comanswer.getJSONObject(a);
                                    comanswerModel.setMCQID(AppUtils.validJSON(comanswerObject, "MCQID"));
                                    comanswerModel.setTitle(AppUtils.validJSON(comanswerObject, "title"));
                                    comanswerModel.setIscorrect(AppUtils.validJSON(comanswerObject, "iscorrect"));
                                    comanswerModel.setContentTop(AppUtils.validJSON(comanswerObject, "ContentTop"));
                                    comanswerModel.setA_Title(AppUtils.validJSON(comanswerObject, "A_Title"));
                                    comanswerModel.setA_ContentTop(AppUtils.validJSON(comanswerObject, "A_ContentTop"));


                                    comanswerModelList.add(comanswerModel);
                                }
                                comprehensionModel.setListAnswer(comanswerModelList);

                                listComprehension.add(comprehensionModel);
                            }
                            // The question takes the current list and the next line gives
                            // listComprehension a fresh one; without that swap every question
                            // would share one list that keeps growing. After the last question
                            // listComprehension is left empty.
                            questionModel.setListComprehension(listComprehension);
                            listComprehension = new ArrayList<>();
                            questionListList.add(questionModel);

                        }
                        model.setListImp(questionListList);


                        model.setListSecModel(listSectionModel);
                        sectionModels.add(model);
                    }


                    // MCQ mode sets the adapter on navrcvSections and passes the string
                    // "TeacherLiteTestCheckWithImageActivity" where the other branch passes TAG.
                    if (isMcq.equalsIgnoreCase("1")) {
                        Log.d("PrintView", sessionManager.getLink() + "m_TestPrintStudentAns.aspx?ID=" + strTestID + "&TestToStudentID=" + strTestStudentID + "&studid=" + strstudentID);
                        // The background step does nothing; onPostExecute runs on the main thread
                        // after a pass through the AsyncTask executor, so the adapter is set a
                        // little later than in the other branch.
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                navrcvSections.setAdapter(new TeacherTestCheckSectionAdapter(ctx, activity, "TeacherLiteTestCheckWithImageActivity", strFrom, strTestID, sectionModels, strstudentID, strTestStudentID));
                            }
                        }.execute();
                    } else {
                        rcvSections.setAdapter(new TeacherTestCheckSectionAdapter(ctx, activity, TAG, strFrom, strTestID, sectionModels, strstudentID, strTestStudentID));
                    }


                } catch (Exception e) {
                    // Any parse error ends here and is only printed; the toolbar title and text
                    // views keep whatever was already set.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Hides the spinner so a failed request does not leave it running.
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("UserId", strstudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);


    }

    @Override
    protected void onStop() {
        // Cancels every pending request tagged TAG before the screen stops, so no Volley response
        // handler touches views after the user leaves; onResume requests everything again on
        // return.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference in its own onCreate;
        // clearing only when it still points here keeps that newer reference.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Wires the toolbar icons; needs the layout inflated and isMcq already read.
     */
    private void setupToolBar() {
        // Overwritten by either branch below; the MCQ branch sets the same drawer action again
        // together with a checklist icon.
        findViewById(R.id.imgGoHome).setOnClickListener(v -> notificationDrawer.openDrawer(Gravity.END));
        if (isMcq.equalsIgnoreCase("1")) {
            ImageView imageView = findViewById(R.id.imgGoHome);
            imageView.setImageResource(R.drawable.ic_checklist);
            imageView.setOnClickListener(view -> notificationDrawer.openDrawer(Gravity.END));


        } else {
            // Outside MCQ mode, user type "5" goes to DashboardActivity and "3" to
            // TeacherDashboardActivity, both with CLEAR_TOP and finishing this screen; any other
            // type does nothing on tap.
            findViewById(R.id.imgGoHome).setOnClickListener(v -> {
                SessionManager sessionManager = new SessionManager(TeacherResultDeclareFullViewActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(TeacherResultDeclareFullViewActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(TeacherResultDeclareFullViewActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }

        findViewById(R.id.imgHome).setOnClickListener(view -> {
            onBackPressed();
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Test");
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
    }

    /**
     * org.json's XML conversion turns a repeated element into a JSONArray but a single occurrence
     * into a plain object or string, so this wraps any non-array value in a one-element array that
     * callers can always loop over. Example: one mCutPages element gives "mCutPages":{...},
     * returned as [{...}]. A missing key throws JSONException from get.
     */
    private static JSONArray toJSONArray(JSONObject parent, String key) throws JSONException {
        Object value = parent.get(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        JSONArray array = new JSONArray();
        array.put(value);
        return array;
    }

    /**
     * Fetches the cut-page answer images as XML, converts it to JSON and rebuilds
     * finallistOfflineImage with one model per page, holding QueID, ImgUrl, SectionID and the list
     * of Extrasuppliobj values.
     */
    private void getCutedImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_OFFLINE_IMAGES;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    try {

                        JSONObject xmlJSONObj = XML.toJSONObject(response);
                        System.out.println("XML TO JSON" + xmlJSONObj);
                        // an empty Extrasupplii element converts to "", turn it into an empty list
                        String strJsonTwo = xmlJSONObj.toString().replace("\"Extrasupplii\":\"\"", "\"Extrasupplii\":{\"Extrasuppli\":[]}");


                        // After the replace, a page without extras yields an object with an empty
                        // Extrasuppli array, so toJSONArray returns a zero-length array instead of
                        // [""], on which getJSONObject would throw. The match works because
                        // JSONObject.toString puts no spaces around the colon.
                        JSONObject root = new JSONObject(strJsonTwo);
                        // The root has to contain ArrayOfMCutPages; getJSONObject throws otherwise
                        // and the previous finallistOfflineImage stays.
                        JSONArray cutPages = toJSONArray(root.getJSONObject("ArrayOfMCutPages"), "mCutPages");
                        finallistOfflineImage = new ArrayList<>();
                        for (int i = 0; i < cutPages.length(); i++) {
                            JSONObject object = cutPages.getJSONObject(i);

                            FinalOfflineCuttedImageModel model = new FinalOfflineCuttedImageModel();
                            model.setQueID(AppUtils.validJSON(object, "QueID"));
                            model.setImgUrl(AppUtils.validJSON(object, "ImgUrl"));
                            model.setSectionID(AppUtils.validJSON(object, "SectionID"));

                            JSONObject extraArray = object.getJSONObject("Extrasupplii");
                            JSONArray extraObjects = toJSONArray(extraArray, "Extrasuppli");

                            // A fresh list per page; reusing one list would give every model the
                            // same growing list of extras.
                            arrayList = new ArrayList<>();
                            for (int e = 0; e < extraObjects.length(); e++) {
                                JSONObject exto = extraObjects.getJSONObject(e);
                                arrayList.add(AppUtils.validJSON(exto, "Extrasuppliobj"));
                            }

                            model.setExtrasuppli(arrayList);

                            finallistOfflineImage.add(model);
                        }


                        Log.e("FINAL", "" + finallistOfflineImage.size());
                    } catch (JSONException je) {
                        System.out.println("Ex XML TO JSON" + je.toString());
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("Test_StudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }


    /**
     * Fetches the scanned answer sheet paths from the mAnsImagelist array of a JSON object,
     * replaces listScanedImagePath and, when any path came back, checks them in the background.
     */
    private void getScanendImageOnTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_SCANNED_OFFLINE_IMAGES;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);

                    JSONArray jsonArray = object.getJSONArray("mAnsImagelist");
                    listScanedImagePath.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        listScanedImagePath.add(jsonArray.getString(i));
                    }


                    if (listScanedImagePath.size() > 0) {
                        // The task gets a copy, so a later response clearing the static list does
                        // not change the list being checked; its result then replaces the static
                        // list. With an empty array nothing is checked and the badge stays as it
                        // was.
                        new CheckFileExistTask(true).execute(new ArrayList<>(listScanedImagePath));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }


    /**
     * Same flow for answer images, except the response is an array of objects whose Filename field
     * gives each path, and the task runs with scanned set to false.
     */
    private void getImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_IMAGES;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    listImagePath.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);
                        String strPath = obj.getString("Filename");
                        listImagePath.add(strPath);
                    }
                    if (listImagePath.size() > 0) {
                        new CheckFileExistTask(false).execute(new ArrayList<>(listImagePath));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Posts the final check for this test-student, sending the logged-in user's id as UserId and
     * "t" as submitFrom.
     */
    private void submitButton() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.FINAL_SUBMIT_CHECK_TEST;

        final StringRequest request = new

                StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only status "1" counts as success and closes the screen. Any other
                            // status, a malformed response or a network error shows a toast.
                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                Toast.makeText(ctx, "Submit Successful", Toast.LENGTH_SHORT).show();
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
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("TokenId", "YOUR_TOKEN_ID");
                        params.put("TestStudentID", strTestStudentID);
                        params.put("TestID", strTestID);
                        params.put("ortype", strOrType);
                        params.put("UserId", sessionManager.getPkUserID());
                        params.put("submitFrom", "t");
                        System.out.println(TAG + "->Params : " + params.toString());
                        return params;
                    }
                };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Checks image paths off the main thread, where Android forbids network calls, and hands the
     * reachable subset to the badge and to the static list chosen by scanned.
     */
    private class CheckFileExistTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {

        /**
         * True for scanned sheets, false for answer images; decides which static list
         * onPostExecute replaces.
         */
        private final boolean scanned;

        CheckFileExistTask(boolean scanned) {
            this.scanned = scanned;
        }

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... strings) {
            ArrayList<String> listPath = new ArrayList<>();
            // Only the first argument list is read.
            ArrayList<String> strPath = strings[0];
            try {
                for (int i = 0; i < strPath.size(); i++) {
                    // This setting is static and applies to every later HttpURLConnection in the
                    // process; with redirects off, a path answered by a redirect counts as missing
                    // because only HTTP 200 is kept.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL(sessionManager.getLink() + strPath.get(i)).openConnection();
                    try {
                        // HEAD asks only for the status, not the image body.
                        con.setRequestMethod("HEAD");
                        if (con.getResponseCode() == (HttpURLConnection.HTTP_OK)) {
                            listPath.add(strPath.get(i));
                            Log.d("FILE_EXISTS", "true");
                        } else {
                            Log.d("FILE_EXISTS", "false");
                        }
                    } finally {
                        // Disconnects each connection even when getResponseCode throws.
                        con.disconnect();
                    }

                }

            } catch (Exception e) {
                // One exception ends the whole loop: with three paths where the second throws,
                // only the first is kept if it returned 200, and the third is never checked.
                e.printStackTrace();
                Log.d("FILE_EXISTS", "false");
            }
            return listPath;
        }

        @Override
        protected void onPostExecute(ArrayList<String> paths) {

            // The list this task checked receives the result. Answer images take precedence, so a
            // scanned result only updates the badge while listImagePath is empty. If every HEAD
            // check failed, the list becomes empty and the badge can show 0.
            if (!scanned) {
                listImagePath = paths;
                // The frame, icon and badge become visible together; the badge counts the
                // confirmed paths, so three paths with two answering 200 show 2.
                findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                imgImageUpload.setVisibility(View.VISIBLE);
                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listImagePath.size()));
            } else {
                listScanedImagePath = paths;
                if (listImagePath.isEmpty()) {
                    findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                    imgImageUpload.setVisibility(View.VISIBLE);
                    findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listScanedImagePath.size()));
                }
            }

        }
    }

    /**
     * Asks the server for the test-student id of this test and student, then on success queues the
     * rest of the screen's requests.
     */
    private void getTestStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);
                try {

                    // the response body is the test-student id itself
                    strTestStudentID = response;


                    // These five requests are queued back to back and their responses can arrive
                    // in any order, so no handler may rely on another's result; those that send
                    // strTestStudentID read it when Volley builds their parameters, after the
                    // assignment above.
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
                // When this request fails the detail request never runs, so the spinner is hidden
                // here.
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("userid", strstudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }


    /**
     * Shows a bottom sheet listing the confirmed images, preferring answer images and falling back
     * to scanned ones; with both lists empty no adapter is set and the list stays blank. The
     * add-file button is hidden and the sheet's RecyclerView is kept in the static rcvFileItem.
     */
    public void ImageDailog() {
        @SuppressLint("InflateParams") final View holderView = LayoutInflater.from(this).inflate(R.layout.customview_add_image_dialog, null);
        holderView.findViewById(R.id.imgAddFile).setVisibility(View.GONE);
        rcvFileItem = holderView.findViewById(R.id.rcvFileItem);

        if (listImagePath.size() > 0) {
            // The adapter gets the static activity and the string "Result".
            SelectedImageAdapter adapter = new SelectedImageAdapter(activity, listImagePath, "Result");
            adapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(adapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        } else if (listScanedImagePath.size() > 0) {
            SelectedImageAdapter adapter = new SelectedImageAdapter(activity, listScanedImagePath, "Result");
            adapter.notifyDataSetChanged();
            rcvFileItem.setAdapter(adapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();
        }


        DialogPlus dialog = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder(holderView))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener((dialog1, view) -> {
                    view.findViewById(R.id.imgAddFile).setOnClickListener(view1 -> {

                    });
                }).
                        create();
        dialog.show();
    }

    /**
     * Fetches per-section results for the student and test, refilling listSections from the
     * mSectionDetaillist of the first array element and then setting the two totals.
     */
    private void getTestSectionNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray json = new JSONArray(response);
                    // An empty array makes getJSONObject(0) throw, so listSections and the totals
                    // keep their earlier values.
                    JSONObject obj = json.getJSONObject(0);
                    listSections.clear();
                    JSONArray jsonArray = obj.getJSONArray("mSectionDetaillist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj1 = jsonArray.getJSONObject(i);
                        ResultSectionModel model = new ResultSectionModel();

                        model.setSecID(AppUtils.validJSON(obj1, "SecId"));
                        model.setTestID(AppUtils.validJSON(obj1, "TestId"));
                        model.setName(AppUtils.validJSON(obj1, "Name"));
                        model.setMarks(AppUtils.validJSON(obj1, "Mark"));
                        model.setTotalQue(AppUtils.validJSON(obj1, "TotalQue"));
                        model.setTotalMarks(AppUtils.validJSON(obj1, "TotalMarks"));
                        model.setAttampQue(AppUtils.validJSON(obj1, "AttempQue"));
                        model.setIncorrectAns(AppUtils.validJSON(obj1, "IncorrectAns"));
                        model.setCorrectQue(AppUtils.validJSON(obj1, "CorrectQue"));
                        model.setGotMarks(AppUtils.validJSON(obj1, "GotMarks"));

                        listSections.add(model);

                    }

                    // Set only after every section parses; if one section fails, listSections
                    // holds a partial list while the totals keep their earlier values, which may
                    // still be null.
                    strTotalMarks = obj.getString("TotalMark");
                    strTotalGotMarks = obj.getString("TotalObtainMark");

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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", strstudentID);
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Loads the summary for strTestStudentID: test name, totals and percentage into text views,
     * then the average mark, average percentage, highest and lowest from the first mexamHLlist
     * entry, and finally listSections.
     */
    private void getTestSectionByStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray json = new JSONArray(response);
                    // Only the first element of the response array is read.
                    JSONObject obj = json.getJSONObject(0);
                    ((TextView) findViewById(R.id.txtTestTitle)).setText(AppUtils.validJSON(obj, "Name"));
                    ((TextView) findViewById(R.id.txtTotalMarks)).setText(AppUtils.validJSON(obj, "TotalMark"));
                    ((TextView) findViewById(R.id.txtObtainedMarks)).setText(AppUtils.validJSON(obj, "TotalObtainMark"));
                    ((TextView) findViewById(R.id.txtPercentage)).setText(AppUtils.validJSON(obj, "Percentage"));

                    JSONArray mexamarrayList = obj.getJSONArray("mexamHLlist");
                    JSONObject mexamObject = mexamarrayList.getJSONObject(0);

                    ((TextView) findViewById(R.id.txtAveMarks)).setText(AppUtils.validJSON(mexamObject, "AveMarks"));
                    ((TextView) findViewById(R.id.txtAvePercentage)).setText(AppUtils.validJSON(mexamObject, "AvgPercentage"));
                    ((TextView) findViewById(R.id.txtHighest)).setText(AppUtils.validJSON(mexamObject, "Highest"));
                    ((TextView) findViewById(R.id.txtLowest)).setText(AppUtils.validJSON(mexamObject, "Lowest"));

                    // Cleared only after the summary views are set, so a failure reading
                    // mexamHLlist leaves listSections untouched.
                    listSections.clear();
                    JSONArray jsonArray = obj.getJSONArray("mSectionDetaillist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj1 = jsonArray.getJSONObject(i);
                        ResultSectionModel model = new ResultSectionModel();

                        model.setSecID(AppUtils.validJSON(obj1, "SecId"));
                        model.setTestID(AppUtils.validJSON(obj1, "TestId"));
                        model.setName(AppUtils.validJSON(obj1, "Name"));
                        model.setMarks(AppUtils.validJSON(obj1, "Mark"));
                        model.setTotalQue(AppUtils.validJSON(obj1, "TotalQue"));
                        model.setTotalMarks(AppUtils.validJSON(obj1, "TotalMarks"));
                        model.setAttampQue(AppUtils.validJSON(obj1, "AttempQue"));
                        model.setIncorrectAns(AppUtils.validJSON(obj1, "IncorrectAns"));
                        model.setCorrectQue(AppUtils.validJSON(obj1, "CorrectQue"));
                        model.setGotMarks(AppUtils.validJSON(obj1, "GotMarks"));

                        listSections.add(model);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }


    /**
     * Shows a blocking progress dialog while each page in the WebView loads and keeps link
     * navigation inside the WebView.
     */
    public class myWebClient extends WebViewClient {

        /**
         * Built once per client from the static activity, which onCreate sets before this client
         * is created.
         */
        ProgressDialog pdialog = new ProgressDialog(TeacherResultDeclareFullViewActivity.activity);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Not cancelable, so it cannot be dismissed with back; only onPageFinished dismisses
            // it.
            pdialog.setCancelable(false);
            pdialog.setMessage("please wait..");
            // Showing a dialog for a finishing activity can fail with a window token error, so
            // show and dismiss are both skipped then.
            if (!TeacherResultDeclareFullViewActivity.this.isFinishing())
                pdialog.show();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, so no external browser opens
            // and each new page shows the dialog again.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (!TeacherResultDeclareFullViewActivity.this.isFinishing())
                pdialog.dismiss();
        }

    }
}
