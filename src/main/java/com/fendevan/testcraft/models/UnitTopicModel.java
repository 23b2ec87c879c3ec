package com.fendevan.testcraft.models;

import java.io.Serializable;

/**
 * A topic of an exam unit. Serializable because it travels inside ExamUnitModel's cached list.
 */
public class UnitTopicModel implements Serializable {

    private String TopicName;
    private String Id;

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

    public void setId(String id) {
        Id = id;
    }
}
