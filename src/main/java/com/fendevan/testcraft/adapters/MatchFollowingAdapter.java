/*
 * Binds match-the-following rows. Each row pairs an HTML question column and an HTML answer column
 * in two WebViews with a spinner where the student picks which answer goes with the row. The
 * strFrom mode given at construction decides whether that spinner shows or the student's stored
 * answer is printed instead. Picking a spinner entry at once posts that match to the server
 * through a Volley request. The test, section, question and marks values come from the constructor
 * and the user id from SessionManager, and a failed save only shows a toast.
 */
package com.fendevan.testcraft.adapters;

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

public class MatchFollowingAdapter extends RecyclerView.Adapter<MatchFollowingAdapter.MyViewHolder> {
    private Context ctx;
    private List<MatchTheFollowingModel> mList;
    /**
     * Answer labels offered in every row's spinner. Label p is shown at spinner index p + 1 and is
     * taken to belong to the row at mList index p, so this list must follow mList's order.
     */
    private List<String> listSpnAnswer;
    private SessionManager sessionManager;
    /**
     * pkQuestionID names the parent question for all rows, and marks is sent unchanged with every
     * saved answer.
     */
    private String strSectionID = "", strTestID = "", strFrom = "", pkQuestionID = "", marks = "0";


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


    /**
     * Values are stored as given. strFrom is compared case-insensitively in onBindViewHolder, so
     * it must not be null.
     */
    public MatchFollowingAdapter(String strFrom, String pkQuestionID, Context ctx, List<MatchTheFollowingModel> mList, List<String> listSpnAnswer, String strTestID, String strSectionID, String marks) {
        this.ctx = ctx;
        this.mList = mList;
        this.listSpnAnswer = listSpnAnswer;
        this.strTestID = strTestID;
        this.strSectionID = strSectionID;
        sessionManager = new SessionManager(ctx);
        this.strFrom = strFrom;
        this.pkQuestionID = pkQuestionID;
        this.marks = marks;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_of_match_following_question, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so the spinner listener below can read this row's match id.
        final MatchTheFollowingModel mtfModelN = mList.get(position);

        // Both WebViews first load the titles, resolving relative URLs against the session link.
        // When a title is empty, the ContentTop HTML replaces it, so a row with Q_Title "" shows
        // Q_ContentTop instead.
        holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getQ_Title(), "text/html",
                "utf-8", null);
        holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getA_Title(), "text/html",
                "utf-8", null);
        if (mtfModelN.getQ_Title().equalsIgnoreCase("")) {
            holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getQ_ContentTop(), "text/html",
                    "utf-8", null);
        }
        if (mtfModelN.getA_Title().equalsIgnoreCase("")) {
            holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getA_ContentTop(), "text/html",
                    "utf-8", null);
        }
        // In "imp" mode only the spinner is hidden, and INVISIBLE keeps its space in the layout.
        // "TeacherTestCheck" and "RQA" swap the spinner for the stored Student_Ans_QID text, and
        // "QuestionDetailView" hides both, leaving only the two columns.
        if (strFrom.equalsIgnoreCase("imp")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
        }
        if (strFrom.equalsIgnoreCase("TeacherTestCheck")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.VISIBLE);
            holder.textViewMTFanswer.setText(mtfModelN.getStudent_Ans_QID());
        }
        if (strFrom.equalsIgnoreCase("QuestionDetailView")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.GONE);
        }
        if (strFrom.equalsIgnoreCase("RQA")) {
            holder.spnAnswer.setVisibility(View.INVISIBLE);
            holder.textViewMTFanswer.setVisibility(View.VISIBLE);
            holder.textViewMTFanswer.setText(mtfModelN.getStudent_Ans_QID());
        }


        // A fresh list is built on each bind. Index 0 is the "select" prompt and every label
        // follows it, so three labels give a spinner of four entries.
        List<String> listSpinner = new ArrayList<String>();
        listSpinner.add("select");
        for (int p = 0; p < listSpnAnswer.size(); p++) {
            listSpinner.add(listSpnAnswer.get(p).toString());
        }

        ArrayAdapter<String> spinner_adapter = new AddressAdapter(ctx, android.R.layout.simple_spinner_item, listSpinner);
        spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spnAnswer.setAdapter(spinner_adapter);

        // A new listener replaces any listener left on a recycled holder, so a selection always
        // posts for the row now bound.
        holder.spnAnswer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Index 0 is the prompt, which the spinner also reports when its adapter is first
                // set, so it sends nothing. Choosing entry 2 reads mList.get(1) and sends that
                // model's A_matchID as this row's answer.
                if (position != 0) {
                    Log.e("Test =====> ", "Position : " + position);
                    MatchTheFollowingModel mtfModel = mList.get(position - 1);
                    setInsertMatchAnswer_Formatch(mtfModelN.getQ_matchID(), strTestID, strSectionID, mtfModel.Q_ID, mtfModel.A_Title,
                            mtfModel.A_ID, mtfModel.A_matchID);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    /**
     * Posts one match answer. The strTestID and strSectionID parameters shadow the fields of the
     * same names, and the caller passes those fields. Nothing is queued when the network check
     * fails.
     */
    private void setInsertMatchAnswer_Formatch(final String mathchFollID, final String strTestID, final String strSectionID,
                                               final String qId, final String aTitle, final String aId, final String mAnsID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))  //No Internet
            return;
        String URL = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;
        StringRequest strJReq = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Only a status of exactly "1" counts as saved. Any other status, a
                            // body that is not JSON or has no status, and a transport error all
                            // show the same toast, and no retry is made.
                            if (!status.equals("1")) {
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
            }
        }) {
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
        // The tag groups these requests in the shared queue kept by AppController.
        AppController.getInstance().addToRequestQueue(strJReq, "TestTakingQuestionAdapter");
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }
}
