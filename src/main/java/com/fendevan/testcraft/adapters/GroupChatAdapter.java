/*
 * Lists chat groups in the same item_recent_chat layout used by FriendsChatAdapter, showing each
 * GroupChatModel's name, the user's role in the group and the group picture. The role is read from
 * the model's owner flag. The picture comes from the server link joined to the model's image
 * value.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.GroupChatModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.MyViewHolder> {

    private Context ctx;
    private List<GroupChatModel> mList;
    private SessionManager sessionManager;

    public GroupChatAdapter(Context ctx, List<GroupChatModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUsername, txtLastChat, txtLastSeen;
        private TextView txtUnseenCount;
        private CircleImageView imgProfile;

        public MyViewHolder(View view) {
            super(view);
            txtUsername = view.findViewById(R.id.txtUsername);
            txtLastChat = view.findViewById(R.id.txtLastChat);
            txtLastSeen = view.findViewById(R.id.txtLastSeen);
            txtUnseenCount = view.findViewById(R.id.txtUnseenCount);
            imgProfile = view.findViewById(R.id.imgProfile);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recent_chat, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GroupChatModel model = mList.get(position);
        holder.txtUsername.setText(model.getName());
        // Only the exact string "1" counts as owner and shows "Admin". Any other value, such as
        // "0" or "true", shows "Member".
        holder.txtLastChat.setText(model.getIsOwner().equals("1") ? "Admin" : "Member");

        // As in FriendsChatAdapter, no "upload/" segment is added, so the image value must include
        // its own folder below the server link.
        String imgPath = sessionManager.getLink() + model.getImg();
        Picasso.with(ctx).load(imgPath)
                .placeholder(R.drawable.ic_profile)
                .fit().into(holder.imgProfile);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
