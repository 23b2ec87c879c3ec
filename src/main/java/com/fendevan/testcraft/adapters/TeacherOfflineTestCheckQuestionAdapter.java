/*
 * Shows a teacher one student's offline test answers, question by question, and saves the marks
 * and remarks the teacher enters. Binding a row fires a POST for the student's saved answer; when
 * it returns, the response fills the right or wrong icon, the marks, the remarks, the true/false
 * choice and the MCQ highlight. Edits to the marks or remarks field post the pair back to a
 * per-question marks endpoint. The action icon fetches the question's detail into the adapter's
 * shared list fields and then opens a bottom dialog built from them. Scanned answer images come
 * from the static listOfflineImage of TeacherResultDeclareFullViewActivity, matched by section ID
 * and question ID.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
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
 * One row per entry of queList. Every row shares the test, section, student and per-question
 * maximum marks passed to the constructor, so a single adapter instance covers one student's
 * section.
 */
public class TeacherOfflineTestCheckQuestionAdapter extends RecyclerView.Adapter<TeacherOfflineTestCheckQuestionAdapter.MyViewHolder> {
    private Activity activity;
    Context ctx;
    int isfavourite = 0;
    /**
     * strEachMarks is the maximum mark for each question and is parsed with Integer.valueOf by
     * both text watchers. strFrom is only compared with "Homework", which blanks the mark label.
     * strTestStudentID, studentID and sectionID are sent unchanged with every marks request.
     */
    String testID, sectionID,strEachMarks,strFrom,studentID,strTestStudentID;
    List<QuestionModel> queList;
    SessionManager sessionManager;
    /**
     * These lists are replaced on each question-detail response and then read by
     * showQuestionDetailDialog. All rows share them, so the dialog always shows the data of the
     * response that filled them last.
     */
    List<TestHistoryModel> listTestHistory;
    List<ListQuestionModel> listQuestion;
    List<String> listTopicname;
    List<ListReferenceModel> listStudyNotes;
    List<ListReferenceModel> listSubjectNotes;
    List<VideoModel> listRelatedVideo;
    List<ListReferenceModel> listRefernce;
    List<AnswerModel> listAnswer;
    List<QuestionDetailComprohensive> quedltCom;
    List<MSectionModel> listMsecModel;
    /**
     * questionNumber is recomputed from AppUtils.questionNumberBefore on every bind, so it carries
     * nothing from one row to the next.
     */
    int firsttime = 0,questionNumber=0;


    /**
     * Stores the arguments as given. The SessionManager supplies the base link that every request
     * URL and image URL is built on. ctx is used for resources and network checks, and activity
     * for toasts, typefaces and starting screens.
     */
    public TeacherOfflineTestCheckQuestionAdapter(Context ctx, Activity activity,String strFrom, String testID, String sectionID ,List<QuestionModel> queList,String strEachMarks,String studentID,String strTestStudentID) {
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question_teacher_offline_check_test, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final QuestionModel variant = queList.get(position);

        // The student's answer is requested again on every bind, including when a row scrolls back
        // into view. The response handler checks the holder's current position before it touches
        // any view.
        getStudentAnswer(holder, testID, sectionID, variant.getPK_QuestionID(),
                variant.getQueType());

        // A recycled holder still carries the watcher of the question it showed before, and that
        // watcher captured the old variant. Without this removal, typing here would post marks
        // under the old question ID as well as the new one.
        if (holder.marksWatcher != null)
            holder.editTextMarks.removeTextChangedListener(holder.marksWatcher);
        holder.marksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!holder.editTextMarks.getText().toString().equals("")){

                    if (Integer.valueOf(holder.editTextMarks.getText().toString()) <= Integer.valueOf(strEachMarks)){
                        setInsertQuestionMarks(strTestStudentID,sectionID,variant.getPK_QuestionID(),strEachMarks,
                                holder.editTextMarks.getText().toString(),"0",holder.editTextRemarks.getText().toString(),
                                testID,studentID);
                    } else {
                        Toast.makeText(activity, "Please Enter Valid Marks.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    setInsertQuestionMarks(strTestStudentID,sectionID,variant.getPK_QuestionID(),strEachMarks,
                            "0","0",holder.editTextRemarks.getText().toString(),
                            testID,studentID);
                }
            }
        };
        holder.editTextMarks.addTextChangedListener(holder.marksWatcher);

        if (holder.remarksWatcher != null)
            holder.editTextRemarks.removeTextChangedListener(holder.remarksWatcher);
        // The endpoint takes the mark and the remark in one call, so a change to the remark
        // re-sends the current marks along with the new remark. It follows the same range check as
        // the marks watcher, so a remark typed next to an out-of-range mark is not saved.
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!holder.editTextMarks.getText().toString().equals("")){

                    if (Integer.valueOf(holder.editTextMarks.getText().toString()) <= Integer.valueOf(strEachMarks)){
                        setInsertQuestionMarks(strTestStudentID,sectionID,variant.getPK_QuestionID(),strEachMarks,
                                holder.editTextMarks.getText().toString(),"0",holder.editTextRemarks.getText().toString(),
                                testID,studentID);
                    } else {
                        Toast.makeText(activity, "Please Enter Valid Marks.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    setInsertQuestionMarks(strTestStudentID,sectionID,variant.getPK_QuestionID(),strEachMarks,
                            "0","0",holder.editTextRemarks.getText().toString(),
                            testID,studentID);
                }
            }
        };
        holder.editTextRemarks.addTextChangedListener(holder.remarksWatcher);

        // A row with IsOR "Y" shows the helper's value unchanged and makes the OR label visible.
        // Any other row shows that value plus one. If the helper returns 3, a normal row reads
        // "Q-4 : " and an OR row reads "Q-3 : ".
        questionNumber = AppUtils.questionNumberBefore(queList, position);
        if (variant.getIsOR().equalsIgnoreCase("Y")){
            holder.textViewoOr.setVisibility(View.VISIBLE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        } else {
            questionNumber += 1;
            holder.textViewoOr.setVisibility(View.GONE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        }

        // The remarks line is shown only when AppUtils.getValidAPIStringResponse returns a
        // non-empty string for the question's remarks.
        if (!AppUtils.getValidAPIStringResponse(variant.getRemarks()).isEmpty()) {
            holder.txtQuestionRemarks.setVisibility(View.VISIBLE);
            holder.txtQuestionRemarks.setText("Remarks: " + variant.getRemarks());
        } else {
            holder.txtQuestionRemarks.setVisibility(View.GONE);
        }

        // Type "5" gets none of the work below. Type "6" hides both input fields and fills
        // rcvComprehension with a nested adapter. Type "2" gets nothing here. Any other type shows
        // the MCQ list, but only when it has at least one answer.
        if (!variant.getQueType().equals("5")){
            if (variant.getQueType().equals("6")){
                holder.editTextMarks.setVisibility(View.GONE);
                holder.editTextRemarks.setVisibility(View.GONE);
                holder.rcvComprehension.setVisibility(View.VISIBLE);
                String strImgComp = variant.getPK_QuestionID();
                boolean isComprehensionSet = false;
                // The first image matching this section and question decides the prefix passed to
                // the nested adapter. The prefix is the fourth "/" segment of the image URL, cut
                // before its first dot, with "_" appended: "a/b/c/img12.jpg" gives "img12_". A URL
                // with fewer than four segments makes split("/")[3] throw.
                for (int i =0;i < TeacherResultDeclareFullViewActivity.listOfflineImage.size();i++){
                    if (sectionID.equalsIgnoreCase(TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID())&&
                            strImgComp.equalsIgnoreCase(TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())){
                        String strImage = TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl().split("/")[3].split("\\.")[0] + "_";
                        holder.rcvComprehension.setAdapter(new TeacherTestCheckResultComprehensionAdapter(ctx,testID,sectionID,strFrom,
                                strImage,variant.getListComprehension(),"5",studentID,strTestStudentID));
                        Log.e("CCCC--->>","" + variant.getListComprehension().size());
                        isComprehensionSet = true;
                        break;
                    }
                }
                // When no scanned image matches, the question ID itself is passed in place of the
                // image prefix.
                if (!isComprehensionSet)
                holder.rcvComprehension.setAdapter(new TeacherTestCheckResultComprehensionAdapter(ctx,testID,sectionID,strFrom,
                        strImgComp,variant.getListComprehension(),"5",studentID,strTestStudentID));

            } else if (!variant.getQueType().equals("2")) {
                if (variant.getListAnswer().size() > 0){
                    holder.rcvMcq.setVisibility(View.VISIBLE);

                    // For type "1", getStudentAnswer later reads this adapter back from rcvMcq and
                    // rewrites its mList. The answer response is delivered only after this bind
                    // has returned, so the adapter is already set by then.
                    holder.rcvMcq.setAdapter(new McqAdapter(ctx, activity, variant.getListAnswer()));
                }
            }
        }

        // The click first fetches the question detail. The dialog opens only after that request
        // succeeds and its response parses.
        holder.imgActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getQuestionviewDetail(holder,variant.getPK_QuestionID(),variant.getQueType(),variant.getListAnswer(),variant.getAnswer());
            }
        });

        // The image is loaded from the base link joined with the stored relative URL. It is hidden
        // for types "1" and "3", but Picasso is still asked to load it. The return only ends the
        // search at the first match, because nothing follows the loop.
        for (int i =0 ;i < TeacherResultDeclareFullViewActivity.listOfflineImage.size();i++){
            if (sectionID.equalsIgnoreCase(TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID()) &&
                    variant.getPK_QuestionID().equalsIgnoreCase(TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())){
                Picasso.with(ctx).load(sessionManager.getLink() + TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl()).into(holder.imgScannnedAnswerImage);

                if (variant.getQueType().equalsIgnoreCase("1") || variant.getQueType().equalsIgnoreCase("3")){
                    holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                }
                else {
                    holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                }
                return;
            }
        }

    }

    /**
     * Returns without doing anything when AppUtils.isNetworkAvailable reports no network.
     * Otherwise it posts UserID and QuesID, parses the response into the shared list fields and
     * opens the dialog. A network error is only printed, so the tap has no visible effect.
     */
    private void getQuestionviewDetail(final MyViewHolder holder, final String strQuesID, final String queType, final List<AnswerModel> listAnswer, final String answer) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String link = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;

        StringRequest request = new StringRequest(Request.Method.POST, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("Question Adapter->Response : " + response);

                try {
                    // Fresh lists are created before parsing starts. If parsing then fails
                    // partway, the fields hold a partial set, but the dialog is not opened from
                    // them.
                    listTestHistory = new ArrayList<>();
                    listQuestion = new ArrayList<>();
                    listTopicname = new ArrayList<>();
                    listRefernce = new ArrayList<>();
                    listStudyNotes = new ArrayList<>();
                    listSubjectNotes = new ArrayList<>();
                    listRelatedVideo = new ArrayList<>();
                    quedltCom = new ArrayList<>();
                    // The qualified name is needed here because the method's listAnswer parameter
                    // hides the field of the same name.
                    TeacherOfflineTestCheckQuestionAdapter.this.listAnswer = new ArrayList<>();

                    JSONObject jsonObject = new JSONObject(response);


                    // getJSONArray throws when the key is missing. The catch block below then
                    // skips the dialog completely, so each of the six arrays must be present, even
                    // if empty.
                    JSONArray jsonArrayResult = jsonObject.getJSONArray("listTestHistory");
                    for (int i = 0; i < jsonArrayResult.length(); i++) {
                        JSONObject jo = jsonArrayResult.getJSONObject(i);

                        TestHistoryModel model = new TestHistoryModel();

                        model.setTestName(AppUtils.validJSON(jo, "TestName"));
                        model.setMarks(AppUtils.validJSON(jo, "Marks"));
                        model.setSubject(AppUtils.validJSON(jo, "subject"));

                        listTestHistory.add(model);
                    }
                    // The top-level question fields go into a single model. listQuestion therefore
                    // holds exactly one entry after each successful parse.
                    ListQuestionModel model = new ListQuestionModel();

                    model.setSerachtext(AppUtils.validJSON(jsonObject, "Serachtext"));
                    model.setQuestionLevel(AppUtils.validJSON(jsonObject, "QuestionLevel"));
                    model.setTitle(AppUtils.validJSON(jsonObject, "title"));
                    model.setQuestionType(AppUtils.validJSON(jsonObject, "QuestionType"));
                    model.setQuestion_Content(AppUtils.validJSON(jsonObject, "Question_Content"));
                    model.setExplation_Content(AppUtils.validJSON(jsonObject, "Explation_Content"));
                    model.setHint_Content(AppUtils.validJSON(jsonObject, "Hint_Content"));
                    model.setHint_ContentMore(AppUtils.validJSON(jsonObject, "Hint_ContentMore"));
                    listQuestion.add(model);

                    JSONArray jsonArrayRef = jsonObject.getJSONArray("listRefernce");
                    for (int i = 0; i < jsonArrayRef.length(); i++) {
                        JSONObject jo = jsonArrayRef.getJSONObject(i);

                        ListReferenceModel model1 = new ListReferenceModel();

                        model1.setPK_ReferenceID(AppUtils.validJSON(jo, "PK_ReferenceID"));
                        model1.setSubject(AppUtils.validJSON(jo, "Subject"));
                        listRefernce.add(model1);
                    }

                    JSONArray jsonArraySNote = jsonObject.getJSONArray("listStudyNotes");
                    for (int i = 0; i < jsonArraySNote.length(); i++) {
                        JSONObject jo = jsonArraySNote.getJSONObject(i);

                        ListReferenceModel model2 = new ListReferenceModel();

                        model2.setPK_ReferenceID(AppUtils.validJSON(jo, "PK_ReferenceID"));
                        model2.setSubject(AppUtils.validJSON(jo, "Subject"));
                        listStudyNotes.add(model2);
                    }

                    JSONArray jsonArraytopic = jsonObject.getJSONArray("listtopic");
                    for (int i = 0; i < jsonArraytopic.length(); i++) {
                        JSONObject jo = jsonArraytopic.getJSONObject(i);

                        String topicname = AppUtils.validJSON(jo, "Name");
                        listTopicname.add(topicname);

                    }

                    JSONArray jsonSubjecArray = jsonObject.getJSONArray("listSubjectNotes");
                    for (int i = 0; i < jsonSubjecArray.length(); i++) {
                        JSONObject jo = jsonSubjecArray.getJSONObject(i);

                        ListReferenceModel model2 = new ListReferenceModel();

                        // Subject notes reuse ListReferenceModel: PK_SubjectNoteID goes into the
                        // reference ID and Title goes into the subject. The tag click later passes
                        // that value on as NoteID.
                        model2.setPK_ReferenceID(AppUtils.validJSON(jo, "PK_SubjectNoteID"));
                        model2.setSubject(AppUtils.validJSON(jo, "Title"));

                        listSubjectNotes.add(model2);
                    }

                    JSONArray jsonRelated = jsonObject.getJSONArray("listRelatedVideo");
                    for (int i = 0; i < jsonRelated.length(); i++) {
                        JSONObject jo = jsonRelated.getJSONObject(i);

                        VideoModel model1 = new VideoModel();

                        // Unlike AppUtils.validJSON, getString throws when a key is missing, which
                        // aborts the parse. The thumbnail path has every "Upload/" and "upload/"
                        // removed, so "Upload/thumbs/a.png" becomes "thumbs/a.png".
                        model1.setId((jo.getString("ID")));
                        model1.setTitle((jo.getString("Title")));
                        model1.setDescription("");
                        model1.setThumbnail((jo.getString("Thumbnail")).replace("Upload/", "").replace("upload/", ""));
                        model1.setVideocode((jo.getString("VideoCode")));
                        model1.setVideoViewCount("0");

                        listRelatedVideo.add(model1);
                    }
                    // The dialog is built only after every array has parsed. Volley delivers this
                    // callback on the main thread, so building views here is allowed.
                    showQuestionDetailDialog(strQuesID,queType,listAnswer,answer);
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
                params.put("UserID", studentID);
                params.put("QuesID", strQuesID);

                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, "Question Adapter");

    }

    /**
     * Sends all nine values for a single question in one POST. A status other than "1", or a
     * response that cannot be parsed, shows "Something went wrong". A transport error shows "Marks
     * not saved. Please try again.", and nothing is retried, so that value stays unsaved until the
     * field changes again.
     */
    private void setInsertQuestionMarks(final String TestStudentID, final String SectionID, final String QuestionID, final String QueMark, final String Mark,final String isCorrect,final String remark,final String TestID,final String UserID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String link = sessionManager.getLink() + TcAPI.INSERT_QUESTION_MARK_PER_QUESTION;

        StringRequest request = new StringRequest(Request.Method.POST, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("Question Adapter->Response : " + response);

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    String strStatus = AppUtils.validJSON(jsonObject,"status");
                    String strMsg = AppUtils.validJSON(jsonObject,"msg");

                    if (!strStatus.equalsIgnoreCase("1")){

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
                Toast.makeText(activity, "Marks not saved. Please try again.", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", TestStudentID);
                params.put("SectionID", SectionID);
                params.put("QuestionID", QuestionID);
                params.put("QueMark", QueMark);
                params.put("Mark", Mark);
                params.put("isCorrect", isCorrect);
                params.put("ReMark", remark);
                params.put("TestID", TestID);
                params.put("UserID", UserID);

                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, "Question Adapter");

    }

    /**
     * Fetches the saved answer for one question and paints it into the given holder. The holder
     * may have been recycled to another row while the request was running.
     */
    private void getStudentAnswer(final MyViewHolder viewHolder, final String strTestID, final String strSectionID, final String strQuesID, final String queType) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String link = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;

        StringRequest request = new StringRequest(Request.Method.POST, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println("Question Adapter->Response : " + response);

                try {
                    // The response is dropped when the holder is detached or now shows a different
                    // question. For example, if row 3's response arrives after the holder was
                    // rebound to row 9, it would otherwise paint row 3's marks into row 9.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || !strQuesID.equalsIgnoreCase(queList.get(pos).getPK_QuestionID()))
                        return;

                    // These visibilities are set before the JSON is parsed, so they apply even
                    // when the answer array turns out empty.
                    if (queType.equalsIgnoreCase("3")){
                        viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    } else if (queType.equalsIgnoreCase("6")){
                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    }

                    JSONArray jsonArray = new JSONArray(response);

                    // An empty array means there is no saved answer. The row shows the wrong icon
                    // and the "/max" label, and the marks field keeps whatever text it already
                    // had.
                    if (jsonArray.length() == 0) {
                        Drawable wrongAnswer = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                        viewHolder.imgAnswerCheck.setBackgroundDrawable(wrongAnswer);
                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                        viewHolder.txtQueMark.setText("/" + strEachMarks);
                    }

                    // Each element overwrites the same views, so when there are several answers
                    // the last one decides what the row shows.
                    for (int i =0;i < jsonArray.length();i++){
                        JSONObject jo = jsonArray.getJSONObject(i);
                        StudentAnswerModel model1 = new StudentAnswerModel();
                        model1.setMCQID(AppUtils.validJSON(jo,"Answer"));
                        model1.setIsCurrect(AppUtils.validJSON(jo,"isCorrect"));
                        model1.setGetMark(AppUtils.validJSON(jo,"QuestionMark"));
                        model1.setAnswer(AppUtils.validJSON(jo,"Answers"));
                        model1.setContentTop(AppUtils.validJSON(jo,"AnswerTop"));
                        model1.setQuestionMark(AppUtils.validJSON(jo,"QuestionGetMark"));
                        model1.setQuestionRemark(AppUtils.validJSON(jo,"QuestionRemark"));
                        model1.setPk_test_Ans_ID(AppUtils.validJSON(jo,"PK_Test_Ans_ID"));
                        // The remarks watcher is detached around setText so that loading the saved
                        // remark does not post it straight back through setInsertQuestionMarks.
                        viewHolder.editTextRemarks.removeTextChangedListener(viewHolder.remarksWatcher);
                        viewHolder.editTextRemarks.setText(model1.getQuestionRemark());
                        viewHolder.editTextRemarks.addTextChangedListener(viewHolder.remarksWatcher);
                        // An "Answers" value of "1" or "0" checks the True or False button for
                        // every type except "1". Any other value shows the scanned image for types
                        // other than "1", and hides both the image and the radio group for type
                        // "1".
                        if (model1.getAnswer().equalsIgnoreCase("1")){
                            if (!queType.equalsIgnoreCase("1")){
                                viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                viewHolder.rbTrue.setChecked(true);
                            }
                        } else if (model1.getAnswer().equalsIgnoreCase("0")){
                            if (!queType.equalsIgnoreCase("1")){
                                viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                viewHolder.rbFalse.setChecked(true);
                            }
                        } else {
                            if (queType.equalsIgnoreCase("1")){
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                viewHolder.rgTrueFlase.setVisibility(View.GONE);
                            }
                            else {
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                            }
                        }

                        // A correct answer loads the stored mark into the marks field through
                        // setMarksText, which does not trigger a save, and shows the right icon.
                        // An incorrect answer shows the wrong icon and leaves the marks field as
                        // it was.
                        if(model1.getIsCurrect() .equalsIgnoreCase("true")){
                            viewHolder.txtQueMark.setText("/" + strEachMarks);
                            setMarksText(viewHolder, model1.getQuestionMark());
                            Drawable rightAnswer = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                            viewHolder.imgAnswerCheck.setBackgroundDrawable(rightAnswer);
                            viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                            viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                        }
                        else {
                            viewHolder.txtQueMark.setText("/" + strEachMarks);
                            Drawable wrongAnswer = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                            viewHolder.imgAnswerCheck.setBackgroundDrawable(wrongAnswer);
                            viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                            viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                        }

                        // For type "1", the option whose MCQID matches the student's answer is
                        // replaced by a copy that has Student_Answer "true" or "false". The copy
                        // does not set the MCQID, so later passes no longer match that entry.
                        // Options that do not match still rewrite the label and marks the same way
                        // on each pass, so the final text does not depend on the order of the
                        // options.
                        if (queType.equalsIgnoreCase("1")){

                            McqAdapter adapter = (McqAdapter) viewHolder.rcvMcq.getAdapter();
                            for (int k = 0; k < adapter.mList.size(); k++) {
                                AnswerModel model = adapter.mList.get(k);
                                if (model1.getMCQID().equalsIgnoreCase(model.getMCQID())) {
                                    if (model1.getIsCurrect().equalsIgnoreCase("true")) {
                                        AnswerModel model2 = new AnswerModel();
                                        model2.setTitle(model.getTitle());
                                        model2.setStudent_Answer("true");
                                        model2.setA_ContentTop(model.getA_ContentTop());
                                        model2.setContentTop(model.getContentTop());
                                        model2.setA_Title(model.getA_Title());
                                        model2.setIscorrect(model.getIscorrect());

                                        adapter.mList.set(k, model2);
                                        adapter.notifyDataSetChanged();
                                        viewHolder.txtQueMark.setText("/" + strEachMarks);
                                        setMarksText(viewHolder, model1.getQuestionMark());
                                        // For Homework, the "/max" label is cleared after it has
                                        // been set, so no maximum is shown.
                                        if (strFrom.equalsIgnoreCase("Homework")) {
                                            viewHolder.txtQueMark.setText("");
                                        }
                                    } else {
                                        AnswerModel model2 = new AnswerModel();
                                        model2.setTitle(model.getTitle());
                                        model2.setStudent_Answer("false");
                                        model2.setA_ContentTop(model.getA_ContentTop());
                                        model2.setContentTop(model.getContentTop());
                                        model2.setA_Title(model.getA_Title());
                                        model2.setIscorrect(model.getIscorrect());

                                        adapter.mList.set(k, model2);
                                        adapter.notifyDataSetChanged();
                                        viewHolder.txtQueMark.setText("/" + strEachMarks);
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
                                                viewHolder.txtQueMark.setText("");
                                            }
                                        }

                                    }
                                } else {
                                    if (model1.getIsCurrect().equalsIgnoreCase("true")) {
                                        viewHolder.txtQueMark.setText("/" + strEachMarks);
                                        setMarksText(viewHolder, model1.getQuestionMark());
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
                                                viewHolder.txtQueMark.setText("");
                                            }
                                        }
                                    } else {
                                        viewHolder.txtQueMark.setText("/" + strEachMarks);
                                        if (strFrom != null) {
                                            if (strFrom.equalsIgnoreCase("Homework")) {
                                                viewHolder.txtQueMark.setText("");
                                            }
                                        }
                                    }
                                }
                            }
                        } else {

                            // For types other than "1", correctness decides nothing further here;
                            // only the Homework check clears the label.
                            if (model1.getIsCurrect().equalsIgnoreCase("true")){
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
                    // Any failure here, including JSON errors or a failed cast of the MCQ adapter,
                    // is only printed, and the row keeps the views it had already changed.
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
                params.put("QuestionID", strQuesID);
                params.put("userid", studentID);

                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, "Question Adapter");

    }

    /**
     * Detaches the marks watcher around setText, so filling in a mark that came from the server
     * does not post it back. The watcher is re-attached only if one has been set.
     */
    private void setMarksText(MyViewHolder holder, String text) {
        holder.editTextMarks.removeTextChangedListener(holder.marksWatcher);
        holder.editTextMarks.setText(text);
        if (holder.marksWatcher != null)
            holder.editTextMarks.addTextChangedListener(holder.marksWatcher);
    }

    /**
     * Builds the dialog from the list fields that getQuestionviewDetail filled. listQuestion is
     * iterated without a null check, so this method needs a successful detail response to have run
     * first.
     */
    public void showQuestionDetailDialog(String strQuesID,String queType,List<AnswerModel> listQueAnswer,String answer) {
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);
        TextView txtSearchText =  view.findViewById(R.id.txtSearchText);
        TextView txtTopicSubtopic =  view.findViewById(R.id.txttopicsubtpoic);
        TextView txtType =  view.findViewById(R.id.txtType);
        TextView txtLevel = view.findViewById(R.id.txtLevel);
        HtmlTextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        HtmlTextView txtContentTop = view.findViewById(R.id.txtContentTop);
        txtContentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        WebView webviewTitle = view.findViewById(R.id.webviewtxtTitle);
        WebView webviewContentTop = view.findViewById(R.id.webviewtxtContentTop);
        WebView webviewExplanation = view.findViewById(R.id.webviewtxtExplanation);
        WebView webviewHint = view.findViewById(R.id.webviewtxtHint);
        WebView webviewAnswer = view.findViewById(R.id.webviewtxtAnswer);
        HtmlTextView txtAnswer = view.findViewById(R.id.txtAnswer);
        txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        RecyclerView rcvMcq = view.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = view.findViewById(R.id.rcvHistory);

        RecyclerView rcvVideo;


        TextView txtHistoryLabel = view.findViewById(R.id.txtHistorylabel);
        LinearLayout llHistoryLabel = view.findViewById(R.id.llhistoryLabel);
        TextView txtExplanationLabel = view.findViewById(R.id.txtExplanationlbl);
        TextView txtHintLabel = view.findViewById(R.id.txtHintlabel);
        HashtagView hashtagview = view.findViewById(R.id.hashtagView);
        hashtagview.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

        TextView llReferenceBank = view.findViewById(R.id.llReferenceBank);
        TextView llStudyNote = view.findViewById(R.id.llStudyNote);
        TextView llSubjectNotes = view.findViewById(R.id.llSubjectNotes);
        TextView llTopic = view.findViewById(R.id.llTopic);

        rcvVideo = view.findViewById(R.id.rcvVideo);

        // The video strip scrolls horizontally. The scroll listener and the arrow handlers cast
        // its layout manager to LinearLayoutManager.
        rcvVideo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        final ImageView btnLeft = view.findViewById(R.id.btn_left);
        final ImageView btnRight = view.findViewById(R.id.btn_right);

        // Each tag section is hidden when its list is empty, so only topics, notes or videos that
        // the response returned are shown.
        if (listTopicname != null && listTopicname.size() > 0) {
            HashtagView hashtagView = (HashtagView) view.findViewById(R.id.hashtagViewTopic);
            //DataTransform function to extract list of tags from list of items
            hashtagView.setData(listTopicname, new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(final String name) {
                    return name;
                }

            });
        } else {
            llTopic.setVisibility(View.GONE);
        }

        if (listStudyNotes != null && listStudyNotes.size() > 0) {
            HashtagView hashtagView = (HashtagView) view.findViewById(R.id.hashtagViewStudyNote);
            //DataTransform function to extract list of tags from list of items
            hashtagView.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(final ListReferenceModel name) {
                    return name.getSubject();
                }

            });

            // Study-note tags open the same detail screen as reference tags, keyed by referenceId.
            hashtagView.addOnTagClickListener(item -> {
                ListReferenceModel model1 = (ListReferenceModel) item;
                Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId", model1.getPK_ReferenceID());
                activity.startActivity(intent);

            });
        } else {
            llStudyNote.setVisibility(View.GONE);
        }

        if (listSubjectNotes != null && listSubjectNotes.size() > 0) {
            HashtagView hashtagView = (HashtagView) view.findViewById(R.id.hashtagViewSubjectNotes);
            //DataTransform function to extract list of tags from list of items
            hashtagView.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(final ListReferenceModel name) {
                    return name.getSubject();
                }

            });

            hashtagView.addOnTagClickListener(item -> {
                ListReferenceModel model = (ListReferenceModel) item;
                Intent intent = new Intent(activity, SubjectNoteDetailActivity.class);
                intent.putExtra("NoteID", model.getPK_ReferenceID());
                activity.startActivity(intent);

            });
        } else {
            llSubjectNotes.setVisibility(View.GONE);
        }

        if (listRelatedVideo != null && listRelatedVideo.size() > 0) {
            VideoAdapter videoAdapter = new VideoAdapter(activity, listRelatedVideo);
            rcvVideo.setAdapter(videoAdapter);

            // A video code containing "v_" is played from the base link plus "upload/" plus the
            // code in VideoViewActivity. Any other video is handed whole to PlayVideoActivity.
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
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

            // View.OnScrollChangeListener exists only from API 23. On earlier versions the arrows
            // keep the visibility they were given when the dialog was built. With 5 videos and
            // items 0–2 visible, the left arrow is hidden and the right arrow is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                        int position = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                        if (position == 0) {
                            btnLeft.setVisibility(View.GONE);
                        } else {
                            btnLeft.setVisibility(View.VISIBLE);
                        }
                        if (lastVisibleItemPosition == listRelatedVideo.size() - 1) {
                            btnRight.setVisibility(View.GONE);
                        } else {
                            btnRight.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        } else {
            rcvVideo.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
        }

        // JavaScript and zoom controls are enabled on every WebView that gets content, because the
        // question HTML is rendered there.
        WebSettings webSettings = webviewTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // listQuestion holds one entry, so this loop sets each field once. Every non-empty block
        // is rendered in a WebView with the base link as its base URL, so relative image paths in
        // the HTML resolve against the server. The HtmlTextView is filled but kept hidden.
        for (int i = 0; i < listQuestion.size(); i++) {
            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());

            if (listQuestion.get(i).getTitle() != null && !listQuestion.get(i).getTitle().equalsIgnoreCase("")) {
                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(i).getTitle(), new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Title : " + listQuestion.get(i).getTitle());

                webviewTitle.setVisibility(View.VISIBLE);
                webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);
            }
            else {
                txtTitle.setVisibility(View.GONE);
            }
            if (listQuestion.get(i).getQuestion_Content() != null && !listQuestion.get(i).getQuestion_Content().equalsIgnoreCase("")) {
                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(), new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Content Top : " + listQuestion.get(i).getQuestion_Content());
                WebSettings webSettings1 = webviewContentTop.getSettings();
                webSettings1.setJavaScriptEnabled(true);
                webSettings1.setDisplayZoomControls(true);
                webviewContentTop.setVisibility(View.VISIBLE);
                webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);
            } else {
                txtContentTop.setVisibility(View.GONE);
            }
            if (listQuestion.get(i).getExplation_Content() != null && !listQuestion.get(i).getExplation_Content().equalsIgnoreCase("")) {
                txtExplanationLabel.setVisibility(View.VISIBLE);

                WebSettings webSettings1 = webviewExplanation.getSettings();
                webSettings1.setJavaScriptEnabled(true);
                webSettings1.setDisplayZoomControls(true);

                webviewExplanation.setVisibility(View.VISIBLE);
                webviewExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);
            } else {
                txtExplanationLabel.setVisibility(View.GONE);
            }
            if (listQuestion.get(i).getHint_Content() != null && !listQuestion.get(i).getHint_Content().equalsIgnoreCase("")) {
                txtHintLabel.setVisibility(View.VISIBLE);

                WebSettings webSettings1 = webviewHint.getSettings();
                webSettings1.setJavaScriptEnabled(true);
                webSettings1.setDisplayZoomControls(true);

                webviewHint.setVisibility(View.VISIBLE);
                webviewHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);
            } else {
                txtHintLabel.setVisibility(View.GONE);
            }

        }

        // Reference-bank tags are shown only when the response listed some. Unlike the other
        // sections, their container is not hidden when the list is empty.
        if (listRefernce != null && listRefernce.size() > 0) {
            HashtagView hashtagView = (HashtagView) view.findViewById(R.id.hashtagView);
            //DataTransform function to extract list of tags from list of items
            hashtagView.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(final ListReferenceModel name) {
                    return name.getSubject();
                }

            });

            hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {
                    final ListReferenceModel model = (ListReferenceModel) item;
                    Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    intent.putExtra("referenceId", model.getPK_ReferenceID());
                    activity.startActivity(intent);

                }
            });
        }
        rcvMcq.setVisibility(View.VISIBLE);
        // For type "1", only txtAnswer is hidden and the MCQ list shows the options. Every other
        // type renders the answer HTML in webviewAnswer.
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else {
            webviewAnswer.setVisibility(View.VISIBLE);

            WebSettings webSettings1 = webviewAnswer.getSettings();
            webSettings1.setJavaScriptEnabled(true);
            webSettings1.setDisplayZoomControls(true);

            webviewAnswer.loadDataWithBaseURL(sessionManager.getLink(), answer, "text/html", "utf-8", null);
        }

        // Each option is replaced by a copy that has no Student_Answer. The dialog therefore lists
        // the options and their correctness flags without the student's selection.
        rcvMcq.setAdapter(new MCQAdapterLabel(ctx, activity, listQueAnswer));
        MCQAdapterLabel adapterLabel = (MCQAdapterLabel) rcvMcq.getAdapter();
        for (int k = 0; k < adapterLabel.mList.size(); k++) {
            AnswerModel model = adapterLabel.mList.get(k);

            AnswerModel model2 = new AnswerModel();
            model2.setTitle(model.getTitle());
            model2.setA_ContentTop(model.getA_ContentTop());
            model2.setContentTop(model.getContentTop());
            model2.setA_Title(model.getA_Title());
            model2.setIscorrect(model.getIscorrect());
            adapterLabel.mList.set(k, model2);
            adapterLabel.notifyDataSetChanged();
        }

        // History is always hidden here, even though listTestHistory was parsed.
        llHistoryLabel.setVisibility(View.GONE);
        txtHistoryLabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // The arrows scroll one item beyond the first or last visible video. The dialog sits at
        // the bottom of the screen and can be dismissed by the user.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_left) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            int position = layoutManager.findFirstVisibleItemPosition();

                            rcvVideo.getLayoutManager().scrollToPosition(position - 1);
                        }
                        if (view.getId() == R.id.btn_right) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            int position = layoutManager.findLastVisibleItemPosition();

                            rcvVideo.getLayoutManager().scrollToPosition(position + 1);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();

    }

    @Override
    public int getItemCount() {
        // Exactly one row for each question in queList.
        return queList.size();
    }

    /**
     * Holds a row's views together with its two text watchers. Storing the watchers on the holder
     * lets onBindViewHolder, setMarksText and getStudentAnswer detach the exact instances that are
     * attached to this view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQueNum, txtQueMark,txtQueNum1, txtQueMark1;
        HtmlTextView txtTitle, txtContentTop, txtAnswer,txtQuestionRemarks,txtModelAnswer,txtModelAnswerlabel,txtAnswerlabel;
        WebView webviewTitle, webViewContentTop, webviewAnswer;
        RecyclerView rcvMcq,rcvComprehension,rcvComprehension1;
        ImageView imgActionView,imgActionView1, imgAnswerCheck,imgAnswerCheck1,imgScannnedAnswerImage;
        RadioButton rbTrue,rbFalse;
        EditText editTextRemarks,editTextMarks,editTextMarks1;
        RadioGroup rgTrueFlase;
        TextWatcher marksWatcher, remarksWatcher;

        TextView textViewoOr;

        /**
         * Looks up every view once and sets its typeface from the activity. Binding then only
         * changes text, visibility and listeners.
         */
        public MyViewHolder(View view) {
            super(view);

            textViewoOr = view.findViewById(R.id.textViewoOr);
            txtQueNum1 = view.findViewById(R.id.txtQueNum1);
            imgAnswerCheck1 = view.findViewById(R.id.imgAnswerCheck1);
            editTextMarks1 = view.findViewById(R.id.editTextMarks1);
            txtQueMark1 = view.findViewById(R.id.txtQueMark1);
            imgActionView1 = view.findViewById(R.id.imgActionView1);
            editTextRemarks = view.findViewById(R.id.editTextRemarks);
            editTextMarks = view.findViewById(R.id.editTextMarks);
            imgAnswerCheck = view.findViewById(R.id.imgAnswerCheck);
            imgActionView = view.findViewById(R.id.imgActionView);
            txtQueNum = view.findViewById(R.id.txtQueNum);
            txtQueMark = view.findViewById(R.id.txtQueMark);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
            rcvMcq = view.findViewById(R.id.rcvMcq);
            txtContentTop = view.findViewById(R.id.txtContentTop);
            txtContentTop.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswer = view.findViewById(R.id.txtAnswer);
            txtAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtAnswerlabel = view.findViewById(R.id.txtAnswerlabel);
            txtAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtQuestionRemarks = view.findViewById(R.id.txtQuestionRemarks);
            txtQuestionRemarks.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswer = view.findViewById(R.id.txtModelAnswer);
            txtModelAnswer.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            txtModelAnswerlabel = view.findViewById(R.id.txtModelAnswerlabel);
            txtModelAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));

            imgScannnedAnswerImage = view.findViewById(R.id.imgScannnedAnswerImage);

            rgTrueFlase = view.findViewById(R.id.rgTrueFalse);

            rbTrue = view.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));
            rbFalse = view.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceMedium(activity));

            rcvComprehension = view.findViewById(R.id.rcvComprehension);
            rcvComprehension1 = view.findViewById(R.id.rcvComprehension1);

        }
    }

}
