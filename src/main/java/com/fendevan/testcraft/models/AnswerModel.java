/*
 * Holds one answer entry as plain String fields, read and written through matching getter and
 * setter pairs with no validation. It implements Serializable without declaring serialVersionUID,
 * so Java derives the stream version from the class shape, and adding, removing or retyping a
 * field makes previously serialized instances fail to load.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class AnswerModel implements Serializable {
    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly without going through the setters.
     */
    String title;
    String iscorrect;
    String ContentTop;
    String Answer;
    String A_Title;
    String A_ContentTop;
    String student_Answer;
    String MCQID;
    String isg;
    String isSelected;

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getIsg() {
        return isg;
    }

    public void setIsg(String isg) {
        this.isg = isg;
    }

    public String getMCQID() {
        return MCQID;
    }

    public void setMCQID(String MCQID) {
        this.MCQID = MCQID;
    }

    public String getStudent_Answer() {
        return student_Answer;
    }

    public void setStudent_Answer(String student_Answer) {
        this.student_Answer = student_Answer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIscorrect() {
        return iscorrect;
    }

    public void setIscorrect(String iscorrect) {
        this.iscorrect = iscorrect;
    }

    public String getContentTop() {
        return ContentTop;
    }

    /**
     * The field and the parameter differ only in case, which Java treats as distinct names;
     * renaming the parameter to ContentTop would make this a self-assignment that leaves the field
     * unchanged.
     */
    public void setContentTop(String contentTop) {
        ContentTop = contentTop;
    }

    public String getA_Title() {
        return A_Title;
    }

    public void setA_Title(String a_Title) {
        A_Title = a_Title;
    }

    public String getA_ContentTop() {
        return A_ContentTop;
    }

    public void setA_ContentTop(String a_ContentTop) {
        A_ContentTop = a_ContentTop;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
