package com.fendevan.testcraft.customtest;

/**
 * One section of a CE-style custom test: a subject, a question type and the number of questions.
 * A section not yet saved on the server has section id "0".
 */
public class CustomCeSectionModel {

    private String sectionId;
    private String subjectName;
    private String subjectID;
    private String queTypeId;
    private String totalQuestion;
    private String sectionName;

    public CustomCeSectionModel(String sectionId, String subjectName, String subjectID,
                                String queTypeId, String totalQuestion, String sectionName) {
        this.sectionId = sectionId;
        this.subjectName = subjectName;
        this.subjectID = subjectID;
        this.queTypeId = queTypeId;
        this.totalQuestion = totalQuestion;
        this.sectionName = sectionName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getQueTypeId() {
        return queTypeId;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public String getSectionName() {
        return sectionName;
    }
}
