/*
 * Runs a picture quiz over the row's word set. onCreate loads and shuffles the words, caps the
 * number of rounds, draws the first round and posts an intro popup through the main-thread
 * handler. Each accepted tap in onClick scores the round, posts ChooseImageRunnable code 3 at
 * once, then posts code 1 after 800 ms while rounds remain. After the last round it saves the
 * percentage with AppUtil.saveScore and posts code 0 after 1200 ms. advance reads round, words and
 * pictures and clears answered, which onClick checks so that only one tap per round counts.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import app.game.ChooseImageRunnable;
import data.DataLoader;
import util.AppUtil;
import util.CompatUtil;

/** Choose-the-image game screen: a word and its picture among three pictures, one round per word. */
public class VCChooseImage extends Activity implements View.OnClickListener
{
	public String htmlGame;
	public int level;
	public int points;
	public int levelProgress;
	public int stars;
	public String classTitle;
	public String activity;
	public String from;
	public String token;
	public AlertDialog introDialog;
	public boolean soundOn;
	public SoundPool soundPool;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;
	public Dialog dialog;
	public boolean dialogShowing;
	/**
	 * Bound to the main looper, so every posted ChooseImageRunnable step runs on the UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public ArrayList<HashMap<String, String>> words;
	/**
	 * Rounds to play, never more than the number of words.
	 */
	public int rounds;
	/**
	 * Index of the current word in the shuffled list; it equals rounds once the game is over.
	 */
	public int round;
	/**
	 * Position, 0 to 2, of the correct picture among the three shown.
	 */
	public int right;
	/**
	 * Menu row the score is saved under; -1 when no c extra was sent.
	 */
	public int row;
	public int correctCount;
	/**
	 * Set by the first tap of a round so later taps are ignored; advance clears it.
	 */
	public boolean answered;
	public TextView wordText;
	public ImageView[] pictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooseimage_main);
		AppUtil.keepOpeningExtras(this);
		Intent in = getIntent();
		from = DataLoader.wordSetName(this);
		activity = "ChooseImage";
		htmlGame = "choose_image";
		token = UUID.randomUUID().toString();
		level = in.getIntExtra(getString(R.string.randomVocabulary), 0);
		row = in.getIntExtra(getString(R.string.c), -1);
		// a replay brings the last result: the intro shows it until this game sets its own
		levelProgress = in.getIntExtra(getString(R.string.level_progress_), -1);
		stars = in.getIntExtra(getString(R.string.stars), 0);
		SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		classTitle = DataLoader.loadTitle(this, activity, prefs.getString(getString(R.string.short_language), "en"));
		words = DataLoader.loadItems(this, from);
		Collections.shuffle(words);
		// The current extra can ask for fewer rounds but never more than there are words: asking
		// for 20 of 12 gives 12, and with no extra every word is played.
		rounds = Math.min(in.getIntExtra(getString(R.string.current), words.size()), words.size());
		soundOn = prefs.getBoolean(getString(R.string.sound_on), true);
		soundPool = CompatUtil.createSoundPool(2);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		wordText = findViewById(R.id.ci_word);
		pictures = new ImageView[] {findViewById(R.id.ci_pic1), findViewById(R.id.ci_pic2), findViewById(R.id.ci_pic3)};
		for (ImageView picture : pictures) picture.setOnClickListener(this);
		advance(this);
		String intro = getString(R.string.ci_intro);
		dialog = introDialog = new AlertDialog.Builder(this).create();
		introDialog.setMessage(levelProgress < 0 ? intro : intro + "\n" + getString(R.string.v3_last, levelProgress, stars));
		// Cleared after the intro text is built so this game's own result starts from zero; a
		// negative value only meant there was no earlier result.
		levelProgress = stars = 0;
		dialogShowing = true;
		// Code 2 runs straight away and code 4 two seconds later, both after dialogShowing is
		// already true.
		handler.post(new ChooseImageRunnable(this, 2));
		handler.postDelayed(new ChooseImageRunnable(this, 4), 2000);
	}

	/** Shows the word of the current round and its picture among two others; nothing once the game is over. */
	public static void advance(VCChooseImage game) {
		// Also covers a call after the last tap has pushed round up to rounds.
		if (game.round >= game.rounds) return;
		HashMap<String, String> word = game.words.get(game.round);
		ArrayList<HashMap<String, String>> shown = DataLoader.choices(game.words, word, 3);
		// HashMap equality compares by content, so the word is found among the choices by its
		// fields.
		game.right = shown.indexOf(word);
		game.wordText.setText(word.get("w"));
		for (int i = 0; i < 3; i++) {
			// Each picture is looked up by the name in its p field; getIdentifier returns 0 when
			// no drawable has that name.
			game.pictures[i].setImageResource(game.getResources().getIdentifier(shown.get(i).get("p"), "drawable", game.getPackageName()));
		}
		game.answered = false;
	}

	@Override
	public void onClick(View v) {
		if (answered) return;
		answered = true;
		// Right only when the tapped view is the picture at position right.
		lastAnswerCorrect = v == pictures[right];
		if (lastAnswerCorrect) {
			correctCount++;
			points += 10;
		}
		handler.post(new ChooseImageRunnable(this, 3));
		// round moves on before the next word is drawn, so advance then shows the following word.
		if (++round < rounds) {
			handler.postDelayed(new ChooseImageRunnable(this, 1), 800);
			return;
		}
		// Integer percentage: 7 right of 9 gives 77, and 77 * 3 / 100 = 2.31 rounds to 2 stars.
		levelProgress = correctCount * 100 / rounds;
		stars = Math.round(levelProgress * 3 / 100f);
		AppUtil.saveScore(this, "SCORES_CI_V3", row, String.valueOf(levelProgress));
		handler.postDelayed(new ChooseImageRunnable(this, 0), 1200);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null token drops every pending runnable, so none touches the views or the released
		// sound pool after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
	}
}
