package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.dalvivel.luvlingualanguages.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Helpers of the menus: language index, score lists and the device checks. */
public final class AppUtil {
	public static final List<String> LANGUAGES = Arrays.asList("en", "ko", "ja", "chs", "cht", "es", "fr", "ru", "pt", "it", "de", "th", "vi", "in", "tr", "pl");

	/** The position of a UI language code in the app's list; an unknown code counts as English. */
	public static int languageIndex(String code) {
		// indexOf gives -1 for an unknown code, which is clamped to 0 (en).
		return Math.max(0, LANGUAGES.indexOf(code));
	}

	/**
	 * One "set:value" entry per row: the stored entry where there is one, else the row's set at 0. Stored entries past
	 * the rows stay, since menus with fewer rows share the list (the course key).
	 */
	public static String mergeScores(String stored, ArrayList<HashMap<String, String>> rows) {
		// e.g. stored "a:5,b" with row sets a, b, c gives "a:5,b:0,c:0"; an entry without ":"
		// counts as missing.
		String[] entries = stored.split(",");
		StringBuilder merged = new StringBuilder();
		for (int i = 0; i < rows.size(); i++) {
			if (i > 0) {
				merged.append(',');
			}
			merged.append(i < entries.length && entries[i].contains(":") ? entries[i] : rows.get(i).get("s") + ":0");
		}
		// Entries past the last row are appended unchanged.
		for (int i = rows.size(); i < entries.length; i++) {
			merged.append(',').append(entries[i]);
		}
		return merged.toString();
	}

	/** Writes value into entry row of the "set:value" list under key, as a finished game does. */
	public static void saveScore(Context context, String key, int row, String value) {
		SharedPreferences prefs = context.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		// With no list under key this reads "0", a single entry, so only row 0 can be written.
		String[] entries = prefs.getString(key, "0").split(",");
		// An out-of-range row changes nothing and writes nothing.
		if (row < 0 || row >= entries.length) {
			return;
		}
		// Keeps the set before the colon, e.g. "words_basic:0" with 33 becomes "words_basic:33".
		entries[row] = entries[row].split(":")[0] + ":" + value;
		prefs.edit().putString(key, String.join(",", entries)).commit();
	}

	/** The extras (menu row, level, mode, rounds) the last game was opened with. */
	public static Bundle openingExtras = new Bundle();

	/** A game opened by Play again (which sends the last result) takes the extras the game it replays was opened with. */
	public static void keepOpeningExtras(Activity game) {
		Intent in = game.getIntent();
		// A replay carries level_progress_ and takes the stored extras; any other opening replaces
		// them.
		if (in.hasExtra(game.getString(R.string.level_progress_))) {
			// Merges: the replay's own extras stay unless a stored extra has the same key.
			in.putExtras(openingExtras);
		} else {
			openingExtras = in.getExtras() != null ? in.getExtras() : new Bundle();
		}
	}

	/** The stored lesson scores when there is one per lesson, else count zeros. */
	public static ArrayList<String> shuffledOrder(int count, String stored) {
		// e.g. count 3 keeps "50,0,100" but turns "50,0" into "0,0,0"; "" splits to one entry, so
		// count 1 keeps it.
		ArrayList<String> scores = new ArrayList<>(Arrays.asList(stored.split(",")));
		if (scores.size() != count) {
			scores.clear();
			for (int i = 0; i < count; i++) {
				scores.add("0");
			}
		}
		return scores;
	}

	/** True on an emulator. */
	public static boolean isRestricted() {
		List<String> emulators = Arrays.asList("virtual", "virtual machine", "generic", "sdk");
		// Exact, case-sensitive matches against MODEL or DEVICE only.
		return emulators.contains(Build.MODEL) || emulators.contains(Build.DEVICE);
	}

	/** True unless the app came from the store and is not a debuggable build. */
	public static boolean isBlocked(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		// No installer counts as blocked; flag 2 is ApplicationInfo.FLAG_DEBUGGABLE.
		return installer == null || !installer.startsWith("com.android.vending") || (context.getApplicationInfo().flags & 2) != 0;
	}
}
