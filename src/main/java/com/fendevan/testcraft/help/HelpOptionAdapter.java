/*
 * Binds each HelpOption to a row with a bullet-prefixed title, its HTML description rendered in a
 * WebView, and a nested RecyclerView of its files. Each bind builds a fresh HelpOptionFileAdapter
 * over that option's file list.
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

public class HelpOptionAdapter extends RecyclerView.Adapter<HelpOptionAdapter.MyViewHolder> {
    private Activity ctx;
    private List<Help.HelpOption> mList;
    private SessionManager sessionManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        WebView tvDes;
        RecyclerView rvHelpFile;
        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            // The semi-bold typeface is set once when the holder is created, not on every bind,
            // because recycled rows keep it.
            tvTitle.setTypeface(CoronationAppUtils.getTypefaceSemiBold(ctx));
            tvDes = view.findViewById(R.id.tvDes);
            rvHelpFile = view.findViewById(R.id.rvHelpFile);
        }
    }


    public HelpOptionAdapter(Activity ctx, List<Help.HelpOption> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemInflor = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_option, parent, false);
        return new MyViewHolder(itemInflor);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Help.HelpOption helpOption = mList.get(position);

        holder.tvTitle.setText("* " + helpOption.getHelpOptionTitle());
        // Using the session's base link as the base URL lets relative image and link paths in the
        // description HTML resolve against the server.
        holder.tvDes.loadDataWithBaseURL(sessionManager.getLink(), helpOption.getHelpOptionDescription(),"text/html", "utf-8", null);

        // A new file adapter is built on every bind, so a recycled row shows the current option's
        // files and not the previous ones.
        holder.rvHelpFile.setAdapter(new HelpOptionFileAdapter(ctx, helpOption.getFile()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
