/*
 * Gson fills these four string fields from each JSON chapter object by their SerializedName keys.
 * Lists of these objects are what the chapters screen caches and reloads.
 */
package com.zaltedex.hindigrammar.content_new.chapters;

import com.google.gson.annotations.SerializedName;

public class ChaptersModel {

    /**
     * Values are kept as received. The adapter passes _id and lesson_name through decodeBase64
     * before showing them or building keys and extras from them.
     */
    @SerializedName("_id")
    private String _id;

    @SerializedName("lesson_name")
    private String lesson_name;

    @SerializedName("lesson_detail")
    private String lesson_detail;

    @SerializedName("lesson_img")
    private String lesson_img;

    public ChaptersModel(String _id, String lesson_name, String lesson_detail, String lesson_img) {
        this._id = _id;
        this.lesson_name = lesson_name;
        this.lesson_detail = lesson_detail;
        this.lesson_img = lesson_img;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getLesson_detail() {
        return lesson_detail;
    }

    public void setLesson_detail(String lesson_detail) {
        this.lesson_detail = lesson_detail;
    }

    public String getLesson_img() {
        return lesson_img;
    }

    public void setLesson_img(String lesson_img) {
        this.lesson_img = lesson_img;
    }


}
