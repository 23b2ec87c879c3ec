/*
 * Shows one row per video category, each with a title and count, a nested horizontal list of its
 * videos, and a "view all" link. Tapping a video starts one of two players, chosen by its video
 * code. "View all" opens the sub-category screen for that row's position and title. Both kinds of
 * tap share a single last-click timestamp, so they debounce each other across all rows.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.SubCategoryVideoActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.models.VideoCategoryModel;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;

import java.io.Serializable;
import java.util.List;

public class CategoryVideoAdapter extends RecyclerView.Adapter<CategoryVideoAdapter.MyViewHolder> {

    private Context ctx;
    private List<VideoCategoryModel> mList;
    SessionManager sessionManager;
    /**
     * Shared by every row and both click kinds. A tap within 1000 ms of the last accepted tap is
     * dropped; for example, taps at 5000 ms and 5600 ms fire only the first.
     */
    private long mLastClickTime = 0;

    public CategoryVideoAdapter(Context ctx, List<VideoCategoryModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_video_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Recreated on each bind; the click listener below reads its link.
        sessionManager = new SessionManager(ctx);
        final VideoCategoryModel model = mList.get(position);
        holder.txtCategoryVideoName.setText(model.getTitle() + " (" + model.getCount() + ")");
        // Each bind builds a new inner adapter from the category's own video list.
        VideoAdapter videoAdapter = new VideoAdapter(ctx, model.getVideoList());
         holder.rcvCategoryVideoItem.setAdapter(videoAdapter);

        // index is a position in the nested list and selects from the same model.getVideoList()
        // that the inner adapter was given.
        ItemClickSupport.addTo(holder.rcvCategoryVideoItem).setOnItemClickListener((recyclerView, v, index, id) -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Codes containing "v_" are served as uploaded files through the session link plus
            // "upload/". Any other code is passed whole to PlayVideoActivity.
            if (model.getVideoList().get(index).getVideocode().contains("v_")) {
                Intent intent = new Intent(ctx, VideoViewActivity.class);
                intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + model.getVideoList().get(index).getVideocode());
                ctx.startActivity(intent);
            } else {
                Intent intent = new Intent(ctx, PlayVideoActivity.class);
                // The video item's class must implement Serializable, or this cast throws.
                intent.putExtra("YoutubeVideo", (Serializable) model.getVideoList().get(index));
                // NEW_TASK lets the start succeed when ctx is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        });

        holder.txtViewAll.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(ctx, SubCategoryVideoActivity.class);
            // Sends the adapter position captured at bind time, which identifies the category to
            // the next screen.
            intent.putExtra("position", position);
            intent.putExtra("Title", model.getTitle());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryVideoName;
        RecyclerView rcvCategoryVideoItem;
        TextView txtViewAll;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCategoryVideoName = itemView.findViewById(R.id.txtCategoryVideoName);
            txtViewAll = itemView.findViewById(R.id.txtViewAll);
            rcvCategoryVideoItem = itemView.findViewById(R.id.rcvCategoryVideoItem);
        }
    }
}
