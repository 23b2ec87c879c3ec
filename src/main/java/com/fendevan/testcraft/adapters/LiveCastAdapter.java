/*
 * Binds live-cast rows and drives three actions per row: a start or join request, opening the quiz
 * screen, and, for the creating teacher, opening the edit screen. The start button's enabled state
 * and the quiz button's visibility come straight from server flags on each model, and the edit
 * icon from comparing the session user with the cast's creator. Start taps from all rows share one
 * debounce timestamp. The start reply arrives through Volley's listener and is either launched as
 * a view intent or shown as a toast.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.livecastmaking.LiveCastMakingActivity;
import com.fendevan.testcraft.livecastmaking.livecasttesttaking.LiveCastOneByOneViewActivity;
import com.fendevan.testcraft.models.LiveCastModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists live casts: name, type, start time and creator. The button (labelled with the server's
 * isStartName) asks the server to start or join the cast while isStart is "1" and opens the URL it
 * returns. A teacher can edit a cast of their own in LiveCastMakingActivity; a student takes the
 * cast's quiz in LiveCastOneByOneViewActivity.
 */
public class LiveCastAdapter extends RecyclerView.Adapter<LiveCastAdapter.MyViewHolder> {

    /**
     * Used both as the log prefix and as the tag the start request is queued with in
     * AppController.
     */
    public static final String TAG = LiveCastAdapter.class.getSimpleName();
    private Context ctx;
    /**
     * Activities and toasts are started through this Activity, while ctx serves the session and
     * the network check.
     */
    private Activity activity;
    private List<LiveCastModel> mList;
    /**
     * Read on every bind for the user type and ID that decide the edit icon, and in each start
     * request for the link and the user fields.
     */
    private SessionManager sessionManager;
    /**
     * One timestamp for the whole list, so a double tap sends one start request.
     */
    private long mLastClickTime = 0;

    public LiveCastAdapter(Context ctx, Activity activity, List<LiveCastModel> mList) {
        this.ctx = ctx;
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_cast, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final LiveCastModel model = mList.get(position);
        holder.txtLiveCastName.setText(model.getName());
        holder.txtLiveCastType.setText(model.getType());
        holder.txtLiveCastTime.setText(model.getStarttime());
        holder.txtLiveCastCreatedBy.setText("Created By: " + model.getCreatedBy());

        holder.btnLiveCastStart.setText(model.getIsStartName());
        // isStart must be non-null; only "1" enables the button, and any other value leaves it
        // disabled but still labelled with isStartName.
        holder.btnLiveCastStart.setEnabled(model.getIsStart().equals("1"));
        holder.btnLiveCastStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 1000 ms of the last accepted tap on any row is dropped: taps at
                // 5000 and 5600 ms send one request, and a third at 6100 ms sends another, because
                // the rejected tap did not move the timestamp from 5000.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The ID comes from the model captured at this bind; when the row is recycled, the
                // next bind replaces the listener and so the ID.
                getLiveCastStartNetworkData(model.getId());
            }
        });

        // The class's quiz, while the server has it open to this user (TestActive "1").
        holder.btnLiveCastQuiz.setVisibility("1".equals(model.getTestActive()) ? View.VISIBLE : View.GONE);
        // The listener is set even while the button is gone, which is harmless because a gone view
        // receives no taps.
        holder.btnLiveCastQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LiveCastOneByOneViewActivity.class);
                intent.putExtra("From", "LiveCast");
                intent.putExtra("testID", model.getTestID());
                intent.putExtra("testStatusID", model.getTestExamStatusID());
                activity.startActivity(intent);
            }
        });

        // Only the teacher who created the cast may edit it.
        if (sessionManager.getUserType().equals("3") && sessionManager.getPkUserID().equals(model.getCreatedById())) {
            holder.imgLiveCastEdit.setVisibility(View.VISIBLE);
            holder.imgLiveCastEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LiveCastMakingActivity.class);
                    intent.putExtra("from", "edit");
                    intent.putExtra("liveCastID", model.getId());
                    activity.startActivity(intent);
                }
            });
        } else {
            // The else branch is needed for recycled rows; the old listener can stay because a
            // gone view takes no taps and the next matching bind sets a new one.
            holder.imgLiveCastEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Status "1" means msg holds the URL of the live class; otherwise msg is shown as a toast.
     */
    private void getLiveCastStartNetworkData(final String liveCastId) {
        // With no network the method returns before building a request, so nothing is sent for
        // that tap.
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        String url = sessionManager.getLink() + TcAPI.GET_LIVE_CAST_START;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status is compared as a string; a missing status or msg key makes getString
                    // throw into the catch below, which shows the generic failure toast.
                    if (jsonObject.getString("status").equals("1")) {
                        // If no installed app can handle the parsed URI, startActivity throws and
                        // the same catch shows the failure toast.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getString("msg")));
                        activity.startActivity(browserIntent);
                    } else {
                        Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to open the live class. Please try again !", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure ends here, whatever its cause, and shows the same
                // connectivity message.
                error.printStackTrace();
                Toast.makeText(activity, "No internet Connectivity error. Please try again !", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the session values
                // are read when the request is sent, not at the moment of the tap.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("UniqueID", sessionManager.getUserName());
                params.put("UserName", sessionManager.getUserFirstAndLastName());
                params.put("LiveCastID", liveCastId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // The request runs asynchronously; the listeners above run later on the main thread.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtLiveCastName, txtLiveCastType, txtLiveCastTime, txtLiveCastCreatedBy;
        private Button btnLiveCastStart, btnLiveCastQuiz;
        private ImageView imgLiveCastEdit;

        MyViewHolder(View view) {
            super(view);
            txtLiveCastName = view.findViewById(R.id.txtLiveCastName);
            txtLiveCastType = view.findViewById(R.id.txtLiveCastType);
            txtLiveCastTime = view.findViewById(R.id.txtLiveCastTime);
            txtLiveCastCreatedBy = view.findViewById(R.id.txtLiveCastCreatedBy);
            btnLiveCastStart = view.findViewById(R.id.btnLiveCastStart);
            btnLiveCastQuiz = view.findViewById(R.id.btnLiveCastQuiz);
            imgLiveCastEdit = view.findViewById(R.id.imgLiveCastEdit);
        }
    }
}
