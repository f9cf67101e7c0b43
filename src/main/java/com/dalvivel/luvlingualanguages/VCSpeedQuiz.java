package com.dalvivel.luvlingualanguages;

import android.app.Activity;

/** Speed quiz game screen. */
public class VCSpeedQuiz extends Activity
{
}
