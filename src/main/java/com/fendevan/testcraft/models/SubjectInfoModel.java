/*
 * A Serializable holder of nine String fields: SubjectID, ID, subject and teacher names, board,
 * degree, stream, Std and status, each passed through its accessor unchanged.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class SubjectInfoModel implements Serializable {

    /**
     * All fields start as "" instead of null, so reading before any setter runs gives an empty
     * string. A setter passed null still stores null, so the field is no longer guaranteed
     * non-null once any setter has run.
     */
    private String SubjectID = "";
    /**
     * SubjectID and ID are separate fields with no link between them; setting one leaves the other
     * as it was.
     */
    private String ID = "";
    private String SubjectName = "";
    private String TeacherName = "";
    private String Board = "";
    private String Degree = "";
    private String Stream = "";
    private String Std = "";
    private String Status = "";

    public String getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(String subjectID) {
        SubjectID = subjectID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getBoard() {
        return Board;
    }

    public void setBoard(String board) {
        Board = board;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public String getStream() {
        return Stream;
    }

    public void setStream(String stream) {
        Stream = stream;
    }

    public String getStd() {
        return Std;
    }

    public void setStd(String std) {
        Std = std;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
