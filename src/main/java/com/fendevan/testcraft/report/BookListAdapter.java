/*
 * RecyclerView adapter that renders each BookForReportModel as a row with its name, percentage
 * text and progress bar, and on tap opens ChapterForReportActivity for that book. It holds the
 * list it was given rather than a copy, so the count and rows follow that list's current contents.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SubjectModel;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.MyViewHolder> {

    private Context ctx;
    private List<BookForReportModel> mList;
    /**
     * Forwarded unchanged to every chapter screen this adapter opens.
     */
    private SubjectModel subjectModel;

    public BookListAdapter(Context ctx, List<BookForReportModel> mList, SubjectModel subjectModel) {
        this.ctx = ctx;
        this.mList = mList;
        this.subjectModel = subjectModel;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_for_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final BookForReportModel model = mList.get(position);
        holder.txtBookName.setText(model.getBookName());
        holder.textViewPersantage.setText(model.getPer() + "%");
        // Per "75" shows "75%" and sets progress to 75; "75.5", "" or null makes Integer.valueOf
        // throw NumberFormatException during binding.
        holder.progress.setProgress(Integer.valueOf(model.getPer()));
        // The mind-map icon is hidden on every book row.
        holder.imgMindMap.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the three extras ChapterForReportActivity reads: the subject, the book id
                // it posts as BookId, and the book name it uses as the toolbar title.
                Intent intent = new Intent(ctx, ChapterForReportActivity.class);
                intent.putExtra("SubjectModel", subjectModel);
                intent.putExtra("bookId", model.getBookid());
                intent.putExtra("Bname", model.getBookName());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookName;
        TextView textViewPersantage;
        ProgressBar progress;
        ImageView imgMindMap;

        public MyViewHolder(@NonNull View view) {
            super(view);
            txtBookName = view.findViewById(R.id.txtBookName);
            textViewPersantage = view.findViewById(R.id.textViewPersantage);
            progress = view.findViewById(R.id.progress);
            imgMindMap = view.findViewById(R.id.imgMindMap);
        }
    }
}
