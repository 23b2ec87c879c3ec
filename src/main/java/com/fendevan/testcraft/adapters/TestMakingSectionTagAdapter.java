/*
 * Shows one selectable tag per test section with its progress count and highlights the tag at
 * SelectedPosition. SelectedPosition starts at 0, so the first section is highlighted until
 * setSelectedPosition is called.
 */
package com.fendevan.testcraft.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.TestMakingSectionModel;

import java.util.List;

public class TestMakingSectionTagAdapter extends RecyclerView.Adapter<TestMakingSectionTagAdapter.MyViewHolder> {

    private List<TestMakingSectionModel> sectionTagList;
    private int SelectedPosition = 0;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionTag;

        public MyViewHolder(View view) {
            super(view);
            txtSectionTag = (TextView) view.findViewById(R.id.txtSectionTag);
        }
    }

    public TestMakingSectionTagAdapter(List<TestMakingSectionModel> sectionTagList) {
        this.sectionTagList = sectionTagList;
    }

    @Override
    public TestMakingSectionTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_tag_view, parent, false);
        return new TestMakingSectionTagAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The label and counts come only from the section's first question-type entry, so every
        // section needs at least one. With 3 questions added out of 10, the label ends in "( 3/10
        // )".
        String strCount = "( " + sectionTagList.get(position).getQuetypeList().get(0).getTotaladdedque() + "/"
                + sectionTagList.get(position).getQuetypeList().get(0).getTotalque() + " )";
        holder.txtSectionTag.setText(sectionTagList.get(position).getQuetypeList().get(0).getSecname() + strCount);

        // Both branches set the background and the text color because holders are recycled. Only
        // the background drawable differs; the text is white in both.
        if (SelectedPosition == position) {
            holder.txtSectionTag.setBackgroundResource(R.drawable.back_round_view_all);
            holder.txtSectionTag.setTextColor(Color.WHITE);
        } else {
            holder.txtSectionTag.setBackgroundResource(R.drawable.rounded_corner_button);
            holder.txtSectionTag.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return sectionTagList.size();
    }

    public int getSelectedPosition() {
        return SelectedPosition;
    }

    /**
     * Changing the selection rebinds every row, so the old tag loses its highlight and the new one
     * gains it. The value isn't range-checked, so a position outside the list highlights nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.SelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
