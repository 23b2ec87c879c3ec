/*
 * Builds and saves the basic details of a test in two server steps, for a new test or for one
 * being edited. Views and every total-keeping text watcher are set up first; in edit mode
 * getTestDetail then fills the form, and the exam type picked in the spinner decides whether the
 * four-row or the nine-row section grid is shown and which fields are emptied. Save copies the
 * form into the static fields and posts them; the reply can give the test id, which is packed with
 * the section rows into one pipe-separated string for a second post, and only that second reply
 * opens the next screen. The flag set in onUserInteraction keeps spinner selections made by code
 * during loading from opening the change-type dialog.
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

// Basic-information form for creating a test: test identity, date and time, marks,
// negative marking, exam type, and the per-subject question and mark entry widgets.
/**
 * This is the basic-info step for a CE-type test. It works for a new test (empty TestID) and for
 * editing one. Entered values go into public static fields that live beyond this activity
 * instance.
 *
 * Collects the basic details of a new test on the screen titled "Basic Info.". For the llJeeMain
 * layout, it keeps the total question count and total marks in step with four rows, each holding a
 * number of questions and a mark per question.
 *
 * Screen for a test's basic details and per-subject section setup. Its static fields are shared by
 * every instance and are sent as the body of the basic-info request.
 *
 * Form for a test's basic details and per-section marks. It loads saved values from the server and
 * takes date and time picks through the picker callbacks.
 *
 * Screen where the user enters, for physics, chemistry and maths, three rows each of a question
 * count and marks per question. Each row total is count × marks. The screen also shows the sum of
 * all nine counts and the sum of all nine row totals.
 */
public class CeBasicInfoActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    /**
     * Used in two ways: as the prefix of every printed request and response line, and as the tag
     * each request is queued under in AppController. Every request on this screen therefore shares
     * one tag in the queue.
     */
    public static final String TAG = CeBasicInfoActivity.class.getSimpleName();
    /**
     * A single progress dialog covers the whole save chain. The save handler shows it. It is
     * dismissed when the zero-total check stops, when the basic-info reply fails to parse, on
     * either request's error, or after the section reply. getTestDetail and clearSectionQue run
     * without it.
     */
    ProgressDialog pd;
    /**
     * Supplies the base URL that every request path is appended to. It also supplies the academic
     * year, institute, branch and user IDs that the save handler copies into the static fields.
     */
    SessionManager sessionManager;
    /**
     * Holds this activity for use as the Context of dialogs, toasts and the progress dialog.
     * Inside the anonymous listeners a bare this would refer to the listener object, not the
     * activity.
     */
    Activity activity;
    /**
     * Spinner labels. onCreate replaces this list and then adds five labels. Every branch treats
     * position + 1 as the exam type ID, so reordering the labels changes which ID each one saves
     * and which grid it shows.
     */
    public List<String> listOfExamType = new ArrayList<String>();
    /**
     * These fields are static, so their values outlive any one instance of this activity and are
     * shared across the whole process. A new form sees whatever an earlier one left here until
     * each field is assigned again.
     *
     * These static fields are reset in onCreate and filled in when Save and Next is pressed.
     *
     * These are static, so one value is shared by every instance and by any class that reads them
     * through the class name. A value set while handling one test stays in place until something
     * assigns it again.
     *
     * sec1 to sec9 start at "0" and only the section loops in getTestDetail assign them. Being
     * static, they keep their values across instances, so a section absent from a new response
     * keeps whatever ID was stored for it before.
     */
    public static String
            AcademicYearID,
            UserID,
            BranchID,
            TestName,
            TestDate,
            TestID,
            isNegative,
            JeeAdvFormatID,
            CEExamTypeID,
            TestTotalMark,
            Duration,
            TimeHour,
            TimeMinute,
            TimeTT,
            NegativeMark,
            IntituteID;

    /**
     * Visible only for exam type 2. It holds the nine-row grid: three sections each for physics,
     * chemistry and mathematics.
     */
    private LinearLayout llJeeAdvance;
    /**
     * The four-row grid used by types 1, 3, 4 and 5. Rows 1 to 4 are physics, chemistry,
     * mathematics and biology, the order insertBasicInfo packs them in and getTestDetail fills
     * them in.
     */
    private LinearLayout llJeeMain;
    /**
     * Per-subject row containers of the four-row grid. Each exam type branch shows or hides each
     * of them together with the matching txtPhysics, txtChemistry, txtMathematics or txtBiology
     * label.
     */
    private LinearLayout llMathematics;
    private LinearLayout llPhysics;
    private LinearLayout llChemistry;
    private LinearLayout llBiology;
    /**
     * These are static and start as the string "0" rather than null, so code reading them before
     * assignment still gets a numeric string that can be parsed.
     *
     * The sec fields default to "0", and every reset puts them back to "0".
     *
     * Section ids, sent as the first field of each section record. They default to "0".
     */
    public static String sec1 = "0", sec2 = "0", sec3 = "0", sec4 = "0", sec5 = "0", sec6 = "0", sec7 = "0", sec8 = "0", sec9 = "0";
    /**
     * Question counts of the four rows. Each one's watcher recomputes totalQue and txtTotalQue
     * from all four counts, then refreshes its own row total and the mark total.
     */
    private EditText jeeEdtNoOfQue1, jeeEdtNoOfQue2, jeeEdtNoOfQue3, jeeEdtNoOfQue4;
    /**
     * Marks per question of the four rows. Their watchers rewrite only their own row total and the
     * mark total, never the question total.
     */
    private EditText jeeEdtMarkPerQue1, jeeEdtMarkPerQue2, jeeEdtMarkPerQue3, jeeEdtMarkPerQue4;
    /**
     * Row results, written by the watchers as count × marks and then read back as text to form the
     * mark total. getTestDetail can also set them directly from the server's Total value.
     */
    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4;
    /**
     * Counts of the three physics sections of the nine-row grid. insertBasicInfo sends them with
     * the trailing codes 7, 8 and 1 in that order, and getTestDetail places loaded sections by the
     * same codes.
     */
    private EditText advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3;
    private EditText advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3;
    private TextView advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3;
    /**
     * Chemistry counterparts of the physics fields. getTestDetail fills them from entries whose
     * SectionName contains Chemistry, choosing the row by QueTypeId.
     */
    private EditText advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3;
    private EditText advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3;
    private TextView advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3;
    /**
     * Mathematics counterparts. Their section IDs are kept in sec7, sec8 and sec9.
     */
    private EditText advMathEdtNoOfQue1, advMathEdtNoOfQue2, advMathEdtNoOfQue3;
    private EditText advMathEdtMarkPerQue1, advMathEdtMarkPerQue2, advMathEdtMarkPerQue3;
    private TextView advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3;
    private TextView txtPhysicsQueType1, txtPhysicsQueType2, txtPhysicsQueType3;
    private TextView txtChemistryQueType1, txtChemistryQueType2, txtChemistryQueType3;
    private TextView txtMathematicsQueType1, txtMathematicsQueType2, txtMathematicsQueType3;
    private LinearLayout llPhysics1, llPhysics2, llPhysics3;
    private LinearLayout llChemistry1, llChemistry2, llChemistry3;
    private LinearLayout llMathematics1, llMathematics2, llMathematics3;
    private TextView txtPhysics1, txtPhysics2, txtPhysics3;
    private TextView txtChemistry1, txtChemistry2, txtChemistry3;
    private TextView txtMathematics1, txtMathematics2, txtMathematics3;
    /**
     * Running totals start at zero and, as ints, hold whole numbers only.
     *
     * Sum of the four jeeEdtNoOfQue fields. The question-count watcher that fired last overwrites
     * it, and every one of them adds up all four fields, so the value does not depend on which row
     * was edited. The mark-per-question watchers never change it.
     *
     * Sum of the nine question-count fields as last computed. Only the count watchers change it,
     * so it stays 0 until one of them has fired.
     */
    int totalMark = 0, totalQue = 0;
    /**
     * This holds the spinner's current type as position + 1 in text form, and "" before any
     * handled selection.
     *
     * Picks the section layout built after saving. Only "1" to "5" produce records; any other
     * value, including the empty default, leaves the section string empty.
     *
     * Starts empty; getTestDetail sets it from CEExamID before it is parsed or compared.
     */
    String ExamTypeID = "";
    /**
     * These start empty and are only read on save.
     *
     * hours, min and ampm hold the time as separate text parts. They are filled by getTestDetail
     * from the server or by onTimeSet from the picker, and whichever runs last wins.
     */
    String hours = "";
    String min = "";
    String ampm = "";
    private BoldTextView txtToolbarTitle;
    /**
     * Exam type picker. After onCreate clears ExamTypeID, only its listener and getTestDetail
     * write ExamTypeID.
     */
    private AppCompatSpinner spinnerExamType;
    /**
     * txtDate and txtTime are EditTexts filled either by the pickers or by getTestDetail. edtMark
     * mirrors txtTotalMarks through the watchers. The save handler sends the text of
     * txtTotalMarks, not edtMark.
     */
    private EditText edtTestName, txtDate, txtTime, edtDuration, edtMark, edtNegativeMark;
    /**
     * Shows totalQue as text.
     *
     * Shows the grand total. edtMark receives the same value.
     */
    private TextView txtTotalQue, txtTotalMarks;
    /**
     * Row that holds the Yes/No negative-marking choice. The exam type branches show it for types
     * 1 and 3 and hide it for types 2, 4 and 5.
     */
    private LinearLayout llNegative;
    /**
     * Read on save to set isNegative. Their click listeners in findViews only toggle whether
     * edtNegativeMark is visible.
     */
    private AppCompatRadioButton rbYes, rbNo;
    private TextView txtPhysics, txtChemistry, txtBiology, txtMathematics;
    /**
     * Save and Next. Its click handler ignores repeated taps using mLastClickTime.
     */
    private Button btnSaveNext;
    /**
     * Toolbar home icon. Its click finishes the activity without saving anything.
     */
    private ImageView imgHome;


    /**
     * This flag gates the spinner listener. While it is false, selections change nothing.
     *
     * Becomes true once the user touches or types into this activity.
     */
    private boolean userIsInteracting;
    /**
     * Time of the last accepted Save tap, in SystemClock.elapsedRealtime milliseconds. Because it
     * starts at 0, the first tap passes unless the device booted less than a second ago.
     */
    private long mLastClickTime = 0;
    private TextView textView2;

    /**
     * Sets up the screen in a fixed order: clear the shared and instance state, bind the views and
     * watchers, decide between create and edit from the TestID extra, fill the spinner, then
     * attach the spinner, date, time and save listeners. In edit mode getTestDetail only queues a
     * request. Its reply is delivered on the main thread after onCreate has returned, so the
     * adapter set further down already exists when that reply selects a spinner position.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_basic_info);
        activity = this;
        sessionManager = new SessionManager(activity);
        // Built once per activity and reused for every save attempt on this instance.
        pd = new ProgressDialog(activity);
        // The statics are reset before anything else. Without this, a value left by the previous
        // form, such as an earlier TestID or NegativeMark, would be sent with this test's request.
        AcademicYearID = "";
        IntituteID = "";
        BranchID = "";
        UserID = "";
        TestID = "";
        TestName = "";
        CEExamTypeID = "";
        // JeeAdvFormatID and isNegative stay empty until save assigns them. The one exception is
        // isNegative, which getTestDetail sets when a test is loaded.
        JeeAdvFormatID = "";
        isNegative = "";
        NegativeMark = "";
        // TestTotalMark, TestDate and the three time parts are only meaningful after the save
        // handler copies them from the form.
        TestTotalMark = "";
        TestDate = "";
        TimeHour = "";
        TimeMinute = "";
        TimeTT = "";
        Duration = "";
        // When no loaded section has matched a slot, the "0" stored here becomes the first field
        // of that section's record.
        sec1 = "0";
        sec2 = "0";
        sec3 = "0";
        sec4 = "0";
        sec5 = "0";
        sec6 = "0";
        sec7 = "0";
        sec8 = "0";
        sec9 = "0";
        listOfExamType = new ArrayList<>();
        totalMark = 0;
        totalQue = 0;
        // For a new test, the spinner's first automatic selection sets this to "1". For an edited
        // test, getTestDetail sets it from the reply.
        ExamTypeID = "";
        // Because these start empty, a save made before any time is picked or loaded sends empty
        // TimeHour, TimeMinute and TimeTT.
        hours = "";
        min = "";
        ampm = "";

        // Must run before anything touches a view. It also attaches every text watcher, so later
        // fills and clears made by code recompute totals the same way typing does.
        findViews();
        // The launching Intent must carry a TestID extra. An empty string means create a test; any
        // other text is the id of the test to edit.
        TestID = getIntent().getStringExtra("TestID");
        // In edit mode the spinner listener stays locked until the user touches the screen. If it
        // were live, the spinner's first automatic selection (ID "1") would be compared with a
        // CEExamTypeID that is still "" before the reply arrives, and the clear-sections dialog
        // would open.
        if (TestID.length() > 0) {
            getTestDetail();
        } else {
            // A new test has no stored sections to protect, so the listener is live from the
            // start. The spinner's automatic first selection at position 0 then sets ExamTypeID to
            // "1" and lays out the JEE (Main) grid.
            userIsInteracting = true;
        }

        // Label order fixes the IDs. Positions 0 to 4 map to IDs "1" to "5", matching the //JEE
        // (Main) through //MHT CET markers in the branches below.
        listOfExamType.add("JEE (Main)");
        listOfExamType.add("JEE (Advance)");
        listOfExamType.add("NEET");
        listOfExamType.add("GUJCET");
        listOfExamType.add("MHT CET");

        // Each row uses the spiner_item layout. The adapter is created only after all five labels
        // are in the list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spiner_item, listOfExamType);
        spinnerExamType.setAdapter(adapter);
        // Selection handler. It keeps ExamTypeID equal to position + 1. When a test is being
        // edited, it asks before switching layouts; for a new test, it switches straight away.
        spinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // While the flag is false, selections are ignored entirely. This covers
                // getTestDetail's setSelection and the spinner's own first callback during
                // loading.
                if (userIsInteracting) {
                    // Example: choosing NEET at position 2 gives ExamTypeID "3". The value changes
                    // here before any dialog, even if the user later answers No.
                    ExamTypeID = String.valueOf(position + 1);
                    // Edit mode with a type different from the saved CEExamTypeID. CEExamTypeID
                    // changes only on save, so picking the saved type again gives no dialog.
                    // Example: saved "1" and GUJCET picked gives "4", which differs, so the dialog
                    // opens.
                    if ((TestID.length() > 0) && (!CEExamTypeID.equalsIgnoreCase(ExamTypeID))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirmation");
                        builder.setMessage("By changing CE Exam , All Changes Made from Step 2 will be cleared. \nAre You sure you wish to make changes ?");
                        // Yes: the server is asked to delete the test's section questions, every
                        // section ID returns to "0" so the next save sends each record with ID
                        // "0", and the layout for the new type is applied.
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Queued without waiting. The layout below changes at once
                                // whatever the delete request's outcome, and any failure of that
                                // request is only printed.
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
                                // Edit-mode type 1: the four-row grid with biology hidden. Row 4
                                // is blanked and every nine-row field emptied. Each setText fires
                                // that field's watcher, which recomputes totals as the field
                                // empties.
                                if (ExamTypeID.equalsIgnoreCase("1")) {//JEE (Main)
                                    // The physics, chemistry and mathematics rows are shown
                                    // together with their labels. Biology's row and label are
                                    // hidden as a pair.
                                    llPhysics.setVisibility(View.VISIBLE);
                                    llChemistry.setVisibility(View.VISIBLE);
                                    llMathematics.setVisibility(View.VISIBLE);
                                    llBiology.setVisibility(View.GONE);
                                    txtPhysics.setVisibility(View.VISIBLE);
                                    txtChemistry.setVisibility(View.VISIBLE);
                                    txtMathematics.setVisibility(View.VISIBLE);
                                    txtBiology.setVisibility(View.GONE);
                                    // Every branch in this class sets llJeeAdvance and llJeeMain
                                    // as a pair, one visible and one gone, so exactly one grid is
                                    // on screen.
                                    llJeeAdvance.setVisibility(View.GONE);
                                    llJeeMain.setVisibility(View.VISIBLE);
                                    // Each of the two setText calls fires a watcher that writes
                                    // "0" into jeeTxtTotal4 and re-sums the marks. The third line
                                    // then replaces that "0" with "", so the hidden row looks
                                    // empty. Every later sum reads a blank total as 0.
                                    jeeEdtMarkPerQue4.setText("");
                                    jeeEdtNoOfQue4.setText("");
                                    jeeTxtTotal4.setText("");

                                    // Negative marking is offered for this type. Whichever radio
                                    // button was checked before stays checked.
                                    llNegative.setVisibility(View.VISIBLE);

                                    // Emptying the nine-row counts and marks fires the nine-row
                                    // watchers. As each field empties, they rewrite txtTotalQue,
                                    // txtTotalMarks and edtMark from the nine-row values.
                                    advPhyEdtMarkPerQue1.setText("");
                                    advPhyEdtMarkPerQue2.setText("");
                                    advPhyEdtMarkPerQue3.setText("");
                                    advPhyEdtNoOfQue1.setText("");
                                    advPhyEdtNoOfQue2.setText("");
                                    advPhyEdtNoOfQue3.setText("");
                                    // Row totals are TextViews with no watcher, so they are
                                    // blanked directly after their input fields. This also
                                    // replaces the "0" those fields' watchers just wrote.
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
                                // Edit-mode type 2: only the nine-row grid is shown, every
                                // four-row subject container and label is hidden, and negative
                                // marking is switched off.
                                if (ExamTypeID.equalsIgnoreCase("2")) {//JEE (Advance)
                                    llPhysics.setVisibility(View.GONE);
                                    llChemistry.setVisibility(View.GONE);
                                    llMathematics.setVisibility(View.GONE);
                                    llBiology.setVisibility(View.GONE);
                                    txtPhysics.setVisibility(View.GONE);
                                    txtChemistry.setVisibility(View.GONE);
                                    txtMathematics.setVisibility(View.GONE);
                                    txtBiology.setVisibility(View.GONE);
                                    // The nine-row grid becomes the only visible section grid.
                                    llJeeAdvance.setVisibility(View.VISIBLE);
                                    llJeeMain.setVisibility(View.GONE);

                                    llNegative.setVisibility(View.GONE);
                                    // The statics are emptied as well as the row being hidden. If
                                    // Yes was checked, the save handler leaves isNegative as it is
                                    // for type 2, so a test switched to type 2 does not resend an
                                    // earlier negative mark.
                                    isNegative = "";
                                    NegativeMark = "";

                                    // All four rows are emptied, last row first. Each emptied
                                    // field's watcher re-sums the four-row values, and the final
                                    // one, row 1's count, leaves txtTotalQue and txtTotalMarks at
                                    // 0.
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
                                // Edit-mode type 3: the physics, chemistry and biology rows of the
                                // four-row grid are shown and mathematics is hidden. Row 3, the
                                // mathematics row, is blanked because NEET's section string leaves
                                // it out.
                                if (ExamTypeID.equalsIgnoreCase("3")) {//NEET

                                    llPhysics.setVisibility(View.VISIBLE);
                                    llChemistry.setVisibility(View.VISIBLE);
                                    llMathematics.setVisibility(View.GONE);
                                    llBiology.setVisibility(View.VISIBLE);
                                    txtPhysics.setVisibility(View.VISIBLE);
                                    txtChemistry.setVisibility(View.VISIBLE);
                                    txtMathematics.setVisibility(View.GONE);
                                    txtBiology.setVisibility(View.VISIBLE);

                                    // Row 3 is emptied the same way row 4 is for type 1. Row 4 is
                                    // kept because here it carries biology.
                                    jeeEdtMarkPerQue3.setText("");
                                    jeeEdtNoOfQue3.setText("");
                                    jeeTxtTotal3.setText("");

                                    // NEET keeps using the four-row grid and shows the
                                    // negative-marking choice.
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
                                // Edit-mode type 4: all four rows and labels are shown and
                                // negative marking is hidden. No four-row field is cleared,
                                // because all four rows are sent for this type.
                                if (ExamTypeID.equalsIgnoreCase("4")) {//GUJCET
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
                                    // Only the Yes/No row is hidden here. Unlike type 2,
                                    // isNegative and NegativeMark are not emptied, and the save
                                    // handler still reads the radio buttons for this type.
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
                                // Edit-mode type 5 is laid out exactly like type 4, and
                                // insertBasicInfo builds the same four-subject section string for
                                // both.
                                if (ExamTypeID.equalsIgnoreCase("5")) {//MHT CET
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

                        // No: the spinner is moved back to the saved type. That setSelection fires
                        // this listener again with the flag still true, ExamTypeID becomes equal
                        // to CEExamTypeID, and no second dialog opens. Example: saved "1", user
                        // picks "3", taps No; position 0 is selected and ExamTypeID returns to
                        // "1".
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // parseInt expects the saved type as "1" to "5". For example, "2"
                                // selects position 1, JEE (Advance).
                                spinnerExamType.setSelection(Integer.parseInt(CEExamTypeID) - 1);
                                // The dialog is dismissed after the reselect, once the spinner
                                // shows the saved type again.
                                dialog.dismiss();
                            }
                        });
                        // show returns immediately, so the listener finishes here. The user's
                        // choice is handled later in the two button callbacks.
                        builder.show();
                    }
                    // New test: no sections exist on the server yet, so the layout switches
                    // straight away without asking. These branches repeat the edit-mode ones but
                    // make no delete request and do not reset the section IDs.
                    if (TestID.length() == 0) {
                        // Type 1 for a new test. This branch also runs once at start, when the
                        // spinner reports its initial position 0.
                        if (ExamTypeID.equalsIgnoreCase("1")) {//JEE (Main)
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

                            // Only row 4 is blanked. Rows 1 to 3 keep what the user typed under
                            // the previous type, since JEE (Main) sends the same physics,
                            // chemistry and mathematics rows.
                            jeeEdtMarkPerQue4.setText("");
                            jeeEdtNoOfQue4.setText("");
                            jeeTxtTotal4.setText("");

                            llNegative.setVisibility(View.VISIBLE);

                            // Switching away from type 2 empties the nine-row grid, so its values
                            // are gone if the user comes back to type 2.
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
                        // Type 2 for a new test: the four-row grid is emptied and hidden, the
                        // nine-row grid is shown, and negative marking is turned off.
                        if (ExamTypeID.equalsIgnoreCase("2")) {//JEE (Advance)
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

                            // Hidden together with emptying isNegative and NegativeMark. This
                            // matches the save handler, which never sets isNegative to "1" for
                            // type 2.
                            llNegative.setVisibility(View.GONE);
                            isNegative = "";
                            NegativeMark = "";

                            // As each four-row field empties, its watcher fires. The last one to
                            // fire leaves the question and mark totals at 0.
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
                        // Type 3 for a new test: the mathematics row is blanked and hidden,
                        // biology is shown as row 4, and the negative-marking choice is offered.
                        if (ExamTypeID.equalsIgnoreCase("3")) {//NEET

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
                        // Type 4 for a new test: every row of the four-row grid stays visible with
                        // its values. Only the nine-row grid is emptied.
                        if (ExamTypeID.equalsIgnoreCase("4")) {//GUJCET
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
                            // GUJCET and MHT CET hide the Yes/No row the same way. Hiding the row
                            // does not change which radio button is checked.
                            llNegative.setVisibility(View.GONE);

                            // setText("") fires the watchers even on fields that are already
                            // blank. They write "0" into the nine-row totals, and the explicit ""
                            // lines after them blank those totals again.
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
                        // Type 5 for a new test, identical to type 4.
                        if (ExamTypeID.equalsIgnoreCase("5")) {//MHT CET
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

            // Required by the listener interface. When nothing is selected, ExamTypeID keeps its
            // last value.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the date picker dialog. This class implements DatePickerCallback, and its
        // onDateSet is the method that writes the chosen date into txtDate.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragmentDialog.newInstance()
                        .show(getSupportFragmentManager(), "DatePickerFragmentDialog");
            }
        });
        // Opens the time picker. onTimeSet shows the picked time and splits it into hours, min and
        // ampm, which the save handler copies into TimeHour, TimeMinute and TimeTT.
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragmentDialog.newInstance()
                        .show(getSupportFragmentManager(), "TimePickerFragmentDialog");
            }
        });

        // Save and Next: copies the form into the static fields, checks the test name, then starts
        // the chain insertBasicInfo, then insertSection, then the next screen.
        btnSaveNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps less than 1000 ms after the last accepted one are dropped. Example: a tap
                // accepted at 50000 ms followed by one at 50400 ms gives 400 < 1000, so it
                // returns; a tap at 51200 ms gives 1200 and goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // The time is stored before validation, so a tap rejected for an empty name still
                // starts a new one-second window.
                mLastClickTime = SystemClock.elapsedRealtime();

                // The session IDs are read on every save, so they reflect the session at the
                // moment of saving rather than when the screen opened.
                AcademicYearID = sessionManager.getAcademicYearId();
                IntituteID = sessionManager.getInstituteID();
                BranchID = sessionManager.getBranchID();
                UserID = sessionManager.getPkUserID();
                // The name is taken as typed, spaces included. Only the exact empty string is
                // rejected below, so a name of a single space passes.
                TestName = edtTestName.getText().toString();
                // The spinner's current type becomes the saved type. From here on, the spinner
                // listener compares later picks against this value.
                CEExamTypeID = ExamTypeID;
                // Only type 2 gets format "2". Every other type, including an empty ExamTypeID,
                // sends "0".
                if (CEExamTypeID.equalsIgnoreCase("2")) {
                    JeeAdvFormatID = "2";
                } else {
                    JeeAdvFormatID = "0";
                }
                // If neither radio button is checked, isNegative and NegativeMark keep their
                // earlier values. Those are "" from onCreate, or "" again after the JEE (Advance)
                // branch ran; JEE (Advance) has no negative marking, so Yes is ignored for it.
                if (rbYes.isChecked() && !CEExamTypeID.equalsIgnoreCase("2")) {
                    // Example: Yes checked and "0.25" typed on a type 1 test sends isNegative "1"
                    // and NegativeMark "0.25". The text is sent as typed, with no number check, so
                    // an empty box sends "".
                    isNegative = "1";
                    NegativeMark = edtNegativeMark.getText().toString();
                }
                // Checked after Yes, so if both buttons were checked, No would win.
                if (rbNo.isChecked()) {
                    isNegative = "0";
                    // No also drops any mark typed earlier, so switching from Yes to No sends an
                    // empty NegativeMark even though the box keeps its text.
                    NegativeMark = "";
                }
                // The displayed total, not edtMark, is sent as TestTotalMark. insertBasicInfo
                // reads the same text again to decide whether to send the sections.
                TestTotalMark = txtTotalMarks.getText().toString();
                // Sent exactly as shown. That is dd/MM/yyyy after a pick, or the server's own text
                // after loading.
                TestDate = txtDate.getText().toString();
                // Copied from whatever onTimeSet or getTestDetail last stored in these fields.
                TimeHour = hours;
                TimeMinute = min;
                TimeTT = ampm;
                // Sent as typed. An empty duration is accepted.
                Duration = edtDuration.getText().toString();

                // Only the test name is validated. An empty name shows a toast and sends nothing,
                // although the static fields above have already been updated.
                if (TestName.equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Enter Test Name.", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog cannot be cancelled, so the user waits until one of the request
                    // callbacks dismisses it.
                    pd.setMessage("Please wait...");
                    pd.setCancelable(false);
                    pd.show();
                    // The request runs in the background. This handler returns at once, and the
                    // callbacks continue the chain.
                    insertBasicInfo();
                }
            }
        });
    }

    /**
     * Binds every view, sets the toolbar, attaches the eight watchers of the four-row grid, calls
     * textChangeWatcher for the nine-row grid, and wires the Yes/No buttons. Each watcher does its
     * work in onTextChanged, which also fires for setText from code, so loading and clearing
     * fields recompute totals exactly as typing does.
     */
    private void findViews() {

        imgHome = findViewById(R.id.imgHome);
        // Leaves without saving. The statics keep their values until onCreate of the next form
        // resets them.
        imgHome.setOnClickListener(view -> {
            finish();
        });

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        // Set in code, so the toolbar shows this title regardless of any text in the layout.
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

        txtTotalQue = findViewById(R.id.txtTotalQue);
        txtTotalMarks = findViewById(R.id.txtTotalMarks);

        txtPhysics = findViewById(R.id.txtPhysics);
        llPhysics = findViewById(R.id.llPhysics);
        txtChemistry = findViewById(R.id.txtChemistry);
        llChemistry = findViewById(R.id.llChemistry);
        txtMathematics = findViewById(R.id.txtMathematics);
        llMathematics = findViewById(R.id.llMathematics);
        txtBiology = findViewById(R.id.txtBiology);
        llBiology = findViewById(R.id.llBiology);

        llJeeAdvance = findViewById(R.id.llJeeAdvance);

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

        // Count of row 1 (physics). It recomputes the question total from all four counts, this
        // row's total as count × marks, and the mark total from the four row texts. charSequence
        // already holds the field's new text.
        jeeEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // In every count watcher, noOfQue1 is the edited row's count and noOfQue2 is a
                // scratch slot reused for each other row, whichever row the watcher serves.
                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                // Empty text counts as 0. Any other text must parse as an int.
                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue2 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                // plus collects the other three counts. Example: 30 typed here with 30, 30 and
                // blank in rows 2 to 4 gives plus 60 and totalQue 90.
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                plus = plus + noOfQue2;
                totalQue = noOfQue1 + plus;
                // totalQue keeps the int, and txtTotalQue shows the same value as text.
                txtTotalQue.setText(totalQue + "");

                // Parsed again for this row's total. Example: 30 questions at 4 marks puts 120 in
                // jeeTxtTotal1.
                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue1.getText().toString()) : 0;
                totalMarks1 = noOfQue1 * noOfMark1;
                jeeTxtTotal1.setText(totalMarks1 + "");

                // The four totals are read back from their text views, including the one just
                // written. Rows set by other watchers or by getTestDetail therefore count exactly
                // as shown. Example: 120, 120, 120 and a blank row sum to 360.
                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                // The label and edtMark get the same sum. The label is the one the save handler
                // sends.
                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Marks per question of row 1. It recomputes only this row's total and the mark total;
        // totalQue is left alone because marks do not change the number of questions.
        jeeEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                // Example: with 25 in the count field, typing 4 here gives a row total of 100.
                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                totalMarks1 = noOfQue1 * noOfMark1;
                jeeTxtTotal1.setText(totalMarks1 + "");
                // The row total is read back from the text just written, and the other three rows
                // as they currently stand.
                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Count of row 2 (chemistry). Same steps as row 1, with jeeEdtMarkPerQue2 feeding
        // jeeTxtTotal2.
        jeeEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                // Here noOfQue1 is row 2's count. Rows 1, 3 and 4 go into plus.
                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue2 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                plus = plus + noOfQue2;
                totalQue = noOfQue1 + plus;
                txtTotalQue.setText(totalQue + "");

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue2.getText().toString()) : 0;
                totalMarks2 = noOfQue1 * noOfMark1;
                // Example: 45 questions at 4 marks puts 180 in jeeTxtTotal2.
                jeeTxtTotal2.setText(totalMarks2 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Marks of row 2. Example: with 30 already in the count, typing 3 gives 90 in
        // jeeTxtTotal2.
        jeeEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                totalMarks2 = noOfQue1 * noOfMark1;
                jeeTxtTotal2.setText(totalMarks2 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Count of row 3 (mathematics). This is the row blanked for NEET, and getTestDetail sets
        // it to "0" when a type 3 test loads.
        jeeEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                // The other rows are read in the order 2, 1, 4. The order does not matter, since
                // each is added exactly once.
                noOfQue2 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                plus = plus + noOfQue2;
                // Example: 50 and 50 in rows 1 and 2, a blank row 4 and nothing typed here give
                // totalQue 100.
                totalQue = noOfQue1 + plus;
                txtTotalQue.setText(totalQue + "");

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue3.getText().toString()) : 0;
                totalMarks3 = noOfQue1 * noOfMark1;
                jeeTxtTotal3.setText(totalMarks3 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Marks of row 3, feeding jeeTxtTotal3 and the mark total.
        jeeEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                totalMarks3 = noOfQue1 * noOfMark1;
                jeeTxtTotal3.setText(totalMarks3 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Count of row 4 (biology). It is blanked for JEE (Main) and set to "0" when a type 1 test
        // loads.
        jeeEdtNoOfQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue2 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                plus = plus + noOfQue2;
                totalQue = noOfQue1 + plus;
                txtTotalQue.setText(totalQue + "");

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue4.getText().toString()) : 0;
                totalMarks4 = noOfQue1 * noOfMark1;
                // Example: 90 biology questions at 4 marks give 360 in jeeTxtTotal4.
                jeeTxtTotal4.setText(totalMarks4 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Marks of row 4. Like every marks watcher, it never changes totalQue.
        jeeEdtMarkPerQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                totalMarks4 = noOfQue1 * noOfMark1;
                jeeTxtTotal4.setText(totalMarks4 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The nine-row watchers are attached here as well, so both grids compute totals from the
        // start whichever type is chosen. Both watcher sets write the same txtTotalQue,
        // txtTotalMarks and edtMark, so the last watcher to fire decides what those views show.
        textChangeWatcher();

        // No hides the negative-mark box but keeps its text. The save handler sends an empty
        // NegativeMark for No regardless.
        rbNo.setOnClickListener(view -> {
            edtNegativeMark.setVisibility(View.GONE);
        });
        // Yes shows the box. Its text is sent as NegativeMark on save unless the type is 2.
        rbYes.setOnClickListener(view -> {
            edtNegativeMark.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Posts the static basic-info fields. From the reply it settles the TestID to use, packs one
     * record per section of the chosen type into a single string, and, unless the shown mark total
     * is "0", passes that string to insertSection. The save handler's progress dialog stays up
     * until that next step or a failure.
     */
    private void insertBasicInfo() {
        // The session's base URL joined with the endpoint path constant. Every request in this
        // class is built the same way.
        String url = sessionManager.getLink() + TcAPI.ADD_UPDATE_CE_TEST_BASIC_INFO;
        // POST whose body comes from getParams below. Volley delivers the listener on the main
        // thread, which is why it can read views and start insertSection directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // A reply that is not a JSON object throws here. The catch at the end prints
                    // it, dismisses the dialog, and nothing else runs.
                    JSONObject object = new JSONObject(response);
                    String msg = object.optString("msg");
                    // Any msg other than "Updated Successfully" (case ignored) is taken as the
                    // test's id, so after a create the section records carry the new id. Example:
                    // msg "57" sets TestID to "57"; an update reply keeps the TestID already held.
                    if (!msg.equalsIgnoreCase("Updated Successfully"))
                        TestID = object.optString("msg");
                    String sections = "";

                    // Twelve locals for the four-row grid, each holding the field's text or "0"
                    // when the field is blank.
                    String jeeTotal1, jeeTotal2, jeeTotal3, jeeTotal4,
                            jeeMarks1, jeeMarks2, jeeMarks3, jeeMarks4,
                            jeeNoOfQue1, jeeNoOfQue2, jeeNoOfQue3, jeeNoOfQue4;

                    // Every blank field of both grids becomes "0", so each section record has a
                    // value in every position.
                    if (jeeEdtMarkPerQue1.getText().toString().equalsIgnoreCase(""))
                        jeeMarks1 = "0";
                    else
                        jeeMarks1 = jeeEdtMarkPerQue1.getText().toString();

                    if (jeeEdtMarkPerQue2.getText().toString().equalsIgnoreCase(""))
                        jeeMarks2 = "0";
                    else
                        jeeMarks2 = jeeEdtMarkPerQue2.getText().toString();

                    if (jeeEdtMarkPerQue3.getText().toString().equalsIgnoreCase(""))
                        jeeMarks3 = "0";
                    else
                        jeeMarks3 = jeeEdtMarkPerQue3.getText().toString();

                    if (jeeEdtMarkPerQue4.getText().toString().equalsIgnoreCase(""))
                        jeeMarks4 = "0";
                    else
                        jeeMarks4 = jeeEdtMarkPerQue4.getText().toString();

                    if (jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                        jeeNoOfQue1 = "0";
                    else
                        jeeNoOfQue1 = jeeEdtNoOfQue1.getText().toString();

                    if (jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                        jeeNoOfQue2 = "0";
                    else
                        jeeNoOfQue2 = jeeEdtNoOfQue2.getText().toString();

                    if (jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                        jeeNoOfQue3 = "0";
                    else
                        jeeNoOfQue3 = jeeEdtNoOfQue3.getText().toString();

                    if (jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                        jeeNoOfQue4 = "0";
                    else
                        jeeNoOfQue4 = jeeEdtNoOfQue4.getText().toString();

                    // Row totals are taken from the text views as shown. For a loaded test these
                    // may be the server's Total values rather than count × marks.
                    if (jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                        jeeTotal1 = "0";
                    else
                        jeeTotal1 = jeeTxtTotal1.getText().toString();

                    if (jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                        jeeTotal2 = "0";
                    else
                        jeeTotal2 = jeeTxtTotal2.getText().toString();

                    if (jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                        jeeTotal3 = "0";
                    else
                        jeeTotal3 = jeeTxtTotal3.getText().toString();

                    if (jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                        jeeTotal4 = "0";
                    else
                        jeeTotal4 = jeeTxtTotal4.getText().toString();

                    // The nine-row grid is read the same way whatever the type, but only the type
                    // 2 string below uses these values.
                    String advPhyNoOfQue1, advPhyNoOfQue2, advPhyNoOfQue3,
                            advChemNoOfQue1, advChemNoOfQue2, advChemNoOfQue3,
                            advMathNoOfQue1, advMathNoOfQue2, advMathNoOfQue3,
                            advPhyMarks1, advPhyMarks2, advPhyMarks3,
                            advChemMarks1, advChemMarks2, advChemMarks3,
                            advMathMarks1, advMathMarks2, advMathMarks3,
                            advPhyTotal1, advPhyTotal2, advPhyTotal3,
                            advChemTotal1, advChemTotal2, advChemTotal3,
                            advMathTotal1, advMathTotal2, advMathTotal3;

                    if (advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                        advPhyNoOfQue1 = "0";
                    else
                        advPhyNoOfQue1 = advPhyEdtNoOfQue1.getText().toString();

                    if (advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                        advPhyNoOfQue2 = "0";
                    else
                        advPhyNoOfQue2 = advPhyEdtNoOfQue2.getText().toString();

                    if (advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                        advPhyNoOfQue3 = "0";
                    else
                        advPhyNoOfQue3 = advPhyEdtNoOfQue3.getText().toString();

                    if (advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                        advChemNoOfQue1 = "0";
                    else
                        advChemNoOfQue1 = advChemEdtNoOfQue1.getText().toString();

                    if (advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                        advChemNoOfQue2 = "0";
                    else
                        advChemNoOfQue2 = advChemEdtNoOfQue2.getText().toString();

                    if (advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                        advChemNoOfQue3 = "0";
                    else
                        advChemNoOfQue3 = advChemEdtNoOfQue3.getText().toString();

                    if (advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                        advMathNoOfQue1 = "0";
                    else
                        advMathNoOfQue1 = advMathEdtNoOfQue1.getText().toString();

                    if (advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                        advMathNoOfQue2 = "0";
                    else
                        advMathNoOfQue2 = advMathEdtNoOfQue2.getText().toString();

                    if (advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                        advMathNoOfQue3 = "0";
                    else
                        advMathNoOfQue3 = advMathEdtNoOfQue3.getText().toString();

                    // Marks per question of the nine-row grid, with blanks as "0".
                    if (advPhyEdtMarkPerQue1.getText().toString().equalsIgnoreCase(""))
                        advPhyMarks1 = "0";
                    else
                        advPhyMarks1 = advPhyEdtMarkPerQue1.getText().toString();

                    if (advPhyEdtMarkPerQue2.getText().toString().equalsIgnoreCase(""))
                        advPhyMarks2 = "0";
                    else
                        advPhyMarks2 = advPhyEdtMarkPerQue2.getText().toString();

                    if (advPhyEdtMarkPerQue3.getText().toString().equalsIgnoreCase(""))
                        advPhyMarks3 = "0";
                    else
                        advPhyMarks3 = advPhyEdtMarkPerQue3.getText().toString();

                    if (advChemEdtMarkPerQue1.getText().toString().equalsIgnoreCase(""))
                        advChemMarks1 = "0";
                    else
                        advChemMarks1 = advChemEdtMarkPerQue1.getText().toString();

                    if (advChemEdtMarkPerQue2.getText().toString().equalsIgnoreCase(""))
                        advChemMarks2 = "0";
                    else
                        advChemMarks2 = advChemEdtMarkPerQue2.getText().toString();

                    if (advChemEdtMarkPerQue3.getText().toString().equalsIgnoreCase(""))
                        advChemMarks3 = "0";
                    else
                        advChemMarks3 = advChemEdtMarkPerQue3.getText().toString();

                    if (advMathEdtMarkPerQue1.getText().toString().equalsIgnoreCase(""))
                        advMathMarks1 = "0";
                    else
                        advMathMarks1 = advMathEdtMarkPerQue1.getText().toString();

                    if (advMathEdtMarkPerQue2.getText().toString().equalsIgnoreCase(""))
                        advMathMarks2 = "0";
                    else
                        advMathMarks2 = advMathEdtMarkPerQue2.getText().toString();

                    if (advMathEdtMarkPerQue3.getText().toString().equalsIgnoreCase(""))
                        advMathMarks3 = "0";
                    else
                        advMathMarks3 = advMathEdtMarkPerQue3.getText().toString();

                    // Nine-row row totals as shown in their text views, with blanks as "0".
                    if (advPhyTxtTotal1.getText().toString().equalsIgnoreCase(""))
                        advPhyTotal1 = "0";
                    else
                        advPhyTotal1 = advPhyTxtTotal1.getText().toString();

                    if (advPhyTxtTotal2.getText().toString().equalsIgnoreCase(""))
                        advPhyTotal2 = "0";
                    else
                        advPhyTotal2 = advPhyTxtTotal2.getText().toString();

                    if (advPhyTxtTotal3.getText().toString().equalsIgnoreCase(""))
                        advPhyTotal3 = "0";
                    else
                        advPhyTotal3 = advPhyTxtTotal3.getText().toString();

                    if (advChemTxtTotal1.getText().toString().equalsIgnoreCase(""))
                        advChemTotal1 = "0";
                    else
                        advChemTotal1 = advChemTxtTotal1.getText().toString();

                    if (advChemTxtTotal2.getText().toString().equalsIgnoreCase(""))
                        advChemTotal2 = "0";
                    else
                        advChemTotal2 = advChemTxtTotal2.getText().toString();

                    if (advChemTxtTotal3.getText().toString().equalsIgnoreCase(""))
                        advChemTotal3 = "0";
                    else
                        advChemTotal3 = advChemTxtTotal3.getText().toString();

                    if (advMathTxtTotal1.getText().toString().equalsIgnoreCase(""))
                        advMathTotal1 = "0";
                    else
                        advMathTotal1 = advMathTxtTotal1.getText().toString();

                    if (advMathTxtTotal2.getText().toString().equalsIgnoreCase(""))
                        advMathTotal2 = "0";
                    else
                        advMathTotal2 = advMathTxtTotal2.getText().toString();

                    if (advMathTxtTotal3.getText().toString().equalsIgnoreCase(""))
                        advMathTotal3 = "0";
                    else
                        advMathTotal3 = advMathTxtTotal3.getText().toString();

                    // Type 1: three records for physics, chemistry and mathematics, taken from
                    // rows 1 to 3. Each record is secID,name,TestID,total,marks per
                    // question,count,1, and records are joined with |. Example: sec1 "0", TestID
                    // "57", 30 questions at 4 marks gives "0,Physics,57,120,4,30,1".
                    if (ExamTypeID.equalsIgnoreCase("1"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec3 + ",Mathematics," + TestID + "," + jeeTotal3 + "," + jeeMarks3 + "," + jeeNoOfQue3 + ",1";

                    // Type 3: physics, chemistry and biology. Biology takes sec4 and row 4; sec3
                    // and row 3 are left out.
                    if (ExamTypeID.equalsIgnoreCase("3"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec4 + ",Biology," + TestID + "," + jeeTotal4 + "," + jeeMarks4 + "," + jeeNoOfQue4 + ",1";

                    // Type 4: all four rows, with sec1 to sec4 as their IDs.
                    if (ExamTypeID.equalsIgnoreCase("4"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec3 + ",Mathematics," + TestID + "," + jeeTotal3 + "," + jeeMarks3 + "," + jeeNoOfQue3 + ",1|"
                                + sec4 + ",Biology," + TestID + "," + jeeTotal4 + "," + jeeMarks4 + "," + jeeNoOfQue4 + ",1";

                    // Type 5 produces the same four records as type 4.
                    if (ExamTypeID.equalsIgnoreCase("5"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec3 + ",Mathematics," + TestID + "," + jeeTotal3 + "," + jeeMarks3 + "," + jeeNoOfQue3 + ",1|"
                                + sec4 + ",Biology," + TestID + "," + jeeTotal4 + "," + jeeMarks4 + "," + jeeNoOfQue4 + ",1";

                    // Type 2: nine records, three per subject, with IDs sec1 to sec9 and a last
                    // field of 7, 8 and 1 for sections 1, 2 and 3 of each subject. getTestDetail
                    // reads the same QueTypeId values to put loaded sections back in the right
                    // rows, so these codes and that mapping must change together.
                    if (ExamTypeID.equalsIgnoreCase("2"))
                        sections = sec1 + ",Physics Section - 1," + TestID + "," + advPhyTotal1 + "," + advPhyMarks1 + "," + advPhyNoOfQue1 + ",7|"
                                + sec2 + ",Physics Section - 2," + TestID + "," + advPhyTotal2 + "," + advPhyMarks2 + "," + advPhyNoOfQue2 + ",8|"
                                + sec3 + ",Physics Section - 3," + TestID + "," + advPhyTotal3 + "," + advPhyMarks3 + "," + advPhyNoOfQue3 + ",1|"
                                + sec4 + ",Chemistry Section - 1," + TestID + "," + advChemTotal1 + "," + advChemMarks1 + "," + advChemNoOfQue1 + ",7|"
                                + sec5 + ",Chemistry Section - 2," + TestID + "," + advChemTotal2 + "," + advChemMarks2 + "," + advChemNoOfQue2 + ",8|"
                                + sec6 + ",Chemistry Section - 3," + TestID + "," + advChemTotal3 + "," + advChemMarks3 + "," + advChemNoOfQue3 + ",1|"
                                + sec7 + ",Mathematics Section - 1," + TestID + "," + advMathTotal1 + "," + advMathMarks1 + "," + advMathNoOfQue1 + ",7|"
                                + sec8 + ",Mathematics Section - 2," + TestID + "," + advMathTotal2 + "," + advMathMarks2 + "," + advMathNoOfQue2 + ",8|"
                                + sec9 + ",Mathematics Section - 3," + TestID + "," + advMathTotal3 + "," + advMathMarks3 + "," + advMathNoOfQue3 + ",1";

                    // The text is compared exactly with "0", so a blank total still goes on to
                    // insertSection. The basic info has already been posted by this point, so a
                    // zero total only stops the section step.
                    if (txtTotalMarks.getText().toString().equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Fill Section Detail", Toast.LENGTH_SHORT).show();
                        // No section request follows, so the progress dialog is dismissed here.
                        pd.dismiss();
                    } else {
                        // The dialog stays open. insertSection's callbacks dismiss it.
                        insertSection(sections);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors are printed and the dialog is closed. The section step
            // does not run.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();
                Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls this when it builds the request body, so the values sent are those in
            // the static fields at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenID", "TOKEN_ID_PLACEHOLDER");
                // Each key mirrors one static field. The wire names come from these key strings,
                // not from the Java field names.
                params.put("AcademicYearID", AcademicYearID);
                params.put("IntituteID", IntituteID);
                params.put("BranchID", BranchID);
                params.put("UserID", UserID);
                // "" when creating a test; the edited test's id otherwise. For a create, the
                // server's reply is what supplies the new id.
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

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().

                addToRequestQueue(strReq, TAG);
    }

    /**
     * Posts the packed section string together with the user and the exam type. Any successful
     * reply opens CeTestMakingActivity and finishes this screen. The reply body is printed but not
     * parsed, so only an error response keeps the user here.
     */
    private void insertSection(final String section) {
        // Section endpoint path appended to the session's base URL.
        String URL = sessionManager.getLink() + TcAPI.INSERT_CE_TEST_SECTION;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // finish() removes this form from the back stack, so pressing Back on
                            // the next screen does not return here.
                            Intent intent = new Intent(CeBasicInfoActivity.this, CeTestMakingActivity.class);
                            startActivity(intent);
                            finish();

                        } catch (Exception e) {
                            // Only a failure while starting the next screen reaches this catch.
                            // The dialog is still dismissed just below.
                            e.printStackTrace();
                        }
                        // Runs whether or not starting the next screen threw, because it comes
                        // after the try.
                        pd.dismiss();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the stack trace is printed and pd is dismissed. No screen
                        // change happens.
                        error.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The exam type is sent as CEExamID, holding the value the save handler stored in
                // CEExamTypeID.
                params.put("TokenID", "YOUR_TOKEN_ID");
                // The session user copied by the save handler.
                params.put("UserID", UserID);
                params.put("CEExamID", CEExamTypeID);
                // The whole pipe-separated string goes in this one field, for example
                // "0,Physics,57,120,4,30,1|0,Chemistry,57,90,3,30,1|...".
                params.put("Section", section);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Asks the server to delete the section questions of the current TestID. It is called only
     * from the Yes button of the change-type dialog. It shows no progress dialog, and its reply
     * and errors are only printed, so the screen neither waits for it nor reacts to it.
     */
    private void clearSectionQue() {
        String URL = sessionManager.getLink() + TcAPI.DELETE_SECTION_QUE;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only printed. The section rows already cleared on screen stay
                        // cleared.
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenID", "YOUR_TOKEN_ID");
                // The loaded test's id; this method is only reached in edit mode.
                params.put("TestID", TestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads a saved test into the form: name, type, date, time, negative marking, duration and
     * mark. It then lays out the grid for the type and fills the rows from mCEsecList, storing
     * each matched section's id in sec1 to sec9. Because everything is filled through setText, the
     * watchers recompute row and grand totals as the values arrive. Errors are only printed and
     * leave the form as onCreate set it.
     */
    private void getTestDetail() {
        String URL = sessionManager.getLink() + TcAPI.GET_TEACHER_CE_TEST_DETAIL;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            edtTestName.setText(jsonObject.optString("TestName"));

                            // The saved type and the working type both come from CEExamID, so the
                            // spinner listener sees no change until the user picks a different
                            // type.
                            CEExamTypeID = jsonObject.optString("CEExamID");
                            ExamTypeID = jsonObject.optString("CEExamID");

                            // A date is written only when the reply has real text. "", "null" in
                            // any case, or a missing key leave txtDate as it was.
                            if (!(jsonObject.optString("TestDate").equalsIgnoreCase("") || jsonObject.optString("TestDate").equalsIgnoreCase("null") || TextUtils.isEmpty(jsonObject.optString("TestDate"))))
                                txtDate.setText(jsonObject.optString("TestDate"));
                            // Only TimeHour is checked. When it has text, the minute and am/pm
                            // parts are taken as they come, and txtTime shows hours:min ampm, the
                            // same layout onTimeSet produces.
                            if (!(jsonObject.optString("TimeHour").equalsIgnoreCase("") || jsonObject.optString("TimeHour").equalsIgnoreCase("null") || TextUtils.isEmpty(jsonObject.optString("TimeHour")))) {
                                // These fill the same three fields that onTimeSet fills, so saving
                                // without picking a new time sends the loaded time back.
                                hours = jsonObject.optString("TimeHour");
                                min = jsonObject.optString("TimeMinute");
                                ampm = jsonObject.optString("TimeTT");
                                txtTime.setText(hours + ":" + min + " " + ampm);
                            }

                            // Converts the 1-based type to a spinner position; "4" selects
                            // position 3, GUJCET. The listener is still locked unless the user has
                            // already touched the screen, and even then ExamTypeID equals
                            // CEExamTypeID, so no dialog opens. A CEExamID that is not a number
                            // throws here and skips everything below.
                            spinnerExamType.setSelection(Integer.parseInt(ExamTypeID) - 1);
                            // Negative holds "0" for no negative marking and the mark itself
                            // otherwise. Example: "0.25" checks Yes and puts 0.25 in
                            // edtNegativeMark. A missing key reads as "" and also takes the Yes
                            // branch, leaving an empty box.
                            if (jsonObject.optString("Negative").equalsIgnoreCase("0")) {
                                // isNegative is set to match the radio buttons here, but the save
                                // handler derives it from the buttons again anyway.
                                isNegative = "0";
                                edtNegativeMark.setVisibility(View.GONE);
                                rbYes.setChecked(false);
                                rbNo.setChecked(true);
                            } else {
                                isNegative = "1";
                                edtNegativeMark.setVisibility(View.VISIBLE);
                                // The saved mark is shown as text. While Yes stays checked, the
                                // save handler sends this text as NegativeMark.
                                edtNegativeMark.setText(jsonObject.optString("Negative"));
                                rbYes.setChecked(true);
                                rbNo.setChecked(false);
                            }

                            edtDuration.setText(jsonObject.optString("Duaration"));
                            // edtMark first gets the saved mark. Once any row field below is set,
                            // the watchers overwrite edtMark with the computed total.
                            edtMark.setText(jsonObject.optString("Mark"));

                            // getJSONArray throws if the key is missing or not an array. The catch
                            // then skips both the layout and the section fill.
                            JSONArray jsonArray = jsonObject.getJSONArray("mCEsecList");
                            // Type 1 on load: row 4 gets "0" rather than "", so the hidden biology
                            // row holds a number. These setText calls also fire row 4's watchers.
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
                            // Type 2 on load. No field is preset; the nine-row fill below supplies
                            // the values.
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
                                // Negative marking is hidden for type 2, whatever Negative value
                                // was applied above.
                                llNegative.setVisibility(View.GONE);
                            }
                            // Type 3 on load: the mathematics row is hidden and preset to "0".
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
                            // Type 4 on load shows all four rows, hides negative marking and
                            // presets nothing.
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
                            // Type 5 on load, identical to type 4.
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


                            // Four-row fill for every type except 2. Only the first four entries
                            // are examined, and each is matched to a row by its exact SectionName,
                            // case ignored, so the order of entries does not matter. Example:
                            // entries Chemistry then Physics fill row 2 and sec2 from the first,
                            // and row 1 and sec1 from the second.
                            if (!ExamTypeID.equalsIgnoreCase("2")) {
                                if (jsonArray.length() >= 1) {
                                    // Entries are read by fixed index, with one block per index
                                    // instead of a loop. The block runs only when the array is
                                    // long enough to have that index.
                                    JSONObject obj = jsonArray.optJSONObject(0);
                                    if (obj.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        // In each matched row the count is set before the marks,
                                        // so the marks watcher computes count × marks and re-sums
                                        // the mark total. Setting Total afterwards replaces the
                                        // row text with the server's figure, without a new sum.
                                        sec1 = obj.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = obj.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = obj.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = obj.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(obj.optString("Total"));
                                    }
                                }
                                // Second entry, matched exactly like the first. A later entry with
                                // the same name overwrites the row and section id set by an
                                // earlier one.
                                if (jsonArray.length() >= 2) {
                                    JSONObject obj = jsonArray.optJSONObject(1);
                                    if (obj.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = obj.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = obj.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = obj.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = obj.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(obj.optString("Total"));
                                    }
                                }
                                // Third entry, matched the same way.
                                if (jsonArray.length() >= 3) {
                                    JSONObject obj = jsonArray.optJSONObject(2);
                                    if (obj.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = obj.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = obj.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = obj.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = obj.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(obj.optString("Total"));
                                    }
                                }
                                // Fourth and last entry read for these types. Any further entries
                                // are not used.
                                if (jsonArray.length() >= 4) {
                                    JSONObject obj = jsonArray.optJSONObject(3);
                                    if (obj.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = obj.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Chemistry")) {
                                        sec2 = obj.optString("SectionID");
                                        jeeEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Mathematics")) {
                                        sec3 = obj.optString("SectionID");
                                        jeeEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").equalsIgnoreCase("Biology")) {
                                        sec4 = obj.optString("SectionID");
                                        jeeEdtNoOfQue4.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue4.setText(obj.optString("MarkperQue"));
                                        jeeTxtTotal4.setText(obj.optString("Total"));
                                    }
                                }
                            }


                            // Nine-row fill for type 2. Up to nine entries are read. Each is
                            // placed by whether SectionName contains Physics, Chemistry or
                            // Mathematics (case-sensitive, unlike the exact match above) combined
                            // with QueTypeId 7, 8 or 1 for rows 1, 2 or 3. Example: "Chemistry
                            // Section - 2" with QueTypeId "8" fills chemistry row 2 and sets sec5.
                            if (ExamTypeID.equalsIgnoreCase("2")) {
                                if (jsonArray.length() >= 1) {
                                    JSONObject obj = jsonArray.optJSONObject(0);
                                    // An entry whose QueTypeId is not 7, 8 or 1, or whose name
                                    // contains none of the three subjects, falls through every
                                    // branch and is skipped.
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        // sec1 to sec3 hold physics sections 1 to 3, sec4 to sec6
                                        // chemistry and sec7 to sec9 mathematics, the same order
                                        // insertBasicInfo sends them in.
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                // Entries two to nine repeat the same match. A row is chosen by an
                                // entry's content, not its position, so the sections can arrive in
                                // any order.
                                if (jsonArray.length() >= 2) {
                                    JSONObject obj = jsonArray.optJSONObject(1);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                if (jsonArray.length() >= 3) {
                                    JSONObject obj = jsonArray.optJSONObject(2);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                if (jsonArray.length() >= 4) {
                                    JSONObject obj = jsonArray.optJSONObject(3);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                if (jsonArray.length() >= 5) {
                                    JSONObject obj = jsonArray.optJSONObject(4);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                if (jsonArray.length() >= 6) {
                                    JSONObject obj = jsonArray.optJSONObject(5);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                if (jsonArray.length() >= 7) {
                                    JSONObject obj = jsonArray.optJSONObject(6);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                if (jsonArray.length() >= 8) {
                                    JSONObject obj = jsonArray.optJSONObject(7);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                                // Ninth entry, the last one read, which matches the nine rows of
                                // this grid.
                                if (jsonArray.length() >= 9) {
                                    JSONObject obj = jsonArray.optJSONObject(8);
                                    if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec1 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec2 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Physics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec3 = obj.optString("SectionID");
                                        advPhyEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advPhyEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advPhyTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec4 = obj.optString("SectionID");
                                        advChemEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec5 = obj.optString("SectionID");
                                        advChemEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Chemistry") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec6 = obj.optString("SectionID");
                                        advChemEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advChemEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advChemTxtTotal3.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("7")) {
                                        sec7 = obj.optString("SectionID");
                                        advMathEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal1.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("8")) {
                                        sec8 = obj.optString("SectionID");
                                        advMathEdtNoOfQue2.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue2.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal2.setText(obj.optString("Total"));
                                    } else if (obj.optString("SectionName").contains("Mathematics") && obj.optString("QueTypeId").equalsIgnoreCase("1")) {
                                        sec9 = obj.optString("SectionID");
                                        advMathEdtNoOfQue3.setText(obj.optString("TotalQuestion"));
                                        advMathEdtMarkPerQue3.setText(obj.optString("MarkperQue"));
                                        advMathTxtTotal3.setText(obj.optString("Total"));
                                    }
                                }
                            }

                            textChangeWatcher();
                        } catch (Exception e) {
                            // A parse failure anywhere above stops the fill at that point. Fields
                            // already set stay set.
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request leaves the form as onCreate set it, with no message to
                        // the user.
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Only the test id identifies what to load.
                params.put("TestID", TestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Receives the picked date as epoch milliseconds and shows it as dd/MM/yyyy in the device's
     * default time zone; this is the text the save handler later sends as TestDate. format accepts
     * the long as a Number. Day and month are padded to two digits and the year has four.
     */
    @Override
    public void onDateSet(long date) {   //DatePicker
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String resultDate = sdf.format(date);
        Log.e("Test", "date => " + resultDate);
        // No range check is made; any date the picker allows is accepted.
        txtDate.setText(resultDate);
    }

    /**
     * Formats the picked time, shows it, and splits it into hours, min and ampm for the save
     * handler. Only the first argument is used.
     */
    @Override
    public void onTimeSet(long date, long date2) {
        // hh is the 12-hour hour from 01 to 12, mm the minutes, and aaa the am/pm marker. Example:
        // a quarter past nine in the evening gives "09:15 PM" in an English locale.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        String time = timeFormat.format(date);
        txtTime.setText(time);

        // Split on the space, then on the colon: "09:15 PM" gives hours "09", min "15" and ampm
        // "PM". This relies on the marker being one word after a single space.
        String[] array = time.split(" ");
        String[] array1 = array[0].split(":");
        // The leading zero is kept, so TimeHour is sent as "09", not "9".
        hours = array1[0];
        min = array1[1];
        ampm = array[1];
        Log.e("Test", "Time => " + time + "==" + hours + min + ampm);
    }

    // Keeps the question counts, per-question marks and totals of the physics,
    // chemistry and maths sections in step with each other.
    public void textChangeWatcher() {
        // Count watcher for physics section 1. Like every count watcher in this method, it re-sums
        // all nine counts into totalQue, updates its own row total, and re-sums all nine row
        // totals into txtTotalMarks and edtMark.
        advPhyEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tot1 to tot9 hold the nine counts and tot10 this row's marks per question. The
                // edited field's value comes from s, the others from their fields.
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                // A blank edited field counts as 0 questions, so clearing a row removes its count
                // from the total at once.
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // Example: a count of 6 in all nine rows gives totalQue 54.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                // tota1Phy holds the count first, then count × marks. Example: 6 questions at 4
                // marks gives 24 in advPhyTxtTotal1.
                int tota1Phy = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Phy = Integer.valueOf(s.toString());
                }
                // tot10 stays 0 when the marks field is blank, making the row total 0 whatever the
                // count.
                if (!advPhyEdtMarkPerQue1.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advPhyEdtMarkPerQue1.getText().toString());
                }
                tota1Phy = tota1Phy * tot10;
                advPhyTxtTotal1.setText(tota1Phy + "");
                // All nine row texts are summed, with blanks as 0. Example: physics rows 18, 24
                // and 18, and the same for chemistry and mathematics, give 180.
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                // These views are shared with the four-row watchers. For type 2, the sum written
                // here is what the save handler sends.
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for physics section 1. It changes only advPhyTxtTotal1 and the mark total,
        // never totalQue.
        advPhyEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                // Example: 3 marks typed here with 6 questions in the count gives 18.
                total = tot1 * tot2;
                advPhyTxtTotal1.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for physics section 2: the same steps, with the row total going to
        // advPhyTxtTotal2.
        advPhyEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Phy = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Phy = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtMarkPerQue2.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advPhyEdtMarkPerQue2.getText().toString());
                }
                tota1Phy = tota1Phy * tot10;
                advPhyTxtTotal2.setText(tota1Phy + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for physics section 2. Example: 4 marks with 6 questions gives 24.
        advPhyEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                total = tot1 * tot2;
                advPhyTxtTotal2.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for physics section 3, with the row total going to advPhyTxtTotal3.
        advPhyEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Phy = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Phy = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtMarkPerQue3.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advPhyEdtMarkPerQue3.getText().toString());
                }
                tota1Phy = tota1Phy * tot10;
                advPhyTxtTotal3.setText(tota1Phy + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for physics section 3. Example: 3 marks with 6 questions gives 18.
        advPhyEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                total = tot1 * tot2;
                advPhyTxtTotal3.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for chemistry section 1. Its slot order differs from the physics watchers
        // (advPhyEdtNoOfQue1 is read into tot4), but every count is still added exactly once.
        advChemEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Chem = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Chem = Integer.valueOf(s.toString());
                }
                if (!advChemEdtMarkPerQue1.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advChemEdtMarkPerQue1.getText().toString());
                }
                tota1Chem = tota1Chem * tot10;
                advChemTxtTotal1.setText(tota1Chem + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for chemistry section 1. Example: 4 marks with 5 questions gives 20 in
        // advChemTxtTotal1.
        advChemEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                total = tot1 * tot2;
                advChemTxtTotal1.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for chemistry section 2. advPhyEdtNoOfQue1 goes into the tot5 slot here;
        // the nine-count sum is unchanged.
        advChemEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Chem = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Chem = Integer.valueOf(s.toString());
                }
                if (!advChemEdtMarkPerQue2.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advChemEdtMarkPerQue2.getText().toString());
                }
                tota1Chem = tota1Chem * tot10;
                advChemTxtTotal2.setText(tota1Chem + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for chemistry section 2, feeding advChemTxtTotal2 and the mark total.
        advChemEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                total = tot1 * tot2;
                advChemTxtTotal2.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for chemistry section 3. advPhyEdtNoOfQue1 takes the tot6 slot.
        advChemEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Chem = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Chem = Integer.valueOf(s.toString());
                }
                if (!advChemEdtMarkPerQue3.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advChemEdtMarkPerQue3.getText().toString());
                }
                tota1Chem = tota1Chem * tot10;
                advChemTxtTotal3.setText(tota1Chem + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for chemistry section 3. Example: 3 marks with 6 questions gives 18 in
        // advChemTxtTotal3.
        advChemEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                total = tot1 * tot2;
                advChemTxtTotal3.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for mathematics section 1. advPhyEdtNoOfQue1 takes the tot7 slot.
        advMathEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Math = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Math = Integer.valueOf(s.toString());
                }
                if (!advMathEdtMarkPerQue1.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advMathEdtMarkPerQue1.getText().toString());
                }
                tota1Math = tota1Math * tot10;
                advMathTxtTotal1.setText(tota1Math + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for mathematics section 1, feeding advMathTxtTotal1.
        advMathEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                total = tot1 * tot2;
                advMathTxtTotal1.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for mathematics section 2. advPhyEdtNoOfQue2 takes the tot8 slot and
        // advPhyEdtNoOfQue1 the tot2 slot.
        advMathEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Math = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Math = Integer.valueOf(s.toString());
                }
                if (!advMathEdtMarkPerQue2.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advMathEdtMarkPerQue2.getText().toString());
                }
                tota1Math = tota1Math * tot10;
                advMathTxtTotal2.setText(tota1Math + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for mathematics section 2. Example: 4 marks with 6 questions gives 24.
        advMathEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                total = tot1 * tot2;
                advMathTxtTotal2.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Count watcher for mathematics section 3. advPhyEdtNoOfQue3 takes the tot9 slot.
        advMathEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Math = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Math = Integer.valueOf(s.toString());
                }
                if (!advMathEdtMarkPerQue3.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advMathEdtMarkPerQue3.getText().toString());
                }
                tota1Math = tota1Math * tot10;
                advMathTxtTotal3.setText(tota1Math + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Marks watcher for mathematics section 3, the last of the eighteen watchers attached by
        // this method.
        advMathEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                total = tot1 * tot2;
                advMathTxtTotal3.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Android calls this before dispatching any touch, key or trackball event to the activity.
     * Setting the flag here, rather than in a listener on the spinner, means the first touch
     * anywhere unlocks the spinner listener, and that touch arrives before the selection it leads
     * to.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The flag is never set back to false for this instance, so once the user has touched the
        // screen, every later selection, including ones made by code, is handled.
        userIsInteracting = true;

    }
}
