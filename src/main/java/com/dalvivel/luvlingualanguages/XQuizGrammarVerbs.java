/*
 * Runs the verb tenses quiz with VerbsActionRunnable handling each step code. Each show lets the
 * base lay out the question first, then hides the title, question, hint and the three options and
 * disables the options before posting code 4.
 */
package com.dalvivel.luvlingualanguages;

import android.view.View;
import android.widget.Button;

import app.game.VerbsActionRunnable;

/** Verb tenses quiz screen: each question is hidden, then faded in by code 4; the options answer once shown. */
public class XQuizGrammarVerbs extends GrammarQuizBase
{
	public long fadeDuration = 300;

	public XQuizGrammarVerbs() {
		super(R.string.lesson_index, null, 2, 3, 5, 0, 1);
	}

	@Override
	public Runnable task(int code) {
		return new VerbsActionRunnable(this, code);
	}

	public static void nextQuestion(XQuizGrammarVerbs quiz) {
		quiz.showNext();
	}

	@Override
	public void show() {
		super.show();
		for (View view : new View[] {titleView, questionView, hintView, optionButtons[0], optionButtons[1], optionButtons[2]}) {
			view.setVisibility(View.INVISIBLE);
		}
		// The buttons stay disabled until onOptionsShown runs, so a tap during the fade cannot
		// answer.
		for (Button button : optionButtons) {
			button.setEnabled(false);
		}
		post(4);
	}

	public void onOptionsShown() {
		for (Button button : optionButtons) {
			button.setEnabled(true);
		}
	}
}
