/*
 * Shows reports as rows of title, status and creation date. Tapping a row starts
 * ReportDetailActivity with two extras, "ticketNo" and "title", taken from the model bound to that
 * row.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.ReportDetailActivity;
import com.fendevan.testcraft.models.ReportListModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.MyViewHolder> {

    private Activity activity;
    private List<ReportListModel> items;
    private SessionManager sessionManager;

    public ReportListAdapter(Activity activity, List<ReportListModel> items) {

        this.activity = activity;
        sessionManager = new SessionManager(activity);
        this.items = items;
    }

    /**
     * Holds the row's views, found once per inflated layout so that rebinding avoids repeated
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtReportTitle, txtReportstatus, txtDate;
        private ImageView imgCheck;

        MyViewHolder(View view) {
            super(view);

            this.txtReportTitle = view.findViewById(R.id.txtReportTitle);
            this.txtReportstatus = view.findViewById(R.id.txtreportStatus);
            this.txtDate = view.findViewById(R.id.txtDate);
            this.imgCheck = view.findViewById(R.id.imgCheck);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_list_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding proceeds only for a non-null, non-empty list, and position is assumed to be
        // within items.
        if (items != null && items.size() > 0) {
            // Declared final so the anonymous click listener below can capture it.
            final ReportListModel model = items.get(position);
            holder.txtReportTitle.setText(model.getTitle());
            holder.txtReportstatus.setText(model.getStatus());
            holder.txtDate.setText(model.getCreateDate());
            // A new listener replaces the old one on each bind, so a recycled row opens the report
            // it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ticket number is passed on without its first four characters
                    model.getTicketNumber().substring(4);
                    Intent i = new Intent(activity, ReportDetailActivity.class);
                    // For a ten-character value, substring(4) passes the last six characters. A
                    // value shorter than four characters throws StringIndexOutOfBoundsException
                    // when the row is tapped.
                    i.putExtra("ticketNo", model.getTicketNumber().substring(4));
                    i.putExtra("title", model.getTitle());
                    // Starting from an Activity keeps the new screen in the same task without
                    // extra intent flags.
                    activity.startActivity(i);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
