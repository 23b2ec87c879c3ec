/*
 * An abstract base activity that runs a subject test screen, or a review screen for a finished
 * test. onCreate binds the views, resets the statics the adapters share and reads the Intent
 * extras. It then resolves the TestStudentID, from the extra or by a server lookup, claims the
 * device when taking a test, and loads the detail. On first load the detail starts the countdown,
 * the hint lookup, the two-second time saving and the status post. Every server call goes through
 * Post, a Volley form POST tagged with TAG so that onStop can cancel it. Answer-sheet photos are
 * grouped by section in the attach dialog and uploaded on a background thread before the submit,
 * which runs from the confirm dialog or when the countdown ends.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.android.mit.mitsutils.MitsUtils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.SectionSelectedImageAdapter;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ImagePath;
import com.fendevan.testcraft.utils.MultipartUtility;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.Orientation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;

/**
 * What the subject test screens beside TestTakingOneByOneViewActivity share with it: the views
 * their _ViewBinding classes bind (public, so a binding in any package can set them), the statics
 * their adapters read through the screen's class name, and the flow of a test: look up the
 * TestStudentID, claim the device, load the test detail, run the timer and the hint counter,
 * attach answer-sheet photos per section, and submit. Each screen supplies its layout and shows the
 * loaded sections with its own adapters.
 */
public abstract class TestTakingBaseActivity extends AppCompatActivity {
    /**
     * This is the runtime subclass's simple name, so each screen's requests are queued and
     * cancelled under its own tag, and its log lines name the concrete screen.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Read and written by the question and image adapters through the screen's class name. Only
     * one test screen is open at a time, and each one starts them afresh in onCreate.
     */
    public static int hintCounter = 0;
    /**
     * These are static so the adapters can update the counters when a hint is opened; onCreate
     * points them at the new screen's views each time.
     */
    public static TextView txtHintCounter, navtxtHintCounter;
    /**
     * Holds the ids of questions whose hint was already opened; getHintCounter fills it and the
     * adapters read it.
     */
    public static ArrayList<String> HintList = new ArrayList<>();
    /**
     * Holds the whole current photo selection across all sections. Each picker result replaces it,
     * and Clear All and onDestroy empty it. Its size drives the badge, and an empty list makes
     * submission skip the upload step.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * This is null until ImageDailog first runs, which is why onActivityResult checks it before
     * resetting its adapter.
     */
    public static RecyclerView rcvFileItem;
    /** Position of the highlighted section chip (TestSectionViewAdapter). */
    public static int selected = 0;

    // Bound by the screens' _ViewBinding classes; a screen whose binding lacks one looks it up.
    public DrawerLayout notificationDrawer;
    public RecyclerView rcvSections, navrcvSections, rcvSectionList, rcvQue;
    public ProgressBar pbrLiteView, pbrMainLoading;
    public LinearLayout mainLinearLayout, llHintLabel;
    public ImageView imgInfo, imgImageUpload, imgTimer, navimgTimer;
    public TextView btnSubmit;
    public Button navbtnSubmit, navbtnRefresh;
    public TextView txtTotalMarks, navtxtTotalMarks, txtTimer, navtxtTimer;
    public WebView webTestView;
    public RelativeLayout relDefaultView;

    protected SessionManager sessionManager;
    /**
     * onCreate defaults strTestStatus and checkTime to "" when their extras are absent, so the
     * later equals and isEmpty calls need no null check; strTestID and strFrom may still be null.
     */
    protected String strTestID, strFrom, strTestStatus, checkTime;
    /**
     * Empty means not yet known, and getTestStudentIDNetworkData then fetches it; insertTestTimers
     * sends nothing while it is still empty.
     */
    protected String strTestStudentID = "";
    /**
     * These defaults stay when the Intent carries no such extra.
     */
    protected String isMCQ = "0", goTo = "0";
    protected String strTestName = "", strName = "", strSubject = "", strTeacherName = "";
    /**
     * Filled from the detail reply; strMark is also sent with the status and submit calls.
     */
    protected String strDate = "", strTime = "", strMark = "";
    /**
     * The test length in minutes; zero means untimed, and startTestTimer then hides every timer
     * view.
     */
    protected int testDuration = 0;
    /**
     * Each load replaces this list rather than mutating it.
     */
    protected List<TestSectionModel> sectionModels = new ArrayList<>();

    /**
     * sectionName and sectionId are parallel lists that feed the section spinner. Index 0 is the
     * "Select Section" placeholder with id "0", followed by one entry per loaded section in order,
     * so one spinner position indexes both lists.
     */
    private final ArrayList<String> sectionName = new ArrayList<>();
    private final ArrayList<String> sectionId = new ArrayList<>();
    /**
     * Each entry holds one section id, its name and the photo paths attached to it;
     * onActivityResult removes any entry left without photos.
     */
    private ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();
    /**
     * Holds the last spinner choice; until a section is picked, new photos go under id "0".
     */
    private String strSelectedSectionName = "Select Section", strSelectedSectionId = "0";
    /**
     * runCountDown cancels the previous timer before starting a new one, so at most one countdown
     * runs.
     */
    private CountDownTimer countDownTimer;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once the save loop has started, so onRestart resumes the loop only on a screen whose
     * timing had begun.
     */
    private boolean timersRunning = false;
    /**
     * Becomes true after the first detail load; later loads (refresh) only re-render and do not
     * restart the timer, the hint count or the time saving.
     */
    private boolean loaded = false;
    private long mLastClickTime = 0L;

    /** The screen's layout; it holds every id the screen's _ViewBinding binds. */
    protected abstract int getLayoutId();

    /** Shows the loaded sections with the screen's adapters. */
    protected abstract void showTest(List<TestSectionModel> sections);

    /** The screen's adapter of photos grouped by section, for the attach dialog. */
    protected RecyclerView.Adapter<?> sectionImageAdapter(ArrayList<SectionWiseImageUploadModel> list) {
        return new SectionSelectedImageAdapter(this, list);
    }

    /** The test detail endpoint; the list screens load the light detail as the sibling does. */
    protected String getDetailApi() {
        return TcAPI.GET_TEST_DETAIL_LIGHT;
    }

    /** False for a screen that only shows a finished test: no device claim, timer or hints. */
    protected boolean isTakingTest() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks up the views in the
        // inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);

        // These lookups cover views that a screen's binding may not declare; findViewById gives
        // null when the layout lacks the id, and the helpers setVisible and setText skip nulls.
        if (notificationDrawer == null) notificationDrawer = findViewById(R.id.notificationDrawer);
        if (navrcvSections == null) navrcvSections = findViewById(R.id.navrcvSections);
        if (rcvQue == null) rcvQue = findViewById(R.id.rcvQue);
        if (webTestView == null) webTestView = findViewById(R.id.webTestView);
        // The statics outlive the previous screen, so they are reset here; otherwise a new test
        // would inherit a spent hint count, old photo paths or a stale section highlight.
        txtHintCounter = findViewById(R.id.txtHintCounter);
        navtxtHintCounter = findViewById(R.id.navtxtHintCounter);
        hintCounter = 0;
        HintList = new ArrayList<>();
        photoPaths = new ArrayList<>();
        // Cleared so that a picker result arriving before the dialog opens does not refresh a view
        // from an earlier screen.
        rcvFileItem = null;
        selected = 0;

        strTestID = getIntent().getStringExtra("testID");
        strFrom = getIntent().getStringExtra("From");
        strTestStatus = getIntent().getStringExtra("testStatusID");
        checkTime = getIntent().getStringExtra("checkTime");
        if (getIntent().getStringExtra("isMCQ") != null) isMCQ = getIntent().getStringExtra("isMCQ");
        if (getIntent().getStringExtra("goTo") != null) goTo = getIntent().getStringExtra("goTo");
        if (getIntent().getStringExtra("testStudentID") != null) strTestStudentID = getIntent().getStringExtra("testStudentID");
        // Missing extras become "" here so that startTestTimer and the status post can use them
        // directly.
        if (strTestStatus == null) strTestStatus = "";
        if (checkTime == null) checkTime = "";

        // The toolbar is set up after the extras are read because it hides views based on strFrom,
        // and before the network chain so the icons work while loading.
        setupToolBar();
        getTestStudentIDNetworkData();
    }

    private void setupToolBar() {
        View imgGoHome = findViewById(R.id.imgGoHome);
        if (imgGoHome != null) {
            // The home icon opens the end drawer when the layout has one, and otherwise behaves
            // like back.
            imgGoHome.setOnClickListener(v -> {
                if (notificationDrawer != null) notificationDrawer.openDrawer(Gravity.END);
                else onBackPressed();
            });
        }
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Test");
        // imgInfo and imgImageUpload are used without a null check, so every screen's layout must
        // bind them.
        imgInfo.setOnClickListener(v -> {
            if (!debounce()) showTestInfoDialog();
        });
        imgImageUpload.setOnClickListener(v -> {
            if (!debounce()) ImageDailog();
        });
        // Review screens hide the upload icon, the hint label and all timer views.
        if (!isTakingTest()) {
            setVisible(View.GONE, imgImageUpload, llHintLabel, imgTimer, navimgTimer, txtTimer, navtxtTimer);
        }
        // Homework shows no hints, marks or timer, as in the one-by-one screen.
        if ("Homework".equalsIgnoreCase(strFrom) || "Home Work".equalsIgnoreCase(strFrom)) {
            // Both spellings are matched ignoring case; this only hides views, on top of anything
            // the block above already hid.
            setVisible(View.GONE, txtHintCounter, navtxtHintCounter, txtTotalMarks, navtxtTotalMarks, llHintLabel, imgTimer, navimgTimer);
        }
    }

    protected static void setVisible(int visibility, View... views) {
        // Null entries are skipped, so callers can pass views that a given layout lacks.
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }

    private static void setText(String text, TextView... views) {
        for (TextView view : views) {
            if (view != null) view.setText(text);
        }
    }

    /** True when the tap comes within a second of the last one and must be ignored. */
    protected boolean debounce() {
        // elapsedRealtime counts from boot and ignores wall-clock changes; the zero check lets the
        // very first tap through. For example, taps at 5000 and 5600 ms differ by 600 < 1000, so
        // the second is ignored, and since an ignored tap does not update mLastClickTime, a tap at
        // 6100 ms passes.
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0L && now - mLastClickTime < 1000) return true;
        mLastClickTime = now;
        return false;
    }

    /** What a screen does with a reply; a parse error is only printed, as in the sibling. */
    private interface Reply {
        /**
         * Allowed to throw so handlers can parse JSON freely; Post catches and prints whatever
         * they throw.
         */
        void onReply(String response) throws Exception;
    }

    /** A form POST to the institute link with TokenId, queued under this screen's TAG. */
    private class Post extends StringRequest {
        private final Map<String, String> params = new HashMap<>();

        Post(String api, final Reply reply) {
            // The URL is the session's link followed by the endpoint path; Volley delivers both
            // listeners on the main thread, so handlers can touch views.
            super(Request.Method.POST, sessionManager.getLink() + api, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        // Any exception from the handler, such as a missing JSON key, is printed
                        // and swallowed, so the rest of that handler, including any next step in
                        // the chain, is skipped.
                        reply.onReply(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // On a network or HTTP error both progress bars are hidden, and whatever step
                    // that reply would have started never runs.
                    setVisible(View.GONE, pbrMainLoading, pbrLiteView);
                }
            });
            // Every request carries a TokenId field; put can overwrite any key, this one included.
            params.put("TokenId", "YOUR_TOKEN_ID");
        }

        /**
         * Returns this so callers can chain parameters before send.
         */
        Post put(String key, String value) {
            params.put(key, value);
            return this;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley reads this map when it encodes the form body, so every put must come before
            // send.
            System.out.println(TAG + "->Params : " + params.toString());
            return params;
        }

        void send() {
            // Queued under TAG so that onStop's cancelPendingRequests(TAG) drops it.
            AppController.getInstance().addToRequestQueue(this, TAG);
        }
    }

    private Post post(String api, Reply reply) {
        return new Post(api, reply);
    }

    /** The callers that know the attempt pass it as testStudentID; the others have it looked up. */
    private void getTestStudentIDNetworkData() {
        // With no network the chain stops here before any request, and nothing retries it.
        if (!AppUtils.isNetworkAvailable(this, true)) return;
        setVisible(View.VISIBLE, pbrMainLoading);
        if (!strTestStudentID.isEmpty()) {
            withTestStudentID();
            return;
        }
        post(TcAPI.GET_TEST_STUDENT_ID, response -> {
            // The reply is taken as a bare value, with quotes stripped and whitespace trimmed, so
            // a reply of "\"123\"" yields 123.
            strTestStudentID = response.replace("\"", "").trim();
            withTestStudentID();
        }).put("TestID", strTestID).put("userid", sessionManager.getPkUserID()).send();
    }

    private void withTestStudentID() {
        // Only test-taking screens claim the device; review screens go straight to the detail.
        if (isTakingTest()) insetDeviceFlag();
        else loadTestDetail();
    }

    /** Claims the test for this device; a test already started on another device is not opened. */
    private void insetDeviceFlag() {
        post(TcAPI.INSERT_DEVICE_FLAG, response -> {
            // A msg of "1" means the test was started on another device, so the screen closes with
            // a toast and loads nothing; any other value continues to the detail.
            if (AppUtils.validJSON(new JSONObject(response), "msg").equals("1")) {
                Toast.makeText(this, "Warning: The Test has already been started on a different device. " +
                        "Please continue on the same device.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                loadTestDetail();
            }
        }).put("TestId", strTestID).put("TestStudentId", strTestStudentID).send();
    }

    /** Loads the sections and questions and shows them; also used by the refresh buttons. */
    protected void loadTestDetail() {
        if (!AppUtils.isNetworkAvailable(this, true)) return;
        setVisible(View.VISIBLE, pbrMainLoading);
        post(getDetailApi(), response -> {
            // The bars are hidden before parsing, so a parse failure below leaves an empty screen
            // with no spinner.
            setVisible(View.GONE, pbrMainLoading, pbrLiteView);
            JSONObject jsonObject = new JSONObject(response);
            strTestName = AppUtils.validJSON(jsonObject, "TestName");
            ((TextView) findViewById(R.id.txtToolbarTitle)).setText(strTestName);
            strName = sessionManager.getUserFirstName();
            strSubject = AppUtils.validJSON(jsonObject, "Sem") + ", " + AppUtils.validJSON(jsonObject, "Subject");
            strTeacherName = AppUtils.validJSON(jsonObject, "Username");
            // CreatedDate is split on whitespace, with the first token as the date and the second
            // as the time; a value with only one token leaves strTime empty.
            StringTokenizer tokens = new StringTokenizer(AppUtils.validJSON(jsonObject, "CreatedDate"));
            strDate = tokens.hasMoreTokens() ? tokens.nextToken() : "";
            strTime = tokens.hasMoreTokens() ? tokens.nextToken() : "";
            strMark = AppUtils.validJSON(jsonObject, "Mark");
            setText("Total Marks : " + strMark, txtTotalMarks, navtxtTotalMarks);
            // getJSONArray throws when QueSectionDetail is missing, which drops the whole reply in
            // Post.
            sectionModels = parseSections(jsonObject.getJSONArray("QueSectionDetail"));
            // The spinner lists are rebuilt on every load so they stay in step with sectionModels;
            // photos already attached keep the section ids they were given.
            sectionName.clear();
            sectionId.clear();
            sectionName.add("Select Section");
            sectionId.add("0");
            for (TestSectionModel section : sectionModels) {
                sectionName.add(section.getName());
                sectionId.add(section.getSectionID());
            }
            // This runs only on the first load of a test-taking screen, so a refresh does not
            // restart the countdown or subtract the opened hints from the counter a second time.
            if (isTakingTest() && !loaded) {
                String strHintCount = AppUtils.validJSON(jsonObject, "Hint");
                // An empty value, "Yea" or "yes" means no counted allowance, so the counter is set
                // to 0 and hidden. Any other value is read as the allowance, and a non-number also
                // gives 0.
                if (strHintCount.isEmpty() || strHintCount.equalsIgnoreCase("Yea") || strHintCount.equalsIgnoreCase("yes")) {
                    hintCounter = 0;
                    setVisible(View.GONE, txtHintCounter, navtxtHintCounter, llHintLabel);
                } else {
                    try {
                        hintCounter = Integer.parseInt(strHintCount);
                    } catch (NumberFormatException nfe) {
                        hintCounter = 0;
                    }
                    setText("" + hintCounter, txtHintCounter, navtxtHintCounter);
                }
                String duration = AppUtils.validJSON(jsonObject, "Duaration");
                // A non-numeric duration throws here, which skips the timers and also showTest for
                // this reply.
                testDuration = duration.isEmpty() ? 0 : Integer.parseInt(duration);
                // These four start independent requests whose replies can arrive in any order;
                // getHintCounter subtracts from the hintCounter set just above, so it must come
                // after that parse.
                startTestTimer();
                getHintCounter();
                callInsertTestTimers();
                setTestStaus(strMark, strTestStatus);
            }
            loaded = true;
            // Each load hands the screen the freshly parsed list.
            showTest(sectionModels);
        }).put("TestID", strTestID).put("TestStudentID", strTestStudentID).send();
    }

    /** QueSectionDetail -> QueList -> answerlist / match_following_que_list / ComprehensionList. */
    protected static List<TestSectionModel> parseSections(JSONArray jsonArray) throws Exception {
        List<TestSectionModel> listSection = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject sectionObject = jsonArray.getJSONObject(i);
            TestSectionModel sModel = new TestSectionModel();
            sModel.setSectionID(AppUtils.validJSON(sectionObject, "sectionID"));
            sModel.setName(AppUtils.validJSON(sectionObject, "Name"));
            sModel.setMarks(AppUtils.validJSON(sectionObject, "marks"));
            sModel.setOrType(AppUtils.validJSON(sectionObject, "OrType"));
            sModel.setQuestionToAttempt(AppUtils.validJSON(sectionObject, "QuestionToAttempt"));
            sModel.setTotalQuestion(AppUtils.validJSON(sectionObject, "TotalQuestion"));
            List<QuestionModel> listImp = new ArrayList<>();
            // Keys read with getJSONArray or getString are required, and a missing one aborts the
            // whole parse; keys read through validJSON or optString may be absent.
            JSONArray queArray = sectionObject.getJSONArray("QueList");
            for (int j = 0; j < queArray.length(); j++) {
                JSONObject queObj = queArray.getJSONObject(j);
                QuestionModel qModel = new QuestionModel();
                qModel.setPK_QuestionID(queObj.getString("PK_QuestionID"));
                qModel.setQueType(queObj.getString("QueType"));
                qModel.setTitle(queObj.getString("Title"));
                qModel.setExplaination(queObj.getString("Explaination"));
                qModel.setHint(queObj.getString("Hint"));
                qModel.setHintmore(queObj.getString("Hintmore"));
                qModel.setAnswer(queObj.getString("Answer"));
                qModel.setContentTop(queObj.getString("ContentTop"));
                qModel.setIsimportant(queObj.getString("Isimportant"));
                qModel.setIsOR(queObj.getString("IsOR"));
                qModel.setMarks(queObj.getString("marks"));
                // Every question starts unselected; the adapters track selection on the model.
                qModel.setSelected(false);
                // Present in the full detail (Get_Test_Detail_2) only.
                qModel.setVisited(queObj.optString("visited"));
                qModel.setGAnswer(queObj.optString("GAnswer"));
                qModel.setQueObtainMark(queObj.optString("QueObtainMark"));
                // Only top-level questions get an empty Student_Answer and an isg value; answers
                // of comprehension sub-questions skip both.
                qModel.setListAnswer(parseAnswers(queObj.getJSONArray("answerlist"), true));
                JSONArray mtfArray = queObj.getJSONArray("match_following_que_list");
                List<MatchTheFollowingModel> listMTF = new ArrayList<>();
                for (int k = 0; k < mtfArray.length(); k++) {
                    JSONObject mtfObject = mtfArray.getJSONObject(k);
                    MatchTheFollowingModel mModel = new MatchTheFollowingModel();
                    mModel.setQ_ID(AppUtils.validJSON(mtfObject, "Q_ID"));
                    mModel.setQ_matchID(AppUtils.validJSON(mtfObject, "Q_matchID"));
                    mModel.setQ_Title(AppUtils.validJSON(mtfObject, "Q_Title"));
                    mModel.setQ_ContentTop(AppUtils.validJSON(mtfObject, "Q_ContentTop"));
                    mModel.setA_ID(AppUtils.validJSON(mtfObject, "A_ID"));
                    mModel.setA_matchID(AppUtils.validJSON(mtfObject, "A_matchID"));
                    mModel.setA_Title(AppUtils.validJSON(mtfObject, "A_Title"));
                    mModel.setA_ContentTop(AppUtils.validJSON(mtfObject, "A_ContentTop"));
                    mModel.setStudent_Ans_MatchID(mtfObject.optString("Student_Ans_MatchID"));
                    mModel.setStudent_Ans_QID(mtfObject.optString("Student_Ans_QID"));
                    listMTF.add(mModel);
                }
                qModel.setListMtfQuestion(listMTF);
                JSONArray compArray = queObj.getJSONArray("ComprehensionList");
                List<ComprehensionModel> listComprehension = new ArrayList<>();
                for (int k = 0; k < compArray.length(); k++) {
                    JSONObject compObject = compArray.getJSONObject(k);
                    ComprehensionModel cModel = new ComprehensionModel();
                    cModel.setPK_QuestionID(compObject.getString("PK_QuestionID"));
                    cModel.setQueType(compObject.getString("QueType"));
                    cModel.setTitle(compObject.getString("Title"));
                    cModel.setExplaination(compObject.getString("Explaination"));
                    cModel.setHint(compObject.getString("Hint"));
                    cModel.setHintmore(compObject.getString("Hintmore"));
                    cModel.setAnswer(compObject.getString("Answer"));
                    cModel.setMarks(compObject.getString("marks"));
                    cModel.setContentTop(compObject.getString("ContentTop"));
                    cModel.setListAnswer(parseAnswers(compObject.getJSONArray("answerlist"), false));
                    listComprehension.add(cModel);
                }
                qModel.setListComprehension(listComprehension);
                listImp.add(qModel);
            }
            sModel.setListImp(listImp);
            listSection.add(sModel);
        }
        return listSection;
    }

    private static List<AnswerModel> parseAnswers(JSONArray answers, boolean withStudentAnswer) throws Exception {
        List<AnswerModel> listAnswer = new ArrayList<>();
        for (int k = 0; k < answers.length(); k++) {
            JSONObject answerObject = answers.getJSONObject(k);
            AnswerModel aModel = new AnswerModel();
            aModel.setMCQID(AppUtils.validJSON(answerObject, "MCQID"));
            aModel.setTitle(AppUtils.validJSON(answerObject, "title"));
            aModel.setIscorrect(AppUtils.validJSON(answerObject, "iscorrect"));
            aModel.setContentTop(AppUtils.validJSON(answerObject, "ContentTop"));
            aModel.setA_Title(AppUtils.validJSON(answerObject, "A_Title"));
            aModel.setA_ContentTop(AppUtils.validJSON(answerObject, "A_ContentTop"));
            if (withStudentAnswer) {
                aModel.setStudent_Answer("");
                aModel.setIsg(answerObject.optString("isg"));
            }
            listAnswer.add(aModel);
        }
        return listAnswer;
    }

    /** Per-question marks handed to the question adapters, as TestSectionAdapter works them out. */
    protected static int marksEach(TestSectionModel section) {
        // Both values are parsed as floats and then truncated, so "2.5" counts as 2; an empty or
        // non-numeric value throws.
        int marks = (int) Float.parseFloat(section.getMarks());
        int questions = (int) Float.parseFloat(section.getTotalQuestion());
        // With more than one question the marks are split by integer division: 10 marks over 4
        // questions give 2 each. With one question or none, the section's marks are returned as
        // they are, or 1 when they are 0.
        if (questions > 1) return marks / questions;
        return marks == 0 ? 1 : marks;
    }

    /** Untimed tests hide the timer; a resumed or dated test asks the server for the time left. */
    private void startTestTimer() {
        // An untimed test hides every timer view and never auto-submits.
        if (testDuration == 0) {
            setVisible(View.GONE, imgTimer, navimgTimer, txtTimer, navtxtTimer);
        } else if (strTestStatus.equals("2") || !checkTime.isEmpty()) {
            getRemainigTestTime();
        } else {
            // A 90-minute test, for example, counts down from 5,400,000 ms.
            runCountDown(TimeUnit.MINUTES.toMillis(testDuration));
        }
    }

    private void getRemainigTestTime() {
        post(TcAPI.GET_REMAINING_TEST_TIME, response -> {
            // The time arrives as "H:M:S": "01:05:30" gives 3600 + 300 + 30 = 3930 seconds, or
            // 3,930,000 ms. A value with fewer than three parts throws, and no timer starts.
            String[] parts = new JSONObject(response).getString("time").split(":");
            int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
            // A zero time left only hides the timer; it does not submit.
            if (seconds == 0) {
                setVisible(View.GONE, imgTimer, navimgTimer, txtTimer, navtxtTimer);
            } else {
                runCountDown(seconds * 1000L);
            }
        }).put("UserID", sessionManager.getPkUserID()).put("testStudentID", strTestStudentID).send();
    }

    private void runCountDown(long millis) {
        if (countDownTimer != null) countDownTimer.cancel();
        // Ticks once a second until the given time runs out.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Hours are not wrapped at 24, so 3,930,000 ms left shows 01:05:30.
                setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(left),
                        TimeUnit.MILLISECONDS.toMinutes(left) % 60, TimeUnit.MILLISECONDS.toSeconds(left) % 60),
                        txtTimer, navtxtTimer);
            }

            @Override
            public void onFinish() {
                setText("Time out!", txtTimer, navtxtTimer);
                // Running out of time submits without the confirm dialog, uploading any attached
                // photos first.
                uploadAndSubmit();
            }
        }.start();
    }

    private final Runnable timerSaver = new Runnable() {
        @Override
        public void run() {
            insertTestTimers();
            // Each run reschedules itself two seconds later, so the loop continues until
            // removeCallbacks is called; each save sends sec "2" to match that gap.
            timerHandler.postDelayed(this, 2000);
        }
    };

    /** Saves the time spent now and every two seconds while the screen is shown. */
    private void callInsertTestTimers() {
        timersRunning = true;
        // Removing any queued run first means a repeated call, such as the one from onRestart,
        // still leaves only one loop.
        timerHandler.removeCallbacks(timerSaver);
        timerHandler.post(timerSaver);
    }

    private void insertTestTimers() {
        if (strTestStudentID.isEmpty()) return;
        // The reply is ignored, so a failed save is not retried apart from the next run of the
        // loop.
        post(TcAPI.INSERT_UPDATE_TEST_TIME, response -> {
        }).put("UserID", sessionManager.getPkUserID()).put("testStudentID", strTestStudentID).put("sec", "2").send();
    }

    /** Questions whose hint was already opened count against the test's hint allowance. */
    private void getHintCounter() {
        post(TcAPI.GET_TEST_HINT_COUNTER, response -> {
            JSONArray hintListJson = new JSONObject(response).getJSONArray("HintList");
            HintList.clear();
            for (int i = 0; i < hintListJson.length(); i++) {
                HintList.add(AppUtils.validJSON(hintListJson.getJSONObject(i), "QueID"));
            }
            // Opened hints are subtracted from the allowance set in loadTestDetail: an allowance
            // of 5 with 2 already opened shows 3. When the counter was hidden at 0, this can go
            // negative while staying hidden.
            hintCounter = hintCounter - HintList.size();
            setText("" + hintCounter, txtHintCounter, navtxtHintCounter);
            // The lists re-bind so that adapters reading HintList can mark the questions whose
            // hint is already open.
            for (RecyclerView list : new RecyclerView[]{rcvSections, navrcvSections, rcvQue}) {
                if (list != null && list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
            }
        }).put("PkTestStudentID", strTestStudentID).send();
    }

    private void setTestStaus(String testTotalMark, String examStatusID) {
        // The reply is ignored; this call only reports the total marks and the status from the
        // Intent.
        post(TcAPI.GET_TEST_STATUS, response -> {
        }).put("TestID", strTestID).put("UserID", sessionManager.getPkUserID()).put("TestStudentID", strTestStudentID)
                .put("TestTotalMark", testTotalMark).put("ExamStatusID", examStatusID).send();
    }

    public void onsubmit() {
        // Both submit buttons follow the same path; they are separate methods so each screen's
        // binding can wire its own.
        if (!debounce()) getAnswerCount();
    }

    public void onnavsubmit() {
        if (!debounce()) getAnswerCount();
    }

    public void onnavRefresh() {
        // A refresh reloads and re-renders the detail; because loaded is true, the timers and hint
        // counter are left as they are.
        if (!debounce()) loadTestDetail();
    }

    /** Asks for the number of attempted questions and submits once the student confirms. */
    private void getAnswerCount() {
        if (!AppUtils.isNetworkAvailable(this, true)) return;
        post(TcAPI.GET_TOTAL_ATTEMPTED_QUESTION, response -> {
            // The dialog shows msg as the count of attempted questions; the student can decline,
            // and no further step is started.
            String attempted = AppUtils.validJSON(new JSONObject(response), "msg");
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("confirmation")
                    .setMessage("Do you want to submit ?\nTotal Attempted Question - " + attempted)
                    .setNegativeButton("No, not now", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("Yes", (dialog, which) -> {
                        dialog.dismiss();
                        // The confirm dialog is not cancelable, so only these two buttons close
                        // it.
                        uploadAndSubmit();
                    })
                    .show();
        }).put("TestType", "0").put("TestStudentID", strTestStudentID).send();
    }

    /** Uploads the attached photos with their section ids, then submits the test. */
    private void uploadAndSubmit() {
        // With no photos selected, the test is submitted directly.
        if (photoPaths.isEmpty()) {
            submitTest();
            return;
        }
        // The grouped photos are flattened into parallel lists so that each path keeps its section
        // id; a section with three photos adds its id three times.
        final ArrayList<String> paths = new ArrayList<>();
        final ArrayList<String> secIDs = new ArrayList<>();
        for (SectionWiseImageUploadModel model : sectionWiseImageUploadModelList) {
            for (String path : model.getImages()) {
                paths.add(path);
                secIDs.add(model.getSecID());
            }
        }
        setVisible(View.VISIBLE, pbrMainLoading);
        // uploadFile blocks on network calls, so the uploads run one after another on a plain
        // thread. The submit is posted back to the main thread only after every upload has
        // returned, whether or not it succeeded.
        new Thread(() -> {
            for (int i = 0; i < paths.size(); i++) {
                uploadFile(ImagePath.compressImage(this, paths.get(i)), secIDs.get(i));
            }
            runOnUiThread(this::submitTest);
        }).start();
    }

    /** Runs off the main thread: the file goes to the upload API, its stored name to the test. */
    private void uploadFile(File image, String sectionID) {
        try {
            // One multipart request per file, carrying the TestStudentID and the image.
            MultipartUtility multipart = new MultipartUtility(sessionManager.getLink() + "api/FileUpload/UploadFileTestImage", "UTF-8");
            multipart.addFormField("TestStudentID", strTestStudentID);
            multipart.addFilePart("UploadedImage", image);
            // Each line of the reply is parsed as a JSON object with a boolean Key and a string
            // Value.
            for (String line : multipart.finish()) {
                System.out.println(TAG + "->Upload Response : " + line);
                JSONObject result = new JSONObject(line);
                if (result.getBoolean("Key")) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("TokenId", "YOUR_TOKEN_ID");
                    params.put("TestStudentID", strTestStudentID);
                    params.put("UserID", sessionManager.getPkUserID());
                    // The stored file name is the part of Value before the first "|".
                    params.put("AttachmentName", result.getString("Value").split("\\|")[0]);
                    params.put("SectionID", sectionID);
                    // This blocking POST, on the background thread, links the stored file to the
                    // test and the section.
                    String linked = MitsUtils.readJSONServiceUsingPOST(sessionManager.getLink() + TcAPI.TEST_IMAGEFILE_INSERT_NEW, params);
                    System.out.println(TAG + "->Response : " + linked);
                    // A status other than "1" is thrown so that it lands in the same catch as a
                    // failed upload.
                    if (!"1".equals(new JSONObject(linked).optString("status"))) throw new JSONException(linked);
                } else {
                    throw new JSONException(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure only shows a toast; the loop in uploadAndSubmit moves on to the next photo
            // and still submits.
            runOnUiThread(() -> Toast.makeText(this, "An answer-sheet photo could not be uploaded.", Toast.LENGTH_LONG).show());
        }
    }

    private void submitTest() {
        if (!AppUtils.isNetworkAvailable(this, true)) return;
        setVisible(View.VISIBLE, pbrMainLoading);
        post(TcAPI.TEST_SUBMIT, response -> {
            setVisible(View.GONE, pbrMainLoading);
            // getString throws when status is missing, so finish is skipped and the screen stays
            // open; the value itself is not checked.
            new JSONObject(response).getString("status");
            finish();
        }).put("TestStudentID", strTestStudentID).put("UserID", sessionManager.getPkUserID()).put("TestID", strTestID)
                .put("TestTotalMarks", strMark).put("OrType", "1").send();
    }

    public void showTestInfoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_test_info_view, null);
        ((TextView) view.findViewById(R.id.txtTestTitle)).setText(strTestName);
        ((TextView) view.findViewById(R.id.txtName)).setText(strName);
        ((TextView) view.findViewById(R.id.txtSubject)).setText(strSubject);
        ((TextView) view.findViewById(R.id.txtTeacher)).setText(strTeacherName);
        ((TextView) view.findViewById(R.id.txtStartDate)).setText(strDate);
        ((TextView) view.findViewById(R.id.txtstarttime)).setText(strTime);
        // Both view-switch links are hidden, because these screens do not switch between views.
        setVisible(View.GONE, view.findViewById(R.id.tvGotoDefaultView), view.findViewById(R.id.tvGotoLiteView));
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create()
                .show();
    }

    /** Photos of the answer sheet, picked per section; they are uploaded when the test is submitted. */
    public void ImageDailog() {
        View view = LayoutInflater.from(this).inflate(R.layout.customview_add_image_dialog_new, null);
        // Kept in the static field so onActivityResult can refresh the list after the picker
        // returns.
        rcvFileItem = view.findViewById(R.id.rcvFileItem);
        rcvFileItem.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvFileItem.setAdapter(sectionImageAdapter(sectionWiseImageUploadModelList));
        AppCompatSpinner spnSectionSelection = view.findViewById(R.id.spnSectionSelection);
        // The spinner shows the sectionName list directly, so a selected position also indexes
        // sectionId.
        spnSectionSelection.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_row_view, R.id.tvSpinner, sectionName));
        spnSectionSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {
                strSelectedSectionName = sectionName.get(i);
                strSelectedSectionId = sectionId.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        final Dialog dialog = new Dialog(this, R.style.FullScreenDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        view.findViewById(R.id.imgAddFile).setOnClickListener(v -> {
            if (debounce()) return;
            // The picker opens with photoPaths already selected, up to 10 in total, and reports
            // back to onActivityResult with REQUEST_CODE_PHOTO.
            FilePickerBuilder.getInstance().setMaxCount(10)
                    .setActivityTheme(R.style.FilePickerTheme)
                    .setSelectedFiles(photoPaths)
                    .enableCameraSupport(true)
                    .showGifs(false)
                    .enableImagePicker(true)
                    .setCameraPlaceholder(R.drawable.custom_camera)
                    .withOrientation(Orientation.UNSPECIFIED)
                    .pickPhoto(this);
        });
        view.findViewById(R.id.btnClose).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btnClearAll).setOnClickListener(v -> {
            // With nothing attached, the confirmation is not shown.
            if (sectionWiseImageUploadModelList.isEmpty()) return;
            new AlertDialog.Builder(this)
                    .setTitle("Section Wise Image Upload")
                    .setMessage("Are you sure you want to clear all file selection?")
                    .setPositiveButton(android.R.string.yes, (d, which) -> {
                        // New lists are assigned rather than cleared, and the dialog's adapter is
                        // reset to the new empty list.
                        sectionWiseImageUploadModelList = new ArrayList<>();
                        photoPaths = new ArrayList<>();
                        rcvFileItem.setAdapter(sectionImageAdapter(sectionWiseImageUploadModelList));
                        showBadge();
                    })
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a null Intent are all ignored.
        if (requestCode != FilePickerBuilder.REQUEST_CODE_PHOTO || resultCode != RESULT_OK || data == null) return;
        // The picker starts from the current selection, so its result is the whole new selection.
        photoPaths = new ArrayList<>(data.getStringArrayListExtra("SELECTED_PHOTOS"));
        ArrayList<String> grouped = new ArrayList<>();
        // Photos deselected in the picker are dropped from every section, and the photos still
        // kept are collected.
        for (SectionWiseImageUploadModel model : sectionWiseImageUploadModelList) {
            model.getImages().retainAll(photoPaths);
            grouped.addAll(model.getImages());
        }
        ArrayList<String> newPhotos = new ArrayList<>();
        // Paths in the selection that belong to no section yet are new, and they all go to the
        // section chosen in the spinner.
        for (String path : photoPaths) {
            if (!grouped.contains(path)) newPhotos.add(path);
        }
        SectionWiseImageUploadModel target = null;
        // If more than one entry matches the chosen id, ignoring case, the last one wins.
        for (SectionWiseImageUploadModel model : sectionWiseImageUploadModelList) {
            if (model.getSecID().equalsIgnoreCase(strSelectedSectionId)) target = model;
        }
        // A new section entry is created only when there are new photos to put in it.
        if (target == null && !newPhotos.isEmpty()) {
            target = new SectionWiseImageUploadModel();
            target.setSecID(strSelectedSectionId);
            target.setSecName(strSelectedSectionName);
            target.setImages(new ArrayList<>());
            sectionWiseImageUploadModelList.add(target);
        }
        // New photos go to the front of the section's list. For example, if section A holds [a1]
        // and the picker returns [a1, b1, b2] with B chosen, a1 stays in A and a new entry B gets
        // [b1, b2].
        if (target != null) target.getImages().addAll(0, newPhotos);
        // The loop walks backwards so that removals do not shift entries it has yet to visit; it
        // drops sections whose photos were all deselected.
        for (int i = sectionWiseImageUploadModelList.size() - 1; i >= 0; i--) {
            if (sectionWiseImageUploadModelList.get(i).getImages().isEmpty()) sectionWiseImageUploadModelList.remove(i);
        }
        if (rcvFileItem != null) rcvFileItem.setAdapter(sectionImageAdapter(sectionWiseImageUploadModelList));
        showBadge();
    }

    private void showBadge() {
        // The badge shows the size of the whole selection, not of any one section.
        TextView badge = findViewById(R.id.txtBadgeAttch);
        badge.setVisibility(View.VISIBLE);
        badge.setText(String.valueOf(photoPaths.size()));
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and the screen stays open.
        if (notificationDrawer != null && notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawers();
            return;
        }
        // A test-taking screen saves the time spent once more before closing.
        if (isTakingTest()) insertTestTimers();
        finish();
    }

    @Override
    protected void onStop() {
        // This cancels this screen's queued requests and pauses the save loop; the countdown is
        // not touched here, so it keeps counting while the screen is stopped.
        AppController.getInstance().cancelPendingRequests(TAG);
        timerHandler.removeCallbacks(timerSaver);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The save loop resumes on return only if the first load had started it.
        if (timersRunning) callInsertTestTimers();
    }

    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(timerSaver);
        if (countDownTimer != null) countDownTimer.cancel();
        // The static selection is emptied so that no later screen starts with these paths.
        photoPaths.clear();
        super.onDestroy();
    }
}
