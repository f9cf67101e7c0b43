/*
 * Runs a typed-answer quiz over a word set: each question shows a word's "m" entry, and the check
 * button compares the typed text with its "w" entry. onClick records one result per question and
 * posts WriteQuizTask 2 after a second. startNextQuestion then shows the next word or, after the
 * last, saves the percent score and posts task 3. onCreate builds the completion dialog, shows the
 * first question behind a tip dialog and posts task 0 after four seconds. All timed steps share
 * one main-thread handler, which onDestroy clears.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.game.WriteQuizTask;
import app.textinput.EndIconLayout;
import data.DataLoader;
import util.AppUtil;
import util.CompatUtil;

/** Writing quiz: write the word for each meaning of the row's word set; an empty answer is skipped. */
public class VCWriteQuiz extends Activity implements View.OnClickListener
{
	public Dialog tipDialog;
	public boolean tipDialogShowing;
	public boolean soundEffectsOn;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;
	public SoundPool soundPool;
	public Dialog completionDialog;
	public int correctCount;
	public int wrongCount;
	public int skippedCount;
	public String modeExtraKey;
	public String mode = "WriteQuiz";
	public String setName;
	public String languageExtraKey;
	public String language;
	public Handler handler = new Handler(Looper.getMainLooper());
	public ArrayList<HashMap<String, String>> words;
	public HashMap<String, String> word;
	public int index;
	public int row;
	/**
	 * Gate for onClick, set by an answer and cleared by showQuestion.
	 */
	public boolean answered;
	public TextView progressText;
	public TextView meaningText;
	public TextView feedbackText;
	public EndIconLayout answerField;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.writequiz_screen);
		soundEffectsOn = getSharedPreferences("prefs_string", MODE_PRIVATE).getBoolean(getString(R.string.sound_on), true);
		soundPool = CompatUtil.createSoundPool(2);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		setName = DataLoader.wordSetName(this);
		row = getIntent().getIntExtra(getString(R.string.c), -1);
		modeExtraKey = getString(R.string.wq_mode_key);
		languageExtraKey = getString(R.string.cv1_language_key);
		language = getString(R.string.languaged);
		words = DataLoader.loadItems(this, setName);
		progressText = findViewById(R.id.wq_progress);
		meaningText = findViewById(R.id.wq_meaning);
		feedbackText = findViewById(R.id.wq_feedback);
		answerField = findViewById(R.id.wq_field);
		answerField.setEndIconMode(EndIconLayout.END_ICON_CLEAR_TEXT);
		findViewById(R.id.wq_check).setOnClickListener(this);
		// Created now for the end of the quiz; its callback posts WriteQuizTask 4.
		completionDialog = VCCourseV1.dialog(this, R.string.cv1_finished, () -> handler.post(new WriteQuizTask(this, 4)));
		// The first question is filled in before the tip so it is ready behind the dialog.
		showQuestion();
		tipDialog = VCCourseV1.dialog(this, R.string.wq_tip, null);
		tipDialog.show();
		tipDialogShowing = true;
		handler.postDelayed(new WriteQuizTask(this, 0), 4000);
	}

	@Override
	public void onDestroy() {
		// Pending tasks are dropped before the sound pool is released.
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
		super.onDestroy();
	}

	/** The next word, or at the end the score at the menu row and the completion dialog. */
	public static void startNextQuestion(VCWriteQuiz quiz) {
		// Pre-increment: index moves on first, so with 10 words the tenth answer raises index to
		// 10 and ends the quiz.
		if (++quiz.index < quiz.words.size()) {
			quiz.showQuestion();
			return;
		}
		// Only right answers count, while skipped and wrong ones add nothing: 3 right out of 4
		// words gives 75. The row is -1 when no menu row was passed.
		AppUtil.saveScore(quiz, "SCORES_COURSE_V3", quiz.row, String.valueOf(quiz.correctCount * 100 / quiz.words.size()));
		quiz.handler.post(new WriteQuizTask(quiz, 3));
	}

	void showQuestion() {
		answered = false;
		word = words.get(index);
		// Shown one-based: index 0 of 10 words reads 1/10.
		progressText.setText((index + 1) + "/" + words.size());
		meaningText.setText(word.get("m"));
		feedbackText.setText("");
		answerField.getEditText().setText("");
	}

	/** The check button: empty is skipped, else right or wrong with its sound; then the next word. */
	@Override
	public void onClick(View v) {
		if (answered) {
			return;
		}
		answered = true;
		// Surrounding spaces are dropped, so an answer of only spaces counts as skipped.
		String text = answerField.getEditText().getText().toString().trim();
		if (text.isEmpty()) {
			skippedCount++;
			feedbackText.setText(getString(R.string.wq_skipped, word.get("w")));
		} else {
			// Case is ignored: Casa matches casa.
			lastAnswerCorrect = text.equalsIgnoreCase(word.get("w"));
			if (lastAnswerCorrect) {
				correctCount++;
				feedbackText.setText(R.string.cv1_right);
			} else {
				wrongCount++;
				feedbackText.setText(getString(R.string.cv1_wrong, word.get("w")));
			}
			// Only a written answer posts task 1; a skipped one goes straight to task 2.
			handler.post(new WriteQuizTask(this, 1));
		}
		handler.postDelayed(new WriteQuizTask(this, 2), 1000);
	}
}
