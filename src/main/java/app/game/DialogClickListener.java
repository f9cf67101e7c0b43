package app.game;

import android.content.Intent;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCMenuMain;
import com.dalvivel.luvlingualanguages.VCWordGuess;

/** Click listener for the word guess game-over dialog buttons: 0 leaves the game, 1 goes home to the launcher. */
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
		VCWordGuess guess = runnable.guess;
		guess.endDialog.dismiss();
		if (action == 1) {
			// CLEAR_TOP reuses an existing main menu and drops the screens above it, rather than
			// stacking a new menu.
			guess.startActivity(new Intent(guess, VCMenuMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
		// Both buttons close the word guess screen.
		guess.finish();
	}
}
