/*
 * Lets the user fill the sections of a test with questions. It loads the test's sections with
 * their already-added questions, lists candidate questions for the selected section page by page,
 * and lets the user filter that list, auto-add questions to one section or to all, view and delete
 * a section's added questions, and step back or forward in the flow. Nearly all state lives in
 * public static fields, so onCreate, onDestroy and the Next handler reset them to the same
 * defaults, and the static methods read them when building requests. Every server call is a Volley
 * POST queued through addRequest and cancelled in onDestroy. The usual path is
 * GetSectionListWithQuestion selecting a section, then getQuestionList(1) loading candidates;
 * filter or section changes clear questionList and reload page 1, and each successful auto-add or
 * delete response triggers another section reload.
 */
package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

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
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestInsertedQueByTypeAdapter;
import com.fendevan.testcraft.adapters.TestMakingSectionTagAdapter;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CustomButton;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.DivisionModel;
import com.fendevan.testcraft.models.TestMakingQuetypeListModel;
import com.fendevan.testcraft.models.TestMakingSecQueList;
import com.fendevan.testcraft.models.TestMakingSectionModel;
import com.fendevan.testcraft.models.TestQueListModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.SimpleDividerItemDecoration;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeTestMakingActivity extends AppCompatActivity {

    /**
     * Current instance, kept in a static field so the static request and view helpers below can
     * build dialogs and adapters. It is set in onCreate before anything reads it.
     */
    public static Activity activity;
    public static SessionManager sessionManager;
    public static final String TAG = CeTestMakingActivity.class.getSimpleName();

    private BoldTextView txtToolbarTitle;


    public static CardView lnrSearchBar;

    public static BoldTextView txtPrev, txtNext;
    public static ProgressBar pbrMainLoading, pbrBottomLoading;

    public static RecyclerView rcvSectionInfo;
    public static RecyclerView rcvQuestionlist;
    public static ImageView imgFilter;
    public static CustomButton btnAuto;
    /**
     * Sections of the test from the latest section reload. A new empty list replaces it as soon as
     * a reload is queued, and the response refills it. tempPosition indexes into it.
     */
    public static List<TestMakingSectionModel> SectionList = new ArrayList<>();

    public static BoldTextView txtEmpty;
    public static BoldTextView txtInsertedQuestionList;
    public static LinearLayout llfooter;

    /**
     * True from onCreate until the first non-empty page of candidate questions arrives. While
     * true, section reloads select the first section, question responses clear questionList before
     * adding, and scrolling does not ask for more pages.
     */
    public static boolean isFirstLoad = true;

    /**
     * Working values. The temp fields hold the selected section's data and the filter dialog's
     * pending choices. Apply and Auto Add copy these into the filter fields, which are what
     * question requests send. The code "0" stands for no selection.
     */
    public static String tempTopicGroup = "0";
    public static String tempGroupTopic = "";
    public static String tempImp = "0";
    public static String tempMyQue = "0";
    public static String tempLevel = "0";
    public static String tempQuestionSource = "0";
    public static String tempInTextBook = "0";
    /**
     * Index of the selected section in SectionList. It is kept across section reloads so the same
     * section stays selected after an add or a delete.
     */
    public static int tempPosition = 0;

    /**
     * Comes from the launching intent's "IsDualLanguage" extra. It is forwarded unchanged with the
     * section, question-list and section auto-add requests.
     */
    private static String isDualLanguage = "";

    /**
     * Holds every request passed to addRequest so onDestroy can cancel them. Entries stay until
     * onDestroy clears the list.
     */
    private static final List<Request<?>> pendingRequests = new ArrayList<>();

    public static String tempSectionID, tempSectionName, tempTotalSectionQue, tempSubjectID, tempQueType, tempQueMark,
            tempsubType, tempSectionType;

    /**
     * Candidate questions for the selected section, accumulated page by page and handed to the
     * question list adapter.
     */
    public static List<TestQueListModel> questionList = new ArrayList<>();
    /**
     * Set when a page comes back empty. It stops the scroll listener from asking for further pages
     * until setQuestionListDataAdapter resets it.
     */
    public static boolean isLastItem = false;
    public static boolean isFirstLoadQuestion = true;

    public static TextView spinnerTopicGroup;
    public static TextView spinnerTopic;
    /**
     * Options last loaded for the topic-group and topic pickers. Auto Add also reads
     * arrBindGroupTopic to expand a chosen group into all of its topic ids.
     */
    public static List<DivisionModel> arrBindTopicGroup = new ArrayList<>();
    public static List<DivisionModel> arrBindGroupTopic = new ArrayList<>();

    /**
     * Filter values currently applied to question requests. filterPreviousAskQue is "0" for all,
     * "1" for used and "2" for fresh questions. filterLevel is "0" any, "1" easy, "2" medium, "3"
     * hard. The checkbox filters are "1" when checked and "0" otherwise.
     */
    public static String filterQuestionSource = "0";

    public static String filterGroupTopic = "";
    public static String filterTopicGroup = "0";
    public static String filterQueCode = "";
    public static String filterLevel = "0";
    public static String filterInstituteQue = "0";

    public static String filterImp = "0";
    public static String filterMyQue = "0";
    public static String filterPreviousAskQue = "0";

    /**
     * Labels restored into the pickers when the filter dialog reopens. The default texts double as
     * the no-selection markers that the dialog code compares the picker labels against.
     */
    public static String filterTopicGroupName = "Select Topic Group", filterTopicName = "Select Topic";

    private AlertDialog.Builder builder;

    /**
     * Parallel lists for the topic tags: the same index holds a topic's shown name and its id.
     * Adding, removing and clearing always touch both lists, which keeps the indices aligned.
     */
    List<String> listTopicTagView = new ArrayList<String>();
    List<String> listTopicId = new ArrayList<String>();

    /**
     * Filled by Auto Add with every topic id of the chosen group when a group but no single topic
     * is picked.
     */
    List<String> addListTopicId = new ArrayList<String>();

    /**
     * Click times used for debouncing. Each topic picker has its own timer with a 2-second window
     * because every tap starts a network request. mLastClickTime is shared by several buttons with
     * a 1-second window, so a tap on any of them also blocks the others for that second.
     */
    private long mLastClickTimeTopic = 0, mLastClickTimeTopicGroup = 0;
    private long mLastClickTime = 0;

    /**
     * Resets every static field to its default before building the views, because static fields
     * keep the values left by any earlier instance of this screen in the same process. findViews
     * then binds the views and starts the first section reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_test_making);

        activity = CeTestMakingActivity.this;
        sessionManager = new SessionManager(activity);

        SectionList = new ArrayList<>();
        isFirstLoad = true;
        tempSectionID = "";
        tempSectionName = "";
        tempTotalSectionQue = "";
        tempSubjectID = "";
        tempSectionType = "";

        tempTopicGroup = "0";
        tempGroupTopic = "";
        tempImp = "0";
        tempMyQue = "0";
        tempLevel = "0";
        tempPosition = 0;

        tempQueType = "";
        tempQueMark = "";
        tempsubType = "";
        tempQuestionSource = "0";
        tempInTextBook = "0";
        questionList = new ArrayList<>();
        isLastItem = false;
        isFirstLoadQuestion = true;

        arrBindTopicGroup = new ArrayList<>();
        arrBindGroupTopic = new ArrayList<>();

        filterQuestionSource = "0";

        filterGroupTopic = "";
        filterTopicGroup = "0";
        filterQueCode = "";
        filterLevel = "0";
        filterImp = "0";
        filterMyQue = "0";
        filterInstituteQue = "0";

        filterPreviousAskQue = "0";

        filterTopicGroupName = "Select Topic Group";
        filterTopicName = "Select Topic";
        listTopicTagView.clear();
        listTopicId.clear();

        listTopicTagView = new ArrayList<String>();
        listTopicId = new ArrayList<String>();

        findViews();
    }

    /**
     * Cancels every request queued through addRequest so no response handler touches this finished
     * screen's views. It then puts the static fields back to their defaults for the next visit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Request<?> pending : pendingRequests) {
            pending.cancel();
        }
        pendingRequests.clear();
        SectionList = new ArrayList<>();
        isFirstLoad = true;
        tempSectionID = "";
        tempSectionName = "";
        tempTotalSectionQue = "";
        tempSubjectID = "";
        tempSectionType = "";

        tempTopicGroup = "0";
        tempGroupTopic = "";
        tempImp = "0";
        tempMyQue = "0";
        tempLevel = "0";
        tempPosition = 0;

        tempQueType = "";
        tempQueMark = "";
        tempsubType = "";
        tempQuestionSource = "0";
        tempInTextBook = "0";
        questionList = new ArrayList<>();
        isLastItem = false;
        isFirstLoadQuestion = true;

        arrBindTopicGroup = new ArrayList<>();
        arrBindGroupTopic = new ArrayList<>();

        filterQuestionSource = "0";

        filterGroupTopic = "";
        filterTopicGroup = "0";
        filterQueCode = "";
        filterLevel = "0";
        filterImp = "0";
        filterMyQue = "0";
        filterInstituteQue = "0";

        filterPreviousAskQue = "0";

        filterTopicGroupName = "Select Topic Group";
        filterTopicName = "Select Topic";
        listTopicTagView.clear();
        listTopicId.clear();

        listTopicTagView = new ArrayList<String>();
        listTopicId = new ArrayList<String>();
    }

    /**
     * Binds the views, reads the dual-language flag, starts the section reload and wires every
     * click handler. The reload is queued before the listeners are set, but Volley delivers its
     * response later on the main thread, so all handlers exist by then.
     */
    private void findViews() {

        txtToolbarTitle = (BoldTextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Test Making");

        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pbrMainLoading = (ProgressBar) findViewById(R.id.pbrMainLoading);
        lnrSearchBar = (CardView) findViewById(R.id.lnrSearchBar);

        rcvSectionInfo = (RecyclerView) findViewById(R.id.rcvSectionInfo);

        imgFilter = (ImageView) findViewById(R.id.imgFilter);
        btnAuto = (CustomButton) findViewById(R.id.btnAuto);

        txtEmpty = (BoldTextView) findViewById(R.id.txtEmpty);
        rcvQuestionlist = (RecyclerView) findViewById(R.id.rcvQuestionlist);

        pbrBottomLoading = (ProgressBar) findViewById(R.id.pbrBottomLoading);


        txtInsertedQuestionList = (BoldTextView) findViewById(R.id.txtInsertedQuestionList);
        llfooter = (LinearLayout) findViewById(R.id.llfooter);
        txtPrev = (BoldTextView) findViewById(R.id.txtPrev);
        txtNext = (BoldTextView) findViewById(R.id.txtNext);


        // getStringExtra gives null when the extra is missing. The value is only forwarded as a
        // request parameter.
        isDualLanguage = getIntent().getStringExtra("IsDualLanguage");

        GetSectionListWithQuestion();

        // Back step. It reopens the basic-details screen for the same test id and closes this one,
        // whose onDestroy then resets the shared state.
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Debounce example: a second tap 600 ms after the first gives 600 < 1000, so it is
                // dropped without updating the time. A tap 1200 ms after the first runs and
                // becomes the new reference.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent i = new Intent(CeTestMakingActivity.this, NewCeBasicActivity.class);
                i.putExtra("TestID", NewCeBasicActivity.TestID);
                startActivity(i);
                finish();
            }
        });


        // Builds the filter dialog anew on each open from the applied filter values. Choices first
        // land in temp fields and the tag lists. Only Apply Filters or Auto Add copy them into the
        // filter fields and send requests. Cancel leaves the filter fields as they were, though
        // tags added or removed stay in the tag lists.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ce_test_making_filter, null);

                spinnerTopic = dialogView.findViewById(R.id.spinnerTopic);
                spinnerTopicGroup = dialogView.findViewById(R.id.spinnerTopicGroup);
                EditText edtQuestionCode = dialogView.findViewById(R.id.edtQuestionCode);
                CheckBox checkBoxMyQue = dialogView.findViewById(R.id.checkBoxMyQue);
                CheckBox checkBoxImpQue = dialogView.findViewById(R.id.checkBoxImpQue);
                CheckBox checkBoxMyInstituteQue = dialogView.findViewById(R.id.checkBoxMyInstituteQue);
                TextView spinnerLevel = dialogView.findViewById(R.id.spinnerLevel);
                RadioButton rbAll = dialogView.findViewById(R.id.rbAll);
                RadioButton rbUsed = dialogView.findViewById(R.id.rbUsed);
                RadioButton rbFresh = dialogView.findViewById(R.id.rbFresh);

                Button autoAddButton = dialogView.findViewById(R.id.btnAutoAddSectionQue);

                ImageView addTopicView = dialogView.findViewById(R.id.imgAddTopic);
                TagContainerLayout topicTagContainerView = dialogView.findViewById(R.id.topicTagContainerView);
                topicTagContainerView.setCrossColor(Color.WHITE);
                // The tags shown are those kept from earlier opens, since the tag lists belong to
                // the activity rather than the dialog.
                topicTagContainerView.setTags(listTopicTagView);


                // Checkbox and radio states are restored from the applied filters so the dialog
                // opens showing what is in effect.
                if (filterImp.equalsIgnoreCase("1")) {
                    checkBoxImpQue.setChecked(true);
                }
                if (filterMyQue.equalsIgnoreCase("1")) {
                    checkBoxMyQue.setChecked(true);
                }

                if (filterInstituteQue.equalsIgnoreCase("1")) {
                    checkBoxMyInstituteQue.setChecked(true);
                }

                if (filterPreviousAskQue.equalsIgnoreCase("0")) {
                    rbAll.setChecked(true);
                }
                if (filterPreviousAskQue.equalsIgnoreCase("2")) {
                    rbFresh.setChecked(true);
                }
                if (filterPreviousAskQue.equalsIgnoreCase("1")) {
                    rbUsed.setChecked(true);
                }

                // tempLevel starts from the applied level, so Apply without touching the level
                // keeps it. The code maps to a label; for example "2" shows Medium.
                tempLevel = filterLevel;
                if (filterLevel.equalsIgnoreCase("0")) {
                    spinnerLevel.setText("Any");
                }
                if (filterLevel.equalsIgnoreCase("1")) {
                    spinnerLevel.setText("Easy");
                }
                if (filterLevel.equalsIgnoreCase("2")) {
                    spinnerLevel.setText("Medium");
                }
                if (filterLevel.equalsIgnoreCase("3")) {
                    spinnerLevel.setText("Hard");
                }

                edtQuestionCode.setText(filterQueCode);
                spinnerTopicGroup.setText(filterTopicGroupName);
                spinnerTopic.setText(filterTopicName);

                spinnerTopicGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The 2-second window stops repeated taps from queuing several topic-group
                        // requests, each of which would open its own picker when it answers.
                        if (SystemClock.elapsedRealtime() - mLastClickTimeTopicGroup < 2000) {
                            return;
                        }
                        mLastClickTimeTopicGroup = SystemClock.elapsedRealtime();
                        bindTopicGroup();
                        // The topic list depends on the group, so the topic label and the loaded
                        // topics are reset as soon as the group picker is opened.
                        spinnerTopic.setText("Select Topic");
                        arrBindGroupTopic = new ArrayList<>();
                    }
                });

                spinnerTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The topic request sends tempTopicGroup, the group last chosen, so the
                        // picker lists that group's topics. Before any group is picked it sends
                        // "0".
                        if (SystemClock.elapsedRealtime() - mLastClickTimeTopic < 2000) {
                            return;
                        }
                        mLastClickTimeTopic = SystemClock.elapsedRealtime();

                        bindGroupTopic();
                    }
                });

                addTopicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // A tag is added only when a real topic has been chosen, which is checked
                        // by comparing the label with the placeholder text. The id comes from
                        // tempGroupTopic, which the topic picker sets. Duplicates are found by id,
                        // so picking the same topic twice shows the toast instead of a second tag.
                        if (!spinnerTopic.getText().toString().equalsIgnoreCase("Select Topic")) {

                            if (!listTopicId.contains(tempGroupTopic)) {

                                listTopicTagView.add(spinnerTopic.getText().toString());
                                listTopicId.add(tempGroupTopic);

                                topicTagContainerView.setTags(listTopicTagView);
                            } else {
                                Toast.makeText(getApplicationContext(), "Topic Already Exist !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // Only the cross click does anything; taps, long presses and drags on a tag are
                // ignored.
                topicTagContainerView.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text) {

                    }

                    @Override
                    public void onTagLongClick(int position, String text) {

                    }

                    @Override
                    public void onSelectedTagDrag(int position, String text) {

                    }

                    @Override
                    public void onTagCrossClick(int position) {
                        // The bound check skips a cross click whose index is past the shown tags.
                        // Removing the same index from both lists keeps names and ids paired. For
                        // example, with tags A, B, C, a cross on B (index 1) drops the second
                        // entry of each list.
                        if (position < topicTagContainerView.getChildCount()) {
                            topicTagContainerView.removeTag(position);
                            listTopicTagView.remove(position);
                            listTopicId.remove(position);
                        }
                    }
                });

                spinnerLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The order of this list defines the level codes: Any is 0, Easy 1, Medium
                        // 2, Hard 3. This matches the labels set when the dialog opens.
                        final List<String> arrLevel = new ArrayList<>();
                        arrLevel.add("Any");
                        arrLevel.add("Easy");
                        arrLevel.add("Medium");
                        arrLevel.add("Hard");


                        CharSequence[] cs = new CharSequence[arrLevel.size()];

                        for (int i = 0; i < arrLevel.size(); i++) {
                            cs[i] = arrLevel.get(i);
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setItems(cs, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                                // the level code is the index in the list
                                tempLevel = String.valueOf(i);
                                spinnerLevel.setText(arrLevel.get(i));
                            }
                        });
                        builder.show();
                    }
                });

                // Each radio button stores its source code in tempQuestionSource: "0" all, "1"
                // used, "2" fresh. Apply and Auto Add read the checked button again before copying
                // the code into filterPreviousAskQue.
                rbAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempQuestionSource = "0";
                    }
                });
                rbUsed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempQuestionSource = "1";
                    }
                });
                rbFresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tempQuestionSource = "2";
                    }
                });


                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView);
                // With cancelling turned off, the dialog closes only through its buttons or
                // through Auto Add.
                builder.setCancelable(false);

                // Resets every filter and the tags to defaults, then reloads page 1 with no
                // filters applied.
                builder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imgFilter.setBackgroundResource(0);
                        tempTopicGroup = "0";
                        tempGroupTopic = "";
                        tempImp = "0";
                        tempMyQue = "0";
                        tempLevel = "0";
                        tempQuestionSource = "0";

                        filterQuestionSource = "0";
                        filterGroupTopic = "";
                        filterTopicGroup = "0";
                        filterQueCode = "";
                        filterLevel = "0";
                        filterImp = "0";
                        filterMyQue = "0";
                        filterInstituteQue = "0";

                        filterTopicGroupName = "Select Topic Group";
                        filterTopicName = "Select Topic";

                        spinnerLevel.setText("Any");
                        spinnerTopicGroup.setText("Select Topic Group");
                        spinnerTopic.setText("Select Topic");

                        filterPreviousAskQue = "0";
                        listTopicTagView.clear();
                        listTopicId.clear();

                        listTopicTagView = new ArrayList<String>();
                        listTopicId = new ArrayList<String>();
                        topicTagContainerView.setTags(listTopicTagView);

                        questionList.clear();
                        setQuestionListDataAdapter();
                        getQuestionList(1);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Copies the pending choices into the filter fields, marks the filter icon as
                // active and reloads page 1. AlertDialog closes itself after handling a button set
                // through the builder, so this listener needs no dismiss call.
                builder.setPositiveButton("Apply Filters", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imgFilter.setBackgroundResource(R.drawable.bg_circle_dark);

                        // filterGroupTopic starts as the single picked topic id and is replaced by
                        // the joined tag ids when any tags exist.
                        filterGroupTopic = tempGroupTopic;
                        filterTopicGroup = tempTopicGroup;
                        filterPreviousAskQue = tempQuestionSource;
                        filterLevel = tempLevel;
                        filterQueCode = edtQuestionCode.getText().toString();

                        filterTopicGroupName = spinnerTopicGroup.getText().toString();
                        filterTopicName = spinnerTopic.getText().toString();

                        if (listTopicId.size() > 0) {
                            // list text without brackets and spaces gives a comma-separated id list
                            filterGroupTopic = listTopicId.toString().replaceAll("[\\s\\[\\]]", "");
                        }
                        Log.d("<=======TEST======>", filterGroupTopic);

                        // Both flags are rebuilt from the boxes, so unchecking a box clears that
                        // filter instead of keeping an older "1".
                        tempImp = "0";
                        tempMyQue = "0";

                        if (checkBoxImpQue.isChecked()) {
                            tempImp = "1";
                        }
                        if (checkBoxMyQue.isChecked()) {
                            tempMyQue = "1";
                        }
                        if (checkBoxMyInstituteQue.isChecked()) {
                            filterInstituteQue = "1";
                        } else {
                            filterInstituteQue = "0";
                        }

                        filterMyQue = tempMyQue;
                        filterImp = tempImp;

                        if (rbAll.isChecked()) {
                            tempQuestionSource = "0";
                        }
                        if (rbUsed.isChecked()) {
                            tempQuestionSource = "1";
                        }
                        if (rbFresh.isChecked()) {
                            tempQuestionSource = "2";
                        }

                        filterPreviousAskQue = tempQuestionSource;

                        // The list is emptied and the adapter rebuilt before page 1 is requested,
                        // so new results are not appended to the old ones.
                        questionList.clear();
                        setQuestionListDataAdapter();
                        getQuestionList(1);
                    }
                });


                final AlertDialog dialog = builder.create();
                // Keeps the keyboard from opening for the question-code field when the dialog
                // appears.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.show();

                // Auto Add takes the same choices as Apply, but instead of reloading the candidate
                // list it asks the server to add questions to the selected section, then closes
                // the dialog. The section reload after a successful add brings in the new counts.
                autoAddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();


                        // A new list on each tap, so ids from an earlier Auto Add are not carried
                        // over.
                        addListTopicId = new ArrayList<>();
                        filterGroupTopic = tempGroupTopic;
                        filterTopicGroup = tempTopicGroup;
                        filterPreviousAskQue = tempQuestionSource;
                        filterLevel = tempLevel;
                        filterQueCode = edtQuestionCode.getText().toString();

                        filterTopicGroupName = spinnerTopicGroup.getText().toString();
                        filterTopicName = spinnerTopic.getText().toString();

                        if (listTopicId.size() > 0) {
                            filterGroupTopic = listTopicId.toString().replaceAll("[\\s\\[\\]]", "");
                        }

                        // a group without a chosen topic means all topics of that group
                        if (spinnerTopic.getText().toString().equalsIgnoreCase("Select Topic") && !spinnerTopicGroup.getText().toString().equalsIgnoreCase("Select Topic Group")) {
                            for (int i = 0; i < arrBindGroupTopic.size(); i++) {
                                addListTopicId.add(arrBindGroupTopic.get(i).getId());
                            }
                            // These ids come from arrBindGroupTopic, the topics of the chosen group
                            // last loaded for the topic picker, and they overwrite any tag-based
                            // value set above. Example: ids "3" and "5" become "3,5". An empty
                            // list (the topic picker not opened since the group was) gives "".
                            filterGroupTopic = addListTopicId.toString().replaceAll("[\\s\\[\\]]", "");
                        }


                        Log.d("<=======TEST======>", filterGroupTopic);

                        tempImp = "0";
                        tempMyQue = "0";

                        if (checkBoxImpQue.isChecked()) {
                            tempImp = "1";
                        }
                        if (checkBoxMyQue.isChecked()) {
                            tempMyQue = "1";
                        }
                        if (checkBoxMyInstituteQue.isChecked()) {
                            filterInstituteQue = "1";
                        } else {
                            filterInstituteQue = "0";
                        }

                        filterMyQue = tempMyQue;
                        filterImp = tempImp;

                        if (rbAll.isChecked()) {
                            tempQuestionSource = "0";
                        }
                        if (rbUsed.isChecked()) {
                            tempQuestionSource = "1";
                        }
                        if (rbFresh.isChecked()) {
                            tempQuestionSource = "2";
                        }

                        filterPreviousAskQue = tempQuestionSource;
                        autoAddSectionQuestion();
                        dialog.dismiss();
                    }
                });

                // The neutral button exists only once the dialog is shown, which is why it is
                // fetched here. Setting a listener on the button itself replaces the dialog's own
                // button handling, so this handler runs instead of the builder's Clear handler.
                // For the same reason the dialog does not close by itself and is dismissed at the
                // end.
                Button clearButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgFilter.setBackgroundResource(0);
                        tempTopicGroup = "0";
                        tempGroupTopic = "";
                        tempImp = "0";
                        tempMyQue = "0";
                        tempLevel = "0";
                        filterQuestionSource = "0";
                        filterGroupTopic = "";
                        filterTopicGroup = "0";
                        filterQueCode = "";
                        filterLevel = "0";
                        filterImp = "0";
                        filterMyQue = "0";
                        filterInstituteQue = "0";

                        filterTopicGroupName = "Select Topic Group";
                        filterTopicName = "Select Topic";

                        spinnerLevel.setText("Any");
                        spinnerTopicGroup.setText("Select Topic Group");
                        spinnerTopic.setText("Select Topic");

                        filterPreviousAskQue = "0";
                        listTopicTagView.clear();
                        listTopicId.clear();

                        listTopicTagView = new ArrayList<String>();
                        listTopicId = new ArrayList<String>();
                        topicTagContainerView.setTags(listTopicTagView);
                        questionList.clear();
                        setQuestionListDataAdapter();
                        getQuestionList(1);

                        dialog.dismiss();
                    }
                });

            }
        });


        // Fills every section in one request. The server call and the section reload that follows
        // it are in autoAddQuestionToallSec.
        btnAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                autoAddQuestionToallSec();
            }
        });


        // Selecting a section copies its data into the temp fields, clears every filter and tag,
        // and loads page 1 of its candidates. Only the first entry of the section's question-type
        // list is read.
        ItemClickSupport.addTo(rcvSectionInfo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position, long id) {


                // Skips the lookup when the list is empty or the position is negative.
                if ((SectionList.size() > 0) && (position) >= 0) {
                    tempSectionID = SectionList.get((position)).getSectionID();
                    tempSectionName = SectionList.get((position)).getName();
                    tempTotalSectionQue = SectionList.get((position)).getTotalQuestion();
                    tempSubjectID = SectionList.get((position)).getSubjectID();
                    tempQueType = SectionList.get((position)).getQuetypeList().get(0).getQuetype();
                    tempsubType = SectionList.get((position)).getQuetypeList().get(0).getQuesubtype();
                    tempQueMark = SectionList.get((position)).getQuetypeList().get(0).getMark();
                    tempQueType = SectionList.get((position)).getQuetypeList().get(0).getQuetype();
                    tempSectionType = SectionList.get((position)).getQuetypeList().get(0).getType();
                    tempPosition = (position);

                    imgFilter.setBackgroundResource(0);
                    tempTopicGroup = "0";
                    tempGroupTopic = "";
                    tempImp = "0";
                    tempMyQue = "0";
                    tempLevel = "0";
                    tempQuestionSource = "0";
                    filterQuestionSource = "0";
                    filterGroupTopic = "";
                    filterTopicGroup = "0";
                    filterQueCode = "";
                    filterLevel = "0";
                    filterImp = "0";
                    filterMyQue = "0";
                    filterInstituteQue = "0";
                    filterTopicGroupName = "Select Topic Group";
                    filterTopicName = "Select Topic";
                    filterPreviousAskQue = "0";
                    listTopicTagView.clear();
                    listTopicId.clear();

                    listTopicTagView = new ArrayList<String>();
                    listTopicId = new ArrayList<String>();

                    // When isFirstLoad is already false, the page-1 response appends to this
                    // cleared list and notifies the adapter that was just rebuilt.
                    questionList.clear();
                    setQuestionListDataAdapter();
                    getQuestionList(1);


                    ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).setSelectedPosition(position);
                    // The adapter is told the new selection and redrawn in full, so the highlight
                    // moves from the old row to the new one and the label names the new section's
                    // type.
                    txtInsertedQuestionList.setText("View Selected " + tempSectionType + " Questions");
                    rcvSectionInfo.getAdapter().notifyDataSetChanged();
                }
            }
        });

        // Shows the selected section's added questions in a bottom dialog, with a delete action on
        // each row. The selected index comes from the section adapter, not from tempPosition.
        txtInsertedQuestionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_test_inserted_question_view, null);
                TextView questionTypeView = view.findViewById(R.id.llQuestionType);
                RecyclerView rcvInsertedQue = view.findViewById(R.id.rcvQuestionlist);


                int pos = ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).getSelectedPosition();
                // Returns without opening the dialog when the adapter's selection points past the
                // current SectionList. This happens, for example, while a reload has replaced it
                // with an empty list, where index 0 is already out of range.
                if (pos >= SectionList.size()) {
                    return;
                }
                // The header is the type followed by the number of questions to fill. For example,
                // type "MCQ" with totalque "10" gives "MCQ( 10 )".
                String countText = "( " + SectionList.get(pos).getQuetypeList().get(0).getTotalque() + " )";
                questionTypeView.setText(SectionList.get(pos).getQuetypeList().get(0).getType() + countText);

                TestInsertedQueByTypeAdapter adapter = new TestInsertedQueByTypeAdapter(activity, SectionList.get(pos).getQuetypeList().get(0).getSecQueList());
                rcvInsertedQue.addItemDecoration(new SimpleDividerItemDecoration(activity));
                rcvInsertedQue.setAdapter(adapter);


                // The delete icon gets its click listener only when its row is tapped, so a row
                // must be tapped once before its icon responds.
                ItemClickSupport.addTo(rcvInsertedQue).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View itemView, int position, long id) {
                        ImageView imageView = itemView.findViewById(R.id.imgDelete);

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Confirmation");
                                builder.setMessage("Are you sure to delete question?");
                                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The id is read before the local removal, because the
                                        // removal shifts every later row down by one index.
                                        String delQueID = SectionList.get(pos).getQuetypeList().get(0).getSecQueList().get(position).getTest_Que_ID();
                                        // The server request runs in the background and the row is
                                        // removed locally at once without waiting for it. A
                                        // successful response then reloads all sections from the
                                        // server.
                                        deleteQuestioninSection(delQueID);

                                        SectionList.get(pos).getQuetypeList().get(0).getSecQueList().remove(position);
                                        // A new adapter over the shortened list redraws the rows
                                        // inside the open dialog.
                                        TestInsertedQueByTypeAdapter adapter1 = new TestInsertedQueByTypeAdapter(activity, SectionList.get(pos).getQuetypeList().get(0).getSecQueList());
                                        adapter1.notifyDataSetChanged();
                                        rcvInsertedQue.setAdapter(adapter1);
                                    }
                                });


                                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                builder.show();
                            }
                        });
                    }
                });


                // A cancelable dialog anchored to the bottom. Its click listener does nothing, so
                // rows handle their own taps through the listeners above.
                DialogPlus dialog = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(view))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                            }
                        })
                        .create();

                dialog.show();
            }
        });

        // Moves on only when every section has as many added questions as it needs. The loop stops
        // with a prompt at the first short section, and reaching the last index means all earlier
        // ones matched. For example, totals 10/10 and 5/3 stop at the second section, while 10/10
        // and 5/5 open the assign step. An empty SectionList, as during a reload, makes the tap do
        // nothing.
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                for (int i = 0; i < SectionList.size(); i++) {
                    // Counts arrive as strings and are parsed as integers before comparing, so
                    // "10" and "10" match. Only the first question-type entry of each section is
                    // checked.
                    if (Integer.parseInt(SectionList.get(i).getQuetypeList().get(0).getTotalque()) == Integer.parseInt(SectionList.get(i).getQuetypeList().get(0).getTotaladdedque())) {

                        if (i == SectionList.size() - 1) {
                            Intent intent = new Intent(activity, CeTestAssignStepActivity.class);
                            startActivity(intent);
                            // The static state is reset here, before finish, so from this point
                            // the shared fields hold defaults rather than this screen's selection.
                            SectionList = new ArrayList<>();
                            isFirstLoad = true;
                            tempSectionID = "";
                            tempSectionName = "";
                            tempTotalSectionQue = "";
                            tempSectionType = "";

                            tempTopicGroup = "0";
                            tempGroupTopic = "";
                            tempImp = "0";
                            tempMyQue = "0";
                            tempLevel = "0";
                            tempPosition = 0;

                            tempQueType = "";
                            tempQueMark = "";
                            tempsubType = "";
                            tempQuestionSource = "0";
                            tempInTextBook = "0";
                            questionList = new ArrayList<>();
                            isLastItem = false;
                            isFirstLoadQuestion = true;

                            arrBindTopicGroup = new ArrayList<>();
                            arrBindGroupTopic = new ArrayList<>();

                            filterQuestionSource = "0";

                            filterGroupTopic = "";
                            filterTopicGroup = "0";
                            filterQueCode = "";
                            filterLevel = "0";
                            filterImp = "0";
                            filterMyQue = "0";
                            filterInstituteQue = "0";

                            filterPreviousAskQue = "0";

                            filterTopicGroupName = "Select Topic Group";
                            filterTopicName = "Select Topic";
                            listTopicTagView.clear();
                            listTopicId.clear();

                            listTopicTagView = new ArrayList<String>();
                            listTopicId = new ArrayList<String>();
                            finish();
                        }
                    } else {
                        new android.app.AlertDialog.Builder(activity)
                                .setTitle("Please select remaining questions to proceed.!")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Asks the server to fill every section of the test (SectionID "0"), then reloads the
     * sections. A failed request shows a warning.
     */
    private void autoAddQuestionToallSec() {

        if (!AppUtils.isNetworkAvailable(CeTestMakingActivity.activity, true)) {
            return;
        }

        String str_url = sessionManager.getLink() + TcAPI.AUTO_ALL_ALL_SECTION_CE_QUESTION_LIST;
        StringRequest request = new StringRequest(Request.Method.POST, str_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {

                    // The reload starts before the body is parsed, so it happens even when the
                    // body is not valid JSON.
                    GetSectionListWithQuestion();

                    JSONObject jsonObject = new JSONObject(response);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                showAddFailedWarning(error);
            }
        }) {
            // Volley calls getParams when it builds the request body. The test id and exam type
            // are therefore read from NewCeBasicActivity's static fields at send time, not when
            // the request object is made.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("AnsOption", "0");
                params.put("SectionID", "0");
                params.put("Standardfilter", "0");

                params.put("CEExamId", NewCeBasicActivity.CEExamTypeID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        addRequest(request);
    }

    /**
     * Asks the server to remove one added question by its test-question id. On success the
     * sections are reloaded so lists and counts match the server.
     */
    private void deleteQuestioninSection(String delQueID) {

        if (!AppUtils.isNetworkAvailable(CeTestMakingActivity.activity, true)) {
            return;
        }

        String str_url = sessionManager.getLink() + TcAPI.DELETE_QUESTION_FROM_TEST_SECTION;
        StringRequest request = new StringRequest(Request.Method.POST, str_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    GetSectionListWithQuestion();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // In Volley NoConnectionError extends NetworkError, so the first branch already
                // catches it. A VolleyError of any other type leaves the message null, and the
                // warning then shows only its title.
                String errorMessage = null;
                if (error instanceof NetworkError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                // Retry only closes this warning; the delete is not sent again.
                new android.app.AlertDialog.Builder(CeTestMakingActivity.activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DismissDialogListener())
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("Test_Que_ID", delQueID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        addRequest(request);
    }

    /**
     * Queues the request and keeps it so onDestroy can cancel it.
     */
    private static void addRequest(StringRequest request) {
        pendingRequests.add(request);
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * The warning both question-adding requests show when they fail: a timeout, or no connection.
     */
    private void showAddFailedWarning(VolleyError error) {
        new android.app.AlertDialog.Builder(CeTestMakingActivity.activity)
                .setTitle("Warning.!")
                .setMessage(error instanceof TimeoutError ? "Connection TimeOut! Please check your internet connection." : "No internet Connectivity error. Please try again !")
                .setCancelable(false)
                .setNegativeButton("Retry", new DismissDialogListener())
                .show();
    }

    /**
     * Closes the dialog it belongs to. The Retry buttons of the delete warning and the shared add
     * warning use it.
     */
    private class DismissDialogListener implements DialogInterface.OnClickListener  {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Loads the topic groups for the selected section and subject and shows them as a picker.
     * Choosing one stores its id in tempTopicGroup and its name on the spinner and in
     * filterTopicGroupName. The option list is replaced before sending, so it is empty until the
     * response arrives.
     */
    private void bindTopicGroup() {

        if (!AppUtils.isNetworkAvailable(CeTestMakingActivity.activity, true)) {
            return;
        }

        String str_url = sessionManager.getLink() + TcAPI.BIND_TOPIC_GROUP;
        arrBindTopicGroup = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, str_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("dropdownitemstring");

                    DivisionModel model2 = new DivisionModel();
                    model2.setId("0");
                    model2.setName("select");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        DivisionModel model = new DivisionModel();
                        model.setId(obj.getString("id"));
                        model.setName(obj.getString("name"));
                        arrBindTopicGroup.add(model);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    // Dialog items are the names in server order, so the picked index maps
                    // straight back to arrBindTopicGroup.
                    CharSequence[] cs = new CharSequence[arrBindTopicGroup.size()];
                    for (int i = 0; i < arrBindTopicGroup.size(); i++) {
                        cs[i] = arrBindTopicGroup.get(i).getName();
                    }

                    builder.setItems(cs, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // filterTopicGroupName is written at once, so reopening the dialog
                            // shows this group even after the dialog was cancelled.
                            tempTopicGroup = arrBindTopicGroup.get(which).getId();
                            spinnerTopicGroup.setText(arrBindTopicGroup.get(which).getName());
                            filterTopicGroupName = arrBindTopicGroup.get(which).getName();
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

                String errorMessage = null;
                if (error instanceof NetworkError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }


                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
                        .setCancelable(false)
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
                // Read at send time, so tempSectionName and tempSubjectID are those of the section
                // selected when the request leaves the queue.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("SectionName", tempSectionName);
                params.put("CEExamID", NewCeBasicActivity.CEExamTypeID);
                params.put("SubjectID", tempSubjectID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        addRequest(request);
    }

    /**
     * Loads the topics of the chosen group for the current section, subject and question type and
     * shows them as a picker. The pick sets tempGroupTopic and the spinner text, which the tag
     * button, Apply and Auto Add then use.
     */
    private void bindGroupTopic() {


        if (!AppUtils.isNetworkAvailable(CeTestMakingActivity.activity, true)) {
            return;
        }


        String str_url = sessionManager.getLink() + TcAPI.BIND_GROUP_TOPIC;
        arrBindGroupTopic = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, str_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("dropdownitemstring");


                    DivisionModel model2 = new DivisionModel();
                    model2.setId("0");
                    model2.setName("select");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        DivisionModel model = new DivisionModel();
                        model.setId(obj.getString("id"));
                        model.setName(obj.getString("name"));
                        arrBindGroupTopic.add(model);
                    }

                    builder = new AlertDialog.Builder(activity);

                    CharSequence[] cs = new CharSequence[arrBindGroupTopic.size()];
                    for (int i = 0; i < arrBindGroupTopic.size(); i++) {
                        cs[i] = arrBindGroupTopic.get(i).getName();
                    }
                    builder.setItems(cs, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Only the id of the last pick is kept here; filtering by several
                            // topics goes through the tag list.
                            tempGroupTopic = arrBindGroupTopic.get(which).getId();
                            spinnerTopic.setText(arrBindGroupTopic.get(which).getName());
                            filterTopicName = arrBindGroupTopic.get(which).getName();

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

                String errorMessage = null;
                if (error instanceof NetworkError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }


                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
                        .setCancelable(false)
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // TopicGroupID is "0" until a group is picked in the dialog.
                params.put("TopicGroupID", tempTopicGroup);
                params.put("SectionName", tempSectionName);
                params.put("CEExamID", NewCeBasicActivity.CEExamTypeID);
                params.put("QueTypeID", tempQueType);
                params.put("SubjectID", tempSubjectID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        addRequest(request);
    }

    /**
     * Asks the server to add questions to the selected section, using the dialog's filters
     * together with the section's size and per-question mark. On success it reloads the sections;
     * on failure it shows the shared warning.
     */
    private void autoAddSectionQuestion() {

        if (!AppUtils.isNetworkAvailable(CeTestMakingActivity.activity, true)) {
            return;
        }
        String str_url = sessionManager.getLink() + TcAPI.AUTO_ADD_SECTION_CE_QUE_LIST;
        StringRequest request = new StringRequest(Request.Method.POST, str_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {

                    GetSectionListWithQuestion();

                    JSONObject jsonObject = new JSONObject(response);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                showAddFailedWarning(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("SectionID", tempSectionID);
                params.put("SectionName", tempSectionName);
                params.put("TotalQueOfSection", tempTotalSectionQue);
                params.put("MarkperQue", tempQueMark);
                params.put("AnsOption", "0");
                params.put("CEExamId", NewCeBasicActivity.CEExamTypeID);

                // Most values come from the filter fields that Auto Add copies just before this
                // call. The level is sent from tempLevel, which holds the same value at that
                // point.
                params.put("PrvaskSearch", filterPreviousAskQue);
                params.put("QueTypeId", tempQueType);
                params.put("TitleSearch", "");
                params.put("CodeSearch", filterQueCode);
                params.put("paraflagSearch", "False");
                params.put("IMPSearch", "False");
                params.put("TopicIDSearch", "0");
                // Carries the comma-joined tag ids, or the single picked topic id when there are
                // no tags, or every topic id of the group when only a group was picked.
                params.put("MultiTopicSearch", filterGroupTopic);
                params.put("SubjectId", tempSubjectID);
                params.put("MyInsQue", filterInstituteQue);
                params.put("TopicGroupID", filterTopicGroup);
                params.put("InsID", sessionManager.getInstituteID());
                params.put("MyQue", filterMyQue);
                params.put("isDualLanguage", isDualLanguage);

                params.put("LevelSearch", tempLevel);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        addRequest(request);
    }


    /**
     * Reloads every section of the test with its question-type entries, added questions and
     * comprehension sub-questions. It then rebuilds the section adapter and refreshes the temp
     * fields of the selected section. On the first load it selects section 0 and starts its
     * question list; later reloads keep tempPosition.
     */
    public static void GetSectionListWithQuestion() {

        if (!AppUtils.isNetworkAvailable(CeTestMakingActivity.activity, true)) {
            return;
        }

        String str_url = sessionManager.getLink() + TcAPI.GET_CESECTION_LIST;
        // Replaced when the request is queued, not when the answer arrives. Until then SectionList
        // is empty, and code that indexes it must check the size first.
        SectionList = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.POST, str_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("SectionList");

                    // Four nested levels are parsed: section, question-type entry, added question
                    // and comprehension sub-question. A missing key throws a JSONException, which
                    // the catch below logs, leaving SectionList with only the sections parsed
                    // before it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        TestMakingSectionModel sectionModel = new TestMakingSectionModel();
                        sectionModel.setSectionID(obj.getString("SectionID"));
                        sectionModel.setName(obj.getString("Name"));
                        sectionModel.setMark(obj.getString("Mark"));
                        sectionModel.setTotalQuestion(obj.getString("TotalQuestion"));
                        sectionModel.setSubjectID(obj.getString("SubjectID"));


                        List<TestMakingQuetypeListModel> arrQuetypeList = new ArrayList<>();
                        JSONArray arrQuetypeObj = obj.getJSONArray("QuetypeList");

                        for (int j = 0; j < arrQuetypeObj.length(); j++) {

                            JSONObject objQuetype = arrQuetypeObj.getJSONObject(j);
                            TestMakingQuetypeListModel quetypeListModel = new TestMakingQuetypeListModel();

                            quetypeListModel.setSecid(objQuetype.getString("secid"));
                            quetypeListModel.setQuetype(objQuetype.getString("quetype"));
                            quetypeListModel.setQuesubtype(objQuetype.getString("quesubtype"));
                            quetypeListModel.setSecname(objQuetype.getString("secname"));
                            quetypeListModel.setType(objQuetype.getString("type"));
                            quetypeListModel.setTotalque(objQuetype.getString("totalque"));
                            quetypeListModel.setTotaladdedque(objQuetype.getString("totaladdedque"));
                            quetypeListModel.setMark(objQuetype.getString("mark"));

                            List<TestMakingSecQueList> arrSecQueList = new ArrayList<>();
                            JSONArray arrSecQueListObj = objQuetype.getJSONArray("SecQueList");

                            for (int k = 0; k < arrSecQueListObj.length(); k++) {

                                JSONObject objSecQueList = arrSecQueListObj.getJSONObject(k);
                                TestMakingSecQueList secQueList = new TestMakingSecQueList();

                                secQueList.setTest_Que_ID(objSecQueList.getString("Test_Que_ID"));
                                secQueList.setQueid(objSecQueList.getString("queid"));
                                secQueList.setTitle(objSecQueList.getString("title"));
                                secQueList.setMark(objSecQueList.getString("mark"));


                                List<ComprehensionModel> arrComQueList = new ArrayList<>();
                                JSONArray arrComQueObj = objSecQueList.getJSONArray("ComQueList");

                                for (int l = 0; l < arrComQueObj.length(); l++) {
                                    ComprehensionModel comprehensionModel = new ComprehensionModel();

                                    JSONObject objComprehension = arrComQueObj.getJSONObject(l);

                                    comprehensionModel.setPK_QuestionID(objComprehension.getString("PK_QuestionID"));
                                    comprehensionModel.setQueType(objComprehension.getString("QueType"));
                                    comprehensionModel.setTitle(objComprehension.getString("Title"));
                                    comprehensionModel.setExplaination(objComprehension.getString("Explaination"));
                                    comprehensionModel.setHint(objComprehension.getString("Hint"));
                                    comprehensionModel.setHintmore(objComprehension.getString("Hintmore"));

                                    arrComQueList.add(comprehensionModel);
                                }
                                // An added question with no sub-questions keeps its comprehension
                                // list unset.
                                if (arrComQueList.size() > 0) {
                                    secQueList.setComQueList(arrComQueList);
                                }
                                arrSecQueList.add(secQueList);
                            }
                            quetypeListModel.setSecQueList(arrSecQueList);
                            arrQuetypeList.add(quetypeListModel);
                        }

                        sectionModel.setQuetypeList(arrQuetypeList);

                        SectionList.add(sectionModel);
                    }
                    Log.e("Test", "List Size => " + SectionList.size());

                    // isFirstLoad stays true until the first non-empty question page. Reloads
                    // before that point also take this branch and select section 0 again.
                    if (isFirstLoad) {
                        TestMakingSectionTagAdapter adapter = new TestMakingSectionTagAdapter(SectionList);
                        rcvSectionInfo.setAdapter(adapter);
                        if (SectionList.size() > 0) {
                            tempSectionID = SectionList.get(0).getSectionID();
                            tempSectionName = SectionList.get(0).getName();
                            tempTotalSectionQue = SectionList.get(0).getTotalQuestion();
                            tempSubjectID = SectionList.get(0).getSubjectID();
                        }

                        txtInsertedQuestionList.setText("View Selected " + SectionList.get(0).getQuetypeList().get(0).getType() + " Questions");

                        if (SectionList.size() > 0) {
                            tempSectionID = SectionList.get(0).getSectionID();
                            tempSectionName = SectionList.get(0).getName();
                            tempTotalSectionQue = SectionList.get(0).getTotalQuestion();
                            tempSubjectID = SectionList.get(0).getSubjectID();
                            tempQueType = SectionList.get(0).getQuetypeList().get(0).getQuetype();
                            tempsubType = SectionList.get(0).getQuetypeList().get(0).getQuesubtype();
                            tempQueMark = SectionList.get(0).getQuetypeList().get(0).getMark();
                            tempQueType = SectionList.get(0).getQuetypeList().get(0).getQuetype();
                            tempSectionType = SectionList.get(0).getQuetypeList().get(0).getType();
                            tempPosition = 0;

                            // Starts the candidate list for section 0. Its response hides the main
                            // progress bar.
                            getQuestionList(1);
                        }

                        lnrSearchBar.setVisibility(View.VISIBLE);
                    } else {
                        TestMakingSectionTagAdapter adapter = new TestMakingSectionTagAdapter(SectionList);
                        rcvSectionInfo.setAdapter(adapter);
                        txtInsertedQuestionList.setText("View Selected " + tempSectionType + " Questions");
                        ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).setSelectedPosition(tempPosition);
                        rcvSectionInfo.scrollToPosition(tempPosition);

                        tempSectionID = SectionList.get(tempPosition).getSectionID();
                        tempSectionName = SectionList.get(tempPosition).getName();
                        tempTotalSectionQue = SectionList.get(tempPosition).getTotalQuestion();
                        tempSubjectID = SectionList.get(tempPosition).getSubjectID();
                        tempQueType = SectionList.get(tempPosition).getQuetypeList().get(0).getQuetype();
                        tempsubType = SectionList.get(tempPosition).getQuetypeList().get(0).getQuesubtype();
                        tempQueMark = SectionList.get(tempPosition).getQuetypeList().get(0).getMark();
                        tempQueType = SectionList.get(tempPosition).getQuetypeList().get(0).getQuetype();
                        tempSectionType = SectionList.get(tempPosition).getQuetypeList().get(0).getType();
                        pbrMainLoading.setVisibility(View.GONE);
                        lnrSearchBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("Test", "Exception => " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String errorMessage = null;
                if (error instanceof NetworkError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }


                new AlertDialog.Builder(CeTestMakingActivity.activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
                        .setCancelable(false)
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
                // Only the test id and the dual-language flag are sent, and the response holds
                // every section of that test.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("isDualLanguage", isDualLanguage);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        addRequest(request);
    }

    /**
     * Attaches a fresh layout manager, an adapter over questionList and a single endless-scroll
     * listener. clearOnScrollListeners runs first so repeated calls do not stack listeners that
     * would each request the next page.
     */
    public static void setQuestionListDataAdapter() {

        isLastItem = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcvQuestionlist.setLayoutManager(layoutManager);
        rcvQuestionlist.setHasFixedSize(true);

        rcvQuestionlist.setAdapter(new CeTestQueListByTypeAdapter(activity, questionList));
        rcvQuestionlist.clearOnScrollListeners();
        rcvQuestionlist.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // No paging while isFirstLoad is true, since page 1 is still pending, or after an
                // empty page has set isLastItem. The page number the listener supplies is sent as
                // pageindex.
                if (!isLastItem && !isFirstLoad) {
                    getQuestionList(current_page);
                }
            }
        });
    }

    /**
     * Requests one page of candidate questions for the selected section with the applied filters
     * and adds the results to questionList.
     */
    public static void getQuestionList(int page) {

        if (!AppUtils.isNetworkAvailable(CeTestMakingActivity.activity, true)) {
            return;
        }

        // Shows the bottom spinner when appending to a list already on screen, and the full-screen
        // spinner when starting from an empty list.
        if (questionList.size() > 0) {
            setBottomProgress(true);
        } else {
            setMainProgress(true);
        }

        String str_url = sessionManager.getLink() + TcAPI.GET_CE_QUE_LIST;
        StringRequest request = new StringRequest(Request.Method.POST, str_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    // Both spinners are hidden before parsing, so a body that fails to parse does
                    // not leave one spinning.
                    setBottomProgress(false);
                    setMainProgress(false);

                    if (isFirstLoad) {
                        questionList.clear();
                    }

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("CEQueList");

                    // An empty page ends paging. checkEmptyList shows the empty text only if no
                    // earlier page filled the list.
                    if (jsonArray.length() <= 0) {

                        checkEmptyList();
                        isLastItem = true;

                    } else {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            TestQueListModel model = new TestQueListModel();

                            model.setCode(obj.getString("PK_QuestionID"));
                            model.setType(obj.getString("PK_QueType_ID"));
                            model.setTitle(obj.getString("Title"));

                            model.setQuetypeid(obj.getString("PK_QueType_ID"));
                            model.setQuesubtypeid(obj.getString("SubId"));

                            questionList.add(model);
                        }


                        // On the first non-empty page, isFirstLoad turns false and the adapter is
                        // rebuilt, which also resets isLastItem and attaches the scroll listener.
                        // Later pages only notify the adapter. The count check adds the divider
                        // once, so repeated pages do not stack dividers.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            setQuestionListDataAdapter();
                        } else {
                            if (rcvQuestionlist.getItemDecorationCount() == 0) {
                                rcvQuestionlist.addItemDecoration(new SimpleDividerItemDecoration(activity));
                            }
                            rcvQuestionlist.getAdapter().notifyDataSetChanged();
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

                // Each non-timeout branch puts a different leading digit on the same text, so the
                // shown message tells the Volley error types apart.
                String errorMessage = null;
                if (error instanceof NetworkError) {
                    errorMessage = "1No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    errorMessage = "2No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "3No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    errorMessage = "4No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "5No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }


                new AlertDialog.Builder(CeTestMakingActivity.activity)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
                        .setCancelable(false)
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Filters are read only from the filter fields, so choices still pending in the
                // dialog do not affect paging until Apply or Auto Add copies them.
                params.put("pageindex", String.valueOf(page));
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("codeSearch", filterQueCode);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("SectionName", tempSectionName);
                params.put("CEexamId", NewCeBasicActivity.CEExamTypeID);
                params.put("PrvaskSearch", filterPreviousAskQue);
                params.put("QueTypeId", tempQueType);
                params.put("TitleSearch", "");
                params.put("LevelSearch", filterLevel);
                params.put("StandardfilterSearch", "0");
                params.put("paraflagSearch", "False");
                params.put("AnsoptionSearch", "0");
                params.put("ImpQueSearch", filterImp);
                params.put("TpoicIDSearch", "0");
                params.put("MultiTopicSearch", filterGroupTopic);
                params.put("MyQueSearch", filterMyQue);
                params.put("TopicGroupIDSearch", filterTopicGroup);
                params.put("MyInstituteQue", filterInstituteQue);
                params.put("InstituteID", "0");
                params.put("SectionSubjectID", tempSubjectID);
                params.put("isDualLanguage", isDualLanguage);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        addRequest(request);
    }

    /**
     * When true, shows the empty text and hides both spinners. When false, only hides the text.
     */
    public static void setListEmpty(boolean isListEmpty) {
        if (isListEmpty) {
            setMainProgress(false);
            setBottomProgress(false);
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Called when a page comes back empty. If earlier pages filled the list, this was only the end
     * of the results: the empty text stays hidden, and the selected section's highlight, label and
     * temp fields are refreshed from SectionList. Otherwise the empty text is shown.
     */
    public static void checkEmptyList() {
        if (questionList.size() > 0) {
            setListEmpty(false);
            ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).setSelectedPosition(tempPosition);

            txtInsertedQuestionList.setText("View Selected " + tempSectionType + " Questions");
            tempSectionID = SectionList.get(tempPosition).getSectionID();
            tempSectionName = SectionList.get(tempPosition).getName();
            tempTotalSectionQue = SectionList.get(tempPosition).getTotalQuestion();
            tempSubjectID = SectionList.get(tempPosition).getSubjectID();

        } else {
            setListEmpty(true);
        }
    }

    public static void setBottomProgress(boolean isBottomProgress) {
        if (isBottomProgress) {
            pbrBottomLoading.setVisibility(View.VISIBLE);
        } else {
            pbrBottomLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the main spinner also hides the empty text and the bottom spinner, so only one
     * loading state is visible at a time.
     */
    public static void setMainProgress(boolean isMainProgress) {
        if (isMainProgress) {
            setListEmpty(false);
            setBottomProgress(false);
            pbrMainLoading.setVisibility(View.VISIBLE);
        } else {
            pbrMainLoading.setVisibility(View.GONE);
        }
    }
}
