/*
 * Shows one row per StudentListForHomeWorkCheckModel, with the student's name, an empty total and
 * the status text on alternating background colours. Tapping a row checks the status: "Start"
 * gives a toast that the homework was not attended, and any other status opens
 * TeacherResultDeclareFullViewHomeworkActivity. That screen receives the student id, test-student
 * id, test id and OrType "0". A one-second debounce that is shared by the whole list drops rapid
 * repeat taps.
 */
package com.fendevan.testcraft.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;

import java.util.ArrayList;

public class TeacherResultDeclareStudentHomeworkAdapter extends RecyclerView.Adapter<TeacherResultDeclareStudentHomeworkAdapter.MyViewHolder> {

    private Context ctx;
    private ArrayList<StudentListForHomeWorkCheckModel> mList;
    /**
     * Stored from the constructor.
     */
    private String isDeclare = "0";

    public TeacherResultDeclareStudentHomeworkAdapter(Context mContext, ArrayList<StudentListForHomeWorkCheckModel> mList, String isDeclare) {
        ctx = mContext;
        this.mList = mList;
        this.isDeclare = isDeclare;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_declare_student_list_child, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * One field for the whole adapter, so a tap on any row blocks taps on every row for the next
     * 1000 ms. For example, after a tap at 3000 ms, a tap on another row at 3500 ms is ignored.
     */
    private long mLastClickTime = 0;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Odd positions get grey and even ones blue. For example, position 0 is blue and position
        // 1 is grey.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#C7C5C5"));// Darker Gray
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#45B5E7"));
        }
        final StudentListForHomeWorkCheckModel model = mList.get(position);
        holder.textviewStudentName.setText(model.getName());
        // Cleared on every bind so a reused holder does not keep an earlier total.
        holder.textviewTotal.setText("");

        holder.textviewDeclare.setText(model.getStatus());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Compared ignoring case, so "start" also counts as not attended. getStatus must
                // be non-null or this throws.
                if (!model.getStatus().equalsIgnoreCase("Start")) {
                    Intent intent = new Intent(ctx, TeacherResultDeclareFullViewHomeworkActivity.class);
                    intent.putExtra("studentID", model.getUserID());
                    intent.putExtra("testStudentID", model.getPK_Test_Student_ID());
                    intent.putExtra("testID", model.getTestID());
                    intent.putExtra("OrType", "0");
                    // Started from the context given to the constructor.
                    ctx.startActivity(intent);
                } else {
                    Toast.makeText(ctx, "Student Not Attended Homework", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textviewStudentName, textviewTotal, textviewDeclare;

        public MyViewHolder(View view) {
            super(view);

            textviewStudentName = view.findViewById(R.id.textviewStudentName);
            textviewTotal = view.findViewById(R.id.textviewTotal);
            textviewDeclare = view.findViewById(R.id.textviewDeclare);
        }
    }
}
