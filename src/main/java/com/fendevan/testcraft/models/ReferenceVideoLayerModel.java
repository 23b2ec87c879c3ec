/*
 * A Serializable holder of five String fields, Id, Title, videoCode, Thumbnail and EmbedLink, each
 * passed through its getter and setter unchanged and null until set.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class ReferenceVideoLayerModel implements Serializable {

    private String Id;
    private String Title;
    /**
     * videoCode and EmbedLink are stored independently; nothing here derives one from the other or
     * checks its format.
     */
    private String videoCode;
    private String Thumbnail;
    private String EmbedLink;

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

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public String getEmbedLink() {
        return EmbedLink;
    }

    public void setEmbedLink(String embedLink) {
        EmbedLink = embedLink;
    }
}
