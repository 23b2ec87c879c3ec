/*
 * Holds one recent-chat row, for a single contact or a group, with every value kept as the text it
 * was set to.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A recent chat (one-to-one or group). Serializable because the list is cached with InternalStorage.
 */
public class RecentChatModel implements Serializable {

    /**
     * Id and RoomId are separate fields, and setting one never changes the other, so code that
     * needs the room must read RoomId.
     */
    private String Id;
    private String RoomId;
    private String Name;
    private String Img;
    /**
     * This is text, not a boolean, so deciding whether a row is a group is a string comparison. An
     * unset value is null.
     */
    private String IsGroup;
    private String LastChat;
    private String LastChatTime;
    /**
     * Integer.parseInt throws NumberFormatException on a null or empty count, for example on a row
     * built without a call to setUnSeenCount.
     */
    private String UnSeenCount;
    private String UserType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getIsGroup() {
        return IsGroup;
    }

    public void setIsGroup(String isGroup) {
        IsGroup = isGroup;
    }

    public String getLastChat() {
        return LastChat;
    }

    public void setLastChat(String lastChat) {
        LastChat = lastChat;
    }

    public String getLastChatTime() {
        return LastChatTime;
    }

    public void setLastChatTime(String lastChatTime) {
        LastChatTime = lastChatTime;
    }

    public String getUnSeenCount() {
        return UnSeenCount;
    }

    public void setUnSeenCount(String unSeenCount) {
        UnSeenCount = unSeenCount;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
