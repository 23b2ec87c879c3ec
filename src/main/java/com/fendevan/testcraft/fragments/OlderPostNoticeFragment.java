/*
 * Shows older notice-board posts in a two-column grid, using a cached copy and refreshing it from
 * the server. onCreateView stores the context, sets up the grid and the session, then calls
 * setOlderPostNotice, and onResume calls it again. The method shows any cached list, stops if the
 * device is offline, and otherwise posts a request through the shared Volley queue. The response
 * callback rebuilds the list in place, shows it, and caches it when non-empty; the error callback
 * only hides the progress bar.
 */
package com.fendevan.testcraft.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.NoticeAdapter;
import com.fendevan.testcraft.models.NoticeModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OlderPostNoticeFragment extends Fragment {
    public static final String TAG = OlderPostNoticeFragment.class.getSimpleName();
    @BindView(R.id.rcvOlderPost) RecyclerView rcvOlderPost;
    @BindView(R.id.txtOlderPost) TextView txtOlderPost;
    @BindView(R.id.pbrOlderPost) ProgressBar pbrOlderPost;

    /**
     * The key under which this screen's list is read and written, kept separate from the
     * last-seven-days cache.
     */
    public static final String CACHE_OLDER_POST = "OlderPostNotice";

    /**
     * Replaced by a new list on each load. The same instance is then refilled in place by the
     * response handler.
     */
    List<NoticeModel> lstOlderPost;
    SessionManager sessionManager;
    /**
     * Captured once in onCreateView and used for the adapters, the network check and the cache
     * write in the callbacks below.
     */
    Context ctx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_olderpost_notice, container, false);
        ButterKnife.bind(this, view);
        ctx = getContext();
        // Two columns, so entries are laid out in pairs; this is set once here and not reset on
        // resume.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rcvOlderPost.setLayoutManager(gridLayoutManager);
        sessionManager = new SessionManager(ctx);
        setOlderPostNotice();
        return view;
    }

    private void setOlderPostNotice() {
        // Stays the list in use if the cache read throws, so the offline check and the response
        // handler always have a non-null list.
        lstOlderPost = new ArrayList<>();
        try {
            // Reads the cache through getContext rather than ctx. A read or cast failure skips the
            // adapter and shows the spinner instead.
            lstOlderPost = (List<NoticeModel>) InternalStorage.readObject(getContext(), CACHE_OLDER_POST);
            NoticeAdapter noticeAdapter = new NoticeAdapter(ctx, lstOlderPost);
            rcvOlderPost.setAdapter(noticeAdapter);
        }
        catch (Exception e) {
            e.printStackTrace();
            pbrOlderPost.setVisibility(View.VISIBLE);
        }

        // Offline, the cached entries stay visible. With none, the empty text is shown, and the
        // method returns before building any request.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            pbrOlderPost.setVisibility(View.GONE);

            if (lstOlderPost.size() <= 0) {
                txtOlderPost.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Same endpoint as the last-seven-days list; only the flag sent in getParams differs.
        String url = sessionManager.getLink() + TcAPI.GET_NOTICE_BOARD;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // The spinner is hidden as soon as any response arrives, before parsing, so a
                // parse failure cannot leave it spinning.
                pbrOlderPost.setVisibility(View.GONE);

                try {
                    // Parsed into a new list that replaces the cached entries only after every
                    // item parsed. A malformed response leaves the cached list in place.
                    List<NoticeModel> loadedList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        NoticeModel noticeModel = new NoticeModel();
                        // A missing key throws a JSONException here. For example, if "IsFav" is
                        // absent from any one item, no item replaces the cached entries.
                        noticeModel.setID(jsonObject.getString("id"));
                        noticeModel.setSubject(jsonObject.getString("subject"));
                        noticeModel.setContent(jsonObject.getString("content"));
                        noticeModel.setEventDate(jsonObject.getString("eventdate"));
                        noticeModel.setCreateDate(jsonObject.getString("creatdate"));
                        noticeModel.setIsFav(jsonObject.getString("IsFav"));

                        loadedList.add(noticeModel);
                    }
                    // Clearing and refilling in place, instead of reassigning, keeps the list
                    // object that the current adapter already holds.
                    lstOlderPost.clear();
                    lstOlderPost.addAll(loadedList);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    pbrOlderPost.setVisibility(View.GONE);
                }

                // A non-empty list, whether fresh or kept from the cache after a parse failure,
                // gets a new adapter and is written back to the cache.
                if (lstOlderPost.size() > 0) {
                    txtOlderPost.setVisibility(View.GONE);
                    NoticeAdapter noticeAdapter = new NoticeAdapter(ctx, lstOlderPost);
                    rcvOlderPost.setAdapter(noticeAdapter);

                    try {
                        // A write failure is only logged; the list is still shown, and the next
                        // load reads whatever cache was saved before.
                        InternalStorage.writeObject(ctx, CACHE_OLDER_POST, lstOlderPost);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Reached when the server returns an empty array and nothing was cached, or
                    // when parsing failed over an empty cache.
                    txtOlderPost.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Errors leave the list and the empty text as they were, so cached posts remain
                // visible after a failed refresh.
                pbrOlderPost.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("TokenId", "YOUR_TOKEN_ID");
                stringMap.put("userid", sessionManager.getPkUserID());
                stringMap.put("usertype", sessionManager.getUserType());
                // This flag value is what sets this request apart from the last-seven-days one,
                // which sends "2".
                stringMap.put("flag", "3");

                System.out.println(TAG + "->Params : " + stringMap.keySet().toString());

                return stringMap;
            }
        };
        // Enqueued under this fragment's TAG; the callbacks run later, after the method has
        // returned.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the cache is reread and the server asked again each time the
        // fragment comes back into view.
        setOlderPostNotice();
    }
}
