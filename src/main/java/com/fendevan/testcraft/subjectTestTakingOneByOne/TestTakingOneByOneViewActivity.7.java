package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that takes a test one question at a time. It loads the test's sections and questions from
 * the server and shows the timer, the total marks and the hint counter.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {

    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();

    @BindView(R.id.txtTimer)
    TextView txtTimer;

    @BindView(R.id.txtTotalMarks)
    TextView txtTotalMarks;

    @BindView(R.id.rcvSections)
    RecyclerView rcvSections;

    @BindView(R.id.navimgTimer)
    ImageView navimgTimer;

    @BindView(R.id.navtxtTimer)
    TextView navtxtTimer;

    @BindView(R.id.navtxtTotalMarks)
    TextView navtxtTotalMarks;

    @BindView(R.id.pbrLiteView)
    ProgressBar pbrLiteView;

    @BindView(R.id.imgTimer)
    ImageView imgTimer;


    /**
     * These statics are read by the response handler, so they must be assigned before the request
     * is sent. Every instance of this screen shares them.
     */
    public static RecyclerView navrcvSections;
    public static String strTestStudentID;

    public static int hintCounter;
    public static TextView txtHintCounter;
    public static ImageView allimgHint;
    public static TextView navtxtHintCounter;
    public static ImageView navimgHint;
    static Context ctx;
    static Activity activity;

    private static SessionManager sessionManager;
    private static String strTestID;
    private static String strFrom;

    private static ArrayList<String> HintList = new ArrayList<String>();
    public String strName;
    public String strSubject;
    public String strTestName;
    public String strMark;
    public String strDate;
    public String strTime;
    public String strTeacherName;
    public String strHintCount;

    List<ComprehensionModel> listComprehension = new ArrayList<ComprehensionModel>();

    private int testDuration = 0;
    private String strTestStatus;
    private ArrayList<String> sectionName=new ArrayList<String>();
    private String isMCQ="0";
    String checkTime = "";

    /**
     * Requests the test detail, builds the section and question models from the response, and sets
     * up the hint counter, the timer, the marks and the section list. Without a network connection
     * it returns at once, sends no request and leaves the progress bar hidden.
     */
    private void getTestDetailNetworkDataLiteView() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        pbrLiteView.setVisibility(View.VISIBLE);
        String strURL = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_LIGHT;
        Log.e("Test Data",strURL);
        StringRequest request = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        Log.e("Test Data Response",response);
                        AppUtils.logD(TAG + "Test Data Response : ", response);
                        // Clears comprehension items left over from an earlier response, so the
                        // first question starts with an empty list.
                        listComprehension.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            strTestName = AppUtils.validJSON(jsonObject, "TestName");
                            strHintCount = AppUtils.validJSON(jsonObject, "Hint");
                            // An empty or null Hint, or "Yea" or "yes", means zero hints and hides
                            // every hint view. Any other value must be an integer.
                            if(strHintCount != null && !strHintCount.equalsIgnoreCase("")) {
                                if (strHintCount.length()>0) {
                                    if(strHintCount.equalsIgnoreCase("Yea") || strHintCount.equalsIgnoreCase("yes")) {
                                        hintCounter = 0;
                                        allimgHint.setVisibility(View.GONE);
                                        navimgHint.setVisibility(View.GONE);
                                        txtHintCounter.setVisibility(View.GONE);
                                        navtxtHintCounter.setVisibility(View.GONE);
                                    }else{
                                        // A value that is not numeric throws here. The outer catch
                                        // then stops the rest of the parse, and the progress bar
                                        // stays visible.
                                        hintCounter = Integer.parseInt(strHintCount);
                                        txtHintCounter.setText(""+hintCounter);
                                        navtxtHintCounter.setText(""+hintCounter);
                                    }
                                }
                            }else{
                                hintCounter = 0;
                                allimgHint.setVisibility(View.GONE);
                                navimgHint.setVisibility(View.GONE);
                                txtHintCounter.setVisibility(View.GONE);
                                navtxtHintCounter.setVisibility(View.GONE);
                            }

                            TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
                            txtToolbarTitle.setText(AppUtils.validJSON(jsonObject, "TestName"));

                            strName = sessionManager.getUserFirstName();
                            strSubject = AppUtils.validJSON(jsonObject, "Sem") + ", " + AppUtils.validJSON(jsonObject, "Subject");
                            strTeacherName = AppUtils.validJSON(jsonObject, "Username");
                            // Throws on an empty or non-numeric value, which ends the whole
                            // handler through the catch below.
                            testDuration = Integer.parseInt(AppUtils.validJSON(jsonObject, "Duaration"));
                            Log.d("testDuration--> ",String.valueOf(testDuration));
                            String strDateTime = AppUtils.validJSON(jsonObject, "CreatedDate");
                            // CreatedDate is split on whitespace: the first token is the date and
                            // the second the time. With fewer than two tokens, nextToken throws
                            // and parsing stops.
                            StringTokenizer tokens = new StringTokenizer(strDateTime);
                            strDate = tokens.nextToken();
                            strTime = tokens.nextToken();
                            strMark = AppUtils.validJSON(jsonObject, "Mark");
                            txtTotalMarks.setText("Total Marks : " + strMark);
                            navtxtTotalMarks.setText("Total Marks : " + strMark);

                            // getJSONArray and getString throw when a key is missing. Every key
                            // read this way is required, and one missing key drops the whole
                            // response.
                            JSONArray jsonArray = jsonObject.getJSONArray("QueSectionDetail");
                            List<TestSectionModel> listSection = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject allInfo = jsonArray.getJSONObject(i);
                                TestSectionModel testSectionModel = new TestSectionModel();
                                testSectionModel.setSectionID(AppUtils.validJSON(allInfo, "sectionID"));
                                testSectionModel.setName(AppUtils.validJSON(allInfo, "Name"));
                                testSectionModel.setMarks(AppUtils.validJSON(allInfo, "marks"));
                                testSectionModel.setOrType(AppUtils.validJSON(allInfo, "OrType"));
                                testSectionModel.setQuestionToAttempt(AppUtils.validJSON(allInfo, "QuestionToAttempt"));
                                testSectionModel.setTotalQuestion(AppUtils.validJSON(allInfo, "TotalQuestion"));
                                sectionName.add(AppUtils.validJSON(allInfo,"Name"));
                                List<QuestionModel> listImp = new ArrayList<>();

                                JSONArray tempArra = allInfo.getJSONArray("QueList");
                                for (int j = 0; j < tempArra.length(); j++) {
                                    JSONObject queObj = tempArra.getJSONObject(j);

                                    QuestionModel adminModel = new QuestionModel();
                                    adminModel.setPK_QuestionID(queObj.getString("PK_QuestionID"));
                                    adminModel.setQueType(queObj.getString("QueType"));
                                    adminModel.setTitle(queObj.getString("Title"));
                                    adminModel.setExplaination(queObj.getString("Explaination"));
                                    adminModel.setHint(queObj.getString("Hint"));
                                    adminModel.setHintmore(queObj.getString("Hintmore"));
                                    adminModel.setAnswer(queObj.getString("Answer"));
                                    adminModel.setContentTop(queObj.getString("ContentTop"));
                                    adminModel.setIsimportant(queObj.getString("Isimportant"));
                                    adminModel.setIsOR(queObj.getString("IsOR"));
                                    adminModel.setMarks(queObj.getString("marks"));
                                    JSONArray answer = queObj.getJSONArray("answerlist");

                                    List<AnswerModel> answerModelList = new ArrayList<>();
                                    for (int k = 0; k < answer.length(); k++) {

                                        AnswerModel answerModel = new AnswerModel();
                                        JSONObject jsonObject1 = answer.getJSONObject(k);
                                        answerModel.setMCQID(AppUtils.validJSON(jsonObject1, "MCQID"));
                                        answerModel.setTitle(AppUtils.validJSON(jsonObject1, "title"));
                                        answerModel.setIscorrect(AppUtils.validJSON(jsonObject1, "iscorrect"));
                                        answerModel.setContentTop(AppUtils.validJSON(jsonObject1, "ContentTop"));
                                        answerModel.setA_Title(AppUtils.validJSON(jsonObject1, "A_Title"));
                                        answerModel.setA_ContentTop(AppUtils.validJSON(jsonObject1, "A_ContentTop"));

                                        // Each option starts with no student answer. Comprehension
                                        // options below get no student answer and no isg value.
                                        answerModel.setStudent_Answer("");

                                        // optString yields an empty string when isg is absent, so
                                        // this key is optional.
                                        answerModel.setIsg(jsonObject1.optString("isg"));

                                        answerModelList.add(answerModel);
                                    }
                                    adminModel.setListAnswer(answerModelList);
                                    JSONArray matchfolloq = queObj.getJSONArray("match_following_que_list");

                                    List<MatchTheFollowingModel> matchTheFollowingModelList = new ArrayList<>();
                                    for (int k = 0; k < matchfolloq.length(); k++) {

                                        MatchTheFollowingModel matchTheFollowingModel = new MatchTheFollowingModel();
                                        JSONObject jsonObject1 = matchfolloq.getJSONObject(k);
                                        matchTheFollowingModel.setQ_ID(AppUtils.validJSON(jsonObject1, "Q_ID"));
                                        matchTheFollowingModel.setQ_matchID(AppUtils.validJSON(jsonObject1, "Q_matchID"));
                                        matchTheFollowingModel.setQ_Title(AppUtils.validJSON(jsonObject1, "Q_Title"));
                                        matchTheFollowingModel.setQ_ContentTop(AppUtils.validJSON(jsonObject1, "Q_ContentTop"));
                                        matchTheFollowingModel.setA_ID(AppUtils.validJSON(jsonObject1, "A_ID"));
                                        matchTheFollowingModel.setA_matchID(AppUtils.validJSON(jsonObject1, "A_matchID"));
                                        matchTheFollowingModel.setA_Title(AppUtils.validJSON(jsonObject1, "A_Title"));
                                        matchTheFollowingModel.setA_ContentTop(AppUtils.validJSON(jsonObject1, "A_ContentTop"));
                                        matchTheFollowingModelList.add(matchTheFollowingModel);
                                    }
                                    adminModel.setListMtfQuestion(matchTheFollowingModelList);

                                    JSONArray comprehension = queObj.getJSONArray("ComprehensionList");

                                    for (int k = 0; k < comprehension.length(); k++) {
                                        ComprehensionModel comprehensionModel = new ComprehensionModel();
                                        JSONObject jsonObject1 = comprehension.getJSONObject(k);

                                        comprehensionModel.setPK_QuestionID(jsonObject1.getString("PK_QuestionID"));
                                        comprehensionModel.setQueType(jsonObject1.getString("QueType"));
                                        comprehensionModel.setTitle(jsonObject1.getString("Title"));
                                        comprehensionModel.setExplaination(jsonObject1.getString("Explaination"));
                                        comprehensionModel.setHint(jsonObject1.getString("Hint"));
                                        comprehensionModel.setHintmore(jsonObject1.getString("Hintmore"));
                                        comprehensionModel.setAnswer(jsonObject1.getString("Answer"));
                                        comprehensionModel.setMarks(jsonObject1.getString("marks"));
                                        comprehensionModel.setContentTop(jsonObject1.getString("ContentTop"));

                                        // Reusing the variables here does not touch the question's
                                        // own lists. A new list is created below, and the old one
                                        // stays attached to adminModel.
                                        answer = jsonObject1.getJSONArray("answerlist");

                                        answerModelList = new ArrayList<>();
                                        for (int l = 0; l < answer.length(); l++) {
                                            AnswerModel answerModel = new AnswerModel();
                                            JSONObject jObject = answer.getJSONObject(l);
                                            answerModel.setMCQID(AppUtils.validJSON(jObject, "MCQID"));
                                            answerModel.setTitle(AppUtils.validJSON(jObject, "title"));
                                            answerModel.setIscorrect(AppUtils.validJSON(jObject, "iscorrect"));
                                            answerModel.setContentTop(AppUtils.validJSON(jObject, "ContentTop"));
                                            answerModel.setA_Title(AppUtils.validJSON(jObject, "A_Title"));
                                            answerModel.setA_ContentTop(AppUtils.validJSON(jObject, "A_ContentTop"));
                                            answerModelList.add(answerModel);
                                        }
                                        comprehensionModel.setListAnswer(answerModelList);

                                        listComprehension.add(comprehensionModel);
                                    }

                                    // The question keeps this list object. The field is then
                                    // replaced rather than cleared, so the next question does not
                                    // share or wipe it.
                                    adminModel.setListComprehension(listComprehension);
                                    listComprehension=new ArrayList<>();

                                    listImp.add(adminModel);
                                }
                                testSectionModel.setListImp(listImp);
                                listSection.add(testSectionModel);
                            }

                            // Untimed tests hide the timer views
                            if (testDuration == 0) {
                                imgTimer.setVisibility(View.GONE);
                                navimgTimer.setVisibility(View.GONE);
                                txtTimer.setVisibility(View.GONE);
                                navtxtTimer.setVisibility(View.GONE);
                            } else if (strTestStatus.equals("2")) {
                                getRemainigTestTime();
                            } else if (checkTime.equalsIgnoreCase("")||checkTime.isEmpty()){
                                setDurationCounterWithOutTimer(testDuration);
                            } else if(!checkTime.equalsIgnoreCase("")||!checkTime.isEmpty()){
                                getRemainigTestTime();
                            }

                            // Runs before the adapter is built, because the adapter receives
                            // HintList.
                            getHintCounter();
                            // When isMCQ is "1", the sections go into the navigation list under
                            // the "LiteView" mode. Otherwise they go into the main list under this
                            // screen's name. isMCQ starts as "0".
                            if (isMCQ.equalsIgnoreCase("1")) {

                                TestSectionAdapter testSectionAdapter = new TestSectionAdapter(ctx, activity, "LiteView", strTestID, strTestStudentID, listSection,HintList,strFrom);
                                navrcvSections.setAdapter(testSectionAdapter);
                            } else {
                                TestSectionAdapter testSectionAdapter = new TestSectionAdapter(ctx, activity, "TestTakingOneByOneViewActivity", strTestID, strTestStudentID, listSection,HintList,strFrom);
                                rcvSections.setAdapter(testSectionAdapter);
                            }

                            // Runs only after the adapter is set, and only on a fully parsed
                            // response.
                            callInsertTestTimers();

                            setTestStaus(strMark,strTestStatus);

                            // Reached only when parsing succeeds. After an exception the progress
                            // bar stays visible.
                            pbrLiteView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A network or server error only hides the progress bar. Fields from an earlier
                // response are left as they were.
                pbrLiteView.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);

                Log.e("Test Params",params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Queued under TAG so that requests from this screen can be grouped by that tag.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
}
