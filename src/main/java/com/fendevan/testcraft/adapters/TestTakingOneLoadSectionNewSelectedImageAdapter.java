/*
 * Shows a strip of image thumbnails in one of two modes. With a non-empty strFrom the paths are
 * server paths shown by prefixing the session's base link, the remove button is hidden, and a tap
 * opens PhotoViewActivity marked "Result". Otherwise the paths are local files decoded on bind,
 * and a tap opens PhotoViewActivity marked "Upload". The remove button edits the shared section
 * list, rebuilds TestTakingOneLoadSectionViewActivity's static photoPaths from it, puts a new
 * section adapter on that activity's static rcvFileItem and updates the attachment badge. Removal
 * needs the section list and index from the four-argument constructor.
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
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.subjectTestTakingSectionView.TestTakingOneLoadSectionViewActivity;
import com.fendevan.testcraft.utils.SessionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TestTakingOneLoadSectionNewSelectedImageAdapter extends RecyclerView.Adapter<TestTakingOneLoadSectionNewSelectedImageAdapter.MyViewHolder> {

    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private ArrayList<String> mList;
    private Activity activity;
    private SessionManager sessionManager;
    private String VideoId;
    private AlertDialog dialog;
    private int intSecPos;
    /**
     * A non-empty value selects the server-image mode in onBindViewHolder; null or empty selects
     * the local-file mode.
     */
    private String strFrom;
    /**
     * The same list object the caller passed, so removals below change the caller's section list
     * as well.
     */
    private ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList;

    public TestTakingOneLoadSectionNewSelectedImageAdapter(Activity activity, ArrayList<String> mDataList) {
        this.activity = activity;
        this.mList = mDataList;
        sessionManager = new SessionManager(activity);
    }

    public TestTakingOneLoadSectionNewSelectedImageAdapter(Activity activity, ArrayList<String> mDataList,
                                                           ArrayList<SectionWiseImageUploadModel> sectionWiseImageUploadModelList, int Secpos) {
        this.activity = activity;
        this.mList = mDataList;
        this.sectionWiseImageUploadModelList = sectionWiseImageUploadModelList;
        this.intSecPos = Secpos;
        sessionManager = new SessionManager(activity);
    }

    public TestTakingOneLoadSectionNewSelectedImageAdapter(Activity activity, ArrayList<String> mDataList, String strFrom) {
        this.activity = activity;
        this.mList = mDataList;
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
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        Log.e("SelectedImageAdapter", "Path : " + mList.get(position).toString());
        if (strFrom != null && !strFrom.equalsIgnoreCase("")) {
            Glide.with(activity).load(sessionManager.getLink() + mList.get(position)).into(viewHolder.imgSelectedFile);
            viewHolder.imgRemove.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From", "Result");
                    // The path is passed on raw, without the base link prefix used for the
                    // thumbnail.
                    intent.putExtra("Path", mList.get(position));
                    activity.startActivity(intent);
                }
            });
        } else {
            // Decoded on the main thread at full size; decodeFile returns null for a missing or
            // unreadable file, and that null is what Glide is given.
            final Bitmap bitmap = BitmapFactory.decodeFile(mList.get(position));
            Glide.with(activity).asBitmap().load(bitmap).into(viewHolder.imgSelectedFile);
            viewHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When photoPaths is empty the section list is left alone, but the adapter
                    // swap and badge update below still run.
                    if (TestTakingOneLoadSectionViewActivity.photoPaths.size() > 0) {
                        for (int i = 0; i < TestTakingOneLoadSectionViewActivity.photoPaths.size(); i++) {

                            TestTakingOneLoadSectionViewActivity.photoPaths.get(i).equalsIgnoreCase(mList.get(position));
                        }
                        // intSecPos is the section of this adapter's images, as the constructor
                        // was given it. A section whose only image is this one is dropped whole.
                        // If it was the sole section, photoPaths is cleared here, because the
                        // rebuild below only runs while sections remain.
                        if (sectionWiseImageUploadModelList.get(intSecPos).getImages().size() == 1) {
                            if (sectionWiseImageUploadModelList.size() == 1 && intSecPos == 0)
                                TestTakingOneLoadSectionViewActivity.photoPaths = new ArrayList<>();
                            sectionWiseImageUploadModelList.remove(intSecPos);
                        } else {
                            // position indexes this section's image list, so this adapter's mList
                            // has to list that section's images in the same order.
                            sectionWiseImageUploadModelList.get(intSecPos).getImages().remove(position);
                        }
                        // photoPaths is rebuilt as every section's images in section order; e.g.
                        // with sections A holding two images and B one, dropping B's only image
                        // leaves photoPaths with A's two, and removing A's first image instead
                        // gives two entries, A's remaining one then B's.
                        if (sectionWiseImageUploadModelList.size() > 0) {
                            TestTakingOneLoadSectionViewActivity.photoPaths = new ArrayList<>();
                            for (int i = 0; i < sectionWiseImageUploadModelList.size(); i++) {
                                TestTakingOneLoadSectionViewActivity.photoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());
                            }
                        }
                    }

                    // A new section adapter over the edited list replaces the one on rcvFileItem,
                    // so all section rows are rebound from the edited data.
                    TestTakingOneLoadSectionSectionSelectedImageAdapter selectedImageAdapter = new
                            TestTakingOneLoadSectionSectionSelectedImageAdapter(activity, sectionWiseImageUploadModelList);
                    selectedImageAdapter.notifyDataSetChanged();
                    TestTakingOneLoadSectionViewActivity.rcvFileItem.setAdapter(selectedImageAdapter);
                    // The badge is made visible and shows the rebuilt photoPaths count, even when
                    // that count is zero.
                    activity.findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.txtBadgeAttch))
                            .setText(String.valueOf(TestTakingOneLoadSectionViewActivity.photoPaths.size()));
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From", "Upload");
                    intent.putExtra("Path", mList.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows a local image file in a centered, cancellable dialog. A tap on the close button
     * dismisses it.
     */
    public void ImageLargeView(String imgPath) {
        View view = LayoutInflater.from(activity).inflate(R.layout.customview_photoview, null);
        ImageView imgMainImage = view.findViewById(R.id.imgMainImage);
        // decodeFile runs on the calling thread; if it yields null the ImageView is left with no
        // image.
        imgMainImage.setImageBitmap(BitmapFactory.decodeFile(imgPath));

        DialogPlus dialogPlus = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        // Clicks on any other view inside the dialog are ignored.
                        if (view.getId() == R.id.imgCloseDialog) {
                            dialog.dismiss();
                        }
                    }
                }).create();
        dialogPlus.show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgRemove;
        private ImageView imgSelectedFile;

        public MyViewHolder(View view) {
            super(view);
            imgRemove = view.findViewById(R.id.imgRemove);
            imgSelectedFile = view.findViewById(R.id.imgSelectedFile);
        }
    }

    /**
     * Checks on a new thread whether a remote file answers a HEAD request with status 200.
     */
    private void checkFileExits(final String vdourl, final int position, final MyViewHolder holder) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // setFollowRedirects is a static switch for every HttpURLConnection in the
                    // process; with it off, a redirect status counts as not found below.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con = (HttpURLConnection) new URL(vdourl).openConnection();
                    con.setRequestMethod("HEAD");
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // Any status other than 200 removes the entry at the given index from
                        // mList, from this background thread; an exception is only logged and
                        // removes nothing.
                        mList.remove(position);
                        Log.d("FILE_EXISTS", "false");
                    } else {
                        Log.d("FILE_EXISTS", "true");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("FILE_EXISTS", "error false");
                }
            }
        }.start();

    }
}
