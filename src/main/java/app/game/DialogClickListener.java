package app.game;

import android.view.View;

/** Click listener for the word guess game-over dialog buttons. */
public final class DialogClickListener implements View.OnClickListener
{
	public final WordGuessRunnable runnable;
	public final int action;

	public DialogClickListener(WordGuessRunnable runnable, int action) {
		this.runnable = runnable;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
	}
}
