/*
 * Keeps a SignalR hub connection open in the background and turns incoming chat messages into a
 * status-bar notification, a launcher badge and app broadcasts. onCreate prepares a main-looper
 * Handler and the SessionManager, then startSignalR connects on a worker thread using server-sent
 * events. A failed handshake is retried every 5000 ms until one succeeds or onDestroy sets
 * destroyed. After a successful start it attaches the receive handler and calls getConnect to
 * register the user with the hub. Every received frame goes through showNotification, which keeps
 * the unread total in SessionManager, and then triggers a MessageRefresh local broadcast.
 */
package com.fendevan.testcraft.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.ChatMessageActivity;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.concurrent.ExecutionException;

import me.leolin.shortcutbadger.ShortcutBadger;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ClientTransport;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignalRService extends Service {
    private SessionManager sessionManager;
    /**
     * Tied to the main looper, so the retry posted from the worker thread runs on the main thread,
     * which is also the thread that runs onDestroy and sets destroyed.
     */
    private Handler mHandler;

    private static final String TAG = SignalRService.class.getSimpleName();

    /**
     * Both connection fields are assigned on the worker thread in startSignalR and stay null until
     * it gets that far; getConnect relies on mHubProxy being set.
     */
    private HubConnection mHubConnection;
    private HubProxy mHubProxy;
    /**
     * Set in onDestroy and checked by a pending retry, so no new connection attempt starts after
     * the service is gone.
     */
    private boolean destroyed;

    @Override
    public int onStartCommand(final Intent intent, final int flags,
                              final int startId) {
        Log.d(TAG, "Service Start command");
        // START_STICKY asks the system to recreate the service if it is killed, which runs
        // onCreate and so opens a fresh connection; this method does no other work.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Schedule a restart of this service shortly after the task is removed
        if (sessionManager.isLoggedIn() && sessionManager.isNotificationEnable()) {
            Intent restartService = new Intent(getApplicationContext(),
                    this.getClass());
            restartService.setPackage(getPackageName());
            // Request code 1 with FLAG_ONE_SHOT gives a pending intent that can be sent only once.
            PendingIntent restartServicePI = PendingIntent.getService(
                    getApplicationContext(), 1, restartService,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, so the restart fires 5000 ms from now or
            // at the first wake after that.
            alarmService.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 5000, restartServicePI);

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service created");
        try {
            mHandler = new Handler(Looper.getMainLooper());
            sessionManager = new SessionManager(getApplicationContext());

            // startSignalR blocks on the connection handshake, so it runs on its own thread and
            // onCreate returns at once.
            new Thread(this::startSignalR).start();
        } catch (Exception e) {
            // If setup throws here, no connection thread is started and the service stays idle.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Service Destroy");
        destroyed = true;
        // mHubConnection is still null if the worker thread has not yet built it.
        if (mHubConnection != null) {
            mHubConnection.stop();
        }
        super.onDestroy();
    }

    /**
     * Calls the hub method connect with the user's id, first name and photo from the session. The
     * string result or the error is only printed, and nothing else waits on it. mHubProxy must
     * already exist when this runs.
     */
    public void getConnect() {
        SignalRFuture<String> awaitConnection = mHubProxy.invoke(String.class, "connect", sessionManager.getPkUserID(), sessionManager.getUserFirstName(), sessionManager.getUserPhoto());
        awaitConnection.done(new Action<String>() {
            @Override
            public void run(String s) throws Exception {
                System.out.println(TAG + "Connect : " + s);
            }
        }).onError(new ErrorCallback() {

            @Override
            public void onError(Throwable throwable) {
                System.out.println(TAG + "Connect Error : " + throwable.getMessage());
            }
        });
    }

    private void startSignalR() {
        try {
            Platform.loadPlatformComponent(new AndroidPlatformComponent());

            // The session link is joined to the hub path with no separator, so it must already end
            // with a slash.
            String serverUrl = sessionManager.getLink() + "signalr/hubs";
            System.out.println(TAG + "Server Url : " + serverUrl);
            mHubConnection = new HubConnection(serverUrl);
            String SERVER_HUB_CHAT = "sRChatServer";
            mHubProxy = mHubConnection.createHubProxy(SERVER_HUB_CHAT);
            // Forces the server-sent events transport instead of letting the client negotiate one.
            ClientTransport clientTransport = new ServerSentEventsTransport(mHubConnection.getLogger());
            SignalRFuture<Void> signalRFuture = mHubConnection.start(clientTransport);

            try {
                signalRFuture.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                // After a failed start, no receive handler is attached and connect is not
                // invoked; the start is tried again 5000 ms later unless the service is destroyed.
                mHandler.postDelayed(() -> {
                    if (!destroyed) {
                        new Thread(this::startSignalR).start();
                    }
                }, 5000);
                return;
            }
            // Attached only after a successful start. Each frame is passed to showNotification
            // first and then announced in-app as MessageRefresh with isNewMessage true, whatever
            // its method name.
            mHubConnection.received(new MessageReceivedHandler() {
                @Override
                public void onMessageReceived(final JsonElement json) {
                    System.out.println(TAG + "Received : " + json.toString());
                    showNotification(json.toString());
                    Intent intent = new Intent("MessageRefresh");
                    intent.putExtra("isNewMessage", true);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            });
            getConnect();
        } catch (Exception e) {
            // Any other exception thrown during setup is printed and, unlike a failed start, is
            // not retried.
            e.printStackTrace();
        }
    }

    /**
     * Reads the raw hub frame: M names the hub method and A holds its arguments, the first being
     * the chat payload. Frames with any other method name change nothing. A JSONException is
     * printed and ends the method; if it comes from senderName or messageText, the raised count
     * has already been saved.
     */
    private void showNotification(String jsonMessage) {
        try {
            JSONObject jsonObjectMessage = new JSONObject(jsonMessage);
            String M = jsonObjectMessage.getString("M");
            if (M.equals("receiveChatMessage")) {
                JSONArray jsonArray = jsonObjectMessage.getJSONArray("A");
                JSONObject jsonObjectPayload = jsonArray.getJSONObject(0);
                // Ignore messages sent by the current user
                if (jsonObjectPayload.getString("senderId").equals(sessionManager.getPkUserID())) {
                    return;
                }
                // The stored count grows only for messages from others and is the total. For
                // example, stored 2 becomes 3: "3 new messages", "+2 more", and "3" broadcast.
                int counts = sessionManager.getMessageCount();
                counts++;
                sessionManager.setMessageCount(counts);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder b;
                b = new NotificationCompat.Builder(this);

                b.setSmallIcon(R.mipmap.ic_launcher);
                // The broadcast extra is the total in both branches, and it is always sent as a
                // string.
                if (counts == 1) {
                    b.setContentTitle(jsonObjectPayload.getString("senderName"));
                    b.setContentText(jsonObjectPayload.getString("messageText"));
                    Intent bi = new Intent("com.example.Broadcast").setPackage(getPackageName());
                    bi.putExtra("chat_number_count", "" + counts);
                    sendBroadcast(bi);
                } else {
                    b.setContentTitle("New Messages");
                    b.setContentText(counts + " new messages");
                    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                    inboxStyle.addLine("Tap to see all");
                    int moreCount = counts - 1;
                    String extra = "+" + moreCount + " more";
                    inboxStyle.setSummaryText(extra);
                    b.setStyle(inboxStyle);
                    Intent bi = new Intent("com.example.Broadcast").setPackage(getPackageName());
                    bi.putExtra("chat_number_count", "" + counts);
                    sendBroadcast(bi);
                }
                b.build();

                // The launcher badge shows the same running total as the notification text.
                ShortcutBadger.applyCount(this, counts);
                Intent notificationIntent = new Intent(this, ChatMessageActivity.class);
                // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent for
                // ChatMessageActivity each time.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                b.setContentIntent(contentIntent);
                // Id 1 makes each chat message replace the previous chat notification rather than
                // add another. TestCraftService posts under id 0, so the two services do not
                // replace each other's notifications.
                notificationManager.notify(1, b.build());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
