/*
 * Lists the sections of a test result, each row showing the section name above a five-column grid
 * of question boxes. On every bind it creates a fresh question adapter for that row. It hands that
 * adapter the row position as the section index, together with the test ids, the section's
 * questions and the online flag, so that taps in a grid can be traced back to their section.
 */
package com.fendevan.testcraft.cetypetest.result;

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
import com.fendevan.testcraft.cetypetest.CeQuestionDetailModel;

import java.util.List;

public class CeTestResultSectionAdapter extends RecyclerView.Adapter<CeTestResultSectionAdapter.MyViewHolder> {

    private String testID;
    private String testStudentID;
    private Context ctx;
    private String TAG;
    private Activity activity;
    private List<CeQuestionDetailModel.QueSectionDetail> arrQueSectionDetail;
    private String isOnline;

    /**
     * The online flag and the test ids are only passed through to each question adapter; the
     * section list decides how many rows there are.
     */
    public CeTestResultSectionAdapter(Context ctx, Activity activity, String TAG, String testID, String testStudentID, List<CeQuestionDetailModel.QueSectionDetail> arrQueSectionDetail, String isOnline) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.TAG = TAG;
        this.arrQueSectionDetail = arrQueSectionDetail;
        this.isOnline = isOnline;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_ce_type_test_child_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("CE Adapter ", "Position : " + position);
        final CeQuestionDetailModel.QueSectionDetail queSectionDetail = arrQueSectionDetail.get(position);
        holder.txtSectionName.setText(queSectionDetail.getName());
        // The layout manager and adapter are replaced on each bind, so a recycled row shows the
        // questions of the section now bound to it.
        holder.rcvQuestions.setLayoutManager(new GridLayoutManager(activity, 5));
        // The row position becomes secPos, so the question adapter reports taps against this
        // section's index in the list.
        holder.rcvQuestions.setAdapter(new CeTestResultQuestionAdapter(ctx, activity, position, testID, testStudentID, queSectionDetail.getQueList(),isOnline));
    }

    @Override
    public int getItemCount() {
        // One row per section; an empty list shows no rows.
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
            txtSectionName = (TextView) itemView.findViewById(R.id.txtSectionName);
            rcvQuestions = (RecyclerView) itemView.findViewById(R.id.rcvQuestions);
        }
    }

}
