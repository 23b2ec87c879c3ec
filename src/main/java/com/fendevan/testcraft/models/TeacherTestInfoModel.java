/*
 * Holds the details of one teacher test: name, id, type, mark, dates, difficulty, text flags such
 * as NegativeMarking, IsTimeBase and isonline, status fields, a draft flag and two attempt
 * counters. Most values are Strings that start null and are stored and returned untouched. The
 * draft flag is a boolean that defaults to false, and the two counters are ints that default to 0.
 * Because the class is Serializable, every field, including the boolean and the ints, is written
 * with the instance.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class TeacherTestInfoModel implements Serializable {

    private String Name;
    private String TestID;
    private String TestType;
    /**
     * Stored as text, so a value such as 2.5 or an empty string passes through unchanged; numeric
     * use needs parsing first.
     */
    private String Mark;
    private String Due;
    private String DifficultyLevel;
    private String CreatedDate;
    private String TestDate;
    /**
     * Flag-like values such as this one are Strings, not booleans, so callers must compare text
     * and handle null.
     */
    private String NegativeMarking;
    private String IsTimeBase;
    private String isonline;
    private String directevalution;
    private String isDeclare;
    private String CEExamId;
    private String IsMutiTeacherTest;
    private String TestStatus;
    private String CompletedChecked;
    private String Evaluation;


    /**
     * Read through both isDraftMode and getDraftMode, which return this same field. setDraftMode
     * is its only setter, so either getter reflects what was last set.
     */
    private boolean DraftMode;

    /**
     * Text like the other values, so summing or comparing totals needs parsing first.
     */
    private String total;

    public boolean isDraftMode() {
        return DraftMode;
    }

    public String getTestStatus() {
        return TestStatus;
    }

    public void setTestStatus(String testStatus) {
        this.TestStatus = testStatus;
    }

    public String getIsMutiTeacherTest() {
        return IsMutiTeacherTest;
    }

    public void setIsMutiTeacherTest(String isMutiTeacherTest) {
        this.IsMutiTeacherTest = isMutiTeacherTest;
    }


    public String getCEExamId() {
        return CEExamId;
    }

    public void setCEExamId(String CEExamId) {
        this.CEExamId = CEExamId;
    }

    public String getDue() {
        return Due;
    }

    /**
     * Assigns without this., which works because the lower-case parameter due does not shadow the
     * field Due.
     */
    public void setDue(String due) {
        Due = due;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCompletedChecked() {
        return CompletedChecked;
    }

    /**
     * Written without this. for the same reason: the parameter's lower-case name differs from the
     * field CompletedChecked.
     */
    public void setCompletedChecked(String completedChecked) {
        CompletedChecked = completedChecked;
    }

    public String getEvaluation() {
        return Evaluation;
    }

    public void setEvaluation(String evaluation) {
        Evaluation = evaluation;
    }

    public String getDirectevalution() {
        return directevalution;
    }

    public void setDirectevalution(String directevalution) {
        this.directevalution = directevalution;
    }

    public String getIsDeclare() {
        return isDeclare;
    }

    public void setIsDeclare(String isDeclare) {
        this.isDeclare = isDeclare;
    }

    public String getTestID() {
        return TestID;
    }

    public void setTestID(String TestID) {
        this.TestID = TestID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String TestType) {
        this.TestType = TestType;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String Mark) {
        this.Mark = Mark;
    }

    public String getDifficultyLevel() {
        return DifficultyLevel;
    }

    public void setDifficultyLevel(String DifficultyLevel) {
        this.DifficultyLevel = DifficultyLevel;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String TestDate) {
        this.TestDate = TestDate;
    }

    public String getNegativeMarking() {
        return NegativeMarking;
    }

    public void setNegativeMarking(String NegativeMarking) {
        this.NegativeMarking = NegativeMarking;
    }

    public String getIsTimeBase() {
        return IsTimeBase;
    }

    public void setIsTimeBase(String IsTimeBase) {
        this.IsTimeBase = IsTimeBase;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    /**
     * Declared after earlier methods but still ordinary instance fields that are 0 at
     * construction; where a field sits in the class body does not change its default.
     */
    private int Attempt;
    private int Inprogress;

    public int getAttempt() {
        return Attempt;
    }

    /**
     * Accepts any int, negatives included; no range check is made.
     */
    public void setAttempt(int attempt) {
        this.Attempt = attempt;

    }

    public int getInprogress() {
        return Inprogress;
    }

    public void setInprogress(int inprogress) {
        this.Inprogress = inprogress;

    }

    public boolean getDraftMode() {
        return DraftMode;
    }

    public void setDraftMode(boolean draftMode) {
        this.DraftMode = draftMode;

    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }
}
