package graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads drawables by resource id. */
public final class AlphabetLoader
{
	public static Drawable getDrawable(Context context, int image) {
		return null;
	}
}
