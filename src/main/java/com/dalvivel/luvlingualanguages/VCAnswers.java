package com.dalvivel.luvlingualanguages;

import android.app.Activity;

/** Results screen for the course and write quiz. */
public class VCAnswers extends Activity
{
}
