/*
 * One class entry whose fields Gson fills from the JSON keys named in the annotations. Every field
 * is a String, so totallessons arrives as text even when it holds a number.
 */
package com.zaltedex.hindigrammar.classwise.classes;

import com.google.gson.annotations.SerializedName;

public class ClassModel {
    @SerializedName("id")
    private String id;

    @SerializedName("subject")
    private String subject;

    @SerializedName("detail")
    private String detail;

    @SerializedName("icon")
    private String icon;

    @SerializedName("totallessons")
    private String totallessons;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDetail() {
        return detail;
    }

    public String getTotallessons() {
        return totallessons;
    }

}
