package com.zaltedex.hindigrammar.classwise.notes;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one note block of a topic. type is h1, mheading, para, quote, code or img
 * (NotesAdapter shows any other type as a paragraph); content is HTML, or for img an image URL or
 * a path under the server base. topicid is a numeric string.
 */
public class NotesModelNew {

    @SerializedName("id")
    private String id;

    @SerializedName("topicid")
    private String topicid;

    @SerializedName("type")
    private String type;

    @SerializedName("content")
    private String content;

    public NotesModelNew(String id, String topicid, String type, String content) {
        this.id = id;
        this.topicid = topicid;
        this.type = type;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getTopicid() {
        return topicid;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
