/*
 * Bean for one assignment entry that holds test and record IDs, name, marks, exam status, dates,
 * TestBy, a flag, type, submission date and test time, plus a list of MyVideo items. String fields
 * start as empty strings except TestTime, which starts as "00:00:00", while the list starts null
 * until setListMyVideo is called. Every accessor reads or replaces its field directly, with no
 * parsing.
 */
package com.fendevan.testcraft.models;

import java.util.List;

public class MyVideoassignmentModel {
    private String ID = "";
    private String TestID = "";
    private String TestStudentID = "";
    private String TestName = "";
    /**
     * TotalMark and TestObtainMark are strings, so comparing or summing them needs parsing; the
     * empty default would make Integer.parseInt throw NumberFormatException.
     */
    private String TotalMark = "";
    private String TestObtainMark = "";
    /**
     * ExamStatus and ExamStatusID are set independently, so the text and the ID can disagree if
     * only one is updated.
     */
    private String ExamStatus = "";
    private String ExamStatusID = "";
    private String TestDate = "";
    private String CreatedDate = "";
    private String TestBy = "";
    private String flag = "";

    private String HomeWorkSubmissionDate = "";
    private String TypeID = "";
    /**
     * TestTime defaults to "00:00:00" rather than empty, so splitting it on ':' gives three zero
     * parts even when no value was set, whereas "" would give a single empty part.
     */
    private String TestTime = "00:00:00";

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTestID() {
        return TestID;
    }

    public void setTestID(String testID) {
        TestID = testID;
    }

    public String getTestStudentID() {
        return TestStudentID;
    }

    public void setTestStudentID(String testStudentID) {
        TestStudentID = testStudentID;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getTotalMark() {
        return TotalMark;
    }

    public void setTotalMark(String totalMark) {
        TotalMark = totalMark;
    }

    public String getTestObtainMark() {
        return TestObtainMark;
    }

    public void setTestObtainMark(String testObtainMark) {
        TestObtainMark = testObtainMark;
    }

    public String getExamStatus() {
        return ExamStatus;
    }

    public void setExamStatus(String examStatus) {
        ExamStatus = examStatus;
    }

    public String getExamStatusID() {
        return ExamStatusID;
    }

    public void setExamStatusID(String examStatusID) {
        ExamStatusID = examStatusID;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String testDate) {
        TestDate = testDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTestBy() {
        return TestBy;
    }

    public void setTestBy(String testBy) {
        TestBy = testBy;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTestTime() {
        return TestTime;
    }

    public void setTestTime(String testTime) {
        TestTime = testTime;
    }

    public String getHomeWorkSubmissionDate() {
        return HomeWorkSubmissionDate;
    }

    public void setHomeWorkSubmissionDate(String homeWorkSubmissionDate) {
        HomeWorkSubmissionDate = homeWorkSubmissionDate;
    }

    /**
     * This field is declared after the accessors but is an ordinary field; with no initializer,
     * getListMyVideo returns null, not an empty list, until a list is set. The list is kept by
     * reference, so later changes made by the caller show up here.
     */
    private List<MyVideo> listMyVideo;

    public List<MyVideo> getListMyVideo() {
        return listMyVideo;
    }

    public void setListMyVideo(List<MyVideo> listMyVideo) {
        this.listMyVideo = listMyVideo;
    }
}
