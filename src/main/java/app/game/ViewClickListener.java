package app.game;

import android.view.View;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;

/** Click listener for the alphabet menu views; the action picks the effect. */
public final class ViewClickListener implements View.OnClickListener
{
	public final VCMenuAlphabet activity;
	public final int action;

	public ViewClickListener(VCMenuAlphabet activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
	}
}
