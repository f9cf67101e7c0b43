/*
 * Phrasal verbs quiz screen; each step code becomes a PVerbsActionRunnable, and nextQuestion lets
 * that action advance the quiz.
 */
package com.dalvivel.luvlingualanguages;

import app.game.PVerbsActionRunnable;

/** Phrasal verbs quiz screen. */
public class XQuizGrammarPVerbs extends GrammarQuizBase
{
	public XQuizGrammarPVerbs() {
		super(R.string.lesson_index, null, 0, 0, 1, 2, 3);
	}

	@Override
	public Runnable task(int code) {
		return new PVerbsActionRunnable(this, code);
	}

	public static void nextQuestion(XQuizGrammarPVerbs quiz) {
		quiz.showNext();
	}
}
