package app.game;

import android.view.View;

/** Click listener for the word guess level-result dialog buttons. */
public final class ResultDialogClickListener implements View.OnClickListener
{
	public final WordGuessRunnable runnable;
	public final int action;

	public ResultDialogClickListener(WordGuessRunnable runnable, int action) {
		this.runnable = runnable;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
	}
}
