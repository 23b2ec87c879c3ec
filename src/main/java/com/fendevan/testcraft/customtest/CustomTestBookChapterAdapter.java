/*
 * Lists the book, chapter and topic entries chosen for a custom test and lets the user delete one
 * after confirming. Each row shows the book name and "chapter-topic". The delete icon opens a
 * Yes/NO dialog, and Yes passes the entry's topic/subtopic ID and book ID to the static
 * CustomTestBasicInfoActivity.deleteBookChapter. The adapter keeps the list it was given and does
 * not remove or refresh rows itself, so any change to the shown list must come from outside.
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

public class CustomTestBookChapterAdapter extends RecyclerView.Adapter<CustomTestBookChapterAdapter.MyViewHolder> {

    Activity activity;
    List<CustomTestBookChepterTopic> mList;
    SessionManager sessionManager;

    public CustomTestBookChapterAdapter(Activity activity, List<CustomTestBookChepterTopic> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.custom_test_item_book_chapter_view, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // final so the delete dialog's listener can capture this row's entry.
        final CustomTestBookChepterTopic bookChapterModel = mList.get(position);
        holder.txtBookName.setText(bookChapterModel.getBookName());
        // For example, chapter "Motion" with topic "Speed" shows as "Motion-Speed".
        holder.txtChapterName.setText(bookChapterModel.getChapterName()+ "-" + bookChapterModel.getTopicName());

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                new AlertDialog.Builder(activity)
                        .setMessage("Are you sure to delete book and chapter?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Argument order is the topic/subtopic ID first, then the book ID.
                                CustomTestBasicInfoActivity.deleteBookChapter(bookChapterModel.getPK_Test_TopicSubTopicID(),bookChapterModel.getPK_Test_Book_ID());

                                // The dialog closes only after the delete call returns.
                                dialog.dismiss();


                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // NO just closes the dialog and leaves the entry unchanged.
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per entry in the list this adapter was given.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookName, txtChapterName;
        ImageView imgDelete ;

        public MyViewHolder(View view) {
            super(view);
            txtBookName = (TextView) view.findViewById(R.id.txtBookName);
            txtChapterName = (TextView) view.findViewById(R.id.txtChapterName);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
        }
    }

}
