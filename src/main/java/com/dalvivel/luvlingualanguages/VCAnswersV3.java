package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.app.Dialog;

/** Results screen for the V3 games (course, sky words, choose image, target game). */
public class VCAnswersV3 extends Activity
{
	public boolean rated;
	public int playCount;
	public String source;
	public int levelProgress;
	public int stars;
	public String activity;
	public String from;
	public Dialog dialog;
	public Dialog rateDialog;

	public void showRateDialog() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
