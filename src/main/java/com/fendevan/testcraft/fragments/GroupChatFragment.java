/*
 * Shows the user's group chats in a searchable list and opens a chat screen for a tapped group or
 * for a newly named one. On view creation it shows the list cached under KEY_GROUP_CACHE, then
 * posts the user ID to the group-chat endpoint. A fully parsed reply replaces listGroupChat,
 * redraws the list and rewrites the cache. The cache load, the network reply and each keystroke
 * all redraw through setGroupChatAdapter, which filters listGroupChat by the search text.
 * Swipe-to-refresh and onResume also refetch, and onStop cancels requests still queued under TAG.
 */
package com.fendevan.testcraft.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.fendevan.testcraft.adapters.GroupChatAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.GroupChatModel;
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

public class GroupChatFragment extends Fragment
{
    /**
     * Tags every request this fragment queues, so onStop can cancel just those; it also prefixes
     * the console logs.
     */
    public static final String TAG = GroupChatFragment.class.getSimpleName();
    /**
     * Storage key for the last parsed group list; it is read when the view is created and
     * overwritten after each successful fetch.
     */
    public static final String KEY_GROUP_CACHE = "GroupChat";
    /**
     * Full, unfiltered group list; setGroupChatAdapter derives the shown list from it without
     * changing it.
     */
    private List<GroupChatModel> listGroupChat;
    @BindView(R.id.rcvGroupChat)
    public RecyclerView rcvGroupChat;

    @BindView(R.id.edtGroupSearchBar)
    public EditText edtGroupSearchBar;

    @BindView(R.id.swipeGroups)
    public SwipeRefreshLayout swipeGroup;

    private SessionManager sessionManager;
    private Activity activity;
    private Context ctx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_chat_group, container, false);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getContext());
        // Kept in fields because the network callbacks and the create-group dialog use them later.
        activity = getActivity();
        ctx = getContext();

        // Pull-to-refresh refetches from the server; the spinner is turned off by whichever
        // network callback runs, or at once when offline.
        swipeGroup.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                swipeGroup.setRefreshing(true);
                getGroupNetworkData();
            }
        });

        // Each change to the search text rebuilds the adapter from listGroupChat, so filtering is
        // live and needs no search button.
        edtGroupSearchBar.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                setGroupChatAdapter();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Called last, after the views and listeners are bound, because it uses swipeGroup, the
        // search box and the RecyclerView.
        getGroupCachedData();
        return view;
    }

    @OnClick(R.id.imgGroupSearchCancel)
    public void onClickGroupSearchCancel()
    {
        // Clearing the text fires the TextWatcher, which redraws the full unfiltered list.
        edtGroupSearchBar.setText("");
        edtGroupSearchBar.clearFocus();
        hideKeyboard();
    }

    private void hideKeyboard()
    {
        // The keyboard is hidden through the focused view's window token; with nothing focused the
        // call is skipped.
        View view = getActivity().getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds a new adapter with only the groups whose name contains the search text, ignoring case
     * and the text's outer spaces. An empty search keeps every name, since contains("") is true;
     * for example "bio" keeps "Biology Class" but drops "Maths".
     */
    public void setGroupChatAdapter()
    {
        String searchText = edtGroupSearchBar.getText().toString().trim();

        final List<GroupChatModel> tempList = new ArrayList<>();

        for (int i = 0; i < listGroupChat.size(); i++)
        {
            if (listGroupChat.get(i).getName().toLowerCase().contains(searchText.toLowerCase()))
                tempList.add(listGroupChat.get(i));
        }

        rcvGroupChat.setAdapter(new GroupChatAdapter(ctx, tempList));

        // The click handler reads from tempList, the filtered list behind this adapter, so a
        // position maps to the group shown in that row and not to the same index in listGroupChat.
        ItemClickSupport.addTo(rcvGroupChat)
                .setOnItemClickListener((recyclerView, v, position, id) ->
                {
                    GroupChatModel model = tempList.get(position);
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    intent.putExtra("fromGroup", true);
                    intent.putExtra("name", model.getName());
                    // Group chats are opened with an empty user ID; the room ID selects the
                    // conversation.
                    intent.putExtra("userid", "");
                    intent.putExtra("roomid", model.getRoomId());
                    startActivity(intent);
                });

    }

    @OnClick(R.id.btnAddGroup)
    public void onClickAddGroup()
    {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_create_group, null);
        EditText edtGroupName = view.findViewById(R.id.edtGroupName);

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage("Create Group")
                .setView(view)
                .setPositiveButton("Create", null)
                .create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                // The positive button can be fetched only once the dialog is shown, which is why
                // this runs in onShow.
                final Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        if (TextUtils.isEmpty(edtGroupName.getText().toString().trim()))
                            edtGroupName.setError("Empty");
                        else
                        {
                            Intent intent = new Intent(getActivity(), MessageActivity.class);
                            intent.putExtra("fromGroup", true);
                            intent.putExtra("name", edtGroupName.getText().toString().trim());
                            intent.putExtra("userid", "");
                            // A newly typed name has no room ID yet, so an empty one is sent,
                            // unlike a tapped group.
                            intent.putExtra("roomid", "");
                            startActivity(intent);

                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        alertDialog.show();

        // The message view and the positive button (android.R.id.button1) can be looked up only
        // after show(), so the fonts are applied here.
        TextView textView = alertDialog.getWindow().findViewById(android.R.id.message);
        Button button = alertDialog.getWindow().findViewById(android.R.id.button1);

        textView.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        button.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

    }

    private void getGroupCachedData()
    {
        // Starts empty so the size check below still works when reading the cache throws.
        listGroupChat = new ArrayList<>();
        try
        {
            listGroupChat = (List<GroupChatModel>) InternalStorage.readObject(ctx, KEY_GROUP_CACHE);
            setGroupChatAdapter();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // With no cached groups the spinner shows while the first fetch runs; with cached ones the
        // list is already on screen and refreshes without it.
        if (listGroupChat.size() == 0)
        {
            swipeGroup.setRefreshing(true);
        }
        // Fetches even after a cache hit, so the cached list is only shown until the reply
        // arrives.
        getGroupNetworkData();
    }

    private void getGroupNetworkData()
    {

        // When offline, the spinner is stopped and nothing is requested, so the current list
        // stays.
        if (!AppUtils.isNetworkAvailable(ctx, true))
        {
            swipeGroup.setRefreshing(false);
            return;
        }

        // The base link comes from the session, so the endpoint follows whatever server the
        // session holds.
        String url = sessionManager.getLink() + TcAPI.GET_GROUP_CHAT;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                System.out.println(TAG + "->Response : " + response);
                // Stopped before parsing, so a reply that fails to parse still ends the refresh.
                swipeGroup.setRefreshing(false);

                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a chatGroup array throws here and, like any parse error,
                    // leaves the current list untouched.
                    JSONArray jsonArray = jsonObject.getJSONArray("chatGroup");

                    // The new list is built aside and replaces the full list only once every item
                    // has parsed. If an item lacks a field, the old list, adapter and cache stay.
                    List<GroupChatModel> newList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        GroupChatModel model = new GroupChatModel();

                        model.setRoomId(jsonObject.getString("roomid"));
                        model.setOwner(jsonObject.getString("owner"));
                        model.setName(jsonObject.getString("name"));
                        model.setImg(jsonObject.getString("img"));
                        model.setIsOwner(jsonObject.getString("isOwner"));

                        newList.add(model);
                    }

                    listGroupChat = newList;
                    setGroupChatAdapter();
                    // The cache is written only after a full parse, so it holds the last complete
                    // list.
                    InternalStorage.writeObject(ctx, KEY_GROUP_CACHE, listGroupChat);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                // On a Volley error only the spinner stops; the list and the cache stay as they
                // were.
                swipeGroup.setRefreshing(false);
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> map = new HashMap<>();
                // A single UserID form field tells the endpoint whose groups to return.
                map.put("UserID", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + map.toString());
                return map;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    public void onStop()
    {
        // Asks AppController to cancel the requests queued under TAG, the same tag used when they
        // were added.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refetches each time the fragment comes back to the foreground, for example after
        // returning from MessageActivity.
        getGroupNetworkData();
    }
}
