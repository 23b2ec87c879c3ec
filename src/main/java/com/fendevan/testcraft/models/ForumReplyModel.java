/*
 * Holds one reply as Serializable String fields: its id, its text, a creation date, the poster's
 * photo and name, and like and dislike data. Every field is null until set and is stored exactly
 * as given.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class ForumReplyModel implements Serializable {

    /**
     * id is the one lowercase field, so setId assigns through this., while the other setters
     * assign a capitalized field from a lowercase parameter.
     */
    private String id;
    private String Reply;
    private String CreateDate;
    private String Photo;
    private String Name;
    /**
     * The counts and the Like and DisLike values are independent: setting Like does not change
     * LikeCount, so a count of "5" stays "5" until setLikeCount is called.
     */
    private String DislikeCount;
    private String LikeCount;
    private String Like;
    private String DisLike;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDislikeCount() {
        return DislikeCount;
    }

    public void setDislikeCount(String dislikeCount) {
        DislikeCount = dislikeCount;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getLike() {
        return Like;
    }

    public void setLike(String like) {
        Like = like;
    }

    public String getDisLike() {
        return DisLike;
    }

    public void setDisLike(String disLike) {
        DisLike = disLike;
    }
}
