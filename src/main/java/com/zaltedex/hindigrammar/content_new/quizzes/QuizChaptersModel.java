/*
 * Holds one quiz chapter as Gson deserializes it from the API fields _id, catname, qucount and
 * scores. The name and count are Base64 strings that the adapter decodes, and scores has no
 * getter.
 */
package com.zaltedex.hindigrammar.content_new.quizzes;

import com.google.gson.annotations.SerializedName;

public class QuizChaptersModel {
    @SerializedName("_id")
    private String _id;
    @SerializedName("catname")
    private String catname;
    @SerializedName("qucount")
    private String qucount;
    @SerializedName("scores")
    private String scores;

    public final String getId() {
        return _id;
    }

    public final String getCatName() {
        return catname;
    }

    public final String getQuCount() {
        return qucount;
    }

}
