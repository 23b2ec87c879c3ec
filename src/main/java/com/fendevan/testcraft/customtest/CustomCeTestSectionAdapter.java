/*
 * Lists the sections of a test, each as a title over a five-column grid of question boxes. For
 * every bound section, onBindViewHolder builds a new CustomCeTestQuestionAdapter for that
 * section's question list and gives it the section's position as secPos. A tap on any box
 * therefore reports both the section and question index. This adapter passes the test and student
 * IDs through to the child adapters and uses them for nothing else.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.cetypetest.CeQuestionDetailModel.QueSectionDetail;

import java.util.List;

public class CustomCeTestSectionAdapter extends RecyclerView.Adapter<CustomCeTestSectionAdapter.MyViewHolder> {
    private Activity activity;
    private Context ctx;
    private String testID, testStudentID;
    private String TAG;
    private List<QueSectionDetail> arrQueSectionDetail;

    public CustomCeTestSectionAdapter(Context ctx, Activity act, String TAG, String testID, String testStudentID, List<QueSectionDetail> arrQueSectionDetail) {
        this.activity = act;
        this.ctx = ctx;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.TAG = TAG;
        this.arrQueSectionDetail = arrQueSectionDetail;

    }

    @Override
    public CustomCeTestSectionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_ce_type_test_child_item, parent, false);
        return new CustomCeTestSectionAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("CE Adapter ", "Position : " + position);

        QueSectionDetail arrSectionData = arrQueSectionDetail.get(position);

        holder.txtSectionName.setText(arrSectionData.getName());
        // A new layout manager and adapter are set on every bind, so a recycled row drops the
        // previous section's grid and shows the new one, five boxes per row.
        holder.rcvQuestions.setLayoutManager(new GridLayoutManager(activity, 5));
        // position becomes the child's secPos. For example, boxes in the third section report
        // secPos 2.
        CustomCeTestQuestionAdapter customCeTestQuestionAdapter = new CustomCeTestQuestionAdapter(ctx, activity, position, testID, testStudentID, arrSectionData.getQueList());
        holder.rcvQuestions.setAdapter(customCeTestQuestionAdapter);

    }

    @Override
    public int getItemCount() {
        // One row per section; a section with no questions still shows its title above an empty
        // grid.
        return arrQueSectionDetail.size();
    }

    @Override
    public long getItemId(int position) {

        Log.e("test Section Adapter ", "Position  item : " + position);
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName;
        RecyclerView rcvQuestions;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            rcvQuestions = itemView.findViewById(R.id.rcvQuestions);
        }
    }
}
