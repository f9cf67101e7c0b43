/*
 * Drives the clear-text icon's fade and pop from a ValueAnimator by writing each frame's value
 * onto the icon view; any other tag leaves the view unchanged.
 */
package app.textinput;

import android.animation.ValueAnimator;

/** Applies the animated value to the end icon: tag 0 alpha, tag 1 scale. */
public final class EndIconAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final ClearTextEndIconDelegate delegate;
	public final int tag;

	public EndIconAnimatorUpdateListener(ClearTextEndIconDelegate delegate, int tag) {
		this.delegate = delegate;
		this.tag = tag;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast needs an animator built over float values, such as ValueAnimator.ofFloat; an
		// int animator fails here.
		float value = (Float) animation.getAnimatedValue();
		if (tag == 0) {
			delegate.endIconView.setAlpha(value);
		} else if (tag == 1) {
			delegate.endIconView.setScaleX(value);
			delegate.endIconView.setScaleY(value);
		}
	}
}
