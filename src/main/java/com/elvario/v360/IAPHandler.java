/*
 * Relays MM purchase result codes to SmsSdk on the activity's main thread.
 */
package com.elvario.v360;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.Purchase;

public class IAPHandler extends Handler {
	public IAPHandler(Activity context) {
		super(context.getMainLooper());
	}

	// MM 订购结果（msg.what 为返回码）交给 SmsSdk
	public void handleMessage(Message msg) {
		SmsSdk sdk = SmsSdk.getInstance();
		// Every code but ORDER_OK counts as a failure, reported against the SDK's current PayId.
		sdk.myCallBackResult(msg.what == Purchase.ORDER_OK ? SmsSdk.paySucces : SmsSdk.payFail, sdk.PayId);
	}
}
