/*
 * Shows one note and the actions on it. onCreate reads the NoteModel, noteId and SubjectID extras
 * and fills the screen from the model. Each onResume refreshes the title, chapter path and content
 * from GET_NOTE_DETAIL and updates the notification badge. The toolbar icons open the editor,
 * delete after a confirmation, share through a dialog whose user search reloads one shared list on
 * every keystroke, and show an info dialog. The save button downloads the attachment behind a
 * cancelable progress dialog. ctx, sessionManager, mCounter and setupNotificationDrawer are
 * inherited from NotificationActivity.
 */
package com.fendevan.testcraft.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ShareNoteAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.NoteModel;
import com.fendevan.testcraft.models.UserModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.TcAPI;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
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
 * One of the user's own notes: title, chapter/topic, content and attachment. The note can be
 * edited (AddNoteActivity), deleted, shared with other users, its details shown, and its
 * attachment saved to the device.
 */
public class NoteDetailActivity extends NotificationActivity {

    public static final String TAG = NoteDetailActivity.class.getSimpleName();

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.imgEditNote)
    ImageView imgEditNote;
    @BindView(R.id.imgDeleteNote)
    ImageView imgDeleteNote;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.imgNoteInfo)
    ImageView imgNoteInfo;

    /**
     * Set once from the intent and never refreshed. The info dialog, the edit screen and the
     * attachment save all use its values, even after onResume has shown newer ones.
     */
    NoteModel noteModel;
    /**
     * The key for the detail, delete and share requests. It arrives as its own extra, separate
     * from the model.
     */
    String noteId;
    String SubjectID;
    /**
     * Filled in place by the user search; the share adapter holds this list.
     */
    List<UserModel> listShareUser;
    /**
     * Holds the text of the newest search started; a reply for any other text is dropped.
     */
    private String lastSearchText = "";
    /**
     * Set each time the share dialog opens; search replies notify its adapter.
     */
    RecyclerView rcvUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        ButterKnife.bind(this);

        // The caller must pass a NoteModel, because setContentResources reads it right away.
        noteModel = (NoteModel) getIntent().getSerializableExtra("NoteModel");
        noteId = getIntent().getStringExtra("noteId");
        SubjectID = getIntent().getStringExtra("SubjectID");

        setupToolBar();
        setContentResources();
    }

    /**
     * Shows the note as passed in; onResume then refreshes the editable parts from the server.
     */
    private void setContentResources() {
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(noteModel.getSubjectName());
        ((TextView) findViewById(R.id.txtNoteTitle)).setText(noteModel.getTitle());
        setChapterText(noteModel.getChapterName(), noteModel.getTopic(), noteModel.getSubTopic());
        HtmlTextView txtNoteContent = findViewById(R.id.txtNoteContent);
        // Images in the HTML load through HtmlHttpImageGetter with the session link as the base,
        // so relative image paths resolve against the server.
        txtNoteContent.setHtml(noteModel.getDescription(), new HtmlHttpImageGetter(txtNoteContent, sessionManager.getLink()));

        // Only a note with an attachment can save one.
        if (noteModel.getFileName() != null && !noteModel.getFileName().equals("")) {
            ((TextView) findViewById(R.id.txtAttachment)).setText(noteModel.getFileNameDisplay());
            findViewById(R.id.txtAttachment).setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txtAttachment).setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the non-empty parts with " > " and skips null and empty ones. For example, ("Algebra",
     * "", "Roots") gives "Algebra > Roots", and three empty parts give an empty line.
     */
    private void setChapterText(String chapter, String topic, String subTopic) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{chapter, topic, subTopic}) {
            if (part != null && !part.equals("")) {
                if (builder.length() > 0) builder.append(" > ");
                builder.append(part);
            }
        }
        ((TextView) findViewById(R.id.txtNoteChapter)).setText(builder.toString());
    }

    /**
     * Same request and reply as AddNoteActivity's edit mode: a JSON array whose last element holds
     * the note.
     */
    private void getNoteDetailNetworkData() {
        // Without a network the screen keeps the values it got from the intent.
        if (!AppUtils.isNetworkAvailable(ctx, false)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_NOTE_DETAIL;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Every element writes to the same views, so what stays on screen is the one
                    // read last.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        ((TextView) findViewById(R.id.txtNoteTitle)).setText(nullToEmpty(json.getString("Title")));
                        setChapterText(nullToEmpty(json.getString("ChapterName")),
                                nullToEmpty(json.getString("TopicName")),
                                nullToEmpty(json.getString("SubTopicName")));
                        HtmlTextView txtNoteContent = findViewById(R.id.txtNoteContent);
                        txtNoteContent.setHtml(json.getString("Description"), new HtmlHttpImageGetter(txtNoteContent, sessionManager.getLink()));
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
                params.put("userid", sessionManager.getPkUserID());
                params.put("usertype", sessionManager.getUserType());
                params.put("noteId", noteId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    /**
     * Turns the literal text "null", which getString returns for a JSON null, into "", so
     * setChapterText skips that part. Any other value is returned unchanged.
     */
    private static String nullToEmpty(String value) {
        return "null".equals(value) ? "" : value;
    }

    @OnClick(R.id.imgEditNote)
    public void ClickEditNote() {
        // The editor receives the model as first passed in, not the values refreshed from the
        // server.
        Intent intent = new Intent(NoteDetailActivity.this, AddNoteActivity.class);
        intent.putExtra("NoteModel", noteModel);
        intent.putExtra("SubjectID", SubjectID);
        startActivity(intent);
    }

    @OnClick(R.id.imgDeleteNote)
    public void ClickDeleteNote() {
        // Deletion runs only after "Yes"; "No" just closes the dialog.
        new AlertDialog.Builder(NoteDetailActivity.this)
                .setMessage("Are you sure to delete this note?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteNoteNetwork();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Status "1" closes the screen; anything else shows msg.
     */
    private void deleteNoteNetwork() {
        // With no network nothing is sent and the screen stays open.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_NOTE_DELETE;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without status throws and is only logged, so no toast appears.
                    if (jsonObject.getString("status").equals("1")) {
                        Toast.makeText(NoteDetailActivity.this, "Note deleted", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(NoteDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
                params.put("userid", sessionManager.getPkUserID());
                params.put("noteId", noteId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    /**
     * Opens the user search; tapping a user shares the note with them (ShareNoteAdapter).
     */
    @OnClick(R.id.imgShare)
    public void ClickOnShare() {
        // A fresh list is made on every open, so results from an earlier dialog never show. The
        // adapter and the search replies share this list.
        listShareUser = new ArrayList<>();

        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_share_video, null);
        final EditText edtSearch = dialogView.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change to the text, so typing "abc" sends three searches:
                // "a", "ab" and "abc".
                getUsersNetworkData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rcvUserList = dialogView.findViewById(R.id.rcvUserList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setTitle("Share");
        final AlertDialog alert = builder.create();
        // The adapter is given the dialog and the note id along with the list it displays.
        rcvUserList.setAdapter(new ShareNoteAdapter(ctx, alert, noteId, listShareUser));
        alert.show();

        // The first load sends an empty name.
        getUsersNetworkData("");
    }

    private void getUsersNetworkData(final String search) {
        // This is set before the network check, so even a search that is not sent makes older
        // replies stale.
        lastSearchText = search;
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_USERLIST_SHAREVIDEO;
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jobj = new JSONObject(response);
                    // Stale replies are dropped. If the reply for "a" arrives after "ab" was
                    // typed, search is "a" and lastSearchText is "ab", so the list keeps waiting
                    // for the "ab" reply.
                    if (!search.equals(lastSearchText)) {
                        return;
                    }
                    JSONArray jsonArray = jobj.getJSONArray("userlist");
                    // The list is cleared in place rather than replaced, because the adapter holds
                    // this same list object.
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
                    // The adapter is notified once, after the whole list has been rebuilt.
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userId", sessionManager.getPkUserID());
                params.put("name", search);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    @OnClick(R.id.imgNoteInfo)
    public void ClickNoteInfo() {
        // Built from the model passed in, not from the refreshed server values.
        new AlertDialog.Builder(NoteDetailActivity.this)
                .setTitle(noteModel.getTitle())
                .setMessage("Subject : " + noteModel.getSubjectName()
                        + "\nCreated By : " + noteModel.getCreatedBy()
                        + "\nCreated Date : " + noteModel.getCreatedDate())
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Saves the attachment into the app's saved-files folder. FileName is the path relative to the
     * session link that AddNoteActivity stored (e.g. "upload/a.png"). Only the file's own name is
     * used for the copy, so it cannot land outside that folder.
     */
    @OnClick(R.id.btnSave)
    public void ClickonSave() {
        // getName keeps only the text after the last separator, so "upload/a.png" becomes "a.png"
        // inside the saved-files folder.
        final String fileName = new File(noteModel.getFileName()).getName();
        final File destination = new File(AppConst.getSavedFileFolder(), fileName);
        // Each download gets its own manager, which is released on completion, on failure or on
        // cancel.
        final ThinDownloadManager downloadManager = new ThinDownloadManager();

        final ProgressDialog progressDialog = new ProgressDialog(NoteDetailActivity.this);
        // Back and outside taps do not close the dialog; during a download the Cancel button is
        // the only way out.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("File Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel stops this manager's downloads, releases it, and deletes any partly
                // written file before closing the dialog.
                downloadManager.cancelAll();
                downloadManager.release();
                if (destination.exists()) {
                    destination.delete();
                }
                dialog.dismiss();
            }
        });
        progressDialog.show();

        // The source is the session link plus the stored relative path, for example the link
        // followed by "upload/a.png".
        DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(sessionManager.getLink() + noteModel.getFileName()))
                .setDestinationURI(Uri.parse(destination.getAbsolutePath()))
                .setPriority(DownloadRequest.Priority.HIGH)
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        progressDialog.dismiss();
                        downloadManager.release();
                        Toast.makeText(NoteDetailActivity.this, "Saved to " + destination.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        progressDialog.dismiss();
                        downloadManager.release();
                        Toast.makeText(NoteDetailActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        // Progress is counted in units of 1024 bytes. For example, 3,145,728 of
                        // 5,242,880 bytes shows 3072 of 5120.
                        progressDialog.setProgress((int) downloadedBytes / 1024);
                        progressDialog.setMax((int) totalBytes / 1024);
                    }
                });
        downloadManager.add(downloadRequest);
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // User type "5" goes to DashboardActivity and "3" goes to
                // TeacherDashboardActivity; any other type does nothing. CLEAR_TOP removes the
                // screens above an existing dashboard.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(NoteDetailActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(NoteDetailActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The drawer opens from the end side, and onBackPressed closes it before leaving
                // the screen.
                notificationDrawer.openDrawer(Gravity.END);
            }
        });
        // Registers the drawer listener, then fills the drawer and the badge once.
        setupNotification();
    }

    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer counts as reading: the launcher badge and the status-bar
                // notifications are cleared.
                setupNotificationDrawer();
                // The badge is redrawn from mCounter right after the drawer is refilled.
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer redraws the badge from the current count.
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
        // A count above zero is shown as text, so 4 shows "4". Zero or less hides the badge.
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
        // The drawer and badge are refilled on every resume, so notifications that arrived while
        // the screen was hidden are shown.
        setupNotificationDrawer();
        setNotifCounter();
        // Picks up changes made in AddNoteActivity.
        getNoteDetailNetworkData();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open notification drawer; only the next one leaves the
        // screen.
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
