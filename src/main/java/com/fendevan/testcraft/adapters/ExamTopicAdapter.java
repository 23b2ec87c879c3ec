/*
 * Lists the topic names of one exam unit as plain text rows, one row for each UnitTopicModel in
 * the list given to the constructor. ExamUnitAdapter builds one of these for each unit row it
 * binds.
 */
package com.fendevan.testcraft.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.UnitTopicModel;

import java.util.List;

public class ExamTopicAdapter extends RecyclerView.Adapter<ExamTopicAdapter.MyViewHolder> {

    List<UnitTopicModel> mList;

    public ExamTopicAdapter( List<UnitTopicModel> list) {
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exam_topic, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The topic is read by position at bind time, so later changes to the shared list show
        // only after a notify call.
        holder.txtTopicName.setText(mList.get(position).getTopicName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since the row count is taken straight from its size.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTopicName;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtTopicName=itemView.findViewById(R.id.txtTopicName);

        }
    }
}
