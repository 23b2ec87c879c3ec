/*
 * Binds recorded live-cast sessions into list rows, showing the title, subject, optional
 * description, creator, duration and schedule time of each. Tapping a row's image POSTs its
 * internal meeting id to a server endpoint built from the session link. The reply's "msg" field
 * decides which of two playback pages opens: "0" or "1" each pick a different base, and both add
 * the meeting id as a query parameter. The page opens in Chrome when that package is found, and
 * otherwise in whatever app the system picks. Network failures raise a non-cancelable warning
 * dialog. One click timestamp is shared by every row, so the one-second debounce applies across
 * the whole list.
 */
package com.fendevan.testcraft.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fendevan.testcraft.models.LiveCastLibraryModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveCastLibraryAdapter extends RecyclerView.Adapter<LiveCastLibraryAdapter.MyViewHolder> {

    /**
     * ctx is used for the connectivity check, toasts and the error dialog; activity is used to
     * start intents and to reach the PackageManager.
     */
    private Context ctx;
    private Activity activity;
    private SessionManager sessionManager;
    private List<LiveCastLibraryModel> mList;
    private String strIPAddress = "";

    /**
     * The list is not copied here: getItemCount, onBindViewHolder and the click handler all read
     * mList directly.
     */
    public LiveCastLibraryAdapter(Context ctx, Activity activity, List<LiveCastLibraryModel> mList) {
        this.ctx = ctx;
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }


    @NonNull
    @Override
    public LiveCastLibraryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_cast_video_library, parent, false);
        return new LiveCastLibraryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveCastLibraryAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        LiveCastLibraryModel model = mList.get(position);
        holder.txtLiveCastVideoLibraryName.setText(model.getTitle());
        holder.txtLiveCastVideoLibrarySubjectName.setText(model.getSubjectName());
        // getDescription must not return null, or length() throws here. Visibility is set in both
        // branches because holders are recycled, and a row that hid its description would
        // otherwise stay hidden when rebound to a row that has one.
        if (model.getDescription().length() > 0) {
            holder.txtLiveCastVideoLibraryDescription.setVisibility(View.VISIBLE);

            holder.txtLiveCastVideoLibraryDescription.setText(model.getDescription());
        } else {
            holder.txtLiveCastVideoLibraryDescription.setVisibility(View.GONE);
        }
        holder.txtLiveCastLibraryCreatedBy.setText("Created By: " + model.getCreateName());
        holder.txtLiveCastLibraryDuration.setText(model.getDuretion());
        holder.txtLiveCastLibraryScheduledTime.setText(model.getScheduleTime());
        // A new listener is set on every bind, replacing the one left by the row this holder
        // showed before.
        holder.imgLiveCastLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted tap are dropped. For example, with taps
                // at 5000, 5600 and 6100 ms, the second gives 600 < 1000 and is ignored, and the
                // third gives 1100 and is accepted. Only accepted taps move mLastClickTime.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The meeting id is read through the position captured when this row was bound.
                getLiveCastVideoLibraryNetworkData(mList.get(position).getInternalMeetingID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns without sending anything when AppUtils reports no network. Otherwise the result
     * arrives asynchronously on Volley's listeners: a success reply may launch a viewer, and an
     * error shows a dialog.
     */
    private void getLiveCastVideoLibraryNetworkData(String intrenalMeetingId) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        // Endpoint is the session's stored base link with the library path constant appended.
        String strAPI = sessionManager.getLink() + TcAPI.GET_LIVE_CAST_LIBRARY_FROM;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strAPI, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if "msg" is absent or the body is not JSON. The catch below
                    // tells the user, and nothing opens.
                    if (jsonObject.getString("msg").equals("0")) {
                        String chromePackage = "com.android.chrome";
                        // The playback URL is the base returned by TcAPI.server, then the playback
                        // page path, then the meeting id as the meetingId query value.
                        String strLiveURL = TcAPI.server("https://playback-one.example/") + "playback/presentation/2.0/playback.html?meetingId=" + intrenalMeetingId;
                        // With Chrome installed, the intent is pinned to it. Otherwise the system
                        // picks a handler. If no app can handle it, startActivity throws inside
                        // the try and the user is told.
                        if (appInstalledOrNot(chromePackage)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLiveURL));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLiveURL));
                            activity.startActivity(intent);
                        }
                    }
                    // This check is independent of the "0" branch. A msg other than "0" or "1"
                    // opens nothing and shows no message.
                    if (jsonObject.getString("msg").equals("1")) {
                        String chromePackage = "com.android.chrome";
                        String strLiveURL = TcAPI.server("https://playback-two.example/") + "playback/presentation/2.0/playback.html?meetingId=" + intrenalMeetingId;
                        if (appInstalledOrNot(chromePackage)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLiveURL));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setPackage("com.android.chrome");
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLiveURL));
                            activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, "Unable to open the recording. Please try again !", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // message stays null for any VolleyError not listed here, and the dialog then has
                // a title but no text. In Volley, NoConnectionError extends NetworkError, so the
                // first branch already matches it.
                String message = null;
                if (error instanceof NetworkError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                // Built on ctx, so ctx must be able to host a dialog. Because the dialog is
                // non-cancelable, only its button closes it. That button, labelled "Retry", only
                // dismisses the dialog and does not resend the request.
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("Warning.!");
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("meetingId", intrenalMeetingId);
                return params;
            }
        };
        // Any request queued earlier under the "Constraints" tag is handed to
        // cancelPendingRequests before this one is added under the same tag.
        AppController.getInstance().cancelPendingRequests("Constraints");
        AppController.getInstance().addToRequestQueue(stringRequest, "Constraints");
    }

    /**
     * Returns true when getPackageInfo finds the package, and false when it throws
     * NameNotFoundException. The activities flag only widens the info fetched, not the check.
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

    /**
     * With a start of 0, the first tap passes as long as elapsedRealtime is already above 1000 ms.
     * The field belongs to the adapter, so it is shared by every row.
     */
    private long mLastClickTime = 0;

    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtLiveCastVideoLibraryName, txtLiveCastVideoLibrarySubjectName, txtLiveCastVideoLibraryDescription,
                txtLiveCastLibraryCreatedBy, txtLiveCastLibraryDuration, txtLiveCastLibraryScheduledTime;
        ImageView imgLiveCastLibrary;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLiveCastVideoLibraryName = itemView.findViewById(R.id.txtLiveCastVideoLibraryName);
            txtLiveCastVideoLibrarySubjectName = itemView.findViewById(R.id.txtLiveCastVideoLibrarySubjectName);
            txtLiveCastVideoLibraryDescription = itemView.findViewById(R.id.txtLiveCastVideoLibraryDescription);
            txtLiveCastLibraryCreatedBy = itemView.findViewById(R.id.txtLiveCastLibraryCreatedBy);
            txtLiveCastLibraryDuration = itemView.findViewById(R.id.txtLiveCastLibraryDuration);
            txtLiveCastLibraryScheduledTime = itemView.findViewById(R.id.txtLiveCastLibraryScheduledTime);
            imgLiveCastLibrary = itemView.findViewById(R.id.imgLiveCastLibrary);

        }
    }
}
