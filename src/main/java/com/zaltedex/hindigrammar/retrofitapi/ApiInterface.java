/*
 * Declares the Retrofit endpoints the app calls, each a path relative to the base URL of the
 * Retrofit instance that creates this interface. Every method returns an unexecuted Call whose
 * response body the configured converter turns into a list of the named model, and callers must
 * enqueue or execute it. Two endpoints post form fields. The others are GETs whose arguments
 * become query parameters.
 */
package com.zaltedex.hindigrammar.retrofitapi;

import com.zaltedex.hindigrammar.alerts.AlertsListModel;
import com.zaltedex.hindigrammar.classwise.lessons.LessonsModel;
import com.zaltedex.hindigrammar.classwise.notes.NotesModelNew;
import com.zaltedex.hindigrammar.classwise.subjects.SubjectsModel;
import com.zaltedex.hindigrammar.classwise.topics.TopicsModel;
import com.zaltedex.hindigrammar.classwise.topics.TopicsNotesModel;
import com.zaltedex.hindigrammar.content_new.chapters.ChaptersModel;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesModel;
import com.zaltedex.hindigrammar.content_new.quizzes.QuizChaptersModel;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuestionModel;
import com.zaltedex.hindigrammar.short_questions.SubCategoryModel;
import com.zaltedex.hindigrammar.short_questions.quans.ShortQuestionModel;
import com.zaltedex.hindigrammar.updates.PagesModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    @FormUrlEncoded
    @POST("apps_noti_api.php")
    Call<List<AlertsListModel>> getAlertsData(@Field("apipin") String apipin, @Field("applink") String applink);

    @FormUrlEncoded
    @POST("apps_subjectdata_api.php")
    Call<List<SubjectsModel>> get_subjects_list(@Field("appid") String appid);

    /**
     * Takes no parameters, so the whole chapter list comes back in one call.
     */
    @GET("chapters_api.php")
    Call<List<ChaptersModel>> getChaptersData();

    @GET("topics_api.php")
    Call<List<TopicsModel>> get_topics_list(@Query("lessonid") int lessonid);

    @GET("lessons_api.php")
    Call<List<LessonsModel>> get_lessons_list(@Query("subjectid") int subjectid);

    @GET("topics_notes_api.php")
    Call<List<TopicsNotesModel>> get_topics_notes_list(@Query("lessonid") int lessonid);

    /**
     * Uses the same path as getNotesData, but adds a topicid filter and parses the result into
     * NotesModelNew instead of NotesModel.
     */
    @GET("notes_api.php")
    Call<List<NotesModelNew>> get_notes_list(@Query("topicid") int topicid);

    @GET("notes_api.php")
    Call<List<NotesModel>> getNotesData();

    /**
     * The fixed a=1 stays in the path and Retrofit appends offsetvalue after it, e.g.
     * pages_api.php?a=1&offsetvalue=2. PagesListActivity sends a page index (0, 1, 2, ...), not
     * an item offset.
     */
    @GET("pages_api.php?a=1")
    Call<List<PagesModel>> getPages(@Query("offsetvalue") int offsetvalue);

    /**
     * Takes no filter; the subcategories it returns supply the ids passed to get_short_questions.
     */
    @GET("subcategory_api.php")
    Call<List<SubCategoryModel>> get_subcategory();

    /**
     * The questions and answers of one short-question subcategory (its _id).
     */
    @GET("short_questions_api.php")
    Call<List<ShortQuestionModel>> get_short_questions(@Query("subcatid") int subcatid);

    @GET("quiz_chapters_api.php")
    Call<List<QuizChaptersModel>> getQuizChaptersData();

    /**
     * The questions of one quiz: catid is the quiz chapter's _id, position the zero-based quiz
     * number within that chapter.
     */
    @GET("mcqs_api.php")
    Call<List<QuestionModel>> getMCQs(@Query("catid") Integer catId, @Query("position") Integer position);
}
