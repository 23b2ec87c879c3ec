/*
 * Shows a grid of attached images, either as remote files or as local files, and opens a photo
 * viewer when an item is tapped. The mode is fixed at construction: with a non-empty strFrom, each
 * entry is a path relative to the session's server link, loaded with Glide and shown with no
 * remove icon. Otherwise each entry is a local file path decoded with BitmapFactory. In that mode
 * the remove icon edits TestTakingFullViewActivity's static photoPaths list and rebuilds its
 * static rcvFileItem adapter. ImageLargeView separately shows one local file full size in a
 * DialogPlus.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.activities.TestTakingFullViewActivity;
import com.fendevan.testcraft.utils.SessionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.MyViewHolder> {
	private static final String TAG = ShareVideoAdapter.class.getSimpleName();
/**
 * Used for Glide, intents, dialogs and view lookups, so it must be the activity that holds
 * rcvFileItem and txtBadgeAttch when local removal is used.
 */
private Activity activity;
	/**
	 * Paths shown by this adapter; the list is held by reference, so its size drives getItemCount
	 * directly.
	 */
	private ArrayList<String> mList;
	/**
	 * Null or empty selects local-file mode in onBindViewHolder; any other value selects remote
	 * mode.
	 */
	private String strFrom;
	private SessionManager sessionManager;
	private AlertDialog dialog;
	private String VideoId;

    /**
     * Leaves strFrom null, so every item binds in local-file mode with a working remove icon.
     */
    public SelectedImageAdapter(Activity act, ArrayList<String> mList) {
		this.activity = act;
        this.mList = mList;
        this.sessionManager = new SessionManager(act);
    }
    public SelectedImageAdapter(Activity act, ArrayList<String> mList, String strFrom) {
		this.activity = act;
        this.mList = mList;
        this.strFrom = strFrom;
        this.sessionManager = new SessionManager(act);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customview_selected_file_dialog_old, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // binding the data from our ArrayList of object to the item.
        Log.e("SelectedImageAdapter","Path : "+mList.get(position).toString());
		// For example, strFrom "x" with entry "a.jpg" loads getLink() + "a.jpg", while the
		// two-argument constructor skips this branch.
		if(strFrom!=null && !strFrom.equalsIgnoreCase("")){
			// remote image: path is relative to the server link
			Glide.with(activity).load(sessionManager.getLink() + mList.get(position)).into(holder.imgSelectedFile);

			holder.imgRemove.setVisibility(View.GONE);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(activity, PhotoViewActivity.class);
					// "Result" tells PhotoViewActivity that Path is the relative server path, not
					// a local file path.
					i.putExtra("From", "Result");
					i.putExtra("Path", mList.get(position));
					activity.startActivity(i);
				}
			});
		} else {
			// decodeFile returns null when the path can't be decoded, and setImageBitmap(null)
			// then leaves the item blank.
			Bitmap bitmap = BitmapFactory.decodeFile(mList.get(position));
			holder.imgSelectedFile.setImageBitmap(bitmap);
			holder.imgRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes the entry from the shared static list, then builds a fresh adapter
					// over that same list and attaches it, so the grid redraws from the shortened
					// list.
					TestTakingFullViewActivity.photoPaths.remove(position);
					SelectedImageAdapter fileOptionAdapter = new SelectedImageAdapter(activity, TestTakingFullViewActivity.photoPaths);
					fileOptionAdapter.notifyDataSetChanged();
					TestTakingFullViewActivity.rcvFileItem.setAdapter(fileOptionAdapter);
					// The badge is forced visible and shows the new count, even when the count
					// drops to 0.
					activity.findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
					((TextView) activity.findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(TestTakingFullViewActivity.photoPaths.size()));
				}
			});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(activity, PhotoViewActivity.class);
					// "Upload" marks Path as a local file path for PhotoViewActivity.
					i.putExtra("From", "Upload");
					i.putExtra("Path", mList.get(position));
					activity.startActivity(i);
				}
			});
		}

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgSelectedFile, imgRemove;

        public MyViewHolder(View view) {
            super(view);
            imgRemove = (ImageView) view.findViewById(R.id.imgRemove);
            imgSelectedFile = (ImageView) view.findViewById(R.id.imgSelectedFile);
        }
    }


    /**
     * Shows a local file at full size in a centred, cancellable DialogPlus. The close icon gets
     * its listener as soon as the dialog is created.
     */
    public void ImageLargeView(String path)
    {

        View ContentView = LayoutInflater.from(activity)
                .inflate(R.layout.customview_photoview, null);

        ImageView imgMainImage = (ImageView)ContentView.findViewById(R.id.imgMainImage);

        // A path that can't be decoded gives a null bitmap, and the dialog opens with an empty
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        imgMainImage.setImageBitmap(bitmap);

        final DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(ContentView))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {

                        dialog.findViewById(R.id.imgCloseDialog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .create();

        dialog.findViewById(R.id.imgCloseDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
    @Override
    public int getItemCount() {
        return mList.size();
    }
	private void checkFileExits(final String URLName, final int pos, MyViewHolder holder){
		new Thread() {
			@Override
			public void run() {
				int responseCode = 0;

				try {


					HttpURLConnection.setFollowRedirects(false);
					// note : you may also need
					//        HttpURLConnection.setInstanceFollowRedirects(false)
					URL url = new URL(URLName);
					HttpURLConnection con = (HttpURLConnection) url.openConnection();
					con.setRequestMethod("HEAD");

					responseCode = con.getResponseCode();
					if(responseCode == HttpURLConnection.HTTP_OK){
						Log.d("FILE_EXISTS", "true");
					}else{
						mList.remove(pos);
						Log.d("FILE_EXISTS", "false");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("FILE_EXISTS", "error false");
				}
			} }.start();


	}
}
