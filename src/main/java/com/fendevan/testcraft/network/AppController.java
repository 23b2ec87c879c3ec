/*
 * Application subclass that sets up process-wide state and owns the shared Volley queue that the
 * activities reach through getInstance. attachBaseContext installs MultiDex, then onCreate stores
 * the singleton and loads the SignalR Android platform component, so getInstance returns null
 * until onCreate has run. Requests go through addToRequestQueue, which tags each one and gives it
 * a 90-second timeout policy, and cancelPendingRequests later drops every queued request carrying
 * a given tag. checkVersion posts to the version endpoint and compares the reply with the
 * installed version code; when the server number is higher it calls showConfirmDialog, which links
 * to the store listing.
 */
package com.fendevan.testcraft.network;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.ConnectivityReceiver;
import com.fendevan.testcraft.utils.TcAPI;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public class AppController extends Application {

    /**
     * 1000 * 90 = 90,000 ms; addToRequestQueue hands this to each request's DefaultRetryPolicy as
     * the initial socket timeout.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 1000 * 90; // 90 seconds
    public static final String TAG = AppController.class.getSimpleName();
    private RequestQueue mRequestQueue;
    /**
     * Set in onCreate and never cleared, so it holds the one Application object for the life of
     * the process.
     */
    private static AppController mInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate and before any class from a secondary dex file is
        // touched, or those classes fail to load on devices without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the code below, and every later getInstance caller, sees a non-null
        // instance.
        mInstance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // SignalR clients need a platform component loaded before any connection is made; loading
        // it in onCreate does this once per process.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
    }

    private void checkVersion() {

        // Returns early, with no request and no dialog, when offline; the true flag is passed
        // through to AppUtils unchanged.
        if (!AppUtils.isNetworkAvailable(AppController.getInstance(), true)) {
            return;
        }

        try {
            String url = "http://api.example/" + TcAPI.VERSION;
            System.out.println(TAG + "->URL : " + url);
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                    url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    System.out.println(TAG + "->Response : " + response);
                    // response format: "<version>|<feature text>"
                    String[] appVersion = response.split("\\|");

                    System.out.println(TAG + "->Version : " + appVersion[0]);
                    System.out.println(TAG + "->Feature : " + appVersion[1]);

                    int versionCode = 0;
                    try {
                        PackageInfo pInfo = AppController.getInstance().getPackageManager().getPackageInfo(AppController.getInstance().getPackageName(), 0);
                        versionCode = pInfo.versionCode;
                        Log.e("test", "-------------------------------------" + versionCode);
                        Log.d("update", "Current version " + versionCode + " playstore version " + appVersion[0]);

                        // the server version carries a one-character prefix
                        if (versionCode < Integer.parseInt(appVersion[0].substring(1))) {
                            // Reached only when the installed code is lower. For example,
                            // installed versionCode 14 and "A15" give parseInt("15") = 15, and 14
                            // < 15 opens the dialog. A value of 15 or more shows nothing, and a
                            // non-numeric rest throws NumberFormatException, which the catch below
                            // does not handle.
                            showConfirmDialog(appVersion[1].toString());
                        }


                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                    String errorMessage = null;
                    // Each listed Volley error type picks a message; any other VolleyError subtype
                    // leaves errorMessage null, and the dialog then shows only its title.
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

                    android.app.AlertDialog alertbox = new android.app.AlertDialog.Builder(AppController.getInstance())
                            .setTitle("Warning.!")
                            .setMessage(errorMessage)
                            .setCancelable(false)
                            .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Retry reruns the whole check, including the connectivity
                                    // test, so a device that is still offline gets no further
                                    // dialog.
                                    checkVersion();
                                    arg0.dismiss();
                                }
                            })
                            .show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // StringRequest with POST form-encodes the map returned here into the request
                    // body.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("key", "YOUR_TOKEN_ID");
                    System.out.println(TAG + "->Params : " + params.toString());

                    return params;
                }
            };
            // Tagging with TAG lets cancelPendingRequests(TAG) drop this request.
            AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);

        } catch (Exception e) {
            // Only ExecutionException and UnknownHostException get a message; any other exception
            // leaves it null before the same retry dialog is built.
            String errorMessage = null;
            if (e instanceof ExecutionException) {
                errorMessage = "Connection TimeOut! Please check your internet connection.";
            } else if (e instanceof UnknownHostException) {
                errorMessage = "Connection TimeOut! Please check your internet connection.";
            }

            android.app.AlertDialog alertbox = new android.app.AlertDialog.Builder(AppController.getInstance())
                    .setTitle("Warning.!")
                    .setMessage(errorMessage)
                    .setCancelable(false)
                    .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            checkVersion();
                            arg0.dismiss();
                        }
                    })
                    .show();
        }
    }

    private void showConfirmDialog(final String featureText) {
        // Not cancelable, so only the two buttons close it.
        final Dialog dialog = new Dialog(AppController.getInstance());
        dialog.setTitle("Update Available");
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog);
        Button btnOk = (Button) dialog.findViewById(R.id.btnSubmit);
        TextView txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);
        // If featureText is empty, length - 1 is -1 and the substring below throws
        // StringIndexOutOfBoundsException; a 10-character text keeps its first 9 characters before
        // the replacement.
        txtDescription.setVisibility(View.VISIBLE);
        // drop the last character and turn escaped <br> tags into line breaks
        txtDescription.setText(featureText.substring(0, featureText.length() - 1).replace("\\u003cbr\\u003e", "\n"));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final String appPackageName = getPackageName();
                try {
                    // market: URIs open the store app. If no installed app handles that scheme,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing as a web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Static and synchronized on the class; returns null if called before onCreate has assigned
     * the instance.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created lazily on first use with the application context, so one queue serves every
        // caller for the life of the process.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Writes a static field on ConnectivityReceiver, so only the most recently set listener is
        // kept and each call replaces the previous one.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the class TAG;
        // cancelPendingRequests matches against this tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // On each retry Volley grows the timeout by the current timeout times the backoff
        // multiplier, so the first attempt waits 90 s and later attempts wait longer.
        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Always tags with this class's TAG, so cancelPendingRequests(TAG) cancels these together
        // with any request added under the default tag.
        req.setTag(TAG);
        req.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing when no request was ever queued, because only getRequestQueue creates the
        // queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

}
