/*
 * Shows a list of chat contacts in the shared item_recent_chat row layout, binding each
 * FriendsChatModel's name, user type and profile picture. The picture is loaded by Picasso from
 * the SessionManager server link joined directly to the model's image value. GroupChatAdapter
 * inflates the same layout.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.FriendsChatModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsChatAdapter extends RecyclerView.Adapter<FriendsChatAdapter.MyViewHolder> {

    private Context ctx;
    private List<FriendsChatModel> mList;
    private SessionManager sessionManager;

    public FriendsChatAdapter(Context ctx, List<FriendsChatModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        // The session manager is built once here and consulted on every bind for the server link.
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
        FriendsChatModel model = mList.get(position);
        holder.txtUsername.setText(model.getName());
        // The row's second text line, which the layout names for a last message, shows the
        // contact's user type here.
        holder.txtLastChat.setText(model.getUserType());

        // Unlike the forum adapters, no "upload/" segment is inserted. The model's image value is
        // appended as it is, so it has to carry any folder below the server link.
        String img = sessionManager.getLink() + model.getImg();
        Picasso.with(ctx).load(img)
                .placeholder(R.drawable.ic_profile)
                .fit().into(holder.imgProfile);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
