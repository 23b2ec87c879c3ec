/*
 * Holds a chapter's number, name and ID as Strings initialized to empty strings, so getters return
 * "" until set; unlike ChapterModel it is not Serializable, and a setter can still store null.
 */
package com.fendevan.testcraft.models;

public class Chapter {
    private String ChapterNO = "";
    private String ChapterName = "";
    private String ChapterID = "";

    public String getChapterNO() {
        return ChapterNO;
    }

    public void setChapterNO(String chapterNO) {
        ChapterNO = chapterNO;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public String getChapterID() {
        return ChapterID;
    }

    public void setChapterID(String chapterID) {
        ChapterID = chapterID;
    }
}
