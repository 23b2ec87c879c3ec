/*
 * Lists students, each with a profile photo, an id, a name, an email and a stream line built from
 * stream, semester and division. The photo is fetched with Picasso from the server's upload folder
 * under the session link, or a placeholder drawable is used when the student has no photo name.
 * The detail icon opens an AlertDialog with the same fields plus parent name, phone and email. The
 * message icon starts MessageActivity for a one-to-one chat with that student.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.MessageActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.StudentModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.MyViewHolder> {
	/**
	 * Used as the Picasso context, the dialog owner and the starter for MessageActivity.
	 */
	private Activity activity;
	private List<StudentModel> mList;
	private SessionManager sessionManager;

	public StudentAdapter(Activity act, List<StudentModel> mList) {
		this.activity = act;
		this.mList = mList;
		this.sessionManager = new SessionManager(act);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// inflating recycler item view
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_student, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// binding the data from our ArrayList of object to the item.

		final StudentModel studentModel = mList.get(position);

		// Built from the session link, a fixed "upload/" folder and the photo file name; for photo
		// "p.jpg" this gives getLink() + "upload/p.jpg".
		String photoURL=sessionManager.getLink() + "upload/" + studentModel.getPhoto();

		Log.e("PhotoURL",photoURL);

		// A null or whitespace-only photo name, such as "  ", trims to length 0 and falls back to
		// the placeholder drawable, so no request is made for a bare folder URL.
		if(studentModel.getPhoto() != null && studentModel.getPhoto().trim().length()>0) {
			Picasso.with(activity).load(sessionManager.getLink() + "upload/" + studentModel.getPhoto()).into(holder.imgProfile);
		}else{
			Picasso.with(activity).load(R.drawable.placeholder_player).into(holder.imgProfile);
		}

		holder.txtUniqueId.setText("UniqueID : " + studentModel.getUniqueId());
		holder.txtName.setText(studentModel.getName());
		holder.txtEmail.setText(studentModel.getEmail());
		// Joins three fields with ", ", for example "Science, Sem 2, A"; a null field shows as
		// "null".
		holder.txtStream.setText(studentModel.getStreamName() + ", " + studentModel.getSemesterName() + ", " + studentModel.getDivisionName());

		// The captured studentModel is final, so each listener acts on the student bound to that
		// row at bind time.
		holder.imgActionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDetailDialog(studentModel);
			}
		});

		holder.imgMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MessageActivity.class);
				// Opens a non-group chat addressed by the student's user id, with an empty room
				// id.
				intent.putExtra("fromGroup", false);
				intent.putExtra("name", studentModel.getName());
				intent.putExtra("userid", studentModel.getUserId());
				intent.putExtra("roomid", "");
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * Inflates a fresh dialog view on each call, fills it from the given model and shows it with a
	 * single Dismiss button. Unlike the list row, the photo is loaded here without checking for a
	 * missing name.
	 */
	private void showDetailDialog(StudentModel studentModel) {
		View popUpView = LayoutInflater.from(activity).inflate(R.layout.dialog_student, null);
		Picasso.with(activity).load(sessionManager.getLink() + "upload/" + studentModel.getPhoto()).into(((CircleImageView) popUpView.findViewById(R.id.imgProfile)));

		((TextView) popUpView.findViewById(R.id.txtUniqueID)).setText("UniqueID : " + studentModel.getUniqueId());
		((TextView) popUpView.findViewById(R.id.txtName)).setText(studentModel.getName());
		((TextView) popUpView.findViewById(R.id.txtEmail)).setText(studentModel.getEmail());
		((TextView) popUpView.findViewById(R.id.txtStream)).setText(studentModel.getStreamName() + ", " + studentModel.getSemesterName() + ", " + studentModel.getDivisionName());
		((TextView) popUpView.findViewById(R.id.txtParentName)).setText(studentModel.getParentName());
		((TextView) popUpView.findViewById(R.id.txtParentContact)).setText(studentModel.getParentPhone());
		((TextView) popUpView.findViewById(R.id.txtParentEmail)).setText(studentModel.getParentEmail());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Student Detail");
		builder.setView(popUpView);
		builder.setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();

		((TextView) dialog.getWindow().findViewById(android.R.id.message)).setTypeface(CoronationAppUtils.getTypefaceBold(activity));
		((Button) dialog.getWindow().findViewById(android.R.id.button1)).setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Caches the row's views once per inflated item so binding does no repeated lookups.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		private CircleImageView imgProfile;
		private TextView txtUniqueId, txtName, txtEmail, txtStream;
		private ImageView imgActionView, imgMessage;

		public MyViewHolder(View view) {
			super(view);
			imgProfile = (CircleImageView) view.findViewById(R.id.imgProfile);
			txtUniqueId = (TextView) view.findViewById(R.id.txtUniqueID);
			txtName = (TextView) view.findViewById(R.id.txtName);
			txtEmail = (TextView) view.findViewById(R.id.txtEmail);
			txtStream = (TextView) view.findViewById(R.id.txtStream);
			imgActionView = (ImageView) view.findViewById(R.id.imgActionView);
			imgMessage = (ImageView) view.findViewById(R.id.imgMessage);
		}
	}
}
