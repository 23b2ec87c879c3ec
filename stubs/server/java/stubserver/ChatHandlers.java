// Stand-in for the institute web service's chat: the chat lists (webservice.asmx recent chats,
// groups, contacts; mobileservice.asmx Insert_ChatRoom) and the methods of the SignalR hub
// "sRChatServer" that MessageActivity calls, over the tables chatRooms (one-to-one rooms and
// groups), chatMembers (LastSeenID: the last message a member has seen), chatBlocks and
// chatMessages. A message sent goes to every open connection of the room's members as
// receiveChatMessage.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.LoginHandlers.fullName;
import static stubserver.Records.str;

public class ChatHandlers {

    /** Messages a history page holds (getLastMessages, getPreviousMessages). */
    static final int PAGE = 10;
    private static final JsonPrimitive DONE = new JsonPrimitive("1");

    private final StubServer server;
    private final Records db;
    /** Connection id -> the room its last initiateChat / initiateGroups opened. */
    private final Map<String, String> openRoom = new ConcurrentHashMap<>();
    /** Connections whose opened room's history is still to send (with their next lastSeen). */
    private final Set<String> historyDue = ConcurrentHashMap.newKeySet();

    public ChatHandlers(StubServer server) {
        this.server = server;
        this.db = server.records();
    }

    // ---- web endpoints

    /**
     * webservice.asmx/GetAllRecentChatsByID (UserID) -> {"recentchat":[{id, roomid, name, img,
     * isGroup "1"/"0", usertype, lastchat, lastchattime, unseencount}]}: the user's rooms that have
     * messages, latest first; id is the other member of a one-to-one room ("" for a group).
     */
    public Reply recentChats(Request req) {
        String me = req.p("UserID");
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : roomsOf(me)) {
            if (lastMessage(str(room, "ChatRoomID")) != null) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> str(lastMessage(str(b, "ChatRoomID")), "SendTime")
                .compareTo(str(lastMessage(str(a, "ChatRoomID")), "SendTime")));
        JsonArray out = new JsonArray();
        for (JsonObject room : rooms) {
            boolean group = str(room, "IsGroup").equals("Y");
            JsonObject other = group ? null : user(otherMember(room, me));
            JsonObject o = new JsonObject();
            o.addProperty("id", group ? "" : str(other, "PK_UserID"));
            o.addProperty("roomid", str(room, "ChatRoomID"));
            o.addProperty("name", group ? str(room, "Name") : fullName(other));
            o.addProperty("img", group ? str(room, "Img") : img(other));
            o.addProperty("isGroup", group ? "1" : "0");
            o.addProperty("usertype", group ? "Group" : userType(other));
            addLast(o, str(room, "ChatRoomID"), me);
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("recentchat", out);
        return Reply.json(o);
    }

    /** webservice.asmx/GetGroupListByID (UserID) -> {"chatGroup":[{roomid, owner, name, img, isOwner "1"/"0"}]}. */
    public Reply groups(Request req) {
        String me = req.p("UserID");
        JsonArray out = new JsonArray();
        for (JsonObject room : roomsOf(me)) {
            if (str(room, "IsGroup").equals("Y")) {
                JsonObject o = new JsonObject();
                o.addProperty("roomid", str(room, "ChatRoomID"));
                o.addProperty("owner", str(room, "Owner"));
                o.addProperty("name", str(room, "Name"));
                o.addProperty("img", str(room, "Img"));
                o.addProperty("isOwner", str(room, "Owner").equals(me) ? "1" : "0");
                out.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("chatGroup", out);
        return Reply.json(o);
    }

    /**
     * webservice.asmx/GetAllUserListChatNewByID (UserID, lastid) -> {"frienduser":[{PieChart, userid,
     * name, img, usertype, usertypeid, lastchat, lastchattime, unseencount}]}: a student's
     * classmates and the teachers of the division; a teacher's students (divisions taught) and the
     * other teachers.
     */
    public Reply friends(Request req) {
        JsonObject me = user(req.p("UserID"));
        JsonArray out = new JsonArray();
        String pk = str(me, "PK_UserID");
        boolean teacher = str(me, "FK_UserTypeID").equals("3");
        Set<String> divisions = new HashSet<>();
        Set<String> teachers = new HashSet<>();
        for (JsonObject sc : db.rows("subjectClasses")) {
            if (teacher ? str(sc, "TeacherUserID").equals(pk) : str(sc, "DivisionId").equals(str(me, "FK_DivisionID"))) {
                divisions.add(str(sc, "DivisionId"));
                teachers.add(str(sc, "TeacherUserID"));
            }
        }
        for (JsonObject u : db.rows("users")) {
            String type = str(u, "FK_UserTypeID");
            boolean contact = type.equals("5") ? divisions.contains(str(u, "FK_DivisionID"))
                    : type.equals("3") && (teacher || teachers.contains(str(u, "PK_UserID")));
            if (!contact || str(u, "PK_UserID").equals(pk)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("PieChart", "");
            o.addProperty("userid", str(u, "PK_UserID"));
            o.addProperty("name", fullName(u));
            o.addProperty("img", img(u));
            o.addProperty("usertype", userType(u));
            o.addProperty("usertypeid", type);
            addLast(o, str(directRoom(pk, str(u, "PK_UserID")), "ChatRoomID"), pk);
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("frienduser", out);
        return Reply.json(o);
    }

    /** mobileservice.asmx/Insert_ChatRoom (Room_ID, Initiated_By, Received_By): Received_By has seen the room; {"status","msg"}. */
    public Reply insertChatRoom(Request req) {
        JsonObject member = member(req.p("Room_ID"), req.p("Received_By"));
        if (member == null) {
            return Reply.status("0", "No such chat room member");
        }
        markSeen(member);
        return Reply.status("1", "Chat room updated");
    }

    // ---- hub methods (client -> server)

    /**
     * initiateChat(myId, myName, otherId, otherName, "0"): opens (or makes) the one-to-one room of
     * the two users; the caller gets initiateChatUI([{chatRoomId, isGroup:"N", chatRoomGroupOwner}]).
     * Result: the room id.
     */
    public JsonElement initiateChat(SignalRHub.Call call) throws Exception {
        String me = call.arg(0);
        String other = call.arg(2);
        if (user(me) == null || user(other) == null || me.equals(other)) {
            throw new Exception("No such chat partner");
        }
        JsonObject room = directRoom(me, other);
        if (room == null) {
            room = newRoom("N", "", "");
            addMember(room, me);
            addMember(room, other);
        }
        return open(call, room);
    }

    /**
     * initiateGroups(myId, myName, groupName, "", roomId): opens the group roomId (the caller must
     * be a member), or with no roomId makes a group of that name owned by the caller. The caller
     * gets initiateChatUI. Result: the room id.
     */
    public JsonElement initiateGroups(SignalRHub.Call call) throws Exception {
        String me = call.arg(0);
        JsonObject room;
        if (call.arg(4).isEmpty()) {
            if (user(me) == null || call.arg(2).trim().isEmpty()) {
                throw new Exception("A group needs its owner and a name");
            }
            room = newRoom("Y", call.arg(2).trim(), me);
            addMember(room, me);
        } else {
            room = room(call.arg(4));
            if (room == null || member(call.arg(4), me) == null) {
                throw new Exception("Not a member of this group");
            }
        }
        return open(call, room);
    }

    /**
     * lastSeen(roomId, userId, isGroup): the user is looking at the room (roomId, or the one this
     * connection opened last): its messages count as seen. The first lastSeen after the room was
     * opened (the app sends it once initiate has answered) brings the room's latest page as
     * getLastMessages([{lastChats:[…]}]).
     */
    public JsonElement lastSeen(SignalRHub.Call call) throws Exception {
        String roomId = roomOf(call, 0);
        JsonObject member = member(roomId, call.arg(1));
        if (member == null) {
            throw new Exception("Not a member of this room");
        }
        markSeen(member);
        if (historyDue.remove(call.connection.id)) {
            call.connection.invokeClient("getLastMessages", history(roomId, Long.MAX_VALUE, call.arg(1)));
        }
        return DONE;
    }

    /** getPreviousChats(userId, firstMessageId, roomId, isGroup): the caller gets the page before that message as getPreviousMessages. */
    public JsonElement previousChats(SignalRHub.Call call) throws Exception {
        if (member(call.arg(2), call.arg(0)) == null) {
            throw new Exception("Not a member of this room");
        }
        call.connection.invokeClient("getPreviousMessages", history(call.arg(2), number(call.arg(1)), call.arg(0)));
        return DONE;
    }

    /**
     * sendChatMsg(message {messageText, msgtype, …}, roomId, msgtype): stores the connected user's
     * message in the room (roomId, or the one this connection opened last) and delivers it to
     * every member's connections as receiveChatMessage([message]). Refused in a blocked room.
     * Result: the message id.
     */
    public JsonElement sendChatMsg(SignalRHub.Call call) throws Exception {
        String roomId = roomOf(call, 1);
        String me = call.connection.userId == null ? "" : call.connection.userId;
        if (member(roomId, me) == null) {
            throw new Exception("Not a member of this room");
        }
        if (!db.where("chatBlocks", "ChatRoomID", roomId).isEmpty()) {
            throw new Exception("This chat is blocked");
        }
        JsonObject sent = call.args.get(0).getAsJsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("ChatRoomID", roomId);
        m.addProperty("SenderID", me);
        m.addProperty("MsgType", call.arg(2));
        m.addProperty("MessageText", str(sent, "messageText"));
        m.addProperty("SendTime", LocalDateTime.now().withNano(0).toString());
        db.insert("chatMessages", "ChatMessageID", m);
        markSeen(member(roomId, me));
        for (JsonObject member : db.where("chatMembers", "ChatRoomID", roomId)) {
            String to = str(member, "UserID");
            server.hub().sendToUser(to, "receiveChatMessage", message(m, to));
        }
        return new JsonPrimitive(str(m, "ChatMessageID"));
    }

    /** getGroupMember(roomId): the caller gets setGroupMemberNew([roomId, {groupmemberlist:[{userid, name, img, status, usertype}]}]). */
    public JsonElement groupMembers(SignalRHub.Call call) throws Exception {
        if (room(call.arg(0)) == null) {
            throw new Exception("No such group");
        }
        JsonArray list = new JsonArray();
        for (JsonObject member : db.where("chatMembers", "ChatRoomID", call.arg(0))) {
            JsonObject u = user(str(member, "UserID"));
            JsonObject o = new JsonObject();
            o.addProperty("userid", str(u, "PK_UserID"));
            o.addProperty("name", fullName(u));
            o.addProperty("img", img(u));
            o.addProperty("status", str(u, "IsOnline").equals("1") ? "Online" : "");
            o.addProperty("usertype", userType(u));
            list.add(o);
        }
        JsonObject members = new JsonObject();
        members.add("groupmemberlist", list);
        call.connection.invokeClient("setGroupMemberNew", new JsonPrimitive(call.arg(0)), members);
        return DONE;
    }

    /** addremoveGroupMember(roomId, userId, "1" add / "2" remove, byUserId): the group's owner only; the owner stays. */
    public JsonElement addRemoveMember(SignalRHub.Call call) throws Exception {
        JsonObject room = ownedGroup(call.arg(0), call.arg(3));
        String userId = call.arg(1);
        JsonObject member = member(call.arg(0), userId);
        if (call.arg(2).equals("1") && member == null && user(userId) != null) {
            addMember(room, userId);
        } else if (call.arg(2).equals("2") && member != null && !userId.equals(str(room, "Owner"))) {
            db.rows("chatMembers").remove(member);
        } else {
            throw new Exception("Member not changed");
        }
        return DONE;
    }

    /** deleteGroup(roomId, userId): the owner deletes the group with its members and messages. */
    public JsonElement deleteGroup(SignalRHub.Call call) throws Exception {
        JsonObject room = ownedGroup(call.arg(0), call.arg(1));
        db.rows("chatRooms").remove(room);
        db.rows("chatMembers").removeIf(r -> str(r, "ChatRoomID").equals(call.arg(0)));
        db.rows("chatMessages").removeIf(r -> str(r, "ChatRoomID").equals(call.arg(0)));
        return DONE;
    }

    /** updategroupname(roomId, name): the owner (the connected user) renames the group. */
    public JsonElement renameGroup(SignalRHub.Call call) throws Exception {
        JsonObject room = ownedGroup(call.arg(0), call.connection.userId);
        if (call.arg(1).trim().isEmpty()) {
            throw new Exception("Enter a group name");
        }
        room.addProperty("Name", call.arg(1).trim());
        return DONE;
    }

    /** getRoomBlocked(roomId) -> "1" while a member has blocked the room, else "0". */
    public JsonElement roomBlocked(SignalRHub.Call call) {
        return new JsonPrimitive(db.where("chatBlocks", "ChatRoomID", call.arg(0)).isEmpty() ? "0" : "1");
    }

    /** blockChatRoom(roomId, userId): a member blocks the room. */
    public JsonElement blockRoom(SignalRHub.Call call) throws Exception {
        if (member(call.arg(0), call.arg(1)) == null) {
            throw new Exception("Not a member of this room");
        }
        if (db.where("chatBlocks", r -> str(r, "ChatRoomID").equals(call.arg(0)) && str(r, "BlockedBy").equals(call.arg(1))).isEmpty()) {
            JsonObject b = new JsonObject();
            b.addProperty("ChatRoomID", call.arg(0));
            b.addProperty("BlockedBy", call.arg(1));
            db.insert("chatBlocks", null, b);
        }
        return DONE;
    }

    /** unBlockChatRoom(roomId, userId): a member lifts the room's block. */
    public JsonElement unblockRoom(SignalRHub.Call call) throws Exception {
        if (member(call.arg(0), call.arg(1)) == null) {
            throw new Exception("Not a member of this room");
        }
        db.rows("chatBlocks").removeIf(r -> str(r, "ChatRoomID").equals(call.arg(0)));
        return DONE;
    }

    // ----

    /** The room id argument i, or when it is empty the room this connection opened last. */
    private String roomOf(SignalRHub.Call call, int i) {
        return call.arg(i).isEmpty() ? openRoom.getOrDefault(call.connection.id, "") : call.arg(i);
    }

    private JsonElement open(SignalRHub.Call call, JsonObject room) {
        String roomId = str(room, "ChatRoomID");
        openRoom.put(call.connection.id, roomId);
        historyDue.add(call.connection.id);
        JsonObject ui = new JsonObject();
        ui.addProperty("chatRoomId", roomId);
        ui.addProperty("isGroup", str(room, "IsGroup"));
        ui.addProperty("chatRoomGroupOwner", str(room, "Owner"));
        call.connection.invokeClient("initiateChatUI", ui);
        return new JsonPrimitive(roomId);
    }

    /** [{lastChats:[…]}]: the room's last PAGE messages before the message id `before`, oldest first. */
    private JsonObject history(String roomId, long before, String viewer) {
        List<JsonObject> all = db.where("chatMessages", r -> str(r, "ChatRoomID").equals(roomId)
                && number(str(r, "ChatMessageID")) < before);
        all.sort((a, b) -> Long.compare(number(str(a, "ChatMessageID")), number(str(b, "ChatMessageID"))));
        JsonArray chats = new JsonArray();
        for (JsonObject m : all.subList(Math.max(0, all.size() - PAGE), all.size())) {
            chats.add(message(m, viewer));
        }
        JsonObject o = new JsonObject();
        o.add("lastChats", chats);
        return o;
    }

    /** A message as the app's ChatMessage reads it. */
    private JsonObject message(JsonObject m, String viewer) {
        JsonObject sender = user(str(m, "SenderID"));
        LocalDateTime time = LocalDateTime.parse(str(m, "SendTime"));
        JsonObject o = new JsonObject();
        o.addProperty("chatMessageId", str(m, "ChatMessageID"));
        o.addProperty("conversationId", str(m, "ChatRoomID"));
        o.addProperty("senderId", str(m, "SenderID"));
        o.addProperty("senderName", fullName(sender));
        o.addProperty("senderImage", "upload/" + str(sender, "Photo"));
        o.addProperty("msgtype", str(m, "MsgType"));
        o.addProperty("messageText", str(m, "MessageText"));
        o.addProperty("displayPrefix", time.format(DateTimeFormatter.ofPattern("dd-MM-yy hh:mm a", Locale.US)));
        o.addProperty("timestamp", str(m, "SendTime"));
        o.addProperty("sendtime", time.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
        JsonObject room = room(str(m, "ChatRoomID"));
        o.addProperty("isGroupMsg", str(room, "IsGroup"));
        o.addProperty("isLeftMsg", str(m, "SenderID").equals(viewer) ? "N" : "Y");
        return o;
    }

    /** lastchat (text, or a file message's title), lastchattime and unseencount of a room ("" for none) for a user. */
    private void addLast(JsonObject o, String roomId, String userId) {
        JsonObject last = lastMessage(roomId);
        o.addProperty("lastchat", last == null ? "" : str(last, "MessageText").replaceAll("<[^>]*>", "").trim());
        o.addProperty("lastchattime", last == null ? ""
                : LocalDateTime.parse(str(last, "SendTime")).format(DateTimeFormatter.ofPattern("dd-MM-yy hh:mm a", Locale.US)));
        long seen = number(str(member(roomId, userId), "LastSeenID"));
        int unseen = db.where("chatMessages", r -> str(r, "ChatRoomID").equals(roomId)
                && !str(r, "SenderID").equals(userId) && number(str(r, "ChatMessageID")) > seen).size();
        o.addProperty("unseencount", String.valueOf(unseen));
    }

    private JsonObject lastMessage(String roomId) {
        JsonObject last = null;
        for (JsonObject m : db.where("chatMessages", "ChatRoomID", roomId)) {
            if (last == null || number(str(m, "ChatMessageID")) > number(str(last, "ChatMessageID"))) {
                last = m;
            }
        }
        return last;
    }

    private void markSeen(JsonObject member) {
        JsonObject last = lastMessage(str(member, "ChatRoomID"));
        member.addProperty("LastSeenID", last == null ? "0" : str(last, "ChatMessageID"));
    }

    private List<JsonObject> roomsOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("chatMembers", "UserID", userId)) {
            JsonObject room = room(str(m, "ChatRoomID"));
            if (room != null) {
                out.add(room);
            }
        }
        return out;
    }

    private JsonObject directRoom(String a, String b) {
        for (JsonObject room : roomsOf(a)) {
            if (str(room, "IsGroup").equals("N") && member(str(room, "ChatRoomID"), b) != null) {
                return room;
            }
        }
        return null;
    }

    private JsonObject ownedGroup(String roomId, String userId) throws Exception {
        JsonObject room = room(roomId);
        if (room == null || !str(room, "IsGroup").equals("Y") || !str(room, "Owner").equals(userId)) {
            throw new Exception("Only the group's admin can do this");
        }
        return room;
    }

    private JsonObject newRoom(String isGroup, String name, String owner) {
        JsonObject room = new JsonObject();
        room.addProperty("IsGroup", isGroup);
        room.addProperty("Name", name);
        room.addProperty("Owner", owner);
        room.addProperty("Img", "");
        return db.insert("chatRooms", "ChatRoomID", room);
    }

    private void addMember(JsonObject room, String userId) {
        JsonObject m = new JsonObject();
        m.addProperty("ChatRoomID", str(room, "ChatRoomID"));
        m.addProperty("UserID", userId);
        markSeen(m);
        db.insert("chatMembers", null, m);
    }

    private JsonObject room(String roomId) {
        return db.first("chatRooms", "ChatRoomID", roomId);
    }

    private JsonObject member(String roomId, String userId) {
        List<JsonObject> m = db.where("chatMembers", r -> str(r, "ChatRoomID").equals(roomId) && str(r, "UserID").equals(userId));
        return m.isEmpty() ? null : m.get(0);
    }

    private String otherMember(JsonObject room, String me) {
        for (JsonObject m : db.where("chatMembers", "ChatRoomID", str(room, "ChatRoomID"))) {
            if (!str(m, "UserID").equals(me)) {
                return str(m, "UserID");
            }
        }
        return "";
    }

    private JsonObject user(String pk) {
        return db.first("users", "PK_UserID", pk);
    }

    private static String img(JsonObject u) {
        return str(u, "Photo").isEmpty() ? "" : "upload/" + str(u, "Photo");
    }

    private static String userType(JsonObject u) {
        return str(u, "FK_UserTypeID").equals("3") ? "Teacher" : "Student";
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
