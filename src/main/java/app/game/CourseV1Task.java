/*
 * Runs one deferred step of a VCCourseV1 course screen, picked by the action code fixed at
 * construction, so one Runnable class can be posted for every step. The steps read and write
 * fields shared on the activity: feedback sound after an answer, moving to the next question,
 * fading out the question or writing screen, fading in the answer screen, showing the completion
 * dialog, opening the results screen and closing the tip dialog. Each fade-out gives every view
 * its own CourseV1FadeListener with a distinct index, so the work after a fade is driven by those
 * listeners and not by this class. Apart from its two final fields the task holds no state.
 */
package app.game;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dalvivel.luvlingualanguages.VCAnswers;
import com.dalvivel.luvlingualanguages.VCCourseV1;

import util.CompatUtil;

public final class CourseV1Task implements Runnable {
    /**
     * Activity whose views, flags and counters every branch reads or changes; the task keeps the
     * reference it was given.
     */
    public final VCCourseV1 course;
    /**
     * Selects the branch in run(); any value outside 0 to 8 falls to the default branch, which
     * only closes the tip dialog.
     */
    public final int action;

    public CourseV1Task(VCCourseV1 course, int action) {
        this.action = action;
        this.course = course;
    }

    @Override
    public final void run() {
        // No branch changes action, so running the same instance again repeats the same step.
        switch (action) {
            case 0:
                // play the sound for the last answer when sound effects are on
                if (course.soundEffectsOn && course.soundPool != null) {
                    // The sound is chosen from lastAnswerCorrect; an id of 0 is treated as no
                    // sound and ends run() before anything plays.
                    int soundId;
                    if (course.lastAnswerCorrect) {
                        if (course.correctSoundId == 0) return;
                        soundId = course.correctSoundId;
                    } else {
                        if (course.wrongSoundId == 0) return;
                        soundId = course.wrongSoundId;
                    }
                    // SoundPool.play arguments: full left and right volume, priority 0, loop count
                    // 0 (play once) and normal rate 1.0.
                    course.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
                break;
            case 1:
                VCCourseV1.startNextQuestion(course);
                break;
            case 2:
                // hide the controls, then fade out the question screen
                course.backButton.setVisibility(View.INVISIBLE);
                course.progressText.setVisibility(View.INVISIBLE);
                course.soundToggle.setVisibility(View.INVISIBLE);
                course.speechToggle.setVisibility(View.INVISIBLE);
                course.settingsButton.setVisibility(View.INVISIBLE);
                course.favoriteButton.setVisibility(View.INVISIBLE);
                course.replayButton.setVisibility(View.INVISIBLE);
                // The romanization button is only touched when romanization is enabled, matching
                // action 5, which also skips it otherwise.
                if (course.romanizationEnabled) course.romanizationButton.setVisibility(View.INVISIBLE);
                // Ten views fade over the same fadeOutDuration with listener indices 0 to 9;
                // questionText and hintText use View.animate directly, the others go through
                // CompatUtil.fadeTo, whose returned animator takes the listener.
                course.questionText.animate().alpha(0f).setDuration(course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 0));
                CompatUtil.fadeTo(course.firstOption, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 1));
                CompatUtil.fadeTo(course.secondOption, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 2));
                CompatUtil.fadeTo(course.thirdOption, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 3));
                CompatUtil.fadeTo(course.targetText, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 4));
                CompatUtil.fadeTo(course.readingText, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 5));
                CompatUtil.fadeTo(course.translationText, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 6));
                CompatUtil.fadeTo(course.sampleSentenceText, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 7));
                CompatUtil.fadeTo(course.badgeView, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 8));
                course.hintText.animate().alpha(0f).setDuration(course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 9));
                break;
            case 3:
                // phase is written before advancePhase is called, so that call sees the value 3.
                course.phase = 3;
                course.advancePhase();
                break;
            case 4:
                // hide the controls, then fade out the writing screen
                course.backButton.setVisibility(View.INVISIBLE);
                course.progressText.setVisibility(View.INVISIBLE);
                course.soundToggle.setVisibility(View.INVISIBLE);
                course.speechToggle.setVisibility(View.INVISIBLE);
                course.settingsButton.setVisibility(View.INVISIBLE);
                course.favoriteButton.setVisibility(View.INVISIBLE);
                course.replayButton.setVisibility(View.INVISIBLE);
                if (course.romanizationEnabled) course.romanizationButton.setVisibility(View.INVISIBLE);
                // Indices 10 to 14 follow the question screen's 0 to 9, so every faded view across
                // both screens has its own listener index.
                course.writingArea.animate().alpha(0f).setDuration(course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 10));
                CompatUtil.fadeTo(course.writingTarget, 0f, course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 11));
                course.frontLabel.animate().alpha(0f).setDuration(course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 12));
                course.centerLabel.animate().alpha(0f).setDuration(course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 13));
                course.backLabel.animate().alpha(0f).setDuration(course.fadeOutDuration).setListener(new CourseV1FadeListener(course, 14));
                break;
            case 5:
                // Phase 4 is set before any view changes and before beginAnswerPhase runs.
                course.phase = 4;
                // make everything transparent and visible, then fade it in
                course.backButton.setAlpha(0f); course.progressText.setAlpha(0f);
                course.soundToggle.setAlpha(0f); course.speechToggle.setAlpha(0f); course.settingsButton.setAlpha(0f);
                course.favoriteButton.setAlpha(0f); course.replayButton.setAlpha(0f);
                if (course.romanizationEnabled) course.romanizationButton.setAlpha(0f);
                course.answerHeader.setAlpha(0f); course.answerImage.setAlpha(0f);
                course.firstAnswer.setAlpha(0f); course.secondAnswer.setAlpha(0f); course.thirdAnswer.setAlpha(0f);
                // Alpha is zeroed before the views become visible, so they do not show at full
                // opacity for a frame before the fade starts.
                course.backButton.setVisibility(View.VISIBLE); course.progressText.setVisibility(View.VISIBLE);
                course.soundToggle.setVisibility(View.VISIBLE); course.speechToggle.setVisibility(View.VISIBLE); course.settingsButton.setVisibility(View.VISIBLE);
                course.favoriteButton.setVisibility(View.VISIBLE); course.replayButton.setVisibility(View.VISIBLE);
                if (course.romanizationEnabled) course.romanizationButton.setVisibility(View.VISIBLE);
                course.answerHeader.setVisibility(View.VISIBLE); course.answerImage.setVisibility(View.VISIBLE);
                course.firstAnswer.setVisibility(View.VISIBLE); course.secondAnswer.setVisibility(View.VISIBLE); course.thirdAnswer.setVisibility(View.VISIBLE);
                // setListener(null) clears any listener still attached to the view's animator, so
                // ending this fade-in does not trigger a fade listener set earlier.
                course.backButton.animate().alpha(1f).setDuration(course.fadeInDuration).setListener(null);
                course.progressText.animate().alpha(1f).setDuration(course.fadeInDuration).setListener(null);
                CompatUtil.fadeTo(course.soundToggle, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.speechToggle, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.settingsButton, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.favoriteButton, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.replayButton, 1f, course.fadeInDuration, null);
                if (course.romanizationEnabled) { CompatUtil.fadeTo(course.romanizationButton, 1f, course.fadeInDuration, null); }
                CompatUtil.fadeTo(course.answerHeader, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.answerImage, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.firstAnswer, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.secondAnswer, 1f, course.fadeInDuration, null);
                CompatUtil.fadeTo(course.thirdAnswer, 1f, course.fadeInDuration, null);
                // beginAnswerPhase is called as soon as the fades start, not when they end, so it
                // runs while the answer views are still transparent.
                course.beginAnswerPhase();
                break;
            case 6:
                course.completionDialog.show();
                break;
            case 7:
                // open the results screen
                Intent intent = new Intent(course, VCAnswers.class);
                intent.putExtra(course.getString(2131820574), course.correctCount);
                intent.putExtra(course.getString(2131820573), course.wrongCount);
                intent.putExtra(course.getString(2131820572), course.skippedCount);
                intent.putExtra(course.getString(2131821911), "course");
                intent.putExtra(course.getString(2131822082), course.callingActivity);
                intent.putExtra(course.voiceExtraKey, course.voice);
                intent.putExtra(course.setNameExtraKey, course.setName);
                intent.putExtra(course.languageExtraKey, course.language);
                course.startActivity(intent);
                // Only below UPSIDE_DOWN_CAKE is overridePendingTransition used to set the enter
                // and exit animations; on newer versions this branch sets no transition.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { course.overridePendingTransition(2130772017, 2130772018); }
                // finish() right after startActivity closes this screen, so going back from the
                // results does not return to the finished course.
                course.finish();
                break;
            case 8:
                course.loadQuestion();
                break;
            default:
                // tipDialogShowing is cleared only when a dialog existed and was showing;
                // otherwise the flag keeps its value.
                if (course.tipDialog != null && course.tipDialog.isShowing()) {
                    course.tipDialog.dismiss();
                    course.tipDialogShowing = false;
                }
                    break;
        }
    }
}
