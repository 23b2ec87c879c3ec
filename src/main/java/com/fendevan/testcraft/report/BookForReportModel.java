/*
 * Plain holder for one row of the book progress reply. Each field keeps the JSON string from the
 * key of the same name; BookForReportActivity sets the fields and BookListAdapter reads them.
 */
package com.fendevan.testcraft.report;

public class BookForReportModel {
    private String AcademicYear;
    private String BoardID;
    private String SemSubBregId;
    private String DivisionId;
    /**
     * Passed on as the bookId extra when a row is tapped, and sent back as BookId by
     * ChapterForReportActivity.
     */
    private String Bookid;
    private String SemID;
    private String BookName;
    /**
     * Progress percentage as text; BookListAdapter parses it with Integer.valueOf, so it must be a
     * whole number such as "40", not "40.5" or empty.
     */
    private String Per;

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

    public String getBookid() {
        return Bookid;
    }

    public void setBookid(String bookid) {
        Bookid = bookid;
    }

    public String getSemID() {
        return SemID;
    }

    public void setSemID(String semID) {
        SemID = semID;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getPer() {
        return Per;
    }

    public void setPer(String per) {
        Per = per;
    }
}
