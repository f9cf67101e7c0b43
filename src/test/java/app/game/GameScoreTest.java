/*
 * Checks GameScore against two thresholds, 100 and 300. The level name and image follow the last
 * threshold the total reaches, and both stay empty below the first.
 */
package app.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameScoreTest {
	static final String[] LEVELS = {"100", "300"}, NAMES = {"Beginner", "Learner"};
	static final int[] IMAGES = {1, 2};

	@Test
	public void achievementIsTheLastThresholdReached() {
		GameScore below = new GameScore(0, 0, 99, LEVELS, NAMES, IMAGES, false, 0);
		assertEquals("", below.levelName);
		assertEquals(0, below.image);
		assertFalse(below.newAchievement);
		// Adding 99 keeps the total below 300, so the level stays Beginner and no new achievement
		// is reported.
		GameScore under = new GameScore(200, 200, 99, LEVELS, NAMES, IMAGES, false, 0);
		assertEquals("Beginner", under.levelName);
		assertFalse(under.newAchievement);
		// Adding 100 to 200 gives exactly 300, which counts as reaching the second threshold.
		GameScore at = new GameScore(200, 200, 100, LEVELS, NAMES, IMAGES, false, 0);
		assertEquals(300, at.total);
		assertTrue(at.improved);
		assertEquals("Learner", at.levelName);
		assertEquals(2, at.image);
		assertTrue(at.newAchievement);
		assertFalse(new GameScore(300, 400, 0, LEVELS, NAMES, IMAGES, false, 0).improved);
	}
}
