package com.fendevan.testcraft.customtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mit.mitsutils.MitsUtils;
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
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.BookChapterModel;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.ChapterModel;
import com.fendevan.testcraft.models.SectionInfoModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TempBookChapterID;
import com.fendevan.testcraft.models.Topic;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.SimpleDividerItemDecoration;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomTestBasicInfoActivity extends AppCompatActivity {
    /**
     * Used both as the log prefix and as the tag for every request this class adds to the Volley
     * queue.
     */
    public static final String TAG = CustomTestBasicInfoActivity.class.getSimpleName();
    /**
     * Held statically so the static methods can build dialogs, check the network and create the
     * row adapter; onDestroy clears activity only when it still points at the instance being
     * destroyed.
     */
    static Activity activity;
    static Context ctx;

    /**
     * Created in onCreate and shown while getBookChepterTopicList waits for its response;
     * onDestroy dismisses it and sets it to null.
     */
    static ProgressDialog progressDialog;
    @BindView(R.id.txtNext)
    TextView txtNext;
    @BindView(R.id.ceLabel)
    BoldTextView ceLabel;
    @BindView(R.id.txtBookFilter)
    TextView txtBookFilter;
    @BindView(R.id.txtSubjectFilter)
    TextView txtSubjectFilter;
    @BindView(R.id.txtTopicFilter)
    TextView txtTopicFilter;
    @BindView(R.id.txtChapterFilter)
    TextView txtChapterFilter;
    @BindView(R.id.txtCompetitiveExamFilter)
    TextView txtCompetitiveExamFilter;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.txtCECustom)
    BoldTextView txtCECustom;
    /**
     * Static so the static getBookChepterTopicList can fill the list and show its container; both
     * are set in initializData and nulled in onDestroy.
     */
    public static RecyclerView rcvBookChapter;
    public static LinearLayout llBookChapter;
    /**
     * "0" marks a test that does not exist on the server yet. Most checks treat a length above 3
     * as an existing test, and the Next handler uses a length above 2. A successful create or
     * insert response replaces the value with the id from the server's msg field.
     */
    public static String strTestID = "0";
    public static String strSubID = "";
    public static String strTestName = "", strTestDate = "", strTestTime = "", strTimeHour = "", strTimeMin = "", strTimeSecond = "";
    /**
     * Chapters added on this screen. AddIntoList compares the last entry with the current pick so
     * the same chapter is not added twice in a row, and showMessage attaches directly once the
     * list is non-empty instead of creating the test first.
     */
    public static List<BookChapterModel> listBookChapter = new ArrayList<>();
    public static List<BookModel> listBook = new ArrayList<>();
    public static List<TempBookChapterID> listtmepBookChapter = new ArrayList<>();
    /**
     * Comma-joined difficulty codes sent as DifficultyLevel, for example "1,2,3,4" when All is
     * checked or "2,3" for Medium and Hard. It is rebuilt on every insertTestBasicInfoNetworkData
     * call and read back from the server in edit mode.
     */
    public static String defecultLavel = "";
    /**
     * "0" means no competitive exam is chosen. A non-zero id skips the book and chapter checks in
     * showMessage and in the Next handler.
     */
    public static String CEExamId = "0";

    private CheckBox checkBoxEasy, checkBoxMedium, checkBoxHard, checkBoxAll, checkBoxCe;
    /**
     * The flags follow the check boxes through their listeners. Only allLevelsSelected starts
     * true, which matches All being checked in onCreate before any listener is attached.
     */
    boolean easyLevelSelected, mediumLevelSelected, ceLevelSelected, allLevelsSelected = true;
    /**
     * True until the first book response arrives; that response clears the list first and writes
     * the parsed books to internal storage.
     */
    private boolean isFirstLoad = true;
    public static String strTestTotalMarks, strHint, strDuration, strAcademicYear;
    boolean hardLevelSelected;

    @BindView(R.id.edtTestName)
    EditText edtTestName;
    @BindView(R.id.edtMarks)
    EditText edtMarks;
    @BindView(R.id.edtDuration)
    EditText edtDuration;
    @BindView(R.id.edtHint)
    EditText edtHint;
    Toolbar toolbar;
    public static String durationForTestStart;
    /**
     * The last picked book and chapter; a successful attach stores them in a new BookChapterModel
     * entry.
     */
    private BookModel tempBookModel;
    private ChapterModel tempChapterModel;
    public List<SectionInfoModel> listSectionInfo = new ArrayList<>();

    /**
     * Filled only when a subject is picked in getSubjectList, chosen by subject name; while it is
     * empty the exam picker shows a toast instead of a list.
     */
    public List<CEExamRepoModel> listOfExamType = new ArrayList<>();

    String filterBookId = "", filterChapterId = "", filterTopicId = "", filterSubTopicId = "", filterTagId = "";
    /**
     * The current picks sent when attaching a chapter. An empty string means nothing is picked,
     * and tempTopicId falls back to "0" when no topic is chosen or after an attach.
     */
    String tempBookId = "", tempChapterId = "", tempTopicId = "0", tempSubTopicId = "", tempTagId = "";
    /**
     * Rows attached to the test as returned by the server. getBookChepterTopicList replaces the
     * list on each fetch, and the Next handler needs it non-empty when no exam id is set.
     */
    private static ArrayList<CustomTestBookChepterTopic> mCustomTestBookChepterTopicList = new ArrayList<>();

    private static SessionManager sessionManager;
    private static ArrayList<SubjectModel> listSubject;
    String filterBook = "", filterChapter = "", filterTopic = "", filterSubTopic = "", filterTag = "";

    /**
     * Storage key that getBookNetworkData uses when it writes the first book list with
     * InternalStorage.
     */
    private static final String KEY_BOOK_CHAPTER_CACHE = "FirstLoadBookChapterCache";
    /**
     * Allows the success handler of insertTestBasicInfoNetworkData to open the section screen at
     * most once. The handler clears it after navigating, and the Next handler sets it again before
     * submitting.
     */
    boolean open = true;

    public SubjectModel subjectModel;
    /**
     * Status and message of the last insertBookChapter response; a status of 1 means the chapter
     * was attached.
     */
    public int status;


    public String strMSg;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_test_basic_info);
        // ctx and activity are set before initializData, because the edit path there runs network
        // checks and getBookChepterTopicList, which both read these fields.
        ctx = this.getApplicationContext();
        activity = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // Must exist before initializData, since the edit path calls getBookChepterTopicList,
        // which shows this dialog right away.
        progressDialog = new ProgressDialog(activity);
        checkBoxAll = findViewById(R.id.checkBoxAll);
        checkBoxEasy = findViewById(R.id.checkBoxEasy);
        checkBoxMedium = findViewById(R.id.checkBoxMedium);
        checkBoxHard = findViewById(R.id.checkBoxHard);
        checkBoxCe = findViewById(R.id.checkBoxCe);

        // Opens the variant screen and finishes this one, so going back from the variant does not
        // return here.
        txtCECustom.setOnClickListener(view -> {
            Intent intent = new Intent(CustomTestBasicInfoActivity.this, CustomTestBasicInfoWithCeActivity.class);
            startActivity(intent);
            finish();
            CoronationAppUtils.startActivityAnimation(CustomTestBasicInfoActivity.this);
        });
        // Reads the first entry of DashboardActivity.listSubject, so that list must be non-empty.
        // SemId 3 or 4 with StreamId 2 shows the link. SemId 3 or 4 with another stream leaves the
        // layout's own visibility. Any other SemId hides the link.
        if (DashboardActivity.listSubject.get(0).getSemId().equalsIgnoreCase("3") || DashboardActivity.listSubject.get(0).getSemId().equalsIgnoreCase("4")) {
            if (DashboardActivity.listSubject.get(0).getStreamId().equalsIgnoreCase("2")) {
                txtCECustom.setVisibility(View.VISIBLE);
            }
        } else {
            txtCECustom.setVisibility(View.GONE);
        }

        // Runs before the listeners below are attached, so no callback fires here;
        // allLevelsSelected is already true from its field initializer.
        checkBoxAll.setChecked(true);

        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allLevelsSelected = true;
                    // Unchecking each box fires its own listener with false, which also clears its
                    // flag.
                    checkBoxEasy.setChecked(false);
                    checkBoxMedium.setChecked(false);
                    checkBoxHard.setChecked(false);
                    checkBoxCe.setChecked(false);
                    easyLevelSelected = false;
                    mediumLevelSelected = false;
                    hardLevelSelected = false;
                    ceLevelSelected = false;
                } else {
                    // Unchecking All by itself leaves no level selected, and
                    // insertTestBasicInfoNetworkData then asks for one and sends nothing.
                    allLevelsSelected = false;
                }
            }
        });

        checkBoxEasy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    easyLevelSelected = true;
                    // Checking any single level unchecks All; All's listener then sets
                    // allLevelsSelected to false, so the level string is built from the single
                    // flags only.
                    checkBoxAll.setChecked(false);
                } else {
                    easyLevelSelected = false;
                }
            }
        });

        checkBoxMedium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mediumLevelSelected = true;
                    checkBoxAll.setChecked(false);
                } else {
                    mediumLevelSelected = false;
                }
            }
        });

        checkBoxHard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hardLevelSelected = true;
                    checkBoxAll.setChecked(false);
                } else {
                    hardLevelSelected = false;
                }
            }
        });

        checkBoxCe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ceLevelSelected = true;
                    checkBoxAll.setChecked(false);
                } else {
                    ceLevelSelected = false;
                }
            }
        });

        // The lists are static and outlive earlier instances of this screen, so they are emptied
        // before this instance fills them.
        listBookChapter.clear();
        listBook.clear();
        listSectionInfo.clear();
        listtmepBookChapter.clear();
        mCustomTestBookChepterTopicList = new ArrayList<>();

        // A missing, empty or literal "null" TestID means a new test; the subject id is then
        // dropped and strTestID becomes "0".
        strTestID = getIntent().getStringExtra("TestID");
        strSubID = getIntent().getStringExtra("SubjectID");
        if (TextUtils.isEmpty(strTestID) || strTestID.equalsIgnoreCase("") || strTestID.equalsIgnoreCase("null")) {
            strTestID = "0";
            strSubID = "";
        }

        strAcademicYear = sessionManager.getAcademicYearId();

        // setupToolBar runs before initializData, so the edit path's showing of the refresh icon
        // (imgInfo) overrides the toolbar setup that hides it.
        setupToolBar();
        initializData();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showMessage may only queue a request here, so the single-book reselect below
                // runs before any response; with one book, the book field is filled again right
                // away for the next add.
                hideSoftKeyboard();
                showMessage("add");
                if (listBook.size() == 1) {
                    txtBookFilter.setText(listBook.get(0).getBookName());
                    tempBookId = listBook.get(0).getBookID();
                    tempBookModel = listBook.get(0);
                }
            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no exam id, Next needs at least one attached row and an id longer than 2
                // characters; if the rows exist but the id is shorter, nothing happens. With an
                // exam id, both branches set open again and submit with the current id.
                if (CEExamId.equalsIgnoreCase("0")) {
                    if (mCustomTestBookChepterTopicList.size() > 0) {
                        if (strTestID.length() > 2) {
                            insertTestBasicInfoNetworkData(true);
                        }
                    } else {
                        new AlertDialog.Builder(activity).setTitle("Please Add the Book and Chapter!")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                } else {
                    if (strTestID.length() > 2) {
                        open = true;
                        insertTestBasicInfoNetworkData(true);
                    } else {
                        open = true;
                        insertTestBasicInfoNetworkData(true);
                    }
                }
            }
        });
        txtTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // A chapter must be picked first, because setChapterAdapter starts the topic
                // request for the picked chapter.
                if (tempChapterId.length() > 0) {
                    // listTopic is filled by getTopic after a chapter is picked, so the picker
                    // opens with no items until that response arrives.
                    final CharSequence[] itemArray = new CharSequence[listTopic.size()];

                    for (int i = 0; i < listTopic.size(); i++) {
                        itemArray[i] = listTopic.get(i).getTopicName();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(itemArray, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            txtTopicFilter.setText(listTopic.get(which).getTopicName());
                            tempTopicId = listTopic.get(which).getTopicID();
                        }
                    });
                    builder.show();
                } else {
                    new AlertDialog.Builder(activity).setTitle("Please Select the Chepter first ! ")
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Validates the form in steps and collects at most one message, shown in a single dialog at
     * the end. For example, a new test (id "0") with a book and chapter picked and nothing added
     * yet copies the fields into the statics and calls insertTestBasicInfoNetworkData(false). That
     * response stores the new id and then calls AddIntoList to attach the chapter.
     */
    private void showMessage(String strType) {
        String strMessage = "";
        if (edtTestName.getText().length() > 0) {
            if (strType.equalsIgnoreCase("add")) {
                if (CEExamId.equalsIgnoreCase("0")) {
                    if (txtBookFilter.getText().length() != 0) {
                        if (txtChapterFilter.getText().length() != 0) {
                            // When nothing has been added yet, an existing test attaches right
                            // away and a new test is created first; once a chapter is in the list,
                            // attaching is direct.
                            if (listBookChapter.size() == 0) {
                                if (strTestID.length() > 3) {
                                    AddIntoList();
                                } else {
                                    strTestName = edtTestName.getText().toString();
                                    strDuration = edtDuration.getText().toString();
                                    strHint = edtHint.getText().toString();
                                    strTestTotalMarks = edtMarks.getText().toString();

                                    insertTestBasicInfoNetworkData(false);
                                }
                            } else {
                                AddIntoList();
                            }
                        } else {
                            strMessage = "Please Select book chapter ..! ";
                        }
                    } else {
                        strMessage = "Please Select book ..! ";
                    }
                } else {
                    // Exam path for an existing test: the update is queued and open is cleared
                    // right after. Volley delivers the response later on the main thread, so the
                    // success handler sees open as false and stays on this screen.
                    if (strTestID.length() > 3) {
                        insertTestBasicInfoNetworkData(true);
                        open = false;
                        if (!tempChapterId.equalsIgnoreCase("")) {
                            AddIntoList();
                        }
                    } else {
                        strTestName = edtTestName.getText().toString();
                        strDuration = edtDuration.getText().toString();
                        strHint = edtHint.getText().toString();
                        strTestTotalMarks = edtMarks.getText().toString();
                        insertTestBasicInfoNetworkData(false);
                        if (strTestID.length() > 3 && !tempChapterId.equalsIgnoreCase("")) {
                            AddIntoList();
                        }
                    }
                }

            } else {

                // This branch needs a picked book and chapter and at least one added chapter, then
                // opens the section screen and finishes this one.
                if (txtBookFilter.getText().length() != 0) {
                    if (txtChapterFilter.getText().length() != 0) {
                        if (listBookChapter.size() > 0) {

                            Intent intent = new Intent(CustomTestBasicInfoActivity.this, CustomTestSectionInfoActivity.class);
                            intent.putExtra("Model", subjectModel);
                            startActivity(intent);
                            finish();
                        } else {
                            strMessage = "Please Add the book chapter..! ";
                        }
                    } else {
                        strMessage = "Please Select book chapter ..! ";
                    }
                } else {
                    strMessage = "Please Select book ..! ";
                }
            }
        } else {
            strMessage = "Please Enter the Test Name..!";
        }
        if (strMessage.length() > 0) {
            new AlertDialog.Builder(activity).setTitle(strMessage)
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Attaches the current pick unless it matches the chapter added last. A tempChapterId of "0"
     * attaches every chapter of the book through selectAllChapter; any other id attaches one
     * chapter, with its topic, through insertBookChapter. An empty list always attaches.
     */
    private void AddIntoList() {
        if (listBookChapter.size() > 0) {
            if (!listBookChapter.get(listBookChapter.size() - 1).getChapterModel().getID().equalsIgnoreCase(tempChapterId)) {
                if (tempChapterId.equals("0")) {
                    selectAllChapter();
                } else {
                    insertBookChapter();
                }
            }

        } else {
            if (tempChapterId.equals("0")) {
                selectAllChapter();
            } else {
                insertBookChapter();
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private void initializData() {
        // Reset here because CEExamId is static and may still hold the value from a previous
        // screen.
        CEExamId = "0";
        listBookChapter.clear();

        rcvBookChapter = findViewById(R.id.rcvBookChapter);
        llBookChapter = findViewById(R.id.llBookChapter);
        txtBookFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                setBookAdapter(txtBookFilter);
            }
        });

        // Edit mode. getSubjectDetailForEdit returns only after its blocking request and sets
        // subjectModel, which getBookNetworkData reads on the next line, so the order matters.
        // getTestBasicInfoNetworkData is queued and fills the form later.
        try {
            if (strTestID.length() > 3) {
                getTestBasicInfoNetworkData();
                getSubjectDetailForEdit(strSubID);
                getBookNetworkData(subjectModel.getID());
                llBookChapter.setVisibility(View.VISIBLE);
                getBookChepterTopicList();
                // Edit mode shows the refresh icon that reloads the attached rows.
                findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
            } else {
                txtSubjectFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSubjectList();
                    }
                });
                findViewById(R.id.imgInfo).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            txtSubjectFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSubjectList();
                }
            });
            e.printStackTrace();
        }
            // Offers the exam options that getSubjectList filled for the chosen subject; picking
            // one sets CEExamId, which changes the Add and Next paths.
            txtCompetitiveExamFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listOfExamType.size() > 0) {
                        final CharSequence[] itemArray = new CharSequence[listOfExamType.size()];

                        for (int i = 0; i < listOfExamType.size(); i++) {
                            itemArray[i] = listOfExamType.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(CustomTestBasicInfoActivity.this);
                        builder.setItems(itemArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                CEExamId = listOfExamType.get(item).getId();
                                txtCompetitiveExamFilter.setText(listOfExamType.get(item).getName());
                            }
                        });
                        builder.setCancelable(true);
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select Subject", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        txtChapterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // The chapter picker lists only the chapters of tempBookId, so a book must be
                // chosen first.
                if (tempBookId.length() > 0) {
                    setChapterAdapter(txtChapterFilter, tempBookId);
                } else {
                    new AlertDialog.Builder(activity).setTitle("Please Select the Book first")
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        txtNext.setText("Section Info");

    }

    @SuppressLint("StaticFieldLeak")
    public static void getBookChepterTopicList() {
        progressDialog.setTitle("Processing...");
        progressDialog.setMessage("Please wait.");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        try {
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("TokenId", "YOUR_TOKEN_ID");
            postDataParams.put("TestID", strTestID);
            System.out.println("->Params : " + postDataParams.toString());
            String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_BOOK_CHEPTER_TOPIC_LIST;
            String serverResponce = MitsUtils.readJSONServiceUsingPOST(url, postDataParams);
            Log.e("Response", "->" + serverResponce);
            // A new list is made on each call, so the adapter from the previous call keeps its own
            // rows while this one fills.
            mCustomTestBookChepterTopicList = new ArrayList<>();
            mCustomTestBookChepterTopicList.clear();
            // On a null response the new list stays empty, but the old adapter is left on the
            // RecyclerView, so the screen keeps showing the previous rows.
            if (serverResponce == null) {
                progressDialog.dismiss();
                return;
            }
            JSONArray array = new JSONArray(serverResponce);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                CustomTestBookChepterTopic model = new CustomTestBookChepterTopic();
                model.setBookName(AppUtils.validJSON(object, "BookName"));
                model.setChapterName(AppUtils.validJSON(object, "ChapterName"));
                model.setTopicName(AppUtils.validJSON(object, "TopicName"));
                model.setFK_TestID(AppUtils.validJSON(object, "FK_TestID"));
                model.setPK_Test_Book_ID(AppUtils.validJSON(object, "PK_Test_Book_ID"));
                model.setPK_Test_TopicSubTopicID(AppUtils.validJSON(object, "PK_Test_TopicSubTopicID"));
                mCustomTestBookChepterTopicList.add(model);
            }

            llBookChapter.setVisibility(View.VISIBLE);
            CustomTestBookChapterAdapter adapter = new CustomTestBookChapterAdapter(activity, mCustomTestBookChepterTopicList);
            adapter.notifyDataSetChanged();
            // Adds the divider only the first time; without this check each refresh would add
            // another divider to every row.
            if (rcvBookChapter.getItemDecorationCount() == 0) {
                rcvBookChapter.addItemDecoration(new SimpleDividerItemDecoration(activity));
            }
            rcvBookChapter.setAdapter(adapter);
            progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Removes one attached row on the server, identified by the test id, the test-book id and the
     * topic row id, and reloads the list afterwards. It returns at once when the network check
     * fails.
     */
    public static void deleteBookChapter(final String strTopicSubTopicID, final String strTestBookID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_DELETE_BOOK_CHAP_TOPIC;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // The body is parsed only to check that it is JSON; any JSON object
                            // triggers the reload, while a non-JSON body is logged and the list is
                            // not reloaded.
                            JSONObject jobj = new JSONObject(response);
                            getBookChepterTopicList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Maps Volley error types to a message; a type not listed leaves the message null,
                // so the dialog has only its title. The Retry button only closes the dialog, and
                // no request is sent again.
                error.printStackTrace();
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

                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestBookID", strTestBookID);
                params.put("TopicSubTopicID", strTopicSubTopicID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Builds the level string, checks the levels, duration and network, then posts the test
     * details. With isInsert true it sends the current id and may open the section screen; with
     * false it sends "0" to create the test and, on success, attaches the current chapter.
     */
    private void insertTestBasicInfoNetworkData(final boolean isInsert) {
        defecultLavel = "";
        if (allLevelsSelected) {
            // All is written in full; its listener keeps the single flags false, so nothing is
            // appended after it and no comma has to be removed.
            defecultLavel = "1,2,3,4";
        }
        if (easyLevelSelected) {
            defecultLavel = defecultLavel + "," + "1";
        }
        if (mediumLevelSelected) {
            defecultLavel = defecultLavel + "," + "2";
        }

        if (hardLevelSelected) {
            defecultLavel = defecultLavel + "," + "3";
        }
        if (ceLevelSelected) {
            defecultLavel = defecultLavel + "," + "4";
        }


        // An empty selection shows messages here and stops before the request; the duration and
        // network checks below also decide whether the request is sent.
        if (defecultLavel.equals("")) {
            Toast.makeText(this, "Please select Difficulty Level", Toast.LENGTH_SHORT).show();
        }

        // Without All, each appended code adds a leading comma, for example Medium and CE give
        // ",2,4". The substring removes that first comma and leaves "2,4".
        if (!allLevelsSelected) {
            if (defecultLavel.equalsIgnoreCase("")) {
                new AlertDialog.Builder(activity).setTitle("Please Select Difficulty Level")
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                return;
            } else {
                defecultLavel = defecultLavel.substring(1);
            }
        }
        // Only the duration is checked here; the test name is checked in showMessage, so the Next
        // path can submit an empty name.
        if (TextUtils.isEmpty(edtDuration.getText().toString())) {
            Toast.makeText(this, "Please Enter Duration", Toast.LENGTH_SHORT).show();
            return;
        }


        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_INSET_BASIC_INFO;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jobj = new JSONObject(response);

                            // The server answers with status and msg. For a successful create or
                            // insert, msg carries the test id that later requests use.
                            String status = jobj.getString("status");
                            String msg = jobj.optString("msg");
                            if (status.equalsIgnoreCase("0")) {
                                // On either status, an insert opens the section screen only while
                                // open is set, then clears it so a second response cannot open it
                                // again.
                                if (isInsert) {
                                    if (open) {
                                        open = false;
                                        strTestID = msg;

                                        Intent intent = new Intent(activity, CustomTestSectionInfoActivity.class);
                                        intent.putExtra("Model", subjectModel);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    new AlertDialog.Builder(activity).setMessage(msg)
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                    edtTestName.setText("");
                                }

                            } else {
                                if (isInsert) {
                                    if (open) {
                                        open = false;
                                        strTestID = msg;
                                        Intent intent = new Intent(activity, CustomTestSectionInfoActivity.class);
                                        intent.putExtra("Model", subjectModel);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else if (response.equalsIgnoreCase("status")) {
                                    new AlertDialog.Builder(activity).setTitle("Network error please try again later")
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    // Create success: msg holds the new id, and any double quotes
                                    // are stripped, so a msg of "\"1024\"" leaves strTestID as
                                    // 1024. The current chapter is then attached under that id.
                                    strTestTotalMarks = edtMarks.getText().toString();
                                    strTestID = msg;
                                    strTestID = strTestID.replace("\"", "");
                                    if (!tempChapterId.equalsIgnoreCase("")) {
                                        AddIntoList();
                                    }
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

                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // An insert sends the current id; a create always sends "0" so the server makes a
                // new test.
                if (isInsert) {
                    params.put("TestID", strTestID);
                } else {
                    params.put("TestID", "0");
                }

                params.put("UserID", sessionManager.getPkUserID());
                params.put("IntituteID", sessionManager.getInstituteID());
                params.put("BranchID", sessionManager.getBranchID());
                params.put("UserTypeID", "5");
                params.put("TestName", edtTestName.getText().toString());

                // The subject fields come from subjectModel, which is set by the subject picker
                // or, in edit mode, by getSubjectDetailForEdit.
                params.put("SubjectID", subjectModel.getSubID());
                params.put("Stream", subjectModel.getStreamId());
                params.put("Standard", subjectModel.getSemId());

                // An empty hint field sends ishint "0" with hint "0"; any text sends ishint "1"
                // and the text.
                if (edtHint.getText().length() > 0) {
                    params.put("ishint", "1");
                    params.put("hint", edtHint.getText().toString());
                } else {
                    params.put("ishint", "0");
                    params.put("hint", "0");
                }
                // The time-based fields are always sent as "0"; the duration the user typed goes
                // in ExamDuration.
                params.put("isTimeBased", "0");
                params.put("TimeDuration", "0");
                params.put("ExamDuration", edtDuration.getText().toString());
                params.put("DifficultyLevel", defecultLavel);
                params.put("CEExamId", CEExamId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Edit mode only. Fetches the saved test and fills the form when the response arrives.
     * strTestID is overwritten with the returned PK_TestID. A missing key throws before the fields
     * after it are read, and the exception is only logged.
     */
    private void getTestBasicInfoNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_BASIC_DETAIL_FOR_EDIT;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jobj = new JSONObject(response);

                            strTestID = jobj.getString("PK_TestID");
                            strHint = "" + jobj.getString("Nohint");
                            strTestName = jobj.getString("Name");
                            strDuration = "" + jobj.getString("Duration");

                            edtTestName.setText("" + strTestName);
                            edtDuration.setText("" + strDuration);
                            edtHint.setText("" + strHint);


                            // Checking a box here fires its listener: checking All clears the
                            // others, and checking a single level unchecks All.
                            defecultLavel = jobj.getString("DifficultyLevel");
                            // A stored level of "1,2,3,4" checks All.
                            // Otherwise each digit checks its own box, so "1,3" checks Easy and
                            // Hard. Checking a box fires its listener, which keeps the level flags
                            // in step.
                            if (defecultLavel.contains("1,2,3,4")) {
                                checkBoxAll.setChecked(true);
                            } else {
                                if (defecultLavel.contains("1")) {
                                    checkBoxEasy.setChecked(true);
                                }
                                if (defecultLavel.contains("2")) {
                                    checkBoxMedium.setChecked(true);
                                }
                                if (defecultLavel.contains("3")) {
                                    checkBoxHard.setChecked(true);
                                }
                                if (defecultLavel.contains("4")) {
                                    checkBoxCe.setChecked(true);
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

                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Attaches several chapters of tempBookId in one request; strChepterId is the comma-joined id
     * list from selectAllChapter. A non-empty array in the response counts as success, and an
     * empty one is reported as already attached.
     */
    private void insertBookChapterBluk(final String strChepterId) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.ADD_BULK_INSERT_BOOK_CHAPTER;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jarray = new JSONArray(response);

                    // On success the chapter pick is stored as the last added entry, the rows are
                    // reloaded and the book and chapter ids are cleared, so the next add needs a
                    // new pick.
                    if (jarray.length() > 0) {
                        BookChapterModel model = new BookChapterModel();
                        model.setBookModel(tempBookModel);
                        model.setChapterModel(tempChapterModel);
                        listBookChapter.add(model);
                        getBookChepterTopicList();
                        tempBookId = "";
                        tempChapterId = "";
                    } else {
                        new AlertDialog.Builder(activity).setTitle("Book/Chapter already exists")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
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

                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("BookID", tempBookId);
                params.put("ChapterID", strChepterId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Collects the ids of the chosen book's chapters from the second entry on, each followed by a
     * comma, and trims the last comma. Chapters with ids 11, 12 and 13 give "12,13," and then
     * "12,13".
     */
    private void selectAllChapter() {
        // Needs a selected book id; otherwise nothing is sent.
        if (tempBookId.length() > 0) {
            String strChepterId = "";
            for (int i = 0; i < listBook.size(); i++) {
                if (listBook.get(i).getBookID().equalsIgnoreCase(tempBookId)) {
                    for (int j = 0; j < listBook.get(i).getListChapter().size(); j++) {

                        // the first entry of the chapter list is skipped
                        if (j == 0) {

                        } else {
                            strChepterId = strChepterId + listBook.get(i).getListChapter().get(j).getID() + ",";
                        }
                    }
                }
            }
            insertBookChapterBluk(strChepterId.substring(0, strChepterId.length() - 1));
        }
    }

    /**
     * Attaches one book, chapter and topic to the current test and then resets the pickers. The
     * topic id is "0" unless a topic was picked.
     */
    private void insertBookChapter() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_INSET_BOOK_CHEPTER;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jobj = new JSONObject(response);
                    // The pickers and topic id are reset before the status is read, so they are
                    // cleared whatever the result.
                    txtChapterFilter.setText("");
                    txtBookFilter.setText("");
                    txtTopicFilter.setText("");
                    tempTopicId = "0";


                    status = Integer.parseInt(jobj.getString("status"));
                    strMSg = jobj.optString("msg");

                    // Status 1 records the pick as the last added chapter, shows the list and
                    // reloads the rows; the ids are then cleared so the same chapter is not sent
                    // again.
                    if (status == 1) {
                        BookChapterModel model = new BookChapterModel();
                        model.setBookModel(tempBookModel);
                        model.setChapterModel(tempChapterModel);
                        listBookChapter.add(model);
                        llBookChapter.setVisibility(View.VISIBLE);
                        getBookChepterTopicList();
                        tempBookId = "";
                        tempChapterId = "";

                    } else {
                        // The server message is shown only when it is longer than two characters;
                        // a shorter one fails without a dialog.
                        if (strMSg.length() > 2) {
                            new AlertDialog.Builder(activity).setTitle(strMSg)
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }

                    // With a single book, the book is selected again so the user only has to pick
                    // the next chapter.
                    if (listBook.size() == 1) {
                        txtBookFilter.setText(listBook.get(0).getBookName());
                        tempBookId = listBook.get(0).getBookID();
                        tempBookModel = listBook.get(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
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

                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("BookId", tempBookId);
                params.put("ChepID", tempChapterId);
                params.put("TopicID", tempTopicId);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the books of a subject, each with its chapter list. A single book is selected
     * automatically, and the first result is written to internal storage under
     * KEY_BOOK_CHAPTER_CACHE.
     */
    private void getBookNetworkData(final String subjectID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        // The static list is replaced when the request is queued, so the book picker is empty
        // until the response arrives.
        listBook = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                if (isFirstLoad) {
                    listBook.clear();
                }
                try {
                    JSONObject jobj = new JSONObject(response);
                    // BookList, ChapterList and the named fields are read with getString and
                    // getJSONArray, which throw when a key is missing; the books parsed before
                    // that stay in the list.
                    JSONArray jarray = jobj.getJSONArray("BookList");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        BookModel model = new BookModel();
                        JSONArray array = object.getJSONArray("ChapterList");
                        List<ChapterModel> listModel = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject object1 = array.getJSONObject(j);
                            ChapterModel chapterModel = new ChapterModel();
                            chapterModel.setID(object1.getString("ID"));
                            chapterModel.setName(object1.getString("Name"));
                            chapterModel.setChapterNumber(object1.getString("ChapterNumber"));
                            listModel.add(chapterModel);
                        }
                        model.setListChapter(listModel);
                        model.setBookID(object.getString("BookID"));
                        model.setBookName(object.getString("BookName"));
                        listBook.add(model);
                    }

                    // With exactly one book, the book is filled in as if picked, so the chapter
                    // picker can be opened straight away.
                    if (listBook.size() == 1) {
                        txtBookFilter.setText(listBook.get(0).getBookName());
                        tempBookId = listBook.get(0).getBookID();
                        tempBookModel = listBook.get(0);
                    }
                    // Only the first response is cached; later responses leave the cache as it is.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        InternalStorage.writeObject(ctx, KEY_BOOK_CHAPTER_CACHE, listBook);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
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

                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("subjectId", subjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Lists book names in a dialog and stores the chosen book. With no books loaded, nothing is
     * shown.
     */
    private void setBookAdapter(final TextView textView) {
        if (listBook.size() > 0) {
            final CharSequence[] itemArray = new CharSequence[listBook.size()];

            for (int i = 0; i < listBook.size(); i++) {
                itemArray[i] = listBook.get(i).getBookName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(itemArray, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    textView.setText(listBook.get(which).getBookName());
                    tempBookId = listBook.get(which).getBookID();
                    tempBookModel = listBook.get(which);
                    // Only the chapter and topic text is cleared; tempChapterId and tempTopicId
                    // keep their earlier values.
                    txtChapterFilter.setText("");
                    txtTopicFilter.setText("");
                }
            });
            builder.show();
        }
    }

    /**
     * Shows the chapters of the book whose id matches, labelled as number, dot, name, for example
     * "4. Motion". A book with no chapters shows nothing.
     */
    private void setChapterAdapter(final TextView textView, final String strBookID) {
        for (int i = 0; i < listBook.size(); i++) {
            if (listBook.get(i).getBookID().equalsIgnoreCase(strBookID)) {
                if (listBook.get(i).getListChapter().size() > 0) {
                    final List<ChapterModel> listModel = listBook.get(i).getListChapter();
                    final CharSequence[] itemArray = new CharSequence[listBook.get(i).getListChapter().size()];

                    for (int j = 0; j < listBook.get(i).getListChapter().size(); j++) {
                        itemArray[j] = listBook.get(i).getListChapter().get(j).getChapterNumber() + ". " + listBook.get(i).getListChapter().get(j).getName();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(itemArray, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            textView.setText(listModel.get(which).getChapterNumber() + ". " + listModel.get(which).getName());
                            tempChapterId = listModel.get(which).getID();
                            tempChapterModel = listModel.get(which);
                            txtTopicFilter.setText("");
                            // Choosing a chapter starts the topic request, which fills listTopic
                            // for the topic picker once it returns.
                            if (!tempChapterId.equalsIgnoreCase("")) {
                                getTopic(tempChapterId);
                            }
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * Sets up the toolbar: the go-home button, the back button, the title and the refresh icon
     * (imgInfo), which starts hidden here and is shown by initializData in edit mode.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(CustomTestBasicInfoActivity.this);
                // User type "5" returns to DashboardActivity and "3" to TeacherDashboardActivity,
                // both with CLEAR_TOP; any other type does nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(CustomTestBasicInfoActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(CustomTestBasicInfoActivity.this, TeacherDashboardActivity.class);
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
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Basic Info");
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        ImageView imgRfresh = findViewById(R.id.imgInfo);
        imgRfresh.setImageResource(R.drawable.ic_refresh);
        // The refresh icon reloads the attached rows from the server.
        imgRfresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookChepterTopicList();
            }
        });
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only when this instance still owns them, so a newer instance of this
        // screen keeps its dialog and views.
        if (activity == this) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            activity = null;
            progressDialog = null;
            rcvBookChapter = null;
            llBookChapter = null;
        }
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @SuppressLint("SetTextI18n")
    public void getSubjectList() {
        try {
            listSubject = new ArrayList<>();
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("TokenId", "YOUR_TOKEN_ID");
            postDataParams.put("UserId", sessionManager.getPkUserID());
            System.out.println("->Params : " + postDataParams.toString());
            // Users of type "5" get the student subject list; every other type gets the teacher
            // list.
            String url = sessionManager.getUserType().equals("5") ?
                    sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_STUDENTS :
                    sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER;
            String serverResponce = MitsUtils.readJSONServiceUsingPOST(url, postDataParams);
            Log.e("ServerResponse", serverResponce + " abcd");
            if (serverResponce == null) {
                return;
            }
            JSONArray array = new JSONArray(serverResponce);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                SubjectModel model = new SubjectModel();
                model.setID(AppUtils.validJSON(object, "ID"));
                model.setSubID(AppUtils.validJSON(object, "SubjectId"));
                model.setName(AppUtils.validJSON(object, "SubjectName"));
                model.setBoardId(AppUtils.validJSON(object, "BoardId"));
                model.setBoard(AppUtils.validJSON(object, "Board"));
                model.setDegree(AppUtils.validJSON(object, "Degree"));
                model.setDegreeId(AppUtils.validJSON(object, "DegreeId"));
                model.setStream(AppUtils.validJSON(object, "Stream"));
                model.setStreamId(AppUtils.validJSON(object, "StreamId"));
                model.setSem(AppUtils.validJSON(object, "Sem"));
                model.setSemId(AppUtils.validJSON(object, "SemId"));
                model.setDivision(AppUtils.validJSON(object, "Division"));
                model.setDivisionId(AppUtils.validJSON(object, "DivisionId"));
                listSubject.add(model);
            }

            final CharSequence[] itemArray = new CharSequence[listSubject.size()];

            for (int i = 0; i < listSubject.size(); i++) {
                itemArray[i] = listSubject.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(itemArray, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    subjectModel = listSubject.get(which);
                    txtSubjectFilter.setText(listSubject.get(which).getName());
                    listOfExamType.clear();
                    txtCompetitiveExamFilter.setText("Select");
                    CEExamId = "0";

                    // The exam options depend on the subject name, compared without case; any
                    // subject not named in these checks keeps an empty list, and the exam picker
                    // then shows a toast.
                    if (listSubject.get(which).getName().equalsIgnoreCase("Physics")) {
                        listOfExamType.clear();
                        listOfExamType.add(new CEExamRepoModel("1", "JEE (Main)"));
                        listOfExamType.add(new CEExamRepoModel("2", "JEE (Advance)"));
                        listOfExamType.add(new CEExamRepoModel("3", "NEET"));
                        listOfExamType.add(new CEExamRepoModel("4", "GUJCET"));
                        listOfExamType.add(new CEExamRepoModel("5", "MHT CET"));
                    }

                    if (listSubject.get(which).getName().equalsIgnoreCase("Chemistry")) {
                        listOfExamType.clear();
                        listOfExamType.add(new CEExamRepoModel("1", "JEE (Main)"));
                        listOfExamType.add(new CEExamRepoModel("2", "JEE (Advance)"));
                        listOfExamType.add(new CEExamRepoModel("3", "NEET"));
                        listOfExamType.add(new CEExamRepoModel("4", "GUJCET"));
                        listOfExamType.add(new CEExamRepoModel("5", "MHT CET"));
                    }

                    if (listSubject.get(which).getName().equalsIgnoreCase("Biology")) {
                        listOfExamType.clear();
                        listOfExamType.add(new CEExamRepoModel("3", "NEET"));
                        listOfExamType.add(new CEExamRepoModel("4", "GUJCET"));
                        listOfExamType.add(new CEExamRepoModel("5", "MHT CET"));
                    }

                    if (listSubject.get(which).getName().equalsIgnoreCase("Mathematics")) {
                        listOfExamType.clear();
                        listOfExamType.add(new CEExamRepoModel("1", "JEE (Main)"));
                        listOfExamType.add(new CEExamRepoModel("2", "JEE (Advance)"));
                        listOfExamType.add(new CEExamRepoModel("4", "GUJCET"));
                        listOfExamType.add(new CEExamRepoModel("5", "MHT CET"));

                    }
                    txtBookFilter.setText("");
                    txtChapterFilter.setText("");
                    txtTopicFilter.setText("");
                    // Books are loaded by the subject's ID, while the test details send its SubID
                    // as SubjectID.
                    getBookNetworkData(listSubject.get(which).getID());
                }
            });
            builder.setCancelable(true);
            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public  void getSubjectDetailForEdit(String subjectId) {
        try {
            listSubject = new ArrayList<>();
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("TokenId", "YOUR_TOKEN_ID");
            postDataParams.put("UserId", sessionManager.getPkUserID());
            System.out.println("->Params : " + postDataParams.toString());
            String url = sessionManager.getUserType().equals("5") ?
                    sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_STUDENTS :
                    sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER;
            String serverResponce = MitsUtils.readJSONServiceUsingPOST(url, postDataParams);
            Log.e("ServerResponse", serverResponce + " abcd");
            if (serverResponce == null) {
                return;
            }
            JSONArray array = new JSONArray(serverResponce);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                SubjectModel model = new SubjectModel();
                model.setID(AppUtils.validJSON(object, "ID"));
                model.setSubID(AppUtils.validJSON(object, "SubjectId"));
                model.setName(AppUtils.validJSON(object, "SubjectName"));
                model.setBoardId(AppUtils.validJSON(object, "BoardId"));
                model.setBoard(AppUtils.validJSON(object, "Board"));
                model.setDegree(AppUtils.validJSON(object, "Degree"));
                model.setDegreeId(AppUtils.validJSON(object, "DegreeId"));
                model.setStream(AppUtils.validJSON(object, "Stream"));
                model.setStreamId(AppUtils.validJSON(object, "StreamId"));
                model.setSem(AppUtils.validJSON(object, "Sem"));
                model.setSemId(AppUtils.validJSON(object, "SemId"));
                model.setDivision(AppUtils.validJSON(object, "Division"));
                model.setDivisionId(AppUtils.validJSON(object, "DivisionId"));
                listSubject.add(model);
            }


            for (int i = 0; i < listSubject.size(); i++) {
                if (strSubID.equalsIgnoreCase(listSubject.get(i).getSubID())) {
                    subjectModel = listSubject.get(i);
                    txtSubjectFilter.setText(listSubject.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Topics of the last chosen chapter, read by the topic picker in onCreate.
     */
    private ArrayList<Topic> listTopic = new ArrayList<>();
    /**
     * Fetches the topics of one chapter and fills listTopic when the response arrives; a failed
     * network check returns without a request.
     */
    private void getTopic(final String mChID){
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_TOPIC;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // The list is replaced before parsing, so a failed parse leaves it empty
                        // or partly filled instead of keeping the previous chapter's topics.
                        listTopic =  new ArrayList<>();
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Topic topic = new Topic();
                                topic.setTopicID(object.getString("TopicID"));
                                topic.setTopicName(object.getString("TopicName"));
                                listTopic.add(topic);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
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

                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("ChID", mChID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
}
