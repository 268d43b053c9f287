/*
 * Boots the local GameServer and the game activity with a chosen IMSI, then waits until startup
 * has published the bill switch and the server reply; run does this from system properties and
 * prints the outcome.
 */
package com.elvario.v360;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import gameserver.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// 宿主：mvn -B -q test -Dtest=Start [-Dimsi=... -Dbilltype=... -Dbillswitch=...]
@RunWith(RobolectricTestRunner.class)
public class Start {
	static GameServer server;

	// 起后台替身，插入 IMSI 的 SIM 卡，启动 sanguoAndroid360，等到握手和计费开关返回
	static void host(String imsi, String billtype, String billswitch) throws Exception {
		// Stopping the old server first frees the address, since each new server binds the same
		// v360.server URI.
		if (server != null) {
			server.stop();
		}
		server = new GameServer(System.getProperty("v360.server"), billtype, billswitch);
		// Clearing both values before startup makes the wait below see only this run's results,
		// not the previous scenario's.
		sanguoAndroid360.userBillSwitch = null;
		smsData.getInstance().setSmsMesg(null);
		ActivityController<sanguoAndroid360> game = Robolectric.buildActivity(sanguoAndroid360.class);
		// setup runs onCreate and with it SmsSdk.InitSmsSdk, so the SIM has to be in place first.
		shadowOf(game.get().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		game.setup();
		waitFor(() -> sanguoAndroid360.userBillSwitch != null && smsData.getInstance().getSmsMesg() != null);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms for at most 500 tries, about 10 s, and returns silently on timeout;
		// callers assert afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		host(System.getProperty("imsi", "460001234567890"), System.getProperty("billtype", "1"),
				System.getProperty("billswitch", "1"));
		for (String[] request : server.requests) {
			System.out.println("server got " + request[0] + " " + request[1]);
		}
		System.out.println("operatorId " + SmsSdk.getInstance().getOperatorId() + ", bill switch "
				+ sanguoAndroid360.userBillSwitch + ", handshake reply " + smsData.getInstance().getSmsMesg());
	}
}
