/*
 * Stand-in for China Telecom's Egame pay SDK, which is not rebuilt here. It charges nothing: pay
 * hands back the params it was given, with the result in answer, which is failed unless a test's
 * own call sets it.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";

	/** What pay answers: 1 paySuccess, 2 payFailed, 3 payCancel. */
	public static int answer = 2;

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params + " answers " + answer);
		if (answer == 1) {
			listener.paySuccess(params);
		} else if (answer == 3) {
			listener.payCancel(params);
		} else {
			// Every failure here carries error code -1, where the real SDK passes its own codes.
			listener.payFailed(params, -1);
		}
	}
}
