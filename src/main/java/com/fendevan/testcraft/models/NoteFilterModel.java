package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * An id and a name of a note filter type. MainActivity caches the list with InternalStorage,
 * hence Serializable.
 */
public class NoteFilterModel implements Serializable {

    private String id;
    private String name;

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
}
