/*
 * Shows one question's details. On creation it checks connectivity, sends a POST form request
 * through the shared Volley queue, and parses the JSON reply into test-history, question and
 * reference models held in the public list fields. Only after the whole reply parses does
 * setQuestioDetailView copy the question into the bound views and attach the history list to its
 * RecyclerView. A network or parse failure therefore leaves the views as inflated and shows a
 * short toast. The lists are rebuilt on every reply, so a later reply replaces earlier data rather
 * than adding to it.
 */
package com.fendevan.testcraft.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.HisrtoryAdapter;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionDetailActivity extends AppCompatActivity
{
    public Context ctx;
    /**
     * These lists are created only inside the response callback and stay null until a reply
     * arrives, so setQuestioDetailView must not run before that callback has filled them.
     */
    public List<TestHistoryModel> listTestHistory;
    public List<ListQuestionModel> listQuestion;
    public List<ListReferenceModel> listRefernce;
    /**
     * Supplies the base link used both for the request URL and as the image base in
     * setQuestioDetailView, and the user id sent with the request.
     */
    public SessionManager sessionManager;
    /**
     * Bound by ButterKnife.bind in onCreate; each of these fields is null before that call.
     */
    @BindView(R.id.txtSearchText) TextView txtSearchText;
    @BindView(R.id.txttopicsubtpoic) TextView txttopicsubtpoic;
    @BindView(R.id.txtType) TextView txtType;
    @BindView(R.id.txtLevel) TextView txtLevel;
    @BindView(R.id.txtTitle) HtmlTextView txtTitle;
    @BindView(R.id.txtContentTop) HtmlTextView txtContentTop;
    @BindView(R.id.txtExplanation) HtmlTextView txtExplanation;
    @BindView(R.id.txtHint) HtmlTextView txtHint;
    @BindView(R.id.txtAnswer) HtmlTextView txtAnswer;
    @BindView(R.id.rcvMcq) RecyclerView rcvMcq;
    @BindView(R.id.rcvHistory) RecyclerView rcvHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // The application context is kept rather than the activity. It is used only for the
        // network check, the history adapter and the load error message.
        ctx = getApplicationContext();
        sessionManager = new SessionManager(this);
        // Must follow setContentView, because the bound ids are looked up in the inflated layout.
        // It must also come before the request, so the fields are set before any callback writes
        // to them.
        ButterKnife.bind(this);
        getQuestionviewDetail();
    }

    /**
     * Copies the parsed question into the views. Each pass overwrites the same views, so with
     * several entries only the last would show; a normal reply adds exactly one entry, so the loop
     * runs once. Each HTML view gets its own image getter tied to that view, with the session link
     * followed by "upload" as the base for image sources in the HTML.
     */
    private void setQuestioDetailView()
    {
        for (int i = 0; i < listQuestion.size(); i++)
        {
            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());
            txtTitle.setHtml(listQuestion.get(i).getTitle(), (new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload")));
            txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(), (new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload")));
            txtExplanation.setHtml(listQuestion.get(i).getExplation_Content(), (new HtmlHttpImageGetter(txtExplanation, sessionManager.getLink() + "upload")));
            txtHint.setHtml(listQuestion.get(i).getHint_Content(), (new HtmlHttpImageGetter(txtHint, sessionManager.getLink() + "upload")));

        }

        rcvMcq.setVisibility(View.VISIBLE);
        // The adapter wraps the history list parsed in the same reply, so this line also depends
        // on the response callback having run.
        rcvHistory.setAdapter(new HisrtoryAdapter(ctx, listTestHistory));
    }


    private void getQuestionviewDetail()
    {
        // When AppUtils.isNetworkAvailable returns false, the method returns without sending
        // anything, and the views keep their inflated content.
        if (!AppUtils.isNetworkAvailable(ctx,true))
        {
            return;
        }
        // The same session base link is used here for the endpoint and later for image sources.
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                // Prints the raw reply to standard output before parsing it.
                System.out.println("Question Adapter->Response : "+response);
                try {
                    // New lists are made before parsing starts. A failure partway through leaves
                    // them partly filled, but they never mix in data from an earlier reply.
                    listTestHistory = new ArrayList<TestHistoryModel>();

                    listQuestion = new ArrayList<>();
                    listRefernce = new ArrayList<>();
                    JSONObject object = new JSONObject(response);
                    // getJSONArray throws if the key is missing or is not an array. That skips the
                    // rest of the parse and setQuestioDetailView and goes to the catch; the same
                    // applies to every array key read below.
                    JSONArray arrayTestHistory = object.getJSONArray("listTestHistory");
                    for(int i = 0; i < arrayTestHistory.length(); i++){
                        JSONObject obj = arrayTestHistory.getJSONObject(i);
                        TestHistoryModel _TestHistoryModel = new TestHistoryModel();
                        _TestHistoryModel.setTestName(AppUtils.validJSON(obj, "TestName"));
                        _TestHistoryModel.setMarks(AppUtils.validJSON(obj, "Marks"));
                        _TestHistoryModel.setSubject(AppUtils.validJSON(obj, "subject"));
                        listTestHistory.add(_TestHistoryModel);
                    }
                    // "listtopic" and "listTagname" must be present as arrays of objects, since
                    // getJSONArray and getJSONObject throw otherwise.
                    JSONArray arrayListtopic = object.getJSONArray("listtopic");
                    for(int i = 0; i < arrayListtopic.length(); i++){
                        JSONObject obj = arrayListtopic.getJSONObject(i);

                    }
                    JSONArray arrayTagname = object.getJSONArray("listTagname");
                    for(int i = 0; i < arrayTagname.length(); i++){
                        JSONObject obj = arrayTagname.getJSONObject(i);

                    }

                    // The question comes from top-level keys of the reply object, not from an
                    // array, so each reply adds exactly one question model.
                    ListQuestionModel _ListQuestionModel = new ListQuestionModel();
                    _ListQuestionModel.setSerachtext(AppUtils.validJSON(object, "Serachtext"));
                    _ListQuestionModel.setQuestionLevel(AppUtils.validJSON(object, "QuestionLevel"));
                    _ListQuestionModel.setTitle(AppUtils.validJSON(object, "title"));
                    _ListQuestionModel.setQuestionType(AppUtils.validJSON(object, "QuestionType"));
                    _ListQuestionModel.setQuestion_Content(AppUtils.validJSON(object, "Question_Content"));
                    _ListQuestionModel.setExplation_Content(AppUtils.validJSON(object, "Explation_Content"));
                    _ListQuestionModel.setHint_Content(AppUtils.validJSON(object, "Hint_Content"));
                    _ListQuestionModel.setHint_ContentMore(AppUtils.validJSON(object, "Hint_ContentMore"));
                    listQuestion.add(_ListQuestionModel);
                    // Each reference entry keeps only its id and subject.
                    JSONArray lisRef = object.getJSONArray("listRefernce");
                    for(int i = 0; i < lisRef.length(); i++){
                        JSONObject obj = lisRef.getJSONObject(i);
                        ListReferenceModel _ListReferenceModel = new ListReferenceModel();
                        _ListReferenceModel.setPK_ReferenceID(AppUtils.validJSON(obj, "PK_ReferenceID"));
                        _ListReferenceModel.setSubject(AppUtils.validJSON(obj, "Subject"));
                        listRefernce.add(_ListReferenceModel);
                    }
                    // Like the topic arrays, "listQueUsed" must be an array of objects for the
                    // parse to succeed.
                    JSONArray queused = object.getJSONArray("listQueUsed");
                    for(int i = 0; i < queused.length(); i++){
                        JSONObject obj = queused.getJSONObject(i);

                    }
                    // Reached only when every step above succeeded, so the views never show a
                    // half-parsed reply.
                    setQuestioDetailView();
                } catch (Exception e) {
                    // Parse failures are printed and reported to the user with a short message.
                    e.printStackTrace();
                    Toast.makeText(ctx, "Could not load question details.", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network and HTTP errors are printed and a message is shown. No retry is made.
                error.printStackTrace();
                Toast.makeText(ctx, "Could not load question details.", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // These entries form the POST body. The user id comes from the session, while the
                // token and question id are fixed strings.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID",sessionManager.getPkUserID());
                params.put("QuesID", "29634");
                // Only the key names are printed, not their values.
                System.out.println("Question Adapter->Params : "+params.keySet().toString());
                return params;
            }
        };
        // The listeners above run later, when Volley delivers the result on the main thread, so
        // onCreate has already returned by then.
        AppController.getInstance().addToRequestQueue(request, "Question Adapter");
    }
}
