/*
 * Shows the full detail of one reference-bank entry, which arrives as a serialized
 * ReferenceBankModel under the "reference" extra. onCreate shows the loading spinner, then POSTs
 * for the detail and copies each JSON array into that same model. On success it queues a second
 * request for note links and calls setContentResources to fill the views and attach the click
 * handlers. The icon row opens notes, the forum, web searches or a video, and the favourite icon
 * toggles through a third request. A right-hand notification drawer and a badge count sit beside
 * this content.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.greenfrvr.hashtagview.HashtagView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.NoteLinkAdapter;
import com.fendevan.testcraft.adapters.ReferenceLayerAdapter;
import com.fendevan.testcraft.adapters.VideoAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.NoteLinkModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.models.ReferenceLayerModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Also acts as the OnClickListener for the icon row, but it is attached to those icons only in
 * setContentResources, once the detail has loaded.
 */
public class ReferenceBankDetailActivity extends NotificationActivity implements View.OnClickListener {

    public static final String TAG = ReferenceBankDetailActivity.class.getSimpleName();
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.rcvLayers)
    RecyclerView rcvLayers;
    @BindView(R.id.btn_left)
    ImageView btn_left;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    @BindView(R.id.rcvVideo)
    RecyclerView rcvVideo;
    @BindView(R.id.webtxtRefContent)
    WebView webtxtRefContent;
    @BindView(R.id.relClick)
    RelativeLayout relClick;
    @BindView(R.id.svMainView)
    NestedScrollView svMainView;
    @BindView(R.id.cvTopicVideo)
    CardView cvTopicVideo;
    @BindView(R.id.rcvNoteLink)
    RecyclerView rcvNoteLink;
    @BindView(R.id.txtNotesLink)
    TextView txtNotesLink;
    /**
     * ctx and activity refer to the same instance; both are used as the Context or launcher for
     * intents and adapters.
     */
    Context ctx = ReferenceBankDetailActivity.this;
    SessionManager sessionManager;
    ReferenceBankModel referenceBankModel;
    private Activity activity;
    /**
     * Starts at 0, so the first tap on txtNotesLink hides the note-link list and shows the down
     * arrow.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_bank_detail);
        ButterKnife.bind(this);
        activity = ReferenceBankDetailActivity.this;
        sessionManager = new SessionManager(this);
        referenceBankModel = (ReferenceBankModel) getIntent().getSerializableExtra("reference");
        setupToolBar();
        getReferenceDetailNetwork();

        btn_right.setOnClickListener(view -> {
            // Scrolls so the item just after the last visible one comes into view. For example, if
            // items 2 to 4 are visible, position 5 is requested.
            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
        });
        btn_left.setOnClickListener(view -> {
            // Mirrors the right arrow. With items 2 to 4 visible it requests position 1.
            LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
        });
        txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
        // flag toggles the "Also read" note link list between shown (1 -> 0) and hidden (0 -> 1)
        txtNotesLink.setOnClickListener(view -> {
            if (flag==1){
                txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_up, 0);
                txtNotesLink.setText("Hide");
                rcvNoteLink.setVisibility(View.VISIBLE);
                flag=0;
            }else if (flag==0){
                txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
                txtNotesLink.setText("Also read");
                rcvNoteLink.setVisibility(View.GONE);
                flag=1;
            }
        });
    }

    /**
     * Called only from the detail response, after the model has been filled. It reads the
     * "ReferenceLink" array and builds one NoteLinkModel per row. A missing key or wrong type is
     * caught and printed, leaving the note-link label in whatever state it had.
     */
    private void getNoteLinkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_NOTE_LINK;
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        List<NoteLinkModel> list = new ArrayList<>();
                        try {
                            JSONObject ReferenceonSyllabusAll = new JSONObject(response);
                            JSONArray ReferenceonSyllabus = ReferenceonSyllabusAll.getJSONArray("ReferenceLink");
                            for (int i = 0; i < ReferenceonSyllabus.length(); i++) {
                                JSONObject singleRowresponse = ReferenceonSyllabus.getJSONObject(i);
                                NoteLinkModel noteLinkModel = new NoteLinkModel();
                                noteLinkModel.setID(singleRowresponse.getString("ID"));
                                noteLinkModel.setTitle(singleRowresponse.getString("Title"));
                                noteLinkModel.setLevel(singleRowresponse.getString("Level"));
                                noteLinkModel.setType(singleRowresponse.getString("Type"));
                                list.add(noteLinkModel);
                            }

                            // The label and adapter are set only when at least one link came back,
                            // so an empty array changes nothing on screen.
                            if (list.size()>0){
                                txtNotesLink.setVisibility(View.VISIBLE);
                                NoteLinkAdapter dashBoardAdapter = new NoteLinkAdapter(ctx, activity, list,TAG);
                                rcvNoteLink.setAdapter(dashBoardAdapter);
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("ID", referenceBankModel.getPK_ReferenceID());
                // Sends Type "1" together with the current reference ID to select the links for
                // this entry.
                params.put("Type", "1");
                return params;
            }

        };

        // Drops any request still pending under TAG before queuing this one. A favourite toggle
        // uses its own tag, so it is not cancelled here.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fetches the full detail and copies each array into the model. Any missing key or wrong type
     * throws into the catch, which skips setContentResources, hides the spinner and shows a
     * message.
     */
    private void getReferenceDetailNetwork() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_REFERENCE_DETAIL;
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // The reply is a JSON array, and only its first object is read. An
                            // empty array makes getJSONObject(0) throw, which leads to the failure
                            // path.
                            JSONArray referenceBankDetailArray = new JSONArray(response);
                            JSONObject singleResponse = referenceBankDetailArray.getJSONObject(0);
                            referenceBankModel.setRef_Subject(singleResponse.getString("Ref_Subject"));
                            referenceBankModel.setComment(singleResponse.getString("Comment"));
                            referenceBankModel.setRType(singleResponse.getString("Rcount"));
                            referenceBankModel.setVideoCount(singleResponse.getString("VideoCount"));
                            referenceBankModel.setIsFav(singleResponse.getString("IsFav"));
                            // Each tag string is copied in order, and the list feeds the
                            // hashtagView chips in setContentResources.
                            JSONArray tagListArray = singleResponse.getJSONArray("TagList");
                            List<String> tagList = new ArrayList<>();
                            for (int i = 0; i < tagListArray.length(); i++) {
                                tagList.add(tagListArray.getString(i));
                            }
                            referenceBankModel.setListTag(tagList);

                            JSONArray Ref_on_CommentlistArray = singleResponse.getJSONArray("Ref_on_Commentlist");
                            List<ListReferenceModel> listRef = new ArrayList<>();
                            for (int i = 0; i < Ref_on_CommentlistArray.length(); i++) {
                                ListReferenceModel listReferenceModel = new ListReferenceModel();
                                JSONObject Ref_on_CommentlistObj = Ref_on_CommentlistArray.getJSONObject(i);
                                listReferenceModel.setPK_ReferenceID(Ref_on_CommentlistObj.getString("ReferenceID"));
                                listReferenceModel.setSubject(Ref_on_CommentlistObj.getString("Reference_Subject"));
                                listRef.add(listReferenceModel);
                            }
                            referenceBankModel.setListReferenceModels(listRef);

                            JSONArray referenceLayerArray = singleResponse.getJSONArray("ReferenceLayerlist");
                            List<ReferenceLayerModel> layerList = new ArrayList<>();
                            for (int i = 0; i < referenceLayerArray.length(); i++) {
                                ReferenceLayerModel referenceLayerModel = new ReferenceLayerModel();
                                JSONObject obj = referenceLayerArray.getJSONObject(i);
                                referenceLayerModel.setId(obj.getString("Id"));
                                referenceLayerModel.setTitle(obj.getString("Title"));
                                referenceLayerModel.setDescription(obj.getString("Decription"));
                                layerList.add(referenceLayerModel);
                            }
                            referenceBankModel.setListReferenceLayer(layerList);

                            // Each row can add up to two chips, its topic and its subtopic. A
                            // value of "-" or an empty string is skipped. For example, TopicName
                            // "Algebra" with SubTopicName "-" adds only "Algebra".
                            JSONArray subTopicArray = singleResponse.getJSONArray("subtopiclist");
                            List<String> subTopicList = new ArrayList<>();
                            for (int i = 0; i < subTopicArray.length(); i++) {
                                JSONObject obj = subTopicArray.getJSONObject(i);
                                if (!obj.getString("TopicName").equals("-") && !obj.getString("TopicName").equals(""))
                                    subTopicList.add(obj.getString("TopicName"));
                                if (!obj.getString("SubTopicName").equals("-") && !obj.getString("SubTopicName").equals(""))
                                    subTopicList.add(obj.getString("SubTopicName"));
                            }
                            referenceBankModel.setListSubTopic(subTopicList);

                            // The video code stored here later decides the player. A code
                            // containing "v_" is treated as an uploaded file, and any other code
                            // goes to PlayVideoActivity.
                            JSONArray videolistArray = singleResponse.getJSONArray("Videolist");
                            List<VideoModel> videoList = new ArrayList<>();
                            for (int i = 0; i < videolistArray.length(); i++) {
                                VideoModel videoModel = new VideoModel();
                                JSONObject obj = videolistArray.getJSONObject(i);
                                videoModel.setId(obj.getString("ID"));
                                videoModel.setTitle(obj.getString("Title"));
                                videoModel.setVideocode(obj.getString("videoCode"));
                                videoModel.setThumbnail(obj.getString("Thumbnail"));
                                videoList.add(videoModel);
                            }
                            referenceBankModel.setListVideolist(videoList);
                            // Runs only after every array has parsed. The note-link request
                            // cancels pending requests under TAG, but this detail response has
                            // already been delivered at that point.
                            getNoteLinkData();
                            setContentResources();
                        } catch (Exception e) {
                            e.printStackTrace();
                            onDetailLoadFailed();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                onDetailLoadFailed();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Each value is read when Volley sends the request, so the model's reference ID
                // must already be set.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("ReferenceId", referenceBankModel.getPK_ReferenceID());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Hides only the spinner. svMainView was hidden by setupToolBar and stays hidden, so a failed
     * load leaves an empty screen with the message.
     */
    private void onDetailLoadFailed() {
        pbrMainLoading.setVisibility(View.GONE);
        Toast.makeText(ctx, "Unable to load details. Please try again.", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs only after a successful parse. It swaps the spinner for the main view and then fills
     * each section from the model. Each chip list, the layer list and the video list is applied
     * only when non-null and non-empty.
     */
    private void setContentResources() {
        pbrMainLoading.setVisibility(View.GONE);
        svMainView.setVisibility(View.VISIBLE);
        // The subject appears twice, as the page heading and in the toolbar, replacing the empty
        // toolbar title set in setupToolBar.
        TextView txtRefTitle = (TextView) findViewById(R.id.txtRefTitle);
        txtRefTitle.setText(referenceBankModel.getRef_Subject());
        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText(referenceBankModel.getRef_Subject());
        ((HashtagView)findViewById(R.id.hashtagViewSubTopic)).setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));
        ((HashtagView)findViewById(R.id.hashtagView)).setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));

        if (referenceBankModel.getListReferenceModels() != null && referenceBankModel.getListReferenceModels().size()>0){
            ((HashtagView) findViewById(R.id.hashtagViewRefonCommentlist)).setData(referenceBankModel.getListReferenceModels(), new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            ((HashtagView) findViewById(R.id.hashtagViewRefonCommentlist)).addOnTagClickListener((item) -> {
                // Chips in this view hold ListReferenceModel items, so the cast matches the data
                // passed to setData above. Tapping one opens that related reference by its ID.
                ListReferenceModel model = (ListReferenceModel) item;
                Intent intent = new Intent(activity,KeyWordReferenceBankDetailActivity.class);
                intent.putExtra("referenceId",model.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        }

        if (referenceBankModel.getListSubTopic() != null && referenceBankModel.getListSubTopic().size()>0){
            ((HashtagView) findViewById(R.id.hashtagViewSubTopic)).setData(referenceBankModel.getListSubTopic(), new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        }

        if (referenceBankModel.getListTag() != null && referenceBankModel.getListTag().size()>0){
            ((HashtagView) findViewById(R.id.hashtagView)).setData(referenceBankModel.getListTag(), new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        }

        // Only the exact string "Favourite" shows the filled heart. Null or any other value shows
        // the outline.
        if (referenceBankModel.getIsFav() != null && referenceBankModel.getIsFav().equals("Favourite"))
            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite);
        else
            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite_border);

        if (referenceBankModel.getListReferenceLayer()!=null && referenceBankModel.getListReferenceLayer().size()>0){
            rcvLayers.setAdapter(new ReferenceLayerAdapter(ctx,activity,referenceBankModel.getListReferenceLayer()));
        }

        // When the list is empty the whole video card is hidden, so the arrows and the play
        // handler below are never set up.
        if (referenceBankModel.getListVideolist()!=null && referenceBankModel.getListVideolist().size()>0){
            rcvVideo.setAdapter(new VideoAdapter(ctx,referenceBankModel.getListVideolist()));
            cvTopicVideo.setVisibility(View.VISIBLE);
            // View.setOnScrollChangeListener exists only from API 23, so on older devices the
            // arrow visibility is never updated by scrolling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                        // Hides the left arrow when the first item is in view, and hides the right
                        // arrow when the last one is. For example, with 5 videos, last visible
                        // position 4 equals 5 - 1, so the right arrow is hidden.
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            btn_left.setVisibility(View.GONE);
                        } else {
                            btn_left.setVisibility(View.VISIBLE);
                        }

                        if (layoutManager.findLastVisibleItemPosition() == referenceBankModel.getListVideolist().size() - 1) {
                            btn_right.setVisibility(View.GONE);
                        } else {
                            btn_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                    // A code containing "v_" is an uploaded file, played from the session link
                    // plus "upload/" and the code. For example, the code "v_a.mp4" plays from the
                    // session link followed by "upload/v_a.mp4". Any other code hands the whole
                    // VideoModel to PlayVideoActivity.
                    if (referenceBankModel.getListVideolist().get(position).getVideocode().contains("v_")) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl",sessionManager.getLink()+"upload/"+referenceBankModel.getListVideolist().get(position).getVideocode());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("YoutubeVideo", referenceBankModel.getListVideolist().get(position));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            cvTopicVideo.setVisibility(View.GONE);
        }

        // The HtmlTextView only gets the semi-bold typeface here. The comment HTML itself goes to
        // the WebView below.
        HtmlTextView txtRefContent = (HtmlTextView) findViewById(R.id.txtRefContent);
        txtRefContent.setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));

        // With an empty comment the WebView stays unloaded and relClick gets no listener, so
        // tapping it does nothing.
        if (!TextUtils.isEmpty(referenceBankModel.getComment())) {

            // Drop the hard-coded server prefix so paths resolve against the session link
            String description = referenceBankModel.getComment().replace("http://192.168.0.101:81/", "");
            // Using the session link as the base URL makes relative image and link paths in the
            // HTML resolve against the same server that served the detail.
            webtxtRefContent.loadDataWithBaseURL(sessionManager.getLink(), description, "text/html", "utf-8", null);

            // Opens the full-screen view and passes the raw comment (not the trimmed one) plus the
            // session link, so that screen can resolve the paths itself.
            relClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, ReferenceBankLayerViewActivity.class);
                    intent.putExtra("title",referenceBankModel.getRef_Subject());
                    intent.putExtra("sLink",sessionManager.getLink());
                    intent.putExtra("Des", referenceBankModel.getComment());
                    activity.startActivity(intent);
                }
            });
        }

        if (referenceBankModel.getListVideolist() != null) {
            if (referenceBankModel.getListVideolist().size() > 0) {

            }
        }
        // Attached only here, after the model holds the subject and video list. This stops onClick
        // from reading unloaded fields while the detail is still loading.
        findViewById(R.id.imgFavourite).setOnClickListener(this);
        findViewById(R.id.imgRefQue).setOnClickListener(this);
        findViewById(R.id.imgConForum).setOnClickListener(this);
        findViewById(R.id.imgGoogle).setOnClickListener(this);
        findViewById(R.id.imgYoutube).setOnClickListener(this);
        findViewById(R.id.imgWiki).setOnClickListener(this);
        findViewById(R.id.imgTranslator).setOnClickListener(this);
        findViewById(R.id.imgEncy).setOnClickListener(this);
        findViewById(R.id.imgDictionary).setOnClickListener(this);
        findViewById(R.id.imgVideoPlay).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each search case URL-encodes the subject before appending it. For example, "Cell
        // Division" becomes "Cell%20Division".
        switch (view.getId()) {
            case R.id.imgFavourite:
                setFavouriteNetworkData();
                break;
            case R.id.imgRefQue:
                // The note screen gets the whole model, a flag marking its origin, and the subject
                // code held in AppConst.CurrentSubjectCode when tapped.
                Intent note = new Intent(this, AddNoteActivity.class);
                note.putExtra("fromReference", true);
                note.putExtra("reference", referenceBankModel);
                note.putExtra("SubjectID", AppConst.CurrentSubjectCode);
                startActivity(note);
                break;
            case R.id.imgConForum:
                Intent in = new Intent(this, AddForumActivity.class);
                in.putExtra("fromReference",true);
                in.putExtra("reference", referenceBankModel);
                startActivity(in);
                break;
            case R.id.imgGoogle:
                // The subject is URL-encoded and appended to each search URL.
                openBrowser("https://www.google.co.in/search?q=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgYoutube:
                openBrowser("https://www.youtube.com/results?search_query=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgWiki:
                openBrowser("https://en.wikipedia.org/wiki/" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgTranslator:
                openBrowser("https://translate.google.co.in/#en/en/" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgEncy:
                openBrowser("https://www.britannica.com/search?query=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgDictionary:
                openBrowser("http://www.dictionary.com/browse/" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgVideoPlay:
                // Uses the first video, and does nothing when the list is empty. For a
                // non-upload code it passes the code under "VideoKey" with From =
                // "notification", unlike the list click, which passes the model.
                if (referenceBankModel.getListVideolist() == null || referenceBankModel.getListVideolist().isEmpty())
                    break;
                if (referenceBankModel.getListVideolist().get(0).getVideocode().contains("v_")) {
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    intent.putExtra("PhotoUrl",sessionManager.getLink()+"upload/"+referenceBankModel.getListVideolist().get(0).getVideocode());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    intent.putExtra("From", "notification");
                    intent.putExtra("VideoKey", referenceBankModel.getListVideolist().get(0).getVideocode());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                break;
        }

    }

    /**
     * Sends the toggle; the server's reply decides which icon is shown. Uses its own tag, so it
     * cancels only an earlier favourite toggle still pending.
     */
    private void setFavouriteNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_REFERENCE_FAVOURITE;
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                        // Quotes are stripped and whitespace trimmed, so a JSON string reply such
                        // as "1" with its quotes still counts as 1. A reply other than 1 or 0
                        // leaves the icon unchanged and shows no message.
                        if (response.replace("\"", "").trim().equals("1")) {
                            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite);
                            Toast.makeText(ctx, "Added to Favourites", Toast.LENGTH_SHORT).show();
                        } else if (response.replace("\"", "").trim().equals("0")) {
                            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite_border);
                            Toast.makeText(ctx, "Removed from Favourites", Toast.LENGTH_SHORT).show();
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
                params.put("userId", sessionManager.getPkUserID());
                params.put("RefID", referenceBankModel.getPK_ReferenceID());
                return params;
            }

        };

        // Cancelling under this same tag means a quick second tap drops the first toggle if it is
        // still pending, so only the latest toggle is sent.
        AppController.getInstance().cancelPendingRequests(TAG + "Favourite");
        AppController.getInstance().addToRequestQueue(strReq, TAG + "Favourite");
    }

    private void openBrowser(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    /**
     * Wires the toolbar buttons and puts the screen in its loading state. It also sets up the
     * notification drawer before any content arrives.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager msession = new SessionManager(ReferenceBankDetailActivity.this);
                // User type "5" returns to DashboardActivity and "3" to TeacherDashboardActivity.
                // Both clear the activities above the target and finish this one. Any other type
                // makes the home button do nothing.
                if (msession.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(ReferenceBankDetailActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (msession.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(ReferenceBankDetailActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Loading state: setContentResources reverses this on success, while onDetailLoadFailed
        // hides only the spinner.
        pbrMainLoading.setVisibility(View.VISIBLE);
        svMainView.setVisibility(View.GONE);

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("");

        // The bell opens the drawer from the end edge, the same edge that onBackPressed checks and
        // closes.
        ImageView imgNotification = (ImageView) findViewById(R.id.imgNotification);

        imgNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(GravityCompat.END);
            }
        });
        setupNotification();
    }

    private void setupNotification() {
        // Only the open and close events are handled. Slide and state changes are ignored.
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer refreshes its contents and the badge count. It also clears
                // the launcher icon badge through ShortcutBadger.
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                // NotificationManager.cancelAll removes every status-bar notification this app has
                // posted, treating them as seen once the drawer is open.
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        setupNotificationDrawer();
        setNotifCounter();
    }

    /**
     * mCounter is inherited from NotificationActivity. A positive count shows the badge with that
     * number, for example 3 shows "3", while zero or less hides it.
     */
    public void setNotifCounter() {
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            TextView mTextViewCounter = ((TextView) findViewById(R.id.txtBadge));
            mTextViewCounter.setText(String.valueOf(mCounter));

        } else {
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupNotificationDrawer();
        setNotifCounter();
    }

    /**
     * When the notification drawer is open, Back only closes it, and a second Back leaves the
     * screen.
     */
    public void onBackPressed() {
        if (notificationDrawer.isDrawerOpen(GravityCompat.END)) {
            notificationDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

}
