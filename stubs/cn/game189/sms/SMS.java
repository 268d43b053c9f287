// Stand-in for China Telecom's billing SDK: no dialog, no SMS; every fee fails unless a test sets paid.
package cn.game189.sms;

import android.app.Activity;

public class SMS {
	public static boolean paid = false;

	public static boolean checkFee(String feeName, Activity activity, SMSListener listener, String feeCode,
			String confirmText, String okText, boolean repeated) {
		if (paid) {
			listener.smsOK(feeName);
		} else {
			listener.smsFail(feeName, 1);
		}
		return paid;
	}
}
