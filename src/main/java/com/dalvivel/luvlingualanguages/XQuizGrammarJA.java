/*
 * Runs the Japanese grammar quiz with JaQuizAction handling each step code. Showing a question
 * takes two steps: show only posts code 3, and refresh later runs the base show.
 */
package com.dalvivel.luvlingualanguages;

import android.os.Bundle;

import java.util.ArrayList;

import app.game.JaQuizAction;

/** Japanese grammar quiz screen: a step posts refresh (3), which shows the question. */
public class XQuizGrammarJA extends GrammarQuizBase
{
	public ArrayList<String> questionWords = questions;
	public ArrayList<String> answerWords = correctAnswers;
	public ArrayList<String> resultWords = userAnswers;
	public String extraKey;
	public int extraValue;
	public int numberOfQuiz;

	public XQuizGrammarJA() {
		super(R.string.c, null, 0, 1, 2, 5, 6);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		extraKey = lessonKey;
		extraValue = lessonIndex;
		numberOfQuiz = rows.size();
	}

	@Override
	public Runnable task(int code) {
		return new JaQuizAction(this, code);
	}

	public static void nextStep(XQuizGrammarJA quiz) {
		quiz.showNext();
	}

	@Override
	public void show() {
		post(3);
	}

	/**
	 * Calls super.show and not show, because show here would only post code 3 again and never
	 * display the question.
	 */
	public void refresh() {
		super.show();
	}
}
