/*
 * Groups a list of AttemptModel items under one topic name. The name starts as "", while the list
 * stays null until setAttemptModelList stores one, and the getter returns that same list.
 */
package com.fendevan.testcraft.models;

import java.util.List;

public class TopicWiseAttemptModel {
    private String TopicName = "";
    private List<AttemptModel> attemptModelList;

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

    public List<AttemptModel> getAttemptModelList() {
        return attemptModelList;
    }

    public void setAttemptModelList(List<AttemptModel> attemptModelList) {
        this.attemptModelList = attemptModelList;
    }
}
