package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;

/** Word puzzle game screen. */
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

	public static void exitPuzzle(VCWordPuzzle puzzle) {
	}

	public String formatToggleMessage(String label, boolean on) {
		return "";
	}

	public void showMessage(String message) {
	}

	public void startTimer() {
	}

	public void showNextWord() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
