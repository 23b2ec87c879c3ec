/*
 * Shows sub question types as rows with a name and a count, reusing the test_item_section_info
 * layout with its icon hidden.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SubQueTypeModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class TestSectionInfoSubQuesTypeAdapter extends RecyclerView.Adapter<TestSectionInfoSubQuesTypeAdapter.MyViewHolder> {
    List<SubQueTypeModel> mList;
    Activity activity;
    SessionManager sessionManager;

    public TestSectionInfoSubQuesTypeAdapter(Activity activity, List<SubQueTypeModel> mList) {
        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_section_info, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SubQueTypeModel model = mList.get(position);
        holder.txtQuestionType.setText(model.getName());
        holder.txtQueCount.setText(model.getCount());
        // The layout is shared with TestSectionInfoBaseOnBookAdapter, which fills this icon. Here
        // it is hidden on every bind and never shown again, so recycled rows also stay without an
        // icon.
        holder.imgQuesIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Binds the same view IDs as the book-based adapter, because both adapters inflate the same
     * layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestionType, txtQueCount;
        ImageView imgQuesIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtQuestionType = itemView.findViewById(R.id.txtQuestionType);
            txtQueCount = itemView.findViewById(R.id.txtQuesCount);
            imgQuesIcon = itemView.findViewById(R.id.imgQueIcon);
        }
    }
}
