/*
 * Lists the questions of one type as rows, each showing the question's HTML title and a checkbox
 * that adds the question to the test section being built. The title is shown in a WebView if it
 * contains a table, or in an HtmlTextView otherwise, with image paths rewritten against the
 * session link. Ticking a box posts the question's code together with the test, section, type,
 * mark and sub-type values held in static fields of TestBasicInfoActivity and
 * TestMakingStepActivity. A success status makes TestMakingStepActivity reload its section list.
 * No network, a "0" status or a Volley error unticks and re-enables the box. A second request
 * removes a test question by its Test_Que_ID and, on success, also sets
 * TestMakingStepActivity.isFirstLoadQuestion before reloading.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TestBasicInfoActivity;
import com.fendevan.testcraft.activities.TestMakingStepActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.TestQueListModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TestQueListByTypeAdapter extends RecyclerView.Adapter<TestQueListByTypeAdapter.MyViewHolder> {
    /**
     * Rows come from this list and getItemCount returns its size, so it must not be null; the
     * adapter holds the caller's list rather than a copy.
     */
    List<TestQueListModel> mList;
    Activity activity;
    ProgressDialog dialog;
    SessionManager sessionManager;

    public TestQueListByTypeAdapter(Activity activity, List<TestQueListModel> mList) {
        this.activity = activity;
        this.mList = mList;
        // The session link from this manager is the base for rewritten image paths, the WebView
        // base URL, HtmlTextView image loading and both request URLs.
        this.sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_making_que_list_view, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TestQueListModel model = mList.get(position);
        WebSettings settings = holder.webviewQuestionName.getSettings();
        // Settings are applied again on every bind because holders are recycled between rows.
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        // Returning false from shouldOverrideUrlLoading lets the WebView load tapped links itself
        // instead of passing them to another app.
        holder.webviewQuestionName.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return false;
            }


            @Override

            public void onPageFinished(WebView view, String url) {
            }
        });

        String html = model.getTitle();

        // Every occurrence of the literal "upload" is replaced, including any in plain text: if
        // getLink() returns L, src='upload/a.png' becomes src='L/a.png'.
        html = html.replace("upload", sessionManager.getLink());

        // Both views are given the content here; the branch below decides which one is shown.
        holder.webviewQuestionName.loadDataWithBaseURL(sessionManager.getLink(),html,"text/html","utf-8", null);

        holder.htmlTextView.setHtml(html, new HtmlHttpImageGetter(holder.htmlTextView, sessionManager.getLink()));

        // tables render only in the WebView, everything else in the HtmlTextView
        if (html.contains("<table")) {
            holder.webviewQuestionName.setVisibility(View.VISIBLE);
            holder.htmlTextView.setVisibility(View.GONE);
            holder.webviewQuestionName.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "UTF-8", null);
        } else {
            holder.webviewQuestionName.setVisibility(View.GONE);
            holder.htmlTextView.setVisibility(View.VISIBLE);
            holder.htmlTextView.setHtml(html, new HtmlHttpImageGetter(holder.htmlTextView, sessionManager.getLink()));
        }

        // The old listener is removed before resetting, so setChecked(false) on a recycled holder
        // does not fire a previous row's listener and post that row's question. Checked state is
        // not stored in the model, so a row that scrolls back into view always binds unticked and
        // enabled.
        holder.chkQuestion.setOnCheckedChangeListener(null);
        holder.chkQuestion.setChecked(false);
        holder.chkQuestion.setEnabled(true);
        holder.chkQuestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only ticking acts; unticking, including the programmatic resets in the request
                // callbacks, does nothing. The box is disabled so a second tap cannot send a
                // duplicate post while the request runs; it stays disabled after a success.
                if (isChecked) {
                    holder.chkQuestion.setEnabled(false);
                    insertQuestioninSection(model.getCode(), "0", holder);
                    Log.e("Test ", "Checked true position : " + model.getQuetypeid() + " Name : " + model.getTitle());

                }
            }
        });


    }

    /**
     * Sends one insert request for the question code; orType is passed through as a form field,
     * and the call above always gives "0". Without a network the box is reset at once and nothing
     * is queued.
     */
    private void insertQuestioninSection(final String strQuesID, final String orType, final MyViewHolder holder) {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            holder.chkQuestion.setChecked(false);
            holder.chkQuestion.setEnabled(true);
            return;
        }

        String urlInsertQue = sessionManager.getLink() + TcAPI.INSERT_QUESTION_IN_TEST_SECTION;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlInsertQue, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("TestQueListByTypeAdapter->Response : " + response);

                try {
                    // The reply must be a JSON object with string fields "status" and "msg"; a
                    // non-JSON body or a missing key throws, the exception is only printed, and
                    // the box stays ticked and disabled.
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    // Status "0" is a rejection: the server message is shown and the box is reset.
                    // Status "1" triggers the static reload. Any other status leaves the row as it
                    // is.
                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        holder.chkQuestion.setChecked(false);
                        holder.chkQuestion.setEnabled(true);
                    } else if (status.equalsIgnoreCase("1")) {
                        TestMakingStepActivity.GetSectionListWithQuestion();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                holder.chkQuestion.setChecked(false);
                holder.chkQuestion.setEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("TokenId", "YOUR_TOKEN_ID");
                parameters.put("TestID", TestBasicInfoActivity.strTestID);
                parameters.put("SectionID", TestMakingStepActivity.tempSectionID);
                parameters.put("QueType", TestMakingStepActivity.tempQueType);
                parameters.put("QueMark", TestMakingStepActivity.tempQueMark);
                parameters.put("subType", TestMakingStepActivity.tempsubType);
                parameters.put("QueID", strQuesID);
                parameters.put("orType", orType);

                System.out.println("TestQueListByTypeAdapter->Params : " + parameters.toString());

                return parameters;
            }
        };


        // The tag groups these requests so the queue can cancel them together by that tag.
        AppController.getInstance().addToRequestQueue(stringRequest, "TestQueListByTypeAdapter");
    }


    /**
     * Removes a question already placed in the section, identified by its test-question ID.
     * Without a network it returns silently. Status "0" shows the message and unticks the holder's
     * box, and an error response is only printed.
     */
    private void deleteQuestioninSection(final String strTestQuesID, final MyViewHolder holder) {
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }

        String urlDeleteQue = sessionManager.getLink() + TcAPI.DELETE_QUESTION_FROM_TEST_SECTION;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlDeleteQue, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("TestQueListByTypeAdapter->Response : " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    if (status.equalsIgnoreCase("0")) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        holder.chkQuestion.setChecked(false);
                    } else if (status.equalsIgnoreCase("1")) {
                        // The flag is set before the reload so that the reload runs with it
                        // already true.
                        TestMakingStepActivity.isFirstLoadQuestion = true;
                        TestMakingStepActivity.GetSectionListWithQuestion();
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
                Map<String, String> parameters = new HashMap<>();
                parameters.put("TokenId", "YOUR_TOKEN_ID");
                parameters.put("Test_Que_ID", strTestQuesID);

                System.out.println("TestQueListByTypeAdapter->Params : " + parameters.toString());

                return parameters;
            }
        };


        AppController.getInstance().addToRequestQueue(stringRequest, "TestQueListByTypeAdapter");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the row's views once per holder; the semi-bold typeface is applied here, at
     * creation, rather than on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQues;
        HtmlTextView htmlTextView;
        CheckBox chkQuestion;
        ImageView imgView;
        WebView webviewQuestionName;


        public MyViewHolder(View itemView) {
            super(itemView);
            webviewQuestionName = (WebView) itemView.findViewById(R.id.webviewQuestionName);
            htmlTextView = itemView.findViewById(R.id.txtQuestionName);
            htmlTextView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            chkQuestion = itemView.findViewById(R.id.chkQuestion);
            imgView = itemView.findViewById(R.id.imgView);
            txtQues = itemView.findViewById(R.id.txtQues);

        }
    }

}
