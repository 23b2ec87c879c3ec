/*
 * Lists users and shares one video with whichever user's share icon is tapped. The video id and
 * the AlertDialog come from the constructor. Each tap queues a Volley POST through AppController.
 * A reply equal to "1" after quote stripping shows a success toast, and every reply closes the
 * dialog, while network errors leave it open with an error toast.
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

public class ShareVideoAdapter extends RecyclerView.Adapter<ShareVideoAdapter.MyViewHolder> {
	private static final String TAG = ShareVideoAdapter.class.getSimpleName();
	private Context ctx;
	private AlertDialog dialog;
	/**
	 * Sent as the vid field of every share request.
	 */
	private String VideoId;
	private List<UserModel> mList;
	private SessionManager sessionManager;

	public ShareVideoAdapter(Context context, AlertDialog dialog, String videoId, List<UserModel> mList) {
		this.ctx = context;
		this.dialog = dialog;
		this.VideoId = videoId;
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

		// Only the share icon reacts, not the whole row; the user id is taken from the row's
		// position at tap time.
		holder.imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareVideo(mList.get(holder.getAdapterPosition()).getId());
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

	private void shareVideo(String ID) {
		String url = sessionManager.getLink() + TcAPI.GET_INSERT_SHAREVIDEO;

		StringRequest str = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {

				System.out.println(TAG + "->Response : " + result);
				// A quoted reply like "\"1\"" becomes "1" after stripping quotes and counts as
				// success; other bodies close the dialog silently.
				if (result.replace("\"", "").equals("1")) {
					Toast.makeText(ctx, "Video Shared Successfully", Toast.LENGTH_SHORT).show();
				}
				// Dismissed after every reply, whether or not it matched success.
				dialog.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				Toast.makeText(ctx, "Video could not be shared", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> stringMap = new HashMap<String, String>();
				stringMap.put("TokenId", "YOUR_TOKEN_ID");
				// This endpoint uses lower-case keys: vid, userId and shareBy_UserId (the
				// logged-in user).
				stringMap.put("vid", VideoId);
				stringMap.put("userId", ID);
				stringMap.put("shareBy_UserId", sessionManager.getPkUserID());
				System.out.println(TAG + "->Params : " + stringMap.toString());
				return stringMap;
			}
		};
		AppController.getInstance().addToRequestQueue(str, TAG);
	}
}
