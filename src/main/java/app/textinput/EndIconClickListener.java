/*
 * Handles taps on a text field's end icon. It acts on the delegate's EditText and then refreshes
 * the icon's activated state through updateToggleState.
 */
package app.textinput;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** Click on the end icon: tag 0 clears the text, tag 2 toggles password masking. */
public final class EndIconClickListener implements View.OnClickListener {
	public final EndIconDelegate delegate;
	public final int tag;

	public EndIconClickListener(EndIconDelegate delegate, int tag) {
		this.delegate = delegate;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		switch (tag) {
			case 0: {
				// Tag 0 needs a ClearTextEndIconDelegate and tag 2 a
				// PasswordToggleEndIconDelegate; a mismatched delegate fails the cast.
				EditText editText = ((ClearTextEndIconDelegate) delegate).editText;
				if (editText != null) {
					editText.getText().clear();
				}
				delegate.updateToggleState();
				break;
			}
			case 2: {
				EditText editText = ((PasswordToggleEndIconDelegate) delegate).editText;
				if (editText == null) {
					return;
				}
				// The cursor is saved because changing the transformation method can reset the
				// selection; -1 means there is no selection, and then nothing is restored.
				int selection = editText.getSelectionEnd();
				if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
					editText.setTransformationMethod(null);
				} else {
					editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				if (selection >= 0) {
					editText.setSelection(selection);
				}
				delegate.updateToggleState();
				break;
			}
		}
	}
}
