package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.orhanobut.dialogplus.OnClickListener;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.utils.SessionManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * This screen shows a test one question at a time. Navigation state (secPos, quePos,
 * sectionModels) and most views are static fields, so they are shared by every instance and refer
 * to the most recently created one.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {
    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();
    /**
     * ctx and activity are set in onCreate. They always point to the last instance created.
     */
    static Context ctx;
    static Activity activity;
    static WebView webTestView;
    static ImageView imgPrintedPaper, imgPrintedPaperClose;
    Timer timer = new Timer();
    Toolbar toolbar;


    public static AppCompatSpinner spnSectionSelection;
    public static RecyclerView rcvComprehension, rcvMatchTheFollowing;

    public static RadioGroup rgMCQ;
    public static RadioButton rbAnswer1, rbAnswer2, rbAnswer3, rbAnswer4;
    public static HtmlTextView txtAnswerlabel, txtAnswer1, txtAnswer2, txtAnswer3, txtAnswer4;
    public static WebView webviewAnswer1, webviewAnswer2, webviewAnswer3, webviewAnswer4;
    public static ExtendedEditText edtAnswer;
    public static RadioGroup rgTrueFalse;
    public static RadioButton rbtrue, rbfalse;
    public static BoldTextView txtQueNum;
    public static BoldTextView txtQueMark;
    public static HtmlTextView txtTitle;
    public static HtmlTextView txtContentTop;
    public static WebView webviewTitle, webviewContentTop;
    public static LinearLayout llCheckBox;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    public String strHintCount;
    public static int hintCounter;
    public static TextView txtHintCounter;
    public static RecyclerView rcvFileItem;
    public static ImageView imgHint, imgUsedHint, imgFavourite, imgActionView, ivRight, ivLeft;
    @BindView(R.id.txtTimer)
    TextView txtTimer;
    @BindView(R.id.txtTotalMarks)
    TextView txtTotalMarks;
    @BindView(R.id.imgTimer)
    ImageView imgTimer;
    @BindView(R.id.llHintLabel)
    LinearLayout llHintLabel;
    @BindView(R.id.pbrLiteView)
    ProgressBar pbrLiteView;
    @BindView(R.id.relDefaultView)
    RelativeLayout relDefaultView;
    @BindView(R.id.rcvSectionList)
    RecyclerView rcvSectionList;
    @BindView(R.id.imgImageUpload)
    ImageView imgImageUpload;
    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    private static SessionManager sessionManager;
    public static ImageView imgAnswerCheck;
    public static TextView txtViewOr;
    public String strDate, strSubject, strTestName, strName, strTime, strMark;
    public String strTeacherName;
    private static String strTestID;
    private static String strFrom;
    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    @BindView(R.id.mainLinearLayout)
    LinearLayout mainLinearLayout;
    public ArrayList<String> remianuploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPathsSecID = new ArrayList<>();
    public ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();
    private static TextView btnSubmit;
    @BindView(R.id.navimgTimer)
    ImageView navimgTimer;
    public static ImageView navimgHint;
    public static TextView navtxtHintCounter;
    @BindView(R.id.navtxtTimer)
    TextView navtxtTimer;
    @BindView(R.id.navtxtTotalMarks)
    TextView navtxtTotalMarks;
    @BindView(R.id.navbtnSubmit)
    Button navbtnSubmit;
    @BindView(R.id.navbtnRefresh)
    Button navbtnRefresh;
    public static DrawerLayout notificationDrawer;
    public static RecyclerView  navrcvSections;
    private static CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    private static WebView CheckboxWeb1, CheckboxWeb2, CheckboxWeb3, CheckboxWeb4;
    List<ComprehensionModel> listComprehension = new ArrayList<>();
    static List<TestSectionModel> sectionModels = new ArrayList<>();
    /**
     * secPos indexes sectionModels and quePos indexes that section's getListImp(). The arrow
     * handlers keep exactly one question there marked selected.
     */
    public static int secPos = 0;
    public static int quePos = 0;
    public static String strTestStudentID;
    ProgressDialog pdialog;

    public static ImageView allimgHint;
    private final static int RC_PHOTO_PICKER_PERM = 123;
    private final static int RC_FILE_PICKER_PERM = 321;
    public static ArrayList<String> photoPaths = new ArrayList<>();

    private ProgressDialog progressDialog;

    private String strIsOnline;
    Timer timerN;

    private String strTestStatus;
    private String strTestTime = "";
    private int testDuration = 0;

    private int MAX_ATTACHMENT_COUNT = 10;
    private ArrayList<String> docPaths = new ArrayList<>();
    private ArrayList<String> attachedList = new ArrayList<>();

    private ArrayList<String> sectionName = new ArrayList<>();
    private ArrayList<String> sectionId = new ArrayList<>();
    private String msg = "";
    private String isMCQ = "0";
    private String goTo = "0";
    private String studentAttempedAns = "0";

    private String strUpload = "0";
    private String strSelectedSectionName = "";
    private String strSelectedSectionId = "";
    private boolean userIsInteracting;
    private static ArrayList<String> HintList = new ArrayList<>();
    private long mLastClickTime = 0;
    String checkTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_by_one_test_item_question);

        ctx = this;
        activity = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // These positions are static and outlive a single launch of the screen. Resetting them
        // here makes every opening start at the first question of the first section.
        secPos = 0;
        quePos = 0;

        navbtnRefresh.setVisibility(View.GONE);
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

        // JavaScript and zoom controls are enabled so the question content rendered in this
        // WebView can run scripts and be zoomed.
        WebSettings ws = webviewContentTop.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDisplayZoomControls(true);

        ivRight = (ImageView) findViewById(R.id.ivRight);
        ivLeft = (ImageView) findViewById(R.id.ivLeft);

       btnSubmit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Prevent multiple taps
               if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
               mLastClickTime = SystemClock.elapsedRealtime();

               getAnswerCount();
           }
       });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secPos <= sectionModels.size()) {

                    // The index is advanced before the bounds test, so it holds the candidate
                    // question. With 5 questions, going from index 4 to 5 fails the test and moves
                    // to the next section.
                    quePos = quePos + 1;
                    if (quePos <= sectionModels.get(secPos).getListImp().size() - 1) {
                        // The question being left is deselected before the new one is selected, so
                        // only the current question stays marked in the section list.
                        sectionModels.get(secPos).getListImp().get(quePos - 1).setSelected(false);
                        sectionModels.get(secPos).getListImp().get(quePos).setSelected(true);

                        questionLoadLogic(secPos, quePos);

                    } else {
                        // Past the last question of this section: move to the first question of the next section
                        secPos = secPos + 1;
                        if (secPos <= sectionModels.size() - 1) {
                            // Here quePos is still one past the end of the section just left, so
                            // quePos - 1 is its last question. For a 5-question section that is
                            // index 4.
                            sectionModels.get(secPos - 1).getListImp().get(quePos - 1).setSelected(false);
                            quePos = 0;
                            sectionModels.get(secPos).getListImp().get(quePos).setSelected(true);
                            questionLoadLogic(secPos, quePos);

                        }
                    }
                }
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Together these two checks amount to secPos >= 0 and quePos >= 0.
                if (secPos == 0 || secPos > 0) {
                    if (quePos == 0 || quePos > 0) {
                        quePos = quePos - 1;

                        // A value of -1 means the step went before the first question of the
                        // current section.
                        if (quePos == -1) {
                            // Before the first question of this section: move to the last question of the previous section
                            sectionModels.get(secPos).getListImp().get(quePos + 1).setSelected(false);
                            secPos = secPos - 1;
                            // This jumps to the last index of the previous section. For a section
                            // of 6 questions that is index 5.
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
            // goTo falls back to "0" when the extra is absent, so the equalsIgnoreCase call below
            // always has a non-null string.
            if (goTo == null) {
                goTo = "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        pdialog = new ProgressDialog(activity);
        Log.e("number >> ", "onCreate: " + getIntent().getStringExtra("number"));
        Log.e("strTestStatus >> ", "onCreate: " + strTestStatus);
        Log.e("strTestTime >> ", "onCreate: " + strTestTime);
        setupToolBar();
        getTestStudentIDNetworkData();

        imgPrintedPaper.setVisibility(View.VISIBLE);
        // The two icons and the WebView act as a toggle. Exactly one of imgPrintedPaper and
        // imgPrintedPaperClose is visible, and the close icon shows only together with the page.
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

        // The printed-paper page is loaded while hidden, so it is ready when the user opens it
        // from imgPrintedPaper.
        webTestView.setVisibility(View.GONE);

        webTestView.getSettings().setJavaScriptEnabled(true);
        webTestView.setWebViewClient(new myWebClient());
        // With a WebChromeClient set, the page's alert() calls show the platform's default dialog
        // instead of being dropped.
        webTestView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // The page address is built from the session's base link plus the test ID from the intent.
        webTestView.loadUrl(sessionManager.getLink() + "m_TestPrintStudent.aspx?ID=" + strTestID + "&noans=0");

        // When goTo is "1", the printed paper is shown straight away and the drawer is usable. A
        // non-cancelable progress dialog covers the screen until onPageFinished dismisses it, and
        // image upload is hidden. Otherwise the question view is shown and the drawer stays locked
        // closed.
        if (goTo.equalsIgnoreCase("1")) {
            webTestView.setVisibility(View.VISIBLE);
            notificationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            relDefaultView.setVisibility(View.GONE);

            pdialog.setCancelable(false);
            pdialog.setMessage("please wait..");
            // Showing a dialog on an activity that is finishing can throw a window token error, so
            // it is only shown while the activity is alive.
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
     * This client keeps every navigation of the printed-paper page inside its WebView and ends the
     * loading dialog when a page finishes.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the URL here and returning true keeps links inside this WebView instead of
            // handing them to an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dialog is left alone once the activity is finishing. In the default branch it
            // was never shown, and dismissing it then has no effect.
            if (activity.isFinishing()) {
                return;
            } else
                pdialog.dismiss();

        }

    }

}
