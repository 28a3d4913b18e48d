/*
 * Starts the operator-specific billing setup from Application.onCreate, before any Activity runs.
 */
package com.melvolio.gs;

import android.app.Application;

import cn.dalbevex.billing.DalbevexBilling;

public class DalbevexApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		DalbevexBilling.getInstance().initApplicationSDK(this);
	}
	

}
