package com.fendevan.testcraft.cetypetest.create;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for a CE test's basic details. It loads an existing test from the server, shows the
 * subject rows that fit its exam type, and takes date and time from the picker callbacks.
 */
public class CeBasicInfoActivityNew extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    public static final String TAG = CeBasicInfoActivityNew.class.getSimpleName();
    ProgressDialog pd;
    SessionManager sessionManager;
    /**
     * These are static, so they outlive any one activity instance and are shared by all of them.
     * getParams reads them when Volley builds the request body, so the values current at send time
     * are the ones posted.
     */
    public static String TestID, UserID, CEExamTypeID, isNegative;
    private EditText edtTestName, edtMark, edtDuration, edtNegativeMark;
    private EditText txtDate, txtTime;
    private AppCompatSpinner spinnerExamType;
    private AppCompatRadioButton rbYes, rbNo;
    private LinearLayout llPhysics, llChemistry, llMathematics, llBiology, llJeeMain, llJeeAdvance, llNegative;
    private TextView advMathTxtTotal1, txtChemistry, txtPhysics, txtMathematics, txtBiology,
            advMathTxtTotal2, advMathTxtTotal3, advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3, advPhyTxtTotal1,
            advPhyTxtTotal2, advPhyTxtTotal3, jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4;
    /**
     * The advanced grids have three rows per subject, and rows 1, 2 and 3 take sections whose
     * QueTypeId is 7, 8 and 1.
     */
    private EditText advMathEdtNoOfQue1, advMathEdtMarkPerQue1, advMathEdtNoOfQue2, advMathEdtMarkPerQue2, advMathEdtNoOfQue3, advMathEdtMarkPerQue3;
    private EditText advChemEdtNoOfQue1, advChemEdtMarkPerQue1, advChemEdtNoOfQue2, advChemEdtMarkPerQue2, advChemEdtNoOfQue3, advChemEdtMarkPerQue3;
    private EditText advPhyEdtNoOfQue1, advPhyEdtMarkPerQue1, advPhyEdtNoOfQue2, advPhyEdtMarkPerQue2, advPhyEdtNoOfQue3, advPhyEdtMarkPerQue3;
    /**
     * JEE Main rows 1 to 4 take Physics, Chemistry, Mathematics and Biology, in that order.
     */
    private EditText jeeEdtNoOfQue1, jeeEdtMarkPerQue1, jeeEdtNoOfQue2, jeeEdtMarkPerQue2, jeeEdtNoOfQue3, jeeEdtMarkPerQue3, jeeEdtNoOfQue4, jeeEdtMarkPerQue4;
    /**
     * Stays "" until getTestDetail copies CEExamID into it; the exam-type checks compare it
     * against "1" to "5".
     */
    String ExamTypeID = "";
    /**
     * hours, min and ampm are filled either from the loaded test or by onTimeSet. In both cases
     * they are the parts of an "hh:mm a" time, e.g. "02", "05" and "PM".
     */
    String hours = "";
    String min = "";
    String ampm = "";
    /**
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
    public static String sec5 = "0";
    public static String sec6 = "0";
    public static String sec7 = "0";
    public static String sec8 = "0";
    public static String sec9 = "0";

    /**
     * Posts one section for the current UserID and CEExamTypeID. Only a successful response moves
     * on: it opens CeTestMakingActivity and closes this screen. The error listener only prints the
     * trace.
     */
    private void insertSection(final String section) {
        String url = sessionManager.getLink() + TcAPI.INSERT_CE_TEST_SECTION;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // The try keeps pd.dismiss() below reachable even if starting the next
                        // activity throws.
                        try {
                            Intent intent = new Intent(CeBasicInfoActivityNew.this, CeTestMakingActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // finish() only schedules the close, so the dialog can still be dismissed
                        // here after the next activity has been started.
                        pd.dismiss();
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
                // UserID and CEExamTypeID are static, so whatever they hold when Volley asks for
                // the body is what gets sent.
                Map<String, String> params = new HashMap<>();
                params.put("TokenID", "YOUR_TOKEN_ID");
                params.put("UserID", UserID);
                params.put("CEExamID", CEExamTypeID);
                params.put("Section", section);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Tagged with TAG, like every request from this screen.
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Posts the current TestID to the delete-section endpoint. The response is only logged, so
     * nothing here signals when the delete finishes or fails.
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
     * Loads the test named by TestID. In order, it fills the name, date, time, exam type, negative
     * marking, duration and mark, then switches the layout for the exam type, then fills the
     * section rows and sec slots, and last attaches the text watchers. Volley delivers the
     * response on the main thread, so the view updates here need no posting.
     */
    private void getTestDetail() {
        String url = sessionManager.getLink() + TcAPI.GET_TEACHER_CE_TEST_DETAIL;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            edtTestName.setText(jsonObject.optString("TestName"));
                            // CEExamTypeID and ExamTypeID both take CEExamID. The static one is
                            // sent by insertSection, and the instance one drives the spinner and
                            // the layout below.
                            CEExamTypeID = jsonObject.optString("CEExamID");
                            ExamTypeID = jsonObject.optString("CEExamID");
                            // optString gives "" for a missing key and the text "null" when the
                            // JSON value is null, so both are rejected here. In either case
                            // txtDate keeps whatever it already held.
                            if (!jsonObject.optString("TestDate").equalsIgnoreCase("") && !jsonObject.optString("TestDate").equalsIgnoreCase("null") && !TextUtils.isEmpty(jsonObject.optString("TestDate"))) {
                                txtDate.setText(jsonObject.optString("TestDate"));
                            }
                            // Only TimeHour is tested. TimeMinute and TimeTT are taken as given
                            // once an hour is present.
                            if (!jsonObject.optString("TimeHour").equalsIgnoreCase("") && !jsonObject.optString("TimeHour").equalsIgnoreCase("null") && !TextUtils.isEmpty(jsonObject.optString("TimeHour"))) {
                                hours = jsonObject.optString("TimeHour");
                                min = jsonObject.optString("TimeMinute");
                                ampm = jsonObject.optString("TimeTT");
                                // This builds the same "hh:mm a" shape that onTimeSet writes, so
                                // hours, min and ampm hold the same three parts whichever path
                                // filled them.
                                txtTime.setText(hours + ":" + min + " " + ampm);
                            }
                            // ExamTypeID is a 1-based exam type, while spinner positions start at
                            // 0, so CEExamID "3" selects position 2. A missing or non-numeric
                            // CEExamID makes parseInt throw NumberFormatException. The catch at
                            // the end then skips the layout switch, the section parsing and
                            // textChangeWatcher, but the name, date and time set above stay on
                            // screen.
                            spinnerExamType.setSelection(Integer.parseInt(ExamTypeID) - 1);
                            // Only the exact text "0" turns negative marking off. Any other value,
                            // including "" for a missing key, switches it on and puts that value
                            // into edtNegativeMark.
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
                            // The key is read as spelled, "Duaration". A missing key gives "" and
                            // clears the field.
                            edtDuration.setText(jsonObject.optString("Duaration"));
                            edtMark.setText(jsonObject.optString("Mark"));
                            // getJSONArray throws when mCEsecList is missing or is not an array.
                            // The catch then skips the layout switch and textChangeWatcher,
                            // leaving the fields set above in place.
                            JSONArray mCEsecList = jsonObject.getJSONArray("mCEsecList");
                            // Exam type 1 shows Physics, Chemistry and Mathematics with the JEE
                            // Main rows. The fourth row is zeroed so that a Biology value left
                            // from an earlier load does not stay in its count, mark or total.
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
                            // Type 2 uses only the JEE Advance grid, so the subject rows, their
                            // labels and the negative-mark row are hidden.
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
                            // Type 3 shows Biology in place of Mathematics. Row 3 is zeroed for
                            // the same reason row 4 is zeroed under type 1.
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
                            // Types 4 and 5 get the same layout: all four subjects, the JEE Main
                            // rows and the negative-mark row. An exam type outside 1 to 5 leaves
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
                                llNegative.setVisibility(View.VISIBLE);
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
                                llNegative.setVisibility(View.VISIBLE);
                            }

                            // For every type except 2, entries map by whole name, ignoring case:
                            // Physics to sec1 and row 1, Chemistry to sec2 and row 2, Mathematics
                            // to sec3 and row 3, Biology to sec4 and row 4. Only the first four
                            // entries are read, and other names are ignored. When two entries
                            // share a name, the later one wins because it is written last.
                            if (!ExamTypeID.equalsIgnoreCase("2")) {
                                // optJSONObject returns null for an entry that is not a JSON
                                // object, and the optString call on it then throws. The catch at
                                // the end stops parsing there, so rows after that entry keep their
                                // previous text.
                                if (mCEsecList.length() >= 1) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(0);
                                    if (jsonObject1.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = jsonObject1.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(jsonObject1.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(jsonObject1.optString("MarkperQue"));
                                        // Total is shown as the server sent it; it is not
                                        // recomputed here from count times mark.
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

                            // Type 2 entries are matched by two things: SectionName containing the
                            // subject (case-sensitive, unlike the match above) and QueTypeId 7, 8
                            // or 1, which select columns 1, 2 and 3. The nine slots run Physics
                            // sec1–sec3, Chemistry sec4–sec6 and Mathematics sec7–sec9. For
                            // example, "Chemistry" with QueTypeId "8" fills sec5 and advChem row
                            // 2. Up to nine entries are read, and an entry with any other
                            // QueTypeId or subject is skipped.
                            if (ExamTypeID.equalsIgnoreCase("2")) {
                                if (mCEsecList.length() >= 1) {
                                    JSONObject jsonObject1 = mCEsecList.optJSONObject(0);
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
                            // Runs only after every field above has been filled; an exception
                            // anywhere earlier in this handler skips it.
                            textChangeWatcher();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
                // This request sends the key as TokenId, while insertSection and clearSectionQue
                // send TokenID. Map keys are case-sensitive, so each spelling goes to the server
                // exactly as written.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * The picker hands over epoch milliseconds, which DateFormat.format accepts as a Number. The
     * value is formatted in the device's default time zone as dd/MM/yyyy with zero-padded day and
     * month, so day 5 of month 3 gives "05/03/" followed by the four-digit year.
     */
    @Override
    public void onDateSet(long date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String selectedDate = dateFormat.format(date);
        Log.e("Test", "date => " + selectedDate);
        txtDate.setText(selectedDate);
    }

    /**
     * "hh:mm aaa" gives a 12-hour, zero-padded time such as "02:05 PM". Splitting on the single
     * space gives "02:05" and "PM", and splitting the first part on ":" gives "02" and "05". The
     * am/pm marker comes from the default locale, so this split expects it to be one word without
     * spaces.
     */
    @Override
    public void onTimeSet(long time, long fragment) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aaa");
        String selectedTime = dateFormat.format(time);
        txtTime.setText(selectedTime);
        String[] selectedTimes = selectedTime.split(" ");
        String[] times = selectedTimes[0].split(":");
        hours = times[0];
        min = times[1];
        ampm = selectedTimes[1];
        Log.e("Test", "Time => " + selectedTime + "==" + hours + min + ampm);
    }
}
