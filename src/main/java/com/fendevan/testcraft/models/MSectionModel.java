package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * Serializable bean for one test section: its ID, name, Ques_type, Type, MarkEach, Question,
 * TotalMarks and OutOfQuestion, eight strings that start null. Because none of the fields is
 * transient, serializing an instance carries all eight values.
 */
public class MSectionModel implements Serializable {

    private String PK_SectionID;
    private String Name;
    private String Ques_type;
    private String Type;
    /**
     * MarkEach, Question and TotalMarks are unrelated strings, so nothing here derives the total;
     * a section with MarkEach "2" and Question "10" keeps whatever TotalMarks was set rather than
     * a computed "20".
     */
    private String MarkEach;
    private String Question;
    private String TotalMarks;
    /**
     * OutOfQuestion is stored as a string, so a caller that compares it with a count must parse it
     * first.
     */
    private String OutOfQuestion;

    public String getPK_SectionID() {
        return PK_SectionID;
    }

    public void setPK_SectionID(String PK_SectionID) {
        this.PK_SectionID = PK_SectionID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getQues_type() {
        return Ques_type;
    }

    public void setQues_type(String Ques_type) {
        this.Ques_type = Ques_type;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getMarkEach() {
        return MarkEach;
    }

    public void setMarkEach(String markEach) {
        MarkEach = markEach;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        TotalMarks = totalMarks;
    }

    public String getOutOfQuestion() {
        return OutOfQuestion;
    }

    public void setOutOfQuestion(String outOfQuestion) {
        OutOfQuestion = outOfQuestion;
    }
}
