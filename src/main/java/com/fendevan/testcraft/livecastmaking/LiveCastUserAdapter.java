/*
 * Lists users as checkboxes labelled with their names. A tick or untick writes the state into that
 * UserList entry, so the caller reads the selection back from the same ArrayList it passed in. The
 * OnClickUser callback is only stored.
 */
package com.fendevan.testcraft.livecastmaking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;

import java.util.ArrayList;

public class LiveCastUserAdapter extends RecyclerView.Adapter<LiveCastUserAdapter.MyViewHolder> {

    ArrayList<UserList> userLists;
    OnClickUser onClickUser;
    private Context ctx;

    public LiveCastUserAdapter(Context ctx, ArrayList<UserList> userLists, OnClickUser onClickUser) {
        this.userLists = userLists;
        this.ctx = ctx;
        this.onClickUser = onClickUser;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_user_name, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The checkbox text itself serves as the user-name label.
        holder.cbUserName.setText(userLists.get(position).getUserName());
        // Attached before the state is restored below, so a rebound holder no longer carries a
        // listener for the previous user and cannot overwrite that user's flag.
        holder.cbUserName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    userLists.get(position).setSelected(true);
                } else {
                    userLists.get(position).setSelected(false);
                }
            }
        });

        // Restores the stored state; this setChecked call fires the listener above with the same
        // value, so the model stays unchanged. getSelected must not return null.
        if (userLists.get(position).getSelected()) {
            holder.cbUserName.setChecked(true);
        } else {
            holder.cbUserName.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return userLists.size();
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
        CheckBox cbUserName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cbUserName = itemView.findViewById(R.id.cbUserName);

        }
    }

    public interface OnClickUser {
        void click(int position);
    }
}
