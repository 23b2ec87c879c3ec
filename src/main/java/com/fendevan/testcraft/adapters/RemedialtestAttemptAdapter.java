/*
 * Lists topics as numbered rows, each with its own nested list of attempts. For every bound row,
 * onBindViewHolder numbers the topic from its adapter position. When the topic has a name, it also
 * builds a fresh AttemptAdapter over that topic's attempt list and installs it on the row's inner
 * RecyclerView. Unnamed topics get an empty title and no inner adapter.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.TopicWiseAttemptModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class RemedialtestAttemptAdapter extends RecyclerView.Adapter<RemedialtestAttemptAdapter.MyViewHolder> {

    private Activity activity;
    private List<TopicWiseAttemptModel> items;
    private Context context;
    private SessionManager sessionManager;
    private String TestName;
    private String TAG ="RemedialtestAttemptAdapter";
    /**
     * The activity stored here is what onBindViewHolder hands to each nested AttemptAdapter.
     */
    public RemedialtestAttemptAdapter(Activity activity, List<TopicWiseAttemptModel> items , String TestName) {

        this.activity = activity;
        this.items = items;
        this.TestName = TestName;
        sessionManager = new SessionManager(activity);
    }
    /**
     * This form sets context but not activity or TestName, so the activity given to AttemptAdapter
     * during binding comes only from the other constructor.
     */
    public RemedialtestAttemptAdapter(Context context, List<TopicWiseAttemptModel> items) {

        this.context = context;
        this.items = items;
        sessionManager = new SessionManager(this.context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtRemedialTestName;
        private RecyclerView rcvAttempt;


        MyViewHolder(View view) {
            super(view);

            this.txtRemedialTestName = view.findViewById(R.id.txtTestName);
            this.rcvAttempt = view.findViewById(R.id.rcvAttempt);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_remedial_test_info, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TopicWiseAttemptModel topicWiseAttemptModel = items.get(position);
// The text view is set only for a non-null, non-empty topic name; otherwise it is cleared.
if(topicWiseAttemptModel.getTopicName()!=null && topicWiseAttemptModel.getTopicName().length()>0){
    // Numbering is one-based, with two spaces after the parenthesis: position 2 with topic name
    // Sets shows as "3)  Sets".
    holder.txtRemedialTestName.setText((position+1)+")  "+topicWiseAttemptModel.getTopicName());
} else {
    holder.txtRemedialTestName.setText("");
}
        // A new AttemptAdapter is created on every bind. Setting null otherwise stops a recycled
        // holder from still showing the attempts of the topic it displayed before.
        if(topicWiseAttemptModel.getTopicName()!=null && topicWiseAttemptModel.getTopicName().length()>0){
            AttemptAdapter attemptAdapter = new AttemptAdapter(activity, topicWiseAttemptModel.getAttemptModelList());
            holder.rcvAttempt.setAdapter(attemptAdapter);
        } else {
            holder.rcvAttempt.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        // items must be non-null here, since size() is called without a check.
        return items.size();
    }
}
