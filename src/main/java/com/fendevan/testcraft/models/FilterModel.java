package com.fendevan.testcraft.models;

/**
 * An id and a name in the chapter, topic and sub-topic filter lists of notes, videos, important
 * questions, live-cast questions and the add-note/add-forum screens.
 */
public class FilterModel {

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
