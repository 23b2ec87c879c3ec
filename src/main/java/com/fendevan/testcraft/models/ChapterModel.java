/*
 * Describes a book chapter as Serializable String fields: ID, name, chapter number, page range and
 * mindmap, each null until set.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class ChapterModel implements Serializable {
    private String ID;
    private String Name;
    private String ChapterNumber;
    /**
     * Page bounds are text and order as strings unless parsed: "10".compareTo("9") is negative,
     * which puts page 10 before page 9; nothing here checks that FromPage does not exceed ToPage.
     */
    private String FromPage;
    private String ToPage;
    private String Mindmap;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getChapterNumber() {
        return ChapterNumber;
    }

    public void setChapterNumber(String chapterNumber) {
        ChapterNumber = chapterNumber;
    }

    public String getFromPage() {
        return FromPage;
    }

    public void setFromPage(String fromPage) {
        FromPage = fromPage;
    }

    public String getToPage() {
        return ToPage;
    }

    public void setToPage(String toPage) {
        ToPage = toPage;
    }

    public String getMindmap() {
        return Mindmap;
    }

    public void setMindmap(String mindmap) {
        Mindmap = mindmap;
    }
}
