/*
 * Builds a settings screen with a toggle for the stored notification preference and rows that open
 * the change-password, report-list and about screens. The toolbar adds home, back and a
 * notification drawer. onCreate binds the views, wires the toolbar and drawer, and then creates
 * the SessionManager that the settings rows read. Navigation clicks share the mLastClickTime
 * throttle, so a tap on any of them blocks the others for one second. The inherited badge count
 * mCounter is redrawn on resume and whenever the drawer opens or closes.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.utils.SessionManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SettingActivity extends NotificationActivity {

    public static final String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;

    SessionManager sessionManager;


    /**
     * Shared by every throttled listener. Starting at 0 lets the first click through, because
     * elapsedRealtime counts from boot.
     */
    private long mLastClickTime = 0;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before setupToolBar, which registers a listener on notificationDrawer.
        ButterKnife.bind(this);
        activity = this;
        setupToolBar();

        // Created after setupToolBar but before initResourceContents, which reads it at once. The
        // toolbar listeners read a SessionManager only when clicked.
        sessionManager = new SessionManager(this);

        initResourceContents();
    }


    /**
     * The switch is set from the stored value before its listener is attached, so restoring the
     * initial state neither writes the preference back nor shows a toast.
     */
    private void initResourceContents() {
        ((SwitchCompat) findViewById(R.id.switchNotification)).setChecked(sessionManager.isNotificationEnable());
        ((SwitchCompat) findViewById(R.id.switchNotification)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sessionManager.setNotificationEnable(isChecked);
                if (isChecked) {
                    Toast.makeText(SettingActivity.this, "Notification Enabled Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SettingActivity.this, "Notification Disabled Successfully", Toast.LENGTH_SHORT).show();

                }
            }
        });

        findViewById(R.id.txtChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // For example, a click at 5000 ms sets mLastClickTime to 5000. A second click at
                // 5600 differs by 600 and returns, while one at 6100 differs by 1100 and goes
                // through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
            }
        });


        findViewById(R.id.llDbHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();



                startActivity(new Intent(activity, ReportListActivity.class));
                CoronationAppUtils.startActivityAnimation(activity);
            }
        });
        findViewById(R.id.llabout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();



                startActivity(new Intent(activity, AboutActivity.class));
                CoronationAppUtils.startActivityAnimation(activity);
            }
        });
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                // Only user types "5" and "3" lead anywhere. CLEAR_TOP brings an existing
                // dashboard to the top by removing the activities above it, and finish drops this
                // screen. Any other type has no effect beyond resetting the throttle.
                SessionManager sessionManager = new SessionManager(SettingActivity.this);
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent goHome = new Intent(SettingActivity.this, DashboardActivity.class);
                    goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goHome);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent goHome = new Intent(SettingActivity.this, TeacherDashboardActivity.class);
                    goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goHome);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Goes through onBackPressed so that an open drawer closes first instead of the
                // screen being left.
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.ic_setting);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Settings");
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other toolbar buttons, opening the drawer is not throttled.
                notificationDrawer.openDrawer(Gravity.END);
            }
        });
        setupNotification();
    }

    /**
     * Registers the listener, then draws the drawer and badge once, so the badge is right before
     * the drawer is ever opened.
     */
    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // Opening the drawer refreshes its contents and the badge, clears the launcher
                // icon count and cancels all notifications this app has posted.
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().
                        getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        setupNotificationDrawer();
        setNotifCounter();
    }


    /**
     * Shows mCounter on txtBadge when it is positive, so a count of 3 displays "3". Zero or a
     * negative count hides the badge with GONE, which also frees its layout space.
     */
    public void setNotifCounter() {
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
        // Repeats the drawer and badge refresh on every resume, not only at creation.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open end drawer; it leaves the screen only when the drawer is
        // closed.
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);

        } else {
            super.onBackPressed();
        }
    }
}
