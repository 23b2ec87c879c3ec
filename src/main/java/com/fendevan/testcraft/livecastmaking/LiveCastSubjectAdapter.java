/*
 * Lists subjects, each row showing semester, name and division with an icon chosen from the
 * subject name. Tapping a row passes its position to the OnClickUser callback given to the
 * constructor, and the caller then reads the subject from its own list at that index.
 */
package com.fendevan.testcraft.livecastmaking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.utils.AppUtils;

import java.util.List;

public class LiveCastSubjectAdapter extends RecyclerView.Adapter<LiveCastSubjectAdapter.MyViewHolder> {

    List<SubjectModel> listSubject;
    OnClickUser onClickUser;
    private Context ctx;

    public LiveCastSubjectAdapter(Context ctx, List<SubjectModel> listSubject, OnClickUser onClickUser) {
        this.listSubject = listSubject;
        this.ctx = ctx;
        this.onClickUser = onClickUser;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_subject_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Joins the parts as "sem-name (division)": sem "5", name "Physics" and division "A" give
        // "5-Physics (A)", and a null part prints as "null".
        holder.tvSubjectName.setText(listSubject.get(position).getSem() + "-" + listSubject.get(position).getName() + " (" + listSubject.get(position).getDivision() + ")");
        // AppUtils.getSubjectIcon maps the subject name to a drawable resource id.
        holder.ivSubjectThumb.setImageResource(AppUtils.getSubjectIcon(ctx, listSubject.get(position).getName()));

        // The listener is set again on each bind, so a reused row reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUser.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listSubject.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectName;
        ImageView ivSubjectThumb;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSubjectName = itemView.findViewById(R.id.tvSubjectName);
            ivSubjectThumb = itemView.findViewById(R.id.ivSubjectThumb);
        }
    }

    /**
     * The caller implements this and uses the position to index the list it gave the adapter.
     */
    public interface OnClickUser {
        void click(int position);
    }
}
