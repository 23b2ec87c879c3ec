/*
 * Bean for one reference video that holds an ID, title, thumbnail and video code as strings; they
 * start null and are read and written directly through their getters and setters.
 */
package com.fendevan.testcraft.models;

public class LiveCastReferenceVideoModel {
    private String VideoID;
    private String Title;
    private String Thumbnail;
    private String VideoCode;

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getVideoCode() {
        return VideoCode;
    }

    public void setVideoCode(String videoCode) {
        VideoCode = videoCode;
    }
}
