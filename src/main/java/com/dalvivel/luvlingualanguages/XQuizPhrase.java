/*
 * Runs the phrase quiz and puts a game title in front of each question's title. The title is read
 * in onCreate, before the base onCreate, from the game and language strings in the prefs_string
 * preferences.
 */
package com.dalvivel.luvlingualanguages;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.game.PhraseActionRunnable;
import data.DataLoader;

/** Phrase quiz screen; its title comes from the mode the groups menu writes before opening it. */
public class XQuizPhrase extends GrammarQuizBase
{
	public String title;

	public XQuizPhrase() {
		super(R.string.lesson_index, null, 0, 0, 1, 2, 3);
	}

	@Override
	protected void onCreate(Bundle b) {
		SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		// With no stored values it asks loadTitle for game type XQuizPhrase in language en.
		title = DataLoader.loadTitle(this, prefs.getString(getString(R.string.game), "XQuizPhrase"), prefs.getString(getString(R.string.short_language), "en"));
		super.onCreate(b);
	}

	@Override
	public void show() {
		super.show();
		// Puts the game title before whatever title the base show just set, with two spaces
		// between them.
		titleView.setText(title + "  " + titleView.getText());
	}

	@Override
	public Runnable task(int code) {
		return new PhraseActionRunnable(this, code);
	}

	public static void nextQuestion(XQuizPhrase quiz) {
		quiz.showNext();
	}
}
