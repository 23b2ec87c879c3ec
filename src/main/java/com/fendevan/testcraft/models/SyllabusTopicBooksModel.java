/*
 * Carries the same book-to-topic fields as SyllabusTopicBook, minus the mind map, under
 * underscored names with plain getters and setters. Every field starts as an empty string, so a
 * fresh instance returns "" rather than null, though a setter can still store null. Unlike
 * SyllabusTopicBook, it does not implement Serializable.
 */
package com.fendevan.testcraft.models;

public class SyllabusTopicBooksModel {

    /**
     * Because the defaults are empty strings, callers can concatenate or compare an unset value
     * without a null check. Passing null to a setter removes that guarantee for that field.
     */
    private String PK_SyllabusTopic_Book_Breg = "";
    private String FK_SyllabusTopicID = "";
    private String FK_BookID = "";
    private String BookType = "";
    private String ChapterID = "";
    private String BookName = "";
    private String Chapter = "";

    public String getPK_SyllabusTopic_Book_Breg() {
        return PK_SyllabusTopic_Book_Breg;
    }

    public void setPK_SyllabusTopic_Book_Breg(String PK_SyllabusTopic_Book_Breg) {
        this.PK_SyllabusTopic_Book_Breg = PK_SyllabusTopic_Book_Breg;
    }

    public String getFK_SyllabusTopicID() {
        return FK_SyllabusTopicID;
    }

    public void setFK_SyllabusTopicID(String FK_SyllabusTopicID) {
        this.FK_SyllabusTopicID = FK_SyllabusTopicID;
    }

    public String getFK_BookID() {
        return FK_BookID;
    }

    public void setFK_BookID(String FK_BookID) {
        this.FK_BookID = FK_BookID;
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
}
