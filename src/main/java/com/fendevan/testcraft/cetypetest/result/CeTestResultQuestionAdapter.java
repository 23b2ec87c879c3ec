/*
 * Colors each numbered question box in one section's result grid by how the answer scored, and
 * reports taps back to the result screen. The section adapter builds one instance per section and
 * passes in the section index, the question list and an online flag. onBindViewHolder picks a
 * color from the visited flag, the obtained mark, the full mark and the given answer, then lets
 * the selected state override it. Taps are debounced and forwarded with the section index and the
 * item position, so the result screen can show that question.
 */
package com.fendevan.testcraft.cetypetest.result;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.cetypetest.CeQuestionDetailModel;

import java.util.List;

public class CeTestResultQuestionAdapter extends RecyclerView.Adapter<CeTestResultQuestionAdapter.MyViewHolder> {
    private Context ctx;
    private Activity activity;
    /**
     * Shared by all boxes in this grid, so an accepted tap on any box blocks taps on every box of
     * the same section for one second.
     */
    private long mLastClickTime = 0;
    private String testID, testStudentID;
    /**
     * Index of this section in the section list, sent back with each tap.
     */
    int secPos;
    List<CeQuestionDetailModel.QueSectionDetail.QueList> arrQueList;
    /**
     * Compared with "0" to choose between the two coloring paths in onBindViewHolder; any other
     * text takes the second path.
     */
    private String isOnline;

    CeTestResultQuestionAdapter(Context ctx, Activity activity, int secPos, String testID, String testStudentID, List<CeQuestionDetailModel.QueSectionDetail.QueList> arrQueList, String isOnline) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.secPos = secPos;
        this.arrQueList = arrQueList;
        this.isOnline = isOnline;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_question_child_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.e("CE Adapter ", "Position : " + position);
        CeQuestionDetailModel.QueSectionDetail.QueList queList = arrQueList.get(position);
        holder.txtQuestionCountBox.setText(queList.getQueNo());

        // With flag "0", a question not marked visited is grey whatever its mark, and the scoring
        // checks run only for visited ones.
        if (isOnline.equalsIgnoreCase("0")) {
            if (queList.getVisited().equalsIgnoreCase("1")) {
                // The regex accepts signed whole or decimal numbers such as "-1", "2" or ".5", but
                // not "5." or empty text; only matching marks are read as floats.
                if (queList.getQueObtainMark().matches("[-+]?[0-9]*\\.?[0-9]+")) {
                    // Later checks overwrite earlier colors. With a full mark of 4, an obtained 2
                    // gives yellow. An obtained 0 or -1 with a non-empty answer gives red. An
                    // obtained 4 matches the full-mark text and turns green.
                    if (Float.valueOf(queList.getQueObtainMark()) > 0) {
                        if (Float.valueOf(queList.getMarks()) > Float.valueOf(queList.getQueObtainMark())) {
                            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
                        }
                    } else {
                        if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                        }
                    }
                    if (Float.valueOf(queList.getQueObtainMark()) < 0) {
                        if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                        }
                    }
                    // The match is on text, so a full mark of "4" and an obtained "4.0" do not
                    // turn green.
                    if (queList.getMarks().equalsIgnoreCase(queList.getQueObtainMark())) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));
                    }
                } else {
                    // Here the mark is not a plain number, so parseMark gives 0 for text such as
                    // "" or "null", and the answered-means-red check applies.
                    if (parseMark(queList.getQueObtainMark()) > 0) {
                        if (Integer.valueOf(queList.getMarks()) > Integer.valueOf(queList.getQueObtainMark())) {
                            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
                        }
                    } else {
                        if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                        }
                    }
                    if (queList.getQueObtainMark().equalsIgnoreCase("0")) {
                        if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                            holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                        }
                    }
                    if (queList.getMarks().equalsIgnoreCase(queList.getQueObtainMark())) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));
                    }
                }
            } else {
                holder.txtQuestionCountBox.setBackgroundColor(Color.parseColor("#aaaaaa"));
            }
            // A selected box is blue whatever its score, because this check runs last.
            if (queList.getIsSelected().equalsIgnoreCase("true")) {
                holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.blue));
            }
        }
        else {
            // With any other flag the visited flag is not read, so unvisited questions are scored
            // the same way as visited ones.
            if (queList.getQueObtainMark().matches("[-+]?[0-9]*\\.?[0-9]+")) {
                if (Float.valueOf(queList.getQueObtainMark()) > 0) {
                    if (Float.valueOf(queList.getMarks()) > Float.valueOf(queList.getQueObtainMark())) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
                    }
                } else {
                    if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                    }
                }
                if (Float.valueOf(queList.getQueObtainMark()) < 0) {
                    if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                    }
                }
                if (queList.getMarks().equalsIgnoreCase(queList.getQueObtainMark())) {
                    holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));
                }
            } else {
                if (parseMark(queList.getQueObtainMark()) > 0) {
                    if (Integer.valueOf(queList.getMarks()) > Integer.valueOf(queList.getQueObtainMark())) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.yellow));
                    }
                } else {
                    if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                    }
                }
                // Unlike the first path, a non-numeric mark that is not "0" and does not match the
                // full-mark text falls back to grey here.
                if (queList.getQueObtainMark().equalsIgnoreCase("0")) {
                    if (queList.getGAnswer() != null && !queList.getGAnswer().equalsIgnoreCase("") && !queList.getGAnswer().equalsIgnoreCase("null")) {
                        holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
                    }
                } else if (queList.getMarks().equalsIgnoreCase(queList.getQueObtainMark())) {
                    holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));
                } else {
                    holder.txtQuestionCountBox.setBackgroundColor(Color.parseColor("#aaaaaa"));
                }
            }
            if (queList.getIsSelected().equalsIgnoreCase("true")) {
                holder.txtQuestionCountBox.setBackgroundColor(activity.getResources().getColor(R.color.blue));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that comes within 1000 ms of the last accepted one; elapsedRealtime
                // is used because it does not jump when the wall clock changes.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Only the result screen receives the tap, through its static reClick, with this
                // section index and the row position captured at bind time.
                if (activity instanceof CeTypeTestResultActivity) {
                    CeTypeTestResultActivity.reClick(secPos, position);
                }
            }
        });
    }

    /**
     * Reads a whole-number mark and gives 0 for text that is not one, such as "", "null" or "1.5".
     */
    private static int parseMark(String mark) {
        try {
            return Integer.parseInt(mark);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // One box per question in the list handed over by the section adapter.
        return arrQueList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the single text view that shows the question number and carries the score color.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtQuestionCountBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtQuestionCountBox = (TextView) itemView.findViewById(R.id.txtQuestionCountBox);

        }
    }

}
