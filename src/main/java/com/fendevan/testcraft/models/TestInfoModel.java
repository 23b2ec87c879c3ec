/*
 * Stores a test's summary values, all as strings, behind plain getters and setters. It implements
 * Serializable so an instance can be passed on by Java serialization. Nothing converts or checks
 * the values, so marks, dates, ids and yes/no flags alike keep the exact text they were set to.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class TestInfoModel implements Serializable {
    /**
     * Only TestTime has a starting value, "00:00:00"; every other field in this declaration starts
     * null, so callers reading before a setter runs must handle null. Marks are text, so "7" and
     * "10" mean 7 out of 10 only after parsing, for example with Integer.parseInt.
     */
    private String TestName, SubjectName, Level, TestType, TestDate, Duration, EndDate, TeacherName, TestStatusID, TestObtainMark, TestMark, ExamStatus, FK_TestID, IsTimeBase, Isonline, TestTime = "00:00:00",
    CEExamId, isDeclare,uploadcheck;

    /**
     * Declared apart from the others, but it also starts null.
     */
    private String directevalution;

    public String getUploadcheck() {
        return uploadcheck;
    }

    public void setUploadcheck(String uploadcheck) {
        this.uploadcheck = uploadcheck;
    }

    public String getCEExamId() {
        return CEExamId;
    }

    public void setCEExamId(String CEExamId) {
        this.CEExamId = CEExamId;
    }

    /**
     * The backing field begins with a lowercase letter, unlike its neighbours. The getter hides
     * that difference from callers.
     */
    public String getIsDeclare() {
        return isDeclare;
    }

    public void setIsDeclare(String isDeclare) {
        this.isDeclare = isDeclare;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String testDate) {
        TestDate = testDate;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getTestStatusID() {
        return TestStatusID;
    }

    public void setTestStatusID(String testStatusID) {
        TestStatusID = testStatusID;
    }

    public String getTestObtainMark() {
        return TestObtainMark;
    }

    public void setTestObtainMark(String testObtainMark) {
        TestObtainMark = testObtainMark;
    }

    public String getTestMark() {
        return TestMark;
    }

    public void setTestMark(String testMark) {
        TestMark = testMark;
    }

    public String getExamStatus() {
        return ExamStatus;
    }

    public void setExamStatus(String examStatus) {
        ExamStatus = examStatus;
    }

    public String getFK_TestID() {
        return FK_TestID;
    }

    public void setFK_TestID(String FK_TestID) {
        this.FK_TestID = FK_TestID;
    }

    public String getIsTimeBase() {
        return IsTimeBase;
    }

    public void setIsTimeBase(String isTimeBase) {
        IsTimeBase = isTimeBase;
    }

    /**
     * Returns Isonline exactly as stored; no conversion to a boolean is done.
     */
    public String getIsonline() {
        return Isonline;
    }

    public void setIsonline(String isonline) {
        Isonline = isonline;
    }

    /**
     * Returns "00:00:00" until setTestTime runs, and null if setTestTime was given null.
     */
    public String getTestTime() {
        return TestTime;
    }

    public void setTestTime(String testTime) {
        this.TestTime = testTime;
    }

    public String getDirectevalution() {
        return directevalution;
    }

    public void setDirectevalution(String directevalution) {
        this.directevalution = directevalution;
    }
}
