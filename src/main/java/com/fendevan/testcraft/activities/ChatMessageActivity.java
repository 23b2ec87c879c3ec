/*
 * Shows the chat home as three tabs over a swipeable pager, plus a toolbar for leaving it.
 * initResourceContents adds the tabs, gives ChatTabAdapter the tab count and links pager and tabs
 * in both directions. The toolbar's home icon opens the dashboard that fits the session's user
 * type, and its back icon acts as the system back key.
 */
package com.fendevan.testcraft.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ChatTabAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.utils.SessionManager;

/**
 * Chat home: Recent, Groups and Friends tabs (ChatTabAdapter) over a ViewPager. Also the screen a
 * chat notification opens.
 */
public class ChatMessageActivity extends AppCompatActivity {

    public static final String TAG = ChatMessageActivity.class.getSimpleName();
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        setupToolBar();
        initResourceContents();
    }

    private void initResourceContents() {
        // The tab order must match ChatTabAdapter's pages: recent, groups, friends.
        tabLayout.addTab(tabLayout.newTab().setText("Recent"));
        tabLayout.addTab(tabLayout.newTab().setText("Groups"));
        tabLayout.addTab(tabLayout.newTab().setText("Friends"));
        // The adapter receives the tab count, three at this point, so any new tab must be added
        // before this line to get a page.
        viewPager.setAdapter(new ChatTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // This listener moves the selected tab when the user swipes; the tab listener below
        // handles the other direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the same index. Unselecting or reselecting a
                // tab needs no action.
                viewPager.setCurrentItem(tab.getPosition());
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
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(ChatMessageActivity.this);
                // User type "5" goes to DashboardActivity and "3" goes to
                // TeacherDashboardActivity; any other type leaves the tap with no effect.
                // CLEAR_TOP reuses a dashboard already in the task and removes the screens above
                // it, and finish closes this screen.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(ChatMessageActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(ChatMessageActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves exactly like the system back key.
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Messages");
    }
}
