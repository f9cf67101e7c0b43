package com.dalvivel.luvlingualanguages;

import android.app.Activity;

/** Settings screen. */
public class VCSettings extends Activity
{
}
