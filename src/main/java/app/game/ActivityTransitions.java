/*
 * Sets an activity's transition animations through overrideActivityTransition, available from API
 * 34, which takes the transition type and then the enter and exit animation resources. Two helpers
 * set the open transition with different pairs; applyCloseTransition and backTransition set the
 * same close pair.
 */
package app.game;

import android.app.Activity;

import com.dalvivel.luvlingualanguages.R;

/** The screens' open and close animations from API 34 on. */
public final class ActivityTransitions {
	public static void applyOpenTransition(Activity activity) {
		activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.inf, R.anim.ouf);
	}

	public static void applyCloseTransition(Activity activity) {
		activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.start_end_dark_enter, R.anim.start_end_dark_exit);
	}

	public static void enterTransition(Activity activity) {
		activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.start_dark_exit, R.anim.start_dark_enter);
	}

	public static void backTransition(Activity activity) {
		activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.start_end_dark_enter, R.anim.start_end_dark_exit);
	}
}
