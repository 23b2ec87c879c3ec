/*
 * Shows one section's images as thumbnails in two modes, chosen by strFrom. When strFrom is
 * non-empty, paths are server-relative and Glide loads them from the session link, with no remove
 * button; otherwise they are local files decoded into bitmaps. In local mode the remove button
 * edits the shared section list and the static photoPaths and rcvFileItem of
 * LiveCastOneByOneViewActivity. It then rebuilds the outer section adapter and the attachment
 * badge. Tapping any thumbnail opens PhotoViewActivity with the path and a "From" tag of "Result"
 * or "Upload".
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.livecastmaking.livecasttesttaking.LiveCastOneByOneViewActivity;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class LivecastNewSelectedImageAdapter extends RecyclerView.Adapter<LivecastNewSelectedImageAdapter.MyViewHolder> {

    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    /**
     * Paths of the images in this grid, one per item.
     */
    private ArrayList<String> mList;
    /**
     * The whole section list, shared with the outer adapter; it is null unless the four-argument
     * constructor was used, and remove then does nothing.
     */
    private ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList;
    /**
     * Index of this grid's section within sectionWiseImageUploadModelList.
     */
    private int intSecPos;

    private Activity activity;
    private SessionManager sessionManager;
    private AlertDialog dialog;
    private String strFrom, VideoId;

    /**
     * Local mode without section data: thumbnails show and open, but remove does nothing.
     */
    public LivecastNewSelectedImageAdapter(Activity activity, ArrayList<String> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    public LivecastNewSelectedImageAdapter(Activity activity, ArrayList<String> mList, ArrayList<SectionWiseImageUploadModel> listArrayList, int secPos) {
        this.activity = activity;
        this.mList = mList;
        sectionWiseImageUploadModelList = listArrayList;
        intSecPos = secPos;
        sessionManager = new SessionManager(activity);
    }

    /**
     * A non-empty strFrom selects remote mode in onBindViewHolder.
     */
    public LivecastNewSelectedImageAdapter(Activity activity, ArrayList<String> mList, String strFrom) {
        this.activity = activity;
        this.mList = mList;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customview_selected_file_dialog, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Log.e("SelectedImageAdapter", "Path : " + mList.get(position).toString());

        // Remote mode needs strFrom to be both non-null and non-empty; an empty string falls
        // through to local mode. For a path "a/b.jpg" the URL is the session link followed
        // directly by "a/b.jpg", with no separator added.
        if (strFrom != null && !strFrom.equalsIgnoreCase("")) {
            Glide.with(activity)
                    .load(sessionManager.getLink() + mList.get(position))
                    .into(holder.imgSelectedFile);

            holder.imgRemove.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From", "Result");
                    intent.putExtra("Path", mList.get(position));
                    activity.startActivity(intent);
                }
            });
        } else {
            // Local mode reads the file into a Bitmap itself and passes it to Glide; if the file
            // cannot be decoded, decodeFile returns null.
            Bitmap bitmap = BitmapFactory.decodeFile(mList.get(position));
            Glide.with(activity)
                    .asBitmap()
                    .load(bitmap)
                    .into(holder.imgSelectedFile);

            holder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without section data there is nothing to edit, so the tap is ignored; this
                    // is the case for the two- and three-argument constructors.
                    if (sectionWiseImageUploadModelList == null) {
                        return;
                    }
                    // Edits happen only while photoPaths has entries; with it empty the section
                    // list is left alone, but the outer adapter and badge below are still rebuilt.
                    if (LiveCastOneByOneViewActivity.photoPaths.size() > 0) {
                        for (int i = 0; i < LiveCastOneByOneViewActivity.photoPaths.size(); i++) {
                            if (LiveCastOneByOneViewActivity.photoPaths.get(i).equalsIgnoreCase(mList.get(position))) {
                            }
                        }

                        // intSecPos is the section of this adapter's images, as the constructor
                        // was given it. Removing a section's last image drops the whole section.
                        // If it was the only section, photoPaths is cleared here, because the
                        // rebuild below is skipped when no sections remain.
                        if (sectionWiseImageUploadModelList.get(intSecPos).getImages().size() == 1) {
                            if (sectionWiseImageUploadModelList.size() == 1 && (intSecPos == 0)) {
                                LiveCastOneByOneViewActivity.photoPaths = new ArrayList<>();
                            }
                            sectionWiseImageUploadModelList.remove(intSecPos);
                        } else {
                            // position is this image's index within its section, as bound. Every
                            // removal ends by installing a new outer adapter, so all grids re-bind
                            // and captured positions stay in step with the lists.
                            sectionWiseImageUploadModelList.get(intSecPos).getImages().remove(position);
                        }

                        // Rebuild the flat path list from the remaining sections
                        if (sectionWiseImageUploadModelList.size() > 0) {
                            LiveCastOneByOneViewActivity.photoPaths = new ArrayList<>();
                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                LiveCastOneByOneViewActivity.photoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                            }
                        }
                    }
                    // Example: sections hold 2 and 1 images; removing the lone image of section 1
                    // drops that section, photoPaths is rebuilt with 2 paths, and the badge shows
                    // "2". With every section gone, photoPaths is emptied above and the badge
                    // shows "0".
                    LiveCastSectionSelectedImageAdapter selectedImageAdapter = new LiveCastSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                    selectedImageAdapter.notifyDataSetChanged();
                    // The new adapter replaces the outer list the remove came from, on
                    // LiveCastOneByOneViewActivity's static rcvFileItem.
                    LiveCastOneByOneViewActivity.rcvFileItem.setAdapter(selectedImageAdapter);
                    // The badge is made visible and set to the size of photoPaths after each
                    // remove, including zero.
                    activity.findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(LiveCastOneByOneViewActivity.photoPaths.size()));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    // Local taps tag the viewer with "Upload" and remote taps with "Result", so
                    // PhotoViewActivity can tell the two path kinds apart.
                    intent.putExtra("From", "Upload");
                    intent.putExtra("Path", mList.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows a local file full-size in a centred, cancellable dialog. A click on the close icon
     * dismisses it.
     */
    public void ImageLargeView(String path) {
        // Inflated with no parent, because DialogPlus supplies the container through its
        // ViewHolder.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.customview_photoview, null);

        ImageView contentImageView = dialogView.findViewById(R.id.imgMainImage);

        // The file is decoded synchronously on the calling thread; an undecodable path gives a
        // null bitmap and an empty image.
        contentImageView.setImageBitmap(BitmapFactory.decodeFile(path));

        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(dialogView))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        // The listener gets clicks from the whole content view; only the close
                        // icon acts.
                        if (view.getId() == R.id.imgCloseDialog) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();

        dialog.show();
    }

    @Override
    public int getItemCount() {
        // One thumbnail per path.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgSelectedFile, imgRemove;

        public MyViewHolder(final View itemView) {
            super(itemView);
            imgRemove = itemView.findViewById(R.id.imgRemove);
            imgSelectedFile = itemView.findViewById(R.id.imgSelectedFile);
        }
    }

    /**
     * Checks on a new thread whether a URL answers a HEAD request with 200. Any other status
     * removes the entry at pos from mList, and exceptions are only logged.
     */
    private void checkFileExits(final String URLName, final int pos, final MyViewHolder holder) {
        new Thread() {
            public void run() {
                try {
                    // setFollowRedirects is static, so it turns off redirects for every later
                    // HttpURLConnection in the process; here a redirect therefore counts as not
                    // 200.
                    HttpURLConnection.setFollowRedirects(false);

                    HttpURLConnection con =

                            (HttpURLConnection) new URL(URLName).openConnection();

                    con.setRequestMethod("HEAD");

                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        Log.d("FILE_EXISTS", "true");

                    } else {
                        mList.remove(pos);
                        Log.d("FILE_EXISTS", "false");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("FILE_EXISTS", "error false");
                }
            }
        }.start();
    }
}
