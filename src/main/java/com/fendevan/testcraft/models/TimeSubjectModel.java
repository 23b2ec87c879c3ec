/*
 * Holds one day's lecture within a timetable slot: the day, subject, teacher, class and three
 * activity marks, all stored as the text they were set to.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * One lecture of a timetable slot on one day. Serializable because it travels inside TimeSlotModel's
 * cached list.
 */
public class TimeSubjectModel implements Serializable {

    /**
     * Day is plain text, so matching lectures by day compares strings exactly: "Mon" and "mon"
     * count as different days.
     */
    private String Day;
    private String Subject;
    private String TeacherName;
    private String Semester;
    private String Division;
    /**
     * These three activity marks are text, not booleans, so each is tested by string comparison.
     * Each stays null when never set.
     */
    private String IsClassWork;
    private String IsHomeWork;
    private String IsLiveCast;
    private String OpTeacherName;
    /**
     * These times belong to this lecture and are separate from the TimeFrom and TimeTo of the
     * TimeSlotModel that holds it. Setting one pair never updates the other.
     */
    private String TimeFrom;
    private String TimeTo;

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getSemester() {
        return Semester;
    }

    public void setSemester(String semester) {
        Semester = semester;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getIsClassWork() {
        return IsClassWork;
    }

    public void setIsClassWork(String isClassWork) {
        IsClassWork = isClassWork;
    }

    public String getIsHomeWork() {
        return IsHomeWork;
    }

    public void setIsHomeWork(String isHomeWork) {
        IsHomeWork = isHomeWork;
    }

    public String getIsLiveCast() {
        return IsLiveCast;
    }

    public void setIsLiveCast(String isLiveCast) {
        IsLiveCast = isLiveCast;
    }

    public void setOpTeacherName(String opTeacherName) {
        OpTeacherName = opTeacherName;
    }

    public void setTimeFrom(String timeFrom) {
        TimeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        TimeTo = timeTo;
    }
}
