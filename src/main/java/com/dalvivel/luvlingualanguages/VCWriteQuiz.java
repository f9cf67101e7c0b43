package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

/** Writing quiz screen. */
public class VCWriteQuiz extends Activity
{
	public Dialog tipDialog;
	public boolean tipDialogShowing;
	public boolean soundEffectsOn;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;
	public SoundPool soundPool;
	public Dialog completionDialog;
	public int correctCount;
	public int wrongCount;
	public int skippedCount;
	public String modeExtraKey;
	public String mode;
	public String setName;
	public String languageExtraKey;
	public String language;

	public static void startNextQuestion(VCWriteQuiz quiz) {
	}
}
