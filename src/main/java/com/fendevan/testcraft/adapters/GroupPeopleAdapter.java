/*
 * Binds group members to recycled chat rows, one row per list entry, in list order. Each bind sets
 * every field it touches, and sets the status line and badge visibility in both branches, so a
 * recycled row never keeps the previous member's state. The profile picture is fetched
 * asynchronously by Picasso from the session link plus the member's image path.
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
import com.fendevan.testcraft.models.GroupMemberModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists the members of a chat group in MessageActivity's people dialog, reusing the item_recent_chat
 * row: name, user type, and the member's status where the server sends one. Taps are handled by
 * the dialog through ItemClickSupport.
 */
public class GroupPeopleAdapter extends RecyclerView.Adapter<GroupPeopleAdapter.MyViewHolder> {

    private Context ctx;
    private List<GroupMemberModel> mList;
    /**
     * Created once per adapter and read on every bind, only for the server link that image paths
     * are appended to.
     */
    private SessionManager sessionManager;

    public GroupPeopleAdapter(Context ctx, List<GroupMemberModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_chat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes the caller's list directly, so that list must not shrink without
        // the adapter being notified.
        GroupMemberModel model = mList.get(position);
        holder.txtUsername.setText(model.getName());
        holder.txtLastChat.setText(model.getUserType());
        // A null or empty status hides the line instead of leaving a blank gap; the else branch is
        // needed because a recycled row may have shown a status before.
        if (model.getStatus() != null && !model.getStatus().equals("")) {
            holder.txtLastSeen.setText(model.getStatus());
            holder.txtLastSeen.setVisibility(View.VISIBLE);
        } else {
            holder.txtLastSeen.setVisibility(View.GONE);
        }
        // The reused recent-chat row has an unseen-count badge that has no meaning for a group
        // member, so it is hidden on every bind.
        holder.txtUnseenCount.setVisibility(View.GONE);
        // Like the other chat rows, the image path is relative to the session link.
        Picasso.with(ctx)
                .load(sessionManager.getLink() + model.getImg())
                .placeholder(R.drawable.ic_profile)
                .fit()
                .into(holder.imgProfile);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtUsername, txtLastChat, txtLastSeen, txtUnseenCount;
        private CircleImageView imgProfile;

        MyViewHolder(View view) {
            super(view);
            txtUsername = view.findViewById(R.id.txtUsername);
            txtLastChat = view.findViewById(R.id.txtLastChat);
            txtLastSeen = view.findViewById(R.id.txtLastSeen);
            txtUnseenCount = view.findViewById(R.id.txtUnseenCount);
            imgProfile = view.findViewById(R.id.imgProfile);
        }
    }
}
