/*
 * Runs a timed test for the signed-in user, showing one question at a time from the first section
 * of a test fetched from the server. On creation it fires two independent Volley POSTs: one stores
 * the raw response body as the test-student ID, the other parses the test detail JSON into
 * sections, questions, answer options, match-the-following pairs and comprehension sub-questions,
 * then calls setAlphabeticList. That method builds the numbered strip, renders question
 * curPosition through setTheTimingQuestioView and starts a per-question CountDownTimer of
 * TimeDuration seconds. Timer expiry or Next advances curPosition. Each radio choice posts the
 * answer at once through setStudentAnswer. After the last question, timer expiry or a confirmed
 * Submit calls submitTest and closes the screen. curPosition, countDownTimer, mLastClickTime and
 * the static hintCounter are shared by all of these callbacks.
 */
package com.fendevan.testcraft.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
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
import com.fendevan.testcraft.adapters.AlphabetAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TestTakingTimeBaseActivity extends AppCompatActivity
{
    /**
     * Used as the log prefix and as the Volley queue tag for the student-ID, test-detail and
     * submit requests. The answer and hint requests are queued under a different literal tag.
     */
    public static final String TAG = TestTakingTimeBaseActivity.class.getSimpleName();

    @BindView(R.id.txtTitle)
    HtmlTextView txtTitle;
    @BindView(R.id.txtContentTop)
    HtmlTextView txtContentTop;

    /**
     * The four MCQ buttons stand for answer indices 0 to 3 of the current question. Each button's
     * listener reads that fixed index from the question's answer list.
     */
    @BindView(R.id.rbAnswer1)
    public RadioButton rbAnswer1;
    @BindView(R.id.rbAnswer2)
    public RadioButton rbAnswer2;
    @BindView(R.id.rbAnswer3)
    public RadioButton rbAnswer3;
    @BindView(R.id.rbAnswer4)
    public RadioButton rbAnswer4;
    /**
     * rbtrue sends the answer "1" and rbfalse sends "0". Both live in rgTrueFalse, which is shown
     * only for QueType "4".
     */
    @BindView(R.id.rbtrue)
    public RadioButton rbtrue;
    @BindView(R.id.rbfalse)
    public RadioButton rbfalse;
    /**
     * These text views are only ever hidden in the shown code. Option text is always rendered in
     * the matching web view instead.
     */
    @BindView(R.id.txtAnswer1)
    public HtmlTextView txtAnswer1;
    @BindView(R.id.txtAnswer2)
    public HtmlTextView txtAnswer2;
    @BindView(R.id.txtAnswer3)
    public HtmlTextView txtAnswer3;
    @BindView(R.id.txtAnswer4)
    public HtmlTextView txtAnswer4;

    /**
     * Each option web view loads HTML with the session's base link as the base URL, so relative
     * image paths in question markup resolve against the server.
     */
    @BindView(R.id.webviewAnswer1)
    public WebView webviewAnswer1;
    @BindView(R.id.webviewAnswer2)
    public WebView webviewAnswer2;
    @BindView(R.id.webviewAnswer3)
    public WebView webviewAnswer3;
    @BindView(R.id.webviewAnswer4)
    public WebView webviewAnswer4;
    @BindView(R.id.webviewTitle)
    WebView webViewTitle;
    @BindView(R.id.webviewContentTop)
    WebView webViewContentTop;

    /**
     * Index into the first section's question list. It starts at 0 and is raised by one only on
     * Next or on timer expiry; it is never lowered or reset.
     */
    public int curPosition = 0;
    /**
     * Holds the last answer sent: an option's MCQID, that option's title when the MCQID is null or
     * empty, or "1"/"0" for true/false.
     */
    public String strAnswer = "";
    /**
     * Filled from the test-detail response and read only by showTestInfoDialog. Until that
     * response arrives these fields are unset.
     */
    public String strTestName;
    public String strName, strSubject, strTeacherName, strDate, strTime;
    Context ctx;
    /**
     * Supplies the server base link, the user ID, the user type and the first name used throughout
     * the class.
     */
    private SessionManager sessionManager;
    /**
     * Read from the "testID" extra in onCreate. It is sent with every request this class makes.
     */
    private String strTestID;
    /**
     * The "From" extra. A null value and any value other than "Remedial" both end the test with
     * submitTest only. "Remedial" also opens the result screen.
     */
    private String strFrom;
    private String strTestStatus;

    //SET DURATION COUNTER
    CountDownTimer countDownTimer;
    /**
     * Static, so the count is shared by every instance in the process and survives this activity
     * being recreated. The detail response sets it from the Hint field; each paid hint view lowers
     * it by one.
     */
    public static int hintCounter;
    public String strHintCount;
    /**
     * Set to the whole body of the student-ID response. It stays null until that response arrives,
     * and answer and submit requests read it only when their parameters are built.
     */
    public String strTestStudentID;
    public String strMark;
    /**
     * The visibility of this icon acts as the switch for per-question hint icons.
     * setTheTimingQuestioView only updates imgQueHint and imgQueUnusedHint while it is VISIBLE.
     */
    @BindView(R.id.imgHint)
    public ImageView imgHint;
    /**
     * Shown when the current question has a real hint that has not yet been paid for. Tapping it
     * spends one from hintCounter.
     */
    @BindView(R.id.imgQueHint)
    public ImageView imgQueHint;
    /**
     * Shown after a hint has been paid for on the current question. Tapping it reopens the hint
     * without spending another.
     */
    @BindView(R.id.imgQueUnusedHint)
    public ImageView imgQueUnusedHint;
    @BindView(R.id.txtHintCounter)
    public TextView txtHintCounter;

    /**
     * Scratch list used while parsing comprehension sub-questions. It is filled for one question,
     * copied into that question, then cleared, so no question shares its list with another.
     */
    List<ComprehensionModel> listComprehension = new ArrayList<>();

    /**
     * rgTrueFalse is shown for QueType "4" and rgMCQ for QueType "1". Any other type leaves both
     * groups as the previous question left them.
     */
    @BindView(R.id.rgTrueFalse)
    public RadioGroup rgTrueFalse;
    @BindView(R.id.rgMCQ)
    public RadioGroup rgMCQ;

    //SET DURATION COUNTER
    @BindView(R.id.txtTimer)
    TextView txtTimer;

    /**
     * testDuration is parsed from the "Duaration" key but not read again in the shown code.
     * TimeDuration is the per-question limit in seconds, multiplied by 1000 wherever a timer is
     * started.
     */
    private int testDuration = 0;
    private int TimeDuration = 0;


    @BindView(R.id.imgInfo)
    ImageView imgInfo;


    //TOP RECYCLERVIEW
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rcvAlphabet)
    RecyclerView rcvAlphabet;



    // Time of the last accepted click
    private long mLastClickTime = 0;
    Toolbar toolbar;

    @BindView(R.id.llHintLabel)
    LinearLayout llHintLabel;


    /**
     * Setup order matters here. The layout must be set before ButterKnife binds views, and
     * sessionManager must exist before either request builds its URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_taking_time_base);

        // The application context is used for network checks, toasts and the Intent to the result
        // screen, so none of these hold a reference to this activity.
        ctx = getApplicationContext();
        // Binds every @BindView field. It must come after setContentView or the lookups find
        // nothing.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);

        // All three extras may be null when the starter omits them; strFrom being null selects the
        // plain-submit path later.
        strTestID = getIntent().getStringExtra("testID");
        strFrom = getIntent().getStringExtra("From");
        strTestStatus = getIntent().getStringExtra("testStatusID");

        // Sets the toolbar title to "Test" first. The detail response later replaces it with the
        // test's own name.
        setupToolBar();
        // The two requests are queued independently and may complete in either order. An answer
        // chosen before the student-ID response arrives is sent with a null TestStudentID.
        getTestStudentIDNetworkData();
        getTestDetailNetworkData();

         imgInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Debounce: a tap less than 1000 ms after the last accepted tap is dropped. For
                // example, a tap 400 ms after one on Next is ignored. mLastClickTime is shared by
                // every debounced control in this class.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                showTestInfoDialog();
            }
        });

    }

    /**
     * Cancels the running question timer so its onFinish cannot advance, submit or start another
     * activity after this one is gone.
     */
    @Override
    protected void onDestroy()
    {
        // countDownTimer is null when the detail response never led to setAlphabeticList, for
        // example with no network or a parse error.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //GET TEST STUDENT ID
    private void getTestStudentIDNetworkData()
    {
        // With no network the request is never queued, and strTestStudentID stays null for the
        // rest of the activity's life.
        if (!AppUtils.isNetworkAvailable(ctx, true))
        {
            return;
        }
        // Every endpoint URL is the session's base link followed by a TcAPI path constant.
        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;

        Log.e("Test Student URL",url);

        // A form-encoded POST whose body is taken whole as the ID, with no JSON parsing.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            public void onResponse(String response)
            {
                System.out.println(TAG + "->Response : " + response);

                // Safe to clear here because Volley delivers responses on the main thread. The
                // detail parse that fills this list runs entirely inside one callback, so this
                // call cannot interrupt it.
                listComprehension.clear();

                try
                {
                    // The raw body is stored unchanged, including any surrounding whitespace or
                    // quotes the server returns.
                    strTestStudentID = response;

                    Log.e("Test","Data : "+strTestStudentID);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Failures are only printed; nothing retries, and strTestStudentID stays null.
                error.printStackTrace();
            }
        })
        {
            // Volley calls this when it builds the request body. The fields sent are TokenId,
            // TestID and the user's ID under "userid".
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("userid",sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Queued under TAG, the same tag used by the detail and submit requests.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }



    //SUBMIT TEST
    private void submitTest()
    {
        // When the network check fails nothing is sent. Callers still call finish right after, so
        // the screen closes either way.
        if (!AppUtils.isNetworkAvailable(ctx, true))
        {
            return;
        }

        // Posts the final submission for this test and student.
        String url = sessionManager.getLink() + TcAPI.TEST_SUBMIT;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            public void onResponse(String response)
            {
                System.out.println(TAG + "->Response : " + response);

                // Clears the shared scratch list; by this point the list has already been copied
                // into each question.
                listComprehension.clear();

                try
                {
                   // The status is only parsed. Nothing after it depends on its value, and a body
                   // that is not JSON just prints a stack trace.
                   JSONObject json = new JSONObject(response);
                    String status = json.getString("status");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // TestTotalMarks is always "1" and OrType always "0" here, whatever the section
                // data says.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID",strTestStudentID);
                params.put("UserID",sessionManager.getPkUserID());
                params.put("TestID",strTestID);
                params.put("TestTotalMarks","1");
                params.put("OrType","0");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Shares TAG with the other test-level requests.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }



    //SET DURATION COUNTER
    public void setDurationCounter(long time, List<TestSectionModel> listOption, int position)
    {
        // time is already in milliseconds, so toMillis returns it unchanged. For example,
        // TimeDuration 20 gives 20000 ms with a tick every 1000 ms.
        long timeInMilli = TimeUnit.MILLISECONDS.toMillis(time);

        // The field is overwritten on every call. Callers must cancel the old timer first, or it
        // keeps running and its onFinish also advances. Next does this; onFinish calls this only
        // after its own timer has ended.
        countDownTimer = new CountDownTimer(timeInMilli, 1000)
        {
            public void onTick(long millisUntilFinished)
            {

                // Formats minutes within the hour and seconds within the minute. For 3725000 ms:
                // 62 minutes minus 60 gives 02, and 3725 seconds minus 3720 gives 05, so "02:05".
                // Whole hours are dropped.
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                txtTimer.setText(hms);
            }

            // Expiry does the same work as Next, except that after the last question it submits
            // the test instead of only closing.
            public void onFinish()
            {
                // Clears every choice so the next question starts with nothing selected. The MCQ
                // buttons are also unchecked one by one, since their listeners manage checked
                // state by hand.
                rgMCQ.clearCheck();
                rgTrueFalse.clearCheck();
                rbAnswer1.setChecked(false);
                rbAnswer2.setChecked(false);
                rbAnswer3.setChecked(false);
                rbAnswer4.setChecked(false);
                rbtrue.setChecked(false);
                rbfalse.setChecked(false);

                // Advances first, then compares against the first section's question count. With 5
                // questions, expiry on index 4 makes curPosition 5, which takes the submit branch.
                curPosition = curPosition + 1;

                if (listOption.get(0).getListImp().size()!=curPosition)
                {
                    // Renders the new question, then moves the strip highlight, then starts a
                    // fresh full-length timer. The cast assumes the strip's adapter is the
                    // AlphabetAdapter set in setAlphabeticList.
                    setTheTimingQuestioView(listOption,curPosition);

                    AlphabetAdapter alphabetAdapter = (AlphabetAdapter) rcvAlphabet.getAdapter();
                    alphabetAdapter.setSelectedPosition(curPosition);
                    setDurationCounter(TimeDuration * 1000, listOption,curPosition);

                }
                else
                {

                    // A null strFrom is tested first, because calling equalsIgnoreCase on null
                    // would throw.
                    if (strFrom == null)
                    {

                        submitTest();

                    }
                    else if (strFrom.equalsIgnoreCase("Remedial"))
                    {
                        // The submit request is only queued. The result screen opens at once,
                        // without waiting for the server's reply.
                        submitTest();
                        Intent intent = new Intent(ctx, ResultDeclareFullViewActivity.class);
                        intent.putExtra("From", "Remedial");
                        intent.putExtra("testID", strTestID);
                        intent.putExtra("isMcq","0");
                        startActivity(intent);
                    }
                    else
                    {

                        submitTest();
                    }

                    // Closes the test screen on every end path once the submit request is queued.
                    finish();
                }
            }
        }.start();
    }


    /**
     * Wires the toolbar's home, back and info controls. It runs before any response, so the title
     * starts as "Test".
     */
    private void setupToolBar()
    {

        // Returns to the dashboard that matches the user type. Any type other than "5" or "3"
        // makes the tap do nothing beyond updating the debounce time.
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // A local SessionManager that hides the field of the same name; it is built from
                // this activity rather than reused.
                SessionManager sessionManager = new SessionManager(TestTakingTimeBaseActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5"))
                {


                    Intent intent = new Intent(TestTakingTimeBaseActivity.this, DashboardActivity.class);
                    // CLEAR_TOP removes the activities above the dashboard when it is already in
                    // the back stack. finish then removes this screen too.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }else if (sessionManager.getUserType().equalsIgnoreCase("3"))
                {


                    Intent intent = new Intent(TestTakingTimeBaseActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Acts like the system back key, with no debounce and no submit.
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        ((TextView)findViewById(R.id.txtToolbarTitle)).setText("Test");

        // Hides the notification icon and shows the info icon that onCreate wires to
        // showTestInfoDialog.
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);

    }

    //GET TEST DETAIL NETWORK DATA
    private void getTestDetailNetworkData()
    {
        // With no network the detail is never fetched, so no question is shown and no timer
        // starts.
        if (!AppUtils.isNetworkAvailable(ctx, true))
        {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            public void onResponse(String response)
            {
                System.out.println(TAG + "->Response : " + response);

                // Empties the shared scratch list before the per-question loop refills it.
                listComprehension.clear();

                try
                {
                    // Everything below runs in one try. Any exception, such as a missing key or a
                    // bad number, skips setAlphabeticList, so no question is shown and no timer
                    // starts.
                    JSONObject jsonMainOBJ = new JSONObject(response);

                    // The test name fills both the info dialog and the toolbar title, replacing
                    // the "Test" set by setupToolBar.
                    strTestName = AppUtils.validJSON(jsonMainOBJ,"TestName");

                    ((TextView)findViewById(R.id.txtToolbarTitle)).setText(AppUtils.validJSON(jsonMainOBJ,"TestName"));

                    // The Hint field sets both the hint icons and the budget. An empty value,
                    // "Yea" or "yes" hides the hint icon and counter and sets the budget to 0. A
                    // number becomes the budget. Any other text gives 0 but leaves the icon
                    // visible.
                    strHintCount = AppUtils.validJSON(jsonMainOBJ, "Hint");

                    if (strHintCount != null && !strHintCount.equalsIgnoreCase(""))
                    {

                        if (strHintCount.length() > 0)
                        {

                            // Case-insensitive match, so "YES" and "yea" take this branch as well.
                            if (strHintCount.equalsIgnoreCase("Yea") || strHintCount.equalsIgnoreCase("yes"))
                            {
                                hintCounter = 0;
                                imgHint.setVisibility(View.GONE);
                                txtHintCounter.setVisibility(View.GONE);

                            }
                            else
                            {

                                // For example, "3" allows three paid hints. "abc" fails to parse
                                // and sets 0, so every later paid-hint tap shows the limit alert.
                                try
                                {
                                    hintCounter = Integer.parseInt(strHintCount);
                                }
                                catch (NumberFormatException nfe)
                                {
                                    hintCounter = 0;
                                }
                                txtHintCounter.setText("" + hintCounter);
                            }
                        }

                    }
                    else
                    {
                        // A null or empty Hint disables hints the same way the "yes" values do.
                        hintCounter = 0;
                        imgHint.setVisibility(View.GONE);
                        txtHintCounter.setVisibility(View.GONE);
                    }

                    strName = sessionManager.getUserFirstName();
                    // Joined as Sem, a comma and a space, then Subject. If either key is empty the
                    // result still carries the separator.
                    strSubject = AppUtils.validJSON(jsonMainOBJ,"Sem")+", "+AppUtils.validJSON(jsonMainOBJ,"Subject");
                    strTeacherName = AppUtils.validJSON(jsonMainOBJ,"Username");

                    // A value that is not a plain integer throws NumberFormatException. That stops
                    // the whole parse through the outer catch.
                    testDuration = Integer.parseInt(AppUtils.validJSON(jsonMainOBJ,"Duaration"));
                    TimeDuration = Integer.parseInt(AppUtils.validJSON(jsonMainOBJ,"TimeDuration"));

                    // A TimeDuration of 0 falls back to 20 seconds per question, so each timer
                    // runs 20000 ms.
                    if (TimeDuration == 0)
                    {
                        TimeDuration = 20;
                    }

                    String dateTime = AppUtils.validJSON(jsonMainOBJ,"CreatedDate");

                    // Splits on whitespace. A value "A B" gives strDate "A" and strTime "B". A
                    // single token leaves strTime empty. An empty value makes nextToken throw and
                    // ends the parse.
                    StringTokenizer tokens = new StringTokenizer(dateTime);
                    strDate = tokens.nextToken();
                    strTime = tokens.hasMoreTokens() ? tokens.nextToken() : "";

                    strMark = AppUtils.validJSON(jsonMainOBJ,"Mark");

                    // getJSONArray throws when the key is absent, so a response without
                    // QueSectionDetail shows nothing.
                    JSONArray listImpArray = jsonMainOBJ.getJSONArray("QueSectionDetail");
                    List<TestSectionModel> listOption = new ArrayList<>();

                    //PARSE IMP OPTION
                    for (int i = 0; i < listImpArray.length(); i++)
                    {
                        JSONObject jsonOBJ = listImpArray.getJSONObject(i);
                        // One model per section. Only the first section's marks, question count,
                        // ID and questions are used by the screen.
                        TestSectionModel importanceOBJ = new TestSectionModel();
                        importanceOBJ.setSectionID(AppUtils.validJSON(jsonOBJ,"sectionID"));
                        importanceOBJ.setName(AppUtils.validJSON(jsonOBJ,"Name"));
                        importanceOBJ.setMarks(AppUtils.validJSON(jsonOBJ,"marks"));
                        importanceOBJ.setOrType(AppUtils.validJSON(jsonOBJ,"OrType"));
                        importanceOBJ.setQuestionToAttempt(AppUtils.validJSON(jsonOBJ,"QuestionToAttempt"));
                        importanceOBJ.setTotalQuestion(AppUtils.validJSON(jsonOBJ,"TotalQuestion"));

                        // Each section must carry a QueList array, even an empty one, or the parse
                        // stops.
                        JSONArray questionArray = jsonOBJ.getJSONArray("QueList");
                        List<QuestionModel> listQuestion = new ArrayList<>();

                        //PARSE QUESTIONS
                        for (int j = 0; j < questionArray.length(); j++)
                        {
                            JSONObject jsonQuestionOBJ = questionArray.getJSONObject(j);
                            QuestionModel questionOBJ = new QuestionModel();

                            // getString throws JSONException when a key is absent, so every one of
                            // these question keys must be present or the whole parse stops.
                            questionOBJ.setPK_QuestionID(jsonQuestionOBJ.getString("PK_QuestionID"));
                            questionOBJ.setQueType(jsonQuestionOBJ.getString("QueType"));

                            questionOBJ.setTitle(jsonQuestionOBJ.getString("Title"));

                            questionOBJ.setExplaination(jsonQuestionOBJ.getString("Explaination"));
                            questionOBJ.setHint(jsonQuestionOBJ.getString("Hint"));
                            questionOBJ.setHintmore(jsonQuestionOBJ.getString("Hintmore"));
                            questionOBJ.setAnswer(jsonQuestionOBJ.getString("Answer"));
                            questionOBJ.setContentTop(jsonQuestionOBJ.getString("ContentTop"));
                            questionOBJ.setIsimportant(jsonQuestionOBJ.getString("Isimportant"));
                            questionOBJ.setIsOR(jsonQuestionOBJ.getString("IsOR"));
                            questionOBJ.setMarks(jsonQuestionOBJ.getString("marks"));

                            // The option list for the question. Its order fixes which radio button
                            // maps to which option.
                            JSONArray answerArray = jsonQuestionOBJ.getJSONArray("answerlist");

                            List<AnswerModel> listAnswers = new ArrayList<>();

                            // PARSE ANSWER
                            for (int k = 0; k < answerArray.length(); k++)
                            {
                                AnswerModel answerOBJ = new AnswerModel();

                                JSONObject jsonAnswerOBJ = answerArray.getJSONObject(k);

                                // MCQID is the value sent as the student's answer, and the MCQIDs
                                // of all options form the MCQSr list.
                                answerOBJ.setMCQID(AppUtils.validJSON(jsonAnswerOBJ,"MCQID"));
                                answerOBJ.setTitle(AppUtils.validJSON(jsonAnswerOBJ,"title"));
                                answerOBJ.setIscorrect(AppUtils.validJSON(jsonAnswerOBJ,"iscorrect"));
                                answerOBJ.setContentTop(AppUtils.validJSON(jsonAnswerOBJ,"ContentTop"));

                                answerOBJ.setA_Title(AppUtils.validJSON(jsonAnswerOBJ,"A_Title"));
                                answerOBJ.setA_ContentTop(AppUtils.validJSON(jsonAnswerOBJ,"A_ContentTop"));

                                // Every option starts with an empty student answer.
                                answerOBJ.setStudent_Answer("");

                                listAnswers.add(answerOBJ);
                            }
                            questionOBJ.setListAnswer(listAnswers);

                            // Required on every question, even when it holds no
                            // match-the-following pairs.
                            JSONArray matchTheFollowQuesArray = jsonQuestionOBJ.getJSONArray("match_following_que_list");
                            List<MatchTheFollowingModel> listMtfQues = new ArrayList<>();

                            // PARSE MATCH THE FOLLOWING QUESTION

                            for (int k = 0; k < matchTheFollowQuesArray.length(); k++)
                            {

                                JSONObject jsonMtFQusOBJ = matchTheFollowQuesArray.getJSONObject(k);

                                MatchTheFollowingModel mtFQuestionOBJ = new MatchTheFollowingModel();

                                mtFQuestionOBJ.setQ_ID(AppUtils.validJSON(jsonMtFQusOBJ, "Q_ID"));
                                mtFQuestionOBJ.setQ_matchID(AppUtils.validJSON(jsonMtFQusOBJ, "Q_matchID"));
                                mtFQuestionOBJ.setQ_Title(AppUtils.validJSON(jsonMtFQusOBJ, "Q_Title"));
                                mtFQuestionOBJ.setQ_ContentTop(AppUtils.validJSON(jsonMtFQusOBJ, "Q_ContentTop"));
                                mtFQuestionOBJ.setA_ID(AppUtils.validJSON(jsonMtFQusOBJ, "A_ID"));
                                mtFQuestionOBJ.setA_matchID(AppUtils.validJSON(jsonMtFQusOBJ, "A_matchID"));
                                mtFQuestionOBJ.setA_Title(AppUtils.validJSON(jsonMtFQusOBJ, "A_Title"));
                                mtFQuestionOBJ.setA_ContentTop(AppUtils.validJSON(jsonMtFQusOBJ, "A_ContentTop"));

                                listMtfQues.add(mtFQuestionOBJ);

                            }
                            questionOBJ.setListMtfQuestion(listMtfQues);

                            // Required on every question. Each entry becomes a ComprehensionModel
                            // with its own option list.
                            JSONArray comprehensionArray = jsonQuestionOBJ.getJSONArray("ComprehensionList");

                            for (int k = 0; k < comprehensionArray.length(); k++)
                            {
                                ComprehensionModel comprehensionOBJ = new ComprehensionModel();

                                JSONObject jsonComprehensionOBJ = comprehensionArray.getJSONObject(k);

                                // These keys use getString, so each must be present on every
                                // comprehension entry.
                                comprehensionOBJ.setPK_QuestionID(jsonComprehensionOBJ.getString("PK_QuestionID"));
                                comprehensionOBJ.setQueType(jsonComprehensionOBJ.getString("QueType"));
                                comprehensionOBJ.setTitle(jsonComprehensionOBJ.getString("Title"));
                                comprehensionOBJ.setExplaination(jsonComprehensionOBJ.getString("Explaination"));
                                comprehensionOBJ.setHint(jsonComprehensionOBJ.getString("Hint"));
                                comprehensionOBJ.setHintmore(jsonComprehensionOBJ.getString("Hintmore"));
                                comprehensionOBJ.setAnswer(jsonComprehensionOBJ.getString("Answer"));
                                comprehensionOBJ.setMarks(jsonComprehensionOBJ.getString("marks"));
                                comprehensionOBJ.setContentTop(jsonComprehensionOBJ.getString("ContentTop"));

                                JSONArray comprehensionAnswerArray = jsonComprehensionOBJ.getJSONArray("answerlist");


                                List<AnswerModel> listCAnswers = new ArrayList<>();

                                // PARSE ANSWER
                                for (int l = 0; l < comprehensionAnswerArray.length(); l++)
                                {

                                    AnswerModel answerOBJ = new AnswerModel();

                                    JSONObject jsonAnswerOBJ = comprehensionAnswerArray.getJSONObject(l);

                                    // Comprehension options are given no MCQID here, unlike
                                    // top-level options.
                                    answerOBJ.setTitle(AppUtils.validJSON(jsonAnswerOBJ,"title"));
                                    answerOBJ.setIscorrect(AppUtils.validJSON(jsonAnswerOBJ,"iscorrect"));
                                    answerOBJ.setContentTop(AppUtils.validJSON(jsonAnswerOBJ,"ContentTop"));
                                    answerOBJ.setA_Title(AppUtils.validJSON(jsonAnswerOBJ,"A_Title"));
                                    answerOBJ.setA_ContentTop(AppUtils.validJSON(jsonAnswerOBJ,"A_ContentTop"));

                                    listCAnswers.add(answerOBJ);

                                }
                                comprehensionOBJ.setListAnswer(listCAnswers);

                                listComprehension.add(comprehensionOBJ);
                            }
                            // Copies before clearing. Storing the shared list itself would let the
                            // next question's clear wipe this question's sub-questions.
                            questionOBJ.setListComprehension(new ArrayList<>(listComprehension));
                            listComprehension.clear();

                            listQuestion.add(questionOBJ);

                        }
                        importanceOBJ.setListImp(listQuestion);

                        listOption.add(importanceOBJ);
                    }
                    // Runs only after every section has parsed without error. It starts the
                    // question flow and the timer.
                    setAlphabeticList(listOption);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // The detail request sends only the token and the test ID, with no user ID.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID",strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    //GET DETAIL HINT
    private void getQuestionHint(final String strTestID, final String strTestStudentID, final String strQuesID)
    {
        // Records a hint view for one question on the server. It uses its own parameters, which
        // hide the fields of the same names, and only prints the response.
        if (!AppUtils.isNetworkAvailable(ctx, true))
        {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_HINT;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            public void onResponse(String response)
            {
                System.out.println("TestTakingQuestionAdapter->Response : " + response);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Sent as TokenId, TestID, TestStudentID and QuestionID.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID",strTestID);
                params.put("TestStudentID",strTestStudentID);
                params.put("QuestionID",strQuesID);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
    }

    /**
     * Builds the question-number strip, shows question curPosition, starts its timer, and wires
     * Next and Submit. An empty section list or an empty first section throws here, and the
     * caller's catch absorbs the exception.
     */
    private void setAlphabeticList(final List<TestSectionModel> listOption)
    {
        // One label per question in the first section. For 3 questions the labels are "1", "2" and
        // "3".
        String[] alphaArray = new String[listOption.get(0).getListImp().size()];

        for (int i = 0; i < listOption.get(0).getListImp().size(); i++)
        {
           alphaArray[i]= i+1 + "";
        }

        // The adapter is later cast back to AlphabetAdapter to move the highlight, so it must stay
        // that type.
        rcvAlphabet.setAdapter(new AlphabetAdapter(alphaArray));

        // The timer starts before the first render. Both use curPosition, which is still 0 here.
        setDurationCounter(TimeDuration * 1000, listOption,curPosition);
        setTheTimingQuestioView(listOption,curPosition);

        // Skipping ahead leaves the current question with whatever answer was last posted; nothing
        // is sent on Next itself.
        btnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Cancelling first keeps the old timer's onFinish from advancing a second time
                // alongside this tap.
                countDownTimer.cancel();

                rgMCQ.clearCheck();
                rgTrueFalse.clearCheck();
                rbAnswer1.setChecked(false);
                rbAnswer2.setChecked(false);
                rbAnswer3.setChecked(false);
                rbAnswer4.setChecked(false);
                rbtrue.setChecked(false);
                rbfalse.setChecked(false);

                // Same advance rule as timer expiry. For example, with 4 questions, index 2
                // becomes 3 and that question is shown.
                curPosition = curPosition + 1;

                if (listOption.get(0).getListImp().size()!=curPosition)
                {
                    setTheTimingQuestioView(listOption,curPosition);

                    AlphabetAdapter alphabetAdapter = (AlphabetAdapter) rcvAlphabet.getAdapter();
                    alphabetAdapter.setSelectedPosition(curPosition);

                    setDurationCounter(TimeDuration * 1000,listOption,curPosition);
                }
                else
                {
                    // The Next branch closes the screen without calling submitTest. In practice
                    // btnNext is hidden on the last question, so this branch is seldom reached.
                    finish();
                }
            }
        });

        // Ends the test early after confirmation. It is debounced with the shared click time.
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                final AlertDialog.Builder builder = new AlertDialog.Builder(TestTakingTimeBaseActivity.this);
                // Not cancelable, so the user must pick one of the two buttons to close the
                // dialog.
                builder.setCancelable(false);
                builder.setTitle("Confirmation");
                builder.setMessage("Do you want to submit ?");
                builder.setNegativeButton("No, not now", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int i)
                    {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int i)
                    {
                        dialog.dismiss();

                        // Stops the question timer so its onFinish cannot submit a second time or
                        // start another question after this.
                        countDownTimer.cancel();

                        // Same three-way ending as timer expiry: submit, and for "Remedial" also
                        // open the result screen.
                        if (strFrom == null)
                        {
                            submitTest();
                        }
                        else if (strFrom.equalsIgnoreCase("Remedial"))
                        {
                            submitTest();
                            Intent intent = new Intent(ctx, ResultDeclareFullViewActivity.class);
                            intent.putExtra("From", "Remedial");
                            intent.putExtra("testID", strTestID);
                            intent.putExtra("isMcq","0");
                            startActivity(intent);
                        }
                        else
                        {
                            submitTest();
                        }

                        // Closes the test screen after the submit request is queued, without
                        // waiting for the reply.
                        finish();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Renders the question at curPosition from the first section and replaces every per-question
     * click listener, so each listener captures this index. The parameter hides the field of the
     * same name.
     */
    public void setTheTimingQuestioView(final List<TestSectionModel> listOption, final int curPosition)
    {
        // JavaScript and zoom controls are switched on only for the content-top web view; the
        // other web views keep their defaults.
        WebSettings ws = webViewContentTop.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDisplayZoomControls(true);

        // A non-empty title is numbered from 1, so index 1 shows "Q-2 : " followed by the title.
        if (listOption.get(0).getListImp().get(curPosition).getTitle().length()>0 )
        {
            String strTitle = "Q-" + (curPosition + 1) + " : " + listOption.get(0).getListImp().get(curPosition).getTitle();

            // The plain text views are hidden and the web views carry both title and content.
            txtTitle.setVisibility(View.GONE);
            txtContentTop.setVisibility(View.GONE);

            // Either branch loads the string into webViewTitle with the session link as base URL;
            // the table check does not change the outcome.
            if (strTitle.contains("<table"))
            {
                webViewTitle.setVisibility(View.VISIBLE);
                webViewTitle.loadDataWithBaseURL(sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
            }else
            {
                webViewTitle.setVisibility(View.VISIBLE);
                webViewTitle.loadDataWithBaseURL(sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
            }
        }
        else
        {
            // An empty title still shows just its number label, for example "Q-1 : ".
            String strTitle = "Q-"+(curPosition+1)+" : ";
            if (strTitle.contains("<table"))
            {
                webViewTitle.setVisibility(View.VISIBLE);
                webViewTitle.loadDataWithBaseURL(sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
            }else
            {
                webViewTitle.setVisibility(View.VISIBLE);
                webViewTitle.loadDataWithBaseURL(sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
            }
        }

        // Content-top markup gets the same "Q-n : " prefix as the title and is hidden when empty.
        if (listOption.get(0).getListImp().get(curPosition).getContentTop().length() >0)
        {

            String strContentTop = "Q-" + (curPosition + 1) + " : " + listOption.get(0).getListImp().get(curPosition).getContentTop();

            if (strContentTop.contains("<table"))
            {
                webViewContentTop.setVisibility(View.VISIBLE);
                webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            }else
            {
                webViewContentTop.setVisibility(View.VISIBLE);
                webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            }
        } else
            {
            webViewContentTop.setVisibility(View.GONE);
        }

        // Hint icons are updated only while hints are enabled for this test.
        if (imgHint.getVisibility() == View.VISIBLE)
        {
            String strQueHint = listOption.get(0).getListImp().get(curPosition).getHint();

            // Null, empty and the listed placeholder spellings count as no hint. For those, both
            // per-question hint icons are hidden.
            if (strQueHint != null && !strQueHint.equalsIgnoreCase("N/A") && !strQueHint.equalsIgnoreCase("N.A")
                    && !strQueHint.equalsIgnoreCase("N.A.") && !strQueHint.equalsIgnoreCase("NA") && !strQueHint.equalsIgnoreCase("N/A.") && !strQueHint.equalsIgnoreCase(""))
            {
                // A new question always starts with the paid-hint icon, even if a hint was paid
                // for at this index before.
                imgQueHint.setVisibility(View.VISIBLE);
                imgQueUnusedHint.setVisibility(View.GONE);
            } else
                {
                imgQueHint.setVisibility(View.GONE);
                imgQueUnusedHint.setVisibility(View.GONE);
            }
        }

        //SHOW HINT FROM BOTTOM
        imgQueUnusedHint.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Reopens the hint already paid for on this question without changing hintCounter.
                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_hint, null);
                TextView txtHint = view.findViewById(R.id.txtHint);
                txtHint.setText(listOption.get(0).getListImp().get(curPosition).getHint());
                DialogPlus.newDialog(v.getContext())
                        .setContentHolder(new ViewHolder(view))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create()
                        .show();
            }

        });

        // Spends one unit of the shared hint budget to show the current question's hint.
        imgQueHint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                {
                    return;
                }

                mLastClickTime = SystemClock.elapsedRealtime();

                // With a budget of 2, the first paid view leaves 1, the second leaves 0, and a
                // third shows the limit alert.
                if (hintCounter > 0)
                {
                    View viewHint = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint,null);
                    TextView txtHint = viewHint.findViewById(R.id.txtHint);
                    txtHint.setText(listOption.get(0).getListImp().get(curPosition).getHint());
                    // The decrement lands in the static field, so the lower count carries over to
                    // later questions and to any new instance.
                    hintCounter--;

                    // Swaps to the free-reopen icon, so further taps on this question cost
                    // nothing.
                    imgQueHint.setVisibility(View.GONE);
                    imgQueUnusedHint.setVisibility(View.VISIBLE);

                    txtHintCounter.setText(""+hintCounter);

                    DialogPlus.newDialog(view.getContext())
                            .setContentHolder(new ViewHolder(viewHint))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .create()
                            .show();

                }
                else
                {
                    // Shown when the budget is used up. Its only button dismisses the dialog.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setCancelable(false);
                    builder.setTitle("Alert");
                    builder.setMessage("Hint limit is exceed.");
                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int i)
                        {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        String queType = listOption.get(0).getListImp().get(curPosition).getTitle();

        // QueType "4" is true/false; its two buttons need no option content.
        if (listOption.get(0).getListImp().get(curPosition).getQueType().equals("4"))
        {
            rgTrueFalse.setVisibility(View.VISIBLE);
            rgMCQ.setVisibility(View.GONE);
        }
        else
        {
            // QueType "1" is multiple choice: every option view is hidden, then one is shown per
            // answer.
            if (listOption.get(0).getListImp().get(curPosition).getQueType().equals("1"))
            {
                rgMCQ.setVisibility(View.VISIBLE);
                rgTrueFalse.setVisibility(View.GONE);

                webviewAnswer1.setVisibility(View.GONE);
                webviewAnswer2.setVisibility(View.GONE);
                webviewAnswer3.setVisibility(View.GONE);
                webviewAnswer4.setVisibility(View.GONE);
                rbAnswer1.setVisibility(View.GONE);
                rbAnswer2.setVisibility(View.GONE);
                rbAnswer3.setVisibility(View.GONE);
                rbAnswer4.setVisibility(View.GONE);

                // Walks the option list, but only indices 0 to 3 have a case. A fifth or later
                // option is never shown.
                for (int i = 0; i <  listOption.get(0).getListImp().get(curPosition).getListAnswer().size(); i++)
                {
                    switch (i)
                    {
                        case 0:
                            rbAnswer1.setVisibility(View.VISIBLE);
                            String strOptionTitle = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getTitle();
                            String strOptionContentTop = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getContentTop();

                            // The option's title is used unless it is null, the literal "null" or
                            // empty; otherwise its ContentTop is used. Either way the markup goes
                            // into the option's web view.
                            if (strOptionTitle != null && !strOptionTitle.equalsIgnoreCase("null") && strOptionTitle.length() != 0 &&  !strOptionTitle.equalsIgnoreCase(""))
                            {
                                webviewAnswer1.setVisibility(View.VISIBLE);
                                txtAnswer1.setVisibility(View.GONE);

                                if (strOptionTitle.contains("<table"))
                                {
                                    webviewAnswer1.setVisibility(View.VISIBLE);
                                    webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer1.setVisibility(View.VISIBLE);
                                    webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }
                            }
                            else
                            {
                                webviewAnswer1.setVisibility(View.VISIBLE);
                                txtAnswer1.setVisibility(View.GONE);

                                if (strOptionContentTop.contains("<table"))
                                {
                                    webviewAnswer1.setVisibility(View.VISIBLE);
                                    webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer1.setVisibility(View.VISIBLE);
                                    webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }
                            }
                            break;

                        // Same rule as option 0, applied to the second button and web view.
                        case 1:
                           rbAnswer2.setVisibility(View.VISIBLE);
                           strOptionTitle = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getTitle();
                           strOptionContentTop = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getContentTop();

                            if (strOptionTitle != null && !strOptionTitle.equalsIgnoreCase("null") && strOptionTitle.length() != 0 &&  !strOptionTitle.equalsIgnoreCase(""))
                            {
                                webviewAnswer2.setVisibility(View.VISIBLE);
                                txtAnswer2.setVisibility(View.GONE);

                                if (strOptionTitle.contains("<table"))
                                {
                                    webviewAnswer2.setVisibility(View.VISIBLE);
                                    webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer2.setVisibility(View.VISIBLE);
                                    webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }
                            } else
                                {
                                webviewAnswer2.setVisibility(View.VISIBLE);
                                txtAnswer2.setVisibility(View.GONE);

                                if (strOptionContentTop.contains("<table"))
                                {
                                    webviewAnswer2.setVisibility(View.VISIBLE);
                                    webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer2.setVisibility(View.VISIBLE);
                                    webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }
                            }
                            break;

                        // Same rule for the third option.
                        case 2:
                            rbAnswer3.setVisibility(View.VISIBLE);
                            strOptionTitle = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getTitle();
                            strOptionContentTop = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getContentTop();

                            if (strOptionTitle != null && !strOptionTitle.equalsIgnoreCase("null") && strOptionTitle.length() != 0 &&  !strOptionTitle.equalsIgnoreCase(""))
                            {
                                webviewAnswer3.setVisibility(View.VISIBLE);
                                txtAnswer3.setVisibility(View.GONE);

                                if (strOptionTitle.contains("<table"))
                                {
                                    webviewAnswer3.setVisibility(View.VISIBLE);
                                    webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer3.setVisibility(View.VISIBLE);
                                    webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }
                            } else
                                {
                                webviewAnswer3.setVisibility(View.VISIBLE);
                                txtAnswer3.setVisibility(View.GONE);

                                if (strOptionContentTop.contains("<table"))
                                {
                                    webviewAnswer3.setVisibility(View.VISIBLE);
                                    webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer3.setVisibility(View.VISIBLE);
                                    webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }
                            }
                            break;

                        // Same rule for the fourth option.
                        case 3:
                            rbAnswer4.setVisibility(View.VISIBLE);
                            strOptionTitle = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getTitle();
                            strOptionContentTop = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getContentTop();

                            if (strOptionTitle != null && !strOptionTitle.equalsIgnoreCase("null") && strOptionTitle.length() != 0 &&  !strOptionTitle.equalsIgnoreCase(""))
                            {
                                webviewAnswer4.setVisibility(View.VISIBLE);
                                txtAnswer4.setVisibility(View.GONE);

                                if (strOptionTitle.contains("<table"))
                                {
                                    webviewAnswer4.setVisibility(View.VISIBLE);
                                    webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer4.setVisibility(View.VISIBLE);
                                    webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strOptionTitle, "text/html", "utf-8", null);
                                }
                            }
                            else
                            {
                                webviewAnswer4.setVisibility(View.VISIBLE);
                                txtAnswer4.setVisibility(View.GONE);

                                if (strOptionContentTop.contains("<table"))
                                {
                                    webviewAnswer4.setVisibility(View.VISIBLE);
                                    webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }else
                                {
                                    webviewAnswer4.setVisibility(View.VISIBLE);
                                    webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strOptionContentTop, "text/html", "utf-8", null);
                                }
                            }
                            break;
                    }
                }
            }
        }
        // Posts the answer as soon as option 0 is checked. The same steps run for every option
        // button, only the index differs.
        rbAnswer1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                    if (rbAnswer1.isChecked())
                    {

                        // Joins every option's MCQID with a comma after each one. IDs "11", "12"
                        // and "13" give "11,12,13,". setStudentAnswer strips the final comma. A
                        // null ID is appended as the text "null".
                        List<String> anstring = new ArrayList<String>();

                        for (int i = 0; i < listOption.get(0).getListImp().get(curPosition).getListAnswer().size(); i++)
                        {
                            anstring.add( listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder strOptionSR = new StringBuilder();

                        for (String option1 : anstring)
                        {
                            strOptionSR.append(option1).append(",");
                        }

                        String strAnswerSR = strOptionSR.toString();

                        // Unchecks the other three options by hand, so only one option button
                        // stays checked.
                        rbAnswer2.setChecked(false);
                    rbAnswer3.setChecked(false);
                    rbAnswer4.setChecked(false);

                    // Uses the MCQID of option 0 when it has one, and falls back to that option's
                    // title otherwise.
                    strAnswer =  listOption.get(0).getListImp().get(curPosition).getListAnswer().get(0).getMCQID();

                        if (strAnswer == null || strAnswer.equalsIgnoreCase("") || strAnswer.length() == 0)
                        {
                            strAnswer =  listOption.get(0).getListImp().get(curPosition).getListAnswer().get(0).getTitle();
                        }

                    // Marks per question come from the first section. Marks "10" over
                    // TotalQuestion "4" gives 10 / 4 = 2 in integer division. "7.5" parses to 7
                    // after the cast. When there is at most one question and the marks are 0, 1 is
                    // sent instead.
                    int totalMarks = (int) Float.parseFloat(listOption.get(0).getMarks());

                    int totalQuestions = (int) Float.parseFloat(listOption.get(0).getTotalQuestion());

                    if (totalQuestions > 1)
                    {
                        totalMarks = totalMarks / totalQuestions;
                    } else
                    {
                        if (totalMarks == 0)
                        {
                            totalMarks = 1;
                        }
                    }

                    // Sends the test, the section, the question ID, the answer, the marks and the
                    // option ID list.
                    setStudentAnswer(strTestID,listOption.get(0).getSectionID(),listOption.get(0).getListImp().get(curPosition).getPK_QuestionID(),strAnswer,String.valueOf(totalMarks),strAnswerSR);
                }
            }
        });

        // Same flow for option index 1, unchecking options 1, 3 and 4.
        rbAnswer2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (rbAnswer2.isChecked())
                {
                    List<String> anstring = new ArrayList<String>();

                    for (int i = 0; i < listOption.get(0).getListImp().get(curPosition).getListAnswer().size(); i++)
                    {
                        anstring.add( listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getMCQID());
                    }

                    StringBuilder strOptionSR = new StringBuilder();

                    for (String option1 : anstring)
                    {
                        strOptionSR.append(option1).append(",");
                    }

                    String strAnswerSR = strOptionSR.toString();

                    rbAnswer1.setChecked(false);
                    rbAnswer3.setChecked(false);
                    rbAnswer4.setChecked(false);

                    strAnswer = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(1).getMCQID();

                    if (strAnswer == null || strAnswer.equalsIgnoreCase("") || strAnswer.length() == 0)
                    {
                        strAnswer =  listOption.get(0).getListImp().get(curPosition).getListAnswer().get(1).getTitle();
                    }

                    int totalMarks = (int) Float.parseFloat(listOption.get(0).getMarks());

                    int totalQuestions = (int) Float.parseFloat(listOption.get(0).getTotalQuestion());

                    if (totalQuestions > 1)
                    {
                        totalMarks = totalMarks / totalQuestions;
                    }
                    else
                    {
                        if (totalMarks == 0)
                        {
                            totalMarks = 1;
                        }
                    }

                    setStudentAnswer(strTestID,listOption.get(0).getSectionID(),listOption.get(0).getListImp().get(curPosition).getPK_QuestionID(),strAnswer,String.valueOf(totalMarks),strAnswerSR);
                }
            }
        });

        // Same flow for option index 2.
        rbAnswer3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (rbAnswer3.isChecked())
                {
                    List<String> anstring = new ArrayList<String>();

                    for (int i = 0; i < listOption.get(0).getListImp().get(curPosition).getListAnswer().size(); i++)
                    {
                        anstring.add( listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getMCQID());
                    }

                    StringBuilder strOptionSR = new StringBuilder();

                    for (String option1 : anstring)
                    {
                        strOptionSR.append(option1).append(",");
                    }

                    String strAnswerSR = strOptionSR.toString();


                    rbAnswer2.setChecked(false);
                    rbAnswer1.setChecked(false);
                    rbAnswer4.setChecked(false);

                    strAnswer = listOption.get(0).getListImp().get(curPosition).getListAnswer().get(2).getMCQID();

                    if (strAnswer == null || strAnswer.equalsIgnoreCase("") || strAnswer.length() == 0)
                    {
                        strAnswer =  listOption.get(0).getListImp().get(curPosition).getListAnswer().get(2).getTitle();
                    }

                    int totalMarks = (int) Float.parseFloat(listOption.get(0).getMarks());

                    int totalQuestions = (int) Float.parseFloat(listOption.get(0).getTotalQuestion());

                    if (totalQuestions > 1)
                    {
                        totalMarks = totalMarks / totalQuestions;
                    } else
                    {
                        if (totalMarks == 0)
                        {
                            totalMarks = 1;
                        }
                    }

                    setStudentAnswer(strTestID,listOption.get(0).getSectionID(),listOption.get(0).getListImp().get(curPosition).getPK_QuestionID(),strAnswer,String.valueOf(totalMarks),strAnswerSR);
                }
            }
        });
        // Same flow for option index 3.
        rbAnswer4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (rbAnswer4.isChecked())
                {
                    List<String> anstring = new ArrayList<String>();

                    for (int i = 0; i < listOption.get(0).getListImp().get(curPosition).getListAnswer().size(); i++)
                    {
                        anstring.add( listOption.get(0).getListImp().get(curPosition).getListAnswer().get(i).getMCQID());
                    }

                    StringBuilder strOptionSR = new StringBuilder();

                    for (String option1 : anstring)
                    {
                        strOptionSR.append(option1).append(",");
                    }

                    String strAnswerSR = strOptionSR.toString();


                    rbAnswer2.setChecked(false);
                    rbAnswer3.setChecked(false);
                    rbAnswer1.setChecked(false);

                    strAnswer =  listOption.get(0).getListImp().get(curPosition).getListAnswer().get(3).getMCQID();

                    if (strAnswer == null || strAnswer.equalsIgnoreCase("") || strAnswer.length() == 0)
                    {
                        strAnswer =  listOption.get(0).getListImp().get(curPosition).getListAnswer().get(3).getTitle();
                    }


                    int totalMarks = (int) Float.parseFloat(listOption.get(0).getMarks());

                    int totalQuestions = (int) Float.parseFloat(listOption.get(0).getTotalQuestion());

                    if (totalQuestions > 1)
                    {
                        totalMarks = totalMarks / totalQuestions;
                    } else {
                        if (totalMarks == 0)
                        {
                            totalMarks = 1;
                        }
                    }

                    setStudentAnswer(strTestID,listOption.get(0).getSectionID(),listOption.get(0).getListImp().get(curPosition).getPK_QuestionID(),strAnswer,String.valueOf(totalMarks),strAnswerSR);
                }
            }
        });

        // True is sent as "1", with the same marks rule as the MCQ options and an empty option
        // list.
        rbtrue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (rbtrue.isChecked()) {
                    strAnswer = "1";

                    int totalMarks = (int) Float.parseFloat(listOption.get(0).getMarks());

                    int totalQuestions = (int) Float.parseFloat(listOption.get(0).getTotalQuestion());

                    if (totalQuestions > 1)
                    {
                        totalMarks = totalMarks / totalQuestions;
                    } else
                    {
                        if (totalMarks == 0)
                        {
                            totalMarks = 1;
                        }
                    }

                    // An empty option list reaches setStudentAnswer as "", and it is sent as an
                    // empty MCQSr.
                    setStudentAnswer(strTestID,listOption.get(0).getSectionID(),listOption.get(0).getListImp().get(curPosition).getPK_QuestionID(),strAnswer,String.valueOf(totalMarks),"");
                }
            }
        });
        // False is sent as "0" through the same steps as true.
        rbfalse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (rbfalse.isChecked())
                {
                    strAnswer = "0";

                    int totalMarks = (int) Float.parseFloat(listOption.get(0).getMarks());

                    int totalQuestions = (int) Float.parseFloat(listOption.get(0).getTotalQuestion());

                    if (totalQuestions > 1)
                    {
                        totalMarks = totalMarks / totalQuestions;
                    } else
                    {
                        if (totalMarks == 0)
                        {
                            totalMarks = 1;
                        }
                    }

                    setStudentAnswer(strTestID,listOption.get(0).getSectionID(),listOption.get(0).getListImp().get(curPosition).getPK_QuestionID(),strAnswer,String.valueOf(totalMarks),"");
                }
            }
        });


        // Hides Next on the last question, leaving Submit or timer expiry to end the test. Because
        // curPosition only increases, it stays hidden once hidden.
        if (listOption.get(0).getListImp().size() == curPosition + 1)
        {
            btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * Posts one answer. A reply whose status is not "1", a reply that fails to parse, and a
     * network error each show the same short toast.
     */
    private void setStudentAnswer(final String strTestID, final String strSectionID, final String strQuesID, final String strAnswer, final String strQuestionMark, final String strAnswerSR)
    {
        if (!AppUtils.isNetworkAvailable(ctx, true))
        {
            return;
        }
        // Uses the newer answer endpoint constant from TcAPI.
        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;

        Log.e("Answer URL",url);

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            public void onResponse(String response)
            {
                System.out.println("TestTakingQuestionAdapter->Response : " + response);

                try
                {
                    JSONObject jsonMainOBJ = new JSONObject(response);
                    String status = jsonMainOBJ.getString("status");
                    // Any status other than the string "1", including "0" or "true", counts as not
                    // saved.
                    if (!status.equals("1"))
                    {
                        Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID",strTestID);
                params.put("SectionID",strSectionID);
                params.put("QuestionID",strQuesID);
                params.put("userid",sessionManager.getPkUserID());
                params.put("Answer",strAnswer);
                params.put("Mark",strQuestionMark);

                // Reads the field when Volley builds the body, so it stays null if the student-ID
                // response has not arrived yet.
                params.put("TestStudentID",strTestStudentID);

                // Send the option IDs without the trailing comma
                if (strAnswerSR.length() > 0)
                {
                    // For example, "11,12," is sent as "11,12".
                    params.put("MCQSr", strAnswerSR.substring( 0,strAnswerSR.length()-1 ));
                }
                else
                {
                    params.put("MCQSr", "");
                }

                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
    }

    /**
     * Fills a bottom sheet with the test details stored by the detail response. It can be opened
     * before that response arrives, while those fields are still unset.
     */
    public void showTestInfoDialog()
    {
        // Inflated with the application context, not this activity.
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_test_info_view, null);
        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtSubject = view.findViewById(R.id.txtSubject);
        TextView txtTeacherName = view.findViewById(R.id.txtTeacher);
        TextView txtStartDate = view.findViewById(R.id.txtStartDate);
        TextView txtStartTime= view.findViewById(R.id.txtstarttime);
        TextView txtTestTitle = view.findViewById(R.id.txtTestTitle);

        txtTestTitle.setText(strTestName);
        txtName.setText(strName);
        txtSubject.setText(strSubject);
        txtTeacherName.setText(strTeacherName);
        txtStartDate.setText(strDate);
        txtStartTime.setText(strTime);

        // Tapping outside closes the sheet, since setCancelable is true.
        DialogPlus dialog = DialogPlus.newDialog(TestTakingTimeBaseActivity.this)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();

        dialog.show();
    }

}
