/*
 * Plays a letter-guessing game on the word set "words_basic". onCreate reads settings and the
 * saved level from "prefs_string", sizes elements from the screen width, loads two sounds and
 * calls startLevel. startLevel picks the level's word and builds 26 letter buttons, each calling
 * guessLetter. guessLetter records the letter, counts a miss and redraws through showState. Once
 * the word is solved or missesLeft reaches 0, it locks the letters and posts WordGuessRunnable.
 * word, guessed and missesLeft are the state shared by these methods.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.game.GameScore;
import app.game.WordGuessRunnable;
import data.DataLoader;
import util.CompatUtil;

/**
 * Word guess: one word of "words_basic" per level, guessed letter by letter with MISSES misses.
 * The level reached is kept in prefs R.string.word_guess_tuto_ (WordGuessRunnable scores it times 100).
 */
public class VCWordGuess extends Activity
{
	/**
	 * Copied into missesLeft at the start of every level.
	 */
	public static final int MISSES = 5;

	public SharedPreferences preferences;
	public int bonusPoints;
	public GameScore gameScore;
	public int levelIndex;
	public int freeLevels = 1;
	public boolean premium;
	public String languageCode;
	public boolean lightTheme;
	public int buttonSize;
	public String resultText;
	public AlertDialog endDialog;
	public boolean muted;
	public SoundPool soundPool;
	public int gameOverSoundId;
	public int trophySize;
	public int rowHeight;
	public int rowWidth;
	public AlertDialog resultDialog;
	public int completeSoundId;
	public Dialog progressDialog;

	public ArrayList<HashMap<String, String>> words;
	public String word;
	public String guessed;
	public int missesLeft;
	public TextView levelText, wordText, missesText;
	public GridLayout letters;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		preferences = getSharedPreferences("prefs_string", MODE_PRIVATE);
		languageCode = preferences.getString(getString(R.string.short_language), "en");
		premium = preferences.getBoolean("DALVIVEL", false);
		// Both flags are stored inverted: with no settings saved the theme is light and sound is
		// on, so muted is false.
		lightTheme = !preferences.getBoolean(getString(R.string.used_toggle_it), false);
		muted = !preferences.getBoolean(getString(R.string.sound_on), true);
		levelIndex = preferences.getInt(getString(R.string.word_guess_tuto_), 0);
		words = DataLoader.loadItems(this, "words_basic");
		// Sizes are fractions of the screen width; on a 1080 px screen buttons are 180, the trophy
		// 270, and rows 108 high and 360 wide.
		int width = getResources().getDisplayMetrics().widthPixels;
		buttonSize = width / 6;
		trophySize = width / 4;
		rowHeight = width / 10;
		rowWidth = width / 3;

		soundPool = CompatUtil.createSoundPool(2);
		gameOverSoundId = soundPool.load(this, R.raw.wrong, 1);
		completeSoundId = soundPool.load(this, R.raw.correct, 1);

		// Must come before the findViewById calls below and before startLevel, which uses these
		// views.
		setContentView(R.layout.wordguess_main);
		levelText = findViewById(R.id.wg_level);
		wordText = findViewById(R.id.wg_word);
		missesText = findViewById(R.id.wg_misses);
		letters = findViewById(R.id.wg_letters);
		startLevel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	/** Shows the level's word hidden, its meaning, and a button per letter a to z. */
	public void startLevel() {
		// The index wraps around the set: with 50 words, level 52 uses word 2.
		HashMap<String, String> row = words.get(levelIndex % words.size());
		word = row.get("w");
		guessed = "";
		missesLeft = MISSES;
		levelText.setText(getString(R.string.wg_level, levelIndex + 1));
		((TextView) findViewById(R.id.wg_meaning)).setText(row.get("m"));
		// Clears the previous level's buttons before a fresh, enabled set is added.
		letters.removeAllViews();
		for (char c = 'a'; c <= 'z'; c++) {
			Button button = new Button(this);
			button.setText(String.valueOf(c));
			button.setOnClickListener(v -> guessLetter((Button) v));
			// seven equal columns across the screen
			GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
			// Zero width with weight 1 makes the columns share the row equally, and the zero
			// minimum widths keep a button's default minimum from overriding that.
			params.width = 0;
			button.setMinWidth(0);
			button.setMinimumWidth(0);
			letters.addView(button, params);
		}
		showState();
	}

	public void showState() {
		StringBuilder shown = new StringBuilder();
		for (char c : word.toCharArray()) {
			// Characters are matched exactly against guessed: for the word "cat" after guessing
			// "a" the text reads "_ a _".
			shown.append(guessed.indexOf(c) >= 0 ? c : '_').append(' ');
		}
		wordText.setText(shown.toString().trim());
		missesText.setText(getString(R.string.wg_misses, missesLeft));
	}

	/** A letter is used once; a miss costs one of the misses. Solved posts WordGuessRunnable 0, no misses left 1. */
	public void guessLetter(Button button) {
		String letter = button.getText().toString();
		// Disabling the button is what keeps a letter from being guessed twice.
		button.setEnabled(false);
		guessed += letter;
		if (!word.contains(letter)) {
			missesLeft--;
		}
		showState();
		boolean solved = true;
		for (char c : word.toCharArray()) {
			// Solved only when every character of the word is among the guessed letters.
			solved &= guessed.indexOf(c) >= 0;
		}
		if (solved || missesLeft == 0) {
			for (int i = 0; i < letters.getChildCount(); i++) {
				letters.getChildAt(i).setEnabled(false);
			}
			resultText = getString(R.string.wg_word_was, word);
			// Posting defers the result until this click has finished; solved is checked before
			// the misses.
			new Handler().post(new WordGuessRunnable(this, solved ? 0 : 1));
		}
	}
}
