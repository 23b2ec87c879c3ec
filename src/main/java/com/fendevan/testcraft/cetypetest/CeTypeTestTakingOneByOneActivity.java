/*
 * The whole attempt is held in memory as sections of questions, with secPos and quePos pointing at
 * the one on screen. Moving between questions goes through goTo, which first closes out the
 * current question (typed answer, elapsed seconds) and then shows the target, marking it visited.
 * Loading is a chain of callbacks: an optional student-ID lookup, then the detail fetch, which
 * builds the drawer adapter, shows the first question and starts the countdown from either the
 * duration or the server's remaining time. Once started, a CountDownTimer submits at zero while a
 * Handler loop reports time every 2 seconds, paused in onStop and resumed in onRestart. All server
 * calls share post, which adds the token and queues a Volley POST tagged with TAG.
 */
package com.fendevan.testcraft.cetypetest;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.cetypetest.CeQuestionDetailModel.QueSectionDetail;
import com.fendevan.testcraft.cetypetest.CeQuestionDetailModel.QueSectionDetail.QueList;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Student takes a CE (competitive-exam) test one question at a time. The attempt's test-student ID
 * comes from the caller or from Get_TestStudentID; the question tree from Get_Test_Detail_Light_CE
 * (the same tree CeTypeTestResultActivity reviews). Question types: "1" one option (radio), "7" any
 * options (checkboxes), "8" a typed numeric answer. Every choice, visit, review flag and the time
 * spent on a question is sent as it happens; the drawer grid (CeTestSectionAdapter) shows their
 * state and its boxes jump through the static reClick. Submit, or the end of the countdown, sends
 * TestSubmit and closes the screen.
 */
public class CeTypeTestTakingOneByOneActivity extends AppCompatActivity {

    public static final String TAG = CeTypeTestTakingOneByOneActivity.class.getSimpleName();
    /** The screen now open; the drawer adapters reach it through reClick. */
    private static CeTypeTestTakingOneByOneActivity current;

    protected SessionManager sessionManager;
    /**
     * strTestStudentID may arrive empty; it is then filled from the Get_TestStudentID reply before
     * any other call uses it.
     */
    protected String strTestID, strTestStudentID;
    /**
     * strTestStatus "2" selects the remaining-time fetch instead of the full duration; strDuration
     * holds minutes as text.
     */
    private String strTestStatus, strDuration = "";
    private String strTestTotalMark = "", testName = "", strTeacher = "";
    /**
     * Replaced wholesale by parseSections when details arrive and empty until then, which is why
     * submit and review check isEmpty first.
     */
    protected List<QueSectionDetail> arrQueSectionDetail = new ArrayList<>();
    /**
     * Both start at 0 but are used only after the detail load has set them to the first existing
     * question.
     */
    private int secPos = 0, quePos = 0;
    /** elapsedRealtime when the question on screen was shown; its time taken is counted from it. */
    private long questionShownAt;

    private DrawerLayout notificationDrawer;
    private RecyclerView nav_recyclerView;
    private TextView txtToolbarTitle, txtTimer, txtQueNum;
    private WebView webQue, webContainTop;
    private LinearLayout llRadioButton, llCheckBox, llIntegerType;
    /**
     * Four fixed option slots each; a question with more than four options shows and sends only
     * its first four.
     */
    private CompoundButton[] radioButtons, checkBoxes;
    private WebView[] radioWebs, checkboxWebs;
    private EditText edtAnswer;
    private Button btnNext, btnReview;
    private CountDownTimer countDownTimer;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * True once a countdown has started, so onRestart never begins time reports before loading or
     * for a test without a time limit.
     */
    private boolean timersRunning = false;
    /**
     * One timestamp shared by submit, next and review through tooSoon; option taps are not
     * debounced.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_type_test_taking_one_by_one);
        current = this;
        sessionManager = new SessionManager(this);
        strTestID = getIntent().getStringExtra("testID");
        strTestStudentID = getIntent().getStringExtra("testStudentID");
        strTestStatus = getIntent().getStringExtra("testStatusID");

        notificationDrawer = findViewById(R.id.notificationDrawer);
        nav_recyclerView = findViewById(R.id.nav_recyclerView);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtTimer = findViewById(R.id.txtTimer);
        txtQueNum = findViewById(R.id.txtQueNum);
        webQue = findViewById(R.id.webQue);
        webContainTop = findViewById(R.id.webContainTop);
        llRadioButton = findViewById(R.id.llRadioButton);
        llCheckBox = findViewById(R.id.llCheckBox);
        llIntegerType = findViewById(R.id.llIntegerType);
        radioButtons = new CompoundButton[]{findViewById(R.id.radioButton1), findViewById(R.id.radioButton2), findViewById(R.id.radioButton3), findViewById(R.id.radioButton4)};
        radioWebs = new WebView[]{findViewById(R.id.RadioWeb1), findViewById(R.id.RadioWeb2), findViewById(R.id.RadioWeb3), findViewById(R.id.RadioWeb4)};
        checkBoxes = new CompoundButton[]{findViewById(R.id.checkBox1), findViewById(R.id.checkBox2), findViewById(R.id.checkBox3), findViewById(R.id.checkBox4)};
        checkboxWebs = new WebView[]{findViewById(R.id.CheckboxWeb1), findViewById(R.id.CheckboxWeb2), findViewById(R.id.CheckboxWeb3), findViewById(R.id.CheckboxWeb4)};
        edtAnswer = findViewById(R.id.edtAnswer);
        btnNext = findViewById(R.id.btnNext);
        btnReview = findViewById(R.id.btnReview);
        nav_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.imgGoHome).setOnClickListener(v -> notificationDrawer.openDrawer(Gravity.END));
        findViewById(R.id.imgInfo).setOnClickListener(v -> showTestInfoDialog());
        findViewById(R.id.imgSubmit).setOnClickListener(v -> {
            // tooSoon runs first, so even an accepted tap on an empty test starts the one-second
            // window.
            if (tooSoon() || arrQueSectionDetail.isEmpty()) return;
            confirmSubmit();
        });
        btnNext.setOnClickListener(v -> {
            int[] next = nextPosition(secPos, quePos);
            // tooSoon is evaluated before the null check, so a tap with no next question still
            // resets the window.
            if (!tooSoon() && next != null) goTo(next[0], next[1]);
        });
        btnReview.setOnClickListener(v -> {
            if (tooSoon() || arrQueSectionDetail.isEmpty()) return;
            QueList que = currentQue();
            // "1" becomes "0"; any other value, including empty or null, becomes "1".
            que.setReview("1".equals(que.getReview()) ? "0" : "1");
            // The new value is sent, and the button and drawer are updated locally without waiting
            // for the reply.
            setReview(que, currentSection().getSectionID());
            showReviewColour(que);
            refreshDrawer();
        });
        for (int i = 0; i < 4; i++) {
            final int n = i;
            // The radios sit in rows beside their WebViews, not in one RadioGroup, so the other
            // three are cleared here.
            radioButtons[i].setOnClickListener(v -> {
                // The tapped radio is set checked again, so tapping an already chosen option keeps
                // it and sends the same answer once more.
                for (int j = 0; j < 4; j++) radioButtons[j].setChecked(j == n);
                saveChoice();
            });
            // A checkbox has already toggled itself when onClick runs, so saveChoice reads the new
            // state.
            checkBoxes[i].setOnClickListener(v -> saveChoice());
        }

        // Both paths meet in getTestDetailNetworkData; the ID lookup only chains into it.
        if (TextUtils.isEmpty(strTestStudentID)) {
            getTestStudentIDNetworkData();
        } else {
            getTestDetailNetworkData();
        }
    }

    /** Called from a question box in the drawer. */
    public static void reClick(int secPos, int quePos) {
        // Taps arriving after this screen is destroyed find current null and do nothing.
        if (current != null) {
            current.goTo(secPos, quePos);
        }
    }

    /** The drawer's list of sections, each with its grid of question boxes. */
    protected RecyclerView.Adapter<?> sectionAdapter() {
        // The adapter gets the same list reference, so in-place changes only need refreshDrawer's
        // notifyDataSetChanged.
        return new CeTestSectionAdapter(this, this, TAG, strTestID, strTestStudentID, arrQueSectionDetail);
    }

    private boolean tooSoon() {
        // Within 1000 ms of the last accepted tap this returns true without moving the timestamp;
        // otherwise it records now and returns false.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return true;
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    private QueSectionDetail currentSection() {
        return arrQueSectionDetail.get(secPos);
    }

    private QueList currentQue() {
        return currentSection().getQueList().get(quePos);
    }

    /** The position after (sec, que), skipping empty sections; null after the last question. */
    private int[] nextPosition(int sec, int que) {
        // Example with section sizes [2, 0, 3]: from (0,1), que becomes 2, past section 0; section
        // 1 is empty, so the result is (2,0). From (2,2) the loop runs off the end and returns
        // null; from (0,-1) it finds the first question.
        que++;
        while (sec < arrQueSectionDetail.size() && que >= arrQueSectionDetail.get(sec).getQueList().size()) {
            sec++;
            que = 0;
        }
        return sec < arrQueSectionDetail.size() ? new int[]{sec, que} : null;
    }

    private void goTo(int sec, int que) {
        // leaveQuestion must run before the positions change, because it reads the answer field
        // and times the question still on screen.
        leaveQuestion();
        // Clears the selection flag of the question being left; showQuestion sets it on the new
        // one.
        currentQue().setIsSelected("false");
        secPos = sec;
        quePos = que;
        showQuestion();
        notificationDrawer.closeDrawers();
    }

    /** Saves a typed answer and sends the seconds spent on the question being left. */
    private void leaveQuestion() {
        QueList que = currentQue();
        // Only a typed numeric answer is saved here; option answers are already sent on each tap
        // in saveChoice.
        if ("8".equals(que.getQueType())) {
            String typed = edtAnswer.getText().toString().trim();
            // Unchanged text sends nothing, so paging through questions does not repeat the call;
            // erasing an earlier answer sends an empty Answer.
            if (!typed.equals(givenAnswer(que))) {
                que.setGAnswer(typed);
                setAnswer(que, currentSection().getSectionID(), typed, "");
            }
        }
        long now = SystemClock.elapsedRealtime();
        // Integer division truncates, so 2.9 s is sent as 2; resetting questionShownAt keeps the
        // same span from being counted twice.
        sendTakenTime(que.getPK_QuestionID(), (now - questionShownAt) / 1000);
        questionShownAt = now;
    }

    private static String givenAnswer(QueList que) {
        String answer = que.getGAnswer();
        // optString turns a JSON null into the text "null", which is treated like a missing
        // answer, as is a null field.
        return answer == null || answer.equalsIgnoreCase("null") ? "" : answer;
    }

    private void showQuestion() {
        QueSectionDetail section = currentSection();
        QueList que = currentQue();
        que.setIsSelected("true");
        txtQueNum.setText("Q-" + que.getQueNo() + " : " + section.getName() + "   Mark : " + que.getMarks());
        // The session link as base URL lets relative image paths inside the question HTML resolve
        // against the server.
        webQue.loadDataWithBaseURL(sessionManager.getLink(), que.getTitle(), "text/html", "utf-8", null);
        webContainTop.loadDataWithBaseURL(sessionManager.getLink(), que.getContentTop(), "text/html", "utf-8", null);

        String type = que.getQueType();
        llRadioButton.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        llCheckBox.setVisibility("7".equals(type) ? View.VISIBLE : View.GONE);
        llIntegerType.setVisibility("8".equals(type) ? View.VISIBLE : View.GONE);
        // Radio slots serve every type other than "7", so a type "8" question also rebinds them
        // while their group is hidden.
        CompoundButton[] boxes = "7".equals(type) ? checkBoxes : radioButtons;
        WebView[] webs = "7".equals(type) ? checkboxWebs : radioWebs;
        List<QueList.Answerlist> options = que.getAnswerlist();
        for (int i = 0; i < 4; i++) {
            // Each box sits in a row with its WebView; rows without an option are hidden.
            View row = (View) boxes[i].getParent();
            if (i < options.size()) {
                row.setVisibility(View.VISIBLE);
                // Restores each tick from isg, which saveChoice keeps current, so returning to a
                // question shows earlier choices.
                boxes[i].setChecked("1".equals(options.get(i).getIsg()));
                webs[i].loadDataWithBaseURL(sessionManager.getLink(), options.get(i).getTitle() + options.get(i).getContentTop(), "text/html", "utf-8", null);
            } else {
                row.setVisibility(View.GONE);
            }
        }
        edtAnswer.setText(givenAnswer(que));
        showReviewColour(que);
        // Next is hidden on the last question; the drawer or submit moves on from there.
        btnNext.setVisibility(nextPosition(secPos, quePos) == null ? View.GONE : View.VISIBLE);

        // Starts this question's time-taken clock, which leaveQuestion reads.
        questionShownAt = SystemClock.elapsedRealtime();
        // Sent once per question; visited comes from the server too, so questions visited in an
        // earlier session are not sent again.
        if (!"1".equals(que.getVisited())) {
            que.setVisited("1");
            setVisited(que, section.getSectionID());
        }
        refreshDrawer();
    }

    private void showReviewColour(QueList que) {
        // Yellow marks a question flagged for review, blue one that is not.
        btnReview.setBackgroundColor(Color.parseColor("1".equals(que.getReview()) ? "#FFD600" : "#399dc7"));
    }

    private void refreshDrawer() {
        // The adapter is null until the details arrive.
        if (nav_recyclerView.getAdapter() != null) {
            nav_recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sends the options now ticked: Answer is their MCQIDs joined by commas (one for a radio
     * question), MCQSr every option's MCQID in order.
     */
    private void saveChoice() {
        QueList que = currentQue();
        CompoundButton[] boxes = "7".equals(que.getQueType()) ? checkBoxes : radioButtons;
        StringBuilder answer = new StringBuilder();
        StringBuilder answerSR = new StringBuilder();
        List<QueList.Answerlist> options = que.getAnswerlist();
        // Example: options with MCQIDs 11, 12, 13 and the first and third ticked give Answer
        // "11,13" and MCQSr "11,12,13,", whose last comma setAnswer drops.
        for (int i = 0; i < options.size() && i < 4; i++) {
            options.get(i).setIsg(boxes[i].isChecked() ? "1" : "0");
            if (boxes[i].isChecked()) {
                answer.append(answer.length() > 0 ? "," : "").append(options.get(i).getMCQID());
            }
            answerSR.append(options.get(i).getMCQID()).append(",");
        }
        // Stored locally so confirmSubmit can count the question without a reload.
        que.setGAnswer(answer.toString());
        setAnswer(que, currentSection().getSectionID(), answer.toString(), answerSR.toString());
        refreshDrawer();
    }

    private void confirmSubmit() {
        int attempted = 0;
        for (QueSectionDetail section : arrQueSectionDetail) {
            for (QueList que : section.getQueList()) {
                // The current numeric answer is not saved until leaveQuestion runs, so it is read
                // from the field; empty counts as unattempted.
                String given = que == currentQue() && "8".equals(que.getQueType())
                        ? edtAnswer.getText().toString().trim() : givenAnswer(que);
                if (!given.isEmpty()) attempted++;
            }
        }
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("confirmation")
                .setMessage("Do you want to submit ?\nTotal Attempted Question - " + attempted)
                .setNegativeButton("No, not now", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    // Saves the typed answer and final time, queueing those requests before the
                    // submit.
                    leaveQuestion();
                    submitTest();
                })
                .show();
    }

    private void startTimer(long millis) {
        // Skipped when the screen is closing, since this runs from a network reply.
        if (isFinishing()) return;
        // A zero or unparseable duration, or a non-positive remaining time, hides the timer and
        // leaves the test without auto-submit or time reports.
        if (millis <= 0) {
            txtTimer.setVisibility(View.GONE);
            return;
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long ms) {
                // Example: 3723000 ms shows 01:02:03.
                txtTimer.setText(String.format(Locale.US, "%02d:%02d:%02d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60));
            }

            @Override
            public void onFinish() {
                txtTimer.setText("Time out!");
                // At zero the current question is closed out and the test submitted without
                // asking.
                leaveQuestion();
                submitTest();
            }
        }.start();
        timersRunning = true;
        // The first report goes out at once, then timerSaver reposts itself every 2 seconds.
        timerHandler.post(timerSaver);
    }

    /**
     * Like the subject test screens, the time used is reported every 2 seconds while the screen
     * is shown, so that a resumed attempt (status "2") gets its remaining time from the server.
     */
    private final Runnable timerSaver = new Runnable() {
        @Override
        public void run() {
            // Always reports a fixed "2" seconds, matching the 2000 ms delay below.
            insertTestTimers();
            timerHandler.postDelayed(this, 2000);
        }
    };

    public void showTestInfoDialog() {
        View header = LayoutInflater.from(this).inflate(R.layout.dialog_test_info_view_ce_result, null);
        ((TextView) header.findViewById(R.id.txtTestTitle)).setText(testName);
        ((TextView) header.findViewById(R.id.txtName)).setText(sessionManager.getUserFirstAndLastName());
        ((TextView) header.findViewById(R.id.txtTeacher)).setText(strTeacher);
        ((TextView) header.findViewById(R.id.txtStartDate)).setText("Total Marks : " + strTestTotalMark);
        DialogPlus.newDialog(this).setContentHolder(new ViewHolder(header)).setGravity(Gravity.BOTTOM).setCancelable(true).create().show();
    }

    @Override
    protected void onStop() {
        // Stops the reports while the screen is not visible; the countdown itself keeps running.
        timerHandler.removeCallbacks(timerSaver);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reporting resumes only if a countdown was ever started.
        if (timersRunning) timerHandler.post(timerSaver);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from submitting after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        timerHandler.removeCallbacks(timerSaver);
        if (current == this) current = null;
        super.onDestroy();
    }

    // ---------------------------------------------------------------- server calls

    /** Posts params (plus TokenId) to the web service; a failed call is only logged. */
    private void post(String api, final Map<String, String> params, Response.Listener<String> listener) {
        // A failed call prints its stack trace only; nothing is shown to the student.
        post(api, params, listener, error -> error.printStackTrace());
    }

    private void post(String api, final Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // With no network nothing is sent and the listener never runs, so a chain such as the
        // detail load stops here.
        if (!AppUtils.isNetworkAvailable(this, true))
            return;
        // Added to the caller's own map, which getParams returns as is whenever Volley asks.
        params.put("TokenId", "YOUR_TOKEN_ID");
        StringRequest strReq = new StringRequest(Request.Method.POST, sessionManager.getLink() + api, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    private void getTestStudentIDNetworkData() {
        Map<String, String> params = new HashMap<>();
        params.put("TestID", strTestID);
        params.put("userid", sessionManager.getPkUserID());
        post(TcAPI.GET_TEST_STUDENT_ID, params, response -> {
            System.out.println(TAG + "->Response : " + response);
            // The reply is the bare ID.
            strTestStudentID = response.replace("\"", "").trim();
            getTestDetailNetworkData();
        });
    }

    private void getTestDetailNetworkData() {
        Map<String, String> params = new HashMap<>();
        params.put("TestID", strTestID);
        params.put("TestStudentID", strTestStudentID);
        post(TcAPI.GET_CE_TEST_DETAIL, params, response -> {
            System.out.println(TAG + "->Response : " + response);
            try {
                JSONObject jObj = new JSONObject(response);
                testName = AppUtils.validJSON(jObj, "TestName");
                strTestTotalMark = AppUtils.validJSON(jObj, "Mark");
                strTeacher = jObj.optString("Username");
                strDuration = AppUtils.validJSON(jObj, "Duaration");
                txtToolbarTitle.setText(testName);
                // Any parse failure returns before the position and adapter are set, leaving the
                // screen empty.
                arrQueSectionDetail = parseSections(jObj.getJSONArray("QueSectionDetail"));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Starting from (0,-1) makes nextPosition return the first question of the first
            // non-empty section.
            int[] first = nextPosition(0, -1);
            if (first == null) {
                Toast.makeText(this, "This test has no questions.", Toast.LENGTH_SHORT).show();
                return;
            }
            secPos = first[0];
            quePos = first[1];
            nav_recyclerView.setAdapter(sectionAdapter());
            showQuestion();
            if ("2".equals(strTestStatus)) {
                getRemainingTestTime();
            } else {
                long minutes = 0;
                try {
                    // The test's duration in minutes, as the subject test screens read it.
                    minutes = (long) Float.parseFloat(strDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startTimer(minutes * 60000);
            }
        });
    }

    /** Same keys as CeTypeTestResultActivity reads; questions are numbered across sections. */
    private static List<QueSectionDetail> parseSections(JSONArray jArrSections) throws Exception {
        List<QueSectionDetail> sections = new ArrayList<>();
        // The counter runs across sections, so sections of 3 and 2 questions are numbered Q1 to Q3
        // and Q4 to Q5.
        int questionNo = 0;
        for (int i = 0; i < jArrSections.length(); i++) {
            JSONObject jSection = jArrSections.getJSONObject(i);
            QueSectionDetail section = new QueSectionDetail();
            section.setSectionID(AppUtils.validJSON(jSection, "sectionID"));
            section.setName(AppUtils.validJSON(jSection, "Name"));
            section.setMarks(AppUtils.validJSON(jSection, "marks"));
            section.setOrType(AppUtils.validJSON(jSection, "OrType"));
            section.setQuestionToAttempt(AppUtils.validJSON(jSection, "QuestionToAttempt"));
            section.setTotalQuestion(AppUtils.validJSON(jSection, "TotalQuestion"));
            List<QueList> queLists = new ArrayList<>();
            JSONArray jArrQueList = jSection.getJSONArray("QueList");
            for (int p = 0; p < jArrQueList.length(); p++) {
                JSONObject jQue = jArrQueList.getJSONObject(p);
                QueList que = new QueList();
                que.setQueNo(String.valueOf(++questionNo));
                que.setPK_QuestionID(AppUtils.validJSON(jQue, "PK_QuestionID"));
                que.setQueType(AppUtils.validJSON(jQue, "QueType"));
                que.setTitle(AppUtils.validJSON(jQue, "Title"));
                que.setContentTop(AppUtils.validJSON(jQue, "ContentTop"));
                que.setHint(jQue.optString("Hint"));
                que.setMarks(AppUtils.validJSON(jQue, "marks"));
                // optString gives "" for a missing key instead of throwing, while a missing
                // QueList or answerlist makes getJSONArray throw.
                que.setGAnswer(jQue.optString("GAnswer"));
                que.setReview(jQue.optString("review"));
                que.setVisited(jQue.optString("visited"));
                que.setTtime(jQue.optString("ttime"));
                // Every question starts unselected; showQuestion marks the one on screen.
                que.setIsSelected("false");
                List<QueList.Answerlist> options = new ArrayList<>();
                JSONArray jArrAnsList = jQue.getJSONArray("answerlist");
                for (int q = 0; q < jArrAnsList.length(); q++) {
                    JSONObject jAns = jArrAnsList.getJSONObject(q);
                    QueList.Answerlist option = new QueList.Answerlist();
                    option.setMCQID(AppUtils.validJSON(jAns, "MCQID"));
                    option.setTitle(AppUtils.validJSON(jAns, "title"));
                    option.setContentTop(AppUtils.validJSON(jAns, "ContentTop"));
                    option.setIsg(jAns.optString("isg"));
                    options.add(option);
                }
                que.setAnswerlist(options);
                queLists.add(que);
            }
            section.setQueList(queLists);
            sections.add(section);
        }
        return sections;
    }

    /** Remaining time of a resumed attempt, as "hh:mm:ss". */
    private void getRemainingTestTime() {
        Map<String, String> params = new HashMap<>();
        params.put("UserID", sessionManager.getPkUserID());
        params.put("testStudentID", strTestStudentID);
        post(TcAPI.GET_REMAINING_TEST_TIME, params, response -> {
            System.out.println(TAG + "-> timer Response : " + response);
            try {
                String[] parts = new JSONObject(response).getString("time").split(":");
                // Example: "01:15:30" gives 4530 seconds; a reply with fewer parts throws into the
                // catch and no timer starts.
                long seconds = Integer.parseInt(parts[0]) * 3600L + Integer.parseInt(parts[1]) * 60L + Integer.parseInt(parts[2]);
                startTimer(seconds * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void insertTestTimers() {
        Map<String, String> params = new HashMap<>();
        params.put("UserID", sessionManager.getPkUserID());
        params.put("testStudentID", strTestStudentID);
        params.put("sec", "2");
        post(TcAPI.INSERT_UPDATE_TEST_TIME, params, response -> System.out.println(TAG + "-> timer Response : " + response));
    }

    private void setVisited(QueList que, String sectionID) {
        Map<String, String> params = new HashMap<>();
        params.put("FK_Test_Student_ID", strTestStudentID);
        params.put("FK_QuestionID", que.getPK_QuestionID());
        params.put("FK_SectionID", sectionID);
        post(TcAPI.SET_CE_TEST_QUE_VISITED, params, response -> System.out.println(TAG + "->Response : " + response));
    }

    private void setReview(QueList que, String sectionID) {
        Map<String, String> params = new HashMap<>();
        params.put("FK_Test_Student_ID", strTestStudentID);
        params.put("FK_QuestionID", que.getPK_QuestionID());
        params.put("FK_SectionID", sectionID);
        params.put("review", que.getReview());
        post(TcAPI.SET_CE_TEST_QUE_REVIEWED, params, response -> System.out.println(TAG + "->Response : " + response));
    }

    private void sendTakenTime(String queID, long seconds) {
        Map<String, String> params = new HashMap<>();
        params.put("TestID", strTestID);
        params.put("FK_Test_Student_ID", strTestStudentID);
        params.put("QID", queID);
        params.put("Ttime", String.valueOf(seconds));
        post(TcAPI.SEND_CE_TEST_TAKEN_TIME, params, response -> System.out.println(TAG + "T-TIME->Response : " + response));
    }

    /** answerSR ends with one separator, which is dropped (as in CeTypeTestResultActivity.setAnswer). */
    private void setAnswer(QueList que, String sectionID, String answer, String answerSR) {
        Map<String, String> params = new HashMap<>();
        params.put("TestID", strTestID);
        params.put("SectionID", sectionID);
        params.put("QuestionID", que.getPK_QuestionID());
        params.put("userid", sessionManager.getPkUserID());
        params.put("Answer", answer);
        params.put("Mark", que.getMarks());
        params.put("TestStudentID", strTestStudentID);
        // Drops the final comma; an empty string, as sent for a typed answer, stays empty.
        params.put("MCQSr", answerSR.isEmpty() ? "" : answerSR.substring(0, answerSR.length() - 1));
        post(TcAPI.SET_TEST_STUDENT_ANSWER_NEW, params, response -> System.out.println("CE Insert Answer == > ->Response : " + response));
    }

    private void submitTest() {
        // Checked here as well, so the progress dialog is not shown when post would return without
        // sending.
        if (!AppUtils.isNetworkAvailable(this, true))
            return;
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Sit Back & Relax... \nLet TestCraft Handle The Rest !");
        if (!isFinishing()) {
            dialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("TestStudentID", strTestStudentID);
        params.put("UserID", sessionManager.getPkUserID());
        params.put("TestID", strTestID);
        params.put("TestTotalMarks", strTestTotalMark);
        params.put("OrType", "1");
        post(TcAPI.TEST_SUBMIT, params, response -> {
            System.out.println(TAG + "->Response : " + response);
            dialog.dismiss();
            try {
                // A parseable reply with a status key closes the screen whatever its value;
                // otherwise the dialog closes and the screen stays open.
                new JSONObject(response).getString("status");
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // On a failed request the dialog closes and the screen stays open, so Submit can be
            // tried again.
            error.printStackTrace();
            dialog.dismiss();
        });
    }
}
