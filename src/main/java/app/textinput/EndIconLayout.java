/*
 * A horizontal row holding an EditText that takes the spare width and an end icon that starts
 * hidden. setEndIconMode tears down the previous delegate, builds one for the chosen mode and
 * configures the icon from it. The field's focus and text listeners forward to whichever delegate
 * is current, so a mode change needs no listener rewiring.
 */
package app.textinput;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A text field with an end icon whose behaviour is set by the end icon mode. */
public class EndIconLayout extends LinearLayout {
	public static final int END_ICON_NONE = 0;
	public static final int END_ICON_PASSWORD_TOGGLE = 1;
	public static final int END_ICON_CLEAR_TEXT = 2;

	public final EditText editText;
	public final ImageView endIconView;
	public CharSequence suffixText;
	public EndIconDelegate delegate;

	public EndIconLayout(Context context) {
		this(context, null);
	}

	public EndIconLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(context);
		// Width 0 with weight 1 gives the field all the width the icon leaves free.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		endIconView = new ImageView(context);
		endIconView.setFocusable(true);
		endIconView.setVisibility(GONE);
		addView(endIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Looked up on every focus change so the current delegate's listener is used; with no
		// delegate or a null listener the event is dropped.
		editText.setOnFocusChangeListener((v, hasFocus) -> {
			View.OnFocusChangeListener listener = delegate == null ? null : delegate.getOnEditTextFocusChangeListener();
			if (listener != null) {
				listener.onFocusChange(v, hasFocus);
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (delegate != null) {
					delegate.initialize();
					delegate.afterTextChanged();
				}
			}
		});
	}

	public EditText getEditText() {
		return editText;
	}

	public void setEndIconMode(int mode) {
		if (delegate != null) {
			// The old delegate is torn down and cleared first, so no stale delegate stays attached
			// when the new mode builds none.
			delegate.tearDown();
			delegate = null;
		}
		EndIconDelegate d = null;
		if (mode == END_ICON_CLEAR_TEXT) {
			d = new ClearTextEndIconDelegate(this);
		} else if (mode == END_ICON_PASSWORD_TOGGLE) {
			d = new PasswordToggleEndIconDelegate(this, 0);
		}
		// END_ICON_NONE and any unknown mode land here: the icon loses its image, description and
		// listeners and is hidden.
		if (d == null) {
			endIconView.setImageDrawable(null);
			endIconView.setContentDescription(null);
			endIconView.setOnClickListener(null);
			endIconView.setClickable(false);
			endIconView.setOnFocusChangeListener(null);
			setEndIconVisible(false);
			return;
		}
		endIconView.setImageResource(d.getIconResId());
		endIconView.setContentDescription(getContext().getText(d.getHintResId()));
		endIconView.setOnClickListener(d.getOnIconClickListener());
		endIconView.setOnFocusChangeListener(d.getOnFocusChangeListener());
		setEndIconVisible(true);
		// The icon is configured before the delegate gets the field and sets up, and the delegate
		// is stored last, so text and focus events during setup do not reach it.
		d.setEditText(editText);
		d.setUp();
		d.updateToggleState();
		delegate = d;
	}

	public boolean isEndIconVisible() {
		return endIconView.getVisibility() == VISIBLE;
	}

	public void setEndIconVisible(boolean visible) {
		endIconView.setVisibility(visible ? VISIBLE : GONE);
	}
}
