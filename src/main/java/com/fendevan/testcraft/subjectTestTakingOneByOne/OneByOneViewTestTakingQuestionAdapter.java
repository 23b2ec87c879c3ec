/*
 * Draws the numbered circle for each question of one section and colours it by state. It is grey
 * if not yet visited, red if visited with no answer, and green if visited with an answer. The
 * currently selected question is sky blue, which overrides the others. Tapping a circle asks
 * TestTakingOneByOneViewActivity to jump to that question by its section and question index.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class OneByOneViewTestTakingQuestionAdapter extends RecyclerView.Adapter<OneByOneViewTestTakingQuestionAdapter.MyViewHolder> {

    List<QuestionModel> queList;
    List<ListQuestionModel> listQuestion;
    List<ListReferenceModel> listRefernce;
    List<TestHistoryModel> listTestHistory;
    List<String> listSpnAnswer;
    Context ctx;
    String testID, testStudentID, sectionID, strAnswer = "", strComeFrom = "";
    private Activity activity;
    List<String> listHintID;
    /**
     * marks is the per-question mark handed down by the section adapter. secPos is this section's
     * index in the section list and is passed back on click.
     */
    int marks = 1, secPos = 0;
    SessionManager sessionManager;

    public OneByOneViewTestTakingQuestionAdapter(Context context, int pos, Activity activity, String comeFrom, String mTestID, String strTestStudentID, String sectionID, List<QuestionModel> list, int marks, List<String> hintList) {
        this.activity = activity;
        ctx = context;
        testID = mTestID;
        this.sectionID = sectionID;
        queList = list;
        testStudentID = strTestStudentID;
        this.marks = marks;
        listHintID = hintList;
        strComeFrom = comeFrom;
        secPos = pos;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.one_by_one_view_nav_question_child_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("test Taking Adapter ", "Position : " + position);
        final QuestionModel questionModel = queList.get(position);
        // Numbers are 1-based, so position 0 shows "1".
        holder.txtQuestionCountBox.setText("" + (position + 1));

        // Visited is compared with the string "1", and a null value would throw. An answer counts
        // as missing when it is null, empty or the text "null", in any letter case.
        if (questionModel.getVisited().equalsIgnoreCase("1")) {
            if (questionModel.getGAnswer() == null || questionModel.getGAnswer().equalsIgnoreCase("") || questionModel.getGAnswer().equalsIgnoreCase("null")) {
                holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_red);
                holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));
            } else {
                //Green Color
                holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_green);
                holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));

            }
        } else {
            holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_light_grey);
            holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.dark_gray_2));
        }

        // Runs after the state colouring, so the selected question is sky blue whatever its answer
        // state.
        if (questionModel.getSelected()) {
            holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_sky_blue);
            holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only that activity class handles the jump; under any other activity the tap does
                // nothing. reClick is called statically with the section and question indexes.
                if (activity instanceof TestTakingOneByOneViewActivity) {
                    TestTakingOneByOneViewActivity.reClick(secPos, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return queList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestionCountBox;

        public MyViewHolder(View view) {
            super(view);
            txtQuestionCountBox = (TextView) view.findViewById(R.id.txtQuestionCountBox);
        }
    }
}
