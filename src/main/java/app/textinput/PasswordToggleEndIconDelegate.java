/*
 * End icon that shows or masks a password field. It reports checked when the edit text is not
 * masked by PasswordTransformationMethod. setUp masks fields whose input type is a password
 * variation, and tearDown restores masking. The toggle state is refreshed when the edit text is
 * attached and after each text change.
 */
package app.textinput;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public final EndIconClickListener clickListener;
    public EditText editText;
    /**
     * The default icon; the constructor replaces it whenever its argument is nonzero.
     */
    public int iconResId = 2131231447;

    public PasswordToggleEndIconDelegate(EndIconLayout endIconLayout, int i) {
        super(endIconLayout);
        this.clickListener = new EndIconClickListener(this, 2);
        if (i != 0) {
            this.iconResId = i;
        }
    }

    @Override
    public final void afterTextChanged() {
        // The toggle state is recomputed after every text change.
        updateToggleState();
    }

    @Override
    public final int getHintResId() {
        return 2131822046;
    }

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final boolean isIconCheckable() {
        return true;
    }

    @Override
    public final boolean isEndIconChecked() {
        // With no edit text this returns true, because the null test short-circuits to false and
        // is then negated.
        return !(this.editText != null && (this.editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        updateToggleState();
    }

    @Override
    public final void setUp() {
        // Uses exact equality against four password variation constants; any other input type
        // leaves the transformation unchanged.
        if (this.editText != null && (this.editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void tearDown() {
        if (this.editText != null) {
            // Masks unconditionally, whatever the input type, whenever an edit text is attached.
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
