/*
 * Holds one row of user id, name, test status id and status text, unique id, test-student id and
 * TA, all as strings. Fields are public and start as "", so code can read or write them directly
 * as well as through the getters and setters. A value is null only if something assigns null.
 */
package com.fendevan.testcraft.models;

public class TestStudentModel {
    public String UserID = "", Name = "", TestStatusID = "", TestStatus = "", UniqueID = "", testStudentID = "", TA = "";

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTestStatusID() {
        return TestStatusID;
    }

    public void setTestStatusID(String testStatusID) {
        TestStatusID = testStatusID;
    }

    public String getTestStatus() {
        return TestStatus;
    }

    public void setTestStatus(String testStatus) {
        TestStatus = testStatus;
    }

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String uniqueID) {
        UniqueID = uniqueID;
    }

    public String getTestStudentID() {
        return testStudentID;
    }

    public void setTestStudentID(String testStudentID) {
        this.testStudentID = testStudentID;
    }

    public String getTA() {
        return TA;
    }

    /**
     * The this. prefix is needed because the parameter has the same name as the field.
     */
    public void setTA(String TA) {
        this.TA = TA;
    }
}
