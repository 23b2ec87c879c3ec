/*
 * Renders each question of one test section as a list row for reviewing a student's stored
 * answers: it lets the reviewer mark a row right or wrong, star a question, and open a detail
 * sheet. Binding a row fills the static content from its QuestionModel and then sends one POST for
 * the student's answer. That response paints the marks, tick icon and option highlights into the
 * same holder, but only if the holder's tag still matches the question. Marking and starring each
 * send their own POST. The detail sheet works in two steps: getQuestionviewDetail fills the
 * adapter's list fields, and then showQuestionDetailDialog reads them. Scanned-answer images come
 * from the static listOfflineImage of CustomTestResultDeclareFullViewActivity, matched by section
 * ID and question ID.
 */
package com.fendevan.testcraft.customtest;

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
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.adapters.MCQAdapterLabel;
import com.fendevan.testcraft.adapters.MatchFollowingAdapter;
import com.fendevan.testcraft.adapters.McqAdapter;
import com.fendevan.testcraft.adapters.ResultComprehensionAdapter;
import com.fendevan.testcraft.adapters.VideoAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.MSectionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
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
 * One instance serves one section. testID, sectionID, strEachMarks and strTestStudentID are fixed
 * at construction and go into every per-row request, so rows from another section need their own
 * adapter.
 */
public class CustomTestQuestionAdapter extends RecyclerView.Adapter<CustomTestQuestionAdapter.MyViewHolder> {

    List<MSectionModel> listMsecModel;
    /**
     * These detail lists are filled by the response handler in getQuestionviewDetail and read by
     * showQuestionDetailDialog. As instance fields they hold only the most recently parsed detail
     * response, and each new response replaces them wholesale before the dialog opens.
     */
    List<ListQuestionModel> listQuestion;
    List<String> listTopicname;
    List<ListReferenceModel> listRefernce;
    List<ListReferenceModel> listStudyNotes;
    List<ListReferenceModel> listSubjectNotes;
    List<VideoModel> listRelatedVideo;
    List<TestHistoryModel> listTestHistory;
    List<QuestionDetailComprohensive> quedltCom;
    List<AnswerModel> listAnswer;
    /**
     * Reassigned to a fresh list on each bind of a match-the-following question and handed to that
     * row's MatchFollowingAdapter. Because the field is reassigned and never cleared, adapters
     * built for earlier rows keep the list they were given.
     */
    List<String> listSpnAnswer;
    Context ctx;
    int isfavourite = 0;
    int firsttime = 0;
    SessionManager sessionManager;
    private Activity activity;
    /**
     * strTestStatus must be non-null, because bind calls equalsIgnoreCase on it. strFrom may be
     * null and is checked before each use. strEachMarks is the per-question maximum that appears
     * as the denominator in marks text such as "2/4".
     */
    String testID, sectionID, strEachMarks,strTestStudentID,strFrom,testStudentID,strTestStatus;
    /**
     * Held by reference, not copied. Star clicks write the updated model back into this same list
     * through set, and getItemCount reads its size directly.
     */
    List<QuestionModel> queList;

    /**
     * The SessionManager built from ctx supplies getLink, the base URL prefixed to every endpoint,
     * image path and web content load. It also supplies getPkUserID, which each request sends to
     * identify the user.
     */
    public CustomTestQuestionAdapter(Context ctx, Activity activity, String strFrom,String testID,
                                     String sectionID, List<QuestionModel> queList, String strEachMarks,
                                     String strTestStudentID,String strTestStatus) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.sectionID = sectionID;
        this.queList = queList;
        this.strEachMarks = strEachMarks;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(ctx);
        this.strTestStudentID = strTestStudentID;
        this.strTestStatus = strTestStatus;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing parent
        // still lets the layout's root parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_custom_test, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final QuestionModel question = queList.get(position);

        // The tag is set before the answer request is sent, because getStudentAnswer's response
        // compares it with the ID it asked for. If the holder is bound to question 10 and then
        // recycled to question 25 before the reply arrives, the late answer for 10 is dropped
        // instead of being painted onto 25.
        holder.itemView.setTag(question.getPK_QuestionID());
        // A separate POST goes out on every bind, including rebinds while scrolling back and
        // forth, so one question can be requested many times.
        getStudentAnswer(holder, testID, sectionID, question.getPK_QuestionID(), question.getQueType());

        // Numbering follows list position, not question ID: position 0 shows "Q 1" and position 9
        // shows "Q 10".
        holder.txtQueNum.setText("Q " + String.valueOf(position + 1));

        // JavaScript and zoom controls are applied to the title web view on each bind, before any
        // content is loaded into it below.
        WebSettings webSettings = holder.webviewTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // A "View" status (any letter case) hides the right/wrong group for every question type.
        // With any other status, type codes "1", "4", "7" and "8" still hide it, and every other
        // code, such as "5", shows it.
        if (strTestStatus.equalsIgnoreCase("View")){
            holder.rgRightWrong.setVisibility(View.GONE);
        }else {
            if (queList.get(position).getQueType().equalsIgnoreCase("1") || queList.get(position).getQueType().equalsIgnoreCase("4") || queList.get(position).getQueType().equalsIgnoreCase("7") || queList.get(position).getQueType().equalsIgnoreCase("8")) {
                holder.rgRightWrong.setVisibility(View.GONE);
            }else{
                holder.rgRightWrong.setVisibility(View.VISIBLE);
            }
        }

        // An empty title hides only the HTML text view. A title containing "<table" goes into the
        // web view, loaded against the session link. Any other title goes to the HTML text view,
        // whose image getter resolves images against the link plus "upload". The visibilities are
        // set twice, and the branch taken decides which view is finally shown.
        if (question.getTitle().equalsIgnoreCase("")) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.GONE);
            holder.webviewTitle.setVisibility(View.VISIBLE);

            String strTitle = question.getTitle();
            if (strTitle.contains("<table")) {
                holder.webviewTitle.setVisibility(View.VISIBLE);
                holder.webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
            } else {
                holder.webviewTitle.setVisibility(View.GONE);
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.txtTitle.setHtml(question.getTitle(), new HtmlHttpImageGetter(holder.txtTitle, sessionManager.getLink() + "upload"));
            }

        }

        // Both branches clear the marks text at bind time. getStudentAnswer's response may later
        // write a score such as "3/5" over it, or blank it again for Homework.
        if (strFrom != null) {
            if (strFrom.equalsIgnoreCase("Homework")){
                holder.txtQueMark.setText("");
            }
            else{
                holder.txtQueMark.setText("");
            }
        }

        // The two radio buttons are checked by hand so that right and wrong exclude each other.
        // The request then records Mark "1" and isCorrect "1" with strEachMarks as QueMark. The
        // check state is not rolled back if the server refuses; only a toast appears.
        holder.rbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbRight.setChecked(true);
                holder.rbWrong.setChecked(false);
                /*
                 * Insert in question mark table
                 * */
                setInsertQuestionMarks(strTestStudentID, sectionID, question.getPK_QuestionID(), strEachMarks, "1", "1", "", testID);
            }
        });

        // This mirrors the right button but records Mark "0" and isCorrect "0", so a wrong mark
        // always stores zero regardless of strEachMarks.
        holder.rbWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbRight.setChecked(false);
                holder.rbWrong.setChecked(true);
                /*
                 * Insert in question mark table
                 * */
                setInsertQuestionMarks(strTestStudentID, sectionID, question.getPK_QuestionID(), strEachMarks, "0", "0", "", testID);
            }
        });

        //Web View
        WebSettings webSettingsContentTop = holder.webViewContentTop.getSettings();
        webSettingsContentTop.setJavaScriptEnabled(true);
        webSettingsContentTop.setDisplayZoomControls(true);

        // TextUtils.isEmpty treats both null and "" as empty. Both arms of the "<table" check load
        // the content into the web view, so txtContentTop stays hidden whenever content exists.
        if (TextUtils.isEmpty(question.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.GONE);
        } else {

            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.VISIBLE);

            String strContentTop = question.getContentTop();
            if (strContentTop.contains("<table")) {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            } else {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);

            }
        }

        // Becomes true only when a type "6" question finds its offline image. It then also stops
        // the scanned-image loop near the end of bind, so that image is not drawn a second time.
        boolean cachedComprehension = false;
        if (question.getQueType().equals("5")) {

            // For type "5" only the label is shown here; the answer text itself arrives later from
            // getStudentAnswer.
            holder.txtAnswerlabel.setVisibility(View.VISIBLE);

        } else if (question.getQueType().equals("6")) {

            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.rcvComprehension.setVisibility(View.VISIBLE);

            String strQueID = question.getPK_QuestionID();

            // The scan stops at the first entry whose section ID and question ID both match,
            // compared without regard to letter case, and any later duplicates are ignored.
            for (int i = 0;i<CustomTestResultDeclareFullViewActivity.listOfflineImage.size();i++){
                if (sectionID.equalsIgnoreCase(CustomTestResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID())){
                    if (strQueID.equalsIgnoreCase(CustomTestResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())){
                        // Example: imgUrl "a/b/c/name.jpg" splits on "/" into four parts, and
                        // index 3 gives "name.jpg". Splitting on the dot gives "name", so pathName
                        // is "name_". The URL needs at least four segments, or an index exception
                        // ends the bind here.
                        String image = CustomTestResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl().split("/")[3];

                        String pathName = image.split("\\.")[0]+"_";

                        // pathName goes in the same argument slot where the fallback below passes
                        // the plain question ID.
                        holder.rcvComprehension.setAdapter(new ResultComprehensionAdapter(activity,ctx, testID, sectionID, strFrom,pathName, question.getListComprehension(),"5"));
                        // Leaving the loop here skips the default comprehension adapter below,
                        // and the scanned image further down, which this image then does not fill.
                        cachedComprehension = true;
                        break;
                    }
                }
            }

            // Without an offline image, the comprehension adapter receives the question ID itself
            // in that slot.
            if (!cachedComprehension) {
                RecyclerView.Adapter adapter = new ResultComprehensionAdapter(activity,ctx, testID, sectionID, strFrom,strQueID, question.getListComprehension(),"5");
                holder.rcvComprehension.setAdapter(adapter);
            }

        } else if (!question.getQueType().equals("2")) {

            // A non-empty answer list wins over the type code, so a type "3" question reaches the
            // match-the-following view only when its answer list is empty. getListAnswer must not
            // return null here.
            if (question.getListAnswer().size() > 0) {
                holder.rcvMcq.setVisibility(View.VISIBLE);
                holder.rcvMcq.setAdapter(new McqAdapter(ctx, activity, question.getListAnswer()));
                holder.txtModelAnswerlabel.setVisibility(View.GONE);
                holder.txtModelAnswer.setVisibility(View.GONE);
            }else if (question.getQueType().equalsIgnoreCase("3")) {

                holder.matchFollowingView.setVisibility(View.VISIBLE);

                listSpnAnswer = new ArrayList<>();

                // Example: three pairs with A_IDs "11", "12" and "13" give listSpnAnswer ["11",
                // "12", "13"], in the same order as the pairs.
                for (int i = 0; i < question.getListMtfQuestion().size(); i++) {
                    MatchTheFollowingModel mtfModel = question.getListMtfQuestion().get(i);
                    listSpnAnswer.add(mtfModel.A_ID);
                }

                holder.rcvMatchFollowing.setAdapter(new MatchFollowingAdapter("RQA", question.getPK_QuestionID(), ctx, question.getListMtfQuestion(), listSpnAnswer, testID, sectionID, strEachMarks));

            }
        }

        //Important Question Star changed
        if (question.getIsimportant().equalsIgnoreCase("true")) {
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_fill, null);
            holder.imgFavourite.setImageDrawable(vectorDrawableCompat);
        } else {
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_border, null);
            holder.imgFavourite.setImageDrawable(vectorDrawableCompat);
        }

        holder.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Star click for important que

                if (queList.get(position).getIsimportant().equalsIgnoreCase("true")) {

                    VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_border, null);
                    holder.imgFavourite.setImageDrawable(vectorDrawableCompat);
                    //Insert or update
                    setInsertUpdateImportantQues(question.getPK_QuestionID(), question.getQueType());

                    question.setIsimportant("false");

                    // set writes into this section's list, which sectionModels holds, so every
                    // reader of that list sees the new flag.
                    queList.set(position, question);

                    Toast.makeText(ctx, "Question Removed from Important List", Toast.LENGTH_SHORT).show();

                } else {

                    VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_star_fill, null);
                    holder.imgFavourite.setImageDrawable(vectorDrawableCompat);

                    setInsertUpdateImportantQues(question.getPK_QuestionID(), question.getQueType());

                    question.setIsimportant("true");

                    queList.set(position, question);

                    Toast.makeText(ctx, "Question Added to Important List", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.imgActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The question's own option list and model answer are passed along; the dialog
                // shows these, not data from the detail response.
                getQuestionviewDetail(holder,question.getPK_QuestionID(), question.getQueType(), question.getListAnswer(), question.getAnswer());
            }
        });


        //Cache Images set in image view
        Picasso.with(ctx).cancelRequest(holder.imgScannnedAnswerImage);
        holder.imgScannnedAnswerImage.setImageDrawable(null);
        // The loop is skipped outright when the comprehension branch already used this question's
        // offline image.
        for (int i=0;!cachedComprehension && i<CustomTestResultDeclareFullViewActivity.listOfflineImage.size();i++){

            if (sectionID.equalsIgnoreCase(CustomTestResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID())){

                if (question.getPK_QuestionID().equalsIgnoreCase(CustomTestResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())){

                    // The image URL is the session link followed directly by the stored imgUrl,
                    // with no separator added. The log line prints the same URL.
                    Picasso.with(ctx).load(sessionManager.getLink()+CustomTestResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl()).into(holder.imgScannnedAnswerImage);
                    Log.e("IMG--->>>>>>"," "+sessionManager.getLink()+CustomTestResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl());

                    // Types "1" and "3" hide the image even though it was loaded. getStudentAnswer
                    // also changes this visibility when its response arrives, and whichever runs
                    // last decides what is shown.
                    if (question.getQueType().equalsIgnoreCase("1") || question.getQueType().equalsIgnoreCase("3")){
                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    }else{
                        holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                    }
                    // Returning here ends the bind, so the Homework block below runs only when no
                    // scanned image matched.
                    return;
                }
            }
        }

        // This repeats the Homework blanking for rows without a scanned image; the response from
        // getStudentAnswer can still overwrite the text afterwards.
        if (strFrom != null) {
            if (strFrom.length() != 0) {
                if (strFrom.equalsIgnoreCase("Homework")){
                    holder.txtQueMark.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows queList directly, so changes made to that list elsewhere appear only
        // after the adapter is notified.
        return queList.size();
    }

    /**
     * A non-static inner class, so the constructor can read the outer adapter's activity field to
     * apply typefaces. All view lookups happen once per holder, and bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAnswerCheck, imgFavourite, imgActionView, imgScannnedAnswerImage;
        TextView txtQueNum, txtQueMark;
        HtmlTextView txtTitle, txtContentTop, txtAnswer, txtAnswerlabel, txtModelAnswer, txtModelAnswerlabel;
        RecyclerView rcvMcq, rcvComprehension,rcvMatchFollowing;
        RadioGroup rgTrueFlase,rgRightWrong;
        RadioButton rbRight,rbWrong,rbTrue,rbFalse;
        WebView webviewTitle, webviewAnswer, webViewContentTop;
        View matchFollowingView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The match-the-following list is looked up inside that included view, so its ID is
            // resolved within that subtree only.
            matchFollowingView = itemView.findViewById(R.id.viewMatchFollowing);
            rcvMatchFollowing = matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);
            imgAnswerCheck = itemView.findViewById(R.id.imgAnswerCheck);
            imgFavourite = itemView.findViewById(R.id.imgFavourite);
            imgActionView = itemView.findViewById(R.id.imgActionView);
            txtQueNum = itemView.findViewById(R.id.txtQueNum);
            txtQueMark = itemView.findViewById(R.id.txtQueMark);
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
            rgRightWrong = itemView.findViewById(R.id.rgRightWrong);
            rbRight = itemView.findViewById(R.id.rbRight);
            rbWrong = itemView.findViewById(R.id.rbWrong);
            rbTrue = itemView.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rbFalse = itemView.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rcvComprehension = itemView.findViewById(R.id.rcvComprehension);

            webViewContentTop = itemView.findViewById(R.id.webviewContentTop);
            webviewTitle= itemView.findViewById(R.id.webviewTitle);
            webviewAnswer= itemView.findViewById(R.id.webviewAnswer);

        }
    }

    /**
     * Fetches the question's detail and opens the detail dialog. When the network check fails,
     * the method returns without sending anything.
     */
    private void getQuestionviewDetail(final MyViewHolder holder, final String questionID, final String quetype, final List<AnswerModel> listAnswer, final String modelanswer) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;
        StringRequest request = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {

                            // Every list is replaced before parsing begins. A parse that fails
                            // partway therefore leaves fields holding only part of this response,
                            // never a mix with the previous one.
                            listTestHistory = new ArrayList<>();
                            listQuestion = new ArrayList<>();
                            listTopicname = new ArrayList<>();
                            listRefernce = new ArrayList<>();
                            listStudyNotes = new ArrayList<>();
                            listSubjectNotes = new ArrayList<>();
                            listRelatedVideo = new ArrayList<>();
                            quedltCom = new ArrayList<>();
                            CustomTestQuestionAdapter.this.listAnswer = new ArrayList<>();

                            JSONObject jsonObj = new JSONObject(response);

                            // getJSONArray throws when a key is missing or is not an array. The
                            // catch below then swallows the error, and the dialog never opens.
                            JSONArray jaryTestHis = jsonObj.getJSONArray("listTestHistory");
                            for (int i = 0; i < jaryTestHis.length(); i++) {
                                JSONObject objSession = jaryTestHis.getJSONObject(i);
                                TestHistoryModel objsessionM = new TestHistoryModel();
                                objsessionM.setTestName(AppUtils.validJSON(objSession, "TestName"));
                                objsessionM.setMarks(AppUtils.validJSON(objSession, "Marks"));
                                objsessionM.setSubject(AppUtils.validJSON(objSession, "subject"));
                                listTestHistory.add(objsessionM);
                            }

                            // Exactly one ListQuestionModel is built from top-level keys, so after
                            // a successful parse listQuestion holds a single entry.
                            ListQuestionModel objListQuestionM = new ListQuestionModel();
                            objListQuestionM.setSerachtext(AppUtils.validJSON(jsonObj, "Serachtext"));
                            objListQuestionM.setQuestionLevel(AppUtils.validJSON(jsonObj, "QuestionLevel"));
                            objListQuestionM.setTitle(AppUtils.validJSON(jsonObj, "title"));
                            objListQuestionM.setQuestionType(AppUtils.validJSON(jsonObj, "QuestionType"));
                            objListQuestionM.setQuestion_Content(AppUtils.validJSON(jsonObj, "Question_Content"));
                            objListQuestionM.setExplation_Content(AppUtils.validJSON(jsonObj, "Explation_Content"));
                            objListQuestionM.setHint_Content(AppUtils.validJSON(jsonObj, "Hint_Content"));
                            objListQuestionM.setHint_ContentMore(AppUtils.validJSON(jsonObj, "Hint_ContentMore"));
                            listQuestion.add(objListQuestionM);


                            JSONArray jarylistRefernce = jsonObj.getJSONArray("listRefernce");
                            for (int i = 0; i < jarylistRefernce.length(); i++) {
                                JSONObject objPic = jarylistRefernce.getJSONObject(i);
                                ListReferenceModel objPicM = new ListReferenceModel();
                                objPicM.setPK_ReferenceID(AppUtils.validJSON(objPic, "PK_ReferenceID"));
                                objPicM.setSubject(AppUtils.validJSON(objPic, "Subject"));
                                listRefernce.add(objPicM);
                            }

                            JSONArray jarylistStudyNotes = jsonObj.getJSONArray("listStudyNotes");
                            for (int i = 0; i < jarylistStudyNotes.length(); i++) {
                                JSONObject objPic = jarylistStudyNotes.getJSONObject(i);
                                ListReferenceModel objPicM = new ListReferenceModel();
                                objPicM.setPK_ReferenceID(AppUtils.validJSON(objPic, "PK_ReferenceID"));
                                objPicM.setSubject(AppUtils.validJSON(objPic, "Subject"));
                                listStudyNotes.add(objPicM);
                            }

                            JSONArray jarylistTopicName = jsonObj.getJSONArray("listtopic");
                            for (int i = 0; i < jarylistTopicName.length(); i++) {
                                JSONObject objPic = jarylistTopicName.getJSONObject(i);
                                listTopicname.add(AppUtils.validJSON(objPic, "Name"));
                            }

                            JSONArray jarylistSubjectNotes = jsonObj.getJSONArray("listSubjectNotes");
                            for (int i = 0; i < jarylistSubjectNotes.length(); i++) {
                                JSONObject objPic = jarylistSubjectNotes.getJSONObject(i);
                                ListReferenceModel objPicM = new ListReferenceModel();
                                objPicM.setPK_ReferenceID(AppUtils.validJSON(objPic, "PK_SubjectNoteID"));
                                objPicM.setSubject(AppUtils.validJSON(objPic, "Title"));
                                listSubjectNotes.add(objPicM);
                            }

                            JSONArray jarylistRelatedVideo = jsonObj.getJSONArray("listRelatedVideo");
                            for (int i = 0; i < jarylistRelatedVideo.length(); i++) {
                                JSONObject objVideo = jarylistRelatedVideo.getJSONObject(i);
                                VideoModel objVideoM = new VideoModel();

                                // These use getString rather than validJSON, so a video missing
                                // ID, Title, Thumbnail or VideoCode throws. That aborts the whole
                                // parse and the dialog with it.
                                objVideoM.setId(objVideo.getString("ID"));
                                objVideoM.setTitle(objVideo.getString("Title"));
                                objVideoM.setDescription("");
                                // Example: "Upload/thumbs/a.png" becomes "thumbs/a.png". Only
                                // these two spellings are removed; a prefix such as "UPLOAD/" is
                                // kept.
                                objVideoM.setThumbnail(objVideo.getString("Thumbnail").replace("Upload/", "").replace("upload/", ""));
                                objVideoM.setVideocode(objVideo.getString("VideoCode"));
                                objVideoM.setVideoViewCount("0");
                                listRelatedVideo.add(objVideoM);
                            }
                            // These lines change the row's holder, not the dialog. For type "1"
                            // the row's answer text and label are hidden, and for every other type
                            // the label is shown.
                            if (quetype.equalsIgnoreCase("1")) {
                                holder.txtAnswer.setVisibility(View.GONE);
                                holder.txtAnswerlabel.setVisibility(View.GONE);
                            } else {
                                holder.txtAnswerlabel.setVisibility(View.VISIBLE);
                            }
                            // The dialog is opened only after every section parsed without an
                            // exception, and it reads the fields filled just above.
                            showQuestionDetailDialog(questionID, quetype, listAnswer, modelanswer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            // The form body carries the fixed TokenId value, the session user ID and the question
            // ID; no test or section IDs are sent.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("QuesID", questionID);
                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }
        };
        // Requests from this class share the queue tag "Question Adapter", except the answer
        // fetch, which uses its own tag.
        AppController.getInstance().addToRequestQueue(request, "Question Adapter");
    }

    public void showQuestionDetailDialog(final String questionID, final String quetype, final List<AnswerModel> listAnswer, final String modelanswer) {

        // The layout is inflated with the application context from AppController and no parent, so
        // its root layout parameters are not applied. DialogPlus attaches the view when the dialog
        // is created.
        View holderView = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);
        TextView txtSearchText, txtType, txtLevel, txtExplanationlbl, txtHintlabel, txtHistorylabel;
        HtmlTextView txtTitle, txtContentTop, txtAnswer;
        WebView webviewTitle, webviewContentTop, webviewAnswer, webviewExplanation, webviewHint;

        txtSearchText = (TextView) holderView.findViewById(R.id.txtSearchText);
        txtTitle = (HtmlTextView) holderView.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        txtContentTop = (HtmlTextView) holderView.findViewById(R.id.txtContentTop);
        txtContentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        txtAnswer = (HtmlTextView) holderView.findViewById(R.id.txtAnswer);
        txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

        //Web View
        WebView webViewContentTop;
        // Views already found above are looked up again. webViewContentTop and webviewContentTop
        // resolve to the same view: settings are applied through the first name and content is
        // loaded through the second.
        txtTitle = holderView.findViewById(R.id.txtTitle);
        webviewTitle = holderView.findViewById(R.id.webviewtxtTitle);
        webViewContentTop = holderView.findViewById(R.id.webviewtxtContentTop);
        webviewContentTop = holderView.findViewById(R.id.webviewtxtContentTop);
        webviewExplanation = holderView.findViewById(R.id.webviewtxtExplanation);
        webviewHint = holderView.findViewById(R.id.webviewtxtHint);
        webviewAnswer = holderView.findViewById(R.id.webviewtxtAnswer);
        txtAnswer = holderView.findViewById(R.id.txtAnswer);
        txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

        WebSettings webSettings = webviewTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        txtType = (TextView) holderView.findViewById(R.id.txtType);
        txtLevel = (TextView) holderView.findViewById(R.id.txtLevel);
        RecyclerView rcvMcq = holderView.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = holderView.findViewById(R.id.rcvHistory);
        txtHistorylabel = holderView.findViewById(R.id.txtHistorylabel);
        LinearLayout llHistory = holderView.findViewById(R.id.llhistoryLabel);
        txtExplanationlbl = holderView.findViewById(R.id.txtExplanationlbl);

        txtHintlabel = holderView.findViewById(R.id.txtHintlabel);

        ((HashtagView) holderView.findViewById(R.id.hashtagView)).setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

        ImageView btn_left = (ImageView) holderView.findViewById(R.id.btn_left);
        ImageView btn_right = (ImageView) holderView.findViewById(R.id.btn_right);
        TextView llReferenceBank = (TextView) holderView.findViewById(R.id.llReferenceBank);
        TextView llStudyNote = (TextView) holderView.findViewById(R.id.llStudyNote);
        TextView llSubjectNotes = (TextView) holderView.findViewById(R.id.llSubjectNotes);
        TextView llTopic = (TextView) holderView.findViewById(R.id.llTopic);
        RecyclerView rcvVideo = holderView.findViewById(R.id.rcvVideo);
        // The video strip is horizontal. The scroll listener and the arrow handlers cast the
        // layout manager to LinearLayoutManager, which works only because it is set here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rcvVideo.setLayoutManager(layoutManager);

        // Each section is hidden when its list is null or empty. The lists are null only if no
        // detail response has been parsed yet.
        if (listTopicname != null) {
            if (listTopicname.size() > 0) {
                HashtagView hashtagView = holderView.findViewById(R.id.hashtagViewTopic);
                hashtagView.setData(listTopicname, new HashtagView.DataTransform<String>() {
                    @Override
                    public CharSequence prepare(String item) {
                        return item;
                    }
                });
            } else {
                llTopic.setVisibility(View.GONE);
            }
        } else {
            llTopic.setVisibility(View.GONE);
        }
        if (listStudyNotes != null) {
            if (listStudyNotes.size() > 0) {
                HashtagView hashtagViewA = holderView.findViewById(R.id.hashtagViewStudyNote);
                hashtagViewA.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                    @Override
                    public CharSequence prepare(ListReferenceModel item) {
                        return item.getSubject();
                    }
                });
                //set op with reference bank for stud notes
                HashtagView hashtagViewStudyNote1 = holderView.findViewById(R.id.hashtagViewStudyNote);

                // The tag click casts the item back to ListReferenceModel because that is the type
                // passed to setData. Study notes open the same reference-bank screen as the
                // references section, keyed by "referenceId".
                hashtagViewStudyNote1.addOnTagClickListener(item -> {
                    ListReferenceModel tag = (ListReferenceModel) item;
                    Intent detailIntent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    detailIntent.putExtra("referenceId", tag.getPK_ReferenceID());
                    activity.startActivity(detailIntent);
                });
            } else {
                llStudyNote.setVisibility(View.GONE);
            }
        } else {
            llStudyNote.setVisibility(View.GONE);
        }

        if (listSubjectNotes != null) {
            if (listSubjectNotes.size() > 0) {
                HashtagView hashtagViewI = holderView.findViewById(R.id.hashtagViewSubjectNotes);
                hashtagViewI.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                    @Override
                    public CharSequence prepare(ListReferenceModel item) {
                        return item.getSubject();
                    }
                });
                HashtagView hashtagViewSubject1 = holderView.findViewById(R.id.hashtagViewSubjectNotes);

                // Subject notes open their own detail screen under the "NoteID" key. The ID
                // carried here was parsed from PK_SubjectNoteID, not PK_ReferenceID.
                hashtagViewSubject1.addOnTagClickListener(item -> {
                    ListReferenceModel tag = (ListReferenceModel) item;
                    Intent detailIntent = new Intent(activity, SubjectNoteDetailActivity.class);
                    detailIntent.putExtra("NoteID", tag.getPK_ReferenceID());
                    activity.startActivity(detailIntent);
                });
            } else {
                llSubjectNotes.setVisibility(View.GONE);
            }
        } else {
            llSubjectNotes.setVisibility(View.GONE);
        }

        if (listRelatedVideo != null) {
            if (listRelatedVideo.size() > 0) {

                rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));
                ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                        // A video code containing "v_" anywhere opens VideoViewActivity with a URL
                        // built from the link plus "upload/" plus the code. Any other code passes
                        // the whole VideoModel to PlayVideoActivity, with FLAG_ACTIVITY_NEW_TASK
                        // added only on that path.
                        if (listRelatedVideo.get(position).getVideocode().contains("v_")) {
                            Intent intent = new Intent(activity, VideoViewActivity.class);
                            intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + (listRelatedVideo.get(position).getVideocode()));
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, PlayVideoActivity.class);
                            intent.putExtra("YoutubeVideo", listRelatedVideo.get(position));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                });

                // setOnScrollChangeListener needs API level 23. Below that the arrows keep
                // whatever visibility the layout gives them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                            LinearLayoutManager l = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            // Example: with 5 videos and items 0 to 2 visible, the left arrow
                            // hides and the right arrow shows. After scrolling so that items 2 to
                            // 4 are visible, the left arrow shows and the right arrow hides
                            // because 4 equals size minus 1.
                            if (l.findFirstVisibleItemPosition() == 0) {
                                btn_left.setVisibility(View.GONE);
                            } else {
                                btn_left.setVisibility(View.VISIBLE);
                            }

                            if (l.findLastVisibleItemPosition() == (listRelatedVideo.size() - 1)) {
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
        } else {
            rcvVideo.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }

        // listQuestion must already be filled by getQuestionviewDetail; if it is null this loop
        // throws. With more than one entry, each later entry would overwrite the same text and web
        // views.
        for (int i = 0; i < listQuestion.size(); i++) {

            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());

            if (listQuestion.get(i).getTitle() != null) {
                if (!listQuestion.get(i).getTitle().equalsIgnoreCase("")) {

                    // The title is shown only in the web view. txtTitle still receives the HTML
                    // but stays hidden.
                    txtTitle.setVisibility(View.GONE);
                    txtTitle.setHtml(listQuestion.get(i).getTitle(), new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));
                    Log.e("456789", "====>Title : " + listQuestion.get(i).getTitle());

                    WebSettings webSettings1 = webviewTitle.getSettings();
                    webSettings1.setJavaScriptEnabled(true);
                    webSettings1.setDisplayZoomControls(true);
                    webviewTitle.setVisibility(View.VISIBLE);
                    webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);

                } else {
                    txtTitle.setVisibility(View.GONE);
                }
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            if (listQuestion.get(i).getQuestion_Content() != null) {
                if (!listQuestion.get(i).getQuestion_Content().equalsIgnoreCase("")) {

                    // The question content follows the same pattern: the HTML text view is filled
                    // but hidden, and the web view shows the content.
                    txtContentTop.setVisibility(View.GONE);
                    txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(), new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));
                    Log.e("456789", "====>Content Top : " + listQuestion.get(i).getQuestion_Content());

                    WebSettings webSettings2 = webViewContentTop.getSettings();
                    webSettings2.setJavaScriptEnabled(true);
                    webSettings2.setDisplayZoomControls(true);
                    webviewContentTop.setVisibility(View.VISIBLE);
                    webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);

                } else {
                    txtContentTop.setVisibility(View.GONE);
                }
            } else {
                txtContentTop.setVisibility(View.GONE);
            }

            // The explanation and hint labels and web views are shown only when their content is
            // non-null and non-empty. Their else branches change only the labels.
            if (listQuestion.get(i).getExplation_Content() != null) {
                if (!listQuestion.get(i).getExplation_Content().equalsIgnoreCase("")) {
                    txtExplanationlbl.setVisibility(View.VISIBLE);
                    WebSettings webSettings2 = webviewExplanation.getSettings();
                    webSettings2.setJavaScriptEnabled(true);
                    webSettings2.setDisplayZoomControls(true);

                    webviewExplanation.setVisibility(View.VISIBLE);
                    webviewExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);
                } else {
                    txtExplanationlbl.setVisibility(View.GONE);
                }
            } else {
                txtExplanationlbl.setVisibility(View.GONE);
            }

            if (listQuestion.get(i).getHint_Content() != null) {
                if (!listQuestion.get(i).getHint_Content().equalsIgnoreCase("")) {
                    txtHintlabel.setVisibility(View.VISIBLE);
                    WebSettings webSettings2 = webviewHint.getSettings();
                    webSettings2.setJavaScriptEnabled(true);
                    webSettings2.setDisplayZoomControls(true);

                    webviewHint.setVisibility(View.VISIBLE);
                    webviewHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);
                } else {
                    txtHintlabel.setVisibility(View.GONE);
                }
            } else {
                txtHintlabel.setVisibility(View.GONE);
            }

        }

        if (listRefernce != null) {
            if (listRefernce.size() > 0) {
                HashtagView hashtagViewA = (HashtagView) holderView.findViewById(R.id.hashtagView);
                hashtagViewA.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                    @Override
                    public CharSequence prepare(ListReferenceModel item) {
                        return item.getSubject();
                    }
                });


                HashtagView hashtagView = (HashtagView) holderView.findViewById(R.id.hashtagView);

                hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                    @Override
                    public void onItemClicked(Object item) {
                        ListReferenceModel tag = (ListReferenceModel) item;
                        Intent detailIntent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                        detailIntent.putExtra("referenceId", tag.getPK_ReferenceID());
                        activity.startActivity(detailIntent);
                    }
                });
            } else {
                llReferenceBank.setVisibility(View.GONE);
            }
        } else {
            llReferenceBank.setVisibility(View.GONE);
        }

        // The options list is shown for every type, even when the answer list passed in is empty.
        rcvMcq.setVisibility(View.VISIBLE);

        // For type "1" the text answer is hidden and nothing is loaded into the answer web view.
        // For every other type the model answer string from the row is loaded, without any check
        // for empty content.
        if (quetype.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else {
            webviewAnswer.setVisibility(View.VISIBLE);
            WebSettings webSettings2 = webviewAnswer.getSettings();
            webSettings2.setJavaScriptEnabled(true);
            webSettings2.setDisplayZoomControls(true);

            webviewAnswer.loadDataWithBaseURL(sessionManager.getLink(), modelanswer, "text/html", "utf-8", null);
        }

        // The options come from the list passed in by the row's action icon, not from the detail
        // response.
        rcvMcq.setAdapter(new MCQAdapterLabel(ctx, activity, listAnswer));

        MCQAdapterLabel adapterMcq = (MCQAdapterLabel) rcvMcq.getAdapter();

        // Copy each option without the student's answer
        for (int m = 0; m < adapterMcq.mList.size(); m++) {

            AnswerModel modelMcq = adapterMcq.mList.get(m);

            AnswerModel sldata = new AnswerModel();
            sldata.setTitle(modelMcq.getTitle());
            sldata.setA_ContentTop(modelMcq.getA_ContentTop());
            sldata.setContentTop(modelMcq.getContentTop());
            sldata.setA_Title(modelMcq.getA_Title());
            sldata.setIscorrect(modelMcq.getIscorrect());

            // Calling notify inside the loop refreshes the whole list on every pass; the final
            // result is the same as a single call after the loop.
            adapterMcq.mList.set(m, sldata);
            adapterMcq.notifyDataSetChanged();
        }

        // The history section is always hidden, even though listTestHistory was filled from the
        // response.
        llHistory.setVisibility(View.GONE);
        txtHistorylabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // The dialog is hosted by the static activity field of
        // CustomTestResultDeclareFullViewActivity rather than this adapter's activity, so that
        // field must be set when a detail sheet opens. It sits at the bottom of the screen and can
        // be dismissed by the user.
        DialogPlus dialog = DialogPlus.newDialog(CustomTestResultDeclareFullViewActivity.activity)
                .setContentHolder(new ViewHolder(holderView))
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                        // Each arrow moves the strip by one item. Example: if item 3 is the first
                        // visible, the left arrow scrolls to position 2; if item 2 is the last
                        // visible, the right arrow scrolls to position 3.
                        if (view.getId() == R.id.btn_left) {
                            LinearLayoutManager l = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            rcvVideo.getLayoutManager().scrollToPosition(l.findFirstVisibleItemPosition() - 1);
                        }

                        if (view.getId() == R.id.btn_right) {
                            LinearLayoutManager l = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            rcvVideo.getLayoutManager().scrollToPosition(l.findLastVisibleItemPosition() + 1);
                        }
                    }

                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();

    }

    /**
     * The same three parameters are sent whether the star is being set or cleared. The reply's
     * status and msg are read and discarded, so a failed request surfaces only as a printed stack
     * trace.
     */
    private void setInsertUpdateImportantQues(final String questionID, final String quetype) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.SET_IMPORTANT_QUES;
        StringRequest request = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {

                            JSONObject jsonObj = new JSONObject(response);
                            AppUtils.validJSON(jsonObj, "status");
                            AppUtils.validJSON(jsonObj, "msg");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("QuesID", questionID);
                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "Question Adapter");

    }

    /**
     * Fetches the stored answer rows for one question of this test attempt and paints them into
     * the holder: true/false choice or text answer, the right/wrong icon, the radio pair, the
     * marks text and, for option questions, the highlight of the chosen option.
     */
    private void getStudentAnswer(final MyViewHolder holder, final String testID, final String sectionID, final String questionID, final String quetype) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_STUDENT_ANSWER;
        StringRequest request = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("Custom Test Question Adapter->Response : " + response);
                        try {

                            // This check must come before any view change. Everything below writes
                            // into the holder, which may now show another question, as the bind
                            // step explains.
                            if (!TextUtils.equals(questionID, (CharSequence) holder.itemView.getTag())) {
                                return;
                            }

                            // Types "3" and "6" hide the scanned image up front, but later
                            // branches can show it again. Example: a type "6" entry whose answer
                            // is "abc" ends with the image visible.
                            if (quetype.equalsIgnoreCase("3")){
                                holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            }else if (quetype.equalsIgnoreCase("6")){
                                holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            }

                            JSONArray jarylist = new JSONArray(response);

                            // An empty array means no stored answer. It is shown as wrong, with
                            // the wrong radio checked, while the marks text keeps whatever bind
                            // left there.
                            if (jarylist.length() == 0){
                                Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                holder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                holder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                holder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                holder.rbWrong.setChecked(true);
                                holder.rbRight.setChecked(false);
                            }

                            // Every entry repaints the same views, so when there are several
                            // entries the last one decides the icon, the radio pair and the marks
                            // text.
                            for (int i = 0; i < jarylist.length(); i++) {
                                JSONObject objSearchText = jarylist.getJSONObject(i);
                                StudentAnswerModel model = new StudentAnswerModel();
                                model.setMCQID(AppUtils.validJSON(objSearchText, "MCQID"));
                                model.setIsCurrect(AppUtils.validJSON(objSearchText, "isCorrect"));
                                model.setAnswer(AppUtils.validJSON(objSearchText, "Answers"));
                                model.setContentTop(AppUtils.validJSON(objSearchText, "AnswerTop"));
                                model.setQuestionMark(AppUtils.validJSON(objSearchText, "QuestionGetMark"));
                                model.setQuestionRemark(AppUtils.validJSON(objSearchText, "QuestionRemark"));
                                model.setPk_test_Ans_ID(AppUtils.validJSON(objSearchText, "PK_Test_Ans_ID"));

                                holder.txtAnswer.setVisibility(View.VISIBLE);
                                holder.txtAnswerlabel.setVisibility(View.VISIBLE);

                                // For types other than "1", an answer of "1" or "0" shows the
                                // true/false group with the matching button checked and hides the
                                // text and scan. Any other answer is shown as text with the scan
                                // visible. Type "1" never shows the true/false group.
                                if (model.getAnswer().equalsIgnoreCase("1")) {
                                    if (!quetype.equalsIgnoreCase("1")) {
                                        holder.rgTrueFlase.setVisibility(View.VISIBLE);
                                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        holder.txtAnswer.setVisibility(View.GONE);
                                        holder.rbTrue.setChecked(true);
                                    }
                                } else if (model.getAnswer().equalsIgnoreCase("0")) {
                                    if (!quetype.equalsIgnoreCase("1")) {
                                        holder.rgTrueFlase.setVisibility(View.VISIBLE);
                                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        holder.txtAnswer.setVisibility(View.GONE);
                                        holder.rbFalse.setChecked(true);
                                    }
                                } else {
                                    if (quetype.equalsIgnoreCase("1")){
                                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        holder.rgTrueFlase.setVisibility(View.GONE);
                                    }else{
                                        holder.txtAnswer.setText(model.getAnswer());
                                        holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                                    }
                                }

                                // A correctness flag of "true" in any letter case gives the earned
                                // mark over strEachMarks; for example, "3" and "5" give "3/5". Any
                                // other value gives "0/5". The right/wrong radios are synced to
                                // match.
                                if (model.getIsCurrect().equalsIgnoreCase("true")) {
                                    holder.txtQueMark.setText(model.getQuestionMark() + "/" + strEachMarks);
                                    Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                                    holder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                    holder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    holder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    holder.rbWrong.setChecked(false);
                                    holder.rbRight.setChecked(true);
                                } else {
                                    holder.txtQueMark.setText("0/" + strEachMarks);
                                    Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                    holder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                    holder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    holder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    holder.rbWrong.setChecked(true);
                                    holder.rbRight.setChecked(false);
                                }

                                // For types "1" and "7" the option adapter is expected to be the
                                // McqAdapter set at bind, which happens only when the answer list
                                // was non-empty. If it is absent, the cast result is null, the
                                // loop throws, and the catch below stops painting.
                                if (quetype.equalsIgnoreCase("1") || quetype.equalsIgnoreCase("7")) {
                                    holder.txtAnswer.setVisibility(View.GONE);
                                    holder.txtAnswerlabel.setVisibility(View.GONE);

                                    McqAdapter adapterMcq = (McqAdapter) holder.rcvMcq.getAdapter();

                                    for (int m = 0; m < adapterMcq.mList.size(); m++) {

                                        AnswerModel modelMcq = adapterMcq.mList.get(m);

                                        // The option whose MCQID matches the stored answer is
                                        // replaced by a copy whose Student_Answer equals the
                                        // stored correctness. Every other option is left as it is,
                                        // but the marks text is rewritten on each pass.
                                        if (model.getMCQID().equalsIgnoreCase(modelMcq.getMCQID())) {
                                            if (model.getIsCurrect().equalsIgnoreCase("true")) {
                                                AnswerModel sldata = new AnswerModel();
                                                sldata.setTitle(modelMcq.getTitle());
                                                sldata.setStudent_Answer("true");
                                                sldata.setA_ContentTop(modelMcq.getA_ContentTop());
                                                sldata.setContentTop(modelMcq.getContentTop());
                                                sldata.setA_Title(modelMcq.getA_Title());
                                                sldata.setIscorrect(modelMcq.getIscorrect());

                                                adapterMcq.mList.set(m, sldata);
                                                adapterMcq.notifyDataSetChanged();

                                                holder.txtQueMark.setText(model.getQuestionMark() + "/" + strEachMarks);



                                                // For Homework the score is blanked after being
                                                // written. The same blanking is repeated in each
                                                // branch below.
                                                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                                    holder.txtQueMark.setText("");
                                                }

                                            } else {

                                                AnswerModel sldata = new AnswerModel();
                                                sldata.setTitle(modelMcq.getTitle());
                                                sldata.setStudent_Answer("false");
                                                sldata.setA_ContentTop(modelMcq.getA_ContentTop());
                                                sldata.setContentTop(modelMcq.getContentTop());
                                                sldata.setA_Title(modelMcq.getA_Title());
                                                sldata.setIscorrect(modelMcq.getIscorrect());

                                                adapterMcq.mList.set(m, sldata);
                                                adapterMcq.notifyDataSetChanged();

                                                holder.txtQueMark.setText("0" + "/" + strEachMarks);
                                                if (strFrom != null) {
                                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                                        holder.txtQueMark.setText("");
                                                    }
                                                }
                                            }
                                        } else {

                                            if (model.getIsCurrect().equalsIgnoreCase("true")) {
                                                holder.txtQueMark.setText(model.getQuestionMark() + "/" + strEachMarks);

                                                if (strFrom != null) {
                                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                                        holder.txtQueMark.setText("");
                                                    }
                                                }
                                            } else {
                                                holder.txtQueMark.setText("0" + "/" + strEachMarks);
                                                if (strFrom != null) {
                                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                                        holder.txtQueMark.setText("");
                                                    }
                                                }
                                            }

                                        }


                                    }


                                } else {

                                    // For the remaining types the marks text from the block above
                                    // stays, except for Homework, where it is blanked whether the
                                    // answer was correct or not.
                                    if (strFrom != null) {
                                        if (strFrom.equalsIgnoreCase("Homework")) {
                                            if (model.getIsCurrect().equalsIgnoreCase("true")) {
                                                holder.txtQueMark.setText("");
                                            } else {
                                                holder.txtQueMark.setText("");
                                            }
                                        }
                                    }
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            // The user ID goes under the lowercase key "userid", unlike the "UserID" key in the
            // other requests. TestStudentID comes from the field set at construction, not from an
            // argument.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestID", testID);
                params.put("TestStudentID", strTestStudentID);
                params.put("SectionID", sectionID);
                params.put("QuestionID", questionID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println("Custom Test Question Adapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "Custom Test Question Adapter");

    }

    /**
     * Records one reviewer mark for a question. The radio buttons have already changed before this
     * runs, and nothing here reverts them; a refused reply raises a toast, and a network error is
     * only printed.
     */
    private void setInsertQuestionMarks(final String TestStudentID, final String SectionID, final String QuestionID,
                                        final String QueMark, final String Mark, final String isCorrect,
                                        final String ReMark, final String TestID) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.INSERT_QUESTION_MARK_PER_QUESTION;
        StringRequest request = new StringRequest(Request.Method.POST, url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {

                            JSONObject jsonObj = new JSONObject(response);
                            String strStatus = AppUtils.validJSON(jsonObj, "status");
                            AppUtils.validJSON(jsonObj, "msg");
                            // Any status other than "1", for example "0", shows the generic toast;
                            // a status of "1" passes silently.
                            if (!strStatus.equalsIgnoreCase("1")) {
                                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            // The form body carries the fixed TokenId value, the attempt, section, question and
            // test IDs, the maximum and awarded marks, the correctness flag, and the session user
            // ID.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("TestStudentID", TestStudentID);
                params.put("SectionID", SectionID);
                params.put("QuestionID", QuestionID);
                params.put("QueMark", QueMark);
                params.put("Mark", Mark);
                params.put("isCorrect", isCorrect);
                params.put("ReMark", "");
                params.put("TestID", TestID);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "Question Adapter");

    }

}
