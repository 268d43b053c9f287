/*
 * Receives MM purchase SDK callbacks: init results are only logged, while each billing result code
 * is posted to IAPHandler as the message's what.
 */
package com.elvario.v360;

import android.app.Activity;
import android.util.Log;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {
	private IAPHandler iapHandler;

	public IAPListener(Activity context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onInitFinish(int code) {
		Log.d("IAPListener", "MM 初始化结果：" + code);
	}

	public void onBillingFinish(int code) {
		iapHandler.sendEmptyMessage(code);
	}
}
