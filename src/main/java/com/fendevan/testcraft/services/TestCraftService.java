/*
 * Polls the server every 5 seconds while the service is alive, saves each returned notification to
 * the local database and shows one status-bar notification for the ones still unseen. A Timer
 * fires MyTask on its own thread, and MyTask posts updateNotificationData to the main-thread
 * Handler, where the Volley request is built. Each poll sends the user id, user type and the time
 * of the last reply that parsed; such a reply moves that time forward, so the server is asked only
 * for newer items. showNotification stores the batch on a background thread and builds the
 * notification back on the main thread if the session allows notifications.
 */
package com.fendevan.testcraft.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.SplashActivity;
import com.fendevan.testcraft.database.DatabaseHandler;
import com.fendevan.testcraft.models.NotificationModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestCraftService extends Service {


    /**
     * Set in onCreate; onTaskRemoved and every poll read it, so none of them can run before
     * onCreate.
     */
    SessionManager sessionManager;
    private static final String TAG = TestCraftService.class.getSimpleName();
    /**
     * Built with the service object on the main thread, so it posts to the main looper.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;

    public TestCraftService() {
    }

    /**
     * Runs on the Timer's thread and only hands the poll to mHandler. Each schedule call needs a
     * new instance, because a TimerTask can be scheduled only once.
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    updateNotificationData();

                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service if it is killed, and onCreate then
        // starts polling again.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Schedule a restart of this service shortly after the task is removed
        if (sessionManager.isLoggedIn() && sessionManager.isNotificationEnable()) {
            Intent restartService = new Intent(
                    getApplicationContext(),
                    this.getClass());
            restartService.setPackage(getPackageName());
            // Request code 1 with FLAG_ONE_SHOT means the restart intent can be sent only once.
            PendingIntent restartServicePI = PendingIntent.getService(
                    getApplicationContext(), 1, restartService,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, so the restart fires 5000 ms later or at
            // the next wake.
            alarmService.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 5000, restartServicePI);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = new SessionManager(this);

        // On a new service instance mTimer is null, so a fresh Timer is made.
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            mTimer = new Timer();
        }
        // Poll for new notifications every 5 seconds
        mTimer.scheduleAtFixedRate(new TestCraftService.MyTask(), 0, 5000);

    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            // Cancelling stops further MyTask runs, but a request already queued can still answer
            // and show a notification afterwards.
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void updateNotificationData() {
        // With no network or no logged-in user, the poll is skipped and the stored timestamp stays
        // put, so the next poll asks from the same point.
        if (!AppUtils.isNetworkAvailable(getApplicationContext(),false)) {
            return;
        }
        if (!sessionManager.isLoggedIn()) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_ALL_NOTIFICATION;
        // Taken before sending; the listener stores this value, not the time the reply arrived.
        final long requestTime = System.currentTimeMillis();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stamped on every reply that parses, even an empty one, so the next request asks
                // only for items after the moment this request was sent.
                if (TextUtils.isEmpty(response)) {
                    sessionManager.setLastNotificationTimestamp(requestTime);
                    return;
                }
                final List<NotificationModel> notifications = new ArrayList<>();
                try {
                    // A reply that is not a JSON array, or that holds a non-object element, throws
                    // here. The timestamp then stays put and the next poll repeats the same
                    // window.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optString gives "" for a missing key, so one short item neither drops
                        // the batch nor, by holding the timestamp back, every later poll.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NotificationModel model = new NotificationModel();
                        model.setId(jsonObject.optString("id"));
                        model.setImage(jsonObject.optString("image"));
                        model.setSubject(jsonObject.optString("subject"));
                        model.setText(jsonObject.optString("text"));
                        model.setTime(jsonObject.optString("time"));
                        model.setPriority(jsonObject.optString("priority"));
                        model.setModuleId(jsonObject.optString("Module_ID"));
                        model.setRecordId(jsonObject.optString("Record_ID"));
                        model.setHrefLink(jsonObject.optString("hrefLink"));
                        model.setStatusSecurity(jsonObject.optString("StatusSecurity"));
                        model.setTarget(jsonObject.optString("target"));
                        model.setSeenStatus(jsonObject.optString("SeenStatus"));
                        model.setClearStatus(jsonObject.optString("ClearStatus"));
                        notifications.add(model);
                    }
                    sessionManager.setLastNotificationTimestamp(requestTime);
                    // An empty array still moves the timestamp but shows nothing.
                    if (notifications.size() > 0) {
                        showNotification(notifications);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only printed; the timestamp stays put and the next
                // tick tries again.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("TokenId", "YOUR_TOKEN_ID");
                map.put("userId", sessionManager.getPkUserID());
                // 0 means no reply has been stored yet, so a fixed early start is sent to ask for
                // every item.
                if (sessionManager.getLastNotificationTimestamp() == 0) {
                    map.put("year", "2000");
                    map.put("month", "1");
                    map.put("day", "1");
                    map.put("hour", "0");
                    map.put("minute", "0");
                    map.put("second", "0");
                } else {
                    // Split in the device's default time zone. Calendar.MONTH counts from 0, so a
                    // stored time in March gives 2 and is sent as month 3.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(sessionManager.getLastNotificationTimestamp());
                    map.put("year", String.valueOf(calendar.get(Calendar.YEAR)));
                    map.put("month", String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    map.put("day", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                    map.put("hour", String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                    map.put("minute", String.valueOf(calendar.get(Calendar.MINUTE)));
                    map.put("second", String.valueOf(calendar.get(Calendar.SECOND)));
                }
                map.put("usertype", sessionManager.getUserType());
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * tempNotifications is filled by doInBackground and read by onPostExecute, which AsyncTask
     * runs on the main thread only after doInBackground returns.
     */
    private void showNotification(final List<NotificationModel> notifications) {
        final List<NotificationModel> tempNotifications = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Every item is stored, seen or not, before the unseen ones are picked.
                DatabaseHandler handler = new DatabaseHandler(getApplicationContext());
                for (int i = 0; i < notifications.size(); i++) {
                    handler.addNotification(notifications.get(i));
                }

                for (int j = 0; j < notifications.size(); j++) {
                    // The match is exact and case-sensitive. A missing SeenStatus arrives as an
                    // empty string, so such an item is stored but never shown.
                    if (notifications.get(j).getSeenStatus().equals("Unseen")) {
                        tempNotifications.add(notifications.get(j));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Checked after saving, so items reach the database even when notifications are
                // off.
                if (!sessionManager.isNotificationEnable()) {
                    return;
                }
                if (tempNotifications.isEmpty()) {
                    return;
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(TestCraftService.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.setSmallIcon(R.drawable.ic_stat_ic_launcher_trans);
                    builder.setColor(getResources().getColor(R.color.student_back));
                } else {
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                }
                Intent notificationIntent = new Intent(TestCraftService.this, SplashActivity.class);
                // A single unseen item shows its own subject and text, and a tap opens it through
                // SplashActivity and NotificationClickActivity. Otherwise a summary appears; with
                // 3 unseen it reads "3 new notifications" and "+2 more", and a tap opens the app.
                if (tempNotifications.size() == 1) {
                    builder.setContentTitle(tempNotifications.get(0).getSubject());
                    builder.setContentText(tempNotifications.get(0).getText());
                    notificationIntent.putExtra("from", "notification");
                    notificationIntent.putExtra("notificationId", tempNotifications.get(0).getId());
                    notificationIntent.putExtra("modulId", tempNotifications.get(0).getModuleId());
                } else {
                    int unseenCount = tempNotifications.size();
                    builder.setContentTitle("TestCraft");
                    builder.setContentText(unseenCount + " new notifications");
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    // Only the first unseen item's subject is listed in the expanded view.
                    inboxStyle.addLine(tempNotifications.get(0).getSubject());
                    String extra = "+" + (unseenCount - 1) + " more";
                    inboxStyle.setSummaryText(extra);
                    builder.setStyle(inboxStyle);
                }
                builder.build();
                // The badge shows this batch's unseen count, not a running total; after a batch
                // with 4 unseen, a batch with 1 sets it to 1.
                ShortcutBadger.applyCount(TestCraftService.this, tempNotifications.size());
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces
                // its extras with the current batch's.
                PendingIntent contentIntent = PendingIntent.getActivity(TestCraftService.this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(contentIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 0 makes each batch replace this service's previous notification rather than
                // add another.
                notificationManager.notify(0, builder.build());
            }
        }.execute();

    }

    private void checkAutoStart() {
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), false)) {
            return;
        }
        if (!sessionManager.isLoggedIn()) {
            return;
        }
    }
}
