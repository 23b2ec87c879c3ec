/*
 * Holds one book entry linked to a syllabus topic as eight String fields: its own key, the topic
 * and book keys, the book type, a chapter id and name, the book name and a mind map value. Each
 * field starts null and is returned exactly as stored. Nothing here validates the key fields or
 * checks the links between them.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class SyllabusTopicBook implements Serializable {

    private String PKSyllabusTopicBookBreg;
    private String FKSyllabusTopicID;
    private String FKBookID;
    private String BookType;
    /**
     * ChapterID and Chapter are independent; setting one leaves the other unchanged.
     */
    private String ChapterID;
    private String BookName;
    private String Chapter;
    /**
     * Stored as a String like the other fields. SyllabusTopicBooksModel has no counterpart to this
     * field.
     */
    private String MindMap;

    public String getPKSyllabusTopicBookBreg() {
        return PKSyllabusTopicBookBreg;
    }

    public void setPKSyllabusTopicBookBreg(String PKSyllabusTopicBookBreg) {
        this.PKSyllabusTopicBookBreg = PKSyllabusTopicBookBreg;
    }

    public String getFKSyllabusTopicID() {
        return FKSyllabusTopicID;
    }

    public void setFKSyllabusTopicID(String FKSyllabusTopicID) {
        this.FKSyllabusTopicID = FKSyllabusTopicID;
    }

    public String getFKBookID() {
        return FKBookID;
    }

    public void setFKBookID(String FKBookID) {
        this.FKBookID = FKBookID;
    }

    public String getBookType() {
        return BookType;
    }

    public void setBookType(String BookType) {
        this.BookType = BookType;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String ChapterID) {
        this.ChapterID = ChapterID;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String BookName) {
        this.BookName = BookName;
    }

    public String getChapter() {
        return Chapter;
    }

    public void setChapter(String Chapter) {
        this.Chapter = Chapter;
    }

    public String getMindMap() {
        return MindMap;
    }

    public void setMindMap(String MindMap) {
        this.MindMap = MindMap;
    }
}
