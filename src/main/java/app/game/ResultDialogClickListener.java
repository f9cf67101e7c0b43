package app.game;

import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCWordGuess;

/** Click listener for the word guess level-result dialog buttons: 0 keeps the level reached and plays the next, 1 plays the level again. */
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
		VCWordGuess guess = runnable.guess;
		guess.resultDialog.dismiss();
		if (action == 0) {
			// levelIndex goes up before the save, so the stored value is the level about to start.
			// Action 1 changes neither.
			guess.levelIndex++;
			guess.preferences.edit().putInt(guess.getString(R.string.word_guess_tuto_), guess.levelIndex).commit();
		}
		// Both buttons start a level. Only levelIndex differs.
		guess.startLevel();
	}
}
