/*
 * Robolectric tests for the alphabet menu, reached as the launcher reaches it: by clicking a
 * labeled row and starting the intent that click records. They check the letter grid and its popup
 * with picture, sound, volume and close button, kana, kanji and Farsi cells under their locales,
 * and how often the quiz tip shows. They also check the quiz button's connection and purchase
 * checks, and the tones list's saved row under a vi locale. The After method clears the purchase
 * entitlement so a test that grants it cannot carry into the next.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.revenuecat.purchases.Purchases;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VCMenuAlphabetTest {
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", 0);

	@After
	public void unpaid() {
		Purchases.setEntitledForTest(false, null);
	}

	/** Opens the launcher row with this label and starts the screen it asks for. */
	static <T> T open(String label, Class<T> screen) {
		// A new launcher for each call, so each call is a fresh visit.
		VCMenuMain main = Robolectric.buildActivity(VCMenuMain.class).setup().get();
		for (int i = 0; i < main.rows.size(); i++) {
			// Every row with the label is clicked; if none matches, nothing is started and
			// building the screen fails.
			if (main.rows.get(i)[0].equals(label)) {
				main.onItemClick(null, null, i, i);
			}
		}
		// The started intent is always built as VCMenuAlphabet; screen only casts the result.
		return screen.cast(Robolectric.buildActivity(VCMenuAlphabet.class, shadowOf(main).getNextStartedActivity()).setup().get());
	}

	static VCMenuAlphabet open(String label) {
		return open(label, VCMenuAlphabet.class);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog tapCell(VCMenuAlphabet a, int cell, String letter, String word) {
		GridView grid = a.findViewById(R.id.alphabetGrid);
		// The click uses a null view, with position and id both equal to the cell.
		grid.performItemClick(null, cell, cell);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertEquals(letter, ((TextView) popup.findViewById(R.id.textView_stage_popup3)).getText().toString());
		assertEquals(word, ((TextView) popup.findViewById(R.id.textView_description2)).getText().toString());
		return popup;
	}

	@Test
	public void gridShowsTheAlphabetAndATapShowsAndSoundsTheLetter() {
		VCMenuAlphabet a = open("Alphabet");
		GridView grid = a.findViewById(R.id.alphabetGrid);
		assertEquals(3, grid.getAdapter().getCount());
		// Three letters in the default locale; cell 2 reads S.
		assertEquals("S", ((TextView) grid.getAdapter().getView(2, null, grid)).getText().toString());
		Dialog popup = tapCell(a, 1, "D", "dog");
		assertNotNull(popup.findViewById(R.id.alphabetPopupPicture2).getBackground());
		// loaded: it plays; a tap on the letter replays it
		shadowOf(a.soundPool).notifyResourceLoaded(R.raw.snd_dog, true);
		popup.findViewById(R.id.alphabetPopupPicture3).performClick();
		assertEquals(2, shadowOf(a.soundPool).getResourcePlaybacks(R.raw.snd_dog).size());
		// The close picture dismisses the popup.
		popup.findViewById(R.id.alphabetPopupPicture4).performClick();
		assertFalse(popup.isShowing());
		a.volumeBar.setProgress(3);
		// The volume bar sets the music stream directly: progress 3 gives volume 3.
		assertEquals(3, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	@Config(qualifiers = "ja")
	public void japaneseKanaAndKanjiCellsShowTheirPopups() {
		// Under ja the Hiragana and Kanji rows fill the grid with their own cells.
		tapCell(open("Hiragana"), 0, "あ", "a");
		tapCell(open("Kanji"), 1, "日", "hi: sun");
	}

	@Test
	@Config(qualifiers = "fa")
	public void farsiLetterSoundsWhenTapped() {
		VCMenuAlphabet a = open("Alphabet");
		tapCell(a, 1, "س", "سگ\nsag: dog");
		// Once the sound reports loaded it must have played.
		shadowOf(a.soundPool).notifyResourceLoaded(R.raw.snd_dog, true);
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.snd_dog));
	}

	@Test
	public void tipShowsAtMostThreeTimesAndNotWhileTheQuizWasEntered() {
		// With QUIZ_ENTERED true, the first visit shows no tip.
		prefs.edit().putBoolean("QUIZ_ENTERED", true).commit();
		VCMenuAlphabet a = open("Alphabet");
		assertNull(a.quizDialog);
		// Back finishes the screen.
		a.findViewById(R.id.menuback).performClick();
		assertTrue(a.isFinishing());
		int shown = 0;
		// Four more visits; the tip shows and is closed on exactly three, so the count of 3 proves
		// the cap.
		for (int i = 0; i < 4; i++) {
			a = open("Alphabet");
			if (a.quizDialog != null && a.quizDialog.isShowing()) {
				shown++;
				a.quizDialog.findViewById(R.id.popupclose_image).performClick();
				assertFalse(a.quizDialog.isShowing());
			}
		}
		assertEquals(3, shown);
	}

	@Test
	@Config(qualifiers = "ja")
	public void quizButtonChecksTheConnectionThenThePurchase() {
		VCMenuAlphabet a = open("Hiragana");
		ConnectivityManager manager = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = manager.getActiveNetworkInfo();
		// With no active network the quiz button only shows a toast.
		shadowOf(manager).setActiveNetworkInfo(null);
		a.findViewById(R.id.quiz).performClick();
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		shadowOf(manager).setActiveNetworkInfo(online);
		// Online but not entitled: after idling nothing has been started.
		a.findViewById(R.id.quiz).performClick();
		idle();
		assertNull(shadowOf(a).getNextStartedActivity());
		// With the entitlement granted, the quiz opens the choose-image game.
		Purchases.setEntitledForTest(true, null);
		a.findViewById(R.id.quiz).performClick();
		idle();
		assertEquals(VCChooseImage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "vi")
	public void tonesButtonOpensTheTonesListOnItsSavedRow() {
		// Saved row 2; under vi the quiz button opens the tones list instead.
		prefs.edit().putInt("MENU_POS_ALP_ZH", 2).commit();
		VCMenuAlphabet a = open("Alphabet");
		a.findViewById(R.id.quiz).performClick();
		Intent tones = shadowOf(a).getNextStartedActivity();
		ActivityController<VCMenuAlphabetZH> controller = Robolectric.buildActivity(VCMenuAlphabetZH.class, tones).setup();
		// the saved row is selected once the list is on screen: leave and come back
		VCMenuAlphabetZH zh = controller.pause().stop().restart().resume().get();
		ListView list = zh.listView;
		assertEquals(2, list.getSelectedItemPosition());
		assertEquals("S   sun", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
		// a tap keeps the first visible row (all three fit, so 0)
		list.performItemClick(null, 1, 1);
		assertEquals(0, prefs.getInt("MENU_POS_ALP_ZH", -1));
		zh.findViewById(R.id.menuback).performClick();
		assertTrue(zh.isFinishing());
	}
}
