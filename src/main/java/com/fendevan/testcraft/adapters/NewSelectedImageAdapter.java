/*
 * Lists image thumbnails for attachments and opens each in PhotoViewActivity when tapped. When
 * strFrom is set, the paths are server-relative, loaded from the session link and shown read-only.
 * Otherwise they are local files, and each row's remove button edits the section list, rebuilds
 * the static TestTakingFullViewActivity.photoPaths from it, resets that activity's rcvFileItem
 * adapter and updates the attachment badge. The remove path needs the section list and index
 * passed to the four-argument constructor. A dialog helper shows a local image large, and a
 * background HEAD check drops a path whose URL does not answer 200.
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
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class NewSelectedImageAdapter extends RecyclerView.Adapter<NewSelectedImageAdapter.MyViewHolder> {
    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private Activity activity;
    private String VideoId;
    /**
     * Paths shown by this adapter. In remove mode they are taken to be the images of section
     * intSecPos, in the same order, because row position is used as an index into that section.
     */
    private ArrayList<String> mList;
    private SessionManager sessionManager;
    private AlertDialog dialog;
    private String strFrom;
    /**
     * Sections being edited, and next to it the index of the section this adapter shows. They stay
     * null and 0 unless the four-argument constructor was used.
     */
    private ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList;
    private int intSecPos;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgSelectedFile, imgRemove;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgRemove = itemView.findViewById(R.id.imgRemove);
            imgSelectedFile = itemView.findViewById(R.id.imgSelectedFile);
        }
    }


    public NewSelectedImageAdapter(Activity activity, ArrayList<String> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    public NewSelectedImageAdapter(Activity activity, ArrayList<String> mList, ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList, int secPos) {
        this.activity = activity;
        this.mList = mList;
        this.sectionWiseImageUploadModelList = sectionWiseImageUploadModelList;
        this.intSecPos = secPos;
        sessionManager = new SessionManager(activity);
    }

    /**
     * Any non-empty strFrom selects the read-only server mode.
     */
    public NewSelectedImageAdapter(Activity activity, ArrayList<String> mList, String strFrom) {
        this.activity = activity;
        this.mList = mList;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customview_selected_file_dialog, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("SelectedImageAdapter", "Path : " + mList.get(position).toString());
        // A null or empty strFrom means local upload mode.
        if (strFrom != null && !strFrom.equalsIgnoreCase("")) {
            // The stored path is appended to the session link for loading, but PhotoViewActivity
            // receives the raw path with From "Result". No remove button is offered here.
            Glide.with(activity).load(sessionManager.getLink() + mList.get(position)).into(holder.imgSelectedFile);
            holder.imgRemove.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, PhotoViewActivity.class);
                    i.putExtra("From", "Result");
                    i.putExtra("Path", mList.get(position));
                    activity.startActivity(i);
                }
            });
        } else {
            // The file is decoded into a Bitmap here during binding, and Glide receives that
            // Bitmap rather than the path.
            Bitmap bitmapImage = BitmapFactory.decodeFile(mList.get(position));
            Glide.with(activity).asBitmap().load(bitmapImage).into(holder.imgSelectedFile);
            holder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal only runs while the shared photoPaths list is non-empty. Otherwise
                    // only the adapter reset and badge update below take place.
                    if (TestTakingFullViewActivity.photoPaths.size() > 0) {
                        for (int j = 0; j < TestTakingFullViewActivity.photoPaths.size(); j++) {

                            if (TestTakingFullViewActivity.photoPaths.get(j).equalsIgnoreCase(mList.get(position))) {

                            }
                        }

                        // A section holding a single image is dropped whole. If it was the only
                        // section, the shared list is emptied here, because the rebuild below runs
                        // only when sections remain. Otherwise just the image at this row's
                        // position is removed from the section.
                        if (sectionWiseImageUploadModelList.get(intSecPos).getImages().size() == 1) {

                            if (sectionWiseImageUploadModelList.size() == 1 && intSecPos == 0) {
                                TestTakingFullViewActivity.photoPaths = new ArrayList<>();
                            }

                            sectionWiseImageUploadModelList.remove(intSecPos);

                        } else {
                            sectionWiseImageUploadModelList.get(intSecPos).getImages().remove(position);
                        }

                        // photoPaths becomes the images of all remaining sections, in section
                        // order. For example, removing the single image of section 1 from sections
                        // holding 2 and 1 images leaves 2 paths, and the badge shows 2.
                        if (sectionWiseImageUploadModelList.size() > 0) {
                            TestTakingFullViewActivity.photoPaths = new ArrayList<>();
                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                TestTakingFullViewActivity.photoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                            }
                        }
                    }

                    // A new SectionSelectedImageAdapter over the edited list replaces the
                    // activity's file list adapter, so every section, this one included, is
                    // rebound.
                    SectionSelectedImageAdapter adapter = new SectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                    adapter.notifyDataSetChanged();
                    TestTakingFullViewActivity.rcvFileItem.setAdapter(adapter);

                    // The badge is always made visible after a removal, even when the count is 0.
                    activity.findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                    TextView textViewBadgeAtt = activity.findViewById(R.id.txtBadgeAttch);
                    textViewBadgeAtt.setText(String.valueOf(TestTakingFullViewActivity.photoPaths.size()));

                }
            });

            // Tapping the row opens the local path with From "Upload".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, PhotoViewActivity.class);
                    i.putExtra("From", "Upload");
                    i.putExtra("Path", mList.get(position));
                    activity.startActivity(i);
                }
            });
        }


    }

    /**
     * Shows a local image in a centred, cancelable DialogPlus. A click on the view with id
     * imgCloseDialog dismisses it.
     */
    public void ImageLargeView(String mImages) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View subView = inflater.inflate(R.layout.customview_photoview, null);
        ImageView imgMainImage = subView.findViewById(R.id.imgMainImage);
        // decodeFile reads the whole file at its original resolution.
        imgMainImage.setImageBitmap(BitmapFactory.decodeFile(mImages));
        DialogPlus largeViewDialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(subView))
                .setGravity(Gravity.CENTER)
                .setCancelable(true).
                        setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(final DialogPlus dialog, View view) {

                                if (view.getId() == R.id.imgCloseDialog) {
                                    dialog.dismiss();
                                }
                            }
                        }).create();
        largeViewDialog.show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Sends a HEAD request for URLName on a new thread. A 200 response keeps the path, and any
     * other status removes index pos from mList. An exception is only logged, and the path stays.
     */
    private void checkFileExits(final String URLName, final int pos, final MyViewHolder holder) {
        new Thread() {
            public void run() {
                try {
                    // setFollowRedirects is static, so turning it off applies to every later
                    // HttpURLConnection in the process, and a redirect counts as a missing file
                    // here.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL(URLName).openConnection();
                    con.setRequestMethod("HEAD");
                    if ((con.getResponseCode() == HttpURLConnection.HTTP_OK)) {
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
