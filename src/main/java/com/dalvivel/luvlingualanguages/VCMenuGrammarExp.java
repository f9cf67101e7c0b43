/*
 * Builds a two-level lesson menu. onCreate fills the adapter's group names and each group's lesson
 * list from string-array resources. onResume refills the percent and count lists for each lesson
 * from the "prefs_string" preferences, then redraws the list. Each group's data is found by index
 * into grammar_group_types and keyed by the name at the same index of grammar_group_names, so the
 * two arrays must line up. Child clicks go to a GrammarChildClickListener holding this activity,
 * and onQuizStarted plays the open transition when it reports a started quiz.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.game.ActivityTransitions;
import app.game.GrammarChildClickListener;
import app.game.ProgressExpandableAdapter;

import data.DataLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Expandable grammar lesson menu: a group per grammar type, its lessons with their progress. */
public class VCMenuGrammarExp extends Activity
{
	public boolean unlocked;
	public int checkCount;
	public SharedPreferences prefs;
	public String learnLanguage;
	public String lessonKey;
	public String interfaceLanguage;
	public ExpandableListView listView;
	/**
	 * Shared by onCreate and onResume: its maps are keyed by group name and hold one entry per
	 * lesson.
	 */
	public ProgressExpandableAdapter adapter = new ProgressExpandableAdapter();
	public String[] types;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grammarmenu_groups);
		// read once: the phrase quiz writes its own mode under the same key
		SharedPreferences settings = getSharedPreferences("prefs_string", MODE_PRIVATE);
		((TextView) findViewById(R.id.grammarmenu_groups_title)).setText(DataLoader.loadTitle(this, settings.getString(getString(R.string.game), "GrammarExp"), settings.getString(getString(R.string.short_language), "en")));
		types = getResources().getStringArray(R.array.grammar_group_types);
		adapter.context = this;
		adapter.groupNames = getResources().getStringArray(R.array.grammar_group_names);
		adapter.childrenByGroup = new HashMap<String, List<String>>();
		adapter.percentsByGroup = new HashMap<String, List<String>>();
		adapter.countsByGroup = new HashMap<String, List<String>>();
		// One tenth of the screen width, e.g. 108 px on a 1080 px wide screen.
		adapter.groupIconSize = getResources().getDisplayMetrics().widthPixels / 10;
		adapter.titlePrefix = "";
		for (int g = 0; g < types.length; g++) {
			// Each type t needs an array resource named grammar_lessons_t; if getIdentifier finds
			// none it returns 0 and getStringArray throws Resources.NotFoundException.
			adapter.childrenByGroup.put(adapter.groupNames[g], Arrays.asList(getResources().getStringArray(getResources().getIdentifier("grammar_lessons_" + types[g], "array", getPackageName()))));
		}
		listView = findViewById(R.id.grammarmenu_groups_list);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(new GrammarChildClickListener(this));
	}

	/** Settings and progress are read again on each resume, so a finished quiz shows on return. */
	@Override
	public void onResume() {
		super.onResume();
		lessonKey = getString(R.string.c);
		learnLanguage = getString(R.string.languaged);
		prefs = getSharedPreferences("prefs_string", 0);
		interfaceLanguage = prefs.getString(getString(R.string.short_language), "en");
		unlocked = prefs.getBoolean("DALVIVEL", false);
		checkCount = prefs.getInt("CHECK_COUNT_G", 0);
		adapter.largeText = prefs.getBoolean(getString(R.string.large_text), false);
		for (int g = 0; g < types.length; g++) {
			ArrayList<String> percents = new ArrayList<>();
			ArrayList<String> counts = new ArrayList<>();
			// The grammar results screen stores these for each grammar type and lesson.
			for (int i = 0; i < adapter.getChildrenCount(g); i++) {
				// Missing entries read as 0, so a lesson never played shows 0; for group g and
				// lesson i the key is GRAMMAR_PERCENT_ followed by types[g], an underscore and i.
				percents.add(String.valueOf(prefs.getInt("GRAMMAR_PERCENT_" + types[g] + "_" + i, 0)));
				counts.add(String.valueOf(prefs.getInt("GRAMMAR_COUNT_" + types[g] + "_" + i, 0)));
			}
			// These lists replace those of the previous resume, stored as strings under the
			// group's display name.
			adapter.percentsByGroup.put(adapter.groupNames[g], percents);
			adapter.countsByGroup.put(adapter.groupNames[g], counts);
		}
		// Without this the list keeps drawing the values it had before the resume.
		adapter.notifyDataSetChanged();
	}

	/** A quiz was opened from the list: play the open transition. */
	public void onQuizStarted(boolean started) {
		if (!started) {
			return;
		}
		// From API 34 the transition goes through ActivityTransitions; older versions use
		// overridePendingTransition with the inf and ouf animations.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			ActivityTransitions.applyOpenTransition(this);
		} else {
			overridePendingTransition(R.anim.inf, R.anim.ouf);
		}
	}
}
