/*
 * Holds one note as parsed by Gson from the notes API, with each field mapped from the same-named
 * JSON key. Title, detail and lesson id are stored as received. The screens pass them through
 * decodeBase64 before display or chapter matching.
 */
package com.zaltedex.hindigrammar.content_new.notes_new;

import com.google.gson.annotations.SerializedName;

public class NotesModel {

    @SerializedName("_id")
    private String _id;

    @SerializedName("title")
    private String title;

    @SerializedName("detail")
    private String detail;

    @SerializedName("lessonid")
    private String lessonid;

    public NotesModel(String _id, String title, String detail, String lessonid) {
        this._id = _id;
        this.title = title;
        this.detail = detail;
        this.lessonid = lessonid;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getdetail() {
        return detail;
    }

    public void setdetail(String detail) {
        this.detail = detail;
    }

    /**
     * After decoding, this value is compared with the chapter id to group notes by chapter.
     */
    public String getlessonid() {
        return lessonid;
    }

    public void setlessonid(String lessonid) {
        this.lessonid = lessonid;
    }

}
