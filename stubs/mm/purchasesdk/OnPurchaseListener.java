// Stand-in for MM's purchase SDK: the listener that Purchase answers.
package mm.purchasesdk;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code);
}
