/*
 * Lists book and chapter pairs as read-only rows, showing the book's name and the chapter's name
 * for each BookChapterModel in the list given to the constructor.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.BookChapterModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class TestBookChapterAdapter extends RecyclerView.Adapter<TestBookChapterAdapter.MyViewHolder> {

    Activity activity;
    List<BookChapterModel> mList;
    SessionManager sessionManager;

    /**
     * Caches the row's views once per inflated row, so binding only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtBookName;
        TextView txtChapterName;
        ImageView imgDelete;

        public MyViewHolder(View view) {
            super(view);
            txtBookName = (TextView) view.findViewById(R.id.txtBookName);
            txtChapterName = (TextView) view.findViewById(R.id.txtChapterName);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Keeps the list by reference, so the caller must notify the adapter after changing it.
     */
    public TestBookChapterAdapter(Activity activity, List<BookChapterModel> mList) {
        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);
    }

    @Override
    public TestBookChapterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_book_chapter_view, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each model needs a non-null book model and chapter model, because both names are read
        // from them directly.
        final BookChapterModel model = mList.get(position);
        holder.txtBookName.setText(model.getBookModel().getBookName());
        holder.txtChapterName.setText(model.getChapterModel().getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
