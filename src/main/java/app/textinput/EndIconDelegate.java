/*
 * Base for end icon behaviours. An EndIconLayout asks a delegate for its icon, hint and listeners
 * and calls its hooks. Every default here is a no-op, zero, null or false, so a subclass overrides
 * only what it uses.
 */
package app.textinput;

import android.view.View;
import android.widget.EditText;

/** Base behaviour of the end icon of an EndIconLayout. */
public abstract class EndIconDelegate {
	public final EndIconLayout endLayout;
	public final EndIconLayout endIconLayout;
	public final View endIconView;

	public EndIconDelegate(EndIconLayout layout) {
		this.endLayout = layout;
		this.endIconLayout = layout;
		// The icon view is read once here, so the layout must create it before building a
		// delegate.
		this.endIconView = layout.endIconView;
	}

	public int getHintResId() {
		return 0;
	}

	public int getIconResId() {
		return 0;
	}

	public View.OnFocusChangeListener getOnFocusChangeListener() {
		return null;
	}

	public View.OnClickListener getOnIconClickListener() {
		return null;
	}

	public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
		return null;
	}

	public void initialize() {
	}

	public void setEditText(EditText editText) {
	}

	public void onSuffixVisibilityChanged(boolean visible) {
	}

	public void setUp() {
	}

	public void tearDown() {
	}

	public void afterTextChanged() {
	}

	public boolean isIconCheckable() {
		return false;
	}

	public boolean isEndIconChecked() {
		return false;
	}

	public void updateToggleState() {
		// The icon is activated only when the subclass both makes it checkable and reports it
		// checked; with the defaults it is never activated.
		endIconView.setActivated(isIconCheckable() && isEndIconChecked());
	}
}
