/*
 * Displays one syllabus topic received through the launching intent under the key "topic": its
 * name, its description and its book list, with a toolbar and an end-side notification drawer.
 * onCreate must set the layout before binding views, and must read the topic before
 * setContentResources dereferences it. The unread count mCounter and setupNotificationDrawer are
 * inherited from NotificationActivity. The toolbar badge is refreshed from mCounter at creation,
 * on every resume, and whenever the drawer opens or closes.
 */
package com.fendevan.testcraft.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.SyllabusTopicAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.SyllabusTopic;
import com.fendevan.testcraft.utils.SessionManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SyllabusTopicActivity extends NotificationActivity {
    public static final String TAG = SyllabusTopicActivity.class.getSimpleName();

    @BindView(R.id.rcvSubTopic)
    RecyclerView rcvSubTopic;

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;

    Context ctx;

    SyllabusTopic topic = new SyllabusTopic();
    /**
     * Elapsed-realtime stamp of the last accepted home click, used to ignore repeats within one
     * second; starting at 0 lets the first click through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_topic);
        ctx = getApplicationContext();
        ButterKnife.bind(this);
        // Callers must put a SyllabusTopic under "topic"; otherwise this yields null and the
        // setters in setContentResources fail.
        topic = (SyllabusTopic) getIntent().getSerializableExtra("topic");
        setupToolBar();
        setContentResources();
    }

    private void setContentResources() {
        ((TextView) findViewById(R.id.txtTopicName)).setText(topic.getTopicName());
        ((TextView) findViewById(R.id.txtTopicDesc)).setText(topic.getTopicDescription());
        rcvSubTopic.setAdapter(new SyllabusTopicAdapter(ctx, topic.getListSyllabusTopicBook()));
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Debounce: a click at 5000 ms followed by one at 5600 ms gives 600, which is
                // under 1000, so the second click is dropped; one at 6200 ms passes and becomes
                // the new stamp.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent;
                SessionManager manager = new SessionManager(SyllabusTopicActivity.this);
                // User type "5" returns to DashboardActivity and "3" to TeacherDashboardActivity;
                // any other type does nothing beyond updating the stamp.
                if (manager.getUserType().equalsIgnoreCase("5")) {
                    intent = new Intent(SyllabusTopicActivity.this, DashboardActivity.class);
                    // CLEAR_TOP removes activities above an existing dashboard instance, and
                    // finish drops this screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (manager.getUserType().equalsIgnoreCase("3")) {
                    intent = new Intent(SyllabusTopicActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override below, so an open drawer is closed instead of leaving
                // the screen.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("");
        // side navigation for notifications
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(Gravity.END);
            }
        });
        setupNotification();
    }


    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Opening the drawer refreshes its list and badge, clears the launcher icon count
                // and cancels every notification this app has shown.
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancelAll();
            }

            @Override
            public void onDrawerClosed(View view) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        // Fills the drawer and badge once at setup, before any open or close event.
        setupNotificationDrawer();
        setNotifCounter();
    }

    public void setNotifCounter() {
        // A count of zero or less hides the badge rather than showing 0.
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
        // Refreshing on resume picks up notifications that arrived while the screen was in the
        // background.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press leaves the activity.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END)) {
            notificationDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }
}
