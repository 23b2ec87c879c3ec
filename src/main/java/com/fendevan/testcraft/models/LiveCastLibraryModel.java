/*
 * Mutable bean that describes one live cast library entry as nine strings: id, title, subject
 * name, description, CreateName, schedule time, Duretion, internal meeting ID and user type. No
 * field has an initial value, so every getter returns null until its setter has run.
 */
package com.fendevan.testcraft.models;

public class LiveCastLibraryModel {
    private String id;
    private String Title;
    private String SubjectName;
    private String Description;
    private String CreateName;
    /**
     * ScheduleTime and Duretion are raw strings; nothing here parses or checks their format, so a
     * caller that turns them into times must handle bad or null input.
     */
    private String ScheduleTime;
    private String Duretion;
    /**
     * internalMeetingID is set independently of id, so the two can differ or either can be null.
     */
    private String internalMeetingID;

    private String UserType;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String createName) {
        CreateName = createName;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    public String getDuretion() {
        return Duretion;
    }

    public void setDuretion(String duretion) {
        Duretion = duretion;
    }

    public String getInternalMeetingID() {
        return internalMeetingID;
    }

    public void setInternalMeetingID(String internalMeetingID) {
        this.internalMeetingID = internalMeetingID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }
}
