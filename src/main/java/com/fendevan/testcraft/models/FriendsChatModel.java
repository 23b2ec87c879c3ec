/*
 * Holds a chat contact's values as text, exactly as set, plus one boolean for the add-member
 * selection. Nothing here derives or checks a value.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A chat contact. Serializable because the contact list is cached with InternalStorage; checked
 * holds the tick of the add-member dialog.
 */
public class FriendsChatModel implements Serializable {

    private String UserId;
    private String Name;
    private String Img;
    private String UserType;
    private String UserTypeId;
    private String LastChat;
    private String LastChatTime;
    /**
     * The count is held as text, so Integer.parseInt throws NumberFormatException when it is null
     * or empty, for example on a contact whose count was never set.
     */
    private String UnSeenCount;
    private String PieChart;
    /**
     * This field is not transient, so Java serialization writes it with the rest: a contact ticked
     * when the list is serialized comes back ticked. A new instance starts as false.
     */
    private boolean checked;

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

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public void setUserTypeId(String userTypeId) {
        UserTypeId = userTypeId;
    }

    public void setLastChat(String lastChat) {
        LastChat = lastChat;
    }

    public void setLastChatTime(String lastChatTime) {
        LastChatTime = lastChatTime;
    }

    public void setUnSeenCount(String unSeenCount) {
        UnSeenCount = unSeenCount;
    }

    public void setPieChart(String pieChart) {
        PieChart = pieChart;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
