/*
 * Carries one teacher homework record: a test key, eight foreign-key fields, names, status and
 * evaluation text, counts and two created-date values. Every field is a String that starts null,
 * and each getter and setter stores and returns it untouched. Values that look numeric, such as
 * the row number, assign count and total, stay text, so sorting or summing them needs parsing by
 * the caller, and that parsing must allow for null. Unlike TeacherTestInfoModel, the class does
 * not implement Serializable.
 */
package com.fendevan.testcraft.models;

public class TeacherHomework {
    /**
     * Kept as text, so comparing two rows by this value is lexical: "10" sorts before "9" unless
     * it is parsed first.
     */
    private String rowNumber;
    /**
     * The key getters use an upper-case first letter, as in getPKTestID, while the fields start
     * with a lower-case p or f. Tools that derive property names from getters by the JavaBeans
     * rules therefore see PKTestID, not pKTestID.
     */
    private String pKTestID;
    private String fKAcademicYear;
    private String fKBoardID;
    private String fKBranchID;
    private String fKDegreeID;
    private String fKStreamID;
    private String fKSemID;
    private String fKSubjectID;
    private String fKTestTypeID;
    private String testName;
    private String testType;
    private String userID;
    /**
     * Its accessors keep the same mixed casing, getCreatedByUSer and setCreatedByUSer, so callers
     * must use that exact spelling.
     */
    private String createdByUSer;
    private String createdDate;
    private String testStatus;
    private String streamName;
    private String semesterName;
    private String subjectName;
    /**
     * Text values with no check on their content; whatever the caller sets is returned as is.
     */
    private String completedChecked;
    private String evaluation;
    private String testAssignCount;
    /**
     * Separate from createdDate. The two are set independently, and nothing here keeps them in
     * step.
     */
    private String createdDate1;
    /**
     * Stored as text with no format check. A caller reading it as a number or a date must parse it
     * and handle null for an unset record.
     */
    private String Due;

    private String Total;

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public String getPKTestID() {
        return pKTestID;
    }

    public void setPKTestID(String pKTestID) {
        this.pKTestID = pKTestID;
    }

    public String getFKAcademicYear() {
        return fKAcademicYear;
    }

    public void setFKAcademicYear(String fKAcademicYear) {
        this.fKAcademicYear = fKAcademicYear;
    }

    public String getFKBoardID() {
        return fKBoardID;
    }

    public void setFKBoardID(String fKBoardID) {
        this.fKBoardID = fKBoardID;
    }

    public String getFKBranchID() {
        return fKBranchID;
    }

    public void setFKBranchID(String fKBranchID) {
        this.fKBranchID = fKBranchID;
    }

    public String getFKDegreeID() {
        return fKDegreeID;
    }

    public void setFKDegreeID(String fKDegreeID) {
        this.fKDegreeID = fKDegreeID;
    }

    public String getFKStreamID() {
        return fKStreamID;
    }

    public void setFKStreamID(String fKStreamID) {
        this.fKStreamID = fKStreamID;
    }

    public String getFKSemID() {
        return fKSemID;
    }

    public void setFKSemID(String fKSemID) {
        this.fKSemID = fKSemID;
    }

    public String getFKSubjectID() {
        return fKSubjectID;
    }

    public void setFKSubjectID(String fKSubjectID) {
        this.fKSubjectID = fKSubjectID;
    }

    public String getFKTestTypeID() {
        return fKTestTypeID;
    }

    public void setFKTestTypeID(String fKTestTypeID) {
        this.fKTestTypeID = fKTestTypeID;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCreatedByUSer() {
        return createdByUSer;
    }

    public void setCreatedByUSer(String createdByUSer) {
        this.createdByUSer = createdByUSer;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getSemesterName() {
        return semesterName;
    }

    public void setSemesterName(String semesterName) {
        this.semesterName = semesterName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getCompletedChecked() {
        return completedChecked;
    }

    public void setCompletedChecked(String completedChecked) {
        this.completedChecked = completedChecked;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getTestAssignCount() {
        return testAssignCount;
    }

    public void setTestAssignCount(String testAssignCount) {
        this.testAssignCount = testAssignCount;
    }

    public String getCreatedDate1() {
        return createdDate1;
    }

    public void setCreatedDate1(String createdDate1) {
        this.createdDate1 = createdDate1;
    }

    public String getDue() {
        return Due;
    }

    public void setDue(String Due) {
        this.Due = Due;
    }
    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }


}
