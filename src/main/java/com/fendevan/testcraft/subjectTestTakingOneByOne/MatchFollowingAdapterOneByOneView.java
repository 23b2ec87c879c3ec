/*
 * Shows a match-the-following question as a list of rows, each pairing a left-hand item with a
 * right-hand item (both rendered as HTML in WebViews) plus a spinner for the student's match. The
 * caller's mode string decides whether the spinner is shown or replaced by the stored answer text.
 * Picking an entry writes the chosen match ID into the question held in
 * TestTakingOneByOneViewActivity's static section list, then saves it in two POSTs:
 * submitStudentAnswer first, and setInsertMatchAnswer_Formatch only when the first reports status
 * "1". Each request reports failure with a toast and nothing is retried.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne;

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
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MatchFollowingAdapterOneByOneView extends RecyclerView.Adapter<MatchFollowingAdapterOneByOneView.MyViewHolder> {

    /**
     * Rows of the question. The label at spinner index i is listSpnAnswer[i - 1] while the chosen
     * row is mList[i - 1], so the two lists are read as parallel.
     */
    private List<MatchTheFollowingModel> mList;
    private Context ctx;
    /**
     * Labels for the spinner entries that follow the leading "select" placeholder.
     */
    private List<String> listSpnAnswer;
    private SessionManager sessionManager;
    /**
     * The test, section and question IDs and the mark are sent unchanged with every save; strFrom
     * selects the display mode in onBindViewHolder.
     */
    private String strTestID = "", strSectionID = "", strFrom = "", pkQuestionID = "", marks = "0",strTestStudentID = "";

    public MatchFollowingAdapterOneByOneView(String froM, String strQueId, Context ctx, List<MatchTheFollowingModel> mList, List<String> listSpnAnswer, String strTID, String strSecID, String smarks, String strTestStudentID) {
        this.ctx = ctx;
        this.mList = mList;
        this.listSpnAnswer = listSpnAnswer;
        this.strTestID = strTID;
        this.strSectionID = strSecID;
        sessionManager = new SessionManager(ctx);
        strFrom = froM;
        pkQuestionID = strQueId;
        marks = smarks;
        this.strTestStudentID = strTestStudentID;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_view_of_match_following_question, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MatchTheFollowingModel mtfModelN = mList.get(position);

        // The session's base URL lets relative links inside the HTML resolve. The title is loaded
        // first and replaced below when it is empty.
        holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getQ_Title(), "text/html", "utf-8", null);
        holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getA_Title(), "text/html", "utf-8", null);

        // An empty title falls back to the top content, so a row titled "" shows ContentTop
        // instead. A null title passes the load above but throws here.
        if (mtfModelN.getQ_Title().equalsIgnoreCase("")) {
            holder.txtQues.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getQ_ContentTop(), "text/html", "utf-8", null);
        }

        if (mtfModelN.getA_Title().equalsIgnoreCase("")) {
            holder.txtAns.loadDataWithBaseURL(sessionManager.getLink(), mtfModelN.getA_ContentTop(), "text/html", "utf-8", null);
        }

        // The read-only modes hide the spinner with INVISIBLE, which keeps its space in the row.
        // TeacherTestCheck and RQA show the student's stored answer text instead, while
        // QuestionDetailView hides that text too. Any other strFrom leaves both views as the
        // layout defines them.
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

        // Entry 0 is the placeholder, so spinner index i maps to listSpnAnswer index i - 1. For
        // example, answers [A, B, C] give [select, A, B, C], and choosing B is index 2.
        ArrayList<String> listMatchAns = new ArrayList<>();
        listMatchAns.add("select");
        for (int i = 0; i < listSpnAnswer.size(); i++) {
            listMatchAns.add("" + listSpnAnswer.get(i).toString());
        }
        ArrayAdapter<String> spinnerArrayAdapter = new AddressAdapter(ctx, android.R.layout.simple_spinner_item, listMatchAns);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spnAnswer.setAdapter(spinnerArrayAdapter);
        holder.spnAnswer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 saves nothing. For i = 2 the chosen row is mList[1]; its A_matchID is
                // stored on row `position` of the current question and then sent to the server.
                if (i != 0) {
                    Log.e("Test =====> ", "Position : " + i);
                    int spinnerPos = i - 1;
                    MatchTheFollowingModel mtfModel = mList.get(spinnerPos);
                    // Reads the activity's static section list, so this depends on sectionModels
                    // being filled and on secPos and quePos pointing at the question on screen.
                    QuestionModel questionModel = TestTakingOneByOneViewActivity.sectionModels.get(TestTakingOneByOneViewActivity.secPos).getListImp().get(TestTakingOneByOneViewActivity.quePos);
                    questionModel.getListMtfQuestion().get(position).setStudent_Ans_MatchID(mtfModel.A_matchID);
                    // The left-hand match ID comes from this row and the rest from the chosen row.
                    // Answer text and serial are passed empty, so MCQSr goes out as "".
                    submitStudentAnswer(mtfModelN.getQ_matchID(), mtfModel.Q_ID, mtfModel.A_Title, mtfModel.A_ID, mtfModel.A_matchID, strTestID, strSectionID, pkQuestionID, "", marks, "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselect the spinner entry matching the stored answer (index 0 is "select")
        for (int j = 0; j < mList.size(); j++) {

            // Compares against every row's A_matchID, so if several rows share the stored ID the
            // last one wins. j + 1 skips the placeholder, and a null stored ID would throw here.
            if (mtfModelN.getStudent_Ans_MatchID().equals(mList.get(j).getA_matchID())) {
                Log.e("Spiner Pos--> ", "" + j);
                holder.spnAnswer.setSelection(j + 1);

            }
        }

    }


    /**
     * Posts form parameters to the session base URL plus SET_TEST_STUDENT_ANSWER_NEW, and sends
     * the match pairing only after a response with status "1". With no network it returns without
     * sending anything. Results arrive in Volley's callbacks after this method has returned.
     */
    void submitStudentAnswer(final String getQ_matchID, final String Q_ID, final String A_Title, final String A_ID, final String A_matchID, final String strTestID, final String strSectionID, final String strQuesID, final String answerText, final String queMarks, final String strAnswerSR) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", url);

        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            String status = jsonResponse.getString("status");

                            // Any other status, unparsable JSON or a missing status key shows the
                            // same toast and skips the second request.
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
                }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", answerText);
                params.put("Mark", queMarks);
                params.put("TestStudentID", strTestStudentID);
                // Drops the last character of a non-empty serial, so "2,3," becomes "2,3". An
                // empty one is sent as "", which also avoids calling substring(0, -1).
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

    /**
     * Sends the left-hand match ID and the chosen answer's match ID. hfQuestionID and Mark come
     * from the adapter's pkQuestionID and marks fields, and MatchID is always "0". A status other
     * than "1" or a parse error shows a toast; success is silent.
     */
    private void setInsertMatchAnswer_Formatch(String mathchFollID, String strTestID, String strSectionID, String questionId, String answerTitle, String answerId, String mAnsID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;

        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            if (!jsonResponse.getString("status").equals("1")) {
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strRequest, "TestTakingQuestionAdapter");
    }

    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds one row's two WebViews, the answer spinner, and the text view the review modes use to
     * show the stored answer.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        WebView txtAns, txtQues;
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
}
