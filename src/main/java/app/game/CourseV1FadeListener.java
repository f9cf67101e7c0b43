package app.game;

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
}
