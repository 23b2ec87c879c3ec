package com.fendevan.testcraft.cetypetest.create;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Screen for a test's basic info and per-section marks. The basic-info fields and section ids are
 * static, so they are shared by every instance and stay set until overwritten.
 */
public class CeBasicInfoActivityNew extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    public static final String TAG = CeBasicInfoActivityNew.class.getSimpleName();
    public static String
            AcademicYearID, IntituteID, BranchID, UserID,
            TestID, TestName, CEExamTypeID, JeeAdvFormatID,
            isNegative, NegativeMark, TestTotalMark, TestDate,
            TimeHour, TimeMinute, TimeTT, Duration;
    /**
     * Section ids sent as the first field of each SEC_LIST row. They stay "0" unless something
     * assigns them.
     */
    public static String
            sec1 = "0", sec2 = "0", sec3 = "0",
            sec4 = "0", sec5 = "0", sec6 = "0",
            sec7 = "0", sec8 = "0", sec9 = "0";
    ProgressDialog pd;
    String ExamTypeID = "";
    SessionManager sessionManager;
    private EditText jeeEdtMarkPerQue1, jeeEdtMarkPerQue2, jeeEdtMarkPerQue3, jeeEdtMarkPerQue4;
    private EditText jeeEdtNoOfQue1, jeeEdtNoOfQue2, jeeEdtNoOfQue3, jeeEdtNoOfQue4;
    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4;
    private EditText advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3;
    private EditText advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3;
    private EditText advMathEdtMarkPerQue1, advMathEdtMarkPerQue2, advMathEdtMarkPerQue3;
    private EditText advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3;
    private EditText advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3;
    private EditText advMathEdtNoOfQue1, advMathEdtNoOfQue2, advMathEdtNoOfQue3;
    private TextView advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3;
    private TextView advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3;
    private TextView advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3;
    private TextView txtTotalMarks;
    
    /**
     * Posts the basic info first, then builds the section list from the form and passes it to
     * insertSection. Every static field read in getParams must be set before this is called.
     */
    private void insertBasicInfo() {
        String url = sessionManager.getLink() + TcAPI.ADD_UPDATE_CE_TEST_BASIC_INFO;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Any msg other than "Updated Successfully" is taken as the id the server
                    // assigned, so TestID is replaced. On an update the existing TestID is kept.
                    // This must run before SEC_LIST is built, because every row embeds TestID.
                    if (!jsonObject.optString("msg").equalsIgnoreCase("Updated Successfully")) {
                        TestID = jsonObject.optString("msg");
                    }

                    /*add section details*/
                    String Sect1 = jeeEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue1.getText().toString();
                    String Sect2 = jeeEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue2.getText().toString();
                    String Sect3 = jeeEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue3.getText().toString();
                    String Sect4 = jeeEdtMarkPerQue4.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtMarkPerQue4.getText().toString();
                    String Sec1Que = jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue1.getText().toString();
                    String Sec2Que = jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue2.getText().toString();
                    String Sec3Que = jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue3.getText().toString();
                    String Sec4Que = jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? "0" : jeeEdtNoOfQue4.getText().toString();
                    String SecTotal1 = jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal1.getText().toString();
                    String SecTotal2 = jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal2.getText().toString();
                    String SecTotal3 = jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal3.getText().toString();
                    String SecTotal4 = jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? "0" : jeeTxtTotal4.getText().toString();

                    String Sec2_1Que = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtNoOfQue1.getText().toString();
                    String Sec2_2Que = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtNoOfQue2.getText().toString();
                    String Sec2_3Que = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtNoOfQue3.getText().toString();

                    String Sec3_1Que = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtNoOfQue1.getText().toString();
                    String Sec3_2Que = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtNoOfQue2.getText().toString();
                    String Sec3_3Que = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtNoOfQue3.getText().toString();

                    String Sec4_1Que = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtNoOfQue1.getText().toString();
                    String Sec4_2Que = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtNoOfQue2.getText().toString();
                    String Sec4_3Que = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtNoOfQue3.getText().toString();

                    String Sec2_1Mark = advPhyEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtMarkPerQue1.getText().toString();
                    String Sec2_2Mark = advPhyEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtMarkPerQue2.getText().toString();
                    String Sec2_3Mark = advPhyEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : advPhyEdtMarkPerQue3.getText().toString();

                    String Sec3_1Mark = advChemEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtMarkPerQue1.getText().toString();
                    String Sec3_2Mark = advChemEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtMarkPerQue2.getText().toString();
                    String Sec3_3Mark = advChemEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : advChemEdtMarkPerQue3.getText().toString();

                    String Sec4_1Mark = advMathEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtMarkPerQue1.getText().toString();
                    String Sec4_2Mark = advMathEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtMarkPerQue2.getText().toString();
                    String Sec4_3Mark = advMathEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? "0" : advMathEdtMarkPerQue3.getText().toString();

                    String Sec2_1Total = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : advPhyTxtTotal1.getText().toString();
                    String Sec2_2Total = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : advPhyTxtTotal2.getText().toString();
                    String Sec2_3Total = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : advPhyTxtTotal3.getText().toString();

                    String Sec3_1Total = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : advChemTxtTotal1.getText().toString();
                    String Sec3_2Total = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : advChemTxtTotal2.getText().toString();
                    String Sec3_3Total = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : advChemTxtTotal3.getText().toString();

                    String Sec4_1Total = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? "0" : advMathTxtTotal1.getText().toString();
                    String Sec4_2Total = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? "0" : advMathTxtTotal2.getText().toString();
                    String Sec4_3Total = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? "0" : advMathTxtTotal3.getText().toString();

                    // Rows are joined by "|" and fields by ",". Each row is section id, name,
                    // TestID, section total, mark per question, question count, and a trailing
                    // number. For example, with sec1 "0", TestID "42", total "40", mark "4" and 10
                    // questions, the row is "0,Physics,42,40,4,10,1". An ExamTypeID other than 1
                    // to 5 leaves SEC_LIST empty.
                    String SEC_LIST = "";
                    // Physics, Chemistry and Mathematics use the jee inputs for sections 1 to 3.
                    // The fourth input set is not sent.
                    if (ExamTypeID.equalsIgnoreCase("1"))
                    {
                        SEC_LIST = sec1 + "," + "Physics" + "," + TestID + "," + SecTotal1 + "," + Sect1 + "," + Sec1Que +",1" + "|"
                                + sec2 + "," + "Chemistry" + "," + TestID + "," + SecTotal2 + "," + Sect2 + "," + Sec2Que +",1" + "|"
                                + sec3 + "," + "Mathematics" + "," + TestID + "," + SecTotal3 + "," + Sect3 + "," + Sec3Que +",1";

                    }
                    // Biology is sent with the fourth input set and the sec4 id, and section 3 is
                    // skipped.
                    if (ExamTypeID.equalsIgnoreCase("3")) {

                        SEC_LIST = sec1 + "," + "Physics" + "," + TestID + "," + SecTotal1 + "," + Sect1 + "," + Sec1Que +",1" + "|"
                                + sec2 + "," + "Chemistry" + "," + TestID + "," + SecTotal2 + "," + Sect2 + "," + Sec2Que +",1" + "|"
                                + sec4 + "," + "Biology" + "," + TestID + "," + SecTotal4 + "," + Sect4 + "," + Sec4Que +",1";
                    }
                    // Types 4 and 5 build the same four rows.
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
                    // Nine rows, three per subject, taken from the adv inputs and sec1 to sec9 in
                    // that order. The trailing numbers repeat 7, 8, 1 within each subject.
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

                    // Only the exact text "0" counts as no sections filled. The basic info has
                    // already been saved by this point, so this only stops the section insert. The
                    // dialog is dismissed here, and otherwise it is left for the next step.
                    if (txtTotalMarks.getText().toString().equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Fill Section Detail", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    } else {
                        insertSection(SEC_LIST);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener(){

            // Failures are only logged, and no state in this class is changed.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> param = new HashMap<>();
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

        // The request is tagged with this class's simple name.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
    
}
