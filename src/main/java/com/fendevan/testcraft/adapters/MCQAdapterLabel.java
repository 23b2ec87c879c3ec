/*
 * Renders the answer options of a multiple-choice question without input: each row's radio button
 * is hidden and the option's HTML is shown in web views with a letter prefix. A marker icon beside
 * each option reflects the student's answer if one is recorded, or otherwise whether the option is
 * correct. HTML is loaded with the session link as base URL, so relative references resolve
 * against that link.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class MCQAdapterLabel extends RecyclerView.Adapter<MCQAdapterLabel.MyViewHolder> {

    /**
     * Public, and read by position on each bind.
     */
    public List<AnswerModel> mList;
    Context ctx;
    private Activity activity;
    SessionManager sessionManager;

    /**
     * Both ctx and activity are kept: ctx supplies resources and the SessionManager, and activity
     * supplies the option typeface.
     */
    public MCQAdapterLabel(Context ctx, Activity activity, List<AnswerModel> mList) {
        this.activity = activity;
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(this.ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mcq_option, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final AnswerModel answerModel = mList.get(position);

        // Hidden on every row, though its checked state is still set below.
        holder.radioButtonAnswer.setVisibility(View.GONE);

        WebSettings webSettings = holder.webViewMCQAnswer.getSettings();
        // JavaScript and zoom controls are enabled on both web views at each bind.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        WebSettings webTopSettings = holder.webViewMCQAnswerTop.getSettings();
        webTopSettings.setJavaScriptEnabled(true);
        webTopSettings.setDisplayZoomControls(true);

        // Options are labelled A, B, C, ... by position
        if (!(answerModel.getTitle().equalsIgnoreCase(""))) {
            // The cast maps position 0 to 'A', 1 to 'B' and 25 to 'Z'; position 26 would give '['.
            // The title's HTML follows the bold prefix as it stands.
            String strQue = "<b>" + new Character((char) (position + 65)).toString() + ". </b>" + answerModel.getTitle();
            holder.webViewMCQAnswer.loadDataWithBaseURL(sessionManager.getLink(), strQue, "text/html", "utf-8", null);
        } else {
            // An empty title still loads an empty page, which clears any content left in a
            // recycled view.
            holder.webViewMCQAnswer.loadDataWithBaseURL(sessionManager.getLink(), "", "text/html", "utf-8", null);
        }

        // The top view gets the same letter prefix, but only when its content is non-empty.
        if (!(answerModel.getContentTop().equalsIgnoreCase(""))) {
            String strQue = "<b>" + new Character((char) (position + 65)).toString() + ". </b>" + answerModel.getContentTop();
            holder.webViewMCQAnswerTop.loadDataWithBaseURL(sessionManager.getLink(), strQue, "text/html", "utf-8", null);
        }

        // Student answers are matched case-insensitively. "false" sets the wrong icon but keeps
        // the marker invisible, and "true" sets the right icon and shows it. Any other non-empty
        // value changes neither the radio button nor the marker.
        if (answerModel.getStudent_Answer() != null && !answerModel.getStudent_Answer().equalsIgnoreCase("")) {
            if (answerModel.getStudent_Answer().equalsIgnoreCase("false")) {
                holder.radioButtonAnswer.setChecked(true);
                Drawable wrong = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                holder.imgAnswerCheck.setBackgroundDrawable(wrong);
                holder.imgAnswerCheck.setVisibility(View.INVISIBLE);
            } else if (answerModel.getStudent_Answer().equalsIgnoreCase("true")) {
                holder.radioButtonAnswer.setChecked(true);
                Drawable right = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                holder.imgAnswerCheck.setBackgroundDrawable(right);
                holder.imgAnswerCheck.setVisibility(View.VISIBLE);
            }
        } else {
            holder.radioButtonAnswer.setChecked(false);
            // With no student answer, the marker is made visible for a correct option and hidden
            // otherwise.
            if (answerModel.getIscorrect().equalsIgnoreCase("True")) {
                holder.imgAnswerCheck.setVisibility(View.VISIBLE);
            } else {
                holder.imgAnswerCheck.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButtonAnswer;
        WebView webViewMCQAnswer, webViewMCQAnswerTop;
        ImageView imgAnswerCheck;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAnswerCheck = itemView.findViewById(R.id.imgAnswerCheck);
            radioButtonAnswer = itemView.findViewById(R.id.rbAnswer);
            // The typeface comes from activity, so activity must be non-null before any holder is
            // created.
            radioButtonAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            webViewMCQAnswer = itemView.findViewById(R.id.webviewMCQAnswer);
            webViewMCQAnswerTop = itemView.findViewById(R.id.webviewMCQAnswerTop);
        }
    }
}
