package com.fendevan.testcraft.livecastmaking;

/**
 * A student who can be added to a live cast, with the tick of the participant list.
 */
public class UserList {

    String UserId;
    String UserName;
    /**
     * Boxed like LiveCastQuestionPojo's flag; the constructor always sets it, so unboxing on bind
     * is safe.
     */
    Boolean isSelected;

    public UserList(String userId, String userName, Boolean selected) {
        UserId = userId;
        UserName = userName;
        isSelected = selected;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
