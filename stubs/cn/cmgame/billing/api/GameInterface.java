// Stand-in for China Mobile's billing SDK: no dialog, no SMS; every bill fails unless a test sets paid.
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameInterface {
	public static boolean paid = false;

	public interface BillingCallback {
		void onBillingFail(String billingIndex);

		void onBillingSuccess(String billingIndex);

		void onUserOperCancel(String billingIndex);
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			BillingCallback callback) {
		if (paid) {
			callback.onBillingSuccess(billingIndex);
		} else {
			callback.onBillingFail(billingIndex);
		}
	}
}
