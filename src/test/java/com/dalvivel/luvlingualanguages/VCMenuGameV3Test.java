/*
 * Drives the game-list menu under Robolectric the way the launcher opens it. Each test writes the
 * game mode and its score list to shared preferences, builds the activity, then reads rows from
 * its recycler view. The helpers find a row's view holder, read its score text, or click it and
 * return the next started intent, which is null when the tap started nothing. The tests check
 * score merging, percent and time formatting, the header's span, and the extras a row tap passes
 * to the game.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VCMenuGameV3Test {
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", 0);

	// as the launcher opens it: mode and menu key in prefs
	VCMenuGameV3 open(String game, String scoreKey, String scores) {
		prefs.edit().putString("game", game).putString("sound2", game).putString(scoreKey, scores).commit();
		VCMenuGameV3 menu = Robolectric.buildActivity(VCMenuGameV3.class).setup().get();
		// Runs posted main-thread work so the recycler has laid out its rows before the helpers
		// look up view holders.
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	View cell(VCMenuGameV3 menu, int row) {
		return menu.recyclerView.findViewHolderForAdapterPosition(row).itemView;
	}

	String score(VCMenuGameV3 menu, int row) {
		return ((TextView) cell(menu, row).findViewById(R.id.cellScore)).getText().toString();
	}

	Intent tap(VCMenuGameV3 menu, int row) {
		cell(menu, row).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void listsRowsWithMergedScoresAndATapOpensTheGameWithItsExtras() {
		VCMenuGameV3 menu = open("ChooseImage", "SCORES_CI_V3", "a:0,a:0,a:75");
		assertEquals(10, menu.adapter.getItemCount());
		String stored = prefs.getString("SCORES_CI_V3", "");
		// The three stored entries stay first, and the list is filled to ten with words_basic:0
		// entries, one for each adapter row.
		assertTrue(stored, stored.startsWith("a:0,a:0,a:75,words_basic:0,"));
		assertEquals(10, stored.split(",").length);
		assertEquals("75%", score(menu, 2));
		assertEquals("Review", ((TextView) cell(menu, 2).findViewById(R.id.cellDetail)).getText().toString());
		// the header spans the grid, a cell takes one span
		assertEquals(menu.recyclerView.getWidth(), cell(menu, 0).getWidth());
		assertTrue(cell(menu, 2).getWidth() < menu.recyclerView.getWidth());

		Intent game = tap(menu, 2);
		assertEquals(VCChooseImage.class.getName(), game.getComponent().getClassName());
		assertEquals(20, game.getIntExtra("current", -1));
		assertEquals(2, game.getIntExtra("randomVocabulary", -1));
		assertEquals("words_basic", game.getStringExtra("dark"));
		assertEquals(2, game.getIntExtra("last_game_played", -1));
		assertEquals(2, game.getIntExtra("c", -1));
		assertTrue(prefs.contains("MENU_POS_ChooseImage"));

		assertEquals(VCDemo.class.getName(), tap(menu, 1).getComponent().getClassName());
		// Row 0 is the header, so tapping it starts no activity.
		assertNull(tap(menu, 0));
	}

	@Test
	public void wordPuzzleShowsTimesAndItsKindZeroRowOpensTheDemo() {
		VCMenuGameV3 menu = open("WordPuzzle", "SCORES_WP", "a:0,a:0,a:0,a:125");
		// The stored 125 seconds are shown as minutes and seconds, 2:05, while a zero entry shows
		// ~.
		assertEquals("2:05", score(menu, 3));
		assertEquals("~", score(menu, 2));
		Intent demo = tap(menu, 1);
		assertEquals(VCDemo.class.getName(), demo.getComponent().getClassName());
		assertEquals(8, demo.getIntExtra("current", -1));
		assertEquals(VCWordPuzzle.class.getName(), tap(menu, 3).getComponent().getClassName());
	}

	@Test
	public void theCourseMenuKeepsTheScoresItHasNoRowsForInTheSharedList() {
		String writeQuiz = "a:0,a:0,a:0,a:0,a:0,a:0,a:0,a:0,a:0,a:0,a:0,a:80";
		open("CourseV3", "SCORES_COURSE_V3", writeQuiz);
		// Twelve stored entries, more than this menu has rows for, come back unchanged rather than
		// cut to the menu's length.
		assertEquals(writeQuiz, prefs.getString("SCORES_COURSE_V3", ""));
	}
}
