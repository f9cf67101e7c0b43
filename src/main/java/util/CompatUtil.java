package util;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Small helpers shared by the screens: a prefs flag, a sound pool and an alpha fade. */
public final class CompatUtil {
	public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
		// commit writes synchronously, unlike apply.
		prefs.edit().putBoolean(key, value).commit();
	}

	public static SoundPool createSoundPool(AudioAttributes attributes, int maxStreams) {
		// maxStreams limits how many sounds can play at once.
		return new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(maxStreams).build();
	}

	/** A sound pool for a game's sounds. */
	public static SoundPool createSoundPool(int maxStreams) {
		return createSoundPool(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build(), maxStreams);
	}

	public static ViewPropertyAnimator fadeTo(View view, float alpha, long duration) {
		return view.animate().alpha(alpha).setDuration(duration);
	}

	public static ViewPropertyAnimator fadeTo(View view, float alpha, long duration, Animator.AnimatorListener listener) {
		// animate() returns the view's single animator, so this listener replaces an earlier one
		// and stays for later fades until it is replaced.
		return fadeTo(view, alpha, duration).setListener(listener);
	}
}
