/*
 * Holds a student's identity, contact, parent and class details, fifteen text fields in all,
 * stored and returned unchanged. Nothing here validates an email or phone value.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A student of the teacher's divisions. Serializable because MyStudentActivity caches the list with
 * InternalStorage.
 */
public class StudentModel implements Serializable {

    /**
     * No field is transient, so Java serialization writes all fifteen. With no declared
     * serialVersionUID, adding, removing or retyping a field makes student lists serialized before
     * that change unreadable.
     */
    private String UserId;
    /**
     * UniqueId is kept apart from UserId, and neither is set from the other.
     */
    private String UniqueId;
    private String Name;
    private String Email;
    private String Photo;
    /**
     * The parent's name, email and phone live on each student object, so two students who share a
     * parent each hold their own copy.
     */
    private String ParentName;
    private String ParentEmail;
    private String ParentPhone;
    private String StreamName;
    private String SemesterName;
    private String DivisionName;
    /**
     * The contact number is a String, so a leading zero or plus sign is kept. As an int, "0123"
     * would become 123.
     */
    private String ContactNo;
    private String BranchName;
    private String BoardName;
    private String DegreeName;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String uniqueId) {
        UniqueId = uniqueId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public String getParentEmail() {
        return ParentEmail;
    }

    public void setParentEmail(String parentEmail) {
        ParentEmail = parentEmail;
    }

    public String getParentPhone() {
        return ParentPhone;
    }

    public void setParentPhone(String parentPhone) {
        ParentPhone = parentPhone;
    }

    public String getStreamName() {
        return StreamName;
    }

    public void setStreamName(String streamName) {
        StreamName = streamName;
    }

    public String getSemesterName() {
        return SemesterName;
    }

    public void setSemesterName(String semesterName) {
        SemesterName = semesterName;
    }

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String divisionName) {
        DivisionName = divisionName;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }
}
