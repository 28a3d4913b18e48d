/*
 * Stand-in for China Mobile's game billing SDK, which is not rebuilt here. It charges nothing:
 * doBilling answers with the pay code it was given and the result code in answer, which is
 * failed unless a test's own call sets it.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	private static final String TAG = "GameInterface";

	/** The result code that doBilling answers: 1 paid, 2 failed, 3 cancelled. */
	public static int answer = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	/**
	 * Ignores isUseSms, isRepeated and cpParam, which the real SDK acts on.
	 */
	public static void doBilling(Context context, boolean isUseSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + " answers " + answer);
		callback.onResult(answer, billingIndex, null);
	}
}
