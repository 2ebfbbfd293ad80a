package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

/**
 * Immutable data for one quiz in the list: its title, question count and category id.
 */
public class QuizModel {
	public final String title;
	public final int questionCount;
	public final int categoryId;

	public QuizModel(String title, int questionCount, int categoryId) {
		this.categoryId = categoryId;
		this.title = title;
		this.questionCount = questionCount;
	}
}
