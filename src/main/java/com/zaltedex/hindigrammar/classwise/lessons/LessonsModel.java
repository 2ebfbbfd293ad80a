/*
 * Holds one lesson as read from JSON, with every value, id and count included, kept as a string
 * under the key names given in the annotations.
 */
package com.zaltedex.hindigrammar.classwise.lessons;

import com.google.gson.annotations.SerializedName;

public class LessonsModel {


    @SerializedName("id")
    private String id;

    @SerializedName("lesson")
    private String lesson;

    @SerializedName("des")
    private String des;

    @SerializedName("totallessons")
    private String totallessons;

    /**
     * Sets id, name and description; totallessons keeps its current value, null for a new object,
     * until setTotallessons or JSON loading sets it.
     */
    public LessonsModel(String id, String lesson, String des) {
        this.id = id;
        this.lesson = lesson;
        this.des = des;
        this.totallessons = totallessons;
    }

    public String getTotallessons() {
        return totallessons;
    }

    public void setTotallessons(String totallessons) {
        this.totallessons = totallessons;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
