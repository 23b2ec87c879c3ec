package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A video (subject, category, related or topic video). Serializable: PlayVideoActivity gets it as the
 * "YoutubeVideo" extra, and lists of it are cached with InternalStorage inside other models.
 */
public class VideoModel implements Serializable {

    private String id;
    private String title;
    private String description;
    private String thumbnail;
    private String videocode;
    private String category;
    /** "0" (not watched) until a list sets it: the topic-video lists of the detail screens never do. */
    private String videoViewCount = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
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

    public String getVideocode() {
        return videocode;
    }

    public void setVideocode(String videocode) {
        this.videocode = videocode;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVideoViewCount() {
        return videoViewCount;
    }

    public void setVideoViewCount(String videoViewCount) {
        this.videoViewCount = videoViewCount;
    }
}
