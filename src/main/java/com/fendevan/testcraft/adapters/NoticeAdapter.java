/*
 * Shows notices on a board, moving notices whose event date is today to the top and highlighting
 * them, and lets the user toggle a notice's favourite state through a POST to the session link
 * plus TcAPI.ADD_REMOVE_FAVOURITE_NOTICE. The constructor builds its own reordered copy, so later
 * edits to the caller's list do not reach the adapter, and removals made here touch only that
 * copy. After a toggle it updates the model, rebinds every row and calls
 * FavouriteNoticeFragment.setFavouriteNotice. Whether an unfavourited notice is removed depends on
 * AppConst.CurrentNoticeFragment, which NoticeBoardAdapter writes.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.NoticeDetailActivity;
import com.fendevan.testcraft.fragments.FavouriteNoticeFragment;
import com.fendevan.testcraft.models.NoticeModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {

    private static final String TAG = NoticeAdapter.class.getSimpleName();
    Context ctx;
    private SessionManager sessionManager;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSubject, txtEventDate, txtContent, txtCreateDate;
        ImageView imgContent;
        ImageView imgFavourite;

        public MyViewHolder(View view) {
            super(view);
            txtSubject = (TextView) view.findViewById(R.id.txtSubject);
            txtEventDate = (TextView) view.findViewById(R.id.txtEventDate);
            txtContent = (TextView) view.findViewById(R.id.txtContent);
            txtCreateDate = (TextView) view.findViewById(R.id.txtCreateDate);
            imgContent = (ImageView) view.findViewById(R.id.imgContent);
            imgFavourite = (ImageView) view.findViewById(R.id.imgFavourite);
        }
    }

    List<NoticeModel> mList;

    public NoticeAdapter(Context ctx, List<NoticeModel> mList) {
        this.ctx = ctx;

        // Notices whose event is today are moved to the top
        String todayDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        List<NoticeModel> reorderedList = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            if (todayDate.equals(mList.get(i).getEventDate())) {
                // Inserting at index 0 reverses the order of today's notices. With input A(today),
                // B, C(today), the list becomes [A], then [A, B], then [C, A, B]. Other notices
                // keep their original relative order.
                reorderedList.add(0, mList.get(i));
            } else {
                reorderedList.add(mList.get(i));
            }
        }


        this.mList = reorderedList;
        sessionManager = new SessionManager(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_board, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final NoticeModel noticeModel = mList.get(position);
        holder.txtSubject.setText(noticeModel.getSubject());

        // Today is recomputed on every bind, so the yellow highlight follows the current day,
        // while the ordering is fixed when the adapter is built.
        String todayDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        if (todayDate.equals(noticeModel.getEventDate())) {
            holder.txtEventDate.setBackgroundColor(Color.YELLOW);
        } else {
            holder.txtEventDate.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.txtEventDate.setText("Event Date : " + noticeModel.getEventDate());
        holder.txtCreateDate.setText("Posted On : " + noticeModel.getCreateDate());

        // The comparison is exact and case-sensitive: only "Favourite" shows the filled heart, and
        // every other value, including "UnFavourite", shows the outline.
        if (noticeModel.getIsFav().equals("Favourite")) {
            holder.imgFavourite.setImageDrawable(VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_favorite, null));
        } else {
            holder.imgFavourite.setImageDrawable(VectorDrawableCompat.create(ctx.getResources(), R.drawable.ic_favorite_border, null));
        }
        holder.imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFavourite(noticeModel, position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ctx, NoticeDetailActivity.class);
                // Only the notice content is passed to the detail screen, under the key "content".
                intent.putExtra("content", noticeModel.getContent());
                ctx.startActivity(intent);
            }
        });
    }


    /**
     * Does nothing when AppUtils reports no network. Otherwise it posts userId and noticeId, then
     * updates the tapped model from the server's reply.
     */
    private void changeFavourite(final NoticeModel noticeModel, final int position) {

        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.ADD_REMOVE_FAVOURITE_NOTICE;

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);

                        // Quotes are stripped so that a JSON-quoted reply such as "\"0\"" compares
                        // equal to "0".
                        response = response.replace("\"", "");

                        // "0" marks the notice as a favourite, and "1" removes it from the
                        // favourites. Any other reply changes no model but still triggers the
                        // rebind below.
                        if (response.equals("0")) {
                            noticeModel.setIsFav("Favourite");
                            Toast.makeText(ctx, "Added to Favourite", Toast.LENGTH_SHORT).show();
                        } else if (response.equals("1")) {
                            Toast.makeText(ctx, "Removed from Favourite", Toast.LENGTH_SHORT).show();
                            FavouriteNoticeFragment.setFavouriteNotice();
                            // When CurrentNoticeFragment is 3 the notice is dropped from this
                            // adapter's list; otherwise only its flag changes to "UnFavourite".
                            if (AppConst.CurrentNoticeFragment == 3) {
                                mList.remove(noticeModel);
                            } else {
                                noticeModel.setIsFav("UnFavourite");
                            }
                        }

                        // The full rebind covers the removal case, where every later row's
                        // position shifts by one.
                        notifyDataSetChanged();
                        FavouriteNoticeFragment.setFavouriteNotice();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only printed, so the model and icon stay as they were and
                        // the user gets no message.
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userId", sessionManager.getPkUserID());
                params.put("noticeId", noticeModel.getID());

                System.out.println(TAG + "->Params : userId=" + params.get("userId") + ", noticeId=" + params.get("noticeId"));
                return params;
            }
        };

        // The request is queued on the shared AppController queue, tagged with this class name.
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }


    @Override
    public int getItemCount() {
        return mList.size();

    }

}
