/*
 * Robolectric tests for the demo card screen. open stores the game mode under "game" and starts
 * the screen with a menu row's extras, and tap clicks and then runs 300 ms of looper time. The
 * tests cover card paging, the reading, translation and demo toggles with their saved preferences,
 * the romanization tip's show limit, and the speak and record buttons.
 */
package com.dalvivel.luvlingualanguages;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class VCDemoTest {
	/**
	 * The preference file the screen reads; values written during a test carry over to later opens
	 * in that test, which the list-mode and tip tests rely on.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", 0);

	// as the game menu opens a demo row: its mode in prefs, the row's extras
	VCDemo open(String game, int level) {
		prefs.edit().putString("game", game).commit();
		Intent row = new Intent(RuntimeEnvironment.getApplication(), VCDemo.class).putExtra("current", 14).putExtra("randomVocabulary", level)
				.putExtra("dark", "words_basic").putExtra("last_game_played", 4).putExtra("c", 1);
		return Robolectric.buildActivity(VCDemo.class, row).setup().get();
	}

	static void tap(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void nextAndPreviousMoveTheCardDroppingQuickTapsAndTheLastCardFinishes() {
		VCDemo d = open("ChooseImage", 1);
		// Two clicks with no time between them move only one card, from cat to dog.
		d.nextButton.performClick();
		tap(d.nextButton);
		assertEquals("dog", text(d.cardFrame, R.id.word));
		assertEquals(View.GONE, d.romanizationTip.getVisibility());
		tap(d.prevButton);
		assertEquals("cat", text(d.cardFrame, R.id.word));
		tap(d.nextButton);
		tap(d.nextButton);
		assertEquals("sun", text(d.cardFrame, R.id.word));
		assertFalse(d.isFinishing());
		// Next on the third card finishes the screen.
		tap(d.nextButton);
		assertTrue(d.isFinishing());
	}

	@Test
	public void togglesSaveTheirSettingsAndUpdateTheCardsAndListModeShowsEveryCard() {
		VCDemo d = open("CourseV3", 1);
		// Reading off: show_reading is saved false and the card's reading is empty.
		tap(d.readingToggle);
		assertFalse(prefs.getBoolean("show_reading", true));
		assertEquals("", text(d.cardFrame, R.id.reading));
		// Demo off saves DEMO_OFF and swaps the card for a list holding all three rows.
		tap(d.demoToggle);
		assertTrue(prefs.getBoolean("DEMO_OFF", false));
		assertEquals(View.GONE, d.cardFrame.getVisibility());
		assertEquals(View.VISIBLE, d.listContainer.getVisibility());
		assertEquals(3, ((ViewGroup) d.findViewById(R.id.listRows)).getChildCount());
		tap(d.translationToggle);
		assertFalse(prefs.getBoolean("show_translation", true));
		for (int i = 0; i < 3; i++) {
			assertEquals(new String[] {"cat", "dog", "sun"}[i], ((TextView) d.wordViews[i]).getText().toString());
			assertEquals("", ((TextView) d.readingViews[i]).getText().toString() + ((TextView) d.translationViews[i]).getText());
		}
		// A demo opened afterwards starts in list mode from the saved DEMO_OFF.
		assertEquals(View.VISIBLE, open("CourseV3", 1).listContainer.getVisibility());
	}

	@Test
	public void theRomanizationTipShowsOnCardOneAtMostTwice() {
		for (int run = 0; run < 3; run++) {
			// Each run opens a new screen; the tip must show on card one in the first two runs
			// only, and ROM_CT ends at 2, not 3.
			VCDemo d = open("WordPuzzle", 0);
			tap(d.nextButton);
			assertEquals(run < 2 ? View.VISIBLE : View.GONE, d.romanizationTip.getVisibility());
			if (run == 0) {
				assertEquals(d.getString(R.string.is_tf_en), text(d.romanizationTip, R.id.txtRomMsg));
				// The close button hides the tip.
				tap(d.romanizationTip.findViewById(R.id.btnClose));
				assertEquals(View.GONE, d.romanizationTip.getVisibility());
			}
		}
		assertEquals(2, prefs.getInt("ROM_CT", 0));
	}

	@Test
	public void speakPlaysTheCardAndRecordAsksForTheMicThenRecordsUntilPressedAgain() {
		VCDemo d = open("ChooseImage", 1);
		tap(d.speakButton);
		assertTrue(shadowOf(d.soundPool).wasResourcePlayed(R.raw.snd_cat));
		tap(d.recordButton);
		// Without the permission, record only asks for RECORD_AUDIO and creates no recorder.
		assertEquals(RECORD_AUDIO, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
		assertNull(d.recorder);
		shadowOf(d.getApplication()).grantPermissions(RECORD_AUDIO);
		tap(d.recordButton);
		// Once granted, record starts a recorder writing into the cache directory; the next tap
		// stops it and clears the field.
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(d.recorder).getState());
		assertTrue(shadowOf(d.recorder).getOutputPath().startsWith(d.getCacheDir().getPath()));
		tap(d.recordButton);
		assertNull(d.recorder);
	}
}
