package com.fendevan.testcraft.cetypetest.create;

/**
 * A board or an exam type of the CE test pickers. languageId is the board's language ("" for exam
 * types).
 */
public class MultiBoardModel {

    public String id;
    String name;
    String languageId;

    public MultiBoardModel(String id, String name, String languageId) {
        this.id = id;
        this.name = name;
        this.languageId = languageId;
    }

    public String getId() {
        return id;
    }

    public String getLanguageId() {
        return languageId;
    }
}
