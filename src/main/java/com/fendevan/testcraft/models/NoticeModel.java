package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * Serializable bean for one notice with an ID, subject, content, event date, creation date and
 * IsFav marker; all are strings that start null and are read and written directly.
 */
public class NoticeModel implements Serializable {
    private String ID;
    private String Subject;
    private String Content;
    /**
     * EventDate and CreateDate are separate raw strings; neither is parsed, so a caller that
     * orders or compares notices by date must convert them itself.
     */
    private String EventDate;
    private String CreateDate;
    private String IsFav;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    private boolean Favourite = false;

    /**
     * IsFav is read and written as a string, so a caller that tests it must compare its text
     * rather than a boolean.
     */
    public String getIsFav() {
        return IsFav;
    }

    public void setIsFav(String isFav) {
        IsFav = isFav;
    }
}
