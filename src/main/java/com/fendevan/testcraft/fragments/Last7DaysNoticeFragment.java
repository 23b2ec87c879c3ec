/*
 * Shows the notice-board entries for the last seven days in a list, drawing first from a file
 * cache and then from a server request. onCreateView binds the views and calls setLastWeekNotice,
 * and onResume calls it again. Each run loads the cached list into a NoticeAdapter, then sends an
 * asynchronous POST through the shared Volley queue unless the device is offline. A successful
 * response that parses replaces the list contents, and a non-empty result is written back to the
 * cache. The progress bar and the empty-state text are switched by whichever of these paths runs
 * last.
 */
package com.fendevan.testcraft.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

public class Last7DaysNoticeFragment extends Fragment {
    public static final String TAG = Last7DaysNoticeFragment.class.getSimpleName();
    @BindView(R.id.rcvLast7days) RecyclerView rcvLast7days;
    @BindView(R.id.txtLast7days) TextView txtLast7days;
    @BindView(R.id.pbrLast7days) ProgressBar pbrLast7days;

    /**
     * The same key is used to read the cache on entry and to write it after a successful fetch, so
     * both steps share one stored list.
     */
    public static final String CACHE_LAST_7DAYS = "Last7DaysNotice";
    /**
     * The adapter is given this exact list instance, so clearing and refilling it in the response
     * callback changes the data the old adapter holds as well.
     */
    List<NoticeModel> lstLast7days;
    SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last7days_notice, container, false);
        ButterKnife.bind(this, view);
        // Must be set before setLastWeekNotice runs, because the URL and getParams both read from
        // it.
        sessionManager = new SessionManager(getContext());
        setLastWeekNotice();
        return view;
    }

    private void setLastWeekNotice() {
        // Fallback so the size checks below have a list to test when the cache read throws.
        lstLast7days = new ArrayList<>();
        try {
            // Any failure here, such as no cache file yet, skips the adapter setup and leaves the
            // empty list from above.
            lstLast7days = (List<NoticeModel>) InternalStorage.readObject(getContext(), CACHE_LAST_7DAYS);
            NoticeAdapter noticeAdapter = new NoticeAdapter(getContext(), lstLast7days);
            rcvLast7days.setAdapter(noticeAdapter);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The spinner appears only when nothing could be shown from the cache, so cached
            // entries are not hidden behind it.
            pbrLast7days.setVisibility(View.VISIBLE);
        }

        // Offline with nothing cached shows the empty text; offline with cached entries keeps them
        // on screen, and no request is sent either way.
        if (!AppUtils.isNetworkAvailable(getContext(), true)) {
            pbrLast7days.setVisibility(View.GONE);

            if (lstLast7days.size() <= 0) {
                txtLast7days.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The server base address comes from the session, so the request goes wherever the session
        // points.
        String url = sessionManager.getLink() + TcAPI.GET_NOTICE_BOARD;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // The callback can arrive after the fragment is detached; returning here keeps the
                // views and adapter from being touched without a context.
                if (getContext() == null) {
                    return;
                }
                pbrLast7days.setVisibility(View.GONE);

                try {
                    // Parsed into a new list that replaces the cached entries only after every
                    // item parsed. A malformed response leaves the cached list in place.
                    List<NoticeModel> loadedList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        NoticeModel noticeModel = new NoticeModel();
                        // getString throws when a key is missing, so if item 2 of 3 lacks
                        // "subject" the whole loadedList is dropped and the cached entries stay.
                        noticeModel.setID(jsonObject.getString("id"));
                        noticeModel.setSubject(jsonObject.getString("subject"));
                        noticeModel.setContent(jsonObject.getString("content"));
                        noticeModel.setEventDate(jsonObject.getString("eventdate"));
                        noticeModel.setCreateDate(jsonObject.getString("creatdate"));
                        noticeModel.setIsFav(jsonObject.getString("IsFav"));

                        loadedList.add(noticeModel);
                    }
                    lstLast7days.clear();
                    lstLast7days.addAll(loadedList);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    pbrLast7days.setVisibility(View.GONE);
                }
                
                // An empty array or a failed parse over an empty cache both end here with a size
                // of 0 and show the empty text.
                if (lstLast7days.size() > 0) {
                    txtLast7days.setVisibility(View.GONE);
                    NoticeAdapter noticeAdapter = new NoticeAdapter(getContext(), lstLast7days);
                    rcvLast7days.setAdapter(noticeAdapter);

                    try {
                        // The list is cached only when it has entries, so an empty response never
                        // overwrites an older non-empty cache; a write failure is only logged.
                        InternalStorage.writeObject(getContext(), CACHE_LAST_7DAYS, lstLast7days);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    txtLast7days.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the cached list, if any, stays shown, and the empty
                // text keeps whatever state it had.
                error.printStackTrace();
                pbrLast7days.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("TokenId", "YOUR_TOKEN_ID");
                stringMap.put("userid", sessionManager.getPkUserID());
                stringMap.put("usertype", sessionManager.getUserType());
                // This flag value is the only request parameter that differs from the older-post
                // request, which sends the same fields with "3".
                stringMap.put("flag", "2");

                // Only the parameter names are printed, not their values.
                System.out.println(TAG + "->Params : " + stringMap.keySet().toString());

                return stringMap;
            }
        };
        // The request runs asynchronously under this fragment's TAG, so the method returns before
        // either callback fires.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the load again each time the fragment resumes, so on first display it runs once
        // from onCreateView and once here.
        setLastWeekNotice();
    }
}
