/*
 * Collects the basic settings of a CE type test and the question count and mark for each section
 * row, and sends them to the server in two chained requests. onCreate empties the static fields,
 * looks up the views through findViews, and then either loads an existing test with getTestDetail
 * or, for a new test, lets the exam type spinner choose at once which subject rows are shown.
 * TextWatchers recompute each row total as count times mark and write the sum of the rows into
 * txtTotalMarks and edtMark. Saving runs insertBasicInfo, whose response handler builds a
 * pipe-separated section list and hands it to insertSection, which opens CeTestMakingActivity.
 */
package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;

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
 * This activity implements the date and time picker callbacks, so the picked values are delivered
 * to it.
 *
 * Screen for entering a test's basic settings: name, exam type, per-section marks, negative
 * marking, date, time and duration. It implements the date and time picker callbacks so the
 * pickers opened from txtDate and txtTime report back to this activity.
 *
 * Basic info screen of a CE type test: the view fields and the view lookup and listener
 * wiring that runs when the screen is set up, including the question-count and marks
 * totals for the JEE section.
 *
 * Screen for a test's basic info and per-section marks. The basic-info fields and section ids are
 * static, so they are shared by every instance and stay set until overwritten.
 *
 * Screen for a CE test's basic details. It loads an existing test from the server, shows the
 * subject rows that fit its exam type, and takes date and time from the picker callbacks.
 *
 * Activity holding the test's basic info; it receives the chosen date and time through the two
 * picker callbacks and keeps the question count and mark totals in step with the row inputs.
 */
public class CeBasicInfoActivityNew extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {
    /**
     * TAG starts every printed response and parameter log in this class. It is also passed as the
     * tag to addToRequestQueue for all four requests built here: insertBasicInfo, insertSection,
     * clearSectionQue and getTestDetail.
     */
    public static final String TAG = CeBasicInfoActivityNew.class.getSimpleName();
    /**
     * These fields are static, so every instance of this activity shares one copy, and any other
     * class can read them. Values outlive the activity until the process ends, and stay null until
     * assigned.
     *
     * These fields are static, so they outlive any one instance of this activity. That is why
     * onCreate clears them every time the screen opens. Save fills them from the form and the
     * session before insertBasicInfo runs.
     *
     * These are static, so they outlive any one activity instance and are shared by all of them.
     * getParams reads them when Volley builds the request body, so the values current at send time
     * are the ones posted.
     */
    public static String TestID, isNegative, TestName, Duration, TestDate, TimeHour, TimeMinute, TimeTT,
            NegativeMark, TestTotalMark, CEExamTypeID, IntituteID, BranchID, AcademicYearID, UserID,  JeeAdvFormatID;
    // Section QuesAns Mark
    /**
     * sec1 to sec9 start as the string "0" rather than null, so reading one before it is assigned
     * gives "0".
     *
     * Section ids sent as the first field of each SEC_LIST row. They stay "0" unless something
     * assigns them.
     *
     * sec1 to sec9 hold server SectionIDs and start as "0". Their meaning depends on the exam
     * type. For types other than 2, only sec1 to sec4 are set (Physics, Chemistry, Mathematics,
     * Biology). For type 2, all nine follow the subject by question-type order used in
     * getTestDetail. Being static, a value set by one load stays until another load overwrites
     * that slot.
     */
    public static String sec1 = "0";
    public static String sec2 = "0";
    public static String sec3 = "0";
    public static String sec4 = "0";
    /**
     * sec5 to sec9 are read only when ExamTypeID is "2", for the nine-row SEC_LIST. Only the type
     * 2 branch of getTestDetail writes server values into them. onCreate and a confirmed type
     * change put them back to "0".
     */
    public static String sec5 = "0";
    public static String sec6 = "0";
    public static String sec7 = "0";
    public static String sec8 = "0";
    public static String sec9 = "0";
    /**
     * Holds this activity as the Context for SessionManager, the ProgressDialog, the spinner
     * adapter, the confirmation dialog and the validation Toast. onCreate assigns it first, before
     * any of those are built, because each constructor receives it.
     */
    Activity activity;
    /**
     * onCreate adds the five labels in a fixed order, and the listener turns the spinner position
     * plus one into ExamTypeID. Inserting or reordering a label therefore changes the type id sent
     * to the server, and it changes the meaning of every "1" to "5" check in this class.
     */
    public List<String> listOfExamType = new ArrayList<>();
    /**
     * Supplies the base link that every request URL here starts with. On save it also supplies the
     * academic year, institute, branch and user ids that go into the basic-info request.
     */
    SessionManager sessionManager;
    /**
     * Shown, and made non-cancelable, when a save starts. It is dismissed when the basic-info body
     * fails to parse, when either save request errors, when the total mark reads "0", and after
     * insertSection's response. clearSectionQue and getTestDetail neither show it nor dismiss it.
     */
    ProgressDialog pd;
    /**
     * Every JEE (Main) and JEE (Advance) watcher writes the same sum into edtMark and
     * txtTotalMarks. getTestDetail first sets edtMark from the server's Mark value, and the
     * watchers overwrite it once section fields are filled. Save posts the text of txtTotalMarks,
     * not edtMark.
     */
    private EditText edtTestName,edtMark;
    /**
     * Tapping either field opens a picker. txtDate's text is posted as TestDate exactly as shown.
     * txtTime only displays the time; the hour, minute and AM/PM that are posted come from hours,
     * min and ampm.
     */
    private EditText txtDate, txtTime;
    /**
     * Save reads their checked state to set isNegative and NegativeMark. Their click listeners in
     * findViews only show or hide edtNegativeMark. getTestDetail checks one of them from the
     * server's Negative value.
     */
    private AppCompatRadioButton rbYes, rbNo;
    /**
     * The listener set in onCreate turns its selection into ExamTypeID. getTestDetail moves it to
     * the loaded exam type with setSelection, and the No button of the type-change dialog moves it
     * back.
     */
    private AppCompatSpinner spinnerExamType;
    /**
     * The fields are grouped by row index: a count field, a mark field and a total TextView with
     * the same suffix make up one row.
     *
     * JEE Main rows 1 to 4 take Physics, Chemistry, Mathematics and Biology, in that order.
     */
    private EditText edtDuration, edtNegativeMark, jeeEdtNoOfQue1, jeeEdtMarkPerQue1, jeeEdtNoOfQue2, jeeEdtMarkPerQue2, jeeEdtNoOfQue3, jeeEdtMarkPerQue3, jeeEdtNoOfQue4, jeeEdtMarkPerQue4, advPhyEdtNoOfQue1, advPhyEdtMarkPerQue1, advPhyEdtNoOfQue2, advPhyEdtMarkPerQue2;
    /**
     * These are the JEE (Advance) inputs: three rows each for Physics, Chemistry and Mathematics,
     * and the nth count, mark and total of a subject make up its row n. getTestDetail fills them
     * by section name and QueTypeId. insertBasicInfo reads all of them, with empty text sent as
     * "0", for the nine-row list.
     */
    private EditText advChemEdtNoOfQue1, advChemEdtMarkPerQue1, advChemEdtNoOfQue2, advChemEdtMarkPerQue2, advChemEdtNoOfQue3, advChemEdtMarkPerQue3, advMathEdtNoOfQue1, advMathEdtMarkPerQue1,
            advMathEdtNoOfQue2, advMathEdtMarkPerQue2, advMathEdtNoOfQue3, advMathEdtMarkPerQue3,advPhyEdtNoOfQue3, advPhyEdtMarkPerQue3;
    /**
     * llPhysics to llBiology are the JEE (Main) subject rows, llJeeMain and llJeeAdvance hold the
     * two whole sets, and llNegative holds the negative-marking controls. Hiding a container does
     * not empty its fields, which is why the type switches also clear text in the rows they hide.
     */
    private LinearLayout llChemistry, llPhysics, llMathematics, llBiology, llJeeMain, llJeeAdvance, llNegative,llPhysics1, llChemistry1,llPhysics2, llChemistry2,llPhysics3, llChemistry3,llMathematics1,llMathematics2,llMathematics3;
    /**
     * Shows the same overall mark that is written into edtMark.
     *
     * Row totals are read back as numbers to build the overall mark, so they must hold only digits
     * or be empty; empty counts as 0.
     */
    private TextView txtPhysics, txtChemistry, txtMathematics, txtBiology, txtTotalMarks, txtTotalQue, textView2, jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4, advPhyTxtTotal1, advPhyTxtTotal2,advPhyTxtTotal3, advChemTxtTotal1, advChemTxtTotal2,
            advChemTxtTotal3, advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3,txtPhysics1,txtPhysics2,txtPhysics3,txtChemistry1,txtChemistry2,txtChemistry3,txtMathematics1,txtMathematics2,txtMathematics3;
    private TextView txtPhysicsQueType1, txtPhysicsQueType2, txtChemistryQueType1, txtChemistryQueType2, txtMathematicsQueType1, txtMathematicsQueType2,txtMathematicsQueType3,txtPhysicsQueType3,txtChemistryQueType3;
    /**
     * The click listener set at the end of onCreate is the only caller of insertBasicInfo, so
     * saving always passes through its debounce and its test name check.
     */
    private Button btnSaveNext;
    /**
     * Starts false. It is set to true at once only for a new test, and gates all handling in the
     * exam type spinner listener.
     *
     * Only ever assigned true, in onUserInteraction.
     */
    private boolean userIsInteracting;
    private BoldTextView txtToolbarTitle;
    /**
     * In findViews its listener calls finish() without saving. The static fields keep whatever
     * they held, and the next onCreate empties them.
     */
    private ImageView imgHome;
    /**
     * The running totals are instance fields that start at zero, so each new instance of the
     * activity begins its count afresh.
     *
     * Running totals; onCreate resets both to zero.
     */
    int totalMark = 0;
    /**
     * Running JEE question count. Only the four question-count watchers assign it; each one
     * recomputes it from all four count fields rather than adding to it, so the value never drifts
     * across edits.
     *
     * Holds the last question total computed by a count watcher; stays 0 until a count field
     * changes and is not touched when a mark field changes.
     */
    int totalQue = 0;
    /**
     * ExamTypeID is the 1-based position of the exam type in the spinner, as a string. hours, min
     * and ampm hold the chosen time parts and are copied into TimeHour, TimeMinute and TimeTT on
     * save.
     *
     * Stays "" until getTestDetail copies CEExamID into it; the exam-type checks compare it
     * against "1" to "5".
     */
    String ExamTypeID = "";
    /**
     * hours, min and ampm are filled by onTimeSet from a picked time or by getTestDetail from the
     * loaded test. They stay "" otherwise, and then TimeHour, TimeMinute and TimeTT are posted
     * empty.
     */
    String hours = "";
    String min = "";
    String ampm = "";
    /**
     * Holds the elapsedRealtime value of the last save tap that was accepted. A tap less than 1000
     * ms later is dropped; for example, an accepted tap at 5000 ms blocks a tap at 5600 ms but
     * lets one at 6000 ms through.
     */
    private long mLastClickTime = 0;


    /**
     * Builds the screen in this order: layout, context helpers, reset of the static and instance
     * state, view lookup with listeners, the choice between loading a test and starting a new one,
     * the spinner, and last the picker and save listeners. getTestDetail only queues its request
     * here. Volley delivers the response later on the main thread, after this method has returned
     * and the spinner has its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, because every findViewById call there searches
        // inside it.
        setContentView(R.layout.activity_ce_basic_info);

        activity = this;
        sessionManager = new SessionManager(activity);
        pd = new ProgressDialog(activity);

        // Static fields still hold whatever an earlier screen or an earlier save left in them, so
        // each field the requests read is emptied here. Setting them to "" rather than leaving
        // them null also means the equalsIgnoreCase call on CEExamTypeID in the spinner listener
        // gets a string.
        AcademicYearID = "";
        IntituteID = "";
        BranchID = "";
        UserID = "";
        TestID = "";
        TestName = "";
        CEExamTypeID = "";
        JeeAdvFormatID = "";
        isNegative = "";
        NegativeMark = "";
        TestTotalMark = "";
        TestDate = "";
        TimeHour = "";
        TimeMinute = "";
        TimeTT = "";
        Duration = "";

        // The ids go back to "0", so a new test's section rows carry "0" as their SectionID. An
        // edited test gets server ids only from getTestDetail.
        sec1 = "0";
        sec2 = "0";
        sec3 = "0";
        sec4 = "0";
        sec5 = "0";
        sec6 = "0";
        sec7 = "0";
        sec8 = "0";
        sec9 = "0";

        // The list starts empty so the spinner shows exactly the five labels added below.
        listOfExamType = new ArrayList<>();
        totalMark = 0;
        totalQue = 0;

        // ExamTypeID and the time parts start empty for this instance. While ExamTypeID is outside
        // "1" to "5", insertBasicInfo builds no section rows.
        ExamTypeID = "";
        hours = "";
        min = "";
        ampm = "";

        // findViews must run before the listeners below are attached and before getTestDetail is
        // queued, because both use the view fields it assigns.
        findViews();

        // A non-empty ID means an existing test is being edited, and its details
        // are loaded. In that case userIsInteracting is not set here, so the spinner listener
        // ignores selections until the flag is set elsewhere. For a new test the flag is set at
        // once.
        TestID = getIntent().getStringExtra("TestID");

        // A non-empty TestID queues the load request. The form is filled only when the response
        // arrives, so its fields are still blank when onCreate finishes.
        if (TestID.length() > 0) {
            getTestDetail();
        } else {
            // For a new test the flag is set now. Any selection the spinner reports, including one
            // for its starting position 0 ("JEE (Main)"), then applies that layout and clears the
            // JEE (Advance) fields.
            userIsInteracting = true;
        }

        // The order fixes the ids: the listener maps positions 0 to 4 to "1" to "5", so "NEET" at
        // position 2 becomes "3" and "MHT CET" at position 4 becomes "5".
        listOfExamType.add("JEE (Main)");
        listOfExamType.add("JEE (Advance)");
        listOfExamType.add("NEET");
        listOfExamType.add("GUJCET");
        listOfExamType.add("MHT CET");

        // The adapter draws each label with the spiner_item layout. Setting it gives the spinner a
        // starting selection at position 0.
        ArrayAdapter<String> listOfExamTypeAdapter = new ArrayAdapter<>(activity, R.layout.spiner_item, listOfExamType);
        spinnerExamType.setAdapter(listOfExamTypeAdapter);

        // The listener runs for selections made in code as well as by the user, including the
        // setSelection calls in getTestDetail and in the dialog's No button. userIsInteracting and
        // the comparison with CEExamTypeID decide whether any of that causes work.
        spinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // While the flag is false, a selection is ignored: ExamTypeID is not updated and
                // the layout is not changed. For an existing test this keeps the layout that
                // getTestDetail applied until the user first touches the screen.
                if (userIsInteracting) {

                    // Turns the zero-based position into a one-based id: position 0 gives "1",
                    // position 4 gives "5".
                    ExamTypeID = String.valueOf((position + 1));

                    // The dialog opens only for a test that already has an id, and only when the
                    // new id differs from CEExamTypeID. ExamTypeID already holds the new id while
                    // the dialog waits for an answer.
                    if (TestID.length() > 0 && !CEExamTypeID.equalsIgnoreCase(ExamTypeID)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Are you sure to Change ?");

                        // Yes asks the server to delete the saved section data and resets the
                        // section ids so the next save sends rows with "0". It then applies the
                        // layout for the new type and clears the fields of the rows that type
                        // hides.
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The delete request is only queued. The layout changes below run
                                // without waiting for its response, and a failure is only printed.
                                clearSectionQue();

                                sec1 = "0";
                                sec2 = "0";
                                sec3 = "0";
                                sec4 = "0";
                                sec5 = "0";
                                sec6 = "0";
                                sec7 = "0";
                                sec8 = "0";
                                sec9 = "0";

                                // Type 1 shows Physics, Chemistry and Mathematics in the JEE
                                // (Main) set, hides Biology and clears row 4. Clearing the JEE
                                // (Advance) fields fires their watchers, so txtTotalMarks and
                                // edtMark end at that set's sum, which is 0 once the fields are
                                // empty. They stay at 0 until a JEE (Main) field changes again.
                                if (ExamTypeID.equalsIgnoreCase("1")) {
                                    llPhysics.setVisibility(View.VISIBLE);
                                    llChemistry.setVisibility(View.VISIBLE);
                                    llMathematics.setVisibility(View.VISIBLE);
                                    llBiology.setVisibility(View.GONE);
                                    txtPhysics.setVisibility(View.VISIBLE);
                                    txtChemistry.setVisibility(View.VISIBLE);
                                    txtMathematics.setVisibility(View.VISIBLE);
                                    txtBiology.setVisibility(View.GONE);

                                    llJeeAdvance.setVisibility(View.GONE);
                                    llJeeMain.setVisibility(View.VISIBLE);
                                    jeeEdtMarkPerQue4.setText("");
                                    jeeEdtNoOfQue4.setText("");
                                    jeeTxtTotal4.setText("");
                                    // Within these branches the negative-marking row is shown for
                                    // types 1 and 3 and hidden for types 2, 4 and 5.
                                    llNegative.setVisibility(View.VISIBLE);

                                    advPhyEdtMarkPerQue1.setText("");
                                    advPhyEdtMarkPerQue2.setText("");
                                    advPhyEdtMarkPerQue3.setText("");
                                    advPhyEdtNoOfQue1.setText("");
                                    advPhyEdtNoOfQue2.setText("");
                                    advPhyEdtNoOfQue3.setText("");
                                    advPhyTxtTotal1.setText("");
                                    advPhyTxtTotal2.setText("");
                                    advPhyTxtTotal3.setText("");
                                    advChemEdtMarkPerQue1.setText("");
                                    advChemEdtMarkPerQue2.setText("");
                                    advChemEdtMarkPerQue3.setText("");
                                    advChemEdtNoOfQue1.setText("");
                                    advChemEdtNoOfQue2.setText("");
                                    advChemEdtNoOfQue3.setText("");
                                    advChemTxtTotal1.setText("");
                                    advChemTxtTotal2.setText("");
                                    advChemTxtTotal3.setText("");
                                    advMathEdtMarkPerQue1.setText("");
                                    advMathEdtMarkPerQue2.setText("");
                                    advMathEdtMarkPerQue3.setText("");
                                    advMathEdtNoOfQue1.setText("");
                                    advMathEdtNoOfQue2.setText("");
                                    advMathEdtNoOfQue3.setText("");
                                    advMathTxtTotal1.setText("");
                                    advMathTxtTotal2.setText("");
                                    advMathTxtTotal3.setText("");
                                }

                                // Type 2 hides the JEE (Main) set, clears all four of its rows and
                                // the negative values, then calls textChangeWatcher.
                                // addTextChangedListener keeps the earlier listeners, so each call
                                // adds one more copy of every JEE (Advance) watcher. The copies
                                // compute the same values from the same fields.
                                if (ExamTypeID.equalsIgnoreCase("2")) {
                                    llPhysics.setVisibility(View.GONE);
                                    llChemistry.setVisibility(View.GONE);
                                    llMathematics.setVisibility(View.GONE);
                                    llBiology.setVisibility(View.GONE);
                                    txtPhysics.setVisibility(View.GONE);
                                    txtChemistry.setVisibility(View.GONE);
                                    txtMathematics.setVisibility(View.GONE);
                                    txtBiology.setVisibility(View.GONE);

                                    llJeeAdvance.setVisibility(View.VISIBLE);
                                    llJeeMain.setVisibility(View.GONE);
                                    llNegative.setVisibility(View.GONE);
                                    // Emptied here. At save, a checked rbNo still sets isNegative
                                    // to "0", while a checked rbYes is ignored for type 2.
                                    isNegative = "";
                                    NegativeMark = "";
                                    jeeEdtMarkPerQue4.setText("");
                                    jeeEdtNoOfQue4.setText("");
                                    jeeTxtTotal4.setText("");
                                    jeeEdtMarkPerQue3.setText("");
                                    jeeEdtNoOfQue3.setText("");
                                    jeeTxtTotal3.setText("");
                                    jeeEdtMarkPerQue2.setText("");
                                    jeeEdtNoOfQue2.setText("");
                                    jeeTxtTotal2.setText("");
                                    jeeEdtMarkPerQue1.setText("");
                                    jeeEdtNoOfQue1.setText("");
                                    jeeTxtTotal1.setText("");
                                    textChangeWatcher();
                                }

                                // Type 3 shows Physics, Chemistry and Biology and clears
                                // Mathematics row 3; row 4 keeps its values because it is used for
                                // Biology. As with type 1, clearing the JEE (Advance) fields
                                // leaves txtTotalMarks and edtMark at 0.
                                if (ExamTypeID.equalsIgnoreCase("3")) {
                                    llPhysics.setVisibility(View.VISIBLE);
                                    llChemistry.setVisibility(View.VISIBLE);
                                    llMathematics.setVisibility(View.GONE);
                                    llBiology.setVisibility(View.VISIBLE);
                                    txtPhysics.setVisibility(View.VISIBLE);
                                    txtChemistry.setVisibility(View.VISIBLE);
                                    txtMathematics.setVisibility(View.GONE);
                                    txtBiology.setVisibility(View.VISIBLE);

                                    jeeEdtMarkPerQue3.setText("");
                                    jeeEdtNoOfQue3.setText("");
                                    jeeTxtTotal3.setText("");
                                    llJeeAdvance.setVisibility(View.GONE);
                                    llJeeMain.setVisibility(View.VISIBLE);
                                    llNegative.setVisibility(View.VISIBLE);
                                    advPhyEdtMarkPerQue1.setText("");
                                    advPhyEdtMarkPerQue2.setText("");
                                    advPhyEdtMarkPerQue3.setText("");
                                    advPhyEdtNoOfQue1.setText("");
                                    advPhyEdtNoOfQue2.setText("");
                                    advPhyEdtNoOfQue3.setText("");
                                    advPhyTxtTotal1.setText("");
                                    advPhyTxtTotal2.setText("");
                                    advPhyTxtTotal3.setText("");
                                    advChemEdtMarkPerQue1.setText("");
                                    advChemEdtMarkPerQue2.setText("");
                                    advChemEdtMarkPerQue3.setText("");
                                    advChemEdtNoOfQue1.setText("");
                                    advChemEdtNoOfQue2.setText("");
                                    advChemEdtNoOfQue3.setText("");
                                    advChemTxtTotal1.setText("");
                                    advChemTxtTotal2.setText("");
                                    advChemTxtTotal3.setText("");
                                    advMathEdtMarkPerQue1.setText("");
                                    advMathEdtMarkPerQue2.setText("");
                                    advMathEdtMarkPerQue3.setText("");
                                    advMathEdtNoOfQue1.setText("");
                                    advMathEdtNoOfQue2.setText("");
                                    advMathEdtNoOfQue3.setText("");
                                    advMathTxtTotal1.setText("");
                                    advMathTxtTotal2.setText("");
                                    advMathTxtTotal3.setText("");
                                }

                                // Types 4 and 5 show all four JEE (Main) rows and hide the
                                // negative-marking row. Neither branch clears JEE (Main) text, so
                                // values already entered stay. Hiding llNegative leaves rbYes and
                                // rbNo checked as they were, and save still reads them.
                                if (ExamTypeID.equalsIgnoreCase("4")) {
                                    llPhysics.setVisibility(View.VISIBLE);
                                    llChemistry.setVisibility(View.VISIBLE);
                                    llMathematics.setVisibility(View.VISIBLE);
                                    llBiology.setVisibility(View.VISIBLE);
                                    txtPhysics.setVisibility(View.VISIBLE);
                                    txtChemistry.setVisibility(View.VISIBLE);
                                    txtMathematics.setVisibility(View.VISIBLE);
                                    txtBiology.setVisibility(View.VISIBLE);

                                    llJeeAdvance.setVisibility(View.GONE);
                                    llJeeMain.setVisibility(View.VISIBLE);
                                    llNegative.setVisibility(View.GONE);
                                    advPhyEdtMarkPerQue1.setText("");
                                    advPhyEdtMarkPerQue2.setText("");
                                    advPhyEdtMarkPerQue3.setText("");
                                    advPhyEdtNoOfQue1.setText("");
                                    advPhyEdtNoOfQue2.setText("");
                                    advPhyEdtNoOfQue3.setText("");
                                    advPhyTxtTotal1.setText("");
                                    advPhyTxtTotal2.setText("");
                                    advPhyTxtTotal3.setText("");
                                    advChemEdtMarkPerQue1.setText("");
                                    advChemEdtMarkPerQue2.setText("");
                                    advChemEdtMarkPerQue3.setText("");
                                    advChemEdtNoOfQue1.setText("");
                                    advChemEdtNoOfQue2.setText("");
                                    advChemEdtNoOfQue3.setText("");
                                    advChemTxtTotal1.setText("");
                                    advChemTxtTotal2.setText("");
                                    advChemTxtTotal3.setText("");
                                    advMathEdtMarkPerQue1.setText("");
                                    advMathEdtMarkPerQue2.setText("");
                                    advMathEdtMarkPerQue3.setText("");
                                    advMathEdtNoOfQue1.setText("");
                                    advMathEdtNoOfQue2.setText("");
                                    advMathEdtNoOfQue3.setText("");
                                    advMathTxtTotal1.setText("");
                                    advMathTxtTotal2.setText("");
                                    advMathTxtTotal3.setText("");
                                }

                                // Type 5 gets the same layout and the same cleared fields as type
                                // 4. insertBasicInfo also builds the same four-row list for both,
                                // so the two differ only in the CEExamTypeID that is posted.
                                if (ExamTypeID.equalsIgnoreCase("5")) {
                                    llPhysics.setVisibility(View.VISIBLE);
                                    llChemistry.setVisibility(View.VISIBLE);
                                    llMathematics.setVisibility(View.VISIBLE);
                                    llBiology.setVisibility(View.VISIBLE);
                                    txtPhysics.setVisibility(View.VISIBLE);
                                    txtChemistry.setVisibility(View.VISIBLE);
                                    txtMathematics.setVisibility(View.VISIBLE);
                                    txtBiology.setVisibility(View.VISIBLE);

                                    llJeeAdvance.setVisibility(View.GONE);
                                    llJeeMain.setVisibility(View.VISIBLE);
                                    llNegative.setVisibility(View.GONE);
                                    advPhyEdtMarkPerQue1.setText("");
                                    advPhyEdtMarkPerQue2.setText("");
                                    advPhyEdtMarkPerQue3.setText("");
                                    advPhyEdtNoOfQue1.setText("");
                                    advPhyEdtNoOfQue2.setText("");
                                    advPhyEdtNoOfQue3.setText("");
                                    advPhyTxtTotal1.setText("");
                                    advPhyTxtTotal2.setText("");
                                    advPhyTxtTotal3.setText("");
                                    advChemEdtMarkPerQue1.setText("");
                                    advChemEdtMarkPerQue2.setText("");
                                    advChemEdtMarkPerQue3.setText("");
                                    advChemEdtNoOfQue1.setText("");
                                    advChemEdtNoOfQue2.setText("");
                                    advChemEdtNoOfQue3.setText("");
                                    advChemTxtTotal1.setText("");
                                    advChemTxtTotal2.setText("");
                                    advChemTxtTotal3.setText("");
                                    advMathEdtMarkPerQue1.setText("");
                                    advMathEdtMarkPerQue2.setText("");
                                    advMathEdtMarkPerQue3.setText("");
                                    advMathEdtNoOfQue1.setText("");
                                    advMathEdtNoOfQue2.setText("");
                                    advMathEdtNoOfQue3.setText("");
                                    advMathTxtTotal1.setText("");
                                    advMathTxtTotal2.setText("");
                                    advMathTxtTotal3.setText("");
                                }
                            }
                        });

                        // No moves the spinner back to CEExamTypeID's position. That setSelection
                        // runs the listener again and sets ExamTypeID back to the old id. The ids
                        // then match, so no second dialog opens, and because TestID is set the
                        // new-test branch is skipped. Example: CEExamTypeID "3", the user picks
                        // position 0, No calls setSelection(2), and ExamTypeID is "3" again.
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                spinnerExamType.setSelection(Integer.parseInt(CEExamTypeID) - 1);
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }

                    // A new test has no saved sections to delete, so the layout is applied
                    // directly, with no confirmation and no request. For a new test the section
                    // ids are still the "0" set in onCreate.
                    if (TestID.length() == 0) {
                        if (ExamTypeID.equalsIgnoreCase("1")) {
                            llPhysics.setVisibility(View.VISIBLE);
                            llChemistry.setVisibility(View.VISIBLE);
                            llMathematics.setVisibility(View.VISIBLE);
                            llBiology.setVisibility(View.GONE);
                            txtPhysics.setVisibility(View.VISIBLE);
                            txtChemistry.setVisibility(View.VISIBLE);
                            txtMathematics.setVisibility(View.VISIBLE);
                            txtBiology.setVisibility(View.GONE);

                            llJeeAdvance.setVisibility(View.GONE);
                            llJeeMain.setVisibility(View.VISIBLE);
                            jeeEdtMarkPerQue4.setText("");
                            jeeEdtNoOfQue4.setText("");
                            jeeTxtTotal4.setText("");
                            llNegative.setVisibility(View.VISIBLE);

                            advPhyEdtMarkPerQue1.setText("");
                            advPhyEdtMarkPerQue2.setText("");
                            advPhyEdtMarkPerQue3.setText("");
                            advPhyEdtNoOfQue1.setText("");
                            advPhyEdtNoOfQue2.setText("");
                            advPhyEdtNoOfQue3.setText("");
                            advPhyTxtTotal1.setText("");
                            advPhyTxtTotal2.setText("");
                            advPhyTxtTotal3.setText("");
                            advChemEdtMarkPerQue1.setText("");
                            advChemEdtMarkPerQue2.setText("");
                            advChemEdtMarkPerQue3.setText("");
                            advChemEdtNoOfQue1.setText("");
                            advChemEdtNoOfQue2.setText("");
                            advChemEdtNoOfQue3.setText("");
                            advChemTxtTotal1.setText("");
                            advChemTxtTotal2.setText("");
                            advChemTxtTotal3.setText("");
                            advMathEdtMarkPerQue1.setText("");
                            advMathEdtMarkPerQue2.setText("");
                            advMathEdtMarkPerQue3.setText("");
                            advMathEdtNoOfQue1.setText("");
                            advMathEdtNoOfQue2.setText("");
                            advMathEdtNoOfQue3.setText("");
                            advMathTxtTotal1.setText("");
                            advMathTxtTotal2.setText("");
                            advMathTxtTotal3.setText("");
                        }

                        // As in the dialog branch, clearing the JEE (Main) fields fires their
                        // watchers first and leaves txtTotalMarks at 0; then textChangeWatcher
                        // runs and adds its watcher copies.
                        if (ExamTypeID.equalsIgnoreCase("2")) {

                            llPhysics.setVisibility(View.GONE);
                            llChemistry.setVisibility(View.GONE);
                            llMathematics.setVisibility(View.GONE);
                            llBiology.setVisibility(View.GONE);
                            txtPhysics.setVisibility(View.GONE);
                            txtChemistry.setVisibility(View.GONE);
                            txtMathematics.setVisibility(View.GONE);
                            txtBiology.setVisibility(View.GONE);

                            llJeeAdvance.setVisibility(View.VISIBLE);
                            llJeeMain.setVisibility(View.GONE);
                            llNegative.setVisibility(View.GONE);
                            isNegative = "";
                            NegativeMark = "";
                            jeeEdtMarkPerQue4.setText("");
                            jeeEdtNoOfQue4.setText("");
                            jeeTxtTotal4.setText("");
                            jeeEdtMarkPerQue3.setText("");
                            jeeEdtNoOfQue3.setText("");
                            jeeTxtTotal3.setText("");
                            jeeEdtMarkPerQue2.setText("");
                            jeeEdtNoOfQue2.setText("");
                            jeeTxtTotal2.setText("");
                            jeeEdtMarkPerQue1.setText("");
                            jeeEdtNoOfQue1.setText("");
                            jeeTxtTotal1.setText("");
                            textChangeWatcher();
                        }

                        // Only Mathematics row 3 is cleared here. Row 4, used for Biology in type
                        // 3, keeps anything typed into it earlier, and that value still counts in
                        // the JEE (Main) totals.
                        if (ExamTypeID.equalsIgnoreCase("3")) {

                            llPhysics.setVisibility(View.VISIBLE);
                            llChemistry.setVisibility(View.VISIBLE);
                            llMathematics.setVisibility(View.GONE);
                            llBiology.setVisibility(View.VISIBLE);
                            txtPhysics.setVisibility(View.VISIBLE);
                            txtChemistry.setVisibility(View.VISIBLE);
                            txtMathematics.setVisibility(View.GONE);
                            txtBiology.setVisibility(View.VISIBLE);

                            jeeEdtMarkPerQue3.setText("");
                            jeeEdtNoOfQue3.setText("");
                            jeeTxtTotal3.setText("");
                            llJeeAdvance.setVisibility(View.GONE);
                            llJeeMain.setVisibility(View.VISIBLE);
                            llNegative.setVisibility(View.VISIBLE);
                            advPhyEdtMarkPerQue1.setText("");
                            advPhyEdtMarkPerQue2.setText("");
                            advPhyEdtMarkPerQue3.setText("");
                            advPhyEdtNoOfQue1.setText("");
                            advPhyEdtNoOfQue2.setText("");
                            advPhyEdtNoOfQue3.setText("");
                            advPhyTxtTotal1.setText("");
                            advPhyTxtTotal2.setText("");
                            advPhyTxtTotal3.setText("");
                            advChemEdtMarkPerQue1.setText("");
                            advChemEdtMarkPerQue2.setText("");
                            advChemEdtMarkPerQue3.setText("");
                            advChemEdtNoOfQue1.setText("");
                            advChemEdtNoOfQue2.setText("");
                            advChemEdtNoOfQue3.setText("");
                            advChemTxtTotal1.setText("");
                            advChemTxtTotal2.setText("");
                            advChemTxtTotal3.setText("");
                            advMathEdtMarkPerQue1.setText("");
                            advMathEdtMarkPerQue2.setText("");
                            advMathEdtMarkPerQue3.setText("");
                            advMathEdtNoOfQue1.setText("");
                            advMathEdtNoOfQue2.setText("");
                            advMathEdtNoOfQue3.setText("");
                            advMathTxtTotal1.setText("");
                            advMathTxtTotal2.setText("");
                            advMathTxtTotal3.setText("");
                        }

                        // Type 4 keeps all four JEE (Main) rows as typed and clears only the JEE
                        // (Advance) fields, whose watchers leave txtTotalMarks and edtMark at 0
                        // until a JEE (Main) field is edited again.
                        if (ExamTypeID.equalsIgnoreCase("4")) {

                            llPhysics.setVisibility(View.VISIBLE);
                            llChemistry.setVisibility(View.VISIBLE);
                            llMathematics.setVisibility(View.VISIBLE);
                            llBiology.setVisibility(View.VISIBLE);
                            txtPhysics.setVisibility(View.VISIBLE);
                            txtChemistry.setVisibility(View.VISIBLE);
                            txtMathematics.setVisibility(View.VISIBLE);
                            txtBiology.setVisibility(View.VISIBLE);

                            llJeeAdvance.setVisibility(View.GONE);
                            llJeeMain.setVisibility(View.VISIBLE);
                            llNegative.setVisibility(View.GONE);
                            advPhyEdtMarkPerQue1.setText("");
                            advPhyEdtMarkPerQue2.setText("");
                            advPhyEdtMarkPerQue3.setText("");
                            advPhyEdtNoOfQue1.setText("");
                            advPhyEdtNoOfQue2.setText("");
                            advPhyEdtNoOfQue3.setText("");
                            advPhyTxtTotal1.setText("");
                            advPhyTxtTotal2.setText("");
                            advPhyTxtTotal3.setText("");
                            advChemEdtMarkPerQue1.setText("");
                            advChemEdtMarkPerQue2.setText("");
                            advChemEdtMarkPerQue3.setText("");
                            advChemEdtNoOfQue1.setText("");
                            advChemEdtNoOfQue2.setText("");
                            advChemEdtNoOfQue3.setText("");
                            advChemTxtTotal1.setText("");
                            advChemTxtTotal2.setText("");
                            advChemTxtTotal3.setText("");
                            advMathEdtMarkPerQue1.setText("");
                            advMathEdtMarkPerQue2.setText("");
                            advMathEdtMarkPerQue3.setText("");
                            advMathEdtNoOfQue1.setText("");
                            advMathEdtNoOfQue2.setText("");
                            advMathEdtNoOfQue3.setText("");
                            advMathTxtTotal1.setText("");
                            advMathTxtTotal2.setText("");
                            advMathTxtTotal3.setText("");
                        }

                        // Layout and cleared fields are the same as for type 4; only the position,
                        // and so the id posted as CEExamTypeID, differs.
                        if (ExamTypeID.equalsIgnoreCase("5")) {

                            llPhysics.setVisibility(View.VISIBLE);
                            llChemistry.setVisibility(View.VISIBLE);
                            llMathematics.setVisibility(View.VISIBLE);
                            llBiology.setVisibility(View.VISIBLE);
                            txtPhysics.setVisibility(View.VISIBLE);
                            txtChemistry.setVisibility(View.VISIBLE);
                            txtMathematics.setVisibility(View.VISIBLE);
                            txtBiology.setVisibility(View.VISIBLE);

                            llJeeAdvance.setVisibility(View.GONE);
                            llJeeMain.setVisibility(View.VISIBLE);
                            llNegative.setVisibility(View.GONE);
                            advPhyEdtMarkPerQue1.setText("");
                            advPhyEdtMarkPerQue2.setText("");
                            advPhyEdtMarkPerQue3.setText("");
                            advPhyEdtNoOfQue1.setText("");
                            advPhyEdtNoOfQue2.setText("");
                            advPhyEdtNoOfQue3.setText("");
                            advPhyTxtTotal1.setText("");
                            advPhyTxtTotal2.setText("");
                            advPhyTxtTotal3.setText("");
                            advChemEdtMarkPerQue1.setText("");
                            advChemEdtMarkPerQue2.setText("");
                            advChemEdtMarkPerQue3.setText("");
                            advChemEdtNoOfQue1.setText("");
                            advChemEdtNoOfQue2.setText("");
                            advChemEdtNoOfQue3.setText("");
                            advChemTxtTotal1.setText("");
                            advChemTxtTotal2.setText("");
                            advChemTxtTotal3.setText("");
                            advMathEdtMarkPerQue1.setText("");
                            advMathEdtMarkPerQue2.setText("");
                            advMathEdtMarkPerQue3.setText("");
                            advMathEdtNoOfQue1.setText("");
                            advMathEdtNoOfQue2.setText("");
                            advMathEdtNoOfQue3.setText("");
                            advMathTxtTotal1.setText("");
                            advMathTxtTotal2.setText("");
                            advMathTxtTotal3.setText("");
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The picker sends its result to onDateSet, which writes the formatted date into txtDate.
        // The string argument is the tag under which the dialog is added to the support fragment
        // manager.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerFragmentDialog.newInstance()
                    .show(getSupportFragmentManager(), "DatePickerFragmentDialog");
            }
        });

        // The picker sends its result to onTimeSet, which shows the time in txtTime and splits it
        // into hours, min and ampm for the next save.
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimePickerFragmentDialog.newInstance()
                    .show(getSupportFragmentManager(), "TimePickerFragmentDialog");
            }
        });

        // Gathers the form into the static fields, checks the name and starts the save. The
        // session ids are read at tap time, so a change in the stored session since onCreate is
        // picked up here.
        btnSaveNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 1000 ms of the last accepted tap returns before anything is read or
                // sent, so a fast double tap queues one basic-info request instead of two.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                AcademicYearID = sessionManager.getAcademicYearId();
                IntituteID = sessionManager.getInstituteID();
                BranchID = sessionManager.getBranchID();
                UserID = sessionManager.getPkUserID();
                // The name is taken exactly as typed, without trimming, so a name made only of
                // spaces passes the empty check below.
                TestName = edtTestName.getText().toString();
                // The chosen type becomes CEExamTypeID. getParams posts it, insertSection sends it
                // as CEExamID, and later type changes on this screen are compared with it.
                CEExamTypeID = ExamTypeID;

                // JEE (Advance) posts JeeAdvFormatID "2"; every other type posts "0".
                if (CEExamTypeID.equalsIgnoreCase("2")) {
                    JeeAdvFormatID = "2";
                } else {
                    JeeAdvFormatID = "0";
                }

                // Negative marking rules: Yes stores "1" with the entered mark (except for JEE
                // (Advance), which has no negative marking), and No stores "0" with an empty mark.
                // If neither applies, both keep their earlier values, which may be empty.
                if (rbYes.isChecked() && !CEExamTypeID.equalsIgnoreCase("2")) {
                    isNegative = "1";
                    NegativeMark = edtNegativeMark.getText().toString();
                }

                if (rbNo.isChecked()) {
                    isNegative = "0";
                    NegativeMark = "";
                }

                // The text is posted as shown in txtTotalMarks. insertBasicInfo's response handler
                // checks the same text again to decide whether section rows are sent.
                TestTotalMark = txtTotalMarks.getText().toString();
                // Whatever txtDate shows is posted: the dd/MM/yyyy text from onDateSet, the loaded
                // server value, or "" if neither was set.
                TestDate = txtDate.getText().toString();
                TimeHour = hours;
                TimeMinute = min;
                TimeTT = ampm;
                // The duration is taken as typed, with no check that it is a number.
                Duration = edtDuration.getText().toString();

                // The name is the only field checked before sending; other empty fields are posted
                // as empty strings.
                if (TestName.equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Enter Test Name.", Toast.LENGTH_SHORT).show();
                } else {
                    // setCancelable(false) keeps back presses and outside taps from closing the
                    // dialog, so it stays until one of the response paths dismisses it.
                    pd.setMessage("Please wait...");
                    pd.setCancelable(false);
                    pd.show();
                    // insertBasicInfo only queues the request, so this listener returns at once
                    // and the rest of the save happens in the callbacks.
                    insertBasicInfo();
                }
            }
        });
    }

    /**
     * Assigns every view field from the layout and wires the home button, the JEE (Main) watchers,
     * the JEE (Advance) watchers through textChangeWatcher, and the negative-mark radio buttons.
     * It must run after setContentView and before any code that reads these fields.
     */
    private void findViews() {

        imgHome = findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Basic Info.");
        btnSaveNext = findViewById(R.id.btnSaveNext);
        edtTestName = findViewById(R.id.edtTestName);
        edtDuration = findViewById(R.id.edtDuration);
        txtDate = findViewById(R.id.txtDate);
        txtTime = findViewById(R.id.txtTime);
        spinnerExamType = findViewById(R.id.spinnerExamType);
        edtMark = findViewById(R.id.edtMark);
        textView2 = findViewById(R.id.textView2);
        llNegative = findViewById(R.id.llNegative);
        rbYes = findViewById(R.id.rbYes);
        rbNo = findViewById(R.id.rbNo);
        edtNegativeMark = findViewById(R.id.edtNegativeMark);

        // JEE (Main) rows 1 to 4, each made of a count field, a mark field and a total label with
        // the same number.
        llJeeMain = findViewById(R.id.llJeeMain);
        jeeEdtNoOfQue1 = findViewById(R.id.jeeEdtNoOfQue1);
        jeeEdtMarkPerQue1 = findViewById(R.id.jeeEdtMarkPerQue1);
        jeeTxtTotal1 = findViewById(R.id.jeeTxtTotal1);
        jeeEdtNoOfQue2 = findViewById(R.id.jeeEdtNoOfQue2);
        jeeEdtMarkPerQue2 = findViewById(R.id.jeeEdtMarkPerQue2);
        jeeTxtTotal2 = findViewById(R.id.jeeTxtTotal2);
        jeeEdtNoOfQue3 = findViewById(R.id.jeeEdtNoOfQue3);
        jeeEdtMarkPerQue3 = findViewById(R.id.jeeEdtMarkPerQue3);
        jeeTxtTotal3 = findViewById(R.id.jeeTxtTotal3);
        jeeEdtNoOfQue4 = findViewById(R.id.jeeEdtNoOfQue4);
        jeeEdtMarkPerQue4 = findViewById(R.id.jeeEdtMarkPerQue4);
        jeeTxtTotal4 = findViewById(R.id.jeeTxtTotal4);
        // Both watcher sets write to txtTotalQue and txtTotalMarks, so these show the figures of
        // whichever set changed last.
        txtTotalQue = findViewById(R.id.txtTotalQue);
        txtTotalMarks = findViewById(R.id.txtTotalMarks);

        // Subject labels and row containers whose visibility is set by the exam type.
        txtPhysics = findViewById(R.id.txtPhysics);
        llPhysics = findViewById(R.id.llPhysics);
        txtChemistry = findViewById(R.id.txtChemistry);
        llChemistry = findViewById(R.id.llChemistry);
        txtMathematics = findViewById(R.id.txtMathematics);
        llMathematics = findViewById(R.id.llMathematics);
        txtBiology = findViewById(R.id.txtBiology);
        llBiology = findViewById(R.id.llBiology);

        llJeeAdvance = findViewById(R.id.llJeeAdvance);

        // JEE (Advance) Physics rows 1 to 3. getTestDetail fills row 1 from a section with
        // QueTypeId "7", row 2 from "8" and row 3 from "1".
        txtPhysics1 = findViewById(R.id.txtPhysics1);
        txtPhysicsQueType1 = findViewById(R.id.txtPhysicsQueType1);
        llPhysics1 = findViewById(R.id.llPhysics1);
        advPhyEdtNoOfQue1 = findViewById(R.id.advPhyEdtNoOfQue1);
        advPhyEdtMarkPerQue1 = findViewById(R.id.advPhyEdtMarkPerQue1);
        advPhyTxtTotal1 = findViewById(R.id.advPhyTxtTotal1);
        txtPhysics2 = findViewById(R.id.txtPhysics2);
        txtPhysicsQueType2 = findViewById(R.id.txtPhysicsQueType2);
        llPhysics2 = findViewById(R.id.llPhysics2);
        advPhyEdtNoOfQue2 = findViewById(R.id.advPhyEdtNoOfQue2);
        advPhyEdtMarkPerQue2 = findViewById(R.id.advPhyEdtMarkPerQue2);
        advPhyTxtTotal2 = findViewById(R.id.advPhyTxtTotal2);
        txtPhysics3 = findViewById(R.id.txtPhysics3);
        txtPhysicsQueType3 = findViewById(R.id.txtPhysicsQueType3);
        llPhysics3 = findViewById(R.id.llPhysics3);
        advPhyEdtNoOfQue3 = findViewById(R.id.advPhyEdtNoOfQue3);
        advPhyEdtMarkPerQue3 = findViewById(R.id.advPhyEdtMarkPerQue3);
        advPhyTxtTotal3 = findViewById(R.id.advPhyTxtTotal3);

        // Chemistry rows 1 to 3, loaded with the same QueTypeId order as Physics and sent with
        // sec4 to sec6.
        txtChemistry1 = findViewById(R.id.txtChemistry1);
        txtChemistryQueType1 = findViewById(R.id.txtChemistryQueType1);
        llChemistry1 = findViewById(R.id.llChemistry1);
        advChemEdtNoOfQue1 = findViewById(R.id.advChemEdtNoOfQue1);
        advChemEdtMarkPerQue1 = findViewById(R.id.advChemEdtMarkPerQue1);
        advChemTxtTotal1 = findViewById(R.id.advChemTxtTotal1);
        txtChemistry2 = findViewById(R.id.txtChemistry2);
        txtChemistryQueType2 = findViewById(R.id.txtChemistryQueType2);
        llChemistry2 = findViewById(R.id.llChemistry2);
        advChemEdtNoOfQue2 = findViewById(R.id.advChemEdtNoOfQue2);
        advChemEdtMarkPerQue2 = findViewById(R.id.advChemEdtMarkPerQue2);
        advChemTxtTotal2 = findViewById(R.id.advChemTxtTotal2);
        txtChemistry3 = findViewById(R.id.txtChemistry3);
        txtChemistryQueType3 = findViewById(R.id.txtChemistryQueType3);
        llChemistry3 = findViewById(R.id.llChemistry3);
        advChemEdtNoOfQue3 = findViewById(R.id.advChemEdtNoOfQue3);
        advChemEdtMarkPerQue3 = findViewById(R.id.advChemEdtMarkPerQue3);
        advChemTxtTotal3 = findViewById(R.id.advChemTxtTotal3);

        // Mathematics rows 1 to 3, loaded with the same QueTypeId order and sent with sec7 to
        // sec9.
        txtMathematics1 = findViewById(R.id.txtMathematics1);
        txtMathematicsQueType1 = findViewById(R.id.txtMathematicsQueType1);
        llMathematics1 = findViewById(R.id.llMathematics1);
        advMathEdtNoOfQue1 = findViewById(R.id.advMathEdtNoOfQue1);
        advMathEdtMarkPerQue1 = findViewById(R.id.advMathEdtMarkPerQue1);
        advMathTxtTotal1 = findViewById(R.id.advMathTxtTotal1);
        txtMathematics2 = findViewById(R.id.txtMathematics2);
        txtMathematicsQueType2 = findViewById(R.id.txtMathematicsQueType2);
        llMathematics2 = findViewById(R.id.llMathematics2);
        advMathEdtNoOfQue2 = findViewById(R.id.advMathEdtNoOfQue2);
        advMathEdtMarkPerQue2 = findViewById(R.id.advMathEdtMarkPerQue2);
        advMathTxtTotal2 = findViewById(R.id.advMathTxtTotal2);
        txtMathematics3 = findViewById(R.id.txtMathematics3);
        txtMathematicsQueType3 = findViewById(R.id.txtMathematicsQueType3);
        llMathematics3 = findViewById(R.id.llMathematics3);
        advMathEdtNoOfQue3 = findViewById(R.id.advMathEdtNoOfQue3);
        advMathEdtMarkPerQue3 = findViewById(R.id.advMathEdtMarkPerQue3);
        advMathTxtTotal3 = findViewById(R.id.advMathTxtTotal3);

        // Row 1 count watcher. It recomputes the question count over all four rows, then row 1's
        // total, then the overall mark from all four row totals. Example: counts 30, 25 and 20
        // with row 4 empty give 75 questions; with 4 marks per question in row 1, row 1 shows 120.
        jeeEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The edited field's new text arrives as charSequence, so row 1 is parsed from it
                // while the other rows are read from their fields. Empty text counts as 0.
                int queCount1 = 0;
                // Integer.valueOf accepts only an optional sign followed by digits, so the count
                // and mark fields are expected to hold whole numbers.
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                // The count is rebuilt from the four fields instead of being adjusted by the edit,
                // so it matches them after any change, including a deletion. Example: counts 30,
                // 30, 30 and an empty row give 90.
                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                // The row 1 count is parsed again, as the same value as queCount1, to serve as the
                // multiplier.
                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue1.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue1.getText().toString());
                // Count times mark: 30 questions at 4 marks give 120, and an empty mark gives 0.
                int sum = total * marks;
                jeeTxtTotal1.setText(sum + "");

                // Reads back the row 1 label just written, together with the other three, so the
                // sum includes the fresh product. An empty label counts as 0.
                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                // Example: row totals 120, 120, 120 and an empty row 4 give 360, written to both
                // displays.
                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 1 mark watcher. A mark edit cannot change any count, so totalQue and txtTotalQue are
        // left alone; only row 1's total and the overall mark are recomputed.
        jeeEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count comes from jeeEdtNoOfQue1 and the new mark from charSequence; for
                // example, a count of 25 with a mark of 4 gives 100.
                int total = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                int sum = total * marks;
                jeeTxtTotal1.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                // The four labels are added up again from scratch, so the overall mark depends
                // only on what the labels show right now, not on earlier results.
                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 2 count watcher, with the same steps as row 1. Here queCount1 holds row 2's own
        // count and queCount2 holds row 1's, which does not change the sum.
        jeeEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int queCount1 = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                // totalQue is overwritten here as well. The JEE (Advance) watchers also write
                // totalQue and txtTotalQue, so the last set edited decides what is shown.
                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue2.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue2.getText().toString());
                // Row 2's product; for example, 20 questions at 3 marks give 60. This label feeds
                // totalMark2 just below.
                int sum = total * marks;
                jeeTxtTotal2.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 2 mark watcher: recomputes row 2's total from jeeEdtNoOfQue2 and the new mark, then
        // the four-row mark sum, and leaves the question count unchanged.
        jeeEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int total = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                int sum = total * marks;
                jeeTxtTotal2.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 3 count watcher. Here queCount1 is row 3 and queCount3 is row 1. Row 3 is the
        // Mathematics row that type 3 clears or sets to "0".
        jeeEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int queCount1 = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue3.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue3.getText().toString());
                int sum = total * marks;
                // Row 3's product goes to jeeTxtTotal3. For a loaded type 3 test, getTestDetail
                // sets this row's count and mark to "0", so the product is 0.
                jeeTxtTotal3.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 3 mark watcher: the same recompute as the other mark watchers, applied to row 3's
        // count and label.
        jeeEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int total = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                int sum = total * marks;
                jeeTxtTotal3.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 4 count watcher. Row 4 is Biology, shown for types 3, 4 and 5. Here queCount1 is row
        // 4, queCount3 is row 1 and queCount4 is row 3.
        jeeEdtNoOfQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int queCount1 = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());

                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue4.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue4.getText().toString());
                int sum = total * marks;
                jeeTxtTotal4.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 4 mark watcher. For a loaded type 1 test, getTestDetail writes "0" into this field,
        // which sets row 4's total to 0 before any section values are filled.
        jeeEdtMarkPerQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int total = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                int sum = total * marks;
                jeeTxtTotal4.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                // Example: totals 120, 60, 100 and 0 give 380, shown in txtTotalMarks and copied
                // to edtMark.
                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The JEE (Advance) watchers are attached once here at setup, so both sets listen from the
        // start whatever the exam type. The type switches clear the hidden set's fields rather
        // than detaching its watchers.
        textChangeWatcher();

        // Only hides the field. A typed value stays in it, but when rbNo is checked, save sets
        // NegativeMark to "".
        rbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtNegativeMark.setVisibility(View.GONE);
            }
        });

        // Only shows the field; its text is read into NegativeMark on save when rbYes is checked
        // and the type is not "2".
        rbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtNegativeMark.setVisibility(View.VISIBLE);
            }
        });
    }
    
    /**
     * Posts the header fields gathered on save. On success the handler settles TestID, reads every
     * section field as it stands at response time, builds SEC_LIST for the current ExamTypeID and
     * calls insertSection, unless the overall mark reads "0". Errors and parse failures print the
     * trace and dismiss pd.
     */
    private void insertBasicInfo() {
        // The endpoint path constant is appended to the base link stored in the session.
        String url = sessionManager.getLink() + TcAPI.ADD_UPDATE_CE_TEST_BASIC_INFO;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    // A body that is not a JSON object throws here. The catch below prints it and
                    // dismisses pd, and no section request follows.
                    JSONObject jsonObject = new JSONObject(response);
                    // Any msg other than "Updated Successfully" is taken as the new test's id; for
                    // example, a msg of "57" makes TestID "57" in every section row. After an
                    // update, TestID keeps the loaded id.
                    if (!jsonObject.optString("msg").equalsIgnoreCase("Updated Successfully")) {
                        TestID = jsonObject.optString("msg");
                    }

                    /*add section details*/
                    String Sect1 = jeeEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue1.getText().toString();
                    String Sect2 = jeeEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue2.getText().toString();
                    String Sect3 = jeeEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue3.getText().toString();
                    String Sect4 = jeeEdtMarkPerQue4.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue4.getText().toString();
                    // Question counts of the four JEE (Main) rows, with empty text sent as "0".
                    String Sec1Que = jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue1.getText().toString();
                    String Sec2Que = jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue2.getText().toString();
                    String Sec3Que = jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue3.getText().toString();
                    String Sec4Que = jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue4.getText().toString();
                    // Row totals as the labels show them, which may be a computed product or the
                    // server's Total from a load; empty text is sent as "0".
                    String SecTotal1 = jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal1.getText().toString();
                    String SecTotal2 = jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal2.getText().toString();
                    String SecTotal3 = jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal3.getText().toString();
                    String SecTotal4 = jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal4.getText().toString();

                    // JEE (Advance) question counts, three per subject; the variable prefix Sec2
                    // is Physics, Sec3 is Chemistry and Sec4 is Mathematics.
                    String Sec2_1Que = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtNoOfQue1.getText().toString();
                    String Sec2_2Que = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtNoOfQue2.getText().toString();
                    String Sec2_3Que = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtNoOfQue3.getText().toString();

                    String Sec3_1Que = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtNoOfQue1.getText().toString();
                    String Sec3_2Que = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtNoOfQue2.getText().toString();
                    String Sec3_3Que = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtNoOfQue3.getText().toString();

                    String Sec4_1Que = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtNoOfQue1.getText().toString();
                    String Sec4_2Que = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtNoOfQue2.getText().toString();
                    String Sec4_3Que = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtNoOfQue3.getText().toString();

                    // JEE (Advance) marks per question in the same subject and row order, with
                    // empty text sent as "0".
                    String Sec2_1Mark = advPhyEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtMarkPerQue1.getText().toString();
                    String Sec2_2Mark = advPhyEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtMarkPerQue2.getText().toString();
                    String Sec2_3Mark = advPhyEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtMarkPerQue3.getText().toString();

                    String Sec3_1Mark = advChemEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtMarkPerQue1.getText().toString();
                    String Sec3_2Mark = advChemEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtMarkPerQue2.getText().toString();
                    String Sec3_3Mark = advChemEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtMarkPerQue3.getText().toString();

                    String Sec4_1Mark = advMathEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtMarkPerQue1.getText().toString();
                    String Sec4_2Mark = advMathEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtMarkPerQue2.getText().toString();
                    String Sec4_3Mark = advMathEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtMarkPerQue3.getText().toString();

                    // JEE (Advance) row totals read from the labels, with empty text sent as "0".
                    String Sec2_1Total = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : advPhyTxtTotal1.getText().toString();
                    String Sec2_2Total = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : advPhyTxtTotal2.getText().toString();
                    String Sec2_3Total = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : advPhyTxtTotal3.getText().toString();

                    String Sec3_1Total = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : advChemTxtTotal1.getText().toString();
                    String Sec3_2Total = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : advChemTxtTotal2.getText().toString();
                    String Sec3_3Total = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : advChemTxtTotal3.getText().toString();

                    String Sec4_1Total = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : advMathTxtTotal1.getText().toString();
                    String Sec4_2Total = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : advMathTxtTotal2.getText().toString();
                    String Sec4_3Total = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : advMathTxtTotal3.getText().toString();

                    // SEC_LIST stays "" when ExamTypeID is outside "1" to "5". An empty list is
                    // then posted as long as the total mark does not read "0".
                    String SEC_LIST = "";
                    // Each row is SectionID, section name, TestID, total, mark per question,
                    // question count and a trailing 1, and rows are joined by "|". Example: sec1
                    // "0", TestID "57" and 30 questions at 4 marks give "0,Physics,57,120,4,30,1".
                    if (ExamTypeID.equalsIgnoreCase("1"))
                    {
                        SEC_LIST = sec1 + "," + "Physics" + "," + TestID + "," + SecTotal1 + "," + Sect1 + "," + Sec1Que +",1" + "|"
                                + sec2 + "," + "Chemistry" + "," + TestID + "," + SecTotal2 + "," + Sect2 + "," + Sec2Que +",1" + "|"
                                + sec3 + "," + "Mathematics" + "," + TestID + "," + SecTotal3 + "," + Sect3 + "," + Sec3Que +",1";

                    }
                    // Type 3 leaves out row 3 and sends Biology from row 4, with sec4 as its id.
                    if (ExamTypeID.equalsIgnoreCase("3")) {

                        SEC_LIST = sec1 + "," + "Physics" + "," + TestID + "," + SecTotal1 + "," + Sect1 + "," + Sec1Que +",1" + "|"
                                + sec2 + "," + "Chemistry" + "," + TestID + "," + SecTotal2 + "," + Sect2 + "," + Sec2Que +",1" + "|"
                                + sec4 + "," + "Biology" + "," + TestID + "," + SecTotal4 + "," + Sect4 + "," + Sec4Que +",1";
                    }
                    // Types 4 and 5 send all four rows in the same order, so their lists are the
                    // same text.
                    if (ExamTypeID.equalsIgnoreCase("4")) {

                        SEC_LIST = sec1 + "," + "Physics" + "," + TestID + "," + SecTotal1 + "," + Sect1 + "," + Sec1Que +",1" + "|"
                                + sec2 + "," + "Chemistry" + "," + TestID + "," + SecTotal2 + "," + Sect2 + "," + Sec2Que +",1" + "|"
                                + sec3 + "," + "Mathematics" + "," + TestID + "," + SecTotal3 + "," + Sect3 + "," + Sec3Que +",1" + "|"
                                + sec4 + "," + "Biology" + "," + TestID + "," + SecTotal4 + "," + Sect4 + "," + Sec4Que +",1";
                    }
                    if (ExamTypeID.equalsIgnoreCase("5")) {

                        SEC_LIST = sec1 + "," + "Physics" + "," + TestID + "," + SecTotal1 + "," + Sect1 + "," + Sec1Que +",1" + "|"
                                + sec2 + "," + "Chemistry" + "," + TestID + "," + SecTotal2 + "," + Sect2 + "," + Sec2Que +",1" + "|"
                                + sec3 + "," + "Mathematics" + "," + TestID + "," + SecTotal3 + "," + Sect3 + "," + Sec3Que +",1" + "|"
                                + sec4 + "," + "Biology" + "," + TestID + "," + SecTotal4 + "," + Sect4 + "," + Sec4Que +",1";
                    }
                    // Nine rows in subject order, three per subject, with sec1 to sec9 as their
                    // ids and a last field of 7, 8 or 1 by row. getTestDetail uses the same
                    // row-to-QueTypeId pairing when it loads, so a saved test reloads into the
                    // same fields.
                    if (ExamTypeID.equalsIgnoreCase("2")) {

                        SEC_LIST = sec1 + "," + "Physics Section - 1" + "," + TestID + "," + Sec2_1Total + "," + Sec2_1Mark + "," + Sec2_1Que +",7" + "|"
                                + sec2 + "," + "Physics Section - 2" + "," + TestID + "," + Sec2_2Total + "," + Sec2_2Mark + "," + Sec2_2Que +",8" + "|"
                                + sec3 + "," + "Physics Section - 3" + "," + TestID + "," + Sec2_3Total + "," + Sec2_3Mark + "," + Sec2_3Que +",1" + "|"
                                + sec4 + "," + "Chemistry Section - 1" + "," + TestID + "," + Sec3_1Total + "," + Sec3_1Mark + "," + Sec3_1Que +",7" + "|"
                                + sec5 + "," + "Chemistry Section - 2" + "," + TestID + "," + Sec3_2Total + "," + Sec3_2Mark + "," + Sec3_2Que +",8" + "|"
                                + sec6 + "," + "Chemistry Section - 3" + "," + TestID + "," + Sec3_3Total + "," + Sec3_3Mark + "," + Sec3_3Que +",1" + "|"
                                + sec7 + "," + "Mathematics Section - 1" + "," + TestID + "," + Sec4_1Total + "," + Sec4_1Mark + "," + Sec4_1Que +",7" + "|"
                                + sec8 + "," + "Mathematics Section - 2" + "," + TestID + "," + Sec4_2Total + "," + Sec4_2Mark + "," + Sec4_2Que +",8" + "|"
                                + sec9 + "," + "Mathematics Section - 3" + "," + TestID + "," + Sec4_3Total + "," + Sec4_3Mark + "," + Sec4_3Que +",1";


                    }

                    // The check compares text: "0" stops with a toast, but an empty label or any
                    // other text goes on. The header has already been posted and answered by this
                    // point.
                    if (txtTotalMarks.getText().toString().equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Fill Section Detail", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    } else {
                        // pd stays up; insertSection's response or error dismisses it.
                        insertSection(SEC_LIST);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }, new Response.ErrorListener(){

            // Failures are logged and the progress dialog is dismissed.
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error ends the save here: no section request is sent and the
                // screen stays open with its values.
                error.printStackTrace();
                pd.dismiss();
            }
        })
        {
            // Builds the form body from the static fields. TestID is "" for a new test and the
            // loaded id when editing, and the response handler above takes a new id only when msg
            // is not the update message.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> param = new HashMap<>();
                // All four requests in this class send the same token value; getTestDetail sends
                // it under the key "TokenId", the others under "TokenID".
                param.put("TokenID", "YOUR_TOKEN_ID");
                param.put("AcademicYearID", AcademicYearID);
                param.put("IntituteID", IntituteID);
                param.put("BranchID", BranchID);
                param.put("UserID", UserID);
                param.put("TestID", TestID);
                param.put("TestName", TestName);
                param.put("CEExamTypeID", CEExamTypeID);
                param.put("JeeAdvFormatID", JeeAdvFormatID);
                param.put("isNegative", isNegative);
                param.put("NegativeMark", NegativeMark);
                param.put("TestTotalMark", TestTotalMark);
                param.put("TestDate", TestDate);
                param.put("TimeHour", TimeHour);
                param.put("TimeMinute", TimeMinute);
                param.put("TimeTT", TimeTT);
                param.put("Duration", Duration);

                System.out.println(TAG + "->Params : " + param.toString());
                return param;
            }
        };

        // Queued with TAG, like every request in this class.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Posts one section for the current UserID and CEExamTypeID. Only a successful response moves
     * on: it opens CeTestMakingActivity and closes this screen. The error listener prints the
     * trace and dismisses the dialog.
     */
    private void insertSection(final String section) {
        String url = sessionManager.getLink() + TcAPI.INSERT_CE_TEST_SECTION;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The body is printed but not checked, so any successful response moves on
                        // to the next screen.
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // Starts CeTestMakingActivity and then finishes, so pressing back
                            // there does not return to this form.
                            Intent intent = new Intent(CeBasicInfoActivityNew.this, CeTestMakingActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            // A failure to start the activity is only printed; pd is dismissed
                            // just below in either case.
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        pd.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Section carries the whole SEC_LIST string, and CEExamID is the type stored on
                // save.
                Map<String, String> params = new HashMap<>();
                params.put("TokenID", "YOUR_TOKEN_ID");
                params.put("UserID", UserID);
                params.put("CEExamID", CEExamTypeID);
                params.put("Section", section);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Posts TestID to the delete-section endpoint and only prints the response or the error. Its
     * only caller is the Yes button of the type-change dialog, which opens only when TestID is
     * non-empty.
     */
    private void clearSectionQue() {
        String url = sessionManager.getLink() + TcAPI.DELETE_SECTION_QUE;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenID", "YOUR_TOKEN_ID");
                params.put("TestID", TestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }


    /**
     * Loads one test by TestID and fills the form: name, type, date, time, spinner position,
     * negative marking, duration, mark, the layout for the type, and then the section rows with
     * their server SectionIDs. Filling the section fields fires their watchers, so row totals and
     * the overall mark are recomputed as each value lands. An exception stops the fill where it
     * happens.
     */
    private void getTestDetail() {
        String url = sessionManager.getLink() + TcAPI.GET_TEACHER_CE_TEST_DETAIL;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // A body that is not a JSON object sends control to the catch, and the
                            // form stays blank.
                            JSONObject jsonObject = new JSONObject(response);
                            edtTestName.setText(jsonObject.optString("TestName"));
                            // Both ids take the loaded type, so when setSelection below triggers
                            // the spinner listener the ids already match and no dialog opens.
                            CEExamTypeID = jsonObject.optString("CEExamID");
                            ExamTypeID = jsonObject.optString("CEExamID");
                            // The date is shown only when the value is present and is not the text
                            // "null", which org.json's optString returns for a JSON null.
                            // Otherwise txtDate stays empty and an empty TestDate is posted on
                            // save.
                            if (!jsonObject.optString("TestDate").equalsIgnoreCase("") && !jsonObject.optString("TestDate").equalsIgnoreCase("null") && !TextUtils.isEmpty(jsonObject.optString("TestDate"))) {
                                txtDate.setText(jsonObject.optString("TestDate"));
                            }
                            // Minute and TT are taken whenever TimeHour is usable, without checks
                            // of their own. For example, "10", "30" and "AM" show as "10:30 AM"
                            // and are posted back unchanged.
                            if (!jsonObject.optString("TimeHour").equalsIgnoreCase("") && !jsonObject.optString("TimeHour").equalsIgnoreCase("null") && !TextUtils.isEmpty(jsonObject.optString("TimeHour"))) {
                                hours = jsonObject.optString("TimeHour");
                                min = jsonObject.optString("TimeMinute");
                                ampm = jsonObject.optString("TimeTT");
                                txtTime.setText(hours + ":" + min + " " + ampm);
                            }
                            // Example: CEExamID "3" selects position 2, NEET. A non-numeric id
                            // throws here, and the catch skips the rest of the fill.
                            spinnerExamType.setSelection(Integer.parseInt(ExamTypeID) - 1);
                            // Only "0" means no negative marking. Any other value, including "",
                            // checks Yes and is shown as the negative mark.
                            if (jsonObject.optString("Negative").equalsIgnoreCase("0")) {
                                isNegative = "0";
                                edtNegativeMark.setVisibility(View.GONE);
                                rbYes.setChecked(false);
                                rbNo.setChecked(true);
                            } else {
                                isNegative = "1";
                                edtNegativeMark.setVisibility(View.VISIBLE);
                                edtNegativeMark.setText(jsonObject.optString("Negative"));
                                rbYes.setChecked(true);
                                rbNo.setChecked(false);
                            }
                            // Server values are copied as text. edtMark is overwritten by the
                            // watchers if section fields are filled below.
                            edtDuration.setText(jsonObject.optString("Duaration"));
                            edtMark.setText(jsonObject.optString("Mark"));
                            // getJSONArray throws when the key is missing or is not an array,
                            // which skips the layout and the section fill below.
                            JSONArray mCEsecList = jsonObject.getJSONArray("mCEsecList");
                            // Type 1 hides Biology and sets row 4's count, mark and total to "0".
                            // Through the watchers this makes row 4's total 0 before any section
                            // values arrive.
                            if (ExamTypeID.equalsIgnoreCase("1")) {
                                llPhysics.setVisibility(View.VISIBLE);
                                llChemistry.setVisibility(View.VISIBLE);
                                llMathematics.setVisibility(View.VISIBLE);
                                llBiology.setVisibility(View.GONE);
                                txtPhysics.setVisibility(View.VISIBLE);
                                txtChemistry.setVisibility(View.VISIBLE);
                                txtMathematics.setVisibility(View.VISIBLE);
                                txtBiology.setVisibility(View.GONE);

                                jeeEdtMarkPerQue4.setText("0");
                                jeeEdtNoOfQue4.setText("0");
                                jeeTxtTotal4.setText("0");

                                llJeeAdvance.setVisibility(View.GONE);
                                llJeeMain.setVisibility(View.VISIBLE);
                                llNegative.setVisibility(View.VISIBLE);
                            }
                            // Type 2 shows only the JEE (Advance) set. The JEE (Main) fields are
                            // not touched, and on a freshly opened screen they are still blank.
                            if (ExamTypeID.equalsIgnoreCase("2")) {
                                llPhysics.setVisibility(View.GONE);
                                llChemistry.setVisibility(View.GONE);
                                llMathematics.setVisibility(View.GONE);
                                llBiology.setVisibility(View.GONE);
                                txtPhysics.setVisibility(View.GONE);
                                txtChemistry.setVisibility(View.GONE);
                                txtMathematics.setVisibility(View.GONE);
                                txtBiology.setVisibility(View.GONE);

                                llJeeAdvance.setVisibility(View.VISIBLE);
                                llJeeMain.setVisibility(View.GONE);
                                llNegative.setVisibility(View.GONE);
                            }
                            // Type 3 hides Mathematics and sets row 3 to "0" in the same way type
                            // 1 does row 4.
                            if (ExamTypeID.equalsIgnoreCase("3")) {
                                llPhysics.setVisibility(View.VISIBLE);
                                llChemistry.setVisibility(View.VISIBLE);
                                llMathematics.setVisibility(View.GONE);
                                llBiology.setVisibility(View.VISIBLE);
                                txtPhysics.setVisibility(View.VISIBLE);
                                txtChemistry.setVisibility(View.VISIBLE);
                                txtMathematics.setVisibility(View.GONE);
                                txtBiology.setVisibility(View.VISIBLE);

                                jeeEdtMarkPerQue3.setText("0");
                                jeeEdtNoOfQue3.setText("0");
                                jeeTxtTotal3.setText("0");

                                llJeeAdvance.setVisibility(View.GONE);
                                llJeeMain.setVisibility(View.VISIBLE);
                                llNegative.setVisibility(View.VISIBLE);
                            }
                            // Types 4 and 5 get the same layout: all four subjects and the JEE
                            // Main rows, without the negative-mark row. An exam type outside 1 to 5 leaves
                            // every visibility as it was before this response.
                            if (ExamTypeID.equalsIgnoreCase("4")) {
                                llPhysics.setVisibility(View.VISIBLE);
                                llChemistry.setVisibility(View.VISIBLE);
                                llMathematics.setVisibility(View.VISIBLE);
                                llBiology.setVisibility(View.VISIBLE);
                                txtPhysics.setVisibility(View.VISIBLE);
                                txtChemistry.setVisibility(View.VISIBLE);
                                txtMathematics.setVisibility(View.VISIBLE);
                                txtBiology.setVisibility(View.VISIBLE);

                                llJeeAdvance.setVisibility(View.GONE);
                                llJeeMain.setVisibility(View.VISIBLE);
                                llNegative.setVisibility(View.GONE);
                            }
                            if (ExamTypeID.equalsIgnoreCase("5")) {
                                llPhysics.setVisibility(View.VISIBLE);
                                llChemistry.setVisibility(View.VISIBLE);
                                llMathematics.setVisibility(View.VISIBLE);
                                llBiology.setVisibility(View.VISIBLE);
                                txtPhysics.setVisibility(View.VISIBLE);
                                txtChemistry.setVisibility(View.VISIBLE);
                                txtMathematics.setVisibility(View.VISIBLE);
                                txtBiology.setVisibility(View.VISIBLE);

                                llJeeAdvance.setVisibility(View.GONE);
                                llJeeMain.setVisibility(View.VISIBLE);
                                llNegative.setVisibility(View.GONE);
                            }

                            // For types other than 2, at most the first four entries are read,
                            // each matched to a row by exact name, ignoring case. Unknown names
                            // are skipped, a later entry with the same name overwrites an earlier
                            // one, and entries after the fourth are ignored.
                            if (!ExamTypeID.equalsIgnoreCase("2")) {
                                if (mCEsecList.length() >= 1) {
                                    // First entry. Setting the count and then the mark fires that
                                    // row's watchers, which recompute the row label and the
                                    // overall mark. The server's Total then replaces the label,
                                    // and later watcher runs add up the labels as they stand.
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(0);
                                    if (jsonObject1.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        // The server SectionID is kept so the next save sends it
                                        // as this row's id instead of "0".
                                        sec1 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Second entry, matched with the same name rules; a row already
                                // filled by the first entry is overwritten if the names repeat.
                                if (mCEsecList.length() >= 2) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(1);
                                    if (jsonObject1.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Third entry; for types 1 and 3 this is usually the last subject,
                                // but only the section names decide which row is filled.
                                if (mCEsecList.length() >= 3) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(2);
                                    if (jsonObject1.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Fourth entry. Types 4 and 5 fill all four rows only when the
                                // server lists each subject within the first four entries.
                                if (mCEsecList.length() >= 4) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(3);
                                    if (jsonObject1.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(jsonObject1.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(jsonObject1.optString("Total"));
                                    }
                                }
                            }

                            // Type 2 reads up to nine entries. An entry is matched when its name
                            // contains the subject and its QueTypeId is "7", "8" or "1", and that
                            // pair chooses the row and the sec field. Example: "Chemistry Section
                            // - 2" with QueTypeId "8" fills Chemistry row 2 and sec5.
                            if (ExamTypeID.equalsIgnoreCase("2")) {
                                // First entry. An entry that matches none of the nine pairs leaves
                                // every field as it was.
                                if (mCEsecList.length() >= 1) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(0);
                                    // Physics with QueTypeId "7" fills Physics row 1 and sec1.
                                    // Because the name test uses contains, "Physics Section - 1"
                                    // matches.
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        // Chemistry entries start here, mapping QueTypeId "7", "8"
                                        // and "1" to rows 1 to 3 and sec4 to sec6.
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        // Mathematics entries map QueTypeId "7", "8" and "1" to
                                        // rows 1 to 3 and sec7 to sec9.
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Second entry, matched by the same nine pairs; an entry with the
                                // same subject and QueTypeId as an earlier one overwrites that
                                // row.
                                if (mCEsecList.length() >= 2) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(1);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Third entry. The order of entries does not matter here, because
                                // each one is placed by its name and QueTypeId.
                                if (mCEsecList.length() >= 3) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(2);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Fourth entry, matched and placed in the same way.
                                if (mCEsecList.length() >= 4) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(3);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Fifth entry; the chain of length checks means a shorter list
                                // simply stops filling at its last entry.
                                if (mCEsecList.length() >= 5) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(4);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Sixth entry, matched by the same subject and QueTypeId pairs.
                                if (mCEsecList.length() >= 6) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(5);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Seventh entry, placed in the same way.
                                if (mCEsecList.length() >= 7) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(6);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Eighth entry, placed in the same way.
                                if (mCEsecList.length() >= 8) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(7);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }

                                // Ninth and last entry read; entries after the ninth are ignored,
                                // so a list of ten or more sections fills at most nine rows.
                                if (mCEsecList.length() >= 9) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(8);
                                    if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Physics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = jsonObject1.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Chemistry") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = jsonObject1.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(jsonObject1.optString("Total"));
                                    } else if (jsonObject1.optString("SectionName").contains("Mathematics") && jsonObject1.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = jsonObject1.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(jsonObject1.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(jsonObject1.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(jsonObject1.optString("Total"));
                                    }
                                }
                            }
                            // This call adds another copy of every JEE (Advance) watcher. For a
                            // type 2 test, the copies attached in findViews have already
                            // recomputed the totals as the fields were set.
                            textChangeWatcher();
                        } catch (Exception e) {
                            // A parse or lookup error ends the fill at that point; fields set
                            // earlier keep their new values.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed load is only printed, and the form keeps only what onCreate and
                        // findViews set.
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Receives the picked date in milliseconds and formats it with the default locale and time
     * zone.
     */
    @Override
    public void onDateSet(long date) {
        // Two-digit day and month and a four-digit year, separated by slashes, so a day or month
        // below ten gets a leading zero.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String selectedDate = dateFormat.format(date);
        Log.e("Test", "date => " + selectedDate);
        // This text is posted as TestDate on the next save.
        txtDate.setText(selectedDate);
    }

    /**
     * Formats the picked time in 12-hour form with an AM/PM marker, shows it, and splits it for
     * the save. Example: a time of 14:05 gives "02:05 PM", so hours "02", min "05" and ampm "PM".
     */
    @Override
    public void onTimeSet(long time, long fragment) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        String selectedTime = timeFormat.format(time);
        txtTime.setText(selectedTime);
        // The split expects one space between the time and the marker and one colon inside the
        // time, which is the shape "hh:mm aaa" produces.
        String[] selectedTimes = selectedTime.split(" ");
        String[] times = selectedTimes[0].split(":");
        hours = times[0];
        min = times[1];
        ampm = selectedTimes[1];
        Log.e("Test", "Time => " + selectedTime + "==" + hours + min + ampm);
    }


    // Keeps the row totals, the overall question count and the overall mark in step with the inputs.
    public void textChangeWatcher() {

        // Physics row 1 count watcher. A count edit recomputes the question count over all nine
        // count fields, then this row's total, then the mark over all nine row totals. Example: 6
        // questions in every row give 54; Physics row 1 at 4 marks shows 24.
        advPhyEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text counts as 0, as in the JEE (Main) watchers; the edited field's new
                // value comes from s.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                // The sum covers the nine JEE (Advance) count fields only, so after this runs
                // txtTotalQue shows no JEE (Main) questions.
                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");


                // The same value as fvalue, parsed again as this row's multiplier.
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtMarkPerQue1.getText().toString());
                int a = fvalue1 * svalue2;
                advPhyTxtTotal1.setText(a + "");

                // s1 reads the label just written, so the sum includes the new product.
                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                // Example: nine row totals of 24 each give 216.
                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                // The same figure goes to both displays, and save posts the text of txtTotalMarks.
                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Physics row 1 mark watcher. Only the row total and the nine-row mark sum change; the
        // question count is left alone.
        advPhyEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                // Mark times count; for example, a mark of 3 with 6 questions gives 18.
                int a = fvalue1 * svalue2;
                advPhyTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Physics row 2 count watcher. fvalue is this field and svalue is Physics row 1, an order
        // that differs from row 1's watcher, but the nine fields added are the same.
        advPhyEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtMarkPerQue2.getText().toString());
                int a = fvalue1 * svalue2;
                // Row 2's product is written to advPhyTxtTotal2, which the mark sum below reads
                // back as s2.
                advPhyTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Physics row 2 mark watcher; it recomputes advPhyTxtTotal2 from advPhyEdtNoOfQue2 and
        // then the nine-label sum.
        advPhyEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advPhyTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Physics row 3 count watcher; svalue and tvalue read Physics rows 1 and 2, and the other
        // six fields follow in the usual order.
        advPhyEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtMarkPerQue3.getText().toString());
                int a = fvalue1 * svalue2;
                // Row 3's product goes to advPhyTxtTotal3, read back as s3.
                advPhyTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Physics row 3 mark watcher, recomputing advPhyTxtTotal3 and the overall mark only.
        advPhyEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advPhyTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Chemistry row 1 count watcher. fovalue reads Physics row 1 here instead of Chemistry row
        // 1, which is this field and is read as fvalue, so all nine fields are still added once.
        advChemEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtMarkPerQue1.getText().toString());
                int a = fvalue1 * svalue2;
                // Chemistry row 1 product, read back as s4 in the mark sum.
                advChemTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Chemistry row 1 mark watcher; for example, 5 questions at 4 marks set advChemTxtTotal1
        // to 20.
        advChemEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Chemistry row 2 count watcher. Here fivalue holds Physics row 2 and fvalue this field,
        // and the nine-field sum is unchanged.
        advChemEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtMarkPerQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Chemistry row 2 mark watcher, recomputing advChemTxtTotal2 and the nine-label sum.
        advChemEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Chemistry row 3 count watcher. sevalue reads Physics row 3 and fvalue this field, so
        // every count field is still added once.
        advChemEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtMarkPerQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Chemistry row 3 mark watcher, recomputing advChemTxtTotal3 and the overall mark.
        advChemEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mathematics row 1 count watcher. fsvalue reads Physics row 1 here, and fvalue is this
        // field.
        advMathEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtMarkPerQue1.getText().toString());
                int a = fvalue1 * svalue2;
                // Mathematics row 1 product, read back as s7 in the sum below.
                advMathTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mathematics row 1 mark watcher, recomputing advMathTxtTotal1 and the nine-label sum.
        advMathEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mathematics row 2 count watcher. eivalue reads Physics row 2 and fvalue this field, so
        // the nine-field sum is unchanged.
        advMathEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtMarkPerQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Mathematics row 2 mark watcher, recomputing advMathTxtTotal2 and the overall mark.
        advMathEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Mathematics row 3 count watcher. ninevalue reads Physics row 3 and fvalue this field.
        // Example: 54 questions before an edit of this row from 6 to 8 give 56.
        advMathEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtMarkPerQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mathematics row 3 mark watcher. For example, 6 questions at 4 marks set advMathTxtTotal3
        // to 24, and the other eight labels are added to it.
        advMathEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Android calls this for touch, key and trackball events sent to the activity. Setting the
     * flag here lets the spinner listener act on selections made after the user has touched an
     * existing test's screen.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        userIsInteracting = true;
    }
}
