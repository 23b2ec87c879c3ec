/*
 * Shows one subject as six swipeable pages (info, books, syllabus, videos, notes and important
 * questions) under a tab strip, with a toolbar and a right-hand notification drawer. onCreate
 * reads the subject and launch extras, then setupToolBar fills the toolbar and wires the drawer,
 * and setupPagerData attaches TabAdapter and labels the tabs. TabAdapter builds each page's
 * arguments from one of two sources: the subjectModel passed in the intent, or, when From is
 * notification, the cached subject list matched by SubId. The drawer contents and badge count are
 * refreshed on create, on resume and whenever the drawer opens or closes.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.SubjectTabAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.fragments.BookFragment;
import com.fendevan.testcraft.fragments.ImportantQueFragment;
import com.fendevan.testcraft.fragments.InfoFragment;
import com.fendevan.testcraft.fragments.NoteFragment;
import com.fendevan.testcraft.fragments.SyllabusFragment;
import com.fendevan.testcraft.fragments.VideoFragment;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MySubjectActivity extends NotificationActivity {

    public static final String TAG = MySubjectActivity.class.getSimpleName();

    /**
     * Static, so it is shared by every instance of this activity and replaced by each onCreate;
     * TabAdapter and the toolbar read it when no notification source is given.
     */
    public static SubjectModel subjectModel;


    private Activity activity;
    /**
     * Key under which InternalStorage holds the cached list of SubjectModel objects that is
     * searched in notification mode.
     */
    private static final String CACHE_SUBJECT_LIST = "cacheSubjectList";
    private TabAdapter mAdapter;
    Context ctx;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.imgLeftArrow)
    ImageView imgLeftArrow;
    @BindView(R.id.imgRightArrow)
    ImageView imgRightArrow;

    /**
     * Launch source. Null, empty or the literal text null all count as absent, and that case uses
     * the intent's subjectModel.
     */
    public String strFrom = "";
    public String strSubId = ""; // subject id for notification push
    /**
     * The default is overwritten in onCreate by getStringExtra, which yields null when the extra
     * is missing. Only the value 1 moves the pager to the Notes page.
     */
    public String strModuleId = "1";
    /**
     * Set once the pager has been moved to Notes, so later getItem calls for other pages do not
     * jump back to it.
     */
    private boolean movedToNotes = false;

    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subject);
        ctx = getApplicationContext();
        activity = MySubjectActivity.this;
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Both setup calls below use the bound fields.
        ButterKnife.bind(this);

        // Read before setupToolBar, which takes the icon and title from subjectModel when it is
        // given.
        subjectModel = ((SubjectModel) getIntent().getSerializableExtra("SubjectModel"));

        strFrom = getIntent().getStringExtra("From");
        strSubId = getIntent().getStringExtra("SubId");
        strModuleId = getIntent().getStringExtra("ModuleId");

        setupToolBar();
        // Runs after setupToolBar. In notification mode, TabAdapter can still overwrite the
        // toolbar title set there when it creates the pages.
        setupPagerData();

    }

    /**
     * Attaches a fresh TabAdapter, lets the TabLayout create one tab per adapter page, then swaps
     * in the custom tab views. Any exception, such as a missing tab, is printed, and the screen
     * keeps whatever was set up before it.
     */
    private void setupPagerData() {
        try {
            mAdapter = new TabAdapter();
            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);

            setupTabIcons();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on setupWithViewPager having created six tabs from getCount. getTabAt returns null
     * for a missing index, so a change to the page count needs a matching change here. The first
     * label is marked selected to match the pager's starting page 0, and the labels come from here
     * because getPageTitle returns null.
     */
    private void setupTabIcons() {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Info");
        tabOne.setSelected(true);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Books");
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("Syllabus");
        tabLayout.getTabAt(2).setCustomView(tabThree);

        TextView tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFour.setText("Videos");
        tabLayout.getTabAt(3).setCustomView(tabFour);

        TextView tabFive = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFive.setText("Notes");
        tabLayout.getTabAt(4).setCustomView(tabFive);

        TextView tabSix = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabSix.setText("Imp Questions");
        tabLayout.getTabAt(5).setCustomView(tabSix);


    }

    /**
     * Adds six tabs by hand and keeps the left and right arrows in step with the chosen tab. Page
     * 0 hides the left arrow, pages 4 and 5 hide the right one, and pages 1 to 3 show both.
     */
    private void setContentResources() {
        CoronationAppUtils.setTabsForBoldRegular(tabLayout,viewPager,activity);
        tabLayout.addTab(tabLayout.newTab().setText("Info"));
        tabLayout.addTab(tabLayout.newTab().setText("Books"));
        tabLayout.addTab(tabLayout.newTab().setText("Syllabus"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Notes"));
        tabLayout.addTab(tabLayout.newTab().setText("Imp Questions"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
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
                    case 5:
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


        // Same rule as TabAdapter.getItem: a null, empty or literal null From takes the else
        // branch and uses the intent's subjectModel.
        if (strFrom != null && !strFrom.equalsIgnoreCase("") && !strFrom.equalsIgnoreCase("null")) {
            if (strFrom.equalsIgnoreCase("notification")) {
                List<SubjectModel> subjectModelList = new ArrayList<>();
                try {
                    subjectModelList = (List<SubjectModel>) InternalStorage.readObject(ctx, CACHE_SUBJECT_LIST);
                    for (int i = 0; i < subjectModelList.size(); i++) {
                        if (Integer.parseInt(strSubId) >= 7) {
                            strSubId = "" + (Integer.parseInt(strSubId) - 5);
                        }
                        if (subjectModelList.get(i).getSubID().equalsIgnoreCase(strSubId)) {
                            TextView textView = (TextView) findViewById(R.id.txtToolbarTitle);
                            textView.setText(subjectModelList.get(i).getName());

                            SubjectTabAdapter adapter = new SubjectTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),
                                    subjectModelList.get(i).getID(),
                                    subjectModelList.get(i).getSubID(),
                                    subjectModelList.get(i).getName(),
                                    subjectModelList.get(i));
                            viewPager.setAdapter(adapter);

                            if (strModuleId.equalsIgnoreCase("1")) {
                                viewPager.setCurrentItem(4);
                            }

                            // Keeps the tab highlight following swipes. It is added only when a
                            // cached subject matches, so with no match the pager keeps its earlier
                            // adapter.
                            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            SubjectTabAdapter adapter = new SubjectTabAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), subjectModel.getID(), subjectModel.getSubID(), subjectModel.getName(), subjectModel);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }


    }

    /**
     * Wires the toolbar buttons and title, then the notification drawer. Without subjectModel, the
     * icon view is made visible but gets no icon, and the title is left unset.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(MySubjectActivity.this);
                // User type 5 goes to DashboardActivity and type 3 to TeacherDashboardActivity;
                // any other type makes the click do nothing. CLEAR_TOP removes the screens above
                // an existing dashboard in the task, and finish closes this one.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(MySubjectActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(MySubjectActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so an open notification drawer is closed before the
                // activity is left.
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        if (subjectModel != null) {
            ((ImageView)findViewById(R.id.imgToolbarTitle)).setImageDrawable(AppUtils.getSubjectIconWhite(ctx, subjectModel.getName()));
        }

        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(Gravity.END);
            }
        });

        // Uses the sessionManager field, which this class does not declare, not the local one in
        // the home handler. Type 5 shows the bare name. Other types show the semester with
        // Standard shortened to Std, then the name and the division; for example, Standard 9,
        // Maths and A give Std 9-Maths (A).
        if (subjectModel != null && sessionManager.getUserType().equals("5")) {
            ((TextView) findViewById(R.id.txtToolbarTitle)).setText(subjectModel.getName());
        } else if (subjectModel != null) {
            ((TextView) findViewById(R.id.txtToolbarTitle)).setText(subjectModel.getSem().replace("Standard", "Std")
                    + "-" + subjectModel.getName() + " ("
                    + subjectModel.getDivision() + ")");

        }


        // Must come after binding, because it registers a listener on notificationDrawer.
        setupNotification();
    }

    /**
     * Registers the drawer listener, then fills the drawer and badge once for the initial state.
     */
    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer treats the notifications as seen: the list and badge are
                // refreshed, the launcher badge count is removed and all of this app's shown
                // notifications are cancelled.
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Refreshes the badge after closing, so it reflects mCounter as it stands once the
                // drawer is shut.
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
     * Shows mCounter in the toolbar badge when it is above zero and hides the badge at zero or
     * below. mCounter is not declared in this class and is read as is.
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
        // Refreshes on each return to the screen, so the drawer and badge match the current
        // notification state.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second back leaves the activity.
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Supplies the six pages. FragmentPagerAdapter calls getItem only when a page's fragment does
     * not yet exist in the fragment manager, so each argument bundle is fixed when its fragment is
     * first made.
     */
    private class TabAdapter extends FragmentPagerAdapter {


        public TabAdapter() {
            // Uses the activity's support fragment manager, so the page fragments belong to this
            // activity.
            super(getSupportFragmentManager());
        }


        @Override
        public Fragment getItem(int position) {
            // Filled from one of the two sources below. The fragment receives an empty bundle in
            // notification mode when no cached subject matches, and when From holds any other
            // non-empty value.
            Bundle bundle = new Bundle();
            if (strFrom != null && !strFrom.equalsIgnoreCase("") && !strFrom.equalsIgnoreCase("null")) {
                if (strFrom.equalsIgnoreCase("notification")) {
                    List<SubjectModel> subjectModelList = new ArrayList<>();
                    try {
                        // The cached list is read again for every page. A failed read or a missing
                        // cache ends in the catch and leaves the bundle empty.
                        subjectModelList = (List<SubjectModel>) InternalStorage.readObject(ctx, CACHE_SUBJECT_LIST);
                        for (int i = 0; i < subjectModelList.size(); i++) {
                            // The loop does not stop at a match, so if several subjects match, the
                            // last one in the list supplies the bundle.
                            if (subjectModelList.get(i).getSubID().equalsIgnoreCase(strSubId)) {

                                bundle.putString("ID", subjectModelList.get(i).getID());
                                bundle.putString("SubjectID", subjectModelList.get(i).getSubID());
                                bundle.putString("SubjectName", subjectModelList.get(i).getName());
                                bundle.putSerializable("Model", subjectModelList.get(i));
                                TextView textView = (TextView) findViewById(R.id.txtToolbarTitle);
                                textView.setText(subjectModelList.get(i).getName());

                                // Module id "1" moves to index 4, the Notes page. This runs only
                                // once, on the first page creation for a matching subject.
                                if (!movedToNotes && "1".equalsIgnoreCase(strModuleId)) {
                                    movedToNotes = true;
                                    viewPager.setCurrentItem(4);
                                    Log.d("-->>", tabLayout.getSelectedTabPosition() + "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                bundle.putString("ID", subjectModel.getID());
                bundle.putString("SubjectID", subjectModel.getSubID());
                bundle.putString("SubjectName", subjectModel.getName());
                bundle.putSerializable("Model", subjectModel);
            }

            // The position order must match the labels in setupTabIcons. Any position outside 0 to
            // 4 yields ImportantQueFragment.
            if (position == 0) {
                InfoFragment fragment = new InfoFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (position == 1) {
                BookFragment fragment = new BookFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (position == 2) {
                SyllabusFragment fragment = new SyllabusFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (position == 3) {
                VideoFragment fragment = new VideoFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else if (position == 4) {
                NoteFragment fragment = new NoteFragment();
                fragment.setArguments(bundle);
                return fragment;
            }else {
                ImportantQueFragment fragment = new ImportantQueFragment();
                fragment.setArguments(bundle);
                return fragment;
            }



        }

        @Override
        public int getCount() {
            // Fixed at six, the number of tabs that setupTabIcons labels.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null titles leave the tab text to the custom views set in setupTabIcons.
            return null;
        }
    }
}
