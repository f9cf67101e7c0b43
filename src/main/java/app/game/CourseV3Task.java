/*
 * Runs one deferred step of a VCCourseV3 course screen, picked by the action code: closing the tip
 * dialog, opening the results screen, starting the next question, showing the completion dialog or
 * playing answer feedback. Every branch except the results screen first checks isFinishing(), so a
 * task that runs after the activity has begun to close does nothing.
 */
package app.game;

import android.content.Intent;
import android.os.Build;

import com.dalvivel.luvlingualanguages.VCAnswersV3;
import com.dalvivel.luvlingualanguages.VCCourseV3;

public final class CourseV3Task implements Runnable {
    public final VCCourseV3 course;
    public final int action;

    public CourseV3Task(VCCourseV3 course, int action) {
        this.action = action;
        this.course = course;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The dialog is dismissed before tipDialogShowing is reset, and the flag changes
                // only when a dialog was actually showing.
                if (!course.isFinishing()) { if (course.tipDialog != null && course.tipDialog.isShowing()) { course.tipDialog.dismiss(); course.tipDialogShowing = false; } }
                    break;
            case 1:
                // open the results screen
                Intent intent = new Intent(course, VCAnswersV3.class);
                // The counters go under resource-string keys, along with the resume,
                // meaning-first, calling-activity, set-name, sentences and course-type values;
                // unlike the other branches, this one runs even while the activity is finishing.
                intent.putExtra(course.getString(2131820572), course.skippedCount);
                intent.putExtra(course.getString(2131820573), course.wrongCount);
                intent.putExtra(course.getString(2131820574), course.correctCount);
                intent.putExtra(course.getString(2131820719), course.resumeCourse);
                intent.putExtra(course.getString(2131821943), course.meaningFirst);
                intent.putExtra(course.getString(2131822082), course.callingActivity);
                intent.putExtra(course.getString(2131822118), course.setName);
                intent.putExtra(course.getString(2131822179), course.sentencesOn);
                intent.putExtra(course.getString(2131822117), course.courseType);
                course.startActivity(intent);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { course.overridePendingTransition(2130772017, 2130772018); }
                course.finish();
                break;
            case 2:
                // Actions 2 and 3 run the same code, as do 4 and 5, so callers may post either
                // code for these steps.
                if (!course.isFinishing()) { VCCourseV3.startNextQuestion(course); }
                break;
            case 3:
                if (!course.isFinishing()) { VCCourseV3.startNextQuestion(course); }
                break;
            case 4:
                if (!course.isFinishing()) { course.completionDialog.show(); }
                break;
            case 5:
                if (!course.isFinishing()) { course.completionDialog.show(); }
                break;
            default:
                // play the sound for the last answer when sound effects are on
                if (!course.isFinishing()) {
                    // An id of 0 returns before play; any action outside 0 to 5 lands here, not
                    // only 6, and plays once at full volume and normal rate.
                    if (course.soundEffectsOn) { if (course.soundPool != null) { int soundId; if (course.lastAnswerCorrect) { soundId = course.correctSoundId; if (soundId==0) return; } else { soundId = course.wrongSoundId; if (soundId==0) return; } course.soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f); } }
                }
                    break;
        }
    }
}
