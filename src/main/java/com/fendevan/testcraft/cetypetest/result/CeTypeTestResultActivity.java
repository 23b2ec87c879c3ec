/*
 * Shows a completed test's marked answers one question at a time, with a drawer listing the
 * questions by section. onCreate takes a test-student id from the intent or asks the server for
 * one. getTestDetailNetworkData then downloads the whole test into the static arrQueSectionDetail
 * list, draws section 0, question 0 and attaches the drawer adapter. After that, btnNext and
 * reClick move the static secPos/quePos cursor and call questionLoadLogic, which redraws every
 * widget for the question under it. Widgets and shared state are static so these static methods
 * can reach them, and each onCreate rebinds them to the new screen. Separate requests post review
 * marks, visits, times and answers, and fetch the content for a per-question detail sheet.
 */
package com.fendevan.testcraft.cetypetest.result;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.greenfrvr.hashtagview.HashtagView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.KeyWordReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.adapters.MCQAdapterLabel;
import com.fendevan.testcraft.adapters.QuestionViewComprehensionAdapter;
import com.fendevan.testcraft.adapters.VideoAdapter;
import com.fendevan.testcraft.cetypetest.CeQuestionDetailModel;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionDetailComprohensive;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CeTypeTestResultActivity extends AppCompatActivity {

    /**
     * Log prefix, and also the Volley tag for most requests queued here. setAnswer and
     * getQuestionviewDetail queue under their own tags instead.
     */
    public static final String TAG = CeTypeTestResultActivity.class.getSimpleName();
    /**
     * Set in onCreate and used by the static methods and dialogs that need an Activity. Together
     * with ctx and the static widgets, it refers to the most recently created instance of this
     * screen.
     */
    private static Activity activity;

    /**
     * Supplies the server link and the logged-in user's id. The link is used both as the prefix of
     * every request URL and as the WebView base URL, against which relative links in question HTML
     * are resolved.
     */
    private static SessionManager sessionManager;
    TextView imgSubmit;
    ImageView imgHome, imgGoHome, imgInfo;

    public static Context ctx;
    private static DrawerLayout notificationDrawer;
    public static ImageView imgRightWrong;
    /**
     * Static so that questionLoadLogic, a static method, can fill them. RadioWebN and CheckboxWebN
     * show the HTML of answer N in the radio panel and the checkbox panel.
     */
    private static WebView webQue, webContainTop, RadioWeb1, RadioWeb2, RadioWeb3, RadioWeb4, CheckboxWeb1, CheckboxWeb2, CheckboxWeb3, CheckboxWeb4;
    private static RecyclerView nav_recyclerView;
    /**
     * The parsed test: sections holding questions, which hold answers. It is static and shared
     * with the drawer adapter and the static navigation methods. Each successful detail load
     * replaces it with a new list rather than clearing it.
     */
    static List<CeQuestionDetailModel.QueSectionDetail> arrQueSectionDetail = new ArrayList<>();
    /**
     * Scratch lists used while parsing. A fresh list is created for each section and each
     * question, so every parsed object keeps its own list and later loop passes do not add into an
     * earlier one.
     */
    List<CeQuestionDetailModel.QueSectionDetail.QueList> arrQueList = new ArrayList<>();
    List<CeQuestionDetailModel.QueSectionDetail.QueList.Answerlist> arrAnswerList = new ArrayList<>();
    private static TextView txtTitle, txtContainTop;
    /**
     * Hidden message row. It is revealed one second after a qualifying load and opens
     * CeResultWebviewActivity for this test when tapped.
     */
    private LinearLayout llCELiteViewMessage;
    private static TextView txtTakenTimer, txtMarks;
    private static LinearLayout llRadioButton;
    private static RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    private static LinearLayout llCheckBox;
    private static CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    private static LinearLayout llIntegerType;
    private static EditText edtAnswer;
    private static Button btnNext;
    Button btnViewQueDetail;
    private static Button btnReview;
    /**
     * strTestId comes from the intent, strTestStudentId from the intent or the server, and
     * strTestTotalMark from the detail response. Because they are static, request builders read
     * whatever value they hold when the body is built.
     */
    private static String strTestId;
    private static String strTestStudentId;
    private static String strTestTotalMark;
    private static BoldTextView txtToolbarTitle;
    /**
     * Current position in arrQueSectionDetail. These are static and public, so they survive
     * finish(). onCreate and imgHome reset both to 0 for that reason.
     */
    public static int quePos = 0, secPos = 0;
    private TestInfoModel testInfoModel;

    /**
     * Value posted as Ttime by sendTakenTime. It is reset to 0 after either reply.
     */
    private static int takenTime = 0;
    /**
     * Time taken for the question on screen, parsed with Integer.valueOf from its ttime field. A
     * ttime that is not integer text throws NumberFormatException at that point.
     */
    private static int display_time = 0;

    /**
     * Per-row marker images for the radio and checkbox panels. A row's marker is shown when the
     * matching answer's iscorrect is "True" (any case) and set INVISIBLE otherwise, so the row
     * keeps its space.
     */
    private static ImageView imgRadio1, imgRadio2, imgRadio3, imgRadio4;
    private static ImageView imgCheck1, imgCheck2, imgCheck3, imgCheck4;
    /**
     * Running question number across all sections, so numbering carries on from one section to the
     * next. For example, sections of 3 and 2 questions are numbered 1–3 and 4–5. The parser
     * increments it and does not reset it.
     */
    private int questionNo = 0;
    /**
     * Copied from the intent and only passed on to the drawer adapter.
     */
    private String isOnline = "";

    /**
     * Filled by getQuestionviewDetail for the last question whose detail was requested, and read
     * by showQuestionDetailDialog. Each response replaces all of them with new lists.
     */
    List<QuestionDetailComprohensive> quedltCom;
    List<AnswerModel> listAnswer;
    List<ListQuestionModel> listQuestion;
    List<TestHistoryModel> listTestHistory;
    List<ListReferenceModel> listRefernce;
    List<VideoModel> listRelatedVideo;
    List<ListReferenceModel> listStudyNotes;
    List<String> listTopicname;
    List<ListReferenceModel> listSubjectNotes;
    /**
     * Test name, obtained score and the Username field from the detail response, shown in the info
     * sheet. They stay null until that response parses.
     */
    String obtainMark, testName, strTeacher;
    /**
     * Value of the From extra. getTestDetailNetworkData compares it with "Result Default" to
     * decide whether to reveal the lite-view message.
     */
    private String strFrom = "";
    /**
     * Shared by the four click handlers in onCreate, so a tap on any of them within 1000 ms of an
     * accepted tap on any other is ignored. Example: Next accepted at 5000 ms, then Review at 5600
     * ms is dropped and Review at 6100 ms is taken.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ce_type_test_result_view);
        // testID is sent by the id and detail loads, the time report and the submission. isOnline
        // is only handed to the drawer adapter.
        strTestId = getIntent().getStringExtra("testID");
        isOnline = getIntent().getStringExtra("isOnline");
        quePos = 0;
        secPos = 0;

        // Rebound before any request starts, because the network methods and static helpers read
        // activity, sessionManager and ctx.
        activity = CeTypeTestResultActivity.this;
        sessionManager = new SessionManager(activity);
        ctx = getApplicationContext();

        // Every widget is looked up on this screen's layout. The static ones replace any left by a
        // previous instance, so later static calls draw on this screen.
        imgGoHome = findViewById(R.id.imgGoHome);
        imgSubmit = findViewById(R.id.imgSubmit);
        imgHome = findViewById(R.id.imgHome);
        imgInfo = findViewById(R.id.imgInfo);
        imgRightWrong = findViewById(R.id.imgRightWrong);
        notificationDrawer = findViewById(R.id.notificationDrawer);
        webQue = findViewById(R.id.webQue);
        webContainTop = findViewById(R.id.webContainTop);
        RadioWeb1 = findViewById(R.id.RadioWeb1);
        RadioWeb2 = findViewById(R.id.RadioWeb2);
        RadioWeb3 = findViewById(R.id.RadioWeb3);
        RadioWeb4 = findViewById(R.id.RadioWeb4);
        CheckboxWeb1 = findViewById(R.id.CheckboxWeb1);
        CheckboxWeb2 = findViewById(R.id.CheckboxWeb2);
        CheckboxWeb3 = findViewById(R.id.CheckboxWeb3);
        CheckboxWeb4 = findViewById(R.id.CheckboxWeb4);
        txtTitle = findViewById(R.id.txtTitle);
        txtTakenTimer = findViewById(R.id.txtTakenTimer);
        txtContainTop = findViewById(R.id.txtContainTop);
        llRadioButton = findViewById(R.id.llRadioButton);
        radioButton1 = findViewById(R.id.radioButton1);
        radioButton2 = findViewById(R.id.radioButton2);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton4 = findViewById(R.id.radioButton4);
        llCheckBox = findViewById(R.id.llCheckBox);
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox2 = findViewById(R.id.checkBox2);
        checkBox3 = findViewById(R.id.checkBox3);
        checkBox4 = findViewById(R.id.checkBox4);
        llIntegerType = findViewById(R.id.llIntegerType);
        llCELiteViewMessage = findViewById(R.id.llCELiteViewMessage);
        edtAnswer = findViewById(R.id.edtAnswer);
        btnNext = findViewById(R.id.btnNext);
        btnViewQueDetail = findViewById(R.id.btnViewQueDetail);
        btnReview = findViewById(R.id.btnReview);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        nav_recyclerView = findViewById(R.id.nav_recyclerView);
        txtMarks = findViewById(R.id.txtMarks);

        imgRadio1 = findViewById(R.id.imgRadio1);
        imgRadio2 = findViewById(R.id.imgRadio2);
        imgRadio3 = findViewById(R.id.imgRadio3);
        imgRadio4 = findViewById(R.id.imgRadio4);
        imgCheck1 = findViewById(R.id.imgCheck1);
        imgCheck2 = findViewById(R.id.imgCheck2);
        imgCheck3 = findViewById(R.id.imgCheck3);
        imgCheck4 = findViewById(R.id.imgCheck4);

        // Only an entry marked "Result Default" carries a TestInfoModel. It is checked after the
        // detail load to decide on the lite-view message.
        if ("Result Default".equalsIgnoreCase(getIntent().getStringExtra("From"))) {
            strFrom = getIntent().getStringExtra("From");
            testInfoModel = (TestInfoModel) getIntent().getSerializableExtra("TestInfoModel");
        }

        // There are two ways in. From "self" supplies testStudentID and loads the detail directly.
        // Any other From, or none at all, first asks the server for the test-student id, and that
        // reply then starts the same detail load.
        if (getIntent().getStringExtra("From") != null) {
            strFrom = getIntent().getStringExtra("From");
            if (getIntent().getStringExtra("From").equalsIgnoreCase("self")) {
                strTestStudentId = getIntent().getStringExtra("testStudentID");
                getTestDetailNetworkData();
            } else {
                getTestStudentIDNetworkData();
            }
        } else {
            getTestStudentIDNetworkData();
        }


        // Opens the question drawer from the end side of the layout.
        imgGoHome.setOnClickListener(view -> notificationDrawer.openDrawer(Gravity.END));
        imgInfo.setOnClickListener(view -> showTestInfoDialog());
        // Clears the static cursor before finishing, so the next screen does not inherit a
        // position from this test.
        imgHome.setOnClickListener(view -> {
            quePos = 0;
            secPos = 0;
            finish();
        });
        imgSubmit.setVisibility(View.GONE);

        btnNext.setOnClickListener(v -> {

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Both checks are needed. arrQueSectionDetail is static and can still hold a previous
            // screen's data, while this screen's freshly inflated RecyclerView only gets an
            // adapter once the detail load has parsed and drawn the test.
            if (arrQueSectionDetail.isEmpty() || nav_recyclerView.getAdapter() == null) {
                return;
            }
            // Clears the highlight flag on the question being left; questionLoadLogic sets it on
            // the new one. Example with sections of 3 and 2 questions: at section 0, question 2,
            // quePos becomes 3, which questionLoadLogic rolls over to section 1, question 0.
            arrQueSectionDetail.get(secPos).getQueList().get(quePos).setIsSelected("false");
            quePos++;
            questionLoadLogic();
        });


        btnViewQueDetail.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (arrQueSectionDetail.isEmpty() || nav_recyclerView.getAdapter() == null) {
                return;
            }
            // Requests the full detail of the question under the cursor. The sheet opens from the
            // response, not here.
            getQuestionviewDetail(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getPK_QuestionID(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueType());
        });

        llCELiteViewMessage.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Opens the web result page for this test by id, titled with the name from the detail
            // response.
            Intent intent = new Intent(activity, CeResultWebviewActivity.class);
            intent.putExtra("title", testName);
            intent.putExtra("strTestId", strTestId);
            activity.startActivity(intent);
        });

        btnReview.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (arrQueSectionDetail.isEmpty() || nav_recyclerView.getAdapter() == null) {
                return;
            }
            // Toggles the review mark of the question under the cursor: "0" becomes "1", and any
            // other value becomes "0". The post is sent first, then the model and button colour
            // change at once without waiting for the reply.
            if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getReview().equalsIgnoreCase("0")) {
                setReview(strTestStudentId, arrQueSectionDetail.get(secPos).getQueList().get(quePos).getPK_QuestionID(), arrQueSectionDetail.get(secPos).getSectionID(), "1");

                arrQueSectionDetail.get(secPos).getQueList().get(quePos).setReview("1");
                btnReview.setBackgroundColor(Color.parseColor("#FFD600"));
            } else {
                setReview(strTestStudentId, arrQueSectionDetail.get(secPos).getQueList().get(quePos).getPK_QuestionID(), arrQueSectionDetail.get(secPos).getSectionID(), "0");

                arrQueSectionDetail.get(secPos).getQueList().get(quePos).setReview("0");
                btnReview.setBackgroundColor(Color.parseColor("#399dc7"));
            }
        });
    }

    /**
     * Step one of the non-"self" path. It posts the test id and user id, takes the whole reply
     * body as the test-student id, and starts the detail load. With no network it returns before
     * sending, and nothing else loads.
     */
    private void getTestStudentIDNetworkData() {
        boolean isConnected = AppUtils.isNetworkAvailable(ctx, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;
        Log.e("Test Student URL", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    // The reply is used as-is, with no parsing or trimming, so whatever text the
                    // server returns becomes TestStudentID in the detail request.
                    strTestStudentId = response;
                    getTestDetailNetworkData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A network or server error offers a Retry that repeats this same step.
                showRetryDialog(CeTypeTestResultActivity.this::getTestStudentIDNetworkData);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestId);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued under TAG, like the detail load.
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /** Offers Retry after a failed request, unless the screen is closing; Retry sends it again. */
    private void showRetryDialog(final Runnable retry) {
        if (!isFinishing()) {
            new AlertDialog.Builder(CeTypeTestResultActivity.this).setTitle("Something went wrong !!")
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            retry.run();
                        }
                    })
                    .show();
        }
    }

    /**
     * Downloads the whole test for this student, rebuilds arrQueSectionDetail, draws question 0 of
     * section 0, and only then attaches the drawer adapter. A parse failure lands in the outer
     * catch and leaves the screen without an adapter, so the buttons stay inert. A Volley error
     * offers a retry of this request.
     */
    private void getTestDetailNetworkData() {
        boolean isConnected = AppUtils.isNetworkAvailable(ctx, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.GET_CE_TEST_DETAIL;
        Log.e("Test Data", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                Log.e("Test Data Response", response);
                AppUtils.logD(TAG + "Test Data Response : ", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // Mark and TestName are required, because getString throws when a key is
                    // absent and aborts the load. ObtainMark and Username fall back to an empty
                    // string through optString.
                    strTestTotalMark = jObj.getString("Mark");
                    txtToolbarTitle.setText(jObj.getString("TestName"));
                    testName = jObj.optString("TestName");
                    obtainMark = jObj.optString("ObtainMark");
                    strTeacher = jObj.optString("Username");
                    JSONArray jsonArrQueSectionDetail = jObj.getJSONArray("QueSectionDetail");
                    // A new list replaces the static one, so objects held by an adapter from an
                    // earlier load are not changed by this parse.
                    arrQueSectionDetail = new ArrayList<>();
                    for (int i = 0; i < jsonArrQueSectionDetail.length(); i++) {
                        JSONObject jsonObject = jsonArrQueSectionDetail.getJSONObject(i);
                        CeQuestionDetailModel.QueSectionDetail queSectionDetail = new CeQuestionDetailModel.QueSectionDetail();
                        queSectionDetail.setSectionID(AppUtils.validJSON(jsonObject, "sectionID"));
                        queSectionDetail.setName(AppUtils.validJSON(jsonObject, "Name"));
                        queSectionDetail.setMarks(AppUtils.validJSON(jsonObject, "marks"));

                        queSectionDetail.setOrType(AppUtils.validJSON(jsonObject, "OrType"));
                        queSectionDetail.setQuestionToAttempt(AppUtils.validJSON(jsonObject, "QuestionToAttempt"));
                        queSectionDetail.setTotalQuestion(AppUtils.validJSON(jsonObject, "TotalQuestion"));

                        arrQueList = new ArrayList<>();
                        JSONArray jArrQueList = jsonObject.getJSONArray("QueList");
                        for (int p = 0; p < jArrQueList.length(); p++) {
                            questionNo++;
                            JSONObject jQueObje = jArrQueList.getJSONObject(p);
                            CeQuestionDetailModel.QueSectionDetail.QueList queList = new CeQuestionDetailModel.QueSectionDetail.QueList();
                            queList.setQueNo(String.valueOf(questionNo));
                            // Every question field except QueObtainMark is read with getString, so
                            // a missing one aborts the whole load. A missing QueObtainMark becomes
                            // an empty string, which the mark check treats as not above zero,
                            // leaving the wrong icon.
                            queList.setPK_QuestionID(jQueObje.getString("PK_QuestionID"));
                            queList.setQueType(jQueObje.getString("QueType"));
                            queList.setTitle(jQueObje.getString("Title"));
                            queList.setExplaination(jQueObje.getString("Explaination"));
                            queList.setHint(jQueObje.getString("Hint"));
                            queList.setHintmore(jQueObje.getString("Hintmore"));
                            queList.setGAnswer(jQueObje.getString("GAnswer"));
                            queList.setReview(jQueObje.getString("review"));
                            queList.setTtime(jQueObje.getString("ttime"));
                            queList.setAnswer(jQueObje.getString("Answer"));
                            queList.setContentTop(jQueObje.getString("ContentTop"));
                            queList.setIsimportant(jQueObje.getString("Isimportant"));
                            queList.setIsOR(jQueObje.getString("IsOR"));
                            queList.setVisited(jQueObje.getString("visited"));
                            queList.setMarks(jQueObje.getString("marks"));
                            queList.setAvetime(jQueObje.getString("avetime"));
                            queList.setQueObtainMark(jQueObje.optString("QueObtainMark"));
                            // No question starts selected; question 0 is flagged once parsing is
                            // done.
                            queList.setIsSelected("false");

                            // answerlist is required even for question types that show no options,
                            // though an empty array is accepted.
                            JSONArray jArrAnsList = jQueObje.getJSONArray("answerlist");
                            arrAnswerList = new ArrayList<>();
                            for (int q = 0; q < jArrAnsList.length(); q++) {
                                CeQuestionDetailModel.QueSectionDetail.QueList.Answerlist answerlist = new CeQuestionDetailModel.QueSectionDetail.QueList.Answerlist();
                                JSONObject jAnsObj = jArrAnsList.getJSONObject(q);
                                answerlist.setMCQID(AppUtils.validJSON(jAnsObj, "MCQID"));
                                answerlist.setTitle(AppUtils.validJSON(jAnsObj, "title"));
                                answerlist.setIscorrect(AppUtils.validJSON(jAnsObj, "iscorrect"));
                                answerlist.setContentTop(AppUtils.validJSON(jAnsObj, "ContentTop"));
                                answerlist.setA_Title(AppUtils.validJSON(jAnsObj, "A_Title"));
                                answerlist.setA_ContentTop(AppUtils.validJSON(jAnsObj, "A_ContentTop"));
                                answerlist.setIsg(AppUtils.validJSON(jAnsObj, "isg"));
                                arrAnswerList.add(answerlist);
                            }
                            queList.setAnswerlist(arrAnswerList);
                            arrQueList.add(queList);
                        }
                        queSectionDetail.setQueList(arrQueList);
                        arrQueSectionDetail.add(queSectionDetail);
                    }
                    Log.e("Sam==>", "arrQueSectionDetail--" + arrQueSectionDetail.size());

                    // The first draw reads section 0, question 0 directly. An empty
                    // QueSectionDetail array or an empty first section throws here and, through
                    // the outer catch, leaves the screen without an adapter.
                    display_time = Integer.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getTtime());
                    txtTakenTimer.setText("Time Taken : " + display_time + "   Average Time : " + arrQueSectionDetail.get(0).getQueList().get(0).getAvetime());
                    txtMarks.setText("Mark : " + arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark() + "/" + arrQueSectionDetail.get(0).getQueList().get(0).getMarks());
                    webQue.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getTitle(), "text/html", "utf-8", null);
                    webContainTop.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getContentTop(), "text/html", "utf-8", null);
                    // Starts from the wrong icon and switches to right only when the obtained mark
                    // is above zero and not above the question's marks. Example: marks "4" with
                    // obtained "2" or "4" gives right; obtained "0", "-1" or "5" stays wrong.
                    // "4.0" against "4" also counts as equal, because both parse to the same
                    // Float.
                    imgRightWrong.setImageResource(R.drawable.ic_wrong);

                    // The pattern accepts signed decimals such as "-1", "2.5" or ".5", which are
                    // then compared as floats. An empty mark is not above zero; any other text goes
                    // to Integer.valueOf, which throws on non-numeric text and ends the render
                    // through the outer catch.
                    if (arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark().matches("[-+]?[0-9]*\\.?[0-9]+")) {
                        if (Float.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark()) > 0) {
                            if (Float.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getMarks()) > Float.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark())) {
                                imgRightWrong.setImageResource(R.drawable.ic_right);
                            }
                            if (Float.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getMarks()).equals(Float.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark()))) {
                                imgRightWrong.setImageResource(R.drawable.ic_right);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark()) && Integer.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark()) > 0) {
                            if (Integer.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getMarks()) > Integer.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark())) {
                                imgRightWrong.setImageResource(R.drawable.ic_right);
                            }
                            if (Integer.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getMarks()).equals(Integer.valueOf(arrQueSectionDetail.get(0).getQueList().get(0).getQueObtainMark()))) {
                                imgRightWrong.setImageResource(R.drawable.ic_right);
                            }
                        }
                    }

                    // A review value of "1" (any case) shows the reviewed colour; any other value
                    // shows the default colour, matching the two states set by btnReview.
                    if (arrQueSectionDetail.get(0).getQueList().get(0).getReview().equalsIgnoreCase("1")) {
                        btnReview.setBackgroundColor(Color.parseColor("#FFD600"));
                    } else {
                        btnReview.setBackgroundColor(Color.parseColor("#399dc7"));
                    }
                    arrQueSectionDetail.get(0).getQueList().get(0).setIsSelected("true");
                    // Only types "7" (checkbox panel), "8" (integer answer box) and "1" (radio
                    // panel) switch panels. Any other type leaves the panels as the layout defines
                    // them.
                    if (arrQueSectionDetail.get(0).getQueList().get(0).getQueType().equalsIgnoreCase("7")) {
                        llCheckBox.setVisibility(View.VISIBLE);
                        llIntegerType.setVisibility(View.GONE);
                        llRadioButton.setVisibility(View.GONE);
                        // Entries 0 to 3 of the answer list fill the four rows in order. iscorrect
                        // "True" shows the row's marker, isg "1" checks the row's box, and the
                        // row's WebView shows title followed by ContentTop. An empty answer list
                        // leaves the rows untouched.
                        if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().size() > 0) {

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getIscorrect().equalsIgnoreCase("True")) {
                                imgCheck1.setVisibility(View.VISIBLE);
                            } else {
                                imgCheck1.setVisibility(View.INVISIBLE);
                            }
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getIscorrect().equalsIgnoreCase("True")) {
                                imgCheck2.setVisibility(View.VISIBLE);
                            } else {
                                imgCheck2.setVisibility(View.INVISIBLE);
                            }
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getIscorrect().equalsIgnoreCase("True")) {
                                imgCheck3.setVisibility(View.VISIBLE);
                            } else {
                                imgCheck3.setVisibility(View.INVISIBLE);
                            }
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getIscorrect().equalsIgnoreCase("True")) {
                                imgCheck4.setVisibility(View.VISIBLE);
                            } else {
                                imgCheck4.setVisibility(View.INVISIBLE);
                            }

                            CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getContentTop(), "text/html", "utf-8", null);
                            CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getContentTop(), "text/html", "utf-8", null);
                            CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getContentTop(), "text/html", "utf-8", null);
                            CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getContentTop(), "text/html", "utf-8", null);
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getIsg().equalsIgnoreCase("1")) {
                                checkBox1.setChecked(true);
                            } else {
                                checkBox1.setChecked(false);
                            }

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getIsg().equalsIgnoreCase("1")) {
                                checkBox2.setChecked(true);
                            } else {
                                checkBox2.setChecked(false);
                            }

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getIsg().equalsIgnoreCase("1")) {
                                checkBox3.setChecked(true);
                            } else {
                                checkBox3.setChecked(false);
                            }

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getIsg().equalsIgnoreCase("1")) {
                                checkBox4.setChecked(true);
                            } else {
                                checkBox4.setChecked(false);
                            }

                        }
                    } else if (arrQueSectionDetail.get(0).getQueList().get(0).getQueType().equalsIgnoreCase("8")) {
                        llCheckBox.setVisibility(View.GONE);
                        llIntegerType.setVisibility(View.VISIBLE);
                        llRadioButton.setVisibility(View.GONE);
                        edtAnswer.setText("");
                        // Shows the student's answer unless it is empty or the text "null", which
                        // is what a JSON null becomes when read with getString. The box is cleared
                        // first so an earlier value does not linger.
                        if (!TextUtils.isEmpty(arrQueSectionDetail.get(0).getQueList().get(0).getGAnswer()) && arrQueSectionDetail.get(0).getQueList().get(0).getGAnswer() != null && !arrQueSectionDetail.get(0).getQueList().get(0).getGAnswer().equalsIgnoreCase("null")) {
                            edtAnswer.setText(arrQueSectionDetail.get(0).getQueList().get(0).getGAnswer());
                        }
                    } else if (arrQueSectionDetail.get(0).getQueList().get(0).getQueType().equalsIgnoreCase("1")) {
                        llCheckBox.setVisibility(View.GONE);
                        llIntegerType.setVisibility(View.GONE);
                        llRadioButton.setVisibility(View.VISIBLE);
                        // Same row mapping as the checkbox panel, using the radio buttons, the
                        // imgRadio markers and the RadioWeb views.
                        if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().size() > 0) {
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getIscorrect().equalsIgnoreCase("True")) {
                                imgRadio1.setVisibility(View.VISIBLE);
                            } else {
                                imgRadio1.setVisibility(View.INVISIBLE);
                            }
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getIscorrect().equalsIgnoreCase("True")) {
                                imgRadio2.setVisibility(View.VISIBLE);
                            } else {
                                imgRadio2.setVisibility(View.INVISIBLE);
                            }
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getIscorrect().equalsIgnoreCase("True")) {
                                imgRadio3.setVisibility(View.VISIBLE);
                            } else {
                                imgRadio3.setVisibility(View.INVISIBLE);
                            }
                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getIscorrect().equalsIgnoreCase("True")) {
                                imgRadio4.setVisibility(View.VISIBLE);
                            } else {
                                imgRadio4.setVisibility(View.INVISIBLE);
                            }
                            RadioWeb1.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getContentTop(), "text/html", "utf-8", null);
                            RadioWeb2.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getContentTop(), "text/html", "utf-8", null);
                            RadioWeb3.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getContentTop(), "text/html", "utf-8", null);
                            RadioWeb4.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getTitle() + arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getContentTop(), "text/html", "utf-8", null);

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(0).getIsg().equalsIgnoreCase("1")) {
                                radioButton1.setChecked(true);
                            } else {
                                radioButton1.setChecked(false);
                            }

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(1).getIsg().equalsIgnoreCase("1")) {
                                radioButton2.setChecked(true);
                            } else {
                                radioButton2.setChecked(false);
                            }

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(2).getIsg().equalsIgnoreCase("1")) {
                                radioButton3.setChecked(true);
                            } else {
                                radioButton3.setChecked(false);
                            }

                            if (arrQueSectionDetail.get(0).getQueList().get(0).getAnswerlist().get(3).getIsg().equalsIgnoreCase("1")) {
                                radioButton4.setChecked(true);
                            } else {
                                radioButton4.setChecked(false);
                            }

                        }
                    }

                    // The adapter is attached only after the first question is drawn. This is what
                    // enables the button guards and gives questionLoadLogic an adapter to notify.
                    nav_recyclerView.setAdapter(new CeTestResultSectionAdapter(ctx, activity, "LiteView", "strTestID", "strTestStudentID", arrQueSectionDetail, isOnline));

                    try {
                        // The message appears only when the screen was entered as "Result Default"
                        // and the TestInfoModel has status "5", IsDeclare "1" and Directevalution
                        // "1". The inner try stops a failure here, such as a missing TestInfoModel
                        // extra, from reaching the outer catch. The one-second delay is posted on
                        // the thread delivering the response.
                        if (strFrom.equalsIgnoreCase("Result Default") && testInfoModel.getTestStatusID().equalsIgnoreCase("5") && testInfoModel.getIsDeclare().equalsIgnoreCase("1") && testInfoModel.getDirectevalution().equalsIgnoreCase("1")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    llCELiteViewMessage.setVisibility(View.VISIBLE);
                                }
                            }, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showRetryDialog(CeTypeTestResultActivity.this::getTestDetailNetworkData);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Read when Volley builds the request body, so strTestStudentId has the value it
                // holds at send time, including one just set by getTestStudentIDNetworkData.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestId);
                params.put("TestStudentID", strTestStudentId);
                Log.e("Test Params", params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Jumps to a chosen section and question: it moves the selection flag from the old question to
     * the new one, redraws, and closes the drawer. The parameters shadow the static fields, so the
     * class-qualified names are what reach the stored cursor. Without them, the first line would
     * clear the flag on the target instead of on the question being left.
     */
    public static void reClick(int secPos, int quePos) {
        arrQueSectionDetail.get(CeTypeTestResultActivity.secPos).getQueList().get(CeTypeTestResultActivity.quePos).setIsSelected("false");
        CeTypeTestResultActivity.quePos = quePos;
        CeTypeTestResultActivity.secPos = secPos;
        arrQueSectionDetail.get(CeTypeTestResultActivity.secPos).getQueList().get(CeTypeTestResultActivity.quePos).setIsSelected("true");
        questionLoadLogic();
        notificationDrawer.closeDrawers();
    }

    /**
     * Redraws everything for the question under the cursor: drawer list, Next visibility, time and
     * mark labels, question HTML, right/wrong icon, review colour, selection flag and the answer
     * panel. Empty sections are skipped through the recursion below. Example with sections of 3, 0
     * and 2 questions: quePos 3 in section 0 lands on section 2, question 0.
     */
    public static void questionLoadLogic() {
        // Runs before the bounds checks, so the drawer list is refreshed even when the cursor has
        // moved past the last section and nothing else is redrawn.
        nav_recyclerView.getAdapter().notifyDataSetChanged();
        if (secPos <= arrQueSectionDetail.size() - 1) {
            if (quePos <= arrQueSectionDetail.get(secPos).getQueList().size() - 1) {
                btnNext.setVisibility(View.VISIBLE);
                // Next is hidden only on the final question of the final section. If the trailing
                // sections are empty, Next stays visible on the last non-empty question, and a tap
                // then moves past the end without drawing anything.
                if (secPos == arrQueSectionDetail.size() - 1 && quePos == arrQueSectionDetail.get(secPos).getQueList().size() - 1) {
                    btnNext.setVisibility(View.GONE);
                }
                // ttime must be integer text. Integer.valueOf throws otherwise, and nothing in
                // this method catches it.
                display_time = Integer.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getTtime());
                txtTakenTimer.setText("Time Taken : " + display_time + "   Average Time : " + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAvetime());
                txtMarks.setText("Mark : " + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark() + "/" + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getMarks());

                webQue.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getTitle(), "text/html", "utf-8", null);
                webContainTop.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getContentTop(), "text/html", "utf-8", null);
                // Same mark rule as the first draw: right only when the obtained mark is above
                // zero and not above the marks, using Float comparisons for decimal text.
                imgRightWrong.setImageResource(R.drawable.ic_wrong);
                if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark().matches("[-+]?[0-9]*\\.?[0-9]+")) {
                    if (Float.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark()) > 0) {
                        if (Float.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getMarks()) > Float.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark())) {
                            imgRightWrong.setImageResource(R.drawable.ic_right);
                        }
                        if (Float.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getMarks()).equals(Float.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark()))) {
                            imgRightWrong.setImageResource(R.drawable.ic_right);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark()) && Integer.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark()) > 0) {
                        if (Integer.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getMarks()) > Integer.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark())) {
                            imgRightWrong.setImageResource(R.drawable.ic_right);
                        }
                        if (Integer.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getMarks()).equals(Integer.valueOf(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark()))) {
                            imgRightWrong.setImageResource(R.drawable.ic_right);
                        }
                    }
                }
                // An extra case-insensitive text match. Identical marks and obtained text turn the
                // icon right even when the value is zero, so "0" against "0" shows right here.
                if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getMarks().equalsIgnoreCase(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueObtainMark())) {
                    imgRightWrong.setImageResource(R.drawable.ic_right);
                }

                if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getReview().equalsIgnoreCase("1")) {
                    btnReview.setBackgroundColor(Color.parseColor("#FFD600"));
                } else {
                    btnReview.setBackgroundColor(Color.parseColor("#399dc7"));
                }

                // Sets the flag that reClick and btnNext clear on the way out, so the flag moves
                // along with the cursor.
                arrQueSectionDetail.get(secPos).getQueList().get(quePos).setIsSelected("true");
                // Panel switching and row filling follow the same rules as the first draw. A type
                // other than "7", "8" or "1" leaves whichever panel the previous question showed.
                if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueType().equalsIgnoreCase("7")) {
                    llCheckBox.setVisibility(View.VISIBLE);
                    llIntegerType.setVisibility(View.GONE);
                    llRadioButton.setVisibility(View.GONE);
                    if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().size() > 0) {
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getIscorrect().equalsIgnoreCase("True")) {
                            imgCheck1.setVisibility(View.VISIBLE);
                        } else {
                            imgCheck1.setVisibility(View.INVISIBLE);
                        }
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getIscorrect().equalsIgnoreCase("True")) {
                            imgCheck2.setVisibility(View.VISIBLE);
                        } else {
                            imgCheck2.setVisibility(View.INVISIBLE);
                        }
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getIscorrect().equalsIgnoreCase("True")) {
                            imgCheck3.setVisibility(View.VISIBLE);
                        } else {
                            imgCheck3.setVisibility(View.INVISIBLE);
                        }
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getIscorrect().equalsIgnoreCase("True")) {
                            imgCheck4.setVisibility(View.VISIBLE);
                        } else {
                            imgCheck4.setVisibility(View.INVISIBLE);
                        }

                        CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getContentTop(), "text/html", "utf-8", null);
                        CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getContentTop(), "text/html", "utf-8", null);
                        CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getContentTop(), "text/html", "utf-8", null);
                        CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getContentTop(), "text/html", "utf-8", null);

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getIsg().equalsIgnoreCase("1")) {
                            checkBox1.setChecked(true);
                        } else {
                            checkBox1.setChecked(false);
                        }

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getIsg().equalsIgnoreCase("1")) {
                            checkBox2.setChecked(true);
                        } else {
                            checkBox2.setChecked(false);
                        }

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getIsg().equalsIgnoreCase("1")) {
                            checkBox3.setChecked(true);
                        } else {
                            checkBox3.setChecked(false);
                        }

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getIsg().equalsIgnoreCase("1")) {
                            checkBox4.setChecked(true);
                        } else {
                            checkBox4.setChecked(false);
                        }

                    }
                } else if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueType().equalsIgnoreCase("8")) {
                    llCheckBox.setVisibility(View.GONE);
                    llIntegerType.setVisibility(View.VISIBLE);
                    llRadioButton.setVisibility(View.GONE);
                    edtAnswer.setText("");
                    if (!TextUtils.isEmpty(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getGAnswer()) && arrQueSectionDetail.get(secPos).getQueList().get(quePos).getGAnswer() != null && !arrQueSectionDetail.get(secPos).getQueList().get(quePos).getGAnswer().equalsIgnoreCase("null")) {
                        edtAnswer.setText(arrQueSectionDetail.get(secPos).getQueList().get(quePos).getGAnswer());
                    }
                } else if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getQueType().equalsIgnoreCase("1")) {
                    llCheckBox.setVisibility(View.GONE);
                    llIntegerType.setVisibility(View.GONE);
                    llRadioButton.setVisibility(View.VISIBLE);
                    if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().size() > 0) {
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getIscorrect().equalsIgnoreCase("True")) {
                            imgRadio1.setVisibility(View.VISIBLE);
                        } else {
                            imgRadio1.setVisibility(View.INVISIBLE);
                        }
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getIscorrect().equalsIgnoreCase("True")) {
                            imgRadio2.setVisibility(View.VISIBLE);
                        } else {
                            imgRadio2.setVisibility(View.INVISIBLE);
                        }
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getIscorrect().equalsIgnoreCase("True")) {
                            imgRadio3.setVisibility(View.VISIBLE);
                        } else {
                            imgRadio3.setVisibility(View.INVISIBLE);
                        }
                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getIscorrect().equalsIgnoreCase("True")) {
                            imgRadio4.setVisibility(View.VISIBLE);
                        } else {
                            imgRadio4.setVisibility(View.INVISIBLE);
                        }
                        RadioWeb1.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getContentTop(), "text/html", "utf-8", null);
                        RadioWeb2.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getContentTop(), "text/html", "utf-8", null);
                        RadioWeb3.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getContentTop(), "text/html", "utf-8", null);
                        RadioWeb4.loadDataWithBaseURL(sessionManager.getLink(), arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getTitle() + arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getContentTop(), "text/html", "utf-8", null);

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(0).getIsg().equalsIgnoreCase("1")) {
                            radioButton1.setChecked(true);
                        } else {
                            radioButton1.setChecked(false);
                        }

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(1).getIsg().equalsIgnoreCase("1")) {
                            radioButton2.setChecked(true);
                        } else {
                            radioButton2.setChecked(false);
                        }

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(2).getIsg().equalsIgnoreCase("1")) {
                            radioButton3.setChecked(true);
                        } else {
                            radioButton3.setChecked(false);
                        }

                        if (arrQueSectionDetail.get(secPos).getQueList().get(quePos).getAnswerlist().get(3).getIsg().equalsIgnoreCase("1")) {
                            radioButton4.setChecked(true);
                        } else {
                            radioButton4.setChecked(false);
                        }

                    }
                }

            } else {
                // Rolls over to question 0 of the next section and renders it through the branch
                // above, as the drawer and the first render do. Past the last section, nothing
                // is rendered.
                secPos++;
                quePos = 0;
                questionLoadLogic();
            }
        }

    }

    /**
     * Reports one question as visited for a test-student. The reply is only printed and failures
     * only logged, so this call does not change the local visited field.
     */
    public static void setVisited(String teststudentId, String queID, String secID) {
        boolean isConnected = AppUtils.isNetworkAvailable(ctx, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.SET_CE_TEST_QUE_VISITED;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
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
                params.put("FK_Test_Student_ID", teststudentId);
                params.put("FK_QuestionID", queID);
                params.put("FK_SectionID", secID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Posts the new review value that btnReview chose for one question. The caller has already
     * changed the model and colour, so the reply does not affect what is shown.
     */
    public static void setReview(String teststudentId, String queID, String secID, String review) {
        boolean isConnected = AppUtils.isNetworkAvailable(ctx, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.SET_CE_TEST_QUE_REVIEWED;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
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
                params.put("FK_Test_Student_ID", teststudentId);
                params.put("FK_QuestionID", queID);
                params.put("FK_SectionID", secID);
                params.put("review", review);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Posts takenTime as the question's Ttime, along with the static test and test-student ids
     * read at send time. takenTime is reset to 0 whether the post succeeds or fails, so the next
     * report starts from zero.
     */
    public static void sendTakenTime(String queID) {
        boolean isConnected = AppUtils.isNetworkAvailable(ctx, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.SEND_CE_TEST_TAKEN_TIME;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "T-TIME->Response : " + response);
                takenTime = 0;
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                takenTime = 0;
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestId);
                params.put("FK_Test_Student_ID", strTestStudentId);
                params.put("QID", queID);
                params.put("Ttime", String.valueOf(takenTime));

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Posts one answer with its section, question, marks and MCQ serial list. The test id comes
     * from the argument, while TestStudentID comes from the static field. A success reply without
     * a status key only prints a stack trace.
     */
    public static void setAnswer(String strTestID, String strSectionID, String strQuesID, String answerText, String queMarks, String strAnswerSR) {

        boolean isConnected = AppUtils.isNetworkAvailable(ctx, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("CE Insert Answer == > ->Response : " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    jObj.getString("status");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new AlertDialog.Builder(activity).setTitle("Something went wrong !!")
                        .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", answerText);
                params.put("Mark", queMarks);
                params.put("TestStudentID", strTestStudentId);
                // Example: "3|7|" is sent as "3|7". The length check matters because substring(0,
                // -1) on an empty string would throw StringIndexOutOfBoundsException.
                if (strAnswerSR.length() > 0) {
                    // drop the trailing separator
                    String answerSR = strAnswerSR.substring(0, strAnswerSR.length() - 1);
                    params.put("MCQSr", answerSR);
                } else {
                    params.put("MCQSr", "");
                }
                System.out.println("CE Insert Answer == > ->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "CE Insert Answer == > ");
    }

    /**
     * Bottom sheet summarising the test: its name, the logged-in user's name, the teacher, and
     * obtained marks over total marks. The values come from the last detail response, so before it
     * arrives the marks line reads "null / null", since string concatenation prints null fields as
     * "null".
     */
    public void showTestInfoDialog() {

        View header = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_test_info_view_ce_result, null);
        TextView txtName = header.findViewById(R.id.txtName);
        TextView txtTeacher = header.findViewById(R.id.txtTeacher);
        TextView txtStartDate = header.findViewById(R.id.txtStartDate);
        TextView txtTestTitle = header.findViewById(R.id.txtTestTitle);

        txtTestTitle.setText(testName);
        txtName.setText(sessionManager.getUserFirstAndLastName());
        txtTeacher.setText(strTeacher);
        txtStartDate.setText(obtainMark + " / " + strTestTotalMark);

        DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(header)).setGravity(Gravity.BOTTOM).setCancelable(true).create();
        dialog.show();
    }

    /**
     * Posts the final submission, with OrType fixed at "1", behind a non-cancelable progress
     * dialog. A reply carrying a status key finishes the screen. A reply without one, or a network
     * error, only dismisses the dialog and leaves the screen open.
     */
    private void submitTest() {

        boolean isConnected = AppUtils.isNetworkAvailable(ctx, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.TEST_SUBMIT;
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage("Sit Back & Relax... \nLet TestCraft Handle The Rest !");
        // The dialog is shown only while the Activity is not finishing; every reply path still
        // calls dismiss afterwards.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String Response) {
                        System.out.println(TAG + "->Response : " + Response);
                        try {
                            JSONObject jObj = new JSONObject(Response);
                            jObj.getString("status");
                            activity.finish();
                            dialog.dismiss();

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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strTestStudentId);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", strTestId);
                params.put("TestTotalMarks", strTestTotalMark);
                params.put("OrType", "1");
                System.out.println(TAG + "->Params Submit : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fetches everything the detail sheet needs for one question and then opens it. All nine list
     * fields are replaced before parsing, so the previous question's data does not carry over. A
     * missing array key throws, and no sheet opens.
     */
    private void getQuestionviewDetail(final String strQuesID, final String queType) {
        boolean isConnected = AppUtils.isNetworkAvailable(activity, true);
        if (!isConnected)
            return;
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("->Response : " + response);

                        try {
                            listTestHistory = new ArrayList<>();
                            listQuestion = new ArrayList<>();
                            listTopicname = new ArrayList<>();
                            listRefernce = new ArrayList<>();
                            listStudyNotes = new ArrayList<>();
                            listSubjectNotes = new ArrayList<>();
                            listRelatedVideo = new ArrayList<>();
                            quedltCom = new ArrayList<>();
                            listAnswer = new ArrayList<>();

                            JSONObject jObject = new JSONObject(response);
                            // History rows are parsed here but not displayed, because the sheet
                            // hides its history section.
                            JSONArray jArrayTestHistory = jObject.getJSONArray("listTestHistory");
                            for (int i = 0; i < jArrayTestHistory.length(); i++) {
                                JSONObject jobject = jArrayTestHistory.getJSONObject(i);
                                TestHistoryModel testHistoryModel = new TestHistoryModel();
                                testHistoryModel.setTestName(AppUtils.validJSON(jobject, "TestName"));
                                testHistoryModel.setMarks(AppUtils.validJSON(jobject, "Marks"));
                                testHistoryModel.setSubject(AppUtils.validJSON(jobject, "subject"));
                                listTestHistory.add(testHistoryModel);
                            }

                            // Comprehension items carry a title and an Answer. A non-empty list
                            // later switches the sheet to its comprehension layout.
                            JSONArray jArrayComprehension = jObject.getJSONArray("ComprehensionList");
                            for (int i = 0; i < jArrayComprehension.length(); i++) {
                                JSONObject jobject = jArrayComprehension.getJSONObject(i);
                                QuestionDetailComprohensive comprohensive = new QuestionDetailComprohensive();
                                comprohensive.setTitle(AppUtils.validJSON(jobject, "title"));
                                comprohensive.setAnswer(AppUtils.validJSON(jobject, "Answer"));
                                quedltCom.add(comprohensive);
                            }

                            // The top-level object is itself the question record, so listQuestion
                            // holds exactly one entry per response and the display loop runs once.
                            ListQuestionModel listQuestionModel = new ListQuestionModel();
                            listQuestionModel.setSerachtext(AppUtils.validJSON(jObject, "Serachtext"));
                            listQuestionModel.setQuestionLevel(AppUtils.validJSON(jObject, "QuestionLevel"));
                            listQuestionModel.setTitle(AppUtils.validJSON(jObject, "title"));
                            listQuestionModel.setQuestionType(AppUtils.validJSON(jObject, "QuestionType"));
                            listQuestionModel.setQuestion_Content(AppUtils.validJSON(jObject, "Question_Content"));
                            listQuestionModel.setExplation_Content(AppUtils.validJSON(jObject, "Explation_Content"));
                            listQuestionModel.setHint_Content(AppUtils.validJSON(jObject, "Hint_Content"));
                            listQuestionModel.setHint_ContentMore(AppUtils.validJSON(jObject, "Hint_ContentMore"));
                            listQuestionModel.setAnswer(AppUtils.validJSON(jObject, "Answer"));
                            listQuestion.add(listQuestionModel);

                            // Reference-bank entries become clickable tags near the end of the
                            // sheet.
                            JSONArray jArrayListRefernce = jObject.getJSONArray("listRefernce");
                            for (int i = 0; i < jArrayListRefernce.length(); i++) {
                                JSONObject jobject = jArrayListRefernce.getJSONObject(i);
                                ListReferenceModel listReferenceModel = new ListReferenceModel();
                                listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(jobject, "PK_ReferenceID"));
                                listReferenceModel.setSubject(AppUtils.validJSON(jobject, "Subject"));
                                listRefernce.add(listReferenceModel);
                            }

                            JSONArray jArrayListAnswerlist = jObject.getJSONArray("answerlist");
                            for (int i = 0; i < jArrayListAnswerlist.length(); i++) {
                                JSONObject jobject = jArrayListAnswerlist.getJSONObject(i);
                                AnswerModel answerModel = new AnswerModel();
                                answerModel.setMCQID(AppUtils.validJSON(jobject, "MCQID"));
                                answerModel.setTitle(AppUtils.validJSON(jobject, "title"));
                                answerModel.setIscorrect(AppUtils.validJSON(jobject, "iscorrect"));
                                answerModel.setContentTop(AppUtils.validJSON(jobject, "ContentTop"));
                                answerModel.setA_Title(AppUtils.validJSON(jobject, "A_Title"));
                                answerModel.setA_ContentTop(AppUtils.validJSON(jobject, "A_ContentTop"));
                                listAnswer.add(answerModel);

                            }

                            JSONArray jArrayListStudyNotes = jObject.getJSONArray("listStudyNotes");
                            for (int i = 0; i < jArrayListStudyNotes.length(); i++) {
                                JSONObject jobject = jArrayListStudyNotes.getJSONObject(i);
                                ListReferenceModel listReferenceModel = new ListReferenceModel();
                                listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(jobject, "PK_ReferenceID"));
                                listReferenceModel.setSubject(AppUtils.validJSON(jobject, "Subject"));
                                listStudyNotes.add(listReferenceModel);
                            }

                            // Topic names are kept as plain strings for display-only tags.
                            JSONArray jArrayListTopic = jObject.getJSONArray("listtopic");
                            for (int i = 0; i < jArrayListTopic.length(); i++) {
                                JSONObject jobject = jArrayListTopic.getJSONObject(i);
                                listTopicname.add(AppUtils.validJSON(jobject, "Name"));
                            }

                            JSONArray jArrayListSubjectNotes = jObject.getJSONArray("listSubjectNotes");
                            for (int i = 0; i < jArrayListSubjectNotes.length(); i++) {
                                JSONObject jobject = jArrayListSubjectNotes.getJSONObject(i);
                                ListReferenceModel listReferenceModel = new ListReferenceModel();
                                // Subject notes reuse ListReferenceModel: PK_SubjectNoteID goes
                                // into the reference-id field and Title into the subject field.
                                // The sheet later sends that id as NoteID.
                                listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(jobject, "PK_SubjectNoteID"));
                                listReferenceModel.setSubject(AppUtils.validJSON(jobject, "Title"));
                                listSubjectNotes.add(listReferenceModel);
                            }

                            JSONArray jArrayRelatedVideo = jObject.getJSONArray("listRelatedVideo");
                            for (int i = 0; i < jArrayRelatedVideo.length(); i++) {
                                JSONObject jobject = jArrayRelatedVideo.getJSONObject(i);

                                VideoModel videoModel = new VideoModel();
                                // Video fields use getString, so a video missing ID, Title,
                                // Thumbnail or VideoCode aborts the whole parse, and no sheet
                                // opens.
                                videoModel.setId(jobject.getString("ID"));
                                videoModel.setTitle(jobject.getString("Title"));
                                videoModel.setDescription("");
                                // Every "Upload/" and "upload/" is removed from the thumbnail
                                // path; for example "Upload/img/a.jpg" becomes "img/a.jpg".
                                videoModel.setThumbnail(jobject.getString("Thumbnail").replace("Upload/", "").replace("upload/", ""));
                                videoModel.setVideocode(jobject.getString("VideoCode"));
                                videoModel.setVideoViewCount("0");
                                listRelatedVideo.add(videoModel);
                            }
                            // The correct answer passed on is the Answer field of this detail
                            // response, not the GAnswer cached from the test list.
                            showQuestionDetailDialog(strQuesID, queType, listAnswer, quedltCom, listQuestionModel.getAnswer());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Timeouts get their own text, and the other listed Volley errors share one
                // message. Any other error type leaves the message null, so the dialog shows only
                // its title.
                String message = null;
                if (error instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("QuesID", strQuesID);
                System.out.println("->Params : " + params.toString());
                return params;
            }
        };
        // Queued under an empty tag, apart from the TAG used by the screen's loading requests.
        AppController.getInstance().addToRequestQueue(strReq, "");
    }

    /**
     * Builds the question detail bottom sheet from the lists left by getQuestionviewDetail. It
     * covers topic, study-note, subject-note and reference tags, related videos, the question's
     * HTML parts, the correct answer in a form chosen by queType, MCQ options and comprehension
     * items. Each optional section is hidden when its list is empty.
     */
    public void showQuestionDetailDialog(String quesID, String queType, List<AnswerModel> listAnswer, List<QuestionDetailComprohensive> quedltCom, String gAnswer) {
        View header = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);

        TextView txtSearchText = header.findViewById(R.id.txtSearchText);
        TextView txttopicsubtpoic = header.findViewById(R.id.txttopicsubtpoic);
        TextView txtType = header.findViewById(R.id.txtType);
        TextView txtLevel = header.findViewById(R.id.txtLevel);
        HtmlTextView txtTitle = header.findViewById(R.id.txtTitle);
        HtmlTextView txtContentTop = header.findViewById(R.id.txtContentTop);
        WebView webviewtxtTitle = header.findViewById(R.id.webviewtxtTitle);
        WebView webviewtxtContentTop = header.findViewById(R.id.webviewtxtContentTop);
        WebView webviewtxtExplanation = header.findViewById(R.id.webviewtxtExplanation);
        WebView webviewtxtHint = header.findViewById(R.id.webviewtxtHint);
        WebView webviewtxtAnswer = header.findViewById(R.id.webviewtxtAnswer);
        HtmlTextView txtAnswer = header.findViewById(R.id.txtAnswer);
        BoldTextView txtAnswerlabel = header.findViewById(R.id.txtAnswerlabel);
        RecyclerView rcvMcq = header.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = header.findViewById(R.id.rcvHistory);
        TextView txtHistorylabel = header.findViewById(R.id.txtHistorylabel);
        LinearLayout llHistoryLabel = header.findViewById(R.id.llhistoryLabel);
        TextView txtExplanationlbl = header.findViewById(R.id.txtExplanationlbl);
        TextView txtHintlabel = header.findViewById(R.id.txtHintlabel);
        TextView llReferenceBank = header.findViewById(R.id.llReferenceBank);

        RecyclerView rcvComprehension = header.findViewById(R.id.rcvComprehension);
        TextView llStudyNote = header.findViewById(R.id.llStudyNote);
        TextView llSubjectNotes = header.findViewById(R.id.llSubjectNotes);
        TextView llTopic = header.findViewById(R.id.llTopic);
        final RecyclerView rcvVideo = header.findViewById(R.id.rcvVideo);
        rcvVideo.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        final ImageView btn_left = header.findViewById(R.id.btn_left);
        final ImageView btn_right = header.findViewById(R.id.btn_right);

        // Topic tags are display-only; unlike the note and reference tags, they get no click
        // listener.
        if ((listTopicname != null && listTopicname.size() > 0)) {
            HashtagView hashTagView = header.findViewById(R.id.hashtagViewTopic);
            hashTagView.setData(listTopicname, new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        } else {
            llTopic.setVisibility(View.GONE);
        }

        if ((listStudyNotes != null && listStudyNotes.size() > 0)) {
            HashtagView hashTagView = header.findViewById(R.id.hashtagViewStudyNote);
            hashTagView.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });

            // Study-note tags open KeyWordReferenceBankDetailActivity with the tag's id as
            // referenceId, just as the reference-bank tags further down do.
            hashTagView.addOnTagClickListener(item -> {
                ListReferenceModel listReferenceModel = (ListReferenceModel) item;
                Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId", listReferenceModel.getPK_ReferenceID());
                activity.startActivity(intent);
            });

        } else {
            llStudyNote.setVisibility(View.GONE);
        }

        if ((listSubjectNotes != null && listSubjectNotes.size() > 0)) {
            HashtagView hashTagView = header.findViewById(R.id.hashtagViewSubjectNotes);
            hashTagView.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });

            hashTagView.addOnTagClickListener(item -> {
                ListReferenceModel listReferenceModel = (ListReferenceModel) item;
                Intent intent = new Intent(activity, SubjectNoteDetailActivity.class);
                intent.putExtra("NoteID", listReferenceModel.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        } else {
            llSubjectNotes.setVisibility(View.GONE);
        }
        if ((listRelatedVideo != null && listRelatedVideo.size() > 0)) {

            rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));

            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                    // A video code containing "v_" is played by URL from the server's upload
                    // folder in VideoViewActivity. Any other code hands the whole VideoModel to
                    // PlayVideoActivity instead.
                    if (listRelatedVideo.get(position).getVideocode().contains("v_")) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listRelatedVideo.get(position).getVideocode());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("YoutubeVideo", listRelatedVideo.get(position));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            });

            // View.setOnScrollChangeListener exists from API 23, so on older devices the arrows
            // keep their layout visibility. Example with 5 videos: items 0–2 visible hides the
            // left arrow, and items 2–4 visible hides the right one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        LinearLayoutManager horizontalLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                        if (horizontalLayoutManager.findFirstVisibleItemPosition() == 0) {
                            btn_left.setVisibility(View.GONE);
                        } else {
                            btn_left.setVisibility(View.VISIBLE);
                        }
                        if (horizontalLayoutManager.findLastVisibleItemPosition() == listRelatedVideo.size() - 1) {
                            btn_right.setVisibility(View.GONE);
                        } else {
                            btn_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            rcvVideo.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }
        // JavaScript and zoom controls are enabled on each WebView before it loads. The same
        // settings variable is reused for each WebView in turn.
        WebSettings settingsTitle = webviewtxtTitle.getSettings();
        settingsTitle.setJavaScriptEnabled(true);
        settingsTitle.setDisplayZoomControls(true);

        for (int i = 0; i < listQuestion.size(); i++) {

            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());

            // The HtmlTextView receives the HTML but stays hidden. The WebView is what shows the
            // title, resolving relative links against the server link; the content-top block below
            // works the same way.
            if (listQuestion.get(i).getTitle() != null && !listQuestion.get(i).getTitle().equalsIgnoreCase("")) {
                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(i).getTitle(), new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Title : " + listQuestion.get(i).getTitle());
                webviewtxtTitle.setVisibility(View.VISIBLE);
                webviewtxtTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);

            } else {
                txtTitle.setVisibility(View.GONE);
            }


            if (listQuestion.get(i).getQuestion_Content() != null && !listQuestion.get(i).getQuestion_Content().equalsIgnoreCase("")) {
                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(), new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Content Top : " + listQuestion.get(i).getQuestion_Content());
                settingsTitle = webviewtxtContentTop.getSettings();
                settingsTitle.setJavaScriptEnabled(true);
                settingsTitle.setDisplayZoomControls(true);
                webviewtxtContentTop.setVisibility(View.VISIBLE);
                webviewtxtContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);

            } else {
                txtContentTop.setVisibility(View.GONE);
            }

            // Explanation and hint are shown only when non-empty and free of "N.A" and "N/A"
            // anywhere in the text. Any content containing either substring is therefore hidden.
            if (listQuestion.get(i).getExplation_Content() != null && !listQuestion.get(i).getExplation_Content().contains("N.A") && !listQuestion.get(i).getExplation_Content().contains("N/A") && !listQuestion.get(i).getExplation_Content().equalsIgnoreCase("")) {
                txtExplanationlbl.setVisibility(View.VISIBLE);
                settingsTitle = webviewtxtExplanation.getSettings();
                settingsTitle.setJavaScriptEnabled(true);
                settingsTitle.setDisplayZoomControls(true);
                webviewtxtExplanation.setVisibility(View.VISIBLE);
                webviewtxtExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);

            } else {
                txtExplanationlbl.setVisibility(View.GONE);
            }

            if (listQuestion.get(i).getHint_Content() != null && !listQuestion.get(i).getHint_Content().contains("N.A") && !listQuestion.get(i).getHint_Content().contains("N/A") && !listQuestion.get(i).getHint_Content().equalsIgnoreCase("")) {
                txtHintlabel.setVisibility(View.VISIBLE);
                settingsTitle = webviewtxtHint.getSettings();
                settingsTitle.setJavaScriptEnabled(true);
                settingsTitle.setDisplayZoomControls(true);
                webviewtxtHint.setVisibility(View.VISIBLE);
                webviewtxtHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);

            } else {
                txtHintlabel.setVisibility(View.GONE);
            }

        }

        if (listRefernce != null && listRefernce.size() > 0) {
            HashtagView hashTagView = header.findViewById(R.id.hashtagView);
            hashTagView.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });

            hashTagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {
                    ListReferenceModel listReferenceModel = (ListReferenceModel) item;

                    Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    intent.putExtra("referenceId", listReferenceModel.getPK_ReferenceID());
                    activity.startActivity(intent);
                }
            });
        } else {
            llReferenceBank.setVisibility(View.GONE);
        }

        //----------------------McQs--------------------------------//

        rcvMcq.setVisibility(View.VISIBLE);
        // Answer display by type: "1" hides the text answer. "4" shows "False" when the answer is
        // "0" and "True" for any other value. Any other type shows the answer HTML in a WebView,
        // unless it is the text "null".
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else if (queType.equalsIgnoreCase("4")) {
            if (gAnswer.equalsIgnoreCase("0")) {
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("False", new HtmlHttpImageGetter(txtAnswer, sessionManager.getLink() + "upload"));
            } else {
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("True", new HtmlHttpImageGetter(txtAnswer, sessionManager.getLink() + "upload"));
            }
        } else {
            webviewtxtAnswer.setVisibility(View.VISIBLE);
            settingsTitle = webviewtxtAnswer.getSettings();
            settingsTitle.setJavaScriptEnabled(true);
            settingsTitle.setDisplayZoomControls(true);
            if (!gAnswer.equalsIgnoreCase("null")) {
                webviewtxtAnswer.loadDataWithBaseURL(sessionManager.getLink(), gAnswer, "text/html", "utf-8", null);
            }
        }

        // Option rows get an adapter only when the response had answers, while rcvMcq is made
        // visible either way.
        if (listAnswer.size() > 0) {
            rcvMcq.setAdapter(new MCQAdapterLabel(activity, activity, listAnswer));
        }

        //----------------History--------------------//

        llHistoryLabel.setVisibility(View.GONE);
        txtHistorylabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        //-------------Comprehension-------------------//

        if (quedltCom.size() > 0) {
            rcvComprehension.setVisibility(View.VISIBLE);
            txtAnswer.setVisibility(View.GONE);
            txtAnswerlabel.setVisibility(View.GONE);
            rcvComprehension.setAdapter(new QuestionViewComprehensionAdapter(activity, quedltCom));
        } else {
            rcvComprehension.setVisibility(View.GONE);
        }

        // Arrow taps arrive through the DialogPlus click listener and scroll one item past the
        // visible edge. With items 2–4 visible, right scrolls to 5 and left to 1.
        final DialogPlus dialog = DialogPlus.newDialog(activity).setContentHolder(new ViewHolder(header)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view.getId() == R.id.btn_left) {
                    LinearLayoutManager horizontalLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                    rcvVideo.getLayoutManager().scrollToPosition(horizontalLayoutManager.findFirstVisibleItemPosition() - 1);
                }
                if (view.getId() == R.id.btn_right) {
                    LinearLayoutManager horizontalLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                    rcvVideo.getLayoutManager().scrollToPosition(horizontalLayoutManager.findLastVisibleItemPosition() + 1);
                }
            }
        }).setGravity(Gravity.BOTTOM).setCancelable(true).create();
        dialog.show();
    }
}
