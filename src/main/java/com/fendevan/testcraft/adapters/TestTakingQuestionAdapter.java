/*
 * Shows each question of a test as a card in a list and sends the student's answers to the server
 * as they are given. On bind, every reused card is first reset. Then the question type code
 * decides which answer widget shows: "6" gets a nested comprehension list, "3" a
 * match-the-following list, "4" true/false buttons, and any other type with answers gets up to
 * four MCQ options; the rest keep the free-text box. Changes go through setStudentAnswer, and
 * getStudentAnswer loads the saved answer back into the card. Hints spend a static counter held by
 * TestTakingFullViewActivity and record the question in the shared listHintID.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TestTakingFullViewActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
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
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Adapter for the test-taking question list; the cards are built by onCreateViewHolder and filled,
 * wired and reloaded from the server by onBindViewHolder.
 */
public class TestTakingQuestionAdapter extends RecyclerView.Adapter<TestTakingQuestionAdapter.MyViewHolder> {
    /**
     * Used for the offline alert dialogs and the holder typefaces; ctx is used for network checks,
     * toasts, the session and nested adapters.
     */
    private Activity activity;
    Context ctx;
    /**
     * Questions in display order; position N in the list is shown as "Q-(N+1)" and getItemCount
     * returns its size.
     */
    List<QuestionModel> queList;
    List<ListQuestionModel> listQuestion;
    List<TestHistoryModel> listTestHistory;
    SessionManager sessionManager;
    List<ListReferenceModel> listRefernce;
    /**
     * Built again each time a match-the-following question is bound, holding the A_ID of each pair
     * in order, and handed to that question's MatchFollowingAdapter.
     */
    List<String> listSpnAnswer;
    /**
     * Last answer chosen by a radio or true/false click, shared by all cards; each click
     * overwrites it before it is sent.
     */
    String strAnswer = "", strComeFrom = "";

    /**
     * Sent as request parameters with every answer and hint call; testStudentID is also read
     * directly inside setStudentAnswer.
     */
    String testID, sectionID, testStudentID;
    /**
     * Mark sent with each answer (as a string) and shown on cards, except that type "6" cards show
     * the question's own marks.
     */
    int marks = 1;
    /**
     * The caller's list of question IDs whose hint is spent; the adapter adds to this same list,
     * so the caller sees new entries.
     */
    List<String> listHintID;

    /*Not In Use Fields*/
    boolean or = false;
    int c = 0;


    /**
     * Stores the test context and builds a SessionManager from ctx, whose getLink() is the base
     * for every URL and WebView load below.
     */
    public TestTakingQuestionAdapter(Context ctx, Activity activity, String strComeFrom,
                                     String testID, String testStudentID, String sectionID,
                                     List<QuestionModel> queList, int marks, List<String> listHintID) {

        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.sectionID = sectionID;
        this.queList = queList;
        this.testStudentID = testStudentID;
        this.marks = marks;
        this.listHintID = listHintID;
        this.strComeFrom = strComeFrom;

        sessionManager = new SessionManager(ctx);
    }


    /**
     * Inflates the question card without attaching it, as RecyclerView attaches it itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_item_question, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Fills one card. A reused holder may still show the last question's state, so views and the
     * text watcher are reset before the type branch shows the widgets it needs. Click listeners
     * are set again on every bind, so they capture this position's question. At the end the saved
     * answer is requested from the server.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.e("test Taking Adapter ", "Position : " + position);
        Log.e("Leni", "1  =  " + System.currentTimeMillis());

        /*start:WebView Object*/
        final QuestionModel question = queList.get(position);
        // JavaScript and zoom controls are turned on only for the content-top WebView; the title
        // and answer WebViews keep their own settings.
        WebSettings webSettings1 = holder.webviewContentTop.getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setDisplayZoomControls(true);

       /* ***************** html Webview **********/
        holder.txtQueNum.setText("Q-" + (position + 1));

        // The title always goes through webviewTitle as HTML; the HtmlTextView is hidden.
        holder.txtTitle.setVisibility(View.GONE);
        holder.webviewTitle.setVisibility(View.VISIBLE);
        // Passing getLink() as the base URL lets relative image and script paths in the title
        // resolve against the server.
        holder.webviewTitle.loadDataWithBaseURL(sessionManager.getLink(),question.getTitle(),
                "text/html", "utf-8", null);


        // Both spellings of homework hide the mark and hint icon at this point; the hint block
        // further down sets imgHint visibility again.
        if (strComeFrom.equalsIgnoreCase("Homework") || strComeFrom.equalsIgnoreCase("Home Work")) {
            holder.txtQueMark.setVisibility(View.GONE);
            holder.imgHint.setVisibility(View.GONE);
            Log.e("Leni", "4  =  " + System.currentTimeMillis());
        }
        // Every card first shows the adapter-wide marks; only the type "6" branch replaces this
        // text.
        holder.txtQueMark.setText("" + marks);

        /*Content Top Load*/
        if (TextUtils.isEmpty(question.getContentTop())) {
            Log.e("Leni", "5  =  " + System.currentTimeMillis());
            // With no content-top text both views are hidden, so a reused card does not keep the
            // previous question's content.
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webviewContentTop.setVisibility(View.GONE);
        } else {

            holder.txtContentTop.setVisibility(View.GONE);
            holder.webviewContentTop.setVisibility(View.VISIBLE);
            // Root-relative "/generic_wiris" paths are given the server link, so with getLink()
            // "L/" a path "/generic_wiris/x.png" becomes "L/generic_wiris/x.png".
            String txtContentTop  = question.getContentTop().replace("/generic_wiris",sessionManager.getLink()+"generic_wiris");


            holder.webviewContentTop.setVisibility(View.VISIBLE);
            holder.webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(),txtContentTop, "text/html", "utf-8", null);
            Log.e("Leni", "6 =  " + System.currentTimeMillis());

        }


        // Marks which question this holder now shows; getStudentAnswer compares against it to drop
        // responses meant for an earlier question.
        holder.boundQuestion = question;
        // The watcher must be detached before the text is cleared, or the empty text would be
        // posted as this question's answer.
        holder.edtAnswer.removeTextChangedListener(holder.answerWatcher);
        holder.answerWatcher = null;
        holder.edtAnswer.setText("");
        // Default layout is the free-text box; the type branches below hide it and show their own
        // widget.
        holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        holder.edtAnswer.setVisibility(View.VISIBLE);
        holder.rgMCQ.setVisibility(View.GONE);
        holder.rgtruefalse.setVisibility(View.GONE);
        holder.matchFollowingView.setVisibility(View.GONE);
        holder.rcvComprehension.setVisibility(View.GONE);
        holder.webviewAnswer1.setVisibility(View.GONE);
        holder.webviewAnswer2.setVisibility(View.GONE);
        holder.webviewAnswer3.setVisibility(View.GONE);
        holder.webviewAnswer4.setVisibility(View.GONE);
        // All radios start unchecked, so only the server reply in getStudentAnswer or a new click
        // checks one.
        holder.radioButtonAnswer1.setChecked(false);
        holder.radioButtonAnswer2.setChecked(false);
        holder.radioButtonAnswer3.setChecked(false);
        holder.radioButtonAnswer4.setChecked(false);
        holder.rbTrue.setChecked(false);
        holder.rbFalse.setChecked(false);

        // Types "5" and "2" keep the text box and its watcher; types "6", "3" and "4" are matched
        // first, so only other types reach the MCQ branch, and only if they have answers.
        if (question.getQueType().equals("5")) {

        } else if (question.getQueType().equals("6")) {

            // The question's own marks replace the shared mark, with any literal "null" text
            // removed, e.g. "null" shows as empty.
            if (queList.get(position).getMarks() != null) {
                holder.txtQueMark.setText(queList.get(position).getMarks().replace("null", ""));
            }

            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.edtAnswer.setVisibility(View.GONE);
            holder.rcvComprehension.setVisibility(View.VISIBLE);

            // Each bind creates a new TestComprehensionAdapter for this question's comprehension
            // list.
            holder.rcvComprehension.setAdapter(new TestComprehensionAdapter(
                    ctx,
                    testStudentID,
                    testID,
                    sectionID,
                    question.getListComprehension()));
            Log.e("Leni", "7  =  " + System.currentTimeMillis());

        }

        /*Match The Following*/
        else if (question.getQueType().equals("3")) {

            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.edtAnswer.setVisibility(View.GONE);
            holder.matchFollowingView.setVisibility(View.VISIBLE);

            // For pairs with A_ID values 10, 11, 12 the list becomes [10, 11, 12], in the same
            // order as getListMtfQuestion().
            listSpnAnswer = new ArrayList<String>();
            for (int i = 0; i < question.getListMtfQuestion().size(); i++) {
                listSpnAnswer.add(question.getListMtfQuestion().get(i).A_ID);
            }

            // The nested adapter gets the mode "TestTaking", the question ID and marks as a
            // string.
            holder.rcvMatchFollowing.setAdapter(new MatchFollowingAdapter("TestTaking",
                    question.getPK_QuestionID(), ctx,
                    question.getListMtfQuestion(), listSpnAnswer, testID, sectionID, String.valueOf(marks)));
            Log.e("Leni", "8  =  " + System.currentTimeMillis());

        }
        /*True False*/
        else if (question.getQueType().equals("4")) {
            // Only the true/false group shows; its saved state comes back through getStudentAnswer
            // for type "4".
            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.edtAnswer.setVisibility(View.GONE);

            holder.rgtruefalse.setVisibility(View.VISIBLE);

            Log.e("Leni", "9  =  " + System.currentTimeMillis());

        }/*Short Answer*/
        else if (question.getQueType().equals("2")) {
        }/*MCQ*/
        else if (question.getListAnswer().size() > 0) {

            /*txtAnswerLabel: Hidden*/
            holder.rgMCQ.setVisibility(View.VISIBLE);
            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.edtAnswer.setVisibility(View.GONE);


            // The index of an answer picks its WebView, so answer 0 goes to webviewAnswer1 up to
            // answer 3 in webviewAnswer4.
            for (int i = 0; i < question.getListAnswer().size(); i++) {

                switch (i) {
                    case 0:

                        // An answer with an empty title is shown from its content-top HTML;
                        // otherwise the title HTML is shown.
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {


                            String content = question.getListAnswer().get(i).getContentTop();
                            // Content with and without "<table" is loaded the same way, into the
                            // same WebView with the server link as base.
                            if (content.contains("<table")) {
                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            }

                        } else {

                            String answer = question.getListAnswer().get(i).getTitle();
                            if (answer.contains("<table")) {
                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            }

                        }
                        Log.e("Leni", "10  =  " + System.currentTimeMillis());


                        break;
                    case 1:

                        // Same rule as the first option, for the second answer and webviewAnswer2.
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                            //txtAnswerLabel: Hidden
                            String content = question.getListAnswer().get(i).getContentTop();
                            if (content.contains("<table")) {
                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            }

                        } else {
                            //txtAnswerLabel: Hidden
                            String answer = question.getListAnswer().get(i).getTitle();
                            if (answer.contains("<table")) {
                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            }
                        }
                        Log.e("Leni", "11  =  " + System.currentTimeMillis());

                        break;

                    case 2:
                        // Same rule for the third answer and webviewAnswer3.
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                            //txtAnswerLabel: Hidden
                            String content = question.getListAnswer().get(i).getContentTop();
                            if (content.contains("<table")) {
                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            }

                        } else {
                            //txtAnswerLabel: Hidden
                            String answer = question.getListAnswer().get(i).getTitle();
                            if (answer.contains("<table")) {
                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            }
                        }
                        Log.e("Leni", "12  =  " + System.currentTimeMillis());

                        break;
                    case 3:
                        // Same rule for the fourth answer and webviewAnswer4.
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                            //txtAnswerLabel: Hidden
                            String content = question.getListAnswer().get(i).getContentTop();
                            if (content.contains("<table")) {
                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(),
                                        content,
                                        "text/html", "utf-8", null);
                            }

                        } else {
                            //txtAnswerLabel: Hidden
                            String answer = question.getListAnswer().get(i).getTitle();
                            if (answer.contains("<table")) {
                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            } else {

                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(),
                                        answer,
                                        "text/html", "utf-8", null);
                            }
                        }
                        Log.e("Leni", "13  =  " + System.currentTimeMillis());

                        break;
                    // Answers from the fifth on have no view; the case adds nothing.
                    case 4:

                        break;
                }
            }
        }




       /* ******************************** End ************************************** */


        /*============================Show The Hints =======================*/
        holder.imgUsedHint.setVisibility(View.GONE);
        // The hint icon shows only while the activity's shared counter is above zero and its
        // counter label is visible; with no hints left both icons are hidden.
        if (TestTakingFullViewActivity.hintCounter > 0) {

            if (TestTakingFullViewActivity.txtHintCounter.getVisibility() == View.VISIBLE) {
                holder.imgHint.setVisibility(View.VISIBLE);
            }
            Log.e("Leni", "14  =  " + System.currentTimeMillis());
        } else {
            holder.imgHint.setVisibility(View.GONE);
            holder.imgUsedHint.setVisibility(View.GONE);
            Log.e("Leni", "15  =  " + System.currentTimeMillis());

        }

        // Null, empty and the listed "not available" spellings, compared case-insensitively, mean
        // the question has no hint, so the hint icon is hidden.
        if (question.getHint() == null ||
                question.getHint().equalsIgnoreCase("N/A") ||
                question.getHint().equalsIgnoreCase("N.A") ||
                question.getHint().equalsIgnoreCase("N.A.") ||
                question.getHint().equalsIgnoreCase("NA") ||
                question.getHint().equalsIgnoreCase("N/A.") ||
                question.getHint().equalsIgnoreCase("")) {
            holder.imgHint.setVisibility(View.GONE);
            Log.e("Leni", "16  =  " + System.currentTimeMillis());

        } else {

            // If this question's ID is in listHintID (case-insensitive), the used icon replaces
            // the hint icon, so a spent hint is not charged again.
            if (listHintID.size() > 0) {
                for (int i = 0; i < listHintID.size(); i++) {

                    if (listHintID.get(i).equalsIgnoreCase(question.getPK_QuestionID())) {
                        holder.imgUsedHint.setVisibility(View.VISIBLE);
                        holder.imgHint.setVisibility(View.GONE);

                    }
                }
            }
        }

        // Re-opens a spent hint; the shared counter and listHintID are not touched here.
        holder.imgUsedHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                /*Already Used Hint*/
                final View vContentHolder = LayoutInflater.from(mView.getContext()).inflate(R.layout.dialog_show_hint, null);
                TextView txtHint = (TextView) vContentHolder.findViewById(R.id.txtHint);
                txtHint.setText(question.getHint());

                // The hint request is sent again on every re-open, with the same parameters as the
                // first use.
                getQuestionHint(testID, testStudentID, question.getPK_QuestionID());

                // The hint icon gets the blue image, though it stays hidden while the used icon
                // shows.
                holder.imgHint.setImageResource(R.drawable.ic_hint_blue);

                DialogPlus dialogHint;
                dialogHint = DialogPlus.newDialog(mView.getContext())
                        .setContentHolder(new ViewHolder(vContentHolder))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialogHint.show();

            }
        });

        // Spends a hint when any remain; otherwise shows an alert instead of the hint.
        holder.imgHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter is read at click time, so a hint spent on another card since this
                // bind is counted.
                if (TestTakingFullViewActivity.hintCounter > 0) {

                 /*Show the hint for this question*/


                    final View vContentHolder = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint, null);
                    TextView txtHint = (TextView) vContentHolder.findViewById(R.id.txtHint);
                    txtHint.setText(question.getHint());


                    getQuestionHint(testID, testStudentID, question.getPK_QuestionID());

                    // Spends one hint. The shared counter drops by one and its label in the
                    // activity is updated, the question joins listHintID, and this question's icon
                    // switches to the used one. The dialog is shown only after these steps.
                    TestTakingFullViewActivity.hintCounter = TestTakingFullViewActivity.hintCounter - 1;
                    listHintID.add(question.getPK_QuestionID());
                    holder.imgHint.setVisibility(View.GONE);
                    holder.imgUsedHint.setVisibility(View.VISIBLE);
                    TestTakingFullViewActivity.txtHintCounter.setText("" + TestTakingFullViewActivity.hintCounter);

                    DialogPlus dialogHint;
                    dialogHint = DialogPlus.newDialog(view.getContext())
                            .setContentHolder(new ViewHolder(vContentHolder))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .create();
                    dialogHint.show();


                } else {
                    // The alert cannot be dismissed by tapping outside; its only button closes it.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
                    builder.setCancelable(false);
                    builder.setTitle("Alert");
                    builder.setMessage("Hint limit is exceed.");
                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        /*Radio Group*/
        holder.radioButtonAnswer1.setOnClickListener(new View.OnClickListener() {
            // Selecting option 1 saves its MCQ ID; the other three listeners follow the same steps
            // with their own index.
            @Override
            public void onClick(View view) {
                // Offline, the selection is undone and a dialog is shown; its Retry button only
                // dismisses, and nothing is sent.
                if (!AppUtils.isNetworkAvailable(ctx, false)) {

                    holder.radioButtonAnswer1.setChecked(false);
                    new android.app.AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {

                    // Nothing is sent for a click that leaves the radio unchecked.
                    if (holder.radioButtonAnswer1.isChecked()) {

                        // All option IDs are joined with a trailing comma, e.g. IDs 21, 22, 23
                        // give "21,22,23,"; setStudentAnswer strips the last comma before sending
                        // it as MCQSr.
                        List<String> listMCQAnsID = new ArrayList<>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {

                            listMCQAnsID.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder builder = new StringBuilder();
                        for (String details : listMCQAnsID) {

                            builder.append(details).append(",");
                        }
                        String strMCQAnsID = builder.toString();

                        // The other radios are cleared by hand, so only one option stays checked.
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);

                        // Option 1 takes the first answer's MCQ ID; this branch is reached only
                        // for questions whose answer list was non-empty at bind.
                        strAnswer = question.getListAnswer().get(0).getMCQID();

                        // An empty ID undoes the selection and sends nothing.
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer1.setChecked(false);
                        } else {
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(),
                                    strAnswer, String.valueOf(marks), strMCQAnsID);
                        }

                    }
                }
            }
        });

        // Same steps as option 1, for the second answer.
        holder.radioButtonAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline handling matches option 1: uncheck and show a dismiss-only dialog.
                if (!AppUtils.isNetworkAvailable(ctx, false)) {

                    holder.radioButtonAnswer2.setChecked(false);
                    new android.app.AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {

                    // The answer list is read through queList.get(position) for the ID list and
                    // through question for the chosen ID; both name the question bound here.
                    if (holder.radioButtonAnswer2.isChecked()) {

                        List<String> listMCQAnsID = new ArrayList<>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {

                            listMCQAnsID.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder builder = new StringBuilder();
                        for (String details : listMCQAnsID) {

                            builder.append(details).append(",");
                        }
                        String strMCQAnsID = builder.toString();

                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);

                        // A question with fewer than two answers gives an empty ID here, so
                        // nothing is saved.
                        strAnswer = question.getListAnswer().size() > 1
                                ? question.getListAnswer().get(1).getMCQID() : "";
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer2.setChecked(false);
                        } else {
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(),
                                    strAnswer, String.valueOf(marks), strMCQAnsID);
                        }

                    }
                }
            }
        });

        // Same steps as option 1, for the third answer.
        holder.radioButtonAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {

                    holder.radioButtonAnswer3.setChecked(false);
                    new android.app.AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {

                    if (holder.radioButtonAnswer3.isChecked()) {

                        List<String> listMCQAnsID = new ArrayList<>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {

                            listMCQAnsID.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder builder = new StringBuilder();
                        for (String details : listMCQAnsID) {

                            builder.append(details).append(",");
                        }
                        String strMCQAnsID = builder.toString();

                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);

                        // A question with fewer than three answers gives an empty ID here, so
                        // nothing is saved.
                        strAnswer = question.getListAnswer().size() > 2
                                ? question.getListAnswer().get(2).getMCQID() : "";
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer3.setChecked(false);
                        } else {
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(),
                                    strAnswer, String.valueOf(marks), strMCQAnsID);
                        }

                    }
                }
            }
        });

        // Same steps as option 1, for the fourth answer.
        holder.radioButtonAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {

                    holder.radioButtonAnswer4.setChecked(false);
                    new android.app.AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {

                    if (holder.radioButtonAnswer4.isChecked()) {

                        List<String> listMCQAnsID = new ArrayList<>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {

                            listMCQAnsID.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder builder = new StringBuilder();
                        for (String details : listMCQAnsID) {

                            builder.append(details).append(",");
                        }
                        String strMCQAnsID = builder.toString();


                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer1.setChecked(false);


                        // A question with fewer than four answers gives an empty ID here, so
                        // nothing is saved.
                        strAnswer = question.getListAnswer().size() > 3
                                ? question.getListAnswer().get(3).getMCQID() : "";
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer4.setChecked(false);
                        } else {
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(),
                                    strAnswer, String.valueOf(marks), strMCQAnsID);
                        }
                    }
                }
            }
        });

        // True is saved as "1", with no network check and an empty MCQSr.
        holder.rbTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.rbTrue.isChecked()) {
                    strAnswer = "1";
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(),
                            strAnswer, String.valueOf(marks), "");
                }
            }
        });

        // False is saved as "0"; getStudentAnswer maps "1" and "0" back to these buttons.
        holder.rbFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.rbFalse.isChecked()) {

                    strAnswer = "0";
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(),
                            strAnswer, String.valueOf(marks), "");
                }
            }
        });


        // The watcher is added only to a visible text box, that is for types "5", "2" and types
        // with no answers, and is kept in the holder so the next bind can remove it.
        if (holder.edtAnswer.getVisibility() == View.VISIBLE) {
            holder.edtAnswer.addTextChangedListener(holder.answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    Log.e("Test-------", "Text : " + charSequence + "Count " + i2);
                    // The count is never negative, so every text change posts the whole current
                    // text as the answer, e.g. typing "ab" sends "a" then "ab".
                    if (i2 >= 0) {
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(),
                                charSequence.toString(), String.valueOf(marks), "");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }


            });

        }

        /*Load the saved answer - text, MCQ and True False*/
        getStudentAnswer(holder, question, testID, sectionID, question.getPK_QuestionID(),
                question.getQueType());
    }


    /**
     * Fetches the saved answer for one question and writes it into the holder. The text answer
     * goes into edtAnswer for any type, the MCQ ID is matched to a radio for type "1", and "1"/"0"
     * sets true/false for type "4".
     */
    private void getStudentAnswer(final MyViewHolder holder, final QuestionModel question,
                                  final String testID,
                                  final String sectionID, final String strQuesID, final String queType) {

        // When the network check fails, no request is made and the reset views from bind stay as
        // they are.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
        } else {
            String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;


            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println("TestTaking Answer -- >>->Response : " + response);
                            // The holder may have been rebound while the request ran; a reply for
                            // another question is dropped so it cannot overwrite the new card.
                            if (holder.boundQuestion != question) {
                                return;
                            }

                            try {
                                // The reply is a JSON array; each entry is applied in turn, so
                                // with several entries the last one's values stay in the views.
                                JSONArray jsonarraylistAnswer = new JSONArray(response);
                                for (int j = 0; j < jsonarraylistAnswer.length();
                                     j++) {
                                    JSONObject objAnswer = jsonarraylistAnswer.getJSONObject(j);
                                    StudentAnswerModel model = new StudentAnswerModel();
                                    model.setIsCurrect(objAnswer.optString("isCorrect"));
                                    model.setMCQID(objAnswer.optString("Answer"));
                                    model.setAnswer(objAnswer.optString("Answers"));
                                    model.setContentTop(objAnswer.optString("AnswerTop"));
                                    model.setQuestionMark(objAnswer.optString("QuestionGetMark"));
                                    model.setQuestionRemark(objAnswer.optString("QuestionRemark"));
                                    model.setPk_test_Ans_ID(objAnswer.optString("PK_Test_Ans_ID"));
                                    model.setTempQue_Type(queType);

                                    // The watcher is removed while the saved text is set, so
                                    // restoring an answer does not post it again; it is re-added
                                    // only if bind attached one.
                                    holder.edtAnswer.removeTextChangedListener(holder.answerWatcher);
                                    holder.edtAnswer.setText(model.getAnswer());
                                    if (holder.answerWatcher != null) {
                                        holder.edtAnswer.addTextChangedListener(holder.answerWatcher);
                                    }

                                    // Type "5" restores only the text set above; types other than
                                    // "5", "1" and "4" also get no radio state.
                                    if (queType.equalsIgnoreCase("5")) {


                                    } else if (queType.equalsIgnoreCase("1")) {
                                        /*MCQ */
                                        setTheMCQStudentAnswer(question, holder, model.getMCQID());

                                    } else if (queType.equalsIgnoreCase("4")) {
                                        /*TRUE FALSE*/

                                        if (model.getAnswer().equals("1")) {

                                            // The other button is cleared as well, so only the
                                            // saved choice shows.
                                            holder.rbTrue.setChecked(true);
                                            holder.rbFalse.setChecked(false);

                                        } else if (model.getAnswer().equals("0")) {
                                            holder.rbTrue.setChecked(false);
                                            holder.rbFalse.setChecked(true);
                                        }

                                    }
                                }

                            } catch (Exception e) {
                                // A reply that is not a JSON array is printed and ignored, leaving
                                // the card as bind reset it.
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
                    // The request names the question by test, section and question ID together
                    // with the logged-in user's ID.
                    params.put("TokenId", "YOUR_TOKEN_ID");
                    params.put("TestID", testID);
                    params.put("SectionID", sectionID);
                    params.put("QuestionID", strQuesID);
                    params.put("userid", sessionManager.getPkUserID());
                    System.out.println("TestTaking Answer -- >>->Params : " + params.toString());
                    return params;
                }
            };
            // Volley sends the request asynchronously, so the reply handler runs after
            // onBindViewHolder has returned.
            AppController.getInstance().addToRequestQueue(request, "TestTaking Answer -- >>");
        }
    }

    /*=========================API==================================*/
    private void getQuestionHint(final String strTestID, final String strTestStudentID, final String strQuestionID) {

        // Records hint use for one question on the server; the reply is only printed and changes
        // no view.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
        } else {
            String url = sessionManager.getLink() + TcAPI.GET_QUESTION_HINT;

            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // No status is checked, so a failed hint record does not undo the
                            // counter change made in the click handler.
                            System.out.println("TestTakingQuestionAdapter->Response : " + response);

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
                    params.put("QuestionID", strQuestionID);
                    System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
        }
    }

    /**
     * Posts one answer to the server. The text, MCQ ID or "1"/"0" goes in Answer, and the option
     * list in MCQSr. Any reply without status "1", an unreadable reply or a network error shows
     * the same "could not be saved" toast; a failed network check sends nothing and shows no
     * toast.
     */
    private void setStudentAnswer(final String strTestID, final String strSectionID,
                                  final String strQuestionID, final String strAnswer,
                                  final String strMark, final String strMCQAnsID) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
        } else {
            // The URL is the session's server link followed by the save-answer endpoint.
            String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
            Log.e("Answer URL", url);

            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            System.out.println("TestTakingQuestionAdapter->Response : " + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String status = object.getString("status");
                                // Only status "1" counts as saved; any other value shows the
                                // toast.
                                if (!status.equals("1")) {
                                    Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // A response that is not a JSON object with a status field tells
                                // the student the answer was not saved. The shown answer is not
                                // changed.
                                e.printStackTrace();
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network and HTTP errors get the same toast as a rejected answer.
                    Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("TokenId", "YOUR_TOKEN_ID");
                    params.put("TestID", strTestID);
                    params.put("SectionID", strSectionID);
                    params.put("QuestionID", strQuestionID);
                    params.put("userid", sessionManager.getPkUserID());
                    params.put("Answer", strAnswer);
                    params.put("Mark", strMark);
                    // TestStudentID comes from the adapter field, not a parameter, so every answer
                    // from this adapter carries the same value.
                    params.put("TestStudentID", testStudentID);

                    /*Drop the trailing comma*/
                    if (strMCQAnsID.length() > 0) {
                        // Strips the trailing comma added by the radio listeners, e.g. "21,22,23,"
                        // becomes "21,22,23"; an empty string, as sent for text and true/false, is
                        // passed on as empty.
                        params.put("MCQSr", strMCQAnsID.substring(0, strMCQAnsID.length() - 1));
                    } else {
                        params.put("MCQSr", "");
                    }

                    System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
        }
    }

    /**
     * Posts one match-the-following pairing for a question; the reply's status is read but not
     * acted on, and errors are only printed.
     */
    private void setInsertMatchAnswer_Formatch(final String strTestID, final String strSectionID,
                                               final String strQuestionID, final String strAnswerID,
                                               final String strAnswer) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
        } else {
            String url = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;


            StringRequest request = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println("TestTakingQuestionAdapter->Response : " + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // The status is parsed only so that a non-JSON reply falls into
                                // the catch block.
                                String status = object.getString("status");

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
                    params.put("SectionID", strSectionID);
                    // The same question ID is sent under both question keys.
                    params.put("hfMatchFollowingQuestionID", strQuestionID);
                    params.put("hfQuestionID", strQuestionID);
                    params.put("userid", sessionManager.getPkUserID());
                    // strAnswerID goes to MatchAnswer and strAnswer to MatchID.
                    params.put("MatchAnswer", strAnswerID);
                    params.put("MatchID", strAnswer);
                    System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
        }
    }


    /**
     * Sets answer of Student in the MCQ
     */
    public void setTheMCQStudentAnswer(QuestionModel model, MyViewHolder holder, String strAnswer) {

        // Checks the radio at the index whose MCQ ID equals the saved one, ignoring case; e.g.
        // answer IDs [7, 8, 9] and a saved "8" check radioButtonAnswer2. Other radios are not
        // cleared here, since bind already unchecked them, and answers past the fourth are not
        // compared.
        for (int i = 0; i < model.getListAnswer().size(); i++) {

            switch (i) {
                case 0:

                    // An answer with a null MCQ ID would make this call throw; the JSON parsing in
                    // getStudentAnswer fills IDs with optString, which returns an empty string
                    // rather than null for missing keys.
                    if (model.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strAnswer)) {
                        holder.radioButtonAnswer1.setChecked(true);

                    }
                    break;
                case 1:
                    if (model.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strAnswer)) {
                        holder.radioButtonAnswer2.setChecked(true);

                    }
                    break;

                case 2:
                    if (model.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strAnswer)) {
                        holder.radioButtonAnswer3.setChecked(true);
                    }
                    break;
                case 3:
                    if (model.getListAnswer().get(i).getMCQID().equalsIgnoreCase(strAnswer)) {
                        holder.radioButtonAnswer4.setChecked(true);
                    }
                    break;
            }

        }
    }


    /**
     * One card per entry in queList.
     */
    @Override
    public int getItemCount() {
        return queList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Holds the views of one question card and the two values that tie the card to its current
     * question across rebinds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAnswerCheck, imgFavourite, imgHint, imgUsedHint;
        TextView txtQueNum, txtQueMark, txtViewOr;

        //HtmlTextView is used to get the html text
        HtmlTextView txtTitle, txtContentTop,
                txtAnswer1, txtAnswer2, txtAnswer3, txtAnswer4, txtAnswerlabel;

        RadioButton radioButtonAnswer1, radioButtonAnswer2, radioButtonAnswer3, radioButtonAnswer4;

        RadioGroup rgMCQ;
        RecyclerView rcvComprehension;

        /*True False*/
        RadioGroup rgtruefalse;
        RadioButton rbTrue, rbFalse;
        EditText edtAnswer;

        /*Match The Following Include Layout*/
        View matchFollowingView;

        RecyclerView rcvMatchFollowing;
        CardView mainView;

        WebView webviewContentTop;
        WebView webviewTitle;
        WebView webviewAnswer1;
        WebView webviewAnswer2;
        WebView webviewAnswer3;
        WebView webviewAnswer4;
        /**
         * The watcher attached at the last bind, or null when the text box was hidden; bind and
         * getStudentAnswer remove it before setting text themselves.
         */
        TextWatcher answerWatcher;
        /**
         * The question last bound to this holder, compared by reference against the question
         * captured by the answer request.
         */
        QuestionModel boundQuestion;


        /**
         * Looks up every view once per holder and sets typefaces from the activity, bold for the
         * title and semi-bold for the others.
         */
        public MyViewHolder(View view) {
            super(view);
            imgAnswerCheck = view.findViewById(R.id.imgAnswerCheck);
            imgFavourite = view.findViewById(R.id.imgFavourite);

            imgHint = view.findViewById(R.id.imgHint);
            imgUsedHint = view.findViewById(R.id.imgUsedHint);
            txtQueNum = view.findViewById(R.id.txtQueNum);

            txtQueMark = view.findViewById(R.id.txtQueMark);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
            txtContentTop = view.findViewById(R.id.txtContentTop);
            txtContentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            txtAnswerlabel = view.findViewById(R.id.txtAnswerlabel);
            txtAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            radioButtonAnswer1 = view.findViewById(R.id.rbAnswer1);
            radioButtonAnswer1.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer2 = view.findViewById(R.id.rbAnswer2);
            radioButtonAnswer2.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer3 = view.findViewById(R.id.rbAnswer3);
            radioButtonAnswer3.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer4 = view.findViewById(R.id.rbAnswer4);
            radioButtonAnswer4.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));


            rgMCQ = view.findViewById(R.id.rgMCQ);

            rcvComprehension = view.findViewById(R.id.rcvComprehension);

            rgtruefalse = view.findViewById(R.id.rgTrueFalse);
            rbTrue = view.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            rbFalse = view.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            edtAnswer = view.findViewById(R.id.edtAnswer);


            matchFollowingView = view.findViewById(R.id.viewMatchFollowing);
            // The match list is looked up inside the included match-the-following layout, not the
            // card root.
            rcvMatchFollowing = matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);

            //END MTF
            mainView = view.findViewById(R.id.cvMainView);

            //webviews(Html as String)
            webviewContentTop = view.findViewById(R.id.webviewContentTop);
            // The title, content-top and four answer WebViews show server HTML loaded with the
            // session link as base URL.
            webviewTitle = view.findViewById(R.id.webviewTitle);
            webviewAnswer1 = view.findViewById(R.id.webviewAnswer1);
            webviewAnswer2 = view.findViewById(R.id.webviewAnswer2);
            webviewAnswer3 = view.findViewById(R.id.webviewAnswer3);
            webviewAnswer4 = view.findViewById(R.id.webviewAnswer4);

            txtAnswer1 = view.findViewById(R.id.txtAnswer1);
            txtAnswer1.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer2 = view.findViewById(R.id.txtAnswer2);
            txtAnswer2.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer3 = view.findViewById(R.id.txtAnswer3);
            txtAnswer3.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer4 = view.findViewById(R.id.txtAnswer4);
            txtAnswer4.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            txtViewOr = view.findViewById(R.id.txtViewOr);
        }

    }
}
