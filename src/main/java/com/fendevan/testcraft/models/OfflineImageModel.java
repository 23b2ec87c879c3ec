package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable record that ties an image URL to a question ID and a section ID, with an extra list
 * of strings in mExtrasupplii.
 */
public class OfflineImageModel implements Serializable {


    private String QueID;
    private String ImgUrl;
    private String SectionID;
    /**
     * The list is stored and returned by reference, so changes made through the getter's result
     * alter this object, and it is null until set; ArrayList is Serializable, so the list travels
     * with the object.
     */
    private ArrayList<String> mExtrasupplii;

    public ArrayList<String> getmExtrasupplii() {
        return mExtrasupplii;
    }

    public void setmExtrasupplii(ArrayList<String> mExtrasupplii) {
        this.mExtrasupplii = mExtrasupplii;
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
}
