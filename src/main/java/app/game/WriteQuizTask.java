/*
 * Runs a deferred step of a VCWriteQuiz, picked by the action code: closing the tip dialog,
 * playing answer feedback, starting the next question, showing the completion dialog, or by
 * default opening the results screen and finishing the quiz.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCWriteQuiz;

public final class WriteQuizTask implements Runnable {
    public final VCWriteQuiz quiz;
    public final int action;

    public WriteQuizTask(VCWriteQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (quiz.tipDialog != null && quiz.tipDialog.isShowing()) {
                    quiz.tipDialog.dismiss();
                    quiz.tipDialogShowing = false;
                }
                break;
            case 1:
                // play the sound for the last answer when sound effects are on
                if (quiz.soundEffectsOn) {
                    // The zero-id check comes before the soundPool null check, so a sound id of 0
                    // returns even when no pool exists; play runs once at full volume, priority 0
                    // and rate 1.0.
                    int soundId; if (quiz.lastAnswerCorrect) { soundId = quiz.correctSoundId; if (soundId==0) return; } else { soundId = quiz.wrongSoundId; if (soundId==0) return; } if (quiz.soundPool != null) quiz.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;
            case 2:
                VCWriteQuiz.startNextQuestion(quiz);
                break;
            case 3:
                quiz.completionDialog.show();
                break;
            // Any code other than 0 to 3 opens the results and finishes the quiz.
            default:
                // open the results screen
                Intent intent = new Intent(quiz, VCAnswers.class);
                // Sends the counters, mode, set name and language to VCAnswers, the same results
                // screen that CourseV1Task opens, with the transition set only below
                // UPSIDE_DOWN_CAKE.
                intent.putExtra(quiz.getString(2131820574), quiz.correctCount);
                intent.putExtra(quiz.getString(2131820573), quiz.wrongCount);
                intent.putExtra(quiz.getString(2131820572), quiz.skippedCount);
                intent.putExtra(quiz.modeExtraKey, quiz.mode);
                intent.putExtra(quiz.getString(2131822118), quiz.setName);
                intent.putExtra(quiz.languageExtraKey, quiz.language);
                quiz.startActivity(intent);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { quiz.overridePendingTransition(2130772017, 2130772018); }
                quiz.finish();
                break;
        }
    }
}
