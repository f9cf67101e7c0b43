/*
 * Runs one step of the target game on its activity, chosen by the action code given at
 * construction. Code 0 shows the feedback view, coloured for a right or wrong answer, and plays
 * the matching sound unless the game is over. Code 1 calls the static advance and code 2 starts
 * the next round if the game is still running. Code 3 closes an open dialog. Any other code sends
 * the results, score included, to the answers screen and finishes.
 */
package app.game;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCTargetGame;

public final class TargetGameRunnable implements Runnable {
    public final VCTargetGame game;
    public final int action;

    public TargetGameRunnable(VCTargetGame game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Shows the answer feedback and plays the matching sound
                if (game.lastAnswerCorrect) {
                    // back_br_hi marks a correct answer and back_hi a wrong one. The view is shown
                    // below whether or not a sound plays.
                    game.feedbackView.setBackgroundResource(R.drawable.back_br_hi);
                }
                else {
                    game.feedbackView.setBackgroundResource(R.drawable.back_hi);
                }
                // When the game is over the sound is muted, but the feedback is still shown. A
                // sound id of 0 means nothing was loaded.
                if (!game.gameOver && game.soundOn && game.soundPool != null) {
                    if (game.lastAnswerCorrect) {
                        if (game.correctSoundId != 0) {
                            game.soundPool.play(game.correctSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                    }
                    else if (game.wrongSoundId != 0) {
                        game.soundPool.play(game.wrongSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                game.feedbackView.setVisibility(View.VISIBLE);
                break;
            case 1:
                VCTargetGame.advance(this.game);
                break;
            case 2:
                // The gameOver check stops a queued round from starting after the game has ended.
                if (!game.gameOver) {
                    game.nextRound();
                }
                break;
            case 3:
                if (game.dialog != null && game.dialog.isShowing()) {
                    game.dialog.dismiss();
                    // dialogShowing is cleared only when a visible dialog was dismissed.
                    game.dialogShowing = false;
                }
                break;
            default:
                // This sends the same keys as the choose-image results, plus score and without a
                // token.
                final Intent intent = new Intent(game, VCAnswersV3.class);
                intent.putExtra(game.getString(R.string.html_game), game.htmlGame);
                intent.putExtra(game.getString(R.string.level), game.level);
                intent.putExtra(game.getString(R.string.points), game.points);
                intent.putExtra(game.getString(R.string.score), game.score);
                intent.putExtra(game.getString(R.string.level_progress_), game.levelProgress);
                intent.putExtra(game.getString(R.string.stars), game.stars);
                intent.putExtra(game.getString(R.string.class_title), game.classTitle);
                intent.putExtra(game.getString(R.string.activity), game.activity);
                intent.putExtra(game.getString(R.string.from), game.from);
                game.startActivity(intent);
                // The custom transition is applied only below API 34, where
                // overridePendingTransition is still in use.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    game.overridePendingTransition(R.anim.inf, R.anim.ouf);
                }
                game.finish();
                break;
        }
    }

}
