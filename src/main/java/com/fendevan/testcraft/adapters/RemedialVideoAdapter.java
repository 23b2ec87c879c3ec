/*
 * Renders one remedial test's videos as rows with a title, a viewed tick and a server thumbnail;
 * RemedialAssignmentAdapter creates one of these per assignment row. Each thumbnail is loaded
 * twice. The first load applies a 150 by 150 transformation, and when it succeeds the same URL is
 * loaded again at that size without the transformation, using the shown image as placeholder.
 * Thumbnail URLs are the SessionManager link, "upload/" and the model's thumbnail path.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.RemedialVideoModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class RemedialVideoAdapter extends RecyclerView.Adapter<RemedialVideoAdapter.MyViewHolder> {

    private Activity activity;
    private List<RemedialVideoModel> mList;
    private SessionManager sessionManager;

    public RemedialVideoAdapter(Activity activity, List<RemedialVideoModel> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final RemedialVideoModel video = mList.get(position);
        holder.txtTitle.setText(video.getTitle());
        // Only a view flag of "1" shows the tick; any other value, including an empty one, hides
        // it on this recycled row.
        if (video.getViewFlag().equalsIgnoreCase("1")){
            holder.imgViewFlag.setVisibility(View.VISIBLE);
        }else {
            holder.imgViewFlag.setVisibility(View.GONE);
        }

        // Scales the bitmap to 150 by 150 without filtering. Picasso uses key() as part of its
        // cache key, so results of this transformation are cached apart from untransformed loads
        // of the same URL.
        final Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = 150;
                int targetHeight = 150;
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // createScaledBitmap can return the source itself, and recycling it then would
                // hand Picasso a recycled bitmap. The source is therefore freed only when a new
                // bitmap was made.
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
        // Shows the loading icon until the first, transformed load finishes.
        Picasso.with(activity)
                .load(sessionManager.getLink() + "upload/"+video.getThumbnail())
                .placeholder(R.drawable.ic_img_load)
                .resize(150,150)
                .transform(transformation)
                .into(holder.imgThumbnail, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The second request has the same URL and size but no transformation. It
                        // takes the drawable currently shown as its placeholder, so the view does
                        // not flash back to the loading icon.
                        Picasso.with(activity)
                                .load(sessionManager.getLink() + "upload/"+video.getThumbnail())
                                .resize(150,150)
                                .placeholder(holder.imgThumbnail.getDrawable())
                                .into(holder.imgThumbnail);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the thumbnail, the viewed-tick image and the title for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgThumbnail,imgViewFlag;
        TextView txtTitle;


        public MyViewHolder(View v) {
            super(v);
            imgThumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
            imgViewFlag = (ImageView) v.findViewById(R.id.imgViewFlag);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        }
    }
}
