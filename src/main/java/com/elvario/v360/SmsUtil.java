/*
 * Classifies the SIM's carrier from the subscriber IMSI prefix for callers that need an operator
 * number.
 */
package com.elvario.v360;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SmsUtil {
	// 按 IMSI 前缀判断运营商：1 移动，2 联通，3 电信，0 未知
	public static int getMobileType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		// A null IMSI (no SIM) maps to unknown before any startsWith call can throw.
		if (imsi == null) {
			return 0;
		} else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
			return 1;
		} else if (imsi.startsWith("46001")) {
			return 2;
		} else if (imsi.startsWith("46003")) {
			return 3;
		}
		// Any other prefix, such as 46007, is also unknown.
		return 0;
	}
}
