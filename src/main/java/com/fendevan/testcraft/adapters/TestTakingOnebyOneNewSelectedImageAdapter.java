/*
 * Shows the images of one section in one of two modes chosen by strFrom. With a non-empty strFrom,
 * each entry is a server path put after SessionManager's link and loaded by Glide; the remove
 * button is hidden and a tap opens PhotoViewActivity marked "Result". Otherwise each entry is a
 * local file decoded to a bitmap, and a tap opens PhotoViewActivity marked "Upload". In that mode
 * the remove button edits the shared section list, rebuilds TestTakingOneByOneViewActivity's
 * static photoPaths, swaps a fresh section adapter into its static rcvFileItem and updates the
 * badge count.
 */
package com.fendevan.testcraft.adapters;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingOneByOneViewActivity;
import com.fendevan.testcraft.utils.SessionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TestTakingOnebyOneNewSelectedImageAdapter extends RecyclerView.Adapter<TestTakingOnebyOneNewSelectedImageAdapter.MyViewHolder> {

    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * Image paths of this section: relative server paths in result mode, local file paths
     * otherwise. When the section adapter builds this adapter, this is the list that section's
     * getImages() returned.
     */
    private ArrayList<String> mList;
    private AlertDialog dialog;
    private String VideoId;
    private SessionManager sessionManager;
    /**
     * Any non-null, non-empty value switches binding to result mode; the two constructors that
     * leave it null give upload mode.
     */
    private String strFrom;
    /**
     * The whole section list and this section's index in it, set only by the four-argument
     * constructor; the remove button relies on both.
     */
    private ArrayList<SectionWiseImageUploadModel>  sectionWiseImageUploadModelList;
    private int  intSecPos;

    public TestTakingOnebyOneNewSelectedImageAdapter(Activity activity, ArrayList<String> mList) {

        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);

    }

    /**
     * Upload-mode constructor used by TestTakingOnebyOneSectionSelectedImageAdapter, which passes
     * its own section list and the row position as secPos.
     */
    public TestTakingOnebyOneNewSelectedImageAdapter(Activity activity, ArrayList<String> mList,
                                                     ArrayList<SectionWiseImageUploadModel>  sectionWiseImageUploadModelList, int secPos) {

        this.activity = activity;
        this.mList = mList;
        this.sectionWiseImageUploadModelList = sectionWiseImageUploadModelList;
        this.intSecPos = secPos;
        this.sessionManager = new SessionManager(activity);

    }

    /**
     * Result-mode constructor: a non-empty strFrom makes every entry load from the server and
     * hides removal.
     */
    public TestTakingOnebyOneNewSelectedImageAdapter(Activity activity , ArrayList<String> mList, String strFrom){

        this.activity   = activity;
        this.mList      = mList;
        this.strFrom    = strFrom;
        this.sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customview_selected_file_dialog, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        Log.e("SelectedImageAdapter","Path : "+mList.get(position).toString());

        if(strFrom!=null && !strFrom.equalsIgnoreCase("")){

            // The stored path is relative; the session link is put in front of it to form the URL
            // that Glide loads.
            Glide
                    .with(activity)
                    .load((sessionManager.getLink()+mList.get(position)))
                    .into(holder.imgSelectedFile)
            ;

            holder.imgRemove.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("From","Result");
                    // The extra carries the stored relative path, not the full URL.
                    intent.putExtra("Path",mList.get(position));
                    activity.startActivity(intent);
                }
            });

        }
        else {

            // The file is decoded on the UI thread at full size; decodeFile returns null when the
            // file is missing or cannot be decoded.
            Bitmap bitmapIMage = BitmapFactory.decodeFile(mList.get(position));

            Glide
                    .with(activity)
                    .asBitmap()
                    .load(bitmapIMage)
                    .into(holder.imgSelectedFile);

            holder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All the removal work below runs only while photoPaths holds at least one
                    // path; the adapter swap and badge update after it run in either case.
                    if(TestTakingOneByOneViewActivity.photoPaths.size() > 0){

                        for (int i = 0; i < TestTakingOneByOneViewActivity.photoPaths.size(); i++){

                            if(TestTakingOneByOneViewActivity.photoPaths.get(i).equalsIgnoreCase(mList.get(position))){

                            }
                        }

                        // intSecPos is the section of this adapter's images, as the constructor
                        // was given it. A section whose only image is this one is dropped whole.
                        // If it was also the sole section, photoPaths is emptied first, because
                        // the rebuild below is skipped when no section is left.
                        if(sectionWiseImageUploadModelList.get(intSecPos).getImages().size() == 1){

                            if(sectionWiseImageUploadModelList.size() == 1 && intSecPos == 0){

                                TestTakingOneByOneViewActivity.photoPaths = new ArrayList<>();
                            }

                            sectionWiseImageUploadModelList.remove(intSecPos);
                        }
                        else {

                            // The image is removed by this row's bind position from the section's
                            // own image list.
                            sectionWiseImageUploadModelList.get(intSecPos).getImages().remove(position);
                        }

                        // photoPaths is rebuilt as the sections' images joined in section order;
                        // for example, sections holding 2 and 3 images after the removal give 5
                        // paths, which is the number the badge then shows.
                        if(sectionWiseImageUploadModelList.size() > 0){

                            TestTakingOneByOneViewActivity.photoPaths = new ArrayList<>();
                            for(int i  = 0 ; i<sectionWiseImageUploadModelList.size(); i++){

                                TestTakingOneByOneViewActivity.photoPaths.addAll(sectionWiseImageUploadModelList.get(i).getImages());

                            }
                        }
                    }

                    // A new section adapter over the edited list replaces the old one, so every
                    // section row and nested grid is rebound with fresh positions and section
                    // indices.
                    TestTakingOnebyOneSectionSelectedImageAdapter sectionSelectedImageAdapter
                            = new TestTakingOnebyOneSectionSelectedImageAdapter(activity,sectionWiseImageUploadModelList);

                    sectionSelectedImageAdapter.notifyDataSetChanged();

                    TestTakingOneByOneViewActivity.rcvFileItem.setAdapter(sectionSelectedImageAdapter);

                    // The badge is made visible and set to the photoPaths count even when that
                    // count is 0, as after the only image of the only section is removed.
                    activity.findViewById(R.id.txtBadgeAttch).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.txtBadgeAttch)).setText(String.valueOf(TestTakingOneByOneViewActivity.photoPaths.size()));
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    // Local images open in PhotoViewActivity marked "Upload", with the local file
                    // path as the extra.
                    intent.putExtra("From","Upload");
                    intent.putExtra("Path",mList.get(position));
                    activity.startActivity(intent);
                }
            });

        }
    }

    /**
     * Shows a local file full size in a centred dialog that can be cancelled. A tap on the close
     * button dismisses it.
     */
    public void ImageLargeView(String path) {

        View customViewSelectedFile = LayoutInflater.from(activity).inflate(R.layout.customview_photoview, null);

        ImageView imgMainImage = customViewSelectedFile.findViewById(R.id.imgMainImage);

        // The whole file is decoded on the UI thread; nothing is scaled before display.
        imgMainImage.setImageBitmap(BitmapFactory.decodeFile(path));

        DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(customViewSelectedFile))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(@NonNull final DialogPlus dialog, View view) {

                        // Clicks on any other view inside the content leave the dialog open.
                        if (view.getId() == R.id.imgCloseDialog) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();

    }

    @Override
    public int getItemCount() {
        // One cell per path in this section.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgSelectedFile, imgRemove;

        public MyViewHolder(View itemView) {

            super(itemView);

            imgRemove = itemView.findViewById(R.id.imgRemove);
            imgSelectedFile = itemView.findViewById(R.id.imgSelectedFile);

        }
    }

    private void checkFileExits(final String URLName,final int pos, final MyViewHolder holder) {

        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL(URLName).openConnection();
                    con.setRequestMethod("HEAD");
                    boolean conStatus =(con.getResponseCode() == HttpURLConnection.HTTP_OK);
                    if(!conStatus){

                        mList.remove(pos);

                        Log.d("FILE_EXISTS", "false");
                    }
                    else
                        Log.d("FILE_EXISTS", "true");
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Log.d("FILE_EXISTS", "error false");
                }
            }
        }.start();
    }

}
