/*
 * Shows a read-only list of test sections, one row per CustomTestSectionInfo, each displaying the
 * section name and its question count. RecyclerView calls onCreateViewHolder to inflate a row,
 * MyViewHolder looks up its views once, and onBindViewHolder then fills the row for a position
 * from mList. The list reference passed in is kept as is, so the caller must notify this adapter
 * after changing that list.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class CustomTestSectionInfoAdapter extends RecyclerView.Adapter<CustomTestSectionInfoAdapter.MyViewHolder> {

    Activity activity;
    List<CustomTestSectionInfo> mList;
    SessionManager sessionManager;

    public CustomTestSectionInfoAdapter(Activity activity, List<CustomTestSectionInfo> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_item_section_info_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        final CustomTestSectionInfo model = mList.get(i);
        myViewHolder.txtSectionName.setText(model.getName());
        // Concatenating with an empty string hands setText text whatever the type of the count,
        // since a bare int would be read as a string resource id.
        myViewHolder.txtTotalQue.setText(model.getTotalQuestion() + "");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName, txtTotalQue;

        TextView txtMarksPerQue;
        TextView txtTotalMarks;
        ImageView imgDelete;

        /**
         * The holder resolves all five row views by id once per inflated row, so rebinding
         * recycled rows needs no further lookups.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSectionName = (TextView) itemView.findViewById(R.id.txtSectionName);
            txtTotalQue = (TextView) itemView.findViewById(R.id.txtTotalQue);
            txtMarksPerQue = (TextView) itemView.findViewById(R.id.txtMarksPerQue);
            txtTotalMarks = (TextView) itemView.findViewById(R.id.txtTotalMarks);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }

}
