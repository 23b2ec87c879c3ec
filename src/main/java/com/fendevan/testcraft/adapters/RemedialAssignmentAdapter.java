/*
 * Shows the remedial tests linked to a parent test. Each row has a cleaned test name, a pass tick,
 * an attempt counter, a nested list of remedial videos, and either a start button or a result
 * link. Tapping a video first posts a view flag to the server and then opens a viewer chosen by
 * the video code. Tapping start posts a start request and, only if the server answers status "1",
 * opens the timed test screen. Both requests are Volley POSTs to endpoints built on the
 * SessionManager link and go through the shared AppController queue. Binding, click handling and
 * both requests use the activity field, which only the three-argument constructor sets.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.models.RemedialAssignmentModel;
import com.fendevan.testcraft.models.RemedialVideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemedialAssignmentAdapter extends RecyclerView.Adapter<RemedialAssignmentAdapter.MyViewHolder> {

    private List<RemedialAssignmentModel> items;
    private Context context;
    private Activity activity;
    /**
     * Name of the parent test; its parenthesised form is removed from each remedial test name
     * during binding.
     */
    private String testName;
    private SessionManager sessionManager;
    /**
     * Serves both as the prefix of printed responses and as the Volley request tag.
     */
    private String TAG = RemedialAssignmentAdapter.class.getSimpleName();

    /**
     * The constructor that sets activity and testName, both of which onBindViewHolder and the
     * click handlers read.
     */
    public RemedialAssignmentAdapter(Activity activity, List<RemedialAssignmentModel> items,String testName) {
        this.activity = activity;
        this.items = items;
        this.testName=testName;
        sessionManager = new SessionManager(activity);
    }

    /**
     * Sets only context and items; activity and testName stay null with this constructor.
     */
    public RemedialAssignmentAdapter(Context context, List<RemedialAssignmentModel> items) {
        this.context = context;
        this.items = items;
        sessionManager = new SessionManager(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remedial_assignment_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final RemedialAssignmentModel model = items.get(position);
        // Name cleanup trace: with testName "Maths", "Algebra (Maths) Revision Test" loses
        // "Revision Test" and then "(Maths)", leaving "Algebra" followed by two spaces.
        String TestName=model.getTestName().replace("Revision Test", "").replace("(" + testName + ")", "");
        // Drops the last two characters, which in the example above are the two spaces, giving
        // "Algebra".
        TestName=TestName.substring(0, TestName.length()-2);
        holder.txtRemedialTestName.setText(TestName);

        // passed when at least half of the total marks were obtained
        if (Integer.valueOf(model.getTestObtainMark()) >= ((Integer.valueOf(model.getTotalMark()) * 50.0) / 100.0) ) {
            // The threshold is computed as a double, so an odd total needs the rounded-up mark.
            // For example, a total of 25 gives 12.5, so 13 shows the tick and 12 hides it.
            holder.imgResult.setImageDrawable(VectorDrawableCompat.create(activity.getResources(),R.drawable.ic_check,null));
            holder.imgResult.setVisibility(View.VISIBLE);
        } else {
            holder.imgResult.setVisibility(View.GONE);
        }

        // An empty count string shows "Not Attempt". Otherwise a count of "2" reads "Attempt : 2 /
        // 3", with the maximum of 3 fixed in the label.
        if (model.getCount().length() > 0){
            holder.txtAttemptCount.setText("Attempt : " + model.getCount() + " / 3");
        }else {
            holder.txtAttemptCount.setText("Not Attempt ");
        }

        // A new nested adapter is created on every bind from this model's video list.
        holder.recyclerView.setAdapter(new RemedialVideoAdapter(activity,model.getListRemedialVideo()));
        // The click listener captures this row's model, so index i is read from that model's video
        // list.
        ItemClickSupport.addTo(holder.recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View view, final int i, long l) {
                        // Codes containing "v_" are played from the server's upload folder in
                        // VideoViewActivity. Any other code is passed as a key to
                        // PlayVideoActivity together with the video and test ids. In both branches
                        // the view flag is posted first, but the request is asynchronous, so the
                        // screen opens without waiting for it.
                        if (model.getListRemedialVideo().get(i).getVideocode().contains("v_")){
                            insertVideoViewFlag(model.getTestStudentID(),model.getListRemedialVideo().get(i).getId());
                            Intent intent=new Intent(activity, VideoViewActivity.class);
                            intent.putExtra("PhotoUrl",sessionManager.getLink() + "upload/"+model.getListRemedialVideo().get(i).getVideocode());
                            activity.startActivity(intent);
                        }else {
                            insertVideoViewFlag(model.getTestStudentID(),model.getListRemedialVideo().get(i).getId());
                            Intent intent=new Intent(activity, PlayVideoActivity.class);
                            intent.putExtra("From","video");
                            intent.putExtra("videoID",model.getListRemedialVideo().get(i).getId());
                            intent.putExtra("VideoKey",model.getListRemedialVideo().get(i).getVideocode());
                            intent.putExtra("testID",model.getTestID());
                            // The NEW_TASK flag is added only on this branch.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                });

        // Status "5" hides the start button and shows the result link; any other status shows the
        // start button and hides the result link.
        if (model.getExamStatusID().equalsIgnoreCase("5")){
            holder.btnstartTest.setVisibility(View.GONE);
            holder.txtresultview.setVisibility(View.VISIBLE);
        } else {
            holder.btnstartTest.setVisibility(View.VISIBLE);
            holder.txtresultview.setVisibility(View.GONE);
        }

        // Both listeners are attached on every bind whatever the status, but only the visible view
        // can be tapped.
        holder.txtresultview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ResultDeclareFullViewActivity.class);
                intent.putExtra("from", "Test");
                intent.putExtra("testID", model.getTestID());
                intent.putExtra("isMcq", "0");
                activity.startActivity(intent);
            }
        });

        holder.btnstartTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the row's current exam status and total mark. The test screen opens only
                // after the server replies, inside remedialStart.
                remedialStart(model.getTestID(), model.getExamStatusID(), model.getTestStudentID(), model.getTotalMark());
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtAttemptCount;
        private TextView txtRemedialTestName;
        private ImageView imgResult;
        private RecyclerView recyclerView;

        private TextView txtresultview;


        private Button btnstartTest;

        MyViewHolder(View v) {
            super(v);
            txtAttemptCount = (TextView) v.findViewById(R.id.txtAtttemptCount);
            txtRemedialTestName = (TextView) v.findViewById(R.id.txtRemedialName);
            txtresultview= (TextView) v.findViewById(R.id.txtresultview);
            imgResult = (ImageView) v.findViewById(R.id.imgResultMain);
            recyclerView = (RecyclerView) v.findViewById(R.id.rcvRemedialVideoItem);
            btnstartTest = v.findViewById(R.id.btnstartTest);
        }
    }

    /**
     * Posts a record that this student viewed the given video. The response is only printed and
     * errors only print a stack trace, so nothing in the adapter changes and the nested row's tick
     * does not update here.
     */
    public void insertVideoViewFlag(final String TestStudentID,final String VideoID){
        final String url = sessionManager.getLink()  + TcAPI.INSERT_VIDEO_FLAG;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG+"->Response : "+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params= new HashMap<>();
                params.put("TokenId","YOUR_TOKEN_ID");
                params.put("TestStudentID",TestStudentID);
                params.put("VideoID",VideoID);

                return params;
            }
        };
        // Queued with TAG, which lets Volley cancel this class's requests by that tag.
        AppController.getInstance().addToRequestQueue(request,TAG);
    }

    //here to start the remedial test

    public void remedialStart(final String testID, final String examStatusID,final String testStudentID, final String Mark) {
        // Asks the server to start the remedial test. The screen change happens only in the
        // response callback, so a failed or rejected request leaves the row as it was.
        final String url = sessionManager.getLink() + TcAPI.REMEDIAL_START_FLAG;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(TAG + "->Response : " + response);
                    // The reply must be JSON with a "status" key. "1" opens
                    // TestTakingTimeBaseActivity in remedial mode, "0" shows the server's "msg" in
                    // a toast, and any other value does nothing. Malformed JSON or a missing key
                    // is caught and only printed.
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("1")) {

                        Intent intent = new Intent(activity, TestTakingTimeBaseActivity.class);
                        intent.putExtra("From", "Remedial");
                        intent.putExtra("testID", testID);
                        activity.startActivity(intent);
                    } else if (status.equalsIgnoreCase("0")) {
                        String msg = obj.getString("msg");
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // The user id is read from the session when Volley builds the body, not when
                // remedialStart is called.
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TestID", testID);
                params.put("ExamStatusID", examStatusID);
                params.put("testStudentID", testStudentID);
                params.put("mark", Mark);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
}
