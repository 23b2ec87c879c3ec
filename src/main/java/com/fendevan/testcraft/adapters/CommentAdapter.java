/*
 * Shows forum replies in a RecyclerView, with author, date, photo, an HTML body and like and
 * dislike counts, and sends like or dislike taps to the server. onBindViewHolder fills each row
 * from the ForumReplyModel at its position and dims an icon when its flag is null or "0". A tap
 * calls setCommentLikeNetworkData or setCommentDislikeNetworkData, which post the reply id with
 * the user and reference ids through Volley. On success they toggle the flag and count in the held
 * list and call notifyDataSetChanged, so rows are bound again from the changed models. The
 * constructor keeps the caller's list by reference, so the caller sees these changes too.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.ForumReplyModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.views.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    /**
     * TAG is also the Volley request tag, so every request this adapter queues carries the same
     * tag.
     */
    public static final String TAG = CommentAdapter.class.getSimpleName();
    private Activity activity;
    Context context;
    List<ForumReplyModel> list;
    SessionManager sessionManager;
    /**
     * Sent as ReferenceID with every like and dislike request, whichever row was tapped.
     */
    private String Pk_ReferenceID;

    public CommentAdapter(Context ctx, Activity activity, String Pk_ReferenceID, List<ForumReplyModel> list) {
        this.activity = activity;
        this.context = ctx;
        this.Pk_ReferenceID = Pk_ReferenceID;
        this.list = list;
        // SessionManager supplies the server base link used for image and API urls, and the user
        // id sent with each request.
        sessionManager=new SessionManager(ctx);
    }

    @Override
    public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment, parent, false);

        return new CommentAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommentAdapter.MyViewHolder holder, final int position) {

        ForumReplyModel model = list.get(position);

        holder.txtName.setText(model.getName());
        holder.txtDate.setText(model.getCreateDate());

        // The photo url is the base link + "upload/" + the file name, so a link L and photo
        // "a.png" give L + "upload/a.png".
        Picasso.with(context).load(sessionManager.getLink()+"upload/" + model.getPhoto()).into(holder.imgUser);

        // Image sources inside the reply HTML are resolved against the base link + "upload", with
        // no trailing slash, unlike the photo url above.
        holder.txtComment.setHtml(model.getReply(),new HtmlHttpImageGetter(holder.txtComment,sessionManager.getLink() + "upload"));

        // Counts are kept as strings in the model and shown exactly as stored.
        holder.txtLikeCount.setText(model.getLikeCount());
        holder.txtDislikeCount.setText(model.getDislikeCount());

        // img like
        try
        {
            // Recycled holders keep the last alpha they were given, so both branches set it. Any
            // flag other than null or "0" counts as liked and gets full opacity.
            if(model.getLike()!=null && !model.getLike().equals("0"))
            {
                holder.imgLike.setAlpha(1.0f);
            }
            else
            {
                holder.imgLike.setAlpha(0.5f);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


        // A new listener is set on every bind and replaces the one left from the row this holder
        // showed before.
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCommentLikeNetworkData(position);
            }
        });

        try
        {
            // The dislike flag is shown on its own, so a reply can show both icons at full
            // opacity.
            if(model.getDisLike()!=null && !model.getDisLike().equals("0"))
            {
                holder.imgDislike.setAlpha(1.0f);
            }
            else
            {
                holder.imgDislike.setAlpha(0.5f);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        holder.imgDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCommentDislikeNetworkData(position);
            }
        });
    }

    private void setCommentLikeNetworkData(final int position) {

        // With no network, this returns before any request is built, and the flag and count stay
        // unchanged.
        if (!AppUtils.isNetworkAvailable(context, true))
            return;

        String url = (sessionManager.getLink()+ TcAPI.GET_FORUM_REPLY_LIKE);

        // Volley delivers onResponse on the main thread, so the list change and the notify call
        // below run on the UI thread.
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG +"->Response : "+response);


                // The response body is only printed, never checked. A flag of null or "0" becomes
                // "1" with count plus one, so "5" becomes "6" (a count not loaded yet counts as 0).
                // Any other flag becomes "0" with count minus one.
                if(list.get(position).getLike()==null || list.get(position).getLike().equals("0"))
                {
                    list.get(position).setLike("1");

                    int count=(list.get(position).getLikeCount()==null ? 0 : Integer.parseInt(list.get(position).getLikeCount()))+1;
                    list.get(position).setLikeCount(String.valueOf(count));
                }
                else
                {
                    list.get(position).setLike("0");

                    int count=Integer.parseInt(list.get(position).getLikeCount())-1;
                    list.get(position).setLikeCount(String.valueOf(count));
                }

                // Rebinding every row re-runs the alpha and count logic, which is what redraws the
                // toggled reply.
                notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // On failure the model is not touched, so the icon and count keep their earlier
                // values.
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams while building the POST body, so the reply id is read
                // from the list at send time.
                HashMap<String, String> params = new HashMap<String, String>();

                params.put ("TokenId","YOUR_TOKEN_ID");
                params.put ("UserId",sessionManager.getPkUserID());
                params.put ("ReferenceID",Pk_ReferenceID);
                params.put ("ReplyID",list.get(position).getId());

                return params;

            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    /**
     * Same flow as setCommentLikeNetworkData, but against the dislike endpoint. It changes only
     * the dislike flag and count, and the like state of the same reply is left as it was.
     */
    private void setCommentDislikeNetworkData(final int position) {

        if (!AppUtils.isNetworkAvailable(context, true))
            return;

        String url = (sessionManager.getLink()+ TcAPI.GET_FORUM_REPLY_DISLIKE);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                System.out.println(TAG +"->Response : "+response);


                // Flips the flag the same way as a like: null or "0" becomes "1" with count plus
                // one (a count not loaded yet counts as 0), and any other value becomes "0" with
                // count minus one.
                if(list.get(position).getDisLike()==null || list.get(position).getDisLike().equals("0"))
                {
                    list.get(position).setDisLike("1");

                    int count=(list.get(position).getDislikeCount()==null ? 0 : Integer.parseInt(list.get(position).getDislikeCount()))+1;
                    list.get(position).setDislikeCount(String.valueOf(count));
                }
                else
                {
                    list.get(position).setDisLike("0");

                    int count=Integer.parseInt(list.get(position).getDislikeCount())-1;
                    list.get(position).setDislikeCount(String.valueOf(count));
                }

                // Redraws all rows so the new dislike flag and count appear.
                notifyDataSetChanged();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // A failed request leaves the dislike state as it was.
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<String, String>();

                params.put ("TokenId","YOUR_TOKEN_ID");
                params.put ("UserId",sessionManager.getPkUserID());
                params.put ("ReferenceID",Pk_ReferenceID);
                params.put ("ReplyID",list.get(position).getId());

                return params;

            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    @Override
    public int getItemCount() {
        // The row count follows the live list, so any change in its size needs a notify call
        // before the next layout.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgUser;
        TextView txtName;
        TextView txtDate;
        HtmlTextView txtComment;
        ImageView imgLike;
        ImageView imgDislike;
        TextView txtLikeCount;
        TextView txtDislikeCount;

        public MyViewHolder(View itemView) {
            super(itemView);

            imgUser=(CircleImageView) itemView.findViewById(R.id.img_user);
            txtName=(TextView) itemView.findViewById(R.id.txt_name);
            txtDate=(TextView) itemView.findViewById(R.id.txt_date);
            txtComment=(HtmlTextView) itemView.findViewById(R.id.txt_comment);
            // Reads the adapter's activity, which is why the holder is an inner, non-static class.
            txtComment.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

            imgLike=(ImageView) itemView.findViewById(R.id.imgLike);
            imgDislike=(ImageView) itemView.findViewById(R.id.imgDislike);
            txtLikeCount=(TextView) itemView.findViewById(R.id.txtLikeCount);
            txtDislikeCount=(TextView) itemView.findViewById(R.id.txtDislikeCount);


        }
    }
}
