/*
 * Lets a user write a new note or edit an existing one, and posts it to the server as form fields.
 * The intent extras choose the mode. A NoteModel means edit, and the note's details are fetched
 * and shown; reference or forum extras prefill the title and show the source text and its first
 * uploaded image. Chapter, topic and subtopic are picked from server lists into temp IDs, which
 * onClickSave copies into the filter IDs that the save request reads. A picked file is compressed
 * and sent on a separate upload queue, and the returned path becomes the note's FileName; the
 * share dialog collects user IDs for a new note.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ShareNoteAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.FilterModel;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.NoteModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.models.UserModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.FileUtils;
import com.fendevan.testcraft.utils.HtmlEditTextView;
import com.fendevan.testcraft.utils.IOUtil;
import com.fendevan.testcraft.utils.ImagePath;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.utils.VolleyMultipartRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

/**
 * Form state lives in fields that click handlers, dialog callbacks and Volley listeners share.
 * Each getParams override reads those fields when Volley builds the request body, not when the
 * request object is created.
 */
public class AddNoteActivity extends AppCompatActivity {

    /**
     * Tags every StringRequest this screen queues on AppController, so cancelPendingRequests(TAG)
     * drops them all at once; the multipart upload request does not carry this tag.
     */
    public static final String TAG = AddNoteActivity.class.getSimpleName();
    @BindView(R.id.edtComment)
    HtmlEditTextView edtComment;
    @BindView(R.id.imgRefContent)
    ImageView imgRefContent;
    @BindView(R.id.txtChapterFilter)
    TextView txtChapterFilter;
    @BindView(R.id.txtTopicFilter)
    TextView txtTopicFilter;
    @BindView(R.id.txtSubTopicFilter)
    TextView txtSubTopicFilter;
    @BindView(R.id.txtAttachFilename)
    TextView txtAttachFilename;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.txtShare)
    TextView txtShare;
    @BindView(R.id.txtSharelbl)
    TextView txtSharelbl;
    @BindView(R.id.svMainView)
    ScrollView svMainView;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    @BindView(R.id.llMoreView)
    LinearLayout llMoreView;
    @BindView(R.id.txtAddmore)
    TextView txtAddmore;
    @BindView(R.id.imgAttach)
    ImageView imgAttach;
    /**
     * Points at the list in the most recent share dialog. The user search listener notifies its
     * adapter, so this must be set before a search response is handled.
     */
    RecyclerView rcvUserList;
    /**
     * Replaced with a new empty list each time the share dialog opens. The adapter and item-click
     * handler use the list present at that moment, and search responses clear and refill it in
     * place.
     */
    List<UserModel> listShareUser;
    /**
     * Holds the text of the latest user search; a response whose own search text differs from it
     * is dropped.
     */
    private String lastSearchText = "";
    public String imagePath = "";
    /**
     * Raw "Value" string from the upload response; the part before the first "|" becomes
     * nimageTag.
     */
    public String UploadedFileName = "";
    public String imageTag = "";
    public String spanTag = "";
    /**
     * Server path of the last uploaded attachment, empty until an upload returns Key true; both
     * save requests send it as FileName.
     */
    public String nimageTag = "";

    /**
     * Request code passed with the file chooser intent.
     */
    private static final int FILE_SELECT_CODE = 0;
    Context ctx = this;
    SessionManager sessionManager;
    /**
     * 0 while the extra fields are hidden, 1 while they are shown; OnClickViewMore flips it.
     */
    int viewFlag = 0;
    boolean fromReference = false;
    boolean fromForum = false;
    /**
     * Starts as an empty model so the forum path can copy comment and subject into it; the
     * reference path replaces it with the intent extra.
     */
    ReferenceBankModel referenceBankModel = new ReferenceBankModel();
    /**
     * Null for a new note. When set, save goes to editNoteNetwork, and the screen loads the note's
     * details first.
     */
    NoteModel noteModel;
    /**
     * IDs sent with the note. They stay "0" until onClickSave copies the temp*Id values in.
     */
    String filterChapterId = "0";
    String filterTopicId = "0";
    String filterSubTopicId = "0";
    /**
     * Set only by the pick dialogs. The topic and subtopic lookups query by tempChapterId and
     * tempTopicId, so they follow the latest pick even before saving. In edit mode these start at
     * "0", because the names loaded from the server do not set them.
     */
    String tempChapterId = "0";
    String tempTopicId = "0";
    String tempSubTopicId = "0";

    /**
     * Display names copied from the filter text views on save; they are only logged.
     */
    String filterChapter = "0";
    String filterTopic = "0";
    String filterSubTopic = "0";
    /**
     * Subject used for the chapter lookup and sent as SubID. getStringExtra returns null when the
     * intent has no "SubjectID" extra, which replaces this default.
     */
    String SubjectID = "0";
    private Activity activity;

    String logoStringToStore = "";
    String logoImageName = "";
    String logoImageType = "";
    /**
     * Bytes of the compressed attachment, read in onActivityResult and sent as the "UploadedImage"
     * part.
     */
    byte[] byteArray;
    File compressedFile;
    /**
     * Created on the first upload that passes the size check and reused for later ones; stopped in
     * onDestroy.
     */
    private RequestQueue uploadQueue;


    /**
     * Binds views, reads the intent and picks the mode. setupToolBar runs before the edit check
     * because it sets the title to "Add Note", which the edit branch then replaces with "Edit
     * Note".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        activity = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // This local shadows the field of the same name, but both refer to the view with id
        // edtComment, so the typeface also applies to the bound field.
        HtmlEditTextView edtComment = findViewById(R.id.edtComment);
        edtComment.setTypeface(CoronationAppUtils.getTypefaceRegular(this));

        setupToolBar();

        noteModel = (NoteModel) getIntent().getSerializableExtra("NoteModel");
        SubjectID = getIntent().getStringExtra("SubjectID");
        // Both flags default to false; when both are set, the reference branch runs and the forum
        // branch is skipped.
        fromReference = getIntent().getBooleanExtra("fromReference", false);
        fromForum = getIntent().getBooleanExtra("fromForum", false);
        if (fromReference) {
            referenceBankModel = (ReferenceBankModel) getIntent().getSerializableExtra("reference");
            setResourceContents();
        } else if (fromForum) {
            // Only the forum's comment and subject are copied into the default referenceBankModel,
            // so setResourceContents handles both sources the same way.
            ForumModel forumModel = (ForumModel) getIntent().getSerializableExtra("forum");
            referenceBankModel.setComment(forumModel.getComment());
            referenceBankModel.setRef_Subject(forumModel.getRef_Subject());
            setResourceContents();
        }


        //Edit note
        if (noteModel != null) {
            // In edit mode the form stays hidden behind the progress bar until the detail response
            // fills it. Sharing is hidden because the edit request always sends an empty share
            // list.
            svMainView.setVisibility(View.GONE);
            pbrMainLoading.setVisibility(View.VISIBLE);
            TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
            txtToolbarTitle.setText("Edit Note");
            txtSharelbl.setVisibility(View.GONE);
            txtShare.setVisibility(View.GONE);
            getNoteDetailNetworkData();
        }

    }


    /**
     * Posts the note ID and user fields and fills the form from the reply, a JSON array of note
     * objects. Each element overwrites the same views, so with several elements the last one wins.
     * An empty array leaves the fields as they are but still shows the form.
     */
    private void getNoteDetailNetworkData() {
        String url = sessionManager.getLink() + TcAPI.GET_NOTE_DETAIL;
        Log.e("AddEdit", url);
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // getString turns a JSON null into the text "null", which is shown as
                        // empty. Only the whole value is matched, so "nullable" stays as it is.
                        edtTitle.setText(json.getString("Title").replaceAll("^null$", ""));
                        txtChapterFilter.setText(json.getString("ChapterName").replaceAll("^null$", ""));
                        txtTopicFilter.setText(json.getString("TopicName").replaceAll("^null$", ""));
                        txtSubTopicFilter.setText(json.getString("SubTopicName").replaceAll("^null$", ""));

                        // The image getter gets the server link as its base, so relative image
                        // paths in the stored HTML load from that server.
                        edtComment.setHtml(json.getString("Description"),
                                new HtmlHttpImageGetter(edtComment, sessionManager.getLink()));
                        // The attachment name comes from the NoteModel passed in the intent, not
                        // from the response.
                        txtAttachFilename.setText(noteModel.getFileName().replace("null", ""));
                    }
                    pbrMainLoading.setVisibility(View.GONE);
                    svMainView.setVisibility(View.VISIBLE);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userid", sessionManager.getPkUserID());
                params.put("usertype", sessionManager.getUserType());
                params.put("noteId", noteModel.getID());

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }


    @OnClick(R.id.txtShare)
    public void OnclickShare() {
        // The search is queued before shareNoteToUser creates the list and RecyclerView. Its
        // listener reads listShareUser and rcvUserList only when the response is handled, so the
        // first result fills the dialog opened right after.
        getUsersNetworkData("");
        shareNoteToUser();
    }

    @OnClick(R.id.txtChapterFilter)
    public void OnclickChapter() {
        getChapterNetworkData(txtChapterFilter);
    }

    @OnClick(R.id.txtTopicFilter)
    public void OnclickTopic() {
        getTopicNetworkData(txtTopicFilter);
    }

    @OnClick(R.id.txtSubTopicFilter)
    public void OnclickSubTopic() {
        getSubTopicNetworkData(txtSubTopicFilter);
    }

    /**
     * Toggles the extra fields and the button label between "Add More" and "Hide" using viewFlag.
     */
    @OnClick(R.id.txtAddmore)
    public void OnClickViewMore() {
        if (viewFlag == 0) {
            llMoreView.setVisibility(View.VISIBLE);
            txtAddmore.setText("Hide");
            viewFlag = 1;
        } else {
            llMoreView.setVisibility(View.GONE);
            txtAddmore.setText("Add More");
            viewFlag = 0;
        }
    }

    /**
     * Shows the source comment as text and, if it points at an uploaded image, loads that image
     * with a tap-to-zoom handler.
     */
    private void setResourceContents() {

        edtTitle.setText(referenceBankModel.getRef_Subject());
        // Html.fromHtml below receives the comment with each <img ...> tag removed (a lazy match
        // up to the first ">"), so the text view shows only text; the image is handled separately.
        findViewById(R.id.txtRefContent).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtRefContent))
                .setText(Html.fromHtml(referenceBankModel.getComment().replaceAll("<img.+?>", "")));

        String comment = referenceBankModel.getComment();
        // Both substrings must appear somewhere in the comment, not necessarily in the same tag.
        if (comment.contains("src=") && comment.contains("upload/")) {
            String[] srcSplit = comment.split("src=");
            // Only the first "src=" is used, and the URL must be in single or double quotes. For <img
            // src="upload/a.png">, the text after src= is "upload/a.png">, and splitting on either quote
            // gives ["", "upload/a.png", ">"], so index 1 is the path.
            String[] srcParts = srcSplit[1].split("[\"']");
            String srcPath = srcParts.length > 1 ? srcParts[1] : "";
            // Only relative paths starting with "upload" are loaded. They are appended to the
            // session's server link, e.g. getLink() followed by upload/a.png.
            if (srcPath.startsWith("upload")) {
                imgRefContent.setVisibility(View.VISIBLE);
                String imgUrl = sessionManager.getLink() + srcPath;
                Picasso.with(ctx)
                        .load(imgUrl)
                        .placeholder(R.drawable.ic_img_load)
                        .into(imgRefContent);
                // Tapping the preview opens PhotoViewActivity with the same full URL under
                // "PhotoUrl".
                imgRefContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(ctx, PhotoViewActivity.class);
                        i.putExtra("PhotoUrl", imgUrl);
                        startActivity(i);
                    }
                });
            }
        }

    }


    private void getRecentUsersNetworkData() {
        String url = sessionManager.getLink() + TcAPI.GET_RECENT_USERLIST_SHAREVIDEO;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jobj = new JSONObject(response);
                    JSONArray jsonArray = jobj.getJSONArray("userlist");
                    listShareUser.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        UserModel model = new UserModel();
                        model.setId(json.getString("id"));
                        model.setName(json.getString("name"));
                        model.setImg(json.getString("img"));
                        model.setUsertype(json.getString("usertype"));
                        listShareUser.add(model);
                    }
                    rcvUserList.getAdapter().notifyDataSetChanged();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    ArrayList<String> shareList = new ArrayList<>();

    //Share note
    private void shareNoteToUser() {
        // A fresh list for each dialog; the adapter created below holds this instance.
        listShareUser = new ArrayList<>();

        // The view is inflated with a null parent because AlertDialog supplies its own container
        // through setView.
        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_share_video, null);
        final EditText edtSearch = (EditText) dialogView.findViewById(R.id.edtSearch);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a request with no delay. Responses for older text are
                // ignored, so the latest text decides the list.
                getUsersNetworkData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        rcvUserList = (RecyclerView) dialogView.findViewById(R.id.rcvUserList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setTitle("Share");
        final AlertDialog alert = builder.create();
        rcvUserList.setAdapter(new ShareNoteAdapter(ctx, alert, "", listShareUser));
        ItemClickSupport.addTo(rcvUserList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // Each pick appends the name and a trailing comma, e.g. "A," then "A,B,", and
                // closes the dialog; picking the same user twice adds the name twice.
                txtShare.setText(txtShare.getText().toString() + listShareUser.get(position).getName() + ",");
                // IDs accumulate in shareList across dialog openings, in pick order, duplicates
                // included; addNoteNetwork joins them.
                shareList.add(listShareUser.get(position).getId());
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Posts the user ID and search text and, if the search is still the latest, replaces
     * listShareUser's contents with the returned "userlist" entries.
     */
    private void getUsersNetworkData(final String search) {
        // Recorded before queuing, so a later keystroke overwrites it before the older responses
        // arrive.
        lastSearchText = search;
        String url = sessionManager.getLink() + TcAPI.GET_USERLIST_SHAREVIDEO;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jobj = new JSONObject(response);
                    // Example: typing "a" then "ab" queues two requests. When the "a" reply comes
                    // back, search is "a" but lastSearchText is "ab", so the listener returns
                    // without touching the list.
                    if (!search.equals(lastSearchText)) {
                        return;
                    }
                    JSONArray jsonArray = jobj.getJSONArray("userlist");
                    // Cleared in place rather than replaced, so the adapter, which holds this
                    // list, sees the new entries after notifyDataSetChanged.
                    listShareUser.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        UserModel model = new UserModel();
                        model.setId(json.getString("id"));
                        model.setName(json.getString("name"));
                        model.setImg(json.getString("img"));
                        model.setUsertype(json.getString("usertype"));
                        listShareUser.add(model);
                    }
                    rcvUserList.getAdapter().notifyDataSetChanged();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userId", sessionManager.getPkUserID());
                params.put("name", search);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }


    /**
     * When AppUtils.isNetworkAvailable(ctx, true) returns false, nothing is copied or sent.
     */
    @OnClick(R.id.txtSave)
    public void onClickSave() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // The add/edit request reads the filter IDs in getParams on Volley's thread, so they are
        // copied from the temp*Id selections before it is queued.
        filterChapter = txtChapterFilter.getText().toString();
        filterTopic = txtTopicFilter.getText().toString();
        filterSubTopic = txtSubTopicFilter.getText().toString();

        filterChapterId = tempChapterId;
        filterTopicId = tempTopicId;
        filterSubTopicId = tempSubTopicId;

        Log.e(TAG, "Chapter : " + filterChapter + " Topic : " + filterTopic + " SuB Tipoc : " + filterSubTopic);
        Log.e(TAG, "Chapter ID: " + filterChapterId + " Topic ID: " + filterTopicId + " SuB Tipoc ID: " + filterSubTopicId);

        // Edit mode skips validateFields, so an edited note can be sent with an empty title.
        if (noteModel != null)
            editNoteNetwork();
            //Add Notes
        else {
            if (validateFields())
                addNoteNetwork();
        }

        // The response listeners call finish() once the server accepts the note.
    }

    /**
     * Creates a note by sending TaskID "0"; editNoteNetwork sends the note's ID to the same
     * endpoint.
     */
    private void addNoteNetwork() {
        String url = sessionManager.getLink() + TcAPI.GET_NOTE_ADD;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    // Only a status of "1", in any case, closes the screen. Other values show a
                    // retry toast; a reply that is not JSON or has no status only prints the stack
                    // trace, as do network errors.
                    if (status.equalsIgnoreCase("1")) {
                        finish();
                    } else {
                        Toast.makeText(AddNoteActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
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
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userid", sessionManager.getPkUserID());
                params.put("TaskID", "0");
                params.put("Title", edtTitle.getText().toString().trim());
                params.put("SubID", SubjectID);
                params.put("ChapterID", filterChapterId);
                // The editor's text is read and trimmed when the body is built, and kept in
                // spanTag.
                spanTag = edtComment.getText().toString().trim();
                params.put("Description", "" + spanTag);
                // Empty unless an upload has returned Key true, since nimageTag starts as "".
                params.put("FileName", "" + nimageTag);
                params.put("TopicId", filterTopicId);
                params.put("subtopicId", filterSubTopicId);

                // The share list is sent only if txtShare has text. For shareList [12, 34],
                // toString gives "[12, 34]"; removing ", " gives "[12,34]"; the regex strips
                // brackets and dots, leaving "12,34".
                if (txtShare.getText().toString().length() > 0) {
                    params.put("strSharedUserList", shareList.toString().replace(", ", ",").replaceAll("[\\[.\\]]", ""));
                } else {
                    params.put("strSharedUserList", "");
                }

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    /**
     * Updates the note by sending its ID as TaskID. The filter IDs are the ones copied on save,
     * and each is replaced by "0" when it is empty or "-".
     */
    private void editNoteNetwork() {
        String url = sessionManager.getLink() + TcAPI.GET_NOTE_ADD;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        finish();
                    } else {
                        Toast.makeText(AddNoteActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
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
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userid", sessionManager.getPkUserID());
                params.put("TaskID", noteModel.getID());
                params.put("Title", edtTitle.getText().toString().trim());
                params.put("SubID", SubjectID);
                if (!filterChapterId.equalsIgnoreCase("") && !filterChapterId.equalsIgnoreCase("-")) {
                    params.put("ChapterID", filterChapterId);
                } else {
                    params.put("ChapterID", "0");
                }
                if (!filterTopicId.equalsIgnoreCase("") && !filterTopicId.equalsIgnoreCase("-")) {
                    params.put("TopicId", filterTopicId);
                } else {
                    params.put("TopicId", "0");
                }
                if (!filterSubTopicId.equalsIgnoreCase("") && !filterSubTopicId.equalsIgnoreCase("-")) {
                    params.put("subtopicId", filterSubTopicId);
                } else {
                    params.put("subtopicId", "0");
                }

                spanTag = edtComment.getText().toString().trim();
                spanTag = spanTag.replace(sessionManager.getLink(), "upload");
                spanTag = "<span>" + spanTag + "</span>";

                // Unlike addNoteNetwork, the Description sent here is the editor's text without
                // trimming.
                params.put("Description", "" + edtComment.getText().toString());
                params.put("FileName", "" + nimageTag);
                // The share list is always empty for edits, which matches the hidden share
                // controls.
                params.put("strSharedUserList", "");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    private String getReferenceComment() {
        String refComment = "";
        try {
            refComment = " " + referenceBankModel.getComment().replace("null", "");
        } catch (Exception ex) {
        }
        return refComment;
    }

    /**
     * Posts SubjectID and shows the returned chapters as a pick list; choosing one sets the text
     * view and tempChapterId. An empty reply shows no dialog and no message.
     */
    private void getChapterNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // A new list for each call, captured by both the response listener and the dialog click,
        // so a pick indexes the same list the dialog was built from.
        final List<FilterModel> listChapter = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_CHAPTER_BY_SUBJECT;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        FilterModel model = new FilterModel();
                        model.setId(json.getString("id"));
                        model.setName(json.getString("name"));
                        listChapter.add(model);
                    }

                    // dialogItems[i] is the name of listChapter[i], so the clicked index maps back
                    // to the matching ID.
                    if (listChapter.size() > 0) {
                        CharSequence[] dialogItems = new CharSequence[listChapter.size()];
                        for (int i = 0; i < listChapter.size(); i++) {
                            dialogItems[i] = listChapter.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(AddNoteActivity.this);
                        builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                textView.setText(listChapter.get(item).getName());
                                tempChapterId = listChapter.get(item).getId();
                            }
                        });

                        builder.show();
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("SubejctID", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Cancels every request still pending under TAG before queuing this one, including note
        // detail, user search and save requests; repeated taps therefore leave only the newest
        // lookup.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    /**
     * Fetches the topics of tempChapterId by GET, with the token and chapter ID appended directly
     * to the endpoint constant, and shows a toast if the list is empty.
     */
    private void getTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<FilterModel> listTopic = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_TOPIC_BY_CHAPTER;
        // Uses tempChapterId, the latest pick, not filterChapterId; with no pick yet it asks for
        // chapter "0".
        url = url + "TokenId=YOUR_TOKEN_ID&chepid=" + tempChapterId;

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() <= 0) {
                        Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json = jsonArray.getJSONObject(i);
                        FilterModel model = new FilterModel();
                        model.setId(json.getString("id"));
                        model.setName(json.getString("name"));
                        listTopic.add(model);
                    }

                    if (listTopic.size() > 0) {
                        CharSequence[] dialogItems = new CharSequence[listTopic.size()];
                        for (int i = 0; i < listTopic.size(); i++) {
                            dialogItems[i] = listTopic.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(AddNoteActivity.this);
                        builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                textView.setText(listTopic.get(item).getName());
                                // Picking a topic does not reset tempSubTopicId or the subtopic
                                // text.
                                tempTopicId = listTopic.get(item).getId();
                            }
                        });

                        builder.show();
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
        });
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    /**
     * Follows the same flow as the topic lookup, keyed on tempTopicId with the "topicid" query
     * parameter.
     */
    private void getSubTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<FilterModel> listSubTopic = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBTOPIC_BY_TOPIC;
        url = url + "TokenId=YOUR_TOKEN_ID&topicid=" + tempTopicId;
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() <= 0) {
                        Toast.makeText(ctx, "Sub Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject json = jsonArray.getJSONObject(i);
                        FilterModel model = new FilterModel();
                        model.setId(json.getString("id"));
                        model.setName(json.getString("name"));
                        listSubTopic.add(model);
                    }

                    if (listSubTopic.size() > 0) {
                        CharSequence[] dialogItems = new CharSequence[listSubTopic.size()];
                        for (int i = 0; i < listSubTopic.size(); i++) {
                            dialogItems[i] = listSubTopic.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(AddNoteActivity.this);
                        builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                textView.setText(listSubTopic.get(item).getName());
                                tempSubTopicId = listSubTopic.get(item).getId();
                            }
                        });

                        builder.show();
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
        });
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }


    /**
     * Only the title is checked; a blank or whitespace-only title sets an error on the field and
     * blocks adding.
     */
    private boolean validateFields() {
        boolean invalidFlag = false;

        if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
            invalidFlag = true;
            edtTitle.setError("Title is Empty");
        }
        return !invalidFlag;
    }


    /**
     * Wires the two toolbar buttons, sets the default title and hides the notification icon.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(activity);
                // The dashboard is chosen by the stored user type string; types other than "5" and
                // "3" make this button do nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard instance in the task to
                    // the top and clears the activities above it; finish() then also closes this
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(activity, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toolbar button behaves like the system back button.
                onBackPressed();
            }
        });
        TextView txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Add Note");
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
    }

    /**
     * Cancels all TAG requests whenever the screen stops, for example when another activity fully
     * covers it; the upload has no tag and keeps running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AppController.getInstance().cancelPendingRequests(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the upload queue halts its dispatchers, so uploads still waiting in it are not
        // processed after the screen is destroyed.
        if (uploadQueue != null) {
            uploadQueue.stop();
        }
    }

    @OnClick(R.id.imgAttach)
    public void OnClickUpload() {
        selectFromGallery();
    }

    /**
     * Asks for any openable file of any MIME type through a chooser; the result arrives in
     * onActivityResult.
     */
    private void selectFromGallery() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Add category to make it openable
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Start the Intent
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            // If no file manager installed
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On RESULT_OK, resolves the picked URI to a path, compresses the file, reads the compressed
     * bytes, and uploads them unless the compressed file is over the size limit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Get the Uri of the selected file
            Uri uri = data.getData();
            Log.d(TAG, "File Uri: " + uri.toString());

            // Get the path
            imagePath = FileUtils.getPath(this, uri);
            Log.d(TAG, "File Path: " + imagePath + "FileName : " + IOUtil.getFileName(imagePath));
            // Everything after this point, including size, name, type and bytes, comes from the
            // compressed file rather than the picked one.
            compressedFile = ImagePath.compressImage(activity, imagePath);
            String fileSize = FileUtils.getReadableFileSize((int) compressedFile.length());
            Log.e("Test", "Size : " + fileSize);

            // Integer division drops the remainder. 10,999,999 bytes gives 10,999,999 / 1024 =
            // 10742, then / 1024 = 10, which passes the "> 10" check; 11,534,336 bytes gives 11
            // and is refused.
            long fileSizeInMB = compressedFile.length() / 1024 / 1024;

            if (imagePath != "" && imagePath != null && !imagePath.equals("null")) {
                try {
                    String absPath = compressedFile.getAbsolutePath();
                    // The name is the last path segment, e.g. /a/b/c.jpg splits into ["", "a",
                    // "b", "c.jpg"] and gives c.jpg; it names the multipart part and is shown as
                    // the attachment name.
                    String[] array = absPath.split("/");
                    logoImageName = array[array.length - 1];
                    Log.e("Imagename", "name = " + logoImageName);
                    // MimeTypeMap maps the extension to a type, e.g. jpg to image/jpeg.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(compressedFile.getAbsolutePath());
                    logoImageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    byteArray = org.apache.commons.io.FileUtils.readFileToByteArray(compressedFile);
                    Log.e("size", "" + byteArray.length);
                    logoStringToStore = Base64.encodeToString(byteArray, Base64.DEFAULT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                logoStringToStore = "";
            }

            // Upload the selected file
            if (imagePath != null) {
                // The progress dialog is dismissed on a JSON reply with a Key, on a network error,
                // or when the size check refuses the file.
                final ProgressDialog progDailog = new ProgressDialog(this);
                progDailog.setMessage("Uploading, please wait...");
                progDailog.show();

                // The upload goes to a fixed host built by TcAPI.server, not to the session link
                // that the other requests use.
                String url = TcAPI.server("https://uploads.example/") + "api/FileUpload/uploadfile";
                VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                        Request.Method.POST, url,
                        new Response.Listener<NetworkResponse>() {
                            @Override
                            public void onResponse(NetworkResponse response) {
                                String resultResponse = new String(response.data);
                                try {
                                    JSONObject result = new JSONObject(resultResponse);
                                    Log.e("Test", "Result : " + result);
                                    // "Value" is read before "Key" is checked, so UploadedFileName
                                    // also changes when the server reports failure.
                                    UploadedFileName = result.getString("Value");
                                    if (result.getBoolean("Key")) {
                                        progDailog.dismiss();
                                        // split takes a regex, so the pipe is escaped: "a|b" gives
                                        // ["a", "b"] and arr[0] is "a". A value without "|" is
                                        // used whole.
                                        String[] arr = UploadedFileName.split("\\|");
                                        String uploadedPath = arr[0];
                                        imageTag = "<img src='" + uploadedPath + "'  onclick=\"ShowZoomImage(this);\" style=\"max-width:400px;\" />";
                                        // This path is what both save requests send as FileName.
                                        nimageTag = uploadedPath;
                                        // The success toast is shown only when Key is true.
                                        Toast.makeText(AddNoteActivity.this, "File uploaded Sucessfully", Toast.LENGTH_SHORT).show();
                                    } else {
                                        progDailog.dismiss();
                                        Toast.makeText(AddNoteActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                progDailog.dismiss();
                                String errorMsg = "Unknown error";
                                NetworkResponse networkResponse = error.networkResponse;
                                // When there is no response at all, only the exact classes
                                // TimeoutError and NoConnectionError get their own text;
                                // subclasses fall back to "Unknown error".
                                if (networkResponse == null) {
                                    if (error.getClass().equals(TimeoutError.class)) {
                                        errorMsg = "Request timeout";
                                    } else if (error.getClass().equals(NoConnectionError.class)) {
                                        errorMsg = "Failed to connect server";
                                    }
                                } else {
                                    // When there is a response, the message depends on the status
                                    // code, but only if the body is JSON with both "status" and
                                    // "message"; otherwise errorMsg stays "Unknown error".
                                    String result = new String(networkResponse.data);
                                    try {
                                        JSONObject response = new JSONObject(result);
                                        Log.e("Test", "networkResponse  : " + response);
                                        String status = response.getString("status");
                                        String message = response.getString("message");
                                        Log.e("Error Status", status);
                                        Log.e("Error Message", message);

                                        // Codes other than 404, 401, 400 and 500 keep "Unknown
                                        // error".
                                        if (networkResponse.statusCode == 404) {
                                            errorMsg = "Resource not found";
                                        } else if (networkResponse.statusCode == 401) {
                                            errorMsg = message + " Please login again";
                                        } else if (networkResponse.statusCode == 400) {
                                            errorMsg = message + " Check your inputs";
                                        } else if (networkResponse.statusCode == 500) {
                                            errorMsg = message + " Something is getting wrong";
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The message goes only to the log; the user sees no toast for
                                // upload errors.
                                Log.i("Error", errorMsg);
                                error.printStackTrace();
                            }
                        }) {
                    // Volley calls this while building the body, so the request sends whatever
                    // logoImageName and byteArray hold at that moment.
                    @Override
                    protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                        Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                        params.put("UploadedImage", new VolleyMultipartRequest.DataPart(logoImageName, byteArray));
                        return params;
                    }
                };
                // The request is built before the size check but is queued only when the
                // compressed file is at most 10 MB, rounded down as shown above.
                if (fileSizeInMB > 10) {
                    progDailog.dismiss();
                    Log.e("Test", "Size : " + fileSize);
                    Toast.makeText(this, "The Attachment size exceeds the allowable limit !", Toast.LENGTH_SHORT).show();
                } else {
                    // Under Volley's DefaultRetryPolicy the first attempt waits 50,000 ms and up
                    // to 5 retries follow. Each retry adds timeout × 1.0 to the timeout, so it
                    // doubles: 50 s, 100 s, 200 s and so on.
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));
                    // The upload goes on this screen's own queue, created once, with no tag.
                    // cancelPendingRequests(TAG) in onStop and the filter lookups therefore never
                    // cancel it. The queue is stopped in onDestroy.
                    if (uploadQueue == null) {
                        uploadQueue = Volley.newRequestQueue(this);
                    }
                    uploadQueue.add(multipartRequest);
                    // The attachment name appears as soon as the upload is queued, before the
                    // server answers.
                    txtAttachFilename.setText(logoImageName + "");
                }

            }
        }
    }
}
