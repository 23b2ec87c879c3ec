/*
 * Shows a list of questions as RecyclerView rows and, on request, a bottom sheet with full details
 * for one question. Each row renders the numbered question HTML, and optional top content, in
 * WebViews after prefixing relative "generic_wiris" and "upload" paths with the session's base
 * link. The row's detail button calls getQuestionviewDetail, which posts the question ID with
 * Volley, parses the JSON reply into the adapter's detail list fields, and then calls
 * showQuestionDetailDialog to build the sheet from those fields. The detail fields are shared
 * adapter state that each successful reply replaces, so the sheet always reflects the latest
 * parse. A blocking progress dialog covers the request and is dismissed on success, on a caught
 * parse exception, and on a network error.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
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
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionDetailComprohensive;
import com.fendevan.testcraft.models.QuestionModel;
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
 * Row adapter whose fields do two jobs: mList drives the rows, and the detail lists below act as a
 * buffer between the network callback and the dialog builder.
 */
public class ImpAdapter extends RecyclerView.Adapter<ImpAdapter.MyViewHolder> {

    private Context ctx;
    /**
     * Used for the progress and alert dialogs, for starting note and video activities, and by the
     * inner view holder to load typefaces.
     */
    private Activity activity;
    private List<QuestionModel> mList;
    /**
     * Supplies the base link that prefixes every relative content path and endpoint, plus the user
     * ID sent with each detail request.
     */
    private SessionManager sessionManager;

    //Ques detail view
    List<TestHistoryModel> listTestHistory;
    /**
     * After a reply this holds exactly one model, built from the reply's top-level keys, so the
     * dialog's loop over it runs once.
     */
    List<ListQuestionModel> listQuestion;
    /**
     * The option rows from "answerlist", passed to the dialog as its answer argument and rendered
     * with MCQAdapterLabel.
     */
    List<AnswerModel> listAnswer;
    List<String> listSpnAnswer;
    /**
     * Reference bank tags; tapping one opens the reference detail screen with the tag's
     * PK_ReferenceID.
     */
    List<ListReferenceModel> listRefernce;
    /**
     * Topic names kept as plain strings; their tags are display-only and have no click handler.
     */
    List<String> listTopicname;
    List<ListReferenceModel> listStudyNotes;
    /**
     * Reuses ListReferenceModel, but the ID slot holds PK_SubjectNoteID and the subject slot holds
     * the note Title.
     */
    List<ListReferenceModel> listSubjectNotes;
    /**
     * Related videos for the horizontal strip; also read by the click and scroll listeners after
     * the dialog is open.
     */
    List<VideoModel> listRelatedVideo;
    /**
     * Comprehension sub-items; when non-empty they replace the plain answer text in the dialog.
     */
    List<QuestionDetailComprohensive> quedltCom;

    /**
     * The list reference is stored as given, so the row count follows that list. SessionManager is
     * built from ctx, not from activity.
     */
    public ImpAdapter(Context ctx,Activity activity,List<QuestionModel> list) {
        this.ctx = ctx;
        this.activity = activity;
        this.mList = list;
        sessionManager = new SessionManager(ctx);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imp_que, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Marks the holder non-recyclable, so its WebViews are not handed to another position.
        // Each scrolled-in row gets a newly created holder.
        holder.setIsRecyclable(false);

        // Only the content-top WebView gets JavaScript and zoom controls. The question WebView
        // keeps its default settings.
        WebSettings webSettings = holder.webviewContentTop.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // Final so the click lambda below can capture this row's model.
        final QuestionModel model = mList.get(position);

        // The question is always shown through the WebView; the HtmlTextView copy is hidden.
        holder.webviewQue.setVisibility(View.VISIBLE);
        holder.txtQue.setVisibility(View.GONE);

        // String.replace rewrites every case-sensitive occurrence. With a link L,
        // "src=\"upload/a.png\"" becomes "src=\"Lupload/a.png\"", while "Upload" is left alone.
        // This prefixing is what makes images resolve, because the load below passes a null base
        // URL.
        String title = model.getTitle().replace("generic_wiris", sessionManager.getLink() + "generic_wiris");
        title = title.replace("upload", sessionManager.getLink() + "upload");

        // Prepends a 1-based bold label, so position 0 renders as "Q.1" and position 4 as "Q.5".
        holder.webviewQue.loadDataWithBaseURL(null, "<b>Q."+String.valueOf(position+1)+"</b> " + title, "text/html", "utf-8", null);

        // Null or empty content hides only the label. The content-top WebView then keeps the
        // visibility it got from the layout.
        if(TextUtils.isEmpty(model.getContentTop())){
            holder.txtContentTop.setVisibility(View.GONE);
        }else{
            holder.txtContentTop.setVisibility(View.VISIBLE);
            holder.webviewContentTop.setVisibility(View.VISIBLE);
            String contentTop = model.getContentTop().replace("generic_wiris", sessionManager.getLink() + "generic_wiris");
            contentTop = contentTop.replace("upload", sessionManager.getLink() + "upload");
            holder.webviewContentTop.loadDataWithBaseURL(null, contentTop, "text/html", "utf-8", null);
        }

        // The question ID drives the request. The type is only carried through to the dialog,
        // where it selects how the answer is shown.
        holder.btnMoreDetail.setOnClickListener(view ->
                getQuestionviewDetail(model.getPK_QuestionID(),model.getQueType()));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Starts the detail flow for one row. It checks connectivity, shows a blocking progress
     * dialog, posts the ID, and on success parses the reply and opens the sheet. Calls are
     * asynchronous: the method returns at once and the callbacks run later on Volley's delivery
     * thread.
     */
    private void getQuestionviewDetail(final String strQuesID, final String queType) {

        // Checking for Internet Connection
        if (!AppUtils.isNetworkAvailable(activity, true)) {
            // With no network nothing is queued and no progress dialog appears.
            return;
        }
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        // Not cancelable, so the user cannot act until one of the two callbacks dismisses it.
        pd.setCancelable(false);
        pd.show();

        // Endpoint URL is the session base link followed by the API path constant.
        String url = sessionManager.getLink()+TcAPI.GET_QUESTION_VIEW_DETAIL;

        final StringRequest sr = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("->Response : " + response);
                        try {
                            // Every detail list is recreated before parsing so items from a
                            // previously opened question cannot leak in. If parsing throws
                            // partway, the fields keep the partial data from this reply and no
                            // dialog is shown.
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

                            // org.json's getJSONArray throws JSONException when the key is absent.
                            // That lands in the catch below, so the sheet is skipped for the whole
                            // reply. The same holds for every getJSONArray call that follows.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("listTestHistory");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject cat = jsonArray1.getJSONObject(i);

                                TestHistoryModel model = new TestHistoryModel();
                                model.setTestName(AppUtils.validJSON(cat, "TestName"));
                                model.setMarks(AppUtils.validJSON(cat, "Marks"));
                                model.setSubject(AppUtils.validJSON(cat, "subject"));
                                listTestHistory.add(model);
                            }

                            // Becomes the comprehensionList argument of the dialog.
                            JSONArray jsonArray12 = jsonObject.getJSONArray("ComprehensionList");
                            for (int j = 0; j < jsonArray12.length(); j++) {
                                JSONObject jsonObject1 = jsonArray12.getJSONObject(j);

                                QuestionDetailComprohensive models = new QuestionDetailComprohensive();
                                models.setTitle(AppUtils.validJSON(jsonObject1, "title"));
                                models.setAnswer(AppUtils.validJSON(jsonObject1, "Answer"));
                                quedltCom.add(models);
                            }


                            // Built from keys at the reply's top level, not from a nested array.
                            // Its Answer value becomes the dialog's answerText.
                            ListQuestionModel model = new ListQuestionModel();
                            model.setSerachtext(AppUtils.validJSON(jsonObject, "Serachtext"));
                            model.setQuestionLevel(AppUtils.validJSON(jsonObject, "QuestionLevel"));
                            model.setTitle(AppUtils.validJSON(jsonObject, "title"));
                            model.setQuestionType(AppUtils.validJSON(jsonObject, "QuestionType"));
                            model.setQuestion_Content(AppUtils.validJSON(jsonObject, "Question_Content"));
                            model.setExplation_Content(AppUtils.validJSON(jsonObject, "Explation_Content"));
                            model.setHint_Content(AppUtils.validJSON(jsonObject, "Hint_Content"));
                            model.setHint_ContentMore(AppUtils.validJSON(jsonObject, "Hint_ContentMore"));
                            model.setAnswer(AppUtils.validJSON(jsonObject, "Answer"));
                            listQuestion.add(model);

                            JSONArray jsonArray3 = jsonObject.getJSONArray("listRefernce");
                            for (int i = 0; i < jsonArray3.length(); i++) {
                                JSONObject cat = jsonArray3.getJSONObject(i);

                                ListReferenceModel model1 = new ListReferenceModel();
                                model1.setPK_ReferenceID(AppUtils.validJSON(cat, "PK_ReferenceID"));
                                model1.setSubject(AppUtils.validJSON(cat, "Subject"));
                                listRefernce.add(model1);
                            }

                            JSONArray jsonArray4 = jsonObject.getJSONArray("listStudyNotes");
                            for (int i = 0; i < jsonArray4.length(); i++) {
                                JSONObject cat = jsonArray4.getJSONObject(i);

                                ListReferenceModel model1 = new ListReferenceModel();
                                model1.setPK_ReferenceID(AppUtils.validJSON(cat, "PK_ReferenceID"));
                                model1.setSubject(AppUtils.validJSON(cat, "Subject"));
                                listStudyNotes.add(model1);
                            }

                            JSONArray jsonArray5 = jsonObject.getJSONArray("listtopic");
                            for (int i = 0; i < jsonArray5.length(); i++) {
                                JSONObject cat = jsonArray5.getJSONObject(i);
                                listTopicname.add(AppUtils.validJSON(cat, "Name"));
                            }

                            JSONArray jsonArray6 = jsonObject.getJSONArray("listSubjectNotes");
                            for (int i = 0; i < jsonArray6.length(); i++) {
                                JSONObject cat = jsonArray6.getJSONObject(i);

                                ListReferenceModel model1 = new ListReferenceModel();
                                // Subject notes are mapped onto reference fields so the shared
                                // tag-view code can treat them like references.
                                model1.setPK_ReferenceID(AppUtils.validJSON(cat, "PK_SubjectNoteID"));
                                model1.setSubject(AppUtils.validJSON(cat, "Title"));
                                listSubjectNotes.add(model1);
                            }

                            JSONArray jsonArray7 = jsonObject.getJSONArray("listRelatedVideo");
                            for (int i = 0; i < jsonArray7.length(); i++) {
                                JSONObject cat = jsonArray7.getJSONObject(i);
                                VideoModel model1 = new VideoModel();
                                // These use getString directly, which throws JSONException when a
                                // key is missing, so one incomplete video item aborts the whole
                                // parse.
                                model1.setId(cat.getString("ID"));
                                model1.setTitle(cat.getString("Title"));
                                model1.setDescription("");
                                // Both case variants are stripped, so "Upload/x.jpg" and
                                // "upload/x.jpg" both become "x.jpg". Description and view count
                                // get fixed values because the reply does not supply them here.
                                model1.setThumbnail(cat.getString("Thumbnail").replace("Upload/","").replace("upload/",""));
                                model1.setVideocode(cat.getString("VideoCode"));
                                model1.setVideoViewCount("0");
                                listRelatedVideo.add(model1);
                            }


                            JSONArray answerArray = jsonObject.getJSONArray("answerlist");
                            for (int j = 0; j < answerArray.length(); j++) {
                                JSONObject jsonObject1 = answerArray.getJSONObject(j);

                                AnswerModel models = new AnswerModel();
                                models.setMCQID(AppUtils.validJSON(jsonObject1, "MCQID"));
                                models.setTitle(AppUtils.validJSON(jsonObject1, "title"));
                                models.setIscorrect(AppUtils.validJSON(jsonObject1, "iscorrect"));
                                models.setContentTop(AppUtils.validJSON(jsonObject1, "ContentTop"));
                                models.setA_Title(AppUtils.validJSON(jsonObject1, "A_Title"));
                                models.setA_ContentTop(AppUtils.validJSON(jsonObject1, "A_ContentTop"));
                                listAnswer.add(models);
                            }
                            // Called inside the try, so an exception while building the sheet is
                            // also caught and printed. The progress dialog is dismissed after the
                            // try either way.
                            showQuestionDetailDialog(strQuesID,queType, listAnswer,quedltCom,model.getAnswer());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismissed first so the warning alert is not stacked under the progress dialog.
                pd.dismiss();
                error.printStackTrace();
                String message = null;

                // Maps Volley error classes to text. Any other VolleyError subclass leaves message
                // null, and the alert then shows only its title.
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError ||
                        error instanceof ParseError || error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                // The "Retry" button only closes the alert. Another tap on the row's detail button
                // is needed to send a new request.
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(message).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the POST body, so the user ID is read from the
                // session at send time, not at construction.
                Map<String, String> param = new HashMap<String, String>();
                param.put("TokenId","YOUR_TOKEN_ID");
                param.put("UserID",sessionManager.getPkUserID());
                param.put("QuesID",strQuesID);
                System.out.println("->Params : " + param.toString());
                return param;
            }

        };
        // Queued on the shared app-wide request queue with an empty tag.
        AppController.getInstance().addToRequestQueue(sr, "");

    }


    /**
     * Builds and shows the bottom sheet for one question. It must run after a response has filled
     * the detail fields, because listQuestion is dereferenced without a null check. queType
     * selects how the answer is shown: "1" relies on the option list, "4" prints True or False,
     * and any other value renders answerText as HTML.
     */
    public void showQuestionDetailDialog(String quesId,String queType,List<AnswerModel> answer,List<QuestionDetailComprohensive> comprehensionList,String answerText) {
        // Inflated with the application context and a null parent, because DialogPlus attaches the
        // view when the sheet is created.
        View questionViewDialogView = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);
        TextView txtSearchText = (TextView) questionViewDialogView.findViewById(R.id.txtSearchText);
        TextView txtTopicSubtopic = (TextView) questionViewDialogView.findViewById(R.id.txttopicsubtpoic);
        TextView txtType = (TextView) questionViewDialogView.findViewById(R.id.txtType);
        TextView txtLevel = (TextView) questionViewDialogView.findViewById(R.id.txtLevel);
        HtmlTextView txtTitle = (HtmlTextView) questionViewDialogView.findViewById(R.id.txtTitle);
        HtmlTextView txtContentTop = (HtmlTextView) questionViewDialogView.findViewById(R.id.txtContentTop);
        WebView webviewtxtTitle = (WebView) questionViewDialogView.findViewById(R.id.webviewtxtTitle);
        WebView webviewtxtContentTop = (WebView) questionViewDialogView.findViewById(R.id.webviewtxtContentTop);
        WebView webviewtxtExplanation = (WebView) questionViewDialogView.findViewById(R.id.webviewtxtExplanation);
        WebView webviewtxtHint = (WebView) questionViewDialogView.findViewById(R.id.webviewtxtHint);
        WebView webviewtxtAnswer = (WebView) questionViewDialogView.findViewById(R.id.webviewtxtAnswer);
        HtmlTextView txtAnswer = (HtmlTextView) questionViewDialogView.findViewById(R.id.txtAnswer);
        BoldTextView txtAnswerlabel = (BoldTextView) questionViewDialogView.findViewById(R.id.txtAnswerlabel);
        RecyclerView rcvMcq = (RecyclerView) questionViewDialogView.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = (RecyclerView) questionViewDialogView.findViewById(R.id.rcvHistory);
        TextView txtHistorylabel = (TextView) questionViewDialogView.findViewById(R.id.txtHistorylabel);
        LinearLayout llhistoryLabel = (LinearLayout) questionViewDialogView.findViewById(R.id.llhistoryLabel);
        TextView txtHintlabel = (TextView) questionViewDialogView.findViewById(R.id.txtHintlabel);
        TextView txtExplanationlbl = questionViewDialogView.findViewById(R.id.txtExplanationlbl);
        RecyclerView rcvComprehension = questionViewDialogView.findViewById(R.id.rcvComprehension);
        TextView llReferenceBank = questionViewDialogView.findViewById(R.id.llReferenceBank);
        TextView llStudyNote = questionViewDialogView.findViewById(R.id.llStudyNote);
        TextView llSubjectNotes = questionViewDialogView.findViewById(R.id.llSubjectNotes);
        TextView llTopic = questionViewDialogView.findViewById(R.id.llTopic);
        RecyclerView rcvVideoList = questionViewDialogView.findViewById(R.id.rcvVideo);
        // Horizontal layout manager is set up front; the scroll and arrow handlers cast it back to
        // LinearLayoutManager.
        rcvVideoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ImageView btn_left = questionViewDialogView.findViewById(R.id.btn_left);
        ImageView btn_right = questionViewDialogView.findViewById(R.id.btn_right);

        // Null or empty topics hide the whole topic section. Otherwise each name is shown as-is as
        // a tag.
        if(listTopicname!=null && listTopicname.size()>0)
        {
            HashtagView hashtagview = (HashtagView) questionViewDialogView.findViewById(R.id.hashtagViewTopic);
            hashtagview.setData(listTopicname, new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        }else
        {
            llTopic.setVisibility(View.GONE);
        }


        // Study note tags display the subject. A tap opens the reference detail screen, the same
        // target the reference bank uses.
        if(listStudyNotes!=null && listStudyNotes.size()>0)
        {
            HashtagView hashtagview = (HashtagView) questionViewDialogView.findViewById(R.id.hashtagViewStudyNote);
            hashtagview.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            hashtagview.addOnTagClickListener(item ->{
                ListReferenceModel model=(ListReferenceModel)item;
                Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId",model.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        }else
        {
            llStudyNote.setVisibility(View.GONE);
        }

        // Subject note tags pass the stored note ID as "NoteID" to the subject note screen.
        if(listSubjectNotes!=null && listSubjectNotes.size()>0)
        {
            HashtagView hashtagview = (HashtagView) questionViewDialogView.findViewById(R.id.hashtagViewSubjectNotes);
            hashtagview.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            hashtagview.addOnTagClickListener(item ->{
                ListReferenceModel model=(ListReferenceModel)item;
                Intent intent = new Intent(activity, SubjectNoteDetailActivity.class);
                intent.putExtra("NoteID",model.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        }else
        {
            llSubjectNotes.setVisibility(View.GONE);
        }


        // With no videos, the strip and both arrow buttons are hidden. Otherwise an adapter, a
        // click handler and, on newer APIs, an arrow-visibility listener are attached.
        if(listRelatedVideo!=null && listRelatedVideo.size()>0)
        {
            VideoAdapter adapter = new VideoAdapter(activity, listRelatedVideo);
            rcvVideoList.setAdapter(adapter);


            ItemClickSupport.addTo(rcvVideoList).
                    setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, View view, int position, long id) {

                            // A video code containing "v_" is treated as an uploaded file and
                            // played from link + "upload/" + code. Any other code sends the whole
                            // VideoModel to the player screen.
                            if (listRelatedVideo.get(position).getVideocode().contains("v_")) {
                                Intent intent = new Intent(activity, VideoViewActivity.class);
                                intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listRelatedVideo.get(position).getVideocode());
                                activity.startActivity(intent);
                            } else
                            {
                                    Intent updateIntent = new Intent(activity, PlayVideoActivity.class);
                                    updateIntent.putExtra("YoutubeVideo", listRelatedVideo.get(position));
                                    updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(updateIntent);

                            }

                        }
                    });

            // Scroll-change listeners on View need API 23 (M). On older devices the arrows keep
            // their initial visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideoList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // With 5 videos, a first-visible index of 0 hides the left arrow, and a
                        // last-visible index of 4 (size − 1) hides the right arrow. Any middle
                        // position shows both.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideoList.getLayoutManager();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition == 0) {
                            btn_left.setVisibility(View.GONE);
                        } else {
                            btn_left.setVisibility(View.VISIBLE);
                        }

                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (lastVisibleItemPosition == listRelatedVideo.size()-1) {
                            btn_right.setVisibility(View.GONE);
                        } else {
                            btn_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        }else
        {
            rcvVideoList.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }

        // Only the title WebView is configured here; the other WebViews are configured inside
        // their own branches.
        WebSettings webSettings = webviewtxtTitle.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // Each pass writes to the same views. With more than one entry the last would win; after a
        // parsed reply there is exactly one.
        for (int i = 0; i < listQuestion.size(); i++) {
            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());

            if (listQuestion.get(i).getTitle() != null && !listQuestion.get(i).getTitle().equalsIgnoreCase("")) {
                // The HtmlTextView is hidden yet still receives the HTML, with images resolved
                // under link + "upload". The visible copy is the WebView below, whose base URL is
                // the session link, so relative paths resolve against it.
                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(i).getTitle(), new HtmlHttpImageGetter(txtTitle,sessionManager.getLink()+"upload"));

                Log.e("456789", "====>Title : " +  listQuestion.get(i).getTitle());

                webviewtxtTitle.setVisibility(View.VISIBLE);
                // Unlike the row list, the base URL here is the session link, so no string
                // prefixing is needed.
                webviewtxtTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);

            } else {
                txtTitle.setVisibility(View.GONE);
            }

            if (listQuestion.get(i).getQuestion_Content() != null && !listQuestion.get(i).getQuestion_Content().equalsIgnoreCase("")) {

                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(), new HtmlHttpImageGetter(txtContentTop,sessionManager.getLink()+"upload"));

                Log.e("456789", "====>Content Top : " +  listQuestion.get(i).getQuestion_Content());

                WebSettings webSettings1 = webviewtxtContentTop.getSettings();
                webSettings1.setJavaScriptEnabled(true);
                webSettings1.setDisplayZoomControls(true);

                webviewtxtContentTop.setVisibility(View.VISIBLE);
                webviewtxtContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);
            } else {
                txtContentTop.setVisibility(View.GONE);
            }

            // Explanation is shown only when it is non-null, non-empty and contains neither "N.A"
            // nor "N/A" anywhere. The check is case-sensitive and by substring, so "see N/A table"
            // is hidden too, while "n/a" is shown.
            if (listQuestion.get(i).getExplation_Content() != null && !listQuestion.get(i).getExplation_Content().contains("N.A") && !listQuestion.get(i).getExplation_Content().contains("N/A") && !listQuestion.get(i).getExplation_Content().equalsIgnoreCase("")) {
                txtExplanationlbl.setVisibility(View.VISIBLE);

                WebSettings webSettings1 = webviewtxtExplanation.getSettings();
                webSettings1.setJavaScriptEnabled(true);
                webSettings1.setDisplayZoomControls(true);

                webviewtxtExplanation.setVisibility(View.VISIBLE);
                webviewtxtExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);

            } else {
                txtExplanationlbl.setVisibility(View.GONE);
            }
            // Hint uses the same placeholder filter as the explanation.
            if (listQuestion.get(i).getHint_Content() != null && !listQuestion.get(i).getHint_Content().contains("N.A") && !listQuestion.get(i).getHint_Content().contains("N/A") && !listQuestion.get(i).getHint_Content().equalsIgnoreCase("")) {
                txtHintlabel.setVisibility(View.VISIBLE);
                WebSettings webSettings1 = webviewtxtHint.getSettings();
                webSettings1.setJavaScriptEnabled(true);
                webSettings1.setDisplayZoomControls(true);
                webviewtxtHint.setVisibility(View.VISIBLE);
                webviewtxtHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);

            } else {
                txtHintlabel.setVisibility(View.GONE);
            }
        }

        // Reference bank tags work like study notes: subject as label, reference ID passed on tap.
        if(listRefernce!=null && listRefernce.size()>0)
        {
            HashtagView hashtagview = (HashtagView) questionViewDialogView.findViewById(R.id.hashtagView);
            hashtagview.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            hashtagview.addOnTagClickListener(item ->{
                ListReferenceModel model=(ListReferenceModel)item;
                Intent intent = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId",model.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        }else
        {
            llReferenceBank.setVisibility(View.GONE);
        }

        // The option list is always made visible. It is only populated below when options exist,
        // so for other types it may stay empty.
        rcvMcq.setVisibility(View.VISIBLE);
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else
        if (queType.equalsIgnoreCase("4")) {
            //Answer 0 == False, otherwise True
            if(answerText.equalsIgnoreCase("0")){
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("False",new HtmlHttpImageGetter(txtAnswer,sessionManager.getLink()+"upload"));
            }else{
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("True",new HtmlHttpImageGetter(txtAnswer,sessionManager.getLink()+"upload"));
            }
        }
        else
        {
            // Free-form answers render answerText as HTML against the session link.
            webviewtxtAnswer.setVisibility(View.VISIBLE);

            WebSettings webSettings1 = webviewtxtAnswer.getSettings();
            webSettings1.setJavaScriptEnabled(true);
            webSettings1.setDisplayZoomControls(true);
            webviewtxtAnswer.loadDataWithBaseURL(sessionManager.getLink(), answerText, "text/html", "utf-8", null);
        }
        // With no options, no adapter is set and the list shows nothing.
        if (answer.size() > 0) {
            MCQAdapterLabel adapter = new MCQAdapterLabel(activity, activity, answer);
            rcvMcq.setAdapter(adapter);
        }

        // Test history is parsed from the reply but always hidden in this sheet.
        llhistoryLabel.setVisibility(View.GONE);
        txtHistorylabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // Comprehension items hide the answer text and its label, overriding the True/False text
        // set for type "4". The answer WebView is handled separately below.
        if (comprehensionList.size() > 0) {
            rcvComprehension.setVisibility(View.VISIBLE);
            txtAnswer.setVisibility(View.GONE);
            txtAnswerlabel.setVisibility(View.GONE);
            QuestionViewComprehensionAdapter adapter = new QuestionViewComprehensionAdapter(activity, comprehensionList);
            rcvComprehension.setAdapter(adapter);
        } else {
            rcvComprehension.setVisibility(View.GONE);
        }

        if (txtAnswer.getText().equals("null")) {
            txtAnswer.setVisibility(View.GONE);
        }
        // Runs after the type branch, so it overrides the VISIBLE set there. The match ignores
        // case, so "NULL" also hides it.
        if (answerText.equalsIgnoreCase("") || answerText.equalsIgnoreCase("null")) {
            webviewtxtAnswer.setVisibility(View.GONE);
        }

        // The sheet's click listener drives the arrows. Left scrolls to the first visible index
        // minus one, and right to the last visible index plus one. For example, with items 2–4
        // visible, left moves to 1 and right to 5.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(questionViewDialogView))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_left) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideoList.getLayoutManager();
                            rcvVideoList.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                        }
                        if (view.getId() == R.id.btn_right) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideoList.getLayoutManager();
                            rcvVideoList.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        // Nothing in this class keeps the dialog; it lives until the user cancels it by touching
        // outside or pressing back.
        dialog.show();


    }

    /**
     * Non-static inner class so it can use the enclosing adapter's activity for typefaces. All
     * lookups happen once here, and only the question, content-top and detail-button views are
     * bound per row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        View matchFollowingView;
        private RecyclerView rcvMatchFollowing;
        TextView btnMoreDetail;
        private HtmlTextView txtQue, txtContentTop, txtHint, txtAnswer,txtExplaination,txtModelContent;
        private RecyclerView rcvMcq,rcvComprehension;
        private RadioGroup rgtruefalse;
        private RadioButton rbTrue,rbFalse;
        private WebView webviewContentTop,webviewExplanation,webviewAnswer,webviewQue,webviewModelContent,webviewHint;

        public MyViewHolder(View view) {
            super(view);
            matchFollowingView = view.findViewById(R.id.viewMatchFollowing);
            // Looked up inside the included viewMatchFollowing view, so the row layout must
            // contain that view or this dereference fails.
            rcvMatchFollowing = (RecyclerView) matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);
            btnMoreDetail = (TextView) view.findViewById(R.id.btnMoreDetail);

            txtQue = (HtmlTextView) view.findViewById(R.id.txtQue);
            // The question text gets the semi-bold face; the other text views below get the
            // regular face.
            txtQue.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            txtContentTop = (HtmlTextView) view.findViewById(R.id.txtContentTop);
            txtContentTop.setTypeface(CoronationAppUtils.getTypefaceRegular(activity));

            txtHint = (HtmlTextView) view.findViewById(R.id.txtHint);
            txtHint.setTypeface(CoronationAppUtils.getTypefaceRegular(activity));

            txtAnswer = (HtmlTextView) view.findViewById(R.id.txtAnswer);
            txtAnswer.setTypeface(CoronationAppUtils.getTypefaceRegular(activity));

            txtExplaination = (HtmlTextView) view.findViewById(R.id.txtExplanation);
            txtExplaination.setTypeface(CoronationAppUtils.getTypefaceRegular(activity));

            txtModelContent = (HtmlTextView) view.findViewById(R.id.txtModelContent);
            txtModelContent.setTypeface(CoronationAppUtils.getTypefaceRegular(activity));

            rcvMcq = (RecyclerView) view.findViewById(R.id.rcvMcq);
            rcvComprehension = (RecyclerView) view.findViewById(R.id.rcvComprehension);
            rgtruefalse = (RadioGroup) view.findViewById(R.id.rgTrueFalse);
            rbTrue = (RadioButton) view.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceRegular(activity));
            rbFalse = (RadioButton) view.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceRegular(activity));

            webviewContentTop = (WebView) view.findViewById(R.id.webviewContentTop);
            webviewExplanation = (WebView) view.findViewById(R.id.webviewExplanation);
            webviewAnswer = (WebView) view.findViewById(R.id.webviewAnswer);
            webviewQue = (WebView) view.findViewById(R.id.webviewQue);
            webviewModelContent = (WebView) view.findViewById(R.id.webviewModelContent);
            webviewHint = (WebView) view.findViewById(R.id.webviewHint);
        }

    }
}
