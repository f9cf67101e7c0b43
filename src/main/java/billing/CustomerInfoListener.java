/*
 * Receives the answer to a customer info request made by the activity it holds. The code picks
 * which screen acts on an active entitlement, and the activity's class must match that code, since
 * each branch casts to it.
 */
package billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import app.game.WordGuessRunnable;

import com.dalvivel.luvlingualanguages.VCChooseImage;
import com.dalvivel.luvlingualanguages.VCMenuAlphabet;
import com.dalvivel.luvlingualanguages.VCMenuGrammar;
import com.dalvivel.luvlingualanguages.VCMenuGrammarExp;
import com.dalvivel.luvlingualanguages.VCWordGuess;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

/**
 * The purchase check's answer. Paid: prefs "DALVIVEL" and the gated thing opens (5 the alphabet
 * quiz, 9 and 10 the grammar menus, 12 the word-guess level); unpaid: nothing opens; error: the
 * no-connection toast.
 */
public final class CustomerInfoListener implements ReceiveCustomerInfoCallback {
	public final int code;
	public final Activity activity;

	public CustomerInfoListener(int code, Activity activity) {
		this.code = code;
		this.activity = activity;
	}

	@Override
	public void onReceived(CustomerInfo customerInfo) {
		// Without an active entitlement nothing is stored, opened or shown.
		if (!customerInfo.hasActiveEntitlement()) {
			return;
		}
		// commit writes the flag synchronously, before any gated screen opens.
		activity.getSharedPreferences("prefs_string", 0).edit().putBoolean("DALVIVEL", true).commit();
		switch (code) {
			case 5:
				VCMenuAlphabet alphabet = (VCMenuAlphabet) activity;
				alphabet.setQuizEntered(true);
				alphabet.startActivity(new Intent(alphabet, VCChooseImage.class));
				alphabet.applyTransition(true);
				break;
			case 9:
				((VCMenuGrammar) activity).isPremium = true;
				activity.recreate();
				break;
			case 10:
				((VCMenuGrammarExp) activity).unlocked = true;
				break;
			// Any code other than 5, 9 and 10 is treated as the word guess case.
			default:
				VCWordGuess guess = (VCWordGuess) activity;
				guess.premium = true;
				// The word guess task with code 2 runs after 600 ms on a Handler bound to the
				// calling thread's looper.
				new Handler().postDelayed(new WordGuessRunnable(guess, 2), 600);
				break;
		}
	}

	@Override
	public void onError(PurchasesError error) {
		String language = activity.getSharedPreferences("prefs_string", 0).getString(activity.getString(com.dalvivel.luvlingualanguages.R.string.short_language), "en");
		// The resource name is "is_con_int_" plus the stored short language, "en" if none is
		// stored; for example "fr" gives is_con_int_fr. A name with no such string gives id 0,
		// which getString rejects.
		int id = activity.getResources().getIdentifier("is_con_int_" + language, "string", activity.getPackageName());
		Toast.makeText(activity.getApplicationContext(), activity.getString(id), Toast.LENGTH_LONG).show();
	}
}
