package graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Gives the drawable of an achievement image number: achievement_N, none for 0 or an unknown number. */
public final class AchievementImages
{
	public static Drawable getDrawable(Context context, int image) {
		// 0 or an unknown number finds id 0 here and so returns null.
		int id = context.getResources().getIdentifier("achievement_" + image, "drawable", context.getPackageName());
		return id == 0 ? null : context.getDrawable(id);
	}
}
