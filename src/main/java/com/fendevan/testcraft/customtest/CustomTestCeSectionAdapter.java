/*
 * Shows each section of a caller-supplied list as one row with its name and question total, and
 * lets the user delete a row after confirming in a dialog. The adapter holds the caller's list
 * itself rather than a copy, so a deletion changes that list for its owner too. Row count, binding
 * and deletion all read the same list, which keeps the displayed rows in step with it.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class CustomTestCeSectionAdapter extends RecyclerView.Adapter<CustomTestCeSectionAdapter.MyViewHolder> {

    /**
     * Shared by reference with the constructor's caller; removals made here are visible to whoever
     * passed it in.
     */
    List<CustomCeSectionModel> customCeSectionModels;
    Activity activity;
    SessionManager sessionManager;

    public   CustomTestCeSectionAdapter(Activity activity,List<CustomCeSectionModel> customCeSectionModels) {
        this.activity = activity;
        this.customCeSectionModels = customCeSectionModels;
        sessionManager=new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_test_item_book_chapter_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        CustomCeSectionModel customCeSectionModel = customCeSectionModels.get(position);

        holder.txtBookName.setText(customCeSectionModel.getSectionName());
        holder.txtChapterName.setText(customCeSectionModel.getTotalQuestion());

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mydilouge=  new AlertDialog.Builder(activity).setMessage("Are you sure to delete Section?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position was captured when this row was bound, so it is only correct
                        // if every row is rebound after each removal.
                        customCeSectionModels.remove(position);
                        // A full refresh rebinds every row with its new index; for example, after
                        // removing index 1 of three rows, the old third row moves to index 1 and
                        // gets a listener with that index.
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mydilouge.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Tracks the list size directly, so the count drops as soon as a confirmed delete removes
        // an entry.
        return customCeSectionModels.size();
    }

    /**
     * Looks up the row's two text views and delete icon once per inflated view so that binding
     * only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookName, txtChapterName;
        ImageView imgDelete;
        public MyViewHolder(View view) {
            super(view);
            txtBookName = view.findViewById(R.id.txtBookName);
            txtChapterName = view.findViewById(R.id.txtChapterName);
            imgDelete=view.findViewById(R.id.imgDelete);
        }
    }


}
