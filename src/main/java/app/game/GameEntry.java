package app.game;

import java.util.ArrayList;

/** One row of a game or grammar menu. */
public class GameEntry
{
	public int level;
	public int kind;
	public String label;
	public String detail;
	public String icon;
	public String iconName;
	public String scoreText;

	public void setScore(String value, String gameType) {
	}

	public static ArrayList<GameEntry> buildEntries(String[] titles, ArrayList<String> scores) {
		return new ArrayList<>();
	}
}
