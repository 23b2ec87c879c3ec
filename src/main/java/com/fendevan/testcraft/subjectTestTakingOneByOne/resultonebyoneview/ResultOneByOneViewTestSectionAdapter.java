/*
 * Lists the test sections of a result screen. Each row shows the section name above a five-column
 * grid of question circles. For each row it derives a per-question mark from the section's marks
 * and question count. It then builds a fresh OneByOneViewResultQuestionAdapter with that mark, the
 * row position and the section's question list, so taps in the grid can identify the section.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview;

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

public class ResultOneByOneViewTestSectionAdapter extends RecyclerView.Adapter<ResultOneByOneViewTestSectionAdapter.MyViewHolder> {
    Context ctx;
    String testID, TAG, from, testStudentID;
    List<TestSectionModel> mList;
    List<String> HintList;
    /**
     * Holds the most recent per-question mark. It is overwritten on every bind, so it only carries
     * the value for the row being bound.
     */
    private int totalMarks = 1;

    private Activity activity;


    public ResultOneByOneViewTestSectionAdapter(Context context, Activity activity, String tag, String examID, String testStudentID, List<TestSectionModel> mList, List<String> hintList, String from) {
        this.activity = activity;
        this.ctx = context;
        this.testID = examID;
        this.testStudentID = testStudentID;
        this.TAG = tag;
        this.mList = mList;
        this.HintList = hintList;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_onebyone_view_test_section, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("test Section Adapter ", "Position : " + position);
        // Set item views based on your views and data model
        TestSectionModel tSectionModel = mList.get(position);


        holder.txtSectionName.setText(tSectionModel.getName());

        // Both values arrive as strings and are parsed as floats, then truncated: "10.5" becomes
        // 10, and "4.0" questions becomes 4.
        int marks = (int) Float.parseFloat(tSectionModel.getMarks());
        int totalQue = (int) Float.parseFloat(tSectionModel.getTotalQuestion());

        // Integer division: marks 10 over 4 questions gives 2, not 2.5, and 3 marks over 5
        // questions gives 0. With zero or one question, the section marks are used whole, and a
        // result of 0 is raised to 1.
        if (totalQue > 1) {
            totalMarks = marks / totalQue;
        } else {
            totalMarks = marks;
            if (totalMarks == 0) {
                totalMarks = 1;
            }
        }


        // Each bind installs a new grid layout manager and a new inner adapter, replacing whatever
        // the recycled row showed before.
        holder.rcvQuestions.setLayoutManager(new GridLayoutManager(ctx, 5));
        holder.rcvQuestions.setAdapter(new OneByOneViewResultQuestionAdapter(ctx,position,activity,from,testID,testStudentID,tSectionModel.getSectionID(), tSectionModel.getListImp(), totalMarks, HintList));
        // Asks the newly attached inner adapter to redraw its whole grid.
        holder.rcvQuestions.getAdapter().notifyDataSetChanged();


    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName;
        RecyclerView rcvQuestions;

        public MyViewHolder(View view) {
            super(view);

            txtSectionName = view.findViewById(R.id.txtSectionName);
            rcvQuestions = view.findViewById(R.id.rcvQuestions);
        }
    }

    /**
     * Only logs the position. It then returns the base adapter's id, which is RecyclerView.NO_ID
     * unless stable ids are in use.
     */
    @Override
    public long getItemId(int position) {

        Log.e("test Section Adapter ", "Position  item : " + position);

        return super.getItemId(position);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
