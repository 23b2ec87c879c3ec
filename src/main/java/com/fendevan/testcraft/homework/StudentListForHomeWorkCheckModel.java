/*
 * Holds one student's entry in a homework checking list. Every value, ids and the count included,
 * is kept as a String with an unchecked getter and setter, so any of them is null until set.
 * TeacherResultDeclareStudentHomeworkAdapter shows the name and status and passes the ids on when
 * a row is opened.
 */
package com.fendevan.testcraft.homework;

public class StudentListForHomeWorkCheckModel {
    private String TestID;

    public String getTestID() {
        return TestID;
    }

    public void setTestID(String TestID) {
        this.TestID = TestID;
    }


    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    private String PK_Test_Student_ID;

    public String getPK_Test_Student_ID() {
        return PK_Test_Student_ID;
    }

    public void setPK_Test_Student_ID(String PK_Test_Student_ID) {
        this.PK_Test_Student_ID = PK_Test_Student_ID;
    }

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }


    /**
     * The adapter compares Status with "Start" to decide whether a row can be opened, so it must
     * be non-null before binding.
     */
    private String Status;
    private String StatusID;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getStatusID() {
        return StatusID;
    }

    public void setStatusID(String StatusID) {
        this.StatusID = StatusID;
    }


    private String ChatCount;

    public String getChatCount() {
        return ChatCount;
    }

    public void setChatCount(String ChatCount) {
        this.ChatCount = ChatCount;
    }




}
