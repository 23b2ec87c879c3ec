/*
 * Describes a book by ID, name and file name, with its chapters as a list of ChapterModel; every
 * field is null until set.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class BookModel implements Serializable {
    private String BookID;
    private String BookName;
    private String FileName;
    private List<ChapterModel> ListChapter;

    public List<ChapterModel> getListChapter() {
        return ListChapter;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getListChapter; serializing a BookModel also needs that list object to be serializable.
     */
    public void setListChapter(List<ChapterModel> listChapter) {
        ListChapter = listChapter;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getBookID() {
        return BookID;
    }

    public void setBookID(String bookID) {
        BookID = bookID;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }
}
