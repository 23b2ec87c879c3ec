/*
 * Lists users and, when a row is tapped, posts a request that shares one note with that user. The
 * note id and the hosting AlertDialog are supplied at construction. Each tap queues a Volley POST
 * through AppController. The reply counts as success when, with its quote characters stripped, it
 * equals "1", and any reply then closes the dialog.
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

public class ShareNoteAdapter extends RecyclerView.Adapter<ShareNoteAdapter.MyViewHolder> {
	private static final String TAG = ShareVideoAdapter.class.getSimpleName();
	private Context ctx;
	/**
	 * Closed after any server reply; a network error only shows a toast and keeps it open.
	 */
	private AlertDialog dialog;
	/**
	 * Sent to the server under the TaskID key, not under a note-specific name.
	 */
	private String NoteId;
	private List<UserModel> mList;
	private SessionManager sessionManager;

	public ShareNoteAdapter(Context context, AlertDialog dialog, String noteId, List<UserModel> mList) {
		this.ctx = context;
		this.dialog = dialog;
		this.NoteId = noteId;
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

		// Tapping anywhere on the row shares; the item is looked up by its position at tap time.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareNote(mList.get(holder.getAdapterPosition()).getId());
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

	private void shareNote(String ID) {
		String url = sessionManager.getLink() + TcAPI.SHARE_NOTE;

		StringRequest str = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String result) {

				System.out.println(TAG + "->Response : " + result);
				// Strips double quotes so a JSON string reply such as "\"1\"" becomes "1" and
				// counts as success; any other body shows no toast.
				if (result.replace("\"", "").equals("1")) {
					Toast.makeText(ctx, "Note Shared Successfully", Toast.LENGTH_SHORT).show();
				}
				// Runs for every reply, successful or not.
				dialog.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				Toast.makeText(ctx, "Note could not be shared", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> stringMap = new HashMap<String, String>();
				stringMap.put("TokenId", "YOUR_TOKEN_ID");
				// The note id travels as TaskID, the recipient as UserId and the sender, from the
				// session, as SharedBy_UserId.
				stringMap.put("TaskID", NoteId);
				stringMap.put("UserId", ID);
				stringMap.put("SharedBy_UserId", sessionManager.getPkUserID());
				System.out.println(TAG + "->Params : " + stringMap.toString());
				return stringMap;
			}
		};
		AppController.getInstance().addToRequestQueue(str, TAG);
	}
}
