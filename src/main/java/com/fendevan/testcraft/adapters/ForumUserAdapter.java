/*
 * Lists forum users, binding each ForumUserModel's name, total, user type and profile picture into
 * an item_forum_users row. The picture URL is the SessionManager server link followed by "upload/"
 * and the model's photo value, loaded by Picasso into a CircleImageView.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ForumUserModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ForumUserAdapter extends RecyclerView.Adapter<ForumUserAdapter.MyViewHolder> {

    List<ForumUserModel> mList;
    Context ctx;
    SessionManager sessionManager;

    public ForumUserAdapter(Context ctx, List<ForumUserModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        // One SessionManager is created per adapter and reused for every bind instead of being
        // built per row.
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_users, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ForumUserModel model = mList.get(position);

        // For a photo value of "u1.png", the path is the server link followed by "upload/u1.png".
        // ForumAdapter builds profile image paths the same way.
        String imgPath = sessionManager.getLink() + "upload/" + model.getPhoto();
        Picasso.with(ctx).load(imgPath).into(holder.imgProfile);
        holder.txtName.setText(model.getName());
        holder.txtForumCount.setText(model.getTotal());
        holder.txtUserType.setText(model.getUserType());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView imgProfile;
        private TextView txtName;
        private TextView txtForumCount;
        private TextView txtUserType;

        public MyViewHolder(View view) {
            super(view);
            // itemView is assigned by super(view), so these lookups search the same view that was
            // passed in. They only work after the super call.
            imgProfile = itemView.findViewById(R.id.imgProfile);
            txtName = itemView.findViewById(R.id.txtName);
            txtForumCount = itemView.findViewById(R.id.txtForumCount);
            txtUserType = itemView.findViewById(R.id.txtUserType);
        }
    }
}
