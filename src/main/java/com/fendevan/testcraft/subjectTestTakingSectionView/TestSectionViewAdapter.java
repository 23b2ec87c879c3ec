/*
 * Lists a test's sections, highlights the one whose index equals the static selected field of
 * TestTakingOneLoadSectionViewActivity, and nests a question list inside each section row. The TAG
 * string picks the mode. "LiteView" attaches a TestTakingLiteQuestionAdapter with a per-question
 * mark, "TestTakingFullViewActivity" only computes that mark, and any other tag attaches a
 * QuestionAdapter in result view. The per-question mark lives in one field that each bind
 * overwrites.
 */
package com.fendevan.testcraft.subjectTestTakingSectionView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.QuestionAdapter;
import com.fendevan.testcraft.adapters.TestTakingLiteQuestionAdapter;
import com.fendevan.testcraft.models.TestSectionModel;

import java.util.List;

public class TestSectionViewAdapter extends RecyclerView.Adapter<TestSectionViewAdapter.MyViewHolder> {
    Context ctx;
    String TAG, from, testID, testStudentID;
    List<TestSectionModel> mList;
    List<String> HintList;
    private Activity activity;
    /**
     * Marks per question for the section being bound; integer division truncates, so marks "10.0"
     * over "4" questions gives 2, and a single-question section with 0 marks gets 1.
     */
    private int totalMarks = 1;

    /**
     * Leaves testStudentID and HintList null; only the second constructor sets them.
     */
    public TestSectionViewAdapter(Context ctx, Activity activity, String TAG, String from, String testID, List<TestSectionModel> mList) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.TAG = TAG;
        this.mList = mList;
        this.from = from;
    }

    public TestSectionViewAdapter(Context ctx, Activity activity, String TAG, String testID, String testStudentID,
                                  List<TestSectionModel> mList, List<String> hintList, String from) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.TAG = TAG;
        this.mList = mList;
        this.HintList = hintList;
        this.from = from;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_section_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("test Section Adapter ", "Position : " + position);
        TestSectionModel model = mList.get(position);
        holder.txtSectionName.setText(model.getName());

        // Reads shared activity state, so after selected changes the rows must be bound again for
        // the highlight to move.
        if (TestTakingOneLoadSectionViewActivity.selected == position) {
            holder.txtSectionName.setTextColor(Color.parseColor("#ffffff"));
            holder.txtSectionName.setBackgroundResource(R.drawable.round_app_blue);

        } else {
            holder.txtSectionName.setBackgroundResource(R.drawable.round_app_blue_white_corner);
            holder.txtSectionName.setTextColor(activity.getResources().getColor(R.color.new_blue_color));
        }

        if (TAG.equalsIgnoreCase("TestTakingFullViewActivity")) {
            // Float parsing then a cast drops fractions, so "2.5" counts as 2; with more than one
            // question the section marks are split evenly, otherwise the whole marks are used.
            int tempTotalMarks = (int) Float.parseFloat(model.getMarks());
            int totlaQuestion = (int) Float.parseFloat(model.getTotalQuestion());
            if (totlaQuestion > 1) {
                totalMarks = tempTotalMarks / totlaQuestion;
            } else {
                totalMarks = tempTotalMarks;
                if (totalMarks == 0) {
                    totalMarks = 1;
                }
            }
        } else if (TAG.equalsIgnoreCase("LiteView")) {
            int tempTotalMarks = (int) Float.parseFloat(model.getMarks());
            int totlaQuestion = (int) Float.parseFloat(model.getTotalQuestion());
            if (totlaQuestion > 1) {
                totalMarks = tempTotalMarks / totlaQuestion;
            } else {
                totalMarks = tempTotalMarks;
                if (totalMarks == 0) {
                    totalMarks = 1;
                }
            }
            // Each bind creates a new nested adapter, so question rows never carry over from
            // another section whose holder was recycled.
            holder.rcvQuestions.setAdapter(new TestTakingLiteQuestionAdapter(ctx, activity, from, testID,
                    testStudentID, model.getSectionID(), model.getListImp(), totalMarks, HintList));

            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        } else {
            // The mode is fixed to "StudentResultView" whatever from holds, and the mark comes
            // from the entry at this section's position in the section's own getListSecModel list.
            holder.rcvQuestions.setAdapter(new QuestionAdapter(ctx, activity, "StudentResultView", testID, model.getSectionID(), model.getListImp(), model.getListSecModel().get(position).getMarkEach()));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int position) {
        // Logs the position and returns the default id from RecyclerView.Adapter.
        Log.e("test Section Adapter ", "Position  item : " + position);
        return super.getItemId(position);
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
