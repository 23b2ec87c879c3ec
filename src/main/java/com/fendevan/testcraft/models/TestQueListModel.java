package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A question offered for a test while it is being made: code, title, type and question type/subtype
 * ids. TestMakingStepActivity caches the list with InternalStorage, hence Serializable.
 */
public class TestQueListModel implements Serializable {

    private String code;
    private String title;
    private String type;
    private String quetypeid;
    private String quesubtypeid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuetypeid() {
        return quetypeid;
    }

    public void setQuetypeid(String quetypeid) {
        this.quetypeid = quetypeid;
    }

    public void setQuesubtypeid(String quesubtypeid) {
        this.quesubtypeid = quesubtypeid;
    }
}
