/*
 * Lists a test's sections, each row showing the section name above a nested list of its questions.
 * For each section, onBindViewHolder creates a new question adapter and chooses its class from the
 * TAG string given to the constructor. It passes that adapter the section ID, the section's
 * questions, a per-question mark, and the student and test-student identifiers received by the
 * constructor. The two image-check screens, offline and lite, get their own adapters, and any
 * other TAG gets TeacherTestCheckQuestionAdapter.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.MSectionModel;
import com.fendevan.testcraft.models.TestSectionModel;

import java.util.List;

public class TeacherTestCheckSectionAdapter extends RecyclerView.Adapter<TeacherTestCheckSectionAdapter.MyViewHolder> {
    Context ctx;
    private Activity activity;
    List<TestSectionModel> mList;
    /**
     * These values are passed unchanged to every nested question adapter. TAG only selects which
     * adapter class is built, and must be non-null because it is compared with equalsIgnoreCase.
     */
    String from, testID, TAG, studentID,strTestStudentID;
    List<String> HintList;

    public TeacherTestCheckSectionAdapter(Context context,
                                          Activity mActivity,
                                          String tag,
                                          String from,
                                          String testID,
                                          List<TestSectionModel> listModelArrayList,
                                          String studentID,
                                          String strTestStudentID) {
        activity=mActivity;
        ctx=context;
        this.testID=testID;
        TAG = tag;
        mList=listModelArrayList;
        this.from=from;
        this.studentID=studentID;
        this.strTestStudentID=strTestStudentID;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_section, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Logs at error level on every bind, so scrolling through many sections writes many log
        // lines.
        Log.e("test Section Adapter ", "Position : "+position);
        final  TestSectionModel model=mList.get(position);
        holder.txtSectionName.setText(model.getName());

        // TAG names the calling screen and selects the question adapter to use
        if(TAG.equalsIgnoreCase("TeacherOfflineTestCheckWithImageActivity")){
            // The per-question mark comes from getListSecModel() at the same index as the section.
            // Binding section 2, for example, reads getListSecModel().get(2) from section 2's own
            // model. That list must therefore hold at least position + 1 entries, or get throws
            // IndexOutOfBoundsException.
            holder.rcvQuestions.setAdapter(new TeacherOfflineTestCheckQuestionAdapter(ctx,activity,from,
                    testID,model.getSectionID(),model.getListImp(),
                    model.getListSecModel().get(position).getMarkEach(),studentID,strTestStudentID));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        } else if(TAG.equalsIgnoreCase("TeacherLiteTestCheckWithImageActivity")){
            holder.rcvQuestions.setAdapter(new TeacherLiteTestCheckQuestionAdapter(ctx,activity,from,
                    testID,model.getSectionID(),model.getListImp(),
                    model.getListSecModel().get(position).getMarkEach(),studentID,strTestStudentID));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        } else {
            // Every TAG other than the two image-check screens ends up here, including TAG values
            // from screens this adapter does not name.
            holder.rcvQuestions.setAdapter(new TeacherTestCheckQuestionAdapter(ctx,activity,from,
                    testID,model.getSectionID(),
                    model.getListImp(),
                    model.getListSecModel().get(position).getMarkEach(),studentID,strTestStudentID));
            holder.rcvQuestions.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only logs and returns the base value. Stable IDs are not provided, so RecyclerView cannot
     * use IDs to match rows across data changes.
     */
    @Override
    public long getItemId(int position) {
        Log.e("test Section Adapter ", "Position  item : "+position);
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Each section row holds its own nested RecyclerView. Its adapter is replaced on every bind,
     * so a recycled row never keeps the previous section's questions.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName;
        RecyclerView rcvQuestions;
        public MyViewHolder(View view) {
            super(view);
            txtSectionName = view.findViewById(R.id.txtSectionName);
             rcvQuestions= view.findViewById(R.id.rcvQuestions);
        }
    }
}
