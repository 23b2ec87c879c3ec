/*
 * Carries one reference entry: String fields from PK_ReferenceID through IsFav, plus five lists of
 * tags, layers, sub-topics, videos and nested ListReferenceModel items. Every accessor passes its
 * value straight through without copying, so a list read from it is the live stored list. It is
 * Serializable with no declared serialVersionUID, so the runtime computes one from the fields, and
 * any change to them breaks reading older serialized copies.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class ReferenceBankModel implements Serializable {

    private String PK_ReferenceID;
    private String Ref_Subject;
    private String Comment;
    /**
     * Rcount and VideoCount are Strings, so comparing or summing them needs parsing first.
     * VideoCount is stored separately from ListVideolist, and nothing here keeps it equal to that
     * list's size.
     */
    private String Rcount;
    private String VideoCount;
    private String RType;
    private String IsFav;
    private List<String> ListTag;
    /**
     * None of these list fields is transient, so serialization succeeds only if each list object
     * and every element in it is serializable.
     */
    private List<ReferenceLayerModel> ListReferenceLayer;
    private List<String> ListSubTopic;
    private List<VideoModel> ListVideolist;
    /**
     * Set and read independently of ListReferenceLayer and the other lists; setting one list never
     * touches another.
     */
    private List<ListReferenceModel> listReferenceModels;

    public List<ListReferenceModel> getListReferenceModels() {
        return listReferenceModels;
    }

    public void setListReferenceModels(List<ListReferenceModel> listReferenceModels) {
        this.listReferenceModels = listReferenceModels;
    }

    public List<VideoModel> getListVideolist() {
        return ListVideolist;
    }

    public void setListVideolist(List<VideoModel> listVideolist) {
        ListVideolist = listVideolist;
    }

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

    public List<String> getListTag() {
        return ListTag;
    }

    public void setListTag(List<String> listTag) {
        ListTag = listTag;
    }

    public List<ReferenceLayerModel> getListReferenceLayer() {
        return ListReferenceLayer;
    }

    public void setListReferenceLayer(List<ReferenceLayerModel> listReferenceLayer) {
        ListReferenceLayer = listReferenceLayer;
    }

    public List<String> getListSubTopic() {
        return ListSubTopic;
    }

    public void setListSubTopic(List<String> listSubTopic) {
        ListSubTopic = listSubTopic;
    }
}
