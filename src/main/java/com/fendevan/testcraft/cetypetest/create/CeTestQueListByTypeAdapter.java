/*
 * Lists candidate questions for a test section and lets the user add one, or look at its full
 * detail, from each row. Binding a row renders the question title as HTML, in a WebView when it
 * holds a table and in an HtmlTextView otherwise. It also wires a checkbox and a view icon.
 * Checking the box removes the row from mList and posts the question to the add-to-section
 * endpoint; a missing network or a failed request reinserts the row, and success asks
 * CeTestMakingActivity to reload its sections. Tapping the icon fetches the question detail into
 * the adapter's list fields, and showQuestionDetailDialog then reads those fields to build a
 * bottom dialog, so the fetch must finish first.
 */
package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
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
import com.fendevan.testcraft.adapters.QuestionViewComprehensionAdapter;
import com.fendevan.testcraft.adapters.VideoAdapter;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionDetailComprohensive;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.models.TestQueListModel;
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

public class CeTestQueListByTypeAdapter extends RecyclerView.Adapter<CeTestQueListByTypeAdapter.MyViewHolder> {

    /**
     * Time of the last accepted icon tap, in elapsedRealtime milliseconds. It is one field for the
     * whole adapter, so a tap on any row blocks taps on every other row for one second.
     */
    private long mLastClickTime = 0;
    Activity activity;
    /**
     * The list object passed to the constructor, kept as is; the remove and add calls below change
     * the caller's list directly.
     */
    List<TestQueListModel> mList;

    /**
     * Filled anew by each getQuestionviewDetail response and read by showQuestionDetailDialog.
     * listAnswer and quedltCom are also passed to the dialog as parameters of the same names.
     */
    List<TestHistoryModel> listTestHistory;
    List<ListQuestionModel> listQuestion;
    List<ListReferenceModel> listRefernce;
    List<ListReferenceModel> listStudyNotes;
    List<String> listTopicname;
    List<ListReferenceModel> listSubjectNotes;
    List<VideoModel> listRelatedVideo;
    List<QuestionDetailComprohensive> quedltCom;
    List<AnswerModel> listAnswer;
    SessionManager sessionManager;
    ProgressDialog dialog;

    /**
     * sessionManager supplies the base link used for every request URL, every WebView base URL and
     * image loader, and the user id sent with detail requests.
     */
    public CeTestQueListByTypeAdapter(Activity activity, List<TestQueListModel> mList) {
        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_item_making_que_list_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // model and position are captured by the listeners below. notifyDataSetChanged rebinds the
        // visible rows, so their listeners are rebuilt with current positions after a removal.
        final TestQueListModel model = mList.get(position);
        // Settings are applied on every bind, because a recycled holder keeps its WebView.
        WebSettings settings = holder.webviewQuestionName.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setLoadWithOverviewMode(true);

        // Returning false lets the WebView load tapped links itself instead of handing them to
        // another app.
        holder.webviewQuestionName.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The row's code is sent as QuesID. Its quetypeid is not sent; it is only passed
                // on to choose how the dialog shows the answer.
                getQuestionviewDetail(model.getCode(), model.getQuetypeid());
            }
        });
        // Both views receive the title here. The branch below chooses which one is visible and
        // loads the title again into that view.
        String titleQuesName = model.getTitle();
        holder.webviewQuestionName.loadDataWithBaseURL(sessionManager.getLink(), titleQuesName, "text/html", "utf-8", null);
        holder.htmlTextView.setHtml(titleQuesName, new HtmlHttpImageGetter(holder.htmlTextView, sessionManager.getLink()));

        // Tables are rendered in the WebView, everything else as HTML text
        if (titleQuesName.contains("<table")) {
            // The check is case-sensitive. For example, a title containing "<table border=1>" uses
            // the WebView, while one containing only "<TABLE>" or "<p>2+2?</p>" uses the
            // HtmlTextView.
            holder.webviewQuestionName.setVisibility(View.VISIBLE);
            holder.htmlTextView.setVisibility(View.GONE);
            holder.webviewQuestionName.loadDataWithBaseURL(sessionManager.getLink(), titleQuesName, "text/html", "UTF-8", null);
        } else {
            holder.webviewQuestionName.setVisibility(View.GONE);
            holder.htmlTextView.setVisibility(View.VISIBLE);
            holder.htmlTextView.setHtml(titleQuesName, new HtmlHttpImageGetter(holder.htmlTextView, sessionManager.getLink()));
        }

        // A recycled holder may come back checked and disabled from the row it showed before;
        // unchecking fires the old listener with false, which does nothing.
        holder.chkQuestion.setChecked(false);
        holder.chkQuestion.setEnabled(true);
        // The listener is attached only after the reset above, so resetting a recycled checkbox
        // cannot start a removal for this row.
        holder.chkQuestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d("-->", "jordan " + position);

                // Only a checked state does anything here. The row leaves mList and the list
                // redraws before the server replies, so the row is gone whatever the reply says,
                // unless the request cannot be sent or fails, which puts it back. Unchecking,
                // including the setChecked(false) that follows a status "0" reply, does nothing in
                // this listener.
                if (b) {
                    // Example: with mList [A, B, C], checking B at position 1 leaves [A, C] and
                    // sends B's code with orType "0". If the send fails, B goes back at index 1,
                    // giving [A, B, C] again.
                    mList.remove(position);
                    notifyDataSetChanged();
                    insertQuestioninSection(model.getCode(), "0", holder, model, position);
                    // This disables the checkbox on this holder only until it is bound again; the
                    // next bind re-enables it.
                    holder.chkQuestion.setEnabled(false);
                    Log.e("Test ", "Checked true position : " + model.getQuetypeid() + " Name : " + model.getTitle());
                }
            }
        });


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        WebView webviewQuestionName;

        HtmlTextView htmlTextView;
        CheckBox chkQuestion;
        ImageView imgView;

        TextView txtQues;

        public MyViewHolder(View v) {
            super(v);

            webviewQuestionName = (WebView) v.findViewById(R.id.webviewQuestionName);
            htmlTextView = (HtmlTextView) v.findViewById(R.id.txtQuestionName);
            // The typeface is set once, when the holder is created, not on each bind.
            htmlTextView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            chkQuestion = (CheckBox) v.findViewById(R.id.chkQuestion);
            imgView = (ImageView) v.findViewById(R.id.imgView);
            txtQues = (TextView) v.findViewById(R.id.txtQues);


        }
    }


    /**
     * Adds a question to the current test section; without a network, or when the request fails,
     * model goes back into the list at position. TestID, SectionID, QueType, QueMark and subType
     * are read from static fields of the two activities when Volley builds the request body, not
     * when this method is called. Their values at dispatch time are the ones sent.
     */
    private void insertQuestioninSection(final String strQuesID, final String orType, final MyViewHolder holder, final TestQueListModel model, final int position) {

        // Offline, no request is sent. The row is put back at its original index straight away, so
        // the list looks unchanged.
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            mList.add(position, model);
            notifyDataSetChanged();
            return;
        }

        // The endpoint path is appended to the session's base link. The same pattern is used by
        // all three requests in this adapter.
        String reqURL = sessionManager.getLink() + TcAPI.INSERT_QUESTION_IN_TEST_SECTION;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                reqURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("TestQueListByTypeAdapter->Response : " + response);

                try {
                    // The reply must be a JSON object with string "status" and "msg". If either is
                    // missing, a JSONException is printed and nothing else happens: the row stays
                    // out of mList and no toast appears.
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.getString("status");
                    String message = jobj.getString("msg");

                    // Status "0" means the server refused. Its message is shown and the checkbox
                    // is unchecked, but the row is not put back into mList.
                    if (status.equalsIgnoreCase("0")) {

                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        holder.chkQuestion.setChecked(false);

                    } else if (status.equalsIgnoreCase("1")) {

                        // Status "1" tells the activity, through a static method, to reload its
                        // sections with their questions so the added question appears there. Any
                        // status other than "0" or "1" is ignored.
                        CeTestMakingActivity.GetSectionListWithQuestion();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The question was not added, so its row comes back where it was (or last, if the
                // list has shrunk since) and the user is told.
                error.printStackTrace();
                // Example: a row removed at position 5 while the list has since shrunk to 3 items
                // is inserted at index 3, which is the end, instead of throwing
                // IndexOutOfBoundsException.
                mList.add(Math.min(position, mList.size()), model);
                notifyDataSetChanged();
                Toast.makeText(activity, "No internet Connectivity error. Please try again !", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while sending the request and encodes the map as form fields
                // of the POST body.
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("SectionID", CeTestMakingActivity.tempSectionID);
                params.put("QueType", CeTestMakingActivity.tempQueType);
                params.put("QueMark", CeTestMakingActivity.tempQueMark);
                params.put("subType", CeTestMakingActivity.tempsubType);
                params.put("QueID", strQuesID);
                // orType is whatever the caller passes; the checkbox path always passes "0".
                params.put("orType", orType);

                System.out.println("TestQueListByTypeAdapter->Params : " + params.toString());

                return params;
            }
        };

        // Adding String request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "TestQueListByTypeAdapter");
    }


    /**
     * Posts one test-question id to the delete endpoint. Unlike the insert path, it never changes
     * mList, and when offline it returns without any request or feedback. On status "0" it shows
     * the server's message and unchecks the holder's checkbox.
     */
    private void deleteQuestioninSection(final String strTestQuesID, final MyViewHolder holder) {

        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }

        String reqURL = sessionManager.getLink() + TcAPI.DELETE_QUESTION_FROM_TEST_SECTION;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                reqURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("TestQueListByTypeAdapter->Response : " + response);

                try {
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.getString("status");
                    String message = jobj.getString("msg");

                    if (status.equalsIgnoreCase("0")) {

                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        holder.chkQuestion.setChecked(false);

                    } else if (status.equalsIgnoreCase("1")) {

                        // The activity's static flag is set before the reload call, so
                        // GetSectionListWithQuestion already sees it as true.
                        CeTestMakingActivity.isFirstLoadQuestion = true;
                        CeTestMakingActivity.GetSectionListWithQuestion();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed delete is only printed; the user gets no message and the list is
                // untouched.
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("Test_Que_ID", strTestQuesID);

                System.out.println("TestQueListByTypeAdapter->Params : " + params.toString());

                return params;
            }
        };

        // Adding String request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "TestQueListByTypeAdapter");
    }

    @Override
    public int getItemCount() {
        // The count follows mList directly, so a removal in the checkbox listener shrinks it at
        // once, before any server reply arrives.
        return mList.size();
    }


    /**
     * Posts the user id and question id and, on a parsable reply, fills the shared list fields and
     * opens the detail dialog. Offline, it returns without any message.
     */
    private void getQuestionviewDetail(final String strQuesID, final String queType) {

        if (!AppUtils.isNetworkAvailable(activity, true)) {
            return;
        }

        String reqURL = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                reqURL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("->Response : " + response);

                try {

                    // All nine lists are replaced at the start of each reply, so the dialog never
                    // mixes data from two questions. If parsing fails partway, the lists stay
                    // partly filled and no dialog opens.
                    listTestHistory = new ArrayList<TestHistoryModel>();
                    listQuestion = new ArrayList<ListQuestionModel>();
                    listTopicname = new ArrayList<String>();
                    listRefernce = new ArrayList<ListReferenceModel>();
                    listStudyNotes = new ArrayList<ListReferenceModel>();
                    listSubjectNotes = new ArrayList<ListReferenceModel>();
                    listRelatedVideo = new ArrayList<VideoModel>();
                    quedltCom = new ArrayList<QuestionDetailComprohensive>();
                    listAnswer = new ArrayList<AnswerModel>();


                    JSONObject object = new JSONObject(response);
                    // getJSONArray throws when a key is absent. Each of the eight arrays read
                    // below must therefore be present, or the whole reply is dropped with only a
                    // printed stack trace.
                    JSONArray jsonArrayHistory = object.getJSONArray("listTestHistory");
                    for (int i = 0; i < jsonArrayHistory.length(); i++) {
                        JSONObject jsonObject = jsonArrayHistory.getJSONObject(i);

                        TestHistoryModel testHistoryModel = new TestHistoryModel();
                        testHistoryModel.setTestName(AppUtils.validJSON(jsonObject, "TestName"));
                        testHistoryModel.setMarks(AppUtils.validJSON(jsonObject, "Marks"));
                        testHistoryModel.setSubject(AppUtils.validJSON(jsonObject, "subject"));

                        listTestHistory.add(testHistoryModel);
                    }

                    JSONArray jsonArryComprehensionList = object.getJSONArray("ComprehensionList");
                    for (int i = 0; i < jsonArryComprehensionList.length(); i++) {
                        JSONObject jsonObject = jsonArryComprehensionList.getJSONObject(i);

                        QuestionDetailComprohensive questionDetailComprohensive = new QuestionDetailComprohensive();
                        questionDetailComprohensive.setTitle(AppUtils.validJSON(jsonObject, "title"));
                        questionDetailComprohensive.setAnswer(AppUtils.validJSON(jsonObject, "Answer"));

                        quedltCom.add(questionDetailComprohensive);
                    }

                    // The question's own fields sit at the top level of the reply and go into a
                    // single model, so listQuestion holds exactly one entry after a successful
                    // parse.
                    ListQuestionModel questionListModel = new ListQuestionModel();
                    questionListModel.setSerachtext(AppUtils.validJSON(object, "Serachtext"));
                    questionListModel.setQuestionLevel(AppUtils.validJSON(object, "QuestionLevel"));
                    questionListModel.setTitle(AppUtils.validJSON(object, "title"));
                    questionListModel.setQuestionType(AppUtils.validJSON(object, "QuestionType"));
                    questionListModel.setQuestion_Content(AppUtils.validJSON(object, "Question_Content"));
                    questionListModel.setExplation_Content(AppUtils.validJSON(object, "Explation_Content"));
                    questionListModel.setHint_Content(AppUtils.validJSON(object, "Hint_Content"));
                    questionListModel.setHint_ContentMore(AppUtils.validJSON(object, "Hint_ContentMore"));
                    questionListModel.setAnswer(AppUtils.validJSON(object, "Answer"));

                    listQuestion.add(questionListModel);

                    JSONArray jsonArrayListReference = object.getJSONArray("listRefernce");
                    for (int i = 0; i < jsonArrayListReference.length(); i++) {
                        JSONObject jsonObject = jsonArrayListReference.getJSONObject(i);

                        ListReferenceModel listReferenceModel = new ListReferenceModel();
                        listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(jsonObject, "PK_ReferenceID"));
                        listReferenceModel.setSubject(AppUtils.validJSON(jsonObject, "Subject"));

                        listRefernce.add(listReferenceModel);
                    }

                    JSONArray jsonArrayListstudynotes = object.getJSONArray("listStudyNotes");
                    for (int i = 0; i < jsonArrayListstudynotes.length(); i++) {
                        JSONObject jsonObject = jsonArrayListstudynotes.getJSONObject(i);

                        ListReferenceModel liststudyReferenceModel = new ListReferenceModel();
                        liststudyReferenceModel.setPK_ReferenceID(AppUtils.validJSON(jsonObject, "PK_ReferenceID"));
                        liststudyReferenceModel.setSubject(AppUtils.validJSON(jsonObject, "Subject"));

                        listStudyNotes.add(liststudyReferenceModel);
                    }

                    JSONArray jsonArrayListTopic = object.getJSONArray("listtopic");
                    for (int i = 0; i < jsonArrayListTopic.length(); i++) {
                        JSONObject jsonObject = jsonArrayListTopic.getJSONObject(i);

                        // Only each topic's "Name" is kept; the dialog shows these strings as
                        // tags.
                        listTopicname.add(AppUtils.validJSON(jsonObject, "Name"));
                    }

                    JSONArray jsonArrayListSubjectNotes = object.getJSONArray("listSubjectNotes");
                    for (int i = 0; i < jsonArrayListSubjectNotes.length(); i++) {
                        JSONObject jsonObject = jsonArrayListSubjectNotes.getJSONObject(i);

                        ListReferenceModel listReferenceModel = new ListReferenceModel();
                        // Subject notes reuse ListReferenceModel, with the note id in the
                        // reference-id slot and "Title" as the subject. This lets the dialog show
                        // them with the same tag code as references.
                        listReferenceModel.setPK_ReferenceID(AppUtils.validJSON(jsonObject, "PK_SubjectNoteID"));
                        listReferenceModel.setSubject(AppUtils.validJSON(jsonObject, "Title"));

                        listSubjectNotes.add(listReferenceModel);
                    }

                    JSONArray jsonArryListReactedVideo = object.getJSONArray("listRelatedVideo");
                    for (int i = 0; i < jsonArryListReactedVideo.length(); i++) {
                        JSONObject jsonObject = jsonArryListReactedVideo.getJSONObject(i);

                        VideoModel videoModel = new VideoModel();
                        // These fields use getString directly, so a video missing any of the four
                        // keys makes the whole reply fail to parse.
                        videoModel.setId(jsonObject.getString("ID"));
                        videoModel.setTitle(jsonObject.getString("Title"));
                        videoModel.setDescription("");
                        // Every "Upload/" and "upload/" is removed from the thumbnail path; for
                        // example, "Upload/thumbs/a.jpg" becomes "thumbs/a.jpg". Description and
                        // view count are fixed at "" and "0".
                        videoModel.setThumbnail(jsonObject.getString("Thumbnail").replace("Upload/", "").replace("upload/", ""));
                        videoModel.setVideocode(jsonObject.getString("VideoCode"));
                        videoModel.setVideoViewCount("0");

                        listRelatedVideo.add(videoModel);
                    }

                    JSONArray jsonArrayListAnswer = object.getJSONArray("answerlist");
                    for (int i = 0; i < jsonArrayListAnswer.length(); i++) {
                        JSONObject jsonObject = jsonArrayListAnswer.getJSONObject(i);

                        AnswerModel answerModel = new AnswerModel();
                        answerModel.setMCQID(AppUtils.validJSON(jsonObject, "MCQID"));
                        answerModel.setTitle(AppUtils.validJSON(jsonObject, "title"));
                        answerModel.setIscorrect(AppUtils.validJSON(jsonObject, "iscorrect"));
                        answerModel.setContentTop(AppUtils.validJSON(jsonObject, "ContentTop"));
                        answerModel.setA_Title(AppUtils.validJSON(jsonObject, "A_Title"));
                        answerModel.setA_ContentTop(AppUtils.validJSON(jsonObject, "A_ContentTop"));

                        listAnswer.add(answerModel);
                    }

                    // The answer passed here is the question's top-level "Answer" field; what it
                    // holds depends on queType, as handled in the dialog.
                    showQuestionDetailDialog(strQuesID, queType, listAnswer, quedltCom, questionListModel.getAnswer());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();

                // Error types not listed here leave msg null, and the dialog then opens with no
                // message.
                String msg = null;

                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError)
                        || (error instanceof ParseError) || (error instanceof NoConnectionError)) {
                    msg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    msg = "Connection TimeOut! Please check your internet connection.";
                }

                // The dialog cannot be cancelled by tapping outside it. Its "Retry" button only
                // dismisses it and sends no new request.
                new AlertDialog.Builder(activity).setTitle("Warning.!")
                        .setMessage(msg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                // UserID comes from the stored session, so the reply is built for the logged-in
                // user.
                params.put("UserID", sessionManager.getPkUserID());
                params.put("QuesID", strQuesID);

                System.out.println("->Params : " + params.toString());

                return params;
            }
        };

        //Adding String request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "");

    }


    /**
     * Builds the detail view from the fields filled by the last getQuestionviewDetail reply. The
     * parameters listAnswer and quedltCom hide the fields of the same names. Each optional section
     * is hidden when its data is empty, and the view is shown in a cancelable DialogPlus anchored
     * to the bottom.
     */
    public void showQuestionDetailDialog(String id, String queType, List<AnswerModel> listAnswer, List<QuestionDetailComprohensive> quedltCom, String answer) {

        // The view is inflated with the application instance returned by AppController and no
        // parent, so its layout parameters come only from the dialog holder.
        View view = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);

        TextView txtSearchText = (TextView) view.findViewById(R.id.txtSearchText);
        TextView txtTopic = (TextView) view.findViewById(R.id.txttopicsubtpoic);
        TextView txtType = (TextView) view.findViewById(R.id.txtType);
        TextView txtlevel = (TextView) view.findViewById(R.id.txtLevel);
        HtmlTextView txtTitle = (HtmlTextView) view.findViewById(R.id.txtTitle);
        HtmlTextView txtContentTop = (HtmlTextView) view.findViewById(R.id.txtContentTop);

        WebView webTitle = (WebView) view.findViewById(R.id.webviewtxtTitle);
        WebView webContentTop = (WebView) view.findViewById(R.id.webviewtxtContentTop);
        WebView webviewtxtExplanation = (WebView) view.findViewById(R.id.webviewtxtExplanation);
        WebView webviewtxtHint = (WebView) view.findViewById(R.id.webviewtxtHint);
        WebView webAnswer = (WebView) view.findViewById(R.id.webviewtxtAnswer);
        HtmlTextView txtAnswer = (HtmlTextView) view.findViewById(R.id.txtAnswer);
        BoldTextView txtanswerlabel = (BoldTextView) view.findViewById(R.id.txtAnswerlabel);



        RecyclerView rcvMcq = (RecyclerView) view.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = (RecyclerView) view.findViewById(R.id.rcvHistory);
        TextView txtHistorylabel = (TextView) view.findViewById(R.id.txtHistorylabel);
        LinearLayout llHistorylabel = (LinearLayout) view.findViewById(R.id.llhistoryLabel);
        TextView txtExplanationlbl = (TextView) view.findViewById(R.id.txtExplanationlbl);
        TextView txthintlabel = (TextView) view.findViewById(R.id.txtHintlabel);
        RecyclerView rcvComprehension = (RecyclerView) view.findViewById(R.id.rcvComprehension);

        TextView llReferenceBank = (TextView) view.findViewById(R.id.llReferenceBank);
        TextView llStudyNotes = (TextView) view.findViewById(R.id.llStudyNote);
        TextView llsubjectNotes = (TextView) view.findViewById(R.id.llSubjectNotes);
        TextView llTopic = (TextView) view.findViewById(R.id.llTopic);
        final RecyclerView rcvVideo = (RecyclerView) view.findViewById(R.id.rcvVideo);
        final ImageView btn_left = (ImageView) view.findViewById(R.id.btn_left);
        final ImageView btn_right = (ImageView) view.findViewById(R.id.btn_right);


        // For each tag section, only the label view is hidden when there is no data; the tag view
        // keeps its layout visibility.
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

        if (listStudyNotes != null && listStudyNotes.size() > 0) {
            HashtagView hashtagViewStudyNote = (HashtagView) view.findViewById(R.id.hashtagViewStudyNote);
            hashtagViewStudyNote.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });

            // The same tag view is looked up again to attach the click listener. The tag items are
            // the ListReferenceModel objects given to setData, so the cast holds.
            HashtagView hashtagViewtagView = (HashtagView) view.findViewById(R.id.hashtagViewStudyNote);
            hashtagViewtagView.addOnTagClickListener((item) -> {
                ListReferenceModel listReferenceModel = (ListReferenceModel) item;

                Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId", listReferenceModel.getPK_ReferenceID());
                activity.startActivity(intent);
            });

        } else {
            llStudyNotes.setVisibility(View.GONE);
        }

        if (listSubjectNotes != null && listSubjectNotes.size() > 0) {
            HashtagView hashtagViewsubjectNotes = (HashtagView) view.findViewById(R.id.hashtagViewSubjectNotes);
            hashtagViewsubjectNotes.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });

            HashtagView hashtagViewtagView = (HashtagView) view.findViewById(R.id.hashtagViewSubjectNotes);
            // Subject-note tags open the note screen with the note id that was stored in the
            // reference-id slot during parsing.
            hashtagViewtagView.addOnTagClickListener((item) -> {
                ListReferenceModel listReferenceModel = (ListReferenceModel) item;

                Intent intent = new Intent(activity, SubjectNoteDetailActivity.class);
                intent.putExtra("NoteID", listReferenceModel.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        } else {
            llsubjectNotes.setVisibility(View.GONE);
        }

        if (listRelatedVideo != null && listRelatedVideo.size() > 0) {
            rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));

            // View.OnScrollChangeListener exists only from API 23. On older devices, the arrows
            // keep whatever visibility the layout gives them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Hide the scroll arrows at either end of the video list
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        LinearLayoutManager manager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                        if (manager.findFirstVisibleItemPosition() == 0) {
                            btn_left.setVisibility(View.GONE);
                        } else {
                            btn_left.setVisibility(View.VISIBLE);
                        }
                        // Example: with 4 videos, once item 3 is the last one visible the right
                        // arrow is hidden; when item 0 is visible first, the left arrow is hidden.
                        if (manager.findLastVisibleItemPosition() == (listRelatedVideo.size() - 1)) {
                            btn_right.setVisibility(View.GONE);
                        } else {
                            btn_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int i, long id) {
                    // A video code containing "v_" is played from base link + "upload/" + code in
                    // VideoViewActivity. Any other code hands the whole model to
                    // PlayVideoActivity, and only that path adds FLAG_ACTIVITY_NEW_TASK.
                    if (listRelatedVideo.get(i).getVideocode().contains("v_")) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listRelatedVideo.get(i).getVideocode());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("YoutubeVideo", listRelatedVideo.get(i));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            });


        } else {
            rcvVideo.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }



        WebSettings webSettings = webTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);


        // With the single model added during parsing, this loop runs once.
        for (int i = 0; i < listQuestion.size(); i++) {

            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtlevel.setText(listQuestion.get(i).getQuestionLevel());

            // The HtmlTextView still receives the title, with images resolved against base link +
            // "upload", but stays hidden; the WebView is the view that shows it.
            if (listQuestion.get(i).getTitle() != null && !listQuestion.get(i).getTitle().equalsIgnoreCase("")) {
                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(i).getTitle(), new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Title : " + listQuestion.get(i).getTitle());
                webTitle.setVisibility(View.VISIBLE);
                webTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            // Question content follows the same rule as the title: the HtmlTextView stays hidden
            // and the WebView shows the HTML.
            if (listQuestion.get(i).getQuestion_Content() != null && !listQuestion.get(i).getQuestion_Content().equalsIgnoreCase("")) {
                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(), new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Content Top : " + listQuestion.get(i).getQuestion_Content());
                WebSettings wsetting = webContentTop.getSettings();
                wsetting.setJavaScriptEnabled(true);
                wsetting.setDisplayZoomControls(true);
                webContentTop.setVisibility(View.VISIBLE);
                webContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);
            } else {
                txtContentTop.setVisibility(View.GONE);
            }

            // The explanation is shown only when it is non-null, non-empty and contains neither
            // "N.A" nor "N/A" anywhere. For example, "N/A" and "See N.A. table" both hide it. Only
            // the label is hidden here; the WebView keeps its layout visibility.
            if (listQuestion.get(i).getExplation_Content() != null &&
                    !listQuestion.get(i).getExplation_Content().contains("N.A")
                    && !listQuestion.get(i).getExplation_Content().contains("N/A") && !listQuestion.get(i).getExplation_Content().equalsIgnoreCase(""))
            {
                txtExplanationlbl.setVisibility(View.VISIBLE);
                WebSettings wsetting = webviewtxtExplanation.getSettings();
                wsetting.setJavaScriptEnabled(true);
                wsetting.setDisplayZoomControls(true);
                webviewtxtExplanation.setVisibility(View.VISIBLE);
                webviewtxtExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);
            } else {
                txtExplanationlbl.setVisibility(View.GONE);
            }

            // The hint uses the same substring test as the explanation, so any hint containing
            // "N.A" or "N/A" is left out.
            if (listQuestion.get(i).getHint_Content() != null &&
                    !listQuestion.get(i).getHint_Content().contains("N.A") && !listQuestion.get(i).getHint_Content().contains("N/A")
                    && !listQuestion.get(i).getHint_Content().equalsIgnoreCase(""))
            {
                txthintlabel.setVisibility(View.VISIBLE);
                WebSettings wsetting = webviewtxtHint.getSettings();
                wsetting.setJavaScriptEnabled(true);
                wsetting.setDisplayZoomControls(true);
                webviewtxtHint.setVisibility(View.VISIBLE);
                webviewtxtHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);
            } else {
                txthintlabel.setVisibility(View.GONE);
            }
        }

        if (listRefernce != null && listRefernce.size() > 0) {
            HashtagView hashtagView = (HashtagView) view.findViewById(R.id.hashtagView);
            hashtagView.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });


            HashtagView tagView = (HashtagView) view.findViewById(R.id.hashtagView);
            tagView.addOnTagClickListener((item) -> {
                ListReferenceModel listReferenceModel = (ListReferenceModel) item;

                Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId", listReferenceModel.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        } else {
            // Reference tags open the same detail screen as study-note tags, under the
            // "referenceId" extra.
            llReferenceBank.setVisibility(View.GONE);
        }

        rcvMcq.setVisibility(View.VISIBLE);

        // Type "1" shows no answer text, type "4" is true/false, others render the answer HTML
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);

        } else if (queType.equalsIgnoreCase("4")) {
            // For type "4", only an answer equal to "0" reads False; any other value, such as "1"
            // or "", reads True.
            if (answer.equalsIgnoreCase("0")) {
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("False", new HtmlHttpImageGetter(txtAnswer, sessionManager.getLink() + "upload"));
            } else {
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("True", new HtmlHttpImageGetter(txtAnswer, sessionManager.getLink() + "upload"));
            }

        } else {
            // Every type other than "1" and "4" renders the answer HTML in the WebView against the
            // base link.
            webAnswer.setVisibility(View.VISIBLE);
            WebSettings wsetting = webAnswer.getSettings();
            wsetting.setJavaScriptEnabled(true);
            wsetting.setDisplayZoomControls(true);
            webAnswer.loadDataWithBaseURL(sessionManager.getLink(), answer, "text/html", "utf-8", null);
        }

        // The list view is made visible above even when there are no options; it gets an adapter
        // only when at least one option was parsed.
        if (listAnswer.size() > 0) {
            rcvMcq.setAdapter(new MCQAdapterLabel(activity, activity, listAnswer));
        }

        // The history section is always hidden, whatever listTestHistory holds.
        llHistorylabel.setVisibility(View.GONE);
        txtHistorylabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // When comprehension parts exist, they replace the single answer: the answer text and its
        // label are hidden, even for type "4".
        if (quedltCom.size() > 0) {
            rcvComprehension.setVisibility(View.VISIBLE);
            txtAnswer.setVisibility(View.GONE);
            txtanswerlabel.setVisibility(View.GONE);
            rcvComprehension.setAdapter(new QuestionViewComprehensionAdapter(activity, quedltCom));
        } else {
            rcvComprehension.setVisibility(View.GONE);
        }

        if (txtAnswer.getText().equals("null")) {
            txtAnswer.setVisibility(View.GONE);
        }

        // The test ignores case, so "NULL" also hides the answer WebView, as does an empty answer.
        if (answer.equalsIgnoreCase("")||answer.equalsIgnoreCase("null")) {
            webAnswer.setVisibility(View.GONE);
        }

        // The dialog's click listener is where the two arrow ImageViews are handled, by comparing
        // the clicked view's id.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_left) {
                            LinearLayoutManager manager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            // Example: when items 2 to 4 are visible, the left arrow scrolls to
                            // item 1 and the right arrow scrolls to item 5. scrollToPosition only
                            // brings that item into view.
                            rcvVideo.getLayoutManager().scrollToPosition(manager.findFirstVisibleItemPosition() - 1);
                        }
                        if (view.getId() == R.id.btn_right) {
                            LinearLayoutManager manager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                            rcvVideo.getLayoutManager().scrollToPosition(manager.findLastVisibleItemPosition() + 1);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();
    }



}
