package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import com.fastaccess.datetimepicker.DatePickerFragmentDialog;
import com.fastaccess.datetimepicker.TimePickerFragmentDialog;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.SessionManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering a test's basic settings: name, exam type, per-section marks, negative
 * marking, date, time and duration. It implements the date and time picker callbacks so the
 * pickers opened from txtDate and txtTime report back to this activity.
 */
public class CeBasicInfoActivityNew extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    Activity activity;
    SessionManager sessionManager;
    ProgressDialog pd;

    private EditText edtTestName, edtNegativeMark, edtDuration;
    private Button btnSaveNext;
    private AppCompatSpinner spinnerExamType;

    private LinearLayout llPhysics, llChemistry, llMathematics, llBiology, llJeeMain, llJeeAdvance, llNegative;

    private TextView txtPhysics, txtChemistry, txtMathematics, txtBiology;

    private EditText jeeEdtMarkPerQue1, jeeEdtMarkPerQue2, jeeEdtMarkPerQue3, jeeEdtMarkPerQue4;
    private EditText jeeEdtNoOfQue1, jeeEdtNoOfQue2, jeeEdtNoOfQue3, jeeEdtNoOfQue4;
    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4;
    private EditText advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3;
    private EditText advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3;
    private TextView advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3;
    private EditText advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3;
    private EditText advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3;
    private TextView advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3;
    private EditText advMathEdtMarkPerQue1, advMathEdtMarkPerQue2, advMathEdtMarkPerQue3;
    private EditText advMathEdtNoOfQue1, advMathEdtNoOfQue2, advMathEdtNoOfQue3;
    private TextView advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3;


    private EditText txtDate, txtTime;
    private TextView txtTotalMarks;
    private AppCompatRadioButton rbYes, rbNo;
    public List<String> listOfExamType = new ArrayList<>();
    /**
     * Running totals; onCreate resets both to zero.
     */
    int totalMark = 0, totalQue = 0;

    /**
     * ExamTypeID is the 1-based position of the exam type in the spinner, as a string. hours, min
     * and ampm hold the chosen time parts and are copied into TimeHour, TimeMinute and TimeTT on
     * save.
     */
    String ExamTypeID = "", hours = "", min = "", ampm = "";

    /**
     * Time of the last accepted Save tap, from SystemClock.elapsedRealtime(); used to ignore
     * repeat taps within one second.
     */
    private long mLastClickTime = 0;

    /**
     * These fields are static, so they outlive any one instance of this activity. That is why
     * onCreate clears them every time the screen opens. Save fills them from the form and the
     * session before insertBasicInfo runs.
     */
    public static String AcademicYearID;
    public static String IntituteID;
    public static String BranchID;
    public static String UserID;
    public static String TestID;
    public static String TestName;
    public static String CEExamTypeID;
    public static String JeeAdvFormatID;
    public static String isNegative;
    public static String NegativeMark;
    public static String TestTotalMark;
    public static String TestDate;
    public static String TimeHour;
    public static String TimeMinute;
    public static String TimeTT;
    public static String Duration;

    // Section QuesAns Mark
    public static String sec1 = "0", sec2 = "0", sec3 = "0", sec4 = "0", sec5 = "0", sec6 = "0", sec7 = "0", sec8 = "0", sec9 = "0";


    /**
     * Resets all shared static state, wires the views, and decides between a new test and editing
     * an existing one. The exam-type spinner then drives which section layout is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_basic_info);

        activity = this;
        sessionManager = new SessionManager(activity);
        pd = new ProgressDialog(activity);

        // Clears values left in the statics by an earlier visit, so a new test never starts with
        // another test's data.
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

        // Section values start at "0", not an empty string. The same reset is repeated when the
        // exam type changes during an edit.
        sec1 = "0";
        sec2 = "0";
        sec3 = "0";
        sec4 = "0";
        sec5 = "0";
        sec6 = "0";
        sec7 = "0";
        sec8 = "0";
        sec9 = "0";

        // Instance fields are reset as well, so every launch starts from the same state.
        listOfExamType = new ArrayList<>();
        totalMark = 0;
        totalQue = 0;

        ExamTypeID = "";
        hours = "";
        min = "";
        ampm = "";

        // Views must be bound before the listeners below use them and before getTestDetail can
        // fill them.
        findViews();

        // An ID longer than one character means an existing test is being edited, and its details
        // are loaded. In that case userIsInteracting is not set here, so the spinner listener
        // ignores selections until the flag is set elsewhere. For a new test the flag is set at
        // once.
        TestID = getIntent().getStringExtra("TestID");

        if (TestID.length() > 1) {
            getTestDetail();
        } else {
            userIsInteracting = true;
        }

        // The order of this list defines the exam type IDs, because ExamTypeID is position + 1.
        // JEE (Main) = "1", JEE (Advance) = "2", NEET = "3", GUJCET = "4", MHT CET = "5".
        // Reordering or inserting items changes the IDs that are saved.
        listOfExamType.add("JEE (Main)");
        listOfExamType.add("JEE (Advance)");
        listOfExamType.add("NEET");
        listOfExamType.add("GUJCET");
        listOfExamType.add("MHT CET");

        // Setting the adapter leads the spinner to report an initial selection. The
        // userIsInteracting check in the listener is what keeps that from being handled before the
        // flag is set.
        ArrayAdapter<String> listOfExamTypeAdapter = new ArrayAdapter<>(activity, R.layout.spiner_item, listOfExamType);
        spinnerExamType.setAdapter(listOfExamTypeAdapter);

        spinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Selections are ignored while userIsInteracting is false, so the spinner can be
                // set to a stored value without triggering the confirmation dialog or clearing
                // fields.
                if (userIsInteracting) {

                    // Example: picking the third item (position 2) gives ExamTypeID "3", which is
                    // NEET.
                    ExamTypeID = String.valueOf((position + 1));

                    // While editing, switching to a different exam type than the saved
                    // CEExamTypeID needs confirmation, because it discards the entered section
                    // data. Reselecting the saved type does nothing.
                    if (TestID.length() > 1 && !CEExamTypeID.equalsIgnoreCase(ExamTypeID)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirmation");
                        builder.setMessage("Are you sure to Change ?");

                        // On confirmation, the section questions and the sec values are cleared
                        // first. The layout is then rebuilt for the new type. Fields that belong
                        // to layouts now hidden are blanked, so stale numbers cannot be saved with
                        // the new type.
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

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

                                // JEE (Main): physics, chemistry and mathematics with negative
                                // marking. The JEE rows map, in order, to physics, chemistry,
                                // mathematics and biology, so row 4 (biology) is blanked here.
                                if (ExamTypeID.equalsIgnoreCase("1")) {
                                    llPhysics.setVisibility(View.VISIBLE);
                                    llChemistry.setVisibility(View.VISIBLE);
                                    llMathematics.setVisibility(View.VISIBLE);
                                    llBiology.setVisibility(View.GONE);
                                    txtPhysics.setVisibility(View.VISIBLE);
                                    txtChemistry.setVisibility(View.VISIBLE);
                                    txtMathematics.setVisibility(View.VISIBLE);
                                    txtBiology.setVisibility(View.GONE);

                                    // Only the main-format rows are shown for this type. Every JEE
                                    // Advance field is blanked below.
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

                                // JEE (Advance) uses its own per-subject layout and hides the
                                // subject rows and negative marking. The negative flag and mark
                                // are cleared, so no earlier choice survives into a type that has
                                // no such option.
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
                                    // All four main-format rows are blanked, because none of them
                                    // belongs to this layout.
                                    jeeEdtMarkPerQue3.setText("");
                                    jeeEdtNoOfQue3.setText("");
                                    jeeTxtTotal3.setText("");
                                    jeeEdtMarkPerQue2.setText("");
                                    jeeEdtNoOfQue2.setText("");
                                    jeeTxtTotal2.setText("");
                                    jeeEdtMarkPerQue1.setText("");
                                    jeeEdtNoOfQue1.setText("");
                                    jeeTxtTotal1.setText("");
                                    // textChangeWatcher() is called again after the fields are
                                    // blanked, only in the JEE Advance branch.
                                    textChangeWatcher();
                                }

                                // NEET: physics, chemistry and biology with negative marking. Row
                                // 3 (mathematics) is the one blanked here.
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

                                // GUJCET: all four subjects are shown and the negative marking
                                // section is hidden. Unlike JEE (Advance), isNegative and
                                // NegativeMark are not reset here.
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

                                // MHT CET: same layout as GUJCET, with all four subjects and no
                                // negative marking section.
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

                        // Cancelling restores the spinner to the saved type. Example: CEExamTypeID
                        // "2" selects position 1. That selection re-enters the listener with an ID
                        // equal to CEExamTypeID, so the dialog does not open again. CEExamTypeID
                        // must hold a numeric 1-based ID here, or parseInt throws.
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                spinnerExamType.setSelection(Integer.parseInt(CEExamTypeID) - 1);
                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }

                    // A new test, with an empty TestID, applies the same per-type layout directly,
                    // without confirmation. It skips clearSectionQue and the sec reset, since
                    // nothing has been saved yet.
                    if (TestID.length() == 0) {
                        // Same layout as the confirmed JEE (Main) branch above.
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

                        // Same layout as the confirmed JEE (Advance) branch, including clearing
                        // the negative marking values and calling textChangeWatcher() again.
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

                        // Same layout as the confirmed NEET branch, with the mathematics row
                        // blanked.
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

                        // Same layout as the confirmed GUJCET branch.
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

                        // Same layout as the confirmed MHT CET branch.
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

        // The chosen date comes back through the DatePickerCallback this activity implements. The
        // string is the fragment tag for the dialog.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerFragmentDialog.newInstance()
                    .show(getSupportFragmentManager(), "DatePickerFragmentDialog");
            }
        });

        // The chosen time comes back through the TimePickerCallback this activity implements.
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimePickerFragmentDialog.newInstance()
                    .show(getSupportFragmentManager(), "TimePickerFragmentDialog");
            }
        });

        // Save copies the form and session values into the static fields, checks the test name,
        // and then calls insertBasicInfo.
        btnSaveNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: repeat taps within 1000 ms of the last accepted tap are dropped.
                // elapsedRealtime is used because it is not affected by changes to the wall clock.
                // Example: accepted at 5000, a tap at 5600 is ignored, and a tap at 6100 goes
                // through (6100 - 5000 = 1100).
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Updated only for accepted taps, so ignored taps do not extend the one-second
                // window.
                mLastClickTime = SystemClock.elapsedRealtime();

                // Account scope comes from the session on every save, not from the intent.
                AcademicYearID = sessionManager.getAcademicYearId();
                IntituteID = sessionManager.getInstituteID();
                BranchID = sessionManager.getBranchID();
                UserID = sessionManager.getPkUserID();
                TestName = edtTestName.getText().toString();
                // CEExamTypeID takes the current spinner choice. While editing, the confirmation
                // dialog compares against this value.
                CEExamTypeID = ExamTypeID;

                // The format ID is "2" only for JEE (Advance) and "0" for every other type.
                if (CEExamTypeID.equalsIgnoreCase("2")) {
                    JeeAdvFormatID = "2";
                } else {
                    JeeAdvFormatID = "0";
                }

                // Negative marking rules: Yes stores "1" with the entered mark, and No stores "0"
                // with an empty mark. If neither is checked, both keep their earlier values, which
                // may be empty.
                if (rbYes.isChecked()) {
                    isNegative = "1";
                    NegativeMark = edtNegativeMark.getText().toString();
                }

                if (rbNo.isChecked()) {
                    isNegative = "0";
                    NegativeMark = "";
                }

                // The total is read from the displayed total text, so it holds whatever that view
                // currently shows.
                TestTotalMark = txtTotalMarks.getText().toString();
                TestDate = txtDate.getText().toString();
                // Time parts are copied from hours, min and ampm. They are empty unless set since
                // onCreate.
                TimeHour = hours;
                TimeMinute = min;
                TimeTT = ampm;
                Duration = edtDuration.getText().toString();

                // The test name is the only field checked here. With an empty name a toast is
                // shown and nothing is sent.
                if (TestName.equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Enter Test Name.", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress dialog cannot be cancelled, so the user cannot leave it while
                    // insertBasicInfo is running.
                    pd.setMessage("Please wait...");
                    pd.setCancelable(false);
                    pd.show();
                    insertBasicInfo();
                }
            }
        });
    }

    /**
     * Starts false. It is set to true at once only for a new test, and gates all handling in the
     * exam type spinner listener.
     */
    private boolean userIsInteracting;

}
