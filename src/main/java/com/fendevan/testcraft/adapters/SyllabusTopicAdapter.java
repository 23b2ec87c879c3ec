/*
 * Shows a scrolling list of syllabus chapters, one row per SyllabusTopicBook, with the chapter
 * name and two icons. The reference icon opens ReferenceBankActivity with the row's book and
 * chapter IDs and names, plus a fromSyllabus flag. The mind-map icon opens PhotoViewActivity with
 * an image URL built from the row's mind-map file name. Both click handlers look the row up again
 * at click time through the holder's current adapter position.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.activities.ReferenceBankActivity;
import com.fendevan.testcraft.models.SyllabusTopicBook;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.io.Serializable;
import java.util.List;

public class SyllabusTopicAdapter extends RecyclerView.Adapter<SyllabusTopicAdapter.MyViewHolder> {

    private Context ctx;
    private List<SyllabusTopicBook> mList;
    private SessionManager sessionManager;

    public SyllabusTopicAdapter(Context ctx, List<SyllabusTopicBook> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    /**
     * Finds the row's three views once per inflated row, so binding a recycled row does not search
     * the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubTopic;
        ImageView imgReference,imgMindmap;

        MyViewHolder(View view) {
            super(view);
            txtSubTopic = view.findViewById(R.id.txtSubTopic);
            imgReference = view.findViewById(R.id.imgReference);
            imgMindmap = view.findViewById(R.id.imgMindmap);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subtopic_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The click listeners are set again on every bind, so a recycled holder's earlier
        // listeners are replaced.
        holder.txtSubTopic.setText(mList.get(position).getChapter());

        holder.imgReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, ReferenceBankActivity.class);
                // A new task is required when an activity is started from a Context that is not an
                // Activity, which ctx may be.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromSyllabus", true);
                // getAdapterPosition gives the row's position at click time, so items that shifted
                // after binding still resolve correctly. It returns -1 when the row has been
                // removed, and the list lookup would then throw.
                intent.putExtra("bookId", mList.get(holder.getAdapterPosition()).getFKBookID());
                intent.putExtra("bookName", mList.get(holder.getAdapterPosition()).getBookName());
                intent.putExtra("chapterId", mList.get(holder.getAdapterPosition()).getChapterID());
                intent.putExtra("chapterName", mList.get(holder.getAdapterPosition()).getChapter());
                ctx.startActivity(intent);
            }
        });

        holder.imgMindmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, PhotoViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URL is the base from TcAPI.server, then "upload/", then the mind-map file
                // name. With a base ending in "/" and file "map.png", it ends in
                // "/upload/map.png".
                intent.putExtra("PhotoUrl", TcAPI.server("https://media.quizapp.example/") + "upload/" + mList.get(holder.getAdapterPosition()).getMindMap());
                ctx.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
