package app.textinput;

import android.view.View;

/** Focus change on the field or the icon: tag 0 shows or hides the clear-text icon. */
public final class EndIconFocusListener implements View.OnFocusChangeListener {
	public final EndIconDelegate delegate;
	public final int tag;

	public EndIconFocusListener(EndIconDelegate delegate, int tag) {
		this.delegate = delegate;
		this.tag = tag;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (tag == 0) {
			// Tag 0 needs a ClearTextEndIconDelegate. The same visibility check runs whichever
			// view, field or icon, changed focus.
			ClearTextEndIconDelegate d = (ClearTextEndIconDelegate) delegate;
			d.animateVisibility(d.shouldBeVisible());
		}
	}
}
