/*
 * Plays the word puzzle and word guess games under Robolectric by clicking dialog buttons and
 * letter tiles and by advancing the main looper clock. puzzle starts the puzzle with the same
 * extras that a menu tap on row 1 passes. guess stores a level before building the guess game,
 * types letters and waits for the outcome. The tests read back stored scores, toasts, dialog texts
 * and whether the activity is finishing, and billing state is reset to unpaid after each test.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WordGamesTest {
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", 0);

	@After
	public void reset() {
		Purchases.setEntitledForTest(false, null);
	}

	/**
	 * Advances the main looper clock, which runs the delayed tasks that fall due, and this is how
	 * game time passes in these tests.
	 */
	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void click(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle(0);
	}

	/**
	 * Clicks the first shown, enabled tile with that letter, and does nothing if no tile matches.
	 */
	static void tap(ViewGroup letters, String letter) {
		for (int i = 0; i < letters.getChildCount(); i++) {
			TextView b = (TextView) letters.getChildAt(i);
			if (b.getText().toString().equals(letter) && b.isShown() && b.isEnabled()) {
				b.performClick();
				return;
			}
		}
	}

	VCWordPuzzle puzzle() {
		prefs.edit().putString("SCORES_WP", "words_basic:0,words_basic:0").commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCWordPuzzle.class).putExtra("current", 8)
				.putExtra("randomVocabulary", 1).putExtra("dark", "words_basic").putExtra("last_game_played", 1).putExtra("c", 1);
		return Robolectric.buildActivity(VCWordPuzzle.class, intent).setup().get();
	}

	@Test
	public void puzzleGoesFromItsFirstWordToItsStoredTime() {
		VCWordPuzzle p = puzzle();
		click(R.id.wp_dialog_ok);
		assertEquals("cat", p.word);
		tap(p.letters, "t");
		// t is not the first letter of cat, so the answer stays empty.
		assertEquals("", p.answer);
		for (String word : new String[] {"cat", "dog", "sun"}) {
			assertEquals(word, p.word);
			// Five idle seconds before each of the three words add up to the 15 stored in the
			// second score entry.
			idle(5000);
			for (char c : word.toCharArray()) tap(p.letters, String.valueOf(c));
		}
		assertEquals("words_basic:0,words_basic:15", prefs.getString("SCORES_WP", ""));
		assertTrue(p.isFinishing());
	}

	@Test
	public void hintToggleIsSavedAndShown() {
		VCWordPuzzle p = puzzle();
		p.findViewById(R.id.wp_hints).performClick();
		assertFalse(prefs.getBoolean(p.getString(R.string.hints_on), true));
		assertEquals("Hints: off", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitDialogStaysOrLeaves() {
		VCWordPuzzle p = puzzle();
		click(R.id.wp_dialog_ok);
		p.findViewById(R.id.wp_back).performClick();
		click(R.id.wp_dialog_no);
		assertFalse(p.isFinishing() || p.quitDialogShowing);
		p.onBackPressed();
		click(R.id.wp_dialog_ok);
		assertTrue(p.isFinishing());
	}

	VCWordGuess guess(int level, String letters) {
		prefs.edit().putString("game", "WordGuess").putString("sound2", "word_guess").putInt("word_guess_tuto_", level).commit();
		VCWordGuess g = Robolectric.buildActivity(VCWordGuess.class).setup().get();
		for (char c : letters.toCharArray()) tap(g.letters, String.valueOf(c));
		// Waits 600 ms so the result or end dialog has time to appear.
		idle(600);
		return g;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void solvedFreeLevelShowsScoreAndAchievementThenNextLevel() {
		VCWordGuess g = guess(0, "cat");
		Dialog d = ShadowDialog.getLatestDialog();
		assertSame(g.resultDialog, d);
		assertEquals("Beginner", text(d, R.id.level_tv));
		assertEquals("100", text(d, R.id.bp_tv));
		assertEquals("Well Done!\nNew Achievement!", text(d, R.id.cmpt_tv));
		click(R.id.ag_1);
		assertEquals(1, prefs.getInt("word_guess_tuto_", 0));
		assertEquals("dog", g.word);
	}

	@Test
	public void runningOutOfMissesShowsGameOver() {
		// None of these five letters is in cat, so every guess misses until the game ends.
		VCWordGuess g = guess(0, "bdefg");
		assertTrue(text(g.endDialog, R.id.info_tv).endsWith("Game over!!!"));
		click(R.id.dn_btn);
		assertTrue(g.isFinishing());
	}

	@Test
	public void levelPastTheFreeOnesNeedsThePurchase() {
		// Level 2 is past the free levels, so without payment it shows no result, and once
		// entitled it scores 300 as Learner.
		assertNull(guess(2, "sun").resultDialog);
		Purchases.setEntitledForTest(true, null);
		VCWordGuess g = guess(2, "sun");
		assertEquals("Learner", text(g.resultDialog, R.id.level_tv));
		assertEquals("300", text(g.resultDialog, R.id.bp_tv));
	}
}
