/*
 * Shows each match-the-following pair of one question as a row, with the question and answer HTML
 * in two WebViews and a spinner for picking the match, and saves a pick to the server.
 * onBindViewHolder fills a row, turns the spinner off for the read-only modes named by the from
 * string, and restores a saved pick. When a visible spinner's choice changes, the row's model is
 * updated and submitStudentAnswer is called. That method posts the answer and, only when the reply
 * has status "1", chains to setInsertMatchAnswer_Formatch to post the match itself. Test, section,
 * question, marks and test-student IDs are fixed per adapter and shared by every row's requests.
 */
package com.fendevan.testcraft.subjectTestTakingSectionView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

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

public class MatchFollowingAdapterSectionView extends RecyclerView.Adapter<MatchFollowingAdapterSectionView.MyViewHolder> {

    private Context ctx;
    private List<MatchTheFollowingModel> mList;
    /**
     * Labels shown in each row's spinner after the leading "select" entry; spinner entry n is read
     * back as mList element n-1, so this list's order is what ties a label to a model.
     */
    private List<String> listSpnAnswer;
    private SessionManager sessionManager;
    private String strSectionID = "";
    private String strTestID = "";
    /**
     * Mode string compared case-insensitively in onBindViewHolder; "imp", "TeacherTestCheck",
     * "QuestionDetailView" and "RQA" hide the spinner, and any other value leaves it as laid out.
     */
    private String strFrom = "";
    private String pkQuestionID = "";
    /**
     * Sent as Mark by both requests; the constructor overwrites the "0" default with the caller's
     * value.
     */
    private String marks = "0";
    private String strTestStudentID = "";

    public MatchFollowingAdapterSectionView(String from, String queID, Context context, List<MatchTheFollowingModel> matchFollowingModels, List<String> listSpnAns, String testID, String sectionID,
                                            String mark, String testStudentID) {
        ctx = context;
        mList = matchFollowingModels;
        listSpnAnswer = listSpnAns;
        strTestID = testID;
        strSectionID = sectionID;
        sessionManager = new SessionManager(context);
        strFrom = from;
        pkQuestionID = queID;
        marks = mark;
        strTestStudentID = testStudentID;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_of_match_following_question, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MatchTheFollowingModel mtfModelN = mList.get(position);

        // The title is loaded first with the session link as base URL so relative resource paths
        // resolve; an empty title is then replaced by the top content, for the question and the
        // answer separately.
        holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getQ_Title(), "text/html", "utf-8", null);
        holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getA_Title(), "text/html", "utf-8", null);

        if (mtfModelN.getQ_Title().equalsIgnoreCase("")) {
            holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getQ_ContentTop(), "text/html", "utf-8", null);
        }
        if (mtfModelN.getA_Title().equalsIgnoreCase("")) {
            holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getA_ContentTop(), "text/html", "utf-8", null);
        }

        // INVISIBLE rather than GONE keeps the row layout and also blocks saving, because the
        // selection listener only acts on a visible spinner.
        if (strFrom.equalsIgnoreCase("imp")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
        }
        // Teacher checking shows the student's stored answer as text in place of the spinner.
        if (strFrom.equalsIgnoreCase("TeacherTestCheck")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.VISIBLE);

            holder.textViewMTFanswer.setText(mtfModelN.getStudent_Ans_QID());
        }
        // Question detail hides both the spinner and the answer text, leaving only the pair.
        if (strFrom.equalsIgnoreCase("QuestionDetailView")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.GONE);
        }
        if (strFrom.equalsIgnoreCase("RQA")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.VISIBLE);
            holder.textViewMTFanswer.setText(mtfModelN.getStudent_Ans_QID());
        }


        // Rebuilt on every bind: entry 0 is the "select" placeholder, so with three answers the
        // spinner holds four entries and answer k sits at position k+1.
        List<String> listMatchAns = new ArrayList<>();
        listMatchAns.add("select");
        for (int i = 0; i < listSpnAnswer.size(); i++) {
            listMatchAns.add(listSpnAnswer.get(i).toString());
        }
        ArrayAdapter<String> adapter = new AddressAdapter(ctx, android.R.layout.simple_spinner_item, listMatchAns);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spnAnswer.setAdapter(adapter);

        // A fresh listener per bind captures this row's position and model, replacing the one left
        // on a recycled holder.
        holder.spnAnswer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Position 0 is the placeholder and a hidden spinner is read-only, so neither
                // saves. For pos 2 the chosen model is mList.get(1), and its A_matchID is stored
                // on this row's model before the request goes out.
                if (pos != 0 && adapterView.getVisibility() == View.VISIBLE) {
                    Log.e("Test =====> ", "Position : " + pos);
                    MatchTheFollowingModel getAdapterValue = mList.get(pos - 1);
                    MatchTheFollowingModel updateModel = mList.get(position);
                    updateModel.setStudent_Ans_MatchID(getAdapterValue.A_matchID);

                    // Q_matchID comes from this row, while Q_ID, A_Title, A_ID and A_matchID come
                    // from the chosen element; answer text and SR are sent empty.
                    submitStudentAnswer(mtfModelN.getQ_matchID(), getAdapterValue.Q_ID, getAdapterValue.A_Title, getAdapterValue.A_ID, getAdapterValue.A_matchID,
                            strTestID, strSectionID, pkQuestionID, "", marks, "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restores a saved choice: the row's stored match ID is compared with every element's
        // A_matchID, and a hit at index i selects spinner entry i+1. If several match the last one
        // wins, and with no match the spinner stays on "select".
        for (int i = 0; i < mList.size(); i++) {
            if (mtfModelN.getStudent_Ans_MatchID().equals(mList.get(i).getA_matchID())) {
                Log.e("Spiner Pos--> ", i + "");
                holder.spnAnswer.setSelection(i + 1);
            }
        }
    }

    /**
     * Returns at once, sending nothing, when the network check fails. The strTestID and
     * strSectionID parameters shadow the fields of the same name and are what getParams sends,
     * while TestStudentID still comes from the field.
     */
    void submitStudentAnswer(String getQ_matchID, String Q_ID, String A_Title, String A_ID, String A_matchID,
                             String strTestID, String strSectionID, String strQuesID, String answerText, String queMarks, String strAnswerSR) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // The endpoint is appended to the per-session server link, so both requests go to
        // whichever server the session holds.
        final String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", url);
        final StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        // A reply that is not JSON, lacks "status", or has any other status skips
                        // the second request and tells the student the answer was not saved.
                        // Nothing is retried and the spinner is not reverted.
                        try {
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.getString("status");
                            if (status.equals("1")) {
                                setInsertMatchAnswer_Formatch(getQ_matchID, strTestID, strSectionID, Q_ID, A_Title, A_ID, A_matchID);
                            } else {
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures tell the student the answer was not saved. The model
                        // keeps the new selection even though the server did not get it.
                        error.printStackTrace();
                        Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                    }
                }) {

            // Volley calls this when it encodes the POST body, so the values are read when the
            // request is sent, not when it is built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);//TestID
                params.put("SectionID", strSectionID);//SectionID
                params.put("QuestionID", strQuesID);//QuestionID
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", answerText);
                params.put("Mark", queMarks);
                params.put("TestStudentID", strTestStudentID);//TestStudentID
                // MCQSr drops the last character of a non-empty SR, e.g. "1,2," becomes "1,2"; the
                // one call here passes an empty string, so it is sent empty.
                if (strAnswerSR.length() > 0) {
                    params.put("MCQSr", strAnswerSR.substring(0, strAnswerSR.length() - 1));//SR
                } else {
                    params.put("MCQSr", "");//SR
                }
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Queued on the app-wide request queue under this tag; the reply reaches the listeners
        // above later, after onItemSelected has returned.
        AppController.getInstance().addToRequestQueue(req, "TestTakingQuestionAdapter");
    }

    //Set Match Following Answer Function
    private void setInsertMatchAnswer_Formatch(String mathchFollID, String strTestID, String strSectionID, String questionId, String answerTitle, String answerId,
                                               String mAnsID) {
        // Second POST, reached only after the first reply had status "1"; it also returns without
        // sending when the network check fails.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final String url = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;
        final StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.getString("status");
                            // Success is silent; a status other than "1", a missing status or an
                            // unparsable reply shows the toast.
                            if (!status.equals("1")) {
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                // hfQuestionID and Mark come from the adapter fields, not the arguments.
                // hfMatchFollowingQuestionID is the row's Q_matchID and MatchAnswer the chosen
                // A_matchID, while MatchID is always "0".
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);//TestID
                params.put("SectionID", strSectionID);//SectionID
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
        AppController.getInstance().addToRequestQueue(req, "TestTakingQuestionAdapter");
    }

    @Override
    public int getItemCount() {
        // One row per pair in mList, which is also the list the spinner positions index into.
        return mList.size();
    }

    /**
     * Caches the four row views found by id when the holder is created, so each bind reuses them
     * instead of searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        WebView txtQues, txtAns;
        TextView textViewMTFanswer;
        AppCompatSpinner spnAnswer;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewMTFanswer = (TextView) itemView.findViewById(R.id.textViewMTFanswer);
            txtQues = (WebView) itemView.findViewById(R.id.txtQuestiontext);
            txtAns = (WebView) itemView.findViewById(R.id.txtAnswerText);
            spnAnswer = (AppCompatSpinner) itemView.findViewById(R.id.spnAnswer);
        }
    }
}
