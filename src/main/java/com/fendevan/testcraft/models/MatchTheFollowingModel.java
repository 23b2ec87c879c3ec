package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * Serializable row of a match-the-following question made of three groups: the Q_ fields, the A_
 * fields and the Student_Ans_ values. All ten fields are public strings that start empty, and each
 * also has a getter and setter that read or replace it directly.
 */
public class MatchTheFollowingModel implements Serializable {

    /**
     * Because the fields are public, code can assign them without the setters; any logic later
     * added to a setter would not see those writes.
     */
    public String Q_ID = "";
    /**
     * Q_matchID and A_matchID are plain strings; nothing here compares them, so deciding whether
     * two items match is left to callers.
     */
    public String Q_matchID = "";
    public String Q_Title = "";
    public String Q_ContentTop = "";
    public String A_ID = "";
    public String A_matchID = "";
    public String A_Title = "";
    public String A_ContentTop = "";
    /**
     * The student answer fields start empty, so an unanswered row looks the same as one whose
     * answer was set to the empty string.
     */
    public String Student_Ans_MatchID = "";
    public String Student_Ans_QID = "";

    public String getQ_ID() {
        return Q_ID;
    }

    public void setQ_ID(String q_ID) {
        Q_ID = q_ID;
    }

    public String getQ_matchID() {
        return Q_matchID;
    }

    public void setQ_matchID(String q_matchID) {
        Q_matchID = q_matchID;
    }

    public String getQ_Title() {
        return Q_Title;
    }

    public void setQ_Title(String q_Title) {
        Q_Title = q_Title;
    }

    public String getQ_ContentTop() {
        return Q_ContentTop;
    }

    public void setQ_ContentTop(String q_ContentTop) {
        Q_ContentTop = q_ContentTop;
    }

    public String getA_ID() {
        return A_ID;
    }

    public void setA_ID(String a_ID) {
        A_ID = a_ID;
    }

    public String getA_matchID() {
        return A_matchID;
    }

    public void setA_matchID(String a_matchID) {
        A_matchID = a_matchID;
    }

    public String getA_Title() {
        return A_Title;
    }

    public void setA_Title(String a_Title) {
        A_Title = a_Title;
    }

    public String getA_ContentTop() {
        return A_ContentTop;
    }

    public void setA_ContentTop(String a_ContentTop) {
        A_ContentTop = a_ContentTop;
    }

    public String getStudent_Ans_MatchID() {
        return Student_Ans_MatchID;
    }

    public void setStudent_Ans_MatchID(String student_Ans_MatchID) {
        Student_Ans_MatchID = student_Ans_MatchID;
    }

    public String getStudent_Ans_QID() {
        return Student_Ans_QID;
    }

    public void setStudent_Ans_QID(String student_Ans_QID) {
        Student_Ans_QID = student_Ans_QID;
    }
}
