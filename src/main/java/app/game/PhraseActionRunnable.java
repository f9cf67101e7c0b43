/*
 * Runs one deferred step of the phrase quiz, selected by the action code fixed at construction.
 * Code 0 shows the next question and 1 shows the popup. Code 2 sends the results to the grammar
 * answers screen and finishes the quiz. Any other code dismisses the dialog only if it exists and
 * is showing.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizPhrase;

public final class PhraseActionRunnable implements Runnable {
    /**
     * Decides which branch of run executes; any value other than 0, 1 or 2 falls to the dialog
     * dismissal.
     */
    public final int action;
    public final XQuizPhrase activity;

    public PhraseActionRunnable(XQuizPhrase activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                XQuizPhrase.nextQuestion(this.activity);
                return;
            case 1:
                this.activity.popup.show();
                return;
            case 2:
                // Passes answers, questions, lesson index, grammar type and score, with
                // placeholder texts for the quiz id, file ("no_file") and set name.
                Intent intent = new Intent(this.activity, VCAnswersGrammar.class);
                intent.putExtra(this.activity.getString(2131820574), this.activity.userAnswers);
                intent.putExtra(this.activity.getString(2131820573), this.activity.correctAnswers);
                intent.putExtra(this.activity.getString(2131820572), this.activity.questions);
                intent.putExtra(this.activity.lessonKey, this.activity.lessonIndex);
                intent.putExtra("GRAMMAR_TYPE", this.activity.grammarType);
                intent.putExtra(this.activity.getString(2131822082), this.activity.score);
                intent.putExtra(this.activity.getString(2131821911), "quiz1");
                intent.putExtra(this.activity.getString(2131820714), "no_file");
                intent.putExtra(this.activity.getString(2131822118), "no_setname");
                this.activity.startActivity(intent);
                // overridePendingTransition is deprecated from API 34, so the custom transition is
                // applied only below that level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    this.activity.overridePendingTransition(2130772017, 2130772018);
                }
                // Closes the quiz after the answers screen is launched, so pressing back skips it.
                this.activity.finish();
                return;
            default:
                if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
                    this.activity.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
