package app.game;

import android.widget.SeekBar;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

/** Volume bar listener for the alphabet menu. */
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
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
