/*
 * Lists users and, when a row is tapped, posts a request that shares one forum with that user. The
 * forum id and the AlertDialog are fixed at construction. Each tap queues a Volley POST through
 * AppController. A response with JSON status "1" shows a success toast, and any response then
 * dismisses the dialog.
 */
package com.fendevan.testcraft.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.UserModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShareForumAdapter extends RecyclerView.Adapter<ShareForumAdapter.MyViewHolder> {
	/**
	 * Labels the log lines and the queued request; the value is ShareVideoAdapter's simple name,
	 * so both adapters tag requests the same way.
	 */
	private static final String TAG = ShareVideoAdapter.class.getSimpleName();
	private Context ctx;
	/**
	 * Dialog holding this list; closed after any server response but left open on a network error
	 * so the user can retry.
	 */
	private AlertDialog dialog;
	/**
	 * Sent as the ID field of every share request made by this adapter.
	 */
	private String ForumId;
	private List<UserModel> mList;
	private SessionManager sessionManager;

	public ShareForumAdapter(Context context, AlertDialog dialog, String forumId, List<UserModel> mList) {
		this.ctx = context;
		this.dialog = dialog;
		this.ForumId = forumId;
		this.mList = mList;
		this.sessionManager = new SessionManager(context);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// inflating recycler item view
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_share_video_user, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// binding the data from our ArrayList of object to the item.
		holder.txtName.setText(mList.get(position).getName());

		// The whole row is the tap target here, and getAdapterPosition reads the row's current
		// position at tap time rather than the position it was bound with.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareForum(mList.get(holder.getAdapterPosition()).getId());
			}
		});
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView txtName;
		private ImageView imgShare;

		public MyViewHolder(View view) {
			super(view);
			txtName = (TextView) view.findViewById(R.id.txtName);
			imgShare = (ImageView) view.findViewById(R.id.imgShare);
		}
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	private void shareForum(String ID) {
		String url = sessionManager.getLink() + TcAPI.SHARE_FORUM;

		StringRequest str = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {

				// A body that isn't JSON, or lacks status, throws here; the exception is only
				// printed, no toast appears and the dialog still closes below.
				try {
					System.out.println(TAG + "->Response : " + result);
					JSONObject jsonObject=new JSONObject(result);
					if(jsonObject.getString("status").equalsIgnoreCase("1")){
						Toast.makeText(ctx, "Forum Shared Successfully", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				Toast.makeText(ctx, "Forum could not be shared", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> stringMap = new HashMap<String, String>();
				stringMap.put("TokenId", "YOUR_TOKEN_ID");
				// Form fields: ID is the forum, UserId the chosen recipient, SharedBy_UserId the
				// logged-in user from the session.
				stringMap.put("ID", ForumId);
				stringMap.put("UserId", ID);
				stringMap.put("SharedBy_UserId", sessionManager.getPkUserID());
				System.out.println(TAG + "->Params : " + stringMap.toString());
				return stringMap;
			}
		};
		AppController.getInstance().addToRequestQueue(str, TAG);
	}
}
