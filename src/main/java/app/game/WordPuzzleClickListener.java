/*
 * Handles clicks on a VCWordPuzzle's dialog buttons and toggles, with the action code picking the
 * branch. Quitting cancels the countdown in timed mode, calls exitPuzzle and sets a close
 * transition, while staying just closes the quit dialog. The hints and sound toggles flip a flag,
 * save it to the prefs_string preferences, swap the button drawable and show a message for the new
 * state. Closing the tip restarts the timer and the next word only while a game is running.
 */
package app.game;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.google.android.gms.internal.play_billing.H_2;
import com.dalvivel.luvlingualanguages.VCWordPuzzle;

import util.CompatUtil;

public final class WordPuzzleClickListener implements View.OnClickListener {
    public final VCWordPuzzle puzzle;
    public final int action;

    public WordPuzzleClickListener(VCWordPuzzle puzzle, int action) {
        this.action = action;
        this.puzzle = puzzle;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // confirm leaving the puzzle
                puzzle.quitDialog.dismiss();
                puzzle.quitDialogShowing = false;
                // The countdown is cancelled only for a timed puzzle whose timer exists; untimed
                // puzzles skip it.
                if (!puzzle.untimed) {
                    if (puzzle.countDownTimer != null) puzzle.countDownTimer.cancel();
                }
                VCWordPuzzle.exitPuzzle(puzzle);
                // From UPSIDE_DOWN_CAKE on, ActivityTransitions applies the close transition;
                // older versions use overridePendingTransition with their own pair of animations.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitions.applyCloseTransition(puzzle);} else {puzzle.overridePendingTransition(2130772016, 2130772019);
                }
                break;
            case 1:
                // stay in the puzzle
                puzzle.quitDialog.dismiss();
                puzzle.quitDialogShowing = false;
                break;
            case 2:
                puzzle.infoDialog.dismiss();
                break;
            case 3:
                puzzle.onBackPressed();
                break;
            case 4:
                // toggle the setting, save it and show the new state
                puzzle.hintsOn = !puzzle.hintsOn;
                // The preferences are fetched again into the shared prefs field, in private mode,
                // before the new value is written.
                puzzle.prefs = puzzle.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
                CompatUtil.putBoolean(puzzle.prefs, puzzle.getString(2131822150), puzzle.hintsOn);
                puzzle.hintsToggle.setBackgroundResource(puzzle.getResources().getIdentifier(H_2.K(puzzle.hintsOn), "drawable", puzzle.getPackageName()));
                // The label is a string resource named from a fixed prefix plus languageCode, and
                // formatToggleMessage combines it with the new flag value.
                puzzle.showMessage(puzzle.formatToggleMessage(puzzle.getString(puzzle.getResources().getIdentifier("is_gs_" + puzzle.languageCode, "string", puzzle.getPackageName())), puzzle.hintsOn));
                break;
            case 5:
                // toggle the setting, save it and show the new state
                puzzle.soundOn = !puzzle.soundOn;
                puzzle.prefs = puzzle.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
                CompatUtil.putBoolean(puzzle.prefs, puzzle.getString(2131820576), puzzle.soundOn);
                puzzle.soundToggle.setBackgroundResource(puzzle.getResources().getIdentifier(H_2.K(puzzle.soundOn), "drawable", puzzle.getPackageName()));
                puzzle.showMessage(puzzle.formatToggleMessage(puzzle.getString(puzzle.getResources().getIdentifier("is_sa_" + puzzle.languageCode, "string", puzzle.getPackageName())), puzzle.soundOn));
                break;
            default:
                if (puzzle.tipDialog != null && puzzle.tipDialog.isShowing()) {
                    puzzle.tipDialog.dismiss();
                    puzzle.tipDialogShowing = false;
                    // Play resumes only if gameRunning; startTimer is called before showNextWord.
                    if (puzzle.gameRunning) {
                        puzzle.startTimer();
                        puzzle.showNextWord();
                    }
                }
                    break;
        }
    }
}
