/*
 * Stand-in for libgame, the game's native side, which is not rebuilt here: under Robolectric it
 * serves PayService's native methods, printing each call and keeping it in calls. Robolectric
 * keeps calls from one test to the next, so a test clears it first.
 */
package org.cocos2dx.lib;

import com.melvolio.gs.PayService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(value = PayService.class, isInAndroidSdk = false)
public class ShadowPayService extends ShadowActivity {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void GetPay(int price) {
		call("GetPay(" + price + ")");
	}

	@Implementation
	protected static void CanclePay(int price) {
		call("CanclePay(" + price + ")");
	}

	@Implementation
	protected static void SetGooglePlayername(String playerid) {
		call("SetGooglePlayername(" + playerid + ")");
	}

	@Implementation
	protected static void GetGooglePlayername(String playerid) {
		call("GetGooglePlayername(" + playerid + ")");
	}

	@Implementation
	protected static void GetPayBee7(int price) {
		call("GetPayBee7(" + price + ")");
	}

	private static void call(String call) {
		System.out.println("native " + call);
		calls.add(call);
	}
}
