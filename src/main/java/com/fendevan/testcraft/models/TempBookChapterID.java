/*
 * Pairs a book id with a chapter id, both Strings that default to empty, so an unset instance
 * returns "" rather than null.
 */
package com.fendevan.testcraft.models;

public class TempBookChapterID {

    private String BookID = "";
    private String ChapterID = "";

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String BookID) {
        this.BookID = BookID;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String ChapterID) {
        this.ChapterID = ChapterID;
    }
}
