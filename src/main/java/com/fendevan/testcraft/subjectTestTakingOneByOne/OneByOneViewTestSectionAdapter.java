/*
 * Lists a test's sections; each row shows the section name above a five-column grid of numbered
 * question buttons built by OneByOneViewTestTakingQuestionAdapter. Before building that grid, the
 * per-question mark is derived from the section's total marks and question count. It is passed to
 * the child adapter together with the section's position, so a tap on a button can be traced back
 * to its section.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne;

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
import com.fendevan.testcraft.models.TestSectionModel;

import java.util.List;

public class OneByOneViewTestSectionAdapter extends RecyclerView.Adapter<OneByOneViewTestSectionAdapter.MyViewHolder> {

    /**
     * Recomputed on each bind for the section being bound, so it holds the value from the most
     * recently bound section.
     */
    private int totalMarks = 1;
    List<TestSectionModel> mList;
    Context ctx;
    private Activity activity;
    String testID, testStudentID;
    List<String> HintList;
    String TAG, from;

    public OneByOneViewTestSectionAdapter(Context context, Activity mActivity, String tag, String mTestID, String strTestStudentID, List<TestSectionModel> mList, List<String> hintList, String from) {
        this.activity = mActivity;
        ctx = context;
        testID = mTestID;
        testStudentID = strTestStudentID;
        TAG = tag;
        this.mList = mList;
        HintList = hintList;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_onebyone_view_test_section, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("test Section Adapter ", "Position : " + position);
        final TestSectionModel sectionModel = mList.get(position);
        holder.txtSectionName.setText(sectionModel.getName());

        // Both values are parsed as floats and truncated, so "10.5" becomes 10. Text that is not
        // numeric throws NumberFormatException.
        int tMarks = (int) Float.parseFloat(sectionModel.getMarks()); // Total marks
        int tQuestion = (int) Float.parseFloat(sectionModel.getTotalQuestion()); // Total Question

        // Uses integer division: 10 marks over 4 questions gives 2. With one question or none the
        // total itself is used, which also avoids dividing by zero, and a total of 0 is raised to
        // 1.
        if (tQuestion > 1) {
            totalMarks = tMarks / tQuestion;
        } else {
            totalMarks = tMarks;
            if (totalMarks == 0) {
                totalMarks = 1;
            }
        }
        holder.rcvQuestions.setLayoutManager(new GridLayoutManager(ctx, 5));
        // A new child adapter is created on every bind. `position` becomes the child's section
        // index for click handling.
        holder.rcvQuestions.setAdapter(new OneByOneViewTestTakingQuestionAdapter(ctx, position, activity,
                from, testID, testStudentID, sectionModel.getSectionID(), sectionModel.getListImp(), totalMarks, HintList));
        holder.rcvQuestions.getAdapter().notifyDataSetChanged();
    }

    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int i) {
        Log.e("test Section Adapter ", "Position  item : " + i);
        return super.getItemId(i);

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rcvQuestions;
        TextView txtSectionName;

        public MyViewHolder(View view) {
            super(view);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            rcvQuestions = view.findViewById(R.id.rcvQuestions);
        }
    }

}
