/*
 * Renders a menu of ForumMenu items, each with an icon and a name, and marks one row as selected
 * by changing its background. The selection is a single index held in the adapter, starting at 0,
 * so the first row is highlighted before any call. setSelectedPosition replaces the index and
 * rebinds every row, and getSelectedPosition reads it back.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ForumMenu;

import java.util.List;

public class ForumMenuAdapter extends RecyclerView.Adapter<ForumMenuAdapter.MyViewHolder> {

    private List<ForumMenu> mList;
    private Context ctx;
    /**
     * Index into mList of the highlighted row. It is not range-checked, so a value outside 0 to
     * size minus one leaves no row highlighted.
     */
    private int SelectedPosition = 0;

    public ForumMenuAdapter(Context ctx, List<ForumMenu> mList) {
        this.ctx = ctx;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lnrBackground;
        ImageView imgIcon;
        TextView txtName;

        public MyViewHolder(View view) {
            super(view);
            lnrBackground = view.findViewById(R.id.lnrBackground);
            imgIcon = view.findViewById(R.id.imgIcon);
            txtName = view.findViewById(R.id.txtName);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum_menu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ForumMenu model = mList.get(position);
        holder.imgIcon.setImageDrawable(VectorDrawableCompat.create(ctx.getResources(),
                R.drawable.ic_practical, null));
        holder.imgIcon.setImageResource(model.getIcon());
        holder.txtName.setText(model.getName());

        // Both branches set a colour because holders are reused. Without the else branch, a
        // recycled row could keep the highlight of the row it showed before.
        if (SelectedPosition == position) {
            holder.lnrBackground.setBackgroundColor(Color.parseColor("#80808080"));
        } else {
            holder.lnrBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.SelectedPosition = mSelectedPosition;
        // A full refresh is used because both the old and the new selected rows need rebinding,
        // and only the new index is kept.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return SelectedPosition;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
