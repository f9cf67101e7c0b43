/*
 * Reads motion values from the current theme and returns the given default when the attribute
 * doesn't resolve to a usable value.
 */
package util;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

/** Resolves motion durations and interpolators from theme attributes, with defaults. */
public final class MotionUtil {
	/**
	 * Uses the theme value only when its type is in the integer range. A dimension or string
	 * attribute gives defaultValue.
	 */
	public static int resolveInteger(Context context, int attrId, int defaultValue) {
		TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(attrId, value, true)
				&& value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
			return value.data;
		}
		return defaultValue;
	}

	public static TimeInterpolator resolveInterpolator(Context context, int attrId, TimeInterpolator defaultValue) {
		TypedValue value = new TypedValue();
		// Needs a resource id, because an interpolator can only be loaded from a resource; an
		// attribute that holds a plain value gives the default.
		if (context.getTheme().resolveAttribute(attrId, value, true) && value.resourceId != 0) {
			return AnimationUtils.loadInterpolator(context, value.resourceId);
		}
		return defaultValue;
	}
}
