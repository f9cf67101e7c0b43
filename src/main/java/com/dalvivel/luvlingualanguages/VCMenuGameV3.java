/*
 * Shows a grid of game levels for the current game type and starts the matching game activity when
 * one is tapped. On each resume, loadSettings reads preferences, and onResume loads rows from a
 * data set chosen by game type and language. It merges the stored comma-separated score string
 * with those rows, writes it back, and builds one GameEntry per row with an icon and score text.
 * Only then does setupViews build the layout and adapter over items, so it depends on loadSettings
 * and items being ready. onItemSelected, reached through the adapter's listener, maps entry kind
 * and game type to an activity and a difficulty value sent as extras.
 */
package com.dalvivel.luvlingualanguages;

import util.AppUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ActivityTransitions;
import app.game.GameAdapter;
import app.game.GameEntry;
import ui.GameSelectionListener;
import app.game.GridSpanSizeLookup;

import com.google.android.gms.internal.play_billing.H_2;

import data.DataLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class VCMenuGameV3 extends Activity implements GameSelectionListener, View.OnClickListener {

	/**
	 * Used both as the getSharedPreferences mode and as the default saved scroll position.
	 */
	public static final int zero = 0;
	public SharedPreferences prefs;
	public RelativeLayout rootLayout;
	public TextView titleText;
	public RecyclerView recyclerView;
	public String language;
	public String languageCode;
	public boolean useDarkTheme;
	public boolean useLargeText;
	public boolean isMathMode;
	public GridLayoutManager gridLayoutManager;
	public ImageView backButton;
	public ImageView settingsButton;
	public GameAdapter adapter;
	public int savedPosition;
	public int headerHeight;
	public int itemWidth;
	public String gameType;
	public String menuKey;
	public String title;
	/**
	 * Raw data rows, read by the keys "l", "t", "s", "u" and "p" when entries are built in
	 * onResume.
	 */
	public ArrayList<HashMap<String, String>> rows;
	public ArrayList<GameEntry> items;

	@Override
	public final void onCreate(final Bundle b) {
		super.onCreate(b);
		// The feature request must come before setContentView, which runs later in setupViews from
		// onResume.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Rereads every setting on each resume, so changes made in VCSettings show up when the user
	 * comes back.
	 */
	public final void loadSettings() {
		language = getString(R.string.languaged);
		prefs = getSharedPreferences("prefs_string", zero);
		languageCode = prefs.getString(getString(R.string.short_language), "en");
		useLargeText = prefs.getBoolean(getString(R.string.large_text), false);
		gameType = prefs.getString(getString(R.string.game), "Course");
		menuKey = prefs.getString(getString(R.string.sound2), "course");
		isMathMode = prefs.getBoolean("DALVIVEL", false);
		useDarkTheme = prefs.getBoolean(getString(R.string.used_toggle_it), false);
		// Needs gameType and languageCode, so it must stay after those two reads.
		title = DataLoader.loadTitle(this, gameType, languageCode);
		savedPosition = prefs.getInt("MENU_POS_" + menuKey, zero);
	}

	public final void setupViews() {
		final int screenWidth = getResources().getDisplayMetrics().widthPixels;
		// For a 1080 px wide screen: cellWidth 270, largeCellWidth 216, headerHeight 108.
		final int cellWidth = screenWidth / 4;
		final int largeCellWidth = screenWidth / 5;
		headerHeight = screenWidth / 10;
		itemWidth = cellWidth;

		if (useLargeText) {
			itemWidth = largeCellWidth;
		}

		setContentView(R.layout.menu_list_gridv3);
		rootLayout = findViewById(R.id.rel_layout);
		backButton = findViewById(R.id.back);
		settingsButton = findViewById(R.id.settings);
		titleText = findViewById(R.id.titleop);
		recyclerView = findViewById(R.id.recycler_view);

		if (useDarkTheme) {
			getWindow().setNavigationBarColor(getResources().getColor(R.color.darker_screen));
			getWindow().setStatusBarColor(getResources().getColor(R.color.darker_screen));
			rootLayout.setBackgroundColor(getResources().getColor(R.color.darker_screen));
			recyclerView.setBackgroundColor(getResources().getColor(R.color.darker_screen));
		} else {
			getWindow().setNavigationBarColor(getResources().getColor(R.color.full_transparent));
			getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
			rootLayout.setBackgroundColor(getResources().getColor(R.color.lighter_screen));
			recyclerView.setBackgroundColor(getResources().getColor(R.color.lighter_screen));
		}

		backButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		titleText.requestLayout();
		titleText.getLayoutParams().height = headerHeight;

		if (useLargeText) {
			titleText.setTextSize(24.0f);
		}

		titleText.setText(title);

		int languageIndex = AppUtil.languageIndex(languageCode);
		// The span count is screenWidth / itemWidth, which gives 4 columns normally and 5 with
		// large text (1080 / 216 = 5).
		gridLayoutManager = new GridLayoutManager(this, screenWidth / itemWidth);
		gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));

		// Language "ma" forces isMathMode on and hides settings; the other branch passes the
		// preference value, read again here.
		if (language.equals("ma")) {
			isMathMode = true;
		}

		recyclerView.setLayoutManager(gridLayoutManager);

		if (language.equals("ma")) {
			settingsButton.setVisibility(View.INVISIBLE);
			adapter = new GameAdapter(this, items, itemWidth, languageIndex, isMathMode, useLargeText, useDarkTheme, H_2.J(language, gameType));
		} else {
			adapter = new GameAdapter(this, items, itemWidth, languageIndex, prefs.getBoolean("DALVIVEL", false), useLargeText, useDarkTheme, H_2.J(language, gameType));
		}

		// Without this, taps in the grid would never reach onItemSelected.
		adapter.listener = this;
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void onItemSelected(int position) {
		int entryType = items.get(position).kind;

		// Entries of type 9 open nothing
		if (entryType == 9) {
			return;
		}

		// Difficulty by case: CourseV3 gives 14 for kind 4, 20 for kind 2 and 12 otherwise.
		// WordPuzzle always gives 8. In other games, kind 2 gives 16 for SkyWords and TargetGame
		// and keeps 20 for the rest, and any other kind gives 10.
		int difficultyIndex = 20;
		int courseDifficulty = 12;

		if (entryType == 2 && !gameType.equals("WordPuzzle")) {
			courseDifficulty = 20;
		}

		if (gameType.equals("CourseV3")) {
			difficultyIndex = entryType == 4 ? 14 : courseDifficulty;
		} else if (gameType.equals("WordPuzzle")) {
			difficultyIndex = 8;
		} else if (entryType == 2) {
			if (gameType.equals("SkyWords") || gameType.equals("TargetGame")) {
				difficultyIndex = 16;
			}
		} else {
			difficultyIndex = 10;
		}

		Intent intent;

		// Kind 4 opens VCDemo for every game type, as does kind 0 in WordPuzzle. Unlisted types,
		// including the default "Course", fall through to VCChooseImage.
		if (entryType == 4) {
			intent = new Intent(this, VCDemo.class);
		} else if (gameType.equals("CourseV3")) {
			intent = new Intent(this, VCCourseV3.class);
		} else if (gameType.equals("ChooseImage")) {
			intent = new Intent(this, VCChooseImage.class);
		} else if (gameType.equals("SkyWords")) {
			intent = new Intent(this, VCSkyWords.class);
		} else if (gameType.equals("SpeedQuiz")) {
			intent = new Intent(this, VCSpeedQuiz.class);
		} else if (gameType.equals("TargetGame")) {
			intent = new Intent(this, VCTargetGame.class);
		} else if (gameType.equals("MemoryGame")) {
			intent = new Intent(this, VCMemoryGame.class);
		} else if (gameType.equals("WriteQuiz")) {
			intent = new Intent(this, VCWriteQuiz.class);
		} else if (gameType.equals("WordPuzzle")) {
			if (entryType == 0) {
				intent = new Intent(this, VCDemo.class);
			} else {
				intent = new Intent(this, VCWordPuzzle.class);
			}
		} else {
			intent = new Intent(this, VCChooseImage.class);
		}

		// The extra keys are string resources, so the receiving activity must read them with the
		// same resources.
		intent.putExtra(getString(R.string.current), difficultyIndex);
		intent.putExtra(getString(R.string.randomVocabulary), items.get(position).level);
		intent.putExtra(getString(R.string.dark), items.get(position).label);
		intent.putExtra(getString(R.string.last_game_played), items.get(position).kind);
		intent.putExtra(getString(R.string.c), position);
		startActivity(intent);
		applyTransition(true);
	}

	/**
	 * Each branch acts on only one side of API 34: entering overrides the animation below it, and
	 * returning runs ActivityTransitions.enterTransition from it upward.
	 */
	public final void applyTransition(boolean isEnter) {
		if (isEnter) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				overridePendingTransition(R.anim.start_dark_exit, R.anim.start_dark_enter);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			ActivityTransitions.enterTransition(this);
		}
	}

	@Override
	public final void onBackPressed() {
		// The activity finishes first; the exit animation is then picked by API level.
		super.onBackPressed();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			ActivityTransitions.backTransition(this);
		} else {
			overridePendingTransition(R.anim.start_end_dark_enter, R.anim.start_end_dark_exit);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		loadSettings();
		// CourseV3, WordPuzzle and the "ma" language each read their own data set; everything else
		// reads the default set.
		rows = DataLoader.loadItems(this, gameType.equals("CourseV3") ? "a_course_setsv3" : gameType.equals("WordPuzzle") ? "a_game_setsv3x" : language.equals("ma") ? "a_game_setsv3b" : "a_game_setsv3", languageCode);
		items = new ArrayList<>();
		// Each listed game keeps its own score string; MemoryGame, WriteQuiz, CourseV3 and unknown
		// types share the course key.
		String scoreKey = gameType.equals("ChooseImage") ? "SCORES_CI_V3" : (gameType.equals("SkyWords") ? "SCORES_SW_V3" : (gameType.equals("TargetGame") ? "SCORES_TG_V3" : (gameType.equals("SpeedQuiz") ? "SCORES_SQ_V3" : (gameType.equals("WordPuzzle") ? "SCORES_WP" : "SCORES_COURSE_V3"))));
		String mergedScores = AppUtil.mergeScores(prefs.getString(scoreKey, "0"), rows);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(scoreKey, mergedScores);
		// The merged string is stored synchronously before it is parsed, so the saved scores line
		// up with the rows shown.
		editor.commit();
		items.clear();
		// Entry i belongs to row i; field 1 after splitting on ':' holds the score.
		String[] scoreEntries = mergedScores.split(",");
		ArrayList<GameEntry> entries = new ArrayList<>();
		int scoreCount = scoreEntries.length;
		// Percent sign for every game except SpeedQuiz and WordPuzzle.
		String scoreSuffix = gameType.equals("SpeedQuiz") || gameType.equals("WordPuzzle") ? "" : "%";

		for (int i = 0; i < rows.size(); i++) {
			GameEntry entry = new GameEntry();
			entry.level = Integer.parseInt(rows.get(i).get("l"));
			entry.kind = Integer.parseInt(rows.get(i).get("t"));
			entry.label = rows.get(i).get("s");

			// For kind 9 rows the "p" value becomes icon and iconName is fixed to "a_temp"; for
			// other rows "p" becomes iconName.
			if (Integer.parseInt(rows.get(i).get("t")) == 9) {
				entry.detail = "~" + rows.get(i).get("u") + "~";
				entry.icon = rows.get(i).get("p");
				entry.iconName = "a_temp";
			} else {
				entry.iconName = rows.get(i).get("p");
				entry.detail = rows.get(i).get("u");
				boolean isCourse = gameType.equals("CourseV3");

				if (isCourse) {
					// Colour cycle of 21: positions 1, 2, 8 and 9 get p16; 3, 4, 17 and 18 get
					// pp16; 10, 11, 15 and 16 get b16; the rest get o16. For example, i = 24 gives
					// pos 3, so pp16.
					int pos = i % 21;

					if (pos != 1 && pos != 2 && pos != 8 && pos != 9) {
						if (pos == 3 || pos == 4 || pos == 17 || pos == 18) {
							entry.icon = "a_circle_m_pp16_sel";
						} else if (pos == 10 || pos == 11 || pos == 15 || pos == 16) {
							entry.icon = "a_circle_m_b16_sel";
						} else {
							entry.icon = "a_circle_m_o16_sel";
						}
					} else {
						entry.icon = "a_circle_m_p16_sel";
					}
				} else {
					// Cycle of 18 for the other games: 1, 2, 7 and 8 get p16; 3, 4, 15 and 16 get
					// pp16; 9, 10, 13 and 14 get b16; 0, 5, 6, 11, 12 and 17 get o16.
					int pos = i % 18;

					if (pos != 1 && pos != 2 && pos != 7 && pos != 8) {
						if (pos == 3 || pos == 4 || pos == 15 || pos == 16) {
							entry.icon = "a_circle_m_pp16_sel";
						} else if (pos == 9 || pos == 10 || pos == 13 || pos == 14) {
							entry.icon = "a_circle_m_b16_sel";
						} else {
							entry.icon = "a_circle_m_o16_sel";
						}
					} else {
						entry.icon = "a_circle_m_p16_sel";
					}
				}
			}

			// Rows with no matching score entry show "0" plus the suffix.
			if (scoreCount <= i) {
				entry.scoreText = "0" + scoreSuffix;
				entry.setScore("0", "");
			} else {
				String[] scoreSplit = scoreEntries[i].split(":");

				if (gameType.equals("WordPuzzle")) {
					// WordPuzzle stores seconds, shown as m:ss. For example, 125 becomes "2:05",
					// and 0 gives "0:00", which is replaced by "~".
					int seconds = Integer.parseInt(scoreSplit[1]);
					String timeString = seconds / 60 + ":" + String.format("%02d", seconds % 60);

					if (timeString.equals("0:00")) {
						timeString = "~";
					}

					entry.scoreText = timeString;
					entry.setScore(scoreSplit[1], gameType);
				} else {
					entry.scoreText = scoreSplit[1] + scoreSuffix;
					entry.setScore(scoreSplit[1], gameType);
				}
			}

			entries.add(entry);
		}

		items.addAll(entries);
		// Must follow the entry loop because the adapter is built over items; the whole layout is
		// rebuilt on every resume.
		setupViews();

		// Restore the last scroll position
		if (savedPosition > 0) {
			gridLayoutManager.scrollToPositionWithOffset(savedPosition, 0);
		}

		applyTransition(false);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.back) {
			onBackPressed();
		} else if (id == R.id.settings) {
			Intent intent = new Intent(this, VCSettings.class);
			startActivity(intent);
			applyTransition(true);
		}
	}
}
