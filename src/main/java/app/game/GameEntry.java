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

	/** The menu shows scoreText, set beside this call; the row keeps nothing more of its score. */
	public void setScore(String value, String gameType) {
	}

	/** One grammar row a title, with its stored score as a percent. */
	public static ArrayList<GameEntry> buildEntries(String[] titles, ArrayList<String> scores) {
		// scores needs at least titles.length entries, or get(i) throws. For example, a score "75"
		// shows as "75%".
		ArrayList<GameEntry> entries = new ArrayList<>();
		for (int i = 0; i < titles.length; i++) {
			GameEntry entry = new GameEntry();
			// level is the row's index in titles.
			entry.level = i;
			entry.label = titles[i];
			entry.scoreText = scores.get(i) + "%";
			entries.add(entry);
		}
		return entries;
	}
}
