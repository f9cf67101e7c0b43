// Stand-in for the RevenueCat billing SDK, which is a billing service and is not rebuilt here.
// It answers unpaid; only a test's own call to setEntitledForTest changes that.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

public class Purchases {
	private static final Purchases instance = new Purchases();
	private static boolean entitled;
	private static PurchasesError error;

	/**
	 * Always returns an instance here; RevenueCat throws when configure was never called.
	 */
	public static Purchases getSharedInstance() {
		return instance;
	}

	/** For tests only: the answer that later calls give. */
	public static void setEntitledForTest(boolean paid, PurchasesError failure) {
		entitled = paid;
		error = failure;
	}

	/** Answers on the main thread, later, as the real service does. */
	public void getCustomerInfo(final ReceiveCustomerInfoCallback callback) {
		final boolean paid = entitled;
		final PurchasesError failure = error;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure != null) {
					callback.onError(failure);
				} else {
					callback.onReceived(new CustomerInfo(paid));
				}
			}
		});
	}
}
