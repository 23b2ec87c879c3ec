/*
 * Serializable link entry with public ID, Title, Level and Type strings that start empty; the
 * fields can be read or changed directly as well as through the getters and setters.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class NoteLinkModel implements Serializable {
    public String ID = "";
    public String Title = "";
    public String Level = "";
    public String Type = "";

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
