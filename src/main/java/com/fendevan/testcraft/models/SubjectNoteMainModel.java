/*
 * A Serializable pair of lists, SubjectNoteModel notes and VideoModel topic videos. The accessors
 * store and return the same list references, both lists are null until set, and serialization
 * needs each list and its elements to be serializable.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class SubjectNoteMainModel implements Serializable {

    private List<SubjectNoteModel> ListSubjectNote;
    private List<VideoModel> ListTopicVideo;

    public List<SubjectNoteModel> getListSubjectNote() {
        return ListSubjectNote;
    }

    public void setListSubjectNote(List<SubjectNoteModel> listSubjectNote) {
        ListSubjectNote = listSubjectNote;
    }

    public List<VideoModel> getListTopicVideo() {
        return ListTopicVideo;
    }

    public void setListTopicVideo(List<VideoModel> listTopicVideo) {
        ListTopicVideo = listTopicVideo;
    }
}
