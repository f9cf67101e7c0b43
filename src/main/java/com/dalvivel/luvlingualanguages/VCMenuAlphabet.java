/*
 * Shows the letters of the app's current language as a grid, and opens a popup with a letter's
 * text, example, picture and sound when a cell is tapped. Each resume reads settings from the
 * private "prefs_string" preferences and rebuilds items for that language from DataLoader,
 * parallel string arrays or an XML resource. It then sizes views from the display, inflates that
 * language's layout and creates a SoundPool that playLetterSound uses once a sound is marked
 * loaded. While QUIZ_ENTERED is false it may also show a quiz tip, counted in preferences so it
 * appears up to three times. onPause releases the pool and dismisses any open dialog.
 */
package com.dalvivel.luvlingualanguages;

import util.CompatUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.H_2;
import com.revenuecat.purchases.Purchases;

import data.DataLoader;

import listeners.ItemClickListener;
import billing.CustomerInfoListener;

import net.Connectivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.game.ViewClickListener;
import app.game.SoundLoadListener;
import app.game.VolumeSeekListener;
import app.game.AlphabetGridAdapter;
import app.game.ActivityTransitions;
import app.game.ResourceArrayLoader;

public class VCMenuAlphabet extends Activity
{
	public RelativeLayout rootLayout;
	/**
	 * Read from preferences with default "0"; onResume derives the quiz tip's count key, flag and
	 * text from it.
	 */
	public String lessonKey;
	public String languageCode;
	public String appLanguage;
	/**
	 * Chooses the grid cell size, the popup view sizes and the popup font sizes.
	 */
	public boolean largeText;
	public boolean nightMode;
	/**
	 * Only consulted when appLanguage is "ja", where it picks hiragana, katakana or kanji rows;
	 * any other value leaves items empty.
	 */
	public String kanaType;

	public int gridItemSize;
	public int popupSize;
	public int quarterScreenHeight;
	public int twentyPercentHeight;
	public int iconSize;
	public int thumbnailSize;
	public int halfWidth;
	public int forty5Width;
	public int overlayImageSize;
	public int overlayImageSize2;

	public SharedPreferences prefs;
	/**
	 * Rows shown by the grid and the popup, each a map from string keys to values; the keys differ
	 * between the language branches of loadAlphabetData.
	 */
	public ArrayList items;
	/**
	 * Parallel arrays: index i in each one belongs to the same letter, so every array used in a
	 * loop must be at least as long as the array that bounds that loop.
	 */
	public String[] alphabets;
	public String[] phonetics;
	public String[] phonetics2;
	public String[] examples;
	public String[] exampleWords;
	public String[] wordPics;
	public String[] imageNames;
	public String[] audioNames;
	public String[] exampleRaws;
	public AlertDialog dialog;
	public AlertDialog quizDialog;
	public SeekBar volumeBar = null;
	public AudioManager audioManager = null;
	public static final int DEFAULT_INDEX = 0;
	public SoundPool soundPool;
	/**
	 * Id returned by SoundPool.load for the last tapped letter; 0 means nothing loaded, and
	 * playLetterSound then plays nothing.
	 */
	public int soundId;
	/**
	 * Cleared by showItemDialog before each new load; playLetterSound plays only while it is true.
	 */
	public boolean soundLoaded;
	public boolean dalvivelMode;

	/**
	 * Plays the current sound once at full left and right volume, priority 0, no loop, normal
	 * rate, and does nothing while the pool is null after onPause, the load is unfinished or
	 * soundId is 0.
	 */
	public static void playLetterSound(VCMenuAlphabet activity)
	{
		if (activity.soundPool != null && activity.soundLoaded && activity.soundId != 0)
			activity.soundPool.play(activity.soundId, 1f, 1f, 0, 0, 1f);
	}

	/**
	 * Finds an XML resource by name and turns each element named item into a map of its attribute
	 * names to values, in document order; other elements are skipped, but items nested inside them
	 * are still visited. A parse error ends the loop and returns the items read so far, and the
	 * parser is closed in every case.
	 */
	public final ArrayList<HashMap<String, String>> loadXmlItems(String xmlFileName)
	{
		int resourceId = getResources().getIdentifier(xmlFileName, "xml", getPackageName());
		XmlResourceParser parser = getResources().getXml(resourceId);
		ArrayList<HashMap<String, String>> itemList = new ArrayList<>();
		try
		{
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				if (eventType == XmlPullParser.START_TAG && parser.getName().equals("item"))
				{
					HashMap<String, String> itemMap = new HashMap<>();
					for (int i = 0; i < parser.getAttributeCount(); i++)
					{
						itemMap.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					itemList.add(itemMap);
				}
				eventType = parser.next();
			}
		}
		catch (IOException | XmlPullParserException e)
		{
		}
		finally
		{
			parser.close();
		}
		return itemList;
	}

	/**
	 * Writes the QUIZ_ENTERED flag through CompatUtil; prefs must already be set by
	 * loadAlphabetData, and onResume shows the quiz tip only while the flag is false.
	 */
	public final void setQuizEntered(boolean flag)
	{
		CompatUtil.putBoolean(prefs, "QUIZ_ENTERED", flag);
	}

	/**
	 * Rebuilds every field from scratch on each call, so a preference changed while the screen was
	 * paused shows up on the next resume.
	 */
	public final void loadAlphabetData()
	{
		// load alphabet data based on the app language
		appLanguage = getString(2131820579);

		// Each default applies only when its key is absent, e.g. languageCode falls back to "en"
		// and lessonKey to "0".
		prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
		languageCode = prefs.getString(getString(2131822158), "en");
		kanaType = prefs.getString(getString(2131821910), "hiragana");
		largeText = prefs.getBoolean(getString(2131822175), false);
		dalvivelMode = prefs.getBoolean("DALVIVEL", false);
		nightMode = prefs.getBoolean(getString(2131820704), false);
		lessonKey = prefs.getString(getString(2131821911), "0");

		Resources res = getResources();
		items = new ArrayList<>();

		// These fifteen app languages share one data set from DataLoader; the other languages
		// build their rows from resource arrays or XML below.
		if (appLanguage.equals("ar") || appLanguage.equals("cs") || appLanguage.equals("en") || appLanguage.equals("fr") || appLanguage.equals("de") || appLanguage.equals("hi") || appLanguage.equals("it") || appLanguage.equals("pl") || appLanguage.equals("pt") || appLanguage.equals("ru") || appLanguage.equals("es") || appLanguage.equals("sv") || appLanguage.equals("tr") || appLanguage.equals("uk") || appLanguage.equals("vi"))
		{
			items = DataLoader.loadItems(this, "alphabet");
		}
		else if (appLanguage.equals("fa"))
		{
			alphabets = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabets", "array", res);
			phonetics = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_ph", "array", res);
			phonetics2 = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_ph2", "array", res);
			examples = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_ex", "array", res);
			exampleWords = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_ex2", "array", res);
			imageNames = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_pic", "array", res);
			audioNames = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_raw", "array", res);
			exampleRaws = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_exraw", "array", res);

			// The example value joins two arrays with a newline, so "x" and "y" become "x\ny" and
			// the popup shows them on two lines.
			for (int i = 0; i < alphabets.length; i++)
			{
				HashMap<String, String> row = new HashMap<>();
				row.put("alphabet", alphabets[i]);
				row.put("phonetic", phonetics[i]);
				row.put("phonetic2", phonetics2[i]);
				row.put("example", examples[i] + "\n" + exampleWords[i]);
				row.put("pic", imageNames[i]);
				row.put("audio", audioNames[i]);
				items.add(row);
			}
		}
		else if (appLanguage.equals("ja"))
		{
			if (kanaType.equals("hiragana"))
			{
				String[] roomaji = ResourceArrayLoader.loadStringArray(this, getResources(), "roomaji", "array", res);
				String[] hiragana = ResourceArrayLoader.loadStringArray(this, getResources(), "hiragana", "array", res);
				String[] audioId = ResourceArrayLoader.loadStringArray(this, getResources(), "kana_raw", "array", res);

				// The number of rows follows the roomaji array; hiragana and kana_raw are read at
				// the same indexes.
				for (int i = 0; i < roomaji.length; i++)
				{
					HashMap<String, String> row = new HashMap<>();
					row.put("roomaji", roomaji[i]);
					row.put("kana", hiragana[i]);
					row.put("audio", audioId[i]);
					items.add(row);
				}
			}
			else if (kanaType.equals("katakana"))
			{
				// Katakana rows reuse the same kana_raw audio names as hiragana, matched by index.
				String[] roomaji_k = ResourceArrayLoader.loadStringArray(this, getResources(), "roomaji_k", "array", res);
				String[] katakana = ResourceArrayLoader.loadStringArray(this, getResources(), "katakana", "array", res);
				String[] audioId = ResourceArrayLoader.loadStringArray(this, getResources(), "kana_raw", "array", res);

				for (int i = 0; i < roomaji_k.length; i++)
				{
					HashMap<String, String> row = new HashMap<>();
					row.put("roomaji", roomaji_k[i]);
					row.put("kana", katakana[i]);
					row.put("audio", audioId[i]);
					items.add(row);
				}
			}
			else if (kanaType.equals("kanji"))
			{
				// Each group of learner languages has its own kanji XML file; kanji_search1 serves
				// ko, chs, cht and every other code.
				if (languageCode.equals("es") || languageCode.equals("fr") || languageCode.equals("ru"))
				{
					items = loadXmlItems("kanji_search2");
				}
				else if (languageCode.equals("pt") || languageCode.equals("it") || languageCode.equals("de"))
				{
					items = loadXmlItems("kanji_search3");
				}
				else if (languageCode.equals("th") || languageCode.equals("vi") || languageCode.equals("in"))
				{
					items = loadXmlItems("kanji_search4");
				}
				else if (languageCode.equals("pl"))
				{
					items = loadXmlItems("kanji_search5");
				}
				else if (languageCode.equals("ko") || languageCode.equals("chs") || languageCode.equals("cht"))
				{
					items = loadXmlItems("kanji_search1");
				}
				else
				{
					// For a code without its own file, languageCode is reset to "en", which also
					// changes the connectivity toast key in checkConnectionAndOpenQuiz and the tip
					// text built in onResume.
					items = loadXmlItems("kanji_search1");
					languageCode = "en";
				}
			}
		}
		else if (appLanguage.equals("th"))
		{
			// Thai rows keep the letter under "thai" rather than "alphabet", so readers must try
			// that key as well.
			alphabets = ResourceArrayLoader.loadStringArray(this, getResources(), "thai", "array", res);
			phonetics = ResourceArrayLoader.loadStringArray(this, getResources(), "phonetics", "array", res);
			examples = ResourceArrayLoader.loadStringArray(this, getResources(), "sound_ex", "array", res);
			audioNames = ResourceArrayLoader.loadStringArray(this, getResources(), "raws_examples", "array", res);

			for (int i = 0; i < alphabets.length; i++)
			{
				HashMap<String, String> row = new HashMap<>();
				row.put("phonetic", phonetics[i]);
				row.put("thai", alphabets[i]);
				row.put("example", examples[i]);
				row.put("audio", audioNames[i]);
				items.add(row);
			}
		}
		else if (appLanguage.equals("ko"))
		{
			alphabets = ResourceArrayLoader.loadStringArray(this, getResources(), "a_hangul", "array", res);
			phonetics = ResourceArrayLoader.loadStringArray(this, getResources(), "a_phonetics", "array", res);
			examples = ResourceArrayLoader.loadStringArray(this, getResources(), "a_koreanwords", "array", res);
			exampleWords = ResourceArrayLoader.loadStringArray(this, getResources(), "a_phoneticwords", "array", res);
			wordPics = ResourceArrayLoader.loadStringArray(this, getResources(), "a_wordpics", "array", res);
			imageNames = ResourceArrayLoader.loadStringArray(this, getResources(), "a_english", "array", res);
			audioNames = ResourceArrayLoader.loadStringArray(this, getResources(), "a_soundfiles", "array", res);

			// Korean rows keep the romanised letter under "alphabet2", the picture name under
			// "wordpic" and the a_english value under "image".
			for (int i = 0; i < alphabets.length; i++)
			{
				HashMap<String, String> row = new HashMap<>();
				row.put("alphabet", alphabets[i]);
				row.put("alphabet2", phonetics[i]);
				row.put("wordpic", wordPics[i]);
				row.put("word", exampleWords[i]);
				row.put("image", imageNames[i]);
				row.put("audio", audioNames[i]);
				items.add(row);
			}
		}
		else
		{
			// Any other app language uses the generic alphabet arrays, with the keys alphabet,
			// word, image and audio.
			alphabets = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet", "array", res);
			examples = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_x", "array", res);
			imageNames = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_p", "array", res);
			audioNames = ResourceArrayLoader.loadStringArray(this, getResources(), "alphabet_s", "array", res);

			for (int i = 0; i < alphabets.length; i++)
			{
				HashMap<String, String> row = new HashMap<>();
				row.put("alphabet", alphabets[i]);
				row.put("word", examples[i]);
				row.put("image", imageNames[i]);
				row.put("audio", audioNames[i]);
				items.add(row);
			}
		}
	}

	/**
	 * Derives pixel sizes as integer fractions of the display, truncating, e.g. 1080x2340 gives
	 * forty5Width 486, halfWidth 540, overlayImageSize 432, overlayImageSize2 324, iconSize 216,
	 * thumbnailSize 180, quarterScreenHeight 585, twentyPercentHeight 468 and popupSize 234.
	 */
	public final void computeSizes()
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenHeight = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;

		forty5Width = screenWidth * 45 / 100;
		halfWidth = screenWidth / 2;
		overlayImageSize = screenWidth * 4 / 10;
		overlayImageSize2 = screenWidth * 3 / 10;
		int spareSize = screenWidth / 4;
		iconSize = screenWidth / 5;
		thumbnailSize = screenWidth / 6;
		quarterScreenHeight = screenHeight / 4;
		twentyPercentHeight = screenHeight / 5;
		popupSize = screenHeight / 10;

		// Large text gives a larger grid cell (width/4 instead of width/5), so its bigger letters
		// have room.
		if (largeText)
		{
			gridItemSize = spareSize;
		}
		else
		{
			gridItemSize = iconSize;
		}
	}

	/**
	 * Must run after loadAlphabetData, since it reads appLanguage, largeText, nightMode, kanaType
	 * and items; ja, fa, ko, th and vi get their own layouts and every other language gets the
	 * default one.
	 */
	public final void setupViews()
	{
		computeSizes();

		int layoutRes = 2131493081;
		if (appLanguage.equals("ja"))
		{
			layoutRes = 2131493076;
		}
		else if (appLanguage.equals("fa"))
		{
			layoutRes = 2131493075;
		}
		else if (appLanguage.equals("ko"))
		{
			layoutRes = 2131493082;
		}
		else if (appLanguage.equals("th"))
		{
			layoutRes = 2131493077;
		}
		else if (appLanguage.equals("vi"))
		{
			layoutRes = 2131493078;
		}

		setContentView(layoutRes);

		// These ids are looked up in whichever layout was set, so every layout variant has to
		// define them or the calls below fail on null.
		rootLayout = findViewById(R.id.alphabet_layout);
		ImageView backImage = findViewById(R.id.menuback);
		volumeBar = findViewById(R.id.seekVolcontrol);

		if (nightMode)
		{
			getWindow().setNavigationBarColor(getResources().getColor(2131099777));
			getWindow().setStatusBarColor(getResources().getColor(2131099777));
			rootLayout.setBackgroundColor(getResources().getColor(2131099777));
		}
		else
		{
			getWindow().setNavigationBarColor(getResources().getColor(2131099687));
			getWindow().setStatusBarColor(getResources().getColor(2131099687));
			rootLayout.setBackgroundColor(getResources().getColor(2131099788));
		}

		// The integer passed to each ViewClickListener selects its action; 9 is used for the back
		// image.
		backImage.setOnClickListener(new ViewClickListener(this, 9));

		// Only ja and ko get a quiz button here, th gets a tones button and a quiz button, vi gets
		// a tones button, and other languages wire no extra buttons.
		if (appLanguage.equals("ja") || appLanguage.equals("ko"))
		{
			Button playQuiz = findViewById(R.id.quiz);
			playQuiz.requestLayout();
			// The width is written into the existing layout params, and the requested layout pass
			// applies it.
			playQuiz.getLayoutParams().width = forty5Width;
			playQuiz.setText("QUIZ " + "\u2023");
			playQuiz.setOnClickListener(new ViewClickListener(this, 12));
		}
		else if (appLanguage.equals("th"))
		{
			Button playTones = findViewById(R.id.tones);
			Button playQuiz = findViewById(R.id.quiz);
			playTones.requestLayout();
			playTones.getLayoutParams().width = forty5Width;
			playQuiz.requestLayout();
			playQuiz.getLayoutParams().width = forty5Width;
			playTones.setText("TONES " + "\u2023");
			playQuiz.setText("QUIZ " + "\u2023");
			playTones.setOnClickListener(new ViewClickListener(this, 13));
			playQuiz.setOnClickListener(new ViewClickListener(this, 14));
		}
		else if (appLanguage.equals("vi"))
		{
			// the Vietnamese layout reuses the quiz button for tones
			Button playTones = findViewById(R.id.quiz);
			playTones.requestLayout();
			playTones.getLayoutParams().width = forty5Width;
			playTones.setText("TONES " + "\u2023");
			playTones.setOnClickListener(new ViewClickListener(this, 15));
		}

		GridView grid = findViewById(R.id.alphabetGrid);
		// The adapter is filled through its fields before setAdapter, so the grid's first views
		// already see the rows, language, kana type and display flags.
		AlphabetGridAdapter adapter = new AlphabetGridAdapter();
		adapter.activity = this;
		adapter.items = items;
		adapter.largeText = largeText;
		adapter.appLanguage = appLanguage;
		adapter.kanaType = kanaType;
		adapter.nightMode = nightMode;
		grid.setAdapter(adapter);
		// Taps on grid cells go to ItemClickListener with code 2 and this activity.
		grid.setOnItemClickListener(new ItemClickListener(2, this));
	}

	/**
	 * Builds and shows the popup for one grid cell: it resets soundLoaded, starts loading that
	 * cell's sound, sizes the views, fills the texts and picture, then wires the close view and
	 * the letter view. position must be a valid index into items.
	 */
	public final void showItemDialog(int position)
	{
		soundLoaded = false;
		String image;
		String audio;
		// Each branch above builds its rows with its own keys, so the first key a row has is read;
		// a row without a picture or sound gives "", which resolves to 0 below.
		String alphabet = AlphabetGridAdapter.field(items.get(position), "a", "alphabet", "kana", "thai");
		String description = AlphabetGridAdapter.field(items.get(position), "x", "word", "example", "roomaji");
		image = AlphabetGridAdapter.field(items.get(position), "p", "pic", "wordpic", "image");
		audio = AlphabetGridAdapter.field(items.get(position), "s", "audio");

		// getIdentifier returns 0 for an unknown or empty name, so a row without audio loads
		// nothing; soundId keeps its earlier value, and soundLoaded stays false.
		int alphabetSoundResId = getResources().getIdentifier(audio, "raw", getPackageName());
		if (alphabetSoundResId != 0 && soundPool != null)
		{
			soundId = soundPool.load(this, alphabetSoundResId, 1);
		}

		View popup = getLayoutInflater().inflate(2131493088, null);
		View clickLetter = popup.findViewById(R.id.alphabetPopupPicture3);
		TextView alphText = popup.findViewById(R.id.textView_stage_popup3);
		View image3 = popup.findViewById(R.id.alphabetPopupPicture2);
		TextView englishText = popup.findViewById(R.id.textView_description2);
		View close = popup.findViewById(R.id.alphabetPopupPicture4);

		// Normal text gives the letter and picture 40% of the screen width and large text only
		// 30%, e.g. 432 against 324 px on a 1080 px screen, while the fonts grow from 60 and 36 dp
		// to 100 and 50 dp.
		if (!largeText)
		{
			alphText.requestLayout();
			alphText.getLayoutParams().width = overlayImageSize;

			image3.requestLayout();
			image3.getLayoutParams().height = overlayImageSize;
			image3.getLayoutParams().width = overlayImageSize;
		}
		else
		{
			alphText.requestLayout();
			alphText.getLayoutParams().width = overlayImageSize2;

			image3.requestLayout();
			image3.getLayoutParams().height = overlayImageSize2;
			image3.getLayoutParams().width = overlayImageSize2;
		}
		close.requestLayout();
		close.getLayoutParams().height = iconSize;
		close.getLayoutParams().width = iconSize;

		if (!largeText)
		{
			alphText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
			englishText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
		}
		else
		{
			alphText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
			englishText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
		}

		alphText.setText(alphabet);
		// "no_image" clears the background with id 0; any other name is looked up as a drawable,
		// and an unknown name also gives 0.
		image3.setBackgroundResource(!image.equals("no_image") ? getResources().getIdentifier(image, "drawable", getPackageName()) : 0);
		englishText.setText(description);

		// Kept in a field so onPause can dismiss it.
		dialog = new AlertDialog.Builder(this).create();
		dialog.setCancelable(true);
		dialog.setView(popup);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();

		// Listeners are attached after show; code 16 goes to the close view and 17 to the letter
		// view.
		close.setOnClickListener(new ViewClickListener(this, 16));
		clickLetter.setOnClickListener(new ViewClickListener(this, 17));
	}

	/**
	 * When online, asks the Purchases shared instance for customer info and hands the result to
	 * CustomerInfoListener with code 5; offline it shows a long toast from the string named
	 * "is_con_int_" plus languageCode, e.g. is_con_int_en.
	 */
	public final void checkConnectionAndOpenQuiz()
	{
		if (Connectivity.isConnected(this))
		{
			Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(5, this));
		}
		else
		{
			Toast.makeText(getApplicationContext(), getString(getResources().getIdentifier("is_con_int_" + languageCode, "string", getPackageName())), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Entering uses overridePendingTransition only below API 34, and the other case uses
	 * ActivityTransitions only from API 34, so each branch acts on one side of that level only.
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
	 * Clears QUIZ_ENTERED before finishing, so the next resume of this screen can show the quiz
	 * tip again, then plays the close animation by the same API 34 split as applyTransition.
	 */
	@Override
	public final void onBackPressed()
	{
		setQuizEntered(false);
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
	 * All setup happens here rather than in onCreate, so data, views and the sound pool are
	 * rebuilt each time the screen comes back to the front, pairing with onPause, which releases
	 * the pool.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();
		loadAlphabetData();
		setupViews();
		// A pool of one stream for speech played as media; it must be created again here because
		// onPause releases it.
		AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
		soundPool = CompatUtil.createSoundPool(audioAttributes, 1);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, 10));

		// The hardware volume keys then control the music stream, the same stream the seek bar
		// reads and sets.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		try
		{
			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, 3));
		}
		catch (Exception ignored)
		{
		}

		// The tip shows only while QUIZ_ENTERED is false and the count stored under the key
		// derived from lessonKey is below 3, e.g. counts 0, 1 and 2 show it and 3 stops it.
		if (!prefs.getBoolean("QUIZ_ENTERED", false))
		{
			prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
			String key = H_2.i0(lessonKey);
			int displayCount = prefs.getInt(key, 0);

			if (displayCount < 3)
			{
				String flag = H_2.j0(lessonKey, appLanguage);
				String text = H_2.k0(lessonKey, languageCode);

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(key, displayCount + 1);
				// commit writes synchronously, so the raised count is stored before the dialog is
				// built.
				editor.commit();

				View popup = getLayoutInflater().inflate(2131492907, null);
				RelativeLayout quizpopuplayout = popup.findViewById(R.id.quizpopup_layout);
				View flagArea = popup.findViewById(R.id.quizpopup_flagarea);
				TextView tipText = popup.findViewById(R.id.quizpopup_tip);
				View closeButton = popup.findViewById(R.id.popupclose_image);

				if (nightMode)
				{
					quizpopuplayout.setBackgroundResource(2131231018);
					tipText.setBackgroundResource(2131231023);
					tipText.setTextColor(getResources().getColor(2131099770));
				}
				if (largeText)
				{
					tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				}
				// flag and text are resource names; getIdentifier turns them into a drawable id
				// and a string id.
				flagArea.setBackgroundResource(getResources().getIdentifier(flag, "drawable", getPackageName()));
				tipText.setText(getString(getResources().getIdentifier(text, "string", getPackageName())));

				closeButton.requestLayout();
				closeButton.getLayoutParams().height = popupSize;
				closeButton.getLayoutParams().width = popupSize;

				quizDialog = new AlertDialog.Builder(this).create();
				// Not cancelable, so back presses and outside taps leave it open; the close button
				// gets listener code 11, and onPause dismisses it.
				quizDialog.setCancelable(false);
				quizDialog.setView(popup);
				quizDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				quizDialog.getWindow().getAttributes().windowAnimations = 2131887211;
				quizDialog.show();

				closeButton.setOnClickListener(new ViewClickListener(this, 11));
			}
		}

		applyTransition(false);
	}

	/**
	 * Only requests a window without a title; this has to come before setContentView, which runs
	 * later in onResume.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Releases the pool and sets it to null, so playLetterSound and showItemDialog skip it until
	 * onResume makes a new one, and dismisses any showing dialog so none stays attached to the
	 * paused activity.
	 */
	@Override
	public final void onPause()
	{
		if (soundPool != null)
		{
			soundPool.release();
			soundPool = null;
		}
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		if (quizDialog != null && quizDialog.isShowing())
		{
			quizDialog.dismiss();
		}
		super.onPause();
	}
}
