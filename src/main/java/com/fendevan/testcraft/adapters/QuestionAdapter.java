/*
 * Shows a list of question cards for reviewing a test result, one card per QuestionModel, and
 * loads extra data for each card through Volley POST requests. onBindViewHolder fills a card from
 * its model: number, title HTML, top content, an answer area chosen by question type, and the star
 * state. It then calls getStudentAnswer, whose response marks the card right or wrong, writes the
 * score against strEachMarks and, for type "1", flags the chosen option inside the card's
 * McqAdapter. Tapping the action icon calls getQuestionviewDetail, which parses the detail
 * response into the adapter's list fields and then calls showQuestionDetailDialog, which reads
 * those same fields to build a bottom sheet. Star taps call setInsertUpdateImportantQues and also
 * rewrite the static list held in ResultDeclareFullViewActivity.sectionModels.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.greenfrvr.hashtagview.HashtagView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.KeyWordReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.MSectionModel;
import com.fendevan.testcraft.models.QuestionDetailComprohensive;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The detail list fields below are shared by every card. Each detail response replaces them, so
 * the dialog always shows the data of the latest response, whichever card asked for it.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {

    Context ctx;
    SessionManager sessionManager;
    /**
     * Row source: its size is the row count and each position indexes it directly. Callers must
     * pass a non-null list.
     */
    List<QuestionModel> queList;
    /**
     * testID and sectionID are sent with every student answer request, and sectionID is also
     * matched against the offline image entries. strEachMarks is the denominator of the score
     * text. strFrom equal to "Homework" (any case) blanks the score text.
     */
    String testID, sectionID, strEachMarks,strFrom;
    /**
     * Filled by the detail response with exactly one entry per response and read by the dialog.
     */
    List<ListQuestionModel> listQuestion;
    /**
     * questionNumber is shared by all binds but recomputed at the start of each numbering step, so
     * no value carries over from one row to the next.
     */
    int isfavourite = 0, firsttime = 0, questionNumber = 0;
    /**
     * These lists are replaced with new instances at the start of each detail response.
     */
    List<TestHistoryModel> listTestHistory;
    /**
     * listSpnAnswer is rebuilt as a new list for each match-the-following bind, so an adapter
     * created earlier keeps its own list. listTopicname holds the topic names shown as tags in the
     * dialog.
     */
    List<String> listSpnAnswer, listTopicname;
    /**
     * Study notes and subject notes share the reference model type. Subject note ids and titles
     * are stored in its reference id and subject fields, so the dialog can read all three lists
     * the same way.
     */
    List<ListReferenceModel> listRefernce, listStudyNotes,listSubjectNotes;
    List<QuestionDetailComprohensive> quedltCom;
    List<AnswerModel> listAnswer;
    List<MSectionModel> listMsecModel;

    List<VideoModel> listRelatedVideo;
    /**
     * Used for typefaces, for starting the note and video screens, and for the dialog's adapters.
     */
    private Activity activity;
    // Constructor
    public QuestionAdapter(Context ctx, Activity activity, String strFrom, String testID, String sectionID, List<QuestionModel> queList, String strEachMarks) {
        // Keeps the arguments as given. None of them is copied, so later changes to queList show
        // up in this adapter.
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.sectionID = sectionID;
        this.queList = queList;
        this.strEachMarks = strEachMarks;
        this.strFrom = strFrom;

        // Supplies the server base link and the user id that every request and HTML load below
        // relies on.
        sessionManager = new SessionManager(ctx);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null queList throws here.
        return queList.size();
    }

    // create a new view
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        // MyViewHolder looks up all child views once and sets their typefaces, so binding only has
        // to fill them.
        return new MyViewHolder(v);
    }

    // binding data to view
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Items are read by position, so queList must not change between the bind and any click on
        // the row without a matching notify call.
        final QuestionModel question = queList.get(position);
        // The tag records which question this holder now shows. The student answer response
        // compares against it, so a response that arrives after the holder has been recycled for
        // another question is dropped.
        holder.itemView.setTag(question.getPK_QuestionID());
        // A request is sent on every bind, including rebinds while scrolling. The card fills in
        // asynchronously when the response arrives.
        getStudentAnswer(holder, testID, sectionID, question.getPK_QuestionID(), question.getQueType());

        // The title WebView is only used for titles that contain a table. The settings are applied
        // on every bind anyway, so a recycled holder is always set up the same way.
        final WebSettings webSettings = holder.webviewTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // The listener captures this holder and this question, so the detail dialog uses the
        // answer list and answer text of the row that was tapped.
        holder.imgActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getQuestionviewDetail(holder, question.getPK_QuestionID(), question.getQueType(), question.getListAnswer(), question.getAnswer());
            }
        });

        // The remarks line is shown only when the checked remark string is non-empty. Otherwise it
        // is hidden, so a recycled card never keeps another question's remark.
        if (!AppUtils.getValidAPIStringResponse(question.getRemarks()).isEmpty()) {
            holder.txtQuestionRemarks.setVisibility(View.VISIBLE);
            holder.txtQuestionRemarks.setText("Remarks: " + question.getRemarks());
        } else {
            holder.txtQuestionRemarks.setVisibility(View.GONE);
        }

        // Only "true", in any case, gives a filled star and every other value gives an outline.
        // getIsimportant must not return null, because equalsIgnoreCase is called on it.
        if (question.getIsimportant().equalsIgnoreCase("true")) {
            VectorDrawableCompat mFaveIcon = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_fill, null);
            holder.imgFavourite.setImageDrawable(mFaveIcon);
        } else {
            VectorDrawableCompat mFaveIcon = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_border, null);
            holder.imgFavourite.setImageDrawable(mFaveIcon);
        }

        // The toggle decides from the entry at the same position in
        // sectionModels.get(0).getListImp(), not from this card's model. That list must therefore
        // hold at least as many entries as queList, and in the same order.
        holder.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ResultDeclareFullViewActivity.sectionModels.get(0).getListImp().get(position).getIsimportant().equalsIgnoreCase("true")) {
                    VectorDrawableCompat mFaveIcon = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_border, null);
                    holder.imgFavourite.setImageDrawable(mFaveIcon);
                    // The request carries only the token, the user id and the question id, with no
                    // flag value. The icon and the local flag change before any response arrives.
                    setInsertUpdateImportantQues(question.getPK_QuestionID(), question.getQueType());
                    question.setIsimportant("false");
                    // sublistFav ends up pointing at the list that getListImp returns. set
                    // replaces the entry at this position with the updated question, and
                    // setListImp stores that list back on the section model.
                    List<QuestionModel> sublistFav = new ArrayList<>();
                    sublistFav = ResultDeclareFullViewActivity.sectionModels.get(0).getListImp();
                    sublistFav.set(position, question);
                    ResultDeclareFullViewActivity.sectionModels.get(0).setListImp(sublistFav);
                    Toast.makeText(ctx, "Question Removed from Important List", Toast.LENGTH_SHORT).show();
                } else {
                    // The mirror case: the star becomes filled, the same request is sent and the
                    // flag becomes "true" at this position.
                    VectorDrawableCompat mFaveIcon = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_fill, null);
                    holder.imgFavourite.setImageDrawable(mFaveIcon);
                    setInsertUpdateImportantQues(question.getPK_QuestionID(), question.getQueType());
                    question.setIsimportant("true");
                    List<QuestionModel> sublistFav = new ArrayList<>();
                    sublistFav = ResultDeclareFullViewActivity.sectionModels.get(0).getListImp();
                    sublistFav.set(position, question);
                    ResultDeclareFullViewActivity.sectionModels.get(0).setListImp(sublistFav);
                    Toast.makeText(ctx, "Question Added to Important List", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The count starts from the value AppUtils.questionNumberBefore returns for queList and
        // this position. An OR item shares the number of the item it follows, and any other item
        // adds one. For example, if the helper returns 3, an OR item reads "Q-3 : " and a normal
        // item reads "Q-4 : ".
        questionNumber = AppUtils.questionNumberBefore(queList, position);
        if (question.getIsOR().equalsIgnoreCase("Y")) {
            holder.txtViewOr.setVisibility(View.VISIBLE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        } else {
            questionNumber++;
            holder.txtViewOr.setVisibility(View.GONE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        }

        // An empty title hides both title views. A null title would throw, because
        // equalsIgnoreCase is called on it.
        if (question.getTitle().equalsIgnoreCase("")) {
            holder.txtTitle.setVisibility(View.GONE);
            holder.webviewTitle.setVisibility(View.GONE);
        } else {
            // Both views are hidden first and then exactly one is shown, so a recycled holder
            // never has both visible.
            holder.txtTitle.setVisibility(View.GONE);
            holder.webviewTitle.setVisibility(View.GONE);

            String htmlContent = question.getTitle();
            // HTML that contains a table goes to the WebView, with the session link as base URL so
            // relative paths resolve. Any other HTML goes to the HtmlTextView, whose images load
            // relative to the link plus "upload".
            if (htmlContent.contains("<table")) {
                holder.webviewTitle.setVisibility(View.VISIBLE);
                holder.webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), htmlContent, "text/html", "utf-8", null);
            } else {
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.txtTitle.setHtml(htmlContent, new HtmlHttpImageGetter(holder.txtTitle, sessionManager.getLink() + "upload"));
            }
        }

        // Both branches clear the score text, so any non-null strFrom starts the card with an
        // empty score. The getStudentAnswer response writes the score later.
        if (strFrom != null) {
            if (strFrom.equalsIgnoreCase("Homework")) {
                holder.txtQueMark.setText("");
            } else {
                holder.txtQueMark.setText("");
            }
        }
        final WebSettings webSettingsContentTop = holder.webViewContentTop.getSettings();
        webSettingsContentTop.setJavaScriptEnabled(true);
        webSettingsContentTop.setDisplayZoomControls(true);
        // TextUtils.isEmpty treats null and "" alike, so both hide the top content.
        if (TextUtils.isEmpty(question.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.GONE);
        } else {
            // Both branches load into the WebView, so top content is always shown there and
            // txtContentTop stays hidden.
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.VISIBLE);
            String htmlContent = question.getContentTop();
            if (htmlContent.contains("<table")) {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), htmlContent, "text/html", "utf-8", null);
            } else {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), htmlContent, "text/html", "utf-8", null);
            }
        }

        // The answer area is chosen by type. "5" shows the answer label. "6" builds a
        // comprehension list. Any other type except "2" gets an option list when it has options;
        // otherwise, if it is "3", it gets a match-the-following list. Type "2" gets nothing here,
        // and its true/false radios are shown later by the student answer response.
        if (question.getQueType().equals("5")) {
            holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        } else if (question.getQueType().equals("6")) {
            // comprehension
            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.rcvComprehension.setVisibility(View.VISIBLE);

            String questionID = question.getPK_QuestionID();
            // Looks for an offline image entry with the same section and question id. The first
            // match decides which key the comprehension adapter gets.
            for (int i = 0; i < ResultDeclareFullViewActivity.listOfflineImage.size(); i++) {
                if (sectionID.equalsIgnoreCase(ResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID()) && questionID.equalsIgnoreCase(ResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())) {
                    String s = ResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl();
                    // The image URL is split on "/", the fourth part is cut at its first dot, and
                    // an underscore is added. For example, "a/b/c/name.jpg" gives "name_". The URL
                    // must have at least four parts, or the index throws.
                    String arr[] = s.split("/");
                    String arr2[] = arr[3].split("\\.");
                    arr2[0] = arr2[0] + "_";
                    ResultComprehensionAdapter adapter = new ResultComprehensionAdapter(activity, ctx, testID, sectionID, strFrom, arr2[0], question.getListComprehension(), "5");
                    holder.rcvComprehension.setAdapter(adapter);
                    // Returning here skips the scanned image lookup and the Homework check further
                    // down for this row.
                    return;
                }
            }

            // With no offline image entry, the question id itself is the key.
            ResultComprehensionAdapter adapter;
            adapter = new ResultComprehensionAdapter(activity, ctx, testID, sectionID, strFrom, questionID, question.getListComprehension(), "5");
            holder.rcvComprehension.setAdapter(adapter);

        } else {
            if (!question.getQueType().equals("2")) {
                // Cards with options get an McqAdapter over the model's own answer list.
                // getStudentAnswer later reads this adapter back from rcvMcq to mark the student's
                // choice.
                if (question.getListAnswer().size() > 0) {
                    holder.rcvMcq.setVisibility(View.VISIBLE);
                    McqAdapter adapt = new McqAdapter(ctx, activity, question.getListAnswer());
                    holder.rcvMcq.setAdapter(adapt);
                    holder.txtModelAnswerlabel.setVisibility(View.GONE);
                    holder.txtModelAnswer.setVisibility(View.GONE);
                } else {
                    // match the following
                    if (question.getQueType().equalsIgnoreCase("3")) {
                        holder.matchFollowingView.setVisibility(View.VISIBLE);
                        // The options are the A_ID of each match item, taken in list order, so the
                        // two lists line up by index.
                        listSpnAnswer = new ArrayList<>();
                        for (int k = 0; k < question.getListMtfQuestion().size(); k++) {
                            listSpnAnswer.add(question.getListMtfQuestion().get(k).A_ID);
                        }

                        MatchFollowingAdapter adapter = new MatchFollowingAdapter("RQA", question.getPK_QuestionID(), ctx, question.getListMtfQuestion(), listSpnAnswer, testID, sectionID, strEachMarks);
                        holder.rcvMatchFollowing.setAdapter(adapter);
                    }
                }
            }
        }

        // The first offline entry that matches this section and question is loaded with Picasso
        // from the session link plus the stored path. Types "1" and "3" keep the image hidden, and
        // every other type shows it.
        for (int i = 0; i < ResultDeclareFullViewActivity.listOfflineImage.size(); i++) {
            if (sectionID.equalsIgnoreCase(ResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID()) && question.getPK_QuestionID().equalsIgnoreCase(ResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())) {
                Picasso.with(ctx).load(sessionManager.getLink() + ResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl()).into(holder.imgScannnedAnswerImage);
                Log.e("IMG--->>>>>>", " " + sessionManager.getLink() + ResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl());
                if (question.getQueType().equalsIgnoreCase("1") || question.getQueType().equalsIgnoreCase("3")) {
                    holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                }else{
                    holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                }
                // Returning after the first match means the Homework block below only runs for
                // rows that have no offline image.
                return;
            }
        }

        // The strFrom checks guard against null and empty values before the case-insensitive
        // Homework comparison.
        if (strFrom != null) {
            if (strFrom.length() != 0) {
                if (strFrom.equalsIgnoreCase("Homework")) {
                    holder.txtQueMark.setText("");
                }
            }
        }

    }

    /**
     * An inner, non-static class, because its constructor reads the adapter's activity to get
     * typefaces.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtQueNum, txtQueMark, txtQuestionRemarks, txtViewOr;

        HtmlTextView txtContentTop, txtTitle, txtAnswer, txtAnswerlabel, txtModelAnswer, txtModelAnswerlabel;

        ImageView imgAnswerCheck, imgFavourite, imgActionView;

        ImageView imgScannnedAnswerImage;

        RecyclerView rcvMcq, rcvMatchFollowing, rcvComprehension;

        RadioGroup rgTrueFlase;

        RadioButton rbTrue, rbFalse;

        WebView webViewContentTop, webviewTitle,webviewAnswer;

        View matchFollowingView;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The match-the-following list lives inside the included viewMatchFollowing layout, so
            // it is looked up from that view and not from the item root.
            matchFollowingView = itemView.findViewById(R.id.viewMatchFollowing);
            rcvMatchFollowing = matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);
            txtViewOr = itemView.findViewById(R.id.txtViewOr);
            imgAnswerCheck = itemView.findViewById(R.id.imgAnswerCheck);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            imgActionView = itemView.findViewById(R.id.imgActionView);

            txtQueNum = itemView.findViewById(R.id.txtQueNum);
            txtQueMark = itemView.findViewById(R.id.txtQueMark);
            txtQuestionRemarks = itemView.findViewById(R.id.txtQuestionRemarks);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
            rcvMcq = itemView.findViewById(R.id.rcvMcq);
            txtContentTop = itemView.findViewById(R.id.txtContentTop);
            txtContentTop.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            txtAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswerlabel = itemView.findViewById(R.id.txtAnswerlabel);
            txtAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswer = itemView.findViewById(R.id.txtModelAnswer);
            txtModelAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswerlabel = itemView.findViewById(R.id.txtModelAnswerlabel);
            txtModelAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            imgScannnedAnswerImage = itemView.findViewById(R.id.imgScannnedAnswerImage);

            rgTrueFlase = itemView.findViewById(R.id.rgTrueFalse);
            rbTrue = itemView.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rbFalse = itemView.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rcvComprehension = itemView.findViewById(R.id.rcvComprehension);
            webViewContentTop = itemView.findViewById(R.id.webviewContentTop);
            webviewTitle = itemView.findViewById(R.id.webviewTitle);
            webviewAnswer = itemView.findViewById(R.id.webviewAnswer);
        }
    }

    /**
     * Fetches the full detail of one question and opens the detail dialog only after the whole
     * response parses. When AppUtils.isNetworkAvailable reports no network, the method returns
     * without sending anything.
     */
    private void getQuestionviewDetail(final MyViewHolder viewHolder, final String strQuesID, final String queType, final List<AnswerModel> answerModelList, final String answer) {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = "";
        url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;

        StringRequest str = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response arrives through Volley's listener, which runs on the main thread,
                // so touching views here is allowed.
                System.out.println("Question Adapter->Response : " + response);

                try {

                    // The shared lists are replaced, not cleared. A dialog already open keeps the
                    // lists it was built from.
                    listTestHistory = new ArrayList<>();
                    listQuestion = new ArrayList<>();
                    listTopicname = new ArrayList<>();
                    listRefernce = new ArrayList<>();
                    listStudyNotes = new ArrayList<>();
                    listSubjectNotes = new ArrayList<>();
                    listRelatedVideo = new ArrayList<>();
                    quedltCom = new ArrayList<>();
                    listAnswer = new ArrayList<>();

                    JSONObject jObjquestion = new JSONObject(response);

                    // This local array has the same name as the field, which is why the field is
                    // reached through QuestionAdapter.this.
                    JSONArray listTestHistory = jObjquestion.getJSONArray("listTestHistory");
                    for (int i = 0; i < listTestHistory.length(); i++) {
                        JSONObject jObjDQ = listTestHistory.getJSONObject(i);

                        TestHistoryModel history = new TestHistoryModel();
                        history.setTestName(AppUtils.validJSON(jObjDQ, "TestName"));
                        history.setMarks(AppUtils.validJSON(jObjDQ, "Marks"));
                        history.setSubject(AppUtils.validJSON(jObjDQ, "subject"));
                        QuestionAdapter.this.listTestHistory.add(history);
                    }

                    // getJSONArray throws when a key is missing, so listtopic and listTagname must
                    // be present. Otherwise the catch stops parsing and no dialog opens.
                    JSONArray listtopicname = jObjquestion.getJSONArray("listtopic");
                    for (int i = 0; i < listtopicname.length(); i++) {
                        JSONObject jObjQD = listtopicname.getJSONObject(i);
                    }

                    JSONArray listTagname = jObjquestion.getJSONArray("listTagname");
                    for (int i = 0; i < listTagname.length(); i++) {
                        JSONObject jObjDQ = listTagname.getJSONObject(i);
                    }

                    // All question fields come from the top level of the response, so listQuestion
                    // ends up with exactly one entry.
                    ListQuestionModel question = new ListQuestionModel();
                    question.setSerachtext(AppUtils.validJSON(jObjquestion, "Serachtext"));
                    question.setQuestionLevel(AppUtils.validJSON(jObjquestion, "QuestionLevel"));
                    question.setTitle(AppUtils.validJSON(jObjquestion, "title"));
                    question.setQuestionType(AppUtils.validJSON(jObjquestion, "QuestionType"));
                    question.setQuestion_Content(AppUtils.validJSON(jObjquestion, "Question_Content"));
                    question.setExplation_Content(AppUtils.validJSON(jObjquestion, "Explation_Content"));
                    question.setHint_Content(AppUtils.validJSON(jObjquestion, "Hint_Content"));
                    question.setHint_ContentMore(AppUtils.validJSON(jObjquestion, "Hint_ContentMore"));
                    QuestionAdapter.this.listQuestion.add(question);

                    JSONArray listReferences = jObjquestion.getJSONArray("listRefernce");
                    for (int i = 0; i < listReferences.length(); i++) {
                        JSONObject jsonObject = listReferences.getJSONObject(i);

                        ListReferenceModel model = new ListReferenceModel();
                        model.setPK_ReferenceID(AppUtils.validJSON(jsonObject, "PK_ReferenceID"));
                        model.setSubject(AppUtils.validJSON(jsonObject, "Subject"));
                        listRefernce.add(model);
                    }
                    // This changes the card that was tapped, not the dialog. Type "1" hides the
                    // card's answer text and label, and any other type shows the label.
                    if (queType.equalsIgnoreCase("1")) {
                        viewHolder.txtAnswer.setVisibility(View.GONE);
                        viewHolder.txtAnswerlabel.setVisibility(View.GONE);
                    } else {
                        viewHolder.txtAnswerlabel.setVisibility(View.VISIBLE);
                    }

                    // Each comprehension entry keeps only its title and answer. This list is
                    // passed straight to the dialog.
                    JSONArray jArrayC = jObjquestion.getJSONArray("ComprehensionList");
                    for (int k = 0; k < jArrayC.length(); k++) {
                        JSONObject ObjC = jArrayC.getJSONObject(k);
                        QuestionDetailComprohensive objC = new QuestionDetailComprohensive();
                        objC.setTitle(AppUtils.validJSON(ObjC, "title"));
                        objC.setAnswer(AppUtils.validJSON(ObjC, "Answer"));
                        quedltCom.add(objC);

                    }

                    JSONArray listStudyNotess = jObjquestion.getJSONArray("listStudyNotes");
                    for (int i = 0; i < listStudyNotess.length(); i++) {
                        JSONObject jsonObject = listStudyNotess.getJSONObject(i);

                        ListReferenceModel model = new ListReferenceModel();
                        model.setPK_ReferenceID(AppUtils.validJSON(jsonObject, "PK_ReferenceID"));
                        model.setSubject(AppUtils.validJSON(jsonObject, "Subject"));
                        listStudyNotes.add(model);
                    }

                    // The same listtopic array is read again here, and only each entry's Name goes
                    // into the topic tags.
                    JSONArray listtopic = jObjquestion.getJSONArray("listtopic");
                    for (int i = 0; i < listtopic.length(); i++) {
                        JSONObject jsonObject = listtopic.getJSONObject(i);

                        listTopicname.add(AppUtils.validJSON(jsonObject, "Name"));

                    }

                    JSONArray listSubjectNotess = jObjquestion.getJSONArray("listSubjectNotes");
                    for (int i = 0; i < listSubjectNotess.length(); i++) {
                        JSONObject jsonObject = listSubjectNotess.getJSONObject(i);

                        ListReferenceModel model = new ListReferenceModel();
                        // Subject notes use different keys, but they are mapped onto the same
                        // reference fields, so the click handler passes PK_SubjectNoteID as the
                        // note id.
                        model.setPK_ReferenceID(AppUtils.validJSON(jsonObject, "PK_SubjectNoteID"));
                        model.setSubject(AppUtils.validJSON(jsonObject, "Title"));
                        listSubjectNotes.add(model);
                    }

                    JSONArray listRelatedVideos = jObjquestion.getJSONArray("listRelatedVideo");
                    for (int i = 0; i < listRelatedVideos.length(); i++) {
                        JSONObject jsonObject = listRelatedVideos.getJSONObject(i);

                        VideoModel model = new VideoModel();
                        // These reads use getString, which throws on a missing key. One bad video
                        // entry therefore ends parsing, and the dialog does not open.
                        model.setId(jsonObject.getString("ID"));
                        model.setTitle(jsonObject.getString("Title"));
                        model.setDescription("");
                        // Every "Upload/" and "upload/" is removed. For example,
                        // "upload/thumbs/a.png" becomes "thumbs/a.png".
                        model.setThumbnail(jsonObject.getString("Thumbnail").replace("Upload/", "").replace("upload/", ""));
                        model.setVideocode(jsonObject.getString("VideoCode"));
                        model.setVideoViewCount("0");
                        listRelatedVideo.add(model);
                    }
                    // Reached only after every array parsed. The answer list and answer text are
                    // the ones captured from the card at tap time.
                    showQuestionDetailDialog(strQuesID, queType, answerModelList, quedltCom, answer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only printed, so the user sees no dialog and no message.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body is form encoded with the token, the session user id and the question
                // id.
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("QuesID", strQuesID);

                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }
        };

        // All three requests in this adapter go to the app-wide queue under the same tag.
        AppController.getInstance().addToRequestQueue(str, "Question Adapter");

    }

    /**
     * Sends the important toggle for one question. The caller has already changed the star and the
     * shared list before this runs, so an offline return or a failed request leaves that local
     * change in place.
     */
    private void setInsertUpdateImportantQues(final String strQuesID, final String queType) {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = "";
        url = sessionManager.getLink() + TcAPI.SET_IMPORTANT_QUES;

        StringRequest str = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Question Adapter->Response : " + response);

                try {
                    // A response that is not a JSON object throws and is only printed. status and
                    // msg are read, but no view is changed from them.
                    JSONObject jObj = new JSONObject(response);
                    String status = AppUtils.validJSON(jObj, "status");
                    String msg = AppUtils.validJSON(jObj, "msg");

                    if (queType.equalsIgnoreCase("1")) {

                    } else {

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
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("QuesID", strQuesID);

                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(str, "Question Adapter");

    }
    /**
     * Fetches the student's stored answer rows for one question and updates the given card from
     * them. The card may have been recycled for another question by the time the response arrives.
     */
    private void getStudentAnswer(final MyViewHolder viewHolder, final String strTestID, final String strSectionID, final String strQuesID, final String queType) {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = "";
        url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;

        StringRequest str = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("Question Adapter->Response : " + response);

                // Drops the response when the holder now shows another question. For example, a
                // request for question "12" that returns after the holder was rebound to "15"
                // finds tag "15" and stops.
                if (!strQuesID.equals(viewHolder.itemView.getTag())) {
                    return;
                }
                try {

                    // Types "3" and "6" start with the scanned image hidden. The answer rows below
                    // may still show it again for answers that are neither "1" nor "0".
                    if (queType.equalsIgnoreCase("3")) {
                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    } else if (queType.equalsIgnoreCase("6")) {
                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    }

                    JSONArray jArray = new JSONArray(response);

                    // No stored answer means the question counts as wrong, so the wrong icon shows
                    // and the score text stays as the bind left it.
                    if (jArray.length() == 0) {
                        Drawable dr = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                        viewHolder.imgAnswerCheck.setBackgroundDrawable(dr);
                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                    }

                    // Each row can overwrite what the previous one set, so with several rows the
                    // last row decides the icon and the score text.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObjA = jArray.getJSONObject(i);

                        StudentAnswerModel answer = new StudentAnswerModel();
                        answer.setMCQID(AppUtils.validJSON(jObjA, "Answer"));
                        answer.setIsCurrect(AppUtils.validJSON(jObjA, "isCorrect"));
                        answer.setAnswer(AppUtils.validJSON(jObjA, "Answers"));
                        answer.setContentTop(AppUtils.validJSON(jObjA, "AnswerTop"));
                        answer.setQuestionMark(AppUtils.validJSON(jObjA, "QuestionGetMark"));
                        answer.setQuestionRemark(AppUtils.validJSON(jObjA, "QuestionRemark"));
                        answer.setPk_test_Ans_ID(AppUtils.validJSON(jObjA, "PK_Test_Ans_ID"));
                        viewHolder.txtAnswer.setVisibility(View.VISIBLE);
                        viewHolder.txtAnswerlabel.setVisibility(View.VISIBLE);
                        // An answer text of "1" or "0" is treated as true or false for every type
                        // except "1": the radio group shows with the matching button checked, and
                        // the text and scanned image are hidden. Any other text is shown as the
                        // answer, together with the scanned image.
                        if (answer.getAnswer().equalsIgnoreCase("1")) {
                            if (queType.equalsIgnoreCase("1")) {

                            } else {
                                viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                viewHolder.txtAnswer.setVisibility(View.GONE);
                                viewHolder.rbTrue.setChecked(true);
                            }
                        } else if (answer.getAnswer().equalsIgnoreCase("0")) {
                            if (queType.equalsIgnoreCase("1")) {

                            } else {
                                viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                viewHolder.txtAnswer.setVisibility(View.GONE);
                                viewHolder.rbFalse.setChecked(true);
                            }
                        } else {
                            if (queType.equalsIgnoreCase("1")) {
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                viewHolder.rgTrueFlase.setVisibility(View.GONE);
                            } else {
                                viewHolder.txtAnswer.setText(answer.getAnswer());
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                            }
                        }


                        // A correct row shows the stored mark over strEachMarks, for example "2/4"
                        // when the mark is "2" and each question is worth "4". A wrong row always
                        // shows "0/" over strEachMarks.
                        if (answer.getIsCurrect().equalsIgnoreCase("true")) {
                            viewHolder.txtQueMark.setText(answer.getQuestionMark() + "/" + strEachMarks);
                            Drawable dr = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                            viewHolder.imgAnswerCheck.setBackgroundDrawable(dr);
                            viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                            viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                        } else {

                            viewHolder.txtQueMark.setText("0/" + strEachMarks);
                            Drawable dr = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                            viewHolder.imgAnswerCheck.setBackgroundDrawable(dr);
                            viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                            viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                        }

                        // Type "1" reads back the McqAdapter that the bind set on rcvMcq. If no
                        // McqAdapter was set, the cast or the null access throws, and the catch
                        // ends handling for this response.
                        if (queType.equalsIgnoreCase("1")) {
                            viewHolder.txtAnswer.setVisibility(View.GONE);
                            viewHolder.txtAnswerlabel.setVisibility(View.GONE);
                            McqAdapter adapt;
                            adapt = (McqAdapter) viewHolder.rcvMcq.getAdapter();
                            // Each option whose MCQID equals the student's choice is replaced by a
                            // copy marked with Student_Answer "true" or "false". The copy carries
                            // only the fields set here.
                            for (int k = 0; k < adapt.mList.size(); k++) {
                                AnswerModel answerModel = adapt.mList.get(k);
                                if (answer.getMCQID().equalsIgnoreCase(answerModel.getMCQID())) {
                                    if (answer.getIsCurrect().equalsIgnoreCase("true")) {
                                        AnswerModel ans1 = new AnswerModel();
                                        ans1.setTitle(answerModel.getTitle());
                                        ans1.setStudent_Answer("true");
                                        ans1.setA_ContentTop(answerModel.getA_ContentTop());
                                        ans1.setContentTop(answerModel.getContentTop());
                                        ans1.setA_Title(answerModel.getA_Title());
                                        ans1.setIscorrect(answerModel.getIscorrect());
                                        adapt.mList.set(k, ans1);
                                        adapt.notifyDataSetChanged();
                                        viewHolder.txtQueMark.setText(answer.getQuestionMark() + "/" + strEachMarks);
                                        // For Homework the score text is written and then cleared
                                        // at once, so it ends up empty.
                                        if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                            viewHolder.txtQueMark.setText("");
                                        }
                                    } else {
                                        AnswerModel ans1 = new AnswerModel();
                                        ans1.setTitle(answerModel.getTitle());
                                        ans1.setStudent_Answer("false");
                                        ans1.setA_ContentTop(answerModel.getA_ContentTop());
                                        ans1.setContentTop(answerModel.getContentTop());
                                        ans1.setA_Title(answerModel.getA_Title());
                                        ans1.setIscorrect(answerModel.getIscorrect());
                                        adapt.mList.set(k, ans1);
                                        adapt.notifyDataSetChanged();
                                        viewHolder.txtQueMark.setText("0/" + strEachMarks);
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
                                                viewHolder.txtQueMark.setText("");
                                            }
                                        }
                                    }
                                } else {
                                    // Options that do not match rewrite the same score text, so
                                    // the result does not depend on where the chosen option sits
                                    // in the list.
                                    if (answer.getIsCurrect().equalsIgnoreCase("true")) {
                                        viewHolder.txtQueMark.setText(answer.getQuestionMark() + "/" + strEachMarks);
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
                                                viewHolder.txtQueMark.setText("");
                                            }
                                        }
                                    } else {
                                        viewHolder.txtQueMark.setText("0/" + strEachMarks);
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
                                                viewHolder.txtQueMark.setText("");
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // For types other than "1", the score text set above stays, except
                            // that Homework clears it.
                            if (answer.getIsCurrect().equalsIgnoreCase("true")) {
                                if (strFrom != null) {
                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                        viewHolder.txtQueMark.setText("");
                                    }
                                }
                            } else {
                                if (strFrom != null) {
                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                        viewHolder.txtQueMark.setText("");
                                    }
                                }
                            }
                        }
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
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body carries the token, test, section, question and user id of this card's
                // request.
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());

                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(str, "Question Adapter");

    }

    /**
     * Builds and shows the detail sheet from the fields that the latest detail response filled.
     * listQuestion must be non-null, which holds when it is called from getQuestionviewDetail. The
     * view is inflated with the application context, and the sheet is hosted by
     * ResultDeclareFullViewActivity.activity.
     */
    public void showQuestionDetailDialog(final String quesID, final String queType, final List<AnswerModel> answerModelList, final List<QuestionDetailComprohensive> comprehensionList, final String answer) {
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);

        final TextView searchText = view.findViewById(R.id.txtSearchText);
        final TextView tvtopicSubtopic = view.findViewById(R.id.txttopicsubtpoic);
        final TextView type = view.findViewById(R.id.txtType);
        final TextView level = view.findViewById(R.id.txtLevel);

        final HtmlTextView title = view.findViewById(R.id.txtTitle);
        title.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        final HtmlTextView contentTop = view.findViewById(R.id.txtContentTop);
        contentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        final WebView txtwebViewTitle = view.findViewById(R.id.webviewtxtTitle);
        final WebView txtwebViewContentTop = view.findViewById(R.id.webviewtxtContentTop);
        final WebView txtwebViewExplain = view.findViewById(R.id.webviewtxtExplanation);
        final WebView txtwebViewHint = view.findViewById(R.id.webviewtxtHint);
        final WebView txtwebViewAnswer = view.findViewById(R.id.webviewtxtAnswer);
        final HtmlTextView txtAnswer = view.findViewById(R.id.txtAnswer);
        txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        final RecyclerView rcvmcq = view.findViewById(R.id.rcvMcq);
        final RecyclerView rcvhistory = view.findViewById(R.id.rcvHistory);

        final TextView txthistorylable = view.findViewById(R.id.txtHistorylabel);
        final LinearLayout llhistorylable = view.findViewById(R.id.llhistoryLabel);
        final TextView txtexplanationlable = view.findViewById(R.id.txtExplanationlbl);
        final TextView txtHintlable = view.findViewById(R.id.txtHintlabel);
        final RecyclerView rcvComprehension = view.findViewById(R.id.rcvComprehension);
        final BoldTextView txtanswerlable = view.findViewById(R.id.txtAnswerlabel);
        final HashtagView hvKeyword = view.findViewById(R.id.hashtagView);
        hvKeyword.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        final TextView llReferece = view.findViewById(R.id.llReferenceBank);
        final TextView llStudyNotes = view.findViewById(R.id.llStudyNote);
        final TextView llSubjectNotes = view.findViewById(R.id.llSubjectNotes);
        final TextView lltopic = view.findViewById(R.id.llTopic);
        final RecyclerView rcvVideo = view.findViewById(R.id.rcvVideo);
        // The video list is horizontal. The scroll listener and the arrow handlers cast its layout
        // manager to LinearLayoutManager.
        rcvVideo.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        final ImageView btn_left = view.findViewById(R.id.btn_left);
        final ImageView btn_right = view.findViewById(R.id.btn_right);

        // Topic tags only display names and have no click handling. With no topics, the topic
        // heading is hidden.
        if (listTopicname != null && listTopicname.size() > 0) {
            final HashtagView hvTopic = view.findViewById(R.id.hashtagViewTopic);

            hvTopic.setData(listTopicname, new HashtagView.DataTransform<String>() {
                @NonNull
                @Override
                public CharSequence prepare(@NonNull String item) {
                    return item;
                }
            });
        } else {
            lltopic.setVisibility(View.GONE);
        }

        if (listStudyNotes != null && listStudyNotes.size() > 0) {
            final HashtagView hvStudyNotes = view.findViewById(R.id.hashtagViewStudyNote);
            hvStudyNotes.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @NonNull
                @Override
                public CharSequence prepare(@NonNull ListReferenceModel model) {
                    return model.getSubject();
                }
            });

            // Tags come back as the models given to setData, so the cast holds. A study note opens
            // the reference detail screen with its reference id.
            hvStudyNotes.addOnTagClickListener(tag -> {
                ListReferenceModel clickedModel = (ListReferenceModel) tag;

                Intent i = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                i.putExtra("referenceId", clickedModel.getPK_ReferenceID());
                activity.startActivity(i);
            });
        } else {
            llStudyNotes.setVisibility(View.GONE);
        }

        if (listSubjectNotes != null && listSubjectNotes.size() > 0) {
            final HashtagView hvSubjectNotes = view.findViewById(R.id.hashtagViewSubjectNotes);
            hvSubjectNotes.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @NonNull
                @Override
                public CharSequence prepare(@NonNull ListReferenceModel model) {
                    return model.getSubject();
                }
            });

            // A subject note opens its own detail screen, passing the PK_SubjectNoteID stored in
            // the reference field.
            hvSubjectNotes.addOnTagClickListener(tag -> {
                ListReferenceModel clickedModel = (ListReferenceModel) tag;

                Intent i = new Intent(activity, SubjectNoteDetailActivity.class);
                i.putExtra("NoteID", clickedModel.getPK_ReferenceID());
                activity.startActivity(i);
            });
        } else {
            llSubjectNotes.setVisibility(View.GONE);
        }

        if (listRelatedVideo != null && listRelatedVideo.size() > 0) {
            rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, View view, final int position, long id) {
                            // A video code containing "v_" plays from the server's upload folder.
                            // Any other code sends the whole VideoModel to the player screen,
                            // which requires VideoModel to be Serializable or Parcelable for
                            // putExtra.
                            if (listRelatedVideo.get(position).getVideocode().contains("v_")) {
                                Intent intent = new Intent(activity, VideoViewActivity.class);
                                intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listRelatedVideo.get(position).getVideocode());
                                activity.startActivity(intent);
                            } else {
                                Intent videoIntent = new Intent(activity, PlayVideoActivity.class);
                                videoIntent.putExtra("YoutubeVideo", listRelatedVideo.get(position));
                                videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(videoIntent);
                            }
                        }
                    }
            );
            // View.OnScrollChangeListener exists only from API 23. Below that, the arrows keep
            // their layout visibility and do not follow scrolling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();

                        // The left arrow hides at the first item, and the right arrow hides when
                        // the last index is visible. For example, with 5 videos, a last visible
                        // position of 4 hides the right arrow.
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            btn_left.setVisibility(View.GONE);
                        } else {
                            btn_left.setVisibility(View.VISIBLE);
                        }

                        if (layoutManager.findLastVisibleItemPosition() == listRelatedVideo.size() - 1) {
                            btn_right.setVisibility(View.GONE);
                        } else {
                            btn_right.setVisibility(View.VISIBLE);
                        }


                    }
                });
            }

        } else {
            rcvVideo.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }

        final WebSettings webSettings = txtwebViewTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // listQuestion holds one entry per response, so this loop fills the header fields once. If
        // it held more, the last entry would win.
        for (int j = 0; j < listQuestion.size(); j++) {
            searchText.setText(listQuestion.get(j).getSerachtext());
            type.setText(listQuestion.get(j).getQuestionType());
            level.setText(listQuestion.get(j).getQuestionLevel());

            if (listQuestion.get(j).getTitle() != null && !listQuestion.get(j).getTitle().equalsIgnoreCase("")) {

                // The HtmlTextView receives the title but stays hidden, and the WebView is what
                // the user sees.
                title.setVisibility(View.GONE);
                title.setHtml(listQuestion.get(j).getTitle(), new HtmlHttpImageGetter(title, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Title : " + listQuestion.get(j).getTitle());

                txtwebViewTitle.setVisibility(View.VISIBLE);

                txtwebViewTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(j).getTitle(), "text/html", "utf-8", null);

            } else {
                title.setVisibility(View.GONE);
            }

            if (listQuestion.get(j).getQuestion_Content() != null && !listQuestion.get(j).getQuestion_Content().equalsIgnoreCase("")) {

                // Top content follows the same pattern: set on the hidden HtmlTextView, shown in
                // the WebView.
                contentTop.setVisibility(View.GONE);
                contentTop.setHtml(listQuestion.get(j).getQuestion_Content(), new HtmlHttpImageGetter(contentTop, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Content Top : " + listQuestion.get(j).getQuestion_Content());

                final WebSettings webSettings2 = txtwebViewContentTop.getSettings();
                webSettings2.setJavaScriptEnabled(true);
                webSettings2.setDisplayZoomControls(true);
                txtwebViewContentTop.setVisibility(View.VISIBLE);

                txtwebViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(j).getQuestion_Content(), "text/html", "utf-8", null);

            } else {
                contentTop.setVisibility(View.GONE);
            }
            // Empty explanation or hint content hides only the label. The WebView keeps the
            // visibility it has in the layout.
            if (listQuestion.get(j).getExplation_Content() != null && !listQuestion.get(j).getExplation_Content().equalsIgnoreCase("")) {
                txtexplanationlable.setVisibility(View.VISIBLE);

                final WebSettings webSettings3 = txtwebViewExplain.getSettings();
                webSettings3.setJavaScriptEnabled(true);
                webSettings3.setDisplayZoomControls(true);
                txtwebViewExplain.setVisibility(View.VISIBLE);
                txtwebViewExplain.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(j).getExplation_Content(), "text/html", "utf-8", null);

            } else {
                txtexplanationlable.setVisibility(View.GONE);
            }
            if (listQuestion.get(j).getHint_Content() != null && !listQuestion.get(j).getHint_Content().equalsIgnoreCase("")) {
                txtHintlable.setVisibility(View.VISIBLE);

                final WebSettings webSettings2 = txtwebViewHint.getSettings();
                webSettings2.setJavaScriptEnabled(true);
                webSettings2.setDisplayZoomControls(true);
                txtwebViewHint.setVisibility(View.VISIBLE);
                txtwebViewHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(j).getHint_Content(), "text/html", "utf-8", null);

            } else {
                txtHintlable.setVisibility(View.GONE);
            }
        }
        // Keyword tags open the reference detail screen with the reference id, in the same way as
        // study notes.
        if (listRefernce != null && listRefernce.size() > 0) {
            hvKeyword.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @NonNull
                @Override
                public CharSequence prepare(@NonNull ListReferenceModel model) {
                    return model.getSubject();
                }
            });
            hvKeyword.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object o) {
                    ListReferenceModel clickedModel = (ListReferenceModel) o;

                    Intent i = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    i.putExtra("referenceId", clickedModel.getPK_ReferenceID());
                    activity.startActivity(i);
                }
            });
        } else {
            llReferece.setVisibility(View.GONE);
        }

        rcvmcq.setVisibility(View.VISIBLE);
        // Type "1" hides the answer text. Every other type loads the card's answer HTML into the
        // answer WebView against the session link.
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else {
            txtwebViewAnswer.setVisibility(View.VISIBLE);
            final WebSettings webSettingsTop = txtwebViewAnswer.getSettings();
            webSettingsTop.setJavaScriptEnabled(true);
            webSettingsTop.setDisplayZoomControls(true);
            txtwebViewAnswer.loadDataWithBaseURL(sessionManager.getLink(), answer, "text/html", "utf-8", null);
        }
        // Each option is replaced by a copy that carries title, content and correctness but no
        // Student_Answer value, so the dialog lists the options without the student's choice.
        MCQAdapterLabel mcqAdapterLabel = new MCQAdapterLabel(ctx, activity, answerModelList);
        rcvmcq.setAdapter(mcqAdapterLabel);
        MCQAdapterLabel adapt;
        adapt = (MCQAdapterLabel) rcvmcq.getAdapter();
        for (int k = 0; k < adapt.mList.size(); k++) {
            AnswerModel answerModel = adapt.mList.get(k);
            AnswerModel ans1 = new AnswerModel();
            ans1.setTitle(answerModel.getTitle());
            ans1.setA_ContentTop(answerModel.getA_ContentTop());
            ans1.setContentTop(answerModel.getContentTop());
            ans1.setA_Title(answerModel.getA_Title());
            ans1.setIscorrect(answerModel.getIscorrect());
            adapt.mList.set(k, ans1);
            adapt.notifyDataSetChanged();
        }
        // The history label and list stay hidden whatever listTestHistory holds.
        llhistorylable.setVisibility(View.GONE);
        txthistorylable.setVisibility(View.GONE);


        rcvhistory.setVisibility(View.GONE);

        // Comprehension entries replace the plain answer: the list shows and the answer text and
        // its label hide.
        if (comprehensionList.size() > 0) {
            rcvComprehension.setVisibility(View.VISIBLE);
            txtAnswer.setVisibility(View.GONE);
            txtanswerlable.setVisibility(View.GONE);
            QuestionViewComprehensionAdapter adapter = new QuestionViewComprehensionAdapter(activity, comprehensionList);
            rcvComprehension.setAdapter(adapter);
        } else {
            rcvComprehension.setVisibility(View.GONE);
        }

        // A cancelable sheet anchored at the bottom. The click listener handles the arrow ids:
        // left scrolls to one before the first visible video, and right scrolls to one after the
        // last visible. For example, a first visible position of 2 scrolls to 1.
        DialogPlus dialog = DialogPlus.newDialog(ResultDeclareFullViewActivity.activity)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogPlus dialog, @NonNull View v) {
                        if (v.getId() == R.id.btn_left) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                        }
                        if (v.getId() == R.id.btn_right) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();

        dialog.show();

    }

}
