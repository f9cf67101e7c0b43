/*
 * Lists grammar lessons and opens the chosen lesson's quiz. On each resume, loadData picks the
 * score key and title array from languageCode and uiLanguage, runs the stored score string through
 * AppUtil.shuffledOrder, saves the result and builds entries; setupViews then binds them in a
 * GrammarAdapter. onItemClick saves the first visible row and may swap the index for a random
 * early lesson. It then opens a quiz activity, or, when the stored "DALVIVEL" flag is false and
 * the index is past a per-language limit, calls checkPremium instead.
 */
package com.dalvivel.luvlingualanguages;

import util.AppUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.game.ActivityTransitions;
import app.game.GameEntry;
import ui.GrammarAdapter;

import com.revenuecat.purchases.Purchases;

import data.DataLoader;

import billing.CustomerInfoListener;

import java.util.ArrayList;
import java.util.Random;

import net.Connectivity;

public class VCMenuGrammar extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
  /**
   * Used as the getSharedPreferences mode, loop start, divider height and default scroll position.
   */
  public static final int zero = 0;

  public SharedPreferences prefs;
  public RelativeLayout rootLayout;
  public ListView listView;
  public String uiLanguage;
  public String languageCode;
  public String title;
  public String[] titles;
  public String scoreKey;
  public String menuKey;
  public String extraKey;
  public boolean useDarkTheme;
  public boolean useLargeText;
  public boolean isPremium;
  public int savedPosition;
  public ArrayList<GameEntry> grammarItems;

  @Override
  public final void onCreate(Bundle b) {
    super.onCreate(b);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  /**
   * Joins with commas and no trailing comma: ["3","1","2"] is stored as "3,1,2", and an empty list
   * stores "".
   */
  public final void saveScores(ArrayList<String> scores) {
    String result = "";

    for (int i = zero; i < scores.size(); i++) {
      result += scores.get(i);
      if (i != scores.size() - 1) result += ",";
    }

    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(scoreKey, result);
    editor.commit();
  }

  public final void loadData() {
    extraKey = getString(R.string.c);
    // This comes from a string resource, not from preferences. It selects the score key, the title
    // arrays and the quiz activity, while uiLanguage only picks translated titles and messages.
    languageCode = getString(R.string.languaged);

    if (languageCode.equals("ja")) {
      scoreKey = getString(R.string.p_games_grammar);
    } else {
      scoreKey = getString(R.string.n_games_grammar);
    }

    prefs = getSharedPreferences("prefs_string", zero);
    uiLanguage = prefs.getString(getString(R.string.short_language), "en");
    useLargeText = prefs.getBoolean(getString(R.string.large_text), false);
    menuKey = prefs.getString(getString(R.string.sound2), "gq1");
    isPremium = prefs.getBoolean("DALVIVEL", false);
    useDarkTheme = prefs.getBoolean(getString(R.string.used_toggle_it), false);
    title = DataLoader.loadTitle(this, prefs.getString(getString(R.string.game), "Grammar"), uiLanguage);
    // Lower-case prefix, so these keys are separate from the "MENU_POS_" keys used by
    // VCMenuGameV3.
    savedPosition = prefs.getInt("menu_pos_" + menuKey, zero);

    String storedScores = prefs.getString(scoreKey, "0");
    ArrayList<String> shuffledOrder;

    if (languageCode.equals("ja")) {
      // For "ja" lessons, only these UI languages have their own title array; any other falls back
      // to English.
      if (uiLanguage.equals("de") || uiLanguage.equals("es") || uiLanguage.equals("fr") || uiLanguage.equals("in") || uiLanguage.equals("ko") || uiLanguage.equals("pl") || uiLanguage.equals("pt") || uiLanguage.equals("ru") || uiLanguage.equals("vi")) {
        titles = getResources().getStringArray(getResources().getIdentifier("grammar_titles_" + uiLanguage, "array", getPackageName()));
      } else {
        titles = getResources().getStringArray(getResources().getIdentifier("grammar_titles_en", "array", getPackageName()));
      }

      // The order is saved before entries are built, so the stored string matches the list shown.
      shuffledOrder = AppUtil.shuffledOrder(titles.length, storedScores);
      saveScores(shuffledOrder);
      grammarItems = GameEntry.buildEntries(titles, shuffledOrder);
    } else {
      // Thai and Vietnamese use one title array whatever the UI language.
      if (languageCode.equals("th") || languageCode.equals("vi")) {
        titles = getResources().getStringArray(getResources().getIdentifier("grammar_titles", "array", getPackageName()));
      } else {
        if (uiLanguage.equals("ko") || uiLanguage.equals("ja") || uiLanguage.equals("chs") || uiLanguage.equals("cht") || uiLanguage.equals("es") || uiLanguage.equals("fr") || uiLanguage.equals("ru") || uiLanguage.equals("pt") || uiLanguage.equals("it") || uiLanguage.equals("de") || uiLanguage.equals("th") || uiLanguage.equals("vi") || uiLanguage.equals("in") || uiLanguage.equals("tr") || uiLanguage.equals("pl")) {
          titles = getResources().getStringArray(getResources().getIdentifier("g_titles_" + uiLanguage, "array", getPackageName()));
        } else {
          titles = getResources().getStringArray(getResources().getIdentifier("g_titles_en", "array", getPackageName()));
        }
      }

      shuffledOrder = AppUtil.shuffledOrder(titles.length, storedScores);
      saveScores(shuffledOrder);
      grammarItems = GameEntry.buildEntries(titles, shuffledOrder);
    }
  }

  public final void setupViews() {
    // For example, 1080 px gives 108, used as the title height and the size of the square
    // question-mark view.
    final int cellSize = getResources().getDisplayMetrics().widthPixels / 10;
    setContentView(R.layout.menu_list_grammar);
    rootLayout = findViewById(R.id.main_layout);
    ImageView backBtn = findViewById(R.id.back);
    ImageView settingsBtn = findViewById(R.id.settings);
    TextView titleText = findViewById(R.id.titleop);
    TextView qMark = findViewById(R.id.qmark);

    if (useDarkTheme) {
      getWindow().setNavigationBarColor(getResources().getColor(R.color.darker_screen));
      getWindow().setStatusBarColor(getResources().getColor(R.color.darker_screen));
      rootLayout.setBackgroundColor(getResources().getColor(R.color.darker_screen));
    } else {
      getWindow().setNavigationBarColor(getResources().getColor(R.color.full_transparent));
      getWindow().setStatusBarColor(getResources().getColor(R.color.full_transparent));
      rootLayout.setBackgroundColor(getResources().getColor(R.color.lighter_screen));
    }

    titleText.requestLayout();
    titleText.getLayoutParams().height = cellSize;
    qMark.requestLayout();
    qMark.getLayoutParams().height = cellSize;
    qMark.getLayoutParams().width = cellSize;
    titleText.setText(title);
    listView = findViewById(R.id.list);
    listView.setDividerHeight(zero);
    // Both calls together remove the row separators.
    listView.setDivider(null);

    GrammarAdapter grammarAdapter = new GrammarAdapter();
    grammarAdapter.activity = this;
    grammarAdapter.items = grammarItems;
    grammarAdapter.premium = isPremium;
    grammarAdapter.largeText = useLargeText;
    grammarAdapter.languageCode = languageCode;
    listView.setAdapter(grammarAdapter);

    listView.setOnItemClickListener(this);
    backBtn.setOnClickListener(this);
    settingsBtn.setOnClickListener(this);
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
    Intent intent;

    if (!languageCode.equals("ja")) {
      // In restricted mode a random one of the first lessons is opened instead
      if ((AppUtil.isRestricted() || !Connectivity.isConnected(this) || AppUtil.isBlocked(this)) && index > 11) {
        // nextInt(12) yields 0 to 11, which is always under the limit of 12 that is checked below
        // for most languages.
        index = new Random().nextInt(12);
      }

      // The scroll position is saved before any limit check, so the list reopens at the same place
      // even when checkPremium stops the launch.
      int visibleFirst = listView.getFirstVisiblePosition();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt("menu_pos_" + menuKey, visibleFirst);
      editor.commit();

      if (!languageCode.equals("th") && !languageCode.equals("vi")) {
        // A non-premium tap at index 12 or higher calls checkPremium. For "es", indexes above 61
        // skip the check: index 70 gives (false || false), which is false, so the quiz opens.
        if (!isPremium && index >= 12 && (!languageCode.equals("es") || index <= 61)) {
          checkPremium();
          return;
        }

        intent = new Intent(this, VCGrammarQuiz.class);
        intent.putExtra(extraKey, index);
      } else {
        // Thai and Vietnamese allow only indexes 0 to 5 and open XGrammarPlain.
        if (!isPremium && index >= 6) {
          checkPremium();
          return;
        }

        intent = new Intent(this, XGrammarPlain.class);
        intent.putExtra(extraKey, index);
      }
    } else {
      if ((AppUtil.isRestricted() || !Connectivity.isConnected(this) || AppUtil.isBlocked(this)) && index > 10) {
        // Japanese gets random 0 to 9 and then a limit of 5 below.
        index = new Random().nextInt(10);
      }

      int visibleFirst = listView.getFirstVisiblePosition();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt("menu_pos_" + menuKey, visibleFirst);
      editor.commit();

      if (!isPremium && index >= 5) {
        checkPremium();
        return;
      }

      intent = new Intent(this, XQuizGrammarJA.class);
      intent.putExtra(extraKey, index);
      // Marks the quiz as Japanese grammar for XQuizGrammarJA.
      intent.putExtra("GRAMMAR_TYPE", "ja_grammar");
    }

    startActivity(intent);
    applyTransition(true);
  }

  public final void checkPremium() {
    if (Connectivity.isConnected(this)) {
      // The purchase check runs only when online; CustomerInfoListener handles the result.
      // Offline, the message is a string resource named by uiLanguage.
      Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(9, this));
    } else {
      Toast.makeText(getApplicationContext(), getString(getResources().getIdentifier("is_con_int_" + uiLanguage, "string", getPackageName())), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Same API 34 split as VCMenuGameV3: entering overrides the animation below it, and returning
   * uses ActivityTransitions from it upward.
   */
  public final void applyTransition(boolean isEnter) {
    if (isEnter) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overridePendingTransition(R.anim.start_dark_exit, R.anim.start_dark_enter);
      }
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ActivityTransitions.enterTransition(this);
      }
    }
  }

  @Override
  public final void onBackPressed() {
    super.onBackPressed();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      ActivityTransitions.backTransition(this);
    } else {
      overridePendingTransition(R.anim.start_end_dark_enter, R.anim.start_end_dark_exit);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    loadData();
    // loadData must run first because the adapter takes grammarItems; setSelection needs the list
    // view that setupViews creates.
    setupViews();

    if (savedPosition > 0) {
      listView.setSelection(savedPosition);
    }

    applyTransition(false);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.back) {
      onBackPressed();
    } else if (id == R.id.settings) {
      // Settings opens on top; on return, onResume reloads preferences and rebuilds the list.
      Intent intent = new Intent(this, VCSettings.class);
      startActivity(intent);
      applyTransition(true);
    }
  }
}
