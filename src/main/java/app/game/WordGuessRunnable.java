/*
 * Runs one step of the word-guess game on VCWordGuess, chosen by the action code given at
 * construction. Code 0 builds the GameScore and checks access to the level. Free levels and
 * premium users get the result screen 600 ms later through a new instance with code 2. Other users
 * trigger a RevenueCat customer-info request when online, or a translated toast when offline. Code
 * 1 builds and shows the game-over dialog, and code 2 builds the result dialog from gameScore. Any
 * other code closes the progress dialog. Code 2 reads gameScore, so it depends on code 0 having
 * set it first.
 */
package app.game;

import android.app.AlertDialog;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCWordGuess;
import com.revenuecat.purchases.Purchases;

import billing.CustomerInfoListener;
import graphics.AchievementImages;

public final class WordGuessRunnable implements Runnable {
    public final VCWordGuess guess;
    public final int action;

    public WordGuessRunnable(VCWordGuess guess, int action) {
        this.action = action;
        this.guess = guess;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The stored value is multiplied by 100, and a missing key counts as 0. A stored 3
                // gives a progress of 300, which is passed as both of the first two GameScore
                // arguments.
                final int progress = guess.preferences.getInt(guess.getString(R.string.word_guess_tuto_), 0) * 100;
                // The bonus is fixed at 100, and the result screen later shows it as "+100".
                guess.bonusPoints = 100;
                guess.gameScore = new GameScore(progress, progress, guess.bonusPoints, guess.getResources().getStringArray(R.array.words_guess_achievements_levels),
                        guess.getResources().getStringArray(R.array.words_guess_achievements), guess.getResources().getIntArray(R.array.words_guess_achievements_images), false, 0);
                final Handler handler;
                // The test is strictly greater than, so the level at index freeLevels is still
                // free. With freeLevels 5, indexes 0 to 5 pass straight through and index 6 is
                // checked.
                if (guess.levelIndex > guess.freeLevels) {
                    // Levels past the free ones need a purchase check, which needs a connection
                    if (guess.premium) {
                        handler = new Handler();
                        // The Handler posts to the looper of the thread running this step, and the
                        // result screen follows 600 ms later.
                        handler.postDelayed(new WordGuessRunnable(guess, 2), 600);
                    }
                    else if (net.Connectivity.isConnected(guess)) {
                        // The reply goes to a CustomerInfoListener with code 12 and this activity,
                        // and no result screen is posted from this path.
                        Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(12, guess));
                    }
                    else {
                        // The message is looked up by the name "is_con_int_" plus languageCode, so
                        // each language needs that string. getIdentifier returns 0 for a missing
                        // name, and getString then throws Resources.NotFoundException.
                        Toast.makeText(guess.getApplicationContext(), guess.getString(guess.getResources().getIdentifier("is_con_int_" + guess.languageCode, "string", guess.getPackageName())), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    handler = new Handler();
                    handler.postDelayed(new WordGuessRunnable(guess, 2), 600);
                }
                break;
            case 1:
                final LayoutInflater layoutInflater = guess.getLayoutInflater();
                // The view is inflated with no parent because it becomes the dialog's content.
                final View dialogView = layoutInflater.inflate(R.layout.dialog_for_words_guess_end, null);

                final RelativeLayout dialogLayout = dialogView.findViewById(R.id.dialog_main_layout2);
                final ImageView dialogImage = dialogView.findViewById(R.id.img_iv);
                final TextView infoText = dialogView.findViewById(R.id.info_tv);
                final ImageView leaveButton = dialogView.findViewById(R.id.dn_btn);
                final ImageView homeButton = dialogView.findViewById(R.id.ag_btn);

                // Only the light theme restyles the dialog; otherwise the layout's own colours
                // stay.
                if (guess.lightTheme) {
                    dialogLayout.setBackgroundResource(R.drawable.dqz);
                    infoText.setBackgroundResource(R.drawable.back_quiz2);
                    infoText.setTextColor(guess.getResources().getColor(R.color.text));
                }
                homeButton.setImageResource(R.drawable.home);

                leaveButton.requestLayout();
                // Both buttons are sized in pixels from buttonSize, and requestLayout applies the
                // new size.
                leaveButton.getLayoutParams().height = guess.buttonSize;
                leaveButton.getLayoutParams().width = guess.buttonSize;

                homeButton.requestLayout();
                homeButton.getLayoutParams().height = guess.buttonSize;
                homeButton.getLayoutParams().width = guess.buttonSize;

                // The translated game-over text, found by the name "is_go_" plus languageCode,
                // goes on a new line after resultText and ends with "!!!".
                final String gameOverText = "\n" + guess.getString(guess.getResources().getIdentifier("is_go_" + guess.languageCode, "string", guess.getPackageName())) + "!!!";
                infoText.setText(guess.resultText + gameOverText);
                dialogImage.setBackgroundResource(R.drawable.mat);
                // The two buttons share one listener class, told apart by code: 0 for leave and 1
                // for home.
                leaveButton.setOnClickListener(new DialogClickListener(this, 0));
                homeButton.setOnClickListener(new DialogClickListener(this, 1));

                guess.endDialog = new AlertDialog.Builder(guess).create();
                // Because the dialog cannot be cancelled, Back and taps outside do not close it;
                // only the buttons can.
                guess.endDialog.setCancelable(false);
                guess.endDialog.setView(dialogView);
                // A transparent window background lets the layout's own drawable set the dialog's
                // shape.
                guess.endDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                guess.endDialog.getWindow().getAttributes().windowAnimations = R.style.inout;
                guess.endDialog.show();
                // The sound plays after the dialog opens, unless muted or no sound is loaded (an
                // id of 0).
                if (!guess.muted && guess.soundPool != null) {
                    if (guess.gameOverSoundId != 0) {
                        guess.soundPool.play(guess.gameOverSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                break;
            case 2:
                final LayoutInflater lInflater = guess.getLayoutInflater();
                final View resultView = lInflater.inflate(R.layout.view_for_completed, null);

                final RelativeLayout resultLayout = resultView.findViewById(R.id.cmp_main_layout);
                final TextView completedText = resultView.findViewById(R.id.cmpt_tv);
                final ImageView trophyImage = resultView.findViewById(R.id.trophy_icon);
                final TextView levelTv = resultView.findViewById(R.id.level_tv);
                final TextView levelNumberText = resultView.findViewById(R.id.points_tv);
                final ImageView sti = resultView.findViewById(R.id.st_iv);
                final ImageView improvedImage = resultView.findViewById(R.id.st_iv2);
                final TextView totalText = resultView.findViewById(R.id.bp_tv);
                final ImageView btp = resultView.findViewById(R.id.bt_tk);
                final TextView bonusText = resultView.findViewById(R.id.bpt_tv);
                final ImageView nextButton = resultView.findViewById(R.id.ag_1);
                final ImageView retryButton = resultView.findViewById(R.id.ag_2);

                // Unlike the game-over dialog, both themes set every text colour here.
                if (guess.lightTheme) {
                    resultLayout.setBackgroundResource(R.drawable.dqz);
                    completedText.setTextColor(guess.getResources().getColor(R.color.text));
                    levelNumberText.setTextColor(guess.getResources().getColor(R.color.text));
                    levelTv.setTextColor(guess.getResources().getColor(R.color.text));
                    totalText.setTextColor(guess.getResources().getColor(R.color.text));
                    bonusText.setTextColor(guess.getResources().getColor(R.color.text));
                }
                else {
                    resultLayout.setBackgroundResource(R.drawable.back_chq);
                    completedText.setTextColor(guess.getResources().getColor(R.color.white));
                    levelNumberText.setTextColor(guess.getResources().getColor(R.color.white));
                    levelTv.setTextColor(guess.getResources().getColor(R.color.white));
                    totalText.setTextColor(guess.getResources().getColor(R.color.white));
                    bonusText.setTextColor(guess.getResources().getColor(R.color.white));
                }

                trophyImage.requestLayout();
                // The trophy is sized from trophySize, and the result rows from rowHeight and
                // rowWidth, all in pixels.
                trophyImage.getLayoutParams().height = guess.trophySize;
                trophyImage.getLayoutParams().width = guess.trophySize;

                levelTv.requestLayout();
                levelTv.getLayoutParams().height = guess.rowHeight;

                levelNumberText.requestLayout();
                levelNumberText.getLayoutParams().height = guess.rowHeight;
                levelNumberText.getLayoutParams().width = guess.rowWidth;

                sti.requestLayout();
                sti.getLayoutParams().height = guess.rowHeight;
                sti.getLayoutParams().width = guess.rowHeight;

                improvedImage.requestLayout();
                improvedImage.getLayoutParams().height = guess.rowHeight;
                improvedImage.getLayoutParams().width = guess.rowHeight;

                totalText.requestLayout();
                totalText.getLayoutParams().height = guess.rowHeight;
                totalText.getLayoutParams().width = guess.rowWidth;

                btp.requestLayout();
                btp.getLayoutParams().height = guess.rowHeight;
                btp.getLayoutParams().width = guess.rowHeight;

                bonusText.requestLayout();
                bonusText.getLayoutParams().height = guess.rowHeight;

                // Without a new achievement the heading is shrunk to 16 pixels high instead of
                // being filled in.
                if (guess.gameScore.newAchievement) {
                    completedText.setText("Well Done!\nNew Achievement!");
                }
                else {
                    completedText.requestLayout();
                    completedText.getLayoutParams().height = 16;
                }

                // The trophy drawable comes from AchievementImages, using gameScore.image.
                trophyImage.setBackground(AchievementImages.getDrawable(guess, guess.gameScore.image));
                levelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                levelTv.setText(guess.gameScore.levelName);
                levelNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                // The level shown counts from one: index 0 shows "1".
                levelNumberText.setText(String.valueOf(guess.levelIndex + 1));

                if (guess.gameScore.improved) {
                    // The increase icon is looked up by the resource name "a_increase".
                    improvedImage.setBackgroundResource(guess.getResources().getIdentifier("a_increase", "drawable", guess.getPackageName()));
                }
                totalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                totalText.setText(String.valueOf(guess.gameScore.total));
                bonusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                // The bonus text is set only when it is positive. Code 0 always sets 100 first, so
                // it reads "+100".
                if (guess.bonusPoints > 0) {
                    bonusText.setText("+" + guess.bonusPoints);
                }

                nextButton.requestLayout();
                nextButton.getLayoutParams().height = guess.buttonSize;
                nextButton.getLayoutParams().width = guess.buttonSize;

                retryButton.requestLayout();
                retryButton.getLayoutParams().height = guess.buttonSize;
                retryButton.getLayoutParams().width = guess.buttonSize;

                // Code 0 is for the next button and code 1 for retry.
                nextButton.setOnClickListener(new ResultDialogClickListener(this, 0));
                retryButton.setOnClickListener(new ResultDialogClickListener(this, 1));

                // The dialog is set up the same way as the game-over one: it cannot be cancelled,
                // has a transparent window and uses the inout animation.
                guess.resultDialog = new AlertDialog.Builder(guess).create();
                guess.resultDialog.setCancelable(false);
                guess.resultDialog.setView(resultView);
                guess.resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                guess.resultDialog.getWindow().getAttributes().windowAnimations = R.style.inout;
                guess.resultDialog.show();
                if (!guess.muted && guess.soundPool != null) {
                    if (guess.completeSoundId != 0) {
                        guess.soundPool.play(guess.completeSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                break;
            default:
                // The dialog is dismissed only if it exists and is showing, so this code can run
                // before any progress dialog is made.
                if (guess.progressDialog != null) {
                    if (guess.progressDialog.isShowing()) {
                        guess.progressDialog.dismiss();
                    }
                }
                break;
        }
    }

}
