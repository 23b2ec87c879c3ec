package com.fendevan.testcraft.models;

/**
 * An id and a name: a standard, subject, division, topic or topic group in the test-making,
 * test-assigning, custom-test and my-students screens (spinner and list rows).
 */
public class DivisionModel {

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
