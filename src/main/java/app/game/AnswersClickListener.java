/*
 * Handles one button on the answers screen, chosen by an integer action code fixed when the
 * listener is built. Codes 0 and 1 first check for the rate prompt, which shows when the app is
 * unrated and playCount is exactly 2. Otherwise, code 0 goes back and code 1 opens the game screen
 * that matches the source string, passes the progress extras on and finishes. Codes 2 and 3 close
 * dialogs, and any other code opens the store listing.
 */
package app.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCChooseImage;
import com.dalvivel.luvlingualanguages.VCCourseV3;
import com.dalvivel.luvlingualanguages.VCSkyWords;
import com.dalvivel.luvlingualanguages.VCTargetGame;

/**
 * One class serves several buttons: each instance keeps one action code, and the switch in onClick
 * picks its behaviour.
 */
public final class AnswersClickListener implements View.OnClickListener {
    public final VCAnswersV3 answers;
    public final int action;

    public AnswersClickListener(VCAnswersV3 answers, int action) {
        this.action = action;
        this.answers = answers;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (action) {
            case 0:
                // The prompt only takes over when playCount equals exactly 2; at a count of 1 or 3
                // the click goes through as normal.
                if (!this.answers.rated && this.answers.playCount == 2) {
                    this.answers.showRateDialog();
                }
                else {
                    answers.onBackPressed();
                }
                break;
            case 1:
                if (!this.answers.rated && this.answers.playCount == 2) {
                    this.answers.showRateDialog();
                }
                else {
                    // Goes back to the activity the answers were opened from
                    if (this.answers.source.equals("Course") || this.answers.source.equals("CourseV3")) {
                        intent = new Intent(this.answers, VCCourseV3.class);
                    }
                    else if (this.answers.source.equals("SkyWords")) {
                        intent = new Intent(this.answers, VCSkyWords.class);
                    }
                    else if (this.answers.source.equals("ChooseImage")) {
                        intent = new Intent(this.answers, VCChooseImage.class);
                    }
                    else {
                        intent = new Intent(this.answers, VCTargetGame.class);
                    }
                    // The extra keys are read from string resources, so the receiving activity
                    // must look them up with the same resource ids.
                    intent.putExtra(answers.getString(R.string.level_progress_), answers.levelProgress);
                    intent.putExtra(answers.getString(R.string.stars), answers.stars);
                    intent.putExtra(answers.getString(R.string.activity), answers.activity);
                    intent.putExtra(answers.getString(R.string.from), answers.from);
                    answers.startActivity(intent);

                    // overridePendingTransition is deprecated from API 34 (UPSIDE_DOWN_CAKE), so
                    // the custom animation is applied only below that level.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        answers.overridePendingTransition(R.anim.inf, R.anim.ouf);
                    }
                    // Finishing after the launch takes the answers screen off the back stack, so
                    // Back from the game does not return here.
                    answers.finish();
                }
                break;
            case 2:
                this.answers.dialog.dismiss();
                break;
            case 3:
                this.answers.rateDialog.dismiss();
                break;
            default:
                // The market: URI is tried first; if no app can handle it,
                // ActivityNotFoundException leads to the web listing instead.
                try {
                    this.answers.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + answers.getPackageName())
                    ));
                }
                catch (ActivityNotFoundException e) {
                    this.answers.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + answers.getPackageName())
                    ));
                }
                // The rate dialog is dismissed after either launch attempt.
                this.answers.rateDialog.dismiss();
                break;
        }
    }

}
