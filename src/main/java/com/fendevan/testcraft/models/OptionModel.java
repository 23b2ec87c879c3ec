package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * Serializable answer option with a Title, PK_MCQ_ID and FIleName string; all three start null and
 * pass unchanged through their getters and setters.
 */
public class OptionModel implements Serializable {

    private String Title;
    private String PK_MCQ_ID;
    private String FIleName;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPK_MCQ_ID() {
        return PK_MCQ_ID;
    }

    public void setPK_MCQ_ID(String PK_MCQ_ID) {
        this.PK_MCQ_ID = PK_MCQ_ID;
    }

    public String getFIleName() {
        return FIleName;
    }

    public void setFIleName(String FIleName) {
        this.FIleName = FIleName;
    }
}
