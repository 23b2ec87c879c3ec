/*
 * Shows one subject note fetched from the server for the NoteID passed in the intent: its title,
 * HTML body, related videos and an optional list of further reading links. onCreate binds views
 * and calls setupToolBar, which puts the screen in its loading state, and then starts the detail
 * request. The parsed result is stored in subjectNoteMainModel, and the content, video and
 * search-icon click handlers read it later. Only after the detail response parses does the
 * activity request the reading links and fill the views. The notification drawer and toolbar badge
 * rely on the parent activity, and they are refreshed during onCreate, on each resume and on each
 * drawer open or close.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.NoteLinkAdapter;
import com.fendevan.testcraft.adapters.VideoAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.NoteLinkModel;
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

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The activity is its own click listener for the six search icons; the other views get anonymous
 * listeners.
 */
public class SubjectNoteDetailActivity extends NotificationActivity implements View.OnClickListener {

    public static final String TAG = SubjectNoteDetailActivity.class.getSimpleName();
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.cvSubjectNote)
    CardView cvSubjectNote;
    @BindView(R.id.cvTopicVideo)
    CardView cvTopicVideo;
    @BindView(R.id.rcvVideo)
    RecyclerView rcvVideo;
    @BindView(R.id.rcvNoteLink)
    RecyclerView rcvNoteLink;
    @BindView(R.id.txtContent)
    HtmlTextView txtContent;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    /**
     * The activity itself, usable as a Context from field initialisation on; activity below is the
     * same object but is only assigned in onCreate.
     */
    Context ctx = this;
    @BindView(R.id.btn_left)
    ImageView btn_left;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    private Activity activity;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.txtNotesLink)
    TextView txtNotesLink;

    SessionManager sessionManager;
    String strNoteID;
    /**
     * Filled by the detail response; the click handlers that read the first note expect that load
     * to have completed.
     */
    SubjectNoteMainModel subjectNoteMainModel = new SubjectNoteMainModel();
    /**
     * Toggle state for the reading-link header: 0 means the next tap collapses the list, 1 means
     * the next tap expands it.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_note_detail);
        ButterKnife.bind(this);
        activity = this;
        sessionManager = new SessionManager(this);
        // Same view as the bound txtContent field; only its typeface is set here.
        HtmlTextView htmlTextView = findViewById(R.id.txtContent);
        htmlTextView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));

        // Sent unchanged as NoteID in the detail request and as ID in the link request; it is null
        // if the extra is absent.
        strNoteID = getIntent().getStringExtra("NoteID");

        // Horizontal with reverseLayout true, so item order runs opposite to a default horizontal
        // list; the arrow buttons and the scroll listener work in adapter positions, not screen
        // sides.
        rcvVideo.setLayoutManager(new LinearLayoutManager(SubjectNoteDetailActivity.this,
                LinearLayoutManager.HORIZONTAL, true));

        // setupToolBar sets the loading state that setContentResources or showLoadError later
        // undoes, so it runs before the request is queued.
        setupToolBar();
        getNoteDetailNetwork();

        findViewById(R.id.imgGoogle).setOnClickListener(this);
        findViewById(R.id.imgYoutube).setOnClickListener(this);
        findViewById(R.id.imgWiki).setOnClickListener(this);
        findViewById(R.id.imgTranslator).setOnClickListener(this);
        findViewById(R.id.imgEncy).setOnClickListener(this);
        findViewById(R.id.imgDictionary).setOnClickListener(this);

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        rcvVideo.getLayoutManager();
                // Asks for the item just past the last visible one; for example, with items 0 to 2
                // visible this scrolls item 3 into view.
                rcvVideo.getLayoutManager().scrollToPosition(
                        linearLayoutManager.findLastVisibleItemPosition() + 1);
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        rcvVideo.getLayoutManager();
                // Mirrors the right arrow using the first visible position; for example, with
                // items 3 to 5 visible this scrolls item 2 into view.
                rcvVideo.getLayoutManager().scrollToPosition(
                        linearLayoutManager.findFirstVisibleItemPosition() - 1);
            }
        });

        txtNotesLink.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_down, 0);
        txtNotesLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace from the start: flag is 0, so the first tap hides the list, shows the down
                // icon and sets flag to 1; the next tap shows the list with the up icon and
                // "Hide".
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

        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first note's title and description in ReferenceBankLayerViewActivity,
                // together with the session's stored base link.
                Intent i = new Intent(ctx, ReferenceBankLayerViewActivity.class);
                i.putExtra("title", subjectNoteMainModel.getListSubjectNote().get(0).getTitle());
                i.putExtra("sLink", sessionManager.getLink());
                i.putExtra("Des", subjectNoteMainModel.getListSubjectNote().get(0).getDescription());
                activity.startActivity(i);
            }
        });
    }

    /**
     * POSTs NoteID and expects a JSON array whose first object holds SubjectNotelist and
     * Videolist. Any parse failure or error response hides the loading bar and shows a short
     * message.
     */
    private void getNoteDetailNetwork() {
        // Without a network the method returns before queuing anything, so the loading bar set in
        // setupToolBar stays on screen.
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        // The endpoint is the session's stored base link plus the API path; the same base is
        // reused below for the image and upload URLs.
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_NOTE_DETAIL;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    // Only the first object of the array is read; if the response is not an array,
                    // or that object lacks a key, the exception lands in showLoadError.
                    JSONArray array = new JSONArray(response);
                    JSONObject jsonObject = array.getJSONObject(0);
                    JSONArray mainArray = jsonObject.getJSONArray("SubjectNotelist");
                    List<SubjectNoteModel> subjectNoteModels = new ArrayList<>();
                    for (int i = 0; i < mainArray.length(); i++) {
                        SubjectNoteModel subjectNoteModel = new SubjectNoteModel();
                        JSONObject noteJsonObject = mainArray.getJSONObject(i);
                        // getString throws on any missing key, so one incomplete note fails the
                        // whole load instead of being skipped.
                        subjectNoteModel.setSubjectNoteID(noteJsonObject.getString("SubjectNoteID"));
                        subjectNoteModel.setTitle(noteJsonObject.getString("Title"));
                        subjectNoteModel.setDescription(noteJsonObject.getString("Description"));
                        subjectNoteModel.setFileName(noteJsonObject.getString("FileName"));
                        subjectNoteModel.setFileNameDiaplay(noteJsonObject.getString("FileNameDiaplay"));
                        subjectNoteModel.setStatus(noteJsonObject.getString("Status"));
                        subjectNoteModel.setSubjectID(noteJsonObject.getString("SubjectID"));
                        subjectNoteModel.setTopicID(noteJsonObject.getString("TopicID"));
                        subjectNoteModel.setTopicName(noteJsonObject.getString("TopicName"));
                        subjectNoteModel.setSubjectName(noteJsonObject.getString("SubjectName"));
                        subjectNoteModel.setCreatedBy(noteJsonObject.getString("CreatedBy"));
                        subjectNoteModel.setCreatedDate(noteJsonObject.getString("CreatedDate"));

                        subjectNoteModels.add(subjectNoteModel);
                    }
                    subjectNoteMainModel.setListSubjectNote(subjectNoteModels);

                    // The video list comes from the same first object, and each entry needs ID,
                    // Title, videoCode and Thumbnail.
                    JSONArray videoArray = jsonObject.getJSONArray("Videolist");
                    List<VideoModel> videoModels = new ArrayList<>();
                    for (int j = 0; j < videoArray.length(); j++) {
                        VideoModel videoModel = new VideoModel();
                        JSONObject videoJsonObject = videoArray.getJSONObject(j);
                        videoModel.setId(videoJsonObject.getString("ID"));
                        videoModel.setTitle(videoJsonObject.getString("Title"));
                        videoModel.setVideocode(videoJsonObject.getString("videoCode"));
                        videoModel.setThumbnail(videoJsonObject.getString("Thumbnail"));
                        videoModels.add(videoModel);
                    }
                    subjectNoteMainModel.setListTopicVideo(videoModels);

                    // Links are requested only after the detail parses and before the views are
                    // filled; a throw from setContentResources still reaches the catch below.
                    getNoteLinkData();
                    setContentResources();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showLoadError();
            }
        }) {
            // Volley sends this map as form parameters in the POST body.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("NoteID", strNoteID);
                // A copy without TokenId is printed, so the token value is not written to standard
                // output with the other parameters.
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());

                return params;
            }
        };

        // Queued with TAG as its tag; the listeners run later on the main thread, after onCreate
        // has returned.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Fetches reading links for the note with Type 0. Unlike the detail request, a failure here is
     * only printed, and the note itself still shows.
     */
    private void getNoteLinkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_NOTE_LINK;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a JSON object with a ReferenceLink array, unlike the detail
                    // response, which is an array.
                    JSONArray referenceArray = jsonObject.getJSONArray("ReferenceLink");
                    List<NoteLinkModel> referenceLinklistModels = new ArrayList<>();

                    for (int j = 0; j < referenceArray.length(); j++) {
                        JSONObject referenceJsonObject = referenceArray.getJSONObject(j);
                        NoteLinkModel referenceLinklistModel = new NoteLinkModel();
                        referenceLinklistModel.setID(referenceJsonObject.getString("ID"));
                        referenceLinklistModel.setTitle(referenceJsonObject.getString("Title"));
                        referenceLinklistModel.setLevel(referenceJsonObject.getString("Level"));
                        referenceLinklistModel.setType(referenceJsonObject.getString("Type"));
                        referenceLinklistModels.add(referenceLinklistModel);
                    }

                    // With no links the header and list are left untouched, so an empty result
                    // adds nothing to the screen.
                    if (referenceLinklistModels.size() > 0) {
                        txtNotesLink.setVisibility(View.VISIBLE);

                        NoteLinkAdapter noteLinkAdapter = new NoteLinkAdapter(ctx, activity, referenceLinklistModels, TAG);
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("ID", strNoteID);
                params.put("Type", "0");
                Map<String, String> logParams = new HashMap<>(params);
                logParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + logParams.toString());

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Runs inside the detail response's try block. The loading bar is hidden first, so an empty
     * SubjectNotelist makes get(0) throw after the card is already shown, and the load error
     * message is then shown.
     */
    private void setContentResources() {
        pbrMainLoading.setVisibility(View.GONE);
        cvSubjectNote.setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(subjectNoteMainModel.getListSubjectNote().get(0).getTitle());
        txtTitle.setText(subjectNoteMainModel.getListSubjectNote().get(0).getTitle());

        // Images inside the HTML body resolve against the server's upload folder, built from the
        // same base link as the API.
        txtContent.setHtml(subjectNoteMainModel.getListSubjectNote().get(0).getDescription(), new HtmlHttpImageGetter(txtContent, sessionManager.getLink() + "upload"));

        // The null check covers a model whose video list was never set; an empty list hides the
        // video card in the same way as a null one.
        if (subjectNoteMainModel.getListTopicVideo() != null && subjectNoteMainModel.getListTopicVideo().size() > 0) {
            VideoAdapter videoAdapter = new VideoAdapter(ctx, subjectNoteMainModel.getListTopicVideo());
            rcvVideo.setAdapter(videoAdapter);
            cvTopicVideo.setVisibility(View.VISIBLE);

            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                    // Codes containing "v_" are played as uploaded files from the upload folder.
                    // Any other code goes to PlayVideoActivity with the whole model, which must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    if (subjectNoteMainModel.getListTopicVideo().get(position).getVideocode().contains("v_")) {
                        Intent i = new Intent(activity, VideoViewActivity.class);
                        i.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + subjectNoteMainModel.getListTopicVideo().get(position).getVideocode());
                        activity.startActivity(i);
                    } else {
                        Intent intent = new Intent(ctx, PlayVideoActivity.class);
                        intent.putExtra("YoutubeVideo", subjectNoteMainModel.getListTopicVideo().get(position));
                        // NEW_TASK is set for this start only; the uploaded-file path above starts
                        // without it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                }
            });

            // View.setOnScrollChangeListener exists only from API 23, so on older devices both
            // arrows keep whatever visibility they already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                                rcvVideo.getLayoutManager();

                        // The left arrow hides while position 0 is visible and the right arrow
                        // hides while the last index is visible; for example, with 4 videos and
                        // items 1 to 3 visible, left shows and right hides.
                        if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                            btn_left.setVisibility(View.GONE);
                        } else {
                            btn_left.setVisibility(View.VISIBLE);
                        }

                        if (linearLayoutManager.findLastVisibleItemPosition() == subjectNoteMainModel.getListTopicVideo().size() - 1) {
                            btn_right.setVisibility(View.GONE);
                        } else {
                            btn_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        } else {
            cvTopicVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the toolbar buttons, puts the screen in its loading state and sets up the notification
     * drawer; it is called once from onCreate, before the detail request.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(SubjectNoteDetailActivity.this);
                Intent intent;
                // User type "5" goes to DashboardActivity and "3" goes to
                // TeacherDashboardActivity, each clearing the activities above it and finishing
                // this one; with any other type the tap does nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    intent = new Intent(SubjectNoteDetailActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    intent = new Intent(SubjectNoteDetailActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Starts in the loading state. setContentResources reverses it once a detail response
        // has been parsed; a failed load only hides the loading bar.
        cvSubjectNote.setVisibility(View.GONE);
        cvTopicVideo.setVisibility(View.GONE);

        pbrMainLoading.setVisibility(View.VISIBLE);

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Routes through onBackPressed so an open drawer closes first.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("");
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                notificationDrawer.openDrawer(Gravity.END);
            }
        });

        // Starting label only; the header itself becomes visible only once a non-empty link list
        // arrives.
        txtNotesLink.setText("Also read");
        setupNotification();
    }

    /**
     * Registers the drawer listener, then refreshes the drawer contents and badge once.
     */
    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setupNotificationDrawer();
                setNotifCounter();
                // Opening the drawer also clears the launcher icon badge count through
                // ShortcutBadger.
                ShortcutBadger.removeCount(ctx);
                //Clear All notification from status bar
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Refreshes the toolbar badge from mCounter after the drawer closes.
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        setupNotificationDrawer();
        setNotifCounter();
    }

    public void setNotifCounter() {
        // mCounter is inherited from the parent activity; a count of zero or less hides the badge,
        // otherwise its value is shown as text.
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else {
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawer contents and badge are refreshed on every resume, not only during onCreate.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the end-side notification drawer; only when it is closed does the
        // activity leave.
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    private void showLoadError() {
        // Only the loading bar is hidden; the note and video cards stay hidden from the loading
        // state.
        pbrMainLoading.setVisibility(View.GONE);
        Toast.makeText(ctx, "Could not load this note.", Toast.LENGTH_SHORT).show();
    }

    private void openBrowser(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void onClick(View v) {
        // Each icon searches an outside site for the first note's title, encoded with Uri.encode
        // so spaces and symbols fit in a URL path or query.
        switch (v.getId()) {
            case R.id.imgDictionary:
                openBrowser("http://www.dictionary.com/browse/" + Uri.encode(subjectNoteMainModel.getListSubjectNote().get(0).getTitle()));
                break;
            case R.id.imgEncy:
                openBrowser("https://www.britannica.com/search?query=" + Uri.encode(subjectNoteMainModel.getListSubjectNote().get(0).getTitle()));
                break;
            case R.id.imgGoogle:
                openBrowser("https://www.google.co.in/search?q=" + Uri.encode(subjectNoteMainModel.getListSubjectNote().get(0).getTitle()));
                break;
            case R.id.imgTranslator:
                openBrowser("https://translate.google.co.in/#en/en/" + Uri.encode(subjectNoteMainModel.getListSubjectNote().get(0).getTitle()));
                break;
            case R.id.imgWiki:
                openBrowser("https://en.wikipedia.org/wiki/" + Uri.encode(subjectNoteMainModel.getListSubjectNote().get(0).getTitle()));
                break;
            case R.id.imgYoutube:
                openBrowser("https://www.youtube.com/results?search_query=" + Uri.encode(subjectNoteMainModel.getListSubjectNote().get(0).getTitle()));
                break;
        }
    }
}
