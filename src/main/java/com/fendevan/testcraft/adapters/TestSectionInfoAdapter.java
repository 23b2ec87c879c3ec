/*
 * Shows one row per section with its name, question count, marks per question and total marks,
 * taking every value from SectionInfoModel as it stands.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SectionInfoModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class TestSectionInfoAdapter extends RecyclerView.Adapter<TestSectionInfoAdapter.MyViewHolder> {
    List<SectionInfoModel> mList;
    Activity activity;
    SessionManager sessionManager;

    public TestSectionInfoAdapter(Activity activity, List<SectionInfoModel> mList) {
        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_section_info_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SectionInfoModel model = mList.get(position);
        holder.txtSectionName.setText(model.getSectionName());
        // Prefixing "" turns the number into a String, so setText takes it as text rather than as
        // a resource ID, which would fail to resolve.
        holder.txtTotalQue.setText(""+model.getTotalQuestion());
        holder.txtMarksPerQue.setText(""+model.getQuestionPerMarks());
        // Multiplication happens before the concatenation: 5 questions at 2 marks each displays
        // "10".
        holder.txtTotalMarks.setText(""+model.getTotalQuestion()*model.getQuestionPerMarks());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSectionName,txtTotalQue,txtMarksPerQue,txtTotalMarks;
        ImageView imgDelete;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            txtTotalQue = itemView.findViewById(R.id.txtTotalQue);
            txtMarksPerQue = itemView.findViewById(R.id.txtMarksPerQue);
            txtTotalMarks = itemView.findViewById(R.id.txtTotalMarks);
            imgDelete = itemView.findViewById(R.id.imgDelete);



        }
    }
}
