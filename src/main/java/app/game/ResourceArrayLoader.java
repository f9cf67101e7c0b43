package app.game;

import android.content.Context;
import android.content.res.Resources;

/** Reads a string array by its resource name. */
public final class ResourceArrayLoader {
	/**
	 * The id comes from names and is read from values. An unknown name gives id 0, which throws.
	 */
	public static String[] loadStringArray(Context context, Resources names, String name, String type, Resources values) {
		return values.getStringArray(names.getIdentifier(name, type, context.getPackageName()));
	}
}
