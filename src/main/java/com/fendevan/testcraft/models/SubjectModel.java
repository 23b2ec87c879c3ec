/*
 * A Serializable holder of a subject's placement. It keeps board, degree, stream, Sem and division
 * each as a display string next to a matching Id string, plus ID, Name and SubID. All thirteen
 * fields are Strings, start null and pass through their accessors unchanged.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class SubjectModel implements Serializable {
    private String ID;
    /**
     * Each name/Id pair, such as Board and BoardId, is written through two separate setters, and
     * nothing here keeps the pair consistent; changing Board alone leaves BoardId unchanged.
     */
    private String BoardId;
    private String Board;
    private String Degree;
    private String DegreeId;
    private String Stream;
    private String StreamId;
    private String Sem;
    private String SemId;
    private String Division;
    private String DivisionId;
    private String Name;
    /**
     * SubID is a String here but an Integer in Subject, so moving a value between the two classes
     * needs parsing or conversion.
     */
    private String SubID;

    public String getSubID() {
        return SubID;
    }

    public void setSubID(String subID) {
        SubID = subID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBoardId() {
        return BoardId;
    }

    public void setBoardId(String boardId) {
        BoardId = boardId;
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

    public String getDegreeId() {
        return DegreeId;
    }

    public void setDegreeId(String degreeId) {
        DegreeId = degreeId;
    }

    public String getStream() {
        return Stream;
    }

    public void setStream(String stream) {
        Stream = stream;
    }

    public String getStreamId() {
        return StreamId;
    }

    public void setStreamId(String streamId) {
        StreamId = streamId;
    }

    public String getSem() {
        return Sem;
    }

    public void setSem(String sem) {
        Sem = sem;
    }

    public String getSemId() {
        return SemId;
    }

    public void setSemId(String semId) {
        SemId = semId;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getDivisionId() {
        return DivisionId;
    }

    public void setDivisionId(String divisionId) {
        DivisionId = divisionId;
    }
}
