/*
 * The student home screen: onCreate inflates the layout from getLayoutId, fills a button-to-screen
 * map through addMenuItems and gives each button a click that opens its screen, then wires the
 * three buttons that need more than a plain start (syllabus progress, results, logout).
 * TeacherDashboardActivity changes only those two hooks. Two static fields are shared with other
 * code: listSubject, filled from the cache and then the server on each creation, and txtChatCount,
 * which onResume sets and onPause clears so that updateCount only touches a dashboard in front.
 */
package com.fendevan.testcraft.coronationactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.AboutActivity;
import com.fendevan.testcraft.activities.ChatMessageActivity;
import com.fendevan.testcraft.activities.ForumActivity;
import com.fendevan.testcraft.activities.LiveCastActivity;
import com.fendevan.testcraft.activities.LiveCastLibraryActivity;
import com.fendevan.testcraft.activities.MainActivity;
import com.fendevan.testcraft.activities.NoticeBoardActivity;
import com.fendevan.testcraft.activities.OrganizerActivity;
import com.fendevan.testcraft.activities.ProfileActivity;
import com.fendevan.testcraft.activities.QuestionDetailActivity;
import com.fendevan.testcraft.activities.ReferenceBankActivity;
import com.fendevan.testcraft.activities.ReportListActivity;
import com.fendevan.testcraft.activities.ResultDeclareActivity;
import com.fendevan.testcraft.activities.SettingActivity;
import com.fendevan.testcraft.activities.TimeTableActivity;
import com.fendevan.testcraft.cetypetest.CeTypeTestActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.customtest.CustomTestListActivity;
import com.fendevan.testcraft.dashboard.StudentDashboard;
import com.fendevan.testcraft.help.HelpActivity;
import com.fendevan.testcraft.help.HelpOnlineActivity;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.report.BookForReportActivity;
import com.fendevan.testcraft.services.TestCraftService;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Student home (user type "5"), reached after login and from every screen's home button. Each
 * menu button opens one screen; Messages carries the unread chat badge; Logout ends the session.
 * TeacherDashboardActivity is the same screen with the teacher's menu.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Serves as the prefix of the console logs and as the Volley tag of both requests sent from
     * here.
     */
    public static final String TAG = DashboardActivity.class.getSimpleName();
    private static final String CACHE_SUBJECT_LIST = "cacheSubjectList";

    /**
     * The signed-in user's subjects, from the cache and then the server. CustomTestBasicInfoActivity
     * reads the first one's SemId and StreamId.
     */
    public static List<SubjectModel> listSubject = new ArrayList<>();

    /**
     * Chat badge of the dashboard on screen, null while no dashboard is in front.
     */
    private static TextView txtChatCount;

    /**
     * The screen itself, kept so that the anonymous listeners can build dialogs and intents; set
     * in onCreate before any listener can run.
     */
    protected Activity activity;
    protected SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; a subclass picks its own layout through
        // getLayoutId.
        setContentView(getLayoutId());
        activity = this;
        // Created before the user name is read from it on the next line.
        sessionManager = new SessionManager(this);

        ((TextView) findViewById(R.id.txtUserName)).setText(sessionManager.getUserFirstAndLastName());

        // A LinkedHashMap keeps the order of addMenuItems, so buttons are wired in the order they
        // are put.
        Map<Integer, Class<?>> menu = new LinkedHashMap<>();
        addMenuItems(menu);
        // Every key must be a view in the layout, since findViewById returning null here would
        // throw; only btnResults is looked up as optional.
        for (final Map.Entry<Integer, Class<?>> item : menu.entrySet()) {
            findViewById(item.getKey()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener captures its own final entry, so a click opens the screen of
                    // that button; the animation call has to follow startActivity to take effect.
                    startActivity(new Intent(activity, item.getValue()));
                    CoronationAppUtils.startActivityAnimation(activity);
                }
            });
        }
        // Syllabus progress of one of the user's subjects (BookForReportActivity needs the subject).
        findViewById(R.id.btnSyllabusProgress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen SubjectModel goes under the extra key "SubjectModel".
                pickSubject(new Intent(activity, BookForReportActivity.class), "SubjectModel");
            }
        });
        // A test's result (ResultDeclareActivity needs the test): the student picks one of the declared results.
        View btnResults = findViewById(R.id.btnResults);
        // The results button may be absent from a layout, and then it is simply not wired.
        if (btnResults != null) {
            btnResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDeclaredResults();
                }
            });
        }
        findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });

        // Polls the notifications into the local store for the notification drawers.
        if (!AppUtils.isMyServiceRunning(this, TestCraftService.class)) {
            // Started only when isMyServiceRunning reports no running instance, so recreating the
            // dashboard does not start it again.
            startService(new Intent(this, TestCraftService.class));
        }
        // Runs on every creation, so listSubject is refreshed each time a dashboard is built.
        getSubjectForUser();
    }

    /**
     * Subclasses override this to show the same logic in another layout, which must hold every id
     * their addMenuItems uses.
     */
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    /**
     * Button id -> the screen it opens, in the order shown.
     */
    protected void addMenuItems(Map<Integer, Class<?>> menu) {
        menu.put(R.id.btnMySubjects, DashboardSubjectActivity.class);
        menu.put(R.id.btnNoticeBoard, NoticeBoardActivity.class);
        menu.put(R.id.btnOrganizer, OrganizerActivity.class);
        menu.put(R.id.btnTimeTable, TimeTableActivity.class);
        menu.put(R.id.btnMessages, ChatMessageActivity.class);
        menu.put(R.id.btnForum, ForumActivity.class);
        menu.put(R.id.btnReferenceBank, ReferenceBankActivity.class);
        menu.put(R.id.btnCustomTests, CustomTestListActivity.class);
        menu.put(R.id.btnCeTests, CeTypeTestActivity.class);
        menu.put(R.id.btnLiveCast, LiveCastActivity.class);
        menu.put(R.id.btnLiveCastLibrary, LiveCastLibraryActivity.class);
        menu.put(R.id.btnProfile, ProfileActivity.class);
        menu.put(R.id.btnSettings, SettingActivity.class);
        menu.put(R.id.btnReports, ReportListActivity.class);
        menu.put(R.id.btnAbout, AboutActivity.class);
        menu.put(R.id.btnHelp, HelpActivity.class);
        menu.put(R.id.btnHelpOnline, HelpOnlineActivity.class);
        menu.put(R.id.btnMenu, StudentDashboard.class);
        menu.put(R.id.btnOverview, MainActivity.class);
        menu.put(R.id.btnQuestionDetail, QuestionDetailActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on each resume because onPause set the static field to null.
        txtChatCount = (TextView) findViewById(R.id.txtChatCount);
        // Seeds the badge from the stored count, so a message counted while another screen was in
        // front shows on return.
        updateCount(String.valueOf(sessionManager.getMessageCount()));
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so that a receiver calling updateCount meanwhile returns
        // early instead of writing to a paused screen's view.
        txtChatCount = null;
        super.onPause();
    }

    /**
     * Shows count unread chat messages on the badge of the dashboard in front (hidden for 0 or a
     * count that is not a number). Called by MyReceiver when SignalRService counts a message.
     */
    public static void updateCount(String count) {
        if (txtChatCount == null) {
            return;
        }
        // Stays 0 when parsing fails, e.g. "abc" gives text "0" and a hidden badge; "12" shows
        // "12" and makes it visible, while "-3" sets the text but hides it.
        int unread = 0;
        try {
            unread = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        txtChatCount.setText(String.valueOf(unread));
        txtChatCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sessionManager.logoutUser();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Fetches the tests with declared results and lists them by name; choosing one opens
     * ResultDeclareActivity with that test's PK_TestID under "testID".
     */
    private void getDeclaredResults() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sessionManager.getLink() + TcAPI.GET_RESULT_FROM_TEST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    final JSONArray array = new JSONArray(response);
                    // names is parallel to array, so the dialog's position which picks the same
                    // JSON object back out on click.
                    String[] names = new String[array.length()];
                    for (int i = 0; i < names.length; i++) {
                        // A missing "Name" makes getString throw; the catch below then drops the
                        // whole list and no dialog appears.
                        names[i] = array.getJSONObject(i).getString("Name");
                    }
                    new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // optString gives "" rather than throwing when an object has no
                            // PK_TestID.
                            startActivity(new Intent(activity, ResultDeclareActivity.class).putExtra("testID", array.optJSONObject(which).optString("PK_TestID")));
                        }
                    }).show();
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
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", "");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued under TAG like the subject request below.
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /** Asks which of the user's subjects, then starts the screen with that subject under the extra. */
    protected void pickSubject(final Intent screen, final String extra) {
        // Labels read "Name (Division)", e.g. a subject Physics of division A shows as "Physics
        // (A)"; with an empty listSubject the dialog has no items.
        String[] names = new String[listSubject.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = listSubject.get(i).getName() + " (" + listSubject.get(i).getDivision() + ")";
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // new Intent(screen) copies the template, so each pick builds a separate intent
                // rather than adding extras to the shared one.
                startActivity(new Intent(screen).putExtra(extra, listSubject.get(which)));
            }
        }).show();
    }

    /**
     * Fills listSubject from the cache, then from the server (student or teacher list by user
     * type), and writes the fresh list back to the cache that the notification screens read.
     */
    private void getSubjectForUser() {
        try {
            // When reading the cache throws, listSubject keeps whatever it held before.
            listSubject = (List<SubjectModel>) InternalStorage.readObject(activity, CACHE_SUBJECT_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Offline, the cached list is all the screen gets and no request is sent.
        if (!AppUtils.isNetworkAvailable(activity, false)) {
            return;
        }
        // User type "5" asks for the student list; every other type asks for the teacher list.
        String url = sessionManager.getUserType().equals("5")
                ? sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_STUDENTS
                : sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    List<SubjectModel> subjects = new ArrayList<>();
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject mSub = array.getJSONObject(i);
                        SubjectModel subjectModel = new SubjectModel();
                        subjectModel.setID(AppUtils.validJSON(mSub, "ID"));
                        subjectModel.setSubID(AppUtils.validJSON(mSub, "SubjectId"));
                        subjectModel.setName(AppUtils.validJSON(mSub, "SubjectName"));
                        subjectModel.setBoardId(AppUtils.validJSON(mSub, "BoardId"));
                        subjectModel.setBoard(AppUtils.validJSON(mSub, "Board"));
                        subjectModel.setDegree(AppUtils.validJSON(mSub, "Degree"));
                        subjectModel.setDegreeId(AppUtils.validJSON(mSub, "DegreeId"));
                        subjectModel.setStream(AppUtils.validJSON(mSub, "Stream"));
                        subjectModel.setStreamId(AppUtils.validJSON(mSub, "StreamId"));
                        subjectModel.setSem(AppUtils.validJSON(mSub, "Sem"));
                        subjectModel.setSemId(AppUtils.validJSON(mSub, "SemId"));
                        subjectModel.setDivision(AppUtils.validJSON(mSub, "Division"));
                        subjectModel.setDivisionId(AppUtils.validJSON(mSub, "DivisionId"));
                        subjects.add(subjectModel);
                    }
                    // Assigned only after the whole array parsed, so a failure midway leaves both
                    // listSubject and the cache as they were.
                    listSubject = subjects;
                    // An empty array from the server is also written, replacing the cached list
                    // with an empty one.
                    InternalStorage.writeObject(activity, CACHE_SUBJECT_LIST, subjects);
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
                params.put("UserId", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }
}
