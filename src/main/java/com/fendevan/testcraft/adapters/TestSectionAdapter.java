/*
 * Shows each test section as a row with its name and a nested RecyclerView of that section's
 * questions. The TAG given at construction picks the question adapter.
 * "TestTakingFullViewActivity" gets TestTakingQuestionAdapter, "LiteView" gets
 * TestTakingLiteQuestionAdapter, and any other value gets QuestionAdapter in "StudentResultView"
 * mode. Both test-taking branches derive marks per question from the section's totals and pass
 * them down together with the student ID and hint list.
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

public class TestSectionAdapter extends RecyclerView.Adapter<TestSectionAdapter.MyViewHolder> {
    List<TestSectionModel> mList;
    String TAG;
    Context ctx;
    String testID;
    String from;
    String testStudentID;
    private Activity activity;
    List<String> HintList;
    /**
     * Shared across binds; each test-taking bind overwrites it before use, so the starting value
     * of 1 is never read by those branches.
     */
    private int totalMarks = 1;

    public TestSectionAdapter(Context ctx, Activity activity, String TAG, String from, String testID, List<TestSectionModel> mList) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.TAG = TAG;
        this.mList = mList;
        this.from = from;
    }

    /**
     * Only this constructor sets testStudentID and HintList; with the other constructor they stay
     * null and are passed down as null by the test-taking branches.
     */
    public TestSectionAdapter(Context ctx, Activity activity, String TAG, String testID, String testStudentID, List<TestSectionModel> mList, List<String> HintList, String from) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_section, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("test Section Adapter ", "Position : " + position);
        TestSectionModel model = mList.get(position);
        holder.txtSectionName.setText(model.getName());
        //set marks per section
        if (TAG.equalsIgnoreCase("TestTakingFullViewActivity")) {


            // Both strings are parsed as floats and truncated, so a null value throws
            // NullPointerException and non-numeric text throws NumberFormatException. Integer
            // division follows: marks "10.0" over "4" questions gives 2, and 3 over 4 gives 0.
            // With zero or one question the section marks are used as they stand, and a zero is
            // raised to 1.
            int totalMarksofSection = (int) Float.parseFloat(model.getMarks());
            int totalQueofSection = (int) Float.parseFloat(model.getTotalQuestion());
            if (totalQueofSection > 1) {
                totalMarks = totalMarksofSection / totalQueofSection;
            } else {
                totalMarks = totalMarksofSection;
                if (totalMarks == 0)
                    totalMarks = 1;
            }


            holder.rcvQuestions.setAdapter(new TestTakingQuestionAdapter(ctx, activity, from, testID, testStudentID, model.getSectionID(), model.getListImp(), totalMarks,HintList));

            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        } else if (TAG.equalsIgnoreCase("LiteView")) {

            int totalMarksofSection = (int) Float.parseFloat(model.getMarks());
            int totalQueofSection = (int) Float.parseFloat(model.getTotalQuestion());
            if (totalQueofSection > 1) {
                totalMarks = totalMarksofSection / totalQueofSection;
            } else {
                totalMarks = totalMarksofSection;
                if (totalMarks == 0)
                    totalMarks = 1;
            }



            holder.rcvQuestions.setAdapter(new TestTakingLiteQuestionAdapter(ctx, activity, from, testID,testStudentID, model.getSectionID(), model.getListImp(), totalMarks, HintList));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        } else {
            // The marks come from the element at this row's position in the section's own
            // sub-list, so that list needs at least position + 1 entries or get throws.
            holder.rcvQuestions.setAdapter(new QuestionAdapter(ctx, activity, "StudentResultView", testID, model.getSectionID(), model.getListImp(), model.getListSecModel().get(position).getMarkEach()));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only logs; super returns RecyclerView.NO_ID because stable IDs are not used.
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

    /**
     * Holds the section title and the nested list that each bind fills with a new question
     * adapter.
     */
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
