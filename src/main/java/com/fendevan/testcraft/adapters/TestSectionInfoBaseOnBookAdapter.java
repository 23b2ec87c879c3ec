/*
 * Shows one row per question type with its name, its count and an icon chosen by matching the
 * type's ID string.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.QuestionTypeModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class TestSectionInfoBaseOnBookAdapter extends RecyclerView.Adapter<TestSectionInfoBaseOnBookAdapter.MyViewHolder> {
    List<QuestionTypeModel> mList;
    Activity activity;
    SessionManager sessionManager;

    public TestSectionInfoBaseOnBookAdapter(Activity activity, List<QuestionTypeModel> mList) {
        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_section_info, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        QuestionTypeModel model = mList.get(position);
        holder.txtQuestionType.setText(model.getName());
        holder.txtQueCount.setText(model.getCount());

        // ID mapping: "1" uses mcq, "2" and "8" use blank, "3" uses match, "4" uses true/false,
        // "5" uses description, "6" uses comprehension, and "0" and "7" both use sort. An ID
        // outside these leaves the icon unchanged, so a recycled row keeps the previous row's
        // icon, and a null ID throws NullPointerException.
        if (model.getID().equalsIgnoreCase("1")) {
            // The drawable is set as the view's background, not as its image source.
            Drawable drawable = activity.getResources().getDrawable(R.drawable.mcq_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        } else if (model.getID().equalsIgnoreCase("3")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.match_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        } else if (model.getID().equalsIgnoreCase("4")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.truefalse_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        } else if (model.getID().equalsIgnoreCase("2")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.blank_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        } else if (model.getID().equalsIgnoreCase("0")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.sort_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        } else if (model.getID().equalsIgnoreCase("5")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.description_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        } else if (model.getID().equalsIgnoreCase("6")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.comprehesion_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        }else if (model.getID().equalsIgnoreCase("7")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.sort_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        }else if (model.getID().equalsIgnoreCase("8")) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.blank_student);
            holder.imgQuesIcon.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The count view is looked up under R.id.txtQuesCount and the icon under R.id.imgQueIcon in
     * the shared test_item_section_info layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestionType, txtQueCount;
        ImageView imgQuesIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtQuestionType = itemView.findViewById(R.id.txtQuestionType);
            txtQueCount = itemView.findViewById(R.id.txtQuesCount);
            imgQuesIcon = itemView.findViewById(R.id.imgQueIcon);
        }
    }
}
