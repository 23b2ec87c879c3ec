/*
 * Shows a teacher one card per homework question, with the student's answer, any scanned answer
 * image, and right/wrong buttons for marking it. Each bind draws the question text and picks the
 * answer area by question type. It also sends a Volley request for the student's answer, and that
 * response repaints the same holder only if it still shows that question. Tapping a card's action
 * icon fetches question details into adapter fields, and showQuestionDetailDialog then reads those
 * fields to build a bottom dialog. Right/wrong taps post one mark per question, and scanned images
 * come from the static finallistOfflineImage list of TeacherResultDeclareFullViewHomeworkActivity.
 */
package com.fendevan.testcraft.homework;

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
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.adapters.ExtraSupplyImageAdapter;
import com.fendevan.testcraft.adapters.MCQAdapterLabel;
import com.fendevan.testcraft.adapters.MatchFollowingAdapter;
import com.fendevan.testcraft.adapters.McqAdapter;
import com.fendevan.testcraft.adapters.TeacherTestCheckResultComprehensionAdapter;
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
 * RecyclerView adapter with one MyViewHolder per element of queList. The test, section, student
 * and test-student IDs given to the constructor are passed unchanged into every request and child
 * adapter. The detail lists below act as scratch state that each detail response overwrites.
 */
public class TeacherHomeworkCheckQuestionAdapter extends RecyclerView.Adapter<TeacherHomeworkCheckQuestionAdapter.MyViewHolder> {
    private Activity activity;
    Context ctx;
    String sectionID, testID;
    /**
     * Questions to show, one row per element. getItemCount returns its size, and getStudentAnswer
     * reads it again to check that a holder still shows the question it asked about.
     */
    List<QuestionModel> queList;
    int isfavourite = 0, firsttime = 0;
    List<AnswerModel> listAnswer;
    /**
     * These detail lists are replaced with new instances on every successful detail response and
     * read by showQuestionDetailDialog. They always describe the most recently parsed question, so
     * if two cards are tapped quickly the dialog shows whichever response was parsed last.
     */
    List<TestHistoryModel> listTestHistory;
    List<ListQuestionModel> listQuestion;
    List<ListReferenceModel> listRefernce;
    List<String> listTopicname;
    List<MSectionModel> listMsecModel;
    List<QuestionDetailComprohensive> quedltCom;
    List<ListReferenceModel> listSubjectNotes;
    List<VideoModel> listRelatedVideo;
    List<ListReferenceModel> listStudyNotes;
    /**
     * Rebuilt on each bind of a type "3" row from the A_ID of each match item, in list order, then
     * handed to MatchFollowingAdapter for that row.
     */
    List<String> listSpnAnswer;
    /**
     * Per-question mark, sent as QueMark with every right/wrong save and also given to
     * MatchFollowingAdapter.
     */
    String strEachMarks;
    /**
     * Starts empty. Each detail response swaps in a freshly parsed list, which is then passed to
     * the dialog as matchList.
     */
    List<MatchTheFollowingModel> MtfQueList = new ArrayList<>();
    SessionManager sessionManager;
    /**
     * Shared by all rows. It is reassigned on every bind and read only within that bind, so it
     * holds the number of the row bound last.
     */
    int questionNumber = 0;
    /**
     * strFrom is forwarded to the comprehension adapter. studentID is sent as the user in the
     * answer and detail requests.
     */
    String strFrom, studentID;
    /**
     * Sent as TestStudentID when a mark is saved. It is a separate value from studentID.
     */
    String strTestStudentID;

    /**
     * Keeps references to the given values. queList is stored as passed, so callers that change
     * that list must notify the adapter themselves.
     */
    public TeacherHomeworkCheckQuestionAdapter(Context ctx, Activity activity, String strFrom, String testID, String sectionID, List<QuestionModel> queList, String strEachMarks, String studentID, String strTestStudentID) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.sectionID = sectionID;
        this.queList = queList;
        this.strEachMarks = strEachMarks;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(ctx);
        this.studentID = studentID;
        this.strTestStudentID = strTestStudentID;
    }

    @Override
    public TeacherHomeworkCheckQuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached (attachToRoot false), because RecyclerView
        // adds the view to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_teacher_check_homework, parent, false);
        return new TeacherHomeworkCheckQuestionAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Keeps the model final so the click listeners and the request below capture the question
        // for this bind.
        final QuestionModel question = queList.get(position);

        // The answer request fires on every bind, including rebinds after scrolling. Its response
        // compares the holder's current position with this question ID, so a late reply cannot
        // paint a recycled row.
        getStudentAnswer(holder, testID, sectionID, question.getPK_QuestionID(), question.getQueType());

        // Listeners are set again on each bind so a recycled holder saves marks for its current
        // question. Both buttons are checked by hand so the pair stays exclusive before the save
        // request returns. Right sends Mark "1" and isCorrect "1"; wrong sends "0" and "0".
        holder.rbRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbRight.setChecked(true);
                holder.rbWrong.setChecked(false);
                setInsertQuestionMarks(strTestStudentID, sectionID, question.getPK_QuestionID(), strEachMarks, "1", "1", "", testID);
            }
        });
        holder.rbWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbRight.setChecked(false);
                holder.rbWrong.setChecked(true);
                setInsertQuestionMarks(strTestStudentID, sectionID, question.getPK_QuestionID(), strEachMarks, "0", "0", "", testID);
            }
        });


        // Numbering comes from AppUtils.questionNumberBefore for this position. An OR row reuses
        // that number and shows the OR label, while any other row adds one. For example, a result
        // of 4 gives "Q-4 : " with the OR label shown, or "Q-5 : " without it.
        questionNumber = AppUtils.questionNumberBefore(queList, position);
        if (question.getIsOR().equalsIgnoreCase("Y")) {
            holder.txtViewOr.setVisibility(View.VISIBLE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        } else {
            questionNumber = questionNumber + 1;
            holder.txtViewOr.setVisibility(View.GONE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        }
        // The cleaned remarks decide whether the row is visible, but the text shown is the raw
        // getRemarks value with a "Remarks: " prefix.
        String remarks = AppUtils.getValidAPIStringResponse(question.getRemarks());
        if (!remarks.isEmpty()) {
            holder.txtQuestionRemarks.setVisibility(View.VISIBLE);
            holder.txtQuestionRemarks.setText("Remarks: " + question.getRemarks());
        } else {
            holder.txtQuestionRemarks.setVisibility(View.GONE);
        }

        // JavaScript and zoom controls are set on the title WebView at every bind, before any
        // content is loaded into it.
        WebSettings webTitleSettings = holder.webviewTitle.getSettings();
        webTitleSettings.setJavaScriptEnabled(true);
        webTitleSettings.setDisplayZoomControls(true);

        // An empty title hides both views. getTitle must be non-null here, since equalsIgnoreCase
        // is called on it directly.
        if (question.getTitle().equalsIgnoreCase("")) {
            holder.txtTitle.setVisibility(View.GONE);
            holder.webviewTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.GONE);
            holder.webviewTitle.setVisibility(View.VISIBLE);
            String strTitle = question.getTitle().toString();
            // Titles that contain "<table" go to the WebView, loaded against the session link as
            // base URL so relative paths resolve. Any other title, for example "<p>x</p>", goes to
            // the HtmlTextView and the WebView is hidden.
            if (strTitle.contains("<table")) {
                holder.webviewTitle.setVisibility(View.VISIBLE);
                holder.webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
            } else {
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.webviewTitle.setVisibility(View.GONE);
                // HtmlHttpImageGetter loads inline images relative to the session link plus
                // "upload".
                holder.txtTitle.setHtml(strTitle,
                        new HtmlHttpImageGetter(holder.txtTitle, sessionManager.getLink() + "upload"));
            }

        }
        WebSettings webTopContentTopSettings = holder.webViewContentTop.getSettings();
        webTopContentTopSettings.setJavaScriptEnabled(true);
        webTopContentTopSettings.setDisplayZoomControls(true);

        // When content top is non-empty, both branches load it into the WebView whether or not it
        // holds a table. The HtmlTextView stays hidden either way.
        if (TextUtils.isEmpty(question.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.GONE);
        } else {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webViewContentTop.setVisibility(View.VISIBLE);
            String strContentTop = question.getContentTop().toString();
            if (strContentTop.contains("<table")) {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            } else {
                holder.webViewContentTop.setVisibility(View.VISIBLE);
                holder.webViewContentTop.loadDataWithBaseURL(sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            }
        }

        // The answer area is chosen by question type. "5" only shows the answer label, and "6"
        // builds a nested comprehension list. Other types except "2" get an option list, or the
        // match list for "3". Type "2" gets no branch here, so its answer views are set only by
        // getStudentAnswer.
        if (question.getQueType().equals("5")) {
            holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        } else if (question.getQueType().equals("6")) {
            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.rcvComprehension.setVisibility(View.VISIBLE);

            //<editor-fold desc="----- if question is a Comprehension question">
            String queId = question.getPK_QuestionID();
            // Marks whether a scanned-image entry matched. The fallback below runs only when no
            // entry for this section and question was found.
            boolean isComprehensionSet = false;
            // Scans the activity's static offline-image list for the first entry with the same
            // section and question ID (compared case-insensitively), then stops.
            for (int t = 0; t < TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.size(); t++) {
                if (sectionID.equalsIgnoreCase(TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(t).getSectionID())
                        && queId.equalsIgnoreCase(TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(t).getQueID())) {

                    // Prefix is the scanned image's file name without extension
                    String strImagePreFix[] = TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(t).getImgUrl().split("/");
                    // Takes the fourth "/"-separated segment of the image URL and keeps the part
                    // before its first dot. For example, "a/b/c/img12.jpg" gives segments [a, b,
                    // c, img12.jpg], so the prefix becomes "img12_". Shorter paths throw here, and
                    // onBindViewHolder does not catch that.
                    String strImPrefix[] = strImagePreFix[3].split("\\.");
                    String strImPref = strImPrefix[0];
                    strImPref = strImPref + "_";

                    // The child adapter gets the image prefix, the comprehension sub-questions,
                    // and the fixed type string "5", along with the same test, section and student
                    // IDs.
                    holder.rcvComprehension.setAdapter(new TeacherTestCheckResultComprehensionAdapter(ctx, testID, sectionID, strFrom, strImPref, question.getListComprehension(), "5", studentID, strTestStudentID));
                    Log.e("CCCC--->>", "" + question.getListComprehension().size());
                    isComprehensionSet = true;
                    break;
                }
            }
            // With no matching scanned image, the question ID itself is passed in place of the
            // image prefix.
            if (!isComprehensionSet)
            holder.rcvComprehension.setAdapter(new TeacherTestCheckResultComprehensionAdapter(ctx, testID, sectionID, strFrom, queId, question.getListComprehension(), "5", studentID, strTestStudentID));
            //</editor-fold>

        } else {
            if (!question.getQueType().equals("2")) {

                // Rows with options use McqAdapter. getStudentAnswer later casts rcvMcq's adapter
                // to McqAdapter to mark the student's pick, so that step depends on this one. The
                // model answer views are hidden for these rows.
                if (question.getListAnswer().size() > 0) {
                    holder.rcvMcq.setVisibility(View.VISIBLE);
                    holder.rcvMcq.setAdapter(new McqAdapter(ctx, activity, question.getListAnswer()));
                    holder.txtModelAnswerlabel.setVisibility(View.GONE);
                    holder.txtModelAnswer.setVisibility(View.GONE);
                } else if (question.getQueType().equalsIgnoreCase("3")) {
                    holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    holder.matchFollowingView.setVisibility(View.VISIBLE);
                    // The A_ID values become the answer choices for the match rows, in the same
                    // order as the match list. An empty match list gives an empty choice list.
                    listSpnAnswer = new ArrayList<>();
                    for (int j = 0; j < question.getListMtfQuestion().size(); j++) {
                        listSpnAnswer.add(question.getListMtfQuestion().get(j).A_ID);
                    }
                    holder.rcvMatchFollowing.setAdapter(new MatchFollowingAdapter("TeacherTestCheck", "___", ctx, question.getListMtfQuestion(), listSpnAnswer, testID, sectionID, strEachMarks));
                }
            }
        }

        // Each tap starts a new detail request for this card's question. The dialog opens only
        // after that request succeeds and its response parses.
        holder.imgActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getQuestionviewDetail(holder, question.getPK_QuestionID(), question.getQueType(), question.getListAnswer(), question.getAnswer());
            }
        });

        // The label is reset to "Img" before the loop appends to it, so rebinding a recycled row
        // does not pile up old "--" suffixes.
        holder.txtImg.setText("Img");
        // Only the first entry matching both section and question is used, because the loop breaks
        // once that entry is handled.
        for (int i = 0; i < TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.size(); i++) {
            if (sectionID.equalsIgnoreCase(TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(i).getSectionID())) {
                String queId = question.getPK_QuestionID();
                if (queId.equalsIgnoreCase(TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(i).getQueID())) {
                    // Backslashes are stripped from the stored path before it is joined to the
                    // session link. For example, "upload\/s\/p.jpg" becomes "upload/s/p.jpg".
                    String strUrl = TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(i).getImgUrl().replace("\\", "");
                    Picasso.with(ctx).load(sessionManager.getLink() + strUrl).into(holder.imgScannnedAnswerImage);
                    // Extra supplementary images get their own adapter. Each one is also appended
                    // to the label after "--", so two extras give "Img--x--y".
                    if (TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(i).getExtrasuppli().size() > 0) {
                        holder.rcvExtraSupply.setAdapter(new ExtraSupplyImageAdapter(activity, TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(i).getExtrasuppli(), sessionManager.getLink()));
                        for (int j = 0; j < TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(i).getExtrasuppli().size(); j++) {
                            holder.txtImg.append("--" + TeacherResultDeclareFullViewHomeworkActivity.finallistOfflineImage.get(i).getExtrasuppli().get(j));
                        }
                    }

                    // After a match, the scanned image is hidden for types "1" and "3" and shown
                    // for every other type.
                    if (question.getQueType().equalsIgnoreCase("1")) {
                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    } else {
                        holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                    }
                    if (question.getQueType().equalsIgnoreCase("3")) {
                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Posts the question ID and student ID to the detail endpoint and parses the reply into the
     * adapter's detail fields. It then sets the row's answer label and opens the detail dialog.
     * Nothing happens when AppUtils.isNetworkAvailable reports no network.
     */
    private void getQuestionviewDetail(final TeacherHomeworkCheckQuestionAdapter.MyViewHolder myViewHolder, final String strQuesID, final String queType, final List<AnswerModel> listAnswer, final String answer) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final String url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {

                            // New lists are created before parsing so the dialog never mixes items
                            // from an earlier question. The enclosing class prefix is needed
                            // because the method parameter listAnswer hides the field.
                            listTestHistory = new ArrayList<TestHistoryModel>();
                            listQuestion = new ArrayList<ListQuestionModel>();
                            listTopicname = new ArrayList<String>();
                            listRefernce = new ArrayList<ListReferenceModel>();
                            listStudyNotes = new ArrayList<ListReferenceModel>();
                            listSubjectNotes = new ArrayList<ListReferenceModel>();
                            listRelatedVideo = new ArrayList<>();
                            quedltCom = new ArrayList<QuestionDetailComprohensive>();
                            TeacherHomeworkCheckQuestionAdapter.this.listAnswer = new ArrayList<AnswerModel>();

                            // JSONObject.getJSONArray throws when a key is missing or is not an
                            // array. Any such failure jumps to the catch block, so no dialog
                            // appears and the fields keep whatever they held when the failure
                            // happened.
                            JSONObject mainJsonObject = new JSONObject(response);

                            JSONArray jsonArray01 = mainJsonObject.getJSONArray("listTestHistory");
                            for (int i = 0; i < jsonArray01.length(); i++) {
                                JSONObject jsonPkQuestionobj = jsonArray01.getJSONObject(i);
                                TestHistoryModel testHistoryModel = new TestHistoryModel();
                                testHistoryModel.setTestName(AppUtils.validJSON(jsonPkQuestionobj, "TestName"));
                                testHistoryModel.setMarks(AppUtils.validJSON(jsonPkQuestionobj, "Marks"));
                                testHistoryModel.setSubject(AppUtils.validJSON(jsonPkQuestionobj, "subject"));
                                listTestHistory.add(testHistoryModel);
                            }
                            // The top-level fields form a single ListQuestionModel, so
                            // listQuestion always holds exactly one item after a successful parse.
                            ListQuestionModel modelQuestion = new ListQuestionModel();
                            modelQuestion.setSerachtext(AppUtils.validJSON(mainJsonObject, "Serachtext"));
                            modelQuestion.setQuestionLevel(AppUtils.validJSON(mainJsonObject, "QuestionLevel"));
                            modelQuestion.setTitle(AppUtils.validJSON(mainJsonObject, "title"));
                            modelQuestion.setQuestionType(AppUtils.validJSON(mainJsonObject, "QuestionType"));
                            modelQuestion.setQuestion_Content(AppUtils.validJSON(mainJsonObject, "Question_Content"));
                            modelQuestion.setExplation_Content(AppUtils.validJSON(mainJsonObject, "Explation_Content"));
                            modelQuestion.setHint_Content(AppUtils.validJSON(mainJsonObject, "Hint_Content"));
                            modelQuestion.setHint_ContentMore(AppUtils.validJSON(mainJsonObject, "Hint_ContentMore"));
                            listQuestion.add(modelQuestion);

                            JSONArray jsonArray02 = mainJsonObject.getJSONArray("listRefernce");
                            for (int i = 0; i < jsonArray02.length(); i++) {
                                JSONObject jsonPkQuestionobj = jsonArray02.getJSONObject(i);
                                ListReferenceModel referenceModel = new ListReferenceModel();
                                referenceModel.setPK_ReferenceID(AppUtils.validJSON(jsonPkQuestionobj, "PK_ReferenceID"));
                                referenceModel.setSubject(AppUtils.validJSON(jsonPkQuestionobj, "Subject"));
                                listRefernce.add(referenceModel);
                            }
                            // MtfQueList is reassigned to a new list here instead of being
                            // cleared, so earlier dialogs keep the list object they were given.
                            JSONArray jsonArray03 = mainJsonObject.getJSONArray("match_following_que_list");
                            MtfQueList = new ArrayList<>();
                            for (int i = 0; i < jsonArray03.length(); i++) {
                                MatchTheFollowingModel matchTheFollowingModel = new MatchTheFollowingModel();
                                JSONObject jsonPkQuestionobj = jsonArray03.getJSONObject(i);
                                matchTheFollowingModel.setQ_ID(AppUtils.validJSON(jsonPkQuestionobj, "Q_ID"));
                                matchTheFollowingModel.setQ_matchID(AppUtils.validJSON(jsonPkQuestionobj, "Q_matchID"));
                                matchTheFollowingModel.setQ_Title(AppUtils.validJSON(jsonPkQuestionobj, "Q_Title"));
                                matchTheFollowingModel.setQ_ContentTop(AppUtils.validJSON(jsonPkQuestionobj, "Q_ContentTop"));
                                matchTheFollowingModel.setA_ID(AppUtils.validJSON(jsonPkQuestionobj, "A_ID"));
                                matchTheFollowingModel.setA_matchID(AppUtils.validJSON(jsonPkQuestionobj, "A_matchID"));
                                matchTheFollowingModel.setA_Title(AppUtils.validJSON(jsonPkQuestionobj, "A_Title"));
                                matchTheFollowingModel.setA_ContentTop(AppUtils.validJSON(jsonPkQuestionobj, "A_ContentTop"));
                                matchTheFollowingModel.setStudent_Ans_MatchID(AppUtils.validJSON(jsonPkQuestionobj, "Student_Ans_MatchID"));
                                matchTheFollowingModel.setStudent_Ans_QID(AppUtils.validJSON(jsonPkQuestionobj, "Student_Ans_QID"));
                                MtfQueList.add(matchTheFollowingModel);
                            }
                            JSONArray jsonArray05 = mainJsonObject.getJSONArray("listStudyNotes");
                            for (int i = 0; i < jsonArray05.length(); i++) {
                                JSONObject jsonPkQuestionobj = jsonArray05.getJSONObject(i);
                                ListReferenceModel referenceModel = new ListReferenceModel();
                                referenceModel.setPK_ReferenceID(AppUtils.validJSON(jsonPkQuestionobj, "PK_ReferenceID"));
                                referenceModel.setSubject(AppUtils.validJSON(jsonPkQuestionobj, "Subject"));
                                listStudyNotes.add(referenceModel);
                            }
                            // Only each topic's Name is kept. These strings become plain tags in
                            // the dialog.
                            JSONArray jsonArray06 = mainJsonObject.getJSONArray("listtopic");
                            for (int i = 0; i < jsonArray06.length(); i++) {
                                JSONObject jsonPkQuestionobj = jsonArray06.getJSONObject(i);
                                listTopicname.add(AppUtils.validJSON(jsonPkQuestionobj, "Name"));

                            }

                            // Subject notes map PK_SubjectNoteID and Title onto the reference
                            // model's ID and subject fields, so the dialog can treat them like
                            // references.
                            JSONArray jsonArray07 = mainJsonObject.getJSONArray("listSubjectNotes");
                            for (int i = 0; i < jsonArray07.length(); i++) {
                                JSONObject jsonPkQuestionobj = jsonArray07.getJSONObject(i);
                                ListReferenceModel referenceModel = new ListReferenceModel();
                                referenceModel.setPK_ReferenceID(AppUtils.validJSON(jsonPkQuestionobj, "PK_SubjectNoteID"));
                                referenceModel.setSubject(AppUtils.validJSON(jsonPkQuestionobj, "Title"));
                                listSubjectNotes.add(referenceModel);
                            }
                            // Video fields use getString instead of validJSON, so a missing ID,
                            // Title, Thumbnail or VideoCode aborts the whole parse. Every
                            // "Upload/" and "upload/" is removed from the thumbnail path. For
                            // example, "Upload/t/a.jpg" becomes "t/a.jpg".
                            JSONArray jsonArray08 = mainJsonObject.getJSONArray("listRelatedVideo");
                            for (int i = 0; i < jsonArray08.length(); i++) {
                                JSONObject jsonPkQuestionobj = jsonArray08.getJSONObject(i);
                                VideoModel videoModel = new VideoModel();
                                videoModel.setId(jsonPkQuestionobj.getString("ID"));
                                videoModel.setTitle(jsonPkQuestionobj.getString("Title"));
                                videoModel.setDescription("");
                                videoModel.setThumbnail(jsonPkQuestionobj.getString("Thumbnail").replace("Upload/", "").replace("upload/", ""));
                                videoModel.setVideocode(jsonPkQuestionobj.getString("VideoCode"));
                                videoModel.setVideoViewCount("0");
                                listRelatedVideo.add(videoModel);
                            }

                            // Type "1" rows hide the student answer text and its label. All other
                            // types show the label.
                            if (queType.equalsIgnoreCase("1")) {
                                myViewHolder.txtAnswer.setVisibility(View.GONE);
                                myViewHolder.txtAnswerlabel.setVisibility(View.GONE);

                            } else {
                                myViewHolder.txtAnswerlabel.setVisibility(View.VISIBLE);
                            }
                            // This call must stay after all the parsing above, because the dialog
                            // reads listQuestion, the tag lists and the video list from the fields
                            // it filled.
                            showQuestionDetailDialog(strQuesID, queType, listAnswer, answer, MtfQueList);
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
                Map<String, String> param = new HashMap<>();
                param.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                param.put("UserID", studentID);
                param.put("QuesID", strQuesID);
                System.out.println("Question Adapter->Params : " + param.toString());
                return param;
            }
        };
        // Requests are queued with the tag "Question Adapter", which the app's request queue can
        // use to find them.
        AppController.getInstance().addToRequestQueue(stringRequest, "Question Adapter");

    }

    /**
     * Saves one question's mark for this test-student. The caller has already toggled the radio
     * buttons, and a failure only shows a toast without reverting them.
     */
    private void setInsertQuestionMarks(final String TestStudentID, final String SectionID, final String QuestionID, final String QueMark, final String Mark, final String isCorrect, final String remark, final String TestID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final String url = sessionManager.getLink() + TcAPI.INSERT_QUESTION_MARK_PER_QUESTION;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {
                            // Any status other than "1" counts as failure. A body that is not
                            // valid JSON also ends in the same generic toast.
                            JSONObject jsonPkQuestionobj = new JSONObject(response);
                            String status = AppUtils.validJSON(jsonPkQuestionobj, "status");
                            AppUtils.validJSON(jsonPkQuestionobj, "msg");
                            if (!status.equalsIgnoreCase("1")) {
                                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On a network or server error the radio buttons keep their new state, and the
                // user is told to try again.
                Toast.makeText(activity, "Marks not saved. Please try again.", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The keys must match the endpoint: QueMark is the per-question maximum, and Mark
                // and isCorrect are "1" or "0". ReMark is always sent empty, and UserID is the
                // logged-in user from the session, not the student.
                Map<String, String> param = new HashMap<>();
                param.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                param.put("TestStudentID", TestStudentID);
                param.put("SectionID", SectionID);
                param.put("QuestionID", QuestionID);
                param.put("QueMark", QueMark);
                param.put("Mark", Mark);
                param.put("isCorrect", isCorrect);
                param.put("ReMark", "");
                param.put("TestID", TestID);
                param.put("UserID", sessionManager.getPkUserID());
                System.out.println("Question Adapter->Params : " + param.toString());
                return param;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "Question Adapter");
    }

    /**
     * Fetches the student's saved answer for one question and paints it into the given holder. It
     * sets the true/false radios, the scanned-image visibility, the right/wrong icon and the
     * teacher's radio pair, and marks the chosen option in the row's option list.
     */
    private void getStudentAnswer(final TeacherHomeworkCheckQuestionAdapter.MyViewHolder myViewHolder, final String strTestID, final String strSectionID, final String strQuesID, final String queType) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {
                            // The holder may have been recycled to another question while the
                            // request was in flight. If it has no position, or the question ID at
                            // that position differs from the requested one, the reply is dropped.
                            int pos = myViewHolder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION || !strQuesID.equalsIgnoreCase(queList.get(pos).getPK_QuestionID()))
                                return;
                            // Types "3" and "6" never show the scanned image, whatever the answer
                            // contains.
                            if (queType.equalsIgnoreCase("3")) {
                                myViewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            } else if (queType.equalsIgnoreCase("6")) {
                                myViewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            }

                            // The response is a top-level JSON array of answer rows. An empty
                            // array means no answer was found.
                            JSONArray jsonArray1 = new JSONArray(response);

                            // With no answer rows, the question is shown as wrong and the
                            // teacher's wrong button is pre-checked.
                            if (jsonArray1.length() == 0) {
                                Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                myViewHolder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                myViewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                myViewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                myViewHolder.rbWrong.setChecked(true);
                                myViewHolder.rbRight.setChecked(false);
                            }

                            // Each answer row repaints the same views, so with several rows the
                            // last row's correctness decides the icon and the radio pair.
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonPkQuestionobj = jsonArray1.getJSONObject(i);
                                StudentAnswerModel studentAnswerModel = new StudentAnswerModel();
                                studentAnswerModel.setMCQID(AppUtils.validJSON(jsonPkQuestionobj, "Answer"));
                                studentAnswerModel.setIsCurrect(AppUtils.validJSON(jsonPkQuestionobj, "isCorrect"));
                                studentAnswerModel.setGetMark(AppUtils.validJSON(jsonPkQuestionobj, "QuestionMark"));
                                studentAnswerModel.setAnswer(AppUtils.validJSON(jsonPkQuestionobj, "Answers"));
                                studentAnswerModel.setContentTop(AppUtils.validJSON(jsonPkQuestionobj, "AnswerTop"));
                                studentAnswerModel.setQuestionMark(AppUtils.validJSON(jsonPkQuestionobj, "QuestionGetMark"));
                                studentAnswerModel.setQuestionRemark(AppUtils.validJSON(jsonPkQuestionobj, "QuestionRemark"));
                                studentAnswerModel.setPk_test_Ans_ID(AppUtils.validJSON(jsonPkQuestionobj, "PK_Test_Ans_ID"));
                                myViewHolder.txtAnswer.setVisibility(View.VISIBLE);
                                myViewHolder.txtAnswerlabel.setVisibility(View.VISIBLE);
                                // An Answers value of "1" or "0" is shown as a checked true or
                                // false radio in place of the text answer. This applies to every
                                // type except "1".
                                if (studentAnswerModel.getAnswer().equalsIgnoreCase("1")) {
                                    if (!queType.equalsIgnoreCase("1")) {
                                        myViewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                        myViewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        myViewHolder.txtAnswer.setVisibility(View.GONE);
                                        myViewHolder.rbTrue.setChecked(true);

                                    }
                                } else if (studentAnswerModel.getAnswer().equalsIgnoreCase("0")) {
                                    if (!queType.equalsIgnoreCase("1")) {
                                        myViewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                        myViewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        myViewHolder.txtAnswer.setVisibility(View.GONE);
                                        myViewHolder.rbFalse.setChecked(true);

                                    }
                                } else {
                                    // Any other answer text is shown with the scanned image,
                                    // except for types "1" and "3", where both the image and the
                                    // true/false group are hidden.
                                    if (!queType.equalsIgnoreCase("1") && !queType.equalsIgnoreCase("3")) {
                                        myViewHolder.txtAnswer.setText(studentAnswerModel.getAnswer());
                                        myViewHolder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                                    } else {
                                        myViewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        myViewHolder.rgTrueFlase.setVisibility(View.GONE);
                                    }

                                }
                                // isCorrect is compared case-insensitively with "true". Any other
                                // value, including empty, shows the wrong icon and checks wrong.
                                if (studentAnswerModel.getIsCurrect().equalsIgnoreCase("true")) {
                                    Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                                    myViewHolder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                    myViewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    myViewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    myViewHolder.rbWrong.setChecked(false);
                                    myViewHolder.rbRight.setChecked(true);
                                } else {
                                    Drawable drawable = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                    myViewHolder.imgAnswerCheck.setBackgroundDrawable(drawable);
                                    myViewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    myViewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    myViewHolder.rbWrong.setChecked(true);
                                    myViewHolder.rbRight.setChecked(false);
                                }

                                // For type "1", the student's pick is marked inside the option
                                // list built during binding.
                                if (queType.equalsIgnoreCase("1")) {
                                    myViewHolder.txtAnswer.setVisibility(View.GONE);
                                    myViewHolder.txtAnswerlabel.setVisibility(View.GONE);

                                    // This relies on rcvMcq holding a McqAdapter from
                                    // onBindViewHolder. Any exception from the cast or loop is
                                    // printed by the catch block below.
                                    McqAdapter adapter = (McqAdapter) myViewHolder.rcvMcq.getAdapter();
                                    for (int j = 0; j < adapter.mList.size(); j++) {
                                        AnswerModel modelMcq = adapter.mList.get(j);
                                        // An option matches when its MCQID equals the saved Answer
                                        // value, ignoring case.
                                        if (studentAnswerModel.getMCQID().equalsIgnoreCase(modelMcq.getMCQID())) {

                                            //<editor-fold desc="----- Correct Answer Condition.">
                                            if (studentAnswerModel.getIsCurrect().equalsIgnoreCase("true")) {

                                                // The matching option is replaced with a new model
                                                // that copies its display fields and sets
                                                // Student_Answer to "true". The adapter is then
                                                // refreshed to redraw the list.
                                                AnswerModel answerModel = new AnswerModel();
                                                answerModel.setTitle(modelMcq.getTitle());
                                                answerModel.setStudent_Answer("true");
                                                answerModel.setA_ContentTop(modelMcq.getA_ContentTop());
                                                answerModel.setContentTop(modelMcq.getContentTop());
                                                answerModel.setA_Title(modelMcq.getA_Title());
                                                answerModel.setIscorrect(modelMcq.getIscorrect());
                                                adapter.mList.set(j, answerModel);
                                                adapter.notifyDataSetChanged();
                                                if (strFrom.equalsIgnoreCase("Homework")) {
                                                }
                                            }
                                            //</editor-fold>

                                            //<editor-fold desc="----- False answer condition">
                                            else {
                                                // Same replacement for a wrong pick, with
                                                // Student_Answer set to "false".
                                                AnswerModel answerModel = new AnswerModel();
                                                answerModel.setTitle(modelMcq.getTitle());
                                                answerModel.setStudent_Answer("false");
                                                answerModel.setA_ContentTop(modelMcq.getA_ContentTop());
                                                answerModel.setContentTop(modelMcq.getContentTop());
                                                answerModel.setA_Title(modelMcq.getA_Title());
                                                answerModel.setIscorrect(modelMcq.getIscorrect());
                                                adapter.mList.set(j, answerModel);
                                                adapter.notifyDataSetChanged();
                                                if (strFrom != null) {
                                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                                    }
                                                }
                                            }
                                            //</editor-fold>

                                        } else {
                                            if (studentAnswerModel.getIsCurrect().equalsIgnoreCase("true")) {
                                                if (strFrom != null) {
                                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                                    }
                                                }
                                            } else {
                                                if (strFrom != null) {
                                                    if (strFrom.equalsIgnoreCase("Homework")) {
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                else {
                                    if (studentAnswerModel.getIsCurrect().equalsIgnoreCase("true")) {
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
                                            }
                                        }
                                    } else {
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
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
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // This endpoint expects the lower-case key "userid", unlike the detail request's
                // "UserID".
                param.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                param.put("TestID", strTestID);
                param.put("SectionID", strSectionID);
                param.put("QuestionID", strQuesID);
                param.put("userid", studentID);
                System.out.println("Question Adapter->Params : " + param.toString());
                return param;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "Question Adapter");

    }

    /**
     * Builds and shows the detail dialog from the fields filled by getQuestionviewDetail.
     * listQuestion must already be set, because the loop below reads it without a null check. The
     * tag lists, the video list, and the listAnswer and matchList arguments drive their sections.
     */
    public void showQuestionDetailDialog(String strQuesID, String queType, final List<AnswerModel> listAnswer, String answer, final List<MatchTheFollowingModel> matchList) {
        // The layout is inflated with the application instance from AppController. Typefaces are
        // taken from the activity field.
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);
        TextView txtSearchText = (TextView) view.findViewById(R.id.txtSearchText);
        TextView txtTopicSubtopic = (TextView) view.findViewById(R.id.txttopicsubtpoic);
        TextView txtType = (TextView) view.findViewById(R.id.txtType);
        TextView txtLevel = (TextView) view.findViewById(R.id.txtLevel);
        HtmlTextView txtTitle = (HtmlTextView) view.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        HtmlTextView txtContentTop = (HtmlTextView) view.findViewById(R.id.txtContentTop);
        txtContentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        WebView webviewTitle = (WebView) view.findViewById(R.id.webviewtxtTitle);
        WebView webviewContentTop = (WebView) view.findViewById(R.id.webviewtxtContentTop);
        WebView webviewExplanation = (WebView) view.findViewById(R.id.webviewtxtExplanation);
        WebView webviewHint = (WebView) view.findViewById(R.id.webviewtxtHint);
        WebView webviewAnswer = (WebView) view.findViewById(R.id.webviewtxtAnswer);
        HtmlTextView txtAnswer = (HtmlTextView) view.findViewById(R.id.txtAnswer);
        txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        RecyclerView rcvMcq = (RecyclerView) view.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = (RecyclerView) view.findViewById(R.id.rcvHistory);
        TextView txtHistoryLabel = (TextView) view.findViewById(R.id.txtHistorylabel);
        LinearLayout llHistoryLabel = (LinearLayout) view.findViewById(R.id.llhistoryLabel);
        TextView txtExplanationLabel = (TextView) view.findViewById(R.id.txtExplanationlbl);
        TextView txtHintLabel = (TextView) view.findViewById(R.id.txtHintlabel);
        HashtagView hashtagView = (HashtagView) view.findViewById(R.id.hashtagView);
        hashtagView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        RecyclerView rcvMatchTheFollowing = (RecyclerView) view.findViewById(R.id.rcvMatchTheFollowing);

        TextView llReferenceBank = (TextView) view.findViewById(R.id.llReferenceBank);
        TextView llStudyNote = (TextView) view.findViewById(R.id.llStudyNote);
        TextView llSubjectNotes = (TextView) view.findViewById(R.id.llSubjectNotes);
        TextView llTopic = (TextView) view.findViewById(R.id.llTopic);
        final RecyclerView rcvVideo = (RecyclerView) view.findViewById(R.id.rcvVideo);
        // Videos scroll horizontally. The arrow buttons and the scroll listener below depend on
        // this LinearLayoutManager.
        rcvVideo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        final ImageView btn_left = (ImageView) view.findViewById(R.id.btn_left);
        final ImageView btn_right = (ImageView) view.findViewById(R.id.btn_right);

        // Topics are shown as plain tags with no click handling. An empty or null list hides the
        // topic heading.
        if (listTopicname != null && listTopicname.size() > 0) {
            HashtagView hashtagViewTopic = (HashtagView) view.findViewById(R.id.hashtagViewTopic);
            hashtagViewTopic.setData(listTopicname, new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });

        } else {
            llTopic.setVisibility(View.GONE);
        }

        // Tapping a study-note tag opens KeyWordReferenceBankDetailActivity with the note's ID as
        // "referenceId".
        if (listStudyNotes != null && listStudyNotes.size() > 0) {
            HashtagView hashtagViewSubjectNotes = (HashtagView) view.findViewById(R.id.hashtagViewStudyNote);
            hashtagViewSubjectNotes.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            hashtagViewSubjectNotes.addOnTagClickListener((HashtagView.TagsClickListener) item -> {
                ListReferenceModel referenceModel = (ListReferenceModel) item;
                Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId", referenceModel.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        } else {
            llStudyNote.setVisibility(View.GONE);
        }

        // Tapping a subject-note tag opens SubjectNoteDetailActivity with the ID under the extra
        // key "NoteID".
        if (listSubjectNotes != null && listSubjectNotes.size() > 0) {
            HashtagView hashtagViewSubjectNotes = (HashtagView) view.findViewById(R.id.hashtagViewSubjectNotes);
            hashtagViewSubjectNotes.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });

            hashtagViewSubjectNotes.addOnTagClickListener((HashtagView.TagsClickListener) item -> {
                ListReferenceModel referenceModel = (ListReferenceModel) item;
                Intent intent = new Intent(activity, SubjectNoteDetailActivity.class);
                intent.putExtra("NoteID", referenceModel.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        } else {
            llSubjectNotes.setVisibility(View.GONE);
        }

        if (listRelatedVideo != null && listRelatedVideo.size() > 0) {
            rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {
                    // Video codes containing "v_" are played from the server through
                    // VideoViewActivity. For example, "v_12.mp4" gives the session link plus
                    // "upload/v_12.mp4". Any other code opens PlayVideoActivity with the whole
                    // VideoModel.
                    if (listRelatedVideo.get(position).getVideocode().contains("v_")) {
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

            // View.setOnScrollChangeListener exists only from API 23. On older devices the arrows
            // keep their layout visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        LinearLayoutManager layoutManager = ((LinearLayoutManager) rcvVideo.getLayoutManager());
                        // Arrows hide at the ends of the list. With 5 videos, a first visible
                        // position of 0 hides the left arrow and a last visible position of 4
                        // hides the right one.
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
        WebSettings webTitleSettings = webviewTitle.getSettings();
        webTitleSettings.setJavaScriptEnabled(true);
        webTitleSettings.setDisplayZoomControls(true);

        // listQuestion holds one item after a detail parse, so this loop normally runs once. With
        // more items the last one's values would remain.
        for (int i = 0; i < listQuestion.size(); i++) {
            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());


            // The title is rendered into the HtmlTextView but left hidden, while the WebView copy
            // is the one shown.
            if (listQuestion.get(i).getTitle() != null && !listQuestion.get(i).getTitle().equalsIgnoreCase("")) {
                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(i).getTitle(),
                        new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Title : " + listQuestion.get(i).getTitle());
                webviewTitle.setVisibility(View.VISIBLE);
                webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);

            } else {
                txtTitle.setVisibility(View.GONE);
            }

            // Question content follows the same pattern as the title: the HtmlTextView is filled
            // but hidden, and the WebView with JavaScript enabled is shown.
            if (listQuestion.get(i).getQuestion_Content() != null && !listQuestion.get(i).getQuestion_Content().equalsIgnoreCase("")) {
                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(),
                        new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Content Top : " + listQuestion.get(i).getQuestion_Content());
                WebSettings webTopContentTopSettings = webviewContentTop.getSettings();
                webTopContentTopSettings.setJavaScriptEnabled(true);
                webTopContentTopSettings.setDisplayZoomControls(true);
                webviewContentTop.setVisibility(View.VISIBLE);
                webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);
            } else {
                txtContentTop.setVisibility(View.GONE);
            }

            // Explanation and hint each show their label and WebView only when non-empty.
            // Otherwise only the label is hidden here, so the WebView keeps its layout visibility.
            if (listQuestion.get(i).getExplation_Content() != null && !listQuestion.get(i).getExplation_Content().equalsIgnoreCase("")) {
                txtExplanationLabel.setVisibility(View.VISIBLE);
                WebSettings webTopContentTopSettings = webviewExplanation.getSettings();
                webTopContentTopSettings.setJavaScriptEnabled(true);
                webTopContentTopSettings.setDisplayZoomControls(true);
                webviewExplanation.setVisibility(View.VISIBLE);
                webviewExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);
            } else {
                txtExplanationLabel.setVisibility(View.GONE);
            }

            if (listQuestion.get(i).getHint_Content() != null && !listQuestion.get(i).getHint_Content().equalsIgnoreCase("")) {
                txtHintLabel.setVisibility(View.VISIBLE);
                WebSettings webTopContentTopSettings = webviewHint.getSettings();
                webTopContentTopSettings.setJavaScriptEnabled(true);
                webTopContentTopSettings.setDisplayZoomControls(true);
                webviewHint.setVisibility(View.VISIBLE);
                webviewHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);
            } else {
                txtHintLabel.setVisibility(View.GONE);
            }
        }

        // Reference tags also open KeyWordReferenceBankDetailActivity with "referenceId", the same
        // way the study-note tags do.
        if (listRefernce != null && listRefernce.size() > 0) {
            HashtagView hashtagView1 = (HashtagView) view.findViewById(R.id.hashtagView);
            hashtagView1.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            hashtagView1.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {
                    ListReferenceModel referenceModel = (ListReferenceModel) item;
                    Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    intent.putExtra("referenceId", referenceModel.getPK_ReferenceID());
                    activity.startActivity(intent);
                }
            });
        } else {
            llReferenceBank.setVisibility(View.GONE);
        }

        // For type "3", the match list's A_ID values become the choice list. It is given to
        // MatchFollowingAdapter in its "QuestionDetailView" mode with an empty mark.
        if (queType.equalsIgnoreCase("3")) {
            rcvMatchTheFollowing.setVisibility(View.VISIBLE);
            txtAnswer.setVisibility(View.GONE);
            List<String> listSpnAnswerDetail = new ArrayList<>();
            for (int i = 0; i < matchList.size(); i++) {
                listSpnAnswerDetail.add(matchList.get(i).A_ID);
            }
            rcvMatchTheFollowing.setAdapter(new MatchFollowingAdapter("QuestionDetailView", "___", ctx, matchList, listSpnAnswerDetail, testID, sectionID, ""));
        }
        rcvMcq.setVisibility(View.VISIBLE);
        // Type "1" hides the text answer. Every other type loads the model answer string into the
        // answer WebView.
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else {
            webviewAnswer.setVisibility(View.VISIBLE);
            WebSettings webTopContentTopSettings = webviewAnswer.getSettings();
            webTopContentTopSettings.setJavaScriptEnabled(true);
            webTopContentTopSettings.setDisplayZoomControls(true);
            webviewAnswer.loadDataWithBaseURL(sessionManager.getLink(), answer, "text/html", "utf-8", null);
        }

        // The options are wrapped in MCQAdapterLabel and then rebuilt as new models that copy only
        // the display fields, so the student's pick, marked earlier, does not carry into this
        // dialog.
        rcvMcq.setAdapter(new MCQAdapterLabel(ctx, activity, listAnswer));
        MCQAdapterLabel adapter = (MCQAdapterLabel) rcvMcq.getAdapter();
        for (int j = 0; j < adapter.mList.size(); j++) {
            AnswerModel modelMcq = adapter.mList.get(j);
            AnswerModel answerModel = new AnswerModel();
            answerModel.setTitle(modelMcq.getTitle());
            answerModel.setA_ContentTop(modelMcq.getA_ContentTop());
            answerModel.setContentTop(modelMcq.getContentTop());
            answerModel.setA_Title(modelMcq.getA_Title());
            answerModel.setIscorrect(modelMcq.getIscorrect());
            adapter.mList.set(j, answerModel);
            adapter.notifyDataSetChanged();
        }
        // The history section is always hidden, even though listTestHistory was parsed.
        llHistoryLabel.setVisibility(View.GONE);
        txtHistoryLabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // The dialog is anchored to the static activity field of
        // TeacherResultDeclareFullViewHomeworkActivity, not to this adapter's activity. It is
        // shown at the bottom and can be cancelled.
        DialogPlus.newDialog(TeacherResultDeclareFullViewHomeworkActivity.activity)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_left) {
                            // The arrows step one item at a time. For example, with first visible
                            // position 3, the left arrow scrolls to 2; with last visible position
                            // 3, the right arrow scrolls to 4.
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) rcvVideo.getLayoutManager());
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                        }
                        if (view.getId() == R.id.btn_right) {
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) rcvVideo.getLayoutManager());
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                        }

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create()
                .show();
    }

    @Override
    public int getItemCount() {
        // Row count follows queList exactly, so each question gets one card.
        return queList.size();

    }

    /**
     * Holds the card's views. Match-list, comprehension, option and extra-image lists are looked
     * up once here and filled with adapters during binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        View matchFollowingView;
        TextView txtQueNum, txtImg;
        ImageView imgActionView, imgAnswerCheck, imgScannnedAnswerImage;
        TextView txtViewOr;
        HtmlTextView txtTitle, txtModelAnswer, txtContentTop, txtModelAnswerlabel, txtAnswerlabel, txtQuestionRemarks, txtAnswer;
        RecyclerView rcvMcq, rcvExtraSupply, rcvMatchFollowing;
        RadioGroup rgTrueFlase, rgRightWrong;
        RadioButton rbTrue, rbFalse, rbRight, rbWrong;
        RecyclerView rcvComprehension;
        WebView webViewContentTop, webviewTitle, webviewAnswer;

        /**
         * Fonts come from the adapter's activity field, so the holder must be built after the
         * adapter's constructor has run, as RecyclerView does.
         */
        public MyViewHolder(View v) {
            super(v);
            txtViewOr = (TextView) v.findViewById(R.id.txtViewOr);
            txtImg = (TextView) v.findViewById(R.id.txtImg);
            matchFollowingView = v.findViewById(R.id.viewMatchFollowing);
            // The match list is looked up inside the match-the-following container, not at the top
            // of the row.
            rcvMatchFollowing = (RecyclerView) matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);
            rcvExtraSupply = (RecyclerView) v.findViewById(R.id.rcvExtraSupply);
            imgAnswerCheck = (ImageView) v.findViewById(R.id.imgAnswerCheck);
            imgActionView = (ImageView) v.findViewById(R.id.imgActionView);
            txtQueNum = (TextView) v.findViewById(R.id.txtQueNum);
            txtTitle = (HtmlTextView) v.findViewById(R.id.txtTitle);
            txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
            rcvMcq = (RecyclerView) v.findViewById(R.id.rcvMcq);
            txtContentTop = (HtmlTextView) v.findViewById(R.id.txtContentTop);
            txtContentTop.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswer = (HtmlTextView) v.findViewById(R.id.txtAnswer);
            txtAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswerlabel = (HtmlTextView) v.findViewById(R.id.txtAnswerlabel);
            txtAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswer = (HtmlTextView) v.findViewById(R.id.txtModelAnswer);
            txtModelAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswerlabel = (HtmlTextView) v.findViewById(R.id.txtModelAnswerlabel);
            txtModelAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtQuestionRemarks = (HtmlTextView) v.findViewById(R.id.txtQuestionRemarks);
            txtQuestionRemarks.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            imgScannnedAnswerImage = (ImageView) v.findViewById(R.id.imgScannnedAnswerImage);
            rgTrueFlase = (RadioGroup) v.findViewById(R.id.rgTrueFalse);
            rbTrue = (RadioButton) v.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rbFalse = (RadioButton) v.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rcvComprehension = (RecyclerView) v.findViewById(R.id.rcvComprehension);

            webViewContentTop = (WebView) v.findViewById(R.id.webviewContentTop);
            webviewTitle = (WebView) v.findViewById(R.id.webviewTitle);
            webviewAnswer = (WebView) v.findViewById(R.id.webviewAnswer);
            rgRightWrong = (RadioGroup) v.findViewById(R.id.rgRightWrong);
            rbRight = (RadioButton) v.findViewById(R.id.rbRight);
            rbWrong = (RadioButton) v.findViewById(R.id.rbWrong);


        }
    }

}
