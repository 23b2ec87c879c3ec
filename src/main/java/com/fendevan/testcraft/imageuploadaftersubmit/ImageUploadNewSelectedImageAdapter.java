/*
 * Binds a list of image paths to thumbnails in one of two modes, chosen by strFrom. In upload mode
 * (strFrom null or empty) each path is a file on the device: it is decoded to a bitmap and shown
 * with a remove button. Removing an image edits the section list passed in, rebuilds the static
 * ImageUploadActivity.photoPaths from it, and puts a new section adapter on the static
 * ImageUploadActivity.rcvFileItem. In result mode the path is appended to the session's base link,
 * loaded by Glide, and shown without a remove button. Tapping a row in either mode opens
 * PhotoViewActivity with the path.
 */
package com.fendevan.testcraft.imageuploadaftersubmit;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.adapters.ShareVideoAdapter;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ImageUploadNewSelectedImageAdapter extends RecyclerView.Adapter<ImageUploadNewSelectedImageAdapter.MyViewHolder> {
    private final static String TAG = ShareVideoAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * Local file paths in upload mode, server-relative paths in result mode. They are read at bind
     * time, so changes the caller makes appear after a rebind.
     */
    private ArrayList<String> mList;
    private SessionManager sessionManager;
    /**
     * Set only by the section-wise constructor; the remove button edits it in place, dropping
     * images or whole sections.
     */
    private ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList;
    private String strFrom;
    private int intSecPos;
    private String VideoId;
    private AlertDialog dialog;

    /**
     * Leaves strFrom and the section list null, which selects upload mode.
     */
    public ImageUploadNewSelectedImageAdapter(Activity activity, ArrayList<String> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    // For Section wise
    public ImageUploadNewSelectedImageAdapter(Activity activity, ArrayList<String> mList, ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList, int intSecPos) {
        this.activity = activity;
        this.mList = mList;
        this.sectionWiseImageUploadModelList = sectionWiseImageUploadModelList;
        this.intSecPos = intSecPos;
        sessionManager = new SessionManager(activity);
    }

    /**
     * A non-empty strFrom selects result mode; passing null or "" behaves like the first
     * constructor.
     */
    public ImageUploadNewSelectedImageAdapter(Activity activity, ArrayList<String> mList, String strFrom) {
        this.activity = activity;
        this.mList = mList;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_selected_file_dialog, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        Log.e("SelectedImageAdapter", "Path : " + mList.get(position).toString());

        // A null or empty strFrom means local files on this device; any other value means paths on
        // the server.
        if (strFrom == null || strFrom.equalsIgnoreCase("")) {
            // decodeFile returns null for a path it cannot read or decode, and that null is what
            // Glide is then given.
            Bitmap bitmap = BitmapFactory.decodeFile(mList.get(position));

            Glide.with(activity)
                    .asBitmap()
                    .load(bitmap)
                    .into(holder.imgSelectedFile);

            holder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removing needs the section-wise constructor; with the other constructors
                    // sectionWiseImageUploadModelList is null and the tap does nothing. It only
                    // acts when ImageUploadActivity.photoPaths is non-empty.
                    if (sectionWiseImageUploadModelList == null) {
                        return;
                    }
                    if (ImageUploadActivity.photoPaths.size() > 0) {
                        for (int i = 0; i < ImageUploadActivity.photoPaths.size(); i++) {
                            if (ImageUploadActivity.photoPaths.get(i).equalsIgnoreCase(mList.get(position))) {
                            }
                        }
                        // intSecPos is the section of this adapter's images, as the constructor
                        // was given it. A section whose only image is removed is dropped
                        // entirely. When it was the sole section, photoPaths is reset to empty
                        // here, because the rebuild below is skipped for an empty section list.
                        if (sectionWiseImageUploadModelList.get(intSecPos).getImages().size() == 1) {
                            if (sectionWiseImageUploadModelList.size() == 1 && intSecPos == 0) {
                                ImageUploadActivity.photoPaths = new ArrayList<>();
                            }
                            sectionWiseImageUploadModelList.remove(intSecPos);
                        } else {
                            // position is used as the index into the image list of section
                            // intSecPos, so this adapter's rows must line up one to one with that
                            // list. Example: with sections A{a1,a2} and B{b1}, removing position 1
                            // in A's adapter leaves A{a1}, and photoPaths becomes [a1, b1].
                            // Removing b1 in B's adapter instead drops B, and photoPaths becomes
                            // [a1, a2].
                            sectionWiseImageUploadModelList.get(intSecPos).getImages().remove(position);
                        }

                        // Rebuild the flat path list from the remaining sections
                        if (sectionWiseImageUploadModelList.size() > 0) {
                            // Paths follow section order first, then image order within each
                            // section.
                            ImageUploadActivity.photoPaths = new ArrayList<>();
                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                ImageUploadActivity.photoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                            }
                        }
                    }
                    // This runs even when photoPaths was empty. A fresh section adapter built on
                    // the edited list is put on the activity's rcvFileItem, which redraws every
                    // section, including this one.
                    ImageUploadSectionSelectedImageAdapter imageUploadSectionSelectedImageAdapter = new ImageUploadSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                    imageUploadSectionSelectedImageAdapter.notifyDataSetChanged();
                    ImageUploadActivity.rcvFileItem.setAdapter(imageUploadSectionSelectedImageAdapter);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the raw local path tagged "Upload".
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From", "Upload");
                    intent.putExtra("Path", mList.get(position));
                    activity.startActivity(intent);

                }
            });

        }else {
            // Result mode: the image URL is the session's base link followed by the stored path,
            // and the remove button is hidden.
            Glide.with(activity)
                    .load(sessionManager.getLink()+ mList.get(position))
                    .into(holder.imgSelectedFile);
            holder.imgRemove.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    // Passes the relative path, not the full URL, tagged "Result".
                    intent.putExtra("From", "Result");
                    intent.putExtra("Path", mList.get(position));
                    activity.startActivity(intent);

                }
            });
        }


    }


    /**
     * Shows one local image in a centered dialog. A click on imgCloseDialog dismisses it, other
     * clicks inside are ignored, and because the dialog is cancelable it can also be closed from
     * outside.
     */
    public void ImageLargeView(String strImgPath) {
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view.getId() == R.id.imgCloseDialog) {
                    dialog.dismiss();
                }
            }
        };

        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.customview_photoview, null);
        ImageView imgMainImage = viewDialog.findViewById(R.id.imgMainImage);

        // The file is decoded at full size; a path that cannot be decoded gives null, which leaves
        // the image empty.
        Bitmap bitmap = BitmapFactory.decodeFile(strImgPath);
        imgMainImage.setImageBitmap(bitmap);


        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(viewDialog))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(clickListener)
                .create();
        dialog.show();
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the thumbnail and the remove icon from customview_selected_file_dialog.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgRemove, imgSelectedFile;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgRemove = itemView.findViewById(R.id.imgRemove);
            imgSelectedFile = itemView.findViewById(R.id.imgSelectedFile);
        }
    }

    /**
     * Runs on a separate thread because Android does not allow network calls on the main thread.
     * It sends a HEAD request to URLName: a 200 reply only logs, any other status removes entry
     * pos from mList, and an exception leaves the list alone. No notify follows, so the screen
     * changes only on a later refresh.
     */
    private void checkFileExits(String URLName, final int pos, final MyViewHolder holder) {
        new Thread() {
            public void run() {
                try {
                    // setFollowRedirects is static, so it turns off redirects for every
                    // HttpURLConnection opened later in the process. A redirect status is
                    // therefore not 200 and leads to the removal below.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL(URLName).openConnection();
                    con.setRequestMethod("HEAD");
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK)
                        Log.d("FILE_EXISTS", "true");
                    else {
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
