package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A video category of a subject with the number of its videos. Serializable because VideoFragment
 * caches the list with InternalStorage.
 */
public class VideoCountModel implements Serializable {

    private String Category;
    private String Count;
    private String Id;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public void setId(String id) {
        Id = id;
    }
}
