/*
 * Wraps several carrier SMS billing SDKs behind one entry point for the game. InitSmsSdk builds
 * the singleton, and init reads device identifiers into static fields, posts them to the backend,
 * settles operatorId and initializes the SDK for operator 1 or 4. sendSms stores PayId, sets the
 * _isSend guard and posts a message to the Handler h, which calls the SDK for the current
 * operatorId. Each SDK callback ends in myCallBackResult, which clears the guard, reports to
 * native code through sanguoAndroid360 and posts the outcome to the backend. All HTTP traffic goes
 * through sendGameInfo, mostly on background threads; the ICCID lookup in init and the report in
 * postDoneBillData block their caller.
 */
package com.elvario.v360;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.multimode_billing_sms.ui.MultiModePay;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;

import mm.purchasesdk.Purchase;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsSdk {
	//短代数据
	// smsDxData 各列下标
	public static final int smsDxData_name = 0;
	/**
	 * Column indexes into each smsDxData row, read by the sdk_DX branch of h; the type column is
	 * compared with "0" to build the last checkFee argument.
	 */
	public static final int smsDxData_code = 1;
	public static final int smsDxData_mes1 = 2;
	public static final int smsDxData_mes2 = 3;
	public static final int smsDxData_type = 4;
		
		
	/**
	 * Result codes given to myCallBackResult; there is no code 2, and fail and cancel are both
	 * reported as -1.
	 */
	public static final int paySucces = 0;
	public static final int payFail = 1;
	public static final int payCancel = 3;
	/**
	 * productId and channelId go into the clientInfo object of every backend request built here.
	 */
	private String productId = "1001";
	private String channelId = "14000019";
	/**
	 * Chooses the sendSms branch: 1, 2, 3 and 4 each have a case, and any other value takes the
	 * same path as 1.
	 */
	private int operatorId = 1;
	/**
	 * Message.what codes that tell the Handler h which SDK to call.
	 */
	private static final int sdk_YD = 10001;
	private static final int sdk_LT = 10002;
	private static final int sdk_DX = 10004;
	private static final int sdk_MM = 10009;
	private static final int result = 10003;

	
	/**
	 * Static device data filled by init and copied into every mobileInfo object; each may be null
	 * if TelephonyManager returns null, except imsi, which init turns into "".
	 */
	public static String ICCID;
	public static String telephoneNumber; // 手机号码
	/**
	 * Set by init to the start time formatted as yyyyMMddhhmmss.
	 */
	public static String seqnume; // sdk短信传递内容
	public static String imsi;// 手机标志码
	public static String imei;
	public static String sysversion; // 获得手机系统版本
	public static String mobType; // 获得手机型号
	public static String smscenter;// 短信中心
	/**
	 * "1" when Wi-Fi is connected, "2", "3" or "4" by IMSI prefix, "101" otherwise.
	 */
	public static String netMode; // 网络类型

	// 移动短代
	public static final String[] smsYdData = new String[] { "000", "001", "002",
			"003", "004", "005", "006", "007" ,"008","009","010","011","012"};

	// 联通短代
	public static final String smsLtData[][] = {
			{ "激活游戏送大礼", "4.0", "130802008016" },
			{ "财源滚滚爽到爆", "2.0", "130802008017" },
			{ "钜惠礼包助您升级", "2.0", "130802008018" },
			{ "激活名将强势入队", "2.0", "130802008019" },
			{ "打折出售每日特惠", "2.0", "130802008020" },
			{ "上古珍宝手到擒来", "2.0", "130802008021" },
			{ "原地复活轻松过关", "2.0", "130802008022" }, };

	// 电信短代
	public static String[][] smsDxData = { 
			
			{ "关卡激活",
					"0411C1108711022216976711022216907801MC099584000000000000000000000000",
					"关卡激活,信息费4元,通过短信代收，4元/条(不含通信费),是否确认购买?",
					"发送成功!已成功激活!", "1" },
					
			{ "购买金钱", "0211C1108711022216976711022216907901MC099584000000000000000000000000",
					"购买金钱,信息费2元,通过短信代收，2元/条(不含通信费),是否确认购买?",
					"发送成功！20000金钱已获得。", "0" },
			
		    { "购买特惠大礼包", "0211C1108711022216976711022216908001MC099584000000000000000000000000",
			   "购买特惠大礼包,信息费2元,通过短信代收，2元/条(不含通信费),是否确认购买?",
			   "发送成功！特惠大礼包已获得！", "0" },	   
			   
			{ "激活武将", "0211C1108711022216976711022216908101MC099584000000000000000000000000",
					"激活武将,信息费2元,通过短信代收，2元/条(不含通信费),是否确认购买?",
					"发送成功！所选武将已激活！", "0" },
						
			{ "购买每日特惠礼包", "0211C1108711022216976711022216908201MC099584000000000000000000000000",
					   "购买每日特惠礼包,信息费2元,通过短信代收，2元/条(不含通信费),是否确认购买?",
					   "发送成功!", "0" }, 		   
			{ "购买珍宝", "0211C1108711022216976711022216908301MC099584000000000000000000000000",
						   "购买珍宝,信息费2元,通过短信代收，2元/条(不含通信费),是否确认购买?",
						   "发送成功！所选珍宝已获得！", "0" }, 				   
			{ "原地复活", "0211C1108711022216976711022216908401MC099584000000000000000000000000",
							"原地复活,信息费2元,通过短信代收，2元/条(不含通信费),是否确认购买?",
							"发送成功！原地复活已购买，并赠送5000金钱", "0" }, 
							

	};
	public Activity get_active() {
		return _active;
	}

	public void set_active(Activity _active) {
		this._active = _active;
	}

	public int getOperatorId() {
		return operatorId;
	}

	/**
	 * sendSms reads this on every call, so a later set redirects payments, but init is the only
	 * place that initializes the SDK for operators 1 and 4.
	 */
	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	/**
	 * Must run before sendSms or sendUserData, since it fills the static device fields and sets up
	 * the SDKs those calls rely on.
	 */
	public void init(Activity _active) {
		set_active(_active);
		TelephonyManager mTelephonyMgr = (TelephonyManager) _active.getSystemService(Context.TELEPHONY_SERVICE);

		telephoneNumber = mTelephonyMgr.getLine1Number(); 
		mobType = Build.MODEL; 
		sysversion = Build.VERSION.RELEASE; 
		imsi = mTelephonyMgr.getSubscriberId(); 
		imei = mTelephonyMgr.getDeviceId();
		ICCID = mTelephonyMgr.getSimSerialNumber();// SIM卡序列号
		// 获得网络类型
		ConnectivityManager connManager = (ConnectivityManager) _active.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Turning a null IMSI into "" lets the startsWith checks below run without a null check.
		imsi = imsi == null ? "" : imsi;
		// Wi-Fi wins over the IMSI checks; for example, an IMSI beginning 46001 with Wi-Fi off
		// gives "3".
		if (mWifi.isConnected()) {
			netMode = "1"; // wifi数据传输
		} else if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
			netMode = "2"; // 移动2G数据传输
		} else if (imsi.startsWith("46001")) {
			netMode = "3"; // 联通3G数据传输
		} else if (imsi.startsWith("46003")) {
			netMode = "4"; // 电信3G数据传输
		} else {
			netMode = "101"; // 未知传输
		}

		// A fixed value, not read from the device, sent as smsCenter in every request.
		smscenter = "000000";

		SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddhhmmss");
		seqnume = format2.format(new Date(System.currentTimeMillis()));
		// Replaces any value set earlier through setOperatorId; the ICCID lookup below can still
		// change it to 4.
		operatorId = SmsUtil.getMobileType(_active);
		Log.d("operatorId", "<----------" + operatorId + "---------->");
		JSONObject jsonObject = new JSONObject();
		// 将要提交给后台的数据存储定jsonObject中
		try {
			jsonObject.put("command", "getbill/billcode");
			jsonObject.put("protocolType", "request");
			jsonObject.put("protocol", "2.0.0");
			JSONObject clientInfo = new JSONObject();
			clientInfo.put("productId", productId);
			clientInfo.put("channelId", channelId);
			jsonObject.putOpt("clientInfo", clientInfo);

			JSONObject mobileInfo = new JSONObject();
			mobileInfo.put("model", mobType);
			mobileInfo.put("imei", imei);
			mobileInfo.put("smsCenter", smscenter);
			mobileInfo.put("imsi", imsi);
			mobileInfo.put("iccid", ICCID);
			jsonObject.putOpt("mobileInfo", mobileInfo);
			jsonObject.put("operatorId", operatorId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// server and the URL fields are instance initializers, so they are already set when init
		// runs on a constructed instance; the response goes to AccessNetwork.
		Thread pd = new Thread(new AccessNetwork("POST", server + "/SingleInterfaceV2.aspx", jsonObject.toString()));
		pd.start();
		// Only for operator 1 the backend is asked by ICCID for the billing type, and this request
		// blocks the calling thread; an empty or unparsable answer keeps tempkind at 1.
		if(operatorId==1){
		System.out.println("fuck0");
		JSONObject jsonObject1 = new JSONObject();
		// 将要提交给后台的数据存储定jsonObject中
		try {
			jsonObject1.put("command", "getbill/billcode");
			jsonObject1.put("protocolType", "request");
			jsonObject1.put("protocol", "2.0.0");
			JSONObject clientInfo = new JSONObject();
			clientInfo.put("productId", productId);
			clientInfo.put("channelId", channelId);
			jsonObject1.putOpt("clientInfo", clientInfo);

			JSONObject mobileInfo = new JSONObject();
			mobileInfo.put("model", mobType);
			mobileInfo.put("imei", imei);
			mobileInfo.put("smsCenter", smscenter);
			mobileInfo.put("imsi", imsi);
			mobileInfo.put("iccid", ICCID);
			// Here operatorId sits inside mobileInfo, whereas the first request put it at the top
			// level.
			mobileInfo.put("operatorId", operatorId);
			jsonObject1.putOpt("mobileInfo", mobileInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String str = sendGameInfo(
				server + "/GetBillTypeByICCID.aspx",
				jsonObject1.toString());
		int tempkind = 1;// 默认是计费移动1
		System.out.println("fuck1");
		if (str != null && !str.equals("")) {
			try {
				JSONObject jsonObj = new JSONObject(str);
				JSONObject _j = jsonObj.getJSONObject("result");
				tempkind = Integer.valueOf(_j.getString("billtype"));
			} catch (JSONException e) {
				System.out.println("fuck2");
			}
		}
		// For example, a response of {"result":{"billtype":"4"}} switches operatorId to 4 and so
		// selects the Purchase path below.
		if (tempkind == 4)
			operatorId = 4;
		}
		System.out.println("operatorId==" + operatorId);
		 System.out.println("operatorId="+operatorId);
		// SDK setup runs after operatorId is final; operators 2 and 3 need no setup here.
		if (operatorId == 1) {
			GameInterface.initializeApp(_active); // 初始化
		} else if (operatorId == 4) {
			// mListener is kept because the sdk_MM branch of h passes it to purchase.order;
			// setAppInfo and init sit in separate try blocks so a failure in one still lets the
			// other run.
			IAPHandler iapHandler = new IAPHandler(_active);
			mListener = new IAPListener(_active, iapHandler);
			purchase = Purchase.getInstance();
			try {
				purchase.setAppInfo(APPID, APPKEY);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				purchase.init(_active, mListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A third request, protocol 1.0.0, asks the UserBillSwitch endpoint on a background
		// thread; its answer is handed to native code.
		JSONObject jsonObject1 = new JSONObject();
		// 将要提交给后台的数据存储定jsonObject中
		try {
			jsonObject1.put("command", "getbill/billcode");
			jsonObject1.put("protocolType", "request");
			jsonObject1.put("protocol", "1.0.0");
			JSONObject clientInfo = new JSONObject();
			clientInfo.put("productId", productId);
			clientInfo.put("channelId", channelId);
			jsonObject1.putOpt("clientInfo", clientInfo);

			JSONObject mobileInfo = new JSONObject();
			mobileInfo.put("model", mobType);
			mobileInfo.put("imei", imei);
			mobileInfo.put("smsCenter", smscenter);
			mobileInfo.put("imsi", imsi);
			mobileInfo.put("iccid", ICCID);
			jsonObject1.putOpt("mobileInfo", mobileInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		 new Thread(new UserBillSwitch("POST",UserBillSwitchUrl,  jsonObject1.toString())).start();
		
	}

	/**
	 * Reads result.value from the response, keeps it in the static _UserBillSwitch and passes its
	 * integer value to nativeUserBillSwitch; an empty response changes nothing.
	 */
	class UserBillSwitch implements Runnable {
		private String op, url, params;

		public UserBillSwitch(String op, String url, String params) {
			this.op = op;
			this.url = url;
			this.params = params;

		}

		public void run() {
			String str = sendGameInfo(this.url, this.params);
			if (str != null && !str.equals("")) {
				try {
					JSONObject jsonObj = new JSONObject(str);
					JSONObject _j = jsonObj.getJSONObject("result");
					_UserBillSwitch = _j.getString("value");
					sanguoAndroid360.nativeUserBillSwitch(Integer.parseInt(_UserBillSwitch));
					
					
					System.out.println("计费状态：---" + Integer.parseInt(_UserBillSwitch));
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Blocking POST of params as the raw body with a new DefaultHttpClient each call; returns the
	 * response body, or "" when the entity can't be built, the request fails or the body can't be
	 * read, since every exception is printed rather than thrown.
	 */
	public String sendGameInfo(String url, String params) {
		String str = "";
		HttpPost httpRequest = new HttpPost(url);
		try {
			HttpResponse httpResponse = null;
			StringEntity se = new StringEntity(params);
			httpRequest.setEntity(se);
			// 取得默认的HttpClient
			HttpClient httpclient = new DefaultHttpClient();
			// 取得HttpResponse
			try {
				httpResponse = httpclient.execute(httpRequest);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// httpResponse stays null when execute threw, and then "" is returned.
				if (httpResponse != null) {
					str = EntityUtils.toString(httpResponse.getEntity());
				}
				Log.d("retSrc", str);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Set by init only when operatorId is 4 and used by the sdk_MM branch of h.
	 */
	public static Purchase purchase;
	private String smsStr; // 短信内容
	private String defultStr; // 短信支付默认选项

	public String getSmsStr() {
		return smsStr;
	}

	public void setSmsStr(String smsStr) {
		this.smsStr = smsStr;
	}

	public String getDefultStr() {
		return defultStr;
	}

	public void setDefultStr(String defultStr) {
		this.defultStr = defultStr;
	}

	static SmsSdk instance = null;

	/**
	 * Returns null until InitSmsSdk has run; MsgCallBack goes through this, so a callback before
	 * setup would have no instance.
	 */
	public static SmsSdk getInstance() {
		SmsSdk re;
		if (instance != null) {
			re = SmsSdk.instance;
		} else {
			re = null;
			Log.d("init", "instance==null");
		}
		return re;
	}

	/**
	 * Replaces any earlier instance and runs init, which blocks on the network when operatorId is
	 * 1.
	 */
	public static SmsSdk InitSmsSdk(Activity _active) {
		instance = new SmsSdk();
		instance.init(_active);
		return instance;
	}

	private Activity _active;
	/**
	 * Billing point index of the payment in progress, set by sendSms and read by h and by every
	 * callback; for operator 1 and the default branch it holds yidongid instead of sendId.
	 */
	public int PayId;
	public IAPListener mListener;

	// MM短代要用到
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	static String cpName = "示例游戏工作室";
	static String cpPhone = "000－12345678";
	static String gameName = "战三国";

	public static String gameId = "100001";
	/**
	 * Last value received from the UserBillSwitch endpoint, "0" until a response arrives.
	 */
	public static String _UserBillSwitch = "0";
	private int provinceId;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so SDK
	 * calls in handleMessage run on that thread.
	 */
	final Handler h = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case sdk_YD:// 移动发短信

				// smsYdData has 13 codes, so PayId must be 0 to 12 here.
				GameInterface.doBilling(_active, true, true, smsYdData[PayId],
						billingCallback);

				break;
			case sdk_LT: {
				Log.d("handleMessage", "联通短信发送");
				// arg1 equals PayId because sendSms copies it; smsLtData has 7 rows, so valid ids
				// are 0 to 6, and each row's name, price and code are passed to MultiModePay.sms.
				int sendId = msg.arg1;
				String[] _data = smsLtData[sendId];
				MultiModePay.getInstance().sms(_active, cpName, cpPhone,
						gameName, _data[0], _data[1], _data[2],
						new MsgCallBack());

			}
				break;

			case sdk_DX: {
				int sendId = msg.arg1;
				// smsDxData has 7 rows; the last checkFee argument is true for a type column of
				// "0", so row 0 with "1" passes false and row 1 with "0" passes true.
				String[] _data = smsDxData[sendId];
				String feeName = _data[smsDxData_name];
				// 短信支付接口；
				boolean squ = SMS.checkFee(feeName, _active, new SMSListener() {

					@Override
					public void smsOK(String feeName) {
						myCallBackResult(paySucces, PayId);// 已经订购
					}

					@Override
					public void smsFail(String feeName, int errorCode) {
						myCallBackResult(payFail, PayId);
					}

					public void smsCancel(String feeName, int errorCode) {
						myCallBackResult(payCancel, PayId);
					}
				}, _data[smsDxData_code], _data[smsDxData_mes1],
						_data[smsDxData_mes2], "0".equals(_data[smsDxData_type]));
				// When checkFee returns true the guard is cleared at once, so another sendSms is
				// accepted without waiting for a callback.
				if (squ) {
					_isSend = false;
				}
			}
				break;
			case sdk_MM:
				try {
					// mmjifeidaima has 7 codes, so PayId must be 0 to 6; one unit is ordered.
					purchase.order(_active,mmjifeidaima[PayId],1,false,mListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	// ---------计费返回支付
	GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {
		// Each GameInterface outcome maps to one result code and reports the PayId stored when the
		// payment began.
		@Override
		public void onBillingFail(String arg0) {
			myCallBackResult(payFail, PayId);
		}

		@Override
		public void onBillingSuccess(String arg0) {
			myCallBackResult(paySucces, PayId);
		}

		@Override
		public void onUserOperCancel(String arg0) {
			myCallBackResult(payCancel, PayId);
		}
	};

	/**
	 * MM billing codes, indexed by PayId in the sdk_MM branch.
	 */
	static String[] mmjifeidaima = new String[] { "30000290947201","30000290947202","30000290947203","30000290947204","30000290947205","30000290947206","30000290947207"};
	
	
	/**
	 * Results 1 and 3 both count as success, 2 as failure and 4 as cancel; any other value reports
	 * nothing and leaves _isSend set, but the progress dialog is still dismissed.
	 */
	class MsgCallBack implements MultiModePay.SMSCallBack {

		public void ButtonCLick(int flag) {
		}
		public void SmsResult(int result, String desc) {
			if (result == 1) {
				SmsSdk.getInstance().myCallBackResult(paySucces, PayId);
			} else if (result == 2) {
				SmsSdk.getInstance().myCallBackResult(payFail, PayId);
			} else if (result == 3) {
				SmsSdk.getInstance().myCallBackResult(paySucces, PayId);
			} else if (result == 4) {
				SmsSdk.getInstance().myCallBackResult(payCancel, PayId);
			}
			MultiModePay.getInstance().DismissProgressDialog();
		}
	}

	/**
	 * True while a payment is in progress; sendSms ignores calls until a callback or a true
	 * checkFee result clears it.
	 */
	private boolean _isSend = false;

	/**
	 * Clears the guard first, then reports; _sendId is not read, as the PayId field is what gets
	 * reported, and the backend post blocks the thread running the callback.
	 */
	public void myCallBackResult(int _result, int _sendId) {
		_isSend = false;

		switch (_result) {
		case paySucces:// 成功
			sanguoAndroid360.nativePayResult(1);
			
			postDoneBillData(PayId, 1);//成功
			
			break;
		case payFail:// 失败
			sanguoAndroid360.nativePayResult(-1);
			
			postDoneBillData(PayId, -1);// 失敗
			
			break;
		case payCancel:// 取消
			sanguoAndroid360.nativePayResult(-1);
			
			postDoneBillData(PayId, -1);// 取消
			
			break;
		}
	}
	
	//The interface is for post date information to the server 
	private String server = System.getProperty("v360.server", "http://203.0.113.49:8961"); // 后台地址

	/**
	 * Built once from server when the instance is constructed, so a later change to the
	 * v360.server property does not reach an existing instance.
	 */
	private String DonBillUrl=server + "/UserDoneBillInterface.aspx";
	
	private String userUrl=server + "/UserInterface.aspx";
	
	private String UserBillSwitchUrl=server + "/UserBillSwitch.aspx";


	/**
	 * Sends a protocol 1.0.2 report with doneBillBehavior holding billId and billStatus (1 for
	 * success, -1 otherwise) and blocks until sendGameInfo returns.
	 */
	public void postDoneBillData(int jifeiId, int billStatus) {

		JSONObject jsonObject = new JSONObject();
		// 将要提交给后台的数据存储定jsonObject中
		try {
			jsonObject.put("command", "postbill/billInfo");
			jsonObject.put("protocolType", "request");
			jsonObject.put("protocol", "1.0.2");
			JSONObject clientInfo = new JSONObject();
			clientInfo.put("productId", productId);
			clientInfo.put("channelId", channelId);
			jsonObject.putOpt("clientInfo", clientInfo);

			JSONObject mobileInfo = new JSONObject();
			mobileInfo.put("model", mobType);
			mobileInfo.put("imei", imei);
			mobileInfo.put("smsCenter", smscenter);
			mobileInfo.put("imsi", imsi);
			mobileInfo.put("iccid", ICCID);
			mobileInfo.put("operatorId", operatorId);
			jsonObject.putOpt("mobileInfo", mobileInfo);

			JSONObject doneBillBehavior = new JSONObject();
			doneBillBehavior.put("billId", jifeiId);
			doneBillBehavior.put("billStatus", billStatus);
			jsonObject.putOpt("doneBillBehavior", doneBillBehavior);

			System.out.println(jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String str = sendGameInfo(DonBillUrl,
				jsonObject.toString());

		System.out.print(str);

	}

	
	 
	
	/**
	 * Set true by UserAccessNetwork once the user-data post has finished, whatever the response
	 * was.
	 */
	public static boolean isSendMes = false;

	/**
	 * 按运营商发起计费，需先调用 InitSmsSdk 初始化
	 * 
	 * @param sendId
	 *            计费点编号
	 * @param yidongid
	 *            移动计费点编号
	 */
	public void sendSms(int sendId,int yidongid) {
		// Calls made while _isSend is true are dropped without notice; for example, sendSms(2, 5)
		// with operatorId 1 stores PayId 5 and bills smsYdData[5], while operators 2, 3 and 4
		// would use 2.
		Log.d("sendSms", "<----------发送短信---------->" + operatorId);
		if (!_isSend) {
			PayId = sendId;
			_isSend = true;
			switch (operatorId) {
			case 4:// MM
				Message message = new Message();
				message.what = sdk_MM;
				message.arg1 = PayId;
				h.sendMessage(message);

				break;
			case 1:// 移动
				PayId=yidongid;
				
				Message message1 = new Message();
				message1.what = sdk_YD;
				message1.arg1 = PayId;
				h.sendMessage(message1);
				break;
			case 2:// 联通
				// The MultiModePay path needs sending enabled before its sms call runs in h.
				MultiModePay.getInstance().setEnableSend(true);
				Message message2 = new Message();
				message2.what = sdk_LT;
				message2.arg1 = PayId;
				h.sendMessage(message2);
				break;
			case 3:// 电信
				Message message3 = new Message();
				message3.what = sdk_DX;
				message3.arg1 = PayId;
				h.sendMessage(message3);
				break;
			default:
				PayId=yidongid;
				Message message4 = new Message();
				message4.what = sdk_YD;
				message4.arg1 = PayId;
				h.sendMessage(message4);
				break;
			}
		}
	}

	/**
	 * Posts user statistics on a background thread; kwujiang must not be null since its length is
	 * read, and the request has no effect on billing state.
	 */
	public void sendUserData(int userCode, int guanka, int jinqian, int denglu,
			int twujiang, int[] kwujiang, int dshijian, int zshijian,
			int jifei, int arpu) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("command", "getbill/billcode");
			jsonObject.put("protocolType", "request");
			jsonObject.put("protocol", "1.0.0");
			JSONObject clientInfo = new JSONObject();
			clientInfo.put("productId", productId);
			clientInfo.put("channelId", channelId);
			jsonObject.putOpt("clientInfo", clientInfo);

			JSONObject mobileInfo = new JSONObject();
			mobileInfo.put("model", mobType);
			mobileInfo.put("imei", imei);
			mobileInfo.put("smsCenter", smscenter);
			mobileInfo.put("imsi", imsi);
			mobileInfo.put("iccid", ICCID);
			jsonObject.putOpt("mobileInfo", mobileInfo);

			JSONObject userbehavior = new JSONObject();
			int userCodenum = userCode;
			// Codes of 10000 and up are sent as 430 while zbyz keeps their range: 15000 gives code
			// 430 and zbyz 1, 25000 gives 430 and 2, and 500 gives 500 and 0.
			if (userCodenum >= 10000) {
				userCodenum = 430;
			}
			userbehavior.put("code", userCodenum);
			userbehavior.put("guanka", guanka);
			userbehavior.put("jinqian", jinqian);
			userbehavior.put("denglu", denglu);
			userbehavior.put("twujiang", twujiang);
			JSONArray _array = new JSONArray();
			for (int i = 0; i < kwujiang.length; i++) {
				_array.put(kwujiang[i]);
			}
			userbehavior.put("kwujiang", _array);
			userbehavior.put("dshijian", dshijian);
			userbehavior.put("zshijian", zshijian);
			userbehavior.put("jifei", jifei);
			userbehavior.put("arpu", arpu);
			int codenum = 0;
			if (userCode >= 10000 && userCode < 20000)
				codenum = 1;
			else if (userCode >= 20000)
				codenum = 2;
			userbehavior.put("zbyz", codenum);
			jsonObject.putOpt("userbehavior", userbehavior);

			System.out.println(jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new Thread(new UserAccessNetwork("POST", userUrl, jsonObject.toString())).start();

	}
	/**
	 * Runs the user-data post off the calling thread; sendGameInfo returns "" rather than null on
	 * failure, so the log call gets a string.
	 */
	class UserAccessNetwork implements Runnable {
		private String op, url, params;

		public UserAccessNetwork(String op, String url, String params) {
			this.op = op;
			this.url = url;
			this.params = params;
		}

		public void run() {
			String str = sendGameInfo(this.url, this.params);
			isSendMes = true;
			Log.d("<------->", str);
		}
	}
	/**
	 * Runs the first init request off the calling thread and passes any non-empty response to
	 * smsData.getInstance().setSmsMesg.
	 */
	class AccessNetwork implements Runnable {
		private String op, url, params;

		public AccessNetwork(String op, String url, String params) {
			this.op = op;
			this.url = url;
			this.params = params;
		}

		public void run() {
			String str = sendGameInfo(this.url, this.params);
			if (str != null && !"".equals(str))
				smsData.getInstance().setSmsMesg(str);
		}
	}
}
