package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.models.ChatMessage;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows the messages of one chat room as bubbles, reusing the item_report_chat row: the user's own
 * messages are aligned to the end, the others to the start. Msgtype "0" is plain text; "1" (image)
 * and "2", "3", "5" (audio, video, other file) carry markup naming an upload/ file.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {

    private Context ctx;
    private Activity activity;
    private List<ChatMessage> mList;
    private SessionManager sessionManager;

    public ChatAdapter(Context ctx, Activity activity, List<ChatMessage> mList) {
        this.ctx = ctx;
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_chat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ChatMessage message = mList.get(position);

        // Both alignments are set because a recycled row keeps the gravity of its last message.
        boolean isMine = sessionManager.getPkUserID().equals(message.getSenderId());
        holder.lnrRoot.setGravity(isMine ? Gravity.END : Gravity.START);

        // In a group the sender of another member's message is named before the time.
        if (!isMine && "Y".equals(message.getIsGroupMsg())) {
            holder.txtTime.setText(message.getSenderName() + ", " + message.getDisplayPrefix());
        } else {
            holder.txtTime.setText(message.getDisplayPrefix());
        }

        holder.itemView.setOnClickListener(null);

        if ("0".equals(message.getMsgtype())) {
            holder.imgPhoto.setVisibility(View.GONE);
            holder.txtMessage.setText(message.getMessageText());
            return;
        }

        // The file markup uses single-quoted attributes; getImagePath returns the upload/ path.
        final String filePath = AppUtils.getImagePath(message.getMessageText());
        // The visible text of the markup, without its media elements, is the file's title.
        String title = AppUtils.removeAllVideoTags(AppUtils.removeAllAudioTags(
                AppUtils.removeAllImageTags(message.getMessageText())));
        holder.txtMessage.setText(Html.fromHtml(title).toString().trim());

        if ("1".equals(message.getMsgtype())) {
            holder.imgPhoto.setVisibility(View.VISIBLE);
            Picasso.with(ctx)
                    .load(sessionManager.getLink() + filePath)
                    .placeholder(R.drawable.ic_img_load)
                    .into(holder.imgPhoto);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PhotoViewActivity.class);
                    intent.putExtra("PhotoUrl", sessionManager.getLink() + filePath);
                    activity.startActivity(intent);
                }
            });
        } else {
            holder.imgPhoto.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sessionManager.getLink() + filePath));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ctx, "No app found to open this file", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lnrRoot;
        private ImageView imgPhoto;
        private HtmlTextView txtMessage;
        private TextView txtTime;

        MyViewHolder(View view) {
            super(view);
            lnrRoot = view.findViewById(R.id.lnrRoot);
            imgPhoto = view.findViewById(R.id.imgPhoto);
            txtMessage = view.findViewById(R.id.txtMessage);
            txtTime = view.findViewById(R.id.txtTime);
        }
    }
}
