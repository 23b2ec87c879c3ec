/*
 * Hosts a five-step test-creation screen: a tab strip and a swipeable pager kept in step with each
 * other, plus a toolbar and a notification drawer on the end side. onCreate inflates the layout,
 * binds the views, wires the toolbar and drawer, then builds the tabs and gives the pager an
 * adapter fed with the first subject from the dashboard's static list. The notification badge is
 * refreshed from the inherited mCounter whenever the drawer opens or closes and on every resume.
 */
package com.fendevan.testcraft.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.SubjectTabAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.utils.SessionManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class TestCreateActivity extends NotificationActivity {
    public static final String TAG = TestCreateActivity.class.getSimpleName();
    /**
     * Application context; within this class it is used only to clear the launcher badge, and it
     * outlives this activity.
     */
    Context ctx;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.imgLeftArrow)
    ImageView imgLeftArrow;
    @BindView(R.id.imgRightArrow)
    ImageView imgRightArrow;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up each
        // required view in the window's decor view and fails if one is missing.
        setContentView(R.layout.activity_test_create);

        ctx = getApplicationContext();
        ButterKnife.bind(this);
        // Both setup calls read bound fields (notificationDrawer, tabLayout, the pager), so they
        // must come after bind.
        setupToolBar();
        setContentResources();
    }
    private void setContentResources() {
        // The order of these calls fixes the positions the listener below switches on: 0 for the
        // first tab up to 4 for the last.
        tabLayout.addTab(tabLayout.newTab().setText("Basic Info"));
        tabLayout.addTab(tabLayout.newTab().setText("Section Info"));
        tabLayout.addTab(tabLayout.newTab().setText("Eunit Into"));
        tabLayout.addTab(tabLayout.newTab().setText("Test Making"));
        tabLayout.addTab(tabLayout.newTab().setText("Assign"));
        // This listener is attached after the tabs exist, so the first tab's automatic selection
        // does not reach it, and the arrows keep their layout visibility until another tab is
        // picked. Each later selection moves the pager to the same position; for example, tapping
        // the third tab shows page 2 with both arrows visible.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The right arrow is hidden only on position 4 and the left arrow only on
                // position 0. Any other position leaves both arrows as they were.
                switch (tab.getPosition()) {
                    case 0:
                        imgLeftArrow.setVisibility(View.GONE);
                        imgRightArrow.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        imgLeftArrow.setVisibility(View.VISIBLE);
                        imgRightArrow.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        imgLeftArrow.setVisibility(View.VISIBLE);
                        imgRightArrow.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        imgLeftArrow.setVisibility(View.VISIBLE);
                        imgRightArrow.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        imgLeftArrow.setVisibility(View.VISIBLE);
                        imgRightArrow.setVisibility(View.GONE);
                        break;


                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The tab count is read here, so this must come after the tabs are added; tabs added later
        // get no page.
        // The teacher's first subject, from the list the dashboard loaded.
        SubjectModel subject = DashboardActivity.listSubject.get(0);
        // The get(0) above requires the dashboard's list to hold at least one subject; an empty
        // list throws before the pager gets an adapter. The adapter receives the subject's ID,
        // SubID and name as well as the whole model.
        SubjectTabAdapter adapter = new SubjectTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), subject.getID(), subject.getSubID(), subject.getName(), subject);
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab, which runs the listener above. A swipe to
        // the last page therefore hides the right arrow just as tapping its tab would, and the
        // resulting setCurrentItem targets the page already shown.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
    private void setupToolBar(){
        // Routes home by user type: "5" goes to DashboardActivity and "3" goes to
        // TeacherDashboardActivity. Any other type leaves the tap with no effect.
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager=new SessionManager(TestCreateActivity.this);
                if(sessionManager.getUserType().equalsIgnoreCase("5")){
                    Intent intent=new Intent(TestCreateActivity.this, DashboardActivity.class);
                    // CLEAR_TOP removes the activities stacked above an existing dashboard in the
                    // task, and finish() then ends this screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }else if(sessionManager.getUserType().equalsIgnoreCase("3")){
                    Intent intent=new Intent(TestCreateActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the override below, so a tap first closes an open notification
                // drawer instead of leaving the screen.
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.txtToolbarTitle)).setText("Test");
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer at the end edge; onBackPressed checks the same edge through
                // GravityCompat.END.
                notificationDrawer.openDrawer(Gravity.END);
            }
        });
        setupNotification();
    }
    private void setupNotification(){
        // Opening the drawer refreshes its content and the badge, clears the launcher icon count
        // and cancels every notification this app has posted. Closing it only refreshes the badge.
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nMgr.cancelAll();

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The first fill and badge update happen here during onCreate, before any drawer event.
        setupNotificationDrawer();
        setNotifCounter();
    }
    public void setNotifCounter() {
        // Only a positive count shows the badge; for example, 3 shows "3", while zero or below
        // hides it.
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
        // Runs on every return to the foreground, including right after onCreate, so on first
        // launch the drawer setup and badge update run twice.
        setupNotificationDrawer();
        setNotifCounter();
    }
    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press; the activity goes back only when the drawer is
        // closed.
        if (notificationDrawer.isDrawerOpen(GravityCompat.END)) {
            notificationDrawer.closeDrawer(GravityCompat.END);
        }else{
            super.onBackPressed();
        }
    }
}
