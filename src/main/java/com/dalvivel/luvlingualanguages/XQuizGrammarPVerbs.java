package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;

/** Phrasal verbs quiz screen. */
public class XQuizGrammarPVerbs extends Activity
{
	public Dialog popup;
	public ArrayList<String> userAnswers;
	public ArrayList<String> correctAnswers;
	public ArrayList<String> questions;
	public String lessonKey;
	public int lessonIndex;
	public int score;
	public String grammarType;
	public Dialog dialog;

	public static void nextQuestion(XQuizGrammarPVerbs quiz) {
	}
}
