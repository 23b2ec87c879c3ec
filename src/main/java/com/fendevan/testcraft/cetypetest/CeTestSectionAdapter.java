/*
 * Lists a test's sections, each shown as its title above a five-column grid of its questions built
 * by CeTestQuestionAdapter. The section list's size sets the row count, so the list must be
 * non-null. Each row's position is passed down as the section index that question taps report back
 * through reClick.
 */
package com.fendevan.testcraft.cetypetest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;

import java.util.List;

public class CeTestSectionAdapter extends RecyclerView.Adapter<CeTestSectionAdapter.MyViewHolder> {
    private Context ctx;
    private Activity activity;
    private List<CeQuestionDetailModel.QueSectionDetail> arrQueSectionDetail;
    private String testID;
    private String testStudentID;
    private String TAG;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSectionName;
        RecyclerView rcvQuestions;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            rcvQuestions = itemView.findViewById(R.id.rcvQuestions);
        }
    }

    public CeTestSectionAdapter(Context ctx, Activity act, String tag, String tid, String testStuId, List<CeQuestionDetailModel.QueSectionDetail> arrQueSectionDetail) {
        activity = act;
        this.ctx = ctx;
        this.testID = tid;
        this.testStudentID = testStuId;
        this.TAG = tag;
        this.arrQueSectionDetail = arrQueSectionDetail;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_ce_type_test_child_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Log.e("CE Adapter ", "Position : " + position);
        CeQuestionDetailModel.QueSectionDetail queSectionDetail = arrQueSectionDetail.get(position);

        holder.txtSectionName.setText(queSectionDetail.getName());
        // A new layout manager and question adapter are made on every bind, so rebinding a section
        // rebuilds its grid from the questions' current values, including their colours.
        holder.rcvQuestions.setLayoutManager(new GridLayoutManager(activity, 5));
        // The section's QueList must be non-null, because the question adapter uses its size as
        // the cell count.
        holder.rcvQuestions.setAdapter(new CeTestQuestionAdapter(ctx, activity, position, testID, testStudentID, queSectionDetail.getQueList()));
    }

    @Override
    public int getItemCount() {
        return arrQueSectionDetail.size();
    }

    @Override
    public long getItemId(int position) {
        // Logs the position, then returns the base value, which is RecyclerView.NO_ID.
        Log.e("test Section Adapter ", "Position  item : " + position);
        return super.getItemId(position);

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
