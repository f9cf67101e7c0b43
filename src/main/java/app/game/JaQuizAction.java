/*
 * Implements Runnable for the Japanese grammar quiz, keeping the activity and an id set once at
 * construction. On run, the id advances the quiz, shows the popup, refreshes the screen, or ends
 * the quiz by sending the collected question, answer and result words to VCAnswersGrammar and
 * finishing the activity.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;

// Deferred UI action for the Japanese grammar quiz; actionId selects what runs.
public final class JaQuizAction implements Runnable {
    public final int actionId;
    public final XQuizGrammarJA activity;

    public JaQuizAction(XQuizGrammarJA activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Ids 0 and 1 both call nextStep and ids 3 and 4 both call refresh, so each pair behaves
        // the same here; any id above 5 or below 0 reaches default.
        switch (this.actionId) {
            case 0:
                XQuizGrammarJA.nextStep(activity);
                return;
            case 1:
                XQuizGrammarJA.nextStep(activity);
                return;
            case 2:
                activity.popup.show();
                return;
            case 3:
                activity.refresh();
                return;
            case 4:
                activity.refresh();
                return;
            case 5:
                // Keys come from string resources except GRAMMAR_TYPE and the activity's own
                // extraKey; quizid, csvfilename and setname are fixed literals.
                Intent intent = new Intent(activity, VCAnswersGrammar.class);
                intent.putExtra(activity.getString(R.string.q_words), activity.questionWords);
                intent.putExtra(activity.getString(R.string.a_words), activity.answerWords);
                intent.putExtra(activity.getString(R.string.r_words), activity.resultWords);
                intent.putExtra(activity.extraKey, activity.extraValue);
                intent.putExtra("GRAMMAR_TYPE", activity.grammarType);
                intent.putExtra(activity.getString(R.string.numberofquiz), activity.numberOfQuiz);
                intent.putExtra(activity.getString(R.string.quizid), "quiz1");
                intent.putExtra(activity.getString(R.string.csvfilename), "no_file");
                intent.putExtra(activity.getString(R.string.setname), "no_setname");
                activity.startActivity(intent);
                // The silent slide animation is applied only on versions below API 34.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    activity.overridePendingTransition(R.anim.slide_in_silent, R.anim.slide_out_silent);
                }
                // Closing the quiz after launching the answers screen keeps Back from returning to
                // it.
                activity.finish();
                return;
            default:
                // The null check lets this id run safely before any dialog has been created.
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
