/*
 * Drives two games end to end under Robolectric with a manually advanced main looper. The first
 * opens the course from the launcher menu, answers meaning, writing and choice phases, skips twice
 * and reads the results screen. The second checks that a batch of fade ends moves the course phase
 * on only once its last fade has ended. The third answers the write quiz right, wrong and empty,
 * then checks the percent stored in the prefs list and the results screen. The results helper
 * presses the completion dialog's button and reads the five text fields of the VCAnswers screen
 * that the game starts.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.game.CourseV1FadeListener;

@RunWith(RobolectricTestRunner.class)
public class CourseV1AndWriteQuizTest {
	static void idle(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * Returns the first view whose text equals value when right is true, or differs from it when
	 * right is false, and null when none matches.
	 */
	static TextView pick(boolean right, String value, TextView... views) {
		for (TextView v : views) if (v.getText().toString().equals(value) == right) return v;
		return null;
	}

	/** Presses the completion dialog's button and opens the results screen it starts. */
	static String[] results(Activity game) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run, so the game is finishing and its next intent is
		// recorded.
		idle(100);
		assertTrue(game.isFinishing());
		VCAnswers a = Robolectric.buildActivity(VCAnswers.class, shadowOf(game).getNextStartedActivity()).setup().get();
		String[] s = new String[5];
		int[] ids = {R.id.answers_title, R.id.answers_right, R.id.answers_wrong, R.id.answers_skipped, R.id.answers_info};
		for (int i = 0; i < 5; i++) s[i] = ((TextView) a.findViewById(ids[i])).getText().toString();
		return s;
	}

	@Test
	public void courseV1FromTheLauncherThroughThreePhasesToResults() {
		VCMenuMain main = Robolectric.buildActivity(VCMenuMain.class).setup().get();
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		// Finds the row by its ROWS entry, so the click position follows the menu's current order.
		int row = main.rows.indexOf(VCMenuMain.ROWS[16]);
		list.performItemClick(null, row, row);
		VCCourseV1 c = Robolectric.buildActivity(VCCourseV1.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Waits long enough for the opening tip to close by itself, as the next assertion expects.
		idle(4100);
		assertFalse(c.tipDialogShowing);
		// The word is read now because the index moves on to the next word after the last phase.
		String w = c.word.get("w");
		pick(true, c.word.get("m"), c.firstOption, c.secondOption, c.thirdOption).performClick();
		idle(2000);
		assertEquals(3, c.phase);
		assertEquals(View.GONE, c.firstOption.getVisibility());
		assertEquals(View.VISIBLE, c.writingArea.getVisibility());
		// A wrong spelling keeps the game in phase 3, and the correct word then moves it to phase
		// 4.
		c.writingArea.setText("xyz");
		c.backLabel.performClick();
		idle(2000);
		assertEquals(3, c.phase);
		c.writingArea.setText(w);
		c.backLabel.performClick();
		idle(2000);
		assertEquals(4, c.phase);
		assertEquals(1f, c.firstAnswer.getAlpha(), 0f);
		// Picks an answer that isn't the word, so a wrong answer follows the earlier right ones
		// and both sounds have played.
		pick(false, w, c.firstAnswer, c.secondAnswer, c.thirdAnswer).performClick();
		idle(2000);
		assertTrue(shadowOf(c.soundPool).wasResourcePlayed(R.raw.correct));
		assertTrue(shadowOf(c.soundPool).wasResourcePlayed(R.raw.wrong));
		assertEquals(1, c.index);
		assertEquals(1, c.phase);
		// Two skips finish the run, which gives the totals below: one right and one wrong from the
		// first word, and two skipped.
		c.skipButton.performClick();
		idle(100);
		c.skipButton.performClick();
		idle(100);
		assertArrayEquals(new String[] {"CourseV1", "Right: 1", "Wrong: 1", "Skipped: 2", "words_basic · en · voice off"}, results(c));
	}

	@Test
	public void eachFadeBatchMovesOnOnceItsLastFadeEnds() {
		VCCourseV1 c = Robolectric.buildActivity(VCCourseV1.class).setup().get();
		// The phase is set directly, so only the fade listeners decide when it moves on.
		c.phase = 2;
		// Ten fade ends in phase 2, then five in phase 3; the phase must hold until the last end
		// of each batch.
		for (int i = 0; i < 10; i++) {
			idle(10);
			assertEquals(2, c.phase);
			new CourseV1FadeListener(c, i).onAnimationEnd(null);
		}
		idle(10);
		assertEquals(3, c.phase);
		for (int i = 10; i < 15; i++) {
			idle(10);
			assertEquals(3, c.phase);
			new CourseV1FadeListener(c, i).onAnimationEnd(null);
		}
		idle(10);
		assertEquals(4, c.phase);
	}

	@Test
	public void writeQuizCountsRightWrongAndEmptyThenStoresPercentAtItsRow() {
		Activity app = Robolectric.setupActivity(Activity.class);
		// Seeds two score entries, so the result must land in the second one and leave the first
		// at 0.
		app.getSharedPreferences("prefs_string", 0).edit().putString("SCORES_COURSE_V3", "words_basic:0,words_basic:0").commit();
		Intent intent = new Intent(app, VCWriteQuiz.class).putExtra(app.getString(R.string.current), 10)
				.putExtra(app.getString(R.string.randomVocabulary), 1).putExtra(app.getString(R.string.dark), "words_basic")
				.putExtra(app.getString(R.string.last_game_played), 1).putExtra(app.getString(R.string.c), 1);
		VCWriteQuiz q = Robolectric.buildActivity(VCWriteQuiz.class, intent).setup().get();
		idle(4100);
		assertFalse(q.tipDialogShowing);
		// The uppercased word checks that case is ignored, and a lone space counts as an empty
		// answer, which is reported as skipped.
		for (String answer : new String[] {q.word.get("w").toUpperCase(), "xyz", " "}) {
			q.answerField.getEditText().setText(answer);
			q.findViewById(R.id.wq_check).performClick();
			idle(1100);
		}
		assertTrue(shadowOf(q.soundPool).wasResourcePlayed(R.raw.correct));
		// One right answer out of three gives 33, written into the second entry.
		assertEquals("words_basic:0,words_basic:33", app.getSharedPreferences("prefs_string", 0).getString("SCORES_COURSE_V3", ""));
		assertArrayEquals(new String[] {"WriteQuiz", "Right: 1", "Wrong: 1", "Skipped: 1", "words_basic · en"}, results(q));
	}
}
