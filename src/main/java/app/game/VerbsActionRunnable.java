/*
 * Runs one deferred step of the verb-tense quiz, selected by the action code. Code 0 sends the
 * results to the grammar answers screen and finishes the quiz. Code 1 dismisses the dialog if it
 * is showing. Codes 2 and 3 both advance to the next question. Code 4 fades in the title,
 * question, hint and option buttons. Any other code shows the popup.
 */
package app.game;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;

public final class VerbsActionRunnable implements Runnable {
    /**
     * Branch selector for run; 2 and 3 behave the same.
     */
    public final int action;
    public final XQuizGrammarVerbs activity;

    public VerbsActionRunnable(XQuizGrammarVerbs activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Passes answers, questions, lesson index, grammar type and score, with
                // placeholder texts for the quiz id, file and set name.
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
                this.activity.finish();
                return;
            case 1:
                if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
                    this.activity.dialog.dismiss();
                    return;
                }
                return;
            case 2:
                XQuizGrammarVerbs.nextQuestion(this.activity);
                return;
            case 3:
                XQuizGrammarVerbs.nextQuestion(this.activity);
                return;
            case 4:
                XQuizGrammarVerbs verbsQuiz = this.activity;
                // Alpha is set to 0 before the views become visible, so they fade in instead of
                // flashing at full opacity.
                verbsQuiz.titleView.setAlpha(0.0f);
                verbsQuiz.questionView.setAlpha(0.0f);
                verbsQuiz.hintView.setAlpha(0.0f);
                verbsQuiz.titleView.setVisibility(View.VISIBLE);
                verbsQuiz.questionView.setVisibility(View.VISIBLE);
                verbsQuiz.hintView.setVisibility(View.VISIBLE);
                long fadeDuration = verbsQuiz.fadeDuration;
                // animate() reuses one animator per view, so passing a null listener drops any
                // listener left from an earlier animation.
                verbsQuiz.titleView.animate().alpha(1.0f).setDuration(fadeDuration).setListener(null);
                util.CompatUtil.fadeTo(verbsQuiz.questionView, 1.0f, fadeDuration, null);
                util.CompatUtil.fadeTo(verbsQuiz.hintView, 1.0f, fadeDuration, null);
                // The loop is bounded by options.length but indexes optionButtons, so
                // optionButtons needs at least as many entries as options.
                for (int i = 0; i < verbsQuiz.options.length; i++) {
                    Button button = verbsQuiz.optionButtons[i];
                    button.setAlpha(0.0f);
                    button.setVisibility(View.VISIBLE);
                    button.animate().alpha(1.0f).setDuration(fadeDuration).setListener(null);
                }
                // Runs right after the fades start, not when they finish.
                verbsQuiz.onOptionsShown();
                return;
            default:
                this.activity.popup.show();
                return;
        }
    }
}
