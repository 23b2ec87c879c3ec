/*
 * Colours one numbered circle per question in a result section by comparing the question's
 * obtained mark with its full marks and checking whether an answer was given. Each bind first
 * resets the circle to grey. Later checks then overwrite earlier ones: red, then yellow or green,
 * and finally sky blue for the selected question. Marks arrive as strings, so there are two paths.
 * One path parses plain decimals, and the other parses loosely and swallows parse errors. Tapping
 * a circle reports the section position given at construction, plus the item position, to
 * TestResultOneByOneViewActivity.reClick.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview;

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

public class OneByOneViewResultQuestionAdapter extends RecyclerView.Adapter<OneByOneViewResultQuestionAdapter.MyViewHolder> {
    Context ctx;
    String testID;
    String sectionID;
    String testStudentID;
    List<ListQuestionModel> listQuestion;
    List<TestHistoryModel> listTestHistory;
    List<ListReferenceModel> listRefernce;
    String strAnswer = "", strComeFrom = "";
    List<String> listHintID, listSpnAnswer;
    private Activity activity;
    int marks = 1, secPos = 0;

    SessionManager sessionManager;

    List<QuestionModel> queList;


    public OneByOneViewResultQuestionAdapter(Context context, int secPos, Activity activity, String strComeFrom, String examID, String examStudntId, String sectionId, List<QuestionModel> questionModelList, int marks, List<String> listHintId) {
        this.activity = activity;
        this.ctx = context;
        this.testID = examID;
        this.sectionID = sectionId;
        this.queList = questionModelList;
        this.testStudentID = examStudntId;
        this.marks = marks;
        this.listHintID = listHintId;
        this.strComeFrom = strComeFrom;
        this.secPos = secPos;
        sessionManager = new SessionManager(ctx);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestionCountBox;

        public MyViewHolder(View view) {
            super(view);

            txtQuestionCountBox = view.findViewById(R.id.txtQuestionCountBox);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.one_by_one_view_nav_question_child_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.e("test Taking Adapter ", "Position : " + position);

        QuestionModel questionModel = queList.get(position);
        // Set item views based on your views and data model

        holder.txtQuestionCountBox.setText("" + (position + 1));
        // Recycled holders keep the colours from their last question, so every bind must first
        // reset to the grey "unanswered" look before any branch recolours it.
        holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_light_grey);
        holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.dark_gray_2));

        String queMark = questionModel.getQueObtainMark();

        // Accepts optionally signed decimals that end in a digit, such as "2", "-0.5" or ".25". It
        // rejects "", "3." and "1e2", which go to the else branch.
        if (queMark.matches("[-+]?[0-9]*\\.?[0-9]+")) {


            // A positive mark below full marks means partial credit and shows yellow: marks "4"
            // with obtained "2" gives 4 > 2, so the circle is yellow. A zero or negative mark with
            // an answer shows red. An answer that is null, empty or the literal text "null" counts
            // as unanswered and stays grey.
            if (Float.valueOf(questionModel.getQueObtainMark()) > 0) {
                if (Float.valueOf(questionModel.getMarks()) > Float.valueOf(questionModel.getQueObtainMark())) {
                    holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_yellow);
                    holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.dark_gray_2));


                }

            } else if (questionModel.getGAnswer() == null || questionModel.getGAnswer().equalsIgnoreCase("") || questionModel.getGAnswer().equalsIgnoreCase("null")) {
                // not answered: keep the default grey circle
            } else {

                holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_red);
                holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));

            }

            // A negative mark on an answered question gives red here as well. An unanswered
            // question with a negative mark keeps whatever colour it already has.
            if (Float.valueOf(questionModel.getQueObtainMark()) < 0) {

                if (questionModel.getGAnswer() == null || questionModel.getGAnswer().equalsIgnoreCase("") || questionModel.getGAnswer().equalsIgnoreCase("null")) {


                } else {

                    holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_red);
                    holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));

                }

            }
            // This is a string comparison, not a numeric one. Marks "2" with obtained "2" turns
            // green and overrides yellow or red. Marks "2" with obtained "2.0" does not match, so
            // the circle keeps its earlier colour.
            if (questionModel.getMarks().equalsIgnoreCase(questionModel.getQueObtainMark())) {

                holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_green);
                holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));


            }

        } else {
            // Float.valueOf still parses forms the regex rejected, such as "3." or "1e2". However,
            // Integer.valueOf on the marks fails for anything that is not a whole number. Any
            // NumberFormatException skips the rest of this block and leaves the circle grey.
            try {
            if (Float.valueOf(questionModel.getQueObtainMark()) > 0) {
                if (Integer.valueOf(questionModel.getMarks()) > Integer.valueOf(questionModel.getQueObtainMark())) {

                    holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_yellow);
                    holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.dark_gray_2));

                }

            } else if (questionModel.getGAnswer() == null || questionModel.getGAnswer().equalsIgnoreCase("") || questionModel.getGAnswer().equalsIgnoreCase("null")) {
                // not answered: keep the default grey circle
            } else {

                holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_red);
                holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));

            }
            } catch (NumberFormatException e) {
                // not a number: keep the default grey circle
            }

            // Only the exact string "0" counts as zero on this path, so obtained "0.0" with an
            // answer does not turn red here.
            if (questionModel.getQueObtainMark().equalsIgnoreCase("0") && questionModel.getGAnswer() != null && !questionModel.getGAnswer().equalsIgnoreCase("") && !questionModel.getGAnswer().equalsIgnoreCase("null")) {

                holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_red);
                holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));

            }
            // Same text equality as the numeric path: identical strings show green, overriding red
            // or yellow.
            if (questionModel.getMarks().equalsIgnoreCase(questionModel.getQueObtainMark())) {
                holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_green);
                holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));


            }


        }


        // The selected question always shows sky blue, regardless of its score colour.
        if (questionModel.getSelected()) {
            holder.txtQuestionCountBox.setBackgroundResource(R.drawable.bg_circle_sky_blue);
            holder.txtQuestionCountBox.setTextColor(ctx.getResources().getColor(R.color.white));

        }

        // The listener captures the position at bind time. If items move without a rebind, that
        // position can be stale.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap is forwarded only when the host is TestResultOneByOneViewActivity; any
                // other host ignores taps. reClick is called statically, with secPos telling the
                // activity which section grid the tap came from.
                if (activity instanceof TestResultOneByOneViewActivity) {
                    TestResultOneByOneViewActivity.reClick(secPos, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only queList, the question list passed in for this section.
        return this.queList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
