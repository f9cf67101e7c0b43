package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;

/** Expandable grammar lesson menu. */
public class VCMenuGrammarExp extends Activity
{
	public boolean unlocked;
	public int checkCount;
	public SharedPreferences prefs;
	public String learnLanguage;
	public String lessonKey;
	public String interfaceLanguage;

	public void onQuizStarted(boolean started) {
	}
}
