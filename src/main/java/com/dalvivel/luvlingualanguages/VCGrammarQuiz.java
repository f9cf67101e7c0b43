package com.dalvivel.luvlingualanguages;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.game.GrammarQuizTask;

/** Grammar quiz screen (course phrases): a wrong answer shows the tip, the last one the completion dialog. */
public class VCGrammarQuiz extends GrammarQuizBase
{
	/**
	 * completionDialog is built once in onCreate and reused; it only gets its message there.
	 */
	public AlertDialog completionDialog;
	public String callingActivity = "VCGrammarQuiz";
	public int correctCount;
	public int wrongCount;
	public int skippedCount;
	public String modeExtraKey;
	public String mode;
	public AlertDialog tipDialog;

	public VCGrammarQuiz() {
		// no code shows the tip: showNote does
		super(R.string.c, "course_phrases", 0, 0, -1, 1, 3);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		modeExtraKey = lessonKey;
		mode = String.valueOf(lessonIndex);
		// The same dialog as the base class's popup, so showNote shows that popup.
		tipDialog = popup;
		completionDialog = note(2);
		completionDialog.setMessage(getString(R.string.gq_done));
	}

	@Override
	public Runnable task(int code) {
		return new GrammarQuizTask(this, code);
	}

	public static void startNextQuestion(VCGrammarQuiz quiz) {
		quiz.showNext();
	}

	@Override
	public void showNote() {
		tipDialog.show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Recomputed after every click: any recorded answer that did not score counts as wrong,
		// e.g. 7 answers with a score of 5 gives 2.
		correctCount = score;
		wrongCount = userAnswers.size() - score;
	}
}
