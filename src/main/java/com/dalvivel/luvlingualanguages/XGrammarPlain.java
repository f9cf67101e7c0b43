package com.dalvivel.luvlingualanguages;

import android.app.Activity;

/** Plain grammar lesson screen. */
public class XGrammarPlain extends Activity
{
}
