/*
 * Holds a tag name and ID; both start as empty strings, so the getters return "" rather than null
 * unless a setter stores null.
 */
package com.fendevan.testcraft.models;

public class BookTagModel {
    private String TagName = "";
    private String TagID = "";

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getTagID() {
        return TagID;
    }

    public void setTagID(String tagID) {
        TagID = tagID;
    }
}
