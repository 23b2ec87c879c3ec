/*
 * Shows one forum post passed in the launching Intent under "forum", with its author, subject,
 * HTML body, tags and replies, and lets the user reply, favourite, share, edit or delete it.
 * onCreate binds views, reads the ForumModel, wires the toolbar and notification drawer, then
 * setContentResources fills the views and starts loading replies. All server calls are Volley POST
 * requests built against sessionManager.getLink() and queued on AppController under TAG. A reply
 * load chains into a count load that merges like and dislike data into the same listForumReplay
 * list the CommentAdapter reads. The callbacks therefore refill that list in place and notify the
 * adapter rather than replacing it.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.greenfrvr.hashtagview.HashtagView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.CommentAdapter;
import com.fendevan.testcraft.adapters.ShareForumAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.classes.CustomEditText;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.ForumReplyModel;
import com.fendevan.testcraft.models.UserModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumDetailActivity extends NotificationActivity implements View.OnClickListener {
    public static final String TAG = ForumDetailActivity.class.getSimpleName();
    /**
     * Sent as the TokenId form field by every request built in this class.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";
    private Activity activity;
    /**
     * Read once in onCreate from the "forum" extra; every request uses its PK_ReferenceID as the
     * post key, so any handler here relies on onCreate having set it.
     */
    ForumModel forumModel;
    SessionManager sessionManager;
    @BindView(R.id.edtComment)
    EditText edtComment;
    @BindView(R.id.rcv_comment)
    RecyclerView rcvComment;
    /**
     * The same list instance is handed to CommentAdapter, so response handlers clear and refill it
     * instead of assigning a new list, which the adapter would never see.
     */
    List<ForumReplyModel> listForumReplay;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_detail);
        // Binding must come before setupToolBar and setContentResources, because both use bound
        // fields such as notificationDrawer and rcvComment that stay null until this call.
        ButterKnife.bind(this);
        activity = this;
        sessionManager = new SessionManager(this);
        // If the extra is absent this is null and the first getName call below throws.
        forumModel = (ForumModel) getIntent().getSerializableExtra("forum");
        setupToolBar();
        setContentResources();

        // Only the author (name without digits, camel case split into words) may edit or delete
        if (forumModel.getName().replaceAll("\\d+", "").replaceAll("(.)([A-Z])", "$1 $2").equalsIgnoreCase(sessionManager.getUserFirstAndLastName())){
            // For example a stored name "JaneDoe42" loses its digits to "JaneDoe", then a space
            // goes before each capital that follows another character, giving "Jane Doe", which
            // must equal the session's first and last name ignoring case.
            imgEditNote.setVisibility(View.VISIBLE);
            imgDeleteNote.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden icons take no space in the layout.
            imgEditNote.setVisibility(View.GONE);
            imgDeleteNote.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every static view from forumModel, registers this activity as listener for the action
     * icons, attaches the comment adapter and then asks the server for fresh replies.
     */
    private void setContentResources() {
        ((TextView) findViewById(R.id.txt_name)).setText(
                forumModel.getName().replaceAll("\\d+", "").replaceAll("(.)([A-Z])", "$1 $2"));

        ((TextView) findViewById(R.id.txt_title)).setText(forumModel.getRef_Subject());
        ((WebView) findViewById(R.id.txt_desc)).loadDataWithBaseURL(sessionManager.getLink(),
                forumModel.getComment(), "text/html", "utf-8", null);

        // The link, "upload/" and the photo name are joined with no separator added, so the stored
        // link must carry its own trailing slash.
        Picasso.with(ctx).load(sessionManager.getLink() + "upload/" + forumModel.getPhoto()).into(((ImageView)findViewById(R.id.img_user)));
        ((HashtagView) findViewById(R.id.hash_tag_view)).setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        // Tags are only set when the list has entries; on null or empty the view keeps its layout
        // default.
        if (forumModel.getListTags() != null && forumModel.getListTags().size() > 0){
            ((HashtagView) findViewById(R.id.hash_tag_view)).setData(forumModel.getListTags(), new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    // Each tag is shown exactly as stored, with no prefix or formatting.
                    return item;
                }
            });
        }

        ((TextView) findViewById(R.id.txt_date)).setText(forumModel.getCreatedDate());

        // Each of these ids is dispatched by the switch in onClick.
        findViewById(R.id.imgFavourite).setOnClickListener(this);
        findViewById(R.id.imgRefQue).setOnClickListener(this);
        findViewById(R.id.imgConForum).setOnClickListener(this);
        findViewById(R.id.imgGoogle).setOnClickListener(this);
        findViewById(R.id.imgYoutube).setOnClickListener(this);
        findViewById(R.id.imgWiki).setOnClickListener(this);
        findViewById(R.id.imgTranslator).setOnClickListener(this);
        findViewById(R.id.imgEncy).setOnClickListener(this);
        findViewById(R.id.imgDictionary).setOnClickListener(this);
        findViewById(R.id.btnComment).setOnClickListener(this);

        // Replies embedded in the model are shown at once, then replaced by the network result
        // below.
        listForumReplay = forumModel.getListForumComments();
        if (listForumReplay == null)
            listForumReplay = new ArrayList<>();
        // The adapter receives the post id and the shared reply list.
        rcvComment.setAdapter(new CommentAdapter(ctx, activity, forumModel.getPK_ReferenceID(), listForumReplay));
        getCommentNetworkData();
    }

    /**
     * Posts the forum id, rebuilds listForumReplay from the JSON array returned, then chains
     * getCommentCountData. It returns early without a request when AppUtils reports no network.
     */
    private void getCommentNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))return;
        final String url = sessionManager.getLink() + TcAPI.GET_FORUM_REPLY;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The list is cleared before parsing, so if parsing stops partway the list
                    // keeps only the items added so far, and the catch still notifies the adapter
                    // so the screen matches that partial list.
                    listForumReplay.clear();
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);

                        ForumReplyModel item = new ForumReplyModel();
                        // getString throws when a key is missing, which ends the loop and lands in
                        // the catch.
                        item.setId(object.getString("ID"));
                        item.setReply(object.getString("Reply"));
                        item.setCreateDate(object.getString("CreateDate"));
                        item.setPhoto(object.getString("photo"));
                        item.setName(object.getString("name"));
                        listForumReplay.add(item);
                    }

                    rcvComment.getAdapter().notifyDataSetChanged();
                    // Counts are requested only after the list is rebuilt, because their response
                    // is matched to this list by position.
                    getCommentCountData();
                } catch (Exception e) {
                    e.printStackTrace();
                    rcvComment.getAdapter().notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure is only printed; the list and screen keep their previous
                // content.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                params.put("forumId", forumModel.getPK_ReferenceID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Fetches per-reply like and dislike data for the post and writes it onto the existing
     * ForumReplyModel objects, then refreshes the adapter.
     */
    private void getCommentCountData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))return;
        final String url = sessionManager.getLink() + TcAPI.GET_FORUM_REPLY_COUNT;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray array = new JSONArray(response);
                    // Merges by index only when both sizes match: with 3 replies and 3 count
                    // objects, object i goes onto reply i; with 3 and 2 nothing is merged, yet the
                    // adapter is still refreshed. The server's order must match the reply order.
                    if (listForumReplay.size() == array.length()) {
                        for (int i = 0; i < listForumReplay.size(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            listForumReplay.get(i).setDislikeCount(object.getString("DislikeCount"));
                            listForumReplay.get(i).setLikeCount(object.getString("LikeCount"));
                            listForumReplay.get(i).setLike(object.getString("Like"));
                            listForumReplay.get(i).setDisLike(object.getString("DisLike"));
                        }
                    }
                    rcvComment.getAdapter().notifyDataSetChanged();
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
                params.put("TokenId", TOKEN_ID);
                // Unlike the reply request, this one also carries the session user id alongside
                // the post id.
                params.put("UserId", sessionManager.getPkUserID());
                params.put("id", forumModel.getPK_ReferenceID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    public void onClick(View v) {
        // Each case is one of the ids registered in setContentResources.
        switch (v.getId()) {
            case R.id.imgFavourite:
                setFavouriteNetworkData();
                break;
            case R.id.imgRefQue:
                // Opens AddNoteActivity for this forum, passing the subject code held in the
                // shared AppConst value.
                Intent note = new Intent(this, AddNoteActivity.class);
                note.putExtra("fromForum", true);
                note.putExtra("forum", forumModel);
                note.putExtra("SubjectID", AppConst.CurrentSubjectCode);
                startActivity(note);
                break;
            case R.id.imgConForum:
                // Opens AddForumActivity with this forum, then finishes this screen so Back does
                // not return to it.
                Intent intent = new Intent(ForumDetailActivity.this, AddForumActivity.class);
                intent.putExtra("fromForum", true);
                intent.putExtra("forum", forumModel);
                startActivity(intent);
                finish();
                break;
            case R.id.imgGoogle:
                // Each search link passes the subject through Uri.encode, so "Cell Biology"
                // becomes "Cell%20Biology" and reserved characters cannot break the URL.
                openBrowser("https://www.google.co.in/search?q=" + Uri.encode(forumModel.getRef_Subject()));
                break;
            case R.id.imgYoutube:
                openBrowser("https://www.youtube.com/results?search_query=" + Uri.encode(forumModel.getRef_Subject()));
                break;
            case R.id.imgWiki:
                openBrowser("https://en.wikipedia.org/wiki/" + Uri.encode(forumModel.getRef_Subject()));
                break;
            case R.id.imgTranslator:
                openBrowser("https://translate.google.co.in/#en/en/" + Uri.encode(forumModel.getRef_Subject()));
                break;
            case R.id.imgEncy:
                openBrowser("https://www.britannica.com/search?query=" + Uri.encode(forumModel.getRef_Subject()));
                break;
            case R.id.imgDictionary:
                openBrowser("http://www.dictionary.com/browse/" + Uri.encode(forumModel.getRef_Subject()));
                break;
            case R.id.btnComment:
                sendCommentNetwork();
                break;
        }
    }

    /**
     * Posts the comment text for this post and user; on success clears the input and reloads
     * replies, which in turn reloads counts.
     */
    private void sendCommentNetwork() {
        // Returns early on empty input or no network, so no request is queued.
        if (TextUtils.isEmpty(edtComment.getText().toString())) return;
        if (!AppUtils.isNetworkAvailable(ctx, true))return;
        final String url = sessionManager.getLink() + TcAPI.GET_FORUM_SEND_COMMENT;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Any body other than "" or "0" counts as success; on failure the text stays in
                // the field so the user can resend it.
                if (!response.equals("") && !response.equals("0")){
                    edtComment.clearFocus();
                    edtComment.setText("");
                    getCommentNetworkData();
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
                params.put("TokenId", TOKEN_ID);
                params.put("ReferenceID", forumModel.getPK_ReferenceID());
                params.put("userId", sessionManager.getPkUserID());
                // The text is read when Volley builds the body and is trimmed of outer whitespace.
                params.put("comment", edtComment.getText().toString().trim());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Toggles the favourite flag for this post on the server and updates the heart icon to the
     * state it returns.
     */
    private void setFavouriteNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))return;
        final String url = sessionManager.getLink() + TcAPI.GET_REFERENCE_FAVOURITE;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Quotes are stripped and spaces trimmed, so a JSON string body "\"1\"" reads as
                // 1: "1" shows the filled icon, "0" the outline, and any other body changes
                // nothing and shows no toast.
                if (response.replace("\"", "").trim().equals("1")){
                    ((ImageView)findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite);
                    Toast.makeText(ctx, "Added to Favourite", Toast.LENGTH_SHORT).show();
                } else if (response.replace("\"", "").trim().equals("0")){
                    ((ImageView)findViewById(R.id.imgFavourite)).setImageResource(R.drawable.ic_favorite_border);
                    Toast.makeText(ctx, "Removed from Favourite", Toast.LENGTH_SHORT).show();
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
                params.put("TokenId", TOKEN_ID);
                params.put("userId", sessionManager.getPkUserID());
                params.put("RefID", forumModel.getPK_ReferenceID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private void openBrowser(String url) {
        String openUrl = null;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            openUrl = "http://" + url;
        }else {
            openUrl = url;
        }
        // Hands the URL to whichever app handles ACTION_VIEW, leaving this screen on the back
        // stack.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl)));
    }

    /**
     * Wires the home, back and notification icons, sets the title and then installs the
     * notification drawer.
     */
    private void setupToolBar() {
            findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity;
                    // any other type makes the icon do nothing. CLEAR_TOP removes activities above
                    // an existing dashboard instance before this screen finishes.
                    SessionManager sessionManager = new SessionManager(ForumDetailActivity.this);
                    if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                        Intent intent = new Intent(ForumDetailActivity.this, DashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                        Intent intent = new Intent(ForumDetailActivity.this, TeacherDashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes through onBackPressed so an open drawer closes before the screen is
                    // left.
                    onBackPressed();
                }
            });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Post");
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDrawer.openDrawer(Gravity.END);
            }
        });
        // Runs after the listeners above, with notificationDrawer already bound.
        setupNotification();
    }
    /**
     * Visibility of the edit and delete icons is decided in onCreate by the author check.
     */
    @BindView(R.id.imgEditNote)
    ImageView imgEditNote;
    @BindView(R.id.imgDeleteNote)
    ImageView imgDeleteNote;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    ImageView imgPost;
    @OnClick(R.id.imgShare)
    public void ClickOnShare(){
        getUsersNetworkData("");
        shareNoteToUser();
    }

    @OnClick(R.id.imgDeleteNote)
    public void ClickDeleteNote(){
        View alertview = LayoutInflater.from(ctx).inflate(R.layout.alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(alertview);
        builder.setTitle("Alert");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteForumNetwork();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.imgEditNote)
    public void ClickEditNote(){
        // Uses the "ForumModel" and "Edit" extras, unlike the "forum" and "fromForum" extras sent
        // from onClick, and keeps this screen open underneath.
        Intent intent = new Intent(ForumDetailActivity.this, AddForumActivity.class);
        intent.putExtra("ForumModel",forumModel);
        intent.putExtra("Edit",true);
        startActivity(intent);
    }
    /**
     * Replaced with a fresh list each time the share dialog opens, and that list is the one handed
     * to the new ShareForumAdapter.
     */
    List<UserModel> listShareUser;
    RecyclerView rcvUserList;
    /**
     * Holds the latest user search so a newer one can cancel it; a cancelled Volley request
     * delivers no response, so only the newest search fills the list.
     */
    private StringRequest usersRequest;
    /**
     * Builds the share dialog with a search box and a user list; every text change re-queries
     * users by the full current text.
     */
    private void shareNoteToUser() {
        listShareUser = new ArrayList<>();
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_share_video, null);

        ((CustomEditText) view.findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends the whole current text, not only the changed characters.
                getUsersNetworkData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rcvUserList = view.findViewById(R.id.rcvUserList);
        // The adapter gets the dialog, the post id and the shared user list.
        rcvUserList.setAdapter(new ShareForumAdapter(ctx, dialog, forumModel.getPK_ReferenceID(), listShareUser));

        dialog.setView(view);
        dialog.setTitle("Share");
        dialog.show();
    }
    /**
     * Queries users matching the given name, for the session user, and refills listShareUser from
     * the response's "userlist" array.
     */
    private void getUsersNetworkData(String search) {

        final String url = sessionManager.getLink() + TcAPI.GET_USERLIST_SHAREVIDEO;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The array is taken before the list is cleared, so a body without "userlist"
                    // throws first and the previous list stays on screen.
                    JSONArray array = new JSONObject(response).getJSONArray("userlist");
                    listShareUser.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);

                        UserModel item = new UserModel();
                        item.setId(object.getString("id"));
                        item.setName(object.getString("name"));
                        item.setImg(object.getString("img"));
                        item.setUsertype(object.getString("usertype"));
                        listShareUser.add(item);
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
                params.put("TokenId", TOKEN_ID);
                params.put("userId", sessionManager.getPkUserID());
                params.put("name", search);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Cancels the previous search before the new one is queued, so responses cannot arrive out
        // of order and overwrite a newer result.
        if (usersRequest != null) usersRequest.cancel();
        usersRequest = stringRequest;
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
    /**
     * Same parsing as getUsersNetworkData against the recent-users endpoint, sending only the
     * token, and it does not cancel other requests.
     */
    private void getRecentUsersNetworkData() {

        final String url = sessionManager.getLink() + TcAPI.GET_RECENT_USERLIST_SHAREVIDEO;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray array = new JSONObject(response).getJSONArray("userlist");
                    listShareUser.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);

                        UserModel item = new UserModel();
                        item.setId(object.getString("id"));
                        item.setName(object.getString("name"));
                        item.setImg(object.getString("img"));
                        item.setUsertype(object.getString("usertype"));
                        listShareUser.add(item);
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
                params.put("TokenId", TOKEN_ID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Posts the forum id for deletion. A status of "1" closes the screen; any other status or an
     * unparsable body shows a retry toast, while a network error is only printed and leaves the
     * screen open.
     */
    private void deleteForumNetwork(){
        final  String url = sessionManager.getLink() + TcAPI.GET_FORUM_DELETE;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("1")){
                        finish();
                    } else{
                        Toast.makeText(ForumDetailActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ForumDetailActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                params.put("ID", forumModel.getPK_ReferenceID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest,TAG);
    }

    /**
     * Opening the drawer refreshes its content and badge, clears the launcher icon count and
     * cancels all of the app's shown notifications; closing refreshes the badge. The direct calls
     * at the end set both up before the drawer is ever opened.
     */
    private void setupNotification(){
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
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
     * A positive mCounter shows the badge with that number; zero or a negative value hides it.
     */
    public void setNotifCounter(){
        if (mCounter > 0){
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        }else {
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Refreshing here updates the drawer and badge after returning from other screens.
        super.onResume();
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        if (notificationDrawer.isDrawerOpen(Gravity.END)){
            notificationDrawer.closeDrawer(Gravity.END);
        }else {
            super.onBackPressed();
        }
    }
}
