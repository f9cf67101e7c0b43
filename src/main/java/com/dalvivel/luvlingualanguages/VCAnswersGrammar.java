package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Results screen for the grammar quizzes: the score and each question with the given and the right answer. Stores
 * prefs GRAMMAR_PERCENT_type_lesson (percent right) and GRAMMAR_COUNT_type_lesson (times done), which the groups menu reads.
 */
public class VCAnswersGrammar extends Activity
{
	public Bundle extras;
	public String grammarType;
	public int lesson;
	public int right;
	public int total;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.grammarquiz_answers);
		extras = getIntent().getExtras();
		grammarType = extras.getString("GRAMMAR_TYPE");
		// the lesson comes under the key the quiz was opened with, as an int or (grammar quiz) a String
		Object lessonExtra = extras.get(getString(R.string.c));
		// Either an int or a String is accepted. If neither key is present, "null" reaches
		// parseInt and throws NumberFormatException.
		lesson = Integer.parseInt(String.valueOf(lessonExtra != null ? lessonExtra : extras.get(getString(R.string.lesson_index))));
		// answer lists (0x7f11001c-1e or q/a/r_words), or the grammar quiz's counts under 0x7f11001c-1e
		ArrayList<String> asked = list(R.string.tally_skipped, R.string.q_words);
		ArrayList<String> correct = list(R.string.tally_wrong, R.string.a_words);
		ArrayList<String> given = list(R.string.tally_correct, R.string.r_words);
		StringBuilder rows = new StringBuilder();
		if (asked != null) {
			total = asked.size();
			for (int i = 0; i < total; i++) {
				// given and correct must be at least as long as asked. A question counts as right
				// only on an exact string match.
				right += given.get(i).equals(correct.get(i)) ? 1 : 0;
				rows.append(getString(R.string.gq_row, asked.get(i), given.get(i), correct.get(i)));
			}
		} else {
			right = extras.getInt(getString(R.string.tally_correct));
			total = right + extras.getInt(getString(R.string.tally_wrong)) + extras.getInt(getString(R.string.tally_skipped));
		}
		// the score (an int, not the grammar quiz's callingActivity) and the number of questions, where sent
		if (extras.get(getString(R.string.calling_activity)) instanceof Integer) {
			// An Integer here replaces the right count worked out above.
			right = extras.getInt(getString(R.string.calling_activity));
		}
		// numberofquiz, when sent, replaces the total. For example, right 7 and total 9 give 77 by
		// integer division. A total of 0 throws ArithmeticException.
		total = extras.getInt(getString(R.string.numberofquiz), total);
		int percent = 100 * right / total;
		((TextView) findViewById(R.id.gq_score)).setText(getString(R.string.gq_score, right, total, percent));
		((TextView) findViewById(R.id.gq_rows)).setText(rows);
		SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		String key = grammarType + "_" + lesson;
		// only the menu that opened the quiz (the mode under R.string.game) gets the result: the groups menu the prefs
		// above, the grammar menu (for its own quizzes) the percent in its score list, one entry a lesson
		if (!prefs.getString(getString(R.string.game), "").equals("Grammar")) {
			// The count goes up by one each run. The percent is overwritten with the latest
			// result.
			prefs.edit().putInt("GRAMMAR_PERCENT_" + key, percent).putInt("GRAMMAR_COUNT_" + key, prefs.getInt("GRAMMAR_COUNT_" + key, 0) + 1).commit();
		} else if (grammarType.equals("course_phrases") || grammarType.equals("ja_grammar")) {
			String listKey = getString(getString(R.string.languaged).equals("ja") ? R.string.p_games_grammar : R.string.n_games_grammar);
			// This is a comma list with one percent per lesson. The default "0" has one entry, and
			// a lesson past the end is not stored.
			String[] scores = prefs.getString(listKey, "0").split(",");
			if (lesson < scores.length) {
				scores[lesson] = String.valueOf(percent);
				prefs.edit().putString(listKey, String.join(",", scores)).commit();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<String> list(int key, int otherKey) {
		Object o = extras.get(getString(key));
		// The first key wins when it holds an ArrayList. Otherwise the second key's value is
		// returned, which may be null.
		return (ArrayList<String>) (o instanceof ArrayList ? o : extras.get(getString(otherKey)));
	}
}
