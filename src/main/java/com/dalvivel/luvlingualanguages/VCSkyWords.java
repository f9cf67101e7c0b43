/*
 * Runs a word-matching round game. onCreate loads and shuffles the chosen word set, prepares
 * sounds and the four target views, sizes the board, then posts SkyWordsActionRunnable 0. onClick
 * checks each tap against the round word's "m" entry and records it. It then posts runnable 3
 * after 800 ms, or after the last word saves the score, shows a dialog and posts runnables 4 and
 * 5. nextRound fills the board for game.round, and refreshBoard turns difficulty into targetCount;
 * all timed steps share one main-thread handler, which onDestroy clears.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.game.SkyWordsActionRunnable;
import data.DataLoader;
import util.AppUtil;
import util.CompatUtil;

/** Sky words: a word each round and up to four targets, one showing its meaning; the level sets how many show. */
public class VCSkyWords extends Activity implements View.OnClickListener
{
	/**
	 * Gate for onClick: a tap is ignored while false, and onClick clears it so one board takes one
	 * answer.
	 */
	public boolean ready;
	public View[] targetViews;
	public int gameMode;
	public int level;
	public int difficulty;
	public Dialog dialog;
	public boolean dialogShown;
	/**
	 * These three lists grow together, one entry per answered round.
	 */
	public ArrayList<String> questions = new ArrayList<>();
	public ArrayList<String> correctAnswers = new ArrayList<>();
	public ArrayList<String> userAnswers = new ArrayList<>();
	public int correctCount;
	public int wrongCount;
	public int score;
	public String setName;
	public boolean lastAnswerCorrect;
	public boolean soundOn;
	public SoundPool soundPool;
	public int correctSoundId;
	public int wrongSoundId;
	public Handler handler = new Handler(Looper.getMainLooper());
	public ArrayList<HashMap<String, String>> words;
	public int round;
	public int targetCount;
	public TextView wordView;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.skywords_main);
		AppUtil.keepOpeningExtras(this);
		Intent in = getIntent();
		setName = DataLoader.wordSetName(this);
		gameMode = in.getIntExtra(getString(R.string.last_game_played), 0);
		level = in.getIntExtra(getString(R.string.randomVocabulary), 0);
		words = DataLoader.loadItems(this, setName);
		// Shuffled once, so words.get(round) walks the set in a new order each game.
		Collections.shuffle(words);
		SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		soundOn = prefs.getBoolean(getString(R.string.sound_on), true);
		soundPool = CompatUtil.createSoundPool(2);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		wordView = findViewById(R.id.sw_word);
		targetViews = new View[] {findViewById(R.id.sw_target1), findViewById(R.id.sw_target2), findViewById(R.id.sw_target3), findViewById(R.id.sw_target4)};
		for (View target : targetViews) {
			target.setOnClickListener(this);
		}
		findViewById(R.id.sw_back).setOnClickListener(v -> handler.post(new SkyWordsActionRunnable(this, 2)));
		// Runs before the first round so targetCount is set; difficulty is still 0 here, which
		// gives two targets.
		refreshBoard();
		handler.post(new SkyWordsActionRunnable(this, 0));
	}

	@Override
	public void onClick(View v) {
		if (!ready) {
			return;
		}
		ready = false;
		// Matching is by the shown text, so any choice whose meaning equals the word's counts as
		// right.
		String answer = ((TextView) v).getText().toString();
		String right = words.get(round).get("m");
		lastAnswerCorrect = answer.equals(right);
		questions.add(words.get(round).get("w"));
		correctAnswers.add(right);
		userAnswers.add(answer);
		v.setBackgroundResource(lastAnswerCorrect ? R.drawable.back_br_hi : R.drawable.back_hi);
		if (soundOn) {
			soundPool.play(lastAnswerCorrect ? correctSoundId : wrongSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}
		if (lastAnswerCorrect) {
			correctCount++;
		} else {
			wrongCount++;
		}
		round++;
		if (round < words.size()) {
			handler.postDelayed(new SkyWordsActionRunnable(this, 3), 800);
			return;
		}
		// Integer percent, truncated: 7 right out of 9 words gives 700 / 9 = 77.
		score = correctCount * 100 / words.size();
		// Stored under the menu row passed in the R.string.c extra, or -1 when none was given.
		AppUtil.saveScore(this, "SCORES_SW_V3", getIntent().getIntExtra(getString(R.string.c), -1), String.valueOf(score));
		AlertDialog done = new AlertDialog.Builder(this).create();
		done.setMessage(getString(R.string.tg_done, score));
		dialog = done;
		done.show();
		dialogShown = true;
		handler.postDelayed(new SkyWordsActionRunnable(this, 4), 1500);
		handler.postDelayed(new SkyWordsActionRunnable(this, 5), 1600);
	}

	/** Shows the round's word and its meaning among others on the first targetCount targets; taps count once they are ready. */
	public static void nextRound(VCSkyWords game) {
		// a right answer takes the next round a level up, after action 3 has set the difficulty for the level just played
		if (game.lastAnswerCorrect) {
			game.level++;
		}
		HashMap<String, String> word = game.words.get(game.round);
		game.wordView.setText(word.get("w"));
		// refreshBoard caps targetCount at the four target views, so the indexes below stay in
		// range as long as choices returns no more than asked.
		ArrayList<HashMap<String, String>> shown = DataLoader.choices(game.words, word, game.targetCount);
		for (int i = 0; i < shown.size(); i++) {
			((TextView) game.targetViews[i]).setText(shown.get(i).get("m"));
			game.targetViews[i].setVisibility(View.VISIBLE);
		}
		game.handler.postDelayed(new SkyWordsActionRunnable(game, 1), 300);
	}

	/** Two targets at difficulty 0, one more per difficulty step. */
	public void refreshBoard() {
		// Example: difficulty 1 gives 3 targets, and difficulty 2 or more gives all 4.
		targetCount = Math.min(2 + difficulty, targetViews.length);
	}

	@Override
	protected void onDestroy() {
		// Pending runnables are dropped first so none runs against the released sound pool or the
		// finished screen.
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
		super.onDestroy();
	}
}
