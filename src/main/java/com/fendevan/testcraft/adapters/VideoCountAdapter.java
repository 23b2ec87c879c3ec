/*
 * Shows one row per video category for a subject, and each row holds a horizontal list of that
 * category's videos fetched from the server. On every bind, the row's header is set from the
 * VideoCountModel and a Volley POST is queued to a category-specific endpoint. When the JSON array
 * comes back it is parsed into VideoModel objects and handed to a nested VideoAdapter, or the row
 * is hidden if the array is empty. The holder's boundModel lets a late response see whether its
 * row has since been reused for another category. Tapping a video opens either an uploaded-file
 * viewer or a YouTube player, depending on its code.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.CategoryVideoActivity;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.models.VideoCountModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCountAdapter extends RecyclerView.Adapter<VideoCountAdapter.MyViewHolder> {

    /**
     * Used as the log prefix and as the tag the request is queued under.
     */
    public static final String TAG = VideoCountAdapter.class.getSimpleName();

    private List<VideoCountModel> mList;
    private String SubjectID;
    private SessionManager sessionManager;
    private Activity activity;


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView txtSubjectVideoName, txtViewAll;
        LinearLayout cardView;
        RecyclerView rcvSubjectVideoItem;
        /**
         * The model this holder was last bound to. Network callbacks compare it by reference to
         * their own model to tell whether the holder has been recycled.
         */
        VideoCountModel boundModel;

        MyViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.cardView);
            img = view.findViewById(R.id.img);
            txtSubjectVideoName = view.findViewById(R.id.txtSubjectVideoName);
            txtViewAll = view.findViewById(R.id.txtViewAll);
            rcvSubjectVideoItem = view.findViewById(R.id.rcvSubjectVideoItem);
            // Set once per holder, so each category row scrolls its videos horizontally and keeps
            // that layout across rebinds.
            rcvSubjectVideoItem.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public VideoCountAdapter(Activity act, List<VideoCountModel> mList, String SubjectID) {
        this.activity = act;
        this.mList = mList;
        this.SubjectID = SubjectID;
        // Supplies the base server link and the user id for every request this adapter builds.
        sessionManager = new SessionManager(act);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject_video_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final VideoCountModel model = mList.get(position);
        holder.boundModel = model;
        // A recycled holder may have been hidden by an earlier empty response, so visibility is
        // reset before the new data arrives.
        holder.itemView.setVisibility(View.VISIBLE);

        // Recent and Shared rows show only the name, with no count and no "view all". Other
        // categories show e.g. "Chapter (12)" and a visible link.
        if (model.getCategory().equals("Recent Videos") || (model.getCategory().equals("Shared Videos"))) {
            holder.txtViewAll.setVisibility(View.GONE);
            holder.txtSubjectVideoName.setText(model.getCategory());
        } else {
            holder.txtViewAll.setVisibility(View.VISIBLE);
            holder.txtSubjectVideoName.setText(model.getCategory() + " (" + model.getCount() + ")");
        }

        // Reassigned on every bind so the click carries the current model's category. It is set
        // even when the link is hidden.
        holder.txtViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CategoryVideoActivity.class);
                intent.putExtra("Category", model.getCategory());
                intent.putExtra("SubjectID", SubjectID);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        // Built as base link plus endpoint, e.g. "Practical" maps to GET_VIDEO_PRACTICAL_TOP3. A
        // new request is sent each time a row is bound, including rebinds while scrolling.
        String URL = sessionManager.getLink() + getSpecificUrl(model.getCategory());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // If the holder now shows a different category, this response belongs to
                        // an old bind and is dropped, so it cannot overwrite the newer row.
                        if (holder.boundModel != model) {
                            return;
                        }

                        try {
                            List<VideoModel> listVideo = new ArrayList<>();

                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                VideoModel videoModel = new VideoModel();
                                // Shared videos come back with capitalised keys
                                if(model.getCategory().equals("Shared Videos"))
                                {
                                    videoModel.setId(jsonObject.getString("Id"));
                                    videoModel.setTitle(jsonObject.getString("Title"));
                                    videoModel.setDescription(jsonObject.getString("Description"));
                                    videoModel.setThumbnail(jsonObject.getString("Thumbnail"));
                                    videoModel.setVideocode(jsonObject.getString("VideoCode"));
                                    videoModel.setVideoViewCount(jsonObject.getString("VideoViewCount"));

                                }else {
                                    videoModel.setId(jsonObject.getString("id"));
                                    videoModel.setTitle(jsonObject.getString("title"));
                                    videoModel.setDescription(jsonObject.getString("description"));
                                    videoModel.setThumbnail(jsonObject.getString("thumbnail"));
                                    videoModel.setVideocode(jsonObject.getString("videocode"));
                                    videoModel.setCategory(jsonObject.getString("category"));
                                    // Unlike the other fields here, the view count key stays
                                    // capitalised in this branch as well.
                                    videoModel.setVideoViewCount(jsonObject.getString("VideoViewCount"));


                                }
                                listVideo.add(videoModel);
                            }

                            // A category with no videos hides its whole row instead of showing an
                            // empty strip.
                            if (listVideo.size() > 0) {
                                setCategoryVideoAdapter(holder, listVideo);
                            } else {
                                holder.itemView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // A parse failure leaves the row as it was, with no nested list set
                            // for this bind.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // The shared endpoint takes only the user under key "userId". The others take
                // "userid" plus the subject id as "subid".
                if(model.getCategory().equals("Shared Videos")){
                    params.put("userId", sessionManager.getPkUserID());
                }else {
                    params.put("userid", sessionManager.getPkUserID());
                    params.put("subid", SubjectID);
                }

                System.out.println(TAG + "->Params : " + params.keySet().toString());

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Builds a fresh VideoAdapter for each successful response and attaches an item-click handler
     * to the nested list.
     */
    private void setCategoryVideoAdapter(MyViewHolder holder, final List<VideoModel> listVideo) {
        VideoAdapter videoAdapter = new VideoAdapter(activity, listVideo);
        holder.rcvSubjectVideoItem.setAdapter(videoAdapter);

        ItemClickSupport.addTo(holder.rcvSubjectVideoItem).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int pos, long l) {
                // Codes containing "v_" are uploaded files; the rest are played as YouTube videos
                if (listVideo.get(pos).getVideocode().contains("v_")) {
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    // The viewer gets the server file path, e.g. code "v_abc.mp4" becomes base
                    // link + "upload/v_abc.mp4".
                    intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/"+listVideo.get(pos).getVideocode());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    // Passed as a Serializable extra, so VideoModel must implement Serializable or
                    // this cast throws.
                    intent.putExtra("YoutubeVideo", (Serializable) listVideo.get(pos));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

            }
        });
    }

    /**
     * Maps the display category to its endpoint constant. Categories not listed return null.
     */
    private String getSpecificUrl(String category) {
        switch (category) {
            case "Chapter":
                return TcAPI.GET_VIDEO_CHAPTER_TOP3;
            case "Concept":
                return TcAPI.GET_VIDEO_CONCEPT_TOP3;
            case "Our Suggested":
                return TcAPI.GET_VIDEO_OUR_SUGGESTED_TOP3_NEW;
            case "Practical":
                return TcAPI.GET_VIDEO_PRACTICAL_TOP3;
            case "Recent Videos":
                return TcAPI.GET_VIDEO_RECENT_TOP3;
            case "Shared Videos":
                return TcAPI.GET_VIDEO_SHARED;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
