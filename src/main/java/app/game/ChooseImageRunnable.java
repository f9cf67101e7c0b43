/*
 * Runs one step of the choose-image game on its activity, chosen by the action code given at
 * construction. Code 0 passes the round's results to the answers screen and finishes. Code 1 calls
 * the static advance, code 2 shows the intro dialog and code 3 plays the sound for the last
 * answer. Any other code closes the dialog if it is showing.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCChooseImage;

public final class ChooseImageRunnable implements Runnable {
    public final VCChooseImage image;
    public final int action;

    public ChooseImageRunnable(VCChooseImage image, int action) {
        this.action = action;
        this.image = image;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The level_progress_, stars, activity and from keys sent here are the same keys
                // AnswersClickListener sends when the player goes back to this game.
                final Intent intent = new Intent(image, VCAnswersV3.class);
                intent.putExtra(image.getString(R.string.html_game), image.htmlGame);
                intent.putExtra(image.getString(R.string.level), image.level);
                intent.putExtra(image.getString(R.string.points), image.points);
                intent.putExtra(image.getString(R.string.level_progress_), image.levelProgress);
                intent.putExtra(image.getString(R.string.stars), image.stars);
                intent.putExtra(image.getString(R.string.class_title), image.classTitle);
                intent.putExtra(image.getString(R.string.activity), image.activity);
                intent.putExtra(image.getString(R.string.from), image.from);
                intent.putExtra(image.getString(R.string.token), image.token);
                image.startActivity(intent);
                // The custom transition is applied only below API 34, where
                // overridePendingTransition is not deprecated.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    image.overridePendingTransition(R.anim.inf, R.anim.ouf);
                }
                // Finishing keeps the finished game off the back stack behind the answers screen.
                image.finish();
                break;
            case 1:
                VCChooseImage.advance(this.image);
                break;
            case 2:
                image.introDialog.show();
                break;
            case 3:
                // Plays the sound for the last answer
                if (image.soundOn && image.soundPool != null) {
                    if (image.lastAnswerCorrect) {
                        // A sound id of 0 is taken to mean no sound was loaded, so nothing plays.
                        if (image.correctSoundId != 0) {
                            image.soundPool.play(image.correctSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                    }
                    else if (image.wrongSoundId != 0) {
                        image.soundPool.play(image.wrongSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                break;
            default:
                // Both checks are needed: the dialog may never have been created, or it may
                // already be closed.
                if (image.dialog != null) {
                    if (image.dialog.isShowing()) {
                        image.dialog.dismiss();
                        // dialogShowing is cleared only when a visible dialog was actually
                        // dismissed, so the flag stays in step with the dialog.
                        image.dialogShowing = false;
                    }
                }
                break;
        }
    }

}
