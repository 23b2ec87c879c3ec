/*
 * Draws one section's questions as numbered cells whose background colour shows each question's
 * state, and passes a cell tap on to the test-taking screen. CeTestSectionAdapter creates one
 * instance per section and hands it the section's index as secPos along with that section's
 * question list. A tap sends the section index and the cell position to
 * CeTypeTestTakingOneByOneActivity.reClick, but only when the hosting activity is that class.
 */
package com.fendevan.testcraft.cetypetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;

import java.util.List;

public class CeTestQuestionAdapter extends RecyclerView.Adapter<CeTestQuestionAdapter.MyViewHolder> {
    int secPos;
    List<CeQuestionDetailModel.QueSectionDetail.QueList> arrQueList;
    private Context ctx;
    private Activity activity;
    private long mLastClickTime = 0;

    private String testID;
    private String testStudentID;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtQuestionCountBox;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtQuestionCountBox = itemView.findViewById(R.id.txtQuestionCountBox);

        }
    }

    CeTestQuestionAdapter(Context ctx, Activity act, int secPos, String tid, String testStuId, List<CeQuestionDetailModel.QueSectionDetail.QueList> arrQueList) {
        activity = act;
        this.ctx = ctx;
        this.testID = tid;
        this.testStudentID = testStuId;
        this.secPos = secPos;
        this.arrQueList = arrQueList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_question_child_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Log.e("CE Adapter ", "Position : " + position);
        final CeQuestionDetailModel.QueSectionDetail.QueList queList = arrQueList.get(position);
        holder.txtQuestionCountBox.setText(arrQueList.get(position).getQueNo());
        // Colours are applied in order and the last one wins: grey if not visited, red if visited
        // and unanswered, green if visited and answered. Example: visited "1", GAnswer "B", review
        // "1", isSelected "false" gives green, then yellow.
        if (queList.getVisited().equalsIgnoreCase("1")) {
            if (queList.getGAnswer() == null || queList.getGAnswer().equalsIgnoreCase("") || queList.getGAnswer().equalsIgnoreCase("null")) {
                holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
            } else {
                holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));

            }
        } else {
            holder.txtQuestionCountBox.setBackgroundColor(Color.parseColor("#aaaaaa"));
        }

        // Review overrides any visited colour but not selection, which is checked after this.
        if (queList.getReview().equalsIgnoreCase("1")) {
            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
        }

        // Selection is applied last, so the current question shows blue whatever its other state.
        if (queList.getIsSelected().equalsIgnoreCase("true")) {
            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.blue));

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each section's grid has its own timestamp, so quick taps in two different
                // sections both go through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                if (activity instanceof CeTypeTestTakingOneByOneActivity) {
                    // Uses the position captured when this cell was bound; if the list changes
                    // without a rebind, the tap reports that old position.
                    CeTypeTestTakingOneByOneActivity.reClick(secPos, position);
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
        // The base implementation returns RecyclerView.NO_ID, so items carry no stable ids.
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
