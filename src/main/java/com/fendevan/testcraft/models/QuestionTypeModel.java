/*
 * Holds an ID, a name and a count, with the count kept twice in different forms: Count as a String
 * and tempCount as an int that starts at 0. The two setters are independent, and nothing here
 * keeps the two values in step.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class QuestionTypeModel implements Serializable {
    private String ID;
    private String Name;
    private String Count;
    private int tempCount;

    public int getTempCount() {
        return tempCount;
    }

    public void setTempCount(int tempCount) {
        this.tempCount = tempCount;
    }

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

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
