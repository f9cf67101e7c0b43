package app.textinput;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Shows the end icon when the show animation starts (tag 0) and hides it when the hide animation ends (tag 1). */
public final class EndIconAnimatorListener extends AnimatorListenerAdapter {
	public final ClearTextEndIconDelegate delegate;
	public final int tag;

	public EndIconAnimatorListener(ClearTextEndIconDelegate delegate, int tag) {
		this.delegate = delegate;
		this.tag = tag;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The icon is shown at the start so the show animation is visible. It is hidden only at
		// the end so the hide animation plays out.
		if (tag == 0) {
			delegate.endIconLayout.setEndIconVisible(true);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (tag == 1) {
			delegate.endIconLayout.setEndIconVisible(false);
		}
	}
}
