/*
 * Holds a chat group's room id, name, image, owner and ownership mark, each kept as the text it
 * was set to.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A chat group of the user. Serializable because the group list is cached with InternalStorage.
 */
public class GroupChatModel implements Serializable {

    private String RoomId;
    private String Name;
    private String Img;
    /**
     * This is text, not a boolean, so an ownership test is a string comparison. An unset value
     * stays null.
     */
    private String IsOwner;
    private String Owner;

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

    public String getIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(String isOwner) {
        IsOwner = isOwner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }
}
