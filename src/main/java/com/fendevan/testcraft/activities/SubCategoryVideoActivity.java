/*
 * Shows one category's videos in a two-column grid and opens the tapped video, with a toolbar and
 * a notification drawer around it. The category comes from CategoryVideoActivity.listCategoryVideo
 * at the "position" index passed in the intent, so that static list must be filled before this
 * screen starts. A tap opens VideoViewActivity with an upload URL when the video code contains
 * "v_", or PlayVideoActivity with the video object otherwise. The grid taps and the go-home button
 * share one 1000 ms debounce in mLastClickTime.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.VideoAdapterNew;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SubCategoryVideoActivity extends NotificationActivity {

    public static final String TAG = SubCategoryVideoActivity.class.getSimpleName();
    SessionManager sessionManager;
    /**
     * Index into CategoryVideoActivity.listCategoryVideo; every video lookup on this screen goes
     * through it.
     */
    int pos;
    @BindView(R.id.rcvSubCategoryVideo)
    RecyclerView rcvSubCategoryVideo;
    String Title;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    private Activity activity;
    /**
     * Elapsed-realtime of the last accepted tap, shared by grid taps and go-home. Example: a tap
     * at 5000 ms is accepted, a tap at 5600 ms is ignored (600 < 1000), and one at 6100 ms is
     * accepted.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_video);
        activity = this;
        // Binding must come before setupToolBar, because setupNotification uses the bound
        // notificationDrawer.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // A missing extra gives 0, which selects the first category.
        pos = getIntent().getIntExtra("position", 0);
        Title = getIntent().getStringExtra("Title");
        setupToolBar();
        rcvSubCategoryVideo.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets the category's own video list, so positions in the grid match positions
        // in that list used by the click handler.
        VideoAdapterNew adapterSubCatVideo = new VideoAdapterNew(SubCategoryVideoActivity.this,
            CategoryVideoActivity.listCategoryVideo.get(pos).getVideoList());
        rcvSubCategoryVideo.setAdapter(adapterSubCatVideo);

        ItemClickSupport.addTo(rcvSubCategoryVideo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                try {
                    // The branch depends only on whether the video code contains "v_" anywhere in
                    // it.
                    if (CategoryVideoActivity.listCategoryVideo.get(pos).getVideoList().get(position).getVideocode().contains("v_")) {
                        Intent i = new Intent(ctx, VideoViewActivity.class);
                        // Builds the file URL as the session link, then "upload/", then the video
                        // code.
                        i.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + CategoryVideoActivity.listCategoryVideo.get(pos).getVideoList().get(position).getVideocode());
                        startActivity(i);
                    } else {
                        Intent i = new Intent(ctx, PlayVideoActivity.class);
                        i.putExtra("YoutubeVideo", CategoryVideoActivity.listCategoryVideo.get(pos).getVideoList().get(position));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong..", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels queued Volley requests tagged with this class's TAG before the activity goes
        // away.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    private void setupToolBar() {
        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        View imgGoHome = findViewById(R.id.imgGoHome);
        imgGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                SessionManager sessionManager = new SessionManager(activity);
                // User type "5" goes to the student dashboard and "3" to the teacher dashboard;
                // any other type does nothing, though the debounce time has already been updated.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    // CLEAR_TOP brings an existing dashboard instance forward and closes the
                    // activities above it in the task.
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
        txtToolbarTitle.setText(Title);
        View imgHome = findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubCategoryVideoActivity.this.onBackPressed();
            }
        });
        setupNotification();
    }

    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager notificationManager = (NotificationManager)
                    getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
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
     * Shows the badge with the count when mCounter is above zero and hides it otherwise, so a
     * count of 0 leaves no empty badge.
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
        // Rebuilds the drawer and badge each time the screen returns, so notifications that
        // arrived meanwhile are counted.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer docked at the END edge, and leaves the screen only when the
        // drawer is already closed.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END)) {
            notificationDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }
}
