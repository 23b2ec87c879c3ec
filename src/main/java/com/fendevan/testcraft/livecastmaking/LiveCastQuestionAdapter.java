/*
 * Lists questions whose titles are HTML, each rendered in a WebView next to a checkbox. Ticking a
 * box writes the state into that question's LiveCastQuestionPojo, so the caller finds the chosen
 * questions by scanning the same list it passed in. The HTML loads with SessionManager.getLink()
 * as base URL, so relative paths in a question resolve against that link.
 */
package com.fendevan.testcraft.livecastmaking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class LiveCastQuestionAdapter extends RecyclerView.Adapter<LiveCastQuestionAdapter.MyViewHolder> {

    List<LiveCastQuestionPojo> listQuestion;
    OnClickUser onClickUser;
    private Context ctx;
    private SessionManager sessionManager;

    public LiveCastQuestionAdapter(Context ctx, List<LiveCastQuestionPojo> listQuestion, OnClickUser onClickUser) {
        this.listQuestion = listQuestion;
        this.ctx = ctx;
        this.onClickUser = onClickUser;
        sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_livecast_que_child_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // JavaScript is enabled so scripts inside the question HTML run, and zoom controls are
        // shown on the WebView.
        WebSettings webSettings = holder.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        // The title is loaded as HTML in UTF-8, with no history URL.
        holder.webView.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(position).getTitle(), "text/html", "utf-8", null);

        // The listener is attached before the setChecked calls below, so when a recycled holder is
        // rebound, the previous row's listener is already replaced and restoring the box cannot
        // change another question's flag; setChecked then fires this listener with the value the
        // item already holds.
        holder.cbQueSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    listQuestion.get(position).setSelected(true);
                } else {
                    listQuestion.get(position).setSelected(false);
                }
            }
        });

        // getSelected returns a Boolean that is unboxed here, so it must not be null; the model
        // starts it at false.
        if (listQuestion.get(position).getSelected()) {
            holder.cbQueSelection.setChecked(true);
        } else {
            holder.cbQueSelection.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return listQuestion.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbQueSelection;
        WebView webView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cbQueSelection = itemView.findViewById(R.id.cbQueSelection);
            webView = itemView.findViewById(R.id.webView);
        }
    }

    /**
     * Implemented by the caller to receive a row position.
     */
    public interface OnClickUser {
        void click(int position);
    }
}
