/*
 * Lists exam units, each row showing the unit name above a nested RecyclerView of that unit's
 * topics. onBindViewHolder sets a fresh ExamTopicAdapter over the unit's topic list on every bind,
 * so a recycled row drops the topics of the unit it showed before.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ExamUnitModel;

import java.util.List;

public class ExamUnitAdapter extends RecyclerView.Adapter<ExamUnitAdapter.MyViewHolder> {

    private Context ctx;
    private List<ExamUnitModel> mList;

    public ExamUnitAdapter(Context ctx, List<ExamUnitModel> list) {
        this.ctx = ctx;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exam_unit, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txtTitle.setText(mList.get(position).getName());

        // getListTopic must not be null, because ExamTopicAdapter takes its row count from that
        // list's size.
        ExamTopicAdapter adapter=new ExamTopicAdapter(mList.get(position).getListTopic());
        holder.rcvTopic.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        // One row for each unit in the list, read live from the list given to the constructor.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        RecyclerView rcvTopic;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtTitle=itemView.findViewById(R.id.txtTitle);
            rcvTopic=itemView.findViewById(R.id.rcvTopic);

        }
    }
}
