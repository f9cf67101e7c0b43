/*
 * Checks the expandable grammar menu, reached as a user would by tapping its row in the main menu
 * and replaying the started intent. tap expands a group, clicks the child's flat list position,
 * runs posted main-thread work and returns the next started intent, or null when nothing started.
 * The tests cover which quiz a lesson opens, a launch count limit, the offline and paid paths for
 * a locked lesson, and the progress tick drawn for each lesson.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.revenuecat.purchases.Purchases;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VCMenuGrammarExpTest {
	/**
	 * Purchases keeps its answer in static fields, so each test puts it back to unpaid for the
	 * next one.
	 */
	@After
	public void reset() {
		Purchases.setEntitledForTest(false, null);
	}

	static SharedPreferences.Editor prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_string", 0).edit();
	}

	static VCMenuGrammarExp open() {
		VCMenuMain main = Robolectric.buildActivity(VCMenuMain.class).setup().get();
		// The displayed position is looked up by the row's value, because it need not match the
		// row's index in ROWS.
		int row = main.rows.indexOf(VCMenuMain.ROWS[14]);
		((ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, row, row);
		return Robolectric.buildActivity(VCMenuGrammarExp.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static Intent tap(VCMenuGrammarExp m, int group, int child) {
		m.listView.expandGroup(group);
		m.listView.performItemClick(null, m.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		// Idling lets posted work, such as the billing answer, run before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(m).getNextStartedActivity();
	}

	@Test
	public void freeLessonOpensItsGroupsQuizWithTheLesson() {
		VCMenuGrammarExp m = open();
		assertEquals(7, m.listView.getExpandableListAdapter().getGroupCount());
		Intent quiz = tap(m, 1, 1);
		assertEquals(XQuizGrammarAdj.class.getName(), quiz.getComponent().getClassName());
		assertEquals(1, quiz.getIntExtra(m.getString(R.string.lesson_index), -1));
		assertEquals("adjectives", quiz.getStringExtra("GRAMMAR_TYPE"));
		quiz = tap(m, 0, 2);
		assertEquals(VCGrammarQuiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals(2, quiz.getIntExtra(m.getString(R.string.c), -1));
	}

	@Test
	public void launchesStopAfterSixOnANonStoreDevice() {
		// Starting at 5, one more launch is allowed and brings the count to 6, and the tap after
		// that starts nothing.
		prefs().putInt("CHECK_COUNT_G", 5).commit();
		VCMenuGrammarExp m = open();
		assertNotNull(tap(m, 2, 0));
		assertNull(tap(m, 2, 0));
		assertEquals(6, m.prefs.getInt("CHECK_COUNT_G", 0));
	}

	@Test
	public void lockedLessonToastsOfflineAndOpensOnlyOncePaid() {
		VCMenuGrammarExp m = open();
		ConnectivityManager cm = (ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(tap(m, 0, 8));
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(online);
		assertNull(tap(m, 0, 8));
		assertFalse(m.unlocked);
		Purchases.setEntitledForTest(true, null);
		// The first tap after paying still starts nothing, and only the following tap opens lesson
		// 8.
		assertNull(tap(m, 0, 8));
		assertEquals(8, tap(m, 0, 8).getIntExtra(m.getString(R.string.c), -1));
	}

	@Test
	public void progressMarksEmptyZeroLowAndFullLessons() {
		String key = "_course_phrases_";
		// Keys join prefix, key and lesson number, for example GRAMMAR_COUNT_course_phrases_2.
		// Lesson 0 has no count, lesson 1 has a count but no percent, lesson 2 scored 10 and
		// lesson 3 scored 100, which gives the four ticks in that order.
		prefs().putInt("GRAMMAR_COUNT" + key + 1, 1).putInt("GRAMMAR_COUNT" + key + 2, 1).putInt("GRAMMAR_COUNT" + key + 3, 1)
				.putInt("GRAMMAR_PERCENT" + key + 2, 10).putInt("GRAMMAR_PERCENT" + key + 3, 100).commit();
		VCMenuGrammarExp m = open();
		int[] ticks = {R.drawable.sls, R.drawable.slt, R.drawable.slj, R.drawable.slh};
		for (int i = 0; i < 4; i++) {
			View row = m.listView.getExpandableListAdapter().getChildView(0, i, false, null, m.listView);
			assertEquals(ticks[i], shadowOf(row.findViewById(R.id.act_tv_tick).getBackground()).getCreatedFromResId());
		}
	}
}
