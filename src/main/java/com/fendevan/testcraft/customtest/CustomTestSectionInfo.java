/*
 * Holds the string fields describing one section of a custom test: the section ID, the test ID it
 * belongs to, name, a section-type ID, question-type ID and name, and total question count. Each
 * field has a getter and setter. Values are stored exactly as given, with no parsing or checks,
 * and all start null.
 */
package com.fendevan.testcraft.customtest;

public class CustomTestSectionInfo {

    /**
     * TotalQuestion is kept as text, so any caller doing arithmetic with it must parse it and
     * handle null or non-numeric values.
     */
    private String PK_SectionID, FK_TestID, Name, PK_TestSection_Type_Breg_ID, FK_QueType_ID, QueTypeName, TotalQuestion;

    public String getFK_TestID() {
        return FK_TestID;
    }

    public void setFK_TestID(String FK_TestID) {
        this.FK_TestID = FK_TestID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPK_TestSection_Type_Breg_ID() {
        return PK_TestSection_Type_Breg_ID;
    }

    public void setPK_TestSection_Type_Breg_ID(String PK_TestSection_Type_Breg_ID) {
        this.PK_TestSection_Type_Breg_ID = PK_TestSection_Type_Breg_ID;
    }

    public String getFK_QueType_ID() {
        return FK_QueType_ID;
    }

    public void setFK_QueType_ID(String FK_QueType_ID) {
        this.FK_QueType_ID = FK_QueType_ID;
    }

    public String getQueTypeName() {
        return QueTypeName;
    }

    public void setQueTypeName(String queTypeName) {
        QueTypeName = queTypeName;
    }

    public String getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public String getPK_SectionID() {
        return PK_SectionID;
    }

    public void setPK_SectionID(String PK_SectionID) {
        this.PK_SectionID = PK_SectionID;
    }


}
