package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

/** Verb tenses quiz screen. */
public class XQuizGrammarVerbs extends Activity
{
	public ArrayList<String> userAnswers;
	public ArrayList<String> correctAnswers;
	public ArrayList<String> questions;
	public String lessonKey;
	public int lessonIndex;
	public String grammarType;
	public int score;
	public Dialog dialog;
	public View titleView;
	public View questionView;
	public View hintView;
	public long fadeDuration;
	public String[] options;
	public Button[] optionButtons;
	public Dialog popup;

	public static void nextQuestion(XQuizGrammarVerbs quiz) {
	}

	public void onOptionsShown() {
	}
}
