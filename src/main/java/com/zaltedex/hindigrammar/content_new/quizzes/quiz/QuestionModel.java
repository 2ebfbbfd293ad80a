/*
 * Plain data holder for one quiz question, filled by Gson from the JSON keys named in each
 * SerializedName annotation. All fields are strings, and only the answer key, question, image and
 * four options have getters.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class QuestionModel {

    @SerializedName("id")
    private String id;

    @SerializedName("catid")
    private String catid;

    @SerializedName("opta")
    private String opta;

    @SerializedName("optb")
    private String optb;

    @SerializedName("optc")
    private String optc;

    @SerializedName("optd")
    private String optd;

    /**
     * Answer key; QuestionAdapter highlights an option when this value, formatted and trimmed, is
     * a, b, c or d.
     */
    @SerializedName("ans")
    private String ans;

    @SerializedName("question")
    private String question;

    @SerializedName("explanation")
    private String explanation;

    @SerializedName("yourans")
    private String yourans;

    @SerializedName("qudate")
    private String qudate;

    @SerializedName("img")
    private String img;

    public String getAns() {
        return ans;
    }
    public String getQuestion() {
        return question;
    }
    public String getImg() {return img;}
    public String getOpta() {
        return opta;
    }
    public String getOptb() {
        return optb;
    }
    public String getOptc() {
        return optc;
    }
    public String getOptd() {
        return optd;
    }
}
