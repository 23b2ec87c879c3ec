package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

/**
 * One timetable row (a lecture time or a break) with that slot's lectures for every day.
 * Serializable because TimeTableActivity caches the rows with InternalStorage.
 */
public class TimeSlotModel implements Serializable {

    private String LecTime;
    private String Sbreak;
    private List<TimeSubjectModel> ListSubject;
    private String TimeFrom;
    private String TimeTo;

    public String getLecTime() {
        return LecTime;
    }

    public void setLecTime(String lecTime) {
        LecTime = lecTime;
    }

    public String getSbreak() {
        return Sbreak;
    }

    public void setSbreak(String sbreak) {
        Sbreak = sbreak;
    }

    public List<TimeSubjectModel> getListSubject() {
        return ListSubject;
    }

    public void setListSubject(List<TimeSubjectModel> listSubject) {
        ListSubject = listSubject;
    }

    public void setTimeFrom(String timeFrom) {
        TimeFrom = timeFrom;
    }

    public void setTimeTo(String timeTo) {
        TimeTo = timeTo;
    }
}
