/*
 * Shows the alphabet items from DataLoader as a list, under a title from the "tones_exp" string
 * and in colors picked by the night mode setting. Each resume rereads the settings from
 * "prefs_string", rebuilds the layout and the adapter, and scrolls to the saved MENU_POS_ALP_ZH
 * position when it is above 0. Item taps go to ItemClickListener with code 3, and the back image
 * goes to ButtonClickListener with code 4.
 */
package com.dalvivel.luvlingualanguages;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.ButtonClickListener;

import data.DataLoader;

import listeners.ItemClickListener;

import java.util.ArrayList;

import app.game.AlphabetListAdapter;
import app.game.ActivityTransitions;

public class VCMenuAlphabetZH extends Activity
{
	public RelativeLayout rootLayout;
	public ImageView backImage;
	public TextView titleText;
	public ListView listView;

	public ArrayList alphabetItems;
	public boolean nightMode;
	public String languageCode;
	public int menuPosition;

	public int spareRow;
	public SharedPreferences prefs;
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Must run before setupViews, which reads nightMode and alphabetItems; menuPosition defaults
	 * to 0 when the key is unset.
	 */
	public final void loadSettings()
	{
		getString(2131820579);
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		languageCode = prefs.getString(getString(2131822158), "en");
		prefs.getBoolean(getString(2131822175), false);
		prefs.getBoolean("DALVIVEL", false);
		nightMode = prefs.getBoolean(getString(2131820704), false);
		menuPosition = prefs.getInt("MENU_POS_ALP_ZH", DEFAULT_INDEX);

		alphabetItems = DataLoader.loadItems(this, "alphabet");
	}

	public final void setupViews()
	{
		setContentView(2131493107);

		rootLayout = findViewById(R.id.alphabet_layout);
		backImage = findViewById(R.id.menuback);
		titleText = findViewById(R.id.tones_title);
		listView = findViewById(2131296775);

		if (nightMode)
		{
			getWindow().setNavigationBarColor(getResources().getColor(2131099777));
			getWindow().setStatusBarColor(getResources().getColor(2131099777));
			rootLayout.setBackgroundColor(getResources().getColor(2131099777));
			titleText.setBackgroundResource(2131231044);
			titleText.setTextColor(getResources().getColor(2131099770));
		}
		else
		{
			getWindow().setNavigationBarColor(getResources().getColor(2131099769));
			getWindow().setStatusBarColor(getResources().getColor(2131099769));
			rootLayout.setBackgroundColor(getResources().getColor(2131099774));
			titleText.setBackgroundResource(2131231039);
			titleText.setTextColor(getResources().getColor(2131099775));
		}

		backImage.setOnClickListener(new ButtonClickListener(4, this));

		String titleKey = "tones_exp";
		String titleValue = getString(getResources().getIdentifier(titleKey, "string", getPackageName()));
		titleText.setText(titleValue);

		// A divider height of 0 and a null divider remove the lines between rows.
		listView.setDividerHeight(0);
		listView.setDivider(null);

		AlphabetListAdapter alphabetListAdapter = new AlphabetListAdapter(this, this, alphabetItems);
		listView.setAdapter(alphabetListAdapter);
		listView.setOnItemClickListener(new ItemClickListener(3, this));
	}

	/**
	 * Same API 34 split as the grid screen: entering animates only below that level, and the other
	 * case only from it.
	 */
	public final void applyTransition(boolean entering)
	{
		if (entering)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
			{
				overridePendingTransition(2130772017, 2130772018);
			}
		}
		else
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
			{
				ActivityTransitions.applyOpenTransition(this);
			}
		}
	}

	/**
	 * Unlike the grid screen, back does not touch QUIZ_ENTERED; only the close animation depends
	 * on the API level.
	 */
	@Override
	public final void onBackPressed()
	{
		super.onBackPressed();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
		{
			ActivityTransitions.applyCloseTransition(this);
		}
		else
		{
			overridePendingTransition(2130772016, 2130772019);
		}
	}

	/**
	 * The title feature is requested here because it must come before setContentView, which runs
	 * in onResume.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		loadSettings();
		setupViews();
		// A freshly bound list already starts at row 0, so only positive saved positions need
		// setSelection.
		if (menuPosition > 0)
		{
			listView.setSelection(menuPosition);
		}
		applyTransition(false);
	}
}
