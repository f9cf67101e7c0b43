/*
 * Runs the adjectives quiz on the shared grammar quiz base: each step code becomes an
 * AdjQuizAction, and nextStep lets that action advance to the next question.
 */
package com.dalvivel.luvlingualanguages;

import android.os.Bundle;

import java.util.ArrayList;

import app.game.AdjQuizAction;

/** Adjectives quiz screen. */
public class XQuizGrammarAdj extends GrammarQuizBase
{
	/**
	 * Field initializers run after the base constructor returns, so these name the lists the base
	 * holds at that point.
	 */
	public ArrayList<String> questionWords = questions;
	public ArrayList<String> answerWords = correctAnswers;
	public ArrayList<String> resultWords = userAnswers;
	public String extraKey;
	public int extraValue;
	public int numberOfQuiz;

	public XQuizGrammarAdj() {
		super(R.string.lesson_index, null, 0, 0, 1, 2, 3);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		// Copied only after super.onCreate, which is where the lesson values and rows are expected
		// to be ready.
		extraKey = lessonKey;
		extraValue = lessonIndex;
		numberOfQuiz = rows.size();
	}

	@Override
	public Runnable task(int code) {
		return new AdjQuizAction(this, code);
	}

	public static void nextStep(XQuizGrammarAdj quiz) {
		quiz.showNext();
	}
}
