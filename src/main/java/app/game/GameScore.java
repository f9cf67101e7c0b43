package app.game;

/** Word guess score and achievement state. */
public class GameScore
{
	public boolean newAchievement;
	public int image;
	public String levelName;
	public boolean improved;
	public int total;

	public GameScore(int startScore, int startScore2, int bonus, String[] levels, String[] achievements, int[] images, boolean flag, int extra) {
	}
}
