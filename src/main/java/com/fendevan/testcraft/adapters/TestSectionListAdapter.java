/*
 * Binds a list of test sections to rows that show each section's name and hold a nested question
 * list. When the adapter's TAG is "TestTakingFullViewActivity", binding also works out a
 * per-question mark from the section's marks and question count. It then sets a row click that
 * fills the nested RecyclerView with a fresh TestTakingQuestionAdapter for that section's
 * questions. The shorter constructor leaves testStudentID and HintList null, and those nulls are
 * handed on to the question adapter on click.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.TestSectionModel;

import java.util.List;

public class TestSectionListAdapter extends RecyclerView.Adapter<TestSectionListAdapter.MyViewHolder> {

    String testID;
    List<TestSectionModel> mList;
    Context ctx;
    String from, TAG, testStudentID;
    List<String> HintList;
    private Activity activity;
    /**
     * Written on each bind and read straight after in the same bind, so it only holds the last
     * bound section's value.
     */
    int totalMarks = 1;

    public TestSectionListAdapter(Context ctx, Activity activity, String TAG,
                                  String from, String testID, List<TestSectionModel> mList) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.TAG = TAG;
        this.mList = mList;
        this.from = from;
    }

    /**
     * Full form for test taking; the argument order differs from the other constructor, with from
     * last and testID before testStudentID.
     */
    public TestSectionListAdapter(Context ctx, Activity activity, String TAG, String testID,
                                  String testStudentID, List<TestSectionModel> mList, List<String> HintList, String from) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.TAG = TAG;
        this.mList = mList;
        this.HintList = HintList;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_section_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int adapterPosition) {
        Log.e("test Section Adapter ", "Position : " + adapterPosition);
        final TestSectionModel sectionModel = mList.get(adapterPosition);
        holder.txtSectionName.setText(sectionModel.getName());
        // Only this caller gets per-question marks and a click; for any other TAG a row shows just
        // the section name.
        if (TAG.equalsIgnoreCase("TestTakingFullViewActivity")) {
            // Both counts arrive as strings, are parsed as floats, then truncated, so "7.5"
            // becomes 7; a null or non-numeric string throws here.
            int totalMarks = (int) Float.parseFloat(sectionModel.getMarks());
            int totalQuestions = (int) Float.parseFloat(sectionModel.getTotalQuestion());
            // Integer division: 10 marks over 4 questions gives 2, and 3 marks over 5 gives 0,
            // which is not raised to 1. With one question or none the section's marks are used
            // whole, and only a zero there becomes 1.
            if (totalQuestions > 1) {
                this.totalMarks = totalMarks / totalQuestions;
            } else {
                this.totalMarks = totalMarks;
                if (this.totalMarks == 0)
                    this.totalMarks = 1;
            }

            // Copied to a final local so each row's listener keeps its own section's value rather
            // than reading the shared field later.
            final int marksPerQuestion = this.totalMarks;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new question adapter for this section, replacing whatever
                    // the nested list showed before.
                    holder.rcvQuestions.setAdapter(new TestTakingQuestionAdapter(ctx, activity, from,
                            testID, testStudentID, sectionModel.getSectionID(),
                            sectionModel.getListImp(), marksPerQuestion, HintList));
                    holder.rcvQuestions.getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        Log.e("test Section Adapter ", "Position  item : " + position);
        // Returns the RecyclerView default, NO_ID, since this adapter does not supply stable ids.
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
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

}
