package com.dalvivel.luvlingualanguages;

import android.app.Activity;

/** Results screen for the grammar quizzes. */
public class VCAnswersGrammar extends Activity
{
}
