/*
 * Shows one icon per file attached to a help option and opens a matching viewer when it is tapped.
 * The icon depends on FileType and on the end of the file name, but the tap target depends only on
 * the name's ending. mp4 files open VideoViewActivity, and png or jpg files open
 * HelpPhotoOnlineViewerActivity. Both receive the session base link plus "Upload/" plus the file
 * name. Files with any other ending keep the attachment icon and do nothing when tapped.
 */
package com.fendevan.testcraft.help;

import android.content.Context;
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

public class HelpOptionFileAdapter extends RecyclerView.Adapter<HelpOptionFileAdapter.MyViewHolder> {
    private Context ctx;
    private List<Help.HOFile> mList;
    private SessionManager sessionManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFile;
        public MyViewHolder(View view) {
            super(view);
            ivFile = view.findViewById(R.id.ivFile);
        }
    }


    public HelpOptionFileAdapter(Context ctx, List<Help.HOFile> mList) {
        this.ctx = ctx;
        this.mList = mList;
        // The session is used here only to build download URLs when a file is tapped.
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemInflor = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_file, parent, false);
        return new MyViewHolder(itemInflor);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Help.HOFile file = mList.get(position);

        // FileType "1" selects the web icons, and any other value selects the mobile icons. A name
        // ending in none of mp4, png or jpg keeps the layout's attachment icon, set again here
        // so a recycled row does not keep the previous file's icon.
        holder.ivFile.setImageResource(R.drawable.ph_attach);
        if (file.getFileType().equals("1")) {
            // endsWith is case-sensitive and matches the bare suffix, so "clip.MP4" falls through
            // to the attachment icon, while a name ending in "xmp4" with no dot still counts as a
            // video.
            if (file.getFileName().endsWith("mp4")){
                holder.ivFile.setImageResource(R.drawable.help_web_video);
            }else if (file.getFileName().endsWith("png")) {
                holder.ivFile.setImageResource(R.drawable.help_web_image);
            }else if (file.getFileName().endsWith("jpg")) {
                holder.ivFile.setImageResource(R.drawable.help_web_image);
            }
        } else {
            if (file.getFileName().endsWith("mp4")){
                holder.ivFile.setImageResource(R.drawable.help_mobile_video);
            }else if (file.getFileName().endsWith("png")) {
                holder.ivFile.setImageResource(R.drawable.help_mobile_image);
            }else if (file.getFileName().endsWith("jpg")) {
                holder.ivFile.setImageResource(R.drawable.help_mobile_image);
            }
        }


        // A new listener is set on every bind, replacing the one left from the row's previous
        // file, and it captures this position's file.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (file.getFileName().endsWith("mp4")){
                    Intent intent = new Intent(ctx, VideoViewActivity.class);
                    // The URL is plain concatenation: a base link B and the name a.mp4 give
                    // "BUpload/a.mp4", so B must end with a slash for the path to be valid; the
                    // URL is passed under the key PhotoUrl.
                    intent.putExtra("PhotoUrl",sessionManager.getLink() + "Upload/" + file.getFileName());
                    ctx.startActivity(intent);
                }else if (file.getFileName().endsWith("png")) {
                    // png and jpg names open the same online viewer, which reads the "img" extra
                    // as a URL for Glide.
                    Intent intent = new Intent(ctx, HelpPhotoOnlineViewerActivity.class);
                    intent.putExtra("img", sessionManager.getLink() + "Upload/" + file.getFileName());
                    ctx.startActivity(intent);
                }else if (file.getFileName().endsWith("jpg")) {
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
}
