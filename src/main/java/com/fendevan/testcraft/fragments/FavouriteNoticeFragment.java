/*
 * Shows a two-column grid of notices fetched from the notice-board endpoint and stores the last
 * non-empty result in internal storage. The views, context, session and list sit in static fields
 * so the static setFavouriteNotice can run without an instance; it does nothing until onCreateView
 * has stored a context. onCreateView and onResume each start a fetch, and each fetch first cancels
 * the request still held in favouriteRequest, so only the newest reply updates the screen.
 * onDestroyView clears the shared fields only while they still belong to the view being destroyed.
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

public class FavouriteNoticeFragment extends Fragment {

    /**
     * TAG is both the log prefix and the Volley request tag.
     */
    public static final String TAG = FavouriteNoticeFragment.class.getSimpleName();
    /**
     * Key under which InternalStorage keeps the parsed notice list.
     */
    public static final String CACHE_FAVOURITE = "FavouriteNotice";

    /**
     * These static fields are shared by every instance, so the most recent onCreateView decides
     * which views they point to.
     */
    public static TextView txtFavourite;
    public static ProgressBar pbrFavourite;
    public static Context ctx;
    public static SessionManager sessionManager;
    public static List<NoticeModel> lstFavourite;
    public static RecyclerView rcvFavourite;
    /**
     * Holds the latest queued request so the next fetch or onDestroyView can cancel it.
     */
    private static StringRequest favouriteRequest;

    public FavouriteNoticeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite_notice, container, false);
        ButterKnife.bind(this, view);

        // ctx is set before the fetch because setFavouriteNotice returns early while ctx is null.
        ctx = getContext();
        lstFavourite = new ArrayList<>();
        rcvFavourite  = view.findViewById(R.id.rcvFavourite);
        txtFavourite = view.findViewById(R.id.txtFavourite);
        pbrFavourite = view.findViewById(R.id.pbrFavourite);

        // A span count of 2 lays the notices out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rcvFavourite.setLayoutManager(gridLayoutManager);

        sessionManager = new SessionManager(ctx);

        // On first display this fetch and the one in onResume both run, and the second cancels the
        // first through favouriteRequest.
        setFavouriteNotice();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setFavouriteNotice();
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The identity check matters because a newer instance may already have replaced
        // txtFavourite with its own view; in that case destroying the older view leaves the shared
        // fields alone.
        if (view != null && txtFavourite == view.findViewById(R.id.txtFavourite)) {
            if (favouriteRequest != null) {
                favouriteRequest.cancel();
                favouriteRequest = null;
            }
            txtFavourite = null;
            pbrFavourite = null;
            rcvFavourite = null;
            ctx = null;
            sessionManager = null;
        }
        super.onDestroyView();
    }

    public static void setFavouriteNotice() {
        // Returns when no view has been created yet or after onDestroyView has cleared ctx.
        if (ctx == null) {
            return;
        }
        lstFavourite = new ArrayList<>();
        // With no network only the progress bar is hidden; the request below is still built and
        // queued.
        if(!AppUtils.isNetworkAvailable(ctx, true)){
            pbrFavourite.setVisibility(View.GONE);
        }

        // The URL is the session's stored base link followed by the endpoint path.
        String url = sessionManager.getLink() + TcAPI.GET_NOTICE_BOARD;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                pbrFavourite.setVisibility(View.GONE);
                try {
                    // The list is cleared before parsing, so entries parsed before a failure stay:
                    // with three entries where the second lacks "subject", one notice is shown and
                    // cached.
                    lstFavourite.clear();
                    // The reply must be a top-level JSON array; anything else falls to the catch
                    // with the list empty, so the empty-state text is shown.
                    JSONArray jsonArray = new JSONArray(response);
                    for(int k = 0; k < jsonArray.length(); k++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(k);

                        NoticeModel noticeModel = new NoticeModel();
                        noticeModel.setID(jsonObject.getString("id"));
                        noticeModel.setSubject(jsonObject.getString("subject"));
                        noticeModel.setContent(jsonObject.getString("content"));
                        noticeModel.setEventDate(jsonObject.getString("eventdate"));
                        noticeModel.setCreateDate(jsonObject.getString("creatdate"));
                        noticeModel.setIsFav(jsonObject.getString("IsFav"));
                        lstFavourite.add(noticeModel);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    pbrFavourite.setVisibility(View.GONE);
                }

                // Only a non-empty result replaces the grid's adapter and overwrites the cache; an
                // empty one shows the text and leaves the cache as it was.
                if(lstFavourite.size() > 0) {
                    txtFavourite.setVisibility(View.GONE);
                    rcvFavourite.setVisibility(View.VISIBLE);
                    rcvFavourite.setAdapter(new NoticeAdapter(ctx, lstFavourite));
                    try {
                        // A failed cache write is only logged; the grid is already showing the new
                        // list.
                        InternalStorage.writeObject(ctx, CACHE_FAVOURITE, lstFavourite);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    txtFavourite.setVisibility(View.VISIBLE);
                    rcvFavourite.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On a network error only the spinner is hidden, so whatever the grid or text
                // showed stays.
                pbrFavourite.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("userid", sessionManager.getPkUserID());
                params.put("usertype", sessionManager.getUserType());
                params.put("flag","4");
                // the token is left out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("TokenId");
                System.out.println(TAG + "->Params : " + loggedParams.toString());
                return params;
            }
        };
        // Cancelling the previous request keeps an older, slower reply from overwriting a newer
        // one.
        if (favouriteRequest != null) {
            favouriteRequest.cancel();
        }
        favouriteRequest = request;
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
}
