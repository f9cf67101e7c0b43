package ui;

import android.app.Activity;
import android.view.View;

/** Click listener for menu buttons; the code picks the effect (4: back). */
public final class ButtonClickListener implements View.OnClickListener
{
	public final int code;
	public final Activity activity;

	public ButtonClickListener(int code, Activity activity) {
		this.code = code;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only code 4 has an effect; other codes ignore the click.
		if (code == 4) {
			activity.onBackPressed();
		}
	}
}
