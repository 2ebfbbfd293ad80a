/*
 * Gson data holder for one API subcategory: each field is filled from the JSON key in its
 * SerializedName, and subcatdetail is read in but has no getter.
 */
package com.zaltedex.hindigrammar.short_questions;

import com.google.gson.annotations.SerializedName;

public class SubCategoryModel {
    @SerializedName("_id")
    private String id;

    @SerializedName("subcatname")
    private String subcatname;

    @SerializedName("totalqu")
    private String totalqu;

    @SerializedName("subcatdetail")
    private String subcatdetail;

    public final String getId() {
        return id;
    }

    public final String getSubcatname() {
        return subcatname;
    }

    public final String getTotalqu() {
        return totalqu;
    }
}
