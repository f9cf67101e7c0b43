/*
 * Shared interpolators: one with a constant rate and one eased Bezier curve with control points
 * (0.2, 0) and (0, 1).
 */
package motion;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/** Default motion interpolators. */
public final class Interpolators {
	public static final TimeInterpolator LINEAR = new LinearInterpolator();
	public static final TimeInterpolator EMPHASIZED = new PathInterpolator(0.2f, 0f, 0f, 1f);
}
