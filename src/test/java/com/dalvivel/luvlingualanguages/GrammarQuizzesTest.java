/*
 * Robolectric tests that play each grammar quiz to its end, answering right or wrong in a fixed
 * order. They then open the grammar answers screen from the quiz's results intent and check its
 * score line and the percents and counts it stores. play drives one quiz and returns the score
 * text, and close dismisses whatever dialog is in front between answers. openFrom stores which
 * menu opened the quiz; the tests show this decides whether the answers screen stores the percent
 * it shows and whether the grammar menu's score list changes.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GrammarQuizzesTest {
	Context app = RuntimeEnvironment.getApplication();

	/** Opens the quiz as its menu does (lesson 1), answers right or wrong in turn, closing each dialog, and returns the results' score. */
	String play(Class<? extends GrammarQuizBase> cls, int key, String type, boolean... right) {
		// The lesson key is a string resource that differs per quiz (c or lesson_index) and is
		// always set to 1, which is why the stored keys end in _1.
		Intent open = new Intent(app, cls).putExtra(app.getString(key), 1);
		// A null type leaves GRAMMAR_TYPE out, which is how the plain grammar quiz is opened.
		GrammarQuizBase quiz = Robolectric.buildActivity(cls, type == null ? open : open.putExtra("GRAMMAR_TYPE", type)).setup().get();
		for (boolean r : right) {
			// Lets the question and its buttons appear before a button is chosen.
			shadowOf(Looper.getMainLooper()).idle();
			for (Button b : quiz.optionButtons) {
				// Clicks the first button whose text equals the current row's answer "a" for a
				// right answer, or differs from it for a wrong one.
				if (b.getText().toString().equals(quiz.rows.get(quiz.index).get("a")) == r) {
					b.performClick();
					break;
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			// A popup must show after a wrong answer and only then.
			assertEquals(!r, quiz.popup.isShowing());
			close();
		}
		// One more close clears the dialog left after the last answer; only then must the results
		// intent be started and the quiz finishing.
		close();
		Intent results = shadowOf(quiz).getNextStartedActivity();
		assertTrue(quiz.isFinishing());
		VCAnswersGrammar answers = Robolectric.buildActivity(VCAnswersGrammar.class, results).setup().get();
		// The stored percent is read back as -1 when none was saved under this type and lesson.
		String percent = "(" + answers.getSharedPreferences("prefs_string", 0).getInt("GRAMMAR_PERCENT_" + answers.grammarType + "_1", -1) + "%)";
		// Example: adjectives with no menu mode set stores 50, and "(50%)" ends "1 of 2 right
		// (50%)"; from the grammar menu nothing is stored, so "(-1%)" must not match.
		String score = ((TextView) answers.findViewById(R.id.gq_score)).getText().toString();
		// the groups menu's percent is stored unless the grammar menu opened the quiz
		assertEquals(!app.getSharedPreferences("prefs_string", 0).getString(app.getString(R.string.game), "").equals("Grammar"), score.endsWith(percent));
		return score;
	}

	/** Keeps the menu the quiz is opened from, as the launcher does, with an empty grammar menu score list. */
	void openFrom(String mode) {
		// Sets the "game" mode and resets the grammar menu's list to three zeros; grammarQuiz
		// expects only the entry at index 1, the lesson passed as 1, to become 66.
		app.getSharedPreferences("prefs_string", 0).edit().putString(app.getString(R.string.game), mode).putString(app.getString(R.string.n_games_grammar), "0,0,0").commit();
	}

	void close() {
		// Only a showing dialog is clicked, through the view Robolectric keeps for the alert
		// dialog; the looper is idled either way so follow-up tasks run.
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			shadowOf((AlertDialog) d).getView().performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void grammarQuiz() {
		openFrom("Grammar");
		// Right, wrong, right gives 2 of 3, shown as the whole percent 66.
		assertEquals("2 of 3 right (66%)", play(VCGrammarQuiz.class, R.string.c, null, true, false, true));
		assertEquals("0,66,0", app.getSharedPreferences("prefs_string", 0).getString(app.getString(R.string.n_games_grammar), ""));
	}

	@Test
	public void adjectives() {
		assertEquals("1 of 2 right (50%)", play(XQuizGrammarAdj.class, R.string.lesson_index, "adjectives", false, true));
	}

	@Test
	public void japaneseGrammar() {
		// from the groups menu: the grammar menu's list stays as it was
		openFrom("GrammarExp");
		// One right of three gives 33%.
		assertEquals("1 of 3 right (33%)", play(XQuizGrammarJA.class, R.string.c, "ja_grammar", true, false, false));
		assertEquals("0,0,0", app.getSharedPreferences("prefs_string", 0).getString(app.getString(R.string.n_games_grammar), ""));
	}

	@Test
	public void verbs() {
		assertEquals("2 of 2 right (100%)", play(XQuizGrammarVerbs.class, R.string.lesson_index, "simp_past", true, true));
	}

	@Test
	public void phrasalVerbs() {
		assertEquals("0 of 2 right (0%)", play(XQuizGrammarPVerbs.class, R.string.lesson_index, "phrasal_verbs", false, false));
	}

	@Test
	public void phrases() {
		assertEquals("1 of 2 right (50%)", play(XQuizPhrase.class, R.string.lesson_index, "phrase_quiz", true, false));
	}

	@Test
	public void resultsCountEachRunAndKeepTheLastPercent() {
		// Two runs of the same type and lesson: the count adds up to 2, while the percent keeps
		// only the later 50, not the earlier 100.
		play(XQuizGrammarAdj.class, R.string.lesson_index, "adjectives", true, true);
		play(XQuizGrammarAdj.class, R.string.lesson_index, "adjectives", false, true);
		assertEquals(2, app.getSharedPreferences("prefs_string", 0).getInt("GRAMMAR_COUNT_adjectives_1", 0));
		assertEquals(50, app.getSharedPreferences("prefs_string", 0).getInt("GRAMMAR_PERCENT_adjectives_1", 0));
	}
}
