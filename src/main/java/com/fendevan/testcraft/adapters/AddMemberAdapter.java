/*
 * Lists chat friends by name, user type and profile picture, each with a checkbox for choosing
 * members. Selection is stored in the FriendsChatModel items themselves, so the caller reads the
 * chosen people back from the list it passed in. Picasso loads each profile image from the
 * session's base link plus the model's image path, showing a placeholder until the image arrives.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.FriendsChatModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddMemberAdapter extends RecyclerView.Adapter<AddMemberAdapter.MyViewHolder> {
    /**
     * Held by reference from the constructor; check changes are written into these item objects.
     */
    private List<FriendsChatModel> mList;
    private Context ctx;
    /**
     * Provides the base link that image paths are appended to.
     */
    private SessionManager sessionManager;

    public AddMemberAdapter(Context applicationContext, List<FriendsChatModel> mList) {
        this.ctx = applicationContext;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the recent-chat row layout; each bind makes its checkbox visible because this
        // screen needs it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_chat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Holders of this adapter are kept out of recycling, so a row's listener, which captures
        // its position, is not carried over to another item.
        holder.setIsRecyclable(false);
        final FriendsChatModel model = mList.get(position);
        holder.chkAddPeople.setVisibility(View.VISIBLE);
        holder.txtUsername.setText(model.getName());
        // The row's second text line shows the friend's user type on this screen.
        holder.txtLastChat.setText(model.getUserType());

        // Get Chat Friend Profile
            Picasso.with(ctx)
                    .load(sessionManager.getLink() + model.getImg())
                    .placeholder(R.drawable.ic_profile)
                    .fit()
                    .into(holder.imgProfile);

        // The check state is written into the model and shown from it on each bind, so the
        // selection survives scrolling and can be read back from the list.
        holder.chkAddPeople.setChecked(model.isChecked());
        // The listener is attached after setChecked, so restoring the stored state does not
        // trigger this new listener.
        holder.chkAddPeople.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                // Both branches store the new state in the item at the captured position; only the
                // checked case is logged.
                if (isChecked) {
                    mList.get(position).setChecked(isChecked);
                    Log.e("Adapter", "checked");
                } else {
                    mList.get(position).setChecked(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUsername, txtLastChat, txtLastSeen, txtUnseenCount;
        private CircleImageView imgProfile;
        private CheckBox chkAddPeople;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtUsername = itemView.findViewById(R.id.txtUsername);
            txtLastChat = itemView.findViewById(R.id.txtLastChat);
            txtLastSeen = itemView.findViewById(R.id.txtLastSeen);
            txtUnseenCount = itemView.findViewById(R.id.txtUnseenCount);
            imgProfile = itemView.findViewById(R.id.imgProfile);
            // The row layout's checkbox id is chkFriendCheck; here it is held as chkAddPeople.
            chkAddPeople = itemView.findViewById(R.id.chkFriendCheck);
        }
    }
}
