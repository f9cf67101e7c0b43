/*
 * Runs a three-button word-meaning game. onCreate loads and shuffles the word set, prepares sounds
 * and views, and shows the first round. onClick accepts one tap per round, adds a point when the
 * button text equals the word's "m" entry, and posts TargetGameRunnable 0 and 1 at once and 2
 * after 800 ms. advance moves round on. After the last word it turns points into score,
 * levelProgress and stars, saves the score and shows a dialog before runnables 3 and 4. nextRound
 * rebuilds the board and reopens it for a tap.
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
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.game.TargetGameRunnable;
import data.DataLoader;
import util.AppUtil;
import util.CompatUtil;

/** Target game screen: a word each round, and target buttons showing meanings; tap the right one. */
public class VCTargetGame extends Activity implements View.OnClickListener
{
	public boolean lastAnswerCorrect;
	public View feedbackView;
	public boolean gameOver;
	public boolean soundOn;
	public SoundPool soundPool;
	public int correctSoundId;
	public int wrongSoundId;
	public Dialog dialog;
	public boolean dialogShowing;
	public String htmlGame;
	public int level;
	public int points;
	public int score;
	public int levelProgress;
	public int stars;
	public String classTitle;
	public String activity;
	public String from;
	public Handler handler = new Handler(Looper.getMainLooper());
	public ArrayList<HashMap<String, String>> words;
	public int round;
	/**
	 * True from a tap until nextRound has filled the next board; onClick ignores taps while it is
	 * set.
	 */
	public boolean answered;
	public TextView wordView;
	public Button[] targets;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.targetgame_main);
		AppUtil.keepOpeningExtras(this);
		Intent in = getIntent();
		from = DataLoader.wordSetName(this);
		activity = "TargetGame";
		htmlGame = activity;
		level = in.getIntExtra(getString(R.string.randomVocabulary), 0);
		SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		// The title is looked up by the activity name "TargetGame" and the interface language,
		// which is "en" when none is stored.
		classTitle = DataLoader.loadTitle(this, activity, prefs.getString(getString(R.string.short_language), "en"));
		words = DataLoader.loadItems(this, from);
		Collections.shuffle(words);
		soundOn = prefs.getBoolean(getString(R.string.sound_on), true);
		soundPool = CompatUtil.createSoundPool(2);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		feedbackView = findViewById(R.id.tg_feedback);
		wordView = findViewById(R.id.tg_word);
		targets = new Button[] {findViewById(R.id.tg_target1), findViewById(R.id.tg_target2), findViewById(R.id.tg_target3)};
		for (Button target : targets) {
			target.setOnClickListener(this);
		}
		// Comes last because it needs the word view, feedback view and buttons found above.
		nextRound();
	}

	@Override
	public void onClick(View v) {
		if (answered) {
			return;
		}
		answered = true;
		lastAnswerCorrect = ((Button) v).getText().toString().equals(words.get(round).get("m"));
		if (lastAnswerCorrect) {
			points++;
		}
		// feedback and sound, advance, then the next round a little later
		handler.post(new TargetGameRunnable(this, 0));
		handler.post(new TargetGameRunnable(this, 1));
		handler.postDelayed(new TargetGameRunnable(this, 2), 800);
	}

	/** Counts the answered round; after the last one the game ends: score saved, dialog, then the results. */
	public static void advance(VCTargetGame game) {
		game.round++;
		// The game ends only when round reaches the number of words.
		if (game.round < game.words.size()) {
			return;
		}
		game.gameOver = true;
		// Integer percent, truncated: 5 points out of 8 words gives 62.
		game.score = game.points * 100 / game.words.size();
		game.levelProgress = game.score;
		// Zero to three stars: 62 gives round(1.86) = 2, 100 gives 3, and 16 gives round(0.48) =
		// 0.
		game.stars = Math.round(game.score * 3 / 100f);
		// Saved under the menu row from the R.string.c extra, or -1 when it is absent.
		AppUtil.saveScore(game, "SCORES_TG_V3", game.getIntent().getIntExtra(game.getString(R.string.c), -1), String.valueOf(game.score));
		AlertDialog done = new AlertDialog.Builder(game).create();
		done.setMessage(game.getString(R.string.tg_done, game.score));
		game.dialog = done;
		done.show();
		game.dialogShowing = true;
		game.handler.postDelayed(new TargetGameRunnable(game, 3), 1500);
		game.handler.postDelayed(new TargetGameRunnable(game, 4), 1600);
	}

	/** Shows the round's word, and its meaning among others on the targets. */
	public void nextRound() {
		HashMap<String, String> word = words.get(round);
		wordView.setText(word.get("w"));
		feedbackView.setVisibility(View.INVISIBLE);
		// At most targets.length choices are asked for.
		ArrayList<HashMap<String, String>> shown = DataLoader.choices(words, word, targets.length);
		for (int i = 0; i < targets.length; i++) {
			// Buttons past the returned choices are blanked and hidden so nothing from the last
			// round shows.
			targets[i].setText(i < shown.size() ? shown.get(i).get("m") : "");
			targets[i].setVisibility(i < shown.size() ? View.VISIBLE : View.INVISIBLE);
		}
		// Cleared last, so a tap only counts once the new word and choices are on screen.
		answered = false;
	}

	@Override
	protected void onDestroy() {
		// Pending runnables are dropped before the sound pool is released, so none runs on a
		// finished screen.
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
		super.onDestroy();
	}
}
