// Stand-in for China Telecom's billing SDK: the listener that SMS.checkFee answers.
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName);

	void smsFail(String feeName, int errorCode);

	void smsCancel(String feeName, int errorCode);
}
