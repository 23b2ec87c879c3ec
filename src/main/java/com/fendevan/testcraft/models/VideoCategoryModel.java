/*
 * Holds a video category's title, count, id, type and video list, each kept as set.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

/**
 * A video category of a subject with its videos. Serializable because CategoryVideoActivity caches
 * the list with InternalStorage.
 */
public class VideoCategoryModel implements Serializable {

    private String Title;
    /**
     * The count is separate text, not computed from VideoList, so it can differ from
     * VideoList.size().
     */
    private String Count;
    private List<VideoModel> VideoList;
    private String Id;
    private String Type;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public List<VideoModel> getVideoList() {
        return VideoList;
    }

    /**
     * The setter stores the caller's list object itself, so later changes to that list show up
     * here. Serializing this object writes the list, so the list type must be Serializable too.
     */
    public void setVideoList(List<VideoModel> videoList) {
        VideoList = videoList;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setType(String type) {
        Type = type;
    }
}
