package com.fendevan.testcraft.models;

/**
 * One security question of the forgot-password step 1 reply ("id", "name").
 */
public class SecurityQuestionModel {

    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
