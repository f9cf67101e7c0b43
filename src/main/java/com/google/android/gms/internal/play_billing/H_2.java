package com.google.android.gms.internal.play_billing;

/** Names the app builds from settings: prefs keys, resource names and the menu's accent colour. */
public final class H_2 {
	/** Prefs key of how many times the quiz tip of a menu was shown. */
	public static String i0(String lessonKey) {
		// One counter per lesson key, e.g. "verbs" gives "QUIZ_TIP_verbs".
		return "QUIZ_TIP_" + lessonKey;
	}

	/** Drawable name of the flag of the app language. */
	public static String j0(String lessonKey, String appLanguage) {
		// Only appLanguage shapes the name, e.g. "ja" gives "flag_ja".
		return "flag_" + appLanguage;
	}

	/** String name of the quiz tip in the UI language. */
	public static String k0(String lessonKey, String languageCode) {
		return "quiz_tip_" + languageCode;
	}

	/** Colour of the game menu's scores: green for maths, orange for timed games, else blue. */
	public static int J(String language, String gameType) {
		// Maths takes priority over the game type. The values are opaque ARGB ints.
		if ("ma".equals(language)) {
			return 0xFF2E7D32;
		}
		return "WordPuzzle".equals(gameType) || "SpeedQuiz".equals(gameType) ? 0xFFEF6C00 : 0xFF1565C0;
	}

	/** Drawable name of an on/off toggle icon. */
	public static String K(boolean on) {
		return on ? "toggle_on" : "toggle_off";
	}
}
