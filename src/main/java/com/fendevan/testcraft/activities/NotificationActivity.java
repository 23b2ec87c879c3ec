/*
 * Shows the notifications stored in the local database as a list and, on a tap, opens the screen
 * that the notification's module id points to. A tap also marks the item seen in memory, in the
 * database and on the server. Many module ids first need a server lookup (note, forum, subject or
 * test detail), and the response listener then decides which activity to start, so much of the
 * navigation happens asynchronously. Test notifications go through getTestDetail, then through a
 * homework time-window check, checkExamDateToStart or actionCall, which picks the test-taking or
 * result screen from the status fields. Every request error is only printed, and replies whose
 * status field is not the expected value start nothing.
 */
package com.fendevan.testcraft.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.NotificationAdapter;
import com.fendevan.testcraft.cetypetest.CeTypeTestActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.database.DatabaseHandler;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.NoteModel;
import com.fendevan.testcraft.models.NotificationModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingOneByOneViewActivity;
import com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview.TestResultOneByOneViewActivity;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ConnectivityReceiver;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's helpers ctx, databaseHandler and sessionManager are assigned in onCreate. Every
 * listener and request callback below then uses them, so none of that code may run before onCreate
 * has finished its setup.
 */
public class NotificationActivity extends AppCompatActivity {

    /**
     * Count of items in the list whose seen status is Unseen. It is computed once at setup,
     * recounted after a tap whose database update does not return -1, and set to 0 by Clear all.
     * Example: five items with two Unseen give 2, and tapping one of them with a successful update
     * gives 1.
     */
    public int mCounter = 0;
    DatabaseHandler databaseHandler;
    /**
     * Set in setupNotificationDrawer; the click listeners reach the adapter through it to call
     * notifyDataSetChanged.
     */
    public RecyclerView rcvNotification;
    public String subjectPosition = "0";
    Context ctx;
    /**
     * Used both as the prefix of every printed log line and as the tag passed with each request to
     * AppController's queue.
     */
    public static final String TAG = NotificationActivity.class.getSimpleName();
    /**
     * Subject cache read only by the branch of getTheNotificationSubjectNetwork that matches a
     * subject id returned by the server. If the cache read in setupNotificationDrawer throws, this
     * initial empty list stays, and that branch then matches nothing and starts no activity.
     */
    ArrayList<SubjectModel> listSubject = new ArrayList<>();
    SessionManager sessionManager;

    /**
     * Builds the helpers the list needs and then fills the list; the screen is populated from this
     * path alone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // ctx is assigned before setupNotificationDrawer because that method passes it to the
        // cache read, the adapter and the network checks.
        ctx = this;
        // The database and session helpers are created before the list is set up, because the
        // click listeners and every network request read from them.
        databaseHandler = new DatabaseHandler(this);
        sessionManager = new SessionManager(this);
        setupNotificationDrawer();

    }


    /**
     * Loads the subject cache and the stored notifications, binds them to the RecyclerView, and
     * wires the item-click and Clear all handlers. Both handlers close over the same modelList, so
     * the seen flags they change are on the objects the adapter was given.
     */
    public void setupNotificationDrawer() {
        try {
            // Read failures are only logged, and listSubject then stays empty. The subject-matching
            // branch of getTheNotificationSubjectNetwork needs this cache.
            listSubject = (ArrayList<SubjectModel>) InternalStorage.readObject(ctx, "cacheSubjectList");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        rcvNotification = (RecyclerView) findViewById(R.id.rcvNotification);
        // The list is read from the database only here. Later changes come from the handlers below
        // editing these same model objects, not from a reload.
        final List<NotificationModel> modelList = databaseHandler.getAllNotification();
        rcvNotification.setAdapter(new NotificationAdapter(ctx, modelList));

        // Handles a tap on one notification: it opens the notification's target screen and, when
        // online, marks the item seen both locally and on the server.
        ItemClickSupport.addTo(rcvNotification).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // The redirect runs before the network check, so it happens whether or not the
                // device is online; only the seen marking below depends on connectivity. Many
                // targets are opened later, from a network response, rather than here.
                redirectToActivity(modelList.get(position), position);
                if (AppUtils.isNetworkAvailable(ctx, false)) {
                    // Items that are already Seen skip both the database update and the server
                    // call, so repeated taps on the same item send nothing more.
                    if (modelList.get(position).getSeenStatus().equals("Unseen")) {
                        // The in-memory flag is changed before the database write. If the write
                        // returns -1, the model still reads Seen, but the list is not refreshed
                        // and mCounter keeps its old value.
                        modelList.get(position).setSeenStatus("Seen");
                        long updateResult = databaseHandler.updateNotificationChecked(modelList.get(position));
                        if (updateResult != -1) {
                            rcvNotification.getAdapter().notifyDataSetChanged();
                            mCounter = 0;
                            // Recounts the Unseen items over the whole list instead of subtracting
                            // one, so the counter matches the flags held in modelList.
                            for (int c = 0; c < modelList.size(); c++) {
                                if (modelList.get(c).getSeenStatus().equals("Unseen")) {
                                    mCounter++;
                                }
                            }
                        }
                        // Sent whatever the database result was. The reply is only printed and an
                        // error only printed, and the local Seen state is not undone.
                        setSeenNetwork(modelList.get(position).getId());
                    }
                }
            }
        });


        // Marks every Unseen item Seen in one pass, then reports all-seen to the server in a
        // single request. When offline, the click does nothing.
        findViewById(R.id.txtClearAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(ctx, false)) {
                    for (int c = 0; c < modelList.size(); c++) {
                        if (modelList.get(c).getSeenStatus().equals("Unseen")) {
                            modelList.get(c).setSeenStatus("Seen");
                            // Unlike the single-item tap, the result of each update is ignored
                            // here, so mCounter is set to 0 even if some writes fail.
                            databaseHandler.updateNotificationChecked(modelList.get(c));
                        }
                    }
                    // One notifyDataSetChanged after the loop redraws all rows once, instead of
                    // once per changed item.
                    rcvNotification.getAdapter().notifyDataSetChanged();
                    mCounter = 0;
                    // One request covers the whole user, identified by the session's user id,
                    // instead of one request per notification.
                    setAllSeenNetwork();
                }
            }
        });

        // Initial count of Unseen items in the freshly loaded list; an empty list leaves it at 0.
        mCounter = 0;
        for (int c = 0; c < modelList.size(); c++) {
            if (modelList.get(c).getSeenStatus().equals("Unseen")) {
                mCounter++;
            }
        }
    }

    /**
     * Chooses where a tapped notification leads by comparing its module id string with fixed case
     * labels. Some ids start an activity at once; others first send a request whose response
     * starts the activity. An id that matches no case starts nothing. position is only passed on
     * to getTheNotificationSubjectNetwork.
     */
    private void redirectToActivity(NotificationModel modelNotification, int position) {

        switch (modelNotification.getModuleId()) {
            case "1":
                // The notification id is sent, and the reply decides which of the note screens
                // opens.
                getNoteByNetworkData(modelNotification.getId());
                break;

            case "2":
                // The literal type "2" makes the response listener treat the reply text as a video
                // key for PlayVideoActivity.
                getTheNotificationSubjectNetwork("2", modelNotification.getRecordId(), modelNotification.getModuleId(), position);
                break;

            case "3":
                // ForumActivity starts at once while the forum detail request runs. When that
                // reply succeeds, a dashboard and ForumDetailActivity are started after it and
                // this screen finishes.
                getForumByNetworkData(modelNotification.getId());
                startActivity(new Intent(this, ForumActivity.class));
                break;

            case "4":
                startActivity(new Intent(this, ForumActivity.class));
                break;

            case "8":
                startActivity(new Intent(this, NoticeBoardActivity.class));
                break;

            case "9":
                startActivity(new Intent(this, TimeTableActivity.class));
                break;

            case "10":
            case "11":
            case "14":
            case "15":
            case "16":
            case "18":
                // All six ids share the subject-matching path. The first argument is the fixed
                // "18", which becomes the ModuleId extra, while the real module id is still sent
                // as the request's Type. Example: module id "14" sends Type 14 but opens
                // MySubjectActivity with ModuleId "18".
                getTheNotificationSubjectNetwork("18", modelNotification.getRecordId(), modelNotification.getModuleId(), position);
                break;

            case "12":
                startActivity(new Intent(this, LiveCastActivity.class));
                break;

            case "13":
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case "17":
                startActivity(new Intent(this, ReferenceBankActivity.class));

                break;
            case "19":
                startActivity(new Intent(this, LiveCastActivity.class));
                break;

            case "21":
                startActivity(new Intent(this, ReportListActivity.class));
                break;

            case "5":
                // Opens the result viewer directly from the record id stored with the
                // notification, without sending any request first.
                Intent intent = new Intent(this, TestResultOneByOneViewActivity.class);
                intent.putExtra("testID", modelNotification.getRecordId());
                intent.putExtra("From", "notification");
                intent.putExtra("isMcq", "0");
                startActivity(intent);
                break;

            case "6":
                // Module 6 splits on the subject text, compared without regard to case. A CETest
                // subject opens the CE test screen through the subject request; any other subject
                // goes through the test detail lookup.
                if (modelNotification.getSubject().equalsIgnoreCase("CETest")) {
                    getTheNotificationSubjectNetwork("CETest", modelNotification.getRecordId(), modelNotification.getModuleId(), position);
                } else {
                    getTestDetail(modelNotification.getId(), modelNotification.getModuleId());
                }
                break;

            case "7":
            case "23":
                // getTestDetail applies the homework time-window rules to module "7" and handles
                // "23" like other tests, through actionCall or checkExamDateToStart.
                getTestDetail(modelNotification.getId(), modelNotification.getModuleId());
                break;

            case "22":
                // Uses the same subject-matching path as the grouped ids above, but passes "22"
                // itself as the ModuleId extra.
                getTheNotificationSubjectNetwork("22", modelNotification.getRecordId(), modelNotification.getModuleId(), position);
                break;


        }
    }

    /**
     * Fetches the forum entry behind a notification and opens its detail screen. Nothing is sent
     * when the network check fails, and a reply whose status is not "1" starts nothing.
     */
    private void getForumByNetworkData(final String id) {
        if (AppUtils.isNetworkAvailable(this, true)) {
            // Every endpoint on this screen is the session's base link followed by a TcAPI path
            // constant.
            String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_DETAIL_FORUM;
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println(TAG + "->Response : " + response);
                            try {
                                JSONObject jsonObject1 = new JSONObject(response);
                                // getString throws when a key is absent. That failure, like any
                                // other exception while the model is built, is caught below and
                                // only printed, so the user stays on the current screen.
                                String status = jsonObject1.getString("status");
                                if (status.equals("1")) {
                                    JSONObject jsonObject = jsonObject1.getJSONObject("data");
                                    ForumModel forum = new ForumModel();

                                    // Every field is read with getString, so a JSON null arrives
                                    // as the text null, not as an empty string.
                                    forum.setPK_ReferenceID(jsonObject.getString("PK_ReferenceID"));
                                    forum.setRef_Subject(jsonObject.getString("Ref_Subject"));
                                    forum.setComment(jsonObject.getString("Comment"));
                                    forum.setRcount(jsonObject.getString("Rcount"));
                                    forum.setVideoCount(jsonObject.getString("VideoCount"));
                                    forum.setRType(jsonObject.getString("RType"));
                                    forum.setIsFav(jsonObject.getString("IsFav"));
                                    forum.setPhoto(jsonObject.getString("Photo"));
                                    forum.setCreatedDate(jsonObject.getString("CreatedDate"));
                                    forum.setModifiedDate(jsonObject.getString("ModifiedDate"));
                                    forum.setName(jsonObject.getString("name"));
                                    // For user type "5" or "3", the matching dashboard is started
                                    // before the detail screen. Other user types get only the
                                    // detail screen.
                                    if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                                        startActivity(new Intent(NotificationActivity.this, DashboardActivity.class));
                                        CoronationAppUtils.startActivityAnimation(NotificationActivity.this);
                                    } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                                        startActivity(new Intent(NotificationActivity.this, TeacherDashboardActivity.class));
                                        CoronationAppUtils.startActivityAnimation(NotificationActivity.this);
                                    }

                                    Intent intent = new Intent(NotificationActivity.this, ForumDetailActivity.class);
                                    intent.putExtra("forum", forum);
                                    startActivity(intent);
                                    // finish removes this screen once the dashboard and detail
                                    // screen have been started.
                                    finish();
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as POST form fields: the notification id and the session's user id,
                    // together with the token field.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "YOUR_TOKEN_ID");
                    params.put("NotificationID", id);
                    params.put("UserID", sessionManager.getPkUserID());
                    System.out.println(TAG + "->Params : " + params.toString());
                    return params;
                }
            };
            // The request runs asynchronously, and the listeners above fire later on Volley's
            // response delivery, which by default is the main thread.
            AppController.getInstance().addToRequestQueue(postRequest, TAG);
        }
    }

    /**
     * Fetches the note behind a notification and opens one of three note screens according to
     * NoteType. As with the forum lookup, nothing is sent offline, and a status other than "1"
     * starts nothing.
     */
    private void getNoteByNetworkData(final String id) {
        if (AppUtils.isNetworkAvailable(this, true)) {

            String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_DETAIL_NOTE;
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println(TAG + "->Response : " + response);
                            try {
                                JSONObject jsonObject1 = new JSONObject(response);
                                String status = jsonObject1.getString("status");
                                // "1" is the only status value that leads to building the model;
                                // any other value skips straight to the end of the listener.
                                if (status.equals("1")) {
                                    JSONObject jsonObject = jsonObject1.getJSONObject("data");
                                    NoteModel modelNote = new NoteModel();
                                    modelNote.setID(AppUtils.validJSON(jsonObject, "ID"));
                                    // A JSON null (the text "null") becomes "". For the title,
                                    // description, chapter, topic and sub-topic only the whole value
                                    // is matched, so a title like "nullify" stays as it is.
                                    modelNote.setTitle(AppUtils.validJSON(jsonObject, "Title").replaceAll("^null$", ""));
                                    modelNote.setFileName(AppUtils.validJSON(jsonObject, "FileName").replace("null", ""));
                                    modelNote.setFileNameDisplay(AppUtils.validJSON(jsonObject, "FileNameDisplay").replace("null", ""));
                                    modelNote.setCreatedDate(AppUtils.validJSON(jsonObject, "CreatedDate").replace("null", ""));
                                    modelNote.setCreatedBy(AppUtils.validJSON(jsonObject, "CreatedBy").replace("null", ""));
                                    modelNote.setSubjectName(AppUtils.validJSON(jsonObject, "SubjectName").replace("null", ""));
                                    modelNote.setNoteType(AppUtils.validJSON(jsonObject, "NoteType").replace("null", ""));
                                    modelNote.setDescription(AppUtils.validJSON(jsonObject, "Description").replaceAll("^null$", ""));
                                    modelNote.setTopic(AppUtils.validJSON(jsonObject, "topic").replaceAll("^null$", ""));
                                    modelNote.setSubTopic(AppUtils.validJSON(jsonObject, "SubTopic").replaceAll("^null$", ""));
                                    modelNote.setChapterName(AppUtils.validJSON(jsonObject, "ChapterName").replaceAll("^null$", ""));
                                    // NoteType chooses the screen: "1" opens the reference bank
                                    // detail, "0" the note detail, and any other value, including
                                    // an empty one, the subject note detail.
                                    if (modelNote.getNoteType().equals("1")) {

                                        // Only the reference id is filled in, taken from the
                                        // note's ID; the reference detail screen receives no other
                                        // note fields.
                                        ReferenceBankModel modelReference = new ReferenceBankModel();
                                        modelReference.setPK_ReferenceID(modelNote.getID());
                                        Intent intentNote = new Intent(NotificationActivity.this, ReferenceBankDetailActivity.class);
                                        intentNote.putExtra("reference", modelReference);
                                        startActivity(intentNote);
                                    } else {
                                        if (modelNote.getNoteType().equals("0")) {
                                            Intent intentNote = new Intent(NotificationActivity.this, NoteDetailActivity.class);
                                            intentNote.putExtra("NoteModel", modelNote);
                                            intentNote.putExtra("noteId", modelNote.getID());
                                            // SubjectID is not stored in the model built above, so
                                            // it is read again from the reply and passed as its
                                            // own extra.
                                            intentNote.putExtra("SubjectID", AppUtils.validJSON(jsonObject, "SubjectID").replace("null", ""));
                                            startActivity(intentNote);
                                        } else {
                                            // This screen receives only the note id, not the model
                                            // built above.
                                            Intent intentNote = new Intent(NotificationActivity.this, SubjectNoteDetailActivity.class);
                                            intentNote.putExtra("NoteID", modelNote.getID());
                                            startActivity(intentNote);
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "YOUR_TOKEN_ID");
                    params.put("NotificationID", id);
                    params.put("UserID", sessionManager.getPkUserID());
                    System.out.println(TAG + "->Params : " + params.toString());
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest, TAG);
        }
    }

    /**
     * Reports one notification as seen. Both the reply and any error are only printed, so nothing
     * on this screen depends on the outcome.
     */
    private void setSeenNetwork(final String id) {
        String url = sessionManager.getLink() + TcAPI.SEEN_NOTIFICATION;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // This request names the field NotificationId, spelled differently from the
                // NotificationID used by the detail lookups. Each is sent exactly as written.
                params.put("NotificationId", id);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }

    /**
     * Reports every notification of the session's user as seen. As in setSeenNetwork, the reply
     * and any error are only printed.
     */
    private void setAllSeenNetwork() {
        String url = sessionManager.getLink() + TcAPI.ALL_SEEN_NOTIFICATION;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }


    //------------------------- Subject Get Network -----------------//
    private void getTheNotificationSubjectNetwork(final String type, final String TestID, final String moduleId, int position) {

        // Asks the server which subject, video or test a notification refers to, then acts on the
        // raw reply text according to type. Unlike the note and forum lookups, there is no
        // connectivity check before sending.
        String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_SUBJECT;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response Jordan : " + response);
                        // The reply is handled as plain text, not parsed as JSON. Stripping double
                        // quotes turns a quoted body such as "42" into 42, so it can be compared
                        // with cached ids or passed on as a key.
                        String resultData = response;
                        resultData = resultData.replaceAll("\"", "");
                        resultData = resultData.replaceAll("\"", "");

                        // For type "2", the stripped reply is passed on as the video key and the
                        // record id as the video id.
                        if (type.equalsIgnoreCase("2")) {
                            Intent intent = new Intent(NotificationActivity.this, PlayVideoActivity.class);
                            intent.putExtra("From", "notification");
                            intent.putExtra("videoID", TestID);
                            intent.putExtra("VideoKey", resultData);
                            startActivity(intent);
                        } else if (type.equalsIgnoreCase("CETest")) {
                            Intent intent = new Intent(NotificationActivity.this, CeTypeTestActivity.class);
                            startActivity(intent);
                        } else {
                            // Compares the reply, ignoring case, with each cached subject's id; a
                            // subject whose id matches opens MySubjectActivity with that subject.
                            // When the cache is empty or no id matches, nothing happens.
                            for (int i = 0; i < listSubject.size(); i++) {
                                // Logs each cached subject id as it is checked, showing what the
                                // reply was compared against.
                                Log.d("ID>>--", listSubject.get(i).getSubID());
                                if (resultData.equalsIgnoreCase(listSubject.get(i).getSubID())) {
                                    Intent intent = new Intent(NotificationActivity.this, MySubjectActivity.class);
                                    intent.putExtra("SubjectModel", listSubject.get(i));
                                    intent.putExtra("From", "notification");
                                    intent.putExtra("SubId", resultData);
                                    intent.putExtra("ModuleId", type);
                                    startActivity(intent);
                                }
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // The record id is sent as TestID even when the record is a video or a subject,
                // and Type carries the notification's own module id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestID);
                params.put("Type", moduleId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }
    //------------------------- Subject Get Network -----------------//


    private void getTestDetail(final String id, final String modulId) {
        // Looks up the test behind a notification and routes it. Module "7" is handled here using
        // start and end times. Other modules go to actionCall, or through checkExamDateToStart
        // first when a test date is present.
        String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_DETAIL;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response  : " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            // A status of "0" ends the flow without any message. Any other status
                            // is treated as success, and data is read.
                            if (status.equals("0")) {
                            } else {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                                if (modulId.equalsIgnoreCase("7")) {
                                    // For module 7, statusid "5" opens the declared result, and
                                    // "1" or "2" go through the time checks. Any other status
                                    // starts nothing.
                                    if (jsonObject1.getString("statusid").equalsIgnoreCase("5")) {
                                        Intent intent = new Intent(NotificationActivity.this, ResultDeclareFullViewActivity.class);
                                        intent.putExtra("testStudentID", jsonObject1.getString("tsid"));
                                        intent.putExtra("testID", jsonObject1.getString("tid"));
                                        intent.putExtra("from", "Homework");
                                        intent.putExtra("isMcq", "0");
                                        startActivity(intent);
                                    } else if (jsonObject1.getString("statusid").equalsIgnoreCase("1") || jsonObject1.getString("statusid").equalsIgnoreCase("2")) {
                                        // The start time counts as absent when it is empty, a
                                        // single space, or the text null, which is how a JSON null
                                        // reads back.
                                        if (!jsonObject1.getString("testdate").equalsIgnoreCase("") && !jsonObject1.getString("testdate").equalsIgnoreCase(" ") && !jsonObject1.getString("testdate").equalsIgnoreCase("null")) {
                                            try {

                                                // The pattern uses a 12-hour clock with an AM/PM
                                                // marker and is parsed with US markers in the default
                                                // time zone. Server values must match it exactly, or
                                                // parse throws and the catch below ends the flow
                                                // without any message.
                                                SimpleDateFormat serverTime = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                String sample = jsonObject1.getString("testdate");
                                                Date QTime = serverTime.parse(sample);

                                                SimpleDateFormat serverTime1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                SimpleDateFormat device = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                // Formatting now and parsing it back gives the
                                                // current time cut to whole seconds, with the same
                                                // pattern and time zone as the server value. Both
                                                // sides are therefore compared at one-second
                                                // precision.
                                                String strDate = device.format(new Date());
                                                Date currentdate = serverTime1.parse(strDate);
                                                // after is strict, so the homework opens only from
                                                // the second after the start time. Example: with a
                                                // start of 09:30:00 AM, a current time of 09:30:00
                                                // AM gives the "can not start" message, while
                                                // 09:30:01 AM moves on to the end-time check.
                                                if (currentdate.after(QTime)) {
                                                    // With no usable end time, the homework opens as
                                                    // soon as the start time has passed.
                                                    if (!jsonObject1.getString("enddate").equalsIgnoreCase("") && !jsonObject1.getString("enddate").equalsIgnoreCase(" ") && !jsonObject1.getString("enddate").equalsIgnoreCase("null")) {
                                                        SimpleDateFormat end1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                        String sample1 = jsonObject1.getString("enddate");
                                                        Date QTime1 = end1.parse(sample1);
                                                        SimpleDateFormat ending = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                        SimpleDateFormat end11 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                        String strDate1 = end11.format(new Date());
                                                        Date currentdate1 = ending.parse(strDate1);
                                                        // Past the end time, only a message is shown. At the
                                                        // end time or before it, to the second, the test
                                                        // screen opens.
                                                        if (currentdate1.after(QTime1)) {
                                                            Toast.makeText(NotificationActivity.this, "Your Homework Submission Date Gone", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // The raw start time string is passed as checkTime,
                                                            // so the test screen receives the value that was
                                                            // checked here.
                                                            Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                                            intent.putExtra("testID", jsonObject1.getString("tid"));
                                                            intent.putExtra("checkTime", jsonObject1.getString("testdate"));
                                                            intent.putExtra("From", "Homework");
                                                            intent.putExtra("number", "1");
                                                            intent.putExtra("isMCQ", "0");
                                                            startActivity(intent);
                                                        }
                                                    } else {
                                                        Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                                        intent.putExtra("testID", jsonObject1.getString("tid"));
                                                        intent.putExtra("From", "Homework");
                                                        intent.putExtra("checkTime", jsonObject1.getString("testdate"));
                                                        intent.putExtra("number", "1");
                                                        intent.putExtra("isMCQ", "0");
                                                        startActivity(intent);
                                                    }

                                                } else {
                                                    // Reached when the current second is at or before
                                                    // the start time.
                                                    Toast.makeText(NotificationActivity.this, "You Can not Start Homework Right Now", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                // A parse failure of either time lands here and is
                                                // only printed, so neither a message nor a screen
                                                // appears.
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Without a start time, only the end time is checked,
                                            // using the same blank, space and null rules as above.
                                            if (!jsonObject1.getString("enddate").equalsIgnoreCase("") && !jsonObject1.getString("enddate").equalsIgnoreCase(" ") && !jsonObject1.getString("enddate").equalsIgnoreCase("null")) {
                                                try {
                                                    SimpleDateFormat endFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                    String strEndDate = jsonObject1.getString("enddate");
                                                    Date endDate = endFormat.parse(strEndDate);
                                                    SimpleDateFormat currentFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                    SimpleDateFormat deviceFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                    String strCurrentDate = deviceFormat.format(new Date());
                                                    Date currentDate = currentFormat.parse(strCurrentDate);
                                                    // Same strict comparison as in the start-time case:
                                                    // being equal to the end time, to the second, still
                                                    // counts as in time.
                                                    if (currentDate.after(endDate)) {
                                                        Toast.makeText(NotificationActivity.this, "Your Homework Submission Date is Gone", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                                        intent.putExtra("testID", jsonObject1.getString("tid"));
                                                        intent.putExtra("From", "Homework");
                                                        intent.putExtra("checkTime", jsonObject1.getString("tid"));
                                                        intent.putExtra("number", "1");
                                                        intent.putExtra("isMCQ", "0");
                                                        startActivity(intent);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // With neither time present, the homework opens
                                                // without any checks.
                                                Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                                intent.putExtra("testID", jsonObject1.getString("tid"));
                                                intent.putExtra("From", "Homework");
                                                intent.putExtra("number", "1");
                                                intent.putExtra("checkTime", jsonObject1.getString("testdate"));
                                                intent.putExtra("isMCQ", "0");
                                                startActivity(intent);
                                            }
                                        }

                                    }
                                } else {
                                    // For modules other than 7, a statusid of "5" goes straight to
                                    // actionCall. Otherwise, a usable test date first asks the
                                    // server whether the exam may start.
                                    if (jsonObject1.getString("statusid").equalsIgnoreCase("5")) {
                                        actionCall(jsonObject1.getString("tid"), jsonObject1.getString("isonline"), jsonObject1.getString("statusid"), jsonObject1.getString("isDeclare"), jsonObject1.getString("directevalution"), jsonObject1.getString("IsTimeBase"), jsonObject1.getString("testdate"), "testTime");
                                    } else if (jsonObject1.getString("testdate").replace("null", "").length() > 2) {
                                        checkExamDateToStart(jsonObject1.getString("tid"), jsonObject1.getString("isonline"), jsonObject1.getString("statusid"), jsonObject1.getString("isDeclare"), jsonObject1.getString("directevalution"), jsonObject1.getString("IsTimeBase"), jsonObject1.getString("testdate"), "testTime");
                                    } else {
                                        actionCall(jsonObject1.getString("tid"), jsonObject1.getString("isonline"), jsonObject1.getString("statusid"), jsonObject1.getString("isDeclare"), jsonObject1.getString("directevalution"), jsonObject1.getString("IsTimeBase"), jsonObject1.getString("testdate"), "testTime");
                                    }
                                }


                            }

                        } catch (JSONException e) {
                            // Only JSONException is caught here. It covers a body that is not JSON
                            // and any getString on a missing key, and the flow then ends with just
                            // a printed trace.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Same parameter set as the note and forum lookups: the token field, the
                // notification id and the session user id.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("NotificationID", id);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }

    /**
     * Opens the test or result screen for one test from its status fields, after first starting
     * the dashboard for the user's type. Status "5" shows the result when it is declared. Status
     * "1" or "2" opens a test-taking screen only when isOnline is "0" or empty. Online tests with
     * any other status get a dialog, and offline tests with other statuses get nothing beyond the
     * dashboard. Each path that opens a screen finishes this one.
     */
    public void actionCall(String testID, String isOnline, String testStatusID, String isDeclare, String directevalution, String IsTimeBase, String chectime, String testTime) {
        // The dashboard is started before any decision is made. Even the outcomes below that only
        // show a message or dialog leave a dashboard opened for user type "5" or "3".
        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
            startActivity(new Intent(NotificationActivity.this, DashboardActivity.class));
            CoronationAppUtils.startActivityAnimation(NotificationActivity.this);
        } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
            startActivity(new Intent(NotificationActivity.this, TeacherDashboardActivity.class));
            CoronationAppUtils.startActivityAnimation(NotificationActivity.this);
        }
        // isOnline counts as set for any value other than "0" or empty; the comparisons ignore
        // case.
        if (!isOnline.equalsIgnoreCase("0") && !isOnline.equalsIgnoreCase("")) {
            // The result branch behaves the same in both isOnline cases: only isDeclare and
            // directevalution change what happens.
            if (testStatusID.equalsIgnoreCase("5")) {
                if (isDeclare.equalsIgnoreCase("1")) {
                    // A directevalution of "1" sends isMCQ "1"; any other value sends "0".
                    if (directevalution.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(NotificationActivity.this, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testID);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusID);
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "1");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(NotificationActivity.this, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testID);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusID);
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "0");
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // When the result is not declared, only a toast appears. This screen stays
                    // open under the dashboard started above.
                    Toast.makeText(NotificationActivity.this, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }

            } else {
                // When isOnline is set and the status is anything other than "5", only this dialog
                // is shown, which Cancel dismisses.
                new android.app.AlertDialog.Builder(NotificationActivity.this)
                        .setMessage("This is a pen-paper test.You can't access online.")
                        .setNegativeButton(
                                "Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // User cancelled the dialog
                                        dialog.dismiss();
                                    }
                                }

                        ).show();
            }
        } else {
            if (testStatusID.equalsIgnoreCase("5")) {
                if (isDeclare.equalsIgnoreCase("1")) {
                    if (directevalution.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(NotificationActivity.this, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testID);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusID);
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "1");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(NotificationActivity.this, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testID);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusID);
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "0");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(NotificationActivity.this, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Statuses other than 1, 2 and 5 open nothing on this path.
                if (testStatusID.equalsIgnoreCase("1") || testStatusID.equalsIgnoreCase("2")) {
                    // IsTimeBase "1" takes precedence over directevalution. It opens the timed
                    // test screen with only the test id and status.
                    if (IsTimeBase.equalsIgnoreCase("1")) {

                        Intent intent = new Intent(NotificationActivity.this, TestTakingTimeBaseActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testID);
                        intent.putExtra("testStatusID", testStatusID);
                        startActivity(intent);
                        finish();
                    } else {
                        // Status "1" opens with number "2" and also passes the TestTime label.
                        // Status "2" below uses number "3" and leaves TestTime out.
                        if (testStatusID.equalsIgnoreCase("1")) {
                            if (directevalution.equalsIgnoreCase("1")) {
                                Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", "Notification");
                                intent.putExtra("testID", testID);
                                intent.putExtra("isOnline", isOnline);
                                intent.putExtra("testStatusID", testStatusID);
                                intent.putExtra("checkTime", chectime);
                                intent.putExtra("TestTime", testTime);
                                intent.putExtra("number", "2");
                                intent.putExtra("isMCQ", "1");
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", "Notification");
                                intent.putExtra("testID", testID);
                                intent.putExtra("isOnline", isOnline);
                                intent.putExtra("testStatusID", testStatusID);
                                intent.putExtra("checkTime", chectime);
                                intent.putExtra("TestTime", testTime);
                                intent.putExtra("number", "2");
                                // On this path directevalution is not "1", so its own value is
                                // passed on as isMCQ.
                                intent.putExtra("isMCQ", directevalution);
                                startActivity(intent);
                                finish();
                            }
                        } else if (testStatusID.equalsIgnoreCase("2")) {
                            if (directevalution.equalsIgnoreCase("1")) {
                                Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", "Notification");
                                intent.putExtra("testID", testID);
                                intent.putExtra("isOnline", isOnline);
                                intent.putExtra("testStatusID", testStatusID);
                                intent.putExtra("checkTime", chectime);
                                intent.putExtra("number", "3");
                                intent.putExtra("isMCQ", "1");
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(NotificationActivity.this, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", "Notification");
                                intent.putExtra("testID", testID);
                                intent.putExtra("isOnline", isOnline);
                                intent.putExtra("testStatusID", testStatusID);
                                intent.putExtra("checkTime", chectime);
                                intent.putExtra("number", "3");
                                intent.putExtra("isMCQ", "0");
                                startActivity(intent);
                                finish();
                            }


                        } else {
                            Toast.makeText(NotificationActivity.this, " Result has not been declared", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }

    }

    // -------------------------- For Check The Date and Time --------------//
    public void checkExamDateToStart(final String testID, final String isOnline, final String testStatusID, final String isDeclare, final String directevalution, final String IsTimeBase, final String chectime, final String testTime) {
        // Asks the server whether the exam may start now, then hands over to actionCall. When
        // offline, it shows a dialog that back and outside touches cannot close. RETRY calls this
        // method again with the same arguments, which shows the dialog again for as long as there
        // is no connection.
        if (!ConnectivityReceiver.isConnected()) {
            new AlertDialog.Builder(NotificationActivity.this).setCancelable(false)
                    .setTitle("No internet connection!")
                    .setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The retry reuses the final parameters captured by this listener, so
                            // the test id and status fields stay exactly as first given.
                            checkExamDateToStart(testID, isOnline, testStatusID, isDeclare, directevalution, IsTimeBase, chectime, testTime);
                        }
                    }).show();
        } else {
            // The request carries only the token field and TestID; no user id is sent.
            String url = sessionManager.getLink() + TcAPI.CHECK_EXAM_START_TIME;
            StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println(TAG + "->Response : " + response);
                            try {

                                JSONObject jsonObject = new JSONObject(response);

                                String status = jsonObject.getString("status");
                                // Only status "1" with msg "1" goes on to actionCall. Any other
                                // status starts nothing.
                                if (status.equals("1")) {
                                    String Msg = jsonObject.getString("msg");
                                    if (Msg.equals("1")) {
                                        actionCall(testID, isOnline, testStatusID, isDeclare, directevalution, IsTimeBase, chectime, testTime);
                                    } else {
                                        // A refusal shows a dialog only when the test status is
                                        // "1"; for other statuses the refusal is silent. Cancel
                                        // then opens the dashboard for user type "5" or "3" and
                                        // finishes this screen.
                                        if (testStatusID.equalsIgnoreCase("1")) {
                                            new AlertDialog.Builder(NotificationActivity.this)
                                                    .setMessage("You Can not Start Exam Right Now")
                                                    .setNegativeButton(
                                                            "Cancel",
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // User cancelled the dialog
                                                                    dialog.dismiss();
                                                                    if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                                                                        startActivity(new Intent(NotificationActivity.this, DashboardActivity.class));
                                                                        CoronationAppUtils.startActivityAnimation(NotificationActivity.this);
                                                                    } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                                                                        startActivity(new Intent(NotificationActivity.this, TeacherDashboardActivity.class));
                                                                        CoronationAppUtils.startActivityAnimation(NotificationActivity.this);
                                                                    }
                                                                    finish();
                                                                }
                                                            }

                                                    ).show();


                                        }
                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();

                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "YOUR_TOKEN_ID");
                    // Only the test id is sent, so the reply depends on the test id alone.
                    params.put("TestID", testID);
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest, TAG);
        }
    }
}
