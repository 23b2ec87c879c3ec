/*
 * Binds each test section to a row showing its name and a nested RecyclerView of that section's
 * questions. The question adapter depends on TAG. For "TestTakingFullViewActivity", compared
 * ignoring case, a CustomTestTakingQuestionAdapter is built with a per-question mark computed from
 * the section's totals, plus the hint list and the test-student id. Any other TAG gets a
 * QuestionAdapter. TAG must be non-null, because the comparison is called on it.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.QuestionAdapter;
import com.fendevan.testcraft.models.TestSectionModel;

import java.util.List;

public class CustomTestTakingTestSectionAdapter extends RecyclerView.Adapter<CustomTestTakingTestSectionAdapter.MyViewHolder> {

    private Activity activity;
    Context ctx;
    String TAG, from, testID, testStudentID;
    List<TestSectionModel> mList;
    List<String> HintList;

    public CustomTestTakingTestSectionAdapter(Context ctx, Activity activity, String TAG, String testID,
                                              String testStudentID, List<TestSectionModel> mList,
                                              List<String> HintList, String from) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.TAG = TAG;
        this.mList = mList;
        this.HintList = HintList;
        this.from = from;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_test_section, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        Log.e("test Section Adapter ", "Position : " + i);
        TestSectionModel model = mList.get(i);
        myViewHolder.txtSectionName.setText(model.getName());

        if (TAG.equalsIgnoreCase("TestTakingFullViewActivity")) {
            // Defaults to 1 mark per question; falls back to 0 when the marks can't be parsed
            int markEach = 1;
            try {
                // Parsing through Float accepts decimal text such as "20.0" and truncates it,
                // while blank or non-numeric text throws into the catch below.
                int totMark = (int) Float.parseFloat(model.getMarks());
                int totQue = (int) Float.parseFloat(model.getTotalQuestion());
                // Integer division drops any remainder: 10 marks over 4 questions gives 2 each,
                // and 20 over 10 gives 2. With one or zero questions the whole mark goes to each
                // question (5 marks and 1 question gives 5), and zero marks leaves the default of
                // 1.
                if (totQue > 1) {
                    markEach = totMark / totQue;
                } else if (totMark != 0)
                    markEach = totMark;

            } catch (Exception e) {
                e.printStackTrace();
                markEach = 0;
            }
            // Each bind builds a fresh question adapter for the section, so a recycled row never
            // keeps the previous section's questions.
            CustomTestTakingQuestionAdapter adapter = new CustomTestTakingQuestionAdapter(ctx, activity, from, testID, testStudentID,
                    model.getSectionID(), model.getListImp(), markEach, HintList);
            myViewHolder.rcvQuestions.setAdapter(adapter);
        } else {
            QuestionAdapter questionAdapter;
            questionAdapter = new QuestionAdapter(ctx, activity, from, testID,
                    model.getSectionID(), model.getListImp(),
                    mList.get(i).getListSecModel().get(i).getMarkEach());
            myViewHolder.rcvQuestions.setAdapter(questionAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Logs the position and returns the base adapter's default id unchanged.
        Log.e("test Section Adapter ", "Position  item : " + position);
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName;
        RecyclerView rcvQuestions;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtSectionName = (TextView) itemView.findViewById(R.id.txtSectionName);

            rcvQuestions = (RecyclerView) itemView.findViewById(R.id.rcvQuestions);
        }
    }

}
