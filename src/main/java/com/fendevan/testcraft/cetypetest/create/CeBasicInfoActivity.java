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

// Basic-information form for creating a test: test identity, date and time, marks,
// negative marking, exam type, and the per-subject question and mark entry widgets.
public class CeBasicInfoActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    /**
     * Built from the class name at runtime, so this yields "CeBasicInfoActivity" and follows any
     * rename of the class.
     */
    public static final String TAG = CeBasicInfoActivity.class.getSimpleName();
    ProgressDialog pd;
    SessionManager sessionManager;
    Activity activity;
    /**
     * Created empty rather than left null, so it can be added to and iterated before any exam
     * types are loaded.
     */
    public List<String> listOfExamType = new ArrayList<String>();
    /**
     * These fields are static, so their values outlive any one instance of this activity and are
     * shared across the whole process. A new form sees whatever an earlier one left here until
     * each field is assigned again.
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

    private LinearLayout llJeeAdvance;
    private LinearLayout llJeeMain;
    private LinearLayout llMathematics;
    private LinearLayout llPhysics;
    private LinearLayout llChemistry;
    private LinearLayout llBiology;
    /**
     * These are static and start as the string "0" rather than null, so code reading them before
     * assignment still gets a numeric string that can be parsed.
     */
    public static String sec1 = "0", sec2 = "0", sec3 = "0", sec4 = "0", sec5 = "0", sec6 = "0", sec7 = "0", sec8 = "0", sec9 = "0";
    private EditText jeeEdtNoOfQue1, jeeEdtNoOfQue2, jeeEdtNoOfQue3, jeeEdtNoOfQue4;
    private EditText jeeEdtMarkPerQue1, jeeEdtMarkPerQue2, jeeEdtMarkPerQue3, jeeEdtMarkPerQue4;
    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4;
    private EditText advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3;
    private EditText advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3;
    private TextView advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3;
    private EditText advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3;
    private EditText advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3;
    private TextView advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3;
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
     */
    int totalMark = 0, totalQue = 0;
    String ExamTypeID = "";
    String hours = "";
    String min = "";
    String ampm = "";
    private BoldTextView txtToolbarTitle;
    private AppCompatSpinner spinnerExamType;
    private EditText edtTestName, txtDate, txtTime, edtDuration, edtMark, edtNegativeMark;
    private TextView txtTotalQue, txtTotalMarks;
    private LinearLayout llNegative;
    private AppCompatRadioButton rbYes, rbNo;
    private TextView txtPhysics, txtChemistry, txtBiology, txtMathematics;
    private Button btnSaveNext;
    private ImageView imgHome;


    private boolean userIsInteracting;
    private long mLastClickTime = 0;
    private TextView textView2;
}
