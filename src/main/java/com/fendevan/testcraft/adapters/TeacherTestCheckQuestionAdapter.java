/*
 * Binds one student's answers for one test section into rows, where a teacher views each answer
 * and awards marks. For each row, onBindViewHolder lays out the question, then starts
 * getStudentAnswer, which fetches the student's answer and marks the row right or wrong. Text
 * watchers on the marks and remarks boxes post each edit through setInsertQuestionMarks. Scanned
 * answer images come from the static finallistOfflineImage list of
 * TeacherResultDeclareFullViewActivity, matched by section and question ID. The action icon calls
 * getQuestionviewDetail, which fills the adapter's list fields from the server and then opens
 * showQuestionDetailDialog to read them. Every request goes through the AppController Volley queue
 * to a URL built on sessionManager.getLink().
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fendevan.testcraft.activities.TeacherResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.MSectionModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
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
 * The test, section, student and marking identifiers are fixed at construction and sent with every
 * request. The question list is kept by reference, so callbacks that look up a position see any
 * later change to it.
 */
public class TeacherTestCheckQuestionAdapter extends RecyclerView.Adapter<TeacherTestCheckQuestionAdapter.MyViewHolder>
{
    //region Field
    //region Field Adapter inner use
    private Activity activity;
    /**
     * Replaced with a fresh list on every question-detail response, then passed to the dialog as
     * its match-the-following pairs.
     */
    List<MatchTheFollowingModel> MtfQueList;
     List<AnswerModel> listAnswer;
     /**
      * Holds the single question record parsed from the top level of the detail response. The
      * dialog loops over it to fill its title, content, explanation and hint.
      */
     List<ListQuestionModel> listQuestion;
     /**
      * Topic names from the detail response's "listtopic" array. The dialog shows them as
      * hashtags, or hides the topic label when the list is empty.
      */
     List<String> listTopicname;
     List<MSectionModel> listMsecModel;
     /**
      * Reference bank, study note and subject note entries from the detail response. Each
      * non-empty list becomes a hashtag row in the dialog, and tapping a tag opens a detail screen
      * using the entry's ID.
      */
     List<ListReferenceModel> listRefernce,listStudyNotes,listSubjectNotes;
     /**
      * Related videos from the detail response. The dialog's horizontal video list and its arrow
      * buttons are driven by this list's size.
      */
     List<VideoModel> listRelatedVideo;
     /**
      * Filled from "listTestHistory" on each detail response. The dialog keeps its history views
      * hidden.
      */
     List<TestHistoryModel> listTestHistory;
     /**
      * Rebuilt on each bind of a match-the-following row, holding the A_ID of each pair in list
      * order. It is passed to that row's MatchFollowingAdapter.
      */
     List<String> listSpnAnswer;
    int isfavourite=0,firsttime=0;
    /**
     * Source of the rows. getItemCount returns its size, and getStudentAnswer checks its question
     * IDs to drop responses that arrive after a holder has been rebound.
     */
    List<QuestionModel> queList;
    Context ctx;
    //endregion
    String testID,sectionID,strEachMarks,strFrom,strTestStudentID,studentID;
    //endregion
    //region Field Adapter inner use
    int questionNumber=0;
    /**
     * Supplies the server base link used for every request URL, for WebView base URLs and for the
     * image host of HtmlTextView content.
     */
    SessionManager sessionManager;
    //endregion

    //region Constructor
    public TeacherTestCheckQuestionAdapter(Context ctx, Activity activity, String strFrom,String testID,String sectionID,
                                           List<QuestionModel> questionModels, String strEachMarks, String studentID, String strTestStudentID)
    {
        // Starts empty, so the field holds a list before the first detail response replaces it.
        MtfQueList = new ArrayList<>();
        this.activity=activity;
        this.ctx = ctx;
        this.testID=testID;
        this.sectionID=sectionID;
        queList = questionModels;
        this.strEachMarks=strEachMarks;
        this.strFrom=strFrom;
        // Created from the passed context. It must be ready before any bind, because every URL and
        // image path starts from its link.
        sessionManager=new SessionManager(ctx);
        this.studentID=studentID;
        this.strTestStudentID=strTestStudentID;
    }
    //endregion

    //region Override Adapter Method

    @Override
    public TeacherTestCheckQuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflated with attachToRoot false, because RecyclerView adds the row view to itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_teacher_check_test,viewGroup,false);
        return  new TeacherTestCheckQuestionAdapter.MyViewHolder(itemView);
    }

    /**
     * Rebinds a recycled holder in a fixed order. It starts the answer request, swaps the text
     * watchers, numbers the question and lays out title, content and remarks. Then it sets the
     * type-specific views and the action click, and finally applies any offline scanned image. The
     * network callback may finish later and override visibility set here.
     */
    @Override
    public void onBindViewHolder(TeacherTestCheckQuestionAdapter.MyViewHolder holder, int position)
    {
        // The model captured here is used by this bind's watchers and click listener. This ties
        // them to this position's question rather than to whatever the holder shows later.
        QuestionModel queModel = queList.get(position);

        // Fires a fresh request on every bind, including rebinds while scrolling. Its callback
        // checks the holder's current position before touching the views.
        getStudentAnswer(holder,testID, sectionID, queModel.getPK_QuestionID(),queModel.getQueType());
        // Removing the watcher from the previous bind keeps a recycled holder from posting marks
        // for the question it showed before. Without this, one edit would send one request per
        // past bind.
        if (holder.marksWatcher != null)
            holder.editTextMarks.removeTextChangedListener(holder.marksWatcher);
        // The marks watcher saves on every text change. With strEachMarks "5", typing "3" posts
        // Mark "3", typing "7" shows a toast and posts nothing, and clearing the box posts "0".
        // isCorrect is always sent as "0", and the current remarks text travels with each save.
        holder.marksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!holder.editTextMarks.getText().toString().equals(""))
                {
                    // Both the entry and strEachMarks are parsed as ints, and the check is
                    // inclusive, so a mark equal to the maximum is saved. Each keystroke sends its
                    // own request: typing "10" with a maximum of "10" posts "1" and then "10".
                    if (Integer.valueOf(holder.editTextMarks.getText().toString()) <=
                            (Integer.valueOf(strEachMarks)))
                    {
                        setInsertQuestionMarks(strTestStudentID, sectionID, queModel.getPK_QuestionID(),
                                strEachMarks, holder.editTextMarks.getText().toString(), "0", holder.editTextRemarks.getText().toString(), testID, studentID);
                    }
                    else
                    {
                        Toast.makeText(activity, "Please Enter Valid Marks.", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // An empty marks box is saved as zero marks, together with whatever remarks
                    // are typed.
                    setInsertQuestionMarks(strTestStudentID, sectionID, queModel.getPK_QuestionID(),
                            strEachMarks, "0", "0", holder.editTextRemarks.getText().toString(), testID, studentID);
                }
            }
        };
        holder.editTextMarks.addTextChangedListener(holder.marksWatcher);

        // The remarks watcher repeats the marks logic because the save call always carries both
        // values. A remark edit resends the current mark with the new remark. While the mark is
        // above the maximum, remark edits only show the toast and nothing is saved.
        if (holder.remarksWatcher != null)
            holder.editTextRemarks.removeTextChangedListener(holder.remarksWatcher);
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!holder.editTextMarks.getText().toString().equals(""))
                {
                    if (Integer.valueOf(holder.editTextMarks.getText().toString()) <=
                            (Integer.valueOf(strEachMarks)))
                    {
                        setInsertQuestionMarks(strTestStudentID, sectionID, queModel.getPK_QuestionID(),
                                strEachMarks, holder.editTextMarks.getText().toString(), "0", holder.editTextRemarks.getText().toString(), testID, studentID);
                    }
                    else
                    {
                        Toast.makeText(activity, "Please Enter Valid Marks.", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    setInsertQuestionMarks(strTestStudentID, sectionID, queModel.getPK_QuestionID(),
                            strEachMarks, "0", "0", holder.editTextRemarks.getText().toString(), testID, studentID);
                }
            }
        };
        // Attached after the holder is fully linked to this position's model, so the first
        // callback already sees this question's ID.
        holder.editTextRemarks.addTextChangedListener(holder.remarksWatcher);

        // The count comes from AppUtils.questionNumberBefore for the rows before this position. An
        // OR row keeps that number and shows the OR label, and any other row adds one. If the
        // helper returns 4, a normal row shows "Q-5 : " and an OR row shows "Q-4 : ".
        questionNumber = AppUtils.questionNumberBefore(queList, position);
        if(queModel.getIsOR().equalsIgnoreCase("Y"))
        {
            holder.txtViewOr.setVisibility(View.VISIBLE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        }
        else
        {
            questionNumber++;
            holder.txtViewOr.setVisibility(View.GONE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        }
//region Title
        WebSettings webSettings = holder.webviewTitle.getSettings();
        // JavaScript and zoom controls apply to whatever question HTML is loaded into this row's
        // title WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // An empty title hides both the HTML text view and the WebView. The title is compared
        // directly, so it must not be null here.
        if (queModel.getTitle().equalsIgnoreCase(""))
        {
            holder.txtTitle.setVisibility(View.GONE);
            holder.webviewTitle.setVisibility(View.GONE);
        }
        else
        {
            holder.txtTitle.setVisibility(View.GONE);
            holder.webviewTitle.setVisibility(View.VISIBLE);

            String strTitle = queModel.getTitle();
            // Titles containing a table go to the WebView. Other HTML goes to the HtmlTextView,
            // whose images load from the link followed by "upload".
            if(strTitle.contains("<table"))
            {
                holder.webviewTitle.setVisibility(View.VISIBLE);
                // Using the server link as base URL lets relative image and resource paths inside
                // the HTML resolve against the server.
                holder.webviewTitle.loadDataWithBaseURL(sessionManager.getLink(),strTitle,"text/html","utf-8",null);
            }
            else
            {
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.webviewTitle.setVisibility(View.GONE);
                holder.txtTitle.setHtml(strTitle, new HtmlHttpImageGetter(holder.txtTitle, sessionManager.getLink() + "upload"));
            }
        }
        //endregion
//region ContentTop
        WebSettings webSettingsContentTop = holder.webViewContentTop.getSettings();
        webSettingsContentTop.setJavaScriptEnabled(true);
        webSettingsContentTop.setDisplayZoomControls(true);

        // TextUtils.isEmpty treats both null and "" as no content, unlike the title check above.
        if (TextUtils.isEmpty(queModel.getContentTop()))
        {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.GONE);
        }
        else
        {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.VISIBLE);

            String strContentTop = queModel.getContentTop();
            // Both branches load the content into the WebView, so txtContentTop stays hidden
            // whether or not the content holds a table.
            if(strContentTop.contains("<table"))
            {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(),strContentTop,"text/html","utf-8",null);
            }
            else
            {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(),strContentTop,"text/html","utf-8",null);
            }
        }
        //region Remarks
        if(!AppUtils.getValidAPIStringResponse(queModel.getRemarks()).isEmpty())
        {
            holder.txtQuestionRemarks.setVisibility(View.VISIBLE);
            holder.txtQuestionRemarks.setText("Remarks: "+queModel.getRemarks());
        }
        else
        {
            holder.txtQuestionRemarks.setVisibility(View.GONE);
        }
        //endregion
        //endregion

        if(queModel.getQueType().equals("5"))
        {
            // Type "5" only reveals the answer label here. Its answer text is filled by the
            // getStudentAnswer callback.
            holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        }
        else if(queModel.getQueType().equals("6"))
        {
            // Type "6" hides this row's marks and remarks boxes and its answer label, because
            // sub-questions are shown through the nested comprehension adapter. That adapter is
            // always given type "5".
            holder.editTextMarks.setVisibility(View.GONE);
            holder.editTextRemarks.setVisibility(View.GONE);
            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.rcvComprehension.setVisibility(View.VISIBLE);
            String strQuestionID=queModel.getPK_QuestionID();
            boolean isComprehensionSet = false;
            // Looks for a scanned image stored for this section and question. When one matches,
            // the nested adapter is given an ID taken from the image file name instead of the
            // question ID.
            for(int i=0;i<TeacherResultDeclareFullViewActivity.finallistOfflineImage.size();i++)
            {
                if(sectionID.equalsIgnoreCase(TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getSectionID()))
                {
                    if(strQuestionID.equalsIgnoreCase(TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getQueID()))
                    {

                        // Takes the fourth path segment and keeps the part before its first dot. A
                        // URL of "a/b/c/1234.jpg" gives segment "1234.jpg", then "1234", then
                        // "1234_". The URL must have at least four "/"-separated segments.
                        String split2[] = TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getImgUrl().split("/");
                        String split3[] = split2[3].split("\\.");
                        String strCaptureQuestionID = split3[0] + "_";
                        holder.rcvComprehension.setAdapter(new TeacherTestCheckResultComprehensionAdapter(ctx, testID, sectionID, strFrom, strCaptureQuestionID, queModel.getListComprehension(), "5",studentID,strTestStudentID));
                        Log.e("CCCC--->>", "" + queModel.getListComprehension().size());
                        isComprehensionSet = true;
                        break;
                    }
                }
            }
            // With no matching scanned image, the plain question ID is passed to the nested
            // adapter.
            if (!isComprehensionSet)
            holder.rcvComprehension.setAdapter(new TeacherTestCheckResultComprehensionAdapter(ctx, testID, sectionID, strFrom, strQuestionID, queModel.getListComprehension(), "5",studentID,strTestStudentID));
        }
        else if(!queModel.getQueType().equals("2"))
        {
            // Every type except "2", "5" and "6" reaches here. Any such question with answer
            // options gets the MCQ list, including a type "3". The match-the-following branch only
            // runs when the option list is empty.
            if(queModel.getListAnswer().size()>0)
            {
                holder.rcvMcq.setVisibility(View.VISIBLE);
                holder.rcvMcq.setAdapter(new McqAdapter(ctx, activity, queModel.getListAnswer()));
                holder.txtModelAnswerlabel.setVisibility(View.GONE);
                holder.txtModelAnswer.setVisibility(View.GONE);
            }
            else if(queModel.getQueType().equalsIgnoreCase("3"))
            {
                // Match-the-following hides the scanned image and shows the pairing view instead.
                holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                holder.matchFollowingView.setVisibility(View.VISIBLE);
                // Rebuilt per bind from each pair's A_ID in order. For pairs with A_IDs "a1", "a2"
                // the list is ["a1", "a2"].
                listSpnAnswer = new ArrayList<>();
                for(int i=0;i<queModel.getListMtfQuestion().size();i++)
                {
                    listSpnAnswer.add(queModel.getListMtfQuestion().get(i).A_ID);
                }
                // Called with mode "TeacherTestCheck", the placeholder "___", the test and section
                // IDs and the per-question maximum marks.
                holder.rcvMatchFollowing.setAdapter(new MatchFollowingAdapter("TeacherTestCheck","___",ctx, queModel.getListMtfQuestion(),listSpnAnswer,testID,sectionID,strEachMarks));
            }
        }

        holder.imgActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Passes this bind's holder, so the detail response can also change this row's
                 // answer label visibility.
                 getQuestionviewDetail(holder,queModel.getPK_QuestionID(),queModel.getQueType(),queModel.getListAnswer(),queModel.getAnswer());
            }
        });

        // Reset on every bind because the loop below appends to it. Without the reset, a recycled
        // holder would keep growing the text.
        holder.txtImg.setText("Img");
        // Scans the shared offline image list from TeacherResultDeclareFullViewActivity for an
        // entry with this section and question ID, both compared case-insensitively.
        for(int i=0;i<TeacherResultDeclareFullViewActivity.finallistOfflineImage.size();i++)
        {
            if(sectionID.equalsIgnoreCase(TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getSectionID()))
            {
                if(queModel.getPK_QuestionID().equalsIgnoreCase(TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getQueID()))
                {

                    String strOffline=TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getImgUrl();
                    // Every backslash is removed from the stored path before it is appended to the
                    // server link for Picasso.
                    strOffline=strOffline.replace("\\","");
                    Picasso.with(ctx).load(sessionManager.getLink()+strOffline).into(holder.imgScannnedAnswerImage);
                    // Supplementary images go to their own list, with their adapter given the
                    // server link to build image URLs.
                    if(TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getExtrasuppli().size() > 0)
                    {
                        holder.rcvExtraSupply.setAdapter(new ExtraSupplyImageAdapter(activity, TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getExtrasuppli(), sessionManager.getLink()));
                        for(int j=0;j<TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getExtrasuppli().size();j++)
                        {
                            // Each supplementary entry is appended after "--". Two entries "x" and
                            // "y" turn "Img" into "Img--x--y".
                            holder.txtImg.append("--"+TeacherResultDeclareFullViewActivity.finallistOfflineImage.get(i).getExtrasuppli().get(j));
                        }
                    }

                    // The scanned image is hidden for types "1" and "3" and shown for any other
                    // type. The getStudentAnswer callback may change this again when it arrives.
                    if(queModel.getQueType().equalsIgnoreCase("1"))
                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    else
                        holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);

                    if(queModel.getQueType().equalsIgnoreCase("3"))
                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    // Stops at the first matching entry. Since this is the end of the method, the
                    // return only skips the remaining search.
                    return;
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // One row per question, including OR alternatives, which share a number with the question
        // before them.
        return queList.size();
    }
    //endregion

    //region viewholder Class
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        //WebView
        WebView webviewTitle,webviewAnswer,webViewContentTop;
        TextView txtQueNum,txtQueMark,txtViewOr,txtImg;
        HtmlTextView txtAnswer,txtAnswerlabel,txtTitle, txtContentTop,txtQuestionRemarks,txtModelAnswer,txtModelAnswerlabel;
        RecyclerView rcvMcq,rcvExtraSupply,rcvMatchFollowing,rcvComprehension;
        ImageView imgActionView,imgAnswerCheck,imgScannnedAnswerImage;
        EditText editTextMarks,editTextRemarks;
        RadioGroup rgTrueFlase;
        RadioButton rbTrue,rbFalse;
        View matchFollowingView;
        /**
         * Kept on the holder so the next bind and setMarksText can detach exactly the watcher that
         * is currently attached.
         */
        TextWatcher marksWatcher, remarksWatcher;


        /**
         * Looks up every child view once per holder and applies typefaces from CoronationAppUtils
         * using the activity. Binds then only change content and visibility.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            txtViewOr= (TextView)itemView.findViewById(R.id.txtViewOr);
            txtImg=(TextView)itemView.findViewById(R.id.txtImg);
            //Match Following View
            matchFollowingView = itemView.findViewById(R.id.viewMatchFollowing);
            // Looked up inside the match-the-following container, not directly in the row.
            rcvMatchFollowing=(RecyclerView) matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);
            //ExtraSupply
            rcvExtraSupply=(RecyclerView)itemView.findViewById(R.id.rcvExtraSupply);

            editTextRemarks=(EditText)itemView.findViewById(R.id.editTextRemarks);
            editTextMarks=(EditText)itemView.findViewById(R.id.editTextMarks);
            imgAnswerCheck=(ImageView) itemView.findViewById(R.id.imgAnswerCheck);
            imgActionView=(ImageView) itemView.findViewById(R.id.imgActionView);
            txtQueNum = (TextView)itemView.findViewById(R.id.txtQueNum);
            txtQueMark = (TextView) itemView.findViewById(R.id.txtQueMark);

            txtTitle = (HtmlTextView) itemView.findViewById(R.id.txtTitle);
            // Titles use the bold typeface and the other HTML fields the medium one, matching the
            // detail dialog's title styling.
            txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
            rcvMcq = (RecyclerView) itemView.findViewById(R.id.rcvMcq);
            txtContentTop = (HtmlTextView) itemView.findViewById(R.id.txtContentTop);
            txtContentTop.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswer = (HtmlTextView) itemView.findViewById(R.id.txtAnswer);
            txtAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswerlabel=(HtmlTextView) itemView.findViewById(R.id.txtAnswerlabel);
            txtAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtQuestionRemarks=(HtmlTextView) itemView.findViewById(R.id.txtQuestionRemarks);
            txtQuestionRemarks.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswer=(HtmlTextView) itemView.findViewById(R.id.txtModelAnswer);
            txtModelAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswerlabel=(HtmlTextView) itemView.findViewById(R.id.txtModelAnswerlabel);
            txtModelAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            // Shown or hidden both by the offline image loop in onBindViewHolder and by the
            // getStudentAnswer callback, depending on question type and answer.
            imgScannnedAnswerImage=(ImageView) itemView.findViewById(R.id.imgScannnedAnswerImage);

            // The true/false group is only made visible by getStudentAnswer, when the answer text
            // is "1" or "0" on a non-MCQ question.
            rgTrueFlase=(RadioGroup) itemView.findViewById(R.id.rgTrueFalse);
            rbTrue=(RadioButton) itemView.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rbFalse=(RadioButton) itemView.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));

            rcvComprehension=(RecyclerView)itemView.findViewById(R.id.rcvComprehension);

            webViewContentTop=(WebView) itemView.findViewById(R.id.webviewContentTop);
            webviewTitle=(WebView) itemView.findViewById(R.id.webviewTitle);
            webviewAnswer=(WebView) itemView.findViewById(R.id.webviewAnswer);
        }
    }
    //endregion viewholder Class

    //region Handler Method

    private void getQuestionviewDetail(MyViewHolder holder,final String strQuesID, final String queType,List<AnswerModel> mlist,final String answer)
    {
        // When AppUtils.isNetworkAvailable reports no network, no request is sent and no dialog
        // opens.
        if (AppUtils.isNetworkAvailable(ctx, true))
        {
            // Posts the student and question IDs and, on success, parses the response into the
            // adapter's list fields before opening the dialog.
            String url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL ;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println("Question Adapter->Response : " + response);
                            try
                            {
                                // Fresh lists on each response mean the dialog shows only the
                                // latest question's data. The lists are fields, not locals,
                                // because showQuestionDetailDialog reads them directly.
                                listTestHistory =new ArrayList<>();
                                listQuestion =new ArrayList<>();

                                listTopicname = new ArrayList<>();
                                listRefernce=new ArrayList<>();

                                listStudyNotes=new ArrayList<>();
                                listSubjectNotes=new ArrayList<>();

                                listRelatedVideo=new ArrayList<>();
                                listAnswer =new ArrayList<>();

                                // getJSONArray throws when an expected key is missing. That jumps
                                // to the catch below, so the dialog is not shown for such a
                                // response.
                                JSONObject json=new JSONObject(response);

                                JSONArray arr_listTestHistory = json.getJSONArray("listTestHistory");
                                for (int i = 0; i < arr_listTestHistory.length(); i++) {
                                    JSONObject j = arr_listTestHistory.getJSONObject(i);

                                    TestHistoryModel testHistoryModel=new TestHistoryModel();
                                    testHistoryModel.setTestName(AppUtils.validJSON(j, "TestName"));
                                    testHistoryModel.setMarks(AppUtils.validJSON(j, "Marks"));
                                    testHistoryModel.setSubject(AppUtils.validJSON(j, "subject"));
                                    listTestHistory.add(testHistoryModel);
                                }

                                // A single question record built from the response's top-level
                                // fields. Keys such as "Serachtext" and "Explation_Content" must
                                // match the server's spelling exactly.
                                ListQuestionModel listQuestionTemp=new ListQuestionModel();
                                listQuestionTemp.setSerachtext(AppUtils.validJSON(json, "Serachtext"));
                                listQuestionTemp.setQuestionLevel(AppUtils.validJSON(json, "QuestionLevel"));
                                listQuestionTemp.setTitle(AppUtils.validJSON(json, "title"));
                                listQuestionTemp.setQuestionType(AppUtils.validJSON(json, "QuestionType"));
                                listQuestionTemp.setQuestion_Content(AppUtils.validJSON(json, "Question_Content"));
                                listQuestionTemp.setExplation_Content(AppUtils.validJSON(json, "Explation_Content"));
                                listQuestionTemp.setHint_Content(AppUtils.validJSON(json, "Hint_Content"));
                                listQuestionTemp.setHint_ContentMore(AppUtils.validJSON(json, "Hint_ContentMore"));
                                listQuestion.add(listQuestionTemp);

                                //region topic(HashTag) for reference
                                JSONArray arr_listRefernce = json.getJSONArray("listRefernce");
                                for (int i = 0; i < arr_listRefernce.length(); i++) {
                                    JSONObject j = arr_listRefernce.getJSONObject(i);
                                    ListReferenceModel listReferenceModel=new ListReferenceModel();
                                    listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(j, "PK_ReferenceID"));
                                    listReferenceModel.setSubject(AppUtils.validJSON(j, "Subject"));

                                    listRefernce.add(listReferenceModel);
                                }
                                //endregion

                                JSONArray arr_mtf = json.getJSONArray("match_following_que_list");
                                MatchTheFollowingModel mtfModel;
                                // Replaces the field's list, so the reference passed to the dialog
                                // belongs to this response only.
                                MtfQueList=new ArrayList<>();
                                for (int i = 0; i < arr_mtf.length(); i++) {
                                    mtfModel = new MatchTheFollowingModel();
                                    JSONObject j = arr_mtf.getJSONObject(i);
                                    mtfModel.setQ_ID(AppUtils.validJSON(j, "Q_ID"));
                                    mtfModel.setQ_matchID(AppUtils.validJSON(j, "Q_matchID"));
                                    mtfModel.setQ_Title(AppUtils.validJSON(j, "Q_Title"));
                                    mtfModel.setQ_ContentTop(AppUtils.validJSON(j, "Q_ContentTop"));
                                    mtfModel.setA_ID(AppUtils.validJSON(j, "A_ID"));
                                    mtfModel.setA_matchID(AppUtils.validJSON(j, "A_matchID"));
                                    mtfModel.setA_Title(AppUtils.validJSON(j, "A_Title"));
                                    mtfModel.setA_ContentTop(AppUtils.validJSON(j, "A_ContentTop"));
                                    mtfModel.setStudent_Ans_MatchID(AppUtils.validJSON(j,"Student_Ans_MatchID"));
                                    mtfModel.setStudent_Ans_QID(AppUtils.validJSON(j,"Student_Ans_QID"));
                                    MtfQueList.add(mtfModel);
                                }

                                // Type "1" hides this row's answer text and label, and any other
                                // type shows the label. This runs before the dialog opens, using
                                // the holder captured at click time.
                                if(queType.equalsIgnoreCase("1"))
                                {
                                    holder.txtAnswer.setVisibility(View.GONE);
                                    holder.txtAnswerlabel.setVisibility(View.GONE);
                                }
                                else
                                    {
                                    holder.txtAnswerlabel.setVisibility(View.VISIBLE);
                                }

                                //region Study notes Reference
                                JSONArray arr_listStudyNotes = json.getJSONArray("listStudyNotes");
                                for (int i = 0; i < arr_listStudyNotes.length(); i++) {
                                    JSONObject j = arr_listStudyNotes.getJSONObject(i);
                                    ListReferenceModel listReferenceModel=new ListReferenceModel();
                                    listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(j, "PK_ReferenceID"));
                                    listReferenceModel.setSubject(AppUtils.validJSON(j, "Subject"));

                                    listStudyNotes.add(listReferenceModel);
                                }
                                //endregion

                                //region topic(Hash Tag)
                                JSONArray arr_listtopic = json.getJSONArray("listtopic");
                                for (int i = 0; i < arr_listtopic.length(); i++)
                                {
                                    JSONObject j = arr_listtopic.getJSONObject(i);
                                    listTopicname.add( AppUtils.validJSON(j, "Name"));
                                }
                                //endregion

                                //region Subject Notes Reference (Hash Tag)
                                JSONArray arr_listSubjectNotes = json.getJSONArray("listSubjectNotes");
                                for (int i = 0; i < arr_listSubjectNotes.length(); i++) {
                                    JSONObject j = arr_listSubjectNotes.getJSONObject(i);
                                    ListReferenceModel listReferenceModel=new ListReferenceModel();
                                    // Subject notes come from "PK_SubjectNoteID" and "Title",
                                    // stored in the same ID and subject fields as references, so
                                    // the dialog can treat all three lists alike.
                                    listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(j, "PK_SubjectNoteID"));
                                    listReferenceModel.setSubject(AppUtils.validJSON(j, "Title"));

                                    listSubjectNotes.add(listReferenceModel);
                                }
                                //endregion

                                //region Related Video
                                JSONArray jsonArray= json.getJSONArray("listRelatedVideo");
                                JSONObject obj;
                                for (int j= 0; j < jsonArray.length(); j++)
                                {
                                    obj = jsonArray.getJSONObject(j);
                                    VideoModel model = new VideoModel();
                                    // Video fields use getString, which throws on a missing key,
                                    // unlike validJSON used for the other lists. One incomplete
                                    // video entry cancels the whole dialog.
                                    model.setId(obj.getString("ID"));
                                    model.setTitle(obj.getString("Title"));
                                    model.setDescription("");
                                    // Strips "Upload/" or "upload/" from the thumbnail path,
                                    // because other code adds the folder itself.
                                    model.setThumbnail(obj.getString("Thumbnail").replace("Upload/","").replace("upload/",""));
                                    model.setVideocode(obj.getString("VideoCode"));
                                    model.setVideoViewCount("0");
                                    listRelatedVideo.add(model);
                                }
                                //endregion

                                showQuestionDetailDialog(strQuesID, queType,mlist,answer,MtfQueList);
                            }
                            catch (Exception e) {
                                // Any parse or view error is only printed, and the teacher sees no
                                // dialog and no message.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors are only printed, with no message to the user.
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put("TokenId", "YOUR_API_TOKEN");
                    map.put("UserID", studentID);
                    map.put("QuesID", strQuesID);
                    // the token is left out of the logged parameters
                    Map<String, String> logMap = new HashMap<>(map);
                    logMap.remove("TokenId");
                    System.out.println("Question Adapter->Params : " + logMap.toString());
                    return map;
                }
            };
            // All three request types share this tag, so they can be cancelled together through
            // the queue.
            AppController.getInstance().addToRequestQueue(stringRequest, "Question Adapter");
        }
        else {
            return;
        }
    }

    /**
     * Saves one question's mark and remark for this student's test attempt. Only a status of "1"
     * counts as success, and anything else, including an unparsable reply, shows a generic toast.
     */
    private void setInsertQuestionMarks(String TestStudentID, String SectionID, String QuestionID, String QueMark,
                                        String Mark, String isCorrect, String remark, String TestID, String UserID)
    {
        // Without a network, the edit is not saved and nothing retries it later.
        if (AppUtils.isNetworkAvailable(ctx, true))
        {
            String url = sessionManager.getLink() + TcAPI.INSERT_QUESTION_MARK_PER_QUESTION;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println("Question Adapter->Response : " + response);
                            try
                            {
                                JSONObject json=new JSONObject(response);

                                String status=AppUtils.validJSON(json,"status");
                                String msg=AppUtils.validJSON(json,"msg");

                                // The "msg" value is read but only the status decides the outcome.
                                // Any status other than "1" is treated as failure.
                                if(!status.equalsIgnoreCase("1"))
                                {
                                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // Network failures get their own toast asking the teacher to try
                            // again. The typed value stays in the box, but nothing resends it
                            // until the text changes.
                            Toast.makeText(activity, "Marks not saved. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Mark is sent as typed, and QueMark carries the per-question maximum, so the
                    // server receives both.
                    Map<String, String> map = new HashMap<>();
                    map.put("TokenId", "YOUR_API_TOKEN");
                    map.put("TestStudentID", TestStudentID);
                    map.put("SectionID", SectionID);
                    map.put("QuestionID", QuestionID);
                    map.put("QueMark", QueMark);
                    map.put("Mark", Mark);
                    map.put("isCorrect", isCorrect);
                    map.put("ReMark", remark);
                    map.put("TestID", TestID);
                    map.put("UserID", UserID);
                    // the token is left out of the logged parameters
                    Map<String, String> logMap = new HashMap<>(map);
                    logMap.remove("TokenId");
                    System.out.println("Question Adapter->Params : " + logMap.toString());
                    return map;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest, "Question Adapter");
        }
        else {
            return;
        }
    }

    /**
     * Fetches the student's saved answer rows for one question. It then sets the row's right or
     * wrong icon, mark text and marks box, plus the MCQ highlight or true/false radio, depending
     * on question type.
     */
    private void getStudentAnswer(MyViewHolder viewHolder,final String strTestID, final String strSectionID, final String strQuesID, final String queType)
    {
        if (AppUtils.isNetworkAvailable(ctx, true))
        {
            String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST ;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println("Question Adapter->Response : " + response);
                            try
                            {
                                // The holder may have been rebound to another question before this
                                // reply arrived. When it has no position, or its question ID
                                // differs, the reply is dropped so it cannot overwrite another
                                // question's views.
                                int pos = viewHolder.getAdapterPosition();
                                if (pos == RecyclerView.NO_POSITION || !strQuesID.equalsIgnoreCase(queList.get(pos).getPK_QuestionID()))
                                    return;
                                // Types "3" and "6" never show the scanned image view from this
                                // callback.
                                if(queType.equalsIgnoreCase("3"))
                                {
                                    viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                }
                                else if(queType.equalsIgnoreCase("6"))
                                {
                                    viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);

                                }
                                // The reply is a bare JSON array. An empty array means no answer
                                // was recorded, so the row shows the wrong icon and "0/max", for
                                // example "0/4" when strEachMarks is "4".
                                JSONArray jarray=new JSONArray(response);
                                if(jarray.length()== 0)
                                {
                                    //imgAnswerCheck
                                    Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                    viewHolder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                    viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                                    viewHolder.txtQueMark.setText("0" +"/"+strEachMarks );
                                }
                                // Each answer row is applied in turn, so when several rows come
                                // back the last one decides the visible mark and icon.
                                for (int i = 0; i < jarray.length(); i++) {
                                    JSONObject j = jarray.getJSONObject(i);
                                    StudentAnswerModel answerModel=new StudentAnswerModel();
                                    // Field names cross over: "Answer" becomes the MCQ ID and
                                    // "Answers" the answer text. The awarded mark is read from
                                    // "QuestionGetMark" into the question-mark field, which is the
                                    // value shown.
                                    answerModel.setMCQID(AppUtils.validJSON(j, "Answer"));
                                    answerModel.setIsCurrect(AppUtils.validJSON(j, "isCorrect"));
                                    answerModel.setGetMark(AppUtils.validJSON(j, "QuestionMark"));
                                    answerModel.setAnswer(AppUtils.validJSON(j, "Answers"));
                                    answerModel.setContentTop(AppUtils.validJSON(j, "AnswerTop"));
                                    answerModel.setQuestionMark(AppUtils.validJSON(j, "QuestionGetMark"));
                                    answerModel.setQuestionRemark(AppUtils.validJSON(j, "QuestionRemark"));
                                    answerModel.setPk_test_Ans_ID(AppUtils.validJSON(j, "PK_Test_Ans_ID"));
                                    viewHolder.txtAnswer.setVisibility(View.VISIBLE);
                                    viewHolder.txtAnswerlabel.setVisibility(View.VISIBLE);

                                    // Answer text "1" or "0" is shown as the true or false radio
                                    // for any non-MCQ type, hiding the text answer and scanned
                                    // image.
                                    if(answerModel.getAnswer().equalsIgnoreCase("1"))
                                    {
                                        if(!queType.equalsIgnoreCase("1"))
                                        {
                                            viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                            viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                            viewHolder.txtAnswer.setVisibility(View.GONE);
                                            viewHolder.rbTrue.setChecked(true);
                                        }
                                    }
                                    else if(answerModel.getAnswer().equalsIgnoreCase("0"))
                                    {
                                        if(!queType.equalsIgnoreCase("1"))
                                        {
                                            viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                            viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                            viewHolder.txtAnswer.setVisibility(View.GONE);
                                            viewHolder.rbFalse.setChecked(true);
                                        }
                                    }
                                    else
                                    {
                                        // For MCQ and match-the-following, other answer text hides
                                        // the image and radio. For every other type the text is
                                        // shown along with the scanned image view.
                                        if (queType.equalsIgnoreCase("1") || queType.equalsIgnoreCase("3"))
                                        {
                                            viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                            viewHolder.rgTrueFlase.setVisibility(View.GONE);
                                        }
                                        else
                                            {
                                            viewHolder.txtAnswer.setText(answerModel.getAnswer());
                                            viewHolder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // A correct answer shows the awarded mark over the maximum,
                                    // for example "3/5". It also fills the marks box without
                                    // firing the watcher. Otherwise the row shows "0/5" and the
                                    // box keeps its text.
                                    if (answerModel.getIsCurrect().equalsIgnoreCase("true"))
                                    {
                                        viewHolder.txtQueMark.setText(answerModel.getQuestionMark() + "/" + strEachMarks);
                                        setMarksText(viewHolder, answerModel.getQuestionMark());

                                        Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                                        viewHolder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    }
                                    else
                                        {
                                        viewHolder.txtQueMark.setText("0" + "/" + strEachMarks);
                                        Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                        viewHolder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    }

                                    // MCQ rows rely on the McqAdapter attached to rcvMcq during
                                    // binding and rewrite its options in place.
                                    if(queType.equalsIgnoreCase("1"))
                                    {
                                        viewHolder.txtAnswer.setVisibility(View.GONE);
                                        viewHolder.txtAnswerlabel.setVisibility(View.GONE);
                                        McqAdapter mcqAdapter=(McqAdapter) viewHolder.rcvMcq.getAdapter();
                                        for(int j1=0;j1<mcqAdapter.mList.size();j1++)
                                        {
                                            // Options are matched on MCQ ID. A matching option is
                                            // replaced by a copy whose Student_Answer is "true" or
                                            // "false", following the answer's correctness. The
                                            // copy is built without setMCQID, so later rows do not
                                            // match it by ID.
                                            AnswerModel tempModel = mcqAdapter.mList.get(j1);
                                            if(answerModel.getMCQID().equalsIgnoreCase(tempModel.getMCQID()))
                                                if(answerModel.getIsCurrect().equalsIgnoreCase("true"))
                                                {
                                                    AnswerModel model=new AnswerModel();
                                                    model.setTitle(tempModel.getTitle());
                                                    model.setStudent_Answer("true");
                                                    model.setA_ContentTop(tempModel.getA_ContentTop());
                                                    model.setContentTop(tempModel.getContentTop());
                                                    model.setA_Title(tempModel.getA_Title());
                                                    model.setIscorrect(tempModel.getIscorrect());

                                                    mcqAdapter.mList.set(j1, model);
                                                    // Refreshes the whole option list after each
                                                    // replacement so the student's choice is
                                                    // highlighted.
                                                    mcqAdapter.notifyDataSetChanged();

                                                    viewHolder.txtQueMark.setText(answerModel.getQuestionMark() + "/" + strEachMarks);
                                                    setMarksText(viewHolder, answerModel.getQuestionMark());

                                                    // In homework mode the mark text is cleared after it
                                                    // is set, so no score is shown on MCQ rows.
                                                    if(strFrom!=null && strFrom.equalsIgnoreCase("Homework"))
                                                    {
                                                        viewHolder.txtQueMark.setText("");
                                                    }
                                                }
                                                else
                                                {
                                                    AnswerModel model=new AnswerModel();
                                                    model.setTitle(tempModel.getTitle());
                                                    model.setStudent_Answer("false");
                                                    model.setA_ContentTop(tempModel.getA_ContentTop());
                                                    model.setContentTop(tempModel.getContentTop());
                                                    model.setA_Title(tempModel.getA_Title());
                                                    model.setIscorrect(tempModel.getIscorrect());

                                                    mcqAdapter.mList.set(j1, model);
                                                    mcqAdapter.notifyDataSetChanged();

                                                    viewHolder.txtQueMark.setText("0" +"/"+strEachMarks);
                                                    if(strFrom!=null)
                                                    {
                                                        if(strFrom.equalsIgnoreCase("Homework"))
                                                        {
                                                            viewHolder.txtQueMark.setText("");
                                                        }
                                                    }
                                                }
                                            else
                                            {
                                                // Options that do not match still rewrite the mark
                                                // text from the answer's correctness. Every option
                                                // visited leaves the same result.
                                                if (answerModel.getIsCurrect().equalsIgnoreCase("true"))
                                                {
                                                    viewHolder.txtQueMark.setText(answerModel.getQuestionMark() + "/" + strEachMarks);
                                                    setMarksText(viewHolder, answerModel.getQuestionMark());
                                                    if(strFrom!=null)
                                                    {
                                                        if(strFrom.equalsIgnoreCase("Homework"))
                                                        {
                                                            viewHolder.txtQueMark.setText("");
                                                        }
                                                    }
                                                } else
                                                    {
                                                    viewHolder.txtQueMark.setText("0" + "/" + strEachMarks);
                                                    if(strFrom!=null)
                                                    {
                                                        if(strFrom.equalsIgnoreCase("Homework"))
                                                        {
                                                            viewHolder.txtQueMark.setText("");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // For non-MCQ types, the only change here is clearing the
                                        // mark text in homework mode. The correctness block above
                                        // already set the icon and mark.
                                        if (answerModel.getIsCurrect().equalsIgnoreCase("true"))
                                        {
                                            if(strFrom!=null)
                                            {
                                                if(strFrom.equalsIgnoreCase("Homework"))
                                                {
                                                    viewHolder.txtQueMark.setText("");
                                                }
                                            }
                                        }
                                        else
                                            {
                                            if(strFrom!=null)
                                            {
                                                if(strFrom.equalsIgnoreCase("Homework"))
                                                {
                                                    viewHolder.txtQueMark.setText("");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            catch (Exception e) {
                                // Parse errors leave the row as onBindViewHolder set it, with no
                                // icon or mark text.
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
                @Override
                protected Map<String, String> getParams() {
                    // This endpoint takes the student under the lowercase key "userid", unlike the
                    // "UserID" key of the other requests.
                    Map<String, String> map = new HashMap<>();
                    map.put("TokenId", "YOUR_API_TOKEN");
                    map.put("TestID", strTestID);
                    map.put("SectionID", strSectionID);
                    map.put("QuestionID", strQuesID);
                    map.put("userid", studentID);
                    // the token is left out of the logged parameters
                    Map<String, String> logMap = new HashMap<>(map);
                    logMap.remove("TokenId");
                    System.out.println("Question Adapter->Params : " + logMap.toString());
                    return map;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest, "Question Adapter");
        }
        else {
            return;
        }
    }
    //endregion

    //region Method

    private void setMarksText(MyViewHolder holder, String text)
    {
        // The watcher is detached while the text is set from the server. Otherwise
        // afterTextChanged would post the loaded mark straight back as a new save. It is
        // reattached only if a watcher exists.
        holder.editTextMarks.removeTextChangedListener(holder.marksWatcher);
        holder.editTextMarks.setText(text);
        if (holder.marksWatcher != null)
            holder.editTextMarks.addTextChangedListener(holder.marksWatcher);
    }

    /**
     * Builds and shows a bottom sheet with the question's details, reading the list fields filled
     * by getQuestionviewDetail, so it must run after that parsing. A section whose list is empty
     * or null is hidden. It takes the row's options, model answer and match-the-following pairs as
     * parameters.
     */
    public void showQuestionDetailDialog(final String strQuesID, final String queType,List<AnswerModel> mlist,final String answer,List<MatchTheFollowingModel> mtfQue)
    {
        //region viewQuestion
        final View viewQuestion =  LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view,null);

        final TextView txtSearchText, txtTopicSubtopic, txtType, txtLevel;
        final RecyclerView rcvMcq,rcvMatchTheFollowing,rcvHistory;
        final HtmlTextView txtTitle,txtContentTop,txtAnswer;
        final TextView txtExplanationLbl,txtHintLbl;
        final WebView webviewTitle,webviewContentTop,webviewAnswer,webviewExplanation,webviewHint;
        TextView txtHistoryLabel;
        LinearLayout llHistoryLabel;
        ImageView  btn_left,btn_right;
        final RecyclerView rcvVideo ;

        //region 2
        TextView llReferenceBank, llStudyNote, llSubjectNotes, llTopic;
        rcvVideo = (RecyclerView) viewQuestion.findViewById(R.id.rcvVideo);
        // Videos scroll sideways. The arrow buttons and scroll listener below assume this
        // LinearLayoutManager.
        rcvVideo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        btn_left = (ImageView) viewQuestion.findViewById(R.id.btn_left);
        btn_right = (ImageView) viewQuestion.findViewById(R.id.btn_right);

        llReferenceBank = (TextView) viewQuestion.findViewById(R.id.llReferenceBank);
        llStudyNote = (TextView)viewQuestion.findViewById(R.id.llStudyNote);
        llSubjectNotes = (TextView) viewQuestion.findViewById(R.id.llSubjectNotes);
        llTopic = (TextView) viewQuestion.findViewById(R.id.llTopic);
        //endregion

        //region set topic(Hash tag) For topic
        if(listTopicname != null && listTopicname.size() > 0)
        {
            // Topics are plain strings, so tags show the names as they are and have no click
            // action.
            HashtagView hashtagViewTopic = (HashtagView) viewQuestion.findViewById(R.id.hashtagViewTopic);
            hashtagViewTopic.setData(listTopicname, new HashtagView.DataTransform<String>()
            {

                @Override
                public CharSequence prepare(String topic)
                {
                    return topic;
                }
            });
        }
        else
            {
            llTopic.setVisibility(View.GONE);
        }
        //endregion

        //region set topic(Hash tag) For StudyNotes
        if(listStudyNotes != null && listStudyNotes.size() > 0)
        {
            HashtagView hashtagViewStudyNote = (HashtagView) viewQuestion.findViewById(R.id.hashtagViewStudyNote);
            hashtagViewStudyNote.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {

                @Override
                public CharSequence prepare(ListReferenceModel item)
                {
                    return item.getSubject();
                }
            });

            // Tapping a study note tag opens KeyWordReferenceBankDetailActivity with the entry's
            // ID as "referenceId", the same screen the reference bank tags open.
            hashtagViewStudyNote.addOnTagClickListener(tag ->
            {
                final ListReferenceModel bean = (ListReferenceModel) tag;
                Intent i = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                i.putExtra("referenceId", bean.getPK_ReferenceID());
                activity.startActivity(i);
            });
        }
        else
            {
            llStudyNote.setVisibility(View.GONE);
        }
        //endregion

        //region set topic(Hash tag) For SubjectNotes
        if(listSubjectNotes != null && listSubjectNotes.size() > 0)
        {
            HashtagView hashtagViewSubjectNotes = (HashtagView) viewQuestion.findViewById(R.id.hashtagViewSubjectNotes);
            hashtagViewSubjectNotes.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {

                @Override
                public CharSequence prepare(ListReferenceModel item)
                {
                    return item.getSubject();
                }
            });
            hashtagViewSubjectNotes.addOnTagClickListener(tag ->
            {
                final ListReferenceModel bean = (ListReferenceModel) tag;
                // Subject note tags open SubjectNoteDetailActivity, passing the stored ID as
                // "NoteID".
                Intent i = new Intent(activity, SubjectNoteDetailActivity.class);
                i.putExtra("NoteID", bean.getPK_ReferenceID());
                activity.startActivity(i);
            });
        }
        else
            {
            llSubjectNotes.setVisibility(View.GONE);
        }
        //endregion

        //region Related Video
        if(listRelatedVideo != null && listRelatedVideo.size() > 0)
        {
            rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View v, int position, long id)
                {
                    // A video code containing "v_" is played as an uploaded file from the link
                    // plus "upload/" and the code. Any other code opens PlayVideoActivity with the
                    // whole video model as extra.
                    if (listRelatedVideo.get(position).getVideocode().contains("v_"))
                    {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listRelatedVideo.get(position).getVideocode());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("YoutubeVideo", listRelatedVideo.get(position));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            });

            // setOnScrollChangeListener needs API level 23. On older devices the arrows keep the
            // visibility they had when the dialog was built.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The left arrow hides at the first item and the right arrow at the last.
                        // With five videos, a last visible position of 4 hides the right arrow.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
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
        }
        else
        {
            // With no related videos, the list and both arrows are hidden together.
            rcvVideo.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }
        //endregion

        txtSearchText = (TextView) viewQuestion.findViewById(R.id.txtSearchText);
        txtTopicSubtopic = (TextView) viewQuestion.findViewById(R.id.txttopicsubtpoic);
        txtType = (TextView) viewQuestion.findViewById(R.id.txtType);
        txtLevel = (TextView) viewQuestion.findViewById(R.id.txtLevel);

        txtTitle = (HtmlTextView) viewQuestion.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        txtContentTop = (HtmlTextView) viewQuestion.findViewById(R.id.txtContentTop);
        txtContentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        webviewTitle = (WebView) viewQuestion.findViewById(R.id.webviewtxtTitle);
        webviewContentTop = (WebView) viewQuestion.findViewById(R.id.webviewtxtContentTop);
        webviewExplanation = (WebView) viewQuestion.findViewById(R.id.webviewtxtExplanation);

        webviewHint = (WebView) viewQuestion.findViewById(R.id.webviewtxtHint);
        webviewAnswer = (WebView) viewQuestion.findViewById(R.id.webviewtxtAnswer);
        txtAnswer=(HtmlTextView)viewQuestion.findViewById(R.id.txtAnswer);
        txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        rcvMcq = (RecyclerView) viewQuestion.findViewById(R.id.rcvMcq);
        rcvHistory=(RecyclerView)viewQuestion.findViewById(R.id.rcvHistory);
        txtHistoryLabel=(TextView) viewQuestion.findViewById(R.id.txtHistorylabel);
        llHistoryLabel=(LinearLayout) viewQuestion.findViewById(R.id.llhistoryLabel);

        //Explanation
        txtExplanationLbl=(TextView) viewQuestion.findViewById(R.id.txtExplanationlbl);
        txtHintLbl=(TextView) viewQuestion.findViewById(R.id.txtHintlabel);

        // The same hashtagView ID is looked up again below for the reference bank, so its typeface
        // and its data end up on the same view.
        HashtagView hashtagView = viewQuestion.findViewById(R.id.hashtagView);
        hashtagView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

        rcvMatchTheFollowing=(RecyclerView)viewQuestion.findViewById(R.id.rcvMatchTheFollowing);


        //region topic(HashTag) for reference
        if(listRefernce != null && listRefernce.size() > 0)
        {
            HashtagView hashtag = (HashtagView) viewQuestion.findViewById(R.id.hashtagView);
            hashtag.setData(listRefernce,new HashtagView.DataTransform<ListReferenceModel>() {

                @Override
                public CharSequence prepare(ListReferenceModel item)
                {
                    return item.getSubject();
                }
            });
            hashtag.addOnTagClickListener(new HashtagView.TagsClickListener() {
                public void onItemClicked(Object item)
                {
                    ListReferenceModel bean = (ListReferenceModel) item;
                    Intent i = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    i.putExtra("referenceId", bean.getPK_ReferenceID());
                    activity.startActivity(i);
                }
            });
        }
        else
            {
            llReferenceBank.setVisibility(View.GONE);
        }
        //endregion

        //region Title
        WebSettings webSettings = webviewTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // listQuestion holds one record per response, so this loop runs once and sets the search
        // text, type and level.
        for(int i = 0; i< listQuestion.size() ; i++)
        {
            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());

            // A null or empty title hides the text view. When a title exists, the text view is
            // filled but kept hidden, and the WebView displays it.
            if (listQuestion.get(i).getTitle() == null
                    || listQuestion.get(i).getTitle().equalsIgnoreCase(""))
            {
                txtTitle.setVisibility(View.GONE);
            }
            else
            {
                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(i).getTitle(),
                        new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));

                Log.e("456789", "====>Title : " + listQuestion.get(i).getTitle());
                webviewTitle.setVisibility(View.VISIBLE);
                webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);
            }
            //endregion

            //region ContentTop
            if (listQuestion.get(i).getQuestion_Content() == null
                    || listQuestion.get(i).getQuestion_Content().equalsIgnoreCase(""))
            {
                txtContentTop.setVisibility(View.GONE);
            }
            else
            {
                // Content follows the title's pattern: the HtmlTextView is filled but hidden, and
                // the WebView shows it with JavaScript and zoom enabled.
                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(),
                        new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));

                Log.e("456789", "====>Content Top : " + listQuestion.get(i).getQuestion_Content());
                WebSettings webSettingsContentTop = webviewContentTop.getSettings();
                webSettingsContentTop.setJavaScriptEnabled(true);
                webSettingsContentTop.setDisplayZoomControls(true);

                webviewContentTop.setVisibility(View.VISIBLE);
                webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);
            }

            //region Explanation
            if (listQuestion.get(i).getExplation_Content() == null
                    || listQuestion.get(i).getExplation_Content().equalsIgnoreCase(""))
            {
                // An explanation or hint label appears only when that content exists. The matching
                // WebView is made visible and loaded only then.
                txtExplanationLbl.setVisibility(View.GONE);
            }
            else
            {
                txtExplanationLbl.setVisibility(View.VISIBLE);
                WebSettings webSettingsContentTop = webviewExplanation.getSettings();
                webSettingsContentTop.setJavaScriptEnabled(true);
                webSettingsContentTop.setDisplayZoomControls(true);
                webviewExplanation.setVisibility(View.VISIBLE);
                webviewExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);
            }
            //endregion

            //region Hint
            if (listQuestion.get(i).getHint_Content() == null
                    || listQuestion.get(i).getHint_Content().equalsIgnoreCase(""))
            {
                txtHintLbl.setVisibility(View.GONE);
            }
            else
            {
                txtHintLbl.setVisibility(View.VISIBLE);
                WebSettings webSettingsContentTop = webviewHint.getSettings();
                webSettingsContentTop.setJavaScriptEnabled(true);
                webSettingsContentTop.setDisplayZoomControls(true);
                webviewHint.setVisibility(View.VISIBLE);
                webviewHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);
            }
            //endregion
        }

        //show Match the following
        if (queType.equalsIgnoreCase("3"))
        {
            // Match-the-following shows the pairs from this response in "QuestionDetailView" mode,
            // with no maximum marks, and hides the answer text.
            rcvMatchTheFollowing.setVisibility(View.VISIBLE);
            txtAnswer.setVisibility(View.GONE);

            // Built from each pair's A_ID in order, like the per-row list in onBindViewHolder.
            List<String> listSpnAnswerDetail = new ArrayList<>();
            for (int i = 0; i < mtfQue.size(); i++)
                listSpnAnswerDetail.add(mtfQue.get(i).A_ID);
            rcvMatchTheFollowing.setAdapter(new MatchFollowingAdapter("QuestionDetailView"
                    ,"___",ctx, mtfQue,listSpnAnswerDetail,testID,sectionID,""));
        }

        // The option list is shown for every type. For a question without options it is simply
        // empty.
        rcvMcq.setVisibility(View.VISIBLE);
        if (queType.equalsIgnoreCase("1"))
        {
            txtAnswer.setVisibility(View.GONE);
        }
        else
            {
            // Non-MCQ types show the question's model answer, passed in from the row's model, as
            // HTML in the answer WebView.
            webviewAnswer.setVisibility(View.VISIBLE);
            WebSettings webSettingsContentTop = webviewAnswer.getSettings();
            webSettingsContentTop.setJavaScriptEnabled(true);
            webSettingsContentTop.setDisplayZoomControls(true);
            webviewAnswer.loadDataWithBaseURL(sessionManager.getLink(), answer, "text/html", "utf-8", null);
        }

        // The dialog's option list is built from the row's answer options through MCQAdapterLabel.
        rcvMcq.setAdapter(new MCQAdapterLabel(ctx, activity, mlist));

        MCQAdapterLabel mcqAdapterLabel=(MCQAdapterLabel) rcvMcq.getAdapter();
        // Each option is replaced by a copy without any student answer, so the dialog shows
        // options and their correct flags only, never the student's choice.
        for(int j=0;j<mcqAdapterLabel.mList.size();j++)
        {
            AnswerModel tempModel = mcqAdapterLabel.mList.get(j);
            AnswerModel model=new AnswerModel();
            model.setTitle(tempModel.getTitle());
            model.setA_ContentTop(tempModel.getA_ContentTop());
            model.setContentTop(tempModel.getContentTop());
            model.setA_Title(tempModel.getA_Title());
            model.setIscorrect(tempModel.getIscorrect());
            mcqAdapterLabel.mList.set(j, model);
            mcqAdapterLabel.notifyDataSetChanged();
        }
        // History data is parsed but its label, container and list stay hidden in this dialog.
        llHistoryLabel.setVisibility(View.GONE);
        txtHistoryLabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // A cancelable bottom sheet. Its click listener handles the video arrow buttons.
        DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(viewQuestion))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if(view.getId() == R.id.btn_left){
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            // Steps back one item: if position 3 is the first visible, the list
                            // scrolls to position 2.
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                        }
                        if(view.getId() == R.id.btn_right){
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            // Steps forward one item past the last visible position. The right
                            // arrow is hidden once the last video is visible.
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialogPlus.show();
    }

    //endregion Method

}
