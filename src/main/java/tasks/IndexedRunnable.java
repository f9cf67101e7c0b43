package tasks;

import app.textinput.ClearTextEndIconDelegate;

/** Deferred work picked by code: 11 shows the clear-text icon again. */
public final class IndexedRunnable implements Runnable {
	public final int code;
	public final Object target;

	public IndexedRunnable(int code, Object target) {
		this.code = code;
		this.target = target;
	}

	@Override
	public void run() {
		// Other codes do nothing. For code 11, target must be a ClearTextEndIconDelegate.
		if (code == 11) {
			((ClearTextEndIconDelegate) target).animateVisibility(true);
		}
	}
}
