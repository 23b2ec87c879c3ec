/*
 * Represents a section while a test is built: id, name, mark, question count and subject id as
 * strings defaulting to "", plus a list of TestMakingQuetypeListModel entries. Together with that
 * class it forms a tree of section, then question types, then section questions.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class TestMakingSectionModel implements Serializable {

    private String SectionID="";
    private String Name="";
    private String Mark="";
    private String TotalQuestion="";
    private String SubjectID="";
    /**
     * Package-private and null until setQuetypeList runs, unlike the string fields, which start as
     * "".
     */
    List<TestMakingQuetypeListModel> QuetypeList;

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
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

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String Mark) {
        this.Mark = Mark;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    /**
     * Stored as given; it is not checked against the size of QuetypeList.
     */
    public void setTotalQuestion(String TotalQuestion) {
        this.TotalQuestion = TotalQuestion;
    }

    public List<TestMakingQuetypeListModel> getQuetypeList() {
        return QuetypeList;
    }

    public void setQuetypeList(List<TestMakingQuetypeListModel> quetypeList) {
        QuetypeList = quetypeList;
    }
}
