package com.dalvivel.luvlingualanguages;

import android.app.Activity;

/** Memory game screen. */
public class VCMemoryGame extends Activity
{
}
