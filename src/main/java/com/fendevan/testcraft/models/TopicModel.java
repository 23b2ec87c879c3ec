package com.fendevan.testcraft.models;

/**
 * An id and a name of a topic in the topic filter lists of forum, reference bank, test making
 * and live cast.
 */
public class TopicModel {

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
