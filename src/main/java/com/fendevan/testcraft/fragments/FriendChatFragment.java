/*
 * Lists chat friends with a name filter and opens a message screen for the tapped friend.
 * onCreateView shows the cached list from internal storage first and then always requests fresh
 * data, showing the refresh spinner only when the cache gave nothing. Each reply that parses fully
 * replaces listFriendChat, rebuilds the filtered adapter and rewrites the cache. The search box,
 * the cancel icon and the pull-to-refresh gesture all lead into setFriendChatAdapter or
 * getFriendNetworkData, and onStop cancels every pending request tagged with TAG.
 */
package com.fendevan.testcraft.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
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
import com.fendevan.testcraft.adapters.FriendsChatAdapter;
import com.fendevan.testcraft.models.FriendsChatModel;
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

public class FriendChatFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = FriendChatFragment.class.getSimpleName();
    /**
     * Key under which InternalStorage keeps the friend list.
     */
    public static final String KEY_FRIEND_CACHE = "FriendsChat";

    private Context ctx;
    private SessionManager sessionManager;
    /**
     * Full unfiltered list; the adapter only ever gets a filtered copy of it.
     */
    private List<FriendsChatModel> listFriendChat;

    @BindView(R.id.edtFriendSearchBar)
    public EditText edtFriendSearchBar;
    @BindView(R.id.rcvFriendChat)
    public RecyclerView rcvFriendChat;
    @BindView(R.id.swipeFriends)
    public SwipeRefreshLayout swipeFriend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_friends, container, false);
        // bind fills the @BindView fields and wires the @OnClick method, so none of them may be
        // used before this call.
        ButterKnife.bind(this, view);

        sessionManager = new SessionManager(getContext());
        ctx = getContext();

        // This inline listener is the one attached, and it does the same as the fragment's own
        // onRefresh.
        swipeFriend.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeFriend.setRefreshing(true);
                getFriendNetworkData();
            }
        });

        edtFriendSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change refilters the full list and builds a new adapter.
                setFriendChatAdapter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getFriendCacheData();

        return view;
    }

    @OnClick(R.id.imgFriendSearchCancel)
    public void onClickGroupSearchCancel() {
        // Clearing the text fires onTextChanged, which restores the full list.
        edtFriendSearchBar.setText("");
        edtFriendSearchBar.clearFocus();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // With nothing focused there is no window token to hide the keyboard from, so nothing is
        // done.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setFriendChatAdapter() {
        // Matching is a case-insensitive substring test on the name; an empty search matches every
        // entry, and "AN" matches any name containing "an".
        String search = edtFriendSearchBar.getText().toString().trim();
        // Final so the click listener maps a position onto the filtered list the user sees, not
        // onto listFriendChat.
        final List<FriendsChatModel> tempList = new ArrayList<>();
        for (int k = 0; k < listFriendChat.size(); k++) {
            if (listFriendChat.get(k).getName().toLowerCase().contains(search.toLowerCase())) {
                tempList.add(listFriendChat.get(k));
            }
        }
        rcvFriendChat.setAdapter(new FriendsChatAdapter(ctx, tempList));
        ItemClickSupport.addTo(rcvFriendChat).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // The position indexes tempList, so after filtering the tapped row still opens the
                // right friend.
                FriendsChatModel friendsChatModel = tempList.get(position);
                Intent intent = new Intent(ctx, MessageActivity.class);
                intent.putExtra("fromGroup", false);
                intent.putExtra("name", friendsChatModel.getName());
                intent.putExtra("userid", friendsChatModel.getUserId());
                intent.putExtra("roomid", "");
                startActivity(intent);
            }
        });
    }

    private void getFriendCacheData() {
        // Starts empty so that if reading the cache throws, the size check below still works and
        // shows the spinner.
        listFriendChat = new ArrayList<>();
        try {
            listFriendChat = (List<FriendsChatModel>) InternalStorage.readObject(ctx, KEY_FRIEND_CACHE);
            setFriendChatAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(listFriendChat.size() == 0) {
            swipeFriend.setRefreshing(true);
        }
        // The network fetch runs whether or not the cache gave data.
        getFriendNetworkData();
    }

    private void getFriendNetworkData() {

        // Offline, the spinner is stopped and no request is sent, so the cached list stays on
        // screen.
        if(!AppUtils.isNetworkAvailable(ctx, true)){
            swipeFriend.setRefreshing(false);
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_FRIENDS_CHAT;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                swipeFriend.setRefreshing(false);
                try {
                    // The reply must be a JSON object holding a "frienduser" array.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("frienduser");
                    // The new list replaces the current one only once every entry has parsed, so a
                    // reply without that array or with a bad entry keeps the current list.
                    List<FriendsChatModel> newList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject friendObject = jsonArray.getJSONObject(i);
                        FriendsChatModel friendChatModel = new FriendsChatModel();
                        friendChatModel.setPieChart(friendObject.getString("PieChart"));
                        friendChatModel.setUserId(friendObject.getString("userid"));
                        friendChatModel.setName(friendObject.getString("name"));
                        friendChatModel.setImg(friendObject.getString("img"));
                        friendChatModel.setUserType(friendObject.getString("usertype"));
                        friendChatModel.setUserTypeId(friendObject.getString("usertypeid"));
                        friendChatModel.setLastChat(friendObject.getString("lastchat"));
                        friendChatModel.setLastChatTime(friendObject.getString("lastchattime"));
                        friendChatModel.setUnSeenCount(friendObject.getString("unseencount"));
                        newList.add(friendChatModel);


                    }
                    // If any entry fails to parse, control jumps to the catch. The list, adapter
                    // and cache then keep what they held.
                    listFriendChat = newList;
                    setFriendChatAdapter();

                    // A failed write goes to the same catch, after the adapter has already been
                    // updated.
                    InternalStorage.writeObject(ctx, KEY_FRIEND_CACHE, listFriendChat);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On a network error only the spinner stops; the list and cache keep what they
                // held.
                swipeFriend.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // lastid is always "0" and UserID comes from the session when Volley builds the
                // body.
                params.put("lastid", "0");
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public void onStop() {
        // Cancelling by TAG drops every pending request with this tag, including those queued by
        // other instances of this fragment.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // Same steps as the inline refresh listener: show the spinner, then fetch.
        swipeFriend.setRefreshing(true);
        getFriendNetworkData();
    }
}
