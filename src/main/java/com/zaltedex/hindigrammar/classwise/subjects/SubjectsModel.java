package com.zaltedex.hindigrammar.classwise.subjects;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one subject from apps_subjectdata_api.php; the same shape as ClassModel. All
 * values are strings, and callers parse id to int.
 */
public class SubjectsModel {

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

    public SubjectsModel(String id, String subject, String detail, String icon, String totallessons) {
        this.id = id;
        this.subject = subject;
        this.detail = detail;
        this.icon = icon;
        this.totallessons = totallessons;
    }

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
