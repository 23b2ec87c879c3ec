/*
 * Binds each match-the-following pair of a question detail view to a row that shows the left and
 * right HTML in two WebViews. Under it, as text, it shows the ID of the right-side entry whose
 * match ID equals the row's own question match ID, which is the correct pairing rather than the
 * student's choice. The constructor fixes a mode string, IDs and a mark shared by every bind and
 * by both posting methods. submitStudentAnswer posts an answer and, only when the reply status is
 * "1", chains setInsertMatchAnswer_Formatch to post the pair's match.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MatchFollowingAdapterQuestionDetail extends RecyclerView.Adapter<MatchFollowingAdapterQuestionDetail.MyViewHolder> {
    private List<MatchTheFollowingModel> mList;
    private SessionManager sessionManager;
    private Context ctx;
    /**
     * strFrom picks the mode branches in onBindViewHolder and is fixed per adapter, so every row
     * takes the same branch.
     */
    private String  strSectionID="",strTestID="",strFrom = "";
    private String pkQuestionID = "";
    private List<String> listSpnAnswer;
    /**
     * Only setInsertMatchAnswer_Formatch reads this field; submitStudentAnswer's marks argument
     * shadows it.
     */
    private String marks = "0";
    private String strTestStudentID = "";

    public MatchFollowingAdapterQuestionDetail(String strFrom, String pkQuestionID, Context ctx, List<MatchTheFollowingModel> mList, List<String> listSpnAnswer,
                                               String strTestID, String strSectionID, String marks,String strTestStudentID) {
        this.ctx = ctx;
        this.mList = mList;
        this.listSpnAnswer = listSpnAnswer;
        this.strTestID = strTestID;
        this.strSectionID = strSectionID;
        // The session supplies the base URL for the WebViews and requests, and the user ID sent
        // with both posts.
        this.sessionManager = new SessionManager(ctx);

        this.strFrom = strFrom;
        this.pkQuestionID = pkQuestionID;
        this.marks = marks;
        this.strTestStudentID = strTestStudentID;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewMTFanswer;
        WebView txtQues, txtAns;
        AppCompatSpinner spnAnswer;

        public MyViewHolder(View view) {
            super(view);

            textViewMTFanswer = view.findViewById(R.id.textViewMTFanswer);


            txtQues = view.findViewById(R.id.txtQuestiontext);
            txtAns = view.findViewById(R.id.txtAnswerText);
            spnAnswer = view.findViewById(R.id.spnAnswer);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_of_match_following_question, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MatchTheFollowingModel mtfModel = mList.get(position);

        // displaying text view data
        holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModel.getQ_Title(), "text/html", "utf-8", null);
        holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModel.getA_Title(), "text/html", "utf-8", null);

        // A blank title falls back to the top content, and this load replaces the first; a null
        // title would throw here.
        if (mtfModel.getQ_Title().equalsIgnoreCase("")) {
            holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModel.getQ_ContentTop(), "text/html", "utf-8", null);
        }
        if (mtfModel.getA_Title().equalsIgnoreCase("")) {
            holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModel.getA_ContentTop(), "text/html", "utf-8", null);
        }
        // The mode branches only hide views and set text; none of them gives the spinner content
        // in this adapter.
        if (strFrom.equalsIgnoreCase("imp")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
        }

        // In teacher check mode the student's chosen answer ID is written to the text view, though
        // the match loop below can replace it.
        if (strFrom.equalsIgnoreCase("TeacherTestCheck")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.VISIBLE);
            holder.textViewMTFanswer.setText(mtfModel.getStudent_Ans_QID());
        }

        // The GONE set here is undone by the unconditional VISIBLE below, so in this mode the row
        // shows only the matched answer ID or an empty string.
        if (strFrom.equalsIgnoreCase("QuestionDetailView")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.GONE);
            holder.textViewMTFanswer.setText("");

        }
        // RQA mode shows the student's answer ID the same way as teacher check mode.
        if (strFrom.equalsIgnoreCase("RQA")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.VISIBLE);
                holder.textViewMTFanswer.setText(mtfModel.getStudent_Ans_QID());
        }

        //Common
        holder.textViewMTFanswer.setVisibility(View.VISIBLE);

        // Show the ID of the answer that matches this question
        for (int j = 0; j < mList.size(); j++) {
                    if (mtfModel.getQ_matchID().equals(mList.get(j).getA_matchID())) {
                        holder.textViewMTFanswer.setText(mList.get(j).getA_ID());
                    }
        }

    }

    /**
     * Posts the answer for the whole question to the answer endpoint and returns without a request
     * when AppUtils.isNetworkAvailable reports no network. The strTestID and marks arguments
     * shadow the fields, while strTestStudentID comes from the field.
     */
    void submitStudentAnswer(final String getQ_matchID, final String Q_ID, final String A_Title, final String A_ID,
                             final String A_matchID, final String strTestID, final String strSectionID,
                             final String strQuesID, final String strAnswerText,  final String marks, final String sReverseSR) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;


        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", url);
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.getString("status");

                            // Only status "1" leads to the match post; other statuses, parse
                            // failures and network errors just print a stack trace.
                            if (status.equals("1")) {
                                setInsertMatchAnswer_Formatch(getQ_matchID, strTestID, strSectionID, Q_ID, A_Title, A_ID, A_matchID);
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
            /**
             * Passing request parameters
             */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", strAnswerText);
                params.put("Mark", marks);
                params.put("TestStudentID", strTestStudentID);
                // Drop the trailing separator
                if (sReverseSR.length() > 0) {
                    params.put("MCQSr", sReverseSR.substring(0, sReverseSR.length() - 1));
                }
                else
                    params.put("MCQSr", "");
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "TestTakingQuestionAdapter");
    }


    /**
     * Posts one pair's match after the same network check, sending mathchFollID as the pair, the
     * pkQuestionID field rather than qID, mAnsID as the match answer and the marks field.
     */
    private void setInsertMatchAnswer_Formatch(final String mathchFollID, final String strTestID, final String strSectionID,
                                               final String qID, final String aTitle, final String aID, final String mAnsID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            // A reply that is not valid JSON or has no "status" key only prints a
                            // stack trace.
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.getString("status");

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
            /**
             * Passing request parameters
             */
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("hfMatchFollowingQuestionID", mathchFollID);
                params.put("hfQuestionID", pkQuestionID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("MatchAnswer", mAnsID);
                params.put("MatchID", "0");
                params.put("Mark", marks);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        //Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "TestTakingQuestionAdapter");
    }


    @Override
    public int getItemCount() {
        // The row count follows mList, so changes to that list must go together with a notify call
        // on this adapter.
        return mList.size();
    }

}
