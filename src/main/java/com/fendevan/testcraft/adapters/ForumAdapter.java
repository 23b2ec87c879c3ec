/*
 * Shows a list of forum posts, one row per ForumModel, with the poster's name, subject, date,
 * plain-text body, an optional inline image and a reply count. Binding a row also starts a Volley
 * POST that fetches that post's replies. The response stores the replies on the model and fills in
 * the count. Because holders are recycled, the reply-count view is tagged with the model it was
 * bound to, and the response writes the count only if that tag still matches. Image URLs are built
 * by putting the server link from SessionManager in front of a relative path.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.greenfrvr.hashtagview.HashtagView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.ForumReplyModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumAdapter extends RecyclerView.Adapter<ForumAdapter.MyViewHolder> {

    private static final String TAG = ForumAdapter.class.getSimpleName();
    /**
     * Stored as given, not copied, so changes the caller makes to this list reach the screen only
     * after a notify call.
     */
    private List<ForumModel> mList;
    private Context ctx;
    /**
     * Supplies the server base link used both for image URLs and for the reply API address.
     */
    private SessionManager sessionManager;

    public ForumAdapter(Context ctx, List<ForumModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtTitle, txtDate, txtDesc;
        TextView txtViewCount, txtReplyCount;
        ImageView imgUser, imgPost, imgCommentCount;
        HashtagView hashtagView;

        public MyViewHolder(View view) {
            super(view);
            txtName = (TextView) view.findViewById(R.id.txt_name);
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtDate = (TextView) view.findViewById(R.id.txt_date);
            txtDesc = (TextView) view.findViewById(R.id.txt_desc);
            txtViewCount = (TextView) view.findViewById(R.id.txt_view_count);
            txtReplyCount = (TextView) view.findViewById(R.id.txt_reply_count);
            imgUser = (ImageView) view.findViewById(R.id.img_user);
            imgPost = (ImageView) view.findViewById(R.id.img_post);
            imgCommentCount = view.findViewById(R.id.imgCommentCount);
            hashtagView = view.findViewById(R.id.hash_tag_view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_forum, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ForumModel model = mList.get(position);

        // Digits are removed first, then a space is put before each capital letter that follows
        // another character, so "TestUser12" becomes "TestUser" and then "Test User".
        holder.txtName.setText(model.getName().replaceAll("\\d+", "").replaceAll("(.)([A-Z])", "$1 $2"));
        holder.txtTitle.setText(model.getRef_Subject());
        getCommentNetworkData(holder, model);
        // Image tags are cut out before the HTML is turned into plain text, so a comment that
        // holds only an image gives an empty string and the body view is hidden.
        String desc = String.valueOf(Html.fromHtml(model.getComment().replaceAll("<img.+?>", "")));
        if (!TextUtils.isEmpty(desc)) {
            holder.txtDesc.setVisibility(View.VISIBLE);
        }else holder.txtDesc.setVisibility(View.GONE);
        holder.txtDesc.setText(desc);
        // Resetting the avatar and hiding the post image clears what a recycled holder showed for
        // its previous row. The post image is made visible again below only when an uploaded image
        // path is found.
        holder.imgUser.setImageResource(R.drawable.ic_profile);
        holder.imgCommentCount.setImageDrawable(VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_comment_count, null));
        holder.imgPost.setVisibility(View.GONE);

        //Setup Forum Image
        String mDesc = model.getComment();
        // Only the first "src=" is examined. For `<img src="upload/a.png">` or `<img
        // src='upload/a.png'>`, splitting on "src=" and then on either quote leaves "upload/a.png"
        // in parts[1]. That relative path is then prefixed with the server link.
        if (mDesc.contains("src=") && mDesc.contains("upload/")) {
            String[] parts = mDesc.split("src=");
            parts = parts[1].split("[\"']");

            // The length check covers a src= value with no quote after it, where the second split
            // yields a single part and parts[1] would not exist.
            if (parts.length > 1 && parts[1].startsWith("upload")) {
                holder.imgPost.setVisibility(View.VISIBLE);
                String imgPath = sessionManager.getLink()+parts[1];

                Picasso.with(ctx).load(imgPath)
                        .placeholder(R.drawable.ic_img_load)
                        .into(holder.imgPost);
            }
        }


        //Show user profile image
        String Imagepath = sessionManager.getLink() + "upload/" + model.getPhoto();
        Picasso.with(ctx).load(Imagepath)
                .into(holder.imgUser);

        holder.txtDate.setText(model.getCreatedDate());
    }

    /**
     * Fetch the replies of a forum post,
     * store them on the model and show the reply count
     */
    private void getCommentNetworkData(final MyViewHolder holder, final ForumModel forumModel) {
        // The tag is set before the network check. If the device is offline and no new request is
        // sent, a late reply for a model this holder showed earlier is still ignored.
        holder.txtReplyCount.setTag(forumModel);
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_FORUM_REPLY;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    // The list is built locally and handed to the model only after every element
                    // parses. A missing key or a non-array response therefore leaves the model's
                    // earlier replies and the shown count unchanged.
                    List<ForumReplyModel> fComments = new ArrayList<>();
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        ForumReplyModel forumReplyModel = new ForumReplyModel();
                        forumReplyModel.setId(jsonObject.getString("ID"));
                        forumReplyModel.setReply(jsonObject.getString("Reply"));
                        forumReplyModel.setCreateDate(jsonObject.getString("CreateDate"));
                        forumReplyModel.setPhoto(jsonObject.getString("photo"));
                        forumReplyModel.setName(jsonObject.getString("name"));
                        fComments.add(forumReplyModel);
                    }
                    forumModel.setListForumComments(fComments);
                    // This is a reference comparison. If the holder was rebound to another post
                    // while the request was in flight, the replies are still kept on their own
                    // model but are not shown in this row.
                    if (holder.txtReplyCount.getTag() == forumModel)
                        holder.txtReplyCount.setText(String.valueOf(fComments.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing is stored and the count view keeps its current text.
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                // The post is identified to the server by its reference id. The response is read
                // as a JSON array of reply objects.
                params.put("forumId", forumModel.getPK_ReferenceID());

                System.out.println(TAG + "->Params : forumId=" + params.get("forumId"));

                return params;
            }
        };
        // The adapter's TAG is attached as the request tag, so every reply request from this
        // adapter carries the same tag in the application's queue.
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
