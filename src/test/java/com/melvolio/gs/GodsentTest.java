/*
 * Robolectric tests that drive godsent and PayService the way the native game does. start sets the
 * SIM and builds the activity. request calls PayService.iapRequest with a key, runs the main
 * looper and returns the native calls that ShadowPayService recorded. Outcomes are read from those
 * calls, from the latest toast and from the log lines that the stub SDKs and the analytics write
 * under their tags. setUp clears the static state these share, because it outlives a test.
 */
package com.melvolio.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.dalbevex.billing.DalbevexBilling;
import cn.egame.terminal.paysdk.EgamePay;

import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.ShadowPayService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GodsentTest {
	private godsent activity;

	@Before
	public void setUp() {
		ShadowPayService.calls.clear();
		GameInterface.answer = 2;
		Utils.answer = 2;
		EgamePay.answer = 2;
		// purchaseId and paymentindex are static, so they would keep the last test's values
		// without this reset.
		PayService.purchaseId = 0;
		godsent.paymentindex = 0;
	}

	private void start(String sim) {
		// The SIM is set before the activity is built because start-up uses it to choose which SDK
		// to initialise, as the first test shows.
		setSim(sim);
		activity = Robolectric.buildActivity(godsent.class).setup().get();
	}

	private void setSim(String sim) {
		// Set on the application's TelephonyManager, so it takes effect before any activity
		// exists.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim);
	}

	/** Calls iapRequest as libgame does and returns the native calls that came back. */
	private String request(int key) {
		// Clearing first makes the returned list and the latest toast belong to this key alone.
		ShadowPayService.calls.clear();
		ShadowToast.reset();
		PayService.iapRequest(key);
		// Runs what iapRequest left on the main looper before the native calls are read.
		ShadowLooper.idleMainLooper();
		return ShadowPayService.calls.toString();
	}

	private boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startInitialisesBillingAndAnalyticsForTheSim() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof DalbevexApplication);
		start("46000");
		assertTrue(logged("GameInterface", "initializeApp"));
		assertTrue(logged("TalkingData", "init app YOUR_TALKINGDATA_APP_ID on channel TokDalangCN001"));
		assertTrue(logged("TalkingData", "session start com.melvolio.gs.godsent app YOUR_TALKINGDATA_APP_ID"
				+ " channel TokDalangCN001 account " + TalkingDataGA.getDeviceId(activity) + " (ANONYMOUS)"));
		assertFalse(logged("EgamePay", "init"));

		// A TELECOM SIM makes start-up also call EgamePay.init; initApplicationSDK likewise
		// chooses Unicom's initSDK from the SIM it reads when called.
		start("46003");
		assertTrue(logged("EgamePay", "init"));
		setSim("46001");
		DalbevexBilling.getInstance().initApplicationSDK(RuntimeEnvironment.getApplication());
		assertTrue(logged("Unipay", "initSDK"));
	}

	@Test
	public void cmccPurchaseHandsEachResultToNativeCode() {
		start("46000");
		// Stub answers 2 (failed) and 3 (cancelled) both reach native code as CanclePay with the
		// key, and answer 1 as GetPay; the toast joins the item name to 支付失败 or 支付取消.
		assertEquals("[CanclePay(31)]", request(31));
		assertEquals("龙塔:支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("com.melvolio.tokdalang.item021", PayService.ITEM_SKU);
		GameInterface.answer = 1;
		assertEquals("[GetPay(33)]", request(33));
		GameInterface.answer = 3;
		assertEquals("[CanclePay(34)]", request(34));
		assertEquals("兴奋剂:支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unicomPurchaseHandsEachResultToNativeCode() {
		start("46001");
		Utils.answer = 1;
		assertEquals("[GetPay(45)]", request(45));
		// On Unicom a paid key 45 gets its own success text instead of the item:result toast.
		assertEquals("购买特惠礼包成功！", ShadowToast.getTextOfLatestToast());
		Utils.answer = 2;
		assertEquals("[CanclePay(21)]", request(21));
		assertEquals("300000金币:支付失败", ShadowToast.getTextOfLatestToast());
		Utils.answer = 3;
		assertEquals("[CanclePay(46)]", request(46));
		assertEquals("豪华礼包:支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void telecomPurchaseReportsCancelAsFailure() {
		start("46003");
		EgamePay.answer = 1;
		assertEquals("[GetPay(23)]", request(23));
		EgamePay.answer = 3;
		assertEquals("[CanclePay(35)]", request(35));
		// Egame's cancel is reported like a failure: CanclePay and 支付失败, not 支付取消.
		assertEquals("城墙:支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownOperatorFailsTheCurrentPurchase() {
		start("");
		// An empty SIM gives UNKNOWN, and the key is cancelled with a toast that carries no item
		// name.
		assertEquals("[CanclePay(43)]", request(43));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void handlerTableGivesEachIndexItsCodes() {
		start("46000");
		// Each row is the key, the CM pay code doBilling must log and the toast's item name; key
		// 25 shows its code 001 where a name would be.
		for (String row : Arrays.asList("22 003 100000金币", "44 005 龙塔", "46 012 豪华礼包",
				"25 001 001")) {
			String[] cells = row.split(" ");
			request(Integer.parseInt(cells[0]));
			assertTrue(row, logged("GameInterface", "doBilling " + cells[1] + " answers 2"));
			assertEquals(cells[2] + ":支付失败", ShadowToast.getTextOfLatestToast());
		}
		// On a TELECOM SIM the same key 22 sends the Egame alias TOOL3 with sms priority.
		setSim("46003");
		request(22);
		assertTrue(logged("EgamePay", "pay {priority=sms, toolsAlias=TOOL3} answers 2"));
	}

	@Test
	public void paidPurchaseCompletesItsChargeRequest() {
		start("46000");
		request(300);
		// Key 300 opens charge order 005 for 龙塔 at 19.0 CNY and key 401 opens order 012; a paid
		// key 31 later closes order 005, so the order id is the pay code and keys 31 and 300 share
		// one item.
		assertTrue(logged("TalkingData", "charge request 005: 龙塔 19.0 CNY for 1.0 by JD"));
		request(401);
		assertTrue(logged("TalkingData", "charge request 012: 豪华礼包 15.0 CNY for 1.0 by JD"));
		godsent.purchasedGoldAnalytics(201);
		assertTrue(logged("TalkingData", "charge request 003: 金币 8.0 CNY for 100000.0 by JD"));
		GameInterface.answer = 1;
		request(31);
		assertTrue(logged("TalkingData", "charge success 005: 龙塔 19.0 CNY for 1.0 by JD"));
	}

	@Test
	public void exitFinishesTheActivity() {
		start("46000");
		request(2);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resultsReachNativeCode() {
		start("46000");
		// Trace: resultlogingoogle sends SetGooglePlayername while purchaseId is 32 and
		// GetGooglePlayername at 33; resultthumbnail also uses SetGooglePlayername; resultFail(1)
		// cancels the stored 33, the second call reports 0, and purchaseId ends at 0.
		PayService.resultSuccessBee7(50);
		PayService.purchaseId = 32;
		PayService.resultlogingoogle("p1");
		PayService.purchaseId = 33;
		PayService.resultlogingoogle("p2");
		PayService.resultthumbnail("http://t");
		PayService.resultFail(1);
		PayService.resultFail(0);
		assertEquals("[GetPayBee7(50), SetGooglePlayername(p1), GetGooglePlayername(p2), "
				+ "SetGooglePlayername(http://t), CanclePay(33), CanclePay(0)]",
				ShadowPayService.calls.toString());
		assertEquals(0, PayService.purchaseId);
	}

	@Test
	public void upgradeReportNeedsTwoNumbers() {
		start("46000");
		// The argument is split on & into two ints: a single part throws
		// ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and both
		// reach the caller.
		PayService.upgradeRequest("4&2");
		try {
			PayService.upgradeRequest("4");
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		try {
			PayService.upgradeRequest("a&2");
			fail();
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void offerWallFailsWhileUnavailableOrOffline() {
		start("46000");
		// request(31) leaves a current purchase, so when the wall is unavailable its failure comes
		// back as CanclePay(31).
		request(31);
		ShadowPayService.calls.clear();
		assertTrue(new ConnectionDetector(activity).isConnectingToInternet());
		godsent.showBee7GameWall();
		assertEquals("[CanclePay(31)]", ShadowPayService.calls.toString());
		// With no active network the detector reports offline, and the second wall shows the
		// connection error toast instead.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(new ConnectionDetector(activity).isConnectingToInternet());
		godsent.showBee7GameWall2();
		assertEquals("Connection error. Please connect to internet to continue or try again later.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adAndGameServiceSlotsRun() {
		start("46000");
		for (String removeads : Arrays.asList("0", "1")) {
			// Both removeads values are stored in MyPref before the calls; with either value,
			// these ad, leaderboard and key calls send nothing to native code and leave the
			// activity open.
			activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
					.putString("removeads", removeads).commit();
			godsent.show360Banner();
			godsent.close360Banner();
			godsent.showBanner();
			godsent.closeBanner();
			godsent.showLoadingAds(1);
			godsent.showMoreGames(1);
			godsent.showLuckyDrawAds(1);
			PayService.showInterstitialAd();
			PayService.stopInterstitialAd();
			PayService.leaderboard("10");
			for (int key : new int[] { 1, 3, 4, 13, 100, 200, 500 }) {
				assertEquals("[]", request(key));
			}
		}
		assertFalse(activity.isFinishing());
	}
}
