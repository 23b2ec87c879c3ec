package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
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

public class TestTakingOneByOneViewActivity extends AppCompatActivity {


    public static final String TAG = TestTakingOneByOneViewActivity.class.getSimpleName();

    static Context ctx;
    static Activity activity;
    private static SessionManager sessionManager;
    List<ComprehensionModel> listComprehension = new ArrayList<>();
    private int testDuration = 0;
    private ArrayList<String> sectionName = new ArrayList<>();
    private ArrayList<String> sectionId = new ArrayList<>();
    private String strTestStatus;
    String checkTime = "";

    private static String strTestID, strFrom;
    public static  String strTestStudentID;
    public String strName, strSubject, strDate, strTime, strTeacherName,strTestName;
    public String strMark,strHintCount;


    @BindView(R.id.txtTimer)
    TextView txtTimer;
    @BindView(R.id.imgTimer)
    ImageView imgTimer;
    @BindView(R.id.navtxtTimer)
    TextView navtxtTimer;
    @BindView(R.id.navimgTimer)
    ImageView navimgTimer;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;

    @BindView(R.id.txtTotalMarks)
    TextView txtTotalMarks;

    @BindView(R.id.navtxtTotalMarks)
    TextView navtxtTotalMarks;


    static WebView webTestView;
    static ImageView imgPrintedPaper, imgPrintedPaperClose;

    static List<TestSectionModel> sectionModels = new ArrayList<>();

    public static RecyclerView navrcvSections;
    public static DrawerLayout notificationDrawer;
    public static TextView txtHintCounter, navtxtHintCounter;
    public static ImageView allimgHint, navimgHint;
    public static int hintCounter;

    private static ArrayList<String> HintList = new ArrayList<>();
    public static int secPos = 0, quePos = 0;

    private void getTestDetailNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {

            return;
        }
        pbrMainLoading.setVisibility(View.VISIBLE);
        String strUrl = sessionManager.getLink() + TcAPI.GET_TEST_DETAIL_NEW_2;

        Log.e("Test Data", strUrl);

        //Post Method
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                Log.e("Test Data Response", response);
                AppUtils.logD(TAG + "Test Data Response : ", response);

                listComprehension.clear();

                try {
                    JSONArray jsonArray;
                    JSONObject jsonObject = new JSONObject(response);

                    strTestName = AppUtils.validJSON(jsonObject, "TestName");

                    strHintCount = AppUtils.validJSON(jsonObject, "Hint");
                    if (strHintCount != null && !strHintCount.equalsIgnoreCase("")) {
                        if (strHintCount.length() > 0) {
                            if (strHintCount.equalsIgnoreCase("Yea") || strHintCount.equalsIgnoreCase("yes")) {
                                hintCounter = 0;
                                allimgHint.setVisibility(View.GONE);
                                navimgHint.setVisibility(View.GONE);
                                txtHintCounter.setVisibility(View.GONE);
                                navtxtHintCounter.setVisibility(View.GONE);
                            } else {
                                hintCounter = Integer.parseInt(strHintCount);
                                txtHintCounter.setText("" + hintCounter);
                                navtxtHintCounter.setText("" + hintCounter);
                            }
                        }
                    } else {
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
                    testDuration = Integer.parseInt(AppUtils.validJSON(jsonObject, "Duaration"));
                    Log.d("testDuration--> ", String.valueOf(testDuration));
                    String s_D = AppUtils.validJSON(jsonObject, "CreatedDate");

                    StringTokenizer tokens = new StringTokenizer(s_D);
                    strDate = tokens.nextToken();
                    strTime = tokens.nextToken();
                    strMark = AppUtils.validJSON(jsonObject, "Mark");

                    txtTotalMarks.setText("Total Marks : " + strMark);
                    navtxtTotalMarks.setText("Total Marks : " + strMark);

                    jsonArray = jsonObject.getJSONArray("QueSectionDetail");

                    sectionName.add("Select Section");
                    sectionId.add("0");
                    sectionModels = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject sectionObject = jsonArray.getJSONObject(i);

                        TestSectionModel sModel = new TestSectionModel();
                        sModel.setSectionID(AppUtils.validJSON(sectionObject, "sectionID"));
                        sModel.setName(AppUtils.validJSON(sectionObject, "Name"));
                        sModel.setMarks(AppUtils.validJSON(sectionObject, "marks"));
                        sModel.setOrType(AppUtils.validJSON(sectionObject, "OrType"));
                        sModel.setQuestionToAttempt(AppUtils.validJSON(sectionObject, "QuestionToAttempt"));
                        sModel.setTotalQuestion(AppUtils.validJSON(sectionObject, "TotalQuestion"));

                        sectionName.add(AppUtils.validJSON(sectionObject, "Name"));
                        sectionId.add(AppUtils.validJSON(sectionObject, "sectionID"));

                        List<QuestionModel> listImp = new ArrayList<>();

                        JSONArray jsonArray2 = sectionObject.getJSONArray("QueList");

                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject questionObject = jsonArray2.getJSONObject(j);

                            QuestionModel qModel = new QuestionModel();

                            qModel.setPK_QuestionID(questionObject.getString("PK_QuestionID"));
                            qModel.setQueType(questionObject.getString("QueType"));
                            qModel.setTitle(questionObject.getString("Title"));
                            qModel.setExplaination(questionObject.getString("Explaination"));
                            qModel.setHint(questionObject.getString("Hint"));
                            qModel.setHintmore(questionObject.getString("Hintmore"));
                            qModel.setAnswer(questionObject.getString("Answer"));
                            qModel.setSelected(false);
                            qModel.setVisited(questionObject.getString("visited"));
                            qModel.setGAnswer(questionObject.getString("GAnswer"));
                            qModel.setContentTop(questionObject.getString("ContentTop"));
                            qModel.setIsimportant(questionObject.getString("Isimportant"));
                            qModel.setIsOR(questionObject.getString("IsOR"));
                            qModel.setMarks(questionObject.getString("marks"));

                            JSONArray jsonArrayAnswer = questionObject.getJSONArray("answerlist");

                            List<AnswerModel> listAnswer = new ArrayList<>();

                            for (int i1 = 0; i1 < jsonArrayAnswer.length(); i1++) {

                                AnswerModel aModel = new AnswerModel();

                                JSONObject answerObject = jsonArrayAnswer.getJSONObject(i1);

                                aModel.setMCQID(AppUtils.validJSON(answerObject, "MCQID"));
                                aModel.setTitle(AppUtils.validJSON(answerObject, "title"));
                                aModel.setIscorrect(AppUtils.validJSON(answerObject, "iscorrect"));
                                aModel.setContentTop(AppUtils.validJSON(answerObject, "ContentTop"));
                                aModel.setA_Title(AppUtils.validJSON(answerObject, "A_Title"));
                                aModel.setA_ContentTop(AppUtils.validJSON(answerObject, "A_ContentTop"));
                                aModel.setStudent_Answer("");

                                listAnswer.add(aModel);
                            }
                            qModel.setListAnswer(listAnswer);

                            //Array List For Mtf
                            JSONArray jsonArrayMTF = questionObject.getJSONArray("match_following_que_list");

                            List<MatchTheFollowingModel> listMTF = new ArrayList<>();

                            for (int i1 = 0; i1 < jsonArrayMTF.length(); i1++) {

                                MatchTheFollowingModel mModel = new MatchTheFollowingModel();

                                JSONObject mtfObject = jsonArrayMTF.getJSONObject(i1);

                                mModel.setQ_ID(AppUtils.validJSON(mtfObject, "Q_ID"));
                                mModel.setQ_matchID(AppUtils.validJSON(mtfObject, "Q_matchID"));
                                mModel.setQ_Title(AppUtils.validJSON(mtfObject, "Q_Title"));
                                mModel.setQ_ContentTop(AppUtils.validJSON(mtfObject, "Q_ContentTop"));
                                mModel.setA_ID(AppUtils.validJSON(mtfObject, "A_ID"));
                                mModel.setA_matchID(AppUtils.validJSON(mtfObject, "A_matchID"));
                                mModel.setA_Title(AppUtils.validJSON(mtfObject, "A_Title"));
                                mModel.setA_ContentTop(AppUtils.validJSON(mtfObject, "A_ContentTop"));
                                mModel.setStudent_Ans_MatchID(AppUtils.validJSON(mtfObject, "Student_Ans_MatchID"));
                                mModel.setStudent_Ans_QID(AppUtils.validJSON(mtfObject, "Student_Ans_QID"));
                                listMTF.add(mModel);
                            }
                            qModel.setListMtfQuestion(listMTF);

                            //For Comprehensive
                            JSONArray jsonArrayComp = questionObject.getJSONArray("ComprehensionList");

                            for (int i1 = 0; i1 < jsonArrayComp.length(); i1++) {

                                ComprehensionModel cModel = new ComprehensionModel();

                                JSONObject compObject = jsonArrayComp.getJSONObject(i1);

                                cModel.setPK_QuestionID(compObject.getString("PK_QuestionID"));
                                cModel.setQueType(compObject.getString("QueType"));
                                cModel.setTitle(compObject.getString("Title"));
                                cModel.setExplaination(compObject.getString("Explaination"));
                                cModel.setHint(compObject.getString("Hint"));
                                cModel.setHintmore(compObject.getString("Hintmore"));
                                cModel.setAnswer(compObject.getString("Answer"));
                                cModel.setMarks(compObject.getString("marks"));
                                cModel.setContentTop(compObject.getString("ContentTop"));

                                JSONArray jsonArrayCompAns = compObject.getJSONArray("answerlist");

                                List<AnswerModel> listAnswerComp = new ArrayList<>();

                                for (int i2 = 0; i2 < jsonArrayCompAns.length(); i2++) {

                                    AnswerModel mModel = new AnswerModel();

                                    JSONObject compAnswerObject = jsonArrayCompAns.getJSONObject(i2);

                                    mModel.setMCQID(AppUtils.validJSON(compAnswerObject, "MCQID"));
                                    mModel.setTitle(AppUtils.validJSON(compAnswerObject, "title"));
                                    mModel.setIscorrect(AppUtils.validJSON(compAnswerObject, "iscorrect"));
                                    mModel.setContentTop(AppUtils.validJSON(compAnswerObject, "ContentTop"));
                                    mModel.setA_Title(AppUtils.validJSON(compAnswerObject, "A_Title"));
                                    mModel.setA_ContentTop(AppUtils.validJSON(compAnswerObject, "A_ContentTop"));

                                    listAnswerComp.add(mModel);
                                }

                                cModel.setListAnswer(listAnswerComp);

                                listComprehension.add(cModel);
                            }

                            qModel.setListComprehension(listComprehension);
                            listComprehension = new ArrayList<>();

                            listImp.add(qModel);
                        }

                        sModel.setListImp(listImp);
                        sectionModels.add(sModel);
                    }


                    if (testDuration == 0) {
                        imgTimer.setVisibility(View.GONE);
                        navimgTimer.setVisibility(View.GONE);
                        txtTimer.setVisibility(View.GONE);
                        navtxtTimer.setVisibility(View.GONE);
                    } else {
                        if (strTestStatus.equals("2")) {
                            getRemainigTestTime();
                        } else {

                            if(checkTime.equalsIgnoreCase("") || checkTime.isEmpty()){
                                setDurationCounterWithOutTimer(testDuration);
                            }else {
                                getRemainigTestTime();
                            }
                        }
                    }

                    getHintCounter();

                    navrcvSections.setAdapter(new OneByOneViewTestSectionAdapter(ctx, activity, "LiteView", strTestID, strTestStudentID, sectionModels, HintList, strFrom));

                    callInsertTestTimers();
                    setTestStaus(strMark, strTestStatus);
                    pbrMainLoading.setVisibility(View.GONE);

                    questionLoadLogic(0, 0);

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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);

                Log.e("Test Params", params.toString());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;

            }
        };

        //Adding request the the queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, TAG);

    }

    public static void reClick(int secPos, int quePos) {

        if (!AppUtils.isNetworkAvailable(activity, false)) {

            new AlertDialog.Builder(activity)
                    .setTitle("Snap..!")
                    .setMessage("No Internet Connection !!")
                    .setCancelable(false)
                    .setNegativeButton("Retry", ((dialog, which) -> {
                        dialog.dismiss();
                    }))
                    .show();

            return;
        } else {

            if (webTestView.getVisibility() == View.VISIBLE) {
                webTestView.setVisibility(View.GONE);
                imgPrintedPaper.setVisibility(View.VISIBLE);
                imgPrintedPaperClose.setVisibility(View.GONE);
            }

            sectionModels.get(TestTakingOneByOneViewActivity.secPos).getListImp().get(TestTakingOneByOneViewActivity.quePos).setSelected(false);
            TestTakingOneByOneViewActivity.quePos = quePos;
            TestTakingOneByOneViewActivity.secPos = secPos;
            sectionModels.get(TestTakingOneByOneViewActivity.secPos).getListImp().get(TestTakingOneByOneViewActivity.quePos).setSelected(true);

            questionLoadLogic(TestTakingOneByOneViewActivity.secPos, TestTakingOneByOneViewActivity.quePos);
            notificationDrawer.closeDrawers();
        }
    }

}
