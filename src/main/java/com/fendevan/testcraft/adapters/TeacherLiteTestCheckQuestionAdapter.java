/*
 * Binds a list of questions to rows where a teacher marks one student's test, with a marks box and
 * a right/wrong icon on each row. Binding a row posts a request for the student's saved answer and
 * fills the row once the reply arrives. Every edit of the marks box posts that question's mark
 * back to the server. The view icon fetches the question's detail into shared adapter lists and
 * then opens a bottom dialog built from them. The question ID in the row's tag stops a late answer
 * reply from writing into a row that has since been recycled for another question.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Each row holds one QuestionModel from queList. The adapter also keeps per-dialog state in the
 * list fields below, which are shared by every row.
 */
public class TeacherLiteTestCheckQuestionAdapter extends RecyclerView.Adapter<TeacherLiteTestCheckQuestionAdapter.MyViewHolder> {
    /**
     * Supplies the base link that is put in front of every request URL and used as the base URL of
     * every WebView in the dialog.
     */
    SessionManager sessionManager;
    /**
     * Sent with every answer lookup and every mark save, so all rows belong to one test section.
     */
    String testID, sectionID;
    Context ctx;
    List<QuestionModel> queList;
    int isfavourite = 0;
    /**
     * strEachMarks is the top mark for any single question: the watcher parses it with
     * Integer.valueOf and the rows show it as "/N". studentID is sent as UserID or userid, and
     * strTestStudentID as TestStudentID.
     */
    String strEachMarks, studentID, strTestStudentID, strFrom;
    int firsttime = 0;
    /**
     * A single field reused by every bind, so afterwards it only holds the number shown on the row
     * bound last.
     */
    int questionNumber = 0;
    private Activity activity;
    /**
     * The lists from here down are replaced in full by each question-detail response and then read
     * by showQuestionDetailDialog, so the dialog always shows the last response that was parsed.
     */
    List<TestHistoryModel> listTestHistory;
    List<ListQuestionModel> listQuestion;
    List<ListReferenceModel> listRefernce;
    List<MSectionModel> listMsecModel;
    List<ListReferenceModel> listStudyNotes;
    List<ListReferenceModel> listSubjectNotes;
    List<VideoModel> listRelatedVideo;
    List<String> listTopicname;
    List<QuestionDetailComprohensive> quedltCom;
    List<AnswerModel> listAnswer;


    /**
     * Keeps the caller's queList itself rather than a copy, so the caller's changes show after a
     * notify call. Creates the SessionManager from the given context.
     */
    public TeacherLiteTestCheckQuestionAdapter(Context context, Activity activity, String strFrom, String testID, String sectionID, List<QuestionModel> queList, String strEachMarks, String studentID, String strTestStudentID) {
        this.activity = activity;
        this.ctx = context;
        this.testID = testID;
        this.sectionID = sectionID;
        this.queList = queList;
        this.strEachMarks = strEachMarks;
        this.strFrom = strFrom;
        this.sessionManager = new SessionManager(ctx);
        this.studentID = studentID;
        this.strTestStudentID = strTestStudentID;
    }

    @Override
    public TeacherLiteTestCheckQuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question_teacher_lite_check_test, parent, false);
        return new TeacherLiteTestCheckQuestionAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TeacherLiteTestCheckQuestionAdapter.MyViewHolder holder, int position) {
        final QuestionModel question = queList.get(position);
        // Queues the answer request before the tag is set below. Volley delivers the reply later
        // on the main thread, so the tag is already in place when the reply is compared with it.
        getStudentAnswer(holder, testID, sectionID, question.getPK_QuestionID(), question.getQueType());

        // A recycled holder still carries the watcher of the question it showed before
        if (holder.marksWatcher != null) {
            // Without this, setText("") below would fire the previous question's watcher and post
            // a mark for that question.
            holder.editTextMarks.removeTextChangedListener(holder.marksWatcher);
        }
        holder.itemView.setTag(question.getPK_QuestionID());
        // Runs while no watcher is attached, so clearing the box posts nothing. The box stays
        // empty until the answer reply fills it.
        holder.editTextMarks.setText("");
        // Stays hidden until the answer reply decides between the right and wrong icon.
        holder.imgAnswerCheck.setVisibility(View.INVISIBLE);
        // The watcher captures this holder and this question, so each change posts a mark for the
        // question the row currently shows.
        holder.marksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, so typing "12" with a top mark of "20" posts "1" and then
                // "12". The text has to be a whole number for Integer.valueOf. With a top mark of
                // "5", entering "3" posts Mark 3, while "7" only shows the toast and posts
                // nothing.
                if (!holder.editTextMarks.getText().toString().equals("")) {
                    if (Integer.valueOf(holder.editTextMarks.getText().toString()) <= Integer.valueOf(strEachMarks)) {
                        // Saves from this box always send isCorrect "0" and an empty remark.
                        setInsertQuestionMarks(strTestStudentID, sectionID, question.getPK_QuestionID(), strEachMarks, holder.editTextMarks.getText().toString(), "0", "", testID, studentID);
                    } else {
                        Toast.makeText(activity, "Please Enter Valid Marks.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A cleared box is saved as a mark of "0".
                    setInsertQuestionMarks(strTestStudentID, sectionID, question.getPK_QuestionID(), strEachMarks, "0", "0", "", testID, studentID);
                }

            }
        };
        holder.editTextMarks.addTextChangedListener(holder.marksWatcher);


        // For an OR row the helper's value is shown as it is, and for any other row it is shown
        // plus one. So if the helper returns 3, a normal row reads "Q-4 : " and an OR row reads
        // "Q-3 : ", sharing the number of the question before it.
        questionNumber = AppUtils.questionNumberBefore(queList, position);
        if (question.getIsOR().equalsIgnoreCase("Y")) {
            holder.textViewoOr.setVisibility(View.VISIBLE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        } else {
            questionNumber = questionNumber + 1;
            holder.textViewoOr.setVisibility(View.GONE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        }

        // Whether the remarks line shows depends on the helper's result. The text shown is the raw
        // getRemarks() value.
        if (!AppUtils.getValidAPIStringResponse(question.getRemarks()).isEmpty()) {
            holder.txtQuestionRemarks.setVisibility(View.VISIBLE);
            holder.txtQuestionRemarks.setText("Remarks: "+ question.getRemarks());
        }else{
            holder.txtQuestionRemarks.setVisibility(View.GONE);
        }

        // Each bind replaces the listener, so a recycled row opens the detail of the question it
        // shows now.
        holder.imgActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail response carries neither the answer options nor the model answer, so
                // both are taken from the row's own QuestionModel and passed through to the
                // dialog.
                getQuestionviewDetail(holder, question.getPK_QuestionID(), question.getQueType(), question.getListAnswer(), question.getAnswer());
            }
        });
    }

    /**
     * Returns early when the network check fails. Otherwise it posts UserID and QuesID, rebuilds
     * the shared lists from the reply and only then opens the dialog. If parsing throws, the stack
     * trace is printed and no dialog appears. A Volley error is only printed.
     */
    private void getQuestionviewDetail(final MyViewHolder holder, final String strQuesID, final String queType, final List<AnswerModel> answerModelList, final String answer) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {

                            // Fresh lists on each reply keep items from a question opened earlier
                            // out of this dialog.
                            listTestHistory = new ArrayList<>();
                            listQuestion = new ArrayList<>();
                            listTopicname = new ArrayList<>();
                            listRefernce = new ArrayList<>();
                            listStudyNotes = new ArrayList<>();
                            listSubjectNotes = new ArrayList<>();
                            listRelatedVideo = new ArrayList<>();
                            quedltCom = new ArrayList<>();
                            listAnswer = new ArrayList<>();

                            JSONObject jsonObject = new JSONObject(response);

                            // getJSONArray throws when a key is absent. So listTestHistory,
                            // listRefernce, listStudyNotes, listtopic, listSubjectNotes and
                            // listRelatedVideo must all be present, or the catch below is reached
                            // and no dialog opens.
                            JSONArray arraylistTestHistory = jsonObject.getJSONArray("listTestHistory");
                            for (int i = 0; i < arraylistTestHistory.length(); i++) {
                                JSONObject obj = arraylistTestHistory.getJSONObject(i);
                                TestHistoryModel history = new TestHistoryModel();
                                history.setTestName(AppUtils.validJSON(obj, "TestName"));
                                history.setMarks(AppUtils.validJSON(obj, "Marks"));
                                history.setSubject(AppUtils.validJSON(obj, "subject"));
                                listTestHistory.add(history);
                            }

                            // The question's own fields are top-level keys of the reply, so
                            // listQuestion always ends up with exactly one entry.
                            ListQuestionModel que = new ListQuestionModel();
                            que.setSerachtext(AppUtils.validJSON(jsonObject, "Serachtext"));
                            que.setQuestionLevel(AppUtils.validJSON(jsonObject, "QuestionLevel"));
                            que.setTitle(AppUtils.validJSON(jsonObject, "title"));
                            que.setQuestionType(AppUtils.validJSON(jsonObject, "QuestionType"));
                            que.setQuestion_Content(AppUtils.validJSON(jsonObject, "Question_Content"));
                            que.setExplation_Content(AppUtils.validJSON(jsonObject, "Explation_Content"));
                            que.setHint_Content(AppUtils.validJSON(jsonObject, "Hint_Content"));
                            que.setHint_ContentMore(AppUtils.validJSON(jsonObject, "Hint_ContentMore"));
                            listQuestion.add(que);

                            JSONArray arraylistRefernce = jsonObject.getJSONArray("listRefernce");
                            for (int i = 0; i < arraylistRefernce.length(); i++) {
                                JSONObject obj = arraylistRefernce.getJSONObject(i);

                                ListReferenceModel reference = new ListReferenceModel();
                                reference.setPK_ReferenceID(AppUtils.validJSON(obj, "PK_ReferenceID"));
                                reference.setSubject(AppUtils.validJSON(obj, "Subject"));
                                listRefernce.add(reference);
                            }

                            JSONArray arraylistStudyNotes = jsonObject.getJSONArray("listStudyNotes");
                            for (int i = 0; i < arraylistStudyNotes.length(); i++) {
                                JSONObject obj = arraylistStudyNotes.getJSONObject(i);

                                ListReferenceModel reference = new ListReferenceModel();
                                reference.setPK_ReferenceID(AppUtils.validJSON(obj, "PK_ReferenceID"));
                                reference.setSubject(AppUtils.validJSON(obj, "Subject"));
                                listStudyNotes.add(reference);
                            }

                            JSONArray arraytopic = jsonObject.getJSONArray("listtopic");
                            for (int i = 0; i < arraytopic.length(); i++) {
                                JSONObject obj = arraytopic.getJSONObject(i);

                                listTopicname.add(AppUtils.validJSON(obj, "Name"));
                            }

                            JSONArray arraylistSubjectNotes = jsonObject.getJSONArray("listSubjectNotes");
                            for (int i = 0; i < arraylistSubjectNotes.length(); i++) {
                                JSONObject obj = arraylistSubjectNotes.getJSONObject(i);

                                ListReferenceModel reference = new ListReferenceModel();
                                // Subject notes use other keys, PK_SubjectNoteID and Title, but
                                // are stored in the same model as references, so the dialog reads
                                // them through getPK_ReferenceID and getSubject.
                                reference.setPK_ReferenceID(AppUtils.validJSON(obj, "PK_SubjectNoteID"));
                                reference.setSubject(AppUtils.validJSON(obj, "Title"));
                                listSubjectNotes.add(reference);
                            }


                            JSONArray arrayListRelatedVideo = jsonObject.getJSONArray("listRelatedVideo");
                            for (int i = 0; i < arrayListRelatedVideo.length(); i++) {
                                JSONObject objList = arrayListRelatedVideo.getJSONObject(i);

                                VideoModel video = new VideoModel();
                                // getString throws JSONException when a key is missing, which
                                // stops the whole parse, so the dialog does not open.
                                video.setId(objList.getString("ID"));
                                video.setTitle(objList.getString("Title"));
                                video.setDescription("");
                                // Removes both spellings of the upload folder, so
                                // "Upload/thumbs/a.jpg" and "upload/thumbs/a.jpg" both become
                                // "thumbs/a.jpg".
                                video.setThumbnail(objList.getString("Thumbnail").replace("Upload/", "").replace("upload/", ""));
                                video.setVideocode(objList.getString("VideoCode"));
                                video.setVideoViewCount("0");


                                listRelatedVideo.add(video);
                            }
                            // Called only after every list has been filled, because the dialog
                            // reads them as they stand.
                            showQuestionDetailDialog(strQuesID, queType, answerModelList, answer);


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

            /**
             * Passing the request parameters
             * */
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
     * Posts one question's mark. It returns silently when the network check fails, so that edit is
     * not saved. Any status other than "1" (case-insensitive), an unparsable reply or a Volley
     * error shows a toast, and nothing is retried.
     */
    private void setInsertQuestionMarks(String TestStudentID, String SectionID, String QuestionID, String QueMark, String Mark, String isCorrect, String remark, String TestID, String UserID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.INSERT_QUESTION_MARK_PER_QUESTION;
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = AppUtils.validJSON(obj, "status");
                            AppUtils.validJSON(obj, "msg");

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
                Toast.makeText(activity, "Marks not saved. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // ReMark is always sent empty, and isCorrect is whatever the caller passed.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", TestStudentID);
                params.put("SectionID", SectionID);
                params.put("QuestionID", QuestionID);
                params.put("QueMark", QueMark);
                params.put("Mark", Mark);
                params.put("isCorrect", isCorrect);
                params.put("ReMark", "");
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
     * Posts TestID, SectionID, QuestionID and userid. The reply is a JSON array of the student's
     * answer rows for that question, and it is applied to the holder only if the holder still
     * shows this question.
     */
    private void getStudentAnswer(final MyViewHolder holder, final String strTestID, final String strSectionID, final String strQuesID, final String queType) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("Question Adapter->Response : " + response);
                        try {
                            // A reply that is not a JSON array throws here and is caught below,
                            // which leaves the row as bind set it.
                            JSONArray array = new JSONArray(response);
                            // getTag returns the ID set at bind time. String.equals compares
                            // content, so a row rebound to another question while the request was
                            // in flight is left alone.
                            if (!strQuesID.equals(holder.itemView.getTag())) {
                                return;
                            }
                            // Detached so that filling in the saved mark below does not post it
                            // straight back to the server. It is attached again at the end of the
                            // try block.
                            holder.editTextMarks.removeTextChangedListener(holder.marksWatcher);
                            // An empty array means no answer is stored for this question. The row
                            // shows the wrong icon and the top mark, and the box stays empty.
                            if (array.length() == 0) {

                                Drawable wrongImage = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                holder.imgAnswerCheck.setBackgroundDrawable(wrongImage);
                                holder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                holder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                holder.txtQueMark.setText("/" + strEachMarks);
                            }
                            // With several rows, each one overwrites the icon and the box, so the
                            // last row decides what is shown.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                StudentAnswerModel model = new StudentAnswerModel();
                                // Keys and setters cross over: "QuestionGetMark" goes into
                                // setQuestionMark, which fills the box, while "QuestionMark" goes
                                // into setGetMark.
                                model.setMCQID(AppUtils.validJSON(obj, "Answer"));
                                model.setIsCurrect(AppUtils.validJSON(obj, "isCorrect"));
                                model.setGetMark(AppUtils.validJSON(obj, "QuestionMark"));
                                model.setAnswer(AppUtils.validJSON(obj, "Answers"));
                                model.setContentTop(AppUtils.validJSON(obj, "AnswerTop"));
                                model.setQuestionMark(AppUtils.validJSON(obj, "QuestionGetMark"));
                                model.setQuestionRemark(AppUtils.validJSON(obj, "QuestionRemark"));
                                model.setPk_test_Ans_ID(AppUtils.validJSON(obj, "PK_Test_Ans_ID"));

                                // Only the text "true" (in any case) counts as correct and selects
                                // the right icon. Any other value, including an empty one, selects
                                // the wrong icon.
                                if (model.getIsCurrect().equalsIgnoreCase("true")) {

                                    holder.txtQueMark.setText("/" + strEachMarks);
                                    holder.editTextMarks.setText(model.getQuestionMark());
                                    Drawable rightImage = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                                    holder.imgAnswerCheck.setBackgroundDrawable(rightImage);
                                    holder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    holder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                } else {
                                    holder.txtQueMark.setText("/" + strEachMarks);

                                    Drawable wrongImage = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                    holder.imgAnswerCheck.setBackgroundDrawable(wrongImage);
                                    holder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    holder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                }
                                // After either branch the box is filled from QuestionGetMark, so a
                                // wrong answer still shows its stored mark.
                                holder.txtQueMark.setText("/" + strEachMarks);
                                holder.editTextMarks.setText(model.getQuestionMark());


                            }
                            holder.editTextMarks.addTextChangedListener(holder.marksWatcher);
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

            /**
             * Passing the request parameters
             * */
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
     * Builds the dialog from the shared lists. listQuestion is read without a null check, so a
     * detail reply must have been parsed first, and the other lists are checked for null. A
     * section whose list is empty is hidden.
     */
    public void showQuestionDetailDialog(String strQuesID, String queType, List<AnswerModel> answerModelList, String answer) {

        // Inflated with the application context from AppController and no parent, because
        // DialogPlus supplies the container.
        final View dialogView = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);
        TextView txtSearchText = dialogView.findViewById(R.id.txtSearchText);
        TextView txttopicsubtpoic = dialogView.findViewById(R.id.txttopicsubtpoic);
        TextView txtType = dialogView.findViewById(R.id.txtType);
        TextView txtLevel = dialogView.findViewById(R.id.txtLevel);
        HtmlTextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        HtmlTextView txtContentTop = dialogView.findViewById(R.id.txtContentTop);
        txtContentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        WebView webviewtxtTitle = dialogView.findViewById(R.id.webviewtxtTitle);
        WebView webviewtxtContentTop = dialogView.findViewById(R.id.webviewtxtContentTop);
        WebView webviewtxtExplanation = dialogView.findViewById(R.id.webviewtxtExplanation);
        WebView webviewtxtHint = dialogView.findViewById(R.id.webviewtxtHint);
        WebView webviewtxtAnswer = dialogView.findViewById(R.id.webviewtxtAnswer);
        HtmlTextView txtAnswer = dialogView.findViewById(R.id.txtAnswer);
        txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        RecyclerView rcvMcq = dialogView.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = dialogView.findViewById(R.id.rcvHistory);
        TextView txtHistorylabel = dialogView.findViewById(R.id.txtHistorylabel);
        LinearLayout llhistoryLabel = dialogView.findViewById(R.id.llhistoryLabel);
        TextView txtExplanationlbl = dialogView.findViewById(R.id.txtExplanationlbl);
        TextView txtHintlabel = dialogView.findViewById(R.id.txtHintlabel);
        HashtagView hashtagView = dialogView.findViewById(R.id.hashtagView);
        hashtagView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        TextView llReferenceBank = dialogView.findViewById(R.id.llReferenceBank);
        TextView llStudyNote = dialogView.findViewById(R.id.llStudyNote);
        TextView llSubjectNotes = dialogView.findViewById(R.id.llSubjectNotes);
        TextView llTopic = dialogView.findViewById(R.id.llTopic);
        RecyclerView rcvVideo = dialogView.findViewById(R.id.rcvVideo);
        // Horizontal layout, so the arrow buttons and the scroll listener below move through the
        // videos sideways.
        rcvVideo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ImageView btn_left = dialogView.findViewById(R.id.btn_left);
        ImageView btn_right = dialogView.findViewById(R.id.btn_right);


        // Topic tags only display names and get no click handling.
        if (listTopicname != null && listTopicname.size() > 0) {
            HashtagView hashtagViewTopic = dialogView.findViewById(R.id.hashtagViewTopic);
            hashtagViewTopic.setData(listTopicname, new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });

        } else {
            llTopic.setVisibility(View.GONE);
        }

        if (listStudyNotes != null && listStudyNotes.size() > 0) {
            HashtagView hashtagViewStudyNote = dialogView.findViewById(R.id.hashtagViewStudyNote);

            hashtagViewStudyNote.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            HashtagView hashtagViewStudyNot = dialogView.findViewById(R.id.hashtagViewStudyNote);
            // The tag passed back is the ListReferenceModel given to setData, so the cast holds.
            // It opens the reference detail by its ID.
            hashtagViewStudyNot.addOnTagClickListener(tag -> {
                ListReferenceModel item = (ListReferenceModel) tag;
                Intent in = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                in.putExtra("referenceId", item.getPK_ReferenceID());
                activity.startActivity(in);


            });

        } else {
            llStudyNote.setVisibility(View.GONE);
        }

        if (listSubjectNotes != null && listSubjectNotes.size() > 0) {
            HashtagView hashtagViewSubjectNotes = dialogView.findViewById(R.id.hashtagViewSubjectNotes);

            hashtagViewSubjectNotes.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            HashtagView hashtagViewSubjectNot = dialogView.findViewById(R.id.hashtagViewSubjectNotes);
            // Opens the note detail by the ID that was read from PK_SubjectNoteID.
            hashtagViewSubjectNot.addOnTagClickListener(tag -> {
                ListReferenceModel item = (ListReferenceModel) tag;
                Intent in = new Intent(activity, SubjectNoteDetailActivity.class);
                in.putExtra("NoteID", item.getPK_ReferenceID());
                activity.startActivity(in);
            });

        } else {
            llSubjectNotes.setVisibility(View.GONE);
        }


        if (listRelatedVideo != null && listRelatedVideo.size() > 0) {

            rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, final int position, long id) {
                    // A video code containing "v_" is treated as an uploaded file and played from
                    // base link + "upload/" + code. Any other code passes the whole VideoModel to
                    // PlayVideoActivity, so VideoModel must be a type that Intent extras accept.
                    if (listRelatedVideo.get(position).getVideocode().contains("v_") == true) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listRelatedVideo.get(position).getVideocode());
                        activity.startActivity(intent);
                    } else {
                        Intent i = new Intent(activity, PlayVideoActivity.class);
                        i.putExtra("YoutubeVideo", listRelatedVideo.get(position));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(i);
                    }


                }
            });


            // The scroll callback needs API 23 or later. On older devices the arrows keep whatever
            // visibility the layout gives them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        LinearLayoutManager layoutManager = ((LinearLayoutManager) rcvVideo.getLayoutManager());

                        // With 5 videos showing items 2 to 4, the first visible item is not 0, so
                        // the left arrow shows. The last visible item equals size − 1 = 4, so the
                        // right arrow hides.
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
            // With no videos, the list and both arrows are hidden so that no empty scroller
            // remains.
            rcvVideo.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);

        }

        WebSettings webSettingstxtTitle = webviewtxtTitle.getSettings();
        webSettingstxtTitle.setJavaScriptEnabled(true);
        webSettingstxtTitle.setDisplayZoomControls(true);


        // listQuestion holds one entry after a detail parse, so this body runs once per dialog.
        for (int q = 0; q < listQuestion.size(); q++) {
            txtSearchText.setText(listQuestion.get(q).getSerachtext());
            txtType.setText(listQuestion.get(q).getQuestionType());
            txtLevel.setText(listQuestion.get(q).getQuestionLevel());


            // The HtmlTextView is filled but kept GONE in both branches, and the WebView is what
            // shows the title. Loading with the base link lets relative image paths in the HTML
            // resolve against the server.
            if (listQuestion.get(q).getTitle() != null && !listQuestion.get(q).getTitle().equalsIgnoreCase("")) {
                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(q).getTitle(), new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Title : " + listQuestion.get(q).getTitle());
                webviewtxtTitle.setVisibility(View.VISIBLE);
                webviewtxtTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(q).getTitle(), "text/html", "utf-8", null);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            // Same pattern as the title: the HtmlTextView is filled but hidden, and the content
            // HTML is shown in its own WebView with JavaScript and zoom controls enabled.
            if (listQuestion.get(q).getQuestion_Content() != null && !listQuestion.get(q).getQuestion_Content().equalsIgnoreCase("")) {
                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(q).getQuestion_Content(), new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Content Top : " + listQuestion.get(q).getQuestion_Content());

                WebSettings webSettings = webviewtxtContentTop.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDisplayZoomControls(true);
                webviewtxtContentTop.setVisibility(View.VISIBLE);
                webviewtxtContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(q).getQuestion_Content(), "text/html", "utf-8", null);
            } else {
                txtContentTop.setVisibility(View.GONE);
            }
            //Explaination
            if (listQuestion.get(q).getExplation_Content() != null && !listQuestion.get(q).getExplation_Content().equalsIgnoreCase("")) {
                txtExplanationlbl.setVisibility(View.VISIBLE);
                WebSettings webSettings = webviewtxtExplanation.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDisplayZoomControls(true);
                webviewtxtExplanation.setVisibility(View.VISIBLE);
                webviewtxtExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(q).getExplation_Content(), "text/html", "utf-8", null);

            } else {
                txtExplanationlbl.setVisibility(View.GONE);
            }
            //Hint
            if (listQuestion.get(q).getHint_Content() != null && !listQuestion.get(q).getHint_Content().equalsIgnoreCase("")) {
                txtHintlabel.setVisibility(View.VISIBLE);
                WebSettings webSettings = webviewtxtHint.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDisplayZoomControls(true);
                webviewtxtHint.setVisibility(View.VISIBLE);
                webviewtxtHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(q).getHint_Content(), "text/html", "utf-8", null);
            } else {
                txtHintlabel.setVisibility(View.GONE);
            }


        }


        if (listRefernce != null && listRefernce.size() > 0) {
            HashtagView hashtagView1 = dialogView.findViewById(R.id.hashtagView);

            hashtagView1.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            HashtagView fhashtagView1 = dialogView.findViewById(R.id.hashtagView);
            fhashtagView1.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object o) {
                    ListReferenceModel item = (ListReferenceModel) o;
                    Intent in = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    in.putExtra("referenceId", item.getPK_ReferenceID());
                    activity.startActivity(in);
                }
            });
        } else {
            llReferenceBank.setVisibility(View.GONE);
        }

        rcvMcq.setVisibility(View.VISIBLE);

        // For question type "1" the HTML answer text is hidden. Any other type loads the model
        // answer passed from the row into a WebView.
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else {
            webviewtxtAnswer.setVisibility(View.VISIBLE);
            WebSettings webSettings = webviewtxtAnswer.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(true);
            webviewtxtAnswer.loadDataWithBaseURL(sessionManager.getLink(), answer, "text/html", "utf-8", null);

        }

        rcvMcq.setAdapter(new MCQAdapterLabel(ctx, activity, answerModelList));
        MCQAdapterLabel myAdapter = (MCQAdapterLabel) rcvMcq.getAdapter();
        // Each entry of the adapter's mList is replaced by a fresh AnswerModel that copies only
        // Title, A_ContentTop, ContentTop, A_Title and Iscorrect. Any other field keeps
        // AnswerModel's default. notifyDataSetChanged runs once per entry.
        for (int i = 0; i < myAdapter.mList.size(); i++) {
            AnswerModel model = myAdapter.mList.get(i);
            AnswerModel a = new AnswerModel();
            a.setTitle(model.getTitle());
            a.setA_ContentTop(model.getA_ContentTop());
            a.setContentTop(model.getContentTop());
            a.setA_Title(model.getA_Title());

            a.setIscorrect(model.getIscorrect());

            myAdapter.mList.set(i, a);
            myAdapter.notifyDataSetChanged();

        }

        // The history section stays hidden even though listTestHistory was filled from the reply.
        llhistoryLabel.setVisibility(View.GONE);
        txtHistorylabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // The dialog's click listener serves the arrow buttons: if the first visible item is 2,
        // left scrolls to 1, and if the last visible item is 3, right scrolls to 4. It is anchored
        // to the bottom and can be cancelled.
        DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(dialogView))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_left) {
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
        // Follows the caller's queList, so a change to that list needs a notify call before the
        // rows match it.
        return queList.size();
    }

    /**
     * Caches the row's views. marksWatcher holds the watcher attached to editTextMarks, so that
     * both bind and the answer reply can detach it before setting text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewoOr;
        EditText editTextMarks;
        ImageView imgAnswerCheck, imgActionView;
        TextView txtQueNum, txtQueMark, txtQuestionRemarks;
        /**
         * Null until the first bind. After that, bind replaces it each time, after removing the
         * old one.
         */
        TextWatcher marksWatcher;


        public MyViewHolder(View view) {
            super(view);
            textViewoOr = view.findViewById(R.id.textViewoOr);
            editTextMarks = view.findViewById(R.id.editTextMarks);
            imgAnswerCheck = view.findViewById(R.id.imgAnswerCheck);
            imgActionView = view.findViewById(R.id.imgActionView);
            txtQueNum = view.findViewById(R.id.txtQueNum);
            txtQueMark = view.findViewById(R.id.txtQueMark);
            txtQuestionRemarks = view.findViewById(R.id.txtQuestionRemarks);
        }
    }
}
