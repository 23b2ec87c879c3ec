/*
 * Binds the sub-questions of a comprehension question, rendering a numbered HTML title and, when
 * an answer exists, an HTML answer line. Images in both resolve against the session link plus
 * "upload". The holder looks up the layout's radio groups, web views and recycler, but binding
 * fills only the question and answer views, so the others keep the state defined in the layout.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.QuestionDetailComprohensive;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.apache.http.util.TextUtils;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionViewComprehensionAdapter extends RecyclerView.Adapter<QuestionViewComprehensionAdapter.MyViewHolder> {

    private Context ctx;
    private String sectionID, testID;
    private List<QuestionDetailComprohensive> mList;
    private SessionManager sessionManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        HtmlTextView txtQue, txtAnswer, txtHint, txtExplaination, txtModelContent, txtContentTop, txtAnswerlabel;
        RadioButton radioButtonAnswer1, radioButtonAnswer2, radioButtonAnswer3, radioButtonAnswer4, rbTrue, rbFalse;
        RadioGroup rgMCQ, rgtruefalse;
        RecyclerView rcvMcq;
        RecyclerView rcvComprehension;
        WebView webviewAnswer1;
        WebView webviewAnswer2;
        WebView webviewAnswer3;
        WebView webviewAnswer4;


        public MyViewHolder(View view) {
            super(view);
            txtQue = (HtmlTextView) view.findViewById(R.id.txtQue);
            txtContentTop = (HtmlTextView) view.findViewById(R.id.txtContentTop);

            txtAnswerlabel = view.findViewById(R.id.txtAnswerlabel);
            radioButtonAnswer1 = (RadioButton) view.findViewById(R.id.rbAnswer1);
            radioButtonAnswer2 = (RadioButton) view.findViewById(R.id.rbAnswer2);
            radioButtonAnswer3 = (RadioButton) view.findViewById(R.id.rbAnswer3);
            radioButtonAnswer4 = (RadioButton) view.findViewById(R.id.rbAnswer4);
            rgMCQ = (RadioGroup) view.findViewById(R.id.rgMCQ);
            rgtruefalse = (RadioGroup) view.findViewById(R.id.rgTrueFalse);
            rbTrue = (RadioButton) view.findViewById(R.id.rbtrue);
            rbFalse = (RadioButton) view.findViewById(R.id.rbfalse);
            rcvComprehension = (RecyclerView) view.findViewById(R.id.rcvComprehension);


            webviewAnswer1 = view.findViewById(R.id.webviewAnswer1);
            webviewAnswer2 = view.findViewById(R.id.webviewAnswer2);
            webviewAnswer3 = view.findViewById(R.id.webviewAnswer3);
            webviewAnswer4 = view.findViewById(R.id.webviewAnswer4);

        }
    }

    /**
     * Keeps the caller's list by reference and creates one SessionManager, which every bind uses
     * for the image base URL.
     */
    public QuestionViewComprehensionAdapter(Context ctx, List<QuestionDetailComprohensive> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_detail_item_compreh_que_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final QuestionDetailComprohensive questionDetailComprohensive = mList.get(position);

        // The parentheses force numeric addition before string concatenation: position 0 gives
        // "Q-1". Without them, position 0 would render as "Q-01".
        holder.txtQue.setHtml("<b>Q-" + (position + 1 + "") + "</b> " + questionDetailComprohensive.getTitle(),
                new HtmlHttpImageGetter(holder.txtQue, sessionManager.getLink() + "upload"));

        // The Apache TextUtils.isEmpty returns true for both null and "", so either value hides
        // the answer line. Setting visibility in both branches keeps recycled rows from showing a
        // previous answer.
        if (TextUtils.isEmpty(questionDetailComprohensive.getAnswer())) {
            holder.txtAnswerlabel.setVisibility(View.GONE);
        } else {
            holder.txtAnswerlabel.setVisibility(View.VISIBLE);
            holder.txtAnswerlabel.setHtml("<b>Answer : </b> " + questionDetailComprohensive.getAnswer(),
                    new HtmlHttpImageGetter(holder.txtAnswerlabel, sessionManager.getLink() + "upload"));
        }


    }

    @Override
    public int getItemCount() {
        // The count tracks the shared list, so the caller must notify the adapter after changing
        // it.
        return mList.size();
    }
}
