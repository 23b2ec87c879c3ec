/*
 * Holds one subject note record as twelve String fields, each with a plain getter and setter and
 * no logic, validation or conversion between them. Every field starts as null and is returned
 * exactly as last stored, so callers must handle null for any field that was never set.
 * Identifiers and the created date are also kept as text, so any numeric or date parsing is left
 * to the caller. Because the class implements Serializable and every field is a String, an
 * instance can be written whole, for example to an ObjectOutputStream.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class SubjectNoteModel implements Serializable {

    private String SubjectNoteID;
    private String Title;
    private String Description;
    private String FileName;
    /**
     * Set and read separately from FileName; neither setter updates the other field.
     */
    private String FileNameDiaplay;
    private String Status;
    private String SubjectID;
    private String TopicID;
    private String TopicName;
    private String SubjectName;
    private String CreatedBy;
    /**
     * Plain text, not a date type, so sorting or comparing by this value is string based unless
     * the caller parses it first.
     */
    private String CreatedDate;

    public String getSubjectNoteID() {
        return SubjectNoteID;
    }

    public void setSubjectNoteID(String SubjectNoteID) {
        this.SubjectNoteID = SubjectNoteID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getFileNameDiaplay() {
        return FileNameDiaplay;
    }

    public void setFileNameDiaplay(String FileNameDiaplay) {
        this.FileNameDiaplay = FileNameDiaplay;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String SubjectID) {
        this.SubjectID = SubjectID;
    }

    public String getTopicID() {
        return TopicID;
    }

    public void setTopicID(String TopicID) {
        this.TopicID = TopicID;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String TopicName) {
        this.TopicName = TopicName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String SubjectName) {
        this.SubjectName = SubjectName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }
}
