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
 * Screen for a test's basic details and per-subject section setup. Its static fields are shared by
 * every instance and are sent as the body of the basic-info request.
 */
public class CeBasicInfoActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {
    SessionManager sessionManager;
    /**
     * Picks the section layout built after saving. Only "1" to "5" produce records; any other
     * value, including the empty default, leaves the section string empty.
     */
    String ExamTypeID = "";
    public static final String TAG = CeBasicInfoActivity.class.getSimpleName();
    public static String AcademicYearID, IntituteID, BranchID, UserID, TestID, TestName, CEExamTypeID, JeeAdvFormatID, isNegative;
    public static String NegativeMark, TestTotalMark, TestDate, TimeHour, TimeMinute, TimeTT, Duration;

    /**
     * Section ids, sent as the first field of each section record. They default to "0".
     */
    public static String sec1 = "0", sec2 = "0", sec3 = "0", sec4 = "0", sec5 = "0",
            sec6 = "0", sec7 = "0", sec8 = "0", sec9 = "0";

    ProgressDialog pd;

    private EditText jeeEdtMarkPerQue1, jeeEdtMarkPerQue2, jeeEdtMarkPerQue3, jeeEdtMarkPerQue4,
            jeeEdtNoOfQue1, jeeEdtNoOfQue2, jeeEdtNoOfQue3, jeeEdtNoOfQue4,
            advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3,
            advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3,
            advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3,
            advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3,
            advMathEdtMarkPerQue1, advMathEdtMarkPerQue2, advMathEdtMarkPerQue3,
            advMathEdtNoOfQue1, advMathEdtNoOfQue2, advMathEdtNoOfQue3;

    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4,
            advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3,
            advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3,
            advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3,
            txtTotalMarks;

    /**
     * Saves the basic info first, then builds the section records from the response. The order
     * matters because every section record embeds TestID, which a first save only gets back from
     * the server.
     */
    private void insertBasicInfo() {
        String url = sessionManager.getLink() + TcAPI.ADD_UPDATE_CE_TEST_BASIC_INFO;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String msg = object.optString("msg");
                    // Any msg other than "Updated Successfully" is taken as the new TestID. An
                    // update keeps the existing TestID. This must run before the records below are
                    // built, or they would carry the old id.
                    if (!msg.equalsIgnoreCase("Updated Successfully"))
                        TestID = object.optString("msg");
                    // Stays empty when ExamTypeID matches no layout below.
                    String sections = "";

                    String jeeTotal1, jeeTotal2, jeeTotal3, jeeTotal4,
                            jeeMarks1, jeeMarks2, jeeMarks3, jeeMarks4,
                            jeeNoOfQue1, jeeNoOfQue2, jeeNoOfQue3, jeeNoOfQue4;

                    // Blank inputs become "0" so each record always keeps its seven
                    // comma-separated fields. Only an exactly empty string is replaced; spaces are
                    // passed through unchanged.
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

                    // The totals are read from the displayed TextViews, not recomputed from marks
                    // times count here. They are sent as whatever is shown.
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

                    // Inputs for layout "2": three sections each for Physics, Chemistry and
                    // Mathematics.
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

                    // Each record is: section id, name, TestID, total, marks per question, number
                    // of questions, and a trailing code. Records are joined by "|". For example,
                    // sec1 "0", TestID "57", total "40", marks "4" and count "10" give
                    // "0,Physics,57,40,4,10,1". A comma or "|" typed into a field would shift this
                    // layout.
                    if (ExamTypeID.equalsIgnoreCase("1"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec3 + ",Mathematics," + TestID + "," + jeeTotal3 + "," + jeeMarks3 + "," + jeeNoOfQue3 + ",1";

                    // Layout "3" has no Mathematics record. Biology uses sec4 and the fourth JEE
                    // row, and the third row's inputs are not sent.
                    if (ExamTypeID.equalsIgnoreCase("3"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec4 + ",Biology," + TestID + "," + jeeTotal4 + "," + jeeMarks4 + "," + jeeNoOfQue4 + ",1";

                    // Layouts "4" and "5" build the same four records.
                    if (ExamTypeID.equalsIgnoreCase("4"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec3 + ",Mathematics," + TestID + "," + jeeTotal3 + "," + jeeMarks3 + "," + jeeNoOfQue3 + ",1|"
                                + sec4 + ",Biology," + TestID + "," + jeeTotal4 + "," + jeeMarks4 + "," + jeeNoOfQue4 + ",1";

                    if (ExamTypeID.equalsIgnoreCase("5"))
                        sections = sec1 + ",Physics," + TestID + "," + jeeTotal1 + "," + jeeMarks1 + "," + jeeNoOfQue1 + ",1|"
                                + sec2 + ",Chemistry," + TestID + "," + jeeTotal2 + "," + jeeMarks2 + "," + jeeNoOfQue2 + ",1|"
                                + sec3 + ",Mathematics," + TestID + "," + jeeTotal3 + "," + jeeMarks3 + "," + jeeNoOfQue3 + ",1|"
                                + sec4 + ",Biology," + TestID + "," + jeeTotal4 + "," + jeeMarks4 + "," + jeeNoOfQue4 + ",1";

                    // Layout "2" sends nine records with codes 7, 8 and 1 for each subject's
                    // sections 1, 2 and 3. Section ids sec1 to sec9 map in order: Physics, then
                    // Chemistry, then Mathematics.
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

                    // Only the exact text "0" blocks saving the sections. An empty total or one
                    // like "0.0" still goes on to insertSection. The basic info has already been
                    // saved at this point either way.
                    if (txtTotalMarks.getText().toString().equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "Fill Section Detail", Toast.LENGTH_SHORT).show();
                        // In this method the progress dialog is dismissed only on this branch.
                        pd.dismiss();
                    } else {
                        insertSection(sections);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors are only printed. The section step does not run.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            // Values are read when Volley asks for the body, not when the request object is
            // created. Changes to these static fields before the request is sent are therefore
            // included.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenID", "TOKEN_ID_PLACEHOLDER");
                params.put("AcademicYearID", AcademicYearID);
                params.put("IntituteID", IntituteID);
                params.put("BranchID", BranchID);
                params.put("UserID", UserID);
                // On a first save this is whatever TestID holds before the server has assigned
                // one.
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

                // Logs every parameter, including the token, to standard output.
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().

                addToRequestQueue(strReq, TAG);
    }

}
