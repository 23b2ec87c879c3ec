/*
 * Holds a group member's id, name, image, status and user type, stored as given with no checks.
 */
package com.fendevan.testcraft.models;

/**
 * A member of a chat group, as listed in MessageActivity's people dialog.
 */
public class GroupMemberModel {

    /**
     * Unlike the chat models that implement Serializable, this class does not, so writing it with
     * an ObjectOutputStream, directly or as a field of a serialized object, throws
     * NotSerializableException.
     */
    private String UserId;
    private String Name;
    private String Img;
    private String Status;
    private String UserType;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
