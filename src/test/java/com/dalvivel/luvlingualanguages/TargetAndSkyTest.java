/*
 * Robolectric tests for the target game and sky words. Each game is opened with menu extras for
 * row 0 and played for three words, with taps chosen from the game's own word list. The tests then
 * check the intent it sends to the answers screen, the score stored in its one-row list and the
 * game that play again reopens. tap clicks a visible target by its text, results waits for the
 * game to finish and checks that the answers screen was started, and replay taps again on that
 * screen and builds what it starts.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TargetAndSkyTest {
	Context app = RuntimeEnvironment.getApplication();

	/** The game menu's extras for row 0 of a game whose score list key is scores. */
	Intent fromMenu(Class<?> game, String scores, int level, int kind) {
		// A one-row score list at 0; both tests expect it to read "words_basic:33" after one right
		// answer of three.
		app.getSharedPreferences("prefs_string", 0).edit().putString(scores, "words_basic:0").commit();
		// Extras under string-resource keys: level goes under randomVocabulary, kind under
		// last_game_played, and c 0 picks row 0, which play again must pass on.
		return new Intent(app, game).putExtra(app.getString(R.string.current), 16).putExtra(app.getString(R.string.randomVocabulary), level)
				.putExtra(app.getString(R.string.dark), "words_basic").putExtra(app.getString(R.string.last_game_played), kind).putExtra(app.getString(R.string.c), 0);
	}

	/** Taps the shown target that carries (or not) the meaning, then lets the game go on. */
	void tap(View[] targets, String meaning, boolean right) {
		for (View t : targets) {
			// Only visible targets count; a wrong tap clicks the first visible target whose text
			// differs from the meaning, and if no target fits nothing is clicked.
			if (t.getVisibility() == View.VISIBLE && ((TextView) t).getText().toString().equals(meaning) == right) {
				t.performClick();
				// 900 ms lets the answer's feedback and the next round's delayed start run.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
				return;
			}
		}
	}

	Intent results(Activity game) {
		// One more second must leave the game finishing with the answers screen started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(game.isFinishing());
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals(VCAnswersV3.class.getName(), sent.getComponent().getClassName());
		return sent;
	}

	/** Play again on the answers screen for what the game sent: the game it opens. */
	<T extends Activity> T replay(Intent sent, Class<T> game) {
		VCAnswersV3 answers = Robolectric.buildActivity(VCAnswersV3.class, sent).setup().get();
		answers.findViewById(R.id.a3_again).performClick();
		// The intent taken from the answers screen becomes the new game's starting intent.
		return Robolectric.buildActivity(game, shadowOf(answers).getNextStartedActivity()).setup().get();
	}

	String stored(String scores) {
		return app.getSharedPreferences("prefs_string", 0).getString(scores, "");
	}

	@Test
	public void targetGameRunsToTheAnswersScreenAndALateRoundStartsNothing() {
		VCTargetGame g = Robolectric.buildActivity(VCTargetGame.class, fromMenu(VCTargetGame.class, "SCORES_TG_V3", 1, 2)).setup().get();
		// Each word row holds the shown word under "w" and its meaning under "m"; the first tap is
		// right.
		tap(g.targets, g.words.get(0).get("m"), true);
		assertTrue(g.lastAnswerCorrect);
		assertTrue(shadowOf(g.soundPool).wasResourcePlayed(R.raw.correct));
		tap(g.targets, g.words.get(1).get("m"), false);
		assertFalse(g.lastAnswerCorrect);
		String last = g.words.get(2).get("w");
		// After the wrong second answer the third word is on screen.
		assertEquals(last, g.wordView.getText().toString());
		// the last answer's delayed round start fires on a finished game: no round, the dialog stays
		tap(g.targets, g.words.get(2).get("m"), false);
		// The third answer ends the game; the shown word stays the third one.
		assertTrue(g.gameOver);
		assertEquals(last, g.wordView.getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Intent sent = results(g);
		// The second of idling in results closes the end dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// One right of three gives score and progress 33, 1 point and 1 star, with the level still
		// 1.
		assertEquals(33, sent.getIntExtra(g.getString(R.string.score), -1));
		assertEquals(1, sent.getIntExtra(g.getString(R.string.points), -1));
		assertEquals(1, sent.getIntExtra(g.getString(R.string.level), -1));
		assertEquals(33, sent.getIntExtra(g.getString(R.string.level_progress_), -1));
		assertEquals(1, sent.getIntExtra(g.getString(R.string.stars), -1));
		assertEquals("TargetGame", sent.getStringExtra(g.getString(R.string.activity)));
		assertEquals("words_basic", sent.getStringExtra(g.getString(R.string.from)));
		assertEquals("words_basic:33", stored("SCORES_TG_V3"));
		VCTargetGame again = replay(sent, VCTargetGame.class);
		// The replay keeps level 1, and its intent still carries row 0.
		assertEquals(1, again.level);
		assertEquals(0, again.getIntent().getIntExtra(g.getString(R.string.c), -1));
	}

	@Test
	public void skyWordsRunsToTheAnswersScreenAndARightAnswerAtLevelTwoRaisesTheTargets() {
		// Level 2, kind 2; the replay later reports gameMode 2.
		VCSkyWords g = Robolectric.buildActivity(VCSkyWords.class, fromMenu(VCSkyWords.class, "SCORES_SW_V3", 2, 2)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// 400 ms in, the third target is still hidden.
		assertEquals(View.INVISIBLE, g.targetViews[2].getVisibility());
		tap(g.targetViews, g.words.get(0).get("m"), true);
		// mode 2 at level 2: difficulty 1, three targets, and the right answer moves on to level 3
		assertEquals(1, g.difficulty);
		assertEquals(3, g.level);
		// The level rise shows the third target.
		assertEquals(View.VISIBLE, g.targetViews[2].getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		tap(g.targetViews, g.words.get(1).get("m"), false);
		assertFalse(g.lastAnswerCorrect);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		tap(g.targetViews, g.words.get(2).get("m"), false);
		Intent sent = results(g);
		// Sky words sends word lists: the asked words under tally_skipped, their meanings under
		// tally_wrong, and the tapped answers under tally_correct, where only the first matches
		// its meaning.
		List<String> asked = Arrays.asList(g.words.get(0).get("w"), g.words.get(1).get("w"), g.words.get(2).get("w"));
		List<String> meant = Arrays.asList(g.words.get(0).get("m"), g.words.get(1).get("m"), g.words.get(2).get("m"));
		assertEquals(asked, sent.getStringArrayListExtra(g.getString(R.string.tally_skipped)));
		assertEquals(meant, sent.getStringArrayListExtra(g.getString(R.string.tally_wrong)));
		List<String> answered = sent.getStringArrayListExtra(g.getString(R.string.tally_correct));
		assertEquals(meant.get(0), answered.get(0));
		assertFalse(meant.get(1).equals(answered.get(1)));
		// 1 and 2 match the right and wrong answers given, 33 the score, and sentences_on the 2
		// given to fromMenu as kind.
		assertEquals(1, sent.getIntExtra(g.getString(R.string.resume_course), -1));
		assertEquals(2, sent.getIntExtra(g.getString(R.string.meaning_first), -1));
		assertEquals(33, sent.getIntExtra(g.getString(R.string.calling_activity), -1));
		assertEquals("words_basic", sent.getStringExtra(g.getString(R.string.setname)));
		assertEquals(2, sent.getIntExtra(g.getString(R.string.sentences_on), -1));
		assertEquals("words_basic:33", stored("SCORES_SW_V3"));
		VCSkyWords again = replay(sent, VCSkyWords.class);
		assertEquals(2, again.gameMode);
		// Play again keeps row 0 from the original extras.
		assertEquals(0, again.getIntent().getIntExtra(g.getString(R.string.c), -1));
	}
}
