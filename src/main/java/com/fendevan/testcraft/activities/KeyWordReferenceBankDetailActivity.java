/*
 * Shows the details of one reference-bank entry. onCreate reads the referenceId extra, binds the
 * views, wires the toolbar and notification drawer, and then posts a detail request whose JSON
 * reply fills a ReferenceBankModel. Only when that parse succeeds does the reply handler request
 * the linked notes and call setContentResources, which reveals the scroll view and fills the
 * titles, tag clouds, layers, videos and HTML content. Taps on the icon row go through onClick,
 * which toggles the favourite over the network, opens the forum screen, plays the first video or
 * opens a web search built from the subject. referenceId and referenceBankModel are set before any
 * request is sent, and the request parameters and click handlers read them afterwards.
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
 * mCounter and setupNotificationDrawer are not declared in this class and come from the superclass
 * chain. The class implements OnClickListener so that setContentResources can register the
 * activity itself on every icon in the row.
 */
public class KeyWordReferenceBankDetailActivity extends NotificationActivity implements View.OnClickListener {

    /**
     * TAG also serves as the Volley request tag, so cancelPendingRequests(TAG) drops any
     * still-queued request that carries it, whichever method queued it.
     */
    public static final String TAG = KeyWordReferenceBankDetailActivity.class.getSimpleName();

    /**
     * The drawer's END side holds the notification list. The toolbar bell opens it, and
     * onBackPressed closes it before the screen can be left.
     */
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;

    @BindView(R.id.rcvLayers)
    RecyclerView rcvLayers;

    @BindView(R.id.rcvNoteLink)
    RecyclerView rcvNoteLink;

    @BindView(R.id.svMainView)
    NestedScrollView svMainView;

    /**
     * btn_left and btn_right scroll this list, and its scroll listener hides each arrow once the
     * list reaches that end.
     */
    @BindView(R.id.rcvVideo)
    RecyclerView rcvVideo;

    @BindView(R.id.btn_right)
    ImageView btn_right;

    @BindView(R.id.btn_left)
    ImageView btn_left;

    /**
     * Made visible only when the detail reply contains at least one video; otherwise it is set to
     * GONE.
     */
    @BindView(R.id.cvTopicVideo)
    CardView cvTopicVideo;

    /**
     * Made visible only when the note-link reply yields at least one entry. Each tap toggles
     * rcvNoteLink through flag.
     */
    @BindView(R.id.txtNotesLink)
    TextView txtNotesLink;

    @BindView(R.id.webtxtRefContent)
    WebView webtxtRefContent;

    /**
     * Gets a click listener only when the reference has a non-empty comment, so in any other case
     * tapping it does nothing.
     */
    @BindView(R.id.relClick)
    RelativeLayout relClick;


    /**
     * Refers to the same object as activity; it is set in the field initializer, so it is usable
     * before onCreate runs.
     */
    Context ctx = KeyWordReferenceBankDetailActivity.this;
    private Activity activity;

    ReferenceBankModel referenceBankModel;
    SessionManager sessionManager;

    /**
     * Controls the next tap on txtNotesLink: 0 means the next tap hides the note list, 1 means it
     * shows it.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_bank_detail);

        // Binding must happen before setupToolBar, which reads svMainView and notificationDrawer.
        ButterKnife.bind(this);


        activity = this;
        sessionManager = new SessionManager(this);
        // Read before any request is queued, because each getParams reads it when Volley builds
        // the body. getStringExtra returns null when the extra is absent, and that null then
        // replaces the "" default.
        referenceId = getIntent().getStringExtra("referenceId");

        setupToolBar();

        // Created before the request is sent, because the reply handler fills this same instance
        // field by field.
        referenceBankModel = new ReferenceBankModel();
        getReferenceDetailNetwork();

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                // Brings into view the item just after the last fully or partly visible one.
                // Example: when items 0 to 2 are showing, it scrolls to position 3.
                rcvVideo.getLayoutManager().scrollToPosition(linearLayoutManager.findLastVisibleItemPosition() + 1);
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                // Brings into view the item just before the first visible one. Example: when the
                // first visible item is 2, it scrolls to position 1.
                rcvVideo.getLayoutManager().scrollToPosition(linearLayoutManager.findFirstVisibleItemPosition() - 1);
            }
        });

        // The screen starts with the down arrow and flag 0. The first tap keeps the down arrow,
        // sets the text to "Also read", hides the list and sets flag to 1. The second tap shows
        // the list with the up arrow and "Hide" and sets flag back to 0.
        txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
        txtNotesLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 1) {
                    txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_up, 0);
                    txtNotesLink.setText("Hide");
                    rcvNoteLink.setVisibility(View.VISIBLE);
                    flag = 0;
                } else if (flag == 0) {
                    txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
                    txtNotesLink.setText("Also read");
                    rcvNoteLink.setVisibility(View.GONE);
                    flag = 1;
                }
            }
        });
    }

    private void getNoteLinkData() {

        // Returns before building the request when no network is reported, so the "Also read" link
        // stays in its layout state.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;


        String URL = sessionManager.getLink() + TcAPI.GET_SUBJECT_NOTE_LINK;
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is expected to be an object holding a ReferenceLink array. A
                    // missing key or field throws into the catch, so no entries are shown at all.
                    JSONArray jsonArray = jsonObject.getJSONArray("ReferenceLink");
                    List<NoteLinkModel> list = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject objData = jsonArray.getJSONObject(i);
                        NoteLinkModel model = new NoteLinkModel();
                        model.setID(objData.getString("ID"));
                        model.setTitle(objData.getString("Title"));
                        model.setLevel(objData.getString("Level"));
                        model.setType(objData.getString("Type"));
                        list.add(model);

                    }

                    // With an empty list, neither txtNotesLink nor rcvNoteLink is touched, so both
                    // keep their layout defaults.
                    if (list.size() > 0) {
                        txtNotesLink.setVisibility(View.VISIBLE);
                        NoteLinkAdapter adapter = new NoteLinkAdapter(ctx, activity, list, TAG);
                        rcvNoteLink.setAdapter(adapter);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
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
                params.put("ID", referenceId);
                params.put("Type", "1");

                // The token is left out of the log
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());
                return params;
            }
        };
        // This method runs only from the detail reply, so the detail request tagged TAG has
        // already delivered by then. The cancel removes any earlier request still queued under
        // TAG, which leaves at most one note-link request pending.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    private void getReferenceDetailNetwork() {

        // When no network is reported, this returns without calling onDetailLoadFailed, so the
        // content view stays hidden.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.GET_REFERENCE_DETAIL;
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The body is a JSON array and only element 0 is read. An empty array or any
                    // missing key throws, which skips both getNoteLinkData and
                    // setContentResources, so the screen stays hidden and a message is shown.
                    JSONArray array = new JSONArray(response);
                    JSONObject objMain = array.getJSONObject(0);

                    // The Rcount value from the reply is stored through setRType.
                    referenceBankModel.setRef_Subject(objMain.getString("Ref_Subject"));
                    referenceBankModel.setComment(objMain.getString("Comment"));
                    referenceBankModel.setRType((objMain.getString("Rcount")));
                    referenceBankModel.setVideoCount(objMain.getString("VideoCount"));
                    referenceBankModel.setIsFav(objMain.getString("IsFav"));

                    JSONArray arrayTagList = objMain.getJSONArray("TagList");
                    List<String> listTag = new ArrayList<>();
                    for (int i = 0; i < arrayTagList.length(); i++) {
                        listTag.add(arrayTagList.getString(i));
                    }
                    referenceBankModel.setListTag(listTag);

                    // These are the related references. Each one keeps its ReferenceID and
                    // Reference_Subject, and setContentResources later shows them as tags that
                    // each open another detail screen.
                    JSONArray arrayRefonCommentlist = objMain.getJSONArray("Ref_on_Commentlist");
                    List<ListReferenceModel> listReferenceModels = new ArrayList<>();
                    for (int i = 0; i < arrayRefonCommentlist.length(); i++) {
                        ListReferenceModel listReferenceModel = new ListReferenceModel();
                        JSONObject objData = arrayRefonCommentlist.getJSONObject(i);
                        listReferenceModel.setPK_ReferenceID(objData.getString("ReferenceID"));
                        listReferenceModel.setSubject(objData.getString("Reference_Subject"));
                        listReferenceModels.add(listReferenceModel);
                    }
                    referenceBankModel.setListReferenceModels(listReferenceModels);

                    JSONArray arrayReferenceLayerlist = objMain.getJSONArray("ReferenceLayerlist");
                    List<ReferenceLayerModel> listReferenceLayer = new ArrayList<>();
                    for (int i = 0; i < arrayReferenceLayerlist.length(); i++) {
                        ReferenceLayerModel referenceLayerModel = new ReferenceLayerModel();
                        JSONObject objData = arrayReferenceLayerlist.getJSONObject(i);
                        referenceLayerModel.setId(objData.getString("Id"));
                        referenceLayerModel.setTitle(objData.getString("Title"));
                        // The reply key is read as "Decription", exactly as spelled here.
                        referenceLayerModel.setDescription(objData.getString("Decription"));
                        listReferenceLayer.add(referenceLayerModel);
                    }
                    referenceBankModel.setListReferenceLayer(listReferenceLayer);

                    JSONArray arraySubtopiclist = objMain.getJSONArray("subtopiclist");
                    List<String> listSubTopic = new ArrayList<>();
                    for (int i = 0; i < arraySubtopiclist.length(); i++) {
                        JSONObject objData = arraySubtopiclist.getJSONObject(i);
                        // Each subtopic entry adds 0, 1 or 2 strings, and a name is skipped when
                        // it is "-" or empty. Example: TopicName "Motion" with SubTopicName "-"
                        // adds only "Motion".
                        if (!objData.getString("TopicName").equals("-") && !objData.getString("TopicName").equals(""))
                            listSubTopic.add(objData.getString("TopicName"));
                        if (!objData.getString("SubTopicName").equals("-") && !objData.getString("SubTopicName").equals(""))
                            listSubTopic.add(objData.getString("SubTopicName"));
                    }
                    referenceBankModel.setListSubTopic(listSubTopic);

                    JSONArray arrayVideolist = objMain.getJSONArray("Videolist");
                    List<VideoModel> listVideo = new ArrayList<>();
                    for (int i = 0; i < arrayVideolist.length(); i++) {
                        VideoModel videoModel = new VideoModel();
                        JSONObject objData = arrayVideolist.getJSONObject(i);
                        videoModel.setId(objData.getString("ID"));
                        videoModel.setTitle(objData.getString("Title"));
                        videoModel.setVideocode(objData.getString("videoCode"));
                        videoModel.setThumbnail(objData.getString("Thumbnail"));
                        listVideo.add(videoModel);
                    }
                    referenceBankModel.setListVideolist(listVideo);

                    // Both calls run only after every list has been parsed into the model. An
                    // exception in any earlier step reaches neither of them.
                    getNoteLinkData();
                    setContentResources();
                } catch (Exception ex) {
                    ex.printStackTrace();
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                params.put("ReferenceId", referenceId);

                // The token is left out of the log
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());
                return params;
            }
        };
        // Unlike the note-link and favourite requests, nothing is cancelled before this one is
        // queued.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    private void onDetailLoadFailed() {
        // Only the progress bar is hidden; the main scroll view stays GONE because
        // setContentResources is never reached.
        findViewById(R.id.pbrMainLoading).setVisibility(View.GONE);
        Toast.makeText(ctx, "Unable to load details. Please try again.", Toast.LENGTH_LONG).show();
    }


    /**
     * This default is replaced in onCreate before any request is built.
     */
    String referenceId = "";

    private void setContentResources() {

        // Reveals the scroll view that setupToolBar hid.
        svMainView.setVisibility(View.VISIBLE);
        //Subject name
        TextView txtSubject = findViewById(R.id.txtRefTitle);
        txtSubject.setText(referenceBankModel.getRef_Subject());

        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        // Replaces the empty toolbar title that setupToolBar set.
        txtToolbarTitle.setText(referenceBankModel.getRef_Subject());

        HashtagView hashtagViewSubtopic = findViewById(R.id.hashtagViewSubTopic);
        hashtagViewSubtopic.setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));

        HashtagView hashtagViewTag = findViewById(R.id.hashtagView);
        hashtagViewTag.setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));

        if (referenceBankModel.getListReferenceModels() != null) {
            if (referenceBankModel.getListReferenceModels().size() > 0) {
                ((HashtagView) findViewById(R.id.hashtagViewRefonCommentlist)).setData(referenceBankModel.getListReferenceModels(), new HashtagView.DataTransform<ListReferenceModel>() {
                    @Override
                    public CharSequence prepare(ListReferenceModel item) {
                        return item.getSubject();
                    }
                });

                ((HashtagView) findViewById(R.id.hashtagViewRefonCommentlist)).addOnTagClickListener((item) -> {
                    ListReferenceModel listReferenceModel = (ListReferenceModel) item;
                    Intent intent = new Intent(activity,KeyWordReferenceBankDetailActivity.class);
                    intent.putExtra("referenceId",listReferenceModel.getPK_ReferenceID());
                    activity.startActivity(intent);
                    finish();
                });
            }
        }

        if (referenceBankModel.getListSubTopic() != null) {
            // A null or empty list leaves the tag view without data.
            if (referenceBankModel.getListSubTopic().size() > 0)
                hashtagViewSubtopic.setData(referenceBankModel.getListSubTopic(), new HashtagView.DataTransform<String>() {
                    @Override
                    public CharSequence prepare(String item) {
                        return item;
                    }
                });
        }

        if (referenceBankModel.getListTag() != null) {
            if (referenceBankModel.getListTag().size() > 0) {
                hashtagViewTag.setData(referenceBankModel.getListTag(), new HashtagView.DataTransform<String>() {
                    @Override
                    public CharSequence prepare(String item) {
                        return item;
                    }
                });
            }
        }


        // Only the exact value "Favourite" gives the filled heart. Null or any other value gives
        // the outline.
        if (referenceBankModel.getIsFav() != null && referenceBankModel.getIsFav().equals("Favourite"))
            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite);
        else
            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite_border);

        if (referenceBankModel.getListReferenceLayer() != null) {
            // The layer adapter is set only when there is at least one layer; otherwise rcvLayers
            // stays empty.
            if (referenceBankModel.getListReferenceLayer().size() > 0) {
                rcvLayers.setAdapter(new ReferenceLayerAdapter(ctx, activity, referenceBankModel.getListReferenceLayer()));
            }
        }

        if (referenceBankModel.getListVideolist() != null && referenceBankModel.getListVideolist().size() > 0) {
            rcvVideo.setAdapter(new VideoAdapter(ctx, referenceBankModel.getListVideolist()));

            cvTopicVideo.setVisibility(View.VISIBLE);
            // View.setOnScrollChangeListener exists only from API 23 (M) on. Below that, the
            // arrows keep their initial visibility whatever the scroll position.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                        // Example with 4 videos: when items 0 to 1 are visible, the left arrow is
                        // hidden and the right arrow is shown; after scrolling to items 2 to 3,
                        // the left arrow is shown and the right arrow is hidden.
                        if (linearLayoutManager.findFirstVisibleItemPosition() == 0)
                            btn_left.setVisibility(View.GONE);
                        else
                            btn_left.setVisibility(View.VISIBLE);

                        if (linearLayoutManager.findLastVisibleItemPosition() == referenceBankModel.getListVideolist().size() - 1)
                            btn_right.setVisibility(View.GONE);
                        else
                            btn_right.setVisibility(View.VISIBLE);
                    }
                });
            }
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                    // A code containing "v_" is played as an uploaded file from
                    // sessionManager.getLink() + "upload/" + code; for example, "v_7.mp4" gives
                    // link + "upload/v_7.mp4". Any other code sends the whole VideoModel to
                    // PlayVideoActivity under "YoutubeVideo".
                    if (referenceBankModel.getListVideolist().get(position).getVideocode().contains("v_")) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + referenceBankModel.getListVideolist().get(position).getVideocode());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, PlayVideoActivity.class);
                        intent.putExtra("YoutubeVideo", referenceBankModel.getListVideolist().get(position));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                }
            });
        } else
            cvTopicVideo.setVisibility(View.GONE);

        HtmlTextView txtRefContent = findViewById(R.id.txtRefContent);
        txtRefContent.setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));

        // A null or empty comment leaves the web view unloaded and relClick without a listener.
        if (!TextUtils.isEmpty(referenceBankModel.getComment())) {
            String data = referenceBankModel.getComment();
            // Removes a fixed host prefix so that absolute links in the HTML become relative. The
            // next line then resolves them against the session link, which it passes as the base
            // URL.
            data = data.replace("http://192.168.0.101:81/", "");
            webtxtRefContent.loadDataWithBaseURL(sessionManager.getLink(), data, "text/html", "utf-8", null);
            relClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The layer view receives the subject, the base link and the comment as
                    // stored, before the prefix was stripped.
                    Intent intent = new Intent(ctx, ReferenceBankLayerViewActivity.class);
                    intent.putExtra("title", referenceBankModel.getRef_Subject());
                    intent.putExtra("sLink", sessionManager.getLink());
                    intent.putExtra("Des", referenceBankModel.getComment());
                    activity.startActivity(intent);
                }
            });
        }

        // These listeners are registered only after a successful load, so the icons do nothing
        // until referenceBankModel has been filled. This matters because onClick reads that model.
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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgFavourite:
                setFavouriteNetworkData();
                break;

            case R.id.imgConForum:
                Intent intent = new Intent(KeyWordReferenceBankDetailActivity.this,
                        AddForumActivity.class);
                intent.putExtra("fromReference", true);
                // The whole model goes to AddForumActivity together with the fromReference flag.
                intent.putExtra("reference", referenceBankModel);
                startActivity(intent);
                break;

            case R.id.imgGoogle:
                // The subject is percent-encoded before it is appended, so Uri.parse receives it
                // as a single query or path value.
                openBrowser("https://www.google.co.in/search?q=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgYoutube:
                openBrowser("https://www.youtube.com/results?search_query=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;

            case R.id.imgWiki:
                // The subject is used as the path segment, so, for example, "Cell division"
                // becomes "Cell%20division".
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
                // Nothing happens when there are no videos, which guards the get(0) calls that
                // follow.
                if (referenceBankModel.getListVideolist() == null || referenceBankModel.getListVideolist().isEmpty())
                    break;
                // Only the first video is played. In the non-upload branch the code is sent under
                // "VideoKey" with From set to "notification", unlike the list tap, which sends the
                // whole model.
                if (referenceBankModel.getListVideolist().get(0).getVideocode().contains("v_")) {
                    Intent intent1 = new Intent(activity, VideoViewActivity.class);
                    intent1.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + referenceBankModel.getListVideolist().get(0).getVideocode());
                    activity.startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(ctx, PlayVideoActivity.class);
                    intent1.putExtra("From", "notification");
                    intent1.putExtra("VideoKey", referenceBankModel.getListVideolist().get(0).getVideocode());
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent1);
                }
                break;
        }
    }

    private void setFavouriteNetworkData() {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String URL = sessionManager.getLink() + TcAPI.GET_REFERENCE_FAVOURITE;
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // The reply may arrive quoted, so quotes and surrounding whitespace are stripped;
                // for example, "\"1\"" becomes "1", which sets the filled heart. "0" sets the
                // outline, and any other reply changes nothing and shows no message.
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
                // This request sends the keys userId and RefID, which differ from the UserId and
                // ReferenceId keys that the detail request sends.
                params.put("RefID", referenceId);

                // The token is left out of the log
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());
                return params;
            }
        };
        // Cancelling first keeps at most one queued favourite request, so rapid repeated taps send
        // only the latest toggle. Its own tag leaves a pending note-link request untouched.
        AppController.getInstance().cancelPendingRequests(TAG + "_favourite");
        AppController.getInstance().addToRequestQueue(request, TAG + "_favourite");
    }

    private void openBrowser(String url) {

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    private void setupToolBar() {

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This local instance shadows the field of the same name.
                SessionManager sessionManager = new SessionManager(KeyWordReferenceBankDetailActivity.this);

                // User type "5" goes to DashboardActivity and "3" goes to
                // TeacherDashboardActivity, and any other value does nothing. CLEAR_TOP removes
                // the activities above an existing instance of that dashboard in the task, and
                // finish then closes this screen.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(KeyWordReferenceBankDetailActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(KeyWordReferenceBankDetailActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The content stays hidden until setContentResources runs after a successful detail load.
        svMainView.setVisibility(View.GONE);

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back icon goes through onBackPressed, so an open drawer is closed
                // before the screen is left.
                onBackPressed();
            }
        });
        //Subject name
        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        // The title stays blank until the detail reply supplies the subject.
        txtToolbarTitle.setText("");

        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDrawer.openDrawer(GravityCompat.END);
            }
        });

        // Needs notificationDrawer to be bound, which ButterKnife.bind in onCreate ensures by
        // running before this method.
        setupNotification();
    }

    private void setupNotification() {

        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View view) {

                // Opening the drawer refreshes the list and the badge, clears the launcher icon
                // count through ShortcutBadger, and cancels all of this app's status-bar
                // notifications.
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notifManager.cancelAll();
            }

            @Override
            public void onDrawerClosed(View view) {
                // The badge is refreshed again on close, since viewing the drawer may have changed
                // the count.
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        // Fills the drawer and the badge once at setup, before the user opens the drawer.
        setupNotificationDrawer();
        setNotifCounter();
    }

    public void setNotifCounter() {
        // mCounter comes from the superclass chain. At 0 or below, the badge is hidden rather than
        // showing a number.
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the drawer and the badge each time the screen returns to the foreground, so
        // counts that changed while it was in the background are shown.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // An open notification drawer is closed first; only when it is already closed does Back
        // leave the activity.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END))
            notificationDrawer.closeDrawer(GravityCompat.END);
        else
            super.onBackPressed();
    }


}
