/*
 * Lists a teacher's homework tests in a scrolling list, one row per TeacherHomework. Each row
 * shows the name, a stream-semester-subject line, the creation date, a draft icon and a status
 * label computed from the test's counters. Tapping the row or its check icon opens
 * TeacherResultDeclareStudentListHomework with the test's ID. The static isNegative field is
 * shared by all instances, and every constructor call clears it.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.homework.TeacherResultDeclareStudentListHomework;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TeacherHomework;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class TeacherHomeWorkAdapter extends RecyclerView.Adapter<TeacherHomeWorkAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Being public and static, these values are shared with every other instance and class. The
     * constructor clears only isNegative.
     */
    public static String isNegative = "", isOffile = "";
    private List<TeacherHomework> items;
    private SubjectModel subjectModel;
    private SessionManager sessionManager;

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTestName, txtTestDetail, txtDate, txtTestMark, txtTestStatus;
        private ImageView imgDelete, imgUpdate, imgTestChecked, imgPrintView, imgDraftMode, imgCheckTest, imgSummaryReport;

        MyViewHolder(View view) {
            super(view);
            txtTestName = view.findViewById(R.id.txtTestName);
            txtTestDetail = view.findViewById(R.id.txtTestDetail);
            txtDate = view.findViewById(R.id.txtDate);
            txtTestStatus = view.findViewById(R.id.txtTestStatus);
            imgDelete = view.findViewById(R.id.imgDeleteTest);
            imgUpdate = view.findViewById(R.id.imgEditTest);
            imgTestChecked = view.findViewById(R.id.imgCheck);
            imgPrintView = view.findViewById(R.id.imgPrint);
            imgDraftMode = view.findViewById(R.id.imgDraft);
            imgCheckTest = view.findViewById(R.id.imgCheckTest);
            imgSummaryReport = view.findViewById(R.id.imgSummaryReport);
        }
    }

    public TeacherHomeWorkAdapter(Activity activity, List<TeacherHomework> items, SubjectModel subjectModel) {
        this.activity = activity;
        this.items = items;
        sessionManager = new SessionManager(activity);
        this.subjectModel = subjectModel;
        isNegative = "";
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_test_info_two, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The model is captured as final so the click listeners made in this bind open the test
        // that was bound. Rebinding replaces both listeners.
        final TeacherHomework model = items.get(position);
        holder.txtTestName.setText(model.getTestName());

        // Test status "2" marks a draft. Both branches set visibility because a recycled row keeps
        // the previous row's setting.
        if (model.getTestStatus().equalsIgnoreCase("2")) {
            holder.imgDraftMode.setVisibility(View.VISIBLE);
        } else {
            holder.imgDraftMode.setVisibility(View.GONE);
        }

        // Later conditions take precedence over earlier ones
        String testStatus = "Status";
        // Total and due are compared as text here but as integers below, so "05" and "5" would not
        // match here. Any counter that is null or not a number makes Integer.valueOf throw.
        // "Assign" applies only when every one of a positive total is still due.
        if (model.getTotal().equalsIgnoreCase(model.getDue())) {
            if (Integer.valueOf(model.getTotal()) > 0) {
                testStatus = "Assign";
            }
        }
        // Any evaluation count above zero overrides "Assign".
        if (Integer.valueOf(model.getEvaluation()) > 0) {
            testStatus = "Completed - To Check";
        }
        // Total 10 with due 4 gives "In Progress", which overrides the evaluation label.
        if (Integer.valueOf(model.getTotal()) > Integer.valueOf(model.getDue())) {
            testStatus = "In Progress";
        }
        // When every item is checked (total 10, checked 10), the label becomes "Completed -Check"
        // no matter what came before. A draft test instead gets "Not Assign".
        if (Integer.valueOf(model.getTotal()).equals(Integer.valueOf(model.getCompletedChecked()))) {
            testStatus = "Completed -Check";
            if (model.getTestStatus().equals("2")) {
                testStatus = "Not Assign";
            }
        }
        // A zero total always ends as "Not Assign". Without this step, total 0 with checked 0
        // would stay "Completed -Check".
        if (Integer.valueOf(model.getTotal()) == 0) {
            testStatus = "Not Assign";
        }

        holder.txtTestStatus.setText(testStatus);

        holder.txtDate.setText(model.getCreatedDate1());
        holder.txtTestDetail.setText(model.getStreamName() + "-" + model.getSemesterName() + "-" + model.getSubjectName());
        holder.imgCheckTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TeacherResultDeclareStudentListHomework.class);
                intent.putExtra("testID", model.getPKTestID());
                activity.startActivity(intent);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, TeacherResultDeclareStudentListHomework.class);
                intent.putExtra("testID", model.getPKTestID());
                activity.startActivity(intent);
            }
        });

    }



    @Override
    public int getItemCount() {
        return items.size();
    }

}
