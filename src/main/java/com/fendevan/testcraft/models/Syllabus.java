/*
 * Groups a syllabus name and description with its topic list and stores and returns them without
 * logic. Because it is Serializable, writing it also writes the list and each SyllabusTopic in it.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class Syllabus implements Serializable {

    private String SyllabusName;
    private String SyllabusDescription;
    /**
     * Starts null, not empty. The setter keeps the caller's list reference rather than a copy.
     */
    private List<SyllabusTopic> ListSyllabusTopic = null;

    public String getSyllabusName() {
        return SyllabusName;
    }

    public void setSyllabusName(String SyllabusName) {
        this.SyllabusName = SyllabusName;
    }

    public String getSyllabusDescription() {
        return SyllabusDescription;
    }

    public void setSyllabusDescription(String SyllabusDescription) {
        this.SyllabusDescription = SyllabusDescription;
    }

    public List<SyllabusTopic> getListSyllabusTopic() {
        return ListSyllabusTopic;
    }

    public void setListSyllabusTopic(List<SyllabusTopic> listSyllabusTopic) {
        this.ListSyllabusTopic = listSyllabusTopic;
    }
}
