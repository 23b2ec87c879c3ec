/*
 * Pairs a section name and ID with a list of image strings. It does not implement Serializable,
 * and every field is null until set.
 */
package com.fendevan.testcraft.models;

import java.util.ArrayList;

public class SectionWiseImageUploadModel {

    private String SecName;
    private String SecID;
    private ArrayList<String> listImages;

    public String getSecID() {
        return SecID;
    }

    public void setSecID(String secID) {
        SecID = secID;
    }

    public String getSecName() {
        return SecName;
    }

    public void setSecName(String secName) {
        SecName = secName;
    }

    /**
     * The accessors are named setImages/getImages rather than after listImages; they store and
     * return the same ArrayList reference, with no copy.
     */
    public void setImages(ArrayList<String> listImages) {
        this.listImages = listImages;
    }

    public ArrayList<String> getImages() {
        return listImages;
    }
}
