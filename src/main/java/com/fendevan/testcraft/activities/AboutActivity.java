/*
 * Builds an About screen of three swipeable pages (about us, terms and conditions, help) in a
 * ViewPager linked to a TabLayout, under a toolbar whose home icon sends the user to a dashboard
 * chosen by the stored user type. onCreate first inflates the layout, then binds tabLayout and
 * viewPager through ButterKnife, then sets up the toolbar and the pager. setupPagerData fits the
 * three-page TabAdapter to the pager, links the tabs to it and then gives each tab a custom text
 * label. The tab indices used by setupTabIcons depend on TabAdapter reporting exactly three pages.
 */
package com.fendevan.testcraft.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.AboutusTabAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.fragments.AboutFragment;
import com.fendevan.testcraft.fragments.HelpFragment;
import com.fendevan.testcraft.fragments.TermAndConditionFragmen;
import com.fendevan.testcraft.utils.SessionManager;

public class AboutActivity extends AppCompatActivity {

    public static final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Pager adapter created in setupPagerData; it holds the three fixed pages.
     */
    private TabAdapter mAdapter;
    Context ctx;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ctx = getApplicationContext();
        // Must follow setContentView, because binding looks tabLayout and viewPager up in the
        // inflated layout and setupPagerData uses both right after.
        ButterKnife.bind(this);
        setupToolBar();
        setupPagerData();
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager session = new SessionManager(AboutActivity.this);
                // A user type of "5" opens DashboardActivity and "3" opens
                // TeacherDashboardActivity; any other value makes the tap do nothing. CLEAR_TOP
                // removes the activities above an existing dashboard instance, and finish closes
                // this screen.
                if (session.getUserType().equalsIgnoreCase("5")) {
                    Intent i = new Intent(AboutActivity.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else if (session.getUserType().equalsIgnoreCase("3")) {
                    Intent i = new Intent(AboutActivity.this, TeacherDashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toolbar icon works the same as the system back button.
                onBackPressed();

            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.ic_about_white);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("About");
        // INVISIBLE hides the notification icon but keeps its space in the toolbar layout, unlike
        // GONE.
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);

    }

    private void setContentResources() {

        tabLayout.addTab(tabLayout.newTab().setText("About us"));
        tabLayout.addTab(tabLayout.newTab().setText("Terms And Conditions"));
        tabLayout.addTab(tabLayout.newTab().setText("Help"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        AboutusTabAdapter adapter = new com.fendevan.testcraft.adapters.AboutusTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    private void setupPagerData() {
        try {
            // setupWithViewPager rebuilds the tabs from the adapter, making one tab per page, so
            // three. getPageTitle returns null, so those tabs have no text until setupTabIcons
            // adds custom views. That is why setupTabIcons must run after the link. Any exception
            // is only printed, and the tabs may then be left unlabelled.
            mAdapter = new TabAdapter();
            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTabIcons() {
        // Each label is a TextView inflated from custom_tab with no parent. Only the first is
        // marked selected, to match page 0, which the pager shows first. getTabAt(0..2) assumes
        // the three tabs that setupWithViewPager has just created.
        TextView tabAbout = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabAbout.setText("About us");
        tabAbout.setSelected(true);
        tabLayout.getTabAt(0).setCustomView(tabAbout);

        TextView tabTerms = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTerms.setText("T & C");
        tabLayout.getTabAt(1).setCustomView(tabTerms);

        TextView tabHelp = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabHelp.setText("Help");
        tabLayout.getTabAt(2).setCustomView(tabHelp);
    }


    /**
     * Maps pager positions to pages: 0 gives AboutFragment, 1 gives TermAndConditionFragmen and
     * any other position gives HelpFragment.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new AboutFragment();

            } else if (position == 1) {
                return new TermAndConditionFragmen();
            } else {
                return new HelpFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returning null leaves the tabs without default titles; setupTabIcons supplies the
            // labels through custom views instead.
            return null;
        }
    }

}
