/*
 * A RecyclerView adapter that shows one item_help row for each Help entry in the list. Each row
 * gets a numbered title, an HTML description drawn in a WebView, and two nested lists built from
 * that entry's options and files. The SessionManager link is used as the base URL for the HTML, so
 * relative references in it resolve against that link.
 */
package com.fendevan.testcraft.help;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.MyViewHolder> {

    private List<Help> mList;
    private Activity ctx;
    private SessionManager sessionManager;


    /**
     * The adapter keeps the caller's list rather than a copy, so any change to that list shows up
     * only after the adapter is notified.
     */
    public HelpAdapter(Activity ctx, List<Help> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Help m = mList.get(position);

        // Numbering is 1-based from the adapter position: position 0 shows "1) " followed by the
        // title.
        holder.tvTitle.setText((position+1) + ") " + m.getHelpTitle());

        holder.tvDes.loadDataWithBaseURL(sessionManager.getLink(), m.getHelpDescription(), "text/html", "utf-8", null);

        // New child adapters are built on every bind, so a recycled row always shows the current
        // entry's options and files.
        holder.rvHelpOption.setAdapter(new HelpOptionAdapter(ctx, m.getHelpOption()));
        holder.rvHelpFile.setAdapter(new HelpFileAdapter(ctx, m.getFile()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        WebView tvDes;
        RecyclerView rvHelpOption;
        RecyclerView rvHelpFile;

        public MyViewHolder(View v) {
            super(v);

            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            // The semibold typeface is set once, when the holder is created, rather than on each
            // bind.
            tvTitle.setTypeface(CoronationAppUtils.getTypefaceSemiBold(ctx));
            tvDes = (WebView) v.findViewById(R.id.tvDes);
            rvHelpOption = (RecyclerView) v.findViewById(R.id.rvHelpOption);
            rvHelpFile = (RecyclerView) v.findViewById(R.id.rvHelpFile);
        }
    }
}
