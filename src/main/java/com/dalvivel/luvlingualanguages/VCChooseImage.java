package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

/** Choose-the-image game screen. */
public class VCChooseImage extends Activity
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
	public Dialog introDialog;
	public boolean soundOn;
	public SoundPool soundPool;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;
	public Dialog dialog;
	public boolean dialogShowing;

	public static void advance(VCChooseImage game) {
	}
}
