package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

/** Course (V1) question, writing and answer screen. */
public class VCCourseV1 extends Activity
{
	public boolean soundEffectsOn;
	public SoundPool soundPool;
	public boolean lastAnswerCorrect;
	public int correctSoundId;
	public int wrongSoundId;
	public View backButton;
	public View progressText;
	public View soundToggle;
	public View speechToggle;
	public View settingsButton;
	public View favoriteButton;
	public View replayButton;
	public View romanizationButton;
	public boolean romanizationEnabled;
	public View questionText;
	public View firstOption;
	public View secondOption;
	public View thirdOption;
	public View targetText;
	public View readingText;
	public View translationText;
	public View sampleSentenceText;
	public View badgeView;
	public View hintText;
	public long fadeOutDuration;
	public long fadeInDuration;
	public int phase;
	public View writingArea;
	public View writingTarget;
	public View frontLabel;
	public View centerLabel;
	public View backLabel;
	public View answerHeader;
	public View answerImage;
	public View firstAnswer;
	public View secondAnswer;
	public View thirdAnswer;
	public Dialog completionDialog;
	public int correctCount;
	public int wrongCount;
	public int skippedCount;
	public String callingActivity;
	public String voiceExtraKey;
	public String voice;
	public String setNameExtraKey;
	public String setName;
	public String languageExtraKey;
	public String language;
	public Dialog tipDialog;
	public boolean tipDialogShowing;
	public static int pageCount;

	public static void startNextQuestion(VCCourseV1 course) {
	}

	public void advancePhase() {
	}

	public void beginAnswerPhase() {
	}

	public void loadQuestion() {
	}
}
