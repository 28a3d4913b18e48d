/*
 * Robolectric tests of how DalbevexBilling picks a channel from the SIM and how each stub SDK's
 * static answer becomes a BillingResultBean. setSim changes the activity's SIM between payments.
 * callback flattens every result into results, so one string comparison checks which results
 * arrived, in what order and with what fields.
 */
package cn.dalbevex.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.dalbevex.billing.domain.BillingResultBean;
import cn.dalbevex.billing.domain.OperatorType;
import cn.dalbevex.billing.utils.AssertCommentUtilt;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DalbevexBillingTest {
	private final List<String> results = new ArrayList<String>();
	private final OnPayCallback callback = new OnPayCallback() {
		@Override
		public void onPayResult(BillingResultBean bean) {
			// One entry per result, such as 1 gold 013 UNICOM_WSTORY: status, action, payCode,
			// from.
			results.add(bean.status + " " + bean.action + " " + bean.payCode + " " + bean.from);
		}
	};
	private Activity activity;

	@Before
	public void setUp() {
		// The answer fields are static, so without this reset a value from an earlier test would
		// carry over; each starts at 2, failed.
		GameInterface.answer = 2;
		Utils.answer = 2;
		EgamePay.answer = 2;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void setSim(String sim) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(sim);
	}

	@Test
	public void payRoutesByOperatorAndHandsBackEachResult() {
		DalbevexBilling billing = new DalbevexBilling();
		setSim("46001");
		// Before initBillingSDK nothing reaches the callback, and the first billing log line says
		// not init.
		billing.pay("gold", "003", "003", "TOOL3", callback);
		assertEquals("[]", results.toString());
		assertEquals("not init", ShadowLog.getLogsForTag("DalbevexBilling").get(0).msg);

		billing.initBillingSDK(activity);
		Utils.answer = 1;
		billing.pay("gold", "003", "013", "TOOL3", callback);
		setSim("46003");
		// This call passes no callback, yet its result still reaches the callback given in the
		// earlier call.
		billing.pay("gold", "003", "013", "TOOL3");
		setSim("46000");
		billing.pay("gold", "003", "013", "TOOL3");
		// Trace: the UNICOM pay is paid and reports the third argument, 013; the TELECOM pay fails
		// and reports the fourth, TOOL3; the CMCC pay on 46000 leaves no entry.
		assertEquals("[1 gold 013 UNICOM_WSTORY, 2 gold TOOL3 TELECOM_EGAME]", results.toString());
	}

	@Test
	public void channelResultsMapToStatus() {
		DalbevexBilling billing = DalbevexBilling.getInstance();
		billing.initBillingSDK(activity);
		billing.setOnPayListener(callback);
		for (int answer = 1; answer <= 4; answer++) {
			GameInterface.answer = answer;
			Utils.answer = answer;
			EgamePay.answer = answer;
			billing.payCM("a" + answer, "005");
			billing.payUnicom("b" + answer, "005");
			billing.payEgame("c" + answer, "TOOL5");
		}
		// Trace: answer 3 gives status 3 on CM and Unicom but 2 on Egame; answer 4 gives CM status
		// 3, Egame 2 and Unicom no entry at all.
		assertEquals("[1 a1 005 CMCC_CM, 1 b1 005 UNICOM_WSTORY, 1 c1 TOOL5 TELECOM_EGAME, "
				+ "2 a2 005 CMCC_CM, 2 b2 005 UNICOM_WSTORY, 2 c2 TOOL5 TELECOM_EGAME, "
				+ "3 a3 005 CMCC_CM, 3 b3 005 UNICOM_WSTORY, 2 c3 TOOL5 TELECOM_EGAME, "
				+ "3 a4 005 CMCC_CM, 2 c4 TOOL5 TELECOM_EGAME]", results.toString());
	}

	@Test
	public void operatorComesFromTheSimCode() {
		// The rows cover every known MNC, an unknown Chinese code, a foreign MCC, an empty code
		// and null; row[0] is the assertion message, so a failing row names its SIM code.
		String[][] table = { { "46000", "CMCC" }, { "46002", "CMCC" }, { "46004", "CMCC" },
				{ "46007", "CMCC" }, { "46008", "CMCC" }, { "46001", "UNICOM" }, { "46006", "UNICOM" },
				{ "46009", "UNICOM" }, { "46003", "TELECOM" }, { "46005", "TELECOM" },
				{ "46011", "TELECOM" }, { "46010", "UNKNOWN" }, { "31000", "UNKNOWN" },
				{ "", "UNKNOWN" }, { null, "UNKNOWN" } };
		for (String[] row : table) {
			setSim(row[0]);
			assertEquals(row[0], OperatorType.valueOf(row[1]), AssertCommentUtilt.getOperator(activity));
		}
	}
}
