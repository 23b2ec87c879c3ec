/*
 * Shows a paged list of live cast library entries fetched by POST from the server, with a toolbar
 * offering home, back and a notification drawer. onResume resets the paging flags and requests the
 * first page. The response listener fills listLiveCastLibrary; after the first non-empty page the
 * adapter and scroll listener are rebuilt, so later scrolls fetch more pages using the list size
 * as the offset. The main spinner and the empty text each hide the other views when switched on. A
 * separate request asks the server to start one live cast and opens the URL it returns.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.LiveCastLibraryAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.LiveCastLibraryModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCastLibraryActivity extends NotificationActivity {

    /**
     * List of library entries; ButterKnife assigns it in onCreate through the generated binding
     * class, which writes the field directly, so it must not be private.
     */
    @BindView(R.id.rcvLiveCastLibraryList)
    RecyclerView rcvLiveCastLibraryList;

    /**
     * Drawer holding the notification panel at the end edge; opened from the toolbar bell and
     * closed first by the back button.
     */
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;

    /**
     * Used both as the log prefix and as the Volley request tag, so cancelling by TAG drops
     * pending requests of either kind started here.
     */
    public static final String TAG = LiveCastLibraryActivity.class.getSimpleName();

    /**
     * True until a non-empty first page arrives. While true, each response clears the list,
     * getOffset sends "1", and onLoadMore does not fetch. onResume sets it back to true.
     */
    private boolean isFirstLoad = true;
    private Activity activity;
    Context ctx = this;
    /**
     * Set when the server returns an empty array, which stops further onLoadMore fetches until
     * setLiveCastAdapter or onResume clears it.
     */
    boolean isLastItem = false;

    /**
     * Handed to every adapter built in setLiveCastAdapter; the response listener appends to this
     * list and then notifies the adapter, so both must refer to the same list.
     */
    List<LiveCastLibraryModel> listLiveCastLibrary = new ArrayList<>();

    SessionManager sessionManager;

    /**
     * Binding must run before setupToolBar and setLiveCastAdapter because both use the bound
     * views. No request is sent here: the first load comes from onResume, which always follows
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cast_library);
        ButterKnife.bind(LiveCastLibraryActivity.this);
        activity = this;
        sessionManager = new SessionManager(activity);
        setupToolBar();
        setLiveCastAdapter();
    }

    private void initResourceContents() {
        setLiveCastAdapter();
        getLiveCastLibraryNetworkData();
    }

    /**
     * Builds a fresh layout manager and adapter each time, and clears isLastItem so paging can
     * start again.
     */
    private void setLiveCastAdapter() {
        isLastItem = false;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        rcvLiveCastLibraryList.setLayoutManager(layoutManager);
        rcvLiveCastLibraryList.setHasFixedSize(true);
        rcvLiveCastLibraryList.setAdapter(new LiveCastLibraryAdapter(ctx, activity, listLiveCastLibrary));
        // Without this, each rebuild would add another scroll listener, and one scroll could fire
        // several page loads at once.
        rcvLiveCastLibraryList.clearOnScrollListeners();
        rcvLiveCastLibraryList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Loads more only after a non-empty first page and before an empty page has marked
                // the end.
                if (!isLastItem && !isFirstLoad) {
                    getLiveCastLibraryNetworkData();
                }
            }
        });
    }

    /**
     * Shows the empty text only when nothing is loaded; otherwise it hides it.
     */
    private void checkEmptyList() {
        if (listLiveCastLibrary.size() > 0) {
            setListEmpty(false);
        } else {
            setListEmpty(true);
        }
    }

    /**
     * Sends nothing when AppUtils reports no network, so no spinner is shown and the list stays as
     * it is.
     */
    private void getLiveCastLibraryNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // The bottom spinner is used for follow-up pages, so rows already on screen stay visible.
        // The full-screen spinner is used when nothing is shown yet.
        if (listLiveCastLibrary.size() > 0) {
            setBottomProgress(true);
        } else {
            setMainProgress(true);
        }

        String url = sessionManager.getLink() + TcAPI.GET_LIVE_CAST_LIBRARY;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        setBottomProgress(false);
                        setMainProgress(false);
                        // Clearing before parsing makes a reload after onResume replace the old
                        // rows instead of appending to them. A first response that fails to parse
                        // therefore leaves the list empty.
                        if (isFirstLoad) {
                            listLiveCastLibrary.clear();
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                // getString throws when a key is missing. The catch below then
                                // ends the loop, so rows added earlier in this response stay in
                                // the list, but the adapter is not notified.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    LiveCastLibraryModel model = new LiveCastLibraryModel();
                                    model.setId(jsonObject.getString("id"));
                                    model.setTitle(jsonObject.getString("Title"));
                                    model.setSubjectName(jsonObject.getString("SubjectName"));
                                    model.setDescription(jsonObject.getString("Description"));
                                    model.setCreateName(jsonObject.getString("CreateName"));
                                    model.setScheduleTime(jsonObject.getString("ScheduleTime"));
                                    model.setDuretion(jsonObject.getString("Duretion"));
                                    model.setInternalMeetingID(jsonObject.getString("internalMeetingID"));
                                    model.setUserType(jsonObject.getString("UserType"));
                                    listLiveCastLibrary.add(model);
                                }
                                // The first non-empty page flips the flag and rebuilds the
                                // adapter, which also installs a new scroll listener. Later pages
                                // only notify the existing adapter.
                                if (isFirstLoad) {
                                    isFirstLoad = false;
                                    setLiveCastAdapter();
                                } else {
                                    rcvLiveCastLibraryList.getAdapter().notifyDataSetChanged();
                                }
                            } else {
                                // An empty array marks the end of the data. On a first load the
                                // list was just cleared, so the empty text appears.
                                rcvLiveCastLibraryList.getAdapter().notifyDataSetChanged();
                                checkEmptyList();
                                isLastItem = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        setBottomProgress(false);
                        setMainProgress(false);
                        // Stays null for VolleyError types not tested below, and the dialog then
                        // shows only its title.
                        String errorMessage = null;
                        if (error instanceof NetworkError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof ServerError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof AuthFailureError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof ParseError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof NoConnectionError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof TimeoutError) {
                            errorMessage = "Connection TimeOut! Please check your internet connection.";
                        }
                        // The Retry button only dismisses the dialog and sends no new request.
                        // checkEmptyList then shows the empty text if no rows are loaded.
                        new AlertDialog.Builder(ctx)
                                .setTitle("Warning.!")
                                .setMessage(errorMessage)
                                .setCancelable(false)
                                .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        checkEmptyList();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Page index from getOffset: "1" on a first load, otherwise the current row count.
                params.put("pageIndex", getOffset());
                params.put("UserID", sessionManager.getPkUserID());
                params.put("UserType", sessionManager.getUserType());
                params.put("sortby", "0");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Cancelling by the shared tag before queueing means an earlier library or start-cast
        // request still pending is dropped, and only the newest one calls back.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }

    /**
     * Asks the server to start the live cast with the given id. A JSON reply whose status is "1"
     * carries a URL in msg, which is opened; any other status shows msg as a toast. The error path
     * is shared with the library request and can also show the empty text.
     */
    private void getLiveVideoCastNetworkData(final String liveCastId) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_LIVE_CAST_START;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                                if(jsonObject.getString("status").equals("1")){
                                    // Chrome is targeted directly when it is installed. Otherwise
                                    // the plain ACTION_VIEW intent goes to whatever app handles
                                    // the URI.
                                    if (appInstalledOrNot("com.android.chrome")) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("msg")));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setPackage("com.android.chrome");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("msg")));
                                        startActivity(intent);
                                    }
                                }
                                else{
                                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        setBottomProgress(false);
                        setMainProgress(false);
                        String errorMessage = null;
                        if (error instanceof NetworkError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof ServerError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof AuthFailureError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof ParseError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof NoConnectionError) {
                            errorMessage = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof TimeoutError) {
                            errorMessage = "Connection TimeOut! Please check your internet connection.";
                        }
                        new AlertDialog.Builder(ctx)
                                .setTitle("Warning.!")
                                .setMessage(errorMessage)
                                .setCancelable(false)
                                .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        checkEmptyList();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("UniqueID", sessionManager.getUserName());
                params.put("UserName", sessionManager.getUserFirstAndLastName());
                params.put("LiveCastID", liveCastId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Uses the same tag as the library request, so starting a cast cancels a pending page
        // load, and a later page load cancels a pending start request.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }


    /**
     * The offset is not a page number after the first load. The first request sends "1"; once 10
     * rows are loaded the next sends "10", and after 20 rows it sends "20".
     */
    private String getOffset() {
        if (isFirstLoad) {
            return "1";
        } else {
            return String.valueOf(listLiveCastLibrary.size());
        }
    }

    /**
     * Cancels tagged requests so their callbacks do not touch views or show dialogs after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setBottomProgress(boolean loading) {
        if (loading) {
            findViewById(R.id.pbrBottomLoading).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pbrBottomLoading).setVisibility(View.GONE);
        }
    }

    /**
     * Turning the main spinner on hides the empty text and the bottom spinner. setListEmpty(true)
     * calls back here only with false, and setMainProgress(true) calls setListEmpty only with
     * false, so the two never recurse into each other.
     */
    public void setMainProgress(boolean loading) {
        if (loading) {
            setListEmpty(false);
            setBottomProgress(false);
            findViewById(R.id.pbrMainLoading).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pbrMainLoading).setVisibility(View.GONE);
        }
    }

    /**
     * True means show the empty-list text.
     */
    public void setListEmpty(boolean isEmpty) {
        if (isEmpty) {
            setMainProgress(false);
            setBottomProgress(false);
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txtEmpty).setVisibility(View.GONE);
        }
    }

    /**
     * The home icon leads to DashboardActivity for user type "5" and to TeacherDashboardActivity
     * for type "3". Any other type does nothing. CLEAR_TOP together with finish removes this
     * screen from the back stack.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager session = new SessionManager(LiveCastLibraryActivity.this);
                if (session.getUserType().equalsIgnoreCase("5")) {
                    Intent i = new Intent(LiveCastLibraryActivity.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else if (session.getUserType().equalsIgnoreCase("3")) {
                    Intent i = new Intent(LiveCastLibraryActivity.this, TeacherDashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Goes through onBackPressed, so an open notification drawer is closed before the screen
        // is left.
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Live Cast Library");

        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(Gravity.END);
            }
        });

        setupNotification();
    }

    /**
     * Opening the drawer refreshes its contents and the badge, clears the launcher icon count
     * through ShortcutBadger, and cancels all notifications this app has posted. Closing it
     * refreshes only the badge. The calls after the listener fill the drawer once at setup.
     */
    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View v) {
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nMgr.cancelAll();
            }

            @Override
            public void onDrawerClosed(View v) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
        setupNotificationDrawer();
        setNotifCounter();
    }

    /**
     * mCounter is inherited from NotificationActivity. A count of 3 shows the badge with "3", and
     * zero or less hides it.
     */
    public void setNotifCounter() {
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else {
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
        }

    }

    /**
     * Resetting both flags makes every return to this screen reload from pageIndex "1", and the
     * response clears the rows shown before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupNotificationDrawer();
        setNotifCounter();
        isLastItem = false;
        isFirstLoad = true;

        getLiveCastLibraryNetworkData();
    }

    /**
     * An open end drawer takes the back press; only a closed drawer lets the activity go back.
     */
    @Override
    public void onBackPressed() {
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that
     * exception is what gives the false result.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
