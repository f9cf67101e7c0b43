package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalvivel.luvlingualanguages.VCCourseV1;

/** Fade-end listener for the course V1 screen views; the action tells which view finished. */
public final class CourseV1FadeListener extends AnimatorListenerAdapter
{
	public final VCCourseV1 course;
	public final int action;

	public CourseV1FadeListener(VCCourseV1 course, int action) {
		this.course = course;
		this.action = action;
	}

	/** The last of a batch to end (10 question-screen views 0-9, 5 writing-screen views 10-14) moves on, once. */
	@Override
	public void onAnimationEnd(Animator animation) {
		// All listeners of one course share fadesEnded. Only the 10th end (question batch) or the
		// 5th (writing batch) gets past this check.
		if (++course.fadesEnded < (action < 10 ? 10 : 5)) {
			return;
		}
		// The count is reset before posting, so the next batch starts from zero.
		course.fadesEnded = 0;
		course.handler.post(new CourseV1Task(course, action < 10 ? 3 : 5));
	}
}
