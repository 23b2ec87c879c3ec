/*
 * Shows the options of a multiple-choice question as radio buttons and keeps the single selection
 * in the models themselves, as "true" or "false" in each AnswerModel's isSelected. A tap rewrites
 * every model's flag and rebinds the whole list, so each button's checked state is taken from the
 * data on every bind.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TestMcqAdapter extends RecyclerView.Adapter<TestMcqAdapter.MyViewHolder> {
    Context ctx;
    List<AnswerModel> mList;
    SessionManager sessionManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        HtmlTextView txtAnswer;
        RadioButton radioButtonAnswer;


        public MyViewHolder(View view) {
            super(view);
            txtAnswer = (HtmlTextView) view.findViewById(R.id.txtAnswer);
            radioButtonAnswer = (RadioButton) view.findViewById(R.id.rbAnswer);

        }
    }

    public TestMcqAdapter(Context ctx, List<AnswerModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        this.sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_mcq_option, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AnswerModel model = mList.get(position);
        // An option with an empty title shows its contentTop HTML instead. Images in either case
        // are resolved against the session base link.
        if(model.getTitle().equalsIgnoreCase(""))
        {
            holder.txtAnswer.setHtml(model.getContentTop(), new HtmlHttpImageGetter(holder.txtAnswer, sessionManager.getLink()));
        }
        else{
            holder.txtAnswer.setHtml(model.getTitle(), new HtmlHttpImageGetter(holder.txtAnswer, sessionManager.getLink()));
        }
        // Any value other than "true" (ignoring case), including "false" or null, leaves the
        // button unchecked.
        holder.radioButtonAnswer.setChecked("true".equalsIgnoreCase(model.getIsSelected()));
        holder.radioButtonAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uncheckedAll(holder, position);
            }
        });
    }

    /**
     * Marks only the given position as selected and clears all the others. For a three-option list
     * and position 1, the flags become false, true, false, and the full rebind then updates every
     * button.
     */
    public void uncheckedAll(MyViewHolder holder, int position) {
        for (int i = 0; i < mList.size( ); i++) {
            if (i == position){
                mList.get(i).setIsSelected("true");
            } else {
                mList.get(i).setIsSelected("false");
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
