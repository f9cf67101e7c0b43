package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/** Demo (flash card) screen. */
public class VCDemo extends Activity
{
	public View romanizationTip;
	public boolean showReading;
	public View readingToggle;
	public String courseType;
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
	public int currentCard;
	public long lastNextClickTime;
	public boolean showRomanizationTip;
	public int tipMode;
	public int romTipCount;
	public String languageCode;
	public SharedPreferences prefs;

	public static void finishDemo(VCDemo demo) {
	}

	public static void speakCard(VCDemo demo, int index) {
	}

	public static void recordCard(VCDemo demo, int index) {
	}

	public void saveSetting(String key, boolean value) {
	}

	public void updateCard(int index) {
	}

	public void showCard() {
	}

	public void showCardMode() {
	}

	public void hideCardMode() {
	}

	public void showListMode() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
