/*
 * Runs a deferred step of a VCGrammarQuiz, picked by the action code: starting the next question,
 * showing the completion dialog, opening the grammar results screen and finishing, or, for any
 * other code, closing the tip dialog.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersGrammar;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;

public final class GrammarQuizTask implements Runnable {
    public final VCGrammarQuiz quiz;
    public final int action;

    public GrammarQuizTask(VCGrammarQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                VCGrammarQuiz.startNextQuestion(quiz);
                break;
            case 1:
                quiz.completionDialog.show();
                break;
            case 2:
                // create and show results
                Intent intent = new Intent(quiz, VCAnswersGrammar.class);
                // Besides the counters and mode, fixed values are sent: the grammar type
                // course_phrases, the tag quiz1, and the strings no_file and no_setname under
                // resource-string keys.
                intent.putExtra(quiz.getString(2131822082), quiz.callingActivity);
                intent.putExtra(quiz.getString(2131820574), quiz.correctCount);
                intent.putExtra(quiz.getString(2131820573), quiz.wrongCount);
                intent.putExtra(quiz.getString(2131820572), quiz.skippedCount);
                intent.putExtra(quiz.modeExtraKey, quiz.mode);
                intent.putExtra("GRAMMAR_TYPE", "course_phrases");
                intent.putExtra(quiz.getString(2131821911), "quiz1");
                intent.putExtra(quiz.getString(2131820714), "no_file");
                intent.putExtra(quiz.getString(2131822118), "no_setname");
                quiz.startActivity(intent);
                // The pending transition is only set below UPSIDE_DOWN_CAKE; finish() then closes
                // the quiz in either case.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { quiz.overridePendingTransition(2130772017, 2130772018); }
                quiz.finish();
                break;
            default:
                // Only the dialog is dismissed here; no showing flag on the quiz is changed.
                if (quiz.tipDialog != null && quiz.tipDialog.isShowing()) {
                    quiz.tipDialog.dismiss();
                }
                    break;
        }
    }
}
