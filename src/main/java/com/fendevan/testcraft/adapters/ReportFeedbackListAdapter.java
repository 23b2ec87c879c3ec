/*
 * Renders a feedback conversation as chat-style rows. Each message is aligned by its type, and its
 * comment is shown as HTML whose images are fetched relative to the session link plus "upload". An
 * optional base64 photo is decoded into a bitmap and shown with the message. The holder sets the
 * message typeface once, when the row is created, using the adapter's activity.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.ReportFeedbackModellist;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReportFeedbackListAdapter extends RecyclerView.Adapter<ReportFeedbackListAdapter.MyViewHolder> {

    private Activity ctx;
    private List<ReportFeedbackModellist.FeedbackReplyBean> mList;
    private SessionManager sessionManager;

    public ReportFeedbackListAdapter(Activity ctx,
                                    List<ReportFeedbackModellist.FeedbackReplyBean> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    @NonNull
    @Override
    public ReportFeedbackListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_chat, parent, false);
        return new ReportFeedbackListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportFeedbackListAdapter.MyViewHolder holder, int position) {
        ReportFeedbackModellist.FeedbackReplyBean model = mList.get(position);
        // Type "0" pushes the row to the end side and any other value to the start side. getType
        // must not be null, or this throws NullPointerException.
        if(model.getType().equalsIgnoreCase("0")){
            holder.lnrRoot.setGravity(Gravity.END);
        }else {
            holder.lnrRoot.setGravity(Gravity.START);
        }

        holder.txtTime.setText(model.getDate());
        // The image getter resolves image sources in the HTML against a base formed by appending
        // "upload" to the session link.
        holder.txtMessage.setHtml(model.getComment(), new HtmlHttpImageGetter(holder.txtMessage, sessionManager.getLink() + "upload"));
        // The photo counts as present only when it is longer than one character, so an empty
        // string hides the image. A null photo throws here.
        if (model.getPhoto().length() > 1) {
            holder.imgPhoto.setVisibility(View.VISIBLE);
            // Only the png and jpeg data-URI prefixes are stripped. Any other prefix stays in the
            // text handed to Base64.decode.
            byte[] data = Base64.decode(model.getPhoto()
                    .replace("data:image/png;base64,", "")
                    .replace("data:image/jpeg;base64,", ""), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which leaves the
            // ImageView with no picture.
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            holder.imgPhoto.setImageBitmap(bmp);
        } else {
            // The view is hidden rather than left with its old bitmap, so a recycled row never
            // shows an earlier message's photo and takes up no space.
            holder.imgPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This is a non-static inner class so its constructor can reach the outer ctx for the
     * semi-bold typeface.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lnrRoot;
        private ImageView imgPhoto;
        private HtmlTextView txtMessage;
        private TextView txtTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lnrRoot = itemView.findViewById(R.id.lnrRoot);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            txtMessage = itemView.findViewById(R.id.txtMessage);
            txtMessage.setTypeface(CoronationAppUtils.getTypefaceSemiBold(ctx));
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }
}
