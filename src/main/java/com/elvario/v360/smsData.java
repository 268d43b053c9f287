/*
 * Keeps the server's raw reply text in a single eagerly created instance shared across the
 * process.
 */
package com.elvario.v360;

public class smsData {
	private static final smsData instance = new smsData();
	private String smsMesg; // 后台返回的短代数据

	public static smsData getInstance() {
		return instance;
	}

	public String getSmsMesg() {
		return smsMesg;
	}

	public void setSmsMesg(String smsMesg) {
		this.smsMesg = smsMesg;
	}
}
