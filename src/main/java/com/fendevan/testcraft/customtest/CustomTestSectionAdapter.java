/*
 * Shows each TestSectionModel as a section title with a nested question list, and chooses the
 * inner adapter from the TAG string passed in. When TAG equals "TestTakingFullViewActivity",
 * ignoring case, it works out a per-question mark from the section's marks and question count and
 * gives it to TestTakingQuestionAdapter. Otherwise it builds a CustomTestQuestionAdapter with the
 * mark-each value read from the section model. The constructor arguments are stored and passed
 * unchanged to whichever inner adapter is built on each bind.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestTakingQuestionAdapter;
import com.fendevan.testcraft.models.TestSectionModel;

import java.util.List;

public class CustomTestSectionAdapter extends RecyclerView.Adapter<CustomTestSectionAdapter.MyViewHolder> {

    Context ctx;
    List<TestSectionModel> mList;
    /**
     * TAG holds the caller's screen tag that selects the inner adapter, and it is not used for
     * logging. A null TAG would throw at the equalsIgnoreCase check.
     */
    String TAG;
    String from;
    String strTestStudentID, strTestStatus;

    List<String> HintList;

    private Activity activity;

    String testID;
    String testStudentID;

    public CustomTestSectionAdapter(Context context, Activity mActivity, String fromtag, String mfrom, String mtestID, List<TestSectionModel> list, String strTestStuID, String strTestStatusID) {
        this.activity = mActivity;
        ctx = context;
        testID = mtestID;
        TAG = fromtag;
        mList = list;
        from = mfrom;
        strTestStudentID = strTestStuID;
        strTestStatus = strTestStatusID;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.item_test_section,
                        parent,
                        false);

        return new CustomTestSectionAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("test Section Adapter ", "Position : " + position);

        TestSectionModel mModel = mList.get(position);

        holder.txtSectionName.setText(mModel.getName());

        if (TAG.equalsIgnoreCase("TestTakingFullViewActivity")) {
            // markEach starts at 0, and that 0 is what gets passed on if parsing below throws.
            int markEach = 0;
            int totalQuestion;
            int marks;
            boolean mDivideFlag = false;
            try {

                // Both values are parsed as floats and truncated, so "7.5" marks becomes 7. Null
                // or non-numeric text throws and is caught below.
                marks = (int) Float.parseFloat(mModel.getMarks());
                totalQuestion = (int) Float.parseFloat(mModel.getTotalQuestion());

                // Integer division only happens when there is more than one question. For example,
                // 10 marks over 4 questions gives 2. One or zero questions gives the full marks,
                // or 1 when marks is 0, so a question count of 0 never divides.
                if (totalQuestion > 1) {
                    mDivideFlag = true;
                } else {
                    mDivideFlag = false;
                }

                if (mDivideFlag) {
                    markEach = marks / totalQuestion;
                } else if (marks != 0) {
                    markEach = marks;
                } else {
                    markEach = 1;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new inner adapter is built on every bind, carrying the section ID, the section's
            // question list and the computed markEach.
            holder.rcvQuestions.setAdapter(new TestTakingQuestionAdapter(ctx, activity, from, testID, strTestStudentID, mModel.getSectionID(), mModel.getListImp(), markEach, HintList));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        } else {
            // The mark-each value comes from the section model's own section list, indexed by this
            // outer adapter position.
            holder.rcvQuestions.setAdapter(new CustomTestQuestionAdapter(ctx, activity, from, testID, mModel.getSectionID(), mModel.getListImp(), mModel.getListSecModel().get(position).getMarkEach(), strTestStudentID, strTestStatus));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Logs the position and returns the base adapter's ID, which is RecyclerView.NO_ID unless
        // stable IDs are configured.
        Log.e("test Section Adapter ", "Position  item : " + position);
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the section title and the nested RecyclerView that each bind fills with a fresh
     * question adapter.
     */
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
