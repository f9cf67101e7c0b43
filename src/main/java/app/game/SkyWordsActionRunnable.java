/*
 * Runs one deferred step of the falling-words game, selected by an action code. Codes 0–4 cover
 * the next round, marking the game ready, going back, a level reset and dialog dismissal. Any
 * other code sends the round's results to the answers screen and closes the game. The level reset
 * hides the first four target views, may raise the difficulty, redraws the board and starts the
 * next round.
 */
package app.game;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCSkyWords;

public final class SkyWordsActionRunnable implements Runnable {
    /**
     * Branch selector for run; unknown values go to the results screen.
     */
    public final int action;
    public final VCSkyWords activity;

    public SkyWordsActionRunnable(VCSkyWords activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VCSkyWords game = this.activity;
        switch (this.action) {
            case 0:
                VCSkyWords.nextRound(game);
                return;
            case 1:
                game.ready = true;
                return;
            case 2:
                game.onBackPressed();
                return;
            case 3:
                // Clears and hides exactly four targets, so targetViews must hold at least four
                // entries.
                for (int index = 0; index < 4; index++) {
                    game.targetViews[index].setBackgroundResource(2131231075);
                    game.targetViews[index].setVisibility(View.INVISIBLE);
                }
                // The difficulty rises at fixed levels. In mode 4, level 2 sets 1 and level 5 sets
                // 2. In mode 2, level 2 sets 1 and level 8 sets 2. Other modes and levels leave it
                // unchanged. Example: mode 2, level 5 keeps the current difficulty.
                if (game.gameMode == 4) {
                    if (game.level == 2) {
                        game.difficulty = 1;
                    } else if (game.level == 5) {
                        game.difficulty = 2;
                    }
                } else if (game.gameMode == 2) {
                    if (game.level == 2) {
                        game.difficulty = 1;
                    } else if (game.level == 8) {
                        game.difficulty = 2;
                    }
                }
                // The board is redrawn after the difficulty change and before the next round, so
                // the new round uses the updated setting.
                game.refreshBoard();
                VCSkyWords.nextRound(game);
                return;
            case 4:
                if (game.dialog != null && game.dialog.isShowing()) {
                    game.dialog.dismiss();
                    // dialogShown is cleared only when a showing dialog was actually dismissed.
                    game.dialogShown = false;
                    return;
                }
                return;
            default:
                // Carries questions, answers, correct and wrong counts, score, set name and game
                // mode to the answers screen.
                Intent intent = new Intent(game, VCAnswersV3.class);
                intent.putExtra(game.getString(2131820572), game.questions);
                intent.putExtra(game.getString(2131820573), game.correctAnswers);
                intent.putExtra(game.getString(2131820574), game.userAnswers);
                intent.putExtra(game.getString(2131820719), game.correctCount);
                intent.putExtra(game.getString(2131821943), game.wrongCount);
                intent.putExtra(game.getString(2131822082), game.score);
                intent.putExtra(game.getString(2131822118), game.setName);
                intent.putExtra(game.getString(2131822179), game.gameMode);
                game.startActivity(intent);
                // overridePendingTransition is deprecated from API 34, so the custom transition is
                // applied only below that level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    game.overridePendingTransition(2130772017, 2130772018);
                }
                game.finish();
                return;
        }
    }
}
