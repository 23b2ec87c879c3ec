/*
 * Shows the user's recent chats as a searchable list. The list is filled first from an on-device
 * cache and then refreshed from a server POST. listRecentChat holds the full list, and
 * setRecentChatAdapter filters it by the search text and rebuilds the adapter each time. A network
 * refresh runs on view creation, on resume, on pull-to-refresh and on a local "MessageRefresh"
 * broadcast; a good response replaces the list, redraws it and rewrites the cache. Tapping a row
 * subtracts its unseen count from the session's message total and opens MessageActivity for that
 * chat.
 */
package com.fendevan.testcraft.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.MessageActivity;
import com.fendevan.testcraft.adapters.RecentChatAdapter;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.RecentChatModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentChatFragment extends Fragment {
    /**
     * Storage key under which the chat list is both read and written.
     */
    public static final String KEY_RECENT_CACHE = "RecentChat";
    /**
     * Also the tag given to each queued request, so onStop can cancel them as a group.
     */
    public static final String TAG = RecentChatFragment.class.getSimpleName();

    private Context ctx;
    private SessionManager sessionManager;
    /**
     * Full, unfiltered list; it is replaced whole after a successful fetch, and the search box
     * only ever filters a copy.
     */
    private List<RecentChatModel> listRecentChat;

    @BindView(R.id.swipeRecent)
    public SwipeRefreshLayout swipeRecent;
    @BindView(R.id.edtRecentSearchBar)
    public EditText edtRecentSearchBar;
    @BindView(R.id.rcvRecentChat)
    public RecyclerView rcvRecentChat;

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts only trigger a refresh while
     * the fragment is started.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            System.out.println("Message Refresh Called.");
            // A broadcast without the isNewMessage extra reads as false and is ignored.
            if(intent.getBooleanExtra("isNewMessage",false))
                getRecentNetworkData();
        }
    };

    public RecentChatFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat_recent, container, false);
        ButterKnife.bind(this,v);

        sessionManager = new SessionManager(getContext());
        ctx = getContext();

        swipeRecent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRecent.setRefreshing(true);
                getRecentNetworkData();
            }
        });

        edtRecentSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters again on every change to the text, so results follow each keystroke.
                setRecentChatAdapter();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Loads the cache first so a list can show at once; the network fetch inside follows
        // either way.
        getRecentCachedData();

        return v;
    }

    @OnClick(R.id.imgRecentSearchCancel)
    public void onClickRecentSearchCancel() {
        // Setting empty text fires onTextChanged, which refilters with an empty query and so
        // restores the full list.
        edtRecentSearchBar.setText("");
        edtRecentSearchBar.clearFocus();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // The keyboard is hidden only if some view in the activity still holds focus; otherwise
        // there is nothing to dismiss.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void getRecentCachedData() {
        // The empty list stays in place if reading the cache throws, so the size check below sees
        // zero.
        listRecentChat = new ArrayList<>();
        try {
            listRecentChat = (List<RecentChatModel>) InternalStorage.readObject(ctx,KEY_RECENT_CACHE);
            setRecentChatAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The spinner shows only when there is nothing cached to display; the fetch runs in both
        // cases.
        if (listRecentChat.size() == 0) {
            swipeRecent.setRefreshing(true);
        }
        getRecentNetworkData();
    }

    public void setRecentChatAdapter() {
        // Matching is a case-insensitive substring test on the name, and empty text matches every
        // row; for example "an" keeps "Ann" and "Dana".
        String text = edtRecentSearchBar.getText().toString().trim();
        final List<RecentChatModel> tempList = new ArrayList<>();
        for (int i=0; i< listRecentChat.size(); i++) {
            if (listRecentChat.get(i).getName().toLowerCase().contains(text.toLowerCase()))
                tempList.add(listRecentChat.get(i));
        }

        rcvRecentChat.setAdapter(new RecentChatAdapter(ctx,tempList));

        // Positions here index tempList, the filtered list, not listRecentChat.
        ItemClickSupport.addTo(rcvRecentChat).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                RecentChatModel temp = tempList.get(position);
                // Only when both the total and the row's count are at least 1; for example, a
                // total of 5 and a row count of 2 leave a total of 3 and a row count of 0.
                if (sessionManager.getMessageCount() >= 1 && Integer.parseInt(temp.getUnSeenCount())>=1) {
                    sessionManager.setMessageCount(sessionManager.getMessageCount() - Integer.parseInt(temp.getUnSeenCount()));
                    temp.setUnSeenCount("0");
                }
                // The dashboard badge is refreshed even when the total did not change.
                TeacherDashboardActivity.updateCount(""+sessionManager.getMessageCount());
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                // An isGroup value of "1" opens the chat as a group; any other value opens it as a
                // one-to-one chat.
                intent.putExtra("fromGroup", temp.getIsGroup().equals("1"));
                intent.putExtra("name",temp.getName());
                intent.putExtra("userid", temp.getId());
                intent.putExtra("roomid", temp.getRoomId());
                startActivity(intent);
                // Redraws so the tapped row shows its cleared unseen count.
                rcvRecentChat.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void getRecentNetworkData() {
        // With no network the spinner is stopped and no request is sent.
        if (!AppUtils.isNetworkAvailable(ctx,true)) {
            swipeRecent.setRefreshing(false);
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_RECENT_CHAT;
        StringRequest jsonRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Stops the spinner before parsing, so a parse failure still clears it.
                swipeRecent.setRefreshing(false);
                try {
                    // Expects an object whose "recentchat" array holds one object per chat; any
                    // missing key throws, which leaves the old list and cache untouched.
                    JSONObject jobj = new JSONObject(response);
                    JSONArray jarr = jobj.getJSONArray("recentchat");
                    List<RecentChatModel> newList = new ArrayList<>();
                    for (int i=0; i<jarr.length(); i++) {
                        JSONObject jtemp = jarr.getJSONObject(i);
                        RecentChatModel temp = new RecentChatModel();
                        temp.setId(jtemp.getString("id"));
                        temp.setRoomId(jtemp.getString("roomid"));
                        temp.setName(jtemp.getString("name"));
                        temp.setImg(jtemp.getString("img"));
                        temp.setIsGroup(jtemp.getString("isGroup"));
                        temp.setUserType(jtemp.getString("usertype"));
                        temp.setLastChat(jtemp.getString("lastchat"));
                        temp.setLastChatTime(jtemp.getString("lastchattime"));
                        temp.setUnSeenCount(jtemp.getString("unseencount"));
                        newList.add(temp);
                    }
                    // The list is swapped only after every entry has parsed.
                    listRecentChat = newList;
                    setRecentChatAdapter();
                    InternalStorage.writeObject(ctx,KEY_RECENT_CACHE,listRecentChat);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                swipeRecent.setRefreshing(false);
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("UserID",sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonRequest, TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(ctx).registerReceiver(mMessageReceiver,
                new IntentFilter("MessageRefresh"));
    }

    @Override
    public void onStop() {
        // Cancels requests still in flight so their callbacks do not run after the fragment stops.
        AppController.getInstance().cancelPendingRequests(TAG);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume; on first display this follows the fetch already started from
        // onCreateView.
        getRecentNetworkData();
    }
}
