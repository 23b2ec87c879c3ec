/*
 * Groups a book id and name, both defaulting to empty strings, with a list of Chapter objects that
 * starts null.
 */
package com.fendevan.testcraft.models;

import java.util.List;

public class TempBookChapterModel {

    private String BookID = "";
    private String BookName = "";
    /**
     * Public, so callers can assign it directly and bypass the setter; either way the list
     * reference is stored without copying.
     */
    public List<Chapter> ListChapter;

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String BookID) {
        this.BookID = BookID;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String BookName) {
        this.BookName = BookName;
    }

    public List<Chapter> getListChapter() {
        return ListChapter;
    }

    public void setListChapter(List<Chapter> listChapter) {
        this.ListChapter = listChapter;
    }
}
