/*
 * Runs one deferred step of the phrasal-verb quiz, selected by the action code fixed at
 * construction. Code 0 moves to the next question and 1 shows the popup. Code 2 sends the results
 * to the grammar answers screen and closes the quiz. Any other code dismisses the dialog if it is
 * showing.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;

public final class PVerbsActionRunnable implements Runnable {
    /**
     * Selects the branch taken in run; it never changes after construction.
     */
    public final int action;
    public final XQuizGrammarPVerbs activity;

    public PVerbsActionRunnable(XQuizGrammarPVerbs activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                XQuizGrammarPVerbs.nextQuestion(this.activity);
                return;
            case 1:
                this.activity.popup.show();
                return;
            case 2:
                // Carries the user answers, correct answers, questions, lesson index, score and
                // grammar type. It adds fixed placeholder texts under the quiz id, file and
                // set-name keys.
                Intent intent = new Intent(this.activity, VCAnswersGrammar.class);
                intent.putExtra(this.activity.getString(2131820574), this.activity.userAnswers);
                intent.putExtra(this.activity.getString(2131820573), this.activity.correctAnswers);
                intent.putExtra(this.activity.getString(2131820572), this.activity.questions);
                intent.putExtra(this.activity.lessonKey, this.activity.lessonIndex);
                intent.putExtra(this.activity.getString(2131822082), this.activity.score);
                intent.putExtra("GRAMMAR_TYPE", this.activity.grammarType);
                intent.putExtra(this.activity.getString(2131821911), "quiz1");
                intent.putExtra(this.activity.getString(2131820714), "no_file_ex");
                intent.putExtra(this.activity.getString(2131822118), "no_setname");
                this.activity.startActivity(intent);
                // overridePendingTransition is deprecated from API 34, so the custom transition is
                // applied only below that level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    this.activity.overridePendingTransition(2130772017, 2130772018);
                }
                // Finishing after the start removes the completed quiz, so pressing back does not
                // return to it.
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
