/*
 * Checks the flat grammar menu, opened from its main-menu row, for lock icons, quiz launch extras
 * and the paid unlock on a store-installed device. The controller is kept in a field so that a
 * test can fetch the activity again after the billing answer arrives.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.revenuecat.purchases.Purchases;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VCMenuGrammarTest {
	ActivityController<VCMenuGrammar> menu;

	@After
	public void reset() {
		Purchases.setEntitledForTest(false, null);
	}

	VCMenuGrammar open() {
		VCMenuMain main = Robolectric.buildActivity(VCMenuMain.class).setup().get();
		int row = main.rows.indexOf(VCMenuMain.ROWS[13]);
		((ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, row, row);
		menu = Robolectric.buildActivity(VCMenuGrammar.class, shadowOf(main).getNextStartedActivity()).setup();
		return menu.get();
	}

	static int lock(VCMenuGrammar g, int row) {
		// Builds a fresh row view from the adapter and reads its lock icon's visibility.
		return g.listView.getAdapter().getView(row, null, g.listView).findViewById(R.id.grammarmenu_lock).getVisibility();
	}

	static Intent tap(VCMenuGrammar g, int row) {
		g.listView.performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(g).getNextStartedActivity();
	}

	@Test
	public void freeLessonOpensItsQuizAndLockedRowsOpenAFreeOneOnANonStoreDevice() {
		VCMenuGrammar g = open();
		assertEquals(13, g.listView.getCount());
		// Row 11 shows no lock, and row 12 shows one.
		assertEquals(View.INVISIBLE, lock(g, 11));
		assertEquals(View.VISIBLE, lock(g, 12));
		Intent quiz = tap(g, 3);
		assertEquals(VCGrammarQuiz.class.getName(), quiz.getComponent().getClassName());
		assertEquals(3, quiz.getIntExtra(g.getString(R.string.c), -1));
		// Without a store installer, tapping the locked row starts a quiz for some lower lesson
		// instead of lesson 12.
		assertTrue(tap(g, 12).getIntExtra(g.getString(R.string.c), -1) < 12);
	}

	@Test
	public void lockedRowOnAStoreDeviceOpensOnlyOncePaid() {
		// Recording the Play Store as the installer makes the menu treat this as a store install,
		// so the lock is enforced.
		RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.dalvivel.luvlingualanguages", "com.android.vending");
		VCMenuGrammar g = open();
		assertNull(tap(g, 12));
		assertEquals(View.VISIBLE, lock(g, 12));
		Purchases.setEntitledForTest(true, null);
		assertNull(tap(g, 12));
		// After the entitlement, the test reads the activity again from the controller and expects
		// the lock to be gone and row 12 to open lesson 12.
		g = menu.get();
		assertEquals(View.INVISIBLE, lock(g, 12));
		assertEquals(12, tap(g, 12).getIntExtra(g.getString(R.string.c), -1));
	}
}
