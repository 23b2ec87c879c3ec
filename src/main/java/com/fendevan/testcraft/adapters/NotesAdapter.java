/*
 * Binds notes into item_notes rows, always filling title and subject, and showing creator and date
 * only for note types other than "1" and "2".
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.NoteModel;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {

    private Context ctx;
    private List<NoteModel> mList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle,txtSubject,txtDate,txtCreatedBy;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtSubject = (TextView) view.findViewById(R.id.txtSubject);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtCreatedBy = (TextView) view.findViewById(R.id.txtCreatedBy);

        }
    }


    /**
     * Keeps the caller's list by reference; ctx is stored but not used when binding.
     */
    public NotesAdapter(Context ctx, List<NoteModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final NoteModel model = mList.get(position);
        // Types "1" and "2" (case-insensitive) hide subject, creator and date. Any other type,
        // including an empty one, shows all three and fills creator and date. Setting visibility
        // in both branches stops a recycled row from keeping the previous row's state.
        if (model.getNoteType().equalsIgnoreCase( "1") || model.getNoteType().equalsIgnoreCase("2")){
            holder.txtSubject.setVisibility(View.GONE);
            holder.txtCreatedBy.setVisibility(View.GONE);
            holder.txtDate.setVisibility(View.GONE);
        }else {
            holder.txtSubject.setVisibility(View.VISIBLE);
            holder.txtCreatedBy.setVisibility(View.VISIBLE);
            holder.txtCreatedBy.setText(model.getCreatedBy());
            holder.txtDate.setText(model.getCreatedDate());
            holder.txtDate.setVisibility(View.VISIBLE);
        }
        holder.txtTitle.setText(model.getTitle());
        // Subject text is set for every type; for types "1" and "2" it is filled but stays hidden.
        holder.txtSubject.setText(model.getSubjectName());
    }

    @Override
    public int getItemCount() {
        return mList.size();

    }

}
