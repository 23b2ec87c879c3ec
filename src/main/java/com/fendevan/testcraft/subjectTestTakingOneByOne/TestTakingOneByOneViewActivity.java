/*
 * Runs one student's sitting of a test, one question at a time, and saves each answer to the
 * server as soon as it changes. onCreate binds the views and asks for the test-student ID. That
 * reply starts a device check, which either closes the screen or loads the test details. The
 * detail parser builds the section models, starts the countdown, hint counter and two-second
 * pings, and draws the first question. questionLoadLogic renders a question by its type code and
 * installs its answer listeners, and the arrows move secPos and quePos and call it again. On
 * confirmation or timeout, section-grouped photos are uploaded one by one before submitTest ends
 * the sitting.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.android.mit.mitsutils.MitsUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.activities.TestTakingFullViewActivity;
import com.fendevan.testcraft.adapters.ImageAdapter;
import com.fendevan.testcraft.adapters.TestComprehensionAdapter;
import com.fendevan.testcraft.adapters.TestInfoAdapter;
import com.fendevan.testcraft.adapters.TestSectionAdapter;
import com.fendevan.testcraft.adapters.TestTakingOnebyOneSectionSelectedImageAdapter;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.subjectTestTakingSectionView.TestTakingOneLoadSectionViewActivity;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.IOUtil;
import com.fendevan.testcraft.utils.ImagePath;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.MultipartUtility;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.utils.VolleyMultipartRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.utils.Orientation;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * This screen shows a test one question at a time. Navigation state (secPos, quePos,
 * sectionModels) and most views are static fields, so they are shared by every instance and refer
 * to the most recently created one.
 *
 * Test-taking screen that shows one question at a time. It runs the countdown and lets the student
 * attach photos, grouped by the currently selected section. When time runs out, it uploads those
 * photos or submits the test.
 *
 * Screen for taking a test one question at a time. Timer and hint state live in static fields, so
 * every instance of this activity sees and changes the same values.
 *
 * Screen that shows one test question at a time. All state and views are static so that the static
 * questionLoadLogic and its listeners can reach them without an instance; they must be assigned
 * before the first load.
 *
 * Screen that takes a test one question at a time. It loads the test's sections and questions from
 * the server and shows the timer, the total marks and the hint counter.
 *
 * Test-taking screen that loads a test's sections and questions and handles device locking and
 * submission. Context, activity, ids and the section lists are static, so they are shared by every
 * instance and by any code that reads them.
 *
 * Screen that shows a test one question at a time. It uploads the attached images with their
 * section IDs and then submits the test.
 *
 * Screen for taking a test one question at a time. Its static fields are shared by every instance
 * of this activity, so a new instance sees the values the last one left there.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {
    /**
     * Tag for the Volley requests queued with it. onStop cancels the pending requests that carry
     * this tag. The answer, hint and saved-answer requests use other tags, so onStop leaves them
     * queued.
     */
    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();
    /**
     * ctx and activity are set in onCreate. They always point to the last instance created.
     *
     * Used by the network check and adapters; must be set before any answer button is clicked.
     *
     * ctx and sessionManager must be assigned before any static request method runs, because each
     * one reads them straight away.
     *
     * These statics are shared by every instance and must be set before submitTest or the uploads
     * use them.
     */
    static Context ctx;
    /**
     * Network replies call finish() on this reference after a rejected device check or an accepted
     * submission. myWebClient checks isFinishing() on it before it touches the progress dialog.
     */
    static Activity activity;
    /**
     * Shows the printed form of the whole test. imgPrintedPaper and imgPrintedPaperClose swap its
     * visibility, and reClick and onBackPressed hide it again before going back to the question.
     */
    static WebView webTestView;
    /**
     * Only one icon of the pair is visible at a time: the open icon while the printed paper is
     * hidden, and the close icon while it is shown.
     */
    static ImageView imgPrintedPaper, imgPrintedPaperClose;
    /**
     * Carries the repeating insertTestTimers task that callInsertTestTimers schedules. onStop and
     * onDestroy cancel it, and onRestart puts a new Timer here because a cancelled one accepts no
     * further tasks.
     */
    Timer timer = new Timer();
    Toolbar toolbar;


    /**
     * Section picker in the upload dialog. ImageDailog reassigns it each time the dialog opens,
     * and its choice decides which section the next picked photos join.
     */
    public static AppCompatSpinner spnSectionSelection;
    // *************** Question comprehension section views
    // *************** Match The Following ***************
    public static RecyclerView rcvComprehension, rcvMatchTheFollowing;

    // *************** MCQ Section views
    public static RadioGroup rgMCQ;
    /**
     * Hold options one to four of a single-choice question (type "1"). questionLoadLogic fills
     * only list indexes 0 to 3, so an option at index 4 or later gets no button.
     */
    public static RadioButton rbAnswer1, rbAnswer2, rbAnswer3, rbAnswer4;
    /**
     * Of these, only txtAnswerlabel is touched below. questionLoadLogic hides it for
     * single-choice, true/false, match-the-following and comprehension questions.
     */
    public static HtmlTextView txtAnswerlabel, txtAnswer1, txtAnswer2, txtAnswer3, txtAnswer4;
    /**
     * Render the option HTML for the four radio buttons. Each one loads with the session link as
     * base URL, so relative image paths in an option resolve against the server.
     */
    public static WebView webviewAnswer1, webviewAnswer2, webviewAnswer3, webviewAnswer4;
    // *************** Text answer views
    public static ExtendedEditText edtAnswer;
    /**
     * Shown only for true/false questions (type "4"). Its two buttons post "1" for true and "0"
     * for false.
     */
    public static RadioGroup rgTrueFalse;
    // *************** True False Section views
    public static RadioButton rbtrue, rbfalse;
    // *************** Top Common Views ***************
    public static BoldTextView txtQueNum;
    /**
     * Shows the current question's marks string. It is hidden for homework, and for comprehension
     * questions the text "null" is stripped out of it.
     */
    public static BoldTextView txtQueMark;
    /**
     * Kept hidden by questionLoadLogic; the question title is drawn in webviewTitle instead.
     */
    public static HtmlTextView txtTitle;
    /**
     * Kept hidden as well; a question's top content goes to webviewContentTop.
     */
    public static HtmlTextView txtContentTop;
    /**
     * Both views are blanked with empty HTML at the start of each question load and then refilled,
     * so the previous question's page is replaced at once rather than lingering while the new one
     * loads.
     */
    public static WebView webviewTitle, webviewContentTop;
    // *************** For Multi Choicable Question ***************
    public static LinearLayout llCheckBox;
    /**
     * Visible from the start of the full detail request until its reply is parsed. submitTest's
     * reply also hides it. If parsing throws part way, it stays visible.
     */
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    /**
     * Raw Hint value from the detail reply. Empty, null, "Yea" or "yes" turns hints off; any other
     * value is read as the number of hints allowed.
     */
    public String strHintCount;
    /**
     * Hints the student may still open. The detail reply stores the allowance, getHintCounter's
     * reply subtracts the number already used, and opening a new hint takes one away.
     * questionLoadLogic shows the hint icon only while this is above zero.
     */
    public static int hintCounter = 0;
    /**
     * Assigned in setupToolBar, which runs in onCreate before any request is queued, so the
     * replies that write the count find it set.
     */
    public static TextView txtHintCounter;
    /**
     * List of section photo groups in the upload dialog. It is reassigned each time ImageDailog
     * opens, and onActivityResult passes it to addThemToView after a pick.
     */
    public static RecyclerView rcvFileItem;
    // *************** For Hints Section views ***************
    public static ImageView imgHint, imgUsedHint, imgFavourite, imgActionView, ivRight, ivLeft;
    /**
     * Countdown text as HH:mm:ss, or "Time out!" once the countdown ends. navtxtTimer in the
     * drawer receives every change as well.
     */
    @BindView(R.id.txtTimer)
    TextView txtTimer;
    /**
     * Shows "Total Marks : " followed by the test's Mark value. It is hidden for homework.
     */
    @BindView(R.id.txtTotalMarks)
    TextView txtTotalMarks;
    /**
     * Hidden, with the other timer views, when the test has no duration, when the server reports
     * no time left, or for homework.
     */
    @BindView(R.id.imgTimer)
    ImageView imgTimer;
    /**
     * Hidden for homework together with the hint counters.
     */
    @BindView(R.id.llHintLabel)
    LinearLayout llHintLabel;
    /**
     * Shown while the light detail request runs. It is hidden on that request's error and after a
     * successful parse.
     */
    @BindView(R.id.pbrLiteView)
    ProgressBar pbrLiteView;
    /**
     * Holds the one-question layout. It is hidden when goTo is "1", so the printed paper fills the
     * screen instead.
     */
    @BindView(R.id.relDefaultView)
    RelativeLayout relDefaultView;
    @BindView(R.id.rcvSectionList)
    RecyclerView rcvSectionList;
    /**
     * Opens the photo upload dialog behind the one-second tap guard. It is hidden when goTo is
     * "1".
     */
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    /**
     * Opens the test information sheet behind the one-second tap guard.
     */
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    /**
     * Supplies the base link that every request URL and web page is built on, plus the user ID and
     * user type. It is static so the static request methods can read it.
     */
    private static SessionManager sessionManager;
    public static ImageView imgAnswerCheck;
    public static TextView txtViewOr;
    /**
     * Filled from the detail reply and shown in the info sheet. strMark is also sent to
     * setTestStaus and as the total marks on submit.
     */
    public String strDate, strSubject, strTestName, strName, strTime, strMark;
    public String strTeacherName;
    /**
     * Test ID from the "testID" extra. It is static so the static answer, visit and hint requests
     * can send it.
     */
    private static String strTestID;
    /**
     * Source screen from the "From" extra. The extra must be present, because setupToolBar and
     * questionLoadLogic call equalsIgnoreCase on it. "Homework" or "Home Work" hides marks, hints
     * and timer icons.
     */
    private static String strFrom;
    /**
     * Receives the TestSectionAdapter from the light loaders when isMCQ is not "1".
     */
    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    @BindView(R.id.mainLinearLayout)
    LinearLayout mainLinearLayout;
    /**
     * Photos picked since the last grouping that belong to no section yet. addThemToView adds them
     * to the currently selected section.
     */
    public ArrayList<String> remianuploadphotoPaths = new ArrayList<>();
    /**
     * Flat upload queue, built from the section groups just before each upload run. uploadFile
     * removes an entry once the server has linked it to the sitting.
     */
    public ArrayList<String> uploadphotoPaths = new ArrayList<>();
    /**
     * Parallel to uploadphotoPaths: entry i is the section ID of photo i. uploadFile removes both
     * at the same index, so the two lists stay aligned.
     */
    public ArrayList<String> uploadphotoPathsSecID = new ArrayList<>();
    /**
     * One entry per section, each holding the paths of that section's photos. addThemToView
     * rebuilds it after each pick, and the upload paths flatten it into the two queues.
     */
    public ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();
    // *************** Top Layouts for Submit button and Navigation Buttons ***************
    private static TextView btnSubmit;
    /**
     * Drawer copies of the top-bar timer, marks and hint views. Every timer, marks and hint update
     * writes both copies.
     */
    @BindView(R.id.navimgTimer)
    ImageView navimgTimer;
    public static ImageView navimgHint;
    public static TextView navtxtHintCounter;
    @BindView(R.id.navtxtTimer)
    TextView navtxtTimer;
    @BindView(R.id.navtxtTotalMarks)
    TextView navtxtTotalMarks;
    /**
     * Submit button in the drawer, handled by onnavsubmit.
     */
    @BindView(R.id.navbtnSubmit)
    Button navbtnSubmit;
    /**
     * Hidden in onCreate; nothing in this screen shows it again.
     */
    @BindView(R.id.navbtnRefresh)
    Button navbtnRefresh;
    /**
     * Side drawer with the section and question list. It is locked closed against swipes in the
     * one-question view and unlocked when goTo is "1". reClick closes it after a jump.
     */
    public static DrawerLayout notificationDrawer;
    /**
     * Question list in the drawer. questionLoadLogic refreshes its adapter after marking a
     * question visited.
     */
    public static RecyclerView  navrcvSections;
    /**
     * Four boxes for a multiple-answer question (type "7"). Each box's click handler rebuilds the
     * whole selection from all four and posts it.
     */
    private static CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    /**
     * Render the HTML text of the four checkbox options, using the session link as base URL.
     */
    private static WebView CheckboxWeb1, CheckboxWeb2, CheckboxWeb3, CheckboxWeb4;
    /**
     * Scratch list that gathers one question's comprehension parts. Each parser attaches it to
     * that question and then starts a new list, so no two questions share one.
     */
    List<ComprehensionModel> listComprehension = new ArrayList<ComprehensionModel>();
    /**
     * Question data for navigation, built only by getTestDetailNetworkData. The light loaders
     * build their own local lists and leave this one as it was.
     */
    static List<TestSectionModel> sectionModels = new ArrayList<>();
    /**
     * secPos indexes sectionModels and quePos indexes that section's getListImp(). The arrow
     * handlers keep exactly one question there marked selected.
     *
     * Position of the question on screen. Many handlers below read secPos and quePos when they
     * fire instead of the sec and que they were built with, so these must point at the same
     * question that was last loaded.
     */
    public static int secPos = 0;
    public static int quePos = 0;
    /**
     * The whole body of the test-student ID reply, stored as it arrives. Requests sent before that
     * reply carry null here.
     */
    public static String strTestStudentID;
    /**
     * Blocks the screen while the printed paper first loads when goTo is "1". myWebClient
     * dismisses it when a page finishes.
     */
    ProgressDialog pdialog;
    /**
     * Shown while submitTest waits for the server. It is dismissed on the reply, on an error, and
     * in onStop.
     */
    ProgressDialog dialogSubmit;

    /**
     * Top-bar hint icon, hidden when the test allows no hints.
     */
    public static ImageView allimgHint;
    private final static int RC_PHOTO_PICKER_PERM = 123;
    private final static int RC_FILE_PICKER_PERM = 321;
    /**
     * Static, so the selection is shared by every instance of this screen and outlives any single
     * one of them.
     *
     * This list is static and shared across instances. Here only its size is read, to choose
     * between uploading and submitting when time runs out.
     */
    public static ArrayList<String> photoPaths = new ArrayList<String>();

    /**
     * Dialog of the latest upload pass. uploadFileMaharshi creates a new one for each pass and
     * dismisses it in onPostExecute.
     */
    private ProgressDialog progressDialog;

    /**
     * From the "isOnline" extra. It is passed on unchanged when the info sheet switches to another
     * view.
     */
    private String strIsOnline;
    Timer timerN;
    /**
     * Countdown started by setDurationCounterWithOutTimer or getRemainigTestTime. onDestroy
     * cancels the one held here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set once callInsertTestTimers has scheduled the pings. onRestart reschedules them only when
     * the first load got that far.
     */
    private boolean timersScheduled;

    /**
     * From the "testStatusID" extra. "2" makes the countdown start from the server's remaining
     * time, and the value is also sent to setTestStaus and passed on when switching views.
     */
    private String strTestStatus;
    /**
     * From the "TestTime" extra; it is only passed on when switching views.
     */
    private String strTestTime = "";
    /**
     * Test length in minutes, from the reply's "Duaration" field. Zero hides every timer view and
     * starts no countdown.
     */
    private int testDuration = 0;

    /**
     * Cap on photos plus documents for the picker. onPickPhoto passes 10 minus the document count
     * to the picker as its limit.
     */
    private int MAX_ATTACHMENT_COUNT = 10;
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Server names of the files linked to the sitting. The success message lists each name up to
     * its first dot.
     */
    private ArrayList<String> attachedList = new ArrayList<>();

    /**
     * Parallel spinner lists. Index 0 holds the "Select Section" placeholder with ID "0", and the
     * full loader appends each section's name and ID at the same index.
     */
    private ArrayList<String> sectionName = new ArrayList<String>();
    private ArrayList<String> sectionId = new ArrayList<String>();
    /**
     * Text of the upload success sheet. uploadFile appends one " \n - name" line for each linked
     * file.
     */
    private String msg = "";
    /**
     * From the "isMCQ" extra. "1" offers the lite view in the info sheet and sends the light
     * loaders' section list to the drawer.
     */
    private String isMCQ = "0";
    /**
     * From the "goTo" extra, or "0" when the extra is absent. "1" opens the screen on the printed
     * paper and uses the light detail loader.
     */
    private String goTo = "0";
    /**
     * Attempted-question count from the server, shown in the submit confirmation.
     */
    private String studentAttempedAns = "0";

    /**
     * Set to "1" by uploadFile when an upload made with a one-entry queue succeeds, and to "0" on
     * a failed upload or link. onPostExecute reads it to choose between the success sheet and
     * another pass.
     */
    private String strUpload = "0";
    /**
     * Section the next picked photos join. Until the student chooses one, new photos are grouped
     * under the placeholder name with ID "0".
     */
    private String strSelectedSectionName = "Select Section";
    private String strSelectedSectionId = "0";
    /**
     * Becomes true on the first touch or key press and never goes back, so the spinner ignores
     * only the selections made before that.
     */
    private boolean userIsInteracting;
    // *************** IDs of questions whose hint has been used ***************
    private static ArrayList<String> HintList = new ArrayList<String>();
    /**
     * Shared by every debounced button, so a tap on one button also blocks a tap on another within
     * the same second.
     */
    private long mLastClickTime = 0L;
    /**
     * From the "checkTime" extra. When the test is not in status "2", an empty value starts a full
     * local countdown and any other value asks the server for the remaining time.
     */
    String checkTime = "";


    /**
     * Request codes matched in onActivityResult: results with 233 carry photos and results with
     * 234 carry documents.
     */
    private static final int PICKER_REQUEST_CODE = 233;
    private static final int DOC_PICKER_REQUEST_CODE = 234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_by_one_test_item_question);

        // Set first because every static helper and request reads these two, and they replace
        // whatever a previous instance left behind.
        ctx = this;
        activity = this;
        // Must come before any @BindView field is used, such as navbtnRefresh a few lines down.
        ButterKnife.bind(this);
        // Must exist before setupToolBar and the first request, because both build URLs from its
        // link.
        sessionManager = new SessionManager(this);
        // The statics survive the previous instance, so the position is reset to the first
        // question of the first section.
        secPos = 0;
        quePos = 0;

        navbtnRefresh.setVisibility(View.GONE);
        // The static views are looked up again for this layout, so the static question code draws
        // into the screen created last.
        llCheckBox = (LinearLayout) findViewById(R.id.llCheckBox);
        webTestView = (WebView) findViewById(R.id.webTestView);
        btnSubmit = findViewById(R.id.btnSubmit);
        imgPrintedPaper = (ImageView) findViewById(R.id.imgPrintedPaper);
        imgPrintedPaperClose = (ImageView) findViewById(R.id.imgPrintedPaperClose);
        CheckboxWeb1 = (WebView) findViewById(R.id.CheckboxWeb1);
        CheckboxWeb2 = (WebView) findViewById(R.id.CheckboxWeb2);
        CheckboxWeb3 = (WebView) findViewById(R.id.CheckboxWeb3);
        CheckboxWeb4 = (WebView) findViewById(R.id.CheckboxWeb4);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        navrcvSections = (RecyclerView) findViewById(R.id.navrcvSections);
        notificationDrawer = (DrawerLayout) findViewById(R.id.notificationDrawer);
        txtQueNum = (BoldTextView) findViewById(R.id.txtQueNum);
        imgAnswerCheck = (ImageView) findViewById(R.id.imgAnswerCheck);
        txtViewOr = (TextView) findViewById(R.id.txtViewOr);
        txtTitle = (HtmlTextView) findViewById(R.id.txtTitle);
        webviewTitle = (WebView) findViewById(R.id.webviewTitle);
        txtContentTop = (HtmlTextView) findViewById(R.id.txtContentTop);
        webviewContentTop = (WebView) findViewById(R.id.webviewContentTop);
        rgMCQ = (RadioGroup) findViewById(R.id.rgMCQ);
        rbAnswer1 = (RadioButton) findViewById(R.id.rbAnswer1);
        txtAnswer1 = (HtmlTextView) findViewById(R.id.txtAnswer1);
        webviewAnswer1 = (WebView) findViewById(R.id.webviewAnswer1);
        rbAnswer2 = (RadioButton) findViewById(R.id.rbAnswer2);
        txtAnswer2 = (HtmlTextView) findViewById(R.id.txtAnswer2);
        webviewAnswer2 = (WebView) findViewById(R.id.webviewAnswer2);
        rbAnswer3 = (RadioButton) findViewById(R.id.rbAnswer3);
        txtAnswer3 = (HtmlTextView) findViewById(R.id.txtAnswer3);
        webviewAnswer3 = (WebView) findViewById(R.id.webviewAnswer3);
        rbAnswer4 = (RadioButton) findViewById(R.id.rbAnswer4);
        txtAnswer4 = (HtmlTextView) findViewById(R.id.txtAnswer4);
        webviewAnswer4 = (WebView)  findViewById(R.id.webviewAnswer4);
        txtAnswerlabel = (HtmlTextView) findViewById(R.id.txtAnswerlabel);
        edtAnswer = (ExtendedEditText) findViewById(R.id.edtAnswer);
        rgTrueFalse = (RadioGroup) findViewById(R.id.rgTrueFalse);
        rbtrue = (RadioButton) findViewById(R.id.rbtrue);

        rbfalse = (RadioButton) findViewById(R.id.rbfalse);

        txtQueMark = (BoldTextView) findViewById(R.id.txtQueMark);
        imgFavourite = (ImageView) findViewById(R.id.imgFavourite);
        imgActionView = (ImageView) findViewById(R.id.imgActionView);
        imgHint = (ImageView) findViewById(R.id.imgHint);
        imgUsedHint = (ImageView) findViewById(R.id.imgUsedHint);
        rcvComprehension = findViewById(R.id.rcvComprehension);
        rcvMatchTheFollowing = findViewById(R.id.rcvMatchTheFollowing);

        // JavaScript is enabled for the question's top content, which is HTML from the server, and
        // zoom controls are shown for it.
        WebSettings ws = webviewContentTop.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDisplayZoomControls(true);

        ivRight = (ImageView) findViewById(R.id.ivRight);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);

       // Same path as the drawer's submit button: the attempted count is fetched first, and the
       // test is submitted only after the student confirms.
       btnSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Prevent multiple taps
               if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
               mLastClickTime = SystemClock.elapsedRealtime();

               getAnswerCount();
           }
       });

        // Moves to the next question. quePos grows before the check, so quePos - 1 is the question
        // being left, and past a section's end the selection goes to question 0 of the next
        // section. Example: in a 3-question section at quePos 2, quePos becomes 3, and with a
        // later section present secPos grows by one and quePos becomes 0. questionLoadLogic hides
        // this arrow on the last question.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secPos <= sectionModels.size()) {

                    quePos = quePos + 1;
                    if (quePos <= sectionModels.get(secPos).getListImp().size() - 1) {
                        // Exactly one question stays selected: the one being left is cleared
                        // before the new one is set.
                        sectionModels.get(secPos).getListImp().get(quePos - 1).setSelected(false);
                        sectionModels.get(secPos).getListImp().get(quePos).setSelected(true);

                        questionLoadLogic(secPos, quePos);

                    } else {
                        // Past the last question of this section: move to the first question of the next section
                        secPos = secPos + 1;
                        if (secPos <= sectionModels.size() - 1) {
                            // quePos still holds one past the last index here, so quePos - 1 is
                            // the previous section's last question.
                            sectionModels.get(secPos - 1).getListImp().get(quePos - 1).setSelected(false);
                            quePos = 0;
                            sectionModels.get(secPos).getListImp().get(quePos).setSelected(true);
                            questionLoadLogic(secPos, quePos);

                        }
                    }
                }
            }
        });

        // Moves to the previous question. Before question 0 of a section it goes to the last
        // question of the section before. Example: at secPos 1, quePos 0, quePos becomes -1, so
        // secPos becomes 0 and quePos becomes that section's size minus one.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing comes before the first question of the first section.
                if (secPos == 0 || secPos > 0) {
                    // At question 0 of section 0 both values are zero and nothing happens;
                    // questionLoadLogic also hides this arrow there.
                    if (secPos > 0 || quePos > 0) {
                        quePos = quePos - 1;

                        if (quePos == -1) {
                            // Before the first question of this section: move to the last question of the previous section
                            sectionModels.get(secPos).getListImp().get(quePos + 1).setSelected(false);
                            secPos = secPos - 1;
                            quePos = sectionModels.get(secPos).getListImp().size() - 1;
                            sectionModels.get(secPos).getListImp().get(quePos).setSelected(true);
                            questionLoadLogic(secPos, quePos);

                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos + 1).setSelected(false);
                            sectionModels.get(secPos).getListImp().get(quePos).setSelected(true);
                            questionLoadLogic(secPos, quePos);

                        }

                    }

                }
            }
        });

        // Extras are read inside a try, so a failure leaves the field defaults. Extras that were
        // not sent arrive as null.
        try {
            strTestID = getIntent().getStringExtra("testID");
            strFrom = getIntent().getStringExtra("From");
            strIsOnline = getIntent().getStringExtra("isOnline");
            strTestStatus = getIntent().getStringExtra("testStatusID");
            strTestStudentID = getIntent().getStringExtra("testStudentID");
            strTestTime = getIntent().getStringExtra("TestTime");
            checkTime = getIntent().getStringExtra("checkTime");
            isMCQ = getIntent().getStringExtra("isMCQ");
            goTo = getIntent().getStringExtra("goTo");
            // goTo is compared with equalsIgnoreCase below, so a missing extra becomes "0".
            if (goTo == null) {
                goTo = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Created here, but shown only in the goTo "1" path while the printed paper loads.
        pdialog = new ProgressDialog(activity);
        Log.e("number >> ", "onCreate: " + getIntent().getStringExtra("number"));
        Log.e("strTestStatus >> ", "onCreate: " + strTestStatus);
        Log.e("strTestTime >> ", "onCreate: " + strTestTime);
        // Runs before the first request, so the hint views it assigns exist when replies write to
        // them.
        setupToolBar();
        // Starts the load chain: test-student ID, then the device check, then the test details.
        getTestStudentIDNetworkData();

        imgPrintedPaper.setVisibility(View.VISIBLE);
        // Opening the printed paper swaps the open icon for the close icon.
        imgPrintedPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webTestView.setVisibility(View.VISIBLE);
                imgPrintedPaperClose.setVisibility(View.VISIBLE);
                imgPrintedPaper.setVisibility(View.GONE);
            }
        });

        imgPrintedPaperClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webTestView.setVisibility(View.GONE);
                imgPrintedPaperClose.setVisibility(View.GONE);
                imgPrintedPaper.setVisibility(View.VISIBLE);
            }
        });

        imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prevent multiple taps
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();


                showTestInfoDialog();
            }
        });

        imgImageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prevent multiple taps
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();

                ImageDailog();
            }
        });

        webTestView.setVisibility(View.GONE);

        webTestView.getSettings().setJavaScriptEnabled(true);
        webTestView.setWebViewClient(new myWebClient());
        webTestView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Loads the test's printed page from the session link with the test ID as a query
        // parameter. The page loads now even though the view stays hidden until it is opened.
        webTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudent.aspx?ID=" + strTestID + "&noans=0");

        // goTo "1" opens on the printed paper. The drawer can be swiped open, and the question
        // layout and the upload button are hidden.
        if (goTo.equalsIgnoreCase("1")) {
            webTestView.setVisibility(View.VISIBLE);
            notificationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            relDefaultView.setVisibility(View.GONE);

            pdialog.setCancelable(false);
            pdialog.setMessage("please wait..");
            // Showing a dialog on a finishing activity fails, so it is shown only while the
            // activity is still alive.
            if (!activity.isFinishing())
                pdialog.show();

            webTestView.getSettings().setJavaScriptEnabled(true);
            webTestView.setWebViewClient(new myWebClient());
            webTestView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });
            webTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudent.aspx?ID=" + strTestID + "&noans=0");

            imgImageUpload.setVisibility(View.GONE);
        } else {
            webTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudent.aspx?ID=" + strTestID + "&noans=0");

            relDefaultView.setVisibility(View.VISIBLE);
            webTestView.setVisibility(View.GONE);
            notificationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    /**
     * Keeps navigation inside webTestView and ends the goTo "1" wait when a page finishes loading.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the URL here and returning true keeps links inside this view instead of
            // handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finishing activity is skipped so the dialog is not touched during teardown.
            // Otherwise the dismiss runs even if the dialog was never shown.
            if (activity.isFinishing()) {
                return;
            } else
                pdialog.dismiss();

        }

    }


    //this function is used to add attached image to the view
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICKER_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker was opened with the current photos already selected, so its
                    // result is the full selection and replaces the list rather than adding to it.
                    // A cancelled pick keeps the old list.
                    photoPaths = new ArrayList<>();
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
                break;
            case DOC_PICKER_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    docPaths = new ArrayList<>();
                    docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                }
                break;
        }
        // Runs for every request code, cancelled picks included, and regroups whatever lists are
        // current.
        addThemToView(photoPaths, docPaths, rcvFileItem);
    }

    /*this adds the photos and documents to the recycler views and
     * groups the selected photos by the selected section*/
    @SuppressWarnings("StatementWithEmptyBody")
    private void addThemToView(ArrayList<String> imagePaths, ArrayList<String> docPaths,RecyclerView file_item) {

        // Photos and documents together feed the three-column grid in R.id.recyclerview, when that
        // view exists in the current layout.
        ArrayList<String> filePaths = new ArrayList<>();
        if (imagePaths != null) {
            filePaths.addAll(imagePaths);
        }

        if (docPaths != null) {
            filePaths.addAll(docPaths);
        }

        final RecyclerView rv = findViewById(R.id.recyclerview);
        if (rv != null) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            rv.setLayoutManager(staggeredGridLayoutManager);

            ImageAdapter imageAdapter = new ImageAdapter(this, filePaths);
            imageAdapter.notifyDataSetChanged();
            rv.setAdapter(imageAdapter);
            rv.setItemAnimator(new DefaultItemAnimator());
        }

        // With no photos nothing below runs, so the badge and the groups keep their last state.
        if (photoPaths.size()>0){
            findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
            TextView badge = findViewById(R.id.txtBadgeAttch);
            String badgeText = String.valueOf(photoPaths.size());
            badge.setText(badgeText);

            // Regrouping trace: groups A:[p1,p2] and a new selection [p1,p3]. retainAll leaves
            // A:[p1], p3 is in no group so it goes to the remaining list, and any group that
            // retainAll empties is removed.
            remianuploadphotoPaths = new ArrayList<>();
            ArrayList<String> listToImageCompair = new ArrayList<>();
            if (sectionWiseImageUploadModelList.size()>0){
                for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                    sectionWiseImageUploadModelList.get(i).getImages().retainAll(photoPaths); // photos deselected in the picker leave their section
                    listToImageCompair.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                }
                sectionWiseImageUploadModelList.removeIf(m -> m.getImages().isEmpty()); // a section left without photos goes too

                for (int i=0; i<photoPaths.size(); i++){
                    if (listToImageCompair.contains(photoPaths.get(i))){
                        //do nothing
                    }else {
                        remianuploadphotoPaths.add(photoPaths.get(i));
                    }
                }
            }else {
                // With no groups yet, every photo is new. The remaining list becomes the
                // photoPaths list object itself rather than a copy.
                remianuploadphotoPaths = photoPaths;
            }

            if (sectionWiseImageUploadModelList.size() > 0){
                int pos = 0;
                boolean isSectionPresent = false;
                for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                    // If several entries matched, the last one found would be the one used.
                    if (sectionWiseImageUploadModelList.get(i).getSecID().equalsIgnoreCase(strSelectedSectionId)){
                       isSectionPresent = true;
                       pos = i;
                    }
                }

                if (isSectionPresent){
                    // New photos are placed before the section's existing ones. With the trace
                    // above and A selected, A becomes [p3,p1].
                    remianuploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(pos).getImages());
                    sectionWiseImageUploadModelList.get(pos).setImages(remianuploadphotoPaths);
                }else {
                    //no images yet for the selected section
                    SectionWiseImageUploadModel sectionWiseImageUploadModel = new SectionWiseImageUploadModel();
                    // The new group takes the selected name and ID, which are the placeholder
                    // values until the student chooses a section.
                    sectionWiseImageUploadModel.setSecID(strSelectedSectionId);
                    sectionWiseImageUploadModel.setSecName(strSelectedSectionName);
                    sectionWiseImageUploadModel.setImages(remianuploadphotoPaths);
                    sectionWiseImageUploadModelList.add(sectionWiseImageUploadModel);
                }
                // The list adapter is rebuilt after each change so the dialog shows the new
                // grouping.
                TestTakingOnebyOneSectionSelectedImageAdapter sectionSelectedImageAdapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity,sectionWiseImageUploadModelList);
                file_item.setAdapter(sectionSelectedImageAdapter);
            }else {
                // First group: every picked photo goes into the selected section.
                SectionWiseImageUploadModel sectionWiseImageUploadModel = new SectionWiseImageUploadModel();
                sectionWiseImageUploadModel.setSecID(strSelectedSectionId);
                sectionWiseImageUploadModel.setSecName(strSelectedSectionName);
                sectionWiseImageUploadModel.setImages(remianuploadphotoPaths);
                sectionWiseImageUploadModelList.add(sectionWiseImageUploadModel);
                TestTakingOnebyOneSectionSelectedImageAdapter sectionSelectedImageAdapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity,sectionWiseImageUploadModelList);
                file_item.setAdapter(sectionSelectedImageAdapter);
            }
        }
    }

    //pick the photos form device
    @SuppressWarnings("UnnecessaryLocalVariable")
    public void onPickPhoto(RecyclerView fileItem) {
        // Documents use part of the cap, so with 2 documents attached the picker allows at most 8
        // photos.
        int selectionCount = MAX_ATTACHMENT_COUNT - docPaths.size();
        // At exactly 10 attached items the picker is not opened and a toast explains the limit.
        if (photoPaths.size() + docPaths.size() == MAX_ATTACHMENT_COUNT) {
            Toast.makeText(this, "Cannot select more than " + MAX_ATTACHMENT_COUNT + " items", Toast.LENGTH_SHORT).show();
            return;
        }
        // Picker with camera, video and folder view, starting from the current selection. Its
        // result comes back through onActivityResult.
        FilePickerBuilder.getInstance().setMaxCount(selectionCount)
                .setActivityTheme(R.style.FilePickerTheme)
                .setSelectedFiles(photoPaths)
                .enableVideoPicker(true)
                .enableCameraSupport(true)
                .showGifs(false)
                .showFolderView(true)
                .enableSelectAll(true)
                .enableImagePicker(true)
                .setCameraPlaceholder(R.drawable.custom_camera)
                .withOrientation(Orientation.UNSPECIFIED)
                .pickPhoto(this);


    }
    /**
     * The drawer's submit goes through the same count-and-confirm path as the submit button under
     * the question.
     */
    @OnClick(R.id.navbtnSubmit)
    public void onnavsubmit() {
        //preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        getAnswerCount();
    }

    //this is used to set test timer ... taking time in minutes
    public void setDurationCounterWithOutTimer(int timeInMinute) {
        Log.e(">>>", "setDurationCounter: "+timeInMinute);
        // For example, 90 minutes gives 5,400,000.
        long millisToRun = TimeUnit.MINUTES.toMillis(timeInMinute);
        // One tick each second. The countdown is kept in the field so onDestroy can cancel it.
        countDownTimer = new CountDownTimer(millisToRun, 1000) {  // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes within the hour and seconds within
                // the minute: 3,725,000 ms gives 01:02:05.
                String text = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                txtTimer.setText(text);
                navtxtTimer.setText(text);
            }

            public void onFinish() {
                txtTimer.setText("Time out!");
                navtxtTimer.setText("Time out!");
                // With photos attached, they are uploaded first and the upload flow submits
                // afterwards. Otherwise the test is submitted at once.
                if (photoPaths.size()>0){
                    // Flattens the groups into two parallel lists: groups A:[p1,p2] and B:[p3]
                    // give paths [p1,p2,p3] and IDs [A,A,B].
                    uploadphotoPaths = new ArrayList<>();
                    uploadphotoPathsSecID = new ArrayList<>();
                    for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                        uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                        for (int j=0; j<sectionWiseImageUploadModelList.get(i).getImages().size(); j++){
                            uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                        }
                    }
                    uploadFileMaharshi();
                }else {
                    submitTest();
                }
            }
        };
        countDownTimer.start();
    }

    //this is used to set test timer ... taking time in minutes, minus the minutes already elapsed
    public void setDurationCounter(int timeInMinute) {
        // Counts down what is left of timeInMinute after the time since TestInfoAdapter.date.
        // Formatting and parsing the current time drops milliseconds, so both moments are compared
        // in whole seconds. If that date is missing, the exception is caught and no countdown
        // starts.
        try {
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            String currentTime = df.format(new Date());

            Date dateA = df.parse(currentTime);
            Date dateB = TestInfoAdapter.date;

            long diff = dateA.getTime() - dateB.getTime();

            long min = (diff / (60 * 1000)) % 60;
            // Example: a 60-minute test with 20 minutes elapsed runs a 40-minute countdown.
            min = timeInMinute-min;
            long millisToRun = TimeUnit.MINUTES.toMillis(min);
            final CountDownTimer cdt = new CountDownTimer(millisToRun, 1000) {  // adjust the milli seconds here

                public void onTick(long millisUntilFinished) {
                    String text = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                    txtTimer.setText(text);
                    navtxtTimer.setText(text);
                }

                public void onFinish() {
                    txtTimer.setText("Time out!");
                    navtxtTimer.setText("Time out!");
                    if (photoPaths.size()>0){
                        uploadphotoPaths = new ArrayList<>();
                        uploadphotoPathsSecID = new ArrayList<>();
                        for (int i=0; i<sectionWiseImageUploadModelList.size(); i++){
                            uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                            for (int j=0; j<sectionWiseImageUploadModelList.get(i).getImages().size(); j++){
                                uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                            }
                        }
                        uploadFileMaharshi();
                    }else {
                        submitTest();
                    }
                }
            };
            cdt.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //this function is used to show test info to view with goto... function
    public void showTestInfoDialog() {
        // Inflated with the application context and filled from the strings the detail reply
        // stored. Those strings are null until that reply arrives.
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_test_info_view, null);
        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtSubject = view.findViewById(R.id.txtSubject);
        TextView txtTeacher = view.findViewById(R.id.txtTeacher);
        TextView txtDate = view.findViewById(R.id.txtStartDate);
        TextView txtTime = view.findViewById(R.id.txtstarttime);
        TextView txtTitle = view.findViewById(R.id.txtTestTitle);
        TextView tvGotoDefaultView = view.findViewById(R.id.tvGotoDefaultView);
        TextView tvGotoLiteView = view.findViewById(R.id.tvGotoLiteView);
        tvGotoDefaultView.setVisibility(View.VISIBLE);
        tvGotoLiteView.setVisibility(View.GONE);
        // The lite view option appears only for tests opened with isMCQ "1".
        if (isMCQ.equals("1")){
            tvGotoLiteView.setVisibility(View.VISIBLE);
        }

        txtTitle.setText(strTestName);
        txtName.setText(strName);
        txtSubject.setText(strSubject);
        txtTeacher.setText(strTeacherName);
        txtDate.setText(strDate);
        txtTime.setText(strTime);

        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {

                        // Opens the lite view for the same test, passing the session extras with
                        // isMCQ "1" and goTo "0", and then closes this screen.
                        tvGotoLiteView.setOnClickListener(v12 -> {
                            Intent intent = new Intent(activity, TestTakingFullViewActivity.class);
                            intent.putExtra("From", strFrom);
                            intent.putExtra("testID", strTestID);
                            intent.putExtra("isOnline", strIsOnline);
                            intent.putExtra("testStatusID", strTestStatus);
                            intent.putExtra("TestTime", strTestTime);
                            intent.putExtra("isMCQ", "1");
                            intent.putExtra("goTo", "0");
                            startActivity(intent);
                            finish();
                        });
                        // The section view needs a confirmation first. OK opens it with isMCQ "0"
                        // and goTo "1" and closes this screen; Cancel only closes the warning.
                        tvGotoDefaultView.setOnClickListener(v1 -> {
                            final Dialog warningDialog = new Dialog(TestTakingOneByOneViewActivity.this, R.style.MyDialogTheme);
                            warningDialog.setContentView(R.layout.warning_dialog);
                            warningDialog.setCancelable(true);
                            TextView tvOk = warningDialog.findViewById(R.id.tvOk);
                            TextView tvCancel = warningDialog.findViewById(R.id.tvCancel);

                            tvOk.setOnClickListener(v13 -> {
                                Intent intent = new Intent(activity, TestTakingOneLoadSectionViewActivity.class);
                                intent.putExtra("From", strFrom);
                                intent.putExtra("testID", strTestID);
                                intent.putExtra("isOnline", strIsOnline);
                                intent.putExtra("testStatusID", strTestStatus);
                                intent.putExtra("TestTime", strTestTime);
                                intent.putExtra("isMCQ", "0");
                                intent.putExtra("goTo", "1");
                                startActivity(intent);
                                finish();
                            });

                            tvCancel.setOnClickListener(v14 -> warningDialog.dismiss());

                            warningDialog.show();
                        });
                    }
                })
                .create();

        tvGotoDefaultView.performClick();
        dialog.show();
    }

    /*this is used to get the "hh:mm:ss" time parsed in sec*/
    private String getSecondsFromCurrentTime(String time){
        // Converts "HH:mm:ss" to a number of seconds, as text: "01:02:05" gives "3725". A value
        // that fails to split or parse returns an empty string.
        String remainingSeconds = "";
        {
            Log.e("FROM TEXTVIEW >>> ", "getSecondsFromCurrentTime: "+time);
            try {

                String[] parts = time.split(":");

                int sec = Integer.parseInt(parts[0]) * 3600;  // ... hours to secs
                int min = Integer.parseInt(parts[1]) * 60;  // ... minutes to secs

                int secParts = Integer.parseInt(parts[2]);  // ... seconds

                int remandingTime = sec+min+secParts;

                remainingSeconds = String.valueOf(remandingTime);


            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return remainingSeconds;
    }

    private void getRemainigTestTime() {
        // Offline, no request is sent and no countdown starts.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final String reqURL = sessionManager.getLink() + TcAPI.GET_REMAINING_TEST_TIME;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, reqURL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "-> timer Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply carries the remaining "time" as HH:mm:ss and a "TestType".
                            String time = jsonObject.getString("time");
                            String testType = jsonObject.getString("TestType");
                            // remaining time arrives as HH:mm:ss
                            String[] strings = time.split(":");
                            // Example: "00:45:30" is 2,730 seconds, so the countdown runs for
                            // 2,730,000 ms.
                            int secondsFromString = Integer.parseInt(strings[0]) * 3600 + Integer.parseInt(strings[1]) * 60 + Integer.parseInt(strings[2]);
                            long remainingMillis = secondsFromString * 1000;
                            long testDurationTime = TimeUnit.MINUTES.toMillis(testDuration);
                            // With no time left, every timer view is hidden and no countdown
                            // starts, so a timeout never submits on this path.
                            if (secondsFromString == 0){

                                    imgTimer.setVisibility(View.GONE);
                                    navimgTimer.setVisibility(View.GONE);
                                    txtTimer.setVisibility(View.GONE);
                                    navtxtTimer.setVisibility(View.GONE);


                            }else if (testType.equalsIgnoreCase("2")) {
                                countDownTimer = new CountDownTimer(remainingMillis, 1000) {

                                    public void onTick(long millisUntilFinished) {

                                        String hms = String.format("%02d:%02d:%02d",
                                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                        txtTimer.setText(hms);
                                        navtxtTimer.setText(hms);

                                    }

                                    public void onFinish() {
                                        txtTimer.setText("Time out!");
                                        navtxtTimer.setText("Time out!");

                                        if (photoPaths.size()>0) {
                                            uploadphotoPaths = new ArrayList<>();
                                            uploadphotoPathsSecID = new ArrayList<>();
                                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                                uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                                                for (int j = 0; j < sectionWiseImageUploadModelList.get(i).getImages().size(); j++) {
                                                    uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                                                }
                                            }
                                            uploadFileMaharshi();
                                        }else
                                            submitTest();
                                    }
                                }.start();
                            } else {
                                countDownTimer = new CountDownTimer(remainingMillis, 1000) {

                                    public void onTick(long millisUntilFinished) {

                                        String hms = String.format("%02d:%02d:%02d",
                                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                        txtTimer.setText(hms);
                                        navtxtTimer.setText(hms);

                                    }

                                    public void onFinish() {
                                        txtTimer.setText("Time out!");
                                        navtxtTimer.setText("Time out!");
                                        if (photoPaths.size()>0) {
                                            uploadphotoPaths = new ArrayList<>();
                                            uploadphotoPathsSecID = new ArrayList<>();
                                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                                uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                                                for (int j = 0; j < sectionWiseImageUploadModelList.get(i).getImages().size(); j++) {
                                                    uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                                                }
                                            }
                                            uploadFileMaharshi();
                                        }else
                                            submitTest();
                                    }
                                }.start();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Identifies the sitting by user ID and test-student ID; the latter is null if its
                // reply has not arrived yet.
                params.put("UserID", sessionManager.getPkUserID());
                params.put("testStudentID", strTestStudentID);
                System.out.println(TAG + "-> timer Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private void insertTestTimers() {
        // Sends a time record with "sec" set to "2" for this sitting and only logs the reply.
        // callInsertTestTimers repeats it every two seconds until onStop cancels the Timer, and
        // onBackPressed sends one more.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final String reqURL = sessionManager.getLink() + TcAPI.INSERT_UPDATE_TEST_TIME;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, reqURL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "-> timer Response : " + response);
                        try {
                            Log.e("insert >>>>>>>>>>>>>>", "onResponse: " + response);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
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
                params.put("testStudentID", strTestStudentID);
                params.put("sec", "2");


                System.out.println(TAG + "-> timer Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private void getHintCounter() {
        // Replaces HintList with the IDs of the questions whose hint was already used, and takes
        // their number off hintCounter.
        if (!AppUtils.isNetworkAvailable(ctx,true))
            return;
        final String reqURL = sessionManager.getLink() + TcAPI.GET_TEST_HINT_COUNTER;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, reqURL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray hintListJson = jsonObject.getJSONArray("HintList");
                            HintList = new ArrayList<>();
                            for (int i = 0; i < hintListJson.length(); i++) {
                                JSONObject hintObject = hintListJson.getJSONObject(i);
                                String QueID = AppUtils.validJSON(hintObject, "QueID");


                                HintList.add(QueID);
                            }
                            System.out.println(TAG + "->Response : " + HintList.size());
                            // Example: an allowance of 5 with 2 used hints leaves 3. The
                            // subtraction uses whatever hintCounter holds when the reply arrives,
                            // so the result depends on whether the detail reply has already stored
                            // the allowance.
                            hintCounter = hintCounter - HintList.size();
                            txtHintCounter.setText("" + hintCounter);
                            navtxtHintCounter.setText("" + hintCounter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("PkTestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private void getTestDetailNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {

            return;
        }
        // Shown for the whole request; the success path hides it after parsing.
        pbrMainLoading.setVisibility(View.VISIBLE);
        String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_2;

        Log.e("Test Data", strUrl);

        //Post Method
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                Log.e("Test Data Response", response);
                AppUtils.logD(TAG + "Test Data Response : ", response);

                // Drops parts left from an earlier parse before the new one starts.
                listComprehension.clear();

                try {
                    JSONArray jsonArray;
                    JSONObject jsonObject = new JSONObject(response);

                    strTestName = AppUtils.validJSON(jsonObject, "TestName");

                    strHintCount = AppUtils.validJSON(jsonObject, "Hint");
                    // Same Hint rules as the light loader. A numeric value such as "3" allows
                    // three hints; a non-numeric one sets zero but leaves the hint views visible.
                    if (strHintCount != null && !strHintCount.equalsIgnoreCase("")) {
                        if (strHintCount.length() > 0) {
                            if (strHintCount.equalsIgnoreCase("Yea") || strHintCount.equalsIgnoreCase("yes")) {
                                hintCounter = 0;
                                allimgHint.setVisibility(View.GONE);
                                navimgHint.setVisibility(View.GONE);
                                txtHintCounter.setVisibility(View.GONE);
                                navtxtHintCounter.setVisibility(View.GONE);
                            } else {
                                try {
                                    hintCounter = Integer.parseInt(strHintCount);
                                } catch (NumberFormatException nfe) {
                                    hintCounter = 0;
                                }
                                txtHintCounter.setText("" + hintCounter);
                                navtxtHintCounter.setText("" + hintCounter);
                            }
                        }
                    } else {
                        hintCounter = 0;
                        allimgHint.setVisibility(View.GONE);
                        navimgHint.setVisibility(View.GONE);
                        txtHintCounter.setVisibility(View.GONE);
                        navtxtHintCounter.setVisibility(View.GONE);
                    }

                    // The title that setupToolBar set is replaced with the test name.
                    TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
                    txtToolbarTitle.setText(AppUtils.validJSON(jsonObject, "TestName"));

                    strName = sessionManager.getUserFirstName();
                    strSubject = AppUtils.validJSON(jsonObject, "Sem") + ", " + AppUtils.validJSON(jsonObject, "Subject");
                    strTeacherName = AppUtils.validJSON(jsonObject, "Username");
                    // A missing or non-numeric duration throws here. The catch then ends parsing,
                    // with no question shown and the loader still visible.
                    testDuration = Integer.parseInt(AppUtils.validJSON(jsonObject, "Duaration"));
                    Log.d("testDuration--> ", String.valueOf(testDuration));
                    String strDateTime = AppUtils.validJSON(jsonObject, "CreatedDate");

                    // CreatedDate splits at whitespace into date and time for the info sheet. A
                    // value without a time part leaves the time empty.
                    StringTokenizer tokens = new StringTokenizer(strDateTime);
                    strDate = tokens.nextToken();
                    strTime = tokens.hasMoreTokens() ? tokens.nextToken() : "";
                    strMark = AppUtils.validJSON(jsonObject, "Mark");

                    txtTotalMarks.setText("Total Marks : " + strMark);
                    navtxtTotalMarks.setText("Total Marks : " + strMark);

                    jsonArray = jsonObject.getJSONArray("QueSectionDetail");

                    // The placeholder goes first, so spinner position 0 selects no section and the
                    // sections follow from position 1.
                    sectionName.add("Select Section");
                    sectionId.add("0");
                    // A new list replaces the questions left from an earlier load or instance.
                    sectionModels = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject sectionObject = jsonArray.getJSONObject(i);

                        TestSectionModel sModel = new TestSectionModel();
                        sModel.setSectionID(AppUtils.validJSON(sectionObject, "sectionID"));
                        sModel.setName(AppUtils.validJSON(sectionObject, "Name"));
                        sModel.setMarks(AppUtils.validJSON(sectionObject, "marks"));
                        sModel.setOrType(AppUtils.validJSON(sectionObject, "OrType"));
                        sModel.setQuestionToAttempt(AppUtils.validJSON(sectionObject, "QuestionToAttempt"));
                        sModel.setTotalQuestion(AppUtils.validJSON(sectionObject, "TotalQuestion"));

                        sectionName.add(AppUtils.validJSON(sectionObject, "Name"));
                        sectionId.add(AppUtils.validJSON(sectionObject, "sectionID"));

                        List<QuestionModel> listImp = new ArrayList<>();

                        JSONArray jsonArray2 = sectionObject.getJSONArray("QueList");

                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject questionObject = jsonArray2.getJSONObject(j);

                            QuestionModel qModel = new QuestionModel();

                            // getString throws on a missing key, so a question without any of
                            // these fields ends parsing in the catch.
                            qModel.setPK_QuestionID(questionObject.getString("PK_QuestionID"));
                            qModel.setQueType(questionObject.getString("QueType"));
                            qModel.setTitle(questionObject.getString("Title"));
                            qModel.setExplaination(questionObject.getString("Explaination"));
                            qModel.setHint(questionObject.getString("Hint"));
                            qModel.setHintmore(questionObject.getString("Hintmore"));
                            qModel.setAnswer(questionObject.getString("Answer"));
                            // Nothing is selected yet; questionLoadLogic(0, 0) selects the first
                            // question.
                            qModel.setSelected(false);
                            // The visited flag and the saved answer come from the server, so a
                            // resumed test shows the earlier answers.
                            qModel.setVisited(questionObject.getString("visited"));
                            qModel.setGAnswer(questionObject.getString("GAnswer"));
                            qModel.setContentTop(questionObject.getString("ContentTop"));
                            qModel.setIsimportant(questionObject.getString("Isimportant"));
                            qModel.setIsOR(questionObject.getString("IsOR"));
                            qModel.setMarks(questionObject.getString("marks"));

                            JSONArray jsonArrayAnswer = questionObject.getJSONArray("answerlist");

                            List<AnswerModel> listAnswer = new ArrayList<>();

                            for (int i1 = 0; i1 < jsonArrayAnswer.length(); i1++) {

                                AnswerModel aModel = new AnswerModel();

                                JSONObject answerObject = jsonArrayAnswer.getJSONObject(i1);

                                aModel.setMCQID(AppUtils.validJSON(answerObject, "MCQID"));
                                aModel.setTitle(AppUtils.validJSON(answerObject, "title"));
                                aModel.setIscorrect(AppUtils.validJSON(answerObject, "iscorrect"));
                                aModel.setContentTop(AppUtils.validJSON(answerObject, "ContentTop"));
                                aModel.setA_Title(AppUtils.validJSON(answerObject, "A_Title"));
                                aModel.setA_ContentTop(AppUtils.validJSON(answerObject, "A_ContentTop"));
                                // Student_Answer starts empty for every option.
                                aModel.setStudent_Answer("");

                                listAnswer.add(aModel);
                            }
                            qModel.setListAnswer(listAnswer);

                            //Array List For Mtf
                            JSONArray jsonArrayMTF = questionObject.getJSONArray("match_following_que_list");

                            List<MatchTheFollowingModel> listMTF = new ArrayList<>();

                            for (int i1 = 0; i1 < jsonArrayMTF.length(); i1++) {

                                MatchTheFollowingModel mModel = new MatchTheFollowingModel();

                                JSONObject mtfObject = jsonArrayMTF.getJSONObject(i1);

                                mModel.setQ_ID(AppUtils.validJSON(mtfObject, "Q_ID"));
                                mModel.setQ_matchID(AppUtils.validJSON(mtfObject, "Q_matchID"));
                                mModel.setQ_Title(AppUtils.validJSON(mtfObject, "Q_Title"));
                                mModel.setQ_ContentTop(AppUtils.validJSON(mtfObject, "Q_ContentTop"));
                                mModel.setA_ID(AppUtils.validJSON(mtfObject, "A_ID"));
                                mModel.setA_matchID(AppUtils.validJSON(mtfObject, "A_matchID"));
                                mModel.setA_Title(AppUtils.validJSON(mtfObject, "A_Title"));
                                mModel.setA_ContentTop(AppUtils.validJSON(mtfObject, "A_ContentTop"));
                                mModel.setStudent_Ans_MatchID(AppUtils.validJSON(mtfObject, "Student_Ans_MatchID"));
                                mModel.setStudent_Ans_QID(AppUtils.validJSON(mtfObject, "Student_Ans_QID"));
                                listMTF.add(mModel);
                            }
                            qModel.setListMtfQuestion(listMTF);

                            //For Comprehensive
                            JSONArray jsonArrayComp = questionObject.getJSONArray("ComprehensionList");

                            for (int i1 = 0; i1 < jsonArrayComp.length(); i1++) {

                                ComprehensionModel cModel = new ComprehensionModel();

                                JSONObject compObject = jsonArrayComp.getJSONObject(i1);

                                cModel.setPK_QuestionID(compObject.getString("PK_QuestionID"));
                                cModel.setQueType(compObject.getString("QueType"));
                                cModel.setTitle(compObject.getString("Title"));
                                cModel.setExplaination(compObject.getString("Explaination"));
                                cModel.setHint(compObject.getString("Hint"));
                                cModel.setHintmore(compObject.getString("Hintmore"));
                                cModel.setAnswer(compObject.getString("Answer"));
                                cModel.setMarks(compObject.getString("marks"));
                                cModel.setContentTop(compObject.getString("ContentTop"));

                                JSONArray jsonArrayCompAns = compObject.getJSONArray("answerlist");

                                List<AnswerModel> listAnswerComp = new ArrayList<>();

                                for (int i2 = 0; i2 < jsonArrayCompAns.length(); i2++) {

                                    AnswerModel mModel = new AnswerModel();

                                    JSONObject compAnswerObject = jsonArrayCompAns.getJSONObject(i2);

                                    mModel.setMCQID(AppUtils.validJSON(compAnswerObject, "MCQID"));
                                    mModel.setTitle(AppUtils.validJSON(compAnswerObject, "title"));
                                    mModel.setIscorrect(AppUtils.validJSON(compAnswerObject, "iscorrect"));
                                    mModel.setContentTop(AppUtils.validJSON(compAnswerObject, "ContentTop"));
                                    mModel.setA_Title(AppUtils.validJSON(compAnswerObject, "A_Title"));
                                    mModel.setA_ContentTop(AppUtils.validJSON(compAnswerObject, "A_ContentTop"));

                                    listAnswerComp.add(mModel);
                                }

                                cModel.setListAnswer(listAnswerComp);

                                listComprehension.add(cModel);
                            }

                            // The collected parts go to this question, and a new list is started
                            // for the next one.
                            qModel.setListComprehension(listComprehension);
                            listComprehension = new ArrayList<>();

                            listImp.add(qModel);
                        }

                        sModel.setListImp(listImp);
                        sectionModels.add(sModel);
                    }


                    // Timer choice: no duration hides the timer, and status "2" asks the server
                    // for the remaining time. Otherwise an empty checkTime starts a full local
                    // countdown and any other value asks the server.
                    if (testDuration == 0) {
                        imgTimer.setVisibility(View.GONE);
                        navimgTimer.setVisibility(View.GONE);
                        txtTimer.setVisibility(View.GONE);
                        navtxtTimer.setVisibility(View.GONE);
                    } else {
                        if (strTestStatus.equals("2")) {
                            getRemainigTestTime();
                        } else {

                            if(checkTime.equalsIgnoreCase("") || checkTime.isEmpty()){
                                setDurationCounterWithOutTimer(testDuration);
                            }else {
                                getRemainigTestTime();
                            }
                        }
                    }

                    // Requested after the allowance above is stored, so its reply can subtract the
                    // used hints from it.
                    getHintCounter();

                    // Drawer list built from sectionModels with the "LiteView" mode string;
                    // questionLoadLogic calls notifyDataSetChanged on it after each visit.
                    navrcvSections.setAdapter(new OneByOneViewTestSectionAdapter(ctx, activity, "LiteView", strTestID, strTestStudentID, sectionModels, HintList, strFrom));

                    // Starts the two-second pings and reports the test status before the first
                    // question appears.
                    callInsertTestTimers();
                    setTestStaus(strMark, strTestStatus);
                    pbrMainLoading.setVisibility(View.GONE);

                    // Needs a first section with at least one question. Otherwise get() throws,
                    // and the catch swallows it with no question shown.
                    questionLoadLogic(0, 0);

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

                Log.e("Test Params", params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;

            }
        };

        //Adding request the the queue
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);

    }

    /**
     * Jumps to the given section and question. Offline, it only shows a dialog and keeps the
     * current position.
     */
    public static void reClick(int secPos, int quePos) {

        if (!AppUtils.isNetworkAvailable(activity, false)) {

            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle("Snap..!")
                    .setMessage("No Internet Connection !!")
                    .setCancelable(false)
                    .setNegativeButton("Retry", ((dialog, which) -> {
                        dialog.dismiss();
                    }))
                    .show();

            return;
        } else {

            // The printed paper is closed first so the loaded question is visible.
            if (webTestView.getVisibility() == View.VISIBLE) {
                webTestView.setVisibility(View.GONE);
                imgPrintedPaper.setVisibility(View.VISIBLE);
                imgPrintedPaperClose.setVisibility(View.GONE);
            }

            // The parameters shadow the static fields, so the fields are named in full. The old
            // question is cleared before the fields move, and then the new one is selected.
            sectionModels.get(TestTakingOneByOneViewActivity.secPos).getListImp().get(TestTakingOneByOneViewActivity.quePos).setSelected(false);
            TestTakingOneByOneViewActivity.quePos = quePos;
            TestTakingOneByOneViewActivity.secPos = secPos;
            sectionModels.get(TestTakingOneByOneViewActivity.secPos).getListImp().get(TestTakingOneByOneViewActivity.quePos).setSelected(true);

            questionLoadLogic(TestTakingOneByOneViewActivity.secPos, TestTakingOneByOneViewActivity.quePos);
            // Closes the drawer once the question is loaded.
            notificationDrawer.closeDrawers();
        }
    }



    public static void questionLoadLogic(int sec, int que) {


        // The visit is posted to the server and marked locally before drawing, and the drawer
        // adapter is refreshed to show it.
        setVisited(strTestStudentID, sectionModels.get(sec).getListImp().get(que).getPK_QuestionID(), sectionModels.get(sec).getSectionID());
        sectionModels.get(sec).getListImp().get(que).setVisited("1");
        if (navrcvSections.getAdapter() != null) {
            navrcvSections.getAdapter().notifyDataSetChanged();
        }
        // Both arrows and the text field start in their neutral state; the end checks below hide
        // an arrow where there is nowhere to go.
        ivRight.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        edtAnswer.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);

        // Must run before the setText calls below. The submitOnTyping watcher from the previous
        // text question is still attached to this same field, and setText would make it post an
        // empty answer for that question.
        edtAnswer.clearTextChangedListeners();

        // On the last question of the last section, the next arrow gives way to the submit button.
        if(sec == sectionModels.size() - 1 && que == sectionModels.get(sec).getListImp().size() - 1){
            ivRight.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }

        // The first question is marked selected here because the loaders select nothing.
        if (sec == 0 && que == 0) {
            sectionModels.get(0).getListImp().get(0).setSelected(true);
            ivLeft.setVisibility(View.GONE);
        }

        // All answer controls are cleared so the previous question's choice does not show. Each
        // question type then restores its own saved answer below.
        rbAnswer1.setChecked(false);
        rbAnswer2.setChecked(false);
        rbAnswer3.setChecked(false);
        rbAnswer4.setChecked(false);

        llCheckBox.setVisibility(View.GONE);

        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);

        edtAnswer.setText("");
        // Text input is the default. The numeric type "8" overrides it below, and the next load
        // resets it.
        edtAnswer.setInputType(InputType.TYPE_CLASS_TEXT|
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        rbtrue.setChecked(false);
        rbfalse.setChecked(false);

        rcvMatchTheFollowing.setVisibility(View.GONE);
        rcvComprehension.setVisibility(View.GONE);
        rgTrueFalse.setVisibility(View.GONE);
        rgMCQ.setVisibility(View.GONE);

        imgHint.setVisibility(View.GONE);
        imgUsedHint.setVisibility(View.GONE);

        // Numbering restarts in each section: que 2 shows "Q - 3".
        txtQueNum.setText("Q - "+(que+1));

        // Blanked first so the previous question's HTML disappears at once.
        webviewTitle.loadDataWithBaseURL(sessionManager.getLink(),"" ,
                "text/html", "utf-8", null);
        webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), "",
                "text/html","utf-8", null);

        final QuestionModel question = sectionModels.get(sec).getListImp().get(que);

        final String questionTitle = question.getTitle();

        txtTitle.setVisibility(View.GONE);

        webviewTitle.setVisibility(View.VISIBLE);
        // The title is HTML from the server, shown with the session link as base URL so relative
        // paths resolve.
        webviewTitle.loadDataWithBaseURL(sessionManager.getLink(),questionTitle , "text/html","utf-8", null);


        // Homework shows no marks and no hint icon.
        if (strFrom.equalsIgnoreCase("Homework") || strFrom.equalsIgnoreCase("Home Work")){
            txtQueMark.setVisibility(View.GONE);
            imgHint.setVisibility(View.GONE);
        }

        txtQueMark.setText(sectionModels.get(secPos).getListImp().get(quePos).getMarks());

        // Posts the whole field on every text change and keeps it in GAnswer. Typing "abc" sends
        // "a", "ab" and "abc" as three separate requests.
        TextWatcher submitOnTyping = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence s , int start, int before, int count) {

                Log.e("Test-------","Text : " + s + "Count "+count);
                if(count >= 0){
                    submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), s.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), "");
                    sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        if (TextUtils.isEmpty(question.getContentTop())) {
            txtContentTop.setVisibility(View.GONE);
            webviewContentTop.setVisibility(View.GONE);
        } else {
            txtContentTop.setVisibility(View.GONE);
            webviewContentTop.setVisibility(View.VISIBLE);

            // Absolute paths under "/generic_wiris" are rewritten onto the session link, so
            // "/generic_wiris/x" becomes the link followed by "generic_wiris/x".
            String html = question.getContentTop().replace("/generic_wiris", sessionManager.getLink()+"generic_wiris");

            webviewContentTop.setVisibility(View.VISIBLE);
            webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), html,
                    "text/html","utf-8", null);
        }

        // Type "5": free text in the edit field. The saved answer is restored before the watcher
        // is added, so the restore posts nothing.
        if (question.getQueType().equals("5")) {

            edtAnswer.setText("");
            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                edtAnswer.setText(sectionModels.get(secPos).getListImp().get(quePos).getGAnswer());
            }

            edtAnswer.setVisibility(View.VISIBLE);
            edtAnswer.addTextChangedListener(submitOnTyping);
            // *************** Question Type 7 Layout visibility ***************

        } else if (question.getQueType().equals("7")) {

            // Type "7": several options may be checked at once, and the saved answer restores
            // every box.
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            llCheckBox.setVisibility(View.VISIBLE);


            // The saved answer is a comma list of option IDs: "11,13" checks the boxes whose
            // MCQIDs are 11 and 13 and sets their Isg to "1".
            final String[] strSplites = question.getGAnswer().split(",");

            for (int a = 0; a < question.getListAnswer().size(); a++) {
                if (a == 0) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html","utf-8", null);

                    }
                    // Isg starts at "0" for each option and becomes "1" for each saved ID. The
                    // checkbox handlers rebuild the answer from these flags.
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                    for (String ga : strSplites) {
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())) {
                            checkBox1.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");
                        }
                    }
                } else if (a == 1) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                    }
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");

                    for (String ga : strSplites) {
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())){
                            checkBox2.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");
                        }

                    }

                } else if (a == 2) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                    }
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                    for (String ga : strSplites) {
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())){
                            checkBox3.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");
                        }
                    }
                } else if (a == 3) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                    }
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                    for (String ga : strSplites) {
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())){
                            checkBox4.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");
                        }
                    }

                }
            }

            // *************** Question Type 8 Layout visibility ***************

        } else if (question.getQueType().equals("8")) {

            // Numeric keyboard that allows a sign and a decimal point, for example "-3.5". The
            // reset near the top of this method sets it back to text on the next load.
            edtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER|
                    InputType.TYPE_NUMBER_FLAG_SIGNED|
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);

            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                edtAnswer.setText(sectionModels.get(secPos).getListImp().get(quePos).getGAnswer());
            }

            edtAnswer.setVisibility(View.VISIBLE);
            edtAnswer.addTextChangedListener(submitOnTyping);
            // *************** Question Type 6 Layout visibility ***************

        } else if (question.getQueType().equals("6")) {

            // Type "6": comprehension. The marks text drops the word "null".
            if(question.getMarks() != null) {
                String marks = question.getMarks();
                txtQueMark.setText(marks.replace("null", ""));
            }

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            rcvComprehension.setVisibility(View.VISIBLE);

            // The comprehension adapter gets the question's parts along with the test, section and
            // sitting IDs.
            rcvComprehension.setAdapter(new TestComprehensionAdapter(ctx,strTestStudentID,strTestID, sectionModels.get(sec).getSectionID(), question.getListComprehension()));

            Log.e("QuestionLoad", "7  =  " + System.currentTimeMillis());

            // *************** Question Type 3 Layout visibility ***************

        } else if (question.getQueType().equals("3")) {

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            // Type "3": match-the-following, drawn in its own list.
            rcvMatchTheFollowing.setVisibility(View.VISIBLE);

            // A_ID of each pair, in the order the server sent them.
            List<String> ID_list=new ArrayList<>();
            for(int i = 0; i< question.getListMtfQuestion().size(); i++){
                ID_list.add(question.getListMtfQuestion().get(i).A_ID);
            }

            // The adapter gets the pairs, their answer IDs, the test and section IDs, the marks
            // and the sitting ID.
            rcvMatchTheFollowing.setAdapter(new MatchFollowingAdapterOneByOneView("TestTaking",question.getPK_QuestionID() , ctx, question.getListMtfQuestion(), ID_list, strTestID,sectionModels.get(sec).getSectionID(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(),strTestStudentID));

            // *************** Question Type 4 Layout visibility ***************

        } else if (question.getQueType().equals("4")) {

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();

            // Type "4": true/false.
            rgTrueFalse.setVisibility(View.VISIBLE);
            // Cleared before the saved answer is restored below.
            rgTrueFalse.clearCheck();

            // Click listeners fire on taps, not on setChecked calls, so restoring the saved answer
            // below posts nothing.
            rbtrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbtrue.isChecked()) {
                        sectionModels.get(secPos).getListImp().get(quePos).setGAnswer("1");
                        submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), "1", sectionModels.get(secPos).getListImp().get(quePos).getMarks(), "");
                    }
                }
            });

            rbfalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbfalse.isChecked()) {
                        sectionModels.get(secPos).getListImp().get(quePos).setGAnswer("0");
                        submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), "0", sectionModels.get(secPos).getListImp().get(quePos).getMarks(), "");
                    }
                }
            });

            // A saved "1" checks true, "0" checks false, and anything else leaves both unchecked.
            if (question.getGAnswer().equals("1")) {
                rbtrue.setChecked(true);
                rbfalse.setChecked(false);
            } else if (question.getGAnswer().equals("0")) {
                rbfalse.setChecked(true);
                rbtrue.setChecked(false);
            }

            // *************** Question Type 2 Layout visibility ***************

        } else if (question.getQueType().equals("2")) {


            // Type "2": free text, restored before the watcher is attached.
            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                edtAnswer.setText(sectionModels.get(secPos).getListImp().get(quePos).getGAnswer());
            }
            edtAnswer.setVisibility(View.VISIBLE);
            edtAnswer.addTextChangedListener(submitOnTyping);

            // *************** Question Type 1 Layout visibility ***************

        } else if (question.getQueType().equals("1")) {

            // Type "1": single choice, one radio button per option.
            rgMCQ.setVisibility(View.VISIBLE);

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            // Options 0 to 3 fill the four slots. An option's title is used when set; otherwise
            // its top content is shown.
            for (int a = 0; a < question.getListAnswer().size(); a++) {
                if (a == 0) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        } else {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        }
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);
                        } else {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);
                        }
                    }

                } else if (a == 1) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        } else {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        }
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        }

                    }
                    Log.e("QuestionLoad", "11  =  " + System.currentTimeMillis());


                } else if (a == 2) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        }

                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        }

                    }
                    Log.e("QuestionLoad", "12  =  " + System.currentTimeMillis());

                } else if (a == 3) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        }

                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        }

                    }
                    Log.e("QuestionLoad", "13  =  " + System.currentTimeMillis());
                }
            }


            // Checks the radio button whose option ID equals the saved answer.
            setTheMCQStudentAnswer(question, question.getGAnswer());
        }





        //*************** Hint Display Logic ***************

        if (hintCounter > 0) {
            // The icon shows only while hints remain and the counter itself is visible, so tests
            // whose hint views were hidden never show it.
            if (txtHintCounter.getVisibility() == View.VISIBLE){
                imgHint.setVisibility(View.VISIBLE);
            }

        } else {
            imgHint.setVisibility(View.GONE);
            imgUsedHint.setVisibility(View.GONE);
        }

        // Empty hints and the listed not-available spellings hide the icon. Otherwise, a question
        // already in HintList shows the used icon instead.
        if (question.getHint() != null && !question.getHint().equalsIgnoreCase("N/A") && !question.getHint().equalsIgnoreCase("N.A") && !question.getHint().equalsIgnoreCase("N.A.")&& !question.getHint().equalsIgnoreCase("NA")&& !question.getHint().equalsIgnoreCase("N/A.")&& !question.getHint().equalsIgnoreCase("")) {
            if(HintList.size() > 0){
                for (int a = 0; a < HintList.size(); a++) {
                    if (HintList.get(a).equalsIgnoreCase(question.getPK_QuestionID())) {
                        imgUsedHint.setVisibility(View.VISIBLE);
                        imgHint.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            imgHint.setVisibility(View.GONE);
            Log.e("QuestionLoad", "16  =  " + System.currentTimeMillis());
        }


        // Reopens an already used hint without spending another one; the server call is still
        // made.
        imgUsedHint.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View view) {

                View v = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint, null);
                TextView hint = v.findViewById(R.id.txtHint);
                hint.setText(question.getHint());

                getQuestionHint(strTestID, strTestStudentID, question.getPK_QuestionID());

                imgHint.setImageResource(R.drawable.ic_hint_blue);

                DialogPlus dialogPlus = DialogPlus.newDialog(view.getContext())
                        .setContentHolder(new ViewHolder(v))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialogPlus.show();
            }
        });

        // Opening a new hint spends one. The counter drops, the question joins HintList, and the
        // icons swap so a second tap reopens it for free. With none left, an alert is shown
        // instead.
        imgHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {


                if (hintCounter > 0) {

                    View v = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint, null);
                    TextView hint = v.findViewById(R.id.txtHint);
                    hint.setText(question.getHint());

                    getQuestionHint(strTestID, strTestStudentID, question.getPK_QuestionID());
                    hintCounter = hintCounter - 1;

                    imgHint.setVisibility(View.GONE);
                    imgUsedHint.setVisibility(View.VISIBLE);



                    HintList.add(question.getPK_QuestionID());
                    txtHintCounter.setText(hintCounter + "");
                    navtxtHintCounter.setText(hintCounter + "");

                    DialogPlus dialogPlus = DialogPlus.newDialog(view.getContext())
                            .setContentHolder(new ViewHolder(v))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .create();
                    dialogPlus.show();

                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());

                    alert.setCancelable(false);
                    alert.setTitle("Alert");
                    alert.setMessage("Hint limit is exceed.");
                    alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                }
            }
        });

        // Offline, the choice is undone and an alert is shown, so nothing is marked without a
        // request.
        rbAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer1.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer1.isChecked()) {

                        // MCQSr lists every option ID in display order with a trailing comma, such
                        // as "11,12,13,14,"; submitStudentAnswer drops the last comma.
                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (String value : MCQID) {
                            ordered.append(value).append(",");
                        }

                        // The other three buttons are unchecked by hand.
                        rbAnswer2.setChecked(false);
                        rbAnswer3.setChecked(false);
                        rbAnswer4.setChecked(false);

                        // An option without an ID cannot be saved, so the button is unchecked
                        // again.
                        if (question.getListAnswer().get(0).getMCQID().isEmpty()) {
                            rbAnswer1.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(question.getListAnswer().get(0).getMCQID());
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), question.getListAnswer().get(0).getMCQID(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }
                    }
                }
            }
        });

        // Same flow as the first option, fixed to list index 1.
        rbAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer2.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer2.isChecked()) {

                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (Iterator<String> i = MCQID.iterator(); i.hasNext(); ) {
                            String value = i.next();
                            ordered.append(value).append(",");
                        }

                        rbAnswer1.setChecked(false);
                        rbAnswer3.setChecked(false);
                        rbAnswer4.setChecked(false);

                        String mcqID = question.getListAnswer().get(1).getMCQID();

                        if (mcqID.isEmpty()) {
                            rbAnswer2.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(mcqID);
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), mcqID, sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }
                    }
                }
            }
        });

        // Same flow, fixed to list index 2.
        rbAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer3.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer3.isChecked()) {

                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (Iterator<String> i = MCQID.iterator(); i.hasNext(); ) {
                            String value = i.next();
                            ordered.append(value).append(",");
                        }

                        rbAnswer2.setChecked(false);
                        rbAnswer1.setChecked(false);
                        rbAnswer4.setChecked(false);

                        String mcqID = question.getListAnswer().get(2).getMCQID();

                        if (mcqID.isEmpty()) {
                            rbAnswer3.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(mcqID);
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), mcqID, sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }
                    }
                }
            }
        });

        // Same flow, fixed to list index 3.
        rbAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer4.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer4.isChecked()) {

                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (Iterator<String> i = MCQID.iterator(); i.hasNext(); ) {
                            String value = i.next();
                            ordered.append(value).append(",");
                        }

                        rbAnswer2.setChecked(false);
                        rbAnswer3.setChecked(false);
                        rbAnswer1.setChecked(false);

                        String mcqID = question.getListAnswer().get(3).getMCQID();
                        if (mcqID.isEmpty()) {
                            rbAnswer4.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(mcqID);
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), mcqID, sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }


                    }
                }
            }
        });

        // All four checkbox handlers do the same thing. They read the state of every box, rewrite
        // Isg for options 0 to 3, and rebuild the answer from Isg. Options 2 and 3 are used only
        // when the question has them.
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    // The flags are read from every box, not only the tapped one, so the stored
                    // flags match what is on screen.
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (hasOption(que, 2) && checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else if (hasOption(que, 2)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (hasOption(que, 3) && checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else if (hasOption(que, 3)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                // Each ID after the first box gets a leading comma, and a comma left at the start
                // is dropped. For example, boxes 1 and 3 with IDs 11 and 13 give "11,13", and
                // boxes 2 and 4 with IDs 12 and 14 give "12,14".
                StringBuilder selected = new StringBuilder();
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }

                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (hasOption(que, 2) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (hasOption(que, 3) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }
                if (selected.indexOf(",") == 0) selected.deleteCharAt(0);

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                // The joined selection is sent as the answer, and with a trailing comma as the
                // last argument. Unchecking every box sends an empty string.
                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString() + ",");
            }
        });

        checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (hasOption(que, 2) && checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else if (hasOption(que, 2)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (hasOption(que, 3) && checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else if (hasOption(que, 3)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                StringBuilder selected = new StringBuilder();

                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (hasOption(que, 2) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (hasOption(que, 3) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }
                if (selected.indexOf(",") == 0) selected.deleteCharAt(0);

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString() + ",");
            }
        });

        checkBox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (hasOption(que, 2) && checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else if (hasOption(que, 2)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (hasOption(que, 3) && checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else if (hasOption(que, 3)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                StringBuilder selected = new StringBuilder();

                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (hasOption(que, 2) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (hasOption(que, 3) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }
                if (selected.indexOf(",") == 0) selected.deleteCharAt(0);

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString() + ",");
            }
        });
        checkBox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (hasOption(que, 2) && checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else if (hasOption(que, 2)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (hasOption(que, 3) && checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else if (hasOption(que, 3)) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                StringBuilder selected = new StringBuilder();
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (hasOption(que, 2) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (hasOption(que, 3) && sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }
                if (selected.indexOf(",") == 0) selected.deleteCharAt(0);

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString() + ",");
            }
        });

        // A saved answer stored as the text "null" is shown as an empty field.
        if(edtAnswer.getText().toString().equalsIgnoreCase("null")){
            edtAnswer.setText("");
        }
    }

    /**
     * True when the question at que in the current section has an option at index; index 2 needs
     * at least three options.
     */
    private static boolean hasOption(int que, int index) {
        return sectionModels.get(secPos).getListImp().get(que).getListAnswer().size() > index;
    }

    /**
     * Static so questionLoadLogic can call it. It posts the test-student, question and section IDs
     * and only logs the reply. Offline, the visit is marked locally but never sent.
     */
    public static void setVisited(String str_test_student_id, String str_question_id, String str_section_id) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.SET_CE_TEST_QUE_VISITED;
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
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
                params.put("FK_Test_Student_ID", str_test_student_id);
                params.put("FK_QuestionID", str_question_id);
                params.put("FK_SectionID", str_section_id);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Fetches the saved answers for one question and restores them. Each row's text goes into the
     * edit field, a type "1" row checks the matching option, and a type "4" row sets true or
     * false. With several rows the last one wins.
     */
    private void getStudentAnswer(final QuestionModel mQuestionModel, String strTestID, String strSectionID, String strQuesID, String queType) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTaking Answer -- >>->Response : " + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mJsonObject = jsonArray.getJSONObject(i);
                                StudentAnswerModel mStudentAnswerModel = new StudentAnswerModel();
                                mStudentAnswerModel.setIsCurrect(mJsonObject.optString("isCorrect"));
                                mStudentAnswerModel.setMCQID(mJsonObject.optString("Answer"));
                                mStudentAnswerModel.setAnswer(mJsonObject.optString("Answers"));
                                mStudentAnswerModel.setContentTop(mJsonObject.optString("AnswerTop"));
                                mStudentAnswerModel.setQuestionMark(mJsonObject.optString("QuestionGetMark"));
                                mStudentAnswerModel.setQuestionRemark(mJsonObject.optString("QuestionRemark"));
                                mStudentAnswerModel.setPk_test_Ans_ID(mJsonObject.optString("PK_Test_Ans_ID"));
                                mStudentAnswerModel.setTempQue_Type(queType);
                                edtAnswer.setText(mStudentAnswerModel.getAnswer());

                                if (!queType.equalsIgnoreCase("5")) {
                                    if (queType.equalsIgnoreCase("1")) {
                                        setTheMCQStudentAnswer(mQuestionModel, mStudentAnswerModel.getMCQID());
                                    } else if (queType.equalsIgnoreCase("4")) {
                                        if (mStudentAnswerModel.getAnswer().equals("1")) {
                                            rbtrue.setChecked(true);
                                            rbfalse.setChecked(false);
                                        } else if (mStudentAnswerModel.getAnswer().equals("0")) {
                                            rbtrue.setChecked(false);
                                            rbfalse.setChecked(true);
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println("TestTaking Answer -- >>->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "TestTaking Answer -- >>");
    }

    /**
     * Checks only the matching option and unchecks none, so it relies on the reset at the top of
     * questionLoadLogic. Example: options with IDs 11, 12 and 13 and a saved "12" check the second
     * button.
     */
    public static void setTheMCQStudentAnswer(QuestionModel mQuestionModel, String strMCQID) {
        for (int i = 0; i < mQuestionModel.getListAnswer().size(); i++) {
            switch (i) {
                case 0:
                    if (mQuestionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer1.setChecked(true);
                    }
                    break;
                case 1:
                    if (mQuestionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer2.setChecked(true);
                    }
                    break;
                case 2:
                    if (mQuestionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer3.setChecked(true);
                    }
                    break;
                case 3:
                    if (mQuestionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer4.setChecked(true);
                    }
                    break;
            }
        }
    }

    //Submit Answer
    private static void submitStudentAnswer(final String strTestID, String strSectionID, final String strQuesID, final String strAnswer, final String strMark, final String strAnswerSR) {
        // Offline, nothing is sent and there is no retry; the answer stays only in the local
        // GAnswer.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", requestURL);
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            // A reply whose status is not "1", an unreadable reply and a network
                            // error each show the same toast.
                            if (!mJsonObject.getString("status").equals("1")) {
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", strAnswer);
                params.put("Mark", strMark);
                params.put("TestStudentID", strTestStudentID);
                // Drops the final character: "11,12,13," becomes "11,12,13", and the lone "," from
                // an empty checkbox selection becomes empty.
                if (strAnswerSR.length() > 0) {
                    params.put("MCQSr", strAnswerSR.substring(0, strAnswerSR.length() - 1));
                } else {
                    params.put("MCQSr", "");
                }
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "TestTakingQuestionAdapter");
    }

    //Question Hint
    private static void getQuestionHint(String strTestID, final String testStudentID, String strQuesID) {
        // Records on the server that the hint was opened. The hint text shown comes from the local
        // question, and the reply is only logged.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.GET_QUESTION_HINT;
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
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
                params.put("TestStudentID", testStudentID);
                params.put("QuestionID", strQuesID);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "TestTakingQuestionAdapter");
    }

    /**
     * Loads the same test details as the full loader but keeps the sections in a local list for
     * the section adapter, without touching sectionModels or drawing a question. Option "isg"
     * flags are read here, while visited state, saved answers and selection are not.
     */
    private void getTestDetailNetworkDataLiteView() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        pbrLiteView.setVisibility(View.VISIBLE);
        String strURL = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_LIGHT;
        Log.e("Test Data",strURL);
        StringRequest request = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        Log.e("Test Data Response",response);
                        AppUtils.logD(TAG + "Test Data Response : ", response);
                        listComprehension.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            strTestName = AppUtils.validJSON(jsonObject, "TestName");
                            strHintCount = AppUtils.validJSON(jsonObject, "Hint");
                            // An empty or null Hint, or "Yea" or "yes", means zero hints and hides
                            // every hint view. Any other value is the hint count, zero when it
                            // is not numeric.
                            if(strHintCount != null && !strHintCount.equalsIgnoreCase("")) {
                                if (strHintCount.length()>0) {
                                    if(strHintCount.equalsIgnoreCase("Yea") || strHintCount.equalsIgnoreCase("yes")) {
                                        hintCounter = 0;
                                        allimgHint.setVisibility(View.GONE);
                                        navimgHint.setVisibility(View.GONE);
                                        txtHintCounter.setVisibility(View.GONE);
                                        navtxtHintCounter.setVisibility(View.GONE);
                                    }else{
                                        try {
                                            hintCounter = Integer.parseInt(strHintCount);
                                        } catch (NumberFormatException nfe) {
                                            hintCounter = 0;
                                        }
                                        txtHintCounter.setText(""+hintCounter);
                                        navtxtHintCounter.setText(""+hintCounter);
                                    }
                                }
                            }else{
                                hintCounter = 0;
                                allimgHint.setVisibility(View.GONE);
                                navimgHint.setVisibility(View.GONE);
                                txtHintCounter.setVisibility(View.GONE);
                                navtxtHintCounter.setVisibility(View.GONE);
                            }

                            TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
                            txtToolbarTitle.setText(AppUtils.validJSON(jsonObject, "TestName"));

                            strName = sessionManager.getUserFirstName();
                            strSubject = AppUtils.validJSON(jsonObject, "Sem") + ", " + AppUtils.validJSON(jsonObject, "Subject");
                            strTeacherName = AppUtils.validJSON(jsonObject, "Username");
                            testDuration = Integer.parseInt(AppUtils.validJSON(jsonObject, "Duaration"));
                            Log.d("testDuration--> ",String.valueOf(testDuration));
                            String strDateTime = AppUtils.validJSON(jsonObject, "CreatedDate");
                            // CreatedDate is split on whitespace: the first token is the date and
                            // the second the time. A date with no time part leaves the time
                            // empty; an empty value makes nextToken throw and parsing stops.
                            StringTokenizer tokens = new StringTokenizer(strDateTime);
                            strDate = tokens.nextToken();
                            strTime = tokens.hasMoreTokens() ? tokens.nextToken() : "";
                            strMark = AppUtils.validJSON(jsonObject, "Mark");
                            txtTotalMarks.setText("Total Marks : " + strMark);
                            navtxtTotalMarks.setText("Total Marks : " + strMark);

                            JSONArray jsonArray = jsonObject.getJSONArray("QueSectionDetail");
                            // Local list: the questions parsed here reach only the section
                            // adapter.
                            List<TestSectionModel> listSection = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject sectionObject = jsonArray.getJSONObject(i);
                                TestSectionModel testSectionModel = new TestSectionModel();
                                testSectionModel.setSectionID(AppUtils.validJSON(sectionObject, "sectionID"));
                                testSectionModel.setName(AppUtils.validJSON(sectionObject, "Name"));
                                testSectionModel.setMarks(AppUtils.validJSON(sectionObject, "marks"));
                                testSectionModel.setOrType(AppUtils.validJSON(sectionObject, "OrType"));
                                testSectionModel.setQuestionToAttempt(AppUtils.validJSON(sectionObject, "QuestionToAttempt"));
                                testSectionModel.setTotalQuestion(AppUtils.validJSON(sectionObject, "TotalQuestion"));
                                sectionName.add(AppUtils.validJSON(sectionObject,"Name"));
                                List<QuestionModel> listImp = new ArrayList<>();

                                JSONArray queArray = sectionObject.getJSONArray("QueList");
                                for (int j = 0; j < queArray.length(); j++) {
                                    JSONObject queObj = queArray.getJSONObject(j);

                                    QuestionModel questionModel = new QuestionModel();
                                    questionModel.setPK_QuestionID(queObj.getString("PK_QuestionID"));
                                    questionModel.setQueType(queObj.getString("QueType"));
                                    questionModel.setTitle(queObj.getString("Title"));
                                    questionModel.setExplaination(queObj.getString("Explaination"));
                                    questionModel.setHint(queObj.getString("Hint"));
                                    questionModel.setHintmore(queObj.getString("Hintmore"));
                                    questionModel.setAnswer(queObj.getString("Answer"));
                                    questionModel.setContentTop(queObj.getString("ContentTop"));
                                    questionModel.setIsimportant(queObj.getString("Isimportant"));
                                    questionModel.setIsOR(queObj.getString("IsOR"));
                                    questionModel.setMarks(queObj.getString("marks"));
                                    JSONArray answer = queObj.getJSONArray("answerlist");

                                    List<AnswerModel> answerModelList = new ArrayList<>();
                                    for (int k = 0; k < answer.length(); k++) {

                                        AnswerModel answerModel = new AnswerModel();
                                        JSONObject jsonObject1 = answer.getJSONObject(k);
                                        answerModel.setMCQID(AppUtils.validJSON(jsonObject1, "MCQID"));
                                        answerModel.setTitle(AppUtils.validJSON(jsonObject1, "title"));
                                        answerModel.setIscorrect(AppUtils.validJSON(jsonObject1, "iscorrect"));
                                        answerModel.setContentTop(AppUtils.validJSON(jsonObject1, "ContentTop"));
                                        answerModel.setA_Title(AppUtils.validJSON(jsonObject1, "A_Title"));
                                        answerModel.setA_ContentTop(AppUtils.validJSON(jsonObject1, "A_ContentTop"));

                                        answerModel.setStudent_Answer("");

                                        // optString returns an empty string when "isg" is missing.
                                        answerModel.setIsg(jsonObject1.optString("isg"));

                                        answerModelList.add(answerModel);
                                    }
                                    questionModel.setListAnswer(answerModelList);
                                    JSONArray mtfArray = queObj.getJSONArray("match_following_que_list");

                                    List<MatchTheFollowingModel> matchTheFollowingModelList = new ArrayList<>();
                                    for (int k = 0; k < mtfArray.length(); k++) {

                                        MatchTheFollowingModel matchTheFollowingModel = new MatchTheFollowingModel();
                                        JSONObject jsonObject1 = mtfArray.getJSONObject(k);
                                        matchTheFollowingModel.setQ_ID(AppUtils.validJSON(jsonObject1, "Q_ID"));
                                        matchTheFollowingModel.setQ_matchID(AppUtils.validJSON(jsonObject1, "Q_matchID"));
                                        matchTheFollowingModel.setQ_Title(AppUtils.validJSON(jsonObject1, "Q_Title"));
                                        matchTheFollowingModel.setQ_ContentTop(AppUtils.validJSON(jsonObject1, "Q_ContentTop"));
                                        matchTheFollowingModel.setA_ID(AppUtils.validJSON(jsonObject1, "A_ID"));
                                        matchTheFollowingModel.setA_matchID(AppUtils.validJSON(jsonObject1, "A_matchID"));
                                        matchTheFollowingModel.setA_Title(AppUtils.validJSON(jsonObject1, "A_Title"));
                                        matchTheFollowingModel.setA_ContentTop(AppUtils.validJSON(jsonObject1, "A_ContentTop"));
                                        matchTheFollowingModelList.add(matchTheFollowingModel);
                                    }
                                    questionModel.setListMtfQuestion(matchTheFollowingModelList);

                                    JSONArray comprehension = queObj.getJSONArray("ComprehensionList");

                                    for (int k = 0; k < comprehension.length(); k++) {
                                        ComprehensionModel comprehensionModel = new ComprehensionModel();
                                        JSONObject jsonObject1 = comprehension.getJSONObject(k);

                                        comprehensionModel.setPK_QuestionID(jsonObject1.getString("PK_QuestionID"));
                                        comprehensionModel.setQueType(jsonObject1.getString("QueType"));
                                        comprehensionModel.setTitle(jsonObject1.getString("Title"));
                                        comprehensionModel.setExplaination(jsonObject1.getString("Explaination"));
                                        comprehensionModel.setHint(jsonObject1.getString("Hint"));
                                        comprehensionModel.setHintmore(jsonObject1.getString("Hintmore"));
                                        comprehensionModel.setAnswer(jsonObject1.getString("Answer"));
                                        comprehensionModel.setMarks(jsonObject1.getString("marks"));
                                        comprehensionModel.setContentTop(jsonObject1.getString("ContentTop"));

                                        // Reusing the variables here does not touch the question's
                                        // own lists. A new list is created below, and the old one
                                        // stays attached to questionModel.
                                        answer = jsonObject1.getJSONArray("answerlist");

                                        answerModelList = new ArrayList<>();
                                        for (int l = 0; l < answer.length(); l++) {
                                            AnswerModel answerModel = new AnswerModel();
                                            JSONObject jObject = answer.getJSONObject(l);
                                            answerModel.setMCQID(AppUtils.validJSON(jObject, "MCQID"));
                                            answerModel.setTitle(AppUtils.validJSON(jObject, "title"));
                                            answerModel.setIscorrect(AppUtils.validJSON(jObject, "iscorrect"));
                                            answerModel.setContentTop(AppUtils.validJSON(jObject, "ContentTop"));
                                            answerModel.setA_Title(AppUtils.validJSON(jObject, "A_Title"));
                                            answerModel.setA_ContentTop(AppUtils.validJSON(jObject, "A_ContentTop"));
                                            answerModelList.add(answerModel);
                                        }
                                        comprehensionModel.setListAnswer(answerModelList);

                                        listComprehension.add(comprehensionModel);
                                    }

                                    questionModel.setListComprehension(listComprehension);
                                    listComprehension=new ArrayList<>();

                                    listImp.add(questionModel);
                                }
                                testSectionModel.setListImp(listImp);
                                listSection.add(testSectionModel);
                            }

                            // Untimed tests hide the timer views
                            if (testDuration == 0) {
                                imgTimer.setVisibility(View.GONE);
                                navimgTimer.setVisibility(View.GONE);
                                txtTimer.setVisibility(View.GONE);
                                navtxtTimer.setVisibility(View.GONE);
                            } else if (strTestStatus.equals("2")) {
                                getRemainigTestTime();
                            } else if (checkTime.equalsIgnoreCase("")||checkTime.isEmpty()){
                                setDurationCounterWithOutTimer(testDuration);
                            } else if(!checkTime.equalsIgnoreCase("")||!checkTime.isEmpty()){
                                getRemainigTestTime();
                            }

                            getHintCounter();
                            // MCQ tests fill the drawer list; others fill rcvSections, with this
                            // screen's name as the mode string.
                            if (isMCQ.equalsIgnoreCase("1")) {

                                TestSectionAdapter testSectionAdapter = new TestSectionAdapter(ctx, activity, "LiteView", strTestID, strTestStudentID, listSection,HintList,strFrom);
                                navrcvSections.setAdapter(testSectionAdapter);
                            } else {
                                TestSectionAdapter testSectionAdapter = new TestSectionAdapter(ctx, activity, "TestTakingOneByOneViewActivity", strTestID, strTestStudentID, listSection,HintList,strFrom);
                                rcvSections.setAdapter(testSectionAdapter);
                            }

                            callInsertTestTimers();

                            setTestStaus(strMark,strTestStatus);

                            pbrLiteView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The loader is hidden on failure too, which leaves an empty screen.
                pbrLiteView.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);

                Log.e("Test Params",params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Re-fetches the light details and rebuilds the section adapter with fresh question data. It
     * changes no timer, hint or position state.
     */
    public void navDataRefresh() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_LIGHT;
        Log.e("Test Data", strUrl);
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        Log.e("Test Data Response", response);
                        AppUtils.logD(TAG + "Test Data Response : ", response);
                        listComprehension.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArraySection = jsonObject.getJSONArray("QueSectionDetail");
                            List<TestSectionModel> listSection = new ArrayList<>();
                            for (int i = 0; i < jsonArraySection.length(); i++) {
                                JSONObject objSection = jsonArraySection.getJSONObject(i);
                                TestSectionModel testSectionModel = new TestSectionModel();
                                testSectionModel.setSectionID(AppUtils.validJSON(objSection, "sectionID"));
                                testSectionModel.setName(AppUtils.validJSON(objSection, "Name"));
                                testSectionModel.setMarks(AppUtils.validJSON(objSection, "marks"));
                                testSectionModel.setOrType(AppUtils.validJSON(objSection, "OrType"));
                                testSectionModel.setQuestionToAttempt(AppUtils.validJSON(objSection, "QuestionToAttempt"));
                                testSectionModel.setTotalQuestion(AppUtils.validJSON(objSection, "TotalQuestion"));
                                sectionName.add(AppUtils.validJSON(objSection, "Name"));
                                JSONArray jsonArrayQuestion = objSection.getJSONArray("QueList");
                                List<QuestionModel> listQuestion = new ArrayList<>();
                                for (int j = 0; j < jsonArrayQuestion.length(); j++) {
                                    JSONObject objQuestion = jsonArrayQuestion.getJSONObject(j);
                                    QuestionModel questionModel = new QuestionModel();
                                    questionModel.setPK_QuestionID(objQuestion.getString("PK_QuestionID"));
                                    questionModel.setQueType(objQuestion.getString("QueType"));
                                    questionModel.setTitle(objQuestion.getString("Title"));
                                    questionModel.setExplaination(objQuestion.getString("Explaination"));
                                    questionModel.setHint(objQuestion.getString("Hint"));
                                    questionModel.setHintmore(objQuestion.getString("Hintmore"));
                                    questionModel.setAnswer(objQuestion.getString("Answer"));
                                    questionModel.setContentTop(objQuestion.getString("ContentTop"));
                                    questionModel.setIsimportant(objQuestion.getString("Isimportant"));
                                    questionModel.setIsOR(objQuestion.getString("IsOR"));
                                    questionModel.setMarks(objQuestion.getString("marks"));
                                    JSONArray jsonArrayAnswer = objQuestion.getJSONArray("answerlist");
                                    List<AnswerModel> listAnswer = new ArrayList<>();
                                    for (int k = 0; k < jsonArrayAnswer.length(); k++) {
                                        AnswerModel answerModel = new AnswerModel();
                                        JSONObject objAnswer = jsonArrayAnswer.getJSONObject(k);
                                        answerModel.setMCQID(AppUtils.validJSON(objAnswer, "MCQID"));
                                        answerModel.setTitle(AppUtils.validJSON(objAnswer, "title"));
                                        answerModel.setIscorrect(AppUtils.validJSON(objAnswer, "iscorrect"));
                                        answerModel.setContentTop(AppUtils.validJSON(objAnswer, "ContentTop"));
                                        answerModel.setA_Title(AppUtils.validJSON(objAnswer, "A_Title"));
                                        answerModel.setA_ContentTop(AppUtils.validJSON(objAnswer, "A_ContentTop"));
                                        answerModel.setStudent_Answer("");
                                        answerModel.setIsg(objAnswer.optString("isg"));
                                        listAnswer.add(answerModel);
                                    }
                                    questionModel.setListAnswer(listAnswer);

                                    JSONArray jsonArrayAnswerMTF = objQuestion.getJSONArray("match_following_que_list");
                                    List<MatchTheFollowingModel> listAmtf = new ArrayList<>();
                                    for (int k = 0; k < jsonArrayAnswerMTF.length(); k++) {
                                        MatchTheFollowingModel matchTheFollowingModel = new MatchTheFollowingModel();
                                        JSONObject objAnswerMTF = jsonArrayAnswerMTF.getJSONObject(k);
                                        matchTheFollowingModel.setQ_ID(AppUtils.validJSON(objAnswerMTF, "Q_ID"));
                                        matchTheFollowingModel.setQ_matchID(AppUtils.validJSON(objAnswerMTF, "Q_matchID"));
                                        matchTheFollowingModel.setQ_Title(AppUtils.validJSON(objAnswerMTF, "Q_Title"));
                                        matchTheFollowingModel.setQ_ContentTop(AppUtils.validJSON(objAnswerMTF, "Q_ContentTop"));
                                        matchTheFollowingModel.setA_ID(AppUtils.validJSON(objAnswerMTF, "A_ID"));
                                        matchTheFollowingModel.setA_matchID(AppUtils.validJSON(objAnswerMTF, "A_matchID"));
                                        matchTheFollowingModel.setA_Title(AppUtils.validJSON(objAnswerMTF, "A_Title"));
                                        matchTheFollowingModel.setA_ContentTop(AppUtils.validJSON(objAnswerMTF, "A_ContentTop"));
                                        listAmtf.add(matchTheFollowingModel);
                                    }
                                    questionModel.setListMtfQuestion(listAmtf);

                                    JSONArray jsonArrayAnswerComprehension = objQuestion.getJSONArray("ComprehensionList");
                                    for (int k = 0; k < jsonArrayAnswerComprehension.length(); k++) {
                                        ComprehensionModel comprehensionModel = new ComprehensionModel();
                                        JSONObject objComp = jsonArrayAnswerComprehension.getJSONObject(k);
                                        comprehensionModel.setPK_QuestionID(objComp.getString("PK_QuestionID"));
                                        comprehensionModel.setQueType(objComp.getString("QueType"));
                                        comprehensionModel.setTitle(objComp.getString("Title"));
                                        comprehensionModel.setExplaination(objComp.getString("Explaination"));
                                        comprehensionModel.setHint(objComp.getString("Hint"));
                                        comprehensionModel.setHintmore(objComp.getString("Hintmore"));
                                        comprehensionModel.setAnswer(objComp.getString("Answer"));
                                        comprehensionModel.setMarks(objComp.getString("marks"));
                                        comprehensionModel.setContentTop(objComp.getString("ContentTop"));
                                        JSONArray jsonArrayAnswerComp = objComp.getJSONArray("answerlist");
                                        List<AnswerModel> listAnswerComp = new ArrayList<>();
                                        for (int l = 0; l < jsonArrayAnswerComp.length(); l++) {
                                            AnswerModel answerModel = new AnswerModel();
                                            JSONObject objAnswerComp = jsonArrayAnswerComp.getJSONObject(l);
                                            answerModel.setMCQID(AppUtils.validJSON(objAnswerComp, "MCQID"));
                                            answerModel.setTitle(AppUtils.validJSON(objAnswerComp, "title"));
                                            answerModel.setIscorrect(AppUtils.validJSON(objAnswerComp, "iscorrect"));
                                            answerModel.setContentTop(AppUtils.validJSON(objAnswerComp, "ContentTop"));
                                            answerModel.setA_Title(AppUtils.validJSON(objAnswerComp, "A_Title"));
                                            answerModel.setA_ContentTop(AppUtils.validJSON(objAnswerComp, "A_ContentTop"));
                                            listAnswerComp.add(answerModel);
                                        }
                                        comprehensionModel.setListAnswer(listAnswerComp);
                                        listComprehension.add(comprehensionModel);
                                    }
                                    questionModel.setListComprehension(listComprehension);
                                    listComprehension = new ArrayList<>();
                                    listQuestion.add(questionModel);
                                }
                                testSectionModel.setListImp(listQuestion);
                                listSection.add(testSectionModel);
                            }
                            if (isMCQ.equalsIgnoreCase("1")) {
                                // Throws when the drawer has no adapter yet, and the catch then
                                // skips the rebuild.
                                Objects.requireNonNull(navrcvSections.getAdapter()).notifyDataSetChanged();
                                navrcvSections.setAdapter(new TestSectionAdapter(ctx, activity, "LiteView",
                                        strTestID, strTestStudentID, listSection, HintList, strFrom));
                            } else {
                                rcvSections.setAdapter(new TestSectionAdapter(ctx, activity, "TestTakingOneByOneViewActivity",
                                        strTestID, strTestStudentID, listSection, HintList, strFrom));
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
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);
                Log.e("Test Params", params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Takes the test-student ID as the whole reply body, with no JSON parsing, and then requests
     * the device check and the hint count with it.
     */
    private void getTestStudentIDNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;
        Log.e("Test Student URL", strUrl);
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        listComprehension.clear();
                        try {
                            strTestStudentID = response;
                            insetDeviceFlag();
                            Log.e("Test", "Data : " + strTestStudentID);
                            getHintCounter();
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
                params.put("userid", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Asks the server whether the sitting is tied to another device. msg "1" shows a warning and
     * closes the screen; anything else loads the test details through the loader that goTo
     * selects.
     */
    private void insetDeviceFlag() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final String strUrl = sessionManager.getLink() + TcAPI.INSERT_DEVICE_FLAG;
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = AppUtils.validJSON(jsonObject, "msg");
                            if (msg.equals("1")) {
                                Toast.makeText(activity, "Warning: The Test has already been started on a different device. " +
                                        "Please continue on the same device.", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            } else {
                                if (goTo.equalsIgnoreCase("1")) {
                                    getTestDetailNetworkDataLiteView();
                                } else {
                                    getTestDetailNetworkData();
                                }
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
                params.put("TestId", strTestID);
                params.put("TestStudentId", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Reports the total marks and the exam status for the sitting; the reply is only logged.
     */
    private void setTestStaus(final String TestTotalMark, final String ExamStatusID) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_STATUS;
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            Log.e("Test", "Data : " + strTestStudentID);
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
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestStudentID", strTestStudentID);
                params.put("TestTotalMark", TestTotalMark);
                params.put("ExamStatusID", ExamStatusID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Fetches the attempted count and asks for confirmation in a dialog that cannot be dismissed
     * by tapping outside. "No, not now" only closes the dialog.
     */
    private void getAnswerCount() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TOTAL_ATTEMPTED_QUESTION;
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(response);
                            studentAttempedAns = AppUtils.validJSON(jsonObj, "msg");
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TestTakingOneByOneViewActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle("confirmation");
                            builder.setMessage("Do you want to submit ?\nTotal Attempted Question - " + studentAttempedAns);
                            builder.setNegativeButton(
                                    "No, not now",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton(
                                    "Yes",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Yes uploads the grouped photos first, flattened as
                                            // in the countdowns, or submits straight away when
                                            // none are attached.
                                            if (photoPaths.size() > 0) {
                                                uploadphotoPaths = new ArrayList<>();
                                                uploadphotoPathsSecID = new ArrayList<>();
                                                for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                                    uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                                                    for (int j = 0; j < sectionWiseImageUploadModelList.get(i).getImages().size(); j++) {
                                                        uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                                                    }
                                                }
                                                uploadFileMaharshi();
                                            } else {
                                                submitTest();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();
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
                params.put("TestType", "0");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Posts the final submission with the sitting, user, test and total marks.
     */
    private void submitTest() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.TEST_SUBMIT;

        // A new non-cancellable dialog for each call, shown only while the activity is still
        // alive.
        dialogSubmit = new ProgressDialog(activity);
        dialogSubmit.setCancelable(false);
        dialogSubmit.setMessage("Sit Back & Relax... \nLet TestCraft Handle The Rest !");
        if (!activity.isFinishing()) {
            dialogSubmit.show();
        }

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        pbrMainLoading.setVisibility(View.GONE);
                        listComprehension.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws when "status" is missing. In that case the catch
                            // dismisses the dialog and the activity stays open, so the activity
                            // finishes only when the reply has status "1"; any other status keeps
                            // it open and tells the student.
                            if (jsonObject.getString("status").equals("1")) {
                                activity.finish();
                            } else {
                                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                            dialogSubmit.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialogSubmit.dismiss();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialogSubmit.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenId", "<TOKEN_ID>");
                params.put("TestStudentID", strTestStudentID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", strTestID);
                params.put("TestTotalMarks", strMark);
                params.put("OrType", "1");
                System.out.println(TAG + "->Params Submit : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request, TAG);
    }


    /**
     * Links a file that is already uploaded to the sitting and section. The first argument is the
     * server's file name, not a device path. The POST returns its result synchronously, and
     * uploadFile calls it from the background thread.
     */
    private boolean fileUploadtoTest(String photoPaths, String section_id) {
        try {
            String linkAPI = sessionManager.getLink() + TcAPI.TEST_IMAGEFILE_INSERT_NEW;
            HashMap<String, String> params = new HashMap<>();
            params.put("TokenId", "<TOKEN_ID>");
            params.put("TestStudentID", strTestStudentID);
            params.put("UserID", sessionManager.getPkUserID());
            params.put("AttachmentName", photoPaths);
            params.put("SectionID", section_id);
            String Result = MitsUtils.readJSONServiceUsingPOST(linkAPI, params);
            Log.e("Test", "File Uploaded Name on Test  : " + Result);
            // Only status "1" links the file. A non-JSON reply ends in the catch below.
            return new JSONObject(Result).getString("status").equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onRestart() {
        Log.e("Test ", "onRestart calling from  testtaking");
        super.onRestart();
        timer = new Timer();
        if (timersScheduled) {
            callInsertTestTimers();
        }
    }

    @Override
    protected void onPause() {
        Log.e("Test ", "onPause calling from  testtaking");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.e("Test ", "onDestroy calling from  testtaking");
        // Clears the shared photo list so the next sitting starts without attachments, then stops
        // both timers.
        photoPaths.clear();
        timer.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        Log.e("Test ", "Stop calling from testtaking");
        // Pending requests with this screen's tag are dropped so their replies do not reach a
        // stopped screen. Answer and hint requests use other tags and are kept.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (dialogSubmit != null) {
            dialogSubmit.dismiss();
        }
        // A cancelled java.util.Timer cannot schedule further tasks, so onRestart replaces the
        // field with a new one.
        timer.cancel();
        super.onStop();
    }

    private void setupToolBar() {
        // The toolbar's home icon becomes the drawer button, opening the drawer from the end edge.
        ImageView imgGoHome = findViewById(R.id.imgGoHome);
        imgGoHome.setImageResource(R.drawable.ic_mcq_drawer);
        imgGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(Gravity.END);

            }
        });

        ImageView imgHome = findViewById(R.id.imgHome);
        imgHome.setVisibility(View.GONE);
        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Test");
        ImageView imgnotification = findViewById(R.id.imgNotification);
        imgnotification.setVisibility(View.INVISIBLE);
        ImageView infoimg = findViewById(R.id.imgInfo);
        infoimg.setVisibility(View.VISIBLE);

        findViewById(R.id.imgImageUpload).setVisibility(View.VISIBLE);


        findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);


        // The hint views are assigned here, before any request is queued, because the hint replies
        // write to them.
        txtHintCounter = (TextView) findViewById(R.id.txtHintCounter);
        navtxtHintCounter = (TextView) findViewById(R.id.navtxtHintCounter);
        allimgHint = (ImageView) findViewById(R.id.allimgHint);
        navimgHint = (ImageView) findViewById(R.id.navimgHint);

        if (strIsOnline != null && strIsOnline.equalsIgnoreCase("1")) {
            findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
            imgImageUpload.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.flImageUpload).setVisibility(View.VISIBLE);
            imgImageUpload.setVisibility(View.VISIBLE);
        }
        // Homework shows no hint counter, total marks, hint label or timer icon.
        if (strFrom.equalsIgnoreCase("Homework") || strFrom.equalsIgnoreCase("Home Work")) {
            txtHintCounter.setVisibility(View.GONE);
            navtxtHintCounter.setVisibility(View.GONE);
            txtTotalMarks.setVisibility(View.GONE);
            navtxtTotalMarks.setVisibility(View.GONE);
            llHintLabel.setVisibility(View.GONE);
            imgTimer.setVisibility(View.GONE);
            navimgTimer.setVisibility(View.GONE);
        }


    }


    /**
     * Uploads one compressed image with a Volley multipart request. On a reply with "Key" true,
     * the first pipe-separated piece of "Value" is linked to the sitting with an empty section ID.
     * aBoolean decides whether the progress dialog shows.
     */
    private void uploadFileNew(String filePath, Boolean aBoolean) {
        if (filePath != null) {

            Log.d(TAG, "File Path Final : => " + filePath);
            File modifiedImage = new File(filePath);

            final String url = sessionManager.getLink() + "api/FileUpload/uploadfiletest";
            final ProgressDialog progressDialog = new ProgressDialog(this);
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            progressDialog.setMessage("Uploading, please wait...");
            if (aBoolean) {
                progressDialog.show();
            }
            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                    new Response.Listener<NetworkResponse>() {

                        @Override
                        public void onResponse(NetworkResponse response) {

                            String resultResponse = new String(response.data);
                            try {

                                JSONObject result = new JSONObject(resultResponse);
                                String value = result.getString("Value");
                                boolean isSuccess = Boolean.valueOf(result.getBoolean("Key"));

                                if (isSuccess) {
                                    String[] splitget = value.split("\\|");
                                    progressDialog.dismiss();
                                    fileUploadtoTest(splitget[0], "");

                                }
                                Log.e("Test---->", "Result : " + result);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();


                            NetworkResponse networkResponse = error.networkResponse;
                            String errorMessage = "Unknown error";
                            // With no HTTP reply, the error type picks the message; with one, the
                            // status code does, using the server's message text. The message is
                            // only logged.
                            if (networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    errorMessage = "Request timeout";
                                } else if (error.getClass().equals(NoConnectionError.class)) {
                                    errorMessage = "Failed to connect server";
                                }
                            } else {
                                String result = new String(networkResponse.data);
                                try {
                                    JSONObject response = new JSONObject(result);
                                    Log.e("Test", "networkResponse  : " + response);
                                    String status = response.getString("status");
                                    String message = response.getString("message");

                                    Log.e("Error Status", status);
                                    Log.e("Error Message", message);

                                    if (networkResponse.statusCode == 404) {
                                        errorMessage = "Resource not found";
                                    } else if (networkResponse.statusCode == 401) {
                                        errorMessage = message + " Please login again";
                                    } else if (networkResponse.statusCode == 400) {
                                        errorMessage = message + " Check your inputs";
                                    } else if (networkResponse.statusCode == 500) {
                                        errorMessage = message + " Something is getting wrong";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.i("Error", errorMessage);


                            error.printStackTrace();
                        }
                    }, new VolleyMultipartRequest.MultipartProgressListener() {
                @Override
                public void transferred(long transferredBits, int progress) {
                    Log.e(TAG, "test :=> ");
                }

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    params.put("TestStudentID", strTestStudentID);
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> dataPartMap = new HashMap<>();

                    try {
                        dataPartMap.put("UploadedImage", new DataPart(modifiedImage.getName(), IOUtil.readFile(ImagePath.compressImage(activity, filePath))));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return dataPartMap;
                }
            };

            // Each try may wait 50,000 ms, with up to 5 retries at the default backoff.
            volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //Adding request to the queue
            Volley.newRequestQueue(this).add(volleyMultipartRequest);
        }
    }

    /**
     * Uploads the queued photos one by one on a background thread, then either shows the success
     * sheet or starts another pass.
     */
    private void uploadFileMaharshi() {

        AsyncTask<Void, Void, Void> uploadCMCFile = new AsyncTask<Void, Void, Void>() {
            // Queue size when this pass is created, before any upload. onPostExecute compares it
            // with what is left to see whether the pass made progress.
            private final int pendingBefore = uploadphotoPaths.size();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(TestTakingOneByOneViewActivity.this);
                progressDialog.cancel();
                progressDialog.dismiss();
                progressDialog.setMessage("Uploading, please wait...");
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {


                try {
                    // Trace with [p1,p2,p3]: i=0 uploads p1 and removes it, leaving [p2,p3]; i=1
                    // then uploads p3, leaving [p2], and the loop ends. isLastFile is true only
                    // when the queue holds one entry, so p2 goes up in a second pass that sets
                    // strUpload to "1".
                    if (uploadphotoPaths.size() > 0) {
                        for (int i = 0; i < uploadphotoPaths.size(); i++) {

                            Log.e("File Path : =====> ", "Path ===> " + ImagePath.compressImage(activity, uploadphotoPaths.get(i)).toString());

                            if (uploadphotoPaths.size() == 1) {
                                uploadFile(ImagePath.compressImage(activity, uploadphotoPaths.get(i)), uploadphotoPathsSecID.get(i), true, i);
                            } else {
                                uploadFile(ImagePath.compressImage(activity, uploadphotoPaths.get(i)), uploadphotoPathsSecID.get(i), false, i);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                try {
                    super.onPostExecute(aVoid);
                    // The sheet lists the linked file names, and its button submits the test.
                    if (strUpload.equalsIgnoreCase("1")) {
                        progressDialog.dismiss();
                        pbrMainLoading.setVisibility(View.GONE);
                        listComprehension.clear();
                        Log.e("Printable Msg Post",msg);
                        final BottomSheetDialog listDialog = new BottomSheetDialog(activity);
                        listDialog.setCanceledOnTouchOutside(false);
                        listDialog.setCancelable(false);
                        final View sheetView = activity.getLayoutInflater().inflate(R.layout.custom_file_attached_dialog, null);
                        listDialog.setContentView(sheetView);
                        TextView txtMessage = sheetView.findViewById(R.id.txtmsg);
                        Button btnSubmit = sheetView.findViewById(R.id.btnSubmit);
                        txtMessage.setText(msg);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listDialog.dismiss();
                                submitTest();
                            }
                        });
                        listDialog.show();

                    } else {
                        // When no single-entry upload has succeeded, the whole task runs again
                        // over whatever paths are still in uploadphotoPaths, as long as this run
                        // uploaded at least one of them. Otherwise the student is told and the
                        // test is submitted.
                        progressDialog.dismiss();
                        pbrMainLoading.setVisibility(View.GONE);
                        // Upload the remaining files until the last one has gone through
                        if (uploadphotoPaths.size() < pendingBefore) {
                            uploadFileMaharshi();
                        } else {
                            Toast.makeText(activity, "An answer-sheet photo could not be uploaded.", Toast.LENGTH_LONG).show();
                            submitTest();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        uploadCMCFile.execute();


    }

    /**
     * Runs on the AsyncTask thread. It posts the file as multipart, then links each successful
     * upload to the sitting and section.
     */
    private void uploadFile(File compressImage, String sectionID, boolean isLastFile, int pos) {
        try {
            String link = sessionManager.getLink() + "api/FileUpload/UploadFileTestImage";

            // Permits network access in the StrictMode policy of the calling thread; the policy
            // applies to that thread only.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
            StrictMode.setThreadPolicy(policy);

            MultipartUtility multipart = new MultipartUtility(link, "UTF-8");

            multipart.addFormField("TestStudentID", strTestStudentID);
            // An empty file is sent as an empty form field instead of a file part.
            if (compressImage.length() > 0) {
                multipart.addFilePart("UploadedImage", compressImage);
            } else
                multipart.addFormField("UploadedImage", "");


            List<String> response = multipart.finish(); // response from
            // server.

            Log.v("rht", "SERVER REPLIED:");
            for (String line : response) {
                Log.v("rht", "Line : " + line);
                if (line != null) {
                    try {
                        // convert String object to JsonObject
                        JSONObject result = new JSONObject(line.toString());
                        String value = result.getString("Value");
                        boolean isSuccess = Boolean.valueOf(result.getBoolean("Key"));
                        // Only the first pipe-separated piece of "Value" is kept as the stored
                        // attachment name, so "a.jpg|x" yields "a.jpg". A file not linked to the
                        // test stays queued.
                        String[] splitget = value.split("\\|");
                        if (isSuccess && fileUploadtoTest(splitget[0], sectionID)) {
                            attachedList.add(splitget[0] + "");
                            Log.e("AttachedList", attachedList + "");
                            if (uploadphotoPaths.size() > 0) {

                                // Removes the uploaded entry from both queues at pos, which keeps
                                // them aligned.
                                uploadphotoPaths.remove(pos);
                                uploadphotoPathsSecID.remove(pos);

                            }
                            if (isLastFile) {
                                strUpload = "1";

                                for (int i = 0; i < attachedList.size(); i++) {
                                    // Each name up to its first dot: "sheet.jpg" adds " \n -
                                    // sheet".
                                    String[] split = attachedList.get(i).toString().split("\\.");
                                    msg = msg + " \n - " + split[0].toString();
                                    Log.e("Print Msg",msg);

                                }
                            }
                        } else {
                            // A failed upload or link marks the pass as not finished, which
                            // onPostExecute reads.
                            strUpload = "0";
                        }

                        Log.e("Test---->", "Result : " + result);
                        Log.e("Test---->", "TestStudentID : " + strTestStudentID);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new ".jpeg" path under MyFolder/Images in external storage, named by the current
     * time in milliseconds, and creates the folders if needed.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        String path = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        return path;
    }


    /**
     * Resolves a content URI to a file path through the MediaStore DATA column of the first row.
     * When the query returns no cursor, the URI's own path is returned.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Picks the smaller of the two size ratios, then raises it until the sampled pixel count is at
     * most twice the requested one. Example: 4000 by 3000 for 1000 by 1000 gives ratios 4 and 3,
     * so 3; 12,000,000 divided by 9 is under 2,000,000, so 3 stays.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Ratios of the raw size to the requested size
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        // Images with an unusual aspect ratio may still hold too many pixels,
        // so the sample size is raised further below.
        final float totalPixels = width * height;

        // Anything more than 2x(two) the required pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Example: 4000 wide by 1000 high for 1000 by 1000 starts at 1 from the height ratio.
        // 4,000,000 pixels exceed the 2,000,000 cap, so the size becomes 2, giving 1,000,000.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Full-screen dialog for attaching photos by section, with a section spinner, the grouped
     * list, and picker, close and clear-all buttons.
     */
    public void ImageDailog() {
        View view = LayoutInflater.from(this).inflate(R.layout.customview_add_image_dialog_new, null);

        rcvFileItem = (RecyclerView) view.findViewById(R.id.rcvFileItem);
        spnSectionSelection = (AppCompatSpinner) view.findViewById(R.id.spnSectionSelection);

        // The spinner shows sectionName, so its position indexes sectionName and sectionId alike.
        TestTakingOneByOneViewActivity.CityAdapter cityAdapter = new TestTakingOneByOneViewActivity.CityAdapter(activity, R.layout.spinner_row_view, sectionName);
        spnSectionSelection.setAdapter(cityAdapter);
        spnSectionSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignore the initial selection made by the spinner itself
                if (userIsInteracting) {
                    strSelectedSectionName = sectionName.get(i);
                    strSelectedSectionId = sectionId.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // A row tap opens that group's first photo. This listener is attached only when photos
        // existed as the dialog opened, and again after the picker is used.
        if (photoPaths.size() > 0) {

            ItemClickSupport.addTo(rcvFileItem).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {
                    // Positions index the group list, one row per section.
                    List<String> sectionImages = sectionWiseImageUploadModelList.get(position).getImages();
                    if (sectionImages.isEmpty()) {
                        return;
                    }

                    v.findViewById(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(photoPaths.size()));
                        }
                    });
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From", "Upload");
                    // Each row is a section entry, so its first image is shown.
                    intent.putExtra("Path", sectionImages.get(0));
                    activity.startActivity(intent);
                }
            });
        }


        final Dialog dialog = new Dialog(this, R.style.FullScreenDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Button filePicker = (Button) dialog.findViewById(R.id.imgAddFile);
        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        Button btnClearAll = (Button) dialog.findViewById(R.id.btnClearAll);

        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        rcvFileItem.setLayoutManager(MyLayoutManager);

        // Existing groups show straight away when the dialog reopens.
        if (sectionWiseImageUploadModelList.size() > 0) {
            TestTakingOnebyOneSectionSelectedImageAdapter adapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
            rcvFileItem.setAdapter(adapter);
        }

        // The status bar colour is set on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.appBlack));
        }
        filePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The pick returns through onActivityResult, which regroups the photos into
                // rcvFileItem.
                TestTakingOneByOneViewActivity.this.onPickPhoto(rcvFileItem);

                ItemClickSupport.addTo(rcvFileItem).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {
                        List<String> sectionImages = sectionWiseImageUploadModelList.get(position).getImages();
                        if (sectionImages.isEmpty()) {
                            return;
                        }

                        v.findViewById(R.id.imgRemove).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(photoPaths.size()));
                            }
                        });
                        Intent intent = new Intent(activity, PhotoViewActivity.class);
                        intent.putExtra("From", "Upload");
                        intent.putExtra("Path", sectionImages.get(0));
                        activity.startActivity(intent);
                    }
                });
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clear all asks for confirmation, and only when a group exists. Yes drops every
                // group and photo, so later uploads and the timeout path find nothing to send.
                if (sectionWiseImageUploadModelList.size() > 0) {
                    new android.app.AlertDialog.Builder(activity)
                            .setTitle("Section Wise Image Upload")
                            .setMessage("Are you sure you want to clear all file selection?")
                            .setIcon(android.R.drawable.ic_dialog_alert)

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    // New empty lists replace both, and the badge shows 0.
                                    sectionWiseImageUploadModelList = new ArrayList<>();
                                    photoPaths = new ArrayList<String>();

                                    TestTakingOnebyOneSectionSelectedImageAdapter adapter = new TestTakingOnebyOneSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                                    rcvFileItem.setAdapter(adapter);

                                    findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(photoPaths.size()));

                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                }

            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the printed paper. Otherwise it opens the dashboard for user type "5"
        // or the teacher dashboard for "3", finishes, and sends one more time record.
        if (webTestView.getVisibility() == View.VISIBLE) {
            webTestView.setVisibility(View.GONE);
            imgPrintedPaperClose.setVisibility(View.GONE);
            imgPrintedPaper.setVisibility(View.VISIBLE);
        } else {
            if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                startActivity(new Intent(this, DashboardActivity.class));
            } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                startActivity(new Intent(this, TeacherDashboardActivity.class));
            }
            finish();
            insertTestTimers();
        }
    }

    /**
     * Spinner adapter that shows each string in spinner_row_view for both the closed spinner and
     * the drop-down, inflating a new row on every call.
     */
    public class CityAdapter extends ArrayAdapter<String> {
        private ArrayList<String> items;

        public CityAdapter(Activity context, int resource, ArrayList<String> objects) {
            super(context, resource, objects);
            this.items = objects;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.spinner_row_view, parent,
                    false);

            TextView main_text = (TextView) mySpinner
                    .findViewById(R.id.tvSpinner);
            main_text.setText(items.get(position));

            return mySpinner;
        }
    }

    /**
     * Makes a bottom sheet's content as tall as the window and opens it fully expanded.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog, View contentView) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(contentView);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int windowHeight = getWindowHeight();

        if (lp != null) {
            lp.height = windowHeight;
        }

        contentView.setLayoutParams(lp);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Height of the default display in pixels.
     */
    private int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public void callInsertTestTimers() {

        // The Handler binds to the looper of the thread that calls this method. The callers here
        // are Volley listeners and onRestart, which run on the main thread.
        final Handler handler = new Handler();

        // Runs insertTestTimers on the main thread every two seconds
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            insertTestTimers();

                        } catch (Exception e) {
                        }
                    }
                });
            }
        };

        // First run at once, then every 2,000 ms; a second call adds another task to the same
        // Timer.
        timer.schedule(doAsynchronousTask, 0, 2000);
        timersScheduled = true;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }
}
