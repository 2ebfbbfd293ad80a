/*
 * Gson maps the JSON keys "_id", "qu" and "ans" onto these fields; only the question and the
 * answer have getters.
 */
package com.zaltedex.hindigrammar.short_questions.quans;

import com.google.gson.annotations.SerializedName;

public class ShortQuestionModel {

    @SerializedName("_id")
    private String _id;
    @SerializedName("qu")
    private String qu;
    @SerializedName("ans")
    private String ans;

    public String getAns() {
        return ans;
    }

    public String getQu() {
        return qu;
    }
}
