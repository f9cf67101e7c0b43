package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;

/** Adjectives quiz screen. */
public class XQuizGrammarAdj extends Activity
{
	public Dialog popup;
	public ArrayList<String> questionWords;
	public ArrayList<String> answerWords;
	public ArrayList<String> resultWords;
	public String extraKey;
	public int extraValue;
	public String grammarType;
	public int numberOfQuiz;
	public Dialog dialog;

	public static void nextStep(XQuizGrammarAdj quiz) {
	}
}
