package app.game;

import android.media.SoundPool;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

/** Sound load listener for the alphabet menu: the tapped letter's sound plays once it is loaded. */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
	public final VCMenuAlphabet activity;
	public final int action;

	public SoundLoadListener(VCMenuAlphabet activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// sampleId and status are not checked. Every completion sets soundLoaded and plays the
		// letter.
		activity.soundLoaded = true;
		VCMenuAlphabet.playLetterSound(activity);
	}
}
