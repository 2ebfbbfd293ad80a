package com.zaltedex.hindigrammar.alerts;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one alert from apps_noti_api.php. All four values arrive base64-encoded and
 * AlertListActivity decodes them before inserting the row.
 */
public class AlertsListModel {

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("link")
    private String link;

    @SerializedName("dated")
    private String dated;

    public AlertsListModel(String title, String message, String link, String dated) {
        this.title = title;
        this.message = message;
        this.link = link;
        this.dated = dated;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public String getDated() {
        return dated;
    }
}
