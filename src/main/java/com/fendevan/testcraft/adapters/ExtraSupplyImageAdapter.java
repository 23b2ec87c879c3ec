package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the extra supplement pages cut for one question of a checked paper test. Each entry is a
 * server path relative to link; tapping a page opens it in PhotoViewActivity.
 */
public class ExtraSupplyImageAdapter extends RecyclerView.Adapter<ExtraSupplyImageAdapter.MyViewHolder> {

    private Activity activity;
    private List<String> mList;
    private String link;

    public ExtraSupplyImageAdapter(Activity activity, List<String> mList, String link) {
        this.activity = activity;
        this.mList = mList;
        this.link = link;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_selected_file_dialog_old, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Paths come escaped like the main page's ImgUrl, which the question adapters unescape the
        // same way.
        final String path = mList.get(position).replace("\\", "");
        Picasso.with(activity).load(link + path).placeholder(R.drawable.ic_img_load).into(holder.imgSelectedFile);
        // Pages on the server cannot be removed here.
        holder.imgRemove.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoViewActivity.class);
                intent.putExtra("From", "Result");
                intent.putExtra("Path", path);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgSelectedFile, imgRemove;

        MyViewHolder(View view) {
            super(view);
            imgSelectedFile = view.findViewById(R.id.imgSelectedFile);
            imgRemove = view.findViewById(R.id.imgRemove);
        }
    }
}
