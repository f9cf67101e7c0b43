/*
 * Opens the main menu and checks its 14 rows and its first label. It then taps the SkyWords row
 * and expects the game-list menu to start, with SkyWords saved as the chosen game in shared
 * preferences.
 */
package com.dalvivel.luvlingualanguages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VCMenuMainTest {
	@Test
	public void listsItsRowsAndATapOpensThatRowsScreen() {
		VCMenuMain main = Robolectric.buildActivity(VCMenuMain.class).setup().get();
		// The menu's list is the first child of the content view.
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(14, list.getCount());
		assertEquals("Alphabet", list.getItemAtPosition(0));
		// ROWS[7] is found in rows by value, since the shown order may differ from ROWS.
		int skyWords = main.rows.indexOf(VCMenuMain.ROWS[7]);
		list.performItemClick(null, skyWords, skyWords);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(VCMenuGameV3.class.getName(), started.getComponent().getClassName());
		assertEquals("SkyWords", main.getSharedPreferences("prefs_string", 0).getString(main.getString(R.string.game), ""));
	}
}
