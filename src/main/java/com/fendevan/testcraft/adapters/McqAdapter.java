/*
 * Shows the options of one multiple-choice question, each with a letter label, a radio button and
 * a mark icon, and reflects a student's answer when one is stored. An option may carry a title and
 * a top content block. Each non-empty one is rendered in a WebView when its HTML holds a table and
 * in an HtmlTextView otherwise, both resolving images against the session link. The radio and icon
 * state comes from the model's Student_Answer. When no answer is stored, the correct option is
 * marked instead.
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

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class McqAdapter extends RecyclerView.Adapter<McqAdapter.MyViewHolder> {

    Context ctx;
    /**
     * Used only for the typeface lookups in the view holder. The two-argument constructor sets it
     * to null when the context is not an Activity.
     */
    private Activity activity;
    public List<AnswerModel> mList;
    SessionManager sessionManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButtonAnswer;
        ImageView imgAnswerCheck;
        HtmlTextView txtAnswer, txtAnswerTop;
        WebView webViewMCQAnswer, webViewMCQAnswerTop;

        /**
         * Runs from onCreateViewHolder, after a constructor has already set activity, so the
         * typeface calls see its final value.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txtAnswerTop = itemView.findViewById(R.id.txtAnswerTop);
            txtAnswerTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            imgAnswerCheck = itemView.findViewById(R.id.imgAnswerCheck);
            radioButtonAnswer = itemView.findViewById(R.id.rbAnswer);
            radioButtonAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            webViewMCQAnswer = itemView.findViewById(R.id.webviewMCQAnswer);
            webViewMCQAnswerTop = itemView.findViewById(R.id.webviewMCQAnswerTop);
        }
    }


    public McqAdapter(Context ctx, Activity activity, List<AnswerModel> mList) {
        this.activity = activity;
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    public McqAdapter(Context ctx, List<AnswerModel> mList) {
        this.activity = ctx instanceof Activity ? (Activity) ctx : null;
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mcq_option, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        AnswerModel answerModel = mList.get(position);

        // Both WebViews get JavaScript and zoom controls on each bind, before any HTML is loaded
        // into them.
        WebSettings settings = holder.webViewMCQAnswer.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);

        WebSettings settingsTop = holder.webViewMCQAnswerTop.getSettings();
        settingsTop.setJavaScriptEnabled(true);
        settingsTop.setDisplayZoomControls(true);

        holder.radioButtonAnswer.setVisibility(View.VISIBLE);
        if (!answerModel.getTitle().equalsIgnoreCase("")) {
            holder.txtAnswer.setVisibility(View.GONE);
            holder.webViewMCQAnswer.setVisibility(View.VISIBLE);
            // The label letter is 65 + position, so position 0 gives "A. " and position 3 gives
            // "D. ". The order of mList therefore fixes the lettering.
            String answerText = "<b>" + new Character((char) (65 + position)).toString() + ". </b>" + answerModel.getTitle();

            // HTML containing "<table" goes to the WebView. Anything else goes to the
            // HtmlTextView, which fetches images relative to the session link plus "upload".
            if (answerText.contains("<table")) {
                holder.webViewMCQAnswer.setVisibility(View.VISIBLE);
                holder.webViewMCQAnswer.loadDataWithBaseURL(sessionManager.getLink(), answerText, "text/html", "utf-8", null);
            } else {
                holder.txtAnswer.setVisibility(View.VISIBLE);
                holder.txtAnswer.setHtml(answerText, new HtmlHttpImageGetter(holder.txtAnswer, sessionManager.getLink() + "upload"));
            }
        }

        // The top block gets the same letter and the same table test as the title, independently
        // of it, so an option with both shows the letter twice.
        if (!answerModel.getContentTop().equalsIgnoreCase("")) {
            holder.txtAnswerTop.setVisibility(View.GONE);
            holder.webViewMCQAnswerTop.setVisibility(View.VISIBLE);
            String answerText = "<b>" + new Character((char) (65 + position)).toString() + ". </b>" + answerModel.getContentTop();

            if (answerText.contains("<table")) {
                holder.webViewMCQAnswerTop.setVisibility(View.VISIBLE);
                holder.webViewMCQAnswerTop.loadDataWithBaseURL(sessionManager.getLink(), answerText, "text/html", "utf-8", null);
            } else {
                holder.txtAnswerTop.setVisibility(View.VISIBLE);
                holder.txtAnswerTop.setHtml(answerText, new HtmlHttpImageGetter(holder.txtAnswerTop, sessionManager.getLink() + "upload"));
            }
        }


        // A stored "false" checks the radio and sets the wrong-answer icon but keeps it invisible.
        // A stored "true" checks it and shows the right-answer icon. Any other non-empty value
        // changes neither view.
        if (answerModel.getStudent_Answer() != null && !answerModel.getStudent_Answer().equalsIgnoreCase("")) {
            if (answerModel.getStudent_Answer().equalsIgnoreCase("false")) {
                holder.radioButtonAnswer.setChecked(true);
                Drawable wrongAnswer = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                holder.imgAnswerCheck.setBackgroundDrawable(wrongAnswer);
                holder.imgAnswerCheck.setVisibility(View.INVISIBLE);
            } else if (answerModel.getStudent_Answer().equalsIgnoreCase("true")) {
                holder.radioButtonAnswer.setChecked(true);
                Drawable right_answer = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                holder.imgAnswerCheck.setBackgroundDrawable(right_answer);
                holder.imgAnswerCheck.setVisibility(View.VISIBLE);
            }
        } else {
            // With no stored answer (null or empty) the radio is cleared, and the icon shows only
            // where Iscorrect equals "true" in any letter case, which marks the right option.
            // getIscorrect must not return null on this path.
            holder.radioButtonAnswer.setChecked(false);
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
}
