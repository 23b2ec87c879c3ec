/*
 * Lists the video categories for one subject and category type, showing cached data first and then
 * data from the server. onCreate reads Category and SubjectID, builds a cache key, and sets up the
 * toolbar and notification drawer. It then loads the cache, and that step starts the network
 * request. A reply that fully parses replaces the adapter and rewrites the cache. The notification
 * badge is refreshed on resume and whenever the drawer opens or closes. Requests tagged with TAG
 * are cancelled in onDestroy.
 */
package com.fendevan.testcraft.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.CategoryVideoAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.VideoCategoryModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.arcloader.SimpleArcDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryVideoActivity extends NotificationActivity {

    public static final String TAG = CategoryVideoActivity.class.getSimpleName();
    @BindView(R.id.rcvCategoryVideo)
    RecyclerView rcvCategoryVideo;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    /**
     * CACHE_KEY joins the subject and category. For example, SubjectID "12" and Category "Concept"
     * give "CategoryVideo_12_Concept", so each pair is cached separately.
     */
    String Category, SubjectID, CACHE_KEY;
    SessionManager sessionManager;
    /**
     * Static, so the last loaded list outlives this activity and is shared by every instance. A
     * successful load replaces it with a newly built list, unless a screen opened later holds it.
     */
    public static List<VideoCategoryModel> listCategoryVideo;
    /** The list this screen shows. */
    private List<VideoCategoryModel> shownList;
    SimpleArcDialog mDialog;
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_video);
        ctx = this;
        // Binding must come before setupToolBar, which uses notificationDrawer.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        Category = getIntent().getStringExtra("Category");
        SubjectID = getIntent().getStringExtra("SubjectID");
        CACHE_KEY = "CategoryVideo_" + SubjectID + "_" + Category;

        setupToolBar();
        getCategoryCacheData();

    }

    /**
     * Starts from an empty list, so if reading the cache throws, the list stays empty and the
     * network step shows the loading dialog. The network fetch runs whether or not the cache
     * loaded.
     */
    private void getCategoryCacheData() {
        listCategoryVideo = new ArrayList<>();
        try {
            listCategoryVideo = (List<VideoCategoryModel>) InternalStorage.readObject(ctx, CACHE_KEY);
            rcvCategoryVideo.setAdapter(new CategoryVideoAdapter(ctx, listCategoryVideo));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // shownList points to the same object as the static list, which the identity check in the
        // reply handler depends on.
        shownList = listCategoryVideo;
        getCategoryNetworkData();

    }

    private void getCategoryNetworkData() {
        // With no network, only the cached list, if any, is shown.
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        mDialog = new SimpleArcDialog(this);
        // The blocking dialog appears only when nothing came from the cache. With cached entries,
        // the refresh runs silently behind them.
        if (listCategoryVideo.size() <= 0) mDialog.show();

        // getCategoryUrl returns null for any Category outside its four cases.
        String openListURL = sessionManager.getLink() + getCategoryUrl();
        StringRequest sr = new StringRequest(Request.Method.POST, openListURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // A new list is filled. The shared list, adapter and cache are replaced only
                    // after every entry parses, since any missing key jumps to the catch.
                    List<VideoCategoryModel> loadedList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        VideoCategoryModel categoryModel = new VideoCategoryModel();
                        categoryModel.setId(object.getString("id"));
                        categoryModel.setTitle(object.getString("title"));
                        categoryModel.setType(object.getString("type"));
                        categoryModel.setCount(object.getString("count"));

                        JSONArray jsonArrayVideoList = object.getJSONArray("videolist");
                        List<VideoModel> videoList = new ArrayList<>();
                        for (int k = 0; k < jsonArrayVideoList.length(); k++) {
                            JSONObject objectVideo = jsonArrayVideoList.getJSONObject(k);
                            VideoModel videoModel = new VideoModel();
                            videoModel.setId(objectVideo.getString("id"));
                            videoModel.setTitle(objectVideo.getString("title"));
                            videoModel.setDescription(objectVideo.getString("description"));
                            videoModel.setThumbnail(objectVideo.getString("thumbnail"));
                            videoModel.setVideocode(objectVideo.getString("videocode"));
                            videoModel.setCategory(objectVideo.getString("category"));
                            videoModel.setVideoViewCount(objectVideo.getString("VideoViewCount"));
                            videoList.add(videoModel);
                        }
                        categoryModel.setVideoList(videoList);
                        loadedList.add(categoryModel);
                    }
                    // Updates the static list only if it is still the one this screen shows. For
                    // example, screen A opens, then screen B opens and its cache read replaces the
                    // static list. When A's reply arrives, the static list no longer matches A's
                    // shownList, so B's list is left alone.
                    if (listCategoryVideo == shownList) {
                        listCategoryVideo = loadedList;
                    }
                    shownList = loadedList;
                    rcvCategoryVideo.setAdapter(new CategoryVideoAdapter(ctx, loadedList));
                    // The freshly parsed list overwrites the cache under this subject and category
                    // key for the next visit.
                    InternalStorage.writeObject(ctx, CACHE_KEY, loadedList);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs after both a successful parse and a parse failure, so the dialog never
                // stays open on a bad reply.
                mDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                mDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends the session's user ID and the subject ID. The category type is carried
                // only by the URL.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userid", sessionManager.getPkUserID());
                params.put("subid", SubjectID);
                System.out.println(TAG + "->Params : " + params.keySet());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(sr, TAG);
    }

    @Override
    protected void onDestroy() {
        // Cancels the category request if it is still pending when the screen is destroyed.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    /**
     * Maps the category label to its endpoint path. Category must be non-null, because a switch on
     * a null String throws NullPointerException.
     */
    private String getCategoryUrl() {
        switch (Category) {
            case "Chapter":
                return TcAPI.GET_VIDEO_CHAPTER;
            case "Concept":
                return TcAPI.GET_VIDEO_CONCEPT;
            case "Our Suggested":
                return TcAPI.GET_VIDEO_OUR_SUGGESTED;
            case "Practical":
                return TcAPI.GET_VIDEO_PRACTICAL;
        }
        return null;
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(CategoryVideoActivity.this);

                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity.
                // Both use FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing
                // instance. Any other user type makes the button do nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent in = new Intent(CategoryVideoActivity.this, DashboardActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(CategoryVideoActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed means an open notification drawer is closed first
                // instead of leaving the screen.
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(Category);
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
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer reloads its list, refreshes the badge, clears the launcher
                // icon count and cancels all of the app's shown notifications.
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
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
        // Filled once at setup so the badge is correct before the drawer is ever opened.
        setupNotificationDrawer();
        setNotifCounter();
    }

    public void setNotifCounter() {
        // mCounter is inherited from NotificationActivity. Any count above zero is shown on the
        // badge; zero or less hides it.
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
        // Refreshed on resume so notifications that arrived while the screen was away update the
        // badge.
        setupNotificationDrawer();
        setNotifCounter();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer on the END side instead of leaving the activity.
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
