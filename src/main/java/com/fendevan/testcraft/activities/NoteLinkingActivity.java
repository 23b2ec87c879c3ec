/*
 * Shows the detail of one subject note or one reference item, chosen by the launching intent and
 * fetched over HTTP with Volley. onCreate reads the "NoteID" and "ComeFrom" extras: "S" runs
 * getNoteDetailNetwork and "R" runs getReferenceDetailNetwork. Each success handler parses the
 * JSON into a model field held by the activity, starts getNoteLinkData, and fills the screen
 * through setContentResources or setReferenceContentResources. strNoteTypeID is set before either
 * request and tells the link request which kind of item the ID names. On the reference path,
 * onClick handles the extra buttons: it opens web searches on the subject, toggles a favourite
 * through setFavouriteNetworkData, or plays the first video.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.NoteLinkModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.models.ReferenceLayerModel;
import com.fendevan.testcraft.models.SubjectNoteMainModel;
import com.fendevan.testcraft.models.SubjectNoteModel;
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
 * Implements View.OnClickListener so that setReferenceContentResources can register the activity
 * itself on the reference buttons. The arrows, the toolbar icons and the links toggle use their
 * own anonymous listeners instead.
 */
public class NoteLinkingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Serves as the log prefix for printed responses and as the Volley request tag, and is passed
     * to NoteLinkAdapter.
     */
    public static final String TAG = NoteLinkingActivity.class.getSimpleName();
    /**
     * The field initializer runs while the activity is being constructed, so this is the activity
     * instance itself. It is used for toasts, adapters and the network checks.
     */
    Context ctx = this;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    @BindView(R.id.cvSubjectNote)
    CardView cvSubjectNote;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtContent)
    HtmlTextView txtContent;
    @BindView(R.id.cvTopicVideo)
    CardView cvTopicVideo;
    @BindView(R.id.rcvVideo)
    RecyclerView rcvVideo;
    @BindView(R.id.rcvNoteLink)
    RecyclerView rcvNoteLink;
    @BindView(R.id.txtNotesLink)
    TextView txtNotesLink;
    @BindView(R.id.btn_left)
    ImageView btn_left;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    /**
     * Taken from the "NoteID" extra. Depending on the request, it is sent under the key NoteID,
     * ID, ReferenceId or RefID.
     */
    String strNoteID;
    /**
     * "R" or "S", compared without case, picks the load path. Any other value starts no request,
     * so the spinner keeps turning and every card stays hidden.
     */
    String strComeFrom;
    /**
     * "0" marks a subject note and "1" a reference, and the value is sent as "Type" by
     * getNoteLinkData. onCreate assigns it before starting the detail request, so the value is in
     * place when the link request is built.
     */
    String strNoteTypeID = "0";
    SessionManager sessionManager;
    /**
     * Filled only on the "S" path. The video click and scroll listeners read it when they fire,
     * not when they are registered.
     */
    SubjectNoteMainModel subjectNoteMainModel = new SubjectNoteMainModel();
    @BindView(R.id.llReferenceBank)
    LinearLayout llReferenceBank;
    @BindView(R.id.rcvLayers)
    RecyclerView rcvLayers;
    /**
     * Stays null until a reference response arrives. A new instance is created per response.
     */
    ReferenceBankModel referenceBankModel;
    /**
     * The same instance as ctx, typed as Activity. Adapters receive it, and the video screens are
     * started from it.
     */
    private Activity activity;

    /**
     * Holds the state of the "Also read" toggle: 0 means the next tap hides the link list, and 1
     * means the next tap shows it.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_linking);
        ButterKnife.bind(this);

        activity = this;
        sessionManager = new SessionManager(this);
        strNoteID = getIntent().getStringExtra("NoteID");
        strComeFrom = getIntent().getStringExtra("ComeFrom");

        // Until a detail response arrives, only the spinner is visible. Each success path reveals
        // the section for its type, and the failure paths only hide the spinner and show a toast.
        pbrMainLoading.setVisibility(View.VISIBLE);
        cvSubjectNote.setVisibility(View.GONE);
        cvTopicVideo.setVisibility(View.GONE);
        llReferenceBank.setVisibility(View.GONE);

        setupToolBar();

        if (strComeFrom.equalsIgnoreCase("R")) {
            strNoteTypeID = "1";
            getReferenceDetailNetwork();
        } else if (strComeFrom.equalsIgnoreCase("S")) {
            strNoteTypeID = "0";
            getNoteDetailNetwork();
        }

        // Steps the video strip one item past the last visible one. For example, with items 0 to 2
        // on screen, it scrolls to position 3, which scrollToPosition brings into view at the
        // nearer edge.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                rcvVideo.getLayoutManager().scrollToPosition(mLayoutManager.findLastVisibleItemPosition() + 1);
            }
        });

        // The mirror of the right arrow. With items 4 to 6 on screen, it scrolls to position 3.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                rcvVideo.getLayoutManager().scrollToPosition(mLayoutManager.findFirstVisibleItemPosition() - 1);
            }
        });

        // Starts with the same down arrow that the hide branch below sets.
        txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);

        txtNotesLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached after an earlier tap has hidden the list. It shows the list again with
                // an up arrow and the "Hide" label.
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

    /**
     * Wires the toolbar icons and blanks the title. setContentResources or
     * setReferenceContentResources later replaces the title with the loaded one.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(NoteLinkingActivity.this);

                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity. Any
                // other type makes the tap do nothing. FLAG_ACTIVITY_CLEAR_TOP drops any
                // activities above an existing dashboard instance in the task, and finish closes
                // this screen.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(NoteLinkingActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(NoteLinkingActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its id, this icon behaves as Back, returning to whatever screen launched
                // this one.
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("");
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
    }

    /**
     * Posts TokenId and NoteID to the session's base link plus GET_SUBJECT_NOTE_DETAIL. If
     * AppUtils.isNetworkAvailable reports no network, nothing is sent and the spinner stays on
     * screen.
     */
    private void getNoteDetailNetwork() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_NOTE_DETAIL;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The response is a JSON array whose first element holds "SubjectNotelist" and
                    // "Videolist". getString and getJSONArray throw on any missing key, so one
                    // absent field aborts the whole parse and only the load error message is
                    // shown.
                    JSONArray jsonarray = new JSONArray(response);

                    JSONObject jsonobj = jsonarray.getJSONObject(0);

                    JSONArray jsnArraySubjectNote = jsonobj.getJSONArray("SubjectNotelist");

                    List<SubjectNoteModel> listSubject = new ArrayList<>();

                    // Each SubjectNotelist entry becomes one SubjectNoteModel, but
                    // setContentResources only ever displays element 0.
                    for (int i = 0; i < jsnArraySubjectNote.length(); i++) {
                        SubjectNoteModel subjectNoteModel = new SubjectNoteModel();
                        JSONObject jsnObj = jsnArraySubjectNote.getJSONObject(i);
                        subjectNoteModel.setSubjectNoteID(jsnObj.getString("SubjectNoteID"));
                        subjectNoteModel.setTitle(jsnObj.getString("Title"));
                        subjectNoteModel.setDescription(jsnObj.getString("Description"));
                        subjectNoteModel.setFileName(jsnObj.getString("FileName"));
                        subjectNoteModel.setFileNameDiaplay(jsnObj.getString("FileNameDiaplay"));
                        subjectNoteModel.setStatus(jsnObj.getString("Status"));
                        subjectNoteModel.setSubjectID(jsnObj.getString("SubjectID"));
                        subjectNoteModel.setTopicID(jsnObj.getString("TopicID"));
                        subjectNoteModel.setTopicName(jsnObj.getString("TopicName"));
                        subjectNoteModel.setSubjectName(jsnObj.getString("SubjectName"));
                        subjectNoteModel.setCreatedBy(jsnObj.getString("CreatedBy"));
                        subjectNoteModel.setCreatedDate(jsnObj.getString("CreatedDate"));
                        listSubject.add(subjectNoteModel);
                    }

                    subjectNoteMainModel.setListSubjectNote(listSubject);

                    JSONArray jsnArrayTopicVideo = jsonobj.getJSONArray("Videolist");

                    List<VideoModel> listTopicVideo = new ArrayList<>();

                    // Video entries use the keys "ID", "Title", "videoCode" and "Thumbnail". The
                    // same parsing is repeated on the reference path.
                    for (int i = 0; i < jsnArrayTopicVideo.length(); i++) {
                        VideoModel videoModel = new VideoModel();
                        JSONObject jsnObj = jsnArrayTopicVideo.getJSONObject(i);
                        videoModel.setId(jsnObj.getString("ID"));
                        videoModel.setTitle(jsnObj.getString("Title"));
                        videoModel.setVideocode(jsnObj.getString("videoCode"));
                        videoModel.setThumbnail(jsnObj.getString("Thumbnail"));
                        listTopicVideo.add(videoModel);
                    }

                    subjectNoteMainModel.setListTopicVideo(listTopicVideo);
                    // The links request runs on its own once the detail has parsed. Its outcome
                    // does not affect the detail view, and its failures are only printed.
                    getNoteLinkData();
                    // setContentResources reads element 0 of the note list. An empty
                    // SubjectNotelist makes that get(0) throw, and the exception lands in the
                    // catch below.
                    setContentResources();
                } catch (Exception e) {
                    e.printStackTrace();
                    pbrMainLoading.setVisibility(View.GONE);
                    Toast.makeText(ctx, "Unable to load details. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pbrMainLoading.setVisibility(View.GONE);
                Toast.makeText(ctx, "Unable to load details. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("TokenId", "YOUR_TOKEN_ID");
                param.put("NoteID", strNoteID);
                return param;
            }
        };
        // The TAG tag groups every request from this screen in the shared queue, so they can be
        // addressed together by tag.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Posts the item ID and strNoteTypeID, and expects a JSON object holding a "ReferenceLink"
     * array. This one request serves both the note and the reference paths.
     */
    private void getNoteLinkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_NOTE_LINK;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsnMainObj = new JSONObject(response);
                    JSONArray jsonArrayNoteLink = jsnMainObj.getJSONArray("ReferenceLink");

                    List<NoteLinkModel> listNoteLink = new ArrayList<>();

                    // Each link carries the strings ID, Title, Level and Type, which
                    // NoteLinkAdapter uses to render and open it.
                    for (int i = 0; i < jsonArrayNoteLink.length(); i++) {
                        JSONObject jsnObj = jsonArrayNoteLink.getJSONObject(i);
                        NoteLinkModel noteLinkModel = new NoteLinkModel();
                        noteLinkModel.setID(jsnObj.getString("ID"));
                        noteLinkModel.setTitle(jsnObj.getString("Title"));
                        noteLinkModel.setLevel(jsnObj.getString("Level"));
                        noteLinkModel.setType(jsnObj.getString("Type"));
                        listNoteLink.add(noteLinkModel);
                    }

                    // The "Also read" header is made visible only when at least one link exists.
                    // An empty array, a parse error or a network error leaves the header and the
                    // list untouched.
                    if (listNoteLink.size() > 0) {
                        txtNotesLink.setVisibility(View.VISIBLE);
                        NoteLinkAdapter noteLinkAdapter = new NoteLinkAdapter(ctx, activity, listNoteLink, TAG);
                        rcvNoteLink.setAdapter(noteLinkAdapter);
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
                Map<String, String> param = new HashMap<String, String>();
                param.put("TokenId", "YOUR_TOKEN_ID");
                param.put("ID", strNoteID);
                param.put("Type", strNoteTypeID);
                return param;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Fills the note card from the first SubjectNoteModel and shows its title both in the toolbar
     * and on the card.
     */
    private void setContentResources() {
        pbrMainLoading.setVisibility(View.GONE);
        cvSubjectNote.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(subjectNoteMainModel.getListSubjectNote().get(0).getTitle());
        txtTitle.setText(subjectNoteMainModel.getListSubjectNote().get(0).getTitle());
        // Renders the description as HTML. HtmlHttpImageGetter resolves relative image sources
        // against the session link plus "upload", so inline images load from that folder.
        txtContent.setHtml(subjectNoteMainModel.getListSubjectNote().get(0).getDescription(), new HtmlHttpImageGetter(txtContent, sessionManager.getLink() + "upload"));

        // The video card appears only when the list holds at least one entry. Otherwise it is
        // hidden explicitly.
        if (subjectNoteMainModel.getListTopicVideo() != null && subjectNoteMainModel.getListTopicVideo().size() > 0) {
            rcvVideo.setAdapter(new VideoAdapter(ctx, subjectNoteMainModel.getListTopicVideo()));
            cvTopicVideo.setVisibility(View.VISIBLE);

            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                    // A code containing "v_" is treated as an uploaded file and played from the
                    // link plus "upload/" plus the code. For example, the code "v_12.mp4" gives
                    // ".../upload/v_12.mp4". Any other code hands the whole VideoModel to
                    // PlayVideoActivity as the "YoutubeVideo" extra.
                    if (subjectNoteMainModel.getListTopicVideo().get(position).getVideocode().contains("v_")) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + subjectNoteMainModel.getListTopicVideo().get(position).getVideocode());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PlayVideoActivity.class);
                        intent.putExtra("YoutubeVideo", subjectNoteMainModel.getListTopicVideo().get(position));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            });

            // Keeps the arrows in step with the strip. For example, with 5 videos and items 2 to 4
            // visible, the left arrow shows because 2 is not 0, and the right arrow hides because
            // 4 equals 5 - 1. Before the first scroll event, both arrows keep whatever visibility
            // the layout gives them.
            rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        btn_left.setVisibility(View.GONE);
                    } else {
                        btn_left.setVisibility(View.VISIBLE);
                    }

                    if (mLayoutManager.findLastVisibleItemPosition() == subjectNoteMainModel.getListTopicVideo().size() - 1) {
                        btn_right.setVisibility(View.GONE);
                    } else {
                        btn_right.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            cvTopicVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Posts TokenId, the session's user ID and the reference ID to GET_REFERENCE_DETAIL. The user
     * ID lets the server report whether this user has marked the item as a favourite.
     */
    private void getReferenceDetailNetwork() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_REFERENCE_DETAIL;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Switches the screen to the reference section before parsing starts. A failed
                // parse therefore leaves that section visible but empty, with the error toast
                // shown.
                llReferenceBank.setVisibility(View.VISIBLE);
                cvSubjectNote.setVisibility(View.GONE);
                referenceBankModel = new ReferenceBankModel();
                try {
                    JSONArray jsonarray = new JSONArray(response);
                    JSONObject jsonobj = jsonarray.getJSONObject(0);

                    // The "Rcount" value is stored through setRType. The other scalar fields map
                    // one to one to their keys.
                    referenceBankModel.setRef_Subject(jsonobj.getString("Ref_Subject"));
                    referenceBankModel.setComment(jsonobj.getString("Comment"));
                    referenceBankModel.setRType(jsonobj.getString("Rcount"));
                    referenceBankModel.setVideoCount(jsonobj.getString("VideoCount"));
                    referenceBankModel.setIsFav(jsonobj.getString("IsFav"));

                    JSONArray jsnArrayTagList = jsonobj.getJSONArray("TagList");

                    List<String> listTag = new ArrayList<>();

                    // TagList is an array of plain strings, unlike the other arrays, which hold
                    // objects.
                    for (int i = 0; i < jsnArrayTagList.length(); i++) {
                        listTag.add(jsnArrayTagList.getString(i));
                    }

                    referenceBankModel.setListTag(listTag);

                    JSONArray jsonArrayReferenceLayerlist = jsonobj.getJSONArray("ReferenceLayerlist");
                    List<ReferenceLayerModel> listReferenceLayerlist = new ArrayList<>();

                    // Layer descriptions are read from the key "Decription", spelled exactly as it
                    // appears.
                    for (int i = 0; i < jsonArrayReferenceLayerlist.length(); i++) {
                        ReferenceLayerModel referenceLayerModel = new ReferenceLayerModel();
                        JSONObject jsnObj = jsonArrayReferenceLayerlist.getJSONObject(i);
                        referenceLayerModel.setId(jsnObj.getString("Id"));
                        referenceLayerModel.setTitle(jsnObj.getString("Title"));
                        referenceLayerModel.setDescription(jsnObj.getString("Decription"));
                        listReferenceLayerlist.add(referenceLayerModel);
                    }

                    referenceBankModel.setListReferenceLayer(listReferenceLayerlist);

                    JSONArray jsonArraySubtopiclist = jsonobj.getJSONArray("subtopiclist");
                    List<String> listSubtopiclist = new ArrayList<>();

                    // Each entry can add zero, one or two labels, TopicName first and then
                    // SubTopicName, and a label is skipped when it is "-" or empty. For example,
                    // {TopicName:"Cells", SubTopicName:"-"} adds only "Cells". Repeated names
                    // across entries are kept.
                    for (int i = 0; i < jsonArraySubtopiclist.length(); i++) {
                        JSONObject jsnObj = jsonArraySubtopiclist.getJSONObject(i);
                        if (!jsnObj.getString("TopicName").equals("-") && !jsnObj.getString("TopicName").equals("")) {
                            listSubtopiclist.add(jsnObj.getString("TopicName"));
                        }
                        if (!jsnObj.getString("SubTopicName").equals("-") && !jsnObj.getString("SubTopicName").equals("")) {
                            listSubtopiclist.add(jsnObj.getString("SubTopicName"));
                        }
                    }
                    referenceBankModel.setListSubTopic(listSubtopiclist);

                    JSONArray jsnArrayTopicVideo = jsonobj.getJSONArray("Videolist");

                    List<VideoModel> listTopicVideo = new ArrayList<>();

                    for (int i = 0; i < jsnArrayTopicVideo.length(); i++) {
                        VideoModel videoModel = new VideoModel();
                        JSONObject jsnObj = jsnArrayTopicVideo.getJSONObject(i);
                        videoModel.setId(jsnObj.getString("ID"));
                        videoModel.setTitle(jsnObj.getString("Title"));
                        videoModel.setVideocode(jsnObj.getString("videoCode"));
                        videoModel.setThumbnail(jsnObj.getString("Thumbnail"));
                        listTopicVideo.add(videoModel);
                    }

                    referenceBankModel.setListVideolist(listTopicVideo);

                    // As on the note path, the links load independently, and the screen is filled
                    // only after every array has parsed.
                    getNoteLinkData();
                    setReferenceContentResources();

                } catch (Exception e) {
                    e.printStackTrace();
                    pbrMainLoading.setVisibility(View.GONE);
                    Toast.makeText(ctx, "Unable to load details. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pbrMainLoading.setVisibility(View.GONE);
                Toast.makeText(ctx, "Unable to load details. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("TokenId", "YOUR_TOKEN_ID");
                param.put("UserId", sessionManager.getPkUserID());
                param.put("ReferenceId", strNoteID);
                return param;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Fills the reference section from referenceBankModel, putting the subject both in the section
     * title and in the toolbar.
     */
    private void setReferenceContentResources() {
        pbrMainLoading.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtRefTitle)).setText(referenceBankModel.getRef_Subject());
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(referenceBankModel.getRef_Subject());
        // Each hashtag view is filled only when its list is non-empty. The transform passes each
        // string through unchanged, so the labels show exactly as received.
        if (referenceBankModel.getListSubTopic() != null && referenceBankModel.getListSubTopic().size() > 0) {
            HashtagView hashtagView = findViewById(R.id.hashtagViewSubTopic);

            hashtagView.setData(referenceBankModel.getListSubTopic(), new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        }

        if (referenceBankModel.getListTag() != null && referenceBankModel.getListTag().size() > 0) {
            HashtagView hashtagView = findViewById(R.id.hashtagView);

            hashtagView.setData(referenceBankModel.getListTag(), new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        }

        // Only the exact string "Favourite" shows the filled heart. Null or any other value shows
        // the outline.
        if (referenceBankModel.getIsFav() != null && referenceBankModel.getIsFav().equals("Favourite")) {
            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite);
        } else {
            ((ImageView) findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite_border);
        }

        // With no layers, the list keeps no adapter and stays empty.
        if (referenceBankModel.getListReferenceLayer() != null && referenceBankModel.getListReferenceLayer().size() > 0) {
            rcvLayers.setAdapter(new ReferenceLayerAdapter(ctx, activity, referenceBankModel.getListReferenceLayer()));
        }

        // Applies the same video rules as the note path, but every listener reads
        // referenceBankModel's list instead.
        if (referenceBankModel.getListVideolist() != null && referenceBankModel.getListVideolist().size() > 0) {
            rcvVideo.setAdapter(new VideoAdapter(ctx, referenceBankModel.getListVideolist()));
            cvTopicVideo.setVisibility(View.VISIBLE);

            rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        btn_left.setVisibility(View.GONE);
                    } else {
                        btn_left.setVisibility(View.VISIBLE);
                    }

                    if (mLayoutManager.findLastVisibleItemPosition() == referenceBankModel.getListVideolist().size() - 1) {
                        btn_right.setVisibility(View.GONE);
                    } else {
                        btn_right.setVisibility(View.VISIBLE);
                    }
                }
            });

            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                    if (referenceBankModel.getListVideolist().get(position).getVideocode().contains("v_")) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + referenceBankModel.getListVideolist().get(position).getVideocode());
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

        // TextUtils.isEmpty treats null and "" alike, so an empty comment leaves the content view
        // as the layout defines it.
        if (!TextUtils.isEmpty(referenceBankModel.getComment())) {
            ((HtmlTextView) findViewById(R.id.txtRefContent)).setHtml(referenceBankModel.getComment(), new HtmlHttpImageGetter((HtmlTextView) findViewById(R.id.txtRefContent), sessionManager.getLink() + "upload"));
        }

        // These buttons are registered only after a successful parse, so onClick always finds
        // referenceBankModel filled.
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

    /**
     * Dispatches the buttons registered in setReferenceContentResources. Every branch reads
     * referenceBankModel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgConForum:
                // Passes the whole reference to the forum screen together with a "fromReference"
                // flag. putExtra accepts the model only because ReferenceBankModel is Serializable
                // or Parcelable.
                Intent intent = new Intent(this, AddForumActivity.class);
                intent.putExtra("fromReference", true);
                intent.putExtra("reference", referenceBankModel);
                startActivity(intent);
                break;
            case R.id.imgFavourite:
                // The favourite state is not flipped locally. The icon changes only when the
                // server reply arrives.
                setFavouriteNetworkData();
                break;
            case R.id.imgTranslator:
                // Each search button appends the subject after Uri.encode, so "Cell wall" becomes
                // "Cell%20wall" in the query or path.
                openBrowser("https://translate.google.co.in/#en/en/" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgDictionary:
                openBrowser("http://www.dictionary.com/browse/" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgGoogle:
                openBrowser("https://www.google.co.in/search?q=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgEncy:
                openBrowser("https://www.britannica.com/search?query=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgYoutube:
                openBrowser("https://www.youtube.com/results?search_query=" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgWiki:
                openBrowser("https://en.wikipedia.org/wiki/" + Uri.encode(referenceBankModel.getRef_Subject()));
                break;
            case R.id.imgVideoPlay:
                // This always plays the first video in the list, and does nothing when the list is
                // empty. The non-"v_" branch sends only the code, using the "From" and "VideoKey"
                // extras rather than the model extra used by the list.
                if (referenceBankModel.getListVideolist() == null || referenceBankModel.getListVideolist().isEmpty()) {
                    break;
                }
                // Uses the same "v_" rule as the list click, applied to element 0 only.
                if (referenceBankModel.getListVideolist().get(0).getVideocode().contains("v_")) {
                    Intent intnt = new Intent(activity, VideoViewActivity.class);
                    intnt.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + referenceBankModel.getListVideolist().get(0).getVideocode());
                    activity.startActivity(intnt);
                } else {
                    Intent intnt = new Intent(activity, PlayVideoActivity.class);
                    intnt.putExtra("From", "notification");
                    intnt.putExtra("VideoKey", referenceBankModel.getListVideolist().get(0).getVideocode());
                    intnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intnt);
                }
                break;
        }
    }

    /**
     * Posts the user and reference IDs to GET_REFERENCE_FAVOURITE and lets the reply decide the
     * icon. Errors are only printed, and the icon keeps its current state.
     */
    private void setFavouriteNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_REFERENCE_FAVOURITE;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Quotes are stripped and whitespace trimmed first, so a JSON string reply such as
                // "\"1\"" reads as 1. 1 means added and 0 means removed, and any other reply
                // changes nothing.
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
                Map<String, String> param = new HashMap<String, String>();
                param.put("TokenId", "YOUR_TOKEN_ID");
                param.put("userId", sessionManager.getPkUserID());
                param.put("RefID", strNoteID);
                return param;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private void openBrowser(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        // ACTION_VIEW with a web URI lets the system choose a browser or a matching app to open
        // it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }
}
