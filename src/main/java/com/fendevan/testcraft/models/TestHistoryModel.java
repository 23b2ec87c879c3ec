/*
 * Carries one test's name, marks and subject as strings, each starting as "" so a getter returns
 * an empty string rather than null until a setter runs.
 */
package com.fendevan.testcraft.models;

public class TestHistoryModel {
    private String TestName = "", Marks = "", subject="";

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getMarks() {
        return Marks;
    }

    public void setMarks(String marks) {
        Marks = marks;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
