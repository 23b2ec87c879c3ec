package com.fendevan.testcraft.customtest;

/**
 * A competitive exam type (id and name) offered in the custom test pickers.
 */
public class CEExamRepoModel {

    private String id;
    private String name;

    public CEExamRepoModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
