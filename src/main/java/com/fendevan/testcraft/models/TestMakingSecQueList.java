package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

/**
 * A question inserted in a section of a test being made (list inside TestMakingQuetypeListModel,
 * which is Serializable, hence this is too).
 */
public class TestMakingSecQueList implements Serializable {

    private String queid;
    private String test_Que_ID;
    private String title;
    private String mark;
    private List<ComprehensionModel> comQueList;

    public void setQueid(String queid) {
        this.queid = queid;
    }

    public String getTest_Que_ID() {
        return test_Que_ID;
    }

    public void setTest_Que_ID(String test_Que_ID) {
        this.test_Que_ID = test_Que_ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setComQueList(List<ComprehensionModel> comQueList) {
        this.comQueList = comQueList;
    }
}
