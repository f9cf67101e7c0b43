/*
 * Checks EndIconLayout under Robolectric. The clear-text icon shows only while its field has focus
 * and text, and clicking it empties the field. The password toggle masks and unmasks the field
 * without moving the cursor, and leaving that mode masks the field. Each test gets a new activity,
 * layout and field from the field initializers.
 */
package app.textinput;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndIconLayoutTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	EndIconLayout layout = new EndIconLayout(activity);
	EditText field = layout.getEditText();

	/**
	 * Moves the main looper one second ahead, so posted and delayed icon changes finish before the
	 * next assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	boolean masked() {
		return field.getTransformationMethod() instanceof PasswordTransformationMethod;
	}

	@Test
	public void clearIconNeedsFocusAndTextAndClickClears() {
		LinearLayout root = new LinearLayout(activity);
		EditText other = new EditText(activity);
		root.addView(other);
		root.addView(layout);
		activity.setContentView(root);
		// Focus starts on a sibling field, so the first check sees text in the field while it
		// lacks focus.
		other.requestFocus();
		layout.setEndIconMode(EndIconLayout.END_ICON_CLEAR_TEXT);
		field.setText("abc");
		idle();
		assertFalse(layout.isEndIconVisible());
		field.requestFocus();
		idle();
		assertTrue(layout.isEndIconVisible());
		layout.endIconView.performClick();
		idle();
		assertEquals("", field.getText().toString());
		assertFalse(layout.isEndIconVisible());
	}

	@Test
	public void passwordToggleMasksAndUnmasksKeepingCursor() {
		// The password input type is set before the mode, so the toggle starts masked.
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		field.setText("secret");
		field.setSelection(3);
		layout.setEndIconMode(EndIconLayout.END_ICON_PASSWORD_TOGGLE);
		assertTrue(masked());
		layout.endIconView.performClick();
		assertFalse(masked());
		assertEquals(3, field.getSelectionEnd());
		layout.endIconView.performClick();
		assertTrue(masked());
		assertEquals(3, field.getSelectionEnd());
	}

	@Test
	public void switchingAwayFromPasswordModeMasks() {
		// Without a password input type the toggle starts unmasked, but leaving the mode still
		// masks the field.
		field.setText("secret");
		layout.setEndIconMode(EndIconLayout.END_ICON_PASSWORD_TOGGLE);
		assertFalse(masked());
		layout.setEndIconMode(EndIconLayout.END_ICON_CLEAR_TEXT);
		assertTrue(masked());
	}
}
