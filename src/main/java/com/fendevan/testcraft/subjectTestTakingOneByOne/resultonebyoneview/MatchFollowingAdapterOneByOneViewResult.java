/*
 * Binds each match-the-following pair of a result view to a row. The row shows the left and right
 * HTML in two WebViews and a disabled spinner preset to the right-side entry the student chose.
 * The constructor fixes a display mode string, the question, test, section and test-student IDs
 * and a mark, and every bind and post reads them. onBindViewHolder only renders.
 * submitStudentAnswer posts an answer and, only when the server replies with status "1", calls
 * setInsertMatchAnswer_Formatch to post the chosen match, so the second request follows a
 * successful first one.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.AddressAdapter;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MatchFollowingAdapterOneByOneViewResult extends RecyclerView.Adapter<MatchFollowingAdapterOneByOneViewResult.MyViewHolder> {
    private List<MatchTheFollowingModel> mList;
    private SessionManager sessionManager;
    private Context ctx;
    /**
     * strFrom picks which views onBindViewHolder shows; it is fixed for the adapter's life, so
     * every row is drawn in the same mode.
     */
    private String strSectionID = "", strTestID = "", strFrom = "";
    private String pkQuestionID = "";
    /**
     * Right-side labels listed in each spinner after the leading "select" entry; they must be in
     * the same order as the rows of mList, because the match found at row j selects spinner entry
     * j + 1.
     */
    private List<String> listSpnAnswer;
    /**
     * Only setInsertMatchAnswer_Formatch reads this field; submitStudentAnswer sends its own marks
     * argument, which shadows it.
     */
    private String marks = "0";
    private String strTestStudentID = "";

    public MatchFollowingAdapterOneByOneViewResult(String strFrom, String pkQuestionID, Context ctx, List<MatchTheFollowingModel> mList, List<String> listSpnAnswer,
                                                   String strTestID, String strSectionID, String marks, String strTestStudentID) {
        this.ctx = ctx;
        this.mList = mList;
        this.listSpnAnswer = listSpnAnswer;
        this.strTestID = strTestID;
        this.strSectionID = strSectionID;
        // The session supplies the base URL used for each WebView load and request URL, and the
        // user ID sent with both posts.
        this.sessionManager = new SessionManager(ctx);

        this.strFrom = strFrom;
        this.pkQuestionID = pkQuestionID;
        this.marks = marks;
        this.strTestStudentID = strTestStudentID;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        WebView txtQues, txtAns;
        AppCompatSpinner spnAnswer;
        TextView textViewMTFanswer;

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

        // A blank title falls back to the top content, and this second load replaces the first one
        // in the same WebView; a null title would throw here instead.
        if (mtfModel.getQ_Title().equalsIgnoreCase("")) {
            holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModel.getQ_ContentTop(), "text/html", "utf-8", null);
        }
        if (mtfModel.getA_Title().equalsIgnoreCase("")) {
            holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModel.getA_ContentTop(), "text/html", "utf-8", null);
        }
        // Each mode branch only hides or shows views; a mode not named here leaves the spinner
        // visible and the answer text view as the row layout defines it.
        if (strFrom.equalsIgnoreCase("imp")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
        }

        // In teacher check mode the student's chosen answer ID is shown as text in place of the
        // spinner.
        if (strFrom.equalsIgnoreCase("TeacherTestCheck")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.VISIBLE);
            holder.textViewMTFanswer.setText(mtfModel.getStudent_Ans_QID());
        }
        if (strFrom.equalsIgnoreCase("QuestionDetailView")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.GONE);

        }
        // The list is rebuilt on every bind, so a recycled holder gets a fresh adapter; with three
        // right-side labels it holds "select" plus those three, four entries in all.
        List<String> listSpnAnswers = new ArrayList<>();
        listSpnAnswers.add("select");
        //Common Arraylist with Right side data
        for (int i = 0; i < listSpnAnswer.size(); i++) {
            listSpnAnswers.add(listSpnAnswer.get(i).toString());

        }

        ArrayAdapter<String> dataAdapter = new AddressAdapter(ctx,
                android.R.layout.simple_spinner_item, listSpnAnswers
        );
        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        holder.spnAnswer.setAdapter(dataAdapter);
        // Disabling the spinner keeps the shown result read-only while still displaying the preset
        // choice.
        holder.spnAnswer.setEnabled(false);
        // Entry 0 is "select", so answer j sits at spinner position j + 1
        for (int j = 0; j < mList.size(); j++) {
            if (mtfModel.getStudent_Ans_MatchID().equals(mList.get(j).getA_matchID())) {
                Log.e("Spiner Pos--> ", "" + j);
                holder.spnAnswer.setSelection(j + 1);
            }
        }
    }

    /**
     * Posts the student's answer for the whole question to the answer endpoint, returning at once
     * without a request when AppUtils.isNetworkAvailable reports no network. The marks and
     * strTestID arguments shadow the fields of the same names, while strTestStudentID is read from
     * the field.
     */
    void submitStudentAnswer(final String getQ_matchID, final String Q_ID, final String A_Title, final String A_ID,
                             final String A_matchID, final String strTestID, final String strSectionID,
                             final String strQuesID, final String strAnswerText, final String marks, final String sReverseSR) {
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

                            // Only status "1" triggers the match post; any other status, a JSON
                            // parse failure or a network error just prints a stack trace, and
                            // nothing is reported back to the caller.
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
     * Posts one pair's chosen match to the match-following endpoint after the same network check.
     * The params carry mathchFollID as the pair, the pkQuestionID field rather than qID, mAnsID as
     * the match answer and the marks field.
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
                            // A reply that is not valid JSON or lacks "status" only prints a stack
                            // trace.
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
        // The row count follows mList, so the list must only change together with a notify call on
        // this adapter.
        return mList.size();
    }

}
