package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;

/** Grammar quiz screen. */
public class VCGrammarQuiz extends Activity
{
	public Dialog completionDialog;
	public String callingActivity;
	public int correctCount;
	public int wrongCount;
	public int skippedCount;
	public String modeExtraKey;
	public String mode;
	public Dialog tipDialog;

	public static void startNextQuestion(VCGrammarQuiz quiz) {
	}
}
