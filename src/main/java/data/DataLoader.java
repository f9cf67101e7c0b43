package data;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.dalvivel.luvlingualanguages.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

/** Reads the app's data: res/xml files of <item> rows, and screen titles. */
public final class DataLoader {
	/** One map per <item> of res/xml/name, attribute name to value; an unreadable file gives what was read. */
	public static ArrayList<HashMap<String, String>> loadItems(Context context, String name) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<>();
		// getIdentifier gives 0 when res/xml has no file by that name.
		XmlResourceParser parser = context.getResources().getXml(context.getResources().getIdentifier(name, "xml", context.getPackageName()));
		try {
			// Starts from the current event, so a parser that is already on a tag does not skip
			// it.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only <item> start tags add a row; the root and any other tags are passed over.
				if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
					continue;
				}
				HashMap<String, String> row = new HashMap<>();
				// Only attributes are read, so an item's text is ignored; a repeated attribute
				// name keeps its last value.
				for (int a = 0; a < parser.getAttributeCount(); a++) {
					row.put(parser.getAttributeName(a), parser.getAttributeValue(a));
				}
				rows.add(row);
			}
		} catch (Exception e) {
			// a broken file keeps the rows read before the fault
		} finally {
			// Closed on every path, including after a parse fault.
			parser.close();
		}
		return rows;
	}

	/** The rows of name_languageCode where the app ships one, else those of name. */
	public static ArrayList<HashMap<String, String>> loadItems(Context context, String name, String languageCode) {
		// A missing localized file gives 0, e.g. no "words_ja" falls back to "words".
		boolean localized = context.getResources().getIdentifier(name + "_" + languageCode, "xml", context.getPackageName()) != 0;
		return loadItems(context, localized ? name + "_" + languageCode : name);
	}

	/** The word set a game plays: the menu row's, else the one a replay sends back as from, else words_basic. */
	public static String wordSetName(Activity activity) {
		// The menu row's set wins over from.
		String name = activity.getIntent().getStringExtra(activity.getString(R.string.dark));
		if (name == null) {
			name = activity.getIntent().getStringExtra(activity.getString(R.string.from));
		}
		return name == null ? "words_basic" : name;
	}

	/** A round's choices: the word and up to count - 1 other rows of its set, in a random order. */
	public static ArrayList<HashMap<String, String>> choices(ArrayList<HashMap<String, String>> rows, HashMap<String, String> word, int count) {
		ArrayList<HashMap<String, String>> others = new ArrayList<>(rows);
		// Removes one row equal to word by map contents, so word is not offered twice.
		others.remove(word);
		Collections.shuffle(others);
		// e.g. count 4 with 10 other rows takes 3; with only 2 others it takes both.
		ArrayList<HashMap<String, String>> picked = new ArrayList<>(others.subList(0, Math.min(count - 1, others.size())));
		// nextInt(size + 1) lets word land at any slot, including the last.
		picked.add(new Random().nextInt(picked.size() + 1), word);
		return picked;
	}

	/** The string title_gametype_languageCode, else the English one, else the game type itself. */
	public static String loadTitle(Context context, String gameType, String languageCode) {
		// The game type is lower-cased, e.g. "XQuizPhrase" with "fr" tries title_xquizphrase_fr,
		// then title_xquizphrase_en.
		String base = "title_" + gameType.toLowerCase();
		int id = context.getResources().getIdentifier(base + "_" + languageCode, "string", context.getPackageName());
		if (id == 0) {
			id = context.getResources().getIdentifier(base + "_en", "string", context.getPackageName());
		}
		return id == 0 ? gameType : context.getString(id);
	}
}
