package com.zaltedex.hindigrammar.updates;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one update page from pages_api.php. Every value arrives base64-encoded: _id a
 * decimal int, title and content HTML, dated "dd-MM-yyyy" with an optional time, img a URL or a
 * file name under the server's images/.
 */
public class PagesModel {

    @SerializedName("_id")
    private String _id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("dated")
    private String dated;

    @SerializedName("img")
    private String img;

    public PagesModel(String _id, String title, String content, String dated, String img) {
        this._id = _id;
        this.title = title;
        this.content = content;
        this.dated = dated;
        this.img = img;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDated() {
        return dated;
    }

    public String getImg() {
        return img;
    }
}
