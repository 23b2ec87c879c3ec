/*
 * Lists comprehension questions. Each row shows a numbered title, optional top content, an
 * optional hint, an answer and an explanation as HTML, with images resolved from the server's
 * upload folder. Which answer view stays visible is decided by checks run in order: type "5" shows
 * a model answer; otherwise a non-empty answer list shows a nested option list through McqAdapter;
 * otherwise types "4" and "6" hide the answer. Any other case keeps the plain answer line.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ComprehensionAdapter extends RecyclerView.Adapter<ComprehensionAdapter.MyViewHolder> {

    private Context ctx;
    private List<ComprehensionModel> mList;
    private Activity activity;
    private SessionManager sessionManager;

    public ComprehensionAdapter(Context ctx, Activity activity, List<ComprehensionModel> list) {
        this.activity = activity;
        this.ctx = ctx;
        this.mList = list;
        sessionManager=new SessionManager(ctx);
    }

    @Override
    public ComprehensionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_imp_compreh_que_view, parent, false);

        return new ComprehensionAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ComprehensionAdapter.MyViewHolder holder, final int position) {

        ComprehensionModel comprehensionModel = mList.get(position);

        // Numbers are position + 1, so the first row starts with a bold "Q.1" before its title.
        holder.txtQue.setHtml("<b>Q."+String.valueOf(position+1)+"</b> "+comprehensionModel.getTitle(), new HtmlHttpImageGetter(holder.txtQue,sessionManager.getLink()+ "upload"));

        // TextUtils.isEmpty hides the view for both null and "". The hint check below calls
        // isEmpty on the value itself, so the hint must not be null.
        if (TextUtils.isEmpty(comprehensionModel.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
        }
        else
        {
            holder.txtContentTop.setVisibility(View.VISIBLE);
            holder.txtContentTop.setHtml(comprehensionModel.getContentTop(), new HtmlHttpImageGetter(holder.txtContentTop,sessionManager.getLink()+ "upload"));
        }

        if (comprehensionModel.getHint().isEmpty()) {
            holder.txtHint.setVisibility(View.GONE);
        } else {
            holder.txtHint.setVisibility(View.VISIBLE);
            holder.txtHint.setHtml("<b>Hint :</b>"+comprehensionModel.getHint(), new HtmlHttpImageGetter(holder.txtHint,sessionManager.getLink()+ "upload"));
        }

            // The answer is shown by default; the type checks below may hide it again.
            holder.txtAnswer.setHtml("<b>Answer :</b>"+comprehensionModel.getAnswer(), new HtmlHttpImageGetter(holder.txtAnswer,sessionManager.getLink()+ "upload"));
            holder.txtAnswer.setVisibility(View.VISIBLE);

        holder.txtExplaination.setHtml("<b>Explanation :</b>"+comprehensionModel.getExplaination(), new HtmlHttpImageGetter(holder.txtExplaination,sessionManager.getLink()+ "upload"));



            // Both views are hidden on every bind, so a recycled row does not keep the model
            // answer or option list of its previous question.
            holder.txtModelContent.setVisibility(View.GONE);
            holder.rcvMcq.setVisibility(View.GONE);

            // getQueType must not be null, because equals is called on it. Type "5" is tested
            // before the answer list, so a type "5" question with options still shows the model
            // answer and no option list.
            if (comprehensionModel.getQueType().equals("5")) //free
            {

                holder.txtAnswer.setVisibility(View.GONE);
                holder.txtModelContent.setVisibility(View.VISIBLE);

                holder.txtModelContent.setHtml("<b>Model Answer : </b><br/>"+comprehensionModel.getAnswer(),new HtmlHttpImageGetter(holder.txtModelContent,sessionManager.getLink()+ "upload"));
            }
            else if(comprehensionModel.getListAnswer().size() > 0) //mcq
            {
                holder.txtAnswer.setVisibility(View.GONE);
                holder.rcvMcq.setVisibility(View.VISIBLE);

                // A new McqAdapter is built on every bind, over this question's own answer list.
                McqAdapter adapter=new McqAdapter(ctx,activity,comprehensionModel.getListAnswer());
                holder.rcvMcq.setAdapter(adapter);
            }else if (comprehensionModel.getQueType().equals("4"))
            {
                holder.txtAnswer.setVisibility(View.GONE);
            }else if (comprehensionModel.getQueType().equals("6"))
            {
                holder.txtAnswer.setVisibility(View.GONE);
            }



    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private HtmlTextView txtQue,txtContentTop;
        private HtmlTextView txtHint;
        private HtmlTextView txtAnswer;
        private HtmlTextView txtExplaination;
        private HtmlTextView txtModelContent;
        private RecyclerView rcvMcq;
        private RecyclerView rcvComprehension;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtQue=(HtmlTextView) itemView.findViewById(R.id.txtQue);
            txtContentTop=(HtmlTextView) itemView.findViewById(R.id.txtContentTop);
            txtHint=(HtmlTextView) itemView.findViewById(R.id.txtHint);
            txtAnswer=(HtmlTextView) itemView.findViewById(R.id.txtAnswer);
            txtExplaination=(HtmlTextView) itemView.findViewById(R.id.txtExplanation);
            txtModelContent=(HtmlTextView) itemView.findViewById(R.id.txtModelContent);
            rcvMcq=(RecyclerView) itemView.findViewById(R.id.rcvMcq);
            rcvComprehension=(RecyclerView) itemView.findViewById(R.id.rcvComprehension);


        }
    }
}
