/*
 * Holds one syllabus topic that pairs with the underscore-named book model. The ids, name and
 * description default to empty strings, while both book fields start null. It keeps a single
 * SyllabusTopicBooksModel and a separate list of them; nothing links the two, so setting one
 * leaves the other unchanged. All values pass through the getters and setters untouched.
 */
package com.fendevan.testcraft.models;

import java.util.ArrayList;

public class SyllabusTopicModel {

    private String Topicid = "";
    private String Syllabusid = "";
    private String TopicName = "";
    private String TopicDescription = "";
    private SyllabusTopicBooksModel syllabusTopicBooksModel;
    /**
     * Declared as ArrayList rather than List, so callers must supply that concrete type. The
     * setter stores the reference without copying it.
     */
    private ArrayList<SyllabusTopicBooksModel> listSyllabusTopicBooks;

    public String getTopicid() {
        return Topicid;
    }

    public void setTopicid(String Topicid) {
        this.Topicid = Topicid;
    }

    public String getSyllabusid() {
        return Syllabusid;
    }

    public void setSyllabusid(String Syllabusid) {
        this.Syllabusid = Syllabusid;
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

    public SyllabusTopicBooksModel getSyllabusTopicBooksModel() {
        return syllabusTopicBooksModel;
    }

    public void setSyllabusTopicBooksModel(SyllabusTopicBooksModel syllabusTopicBooksModel) {
        this.syllabusTopicBooksModel = syllabusTopicBooksModel;
    }

    public ArrayList<SyllabusTopicBooksModel> getListSyllabusTopicBooks() {
        return listSyllabusTopicBooks;
    }

    public void setListSyllabusTopicBooks(ArrayList<SyllabusTopicBooksModel> listSyllabusTopicBooks) {
        this.listSyllabusTopicBooks = listSyllabusTopicBooks;
    }
}
