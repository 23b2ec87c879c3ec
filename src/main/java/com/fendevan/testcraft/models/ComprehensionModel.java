/*
 * Holds one question as Serializable String fields plus a list of AnswerModel entries, each field
 * null until its setter runs. Every value, Marks and Isimportant included, is kept as text with no
 * parsing or checks, so code that needs a number or a flag must convert it itself.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class ComprehensionModel implements Serializable {
    private String PK_QuestionID;
    private String QueType;
    private String Title;
    private String Explaination;
    private String Hint;
    private String Hintmore;
    /**
     * This Answer is separate from the Answer field of each AnswerModel in listAnswer; setting one
     * never updates the other.
     */
    private String Answer;
    private String ContentTop;
    private String Isimportant;
    private String Marks;
    private String Remarks;

    public String getPK_QuestionID() {
        return PK_QuestionID;
    }

    public void setPK_QuestionID(String PK_QuestionID) {
        this.PK_QuestionID = PK_QuestionID;
    }

    public String getQueType() {
        return QueType;
    }

    public void setQueType(String queType) {
        QueType = queType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getExplaination() {
        return Explaination;
    }

    public void setExplaination(String explaination) {
        Explaination = explaination;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String hint) {
        Hint = hint;
    }

    public String getHintmore() {
        return Hintmore;
    }

    public void setHintmore(String hintmore) {
        Hintmore = hintmore;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getContentTop() {
        return ContentTop;
    }

    public void setContentTop(String contentTop) {
        ContentTop = contentTop;
    }

    public String getIsimportant() {
        return Isimportant;
    }

    public void setIsimportant(String isimportant) {
        Isimportant = isimportant;
    }

    /**
     * Declared among the accessors but an ordinary instance field; the setter keeps the caller's
     * list, not a copy, and serialization writes each AnswerModel in it along with the question.
     */
    private List<AnswerModel> listAnswer;

    public List<AnswerModel> getListAnswer() {
        return listAnswer;
    }

    public void setListAnswer(List<AnswerModel> listAnswer) {
        this.listAnswer = listAnswer;
    }

    public String getMarks() {
        return Marks;
    }

    public void setMarks(String marks) {
        Marks = marks;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
