package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

/**
 * Immutable data for one quiz in the list: its title, quiz number and score.
 */
public class QuizModel {
	public final String title;
	public final int number;
	public final int score;

	public QuizModel(String title, int number, int score) {
		this.score = score;
		this.title = title;
		this.number = number;
	}
}
