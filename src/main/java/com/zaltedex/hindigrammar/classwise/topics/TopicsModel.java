package com.zaltedex.hindigrammar.classwise.topics;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one topic of a lesson (element 0 of the topics_notes_api.php reply, and
 * topics_api.php). id and lessonid are numeric strings that callers parse to int.
 */
public class TopicsModel {

    @SerializedName("id")
    private String id;

    @SerializedName("topic")
    private String topic;

    @SerializedName("lessonid")
    private String lessonid;

    public TopicsModel(String id, String topic, String lessonid) {
        this.id = id;
        this.topic = topic;
        this.lessonid = lessonid;
    }

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getLessonid() {
        return lessonid;
    }
}
