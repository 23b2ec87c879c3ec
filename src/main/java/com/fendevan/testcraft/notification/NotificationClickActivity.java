/*
 * Opens when a notification is tapped. It reads a module id and a notification id from the
 * launching intent and, by module id, sends one of four POST lookups through the shared
 * AppController queue under this class's tag. From the JSON reply it builds a model or a set of
 * extras and starts the matching detail, result or test screen, often starting the dashboard for
 * user type 5 or 3 first. Test notifications go through getTestDetail. For module 7 it checks the
 * dates on the device. For other test modules it calls actionCall directly, or first asks the
 * server through checkExamDateToStart whether the test may start, and only on approval calls
 * actionCall.
 */
package com.fendevan.testcraft.notification;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.ForumDetailActivity;
import com.fendevan.testcraft.activities.NoteDetailActivity;
import com.fendevan.testcraft.activities.ReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.NoteModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingOneByOneViewActivity;
import com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview.TestResultOneByOneViewActivity;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ConnectivityReceiver;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No views from the inflated layout are bound, so while a request runs the user sees only that
 * layout. All later work happens in Volley listeners that call back into this instance.
 */
public class NotificationClickActivity extends AppCompatActivity {

    /**
     * Serves both as a log prefix and as the Volley request tag. getReferenceNetworkData passes
     * the same tag to cancelPendingRequests before it queues its request.
     */
    private static final String TAG = NotificationClickActivity.class.getSimpleName();


    /**
     * Supplies the base URL (getLink), the user id sent with each lookup, and the user type that
     * picks which dashboard opens. It is read again later inside the response listeners.
     */
    private SessionManager sessionManager;
    /**
     * Both are overwritten in onCreate by the intent extras. getTestDetail's reply reads modulId
     * again to choose the module 7 branch, so it must keep the launching value until that reply
     * arrives.
     */
    String notificationId = "", modulId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_click);

        // Must be built before the dispatch below, because every lookup reads getLink and
        // getPkUserID from it when the request is built and sent.
        sessionManager = new SessionManager(NotificationClickActivity.this);

        // The launching intent must carry modulId. getStringExtra returns null for a missing
        // extra, and the equals calls below are made on this value.
        modulId = getIntent().getStringExtra("modulId");
        notificationId = getIntent().getStringExtra("notificationId");

        Log.d("ModuleId-->", modulId + "Noti-->" + notificationId);

        // Routing uses exact, case-sensitive string matches: "6", "23" or "7" go to the test
        // lookup, "17" to references, "1" to notes, "3" to forum. For example, "7" reaches
        // getTestDetail, while "2" or " 7" falls through to finish() and no request is sent.
        if (modulId.equals("6") || modulId.equals("23") || modulId.equals("7")) {
            getTestDetail(notificationId);
        } else if (modulId.equals("17")) {
            getReferenceNetworkData(notificationId);
        } else if (modulId.equals("1")) {
            getNoteByNetworkData(notificationId);
        } else if (modulId.equals("3")) {
            getForumByNetworkData(notificationId);
        } else {
            // Closes at once for any unknown module, with no screen opened in its place.
            finish();
        }

        // Runs right after the dispatch and before any reply, because the requests are queued
        // asynchronously. It also runs in the else case, after finish() was called.
        Log.e("===>", "NotificationClickActivity");
    }

    /**
     * Posts the notification id and reads the reply's fields straight from the top-level object,
     * without the status and data wrapper the note and forum lookups expect. It fills a
     * ReferenceBankModel, then starts the dashboard and ReferenceBankDetailActivity and finishes.
     */
    private void getReferenceNetworkData(final String notificationId) {

        // When this check reports no network, the method returns before building a request and the
        // activity stays open.
        if (!AppUtils.isNetworkAvailable(NotificationClickActivity.this, true))
            return;

        // The endpoint is the session's base link with an endpoint constant appended, so a change
        // of link in the session redirects all lookups.
        final String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_DETAIL_REFRENCE;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // Each getString throws JSONException when its key is absent. A single missing
                    // field therefore jumps to the catch below, and no screen opens.
                    JSONObject jsonObject = new JSONObject(response);
                    ReferenceBankModel referenceBankModel = new ReferenceBankModel();
                    referenceBankModel.setPK_ReferenceID(jsonObject.getString("PK_ReferenceID"));
                    referenceBankModel.setRef_Subject(jsonObject.getString("Ref_Subject"));
                    referenceBankModel.setComment(jsonObject.getString("Comment"));
                    referenceBankModel.setRcount(jsonObject.getString("Rcount"));
                    referenceBankModel.setVideoCount(jsonObject.getString("VideoCount"));
                    referenceBankModel.setRType(jsonObject.getString("RType"));
                    referenceBankModel.setIsFav(jsonObject.getString("IsFav"));

                    // The dashboard is started before the detail screen, so the detail screen is
                    // the one started last. User types other than "5" and "3" get no dashboard,
                    // only the detail screen.
                    if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                        startActivity(new Intent(NotificationClickActivity.this, DashboardActivity.class));
                        CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                    } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                        startActivity(new Intent(NotificationClickActivity.this, TeacherDashboardActivity.class));
                        CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                    }

                    // The model travels as the "reference" extra, so ReferenceBankModel must be a
                    // Serializable or Parcelable type for this putExtra overload to compile.
                    Intent intentDetails = new Intent(NotificationClickActivity.this, ReferenceBankDetailActivity.class);
                    intentDetails.putExtra("reference", referenceBankModel);
                    startActivity(intentDetails);

                    // Finishing after both starts removes this routing screen, so backing out of
                    // the detail screen does not return to it.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("NotificationID", notificationId);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Only this lookup cancels tagged requests before queueing. The note, forum, test and
        // start-check lookups add to the queue without cancelling.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }


    /**
     * Expects a {"status","data"} wrapper and acts only when status is "1". Any other status
     * leaves the activity open with nothing started. Note fields are read through
     * AppUtils.validJSON, and the NoteType value decides which of three screens opens.
     */
    private void getNoteByNetworkData(final String notificationId) {

        if (!AppUtils.isNetworkAvailable(NotificationClickActivity.this, true))
            return;

        final String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_DETAIL_NOTE;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject jdata = jsonObject.getJSONObject("data");
                        NoteModel noteModel = new NoteModel();
                        noteModel.setID(AppUtils.validJSON(jdata, "ID"));
                        // The anchored replaceAll blanks only a value that is exactly "null", so a
                        // title like "nullable types" is kept. The plain replace used on the next
                        // fields strips every occurrence: a FileName of "null_notes.pdf" becomes
                        // "_notes.pdf".
                        noteModel.setTitle(AppUtils.validJSON(jdata, "Title").replaceAll("^null$",""));
                        noteModel.setFileName(AppUtils.validJSON(jdata, "FileName").replace("null",""));
                        noteModel.setFileNameDisplay(AppUtils.validJSON(jdata, "FileNameDisplay").replace("null",""));
                        noteModel.setCreatedDate(AppUtils.validJSON(jdata, "CreatedDate").replace("null",""));
                        noteModel.setCreatedBy(AppUtils.validJSON(jdata, "CreatedBy").replace("null",""));
                        noteModel.setSubjectName(AppUtils.validJSON(jdata, "SubjectName").replace("null",""));
                        noteModel.setNoteType(AppUtils.validJSON(jdata, "NoteType").replace("null",""));
                        noteModel.setDescription(AppUtils.validJSON(jdata, "Description").replaceAll("^null$",""));
                        noteModel.setTopic(AppUtils.validJSON(jdata, "topic").replaceAll("^null$",""));
                        noteModel.setSubTopic(AppUtils.validJSON(jdata, "SubTopic").replaceAll("^null$",""));
                        noteModel.setChapterName(AppUtils.validJSON(jdata, "ChapterName").replaceAll("^null$",""));
                        
                        // As in the other lookups, the dashboard for user type 5 or 3 is started
                        // before the detail screen.
                        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                            startActivity(new Intent(NotificationClickActivity.this, DashboardActivity.class));
                            CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                        } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                            startActivity(new Intent(NotificationClickActivity.this, TeacherDashboardActivity.class));
                            CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                        }

                        // NoteType "1" opens the reference detail, "0" opens the note detail, and
                        // any other value opens SubjectNoteDetailActivity. For example, a NoteType
                        // of "null" is stripped to "", matches neither check, and takes the last
                        // branch.
                        if (noteModel.getNoteType().equals("1")) {
                            // Only the id is copied into the reference model. Its other fields are
                            // left unset here, so the reference screen gets the id and nothing
                            // else from this reply.
                            ReferenceBankModel referenceBankModel = new ReferenceBankModel();
                            referenceBankModel.setPK_ReferenceID(noteModel.getID());
                            Intent intentDetails = new Intent(NotificationClickActivity.this, ReferenceBankDetailActivity.class);
                            intentDetails.putExtra("reference", referenceBankModel);
                            startActivity(intentDetails);
                            finish();

                        } else if (noteModel.getNoteType().equals("0")) {
                            Intent intent = new Intent(NotificationClickActivity.this, NoteDetailActivity.class);
                            intent.putExtra("NoteModel", noteModel);
                            intent.putExtra("noteId", noteModel.getID());
                            // SubjectID is read from jdata directly because NoteModel is not given
                            // it above. The same "null" stripping applies.
                            intent.putExtra("SubjectID", AppUtils.validJSON(jdata, "SubjectID").replace("null",""));
                            startActivity(intent);
                            finish();
                        } else {
                            // This branch passes only the note id, not the model, so that screen
                            // receives no other note fields from here.
                            Intent intentSubList = new Intent(NotificationClickActivity.this, SubjectNoteDetailActivity.class);
                            intentSubList.putExtra("NoteID", noteModel.getID());
                            startActivity(intentSubList);
                            finish();
                        }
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
                params.put("NotificationID", notificationId);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued without cancelling earlier requests that carry the same tag.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }


    /**
     * Uses the same {"status","data"} wrapper as the note lookup. Here every field is read with
     * getString, so any missing key (for example "Photo") aborts the whole hand-off through the
     * catch below.
     */
    private void getForumByNetworkData(final String notificationId) {

        if (!AppUtils.isNetworkAvailable(NotificationClickActivity.this, true))
            return;

        final String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_DETAIL_FORUM;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A status other than "1" does nothing, and the activity stays open.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        ForumModel forumModel = new ForumModel();
                        forumModel.setPK_ReferenceID(jsonObjectData.getString("PK_ReferenceID"));
                        forumModel.setRef_Subject(jsonObjectData.getString("Ref_Subject"));
                        forumModel.setComment(jsonObjectData.getString("Comment"));
                        forumModel.setRcount(jsonObjectData.getString("Rcount"));
                        forumModel.setVideoCount(jsonObjectData.getString("VideoCount"));
                        forumModel.setRType(jsonObjectData.getString("RType"));
                        forumModel.setIsFav(jsonObjectData.getString("IsFav"));
                        forumModel.setPhoto(jsonObjectData.getString("Photo"));
                        forumModel.setCreatedDate(jsonObjectData.getString("CreatedDate"));
                        forumModel.setModifiedDate(jsonObjectData.getString("ModifiedDate"));
                        forumModel.setName(jsonObjectData.getString("name"));

                        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                            startActivity(new Intent(NotificationClickActivity.this, DashboardActivity.class));
                            CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                        } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                            startActivity(new Intent(NotificationClickActivity.this, TeacherDashboardActivity.class));
                            CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                        }
                        // The forum model is passed as the "forum" extra. finish() follows so that
                        // this screen leaves the stack.
                        Intent intent = new Intent(NotificationClickActivity.this, ForumDetailActivity.class);
                        intent.putExtra("forum", forumModel);
                        startActivity(intent);
                        finish();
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
                params.put("NotificationID", notificationId);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }


    /**
     * Unlike the other three lookups, this one has no network pre-check and always queues its
     * request. A status of "0" does nothing. Any other status is treated as success, and "data" is
     * read for the test id, status and dates.
     */
    private void getTestDetail(final String notificationId) {
        final String url = sessionManager.getLink() + TcAPI.GET_NOTIFICATION_DETAIL;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response  : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                    } else {
                        JSONObject jdata = jsonObject.getJSONObject("data");
                        // The module 7 path opens its screens without finish() and without
                        // starting a dashboard, so this activity stays beneath whatever it starts.
                        // A statusid other than "5", "1" or "2" opens nothing.
                        if (modulId.equalsIgnoreCase("7")) {
                            // Status "5" opens the full result view with the student-test id and
                            // test id, flagged as homework and not MCQ.
                            if (jdata.getString("statusid").equalsIgnoreCase("5")) {
                                Intent resultIntent = new Intent(NotificationClickActivity.this, ResultDeclareFullViewActivity.class);
                                resultIntent.putExtra("testStudentID", jdata.getString("tsid"));
                                resultIntent.putExtra("testID", jdata.getString("tid"));
                                resultIntent.putExtra("from", "Homework");
                                resultIntent.putExtra("isMcq", "0");
                                startActivity(resultIntent);
                            } else if (jdata.getString("statusid").equalsIgnoreCase("1") || jdata.getString("statusid").equalsIgnoreCase("2")) {
                                // A testdate counts as blank when it is "", a single space, or
                                // "null" in any case. In that case only enddate is checked.
                                if (jdata.getString("testdate").equalsIgnoreCase("") || jdata.getString("testdate").equalsIgnoreCase(" ") || jdata.getString("testdate").equalsIgnoreCase("null")) {
                                    // With an end date present, the test opens only if the current
                                    // time is not past it. With no end date, the else branch below
                                    // opens it with no date check.
                                    if (!jdata.getString("enddate").equalsIgnoreCase("") && !jdata.getString("enddate").equalsIgnoreCase(" ") && !jdata.getString("enddate").equalsIgnoreCase("null")) {
                                        try {
                                            // The pattern is two-digit month and day, four-digit
                                            // year, a 12-hour clock and an AM/PM marker, read with
                                            // US markers as the server writes them.
                                            SimpleDateFormat s1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                            final Date end = s1.parse(jdata.getString("enddate"));
                                            String date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date());
                                            // Formatting now and parsing it back with the same
                                            // pattern drops milliseconds, so the comparison is to
                                            // the second. A current time of 10:15:30.750 becomes
                                            // 10:15:30.000. Against an end of 10:15:30 it is not
                                            // after the end, so the test still opens.
                                            Date now = s1.parse(date);
                                            // Because only strictly later times are refused, a
                                            // current time equal to the end second still counts as
                                            // within the deadline.
                                            if (!now.after(end)) {
                                                Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                                                intent.putExtra("testID", jdata.getString("tid"));
                                                intent.putExtra("From", "Homework");
                                                intent.putExtra("number", "1");
                                                intent.putExtra("checkTime", jdata.getString("tid"));
                                                intent.putExtra("isMCQ", "0");
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(NotificationClickActivity.this, "Your Homework Submission Date is Gone", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // No end date and no start date means the homework opens
                                        // directly, with the raw testdate passed as checkTime.
                                        Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                                        intent.putExtra("testID", jdata.getString("tid"));
                                        intent.putExtra("From", "Homework");
                                        intent.putExtra("number", "1");
                                        intent.putExtra("checkTime", jdata.getString("testdate"));
                                        intent.putExtra("isMCQ", "0");
                                        startActivity(intent);
                                    }
                                } else {
                                    try {
                                        // With a start date set, the current time must be strictly
                                        // after it. At exactly the start second, after() is false
                                        // and the "can not start" toast is shown.
                                        SimpleDateFormat s1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                        final Date start = s1.parse(jdata.getString("testdate"));
                                        String currentDate = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date());
                                        Date now = s1.parse(currentDate);
                                        if (now.after(start)) {
                                            // Once started, a blank end date opens the test.
                                            // Otherwise the current time, truncated to seconds the
                                            // same way, is compared with the end below.
                                            if (jdata.getString("enddate").equalsIgnoreCase("") || jdata.getString("enddate").equalsIgnoreCase(" ") || jdata.getString("enddate").equalsIgnoreCase("null")) {
                                                Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                                                intent.putExtra("testID", jdata.getString("tid"));
                                                intent.putExtra("checkTime", jdata.getString("testdate"));
                                                intent.putExtra("From", "Homework");
                                                intent.putExtra("number", "1");
                                                intent.putExtra("isMCQ", "0");
                                                startActivity(intent);
                                            } else {
                                                SimpleDateFormat s2 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
                                                final Date end = s1.parse(jdata.getString("enddate"));
                                                String date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date());
                                                Date now1 = s2.parse(date);
                                                // Only a time strictly past the end second shows the
                                                // toast. Any earlier or equal time opens the test
                                                // with the start date as checkTime.
                                                if (now1.after(end)) {
                                                    Toast.makeText(NotificationClickActivity.this, "Your Homework Submission Date Gone", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                                                    intent.putExtra("testID", jdata.getString("tid"));
                                                    intent.putExtra("checkTime", jdata.getString("testdate"));
                                                    intent.putExtra("From", "Homework");
                                                    intent.putExtra("number", "1");
                                                    intent.putExtra("isMCQ", "0");
                                                    startActivity(intent);
                                                }
                                            }
                                        } else {
                                            Toast.makeText(NotificationClickActivity.this, "You Can not Start Homework Right Now", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Outside module 7, status "5" goes straight to actionCall without
                            // asking the server. Other statuses are checked with the server only
                            // when testdate has content.
                            if (jdata.getString("statusid").equalsIgnoreCase("5")) {
                                actionCall(jdata.getString("tid"), jdata.getString("isonline"), jdata.getString("statusid"), jdata.getString("isDeclare"), jdata.getString("directevalution"), jdata.getString("IsTimeBase"), jdata.getString("testdate"), "testTime");
                            } else {
                                // After removing "null", a testdate longer than two characters
                                // triggers the server start check. For example, "null" becomes ""
                                // with length 0, so actionCall runs directly with no check.
                                if (jdata.getString("testdate").replace("null", "").length() > 2) {
                                    // The last argument is the literal "testTime". actionCall
                                    // forwards it only on the status "1", non-time-based path, as
                                    // the "TestTime" extra.
                                    checkExamDateToStart(jdata.getString("tid"), jdata.getString("isonline"), jdata.getString("statusid"), jdata.getString("isDeclare"), jdata.getString("directevalution"), jdata.getString("IsTimeBase"), jdata.getString("testdate"), "testTime");
                                } else {
                                    actionCall(jdata.getString("tid"), jdata.getString("isonline"), jdata.getString("statusid"), jdata.getString("isDeclare"), jdata.getString("directevalution"), jdata.getString("IsTimeBase"), jdata.getString("testdate"), "testTime");
                                }
                            }
                        }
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("NotificationID", notificationId);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Starts the dashboard for user type 5 or 3 first, even when the outcome turns out to be only
     * a toast or a dialog. It then chooses a screen from the online flag, status, declare flag,
     * direct-evaluation flag and time-based flag. Every path that opens a screen calls finish().
     * Paths that only show a toast or a dialog leave this activity open.
     */
    public void actionCall(final String testId, final String isOnline, final String testStatusId, final String isDeclare, final String directEvalution, String isTimeBase, String testDate, String testTime) {

        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
            startActivity(new Intent(this, DashboardActivity.class));
            CoronationAppUtils.startActivityAnimation(this);
        } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
            startActivity(new Intent(this, TeacherDashboardActivity.class));
            CoronationAppUtils.startActivityAnimation(this);
        }
        // Any value other than "0" and "" counts as online. Since org.json's getString turns a
        // JSON null into the text "null", a null isOnline also takes this branch. An isOnline of
        // "1" is online, and "0" goes to the else branch.
        if (!isOnline.equalsIgnoreCase("0") && !isOnline.isEmpty()) {
            // In the online branch only status "5" leads anywhere. Every other status gets the
            // dialog below, and the activity stays open.
            if (testStatusId.equalsIgnoreCase("5")) {
                if (isDeclare.equalsIgnoreCase("1")) {
                    // Direct evaluation "1" opens the result screen with isMCQ "1", and any other
                    // value sends "0". Both send number "3" and are started from a notification.
                    if (directEvalution.equalsIgnoreCase("1")) {
                        Intent resultIntent = new Intent(this, TestResultOneByOneViewActivity.class);
                        resultIntent.putExtra("From", "Notification");
                        resultIntent.putExtra("testID", testId);
                        resultIntent.putExtra("isOnline", isOnline);
                        resultIntent.putExtra("testStatusID", testStatusId);
                        resultIntent.putExtra("number", "3");
                        resultIntent.putExtra("isMCQ", "1");
                        startActivity(resultIntent);
                        finish();
                    } else {
                        Intent resultIntent = new Intent(this, TestResultOneByOneViewActivity.class);
                        resultIntent.putExtra("From", "Notification");
                        resultIntent.putExtra("testID", testId);
                        resultIntent.putExtra("isOnline", isOnline);
                        resultIntent.putExtra("testStatusID", testStatusId);
                        resultIntent.putExtra("number", "3");
                        resultIntent.putExtra("isMCQ", "0");
                        startActivity(resultIntent);
                        finish();
                    }
                } else {
                    // A result that is not declared only shows a toast. The dashboard started
                    // above is left running and this activity is not finished.
                    Toast.makeText(this, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The dialog's only button dismisses it, and nothing else is opened from here.
                new AlertDialog.Builder(this)
                        .setMessage("This is a pen-paper test.You can't access online.")
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else {

            // The offline branch handles status "5" exactly as the online one. It also lets
            // statuses "1" and "2" open a test. Any other status opens nothing beyond the
            // dashboard.
            if (testStatusId.equalsIgnoreCase("5")) {
                if (isDeclare.equalsIgnoreCase("1")) {
                    if (directEvalution.equalsIgnoreCase("1")) {
                        Intent resultIntent = new Intent(this, TestResultOneByOneViewActivity.class);
                        resultIntent.putExtra("From", "Notification");
                        resultIntent.putExtra("testID", testId);
                        resultIntent.putExtra("isOnline", isOnline);
                        resultIntent.putExtra("testStatusID", testStatusId);
                        resultIntent.putExtra("number", "3");
                        resultIntent.putExtra("isMCQ", "1");
                        startActivity(resultIntent);
                        finish();
                    } else {
                        Intent resultIntent = new Intent(this, TestResultOneByOneViewActivity.class);
                        resultIntent.putExtra("From", "Notification");
                        resultIntent.putExtra("testID", testId);
                        resultIntent.putExtra("isOnline", isOnline);
                        resultIntent.putExtra("testStatusID", testStatusId);
                        resultIntent.putExtra("number", "3");
                        resultIntent.putExtra("isMCQ", "0");
                        startActivity(resultIntent);
                        finish();
                    }
                } else {
                    Toast.makeText(this, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            } else if (testStatusId.equalsIgnoreCase("1") || testStatusId.equalsIgnoreCase("2")) {
                // The time-based flag is checked before the status. A time-based test of status
                // "1" or "2" opens TestTakingTimeBaseActivity with only the source, test id and
                // status.
                if (isTimeBase.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(this, TestTakingTimeBaseActivity.class);
                    intent.putExtra("From", "Notification");
                    intent.putExtra("testID", testId);
                    intent.putExtra("testStatusID", testStatusId);
                    startActivity(intent);
                    finish();
                } else if (testStatusId.equalsIgnoreCase("1")) {
                    if (directEvalution.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testId);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusId);
                        intent.putExtra("checkTime", testDate);
                        intent.putExtra("TestTime", testTime);
                        intent.putExtra("number", "2");
                        intent.putExtra("isMCQ", "1");
                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testId);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusId);
                        intent.putExtra("checkTime", testDate);
                        intent.putExtra("TestTime", testTime);
                        intent.putExtra("number", "2");
                        intent.putExtra("isMCQ", directEvalution);
                        startActivity(intent);
                        finish();
                    }
                } else if (testStatusId.equalsIgnoreCase("2")) {
                    if (directEvalution.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testId);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusId);
                        intent.putExtra("checkTime", testDate);
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "1");
                        startActivity(intent);
                        finish();

                    } else {
                        Intent intent = new Intent(NotificationClickActivity.this, TestTakingOneByOneViewActivity.class);
                        intent.putExtra("From", "Notification");
                        intent.putExtra("testID", testId);
                        intent.putExtra("isOnline", isOnline);
                        intent.putExtra("testStatusID", testStatusId);
                        intent.putExtra("checkTime", testDate);
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "0");
                        startActivity(intent);
                        finish();
                    }
                } else {

                    Toast.makeText(this, " Result has not been declared", Toast.LENGTH_SHORT).show();
                }

            }

        }

    }


    /**
     * Asks the server, by test id only, whether the test may start now. An approval (msg "1")
     * hands the same arguments to actionCall. A refusal for status "1" shows a dialog that leads
     * back to the dashboard. A refusal for any other status shows nothing.
     */
    public void checkExamDateToStart(final String testId, final String isOnline, final String testStatusId, final String isDeclare, final String directevalution, final String isTimebase, final String testDate, final String testTime) {


        // When offline, it shows a dialog that cannot be cancelled. Its RETRY button calls this
        // method again with the same arguments, so the dialog reappears on each tap until a
        // connection is reported.
        if (!ConnectivityReceiver.isConnected()) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("No internet connection!")
                    .setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            checkExamDateToStart(testId, isOnline, testStatusId, isDeclare, directevalution, isTimebase, testDate, testTime);
                        }
                    }).show();
            // Returning here keeps a request from being queued while offline. Only the retry
            // re-enters this method.
            return;
        }
        final String url = sessionManager.getLink() + TcAPI.CHECK_EXAM_START_TIME;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both status and msg must be "1" to proceed. A status other than "1" does
                    // nothing, and the activity stays open.
                    if (jsonObject.getString("status").equals("1")) {
                        if (jsonObject.getString("msg").equals("1")) {
                            actionCall(testId, isOnline, testStatusId, isDeclare, directevalution, isTimebase, testDate, testTime);
                        } else {
                            // A refused start for status "2" or any other status shows nothing and
                            // leaves this activity open.
                            if (testStatusId.equalsIgnoreCase("1")) {
                                new AlertDialog.Builder(NotificationClickActivity.this)
                                        .setMessage("You Can not Start Exam Right Now")
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // actionCall has not run on this path, so the
                                                // dashboard is started here, on Cancel, before
                                                // finishing.
                                                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                                                    startActivity(new Intent(NotificationClickActivity.this, DashboardActivity.class));
                                                    CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                                                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                                                    startActivity(new Intent(NotificationClickActivity.this, TeacherDashboardActivity.class));
                                                    CoronationAppUtils.startActivityAnimation(NotificationClickActivity.this);
                                                }

                                                finish();
                                            }
                                        }).show();
                            }
                        }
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", testId);
                return params;
            }
        };

        // Queued under the same tag as the other lookups, with no cancel of earlier requests.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

}
