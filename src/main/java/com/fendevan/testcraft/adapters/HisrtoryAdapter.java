/*
 * Lists past test results, with each row showing a TestHistoryModel's test name, marks and
 * subject. All three values are treated as HTML and rendered by HtmlTextView, so markup in them is
 * displayed as formatted text rather than as raw tags.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HisrtoryAdapter extends RecyclerView.Adapter<HisrtoryAdapter.MyViewHolder> {

    Context ctx;
    List<TestHistoryModel> mList;
    SessionManager sessionManager;

    public HisrtoryAdapter(Context ctx, List<TestHistoryModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        // The session manager supplies the server link used as the base address for images inside
        // the HTML.
        sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_histroy_view, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final TestHistoryModel model = mList.get(position);
        // Each field gets its own HtmlHttpImageGetter bound to its view, with the server link as
        // base. Relative image sources in that field's HTML are resolved against the server and
        // loaded into that view.
        holder.txtTestName.setHtml(model.getTestName(), new HtmlHttpImageGetter(holder.txtTestName, sessionManager.getLink()));
        holder.txtMarks.setHtml(model.getMarks(), new HtmlHttpImageGetter(holder.txtMarks, sessionManager.getLink()));
        holder.txtSubject.setHtml(model.getSubject(), new HtmlHttpImageGetter(holder.txtSubject, sessionManager.getLink()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        HtmlTextView txtTestName, txtMarks, txtSubject;

        public MyViewHolder(View view) {
            super(view);
            txtTestName = view.findViewById(R.id.txtTestName);
            txtMarks = view.findViewById(R.id.txtMarks);
            txtSubject = view.findViewById(R.id.txtSubject);
        }
    }
}
