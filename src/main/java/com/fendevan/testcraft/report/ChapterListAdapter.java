/*
 * Binds a list of chapter report rows to RecyclerView items, each showing the chapter name, a
 * percent label and a progress bar. Tapping a row opens TopicForReportActivity with the subject,
 * book id, chapter id and chapter name as extras. Tapping the mind-map image opens
 * PhotoViewActivity with a URL built from the row's mind-map value. The list passed to the
 * constructor is kept by reference and read on every bind and count.
 */
package com.fendevan.testcraft.report;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.List;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.MyViewHolder> {

    private Context ctx;
    private List<ChapterForReportModel> mList;
    private String bookId;
    private SubjectModel subjectModel;

    /**
     * subjectModel and bookId are not taken from the rows; they are forwarded unchanged to every
     * topic screen opened from this adapter.
     */
    public ChapterListAdapter(Context ctx, List<ChapterForReportModel> mList, SubjectModel subjectModel, String bookId) {
        this.ctx = ctx;
        this.mList = mList;
        this.bookId = bookId;
        this.subjectModel = subjectModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_for_report, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // model is final so the click listeners below can capture this row's data.
        final ChapterForReportModel model = mList.get(position);
        holder.txtBookName.setText(model.getChapName());
        // A non-empty percent must be an integer string such as "75", or Integer.valueOf throws.
        // When it is empty, the label shows 0 % and the progress bar is reset to 0.
        if (!model.getChapPer().isEmpty()) {
            holder.textViewPersantage.setText(model.getChapPer() + "%");
            holder.progress.setProgress(Integer.valueOf(model.getChapPer()));
        } else {
            holder.textViewPersantage.setText("0 %");
            holder.progress.setProgress(0);
        }
        // A new listener is set on every bind and replaces the one left by whatever row this
        // recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extra keys must match the ones TopicForReportActivity reads in onCreate. It
                // reads SubjectModel back with getSerializableExtra.
                Intent intent = new Intent(ctx, TopicForReportActivity.class);
                intent.putExtra("SubjectModel", subjectModel);
                intent.putExtra("chapterId", model.getChepID());
                intent.putExtra("bookId", bookId);
                intent.putExtra("Cname", model.getChapName());
                
                ctx.startActivity(intent);
            }
        });
        holder.imgMindMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoIntent = new Intent(ctx, PhotoViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets this start succeed even when ctx is not an Activity
                // context.
                photoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URL is the base returned by TcAPI.server, then "upload/", then the row's
                // mind-map value.
                photoIntent.putExtra("PhotoUrl", TcAPI.server("https://media.app.example/") + "upload/" +
                        model.getMindMap());
                ctx.startActivity(photoIntent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the four views once per inflated item, so later binds reuse them instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookName;
        TextView textViewPersantage;
        ProgressBar progress;
        ImageView imgMindMap;

        public MyViewHolder(View view) {
            super(view);
            txtBookName = (TextView) view.findViewById(R.id.txtBookName);
            textViewPersantage = (TextView) view.findViewById(R.id.textViewPersantage);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            imgMindMap = (ImageView) view.findViewById(R.id.imgMindMap);
        }
    }
}
