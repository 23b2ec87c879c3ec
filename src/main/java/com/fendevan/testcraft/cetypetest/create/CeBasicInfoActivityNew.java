package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.utils.SessionManager;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity implements the date and time picker callbacks, so the picked values are delivered
 * to it.
 */
public class CeBasicInfoActivityNew extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {
    public static final String TAG = CeBasicInfoActivityNew.class.getSimpleName();
    /**
     * These fields are static, so every instance of this activity shares one copy, and any other
     * class can read them. Values outlive the activity until the process ends, and stay null until
     * assigned.
     */
    public static String TestID, isNegative, TestName, Duration, TestDate, TimeHour, TimeMinute, TimeTT,
            NegativeMark, TestTotalMark, CEExamTypeID, IntituteID, BranchID, AcademicYearID, UserID,  JeeAdvFormatID;
    /**
     * sec1 to sec9 start as the string "0" rather than null, so reading one before it is assigned
     * gives "0".
     */
    public static String sec1 = "0";
    public static String sec2 = "0";
    public static String sec3 = "0";
    public static String sec4 = "0";
    public static String sec5 = "0";
    public static String sec6 = "0";
    public static String sec7 = "0";
    public static String sec8 = "0";
    public static String sec9 = "0";
    Activity activity;
    /**
     * The exam type list starts empty, is mutable and public, so callers outside this class can
     * change it.
     */
    public List<String> listOfExamType = new ArrayList<>();
    SessionManager sessionManager;
    ProgressDialog pd;
    private EditText edtTestName,edtMark;
    private EditText txtDate, txtTime;
    private AppCompatRadioButton rbYes, rbNo;
    private AppCompatSpinner spinnerExamType;
    private EditText edtDuration, edtNegativeMark, jeeEdtNoOfQue1, jeeEdtMarkPerQue1, jeeEdtNoOfQue2, jeeEdtMarkPerQue2, jeeEdtNoOfQue3, jeeEdtMarkPerQue3, jeeEdtNoOfQue4, jeeEdtMarkPerQue4, advPhyEdtNoOfQue1, advPhyEdtMarkPerQue1, advPhyEdtNoOfQue2, advPhyEdtMarkPerQue2;
    private EditText advChemEdtNoOfQue1, advChemEdtMarkPerQue1, advChemEdtNoOfQue2, advChemEdtMarkPerQue2, advChemEdtNoOfQue3, advChemEdtMarkPerQue3, advMathEdtNoOfQue1, advMathEdtMarkPerQue1,
            advMathEdtNoOfQue2, advMathEdtMarkPerQue2, advMathEdtNoOfQue3, advMathEdtMarkPerQue3,advPhyEdtNoOfQue3, advPhyEdtMarkPerQue3;
    private LinearLayout llChemistry, llPhysics, llMathematics, llBiology, llJeeMain, llJeeAdvance, llNegative,llPhysics1, llChemistry1,llPhysics2, llChemistry2,llPhysics3, llChemistry3,llMathematics1,llMathematics2,llMathematics3;
    private TextView txtPhysics, txtChemistry, txtMathematics, txtBiology, txtTotalMarks, txtTotalQue, textView2, jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4, advPhyTxtTotal1, advPhyTxtTotal2,advPhyTxtTotal3, advChemTxtTotal1, advChemTxtTotal2,
            advChemTxtTotal3, advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3,txtPhysics1,txtPhysics2,txtPhysics3,txtChemistry1,txtChemistry2,txtChemistry3,txtMathematics1,txtMathematics2,txtMathematics3;
    private TextView txtPhysicsQueType1, txtPhysicsQueType2, txtChemistryQueType1, txtChemistryQueType2, txtMathematicsQueType1, txtMathematicsQueType2,txtMathematicsQueType3,txtPhysicsQueType3,txtChemistryQueType3;
    private Button btnSaveNext;
    private boolean userIsInteracting;
    private BoldTextView txtToolbarTitle;
    private ImageView imgHome;
    /**
     * The running totals are instance fields that start at zero, so each new instance of the
     * activity begins its count afresh.
     */
    int totalMark = 0;
    int totalQue = 0;
    String ExamTypeID = "";
    String hours = "";
    String min = "";
    String ampm = "";
    private long mLastClickTime = 0;
}
