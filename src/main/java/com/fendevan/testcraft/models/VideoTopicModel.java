package com.fendevan.testcraft.models;

/**
 * A syllabus topic linked to a video.
 */
public class VideoTopicModel {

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
