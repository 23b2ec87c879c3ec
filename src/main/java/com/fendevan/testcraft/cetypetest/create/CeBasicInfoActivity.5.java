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
 * Form for a test's basic details and per-section marks. It loads saved values from the server and
 * takes date and time picks through the picker callbacks.
 */
public class CeBasicInfoActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    public static final String TAG = CeBasicInfoActivity.class.getSimpleName();
    SessionManager sessionManager;
    ProgressDialog pd;
    /**
     * These are static, so one value is shared by every instance and by any class that reads them
     * through the class name. A value set while handling one test stays in place until something
     * assigns it again.
     */
    public static String UserID, TestID, CEExamTypeID;
    /**
     * sec1 to sec9 start at "0" and only the section loops in getTestDetail assign them. Being
     * static, they keep their values across instances, so a section absent from a new response
     * keeps whatever ID was stored for it before.
     */
    public static String isNegative, sec1 = "0", sec2 = "0", sec3 = "0", sec4 = "0", sec5 = "0", sec6 = "0", sec7 = "0", sec8 = "0", sec9 = "0";
    /**
     * hours, min and ampm hold the time as separate text parts. They are filled by getTestDetail
     * from the server or by onTimeSet from the picker, and whichever runs last wins.
     */
    String hours = "", min = "", ampm = "";
    /**
     * Starts empty; getTestDetail sets it from CEExamID before it is parsed or compared.
     */
    String ExamTypeID = "";

    private EditText advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3;
    private EditText advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3;
    private TextView advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3;
    private EditText advMathEdtMarkPerQue1, advMathEdtMarkPerQue2, advMathEdtMarkPerQue3;
    private EditText advMathEdtNoOfQue1, advMathEdtNoOfQue2, advMathEdtNoOfQue3;
    private TextView advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3;
    private EditText advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3;
    private EditText advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3;
    private TextView advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3;
    private EditText edtDuration, edtMark, edtNegativeMark, edtTestName;
    private EditText jeeEdtMarkPerQue1, jeeEdtMarkPerQue2, jeeEdtMarkPerQue3, jeeEdtMarkPerQue4;
    private EditText jeeEdtNoOfQue1, jeeEdtNoOfQue2, jeeEdtNoOfQue3, jeeEdtNoOfQue4;
    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4;
    private LinearLayout llBiology, llChemistry, llJeeAdvance, llJeeMain, llMathematics, llNegative, llPhysics;
    private AppCompatRadioButton rbNo, rbYes;
    private AppCompatSpinner spinnerExamType;
    private TextView txtBiology, txtChemistry;
    private EditText txtDate;
    private TextView txtMathematics, txtPhysics;
    private EditText txtTime;

    /**
     * Posts one section name for the current UserID and CEExamTypeID. On success it opens
     * CeTestMakingActivity.
     */
    private void insertSection(final String section) {
        String URL = sessionManager.getLink() + TcAPI.INSERT_CE_TEST_SECTION;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // Any successful HTTP response moves on to CeTestMakingActivity,
                            // whatever the body contains; the body is only logged.
                            Intent intent = new Intent(CeBasicInfoActivity.this, CeTestMakingActivity.class);
                            startActivity(intent);
                            // finish removes this screen, so Back from the next screen does not
                            // return here.
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // dismiss sits outside the try and runs after finish. pd must already
                        // exist when this response arrives.
                        pd.dismiss();
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the stack trace is printed. No screen change happens and
                        // pd is left as it is.
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenID", "YOUR_TOKEN_ID");
                params.put("UserID", UserID);
                params.put("CEExamID", CEExamTypeID);
                params.put("Section", section);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Posts TestID to the DELETE_SECTION_QUE endpoint. The outcome is only logged, and nothing
     * here waits for it.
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

        // Volley may run queued requests in parallel, so this request and one queued close to it
        // can reach the server in either order.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the saved test for TestID and fills the form. It picks the panels for the exam type
     * and stores the SectionIDs in sec1 to sec9 for later requests.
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
                            // A missing TestName comes back as "" and clears the field.
                            edtTestName.setText(jsonObject.optString("TestName"));

                            // Both fields take CEExamID. CEExamTypeID is static and sent by
                            // insertSection, while ExamTypeID belongs to this instance and drives
                            // the layout below.
                            CEExamTypeID = jsonObject.optString("CEExamID");
                            ExamTypeID = jsonObject.optString("CEExamID");

                            // optString gives "" for a missing key and the text "null" for an
                            // explicit JSON null. Both are rejected, so the field keeps its
                            // current text. TextUtils.isEmpty repeats the empty check.
                            if (!(jsonObject.optString("TestDate").equalsIgnoreCase("") || jsonObject.optString("TestDate").equalsIgnoreCase("null") || TextUtils.isEmpty(jsonObject.optString("TestDate"))))
                                txtDate.setText(jsonObject.optString("TestDate"));
                            // Only TimeHour is tested. TimeMinute and TimeTT are used as sent, so
                            // an hour "10" with an empty minute shows "10: AM". With "10", "05"
                            // and "AM" the field reads "10:05 AM", the same layout onTimeSet
                            // writes.
                            if (!(jsonObject.optString("TimeHour").equalsIgnoreCase("") || jsonObject.optString("TimeHour").equalsIgnoreCase("null") || TextUtils.isEmpty(jsonObject.optString("TimeHour")))) {
                                hours = jsonObject.optString("TimeHour");
                                min = jsonObject.optString("TimeMinute");
                                ampm = jsonObject.optString("TimeTT");
                                txtTime.setText(hours + ":" + min + " " + ampm);
                            }

                            // The spinner position is the exam type ID minus one, so "1" selects
                            // position 0 and "3" selects position 2. A non-numeric or empty
                            // CEExamID throws here and the catch below swallows it. The negative
                            // mark, duration, mark, panels and sections are then never filled, and
                            // textChangeWatcher is never called.
                            spinnerExamType.setSelection(Integer.parseInt(ExamTypeID) - 1);
                            // Only the exact text "0" turns negative marking off. Any other value,
                            // including "" when the key is missing, turns it on and puts that
                            // value into edtNegativeMark. isNegative holds the choice as the text
                            // "0" or "1".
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

                            // The key is read with exactly this spelling. A response spelling it
                            // differently leaves the field empty.
                            edtDuration.setText(jsonObject.optString("Duaration"));
                            edtMark.setText(jsonObject.optString("Mark"));

                            // getJSONArray throws when mCEsecList is absent or is not an array.
                            // Because this lookup comes before the exam-type checks, such a
                            // response also leaves every panel's visibility unchanged.
                            JSONArray jsonArray = jsonObject.getJSONArray("mCEsecList");
                            // Each exam-type check below is independent. An ID matching none of 1
                            // to 5 leaves every panel as it already was.
                            if (ExamTypeID.equalsIgnoreCase("1")) {
                                llPhysics.setVisibility(View.VISIBLE);
                                llChemistry.setVisibility(View.VISIBLE);
                                llMathematics.setVisibility(View.VISIBLE);
                                llBiology.setVisibility(View.GONE);

                                txtPhysics.setVisibility(View.VISIBLE);
                                txtChemistry.setVisibility(View.VISIBLE);
                                txtMathematics.setVisibility(View.VISIBLE);
                                txtBiology.setVisibility(View.GONE);

                                // Type 1 hides Biology, so its row is zeroed. These writes come
                                // before the section loop, so a Biology entry in the list would
                                // still overwrite them.
                                jeeEdtMarkPerQue4.setText("0");
                                jeeEdtNoOfQue4.setText("0");
                                jeeTxtTotal4.setText("0");

                                llJeeAdvance.setVisibility(View.GONE);
                                llJeeMain.setVisibility(View.VISIBLE);
                                llNegative.setVisibility(View.VISIBLE);
                            }
                            // Type 2 swaps the per-subject main panels for the advance panel and
                            // hides the negative-marking block. No main row is zeroed for this
                            // type.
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
                            if (ExamTypeID.equalsIgnoreCase("3")) {
                                llPhysics.setVisibility(View.VISIBLE);
                                llChemistry.setVisibility(View.VISIBLE);
                                llMathematics.setVisibility(View.GONE);
                                llBiology.setVisibility(View.VISIBLE);

                                txtPhysics.setVisibility(View.VISIBLE);
                                txtChemistry.setVisibility(View.VISIBLE);
                                txtMathematics.setVisibility(View.GONE);
                                txtBiology.setVisibility(View.VISIBLE);

                                // Type 3 hides Mathematics and zeroes its row the same way.
                                // Mathematics is main row 3 and Biology is row 4.
                                jeeEdtMarkPerQue3.setText("0");
                                jeeEdtNoOfQue3.setText("0");
                                jeeTxtTotal3.setText("0");

                                llJeeAdvance.setVisibility(View.GONE);
                                llJeeMain.setVisibility(View.VISIBLE);
                                llNegative.setVisibility(View.VISIBLE);
                            }
                            // Types 4 and 5 set exactly the same panel visibility.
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


                            // For every type but 2, entries are matched by SectionName with case
                            // ignored, not by position, so the server may list them in any order.
                            // Only the first four entries are read. sec1 to sec4 receive the
                            // SectionID of Physics, Chemistry, Mathematics and Biology. Any other
                            // name is ignored, and a repeated name keeps the last entry seen.
                            if (!ExamTypeID.equalsIgnoreCase("2")) {
                                if (jsonArray.length() >= 1) {
                                    // optJSONObject returns null for an entry that is not an
                                    // object, and the optString call then throws. The catch ends
                                    // the whole fill at that point, so later entries and
                                    // textChangeWatcher are not applied.
                                    JSONObject obj = jsonArray.optJSONObject(0);
                                    if (obj.optString("SectionName").equalsIgnoreCase("Physics")) {
                                        sec1 = obj.optString("SectionID");
                                        jeeEdtNoOfQue1.setText(obj.optString("TotalQuestion"));
                                        jeeEdtMarkPerQue1.setText(obj.optString("MarkperQue"));
                                        // The row total is shown as the server sends it; it is not
                                        // computed here from count and mark.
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


                            // Type 2 reads up to nine entries and matches each by a substring of
                            // SectionName plus an exact QueTypeId. QueTypeId 7, 8 and 1 go to rows
                            // 1, 2 and 3 of each subject. sec1 to sec3 take the Physics rows, sec4
                            // to sec6 Chemistry and sec7 to sec9 Mathematics. An entry with any
                            // other QueTypeId, or whose name contains none of the three subjects,
                            // is ignored, and a later entry for the same slot overwrites an
                            // earlier one.
                            if (ExamTypeID.equalsIgnoreCase("2")) {
                                if (jsonArray.length() >= 1) {
                                    JSONObject obj = jsonArray.optJSONObject(0);
                                    // contains is case-sensitive, unlike the equalsIgnoreCase
                                    // matching used for the other types, so a name spelled
                                    // "physics" matches nothing here. The branches are tried in
                                    // order, so a name containing two subject words lands in the
                                    // first one listed.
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

                            // Reached only when no step above threw. Any exception in the fill
                            // jumps to the catch and skips it.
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
                // This request names the token key "TokenId", while the other two requests use
                // "TokenID". Form keys are case-sensitive, so these are two different parameter
                // names.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    public void onDateSet(long date) {   //DatePicker
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String resultDate = sdf.format(date);
        Log.e("Test", "date => " + resultDate);
        txtDate.setText(resultDate);
    }

    @Override
    public void onTimeSet(long date, long date2) {
        // hh is the 12-hour hour from 01 to 12 and aaa is the AM/PM marker of the default locale.
        // A pick of 14:05 shows "02:05 PM". Only the first argument is used.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        String time = timeFormat.format(date);
        txtTime.setText(time);

        // The split expects one space before the marker and one colon in the time. "02:05 PM"
        // gives hours "02", min "05" and ampm "PM". A marker containing a space keeps only its
        // first word in ampm.
        String[] array = time.split(" ");
        String[] array1 = array[0].split(":");
        hours = array1[0];
        min = array1[1];
        ampm = array[1];
        Log.e("Test", "Time => " + time + "==" + hours + min + ampm);
    }
}
