/*
 * Routes clicks on the alphabet menu's views by the code given at construction. The codes go back,
 * dismiss the quiz or the other dialog, run the connection check before the quiz, open the tones
 * list, or replay the letter sound. Any other code does nothing.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCMenuAlphabetZH;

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
		switch (action) {
			case 9:
				activity.onBackPressed();
				break;
			case 11:
				activity.quizDialog.dismiss();
				break;
			case 12:
			case 14:
				activity.checkConnectionAndOpenQuiz();
				break;
			case 13:
			case 15:
				// the tones list
				activity.startActivity(new Intent(activity, VCMenuAlphabetZH.class));
				activity.applyTransition(true);
				break;
			case 16:
				activity.dialog.dismiss();
				break;
			case 17:
				VCMenuAlphabet.playLetterSound(activity);
				break;
		}
	}
}
