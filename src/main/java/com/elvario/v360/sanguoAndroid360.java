/*
 * Initialises SmsSdk on creation and holds the latest pay result and bill switch in static
 * volatile fields set by the native* methods.
 */
package com.elvario.v360;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class sanguoAndroid360 extends Activity {
	// 游戏引擎（JNI）读取的最近一次结果
	public static volatile Integer payResult;
	/**
	 * Null means no value has been reported yet.
	 */
	public static volatile Integer userBillSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SmsSdk.InitSmsSdk(this);
	}

	public static void nativePayResult(int result) {
		payResult = result;
		Log.d("nativePayResult", "" + result);
	}

	public static void nativeUserBillSwitch(int value) {
		userBillSwitch = value;
		Log.d("nativeUserBillSwitch", "" + value);
	}
}
