/*
 * Holds a section's settings as strings (id, name, marks, OrType, questions to attempt, total
 * question count and mark per question) together with a list of QuestionModel items and a list of
 * MSectionModel items. Every field is package-private and starts null, and no method computes one
 * value from another.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class TestSectionModel implements Serializable {
    /**
     * The counts are independent: MarkEach "2" with TotalQuestion "10" does not set Marks to "20",
     * and QuestionToAttempt is not checked against TotalQuestion, so callers must keep them
     * consistent.
     */
    String SectionID, Name, Marks, OrType, QuestionToAttempt, TotalQuestion, MarkEach;
    List<QuestionModel> listImp;
    List<MSectionModel> listSecModel;

    public List<MSectionModel> getListSecModel() {
        return listSecModel;
    }

    public void setListSecModel(List<MSectionModel> listSecModel) {
        this.listSecModel = listSecModel;
    }

    public String getMarkEach() {
        return MarkEach;
    }

    public void setMarkEach(String markEach) {
        MarkEach = markEach;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMarks() {
        return Marks;
    }

    public void setMarks(String marks) {
        Marks = marks;
    }

    public String getOrType() {
        return OrType;
    }

    public void setOrType(String orType) {
        OrType = orType;
    }

    public String getQuestionToAttempt() {
        return QuestionToAttempt;
    }

    public void setQuestionToAttempt(String questionToAttempt) {
        QuestionToAttempt = questionToAttempt;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits to it change this section's
     * contents.
     */
    public List<QuestionModel> getListImp() {
        return listImp;
    }

    public void setListImp(List<QuestionModel> listImp) {
        this.listImp = listImp;
    }

}
