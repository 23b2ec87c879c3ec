/*
 * Plain holder of three strings with getters and setters. Nothing is parsed or checked, so marks
 * and grade stay as given and unset fields read null.
 */
package com.fendevan.testcraft.models;

/**
 * One attempt at a homework revision topic: its number, marks and grade.
 */
public class AttemptModel {

    private String attemptNo;
    private String marks;
    private String grade;

    public String getAttemptNo() {
        return attemptNo;
    }

    public void setAttemptNo(String attemptNo) {
        this.attemptNo = attemptNo;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
