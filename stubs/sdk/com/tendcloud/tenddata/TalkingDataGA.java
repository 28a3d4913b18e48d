/*
 * Stand-in for the TalkingData game-analytics SDK, which can't be had here: a small replacement
 * that keeps the app id, the channel and the account, and logs each event to Android's log under
 * the tag TalkingData instead of sending it.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
	static final String TAG = "TalkingData";
	static String appId;
	static String channel;

	public static void init(Context context, String appId, String channel) {
		TalkingDataGA.appId = appId;
		TalkingDataGA.channel = channel;
		Log.i(TAG, "init app " + appId + " on channel " + channel);
	}

	/**
	 * An id made on first use and kept in this app's preferences, so it stays the same on this
	 * device.
	 */
	public static String getDeviceId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		String id = pref.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			pref.edit().putString("deviceId", id).apply();
		}
		return id;
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "session start " + activity.getLocalClassName() + " " + session());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "session end " + activity.getLocalClassName() + " " + session());
	}

	private static String session() {
		return "app " + appId + " channel " + channel + " account " + TDGAAccount.account;
	}
}
