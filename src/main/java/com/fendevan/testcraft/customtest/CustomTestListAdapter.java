/*
 * Binds each CustomTestListModel to a row that shows its name, subject, attempt value and
 * duration, and handles the row's two buttons. The action button, shown only when Active is "1",
 * posts to the test-action endpoint. On status "1" it opens one of two test-taking screens,
 * passing the returned msg as testStudentID. The edit button, shown only when Attempt is "0",
 * opens one of two basic-info screens with the test and subject ids. In both cases isCECustomTest
 * "1" selects the CE variant, and rows are read by position from the caller's list on each bind
 * and click.
 */
package com.fendevan.testcraft.customtest;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.CustomTestListModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomTestListAdapter extends RecyclerView.Adapter<CustomTestListAdapter.MyViewHolder> {
    private Context ctx;
    /**
     * This is the caller's list itself, not a copy. The activity appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<CustomTestListModel> mList;
    private SessionManager sessionManager;

    public CustomTestListAdapter(Context ctx, List<CustomTestListModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_test_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.textViewTestName.setText("Test : " + mList.get(position).getName());
        holder.textViewSubjectName.setText("Subject : " + mList.get(position).getSubjectName());
        holder.textViewAttemp.setText("Attempt : " + mList.get(position).getAttempt());
        holder.textViewDuration.setText("Duration : " + mList.get(position).getDuration() + " Min");
        // Visibility is set in both branches because holders are recycled; otherwise a row would
        // keep the button state of the row bound before it.
        if(mList.get(position).getActive().equalsIgnoreCase("1")){
            holder.imgAction.setVisibility(View.VISIBLE);
        }else {
            holder.imgAction.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures the position of this bind.
        holder.imgAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAttempAction(position);
            }
        });
        if(mList.get(position).getAttempt().equalsIgnoreCase("0")){
            holder.imgEdit.setVisibility(View.VISIBLE);
        }else {
            holder.imgEdit.setVisibility(View.GONE);
        }
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCECustomTest "1" picks the CE basic-info screen, and any other value picks the
                // plain one; both screens get the same two extras.
                if (mList.get(position).getIsCECustomTest().equalsIgnoreCase("1")){
                    Intent intent = new Intent(ctx, CustomTestBasicInfoWithCeActivity.class);
                    intent.putExtra("TestID", mList.get(position).getPK_TestID());
                    intent.putExtra("SubjectID", mList.get(position).getFK_SubjectID());
                    ctx.startActivity(intent);
                }else {
                    Intent intent = new Intent(ctx, CustomTestBasicInfoActivity.class);
                    intent.putExtra("TestID", mList.get(position).getPK_TestID());
                    intent.putExtra("SubjectID", mList.get(position).getFK_SubjectID());
                    ctx.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgEdit, imgAction;
        TextView textViewTestName, textViewSubjectName, textViewAttemp, textViewDuration;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgAction = itemView.findViewById(R.id.imgAction);
            textViewTestName = itemView.findViewById(R.id.textViewTestName);
            textViewSubjectName = itemView.findViewById(R.id.textViewSubjectName);
            textViewAttemp = itemView.findViewById(R.id.textViewAttemp);
            textViewDuration = itemView.findViewById(R.id.textViewDuration);
        }
    }

    /**
     * Posts TestID and UserID for the row at position. Only a JSON reply with status "1" starts a
     * test screen, passing its msg on as testStudentID. Any other status, a non-JSON body or an
     * absent key leads to no screen change.
     */
    private void setAttempAction(int position) {
        if (AppUtils.isNetworkAvailable(ctx, true)) {
            String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_ACTION;
            Log.e("Test Student URL", url);
            StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            System.out.println("CustomTestListAdapter->Response : " + response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (obj.getString("status").equalsIgnoreCase("1")) {

                                    // Both branches send the same extras, except From "self",
                                    // which only the full-view screen receives.
                                    if (mList.get(position).getIsCECustomTest().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(ctx, CustomCeTypeTestTakingOneByOneActivity.class);
                                        intent.putExtra("testID", mList.get(position).getPK_TestID());
                                        intent.putExtra("isOnline", mList.get(position).getIsonline());
                                        intent.putExtra("testStatusID", "1");
                                        intent.putExtra("testStudentID", obj.getString("msg"));
                                        intent.putExtra("TestTime", mList.get(position).getDuration());
                                        intent.putExtra("number", "2");
                                        ctx.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(ctx, CustomTestTestTakingFullViewActivity.class);
                                        intent.putExtra("From", "self");
                                        intent.putExtra("testID", mList.get(position).getPK_TestID());
                                        intent.putExtra("isOnline", mList.get(position).getIsonline());
                                        intent.putExtra("testStatusID", "1");
                                        intent.putExtra("testStudentID", obj.getString("msg"));
                                        intent.putExtra("TestTime", mList.get(position).getDuration());
                                        intent.putExtra("number", "2");
                                        ctx.startActivity(intent);
                                    }
                                }

                            } catch (Exception e) {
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
                    // Volley calls getParams when it builds the body, so TestID is read from the
                    // list at send time, using the captured position.
                    Map<String, String> params = new HashMap<>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                    params.put("TestID", mList.get(position).getPK_TestID());
                    params.put("UserID", sessionManager.getPkUserID());
                    System.out.println("CustomTestListAdapter->Params : " + params.toString());
                    return params;
                }
            };
            // Tagged with its own string rather than the activity's TAG, so the activity's cancel
            // by TAG does not include this request.
            AppController.getInstance().addToRequestQueue(strRequest, "CustomTestListAdapter");
        }
    }
}
