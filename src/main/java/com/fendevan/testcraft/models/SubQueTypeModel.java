/*
 * A Serializable triple of ID, Name and count strings with pass-through accessors. The field count
 * is lower-case, unlike ID and Name, but is still reached through getCount/setCount.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class SubQueTypeModel implements Serializable {
    private String ID;
    private String Name;
    private String count;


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
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
