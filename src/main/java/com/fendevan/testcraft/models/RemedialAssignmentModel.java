/*
 * Bundles one test attempt's summary as eleven String fields plus a list of RemedialVideoModel
 * entries, with plain pass-through accessors. It does not implement Serializable, unlike several
 * sibling models.
 */
package com.fendevan.testcraft.models;

import java.util.List;

public class RemedialAssignmentModel {
    /**
     * Every String field starts as an empty string rather than null, so reading one before any
     * setter runs gives "" and string methods on it do not throw; a setter can still store null.
     */
    private String TestID = "";
    private String TestStudentID = "";
    private String TestName = "";
    /**
     * Marks are Strings. For example, TotalMark "50" and TestObtainMark "35" must be parsed before
     * computing a percentage, and Integer.parseInt on the default "" throws NumberFormatException.
     */
    private String TotalMark = "";
    private String TestObtainMark = "";
    private String ExamStatus = "";
    private String ExamStatusID = "";
    private String TestDate = "";
    private String TestBy = "";
    private String Status = "";
    private String Count = "";
    /**
     * The list has no initializer, so unlike the String fields it is null until
     * setListRemedialVideo runs; check it before iterating.
     */
    private List<RemedialVideoModel> listRemedialVideo;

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

    public String getTestBy() {
        return TestBy;
    }

    public void setTestBy(String testBy) {
        TestBy = testBy;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public List<RemedialVideoModel> getListRemedialVideo() {
        return listRemedialVideo;
    }

    public void setListRemedialVideo(List<RemedialVideoModel> listRemedialVideo) {
        this.listRemedialVideo = listRemedialVideo;
    }
}
