/*
 * Draws one numbered, colour-coded box per question in a single test section and sends taps back
 * to the test screen. onBindViewHolder numbers the boxes from 1 and first picks grey for
 * unvisited, red for visited without an answer, or green for answered. Review then sets yellow and
 * the current question sets blue, each overriding the earlier colour. A tap passes secPos, the
 * section's index, and the box position to the static
 * CustomCeTypeTestTakingOneByOneActivity.reClick.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.cetypetest.CeQuestionDetailModel.QueSectionDetail;

import java.util.List;

public class CustomCeTestQuestionAdapter extends RecyclerView.Adapter<CustomCeTestQuestionAdapter.MyViewHolder> {
    private Activity activity;
    private Context ctx;
    private String testID, testStudentID;
    List<QueSectionDetail.QueList> arrQueList;
    /**
     * Index of this section in the parent list, set by CustomCeTestSectionAdapter and sent with
     * every tap so reClick can find the question.
     */
    int secPos;

    CustomCeTestQuestionAdapter(Context ctx, Activity act, int secPos, String testID, String testStudentID, List<QueSectionDetail.QueList> arrQueList) {
        this.activity = act;
        this.ctx = ctx;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.secPos = secPos;
        this.arrQueList = arrQueList;
    }

    @Override
    public CustomCeTestQuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_question_child_item, parent, false);
        return new CustomCeTestQuestionAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.e("CE Adapter ", "Position : " + position);
        QueSectionDetail.QueList data = arrQueList.get(position);

        // Numbers start at 1 and restart in each section, because position counts within this
        // adapter only.
        holder.txtQuestionCountBox.setText((position + 1) + "");
        // getVisited, getReview and getIsSelected are called with equalsIgnoreCase directly, so
        // they must not return null.
        if (data.getVisited().equalsIgnoreCase("1")) {
            // An answer counts as missing when it is null, empty, or the text "null" in any case.
            if (data.getGAnswer() == null || data.getGAnswer().equalsIgnoreCase("") || data.getGAnswer().equalsIgnoreCase("null")) {
                holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
            } else {
                holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));
            }

        } else {
            holder.txtQuestionCountBox.setBackgroundColor(Color.parseColor("#aaaaaa"));
        }

        // Later checks overwrite earlier colours, so selected (blue) beats review (yellow), which
        // beats the visit colours. For example, a visited, answered question marked for review
        // shows yellow, not green.
        if (data.getReview().equalsIgnoreCase("1")) {
            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
        }
        if (data.getIsSelected().equalsIgnoreCase("true")) {
            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.blue));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the host activity is the one-by-one test screen.
                if (activity instanceof CustomCeTypeTestTakingOneByOneActivity) {
                    {
                        CustomCeTypeTestTakingOneByOneActivity.reClick(secPos, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrQueList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestionCountBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtQuestionCountBox = itemView.findViewById(R.id.txtQuestionCountBox);
        }
    }
}
