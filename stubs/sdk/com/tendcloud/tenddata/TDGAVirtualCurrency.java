/*
 * Stand-in for TalkingData's virtual currency events (see TalkingDataGA): keeps each charge
 * request by its order id until a success completes it.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
	private static final Map<String, String> requests = new HashMap<String, String>();

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		String request = iapId + " " + currencyAmount + " " + currencyType + " for "
				+ virtualCurrencyAmount + " by " + paymentType;
		requests.put(orderId, request);
		Log.i(TalkingDataGA.TAG, "charge request " + orderId + ": " + request);
	}

	public static void onChargeSuccess(String orderId) {
		String request = requests.remove(orderId);
		if (request == null) {
			Log.i(TalkingDataGA.TAG, "charge success " + orderId + " with no request");
		} else {
			Log.i(TalkingDataGA.TAG, "charge success " + orderId + ": " + request);
		}
	}
}
