package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * Serializable bean for one note: its ID, title, stored and display file names, creation date,
 * creator, subject name, note type, description, topic, subtopic and chapter name, twelve strings
 * in all. Every field starts null and has a plain getter and setter; nothing is parsed or checked.
 */
public class NoteModel implements Serializable {

    private String ID;
    private String Title;
    /**
     * FileName and FileNameDisplay are independent, so setting one never updates the other, and a
     * caller that changes a note's file must set both.
     */
    private String FileName;
    private String FileNameDisplay;
    /**
     * CreatedDate is a raw string in whatever format it was given, so sorting notes by it compares
     * text, not dates; "9/1" sorts after "10/1".
     */
    private String CreatedDate;
    private String CreatedBy;
    private String SubjectName;
    private String NoteType;
    private String Description;
    /**
     * Topic, SubTopic and ChapterName are separate strings with no link enforced, so a SubTopic
     * can be set while Topic stays null.
     */
    private String Topic;
    private String SubTopic;
    private String ChapterName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileNameDisplay() {
        return FileNameDisplay;
    }

    public void setFileNameDisplay(String fileNameDisplay) {
        FileNameDisplay = fileNameDisplay;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getNoteType() {
        return NoteType;
    }

    public void setNoteType(String noteType) {
        NoteType = noteType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getSubTopic() {
        return SubTopic;
    }

    public void setSubTopic(String subTopic) {
        SubTopic = subTopic;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }
}
