/*
 * Loads a weekly timetable for the signed-in user from the server and draws it as a grid: one
 * column of lecture times and one column per weekday from Monday to Saturday. onCreate binds the
 * views, sets up the toolbar and notification drawer, and starts a POST request only when the
 * network is available. The response is parsed into a list of time slots, each holding its
 * subjects; that list is drawn, then written to internal storage under KEY_CACHE_SLOT. Every
 * column gets one cell per slot in list order, so slot i forms row i across all columns. The
 * shared listTimeSlot field links the network callback to the drawing methods.
 */
package com.fendevan.testcraft.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.TimeSlotModel;
import com.fendevan.testcraft.models.TimeSubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mCounter and setupNotificationDrawer are inherited from NotificationActivity and drive the
 * notification drawer and badge.
 */
public class TimeTableActivity extends NotificationActivity {

    /**
     * Time column; the six day columns below take one cell per slot in the same order, so rows
     * line up by index.
     */
    @BindView(R.id.lnrTime)
    LinearLayout lnrTime;
    @BindView(R.id.lnrMon)
    LinearLayout lnrMon;
    @BindView(R.id.lnrTue)
    LinearLayout lnrTue;
    @BindView(R.id.lnrWed)
    LinearLayout lnrWed;
    @BindView(R.id.lnrThu)
    LinearLayout lnrThu;
    @BindView(R.id.lnrFri)
    LinearLayout lnrFri;
    @BindView(R.id.lnrSat)
    LinearLayout lnrSat;
    /**
     * Progress overlay, shown when the request starts and hidden on success, on parse failure or
     * on a network error.
     */
    @BindView(R.id.rlvProgress)
    RelativeLayout rlvProgress;
    @BindView(R.id.imgToolbarTitle)
    ImageView imgToolbarTitle;
    @BindView(R.id.txtToolbarTitle)
    TextView txtToolbarTitle;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;

    public static final String TAG = TimeTableActivity.class.getSimpleName();
    public static final String KEY_CACHE_SLOT = "TimeTableSlot";
    /**
     * Row order of the whole grid; index i is row i in the time column and in every day column.
     */
    List<TimeSlotModel> listTimeSlot;
    private SessionManager sessionManager;
    private Context ctx = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        // Binding must come before setupToolBar, because setupNotification uses notificationDrawer
        // straight away.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        setupToolBar();
        // Without a network nothing is requested and the progress overlay is never shown.
        if (AppUtils.isNetworkAvailable(ctx, true)) {
            getTimeTableSlotNetworkData();
        }
    }

    private void getTimeTableCachedData() {
        listTimeSlot = new ArrayList<>();
        try {
            listTimeSlot = (List<TimeSlotModel>) InternalStorage.readObject(ctx, KEY_CACHE_SLOT);
            if (listTimeSlot.size() > 0) {
                setTimeTableLayout();
            }
        } catch (Exception ignored) {
        }
    }

    private void getTimeTableSlotNetworkData() {
        listTimeSlot = new ArrayList<>();
        rlvProgress.setVisibility(View.VISIBLE);
        String timeTableLink;
        // User type "5" selects the student timetable endpoint; every other type gets the teacher
        // endpoint.
        if (sessionManager.getUserType().equals("5")) {
            timeTableLink = sessionManager.getLink() + TcAPI.GET_STUDENTS_TIMETABLE_NEW;
        } else {
            timeTableLink = sessionManager.getLink() + TcAPI.GET_TEACHER_TIMETABLE_NEW;
        }
        // Volley delivers both callbacks on the main thread, so they can change views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                timeTableLink,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // The body must be a JSON array of slots; a missing key in any slot or
                            // subject throws JSONException and ends the parse in the catch block.
                            JSONArray jsonArray = new JSONArray(response);
                            // Cleared so a reply always replaces the list instead of adding to it.
                            listTimeSlot.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TimeSlotModel model = new TimeSlotModel();
                                model.setTimeFrom(jsonObject.getString("timefrom"));
                                model.setTimeTo(jsonObject.getString("timeto"));
                                model.setSbreak(jsonObject.getString("sbreak"));
                                model.setLecTime(jsonObject.getString("lectime"));

                                // Each slot lists its entries with a Day field; the day columns
                                // later pick the first entry matching their day.
                                JSONArray jsonArraySub = jsonObject.getJSONArray("mtimetableSchedulelist");
                                List<TimeSubjectModel> listSubject = new ArrayList<>();
                                for (int j = 0; j < jsonArraySub.length(); j++) {
                                    TimeSubjectModel subjectModel = new TimeSubjectModel();
                                    JSONObject jsonObjectSub = jsonArraySub.getJSONObject(j);
                                    subjectModel.setTimeFrom(jsonObjectSub.getString("Timefrom"));
                                    subjectModel.setTimeTo(jsonObjectSub.getString("TimeTo"));
                                    subjectModel.setSemester(jsonObjectSub.getString("Semester"));
                                    subjectModel.setSubject(jsonObjectSub.getString("subject"));
                                    subjectModel.setDivision(jsonObjectSub.getString("Division"));
                                    subjectModel.setTeacherName(jsonObjectSub.getString("TeacherName"));
                                    subjectModel.setOpTeacherName(jsonObjectSub.getString("OP_TeacherName"));
                                    subjectModel.setDay(jsonObjectSub.getString("Day"));
                                    subjectModel.setIsLiveCast(jsonObjectSub.getString("IsLiveCast"));
                                    subjectModel.setIsHomeWork(jsonObjectSub.getString("IsHomeWork"));
                                    subjectModel.setIsClassWork(jsonObjectSub.getString("IsClassWork"));
                                    listSubject.add(subjectModel);
                                }
                                model.setListSubject(listSubject);
                                listTimeSlot.add(model);
                            }
                            // Drawn before caching, so an exception anywhere earlier skips both
                            // drawing and the write to KEY_CACHE_SLOT.
                            setTimeTableLayout();
                            InternalStorage.writeObject(ctx, KEY_CACHE_SLOT, listTimeSlot);
                        } catch (Exception e) {
                            e.printStackTrace();
                            rlvProgress.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the overlay is hidden; the grid stays as it was.
                error.printStackTrace();
                rlvProgress.setVisibility(View.GONE);
            }
        }) {
            // Sent as form parameters; userID comes from the stored session.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : userID=" + params.get("userID"));
                return params;
            }
        };
        // Queued under TAG, the same tag onDestroy passes to cancelPendingRequests.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Adds the time column cells and fills the six day columns from the same list, then hides the
     * overlay and shows the include view. Cells are appended to the existing children of each
     * column.
     */
    private void setTimeTableLayout() {
        // rows alternate between a tinted and a plain background
        boolean light = true;
        for (int i = 0; i < listTimeSlot.size(); i++) {
            TimeSlotModel model = listTimeSlot.get(i);
            ContextThemeWrapper cw = new ContextThemeWrapper(ctx, R.style.tableTextView);
            TextView textView = new TextView(cw, null, 0);
            textView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));
            // Because light starts as true, rows 0, 2, 4 get the tint; setTimeTableSubject starts
            // the same way, so the tint runs straight across each row.
            if (light) {
                textView.setBackgroundColor(Color.parseColor("#eaf0ee"));
                light = false;
            } else {
                light = true;
            }
            // Expects the lecture time as two parts around a hyphen, for example "09:00 - 09:45"
            // becomes "09:00" and "09:45" on two lines.
            String temp[] = model.getLecTime().split("-");
            textView.setText(temp[0].trim() + "\n" + temp[1].trim());
            lnrTime.addView(textView);
        }

        setTimeTableSubject(lnrMon, "Monday");
        setTimeTableSubject(lnrTue, "Tuesday");
        setTimeTableSubject(lnrWed, "Wednesday");
        setTimeTableSubject(lnrThu, "Thursday");
        setTimeTableSubject(lnrFri, "Friday");
        setTimeTableSubject(lnrSat, "Saturday");
        rlvProgress.setVisibility(View.GONE);
        findViewById(R.id.include).setVisibility(View.VISIBLE);
    }

    /**
     * Adds one cell per slot to a day column: a default text first, then the first subject whose
     * Day equals the day name replaces it.
     */
    private void setTimeTableSubject(LinearLayout layout, String day) {
        boolean light = true;
        for (int i = 0; i < listTimeSlot.size(); i++) {
            ContextThemeWrapper cw = new ContextThemeWrapper(ctx, R.style.tableTextView);
            TextView textView = new TextView(cw, null, 0);
            textView.setTypeface(CoronationAppUtils.getTypefaceSemiBold(this));
            if (light) {
                textView.setBackgroundColor(Color.parseColor("#eaf0ee"));
                light = false;
            } else {
                light = true;
            }

            TimeSlotModel model = listTimeSlot.get(i);
            // For a break slot ("1") only the Wednesday column shows "Break" and the other days
            // stay blank; a normal slot with no matching subject shows "-".
            if (model.getSbreak().equals("1")) {
                if (day.equals("Wednesday")) textView.setText("Break");
                else textView.setText("");
            } else {
                textView.setText("-");

            }
            if (model.getListSubject().size() > 0) {
                for (int j = 0; j < model.getListSubject().size(); j++) {
                    if (day.equals(model.getListSubject().get(j).getDay())) {
                        // Students (type "5") see subject and teacher name; other users see
                        // semester, then division and subject.
                        if (sessionManager.getUserType().equals("5")) {
                            textView.setText(model.getListSubject().get(j).getSubject()
                                    + "\n" + model.getListSubject().get(j).getTeacherName());
                        } else {
                            textView.setText(
                                    model.getListSubject().get(j).getSemester()
                                            + "\n" + model.getListSubject().get(j).getDivision()
                                            + " " + model.getListSubject().get(j).getSubject());
                        }
                        // Each later check replaces the icon set by an earlier one, so the last
                        // true condition wins. Example: class work "1", live cast "1", home work
                        // "0" sets ic_one, then ic_two, then ic_one_two; with all three "1" the
                        // final icon is ic_one_two_three.
                        if (model.getListSubject().get(j).getIsClassWork().equals("1"))
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_one, 0);

                        if (model.getListSubject().get(j).getIsLiveCast().equals("1"))
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_two, 0);

                        if (model.getListSubject().get(j).getIsHomeWork().equals("1"))
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_three, 0);

                        if (model.getListSubject().get(j).getIsClassWork().equals("1") && model.getListSubject().get(j).getIsLiveCast().equals("1"))
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_one_two, 0);

                        if (model.getListSubject().get(j).getIsLiveCast().equals("1") && model.getListSubject().get(j).getIsHomeWork().equals("1"))
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_two_three, 0);

                        if ((model.getListSubject().get(j).getIsClassWork().equals("1")) && (model.getListSubject().get(j).getIsHomeWork().equals("1")))
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_one_three, 0);

                        if ((model.getListSubject().get(j).getIsClassWork().equals("1")) && (model.getListSubject().get(j).getIsLiveCast().equals("1")) && (model.getListSubject().get(j).getIsHomeWork().equals("1")))
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_one_two_three, 0);
                        // Only the first matching subject for this day fills the cell.
                        break;
                    }
                }
            }
            layout.addView(textView);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the timetable request still queued under TAG before the activity is torn down.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(TimeTableActivity.this);
                // Type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity, each
                // with CLEAR_TOP before finishing this screen; any other type does nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(TimeTableActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(TimeTableActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so an open notification drawer closes before the
                // activity does.
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.ic_timetable_white);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Time Table");

        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(GravityCompat.END);
            }
        });
        // Called last, once the toolbar views it works with have been looked up.
        setupNotification();
    }

    private void setupNotification() {
        // Opening the drawer refreshes it and the counter, clears the launcher badge count and
        // cancels all of the app's shown notifications; closing only refreshes the counter.
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager mNotifyMgr =
                        (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

                mNotifyMgr.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Fills the drawer and badge once at start, before the user opens anything.
        setupNotificationDrawer();
        setNotifCounter();
    }

    public void setNotifCounter() {
        // A positive count shows the badge with its number (3 shows "3"); zero or below hides it.
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else findViewById(R.id.txtBadge).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the badge reflects notifications that arrived while the
        // screen was in the background.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer at the end edge; only a second press leaves the
        // activity.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END)) {
            notificationDrawer.closeDrawer(GravityCompat.END);
        } else super.onBackPressed();
    }
}
