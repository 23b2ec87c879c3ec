/*
 * Holds one subject section's settings as strings, read and written by CeSectionAdapter as the
 * user types. Counts, marks and section id default to "0", and question type fields, notes and
 * negative mark default to "". The adapter can therefore call equalsIgnoreCase and Integer.valueOf
 * on noOfQue and markPerQue without a null check.
 */
package com.fendevan.testcraft.cetypetest.create;

public class SubjectSectionModel {

    /**
     * id and name have no default and stay null until set; the adapter's label then shows the text
     * "null" for an unset name.
     */
    String id, name;
    String  noOfQue = "0",markPerQue="0",totalMark="0",sectionId="0",queType = "",
            queTypeId = "";
    String sectionNegativeMark = "";

    String notes ="";

    public String getSectionNegativeMark() {
        return sectionNegativeMark;
    }

    public void setSectionNegativeMark(String sectionNegativeMark) {
        this.sectionNegativeMark = sectionNegativeMark;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getQueType() {
        return queType;
    }

    public void setQueType(String queType) {
        this.queType = queType;
    }

    public String getQueTypeId() {
        return queTypeId;
    }

    public void setQueTypeId(String queTypeId) {
        this.queTypeId = queTypeId;
    }

    public String getNoOfQue() {
        return noOfQue;
    }

    public void setNoOfQue(String noOfQue) {
        this.noOfQue = noOfQue;
    }

    public String getMarkPerQue() {
        return markPerQue;
    }

    public void setMarkPerQue(String markPerQue) {
        this.markPerQue = markPerQue;
    }

    public String getTotalMark() {
        return totalMark;
    }

    /**
     * Stored as given; nothing here checks that it equals noOfQue times markPerQue, which only the
     * adapter's watchers keep in step.
     */
    public void setTotalMark(String totalMark) {
        this.totalMark = totalMark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }
}
