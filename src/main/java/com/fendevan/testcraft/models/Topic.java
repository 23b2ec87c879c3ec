/*
 * Pairs a topic id with its name, both strings that stay null until the setters run.
 */
package com.fendevan.testcraft.models;

public class Topic {

    private String TopicID;
    private String TopicName;

    public String getTopicID() {
        return TopicID;
    }

    /**
     * The this. prefix is needed because the parameter shadows the field of the same name.
     */
    public void setTopicID(String TopicID) {
        this.TopicID = TopicID;
    }

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String TopicName) {
        this.TopicName = TopicName;
    }
}
