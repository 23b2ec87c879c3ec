/*
 * Plays one YouTube video named by the intent, either as a VideoKey string or as a serialized
 * VideoModel. Around the player it shows reference keyphrases and topics from a video-detail
 * request, records a recent view, and offers a dialog for sharing the video with users found by a
 * name search. In "Assignment" mode it hides those sections and shows a button that either starts
 * the assignment test or opens its results. Player initialization needs two things, the answered
 * key request and a 1200 ms delay, tracked by two flags; whichever of keyAnswered and the delayed
 * runnable comes second calls initialize. Every server call is a Volley POST queued through
 * AppController, with a TokenId form field and usually the user id from SessionManager, and the
 * URL built from the session's base link plus an endpoint path.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.greenfrvr.hashtagview.HashtagView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ShareVideoAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.classes.CustomEditText;
import com.fendevan.testcraft.models.UserModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.models.VideoReferenceModel;
import com.fendevan.testcraft.models.VideoTopicModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public static final String TAG = PlayVideoActivity.class.getSimpleName();
    /**
     * Passed to getErrorDialog in onInitializationFailure; onActivityResult matches it to retry
     * initialization.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Starts empty and is filled only when getAPIYoutubeKey gets status "1". The player is
     * initialized once the key request has answered and the delay in onCreate has passed, and
     * again on a recovery retry.
     */
    private String DEVELOPER_KEY = "";
    /**
     * Set by the delayed runnable in onCreate; paired with keyRequestDone so that only the later
     * of the two events initializes the player.
     */
    private boolean initDelayPassed = false;
    /**
     * Set by keyAnswered after any response or error from the key request. Volley delivers
     * responses on the main thread and the Handler posts there too, so both flags are read and
     * written on one thread.
     */
    private boolean keyRequestDone = false;
    /**
     * Text last typed in the share dialog's search field; getUsersNetworkData drops responses
     * whose query differs from it.
     */
    private String lastSearchText = "";
    /**
     * The "YoutubeVideo" extra. It supplies title, description and video code when VideoKey is
     * null, and the fallback id for the recent-view and detail requests.
     */
    private VideoModel video = null;
    @BindView(R.id.youTubePlayerView)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.llkeyPhrase)
    LinearLayout llkeyPhrase;
    @BindView(R.id.llTopic)
    LinearLayout llTopic;
    @BindView(R.id.llGoToQues)
    LinearLayout llGoToQues;
    @BindView(R.id.txtGotoQuestion)
    TextView txtGotoQuestion;
    HashtagView hv;
    /**
     * Intent extras read in onCreate; getStringExtra gives null for any extra that was not sent,
     * and several checks below test for that.
     */
    String strFrom = "", strVideoKey = "", strVideoID = "", strTestID = "";
    String strExamStatus = "";
    String strTestName = "";
    String strAssignmentID = "";
    Context ctx;
    private Activity activity;
    /**
     * Created anew each time the share dialog opens and handed to its adapter; search responses
     * clear and refill this same list so the adapter sees the change.
     */
    List<UserModel> listShareUser;
    RecyclerView rcvUserList;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // Application context, used for the share adapter and the "Video not Available" toast.
        ctx = getApplicationContext();
        activity = PlayVideoActivity.this;
        hv = (HashtagView) findViewById(R.id.hashtagKeyphrase);
        hv.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        hv.addOnTagClickListener(new HashtagView.TagsClickListener() {
            @Override
            public void onItemClicked(Object item) {
                // The keyphrase view only receives VideoReferenceModel items from
                // getKeyphraseData, so the cast holds; the clicked item's id opens its reference
                // detail.
                VideoReferenceModel objTM = (VideoReferenceModel) item;
                Intent i = new Intent(PlayVideoActivity.this, KeyWordReferenceBankDetailActivity.class);
                i.putExtra("referenceId", objTM.getId());
                startActivity(i);
            }
        });
        // "Assignment" in From switches the screen to assignment mode below; any other value, or
        // none, keeps the keyphrase and topic sections.
        strFrom = getIntent().getStringExtra("From");
        strExamStatus = getIntent().getStringExtra("ExamStatusID");
        strVideoID = getIntent().getStringExtra("videoID");
        strVideoKey = getIntent().getStringExtra("VideoKey");
        strTestID = getIntent().getStringExtra("testID");
        strTestName = getIntent().getStringExtra("AssignmentName");
        strAssignmentID = getIntent().getStringExtra("AssignmentID");
        // Fills the @BindView fields from the layout set above; txtGotoQuestion and the section
        // layouts are null until this runs.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // Exam status "5" is the result case: the button label changes here and its click opens
        // the result screen.
        if (strExamStatus != null && strExamStatus.equalsIgnoreCase("5")) {
            txtGotoQuestion.setText("Result View");
        }
        if (strFrom != null) {
            if (strFrom != null) {
                // Assignment mode hides keyphrases, topics, title and description, and shows the
                // go-to-question row when a test id was passed.
                if (strFrom.equalsIgnoreCase("Assignment")) {
                    llkeyPhrase.setVisibility(View.GONE);
                    llTopic.setVisibility(View.GONE);
                    TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
                    TextView txtDesciption = (TextView) findViewById(R.id.txtDesciption);
                    txtTitle.setVisibility(View.GONE);
                    txtDesciption.setVisibility(View.GONE);
                    if (!strTestID.isEmpty() || !strTestID.equalsIgnoreCase("")) {
                        llGoToQues.setVisibility(View.VISIBLE);
                    }
                } else if (strFrom.equalsIgnoreCase("video")) {
                }
            }
        }
        txtGotoQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null status or any status other than "5" starts the assignment via
                // assignmentStart; only "5" opens ResultDeclareFullViewActivity with isMcq "0" and
                // closes this screen.
                if (strExamStatus == null) {
                    assignmentStart(strAssignmentID);
                } else if (strExamStatus.equalsIgnoreCase("5")) // result
                {
                    Intent i = new Intent(PlayVideoActivity.this, ResultDeclareFullViewActivity.class);
                    //sent intent to activity for passing extra parameter to next page
                    i.putExtra("testID", strTestID);
                    i.putExtra("isMcq", "0");
                    startActivity(i);
                    finish();
                } else {
                    assignmentStart(strAssignmentID);
                }
            }
        });

        // Read before the requests are queued, because their parameter builders and setContentData
        // fall back to this model.
        video = (VideoModel) getIntent().getSerializableExtra("YoutubeVideo");
        // Queued first so the key can arrive before the 1200 ms delay ends.
        getAPIYoutubeKey();
        // An exception while queuing the recent-view request or filling the header is printed and
        // the activity carries on.
        try {
            addRecentViewNetwork();
            setContentData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // With a null videoID extra, getKeyphraseData's parameters fall back to the VideoModel's
        // id.
        getKeyphraseData(strVideoID);
        // Initialization waits 1200 ms so the key request can usually answer first. If it has not
        // answered by then, its answer initializes the player instead. The cast works because this
        // class implements OnInitializedListener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marks the delay as passed so a key answer arriving later initializes the player
                // itself.
                initDelayPassed = true;
                if (keyRequestDone) {
                    youTubePlayerView.initialize(DEVELOPER_KEY, (YouTubePlayer.OnInitializedListener) PlayVideoActivity.this.activity);
                }
            }
        }, 1200);
    }

    /**
     * Fetches the player key asynchronously. A status other than "1", a malformed body or a
     * network error leaves DEVELOPER_KEY empty and is only printed; the player then reports it.
     */
    private void getAPIYoutubeKey() {
        // Base link stored in the session plus the key endpoint path.
        String url = sessionManager.getLink() + TcAPI.GET_ADD_YOUTUBE_API_KEY;
        StringRequest Request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String Status = jsonObj.getString("status");
                    if (Status.equals("1")) {
                        // The key is carried in the "msg" field of a status "1" reply.
                        DEVELOPER_KEY = jsonObj.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block so every response, parsed or not, marks the key
                // request done and lets initialization go ahead.
                keyAnswered();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // An error also counts as an answer, so the player still initializes, with an
                // empty key.
                keyAnswered();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as a form field, as in every request in this class.
                params.put("TokenId", "YOUR_TOKEN_ID");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(Request, TAG);
    }

    /**
     * Marks the key request as answered and initializes only if the delay has passed; otherwise
     * the delayed runnable does it. Key answered at 800 ms: flag set, no call; the runnable at
     * 1200 ms sees the flag and initializes. Key at 2000 ms: the runnable at 1200 ms does nothing,
     * and this call initializes.
     */
    private void keyAnswered() {
        keyRequestDone = true;
        if (initDelayPassed) {
            youTubePlayerView.initialize(DEVELOPER_KEY, PlayVideoActivity.this);
        }
    }

    /**
     * Records the video as recently viewed by the session user; the reply is only printed.
     */
    private void addRecentViewNetwork() {
        String url = sessionManager.getLink() + TcAPI.GET_ADD_RECENT_VIDEO;
        StringRequest Request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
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
                params.put("UserId", sessionManager.getPkUserID());
                // A non-empty VideoKey means the id comes from the "videoID" extra; otherwise it
                // comes from the VideoModel, which must then be present.
                if (strVideoKey != null && !strVideoKey.equalsIgnoreCase("")) {
                    params.put("VideoId", strVideoID);
                } else {
                    params.put("VideoId", video.getId());
                }
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(Request, TAG);
    }


    /**
     * Sets the toolbar title from AssignmentName and wires the back and share buttons; title and
     * description text are filled only from a VideoModel.
     */
    private void setContentData() {
        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText(strTestName);
        View imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        View imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideoToUser();
            }
        });
        // A null VideoKey makes the VideoModel the only source; if it is missing too, the screen
        // shows a toast and closes.
        if (strVideoKey == null) {
            if (video == null) {
                Toast.makeText(ctx, "Video not Available", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
            txtTitle.setText(video.getTitle());
            TextView txtDesciption = (TextView) findViewById(R.id.txtDesciption);
            txtDesciption.setText(video.getDescription());
            // A second detail request for this case; each response redraws both the keyphrase and
            // topic sections.
            getKeyphraseData(strVideoID);
        }
    }

    /**
     * Opens a share dialog whose search field drives the user list; the list is empty until the
     * first keystroke.
     */
    private void shareVideoToUser() {
        listShareUser = new ArrayList<>();
        final AlertDialog builder = new AlertDialog.Builder(PlayVideoActivity.this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share_video, null);
        CustomEditText edtSearch = (CustomEditText) dialogView.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a search request. Responses for older text are ignored,
                // so the latest text decides the list.
                lastSearchText = s.toString();
                getUsersNetworkData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rcvUserList = (RecyclerView) dialogView.findViewById(R.id.rcvUserList);
        // The adapter receives the dialog, the video id (the VideoModel's id when present, else
        // the videoID extra) and the shared list instance.
        rcvUserList.setAdapter(new ShareVideoAdapter(ctx, builder, video != null ? video.getId() : strVideoID, listShareUser));
        builder.setView(dialogView);
        builder.setTitle("Share");
        builder.show();
    }

    /**
     * Searches users by name for the share dialog and replaces the dialog's list with the result.
     */
    private void getUsersNetworkData(String text) {
        String url = sessionManager.getLink() + TcAPI.GET_USERLIST_SHAREVIDEO;
        StringRequest Request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // Checked after parsing: type "a" then "ab", and a reply for "a" arriving
                    // after "ab" was typed is dropped here.
                    if (!text.equals(lastSearchText)) {
                        return;
                    }
                    JSONArray jArray = jsonObj.getJSONArray("userlist");
                    // Cleared and refilled in place, because the adapter holds this very list.
                    listShareUser.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject catObj = jArray.getJSONObject(i);
                        UserModel model = new UserModel();
                        model.setId(catObj.getString("id"));
                        model.setName(catObj.getString("name"));
                        model.setImg(catObj.getString("img"));
                        model.setUsertype(catObj.getString("usertype"));
                        listShareUser.add(model);
                    }
                    rcvUserList.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    // A malformed body or a missing field is printed, and the list is not redrawn.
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
                params.put("userId", sessionManager.getPkUserID());
                params.put("name", text);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(Request, TAG);
    }

    /**
     * Loads the recent-users list into the share list, parsed the same way as search results, but
     * without a query or a staleness check.
     */
    private void getRecentUsersNetworkData() {
        String url = sessionManager.getLink() + TcAPI.GET_RECENT_USERLIST_SHAREVIDEO;
        StringRequest Request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray jArray = jsonObj.getJSONArray("userlist");
                    listShareUser.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject catObj = jArray.getJSONObject(i);
                        UserModel model = new UserModel();
                        model.setId(catObj.getString("id"));
                        model.setName(catObj.getString("name"));
                        model.setImg(catObj.getString("img"));
                        model.setUsertype(catObj.getString("usertype"));
                        listShareUser.add(model);
                    }
                    rcvUserList.getAdapter().notifyDataSetChanged();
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
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(Request, TAG);
    }

    /**
     * Fetches the video's references and topics and fills the two hashtag views, or hides their
     * sections when a list comes back empty.
     */
    private void getKeyphraseData(final String videoID) {
        String url = sessionManager.getLink() + TcAPI.GET_VIDEO_DETAIL;
        StringRequest Request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    List<VideoReferenceModel> listCustom = new ArrayList<>();
                    // getJSONArray throws when "references" is absent, which also skips the topic
                    // section through the catch below.
                    JSONArray jArray = jsonObj.getJSONArray("references");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject catObj = jArray.getJSONObject(i);
                        VideoReferenceModel model = new VideoReferenceModel();
                        model.setId(catObj.getString("id"));
                        model.setTitle(catObj.getString("title"));
                        listCustom.add(model);
                    }
                    // An empty list hides the section. A non-empty one shows it, except for an
                    // assignment, where onCreate hid it and it stays hidden.
                    if (listCustom.size() > 0 && !"Assignment".equalsIgnoreCase(strFrom)) {
                        llkeyPhrase.setVisibility(View.VISIBLE);
                        hv.setData(listCustom, new HashtagView.DataTransform<VideoReferenceModel>() {
                            @Override
                            public CharSequence prepare(VideoReferenceModel item) {
                                return item.getTitle();
                            }
                        });
                    } else {
                        llkeyPhrase.setVisibility(View.GONE);
                    }
                    List<VideoTopicModel> listTopic = new ArrayList<>();
                    JSONArray jArrayTopic = jsonObj.getJSONArray("topic");
                    for (int i = 0; i < jArrayTopic.length(); i++) {
                        JSONObject catObj = jArrayTopic.getJSONObject(i);
                        VideoTopicModel model = new VideoTopicModel();
                        model.setId(catObj.getString("id"));
                        model.setTopicName(catObj.getString("TopicName"));
                        listTopic.add(model);
                    }
                    if (listTopic.size() > 0 && !"Assignment".equalsIgnoreCase(strFrom)) {
                        llTopic.setVisibility(View.VISIBLE);
                        // Found by id on each response, since only the keyphrase view is kept in a
                        // field.
                        HashtagView hvTopic = (HashtagView) findViewById(R.id.hashtagTopic);
                        hvTopic.setData(listTopic, new HashtagView.DataTransform<VideoTopicModel>() {
                            @Override
                            public CharSequence prepare(VideoTopicModel item) {
                                return item.getTopicName();
                            }
                        });
                    } else {
                        llTopic.setVisibility(View.GONE);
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
                params.put("userid", sessionManager.getPkUserID());
                // A null argument falls back to the VideoModel's id.
                if (videoID == null) {
                    params.put("id", video.getId());
                } else {
                    params.put("id", videoID);
                }

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(Request, TAG);
    }


    /**
     * A user-recoverable error shows the player library's dialog, whose result returns to
     * onActivityResult with RECOVERY_DIALOG_REQUEST; any other error shows a toast built from the
     * error_player format string and the reason.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(
                    getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On a restored player nothing is cued, since it keeps its earlier state. Otherwise the video
     * is cued without starting, using the VideoModel's code when VideoKey is null.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored) {
            if (strVideoKey == null) {
                player.cueVideo(video.getVideocode());
            } else {
                player.cueVideo(strVideoKey);
            }
            player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                @Override
                public void onPlaying() {
                    Log.d("--->", "onPlaying");
                    // Each start of playback in assignment mode, including each resume after a
                    // pause, posts another view flag.
                    if (!TextUtils.isEmpty(strFrom)) {
                        if (strFrom.equalsIgnoreCase("Assignment")) {
                            insertVideoViewFlag(strVideoID, strAssignmentID);
                        }
                    }
                }

                // The remaining playback events are only logged.
                @Override
                public void onPaused() {
                    Log.d("--->", "onPaused");
                }

                @Override
                public void onStopped() {
                    Log.d("--->", "onStopped");
                }

                @Override
                public void onBuffering(boolean b) {
                    Log.d("--->", "onBuffering");
                }

                @Override
                public void onSeekTo(int i) {
                    Log.d("--->", "onSeekTo");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any result code of the recovery request and uses whatever DEVELOPER_KEY holds
        // at that moment.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
        }
    }

    /**
     * Returns the same player view as youTubePlayerView, typed as a Provider.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
    }

    /**
     * Asks the server to start the assignment for this student. Status "1" opens
     * TestTakingTimeBaseActivity with From and testID and closes this screen; status "0" toasts
     * the server's msg; any other status does nothing.
     */
    public void assignmentStart(final String assignmentId) {
        String url = sessionManager.getLink() + TcAPI.ASSIGNMENT_VIDEO_START;
        StringRequest Request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = null;
                        try {
                            System.out.println(TAG + "->Response : " + response);
                            jsonObject = new JSONObject(response);
                            String strStatus = jsonObject.getString("status");
                            if (strStatus.equalsIgnoreCase("1")) {
                                //sent intent to activity for passing extra parameter to next page
                                Intent i = new Intent(PlayVideoActivity.this, TestTakingTimeBaseActivity.class);
                                i.putExtra("From", strFrom);
                                i.putExtra("testID", strTestID);
                                startActivity(i);
                                finish();
                            } else if (strStatus.equalsIgnoreCase("0")) {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("StudentID", sessionManager.getPkUserID());
                params.put("AssignmentID", assignmentId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(Request, TAG);
    }

    /**
     * Records that the student played this video within the assignment; the reply is only printed.
     * The parameters shadow the fields of the same names, and the request is queued and logged
     * under its own tag rather than TAG.
     */
    public void insertVideoViewFlag(final String strVideoID, final String strAssignmentID) {
        String url = sessionManager.getLink() + TcAPI.INSERT_ASSIGNMENT_VIDEO_VIEW;
        StringRequest Request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestInfoAdapter" + "->Response : " + response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("StudentID", sessionManager.getPkUserID());
                params.put("VideoID", strVideoID);
                params.put("AssignmentID", strAssignmentID);
                System.out.println("TestInfoAdapter" + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(Request, "TestInfoAdapter");
    }
}
