/*
 * Binds notifications into cards showing subject, text and time, with an icon loaded by Picasso
 * from the session link plus "assets/images/notifications/" and the item's image name. Seen status
 * "Unseen" gives a white card and an accent-tinted icon; any other status gives a grey card and an
 * untinted icon.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.NotificationModel;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private Context ctx;
    private SessionManager sessionManager;

    private List<NotificationModel> items;

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDate, txtSubjectName, txtMessage;
        private ImageView imgNotifIcon;
        private CardView cardMain;

        MyViewHolder(View view) {
            super(view);
            imgNotifIcon = (ImageView) view.findViewById(R.id.imgNotifIcon);
            cardMain = (CardView) view.findViewById(R.id.cardMain);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtSubjectName = (TextView) view.findViewById(R.id.txtSubject);
            txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        }
    }


    public NotificationAdapter(Context ctx, List<NotificationModel> items) {
        this.ctx = ctx;
        this.items = items;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final NotificationModel notifItem = items.get(position);
        holder.txtSubjectName.setText(notifItem.getSubject());
        holder.txtMessage.setText(notifItem.getText());
        holder.txtDate.setText(notifItem.getTime());

        // If the image name is empty, the URL ends at the folder, the load fails, and the error
        // drawable is shown instead.
        String imageUrl = sessionManager.getLink() + "assets/images/notifications/" + notifItem.getImage();

        // Picasso loads asynchronously and scales the image to the ImageView's size with fit().
        // The error drawable replaces the icon on failure, and the callback runs once the load
        // finishes.
        Picasso.with(ctx)
                .load(imageUrl)
                .error(VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_back_white, null))
                .fit()
                .into(holder.imgNotifIcon, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The tint is applied only after a successful load. Seen items clear the
                        // filter explicitly, because recycled holders would otherwise keep an
                        // earlier unseen row's tint.
                        if (notifItem.getSeenStatus().equals("Unseen")) {
                            holder.imgNotifIcon.setColorFilter(ContextCompat.getColor(ctx, R.color.colorAccent)
                                    , PorterDuff.Mode.SRC_IN);
                        } else {
                            holder.imgNotifIcon.clearColorFilter();
                        }
                    }

                    @Override
                    public void onError() {
                        // Clearing the filter here makes the fallback drawable show without the
                        // accent tint.
                        holder.imgNotifIcon.clearColorFilter();

                    }
                });


        // The status match is exact and case-sensitive. Every other status gets an opaque grey
        // card, ARGB FFCCCCCC.
        if (notifItem.getSeenStatus().equals("Unseen")) {
            holder.cardMain.setCardBackgroundColor(Color.WHITE);
        } else {
            holder.cardMain.setCardBackgroundColor(Color.parseColor("#FFCCCCCC"));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
