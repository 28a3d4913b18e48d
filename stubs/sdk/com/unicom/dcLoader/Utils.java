/*
 * Stand-in for China Unicom's pay SDK, which is not rebuilt here. It charges nothing: pay answers
 * with the pay code it was given and the flag in answer, which is failed unless a test's own call
 * sets it.
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final String TAG = "Unipay";
	private static Utils instance;

	/** The flag that pay answers: 1 paid, 2 failed, 3 cancelled. */
	public static int answer = 2;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i(TAG, "initSDK");
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + payCode + " answers " + answer);
		// Calls back at once with flag2 always 0 and context unused, where the real SDK reports
		// only after its charge.
		listener.PayResult(payCode, answer, 0, answer == 1 ? "" : "not charged");
	}
}
