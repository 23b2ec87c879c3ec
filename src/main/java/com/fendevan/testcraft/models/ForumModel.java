/*
 * Holds one forum post as Serializable text fields together with its replies, a list of
 * ForumReplyModel, and its tags, a list of Strings. Counts such as VideoCount and Rcount and the
 * IsFav flag are kept as text, not numbers or booleans, and nothing here recomputes them from the
 * lists. Each list setter keeps the caller's list object, so later edits to it show through the
 * getters.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class ForumModel implements Serializable {
    private String Photo;
    private String VideoCount;
    /**
     * Rcount is not derived from listForumComments: a post with Rcount "3" and an empty or null
     * list is stored as given, so the two can disagree.
     */
    private String Rcount;
    private String IsFav;
    private String RType;
    private String Ref_Subject;
    private String Comment;
    private String PK_ReferenceID;
    private String CreatedDate;
    private String ModifiedDate;
    private String Name;
    /**
     * Serializing a post writes these lists and their elements too, which works only if the list
     * objects themselves are serializable; ForumReplyModel and String already are.
     */
    private List<ForumReplyModel> listForumComments;
    private List<String> listTags;

    public String getPK_ReferenceID() {
        return PK_ReferenceID;
    }

    public void setPK_ReferenceID(String PK_ReferenceID) {
        this.PK_ReferenceID = PK_ReferenceID;
    }

    public String getRef_Subject() {
        return Ref_Subject;
    }

    public void setRef_Subject(String ref_Subject) {
        Ref_Subject = ref_Subject;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getRcount() {
        return Rcount;
    }

    public void setRcount(String rcount) {
        Rcount = rcount;
    }

    public String getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(String videoCount) {
        VideoCount = videoCount;
    }

    public String getRType() {
        return RType;
    }

    public void setRType(String RType) {
        this.RType = RType;
    }

    public String getIsFav() {
        return IsFav;
    }

    public void setIsFav(String isFav) {
        IsFav = isFav;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<ForumReplyModel> getListForumComments() {
        return listForumComments;
    }

    public void setListForumComments(List<ForumReplyModel> listForumComments) {
        this.listForumComments = listForumComments;
    }

    public List<String> getListTags() {
        return listTags;
    }

    public void setListTags(List<String> listTags) {
        this.listTags = listTags;
    }
}
