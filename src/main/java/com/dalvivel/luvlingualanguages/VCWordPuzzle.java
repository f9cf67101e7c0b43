package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.H_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.game.WordPuzzleClickListener;
import data.DataLoader;
import util.AppUtil;
import util.CompatUtil;

/**
 * Word puzzle: each word of the row's set is shown as shuffled letters to tap in order; the time
 * taken for the whole set is stored as the row's score. Opened without a menu row it is untimed.
 */
public class VCWordPuzzle extends Activity
{
	public Dialog quitDialog;
	public boolean quitDialogShowing;
	public boolean untimed;
	public CountDownTimer countDownTimer;
	public Dialog infoDialog;
	public boolean hintsOn;
	public SharedPreferences prefs;
	public View hintsToggle;
	public String languageCode;
	public boolean soundOn;
	public View soundToggle;
	public Dialog tipDialog;
	public boolean tipDialogShowing;
	public boolean gameRunning;

	public ArrayList<HashMap<String, String>> words;
	/**
	 * -1 means no word has been shown yet. showNextWord steps to 0 first.
	 */
	public int wordIndex = -1;
	public int row;
	public long startTime;
	public String word;
	public String answer;
	public TextView timerText, meaningText, answerText;
	public LinearLayout letters;
	public SoundPool soundPool;
	public int correctSoundId, wrongSoundId;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		languageCode = prefs.getString(getString(R.string.short_language), "en");
		hintsOn = prefs.getBoolean(getString(R.string.hints_on), true);
		soundOn = prefs.getBoolean(getString(R.string.sound_on), true);
		words = DataLoader.loadItems(this, DataLoader.wordSetName(this));
		row = getIntent().getIntExtra(getString(R.string.c), -1);
		// Without a menu row there is nowhere to keep the time, so there is no clock.
		untimed = row < 0;

		setContentView(R.layout.wordpuzzle_main);
		timerText = findViewById(R.id.wp_timer);
		meaningText = findViewById(R.id.wp_meaning);
		answerText = findViewById(R.id.wp_answer);
		letters = findViewById(R.id.wp_letters);
		hintsToggle = findViewById(R.id.wp_hints);
		soundToggle = findViewById(R.id.wp_sound);
		hintsToggle.setBackgroundResource(getResources().getIdentifier(H_2.K(hintsOn), "drawable", getPackageName()));
		soundToggle.setBackgroundResource(getResources().getIdentifier(H_2.K(soundOn), "drawable", getPackageName()));
		findViewById(R.id.wp_back).setOnClickListener(new WordPuzzleClickListener(this, 3));
		// Before the first word the index is -1, so word 0's "e" is shown. With hints off the tip
		// text is shown instead.
		findViewById(R.id.wp_info).setOnClickListener(v -> infoDialog = showDialog(hintsOn ? words.get(Math.max(wordIndex, 0)).get("e") : getString(R.string.wp_tip), R.string.wp_close, 2));
		hintsToggle.setOnClickListener(new WordPuzzleClickListener(this, 4));
		soundToggle.setOnClickListener(new WordPuzzleClickListener(this, 5));

		soundPool = CompatUtil.createSoundPool(2);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);

		// The tip comes first; its button (code 6) starts the clock and the first word.
		gameRunning = true;
		tipDialog = showDialog(getString(R.string.wp_tip), R.string.wp_start, 6);
		tipDialogShowing = true;
	}

	/** A dialog with a text and an ok button posting the given WordPuzzleClickListener code. */
	public Dialog showDialog(String text, int okLabel, int okCode) {
		View view = getLayoutInflater().inflate(R.layout.wordpuzzle_dialog, null);
		((TextView) view.findViewById(R.id.wp_dialog_text)).setText(text);
		Button ok = view.findViewById(R.id.wp_dialog_ok);
		ok.setText(okLabel);
		ok.setOnClickListener(new WordPuzzleClickListener(this, okCode));
		// Only code 0, the quit question, gets a second button, and that button posts code 1.
		if (okCode == 0) {
			View no = view.findViewById(R.id.wp_dialog_no);
			no.setVisibility(View.VISIBLE);
			no.setOnClickListener(new WordPuzzleClickListener(this, 1));
		}
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		// Not cancelable: only its buttons close it, not back or an outside tap.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public static void exitPuzzle(VCWordPuzzle puzzle) {
		puzzle.gameRunning = false;
		puzzle.finish();
	}

	public String formatToggleMessage(String label, boolean on) {
		return label + ": " + (on ? "on" : "off");
	}

	public void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** Starts the clock and the words from the first one. */
	public void startTimer() {
		// startTime is set even when untimed, because seconds() is read when the set ends.
		wordIndex = -1;
		startTime = SystemClock.elapsedRealtime();
		if (untimed) {
			return;
		}
		// Cancelling the old clock on a restart keeps two timers from updating the text at once.
		if (countDownTimer != null) countDownTimer.cancel();
		// The clock shows the time taken, up to an hour.
		countDownTimer = new CountDownTimer(3600000, 1000) {
			@Override
			public void onTick(long left) {
				// The text shows the time elapsed since startTime, not the time left.
				timerText.setText(formatTime(seconds()));
			}

			@Override
			public void onFinish() {
			}
		}.start();
	}

	public int seconds() {
		// elapsedRealtime keeps counting through sleep and ignores changes to the wall clock.
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}

	public static String formatTime(int seconds) {
		// Minutes are not wrapped into hours: 125 gives "2:05" and 3725 gives "62:05".
		return seconds / 60 + ":" + String.format("%02d", seconds % 60);
	}

	/** Shows the next word's letters shuffled; after the last word the time is stored and the puzzle ends. */
	public void showNextWord() {
		wordIndex++;
		// After the last word the clock stops. A time in seconds is stored and shown only when the
		// puzzle is timed.
		if (wordIndex >= words.size()) {
			if (countDownTimer != null) countDownTimer.cancel();
			int time = seconds();
			if (!untimed) {
				AppUtil.saveScore(this, "SCORES_WP", row, String.valueOf(time));
				showMessage(formatTime(time));
			}
			exitPuzzle(this);
			return;
		}
		word = words.get(wordIndex).get("w");
		answer = "";
		answerText.setText("");
		meaningText.setText(words.get(wordIndex).get("m"));
		meaningText.setVisibility(hintsOn ? View.VISIBLE : View.INVISIBLE);
		// split("") gives one string per character, e.g. "cat" gives c, a, t. The list is
		// fixed-size, but shuffle only swaps, so it works in place.
		List<String> shuffled = Arrays.asList(word.split(""));
		Collections.shuffle(shuffled);
		letters.removeAllViews();
		for (String letter : shuffled) {
			Button button = new Button(this);
			button.setText(letter);
			button.setOnClickListener(v -> tapLetter((Button) v));
			// Width 0 with weight 1 gives every letter an equal share of the row.
			letters.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** The right next letter joins the answer; a wrong one only sounds. */
	public void tapLetter(Button button) {
		String letter = button.getText().toString();
		// A check by prefix, so with a repeated letter any button bearing it works. For "see"
		// after "s", either "e" is accepted.
		if (!word.startsWith(answer + letter)) {
			if (soundOn) soundPool.play(wrongSoundId, 1, 1, 0, 0, 1);
			return;
		}
		answer += letter;
		answerText.setText(answer);
		// Hidden so each shuffled letter is used only once.
		button.setVisibility(View.INVISIBLE);
		if (answer.equals(word)) {
			if (soundOn) soundPool.play(correctSoundId, 1, 1, 0, 0, 1);
			// A solved word moves straight on. After the last one this ends the puzzle.
			showNextWord();
		}
	}

	@Override
	public void onBackPressed() {
		// Back asks first instead of leaving. super is not called, so the screen stays open until
		// the dialog's answer.
		quitDialog = showDialog(getString(R.string.wp_quit), R.string.wp_yes, 0);
		quitDialogShowing = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled so no tick touches the views after destroy.
		if (countDownTimer != null) countDownTimer.cancel();
		soundPool.release();
	}
}
