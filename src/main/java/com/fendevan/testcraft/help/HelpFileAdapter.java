/*
 * A RecyclerView adapter for one help entry's attachments, drawn as icons in item_help_file rows.
 * The icon depends on two things: getFileType, where "1" selects the web set and anything else the
 * mobile set, and the file name's ending. Tapping a row builds a URL from the session link,
 * "Upload/" and the file name. A name ending in mp4 opens VideoViewActivity, and one ending in png
 * or jpg opens HelpPhotoOnlineViewerActivity.
 */
package com.fendevan.testcraft.help;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class HelpFileAdapter extends RecyclerView.Adapter<HelpFileAdapter.MyViewHolder> {

    /**
     * Help.OriginalFile entries are read only for getFileType and getFileName.
     */
    private List<Help.OriginalFile> mList;
    private Activity ctx;
    private SessionManager sessionManager;

    public HelpFileAdapter(Activity ctx, List<Help.OriginalFile> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_file, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Help.OriginalFile file = mList.get(position);

        holder.ivFile.setImageResource(R.drawable.ph_attach);
        // The type is compared as a string, so only the exact value "1" selects the web icons. A
        // value such as "01" or " 1" falls through to the mobile icons.
        if (file.getFileType().equals("1")) {
            // Endings are compared exactly, case included, so "clip.MP4" matches none of these
            // branches. A name matching no branch keeps the attachment icon set above (the layout's
            // own), so a recycled row loses the previous icon, and does nothing on tap.
            if (file.getFileName().endsWith("mp4")) {
                holder.ivFile.setImageResource(R.drawable.help_web_video);
            } else if (file.getFileName().endsWith("png")) {
                holder.ivFile.setImageResource(R.drawable.help_web_image);
            } else if (file.getFileName().endsWith("jpg")) {
                holder.ivFile.setImageResource(R.drawable.help_web_image);
            }
        } else {
            if (file.getFileName().endsWith("mp4")) {
                holder.ivFile.setImageResource(R.drawable.help_mobile_video);
            } else if (file.getFileName().endsWith("png")) {
                holder.ivFile.setImageResource(R.drawable.help_mobile_image);
            } else if (file.getFileName().endsWith("jpg")) {
                holder.ivFile.setImageResource(R.drawable.help_mobile_image);
            }
        }

        // The listener is attached again on every bind and captures this position's file, so a
        // recycled row opens the file it is currently showing. Which screen opens depends only on
        // the name's ending and never on the file type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (file.getFileName().endsWith("mp4")) {
                    Intent i = new Intent(ctx, VideoViewActivity.class);
                    // The link and "Upload/" are joined with no separator between them. For
                    // example, a link of "base/" and a name of "a.mp4" give "base/Upload/a.mp4",
                    // so the link needs its own trailing slash. The video screen receives the URL
                    // under "PhotoUrl", not "img".
                    i.putExtra("PhotoUrl", sessionManager.getLink() + "Upload/" + file.getFileName());
                    ctx.startActivity(i);
                } else if (file.getFileName().endsWith("png")) {
                    // PNG and JPG names open the same viewer with the same URL scheme, under the
                    // key "img".
                    Intent intent = new Intent(ctx, HelpPhotoOnlineViewerActivity.class);
                    intent.putExtra("img", sessionManager.getLink() + "Upload/" + file.getFileName());
                    ctx.startActivity(intent);
                } else if (file.getFileName().endsWith("jpg")) {
                    Intent intent = new Intent(ctx, HelpPhotoOnlineViewerActivity.class);
                    intent.putExtra("img", sessionManager.getLink() + "Upload/" + file.getFileName());
                    ctx.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivFile;

        public MyViewHolder(View v) {
            super(v);
            ivFile = (ImageView) v.findViewById(R.id.ivFile);
        }
    }
}
