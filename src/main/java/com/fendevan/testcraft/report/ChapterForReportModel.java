/*
 * Holds one chapter row of the chapter progress report as plain strings, set and read through
 * paired accessors with no checks or conversion. ChapterListAdapter reads the chapter name,
 * percent, chapter id and mind-map value from it.
 */
package com.fendevan.testcraft.report;

public class ChapterForReportModel {

    /**
     * ChapterListAdapter appends this after the server base and "upload/" to build the URL of the
     * mind-map image.
     */
    private String MindMap;
    private String AcademicYear;
    private String BoardID;
    private String SemSubBregId;
    private String DivisionId;
    /**
     * Passed on as the "chapterId" extra when the chapter's row is tapped.
     */
    private String ChepID;
    private String SemID;
    private String ChapName;
    /**
     * ChapterListAdapter calls isEmpty on this and parses a non-empty value with Integer.valueOf,
     * so it must not be null and should hold an integer string.
     */
    private String ChapPer;

    public String getMindMap() {
        return MindMap;
    }

    public void setMindMap(String mindMap) {
        MindMap = mindMap;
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

    public String getSemID() {
        return SemID;
    }

    public void setSemID(String semID) {
        SemID = semID;
    }

    public String getChapName() {
        return ChapName;
    }

    public void setChapName(String chapName) {
        ChapName = chapName;
    }

    public String getChapPer() {
        return ChapPer;
    }

    public void setChapPer(String chapPer) {
        ChapPer = chapPer;
    }
}
