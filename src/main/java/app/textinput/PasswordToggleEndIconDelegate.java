package app.textinput;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public final EndIconClickListener clickListener;
    public EditText editText;
    public int iconResId = 2131231447;

    /**
     * Passing 0 keeps the default icon. Tag 2 selects the toggle behaviour in the shared click
     * listener.
     */
    public PasswordToggleEndIconDelegate(EndIconLayout endIconLayout, int i) {
        super(endIconLayout);
        this.clickListener = new EndIconClickListener(this, 2);
        if (i != 0) {
            this.iconResId = i;
        }
    }

    @Override
    public final void afterTextChanged() {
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

    /**
     * Checked means the text is shown, and that includes the case where no field is attached yet.
     */
    @Override
    public final boolean isEndIconChecked() {
        TextView textView = this.editText;
        return !(textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        updateToggleState();
    }

    @Override
    public final void setUp() {
        TextView textView = this.editText;
        // Masks only fields with one of these input types. Other fields keep their current
        // transformation.
        if (textView != null && (textView.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || textView.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || textView.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || textView.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void tearDown() {
        // Masking is restored on teardown so the field is not left showing plain text.
        TextView textView = this.editText;
        if (textView != null) {
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
