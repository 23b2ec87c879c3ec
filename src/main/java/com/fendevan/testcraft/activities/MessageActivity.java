/*
 * Runs a single chat screen, one-to-one or group, over a SignalR hub connection and shows its
 * messages in a RecyclerView. On creation it reads the peer or group from the launching intent,
 * starts the hub connection, registers one receive handler and then calls connect, whose success
 * triggers initiateChat or initiateGroups and a lastSeen call. Most data comes back as
 * server-pushed hub calls that the receive handler routes by method name to parsers that fill or
 * extend listChatMessage, while many invoke callbacks only log. Sending text or uploaded files,
 * loading older pages, blocking and group management are further hub invocations that share
 * roomid, isGroup, owner and isBlock, which the initiate reply sets.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.AddMemberAdapter;
import com.fendevan.testcraft.adapters.ChatAdapter;
import com.fendevan.testcraft.adapters.GroupPeopleAdapter;
import com.fendevan.testcraft.models.ChatMessage;
import com.fendevan.testcraft.models.FriendsChatModel;
import com.fendevan.testcraft.models.GroupMemberModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppHelper;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.FileUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.fendevan.testcraft.utils.VolleyMultipartRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends AppCompatActivity {

    public static final String TAG = MessageActivity.class.getSimpleName();
    /**
     * Bound by ButterKnife in onCreate; pbrUp is the spinner shown while older messages load, and
     * its visibility gates the load-more prompt in the scroll listener.
     */
    @BindView(R.id.pbrUp)ProgressBar pbrUp;
    @BindView(R.id.txtLoadMore)TextView txtLoadMore;
    @BindView(R.id.rcvChat)RecyclerView rcvChat;
    @BindView(R.id.imgSend)ImageView imgSend;
    SessionManager sessionManager;
    /**
     * Backing list of the chat adapter, ordered oldest first; setLastMessages replaces it with a
     * new list and adapter, older pages are prepended and live messages appended, each change made
     * on the UI thread.
     */
    List<ChatMessage> listChatMessage;
    private Activity activity;

    private HubConnection mHubConnection;
    private HubProxy mHubProxy;

    /**
     * Request code for the file chooser started in selectFromGallery.
     */
    private static final int FILE_SELECT_CODE = 0;
    /**
     * Local path of the picked file, set in onActivityResult and read again when the multipart
     * body is built.
     */
    public String imagePath = "";
    /**
     * Value field of the last upload reply; its text before the first | becomes the stored file
     * name.
     */
    public String UploadedFileName = "";

    Context ctx = this;
    /**
     * Intent extras: fromGroup selects the group or one-to-one flows and the isGroupMsg flag on
     * sent messages; userid and name are the peer or the group name, and roomid is the chat room,
     * later overwritten by the initiateChatUI reply.
     */
    boolean fromGroup = false;
    String userid = "";
    String name = "";
    String roomid = "";
    /**
     * Room flags kept as strings: isGroup holds N or Y from the server and is sent with lastSeen
     * and getPreviousChats; isBlock is "true" or "false" and picks the block or unblock menu;
     * owner is the group owner's user id, empty until an initiateChatUI reply for a group arrives.
     */
    String isGroup = "N";
    String isBlock = "false";
    String owner= "";
    String msgReciptID = "";


    /**
     * True when the last history batch from the hub was empty; while true the scroll listener does
     * not show the load-more prompt.
     */
    boolean isLastItem = false;

    /**
     * Set after the first successful initiate call; setLastMessages ignores history until it is
     * true, and a later successful initiate completion finishes the activity.
     */
    private boolean initiateChat = false;

    //--Multi-Click Prevention
    private long mLastClickTime = 0;

    /**
     * Reads the extras before setupToolBar, because the toolbar title is taken from name;
     * initResourceContents then sets up the list and opens the hub connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        activity = this;

        fromGroup = getIntent().getBooleanExtra("fromGroup",false);
        name = getIntent().getStringExtra("name");
        userid = getIntent().getStringExtra("userid");
        roomid = getIntent().getStringExtra("roomid");

        setupToolBar();

        // On API levels above Gingerbread the thread policy is replaced by one that permits every
        // operation, so disk or network work on the main thread is not flagged by StrictMode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        initResourceContents();
    }

    /**
     * Installs the scroll listener and an empty adapter before setupSignalR, so hub messages that
     * arrive later find an adapter to notify.
     */
    private void initResourceContents() {

        rcvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Item 0 fully visible means the user has scrolled to the oldest loaded message.
                // The prompt appears only when no load is in progress (spinner gone) and the last
                // batch was not empty; scrolling away hides it again.
                if (((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0){
                    if (pbrUp.getVisibility() == View.GONE){
                        if (!isLastItem){
                            txtLoadMore.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    txtLoadMore.setVisibility(View.GONE);
                }
            }
        });

        listChatMessage = new ArrayList<>();
        rcvChat.setAdapter(new ChatAdapter(ctx,activity,listChatMessage));

        setupSignalR();

    }

    /**
     * Without a network this returns before creating mHubConnection and mHubProxy, so both stay
     * null; onDestroy checks for that. Otherwise it loads the Android platform component the
     * SignalR client uses, points the connection at the stored base link plus signalr/hubs,
     * creates the sRChatServer proxy and starts it over server-sent events.
     */
    private void setupSignalR() {

        if (!AppUtils.isNetworkAvailable(ctx,true)){
            return;
        }

        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        String serverUrl = sessionManager.getLink()+"signalr/hubs";
        System.out.println(TAG+"Server Url : " + serverUrl);
        mHubConnection = new HubConnection(serverUrl);
        mHubProxy = mHubConnection.createHubProxy("sRChatServer");
        ServerSentEventsTransport transport = new ServerSentEventsTransport(mHubConnection.getLogger());
        SignalRFuture<Void> signalRFuture = mHubConnection.start(transport);

        // The handler is registered before connect is invoked, so server calls triggered by
        // connect and the initiate calls reach it.
        mHubConnection.received(response -> {

            System.out.println(TAG+"Received : "+response.toString());

            try {

                // Each raw hub frame is JSON where M is the invoked client method name and A its
                // argument array; A is passed on as text and each handler parses it again. For
                // example a frame with M receiveChatMessage maps to 3 and its A goes to
                // getReceiveChatMessage.
                JSONObject jsonObject = new JSONObject(response.toString());
                String methodName = jsonObject.optString("M");
                int method = -1;

                switch (methodName){
                    case "initiateChatUI":
                        method = 0;
                        break;
                    case "getLastMessages":
                        method = 1;
                        break;
                    case "getPreviousMessages":
                        method = 2;
                        break;
                    case "receiveChatMessage":
                        method = 3;
                        break;
                    case "setGroupMemberNew":
                        method = 4;
                        break;
                    default:
                        method = -1;
                        break;
                }

                // Reset before dispatch, so any frame, including one whose name maps to -1 and is
                // otherwise ignored, re-enables the load-more prompt until a history handler finds
                // an empty batch.
                isLastItem = false;

                switch (method){
                    case 0:
                        setInitiateChat(jsonObject.optString("A"));
                        break;
                    case 1:
                        setLastMessages(jsonObject.optString("A"));
                        break;
                    case 2:
                        getPreviousMessages(jsonObject.optString("A"));
                        break;
                    case 3:
                        getReceiveChatMessage(jsonObject.optString("A"));
                        break;
                    case 4:
                        setGroupMemberNew(jsonObject.optString("A"));
                        break;
                }
            }catch (Exception e){
                // Parsing errors are only printed; the frame is dropped and the connection keeps
                // running.
                e.printStackTrace();
            }

        });

        // connect is invoked once start has completed and the receive handler is in place. If
        // start fails, the error is only printed and connect is not called.
        signalRFuture.done(v -> getConnect()).onError(error -> error.printStackTrace());

    }

    /**
     * Handles the member list pushed for a group. It is read from the second element of the
     * argument array under groupmemberlist; each entry must have userid, name, img, status and
     * usertype, or a JSONException aborts the whole list and no dialog opens.
     */
    private void setGroupMemberNew(String string) {

        try {
            JSONArray jsonArray = new JSONArray(string);
            JSONObject jsonObject1 = jsonArray.getJSONObject(1);
            JSONArray memberArray = jsonObject1.getJSONArray("groupmemberlist");


            final List<GroupMemberModel> listMembers = new ArrayList<>();

            for (int i = 0; i < memberArray.length(); i++) {

                JSONObject jsonObject = memberArray.getJSONObject(i);

                GroupMemberModel member = new GroupMemberModel();
                member.setUserId(jsonObject.getString("userid"));
                member.setName(jsonObject.getString("name"));
                member.setImg(jsonObject.getString("img"));
                member.setStatus(jsonObject.getString("status"));
                member.setUserType(jsonObject.getString("usertype"));
                listMembers.add(member);
            }

            // Parsing runs on the hub callback thread; the dialog is built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view  = LayoutInflater.from(ctx).inflate(R.layout.dialog_group_peoples,null);

                    RecyclerView rcvGroupPeoples = view.findViewById(R.id.rcvGroupPeoples);
                    rcvGroupPeoples.setAdapter(new GroupPeopleAdapter(ctx,listMembers));

                    AlertDialog.Builder builder = new AlertDialog.Builder(MessageActivity.this);
                    builder.setTitle("Peoples");
                    builder.setView(view);
                    AlertDialog alert = builder.create();
                    alert.show();

                    // Tapping a member sends addremoveGroupMember with type 2 for that user id,
                    // the same call the add dialog makes with type 1, and then closes the dialog.
                    ItemClickSupport.addTo(rcvGroupPeoples).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {

                            addremoveGroupMember(listMembers.get(position).getUserId(),"2");
                            rcvGroupPeoples.getAdapter().notifyItemRemoved(position);
                            rcvGroupPeoples.getAdapter().notifyDataSetChanged();
                            alert.dismiss();
                        }
                    });

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registers the user on the hub with id, first name and photo. Only after that succeeds does
     * it start the group or one-to-one initiate call and then report lastSeen with the current
     * roomid and isGroup; a failure shows a toast and hides the spinner on the UI thread.
     */
    public void getConnect() {

        mHubProxy.invoke(String.class ,"connect",
                sessionManager.getPkUserID(),
                sessionManager.getUserFirstName(),
                sessionManager.getUserPhoto()
        ).done(response -> {
            System.out.println(TAG +"Connect : " + response);
            if (fromGroup){
                getInitiateGroup();
            }else {
                getInitiateChat();
            }
            setLastSeen();
        }).onError(error -> {
            runOnUiThread(() -> {
                Toast.makeText(ctx, "Connect Error : "+error.getMessage(), Toast.LENGTH_SHORT).show();
                pbrUp.setVisibility(View.GONE);
            });
        });

    }

    /**
     * Posts a form to the recent chat room endpoint with the room id, the peer as initiator and
     * the current user as receiver; the response and any error are only printed. Volley calls
     * getParams when it writes the body, so roomid and userid are read at that moment.
     */
    private void updateChatRoomData(){

        if (!AppUtils.isNetworkAvailable(ctx,true)){
            return;
        }

        String url = sessionManager.getLink()+TcAPI.UPDATE_RECENT_CHAT_ROOM_MSG;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG+"->Response : "+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("TokenId","YOUR_TOKEN_ID");
                params.put("Room_ID",roomid);
                params.put("Initiated_By",userid);
                params.put("Received_By",sessionManager.getPkUserID());
                System.out.println(TAG+"->Params : "+params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request,TAG);

    }

    /**
     * Asks the hub to open the one-to-one room between the current user and userid; the room
     * details come back as an initiateChatUI push handled by setInitiateChat. The first successful
     * completion sets initiateChat, which unlocks setLastMessages; if the flag is already true
     * when a completion arrives, the activity finishes. Any error finishes the screen.
     */
    public void getInitiateChat() {

        mHubProxy.invoke(String.class ,"initiateChat",
                sessionManager.getPkUserID(),
                sessionManager.getUserFirstName(),
                userid,
                name,
                "0"
        ).done(response -> {
            System.out.println(TAG +"initiateChat : " + response );
            if (initiateChat){
                finish();
            }
            initiateChat = true;
        }).onError(error -> {
            System.out.println(TAG + "initiateChat Error : "+error.getMessage());
            pbrUp.setVisibility(View.GONE);
            finish();
        });
    }

    /**
     * Group counterpart of getInitiateChat: sends own id and first name, the group name, an empty
     * string and roomid, with the same flag handling and the same finish on error.
     */
    private void getInitiateGroup(){
        mHubProxy.invoke(String.class, "initiateGroups",
                sessionManager.getPkUserID(),
                sessionManager.getUserFirstName(),
                name,
                "",
                roomid
        ).done(response -> {
            System.out.println(TAG + "initiateGroups : " + response );
            if (initiateChat){
                finish();
            }
            initiateChat = true;
        }).onError(error -> {
            System.out.println(TAG + "initiateGroups Error : "+error.getMessage());
            pbrUp.setVisibility(View.GONE);
            finish();
        });
    }

    /**
     * Takes the first element of the initiateChatUI arguments. chatRoomId replaces roomid, which
     * every later filter and hub call uses. For a one-to-one room (N) it then queries the block
     * status; for a group (Y) it stores the owner, which showPopUp compares with the user id. Any
     * other isGroup value does neither.
     */
    private void setInitiateChat(String string) {

        try {
            JSONArray jsonArray = new JSONArray(string);
            roomid = jsonArray.getJSONObject(0).getString("chatRoomId");
            isGroup = jsonArray.getJSONObject(0).getString("isGroup");
            if (isGroup.equals("N")){
                getBlockRoom();
            }else if (isGroup.equals("Y")){
                owner = jsonArray.getJSONObject(0).getString("chatRoomGroupOwner");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the first page of history from lastChats. Messages whose conversationId differs from
     * roomid are dropped, so a push for another room leaves the screen alone. If at least one
     * remains, the list is replaced by a new one with a new adapter and scrolled to the newest
     * item; if none remain, the current list stays.
     */
    private void setLastMessages(String string) {

        if (!initiateChat){
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(string);
            JSONArray chatArray = jsonArray.getJSONObject(0).getJSONArray("lastChats");

            // isLastItem depends on the raw batch size before room filtering: a batch of 3
            // messages that all belong to another room still leaves it false, while an empty batch
            // sets it.
            if (chatArray.length() > 0){
                isLastItem = false;
            }else {
                isLastItem = true;
            }

            List<ChatMessage> listTmp = new ArrayList<>();

            for (int i=0;i<chatArray.length();i++){

                JSONObject jsonObject = chatArray.getJSONObject(i);

                ChatMessage message = new ChatMessage();
                message.setChatMessageId(jsonObject.getString("chatMessageId"));
                message.setConversationId(jsonObject.getString("conversationId"));
                message.setSenderId(jsonObject.getString("senderId"));
                message.setSenderName(jsonObject.getString("senderName"));
                message.setSenderImage(jsonObject.getString("senderImage"));
                message.setMsgtype(jsonObject.getString("msgtype"));
                message.setMessageText(jsonObject.getString("messageText"));
                message.setDisplayPrefix(jsonObject.getString("displayPrefix"));
                message.setTimestamp(jsonObject.getString("timestamp"));
                message.setSendtime(jsonObject.getString("sendtime"));
                message.setIsGroupMsg(jsonObject.getString("isGroupMsg"));
                message.setIsLeftMsg(jsonObject.getString("isLeftMsg"));

               if (message.getConversationId().equals(roomid)){
                    listTmp.add(message);
                }
            }

            if (listTmp.size() > 0){
                listChatMessage = listTmp;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rcvChat.setAdapter(new ChatAdapter(ctx,activity,listChatMessage));
                        rcvChat.scrollToPosition(listChatMessage.size() - 1);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an older page with the same lastChats layout. Matching messages are inserted at
     * index 0 in the order received, so a batch [m1, m2] before an existing [m3] yields [m1, m2,
     * m3]; the whole adapter is refreshed and the scroll position is not moved.
     */
    private void getPreviousMessages(String string) {

        List<ChatMessage> listTemp = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(string);
            JSONArray chatArray = jsonArray.getJSONObject(0).getJSONArray("lastChats");

            if (chatArray.length() > 0){
                isLastItem = false;
            }else {
                isLastItem = true;
            }

            for (int i=0;i<chatArray.length();i++){

                JSONObject jsonObject = chatArray.getJSONObject(i);

                ChatMessage message = new ChatMessage();
                message.setChatMessageId(jsonObject.getString("chatMessageId"));
                message.setConversationId(jsonObject.getString("conversationId"));
                message.setSenderId(jsonObject.getString("senderId"));
                message.setSenderName(jsonObject.getString("senderName"));
                message.setSenderImage(jsonObject.getString("senderImage"));
                message.setMsgtype(jsonObject.getString("msgtype"));
                message.setMessageText(jsonObject.getString("messageText"));
                message.setDisplayPrefix(jsonObject.getString("displayPrefix"));
                message.setTimestamp(jsonObject.getString("timestamp"));
                message.setSendtime(jsonObject.getString("sendtime"));
                message.setIsGroupMsg(jsonObject.getString("isGroupMsg"));
                message.setIsLeftMsg(jsonObject.getString("isLeftMsg"));

                if ( message.getConversationId().equals(roomid)){
                    listTemp.add(message);
                }
            }

            if (listTemp.size() > 0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listTemp.size() > 0){
                            listChatMessage.addAll(0,listTemp);
                            rcvChat.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the try block, so the spinner is hidden even when parsing fails.
        runOnUiThread(() -> pbrUp.setVisibility(View.GONE));
    }

    /**
     * Parses one live message from the first argument. It is appended and the list scrolled to it
     * only if its conversationId equals roomid, but lastSeen is reported for every message that
     * parses, whichever room it belongs to. A missing field throws before both steps, so nothing
     * is shown or reported.
     */
    private void getReceiveChatMessage(String string) {

        try {
            JSONArray jsonArray = new JSONArray(string);
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            ChatMessage message = new ChatMessage();
            message.setChatMessageId(jsonObject.getString("chatMessageId"));
            message.setConversationId(jsonObject.getString("conversationId"));
            message.setSenderId(jsonObject.getString("senderId"));
            message.setSenderName(jsonObject.getString("senderName"));
            message.setSenderImage(jsonObject.getString("senderImage"));
            message.setMsgtype(jsonObject.getString("msgtype"));
            message.setMessageText(jsonObject.getString("messageText"));
            message.setDisplayPrefix(jsonObject.getString("displayPrefix"));
            message.setTimestamp(jsonObject.getString("timestamp"));
            message.setSendtime(jsonObject.getString("sendtime"));
            message.setIsGroupMsg(jsonObject.getString("isGroupMsg"));
            message.setIsLeftMsg(jsonObject.getString("isLeftMsg"));

            if ( message.getConversationId().equals(roomid)){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listChatMessage.add(message);
                        rcvChat.getAdapter().notifyDataSetChanged();
                        rcvChat.scrollToPosition(listChatMessage.size() - 1);
                    }
                });
            }
            setLastSeen();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Tells the hub that the user has seen roomid, passing the user id and isGroup with it; the
     * reply is only logged.
     */
    public void setLastSeen() {
        mHubProxy.invoke(String.class, "lastSeen",
                roomid,
                sessionManager.getPkUserID(),
                isGroup
        ).done(response -> {
            System.out.println(TAG +"lastSeen : " + response);
        }).onError(error -> {
            System.out.println(TAG + "lastSeen Error : "+error.getMessage());
            pbrUp.setVisibility(View.GONE);
        });
    }

    /**
     * Triggered by the load-more text. It hides the prompt and shows the spinner, then sends the
     * chatMessageId of the first loaded message, so the list must hold at least one message. The
     * done callback only logs; messages are added only by the getPreviousMessages case of the
     * receive handler, which also hides the spinner.
     */
    @OnClick(R.id.txtLoadMore)
    public void getPreviousChats(){

        txtLoadMore.setVisibility(View.GONE);
        pbrUp.setVisibility(View.VISIBLE);

        mHubProxy.invoke(String.class, "getPreviousChats",
                sessionManager.getPkUserID(),
                listChatMessage.get(0).getChatMessageId(),
                roomid,
                isGroup
        ).done(response -> {
            System.out.println(TAG +"getPreviousChats : " + response);
        }).onError(error -> {
            System.out.println(TAG + "getPreviousChats Error : "+error.getMessage());
            pbrUp.setVisibility(View.GONE);
        });

    }

    /**
     * Ignores taps within 1000 ms of the previous accepted tap: a tap at elapsed 5,400 ms after
     * one at 4,800 ms gives 600 and returns. The click time is stored before the network and
     * empty-text checks, so a tap rejected there still starts a new window.
     */
    @OnClick(R.id.imgSend)
    public void sendChatMsg(){

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (!AppUtils.isNetworkAvailable(ctx,true)){
            return;
        }

        if (TextUtils.isEmpty(((EditText)findViewById(R.id.edtMessage)).getText().toString().trim())){
            return;
        }

        // The message is built locally with msgtype 0 for plain text and the send time in
        // milliseconds as its id.
        Date currentDate = new Date();

        ChatMessage message = new ChatMessage();
        message.setChatMessageId(String.valueOf(currentDate.getTime()));
        message.setConversationId(roomid);
        message.setSenderId(sessionManager.getPkUserID());
        message.setSenderName(sessionManager.getUserFirstAndLastName());
        message.setSenderImage("upload/"+sessionManager.getUserPhoto());
        message.setMsgtype("0");
        message.setMessageText(((EditText)findViewById(R.id.edtMessage)).getText().toString().trim());
        // Two forms of the same instant: displayPrefix uses a 12-hour clock with AM/PM, so 14:05
        // shows as 02:05 PM, while timestamp joins the yyyy-MM-dd date and the 24-hour HH:mm:ss
        // time with a T, giving 14:05:09 for the time part.
        message.setDisplayPrefix(new SimpleDateFormat("dd-MM-yy hh:mm a").format(currentDate));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");

        message.setTimestamp(simpleDateFormat.format(currentDate)+"T"+simpleTimeFormat.format(currentDate));
        message.setIsGroupMsg((fromGroup) ? "Y" :"N");

        System.out.println("ChatMessage : "+message.toString());

        // The whole ChatMessage is passed as the first argument and serialized by the SignalR
        // client, followed by roomid and the type. The input is cleared only after the hub
        // confirms, so the text stays in the box if the call fails. The message is not added to
        // the list here; it appears only if the hub pushes it back as receiveChatMessage.
        mHubProxy.invoke(String.class, "sendChatMsg",
                message,
                roomid,
                message.getMsgtype()
        ).done(response -> {
            System.out.println(TAG +"sendChatMsg : " + response);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((EditText)findViewById(R.id.edtMessage)).setText("");
                }
            });

        }).onError(error -> {
            System.out.println(TAG + "sendChatMsg Error : "+error.getMessage());
        });
    }

    @OnClick(R.id.imgAttachment)
    public void uploadChatFile() {
        selectFromGallery();
    }

    /**
     * Opens a chooser for any openable content of any MIME type, not only images; if no app can
     * handle it a toast asks for a file manager.
     */
    private void selectFromGallery() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queries the media DATA column for the URI and returns the value in the first row of the
     * cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Any result with RESULT_OK is handled as a picked file. FileUtils.getPath turns the content
     * URI into a file path; a null path stops here without a message. Otherwise the file is
     * uploaded as multipart to api/FileUpload/uploadfile, and on success a chat message pointing
     * at the stored file is sent through the hub.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            final Uri uri = data.getData();
            Log.d(TAG, "File Uri: " + uri.toString());
            // Get the path

            String path = FileUtils.getPath(this, uri);
            imagePath = path;
            Log.d(TAG, "File Path: " + path);
            if (path == null) {
                return;
            }

            final File file = new File(imagePath);
            Log.e("test", "File Name : " + file.getName());

            String fileSizeWithUnit = FileUtils.getReadableFileSize((int) file.length());
            Log.e("Test", "Size : " + fileSizeWithUnit);

            // Sizes use integer division, so the limit check below refuses only files of 11 whole
            // MB and more: 11,000,000 bytes gives 10,742 KB and 10 MB, which passes, while
            // 11,534,336 bytes gives 11 MB and is refused.
            long fileSizeInKB = file.length() / 1024;
            long fileSizeInMB = fileSizeInKB / 1024;

            if (path != null) {

                String url = sessionManager.getLink()+ "api/FileUpload/uploadfile";

                // The dialog is shown before the size check and is dismissed on each outcome: too
                // large, success, failure reply, JSON error or network error.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Uploading, please wait...");
                progressDialog.show();

                VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            Log.e("Test","Result : "+jsonObject);
                            // Value is read before Key is checked, so a reply without Value ends
                            // in the JSONException branch as a failed upload. On success only the
                            // part of Value before the first | is used: a Value of "a1.png|x"
                            // gives upload/a1.png.
                            UploadedFileName = jsonObject.getString("Value");
                            if (jsonObject.getBoolean("Key")) {
                                progressDialog.dismiss();
                                String fileName = "upload/"+UploadedFileName.split("\\|")[0];
                                String encodedPath = TextUtils.htmlEncode(fileName);
                                String encodedName = TextUtils.htmlEncode(file.getName());
                                String extension = FileUtils.getExtension(fileName);
                                String room_id = TextUtils.htmlEncode(roomid);
                                String messageHtml ="";
                                String msgtype = "";

                                Log.e("test", "filename : " + encodedPath + " filetype : " + extension + " msgtype : " + messageHtml);

                                // The extension picks msgtype and the HTML body: 1 for gif, jpeg,
                                // jpg and png images, 2 for mp3 and mpeg audio, 3 for mp4, 3gp and
                                // mov video, and 5 for anything else, shown as a link. Matching
                                // ignores case, so .PNG also counts as an image. Path, file name
                                // and room id are HTML-encoded before they go into attribute
                                // values.
                                if (extension.equalsIgnoreCase(".gif") || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg")
                                        || extension.equalsIgnoreCase(".png")) {
                                    msgtype = "1";
                                    messageHtml = "<a class='fancybox-buttons' data-fancybox-group='" + room_id + "' href='" + encodedPath + "'> <img src='" + encodedPath + "' alt='' title='" + encodedName + "' class='chat_attachment_img'/> <div class='cls-chat-media-title' title='" + encodedName + "'>" + encodedName + "</div></a>";
                                } else if (extension.equalsIgnoreCase(".mp3") || extension.equalsIgnoreCase(".mpeg")) {
                                    msgtype = "2";
                                    messageHtml = "<audio controls><source src='" + encodedPath + "' type='audio/mp3' >Your browser does not support the audio element.</audio><div class='cls-chat-media-title' title='" + encodedName + "'>" + encodedName + "</div>";
                                } else if (extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".3gp") || extension.equalsIgnoreCase(".mov")) {
                                    msgtype = "3";
                                    messageHtml = "<video class='chat_attachment_video' controls='false' ><source src='" + encodedPath + "' >Your browser does not support the video element.</video><div class='cls-chat-media-title' title='" + encodedName + "' >" + encodedName + "</div>";
                                } else {
                                    msgtype = "5";
                                    messageHtml = "<a href='" + encodedPath + "' target='blank' title='" + encodedName + "'><img class='chat_attachment_file' src='Images/chat-file-icon.png' style='height: 84%;' alt='file'/><br/><div class='cls-attch-filename' '>" + encodedName + "</div></a>";
                                }

                                // Built the same way as a text message in sendChatMsg, except that
                                // the text is the HTML fragment and msgtype comes from the
                                // extension.
                                Date currentDate = new Date();
                                ChatMessage message = new ChatMessage();
                                message.setChatMessageId(String.valueOf(currentDate.getTime()));
                                message.setConversationId(roomid);
                                message.setSenderId(sessionManager.getPkUserID());
                                message.setSenderName(sessionManager.getUserFirstAndLastName());
                                message.setSenderImage("upload/"+sessionManager.getUserPhoto());
                                message.setMsgtype(msgtype);
                                message.setMessageText(messageHtml.trim());
                                message.setDisplayPrefix(new SimpleDateFormat("dd-MM-yy hh:mm a").format(currentDate));

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");

                                message.setTimestamp(simpleDateFormat.format(currentDate)+"T"+simpleTimeFormat.format(currentDate));
                                message.setIsGroupMsg((fromGroup) ? "Y" : "N");

                                System.out.println("ChatMessage : "+message.toString());

                                mHubProxy.invoke(String.class, "sendChatMsg",
                                        message,
                                        roomid,
                                        message.getMsgtype()
                                ).done(response2 -> {
                                    System.out.println(TAG +"sendChatMsg : " + response2);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((EditText)findViewById(R.id.edtMessage)).setText("");
                                        }
                                    });

                                }).onError(error -> {
                                    System.out.println(TAG + "sendChatMsg Error : "+error.getMessage());
                                });

                                // This toast is shown right after the hub call is started, before
                                // its result is known.
                                Toast.makeText(MessageActivity.this, "File uploaded Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(MessageActivity.this, "File upload failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(MessageActivity.this, "File upload failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Builds a description of the failure for the log only; no toast is shown
                    // here. Without a response it tells timeouts from connection failures; with
                    // one it reads JSON status and message and maps 404, 401, 400 and 500 to
                    // texts. If that JSON lacks either field, the text stays Unknown error.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();

                        String errorMessage = "Unknown error";
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorMessage = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                errorMessage = "Failed to connect server";
                            }
                        } else {
                            String result = new String(networkResponse.data);
                            try {
                                JSONObject response = new JSONObject(result);
                                Log.e("Test", "networkResponse  : " + response);

                                String status = response.getString("status");
                                String message = response.getString("message");

                                Log.e("Error Status", status);
                                Log.e("Error Message", message);

                                if (networkResponse.statusCode == 404) {
                                    errorMessage = "Resource not found";
                                } else if (networkResponse.statusCode == 401) {
                                    errorMessage = message + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    errorMessage = message + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    errorMessage = message + " Something is getting wrong";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.i("Error", errorMessage);
                        error.printStackTrace();
                    }
                }) {
                    // No form fields are sent; the body holds only the file part.
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        return params;
                    }

                    // The file is sent under the part name UploadedImage with its original name;
                    // its bytes are read from imagePath when Volley builds the body, not when the
                    // request object is created.
                    @Override
                    protected Map<String, DataPart> getByteData() {
                        Map<String, DataPart> params = new HashMap<>();
                        params.put("UploadedImage", new DataPart(file.getName(), AppHelper.readBytesFromFile(imagePath)
                        ));

                        return params;
                    }
                };

                if (fileSizeInMB > 10) {
                    progressDialog.dismiss();
                    Log.e("Test", "Size : " + fileSizeWithUnit);
                    Toast.makeText(MessageActivity.this, "The Attachment size exceeds the allowable limit !", Toast.LENGTH_SHORT).show();
                } else {
                    // The upload gets a 50,000 ms timeout and up to 5 retries with Volley's
                    // default backoff multiplier, and goes onto the shared request queue.
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 5, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().getRequestQueue().add(multipartRequest);
                }
            }
        }
    }

    /**
     * Wires the back icon to onBackPressed and shows name as the title; it runs again after a
     * group rename to refresh that title.
     */
    private void setupToolBar(){
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.txtToolbarTitle)).setText(name);
    }

    /**
     * Chooses the menu from the room kind. In a group the admin menu appears only when the user id
     * equals owner, which stays empty until setInitiateChat stores it, so until then the member
     * menu is shown. In a one-to-one chat isBlock picks the block or unblock menu. Each item click
     * is reported as handled, including ids with no case.
     */
    @OnClick(R.id.imgDots)
    public void showPopUp(ImageView imgDots){
            PopupMenu popup = new PopupMenu(this, imgDots);

                if (fromGroup){
                    if (sessionManager.getPkUserID().equals(owner)){
                        popup.getMenuInflater().inflate(R.menu.pop_up_chat_admin, popup.getMenu());
                    }else {
                        popup.getMenuInflater().inflate(R.menu.pop_up_chat_member, popup.getMenu());
                    }
                }else {
                    if (isBlock.equals("false")){
                        popup.getMenuInflater().inflate(R.menu.pop_up_chat_block, popup.getMenu());
                    }else {
                        popup.getMenuInflater().inflate(R.menu.pop_up_chat_unblock, popup.getMenu());
                    }
                }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.itemEdit:
                            onClickEditGroupName();
                            break;

                        case R.id.itemDelete:
                            onClickDeleteGroup();
                            break;

                        case R.id.itemPeoples:
                            getGroupMember();
                            break;

                        case R.id.itemAddPeople:
                            AddGroupMemeber();
                            break;

                        case R.id.itemBlock:
                            setBlockRoom();
                            break;

                        case R.id.itemUnBlock:
                            setUnBlockRoom();
                            break;
                    }

                    return true;
                }
            });

            popup.show();
    }

    /**
     * Only requests the member list; the people dialog is opened by setGroupMemberNew when the hub
     * pushes that method.
     */
    private void getGroupMember() {
        mHubProxy.invoke(String.class,"getGroupMember",roomid).done(response -> {
            System.out.println(TAG + " getGroupMember : " + response);
        }).onError(error -> {
            System.out.println(TAG + " getGroupMember Error : "+error.getMessage());
        });
    }

    /**
     * Sends room, target user, operation type and the acting user's id. This screen passes 1 from
     * the add dialog and 2 when a member is tapped in the people dialog; the reply is only logged.
     */
    private void addremoveGroupMember(String userid,String type) {
        System.out.println(TAG + " addremoveGroupMember : " +roomid+":"+userid+":"+type+":"+sessionManager.getPkUserID());
        mHubProxy.invoke(String.class,"addremoveGroupMember",roomid,userid,type,sessionManager.getPkUserID()).done(response -> {
            System.out.println(TAG + " addremoveGroupMember : " + response);
        }).onError(error -> {
            System.out.println(TAG + " addremoveGroupMember Error : "+error.getMessage());
        });
    }

    /**
     * Asks for confirmation first; only the yes button calls deleteGroup.
     */
    private void onClickDeleteGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Group");
        builder.setMessage("Are you sure to delete Group ? "  +
                "After confirmation you can not receive and send messages related to this Group.");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteGroup();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Closes the screen once the hub confirms; on error the screen stays open and the error is
     * only printed.
     */
    private void deleteGroup() {
        mHubProxy.invoke(String.class,"deleteGroup",
                roomid,
                sessionManager.getPkUserID()).done(response -> {
            System.out.println(TAG + " deleteGroup : " + response);
            finish();
        }).onError(error -> {
            System.out.println(TAG + " deleteGroup Error : "+error.getMessage());
        });
    }

    /**
     * Save gets a null listener at build time and its real listener in onShow, because a listener
     * set directly on the button replaces the dialog's automatic dismiss. That keeps the dialog
     * open with an Empty error when the trimmed name is blank, and dismisses it only after
     * updateGroupName is called.
     */
    public void onClickEditGroupName() {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_create_group,null);

        EditText edtGroupName = view.findViewById(R.id.edtGroupName);

        edtGroupName.setText(name);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Change Group Name")
                .setView(view)
                .setPositiveButton("Save", null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button buttonPositive = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);

                buttonPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(edtGroupName.getText().toString().trim())){
                            edtGroupName.setError("Empty");
                        }else {
                            updateGroupName(edtGroupName.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        dialog.show();

    }

    /**
     * name changes only after the hub confirms, then the toolbar is rebuilt on the UI thread so
     * the new title shows; on failure the old name stays.
     */
    private void updateGroupName(final String str_name) {

        mHubProxy.invoke(String.class,"updategroupname",roomid,str_name).done(response -> {
            System.out.println(TAG + " updateGroupName : " + response);
            name = str_name;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupToolBar();
                }
            });
        }).onError(error -> {
            System.out.println(TAG + " updateGroupName Error : "+error.getMessage());
        });

    }

    /**
     * A reply of exactly "0" means the room is not blocked; any other reply, such as "1", counts
     * as blocked. isBlock is set on the hub thread and the input is dimmed or restored on the UI
     * thread.
     */
    private void getBlockRoom() {

        mHubProxy.invoke(String.class,"getRoomBlocked",roomid).done(response -> {
            System.out.println(TAG + " getRoomBlocked : " + response);
            if (response.equals("0")){
                isBlock = "false";
                runOnUiThread(() -> setBlockView(false));
            }else {
                isBlock = "true";
                runOnUiThread(() -> setBlockView(true));
            }
        }).onError(error -> {
            System.out.println(TAG + " getRoomBlocked Error : "+error.getMessage());
        });

    }

    /**
     * Blocks the room for the current user and, after confirmation, sets isBlock so the next popup
     * offers unblock; setUnBlockRoom mirrors it the other way.
     */
    private void setBlockRoom() {

        mHubProxy.invoke(String.class,"blockChatRoom",roomid,sessionManager.getPkUserID()).done(response -> {
            System.out.println(TAG + " blockChatRoom : " + response);
            isBlock = "true";
            runOnUiThread(() -> {
                setBlockView(true);
                Toast.makeText(this, "Blocked Successfully", Toast.LENGTH_SHORT).show();
            });
        }).onError(error -> {
            System.out.println(TAG + " blockChatRoom Error : "+error.getMessage());
        });

    }

    private void setUnBlockRoom() {

        mHubProxy.invoke(String.class,"unBlockChatRoom",roomid,sessionManager.getPkUserID()).done(response -> {
            System.out.println(TAG + " unBlockChatRoom : " + response);
            isBlock = "false";
            runOnUiThread(() -> {
                setBlockView(false);
                Toast.makeText(this, "Unblocked Successfully", Toast.LENGTH_SHORT).show();
            });
        }).onError(error -> {
            System.out.println(TAG + " unBlockChatRoom Error : "+error.getMessage());
        });

    }

    /**
     * Blocked state dims the input and send icon to half opacity, disables the text field and
     * makes the send icon unclickable; the other branch restores full opacity and input.
     */
    private void setBlockView(boolean isBlock){

        if (isBlock){
            findViewById(R.id.edtMessage).setAlpha(0.5f);
            findViewById(R.id.imgSend).setAlpha(0.5f);
            findViewById(R.id.edtMessage).setEnabled(false);
            findViewById(R.id.imgSend).setClickable(false);
        }else {
            findViewById(R.id.edtMessage).setAlpha(1.0f);
            findViewById(R.id.imgSend).setAlpha(1.0f);
            findViewById(R.id.edtMessage).setEnabled(true);
            findViewById(R.id.imgSend).setClickable(true);
        }
    }

    /**
     * Stops the hub connection if setupSignalR created one; it stays null when there was no
     * network at start.
     */
    @Override
    public void onDestroy(){
        if(mHubConnection != null) {
            mHubConnection.stop();
        }

        super.onDestroy();
    }

    /**
     * Key under which the friend list is read from internal storage for the add-member dialog.
     */
    public static final String KEY_FRIEND_CACHE = "FriendsChat";

    /**
     * listFriendChat holds the cached friends and tempList the subset for the current search text;
     * tempList holds the same objects, so a check made in a filtered view is seen from either
     * list.
     */
    private List<FriendsChatModel> listFriendChat;
    private List<FriendsChatModel> tempList;


    /**
     * Shows the cached friends in a searchable list and adds the checked ones to the group. The
     * cache is read after the dialog is built but before it is shown; if reading throws, the empty
     * list created just before is shown instead.
     */
    public void AddGroupMemeber() {

        View view  = LayoutInflater.from(ctx).inflate(R.layout.dialog_add_member,null);

        TextView txtMemberlist = view.findViewById(R.id.txtMemberlist);
        EditText edtSearch = view.findViewById(R.id.edtSearch);
        RecyclerView rcvUserList = view.findViewById(R.id.rcvUserList);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilt on every keystroke with a case-insensitive substring match: typing "ann"
                // keeps "Joanna" and "ANNE". Clearing the field matches every name, so tempList
                // then has the same order as listFriendChat.
                tempList = new ArrayList<>();
                for (int j = 0; j<listFriendChat.size();j++){
                    if (listFriendChat.get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        tempList.add(listFriendChat.get(j));
                    }
                }
                rcvUserList.setAdapter(new AddMemberAdapter(ctx,tempList));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle("Add Member");
        builder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Loops over the adapter's count and picks the list by whether search text is
                // present, which lines up with the list last given to the adapter, so index i is
                // the row shown. Each checked friend gets an addremoveGroupMember call with type
                // 1.
                for (int i=0; i < rcvUserList.getAdapter().getItemCount();i++){
                    if (edtSearch.getText().length() > 0){
                        if (tempList.get(i).isChecked()){
                            addremoveGroupMember(tempList.get(i).getUserId(),"1");
                        }
                        Log.e("Added People","==== > "+tempList.get(i).getUserId());
                    }else {
                        if (listFriendChat.get(i).isChecked()){
                            addremoveGroupMember(listFriendChat.get(i).getUserId(),"1");
                        }
                        Log.e("Added People","==== > "+listFriendChat.get(i).getUserId());
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();

        listFriendChat = new ArrayList<>();
        try {
            // The stored object is cast to a list of friends; a read that throws leaves the empty
            // list in place.
            listFriendChat = (List<FriendsChatModel>) InternalStorage.readObject(ctx,KEY_FRIEND_CACHE);
            rcvUserList.setAdapter(new AddMemberAdapter(ctx,listFriendChat));

        } catch (Exception e) {
            e.printStackTrace();
            rcvUserList.setAdapter(new AddMemberAdapter(ctx,listFriendChat));
        }

        alert.show();
    }
}
