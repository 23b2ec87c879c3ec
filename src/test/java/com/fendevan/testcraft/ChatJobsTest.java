/*
 * Runs the chat features end to end under Robolectric against the stub server and its SignalR hub:
 * each test signs a user in, opens the dashboard, Messages or a chat screen through an
 * ActivityController, and then checks the views against rows the server stores. The other member
 * of a chat is a separate HubConnection that joins the hub as another user and invokes hub methods
 * such as sendChatMsg, so incoming messages arrive through the hub as well. Screens, the service
 * and these extra connections are kept in fields as they are opened, and closeConnections tears
 * them all down after each test. Because replies and pushes arrive asynchronously, conditions go
 * through the inherited waitFor, and its boolean result is asserted rather than the condition
 * being checked only once.
 */
package com.fendevan.testcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.activities.ChatMessageActivity;
import com.fendevan.testcraft.activities.MessageActivity;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.services.SignalRService;
import com.fendevan.testcraft.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubServerRule;

/**
 * Jobs (chat over the SignalR hub): the chat lists, one-to-one and group rooms, and the
 * background service's notification and badge, run against the stand-in web service and its hub.
 * The other member of a chat is a second hub client (the SignalR client the app uses).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends JobsTestBase {

    /**
     * Every controller that screen() builds, kept so that closeConnections can destroy each screen
     * and with it the hub connection the screen holds.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Connections opened by other(), kept so they can be stopped after the test and no simulated
     * user stays online into the next one.
     */
    private final List<HubConnection> others = new ArrayList<>();
    /**
     * Stays null unless a test builds SignalRService, and closeConnections checks for that; a test
     * that destroys the service itself sets this back to null so it is not destroyed a second
     * time.
     */
    private ServiceController<SignalRService> service;

    // ---- jobs

    /** A student opens Messages: recent chats with unread counts, own groups, classmates and teachers. */
    @Test
    public void studentSeesRecentChatsGroupsAndContacts() {
        // Goes through the dashboard's Messages button, so the screen is launched the same way the
        // app launches it.
        ChatMessageActivity messages = messages("student1");

        RecyclerView recent = messages.findViewById(R.id.rcvRecentChat);
        // The list fills only after the server replies; 4 is the number of recent chats the seeded
        // data gives student1.
        assertTrue(waitFor(() -> count(recent) == 4));
        assertEquals("Aarav Patel", text(row(recent, 0), R.id.txtUsername));
        assertEquals("Can we revise together on Sunday?", text(row(recent, 0), R.id.txtLastChat));
        // The first recent chat has two unread messages, and the row shows that number.
        assertEquals("2", text(row(recent, 0), R.id.txtUnseenCount));
        assertEquals("Physics Study Group", text(row(recent, 1), R.id.txtUsername));
        assertEquals("1", text(row(recent, 1), R.id.txtUnseenCount));
        // A recent chat with nothing unread hides the count view entirely instead of leaving it
        // visible.
        assertEquals(View.GONE, row(recent, 2).findViewById(R.id.txtUnseenCount).getVisibility());

        ((TabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The groups list only needs to be loaded once the Groups tab (index 1) has been selected
        // above.
        RecyclerView groups = messages.findViewById(R.id.rcvGroupChat);
        assertTrue(waitFor(() -> count(groups) == 2));
        assertEquals("Physics Study Group", text(row(groups, 0), R.id.txtUsername));
        // In a group row the txtLastChat view holds the user's standing in that group, Admin or
        // Member, and not a message.
        assertEquals("Admin", text(row(groups, 0), R.id.txtLastChat));
        assertEquals("Member", text(row(groups, 1), R.id.txtLastChat));

        ((TabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView friends = messages.findViewById(R.id.rcvFriendChat);
        assertTrue(waitFor(() -> count(friends) == 3));
        assertEquals("Aarav Patel", text(row(friends, 0), R.id.txtUsername));
        // In the Friends tab the same view holds the contact's kind, here Teacher.
        assertEquals("Teacher", text(row(friends, 1), R.id.txtLastChat));
        assertEquals("Meera Iyer", text(row(friends, 2), R.id.txtUsername));
    }

    /** A student opens a recent chat: its history, sends a text, gets the other member's reply; the room counts as seen. */
    @Test
    public void studentChatsOneToOne() throws Exception {
        ChatMessageActivity messages = messages("student1");
        RecyclerView recent = messages.findViewById(R.id.rcvRecentChat);
        assertTrue(waitFor(() -> count(recent) == 4));
        // Tapping the row only records a started intent in Robolectric, so waitForStart collects
        // that intent and screen() then builds the activity from it.
        row(recent, 0).performClick();
        MessageActivity chat = screen(MessageActivity.class, waitForStart(MessageActivity.class));

        RecyclerView lines = chat.findViewById(R.id.rcvChat);
        // The first page of the room's history is 10 messages, and the newest one is at the bottom
        // (index 9).
        assertTrue(waitFor(() -> count(lines) == 10));
        assertEquals("Can we revise together on Sunday?", text(row(lines, 9), R.id.txtMessage));
        // Opening the room marks it as seen: student1's member row in room 6001 now has LastSeenID
        // 6112, the id of the room's newest stored message.
        assertEquals("6112", member("6001", "101").get("LastSeenID").getAsString());

        pastClickGuard();
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("Yes, Sunday at 4.");
        chat.findViewById(R.id.imgSend).performClick();
        // Waiting for both the eleventh row and the cleared input field makes sure the send round
        // trip finished before the stored row is read.
        assertTrue(waitFor(() -> count(lines) == 11 && text(chat, R.id.edtMessage).isEmpty()));
        assertEquals("Yes, Sunday at 4.", text(row(lines, 10), R.id.txtMessage));
        // The stored message is attributed to user 101, the pk of the signed-in student1.
        assertEquals("101", last("6001").get("SenderID").getAsString());

        // User 102 sends into room 6001 through the hub; get() blocks until the hub answers the
        // invoke, so the message exists before the wait below begins.
        other("102").invoke(String.class, "sendChatMsg", Collections.singletonMap("messageText", "See you then."), "6001", "0").get();
        // The message is pushed to the open chat screen, which adds a twelfth row without any
        // reload.
        assertTrue(waitFor(() -> count(lines) == 12));
        assertEquals("See you then.", text(row(lines, 11), R.id.txtMessage));
    }

    /** A student picks an image in a chat: it is uploaded, sent as a picture message and shown. */
    @Test
    public void studentSendsAnImageAttachment() throws Exception {
        signedIn("student1");
        // chatWith passes an empty room id; the screen still resolves the one-to-one room 6001
        // with user 102, as the later lookups of room 6001 show.
        MessageActivity chat = screen(MessageActivity.class, chatWith("102", "Aarav Patel"));
        RecyclerView lines = chat.findViewById(R.id.rcvChat);
        assertTrue(waitFor(() -> count(lines) == 10));

        // a document its provider cannot hand over (e.g. a cloud file): nothing is sent, no crash
        Uri cloud = Uri.parse("content://com.example.cloud/document/7");
        // Any read from this URI throws IOException, which is what the chat meets when the picked
        // document cannot be opened.
        shadowOf(chat.getContentResolver()).registerInputStream(cloud, new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("not downloaded");
            }
        });
        chat.findViewById(R.id.imgAttachment).performClick();
        // Robolectric records startActivityForResult without running a picker, so receiveResult
        // hands the chat a result that points at the unreadable URI.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(cloud));
        // The failed read adds no row, and because the screen survives, its views can still be
        // queried.
        assertEquals(10, count(lines));
        pastClickGuard();

        File picked = new File(app.getCacheDir(), "diagram.png");
        // Writes the fixed Base64 payload to the file as raw bytes.
        Files.write(picked.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        chat.findViewById(R.id.imgAttachment).performClick();
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        // The attachment button opens a chooser, and the result must be delivered against that
        // same chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertTrue(waitFor(() -> count(lines) == 11));
        JsonObject sent = last("6001");
        // The stored message type for this picture message is 1, where text messages are stored
        // with a different type.
        assertEquals("1", sent.get("MsgType").getAsString());
        // The (?s) flag lets .* span line breaks; the regex keeps only the name after
        // href='upload/, so "<a href='upload/x.png'>" gives "x.png". If nothing matches,
        // replaceAll returns the whole text and the file check below fails.
        String stored = sent.get("MessageText").getAsString().replaceAll("(?s).*href='upload/([^']+)'.*", "$1");
        // The upload must have reached the server's upload directory under the stored name, not
        // only the message text.
        assertTrue(Files.isRegularFile(StubServerRule.server().uploadDir().resolve(stored)));
        // The picture row shows its image view, while the text view keeps the original file name.
        assertEquals(View.VISIBLE, row(lines, 10).findViewById(R.id.imgPhoto).getVisibility());
        assertEquals("diagram.png", text(row(lines, 10), R.id.txtMessage));
    }

    /** A student creates a group from the Groups tab, writes in it and, as its admin, adds a classmate. */
    @Test
    public void studentCreatesGroupAndAddsMember() {
        ChatMessageActivity messages = messages("student1");
        ((TabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView friends = messages.findViewById(R.id.rcvFriendChat);
        assertTrue(waitFor(() -> count(friends) == 3));

        messages.findViewById(R.id.btnAddGroup).performClick();
        // dialog() idles the main looper first, so the dialog's views exist before the name is
        // typed.
        AlertDialog create = dialog();
        ((EditText) create.findViewById(R.id.edtGroupName)).setText("Maths Club");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A created group opens straight into its chat screen.
        MessageActivity chat = screen(MessageActivity.class, waitForStart(MessageActivity.class));
        // The room row is written asynchronously, so the test waits for it before reading its id.
        assertTrue(waitFor(() -> server.records().first("chatRooms", "Name", "Maths Club") != null));
        String room = server.records().first("chatRooms", "Name", "Maths Club").get("ChatRoomID").getAsString();
        // The creator (user 101) is stored as the owner, which makes student1 the group's admin.
        assertEquals("101", server.records().first("chatRooms", "Name", "Maths Club").get("Owner").getAsString());
        pastClickGuard();
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("Welcome!");
        chat.findViewById(R.id.imgSend).performClick();
        // A new group has no history, so the welcome message is its only row.
        assertTrue(waitFor(() -> count(chat.findViewById(R.id.rcvChat)) == 1));

        menu(chat, R.id.itemAddPeople);
        RecyclerView users = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rcvUserList);
        // The first user in the Add People list is user 102, as the member check below proves.
        row(users, 0).findViewById(R.id.chkFriendCheck).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog writes a chatMembers row for user 102 in the new room.
        assertTrue(waitFor(() -> member(room, "102") != null));
    }

    /** The admin of a group lists its members and removes one, renames the group, then deletes it. */
    @Test
    public void adminRemovesMemberRenamesAndDeletesGroup() {
        signedIn("student1");
        MessageActivity chat = screen(MessageActivity.class, groupChat("6003", "Physics Study Group"));
        RecyclerView lines = chat.findViewById(R.id.rcvChat);
        // Group 6003 starts with 2 stored messages.
        assertTrue(waitFor(() -> count(lines) == 2));

        menu(chat, R.id.itemPeoples);
        // The members dialog is built after a server reply, so the test waits for a dialog with
        // the title "Peoples" and not merely for any dialog.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Peoples".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
        RecyclerView people = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rcvGroupPeoples);
        // Three members are listed, and the second row is user 102.
        assertEquals(3, count(people));
        assertEquals("Aarav Patel", text(row(people, 1), R.id.txtUsername));
        // For the admin, tapping a member row removes that member.
        row(people, 1).performClick();
        // Removal deletes user 102's member row for room 6003.
        assertTrue(waitFor(() -> member("6003", "102") == null));

        menu(chat, R.id.itemEdit);
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.edtGroupName)).setText("Physics Lab Group");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A rename updates the toolbar as well as the stored room name checked next.
        assertTrue(waitFor(() -> "Physics Lab Group".equals(text(chat, R.id.txtToolbarTitle))));
        assertEquals("Physics Lab Group", server.records().first("chatRooms", "ChatRoomID", "6003").get("Name").getAsString());

        menu(chat, R.id.itemDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog closes the chat once the server has removed the room.
        assertTrue(waitFor(chat::isFinishing));
        assertNull(server.records().first("chatRooms", "ChatRoomID", "6003"));
    }

    /** A student blocks a one-to-one chat (typing and sending stop), then unblocks it. */
    @Test
    public void studentBlocksAndUnblocksChat() {
        signedIn("student1");
        MessageActivity chat = screen(MessageActivity.class, chatWith("102", "Aarav Patel"));
        assertTrue(waitFor(() -> count(chat.findViewById(R.id.rcvChat)) == 10));

        menu(chat, R.id.itemBlock);
        // The toast appears after the server replies, so the checks that follow it see the blocked
        // state.
        assertTrue(waitFor(() -> "Blocked Successfully".equals(ShadowToast.getTextOfLatestToast())));
        // The blocker also loses the input field, not only the other member.
        assertFalse(chat.findViewById(R.id.edtMessage).isEnabled());
        // The block row records who blocked, user 101.
        assertEquals("101", server.records().first("chatBlocks", "ChatRoomID", "6001").get("BlockedBy").getAsString());

        menu(chat, R.id.itemUnBlock);
        assertTrue(waitFor(() -> "Unblocked Successfully".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(chat.findViewById(R.id.edtMessage).isEnabled());
        // Unblocking removes the block row, which leaves the chatBlocks table empty.
        assertTrue(server.records().rows("chatBlocks").isEmpty());
    }

    /**
     * In the background SignalRService turns another member's message into a notification that
     * opens Messages, and its explicit broadcast reaches MyReceiver, which sets the dashboard badge.
     */
    @Test
    public void otherMembersMessageRaisesNotificationAndBadge() throws Exception {
        signedIn("student1");
        DashboardActivity dashboard = screen(DashboardActivity.class, new Intent(app, DashboardActivity.class));
        // create() runs only the service's onCreate, which is where it connects to the hub.
        service = Robolectric.buildService(SignalRService.class).create();
        // User 101 is online at the hub once the service's connection has registered, so messages
        // sent after this reach the service.
        assertTrue(waitFor(() -> server.hub().isOnline("101")));

        other("102").invoke(String.class, "sendChatMsg", Collections.singletonMap("messageText", "Notes are on the board."), "6001", "0").get();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> shadowOf(manager).size() == 1));
        // The notification is posted with id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Aarav Patel", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Notes are on the board.", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's PendingIntent opens ChatMessageActivity.
        assertEquals(ChatMessageActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        TextView badge = dashboard.findViewById(R.id.txtChatCount);
        // The dashboard badge shows the count the broadcast carried, and it is visible.
        assertTrue(waitFor(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE));
        // Finds the app's broadcast by its action among all the intents the app broadcast.
        Intent sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.example.Broadcast".equals(i.getAction())).findFirst().get();
        // The broadcast names the app's own package, so only a receiver inside the app gets it.
        assertEquals(app.getPackageName(), sent.getPackage());
        // The count is also stored in the session, where the badge can read it again later.
        assertEquals(1, new SessionManager(app).getMessageCount());
    }

    /** After a reboot the chat service starts again, only for a signed-in user. */
    @Test
    public void rebootStartsChatServiceWhenSignedIn() {
        // Nobody is signed in yet, so a boot broadcast must not start the service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper runs the boot receiver before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService consumes the queue, so this check starts from an empty queue.
        assertNull(shadowOf(app).getNextStartedService());

        signedIn("student1");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // peek leaves the started service in the queue for the assertion below to take.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedService() != null));
        assertEquals(SignalRService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    // ---- rules, branches and error paths

    /** A teacher's contacts are the students of the divisions taught and the other teachers. */
    @Test
    public void teacherSeesStudentsOfDivisionsTaughtAndTeachers() {
        ChatMessageActivity messages = messages("teacher1");
        RecyclerView recent = messages.findViewById(R.id.rcvRecentChat);
        // A teacher has 3 recent chats, and the group comes first.
        assertTrue(waitFor(() -> count(recent) == 3));
        assertEquals("Physics Study Group", text(row(recent, 0), R.id.txtUsername));

        ((TabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(2).select();
        RecyclerView friends = messages.findViewById(R.id.rcvFriendChat);
        // The four contacts are the students of the divisions taught followed by the other
        // teachers, so the last two rows are checked by position.
        assertTrue(waitFor(() -> count(friends) == 4));
        assertEquals("Sara Khan", text(row(friends, 2), R.id.txtUsername));
        assertEquals("Meera Iyer", text(row(friends, 3), R.id.txtUsername));
    }

    /** Back from the background, a new message still refreshes the recent chats. */
    @Test
    public void recentChatsRefreshOnNewMessageAfterComingBack() throws Exception {
        ChatMessageActivity messages = messages("student1");
        RecyclerView recent = messages.findViewById(R.id.rcvRecentChat);
        assertTrue(waitFor(() -> count(recent) == 4));
        // Takes the Messages screen, the last one opened, through a full trip to the background
        // and back, so the refresh below runs on a screen that has been stopped and restarted.
        screens.get(screens.size() - 1).pause().stop().restart().start().resume();
        settled();

        other("102").invoke(String.class, "sendChatMsg", Collections.singletonMap("messageText", "See you then."), "6001", "0").get();
        // No SignalRService runs in this test, so the test sends the local broadcast that the
        // screen reacts to.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("MessageRefresh").putExtra("isNewMessage", true)); // as SignalRService does
        // The top recent row now shows the new text as its last chat.
        assertTrue(waitFor(() -> "See you then.".equals(text(row(recent, 0), R.id.txtLastChat))));
    }

    /** Load More fetches the page before the first message shown and puts it on top. */
    @Test
    public void loadMoreShowsOlderMessages() {
        signedIn("student1");
        MessageActivity chat = screen(MessageActivity.class, chatWith("102", "Aarav Patel"));
        RecyclerView lines = chat.findViewById(R.id.rcvChat);
        assertTrue(waitFor(() -> count(lines) == 10));
        row(lines, 0);
        TextView more = chat.findViewById(R.id.txtLoadMore);
        // Load More shows only when older messages exist beyond the first page.
        assertTrue(waitFor(() -> more.getVisibility() == View.VISIBLE));

        more.performClick();
        // The earlier page adds 2 messages, 10 + 2 = 12.
        assertTrue(waitFor(() -> count(lines) == 12));
        // Older messages go on top, so the oldest one is now the first row.
        assertEquals("Hi Aarav, did you finish the algebra sheet?", text(row(lines, 0), R.id.txtMessage));
    }

    /** In a chat the other member blocked, typing is off and the hub refuses messages. */
    @Test
    public void blockedChatRefusesMessages() throws Exception {
        JsonObject block = new JsonObject();
        block.addProperty("ChatRoomID", "6001");
        block.addProperty("BlockedBy", "102");
        // The block by user 102 is stored before the screen opens, so the chat finds it while
        // loading.
        server.records().rows("chatBlocks").add(block);
        signedIn("student1");
        MessageActivity chat = screen(MessageActivity.class, chatWith("102", "Aarav Patel"));
        // Typing is disabled because of the stored block, even though student1 did not set it.
        assertTrue(waitFor(() -> !chat.findViewById(R.id.edtMessage).isEnabled()));

        HubProxy other = other("102");
        // The hub's error reaches the caller as an ExecutionException from get(), with the hub's
        // message in its cause.
        ExecutionException refused = assertThrows(ExecutionException.class, () -> other.invoke(String.class,
                "sendChatMsg", Collections.singletonMap("messageText", "hello"), "6001", "0").get());
        assertEquals("This chat is blocked", refused.getCause().getMessage());
        // The latest stored message is still 6112, so the refused message was never stored.
        assertEquals("6112", last("6001").get("ChatMessageID").getAsString());
    }

    /** A member who is not the admin gets only the member list in the group's menu. */
    @Test
    public void groupMemberGetsMemberMenu() {
        // student2 is a member but not the owner of group 6003.
        signedIn("student2");
        MessageActivity chat = screen(MessageActivity.class, groupChat("6003", "Physics Study Group"));
        assertTrue(waitFor(() -> count(chat.findViewById(R.id.rcvChat)) == 2));
        chat.findViewById(R.id.imgDots).performClick();
        ListView items = popupList();
        // The non-admin popup holds exactly one item.
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("Members", items.getAdapter().getItem(0).toString());
    }

    /** A group deleted meanwhile (the list still shows it) closes the chat screen. */
    @Test
    public void deletedGroupClosesChat() {
        // Removes room 6004 from the server before opening it, which is the same as a group
        // deleted after the list was loaded.
        server.records().rows("chatRooms").removeIf(r -> r.get("ChatRoomID").getAsString().equals("6004"));
        signedIn("student1");
        MessageActivity chat = screen(MessageActivity.class, groupChat("6004", "Division A Class"));
        // Opening a room that no longer exists closes the chat screen.
        assertTrue(waitFor(chat::isFinishing));
    }

    /** A group without a name is not created: the dialog marks the field and stays. */
    @Test
    public void emptyGroupNameIsRefused() {
        ChatMessageActivity messages = messages("student1");
        ((TabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(waitFor(() -> messages.findViewById(R.id.btnAddGroup) != null));
        messages.findViewById(R.id.btnAddGroup).performClick();
        AlertDialog create = dialog();
        // Taps create with the name field left empty.
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The field gets the error "Empty".
        assertEquals("Empty", ((EditText) create.findViewById(R.id.edtGroupName)).getError().toString());
        // The dialog stays open, so the name can be typed in again.
        assertTrue(create.isShowing());
        // No chat screen is started for a group that was not created.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The chat service is created at once while the hub's server is slow to answer the handshake. */
    @Test
    public void serviceCreatedWhileHubIsSlow() throws Exception {
        // Port 0 takes any free port. The socket is never accepted, so a connection attempt can
        // reach it but never gets an HTTP answer.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            signedInAt(slow.getLocalPort());
            // Closing after 5 s frees any handshake that is still blocked on this socket.
            new Thread(() -> { // the server gives up after 5 s, which also ends a blocked handshake
                try {
                    Thread.sleep(5000);
                    slow.close();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).start();
            // Builds the service against the silent port.
            service = Robolectric.buildService(SignalRService.class).create();
            // The socket is still open only if create() returned before the 5-second close, so
            // onCreate did not wait for the handshake.
            assertFalse(slow.isClosed());
        }
    }

    /** A second message while the first one's notification is shown: the notification and the badge count two. */
    @Test
    public void secondMessageCountsTwo() throws Exception {
        signedIn("student1");
        DashboardActivity dashboard = screen(DashboardActivity.class, new Intent(app, DashboardActivity.class));
        service = Robolectric.buildService(SignalRService.class).create();
        assertTrue(waitFor(() -> server.hub().isOnline("101")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        HubProxy other = other("102");
        other.invoke(String.class, "sendChatMsg", Collections.singletonMap("messageText", "Notes are on the board."), "6001", "0").get();
        // The first message produces one notification.
        assertTrue(waitFor(() -> shadowOf(manager).size() == 1));
        other.invoke(String.class, "sendChatMsg", Collections.singletonMap("messageText", "Page 12."), "6001", "0").get();

        // The second message replaces notification 1, whose title switches to a summary.
        assertTrue(waitFor(() -> "New Messages".equals(shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE))));
        // The summary text counts both messages.
        assertEquals("2 new messages", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        // The badge counts two as well.
        assertTrue(waitFor(() -> "2".equals(text(dashboard, R.id.txtChatCount))));
    }

    /** The chat service started while the server cannot be reached (no network at boot) connects once it can. */
    @Test
    public void serviceConnectsOnceServerIsReachable() throws Exception {
        // Built now but only started later, on the port reserved below.
        StubServer later = new StubServer();
        int port;
        // Reserves a free loopback port to act as the unreachable server.
        try (ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = down.getLocalPort();
            // Signs in with that port as the server address, before the service is built.
            signedInAt(port);
            service = Robolectric.buildService(SignalRService.class).create();
            // Accepts only the service's first request; the try block closes that connection
            // afterwards.
            try (Socket first = down.accept()) { // the start's first request is refused
                BufferedReader request = new BufferedReader(new InputStreamReader(first.getInputStream()));
                // Reads header lines until the blank line that ends the request head, so the reply
                // is not written before the request is fully read.
                while (!request.readLine().isEmpty()) {
                    // the request's head
                }
                // Answers 503 and closes, so the service's first start attempt fails.
                first.getOutputStream().write("HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
            }
        }
        // Both sockets are closed by now, so the stub server can bind the same port the session
        // points at.
        later.start(port);
        try {
            assertTrue(waitFor(() -> {
                // Each check moves the main looper's clock forward by 1 s, so retries scheduled
                // there get a chance to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return later.hub().isOnline("101");
            }));
        } finally {
            // Destroys the service while the later server is still running, and clears the field
            // so closeConnections does not destroy it again.
            service.destroy();
            service = null;
            later.stop();
        }
    }

    /** A member checked in Add Member stays checked when a search lists the members anew. */
    @Test
    public void checkedMemberStaysCheckedWhileSearching() {
        ChatMessageActivity messages = messages("student1");
        ((TabLayout) messages.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Waits for the friend list, then opens the group on top of Messages.
        assertTrue(waitFor(() -> count(messages.findViewById(R.id.rcvFriendChat)) == 3));
        MessageActivity chat = screen(MessageActivity.class, groupChat("6003", "Physics Study Group"));
        assertTrue(waitFor(() -> count(chat.findViewById(R.id.rcvChat)) == 2));

        menu(chat, R.id.itemAddPeople);
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView users = add.findViewById(R.id.rcvUserList);
        // Checks the first user before searching.
        row(users, 0).findViewById(R.id.chkFriendCheck).performClick();
        ((EditText) add.findViewById(R.id.edtSearch)).setText(text(row(users, 0), R.id.txtUsername));

        // The search for that user's name leaves a single row.
        assertEquals(1, count(users));
        // The check survives the list being rebuilt by the search.
        assertTrue(((CheckBox) row(users, 0).findViewById(R.id.chkFriendCheck)).isChecked());
    }

    // ---- helpers

    /** student1's session, with the institute's service at that port of this machine. */
    private void signedInAt(int port) {
        // The session's server base URL points at the given loopback port; the user pk is 101, the
        // same one the hub reports as online.
        new SessionManager(app).createLoginSession("http://127.0.0.1:" + port + "/", "1", "1",
                "101", "student1", "5", "", "Riya", "Shah", "", "");
    }

    /** Closes what the test opened: the screens' and the service's hub connections, the other members' clients. */
    @After
    public void closeConnections() {
        // Destroying each screen runs its teardown, which drops the screen's hub connection.
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        if (service != null) {
            service.destroy();
        }
        for (HubConnection other : others) {
            // Stops each simulated member's connection so it leaves the hub.
            other.stop();
        }
    }

    /** Signs the user in and opens Messages from the dashboard's button. */
    private ChatMessageActivity messages(String userId) {
        signedIn(userId);
        // Ids that start with "teacher" open TeacherDashboardActivity, a subclass of
        // DashboardActivity, so both kinds fit the same variable.
        Class<? extends DashboardActivity> home = userId.startsWith("teacher") ? TeacherDashboardActivity.class : DashboardActivity.class;
        DashboardActivity dashboard = screen(home, new Intent(app, home));
        // The button's start is only recorded, so waitForStart collects the intent for screen() to
        // build.
        dashboard.findViewById(R.id.btnMessages).performClick();
        return screen(ChatMessageActivity.class, waitForStart(ChatMessageActivity.class));
    }

    private <T extends Activity> T screen(Class<T> activity, Intent intent) {
        // Fails here, with a clear message, when no intent was started or given.
        assertNotNull(intent);
        // setup() brings the activity through create, start and resume to a visible state.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        // Kept for closeConnections.
        screens.add(controller);
        return controller.get();
    }

    /** The intent the Friends tab gives for a contact. */
    private Intent chatWith(String userId, String name) {
        // A contact has no room id yet, so roomid is empty and the screen finds the room from
        // userid.
        return new Intent(app, MessageActivity.class).putExtra("fromGroup", false).putExtra("name", name)
                .putExtra("userid", userId).putExtra("roomid", "");
    }

    /** The intent the Groups tab gives for a group. */
    private Intent groupChat(String roomId, String name) {
        // A group has a room id and no user id.
        return new Intent(app, MessageActivity.class).putExtra("fromGroup", true).putExtra("name", name)
                .putExtra("userid", "").putExtra("roomid", roomId);
    }

    /** Taps the chat's menu (three dots) and the item with that id. */
    private void menu(MessageActivity chat, int itemId) {
        // Idles the main looper so pending replies have been applied before the menu is built.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.imgDots).performClick();
        ListView items = popupList();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The popup adapter's items are MenuItems, and they are matched by id.
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // performItemClick does not need a row view.
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        // Fails when the menu lacks the item, which for example happens for a non-admin.
        throw new AssertionError("no menu item " + itemId);
    }

    /** The dialog shown last, once its show listeners have run. */
    private static AlertDialog dialog() {
        // Runs the dialog's show listeners, which set up its buttons and views.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private ListView popupList() {
        // The popup's content may be the ListView itself or a container that holds it under
        // android.R.id.list.
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        return content instanceof ListView ? (ListView) content : (ListView) content.findViewById(android.R.id.list);
    }

    /** The other member's app: a hub client connected as that user. */
    private HubProxy other(String userPk) throws Exception {
        // Connects to the same hub endpoint on the stub server's base URL.
        HubConnection connection = new HubConnection(server.baseUrl() + "signalr/hubs");
        HubProxy hub = connection.createHubProxy("sRChatServer");
        // Uses the server-sent-events transport; get() waits until the connection is up.
        connection.start(new ServerSentEventsTransport(connection.getLogger())).get();
        // Recorded before the connect call, so the connection is stopped even if that call fails.
        others.add(connection);
        // connect registers this connection as that user; after this the hub treats it as that
        // user's app.
        hub.invoke(String.class, "connect", userPk, "", "").get();
        return hub;
    }

    private JsonObject member(String roomId, String userId) {
        // Returns the first row that matches both the room and the user, or null, which tests use
        // to mean the user is not a member.
        return server.records().where("chatMembers", r -> r.get("ChatRoomID").getAsString().equals(roomId)
                && r.get("UserID").getAsString().equals(userId)).stream().findFirst().orElse(null);
    }

    /** The room's latest stored message. */
    private JsonObject last(String roomId) {
        // Messages come back in stored order, and an empty room makes the get below throw.
        List<JsonObject> rows = server.records().where("chatMessages", "ChatRoomID", roomId);
        return rows.get(rows.size() - 1);
    }
}
