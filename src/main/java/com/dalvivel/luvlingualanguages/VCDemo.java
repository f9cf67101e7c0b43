/*
 * Shows the row's word set as flash cards, either one card in a frame with navigation or every
 * card in a list, chosen by the stored DEMO_OFF flag. onCreate reads the reading, translation and
 * demo settings from prefs_string, loads the cards and one sound per card, inflates a list row for
 * each card and wires each control to a DemoClickListener code. fill writes one card into any card
 * view and respects the reading and translation settings. updateCard refreshes a list row, and the
 * frame too when it shows that card. recordCard starts and stops a MediaRecorder kept in recorder,
 * which onDestroy frees along with the sound pool.
 */
package com.dalvivel.luvlingualanguages;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.DemoClickListener;

import com.google.android.gms.internal.play_billing.H_2;

import data.DataLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** Demo (flash card) screen: the menu row's word set as cards, one at a time or as a list. */
public class VCDemo extends Activity
{
	public View romanizationTip;
	/**
	 * When false, fill blanks the reading line of every card.
	 */
	public boolean showReading;
	public View readingToggle;
	public String courseType;
	/**
	 * True selects the list instead of the single card.
	 */
	public boolean demoOff;
	public int cardCount;
	public boolean showTranslation;
	public View translationToggle;
	public View demoToggle;
	public View cardFrame;
	public View navigationBar;
	public View prevButton;
	public View speakButton;
	public View recordButton;
	public View nextButton;
	public View listContainer;
	public View[] wordViews;
	public View[] readingViews;
	public View[] translationViews;
	public View[] sentenceViews;
	public View[] imageViews;
	/**
	 * Index of the card in the frame; updateCard compares against it to decide whether the frame
	 * needs refreshing too.
	 */
	public int currentCard;
	public long lastNextClickTime;
	public boolean showRomanizationTip;
	public int tipMode;
	public int romTipCount;
	public String languageCode;
	public SharedPreferences prefs;
	public ArrayList<HashMap<String, String>> cards;
	public SoundPool soundPool;
	public int[] soundIds;
	/**
	 * Non-null only while a recording runs; recordCard uses that to tell a start press from a stop
	 * press.
	 */
	public MediaRecorder recorder;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.demo_screen);
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		languageCode = prefs.getString(getString(R.string.short_language), "en");
		courseType = prefs.getString(getString(R.string.game), "Course");
		showReading = prefs.getBoolean(getString(R.string.show_reading), true);
		showTranslation = prefs.getBoolean(getString(R.string.show_translation), true);
		demoOff = prefs.getBoolean("DEMO_OFF", false);
		romTipCount = prefs.getInt("ROM_CT", 0);
		// level 0 rows show the romanization tip
		tipMode = getIntent().getIntExtra(getString(R.string.randomVocabulary), 0);
		cards = DataLoader.loadItems(this, DataLoader.wordSetName(this));
		cardCount = cards.size();

		romanizationTip = findViewById(R.id.romanizationTip);
		readingToggle = findViewById(R.id.readingToggle);
		translationToggle = findViewById(R.id.translationToggle);
		demoToggle = findViewById(R.id.demoToggle);
		cardFrame = findViewById(R.id.cardFrame);
		navigationBar = findViewById(R.id.navigationBar);
		prevButton = findViewById(R.id.prevButton);
		speakButton = findViewById(R.id.speakButton);
		recordButton = findViewById(R.id.recordButton);
		nextButton = findViewById(R.id.nextButton);
		listContainer = findViewById(R.id.listContainer);
		// DemoClickListener codes: 0 done, 2 back, 3-5 toggles, 6 previous, 7 speak, 8 record, 9 next (1 is the tip's close)
		int[] ids = {R.id.demoDone, 0, R.id.demoBack, R.id.readingToggle, R.id.translationToggle, R.id.demoToggle, R.id.prevButton, R.id.speakButton, R.id.recordButton, R.id.nextButton};
		// Slot 1 holds a placeholder so each array index equals its listener code; it is skipped
		// because no view here gets code 1.
		for (int code = 0; code < ids.length; code++) {
			if (code != 1) {
				findViewById(ids[code]).setOnClickListener(new DemoClickListener(this, code));
			}
		}
		readingToggle.setBackgroundResource(drawable(H_2.K(showReading)));
		translationToggle.setBackgroundResource(drawable(H_2.K(showTranslation)));
		// The demo toggle is given the inverse of demoOff, so it shows the demo as on when the
		// card view is in use.
		demoToggle.setBackgroundResource(drawable(H_2.K(!demoOff)));

		soundPool = util.CompatUtil.createSoundPool(1);
		soundIds = new int[cardCount];
		wordViews = new View[cardCount];
		readingViews = new View[cardCount];
		translationViews = new View[cardCount];
		sentenceViews = new View[cardCount];
		imageViews = new View[cardCount];
		ViewGroup rows = findViewById(R.id.listRows);
		for (int i = 0; i < cardCount; i++) {
			// Each card's sound is named by its a field and kept at the same index as the card.
			soundIds[i] = soundPool.load(this, getResources().getIdentifier(cards.get(i).get("a"), "raw", getPackageName()), 1);
			// Inflated with the list as parent for its layout params but not attached, then added
			// explicitly.
			View row = getLayoutInflater().inflate(R.layout.demo_card, rows, false);
			rows.addView(row);
			wordViews[i] = row.findViewById(R.id.word);
			readingViews[i] = row.findViewById(R.id.reading);
			translationViews[i] = row.findViewById(R.id.translation);
			sentenceViews[i] = row.findViewById(R.id.sentence);
			imageViews[i] = row.findViewById(R.id.picture);
			// updateCard fills this row by reaching it as the word view's parent; for card 0 it
			// also fills the frame, since currentCard starts at 0.
			updateCard(i);
		}
		// The list layout replaces the frame and navigation; otherwise the first card is drawn
		// into the frame.
		if (demoOff) {
			hideCardMode();
			showListMode();
		} else {
			showCard();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		soundPool.release();
		// A recording still running when the screen closes is released without being stopped.
		if (recorder != null) {
			recorder.release();
		}
	}

	public static void finishDemo(VCDemo demo) {
		demo.finish();
	}

	public static void speakCard(VCDemo demo, int index) {
		// Full volume on both channels, priority 1, no loop, normal rate.
		demo.soundPool.play(demo.soundIds[index], 1f, 1f, 1, 0, 1f);
	}

	/** The first press records the user saying the card into the cache, the second stops. */
	public static void recordCard(VCDemo demo, int index) {
		if (demo.recorder != null) {
			// stop comes before release, and clearing recorder makes the next press start a new
			// recording.
			demo.recorder.stop();
			demo.recorder.release();
			demo.recorder = null;
		} else if (demo.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			// Without the microphone permission this press only asks for it; a later press records
			// once the permission is granted.
			demo.requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 1);
		} else {
			MediaRecorder recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// One output file per card index, kept in the app's cache folder.
			recorder.setOutputFile(new File(demo.getCacheDir(), "card" + index + ".3gp").getPath());
			try {
				recorder.prepare();
			} catch (IOException e) {
				// If prepare fails, the recorder is freed and the field stays null, so the next
				// press tries again.
				recorder.release();
				return;
			}
			recorder.start();
			demo.recorder = recorder;
		}
	}

	public void saveSetting(String key, boolean value) {
		util.CompatUtil.putBoolean(prefs, key, value);
	}

	/** Refreshes card index in the list (and in the frame when it is the shown one). */
	public void updateCard(int index) {
		// The list row is the word view's parent, so one fill updates every field of that row.
		fill((View) wordViews[index].getParent(), index);
		if (index == currentCard) {
			showCard();
		}
	}

	public void showCard() {
		fill(cardFrame, currentCard);
		// the tip explains the reading line, so it is offered while readings show
		showRomanizationTip = showReading;
	}

	public void showCardMode() {
		listContainer.setVisibility(View.GONE);
	}

	public void hideCardMode() {
		// Hides the tip, frame and navigation; showListMode then makes the list visible.
		romanizationTip.setVisibility(View.GONE);
		cardFrame.setVisibility(View.GONE);
		navigationBar.setVisibility(View.GONE);
	}

	public void showListMode() {
		listContainer.setVisibility(View.VISIBLE);
	}

	/** Puts card index into a card view; the toggles blank its reading and translation. */
	void fill(View card, int index) {
		HashMap<String, String> c = cards.get(index);
		((TextView) card.findViewById(R.id.word)).setText(c.get("w"));
		((TextView) card.findViewById(R.id.reading)).setText(showReading ? c.get("r") : "");
		((TextView) card.findViewById(R.id.translation)).setText(showTranslation ? c.get("m") : "");
		((TextView) card.findViewById(R.id.sentence)).setText(c.get("e"));
		((ImageView) card.findViewById(R.id.picture)).setImageResource(drawable(c.get("p")));
	}

	int drawable(String name) {
		// 0 when no drawable has that name.
		return getResources().getIdentifier(name, "drawable", getPackageName());
	}
}
