// Stand-in for China Unicom's billing SDK: no dialog, no SMS; every bill fails (result 2) unless a test sets paid (result 1).
package com.multimode_billing_sms.ui;

import android.app.Activity;

public class MultiModePay {
	public static boolean paid = false;
	private static final MultiModePay instance = new MultiModePay();

	public interface SMSCallBack {
		void ButtonCLick(int flag);

		void SmsResult(int result, String desc);
	}

	public static MultiModePay getInstance() {
		return instance;
	}

	public void setEnableSend(boolean enable) {
	}

	public void sms(Activity activity, String cpName, String cpPhone, String gameName, String feeName,
			String price, String feeCode, SMSCallBack callBack) {
		callBack.SmsResult(paid ? 1 : 2, feeName);
	}

	public void DismissProgressDialog() {
	}
}
