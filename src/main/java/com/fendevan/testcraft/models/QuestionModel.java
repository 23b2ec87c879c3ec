/*
 * Carries one question's data as a mutable bean: mostly String fields, a Boolean selection flag,
 * and three nested lists of answer, comprehension and match-the-following models. Every accessor
 * reads or writes its field directly, with no validation, conversion or copying, so callers share
 * whatever list they pass in or read out. The class implements Serializable without declaring a
 * serialVersionUID, so the runtime derives one from the class shape, and adding, removing or
 * retyping a field makes previously serialized instances fail to deserialize.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing works only if the List objects in the three list fields, and every element in them,
 * are themselves serializable; otherwise writeObject throws NotSerializableException.
 */
public class QuestionModel implements Serializable {
    private String PK_QuestionID;
    private String QueType;
    private String Title;
    private String Explaination;
    private String Hint;
    private String Hintmore;
    private String Answer;
    private String ContentTop;
    private String Remarks;
    /**
     * Marks, QueNo and QueObtainMark are held as text, so any arithmetic on them needs parsing
     * first; nothing here checks that they hold digits.
     */
    private String Marks;
    private String IsOR;
    private String Isimportant;
    private String GAnswer;
    private List<AnswerModel> listAnswer;
    private List<ComprehensionModel> listComprehension;
    private List<MatchTheFollowingModel> listMtfQuestion;
    private String QueNo;
    /**
     * A boxed Boolean that starts null, not false, so getSelected can return null and unboxing
     * that into a boolean throws NullPointerException.
     */
    private Boolean isSelected;
    private String edtTextAnswer;
    private String isTrueFalseSelected;
    /**
     * The only field with an initializer: visited starts as the string "0", while every other
     * field starts null until its setter runs.
     */
    private String visited = "0";
    private String QueObtainMark;

    public String getQueObtainMark() {
        return QueObtainMark;
    }

    public void setQueObtainMark(String queObtainMark) {
        QueObtainMark = queObtainMark;
    }

    public String getVisited() {
        return visited;
    }

    public void setVisited(String visited) {
        this.visited = visited;
    }

    public String getGAnswer() {
        return GAnswer;
    }

    public void setGAnswer(String GAnswer) {
        this.GAnswer = GAnswer;
    }

    /**
     * Named getSelected/setSelected rather than after the field isSelected, and returns the stored
     * Boolean as is, including null.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public String getQueNo() {
        return QueNo;
    }

    public void setQueNo(String queNo) {
        QueNo = queNo;
    }

    public String getEdtTextAnswer() {
        return edtTextAnswer;
    }

    public void setEdtTextAnswer(String edtTextAnswer) {
        this.edtTextAnswer = edtTextAnswer;
    }

    public String getIsTrueFalseSelected() {
        return isTrueFalseSelected;
    }

    public void setIsTrueFalseSelected(String isTrueFalseSelected) {
        this.isTrueFalseSelected = isTrueFalseSelected;
    }

    public String getIsimportant() {
        return Isimportant;
    }

    public void setIsimportant(String Isimportant) {
        this.Isimportant = Isimportant;
    }

    public List<MatchTheFollowingModel> getListMtfQuestion() {
        return listMtfQuestion;
    }

    public void setListMtfQuestion(List<MatchTheFollowingModel> listMtfQuestion) {
        this.listMtfQuestion = listMtfQuestion;
    }

    public String getIsOR() {
        return IsOR;
    }

    public void setIsOR(String isOR) {
        IsOR = isOR;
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

    /**
     * Returns the stored list reference itself, so adding to or clearing the result changes this
     * question's list; it is null until setListAnswer is called.
     */
    public List<AnswerModel> getListAnswer() {
        return listAnswer;
    }

    public void setListAnswer(List<AnswerModel> listAnswer) {
        this.listAnswer = listAnswer;
    }

    public List<ComprehensionModel> getListComprehension() {
        return listComprehension;
    }

    public void setListComprehension(List<ComprehensionModel> listComprehension) {
        this.listComprehension = listComprehension;
    }
}
