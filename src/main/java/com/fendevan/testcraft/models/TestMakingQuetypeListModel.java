/*
 * Describes one question-type entry inside a section while a test is built: section id, type and
 * subtype, name, counts and mark as strings, plus that entry's list of section questions. Fields
 * are package-private and start as "", so same-package code can read them directly and gets ""
 * rather than null. The exception is SecQueList, which starts null.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class TestMakingQuetypeListModel implements Serializable {

    String secid ="";
    String quetype="";
    String quesubtype="";
    String secname="";
    String type="";
    /**
     * totalque and totaladdedque are stored separately, and nothing here keeps the added count
     * within the total, so "5" and "7" can both be held.
     */
    String totalque="";
    String totaladdedque="";
    String mark="";
    List<TestMakingSecQueList> SecQueList;

    public String getSecid() {
        return secid;
    }

    public void setSecid(String secid) {
        this.secid = secid;
    }

    public String getQuetype() {
        return quetype;
    }

    public void setQuetype(String quetype) {
        this.quetype = quetype;
    }

    public String getQuesubtype() {
        return quesubtype;
    }

    public void setQuesubtype(String quesubtype) {
        this.quesubtype = quesubtype;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotalque() {
        return totalque;
    }

    public void setTotalque(String totalque) {
        this.totalque = totalque;
    }

    public String getTotaladdedque() {
        return totaladdedque;
    }

    public void setTotaladdedque(String totaladdedque) {
        this.totaladdedque = totaladdedque;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model. It is null
     * until setSecQueList runs.
     */
    public List<TestMakingSecQueList> getSecQueList() {
        return SecQueList;
    }

    public void setSecQueList(List<TestMakingSecQueList> secQueList) {
        SecQueList = secQueList;
    }
}
