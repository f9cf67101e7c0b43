/*
 * Handles clicks on the controls of a VCDemo screen, with one listener per control and an action
 * code picking the branch. Branches toggle reading, translation and demo mode, saving each choice
 * and swapping the toggle's drawable, move between cards, speak or record the current card, and
 * close the demo. Demo mode sets the layout: with demoOff false a single card is shown with
 * navigation buttons, and with it true every card is refreshed into the list views. The next-card
 * branch can also show a romanization tip on the second card while a stored count is below 2.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.H_2;
import com.dalvivel.luvlingualanguages.R;
import com.dalvivel.luvlingualanguages.VCDemo;

public final class DemoClickListener implements View.OnClickListener {
    public final VCDemo demo;
    public final int action;

    public DemoClickListener(VCDemo demo, int action) {
        this.action = action;
        this.demo = demo;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                VCDemo.finishDemo(demo);
                break;
            case 1:
                // Gone, not invisible, so the tip takes up no space once it is closed.
                demo.romanizationTip.setVisibility(View.GONE);
                break;
            case 2:
                demo.onBackPressed();
                break;
            case 3:
                // ^= true flips the flag in place; the new value is what gets saved and what picks
                // the drawable.
                demo.showReading ^= true;
                demo.saveSetting(demo.getString(2131822177), demo.showReading);
                // The background is looked up by name at run time with getIdentifier in this
                // package's drawables; a name with no match gives 0.
                demo.readingToggle.setBackgroundResource(demo.getResources().getIdentifier(H_2.K(demo.showReading), "drawable", demo.getPackageName()));
                // course types show one card unless the demo is off; others refresh every card
                if (demo.courseType.equals("CourseV3") || demo.courseType.equals("CourseV1") || demo.courseType.equals("Easy")) { if (demo.demoOff) { for (int i=0;i<demo.cardCount;i++) demo.updateCard(i); } else { demo.showCard(); } } else { for (int i=0;i<demo.cardCount;i++) demo.updateCard(i); }
                break;
            case 4:
                demo.showTranslation ^= true;
                // Translation is saved under its own resource-string key and uses the same refresh
                // rule as the reading toggle.
                demo.saveSetting(demo.getString(2131822081), demo.showTranslation);
                demo.translationToggle.setBackgroundResource(demo.getResources().getIdentifier(H_2.K(demo.showTranslation), "drawable", demo.getPackageName()));
                if (demo.courseType.equals("CourseV3") || demo.courseType.equals("CourseV1") || demo.courseType.equals("Easy")) { if (demo.demoOff) { for (int i=0;i<demo.cardCount;i++) demo.updateCard(i); } else { demo.showCard(); } } else { for (int i=0;i<demo.cardCount;i++) demo.updateCard(i); }
                break;
            case 5:
                // toggles the demo mode
                demo.saveSetting("DEMO_OFF", demo.demoOff ^= true);
                demo.demoToggle.setBackgroundResource(demo.getResources().getIdentifier(H_2.K(!demo.demoOff), "drawable", demo.getPackageName()));
                // Demo on: the current card is drawn, then card mode, its frame, the navigation
                // bar and the four card buttons are shown.
                if (!demo.demoOff) {
                    demo.showCard();
                    demo.showCardMode();
                    demo.cardFrame.setVisibility(View.VISIBLE);
                    demo.navigationBar.setVisibility(View.VISIBLE);
                    demo.prevButton.setVisibility(View.VISIBLE);
                    demo.speakButton.setVisibility(View.VISIBLE);
                    demo.recordButton.setVisibility(View.VISIBLE);
                    demo.nextButton.setVisibility(View.VISIBLE);
                } else {
                    // Demo off: card mode is hidden and each card refreshed before list mode is
                    // shown; the view arrays must hold at least cardCount entries for the loops
                    // that follow.
                    demo.hideCardMode();
                    for (int i=0;i<demo.cardCount;i++) { demo.updateCard(i); }
                    demo.showListMode();
                    for (int i=0;i<demo.cardCount;i++) { demo.listContainer.setVisibility(View.VISIBLE);  demo.wordViews[i].setVisibility(View.VISIBLE); demo.readingViews[i].setVisibility(View.VISIBLE); demo.translationViews[i].setVisibility(View.VISIBLE); demo.sentenceViews[i].setVisibility(View.VISIBLE); demo.imageViews[i].setVisibility(View.VISIBLE); }
                }
                break;
            case 6:
                // previous card
                if (demo.currentCard > 0) { demo.currentCard--; demo.showCard(); }
                break;
            case 7:
                // Speaking and recording act on currentCard as it stands and do not move it.
                VCDemo.speakCard(demo, demo.currentCard);
                break;
            case 8:
                VCDemo.recordCard(demo, demo.currentCard);
                break;
            default:
                // next card, ignoring clicks within 200 ms of the last one
                long now = SystemClock.elapsedRealtime();
                if (demo.lastNextClickTime == 0 || now - demo.lastNextClickTime > 200) {
                    demo.lastNextClickTime = now;
                // Before the last card, a click advances and may show the tip, but only with
                // showRomanizationTip set and tipMode 0; on the last card it instead disables the
                // six controls so later clicks do nothing, then finishes the demo.
                if (demo.currentCard < demo.cardCount-1) { demo.currentCard++; demo.showCard(); if (demo.showRomanizationTip) { if (demo.tipMode == 0) {
                    // The tip appears on reaching card 1, the second card, and is hidden again on
                    // reaching the last card.
                    if (demo.currentCard == 1) {
                        if (demo.romTipCount < 2) {
                            // Alpha 0 before VISIBLE lets the tip fade in over 500 ms; its text is
                            // a string resource whose name is a fixed prefix plus languageCode.
                            demo.romanizationTip.setAlpha(0.0f); demo.romanizationTip.setVisibility(View.VISIBLE);
                            ((TextView)demo.romanizationTip.findViewById(R.id.txtRomMsg)).setText(demo.getString(demo.getResources().getIdentifier("is_tf_"+demo.languageCode,"string",demo.getPackageName())));
                            ImageView closeButton = demo.romanizationTip.findViewById(R.id.btnClose); demo.romanizationTip.bringToFront(); demo.romanizationTip.animate().alpha(1f).setDuration(500).setListener(null);
                            // The close button gets action 1 of this class, which hides the tip
                            // with GONE.
                            closeButton.setOnClickListener(new DemoClickListener(demo, 1));
                            // The new count is the stored ROM_CT value plus one, written back with
                            // commit(), which saves before returning.
                            demo.romTipCount = demo.prefs.getInt("ROM_CT", 0) + 1; demo.prefs = demo.getSharedPreferences("prefs_string", Context.MODE_PRIVATE); SharedPreferences.Editor editor = demo.prefs.edit(); editor.putInt("ROM_CT", demo.romTipCount); editor.commit();
                        }
                    } else if (demo.currentCard == demo.cardCount-1) { demo.romanizationTip.setVisibility(View.GONE); }
                }}}
                else if (demo.currentCard == demo.cardCount-1) { demo.nextButton.setEnabled(false); demo.prevButton.setEnabled(false); demo.speakButton.setEnabled(false); demo.recordButton.setEnabled(false); demo.translationToggle.setEnabled(false); demo.demoToggle.setEnabled(false); VCDemo.finishDemo(demo); }
                }
                break;
        }
    }
}
