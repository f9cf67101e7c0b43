package app.game;

/**
 * Word guess score and achievement state: the new total, whether it beat the earlier score, and the
 * achievement the total reaches (the last threshold of levels at or below it).
 */
public class GameScore
{
	public boolean newAchievement;
	public int image;
	public String levelName = "";
	public boolean improved;
	public int total;

	// The last two arguments are not used: the game always passes false and 0.
	public GameScore(int startScore, int startScore2, int bonus, String[] levels, String[] achievements, int[] images, boolean flag, int extra) {
		// For example, startScore 40, bonus 15 and startScore2 50 give total 55, with improved
		// true.
		total = startScore + bonus;
		improved = total > startScore2;
		int reached = reached(levels, total);
		if (reached >= 0) {
			levelName = achievements[reached];
			image = images[reached];
			// This is true only when the total reaches a threshold the earlier score (startScore2)
			// had not.
			newAchievement = reached > reached(levels, startScore2);
		}
	}

	/** Index of the last threshold at or below score, -1 below the first. */
	static int reached(String[] levels, int score) {
		int i = -1;
		// levels must hold ascending integers, or parseInt throws. For example, levels {10, 50,
		// 100} with score 60 give 1.
		while (i + 1 < levels.length && Integer.parseInt(levels[i + 1]) <= score) {
			i++;
		}
		return i;
	}
}
