/*
 * Holds one custom-test result row as plain strings, with a getter and setter per field and no
 * parsing or validation. Every field, including IDs, marks, dates and duration, is a String. All
 * fields start null except IsCECustomTest, which starts at "0". The result list adapter reads test
 * name, subject, obtained mark, exam status, created date, status ID, test ID, test-student ID,
 * duration and IsCECustomTest from it.
 */
package com.fendevan.testcraft.customtest;

public class CustomTestResultViewModel {
    /**
     * These fields stay null until set, and the adapter both concatenates them into labels and
     * calls equalsIgnoreCase on the status ID.
     */
    private String RowNumber, TestType, AcademicYear, PK_Test_Student_ID, PK_UserID, Name, FK_TestID, TestName,
            TestDate, TestTime, Duration, ExamStatus, TestStatusID, TestMark, TestObtainMark, TotalMark,
            Evaluation, PK_SubjectID,
            SubjectName, CreatedDate;

    /**
     * The "0" default makes the adapter take the non-CE screens unless a caller sets "1". Setting
     * null here would make the adapter's equalsIgnoreCase call on it throw.
     */
    private String IsCECustomTest = "0";

    public String getIsCECustomTest() {
        return IsCECustomTest;
    }

    public void setIsCECustomTest(String isCECustomTest) {
        IsCECustomTest = isCECustomTest;
    }


    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getTestType() {
        return TestType;
    }

    public void setTestType(String testType) {
        TestType = testType;
    }

    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getPK_Test_Student_ID() {
        return PK_Test_Student_ID;
    }

    public void setPK_Test_Student_ID(String PK_Test_Student_ID) {
        this.PK_Test_Student_ID = PK_Test_Student_ID;
    }

    public String getPK_UserID() {
        return PK_UserID;
    }

    public void setPK_UserID(String PK_UserID) {
        this.PK_UserID = PK_UserID;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The adapter forwards this value as the "testID" extra to every screen it opens.
     */
    public String getFK_TestID() {
        return FK_TestID;
    }

    public void setFK_TestID(String FK_TestID) {
        this.FK_TestID = FK_TestID;
    }

    public String getTestName() {
        return TestName;
    }

    public void setTestName(String testName) {
        TestName = testName;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String testDate) {
        TestDate = testDate;
    }

    public String getTestTime() {
        return TestTime;
    }

    public void setTestTime(String testTime) {
        TestTime = testTime;
    }

    /**
     * The adapter forwards this value under the "TestTime" extra, not the TestTime field.
     */
    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getExamStatus() {
        return ExamStatus;
    }

    public void setExamStatus(String examStatus) {
        ExamStatus = examStatus;
    }

    /**
     * The adapter compares this against "1" through "6" to choose the label and icon, and against
     * "2" alone to choose between the taking and result screens.
     */
    public String getTestStatusID() {
        return TestStatusID;
    }

    public void setTestStatusID(String testStatusID) {
        TestStatusID = testStatusID;
    }

    public String getTestMark() {
        return TestMark;
    }

    public void setTestMark(String testMark) {
        TestMark = testMark;
    }

    public String getTestObtainMark() {
        return TestObtainMark;
    }

    public void setTestObtainMark(String testObtainMark) {
        TestObtainMark = testObtainMark;
    }

    public String getTotalMark() {
        return TotalMark;
    }

    public void setTotalMark(String totalMark) {
        TotalMark = totalMark;
    }

    public String getEvaluation() {
        return Evaluation;
    }

    public void setEvaluation(String evaluation) {
        Evaluation = evaluation;
    }

    public String getPK_SubjectID() {
        return PK_SubjectID;
    }

    public void setPK_SubjectID(String PK_SubjectID) {
        this.PK_SubjectID = PK_SubjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

}
