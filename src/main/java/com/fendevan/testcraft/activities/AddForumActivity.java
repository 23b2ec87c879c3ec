/*
 * Lets a user write a forum post with a title and a rich-text comment, tag it by subject, book,
 * chapter, topic, subtopic and tag, share it with other users, attach one uploaded image, and then
 * create it or, in edit mode, update an existing post. onCreate reads intent extras to prefill the
 * form from a reference or forum item and to choose edit mode. Each picker click sends a Volley
 * request whose response opens a list dialog, and the chosen id is stored in a field. The save
 * requests read those id fields, the shared-user string and imageTag in getParams, at the moment
 * the body is built. Books and chapters use SubjectID, topics use tempChapterId and subtopics use
 * tempTopicId, so picking out of order sends the default "0". Image upload goes through the system
 * chooser and onActivityResult, which posts the file and keeps its server path for the next save.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ShareVideoAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.BookTagModel;
import com.fendevan.testcraft.models.FilterModel;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.UserModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppHelper;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.FileUtils;
import com.fendevan.testcraft.utils.HtmlEditTextView;
import com.fendevan.testcraft.utils.ImagePath;
import com.fendevan.testcraft.utils.InternalStorage;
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

public class AddForumActivity extends AppCompatActivity {

    /**
     * TAG is the log prefix and also the Volley request tag. A single cancelPendingRequests(TAG)
     * call therefore drops every pending request this screen queued through AppController.
     */
    public static final String TAG = AddForumActivity.class.getSimpleName();
    /**
     * Request code passed with the image chooser. onActivityResult never compares against it and
     * reacts to any result that arrives with RESULT_OK.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Sent as the TokenId parameter on every request: in the POST bodies, in the topic and
     * subtopic query strings, and in the recent-user call.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";
    /**
     * Set by the field initializer at construction, so it already points to this activity before
     * onCreate runs. It is the context for toasts, dialogs, Picasso and intents.
     */
    Context ctx = this;
    SessionManager sessionManager;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtComment)
    HtmlEditTextView edtComment;
    @BindView(R.id.txtTag)
    TextView txtTag;
    @BindView(R.id.txtSubject)
    TextView txtSubject;
    @BindView(R.id.txtBook)
    TextView txtBook;
    @BindView(R.id.txtChapterFilter)
    TextView txtChapterFilter;
    @BindView(R.id.txtTopicFilter)
    TextView txtTopicFilter;
    @BindView(R.id.txtSubTopicFilter)
    TextView txtSubTopicFilter;
    @BindView(R.id.txtShare)
    TextView txtShare;
    @BindView(R.id.txtSharelbl)
    TextView txtSharelbl;

    @BindView(R.id.txtAddmore)
    TextView txtAddmore;
    @BindView(R.id.llMoreView)
    LinearLayout llMoreView;
    @BindView(R.id.txtAttachFilename)
    TextView txtAttachFilename;
    @BindView(R.id.imgAttach)
    ImageView imgAttach;
    @BindView(R.id.imgRefContent)
    ImageView imgRefContent;
    /**
     * Filesystem path of the last picked image. onActivityResult resolves it, and the upload body
     * reads the file bytes from it again when the request is built.
     */
    public String imagePath = "";
    /**
     * Raw "Value" string from the upload response. The part before the first "|" is used as the
     * stored file name.
     */
    public String UploadedFileName = "";
    /**
     * Img markup for the last successfully uploaded image, appended after the comment span on both
     * add and edit. A new upload replaces it, so at most one image goes with a save. It stays
     * empty when nothing was uploaded, and Comment is then just the span.
     */
    public String imageTag = "";
    /**
     * Rebuilt inside getParams of each save request from the comment text at send time. Earlier
     * values are never reused.
     */
    public String spanTag = "";
    /**
     * Holds 0 while the extra-fields panel is hidden and 1 while it is shown. Only OnClickViewMore
     * flips it.
     */
    int viewFlag = 0;
    /**
     * Both come from intent extras in onCreate. Because of the if/else order there, fromReference
     * wins when both are true.
     */
    boolean fromReference = false, fromForum = false;
    ForumModel forumModel;
    ReferenceBankModel referenceBankModel = new ReferenceBankModel();
    private Activity activity;
    String filterChapterId = "", filterTopicId = "", filterSubTopicId = "", filterTagId = "";

    //Share
    List<UserModel> listShareUser;
    /**
     * Search text of the most recent user query. A response whose own search text differs is
     * discarded, so a late reply cannot overwrite newer results.
     */
    private String lastSearchText = "";
    /**
     * Assigned in shareNoteToUser. The user-list response handlers call its adapter, so it must
     * exist before any of those responses is delivered.
     */
    RecyclerView rcvUserList;
    /**
     * Comma-terminated list of picked user ids, for example "7,12,". addForumNetwork strips the
     * final comma before sending.
     */
    String strUserShare = "";

    /**
     * Subjects loaded from the internal cache. Its order matches the subject dialog items, so a
     * dialog index picks the matching entry.
     */
    ArrayList<SubjectModel> listSubject;
    /**
     * Selected ids, all "0" until picked. The subject dialog sets SubjectID, BoardID, DegreeID,
     * StreamID, StandardID and semid, and each other dialog sets one temp id. Both save requests
     * send all of them, so an unpicked field goes out as "0".
     */
    String tempChapterId = "0", tempTopicId = "0", tempSubTopicId = "0", tempTagId = "0", tempBookId = "0", SubjectID = "0", BoardID = "0", DegreeID = "0", StreamID = "0",
            StandardID = "0", semid = "0";

    /**
     * True when the intent carries Edit=true. It makes the screen update the post in forumModel,
     * skips title validation on save and hides the share controls.
     */
    boolean editmode=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_forum);
        activity = this;
        // Views must be bound after setContentView and before their first use. edtComment is used
        // on the following lines and would be null otherwise.
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        edtComment.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        // setupToolBar sets the title to "Add Forum". The edit-mode block below overrides it, so
        // this call must stay before that block.
        setupToolBar();
        fromReference = getIntent().getBooleanExtra("fromReference", false);
        fromForum = getIntent().getBooleanExtra("fromForum", false);

        // Reference prefill takes the whole ReferenceBankModel from the intent and shows it
        // through setResourceContents.
        if (fromReference) {
            referenceBankModel = (ReferenceBankModel) getIntent().getSerializableExtra("reference");
            setResourceContents();
        } else if (fromForum) {
            forumModel = (ForumModel) getIntent().getSerializableExtra("forum");
            referenceBankModel.setComment(forumModel.getComment());
            referenceBankModel.setRef_Subject(forumModel.getRef_Subject());
            setResourceContents();
        }

        // Reads a different extra key, "ForumModel", and replaces any forumModel assigned above.
        // getSerializableExtra returns null when the key is absent, and both edit mode and
        // editForumNetwork call methods on this object.
        forumModel = (ForumModel) getIntent().getSerializableExtra("ForumModel");
        editmode = getIntent().getBooleanExtra("Edit",false);
        if(editmode){
            ((TextView)findViewById(R.id.txtToolbarTitle)).setText("Edit Forum");
            txtShare.setVisibility(View.GONE);
            txtSharelbl.setVisibility(View.GONE);
            edtTitle.setText(forumModel.getRef_Subject());
            // Stored html uses relative upload/ image paths. The image getter resolves them
            // against the session base link so they can load.
            edtComment.setHtml(forumModel.getComment(), new HtmlHttpImageGetter(edtComment, sessionManager.getLink()));
        }
    }

    /**
     * Puts the reference subject into the title and shows the comment as plain text with images
     * removed. If the comment contains an upload/ image source, the first src value is loaded with
     * Picasso and opens full screen on tap. The comment must be non-null, because replaceAll and
     * contains are called on it directly.
     */
    private void setResourceContents() {
        edtTitle.setText(referenceBankModel.getRef_Subject());
        findViewById(R.id.txtRefContent).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtRefContent)).setText(Html.fromHtml(referenceBankModel.getComment().replaceAll("<img.+?>", "")));

        String comment = referenceBankModel.getComment();
        // This check is loose: the first src may still point elsewhere. The startsWith("upload")
        // test below decides whether that first source is actually an upload.
        if (comment.contains("src=") && comment.contains("upload/")) {
            // Index 1 is the text after the first src=, running up to the next src= if there is
            // one. Later images are ignored.
            comment = comment.split("src=")[1];
            // Splitting on either quote makes data[1] the value of a quoted src. For example,
            // "\"upload/a.png\">" or "'upload/a.png'>" splits into ["", "upload/a.png", ">"].
            String[] data = comment.split("[\"']");
            if (data.length > 1 && data[1].startsWith("upload")) {
                // The relative path is appended to the base link, for example link +
                // "upload/a.png". The result is both the Picasso source and the PhotoViewActivity
                // extra.
                final String uri = sessionManager.getLink() + data[1];
                imgRefContent.setVisibility(View.VISIBLE);
                Picasso.with(ctx).load(uri).placeholder(R.drawable.ic_img_load).into(imgRefContent);

                imgRefContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ctx, PhotoViewActivity.class);
                        intent.putExtra("PhotoUrl", uri);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Each picker click starts a network request. Its dialog appears only if the response holds at
     * least one item; otherwise the label keeps its text.
     */
    @OnClick(R.id.txtTag)
    public void OnclickTag() {
        getTagNetworkData(txtTag);
    }

    @OnClick(R.id.txtSubject)
    public void OnclickSubject() {
        getSubjectForUser(txtSubject);
    }

    /**
     * Books are requested for SubjectID, so pick the subject first; before that, "0" is sent.
     */
    @OnClick(R.id.txtBook)
    public void OnclickBook() {
        getBookNetworkData(txtBook);
    }

    /**
     * Chapters are also filtered by SubjectID, not by the chosen book.
     */
    @OnClick(R.id.txtChapterFilter)
    public void OnclickChapter() {
        getChapterNetworkData(txtChapterFilter);
    }

    /**
     * Topics are requested for tempChapterId, so pick the chapter first.
     */
    @OnClick(R.id.txtTopicFilter)
    public void OnclickTopic() {
        getTopicNetworkData(txtTopicFilter);
    }

    /**
     * Subtopics are requested for tempTopicId, so pick the topic first.
     */
    @OnClick(R.id.txtSubTopicFilter)
    public void OnclickSubTopic() {
        getSubTopicNetworkData(txtSubTopicFilter);
    }

    @OnClick(R.id.txtShare)
    public void OnclickShare() {
        // The request is queued before shareNoteToUser creates listShareUser and rcvUserList. This
        // works because Volley delivers responses on the main thread after this click handler
        // returns, when both already exist. Keep both calls in this handler.
        getUsersNetworkData("");
        shareNoteToUser();
    }

    @OnClick(R.id.txtAddmore)
    public void OnClickViewMore() {
        // Toggles between the hidden state (flag 0, label "Add More") and the shown state (flag 1,
        // label "Hide") of the extra-fields panel.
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
     * Fetches recent users and fills listShareUser with the same parsing as getUsersNetworkData,
     * but sends no search text and does no stale-response check. listShareUser and rcvUserList
     * must already have been set by shareNoteToUser.
     */
    private void getRecentUsersNetworkData() {
        String url = sessionManager.getLink() + TcAPI.GET_RECENT_USERLIST_SHAREVIDEO;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("userlist");
                            // The list is cleared and refilled in place because the adapter holds
                            // this exact instance. A parse error partway through leaves the list
                            // partly refilled and the adapter not notified.
                            listShareUser.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                UserModel userModel = new UserModel();
                                userModel.setId(jo.getString("id"));
                                userModel.setName(jo.getString("name"));
                                userModel.setImg(jo.getString("img"));
                                userModel.setUsertype(jo.getString("usertype"));

                                listShareUser.add(userModel);
                            }
                            rcvUserList.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Builds and shows a new share dialog on each call, backed by a new user list. Each tap on a
     * user appends the name to the label and the id to strUserShare, then closes the dialog, so
     * sharing with several users takes several openings. Picking the same user twice appends them
     * twice.
     */
    private void shareNoteToUser() {
        // A new list on each call. The adapter created below keeps this instance, which is why the
        // response handlers clear and add to it instead of reassigning the field.
        listShareUser = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View shareView = inflater.inflate(R.layout.dialog_share_video, null);

        EditText edtSearch = (EditText) shareView.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change sends a request. lastSearchText makes sure only the response
                // for the latest text updates the list.
                getUsersNetworkData(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rcvUserList = (RecyclerView) shareView.findViewById(R.id.rcvUserList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(shareView);
        builder.setTitle("Share");
        final AlertDialog dialog = builder.create();

        ShareVideoAdapter shareVideoAdapter = new ShareVideoAdapter(ctx, dialog, "", listShareUser);
        rcvUserList.setAdapter(shareVideoAdapter);
        // The tapped position indexes listShareUser, the same list the adapter displays, so the
        // name and id come from the row that was shown.
        ItemClickSupport.addTo(rcvUserList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // Entries are appended with a trailing comma. Picking user A and then user B adds
                // "A,B," to whatever the label already shows.
                txtShare.setText(txtShare.getText().toString() + listShareUser.get(position).getName() + ",");
                strUserShare = strUserShare + listShareUser.get(position).getId() + ",";
                dialog.dismiss();
            }
        });
        dialog.show();


    }


    /**
     * Offline picker that reads subjects from the "cacheSubjectList" cache file. If the read
     * throws, listSubject stays the empty list, so the method returns without showing a dialog.
     * Choosing an item copies that subject's ids into the shared id fields.
     */
    public void getSubjectForUser(final TextView textView) {
        listSubject = new ArrayList<>();
        try {
            listSubject = (ArrayList) InternalStorage.readObject(ctx, "cacheSubjectList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listSubject.size() <= 0)
            return;

        List subList = new ArrayList();
        subList.add("All Subjects");
        for (int i = 0; i < listSubject.size(); i++) {
            subList.add(listSubject.get(i).getName());
        }

        if (listSubject.size() > 0) {
            // Dialog items are built in listSubject order, so the click index `which` maps
            // directly to listSubject.get(which).
            CharSequence[] dilogList = new CharSequence[listSubject.size()];
            for (int i = 0; i < listSubject.size(); i++) {
                dilogList[i] = listSubject.get(i).getName();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setItems(dilogList, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    textView.setText(listSubject.get(which).getName());
                    SubjectID = listSubject.get(which).getSubID();
                    BoardID = listSubject.get(which).getBoardId();
                    DegreeID = listSubject.get(which).getDegreeId();
                    StreamID = listSubject.get(which).getStreamId();
                    // StandardID and semid both receive getSemId, so the two parameters carry the
                    // same value on save.
                    StandardID = listSubject.get(which).getSemId();
                    semid = listSubject.get(which).getSemId();
                }
            });
            builder.show();
        }
    }

    /**
     * Posts the search text and the session user id, and replaces listShareUser with the returned
     * users. Requests can overlap while typing, so the response checks that its search text is
     * still the latest.
     */
    private void getUsersNetworkData(final String search) {
        lastSearchText = search;
        String url = sessionManager.getLink() + TcAPI.GET_USERLIST_SHAREVIDEO;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Example: typing "a" then "ab" sends two requests. If the reply for
                            // "a" arrives after lastSearchText has become "ab", it returns here
                            // and the list is left unchanged.
                            if (!search.equals(lastSearchText)) {
                                return;
                            }
                            JSONArray array = object.getJSONArray("userlist");
                            listShareUser.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                UserModel userModel = new UserModel();
                                userModel.setId(jo.getString("id"));
                                userModel.setName(jo.getString("name"));
                                userModel.setImg(jo.getString("img"));
                                userModel.setUsertype(jo.getString("usertype"));

                                listShareUser.add(userModel);
                            }
                            rcvUserList.getAdapter().notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                params.put("userId", sessionManager.getPkUserID());
                // The search goes out as "name". OnclickShare sends an empty string to request the
                // initial list.
                params.put("name", search);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads all tags and shows them in a single-choice dialog. The chosen tag id is stored in
     * tempTagId and sent later as strTagList, so only one tag is kept at a time. Nothing happens
     * when isNetworkAvailable returns false.
     */
    private void getTagNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        // A fresh list is made per call and captured by both the response and the dialog listener,
        // so each dialog indexes the list it was built from.
        final List listTag = new ArrayList();

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TAG;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // The tag endpoint replies with a bare JSON array, unlike the book
                            // endpoint, which wraps its items in a "BookList" object.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                BookTagModel tagModel = new BookTagModel();
                                tagModel.setTagID(jo.getString("TagId"));
                                tagModel.setTagName(jo.getString("Tagname"));
                                listTag.add(tagModel);
                            }
                            // An empty reply shows nothing at all; only the topic and subtopic
                            // pickers show an "Empty" toast.
                            if (listTag.size() > 0) {
                                CharSequence[] dilogList = new CharSequence[listTag.size()];
                                for (int i = 0; i < listTag.size(); i++) {
                                    dilogList[i] = ((BookTagModel) listTag.get(i)).getTagName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AddForumActivity.this);

                                builder.setItems(dilogList, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        textView.setText(((BookTagModel) listTag.get(which)).getTagName());
                                        tempTagId = ((BookTagModel) listTag.get(which)).getTagID();
                                    }
                                });

                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Cancels every pending request tagged TAG, not just earlier tag lookups. That includes
        // user searches and any unanswered save, and only then is the new request queued.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the books for the current SubjectID and lets the user pick one. The chosen id is
     * stored in tempBookId, which is sent only with the save.
     */
    private void getBookNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        final List listBook = new ArrayList();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Items are read from the "BookList" array of the response object. A
                            // response without that key throws, is caught below, and no dialog
                            // appears.
                            JSONArray array = object.getJSONArray("BookList");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                BookModel bookModel = new BookModel();
                                bookModel.setBookID(jo.getString("BookID"));
                                bookModel.setBookName(jo.getString("BookName"));

                                listBook.add(bookModel);
                            }
                            if (listBook.size() > 0) {
                                CharSequence[] dilogList = new CharSequence[listBook.size()];
                                for (int i = 0; i < listBook.size(); i++) {
                                    dilogList[i] = ((BookModel) listBook.get(i)).getBookName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AddForumActivity.this);

                                builder.setItems(dilogList, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        textView.setText(((BookModel) listBook.get(which)).getBookName());
                                        tempBookId = ((BookModel) listBook.get(which)).getBookID();
                                    }
                                });

                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                // The subject parameter key here is "subjectId". Other calls use different
                // spellings, so each key must stay as written for its endpoint.
                params.put("subjectId", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the chapters for the current SubjectID and stores the pick in tempChapterId. The topic
     * picker then uses that id.
     */
    private void getChapterNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        final List listChapter = new ArrayList();
        String url = sessionManager.getLink() + TcAPI.GET_CHAPTER_BY_SUBJECT;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                FilterModel filterModel = new FilterModel();
                                filterModel.setId(jo.getString("id"));
                                filterModel.setName(jo.getString("name"));

                                listChapter.add(filterModel);
                            }
                            if (listChapter.size() > 0) {
                                CharSequence[] dilogList = new CharSequence[listChapter.size()];
                                for (int i = 0; i < listChapter.size(); i++) {
                                    dilogList[i] = ((FilterModel) listChapter.get(i)).getName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AddForumActivity.this);

                                builder.setItems(dilogList, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        textView.setText(((FilterModel) listChapter.get(which)).getName());
                                        tempChapterId = ((FilterModel) listChapter.get(which)).getId();
                                    }
                                });

                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                // The key is sent with exactly this spelling. Changing it changes what the chapter
                // endpoint receives.
                params.put("SubejctID", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * GET request with all parameters in the URL. It loads the topics of tempChapterId and stores
     * the pick in tempTopicId for the subtopic picker.
     */
    private void getTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        final List listTopic = new ArrayList();
        // Values are concatenated into the URL without encoding. If no chapter has been picked,
        // chepid is "0".
        String url = sessionManager.getLink() + TcAPI.GET_TOPIC_BY_CHAPTER + "TokenId=" + TOKEN_ID + "&chepid=" + tempChapterId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONArray array = new JSONArray(response);
                            // An empty array shows a toast. The loop and dialog below are then
                            // skipped because the list stays empty.
                            if (array.length() <= 0)
                                Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                FilterModel filterModel = new FilterModel();
                                filterModel.setId(jo.getString("id"));
                                filterModel.setName(jo.getString("name"));

                                listTopic.add(filterModel);
                            }
                            if (listTopic.size() > 0) {
                                CharSequence[] dilogList = new CharSequence[listTopic.size()];
                                for (int i = 0; i < listTopic.size(); i++) {
                                    dilogList[i] = ((FilterModel) listTopic.get(i)).getName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AddForumActivity.this);

                                builder.setItems(dilogList, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        textView.setText(((FilterModel) listTopic.get(which)).getName());
                                        tempTopicId = ((FilterModel) listTopic.get(which)).getId();
                                    }
                                });

                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Same flow as the topic picker, keyed by tempTopicId. The pick is stored in tempSubTopicId
     * and only sent with the save.
     */
    private void getSubTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        final List listSubTopic = new ArrayList();
        String url = sessionManager.getLink() + TcAPI.GET_SUBTOPIC_BY_TOPIC + "TokenId=" + TOKEN_ID + "&topicid=" + tempTopicId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONArray array = new JSONArray(response);
                            if (array.length() <= 0)
                                Toast.makeText(ctx, "Sub Topic Empty", Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.getJSONObject(i);
                                FilterModel filterModel = new FilterModel();
                                filterModel.setId(jo.getString("id"));
                                filterModel.setName(jo.getString("name"));

                                listSubTopic.add(filterModel);
                            }
                            if (listSubTopic.size() > 0) {
                                CharSequence[] dilogList = new CharSequence[listSubTopic.size()];
                                for (int i = 0; i < listSubTopic.size(); i++) {
                                    dilogList[i] = ((FilterModel) listSubTopic.get(i)).getName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AddForumActivity.this);

                                builder.setItems(dilogList, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        textView.setText(((FilterModel) listSubTopic.get(which)).getName());
                                        tempSubTopicId = ((FilterModel) listSubTopic.get(which)).getId();
                                    }
                                });

                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Requires connectivity. In edit mode the update is sent without checking the title; a new
     * post is sent only when validateFields passes.
     */
    @OnClick(R.id.btnSave)
    public void onClickSave() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        if(editmode){
            editForumNetwork();
        }else {
            if (validateFields())
                addForumNetwork();
        }
    }

    /**
     * Creates a new post from the form and shared state. The body is built in getParams, so the
     * current title, comment, image tag, picked ids and share list are read at send time. On
     * status "1" the screen closes; otherwise a toast is shown and the screen closes anyway,
     * because finish() also runs after the try block.
     */
    private void addForumNetwork() {
        String url = sessionManager.getLink() + TcAPI.GET_FORUM_ADD;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("1")) {
                                finish();
                            } else {
                                Toast.makeText(AddForumActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after both the success and failure branches and after a JSON
                        // error, so every delivered response ends the activity. Only a network
                        // error from the error listener keeps the form open.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);

                // "0" in ID marks a new post. editForumNetwork posts to the same endpoint with the
                // existing id instead.
                params.put("ID", "0");
                params.put("Reference_Subject", edtTitle.getText().toString().trim());
                // The comment editor's plain text is wrapped in a span, and the single uploaded
                // image tag is appended after it: "<span>text</span><img src='upload/…' …/>".
                spanTag = "<span>" + edtComment.getText().toString().trim() + "</span>";
                params.put("Comment", spanTag + imageTag);
                params.put("UserId", sessionManager.getPkUserID());
                params.put("strTagList", tempTagId);
                // Strips the trailing comma, so "7,12," becomes "7,12". The trim assumes
                // strUserShare is non-empty whenever the label is longer than two characters,
                // since substring(0, -1) would throw on an empty string.
                if (txtShare.getText().length() > 2)
                    params.put("strSharedUserList", strUserShare.substring(0, strUserShare.length() - 1));
                else
                    params.put("strSharedUserList", "");
                params.put("BoardID", BoardID);
                params.put("DegreeID", DegreeID);
                params.put("StreamID", StreamID);
                params.put("StandardID", StandardID);
                params.put("semid", semid);
                params.put("SubjectId", SubjectID);
                params.put("BookId", tempBookId);
                params.put("ChapterId", tempChapterId);
                params.put("TopicId", tempTopicId);
                params.put("SubtopicId", tempSubTopicId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }


    /**
     * Updates the post in forumModel at the same endpoint, sending its primary key as ID.
     * forumModel must be the one read from the "ForumModel" extra. Response handling matches
     * addForumNetwork, with an extra toast when the reply is not JSON.
     */
    private void editForumNetwork() {
        String url = sessionManager.getLink() + TcAPI.GET_FORUM_ADD;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("1")) {
                                finish();
                            } else {
                                Toast.makeText(AddForumActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AddForumActivity.this, "Please Enter valid value", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params;
                params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);

                // The existing post's key tells the endpoint to update instead of create.
                // forumModel must be non-null here.
                params.put("ID", forumModel.getPK_ReferenceID());
                params.put("Reference_Subject", edtTitle.getText().toString().trim());
                // Every occurrence of the session base link in the comment text is replaced with
                // "upload" before wrapping in the span.
                spanTag = "<span>" + edtComment.getText().toString().trim().replace(sessionManager.getLink(),"upload") + "</span>";
                params.put("Comment", spanTag + imageTag);
                params.put("UserId", sessionManager.getPkUserID());
                params.put("strTagList", tempTagId);
                // Sharing is hidden in edit mode, so the shared-user list is always sent empty.
                params.put("strSharedUserList", "");
                params.put("BoardID", BoardID);
                params.put("DegreeID", DegreeID);
                params.put("StreamID", StreamID);
                params.put("StandardID", StandardID);
                params.put("semid", semid);
                params.put("SubjectId", SubjectID);
                params.put("BookId", tempBookId);
                params.put("ChapterId", tempChapterId);
                params.put("TopicId", tempTopicId);
                params.put("SubtopicId", tempSubTopicId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Returns the reference comment with every "null" substring removed and a leading space added.
     * For example, "null" becomes " " and "a nullable b" becomes " a able b". If the model or its
     * comment is null, the exception is swallowed and "" is returned.
     */
    private String getReferenceComment() {
        String comment = "";
        try {
            comment = " " + referenceBankModel.getComment().replace("null", "");
        } catch (Exception e) {

        }
        return comment;
    }

    /**
     * Only the title is required. On an empty or whitespace-only title it sets an inline error and
     * returns false.
     */
    private boolean validateFields() {
        boolean isEmptyField = false;
        if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
            edtTitle.setError("Title is Empty");
            isEmptyField = true;
        }
        return !isEmptyField;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops responses still pending for this screen once it stops. The image upload uses its
        // own queue and is not affected.
        AppController.getInstance().cancelPendingRequests(TAG);
    }

    /**
     * Wires the toolbar: the home icon goes to a dashboard chosen by user type, and the other icon
     * acts as Back. It also sets the title and hides the notification icon.
     */
    private void setupToolBar() {

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(activity);
                // Type "5" opens DashboardActivity and type "3" opens TeacherDashboardActivity.
                // Any other type leaves the tap without effect. CLEAR_TOP plus finish() keeps this
                // screen off the back stack.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(activity, DashboardActivity.class);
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
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ((TextView)findViewById(R.id.txtToolbarTitle)).setText("Add Forum");
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.upload)
    public void OnClickUpload() {

        selectFromGallery();

    }

    /**
     * Opens a chooser for any openable image content. The result arrives in onActivityResult. If
     * no app can handle the intent, a toast is shown instead.
     */
    private void selectFromGallery() {
        {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For any OK result, resolves the picked URI to a path, compresses the image and checks the
     * compressed size. It then uploads the image as the multipart part "UploadedImage". A
     * successful reply sets imageTag, which the next save appends to the comment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.d(TAG, "File Uri: " + uri.toString());
            // Get the path
            String path = FileUtils.getPath(this, uri);
            imagePath = path;
            Log.d(TAG, "File Path: " + path);

            File compressImageFile = ImagePath.compressImage(activity, imagePath);

            String fileSize = FileUtils.getReadableFileSize((int) compressImageFile.length());
            Log.e("Test", "Size : " + fileSize);
            // Integer division rounds down. A 10.9 MB file gives 10 and passes the > 10 check
            // below, while 11,534,336 bytes gives 11 and is rejected.
            long fileSizeInMB = compressImageFile.length() / 1024 / 1024;
            if (path != null) {
                // Upload endpoint built from the session base link. The path is fixed here rather
                // than taken from TcAPI.
                String url = sessionManager.getLink() + "api/FileUpload/uploadfile";
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Uploading, please wait...");
                progressDialog.show();
                VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                        new Response.Listener<NetworkResponse>() {
                            @Override
                            public void onResponse(NetworkResponse response) {
                                String resultResponse = new String(response.data);
                                JSONObject result = null;
                                try {
                                    result = new JSONObject(resultResponse);
                                    Log.e("Test", "Result : " + result);
                                    // Value is read before Key is checked. If it is missing,
                                    // getString throws and the catch below skips the rest.
                                    UploadedFileName = result.getString("Value");
                                    if (result.getBoolean("Key")) {
                                        // This is the only success-path dismissal of the progress
                                        // dialog; the error listener dismisses it separately.
                                        progressDialog.dismiss();
                                        // Only the text before the first "|" is kept. A Value of
                                        // "abc.png|x" gives "upload/abc.png".
                                        String imageUrl = "upload/" + UploadedFileName.split("\\|")[0];
                                        // The src is single-quoted and starts with "upload/",
                                        // which is the shape setResourceContents matches when it
                                        // later splits on quotes.
                                        imageTag = "<img src='" + imageUrl + "'  onclick=\"ShowZoomImage(this);\" style=\"max-width:400px;\" />";
                                        Toast.makeText(AddForumActivity.this, "File uploaded Successfully", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(AddForumActivity.this, "File uploaded Successfully", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        NetworkResponse networkResponse = error.networkResponse;
                        String errorMessage = "Unknown error";
                        // With no HTTP response, the error class decides the message: timeout, no
                        // connection, or else "Unknown error".
                        if (networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorMessage = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                errorMessage = "Failed to connect server";
                            }
                        } else {
                            // With an HTTP response, the body must be JSON with "status" and
                            // "message". Otherwise the JSON error is printed and errorMessage
                            // stays "Unknown error".
                            String result = new String(networkResponse.data);
                            JSONObject response;
                            try {
                                response = new JSONObject(result);
                                Log.e("Test", "networkResponse  : " + response);

                                String status = response.getString("status");
                                String message = response.getString("message");
                                Log.e("Error Status", status);
                                Log.e("Error Message", message);

                                // For example, a 401 whose message is "Expired." gives "Expired.
                                // Please login again". Status codes not listed keep "Unknown
                                // error".
                                if (networkResponse.statusCode == 404) {
                                    errorMessage = "Resource not found";
                                } else if (networkResponse.statusCode == 401) {
                                    errorMessage = message + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    errorMessage = message + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    errorMessage = message + " Something is getting wrong";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The message is only logged. The user sees no toast for a failed upload.
                        Log.i("Error", errorMessage);
                        error.printStackTrace();
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        // The multipart body carries no text fields, only the file part.
                        Map<String, String> params = new HashMap<>();
                        return params;
                    }

                    @Override
                    protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                        Map<String, VolleyMultipartRequest.DataPart> imageList = new HashMap<>();
                        // The part name comes from the compressed file, but the bytes are read
                        // from imagePath, the picked file.
                        imageList.put("UploadedImage", new VolleyMultipartRequest.DataPart(compressImageFile.getName(), AppHelper.readBytesFromFile(imagePath)));

                        return imageList;
                    }
                };
                // Files above the limit are never sent. The progress dialog, already shown above,
                // is dismissed here, and a toast explains why.
                if (fileSizeInMB > 10) {
                    progressDialog.dismiss();
                    Log.e("Test", "Size : " + fileSize);
                    Toast.makeText(this, "The Attachment size exceeds the allowable limit !", Toast.LENGTH_SHORT).show();
                } else {
                    // The timeout starts at 50 s and the request retries up to 5 times. With
                    // multiplier 1.0, Volley adds the current timeout to itself on each retry,
                    // giving 50,000, 100,000 and then 200,000 ms. The request goes to a new queue
                    // rather than AppController, so TAG cancellation does not reach it.
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));

                    //Adding the request to the RequestQueue
                    Volley.newRequestQueue(this).add(multipartRequest);
                    // The label shows the compressed file name as soon as the request is queued,
                    // before the server has replied.
                    txtAttachFilename.setText("" + compressImageFile.getName());
                }
            }
        }
    }
}
