/*
 * Sets the music stream volume to the seek bar's progress on each change, whether it comes from
 * the user or from code; touch start and stop do nothing.
 */
package app.game;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

/** Volume bar listener for the alphabet menu: the bar sets the media volume. */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	public final VCMenuAlphabet activity;
	public final int action;

	public VolumeSeekListener(VCMenuAlphabet activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Flag 0 shows no system volume panel and plays no sound while the bar moves.
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
