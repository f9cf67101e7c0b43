/*
 * Implements Runnable so a grammar-quiz step can be handed to anything that takes a Runnable,
 * holding the activity and an id fixed at construction. On run, the id either advances the quiz,
 * shows the popup, or ends the quiz by passing its collected word data to VCAnswersGrammar and
 * finishing the activity.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;

// Deferred UI action for the adjective grammar quiz; actionId selects what runs.
public final class AdjQuizAction implements Runnable {
    public final int actionId;
    public final XQuizGrammarAdj activity;

    public AdjQuizAction(XQuizGrammarAdj activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Ids 0 to 2 each pick one action; any other id falls to default, which acts only when the
        // dialog exists and is showing.
        switch (this.actionId) {
            case 0:
                XQuizGrammarAdj.nextStep(this.activity);
                return;
            case 1:
                this.activity.popup.show();
                return;
            case 2:
                // Most extra keys are read from string resources, so they must match the keys the
                // receiving screen looks up; quizid, csvfilename and setname always get fixed
                // literal values here.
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
                // The silent slide transition is overridden only below API 34; on newer versions
                // the default transition applies.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    activity.overridePendingTransition(R.anim.slide_in_silent, R.anim.slide_out_silent);
                }
                // Finishing after startActivity removes the quiz screen from the back stack.
                activity.finish();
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
