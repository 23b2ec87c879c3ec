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
 * This is the basic-info step for a CE-type test. It works for a new test (empty TestID) and for
 * editing one. Entered values go into public static fields that live beyond this activity
 * instance.
 */
public class CeBasicInfoActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    private EditText edtTestName;
    private Button btnSaveNext;
    private LinearLayout llNegative, llJeeAdvance, llJeeMain, llPhysics, llChemistry, llMathematics, llBiology;
    private AppCompatRadioButton rbYes, rbNo;
    private EditText edtNegativeMark, jeeEdtMarkPerQue1, jeeEdtNoOfQue1, jeeEdtMarkPerQue2, jeeEdtNoOfQue2, jeeEdtMarkPerQue3, jeeEdtNoOfQue3, jeeEdtMarkPerQue4, jeeEdtNoOfQue4
            , advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3, advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3
            , advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3, advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3
            , advMathEdtMarkPerQue1, advMathEdtMarkPerQue2, advMathEdtMarkPerQue3, advMathEdtNoOfQue1, advMathEdtNoOfQue2, advMathEdtNoOfQue3;
    private TextView advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3, advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3, advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3;
    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4, txtPhysics, txtChemistry, txtMathematics, txtBiology;
    private EditText txtDate, txtTime;
    private EditText edtDuration;
    private TextView txtTotalMarks;
    private AppCompatSpinner spinnerExamType;

    /**
     * These static fields are reset in onCreate and filled in when Save and Next is pressed.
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
    /**
     * The sec fields default to "0", and every reset puts them back to "0".
     */
    public static String sec1 = "0", sec2 = "0", sec3 = "0", sec4 = "0", sec5 = "0", sec6 = "0", sec7 = "0", sec8 = "0", sec9 = "0";
    Activity activity;
    SessionManager sessionManager;
    ProgressDialog pd;
    /**
     * This flag gates the spinner listener. While it is false, selections change nothing.
     */
    private boolean userIsInteracting;
    public List<String> listOfExamType = new ArrayList<String>();
    int totalMark = 0;
    int totalQue = 0;
    /**
     * This holds the spinner's current type as position + 1 in text form, and "" before any
     * handled selection.
     */
    String ExamTypeID = "";
    /**
     * These start empty and are only read on save.
     */
    String hours = "", min = "", ampm = "";
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_basic_info);
        activity = this;
        sessionManager = new SessionManager(activity);
        pd = new ProgressDialog(activity);
        // These fields are static, so they live as long as the process, not this activity.
        // Resetting them on every onCreate keeps values from an earlier test from carrying into
        // this one.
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
        sec1 = "0";
        sec2 = "0";
        sec3 = "0";
        sec4 = "0";
        sec5 = "0";
        sec6 = "0";
        sec7 = "0";
        sec8 = "0";
        sec9 = "0";
        // The list is rebuilt so the five exam types below are not added twice to an existing
        // list.
        listOfExamType = new ArrayList<>();
        totalMark = 0;
        totalQue = 0;
        ExamTypeID = "";
        hours = "";
        min = "";
        ampm = "";

        findViews();
        // getStringExtra returns null when the extra is absent, and the length() call below would
        // then throw. Callers must always pass "TestID", as an empty string for a new test.
        TestID = getIntent().getStringExtra("TestID");
        if (TestID.length() > 1) {
            // In edit mode userIsInteracting stays false. Spinner selections are ignored until
            // something sets it to true, which keeps the first automatic selection from opening
            // the confirmation dialog.
            getTestDetail();
        } else {
            // A new test sets the flag before the adapter is attached. The spinner then reports
            // its first automatic selection of position 0, and JEE (Main) gets its layout without
            // a tap.
            userIsInteracting = true;
        }

        // The order of this list sets the exam type IDs, because the listener stores position + 1:
        // JEE (Main) is "1", JEE (Advance) "2", NEET "3", GUJCET "4" and MHT CET "5". Reordering
        // or inserting entries changes every ID and breaks the revert in the "No" handler.
        listOfExamType.add("JEE (Main)");
        listOfExamType.add("JEE (Advance)");
        listOfExamType.add("NEET");
        listOfExamType.add("GUJCET");
        listOfExamType.add("MHT CET");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spiner_item, listOfExamType);
        spinnerExamType.setAdapter(adapter);
        spinnerExamType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (userIsInteracting) {
                    // Example: position 2 gives "3", which is NEET.
                    ExamTypeID = String.valueOf(position + 1);
                    // Only an edited test whose new type differs from the saved CEExamTypeID asks
                    // for confirmation. Choosing the saved type again does nothing.
                    if ((TestID.length() > 1) && (!CEExamTypeID.equalsIgnoreCase(ExamTypeID))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Confirmation");
                        builder.setMessage("By changing CE Exam , All Changes Made from Step 2 will be cleared. \nAre You sure you wish to make changes ?");
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Sections are cleared only when the user confirms. The sec values
                                // go back to "0", the same default onCreate sets.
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
                                // JEE (Main) shows Physics, Chemistry and Mathematics, hides
                                // Biology, empties the fourth JEE row and clears every JEE
                                // (Advance) field.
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
                                // JEE (Advance) hides the subject rows and the negative-marking
                                // section and clears the negative-marking values. It also clears
                                // all four JEE (Main) rows. Only the two JEE (Advance) branches
                                // call textChangeWatcher.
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
                                // NEET shows Physics, Chemistry and Biology, hides Mathematics,
                                // empties the third JEE row and keeps negative marking visible.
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
                                // GUJCET and MHT CET share one layout: all four subjects and no
                                // negative-marking section.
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
                                // This is the same layout as GUJCET. Keep the two branches
                                // matching.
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

                        // This branch undoes the spinner change so it matches the saved exam type.
                        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Re-selecting the saved type fires onItemSelected again, but
                                // ExamTypeID then equals CEExamTypeID, so no second dialog opens
                                // and nothing is cleared. Integer.parseInt needs CEExamTypeID to
                                // hold a number from 1 to 5 here, or it throws
                                // NumberFormatException.
                                spinnerExamType.setSelection(Integer.parseInt(CEExamTypeID) - 1);
                                dialog.dismiss();
                            }
                        });
                        // show() does not block, so the listener carries on at once. The block
                        // below runs only for a new test, so a change is never handled twice.
                        builder.show();
                    }
                    // A new test applies the layout at once, with no confirmation, because nothing
                    // has been entered beyond this step. These branches mirror the ones in the
                    // dialog, so change both together.
                    if (TestID.length() == 0) {
                        // This must match the JEE (Main) branch in the confirmation dialog.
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
                        // Keep this in step with the JEE (Advance) branch inside the confirmation
                        // dialog. It hides subjects and negative marking, clears all four JEE
                        // (Main) rows and calls textChangeWatcher.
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
                        // This must match the NEET branch in the confirmation dialog.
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
                        // This must match the GUJCET branch in the confirmation dialog.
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
                        // This must match the MHT CET branch in the confirmation dialog.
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The chosen date comes back through this activity's DatePickerCallback methods, not
        // through this listener.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragmentDialog.newInstance()
                        .show(getSupportFragmentManager(), "DatePickerFragmentDialog");
            }
        });
        // The chosen time comes back through this activity's TimePickerCallback methods.
        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragmentDialog.newInstance()
                        .show(getSupportFragmentManager(), "TimePickerFragmentDialog");
            }
        });

        btnSaveNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This ignores taps within 1000 ms of the last accepted tap. A second tap 600 ms
                // after the first is dropped. elapsedRealtime counts from boot and does not move
                // when the wall clock is changed. mLastClickTime starts at 0, so the first tap
                // goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                AcademicYearID = sessionManager.getAcademicYearId();
                IntituteID = sessionManager.getInstituteID();
                BranchID = sessionManager.getBranchID();
                UserID = sessionManager.getPkUserID();
                TestName = edtTestName.getText().toString();
                // In this file CEExamTypeID takes the spinner's type only here, on save. Until
                // then it holds the value that the confirmation check and the "No" revert compare
                // against.
                CEExamTypeID = ExamTypeID;
                // JeeAdvFormatID is "2" only for JEE (Advance) and "0" for every other type.
                if (CEExamTypeID.equalsIgnoreCase("2")) {
                    JeeAdvFormatID = "2";
                } else {
                    JeeAdvFormatID = "0";
                }
                // If neither radio button is checked, isNegative and NegativeMark keep their
                // earlier values. Those are "" from onCreate, or "" again after the JEE (Advance)
                // branch ran.
                if (rbYes.isChecked()) {
                    isNegative = "1";
                    NegativeMark = edtNegativeMark.getText().toString();
                }
                // "No" clears the mark so a stale value is not saved with isNegative "0".
                if (rbNo.isChecked()) {
                    isNegative = "0";
                    NegativeMark = "";
                }
                // The total is read from the label as shown, not worked out again from the section
                // fields.
                TestTotalMark = txtTotalMarks.getText().toString();
                TestDate = txtDate.getText().toString();
                // hours, min and ampm stay "" when no time was picked.
                TimeHour = hours;
                TimeMinute = min;
                TimeTT = ampm;
                Duration = edtDuration.getText().toString();

                // Only the test name is checked. Date, time, duration and marks may still be empty
                // strings. A name made of spaces alone passes this check.
                if (TestName.equalsIgnoreCase("")) {
                    Toast.makeText(activity, "Enter Test Name.", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog cannot be closed by back or an outside tap, so it stays up until
                    // code elsewhere dismisses it.
                    pd.setMessage("Please wait...");
                    pd.setCancelable(false);
                    pd.show();
                    insertBasicInfo();
                }
            }
        });
    }
}
