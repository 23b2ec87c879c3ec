/*
 * Lists DivisionModel entries as book rows that show only the name, with the chapter line hidden.
 * Each row's delete icon opens a yes/no dialog. Confirming removes that entry from mList, which is
 * the same list object the caller passed in, and redraws the adapter, while "NO" just closes the
 * dialog.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.DivisionModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class CustomTestTopicAdapter extends RecyclerView.Adapter<CustomTestTopicAdapter.MyViewHolder> {

    Activity activity;
    List<DivisionModel> mList;
    SessionManager sessionManager;

    public CustomTestTopicAdapter(Activity activity, List<DivisionModel> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_test_item_book_chapter_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        final DivisionModel model = mList.get(position);
        myViewHolder.txtBookName.setText(model.getName());
        // The layout has a chapter field, but this adapter shows names only, so the chapter view
        // is hidden on every bind.
        myViewHolder.txtChapterName.setVisibility(View.GONE);

        // The position is captured when the row is bound, so the listener removes whichever entry
        // sat at that index when the row was last bound.
        myViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The builder uses the activity as its context because a dialog needs a
                // window-bearing context rather than the application context.
                new AlertDialog.Builder(activity).setMessage("Are you sure to delete book and chapter?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removing changes the caller's list, and notifyDataSetChanged
                                // then rebinds all visible rows, which refreshes the positions
                                // their delete listeners captured.
                                mList.remove(position);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookName, txtChapterName;
        ImageView imgDelete;

        /**
         * The holder resolves the name, chapter and delete views once per inflated row.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txtBookName = (TextView) itemView.findViewById(R.id.txtBookName);
            txtChapterName = (TextView) itemView.findViewById(R.id.txtChapterName);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }

}
