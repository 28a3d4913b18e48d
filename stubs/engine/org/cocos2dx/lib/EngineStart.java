/*
 * The start: plays the phone's and the game engine's part under Robolectric. The phone has the
 * SIM of -Dsim (MCC and MNC, 46000 if none) before DalbevexApplication starts; then godsent is
 * started and PayService.iapRequest is called for each key of -Dkeys, as libgame would. After each
 * key it prints the native calls that came back, the latest toast and whether the activity is
 * finishing; the log lines, the analytics among them, show as they come.
 *
 * mvn -q test -Dtest=EngineStart -Dsim=46000 -Dkeys=300,31,2
 */
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.melvolio.gs.DalbevexApplication;
import com.melvolio.gs.PayService;
import com.melvolio.gs.godsent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = EngineStart.Phone.class)
public class EngineStart {

	public static class Phone extends DalbevexApplication {
		@Override
		public void onCreate() {
			ShadowLog.stream = System.out;
			shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
					.setSimOperator(System.getProperty("sim", "46000"));
			super.onCreate();
		}
	}

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(godsent.class).setup().get();
		for (String key : System.getProperty("keys", "").trim().split("\\s*,\\s*")) {
			if (key.isEmpty()) {
				continue;
			}
			ShadowPayService.calls.clear();
			ShadowToast.reset();
			PayService.iapRequest(Integer.parseInt(key));
			ShadowLooper.idleMainLooper();
			System.out.println("key " + key + ": native " + ShadowPayService.calls + ", toast "
					+ ShadowToast.getTextOfLatestToast() + ", finishing " + activity.isFinishing());
		}
	}
}
