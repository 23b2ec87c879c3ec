/*
 * Lists a test's sections, each row showing the section name above a nested RecyclerView of that
 * section's questions. onBindViewHolder picks the nested adapter by the TAG string given to the
 * constructor. For "TeacherOfflineTestCheckWithImageActivity" it uses
 * TeacherOfflineTestCheckQuestionAdapter, and for any other value
 * TeacherHomeworkCheckQuestionAdapter. Both receive the same arguments: context, activity, source,
 * test id, the section's id and question list, a mark-per-question value and the two student ids.
 */
package com.fendevan.testcraft.homework;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TeacherOfflineTestCheckQuestionAdapter;
import com.fendevan.testcraft.models.TestSectionModel;

import java.util.List;

public class TeacherHomeworkCheckSectionAdapter extends RecyclerView.Adapter<TeacherHomeworkCheckSectionAdapter.MyViewHolder> {

    String TAG;
    String testID, from;
    Context ctx;
    private Activity activity;
    List<TestSectionModel> mList;

    /**
     * Passed unchanged into every nested question adapter.
     */
    String studentID, strTestStudentID;
    List<String> HintList;

    public TeacherHomeworkCheckSectionAdapter(Context mContext, Activity activity, String TAG, String from, String testID, List<TestSectionModel> mList, String studentID, String strTestStudentID) {
        this.activity = activity;
        ctx = mContext;
        this.testID = testID;
        this.TAG = TAG;
        this.mList = mList;
        this.from = from;
        this.studentID = studentID;
        this.strTestStudentID = strTestStudentID;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_section, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Logs every bind at error level with its row position.
        Log.e("test Section Adapter ",   "Position : " + position);
        final TestSectionModel testSectionModel = mList.get(position);

        holder.txtSectionName.setText(testSectionModel.getName());

        // Whole-string match ignoring case, so TAG must be non-null. Any other value, including a
        // different letter mix of another name, takes the homework branch.
        if (TAG.equalsIgnoreCase("TeacherOfflineTestCheckWithImageActivity")) {


            // The section model is taken from getListSecModel() at this row's position. That list
            // must therefore have more entries than the row index, or get() throws.
            TeacherOfflineTestCheckQuestionAdapter adapter = new TeacherOfflineTestCheckQuestionAdapter(ctx, activity, from, testID,
                    testSectionModel.getSectionID(), testSectionModel.getListImp(),
                    testSectionModel.getListSecModel().get(position).getMarkEach(),
                    studentID, strTestStudentID);
            // A new question adapter is built on each bind, so a reused row never keeps the
            // previous section's questions.
            holder.rcvQuestions.setAdapter(adapter);

            holder.rcvQuestions.getAdapter().notifyDataSetChanged();

        } else {
             // Same arguments as the branch above; only the adapter class differs.
             TeacherHomeworkCheckQuestionAdapter adapter = new TeacherHomeworkCheckQuestionAdapter(ctx, activity, from, testID,
                     testSectionModel.getSectionID(), testSectionModel.getListImp(),
                     testSectionModel.getListSecModel().get(position).getMarkEach(),
                     studentID, strTestStudentID);
             holder.rcvQuestions.setAdapter(adapter);

             holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // One row per section in mList.
        return mList.size();
    }
    /**
     * Logs the call and returns the base class value, RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        Log.e("test Section Adapter ",   "Position  item : " + position);

        return super.getItemId(position);

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Looks up the name view and the nested list once per holder, so binds can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName;
        RecyclerView rcvQuestions;

        public MyViewHolder(View view) {
            super(view);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            rcvQuestions = view.findViewById(R.id.rcvQuestions);
        }
    }
}
