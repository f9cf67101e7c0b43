package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;

/** Course (V3) question screen. */
public class VCCourseV3 extends Activity
{
	public Dialog tipDialog;
	public boolean tipDialogShowing;
	public int skippedCount;
	public int wrongCount;
	public int correctCount;
	public boolean resumeCourse;
	public boolean meaningFirst;
	public String callingActivity;
	public String setName;
	public boolean sentencesOn;
	public String courseType;
	public Dialog completionDialog;
	public boolean soundEffectsOn;
	public SoundPool soundPool;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;

	public static void startNextQuestion(VCCourseV3 course) {
	}
}
