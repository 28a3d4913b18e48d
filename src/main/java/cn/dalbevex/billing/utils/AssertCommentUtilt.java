/*
 * One static helper that turns the SIM operator code from TelephonyManager into an OperatorType;
 * the tests check which channel a purchase takes against it.
 */
package cn.dalbevex.billing.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.dalbevex.billing.domain.OperatorType;

public class AssertCommentUtilt {

	/**
	 * The operator of the SIM, read anew on each call from its MCC and MNC: China is MCC 460,
	 * and any other code, or no SIM, is UNKNOWN.
	 */
	public static OperatorType getOperator(Context context) {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = manager.getSimOperator();
		if (simOperator != null && simOperator.startsWith("460")) {
			// The rest after 460 must match a case exactly: 46000 gives CMCC, but 460000 and 4600
			// give UNKNOWN, and so do an empty code and null, which fail the check above.
			switch (simOperator.substring(3)) {
			case "00":
			case "02":
			case "04":
			case "07":
			case "08":
				return OperatorType.CMCC;
			case "01":
			case "06":
			case "09":
				return OperatorType.UNICOM;
			case "03":
			case "05":
			case "11":
				return OperatorType.TELECOM;
			}
		}
		return OperatorType.UNKNOWN;
	}
}
