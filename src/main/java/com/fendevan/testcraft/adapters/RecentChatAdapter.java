/*
 * Binds a list of recent-chat entries into RecyclerView rows, each showing the contact's name,
 * last message, profile picture, an unseen-message badge and the last chat time.
 * onCreateViewHolder inflates the row layout, MyViewHolder looks up its child views once, and
 * onBindViewHolder fills them from the model at the bound position. The profile picture URL is the
 * SessionManager link followed by the model's image path, and the constructor creates that
 * SessionManager once from the supplied Context.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.RecentChatModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatAdapter.MyViewHolder> {

    private List<RecentChatModel> mList;
    private Context ctx;
    private SessionManager sessionManager;

    public RecentChatAdapter(Context ctx, List<RecentChatModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(this.ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_chat,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentChatAdapter.MyViewHolder myViewHolder, int i) {
        final RecentChatModel model = mList.get(i);
        // The unseen count is a string, so zero is detected by text. Any other value, for example
        // "3", is shown as is in the badge. Both branches set visibility because a recycled holder
        // keeps whatever state the previous row left on it.
        if (model.getUnSeenCount().equalsIgnoreCase("0")) {
            myViewHolder.txtUnseenCount.setVisibility(View.GONE);
        } else {
            myViewHolder.txtUnseenCount.setText(model.getUnSeenCount());
            myViewHolder.txtUnseenCount.setVisibility(View.VISIBLE);
        }
        myViewHolder.txtUsername.setText(model.getName());
        myViewHolder.txtLastChat.setText(model.getLastChat());
        // Picasso shows the profile placeholder until the download finishes, and fit() scales the
        // result to the measured size of the circular view.
        Picasso.with(ctx)
                .load(sessionManager.getLink() + model.getImg())
                .placeholder(R.drawable.ic_profile)
                .fit()
                .into(myViewHolder.imgProfile);

        // An empty time string hides the label and also clears its text, so a recycled row cannot
        // keep an earlier row's time.
        if (!model.getLastChatTime().equals("")) {
            myViewHolder.txtLastSeen.setText(model.getLastChatTime());
            myViewHolder.txtLastSeen.setVisibility(View.VISIBLE);

        } else {
            myViewHolder.txtLastSeen.setText("");
            myViewHolder.txtLastSeen.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list reference kept from the constructor, so items added to that
        // list appear once the adapter is notified.
        return mList.size();
    }

    /**
     * Caches the row's views at creation so each bind reuses them instead of searching the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView txtUsername,txtLastChat,txtLastSeen,txtUnseenCount;
        private CircleImageView imgProfile;

        public MyViewHolder(View view) {
            super(view);

            txtUsername = (TextView)view.findViewById(R.id.txtUsername);
            txtLastChat = (TextView)view.findViewById(R.id.txtLastChat);
            txtLastSeen = (TextView)view.findViewById(R.id.txtLastSeen);
            txtUnseenCount = (TextView)view.findViewById(R.id.txtUnseenCount);
            imgProfile = (CircleImageView)view.findViewById(R.id.imgProfile);
        }
    }
}
