/*
 * Holds an image URL with a question ID and a section ID, plus two separate extra fields: a list
 * of Strings and a single String. It is not Serializable, and every field is null until set.
 */
package com.fendevan.testcraft.models;

import java.util.List;

public class FinalOfflineCuttedImageModel {
    private String QueID;
    private String ImgUrl;
    /**
     * Extrasuppli, a List of Strings, and Extrasupplii, a String, differ by one trailing letter
     * and hold different types; setting either leaves the other unchanged.
     */
    private List<String> Extrasuppli;
    private String SectionID;
    private String Extrasupplii;

    public String getExtrasupplii() {
        return Extrasupplii;
    }

    public void setExtrasupplii(String extrasupplii) {
        Extrasupplii = extrasupplii;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public String getQueID() {
        return QueID;
    }

    public void setQueID(String queID) {
        QueID = queID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public List<String> getExtrasuppli() {
        return Extrasuppli;
    }

    public void setExtrasuppli(List<String> extrasuppli) {
        Extrasuppli = extrasuppli;
    }
}
