/*
 * Binds a list of videos into rows showing a thumbnail, a title and a category. Each thumbnail is
 * loaded by Picasso from the server's upload folder, using the base link held by the session. The
 * adapter reads the list it was given directly and does not change it.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoFilterAdapter extends RecyclerView.Adapter<VideoFilterAdapter.MyViewHolder> {

    List<VideoModel> mList;
    Context ctx;
    SessionManager sessionManager;

    public VideoFilterAdapter(Context ctx, List<VideoModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        // Kept only to read the base server link when thumbnails are built.
        sessionManager = new SessionManager(ctx);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_filter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VideoModel model = mList.get(position);
        // The thumbnail name is appended to the base link, e.g. "t1.jpg" loads from base link +
        // "upload/t1.jpg".
        Picasso.with(ctx).load(sessionManager.getLink() + "upload/" + model.getThumbnail()).into(holder.imgThumbnail);

        holder.txtTitle.setText(model.getTitle());
        holder.txtCategory.setText(model.getCategory());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbnail;
        TextView txtCategory, txtTitle;

        public MyViewHolder(View view) {
            super(view);
            imgThumbnail = view.findViewById(R.id.imgThumbnail);
            txtCategory = view.findViewById(R.id.txtCategory);
            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }
}
