/*
 * Fills cards from item_video_list_new with each VideoModel's title, a server thumbnail and a
 * colour marking whether the video has been viewed. Picasso requests the image at the session link
 * plus "upload/" plus the thumbnail name, at 150x150, with a loading placeholder and a
 * transformation. When that request succeeds, a second request for the same URL without the
 * transformation replaces it, using the image already shown as the placeholder.
 */
package com.fendevan.testcraft.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class VideoAdapterNew extends RecyclerView.Adapter<VideoAdapterNew.MyViewHolder> {

    private Context ctx;
    /**
     * Only read here: positions index it directly and its size is the item count.
     */
    private List<VideoModel> mList;
    private SessionManager sessionManager;

    public VideoAdapterNew(Context ctx, List<VideoModel> mList) {

        this.ctx   = ctx;
        this.mList = mList;
        this.sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @SuppressLint("InflateParams")
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Final so the success callback can still reach this video's thumbnail name after
        // onBindViewHolder returns.
        final VideoModel video = mList.get(position);

        holder.txtTitle.setText(video.getTitle());

        // A view count of exactly "0" as a string means unwatched and keeps the card white;
        // anything else turns it green, and a null count throws.
        if(video.getVideoViewCount().equalsIgnoreCase("0")){

            holder.cardMain.setCardBackgroundColor(ctx.getResources().getColor(R.color.appWhite));
        }
        else {

            holder.cardMain.setCardBackgroundColor(ctx.getResources().getColor(R.color.watched_video_green));
        }

        // This only rescales to 150x150 without filtering and recycles the source when a new
        // bitmap is returned, as Picasso requires. The key "blur()" goes into Picasso's cache key
        // and is shared with VideoAdapter's identical transformation.
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap result = Bitmap.createScaledBitmap(source, 150, 150, false);
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "blur()";
            }
        };

        // The resize is applied while decoding, so the transformation receives a bitmap that is
        // already 150x150.
        Picasso.with(ctx)
                .load(sessionManager.getLink() + "upload/" + video.getThumbnail())
                .placeholder(R.drawable.ic_img_load)
                .resize(150,150)
                .transform(transformation)
                .into(holder.imgThumbnail, new Callback() {
                    // Starting from the drawable just shown avoids a flash back to the loading
                    // icon during the second load.
                    @Override
                    public void onSuccess() {

                        Picasso
                                .with(ctx)
                                .load(sessionManager.getLink() + "upload/" + video.getThumbnail())
                                .resize(150,150)
                                .placeholder(holder.imgThumbnail.getDrawable())
                                .into(holder.imgThumbnail);


                    }

                    @Override
                    public void onError() {

                    }
                })
        ;

    }

    @Override
    public int getItemCount() {
        // One card for each entry in the list.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views are found once per holder in the constructor, so binding does not search the
         * layout again.
         */
        ImageView imgThumbnail;
        TextView txtTitle;
        CardView cardMain;

        public MyViewHolder(View itemView) {

            super(itemView);

            imgThumbnail    = itemView.findViewById(R.id.imgThumbnail);
            txtTitle        = itemView.findViewById(R.id.txtTitle);
            cardMain        = itemView.findViewById(R.id.cardMain);
        }

    }
}
