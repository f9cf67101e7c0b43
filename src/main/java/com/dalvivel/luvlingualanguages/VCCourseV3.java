/*
 * Runs a meaning quiz over the row's word set. onCreate loads and shuffles the words, caps the
 * number of rounds, draws the first round, shows a tip popup and posts CourseV3Task code 0 two
 * seconds later on the main-thread handler. Each accepted tap in onClick scores the round and
 * posts code 6 at once, then code 2 after 800 ms while rounds remain. After the last round it
 * saves the percentage and builds completionDialog, then posts codes 4 and 1 at 800 and 1800 ms.
 * startNextQuestion reads round, words and options and clears answered, which lets onClick take
 * the next tap.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.game.CourseV3Task;
import data.DataLoader;
import util.AppUtil;
import util.CompatUtil;

/** Course (V3) question screen: a word and its meaning among three options, one round per word. */
public class VCCourseV3 extends Activity implements View.OnClickListener
{
	public AlertDialog tipDialog;
	public boolean tipDialogShowing;
	public int skippedCount;
	public int wrongCount;
	/**
	 * Right answers in this run; the saved percentage is taken from it.
	 */
	public int correctCount;
	public boolean resumeCourse;
	public boolean meaningFirst;
	public String callingActivity;
	public String setName;
	public boolean sentencesOn;
	public String courseType;
	public AlertDialog completionDialog;
	public boolean soundEffectsOn;
	public SoundPool soundPool;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public ArrayList<HashMap<String, String>> words;
	/**
	 * Rounds to play, never more than the number of words.
	 */
	public int rounds;
	public int round;
	/**
	 * Position, 0 to 2, of the option showing the right meaning.
	 */
	public int right;
	/**
	 * Menu row the score is saved under; -1 when no c extra was sent.
	 */
	public int row;
	/**
	 * Set by the first tap of a round so later taps are ignored until startNextQuestion clears it.
	 */
	public boolean answered;
	public TextView wordText;
	public Button[] options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursev3_main);
		AppUtil.keepOpeningExtras(this);
		Intent in = getIntent();
		setName = DataLoader.wordSetName(this);
		row = in.getIntExtra(getString(R.string.c), -1);
		words = DataLoader.loadItems(this, setName);
		Collections.shuffle(words);
		// Capped: a current extra of 5 with 8 words gives 5 rounds, one of 20 gives 8, and with no
		// extra every word is played.
		rounds = Math.min(in.getIntExtra(getString(R.string.current), words.size()), words.size());
		callingActivity = courseType = "CourseV3";
		soundEffectsOn = getSharedPreferences("prefs_string", MODE_PRIVATE).getBoolean(getString(R.string.sound_on), true);
		soundPool = CompatUtil.createSoundPool(2);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		wordText = findViewById(R.id.c3_word);
		options = new Button[] {findViewById(R.id.c3_opt1), findViewById(R.id.c3_opt2), findViewById(R.id.c3_opt3)};
		for (Button option : options) option.setOnClickListener(this);
		// Drawn before the tip so the first word is already behind it.
		startNextQuestion(this);
		String tip = getString(R.string.c3_tip);
		// -1 when the intent brings no earlier result, which leaves the tip text on its own.
		int last = in.getIntExtra(getString(R.string.level_progress_), -1);
		tipDialog = new AlertDialog.Builder(this).create();
		tipDialog.setMessage(last < 0 ? tip : tip + "\n" + getString(R.string.v3_last, last, in.getIntExtra(getString(R.string.stars), 0)));
		tipDialog.show();
		tipDialogShowing = true;
		handler.postDelayed(new CourseV3Task(this, 0), 2000);
	}

	/** Shows the word of the current round and its meaning among two others; nothing once the game is over. */
	public static void startNextQuestion(VCCourseV3 course) {
		// Also covers a call after the last tap has pushed round up to rounds.
		if (course.round >= course.rounds) return;
		HashMap<String, String> word = course.words.get(course.round);
		ArrayList<HashMap<String, String>> shown = DataLoader.choices(course.words, word, 3);
		// HashMap equality compares by content, so the word is found among the choices by its
		// fields.
		course.right = shown.indexOf(word);
		course.wordText.setText(word.get("w"));
		for (int i = 0; i < 3; i++) course.options[i].setText(shown.get(i).get("m"));
		course.answered = false;
	}

	@Override
	public void onClick(View v) {
		if (answered) return;
		answered = true;
		// Right only when the tapped button is the one at position right.
		lastAnswerCorrect = v == options[right];
		if (lastAnswerCorrect) correctCount++; else wrongCount++;
		handler.post(new CourseV3Task(this, 6));
		// round moves on before the next word is drawn, so the following draw shows the next word.
		if (++round < rounds) {
			handler.postDelayed(new CourseV3Task(this, 2), 800);
			return;
		}
		// Integer percentage: 7 right of 9 saves 77.
		AppUtil.saveScore(this, "SCORES_COURSE_V3", row, String.valueOf(correctCount * 100 / rounds));
		completionDialog = new AlertDialog.Builder(this).create();
		completionDialog.setMessage(getString(R.string.c3_done, correctCount, rounds));
		// The popup is only built here; the posted codes 4 and 1 run 800 and 1800 ms later.
		handler.postDelayed(new CourseV3Task(this, 4), 800);
		handler.postDelayed(new CourseV3Task(this, 1), 1800);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null token drops every pending task so none runs against the released sound pool.
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
	}
}
