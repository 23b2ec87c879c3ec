package com.fendevan.testcraft.models;

/**
 * Mutable bean for one live cast session and the test linked to it, holding sixteen string fields,
 * each with a plain getter and setter. Flag-like values such as isStart, Active, TestActive and
 * isTestAttach are stored as strings, not booleans, so code that reads them compares text. No
 * field has an initial value, so each getter returns null until its setter is called.
 */
public class LiveCastModel {
    /**
     * id and TestActive share one declaration, but each is a separate field with its own
     * accessors.
     */
    private String id, TestActive;
    /**
     * These two describe the attached test and are stored apart from TestID and TestStudentID;
     * nothing in this class keeps the four consistent, so a caller that changes the test must set
     * each of them.
     */
    private String TestExamStatusID, TestisDeclare;
    private String Name;
    private String starttime;
    private String Type;
    /**
     * isStart and isStartName are separate fields, so changing one through its setter leaves the
     * other untouched; to keep them matching, a caller must update both.
     */
    private String isStart;
    private String isStartName;
    private String CreatedBy;

    /**
     * isTestAttach is not tied to TestID, so a test ID can be present while this flag says
     * otherwise, and the reverse.
     */
    private String isTestAttach;
    /**
     * CreatedById and CreatedBy are set independently; renaming the creator does not change the
     * ID.
     */
    private String CreatedById;
    private String Active;
    private String TestID;
    private String TestStudentID;
    /**
     * playback is a plain string with no format check, and it is null until set.
     */
    private String playback;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTestActive() {
        return TestActive;
    }
    public void setTestActive(String testActive) {
        TestActive = testActive;
    }
    public String getTestExamStatusID() {
        return TestExamStatusID;
    }
    public void setTestExamStatusID(String testExamStatusID) {
        TestExamStatusID = testExamStatusID;
    }
    public String getTestisDeclare() {
        return TestisDeclare;
    }
    public void setTestisDeclare(String testisDeclare) {
        TestisDeclare = testisDeclare;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getStarttime() {
        return starttime;
    }
    public void setStarttime(String starttime) { this.starttime = starttime; }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }
    public String getIsStart() {
        return isStart;
    }
    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }
    public String getIsStartName() {
        return isStartName;
    }
    public void setIsStartName(String isStartName) {
        this.isStartName = isStartName;
    }
    public String getCreatedBy() {
        return CreatedBy;
    }
    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }
    public String getIsTestAttach() {
        return isTestAttach;
    }
    public void setIsTestAttach(String isTestAttach) {
        this.isTestAttach = isTestAttach;
    }
    public String getCreatedById() {
        return CreatedById;
    }
    public void setCreatedById(String createdById) {
        CreatedById = createdById;
    }
    public String getActive() {
        return Active;
    }
    public void setActive(String active) {
        Active = active;
    }
    public String getTestID() {
        return TestID;
    }
    public void setTestID(String testID) {
        TestID = testID;
    }
    public String getTestStudentID() {
        return TestStudentID;
    }
    public void setTestStudentID(String testStudentID) {
        TestStudentID = testStudentID;
    }

    public String getPlayback() {
        return playback;
    }

    public void setPlayback(String playback) {
        this.playback = playback;
    }
}
