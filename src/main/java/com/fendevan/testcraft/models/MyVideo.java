package com.fendevan.testcraft.models;

/**
 * A video set as an assignment for a test (JSON keys id, title, description, thumbnail, videocode,
 * EmbedLink, TestID, ViewFlag). RemedialVideoModel is the same record for remedial assignments.
 */
public class MyVideo {

    private String id;
    private String testID;
    private String title;
    private String description;
    private String thumbnail;
    private String embedLink;
    private String videocode;
    private String viewFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTestID(String testID) {
        this.testID = testID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setEmbedLink(String embedLink) {
        this.embedLink = embedLink;
    }

    public String getVideocode() {
        return videocode;
    }

    public void setVideocode(String videocode) {
        this.videocode = videocode;
    }

    public String getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(String viewFlag) {
        this.viewFlag = viewFlag;
    }
}
