/*
 * Lists reference videos as cards, each with a title and a 150 by 150 thumbnail that Picasso
 * fetches from the session's link plus an "upload/" path. The activity, the model list and a
 * SessionManager are held for the adapter's whole life. The list is kept by reference and read by
 * position on every bind, so the caller must notify the adapter after changing it. Tapping a card
 * opens one of two player screens, chosen from the video code.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.models.LiveCastReferenceVideoModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class LiveCastReferenceVideoAdapter extends RecyclerView.Adapter<LiveCastReferenceVideoAdapter.MyViewHolder> {

    private List<LiveCastReferenceVideoModel> mList;
    private Activity activity;
    private SessionManager sessionManager;

    /**
     * The SessionManager built here supplies the base link used for both thumbnail URLs and
     * uploaded-video URLs.
     */
    public LiveCastReferenceVideoAdapter(Activity activity, List<LiveCastReferenceVideoModel> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final LiveCastReferenceVideoModel liveCastReferenceVideoModel = mList.get(position);

        holder.txtTitle.setText(liveCastReferenceVideoModel.getTitle());

        // The background is reset to white on every bind, so a recycled card always shows the same
        // colour.
        holder.cardMain.setCardBackgroundColor(activity.getResources().getColor(R.color.appWhite));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code containing "v_" anywhere is treated as an uploaded file: for a code
                // "v_7.mp4" the "PhotoUrl" extra becomes the session link followed by
                // "upload/v_7.mp4". Any other code is passed unchanged as "VideoKey", with the
                // title as "AssignmentName".
                if (liveCastReferenceVideoModel.getVideoCode().contains("v_")) {
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + liveCastReferenceVideoModel.getVideoCode());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    intent.putExtra("VideoKey", liveCastReferenceVideoModel.getVideoCode());
                    intent.putExtra("AssignmentName", liveCastReferenceVideoModel.getTitle());
                    // Only this branch adds FLAG_ACTIVITY_NEW_TASK; the VideoViewActivity launch
                    // above does not add it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }
        });

        // Scales the downloaded bitmap to exactly 150 by 150 without filtering, ignoring the
        // aspect ratio. It recycles the source once a new bitmap exists, as Picasso's
        // Transformation contract requires.
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = 150;
                int targetHeight = 150;
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // Same bitmap is returned if sizes are the same
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // Picasso adds this string to the request's memory-cache key, so a change to the
                // scaling must also change the key, or cached results would not differ.
                return "blur()";
            }
        };

        // The first load shows the loading placeholder, resizes to 150 by 150, then applies the
        // transformation above.
        Picasso.with(activity)
                .load(sessionManager.getLink() + "upload/" + liveCastReferenceVideoModel.getThumbnail())
                .placeholder(R.drawable.ic_img_load)
                .resize(150, 150)
                .transform(transformation)
                .into(holder.imgThumbnail, new Callback() {
                    @Override
                    public void onSuccess() {
                        // On success the same URL is loaded a second time without the
                        // transformation. The image now showing is used as the placeholder, so the
                        // view does not flash back to the loading icon.
                        Picasso.with(activity)
                                .load(sessionManager.getLink() + "upload/" + liveCastReferenceVideoModel.getThumbnail())
                                .resize(150, 150)
                                .placeholder(holder.imgThumbnail.getDrawable()).into(holder.imgThumbnail);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    @Override
    public int getItemCount() {
        // One card per model in the list.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbnail;
        TextView txtTitle;
        CardView cardMain;

        /**
         * Views are looked up once here; onBindViewHolder only fills them.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            cardMain = itemView.findViewById(R.id.cardMain);
        }
    }
}
