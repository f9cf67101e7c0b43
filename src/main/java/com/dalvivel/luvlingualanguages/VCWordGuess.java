package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;

import app.game.GameScore;
import ui.CustomDialog;

/** Word guess game screen. */
public class VCWordGuess extends Activity
{
	public SharedPreferences preferences;
	public int bonusPoints;
	public GameScore gameScore;
	public int levelIndex;
	public int freeLevels;
	public boolean premium;
	public String languageCode;
	public boolean lightTheme;
	public int buttonSize;
	public String resultText;
	public CustomDialog endDialog;
	public boolean muted;
	public SoundPool soundPool;
	public int gameOverSoundId;
	public int trophySize;
	public int rowHeight;
	public int rowWidth;
	public CustomDialog resultDialog;
	public int completeSoundId;
	public Dialog progressDialog;
}
