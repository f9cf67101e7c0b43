package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** Results screen for the course and write quiz: the sender, its counts and its word set. */
public class VCAnswers extends Activity
{
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.answers_screen);
		// Missing count extras show as 0.
		Intent in = getIntent();
		// Course V1 names itself as the calling activity and sends its voice setting; the write quiz sends its mode.
		String from = in.getStringExtra(getString(R.string.calling_activity));
		// Without a voice extra, the info line leaves out the voice part.
		String voice = in.getStringExtra(getString(R.string.cv1_voice_key));
		((TextView) findViewById(R.id.answers_title)).setText(from != null ? from : in.getStringExtra(getString(R.string.wq_mode_key)));
		((TextView) findViewById(R.id.answers_right)).setText(getString(R.string.answers_right, in.getIntExtra(getString(R.string.tally_correct), 0)));
		((TextView) findViewById(R.id.answers_wrong)).setText(getString(R.string.answers_wrong, in.getIntExtra(getString(R.string.tally_wrong), 0)));
		((TextView) findViewById(R.id.answers_skipped)).setText(getString(R.string.answers_skipped, in.getIntExtra(getString(R.string.tally_skipped), 0)));
		((TextView) findViewById(R.id.answers_info)).setText(in.getStringExtra(getString(R.string.setname)) + " · "
				+ in.getStringExtra(getString(R.string.cv1_language_key)) + (voice == null ? "" : " · voice " + voice));
		// Done only closes this screen.
		findViewById(R.id.answers_done).setOnClickListener(v -> finish());
	}
}
