package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

/** Target game screen. */
public class VCTargetGame extends Activity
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

	public static void advance(VCTargetGame game) {
	}

	public void nextRound() {
	}
}
