package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestSectionAdapter;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test-taking screen that loads a test's sections and questions and handles device locking and
 * submission. Context, activity, ids and the section lists are static, so they are shared by every
 * instance and by any code that reads them.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {
    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();
    static Context ctx;
    static Activity activity;
    private static String strTestID;
    public static String strTestStudentID;
    public static RecyclerView navrcvSections;
    public static ArrayList<String> photoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPaths = new ArrayList<>();
    public ArrayList<String> uploadphotoPathsSecID = new ArrayList<>();
    public ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList = new ArrayList<>();
    private static SessionManager sessionManager;
    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;
    List<ComprehensionModel> listComprehension = new ArrayList<>();
    private static String strFrom;
    private static ArrayList<String> HintList = new ArrayList<>();
    private ArrayList<String> sectionName = new ArrayList<>();
    /**
     * isMCQ and goTo both start at "0", so by default the full view is loaded and rendered into
     * rcvSections.
     */
    private String isMCQ = "0";
    private String goTo = "0";
    private String studentAttempedAns = "0";

    /**
     * Reloads the test in light form and rebuilds the section adapter. Only one of the two
     * RecyclerViews is updated, chosen by isMCQ.
     */
    public void navDataRefresh() {

        // Each request here checks connectivity first and returns without queueing anything when
        // offline. Nothing retries later.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_LIGHT;
        Log.e("Test Data", strUrl);
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        Log.e("Test Data Response", response);
                        AppUtils.logD(TAG + "Test Data Response : ", response);
                        // This clears only the spare list the field points to, which no question
                        // holds. It drops entries left behind if an earlier parse failed partway
                        // through a question.
                        listComprehension.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArraySection = jsonObject.getJSONArray("QueSectionDetail");
                            List<TestSectionModel> listSection = new ArrayList<>();
                            for (int i = 0; i < jsonArraySection.length(); i++) {
                                JSONObject objSection = jsonArraySection.getJSONObject(i);
                                TestSectionModel testSectionModel = new TestSectionModel();
                                testSectionModel.setSectionID(AppUtils.validJSON(objSection, "sectionID"));
                                testSectionModel.setName(AppUtils.validJSON(objSection, "Name"));
                                testSectionModel.setMarks(AppUtils.validJSON(objSection, "marks"));
                                testSectionModel.setOrType(AppUtils.validJSON(objSection, "OrType"));
                                testSectionModel.setQuestionToAttempt(AppUtils.validJSON(objSection, "QuestionToAttempt"));
                                testSectionModel.setTotalQuestion(AppUtils.validJSON(objSection, "TotalQuestion"));
                                // sectionName is appended to on every call and is not cleared
                                // here, so repeated refreshes add the names again.
                                sectionName.add(AppUtils.validJSON(objSection, "Name"));
                                JSONArray jsonArrayQuestion = objSection.getJSONArray("QueList");
                                List<QuestionModel> listQuestion = new ArrayList<>();
                                for (int j = 0; j < jsonArrayQuestion.length(); j++) {
                                    JSONObject objQuestion = jsonArrayQuestion.getJSONObject(j);
                                    QuestionModel questionModel = new QuestionModel();
                                    // getString throws when a key is missing. That aborts the
                                    // whole parse into the catch below, and no adapter is
                                    // replaced.
                                    questionModel.setPK_QuestionID(objQuestion.getString("PK_QuestionID"));
                                    questionModel.setQueType(objQuestion.getString("QueType"));
                                    questionModel.setTitle(objQuestion.getString("Title"));
                                    questionModel.setExplaination(objQuestion.getString("Explaination"));
                                    questionModel.setHint(objQuestion.getString("Hint"));
                                    questionModel.setHintmore(objQuestion.getString("Hintmore"));
                                    questionModel.setAnswer(objQuestion.getString("Answer"));
                                    questionModel.setContentTop(objQuestion.getString("ContentTop"));
                                    questionModel.setIsimportant(objQuestion.getString("Isimportant"));
                                    questionModel.setIsOR(objQuestion.getString("IsOR"));
                                    questionModel.setMarks(objQuestion.getString("marks"));
                                    JSONArray jsonArrayAnswer = objQuestion.getJSONArray("answerlist");
                                    List<AnswerModel> listAnswer = new ArrayList<>();
                                    for (int k = 0; k < jsonArrayAnswer.length(); k++) {
                                        AnswerModel answerModel = new AnswerModel();
                                        JSONObject objAnswer = jsonArrayAnswer.getJSONObject(k);
                                        answerModel.setMCQID(AppUtils.validJSON(objAnswer, "MCQID"));
                                        answerModel.setTitle(AppUtils.validJSON(objAnswer, "title"));
                                        answerModel.setIscorrect(AppUtils.validJSON(objAnswer, "iscorrect"));
                                        answerModel.setContentTop(AppUtils.validJSON(objAnswer, "ContentTop"));
                                        answerModel.setA_Title(AppUtils.validJSON(objAnswer, "A_Title"));
                                        answerModel.setA_ContentTop(AppUtils.validJSON(objAnswer, "A_ContentTop"));
                                        // Every option starts with an empty student answer.
                                        // Answers from before a refresh are not carried into the
                                        // new models.
                                        answerModel.setStudent_Answer("");
                                        // optString yields an empty string when "isg" is absent,
                                        // so this field never aborts the parse.
                                        answerModel.setIsg(objAnswer.optString("isg"));
                                        listAnswer.add(answerModel);
                                    }
                                    questionModel.setListAnswer(listAnswer);

                                    // match_following_que_list and ComprehensionList must be
                                    // present, even if empty, or getJSONArray throws and the parse
                                    // stops.
                                    JSONArray jsonArrayAnswerMTF = objQuestion.getJSONArray("match_following_que_list");
                                    List<MatchTheFollowingModel> listAmtf = new ArrayList<>();
                                    for (int k = 0; k < jsonArrayAnswerMTF.length(); k++) {
                                        MatchTheFollowingModel matchTheFollowingModel = new MatchTheFollowingModel();
                                        JSONObject objAnswerMTF = jsonArrayAnswerMTF.getJSONObject(k);
                                        matchTheFollowingModel.setQ_ID(AppUtils.validJSON(objAnswerMTF, "Q_ID"));
                                        matchTheFollowingModel.setQ_matchID(AppUtils.validJSON(objAnswerMTF, "Q_matchID"));
                                        matchTheFollowingModel.setQ_Title(AppUtils.validJSON(objAnswerMTF, "Q_Title"));
                                        matchTheFollowingModel.setQ_ContentTop(AppUtils.validJSON(objAnswerMTF, "Q_ContentTop"));
                                        matchTheFollowingModel.setA_ID(AppUtils.validJSON(objAnswerMTF, "A_ID"));
                                        matchTheFollowingModel.setA_matchID(AppUtils.validJSON(objAnswerMTF, "A_matchID"));
                                        matchTheFollowingModel.setA_Title(AppUtils.validJSON(objAnswerMTF, "A_Title"));
                                        matchTheFollowingModel.setA_ContentTop(AppUtils.validJSON(objAnswerMTF, "A_ContentTop"));
                                        listAmtf.add(matchTheFollowingModel);
                                    }
                                    questionModel.setListMtfQuestion(listAmtf);

                                    JSONArray jsonArrayAnswerComprehension = objQuestion.getJSONArray("ComprehensionList");
                                    for (int jja = 0; jja < jsonArrayAnswerComprehension.length(); jja++) {
                                        ComprehensionModel amtfQuestionModel = new ComprehensionModel();
                                        JSONObject objComp = jsonArrayAnswerComprehension.getJSONObject(jja);
                                        amtfQuestionModel.setPK_QuestionID(objComp.getString("PK_QuestionID"));
                                        amtfQuestionModel.setQueType(objComp.getString("QueType"));
                                        amtfQuestionModel.setTitle(objComp.getString("Title"));
                                        amtfQuestionModel.setExplaination(objComp.getString("Explaination"));
                                        amtfQuestionModel.setHint(objComp.getString("Hint"));
                                        amtfQuestionModel.setHintmore(objComp.getString("Hintmore"));
                                        amtfQuestionModel.setAnswer(objComp.getString("Answer"));
                                        amtfQuestionModel.setMarks(objComp.getString("marks"));
                                        amtfQuestionModel.setContentTop(objComp.getString("ContentTop"));
                                        JSONArray jsonArrayAnswerComp = objComp.getJSONArray("answerlist");
                                        List<AnswerModel> listAnswerComp = new ArrayList<>();
                                        for (int jjb = 0; jjb < jsonArrayAnswerComp.length(); jjb++) {
                                            AnswerModel answerModel = new AnswerModel();
                                            JSONObject objAnswerComp = jsonArrayAnswerComp.getJSONObject(jjb);
                                            answerModel.setMCQID(AppUtils.validJSON(objAnswerComp, "MCQID"));
                                            answerModel.setTitle(AppUtils.validJSON(objAnswerComp, "title"));
                                            answerModel.setIscorrect(AppUtils.validJSON(objAnswerComp, "iscorrect"));
                                            answerModel.setContentTop(AppUtils.validJSON(objAnswerComp, "ContentTop"));
                                            answerModel.setA_Title(AppUtils.validJSON(objAnswerComp, "A_Title"));
                                            answerModel.setA_ContentTop(AppUtils.validJSON(objAnswerComp, "A_ContentTop"));
                                            listAnswerComp.add(answerModel);
                                        }
                                        amtfQuestionModel.setListAnswer(listAnswerComp);
                                        listComprehension.add(amtfQuestionModel);
                                    }
                                    // The question keeps a reference to the current list. The next
                                    // line points the field at a new list so the next question
                                    // does not share or extend this one.
                                    questionModel.setListComprehension(listComprehension);
                                    listComprehension = new ArrayList<>();
                                    listQuestion.add(questionModel);
                                }
                                testSectionModel.setListImp(listQuestion);
                                listSection.add(testSectionModel);
                            }
                            // With isMCQ "1", an adapter must already be attached to
                            // navrcvSections. Otherwise requireNonNull throws, the catch swallows
                            // it, and the new adapter is never set.
                            if (isMCQ.equalsIgnoreCase("1")) {
                                Objects.requireNonNull(navrcvSections.getAdapter()).notifyDataSetChanged();
                                // The two branches pass different tag strings to
                                // TestSectionAdapter ("LiteView" and the activity name). They must
                                // stay in step with whatever the adapter compares them against.
                                navrcvSections.setAdapter(new TestSectionAdapter(ctx, activity, "LiteView",
                                        strTestID, strTestStudentID, listSection, HintList, strFrom));
                            } else {
                                rcvSections.setAdapter(new TestSectionAdapter(ctx, activity, "TestTakingOneByOneViewActivity",
                                        strTestID, strTestStudentID, listSection, HintList, strFrom));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);
                Log.e("Test Params", params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Fetches the TestStudentID for this user and test, then starts the device check and the hint
     * counter.
     */
    private void getTestStudentIDNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;
        Log.e("Test Student URL", strUrl);
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        listComprehension.clear();
                        try {
                            // The raw response body is used as the id, with no JSON parsing. It
                            // must be stored before insetDeviceFlag builds its params, which read
                            // this field.
                            strTestStudentID = response;
                            // insetDeviceFlag and getHintCounter are queued one after the other.
                            // Their responses can arrive in either order.
                            insetDeviceFlag();
                            Log.e("Test", "Data : " + strTestStudentID);
                            getHintCounter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Registers this device for the test attempt. The test is loaded only if the server does not
     * report another device.
     */
    private void insetDeviceFlag() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final String strUrl = sessionManager.getLink() + TcAPI.INSERT_DEVICE_FLAG;
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = AppUtils.validJSON(jsonObject, "msg");
                            // A msg of "1" means the test was started on another device. The
                            // activity closes and no test data is loaded.
                            if (msg.equals("1")) {
                                Toast.makeText(activity, "Warning: The Test has already been started on a different device. " +
                                        "Please continue on the same device.", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            } else {
                                // goTo "1" selects the light loader, and any other value selects
                                // the full one.
                                if (goTo.equalsIgnoreCase("1")) {
                                    getTestDetailNetworkDataLiteView();
                                } else {
                                    getTestDetailNetworkData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // These keys are spelled TestId and TestStudentId, unlike TestID and TestStudentID
                // in the other requests. Changing the case changes the parameter names the server
                // receives.
                params.put("TestId", strTestID);
                params.put("TestStudentId", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Sends the total mark and exam status for this attempt. The response is only logged, and
     * failures are not reported to the user.
     */
    private void setTestStaus(final String TestTotalMark, final String ExamStatusID) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_STATUS;
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            Log.e("Test", "Data : " + strTestStudentID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestStudentID", strTestStudentID);
                params.put("TestTotalMark", TestTotalMark);
                params.put("ExamStatusID", ExamStatusID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Asks the server how many questions were attempted and shows a confirmation dialog with that
     * count before submitting.
     */
    private void getAnswerCount() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String strUrl = sessionManager.getLink() + TcAPI.GET_TOTAL_ATTEMPTED_QUESTION;
        final StringRequest strRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(response);
                            // msg holds the attempted-question count. It is shown as received,
                            // with no check that it is a number.
                            studentAttempedAns = AppUtils.validJSON(jsonObj, "msg");
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(TestTakingOneByOneViewActivity.this);
                            // The dialog cannot be cancelled, so the user must pick "Yes" or "No,
                            // not now".
                            builder.setCancelable(false);
                            builder.setTitle("confirmation");
                            builder.setMessage("Do you want to submit ?\nTotal Attempted Question - " + studentAttempedAns);
                            builder.setNegativeButton(
                                    "No, not now",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton(
                                    "Yes",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The branch is chosen by photoPaths, but the upload
                                            // lists below come from
                                            // sectionWiseImageUploadModelList. The two must agree,
                                            // or an upload may start with empty lists or images
                                            // may be skipped.
                                            if (photoPaths.size() > 0) {
                                                // Both lists are recreated so that confirming again
                                                // does not duplicate entries from an earlier
                                                // attempt.
                                                uploadphotoPaths = new ArrayList<>();
                                                uploadphotoPathsSecID = new ArrayList<>();
                                                // The two lists are built so each index pairs an
                                                // image with its section id. For example, section A
                                                // with 2 images and section B with 1 gives paths
                                                // [a1, a2, b1] and section ids [A, A, B].
                                                for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                                    uploadphotoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                                                    for (int j = 0; j < sectionWiseImageUploadModelList.get(i).getImages().size(); j++) {
                                                        uploadphotoPathsSecID.add(sectionWiseImageUploadModelList.get(i).getSecID());
                                                    }
                                                }
                                                uploadFileMaharshi();
                                            } else {
                                                submitTest();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // TestType is always sent as "0" from this screen.
                params.put("TestType", "0");
                params.put("TestStudentID", strTestStudentID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

}
