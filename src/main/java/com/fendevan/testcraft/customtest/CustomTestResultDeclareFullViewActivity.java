/*
 * Shows a finished custom test with its questions, marks and attached answer images, and lets the
 * result be submitted with a final check request. onCreate reads the test and test-student IDs
 * from the intent and starts a chain of Volley requests. A notification launch first resolves the
 * test ID; the test-student request then starts separate requests for offline images, scanned
 * images, answer images, test detail, section results and question counts. The detail response
 * builds the section and question models for CustomTestSectionAdapter. Every request is tagged
 * with TAG, and responses may arrive in any order, so shared fields can still be unset when read.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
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
 * Four fields are static and so shared by every instance: activity, sectionModels, rcvFileItem and
 * listOfflineImage. Each one holds whatever was written last by onCreate, a detail response, the
 * image dialog or an offline-image response, whichever instance did the writing.
 */
public class CustomTestResultDeclareFullViewActivity extends AppCompatActivity {


    /**
     * Used both as the log prefix and as the Volley request tag. onDestroy cancels by this tag, so
     * any new request must be queued with it if it should be cancelled along with the screen.
     */
    public static final String TAG = CustomTestResultDeclareFullViewActivity.class.getSimpleName();
    /**
     * Sent as the TokenId parameter in every request this activity makes.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";
    private SessionManager sessionManager;
    /**
     * The application context from onCreate, used for network checks, toasts and the section
     * adapter. Dialogs take the view's context or the activity instead.
     */
    Context ctx;
    /**
     * The recycler inside the image dialog. It is reassigned each time ImageDailog inflates a new
     * dialog view.
     */
    public static RecyclerView rcvFileItem;
    /**
     * Per-section result rows from the section result request. The info dialog checks its size to
     * choose between obtained/total marks and the single Mark value from the test detail.
     */
    List<ResultSectionModel> listSections = new ArrayList<>();
    /**
     * Built afresh by each test-detail response and handed to CustomTestSectionAdapter. Because it
     * is static, it holds the last detail parsed by any instance.
     */
    public static List<TestSectionModel> sectionModels = new ArrayList<>();

    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;

    /**
     * Answer image paths from the answer-image request. CheckFileExistTask later replaces it with
     * the subset the server confirms exists.
     */
    ArrayList<String> listImagePath = new ArrayList<>();
    /**
     * Scanned answer paths, with the same lifecycle as listImagePath. They drive the badge and the
     * dialog only when there are no answer images.
     */
    ArrayList<String> listScanedImagePath = new ArrayList<>();
    /**
     * Replaced as a whole with the list XmlPullParserHandler parses from the offline-image
     * response. Nothing else in this class reads it.
     */
    public static ArrayList<OfflineImageModel> listOfflineImage = new ArrayList<>();

    /**
     * Scratch list for one question's comprehension items during detail parsing. It is swapped for
     * a new list after each question, so no two questions share one.
     */
    List<ComprehensionModel> listComprehension = new ArrayList<>();


    /**
     * Set to this in onCreate, then passed to the section adapter and to the image dialog and its
     * adapter.
     */
    public static Activity activity;

    /**
     * Filled from the intent extras; strTestID may be replaced by the notification lookup. Each
     * request's getParams reads these fields when Volley sends it, so they must hold their final
     * values before a request goes out.
     */
    private String strFrom, strTestID, strTestStudentID, strTestStatus;

    /**
     * Filled by the detail and section responses and read only by the info dialog. They stay null
     * until those responses parse.
     */
    public String strSubject, strTeacher,finalDate, time, strMarks, strTotalMarks, strTotalGotMarks;

    private TextView textviewCurrectQue,textviewTotalQue;

    /**
     * Binds views, shows the loader, reads the intent extras and starts the load chain. It also
     * wires the submit, attachment and info clicks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_custom_result_declare_full_view);

        ctx = getApplicationContext();
        activity = this;
        // Binding must happen before any @BindView field is used, and pbrMainLoading is used just
        // after setupToolBar.
        ButterKnife.bind(this);
        setupToolBar();
        // The loader stays visible until the detail response, a detail error or a test-student
        // error hides it. No other failure in the chain hides it.
        pbrMainLoading.setVisibility(View.VISIBLE);
        sessionManager = new SessionManager(CustomTestResultDeclareFullViewActivity.this);

        // The "from" extra picks the entry point below and is passed on to the section adapter.
        strFrom = getIntent().getStringExtra("from");
        strTestID = getIntent().getStringExtra("testID");
        strTestStudentID = getIntent().getStringExtra("testStudentID");
        strTestStatus = getIntent().getStringExtra("testStatusID");


        // These two are looked up directly rather than bound; only the question-count response
        // writes to them.
        textviewCurrectQue=(TextView)findViewById(R.id.textviewCurrectQue);
        textviewTotalQue=(TextView)findViewById(R.id.textviewTotalQue);


        // A missing source, or any source other than "notification" (compared ignoring case), goes
        // straight to the test-student request with the testID extra. A notification first looks
        // up the test ID.
        if (strFrom == null) {
            pbrMainLoading.setVisibility(View.VISIBLE);
            getTestStudentIDNetworkData();
        }else if (strFrom.equalsIgnoreCase("notification")){
            getTestIDByTestStudentID();
        } else {
            getTestStudentIDNetworkData();
        }

        // A status of "View", in any case, hides the submit button; any other status shows it.
        if(strTestStatus.equalsIgnoreCase("View")){
            btnSubmit.setVisibility(View.GONE);
        }else{
            btnSubmit.setVisibility(View.VISIBLE);
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitButton();
            }
        });

        // Opens the attachment sheet, which shows answer images if there are any and otherwise
        // scanned images.
        imgImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDailog();
            }
        });

        // Builds a bottom sheet from fields stored by the detail and section responses. If it is
        // opened before they arrive, those fields are still null and the sheet shows blanks.
        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_test_result_info, null);
                TextView txtSubject = (TextView) dialogView.findViewById(R.id.txtSubject);
                TextView txtTeacher = (TextView) dialogView.findViewById(R.id.txtTeacher);
                TextView txtStartDate = (TextView) dialogView.findViewById(R.id.txtStartDate);
                TextView txtStartTime = (TextView) dialogView.findViewById(R.id.txtStartTime);
                TextView txtMarks = (TextView) dialogView.findViewById(R.id.txtMarks);
                LinearLayout llmarks = (LinearLayout) dialogView.findViewById(R.id.llmarks);

                txtSubject.setText(strSubject);
                txtTeacher.setText(strTeacher);
                txtStartDate.setText(finalDate);
                txtStartTime.setText(time);
                llmarks.setVisibility(View.GONE);

                // Once section rows exist, marks read as obtained / total, for example "18 / 25".
                // Otherwise the test's single Mark value from the detail response is shown.
                if (listSections.size() > 0) {
                    txtMarks.setText(strTotalGotMarks + " / " + strTotalMarks);
                } else {
                    txtMarks.setText(strMarks);
                }

                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                    llmarks.setVisibility(View.GONE);
                }

                DialogPlus dialog = DialogPlus.newDialog(view.getContext())
                        .setContentHolder(new ViewHolder(dialogView))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();

                dialog.show();

            }
        });
    }

    /**
     * Used only for notification launches: it asks the student-test result endpoint for the test
     * ID and then continues with the test-student request. Each array element overwrites
     * strTestID, so with several rows the last PK_TestID wins. An empty array leaves strTestID as
     * the intent set it. A parse failure or a network error ends the chain here with the loader
     * still showing.
     */
    private void getTestIDByTestStudentID() {
        // With no network the method returns at once, and nothing further in the chain runs.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        strTestID = jsonObject.getString("PK_TestID");
                        Log.e("test", "TestID: " + jsonObject.getString("PK_TestID"));

                    }

                    // Called only after the loop, so the test-student request sends the resolved
                    // test ID.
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
                // Volley calls getParams when it sends the request, so this map captures the field
                // values at that moment, not at the time the request was built.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestStudentID", strTestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);


    }

    /**
     * Fetches the test definition and turns it into TestSectionModel objects, each holding its
     * QuestionModel list. Each question carries its answers, match-the-following pairs and
     * comprehension items; the section adapter is set at the end. Arrays are read with
     * getJSONArray and many question fields with getString, both of which throw JSONException when
     * a key is missing. Any such exception drops into the catch, so a single malformed question
     * leaves the screen with no adapter at all.
     */
    private void getTestDetailNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                // The loader is hidden before parsing, so it disappears even if the parse then
                // fails.
                pbrMainLoading.setVisibility(View.GONE);
                // Clears leftovers from an earlier detail response before the per-question lists
                // are built.
                listComprehension.clear();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ((TextView) findViewById(R.id.txtToolbarTitle)).setText(AppUtils.validJSON(jsonObject, "TestName"));
                    // The info dialog's subject line reads "Sem, Subject", for example "3,
                    // Physics".
                    strSubject = AppUtils.validJSON(jsonObject, "Sem") + ", " + AppUtils.validJSON(jsonObject, "Subject");
                    strTeacher = AppUtils.validJSON(jsonObject, "Username");

                    ((TextView) findViewById(R.id.txtStudentName)).setText(sessionManager.getUserFirstName());
                    // CreatedDate holds the date and the time separated by whitespace
                    String createdDate = AppUtils.validJSON(jsonObject, "CreatedDate");
                    // A date with no time part leaves the time empty. nextToken() throws
                    // NoSuchElementException when CreatedDate is empty. The outer catch then skips
                    // the rest, so no sections are parsed and no adapter is set. Any token after
                    // the second, such as an AM/PM marker, is dropped.
                    StringTokenizer tokens = new StringTokenizer(createdDate);
                    String strDate = tokens.nextToken();
                    time = tokens.hasMoreTokens() ? tokens.nextToken() : "";

                    ((TextView) findViewById(R.id.txtStartDate)).setText(strDate);
                    ((TextView) findViewById(R.id.txtStartTime)).setText(time);

                    // Mark is the fallback the info dialog shows while no section result rows
                    // exist.
                    strMarks = AppUtils.validJSON(jsonObject, "Mark");
                    finalDate = strDate;

                    // msecList and QueSectionDetail are both required; if either is missing,
                    // nothing below is built.
                    JSONArray mSectionArray = jsonObject.getJSONArray("msecList");
                    // One list of section metadata is built once and set on every TestSectionModel
                    // below. All sections therefore share the same list instance rather than each
                    // getting its own matching entry.
                    List<MSectionModel> listSecModel = new ArrayList<>();
                    for (int i = 0; i < mSectionArray.length(); i++) {
                        JSONObject secObject = mSectionArray.getJSONObject(i);

                        MSectionModel secModel = new MSectionModel();
                        secModel.setPK_SectionID(AppUtils.validJSON(secObject, "PK_SectionID"));
                        secModel.setName(AppUtils.validJSON(secObject, "Name"));
                        secModel.setQues_type(AppUtils.validJSON(secObject, "Ques_type"));
                        secModel.setType(AppUtils.validJSON(secObject, "Type"));
                        secModel.setMarkEach(AppUtils.validJSON(secObject, "MarkEach"));
                        secModel.setQuestion(AppUtils.validJSON(secObject, "Question"));
                        secModel.setTotalMarks(AppUtils.validJSON(secObject, "TotalMarks"));
                        secModel.setOutOfQuestion(AppUtils.validJSON(secObject, "OutOfQuestion"));
                        listSecModel.add(secModel);
                    }


                    JSONArray queSectionArray = jsonObject.getJSONArray("QueSectionDetail");
                    // A new list rather than clear(), so an adapter still holding the previous
                    // list keeps its own data untouched.
                    sectionModels = new ArrayList<>();

                    for (int s = 0; s < queSectionArray.length(); s++) {
                        JSONObject queSectionObject = queSectionArray.getJSONObject(s);
                        TestSectionModel sectionModel = new TestSectionModel();

                        sectionModel.setSectionID(AppUtils.validJSON(queSectionObject, "sectionID"));
                        sectionModel.setName(AppUtils.validJSON(queSectionObject, "Name"));
                        sectionModel.setMarks(AppUtils.validJSON(queSectionObject, "marks"));
                        sectionModel.setOrType(AppUtils.validJSON(queSectionObject, "OrType"));
                        sectionModel.setQuestionToAttempt(AppUtils.validJSON(queSectionObject, "QuestionToAttempt"));
                        sectionModel.setTotalQuestion(AppUtils.validJSON(queSectionObject, "TotalQuestion"));


                        List<QuestionModel> listQuestion = new ArrayList<>();
                        JSONArray queArray = queSectionObject.getJSONArray("QueList");
                        for (int q = 0; q < queArray.length(); q++) {
                            JSONObject queObject = queArray.getJSONObject(q);
                            QuestionModel queModel = new QuestionModel();

                            // These fields use getString, so a question object missing any of
                            // these keys throws and stops the whole parse.
                            queModel.setPK_QuestionID(queObject.getString("PK_QuestionID"));
                            queModel.setQueType(queObject.getString("QueType"));
                            queModel.setTitle(queObject.getString("Title"));
                            queModel.setExplaination(queObject.getString("Explaination"));
                            queModel.setHint(queObject.getString("Hint"));
                            queModel.setHintmore(queObject.getString("Hintmore"));
                            queModel.setAnswer(queObject.getString("Answer"));
                            queModel.setContentTop(queObject.getString("ContentTop"));
                            queModel.setIsimportant(queObject.getString("Isimportant"));

                            JSONArray answerArray = queObject.getJSONArray("answerlist");
                            List<AnswerModel> listAnswer = new ArrayList<>();
                            for (int a = 0; a < answerArray.length(); a++) {
                                AnswerModel answerModel = new AnswerModel();
                                JSONObject answerObject = answerArray.getJSONObject(a);

                                answerModel.setMCQID(AppUtils.validJSON(answerObject, "MCQID"));
                                answerModel.setTitle(AppUtils.validJSON(answerObject, "title"));
                                answerModel.setIscorrect(AppUtils.validJSON(answerObject, "iscorrect"));
                                answerModel.setContentTop(AppUtils.validJSON(answerObject, "ContentTop"));
                                answerModel.setA_Title(AppUtils.validJSON(answerObject, "A_Title"));
                                answerModel.setA_ContentTop(AppUtils.validJSON(answerObject, "A_ContentTop"));

                                // Every answer starts with an empty student answer; this parse
                                // never fills it.
                                answerModel.setStudent_Answer("");

                                listAnswer.add(answerModel);
                            }

                            queModel.setListAnswer(listAnswer);

                            JSONArray matchQuestionArray = queObject.getJSONArray("match_following_que_list");
                            List<MatchTheFollowingModel> listMatchTheFollowing = new ArrayList<>();
                            for (int i = 0; i < matchQuestionArray.length(); i++) {
                                MatchTheFollowingModel followingModel = new MatchTheFollowingModel();
                                JSONObject matchQuestionObject = matchQuestionArray.getJSONObject(i);

                                followingModel.setQ_ID(AppUtils.validJSON(matchQuestionObject, "Q_ID"));
                                followingModel.setQ_matchID(AppUtils.validJSON(matchQuestionObject, "Q_matchID"));
                                followingModel.setQ_Title(AppUtils.validJSON(matchQuestionObject, "Q_Title"));
                                followingModel.setQ_ContentTop(AppUtils.validJSON(matchQuestionObject, "Q_ContentTop"));
                                followingModel.setA_ID(AppUtils.validJSON(matchQuestionObject, "A_ID"));
                                followingModel.setA_matchID(AppUtils.validJSON(matchQuestionObject, "A_matchID"));
                                followingModel.setA_Title(AppUtils.validJSON(matchQuestionObject, "A_Title"));
                                followingModel.setA_ContentTop(AppUtils.validJSON(matchQuestionObject, "A_ContentTop"));

                                listMatchTheFollowing.add(followingModel);
                            }

                            queModel.setListMtfQuestion(listMatchTheFollowing);

                            // Comprehension items for this question are appended to the scratch
                            // list, which is attached to the question below.
                            JSONArray comprehensionArray = queObject.getJSONArray("ComprehensionList");
                            for (int c = 0; c < comprehensionArray.length(); c++) {
                                ComprehensionModel comprehensionModel = new ComprehensionModel();
                                JSONObject comprehensionObject = comprehensionArray.getJSONObject(c);

                                comprehensionModel.setPK_QuestionID(comprehensionObject.getString("PK_QuestionID"));
                                comprehensionModel.setQueType(comprehensionObject.getString("QueType"));
                                comprehensionModel.setTitle(comprehensionObject.getString("Title"));
                                comprehensionModel.setExplaination(comprehensionObject.getString("Explaination"));
                                comprehensionModel.setHint(comprehensionObject.getString("Hint"));
                                comprehensionModel.setHintmore(comprehensionObject.getString("Hintmore"));
                                comprehensionModel.setAnswer(comprehensionObject.getString("Answer"));
                                comprehensionModel.setMarks(comprehensionObject.getString("marks"));
                                comprehensionModel.setContentTop(comprehensionObject.getString("ContentTop"));

                                JSONArray compAnswerArray = comprehensionObject.getJSONArray("answerlist");
                                List<AnswerModel> compListAnswer = new ArrayList<>();
                                for (int b = 0; b < compAnswerArray.length(); b++) {
                                    AnswerModel ansModel = new AnswerModel();
                                    JSONObject ansObject = compAnswerArray.getJSONObject(b);

                                    ansModel.setTitle(AppUtils.validJSON(ansObject, "title"));
                                    ansModel.setIscorrect(AppUtils.validJSON(ansObject, "iscorrect"));
                                    ansModel.setContentTop(AppUtils.validJSON(ansObject, "ContentTop"));
                                    ansModel.setA_Title(AppUtils.validJSON(ansObject, "A_Title"));
                                    ansModel.setA_ContentTop(AppUtils.validJSON(ansObject, "A_ContentTop"));
                                    // Comprehension answers likewise start with an empty answer
                                    // value.
                                    ansModel.setAnswer("");

                                    compListAnswer.add(ansModel);
                                }

                                comprehensionModel.setListAnswer(compListAnswer);
                                listComprehension.add(comprehensionModel);
                            }
                            queModel.setListComprehension(listComprehension);
                            // This swap gives the next question an empty list. Without it, every
                            // question would point at one list that keeps growing.
                            listComprehension = new ArrayList<>();


                            listQuestion.add(queModel);
                        }

                        sectionModel.setListImp(listQuestion);
                        sectionModel.setListSecModel(listSecModel);
                        sectionModels.add(sectionModel);



                    }

                    // Reached only when the whole response parsed. The adapter gets the
                    // application context, the static activity, the source, both IDs and the
                    // status, along with the freshly built section list.
                    rcvSections.setAdapter(new CustomTestSectionAdapter(ctx, activity, TAG, strFrom, strTestID, sectionModels, strTestStudentID,strTestStatus));


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A failed detail request hides the loader and leaves the section list without an
                // adapter.
                pbrMainLoading.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", strTestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);


    }

    @Override
    protected void onDestroy() {
        // Cancels every queued or running Volley request tagged with TAG, so their listeners do
        // not run against this finished screen.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    /**
     * Wires the toolbar. Home opens the dashboard that matches the stored user type, back acts
     * like the system back, and the info icon is shown. Type "5" opens DashboardActivity and type
     * "3" opens TeacherDashboardActivity, each with CLEAR_TOP and finishing this screen; any other
     * type makes the click do nothing. The "Test" title set here is later replaced by TestName
     * once the detail response parses.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(CustomTestResultDeclareFullViewActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent dashboardIntent = new Intent(CustomTestResultDeclareFullViewActivity.this, DashboardActivity.class);
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardIntent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent dashboardIntent = new Intent(CustomTestResultDeclareFullViewActivity.this, TeacherDashboardActivity.class);
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardIntent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Test");
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
    }

    /**
     * Requests the offline answer images for this test and student and stores the XML-parsed
     * result in the static listOfflineImage. If parsing fails, the earlier list is kept.
     */
    private void getCutedImageAnswerTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_OFFLINE_IMAGES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {

                    XmlPullParserHandler xml = new XmlPullParserHandler();
                    listOfflineImage = xml.parse(response);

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
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", strTestID);
                params.put("Test_StudentID", strTestStudentID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };


        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Fetches scanned answer paths from the mAnsImagelist array in the response and refills
     * listScanedImagePath. If any paths came back, it starts a background check of which ones
     * exist on the server.
     */
    private void getScanendImageOnTest() {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_SCANNED_OFFLINE_IMAGES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);


                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("mAnsImagelist");
                    // Cleared only after the array is found, so a response without mAnsImagelist
                    // keeps the old paths.
                    listScanedImagePath.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        String strFirstFileName = jsonArray.getString(i);
                        listScanedImagePath.add(strFirstFileName);
                    }

                    if (listScanedImagePath.size() > 0) {
                        CheckFileExistTask checkFileExistTask = new CheckFileExistTask();
                        // The task receives this exact list object. onPostExecute compares by
                        // reference to tell scanned results from answer results, so the field must
                        // still point to this list when the task finishes.
                        checkFileExistTask.execute(listScanedImagePath);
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
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };


        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fetches answer image rows for the test-student ID, keeps each row's Filename, and checks
     * those paths in the background the same way scanned paths are checked.
     */
    private void getImageAnswerTest() {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_IMAGES;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);


                try {

                    JSONArray jsonArray = new JSONArray(response);
                    // Cleared after the array parses. A row without Filename throws, which leaves
                    // the list partly filled and starts no check.
                    listImagePath.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String strFirstFileName = jsonObject.getString("Filename");
                        listImagePath.add(strFirstFileName);
                    }

                    if (listImagePath.size() > 0) {
                        CheckFileExistTask checkFileExistTask = new CheckFileExistTask();
                        checkFileExistTask.execute(listImagePath);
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
                params.put("TokenId", TOKEN_ID);
                params.put("TestStudentID", strTestStudentID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };


        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Entry request of the load chain. Its response body is only logged, and any successful reply
     * starts the loading requests below. On error the loader is hidden and nothing else loads.
     */
    private void getTestStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);

                try {

                    // These calls only queue requests that Volley runs independently, so the order
                    // written here does not fix the order their responses arrive in.
                    getCutedImageAnswerTest();
                    getScanendImageOnTest();
                    getImageAnswerTest();
                    getTestDetailNetworkData();
                    getTestSectionNetworkData();

                    getTotalQueAndCurrectQue();
                    Log.e("Test", "Data : " + strTestStudentID);

                } catch (Exception e) {
                    e.printStackTrace();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", strTestID);
                params.put("userid", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Shows the total and the correct question counts from the response, each behind its label,
     * for example "Total Questions : 20".
     */
    private void getTotalQueAndCurrectQue() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_TOTAL_CURRECT_QUE;


        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    textviewTotalQue.setText("Total Questions : "+AppUtils.validJSON(jsonObject, "TotalQuestion"));
                    textviewCurrectQue.setText("Correct Questions : "+AppUtils.validJSON(jsonObject, "TotalCurrect"));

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
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", strTestID);
                params.put("StudentTestID", strTestStudentID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }



    /**
     * Opens a read-only bottom sheet that lists attachment images in "Result" mode. Answer images
     * are shown if any exist, otherwise scanned ones. If both lists are empty the recycler gets no
     * adapter and the sheet is blank. The add button is hidden, so no file can be added from here.
     */
    public void ImageDailog() {

        View dialogView = LayoutInflater.from(CustomTestResultDeclareFullViewActivity.this)
                .inflate(R.layout.customview_add_image_dialog, null);
        ImageView imgAddatch = (ImageView) dialogView.findViewById(R.id.imgAddFile);
        // The static field is overwritten by each newly inflated dialog.
        rcvFileItem = (RecyclerView) dialogView.findViewById(R.id.rcvFileItem);
        imgAddatch.setVisibility(View.GONE);

        // Once CheckFileExistTask has finished, these lists hold only server-confirmed paths. If
        // the sheet opens earlier, they still hold the unchecked paths from the response.
        if(listImagePath.size()>0){

            SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(activity,listImagePath,"Result");
            selectedImageAdapter.notifyDataSetChanged();

            rcvFileItem.setAdapter(selectedImageAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();

        }else if(listScanedImagePath.size()>0){

            SelectedImageAdapter selectedImageAdapter = new SelectedImageAdapter(activity,listScanedImagePath,"Result");
            selectedImageAdapter.notifyDataSetChanged();

            rcvFileItem.setAdapter(selectedImageAdapter);
            rcvFileItem.getAdapter().notifyDataSetChanged();

        }




        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(dialogView))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {

                        ImageView imgAddAtch = (ImageView) view.findViewById(R.id.imgAddFile);
                        imgAddAtch.setOnClickListener(new View.OnClickListener() {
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
     * Checks, off the main thread, which relative image paths exist on the server. Back on the
     * main thread, it stores the surviving paths in the field the list came from and updates the
     * attachment badge. The input list is kept by reference in listChecked, which is how
     * onPostExecute tells answer images from scanned images.
     */
    private class CheckFileExistTask extends AsyncTask<ArrayList<String>, Void, ArrayList<String>> {
        private ArrayList<String> listChecked;

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... params) {
            ArrayList<String> listUrl = new ArrayList<>();
            // Only the first vararg list is checked.
            ArrayList<String> imageArray = params[0];
            listChecked = imageArray;

            try {
                // keep only the paths the server answers with HTTP 200 for a HEAD request
                for (int i = 0; i < imageArray.size(); i++) {
                    // setFollowRedirects is static and applies to every HttpURLConnection in the
                    // process. With it off, a redirect is not followed, so that path counts as
                    // missing.
                    HttpURLConnection.setFollowRedirects(false);
                    // Each path is appended to the server link as it is, so paths must be relative
                    // to that link.
                    HttpURLConnection connection = (HttpURLConnection) new URL(sessionManager.getLink() +imageArray.get(i)).openConnection();
                    connection.setRequestMethod("HEAD");
                    // Only status 200 counts; any other status, for example 404 or a 302 redirect,
                    // drops the path.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        listUrl.add(imageArray.get(i));
                        Log.d("FILE_EXISTS", "true");
                    } else {
                        Log.d("FILE_EXISTS", "false");
                    }
                    connection.disconnect();
                }
            } catch (Exception e) {
                // One failing connection ends the loop: paths confirmed so far are kept and the
                // rest are never checked. For example, with paths a, b and c and an exception on
                // b, the result is [a].
                e.printStackTrace();
                Log.d("FILE_EXISTS", "false");
            }
            return listUrl;
        }

        @Override
        protected void onPostExecute(ArrayList<String> existingPaths) {

            // The branch depends on which list the task was started with, and answer images take
            // priority for the badge: scanned paths only set it when there are no answer images.
            // For example, if 3 paths were sent and 2 answered 200, the badge shows "2". If none
            // answered 200, the list becomes empty and the badge shows "0".
            if (listChecked == listImagePath) {
                // From here on listImagePath is the task's result list, so the image dialog shows
                // only confirmed paths.
                listImagePath = existingPaths;
                findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
                imgImageUpload.setVisibility(View.VISIBLE);
                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(listImagePath.size()));
            } else if (listChecked == listScanedImagePath) {
                listScanedImagePath = existingPaths;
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
     * Loads per-section results from the first element of the response array into listSections and
     * stores the test's total and obtained marks for the info dialog. An empty array throws before
     * the clear, so earlier rows stay. A missing TotalMark or TotalObtainMark throws after the
     * rows are added, which leaves the totals unset while rows exist.
     */
    private void getTestSectionNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jArray = new JSONArray(response);
                    JSONObject jsonObject = jArray.getJSONObject(0);

                    listSections.clear();
                    JSONArray jArraySecDetailList = jsonObject.getJSONArray("mSectionDetaillist");
                    for (int i = 0; i < jArraySecDetailList.length(); i++) {
                        JSONObject objSecDetail = jArraySecDetailList.getJSONObject(i);

                        ResultSectionModel model = new ResultSectionModel();
                        model.setSecID(AppUtils.validJSON(objSecDetail, "SecId"));
                        model.setTestID(AppUtils.validJSON(objSecDetail, "TestId"));
                        model.setName(AppUtils.validJSON(objSecDetail, "Name"));
                        model.setMarks(AppUtils.validJSON(objSecDetail, "Mark"));
                        model.setTotalQue(AppUtils.validJSON(objSecDetail, "TotalQue"));
                        model.setTotalMarks(AppUtils.validJSON(objSecDetail, "TotalMarks"));
                        model.setAttampQue(AppUtils.validJSON(objSecDetail, "AttempQue"));
                        model.setIncorrectAns(AppUtils.validJSON(objSecDetail, "IncorrectAns"));
                        model.setCorrectQue(AppUtils.validJSON(objSecDetail, "CorrectQue"));
                        model.setGotMarks(AppUtils.validJSON(objSecDetail, "GotMarks"));

                        listSections.add(model);
                    }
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", strTestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }


    /**
     * Fills the result header views (test name, total and obtained marks, percentage) and the
     * average, average-percentage, highest and lowest figures. It then rebuilds listSections the
     * same way the test-ID version does. It is keyed only by the test-student ID and stores no
     * totals in the dialog fields.
     */
    private void getTestSectionByStudentIDNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_RESULT_FROM_STUDENT_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jArray = new JSONArray(response);
                    JSONObject jsonObject = jArray.getJSONObject(0);

                    ((TextView) findViewById(R.id.txtTestTitle)).setText(AppUtils.validJSON(jsonObject, "Name"));
                    ((TextView) findViewById(R.id.txtTotalMarks)).setText(AppUtils.validJSON(jsonObject, "TotalMark"));
                    ((TextView) findViewById(R.id.txtObtainedMarks)).setText(AppUtils.validJSON(jsonObject, "TotalObtainMark"));
                    ((TextView) findViewById(R.id.txtPercentage)).setText(AppUtils.validJSON(jsonObject, "Percentage"));
                    JSONArray jArrayAverage = jsonObject.getJSONArray("mexamHLlist");
                    // Only the first highlights element is read. An empty array throws here, after
                    // the header is filled, and the section rows are not rebuilt.
                    JSONObject objAvrg = jArrayAverage.getJSONObject(0);

                    ((TextView) findViewById(R.id.txtAveMarks)).setText(AppUtils.validJSON(objAvrg, "AveMarks"));
                    ((TextView) findViewById(R.id.txtAvePercentage)).setText(AppUtils.validJSON(objAvrg, "AvgPercentage"));
                    ((TextView) findViewById(R.id.txtHighest)).setText(AppUtils.validJSON(objAvrg, "Highest"));
                    ((TextView) findViewById(R.id.txtLowest)).setText(AppUtils.validJSON(objAvrg, "Lowest"));


                    // Cleared only after the header and highlights are read, so a failure above
                    // keeps the old rows.
                    listSections.clear();
                    JSONArray jArraySecDetailList = jsonObject.getJSONArray("mSectionDetaillist");
                    for (int i = 0; i < jArraySecDetailList.length(); i++) {
                        JSONObject objSecDetail = jArraySecDetailList.getJSONObject(i);

                        ResultSectionModel model = new ResultSectionModel();
                        model.setSecID(AppUtils.validJSON(objSecDetail, "SecId"));
                        model.setTestID(AppUtils.validJSON(objSecDetail, "TestId"));
                        model.setName(AppUtils.validJSON(objSecDetail, "Name"));
                        model.setMarks(AppUtils.validJSON(objSecDetail, "Mark"));
                        model.setTotalQue(AppUtils.validJSON(objSecDetail, "TotalQue"));
                        model.setTotalMarks(AppUtils.validJSON(objSecDetail, "TotalMarks"));
                        model.setAttampQue(AppUtils.validJSON(objSecDetail, "AttempQue"));
                        model.setIncorrectAns(AppUtils.validJSON(objSecDetail, "IncorrectAns"));
                        model.setCorrectQue(AppUtils.validJSON(objSecDetail, "CorrectQue"));
                        model.setGotMarks(AppUtils.validJSON(objSecDetail, "GotMarks"));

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
                params.put("TokenId", TOKEN_ID);
                params.put("TestStudentID", strTestStudentID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Sends the final check for this test and student. Status "1" shows a success toast and closes
     * the screen. Any other status, a parse failure or a network error hides the loader and keeps
     * the screen open; only the non-"1" status shows a failure toast.
     */
    private void submitButton() {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        // Every path through the response and error listeners below hides the loader again.
        pbrMainLoading.setVisibility(View.VISIBLE);

        String url = sessionManager.getLink() + TcAPI.FINAL_SUBMIT_CHECK_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response :>>>>>>>>>>>>>>> " + response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String strStatus = jsonObject.getString("status");
                    if (strStatus.equalsIgnoreCase("1")) {
                        Toast.makeText(ctx, "Submit Successful", Toast.LENGTH_SHORT).show();
                        pbrMainLoading.setVisibility(View.GONE);
                        finish();
                    } else {
                        pbrMainLoading.setVisibility(View.GONE);
                        Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    pbrMainLoading.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pbrMainLoading.setVisibility(View.GONE);
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestStudentID", strTestStudentID);
                params.put("TestID", strTestID);
                // ortype and submitFrom are sent with the same fixed values on every submit.
                params.put("ortype", "0");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("submitFrom", "s");

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }
}
