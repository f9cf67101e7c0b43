/*
 * Builds the results screen shown after a V3 game, telling the sending game apart by the type of
 * the calling_activity extra. Each branch turns that game's extras into a percentage and a detail
 * line, and a star count follows from the percentage unless one was sent. The numbers appear in a
 * popup whose ok button, like the back and again buttons, goes to AnswersClickListener with codes
 * 2, 0 and 1. onCreate also raises a play count and reads the rated flag, both kept in
 * prefs_string. showRateDialog opens a second popup whose later and rate buttons use codes 3 and
 * 4.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.game.AnswersClickListener;
import data.DataLoader;
import util.CompatUtil;

/** Results screen for the V3 games (course, sky words, choose image, target game). */
public class VCAnswersV3 extends Activity
{
	/**
	 * True once the rate prompt has been shown, in this run or an earlier one, as read from the
	 * RATED preference.
	 */
	public boolean rated;
	/**
	 * Number of V3 result screens opened so far, this one included; persisted under PLAY_COUNT_V3.
	 */
	public int playCount;
	/**
	 * Name of the game whose results are shown; DataLoader.loadTitle uses it to pick the title.
	 */
	public String source;
	public int levelProgress;
	public int stars;
	public String activity;
	public String from;
	public AlertDialog dialog;
	public AlertDialog rateDialog;
	public SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answersv3_main);
		Bundle extras = getIntent().getExtras();
		// CourseV3Task and SkyWordsActionRunnable share keys with other types: the value under
		// calling_activity tells them apart (a String from the course, the int score from sky words).
		Object caller = extras.get(getString(R.string.calling_activity));
		String detail;
		if (caller instanceof String) {
			source = (String) caller;
			int right = extras.getInt(getString(R.string.tally_correct)), wrong = extras.getInt(getString(R.string.tally_wrong)), skipped = extras.getInt(getString(R.string.tally_skipped));
			// Percentage right out of all answers, rounded down by integer division: 7 right, 2
			// wrong and 1 skipped give 700 / 10 = 70. Math.max turns an empty tally into 0 instead
			// of a division by zero.
			levelProgress = right * 100 / Math.max(1, right + wrong + skipped);
			detail = getString(R.string.a3_counts, right, wrong, skipped);
		} else if (caller instanceof Integer) {
			// sky words sends its counts under the course's resume and meaning-first keys
			source = "SkyWords";
			int right = extras.getInt(getString(R.string.resume_course)), wrong = extras.getInt(getString(R.string.meaning_first));
			// The same percentage without skips: 3 right and 1 wrong give 300 / 4 = 75.
			levelProgress = right * 100 / Math.max(1, right + wrong);
			detail = getString(R.string.a3_sky, right, wrong, (Integer) caller);
		} else {
			// Every other caller, a missing calling_activity extra included, is read as the target
			// game, which sends its own progress.
			source = extras.getString(getString(R.string.activity), "TargetGame");
			levelProgress = extras.getInt(getString(R.string.level_progress_));
			detail = getString(R.string.a3_points, extras.getInt(getString(R.string.level)), extras.getInt(getString(R.string.points)));
		}
		// A stars extra wins; otherwise 0 to 3 stars from the percentage, rounded to nearest: 70
		// gives 2.1, so 2, and 50 gives 1.5, so 2.
		stars = extras.getInt(getString(R.string.stars), Math.round(levelProgress * 3 / 100f));
		activity = source;
		// Falls back to the set name extra when no from extra is present.
		from = extras.getString(getString(R.string.from), extras.getString(getString(R.string.setname)));
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		((TextView) findViewById(R.id.a3_title)).setText(DataLoader.loadTitle(this, source, prefs.getString(getString(R.string.short_language), "en")));
		((TextView) findViewById(R.id.a3_detail)).setText(detail);
		findViewById(R.id.a3_back).setOnClickListener(new AnswersClickListener(this, 0));
		findViewById(R.id.a3_again).setOnClickListener(new AnswersClickListener(this, 1));
		playCount = prefs.getInt("PLAY_COUNT_V3", 0) + 1;
		// commit writes synchronously, so the stored count includes this screen before anything
		// reads it again.
		prefs.edit().putInt("PLAY_COUNT_V3", playCount).commit();
		rated = prefs.getBoolean("RATED", false);
		// Inflated without a parent because the dialog, not the activity layout, hosts this view.
		View result = getLayoutInflater().inflate(R.layout.answersv3_result, null);
		((TextView) result.findViewById(R.id.a3_result)).setText(getString(R.string.a3_result, levelProgress, stars));
		result.findViewById(R.id.a3_ok).setOnClickListener(new AnswersClickListener(this, 2));
		dialog = new AlertDialog.Builder(this).create();
		dialog.setView(result);
		dialog.show();
	}

	/** The rate prompt, asked once: it counts as rated from then on. */
	public void showRateDialog() {
		// The field and the stored flag are both set before the prompt appears, so it counts as
		// rated even if the user closes it without choosing.
		rated = true;
		CompatUtil.putBoolean(prefs, "RATED", true);
		View ask = getLayoutInflater().inflate(R.layout.answersv3_rate, null);
		ask.findViewById(R.id.a3_later).setOnClickListener(new AnswersClickListener(this, 3));
		ask.findViewById(R.id.a3_rate).setOnClickListener(new AnswersClickListener(this, 4));
		rateDialog = new AlertDialog.Builder(this).create();
		rateDialog.setView(ask);
		rateDialog.show();
	}
}
