/*
 * Renders note links as rows, each showing a flag icon chosen by the model's level and an HTML
 * title whose images load relative to the session link plus "upload". Tapping a row opens
 * NoteLinkingActivity for that note. The SessionManager is created once in the constructor and
 * read on every bind. The list is held by reference, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.NoteLinkingActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.NoteLinkModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NoteLinkAdapter extends RecyclerView.Adapter<NoteLinkAdapter.MyViewHolder> {

    private List<NoteLinkModel> mList;
    private Activity activity;
    private Context ctx;
    private SessionManager sessionManager;
    private String comeFrom;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        HtmlTextView txtNoteLinkName;
        ImageView imgFlag, imgView;

        public MyViewHolder(View view) {
            super(view);
            txtNoteLinkName = (HtmlTextView) view.findViewById(R.id.txtNoteLinkName);
            // The typeface is read from the outer adapter's activity field, so holders can only be
            // built after the constructor has stored it.
            txtNoteLinkName.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            imgFlag = view.findViewById(R.id.imgFlag);
            imgView = view.findViewById(R.id.imgView);
        }
    }


    /**
     * ctx is used to build the SessionManager and to launch the detail screen, while activity is
     * used only for the title typeface.
     */
    public NoteLinkAdapter(Context ctx, Activity activity, List<NoteLinkModel> mList, String comefrom) {
        this.activity = activity;
        this.ctx = ctx;
        this.mList = mList;
        this.sessionManager = new SessionManager(ctx);
        this.comeFrom = comefrom;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_note_link_view, parent, false);
        return new NoteLinkAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NoteLinkModel model = mList.get(position);

        // Both branches map level "0", "1" and "2" to the same three drawables. Any other level
        // sets no image, so the flag keeps whatever the recycled view last showed.
        if (sessionManager.getUserType().equalsIgnoreCase("5")) {
            if (model.getLevel().equalsIgnoreCase("0")) {
                holder.imgFlag.setImageResource(R.drawable.ic_up_student);
            } else if (model.getLevel().equalsIgnoreCase("1")) {
                holder.imgFlag.setImageResource(R.drawable.ic_down_student);
            } else if (model.getLevel().equalsIgnoreCase("2")) {
                holder.imgFlag.setImageResource(R.drawable.ic_parallel_student);
            }
        } else {
            if (model.getLevel().equalsIgnoreCase("0")) {
                holder.imgFlag.setImageResource(R.drawable.ic_up_student);
            } else if (model.getLevel().equalsIgnoreCase("1")) {
                holder.imgFlag.setImageResource(R.drawable.ic_down_student);
            } else if (model.getLevel().equalsIgnoreCase("2")) {
                holder.imgFlag.setImageResource(R.drawable.ic_parallel_student);
            }
        }

        // HtmlHttpImageGetter resolves relative image sources in the title against the session
        // link with "upload" appended, and fetches them over HTTP as the text renders.
        holder.txtNoteLinkName.setHtml(model.getTitle(),
                new HtmlHttpImageGetter(holder.txtNoteLinkName, sessionManager.getLink() + "upload"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NoteID comes from the model's ID and ComeFrom from the model's type, not from
                // the adapter's comeFrom field. FLAG_ACTIVITY_NO_HISTORY keeps the opened screen
                // off the back stack once the user leaves it.
                Intent intent = new Intent(ctx, NoteLinkingActivity.class);
                intent.putExtra("NoteID", model.getID());
                intent.putExtra("ComeFrom", model.getType());
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                ctx.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it must match the data the caller has
        // notified about.
        return mList.size();
    }

}
