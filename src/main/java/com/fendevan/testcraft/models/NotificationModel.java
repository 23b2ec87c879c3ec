/*
 * Carries one notification's thirteen text fields, and every accessor passes its value through
 * unchanged. Nothing here maps moduleId to a screen or changes seenStatus on its own.
 */
package com.fendevan.testcraft.models;

/**
 * One notification: an item of the Get_Notification reply and a row of DatabaseHandler's
 * Notification table. seenStatus is "Seen" or "Unseen"; moduleId chooses the screen it opens.
 */
public class NotificationModel {

    /**
     * This class is not Serializable, so writing it with an ObjectOutputStream throws
     * NotSerializableException.
     */
    private String id;
    private String subject;
    private String text;
    /**
     * The time stays as text, so sorting by it as a string matches time order only when every
     * value has the same fixed-width format.
     */
    private String time;
    private String image;
    /**
     * Priority is held as text, so as strings "10" sorts before "9". A numeric order needs the
     * values parsed first.
     */
    private String priority;
    private String moduleId;
    private String recordId;
    private String hrefLink;
    private String statusSecurity;
    private String target;
    /**
     * A change made through setSeenStatus or setClearStatus alters only this object's field. No
     * other copy of the notification is touched here.
     */
    private String seenStatus;
    private String clearStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getHrefLink() {
        return hrefLink;
    }

    public void setHrefLink(String hrefLink) {
        this.hrefLink = hrefLink;
    }

    public String getStatusSecurity() {
        return statusSecurity;
    }

    public void setStatusSecurity(String statusSecurity) {
        this.statusSecurity = statusSecurity;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSeenStatus() {
        return seenStatus;
    }

    public void setSeenStatus(String seenStatus) {
        this.seenStatus = seenStatus;
    }

    public String getClearStatus() {
        return clearStatus;
    }

    public void setClearStatus(String clearStatus) {
        this.clearStatus = clearStatus;
    }
}
