/*
 * Holds one topic row of the chapter progress report as plain strings, with no checks or
 * conversion. TopicForReportActivity fills every field from the JSON key of the same name using
 * optString, so a field holds "" rather than null when its key is absent.
 */
package com.fendevan.testcraft.report;

public class TopicForReportModel {
    /**
     * StatusUpdatedByName and StatusUpdatedBy come from separate keys and are stored
     * independently; nothing here keeps them consistent.
     */
    private String StatusUpdatedByName;
    private String AcademicYear;
    private String BoardID;
    private String SemSubBregId;
    private String DivisionId;
    private String ChepID;
    private String TopicId;
    private String SemID;
    private String TopicName;
    /**
     * The field names keep the response keys' casing and underscores. Because the setter
     * parameters share these names, the setters below must assign through this.
     */
    private String FK_Syllabus_Progress_Breg_Id;
    private String PK_Syllabus_Progress_Topic_Breg_Id;
    /**
     * Stored as whatever text the "Status" key held, for example "" when the key is missing.
     */
    private String Status;
    private String StatusUpdatedBy;

    public String getStatusUpdatedByName() {
        return StatusUpdatedByName;
    }

    public void setStatusUpdatedByName(String statusUpdatedByName) {
        StatusUpdatedByName = statusUpdatedByName;
    }

    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getBoardID() {
        return BoardID;
    }

    public void setBoardID(String boardID) {
        BoardID = boardID;
    }

    public String getSemSubBregId() {
        return SemSubBregId;
    }

    public void setSemSubBregId(String semSubBregId) {
        SemSubBregId = semSubBregId;
    }

    public String getDivisionId() {
        return DivisionId;
    }

    public void setDivisionId(String divisionId) {
        DivisionId = divisionId;
    }

    public String getChepID() {
        return ChepID;
    }

    public void setChepID(String chepID) {
        ChepID = chepID;
    }

    public String getTopicId() {
        return TopicId;
    }

    public void setTopicId(String topicId) {
        TopicId = topicId;
    }

    public String getSemID() {
        return SemID;
    }

    public void setSemID(String semID) {
        SemID = semID;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

    public String getFK_Syllabus_Progress_Breg_Id() {
        return FK_Syllabus_Progress_Breg_Id;
    }

    public void setFK_Syllabus_Progress_Breg_Id(String FK_Syllabus_Progress_Breg_Id) {
        this.FK_Syllabus_Progress_Breg_Id = FK_Syllabus_Progress_Breg_Id;
    }

    public String getPK_Syllabus_Progress_Topic_Breg_Id() {
        return PK_Syllabus_Progress_Topic_Breg_Id;
    }

    public void setPK_Syllabus_Progress_Topic_Breg_Id(String PK_Syllabus_Progress_Topic_Breg_Id) {
        this.PK_Syllabus_Progress_Topic_Breg_Id = PK_Syllabus_Progress_Topic_Breg_Id;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusUpdatedBy() {
        return StatusUpdatedBy;
    }

    public void setStatusUpdatedBy(String statusUpdatedBy) {
        StatusUpdatedBy = statusUpdatedBy;
    }


}
