package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

/** Sky words game screen. */
public class VCSkyWords extends Activity
{
	public boolean ready;
	public View[] targetViews;
	public static int sessionCount;
	public int gameMode;
	public int level;
	public int difficulty;
	public Dialog dialog;
	public boolean dialogShown;
	public ArrayList<String> questions;
	public ArrayList<String> correctAnswers;
	public ArrayList<String> userAnswers;
	public int correctCount;
	public int wrongCount;
	public int score;
	public String setName;

	public static void nextRound(VCSkyWords game) {
	}

	public void refreshBoard() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
