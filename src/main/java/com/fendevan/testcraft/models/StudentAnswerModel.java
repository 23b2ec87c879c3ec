/*
 * Holds one answer record as ten String fields, IsCurrect, GetMark, Answer and the rest, with
 * plain accessors. It does not implement Serializable.
 */
package com.fendevan.testcraft.models;

public class StudentAnswerModel {
    /**
     * Every field starts as "" rather than null, so a fresh instance can be read and concatenated
     * without null checks; a setter passed null still stores null.
     */
    private String IsCurrect = "";
    /**
     * GetMark and QuestionMark are strings, so a score such as GetMark "2" out of QuestionMark "4"
     * needs parsing before any arithmetic, and parsing the default "" throws
     * NumberFormatException.
     */
    private String GetMark = "";
    private String Answer = "";
    private String QuestionMark = "";
    private String MCQID = "";
    private String ContentTop = "";
    private String QuestionRemark = "";
    private String Pk_test_Ans_ID = "";
    private String TempQue_Type = "";
    private String MCQ_ANS = "";

    public String getMCQ_ANS() {
        return MCQ_ANS;
    }

    public void setMCQ_ANS(String MCQ_ANS) {
        this.MCQ_ANS = MCQ_ANS;
    }

    public String getIsCurrect() {
        return IsCurrect;
    }

    public void setIsCurrect(String isCurrect) {
        IsCurrect = isCurrect;
    }

    /**
     * Named getGetMark because the field itself is called GetMark.
     */
    public String getGetMark() {
        return GetMark;
    }

    public void setGetMark(String getMark) {
        GetMark = getMark;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getQuestionMark() {
        return QuestionMark;
    }

    public void setQuestionMark(String questionMark) {
        QuestionMark = questionMark;
    }

    public String getQuestionRemark() {
        return QuestionRemark;
    }

    public void setQuestionRemark(String questionRemark) {
        QuestionRemark = questionRemark;
    }

    public String getPk_test_Ans_ID() {
        return Pk_test_Ans_ID;
    }

    public void setPk_test_Ans_ID(String pk_test_Ans_ID) {
        Pk_test_Ans_ID = pk_test_Ans_ID;
    }

    public String getContentTop() {
        return ContentTop;
    }

    public void setContentTop(String contentTop) {
        ContentTop = contentTop;
    }

    public String getMCQID() {
        return MCQID;
    }

    public void setMCQID(String MCQID) {
        this.MCQID = MCQID;
    }

    public String getTempQue_Type() {
        return TempQue_Type;
    }

    public void setTempQue_Type(String tempQue_Type) {
        TempQue_Type = tempQue_Type;
    }
}
