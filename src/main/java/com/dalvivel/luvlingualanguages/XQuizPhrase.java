package com.dalvivel.luvlingualanguages;

import app.game.PhraseActionRunnable;

/** Phrase quiz screen. */
public class XQuizPhrase extends GrammarQuizBase
{
	public XQuizPhrase() {
		super(R.string.lesson_index, null, 0, 0, 1, 2, 3);
	}

	@Override
	public Runnable task(int code) {
		return new PhraseActionRunnable(this, code);
	}

	public static void nextQuestion(XQuizPhrase quiz) {
		quiz.showNext();
	}
}
