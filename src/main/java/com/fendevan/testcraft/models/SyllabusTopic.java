/*
 * Holds one syllabus topic: its ids, name, description and the list of book entries tied to it,
 * all stored and returned unchanged. Both this class and SyllabusTopicBook are Serializable, so a
 * Syllabus can be written through its topics down to their book entries.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class SyllabusTopic implements Serializable {

    private String TopicId;
    private String SyllabusId;
    private String TopicName;
    private String TopicDescription;
    /**
     * Null until set. It is set through setListSyllabusTopicBooks, which stores the given list
     * reference as is.
     */
    private List<SyllabusTopicBook> ListSyllabusTopicBook;

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String TopicId) {
        this.TopicId = TopicId;
    }

    public String getSyllabusId() {
        return SyllabusId;
    }

    public void setSyllabusId(String SyllabusId) {
        this.SyllabusId = SyllabusId;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String TopicName) {
        this.TopicName = TopicName;
    }

    public String getTopicDescription() {
        return TopicDescription;
    }

    public void setTopicDescription(String TopicDescription) {
        this.TopicDescription = TopicDescription;
    }

    public List<SyllabusTopicBook> getListSyllabusTopicBook() {
        return ListSyllabusTopicBook;
    }

    public void setListSyllabusTopicBooks(List<SyllabusTopicBook> listSyllabusTopicBook) {
        ListSyllabusTopicBook = listSyllabusTopicBook;
    }
}
