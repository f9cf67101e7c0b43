/*
 * Robolectric tests that play the course and choose-image games for three rounds, with a wrong
 * pick in round 2, and then check what each game sends to the answers screen and the score it
 * writes into its shared-preferences score list. They also check that play again on the answers
 * screen reopens the same game on the same row. open seeds a two-row score list and launches a
 * game with menu extras, idle moves the main looper's clock so delayed steps run, next checks
 * which class was started, and playAgain builds the answers screen from a sent intent and taps
 * again. The last test checks that a second play again shows a rate dialog instead of starting the
 * game, and that a preset play count changes that.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.game.ChooseImageRunnable;

@RunWith(RobolectricTestRunner.class)
public class GamesV3Test {
	/**
	 * The words a round is expected to show; the course test maps a shown word to its meaning by
	 * its index here.
	 */
	static final List<String> WORDS = Arrays.asList("cat", "dog", "sun");
	/**
	 * Preferences written through this application context are the ones the activities read within
	 * the same test.
	 */
	final Context c = RuntimeEnvironment.getApplication();

	/** The game as the game menu opens it, from row 1 of its score list; its tip closes by itself. */
	<T extends Activity> T open(Class<T> cls, String scores) {
		// Two rows scored 0; with the "c" extra of 1 the tests expect only the second entry to
		// change, e.g. to "words_basic:0,words_basic:66".
		c.getSharedPreferences("prefs_string", 0).edit().putString(scores, "words_basic:0,words_basic:0").commit();
		// Menu extras as the game menu sends them; the "dark" value is what comes back later under
		// the setname and from extras.
		Intent in = new Intent(c, cls).putExtra("current", 12).putExtra("randomVocabulary", 2).putExtra("dark", "words_basic").putExtra("last_game_played", 0).putExtra("c", 1);
		// setup runs create, start and resume, so the first round and its tip dialog are already
		// up when this returns.
		T game = Robolectric.buildActivity(cls, in).setup().get();
		// 2500 ms of looper time must be enough for the tip to close on its own, which the next
		// assertion requires before any option is tapped.
		idle(2500);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return game;
	}

	/**
	 * Runs every posted or delayed main-looper task that falls due within ms; round changes and
	 * dialog timeouts only happen through this.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Intent next(Activity a, Class<?> cls) {
		// getNextStartedActivity takes the recorded intent off the queue, so each call sees a
		// newer start or null; null makes the next line throw rather than assert.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Shows the answers screen for what a game sent; play again must open that game with the set it played. */
	Intent playAgain(Intent sent, Class<?> game, String detail) {
		// The game's sent intent becomes the answers screen's starting intent, as the real launch
		// would use.
		VCAnswersV3 answers = Robolectric.buildActivity(VCAnswersV3.class, sent).setup().get();
		assertEquals(detail, text(answers, R.id.a3_detail));
		answers.findViewById(R.id.a3_again).performClick();
		// The replay intent must target the same game class and carry the played set under from.
		Intent again = next(answers, game);
		assertEquals("words_basic", again.getStringExtra("from"));
		return again;
	}

	@Test
	public void courseV3GoesFromItsFirstRoundToTheAnswersAndBack() {
		VCCourseV3 game = open(VCCourseV3.class, "SCORES_COURSE_V3");
		for (int round = 0; round < 3; round++) {
			String meaning = Arrays.asList("gato", "perro", "sol").get(WORDS.indexOf(text(game, R.id.c3_word)));
			// Round 1 picks the option after the right one, wrapping over three (right 2 gives 0),
			// so a run ends with two right and one wrong.
			int pick = round == 1 ? (game.right + 1) % 3 : game.right;
			// Also checks the test's own choice: only the right index shows the meaning of the
			// shown word.
			assertEquals(round != 1, game.options[pick].getText().equals(meaning));
			game.options[pick].performClick();
			// One second lets the game score the answer and show the next word before it is read
			// again.
			idle(1000);
		}
		// The wrong pick in round 1 must have played the wrong-answer sound.
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.wrong));
		assertTrue(game.completionDialog.isShowing());
		// The completion dialog shows after round 3; two more seconds let the game move on to the
		// answers screen.
		idle(2000);
		Intent sent = next(game, VCAnswersV3.class);
		Bundle x = sent.getExtras();
		assertEquals(2, x.getInt("tally_correct"));
		assertEquals(1, x.getInt("tally_wrong"));
		assertEquals("CourseV3", x.getString("calling_activity"));
		assertEquals("words_basic", x.getString("setname"));
		// Two right of three is stored as the whole percent 66, in the second entry only.
		assertEquals("words_basic:0,words_basic:66", c.getSharedPreferences("prefs_string", 0).getString("SCORES_COURSE_V3", ""));
		// the replay plays the same row and stores its score there
		VCCourseV3 replay = Robolectric.buildActivity(VCCourseV3.class, playAgain(sent, VCCourseV3.class, "Right 2 · Wrong 1 · Skipped 0")).setup().get();
		// The replay's tip also needs 2500 ms before its options can be tapped.
		idle(2500);
		for (int round = 0; round < 3; round++) {
			// Three right answers give 100, which replaces the 66 in the same second entry.
			replay.options[replay.right].performClick();
			idle(1000);
		}
		assertEquals("words_basic:0,words_basic:100", c.getSharedPreferences("prefs_string", 0).getString("SCORES_COURSE_V3", ""));
	}

	@Test
	public void chooseImageGoesFromItsFirstRoundToTheAnswersAndBack() {
		VCChooseImage game = open(VCChooseImage.class, "SCORES_CI_V3");
		for (int round = 0; round < 3; round++) {
			// Looks up the drawable named pic_ plus the shown word; the right picture must have
			// been created from it.
			int picture = c.getResources().getIdentifier("pic_" + text(game, R.id.ci_word), "drawable", c.getPackageName());
			int pick = round == 1 ? (game.right + 1) % 3 : game.right;
			assertEquals(round != 1, shadowOf(game.pictures[pick].getDrawable()).getCreatedFromResId() == picture);
			game.pictures[pick].performClick();
			idle(1000);
		}
		// The right picks must have played the correct-answer sound.
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.correct));
		// a late advance after the last round starts no round
		String word = text(game, R.id.ci_word);
		new ChooseImageRunnable(game, 1).run();
		assertEquals(word, text(game, R.id.ci_word));
		// One more second after the last round lets the game start the answers screen.
		idle(1000);
		Intent sent = next(game, VCAnswersV3.class);
		Bundle x = sent.getExtras();
		assertEquals("ChooseImage", x.getString("activity"));
		// Two right of three: 66 progress, 2 stars and 20 points.
		assertEquals(66, x.getInt("level_progress_"));
		assertEquals(2, x.getInt("stars"));
		assertEquals(20, x.getInt("points"));
		assertEquals("words_basic:0,words_basic:66", c.getSharedPreferences("prefs_string", 0).getString("SCORES_CI_V3", ""));
		// The replay opens at level 2, the randomVocabulary extra open gave, and the answers
		// screen shows that level with the 20 points.
		assertEquals(2, Robolectric.buildActivity(VCChooseImage.class, playAgain(sent, VCChooseImage.class, "Level 2 · Points 20")).setup().get().level);
	}

	@Test
	public void theRatePromptComesOnTheSecondPlayUnlessRated() {
		// what sky words sends: answer lists under the course's count keys, its score under calling_activity
		Intent sky = new Intent(c, VCAnswersV3.class).putExtra("calling_activity", 120).putExtra("resume_course", 3).putExtra("meaning_first", 1)
				.putExtra("tally_skipped", new ArrayList<>(WORDS)).putExtra("setname", "words_basic").putExtra("sentences_on", 0);
		// The first play again on this intent starts sky words at once; the 3, 1 and 120 in the
		// detail match the resume_course, meaning_first and calling_activity extras.
		playAgain(sky, VCSkyWords.class, "Right 3 · Wrong 1 · Score 120");
		// A second answers screen from the same intent is the second play; its again tap must
		// start nothing and show the rate dialog instead.
		VCAnswersV3 second = Robolectric.buildActivity(VCAnswersV3.class, sky).setup().get();
		second.findViewById(R.id.a3_again).performClick();
		assertNull(shadowOf(second).getNextStartedActivity());
		assertTrue(second.rateDialog.isShowing());
		second.rateDialog.findViewById(R.id.a3_rate).performClick();
		// The rate button opens this package's store page through a market: URI and closes the
		// dialog.
		assertEquals("market://details?id=" + c.getPackageName(), shadowOf(second).getNextStartedActivity().getDataString());
		assertFalse(second.rateDialog.isShowing());
		// With PLAY_COUNT_V3 preset to 1, play again must start the game again instead of
		// prompting.
		c.getSharedPreferences("prefs_string", 0).edit().putInt("PLAY_COUNT_V3", 1).commit();
		playAgain(sky, VCSkyWords.class, "Right 3 · Wrong 1 · Score 120");
	}
}
