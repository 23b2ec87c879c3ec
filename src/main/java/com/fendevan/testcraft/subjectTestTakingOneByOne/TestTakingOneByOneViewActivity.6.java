package com.fendevan.testcraft.subjectTestTakingOneByOne;
import android.content.Context;
import android.util.Log;
import android.widget.RadioButton;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestTakingOneByOneViewActivity extends AppCompatActivity {
    public static String strTestStudentID;
    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();

    /**
     * These views are static so the static methods and network callbacks can reach them. They must
     * be bound before a getStudentAnswer response arrives, which uses edtAnswer for every row.
     */
    public static ExtendedEditText edtAnswer;

    public static RadioButton rbAnswer1, rbAnswer2, rbAnswer3, rbAnswer4, rbtrue, rbfalse;

    private static SessionManager sessionManager;
    /**
     * ctx and sessionManager must be assigned before any static request method runs, because each
     * one reads them straight away.
     */
    static Context ctx;

    /**
     * Reports a question as visited. The request is fire-and-forget, and its response and errors
     * are only logged.
     */
    public static void setVisited(String str_test_student_id, String str_question_id, String str_section_id) {
        // With no network the call returns without queuing anything, so the visit is simply not
        // recorded.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.SET_CE_TEST_QUE_VISITED;
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("FK_Test_Student_ID", str_test_student_id);
                params.put("FK_QuestionID", str_question_id);
                params.put("FK_SectionID", str_section_id);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Asynchronously restores the student's saved answer for one question into the shared views.
     * Nothing is returned, and with no network nothing happens.
     */
    private void getStudentAnswer(final QuestionModel mQuestionModel, String strTestID, String strSectionID, String strQuesID, String queType) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                    // Volley delivers responses on the main thread, which is why the static views
                    // are updated directly here.
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTaking Answer -- >>->Response : " + response);
                        try {
                            // The body must be a JSON array of answer rows. Any parse or field
                            // error is caught and only logged, so rows handled before the failure
                            // stay applied and the rest are dropped.
                            JSONArray respObj = new JSONArray(response);
                            for (int i = 0; i < respObj.length(); i++) {
                                JSONObject mJsonObject = respObj.getJSONObject(i);
                                StudentAnswerModel mStudentAnswerModel = new StudentAnswerModel();
                                mStudentAnswerModel.setIsCurrect(mJsonObject.optString("isCorrect"));
                                mStudentAnswerModel.setMCQID(mJsonObject.optString("Answer"));
                                mStudentAnswerModel.setAnswer(mJsonObject.optString("Answers"));
                                mStudentAnswerModel.setContentTop(mJsonObject.optString("AnswerTop"));
                                mStudentAnswerModel.setQuestionMark(mJsonObject.optString("QuestionGetMark"));
                                mStudentAnswerModel.setQuestionRemark(mJsonObject.optString("QuestionRemark"));
                                mStudentAnswerModel.setPk_test_Ans_ID(mJsonObject.optString("PK_Test_Ans_ID"));
                                mStudentAnswerModel.setTempQue_Type(queType);
                                // This is written for every row and every question type, so when
                                // several rows arrive the last row's text wins.
                                edtAnswer.setText(mStudentAnswerModel.getAnswer());

                                // For "5" only the text box is filled. "1" restores the radio
                                // choice by MCQ id. For "4", "1" and "0" pick the true or false
                                // button, and any other value leaves both as they were. queType
                                // must not be null.
                                if (!queType.equalsIgnoreCase("5")) {
                                    if (queType.equalsIgnoreCase("1")) {
                                        setTheMCQStudentAnswer(mQuestionModel, mStudentAnswerModel.getMCQID());
                                    } else if (queType.equalsIgnoreCase("4")) {
                                        if (mStudentAnswerModel.getAnswer().equals("1")) {
                                            rbtrue.setChecked(true);
                                            rbfalse.setChecked(false);
                                        } else if (mStudentAnswerModel.getAnswer().equals("0")) {
                                            rbtrue.setChecked(false);
                                            rbfalse.setChecked(true);
                                        }
                                    }
                                }

                            }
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println("TestTaking Answer -- >>->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "TestTaking Answer -- >>");
    }

    /**
     * Answer positions 0 to 3 map to rbAnswer1 to rbAnswer4, and any answers past the fourth are
     * ignored. Buttons are only ever checked, never cleared, so stale checks from earlier calls
     * remain. A null list or null MCQID throws.
     */
    public static void setTheMCQStudentAnswer(QuestionModel mQuestionModel, String strMCQID) {
        for (int i = 0; i < mQuestionModel.getListAnswer().size(); i++) {
            switch (i) {
                case 0:
                    if (((AnswerModel) mQuestionModel.getListAnswer().get(i)).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer1.setChecked(true);
                    }
                    break;
                case 1:
                    if (((AnswerModel) mQuestionModel.getListAnswer().get(i)).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer2.setChecked(true);
                    }
                    break;
                case 2:
                    if (((AnswerModel) mQuestionModel.getListAnswer().get(i)).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer3.setChecked(true);
                    }
                    break;
                case 3:
                    if (((AnswerModel) mQuestionModel.getListAnswer().get(i)).getMCQID().equalsIgnoreCase(strMCQID)) {
                        rbAnswer4.setChecked(true);
                    }
                    break;
            }
        }
    }

    //Submit Answer
    private static void submitStudentAnswer(final String strTestID, String strSectionID, final String strQuesID, final String strAnswer, final String strMark, final String strAnswerSR) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", requestURL);
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            if (mJsonObject.getString("status").equals("1")) {

                            }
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", strAnswer);
                params.put("Mark", strMark);
                // Volley calls getParams when it builds the request body, not when the request is
                // constructed. So the static strTestStudentID is read at send time, and a change
                // made before dispatch goes into this request.
                params.put("TestStudentID", strTestStudentID);
                // The last character of strAnswerSR is dropped as a trailing terminator. For
                // example, a 5-character string sends its first 4, and an empty one sends "". A
                // null strAnswerSR throws here.
                if (strAnswerSR.length() > 0) {
                    params.put("MCQSr", strAnswerSR.substring(0, strAnswerSR.length() - 1));
                } else {
                    params.put("MCQSr", "");
                }
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "TestTakingQuestionAdapter");
    }

    //Question Hint
    private static void getQuestionHint(String strTestID, final String strSectionID, String strQuesID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String requestURL = sessionManager.getLink() + TcAPI.GET_QUESTION_HINT;
        StringRequest strRequest = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strSectionID);
                params.put("QuestionID", strQuesID);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "TestTakingQuestionAdapter");
    }
}
