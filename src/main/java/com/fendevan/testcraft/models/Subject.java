/*
 * A Serializable holder of a name and three boxed Integer IDs: ID, SubID and DivID.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class Subject implements Serializable {
    /**
     * The boxed Integer fields start null, so assigning a getter's result to an int unboxes it and
     * throws NullPointerException if the field was never set.
     */
    private Integer ID;
    private String Name;
    private Integer SubID;
    private Integer DivID;
    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getSubID() {
        return SubID;
    }

    public void setSubID(Integer subID) {
        SubID = subID;
    }

    public Integer getDivID() {
        return DivID;
    }

    public void setDivID(Integer divID) {
        DivID = divID;
    }
}
