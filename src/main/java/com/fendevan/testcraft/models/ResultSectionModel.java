/*
 * A Serializable record of one section's result: ten String fields covering IDs, name, question
 * counts and marks, all passed through unchanged and null until set.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class ResultSectionModel implements Serializable {
    private String SecID;
    private String TestID;
    private String Name;
    /**
     * Marks and TotalMarks are separate fields set independently; nothing here computes or
     * compares one from the other.
     */
    private String Marks;
    /**
     * The counts are independent strings. For example, TotalQue "10", AttampQue "8", CorrectQue
     * "6" and IncorrectAns "2" are stored as given, so any check that they add up has to happen in
     * the caller after parsing.
     */
    private String TotalQue;
    private String TotalMarks;
    private String AttampQue;
    private String IncorrectAns;
    private String CorrectQue;
    private String GotMarks;

    public String getSecID() {
        return SecID;
    }

    public void setSecID(String secID) {
        SecID = secID;
    }

    public String getTestID() {
        return TestID;
    }

    public void setTestID(String testID) {
        TestID = testID;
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

    public String getTotalQue() {
        return TotalQue;
    }

    public void setTotalQue(String totalQue) {
        TotalQue = totalQue;
    }

    public String getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        TotalMarks = totalMarks;
    }

    public String getAttampQue() {
        return AttampQue;
    }

    public void setAttampQue(String attampQue) {
        AttampQue = attampQue;
    }

    public String getIncorrectAns() {
        return IncorrectAns;
    }

    public void setIncorrectAns(String incorrectAns) {
        IncorrectAns = incorrectAns;
    }

    public String getCorrectQue() {
        return CorrectQue;
    }

    public void setCorrectQue(String correctQue) {
        CorrectQue = correctQue;
    }

    public String getGotMarks() {
        return GotMarks;
    }

    public void setGotMarks(String gotMarks) {
        GotMarks = gotMarks;
    }
}
