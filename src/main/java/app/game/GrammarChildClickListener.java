/*
 * Handles taps on lessons in the grammar menu's expandable list and launches the matching quiz
 * screen. A tap goes ahead only if the menu is unlocked or the child position is below 8.
 * Otherwise the device is checked for a connection: online, customer info is requested from the
 * purchase service; offline, a localized toast is shown. A tap that goes ahead also passes an
 * install check, bumps a launch counter kept in shared preferences, and then picks the quiz
 * activity from the learning language and group position. Every path returns false.
 */
package app.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import billing.CustomerInfoListener;
import com.dalvivel.luvlingualanguages.VCGrammarQuiz;
import com.dalvivel.luvlingualanguages.VCMenuGrammarExp;
import com.dalvivel.luvlingualanguages.XQuizGrammarAdj;
import com.dalvivel.luvlingualanguages.XQuizGrammarJA;
import com.dalvivel.luvlingualanguages.XQuizGrammarPVerbs;
import com.dalvivel.luvlingualanguages.XQuizGrammarVerbs;
import com.dalvivel.luvlingualanguages.XQuizPhrase;
import com.revenuecat.purchases.Purchases;
import net.Connectivity;

public final class GrammarChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * The grammar menu whose fields decide each tap: the unlocked flag, launch counter,
     * preferences, language codes and lesson key. It also starts the quizzes.
     */
    public final VCMenuGrammarExp menuActivity;

    public GrammarChildClickListener(VCMenuGrammarExp menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Intent intent;
        String grammarType;
        String installer;
        Intent intent2;
        VCMenuGrammarExp menu = this.menuActivity;
        // Children 0–7 are open to everyone; from 8 on, the unlocked flag is required. Example:
        // child 9 with unlocked false goes to the connection and purchase branch below.
        if (menu.unlocked || childPosition < 8) {
            String model = Build.MODEL;
            String device = Build.DEVICE;
            // Emulators, sideloaded and debuggable builds only get a limited number of launches
            if ((!model.equals("virtual") && !model.equals("virtual machine") && !model.equals("generic") && !model.equals("sdk") && !device.equals("virtual") && !device.equals("virtual machine") && !device.equals("generic") && !device.equals("sdk") && (installer = menu.getPackageManager().getInstallerPackageName(menu.getPackageName())) != null && installer.startsWith("com.android.vending") && (menu.getApplicationInfo().flags & 2) == 0) || menu.checkCount < 6) {
                // The launch goes ahead on a device whose model and device names match none of the
                // four listed values, whose installer name starts with com.android.vending and
                // whose FLAG_DEBUGGABLE bit (value 2) is clear. Any other install goes ahead only
                // while checkCount is below 6, which gives it six launches. If neither holds,
                // nothing happens and the method falls through to return false.
                menu.checkCount++;
                SharedPreferences.Editor editor = menu.prefs.edit();
                editor.putInt("CHECK_COUNT_G", menu.checkCount);
                // Writes the new count under CHECK_COUNT_G. commit is synchronous, so the stored
                // value matches the in-memory count before any quiz starts.
                editor.commit();
                // For Japanese, group 0 opens the general grammar quiz and group 1 opens the
                // Japanese quiz tagged ja_grammar. Any other group returns after the counter was
                // already bumped.
                if (menu.learnLanguage.equals("ja")) {
                    if (groupPosition == 0) {
                        intent = new Intent(menu, (Class<?>) VCGrammarQuiz.class);
                        intent.putExtra(menu.lessonKey, childPosition);
                    } else {
                        if (groupPosition != 1) {
                            return false;
                        }
                        intent = new Intent(menu, (Class<?>) XQuizGrammarJA.class);
                        intent.putExtra(menu.lessonKey, childPosition);
                        intent.putExtra("GRAMMAR_TYPE", "ja_grammar");
                    }
                    menu.startActivity(intent);
                } else {
                    // Only "en" gets past this test; Korean and every other language return here
                    // without opening a quiz.
                    if (menu.learnLanguage.equals("ko") || !menu.learnLanguage.equals("en")) {
                        return false;
                    }
                    // For English, group 0 opens the general quiz keyed by lessonKey. Groups 1–6
                    // put the child position under a string-resource key and add a GRAMMAR_TYPE
                    // tag. Groups 2–4 share the verb quiz and differ only in the tag: simp_pres,
                    // simp_past or pres_cont.
                    if (groupPosition == 0) {
                        intent = new Intent(menu, (Class<?>) VCGrammarQuiz.class);
                        intent.putExtra(menu.lessonKey, childPosition);
                        menu.startActivity(intent);
                    } else {
                        if (groupPosition == 1) {
                            intent2 = new Intent(menu, (Class<?>) XQuizGrammarAdj.class);
                            intent2.putExtra(menu.getString(2131822117), childPosition);
                            grammarType = "adjectives";
                        } else if (groupPosition == 2) {
                            intent2 = new Intent(menu, (Class<?>) XQuizGrammarVerbs.class);
                            intent2.putExtra(menu.getString(2131822117), childPosition);
                            grammarType = "simp_pres";
                        } else if (groupPosition == 3) {
                            intent2 = new Intent(menu, (Class<?>) XQuizGrammarVerbs.class);
                            intent2.putExtra(menu.getString(2131822117), childPosition);
                            grammarType = "simp_past";
                        } else if (groupPosition == 4) {
                            intent2 = new Intent(menu, (Class<?>) XQuizGrammarVerbs.class);
                            intent2.putExtra(menu.getString(2131822117), childPosition);
                            grammarType = "pres_cont";
                        } else if (groupPosition == 5) {
                            intent2 = new Intent(menu, (Class<?>) XQuizGrammarPVerbs.class);
                            intent2.putExtra(menu.getString(2131822117), childPosition);
                            grammarType = "phrasal_verbs";
                        } else {
                            // Groups above 6 launch nothing.
                            if (groupPosition != 6) {
                                return false;
                            }
                            // Before the phrase quiz opens, two preference entries are committed:
                            // one holding the text XQuizPhrase and one holding a string-resource
                            // value.
                            SharedPreferences.Editor editor2 = menu.prefs.edit();
                            editor2.putString(menu.getString(2131821910), "XQuizPhrase");
                            editor2.putString(menu.getString(2131821911), menu.getString(2131822165));
                            editor2.commit();
                            intent2 = new Intent(menu, (Class<?>) XQuizPhrase.class);
                            intent2.putExtra(menu.getString(2131822117), childPosition);
                            grammarType = "phrase_quiz";
                        }
                        intent2.putExtra("GRAMMAR_TYPE", grammarType);
                        menu.startActivity(intent2);
                    }
                }
                // Reached only after a startActivity call, because every other branch returns
                // earlier.
                menu.onQuizStarted(true);
                return false;
            }
        } else {
            // Locked lesson while online: customer info is fetched asynchronously and the
            // listener, built with code 10 and the menu, handles the reply. The tap returns at
            // once.
            if (Connectivity.isConnected(menu)) {
                Purchases.getSharedInstance().getCustomerInfo(new CustomerInfoListener(10, menu));
                return false;
            }
            // Offline: the message resource name is is_con_int_ plus the interface language code,
            // e.g. is_con_int_en, and 1 is Toast.LENGTH_LONG. If no such resource exists,
            // getIdentifier gives 0 and getString throws.
            Toast.makeText(menu.getApplicationContext(), menu.getString(menu.getResources().getIdentifier("is_con_int_" + menu.interfaceLanguage, "string", menu.getPackageName())), 1).show();
        }
        return false;
    }
}
