/*
 * Shows locally picked files in a recycled grid by decoding each path to a bitmap during bind on
 * the main thread. Whether the decode succeeds decides both the thumbnail and whether the cell
 * reacts to taps. The adapter keeps the list reference it was given, so entries the caller adds or
 * removes show only after the caller notifies the adapter.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;

import java.util.ArrayList;

/**
 * Grid of the files just picked (local paths), reusing the customview_selected_file_dialog_old
 * row. Images are shown decoded and open in PhotoViewActivity on tap; a document that cannot be
 * decoded shows the document icon.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<String> mList;

    public ImageAdapter(Context ctx, ArrayList<String> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customview_selected_file_dialog_old, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listener below can capture the path of this bind.
        final String path = mList.get(position);
        // Removing is done in the section lists, not in this overview.
        holder.imgRemove.setVisibility(View.GONE);
        // decodeFile returns null for an unreadable path or a file it cannot decode as an image,
        // and that null selects the document branch; without options the whole image is decoded at
        // full size.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            holder.imgSelectedFile.setImageBitmap(bitmap);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, PhotoViewActivity.class);
                    intent.putExtra("From", "Upload");
                    intent.putExtra("Path", path);
                    ctx.startActivity(intent);
                }
            });
        } else {
            holder.imgSelectedFile.setImageResource(R.drawable.ic_document_new);
            // Clearing the listener matters because holders are recycled: without it a document
            // cell could keep the listener of an image bound there earlier and open that image's
            // path.
            holder.itemView.setOnClickListener(null);
        }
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
