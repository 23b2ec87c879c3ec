/*
 * Runs the launch sequence: a connectivity check, a server version check, then routing of a
 * logged-in user through a notification fetch, or of anyone else to the login screen. onCreate
 * asks for storage permission without waiting for the answer and calls showSnack, which starts
 * checkVersion when online or shows a Retry dialog otherwise; onNetworkConnectionChanged,
 * registered in onResume, feeds the same path. A passed version check calls checkLoginStatus,
 * which starts updateNotificationData and the SignalR service. Each way the notification fetch can
 * end, whether data, empty, unparsable or error, picks the next screen from the launch intent
 * extras and the user type and then finishes this activity.
 */
package com.fendevan.testcraft.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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
import com.bumptech.glide.Glide;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.database.DatabaseHandler;
import com.fendevan.testcraft.models.NotificationModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.notification.NotificationClickActivity;
import com.fendevan.testcraft.services.SignalRService;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ConnectivityReceiver;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen. After the version check, a logged-in user is routed by notification fetch; anyone
 * else goes to login.
 */
public class SplashActivity extends Activity implements ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Used both as the log prefix and as the Volley request tag, so requests queued here can be
     * cancelled as a group by this tag.
     */
    private static final String TAG = SplashActivity.class.getSimpleName();
    public ProgressBar pbrMainLoading;
    private Activity activity;
    /**
     * Application context, used for network and service checks that must not hold this activity;
     * dialogs use activity instead because an AlertDialog needs an activity context to show.
     */
    private Context ctx;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ctx = getApplicationContext();
        activity = this;
        sessionManager = new SessionManager(this);
        ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
        Glide.with(this).load(R.drawable.ic_logo_white).into(imgLogo);
        pbrMainLoading = (ProgressBar) findViewById(R.id.pbrMainLoading);
        // The permission request is asynchronous and its result is ignored here, so the launch
        // flow below starts at once, without waiting for the user's answer.
        isStoragePermissionGranted();
        // Hands the current network state to showSnack, which either starts the version check or
        // shows a Retry dialog that leads back to it.
        showSnack(AppUtils.isNetworkAvailable(ctx, false));
    }

    private void checkLoginStatus() {
        // Only the logged-out branch finishes here; for a logged-in user the activity stays open
        // until the notification callbacks route onward.
        if (sessionManager.isLoggedIn()) {
            updateNotificationData();
            // Starts SignalRService only when it is not already running, so repeated launches do
            // not issue a second start for a running service.
            if (!AppUtils.isMyServiceRunning(ctx, SignalRService.class)) {
                Intent signalRService = new Intent(this, SignalRService.class);
                startService(signalRService);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            CoronationAppUtils.startActivityAnimation(this);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume; each later connectivity change calls showSnack, so regaining
        // a connection can start another version check while one is already queued.
        AppController.getInstance().setConnectivityListener(this);
    }

    private void checkVersion() {
        // Returns with no dialog and no routing when the check fails, so the flow only continues
        // after a retry or a connectivity callback.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        try {
            String api = TcAPI.server("https://applogin.example/") + TcAPI.VERSION;
            System.out.println(TAG + "->URL : " + api);
            StringRequest request = new StringRequest(Request.Method.POST, api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // The body is expected as "<version>|<feature text>". A body without
                            // '|' throws ArrayIndexOutOfBoundsException at responseData[1], and
                            // a malformed body skips the update prompt and goes on to login routing.
                            String[] responseData = response.split("\\|");
                            System.out.println(TAG + "->Version : " + responseData[0]);
                            System.out.println(TAG + "->Feature : " + responseData[1]);
                            PackageInfo pinfo =
                                activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                            // versionCode is the integer build number of the installed package,
                            // compared against the number parsed from the server below.
                            int verCode = pinfo.versionCode;
                            Log.e("test", "-------------------------------------" + verCode);
                            Log.d("update", "Current version " + verCode + " " + "playstore version " + responseData[0]);
                            // The first character of the version field is dropped before parsing.
                            // Example: installed code 41 and field "x42" give 41 < 42, so the
                            // update dialog opens; field "x41" or lower goes straight to login
                            // routing.
                            if (verCode < Integer.parseInt(responseData[0].substring(1))) {
                                showConfirmDialog(responseData[1].toString());
                            } else {
                                checkLoginStatus();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        } catch (IndexOutOfBoundsException | NumberFormatException e) {
                            e.printStackTrace();
                            checkLoginStatus();
                        }
                    }
                }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    String errorMessage = null;
                    // Maps Volley's error classes to two user messages; any other error type
                    // leaves errorMessage null and the dialog shows only its title and the Retry
                    // button.
                    if (error instanceof NetworkError || error instanceof ServerError ||
                        error instanceof AuthFailureError || error instanceof ParseError
                        || error instanceof NoConnectionError) {
                        errorMessage = "No internet Connectivity error. Please try again !";
                    } else if (error instanceof TimeoutError) {
                        errorMessage = "Connection TimeOut! Please check your internet connection.";
                    }
                    // The dialog cannot be cancelled, so Retry is the only way on; it restarts the
                    // whole version check, including the network test at its top.
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle("Warning.!").setMessage(errorMessage).setCancelable(false).setNegativeButton
                        ("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkVersion();
                            dialog.dismiss();
                        }
                    }).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("key", "YOUR_API_TOKEN");
                    return map;
                }
            };
            AppController.getInstance().addToRequestQueue(request, TAG);
        } catch (Exception e1) {
            String errorMessage = null;
            if (e1 instanceof ExecutionException) {
                errorMessage = "Connection TimeOut! Please check your internet connection.";
            } else if (e1 instanceof UnknownHostException) {
                errorMessage = "Connection TimeOut! Please check your internet connection.";
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Warning.!").setMessage(errorMessage).setCancelable(false).setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkVersion();
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Returns true when writing to external storage is already allowed. From Android 6.0 (API 23)
     * it checks at runtime and otherwise asks for the permission with request code 1 and returns
     * false at once; older versions grant it at install time.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {

            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    /**
     * Shows the server's feature text in a non-cancellable dialog whose two buttons decide the
     * flow: Update opens the store listing and closes the splash, Cancel carries on with login
     * routing.
     */
    private void showConfirmDialog(String featureText) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("Update Available");
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
        final TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        txtDescription.setVisibility(View.VISIBLE);
        String text = featureText.substring(0, featureText.length() - 1).replace("\\u003cbr\\u003e", "\n");
        txtDescription.setText(text);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final String appName = getPackageName();
                try {
                    // The market: scheme needs an installed store app; ActivityNotFoundException
                    // means no app handles it, so the web listing for the same package is opened
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                }
                // Finishes without routing, so the app only continues through this screen on its
                // next launch.
                finish();
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkLoginStatus();
            }
        });
        dialog.show();
    }

    /**
     * Despite its name it shows a non-cancellable dialog, not a snackbar; both its Retry button
     * and the connected branch lead to checkVersion.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setCancelable(false).setTitle("No internet connection!")
                .setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkVersion();
                    }
                }).show();
        } else {
            checkVersion();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Fetches notifications created since the last saved fetch time, stores them, and then chooses
     * the dashboard or notification screen.
     */
    private void updateNotificationData() {
        // Without a network or a login it returns before queueing anything, so none of the routing
        // in the callbacks below runs.
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), false)) {
            return;
        }
        if (!sessionManager.isLoggedIn()) {
            return;
        }
        String api = sessionManager.getLink() + TcAPI.GET_ALL_NOTIFICATION;
        // Captured before the request is queued, so notifications created while the request is in
        // flight fall inside the next fetch's window.
        final long requestTime = System.currentTimeMillis();
        StringRequest request = new StringRequest(Request.Method.POST, api,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The timestamp is saved before the body is checked, so even an empty reply
                    // moves the next fetch's starting point forward, to when the request was sent.
                    sessionManager.setLastNotificationTimestamp(requestTime);
                    if (TextUtils.isEmpty(response)) {
                        // An empty body becomes an empty array, which parses to zero items and
                        // goes on to the routing below.
                        response = "[]";
                    }
                    List<NotificationModel> listNotification = new ArrayList<>();
                    // optString gives "" for a missing key, so one short item does not drop the
                    // batch. A body that is not an array is dropped and routing happens below.
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            NotificationModel notificationModel = new NotificationModel();
                            notificationModel.setId(jsonObject.optString("id"));
                            notificationModel.setImage(jsonObject.optString("image"));
                            notificationModel.setSubject(jsonObject.optString("subject"));
                            notificationModel.setText(jsonObject.optString("text"));
                            notificationModel.setTime(jsonObject.optString("time"));
                            notificationModel.setPriority(jsonObject.optString("priority"));
                            notificationModel.setModuleId(jsonObject.optString("Module_ID"));
                            notificationModel.setRecordId(jsonObject.optString("Record_ID"));
                            notificationModel.setHrefLink(jsonObject.optString("hrefLink"));
                            notificationModel.setStatusSecurity(jsonObject.optString("StatusSecurity"));
                            notificationModel.setTarget(jsonObject.optString("target"));
                            notificationModel.setSeenStatus(jsonObject.optString("SeenStatus"));
                            notificationModel.setClearStatus(jsonObject.optString("ClearStatus"));
                            listNotification.add(notificationModel);
                        }
                        // With at least one item, showNotification stores them and does the
                        // routing and finish itself; the return keeps this method from routing a
                        // second time.
                        if (listNotification.size() > 0) {
                            showNotification(listNotification);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The extras come from the intent that launched the splash; "from" equal to
                    // "notification" sends the user to the notification screen with its id and
                    // module id.
                    String from = getIntent().getStringExtra("from");
                    String notificationId = getIntent().getStringExtra("notificationId");
                    String modulId = getIntent().getStringExtra("modulId");
                    if (from != null && from.equals("notification")) {
                        Log.d("1ModuleId-->", modulId);
                        Log.e("Notification", "1***********");
                        Intent intent = new Intent(SplashActivity.this, NotificationClickActivity.class);
                        intent.putExtra("notificationId", notificationId);
                        intent.putExtra("modulId", modulId);
                        startActivity(intent);
                    } else {
                        // User type "5" opens the student dashboard and "3" the teacher dashboard;
                        // any other type starts no screen, though the activity still finishes
                        // below.
                        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                            startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                            CoronationAppUtils.startActivityAnimation(SplashActivity.this);
                        } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                            startActivity(new Intent(SplashActivity.this, TeacherDashboardActivity.class));
                            CoronationAppUtils.startActivityAnimation(SplashActivity.this);
                        }
                    }
                    finish();
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path routes exactly like an empty reply but saves no timestamp, so the
                // next fetch reuses the previous starting point.
                error.printStackTrace();
                String from = getIntent().getStringExtra("from");
                String notificationId = getIntent().getStringExtra("notificationId");
                String modulId = getIntent().getStringExtra("modulId");
                if (from != null && from.equals("notification")) {
                    Log.d("2ModuleId-->", modulId);
                    Log.e("Notification", "2***********");
                    Intent intent = new Intent(SplashActivity.this, NotificationClickActivity.class);
                    intent.putExtra("notificationId", notificationId);
                    intent.putExtra("modulId", modulId);
                    startActivity(intent);
                } else {
                    if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                        CoronationAppUtils.startActivityAnimation(SplashActivity.this);
                    } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                        startActivity(new Intent(SplashActivity.this, TeacherDashboardActivity.class));
                        CoronationAppUtils.startActivityAnimation(SplashActivity.this);
                    }
                }
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_API_TOKEN");
                params.put("userId", sessionManager.getPkUserID());
                // A timestamp of 0 means no fetch has succeeded yet, so a fixed start of
                // 2000-01-01 00:00:00 is sent to request the whole history.
                if (sessionManager.getLastNotificationTimestamp() == 0) {
                    params.put("year", "2000");
                    params.put("month", "1");
                    params.put("day", "1");
                    params.put("hour", "0");
                    params.put("minute", "0");
                    params.put("second", "0");
                } else {
                    // Splits the saved time into fields in the device's default time zone; MONTH
                    // is zero-based in Calendar, hence the +1. Example: a timestamp on 5 March at
                    // 14:07:09 sends month "3", day "5", hour "14", minute "7", second "9".
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(sessionManager.getLastNotificationTimestamp());
                    params.put("year", String.valueOf(cal.get(Calendar.YEAR)));
                    params.put("month", String.valueOf(cal.get(Calendar.MONTH) + 1));
                    params.put("day", String.valueOf(cal.get(Calendar.DATE)));
                    params.put("hour", String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));
                    params.put("minute", String.valueOf(cal.get(Calendar.MINUTE)));
                    params.put("second", String.valueOf(cal.get(Calendar.SECOND)));
                }
                params.put("usertype", sessionManager.getUserType());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Writes the fetched notifications to the local database off the main thread, then routes from
     * onPostExecute, which runs on the main thread once all writes are done.
     */
    private void showNotification(final List<NotificationModel> modelList) {
        final List<NotificationModel> tempList = new ArrayList<>();
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Each model is passed to addNotification in list order on the background thread.
                DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                for (int i = 0; i < modelList.size(); i++) {
                    db.addNotification(modelList.get(i));
                }
                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i).getSeenStatus().equals("Unseen")) {
                        tempList.add(modelList.get(i));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void o) {
                super.onPostExecute(o);
                String from = getIntent().getStringExtra("from");
                String notificationId = getIntent().getStringExtra("notificationId");
                String modulId = getIntent().getStringExtra("modulId");
                if (from != null && from.equals("notification")) {
                    Log.d("3ModuleId-->", modulId);
                    Log.e("Notification********", notificationId);
                    Intent intent = new Intent(SplashActivity.this, NotificationClickActivity.class);
                    intent.putExtra("notificationId", notificationId);
                    intent.putExtra("modulId", modulId);
                    startActivity(intent);
                } else {
                    if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                        CoronationAppUtils.startActivityAnimation(SplashActivity.this);
                    } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                        startActivity(new Intent(SplashActivity.this, TeacherDashboardActivity.class));
                        CoronationAppUtils.startActivityAnimation(SplashActivity.this);
                    }
                }
                // Closing the splash keeps it out of the back stack of the screen just started.
                finish();
            }
        };
        task.execute();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
