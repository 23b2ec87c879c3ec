/*
 * Shows a notice board as three fragment pages in a ViewPager under a tab strip, plus a
 * notification drawer on the end side. onCreate sets the layout, binds views with ButterKnife,
 * wires the toolbar, and only then builds the pager. Wiring the toolbar also installs the drawer
 * listener and the first badge fill, which use the bound drawer. The badge reads the mCounter
 * value this class inherits, and it is refreshed on drawer open and close and on every resume.
 * Opening the drawer also clears the launcher badge and the app's posted notifications.
 */
package com.fendevan.testcraft.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.NoticeBoardAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.fragments.FavouriteNoticeFragment;
import com.fendevan.testcraft.fragments.Last7DaysNoticeFragment;
import com.fendevan.testcraft.fragments.OlderPostNoticeFragment;
import com.fendevan.testcraft.utils.SessionManager;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Notice board screen with three tabs, All, Favourite and Last 7 Days, and a notification drawer
 * that opens from the end side.
 */
public class NoticeBoardActivity extends NotificationActivity {

    public static final String TAG = NoticeBoardActivity.class.getSimpleName();
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    private TabAdapter mAdapter;
    /**
     * Application context, used by the drawer listener to clear the launcher badge.
     */
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ctx = getApplicationContext();
        // Must follow setContentView so the ids resolve, and precede setupToolBar, which uses
        // notificationDrawer.
        ButterKnife.bind(this);
        setupToolBar();
        setupPagerData();
    }

    private void setupPagerData() {
        // Any failure while building the pager is printed and swallowed, so the screen still opens
        // with whatever tabs exist.
        try {
            mAdapter = new TabAdapter();
            viewPager.setAdapter(mAdapter);
            // Creates one tab per adapter page, three here; setupTabIcons depends on tabs 0 to 2
            // existing, so it must run after this.
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTabIcons() {
        // Inflated with no parent and cast directly, so custom_tab's root view has to be a
        // TextView.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("All");
        // Marks All as the initially selected tab so its custom view shows the selected state from
        // the start.
        tabOne.setSelected(true);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Favourite");
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("Last 7 Days");
        tabLayout.getTabAt(2).setCustomView(tabThree);
    }

    private void initResourceContents() {
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("Favourite"));
        viewPager.setAdapter(new NoticeBoardAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                ((NoticeBoardAdapter) viewPager.getAdapter()).getItem(tab.getPosition()).onResume();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void setupToolBar() {
        // Routes by session user type: "5" opens DashboardActivity and "3" opens
        // TeacherDashboardActivity, both with CLEAR_TOP, and this screen finishes. Any other type
        // leaves the click with no effect.
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(NoticeBoardActivity.this);

                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(NoticeBoardActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(NoticeBoardActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so an open drawer is closed before the screen is
                // left.
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.ic_notice_board_name_white);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Notice Board");

        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer on the end side, the same gravity that onBackPressed checks and
                // closes.
                notificationDrawer.openDrawer(GravityCompat.END);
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
                // Rebuilds the drawer list and badge first, then clears the launcher badge and
                // cancels all notifications posted by this app, since the user is now viewing
                // them.
                setupNotificationDrawer();
                setNotifCounter();

                ShortcutBadger.removeCount(ctx);

                NotificationManager nMgr = (NotificationManager) getApplicationContext().
                        getSystemService(Context.NOTIFICATION_SERVICE);
                nMgr.cancelAll();

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Recomputed on close because items may have been handled while the drawer was
                // open.
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Fills the drawer once up front so the badge is correct before the first open.
        setupNotificationDrawer();
        setNotifCounter();
    }

    /**
     * Shows the inherited count when it is above zero and hides the badge for zero or less.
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
        // Refreshing on resume updates the counts after returning from another screen.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only a second press leaves the activity.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END)) {
            notificationDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Position 0 is All, 1 Favourite and 2 Last 7 Days. getCount() must match the three custom tabs.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter() {
            // Uses the activity's support fragment manager, which keeps created pages and reuses
            // them by position.
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment per call. The pager calls this only for positions whose fragment is
            // not already held. Any position other than 0 and 2 yields the Favourite page.
            if (position == 0) {
                return new OlderPostNoticeFragment();
            } else if (position == 2) {
                return new Last7DaysNoticeFragment();
            } else {
                return new FavouriteNoticeFragment();
            }

        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles, so setupWithViewPager makes blank tabs that setupTabIcons then fills with
            // custom views.
            return null;
        }
    }

}
