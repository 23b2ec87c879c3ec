/*
 * Builds or edits the basic settings of a test: board, exam type, name, date, time, duration,
 * negative marking, extra languages, online mode and the list of sections. onCreate resets the
 * public static form fields, which outlive any one instance, then loads boards; a board choice
 * loads exam types, and an exam type choice loads sections into a RecyclerView whose adapter list
 * feeds the static totals. A non-empty TestID extra loads a saved test, whose spinner choices are
 * restored by code while the userIsInteracting flag is still false. Saving posts the basic info
 * first, then the sections built from that response, then opens CeTestMakingActivity.
 */
package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fastaccess.datetimepicker.DatePickerFragmentDialog;
import com.fastaccess.datetimepicker.TimePickerFragmentDialog;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both picker callbacks, so the date and time dialogs opened from txtDate and txtTime
 * deliver their results to onDateSet and onTimeSet.
 */
public class NewCeBasicActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {
    Activity activity;

    private BoldTextView txtToolbarTitle;

    private Button btnSaveNext;

    private EditText edtTestName, edtDuration, txtDate, txtTime, edtNegativeMark;
    /**
     * Static so that the static calculateFromRecyclerView can write the summed total into it; it
     * refers to the views bound by the most recent findView call.
     */
    public static EditText edtMark;
    private TextView txtInfo;

    private AppCompatSpinner spinnerExamType;
    private AppCompatSpinner spinnerMultiBoard;
    private TextView textView2;
    private LinearLayout llNegative, llTotals, llLanguage;

    private RecyclerView recyclerviewSection;

    /**
     * Static for the same reason as edtMark: calculateFromRecyclerView writes the question and
     * mark totals here and has no instance to read views from.
     */
    public static TextView txtTotalMarks, txtmark, txtTotalQue;
    private CheckBox checkBoxHindi, checkBoxGujarati;
    Switch switchNegativeMarking;
    private ImageView imgHome;

    private RadioGroup radioGroupOnlineOffline;
    private RadioButton radioOnline, radioOffline, radioOnlineOffline;

    public static final String TAG = NewCeBasicActivity.class.getSimpleName();

    SessionManager sessionManager;

    /**
     * Parallel lists whose indexes match spinner positions: index 0 is always the "Select" entry
     * with id "0", and entry i of the labels names entry i of the models.
     */
    public List<String> listOfExamType = new ArrayList<>();
    public List<MultiBoardModel> listOfExamTypeModel = new ArrayList<>();

    /**
     * Same pairing for boards, where each model also carries the board's language id that decides
     * whether the language checkboxes are shown.
     */
    public List<String> listOfBoard = new ArrayList<>();
    public List<MultiBoardModel> listOfBoardModelList = new ArrayList<>();

    /**
     * Sections shown for the current board and exam type; getSubjectList and getTestDetail both
     * replace it before filling it.
     */
    public List<SubjectSectionModel> listOfSubject = new ArrayList<>();

    ProgressDialog pd;
    /**
     * Form values kept as strings and sent as-is in insertBasicInfo; BoardID "0" means no board
     * chosen and blocks saving, isNegative is "0" or "1", and Language is a comma list of ids that
     * starts as "1".
     */
    public static String AcademicYearID, IntituteID, BranchID, UserID, TestID, TestName,
            CEExamTypeID, JeeAdvFormatID, isNegative = "0", NegativeMark,
            TestTotalMark, TestDate, TimeHour, TimeMinute,
            TimeTT, Duration, Language = "1", BoardID = "0", BoardLanguageID = "", isDualLanguage = "",
            sec1 = "0", sec2 = "0", sec3 = "0", sec4 = "0", sec5 = "0", sec6 = "0", sec7 = "0", sec8 = "0", sec9 = "0";

    int totalMark = 0, totalQue = 0;
    /**
     * ExamTypeID holds the exam type loaded from a saved test, used to spot a change and to
     * restore the spinner; it stays empty for a new test. strOnlineOffline keeps the label of the
     * checked radio button.
     */
    String ExamTypeID = "", strOnlineOffline = "";

    /**
     * "0" goes with the radio labelled Online and "1" with any other; it is also forced back to
     * "0" when the exam type hides the radio group.
     */
    String isOnline = "0";

    /**
     * Set by onTimeSet from the picker or by getTestDetail from the saved test, and copied into
     * TimeHour, TimeMinute and TimeTT on save; they stay empty if neither has run.
     */
    String hours = "", min = "", ampm = "";

    /**
     * While true, changing the exam type of a saved test asks for confirmation first; after one
     * confirmed change it is false and later changes reload sections without asking.
     */
    boolean isCheck = true;

    /**
     * Recomputes the totals from CeSectionAdapter.mList rather than listOfSubject, and is static
     * so it can be called without an instance. Example: sections with 10 questions / total 40 and
     * 5 questions / total 20 show 15 questions and 60 marks. The total sums each section's own
     * total field, not questions times mark per question.
     */
    public static void calculateFromRecyclerView() {
        int TotalQue = 0, TotalMark = 0;

        for (int i = 0; i < CeSectionAdapter.mList.size(); i++) {
            // Integer.valueOf throws NumberFormatException on an empty or non-numeric field; both
            // callers shown here call this inside a try block, so their catch handles it.
            int noOfQue = Integer.valueOf(CeSectionAdapter.mList.get(i).getNoOfQue());
            int markPerQue = Integer.valueOf(CeSectionAdapter.mList.get(i).getMarkPerQue());
            int TotalMarks = Integer.valueOf(CeSectionAdapter.mList.get(i).getTotalMark());
            TotalQue = TotalQue + noOfQue;
            TotalMark += TotalMarks;
        }

        // edtMark gets the same figure as txtTotalMarks, and txtTotalMarks is what the save click
        // sends as TestTotalMark.
        txtTotalQue.setText("" + TotalQue);
        txtTotalMarks.setText("" + TotalMark);
        edtMark.setText("" + TotalMark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ce_basic);
        activity = this;
        sessionManager = new SessionManager(activity);
        pd = new ProgressDialog(activity);

        // The statics persist across instances, so values left by a previously edited test are
        // cleared before this screen reads or shows any of them.
        AcademicYearID = "";
        IntituteID = "";
        BranchID = "";
        UserID = "";
        TestID = "";
        TestName = "";
        CEExamTypeID = "";
        JeeAdvFormatID = "";
        isNegative = "0";
        NegativeMark = "";
        TestTotalMark = "";
        TestDate = "";
        TimeHour = "";
        TimeMinute = "";
        TimeTT = "";
        Duration = "";
        Language = "1";
        BoardID = "0";
        sec1 = "0";
        sec2 = "0";
        sec3 = "0";
        sec4 = "0";
        sec5 = "0";
        sec6 = "0";
        sec7 = "0";
        sec8 = "0";
        sec9 = "0";



        // Fresh lists so that no adapter from an earlier instance shares them.
        listOfExamType = new ArrayList<>();
        listOfBoard = new ArrayList<>();

        listOfBoardModelList = new ArrayList<>();
        listOfSubject = new ArrayList<>();

        totalMark = 0;
        totalQue = 0;

        ExamTypeID = "";
        hours = "";
        min = "";
        ampm = "";

        // An empty string means a new test and a non-empty one loads that test; the extra must be
        // present, because TestID.length() is called on it further down.
        TestID = getIntent().getStringExtra("TestID");

        // Views must be bound before the listeners below are attached to them.
        findView();

        spinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes listOfExamTypeModel, so the placeholder at position 0 gives the
                // id "0".
                CEExamTypeID = listOfExamTypeModel.get(position).id;

                // Selections made from code while the flag is false are ignored: setting the
                // adapter, or restoring a saved exam type. They neither reload sections nor ask
                // for confirmation.
                if (userIsInteracting) {
                    // Only exam type ids "3" and "4" show the online/offline choice; for any
                    // other, isOnline is reset to "0" so a hidden choice is never sent.
                    if (CEExamTypeID.equalsIgnoreCase("3") || CEExamTypeID.equalsIgnoreCase("4")) {
                        radioGroupOnlineOffline.setVisibility(View.VISIBLE);
                    } else {
                        radioGroupOnlineOffline.setVisibility(View.GONE);
                        isOnline = "0";
                    }

                    if (TestID.length() > 0) {
                        if (CEExamTypeID.equalsIgnoreCase("3") || CEExamTypeID.equalsIgnoreCase("4")) {
                            radioGroupOnlineOffline.setVisibility(View.VISIBLE);
                        } else {
                            radioGroupOnlineOffline.setVisibility(View.GONE);
                            isOnline = "0";
                        }

                        // For a saved test, the first change asks first; picking the same type it
                        // was loaded with shows no dialog and reloads nothing.
                        if (isCheck) {

                            // Clearing totals, deleting the saved section questions and reloading
                            // sections happen only after Yes; No puts the spinner back.
                            if (!CEExamTypeID.equalsIgnoreCase(ExamTypeID)) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Confirmation");
                                builder.setMessage("By changing CE Exam , All Changes Made from Step 2 will be cleared. \nAre You sure you wish to make changes ?");
                                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // TestTotalMark and the totals are zeroed at once, before
                                        // the new section list arrives and
                                        // calculateFromRecyclerView fills them again.
                                        TestTotalMark = "0";
                                        txtTotalMarks.setText("0");
                                        txtTotalQue.setText("0");
                                        edtMark.setText("0");

                                        // The delete request runs in parallel with getSubjectList;
                                        // neither waits for the other, and the delete's reply is
                                        // only printed.
                                        clearSectionQue();

                                        isCheck = false;
                                        getSubjectList(BoardID, CEExamTypeID);
                                    }
                                });
                                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Reselecting the loaded ExamTypeID fires this callback
                                        // again, but with CEExamTypeID now equal to ExamTypeID no
                                        // second dialog appears.
                                        for (int i = 0; i < listOfExamTypeModel.size(); i++) {
                                            if (listOfExamTypeModel.get(i).getId().equalsIgnoreCase(ExamTypeID)) {
                                                spinnerExamType.setSelection(i);
                                            }
                                        }

                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        } else {
                            // Reached once isCheck is false after a confirmed change: every later
                            // change reloads sections directly.
                            getSubjectList(BoardID, CEExamTypeID);
                        }

                    } else {
                        // New test: every exam type the user picks reloads the section list for
                        // the current board.
                        getSubjectList(BoardID, CEExamTypeID);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerMultiBoard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (userIsInteracting) {

                    // Position 0 is the placeholder with id "0", which the save click rejects with
                    // the "Select Board" toast.
                    BoardID = listOfBoardModelList.get(position).getId();

                    BoardLanguageID = listOfBoardModelList.get(position).getLanguageId();

                    // Language id "1" shows the Hindi/Gujarati checkboxes and sets isDualLanguage,
                    // which insertSection passes on as the IsDualLanguage extra; any other value
                    // hides them.
                    if (BoardLanguageID.equalsIgnoreCase("1")) {
                        llLanguage.setVisibility(View.VISIBLE);
                        isDualLanguage = "1";
                    } else {
                        llLanguage.setVisibility(View.GONE);
                        isDualLanguage = "0";
                    }

                    // Reloads exam types for the new board. The exam spinner gets a new adapter,
                    // and its callback does nothing until the user interacts again.
                    getExam(BoardID);
                } else {
                    // Selection set from loaded test detail: restore the saved exam type once the list has loaded
                    for (int i = 0; i < listOfExamTypeModel.size(); i++) {
                        if (listOfExamTypeModel.get(i).getId().equalsIgnoreCase(ExamTypeID)) {
                            final int finalI = i;
                            // The index found now is applied 900 ms later by a Handler on this
                            // thread's looper, together with the board's language settings.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    spinnerExamType.setSelection(finalI);
                                    if (listOfBoardModelList.size() > 0) {

                                        // Uses the board position from this callback, so the
                                        // language row follows the board that code restored, with
                                        // the same "1" rule as a user choice.
                                        BoardLanguageID = listOfBoardModelList.get(position).getLanguageId();

                                        if (BoardLanguageID.equalsIgnoreCase("1")) {
                                            llLanguage.setVisibility(View.VISIBLE);
                                            isDualLanguage = "1";
                                        } else {
                                            llLanguage.setVisibility(View.GONE);
                                            isDualLanguage = "0";
                                        }


                                    }
                                }
                            }, 900);

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // getTestDetail's response looks up the saved board in listOfBoardModelList; if it arrives
        // first, getBoard's response selects the saved board instead.
        getBoard();

        // Only opens the dialog; the chosen date reaches txtDate through onDateSet.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragmentDialog datePicker = DatePickerFragmentDialog.newInstance();
                datePicker.show(getSupportFragmentManager(), "DatePickerFragmentDialog");
            }
        });

        // Only opens the dialog; onTimeSet fills txtTime and splits the time into hours, min and
        // ampm.
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragmentDialog timePicker = TimePickerFragmentDialog.newInstance();
                timePicker.show(getSupportFragmentManager(), "TimePickerFragmentDialog");
            }
        });

        // Copies the form into the static fields, checks board, name and negative mark in that
        // order, then starts the two-request save.
        btnSaveNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Session ids are read at save time, not in onCreate, so the values current at the
                // moment of saving are sent.
                AcademicYearID = sessionManager.getAcademicYearId();
                IntituteID = sessionManager.getInstituteID();
                BranchID = sessionManager.getBranchID();
                UserID = sessionManager.getPkUserID();
                TestName = edtTestName.getText().toString();

                // Exam type "2" sends JeeAdvFormatID "2"; every other type sends "0".
                if (CEExamTypeID.equalsIgnoreCase("2")) {
                    JeeAdvFormatID = "2";
                } else {
                    JeeAdvFormatID = "0";
                }

                // With the switch off, NegativeMark is sent empty whatever the hidden field still
                // contains.
                if (switchNegativeMarking.isChecked()) {
                    isNegative = "1";
                    NegativeMark = edtNegativeMark.getText().toString();
                } else {
                    isNegative = "0";
                    NegativeMark = "";
                }

                // The total comes from txtTotalMarks, the sum over sections, so an edit typed into
                // edtMark is not what is sent.
                TestTotalMark = txtTotalMarks.getText().toString();
                TestDate = txtDate.getText().toString();
                // Empty strings are sent when no time was picked and none was loaded; date, time
                // and duration are not validated.
                TimeHour = hours;
                TimeMinute = min;
                TimeTT = ampm;
                Duration = edtDuration.getText().toString();

                // Order matters here: the last check overrides the single-language values when
                // both boxes are ticked. With neither box ticked, a recognised extra-language
                // value falls back to "1"; any other value getTestDetail loaded is kept.
                if (Language.equalsIgnoreCase("1,2") || Language.equalsIgnoreCase("1,3") || Language.equalsIgnoreCase("1,2,3")) {
                    Language = "1";
                }

                if (checkBoxHindi.isChecked()) {
                    Language = "1,2";
                }

                if (checkBoxGujarati.isChecked()) {
                    Language = "1,3";
                }

                // Example with both boxes ticked: Hindi sets "1,2", Gujarati overwrites it with
                // "1,3", and this check gives "1,2,3".
                if (checkBoxHindi.isChecked() && checkBoxGujarati.isChecked()) {
                    Language = "1,2,3";
                }

                // Only the first failing check shows a toast: with no board and no name, just the
                // board message appears.
                if (BoardID.equalsIgnoreCase("0")) {
                    Toast.makeText(activity, "Select Board & Fill Section Detail.", Toast.LENGTH_SHORT).show();
                } else if (TestName.equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Enter Test Name.", Toast.LENGTH_SHORT).show();
                } else if (switchNegativeMarking.isChecked() && (NegativeMark.equalsIgnoreCase("") || NegativeMark.equalsIgnoreCase("0"))) {
                    Toast.makeText(activity, "Enter Negative Mark.", Toast.LENGTH_SHORT).show();
                } else {
                    // Not cancelable: the dialog stays until a callback of insertBasicInfo or
                    // insertSection dismisses it.
                    pd.setMessage("Please wait...");
                    pd.setCancelable(false);
                    pd.show();
                    insertBasicInfo();
                }
            }
        });

        // Only shows or hides the field; the switch itself is read on save.
        switchNegativeMarking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtNegativeMark.setVisibility(View.VISIBLE);
                } else {
                    edtNegativeMark.setVisibility(View.GONE);
                }
            }
        });

        // Runs after getBoard is queued and the spinner listeners are attached; its reply restores
        // the spinners for the saved test.
        if (TestID.length() > 0) {
            getTestDetail();
        }

        // Checked before the listener is attached, so no callback runs and isOnline keeps its "0".
        radioGroupOnlineOffline.check(R.id.radioOnline);

        radioGroupOnlineOffline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The choice is read from the button's label: "Online" in any case gives "0", any
                // other label "1".
                radioOnlineOffline = (RadioButton) findViewById(checkedId);
                strOnlineOffline = radioOnlineOffline.getText().toString();

                if (strOnlineOffline.equalsIgnoreCase("Online")) {
                    isOnline = "0";
                } else {
                    isOnline = "1";
                }

            }
        });

    }

    /**
     * Sends only TestID; the reply is printed and errors only logged, so the screen goes on
     * whether or not the delete succeeded.
     */
    private void clearSectionQue() {
        String url = sessionManager.getLink() + TcAPI.DELETE_SECTION_QUE;

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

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
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenID", "YOUR_API_TOKEN");
                params.put("TestID", TestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Loads the exam types of one board. Both lists are replaced by new objects before the
     * request, so the adapter set by an earlier call keeps the old list. The reply rebuilds them
     * with the placeholder first and a new adapter.
     */
    private void getExam(final String boardId) {

        listOfExamType.clear();
        listOfExamTypeModel.clear();

        listOfExamType = new ArrayList<>();
        listOfExamTypeModel = new ArrayList<>();


        String url = sessionManager.getLink() + TcAPI.GET_EXAM_FOR_CE_TEST_MAKING;


        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {

                            listOfExamType.clear();
                            listOfExamTypeModel.clear();


                            JSONArray jsonArray = new JSONArray(response);

                            // The placeholder keeps index 0 aligned in both lists; the third field
                            // is empty because exam types carry no language id.
                            listOfExamTypeModel.add(new MultiBoardModel("0", "Select", ""));

                            listOfExamType.add("Select");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                listOfExamTypeModel.add(new MultiBoardModel(jsonObject.optString("id"), jsonObject.optString("name"), ""));
                                listOfExamType.add(jsonObject.optString("name"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spiner_item, listOfExamType);
                            // The selection the new list brings is set from code, not chosen by the
                            // user, so the exam callback waits for the next touch.
                            userIsInteracting = false;
                            // The spinner reports the adapter's first item through its callback;
                            // with the flag just cleared, that report and the restore below do
                            // nothing in the exam listener.
                            spinnerExamType.setAdapter(adapter);
                            // While a saved test is restored, this list may arrive after the board
                            // callback looked for the saved exam type, so it is selected here too.
                            if (!userIsInteracting) {
                                // For a new test ExamTypeID is empty and nothing matches; if ids
                                // repeat, the last match is the one selected.
                                for (int i = 0; i < listOfExamTypeModel.size(); i++) {
                                    if (listOfExamTypeModel.get(i).getId().equalsIgnoreCase(ExamTypeID)) {
                                        spinnerExamType.setSelection(i);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after success or a parse failure alike; the error listener
                        // only prints the error.
                        pd.dismiss();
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

                params.put("TokenId", "YOUR_API_TOKEN");
                params.put("BoardID", boardId);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Loads the boards available to the session user (sent as TeacherID) into the board spinner,
     * then selects the entry matching BoardID.
     */
    private void getBoard() {

        listOfBoard.clear();
        listOfBoardModelList.clear();

        listOfBoard = new ArrayList<>();
        listOfBoardModelList = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_BOARD_FOR_CE_TEST_MAKING;


        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {

                            listOfBoard.clear();
                            listOfBoardModelList.clear();

                            JSONArray jsonArray = new JSONArray(response);

                            listOfBoardModelList.add(new MultiBoardModel("0", "Select", ""));

                            listOfBoard.add("Select");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each board model keeps its BoardLanguageID, read by the board
                                // callback to show or hide the language row.
                                listOfBoardModelList.add(new MultiBoardModel(jsonObject.optString("id"), jsonObject.optString("name"), jsonObject.optString("BoardLanguageID")));
                                listOfBoard.add(jsonObject.optString("name"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spiner_item, listOfBoard);
                            // Unlike getExam, the flag is not cleared here; at startup it is still
                            // false, so the callback for this adapter goes through the restore
                            // branch.
                            spinnerMultiBoard.setAdapter(adapter);
                            // A new test has BoardID "0" and selects the placeholder; if
                            // getTestDetail has already set BoardID, the saved board is selected
                            // here.
                            for (int i = 0; i < listOfBoardModelList.size(); i++) {
                                if (listOfBoardModelList.get(i).getId().equalsIgnoreCase(BoardID)) {
                                    spinnerMultiBoard.setSelection(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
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

                params.put("TokenID", "YOUR_API_TOKEN");
                params.put("TeacherID", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Fetches the default sections for a board and exam type (sent as BoardID and CETypeID), shows
     * them and recomputes the totals.
     */
    private void getSubjectList(final String boardId, final String examId) {

        // The list is replaced by a new object, so an adapter built on the old list no longer sees
        // the new sections.
        listOfSubject.clear();

        listOfSubject = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_ID_AND_NAME;


        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                SubjectSectionModel subjectSectionModel = new SubjectSectionModel();
                                subjectSectionModel.setId(jsonObject.optString("SubjectID"));
                                subjectSectionModel.setName(jsonObject.optString("SectionName"));
                                subjectSectionModel.setQueTypeId(jsonObject.optString("QueTypeid"));
                                subjectSectionModel.setQueType(jsonObject.optString("QueTypename"));
                                subjectSectionModel.setNoOfQue(jsonObject.optString("No_of_Que"));
                                subjectSectionModel.setMarkPerQue(jsonObject.optString("MarkPerQue"));
                                subjectSectionModel.setSectionId(jsonObject.optString("SectionId"));
                                // RowTotal becomes the section's total mark, which
                                // calculateFromRecyclerView sums.
                                subjectSectionModel.setTotalMark(jsonObject.optString("RowTotal"));
                                subjectSectionModel.setNotes(jsonObject.optString("Notes"));
                                subjectSectionModel.setSectionNegativeMark(jsonObject.optString("SectionNegativeMark"));

                                listOfSubject.add(subjectSectionModel);
                            }

                            // The new adapter is set before the totals are summed, since the sum
                            // reads CeSectionAdapter.mList rather than listOfSubject.
                            recyclerviewSection.setAdapter(new CeSectionAdapter(activity, listOfSubject));
                            calculateFromRecyclerView();

                            // With no sections, or on a parse failure below, the totals and the
                            // save button are hidden and txtInfo is shown, so the test cannot be
                            // saved.
                            if (listOfSubject.size() > 0) {
                                llTotals.setVisibility(View.VISIBLE);
                                txtmark.setVisibility(View.VISIBLE);
                                edtMark.setVisibility(View.VISIBLE);
                                btnSaveNext.setVisibility(View.VISIBLE);
                                txtInfo.setVisibility(View.GONE);

                            } else {
                                llTotals.setVisibility(View.GONE);
                                txtmark.setVisibility(View.GONE);
                                edtMark.setVisibility(View.GONE);
                                btnSaveNext.setVisibility(View.GONE);
                                txtInfo.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            llTotals.setVisibility(View.GONE);
                            txtmark.setVisibility(View.GONE);
                            edtMark.setVisibility(View.GONE);
                            btnSaveNext.setVisibility(View.GONE);
                            txtInfo.setVisibility(View.VISIBLE);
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

                params.put("TokenID", "YOUR_API_TOKEN");
                params.put("BoardID", boardId);
                params.put("CETypeID", examId);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Binds every view once; the static view fields are set here too, so they point at this
     * instance's layout.
     */
    public void findView() {

        imgHome = (ImageView) findViewById(R.id.imgHome);
        // The home icon only closes this screen; nothing is saved.
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtToolbarTitle = (BoldTextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Basic Info.");

        btnSaveNext = (Button) findViewById(R.id.btnSaveNext);

        edtTestName = (EditText) findViewById(R.id.edtTestName);
        edtDuration = (EditText) findViewById(R.id.edtDuration);
        txtInfo = (TextView) findViewById(R.id.txtInfo);


        txtDate = (EditText) findViewById(R.id.txtDate);
        txtTime = (EditText) findViewById(R.id.txtTime);

        spinnerExamType = (AppCompatSpinner) findViewById(R.id.spinnerExamType);
        spinnerMultiBoard = (AppCompatSpinner) findViewById(R.id.spinnerMultiBoard);

        edtMark = (EditText) findViewById(R.id.edtMark);

        textView2 = (TextView) findViewById(R.id.textView2);
        llNegative = (LinearLayout) findViewById(R.id.llNegative);

        llTotals = (LinearLayout) findViewById(R.id.llTotals);
        edtNegativeMark = (EditText) findViewById(R.id.edtNegativeMark);

        recyclerviewSection = (RecyclerView) findViewById(R.id.recyclerviewSection);

        txtTotalMarks = (TextView) findViewById(R.id.txtTotalMarks);
        txtmark = (TextView) findViewById(R.id.txtmark);
        txtTotalQue = (TextView) findViewById(R.id.txtTotalQue);

        checkBoxHindi = (CheckBox) findViewById(R.id.checkBoxHindi);
        checkBoxGujarati = (CheckBox) findViewById(R.id.checkBoxGujarati);

        switchNegativeMarking = (Switch) findViewById(R.id.switchNegativeMarking);

        radioGroupOnlineOffline = (RadioGroup) findViewById(R.id.radioGroupOnlineOffline);
        radioOnline = (RadioButton) findViewById(R.id.radioOnline);
        radioOffline = (RadioButton) findViewById(R.id.radioOffline);

        llLanguage = (LinearLayout) findViewById(R.id.llLanguage);

    }

    /**
     * Becomes true on a touch or key event and false again when getExam sets a new exam list.
     * While it is set, every spinner callback, including those triggered from code, is treated as
     * a user choice.
     */
    private boolean userIsInteracting;

    /**
     * Android calls this before each touch, key or trackball event reaches the activity, so any
     * user input sets the flag before a spinner callback that input triggers.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }

    /**
     * Saves the basic info. The reply supplies the TestID for a new test; then, unless the total
     * is "0", the sections are joined into one string and passed to insertSection.
     */
    private void insertBasicInfo() {

        String url = sessionManager.getLink() + TcAPI.ADD_UPDATE_CE_TEST_BASIC_INFO;


        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // On insert the server returns the new test id in "msg"
                            if (!jsonObject.optString("msg").equalsIgnoreCase("Updated Successfully")) {
                                // An update replies with the fixed text "Updated Successfully";
                                // any other msg is taken as the test id and replaces TestID,
                                // including the empty one of a new test.
                                TestID = jsonObject.optString("msg");
                            }

                            // This check runs after the server has already saved the basic info,
                            // so a "0" total stops only the section step.
                            if (txtTotalMarks.getText().toString().equalsIgnoreCase("0")) {
                                Toast.makeText(getApplicationContext(), "Fill Section Detail", Toast.LENGTH_SHORT).show();
                                pd.dismiss();
                            } else {

                                // Sections as comma separated fields, joined with '|'
                                String str = "";

                                // Each section becomes ten comma-separated fields with the current
                                // TestID and a trailing "|". Example: section id 5, name Physics,
                                // test 12, total 40, 4 marks, 10 questions, type 1, subject 7,
                                // empty notes, negative 1 gives "5,Physics,12,40,4,10,1,7,,1|".
                                for (int i = 0; i < CeSectionAdapter.mList.size(); i++) {
                                    SubjectSectionModel subjectSectionModel = CeSectionAdapter.mList.get(i);

                                    str += subjectSectionModel.getSectionId() + "," + subjectSectionModel.getName() + "," + TestID + "," +
                                            subjectSectionModel.getTotalMark() + "," + subjectSectionModel.getMarkPerQue() + "," +
                                            subjectSectionModel.getNoOfQue() + "," + subjectSectionModel.getQueTypeId() + "," + subjectSectionModel.getId()
                                            + "," + subjectSectionModel.getNotes() + "," + subjectSectionModel.getSectionNegativeMark() + "|";
                                }

                                // Drops the final "|". With an empty section list the string is
                                // empty and substring throws StringIndexOutOfBoundsException,
                                // which the catch below turns into the error toast.
                                str = str.substring(0, str.length() - 1);

                                insertSection(str);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // TestID is empty for a new test and set for an edit; the server tells the two
                // apart by it.
                params.put("TokenID", "YOUR_API_TOKEN");
                params.put("AcademicYearID", AcademicYearID);
                params.put("IntituteID", IntituteID);
                params.put("BranchID", BranchID);
                params.put("UserID", UserID);
                params.put("TestID", TestID);
                params.put("TestName", TestName);
                params.put("CEExamTypeID", CEExamTypeID);
                params.put("JeeAdvFormatID", JeeAdvFormatID);
                params.put("isNegative", isNegative);
                params.put("NegativeMark", NegativeMark);
                params.put("TestTotalMark", TestTotalMark);
                params.put("TestDate", TestDate);
                params.put("TimeHour", TimeHour);
                params.put("TimeMinute", TimeMinute);
                params.put("TimeTT", TimeTT);
                params.put("Duration", Duration);
                params.put("LanguageIDs", Language);
                params.put("isOnline", isOnline);
                params.put("BoardID", BoardID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * selectedDate is epoch milliseconds from the picker.
     */
    @Override
    public void onDateSet(long selectedDate) {

        // Formats in the default time zone with a two-digit day and month; the same text is later
        // sent as TestDate.
        String dateApi = new SimpleDateFormat("dd/MM/yyyy").format(selectedDate);

        Log.e("Test", "date => " + dateApi);

        txtDate.setText(dateApi);
    }

    @Override
    public void onTimeSet(long selectedTime, long time) {

        // "hh" gives a 12-hour hour with a leading zero. Example: 14:05 becomes "02:05 PM", split
        // into hours "02", min "05" and ampm "PM".
        String formattedTime = new SimpleDateFormat("hh:mm aaa").format(selectedTime);
        txtTime.setText(formattedTime);
        // The split expects exactly one space between time and marker, which the pattern above
        // produces.
        String[] timeAndMarker = formattedTime.split(" ");
        String[] hourAndMinute = timeAndMarker[0].split(":");

        hours = hourAndMinute[0];
        min = hourAndMinute[1];
        ampm = timeAndMarker[1];

        Log.e("Test", "Time => " + formattedTime + "==" + hours + min + ampm);
    }

    /**
     * Loads a saved test and fills every field, the language boxes, the online choice and the
     * sections; it also triggers getExam for the saved board.
     */
    private void getTestDetail() {

        listOfSubject.clear();

        listOfSubject = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_TEACHER_CE_TEST_DETAIL;


        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            edtTestName.setText(jsonObject.optString("TestName"));

                            // Both are set: CEExamTypeID is what gets sent, and ExamTypeID stays
                            // the loaded value used to spot a change and restore the spinner.
                            CEExamTypeID = jsonObject.optString("CEExamID");
                            ExamTypeID = jsonObject.optString("CEExamID");

                            Language = jsonObject.optString("LanguageIDs");

                            // Only the three known language lists tick boxes; any other value
                            // leaves both unchecked and is kept as-is on save.
                            if (Language.equalsIgnoreCase("1,2,3")) {
                                checkBoxHindi.setChecked(true);
                                checkBoxGujarati.setChecked(true);
                            }

                            if (Language.equalsIgnoreCase("1,2")) {
                                checkBoxHindi.setChecked(true);

                            }

                            if (Language.equalsIgnoreCase("1,3")) {
                                checkBoxGujarati.setChecked(true);
                            }

                            // The online choice is restored only for exam types "3" and "4"; for
                            // others the radio group keeps whatever visibility it had.
                            if (ExamTypeID.equalsIgnoreCase("3") || ExamTypeID.equalsIgnoreCase("4")) {
                                radioGroupOnlineOffline.setVisibility(View.VISIBLE);
                                if (jsonObject.optString("IsOnline").equalsIgnoreCase("0")) {

                                    radioOffline.setChecked(false);
                                    radioOnline.setChecked(true);

                                    isOnline = "0";

                                } else {

                                    radioOffline.setChecked(true);
                                    radioOnline.setChecked(false);

                                    isOnline = "1";

                                }
                            }

                            BoardID = jsonObject.optString("BoardID");

                            // Loads the exam types of the saved board; getExam's reply selects
                            // ExamTypeID itself, whichever of the requests finishes first.
                            getExam(BoardID);

                            Log.d("Mira-->", "" + listOfBoardModelList.size());

                            // If the board list has already loaded, the saved board is selected
                            // after 500 ms; if it is still empty, the loop does nothing and
                            // getBoard's reply makes the selection.
                            for (int i = 0; i < listOfBoardModelList.size(); i++) {
                                if (listOfBoardModelList.get(i).getId().equalsIgnoreCase(BoardID)) {

                                    final int finalI = i;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            spinnerMultiBoard.setSelection(finalI);

                                        }
                                    }, 500);
                                }
                            }

                            // optString can return an empty string or the text "null"; in either
                            // case txtDate keeps its current text.
                            if (!jsonObject.optString("TestDate").equalsIgnoreCase("") && !jsonObject.optString("TestDate").equalsIgnoreCase("null") && !TextUtils.isEmpty(jsonObject.optString("TestDate"))) {
                                txtDate.setText(jsonObject.optString("TestDate"));
                            }

                            if (!jsonObject.optString("TimeHour").equalsIgnoreCase("") && !jsonObject.optString("TimeHour").equalsIgnoreCase("null") && !TextUtils.isEmpty(jsonObject.optString("TimeHour"))) {
                                hours = jsonObject.optString("TimeHour");
                                min = jsonObject.optString("TimeMinute");
                                ampm = jsonObject.optString("TimeTT");

                                txtTime.setText(hours + ":" + min + " " + ampm);
                            }

                            edtDuration.setText(jsonObject.optString("Duaration"));

                            // Mark and AllSectionTotalQue are shown first, then replaced by
                            // calculateFromRecyclerView after the sections load.
                            edtMark.setText(jsonObject.optString("Mark"));

                            txtTotalMarks.setText(jsonObject.optString("Mark"));

                            txtTotalQue.setText(jsonObject.optString("AllSectionTotalQue"));

                            // getJSONArray throws if mCEsecList is missing; the catch only prints,
                            // leaving the fields already filled above.
                            JSONArray jsonArray = jsonObject.getJSONArray("mCEsecList");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject sectionObject = jsonArray.getJSONObject(i);

                                SubjectSectionModel subjectSectionModel = new SubjectSectionModel();
                                subjectSectionModel.setId(sectionObject.optString("FK_SubjectId"));
                                subjectSectionModel.setSectionId(sectionObject.optString("SectionID"));
                                subjectSectionModel.setName(sectionObject.optString("SectionName"));
                                subjectSectionModel.setQueTypeId(sectionObject.optString("QueTypeId"));
                                subjectSectionModel.setQueType(sectionObject.optString("QueTypeName"));
                                subjectSectionModel.setMarkPerQue(sectionObject.optString("MarkperQue"));
                                subjectSectionModel.setNoOfQue(sectionObject.optString("TotalQuestion"));
                                subjectSectionModel.setTotalMark(sectionObject.optString("Total"));
                                subjectSectionModel.setSectionNegativeMark(sectionObject.optString("SectionNegativeMark"));
                                subjectSectionModel.setNotes(sectionObject.optString("Notes"));


                                listOfSubject.add(subjectSectionModel);
                            }

                            // Shown here whatever the section count, unlike getSubjectList, which
                            // hides them for an empty list.
                            llTotals.setVisibility(View.VISIBLE);
                            txtmark.setVisibility(View.VISIBLE);
                            edtMark.setVisibility(View.VISIBLE);
                            btnSaveNext.setVisibility(View.VISIBLE);
                            txtInfo.setVisibility(View.GONE);

                            recyclerviewSection.setAdapter(new CeSectionAdapter(activity, listOfSubject));
                            // The totals are recomputed from the loaded sections and override the
                            // Mark and AllSectionTotalQue values shown above.
                            calculateFromRecyclerView();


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

                params.put("TokenId", "YOUR_API_TOKEN");
                params.put("TestID", TestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Posts the section string built by insertBasicInfo with UserID and CEExamID; the test id
     * travels inside each section. Any reply that arrives, whatever its body, opens the next
     * screen.
     */
    private void insertSection(final String str) {

        String url = sessionManager.getLink() + TcAPI.INSERT_CE_TEST_SECTION;


        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        try {
                            Intent intent = new Intent(NewCeBasicActivity.this, CeTestMakingActivity.class);
                            // isDualLanguage is "1" or "0" as last set by a board callback, and
                            // empty if none has run.
                            intent.putExtra("IsDualLanguage", isDualLanguage);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from the
                            // next screen does not return to it.
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenID", "YOUR_API_TOKEN");
                params.put("UserID", UserID);
                params.put("CEExamID", CEExamTypeID);
                params.put("Section", str);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }
}
