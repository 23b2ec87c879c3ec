/*
 * Holds an exam unit's ID, name and list of UnitTopicModel topics; the list is stored and returned
 * as the same object, and serializing a unit succeeds only if that list and every topic in it are
 * serializable.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;
import java.util.List;

public class ExamUnitModel implements Serializable {
    private String Id;
    private String Name;
    private List<UnitTopicModel> listTopic;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<UnitTopicModel> getListTopic() {
        return listTopic;
    }

    public void setListTopic(List<UnitTopicModel> listTopic) {
        this.listTopic = listTopic;
    }
}
