/*
 * Shows one row per result section, with its name and its score written as got marks over total
 * marks.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ResultSectionModel;

import java.util.List;

public class ResultSectionAdapter extends RecyclerView.Adapter<ResultSectionAdapter.MyViewHolder> {
    private Context ctx;
    private List<ResultSectionModel> mList;

    public ResultSectionAdapter(Context ctx, List<ResultSectionModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_section, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ResultSectionModel model = mList.get(position);

        holder.txtSectionName.setText(model.getName());

        // The two values are joined as strings, so a got mark of 18 and a total of 25 show as
        // "18/25".
        holder.txtMarks.setText(model.getGotMarks() + "/" + model.getTotalMarks());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName, txtMarks;

        public MyViewHolder(View view) {
            super(view);

            txtSectionName = view.findViewById(R.id.txtSectionName);
            txtMarks = view.findViewById(R.id.txtMarks);
        }
    }
}
