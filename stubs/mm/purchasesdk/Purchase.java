// Stand-in for MM's purchase SDK: no dialog, no network; every order fails unless a test sets paid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int ORDER_OK = 0;
	public static final int ORDER_FAIL = 1;
	public static boolean paid = false;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(ORDER_OK);
	}

	public void order(Context context, String payCode, int count, boolean repeated, OnPurchaseListener listener) {
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_FAIL);
	}
}
