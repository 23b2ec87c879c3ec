/*
 * Shows the options of one multiple-choice question, each lettered from its position and rendered
 * as HTML. Option text that contains a table goes to a WebView loaded against the session's base
 * link; other text goes to an HtmlTextView. An option's top content is handled the same way in a
 * second pair of views. The student answer and the correct flag decide whether the radio button is
 * checked and whether a right or wrong mark appears. mList is public and holds the caller's list
 * by reference.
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

public class ComprehensionMcqAdapter extends RecyclerView.Adapter<ComprehensionMcqAdapter.MyViewHolder> {

    public List<AnswerModel> mList;
    private Activity activity;
    Context ctx;
    SessionManager sessionManager;

    public ComprehensionMcqAdapter(Context ctx, Activity activity,List<AnswerModel> list) {
        this.activity = activity;
        this.ctx = ctx;
        this.mList=list;
        sessionManager=new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mcq_option, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final AnswerModel answerModel=mList.get(position);

        // JavaScript stays off and zoom controls are shown in both WebViews, and the settings are
        // applied again on each bind.
        WebSettings webSettings=holder.webViewMCQAnswer.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDisplayZoomControls(true);

        WebSettings webSettingstop=holder.webViewMCQAnswerTop.getSettings();
        webSettingstop.setJavaScriptEnabled(false);
        webSettingstop.setDisplayZoomControls(true);

        holder.radioButtonAnswer.setVisibility(View.VISIBLE);

        // getTitle must not be null. An empty title skips this block and leaves both answer views
        // with the visibility they already had.
        if(!answerModel.getTitle().equalsIgnoreCase(""))
        {
            holder.txtAnswer.setVisibility(View.GONE);
            holder.webViewMCQAnswer.setVisibility(View.VISIBLE);
            // The letter is the character 65 + position, so position 0 gives "A". A title "x" at
            // position 2 becomes "<b>C. </b>x".
            String answerText = "<b>"+Character.toString((char)(65+position))+". </b>"+answerModel.getTitle();
            // Text containing "<table" loads into the WebView, with the base link as base URL so
            // relative paths resolve against the server, and txtAnswer stays hidden. Other text
            // goes to txtAnswer, with images resolved under the base link + "upload".
            if( answerText.contains("<table") ){
                holder.webViewMCQAnswer.setVisibility(View.VISIBLE);
                holder.webViewMCQAnswer.loadDataWithBaseURL(sessionManager.getLink(), answerText, "text/html" , "utf-8", null);
            }else{
                holder.txtAnswer.setVisibility(View.VISIBLE);
                holder.txtAnswer.setHtml(answerText, new HtmlHttpImageGetter(holder.txtAnswer,sessionManager.getLink()+ "upload"));

            }    }
        // This runs after the title block and shows the top content next to the title.
        if(!answerModel.getContentTop().equalsIgnoreCase(""))
        {
            holder.txtAnswerTop.setVisibility(View.GONE);
            holder.webViewMCQAnswerTop.setVisibility(View.VISIBLE);
            // The top content gets the same letter prefix as the title, so the option at position
            // 0 shows "A. " before both.
            String answerText = "<b>"+Character.toString((char)(65+position))+". </b>"+answerModel.getContentTop();
            if( answerText.contains("<table") ){
                holder.webViewMCQAnswerTop.setVisibility(View.VISIBLE);
                holder.webViewMCQAnswerTop.loadDataWithBaseURL(sessionManager.getLink(), answerText, "text/html" , "utf-8", null);
            }else{
                holder.txtAnswerTop.setVisibility(View.VISIBLE);
                holder.txtAnswerTop.setHtml(answerText, new HtmlHttpImageGetter(holder.txtAnswerTop,sessionManager.getLink()+ "upload"));

            }    }

        // A non-empty student answer marks this option as the one chosen. "false" checks the radio
        // and sets the wrong icon but keeps it invisible. "true" checks it and shows the right
        // icon. Any other non-empty value changes neither the radio nor the icon.
        if(answerModel.getStudent_Answer()!=null && !answerModel.getStudent_Answer().equalsIgnoreCase(""))
        {
            if(answerModel.getStudent_Answer().equalsIgnoreCase("false"))
            {
                holder.radioButtonAnswer.setChecked(true);
                Drawable drawable=ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                holder.imgAnswerCheck.setBackgroundDrawable(drawable);
                holder.imgAnswerCheck.setVisibility(View.INVISIBLE);

            }else if(answerModel.getStudent_Answer().equalsIgnoreCase("true"))
            {
                holder.radioButtonAnswer.setChecked(true);
                Drawable drawable=ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                holder.imgAnswerCheck.setBackgroundDrawable(drawable);
                holder.imgAnswerCheck.setVisibility(View.VISIBLE);


            }
        }else{
            // With no student answer the radio is cleared, and the right icon appears only when
            // getIscorrect equals "True" in any case, so the correct option is still marked.
            // getIscorrect must not be null here.
            holder.radioButtonAnswer.setChecked(false);
            if(answerModel.getIscorrect().equalsIgnoreCase("True")){
                Drawable drawable=ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                holder.imgAnswerCheck.setBackgroundDrawable(drawable);
                holder.imgAnswerCheck.setVisibility(View.VISIBLE);


            }else{
                holder.imgAnswerCheck.setVisibility(View.INVISIBLE);
            }
        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        HtmlTextView txtAnswer,txtAnswerTop;
        ImageView imgAnswerCheck;
        RadioButton radioButtonAnswer;
        WebView webViewMCQAnswer,webViewMCQAnswerTop;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtAnswerTop=(HtmlTextView) itemView.findViewById(R.id.txtAnswerTop);
            txtAnswerTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            txtAnswer=(HtmlTextView) itemView.findViewById(R.id.txtAnswer);
            txtAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            imgAnswerCheck=(ImageView) itemView.findViewById(R.id.imgAnswerCheck);
            radioButtonAnswer=(RadioButton) itemView.findViewById(R.id.rbAnswer);
            radioButtonAnswer.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            webViewMCQAnswer=(WebView) itemView.findViewById(R.id.webviewMCQAnswer);
            webViewMCQAnswerTop=(WebView) itemView.findViewById(R.id.webviewMCQAnswerTop);
        }
    }
}
