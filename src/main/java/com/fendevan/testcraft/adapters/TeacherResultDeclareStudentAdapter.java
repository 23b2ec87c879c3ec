/*
 * Shows the students of one test as rows with alternating background colours, each with the
 * student's name, total and a status label, and opens the result screen when a row is tapped.
 * onBindViewHolder works out the label from the row's status ID and the adapter-wide declare flag,
 * then attaches a click listener. That listener reads the row's raw status text and the static
 * TeacherTestInfoAdapter.isOffile flag at tap time. When the adapter's MCQ flag is "1", a dialog
 * first asks for Lite or Default: Lite passes isMcq "1" to TeacherResultDeclareFullViewActivity,
 * and Default passes "0".
 */
package com.fendevan.testcraft.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TeacherResultDeclareFullViewActivity;
import com.fendevan.testcraft.models.StudentListForCheckTest;

import java.util.ArrayList;

public class TeacherResultDeclareStudentAdapter extends RecyclerView.Adapter<TeacherResultDeclareStudentAdapter.MyViewHolder> {
    private Context ctx;
    private ArrayList<StudentListForCheckTest> mList;
    /**
     * Compared with "1" on every bind. The constructor replaces the "0" default, so the value
     * passed in must be non-null or equalsIgnoreCase throws.
     */
    private String isDeclare = "0";
    /**
     * When "1", a row tap asks for Lite or Default before opening the result view. Any other value
     * opens it directly with isMcq "0". Must be non-null for the same reason as isDeclare.
     */
    private String isMcq="0";
    /**
     * Keeps the caller's list reference as given. Later changes to that list appear only after the
     * owner notifies the adapter.
     */
    public TeacherResultDeclareStudentAdapter(Context context, ArrayList<StudentListForCheckTest> listModelArrayList, String stdDeclare, String isMcq) {
        this.ctx=context;
        this.mList=listModelArrayList;
        this.isDeclare = stdDeclare;
        this.isMcq = isMcq;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_declare_student_list_child, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both branches set a colour because recycled row views keep the background from their
        // last bind. Position 0 gets blue, position 1 gets grey, position 2 gets blue again.
        if(position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#C7C5C5"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#45B5E7"));
        }
        final StudentListForCheckTest model=mList.get(position);
        String statusText=model.getStatus();
        String statusId = model.getStatusID();
        // Status IDs "1" and "2" keep the model's own status text. Only "6" is relabelled, to "Not
        // Attempted".
        if(statusId.equalsIgnoreCase("1") ||
                statusId.equalsIgnoreCase("2") ||
                statusId.equalsIgnoreCase("6")){
            if(statusId.equalsIgnoreCase("6")){
                statusText = "Not Attempted";
            }
        }
        // Once results are declared, every status ID other than 2, 3 and 4 shows "Declare", which
        // overrides the earlier label. For example, ID 6 first becomes "Not Attempted", then
        // "Declare" because 6 is not 2, 3 or 4. In the undeclared branch the check reads the raw
        // status, not statusText, so a raw "View" becomes "Not Declare" whatever the status ID.
        if(isDeclare.equalsIgnoreCase("1")){
                if(!statusId.equalsIgnoreCase("2") &&
                        !statusId.equalsIgnoreCase("3") &&
                        !statusId.equalsIgnoreCase("4")){
                    statusText = "Declare";
                }
            } else {
                if(model.getStatus().equalsIgnoreCase("View")){
                    statusText = "Not Declare";
                }
            }
        holder.textviewStudentName.setText(model.getName());
        holder.textviewTotal.setText(model.getTotal());
        holder.textviewDeclare.setText(statusText);

        // A new listener is attached on every bind and captures that bind's model, so a recycled
        // row always opens the student it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the choice made in the dialog decides the isMcq extra. Both buttons apply
                // the same status and isOffile checks.
                if(isMcq.equalsIgnoreCase("1")){
                    new AlertDialog.Builder(ctx)
                            .setMessage("Select the Test Checking Option. The Lite view is designed for smooth experience on older devices.")
                            .setPositiveButton("Lite", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // These checks use the raw status text, not the label shown in
                                    // the row. A "Start" status only shows a toast, whatever
                                    // isOffile holds.
                                    if(model.getStatus().equalsIgnoreCase("Start")){
                                        Toast.makeText(ctx, "Student Not Attended Test", Toast.LENGTH_SHORT).show();
                                    }else  if(TeacherTestInfoAdapter.isOffile.equalsIgnoreCase("0")){
                                        if(model.getStatus().equalsIgnoreCase("S-Resume")){
                                            Toast.makeText(ctx, "Student Test inProgress", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The four identifiers copied from the model let the
                                            // result screen locate this student's attempt at this
                                            // test.
                                            Intent intent = new Intent(ctx, TeacherResultDeclareFullViewActivity.class);
                                            intent.putExtra("studentID", model.getUserID());
                                            intent.putExtra("testStudentID", model.getPK_Test_Student_ID());
                                            intent.putExtra("testID", model.getTestID());
                                            intent.putExtra("OrType", model.getOrType());
                                            intent.putExtra("isMcq", "1");
                                            ctx.startActivity(intent);
                                        }

                                    } else {
                                        Intent intent = new Intent(ctx, TeacherResultDeclareFullViewActivity.class);
                                        intent.putExtra("studentID", model.getUserID());
                                        intent.putExtra("testStudentID", model.getPK_Test_Student_ID());
                                        intent.putExtra("testID", model.getTestID());
                                        intent.putExtra("OrType", model.getOrType());
                                        intent.putExtra("isMcq", "1");
                                        ctx.startActivity(intent);
                                    }
                                    // Dismisses after every outcome, including the toast-only
                                    // paths, so the dialog never stays open after a choice.
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("Default", new DialogInterface.OnClickListener() {
                                // Follows the same path as Lite, but the isMcq extra is "0".
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    if(model.getStatus().equalsIgnoreCase("Start")){
                                        Toast.makeText(ctx, "Student Not Attended Test", Toast.LENGTH_SHORT).show();
                                    }else  if(TeacherTestInfoAdapter.isOffile.equalsIgnoreCase("0")){
                                        if(model.getStatus().equalsIgnoreCase("S-Resume")){
                                            Toast.makeText(ctx, "Student Test inProgress", Toast.LENGTH_SHORT).show();
                                        }else {
                                            Intent intent = new Intent(ctx, TeacherResultDeclareFullViewActivity.class);
                                            intent.putExtra("studentID", model.getUserID());
                                            intent.putExtra("testStudentID", model.getPK_Test_Student_ID());
                                            intent.putExtra("testID", model.getTestID());
                                            intent.putExtra("OrType", model.getOrType());
                                            intent.putExtra("isMcq", "0");
                                            ctx.startActivity(intent);
                                        }

                                    } else {
                                        Intent intent = new Intent(ctx, TeacherResultDeclareFullViewActivity.class);
                                        intent.putExtra("studentID", model.getUserID());
                                        intent.putExtra("testStudentID", model.getPK_Test_Student_ID());
                                        intent.putExtra("testID", model.getTestID());
                                        intent.putExtra("OrType", model.getOrType());
                                        intent.putExtra("isMcq", "0");
                                        ctx.startActivity(intent);
                                    }
                                    dialog.dismiss();
                                }
                            }).show();

                } else if(model.getStatus().equalsIgnoreCase("Start")){
                        // Tests that are not MCQ skip the dialog and apply the same "Start",
                        // isOffile and "S-Resume" checks directly. The isMcq extra is always "0"
                        // on this path.
                        Toast.makeText(ctx, "Student Not Attended Test", Toast.LENGTH_SHORT).show();
                    }else  if(TeacherTestInfoAdapter.isOffile.equalsIgnoreCase("0")){
                        if(model.getStatus().equalsIgnoreCase("S-Resume")){
                            Toast.makeText(ctx, "Student Test inProgress", Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent = new Intent(ctx, TeacherResultDeclareFullViewActivity.class);
                            intent.putExtra("studentID", model.getUserID());
                            intent.putExtra("testStudentID", model.getPK_Test_Student_ID());
                            intent.putExtra("testID", model.getTestID());
                            intent.putExtra("OrType", model.getOrType());
                            intent.putExtra("isMcq", "0");
                            ctx.startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(ctx, TeacherResultDeclareFullViewActivity.class);
                        intent.putExtra("studentID", model.getUserID());
                        intent.putExtra("testStudentID", model.getPK_Test_Student_ID());
                        intent.putExtra("testID", model.getTestID());
                        intent.putExtra("OrType", model.getOrType());
                        intent.putExtra("isMcq", "0");
                        ctx.startActivity(intent);
                    }
            }
        });
    }
    @Override
    public int getItemCount(){
        // Reads the current size of the shared list, so an item is added or removed as soon as the
        // owner notifies the adapter.
        return mList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textviewStudentName, textviewTotal, textviewDeclare;
        public MyViewHolder(View view) {
            super(view);
            textviewStudentName=(TextView)view.findViewById(R.id.textviewStudentName);
            textviewTotal=(TextView)view.findViewById(R.id.textviewTotal);
            textviewDeclare=(TextView)view.findViewById(R.id.textviewDeclare);
        }
    }
}
