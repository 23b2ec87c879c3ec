/*
 * Holds one calendar event's values as plain text: each setter stores its argument unchanged and
 * each getter returns it, with no parsing or checks.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * One calendar event of OrganizerActivity. Serializable because the month's list is cached with
 * InternalStorage.
 */
public class EventModel implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class's shape. Adding,
     * removing or retyping any of these fields makes event lists serialized before the change
     * unreadable by the new class.
     */
    private String EventId;
    private String Title;
    private String Start;
    private String Description;
    private String Flag;
    private String Id;
    private String End;
    /**
     * IsReminder is text, like every field here, not a boolean, so any test on it is a string
     * comparison. An unset field is null.
     */
    private String IsReminder;
    private String ReminderType;
    private String ReminderPeriod;
    private String UserType;
    private String BackgroundColor;
    private String Purpose;

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setEnd(String end) {
        End = end;
    }

    public void setIsReminder(String isReminder) {
        IsReminder = isReminder;
    }

    public void setReminderType(String reminderType) {
        ReminderType = reminderType;
    }

    public void setReminderPeriod(String reminderPeriod) {
        ReminderPeriod = reminderPeriod;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public void setBackgroundColor(String backgroundColor) {
        BackgroundColor = backgroundColor;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }
}
