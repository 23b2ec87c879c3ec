package com.fendevan.testcraft.models;

/**
 * A reference-bank key phrase linked to a video.
 */
public class VideoReferenceModel {

    private String Id;
    private String Title;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
