/*
 * Drives the game activity against the local GameServer and the stubbed billing SDKs, checking
 * both the requests the server recorded and the values that reached the game's static fields. Each
 * scenario starts through Start.host, and got picks recorded requests by path and parses each body
 * as JSON. The stubs' static paid flags set success or failure for every carrier at once.
 */
package com.elvario.v360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.game189.sms.SMS;

import com.multimode_billing_sms.ui.MultiModePay;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SmsSdkTest {
	/**
	 * Prefix 46000, which getMobileType maps to 1.
	 */
	private static final String MOBILE = "460001234567890";

	private List<JSONObject> got(String path) throws Exception {
		List<JSONObject> bodies = new ArrayList<>();
		for (String[] request : Start.server.requests) {
			if (request[0].equals(path)) {
				bodies.add(new JSONObject(request[1]));
			}
		}
		return bodies;
	}

	@Test
	public void startSendsDeviceAndTakesBillTypeAndSwitch() throws Exception {
		Start.host(MOBILE, "4", "1");
		JSONObject handshake = got("/SingleInterfaceV2.aspx").get(0);
		assertEquals(MOBILE, handshake.getJSONObject("mobileInfo").getString("imsi"));
		// The handshake's operatorId 1 matches the China Mobile IMSI, while getOperatorId
		// afterwards reports the server's billtype 4.
		assertEquals(1, handshake.getInt("operatorId"));
		assertEquals(1, got("/GetBillTypeByICCID.aspx").size());
		assertEquals(1, got("/UserBillSwitch.aspx").size());
		assertEquals(4, SmsSdk.getInstance().getOperatorId());
		assertEquals(Integer.valueOf(1), sanguoAndroid360.userBillSwitch);
		assertEquals("4", new JSONObject(smsData.getInstance().getSmsMesg()).getJSONObject("result").getString("billtype"));

		// A second startup with billtype 1 and switch 0 checks that both values are replaced
		// rather than kept.
		Start.host(MOBILE, "1", "0");
		assertEquals(1, SmsSdk.getInstance().getOperatorId());
		assertEquals(Integer.valueOf(0), sanguoAndroid360.userBillSwitch);
	}

	@Test
	public void operatorFromImsiPrefix() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager phone = shadowOf(context.getSystemService(TelephonyManager.class));
		String[][] cases = { { "46000", "1" }, { "46002", "1" }, { "46001", "2" }, { "46003", "3" },
				{ "46007", "0" }, { null, "0" } };
		for (String[] c : cases) {
			phone.setSubscriberId(c[0]);
			assertEquals(c[0], c[1], "" + SmsUtil.getMobileType(context));
		}
	}

	@Test
	public void payOnEveryOperatorReachesGameAndServer() throws Exception {
		// IMSI, billtype, the bill id posted for sendSms(2, 5): China Mobile bills yidongid
		String[][] cases = { { MOBILE, "1", "5" }, { "460011234567890", "1", "2" },
				{ "460031234567890", "1", "2" }, { MOBILE, "4", "2" } };
		for (String[] c : cases) {
			Start.host(c[0], c[1], "1");
			// status is -1 (unpaid) then 1 (paid), and must come back unchanged as payResult and
			// billStatus.
			for (int status = -1; status <= 1; status += 2) {
				GameInterface.paid = SMS.paid = MultiModePay.paid = Purchase.paid = status == 1;
				sanguoAndroid360.payResult = null;
				Start.server.requests.clear();
				SmsSdk.getInstance().sendSms(2, 5);
				SmsSdk.getInstance().sendSms(3, 6); // dropped: the first is pending
				// Runs everything posted to the main looper, so handler-delivered results reach
				// payResult before the checks.
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(Integer.valueOf(status), sanguoAndroid360.payResult);
				List<JSONObject> bills = got("/UserDoneBillInterface.aspx");
				assertEquals(1, bills.size());
				JSONObject bill = bills.get(0).getJSONObject("doneBillBehavior");
				// The message names the failing case as IMSI followed by billtype.
				assertEquals(c[0] + c[1], c[2], bill.getString("billId"));
				assertEquals(status, bill.getInt("billStatus"));
			}
		}
		// Clears the shared flags so later tests meet failing stubs again.
		GameInterface.paid = SMS.paid = MultiModePay.paid = Purchase.paid = false;
	}

	@Test
	public void playerReportCodeAndRange() throws Exception {
		Start.host("460011234567890", "1", "1");
		// code, code sent, zbyz
		int[][] cases = { { 9999, 9999, 0 }, { 10000, 430, 1 }, { 20000, 430, 2 } };
		for (int[] c : cases) {
			// isSendMes is cleared so the wait below only ends on this iteration's upload.
			SmsSdk.isSendMes = false;
			Start.server.requests.clear();
			SmsSdk.getInstance().sendUserData(c[0], 3, 200, 1, 2, new int[] { 5, 7 }, 30, 90, 1, 4);
			// waitFor returns after about 10 s without failing, so assertTrue is what reports a
			// missing upload.
			Start.waitFor(() -> SmsSdk.isSendMes);
			assertTrue(SmsSdk.isSendMes);
			JSONObject user = got("/UserInterface.aspx").get(0).getJSONObject("userbehavior");
			// 10000 and 20000 are both sent as 430, told apart by zbyz 1 and 2; 9999 goes through
			// unchanged with zbyz 0.
			assertEquals(c[1], user.getInt("code"));
			assertEquals(c[2], user.getInt("zbyz"));
			assertEquals("[5,7]", user.getJSONArray("kwujiang").toString());
		}
	}
}
