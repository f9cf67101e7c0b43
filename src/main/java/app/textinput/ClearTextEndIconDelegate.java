/*
 * Shows a clear-text end icon only while the field or the icon has focus and the field holds text.
 * The icon fades and scales in, then fades out. setUp builds the show set (scale 0.8→1 together
 * with alpha 0→1) and the hide animator (alpha 1→0). animateVisibility switches between them, so
 * it needs setUp to have run first. The click, focus and animator listeners are each created with
 * a code and this delegate.
 */
package app.textinput;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import util.MotionUtil;

public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public final EndIconClickListener clickListener;
    public final EndIconFocusListener focusListener;
    /**
     * Resolved from the same theme attribute as showDuration; only the fallback differs (150
     * against 100 ms).
     */
    public final int hideDuration;
    public ValueAnimator hideAnimator;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator scaleInterpolator;
    public final int showDuration;
    public AnimatorSet showAnimatorSet;
    public EditText editText;

    public ClearTextEndIconDelegate(EndIconLayout endIconLayout) {
        super(endIconLayout);
        this.clickListener = new EndIconClickListener(this, 0);
        this.focusListener = new EndIconFocusListener(this, 0);
        // If the theme attribute resolves, both durations get its value; if not, show uses 100 ms
        // and hide uses 150 ms.
        this.showDuration = MotionUtil.resolveInteger(endIconLayout.getContext(), 2130969353, 100);
        this.hideDuration = MotionUtil.resolveInteger(endIconLayout.getContext(), 2130969353, 150);
        this.linearInterpolator = MotionUtil.resolveInterpolator(endIconLayout.getContext(), 2130969362, motion.Interpolators.LINEAR);
        this.scaleInterpolator = MotionUtil.resolveInterpolator(endIconLayout.getContext(), 2130969360, motion.Interpolators.EMPHASIZED);
    }

    @Override
    public final int getHintResId() {
        return 2131820655;
    }

    @Override
    public final int getIconResId() {
        return 2131232037;
    }

    /**
     * The same focus listener instance serves both the icon and the edit text.
     */
    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusListener;
    }

    @Override
    public final void initialize() {
        // Without suffix text, visibility is animated here. With a suffix,
        // onSuffixVisibilityChanged drives it instead.
        if (this.endLayout.suffixText == null) {
            animateVisibility(shouldBeVisible());
        }
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Applies visibility immediately with no animation, based on the current focus and text.
        this.endIconLayout.setEndIconVisible(shouldBeVisible());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean visible) {
        if (this.endLayout.suffixText == null) {
            return;
        }
        animateVisibility(visible);
    }

    @Override
    public final void setUp() {
        ValueAnimator animateScaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        animateScaleAnimator.setInterpolator(this.scaleInterpolator);
        // The scale part runs for hideDuration and the alpha part for showDuration, so the set
        // ends when the longer of the two ends.
        animateScaleAnimator.setDuration(this.hideDuration);
        animateScaleAnimator.addUpdateListener(new EndIconAnimatorUpdateListener(this, 1));
        ValueAnimator animateAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animateAlphaAnimator.setInterpolator(this.linearInterpolator);
        animateAlphaAnimator.setDuration(this.showDuration);
        animateAlphaAnimator.addUpdateListener(new EndIconAnimatorUpdateListener(this, 0));
        this.showAnimatorSet = new AnimatorSet();
        this.showAnimatorSet.playTogether(animateScaleAnimator, animateAlphaAnimator);
        this.showAnimatorSet.addListener(new EndIconAnimatorListener(this, 0));
        this.hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.hideAnimator.setInterpolator(this.linearInterpolator);
        this.hideAnimator.setDuration(this.showDuration);
        this.hideAnimator.addUpdateListener(new EndIconAnimatorUpdateListener(this, 0));
        this.hideAnimator.addListener(new EndIconAnimatorListener(this, 1));
    }

    @Override
    public final void tearDown() {
        if (this.editText != null) {
            this.editText.post(new tasks.IndexedRunnable(11, this));
        }
    }

    public final void animateVisibility(boolean visible) {
        // Jump straight to the end state when the icon already has the requested visibility
        boolean skipAnimation = this.endLayout.isEndIconVisible() == visible;
        // A show request while the show set is running matches neither branch and does nothing.
        if (visible && !this.showAnimatorSet.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimatorSet.start();
            if (skipAnimation) {
                this.showAnimatorSet.end();
                return;
            }
            return;
        }
        // The hide animator restarts on every hide request, even if it is already running.
        if (!visible) {
            this.showAnimatorSet.cancel();
            this.hideAnimator.start();
            if (skipAnimation) {
                this.hideAnimator.end();
            }
        }
    }

    public final boolean shouldBeVisible() {
        // Example: a focused field containing "abc" gives true. Empty text gives false even with
        // focus, and with no edit text the result is false.
        return this.editText != null && (this.editText.hasFocus() || this.endIconView.hasFocus()) && this.editText.getText().length() > 0;
    }
}
